/*
 * Static lookup helpers for the event viewer package's localized strings, mnemonic characters,
 * icons and icon URLs. Each one passes the call to BaseResource together with this package's
 * bundle name and, for images, the image path that is computed once when the class loads.
 */
package zaltevo.v1015api00.sam.eventviewer;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
  private static final String BUNDLE_NAME =
      "devmgr/v1015api00/sam/eventviewer/EventStrings"; //$NON-NLS-1$

  private static final String IMAGE_PATH =
      ""; //$NON-NLS-1$
  /**
   * Computed once during class initialization from this class and the empty relative path, then
   * reused by every icon and icon URL lookup.
   */
  private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

  /**
   * Private so the class is only used through its static methods.
   */
  private Resource()
  {
  }

  public static String getString(final String key)
  {
    return getString(key, BUNDLE_NAME);
  }

  public static ImageIcon getIcon(final String key)
  {
    return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  public static URL getIconURL(final String key)
  {
    // Also passes the superclass, the shared strings bundle and GLOBAL_IMAGE_PATH, giving the URL
    // lookup a second bundle and image path besides this package's own.
    return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
                      "devmgr/v1015api00/shared/SharedStrings", //$NON-NLS-1$
                      GLOBAL_IMAGE_PATH);
  }

  public static URL getIconURL(final Class fromClass, final String key)
  {
    // Same lookup as the one-argument form, but resolved against the caller's class instead of
    // Resource.
    return getIconURL(fromClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                      Resource.class.getSuperclass(),
                      "devmgr/v1015api00/shared/SharedStrings", //$NON-NLS-1$
                      GLOBAL_IMAGE_PATH);
  }

  public static ImageIcon getIcon(final Class fromClass, final String key)
  {
    return getIcon(fromClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  public static char getChar(final String key)
  {
    return getCharacter(key, BUNDLE_NAME);
  }
}
