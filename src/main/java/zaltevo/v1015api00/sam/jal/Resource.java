/*
 * Package-private access point to this package's localized strings and icons, binding each lookup
 * to one string bundle and an image path derived from this class. The lookups themselves are the
 * inherited BaseResource overloads. The class object comes from loadClass and is cached in the
 * static resourceClass field.
 */
package zaltevo.v1015api00.sam.jal;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource
	extends BaseResource
	implements ResourceConstants
{
	private static final String BUNDLE_NAME = "devmgr/v1015api00/sam/jal/InfoStrings";
	private static final String IMAGE_PATH = "";
	/**
	 * Static initialization sets resourceClass here, before any method runs, so the null checks in
	 * the methods below normally find it already set.
	 */
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.resourceClass == null? (Resource.resourceClass = loadClass("zaltevo.v1015api00.sam.jal.Resource")) : Resource.resourceClass,
					 IMAGE_PATH);

        private Resource()
        {
	}

	public static String getString(String key)
	{
		return getString(key, BUNDLE_NAME);
	}

	public static ImageIcon getIcon(String key)
	{
		return getIcon(resourceClass == null? (resourceClass = loadClass("zaltevo.v1015api00.sam.jal.Resource")) : resourceClass,
					key,
					BUNDLE_NAME,
					FULL_IMAGE_PATH );
	}

	public static URL getIconURL( String key )
	{
		// Besides this package's bundle and path, BaseResource also receives this class's
		// superclass, the shared string bundle and GLOBAL_IMAGE_PATH.
		return getIconURL((resourceClass == null? (resourceClass = loadClass("zaltevo.v1015api00.sam.jal.Resource")) : resourceClass),
				  key,
				  BUNDLE_NAME,
				  FULL_IMAGE_PATH,
				  (resourceClass == null? (resourceClass = loadClass("zaltevo.v1015api00.sam.jal.Resource")) : resourceClass).getSuperclass(),
				  "devmgr/v1015api00/shared/SharedStrings",
				  GLOBAL_IMAGE_PATH );
	}

	public static URL getIconURL( Class localResourceClass, String key )
	{
		return getIconURL(localResourceClass,
				  key,
				  BUNDLE_NAME,
				  FULL_IMAGE_PATH,
				  (resourceClass == null? (resourceClass = loadClass("zaltevo.v1015api00.sam.jal.Resource")) : resourceClass).getSuperclass(),
				  "devmgr/v1015api00/shared/SharedStrings",
				  GLOBAL_IMAGE_PATH );
	}

	/**
	 * Lets callers such as PremiumFeatureInfo, which passes getClass(), resolve icons relative to
	 * their own class while keeping this package's bundle and image path.
	 */
	public static ImageIcon getIcon( Class localResourceClass,
					 String key)
	{
		return getIcon(localResourceClass,
					key,
					BUNDLE_NAME,
					FULL_IMAGE_PATH );
	}

	public static char getChar(String key)
	{
		return getCharacter(key, BUNDLE_NAME);
	}

	/**
	 * A missing class becomes NoClassDefFoundError, an unchecked Error; during static
	 * initialization it stops this class from loading.
	 */
	static Class loadClass(String className)
  {
	try
	{
     	return      Class.forName(className);
	}
	catch(java.lang.ClassNotFoundException  e)
	{

    	throw new NoClassDefFoundError(e.getMessage());
	}
  }

	static Class resourceClass;

   }
