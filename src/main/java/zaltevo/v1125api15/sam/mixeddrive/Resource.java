package zaltevo.v1125api15.sam.mixeddrive;

import zaltevo.v1125api15.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Fetches resources. Resource methods and constants should not be defined here.
 * They should be in the appropriate ResourceXXX interface(s), which should be
 * implemented by this class.
 */
final class Resource extends BaseResource implements ResourceConstants
{
      // Resource bundle that the keys (below) will index into.
   private static final String BUNDLE_NAME = 
      "devmgr/v1125api15/sam/mixeddrive/MixedDriveStrings";
   
   // Relative path from the root of the classpath to the image files.
   private static final String IMAGE_PATH = "";
        
   // Full path to the image files.
   private static final String FULL_IMAGE_PATH = 
      getImagePath(Resource.class,IMAGE_PATH);
                    
   private Resource() {}

   /** Returns the string with the given key from the resource bundle. */
   public static String getString(String key)
   {
      return getString(key, BUNDLE_NAME);
   }
   /** Returns icon with the specified key */
   public static ImageIcon getIcon(String key)
   {
      return getIcon(Resource.class, key, BUNDLE_NAME, 
         FULL_IMAGE_PATH);
   }
   /** Returns iconURL with the specified key */
   public static URL getIconURL(String key)
   {
      return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, 
                        Resource.class.getSuperclass(), 
                        "devmgr/v1125api15/shared/SharedStrings", 
                           BaseResource.GLOBAL_IMAGE_PATH);
   }
   /** Returns iconURL with the specified key, relative to given class */
   public static URL getIconURL(Class theClass, String key)
   {
      return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, 
                        Resource.class.getSuperclass(), 
                        "devmgr/v1125api15/shared/SharedStrings", 
                           BaseResource.GLOBAL_IMAGE_PATH);
   }    
  
   /** Returns icon with the specified key, relative to given class */      
   public static ImageIcon getIcon(Class theClass, String key)
   { 

        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
   /** Returns character with the specified key */
   public static char getChar(String key)
   { 
        return getCharacter(key, BUNDLE_NAME);
   }
   /** Returns the string with the given key, with tracing allowed or not */
   public static String getStringAllowTrace (String key, boolean allowTracing)
   {
      return getString (key, BUNDLE_NAME, allowTracing);
   }
}
