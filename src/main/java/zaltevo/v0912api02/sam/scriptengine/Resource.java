package zaltevo.v0912api02.sam.scriptengine;

import zaltevo.v0912api02.sam.SamResource;

import java.util.ResourceBundle;

/**
 * Contains a collection of static methods for fetching resource bundle
 * localized keys and values.
 */
class Resource extends SamResource
{
  //  The resource bundle object, loaded on first use.
  private static ResourceBundle  m_Resource;

  /**
   * Constructor.
   * Not implemented.
   */
  protected Resource()
  {
  }

  /**
   * Gets the string denoted by key.
   * @param key String representing a key.
   * @return The string value of key.
   */
  public static String getString(String key)
  {
    if (m_Resource == null)
      m_Resource =
        SamResource.getResourceBundle("scriptengine/ScriptEngineStrings");

    return SamResource.getString(key, m_Resource);
  }

  /**
   * Gets a char denoted by key.
   * @param key String representing a key.
   * @return A char that is the value of key.
   */
  public static char getChar(String key)
  {
    if (m_Resource == null)
      m_Resource =
        SamResource.getResourceBundle("scriptengine/ScriptEngineStrings");

    return SamResource.getChar(key, m_Resource);
  }
}
