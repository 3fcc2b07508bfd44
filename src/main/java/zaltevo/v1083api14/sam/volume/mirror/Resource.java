package zaltevo.v1083api14.sam.volume.mirror;

import zaltevo.v1083api14.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/** This is the class that collects all resources. It includes all resources for this component */
final class Resource extends BaseResource
{

	private static final String BUNDLE_NAME = 
		"devmgr/v1083api14/sam/volume/mirror/MirrorStrings";
	
	private static final String IMAGE_PATH =
		"";
	
	private static final String FULL_IMAGE_PATH = getImagePath(
			Resource.class,
			IMAGE_PATH);
	
	//To guarantee that it not in instanced
	private Resource(){}
	
	public static String getString (String key)
	{
		return(getString(key, BUNDLE_NAME));
	}//getString()
	
	/**
	 * Return an icon
	 * @param key
	 * @return
	 */
	public static ImageIcon getIcon(
			String key)
	{
		return(getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH));
	}

	/**
	 * Return an iconURL
	 * @param key
	 * @return
	 */
	public static URL getIconURL(
			String key)
	{
		return(getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
				Resource.class.getSuperclass(),  "devmgr/v1083api14/shared/SharedStrings",  GLOBAL_IMAGE_PATH));
	}
	
	public static URL getIconURL(
			Class<?> classInstance,
			String key)
	{
		return(getIconURL(classInstance, key, BUNDLE_NAME, FULL_IMAGE_PATH,
				Resource.class.getSuperclass(),  "devmgr/v1083api14/shared/SharedStrings",  GLOBAL_IMAGE_PATH));	}
	
	/**
	 * Return an icon for a given class instance
	 * @param classInstance
	 * @param key
	 * @return
	 */
	public static ImageIcon getIcon(
			Class<?> classInstance,
			String key)
	{
		return(getIcon(classInstance, key, BUNDLE_NAME, FULL_IMAGE_PATH));
	}
	
	/**
	 * Returns a character value associated with a key
	 * @param key
	 * @return
	 */
	public static char getChar(
			String key)
	{
		return(getCharacter(key, BUNDLE_NAME));
	}
		
	/**
	 * Returns a String which, depending on the current devel/debug setting, may have
	 * a method stack trace appended.
	 */
	public static String getStringAllowTrace(String key, boolean traceOn)
	{
		return(getString(key, BUNDLE_NAME, traceOn));
	}//getStringAllowTrace()
	
}// Resource
