package zaltevo.v0914api00.sam.jal;

import zaltevo.v0914api00.sam.SamResource;

import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.Icon;

/*******************************************************************************
 * The Resource class is used to access the desired resource bundles.
 */
class Resource extends SamResource
{
  private static final String RESOURCE_NAME = "jal/InfoStrings";

  private static ResourceBundle m_Resource;

  private static HashMap m_IconMap  = new HashMap();

  // Prevent instantiation of this class
  protected Resource(){}

  /***************************************************************************
   * Gets the icon with the specified name from the resource bundle. The
   * resourceClass parameter is required for creating an ImageIcon. The iconID
   * parameter refers to the symbolic name matching an icon file name as 
   * specified in the associated resource file.
   *
   * @param iconID          A String with the icon name.
   *
   * @return The Icon.
   */
  public static Icon getIcon( Class resourceClass, String iconID)
  {
    Icon icon = (Icon)m_IconMap.get( iconID);
    if( icon != null)
    {
      return icon;
    }
    
    if( m_Resource == null)
    {
      m_Resource = getResourceBundle( RESOURCE_NAME);
    }
    
    icon = getIcon( resourceClass, iconID, m_Resource);
    m_IconMap.put( iconID, icon);
    
    return icon;
  }
  
  /***************************************************************************
   * Gets the String from the key from the resource file
   *
   * @param key          A String with the key name.
   *
   * @return The String.
   */
  public static String getString( String key)
  {
    if( m_Resource == null)
    {
      m_Resource = getResourceBundle( RESOURCE_NAME);
    }
    return getString( key, m_Resource);
  }
  
  /***************************************************************************
   * Gets the character from the key from the resource file.
   *
   * @param key          A String with the key name.
   *
   * @return The char.
   */
  public static char getChar( String key)
  {
    if( m_Resource == null)
    {
      m_Resource = getResourceBundle( RESOURCE_NAME);
    }
    return getChar( key, m_Resource);
  }  
  
} // end Resource class
