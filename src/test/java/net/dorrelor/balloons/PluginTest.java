/*
 * Base for every test class: before each test it builds a fresh server on a JUnit temporary
 * plugins folder, loads the plugin, joins the player and notes the plugin's data folder. The
 * helpers reach the plugin only as a player and through its files. Type dispatches a command and
 * drains what the player received. Config and setConfig read and rewrite config.yml on every call,
 * and lang gives a language.yml entry passed through ColourFormat, the form the player receives.
 */
package net.dorrelor.balloons;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.dorrelor.balloons.Utils.ColourFormat;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the plugin as the console does: the stand-in server loads it through plugin.yml, and one
 * op player joins at 0 64 0.
 */
abstract class PluginTest {

  /**
   * JUnit gives each test a new empty folder, so every test starts with no config.yml or
   * language.yml.
   */
  @TempDir
  File plugins;
  Server server;
  World world;
  Player player;
  File folder;

  @BeforeEach
  void start() throws Exception {
    server = new Server(plugins);
    server.loadPlugin();
    world = server.getWorlds().get(0);
    player = server.join();
    // config.yml and language.yml are read from and written to this folder.
    folder = new File(plugins, "Balloons");
  }

  /** The player types a command; gives what the player was sent. */
  List<String> type(String commandLine) {
    server.dispatchCommand(player, commandLine);
    return sent();
  }

  List<String> sent() {
    // Copies before clearing, so the returned list is not emptied by the next command.
    List<String> sent = new ArrayList<>(player.getReceived());
    player.getReceived().clear();
    return sent;
  }

  YamlConfiguration config() {
    return YamlConfiguration.loadConfiguration(new File(folder, "config.yml"));
  }

  void setConfig(String key, Object value) throws IOException {
    YamlConfiguration config = config();
    config.set(key, value);
    config.save(new File(folder, "config.yml"));
  }

  String lang(String key) {
    return ColourFormat.format(
        YamlConfiguration.loadConfiguration(new File(folder, "language.yml")).getString(key));
  }

  Villager villager(String name, double x, double y, double z) {
    return world.spawn(new Location(world, x, y, z), Villager.class, v -> v.setCustomName(name));
  }
}
