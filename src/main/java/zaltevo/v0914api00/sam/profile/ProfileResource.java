package zaltevo.v0914api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.util.WorkaroundImageIcon;

import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Provides access to the strings and images used by the profiles.
 **/
class ProfileResource extends SamResource
{
  /** The profile string bundle, loaded on first use. */
  private static ResourceBundle m_Resource;

  /** The name of the profile string bundle. */
  private static String RESOURCE_FILE = "profile/ProfileStrings";

  /** The directory, relative to the given class, where images are located. */
  private static String IMAGE_DIR = "images/";

  protected ProfileResource()
  {
  }

  public static Icon getIcon(Class cname, String string)
  {
    Icon icon = null;
    URL path = getIconURL(cname, string);
    if (null == path)
      Trace.println(79, "Call to getIcon() returned a null URL for" + string);
    else
      icon = new WorkaroundImageIcon(path);

    return icon;
  }

  /**
   * Returns the URL of the image named by the given key in the profile strings, or null if there is none.
   */
  public static URL getIconURL(Class classname, String string)
  {
    URL result = null;

    if (m_Resource == null)
      m_Resource = SamResource.getResourceBundle(RESOURCE_FILE);

    String imagePath = SamResource.getString(string, m_Resource);

    if (imagePath.length() > 0)
    {
      imagePath = IMAGE_DIR + imagePath;
      result = classname.getResource(imagePath);

      if (null == result)
        Trace.println(79, "Call to getIcon() returned a null URL for" + string);
    }

    return result;
  }

  /**
   * Returns the string for the given key from the profile strings.
   **/
  public static String getString(String keyName)
  {
    if (m_Resource == null)
      m_Resource = SamResource.getResourceBundle(RESOURCE_FILE);

    return SamResource.getString(keyName, m_Resource);
  }

  /**
   * Returns the character for the given key from the profile strings.
   */
  public static char getChar(String keyName)
  {
    if (m_Resource == null)
      m_Resource = SamResource.getResourceBundle(RESOURCE_FILE);

    return SamResource.getChar(keyName, m_Resource);
  }
}
