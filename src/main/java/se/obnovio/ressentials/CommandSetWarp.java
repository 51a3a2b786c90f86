/*
 * Handles the setwarp command. A player with the set permission stores their current block
 * position, world, pitch and yaw under a lowercased warp name in the shared warps configuration,
 * which is then written to disk. Overwriting an existing name needs a second, replace permission.
 * The warp command later reads these entries back.
 */
package se.obnovio.ressentials;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandSetWarp implements CommandExecutor {

	SettingsManager settings = SettingsManager.getInstance();
	
	/**
	 * Captured once when the executor is built, so SettingsManager.setup must have run before this
	 * executor is created.
	 */
	FileConfiguration warps = settings.getWarps();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(cmd.getName().equalsIgnoreCase("setwarp") && sender instanceof Player){
			Player p = (Player) sender;
			if(sender.hasPermission("ressentials.warp.set")){
				// Returning false makes Bukkit show the command's usage text. Exactly one
				// argument, the warp name, is accepted.
				if(args.length == 0){
					return false;
				}else if(args.length == 1){
					// Names are lowercased, so "Shop" and "shop" both map to the key warps.shop.
					if(!warps.contains("warps."+ args[0].toLowerCase())){
						String warpprefix = "warps." + args[0].toLowerCase();
						// Block coordinates are floored integers, so x=10.7 is stored as 10 and
						// x=-0.3 as -1.
						settings.getWarps().set(warpprefix + ".x", p.getLocation().getBlockX());
						settings.getWarps().set(warpprefix + ".y", p.getLocation().getBlockY());
						settings.getWarps().set(warpprefix + ".z", p.getLocation().getBlockZ());
						settings.getWarps().set(warpprefix + ".world", p.getLocation().getWorld().getName());
						settings.getWarps().set(warpprefix + ".pitch", p.getLocation().getPitch());
						settings.getWarps().set(warpprefix + ".yaw", p.getLocation().getYaw());
						// Writes the whole warps file at once so the warp survives a restart.
						settings.saveWarps();
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("warp-set")));
					}else if(sender.hasPermission("ressentials.warp.replace")){
						String warpprefix = "warps." + args[0].toLowerCase();
						settings.getWarps().set(warpprefix + ".x", p.getLocation().getBlockX());
						settings.getWarps().set(warpprefix + ".y", p.getLocation().getBlockY());
						settings.getWarps().set(warpprefix + ".z", p.getLocation().getBlockZ());
						settings.getWarps().set(warpprefix + ".world", p.getLocation().getWorld().getName());
						settings.getWarps().set(warpprefix + ".pitch", p.getLocation().getPitch());
						settings.getWarps().set(warpprefix + ".yaw", p.getLocation().getYaw());
						settings.saveWarps();
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("warp-set")));
					}else{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("warp-already-exists")));
					}
				}else{
					return false;
				}
			}else{
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("no-perm")));
			}
			
		}
		// Console senders fall through to here and get no reply.
		return true;
	}
}
