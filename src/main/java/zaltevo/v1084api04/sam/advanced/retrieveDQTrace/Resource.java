/*
 * Static lookups for the DQ trace package's localized strings, characters and icons, all served
 * from the RetrieveDQTraceStrings bundle through BaseResource helpers. The image path is resolved
 * once when the class loads and is reused by every icon call. The URL variants also pass the
 * superclass, the shared strings bundle and GLOBAL_IMAGE_PATH. getStringAllowTrace forwards its
 * flag unchanged, and the private constructor keeps the class static-only.
 */
package zaltevo.v1084api04.sam.advanced.retrieveDQTrace;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
  private static final String BUNDLE_NAME = "devmgr/v1084api04/sam/advanced/retrieveDQTrace/RetrieveDQTraceStrings";
  private static final String IMAGE_PATH = "";

  private static final String FULL_IMAGE_PATH = getImagePath(Resource.class,
    IMAGE_PATH);

  public static String getString(String key)
  {
    return getString(key, BUNDLE_NAME);
  }

  public static ImageIcon getIcon(String key)
  {
    return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  public static URL getIconURL(String key)
  {
    return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
      Resource.class.getSuperclass(),
      "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }

  public static URL getIconURL(Class owner, String key)
  {
    return getIconURL(owner, key, BUNDLE_NAME, FULL_IMAGE_PATH,
      Resource.class.getSuperclass(),
      "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }

  public static ImageIcon getIcon(Class owner, String key)
  {
    return getIcon(owner, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  public static char getChar(String key)
  {
    return getCharacter(key, BUNDLE_NAME);
  }

  public static String getStringAllowTrace(String key, boolean allowTrace)
  {
    return getString(key, BUNDLE_NAME, allowTrace);
  }

  //make the class non instantiable
  private Resource()
  {
  }
}
