package zaltevo.v1060api09.sam.volumecopy;

import zaltevo.v1060api09.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class provides access to the resources.
 */
final class Resource extends BaseResource implements ResourceConstants
{
	private static final String IMAGE_PATH = "";

    private Resource()
    {
    }
    
    /**
     * get a string from the resources bundle
     *
     * @param  key the key to fetch
     * @return The string found.
     */
    public static String getString(String key)
    {
        return BaseResource.getString(key, "devmgr/v1060api09/sam/volumecopy/VolumeCopyStrings");
    }
    
    /**
     * get an icon from the resources bundle
     *
     * @param   key the key to fetch
     * @return  The icon
     */
    public static ImageIcon getIcon(String key)
    {
		String resourcePath = getImagePath(Resource.class, IMAGE_PATH);

		return BaseResource.getIcon(Resource.class, key, "devmgr/v1060api09/sam/volumecopy/VolumeCopyStrings",
			resourcePath);
    }

    /**
     * get an image URL from the resources bundle
     *
     * @param   key the key to fetch
     * @return  The icon's URL
     */
    public static URL getIconURL(String key)
    {
		String resourcePath = getImagePath(Resource.class, IMAGE_PATH);

		return BaseResource.getIconURL(Resource.class, key, "devmgr/v1060api09/sam/volumecopy/VolumeCopyStrings",
			resourcePath, Resource.class.getSuperclass(), "devmgr/v1060api09/shared/SharedStrings",
			GLOBAL_IMAGE_PATH);
    }

    /**
     * get an image URL from the resources bundle
     *
     * @param   cls the class to load as the base class for its classloader
     * @param   key the key to fetch
     * @return  The icon's URL
     */
    public static URL getIconURL(Class cls, String key)
    {
		String resourcePath = getImagePath(Resource.class, IMAGE_PATH);
		
		return BaseResource.getIconURL(cls, key, "devmgr/v1060api09/sam/volumecopy/VolumeCopyStrings",
			resourcePath, Resource.class.getSuperclass(), "devmgr/v1060api09/shared/SharedStrings",
			GLOBAL_IMAGE_PATH);
    }

    /**
     * get an icon from the resources bundle using the passed class's classloader
     *
     * @param   cls the class to load as the base class for its classloader
     * @param   key the key to fetch
     * @return  The icon
     */
    public static ImageIcon getIcon(Class cls, String key)
    {
		String resourcePath = getImagePath(Resource.class, IMAGE_PATH);
		
		return BaseResource.getIcon(cls, key, "devmgr/v1060api09/sam/volumecopy/VolumeCopyStrings", resourcePath);
    }

    /**
     * Get a char from the  resources bundle
     *
     * @param   key the key to fetch
     * @return  The character
     */ 
    public static char getChar(String key)
    {
        return BaseResource.getCharacter(key, "devmgr/v1060api09/sam/volumecopy/VolumeCopyStrings");
    }
}
