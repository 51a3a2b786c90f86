/*
 * Lists every warp name found directly under the warps section of the warps configuration. The
 * names are sent as one comma-separated line after the warplist-prefix text.
 */
package se.obnovio.ressentials;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandListWarps implements CommandExecutor {

    SettingsManager settings = SettingsManager.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("listwarps")) {

            if (sender.hasPermission("ressentials.warps.list")) {

                String warps = "";

                // getKeys(false) returns only direct children of the section, so each warp name
                // appears once, with no nested paths.
                for (String s : SettingsManager.getInstance().getWarps().getConfigurationSection("warps.").getKeys(false)) {
                    warps = warps + s + ", ";
                }

                // Removes the trailing ", " and adds a period, so the keys spawn and shop give
                // "spawn, shop.". With no warps, the list part stays empty.
                if (!warps.isEmpty()) {
                    warps = warps.substring(0, warps.length() - 2) + ".";
                }

                // ChatColor.WHITE between the prefix and the list keeps the warp names white
                // whatever colour the prefix ends with.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                        settings.getLang().getString("warplist-prefix") + ChatColor.WHITE + warps));

            } else {

                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                        settings.getLang().getString("no-perm")));

            }

        }
        return true;
    }
}
