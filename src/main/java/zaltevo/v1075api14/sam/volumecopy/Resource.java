package zaltevo.v1075api14.sam.volumecopy;

import zaltevo.v1075api14.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/** Access to the strings and images of the volume copy resource bundle. */
final class Resource 
	extends BaseResource
	implements ResourceConstants
{
	private static final String BUNDLE_NAME = "devmgr/v1075api14/sam/volumecopy/VolumeCopyStrings";
	private static final String IMAGE_PATH = "";

  private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

  /** Cannot create an instance of this class. */
  private Resource()
  {}

  /**
   * Get a string for the specified key.
   *
   * @param theKey the key of the string to be retrieved.
   * @return the string associated with the specified key.
   */
  public static String getString(String theKey)
  {
    return getString(theKey, BUNDLE_NAME);
  }

  /**
   * Get an icon for the specified key.
   *
   * @param theKey the key of the image file to be retrieved.
   * @return the icon associated with the specified key.
   */
  public static ImageIcon getIcon(String theKey)
  {
    return getIcon(Resource.class, theKey, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  /**
   * Retrieve the URL of an image file.
   *
   * @param theKey the key of the image file to be retrieved.
   * @return the URL associated with the specified key.
   */
  public static URL getIconURL(String theKey)
  {
    return getIconURL(Resource.class, theKey, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1075api14/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }

  /**
   * Retrieve the URL of an image file. This method is the same as <CODE>getIconURL</CODE>, except
   * that it uses the specified class.
   *
   * @param theClass the class that the calling method wants the resource bundle to reference.
   * @param theKey the key of the image file to be retrieved.
   * @see #getIconURL(String) getIconURL(String)
   */
  public static URL getIconURL(Class theClass, String theKey)
  {
    return getIconURL(theClass, theKey, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1075api14/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }

  /**
   * Get an icon for the specified key. This method is the same as <CODE>getIcon</CODE>, except that it uses
   * the specified class.
   *
   * @param theClass the class that the calling method wants the resource bundle to reference.
   * @param theKey the key of the image file to be retrieved.
   * @see #getIcon(String) getIcon(String)
   */
  public static ImageIcon getIcon(Class theClass, String theKey)
  {
    return getIcon(theClass, theKey, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  /**
   * Get the mnemonic character associated with the specified key.
   *
   * @param theKey the key of the mnemonic to be retrieved.
   * @return the character associated with the specified key.
   */
  public static char getChar(String theKey)
  {
    return getCharacter(theKey, BUNDLE_NAME);
  }
}
