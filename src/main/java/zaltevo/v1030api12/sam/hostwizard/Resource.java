/*
 * Resolves localized strings, characters and icons for the host wizard by delegating to
 * BaseResource with this package's bundle name and image path. Every member is static and the
 * private constructor prevents instances. Implementing ResourceConstants lets callers write keys
 * as Resource.NAME.
 */
package zaltevo.v1030api12.sam.hostwizard;

import zaltevo.v1030api12.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{
   private static final String BUNDLE_NAME = "devmgr/v1030api12/sam/hostwizard/HostWizardStrings";
   private static final String IMAGE_PATH = "";
   /**
    * Worked out once, when the class loads, from this class and the empty relative path.
    */
   private static final String FULL_IMAGE_PATH = BaseResource.getImagePath(Resource.class,IMAGE_PATH);
   
   private Resource()
   {
      //This space intentionally left blank.
   }
   
   public static String getString(String id)
   {
      return BaseResource.getString(id,BUNDLE_NAME);
   }
   
   public static ImageIcon getIcon(String id)
   {
      return BaseResource.getIcon(Resource.class,id,BUNDLE_NAME, FULL_IMAGE_PATH);
   }
   
   public static URL getIconURL(String id)
   {
      // Besides this package's bundle, passes the superclass, the shared strings bundle and the
      // global image path to BaseResource.
      return BaseResource.getIconURL(Resource.class, id, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1030api12/shared/SharedStrings",
            BaseResource.GLOBAL_IMAGE_PATH);
   }
   
   /**
    * Same as the one-argument form, but the caller's class takes Resource's place as the first
    * reference class.
    */
   public static URL getIconURL(Class refClass, String id)
   {
      return BaseResource.getIconURL(refClass, id, BUNDLE_NAME, FULL_IMAGE_PATH,
         Resource.class.getSuperclass(), "devmgr/v1030api12/shared/SharedStrings",
            BaseResource.GLOBAL_IMAGE_PATH);
   }
   
   /**
    * Like getIcon(String) with the caller's class as the reference class.
    */
   public static ImageIcon getIcon(Class refClass, String id)
   {
      return BaseResource.getIcon(refClass,id,BUNDLE_NAME, FULL_IMAGE_PATH);
   }
   
   /**
    * Reads one character for the key from this package's bundle.
    */
   public static char getChar(String id)
   {
      return BaseResource.getCharacter(id,BUNDLE_NAME);
   }
}
