package zaltevo.v1077api05.sam.jal;

import zaltevo.v1077api05.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource lookup for this package.
 *
 * @see zaltevo.v1077api05.sam.jal.ResourceConstants
 */
final class Resource extends BaseResource implements ResourceConstants
{
    private static final String BUNDLE_NAME = "devmgr/v1077api05/sam/jal/InfoStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    // not instantiable
    private Resource() {}

    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                                 Resource.class.getSuperclass(), "devmgr/v1077api05/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class clazz, String key)
    {
        return getIconURL(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                                 Resource.class.getSuperclass(),
                                 "devmgr/v1077api05/shared/SharedStrings",
                                 BaseResource.GLOBAL_IMAGE_PATH);
    }

    /**
     * @param currentClass The class that this is from (the class that is doing the loading).
     * @param key token to get a value from the InfoStrings bundle.
     */
    public static ImageIcon getIcon(Class currentClass, String key)
    {
        return getIcon(currentClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

}
