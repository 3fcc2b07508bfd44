package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
  private static final String BUNDLE_NAME = "devmgr/v1084api04/sam/volume/pitgroup/PITGroupStrings";
  private static final String IMAGE_PATH = "";
  /**
   * Computed once when the class loads, from an empty relative path; each icon method here passes
   * it to BaseResource.
   */
  private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
  
  /**
   * Private, so the class is used only through its static methods.
   */
  private Resource()
  {
  }

  /**
   * Looks up localized strings, mnemonic characters and icons for this package by passing this
   * package's bundle name to BaseResource.
   */
  public static String getString(String a_Key)
  {
    return getString(a_Key, BUNDLE_NAME);
  }

  public static ImageIcon getIcon(String a_Key)
  {
    return getIcon(Resource.class, a_Key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  public static URL getIconURL(String a_Key)
  {
    // Along with this package's bundle and image path, the call also passes BaseResource's class,
    // the shared strings bundle and GLOBAL_IMAGE_PATH.
    return getIconURL(Resource.class, a_Key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }
  
  public static URL getIconURL(Class a_Class, String a_Key)
  {
    return getIconURL(a_Class, a_Key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }
  
  public static ImageIcon getIcon(Class a_Class, String a_Key)
  {
    return getIcon(a_Class, a_Key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  public static char getChar(String a_Key)
  {
    return getCharacter(a_Key, BUNDLE_NAME);
  }

  /**
   * a_ReturnNull is forwarded to BaseResource, which decides what a missing key yields.
   */
  public static String getStringAllowTrace(String a_Key, boolean a_ReturnNull)
  {
    return getString(a_Key, BUNDLE_NAME, a_ReturnNull);
  }

}
