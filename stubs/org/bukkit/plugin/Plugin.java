// Stand-in of the server API: what a plugin is to the server (the owner of its listeners and tasks).
package org.bukkit.plugin;

public abstract class Plugin {
}
