package zaltevo.v0912api01.sam.toolsbroker.statecapture;

import zaltevo.v0912api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Get objects stored in the bundle. This class uses the SAMresource
 * to handle the bundle.
 */
public class Resource extends SamResource
{
/**
 * The resource bundle for strings and images
 @serial Specifies the shared resource bundle.
 */
    private static ResourceBundle m_Resource;
/**
 * The bundle location
 */
    private static final String LOCATION =
        "toolsbroker/statecapture/StateCaptureStrings";

/**
 * Creates a new instance of the class.
 */
    protected Resource()
    {
    }

/**
 * Returns a reference to the icon bundle represented by the
 * given key for the specified class.
 *
 * @param clazz The class requesting the icon
 * @param key The unique ID of the icon
 * @return The icon
 */
    public static Icon getIcon(Class clazz, String key)
    {
        if( m_Resource == null )
            m_Resource = getResourceBundle(LOCATION);
        return getIcon(clazz,key,m_Resource);
    }

/**
 * Returns the requested string.
 * @param key The unique ID of the string
 * @return The string for the given key
 */
    public static String getString(String key)
    {
        if( m_Resource == null )
            m_Resource = getResourceBundle(LOCATION);
        return getString(key,m_Resource);
    }

/**
 * Returns the requested mnemonic.
 * @param key The unique ID of the mnemonic
 * @return The mnemonic for the given key
 */
    public static char getChar(String key)
    {
        if( m_Resource == null )
            m_Resource = getResourceBundle(LOCATION);
        return getChar(key,m_Resource);
    }
}
