package zaltevo.dmv;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;

/** The Configure Alerts dialog's Validate buttons: the test alert reaches its destination. */
class AlertValidationTest
{
    /** SNMP Validate: the test trap (no error code, no component) reaches the trap destination's port 162. */
    @Test
    void theTestTrapReachesTheTrapDestination() throws Exception
    {
        DatagramSocket destination = new DatagramSocket(null);
        try {
            destination.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 162));
        } catch (SocketException e) {
            assumeTrue(false, "port 162 cannot be had here: " + e);
        }
        try {
            destination.setSoTimeout(10000);
            Hashtable<String, String> contents = new Hashtable<>();
            contents.put("CommunityKey", "public");
            contents.put("NodeNameKey", "StandInArray");
            contents.put("DateTimeKey", "Thu Dec 10 12:00:00 UTC 2026");
            contents.put("MessageKey", "This is a test alert.");
            new SNMPTestNotifyThread("127.0.0.1", contents, null, null).performOp();

            DatagramPacket trap = new DatagramPacket(new byte[1500], 1500);
            destination.receive(trap);
            String text = new String(trap.getData(), 0, trap.getLength(), StandardCharsets.ISO_8859_1);
            assertTrue(text.contains("public") && text.contains("StandInArray") && text.contains("This is a test alert."), text);
        } finally {
            destination.close();
        }
    }
}
