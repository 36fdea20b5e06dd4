/*
 * Screens each chat message in three passes. Suspicious words only alert logged-in staff, banned
 * words cancel the message and alert them, and messages with more than 40 percent capitals are
 * cancelled as spam. Recipients of the word alerts need the Report.notify permission and a true
 * ReportManager login flag. The caps alert goes to every report.notify holder. Main fills the two
 * word lists, which are shared static fields.
 */
package de.Zalsatra.events;

import de.Zalsatra.Utils.ReportManager;
import de.Zalsatra.Utils.Var;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat implements Listener {

    //Listen für festgelegte verbotene und verdächtige Wörter
    public static ArrayList<String> verbotendewörter = new ArrayList<>();
    public static ArrayList<String> verdächtigewörter = new ArrayList<>();


    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        //p = player
        Player p = e.getPlayer();
        //Zählvariable
        int D;
        int Anzahl =0;
        //Variable der Text den der Spieler schreibt
        String msg = e.getMessage();
        //for schleife Suche Array der Verdächtigen Wörter
        for (D = 0; D < verdächtigewörter.size(); D++) {
            //wenn Wort in Text dann ...
            if (msg.toLowerCase().contains(verdächtigewörter.get(D).toLowerCase())) {

                e.setCancelled(false);
                //all is a Normal player
                for (Player all: Bukkit.getOnlinePlayers()){
                    //if Player haspermission and if Reportstate is activated send Message
                    if (all.hasPermission("Report.notify")&& ReportManager.getReportState(all.getName())) {

                        // Each matching suspicious word sends its own alert, so a message
                        // containing two of them notifies staff twice.
                        all.sendMessage(Var.Report + "§eDer Spieler §4" + p.getName() + " §e schrieb ein verdächtiges Wort!");
                        //Gesendete Nachricht:
                        all.sendMessage("§cNachricht:");
                        //Nachricht
                        all.sendMessage("§7" + msg);
                    }
                }
            }
        }
        for (int i =0; i < verbotendewörter.size(); i++){
            // The lowercased message is split on runs of characters that are neither letters nor
            // digits. Du Arsch! gives [du, arsch] and matches arsch, while arschloch matches only
            // its own entry.
            if(Arrays.asList(msg.toLowerCase().split("[^\\p{L}\\p{N}]+")).contains(verbotendewörter.get(i).toLowerCase())){
                // Cancelling keeps the message out of chat. The loop still checks the remaining
                // words, so each banned word found sends another round of alerts.
                e.setCancelled(true);
                p.sendMessage(Var.error + "§cDu darfst das nicht schreiben!");
                //Schreibe Everbody die Has permission und Ingame ist
                for(Player all : Bukkit.getOnlinePlayers()){
                    if(all.hasPermission("Report.notify")&& ReportManager.getReportState(all.getName())) {
                        all.sendMessage(Var.Report + "§cDer Spieler §4" + p.getName() + " §c schrieb ein verbotenes Wort!");
                        //Gesendete Nachricht:
                        all.sendMessage("§cNachricht:");
                        //Nachricht
                        all.sendMessage("§7" + msg);
                        Anzahl= Anzahl +1;
                    }
                }

            }
        }


        // Trimmed so surrounding spaces neither count toward the length nor lower the caps ratio.
        String m = e.getMessage().trim();

        // the message is too short
        if (m.length() <= 4) {
            // Messages of four characters or fewer after trimming skip the caps check, so short
            // replies like OK pass.
            return;
        }

        // Held as a float so the ratio below is not truncated by integer division.
        float upperCaseLetters = 0;
        for (int i = 0; i < m.length(); i++) {
            if (Character.isUpperCase(m.charAt(i))
                    && Character.isLetter(m.charAt(i))) {
                upperCaseLetters = upperCaseLetters + 1;
            }
        }

        // Uppercase letters divided by all characters, spaces included: HALLO du gives 5/8 = 0.625
        // and is blocked, while Hallo Welt gives 2/10 = 0.2 and passes.
        if ((upperCaseLetters / m.length()) > 0.4f) {

            e.setCancelled(true);
            e.getPlayer().sendMessage(Var.error  +  "§cBitte deaktivere deine Caps / Feststelltaste");
            for (Player all : Bukkit.getOnlinePlayers()) {
                // Unlike the word alerts, this alert ignores the login flag and goes to any
                // report.notify holder.
                if (all.hasPermission("report.notify")) {
                    all.sendMessage(Var.Report + "§cDer Spieler §4" + p.getName() + "§c wurde vom System für Spam gemeldet");
                    all.sendMessage(Var.Report + "§cNachricht:");
                    all.sendMessage(m);
                }
            }
        }
    }
}
