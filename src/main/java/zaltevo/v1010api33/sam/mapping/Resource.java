/*
 * Gives static access to this package's strings, icons, icon URLs and mnemonic characters. Each
 * method forwards to a BaseResource helper along with the fixed mapping bundle name. The icon-URL
 * lookups also pass the superclass, the shared bundle and GLOBAL_IMAGE_PATH. The private
 * constructor means the class is never instantiated.
 */
package zaltevo.v1010api33.sam.mapping;

import zaltevo.v1010api33.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{
  private static final String BUNDLE_NAME = "devmgr/v1010api33/sam/mapping/MappingStrings";
  private static final String IMAGE_PATH = "";
  /**
   * The image path is worked out once, when the class loads, from an empty relative path under
   * this class.
   */
  private static final String FULL_IMAGE_PATH = getImagePath(zaltevo.v1010api33.sam.mapping.Resource.class, "");

  private Resource()
  {
  }

  public static String getString(String key)
  {
    return getString(key, "devmgr/v1010api33/sam/mapping/MappingStrings");
  }

  public static ImageIcon getIcon(String key)
  {
    return getIcon(zaltevo.v1010api33.sam.mapping.Resource.class, key, "devmgr/v1010api33/sam/mapping/MappingStrings", FULL_IMAGE_PATH);
  }

  public static URL getIconURL(String key)
  {
    return getIconURL(zaltevo.v1010api33.sam.mapping.Resource.class, key, "devmgr/v1010api33/sam/mapping/MappingStrings", FULL_IMAGE_PATH, zaltevo.v1010api33.sam.mapping.Resource.class.getSuperclass(), "devmgr/v1010api33/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }

  /**
   * Looks up an icon URL for another class while keeping this package's bundle and the shared
   * arguments.
   */
  public static URL getIconURL(Class resourceClass, String key)
  {
    return getIconURL(resourceClass, key, "devmgr/v1010api33/sam/mapping/MappingStrings", FULL_IMAGE_PATH, zaltevo.v1010api33.sam.mapping.Resource.class.getSuperclass(), "devmgr/v1010api33/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }

  public static ImageIcon getIcon(Class resourceClass, String key)
  {
    return getIcon(resourceClass, key, "devmgr/v1010api33/sam/mapping/MappingStrings", FULL_IMAGE_PATH);
  }

  /**
   * Mnemonic characters used by dialog labels, such as the new-identifier and alias labels, are
   * read through this method.
   */
  public static char getChar(String key)
  {
    return getCharacter(key, "devmgr/v1010api33/sam/mapping/MappingStrings");
  }
}
