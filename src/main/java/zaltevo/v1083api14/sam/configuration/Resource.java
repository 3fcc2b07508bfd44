package zaltevo.v1083api14.sam.configuration;

import zaltevo.v1083api14.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

//****************************************************************************************
/**
 * Sets the path of the resources to use within this project.
 */
final class Resource
   extends BaseResource
   implements ResourceConstants
//****************************************************************************************
{
   /**
    * The Resource bundle name to use in this project.
    */
   private static final String BUNDLE_NAME = "devmgr/v1083api14/sam/configuration/ConfigStrings";

   /**
    * The image directory.
    */
   private static final String IMAGE_PATH = "images/";

   /**
    * The full image path.
    */
   private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

   /**
    * Private constructor since this class won't be instantiated.
    */
   private Resource()
   {
   }
   
   /**
    * Returns the string corresponding to the given key in the resource bundle associated with this project.
    * @param key The key corresponding to the string whose value is to be retrieved.
    * @return The string corresponding to the given key.
    */
   public static String getString(String key)
   {
      return getString(key, BUNDLE_NAME);
   }

   /**
    * Retrieves the image icon corresponding to the given key.
    * @param key The key corresponding to the icon to be retrieved.
    * @return The image icon corresponding to the given key.
    */
   public static ImageIcon getIcon(String key)
   {
      return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
   }
   
   /**
    * Retrieves the URL corresponding to the given key.
    * @param key The key corresponding to the URL to be retrieved.
    * @return The URL corresponding to the given key.
    */
   public static URL getIconURL(String key)
   {
      return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1083api14/shared/SharedStrings", GLOBAL_IMAGE_PATH);
   }

   public static URL getIconURL(Class resourceClass, String key)
   {
      return getIconURL(resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1083api14/shared/SharedStrings", GLOBAL_IMAGE_PATH);
   }

   public static ImageIcon getIcon(Class resourceClass, String key)
   {
      return getIcon(resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
   }

   /**
    * Gets the single character contained in the given mnemonic key.
    * @param key The mnemonic key whose value will be retrieved.
    * @return The single character contained in the given mnemonic key.
    */
   public static char getChar(String key)
   {
      return getCharacter(key, BUNDLE_NAME);
   }
   
   public static String getStringAllowTrace(String key, boolean allowTrace)
   {
      String value = getString(key, BUNDLE_NAME, allowTrace);
      return value;
   }
 }
