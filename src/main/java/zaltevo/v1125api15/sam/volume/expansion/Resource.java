package zaltevo.v1125api15.sam.volume.expansion;

import zaltevo.v1125api15.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * A static resource class that provides string and image retrieval methods for the volume expansion package.
 * <p>
 * @see zaltevo.v1125api15.shared.BaseResource
 */
final class Resource
    extends BaseResource
    implements ResourceConstants {
  private final static String BUNDLE_NAME =
      "devmgr/v1125api15/sam/volume/expansion/VolumeExpansionStrings";

  private final static String IMAGE_PATH = "";
  private final static String FULL_IMAGE_PATH = getImagePath(Resource.class,
      IMAGE_PATH);

  private Resource() {}

  /**
   * Returns the specified <code>String</code> from this package's string bundle.
   * @param stringID A constant identifying the string.
   * @return A string which is the value of the constant.
   */
  public static String getString(final String stringID) {
    return getString(stringID, BUNDLE_NAME);
  }

  /**
   * Returns the specified <code>ImageIcon</code>.
   * @param imageFileName A constant identifying the icon.
   * @return A ImageIcon which is the icon represented by the constant.
   */
  public static ImageIcon getIcon(final String imageFileName) {
    return getIcon(Resource.class, imageFileName, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  /**
   * Returns the specified URL.
   * @param urlStr A constant identifying the icon.
   * @return A URL which is the icon represented by the constant.
   */
  public static URL getIconURL(final String urlStr) {
    return getIconURL(Resource.class, urlStr, BUNDLE_NAME, FULL_IMAGE_PATH,
                      Resource.class.getSuperclass(), "devmgr/v1125api15/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }

  /**
   * Returns the URL to the specified String key
   * @param theClass the class whose classloader will be used.
   * @param urlStr the string identifier for the URL
   * @return the URL pointing to the resource
   */
  public static URL getIconURL(final Class theClass, final String urlStr) {
	  return getIconURL(theClass, urlStr, BUNDLE_NAME, FULL_IMAGE_PATH,
			  Resource.class.getSuperclass(), "devmgr/v1125api15/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }
  
  /**
   * Returns the specified <code>ImageIcon</code>.
   * @param theClass The class to be used for the class loading.
   * @param imageFileName A constant identifying the icon.
   * @return A ImageIcon which is the icon represented by the constant.
   */
  public static ImageIcon getIcon(final Class theClass,
                                  final String imageFileName) {
    return getIcon(theClass, imageFileName, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  /**
   * Returns the specified char from this package's string bundle.
   * @param code A constant identifying the char.
   * @return A char which is the character value of the constant.
   */
  public static char getChar(final String code) {
    return getCharacter(code, BUNDLE_NAME);
  }

  /**
   * Returns the specified <code>String</code> from this package's string bundle.
   * @param stringID A constant identifying the string.
   * @param allowTracing whether the lookup may be traced.
   * @return A string which is the value of the constant.
   */
  public static String getStringAllowTrace(final String stringID,boolean allowTracing) {
    return getString(stringID, BUNDLE_NAME, allowTracing);
  }

}
