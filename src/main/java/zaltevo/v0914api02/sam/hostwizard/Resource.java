package zaltevo.v0914api02.sam.hostwizard;

import zaltevo.v0914api02.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/** Resource utility class for retrieving frequently used string
  * resources from the resource bundle. */
class Resource extends SamResource
{
  /** The lazily loaded ResourceBundle. */
  static private ResourceBundle m_Resource = null;

  static private final String RESOURCE_BUNDLE = "hostwizard/HostWizardStrings";

  protected Resource ()
  {
  }


  /** Retrieves a string value from the resource bundle. Upon the first call it will load the resource bundle. Returns a string.
    *
    * @param id a reference to the key of the keyword/value.
    * @return the string containing the resource.
    */
  public static String getString( String id )
  {
    if( m_Resource == null )
    {
      m_Resource = SamResource.getResourceBundle( RESOURCE_BUNDLE );
    }
    return SamResource.getString( id, m_Resource );
  }


  /** Retrieves a char value from the resource bundle. Upon the first call it will load the resource bundle. Returns a char.
    *
    * @param key a reference to the key of the keyword/value.
    * @return the character.
    */
  public static char getChar( String key )
  {
    if( m_Resource == null )
    {
      m_Resource = SamResource.getResourceBundle( RESOURCE_BUNDLE );
    }
    return SamResource.getChar( key, m_Resource );
  }

  /** Retrieves a string containing a URL of an image icon and builds a Swing icon
    *
    * @param iconClass a Class that is in the same location as the resource
    * @param iconPath key to the Resource Bundle of the icon's path
    * @return an Icon
  */
  public static Icon getIcon( Class iconClass, String iconPath )
  {
    if( m_Resource == null )
    {
      m_Resource = SamResource.getResourceBundle( RESOURCE_BUNDLE );
    }
    return SamResource.getIcon( iconClass, iconPath, m_Resource );
  }
}
