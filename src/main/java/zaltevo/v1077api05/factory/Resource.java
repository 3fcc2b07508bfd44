/*
 * Looks up strings, characters, icons and icon URLs for the factory package by handing this
 * package's bundle name and image path to the inherited BaseResource helpers. Every method is a
 * static one-line delegation, so the lookup rules themselves live in BaseResource.
 */
package zaltevo.v1077api05.factory;

import zaltevo.v1077api05.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
   private static final String BUNDLE_NAME = "devmgr/v1077api05/factory/VariationStrings";

   private static final String IMAGE_PATH = "";

   /**
    * Computed once at class load by the inherited getImagePath from this class and IMAGE_PATH,
    * then shared by every icon lookup below.
    */
   private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

   /**
    * Private so the class is used only through its static methods.
    */
   private Resource()
   {
   }

   public static String getString(String key)
   {
      return(getString(key, BUNDLE_NAME));
   }
   
   public static ImageIcon getIcon(String key)
   {
      return(getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH));
   }
   
   public static URL getIconURL(String key)
   {
      // Unlike getIcon, this also passes the superclass, the shared strings bundle name and
      // GLOBAL_IMAGE_PATH to the inherited helper.
      return(getIconURL(Resource.class, key, BUNDLE_NAME, 
                        FULL_IMAGE_PATH, Resource.class.getSuperclass(), 
                        "devmgr/v1077api05/shared/SharedStrings", GLOBAL_IMAGE_PATH));
   }
   
   /**
    * Same as getIconURL(String), except that the caller supplies the class to resolve against
    * instead of Resource.
    */
   public static URL getIconURL(Class c, String key)
   {
      return(getIconURL(c, key, BUNDLE_NAME, FULL_IMAGE_PATH, 
                        Resource.class.getSuperclass(), "devmgr/v1077api05/shared/SharedStrings", GLOBAL_IMAGE_PATH));
   }

   public static ImageIcon getIcon(Class c, String key)
   {
      return(getIcon(c, key, BUNDLE_NAME, FULL_IMAGE_PATH));
   }
   
   public static char getChar(String key)
   {
      // Delegates to the inherited getCharacter with this package's bundle.
      return(getCharacter(key, BUNDLE_NAME));
   }
}
