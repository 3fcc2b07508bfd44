/*
 * Static accessors that look up strings, mnemonic characters, icons and icon URLs in the mapping
 * strings bundle, each delegating to BaseResource with this bundle name and image path. The
 * private constructor prevents instances. The getIconURL overloads also pass BaseResource, the
 * shared strings bundle and GLOBAL_IMAGE_PATH to the base lookup.
 */
package zaltevo.v1070api16.sam.mapping;

import zaltevo.v1070api16.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Provides access to the string and image resources defined in MappingStrings.properties
 */
final class Resource extends BaseResource implements ResourceConstants {
	private static final String BUNDLE_NAME = "devmgr/v1070api16/sam/mapping/MappingStrings";  //$NON-NLS-1$
	private static final String IMAGE_PATH = "";
	/**
	 * Resolved once, when the class loads, relative to Resource.class.
	 */
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
	
	private Resource() {
		// hide the constructor
	}
	
	public static String getString(String key) {
		return getString(key, BUNDLE_NAME);
	}
	
	public static ImageIcon getIcon(String key) {
		return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	public static URL getIconURL(String key) {
		return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1070api16/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}
	
	/**
	 * Lets the caller supply the class used for the icon lookup instead of Resource.
	 */
	public static URL getIconURL(Class cls, String key) {
		return getIconURL(cls, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1070api16/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}
	
	public static ImageIcon getIcon(Class cls, String key) {
		return getIcon(cls, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	public static char getChar(String key) {
		return getCharacter(key, BUNDLE_NAME);
	}
}
