/*
 * Looks up event strings and chars in the util/EventStrings bundle. Either static getter loads the
 * bundle through the inherited getResourceBundle the first time it finds nothing cached, then
 * passes the key to the inherited two-argument lookup.
 */
package zaltevo.v0912api01.sam.util;

import zaltevo.v0912api01.sam.SamResource;

import java.util.ResourceBundle;

/*****************************************************
 *
 * Provides access to the event strings resource bundle,
 * loading it on first use.
 */
public class EventResource extends SamResource
{
  private static ResourceBundle m_Resource;

  
  /**
   * Being protected, it stops other classes from creating instances, so callers go through the
   * static methods.
   */
  protected EventResource()
  {
  }

  
  public static String getString(String key)
  {
    if (m_Resource == null)
    {
      m_Resource = getResourceBundle("util/EventStrings");
    }

    return getString(key, m_Resource);
  }

  
  public static char getChar(String key)
  {
    if (m_Resource == null)
    {
      m_Resource = getResourceBundle("util/EventStrings");
    }

    return getChar(key, m_Resource);
  }

}
