package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource provides access to PITGroupStrings.properties for localized strings as well as
 * access to the package directory that contains the linked images for the application.
 */
final class Resource extends BaseResource
{
    private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/volume/pitgroup/PITGroupStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, "");


    /**
     * Prohibits construction of the Resource class.
     */
    private Resource()
    {}

    /**
     * Used by external classes to get access to the localized strings that reside in
     * the PITGroupStrings.properties.
     *
     * @param  key  Points to a string stored in PITGroupStrings.properties.
     * @return A string from PITGroupStrings.properties that is associated with the key.
     */
    static public String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }


    /**
     * Returns an icon from this package's resources.
     *
     * @param  key  The key to the image.
     * @return The icon associated with the key.
     */
    static public ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }


    /**
     * Returns an icon url, searching this package's resources and then the shared resources.
     *
     * @param  key  The key to the image.
     * @return A url to the icon associated with the key.
     */
    static public URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Returns an icon url for the given class, searching this package's resources and then the shared resources.
     *
     * @param  theClass  The class to retrieve the imagePath.
     * @param  key  The key to the image.
     * @return A url to the icon associated with the key.
     */
    static public URL getIconURL(Class theClass, String key)
    {
         return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    static public ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Used by external classes to get access to the mnemonics that reside in
     * this class's Resource bundle.
     *
     * @param  key  Points to a character stored in the bundle.
     * @return A character from the bundle that is associated with the key.
     */

    static public char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Used by external classes to get access to the localized strings that reside in
     * the PITGroupStrings.properties and allow tracing of failures or not.
     *
     * @param key Points to a string stored in PITGroupStrings.properties.
     * @param allowTracing Trace to be printed?
     * @return A string from PITGroupStrings.properties that is associated with the key.
     */
    static public String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }

}
