/*
 * Looks up localized strings, mnemonic characters and icons for this package. Each static method
 * passes this package's bundle name, and for icons its image path, to the inherited lookups of the
 * base class and returns what they return.
 */
package zaltevo.v1120api13.sam.advanced;

import zaltevo.v1120api13.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Access to the strings and icons of this package.
 */
final class Resource extends BaseResource implements ResourceConstants
{
private static final String BUNDLE_NAME = "devmgr/v1120api13/sam/advanced/AdvancedStrings";
private static final String IMAGE_PATH = "";
/**
 * Resolved once when the class loads, from this class and an empty relative path; every icon
 * lookup below reuses it.
 */
private static final String FULL_IMAGE_PATH = Resource.getImagePath(Resource.class, IMAGE_PATH);

/**
 * Private, so the class is used only through its static methods.
 */
private Resource()
{

}

public static String getString(String key)
{
   return Resource.getString(key, BUNDLE_NAME);
}

public static ImageIcon getIcon(String key)
{
   return Resource.getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
}

public static URL getIconURL(String key)
{
   // Besides this package's bundle and image path, this call also passes the superclass, the
   // shared bundle and the global image path, which the getIcon methods do not pass.
   return Resource.getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
      Resource.class.getSuperclass(), "devmgr/v1120api13/shared/SharedStrings", GLOBAL_IMAGE_PATH);
}

public static URL getIconURL(Class theClass, String key)
{
   return Resource.getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
      Resource.class.getSuperclass(), "devmgr/v1120api13/shared/SharedStrings", GLOBAL_IMAGE_PATH);
}

public static ImageIcon getIcon(Class theClass, String key)
{
   return Resource.getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
}

public static char getChar(String key)
{
   return Resource.getCharacter(key, BUNDLE_NAME);
}

public static String getStringAllowTrace(String key, boolean allowTracing)
{
   return Resource.getString(key, BUNDLE_NAME, allowTracing);
}

}
