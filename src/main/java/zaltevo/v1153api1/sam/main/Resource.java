package zaltevo.v1153api1.sam.main;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * <code>Resource</code> implements a layer above ResourceBundles for lookup of
 * constants.
 */
final class Resource extends BaseResource
                     implements ResourceConstants
{
   private final static String BUNDLE_NAME = "devmgr/v1153api1/sam/main/MainStrings";  //$NON-NLS-1$
   
   private final static String IMAGE_PATH = "";
   private final static String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH);

   private Resource() { }
   
   /**
    * This method returns a String from the bundle that matches the input String
    * @return A String
    */
   public static String getString(String key)
   {
      return getString(key, BUNDLE_NAME);
   }
   
   /**
    * This method returns an ImageIcon that represents the resource corresponding
    * to the key
    * @return An ImageIcon object
    */
   public static ImageIcon getIcon(String key)
   {
      return getIcon( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
   }
   
   /**
    * This methods returns a URL that points to the resource related to the key.  If the resource
    * is not found in the specified directory, the global images directory is searched.
    * @return A URL pointing to the given resource
    */
   public static URL getIconURL(String key)
   {
      return getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, 
            Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
   }
   
   /**
    * This methods returns a URL that points to the resource related to the key.  This
    * version of the method allows the calling class to get a URL based on a resource
    * that may not be in the same package as the resource class.  If the resource
    * is not found in the specified directory, the global images directory is searched.
    *
    * @return A URL pointing to the given resource
    */
   public static URL getIconURL(Class theClass, String key)
   {
      return getIconURL( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, 
            Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
   }
   
   /**
    * This method returns an ImageIcon that represents the resource corresponding
    * to the key
    * @return An ImageIcon object
    */
   public static ImageIcon getIcon(Class theClass, String key)
   {
      return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
   }
   
   /**
    * This method returns a single character from the bundle that matches the
    * input String
    * @return A character
    */
   public static char getChar(String key)
   {
      return getCharacter(key, BUNDLE_NAME);
   }
   
   /**
    * This method returns a String from the bundle that matches the input String
    * @param allowTrace true if tracing is to be allowed on this
    * resource retrieval, false if normal syserr output on tracing
    * is desired.
    * @return A String
    */
   public static String getStringAllowTrace(String key, boolean allowTrace)
   {
      return getString(key, BUNDLE_NAME, allowTrace);
   }
}
