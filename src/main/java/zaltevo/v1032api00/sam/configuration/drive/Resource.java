package zaltevo.v1032api00.sam.configuration.drive;

import zaltevo.v1032api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class contains code to retrieve
 * resources including strings, icons,
 * and cursors. The BUNDLE_NAME constant
 * should point to a .properties file
 * containing the location of other
 * properties files for the objects used.
 * For example, if there was a button
 * titled "Cancel", in the
 * common package, its
 * string entry should actually be placed
 * in the .property file that
 * BUNDLE_NAME points to as well. The
 * benefit here is that you can keep all
 * of the strings for a certain
 * subsystem in one place. If you change
 * it at some point, it will reflect
 * the change throughout your entire
 * subsystem, library, or driver, etc.
 * A better naming convention for the
 * string constant would be something
 * like:
 * ResourceConstants.COMMON_CANCEL_BTN_,
 * to avoid cases where strings used for
 * multiple purposes were all in one resource.
 *
 * IMPORTANT :-
 *
 * The String Resources for this resource should be created in the following
 * way :-
 * 				1. Resource key should be of the form where all letters are
 * 					   in upper case and words seperated by Underscores (_).
 * 				2. The value should be self explanatory.
 * 				   Eg. 	ABOUT_DIALOG_CAPTION=About Dialog
 * 	these resources should be created in a property file with name of the form
 * 		<SubSystemName>Strings.Properties
 */
final class Resource extends BaseResource implements ResourceConstants
{
    /**
     * The name of the .properties file
     * referenced by this particular
     * resource (for this package) .
     */
    private static final String BUNDLE_NAME =
        "devmgr/v1032api00/sam/configuration/drive/DriveStrings";
    /**
     * The path
     * where the images for this
     * package are located.
     */
    private static final String IMAGE_PATH = "";

    private static final String FULL_IMAGE_PATH =
            getImagePath( Resource.class, IMAGE_PATH );

    /**
     * Prevent this class from being
     * instantiated to itself.
     */
    private Resource()
    {
    }

    /**
     * A convenience method to get
     * string based on given resource key.
     *
     * @param key  Key of the Resource
     * @return The value of the resource
     */
    public static String getString( final String key )
    {
        return getString( key, BUNDLE_NAME );
    }

    /**
     * Returns the icon, based on an
     * <b>image name</b> specified in
     * the string assigned to the key
     *
     * ex resource key for icon :
     * 		ICON_YES=Yes.gif
     *
     * @param key  The name of the Resource.
     * @return The ImageIcon with icon image
     * corresponding to the image name specified.
     */
    public static ImageIcon getIcon( final String key )
    {
        return getIcon( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    /**
     * Returns the URL of the icon, based on an
     * <b>image name</b> specified in
     * the string assigned to the key
     *
     * ex resource key for icon :
     * 		ICON_YES=Yes.gif
     *
     * @param key  The name of the Resource.
     * @return The URL for the  icon
     * corresponding to the image name specified.
     */
    public static URL getIconURL( final String key )
    {
        return getIconURL( Resource.class, key,
                                BUNDLE_NAME, FULL_IMAGE_PATH,
                                Resource.class.getSuperclass(), "devmgr/v1032api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }


    public static URL getIconURL( Class clazz, final String key )
    {
        return getIconURL( clazz, key,
                                BUNDLE_NAME, FULL_IMAGE_PATH,
                                Resource.class.getSuperclass(), "devmgr/v1032api00/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Returns the icon, based on an
     * <b>image name</b> specified in
     * the string assigned to the key
     *
     * ex resource key for icon :
     * 		ICON_YES=Yes.gif
     *
     * @param clazz  The class to get search with, in a JWS environemnt.
     * @param key  The name of the Resource.
     * @return The ImageIcon with icon image
     * corresponding to the image name specified.
     */
    public static ImageIcon getIcon( Class clazz, final String key )
    {
        return getIcon( clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    /**
     * Returns the first character
     * (assumed to be a mnemonic)
     * in the string denoted by the
     * specified key.
     *
     * @param key  The name of the Resource.
     * @return mnemonic character for the String specified
     */
    public static char getChar( String key )
    {
        return getCharacter( key, BUNDLE_NAME );
    }

}
