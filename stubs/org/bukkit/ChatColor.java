package org.bukkit;

// Stand-in for the Bukkit API: colours print as Bukkit's colour codes.
public enum ChatColor {
	GREEN('a'), RED('c');

	private char code;

	ChatColor(char code){
		this.code = code;
	}

	public String toString(){
		return "\u00a7" + code;
	}
}
