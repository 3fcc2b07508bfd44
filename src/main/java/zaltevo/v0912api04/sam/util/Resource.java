package zaltevo.v0912api04.sam.util;

import zaltevo.v0912api04.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * <p>
 * A utility class for streamlining access to the language Resource Bundles.
 * </p>
 */
class Resource extends SamResource {

	private static ResourceBundle m_Resource;

	/**
	 * <p>
	 * This class is not meant to be instantiated.
	 * </p>
	 */
	protected Resource() {
	}

	/**
	 * <p>
	 * Retrieves an icon based on the resourceID passed.
	 * </p>
	 *
	 * @param resourceID  Name of resource to retrieve String  from the
	 *                    Resource Bundle.
	 * @return Icon  The icon associated with the passed ID.
	 * @see ResourceBundle
	 */
	public static Icon getIcon(Class baseClass, String resourceID) {
        
		if (m_Resource == null) {
            
			m_Resource = getResourceBundle("util/UtilStrings");
		}
        
		return SamResource.getIcon(baseClass, resourceID, m_Resource);
	}

	/**
	 * <p>
	 * Retrieves a string based on the resourceID passed.
	 * </p>
	 *
	 * @param resourceID  Name of resource to retrieve String  from the
	 *                    Resource Bundle.
	 * @return String  The String associated with the passed ID.
	 * @see ResourceBundle
	 */
	public static String getString(String resourceID) {
        
		if (m_Resource == null) {
            
			m_Resource = getResourceBundle("util/UtilStrings");
		}
        
		return SamResource.getString(resourceID, m_Resource);
	}

	/**
	 * <p>
	 * Retrieves a single character based on the resourceID passed.
	 * </p>
	 *
	 * @param resourceID  Name of resource to be retrieved from the
	 *                    Resource Bundle.
	 * @return char  The character associated with the passed ID.
	 * @see ResourceBundle
	 */
	public static char getChar(String resourceID) {
		
		if (m_Resource == null) {
			
			m_Resource = getResourceBundle("util/UtilStrings");
		}

		return SamResource.getChar(resourceID, m_Resource);
	}

}
