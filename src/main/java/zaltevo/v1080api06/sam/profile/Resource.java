/*
 * Gives the profile package static access to localized strings, characters, icons and icon URLs.
 * Each method hands this package's bundle name, and for images its resolved image path, to the
 * matching BaseResource helper.
 */
package zaltevo.v1080api06.sam.profile;

import zaltevo.v1080api06.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Defines resources for the profile package
 * 
 */
final class Resource extends BaseResource implements ResourceConstants
{

    private static final String BUNDLE_NAME = "devmgr/v1080api06/sam/profile/ProfileStrings"; //$NON-NLS-1$

    private static final String IMAGE_PATH = "images/"; //$NON-NLS-1$

    /**
     * Resolved once when the class loads, from this class and the relative images folder, and
     * reused by every icon lookup.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    // prevent construction
    private Resource()
    {
    }

    public static String getString (String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    public static ImageIcon getIcon (String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL (String key)
    {
        // Also passes the superclass with the shared bundle and the global image path to the
        // helper.
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1080api06/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH); //$NON-NLS-1$
    }

    public static URL getIconURL (Class c, String key)
    {
        // Same as the one-argument form, but passes the given class in place of Resource.class.
        return getIconURL(c, key, Resource.BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1080api06/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH); //$NON-NLS-1$
    }

    public static ImageIcon getIcon (Class c, String key)
    {
        return getIcon(c, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar (String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
}
