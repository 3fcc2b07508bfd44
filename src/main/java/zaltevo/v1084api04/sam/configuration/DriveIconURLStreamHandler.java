package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.shared.CustomURLStreamHandlerFactory;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * URL stream handler class for drive icons.
 */
public class DriveIconURLStreamHandler extends URLStreamHandler {

	public static final String URL_PROTOCOL = "drive-icon";

	private static DriveIconURLStreamHandler m_Instance = null;

	/**
	 * Registers the current handler with the factory so we can turn
	 * URLs for images into images
	 */
	static public void register() {
		if (m_Instance == null) {
			m_Instance = new DriveIconURLStreamHandler();

			CustomURLStreamHandlerFactory.addProtocol(URL_PROTOCOL, m_Instance);
		}
	}

	/**
	 * Constructor that does nothing
	 */
	private DriveIconURLStreamHandler() {
	}

	/* (non-Javadoc)
	 * @see java.net.URLStreamHandler#openConnection(java.net.URL)
	 */
	@Override
	protected URLConnection openConnection(URL url) throws IOException {
//		Opening drive icon URLs is not supported; no connection is returned
		return null;
	}

}
