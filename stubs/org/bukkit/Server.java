package org.bukkit;

// Stand-in for a Bukkit server: hands events to the plugin's handlers and ticks its tasks.
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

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

	public void fire(Object event) throws Exception {
		for(Map.Entry<Method, Listener> handler : handlers.entrySet()){
			if(handler.getKey().getParameterTypes()[0] == event.getClass()){
				handler.getKey().invoke(handler.getValue(), event);
			}
		}
	}

	// Runs the given number of ticks at once, 20 to a second.
	public void run(long ticks){
		for(; ticks > 0; ticks--, tick++){
			for(Runnable task : tasks){
				task.run();
			}
		}
	}
}
