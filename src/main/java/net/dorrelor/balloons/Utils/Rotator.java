/*
 * Starts repeating server tasks for villagers whose custom name is exactly "Balloon Stand" in the
 * first loaded world. One task turns each stand's yaw by the configured speed on every run. If
 * Materials-Keeps-Changing is true, a second task swaps each stand's helmet for a random block or
 * player head from the config lists. config.yml is read once per start() call, and nothing here
 * cancels the tasks, so each call adds new ones.
 */
package net.dorrelor.balloons.Utils;

import com.cryptomorin.xseries.XMaterial;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import net.dorrelor.balloons.Balloons;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class Rotator {
    Balloons pl;
        /**
         * Passed as the period of the rotation task.
         */
        int balloonSpeed;
    public Rotator(Balloons pl){
        this.pl = pl;

    }

    public Rotator start(){
        File file = new File(pl.getDataFolder()+ File.separator + "config.yml");
        YamlConfiguration fc = YamlConfiguration.loadConfiguration(file);
        // Added to the yaw on each run. For example, 5 turns a stand 5 degrees per run, so a full
        // turn takes 72 runs.
        double speed = fc.getDouble("Balloon-Speed");

        //Balloon rotation loop

        Bukkit.getServer().getScheduler().runTaskTimer(pl, new Runnable() {
            @Override
            public void run() {
                //for villager entity named "Balloon Stand" rotate it
                for (Villager villager : Bukkit.getWorlds().get(0).getEntitiesByClass(Villager.class)) {
                    if (Objects.equals(villager.getCustomName(), "Balloon Stand")) {
                        villager.setRotation((float) (villager.getLocation().getYaw() + speed), (villager.getLocation().getPitch()));
                    }
                }
            }


        },1, balloonSpeed);

        // Materials-Change-Speed is the period in ticks, and the first swap comes after a 2-tick
        // delay.
        int period = fc.getInt("Materials-Change-Speed");
        if (fc.getBoolean("Materials-Keeps-Changing")) {
            Bukkit.getServer().getScheduler().runTaskTimer(pl, new Runnable() {
                @Override
                public void run() {
                    // The lists are rebuilt on each run but from the config loaded when start()
                    // ran, so later edits on disk are not seen. Enum valueOf throws for any
                    // Balloon-Materials entry that is not an XMaterial name.
                    List<Material> balloonMaterials = new ArrayList<>();
                    for (String bm : fc.getStringList("Balloon-Materials")){
                        balloonMaterials.add(XMaterial.valueOf(bm).parseMaterial());
                    }
                    List<String> headMaterials = new ArrayList<>();
                    for (String hm : fc.getStringList("Head-Materials")){
                        headMaterials.add(hm);
                    }

                    //for villager entity named "Balloon Stand" swap its helmet for a random block or head
                    for (Villager villager : Bukkit.getWorlds().get(0).getEntitiesByClass(Villager.class)) {
                        if (Objects.equals(villager.getCustomName(), "Balloon Stand")) {
                            EntityEquipment equipment = villager.getEquipment();
                            // Only "block", in any letter case, picks blocks, and any other value
                            // uses heads. A missing Material-Type throws here. An empty chosen
                            // list makes nextInt(0) throw.
                            if (Objects.requireNonNull(fc.getString("Material-Type")).toLowerCase().equals("block")){
                                equipment.setHelmet(new ItemStack(balloonMaterials.get(new Random().nextInt(balloonMaterials.size()))));
                            }else {
                                ItemStack skull = new ItemStack(XMaterial.PLAYER_HEAD.parseMaterial());
                                SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();
                                // Each Head-Materials entry is used as a player name, and that
                                // player becomes the skull's owner.
                                skullMeta.setOwningPlayer(Bukkit.getOfflinePlayer(headMaterials.get(new Random().nextInt(headMaterials.size()))));
                                skull.setItemMeta(skullMeta);
                                equipment.setHelmet(skull);
                            }

                        }
                    }
                }


            }, 2, period);

        }

        // The method returns null, not this instance.
        return null;
    }

}
