/*
 * Checks what the enable step wired up when TestServer first loaded: the report executor, Join
 * then Chat as listeners, the five report reasons and both word lists.
 */
package de.Zalsatra;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import de.Zalsatra.Commands.Reportcommand;
import de.Zalsatra.Utils.Var;
import de.Zalsatra.events.Chat;
import de.Zalsatra.events.Join;

import org.junit.jupiter.api.Test;

class MainTest {

    @Test
    void onEnableSetsTheCommandListenersAndListsGoing() {
        assertInstanceOf(Reportcommand.class, TestServer.executor);
        assertInstanceOf(Join.class, TestServer.listeners.get(0));
        assertInstanceOf(Chat.class, TestServer.listeners.get(1));
        assertEquals(Arrays.asList("Hacking", "Beleidigung", "Verhalten", "Spam", "Trolling"), Var.Reportgründe);
        assertTrue(Chat.verbotendewörter.contains("hure"));
        assertTrue(Chat.verdächtigewörter.contains("Opfer"));
    }
}
