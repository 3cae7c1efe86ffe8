/*
 * Turns & colour codes into the § codes used in Minecraft text.
 */
package net.dorrelor.balloons.Utils;

public class ColourFormat {
    public static String format(String text){
        return text.replaceAll("&", "§");
    }
}
