package zaltevo.v1153api1.sam.configuration.drive;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * The package localized resource class.
 */
final class Resource extends BaseResource implements ResourceConstants
{
    /**
     * The location of the resource bundle.
     */
    private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/configuration/drive/DriveStrings";

    /**
     * The location of the images (relative to topLevelClass).
     */
    private static final String IMAGE_PATH = "";

    /**
     * The full location of the images.
     */
    private static final String FULL_IMAGE_PATH = getImagePath (Resource.class, IMAGE_PATH);

    /**
     * Private constructor prevents object construction.
     */
    private Resource()
    {
    }

    /**
     * Returns the localized string for the specified id in the default
     * resource (this resource's) bundle.
     *
     * @param id resource identifier.
     * @return the localized string for the specified id in the default
     *         resource (this resource's) bundle.
     */
    static public String getString (String id)
    {
        // Get the resource from this file.
        return getString (id, BUNDLE_NAME);
    }

    /**
     * Returns the localized icon for the specified id in the default
     * resource (this resource's) bundle.
     *
     * @param id resource identifier.
     * @return the localized icon for the specified id in the default
     *         resource (this resource's) bundle.
     */
    static public ImageIcon getIcon (String id)
    {
        return getIcon (Resource.class, id, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns the localized icon URL for the specified id in the default resource
     * (this resource's) bundle.
     *
     * @param id resource identifier.
     * @return the localized icon URL for the specified id in the default resource
     *         (this resource's) bundle.
     */
    static public URL getIconURL (String id)
    {
        return getIconURL (Resource.class, id,
                           BUNDLE_NAME, FULL_IMAGE_PATH,
                           Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Returns the localized icon URL for the specified id, looked up
     * relative to the specified class.
     *
     * @param theClass     the class used to locate the icon
     * @param id           resource identifier.
     * @return the localized icon URL for the specified id.
     */
    static public URL getIconURL (Class theClass, String id)
    {
        return getIconURL (theClass, id,
                           BUNDLE_NAME, FULL_IMAGE_PATH,
                           Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Returns the localized icon for the specified id in the default
     * resource (this resource's) bundle.
     *
     * @param theClass     the class used to locate the icon
     * @param id           resource identifier.
     * @return the localized icon for the specified id in the default
     *         resource (this resource's) bundle.
     */
    static public ImageIcon getIcon (Class theClass, String id)
    {
        // Get the icon from this file
        return getIcon (theClass, id, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns the localized string character, which is used as a mnemonic.
     *
     * @param id the resource identifier string.
     * @return a char of the mneumonic character.
     */
    static public char getChar (String id)
    {
        // Get the resource from this file.
        return getCharacter (id, BUNDLE_NAME);
    }

    /**
     * Gets the string this resource represents.  By specifying allowTracing
     * as true or false, specific string lookups can be prevented from outputing
     * messages if they are not found in the translation bundle.
     *
     * @param key The key string to look for in the bundle.
     * @param allowTracing Can tracing be performed on this lookup.
     * @return The string that corresponds to the key that resides in the resource bunlde.
     */
    static public String getStringAllowTrace (String key, boolean allowTracing)
    {
        return getString (key, BUNDLE_NAME, allowTracing);
    }
}
