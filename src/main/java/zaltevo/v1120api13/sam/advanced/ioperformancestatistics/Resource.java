package zaltevo.v1120api13.sam.advanced.ioperformancestatistics;

import zaltevo.v1120api13.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
   This class supports reading the resources in a particular locale.
**/
final class Resource extends BaseResource {

	private static final String BUNDLE_NAME = "devmgr/v1120api13/sam/advanced/ioperformancestatistics/IOPerformanceStatisticsStrings";

    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
	
	/**
	   Private Constructor to prevent any floating instances of this class
	**/
	private Resource() {}

	/** 
	   Returns the string value at stringName in the resource bundle
	   @param stringName the key string into the resource bundle
	   @return String the value at label key in the resource bundle
	   **/
	public static String getString(String stringName) {
		return getString(stringName, BUNDLE_NAME);
	}
	
	/**
	   Returns the icon at the stringName in the resource bundle
	   @param stringName the key string into the resource bundle to reference the icon
	   @return ImageIcon the icon at the label key in the resource bundle
	   **/
	public static ImageIcon getIcon(String stringName) {
		return getIcon(Resource.class, stringName, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	/**
	   Returns the URL for the icon at the stringName for the resource bundle
	   @param stringName the key string into the resource bundle to reference the icon filename
	   @return URL the url for the icon in the resource bundle
	   **/
	public static URL getIconURL(String stringName) {
		return getIconURL(Resource.class, stringName, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1120api13/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	/**
	   Returns the URL for the icon at the stringName for the resource bundle
	   @param theClass that is extending this class... usefull for inheritence
	   @param stringName key to the bundle string
	   @return URL the url for the icon in the resource bundle
	   **/
	public static URL getIconURL(Class theClass, String stringName) {
		return getIconURL(theClass, stringName, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1120api13/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}
	
	/**
	   Returns the icon at the stringName in the resource bundle
	   @param theClass that is extending this class... usefull for inheritence
	   @param stringName the key string into the resource bundle to reference the icon
	   @return ImageIcon the icon at the label key in the resource bundle
	   **/
	public static ImageIcon getIcon(Class theClass, String stringName) {
		return getIcon(theClass, stringName, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/** 
	   Returns the character value at charName in the resource bundle
	   @param charName the key string into the resource bundle
	   @return char the value at label key in the resource bundle
	   **/
	public static char getChar(String charName) {
		return getCharacter(charName, BUNDLE_NAME);
	}
	
	 /**
	   Returns the string value at stringName in the resource bundle
	   @param stringName the key string into the resource bundle
	   @param allowTracing whether tracing is allowed for the lookup
	   @return String the value at label key in the resource bundle
			  **/
		public static String getStringAllowTrace(String stringName, boolean allowTracing) {
			return getString(stringName, BUNDLE_NAME, allowTracing);
		}

}
