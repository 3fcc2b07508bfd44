package zaltevo.v0912api03.sam.toolsbroker.persistentreservations;

import zaltevo.v0912api03.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource
{
	private static ResourceBundle m_Resource;
	private static final String LOCATION = "toolsbroker/persistentreservations/PersistentReservationsStrings";
	
	protected Resource()
	{
	}
	
 	/**
	 * Get an image icon using the specified resource file.
	 *
	 * @param refClass class used to locate the image
	 * @param icon name of the image object
	 */
	public static Icon getIcon(Class refClass, String icon)
	{
		if (m_Resource == null)
		{
			m_Resource = SamResource.getResourceBundle(LOCATION);
		}
		
		return SamResource.getIcon(refClass, icon, m_Resource);
	}

	 /**
	 * Get a resource string from the specified resource file.
     * 
	 * @param label text identifier that specifies the label text.
	 */
	public static String getString(String label)
	{
  		if (m_Resource == null)
  		{
  			m_Resource = SamResource.getResourceBundle(LOCATION);
  		}
   
  		return SamResource.getString(label, m_Resource);
	}
	
 	/**
 	 * Get a resource character from the specified resource file.
 	 *
 	 * @param label text identifier that specifies the mnemonic character.
	 */
	public static char getChar(String label)
	{
  		if (m_Resource == null)
  		{
  			m_Resource = SamResource.getResourceBundle(LOCATION);
  		}
     
  		return SamResource.getChar(label, m_Resource);
	}
}
