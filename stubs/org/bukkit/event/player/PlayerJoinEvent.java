package org.bukkit.event.player;

// Stand-in for the Bukkit API.
import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {

	public PlayerJoinEvent(Player player){
		super(player);
	}
}
