/*
 * Teleports the player to the home stored in their player-data file under homes.home, which is
 * where the sethome command writes it. The location is rebuilt from the stored world name, the x,
 * y and z coordinates, and the pitch and yaw. A player with no saved home gets the home-not-found
 * text.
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

public class CommandHome implements CommandExecutor {

    SettingsManager settings = SettingsManager.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("home")) {

            if (sender instanceof Player) {

                final Player p = (Player) sender;

                // Player data is loaded before the permission check, so it is read even when the
                // sender is then refused.
                FileConfiguration pdata = SettingsManager.getInstance().getPlayerData(p);

                if (sender.hasPermission("ressentials.home")) {

                    // Any argument count below 500 passes this check, so extra arguments are
                    // accepted and have no effect.
                    if (args.length < 500) {

                        if (pdata.contains("homes.home")) {

                            // The teleporting text is sent before the teleport takes place.
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("teleporting")));
                            // The world is looked up by its saved name. Coordinates are read as
                            // doubles, while sethome stores block integers, so a saved x of 12
                            // becomes 12.0.
                            Location l = new Location(Bukkit.getWorld(pdata.getString("homes.home.world")),
                                    pdata.getDouble("homes.home.x"), pdata.getDouble("homes.home.y"), pdata.getDouble("homes.home.z"));
                            // YAML gives back pitch and yaw as doubles, which are narrowed to
                            // float for Location.
                            l.setPitch((float) pdata.getDouble("homes.home.pitch"));
                            l.setYaw((float) pdata.getDouble("homes.home.yaw"));
                            p.teleport(l);


                        } else {

                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("home-not-found")));

                        }
                    }

                } else {

                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("no-perm")));

                }

            } else {

                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("only-players")));

            }
        }

        return true;

    }
}
