package org.bukkit.event.player;

// Stand-in for the Bukkit API: an event about one player.
import org.bukkit.entity.Player;

public class PlayerEvent {

	/**
	 * Public and set after construction; Bukkit's PlayerEvent takes the player in its constructor.
	 */
	public Player player;

	public Player getPlayer(){
		return player;
	}
}
