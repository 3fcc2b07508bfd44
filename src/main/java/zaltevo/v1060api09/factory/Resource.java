package zaltevo.v1060api09.factory;

import zaltevo.v1060api09.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Utility class for dealing with Resources such as strings.
 * This is for this specific variation of the factory.
 *
 */
final class Resource extends BaseResource
{
    private static final String BUNDLE_NAME = "devmgr/v1060api09/factory/VariationStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    private Resource()
    {
    }

    /**
    * Returns a string based on the key.
    * @param key is the lookup name for the string.
    * @return the string found for the key.
    */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
    * Loads the icon based on name.
    * @param key is the lookup name for the icon.
    * @return the icon found.
    */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
    * Returns the url of the icon based on name.
    * @param key is the lookup name for the icon.
    * @return the url of the icon found.
    */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1060api09/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
    * Returns the url of the icon based on name.
    * @param clazz is the class object to use to build the absolute path.
    * @param key is the lookup name for the icon.
    * @return the url of the icon found.
    */
    public static URL getIconURL(Class clazz, String key)
    {
        return getIconURL(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1060api09/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
    * Loads the icon based on name.
    * @param clazz is the class object to use to build the absolute path.
    * @param key is the lookup name for the icon.
    * @return the icon found.
    */
    public static ImageIcon getIcon(Class clazz, String key)
    {
        return getIcon(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
    * Returns a char based on the key.
    * @param key is the lookup name for the character.
    * @return a character
    */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
}
