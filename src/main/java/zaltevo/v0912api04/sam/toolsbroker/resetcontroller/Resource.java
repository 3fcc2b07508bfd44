package zaltevo.v0912api04.sam.toolsbroker.resetcontroller;

import zaltevo.v0912api04.sam.SamResource;

import java.util.ResourceBundle;

class Resource extends zaltevo.v0912api04.sam.SamResource {

	private static final String RESET_CONTROLLER_RESOURCE = "toolsbroker/resetcontroller/ResetController";
	private static ResourceBundle m_Resource;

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
			m_Resource = SamResource.getResourceBundle(RESET_CONTROLLER_RESOURCE);
		}
		return SamResource.getIcon(instantiatingClass, iconKey, m_Resource);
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
			m_Resource = SamResource.getResourceBundle(RESET_CONTROLLER_RESOURCE);
			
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
			m_Resource = SamResource.getResourceBundle(RESET_CONTROLLER_RESOURCE);
		}		
		 return SamResource.getChar(key, m_Resource);
	}
}
