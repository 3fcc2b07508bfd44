/*
 * Gives static access to this package's localized strings, mnemonic characters and icons, with
 * each method delegating to BaseResource using the package's fixed bundle name. The class is final
 * and has a private constructor, so it is used only through its static methods.
 */
package zaltevo.v1084api04.sam.advanced.dplcoredump;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

////////////////////////////////////////////////////////////////////////////////
//
// Class: Resource
//
// Description:
// A class to provide access to DPL core dump resources.
//
////////////////////////////////////////////////////////////////////////////////

final class Resource extends BaseResource
{
   private static final String BUNDLE_NAME = "devmgr/v1084api04/sam/advanced/dplcoredump/DplCoreDumpStrings";
   
   private static final String IMAGE_PATH = "";
   /**
    * Computed once when the class initializes, from Resource.class and IMAGE_PATH, and reused by
    * every icon lookup here.
    */
   private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
   
   //--------------------------------------------------------------------------
   // 
   // Resource
   //
   private Resource() {}
   
   //--------------------------------------------------------------------------
   // 
   // getString
   //
   public static String getString(final String key)
   {
      return getString(key, BUNDLE_NAME);
   }
   
   //--------------------------------------------------------------------------
   // 
   // getIcon
   //
   public static ImageIcon getIcon(final String key)
   {
      // Resolves the icon against Resource.class. The overload taking cls lets a caller supply
      // another class while keeping the same bundle and image path.
      return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
   }
   
   //--------------------------------------------------------------------------
   // 
   // getIconURL
   //
   public static URL getIconURL(final String key)
   {
      // Besides this package's bundle and image path, it also passes the superclass, the shared
      // strings bundle and GLOBAL_IMAGE_PATH as a second set of lookup inputs.
      return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, 
                        Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", 
                        GLOBAL_IMAGE_PATH);
   }
   
   //--------------------------------------------------------------------------
   // 
   // getIconURL
   //
   public static URL getIconURL(Class cls, final String key)
   {
      return getIconURL(cls, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                        Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", 
                        GLOBAL_IMAGE_PATH);
   }
   
   //--------------------------------------------------------------------------
   // 
   // getIcon
   //
   public static ImageIcon getIcon(final Class cls,final String key)
   {
      return getIcon(cls, key, BUNDLE_NAME, FULL_IMAGE_PATH);
   }
   
   //--------------------------------------------------------------------------
   // 
   // getChar
   //
   public static char getChar(final String key)
   {
      // Returns a single character from the bundle, the form the dialogs use for button mnemonics.
      return getCharacter(key, BUNDLE_NAME);
   }
   
   //--------------------------------------------------------------------------
   // 
   // getStringAllowTrace
   //
   public static String getStringAllowTrace(final String key, boolean traceOpeningAndClosing)
   {
      // Performs the same lookup as getString, with the tracing flag passed through unchanged.
      return getString(key, BUNDLE_NAME, traceOpeningAndClosing);
   }
}
