/*
 * Gives this package static access to strings, mnemonic characters and icons in the
 * main/MainStrings bundle. The three getters share one static bundle, load it on the first lookup
 * and hand each lookup to SamResource. A helper also formats a byte count as gigabytes followed by
 * the localized unit suffix.
 */
package zaltevo.v0912api04.sam.main;

import zaltevo.v0912api04.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends zaltevo.v0912api04.sam.SamResource  implements Debug {
	protected Resource() {
		super();
	}
    /**
     * Stays null until the first getIcon, getString or getChar call loads it, then is reused by
     * all three.
     */
    private static ResourceBundle m_Resource;
	
	public static Icon getIcon(Class clazz, String resourceName) {
		if(m_Resource == null)
			m_Resource = SamResource.getResourceBundle("main/MainStrings");
		return SamResource.getIcon(clazz, resourceName, m_Resource);
	}
	
	public static String getString(String name) {
		if(m_Resource == null)
			m_Resource = SamResource.getResourceBundle("main/MainStrings");
		return SamResource.getString(name, m_Resource);
	}

	public static char getChar(String name) {
		if(m_Resource == null)
			m_Resource = SamResource.getResourceBundle("main/MainStrings");
		return SamResource.getChar(name, m_Resource);
	}

	/**
	 * Divides by 2^30, so 1610612736 bytes gives 1.5 and returns "1.5" plus the GIGA_BYTES text.
	 * At most three fraction digits are kept, and the separators follow the default locale.
	 */
	public static String createCapacityString (float capacity)
    {

        //convert the passed in bytes to gigabytes
        float capacityInG = capacity / 1.0737418E09F;

        //Format the number using the NumberFormat class.
        java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
        nf.setMaximumFractionDigits(3);
        nf.setMinimumFractionDigits(0);
        nf.setMaximumIntegerDigits(10);
        nf.setMinimumIntegerDigits(1);

        return (nf.format(capacityInG) + getString("GIGA_BYTES"));
    }
}
