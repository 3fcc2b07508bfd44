/*
 * Serves the summary package's localized strings, characters, icons and icon URLs by passing its
 * own bundle name and image path to static helpers inherited from BaseResource. The private
 * constructor keeps it a static-only holder. Icon URL lookups also pass the superclass, the shared
 * strings bundle and the global image path.
 */
package zaltevo.v1140api12.sam.summary;

import zaltevo.v1140api12.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{
   private static final String BUNDLE_NAME = "devmgr/v1140api12/sam/summary/SummaryStrings";
   private static final String IMAGE_PATH = "";
   /**
    * Resolved once during class initialization from this class and the empty relative path, then
    * reused by every icon lookup.
    */
   private static final String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );
   private Resource()
   {
       // Intentionally empty.
   }

   public static String getString(String key)
   {
       return getString(key, BUNDLE_NAME);
   }   // getString(String)

   public static ImageIcon getIcon(String key)
   {
       return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
   }   // getIcon(String)

   public static URL getIconURL(String key)
   {
       return getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1140api12/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
   }   // getIconURL(String)

   public static URL getIconURL(Class theClass, String key)
   {
       // The caller's class replaces Resource.class for the first lookup, but this package's
       // bundle and image path still apply.
       return getIconURL( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1140api12/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
   }   // getIconURL(Class, String)

   public static ImageIcon getIcon(Class theClass, String key)
   {
       return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
   }   // getIcon(Class, String)
   
   public static char getChar(String key)
   {
       return getCharacter(key, BUNDLE_NAME);
   }   // getChar(String)
   
   public static String getStringAllowTrace(String key, boolean trace)
   {
       // The trace flag is handed unchanged to the inherited three-argument getString.
       return getString(key, BUNDLE_NAME, trace);
   }   // getStringAllowTrace(String, boolean)
}
