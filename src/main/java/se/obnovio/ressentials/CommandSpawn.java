/*
 * Handles spawn by teleporting a permitted player to the location that setspawn stored under spawn
 * in config.yml, or telling them that none is set.
 */
package se.obnovio.ressentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandSpawn implements CommandExecutor{

	SettingsManager settings = SettingsManager.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("spawn")){
			if(sender.hasPermission("ressentials.spawn")){
				if(sender instanceof Player){
					// Any spawn section counts. The individual keys are not checked, and getInt
					// yields 0 for a missing one.
					if(settings.getConfig().contains("spawn")){
						Player p = (Player) sender;
						// The world is looked up by its stored name, and yaw and pitch are read as
						// whole numbers through getInt.
						p.teleport(new Location(Bukkit.getWorld(settings.getConfig().getString("spawn.world")), settings.getConfig().getInt("spawn.x"), settings.getConfig().getInt("spawn.y"), settings.getConfig().getInt("spawn.z"), settings.getConfig().getInt("spawn.yaw"), settings.getConfig().getInt("spawn.pitch")));
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("teleporting")));
					}else{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("no-spawn-set")));
					}
				}
			}else{
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("no-perm")));
			}
		}
		return true;
	}
}
