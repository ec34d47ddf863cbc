package org.bukkit;

// Stand-in for the Bukkit API: reaches the running stand-in server.
import java.util.Collection;
import org.bukkit.entity.Player;

public class Bukkit {

	static Server server;

	public static Collection<Player> getOnlinePlayers(){
		return server.players.values();
	}
}
