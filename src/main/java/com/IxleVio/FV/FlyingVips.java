/*
 * A Bukkit plugin that lets players fly through the fly command, but only in worlds named in the
 * config, and gives timed trials to players who hold only the trial permission. Each trial player
 * is tracked as a CDObject in a shared in-memory list, matched by display name. A repeating task
 * counts every entry down, then switches it from flight time to cooldown time, then removes it.
 * The join, quit and world-change listeners read the same list to restore flight, cut a trial
 * short or revoke flight.
 */
package com.IxleVio.FV;

import java.util.ArrayList;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class FlyingVips extends JavaPlugin implements Listener{

	public Logger logger = Logger.getLogger("Mincraft");
	/**
	 * Each entry's time counts remaining flight while its cooldown flag is false, and remaining
	 * cooldown once it is true.
	 */
	public ArrayList<CDObject> array = new ArrayList<CDObject>();
	public FlyingVips plugin = this;

	@Override
	public void onEnable() {
		logger.info("FlyingVips Has Been Enabled!");
		// Defaults are written only on the first run, when the data folder does not exist yet.
		if(!this.getDataFolder().exists()){
			this.getConfig().set("Trial-Flight-Time", 240);
			this.getConfig().set("Trial-Flight-CoolDown", 480);
			this.getConfig().set("Enabled-Worlds", "world,world_nether");
			this.getConfig().set("Trial-Time-Over-Message", "Please Donate for Vip, and get flying with no limits!");
			this.saveConfig();
		}		
		getServer().getPluginManager().registerEvents(this, this);
		checkTimer();
	}

	@Override
	public void onDisable() {
		logger.info("FlyingVips Has Been Disabled!");
		logger.info("FlyingVips Was Developed by SampleDev at www.sampledev.example");
	}

	/**
	 * The split does not trim spaces, so a value such as "world, world_nether" yields "
	 * world_nether", which matches no world name.
	 */
	public String[] parseWorlds(){
		String string = this.getConfig().getString("Enabled-Worlds");
		return string.split(",");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(!(sender instanceof Player)) return false;
		Player player = (Player) sender;
		if(cmd.getName().equalsIgnoreCase("fly")){ 

			if(inEnabledWorld(player.getWorld().getName())){
				// hasFlyingPermission already returns false for anyone who has a list entry, so a
				// player cannot restart a trial or cooldown by running the command again.
				if(hasFlyingPermission(player) || player.isOp()) {
					player.sendMessage(ChatColor.GREEN  + "You can now Fly!");
					// Only trial users get an entry. With the default 240 seconds and 2 seconds
					// taken off per timer run, flight ends after 120 runs.
					if(!player.hasPermission("vip.fly") && !player.isOp()){ //if not an Vip
						array.add(new CDObject(player.getDisplayName(), this.getConfig().getInt("Trial-Flight-Time")));
						player.setAllowFlight(true);
						player.setFlying(true);
					}else{
						player.setAllowFlight(true);
						player.setFlying(true);
					}
				}			
			}else{
				player.sendMessage("The world you are in does not allow flying capabilities!");
			}
			return true;			
		}
		return false; 
	}

	public boolean inEnabledWorld(String s){
		String[] array = parseWorlds();
		for(int x = 0; x<array.length;x++){
			if(array[x].equalsIgnoreCase(s)){
				return true;
			}
		}
		return false;
	}

	/**
	 * Sends the player their remaining flight or cooldown seconds when they already have an entry.
	 * It returns true only for permitted players who have no entry.
	 */
	public boolean hasFlyingPermission(Player p){
		if(p.hasPermission("vip.fly") || p.hasPermission("vip.flytrial") || p.isOp()){
			for(int x = 0;x<array.size();x++){
				if(array.get(x).getName().equalsIgnoreCase(p.getDisplayName())){
					if(array.get(x).onCoolDown()){
						p.sendMessage(ChatColor.RED + "You are still on cooldown for " + array.get(x).getTime() + " seconds!");
					}else{
						p.sendMessage(ChatColor.GREEN + "You are still have flight for " + array.get(x).getTime() + " seconds!");
					}
					return false;
				}
			}
			return true;
		}else{
			return false;
		}
	}

	public void checkTimer(){
		final String s = this.getConfig().getString("Trial-Time-Over-Message");
		// runs every 40 ticks, so each entry loses 2 seconds per run
		this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			public void run() {
				// The loop walks backwards so that remove(x) does not shift an entry that has not
				// been visited yet into the current slot.
				for(int x = array.size()-1;x>=0;x--){
					array.get(x).setTime(array.get(x).getTime()-2);
					if(array.get(x).getTime() <= 0){
						// An expired flight phase revokes flight for matching online players and
						// starts the cooldown, 480 seconds by default. An expired cooldown drops
						// the entry, so the player may start a new trial.
						if(!array.get(x).onCoolDown()){
							for(Player p: Bukkit.getOnlinePlayers()){
								if(p.getDisplayName().equals(array.get(x).getName())){
									p.setAllowFlight(false);
									p.setFlying(false);
									p.sendMessage(ChatColor.RED + s);
								}
							}
							array.get(x).cooldown = true;
							array.get(x).setTime(plugin.getConfig().getInt("Trial-Flight-CoolDown"));
						}else{
							array.remove(x);
						}					
					}
				}
			}
		}, 0L, 40L);
	}	

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent evt){
		Player player = evt.getPlayer();
		if(array.isEmpty() == false){
			for(int x = 0; x < array.size();x++){
				if(array.get(x).getName().equals(player.getDisplayName())){
					// Flight is restored only for entries that are still in their flight phase.
					// Entries on cooldown are left alone.
					if(!array.get(x).onCoolDown() ){
						player.sendMessage("You still have " + array.get(x).getTime() + " seconds of flight!");
						player.setAllowFlight(true);
						player.setFlying(true);
					}
				}
			}
		}else{
			return;
		}
	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent evt){
		Player player = evt.getPlayer();
		if(array.isEmpty() == false){
			for(int x = 0; x < array.size();x++){
				if(array.get(x).getName().equals(player.getDisplayName())){
					// Leaving during a trial discards the remaining flight time and starts a full
					// cooldown instead.
					if(!array.get(x).onCoolDown()){
						array.get(x).setTime(plugin.getConfig().getInt("Trial-Flight-CoolDown"));
						array.get(x).toggleCoolDown();
					}

				}
			}
		}else{
			return;
		}
	}

	@EventHandler(priority =EventPriority.NORMAL)
	public void onPlayerChangedWorld(PlayerChangedWorldEvent e){
		Player p = e.getPlayer();
		// Disallowed worlds revoke flight from every player, VIPs included. Allowed worlds change
		// only players who have a list entry, setting flight by the entry's phase.
		if(!inEnabledWorld(p.getWorld().getName())){
			p.setAllowFlight(false);
			p.setFlying(false);
			p.sendMessage(ChatColor.RED + "The world you joined does not allow flying!");
			for(int x=0;x<array.size();x++){
				if(array.get(x).getName().equals(p.getDisplayName())){
					if(!array.get(x).onCoolDown()){
						p.setFlying(false);
						p.setAllowFlight(false);
					}
				}
			}
		}else{
			for(int x=0;x<array.size();x++){
				if(array.get(x).getName().equals(p.getDisplayName())){
					if(array.get(x).onCoolDown()){
						p.setAllowFlight(false);
						p.setFlying(false);
					}else{
						p.setAllowFlight(true);
						p.setFlying(true);
					}
				}
			}
		}
	}
	
}
