package zaltevo.v1050api07.sam.esmautosync;

import zaltevo.v1050api07.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
    private final static String BUNDLE_NAME = "devmgr/v1050api07/sam/esmautosync/EsmAutosyncStrings";

    private final static String IMAGE_PATH = "";
    private final static String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    private Resource() { }  // utility class should not have public constructor

    /**
     * Returns the string with the specified key from this feature's resource
     * bundle.
     * @param key the string's resource key
     * @return the localized value of the string
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Returns the icon with the specified key from this feature's resource
     * bundle.
     * @param key the icon's resource key
     * @return the icon
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns the icon's URL with the specified key from this feature's
     * resource bundle.
     * @param key the icon's resource key
     * @return the icon's URL
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1050api07/shared/SharedStrings",
            GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class resourceClass, String key)
    {
        return getIconURL(resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1050api07/shared/SharedStrings",
            GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon( Class resourceClass, String key )
    {
        return getIcon( resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    /**
     * Returns the character with the specified key from this feature's
     * resource bundle.
     * @param key the character's resource key
     * @return the localized character
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
}
