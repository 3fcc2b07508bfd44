package zaltevo.v1015api00.sam.volume.common;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{
	/** Specifies the name (w/o extension) of the file containing the LOCALIZED strings.
	 * It is also required to be in the same package as this class. 
	 */

	private static final String BUNDLE_NAME = "devmgr/v1015api00/sam/volume/common/VolumeCommonStrings";

	/** Specifies the path of the image files associated with this class.
	 * It is also relative to this class.
	 */
	  
	private static final String IMAGE_PATH = "";

	/** Same as above expect packaged in a way that it can be searched via
	 * the classpath.
	 */
	  
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

	/** Don't allow instances of this class to be created
	 */
	  
	private Resource()
	{
	}

	/** See {@link BaseResource#getString(String, String) BaseResource.getString}.
	 */

	public static String getString(String key)
	{
		return getString(key, BUNDLE_NAME);
	}	
  
	/** See {@link BaseResource#getIcon(Class, String, String, String) BaseResource.getIcon}
	 */ 

	public static ImageIcon getIcon(String key)
	{
		return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/** See {@link BaseResource#getIconURL(Class, String, String, String, Class, String, String) BaseResource.getIconURL}
	 */ 

	public static URL getIconURL(String key)
	{
		return getIconURL(Resource.class,
			key, BUNDLE_NAME, FULL_IMAGE_PATH,
			Resource.class.getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}	

	/** See {@link BaseResource#getIconURL(Class, String, String, String, Class, String, String) BaseResource.getIconURL}
	 */ 

	public static URL getIconURL(Class inputClass, String key)
	{
		return getIconURL(inputClass,
			key, BUNDLE_NAME, FULL_IMAGE_PATH,
			Resource.class.getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}	

	/** See {@link BaseResource#getIcon(Class, String, String, String) BaseResource.getIcon}
	 */ 

	public static ImageIcon getIcon(Class inputClass, String key)
	{
		return getIcon(inputClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/** See {@link BaseResource#getCharacter(String, String) BaseResource.getCharacter}
	 */ 

	public static char getChar(String key)
	{
		return getCharacter(key, BUNDLE_NAME);
	}
}
