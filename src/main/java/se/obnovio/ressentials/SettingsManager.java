/*
 * Eagerly created singleton that owns the plugin's YAML data. It holds config.yml, warps.yml,
 * lang.yml and homes.yml in memory, plus per-player files under PlayerData keyed by UUID. setup
 * must run once during enable before any getter is used, since every configuration field is null
 * until then. Callers edit the shared configurations in memory and write them back through the
 * matching save method, while player files are reloaded from disk on every call.
 */
package se.obnovio.ressentials;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class SettingsManager {

	private SettingsManager() {
	}

	/**
	 * Created when the class loads, so every getInstance call returns this one object.
	 */
	static SettingsManager instance = new SettingsManager();

	Plugin p;

	FileConfiguration config;
	File cfile;

	FileConfiguration warps;
	File wafile;
	
	FileConfiguration lang;
	File lafile;

	FileConfiguration homes;
	File hofile;
	
	public static SettingsManager getInstance() {
		return instance;
	}

	public void setup(Plugin p) {

		config = p.getConfig();
		// Writes the bundled config.yml only when none exists in the data folder.
		Main.plugin.saveDefaultConfig();
		cfile = new File(p.getDataFolder(), "config.yml");
		saveConfig();

		if (!p.getDataFolder().exists()) {
			try {
				p.getDataFolder().createNewFile();
			} catch (IOException e) {
				Bukkit.getServer().getLogger()
						.severe(ChatColor.RED + "Could not make rEssentials folder.");
			}
		}

		wafile = new File(p.getDataFolder(), "warps.yml");
		lafile = new File(p.getDataFolder(), "lang.yml");
		hofile = new File(p.getDataFolder(), "homes.yml");

		// saveRes passes replace=false, so copying a bundled default never overwrites a server's
		// edited file.
		if (!wafile.exists()) {
			Main.plugin.saveRes("warps.yml");
		}

		if (!lafile.exists()) {
			Main.plugin.saveRes("lang.yml");
		}
		if (!hofile.exists()) {
			Main.plugin.saveRes("homes.yml");
		}
		// Loading and then saving at once writes the parsed contents back in YAML form.
		warps = YamlConfiguration.loadConfiguration(wafile);
		saveWarps();
		lang = YamlConfiguration.loadConfiguration(lafile);
		saveLang();
		homes = YamlConfiguration.loadConfiguration(hofile);
		saveHomes();
	}

	/**
	 * Save methods for different files/configuration files
	 */

	// Config.yml save
	public void saveConfig() {
		try {
			config.save(cfile);
		} catch (IOException e) {
			Bukkit.getServer().getLogger()
					.severe(ChatColor.RED + "Could not save config.yml");
		}
	}

	public void reloadConfig() {
		// Replaces the held object, so references obtained earlier from getConfig keep the old
		// contents.
		config = YamlConfiguration.loadConfiguration(cfile);
	}

	public FileConfiguration getConfig() {
		return config;
	}

	// Warps.yml save
	public FileConfiguration getWarps() {
		return warps;
	}
	
	/**
	 * Failures are only logged, so callers carry on as if the save succeeded.
	 */
	public void saveWarps(){
		try{
			warps.save(wafile);
		}catch(IOException e){
			Bukkit.getServer().getLogger().severe(ChatColor.RED + "Could not save warps.yml");
		}
	}
	
	public void reloadWarps(){
		warps = YamlConfiguration.loadConfiguration(wafile);
	}
	
	// Lang.yml save
	public FileConfiguration getLang(){
		return lang;
	}
	
	public void saveLang(){
		try{
			lang.save(lafile);
		}catch(IOException e){
			Bukkit.getServer().getLogger().severe(ChatColor.RED + "Could not save lang.yml");
		}
	}
	
	public void reloadLang(){
		lang = YamlConfiguration.loadConfiguration(lafile);
	}
	
	// Home.yml save
	public FileConfiguration getHomes(){
		return homes;
	}
	
	public void saveHomes(){
		try{
			homes.save(hofile);
		}catch(IOException e){
			Bukkit.getServer().getLogger().severe(ChatColor.RED + "Could not save homes.yml");
		}
	}
	
	public void reloadHomes(){
		homes = YamlConfiguration.loadConfiguration(hofile);
	}

	public PluginDescriptionFile getDesc(){
		return Main.plugin.getDescription();
	}
	
	
	//PlayerData saving
	
	public void setPlayerFile(Player p){
		File userdata = new File(Main.plugin.getDataFolder(), File.separator + "PlayerData");
		// The file is named after the player's UUID, so a name change keeps the same file.
		File pfile = new File(userdata,File.separator + p.getUniqueId().toString() + ".yml");
		// loadConfiguration gives an empty configuration when the file is absent, so this succeeds
		// for new players.
		FileConfiguration playerData = YamlConfiguration.loadConfiguration(pfile);
		// Existing files are left untouched, so repeat logins keep balance and stats.
		if(!pfile.exists()){
			try {
				
				playerData.createSection("currency");
				// The starting balance comes from startMoney in config.yml; getInt gives 0 if that
				// key is missing.
				playerData.set("currency.balance", getConfig().getInt("startMoney"));
				
				playerData.createSection("stats");
				playerData.set("stats.totalLogins", 0);
				Date now = new Date();
				// Timestamps use year-month-day and 24-hour time, formatted in the server's
				// default time zone.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				playerData.set("stats.firstJoin", format.format(now));
				playerData.set("stats.lastName", p.getName());
				playerData.save(pfile);
				Bukkit.getServer().getLogger().info(ChatColor.translateAlternateColorCodes('&', "&aMade new Playerfile."));
			
			} catch (IOException e1) {
				Bukkit.getServer().getLogger().severe(ChatColor.RED + "Could not make new PlayerData file");
			}
		}
	}
	
	/**
	 * Loads a new configuration from disk on each call, so it reflects whatever was last saved.
	 */
	public FileConfiguration getPlayerData(Player p){
		File userdata = new File(Main.plugin.getDataFolder(), File.separator + "PlayerData");
		File pfile = new File(userdata,File.separator + p.getUniqueId().toString() + ".yml");
		return YamlConfiguration.loadConfiguration(pfile);
	}
	
	//Currency
	public int getBalance(Player p){
		File userdata = new File(Main.plugin.getDataFolder(), File.separator + "PlayerData");
		File pfile = new File(userdata,File.separator + p.getUniqueId().toString() + ".yml");
		FileConfiguration playerData = YamlConfiguration.loadConfiguration(pfile);
		// A missing file or key yields 0.
		return playerData.getInt("currency.balance");
	}
	
	public void addBalance(Player p, int amnt){
		// Read-modify-write against the file: a balance of 100 plus 25 stores 125.
		setBalance(p, getBalance(p) + amnt);
		savePlayerData(p);
	}
	
	public void removeBalance(Player p, int amnt){
		// Subtracting 150 from 100 stores -50, as nothing here stops the balance going negative.
		setBalance(p, getBalance(p) - amnt);
		savePlayerData(p);
	}
	
	public void setBalance(Player p, int amnt){
		File userdata = new File(Main.plugin.getDataFolder(),File.separator + "PlayerData");
		File pfile = new File(userdata,File.separator + p.getUniqueId().toString() + ".yml");
		FileConfiguration playerData = YamlConfiguration.loadConfiguration(pfile);
		// Only currency.balance changes; the other keys loaded from the file are written back as
		// they were.
		playerData.set("currency.balance", amnt);
		try {
			playerData.save(pfile);
		} catch (IOException e) {
			Bukkit.getServer().getLogger().severe("Could not save PlayerData");
		}
	}
	
	public void reloadPlayerData(Player p){
		File userdata = new File(Main.plugin.getDataFolder(), File.separator + "PlayerData");
		File pfile = new File(userdata,File.separator + p.getUniqueId().toString() + ".yml");
		FileConfiguration playerData =  YamlConfiguration.loadConfiguration(pfile);
		playerData = YamlConfiguration.loadConfiguration(pfile);
	}
	
	public void savePlayerData(Player p){
		File userdata = new File(Main.plugin.getDataFolder(), File.separator + "PlayerData");
		File pfile = new File(userdata,File.separator + p.getUniqueId().toString() + ".yml");
		FileConfiguration playerData = YamlConfiguration.loadConfiguration(pfile);
		try {
			playerData.save(pfile);
		} catch (IOException e) {
			Bukkit.getServer().getLogger().severe("Could not save PlayerData");
		}
	}

}
