/*
 * Plugin entry point. On enable it publishes itself through the static plugin field, prepares
 * config and the data files via SettingsManager, then binds command executors and event listeners.
 * The order matters: SettingsManager.setup calls back into Main.plugin, and some executors read
 * loaded settings when they are constructed.
 */
package se.obnovio.ressentials;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	/**
	 * Set in onEnable. SettingsManager uses it to reach the plugin's data folder and resources.
	 */
	public static Main plugin;
	SettingsManager settings = SettingsManager.getInstance();
	
	public void onEnable(){
		// Must come first, because registerConfig reaches this instance through Main.plugin.
		plugin = this;
		registerConfig();
		registerCommands();
		registerEvents();
	}
	
	public void onDisable(){
		
	}
	
	private void registerConfig(){
		// copyDefaults(true) copies defaults from the bundled config.yml into the live config
		// before it is saved.
		getConfig().options().copyDefaults(true);
		saveConfig();
		settings.setup(this);
	}
	
	private void registerCommands(){
		// Each name must be declared in plugin.yml, because getCommand returns null for an unknown
		// command.
		getCommand("Fly").setExecutor(new CommandFly());
		getCommand("V").setExecutor(new CommandVanish());
		getCommand("Afk").setExecutor(new CommandAfk());
		getCommand("Broadcast").setExecutor(new CommandBroadcast());
		getCommand("Msg").setExecutor(new CommandMsg());
		getCommand("Heal").setExecutor(new CommandHeal());
		getCommand("Feed").setExecutor(new CommandFeed());
		getCommand("Motd").setExecutor(new CommandMotd());
		getCommand("Setspawn").setExecutor(new CommandSetspawn());
		getCommand("Spawn").setExecutor(new CommandSpawn());
		// The four game mode commands each get their own CommandGmds instance.
		getCommand("Gms").setExecutor(new CommandGmds());
		getCommand("Gmc").setExecutor(new CommandGmds());
		getCommand("Gmsp").setExecutor(new CommandGmds());
		getCommand("Gma").setExecutor(new CommandGmds());
		getCommand("Clearchat").setExecutor(new CommandClearChat());
		getCommand("Day").setExecutor(new CommandDay());
		getCommand("Night").setExecutor(new CommandNight());
		getCommand("Setwarp").setExecutor(new CommandSetWarp());
		getCommand("Warp").setExecutor(new CommandWarp());
		getCommand("Ressentials").setExecutor(new CommandREssentials());
		getCommand("Sun").setExecutor(new CommandSunRain());
		getCommand("Rain").setExecutor(new CommandSunRain());
		getCommand("Thunder").setExecutor(new CommandSunRain());
		getCommand("Balance").setExecutor(new CommandBalance());
		getCommand("Sethome").setExecutor(new CommandSetHome());
		getCommand("Home").setExecutor(new CommandHome());
		getCommand("Listwarps").setExecutor(new CommandListWarps());
		getCommand("Skull").setExecutor(new CommandSkull());
		getCommand("Clearinv").setExecutor(new CommandClearInventory());
	
	}
	
	private void registerEvents(){
		getServer().getPluginManager().registerEvents(new JoinMessage(), this);
		getServer().getPluginManager().registerEvents(new LeaveMessage(), this);
		getServer().getPluginManager().registerEvents(new PlayerFiles(), this);
		getServer().getPluginManager().registerEvents(new TotalLogins(), this);
	}
	
	public void saveRes(String resource){
		saveResource(resource, false);
	}
	
}
