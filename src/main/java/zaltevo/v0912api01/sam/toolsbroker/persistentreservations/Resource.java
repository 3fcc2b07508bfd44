/*
 * Static lookups of icons, strings and characters from the persistent reservations resource
 * bundle. Whichever getter is called first loads the bundle, and all three share it afterwards.
 */
package zaltevo.v0912api01.sam.toolsbroker.persistentreservations;

import zaltevo.v0912api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource
  extends SamResource
{
  /**
   * Null until the first lookup of any kind, then reused by every getter.
   */
  private static ResourceBundle m_Resource;

  private static final String LOCATION = "toolsbroker/persistentreservations/PersistentReservationsStrings";

  /**
   * Nothing to initialise here, since all state is static.
   */
  protected Resource()
  {

  }

  public static Icon getIcon(Class c, String iconName)
  {
    if (m_Resource == null)
    {
      m_Resource = SamResource.getResourceBundle(LOCATION);
    }

    Icon icon = SamResource.getIcon(c, iconName, m_Resource);
    return icon;
  }

  public static String getString(String strName)
  {
    if (m_Resource == null)
    {
      m_Resource = SamResource.getResourceBundle(LOCATION);
    }

    String string = SamResource.getString(strName, m_Resource);
    return string;
  }

  public static char getChar(String str)
  {
    if (m_Resource == null)
    {
      m_Resource = SamResource.getResourceBundle(LOCATION);
    }

    char ch = SamResource.getChar(str, m_Resource);
    return ch;
  }
}
