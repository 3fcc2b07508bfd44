package zaltevo.v1032api00.sam.configuration.interfaces;

import zaltevo.v1032api00.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{
    private static final String BUNDLE_NAME = "devmgr/v1032api00/sam/configuration/interfaces/InterfaceStrings";
    private static final String IMAGE_PATH = "";

    private static final String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );

    private Resource()
    {
    }

    /**
     * Quick way to get the appropriate String out of the proper bundle.
     *
     * @param key
     * @return the found string
     */
    public static String getString( String key )
    {
        return getString( key, BUNDLE_NAME );
    }

    /**
     * Quick way to get the appropriate icon out of the proper image resource directory.
     * Uses getIcon(Class, String, String, String)
     *
     * @param filename
     * @return the retrieved icon
     */
    public static ImageIcon getIcon( String filename )
    {
        return getIcon( Resource.class, filename, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    public static URL getIconURL( String key )
    {
        return getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
            "devmgr/v1032api00/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    }

    public static URL getIconURL( Class resourceClass, String key )
    {
        return getIconURL( resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
            "devmgr/v1032api00/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    }

    public static ImageIcon getIcon( Class resourceClass, String filename )
    {
        return getIcon( resourceClass, filename, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    public static char getChar( String key )
    {
        return getCharacter( key, BUNDLE_NAME );
    }
}
