/*
 * Static helpers that look up localized strings, characters, icons and icon URLs for this package,
 * each by calling an inherited BaseResource method with this package's bundle name and image path.
 * The class cannot be instantiated; callers use only the static methods.
 */
package zaltevo.v1120api13.sam.configuration.interfaces;

import zaltevo.v1120api13.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{   
 
  final private static String BUNDLE_NAME  = "devmgr/v1120api13/sam/configuration/interfaces/InterfaceStrings";
  final private static String IMAGE_PATH   = "";
  /**
   * Resolved once when the class initializes, so every icon lookup reuses the same path.
   */
  final private static String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );

   private Resource()
   {
   
   }
   
  /******************************************************************************
   * The following methods are static members of Resource.                      *
   ******************************************************************************/
   
  public static String getString( final String key ) { return getString( key, BUNDLE_NAME ); }

  public static ImageIcon getIcon( final String file_name ) {
    return getIcon( Resource.class, file_name, BUNDLE_NAME, FULL_IMAGE_PATH );
  }

  public static URL getIconURL( final String file_name ) {
    // Resource.class.getSuperclass() is BaseResource; it is passed with the shared strings bundle
    // and GLOBAL_IMAGE_PATH, alongside this package's bundle and path.
    return getIconURL( Resource.class, file_name, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1120api13/shared/SharedStrings", GLOBAL_IMAGE_PATH );
  }

  /**
   * Same lookup, but based on the caller-supplied class instead of Resource.
   */
  public static URL getIconURL( final Class clz, final String file_name ) {
    return getIconURL( clz, file_name, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1120api13/shared/SharedStrings", GLOBAL_IMAGE_PATH );
  }

  public static ImageIcon getIcon( final Class clz, final String file_name ) {
    return getIcon( clz, file_name, BUNDLE_NAME, FULL_IMAGE_PATH );
  }
  
  public static char getChar( final String aKey ) { return getCharacter( aKey, BUNDLE_NAME ); }

  /**
   * The tracing flag is forwarded unchanged to the inherited three-argument getString.
   */
  public static String getStringAllowTrace( final String aKey, final boolean allowTracing )
  {
    return getString( aKey, BUNDLE_NAME, allowTracing );
  }
  
}
