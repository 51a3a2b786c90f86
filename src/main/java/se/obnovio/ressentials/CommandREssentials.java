/*
 * Answers the plugin's main command. With no arguments it prints a header and the plugin version
 * from the plugin description. With the single argument reload it reloads the config and language
 * files and then confirms.
 */
package se.obnovio.ressentials;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandREssentials implements CommandExecutor {

    SettingsManager settings = SettingsManager.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("ressentials")) {

            if (args.length == 0){

                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                        "&f|&3-----&f| &lrEssentials by Jane Doe &f|&3-----&f|"));

                // The version is read from the plugin description on every call.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                        "                            &3Version: &f&l" + settings.getDesc().getVersion()));

            }

            // Any other argument, or more than one argument, produces no output but still returns
            // true.
            if (args.length == 1 && args[0].equalsIgnoreCase("reload") ){

                // The language file is reloaded before reload-message is read, so the reply
                // already uses the newly loaded text.
                settings.reloadConfig();
                settings.reloadLang();

                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang()
                        .getString("reload-message")));
            }
        }

        return true;
    }
}
