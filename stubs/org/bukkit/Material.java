// Stand-in of the server API: the materials the plugin names, directly or through XMaterial.
package org.bukkit;

/**
 * Holds far fewer constants than the library enum, so other names fail here but not there.
 */
public enum Material {
    AIR, STICK, BONE, COAL, DIAMOND, REDSTONE, GOLD_INGOT, IRON_INGOT, BEACON, NOTE_BLOCK, BARRIER, PLAYER_HEAD,
    BLACK_STAINED_GLASS_PANE,
    ACACIA_FENCE, BIRCH_FENCE, DARK_OAK_FENCE, JUNGLE_FENCE, OAK_FENCE, SPRUCE_FENCE,
    BLACK_WOOL, BLUE_WOOL, BROWN_WOOL, CYAN_WOOL, GRAY_WOOL, GREEN_WOOL, LIGHT_BLUE_WOOL, LIGHT_GRAY_WOOL, LIME_WOOL,
    MAGENTA_WOOL, ORANGE_WOOL, PINK_WOOL, PURPLE_WOOL, RED_WOOL, WHITE_WOOL, YELLOW_WOOL,
    YELLOW_TERRACOTTA, ORANGE_TERRACOTTA, LIME_TERRACOTTA, GREEN_TERRACOTTA, LIGHT_BLUE_TERRACOTTA, BLUE_TERRACOTTA;

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
