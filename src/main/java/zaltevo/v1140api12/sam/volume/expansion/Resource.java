package zaltevo.v1140api12.sam.volume.expansion;

import zaltevo.v1140api12.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class provides string resources for the volume expansion package. All resources are defined in
 * VolumeExpansionStrings.properties.
 * 
 */
final class Resource extends BaseResource implements ResourceConstants {
	
	/*
	 * Not instantiable.
	 */
	private Resource()
	{
	
	}
	
	/**
	 * Name of the bundle to access. It must match the exact name and be located in the same dir as this file.
	 */
	private static final String BUNDLE_NAME = "devmgr/v1140api12/sam/volume/expansion/VolumeExpansionStrings"; //$NON-NLS-1$

	private static final String IMAGE_PATH = "";		//$NON-NLS-1$
				
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH); 
	

	/**
	 * Get a String from the default Resource bundle..
	 * @param theKey key of the string in the Resource bundle.
	 * @return String value of the key.
	 */
	public static String getString( String theKey )
	{
		return getString(theKey, BUNDLE_NAME);
	}
	
	/**
	 * Get an Icon from the default Resource bundle.
	 * @param theKey Icon file name to get.
	 * @return The Icon.
	 */
	public static ImageIcon getIcon(String theKey)
	{
		return getIcon(Resource.class, theKey, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	/**
	 * Get a URL from the default Resource bundle Icon paths.
	 * @param theKey Icon file name to get.
	 * @return The Icon URL.
	 */
	public static URL getIconURL(String theKey)
	{
		return getIconURL(Resource.class, theKey, BUNDLE_NAME, FULL_IMAGE_PATH, 
				Resource.class.getSuperclass(), "devmgr/v1140api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}
	
    /**
     * Get a URL from the default Resource bundle Icon paths.
     * 
     * @param theClass Class making the request.
     * @param theKey   Icon file name to get.
     * @return The Icon URL.
     */
    public static URL getIconURL(Class theClass, String theKey)
    {
        return getIconURL(theClass, theKey, BUNDLE_NAME, FULL_IMAGE_PATH, 
        		Resource.class.getSuperclass(), "devmgr/v1140api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

	/**
	 * Get an Icon from the default Resource bundle Icon paths.
	 * @param theClass Class making the request.
	 * @param theKey Icon file name to get.
	 * @return The Icon.
	 */
	public static ImageIcon getIcon(Class theClass, String theKey)
	{
		return getIcon(theClass, theKey, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	
	/**
	 * Get a char from the default Resource bundle.
	 * @param theKey key of the string in the Resource bundle.
	 * @return char value of the key.
	 */
	public static char getChar( String theKey )
	{
		return getCharacter(theKey, BUNDLE_NAME);
	}
	
	public static String getStringAllowTrace(String theKey, boolean flag)
	{
		return getString(theKey, BUNDLE_NAME, flag);
	}

}
