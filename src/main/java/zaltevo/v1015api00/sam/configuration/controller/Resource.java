package zaltevo.v1015api00.sam.configuration.controller;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Controller subsystem-specific convenience class for dealing with resources
 * in the bundle specific to this package.
 */

final class Resource extends BaseResource implements ResourceConstants
{
    private static final String BUNDLE_NAME = "devmgr/v1015api00/sam/configuration/controller/ControllerStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
    
    /* Static class; the private constructor prevents construction. */
    private Resource() {}
    
    /**
     * getString using the local bundle.
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }
    
    /**
     * getIcon using the local bundle.
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * getIconURL using the local bundle, with the shared bundle as second source.
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                            Resource.class.getSuperclass(),
                            "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * getIconURL(class cls, key)
     * using the local bundle, with the shared bundle as second source.
     */
    public static URL getIconURL(Class cls, String key)
    {
        return getIconURL(cls, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                            Resource.class.getSuperclass(),
                            "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * getIcon(class cls, key)
     * using the local bundle.
     */
    public static ImageIcon getIcon(Class cls, String key)
    {
        return getIcon(cls, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * getChar using the local bundle.
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

}
