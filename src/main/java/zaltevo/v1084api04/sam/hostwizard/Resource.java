/*
 * Static lookups for this wizard's strings, characters and icons, each delegating to a
 * BaseResource helper with this package's bundle name and image path filled in. The icon URL
 * lookups also pass the superclass, a shared strings bundle and GLOBAL_IMAGE_PATH.
 */
package zaltevo.v1084api04.sam.hostwizard;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{
   /**
    * Private so the class is reached only through its static methods.
    */
   private Resource()
   {
   }

   public static String getString(String key)
   {
        return getString(key,BUNDLE_NAME);
   }

	public static ImageIcon getIcon(String key)
	{
		
		return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	public static URL getIconURL(String key)
	{
		return getIconURL(
			Resource.class, key,
			BUNDLE_NAME, FULL_IMAGE_PATH,
			Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings",
			GLOBAL_IMAGE_PATH);
	}
	/**
	 * Same lookup as getIconURL(String), but with the given class passed as the first argument in
	 * place of Resource.
	 */
	public static URL getIconURL(Class className, String key)
	{
		return getIconURL(
			className, key,
			BUNDLE_NAME, FULL_IMAGE_PATH,
			Resource.class.getSuperclass(),"devmgr/v1084api04/shared/SharedStrings",
			GLOBAL_IMAGE_PATH);
	}
	
	public static ImageIcon getIcon(Class className, String key)
	{
		return getIcon(className, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	public static char getChar(String key)
	{
		return getCharacter(key,BUNDLE_NAME);
	}
	
	// Loads a string, passing on whether it may be used for tracing.
	public static String getStringAllowTrace(String key, boolean needTraceYes)
	{
		return getString(key,BUNDLE_NAME, needTraceYes);
	}

    private static final String BUNDLE_NAME = "devmgr/v1084api04/sam/hostwizard/HostWizardStrings";
    private static final String IMAGE_PATH = "";
    /**
     * Computed once, when the class loads, from IMAGE_PATH; both getIcon overloads and both
     * getIconURL overloads hand it over as the image location.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
}
