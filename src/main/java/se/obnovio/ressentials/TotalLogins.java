/*
 * Counts each player's joins and records their latest name in a per-player YAML file, which is
 * saved on every join.
 */
package se.obnovio.ressentials;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class TotalLogins implements Listener {

   @EventHandler
   public void onPlayerJoin (PlayerJoinEvent e){
    Player p = e.getPlayer();

    FileConfiguration pdata = SettingsManager.getInstance().getPlayerData(p);
    File userdata = new File(Main.plugin.getDataFolder(),File.separator + "PlayerData");
    File pfile = new File(userdata, File.separator + p.getUniqueId().toString() + ".yml");

    // A missing key reads as 0, so a first join stores 1.
    pdata.set("stats.totalLogins",pdata.getInt("stats.totalLogins")+1);
    // A missing lastName never matches, so it gets set, but a change only in letter case is not
    // stored.
    if(!p.getName().equalsIgnoreCase(pdata.getString("stats.lastName"))) {
        pdata.set("stats.lastName", p.getName());
    }
    try {
        pdata.save(pfile);
    }catch (IOException e1) {
        e1.printStackTrace();
    }
   }
    
}
