package org.bukkit;

// Stand-in for the Bukkit API: the players online in the stand-in server.
import java.util.Collection;
import org.bukkit.entity.Player;

public class Bukkit {

	/**
	 * Bukkit's version returns Collection<? extends Player>.
	 */
	public static Collection<Player> getOnlinePlayers(){
		return Server.players.values();
	}
}
