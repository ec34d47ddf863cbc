package org.bukkit;

// Stand-in for the Bukkit API: colours print as Bukkit's colour codes.
public enum ChatColor {
	/**
	 * Just two colours, unlike Bukkit's full set.
	 */
	GREEN, RED;

	public String toString(){
		return this == GREEN ? "\u00a7a" : "\u00a7c";
	}
}
