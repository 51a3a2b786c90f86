/*
 * Handles warp by looking up a lowercased name in the warps configuration that setwarp writes,
 * then teleporting the player to the stored world, block coordinates, yaw and pitch.
 */
package se.obnovio.ressentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandWarp implements CommandExecutor {

	SettingsManager settings = SettingsManager.getInstance();
	
	/**
	 * Held from construction onward, so the executor must be created after SettingsManager.setup
	 * has loaded warps.yml.
	 */
	FileConfiguration warps = SettingsManager.getInstance().getWarps();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(cmd.getName().equalsIgnoreCase("warp")){
			if(sender instanceof Player){
				Player p = (Player) sender;
				if(sender.hasPermission("ressentials.warp")){
					// Zero arguments, or more than one, returns false, which makes Bukkit print
					// the usage text.
					if(args.length == 0){
						return false;
					}else if(args.length == 1){
						String warp = "warps." + args[0].toLowerCase();
						if(warps.contains(warp)){
							// Coordinates, yaw and pitch are read with getInt, and the world is
							// resolved by name through Bukkit.getWorld.
							p.teleport(new Location(Bukkit.getWorld(warps.getString(warp + ".world")), warps.getInt(warp + ".x"), warps.getInt(warp + ".y"), warps.getInt(warp + ".z"), warps.getInt(warp + ".yaw"), warps.getInt(warp + ".pitch")));
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("teleporting")));
						}else{
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("warp-doesnt-exist")));
						}
					}else{
						return false;
					}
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
