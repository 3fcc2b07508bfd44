package zaltevo.v0912api04.sam.toolsbroker.gathersupportdata;

import zaltevo.v0912api04.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

public class Resource extends SamResource {

	private static ResourceBundle m_Resource = null;
	private static final String LOCATION = "toolsbroker/gathersupportdata/GatherSupportDataStrings";

	protected Resource() {
		super();
	}
	public static Icon getIcon( Class resourceClass, String name )
	{
		if ( m_Resource == null )
		{
		  m_Resource = getResourceBundle( LOCATION );
		}
		return getIcon( resourceClass, name, m_Resource );
	}
	
	public static String getString( String aName ) 
	{	
	  if ( m_Resource == null )
		{
		  m_Resource = getResourceBundle( LOCATION );
		}
	  return getString( aName, m_Resource );
	} 
	
	//Mnemonic for a menu item, menu or button. 
	public static char getChar( String aName )
	{
	  if ( m_Resource == null )
		{
		  m_Resource = getResourceBundle( LOCATION );
		}
	  return getChar( aName, m_Resource );
	}
}
