package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * A helper class to retrieve gather support data-related strings from the resource bundle.
 */
final class Resource extends BaseResource
{
   private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/advanced/gathersupportdata/GatherSupportDataStrings";
   private static final String IMAGE_PATH = "" ;      // loading resources in this path
   private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

   private Resource() {}

  /**
   * Obtains a string.
   * 
   * @param  key - The identifying key for the string in the resource bundle.
   * @return The string specified by the key.
   */
   public static String getString(String key)
   {
      return getString(key, BUNDLE_NAME);
   }
   
   /**
    * Obtains an icon.
    * 
    * @param  key - The identifying key for the icon files
    * @return ImageIcon specified by the key in the icon file.
    */
   public static ImageIcon getIcon(String key)
   {
      return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
   }    

    /**
     * Obtains a URL for icon.
     * 
     * @param  key - The identifying key for the icon
     * @return URL specified by the key in the icon file.
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Obtains a URL for icon.
     * 
     * @param theClass - class from where we load the icon.
     * @param  key - The identifying key for the icon
     * @return URL specified by the key in the icon file.
     */
    public static URL getIconURL(Class theClass, String key)
    {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
      
   /**
    * Obtains an icon specified by the class
    * 
    * @param  theClass - The identifying class name
    * @param  key - The identifying key for the icon files
    * @return ImageIcon specified by the key in the icon file.
    */
   public static ImageIcon getIcon(Class theClass, String key)
   {
      return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
   }   

  /**
   * Obtains a character.
   * 
   * @param  key - The identifying key for the character in the resource bundle.
   * @return The character specified by the key.
   */
   public static char getChar(String key)
   {
      return getCharacter(key, BUNDLE_NAME);
   }

  /**
   * Obtains a string.
   * 
   * @param  key - The identifying key for the string in the resource bundle.
   * @return The string specified by the key.
   */
   public static String getStringAllowTrace(String key, boolean allowTrace)
   {
      return getString(key, BUNDLE_NAME, allowTrace);
   }
	 
} // end of Resource class
