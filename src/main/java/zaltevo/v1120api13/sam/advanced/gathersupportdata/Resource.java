package zaltevo.v1120api13.sam.advanced.gathersupportdata;

import zaltevo.v1120api13.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/** Provides access to the gather support data string and image resources.
 * These resources are stored in a PropertyResourceBundle (.properties).
 */
final class Resource extends BaseResource implements ResourceConstants
{
    private final static String BUNDLE_NAME = "devmgr/v1120api13/sam/advanced/gathersupportdata/GatherSupportDataStrings";
    // local images are in this directory
    private final static String IMAGE_PATH = "";
    
    private final static String FULL_IMAGE_PATH = BaseResource.getImagePath( Resource.class, IMAGE_PATH );

    private Resource()
    {
    }
    
    /**
     * Gets a String from the resource bundle that is local to this class.
     * @param sKey Key to the string.
     * @return The String.
     */
    public static String getString( String sKey )
    {
        return BaseResource.getString( sKey, BUNDLE_NAME );
    }
    
    /**
     * Gets an ImageIcon local to this class.
     * @param sIconName Name portion of the icon to load
     * @return ImageIcon Loaded image icon.
     */
    public static ImageIcon getIcon( String sIconName )
    {
        return BaseResource.getIcon( Resource.class, sIconName, BUNDLE_NAME, FULL_IMAGE_PATH );
    }
   
    public static URL getIconURL( String sIconName )
    {
        return getIconURL(Resource.class, sIconName, BUNDLE_NAME, FULL_IMAGE_PATH,
        Resource.class.getSuperclass(), "devmgr/v1120api13/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL( Class theClass, String sIconName )
    {
        return getIconURL(theClass, sIconName, BUNDLE_NAME, FULL_IMAGE_PATH,
        Resource.class.getSuperclass(), "devmgr/v1120api13/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Gets an ImageIcon local to this class.
     * @param sIconName Name portion of the icon to load
     * @return ImageIcon Loaded image icon.
     */
    public static ImageIcon getIcon( Class theClass, String sIconName )
    {
        return BaseResource.getIcon( theClass, sIconName, BUNDLE_NAME, FULL_IMAGE_PATH );
    }
    
	public static char getChar(String sKey)
	{
		return getCharacter(sKey, BUNDLE_NAME);
	}

    public static String getStringAllowTrace(String stringKey, boolean showTrace)
    {
        return BaseResource.getString(stringKey, BUNDLE_NAME, showTrace);
    }
}
