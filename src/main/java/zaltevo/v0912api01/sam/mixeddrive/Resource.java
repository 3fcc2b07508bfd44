package zaltevo.v0912api01.sam.mixeddrive;

import zaltevo.v0912api01.sam.SamResource;

import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * The <code>Resource</code> class provides a package-wide access to resource 
 * bundle objects. Resource bundles support loading localized (translated) string 
 * values from a properties file.
 */
class Resource extends SamResource {

/** The lazily loaded resource bundle. */
	private static ResourceBundle m_Resource;
/** Defines the resource bundle file name. */
	private static final String RESOURCE_BUNDLE = "mixeddrive/MixedDriveStrings";

/**
 * This class is never instantiated.
 */
protected Resource() {
}

/**
 * Returns the localized string value corresponding to the given key.
 * 
 * @param key The (String) key to search for.
 * @return The localized String for the given key.
 */
public static String getString(String key) {
    if (m_Resource == null) {
        m_Resource = getResourceBundle(RESOURCE_BUNDLE);
    }
    return SamResource.getString(key, m_Resource);
}

/**
 * Returns the char mnemonic corresponding to the given key.
 * 
 * @param key The (String) key used to access the char mnemonic value.
 * @return The char value specified for the given key.
 */     
public static char getChar(String key) {
    if (m_Resource == null) {
        m_Resource = getResourceBundle(RESOURCE_BUNDLE);
    }
    return SamResource.getChar(key, m_Resource);
}

/**
 * Returns a graphical button Icon.
 * 
 * @param aResource The Class for the object requesting getting the Icon (button).
 * @param key The (String) key corresponding to the particular icon.
 * @return The Icon value for the given key.
 */    
public static Icon getIcon(Class aResource, String key) {
    if (m_Resource == null) {
        m_Resource = getResourceBundle(RESOURCE_BUNDLE);
    }
    return SamResource.getIcon(aResource, key, m_Resource);
}

/**
 * Returns a capacity String value converted from bytes to gigabytes, followed
 * by the given unit.
 * 
 * @param capacity The original capacity value in bytes.
 * @param unit Units label appended to the formatted value.
 * @return The capacity String value.
 */
public static String createCapacityString(float capacity, String unit) {

    float capacityGb = capacity/(1024 * 1024 * 1024);
    NumberFormat nf = NumberFormat.getInstance();
    nf.setMaximumFractionDigits(3);
    nf.setMinimumFractionDigits(0);
    nf.setMaximumIntegerDigits(10);
    nf.setMinimumIntegerDigits(1);
    return nf.format(capacityGb)+unit;
}

} // End of Class Resource extends SamResource
