/*
 * Validates TLS certificate chains in two steps. It first tries an internal trust manager built
 * from the truststore file plus certificates that SSLUtils holds as temporarily trusted, then the
 * inherited default trust manager. When a server chain fails both, it records the chain in
 * SSLUtils under the address from IPAddressTracker, rebuilds the internal manager through reload
 * and checks once more. Client chains get the two-step check but are never recorded and never
 * cause a reload.
 */
package zaltevo.dmv.certificate;

import zaltevo.dmv.util.DmvUtilities;
import zaltevo.v1153api1.jrpc.IPAddressTracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;

public class ReloadableTrustManager extends ChainedTrustManager {
    public ReloadableTrustManager(File trustStore, char[] trustStorePassword) throws GeneralSecurityException, IOException {
        super(trustStore, trustStorePassword);
        // reload installs the internal manager from the file given to the superclass, so a missing
        // or unreadable truststore fails construction with IOException or
        // GeneralSecurityException.
        this.reload();
    }

    public void checkServerTrusted(X509Certificate[] someCertificates, String theAuthType) throws CertificateException {
        try {
            this.getInternalTrustManager().checkServerTrusted(someCertificates, theAuthType);
        } catch (CertificateException internalException) {
            try {
                // Reached only when the internal manager rejects the chain; if this check passes,
                // the method returns without touching SSLUtils.
                this.m_DefaultTrustManager.checkServerTrusted(someCertificates, theAuthType);
            } catch (CertificateException defaultException) {
                // Record the rejected chain for the current address and check again against the reloaded store.
                String ipAddress = IPAddressTracker.getInstance().getIPAddress();
                // addCertificate ignores a null address. Otherwise it replaces any earlier entry
                // for that address with one whose trusted flag is false, and reload adds only
                // flagged entries, so this chain itself is not added by the reload below.
                SSLUtils.getInstance().addCertificate(ipAddress, someCertificates);

                try {
                    this.reload();
                    // The retry passes only if the rebuilt store accepts the chain. If it rejects
                    // it, its CertificateException propagates unwrapped; reload failures are
                    // wrapped instead.
                    this.getInternalTrustManager().checkServerTrusted(someCertificates, theAuthType);
                } catch (GeneralSecurityException | IOException reloadException) {
                    throw new CertificateException(reloadException);
                }
            }
        }

    }

    /**
     * Synchronized so that concurrent failed handshakes rebuild one at a time; each call swaps in
     * a whole new internal manager.
     */
    public synchronized void reload() throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());

        try (InputStream in = new FileInputStream(this.getTrustStoreFile())) {
            keyStore.load(in, this.getTrustStorePassword());
        }

        // Certificates the user accepted for this session (SSLUtils) are added on top of the persisted truststore.
        Set<Certificate> tempCertificates = SSLUtils.getInstance().getTempCertificates();
        Iterator<Certificate> iterator = tempCertificates.iterator();

        while(iterator.hasNext()) {
            Certificate certificate = iterator.next();
            // A random UUID alias per certificate keeps temporary entries from overwriting one
            // another or any alias loaded from the file.
            keyStore.setCertificateEntry(UUID.randomUUID().toString(), certificate);
        }

        TrustManagerFactory trustManagerFactory = DmvUtilities.getTrustManagerFactory();
        trustManagerFactory.init(keyStore);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

        // The first X509ExtendedTrustManager wins; if the factory yields none, the previous
        // internal manager stays in place.
        for(int i = 0; i < trustManagers.length; ++i) {
            if (trustManagers[i] instanceof X509ExtendedTrustManager) {
                this.setInternalTrustManager((X509ExtendedTrustManager)trustManagers[i]);
                break;
            }
        }

    }

    public void checkClientTrusted(X509Certificate[] x509Certificates, String s, Socket socket) throws CertificateException {
        try {
            this.getInternalTrustManager().checkClientTrusted(x509Certificates, s, socket);
        } catch (CertificateException internalException) {
            // Client chains are never recorded or retried, so the default manager's exception
            // reaches the caller.
            this.m_DefaultTrustManager.checkClientTrusted(x509Certificates, s, socket);
        }

    }

    public void checkServerTrusted(X509Certificate[] x509Certificates, String s, Socket socket) throws CertificateException {
        try {
            this.getInternalTrustManager().checkServerTrusted(x509Certificates, s, socket);
        } catch (CertificateException internalException) {
            try {
                this.m_DefaultTrustManager.checkServerTrusted(x509Certificates, s, socket);
            } catch (CertificateException defaultException) {
                String ipAddress = IPAddressTracker.getInstance().getIPAddress();
                SSLUtils.getInstance().addCertificate(ipAddress, x509Certificates);

                try {
                    this.reload();
                    // The retry uses the two-argument check, so the socket is not passed to the
                    // rebuilt manager.
                    this.getInternalTrustManager().checkServerTrusted(x509Certificates, s);
                } catch (GeneralSecurityException | IOException reloadException) {
                    throw new CertificateException(reloadException);
                }
            }
        }

    }

    public void checkClientTrusted(X509Certificate[] x509Certificates, String s, SSLEngine sslEngine) throws CertificateException {
        try {
            this.getInternalTrustManager().checkClientTrusted(x509Certificates, s, sslEngine);
        } catch (CertificateException internalException) {
            this.m_DefaultTrustManager.checkClientTrusted(x509Certificates, s, sslEngine);
        }

    }

    public void checkServerTrusted(X509Certificate[] x509Certificates, String s, SSLEngine sslEngine) throws CertificateException {
        try {
            this.getInternalTrustManager().checkServerTrusted(x509Certificates, s, sslEngine);
        } catch (CertificateException internalException) {
            try {
                this.m_DefaultTrustManager.checkServerTrusted(x509Certificates, s, sslEngine);
            } catch (CertificateException defaultException) {
                String ipAddress = IPAddressTracker.getInstance().getIPAddress();
                SSLUtils.getInstance().addCertificate(ipAddress, x509Certificates);

                try {
                    this.reload();
                    // As in the socket variant, the retry calls the two-argument check without the
                    // engine.
                    this.getInternalTrustManager().checkServerTrusted(x509Certificates, s);
                } catch (GeneralSecurityException | IOException reloadException) {
                    throw new CertificateException(reloadException);
                }
            }
        }

    }
}
