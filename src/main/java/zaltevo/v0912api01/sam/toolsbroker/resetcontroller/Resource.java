package zaltevo.v0912api01.sam.toolsbroker.resetcontroller;

import zaltevo.v0912api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * The resource file for the Reset Controller tool. This class provides convenience methods for obtaining
 * strings and icons from the properties file and loading them in the process.
 */
class Resource extends SamResource
{
  /**
   Allocates a new <code>Resource</code>.
   */
  protected Resource()
  {
  }

  // Resource file for reset controller tool
  private static final String RESET_CONTROLLER_RESOURCE = "toolsbroker/resetcontroller/ResetController";

  // Static resource to read the values from
  private static ResourceBundle m_Resource;

  /**
   * Given a key, return an icon
   * @param callingClass The class that calls this method. Used for getting images from jar files to work.
   * @param key The key for the icon in the resource.
   * @return The Icon. If the icon can't be found, it is null.
   */
  public static Icon getIcon(Class callingClass, String key)
  {
    if (m_Resource == null)
    {
      m_Resource = SamResource.getResourceBundle(RESET_CONTROLLER_RESOURCE);
    }

    return (SamResource.getIcon(callingClass, key, m_Resource));
  }

  /**
   Gets the string associated with the key.

   @param key  The key in the properties.
   @return  The value extracted from the properties.
   */
  public static String getString(String key)
  {
    if (m_Resource == null)
      m_Resource = SamResource.getResourceBundle(RESET_CONTROLLER_RESOURCE);

    return SamResource.getString(key, m_Resource);
  }

  /**
   * Gets the character associated with the given key.
   * @param key The key in the properties file.
   * @return The character.
   */
  public static char getChar(String key)
  {
    if (m_Resource == null)
      m_Resource = SamResource.getResourceBundle(RESET_CONTROLLER_RESOURCE);

    return SamResource.getChar(key, m_Resource);

  }

}
