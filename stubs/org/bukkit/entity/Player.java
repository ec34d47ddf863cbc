package org.bukkit.entity;

// Stand-in for the Bukkit API: a player who prints what it is sent and whether it may fly.
import java.util.List;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private String name;
	public World world;
	private List<String> permissions;

	public Player(String name, World world, List<String> permissions){
		this.name = name;
		this.world = world;
		this.permissions = permissions;
	}

	public String getDisplayName(){
		return name;
	}

	public World getWorld(){
		return world;
	}

	public boolean hasPermission(String permission){
		return permissions.contains(permission);
	}

	public boolean isOp(){
		return permissions.contains("op");
	}

	public void sendMessage(String message){
		System.out.println("[" + name + "] " + message);
	}

	/**
	 * Only prints, where Bukkit grants or revokes flight.
	 */
	public void setAllowFlight(boolean flight){
		System.out.println(name + (flight ? " may fly" : " may not fly"));
	}

	/**
	 * Empty here; Bukkit's setFlying starts or stops flight.
	 */
	public void setFlying(boolean value){
	}
}
