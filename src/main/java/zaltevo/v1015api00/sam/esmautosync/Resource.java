/*
 * Binds the shared BaseResource lookups to this package's string bundle and image path. Every
 * method forwards to BaseResource with BUNDLE_NAME. The icon URL lookups also pass BaseResource's
 * class, the shared strings bundle and GLOBAL_IMAGE_PATH.
 */
package zaltevo.v1015api00.sam.esmautosync;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
  /**
   * Bundle base name used by every lookup in this class.
   */
  private static final String  BUNDLE_NAME     = "devmgr/v1015api00/sam/esmautosync/EsmAutosyncStrings";
  
  private static final String  IMAGE_PATH      = "";
  /**
   * Computed once when the class loads, from an empty relative image path.
   */
  private static final String  FULL_IMAGE_PATH = BaseResource.getImagePath( Resource.class, IMAGE_PATH );
  
  /**
   * The private constructor blocks instances, so only the static methods are used.
   */
  private Resource()
  {
  } // Resource()
  
  
  public static String getString( String key )
  {
    return getString( key, BUNDLE_NAME );
  } // getString( String )
  
  
  public static ImageIcon getIcon( String name )
  {
    return getIcon( Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH );
  } // getIcon( String )
  
  public static URL getIconURL( String name )
  {
    return getIconURL( Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH,
                                    Resource.class.getSuperclass(),
                                    "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH );
  } // getIconURL( String )

  /**
   * Same as getIconURL(String) except the caller chooses the class to resolve against.
   */
  public static URL getIconURL( Class clazz, String name )
  {
    return getIconURL( clazz, name, BUNDLE_NAME, FULL_IMAGE_PATH,
                       Resource.class.getSuperclass(),
                       "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH );
  } // getIconURL( Class, String )

  public static ImageIcon getIcon( Class clazz, String name )
  {
    return getIcon( clazz, name, BUNDLE_NAME, FULL_IMAGE_PATH );
  } // getIcon( Class, String )
  
  
  /**
   * Delegates to BaseResource.getCharacter with this bundle.
   */
  public static char getChar( String key )
  {
    return getCharacter( key, BUNDLE_NAME );
  } // getChar( String )

} // Resource
