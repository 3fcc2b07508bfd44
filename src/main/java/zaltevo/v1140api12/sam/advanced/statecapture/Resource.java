package zaltevo.v1140api12.sam.advanced.statecapture;

import zaltevo.v1140api12.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource
extends BaseResource
{

    // Name of the strings bundle file
    private static final String BUNDLE_NAME = "devmgr/v1140api12/sam/advanced/statecapture/StateCaptureStrings";

    // Path to the misc icons
    private final static String IMAGE_PATH = "";

    // Complete icon pathname
    static private final String FULL_IMAGE_PATH = Resource.getImagePath( Resource.class, IMAGE_PATH );


    // ___________________________________________________________________________
    /**
     * Only using the static methods, no reason to allow the
     * construction of this class
     *
     */
    private Resource()
    {
    }

    // ___________________________________________________________________________
    /**
     * Retrieve a string from the resource bundle
     *
     * @param key <code>String</code>
     * @return String
     */
    public static String getString(String key)
    {
        return getString( key, BUNDLE_NAME );
    }


    // ___________________________________________________________________________
    /**
     * Retrieve a icon from the resources
     *
     * @param key <code>String</code>
     * @return ImageIcon
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }


    // ___________________________________________________________________________
    /**
     * Retrieve the URL of an icon resource
     *
     * @param key <code>String</code>
     * @return URL
     */
    public static URL getIconURL( String key )
    {
        return getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1140api12/shared/SharedStrings", GLOBAL_IMAGE_PATH  );
    }


    // ___________________________________________________________________________
    /**
     * similar to the other getIconURL routine but this
     * will allow the specification of calling class
     *
     * @param theClass <code>Class</code>
     * @param key <code>String</code>
     * @return URL
     */
    public static URL getIconURL( Class theClass, String key )
    {
        return getIconURL( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1140api12/shared/SharedStrings", GLOBAL_IMAGE_PATH  );
    }


    // ___________________________________________________________________________
    /**
     * Retrieve a icon from the resources
     *
     * @param theClass <code>Class</code>
     * @param key <code>String</code>
     * @return ImageIcon
     */
    public static ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }


    // ___________________________________________________________________________
    /**
     * Retrieve a character from the resource bundle
     *
     * @param key <code>String</code>
     * @return <code>char</code>
     */
    public static char getChar(String key)
    {
        return getCharacter( key, BUNDLE_NAME );
    }


    // ___________________________________________________________________________
    /**
     * Retrieve a string from the resource bundle
     *
     * @param key <code>String</code>
     * @param allowTracing <code>boolean</code>
     * @return String
     */
    public static String getStringAllowTrace( String key, boolean allowTracing )
    {
        return getString( key, BUNDLE_NAME, allowTracing );
    }
}
