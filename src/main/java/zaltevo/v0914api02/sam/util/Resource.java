/*
 * Serves icons, strings and characters from the util/UtilStrings bundle, loading it once on first
 * use and passing each lookup to the inherited SamResource helper.
 */
package zaltevo.v0914api02.sam.util;

import zaltevo.v0914api02.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource {

	/**
	 * Stays null until any getter first runs, so callers need no setup call.
	 */
	private static ResourceBundle m_Resource = null;

	protected Resource() {
	}

	public static Icon getIcon(Class aClass, String iconkey) {
		if (m_Resource == null) {
			m_Resource = getResourceBundle("util/UtilStrings");
		}
		return getIcon(aClass, iconkey, m_Resource);
	}

	public static String getString(String id) {
		if (m_Resource == null) {
			m_Resource = getResourceBundle("util/UtilStrings");
		}
		return getString(id, m_Resource);
	}

	public static char getChar(String id) {
		if (m_Resource == null) {
			m_Resource = getResourceBundle("util/UtilStrings");
		}
		return getChar(id, m_Resource);
	}

}
