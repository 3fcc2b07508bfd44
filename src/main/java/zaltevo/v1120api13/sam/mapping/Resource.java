package zaltevo.v1120api13.sam.mapping;

import zaltevo.v1120api13.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants {
    private static final String BUNDLE_NAME = "devmgr/v1120api13/sam/mapping/MappingStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    private Resource() {}

    /**
     * Convenience method for returning a String from the resource bundle.
     * @param key key for the string resource
     * @return String resource for the key
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Convenience method for returning an ImageIcon, given a key
     *
     * @param key key for the icon resource
     * @return ImageIcon image for that key
     */
    static public ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                    BaseResource.class, "devmgr/v1120api13/shared/SharedStrings",
                    BaseResource.GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class theClass, String key)
    {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                    BaseResource.class, "devmgr/v1120api13/shared/SharedStrings",
                    BaseResource.GLOBAL_IMAGE_PATH);
    }

    static public ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Return a character from the mnemonic resource bundle based on the key
     * @param key key for the character resource
     * @return char resource for the key
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

   /**
    * Return the value of a key from the resource bundle. If the key is not
    * found and tracing/logging is enabled then produce trace warning
    * message.
    *
    * @param key  key for the string resource
    * @param allowTracing if true then allow the tracing of the key not
    *                     found warning message.
    * @return String resource for the key
    */
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
