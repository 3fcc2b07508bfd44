package zaltevo.v1153api1.sam.profile;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource bundle for profile package.
 *
 * The resource bundle for all classes in the profile package can get to this
 * common implementation to access string resources specific to the profile package.
 *
 * @see zaltevo.v1153api1.shared.BaseResource
 *
 */
final class Resource
    extends BaseResource
{
    private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/profile/ProfileStrings"; //$NON-NLS-1$
    private static final String IMAGE_PATH = "images/"; //$NON-NLS-1$
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    private Resource() {}

    /** Performs the common code for obtaining a string from a ResourceBundle. */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /** Performs the common code for obtaining an icon from this resource bundle. */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /** Performs the common code for obtaining an icon URL from this resource bundle. */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH); //$NON-NLS-1$
    }

    /** Performs the common code for obtaining an icon URL from this resource bundle. */
    public static URL getIconURL(Class theClass, String key)
    {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH); //$NON-NLS-1$
    }

    /** Performs the common code for obtaining an icon from this resource bundle. */
    public static ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /** Performs the common code for obtaining a string (character) from a ResourceBundle. */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Obtains the appropriate string from this bundle based on the given key, and allows
     * one to set whether to register with the trace component.
     */
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
