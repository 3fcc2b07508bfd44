package zaltevo.v0912api01.shared;

import zaltevo.trace.Trace;

import java.net.URL;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Handle all the access to and from the SharedStrings resource bundle.
 */
public class SharedResource
{
    private static final char UNKNOWN_CHAR = '\0';
    private static final String RESOURCE_FILE;
    private static final String RESOURCE_CLASS;
    private static final String RESOURCE_DIR = "zaltevo/v0912api01/shared/";
    private static ResourceBundle m_Resource = null;
    private static Hashtable m_cachedIcons = null;
    private static SharedResource m_Class = null;
    /**
     * Global variables.
     */
    private static ResourceBundle m_GlobalResource = null;

    /**
     * Get an Icon from a path specified in the properties file.
     *
     * @param   paramClass              Find the resources for this class.
     * @param   paramKey                Key to look up.
     *
     * @return  Icon that is found, or null if there is no path
     *          to the icon.
     *
     * @see              Icon
     */
    public static Icon getIcon(Class paramClass, String paramKey)
    {
        Icon icon = null;
        URL url;

        if ((icon = (Icon) getCachedIcons().get(paramKey)) != null)
        {
            // Return the cached icon.
            return icon;
        }

        // Find the full key string and check it for a value
        String str = getString(paramKey).trim();

        // Check the string to see if it is a valid value
        if (str != null && str.length() > 0)
        {
            // Try to get to URL (if not just return null for the URL)
            url = paramClass.getResource(str);
            if (null != url)
            {
                // Create the icon with the URL
                icon = new ImageIcon(url);
                // Cache it away
                getCachedIcons().put(paramKey, icon);
            }
            else
            {
                Trace.printf(79, "SalsaResource#getIcon loaded null URL for key = \"%s\"\n", paramKey);
                Trace.printf(79, "  key value = \"%s\"\n", str);
            }
        }
        else
        {
            Trace.printf(79, "SalsaResource#getIcon loaded null icon for key = \"%s\"\n", paramKey);
        }

        return icon;
    }

    /**
     * Get an Icon from a path specified in the properties file.
     *
     * @param   paramKey  Key to look up.
     *
     * @return  Icon that is found, or null if there is no path
     *          to the icon.
     *
     * @see              Icon
     */
    public static Icon getIcon(String paramKey)
    {
        return getIcon(sharedResourceClass == null ?
                       (sharedResourceClass = classForName("zaltevo.v0912api01.shared.SharedResource")) :
                       sharedResourceClass, paramKey);
    }

    /**
     * Get the correct string as a specified in the resource
     * property file.
     *
     * @param   key     Key to the requested resource.
     *
     * @return  String that is the value from
     *          the resource file.  If the key
     *          cannot be found, the key
     *          is returned.
     */
    public static String getString(String key)
    {
        String string = key;

        try
        {
            string = getResource().getString(key);
        }
        catch (MissingResourceException e)
        {
            Trace.printf(79, "Missing resource exception for key = \"%s\"\n",
                         key);
            Trace.printStackTrace(79, e);
        }

        return string;
    }

    /**
     * Get the correct char as a specified in the resource
     * property file
     *
     * @param   key     Key to the requested resource
     *
     * @return  char that is the value from
     *          the resource file.  If the key
     *          cannot be found, '\0' is returned.
     */
    public static char getChar(String key)
    {
        try
        {
            String st = getResource().getString(key);
            if (st.length() > 0)
                return st.charAt(0);
        }
        catch (MissingResourceException e)
        {
            Trace.printf(79, "Missing resource exception for key = \"%s\"\n",
                         key);
            Trace.printStackTrace(79, e);
        }

        return UNKNOWN_CHAR;
    }

    private static ResourceBundle getResource()
    {
        if (m_Resource == null)
            setResource(ResourceBundle.getBundle(RESOURCE_FILE));
        return m_Resource;
    }

    private static void setResource(ResourceBundle bundle)
    {
        m_Resource = bundle;
    }

    private static Hashtable getCachedIcons()
    {
        if (m_cachedIcons == null)
            setCachedIcons(new Hashtable());
        return m_cachedIcons;
    }

    private static void setCachedIcons(Hashtable hashtable)
    {
        m_cachedIcons = hashtable;
    }

    private static void loadGlobalResourceBundle()
    {
        if (m_GlobalResource == null)
            m_GlobalResource = getResourceBundle("SharedStrings");
        if (m_Class == null)
        {
        }
        m_Class = new SharedResource();
    }

    /**
     * Load a ResourceBundle from the ResourceBundle family with the
     * base names specified.  Will return null if the searching of
     * the ResourceBundle fails.
     *
     * @param  The base name of the ResourceBundle.
     *
     * @return The ResourceBundle or null.
     */
    public static ResourceBundle getResourceBundle(String baseName)
    {
        ResourceBundle bundle = null;
        if (m_Class == null)
        {
        }
        m_Class = new SharedResource();
        String resPackageName = RESOURCE_DIR + baseName;
        Trace.println(79, "getResourceBundle: Loading resource bundle " + resPackageName);
        try
        {
            bundle = ResourceBundle.getBundle(resPackageName);
        }
        catch (MissingResourceException except)
        {
            bundle = null;
            if (Trace.isTracing(79))
                Trace.println(79,
                              "getResourceBundle: Unable to load resource file " +
                              resPackageName);
            Trace.printStackTrace(79, except);
        }
        return bundle;
    }

    public static String getGlobalString(String key)
    {
        loadGlobalResourceBundle();

        // Return the value.
        return getString(key, m_GlobalResource);
    }

    public static String getString(String key, ResourceBundle bundle)
    {
        String val;

        // See if we can find this key in the bundle that was passed in.
        try
        {
            val = bundle.getString(key);
        }
        catch (MissingResourceException except)
        {
            // Just set the val to an empty string.
            val = "";
            if (Trace.isTracing(79))
                Trace.println(79,
                              "SamResource#getString - Caught a missing resource exception for " +
                              key);
            Trace.printStackTrace(79, except);
        }

        return val;
    }

    public static char getGlobalChar(String key)
    {
        loadGlobalResourceBundle();

        // Return the value.
        return getChar(key, m_GlobalResource);
    }

    public static char getChar(String key, ResourceBundle bundle)
    {
        char val;
        String st;

        // See if we can find this key in the bundle that was
        // passed in.
        val = UNKNOWN_CHAR;
        try
        {
            st = bundle.getString(key);
        }
        catch (MissingResourceException except)
        {
            // Use an empty string so the val stays UNKNOWN_CHAR.
            st = "";
            if (Trace.isTracing(79))
                Trace.println(79,
                              "SamResource#getString - Caught a missing resource exception for " +
                              key);
            Trace.printStackTrace(79, except);
        }

        // Just use the first char as the value.
        if (st != null && st.length() > 0)
            val = st.charAt(0);

        return val;
    }

    static 
    {
        RESOURCE_FILE = RESOURCE_DIR + "SharedStrings";
        RESOURCE_CLASS = "SharedStrings";
        m_Resource = null;
    }

    static Class sharedResourceClass;
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
