package zaltevo.v1070api16.shared.wizard;

import zaltevo.v1070api16.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * <p>Resource provides utility methods for loading resources such as strings and icons.
 * Strings are looked up in the WizardStrings resource bundle of this package.</p>
 */
final class Resource extends BaseResource implements ResourceConstants
{
    private static final String BUNDLE_NAME = "devmgr/v1070api16/shared/wizard/WizardStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
    
    private Resource()
    {
    }
    
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Returns the string associated with the key, given that the string is resolved using the
     * properties file located for this class.  This method provides a convenient way to
     * get "local" strings.
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    public static URL getIconURL(String fileName)
    {     
        return getIconURL(
            Resource.class, fileName, BUNDLE_NAME, FULL_IMAGE_PATH, 
            Resource.class.getSuperclass(), "devmgr/v1070api16/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class c, String fileName)
    {     
        return getIconURL(
            c, fileName, BUNDLE_NAME, FULL_IMAGE_PATH, 
            Resource.class.getSuperclass(), "devmgr/v1070api16/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    
    /**
     * Returns the ImageIcon for the given file name, looked up relative to this class.
     */
    public static ImageIcon getIcon(String fileName)
    {
        return getIcon(Resource.class, fileName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns the ImageIcon for the given file name, looked up relative to the given class.
     */
    public static ImageIcon getIcon(Class c, String fileName)
    {
        return getIcon(c, fileName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
}
