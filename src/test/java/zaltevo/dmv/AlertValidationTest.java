/*
 * Checks that the two test messages leave the program and arrive where they are configured to go.
 * One test binds a UDP socket on the loopback port 162, sends the test trap and searches the
 * received datagram for the values it supplied. The other starts the StorageArrayStandIn array and
 * discovers it through a NodeProvider. It then starts a loopback HTTP receiver and lets
 * ASUPDispatchTestClient send a sample bundle there, recording each request it receives.
 */
package zaltevo.dmv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StorageArrayStandIn;
import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SYMbolDeviceFactory;
import zaltevo.dmv.phonehome.ASUPDispatchTestClient;
import zaltevo.dmv.phonehome.ASUPDispatchTransportAttributes;
import zaltevo.dmv.phonehome.ASUPMsgDeliveryType;
import zaltevo.dmv.phonehome.ASUPRuntimeConfigManager;

/**
 * The EMW's test messages: the Configure Alerts dialog's Validate buttons (the test alert) and AutoSupport's
 * Send sample reach their destinations.
 */
class AlertValidationTest
{
    @BeforeAll
    static void dataDirectory() throws Exception
    {
        // Read once by the classes that load it; kept if another test class set it first.
        if (System.getProperty("zaltevo.datadir") == null) {
            System.setProperty("zaltevo.datadir", Files.createTempDirectory("emw-data").toString());
        }
    }

    /** SNMP Validate: the test trap (no error code, no component) reaches the trap destination's port 162. */
    @Test
    void theTestTrapReachesTheTrapDestination() throws Exception
    {
        // Created unbound so that a failed bind can be caught separately and turned into a skipped
        // test.
        DatagramSocket destination = new DatagramSocket(null);
        try {
            destination.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 162));
        } catch (SocketException e) {
            // assumeTrue(false) aborts the test as skipped, not failed, where the port cannot be
            // bound, for example when another process holds it.
            assumeTrue(false, "port 162 cannot be had here: " + e);
        }
        try {
            // Bounds the wait, so a trap that never arrives fails the test instead of hanging it.
            destination.setSoTimeout(10000);
            Hashtable<String, String> contents = new Hashtable<>();
            contents.put("CommunityKey", "public");
            contents.put("NodeNameKey", "StandInArray");
            contents.put("DateTimeKey", "Thu Dec 10 12:00:00 UTC 2026");
            contents.put("MessageKey", "This is a test alert.");
            new SNMPTestNotifyThread("127.0.0.1", contents, null, null).performOp();

            // A datagram longer than 1500 bytes would be cut to this buffer.
            DatagramPacket trap = new DatagramPacket(new byte[1500], 1500);
            destination.receive(trap);
            // ISO-8859-1 maps each byte to one character, so the text fields can be found among
            // the binary fields around them.
            String text = new String(trap.getData(), 0, trap.getLength(), StandardCharsets.ISO_8859_1);
            assertTrue(text.contains("public") && text.contains("StandInArray") && text.contains("This is a test alert."), text);
        } finally {
            destination.close();
        }
    }

    /**
     * AutoSupport's Send sample (what the configuration dialog's ConnectivityTestTask runs): a basic support
     * bundle of the stand-in array, collected and sent over HTTP to the delivery URL, here a loopback receiver.
     */
    @Test
    void theSampleAutoSupportReachesItsDeliveryUrl() throws Exception
    {
        StorageArrayStandIn.start(StorageArrayStandIn.PORT, new File(StorageArrayStandIn.STATE_FILE));
        NodeProvider nodes = new NodeProvider(new DmvDataStore(true));
        nodes.addDeviceFactory(new SYMbolDeviceFactory(nodes));
        nodes.discoverDevices(InetAddress.getByName("127.0.0.1"));

        List<String> received = new CopyOnWriteArrayList<>();
        // Port 0 takes any free port; the chosen port goes into the delivery URL.
        HttpServer receiver = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        receiver.createContext("/put/AsupPut/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            // Records the method, the X-Subject header and the body size, so one string carries
            // everything the assertion checks.
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Subject") + " " + body.length);
            // -1 answers with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        receiver.start();
        try {
            ASUPDispatchTransportAttributes http = new ASUPDispatchTransportAttributes();
            http.setDeliveryType(ASUPMsgDeliveryType.HTTP);
            http.setProxyType(ASUPRuntimeConfigManager.ProxyType.PROXY_TYPE_DIRECT);
            http.setDestinationHttpUrl("http://127.0.0.1:" + receiver.getAddress().getPort() + "/put/AsupPut/");
            ASUPDispatchTestClient sample = new ASUPDispatchTestClient(http, nodes.getSADeviceNodes()[0], nodes);
            assertTrue(sample.dispatchTestASUPBundle(), sample.getTestErrorMessage());
            assertEquals(1, received.size(), received.toString());
            // The size part [1-9]\d{3,} requires a body of at least 1000 bytes, so an empty or
            // token bundle fails.
            assertTrue(received.get(0).matches("(PUT|POST) AutoSupport StandInArray \\(BASIC\\) HTTP TEST [1-9]\\d{3,}"), received.get(0));
        } finally {
            receiver.stop(0);
            nodes.stop();
        }
    }
}
