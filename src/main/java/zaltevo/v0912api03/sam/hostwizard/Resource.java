/*
 * Static lookups for the host wizard's strings, characters and icons: each accessor loads the
 * bundle named by RESOURCE_BUNDLE through SamResource on first use, caches it, and passes the key
 * and bundle to the matching SamResource helper.
 */
package zaltevo.v0912api03.sam.hostwizard;

import zaltevo.v0912api03.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends zaltevo.v0912api03.sam.SamResource
{
  /**
   * Stays null until the first accessor call; later calls reuse the loaded bundle.
   */
  private static ResourceBundle m_Resource = null;
  private static final String RESOURCE_BUNDLE = "hostwizard/HostWizardStrings";

  protected Resource()
  {
  
  }
  
  public static String getString(String key)
  {
    if (m_Resource == null)
    {
      m_Resource = SamResource.getResourceBundle(RESOURCE_BUNDLE);
    }
    return SamResource.getString(key, m_Resource);
  }

  public static char getChar(String key)
  {
    if (m_Resource == null)
    {
      m_Resource = SamResource.getResourceBundle(RESOURCE_BUNDLE);
    }
    return SamResource.getChar(key, m_Resource);
  }

  public static Icon getIcon(Class aClass, String key)
  {
    if (m_Resource == null)
    {
      m_Resource = SamResource.getResourceBundle(RESOURCE_BUNDLE);
    }
    return SamResource.getIcon(aClass, key, m_Resource);
  }
  
 
}
