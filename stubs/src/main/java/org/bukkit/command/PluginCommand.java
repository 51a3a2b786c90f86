// Stand-in for the Bukkit API (not served by any reachable registry): only the members rEssentials calls.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {

	private final Plugin owner;
	private CommandExecutor executor;

	public PluginCommand(String name, Plugin owner) {
		super(name);
		this.owner = owner;
	}

	/** Runs the executor; when it returns false, the sender gets the usage text with <command> as the label. */
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (executor == null) {
			throw new IllegalStateException("No executor for /" + getName() + " in " + owner.getName());
		}
		boolean done = executor.onCommand(sender, this, label, args);
		if (!done && !getUsage().isEmpty()) {
			for (String line : getUsage().replace("<command>", label).split("\n")) {
				sender.sendMessage(line);
			}
		}
		return done;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
