package zaltevo.v1130api31.sam.main;

import zaltevo.v1130api31.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Main app resource.
 */
final class Resource extends BaseResource implements ResourceConstants
{
   private static final String BUNDLE_NAME = "devmgr/v1130api31/sam/main/MainStrings";
   private static final String IMAGE_PATH = "";   // Empty String; image path is package relative!
   private static final String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );

   private Resource() {}

   /*
    * Resolve string method.
    */
   public static String getString( String key )
   {
      return getString( key, Resource.BUNDLE_NAME );
   }

   /*
    * Resolve icon method.
    */
   public static ImageIcon getIcon( String key )
   {
      return getIcon( Resource.class, key, Resource.BUNDLE_NAME, FULL_IMAGE_PATH );
   }

   /*
    * Resolve icon URL method.
    */
   public static URL getIconURL( String key )
   {
      return getIconURL( Resource.class, key, Resource.BUNDLE_NAME, FULL_IMAGE_PATH, BaseResource.class, "devmgr/v1130api31/shared/SharedStrings", GLOBAL_IMAGE_PATH );
   }

   /**
    * Callers must provide their own class reference.
    */
   public static URL getIconURL( Class theClass, String key )
   {
      return getIconURL( theClass, key, Resource.BUNDLE_NAME, FULL_IMAGE_PATH, BaseResource.class, "devmgr/v1130api31/shared/SharedStrings", GLOBAL_IMAGE_PATH );
   }

   /**
    * Callers must provide their own class reference.
    */
   public static ImageIcon getIcon( Class theClass, String key )
   {
      return getIcon( theClass, key, Resource.BUNDLE_NAME, FULL_IMAGE_PATH );
   }

   /*
    * Resolve char method.
    */
   public static char getChar(String key)
   {
      return getCharacter(key, Resource.BUNDLE_NAME);
   }

   /*
    * For when we might not want to bother with tracing the missing exception.
    */
   public static String getStringAllowTrace(String key, boolean allowTracing)
   {
      return getString(key, Resource.BUNDLE_NAME, allowTracing );
   }

}
