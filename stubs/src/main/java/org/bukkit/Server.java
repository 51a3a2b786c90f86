// Stand-in for the Bukkit API (not served by any reachable registry): only the members rEssentials calls.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {

	Logger getLogger();

	int broadcastMessage(String message);

	Player getPlayer(String name);

	Collection<? extends Player> getOnlinePlayers();

	World getWorld(String name);

	PluginManager getPluginManager();

	PluginCommand getPluginCommand(String name);
}
