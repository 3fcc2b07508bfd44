package zaltevo.v1084api04.sam.main.lic;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 *  This class is used to obtain Strings from a resource bundle or
 *  ImageIcons from the class's image directory.
 */
final class Resource extends BaseResource
{
    private static final String BUNDLE_NAME = "devmgr/v1084api04/sam/main/lic/LicStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    // Private constructor preventing access.  All should be static in this class.
    private Resource() {};

    /**
     * Obtain the I18N'ed string associated with <code>key</code> in
     * <code>BUNDLE_NAME</code>.
     */
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Obtain the string <code>name</code> from <code>BUNDLE_NAME</code> and
     * return is as an <code>ImageIcon</code>.
     */
    public static ImageIcon getIcon(String name) {
        return getIcon(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     *  Obtain the URL of the icon specified by <code>key</code>.
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(  Resource.class, key,
                            BUNDLE_NAME, FULL_IMAGE_PATH,
                            Resource.class.getSuperclass(),
                            "devmgr/v1084api04/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
    }

    /**
     *  Obtain the URL of the icon specified by <code>key</code>.
     */
    public static URL getIconURL(Class clazz, String key)
    {
        return getIconURL(  clazz, key,
                            BUNDLE_NAME, FULL_IMAGE_PATH,
                            Resource.class.getSuperclass(),
                            "devmgr/v1084api04/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
    }

    /**
     * Obtain the string <code>name</code> from <code>BUNDLE_NAME</code> and
     * return is as an <code>ImageIcon</code>.
     */
    public static ImageIcon getIcon( Class clazz, String name )
    {
        return getIcon( clazz, name, BUNDLE_NAME, FULL_IMAGE_PATH );
    }


    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    public static String getStringAllowTrace( String key, boolean allowTrace )
        {
        return getString(key, BUNDLE_NAME, allowTrace);
    }
}
