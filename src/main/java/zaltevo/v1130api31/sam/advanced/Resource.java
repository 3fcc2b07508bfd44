package zaltevo.v1130api31.sam.advanced;

import zaltevo.v1130api31.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{
    private static final String BUNDLE_NAME      = "devmgr/v1130api31/sam/advanced/AdvancedStrings"; // NON-NLS  //$NON-NLS-1$
    private static final String IMAGE_PATH       = ""; // NON-NLS  //$NON-NLS-1$
    private static final String FULL_IMAGE_PATH  = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Class Constructor. Not meant to be instantiated.
     */
    private Resource()
    {
    }
    
    /**
     * Method to get a string from the resource file.
     * @param key - is the key to look up the string.
     * @return string associated with the key.
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Method to get an icon from the resource file.
     * @param iconName name of the icon.
     */
    public static ImageIcon getIcon(String iconName)
    {
        return getIcon(Resource.class, iconName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Method to get the URL for an icon from the resource file.
     * @param iconName name of the icon.
     */
    public static URL getIconURL(String iconName)
    {
        return getIconURL(Resource.class,
                          iconName,
                          BUNDLE_NAME,
                          FULL_IMAGE_PATH,
                          BaseResource.class,
                          "devmgr/v1130api31/shared/SharedStrings", // NON-NLS  //$NON-NLS-1$
                          GLOBAL_IMAGE_PATH);
    }
    
    /**
     * Method to get the URL for an icon from the resource file.
     * @param theClass The name of the class.
     * @param iconName The name of the icon.
     */
    public static URL getIconURL(Class theClass, String iconName)
    {
        return getIconURL(theClass,
                          iconName,
                          BUNDLE_NAME,
                          FULL_IMAGE_PATH,
                          BaseResource.class,
                          "devmgr/v1130api31/shared/SharedStrings", // NON-NLS  //$NON-NLS-1$
                          GLOBAL_IMAGE_PATH);
    }

    /**
     * Method to return an icon from the resource file from a given class path.
     * @param theClass - is the class path.
     * @param iconName - url path appended to class path to form the image location.
     * @return the icon.
     */
    public static ImageIcon getIcon(Class theClass, String iconName)
    {
        return getIcon(theClass, iconName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    
    /**
     * Method to get a character from the resource file.
     * @param key string key.
     * @return the character associated with the key.
     */ 
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Method to get the String based on key in the resources file.
     */
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
