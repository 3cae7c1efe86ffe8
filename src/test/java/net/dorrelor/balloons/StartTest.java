/*
 * Checks a first start on an empty plugins folder and a restart over the same folder: default
 * config.yml and language.yml are written, the rotator's two tasks are scheduled, edits made on
 * disk survive the restart, and "balloons", "ba" and "balloons:balloons" all reach the command. It
 * uses PluginTest's server for the first run, then shuts it down and builds a second server on the
 * same folder.
 */
package net.dorrelor.balloons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class StartTest extends PluginTest {

  @Test
  void firstStartWritesDefaultsOnceAndRegistersTheCommand() throws Exception {
    YamlConfiguration config = config();
    assertEquals(List.of("BLACK_WOOL", "BLUE_WOOL", "BROWN_WOOL", "CYAN_WOOL", "GRAY_WOOL",
        "GREEN_WOOL", "LIGHT_BLUE_WOOL", "LIGHT_GRAY_WOOL", "LIME_WOOL", "MAGENTA_WOOL",
        "ORANGE_WOOL", "PINK_WOOL", "PURPLE_WOOL", "RED_WOOL", "WHITE_WOOL", "YELLOW_WOOL"),
        config.getStringList("Balloon-Materials"));
    assertEquals(List.of("ExampleSkin1", "ExampleSkin2"), config.getStringList("Head-Materials"));
    assertEquals(8, config.getInt("Balloons-Per-Cluster"));
    assertEquals(1.0, config.getDouble("Balloon-Speed"));
    assertEquals(-1.5, config.getDouble("Min-Z-Offset"));
    assertEquals(0.5, config.getDouble("Min-Y-Offset"));
    assertTrue(config.getBoolean("Players-Can-Shake-Balloons"));
    assertEquals(30, config.getInt("Materials-Change-Speed"));
    // The raw file is read so the check also covers the comment line, which the YAML loader drops.
    assertTrue(Files.readString(new File(folder, "config.yml").toPath())
        .contains("# You can use BLOCK or HEAD\nMaterial-Type: BLOCK\n"));
    assertEquals("&e&lBalloon Wand", YamlConfiguration
        .loadConfiguration(new File(folder, "language.yml")).getString("wandName"));
    // the Rotator's two tasks
    assertEquals(2, server.getScheduler().getPendingTasks().size());

    // Both files are edited between runs; after the restart the edits must still be there, so the
    // defaults do not overwrite files that already exist.
    setConfig("Balloons-Per-Cluster", 3);
    Files.writeString(new File(folder, "language.yml").toPath(), "wandName: Edited\n");
    server.shutdown();
    server = new Server(plugins);
    server.loadPlugin();
    player = server.join();
    assertEquals(3, config().getInt("Balloons-Per-Cluster"));
    assertEquals("Edited", lang("wandName"));

    List<String> hint = List.of("§a§l[Balloons] §3To get started, run §e/balloons help §3to see a "
        + "list of all available commands.\n§ePermissions: balloons.admin");
    // The hint here is compared as literal text, not through lang.
    assertEquals(hint, type("balloons"));
    assertEquals(hint, type("ba"));
    assertEquals(hint, type("balloons:balloons"));
  }
}
