/*
 * Sets the plugin up when it is enabled. It registers Reportcommand as the executor for report and
 * registers the Join and Chat listeners. It also fills the shared lists the other classes read:
 * Reportgründe supplies the reasons Reportcommand accepts, and the two word lists drive Chat's
 * filtering.
 */
package de.Zalsatra;

import de.Zalsatra.Commands.Reportcommand;
import de.Zalsatra.Utils.Var;
import de.Zalsatra.events.Chat;
import de.Zalsatra.events.Join;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        //Report helfer für Commands
        getCommand("report").setExecutor(new Reportcommand());

        //events
        Bukkit.getPluginManager().registerEvents(new Join(), this);
        Bukkit.getPluginManager().registerEvents(new Chat(), this);

        //gründe für Report
        Var.Reportgründe.add("Hacking");
        Var.Reportgründe.add("Beleidigung");
        Var.Reportgründe.add("Verhalten");
        Var.Reportgründe.add("Spam");
        Var.Reportgründe.add("Trolling");

        //verboten Wörter
        Chat.verbotendewörter.add("hure");
        Chat.verbotendewörter.add("bastard");
        Chat.verbotendewörter.add("mistgeburt");
        Chat.verbotendewörter.add("missgeburt");
        Chat.verbotendewörter.add("ficker");
        Chat.verbotendewörter.add("arschloch");
        Chat.verbotendewörter.add("schlampe");
        Chat.verbotendewörter.add("nutte");
        Chat.verbotendewörter.add("fick");
        // Chat compares banned words against whole words of the lowercased message, so ez blocks
        // the message ez gg but not jetzt.
        Chat.verbotendewörter.add("ez");
        Chat.verbotendewörter.add("arsch");
        Chat.verbotendewörter.add("wichser");
        Chat.verbotendewörter.add("hur");
        Chat.verbotendewörter.add("huhr");
        Chat.verbotendewörter.add("fettsack");
        Chat.verbotendewörter.add("fettsäcke");
        // Entries are lowercased before comparison, so the capitalized Hundesohn still matches.
        Chat.verbotendewörter.add("Hundesohn");
        Chat.verbotendewörter.add("Hundesöhne");
        //verdächtige Wörter
        Chat.verdächtigewörter.add("dum");
        // Suspicious words are matched as substrings, so dum also flags dumm. arsch is in both
        // lists, so it triggers a suspicious-word alert and also blocks the message.
        Chat.verdächtigewörter.add("Opfer");
        Chat.verdächtigewörter.add("Hund");
        Chat.verdächtigewörter.add("arsch");


    }

}
