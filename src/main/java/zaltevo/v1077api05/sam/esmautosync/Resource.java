/*
 * Gives this package's code its localized strings, characters, icons and icon URLs by passing this
 * package's bundle name and image path to the BaseResource helpers. The icon URL lookups also pass
 * the superclass, the shared strings bundle and the global image path.
 */
package zaltevo.v1077api05.sam.esmautosync;

import zaltevo.v1077api05.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Provides access to the localized strings and images of this package.
 *
 */
final class Resource extends BaseResource
{
   /**
    * Private constructor prevents this class from being instantiated.
    */
   private Resource ()
   {
   }

   private static final String BUNDLE_NAME  = "devmgr/v1077api05/sam/esmautosync/EsmAutosyncStrings"; //$NON-NLS-1$
   /**
    * Contains the path to images within this package
    */
   private final static String IMAGE_PATH     = ""; //$NON-NLS-1$
   /**
    * Computed once when the class loads, by getImagePath relative to this class, then reused by
    * every icon lookup.
    */
   private final static String FULL_IMAGE_PATH = getImagePath( Resource.class,IMAGE_PATH);

   public static String getString( String key )
   {
      return getString( key, BUNDLE_NAME );
   }

   public static ImageIcon getIcon( String key )
   {
      return getIcon( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH );
   }


   public static URL getIconURL (String key)
   {
       return getIconURL (Resource.class,key,BUNDLE_NAME,FULL_IMAGE_PATH,Resource.class.getSuperclass(),"devmgr/v1077api05/shared/SharedStrings",GLOBAL_IMAGE_PATH);
   }

   /**
    * Same as getIconURL(String), except that the caller's class is used in place of Resource.class
    * for the package-specific lookup.
    */
   public static URL getIconURL (Class resourceClass,String key)
   {
       return getIconURL (resourceClass,key,BUNDLE_NAME,FULL_IMAGE_PATH,Resource.class.getSuperclass(),"devmgr/v1077api05/shared/SharedStrings",GLOBAL_IMAGE_PATH);
   }
   public static ImageIcon getIcon( Class resourceClass, String key )
   {
      return getIcon( resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH );
   }


   /**
    * Returns a char through getCharacter, using this package's bundle.
    */
   public static char getChar( String key )
   {
      return getCharacter( key, BUNDLE_NAME );
   }
  
}
