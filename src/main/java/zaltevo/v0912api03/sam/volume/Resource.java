/*
 * Gives the volume package static access to strings, characters and icons from the
 * volume/VolumeStrings bundle, with the lookup itself handled by SamResource.
 */
package zaltevo.v0912api03.sam.volume;

import zaltevo.v0912api03.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource {

	/**
	 * Loaded by whichever of the three getters runs first, then shared by all of them.
	 */
	private static ResourceBundle m_Resource;

	private static final String VOLUME_RESOURCE_BUNDLE =
		new String("volume/VolumeStrings");

	/**
	 * The class is used only through its static methods.
	 */
	protected Resource() {
	}

	public static String getString(String textName) {
		if (m_Resource == null) {
			m_Resource = getResourceBundle(VOLUME_RESOURCE_BUNDLE);
		}
		return getString(textName, m_Resource);
	}

	public static char getChar(String charKey) {
		if (m_Resource == null) {
			m_Resource = getResourceBundle(VOLUME_RESOURCE_BUNDLE);
		}
		return getChar(charKey, m_Resource);
	}

	public static Icon getIcon(Class classObj, String key) {
		if (m_Resource == null) {
			m_Resource = getResourceBundle(VOLUME_RESOURCE_BUNDLE);
		}
		return SamResource.getIcon(classObj, key, m_Resource);
	}
}
