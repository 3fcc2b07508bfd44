/*
 * Supplies localized icons, strings and characters for the drive channel package from a single
 * resource bundle. The bundle is loaded from LOCATION on the first call to any getter and then
 * shared by all three. Each getter passes the cached bundle to the matching SamResource lookup.
 */
package zaltevo.v0914api00.sam.advanced.drivechannel;

import zaltevo.v0914api00.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource
{
  /*-- Constructors :
   --------------------------------------------------------------------------*/

  protected Resource()
  {
  }


  public static Icon getIcon(Class managerClass, String name)
  {
    if (m_Resource == null)
    {
      m_Resource = getResourceBundle(LOCATION);
    }
    return getIcon(managerClass, name, m_Resource);
  }

  public static String getString(String name)
  {
    if (m_Resource == null)
    {
      m_Resource = getResourceBundle(LOCATION);
    }
    return getString(name, m_Resource);
  }

  public static char getChar(String name)
  {
    if (m_Resource == null)
    {
      m_Resource = getResourceBundle(LOCATION);
    }
    return getChar(name, m_Resource);
  }

  /**
   * Stays null until the first getter call loads the bundle.
   */
  private static ResourceBundle m_Resource = null;
  private static final String LOCATION = "advanced/drivechannel/DriveChannelStrings";
}
