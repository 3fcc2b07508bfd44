package zaltevo.v1152api2.sam.advanced.statecapture;

import zaltevo.v1152api2.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
	
	// strings typically cannot have any filename extension, but images are required to!
	private static final String BUNDLE_NAME="devmgr/v1152api2/sam/advanced/statecapture/StateCaptureStrings";
	
	// optionally specify a local, relative image path, e.g. myBaseImagePath = "images/"
	private static final String IMAGE_PATH = "";
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
	private Resource() {}
	
	// retrieve a String resource
	public static String getString(String key)
	{
		return getString(key, BUNDLE_NAME);
	}

	// retrieve ImageIcon for a specified image file
	public static ImageIcon getIcon(String key)
	{
		return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	public static URL getIconURL(String key)
	{
		return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
						  Resource.class.getSuperclass(), "devmgr/v1152api2/shared/SharedStrings",
						  GLOBAL_IMAGE_PATH);
	}
	
	public static URL getIconURL(@SuppressWarnings("rawtypes") Class theClass, String key)
	{
		return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
						  Resource.class.getSuperclass(), "devmgr/v1152api2/shared/SharedStrings",
						  GLOBAL_IMAGE_PATH);
	}
	
	public static ImageIcon getIcon(@SuppressWarnings("rawtypes") Class theClass, String key)
	{
		return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	// retrieve a char "mnemonic" (given a string whose trimmed length must be one char)
	public static char getChar(String theKey)
	{
		return getCharacter(theKey,BUNDLE_NAME);
	}
	
	public static String getStringAllowTrace(String theKey, boolean doTrace)
	{
		return getString(theKey,BUNDLE_NAME,doTrace);
	}
	
}
