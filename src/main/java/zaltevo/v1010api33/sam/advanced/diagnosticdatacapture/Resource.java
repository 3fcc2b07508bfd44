/*
 * Looks up strings, characters and icons for this package through BaseResource, always naming the
 * same bundle. The Class object of Resource is resolved by name on first use and cached in
 * resourceClass, which FULL_IMAGE_PATH and the icon methods pass to BaseResource. The private
 * constructor keeps the class to static use.
 */
package zaltevo.v1010api33.sam.advanced.diagnosticdatacapture;

import zaltevo.v1010api33.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Provides a clear interface to the resources used by this application.
 */
final class Resource extends BaseResource
{
	//resource we pull in
	private final static String BUNDLE_NAME =
		  "devmgr/v1010api33/sam/advanced/diagnosticdatacapture/DiagnosticDataCaptureStrings";
	private final static String IMAGE_PATH = "";

	//work variables
	static Class resourceClass; //lazily loaded class object of this class
	/**
	 * Computed once at class initialization, which also fills resourceClass if it is still null.
	 */
	private final static String FULL_IMAGE_PATH =
		BaseResource.getImagePath(resourceClass==null? (resourceClass = classForName("zaltevo.v1010api33.sam.advanced.diagnosticdatacapture.Resource")): resourceClass,IMAGE_PATH);

	private Resource() {}

	public static String getString(String name) {
		return BaseResource.getString(name,BUNDLE_NAME);
	}

	public static ImageIcon getIcon(String imageName){
		return BaseResource.getIcon(resourceClass==null? (resourceClass = classForName("zaltevo.v1010api33.sam.advanced.diagnosticdatacapture.Resource")): resourceClass, imageName, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	public static URL getIconURL(String imageName) {

		// Besides this package's bundle and image path, also passes the superclass of Resource,
		// the shared strings bundle and the global image path.
		return BaseResource.getIconURL(resourceClass==null?(resourceClass = classForName("zaltevo.v1010api33.sam.advanced.diagnosticdatacapture.Resource")): resourceClass,imageName,BUNDLE_NAME,FULL_IMAGE_PATH,(resourceClass==null?
						(resourceClass = classForName("zaltevo.v1010api33.sam.advanced.diagnosticdatacapture.Resource")): resourceClass).getSuperclass(), "devmgr/v1010api33/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
	}
	/**
	 * Same lookup as above, but against the given class instead of Resource.
	 */
	public static URL getIconURL(Class c,String imageName) {
		return BaseResource.getIconURL(c,imageName,BUNDLE_NAME,FULL_IMAGE_PATH, (resourceClass==null?
						(resourceClass = classForName("zaltevo.v1010api33.sam.advanced.diagnosticdatacapture.Resource")): resourceClass).getSuperclass(), "devmgr/v1010api33/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
	}
	public static ImageIcon getIcon(Class c,String imageName) {
		return BaseResource.getIcon(c,imageName,BUNDLE_NAME,FULL_IMAGE_PATH);
	}

	public static char getChar(String key) {
		return BaseResource.getCharacter(key,BUNDLE_NAME);
	}

	/**
	 * Wraps the checked ClassNotFoundException in NoClassDefFoundError, an Error, so the field
	 * initializer and callers need no catch.
	 */
	static Class classForName(String className)
    	{
        	try {
            		return Class.forName(className);
        	} catch(ClassNotFoundException e) {
            		throw new NoClassDefFoundError( e.getMessage() );
        	}
    	}
}
