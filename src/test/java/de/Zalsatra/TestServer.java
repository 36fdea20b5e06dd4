/*
 * Enables the real plug-in once on a mocked server in a static initializer and exposes the
 * executor and listeners it registered, shared by every test class. join puts a mocked player on
 * the online list that the server's lookups read, and said returns what a player was sent.
 */
package de.Zalsatra;

import static org.mockito.Mockito.*;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.mockito.ArgumentCaptor;

/** A mocked server with the plug-in enabled once on it, as the server does it; shared by all tests. */
public class TestServer {

    /**
     * Backs getOnlinePlayers and getPlayer; players stay on it until a test clears it.
     */
    public static final List<Player> online = new ArrayList<>();
    public static final PluginCommand command = mock(PluginCommand.class);
    public static final CommandExecutor executor;
    public static final List<Listener> listeners;

    static {
        Server server = mock(Server.class);
        PluginManager pluginManager = mock(PluginManager.class);
        when(server.getLogger()).thenReturn(Logger.getLogger("TestServer"));
        when(server.getPluginManager()).thenReturn(pluginManager);
        // Both answers read the list at call time; getPlayer matches names exactly and returns
        // null when none match.
        doAnswer(i -> online).when(server).getOnlinePlayers();
        doAnswer(i -> online.stream().filter(p -> p.getName().equals(i.getArgument(0))).findFirst().orElse(null))
                .when(server).getPlayer(anyString());
        Bukkit.setServer(server);

        // A partial mock runs the real onEnable while getCommand hands back the mocked command.
        Main main = mock(Main.class, CALLS_REAL_METHODS);
        doReturn(command).when(main).getCommand("report");
        main.onEnable();

        ArgumentCaptor<CommandExecutor> executorCaptor = ArgumentCaptor.forClass(CommandExecutor.class);
        verify(command).setExecutor(executorCaptor.capture());
        executor = executorCaptor.getValue();
        ArgumentCaptor<Listener> listenerCaptor = ArgumentCaptor.forClass(Listener.class);
        // Exactly two registrations are required, and the capture keeps their order: index 0 is
        // Join, 1 is Chat.
        verify(pluginManager, times(2)).registerEvents(listenerCaptor.capture(), eq(main));
        listeners = listenerCaptor.getAllValues();
    }

    /** An online player; staff hold report.notify, which Bukkit checks case-insensitively. */
    public static CraftPlayer join(String name, boolean staff) {
        CraftPlayer player = mock(CraftPlayer.class);
        when(player.getName()).thenReturn(name);
        when(player.hasPermission(anyString())).thenAnswer(i -> staff && "report.notify".equalsIgnoreCase(i.getArgument(0)));
        EntityPlayer handle = mock(EntityPlayer.class);
        handle.playerConnection = mock(PlayerConnection.class);
        when(player.getHandle()).thenReturn(handle);
        online.add(player);
        return player;
    }

    /** The chat lines that were sent to the player. */
    public static List<String> said(Player player) {
        ArgumentCaptor<String> lines = ArgumentCaptor.forClass(String.class);
        // atLeast(0) never fails, so the result is every line in send order, or an empty list.
        verify(player, atLeast(0)).sendMessage(lines.capture());
        return lines.getAllValues();
    }
}
