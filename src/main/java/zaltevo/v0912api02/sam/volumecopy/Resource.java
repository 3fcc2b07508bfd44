/*
 * Looks up strings, characters and icons for the volume copy package from a single resource bundle
 * through SamResource. The bundle is loaded on the first call to any of the three getters and
 * cached in a static field that all of them share.
 */
package zaltevo.v0912api02.sam.volumecopy;

import zaltevo.v0912api02.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource
{

  /**
   * Stays null until the first getter call loads the bundle; after that, every call reuses it.
   */
  private static ResourceBundle m_Resource;

  private static final String RESOURCE_BUNDLE = "volumecopy/VolumeCopyStrings";


  protected Resource()
  {
  }


  public static String getString(String key)
  {
    if(m_Resource == null)
      m_Resource = SamResource.getResourceBundle(RESOURCE_BUNDLE);

    return SamResource.getString(key, m_Resource);

  } // getString


  public static char getChar(String key)
  {
    if(m_Resource == null)
      m_Resource = SamResource.getResourceBundle(RESOURCE_BUNDLE);

    return SamResource.getChar(key, m_Resource);

  } // getChar


  public static Icon getIcon(Class c, String key)
  {
    if(m_Resource == null)
      m_Resource = SamResource.getResourceBundle(RESOURCE_BUNDLE);

    return SamResource.getIcon(c, key, m_Resource);

  } // getIcon


} // Resource
