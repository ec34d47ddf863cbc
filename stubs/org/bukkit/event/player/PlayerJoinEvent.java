package org.bukkit.event.player;

// Stand-in for the Bukkit API.
public class PlayerJoinEvent extends PlayerEvent {
}
