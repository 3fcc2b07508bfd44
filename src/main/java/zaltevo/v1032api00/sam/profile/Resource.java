package zaltevo.v1032api00.sam.profile;

import zaltevo.v1032api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants 
{
    private static final String BUNDLE_NAME = "devmgr/v1032api00/sam/profile/ProfileStrings";
	private static final String IMAGE_PATH = "images/";
	private static final String FULL_IMAGE_PATH =
		BaseResource.getImagePath(Resource.class, IMAGE_PATH);
	
    private Resource() {}

	/** 
	* @return the String for the given key, in ProfileStrings.properties.
	*/
    public static String getString(String key)
    {
        return BaseResource.getString(key, BUNDLE_NAME);
    }
    
	/** 
	* @return the Icon for the given key, from the image path.
	*/
	public static ImageIcon getIcon(String key)
	{
		return BaseResource.getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	/** 
	* @return the URL for the Icon for the given key, from the image path.
	*/
    public static URL getIconURL(String key)
    {
		// Search the local bundle first, then the shared bundle.
        return BaseResource.getIconURL(Resource.class, key,
									   	BUNDLE_NAME, FULL_IMAGE_PATH,
										Resource.class.getSuperclass(), 
			"devmgr/v1032api00/shared/SharedStrings",
			GLOBAL_IMAGE_PATH);
    }

	/** 
	* @return the URL for the Icon for the given key, from the image path in the given file.
	*/
	public static URL getIconURL(Class classObject, String key)
	{
		// Search the local bundle first, then the shared bundle.
		// This form looks up the local images relative to the given class.
		return BaseResource.getIconURL(classObject, key,
										BUNDLE_NAME, FULL_IMAGE_PATH,
										Resource.class.getSuperclass(),
			"devmgr/v1032api00/shared/SharedStrings",
										GLOBAL_IMAGE_PATH);
	}

	/** 
	* @return the Icon for the given key, from the image path in the given file.
	* This form searches no shared bundle.
	*/
	public static ImageIcon getIcon(Class classObject, String key)
	{
		return BaseResource.getIcon(classObject, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	/** 
	* @return the char for the given key, in ProfileStrings.properties.
	*/
	public static char getChar(String key)
	{
		return BaseResource.getCharacter(key, BUNDLE_NAME);
	}
}
