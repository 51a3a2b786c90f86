// Stand-in for a Bukkit server (no registry serves one): it loads the plug-in jars in plugins/ and reads
// typed lines as players and the console. Not part of the plug-in.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server, PluginManager {

	static final String LINES = "Lines: join NAME [op] | perm NAME NODE | quit NAME | NAME /command args | /command args"
			+ " | tp NAME WORLD X Y Z YAW PITCH | hurt NAME N | hunger NAME N | give NAME MATERIAL | status NAME | stop";

	final PrintStream out;
	private final File folder;
	private final Logger logger = Logger.getAnonymousLogger();
	private final Map<String, World> worlds = new LinkedHashMap<>();
	private final Map<String, StandInPlayer> online = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private final List<Plugin> plugins = new ArrayList<>();
	private final List<Object[]> handlers = new ArrayList<>();

	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		@Override
		public void sendMessage(String message) {
			out.println("[console] " + message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	};

	/** A server whose plugins/ folder lies in folder and whose console prints to out. */
	public StandInServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + record.getMessage());
				if (record.getThrown() != null) {
					record.getThrown().printStackTrace(out);
				}
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		Bukkit.setServer(this);
		world("world");
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."), System.out);
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()));
		}
		server.out.println(LINES);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (System.console() == null) {
				server.out.println("> " + line);
			}
			if (!server.handle(line)) {
				break;
			}
		}
		server.stop();
	}

	/** Reads plugin.yml through loader, makes its commands, gives it plugins/NAME/ and enables it. */
	public void load(ClassLoader loader) throws Exception {
		PluginDescriptionFile description;
		try (InputStream yml = loader.getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(yml);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader)
				.getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()), loader);
		description.getCommands().forEach((name, properties) -> {
			PluginCommand command = new PluginCommand(name, plugin);
			command.setUsage(properties == null ? null : (String) properties.get("usage"));
			commands.put(name.toLowerCase(), command);
		});
		plugins.add(plugin);
		logger.info("Enabling " + description.getName() + " v" + description.getVersion());
		plugin.onEnable();
	}

	public void stop() {
		plugins.forEach(Plugin::onDisable);
		logger.info("Stopped");
	}

	/** Carries out one typed line; false for stop. */
	public boolean handle(String line) {
		String[] w = line.trim().split("\\s+");
		try {
			switch (w[0]) {
				case "":
					break;
				case "stop":
					return false;
				case "join":
					join(w[1], w.length > 2 && w[2].equals("op"));
					break;
				case "perm":
					player(w[1]).permissions.add(w[2]);
					break;
				case "quit":
					StandInPlayer quitting = player(w[1]);
					PlayerQuitEvent quit = new PlayerQuitEvent(quitting, quitting.getName() + " left the game");
					callEvent(quit);
					online.remove(w[1].toLowerCase());
					if (quit.getQuitMessage() != null) {
						broadcastMessage(quit.getQuitMessage());
					}
					break;
				case "tp":
					player(w[1]).teleport(new Location(world(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
							Double.parseDouble(w[5]), Float.parseFloat(w[6]), Float.parseFloat(w[7])));
					break;
				case "hurt":
					player(w[1]).health = Math.max(0, player(w[1]).health - Double.parseDouble(w[2]));
					break;
				case "hunger":
					player(w[1]).food = Math.max(0, player(w[1]).food - Integer.parseInt(w[2]));
					break;
				case "give":
					player(w[1]).getInventory().addItem(new ItemStack(Material.valueOf(w[2].toUpperCase())));
					break;
				case "status":
					out.println(player(w[1]).status());
					break;
				default:
					if (w[0].startsWith("/")) {
						dispatch(console, line.trim().substring(1));
					} else if (w.length > 1 && w[1].startsWith("/")) {
						dispatch(player(w[0]), line.trim().substring(w[0].length()).trim().substring(1));
					} else {
						throw new IllegalArgumentException("unknown line");
					}
			}
		} catch (RuntimeException e) {
			out.println("Cannot do that: " + e.getMessage() + ". " + LINES);
		}
		return true;
	}

	private void join(String name, boolean op) {
		if (online.containsKey(name.toLowerCase())) {
			throw new IllegalArgumentException(name + " is online already");
		}
		// New players start at 0, 64, 0 in world, not at the world's spawn point as on a Bukkit
		// server.
		StandInPlayer player = new StandInPlayer(this, name, op, new Location(world("world"), 0, 64, 0));
		callEvent(new PlayerLoginEvent(player));
		online.put(name.toLowerCase(), player);
		PlayerJoinEvent join = new PlayerJoinEvent(player, name + " joined the game");
		callEvent(join);
		if (join.getJoinMessage() != null) {
			broadcastMessage(join.getJoinMessage());
		}
	}

	private StandInPlayer player(String name) {
		StandInPlayer player = online.get(name.toLowerCase());
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private World world(String name) {
		return worlds.computeIfAbsent(name, StandInWorld::new);
	}

	/** An executor that throws gives the sender an internal-error line, and the trace goes to the log. */
	private void dispatch(CommandSender sender, String text) {
		String[] parts = text.split("\\s+");
		PluginCommand command = getPluginCommand(parts[0]);
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return;
		}
		try {
			command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
		} catch (RuntimeException e) {
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			logger.log(Level.SEVERE, "Unhandled exception executing command '" + text + "'", e);
		}
	}

	private void callEvent(Object event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (InvocationTargetException e) {
					logger.log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName(), e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// Handlers run in the order registered, with no EventPriority ordering, and only public
		// methods are found, while Bukkit also registers a listener's non-public declared
		// handlers.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Object[] {listener, method});
			}
		}
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	/** Reaches every player online and the console. */
	@Override
	public int broadcastMessage(String message) {
		online.values().forEach(p -> p.sendMessage(message));
		console.sendMessage(message);
		return online.size();
	}

	@Override
	public StandInPlayer getPlayer(String name) {
		// This is an exact, case-insensitive name match only; Bukkit's getPlayer also falls back
		// to an online player whose name starts with the given text.
		return online.get(name.toLowerCase());
	}

	@Override
	public Collection<StandInPlayer> getOnlinePlayers() {
		// The live map view is handed out and can be changed through it, unlike Bukkit's
		// collection, which is unmodifiable.
		return online.values();
	}

	@Override
	public World getWorld(String name) {
		return worlds.get(name);
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	private static class StandInWorld implements World {

		private final String name;
		private long time;
		private boolean storm;
		private boolean thundering;

		StandInWorld(String name) {
			this.name = name;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public long getTime() {
			return time;
		}

		@Override
		public void setTime(long time) {
			// The stored time never advances, unlike a Bukkit world, whose time moves on with each
			// tick; getTime gives back exactly what was last set.
			this.time = time;
		}

		@Override
		public boolean hasStorm() {
			return storm;
		}

		@Override
		public void setStorm(boolean storm) {
			this.storm = storm;
		}

		@Override
		public boolean isThundering() {
			return thundering;
		}

		@Override
		public void setThundering(boolean thundering) {
			this.thundering = thundering;
		}
	}
}
