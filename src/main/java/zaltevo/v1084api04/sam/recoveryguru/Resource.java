package zaltevo.v1084api04.sam.recoveryguru;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Provides static localized resources given a key.
 */
public final class Resource extends BaseResource
{
	private Resource()
	{
		super();
	}

  /**
   * Look up a string resource.
   * @param key - String which represents a resource key
   * @return localized string value associated with <b>key</b>
   */
  public static String getString(String key)
  {
    return getString(key, BUNDLE_NAME);
  }

  /**
   * Look up a string resource.
   * @param key - String which represents a resource key
   * @param allowTraceStringsForDebug boolean to decide whether to return trace string
   * @return localized string value associated with <b>key</b>
   */
  public static String getStringAllowTrace(String key, boolean allowTraceStringsForDebug)
  {
    return getString(key, BUNDLE_NAME, allowTraceStringsForDebug);
  }

	/**
   * Returns the icon associated with this resource key.
   * @param key - String which represents a resource key
   * @return an ImageIcon with the icon's image
	 */
	public static ImageIcon getIcon(String key)
	{
		return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

  /**
   * Returns the URL to the icon associated with this resource key.
   * This method assumes that the superclass is {@link BaseResource}.
   * @param key - String which represents a resource key
   * @return URL path to the resource's image
   */
  public static URL getIconURL(String key)
  {
    return getIconURL(
        Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
        Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }

  /**
   * Returns the URL to the icon associated with this resource key.
   * This method assumes that the superclass is {@link BaseResource}.
   * @param cntrClass - The container class which holds the icon associated with the <b>key</b>.
   * @param key - String which represents a resource key
   * @return URL path to the resource's image
   */
  public static URL getIconURL(Class cntrClass, String key)
  {
    return getIconURL(
        cntrClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
        Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }

	/**
   * Returns the icon associated with this resource key.
   * @param cntrClass - The container class which holds the icon associated with the <b>key</b>.
	 * @param key - String which represents a resource key
   * @return an ImageIcon with the icon's image
	 */
	public static ImageIcon getIcon(Class cntrClass, String key)
	{
		return
      getIcon(cntrClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
   * Looks up a character resource
   * @param key
   * @return char value associated with key
   */
  public static char getChar(String key)
  {
    return getCharacter(key, BUNDLE_NAME);
  }

  // Name of resource bundle.
  private static final String BUNDLE_NAME = "devmgr/v1084api04/sam/recoveryguru/RecGuruStrings";

  // Image Path Information
  private static final String IMAGE_PATH = "";
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

}
