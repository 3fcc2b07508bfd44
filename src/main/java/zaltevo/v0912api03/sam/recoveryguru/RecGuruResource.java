/*
 * Supplies strings, characters and icons for the recovery guru package from its own resource
 * bundle, with the lookups delegated to SamResource.
 */
package zaltevo.v0912api03.sam.recoveryguru;

import zaltevo.v0912api03.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

public class RecGuruResource
  extends SamResource
{
  /**
   * Null until the first getter call, which loads the bundle; all three getters then share it.
   */
  private static ResourceBundle m_Resource;
  
  public static String getString(String key)
  {
    if (m_Resource == null) {
      m_Resource = getResourceBundle("recoveryguru/RecGuruStrings");
    }
    String str = SamResource.getString(key, m_Resource);
    return str;
  }
  
  public static char getChar(String key)
  {
    if (m_Resource == null) {
      m_Resource = getResourceBundle("recoveryguru/RecGuruStrings");
    }
    char c = SamResource.getChar(key, m_Resource);
    return c;
  }
  
  public static Icon getIcon(Class clazz, String key)
  {
    if (m_Resource == null) {
      m_Resource = getResourceBundle("recoveryguru/RecGuruStrings");
    }
    Icon icon = SamResource.getIcon(clazz, key, m_Resource);
    return icon;
  }
}
