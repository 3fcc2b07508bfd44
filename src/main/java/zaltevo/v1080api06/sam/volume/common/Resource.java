package zaltevo.v1080api06.sam.volume.common;

import zaltevo.v1080api06.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * The localization resource manager.
 */
final class Resource
    extends zaltevo.v1080api06.shared.BaseResource
    implements ResourceConstants
{
	private static final String BUNDLE_NAME = "devmgr/v1080api06/sam/volume/common/VolumeCommonStrings";
  private static final String IMAGE_PATH = "";
  private static final String FULL_IMAGE_PATH = BaseResource.getImagePath(Resource.class, Resource.IMAGE_PATH);

  private Resource()
  {
	  // Enforce this as a pure utility class.
  }

  /**
   * Get the string resource with the specified key.
   * @param key The key of the resource.
   * @return The string resource as specified by the key.
   */
  public static String getString(String key)
  {
    return getString(key, BUNDLE_NAME);
  }

  /**
   * Get the icon resource with the specified key.
   * @param key The key of the resource.
   * @return the icon resource as specified by the key.
   */
  public static ImageIcon getIcon(String key)
  {
  	return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  /**
   * Get the URL of the icon resource with the specified key.
   * @param key The key of the resource.
   * @return the URL of the icon resource as specified by the key.
   */
  public static URL getIconURL(String key)
  {
  	return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1080api06/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }
  
  /**
   * Get the URL of the icon resource using the specified key and class to determine the relative location of the image.
   * @param cls The class to get the icon for.
   * @param key The key of the resource.
   * @return the URL of the icon resource as specified based on the specified class and key.
   */
  public static URL getIconURL(Class cls, String key)
  {
  	return getIconURL(cls, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1080api06/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }

	/**
	 * Get the icon resource with the specified key and class.
	 * @param cls The class to get the icon for.
	 * @param key The key of the resource.
	 * @return The icon of the resource as specified by the key.
	 */
  public static ImageIcon getIcon(Class cls, String key)
  {
  	return getIcon(cls, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  public static char getChar(String key)
  {
  	return getCharacter(key, BUNDLE_NAME);
  }
}
