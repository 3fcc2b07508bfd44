/*
 * Supplies the autosync package's localized strings, characters and icons, tying every lookup to
 * this package's bundle and image path. Each public method forwards to a BaseResource helper,
 * adding these fixed values.
 */
package zaltevo.v1125api15.sam.esmautosync;

import zaltevo.v1125api15.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Final with a private constructor, so it is used only through its static methods.
 */
final class Resource extends BaseResource
{
    //--------------------------------------------------------------------------
    // Fields
    //--------------------------------------------------------------------------

    private static final String BUNDLE_NAME = 
        "devmgr/v1125api15/sam/esmautosync/EsmAutosyncStrings";

    private static final String IMAGE_PATH = "";
    /**
     * Resolved once when the class loads and reused by every icon lookup.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    //--------------------------------------------------------------------------
    // Constructor
    //--------------------------------------------------------------------------

    private Resource()
    {
    }

    //--------------------------------------------------------------------------
    // Methods
    //--------------------------------------------------------------------------

    public static String getString(String name)
    {
        return getString(name, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String name)
    {
        return getIcon(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String name)
    {
        // Also passes BaseResource, this class's superclass, with the shared strings bundle and
        // inherited GLOBAL_IMAGE_PATH as a second set of lookup inputs.
        return getIconURL(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1125api15/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class theClass, String name)
    {
        // Like the one-argument form, but resolves against the caller's class.
        return getIconURL(theClass, name, BUNDLE_NAME, FULL_IMAGE_PATH, 
            Resource.class.getSuperclass(), "devmgr/v1125api15/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class theClass, String name)
    {
        return getIcon(theClass, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String name)
    {
        return getCharacter(name, BUNDLE_NAME);
    }

    public static String getStringAllowTrace(String name, boolean isAllowTrace)
    {
        return getString(name, BUNDLE_NAME, isAllowTrace);
    }
}
