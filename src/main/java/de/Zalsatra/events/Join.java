/*
 * When a player with report.notify joins and their saved login flag is true, they are told they
 * now get report alerts. Every online report.notify holder is then told the same about them.
 */
package de.Zalsatra.events;

import de.Zalsatra.Utils.ReportManager;
import de.Zalsatra.Utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join implements Listener {

    @EventHandler
     public void OnJoin (PlayerJoinEvent e){
        Player player = e.getPlayer();

        if(player.hasPermission("report.notify")) {
            // Nothing is sent for staff who logged out or never logged in, because the flag then
            // reads false.
            if(ReportManager.getReportState(player.getName())){
                player.sendMessage(Var.Report+ "Du §4bekommst §cnun §4Reportmeldungen");

                for (Player all : Bukkit.getOnlinePlayers()) {
                    if (all.hasPermission("report.notify")) {
                        all.sendMessage(Var.Report + "§cDer Spieler §4" + player.getName() + " §cerhält nun §4Reportmeldungen");
                    }
                }
            }
         }

    }
}
