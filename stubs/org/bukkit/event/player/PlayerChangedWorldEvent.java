package org.bukkit.event.player;

// Stand-in for the Bukkit API.
import org.bukkit.entity.Player;

public class PlayerChangedWorldEvent extends PlayerEvent {

	public PlayerChangedWorldEvent(Player player){
		super(player);
	}
}
