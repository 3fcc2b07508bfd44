package zaltevo.v1140api12.sam.eventviewer;

import zaltevo.v1140api12.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

 /**
  * The Resource class is a utility class for fetching certain types of resources
  * (Strings, Icons, etc.) used in this package.  Where localization of a resource
  * is possible/necessary, the methods involve the use of the appropriate
  * ResourceBundle in order to fetch a value for a specified key.
  */
final class Resource extends BaseResource
{
    //===========================================================================
    //
    //  Private Member Data
    //
    //===========================================================================

   /** String that specifies the resource bundle for this package */
   private final static String BUNDLE_NAME = 
                                  "devmgr/v1140api12/sam/eventviewer/EventStrings";


   /** Path to the image files for the package */
   private final static String IMAGE_PATH = "";


   /** Full path to the package image files. */
   private final static String FULL_IMAGE_PATH =
                                    BaseResource.getImagePath(Resource.class, IMAGE_PATH);


    //===========================================================================
    //
    //  Constructors
    //
    //===========================================================================


   /**
    * Private constructor to make sure there is no external instantiation.
    */
   private Resource() {}



    //===========================================================================
    //
    //  Public Methods
    //
    //===========================================================================


   /**
    * Retrieve the String value corresponding to the specified key in the resource
    * bundle for this package.
    * 
    * @param key   The key value for the desired String value.
    * @return      The String value corresponding to the specified key.
    */
   public static String getString(final String key)
   {
        return getString(key, BUNDLE_NAME);
   }


   /**
    * Retrieve the Icon corresponding to the specified key in the resource
    * bundle for this package.
    * 
    * @param key   The key value for the desired Icon.
    * @return      The Icon corresponding to the specified key.
    */
   public static ImageIcon getIcon(final String key)
   {
      return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
   }


   /****
    * Retrieve the URL corresponding to an Icon.
    *
    * @param key  A non-null String specifying the key for the Icon.
    * @return     The URL for the Icon.
    ****/
   public static URL getIconURL(final String key)
   {
      return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                        Resource.class.getSuperclass(), "devmgr/v1140api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);
   }


   /****
    * Retrieve the URL corresponding to an Icon from a given class (this method
    * allows for the use of different/anonymous classes for resources).
    *
    * @param  c    A non-null Class
    * @param  key  A non-null String specifying the key for the Icon.
    * @return      The URL for the Icon.
    ****/
   public static URL getIconURL(Class c, final String key)
   {
      return getIconURL(c, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                        Resource.class.getSuperclass(), "devmgr/v1140api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);
   }


   /**
    * Retrieve the Icon corresponding to the specified key (this method
    * allows for the use of different/anonymous classes for resources).
    * 
    * @param c      A non-null Class
    * @param key    The key value for the desired Icon.
    * @return       The Icon corresponding to the specified key.
    */
    public static ImageIcon getIcon(Class c, final String key)
    {
       return getIcon(c, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }


   /**
    * Retrieve the character corresponding to the specified key in the resource
    * bundle for this package.
    * 
    * @param key   The key value for the desired character.
    * @return      The character corresponding to the specified key.
    */
   public static char getChar(final String key)
   {
      return getCharacter(key, BUNDLE_NAME);
   }


   //
   // Retrieves a String from this package's bundle, passing on whether tracing is allowed.
   //
   public static String getStringAllowTrace(final String key,  final boolean allowTracing)
   {
       return  getString(key, BUNDLE_NAME, allowTracing);
   }

}   // end class Resource
