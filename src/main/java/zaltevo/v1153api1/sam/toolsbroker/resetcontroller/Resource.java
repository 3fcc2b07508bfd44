package zaltevo.v1153api1.sam.toolsbroker.resetcontroller;

import zaltevo.v1153api1.sam.SamResource;

import java.util.ResourceBundle;

class Resource extends zaltevo.v1153api1.sam.SamResource {

	private static final String RESET_CONTROLLER_RESOURCE = "devmgr/v1153api1/sam/advanced/resetcontroller/ResetController";
	private static String m_Resource;

	protected Resource() {	}

	/**
	 * Gets the icon referred to by iconKey in the resource.
     * @param iconKey name of the icon
     * @precondition iconKey is the name of an icon
     * @postcondition Icon is returned
     * @return icon
     */	
	public static javax.swing.Icon getIcon(Class instantiatingClass, String iconKey) {
		
		if(m_Resource == null) {
			m_Resource = RESET_CONTROLLER_RESOURCE;
		}
		return SamResource.getIcon(instantiatingClass, iconKey, m_Resource, "");
	}

	/**
	 * Return the localized string referred to by key
     * @param key - the string referred to by getString()
     * @precondition A valid key for a string
     * @postcondition the string is returned
     * @return String contains the localized string
     */
	public static String getString(String key) {
				
		if(m_Resource == null) {
			m_Resource = RESET_CONTROLLER_RESOURCE;
			
		}		
		return SamResource.getString(key, m_Resource);
	}

	/**
	 * getChar()
	 * <B>Description:</B> Return the localized character referred to by key
	 * @param key - the string referred to by getChar()
	 * @return the localized character
	 */

	public static char getChar(String key) {

		if(m_Resource == null) {
			m_Resource = RESET_CONTROLLER_RESOURCE;
		}		
		 return SamResource.getCharacter(key, m_Resource);
	}
}
