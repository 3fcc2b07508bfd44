package zaltevo.v1010api33.sam.volume;

import zaltevo.v1010api33.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
  implements ResourceConstants
{

  private Resource()
  {
  }

 /**
  * Obtains the localized string associated with <i>sKey</i>.
  *
  * @param   sKey   The Key used to retrieve the value.
  *
  * @return         The value associated with <i>sKey</i>.
  */

  public static String getString(String sKey)
  {
    return getString(sKey, BUNDLE_NAME);
  }

 /**
  * Obtains the localized icon associated with <i>sKey</i>.
  *
  * @param   sKey   The Key used to retrieve the value.
  *
  * @return         The icon associated with <i>sKey</i>.
  */

  public static ImageIcon getIcon(String sKey)
  {
    return getIcon(resourceClass == null ? (resourceClass = classForName("zaltevo.v1010api33.sam.volume.Resource")) : resourceClass, sKey, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

 /**
  * Obtains the URL of the localized icon associated with <i>key</i>.
  *
  * @param   key    The Key used to retrieve the value.
  *
  * @return         The URL of the localized icon associated with <i>key</i>.
  */

  public static URL getIconURL(String key)
  {
    return getIconURL(resourceClass == null ? (resourceClass = classForName("zaltevo.v1010api33.sam.volume.Resource")) : resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, (resourceClass == null ? (resourceClass = classForName("zaltevo.v1010api33.sam.volume.Resource")) : resourceClass).getSuperclass(), "devmgr/v1010api33/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }

 /**
  * Obtains the URL of the localized icon associated with <i>key</i>.
  *
  * @param   clazz  The Class to be used to determine the location of the image.
  * @param   key    The Key used to retrieve the value.
  *
  * @return         The URL of the localized icon associated with <i>key</i>.
  */

  public static URL getIconURL(Class clazz, String key)
  {
    return getIconURL(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH, (resourceClass == null ? (resourceClass = classForName("zaltevo.v1010api33.sam.volume.Resource")) : resourceClass).getSuperclass(), "devmgr/v1010api33/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }

 /**
  * Obtains the localized icon associated with <i>key</i>.
  *
  * @param   clazz  The Class to be used to determine the location of the image.
  * @param   key    The Key used to retrieve the value.
  *
  * @return         The icon associated with <i>key</i>.
  */

  public static ImageIcon getIcon(Class clazz, String key)
  {
    return getIcon(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

 /**
  * Obtains the localized character associated with <i>sKey</i>.
  *
  * @param   sKey   The Key used to retrieve the value.
  *
  * @return         The character associated with <i>sKey</i>.
  */

  public static char getChar(String sKey)
  {
    return getCharacter(sKey, BUNDLE_NAME);
  }

  static Class classForName(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  private static final String BUNDLE_NAME = "devmgr/v1010api33/sam/volume/VolumeStrings";
  private static final String IMAGE_PATH = "";
  private static final String FULL_IMAGE_PATH;
  static Class resourceClass;

  static
  {
    FULL_IMAGE_PATH = getImagePath(resourceClass == null ? (resourceClass = classForName("zaltevo.v1010api33.sam.volume.Resource")) : resourceClass, IMAGE_PATH);
  }
}
