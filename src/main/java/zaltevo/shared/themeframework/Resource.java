package zaltevo.shared.themeframework;

import zaltevo.shared.SharedBaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource lookup for the theme framework package.
 */
final class Resource extends SharedBaseResource 
{
  private static final String BUNDLE_NAME = "zaltevo/shared/themeframework/ResourceStrings";
  private static final String IMAGE_PATH = "";
  private static final String FULL_IMAGE_PATH = SharedBaseResource.getImagePath(Resource.class, IMAGE_PATH);
  
  private Resource(){};

  /**
   * Returns the appropriate string from the ResourceStrings properties file.
   */
  public static String getString(String id){return getString(id, BUNDLE_NAME);}

  /**
   * Returns the icon for the given id.
   */
  public static ImageIcon getIcon(String id){ return getIcon(Resource.class, id, BUNDLE_NAME, FULL_IMAGE_PATH);}
  
  /**
   * 
   * @param id the string id of the url
   * @return URL
   */
  public static URL getIconURL(String id)
  {
    return getIconURL(Resource.class, id, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }
  
  /**
   * 
   * @param id the string id of the url
   * @return URL
   */
  public static URL getIconURL(Class theClass, String id)
  {
    return getIconURL(theClass, id, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
  }
  /**
   * Returns the icon for the given id, located relative to the given class.
   */
  public static ImageIcon getIcon(Class theClass, String id){ return getIcon(theClass, id, BUNDLE_NAME, FULL_IMAGE_PATH);}

  /**
   * Returns the appropriate char from the ResourceStrings properties file.
   */
  public static char getChar(String id){return getCharacter(id, BUNDLE_NAME);}

  /**
   * Returns the appropriate string from the ResourceStrings properties file, with tracing of the
   * lookup turned on or off.
   */
  public static String getStringAllowTrace(String id, boolean shouldTrace){return getString(id, BUNDLE_NAME, shouldTrace);}

}
