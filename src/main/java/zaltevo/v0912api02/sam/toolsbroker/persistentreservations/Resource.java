/*
 * Static accessors for icons, strings and characters of the persistent reservations feature, all
 * drawn from one resource bundle that is loaded lazily and cached in m_Resource. Each accessor
 * loads the bundle on its first use, then delegates the lookup to SamResource.
 */
package zaltevo.v0912api02.sam.toolsbroker.persistentreservations;

import zaltevo.v0912api02.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Provide the resources for the tools broker feature able to handle persistent reservations.
 *
 */
class Resource
  extends SamResource
{
  /** package unique resource */
  private static ResourceBundle m_Resource;

  /**
   * Bundle location handed to SamResource.getResourceBundle.
   */
  private static final String LOCATION = "toolsbroker/persistentreservations/PersistentReservationsStrings";

  protected Resource()
  {
  }

  public static Icon getIcon(Class localclass, String s)
  {
    // Whichever accessor runs first loads the bundle; later calls reuse the cached one.
    if (m_Resource == null)
    {
      m_Resource = SamResource.getResourceBundle(LOCATION);
    }
    return SamResource.getIcon(localclass, s, m_Resource);
  }

  public static String getString(String s)
  {
    if (m_Resource == null)
    {
      m_Resource = SamResource.getResourceBundle(LOCATION);
    }
    return SamResource.getString(s, m_Resource);
  }

  public static char getChar(String s)
  {
    if (m_Resource == null)
    {
      m_Resource = SamResource.getResourceBundle(LOCATION);
    }
    return SamResource.getChar(s, m_Resource);
  }
}
