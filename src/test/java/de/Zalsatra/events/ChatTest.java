/*
 * Feeds chat from a plain player straight into the Chat listener and checks whether each message
 * is cancelled and who is told. Word alerts reach only the staff member whose state is on, while
 * the caps alert reaches both.
 */
package de.Zalsatra.events;

import static de.Zalsatra.TestServer.join;
import static de.Zalsatra.TestServer.said;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;

import de.Zalsatra.TestServer;
import de.Zalsatra.Utils.ReportManager;
import de.Zalsatra.Utils.Var;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ChatTest {

    private CraftPlayer writer;
    private CraftPlayer on;
    private CraftPlayer off;

    /**
     * Fresh mocks each time, so every said list starts empty.
     */
    @BeforeEach
    void online() {
        TestServer.online.clear();
        writer = join("writer", false);
        on = join("on", true);
        off = join("off", true);
        ReportManager.setReportState("on", true);
        ReportManager.setReportState("off", false);
    }

    private boolean blocked(String message) {
        // Built as an asynchronous event with an empty recipient set.
        AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(true, writer, message, new HashSet<>());
        ((Chat) TestServer.listeners.get(1)).onChat(e);
        return e.isCancelled();
    }

    @Test
    void suspiciousWordAlertsLoggedInStaffAndStaysShown() {
        // Lower-case opfer still alerts though the list holds Opfer; the message passes and the
        // writer hears nothing.
        assertFalse(blocked("du bist ein opfer"));
        assertEquals(asList("§8[§c§lReportsystem§8] §eDer Spieler §4writer §e schrieb ein verdächtiges Wort!",
                "§cNachricht:", "§7du bist ein opfer"), said(on));
        assertTrue(said(off).isEmpty());
        assertTrue(said(writer).isEmpty());
    }

    @Test
    void forbiddenWordIsBlocked() {
        // A harmless sentence must pass with no alert.
        assertFalse(blocked("ein neues rezept"));
        assertTrue(said(on).isEmpty());

        assertTrue(blocked("du bastard"));
        assertEquals(singletonList(Var.error + "§cDu darfst das nicht schreiben!"), said(writer));
        assertEquals(asList("§8[§c§lReportsystem§8] §cDer Spieler §4writer §c schrieb ein verbotenes Wort!",
                "§cNachricht:", "§7du bastard"), said(on));
        assertTrue(said(off).isEmpty());
    }

    @Test
    void capsAreBlockedAndAllStaffTold() {
        // HEY! passes while HALLO welt is blocked.
        assertFalse(blocked("HEY!"));
        assertTrue(said(on).isEmpty());

        assertTrue(blocked("HALLO welt"));
        assertEquals(singletonList(Var.error + "§cBitte deaktivere deine Caps / Feststelltaste"), said(writer));
        // This alert ignores report state, and its last line is the raw message without colour.
        List<String> alert = asList(Var.Report + "§cDer Spieler §4writer§c wurde vom System für Spam gemeldet",
                Var.Report + "§cNachricht:", "HALLO welt");
        assertEquals(alert, said(on));
        assertEquals(alert, said(off));
    }
}
