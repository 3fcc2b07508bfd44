package zaltevo.v1084api04.sam.samworks;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants {

     //File name and path to the strings resource bundle.
    private static final String
            BUNDLE_NAME = "devmgr/v1084api04/sam/samworks/SamworksStrings";

    //The path to images.
    private static final String
            IMAGE_PATH = "";
    private static final String
            FULL_IMAGE_PATH = BaseResource.getImagePath(Resource.class, IMAGE_PATH);


    // Prevent this class from being instantiated.
    private Resource(){}





    /**
     * Get the string associated with the specified key in the resource bundle.
     *
     * @param key a <code>String</code> value.
     * @return the resource associated with the specified key as a <code>String</code> value.
     */
    public static String getString(final String key) {
        return getString(key, BUNDLE_NAME);
    }






    /**
     * Get the icon associated with the specified key in the resource file.
     *
     * @param key a <code>String</code> value.
     * @return the icon associated with the specified key as a <code>ImageIcon</code> value.
     */
    public static ImageIcon getIcon(final String key) {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    

    /**
     * Get the icon URL associated with the specified key in the
     * resource file.
     *
     * @param key a <code>String</code> value.
     * @return the icon associated with the specified key as a <code>URL</code> value.
     */
    public static URL getIconURL(final String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings",
            BaseResource.GLOBAL_IMAGE_PATH);
    }

    /**
     * Get the icon URL associated with the specified key in the
     * resource file.
     *
     * @param clazz a <code>Class</code>
     * @param key a <code>String</code> value.
     * @return the icon associated with the specified key as a <code>URL</code> value.
     */
    public static URL getIconURL(final Class clazz, final String key) 
    {
        return getIconURL(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings",
            BaseResource.GLOBAL_IMAGE_PATH);
    }

    /**
     * Get the icon associated with the specified key in the Resource
     * resource file.
     *
     * @param clazz a <code>Class</code>
     * @param key a <code>String</code> value.
     * @return the icon associated with the specified key as a <code>ImageIcon</code> value.
     */
    public static ImageIcon getIcon(final Class clazz, final String key) 
    {
        return getIcon(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Get the character associated with the specified key in the resource bundle.
     *
     * @param key a <code>String</code> value.
     * @return the character associated with the specified key as a <code>char</code> value.
     */
    public static char getChar(final String key) {
        return getCharacter(key, BUNDLE_NAME);
    }

     public static String getStringAllowTrace(final String key, boolean throw_exceptions) {
        return getString(key, BUNDLE_NAME, throw_exceptions);
    }
    
 }
