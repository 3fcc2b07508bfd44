package zaltevo.v1153api1.shared;

import javax.swing.ImageIcon;

public class SharedResource extends BaseResource
{
    public final static String RESOURCE_FILE = "devmgr/v1153api1/shared/SharedStrings";
    
    private static final String BUNDLE_NAME = RESOURCE_FILE;
    private static final String IMAGE_PATH  = "../sam/images/";
    private static final String FULL_IMAGE_PATH = getImagePath(SharedResource.class, IMAGE_PATH);

    // Portlet support:
    final static String PORTLET_ACCESSIBLE_NAME             = "PORTLET_ACCESSIBLE_NAME";

    // SMclient view keys
    public final static String VIEW_NEXT_STEPS            = "VIEW_NEXT_STEPS";

    // Snapshot mapping selection dialog:
    public final static String CONFIRM_SNAPSHOT_MAPPING_TITLE = "CONFIRM_SNAPSHOT_MAPPING_TITLE";            
    public final static String CONFIRM_SNAPSHOT_MAPPING_TEXT = "CONFIRM_SNAPSHOT_MAPPING_TEXT";            

    // Parsing err strings
    public final static String INVALID_IP_TITLE       = "INVALID_IP_TITLE";
    public final static String IPV4_PARSE_ERROR       = "IPV4_PARSE_ERROR";
    public final static String IPV6_PARSE_ERROR       = "IPV6_PARSE_ERROR";
    public final static String IPV4_FIELD_SEPARATOR   = "IPV4_FIELD_SEPARATOR";   
    public final static String IPV6_FIELD_SEPARATOR   = "IPV6_FIELD_SEPARATOR";  
    public final static String TITLE_SEPARATOR        = "TITLE_SEPARATOR";

    /**
     * Retrieves an icon for the given key.
     * @param theClass The class used to locate the image
     * @param key The resource key of the icon
     * @return ImageIcon Object corresponding to icon
     */
    static public ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Retrieves an icon for the given key.
     * @param key The resource key of the icon
     * @return ImageIcon Object corresponding to icon
     */
    static public ImageIcon getIcon(String key)
    {
        return getIcon(SharedResource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    static public String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }
    
    static public char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

}
