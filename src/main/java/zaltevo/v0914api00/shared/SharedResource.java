package zaltevo.v0914api00.shared;

import zaltevo.trace.Trace;

import java.net.URL;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The <code>SharedResource</code> class provides access to strings stored in a
 * resource bundle.  Additionally, getIcon provides a common means of
 * retrieving and caching icons across similar classes that make use of those
 * icons.
 */
public class SharedResource
{
    private static final char UNKNOWN_CHAR = (char)0;
    /** Filename of the resource bundle. */
    private static final String RESOURCE_FILE = "devmgr/v0914api00/shared/SharedStrings";
    /** Classname of the resource bundle. */
    private static final String RESOURCE_CLASS = "SharedStrings";
    /** Directory of the resource bundle. */
    private static final String RESOURCE_DIR = "zaltevo/v0914api00/shared/";
    /** Local resource for this class. */
    private static ResourceBundle m_Resource;
    /** Shared set of icons for this class. */
    private static Hashtable m_cachedIcons;
    /** Instance of this class, created when a bundle is loaded. */
    private static SharedResource m_Class;
    /** Shared global resource bundle. */
    private static ResourceBundle m_GlobalResource;

    /**
     * Retrieve an <code>Icon</code> from the shared resource.  If it has
     * already been loaded, return the cached version of it.
     * @param   refClass    The {@link Class} making this request.
     * @param   key         The key of the <code>Icon</code> in the resource
     *                      bundle.
     * @return  The requested <code>Icon</code>.  If an icon does not exist
     *          for key, return <code>null</code>.
     * @see zaltevo.v0914api00.shared.SharedResource#getIcon(java.lang.String)
     */
    public static Icon getIcon(
        Class refClass,
        String key)
    {
        Icon localIcon;

        localIcon = null;

        // See if the icon is already cached
        localIcon = (Icon) getCachedIcons().get(key);
        if (localIcon != null)
        {
            return localIcon;
        }

        // Get the path to the icon from the resource bundle.
        // If it does not exist, return null.
        String replacementKey = getString(key);
        replacementKey = replacementKey.trim();
        if ((replacementKey == null) || (replacementKey.length() <= 0))
        {
            Trace.printf (79, "SalsaResource#getIcon loaded null icon for key = \"%s\"\n", key);
            return localIcon;
        }

        // Get the icon from the specified path.  If the resource does not
        // exist, log it and return null.
        URL url = refClass.getResource(replacementKey);
        if (null != url)
        {
            localIcon = new ImageIcon(url);

            // Cache it for later.
            getCachedIcons().put(key, localIcon);
        }
        else
        {
          Trace.printf (79,
                              "SalsaResource#getIcon loaded null URL for key = \"%s\"\n", key);
          Trace.printf (79,
                              "  key value = \"%s\"\n", replacementKey);
        }
        return localIcon;
    }

    // Storage for the class literal used by getIcon(String).
    static Class sharedResourceClass;

    /**
     * Retrieve an icon from the shared resource bundle.
     * @param   key The key of the icon in the resource bundle.
     * @return  The requested icon.  If icon does not exist, return null.
     * @see zaltevo.v0914api00.shared.SharedResource#getIcon(java.lang.Class, java.lang.String)
     */
    public static Icon getIcon(String key) {
        if (null == sharedResourceClass) {
            sharedResourceClass = classForName ("zaltevo.v0914api00.shared.SharedResource");
        }
        return getIcon(sharedResourceClass, key);
    }

    /**
     * Retrieve a localized string from the shared resource bundle.
     * @param   key The key of the string in the resource bundle.
     * @return  The requested string.  If string does not exist, return the
     *          key.
     */
    public static String getString(
        String key)
    {
        try
        {
            return getResource().getString(key);
        }
        catch (MissingResourceException mre)
        {
            Trace.printf(79, "Missing resource exception for key = \"%s\"\n", key);
            Trace.printStackTrace(79, mre);
        }
        return key;
    }

    /**
     * Retrieve a localized char from the shared resource bundle.
     * @param   key The key of the string in the resource bundle.
     * @return  The requested char.  If char does not exist, return
     *          unknown char.
     */
    public static char getChar(
        String key)
    {
        char localChar = (char) 0x00;
        String localString;

        try
        {
            // Grab the string from the resource bundle.
            localString = getResource().getString(key);

            // Return the char at position 0 of the string
            if (localString.length() > 0)
            {
                localChar = localString.charAt(0);
            }
            return localChar;
        }
        catch (MissingResourceException e)
        {
            Trace.printf(79, "Missing resource exception for key = \"%s\"\n", key);
            Trace.printStackTrace(79, e);


        }
        return UNKNOWN_CHAR;
    }

    /**
     * Return this class's resource bundle.  This method will load the bundle
     * and store it if it is not already stored.
     * @return  This class's resource bundle.
     */
    private static ResourceBundle getResource()
    {
        if (m_Resource == null)
        {
            setResource(ResourceBundle.getBundle(RESOURCE_FILE));
        }
        return m_Resource;
    }

    /**
     * Set this class's resource bundle.
     * @param   resource    Value to set as the resource bundle.
     */
    private static void setResource(
        ResourceBundle resource)
    {
        m_Resource = resource;
    }

    /**
     * Return the current cached set of icons for this resource.
     * @return  The set of icons specific to this localization resource.
     */
    private static Hashtable getCachedIcons()
    {
        if (m_cachedIcons == null)
        {
            setCachedIcons(new Hashtable());
        }
        return m_cachedIcons;
    }

    /**
     * Set the icon cache to an initial value.
     * @param   newCachedIcons  Set the current cached icons to this value.
     */
    private static void setCachedIcons(
        Hashtable newCachedIcons)
    {
        m_cachedIcons = newCachedIcons;
    }

    /**
     * Load the shared global resource bundle, and create an instance of
     * this class.
     */
    private static void loadGlobalResourceBundle()
    {
        // Get the global resource bundle that is shared.
        if (m_GlobalResource == null)
        {
            m_GlobalResource = getResourceBundle("SharedStrings");
        }
        // Just make sure the Class is loaded.
        if (m_Class == null)
        {
        }
        m_Class = new SharedResource();
    }

    public static ResourceBundle getResourceBundle(String p_resourceClass)
    {
        String resourceClass = p_resourceClass;
        ResourceBundle m_GlobalResource = null;

        // Just make sure the Class is loaded.
        if (m_Class == null)
        {
        }
        m_Class = new SharedResource();

        // Use the string resource to create the resource class
        resourceClass = RESOURCE_DIR + resourceClass;

        Trace.println(79, "getResourceBundle: Loading resource bundle " + resourceClass);
        try
        {
            m_GlobalResource = ResourceBundle.getBundle(resourceClass);
        }
        catch( MissingResourceException mre )
        {
            m_GlobalResource = null;

            // Log the exception
            if( Trace.isTracing(79) )
            {
                Trace.println(79, "getResourceBundle: Unable to load resource file " + resourceClass);
            }
            Trace.printStackTrace(79, mre);
        }

        return m_GlobalResource;
    }

    /**
     * Allow classes in other parts of the UI to call this global method to
     * get a string.
     */
    public static String getGlobalString(
        String key)
    {
        loadGlobalResourceBundle();

        return getString(key,m_GlobalResource);
    }

    public static String getString(String p_key, ResourceBundle p_resourceBundle)
    {
        String key = p_key;
        ResourceBundle resourceBundle = p_resourceBundle;
        String rvString = "";

        try
        {
            // Call the Resource Bundle's getString function
            rvString = resourceBundle.getString(key);
        }
        catch (MissingResourceException mre)
        {
            // An exception occurred - log it and return an empty string
            rvString = "";

            // Log the exception
            if (Trace.isTracing(79))
            {
                Trace.println(79, "SamResource#getString - Caught a missing resource exception for " + p_key);
            }
            Trace.printStackTrace(79, mre);
        }

        return rvString;
    }

    /**
     * Allow classes in other parts of the UI to call this global method to
     * get a char.
     */
    public static char getGlobalChar(
        String key)
    {
        loadGlobalResourceBundle();

        return getChar(key,m_GlobalResource);
    }

    public static char getChar(String p_key, ResourceBundle p_resourceBundle)
    {
        String key = p_key;
        ResourceBundle resourceBundle = p_resourceBundle;
        String rvString = "";
        char rvChar = UNKNOWN_CHAR;

        try
        {
            // Call the Resource Bundle's getString function
            rvString = resourceBundle.getString(key);
        }
        catch (MissingResourceException mre)
        {
            // An exception occurred - log it and use an empty string
            rvString = "";

            // Log the exception
            if (Trace.isTracing(79))
            {
                Trace.println(79, "SamResource#getString - Caught a missing resource exception for " + p_key);
            }
            Trace.printStackTrace(79, mre);
        }

        if (rvString != null && rvString.length() > 0) {
           rvChar = rvString.charAt(0);
        }

        return rvChar;
    }

    static Class classForName( String arg ) {
        try {
            return Class.forName( arg );
        } catch ( java.lang.ClassNotFoundException ex ) {
            throw new java.lang.NoClassDefFoundError( ex.getMessage() );
        }
    }

}
