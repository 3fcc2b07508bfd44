/*
 * Lazily loads the script engine string bundle and serves strings and characters from it through
 * the shared SamResource helpers.
 */
package zaltevo.v0912api03.sam.scriptengine;

import zaltevo.v0912api03.sam.SamResource;

import java.util.ResourceBundle;

class Resource extends SamResource
{
  private static ResourceBundle m_Resource;

  protected Resource()
  {
  }

  public static String getString(String key)
  {
    // Both getters fill the same static field on first use, so the bundle loads once whichever is
    // called first.
    if(m_Resource == null)
    {
      m_Resource = getResourceBundle("scriptengine/ScriptEngineStrings");
    }
    return getString(key, m_Resource);
  }

  public static char getChar(String key)
  {
    if (m_Resource == null)
    {
      m_Resource = getResourceBundle("scriptengine/ScriptEngineStrings");
    }
    return getChar(key, m_Resource);
  }

}
