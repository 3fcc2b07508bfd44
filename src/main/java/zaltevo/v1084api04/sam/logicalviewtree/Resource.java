package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource access for the logical view tree.
 */
final class Resource extends BaseResource implements ResourceConstants {
	
	// The bundle name to be retrieved
	private static final String BUNDLE_NAME = "devmgr/v1084api04/sam/logicalviewtree/LogicalViewStrings";

	private static final String IMAGE_PATH = "../configuration/images/";		

	private static final String FULL_IMAGE_PATH = BaseResource.getImagePath(Resource.class, IMAGE_PATH);
	
	/**
	 * Outlaw Constructor as this is a "static class"
	 */
	private Resource(){ 
	
	}

	/**
	 * Get a string from the resource bundle.
	 */
	public static String getString(String key) {
		return BaseResource.getString(key, BUNDLE_NAME);
	}

	/**
	 * Returns the image icon.
	 */
	public static ImageIcon getIcon(String iconName) {
		return BaseResource.getIcon(Resource.class, iconName, BUNDLE_NAME, FULL_IMAGE_PATH);		
	}

	/**
	 * Returns the image icon URL.
	 */
	public static URL getIconURL(String iconName) {
		return BaseResource.getIconURL(Resource.class, iconName, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);		
	}

	/**
	 * Returns the image icon as a URL using the specified class and icon name.
	 * 
	 * @param baseClass
	 * @param iconName
	 * 
	 * @return URL
	 */
	public static URL getIconURL(Class baseClass, String iconName) {
		return BaseResource.getIconURL(baseClass, iconName, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);		
	}
	
	public static ImageIcon getIcon(Class baseClass, String iconName) {
		return BaseResource.getIcon(baseClass, iconName, BUNDLE_NAME, FULL_IMAGE_PATH);		
	}
	
	/**
	 * Get a char from the resource bundle.
	 */
	public static char getChar(String key) {
		return BaseResource.getCharacter(key, BUNDLE_NAME);
	}

	/**
	 * Get a string from the resource bundle, optionally allowing a trace.
	 */
	public static String getStringAllowTrace(String key, boolean allowTrace) {
		return BaseResource.getString(key, BUNDLE_NAME, allowTrace);
	}
}
