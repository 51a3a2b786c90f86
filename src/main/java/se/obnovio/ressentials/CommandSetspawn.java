/*
 * Handles setspawn by writing the player's block position, world, yaw and pitch under the spawn
 * section of config.yml and saving it; the spawn command reads these values back.
 */
package se.obnovio.ressentials;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandSetspawn implements CommandExecutor {

	SettingsManager settings = SettingsManager.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(cmd.getName().equalsIgnoreCase("setspawn")){
			if(sender.hasPermission("ressentials.setspawn")){
				// A console sender that holds the permission passes the check above but gets no
				// reply, and nothing changes.
				if(sender instanceof Player){
					Player p = (Player) sender;
					settings.getConfig().set("spawn.x", p.getLocation().getBlockX());
					settings.getConfig().set("spawn.y", p.getLocation().getBlockY());
					settings.getConfig().set("spawn.z", p.getLocation().getBlockZ());
					settings.getConfig().set("spawn.world", p.getWorld().getName());
					settings.getConfig().set("spawn.yaw", p.getLocation().getYaw());
					settings.getConfig().set("spawn.pitch", p.getLocation().getPitch());
					// Saved at once so the spawn point persists across restarts.
					settings.saveConfig();
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("spawn-set")));
				}
			}else{
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("no-perm")));
			}
		}
		return true;
	}
	
}
