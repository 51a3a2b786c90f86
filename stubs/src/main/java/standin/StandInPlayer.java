// Stand-in for a Bukkit server's player (no registry serves a server): a name typed at the stand-in server's console.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;

class StandInPlayer implements Player {

	private final StandInServer server;
	private final String name;
	private final boolean op;
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight;
	/** Nodes granted one by one, as a permissions plug-in would. */
	final Set<String> permissions = new HashSet<>();
	double health = 20;
	int food = 20;
	/** The players that this one can't see. */
	private final Set<Player> hidden = new HashSet<>();
	private final ItemStack[] contents = new ItemStack[36];
	private final ItemStack[] armor = new ItemStack[4];

	private final PlayerInventory inventory = new PlayerInventory() {
		/** null empties every slot. */
		@Override
		public void setContents(ItemStack[] items) {
			replace(contents, items);
		}

		@Override
		public void setArmorContents(ItemStack[] items) {
			replace(armor, items);
		}

		@Override
		public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
			HashMap<Integer, ItemStack> left = new HashMap<>();
			for (int i = 0; i < items.length; i++) {
				int slot = Arrays.asList(contents).indexOf(null);
				if (slot < 0) {
					left.put(i, items[i]);
				} else {
					contents[slot] = items[i];
				}
			}
			return left;
		}
	};

	StandInPlayer(StandInServer server, String name, boolean op, Location location) {
		this.server = server;
		this.name = name;
		this.op = op;
		this.location = location;
	}

	private static void replace(ItemStack[] slots, ItemStack[] items) {
		Arrays.fill(slots, null);
		if (items != null) {
			System.arraycopy(items, 0, slots, 0, Math.min(items.length, slots.length));
		}
	}

	@Override
	public void sendMessage(String message) {
		server.out.println("[" + name + "] " + message);
	}

	/** An op has every permission, as undeclared permissions behave; any other player only those granted. */
	@Override
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	@Override
	public String getName() {
		return name;
	}

	/** The same name gets the same id each time, as on an offline-mode server. */
	@Override
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public Location getLocation() {
		return copy(location);
	}

	@Override
	public boolean teleport(Location to) {
		location = copy(to);
		return true;
	}

	private static Location copy(Location l) {
		return new Location(l.getWorld(), l.getX(), l.getY(), l.getZ(), l.getYaw(), l.getPitch());
	}

	@Override
	public GameMode getGameMode() {
		return gameMode;
	}

	@Override
	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public boolean getAllowFlight() {
		return allowFlight;
	}

	@Override
	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	@Override
	public void setHealth(double value) {
		health = value;
	}

	@Override
	public void setFoodLevel(int value) {
		food = value;
	}

	@Override
	public void hidePlayer(Plugin plugin, Player player) {
		if (player != this) {
			hidden.add(player);
		}
	}

	@Override
	public void showPlayer(Plugin plugin, Player player) {
		hidden.remove(player);
	}

	/** One line: where the player is, what it may do and hold, who can't see it, and its world's time and weather. */
	String status() {
		World w = location.getWorld();
		String items = Arrays.stream(contents).filter(Objects::nonNull).map(String::valueOf).collect(Collectors.joining(" "));
		String hiddenFrom = server.getOnlinePlayers().stream().filter(o -> o.hidden.contains(this))
				.map(Player::getName).collect(Collectors.joining(" "));
		return String.format("%s: world %s, at %s %s %s, yaw %s, pitch %s, %s, flight %s, health %s, food %s,"
				+ " inventory [%s], hidden from [%s], time %s, storm %s, thunder %s", name, w.getName(),
				location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch(), gameMode,
				allowFlight, health, food, items, hiddenFrom, w.getTime(), w.hasStorm(), w.isThundering());
	}
}
