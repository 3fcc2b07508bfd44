package zaltevo.v1153api1.sam.advanced.ioperformancestatistics;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource loader for this module.
 * <p><b>WARNING!</b> This class uses a package protected scoping.  It is only accessible by the classes sharing this
 * package.</p>
 * <p>Resource loading and strings substitution allows developers to customize their applications and provide
 * cross-language translation capabilities.</p>
 * <p><strong>Note:</strong> This class is also used for image loading with the same usage pattern as String loading.
 * Just provide the image name.</p>
 */
final class Resource extends BaseResource
{
   private static final String BUNDLE_NAME = "zaltevo/v1153api1/sam/advanced/ioperformancestatistics/"
      + "IOPerformanceStatisticsStrings";
   private static final String IMAGE_PATH = "";
   
   /** The unqualified location for the module specific images directory. */
   private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

   /**
    * Utility class - hide its constructor.
    */
   private Resource()
   {
   }

   /**
    * Returns the string associated with the specified key from the resource bundle based on the currently set locale.
    * For javadoc details see {@link BaseResource#getString(String, String)}.
    *
    * @param pragmaKey the key pragma associated with the string to retrieve from the resource bundle.
    * @return The string associated with the specified key.
    */
   public static String getString(String pragmaKey)
   {
      return getString(pragmaKey, BUNDLE_NAME);
   }
   
   /**
    * Retrieve the icon associated with the specified image name from the module resources.
    * 
    * @param imageName Name of the module resource image file to retrieve and build.
    * @return An image icon for the associated image name.
    */
   public static ImageIcon getIcon(String imageName)
   {
      return getIcon(Resource.class, imageName, BUNDLE_NAME, FULL_IMAGE_PATH);
   }

   /**
    * Return a URL to the icon in the bundle associated with the specified string id.
    *
    * @param imageName The key name of the icon to retrieve.
    * @return A URL to the icon in the bundle associated with the specified string id.
    * @see #getIconURL(Class, String)
    */
   public static URL getIconURL(String imageName)
   {
      return getIconURL(Resource.class, imageName, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
         "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
   }

   /**
    * Return a URL to the icon in the bundle associated with the specified string id.
    *
    * @param theClass  The class who's loader should be used to load the image associated with the icon.
    * @param imageName The key name of the icon to retrieve.
    * @return A URL to the icon in the bundle associated with the specified string id.
    * @see #getIconURL(String)
    */
   public static URL getIconURL(Class theClass, String imageName)
   {
      return getIconURL(theClass, imageName, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
         "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
   }
   
   /**
    * Retrieve the icon associated with the specified image name from the module resources.
    * 
    * @param theClass  The class who's loader should be used to load the image associated with the icon.
    * @param imageName Name of the module resource image file to retrieve and build.
    * @return An image icon for the associated image name.
    */
   public static ImageIcon getIcon(Class theClass, String imageName)
   {
      return getIcon(theClass, imageName, BUNDLE_NAME, FULL_IMAGE_PATH);
   }
   
   /**
    * Returns the character associated with the specified key from the resource bundle based on the currently set locale.
    *
    * @param pragmaKey the key pragma associated with the character to retrieve from the resource bundle.
    * @return The character associated with the specified key.
    */
   public static char getChar(String pragmaKey)
   {
         return getCharacter(pragmaKey, BUNDLE_NAME);
   }

   /**
    * Returns the string associated with the specified key from the resource bundle based on the currently set locale.
    *
    * @param pragmaKey the key pragma associated with the string to retrieve from the resource bundle.
    * @param allowTrace true if the value should allow tracing, otherwise false to disable tracing of the call.
    * @return The string associated with the specified key.
    */
   public static String getStringAllowTrace(String pragmaKey, boolean allowTrace)
   {
      return getString(pragmaKey, BUNDLE_NAME, allowTrace);
   }

}
