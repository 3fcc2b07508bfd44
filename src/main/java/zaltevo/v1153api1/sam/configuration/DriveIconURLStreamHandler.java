/*
 * Provides the handler for the "drive-icon" URL protocol: register adds one shared instance to
 * CustomURLStreamHandlerFactory, and each URL opened under that protocol gets a new
 * DriveIconURLConnection.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.shared.CustomURLStreamHandlerFactory;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class DriveIconURLStreamHandler extends URLStreamHandler
{
	public static final String URL_PROTOCOL = "drive-icon";
	
	private static DriveIconURLStreamHandler m_Instance = null;
	
	
	public static void register()
	{
		// Later calls to register find the instance already set, so the protocol is added only
		// once.
		if (m_Instance == null)
		{
			m_Instance = new DriveIconURLStreamHandler();
			
			CustomURLStreamHandlerFactory.addProtocol(URL_PROTOCOL, m_Instance);
		}
	}
	
	
	private DriveIconURLStreamHandler()
	{
	}
	
	
	protected URLConnection openConnection(URL a_URL) throws IOException
	{
		return new DriveIconURLConnection(a_URL);
	}
}
