/*
 * Serves the save-configuration dialog's strings, mnemonic chars and icons from the
 * saveconfig/SaveConfigStrings bundle, passing each key and that bundle to the matching
 * SamResource lookup.
 */
package zaltevo.v0912api03.sam.saveconfig;

import zaltevo.v0912api03.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource
{
  /**
   * Stays null until the first getString, getChar or getIcon call loads it; later calls reuse the
   * same bundle.
   */
  private static ResourceBundle m_Resource=null;

  protected Resource() {}

    public static String getString(String s)
  {
    if (m_Resource == null)
    {
      m_Resource = SamResource.getResourceBundle("saveconfig/SaveConfigStrings");
    }
    return SamResource.getString(s,m_Resource);
  }

  public static char getChar(String s)
  {
    if (m_Resource == null)
    {
      m_Resource = SamResource.getResourceBundle("saveconfig/SaveConfigStrings");
    }
    return SamResource.getChar(s,m_Resource);
  }

  public static Icon getIcon(Class c, String s)
  {
    if (m_Resource == null)
    {
      m_Resource = SamResource.getResourceBundle("saveconfig/SaveConfigStrings");
    }
    return SamResource.getIcon(c,s,m_Resource);
  }


}
