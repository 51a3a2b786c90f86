// Stand-in for the Bukkit API (not served by any reachable registry): only the members rEssentials calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;

public interface Player extends CommandSender {

	UUID getUniqueId();

	World getWorld();

	Location getLocation();

	boolean teleport(Location location);

	GameMode getGameMode();

	void setGameMode(GameMode mode);

	PlayerInventory getInventory();

	boolean getAllowFlight();

	void setAllowFlight(boolean flight);

	void setHealth(double health);

	void setFoodLevel(int value);

	void hidePlayer(Plugin plugin, Player player);

	void showPlayer(Plugin plugin, Player player);
}
