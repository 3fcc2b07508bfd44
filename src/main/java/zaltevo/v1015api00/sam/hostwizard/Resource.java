/*
 * Gives the host wizard static access to its strings, characters and icons by delegating to
 * BaseResource helpers with this package's bundle name. The class object is cached in
 * resourceClass the first time it is needed and reused after that. The icon URL lookups also pass
 * Resource's superclass, a shared strings bundle and GLOBAL_IMAGE_PATH along with the wizard's own
 * bundle and path.
 */
package zaltevo.v1015api00.sam.hostwizard;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{
  private static final String BUNDLE_NAME = "devmgr/v1015api00/sam/hostwizard/HostWizardStrings";
  private static final String IMAGE_PATH  = "";
  private static final String FULL_IMAGE_PATH;

  private Resource()
  {
  }

  static
  {
    // Runs once at class load and computes the image path from the empty IMAGE_PATH. The
    // resourceClass cache is filled first if it is empty.
    FULL_IMAGE_PATH = getImagePath( Resource.resourceClass == null ? ( Resource.resourceClass = classForName( "zaltevo.v1015api00.sam.hostwizard.Resource" ) ) : Resource.resourceClass, IMAGE_PATH );
  }

  public static String getString( String key )
  {
    return getString( key, BUNDLE_NAME );
  }

  public static ImageIcon getIcon( String key )
  {
    return getIcon( resourceClass == null ? resourceClass = classForName( "zaltevo.v1015api00.sam.hostwizard.Resource" ) : resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH );
  }

  public static URL getIconURL( String key )
  {
    // The ternary appears twice; the second evaluation finds the field already set by the first.
    return getIconURL( resourceClass == null ? resourceClass = classForName( "zaltevo.v1015api00.sam.hostwizard.Resource" ) : resourceClass, key, BUNDLE_NAME,
                       FULL_IMAGE_PATH, ( resourceClass == null ? resourceClass = classForName( "zaltevo.v1015api00.sam.hostwizard.Resource" )
                                                                : resourceClass ).getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH );
  }

  /**
   * The caller's class is used for the lookup itself, while the superclass argument still comes
   * from Resource.
   */
  public static URL getIconURL( Class c, String key )
  {
    return getIconURL( c, key, BUNDLE_NAME, FULL_IMAGE_PATH,( resourceClass == null ? resourceClass = classForName( "zaltevo.v1015api00.sam.hostwizard.Resource" ) : resourceClass ).getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH );
  }

  public static ImageIcon getIcon( Class c, String key )
  {
    return getIcon( c, key, BUNDLE_NAME, FULL_IMAGE_PATH );
  }

  public static char getChar( String key )
  {
     return getCharacter( key, BUNDLE_NAME );
  }

  /**
   *  Loads a class by name, turning a missing class into an error.
   */
  static Class classForName( String name )
  {
    try
    {
      return Class.forName( name );
    }
    catch( ClassNotFoundException e )
    {
      // Turns the checked exception into an Error, so the static initializer and the callers need
      // no throws clause.
      throw new NoClassDefFoundError( e.getMessage() );
    }
  }

  /**
   * Null until first use. It is not synchronized, so simultaneous first calls can each run
   * classForName.
   */
  static Class resourceClass;

}
