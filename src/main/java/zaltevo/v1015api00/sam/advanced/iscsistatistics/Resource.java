/*
 * Gives the iSCSI statistics package its localized strings, characters, icons and icon URLs by
 * passing this package's bundle name and image path to the lookup methods inherited from
 * BaseResource. The Class object for Resource is looked up once by name and cached in
 * resourceClass, which each icon method reuses. The class has only static members and cannot be
 * instantiated.
 */
package zaltevo.v1015api00.sam.advanced.iscsistatistics;

/**
 * Resource is used to access the Resource Bundle and associated Icons.
 */

final class Resource extends zaltevo.v1015api00.shared.BaseResource
{
	private final static String BUNDLE_NAME = "devmgr/v1015api00/sam/advanced/iscsistatistics/ViewIscsiStatisticsString";
	private static final String IMAGE_PATH = "";
	/**
	 * Runs during static initialization, before any method is called, and fills resourceClass
	 * here; this works only because the field at the bottom has no initializer that would reset it
	 * to null afterwards.
	 */
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.resourceClass == null ? (resourceClass = classForName("zaltevo.v1015api00.sam.advanced.iscsistatistics.Resource")) : Resource.resourceClass, Resource.IMAGE_PATH);
	private Resource()
	{}

	public static String getString(String keyname)
	{
		return getString(keyname, Resource.BUNDLE_NAME);
	}

	public static javax.swing.ImageIcon getIcon(String keyname)
	{
		return getIcon(resourceClass == null ? (resourceClass = classForName("zaltevo.v1015api00.sam.advanced.iscsistatistics.Resource")) : resourceClass, keyname, Resource.BUNDLE_NAME, Resource.FULL_IMAGE_PATH);
	}

	public static java.net.URL getIconURL(String keyname)
	{
		// Besides this package's bundle and image path, this also passes the superclass of
		// Resource together with the shared strings bundle and the global image path.
		return getIconURL(resourceClass == null ? (resourceClass = classForName("zaltevo.v1015api00.sam.advanced.iscsistatistics.Resource")) : resourceClass, keyname, Resource.BUNDLE_NAME, Resource.FULL_IMAGE_PATH, (resourceClass == null ? (resourceClass = classForName("zaltevo.v1015api00.sam.advanced.iscsistatistics.Resource")) : resourceClass).getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	public static java.net.URL getIconURL(Class resClass, String keyname)
	{
		return getIconURL(resClass, keyname, Resource.BUNDLE_NAME, Resource.FULL_IMAGE_PATH, (resourceClass == null ? (resourceClass = classForName("zaltevo.v1015api00.sam.advanced.iscsistatistics.Resource")) : resourceClass).getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	public static javax.swing.ImageIcon getIcon(Class resClass, String keyname)
	{
		return getIcon(resClass, keyname, Resource.BUNDLE_NAME, Resource.FULL_IMAGE_PATH);
	}

	public static char getChar(String keyname)
	{
		return getCharacter(keyname, Resource.BUNDLE_NAME);
	}

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so the static lookups
	 * need no exception handling.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{ throw new NoClassDefFoundError(e.getMessage()); }
	}

	static Class resourceClass;
}
