package zaltevo.v1110api36.sam.main.lic;

import zaltevo.v1110api36.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource 
{

	private static final String BUNDLE_NAME = "devmgr/v1110api36/sam/main/lic/LicStrings";
	private static final String IMAGE_PATH = "";
	private static final String FULL_IMAGE_PATH = getImagePath(
			zaltevo.v1110api36.sam.main.lic.Resource.class, IMAGE_PATH);

	private Resource() {
	}
	
	/** 
	 * Returns a string in the ResourceBundle specified by BUNDLE_NAME.
	 *
	 * @param key the name of the desired resource.
	 */
	public static String getString( String key )
	{
        return getString( key, BUNDLE_NAME );
	}    
	
	/**
	 *
	 * Returns an ImageIcon for a given key in the same package as Resource.java.
	 * @param key name of the image file
	 */
	public static ImageIcon getIcon( String key )
	{
		return getIcon(zaltevo.v1110api36.sam.main.lic.Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	/**
	 *
	 * Returns the URL for the image resource.
     * @param key name of the image file
	 */
    public static URL getIconURL( String key )
    {
        return getIconURL(zaltevo.v1110api36.sam.main.lic.Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1110api36/shared/SharedStrings",
                GLOBAL_IMAGE_PATH);
    }

	/**
	 *
	 * Returns the URL for the image resource.
     * @param theClass the class whose package is to be searched for the icon
	 * @param key name of the image file
	 */
	public static URL getIconURL( Class theClass, String key )
	{
		return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1110api36/shared/SharedStrings",
                GLOBAL_IMAGE_PATH);
	}
	
	/**
	 *
	 * Returns an ImageIcon for a given key in the same package as theClass.
	 * @param theClass the class whose package should be searched for the key
	 * @param key name of the image file
	 */
	public static ImageIcon getIcon( Class theClass, String key )
	{
		return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	/**
	 *
	 * Returns a char for a given String key in the ResourceBundle specified by BUNDLE_NAME.
	 * @param key the name of the desired resource.
	 */
    public static char getChar( String key )
    {
        return getCharacter( key, BUNDLE_NAME );
    }

	/** 
	 * Returns a string in the ResourceBundle specified by BUNDLE_NAME.
	 *
	 * @param key the name of the desired resource.
	 * @param allowTracing whether or not to allow tracing during this resource lookup
	 */
	public static String getStringAllowTrace( String key, boolean allowTracing )
	{
        return getString( key, BUNDLE_NAME, allowTracing );
	}
	
}
