package zaltevo.v1070api16.sam.profile;

import zaltevo.v1070api16.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * The Resource utility for retrieving resources from the resource bundle file.
 */
final class Resource extends BaseResource implements ResourceConstants
{

	private static final String BUNDLE_NAME = "devmgr/v1070api16/sam/profile/ProfileStrings"; //$NON-NLS-1$

	private static final String IMAGE_PATH = "images/"; //$NON-NLS-1$

	private static final String FULL_IMAGE_PATH =
	        getImagePath(Resource.class, IMAGE_PATH);


	/**
	 * Stop this class from being created.
	 */
	private Resource()
	{

	} // End ctor.



	/**
	 * Environment based wrapper of BaseResource.getString(String key) method.
	 */
	public static String getString(String key)
	{
		return getString(key, BUNDLE_NAME);
	} // End getString(String).



	/**
	 * Environment based wrapper of BaseResource.getIcon(String key) method.
	 */
	public static ImageIcon getIcon(String resourceKey)
	{
		return getIcon(Resource.class, resourceKey, BUNDLE_NAME, FULL_IMAGE_PATH);
	}



	/**
	 * Environment based wrapper of BaseResource.getIconURL(String key) method.
	 */
	public static URL getIconURL(String resourceKey)
	{
		return getIconURL(Resource.class, resourceKey, BUNDLE_NAME, FULL_IMAGE_PATH,
				Resource.class.getSuperclass(), "devmgr/v1070api16/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}



	/**
	 * Environment based wrapper of BaseResource.getIconURL(Class resourceClass, String esourceKey)
	 * method. The resourceClass class provided's internal resource bundles and file paths will be
	 * searched rather than this class's.
	 */
	public static URL getIconURL(Class resourceClass, String resourceKey)
	{
		return getIconURL(resourceClass, resourceKey, BUNDLE_NAME, FULL_IMAGE_PATH,
				Resource.class.getSuperclass(), "devmgr/v1070api16/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}



	/**
	 * Environment based wrapper of BaseResource.getIcon(Class resourceClass, String resourceKey)
	 * method. The resourceClass class provided's internal resource bundles and file paths will be
	 * searched rather than this class's.
	 */
	public static ImageIcon getIcon(Class resourceClass, String resourceKey)
	{
		return getIcon(resourceClass, resourceKey, BUNDLE_NAME, FULL_IMAGE_PATH);
	}



	/** Environment based wrapper of BaseResource.getChar(String key) method. */
	public static char getChar(String charKey)
	{
		return (getCharacter(charKey, BUNDLE_NAME));
	} // End getChar(String).




} // End Resource class.
