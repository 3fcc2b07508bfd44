/*
 * Gives static, package-level access to strings, icons, icon URLs and characters from the factory
 * bundle by forwarding every call to the BaseResource helpers, with the bundle name and image path
 * fixed here. The two icon URL lookups also pass the superclass, the shared strings bundle and the
 * global image path as a second set of lookup arguments.
 */
package zaltevo.v1080api06.factory;

import zaltevo.v1080api06.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class supports locale-sensitive resources.  The class is just
 * a handy place to get resources.  The job of locating files is
 * delegated to java.util.ResourceBundle.
 */
final class Resource extends BaseResource
{
  private static final String BUNDLE_NAME = "devmgr/v1080api06/factory/VariationStrings"; //$NON-NLS-1$
  private static final String IMAGE_PATH = ""; //$NON-NLS-1$
  /**
   * Computed once, when the class is initialized, by BaseResource.getImagePath relative to this
   * class; every icon lookup below reuses it.
   */
  private static final String FULL_IMAGE_PATH = Resource.getImagePath(Resource.class, Resource.IMAGE_PATH);


  /**
   * Private so that no instance is created; every member is static.
   */
  private Resource()
  {
  }


  public static String getString(String a_Key)
  {
    return Resource.getString(a_Key, Resource.BUNDLE_NAME);
  }


  public static ImageIcon getIcon(String a_Key)
  {
    return Resource.getIcon(Resource.class, a_Key, Resource.BUNDLE_NAME, Resource.FULL_IMAGE_PATH);
  }


  public static URL getIconURL(String a_Key)
  {
    return Resource.getIconURL(Resource.class, a_Key, Resource.BUNDLE_NAME, Resource.FULL_IMAGE_PATH,
                               Resource.class.getSuperclass(), "devmgr/v1080api06/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH); //$NON-NLS-1$
  }


  /**
   * Uses the caller's class for the first lookup, but keeps this class's superclass and the shared
   * bundle for the second set of arguments.
   */
  public static URL getIconURL(Class a_RessourceClass, String a_Key)
  {
    return Resource.getIconURL(a_RessourceClass,
                               a_Key,
                               Resource.BUNDLE_NAME,
                               Resource.FULL_IMAGE_PATH,
                               Resource.class.getSuperclass(),
                               "devmgr/v1080api06/shared/SharedStrings", //$NON-NLS-1$
                               BaseResource.GLOBAL_IMAGE_PATH);
  }


  public static ImageIcon getIcon(Class a_RessourceClass, String a_Key)
  {
    return Resource.getIcon(a_RessourceClass, a_Key, Resource.BUNDLE_NAME, Resource.FULL_IMAGE_PATH);
  }


  /**
   * Delegates to BaseResource.getCharacter, which reads the key from the factory bundle.
   */
  public static char getChar(String a_Key)
  {
    return Resource.getCharacter(a_Key, Resource.BUNDLE_NAME);
  }
}
