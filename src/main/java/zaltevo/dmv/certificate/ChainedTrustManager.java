package zaltevo.dmv.certificate;

import zaltevo.dmv.util.DmvUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.logging.Level;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;

/**
 * Wraps and manages a TrustManager instance that loads externally specified truststore settings.  Trusted
 * certificates defined within the specified truststore, as well as those defined within the default or
 * system truststore, are considered trusted.
 */

public class ChainedTrustManager extends DefaultTrustManager
{
    private X509ExtendedTrustManager m_InternalTrustManager;
    private File m_TrustStore;
    private char[] m_TrustStorePassword;


    /**
     * Constructs a TrustManager that processes a custom specified truststore as well as the default or system
     * truststore.
     *
     * @param trustStore the file system object to the truststore
     * @param trustStorePassword the truststore password
     * @throws GeneralSecurityException if the system truststore could not be processed or read
     */
    public ChainedTrustManager(File trustStore, char[] trustStorePassword) throws GeneralSecurityException
    {
        m_TrustStore = trustStore;
        m_TrustStorePassword = trustStorePassword;
    }

    /**
     * Retrieves list of trusted certificate issuers.
     *
     * @return list of trusted certificate issuers
     */
    @Override
    public X509Certificate[] getAcceptedIssuers()
    {
        return m_InternalTrustManager.getAcceptedIssuers();
    }

    /**
     * (Re)-loads the truststore specified when creating the object.
     *
     * @throws GeneralSecurityException if the truststore could not be processed or read
     * @throws IOException if the truststore could not be read
     */
    public synchronized void reload() throws GeneralSecurityException, IOException
    {
        KeyStore ts = KeyStore.getInstance(KeyStore.getDefaultType());

        try (InputStream in = new FileInputStream(m_TrustStore))
        {
            ts.load(in, m_TrustStorePassword);
        }

        TrustManagerFactory tmf = DmvUtilities.getTrustManagerFactory();
        tmf.init(ts);

        TrustManager[] tms = tmf.getTrustManagers();
        for (int i = 0; i < tms.length; i++)
        {
            if (tms[i] instanceof X509ExtendedTrustManager)
            {
                m_InternalTrustManager = (X509ExtendedTrustManager) tms[i];
                break;
            }
        }
    }

    /**
     * Validates the provided certificate chain against the custom truststore.  If the certificate is not
     * trusted by the custom truststore, then the default or system truststore is also checked.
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
        try
        {
            m_InternalTrustManager.checkServerTrusted(chain, authType);
        }
        catch (CertificateException e)
        {
            TRACE_COMPONENT.printStackTrace(Level.FINE, e);
            m_DefaultTrustManager.checkServerTrusted(chain, authType);
        }
    }

    /**
     * Validates the provided certificate chain against the custom truststore for the given connection.  If
     * the certificate is not trusted by the custom truststore, then the default or system truststore is also
     * checked.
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
        try
        {
            m_InternalTrustManager.checkServerTrusted(chain, authType, socket);
        }
        catch (CertificateException e)
        {
            TRACE_COMPONENT.printStackTrace(Level.FINE, e);
            m_DefaultTrustManager.checkServerTrusted(chain, authType, socket);
        }
    }

    /**
     * Validates the provided certificate chain against the custom truststore for the given engine.  If the
     * certificate is not trusted by the custom truststore, then the default or system truststore is also
     * checked.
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
        try
        {
            m_InternalTrustManager.checkServerTrusted(chain, authType, sslEngine);
        }
        catch (CertificateException e)
        {
            TRACE_COMPONENT.printStackTrace(Level.FINE, e);
            m_DefaultTrustManager.checkServerTrusted(chain, authType, sslEngine);
        }
    }

    /**
     * Validates the provided client certificate chain against the custom truststore only.
     *
     * @param chain the peer certificate chain to be validated
     * @param authType the key exchange algorithm used by the client (e.g. RSA)
     * @throws CertificateException if the client certificate chain is not trusted; i.e., the server should not
     *         establish a chain with the client
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        m_InternalTrustManager.checkClientTrusted(chain, authType);
    }

    /**
     * Validates the provided client certificate chain against the custom truststore for the given connection.
     * If the certificate is not trusted by the custom truststore, then the default or system truststore is
     * also checked.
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
        try
        {
            m_InternalTrustManager.checkClientTrusted(chain, authType, socket);
        }
        catch (CertificateException e)
        {
            TRACE_COMPONENT.printStackTrace(Level.FINE, e);
            m_DefaultTrustManager.checkClientTrusted(chain, authType, socket);
        }
    }

    /**
     * Validates the provided client certificate chain against the custom truststore for the given engine.  If
     * the certificate is not trusted by the custom truststore, then the default or system truststore is also
     * checked.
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
        try
        {
            m_InternalTrustManager.checkClientTrusted(chain, authType, sslEngine);
        }
        catch (CertificateException e)
        {
            TRACE_COMPONENT.printStackTrace(Level.FINE, e);
            m_DefaultTrustManager.checkClientTrusted(chain, authType, sslEngine);
        }
    }


    protected X509ExtendedTrustManager getInternalTrustManager()
    {
        return m_InternalTrustManager;
    }

    protected void setInternalTrustManager(X509ExtendedTrustManager trustManager)
    {
        m_InternalTrustManager = trustManager;
    }

    protected File getTrustStoreFile()
    {
        return m_TrustStore;
    }

    protected char[] getTrustStorePassword()
    {
        return m_TrustStorePassword;
    }
}
