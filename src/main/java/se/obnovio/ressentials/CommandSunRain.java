/*
 * Serves the sun, rain and thunder commands from one executor by checking the command name, and
 * changes weather only in the world the player stands in. Each branch requires a player sender and
 * its own permission. It then fills the weather-set message's %weather% placeholder with a
 * localised weather word and %world% with the world name. The three checks are separate ifs, but
 * only one can match a given command name.
 */
package se.obnovio.ressentials;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandSunRain implements CommandExecutor {

	SettingsManager settings = SettingsManager.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(cmd.getName().equalsIgnoreCase("sun")){
			if(sender instanceof Player){
				Player p = (Player) sender;
				if(sender.hasPermission("ressentials.weather.sun")){
					// Only the storm flag is cleared here; the thunder flag is left untouched.
					p.getWorld().setStorm(false);
					// Color codes are translated before %world% is substituted, so the world name
					// is inserted verbatim.
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("weather-set").replaceAll("%weather%", settings.getLang().getString("sun"))).replaceAll("%world%", p.getWorld().getName()));
				}else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("no-perm")));
				}
			}else{
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("only-players")));
			}
		}
		if(cmd.getName().equalsIgnoreCase("rain")){
			if(sender instanceof Player){
				Player p = (Player) sender;
				if(sender.hasPermission("ressentials.weather.rain")){
					p.getWorld().setStorm(true);
					// Thunder is switched off so that rain after a thunderstorm becomes plain
					// rain.
					p.getWorld().setThundering(false);
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("weather-set").replaceAll("%weather%", settings.getLang().getString("rain"))).replaceAll("%world%", p.getWorld().getName()));
				}else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("no-perm")));
				}
			}else{
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("only-players")));
			}
		}
		if(cmd.getName().equalsIgnoreCase("thunder")){
			if(sender instanceof Player){
				Player p = (Player) sender;
				if(sender.hasPermission("ressentials.weather.thunder")){
					// Both flags are raised; the rain branch differs only by clearing thunder.
					p.getWorld().setThundering(true);
					p.getWorld().setStorm(true);
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("weather-set").replaceAll("%weather%", settings.getLang().getString("thunder"))).replaceAll("%world%", p.getWorld().getName()));
				}else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("no-perm")));
				}
			}else{
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("only-players")));
			}
		}
		return true;
		
	}
}
