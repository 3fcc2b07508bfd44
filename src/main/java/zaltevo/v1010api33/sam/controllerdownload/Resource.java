/*
 * Looks up the controller-download module's localized strings, characters and icons by passing
 * this class, its string bundle name and an image path to the static helpers inherited from
 * BaseResource. The Class object is loaded lazily through classForName and cached in
 * resourceClass, and FULL_IMAGE_PATH is derived once during class initialization. Every method is
 * static and the constructor is private, so the class is never instantiated.
 */
package zaltevo.v1010api33.sam.controllerdownload;

import zaltevo.v1010api33.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource
	extends BaseResource
	implements ResourceConstants
{
	private static final String BUNDLE_NAME = "devmgr/v1010api33/sam/controllerdownload/CDMStrings";
	private static final String IMAGE_PATH = "";
	/**
	 * Computed while the class initializes; because resourceClass has no initializer of its own,
	 * the Class stored here is kept and later calls reuse it.
	 */
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.resourceClass == null ? (Resource.resourceClass = classForName("zaltevo.v1010api33.sam.controllerdownload.Resource")) : Resource.resourceClass, "");


	private Resource()
	{
	}

	public static String getString(String s)
	{
		return getString(s, "devmgr/v1010api33/sam/controllerdownload/CDMStrings");
	}

	public static ImageIcon getIcon(String s)
	{
		return getIcon(resourceClass == null ? (resourceClass = classForName("zaltevo.v1010api33.sam.controllerdownload.Resource")) : resourceClass, s, "devmgr/v1010api33/sam/controllerdownload/CDMStrings", FULL_IMAGE_PATH);
	}

	public static URL getIconURL(String s)
	{
		// Besides this module's bundle and image path, also passes the superclass together with
		// the shared bundle name and GLOBAL_IMAGE_PATH to the inherited lookup.
		return getIconURL(resourceClass == null ? (resourceClass = classForName("zaltevo.v1010api33.sam.controllerdownload.Resource")) : resourceClass, s, "devmgr/v1010api33/sam/controllerdownload/CDMStrings", FULL_IMAGE_PATH, (resourceClass == null ? (resourceClass = classForName("zaltevo.v1010api33.sam.controllerdownload.Resource")) : resourceClass).getSuperclass(), "devmgr/v1010api33/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	public static URL getIconURL(Class obj,String s)
	{
		// Same lookup as the one-argument form, but relative to the caller-supplied class instead
		// of this one.
		return getIconURL(obj, s, "devmgr/v1010api33/sam/controllerdownload/CDMStrings", FULL_IMAGE_PATH, (resourceClass == null ? (resourceClass = classForName("zaltevo.v1010api33.sam.controllerdownload.Resource")) : resourceClass).getSuperclass(), "devmgr/v1010api33/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	public static ImageIcon getIcon(Class obj,String s)
	{
		return getIcon(obj, s, "devmgr/v1010api33/sam/controllerdownload/CDMStrings", FULL_IMAGE_PATH);
	}

	public static char getChar(String s)
	{
		return getCharacter(s, "devmgr/v1010api33/sam/controllerdownload/CDMStrings");
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked error so the lookup can sit
	 * inside field initializers and expressions.
	 */
	static Class classForName(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	static Class resourceClass;
}
