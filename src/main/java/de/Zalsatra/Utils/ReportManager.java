/*
 * Stores each player name's flag for receiving report alerts in plugins/Reports/settings.yml,
 * which is loaded once when the class initializes. Every change is written to disk straight away.
 */
package de.Zalsatra.Utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ReportManager {

   static public File file = new File("plugins/Reports","settings.yml");
   static public FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

    public static synchronized void setReportState(String player, boolean state ){
        cfg.set(player, state);
        save();
    }


    public static synchronized boolean getReportState(String player) {
       // getBoolean yields false for a name that was never set, so staff start out logged out.
       return cfg.getBoolean(player);

    }
    private static void save() {
        try {
            cfg.save(file);
        } catch (IOException e) {
            // A failed save only prints the stack trace; the value in memory stays changed.
            e.printStackTrace();
        }
    }
   }
