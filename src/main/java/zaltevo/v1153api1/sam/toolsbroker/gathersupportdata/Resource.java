/*
 * Looks up localized strings, icons and mnemonic characters for the gather-support-data tool by
 * passing keys and one fixed bundle path to the inherited SamResource lookups.
 */
package zaltevo.v1153api1.sam.toolsbroker.gathersupportdata;

import zaltevo.v1153api1.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

public class Resource extends SamResource {

	/**
	 * Bundle path handed to every lookup; it starts null and is set from LOCATION by whichever
	 * getter runs first.
	 */
	private static String m_Resource = null;
	private static final String LOCATION = "devmgr/v1153api1/sam/advanced/gathersupportdata/GatherSupportDataStrings";

	protected Resource() {
		super();
	}
	public static Icon getIcon( Class resourceClass, String name )
	{
		if ( m_Resource == null )
		{
		  m_Resource = LOCATION;
		}
		return getIcon( resourceClass, name, m_Resource, "" );
	}
	
	public static String getString( String aName ) 
	{	
	  if ( m_Resource == null )
		{
		  m_Resource = LOCATION;
		}
	  return getString( aName, m_Resource );
	} 
	
	//Mnemonic for a menu item, menu or button. 
	public static char getChar( String aName )
	{
	  if ( m_Resource == null )
		{
		  m_Resource = LOCATION;
		}
	  return getCharacter( aName, m_Resource );
	}
}
