package zaltevo.v1153api1.fwutility.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.net.URL;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 *  This class contains methods to load resource information.
 */
final class Resource
{
    private static ResourceBundle m_Resource = null;
    private static Resource m_ResourceClass = null;
    private static final String RESOURCE_FILE = "CFWUtilityStrings";
    private static final String RESOURCE_DIR = "zaltevo/v1153api1/fwutility/controllerdownload/";
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent( 79 );
    private static Hashtable<String, Icon> m_IconMap = new Hashtable<String, Icon>();

    protected Resource()
    {
    }

    /**
     * Get an icon for this key.  This routine uses a lookup
     * on the key and builds an URL from this.  Icons are
     * cached after the first successful lookup, so subsequent
     * calls return the same icon.  If an icon is missing,
     * a trace warning is issued.<P>
     *
     * Due to the way that this class is built, class should be
     * anything under the directory of RESOURCE_DIR.
     * @param theClass class which specifies location of all resources.
     * @param keyString key string to analyze and get icon.
     * @return the icon, if it was found.  null otherwise.
     */

    public static Icon getIcon( Class<Resource> theClass, String keyString )
    {
        Icon Icon = null;

        // If we have an icon, return it.  If not, keep going.
        Icon = m_IconMap.get( keyString );
        if ( Icon != null )
        {
            return Icon;
        }

        // Look up the keyString.  If found, get the name.
        String value = getString( keyString );
        // Is the keystring found in the resource bundle?
        if ( null != value )
        {
            // If there is a name associated with this key, keep going.
            String tmpString = value.trim();
            if ( tmpString.length() > 0 ) // should be something here...
            {
                URL tmpURL = theClass.getResource( tmpString );
                // Make sure it is not a null URL
                if ( null != tmpURL )
                {
                    Icon = new ImageIcon( tmpURL );
                    m_IconMap.put( keyString, Icon );
                }
                else
                {
                    TRACE_COMPONENT.println( Level.WARNING, "Loaded null URL || key: {0}, value: {1}", keyString, tmpString );
                }
            }
            else
            {
                TRACE_COMPONENT.println( Level.WARNING, "Loaded null icon name || key: {0}", keyString );
            }
        }
        else
        {
            TRACE_COMPONENT.println( Level.WARNING, "Loaded null icon || key: {0}", keyString );
        }
        return Icon;
    }

    /**
     * This returns the resource string referenced by keyString.
     * @param keyString The key for the resouce string to retrieve.
     * @return The resource string or and empty string if not found.
     */
    public static String getString( String keyString )
    {
        String outString;

        if ( m_Resource == null )
        {
            m_Resource = getResourceBundle( RESOURCE_FILE );
        }

        try
        {
            outString = m_Resource.getString( keyString );
        }
        catch ( MissingResourceException ex )
        {
            outString = "";

            TRACE_COMPONENT.println( Level.SEVERE, "Key: {0}", keyString );
            TRACE_COMPONENT.printStackTrace( Level.SEVERE, ex );
        }
        return ( outString );
    }

    /**
     * This returns the resource character referenced by keyString.
     * @param keyString The key for the resouce character to retrieve.
     * @return The resource character coverted from the string, or (char) 0 on error.
     */
    public static char getChar( String keyString )
    {
        char outChar = (char) 0;
        String outString;

        if ( m_Resource == null )
        {
            m_Resource = getResourceBundle( RESOURCE_FILE );
        }

        try
        {
            outString = m_Resource.getString( keyString );
            if ( outString.length() > 0 )
            {
                outChar = outString.charAt( 0 );
            }
        }
        catch ( MissingResourceException ex )
        {
            TRACE_COMPONENT.println( Level.SEVERE, "Key: {0}", keyString );
            TRACE_COMPONENT.printStackTrace( Level.SEVERE, ex );
        }
        return ( outChar );
    }

    /**
     * This returns the resource bundle associated with the referenced
     * resource package name.
     * @param className name associated with class loading resource.
     * @return The resource bundle or null on error.
     */
    static public ResourceBundle getResourceBundle( String className )
    {
        String resourceFile = className;
        ResourceBundle resourceBundle = null;

        if ( m_ResourceClass == null )
        {
            m_ResourceClass = new Resource();
        }

        String bundleName = RESOURCE_DIR + resourceFile;
        try
        {
            resourceBundle = ResourceBundle.getBundle( bundleName );
        }
        catch ( MissingResourceException ex )
        {
            TRACE_COMPONENT.println( Level.SEVERE, "Unable to load resource file: {0}", bundleName );
            TRACE_COMPONENT.printStackTrace( Level.SEVERE, ex );
        }
        return resourceBundle;
    }
}
