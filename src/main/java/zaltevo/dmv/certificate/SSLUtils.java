/*
 * Keeps one process-wide record of the truststore file and of server certificate chains that
 * failed validation, keyed by IP address. ReloadableTrustManager reports rejected chains through
 * addCertificate and pulls the leaf certificates of flagged entries through getTempCertificates.
 * setTrusted either flags an entry for the session or imports its leaf into the truststore with
 * KeytoolWrapper and drops the entry. isTrusted(chain) and getTrustedCertificates reread the file,
 * so edits made through keytool are seen. Every method that touches the address map is
 * synchronized on the single instance from getInstance.
 */
package zaltevo.dmv.certificate;

import zaltevo.dmv.util.DmvUtilities;
import zaltevo.shared.SharedConstants;
import zaltevo.trace.Trace;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;

public class SSLUtils {
    private static final String TRUST_STORE_FILE;
    public static final String TRUST_STORE_PASSWORD = "changeit";
    private static final String AUTH_TYPE = "ECDHE_RSA";
    /**
     * Same text that getKeytoolExceptionMessage looks for in keytool exception messages.
     */
    private static final String NOT_X509CERT = "Input not an X.509 certificate";
    private static SSLUtils m_Instance;
    private KeyStore m_TrustStore;
    private String m_TrustStorePassword;
    /**
     * Holds the address last recorded by addCertificate on the current thread, which
     * getCertificate reads back; each thread sees only its own value.
     */
    private ThreadLocal<String> m_ThreadLocal = new ThreadLocal<>();
    private KeytoolWrapper m_Keytool;
    private File m_TrustStoreFile;
    /**
     * Maps an address to its most recent rejected chain; a later rejection from the same address
     * replaces the entry.
     */
    private Map<String, CertificateChainInfo> m_CertificateMap = new HashMap<>();

    private SSLUtils(String trustStore, String trustStorePassword) {
        try {
            this.m_Keytool = new KeytoolWrapper();
            this.m_Keytool.setKeyFile(trustStore);
            this.m_TrustStorePassword = trustStorePassword;
            this.m_TrustStoreFile = new File(trustStore);
            // A missing file is first created through keytool as an empty keystore; createNewFile
            // does nothing if the file then already exists.
            if (!this.m_TrustStoreFile.exists()) {
                File trustStoreDirectory = this.m_TrustStoreFile.getParentFile();
                if (!trustStoreDirectory.exists()) {
                    trustStoreDirectory.mkdirs();
                }

                this.m_Keytool.createEmptyKeyStore();
                this.m_TrustStoreFile.createNewFile();
            }

            this.m_TrustStore = KeyStore.getInstance("JKS");
            this.m_TrustStore.load(new FileInputStream(this.m_TrustStoreFile), trustStorePassword.toCharArray());
        } catch (Exception e) {
            Trace.getComponent(132).printStackTrace(Level.SEVERE, e);

        }

    }

    /**
     * Creates the single instance on the first call; synchronized so that concurrent first calls
     * build only one.
     */
    public static synchronized SSLUtils getInstance() {
        if (m_Instance == null) {
            m_Instance = new SSLUtils(TRUST_STORE_FILE, "changeit");
        }

        return m_Instance;
    }

    public void initKeyManagerFactory(KeyManagerFactory factory) throws GeneralSecurityException {
        // The truststore is used as key material too, opened with the same password.
        factory.init(this.m_TrustStore, this.m_TrustStorePassword.toCharArray());
    }

    public File getTrustStoreFile() {
        return this.m_TrustStoreFile;
    }

    public synchronized void addCertificate(String ipAddress, Certificate[] certChain) {
        if (ipAddress != null) {
            CertificateChainInfo info = new CertificateChainInfo(certChain);
            this.m_CertificateMap.put(ipAddress, info);
            this.m_ThreadLocal.set(ipAddress);
        }

    }

    /**
     * Returns the leaf of the chain last recorded on this thread, or null when this thread
     * recorded none or the entry has since been removed.
     */
    public synchronized Certificate getCertificate() {
        String ipAddress = this.m_ThreadLocal.get();
        CertificateChainInfo info = this.m_CertificateMap.get(ipAddress);
        if (info != null) {
            Certificate[] chain = info.getCertificateChain();
            return chain[0];
        } else {
            return null;
        }
    }

    public synchronized Certificate[] getCertificateChain(String ipAddress) {
        Certificate[] certificatesChain = null;
        CertificateChainInfo info = this.m_CertificateMap.get(ipAddress);
        if (info != null) {
            certificatesChain = info.getCertificateChain();
        }

        return certificatesChain;
    }

    /**
     * An address with no recorded rejection counts as trusted. Otherwise the entry's flag decides,
     * and it stays false until setTrusted marks it for the session.
     */
    public synchronized boolean isTrusted(String ipAddress) {
        CertificateChainInfo info = this.m_CertificateMap.get(ipAddress);
        if (info == null) {
            return true;
        } else if (info.getState()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds fresh managers on each call: one from the JVM default truststore (initialized with a
     * null KeyStore) and one from the truststore file. Any exception, including a failed load or a
     * rejection by both managers, yields false.
     */
    public boolean isTrusted(X509Certificate[] chain) {
        try {
            X509ExtendedTrustManager defaultTrustManager = null;
            TrustManagerFactory defaultFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            KeyStore keyStore = null;
            defaultFactory.init(keyStore);
            for (TrustManager trustManager : defaultFactory.getTrustManagers()) {
                if (trustManager instanceof X509ExtendedTrustManager) {
                    defaultTrustManager = (X509ExtendedTrustManager) trustManager;
                }
            }

            X509ExtendedTrustManager trustManager = null;
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            InputStream in = new FileInputStream(this.m_TrustStoreFile);
            trustStore.load(in, this.m_TrustStorePassword.toCharArray());

            TrustManagerFactory trustFactory = DmvUtilities.getTrustManagerFactory();
            trustFactory.init(trustStore);


            TrustManager[] tms = trustFactory.getTrustManagers();

            // There is no break, so the last X509ExtendedTrustManager is kept, as in the default
            // loop above.
            for (int i = 0; i < tms.length; ++i) {
                if (tms[i] instanceof X509ExtendedTrustManager) {
                    trustManager = (X509ExtendedTrustManager) tms[i];
                }
            }

            // Trusted if either the application truststore or the JVM default truststore accepts the chain.
            try {
                trustManager.checkServerTrusted(chain, AUTH_TYPE);
            } catch (CertificateException ex) {
                defaultTrustManager.checkServerTrusted(chain, AUTH_TYPE);
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Drops entries whose chains now pass isTrusted(chain), for example after their leaf was
     * imported. The cast needs the stored array to be an X509Certificate[], as the arrays recorded
     * by ReloadableTrustManager are.
     */
    public synchronized void checkTrustedCertificates() {
        Iterator<Map.Entry<String, CertificateChainInfo>> iterator = this.m_CertificateMap.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<String, CertificateChainInfo> entry = iterator.next();
            CertificateChainInfo info = entry.getValue();
            X509Certificate[] chain = (X509Certificate[])info.getCertificateChain();
            if (this.isTrusted(chain)) {
                iterator.remove();
            }
        }

    }

    /**
     * Does nothing for an address with no entry. For permanent trust, any certificate under the
     * same alias is deleted before the import, and the entry is removed only after importCert
     * returns, so a keytool exception leaves it in place. Otherwise the entry stays and gets
     * flagged, which makes getTempCertificates return its leaf.
     */
    public synchronized void setTrusted(String ip, String alias, boolean permanent) throws Exception{
        String findIP = ip;


        CertificateChainInfo info = this.m_CertificateMap.get(findIP);
        if (info != null) {

            if (permanent){ //if permanently trusted = true


                if (this.m_Keytool.isAliasFound(alias)) {
                    Trace.getComponent(132).println(Level.INFO, "Removing certificate with alias " + alias + " from the truststore.");
                    this.m_Keytool.deleteCert(alias);

                }
                Trace.getComponent(132).println(Level.INFO, "Adding certificate to trust store for " + ip);

                    Certificate cert = info.getCertificateChain()[0];
                    this.m_Keytool.importCert(alias, (X509Certificate) cert);

                this.m_CertificateMap.remove(ip);



            } else {
                Trace.getComponent(128).println(Level.CONFIG, "Temporarily trusting certificate for " + ip);
                info.setState(true);
            }
        }

    }

    /**
     * Only the leaf of each flagged chain is collected; the set merges equal certificates reported
     * by several addresses.
     */
    public synchronized Set<Certificate> getTempCertificates() {
        Set<Certificate> certSet = new HashSet<>();
        Iterator<Map.Entry<String, CertificateChainInfo>> iterator = this.m_CertificateMap.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<String, CertificateChainInfo> entry = iterator.next();
            Certificate[] chain = entry.getValue().getCertificateChain();
            if (entry.getValue().getState()) {
                certSet.add(chain[0]);
            }
        }

        return certSet;
    }

    public synchronized Map<String, Certificate> getTrustedCertificates() {
        Map<String, Certificate> certMap = new HashMap<>();

        try {
            // Reloads from disk on every call so that certificates imported or deleted through
            // keytool show up. On a load error the returned map holds whatever was collected,
            // possibly nothing.
            this.m_TrustStore.load(new FileInputStream(this.m_TrustStoreFile), this.m_TrustStorePassword.toCharArray());
            Enumeration<String> aliases = this.m_TrustStore.aliases();

            while(aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                Certificate cert = this.m_TrustStore.getCertificate(alias);
                certMap.put(alias, cert);
            }
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
        }

        return certMap;
    }

    /**
     * Keytool failures are logged at WARNING and are not passed to the caller.
     */
    public synchronized void deleteCertificate(String alias) {
        try {
            this.m_Keytool.deleteCert(alias);
        } catch (Exception e) {
            Trace.getComponent(132).printStackTrace(Level.WARNING, e);
        }

    }

    /**
     * Includes every recorded entry, flagged or not, giving one leaf per address.
     */
    public synchronized Map<String, Certificate> getUntrustedCertificates() {
        Map<String, Certificate> certMap = new HashMap<>();
        Iterator<Map.Entry<String, CertificateChainInfo>> iterator = this.m_CertificateMap.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<String, CertificateChainInfo> entry = iterator.next();
            Certificate cert = entry.getValue().getCertificateChain()[0];
            certMap.put(entry.getKey(), cert);
        }

        return certMap;
    }

    public synchronized String getKeytoolExceptionMessage(Exception exception, String ipAddress) {
        String message;
        // The not-X.509 pattern receives only the address; the general pattern receives the
        // address and the exception message as its two arguments.
        if (exception.getMessage().contains("Input not an X.509 certificate")) {
            String pattern = Resource.getString("TRUST_CERTIFICATE_ERROR_NOT_X509");
            message = MessageFormat.format(pattern, ipAddress);
            return message;
        } else {
            message = Resource.getString("TRUST_CERTIFICATE_ERROR_GENERAL");
            return MessageFormat.format(message, ipAddress, exception.getMessage());
        }
    }

    static {
        // Runs at class load, before getInstance can use the path; the store lives at
        // working/truststore under SharedConstants.WS_DIRECTORY.
        TRUST_STORE_FILE = Paths.get(SharedConstants.WS_DIRECTORY, "working/truststore").toString();
    }

    /**
     * Pairs a rejected chain with its session trust flag; the array is held as passed, by
     * reference.
     */
    public static class CertificateChainInfo {
        private boolean m_IsTrusted;
        private Certificate[] m_CertificateChain;

        public CertificateChainInfo(Certificate[] certificateChain) {
            this.m_CertificateChain = certificateChain;
            this.m_IsTrusted = false;
        }

        public Certificate[] getCertificateChain() {
            return this.m_CertificateChain;
        }

        public boolean getState() {
            return this.m_IsTrusted;
        }

        public void setState(boolean trusted) {
            this.m_IsTrusted = trusted;
        }
    }
}
