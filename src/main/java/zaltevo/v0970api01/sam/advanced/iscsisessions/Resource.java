/*
 * Looks up this package's strings, mnemonic characters and icons from one resource bundle. The
 * first call to any of the three getters loads the bundle through SamResource and caches it in a
 * static field. Each getter checks that cache, loads the bundle if needed, and hands the key and
 * bundle to the inherited lookup.
 */
package zaltevo.v0970api01.sam.advanced.iscsisessions;

import zaltevo.v0970api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource
{
  /**
   * Stays null until the first lookup, then is shared by all three getters.
   */
  private static ResourceBundle m_Resource = null;
  private static final String LOCATION = "advanced/iscsisessions/IscsiSessionsConnectionsStrings";

  protected Resource()
  {
  }

  public static Icon getIcon(Class clazz, String key)
  {
    if (m_Resource == null)
    {
      m_Resource = getResourceBundle("advanced/iscsisessions/IscsiSessionsConnectionsStrings");
    }
    return getIcon(clazz, key, m_Resource);
  }

  public static String getString(String key)
  {
    if (m_Resource == null)
    {
      m_Resource = getResourceBundle("advanced/iscsisessions/IscsiSessionsConnectionsStrings");
    }
    return getString(key, m_Resource);
  }

  public static char getChar(String key)
  {
    if (m_Resource == null)
    {
      m_Resource = getResourceBundle("advanced/iscsisessions/IscsiSessionsConnectionsStrings");
    }
    return getChar(key, m_Resource);
  }
}
