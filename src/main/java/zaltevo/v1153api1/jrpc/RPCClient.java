/*
 * Holds one RPC transport, picked when the object is built, and passes every later call straight
 * to it. If the UseHttpAllowed system property is true, the constructor sends an HTTPS GET to the
 * controller's symrpc endpoint on port 8443. A 200 reply selects the HTTP tunnel client, which
 * gets the same cookie store the probe filled. Any other outcome falls back to TCP or UDP, chosen
 * by the stream flag. After close, m_Client is null, so any further method call throws
 * NullPointerException.
 */
package zaltevo.v1153api1.jrpc;

import com.netapp.eseries.ssl.SSLUtilities;

import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpStatus;
import org.apache.http.client.CookieStore;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ssl.NoopHostnameVerifier;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicHeader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RPCClient
{
    private static final Logger logger = LoggerFactory.getLogger(RPCClient.class);
    static final String REST_ENDPOINT_SYMRPC = "/zaltevo/internal/symrpc";
    static final String CONTENT_TYPE_APPLICATION_JSON = "application/json";
    /**
     * Read through Boolean.getBoolean, so only a system property whose value is "true" (any case)
     * turns on the HTTPS probe.
     */
    static final String SYSTEM_PROPERTY_USE_HTTP = "UseHttpAllowed";
    /**
     * MessageFormat puts the host string in place of {0}; the port is fixed at 8443.
     */
    private static final String HTTPS_HOST_FORMAT = "https://{0}:8443";
    /**
     * 10 seconds as 10000 ms, used for both the connect and socket timeouts of the probe request.
     */
    private static final int HTTP_CHECK_TIMEOUT_MILLIS = (int) TimeUnit.SECONDS.toMillis(10);

    /**
     * Concrete transport chosen by the constructor; all public methods below delegate to it, and
     * close sets it back to null.
     */
    private RPCClientGeneric m_Client = null;
    /**
     * Filled by the probe's reply and handed to the HTTP client, so cookies from the probe carry
     * over; set back to null whenever HTTP is not used.
     */
    private CookieStore m_CookieStore;

    public RPCClient(
        InetAddress  server,
        int program,
        int version,
        int port,
        boolean stream,
        String headerClientType
    ) throws RPCError, IOException {
        // Stays false unless the probe answered 200 and the HTTP client was built; that is what
        // routes to TCP or UDP below.
        boolean isHTTPArray = false;
        if (Boolean.getBoolean(SYSTEM_PROPERTY_USE_HTTP)) {
            try {
                m_CookieStore = new BasicCookieStore();
                isHTTPArray = isHTTPArray(server, headerClientType);
                if (isHTTPArray) {
                    m_Client = new RPCClientHTTP(server, program, version, m_CookieStore, headerClientType);
                    logger.info("Using HTTP SYMbol tunnel for controller {}", server.getHostAddress());
                } else {
                    m_CookieStore = null;
                }
            } catch ( GeneralSecurityException e) {
                logger.error("Exception caught in RPCClient constructor ", e);
                isHTTPArray = false;
                m_CookieStore = null;
            }
        }
        if (!isHTTPArray) {
            // The port argument reaches only these two transports; the HTTP client always uses the
            // 8443 URL.
            if (stream) {
                m_Client = new RPCClientTCP(server, program, version, port);
            } else {
                m_Client = new RPCClientUDP(server, program, version, port);
            }
        }
    }

    public void call(
        int proc,
        XDRType arg,
        XDRType result
    ) throws RPCError, IOException {
        // Same call with no caller-supplied result buffer.
        call(proc, arg,  result, null) ;
    }

    public void call(
            int proc,
            XDRType arg,
            XDRType result,
            XDRMessageIOV xdrResultBuffer
    ) throws RPCError, IOException {
       m_Client.call(proc, arg,  result, xdrResultBuffer);

    }

    /**
     * Closes the transport, then drops it, so this object cannot be reused afterwards.
     */
    public void close() throws IOException {
        m_Client.close();
        m_Client = null;
    }

    public void setTimeout(int seconds) throws IOException {
        m_Client.setTimeout(seconds);
    }

    public InetAddress getLocalAddress() {
        return m_Client.getLocalAddress();
    }

    public void setAuthGenerator(RPCAuthGenerator generator) {
        m_Client.setAuthGenerator(generator);
    }

    public InetAddress getDestinationIP(){
        return m_Client.getDestinationIP();
    }

    public void addRPCClientListener(RPCClientListener listener) {
        m_Client.addRPCClientListener(listener);
    }

    public void removeRPCClientListener(RPCClientListener listener) {
        m_Client.removeRPCClientListener(listener);
    }

    public boolean login(String userName, String password){
        return m_Client.login(userName, password);
    }

    static String buildHttpsUrl(InetAddress hostAddress, String path) {
        String hostString;
        // if passed an IPv6 address, it must be wrapped in brackets
        if (hostAddress instanceof Inet6Address) {
            hostString = "[" + hostAddress.getHostAddress() + "]";
        } else {
            hostString = hostAddress.getHostAddress();
        }
        return MessageFormat.format(HTTPS_HOST_FORMAT, hostString) + path;
    }

    /**
     * Returns true only when the GET answers 200; any other status, an IOException or a failure
     * setting up the TLS context returns false. It writes reply cookies into m_CookieStore, so the
     * constructor must create that store first.
     */
    private boolean isHTTPArray(InetAddress server, String headerClientType) {
        logger.info("Checking isHTTPArray for controller {}", server.getHostAddress());

        // setup SSL connection engine
        SSLConnectionSocketFactory sslsf;
        try {
            TrustManager[] trustManager = new TrustManager[1];
            trustManager[0] = new TrustAllTrustManager();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManager, new SecureRandom());
            // Limits the protocols enabled on the socket factory to the list SSLUtilities returns;
            // the null cipher-suite argument keeps the context defaults.
            String[] supportedProtocols = SSLUtilities.getSupportedProtocols();
            sslsf = new SSLConnectionSocketFactory(sslContext, supportedProtocols, null, NoopHostnameVerifier.INSTANCE);
        } catch ( GeneralSecurityException ex) {
            logger.warn("Exception caught in isHTTPArray", ex);
            return false;
        }

        String url = buildHttpsUrl(server, REST_ENDPOINT_SYMRPC);
        RequestConfig requestConfig = RequestConfig.custom()
                .setConnectTimeout(HTTP_CHECK_TIMEOUT_MILLIS)
                .setSocketTimeout(HTTP_CHECK_TIMEOUT_MILLIS)
                .build();
        // With the connection manager marked shared, closing this client at the end of the try
        // does not shut that manager down.
        try (CloseableHttpClient httpClient = HttpClients.custom()
                .setSSLSocketFactory(sslsf)
                .setConnectionManagerShared(true)
                .setDefaultRequestConfig(requestConfig)
                .setDefaultCookieStore(m_CookieStore)
                .build();
        ) {
            HttpGet request = new HttpGet(url);
            request.setHeader(new BasicHeader("Accept", CONTENT_TYPE_APPLICATION_JSON));
            // The client-type header is added only for a non-null, non-empty value.
            if(headerClientType != null && headerClientType.length() > 0) {
                logger.trace("Setting http header {}={}", "netapp-client-type", headerClientType);
                request.setHeader(new BasicHeader("netapp-client-type", headerClientType));
            }
            // Only the status code is read; the body is ignored, and try-with-resources closes the
            // response.
            try (CloseableHttpResponse response = httpClient.execute(request)) {
                int statusCode = response.getStatusLine().getStatusCode();
                if (statusCode != HttpStatus.SC_OK) {
                    logger.info("Status code on url {} is {}", url, statusCode);
                    return false;
                }
            }
        } catch (IOException e) {
            logger.info("IOException caught in isHTTPArray", e);
            return false;
        }
        // Reached only after a 200 status.
        logger.trace("isHTTPArray is true on host {}", server);
        return true;
    }

    private static class TrustAllTrustManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] certs, String authType) {
            /* deliberately empty */
        }

        @Override
        public void checkServerTrusted(X509Certificate[] certs, String authType) {
            /* deliberately empty */
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

}
