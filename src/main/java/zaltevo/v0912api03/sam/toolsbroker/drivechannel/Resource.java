/*
 * Lazily loads the resource bundle at one fixed location on the first icon, string or character
 * lookup, then passes that same bundle to the inherited SamResource helpers for every later
 * lookup.
 */
package zaltevo.v0912api03.sam.toolsbroker.drivechannel;

import zaltevo.v0912api03.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource {
	protected Resource () {
	}
	private static final String LOCATION = "toolsbroker/drivechannel/DriveChannelStrings";

	/**
	 * Stays null until any getter first runs; each getter checks it before delegating.
	 */
	private static ResourceBundle m_Resource;

	public static Icon getIcon (Class c, String key) {
		if (m_Resource == null) {
			m_Resource = getResourceBundle(LOCATION);
		}
		return getIcon(c, key, m_Resource);
	}


	public static String getString (String key) {
		if (m_Resource == null) {
			m_Resource = getResourceBundle(LOCATION);
		}
		return getString(key, m_Resource);
	}

	public static char getChar (String key) {
		if (m_Resource == null) {
			m_Resource = getResourceBundle(LOCATION);
		}
		return getChar(key, m_Resource);
	}
}
