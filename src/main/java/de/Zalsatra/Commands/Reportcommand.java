/*
 * Handles the /report command for players. The first argument is either login or logout, or the
 * name of an online player to report. Login and logout switch whether a staff member with
 * report.notify gets report alerts, and that choice is saved through ReportManager under the
 * player's name. A valid report is stored in Var.Reports and sent to every online player who has
 * the Report.notify permission and is logged in. Senders that are not players are refused.
 */
package de.Zalsatra.Commands;

import de.Zalsatra.Utils.ReportManager;
import de.Zalsatra.Utils.Var;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Reportcommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            // With no arguments the usage hint is shown. Returning false also lets Bukkit print
            // the command's usage text.
            if (args.length == 0) {
                sender.sendMessage(Var.error + "Benutze §o§4/report [Spieler] [Grund]");
                return false;
            }
            // Looked up before the subcommand check. Bukkit.getPlayer returns null when no online
            // player matches, and the report branch tests for that.
            Player Täter = Bukkit.getPlayer(args[0]);
            Player player = (Player) sender;

            // login and logout are checked first, so these words are always treated as subcommands
            // and never as a player name to report.
            if (args[0].equalsIgnoreCase("login")) {
                if (player.hasPermission("report.notify")) {
                    player.sendMessage(Var.Report + "§7Du hast dich §eerfollgreich §7eingeloggt");
                    for (Player all : Bukkit.getOnlinePlayers()) {
                        if (all.hasPermission("report.notify") && all != player) {
                            all.sendMessage(Var.Report + "§cDer Spieler §7" + player.getName() + " §chat sich in das Reportsystem eingeloggt!");
                        }
                    }
                    // Saving true is what makes this player pass the getReportState checks behind
                    // the alerts in this command, in Chat and in Join.
                    ReportManager.setReportState(player.getName(), true);
                    return true;
                } else {
                    player.sendMessage(Var.error + "Keine Rechte!");
                }
            } else if (args[0].equalsIgnoreCase("logout")) {
                if (player.hasPermission("report.notify")) {
                    ReportManager.setReportState(player.getName(), false);
                    player.sendMessage(Var.Report + "§7Du hast dich §eerfollgreich §7ausgeloggt");
                    for (Player all : Bukkit.getOnlinePlayers()) {
                        if (all.hasPermission("report.notify") && all != player) {
                            all.sendMessage(Var.Report + "§cDer Spieler §7" + player.getName() + " §chat sich in das Reportsystem ausgeloggt!");
                        }
                    }
                    return true;
                } else {
                    player.sendMessage(Var.error + "Keine Rechte!");
                }
            } else {
                // Exactly two arguments are required, so the reason is a single word: /report Name
                // Hacking passes, while a missing reason or extra words fall to the usage hint.
                if (args.length == 2) {
                    if (Täter != null) {
                        String reason = args[1];
                        // The reason must equal one of the entries registered in Main.onEnable,
                        // e.g. Hacking.
                        if (Var.Reportgründe.contains(reason)) {
                            player.sendMessage(Var.Report + "§cDu hast §4" + Täter.getName() + " §eerfollgreich §cfür den Grund §6" + reason + " §creportet");
                            // Keyed by the reporting player, not by the reported one.
                            Var.Reports.put(player, reason);
                            for (Player all : Bukkit.getOnlinePlayers()) {
                                // Only recipients who hold the permission and whose saved flag is
                                // true are alerted. A name that was never saved reads as false.
                                if (all.hasPermission("Report.notify") && ReportManager.getReportState(all.getName())) {
                                    all.sendMessage(Var.Report + "§cDer Spieler §c" + Täter.getName() + " §cwurde von §7" + player.getName() + " §cfür §6" + reason + " §creportet!");
                                    Var.sendTitle(all, "§6" + Täter.getName(), "§cwurde reportet!", 1, 20, 1);
                                    all.playSound(all.getLocation(), Sound.CLICK, 1, 1);
                                }
                            }
                            return true;
                        } else {
                            player.sendMessage(Var.error + "Bitte gebe einen der folgenden Gründe an " + Var.Reportgründe);
                        }
                    } else {
                        player.sendMessage(Var.error + "Dieser Spieler ist nicht online!");
                    }
                } else {
                    player.sendMessage(Var.error + "Benutze §o§4/report [Spieler] [Grund]");
                }
            }
        } else {
            sender.sendMessage(Var.error + "Du musst ein §4Spieler §csein um diesen Command ausführen zu können!");
        }

        return false;
    }
}
