package zaltevo.v1083api14.sam.volume.expansion;

import zaltevo.v1083api14.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Looks up the strings and icons of the volume expansion package.
 */
final class Resource extends BaseResource implements ResourceConstants
{

	private static final String BUNDLE_NAME = "devmgr/v1083api14/sam/volume/expansion/VolumeExpansionStrings"; //$NON-NLS-1$
	private static final String IMAGE_PATH = "";
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    private Resource()
    {
	}

    //==                                                                ==//
    //==================================================================//
    //=========================== Public Methods =======================//
    //==================================================================//
    //==                                                                ==//

    /**
     * Replaces language dependent text from resource bundle
     *
     * @param key    key for replacement text
     * @return replacement String
     */
    public static String getString (String key)
    {
		return getString(key, BUNDLE_NAME);
    }

    /**
     * Replaces logical icon name with actual icon
     *
     * @param key String key name of icon
     * @return ImageIcon from specified icon
     */
    public static ImageIcon getIcon(String key)
    {
		return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Replaces logical key name with actual URL of icon
     *
     * @param key String key name of icon
     * @return URL full URL to file containing image.
     */
	public static URL getIconURL(String key)
	{
		return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
				"devmgr/v1083api14/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}
	
	public static URL getIconURL(Class c, String key)
	{
		return getIconURL(c, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
				"devmgr/v1083api14/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}
	
	public static ImageIcon getIcon(Class c, String key)
	{
		return getIcon(c, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
    /**
     * Replaces mnemonic letter from resource bundle 
     *
     * @param key    key for replacement text
     * @return char control resource String
     */
    public static char getChar (String key)
    {
		return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Replaces language dependent text from resource bundle, possibly not
     * generating a <code>Trace</code> entry if the requested string is not
     * found.
     *
     * @param key The requested resource identifier.
     * @param allowTrace Whether or not to generate a trace log entry if the
     * requested resource is not found.
     * @return The value for the requested resource.
     */
    public static String getStringAllowTrace(String key, boolean allowTrace)
    {
		return getString(key, BUNDLE_NAME, allowTrace);
    }

}
