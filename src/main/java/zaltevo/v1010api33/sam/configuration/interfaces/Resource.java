package zaltevo.v1010api33.sam.configuration.interfaces;

import zaltevo.v1010api33.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
A convenience class to access resource bundle content. Note that the image path for icons stored in the resource
bundle is calculated based upon the package name and the <code>IMAGE_PATH</code> field.
*/
final class Resource extends BaseResource implements ResourceConstants
{
	// Prevent instantiation
	private Resource()
	{
	}

	private static final String BUNDLE_NAME = "devmgr/v1010api33/sam/configuration/interfaces/InterfaceStrings";
	private static final String IMAGE_PATH = "";
	static Class resourceClass;
	private static final String FULL_IMAGE_PATH =
		getImagePath( resourceClass == null ?
			(resourceClass = classForName(
				"zaltevo.v1010api33.sam.configuration.interfaces.Resource" ))
			: resourceClass, IMAGE_PATH );


	/**
	 * Returns the resource string with the provided key from this package's resource bundle.
	 *
	 * @param key The key for the resource string.
	 */
	public static String getString( String key )
	{
		return getString( key, BUNDLE_NAME );
	}

	/**
	 * Returns the icon with the provided filename (and extension) from this package's resource bundle.
	 *
	 * @param filename The filename of the image (with extension).
	 */
	public static ImageIcon getIcon( String filename )
	{
		return getIcon( resourceClass == null ?
			(resourceClass = classForName(
				"zaltevo.v1010api33.sam.configuration.interfaces.Resource" ))
			: resourceClass, filename, BUNDLE_NAME, FULL_IMAGE_PATH );
	}

	/**
	 * Returns the URL to the icon with the provided filename (and extension) from this package's resource bundle.
	 *
	 * @param filename The filename of the image (with extension).
	 */
	public static URL getIconURL( String filename )
	{
		return getIconURL(
			resourceClass == null ?
				(resourceClass = classForName(
					"zaltevo.v1010api33.sam.configuration.interfaces.Resource" ))
				: resourceClass, filename, BUNDLE_NAME, FULL_IMAGE_PATH,
			(resourceClass == null ?
				(resourceClass = classForName(
					"zaltevo.v1010api33.sam.configuration.interfaces.Resource" ))
				: resourceClass).getSuperclass(), "devmgr/v1010api33/shared/SharedStrings", GLOBAL_IMAGE_PATH );
	}

	/**
	 * Returns the URL to the icon with the provided filename (and extension) from the
	 * provided class's resource bundle.
	 *
	 * @param c The class whose resource bundle to search.
	 * @param filename The filename of the image (with extension).
	 */
	public static URL getIconURL( Class c, String filename )
	{
		return getIconURL( c, filename, BUNDLE_NAME, FULL_IMAGE_PATH,
			(resourceClass == null ?
				(resourceClass = classForName(
					"zaltevo.v1010api33.sam.configuration.interfaces.Resource" ))
				: resourceClass).getSuperclass(), "devmgr/v1010api33/shared/SharedStrings", GLOBAL_IMAGE_PATH );
	}

	/**
	 * Returns the icon with the provided filename (and extension) from the provided class's
	 * resource bundle.
	 *
	 * @param c The class whose resource bundle to search.
	 * @param filename The filename of the image (with extension).
	 */
	public static ImageIcon getIcon( Class c, String filename )
	{
		return getIcon( c, filename, BUNDLE_NAME, FULL_IMAGE_PATH );
	}

	/**
	 * Returns the character with the provided key from this package's resource bundle.
	 *
	 * @param key The key for the character.
	 */
	public static char getChar( String key )
	{
		return getCharacter( key, BUNDLE_NAME );
	}

	static Class classForName( String className )
	{
		try
		{
			return Class.forName( className );
		}
		catch( ClassNotFoundException e )
		{
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}
}
