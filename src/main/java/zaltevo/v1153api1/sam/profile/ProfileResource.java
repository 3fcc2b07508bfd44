package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.util.WorkaroundImageIcon;

import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Simple class to allow the profile package to get the icons and string associated with
 * its operation.  Avoids the need for multiple copies of each icon and string mapping 
 * for the various profiles.
 */
class ProfileResource extends SamResource
{
	private static ResourceBundle m_Resource;
	private static String RESOURCE_FILE = "profile/ProfileStrings";
	private static String IMAGE_DIR = "images/";

	protected ProfileResource()
	{
	}
	
	/**	
	 * Gets an icon given the icon's name as a string.  First checks the resource file to find the proper
	 * file name from which to create the icon.  If it can't be found it returns null.
	 * @param clazz - Class through which the image resource is looked up.
	 * @param iconStringKey - Key associated with the desired image.
	 * @return icon associated with given key <code>iconStringKey</code>, null if no such icon can be found.
	 */
	public static Icon getIcon(Class clazz, String iconStringKey)
	{
		WorkaroundImageIcon toReturn = null;
		URL iconURL =  getIconURL(clazz, iconStringKey);
		if (null == iconURL)
		{
			Trace.println( 79, "Call to getIcon() returned a null URL for" 
				+ iconStringKey );			
		}
		else
		{
			toReturn = new WorkaroundImageIcon(iconURL);
		}
	
		return( toReturn );
	}

	public static URL getIconURL(Class clazz, String iconStringKey)
	{
		URL iconUrl = null;
		if ( m_Resource == null )
    		m_Resource = ResourceBundle.getBundle( "devmgr/v1153api1/sam/" + RESOURCE_FILE );

		String imageName = m_Resource.getString(iconStringKey);
		if (imageName.length() > 0)
		{
			iconUrl =  clazz.getResource(IMAGE_DIR + imageName);
			if (null == iconUrl)
			{
				Trace.println( 79, "Call to getIcon() returned a null URL for" 
					+ iconStringKey );			
			}		
		}

		return( iconUrl );
	}
	
    /**
     * Gets localized text string from the resource bundle.
     * @param stringKey - Key associated with the required string.
     */
    public static String getString(String stringKey)
    {
		if ( m_Resource == null )
    		m_Resource = ResourceBundle.getBundle( "devmgr/v1153api1/sam/" + RESOURCE_FILE );

		return( m_Resource.getString(stringKey) );
	}
    
    /**
     * Gets localized character from the resource bundle.
     * @param stringKey - Key associated with the required character.
     */
    public static char getChar(String stringKey)
    {
		if ( m_Resource == null )
    		m_Resource = ResourceBundle.getBundle( "devmgr/v1153api1/sam/" + RESOURCE_FILE );

		return( m_Resource.getString(stringKey).charAt(0) );

    
    }
}
