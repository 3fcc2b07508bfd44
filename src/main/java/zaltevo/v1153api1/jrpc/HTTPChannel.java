package zaltevo.v1153api1.jrpc;

import com.netapp.eseries.ssl.SSLContextFactory;
import com.netapp.eseries.ssl.SSLUtilities;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.security.GeneralSecurityException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.client.CookieStore;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ssl.NoopHostnameVerifier;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicHeader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides low-level HTTP communication for the RPCClient class.
 * A HTTPChannel object is used to send messages to a controller and
 * receive the replies.
 */
public class HTTPChannel  {
	private static final String USER_ID = "\"userId\"";
	private static final String PASSWORD = "\"password\"";
	private static final String REST_ENDPOINT_LOGIN = "/zaltevo/utils/login";
	final static String HTTP_NETAPP_CLIENT_TYPE_KEY = "netapp-client-type";
	private int m_TimeOut = 40000;
	private InetAddress m_Server;
	private CloseableHttpClient m_HttpClient;	
	private CookieStore m_CookieStore;
	private static Map<String, CookieStore> m_CookieMap = new HashMap<String, CookieStore>();

	/**
	 * Constructor, create the communication channel
	 * @param server The server to make the connection to
	 * @param cookieStore The CookieStore used to retrieve and hold Cookies
	 * @throws GeneralSecurityException 
 	 */
	public HTTPChannel(InetAddress server, CookieStore cookieStore, String headerClientType) throws GeneralSecurityException {
		logger.info ("Creating HTTPChannel for controller IP = {}", server.getHostAddress());
		SSLContext sslContext = 
			SSLContextFactory.getSSLContext("TLS");
		m_Server = server;
		String[] supportedProtocols = SSLUtilities.getSupportedProtocols();
		SSLConnectionSocketFactory sslsf = new SSLConnectionSocketFactory(sslContext, supportedProtocols, 
				null, NoopHostnameVerifier.INSTANCE);

		CookieStore contextExists = m_CookieMap.get(server.getHostAddress());
		if (contextExists != null) {
			m_CookieStore = contextExists;
		} else {
			m_CookieStore = cookieStore;
			m_CookieMap.put(server.getHostAddress(), m_CookieStore);
		}	

		HttpClientBuilder builder = HttpClients
				.custom()
				.setSSLSocketFactory(sslsf)
				.setConnectionManagerShared(true)
				.setDefaultCookieStore(m_CookieStore);
		if (headerClientType != null && headerClientType.length()>0) {
			logger.debug("Setting http header {}={}", HTTP_NETAPP_CLIENT_TYPE_KEY, headerClientType);
			List<Header> headers = new ArrayList<Header>();
			headers.add(new BasicHeader(HTTP_NETAPP_CLIENT_TYPE_KEY, headerClientType));
			builder.setDefaultHeaders(headers);
		}
		m_HttpClient = builder.build();
	}
	
	/**
	 *  Receive a message.  
	 *  Reads length-prefixed fragments from the response body until
	 *  the EOR marker is seen.  The individual fragments received are
	 *  stitched together to form the entire message.
	 * @return the message received
	 * @throws RPCError
	 * @throws IOException if we fail to receive the complete message
	 */
	public XDRMessageIOV receiveMsg(CloseableHttpResponse response) throws RPCError, IOException {
		XDRMessageIOV msg = new XDRMessageIOV();
		// Recreate the record as it was sent.
		byte[] header = new byte[4];
		InputStream inputStream = response.getEntity().getContent();
		for (boolean done=false; !done; ) {
			readFully(header, 0, header.length, inputStream);
			int lengthCode = ((header[0]&0xFF)<<24) | ((header[1]&0xFF)<<16) |
				((header[2]&0xFF)<<8) | ((header[3]&0xFF)<<0);
			done = (lengthCode & 0x80000000) != 0;
			// Read the fragment in chunks, so memory is only taken for the bytes that arrive
			for (int amt = lengthCode & 0x7FFFFFFF; amt > 0; amt -= TCPChannel.READ_CHUNK_SIZE) {
				byte[] buf = new byte[Math.min(amt, TCPChannel.READ_CHUNK_SIZE)];
				readFully(buf, 0, buf.length, inputStream);
				msg.addFullBuffer(buf);
			}
		}
		return msg;
	}
		
	/**
	 * Send a message
	 * @param callMsg The XDRMessageIOV message to send
	 * @throws RPCError if there is an issue sending the message
	 */
	public CloseableHttpResponse sendMsg(XDRMessageIOV callMsg) throws IOException, RPCError {
		CloseableHttpResponse response;
		//Store the IPAddress the msg is being sent to for the current thread
		IPAddressTracker.getInstance().setIPAddress(m_Server.getHostAddress());

		String url = RPCClient.buildHttpsUrl(m_Server, "/zaltevo/internal/symrpc");
		HttpPost httpPost = new HttpPost(url);
		HttpEntity entity = new XDRMessageEntity(callMsg);
		httpPost.setEntity(entity);
        RequestConfig params = RequestConfig.custom()
                .setConnectTimeout(m_TimeOut)
                .setSocketTimeout(m_TimeOut)
                .build();
        httpPost.setConfig(params);
		response = m_HttpClient.execute(httpPost);
		int statusCode = response.getStatusLine().getStatusCode();
		if (statusCode != HttpStatus.SC_OK) {
			logger.info("Invalid status code in sendMsg for controller IP = {}, status code = {}",
					m_Server.getHostAddress(), statusCode);
			response.close();
			switch(statusCode) {
				case HttpStatus.SC_BAD_REQUEST:
				case HttpStatus.SC_UNSUPPORTED_MEDIA_TYPE:
				case HttpStatus.SC_INTERNAL_SERVER_ERROR:
				case HttpStatus.SC_BAD_GATEWAY:
					throw new RPCError("SYSTEM_ERROR");
				case HttpStatus.SC_UNAUTHORIZED:
					throw new RPCError("AUTH_REQUIRED");
				case HttpStatus.SC_FORBIDDEN:
					throw new RPCError("INVALID_RBAC_PERMS");
				case HttpStatus.SC_METHOD_NOT_ALLOWED:
					throw new RPCError("PROC_UNAVAILABLE");
				case HttpStatus.SC_GATEWAY_TIMEOUT:
					throw new RPCError("TIMEOUT");
				default: throw new RPCError("SYSTEM_ERROR");
			}
		}
        return response;
	}

	/**
	 * doLogin - Using the username and password attempt to log into the controller
	 * 
	 * @param userName
	 * @param password
	 * @return true if the login request returned OK
	 */
	public boolean doLogin(String userName, String password) {
		CloseableHttpResponse response;
		logger.info("Attempting login for controller IP = {}, userName = {}",
				m_Server.getHostAddress(), userName);
		String url = RPCClient.buildHttpsUrl(m_Server, REST_ENDPOINT_LOGIN);
		logger.info("URL = {}", url);
		HttpPost httpPost = new HttpPost(url);
        RequestConfig params = RequestConfig.custom()
                .setConnectTimeout(m_TimeOut)
                .setSocketTimeout(m_TimeOut)
                .build();
        httpPost.setConfig(params);
		try {
			String content = MessageFormat.format(
					"'{'{0}: \"{1}\", {2}: \"{3}\"'}'",
					USER_ID,
					escapeJson(userName),
					PASSWORD,
					escapeJson(password));
			StringEntity entity = new StringEntity(content);
			entity.setContentType("application/json");
	        httpPost.setEntity(entity);	
			response = m_HttpClient.execute(httpPost);
			response.close();
		} catch (IOException e) {
			logger.error("Exception caught attempting login for controller IP = " + m_Server.getHostAddress(), e);
			return false;
		}
		int statusCode = response.getStatusLine().getStatusCode();
		if (statusCode != HttpStatus.SC_OK) {
			return false;
		}
		return true;
	}

	/** Escape backslashes and double quotes for use inside a JSON string. */
	private static String escapeJson(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}
	
	private static class XDRMessageEntity extends BasicHttpEntity {
		private static final String APPLICATION_OCTET_STREAM = "application/octet-stream";
		private XDRMessageIOV m_Message;
		public XDRMessageEntity(XDRMessageIOV msg) {
			m_Message = msg;
			setContentType(APPLICATION_OCTET_STREAM);
		}
		 public void writeTo(OutputStream outstream) throws IOException {
			 int totalSize = m_Message.getMessageSize();
			 int amtDone = 0;
			 int nextBuf = 0;
			 byte[] header = new byte[4];
			 while (amtDone < totalSize) {
					byte[] buf = m_Message.getBuffer(nextBuf++);
					int amt = Math.min(buf.length, totalSize-amtDone);
					int lengthCode = amt;
					if (amtDone+amt >= totalSize) {
					    lengthCode |= 0x80000000;
					}
					header[0] = (byte)(lengthCode>>>24);
					header[1] = (byte)(lengthCode>>>16);
					header[2] = (byte)(lengthCode>>>8);
					header[3] = (byte)(lengthCode>>>0);
					outstream.write(header);
					outstream.write(buf, 0, amt);
					amtDone += amt;
			 }
			 outstream.flush();
		 }
	}
	/**
	 * Set timeout in seconds for reads on the socket
	 * @param seconds
	 */
	public void setTimeout(int seconds) {
		m_TimeOut = seconds*1000;
	}
	
	/**
	 * Close the channel
	 */
	public void close() {
		try {
			m_HttpClient.close();
		} catch (IOException e) {
			logger.info("Exception caught in close", e);
		}
	}
	
	public InetAddress getServer() {
		return m_Server;
	}

	/**
	 * Read the exact number of bytes from the input stream 
	 * @param buf Where to place the bytes 
	 * @param off Offset into buf.
	 * @param amt Amount to read
	 * @throws RPCError TIMEOUT If fail to read requested amount
	 * @throws IOException if we fail to receive the number of bytes requested
	 */
	private void readFully(byte[] buf, int off, int amt, InputStream inStream)
	    throws RPCError, IOException {
		int done = 0;
		int n = 0;
		while (done < amt) {
		    try {
				    n = inStream.read(buf, off+done, amt-done);
				} catch (InterruptedIOException ex) {
					logger.error("Exception caught in readFully, offset = " + off + ", amt = " + amt, ex);
					throw new RPCError("TIMEOUT");
			} 	    
		    if (n <= 0) {
		    	logger.error("Failure in readFully n = {}, throwing RPCError.CONNECTION_LOST", n);		    	
		    	throw new RPCError("CONNECTION_LOST");
		    }
		    done += n;
		}
	}
	
	private static final Logger logger = LoggerFactory.getLogger(HTTPChannel.class);
}
