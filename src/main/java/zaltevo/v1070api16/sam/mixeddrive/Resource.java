package zaltevo.v1070api16.sam.mixeddrive;

import zaltevo.v1070api16.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Convenience class for fetching resources.
 *
 */
final class Resource extends BaseResource implements ResourceConstants
{
    private static final String BUNDLE_NAME = "devmgr/v1070api16/sam/mixeddrive/MixedDriveStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );

    private Resource()//This is really never called
    {
    }

    /**
     * Gets the string resource specified by <I>key</I> from the
     * <code>MixedDriveStrings</code> bundle.
     * @param key The key of the resource to retrieve.
     * @return The string resource identified by <I>key</I> in the
     * <code>MixedDriveStrings</code> bundle.
     */
    public static String getString( String key )
    {
        return getString( key, BUNDLE_NAME );
    }

	public static ImageIcon getIcon( String str )
	{
		return getIcon( Resource.class, str, BUNDLE_NAME
                                            , FULL_IMAGE_PATH );
	}

    public static URL getIconURL( String iconName )
    {
        return getIconURL( Resource.class, iconName
                                                , BUNDLE_NAME
                                                , FULL_IMAGE_PATH
                                                , Resource.class.getSuperclass()
                                                , "devmgr/v1070api16/shared/SharedStrings"
                                                , BaseResource.GLOBAL_IMAGE_PATH );
    }

    public static URL getIconURL( Class clazz, String iconName )
    {
        return getIconURL( clazz, iconName
                                                , BUNDLE_NAME
                                                , FULL_IMAGE_PATH
                                                , Resource.class.getSuperclass()
                                                , "devmgr/v1070api16/shared/SharedStrings"
                                                , BaseResource.GLOBAL_IMAGE_PATH );
    }

	public static ImageIcon getIcon( Class clazz, String str )
	{
		return getIcon( clazz, str, BUNDLE_NAME
                                            , FULL_IMAGE_PATH );
	}
	
    /**
     * Gets the character resource specified by <I>key</I> from the
     * <code>MixedDriveStrings</code> bundle.
     * @param key The key of the resource to retrieve.
     * @return The character resource identified by <I>key</I> in the
     * <code>MixedDriveStrings</code> bundle.
     */
    public static char getChar( String key )
    {
        return getCharacter( key, BUNDLE_NAME );
    }

}
