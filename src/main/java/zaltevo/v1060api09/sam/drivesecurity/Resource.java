/*
 * Static lookups of strings, characters and icons in the drive-security resource bundle, all
 * delegated to BaseResource. The icon URL lookups also pass the shared bundle and the global image
 * path, with BaseResource as the fallback class. No instances exist because the constructor is
 * private.
 */
package zaltevo.v1060api09.sam.drivesecurity;

import zaltevo.v1060api09.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
	private static final String BUNDLE_NAME = "devmgr/v1060api09/sam/drivesecurity/DriveSecurityStrings";
	private static final String IMAGE_PATH = "";
	/**
	 * Resolved once when the class is loaded, from the empty relative image path.
	 */
	private static final String FULL_IMAGE_PATH = BaseResource.getImagePath(Resource.class, IMAGE_PATH);
	
	private Resource()
	{
	}
	
	public static String getString(String textID)
	{
		return BaseResource.getString(textID, BUNDLE_NAME);
	}
	
	public static ImageIcon getIcon(String imageName)
	{
		return BaseResource.getIcon(Resource.class, imageName, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	public static URL getIconURL(String baseName)
	{
		// The seven-argument call resolves to the inherited BaseResource overload, with
		// Resource.class as the class whose resources are searched.
		return getIconURL(Resource.class, baseName, BUNDLE_NAME, FULL_IMAGE_PATH,
		  Resource.class.getSuperclass(), "devmgr/v1060api09/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}
	
	public static URL getIconURL(Class cls, String baseName)
	{
		return BaseResource.getIconURL(cls, baseName, Resource.BUNDLE_NAME, FULL_IMAGE_PATH,
		  Resource.class.getSuperclass(), "devmgr/v1060api09/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}
	
	
	public static ImageIcon getIcon(Class cls, String baseName)
	{
		return BaseResource.getIcon(cls, baseName, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	public static char getChar(String textID)
	{
		return BaseResource.getCharacter(textID, BUNDLE_NAME);
	}
}
