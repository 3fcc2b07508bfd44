package zaltevo.samworks.gui;

import zaltevo.shared.SharedBaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * The SAMWorks App source uses this class to access both strings and icons.
 */

final class Resource extends SharedBaseResource implements ResourceConstants
{
    /** The name for the SAMWorks GUI resource string bundle. */
    private static final String BUNDLE_NAME = "zaltevo/samworks/gui/ResourceStrings";

    /** The default location of the folder for the image files in SAMWorks. */
    private static final String IMAGE_PATH = "";

    /** The location determined from IMAGE_PATH of the image files. */
    private static final String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );

    /** A private constructor to prevent objects from being instantiated. */
    private Resource() { }

    /** @return the string for the specified resource key. */
    public static String getString( String resourceKey )
    {
        return getString( resourceKey, BUNDLE_NAME );
    }

    /** @return the icon for the specified resource key. */
    public static ImageIcon getIcon( String resourceKey )
    {
        return getIcon( Resource.class, resourceKey, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    /** @return the URL for the specified resource key. */
    public static URL getIconURL( String resourceKey )
    {
        return getIconURL( Resource.class, resourceKey, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    }

    /** @return the URL for the specified resource key. */
    public static URL getIconURL( Class theClass, String resourceKey )
    {
        return getIconURL( theClass, resourceKey, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    }

   /** @return the icon for the specified resource key, looked up relative to the given class. */
    public static ImageIcon getIcon( Class theClass, String resourceKey )
    {
        return getIcon( theClass, resourceKey, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    /** @return the character for the specified resource key. */
    public static char getChar( String resourceKey )
    {
        return getCharacter( resourceKey, BUNDLE_NAME );
    }

    /** @return the string for the specified resource key. If tracing, tracing is turned on only when desired. */
    public static String getStringAllowTrace( String resourceKey, boolean allowTracing )
    {
        return getString( resourceKey, BUNDLE_NAME, allowTracing );
    }
}
