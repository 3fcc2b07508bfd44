/*
 * Static lookup helper for this package: each method passes a tag, along with this package's
 * string bundle and image path, to BaseResource, so callers never name the bundle themselves.
 */
package zaltevo.v1077api05.sam.advanced.iscsisessions;

import zaltevo.v1077api05.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
  /**
   * The private constructor prevents instances, so all access goes through the static methods.
   */
  private Resource()
  {
  }

  private static final String BUNDLE_NAME = "devmgr/v1077api05/sam/advanced/iscsisessions/IscsiSessionsConnectionsStrings";
  private static final String IMAGE_PATH = "";
  /**
   * Computed once when the class loads, from this class and the empty IMAGE_PATH.
   */
  private static final String FULL_IMAGE_PATH = BaseResource.getImagePath( Resource.class, IMAGE_PATH);
  
  public static String getString( String tag)
  {
    return BaseResource.getString( tag, BUNDLE_NAME);
  }
  
  public static ImageIcon getIcon( String tag)
  {
    return BaseResource.getIcon( Resource.class, tag, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  public static URL getIconURL( String tag)
  {
    // Unlike getIcon, this also gives BaseResource a second source: the superclass, the shared
    // strings bundle and GLOBAL_IMAGE_PATH.
    return BaseResource.getIconURL( Resource.class, tag, BUNDLE_NAME, FULL_IMAGE_PATH,
                                   Resource.class.getSuperclass(), "devmgr/v1077api05/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }
  
  public static URL getIconURL( Class c, String tag)
  {
    // The caller's class c replaces Resource.class for the package lookup, but the shared part
    // still uses Resource's superclass.
    return BaseResource.getIconURL( c, tag, BUNDLE_NAME, FULL_IMAGE_PATH,
        Resource.class.getSuperclass(), "devmgr/v1077api05/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }

  public static  ImageIcon getIcon( Class c, String tag)
  {
    return BaseResource.getIcon( c, tag, BUNDLE_NAME, FULL_IMAGE_PATH);
  }

  public static char getChar( String tag)
  {
    return BaseResource.getCharacter( tag, BUNDLE_NAME);
  }
  
}
