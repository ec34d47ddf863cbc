package org.bukkit.command;

// Stand-in for the Bukkit API: a command, known by its name.
public class Command {

	private String name;

	/**
	 * Public and concrete here; Bukkit's Command is abstract with a protected constructor.
	 */
	public Command(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}
}
