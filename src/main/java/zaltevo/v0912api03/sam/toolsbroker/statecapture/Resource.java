package zaltevo.v0912api03.sam.toolsbroker.statecapture;

import zaltevo.v0912api03.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * <p>Description: provide some static methods to retrieve predefined strings and
 * images from resource file.</p>
 */
public class Resource extends zaltevo.v0912api03.sam.SamResource
{

    ///////////////////////////////////////////////////////////////
    /////////////          CONSTANTS                //////////////
    ///////////////////////////////////////////////////////////////
    /**
     * <p> The LOCATION of the resource bundle
     */
    private static final String LOCATION = "toolsbroker/statecapture/StateCaptureStrings" ;


    ///////////////////////////////////////////////////////////////
    /////////////         VARIABLES                 //////////////
    ///////////////////////////////////////////////////////////////
    /**
     * <p> The ResourceBundle instance for current bundle used
     */
    private static ResourceBundle m_Resource ;

    ///////////////////////////////////////////////////////////////
    /////////////           METHODS                 //////////////
    ///////////////////////////////////////////////////////////////


    protected Resource()
    {
        super() ;
    }


    /**
     * <p> This method gets an image from the JAR resource bundle.
     * @param c Class ; The class to load the resources relative to.
     * @param name String ; The name of the image to get
     * @return Icon ; The requested Icon.
     */
    public static Icon getIcon( Class c, String name )
    {
        if( m_Resource == null )
        {
            m_Resource = getResourceBundle( LOCATION ) ;
        }
        return getIcon( c, name, m_Resource ) ;
    }


    /**
     * <p> This method get the given resource string.
     * @param name String ; the name of the string to get.
     * @return String ; the requested string.
     */
    public static String getString( String name )
    {
        if( m_Resource == null )
        {
            m_Resource = getResourceBundle( LOCATION ) ;
        }
        return getString( name, m_Resource ) ;
    }


    /**
     * <p> This method loads the given character resource.
     * @param name String ; the name of the character to get.
     * @return char ; The requested character.
     */
    public static char getChar( String name )
    {
        if( m_Resource == null )
        {
            m_Resource = getResourceBundle( LOCATION ) ;
        }
        return getChar( name, m_Resource ) ;
    }
}
