package zaltevo.v1142api8.shared;

import javax.swing.ImageIcon;

public class SharedResource extends BaseResource
{
    public static final String RESOURCE_FILE = "devmgr/v1142api8/shared/SharedStrings";
    /** The path to the resource file. */
    private static final String BUNDLE_NAME = "devmgr/v1142api8/shared/SharedStrings";
    
    /** The path to the images. */
    private static final String IMAGE_PATH = "../sam/images/";
    
    /** The full path to the images. */
    private static final String FULL_IMAGE_PATH =
        getImagePath(SharedResource.class, IMAGE_PATH);
    
    /** Accessible name for a portlet. */
    static final String PORTLET_ACCESSIBLE_NAME = "PORTLET_ACCESSIBLE_NAME";
    /** The view next steps link label. */
    public static final String VIEW_NEXT_STEPS = "VIEW_NEXT_STEPS";

    /** Title for confirming snapshot mapping. */
    public static final String CONFIRM_SNAPSHOT_MAPPING_TITLE = "CONFIRM_SNAPSHOT_MAPPING_TITLE";
    
    /** Text for confirming snapshot mapping. */
    public static final String CONFIRM_SNAPSHOT_MAPPING_TEXT = "CONFIRM_SNAPSHOT_MAPPING_TEXT";

    /** Title for an invalid IP address. */
    public static final String INVALID_IP_TITLE = "INVALID_IP_TITLE";
    
    // IPV4/IPV6 Address messages
    public static final String IPV4_PARSE_ERROR =  "IPV4_PARSE_ERROR";
    public static final String IPV6_PARSE_ERROR =  "IPV6_PARSE_ERROR";
    public static final String IPV4_FIELD_SEPARATOR =  "IPV4_FIELD_SEPARATOR";
    public static final String IPV6_FIELD_SEPARATOR =  "IPV6_FIELD_SEPARATOR";

    /** Separator string for titles */
    public static final String TITLE_SEPARATOR =  "TITLE_SEPARATOR";

    /**
     * Get the Icon for a key and the class doing the loading
     * of the resource.
     *
     * @param theClass The class of the resource loader
     * @param key The key into the resource bundle
     * @return The icon
     */
    public static ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    /**
     * Get the Icon for a key.
     *
     * @param key The key into the resource bundle
     * @return The icon
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(SharedResource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    /**
     * Get the String for a key.
     * 
     * @param key The key into the resource bundle
     * @return The string
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }
    
    /**
     * Get the character for a key.
     * 
     * @param key The key into the resource bundle
     * @return The character
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
}
