package zaltevo.v1110api36.sam.advanced.iscsisessions;

import zaltevo.v1110api36.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Static class used to get localized string/property/icon resources from the
 * resource bundle/image directory for the IscsiSessionsConnections Dialogs.
 */
final class Resource extends BaseResource
{
    /** The base name of the IscsiSessionsConnections property resource bundle */
    private static final String BUNDLE_NAME = "devmgr/v1110api36/sam/advanced/iscsisessions/IscsiSessionsConnectionsStrings"; // NOI18N

    /** The sub-directory path of the IscsiSessionsConnections Dialogs icon resources */
    private static final String IMAGE_PATH = ""; // NOI18N

    /** The full directory path to the IscsiSessionsConnections Dialogs icon resources */
    private static final String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );

    /** The base name of the shared property resource bundle */
    private static final String SHARED_BUNDLE_NAME = "devmgr/v1110api36/shared/SharedStrings"; // NOI18N

    /** Block construction of this class */
    private Resource ()
    {
    }

    /**
     * Gets the specified string from the IscsiSessionsConnections resource bundle
     *
     * @param theKey    The key of the string resource
     * @return the resource string value
     */
    public static String getString ( String theKey )
    {
        return(getString( theKey, BUNDLE_NAME ));
    }

    /**
     * Gets the specified image icon from the IscsiSessionsConnections image resource directory
     *
     * @param theKey    The key of the icon resource
     * @return the ImageIcon object of the icon
     */
    public static ImageIcon getIcon ( String theKey )
    {
        return(getIcon( Resource.class, theKey, BUNDLE_NAME, FULL_IMAGE_PATH ));
    }

    /**
     * Gets the URL to the specified icon from the resource directory
     *
     * @param theKey    The key of the icon resource
     * @return the URL of the icon
     */
    public static URL getIconURL ( String theKey )
    {
        return(getIconURL( Resource.class, theKey, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
                           SHARED_BUNDLE_NAME, GLOBAL_IMAGE_PATH ));
    }

    /**
     * Gets the URL to the specified icon from the resource directory
     *
     * @param theClass  The class owning the resource value
     * @param theKey    The key of the icon resource
     * @return the URL of the icon
     */
    public static URL getIconURL ( Class theClass, String theKey )
    {
        return(getIconURL( theClass, theKey, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
                           SHARED_BUNDLE_NAME, GLOBAL_IMAGE_PATH ));
    }


    /**
     * Gets the specified image icon from the IscsiSessionsConnections image resource directory
     *
     * @param theClass  The class owning the resource value
     * @param theKey    The key of the icon resource
     * @return the ImageIcon object of the icon
     */
    public static ImageIcon getIcon ( Class theClass, String theKey )
    {
        return(getIcon( theClass, theKey, BUNDLE_NAME, FULL_IMAGE_PATH ));
    }

    /**
     * Gets the first character of the requested resource string.
     *
     * @param theKey    The key into the property file containing the string
     * @return The first character of the requested resource string
     */
    public static char getChar ( String theKey )
    {
        return(getCharacter( theKey, BUNDLE_NAME ));
    }


    /**
     * Gets the specified string from the IscsiSessionsConnections resource bundle,
     * passing on the trace flag.
     *
     * @param theKey     The key of the string resource
     * @param noExtract  The trace flag passed to the resource lookup
     * @return the resource string value
     */
    public static String getStringAllowTrace ( String theKey, boolean noExtract )
    {
        return(getString( theKey, BUNDLE_NAME, noExtract ));
    }
}
