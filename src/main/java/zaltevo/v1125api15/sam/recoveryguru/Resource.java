package zaltevo.v1125api15.sam.recoveryguru;

import zaltevo.v1125api15.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * <p>Access to the recovery guru string and image resources.</p>
 *
 */
public final class Resource extends BaseResource {
    //--------------------
    // Private
    //--------------------
    /** Resource bundle name */
    private static final String BUNDLE_NAME =
            "devmgr/v1125api15/sam/recoveryguru/RecGuruStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH =
            getImagePath( Resource.class, IMAGE_PATH);

    /**
     * Construct a resource object.
     */
    private Resource() {}
    
    /**
    * Get String resource from bundle
    * @param key
    * @return Value from resource file
    */
    public static String getString( String key)
    {
        return getString( key, BUNDLE_NAME);
    }
    
    /**
     * Get Icon from Resource
     * @param key
     * @return ImageIcon object
     */
    public static ImageIcon getIcon( String key) {
        return getIcon( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    /**
    * Get URL to Icon from Resource
    * @param key
    * @return URL to icon
    */
   public static URL getIconURL( String key)
   {
       return getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1125api15/shared/SharedStrings", GLOBAL_IMAGE_PATH);
   }

   /**
   * Get URL to Icon from Resource
   * @param theClass
   * @param key
   * @return URL to icon
   */
  public static URL getIconURL( Class theClass, String key)
  {
      return getIconURL( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                         Resource.class.getSuperclass(), "devmgr/v1125api15/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }
    
    public static ImageIcon getIcon(Class theClass, String key) {
        return getIcon( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    public static char getChar( String key)
    {
        return getCharacter( key, BUNDLE_NAME);
    }
 
    /**
     * Get the string according to the key.
     * @param key
     * @param allowTracing Pass in false to prevent error messages from being traced.
     * @return String
     */
    public static String getStringAllowTrace( String key, boolean allowTracing) {
    	return getString( key, BUNDLE_NAME, allowTracing);
    }
    
} // end-Resource
