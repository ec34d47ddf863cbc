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

	Map<String, Player> players = new LinkedHashMap<>();
	private Map<Method, Listener> handlers = new LinkedHashMap<>();
	private List<Runnable> tasks = new ArrayList<>();
	private long tick = 0;

	public Server getPluginManager(){
		return this;
	}

	public Server getScheduler(){
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin){
		for(Method method : listener.getClass().getMethods()){
			if(method.isAnnotationPresent(EventHandler.class)){
				handlers.put(method, listener);
			}
		}
	}

	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period){
		long start = tick + delay;
		tasks.add(() -> {
			if(tick >= start && (tick - start) % period == 0){
				task.run();
			}
		});
	}

	private void fire(Object event) throws Exception {
		for(Map.Entry<Method, Listener> handler : handlers.entrySet()){
			if(handler.getKey().getParameterTypes()[0] == event.getClass()){
				handler.getKey().invoke(handler.getValue(), event);
			}
		}
	}

	// Runs the given number of ticks at once, 20 to a second.
	private void run(long ticks){
		for(; ticks > 0; ticks--, tick++){
			for(Runnable task : tasks){
				task.run();
			}
		}
	}

	// The plugin's folder is plugins/<name> under the folder given, or else the working folder.
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Bukkit.server = server;
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.server = server;
		plugin.dataFolder = new File(args.length > 0 ? args[0] : ".", "plugins/" + yml.get("name"));
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;){
			String[] words = line.split(" ");
			Player player = server.players.get(words[1]);
			if(words[0].equals("join")){
				player = new Player(words[1], new World(words[2]), Arrays.asList(words).subList(3, words.length));
				server.players.put(words[1], player);
				server.fire(new PlayerJoinEvent(player));
			}else if(words[0].equals("world")){
				player.world = new World(words[2]);
				server.fire(new PlayerChangedWorldEvent(player));
			}else if(words[0].equals("quit")){
				server.fire(new PlayerQuitEvent(player));
				server.players.remove(words[1]);
			}else if(words[0].equals("wait")){
				server.run(Long.parseLong(words[1]) * 20);
			}else{
				String name = words[1].substring(1);
				plugin.onCommand(server.players.get(words[0]), new Command(name), name, Arrays.copyOfRange(words, 2, words.length));
			}
		}
		plugin.onDisable();
	}
}
