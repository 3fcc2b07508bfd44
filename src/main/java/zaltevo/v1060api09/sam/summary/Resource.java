package zaltevo.v1060api09.sam.summary;

import zaltevo.v1060api09.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 Helper class to easily provide access to this package's resource strings and images.
 */
final class Resource extends zaltevo.v1060api09.shared.BaseResource implements ResourceConstants
{
    private static final String BUNDLE_NAME = "devmgr/v1060api09/sam/summary/SummaryStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = BaseResource.getImagePath(Resource.class, IMAGE_PATH);

    /**
     Constructor marked private to prevent creation of an instance.
     */
    private Resource()
    {
        super();
    }

    /**
     Use this method to retrieve the string associated with the key from this package's bundle.

     @param key the key name of the resource to lookup in the properties file.
     @return the value of the property associated with the key.
     */
    public static String getString(String key)
    {
        return BaseResource.getString(key, BUNDLE_NAME);
    }

    /**
     Use this method to get the image icon of the associated key, looked up in this package's bundle and image path.

     @param key the key name of the image file to find and convert into an ImageIcon.
     @return the loaded image as an ImageIcon.
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    /**
     Returns the URL of the image associated with the key, falling back to the shared bundle and global image path.
     
     @param key the key name of the image.
     @return the URL of the image.
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1060api09/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    
    public static URL getIconURL(Class clazz, String key)
    {
    	return getIconURL(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1060api09/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    }
    /**
     * Use this method to get the image icon of the associated key for the given class,
     * using this package's bundle and image path.
     *
     * @param clazz the class the image is loaded for
     * @param key the key name of the image
     * @return the loaded image as an ImageIcon
     */
    public static ImageIcon getIcon(Class clazz, String key)
    {
        return getIcon(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     Use this method to get the char associated with the key, e.g. a mnemonic.
     @param key the key name of the mnemonic character.
     @return the mnemonic character associated with the key.
     @see java.awt.event.KeyEvent
     */
    public static char getChar(String key)
    {
        return BaseResource.getCharacter(key, BUNDLE_NAME);
    }
}
