/*
 * Saves the player's current position as their single home in their player-data YAML file under
 * homes.home, and writes the file at once. The stored keys are the ones the home command reads
 * back: world name, block coordinates, yaw and pitch. Whether a home already existed decides only
 * which message is sent, home-set or home-replaced, because both branches write the same data.
 */
package se.obnovio.ressentials;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandSetHome implements CommandExecutor {

    SettingsManager settings = SettingsManager.getInstance();


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("sethome")) {

            if (sender instanceof Player) {

                final Player p = (Player) sender;

                // The in-memory player data from SettingsManager; the values set below are written
                // to pfile by save.
                FileConfiguration pdata = SettingsManager.getInstance().getPlayerData(p);

                // The PlayerData folder inside the plugin's data folder. The File constructor
                // resolves the leading separator in the child name under the parent folder.
                File userdata = new File(Main.plugin.getDataFolder(), File.separator + "PlayerData");

                // Each player's file is named by their UUID, for example <uuid>.yml, so the saved
                // home is tied to the account and not to the player's name.
                File pfile = new File(userdata, File.separator + p.getUniqueId().toString() + ".yml");

                if (sender.hasPermission("ressentials.sethome")) {

                    // Both branches write identical keys; this check only chooses between the
                    // home-set and home-replaced texts.
                    if (!pdata.contains("homes.home")){

                        // createSection puts an empty section at the path, so the old home is
                        // cleared before the new values are set.
                        pdata.createSection("homes");
                        pdata.createSection("homes.home");
                        pdata.set("homes.home.world", p.getWorld().getName());
                        // Block coordinates are whole numbers taken by flooring, so x 12.7 saves
                        // as 12 and x -3.2 saves as -4.
                        pdata.set("homes.home.x", p.getLocation().getBlockX());
                        pdata.set("homes.home.y", p.getLocation().getBlockY());
                        pdata.set("homes.home.z", p.getLocation().getBlockZ());
                        // Yaw and pitch are saved as they are, so the player faces the same way
                        // after teleporting home.
                        pdata.set("homes.home.yaw", p.getLocation().getYaw());
                        pdata.set("homes.home.pitch", p.getLocation().getPitch());

                        // The file is written right away. If saving fails, only a stack trace is
                        // printed, the success text is still sent, and the in-memory data keeps
                        // the new home.
                        try {
                            pdata.save(pfile);
                        } catch (IOException e) {
                        e.printStackTrace();
                        }

                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("home-set")));

                    } else {

                        // Overwrites the existing home in the same way as the first branch.
                        pdata.createSection("homes");
                        pdata.createSection("homes.home");
                        pdata.set("homes.home.world", p.getWorld().getName());
                        pdata.set("homes.home.x", p.getLocation().getBlockX());
                        pdata.set("homes.home.y", p.getLocation().getBlockY());
                        pdata.set("homes.home.z", p.getLocation().getBlockZ());
                        pdata.set("homes.home.yaw", p.getLocation().getYaw());
                        pdata.set("homes.home.pitch", p.getLocation().getPitch());

                        try {
                            // Same immediate save as above; on failure only a stack trace is
                            // printed.
                            pdata.save(pfile);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().
                                getString("home-replaced")));

                    }

                } else {

                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("no-perm")));

                }

            } else {

                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("only-players")));

            }

        }

        return true;
    }
}
