package org.bukkit.event.player;

// Stand-in for the Bukkit API.
import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {

	public PlayerQuitEvent(Player player){
		super(player);
	}
}
