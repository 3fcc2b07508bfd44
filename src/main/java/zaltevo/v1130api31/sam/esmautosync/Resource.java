package zaltevo.v1130api31.sam.esmautosync;

import zaltevo.v1130api31.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/** A helper class to grab the static strings that the ESMAutoSync module uses.
 **/
final class Resource extends BaseResource
{
	/** The name of the resource file that contains all of the ever important static resources for the esm autosync
	 * module system.
	 **/
	private static final String BUNDLE_NAME = "devmgr/v1130api31/sam/esmautosync/EsmAutosyncStrings";

	/** The relative path that this class uses to pull up its images **/
	private static final String IMAGE_PATH = "";

	/** The full path that this class uses to pull up its images. **/
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

	/** hidden default constructor **/
	private Resource()
	{
	}

	/** Grabs a string from the resource bundle for this module.
	 * @param key the string key
	 * @return the string value
	 **/
	public static String getString(String key)
	{
		return getString(key, BUNDLE_NAME);
	}

	/** Grabs an icon from within the default image folder
	 * @param key the icon key
	 * @return an ImageIcon instance which can be used in client code.
	 **/
	public static ImageIcon getIcon(String key)
	{
		return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/** Grabs an icon's URL from within the default image path for this module,
	 * falling back to the shared resources.
	 * @param key the icon key
	 * @return A URL that points to the desired image
	 **/
	public static URL getIconURL(String key)
	{
		return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
			Resource.class.getSuperclass(), "devmgr/v1130api31/shared/SharedStrings",
			GLOBAL_IMAGE_PATH);
	}

	/** Grabs an icon's URL from within the default image path for this module,
	 * falling back to the shared resources.
	 * @param theClass the class from which we are attempting to load the resource.
	 * @param key the icon key
	 * @return A URL that points to the desired image
	 **/
	public static URL getIconURL(Class theClass, String key)
	{
		return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
			Resource.class.getSuperclass(), "devmgr/v1130api31/shared/SharedStrings",
			GLOBAL_IMAGE_PATH);
	}

	/** Grabs an icon from within the default image folder
	 * @param theClass the class from which we are attempting to load the resource.
	 * @param key the icon key
	 * @return an ImageIcon instance which can be used in client code.
	 **/
	public static ImageIcon getIcon(Class theClass, String key)
	{
		return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/** Grabs a character from the resource bundle
	 * @param key the key identifying the character within the resource bundle
	 * @return a character from the resource bundle based on the supplied key
	 **/
	public static char getChar(String key)
	{
		return getCharacter(key,BUNDLE_NAME);
	}

	/** special getString command which can dis-allow tracing.
	 * @param key the key for the string
	 * @param allowTracing whether or not we'd like to enable tracing for this string
	 **/
	public static String getStringAllowTrace(String key, boolean allowTracing)
	{
		return getString(key, BUNDLE_NAME, allowTracing);
	}
}
