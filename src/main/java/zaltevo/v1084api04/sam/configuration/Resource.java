package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{
	// Prevent class from being instantiated.
	private Resource()
	{
		// Do nothing
	} // Resource()




	private static final String BUNDLE_NAME            = "devmgr/v1084api04/sam/configuration/ConfigStrings";
	private static final String IMAGE_PATH             = "images/";
	private static final String FULL_IMAGE_PATH        = getImagePath(Resource.class, IMAGE_PATH);
	
	
	/**
	 * Return a string resource for the given property name.
	 * @param propertyName the property name.
	 * @return the string associated with this property name.
	 */
	public static String getString(String propertyName)
	{
		return BaseResource.getString(propertyName, BUNDLE_NAME);
	} // getString()


	
	
	/**
	 * Return the icon with the given property name.
	 * @return the icon with the given property name.
	 */
	public static ImageIcon getIcon(String propertyName)
	{
	    return getIcon(Resource.class, propertyName, BUNDLE_NAME, FULL_IMAGE_PATH);
	} // getIcon()
	
	
	
	/**
	 * Return a URL, using the Resource.class name to track down the file,
	 * then use that to display the actual image.
	 * @param propertyName
	 * @return URL
	 */
	public static URL    getIconURL(String propertyName)
	{
	    return getIconURL(Resource.class, propertyName, BUNDLE_NAME, FULL_IMAGE_PATH,
	                        BaseResource.class, "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	} // getIconURL()




	public static URL    getIconURL(Class c, String propertyName)
	{
	    return getIconURL(c, propertyName, BUNDLE_NAME, FULL_IMAGE_PATH,
	                        BaseResource.class, "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	} // getIconURL()




    public static ImageIcon getIcon(Class c, String propertyName)
	{
	    return getIcon(c, propertyName, BUNDLE_NAME, FULL_IMAGE_PATH);
	} // getIcon()

	
	
	
	
	/**
	 * Return a character resource for the given property name.
	 * @param propertyName the property name.
	 * @return the character associated with this property name.
	 */
	public static char getChar(String propertyName)
	{
		return BaseResource.getCharacter(propertyName, BUNDLE_NAME);
	} // getChar()

		
	
	
    public static String getStringAllowTrace(String baseName, boolean allowTrace)
	{
        return BaseResource.getString(baseName, BUNDLE_NAME, allowTrace);
	} // getStringAllowTrace()

} // class Resource
