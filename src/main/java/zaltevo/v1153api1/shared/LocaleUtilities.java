package zaltevo.v1153api1.shared;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.logging.Level;

/*
 * Class that encapsulates the operations for returning an URL of a given file name for the current locale.
 */

public class LocaleUtilities
{

    /*
     *  These are the constants that work with the (locale) translation process.
     */

    private static final String ZALTEVO = "/zaltevo";
    private static final String LINUX = "Linux";
    private static final String ETC_PATH = "etc";
    private static final String SUSE_RELEASE_INFORMATION_FILE = "SuSE-release";

    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent( "Utilities" );

    /**
     * @param baseFileName The file name without the locale extension.
     * @param referenceClass The class that is used to obtain the URLs (must be in the jar that is being used).
     * @param path The path to the base file name.
     * @return The URL for the given localized file (or the non-localize version if the localized
     * resource is not available).
     */

    public static URL createLocalizedURL( String baseFileName, Class referenceClass, String path )
    {
        URL localizedURL = null;
        Class resourceReference = referenceClass;

        if ( baseFileName == null )
            return ( null );

        TRACE_COMPONENT.println( Level.FINE, "Path received: {0}", path );

        if ( referenceClass == null )
        {
            if ( path == null || path.length() == 0 )
            {
                TRACE_COMPONENT.println( Level.SEVERE, "Reference class and path are null" );
                return ( null );
            }
            if ( !path.startsWith( ZALTEVO ) )
            {
                TRACE_COMPONENT.println( Level.SEVERE, "Path is required to start with zaltevo" );
                return ( null );
            }

            resourceReference = LocaleUtilities.class;
        }

        if ( isLocaleLanguageSupported() )
        {
            //parse off the file extension
            int dotIndex = baseFileName.lastIndexOf( '.' );
            String fileName;
            String extension;

            if ( dotIndex != -1 )
            {
                fileName = baseFileName.substring( 0, dotIndex );
                extension = baseFileName.substring( dotIndex );
            }
            else
            {
                fileName = baseFileName;
                extension = "";
            }

            //check localized names
            List<String> localizedNames = calculateLocalizedNames( fileName, Locale.getDefault() );

            // check using most specific first; iterate with a bidirectional
            // iterator from the end, and stop once a match is found
            ListIterator<String> iterator = localizedNames.listIterator( localizedNames.size() );
            while ( iterator.hasPrevious() && localizedURL == null )
                localizedURL = resourceReference.getResource( path + iterator.previous() + extension );
        }

        // if any localized file selected, we are done...
        if ( localizedURL != null )
            return localizedURL;

        // otherwise we'll have to go with what the caller passed in
        else
            return resourceReference.getResource( path + baseFileName );

    }

    /*--------------------------------------------------------------------------------
    **
    **    Calculate a list of localized names for the file, based on the specified locale.
    **
    **            baseName    the name of the file without its extension
    **            locale      the locale for which we want to do the lookup
    **
    **            returns     an array list of filenames in the following order:
    **                        for our locale of Locale("en","US","xyz"),
    **                        ExceptionMessages_en,
    **                        ExceptionMessages_en_US,
    **                        ExceptionMessages_en_US_xyz
    **
    **        Order is important. The list is only used from the createLocalizedURL(..)
    **        method that first tries to load the most specific (most right) resource and then tries
    **        the next one to the left, if that fails.
    **
    ----------------------------------------------------------------------------------*/
    private static List<String> calculateLocalizedNames(
            String baseName,
            Locale locale )
    {

        ArrayList<String> result = new ArrayList<String>( 3 );

        String language = locale.getLanguage();
        int languageLength = language.length();
        String country = locale.getCountry();
        int countryLength = country.length();
        String variant = locale.getVariant();
        int variantLength = variant.length();

        if ( languageLength + countryLength + variantLength == 0 )
            return result;

        StringBuffer temp = new StringBuffer( baseName );
        temp.append( '_' );
        temp.append( language );

        if ( languageLength > 0 )
            result.add( temp.toString() );

        // build the filenames to check based on locale string, just like
        // ResourceBundle does.

        if ( countryLength + variantLength == 0 )
            return result;

        temp.append( '_' );
        temp.append( country );
        if ( countryLength > 0 )
            result.add( temp.toString() );

        if ( variantLength == 0 )
            return result;

        temp.append( '_' );
        temp.append( variant );
        result.add( temp.toString() );

        return result;

    }

    /**
    * Utility method for getting a localized version of the given URL. The path must contain the
    * zaltevo directory.
    */
    public static URL localizeURL( URL baseURL )
    {
        String filePath = baseURL.getPath();

        int fileNameStartIndex = filePath.lastIndexOf( '/' ) + 1;                                    // will fail if using windows separators

        String file = filePath.substring( fileNameStartIndex, filePath.length() );
        String path = filePath.substring( filePath.lastIndexOf( ZALTEVO + "/" ), fileNameStartIndex );

        return createLocalizedURL( file, null, path );
    }

    /**
    * @return true if a language that has been localized is to be used.
    */
    public static boolean isLocaleLanguageSupported()
    {
        String localeLanguageCode = Locale.getDefault().getLanguage();
        String localeCountryCode = Locale.getDefault().getCountry();

        return ( localeLanguageCode.equals( "ja" ) ||
            localeLanguageCode.equals( "es" ) ||
            ( localeLanguageCode.equals( "zh" ) && ( localeCountryCode.equals( "CN" ) || localeCountryCode.equals( "TW" ) ) ) ||
            localeLanguageCode.equals( "de" ) ||
            localeLanguageCode.equals( "fr" ) ||
            localeLanguageCode.equals( "tr" ) ||
            localeLanguageCode.equals( "zh_CN" ) );
    }

    /**
    * @return true if the system happens to be SuSE Linux and the system is customized for
    * either the ja or zh locale.
    * There is no need to actually try to determine the country in this function
    */
    public static boolean isLanguageRestrictedOnPlatform()
    {
        String localeLanguageCode = Locale.getDefault().getLanguage();
        String system = System.getProperty( "os.name" );

        // is this Linux & is this ja or zh?
        if ( system.indexOf( LINUX ) != -1 && ( localeLanguageCode.equals( "ja" ) || localeLanguageCode.equals( "zh" ) ) )
        {
            File releaseInfoFile = new File( System.getProperty( "file.separator" ) + ETC_PATH,
                    SUSE_RELEASE_INFORMATION_FILE );
            if ( releaseInfoFile.exists() )
                return ( true );
            else
                return ( false );
        }
        else
            return ( false );
    }

}
