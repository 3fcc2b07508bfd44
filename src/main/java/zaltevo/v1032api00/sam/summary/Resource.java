package zaltevo.v1032api00.sam.summary;

import zaltevo.v1032api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Looks up the strings, characters and icons of the summary package.
 */
final class Resource extends BaseResource implements ResourceConstants
{
  //The Bundle constant.
  private static final String BUNDLE_NAME = "devmgr/v1032api00/sam/summary/SummaryStrings";
  //This constant will be used as a temporary image path to the images.
  private static final String IMAGE_PATH = "";
  //This static string is used to search images for the class's package.
  private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

  private Resource()
  {
  }

  /*getString will find the string corresponding to the "key" value in the method arguments
  and then will return that string*/
  public static String getString(String key)
  {
    return getString(key, BUNDLE_NAME);
  }

  public static ImageIcon getIcon(String name)
  {
    return getIcon(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  public static URL getIconURL(String name)
  {
    return getIconURL(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH,
                      Resource.class.getSuperclass(), "devmgr/v1032api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }

  public static URL getIconURL(Class callingClass, String name)
  {
    return getIconURL(callingClass, name, BUNDLE_NAME, FULL_IMAGE_PATH,
                      Resource.class.getSuperclass(), "devmgr/v1032api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);

  }

  public static ImageIcon getIcon(Class callingClass,String name)
  {
    return getIcon(callingClass, name, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  public static char getChar(String key)
  {
    return getCharacter(key, BUNDLE_NAME);
  }
}
