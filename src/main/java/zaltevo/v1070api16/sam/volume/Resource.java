/*
 * A static lookup helper that resolves this package's strings, mnemonic characters, icons and icon
 * URLs by delegating to BaseResource with the bundle name and image path fixed. The getIconURL
 * variants also pass the superclass, a shared strings bundle and BaseResource.GLOBAL_IMAGE_PATH,
 * which the getIcon variants do not.
 */
package zaltevo.v1070api16.sam.volume;

import zaltevo.v1070api16.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{
   private static final String BUNDLE_NAME   = "devmgr/v1070api16/sam/volume/VolumeStrings";
   private static final String IMAGE_PATH    = "";
   /**
    * Resolved once, when the class is loaded, relative to this class.
    */
   private static final String FULL_IMAGE_PATH   = BaseResource.getImagePath(Resource.class, IMAGE_PATH);

   /**
    * Only the static methods are meant for use, so the constructor is private.
    */
   private Resource() {} // This class should NOT be instantiated.

//-----------------------------------------------------------------------------

   public static String getString(String key)
   {
     return BaseResource.getString(key,BUNDLE_NAME);
   }


//-----------------------------------------------------------------------------

   public static ImageIcon getIcon(String key)
   {
      return BaseResource.getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
   } // getIcon


//-----------------------------------------------------------------------------

   public static URL getIconURL(String key)
   {
      return BaseResource.getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1070api16/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
   } // getIconURL
   /**
    * Gets the iconURL for the specified key
    * 
    * @param key  
    * @return URL
    */
   public static URL getIconURL(Class clazz,String key)
   {
      // Same lookup as the one-argument form, but relative to the caller's class instead of
      // Resource.
      return BaseResource.getIconURL(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1070api16/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
   } // getIconURL



   public static ImageIcon getIcon(Class clazz, String key)
   {
      // Resolves the icon relative to the given class rather than Resource.
      return BaseResource.getIcon(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH);
   } // getIcon

//-----------------------------------------------------------------------------

   public static char getChar(String key)
   {
      // Reads a single character, such as a mnemonic, from this package's bundle.
      return BaseResource.getCharacter(key,BUNDLE_NAME);
   }


} // Resource
