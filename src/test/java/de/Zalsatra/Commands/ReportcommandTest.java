/*
 * Drives the report command executor that the plug-in's real enable step registered, using mocked
 * players, and checks the chat lines from TestServer.said, the stored staff state and the title
 * packet. Report states and the stored file outlive each test, so every test sets the states it
 * relies on.
 */
package de.Zalsatra.Commands;

import static de.Zalsatra.TestServer.join;
import static de.Zalsatra.TestServer.said;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import de.Zalsatra.TestServer;
import de.Zalsatra.Utils.ReportManager;
import de.Zalsatra.Utils.Var;

import io.netty.buffer.Unpooled;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketDataSerializer;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

class ReportcommandTest {

    /**
     * Expected reply for a wrong argument count: none, one or three arguments.
     */
    private static final String usage = Var.error + "Benutze §o§4/report [Spieler] [Grund]";

    /**
     * Only the online list is reset here; report states and the file carry over between tests.
     */
    @BeforeEach
    void noOneOnline() {
        TestServer.online.clear();
    }

    /**
     * Calls the executor as the server would for /report; the tests expect true on success and
     * false on every rejected call.
     */
    private static boolean report(CommandSender sender, String... args) {
        return TestServer.executor.onCommand(sender, TestServer.command, "report", args);
    }

    /**
     * Reloads the file ReportManager writes to, so a value here shows the state reached disk, and
     * null means the name was never written.
     */
    private static Object stored(String name) {
        return YamlConfiguration.loadConfiguration(ReportManager.file).get(name);
    }

    @Test
    void staffLogInAndOutAndOthersCannot() {
        CraftPlayer mod = join("mod", true);
        CraftPlayer other = join("other", true);
        CraftPlayer player = join("player", false);

        // Each change is checked in ReportManager and on disk, and is announced to the other staff
        // member.
        assertTrue(report(mod, "login"));
        assertTrue(ReportManager.getReportState("mod"));
        assertEquals(true, stored("mod"));
        assertTrue(report(mod, "logout"));
        assertFalse(ReportManager.getReportState("mod"));
        assertEquals(false, stored("mod"));

        assertEquals(asList(Var.Report + "§7Du hast dich §eerfollgreich §7eingeloggt",
                Var.Report + "§7Du hast dich §eerfollgreich §7ausgeloggt"), said(mod));
        assertEquals(asList(Var.Report + "§cDer Spieler §7mod §chat sich in das Reportsystem eingeloggt!",
                Var.Report + "§cDer Spieler §7mod §chat sich in das Reportsystem ausgeloggt!"), said(other));

        // Without report.notify, both subcommands fail with the permission error and write nothing
        // to the file.
        assertFalse(report(player, "login"));
        assertFalse(report(player, "logout"));
        assertEquals(asList(Var.error + "Keine Rechte!", Var.error + "Keine Rechte!"), said(player));
        assertNull(stored("player"));
    }

    @Test
    void reportAlertsLoggedInStaff() {
        CraftPlayer reporter = join("reporter", false);
        join("target", false);
        CraftPlayer on = join("on", true);
        CraftPlayer off = join("off", true);
        // Both hold the permission, so only the report state decides who gets the alert.
        ReportManager.setReportState("on", true);
        ReportManager.setReportState("off", false);

        assertTrue(report(reporter, "target", "Spam"));
        assertEquals(singletonList(Var.Report + "§cDu hast §4target §eerfollgreich §cfür den Grund §6Spam §creportet"), said(reporter));
        assertEquals("Spam", Var.Reports.get(reporter));

        assertEquals(singletonList(Var.Report + "§cDer Spieler §ctarget §cwurde von §7reporter §cfür §6Spam §creportet!"), said(on));
        // Exactly one packet must reach the staff connection. It is serialized and read back in
        // write order: the action, then fade-in, stay and fade-out of 1, 20 and 1 ticks. Only
        // after that check does sendTitle carry the text.
        ArgumentCaptor<Packet> times = ArgumentCaptor.forClass(Packet.class);
        verify(on.getHandle().playerConnection).sendPacket(times.capture());
        PacketDataSerializer data = new PacketDataSerializer(Unpooled.buffer());
        assertDoesNotThrow(() -> times.getValue().b(data));
        assertEquals(PacketPlayOutTitle.EnumTitleAction.TIMES, data.a(PacketPlayOutTitle.EnumTitleAction.class));
        assertEquals(asList(1, 20, 1), asList(data.readInt(), data.readInt(), data.readInt()));
        verify(on).sendTitle("§6target", "§cwurde reportet!");
        verify(on).playSound(any(), eq(Sound.CLICK), eq(1f), eq(1f));
        assertTrue(said(off).isEmpty());
    }

    @Test
    void errorsAnswerWithTheirMessageAndTheUsage() {
        CraftPlayer reporter = join("reporter", false);
        join("target", false);

        // The calls are, in order: no arguments, an offline target, an unknown reason, a missing
        // reason and an extra argument. Only the offline target and the unknown reason get their
        // own message.
        assertFalse(report(reporter));
        assertFalse(report(reporter, "nobody", "Spam"));
        assertFalse(report(reporter, "target", "Langeweile"));
        assertFalse(report(reporter, "target"));
        assertFalse(report(reporter, "target", "Spam", "nochmal"));
        assertEquals(asList(usage, Var.error + "Dieser Spieler ist nicht online!",
                Var.error + "Bitte gebe einen der folgenden Gründe an [Hacking, Beleidigung, Verhalten, Spam, Trolling]",
                usage, usage), said(reporter));

        // A non-player sender is refused even with valid arguments.
        ConsoleCommandSender console = mock(ConsoleCommandSender.class);
        assertFalse(report(console, "target", "Spam"));
        verify(console).sendMessage(Var.error + "Du musst ein §4Spieler §csein um diesen Command ausführen zu können!");
    }
}
