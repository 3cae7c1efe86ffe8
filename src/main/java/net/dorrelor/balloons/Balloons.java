/*
 * Entry point of the plugin. On enable it writes a default config.yml built in code if none
 * exists, copies the bundled language.yml if it is missing, registers the BlockBreak listener, and
 * registers the "balloons" command (alias "ba") at runtime through registerCommand. It then
 * creates and starts a Rotator. Reload later cancels this plugin's pending tasks and starts a new
 * Rotator of its own, so the one started here is not the only one over the server's lifetime.
 */
package net.dorrelor.balloons;

import com.cryptomorin.xseries.XMaterial;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.dorrelor.balloons.Listeners.BlockBreak;
import net.dorrelor.balloons.Managers.CommandHandler;
import net.dorrelor.balloons.Managers.TabCompletor;
import net.dorrelor.balloons.Utils.Rotator;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandMap;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class Balloons extends JavaPlugin {

	static Balloons pl;

	/**
	 * Builds the command by reflection because PluginCommand's (String, Plugin) constructor is not
	 * public. It then inserts the command into the server's CommandMap, which is read from the
	 * private "commandMap" field. If the constructor cannot be found or invoked, plc stays null, a
	 * message is printed and nothing is registered.
	 */
	public void registerCommand(String cmd, List<String> aliases, CommandExecutor executor,
			TabCompletor tab) {
		PluginCommand plc = null;

		Class<?> cl = PluginCommand.class;
		Constructor<?> cons = null;
		try {
			cons = cl.getDeclaredConstructor(String.class, Plugin.class);
			cons.setAccessible(true);
		} catch (NoSuchMethodException | SecurityException e1) {
			e1.printStackTrace();
		}
		try {
			plc = (PluginCommand) cons.newInstance(cmd, this);
		} catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
		if (plc == null) {
			System.out.println("Problem when initialize commands!");
			return;
		}
		plc.setAliases(aliases);
		try {
			// getDeclaredField looks only at the runtime server class itself, not its
			// superclasses, so the field must be declared on that exact class.
			final Field bukkitCommandMap = Bukkit.getServer().getClass().getDeclaredField("commandMap");
			bukkitCommandMap.setAccessible(true);
			CommandMap commandMap = (CommandMap) bukkitCommandMap.get(Bukkit.getServer());
			// The first argument is Bukkit's fallback prefix, so the command is also reachable as
			// "balloons:balloons".
			commandMap.register(cmd, plc);
			// Records the map on the command itself, as Bukkit expects for a registered command.
			plc.register(commandMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		plc.setTabCompleter(tab);
		plc.setExecutor(executor);
	}

	@Override
	public void onEnable() {
		// Plugin startup logic
		// writes a default config file if it does not exist yet

		if (!(new File(getDataFolder(), "config.yml").exists())) {
			// Goes through XMaterial so that each of the sixteen wool colours resolves to a
			// Material on the running server version.
			List<Material> dfMaterials = new ArrayList<>();
			dfMaterials.add(XMaterial.BLACK_WOOL.parseMaterial());
			dfMaterials.add(XMaterial.BLUE_WOOL.parseMaterial());
			dfMaterials.add(XMaterial.BROWN_WOOL.parseMaterial());
			dfMaterials.add(XMaterial.CYAN_WOOL.parseMaterial());
			dfMaterials.add(XMaterial.GRAY_WOOL.parseMaterial());
			dfMaterials.add(XMaterial.GREEN_WOOL.parseMaterial());
			dfMaterials.add(XMaterial.LIGHT_BLUE_WOOL.parseMaterial());
			dfMaterials.add(XMaterial.LIGHT_GRAY_WOOL.parseMaterial());
			dfMaterials.add(XMaterial.LIME_WOOL.parseMaterial());
			dfMaterials.add(XMaterial.MAGENTA_WOOL.parseMaterial());
			dfMaterials.add(XMaterial.ORANGE_WOOL.parseMaterial());
			dfMaterials.add(XMaterial.PINK_WOOL.parseMaterial());
			dfMaterials.add(XMaterial.PURPLE_WOOL.parseMaterial());
			dfMaterials.add(XMaterial.RED_WOOL.parseMaterial());
			dfMaterials.add(XMaterial.WHITE_WOOL.parseMaterial());
			dfMaterials.add(XMaterial.YELLOW_WOOL.parseMaterial());
			YamlConfiguration config = new YamlConfiguration();
			List<String> dfm = new ArrayList<>();
			for (Material ma : dfMaterials) {
				// Each entry is stored as the enum name, for example "BLACK_WOOL". Addblock and
				// Removeblock read these names back through XMaterial.valueOf, so they must match
				// XMaterial constant names.
				dfm.add(String.valueOf(ma));
			}
			List<String> headMaterials = new ArrayList<>();
			headMaterials.add("ExampleSkin1");
			headMaterials.add("ExampleSkin2");
			config.set("Material-Type", "BLOCK");
			// setComments writes the given line as a YAML comment above the key in the saved file.
			config.setComments("Material-Type", Collections.singletonList("You can use BLOCK or HEAD"));
			config.set("Balloon-Materials", dfm);
			config.set("Head-Materials", headMaterials);
			config.set("Balloons-Per-Cluster", 8);
			config.set("Balloon-Speed", 1.0);
			// The offsets are saved as pairs: Y from 0.5 to 1.5, X and Z from -1.5 to 1.5.
			config.set("Max-Y-Offset", 1.5);
			config.set("Min-Y-Offset", 0.5);
			config.set("Max-X-Offset", 1.5);
			config.set("Min-X-Offset", -1.5);
			config.set("Max-Z-Offset", 1.5);
			config.set("Min-Z-Offset", -1.5);
			config.set("Players-Can-Shake-Balloons", true);
			config.set("Materials-Keeps-Changing", true);
			config.setComments("Materials-Keeps-Changing", Collections.singletonList("Note: Only use this if you are "
					+ "using Blocks rather than Heads"));
			config.set("Materials-Change-Speed", 30);
			try {
				config.save(new File(getDataFolder(), "config.yml"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (!(new File(getDataFolder(), "language.yml").exists())) {
			// Passing false means an existing language.yml is never overwritten by the copy inside
			// the jar.
			saveResource("language.yml", false);
		}

		this.getServer().getPluginManager().registerEvents(new BlockBreak(this), this);
		registerCommand("balloons", Collections.singletonList("ba"), new CommandHandler(this),
				new TabCompletor(this));
		getLogger().info("Balloons is enabled!");

		Rotator rotator = new Rotator(this);
		rotator.start();
	}

	@Override
	public void onDisable() {
		// Plugin shutdown logic
		System.out.println("[Balloons] Disabled");
	}
}
