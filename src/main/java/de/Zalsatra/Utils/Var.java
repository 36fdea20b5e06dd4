package de.Zalsatra.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Shared chat prefixes and report state, all static, so every command and listener sees the same
 * lists for the whole server run.
 */
public class Var {

    //Prefix für Reportmeldungen
    public static String Report = "§8[§c§lReportsystem§8] ";
    //Prefix für Fehlermeldungen
    public static String error = Report + "§c";

    //gründe für Report, werden in der Main gefüllt
    public static ArrayList<String> Reportgründe = new ArrayList<>();
    //Reporter und sein Grund
    public static HashMap<Player, String> Reports = new HashMap<>();

    /**
     * fadeIn, stay and fadeOut are in ticks; the report alert passes 1, 20 and 1.
     */
    public static void sendTitle(Player p, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        // Bukkit 1.8.8 sends title and subtitle with the default timing, so the timing goes first
        // in the server's own packet.
        ((CraftPlayer) p).getHandle().playerConnection.sendPacket(new PacketPlayOutTitle(fadeIn, stay, fadeOut));
        p.sendTitle(title, subtitle);
    }
}
