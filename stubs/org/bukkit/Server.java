package org.bukkit;

// Stand-in for a Bukkit server: loads the plugin that plugin.yml names and takes typed lines.
import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	static Map<String, Player> players = new LinkedHashMap<>();
	private List<Listener> listeners = new ArrayList<>();
	private List<Runnable> tasks = new ArrayList<>();
	private long tick = 0;

	/**
	 * Returns the server itself, where Bukkit's Server gives a separate PluginManager.
	 */
	public Server getPluginManager(){
		return this;
	}

	/**
	 * Returns itself too, where Bukkit gives a BukkitScheduler.
	 */
	public Server getScheduler(){
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin){
		listeners.add(listener);
	}

	/**
	 * Ignores the plugin and returns no task id, unlike Bukkit's scheduler.
	 */
	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period){
		long start = tick + delay;
		tasks.add(() -> {
			if(tick >= start && (tick - start) % period == 0){
				task.run();
			}
		});
	}

	private void fire(PlayerEvent event, Player player) throws Exception {
		event.player = player;
		for(Listener listener : listeners){
			for(Method method : listener.getClass().getMethods()){
				// Ignores the handler's priority, which Bukkit uses to order handlers.
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()){
					method.invoke(listener, event);
				}
			}
		}
	}

	// args: the folder that holds plugins/, else the working folder
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		players.clear();
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.server = server;
		plugin.dataFolder = new File(args.length > 0 ? args[0] : ".", "plugins/" + yml.get("name"));
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;){
			String[] words = line.split(" ");
			Player player = players.get(words[1]);
			switch(words[0]){
			case "join":
				player = new Player(words[1], new World(words[2]), List.of(words).subList(3, words.length));
				players.put(words[1], player);
				server.fire(new PlayerJoinEvent(), player);
				break;
			case "world":
				player.world = new World(words[2]);
				server.fire(new PlayerChangedWorldEvent(), player);
				break;
			case "quit":
				server.fire(new PlayerQuitEvent(), player);
				players.remove(words[1]);
				break;
			case "wait":
				for(long ticks = Long.parseLong(words[1]) * 20; ticks > 0; ticks--, server.tick++){
					server.tasks.forEach(Runnable::run);
				}
				break;
			default:
				String name = words[1].substring(1);
				plugin.onCommand(players.get(words[0]), new Command(name), name, Arrays.copyOfRange(words, 2, words.length));
			}
		}
		plugin.onDisable();
	}
}
