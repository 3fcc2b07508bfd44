package zaltevo.v1153api1.sam.recoveryguru;

import javax.swing.ImageIcon;

/** Retrieves the images and strings that are used in Recovery Guru.
 * This class maintains and retrieves resources that are shared between the different classes 
 * and files in Recovery Guru.
 * */
public final class Resource extends zaltevo.v1153api1.shared.BaseResource
{
	private Resource()
	{
	}
	
	private static final String BUNDLE_NAME =
		"devmgr/v1153api1/sam/recoveryguru/RecGuruStrings";
							
	private static final String IMAGE_PATH = "";

	private static final String FULL_IMAGE_PATH = 
		getImagePath( Resource.class, IMAGE_PATH );

	/** 
	 * Gets the text for the specified key.
	 * @param theKey The key that corresponds to the desired text string.
	 * @return String associated with the given key.
	 */
	public static String getString( String theKey )
	{
		return getString( theKey, BUNDLE_NAME );
	}

	/** 
	 * Gets an icon for the specified key.
	 * @param theKey The key that corresponds to the desired icon.
	 * @return Icon associated with the given resource key.
	 */
	public static ImageIcon getIcon( String theKey )
	{
		return getIcon( Resource.class, theKey, BUNDLE_NAME, FULL_IMAGE_PATH );
	}

	/** 
	 * Gets the URL for an icon for the specified key.
	 * @param theKey The key that corresponds to the desired icon.
	 * @return URL to the icon associated with the given resource key.
	 */
	public static java.net.URL getIconURL( String theKey ) 
	{
		return getIconURL( Resource.class, theKey, BUNDLE_NAME, FULL_IMAGE_PATH,
								Resource.class.getSuperclass(), 
								"devmgr/v1153api1/shared/SharedStrings",
								GLOBAL_IMAGE_PATH );
	}

	/** 
	 * Gets the URL for an icon for the specified key.
	 * @param theClass The class.
	 * @param theKey The key that corresponds to the desired icon.
	 * @return URL to the icon associated with the given resource key.
	 */
	public static java.net.URL getIconURL( Class theClass, String theKey ) 
	{
		return getIconURL( theClass, theKey, BUNDLE_NAME, FULL_IMAGE_PATH,
								Resource.class.getSuperclass(), 
								"devmgr/v1153api1/shared/SharedStrings",
								GLOBAL_IMAGE_PATH );
	}
	
	/** 
	 * Gets an icon for the specified key.
	 * @param theClass The class.
	 * @param theKey The key that corresponds to the desired icon.
	 * @return Icon associated with the given resource key.
	 */
	public static ImageIcon getIcon( Class theClass, String theKey )
	{
		return getIcon( theClass, theKey, BUNDLE_NAME, FULL_IMAGE_PATH );
	}

	/** 
	 * Gets the char associated with the specified key.
	 * @param theKey The key that corresponds to the desired character.
	 * @return char associated with the given key.
	 */
	public static char getChar( String theKey )
	{
		return getCharacter( theKey, BUNDLE_NAME );
	}

	/** 
	 * Gets the text for the specified key.
	 * @param theKey The key that corresponds to the desired text string.
	 * @param allowTracing Indicates whether tracing statements should be printed to the trace file.
	 * @return String associated with the given key.
	 */
	public static String getStringAllowTrace( String theKey, boolean allowTracing )
	{
		return getString( theKey, BUNDLE_NAME, allowTracing );
	}
}
