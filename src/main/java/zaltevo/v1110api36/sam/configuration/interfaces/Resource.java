package zaltevo.v1110api36.sam.configuration.interfaces;

import zaltevo.v1110api36.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 *  Class to glue this package to BaseResource
 *
 */
final class Resource extends BaseResource implements ResourceConstants
{

        
    //-- Private Static Variables -- ----------------------------------------///
    
    private static final String IMAGE_PATH = "";

    /** Store the name of the resource bundle for this package. */
    private static final String BUNDLE_NAME  =
      "devmgr/v1110api36/sam/configuration/interfaces/InterfaceStrings";

    /** Store the full path to images. */
    private static final String FULL_IMAGE_PATH = 
            getImagePath(Resource.class, IMAGE_PATH);
    
    //-- Constructor -- ----------------------------------------------------------
    
    /** Constructor that will never be called. */
    private Resource() {}


   /**
     *  The public static locator for strings that this package can't find.
     *
     *  @param  key the string name to load.
     *  @return     the string.
     */
    public static String getString(final String key)
    {
        return getString(key, BUNDLE_NAME);
    }


   /**
     *  The public static locator for icons that this package can't find.
     *
     *  @param  key the icon name to load.
     *  @return     the icon.
     */
    public static ImageIcon getIcon(final String key)
    {
        return (getIcon(
                Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH));
    }


   /**
     *  The public static locator for icon locations that this package
     *  can't find.
     *
     *  @param  key the icon name to load.
     *  @return     the URL to the icon.
     */
    public static URL getIconURL(final String key)
    {
        return (getIconURL(
                Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(),
                "devmgr/v1110api36/shared/SharedStrings",
                GLOBAL_IMAGE_PATH));
    }
    
   /**
     *  The public static locator for icon locations that this package
     *  can't find.
     *
     *  @param  theClass    the class to use as the current package dir.
     *  @param  key         the icon name to load.
     *  @return     the URL to the icon.
     */
    public static URL getIconURL(final Class theClass, final String key)
    {
        return (getIconURL(
                theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(),
                "devmgr/v1110api36/shared/SharedStrings",
                GLOBAL_IMAGE_PATH));
    }
    
   /**
     *  The public static locator for icons that this package can't find.
     *
     *  @param  theClass    the class use for the package location.
     *  @param  key         the icon name to load.
     *  @return     the icon.  
     */
    public static ImageIcon getIcon(final Class theClass, final String key)
    {
        return (getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH));
    }


    // -- Static Methods -- -------------------------------------------------///

   /**
     *  The public static locator for DisplayedMnemonic keys that this
     *  package can't find.
     *
     *  @param  key the DisplayedMnemonic key name to load.
     *  @return     the character.
     */
    public static char getChar(final String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }


   /**
     *  Gets a string for the given key from this package's resource
     *  bundle.  This version takes a flag to decide whether tracing
     *  is allowed.
     *  <p>
     *  @param  key    the key for the desired string.
     *  @param  trace  whether tracing is allowed for this lookup.
     *  @return the string for the given key.
     */
    public static String getStringAllowTrace(final String key, boolean trace)
    {
        return getString(key, BUNDLE_NAME, trace);
    }



}
