/*
 * Static access point for this package's strings, icons and icon URLs. Each method forwards to the
 * SharedBaseResource helper of the same purpose, adding this package's bundle name and image path.
 * The class is final with a private constructor, so it is never instantiated.
 */
package zaltevo.dmv.internal;

import zaltevo.shared.SharedBaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends SharedBaseResource 
{
    private static final String BUNDLE_NAME = "zaltevo/dmv/internal/InternalStrings";	
    private static final String IMAGE_PATH = "";
	/**
	 * Computed once when the class loads, from this class and an empty relative path.
	 */
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH );
    
    private Resource(){};

	public static String getString( String theKey )
	{
        return getString( theKey, BUNDLE_NAME );
	}
	
	public static ImageIcon getIcon( String theGifFile )
	{
		return  getIcon( Resource.class, theGifFile,BUNDLE_NAME,	FULL_IMAGE_PATH );
	}
	
    public static URL getIconURL( String theGifFile )
    {

		// Besides this package's bundle and image path, it passes the superclass, a shared strings
		// bundle and GLOBAL_IMAGE_PATH to the base lookup.
		return
			getIconURL(
				Resource.class,
				theGifFile,
				BUNDLE_NAME,
				FULL_IMAGE_PATH,
				Resource.class.getSuperclass(),
				"devmgr/v1153api1/shared/SharedStrings",
				GLOBAL_IMAGE_PATH );
    }

    /**
     * Same lookup as above, but resolved against the class the caller gives instead of Resource.
     */
    public static URL getIconURL( Class theClass, String theGifFile )
    {

		return getIconURL(
			theClass,
			theGifFile,
			BUNDLE_NAME,
			FULL_IMAGE_PATH,
			Resource.class.getSuperclass(),
			"devmgr/v1153api1/shared/SharedStrings",
			GLOBAL_IMAGE_PATH );
    }

	public static ImageIcon getIcon( Class asClass, String theGifFile )
	{
		return  getIcon(  asClass, theGifFile,BUNDLE_NAME,	FULL_IMAGE_PATH );
	}
    public static char getChar( String theKey )
    {
        return getCharacter( theKey, BUNDLE_NAME);
    }
    /**
     * The flag goes to the base getString to control whether that lookup may trace.
     */
    public static String getStringAllowTrace( String theKey, boolean allowTracing )
    {
        return getString( theKey, BUNDLE_NAME, allowTracing);
    }
}
