package zaltevo.v0912api03.sam.performancemonitor;

import zaltevo.v0912api03.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource
{
  /**
   * is a resourcebundle for the performance monitor
   */
  private static ResourceBundle m_Resource;

  /**
   * Constructor
   */
  protected Resource()
  {
  }

  /**
   * returns a String which is indexed by the key string
   *
   * @param s is the key string
   * @return  a String for the given key string
   */
  public static String getString(String s)
  {
    if (m_Resource == null)
    {
      m_Resource = SamResource.getResourceBundle("performancemonitor/PerfMonStrings");
    }
    return SamResource.getString(s, m_Resource);
  }

  /**
   * returns a char for use in the resource bundle
   *
   * @param s is the key string
   * @return  a char for the given key string
   */
  public static char getChar(String s)
  {
    if (m_Resource == null)
    {
      m_Resource = SamResource.getResourceBundle("performancemonitor/PerfMonStrings");
    }
    return SamResource.getChar(s, m_Resource);
  }

  /**
   * @param c is the class that gets the file as a resource
   * @param s is the key of the string entry in the resource bundle
   * which is the filename of the icon
   * @return an icon for the given key string
   */
  public static Icon getIcon(Class c, String s)
  {
    if (m_Resource == null)
    {
      m_Resource = SamResource.getResourceBundle("performancemonitor/PerfMonStrings");
    }
    return SamResource.getIcon(c, s, m_Resource);
  }

}
