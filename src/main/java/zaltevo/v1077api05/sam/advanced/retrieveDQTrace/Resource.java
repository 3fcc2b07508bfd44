package zaltevo.v1077api05.sam.advanced.retrieveDQTrace;

final class Resource extends zaltevo.v1077api05.shared.BaseResource
{
    private static final String BUNDLE_NAME = "devmgr/v1077api05/sam/advanced/retrieveDQTrace/RetrieveDQTraceStrings"; //$NON-NLS-1$
    private static final String IMAGE_PATH = ""; //$NON-NLS-1$
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
    private Resource(){}
    
    /**
     * Gets a String resource for the given key.
     * @param key The key to the String.
     * @return The String associated with the key.
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }
    public static javax.swing.ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
	public static java.net.URL getIconURL(String key)
	{
		return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), 
			          					  "devmgr/v1077api05/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}    
	public static java.net.URL getIconURL(Class resourceClass, String key)
	{
		return getIconURL(resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), 
			          					  "devmgr/v1077api05/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}    
    public static javax.swing.ImageIcon getIcon(Class resourceClass, String key)
    {
        return getIcon(resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    /**
     * Gets a character resource for the given key.
     * @param key The key to the character.
     * @return The character associated with the key.
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
}
