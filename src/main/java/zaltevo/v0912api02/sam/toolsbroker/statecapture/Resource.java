package zaltevo.v0912api02.sam.toolsbroker.statecapture;

import zaltevo.v0912api02.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Resource class retrives and returns resources from StateCaptureStrings.properties file.
 */
public class Resource extends SamResource
{

	private static ResourceBundle m_Resource;

	private static final String LOCATION = "toolsbroker/statecapture/StateCaptureStrings"; // default location

	/**
	 * Call SamResource constructor so all related functions will work correctly.
	 */
	protected Resource() {
			
	}

	/**
	 * Gets the ImageIcon object that denotes the image file.
	 * @param The name of the file to be retrieved.
	 * @return ImageIcon object.
	 */
	public static Icon getIcon(Class clas, String fileName)
	{	
		if (m_Resource == null) {
			m_Resource = getResourceBundle(LOCATION);
		}
		return getIcon(clas, fileName, m_Resource);
	}

	/**
	 * Gets the string value for the corresponding key.
	 * @param key associated with the String
	 * @return String corresponding to the key
	 */
	public static String getString(String key)
	{
		if (m_Resource == null) {
			m_Resource = getResourceBundle(LOCATION);
		}
		return getString(key, m_Resource);
	}

	/**
	 * Gets the char value for the corresponding key.
	 * @param key associated with the String
	 * @return char corresponding to the key
	 */
	public static char getChar(String key)
	{
		if (m_Resource == null) {
			m_Resource = getResourceBundle(LOCATION);
		}
		return getChar(key, m_Resource);
	}

}
