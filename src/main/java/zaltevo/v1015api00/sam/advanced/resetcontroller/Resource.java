/*
 * Gives this package static access to its strings, characters and icons by passing its bundle name
 * and image path to the BaseResource helpers. The Class object for Resource is looked up by name
 * once and cached in resourceClass. Each accessor reuses the cached value or fills it when it is
 * null.
 */
package zaltevo.v1015api00.sam.advanced.resetcontroller;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
	private static final String BUNDLE_NAME = "devmgr/v1015api00/sam/advanced/resetcontroller/ResetController";
	private static final String IMAGE_PATH = "";
    
    /**
     * This cache is first filled while FULL_IMAGE_PATH is initialised, because that initialiser
     * finds it still null.
     */
    static Class resourceClass;
    
    /**
     * Computed once at class load. This step also sets resourceClass as a side effect.
     */
    private static final String FULL_IMAGE_PATH = getImagePath( resourceClass == null ?
        ( resourceClass = classForName( "zaltevo.v1015api00.sam.advanced.resetcontroller.Resource" ) ) : resourceClass, IMAGE_PATH );

	/**
	 * The private constructor stops instances, so callers use only the static methods.
	 */
	private Resource( )
	{
	}

	public static String getString( String key )
	{
		return getString( key, BUNDLE_NAME );
	}

    public static ImageIcon getIcon(String iconName) 
    {
        Class cls = (resourceClass == null) ? (resourceClass = classForName( 
						"zaltevo.v1015api00.sam.advanced.resetcontroller.Resource" ) ) : resourceClass;
		return getIcon( cls, iconName, BUNDLE_NAME, FULL_IMAGE_PATH );
    }	

	public static URL getIconURL( String iconName )
	{
        Class cls = (resourceClass == null) ? 
        ( resourceClass = classForName( "zaltevo.v1015api00.sam.advanced.resetcontroller.Resource" ) ) : resourceClass;

		// Besides this package's bundle and image path, the call passes the superclass, the shared
		// strings bundle name and GLOBAL_IMAGE_PATH to the base lookup.
		return getIconURL( cls,
				iconName,
				BUNDLE_NAME,
				FULL_IMAGE_PATH,
				( (resourceClass == null) ? 
				( resourceClass = classForName( "zaltevo.v1015api00.sam.advanced.resetcontroller.Resource" ) ) : resourceClass ).getSuperclass( ),
				"devmgr/v1015api00/shared/SharedStrings",
				GLOBAL_IMAGE_PATH );
	}

	/**
	 * Same lookup as the one-argument form, except the first argument is the caller's class
	 * instead of Resource.
	 */
	public static URL getIconURL( Class cls, String iconName )
	{
		return getIconURL( cls,
				iconName,
				BUNDLE_NAME,
				FULL_IMAGE_PATH,
				( (resourceClass == null) ? 
				 ( resourceClass = classForName( "zaltevo.v1015api00.sam.advanced.resetcontroller.Resource" ) ) : resourceClass ).getSuperclass( ),
				"devmgr/v1015api00/shared/SharedStrings",
				GLOBAL_IMAGE_PATH );
	}	
	
	public static ImageIcon getIcon(Class target, String iconName) 
    {
		return getIcon( target, iconName, BUNDLE_NAME, FULL_IMAGE_PATH );
    }	

	public static char getChar( String key )
	{
		return getCharacter( key, BUNDLE_NAME );
	}

    /**
     * Return class for specified name.
     */
    static Class classForName( String name ) {
        // The checked ClassNotFoundException is rethrown as NoClassDefFoundError, so static
        // initialisers and accessors can call this method without a try block.
        Class cls;
        try {
            cls = Class.forName( name );
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
        return cls;
    }
    
}
