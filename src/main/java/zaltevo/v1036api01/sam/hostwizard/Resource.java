package zaltevo.v1036api01.sam.hostwizard;

import zaltevo.v1036api01.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource and property file access helper supplying strings and images.
 */
final class Resource extends BaseResource
      implements ResourceConstants
{
   private Resource()
   {
   }


   /**
    * Return a string from the properties file (i.e. localized text)
    */
   public static String getString(String i_Key)
   {
      return getString(i_Key, BUNDLE_NAME);
   }

   /**
    * Return an image as an ImageIcon from  the properties file
    */
   public static ImageIcon getIcon(String i_Key)
   {
      return getIcon(Resource.class, i_Key, BUNDLE_NAME, FULL_IMAGE_PATH);
   }

   /**
    * Return an image as a URL from  the properties file
    */
   public static URL getIconURL(String i_Key)
   {
      return getIconURL(Resource.class, i_Key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1036api01/shared/SharedStrings", GLOBAL_IMAGE_PATH);
   }

   /**
    * Return an image as a URL from  the properties file
    */
   public static URL getIconURL(Class i_Class, String i_Key)
   {
      return getIconURL(i_Class, i_Key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1036api01/shared/SharedStrings", GLOBAL_IMAGE_PATH);
   }

   /**
    * Return an image as an ImageIcon from  the properties file
    */
   public static ImageIcon getIcon(Class i_Class, String i_Key)
   {
      return getIcon(i_Class, i_Key, BUNDLE_NAME, FULL_IMAGE_PATH);
   }

   /**
    * Return a character from the properties file (i.e. localized text)
    */
   public static char getChar(String i_Key)
   {
      return getCharacter(i_Key, BUNDLE_NAME);
   }


   /**
    * The name of the localized resource bundle containing text strings.
    * (i.e. the property file).
    *
    * All strings in this package should be  maintained in this file.
    */
   private static final String   BUNDLE_NAME    = "devmgr/v1036api01/sam/hostwizard/HostWizardStrings";
   
   /**
    * The path of the graphics images. All images should be at the location
    * specified by the path.
    */
   private static final String   IMAGE_PATH     = "";

   /**
    * The full image path.
    * 
    * This path is the one that should be used to load images (icons) along
    * with the string constant specifying the name of the image to load.
    */
   private static final String   FULL_IMAGE_PATH   = getImagePath(Resource.class, IMAGE_PATH);
}
