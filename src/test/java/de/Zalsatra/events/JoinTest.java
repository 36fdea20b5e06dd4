/*
 * Fires a join event for each online player through the registered Join listener. Only a staff
 * member whose report state is on gets the personal notice. The broadcast that they now receive
 * reports reaches both staff members, and the plain player hears nothing.
 */
package de.Zalsatra.events;

import static de.Zalsatra.TestServer.join;
import static de.Zalsatra.TestServer.said;
import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.*;

import de.Zalsatra.TestServer;
import de.Zalsatra.Utils.ReportManager;
import de.Zalsatra.Utils.Var;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.junit.jupiter.api.Test;

class JoinTest {

    @Test
    void staffWhoseStateIsOnAreToldWhenTheyJoin() {
        TestServer.online.clear();
        CraftPlayer on = join("on", true);
        CraftPlayer off = join("off", true);
        CraftPlayer player = join("player", false);
        ReportManager.setReportState("on", true);
        ReportManager.setReportState("off", false);

        Join listener = (Join) TestServer.listeners.get(0);
        for (Player joined : TestServer.online) {
            // The listener is called directly with a null join message, so no event dispatch is
            // involved.
            listener.OnJoin(new PlayerJoinEvent(joined, null));
        }

        String broadcast = Var.Report + "§cDer Spieler §4on §cerhält nun §4Reportmeldungen";
        assertEquals(asList(Var.Report + "Du §4bekommst §cnun §4Reportmeldungen", broadcast), said(on));
        assertEquals(asList(broadcast), said(off));
        assertTrue(said(player).isEmpty());
    }
}
