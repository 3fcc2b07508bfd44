/*
 * Supplies strings, mnemonic characters and icons for the mapping screens from the
 * mapping/MappingStrings bundle. Each accessor loads the bundle on first use and caches it in a
 * static field. It also formats byte counts as gigabyte text.
 */
package zaltevo.v0912api03.sam.mapping;

import zaltevo.v0912api03.sam.SamResource;

import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource
{
	/**
	 * Protected constructor; all members are static.
	 */
	protected Resource() {}

	/**
	 * Shared bundle cache; null until the first accessor call loads it.
	 */
	private static ResourceBundle m_Resource = null;

	public static Icon
	getIcon(Class cls, String key)
	{
		if (m_Resource == null)
			m_Resource = getResourceBundle("mapping/MappingStrings");

		return(SamResource.getIcon(cls, key, m_Resource));
	}

	public static String
	getString(String key)
	{
		if (m_Resource == null)
			m_Resource = getResourceBundle("mapping/MappingStrings");

		return(SamResource.getString(key, m_Resource));
	}

	public static char
	getChar(String key)
	{
		if (m_Resource == null)
			m_Resource = getResourceBundle("mapping/MappingStrings");

		return(SamResource.getChar(key, m_Resource));
	}

	// Mapping-specific utility methods.

	public static String
	createCapacityString(float capInBytes)
	{
		float capInGB = 0;
		StringBuffer tempString = new StringBuffer();
		// Example: 1610612736 bytes divided by 1073741824 gives 1.5, which formats as "1.5"
		// followed by the GIGA_BYTES text. There are at most three decimals, trailing zeros are
		// dropped, and digit grouping follows the default locale.
		capInGB = capInBytes / (1024.0f * 1024.0f * 1024.0f);

		NumberFormat n = NumberFormat.getInstance();
		n.setMaximumFractionDigits(3);
		n.setMinimumFractionDigits(0);
		n.setMaximumIntegerDigits(10);
		n.setMinimumIntegerDigits(1);

		tempString.append(n.format(capInGB));
		tempString.append(getString("GIGA_BYTES"));

		return(tempString.toString());
	}
}
