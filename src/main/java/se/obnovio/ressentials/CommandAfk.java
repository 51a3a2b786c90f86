/*
 * Toggles a player's AFK status with the afk command and announces each change to every player on
 * the server. The status is held only in a list owned by this executor instance, so it is not
 * saved anywhere, and all message text comes from the language file reached through
 * SettingsManager.
 */
package se.obnovio.ressentials;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandAfk implements CommandExecutor {

    SettingsManager settings = SettingsManager.getInstance();

    /**
     * Players currently marked AFK. Membership is checked with contains, so running afk a second
     * time removes the player and sends the not-afk text.
     */
    private ArrayList<Player> afklist = new ArrayList<Player>();

    public CommandAfk(){}

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // A console sender falls through without any message and the method still returns true.
        if (cmd.getName().equalsIgnoreCase("afk") && (sender instanceof Player)) {

            Player p = (Player) sender;

            if (p.hasPermission("ressentials.afkcommand")) {

                if (!(afklist.contains(p))) {

                    Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes
                            ('&', settings.getLang().getString("now-afk")).replaceAll("%player%", p.getName()));

                    afklist.add(p);

                } else {

                    Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes
                            ('&', settings.getLang().getString("not-afk")).replaceAll("%player%", p.getName()));

                    afklist.remove(p);
                }

            } else {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString("no-perm")));
            }
        }

        return true;
    }
}
