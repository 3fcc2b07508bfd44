/*
 * Static string, character and icon lookups for the mapping package, each passing this package's
 * bundle name to the BaseResource helpers. The Class object for Resource is resolved by name the
 * first time it is needed and cached in resourceClass. The static initializer of FULL_IMAGE_PATH
 * performs that first resolution.
 */
package zaltevo.v1015api00.sam.mapping;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants {

	private final static String BUNDLE_NAME = "devmgr/v1015api00/sam/mapping/MappingStrings";
	static private final String IMAGE_PATH = "";
	/**
	 * Runs during class initialization. The assignment to resourceClass it makes survives because
	 * that field's declaration has no initializer of its own.
	 */
	private static final String FULL_IMAGE_PATH =
	    getImagePath(Resource.resourceClass != null ? Resource.resourceClass :
	        (Resource.resourceClass = classForName("zaltevo.v1015api00.sam.mapping.Resource")),
	        IMAGE_PATH);

	private Resource() {
	}

	public static String getString(String key) {
		// Delegate completely to superclass
		return getString(key, BUNDLE_NAME);
	}
	
	public static ImageIcon getIcon(String key) {
	  return getIcon((Resource.resourceClass != null ? Resource.resourceClass :
      (Resource.resourceClass = classForName("zaltevo.v1015api00.sam.mapping.Resource"))),
      key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	/**
	 * Beyond this package's bundle and path, it also passes the superclass of Resource, the shared
	 * strings bundle and GLOBAL_IMAGE_PATH.
	 */
	public static URL getIconURL(String key) {
    return getIconURL((Resource.resourceClass != null ? Resource.resourceClass :
      (Resource.resourceClass = classForName("zaltevo.v1015api00.sam.mapping.Resource"))),
      key, BUNDLE_NAME, FULL_IMAGE_PATH, 
      (Resource.resourceClass != null ? Resource.resourceClass :
        (Resource.resourceClass = classForName("zaltevo.v1015api00.sam.mapping.Resource"))).getSuperclass(),
           "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}
	
	public static URL getIconURL(Class c, String key) {
    return getIconURL(c, key, BUNDLE_NAME, FULL_IMAGE_PATH, 
      (Resource.resourceClass != null ? Resource.resourceClass :
        (Resource.resourceClass = classForName("zaltevo.v1015api00.sam.mapping.Resource"))).getSuperclass(),
           "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}
	
  public static ImageIcon getIcon(Class c, String key) {
    return getIcon(c, key, BUNDLE_NAME, FULL_IMAGE_PATH);
  }
	
	/**
	 * Supplies the mnemonic characters that the dialog panels pass to setDisplayedMnemonic.
	 */
	public static char getChar(String key) {
		return getCharacter(key, BUNDLE_NAME);
	}
	
	/**
	 * Rewraps ClassNotFoundException as the unchecked NoClassDefFoundError, so the field
	 * initializer and the lookups that call this need no throws clause.
	 */
	static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch(ClassNotFoundException e) {
      NoClassDefFoundError e1 = new NoClassDefFoundError(e.getMessage());
      throw e1;
    }
  }
	
	static Class resourceClass;
}
