package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants {

   /**
    * The BUNDLE_NAME defines the properties file in this package which
    * contains the localization strings for this activity.
    */
   private static final String BUNDLE_NAME
         = "devmgr/v1153api1/sam/volumecopy/VolumeCopyStrings";

   private static final String IMAGE_PATH = "";
   private static final String FULL_IMAGE_PATH
           = getImagePath(Resource.class, IMAGE_PATH);

   private Resource()
   {
   }

   /**
    *
    * Returns the string representing the specified resource key.
    * <BR>
    *
    * @param key The Key.
    *
    * @return The String.
    */
    public static String getString(String key)
    {
       return getString(key, BUNDLE_NAME);
    }

    public static String getStringAllowTrace(String key,
            boolean allowTracing)
   {
       return getString(key,BUNDLE_NAME,allowTracing);
   }

    /**
     *
     * Returns appropriate icon based on the specified resource key.
     *
     * @param key The Key.
     *
     * @return The Icon.
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     *
     * Returns appropriate icon URL based on the specified resource key, this is useful
     * when needing to use the icon for applications other than Swing.
     *
     * @param key The Key.
     *
     * @return The URL of the Icon.
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings",
                          GLOBAL_IMAGE_PATH);
    }

    /**
     *
     * Returns appropriate icon URL based on the specified Class and resource key, this is useful
     * when needing to use the icon for applications other than Swing.
     *
     * @param theClass The Class.
     * @param key The Key.
     *
     * @return The URL of the Icon.
     */
    public static URL getIconURL(Class theClass, String key)
    {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings",
                          GLOBAL_IMAGE_PATH);
    }

    /**
     * Returns appropriate icon based on the specified Class and resource key.
     *
     * @param theClass The Class.
     * @param key The Key.
     *
     * @return The Icon.
     */
    public static ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }


    /**
     *
     * Returns the char representing the specified resource key.
     * <BR>
     *
     * @param key The Key.
     *
     * @return The char.
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
}
