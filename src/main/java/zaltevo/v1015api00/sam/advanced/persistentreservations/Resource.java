package zaltevo.v1015api00.sam.advanced.persistentreservations;

import zaltevo.v1015api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

///////////////////////////////////////////////////////////////////////////////////
//----------------------------------  CLASS Resource  ----------------------------------//
//////////////////////////////////////////////////////////////////////////////////

/**
 * Provides localized information for GUI based applications.
 */
final class Resource extends BaseResource
{
    private static final String BUNDLE_NAME = "devmgr/v1015api00/sam/advanced/persistentreservations/PersistentReservationsStrings";
    private static final String IMAGE_PATH  = "";
    private static final String FULL_IMAGE_PATH = BaseResource.getImagePath( Resource.class,IMAGE_PATH );
    static               Class  resourceClass;
    // resourceClass starts out null and is looked up on first use by getIcon/getIconURL

    /**
     * No instances of this class should be created.
     */
    private Resource()
    {

    } //Resource()

    /**
     * Returns a localized string from the localized resource string table
     *
     * @param stringId A string that identifies the resource
    */
    public static String getString( String stringId )
    {
        return( BaseResource.getString( stringId, BUNDLE_NAME ) );

    } //getString()

    /**
     * Returns an image icon from the localized resource icon table
     *
     * @param iconName A string that describes the icon
    */
    public static ImageIcon getIcon( String iconName )
    {
        return( BaseResource.getIcon( ( resourceClass==null? (resourceClass=classForName("zaltevo.v1015api00.sam.advanced.persistentreservations.Resource")):resourceClass ), iconName, BUNDLE_NAME, FULL_IMAGE_PATH ) );

    } //getIcon()

    /**
     * Returns an image URL from the localized resource icon table
     *
     * @param iconName A string that describes the icon
     */
    public static URL getIconURL( String iconName )
    {
        return( BaseResource.getIconURL( ( resourceClass==null?(resourceClass=classForName("zaltevo.v1015api00.sam.advanced.persistentreservations.Resource")):resourceClass ), iconName, BUNDLE_NAME, FULL_IMAGE_PATH, ( resourceClass==null?(resourceClass=classForName("zaltevo.v1015api00.sam.advanced.persistentreservations.Resource")):resourceClass ).getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH ) );

    } //getIconURL()
    
    /**
     * Returns an image URL from the localized resource icon table
     *
     * @param iconName A string that describes the icon
     */
    public static URL getIconURL( Class resourceClass, String iconName )
    {
        return( BaseResource.getIconURL( resourceClass, iconName, BUNDLE_NAME, FULL_IMAGE_PATH, ( Resource.resourceClass==null?(Resource.resourceClass=classForName("zaltevo.v1015api00.sam.advanced.persistentreservations.Resource")):Resource.resourceClass ).getSuperclass(), "devmgr/v1015api00/shared/SharedStrings", GLOBAL_IMAGE_PATH ) );

    } //getIconURL()

    /**
     * Returns an image icon from the localized resource icon table
     *
     * @param resourceClass Class that determines the package that the images will be loaded from
     * @param iconName      A string that describes the icon
     */
    public static ImageIcon getIcon( Class resourceClass, String iconName )
    {
        return( BaseResource.getIcon( resourceClass, iconName, BUNDLE_NAME, FULL_IMAGE_PATH ) );

    } //getIcon()

    /**
     * Returns a single character from the localized character table
     *
     * @param charKey A string that identifies the character
    */
    public static char getChar( String charKey )
    {
        return( BaseResource.getCharacter( charKey, BUNDLE_NAME ) );

    } //getChar()

    /**
     * Utility function to wrap forName in try/catch block
     */
   static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

} //Resource
