package org.bukkit.plugin.java;

// Stand-in for the Bukkit API: a plugin, given its server and folder by the stand-in server.
import java.io.*;
import java.util.*;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

	public Server server;
	public File dataFolder;
	private Config config;

	public void onEnable(){
	}

	public void onDisable(){
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		return false;
	}

	public Server getServer(){
		return server;
	}

	public File getDataFolder(){
		return dataFolder;
	}

	// config.yml in the data folder, read on first use.
	public Config getConfig(){
		// Reads only the data folder's file, where Bukkit also takes defaults from the jar's
		// config.yml.
		if(config == null){
			config = new Config();
			File file = new File(dataFolder, "config.yml");
			if(file.exists()){
				try(FileReader reader = new FileReader(file)){
					config.putAll(new Yaml().<Map<String, Object>>load(reader));
				}catch(IOException e){
					throw new UncheckedIOException(e);
				}
			}
		}
		return config;
	}

	public void saveConfig(){
		dataFolder.mkdirs();
		try(FileWriter writer = new FileWriter(new File(dataFolder, "config.yml"))){
			new Yaml().dump(getConfig(), writer);
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}

	public static class Config extends LinkedHashMap<String, Object> {

		/**
		 * Flat keys only; Bukkit treats dots as nested paths.
		 */
		public void set(String key, Object value){
			put(key, value);
		}

		public String getString(String key){
			return Objects.toString(get(key), null);
		}

		public int getInt(String key){
			return get(key) instanceof Number value ? value.intValue() : 0;
		}
	}
}
