// Stand-in of the server API: the potion effects the plugin gives.
package org.bukkit.potion;

public enum PotionEffectType {
    INVISIBILITY
}
