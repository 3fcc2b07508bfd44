package zaltevo.dmv.certificate;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import org.junit.jupiter.api.Test;

import com.netapp.eseries.ssl.SSLContextFactory;

import zaltevo.dmv.SSLContextProviderImpl;
import zaltevo.v1153api1.jrpc.IPAddressTracker;

/**
 * The EMW's TLS trust as MainScreen registers it, against a controller with a self-signed certificate that no
 * truststore holds: refused and listed as untrusted until the user accepts it.
 */
class ControllerCertificateTrustTest
{
    @Test
    void aCertificateNobodyTrustsIsRefusedUntilTheUserAcceptsIt() throws Exception
    {
        // Read once by the classes that load it; kept if another test class set it first.
        if (System.getProperty("zaltevo.datadir") == null) {
            System.setProperty("zaltevo.datadir", Files.createTempDirectory("emw-data").toString());
        }
        File controllerDirectory = Files.createTempDirectory("controller").toFile();
        KeytoolWrapper keytool = new KeytoolWrapper();
        keytool.setWorkDir(controllerDirectory);
        keytool.genKeyPair("controller-a", keytool.getNewSANMap());
        KeyStore keys = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(new File(controllerDirectory, keytool.getKeyFile()))) {
            keys.load(in, keytool.getStorePassword().toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, keytool.getStorePassword().toCharArray());
        SSLContext controllerContext = SSLContext.getInstance("TLS");
        controllerContext.init(keyManagers.getKeyManagers(), null, null);

        try (SSLServerSocket controller = (SSLServerSocket) controllerContext.getServerSocketFactory()
                .createServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
            Thread answer = new Thread(() -> {
                while (!controller.isClosed()) {
                    try (SSLSocket connection = (SSLSocket) controller.accept()) {
                        connection.startHandshake();
                    } catch (Exception e) {
                        // a refused handshake, or the controller closed
                    }
                }
            });
            answer.setDaemon(true);
            answer.start();

            SSLContextFactory.registerProvider(new SSLContextProviderImpl());
            // HTTPChannel names the controller's address before each request
            IPAddressTracker.getInstance().setIPAddress("127.0.0.1");
            assertThrows(SSLHandshakeException.class, () -> handshake(controller.getLocalPort()));
            assertTrue(SSLUtils.getInstance().getUntrustedCertificates().containsKey("127.0.0.1"),
                       "the Certificate Management dialog lists the refused certificate");

            // accepted for this session, as the certificate acceptance dialog does
            SSLUtils.getInstance().setTrusted("127.0.0.1", "controller-a", false);
            handshake(controller.getLocalPort());
        }
    }

    private static void handshake(int port) throws Exception
    {
        try (SSLSocket socket = (SSLSocket) SSLContextFactory.getSSLContext("TLS").getSocketFactory()
                .createSocket("127.0.0.1", port)) {
            socket.startHandshake();
        }
    }
}
