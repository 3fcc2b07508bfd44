package zaltevo.v0912api03.sam.toolsbroker.gathersupportdata;

import zaltevo.v0912api03.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Resource access utility class for GatherSupportData.
 *
 */
public class Resource extends SamResource {
	/**
	 * Location of the string bundle for this package.
	 */
	private static final String LOCATION = "toolsbroker/gathersupportdata/GatherSupportDataStrings";

	private static ResourceBundle m_Resource;

	/**
	 * Protected constructor.
	 */
	protected Resource() {
	}

	/**
	 * Get the icon located in the specific resource bundle
	 *
	 * @param c
	 *            the calling class
	 * @param key
	 *            the key for location of the icon
	 */
	public static Icon getIcon(Class c, String key) {
		if (m_Resource == null) {

			m_Resource = getResourceBundle(LOCATION);
		}
		return getIcon(c, key, m_Resource);
	}

	/**
	 * Get the string located in the specific resource bundle
	 *
	 * @param key
	 *            the key for location of the string
	 */
	public static String getString(String key) {
		if (m_Resource == null) {
			m_Resource = getResourceBundle(LOCATION);
		}
		return getString(key, m_Resource);
	}

	/**
	 * Get the character located in the specific resource bundle
	 *
	 * @param key
	 *            the key for location of the character
	 */
	public static char getChar(String key) {
		if (m_Resource == null) {
			m_Resource = getResourceBundle(LOCATION);
		}
		return getChar(key, m_Resource);
	}
}
