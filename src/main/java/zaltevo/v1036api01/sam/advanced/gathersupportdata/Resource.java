package zaltevo.v1036api01.sam.advanced.gathersupportdata;

import zaltevo.v1036api01.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource bundle for the gather support data dialog panels.
 *
 *
 */
final class Resource extends BaseResource
                     implements ResourceConstants
{
   private static final String BUNDLE_NAME =
      "zaltevo/v1036api01/sam/advanced/gathersupportdata/"
      + "GatherSupportDataStrings";
   /**
    * This is the image path relative to the base path of the package.
    */
   private static final String IMAGE_PATH = "";

   private static final String FULL_IMAGE_PATH = 
      getImagePath(Resource.class, IMAGE_PATH);

   /**
    * Private constructor since this class is never instantiated.
    *
    */
   private Resource()
   {
   }

   public static String getString(String id)
   {
      return getString(id, BUNDLE_NAME);
   }


   public static ImageIcon getIcon(String id)
   {
      return getIcon(Resource.class, id, BUNDLE_NAME, FULL_IMAGE_PATH);
   }
   
   /**
    * Gets a URL for the named icon, looking within this class and then
    * the superclass (BaseResource) with the shared strings bundle.
    * @param  id Icon name.
    * @return URL for named icon.
    *
    */
   public static URL getIconURL(String id)
   {
      return getIconURL(Resource.class, id, BUNDLE_NAME, FULL_IMAGE_PATH, 
         Resource.class.getSuperclass(), 
         "devmgr/v1036api01/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
   }

   public static URL getIconURL(Class thisClass, String id)
   {
      return getIconURL(thisClass, id, BUNDLE_NAME, FULL_IMAGE_PATH,
         Resource.class.getSuperclass(), 
         "devmgr/v1036api01/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
   }

   public static ImageIcon getIcon(Class thisClass, String id)
   {
      return getIcon(thisClass, id, BUNDLE_NAME, FULL_IMAGE_PATH);
   }

   public static char getChar(String id)
   {
      return getCharacter(id, BUNDLE_NAME);
   }
}
