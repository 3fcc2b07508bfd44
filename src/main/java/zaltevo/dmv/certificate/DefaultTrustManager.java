package zaltevo.dmv.certificate;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;

/**
 * Manages system or default truststore.
 */

public class DefaultTrustManager extends X509ExtendedTrustManager
{
    protected static final TraceComponent TRACE_COMPONENT = Trace.getComponent(132);
    private static AtomicBoolean m_LoggedDefaultTrustStore = new AtomicBoolean();
    protected X509ExtendedTrustManager m_DefaultTrustManager;


    /**
     * Constructs a <code>DefaultTrustManager</code>.
     *
     * @throws GeneralSecurityException if the default truststore could not be processed
     */
    public DefaultTrustManager() throws GeneralSecurityException
    {
        m_DefaultTrustManager = getX509ExtendedTrustManager();
    }

    /**
     * Retrieves the list of certificate issuers trusted by this {@link TrustManager}.
     *
     * @return the list of certificate issuers trusted by this {@link TrustManager}
     */
    @Override
    public X509Certificate[] getAcceptedIssuers()
    {
        return m_DefaultTrustManager.getAcceptedIssuers();
    }

    /**
     * Validates the provided certificate chain against the default or system truststore.
     *
     * @param chain the peer certificate chain to be validated
     * @param authType the key exchange algorithm used by the server (e.g. "RSA", "DHE_DSS"); this may be null
     *        or an empty string for certain SSL cipher suites (e.g., "TLS_DH_anon_WITH_AES_128_CBC_SHA")
     * @throws CertificateException if the peer certificate chain is not trusted; i.e., the client should not
     *         establish a chain with the server
     */
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        m_DefaultTrustManager.checkServerTrusted(chain, authType);
    }

    /**
     * Validates the provided certificate chain against the default or system truststore for the given
     * connection.
     *
     * @param chain the peer certificate chain to be validated
     * @param authType the key exchange algorithm used by the server (e.g. "RSA", "DHE_DSS"); this may be null
     *        or an empty string for certain SSL cipher suites (e.g., "TLS_DH_anon_WITH_AES_128_CBC_SHA")
     * @param socket the connection being used
     * @throws CertificateException if the peer certificate chain is not trusted; i.e., the client should not
     *         establish a chain with the server
     */
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket)
        throws CertificateException
    {
        m_DefaultTrustManager.checkServerTrusted(chain, authType, socket);
    }

    /**
     * Validates the provided certificate chain against the default or system truststore for the given
     * engine.
     *
     * @param chain the peer certificate chain to be validated
     * @param authType the key exchange algorithm used by the server (e.g. "RSA", "DHE_DSS"); this may be null
     *        or an empty string for certain SSL cipher suites (e.g., "TLS_DH_anon_WITH_AES_128_CBC_SHA")
     * @param sslEngine the connection being used
     * @throws CertificateException if the peer certificate chain is not trusted; i.e., the client should not
     *         establish a chain with the server
     */
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine sslEngine)
        throws CertificateException
    {
        m_DefaultTrustManager.checkServerTrusted(chain, authType, sslEngine);
    }

    /**
     * Validates the provided client certificate chain against the default or system truststore.
     *
     * @param chain the peer certificate chain to be validated
     * @param authType the key exchange algorithm used by the client (e.g. RSA)
     * @throws CertificateException if the client certificate chain is not trusted; i.e., the server should not
     *         establish a chain with the client
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        m_DefaultTrustManager.checkClientTrusted(chain, authType);
    }

    /**
     * Validates the provided client certificate chain against the default or system truststore for the given
     * connection.
     *
     * @param chain the peer certificate chain to be validated
     * @param authType the key exchange algorithm used by the client (RSA)
     * @param socket the connection being used; may be null to avoid performing connection-sensitive checks on
     *        the client certificate
     * @throws CertificateException if the client certificate chain is not trusted; i.e., the server should not
     *         establish a chain with the client
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket)
        throws CertificateException
    {
        m_DefaultTrustManager.checkClientTrusted(chain, authType, socket);
    }

    /**
     * Validates the provided client certificate chain against the default or system truststore for the given
     * engine.
     *
     * @param chain the peer certificate chain to be validated
     * @param authType the key exchange algorithm used by the client (RSA)
     * @param sslEngine the connection being used; may be null to avoid performing connection-sensitive checks
     *        on the client certificate
     * @throws CertificateException if the client certificate chain is not trusted; i.e, the server should not
     *         establish a chain with the client
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine sslEngine)
        throws CertificateException
    {
        m_DefaultTrustManager.checkClientTrusted(chain, authType, sslEngine);
    }


    // Finds the default x509 extended trust manager to use for trust validation.
    private X509ExtendedTrustManager getX509ExtendedTrustManager() throws NoSuchAlgorithmException,
        KeyStoreException
    {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);

        TrustManager[] trustManagers = tmf.getTrustManagers();
        for (TrustManager trustManager: trustManagers)
        {
            if (trustManager instanceof X509ExtendedTrustManager)
            {
                int numCertificates = ((X509ExtendedTrustManager) trustManager).getAcceptedIssuers().length;
                if (m_LoggedDefaultTrustStore.compareAndSet(false, true))
                {
                    TRACE_COMPONENT.println(Level.INFO, "Default truststore has {0} certificates", numCertificates);
                }

                if (numCertificates == 0)
                {
                    return new TrustNoOneTrustManager();
                }
                else
                {
                    return (X509ExtendedTrustManager) trustManager;
                }
            }
        }

        if (m_LoggedDefaultTrustStore.compareAndSet(false, true))
        {
            TRACE_COMPONENT.println(Level.INFO, "Unable to find default truststore");
        }

        return new TrustNoOneTrustManager();
    }


    // Used as TrustManager for an empty truststore; it will deny all certificates.
    private class TrustNoOneTrustManager extends X509ExtendedTrustManager
    {
        /**
         * @throws CertificateException always
         */
        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String type, Socket socket)
            throws CertificateException
        {
            throw new CertificateException("Default truststore is empty");
        }

        /**
         * @throws CertificateException always
         */
        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String type, SSLEngine sslEngine)
            throws CertificateException
        {
            throw new CertificateException("Default truststore is empty");
        }

        /**
         * @throws CertificateException always
         */
        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String type)
            throws CertificateException
        {
            throw new CertificateException("Default truststore is empty");
        }

        /**
         * @throws CertificateException always
         */
        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String type, Socket socket)
            throws CertificateException
        {
            throw new CertificateException("Default truststore is empty");
        }

        /**
         * @throws CertificateException always
         */
        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String type, SSLEngine sslEngine)
            throws CertificateException
        {
            throw new CertificateException("Default truststore is empty");
        }

        /**
         * @throws CertificateException always
         */
        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String type) 
            throws CertificateException
        {
            throw new CertificateException("Default truststore is empty");
        }

        /**
         * @return an empty X509Certificate array
         */
        @Override
        public X509Certificate[] getAcceptedIssuers()
        {
            return new X509Certificate[] {};
        }
    }
}
