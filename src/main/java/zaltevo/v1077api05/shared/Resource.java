/*
 * Gives the shared package static access, with no instances, to its string bundle and images. It
 * does this by calling inherited helpers with a fixed bundle name and an image path resolved once
 * against this class.
 */
package zaltevo.v1077api05.shared;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{
	private static final String BUNDLE_NAME = "devmgr/v1077api05/shared/SharedStrings"; //$NON-NLS-1$	
	private static final String IMAGE_PATH = "../sam/images/"; //$NON-NLS-1$
	/**
	 * Computed once when the class is loaded; every icon lookup reuses it.
	 */
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
    
	private Resource()
	{      
	}
	
	public static String getString(String aKey)
	{
		return getString(aKey, BUNDLE_NAME);
	}
	           
	public static ImageIcon getIcon(String aKey)
	{
		return getIcon(Resource.class, aKey, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	public static URL getIconURL(String aKey)
	{
		// Unlike getIcon, this passes a second class, bundle and path triple: the superclass with
		// the global image path.
		return getIconURL(Resource.class, aKey, BUNDLE_NAME, FULL_IMAGE_PATH, 
						  Resource.class.getSuperclass(), BUNDLE_NAME, GLOBAL_IMAGE_PATH);
	}
    
    public static URL getIconURL(Class aIconClass, String aKey)
    {
        return getIconURL(aIconClass, aKey, BUNDLE_NAME, FULL_IMAGE_PATH, 
                        Resource.class.getSuperclass(), BUNDLE_NAME, GLOBAL_IMAGE_PATH);
    }
    
    public static ImageIcon getIcon(Class aIconClass, String aKey)
    {
        return getIcon(aIconClass, aKey, BUNDLE_NAME, FULL_IMAGE_PATH);
    }    
	/** Captures the first character of the given resource string
		suitable for using a Mnemonic descriptor */
	public static char getChar(String aKey)
	{
		return getCharacter(aKey, BUNDLE_NAME);
	}
}
