package zaltevo.v1015api00.shared;

import javax.swing.ImageIcon;

/**
Provides access to resources or components that might be common throughout
the SAMWeb product.
*/
public class SharedResource extends BaseResource
{
    /**
    The resource bundle holding the shared strings.
    */
    private static final String BUNDLE_NAME = "devmgr/v1015api00/shared/SharedStrings"; 

    /**
    The path to the image file directory relative to the root of the class hierarchy
    */
    private static final String IMAGE_PATH = "../sam/images/";

    /**
    The full path to the image file directory from this package
    */
    private static final String FULL_IMAGE_PATH =
                                             getImagePath(SharedResource.class, IMAGE_PATH);

    static final String PORTLET_ACCESSIBLE_NAME = "PORTLET_ACCESSIBLE_NAME";

    public static final String VIEW_NEXT_STEPS = "VIEW_NEXT_STEPS";

    public static final String CONFIRM_SNAPSHOT_MAPPING_TITLE = "CONFIRM_SNAPSHOT_MAPPING_TITLE";
    public static final String CONFIRM_SNAPSHOT_MAPPING_TEXT = "CONFIRM_SNAPSHOT_MAPPING_TEXT";

    public static final String INVALID_IP_TITLE = "INVALID_IP_TITLE";
    public static final String IPV4_PARSE_ERROR = "IPV4_PARSE_ERROR";
    public static final String IPV6_PARSE_ERROR = "IPV6_PARSE_ERROR";
    public static final String IPV4_FIELD_SEPARATOR = "IPV4_FIELD_SEPARATOR";
    public static final String IPV6_FIELD_SEPARATOR = "IPV6_FIELD_SEPARATOR";
    public static final String TITLE_SEPARATOR = "TITLE_SEPARATOR";

    /**
    * Returns the icon for the given key, looked up relative to the
    * given reference class.
    */
    public static ImageIcon getIcon(Class refClass, String key)
    {
        return getIcon(refClass, key, RESOURCE_FILE, FULL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(String key)
    {
        return getIcon(SharedResource.class, key, RESOURCE_FILE, FULL_IMAGE_PATH);
    }

    public static String getString(String key)
    {
        return getString(key, RESOURCE_FILE);
    }

    public static char getChar(String key)
    {
        return getCharacter(key, RESOURCE_FILE);
    }
            
    public static final String RESOURCE_FILE = "devmgr/v1015api00/shared/SharedStrings"; 
}
