/*
 * Handles four commands, gmc, gms, gmsp and gma, which set creative, survival, spectator or
 * adventure mode. Each block has the same shape. With no arguments the sender, who must be a
 * player, is switched. With any arguments, the first one names an online player who is switched
 * instead, and this needs a separate ".others" permission. The confirmation comes from the
 * gamemode-set text, with %gamemode% filled from the mode read back after the change.
 */
package se.obnovio.ressentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandGmds implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // SettingsManager is looked up on each call here instead of being kept in a field.
        SettingsManager settings = SettingsManager.getInstance();

        // Each command name is tested with its own if, not else-if. A command has only one name,
        // so at most one block runs, and every path reaches the final return true.
        if (cmd.getName().equalsIgnoreCase("gmc")) {
            // No arguments means the sender changes their own mode. With arguments, only args[0]
            // is used and any further arguments are ignored.
            if (args.length == 0) {
                // The player check comes before the permission check, so the console gets
                // only-players whether or not it holds the permission.
                if (sender instanceof Player) {
                    if (sender.hasPermission("ressentials.gamemode.creative")){
                        Player p = (Player) sender;
                        p.setGameMode(GameMode.CREATIVE);
                        // Reading getGameMode after setGameMode puts the enum name, such as
                        // CREATIVE, into %gamemode%.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString
                                ("gamemode-set")).replaceAll("%gamemode%", p.getGameMode().toString()));
                    } else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                settings.getLang().getString("no-perm")));
                    }

                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            settings.getLang().getString("only-players")));
                }

            } else {
                // The others form checks only the permission, not the sender type, so the console
                // can also switch another player.
                if (sender.hasPermission("ressentials.gamemode.creative.others")){
                    Player target = Bukkit.getServer().getPlayer(args[0]);
                    // If args[0] matches no online player, nothing is sent back to the sender.
                    if (target != null){
                        target.setGameMode(GameMode.CREATIVE);
                        // The confirmation goes to the target player, not to the sender who ran
                        // the command.
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString
                                ("gamemode-set")).replaceAll("%gamemode%", target.getGameMode().toString()));
                    }
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            settings.getLang().getString("no-perm")));
                }
            }
        }


        // Same structure as gmc, but with SURVIVAL and the survival and survival.others
        // permissions.
        if (cmd.getName().equalsIgnoreCase("gms")) {
            if (args.length == 0) {
                if (sender instanceof Player) {
                    if (sender.hasPermission("ressentials.gamemode.survival")){
                        Player p = (Player) sender;
                        // The new mode takes effect before the confirmation reads it back for
                        // %gamemode%.
                        p.setGameMode(GameMode.SURVIVAL);
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString
                                ("gamemode-set")).replaceAll("%gamemode%", p.getGameMode().toString()));
                    } else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                settings.getLang().getString("no-perm")));
                    }

                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            settings.getLang().getString("only-players")));
                }

            } else {
                // Needs survival.others; the creative others permission does not apply here.
                if (sender.hasPermission("ressentials.gamemode.survival.others")){
                    Player target = Bukkit.getServer().getPlayer(args[0]);
                    if (target != null){
                        target.setGameMode(GameMode.SURVIVAL);
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString
                                ("gamemode-set")).replaceAll("%gamemode%", target.getGameMode().toString()));
                    }
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            settings.getLang().getString("no-perm")));
                }
            }
        }


        // Same structure as gmc, but with SPECTATOR and the spectator permissions.
        if (cmd.getName().equalsIgnoreCase("gmsp")) {
            if (args.length == 0) {
                if (sender instanceof Player) {
                    if (sender.hasPermission("ressentials.gamemode.spectator")){
                        Player p = (Player) sender;
                        p.setGameMode(GameMode.SPECTATOR);
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString
                                ("gamemode-set")).replaceAll("%gamemode%", p.getGameMode().toString()));
                    } else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                settings.getLang().getString("no-perm")));
                    }

                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            settings.getLang().getString("only-players")));
                }

            } else {
                // Needs spectator.others; when the target is not found, no message is sent.
                if (sender.hasPermission("ressentials.gamemode.spectator.others")){
                    Player target = Bukkit.getServer().getPlayer(args[0]);
                    if (target != null){
                        target.setGameMode(GameMode.SPECTATOR);
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString
                                ("gamemode-set")).replaceAll("%gamemode%", target.getGameMode().toString()));
                    }
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            settings.getLang().getString("no-perm")));
                }
            }
        }


        // Same structure as gmc, but with ADVENTURE and the adventure permissions.
        if (cmd.getName().equalsIgnoreCase("gma")) {
            if (args.length == 0) {
                if (sender instanceof Player) {
                    if (sender.hasPermission("ressentials.gamemode.adventure")){
                        Player p = (Player) sender;
                        p.setGameMode(GameMode.ADVENTURE);
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString
                                ("gamemode-set")).replaceAll("%gamemode%", p.getGameMode().toString()));
                    } else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                settings.getLang().getString("no-perm")));
                    }

                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            settings.getLang().getString("only-players")));
                }

            } else {
                // Needs adventure.others; the confirmation goes to the target as in the other
                // blocks.
                if (sender.hasPermission("ressentials.gamemode.adventure.others")){
                    Player target = Bukkit.getServer().getPlayer(args[0]);
                    if (target != null) {
                        target.setGameMode(GameMode.ADVENTURE);
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getLang().getString
                                ("gamemode-set")).replaceAll("%gamemode%", target.getGameMode().toString()));
                    }
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            settings.getLang().getString("no-perm")));
                }
            }
        }

        // Every path returns true, so Bukkit never prints usage text for these four commands.
        return true;
    }
}
