/*
 * Gives the logical-view tree package static access to strings, characters, icons and icon URLs,
 * all resolved against the LogicalViewStrings bundle and this package's image directory through
 * BaseResource helpers. The class is final with a private constructor, so callers use only its
 * static methods.
 */
package zaltevo.v1030api12.sam.logicalviewtree;

import zaltevo.v1030api12.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{
  /**
   * The bundle name passed to every string, character and icon lookup.
   */
  private static final String BUNDLE_NAME =
    "devmgr/v1030api12/sam/logicalviewtree/LogicalViewStrings";

  //---------------------------------------------------------------------------
  //    Constants and static members
  //---------------------------------------------------------------------------
  private static final String IMAGE_PATH        = "../configuration/images/";
  /**
   * Resolved once at class initialisation. The private IMAGE_PATH used here hides the IMAGE_PATH
   * inherited from ResourceConstants, so the path is built from "../configuration/images/".
   */
  private static final String FULL_IMAGE_PATH   = getImagePath( Resource.class,
                                                                IMAGE_PATH );

  private Resource()
  {
  }

  public static String getString( String key )
  {
    return getString( key, BUNDLE_NAME );
  }

  public static ImageIcon getIcon( String key )
  {
    return getIcon( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH );
  }

  public static URL getIconURL( String key )
  {
    // Besides this package's bundle and image path, the call also passes BaseResource's class, the
    // shared strings bundle and GLOBAL_IMAGE_PATH.
    return getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                       Resource.class.getSuperclass(), "devmgr/v1030api12/shared/SharedStrings",
                       GLOBAL_IMAGE_PATH );
  }

  /**
   * Same as the one-argument form, but the caller chooses the class that anchors resource lookup.
   */
  public static URL getIconURL( Class resourceClass, String key )
  {
    return getIconURL( resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                       Resource.class.getSuperclass(), "devmgr/v1030api12/shared/SharedStrings",
                       GLOBAL_IMAGE_PATH );
  }

  /**
   * The form the mirror node classes call with getClass(), so the icons are resolved against the
   * calling node's class.
   */
  public static ImageIcon getIcon( Class resourceClass, String key )
  {
    return getIcon( resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH );
  }

  /**
   * Delegates to the inherited getCharacter with this package's bundle.
   */
  public static char getChar( String key )
  {
    return getCharacter( key, BUNDLE_NAME );
  }
}
