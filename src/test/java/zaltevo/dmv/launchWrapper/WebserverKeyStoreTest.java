package zaltevo.dmv.launchWrapper;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import zaltevo.dmv.certificate.KeytoolWrapper;
import zaltevo.dmv.internal.SADeviceNode;

/**
 * The certificate dialogs' key store after the EMW has started its web server (MainScreen does once the device
 * tree is up): Configure CSR signs a request from the web server's key pair in the working directory.
 */
class WebserverKeyStoreTest
{
    @Test
    void theWebServerStartMakesTheKeyStoreTheCertificateRequestComesFrom() throws Exception
    {
        // Read once by the classes that load it; kept if another test class set it first.
        if (System.getProperty("zaltevo.datadir") == null) {
            System.setProperty("zaltevo.datadir", Files.createTempDirectory("emw-data").toString());
        }
        System.setProperty("emw.webserver.port", "0");
        LaunchWrapperHelper webserver = LaunchWrapperHelper.getLaunchWrapperInstance();
        webserver.startWebserver(null, new SADeviceNode[0]);
        try {
            assertTrue(webserver.getWebserverStarted());
            KeytoolWrapper keytool = new KeytoolWrapper();
            keytool.setWorkDir(KeytoolWrapper.WORKING_DIRECTORY);
            File request = new File(KeytoolWrapper.WORKING_DIRECTORY, "emw.csr");
            keytool.exportCertRequest("jetty", "emw.localdomain", keytool.getNewSANMap(), request.getPath());
            assertTrue(Files.readString(request.toPath()).contains("BEGIN NEW CERTIFICATE REQUEST"));
        } finally {
            webserver.stopWebserver();
        }
    }
}
