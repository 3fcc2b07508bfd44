package zaltevo.v1153api1.sam.advanced.retrieveDQTrace;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{


  //
  // Cannot have an instance of this class.
  //
  private Resource()
  {
  }

  private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/advanced/retrieveDQTrace/RetrieveDQTraceStrings";
  private static final String IMAGE_PATH = "";
  private static final String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );

  /**
   * Gets a string from the resource bundle tree
   * @param key key to lookup string
   */
  public static String getString( String key )
  {
    return ( getString( key, BUNDLE_NAME ) );
  }

  /**
   * Gets an Icon either from the local images directory for
   * this compilation unit or from the common library global image
   * path defined in the "com.engenio.common.resources.CommonResources" Class file.
   * @param    iconName    the icon file name
   * @return   an ImageIcon
  */
  public static ImageIcon getIcon( String iconName )
  {
    return ( getIcon( Resource.class, iconName, BUNDLE_NAME, FULL_IMAGE_PATH ) );
  }

  /**
   * Gets a URL to an icon either from the local images directory for
   * this compilation unit or from the common library global image
   * path defined in the "com.engenio.common.resources.CommonResources" Class file.
   * @param    iconName    the icon file name
   * @return   URL to the Icon
  */
  public static URL getIconURL( String iconName )
  {
    return ( getIconURL( Resource.class, iconName, BUNDLE_NAME, FULL_IMAGE_PATH,
                         Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH ) );
  }

  /**
   * Gets a URL to an icon either from the local images directory for
   * the classObj's compilation unit or from the common library global image
   * path defined in the "com.engenio.common.resources.CommonResources" Class file.
   * This is the same as getIconURL(String) but using an explicitly defined classObj
   * instead of this compilation unit's Class.
   * @param    classObj    a Class object
   * @param    iconName    the icon file name
   * @return    URL to the Icon
  */
  public static URL getIconURL( Class classObj, String iconName )
  {
    return ( getIconURL( classObj, iconName, BUNDLE_NAME, FULL_IMAGE_PATH,
                         Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH ) );
  }

  /**
   * Gets an Icon either from the local images directory for
   * the classObj's compilation unit or from the common library global image
   * path defined in the "com.engenio.common.resources.CommonResources" Class file.
   * This is the same as getIcon(String) but using an explicitly defined classObj
   * instead of this compilation unit's Class.
   * @param    classObj    a Class object
   * @param    iconName    the icon file name
   * @return    an Icon
  */
  public static ImageIcon getIcon( Class classObj, String iconName )
  {
    return ( getIcon( classObj, iconName, BUNDLE_NAME, FULL_IMAGE_PATH ) );
  }

  /**
   * Gets a character from the resource bundle tree
   * @param key key to lookup character
   */
  public static char getChar( String key )
  {
    return ( getCharacter( key, BUNDLE_NAME ) );
  }


  /**
   * Returns a string from the resource bundle tree, with tracing
   * enabled or disabled.
   * @param key key to lookup string
   * @param traceable if true, will use traced version, else not
   */
  public static String getStringAllowTrace( String key, boolean traceable )
  {
    return getString( key, BUNDLE_NAME, traceable );
  }
}
