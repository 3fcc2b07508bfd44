/*
 * Gives the saveconfig package string, character and icon lookups. Each getter loads the
 * "saveconfig/SaveConfigStrings" bundle into one shared static field on first use, then delegates
 * to the SamResource lookup with the same key.
 */
package zaltevo.v0912api01.sam.saveconfig;

import zaltevo.v0912api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource
{
  /**
   * Null until the first lookup. It is shared by all three getters, so the bundle is fetched only
   * once.
   */
  private static ResourceBundle m_Resource;

  protected Resource()
  { }

  public static String getString(String key)
  {
    if(null == m_Resource)
    {
      m_Resource = getResourceBundle("saveconfig/SaveConfigStrings");
    }
    return(getString(key, m_Resource));
  }

  public static char getChar(String key)
  {
    if(null == m_Resource)
    {
      m_Resource = getResourceBundle("saveconfig/SaveConfigStrings");
    }
    return(getChar(key, m_Resource));
  }

  public static Icon getIcon (Class classObject, String key)
  {
    if (null == m_Resource)
    {
      m_Resource = getResourceBundle("saveconfig/SaveConfigStrings");
    }
    return (getIcon (classObject, key, m_Resource));
  }
}
