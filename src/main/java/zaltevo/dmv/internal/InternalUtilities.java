package zaltevo.dmv.internal;

import zaltevo.shared.SystemLog;
import zaltevo.shared.SystemLogger;
import zaltevo.trace.Trace;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.MessageFormat;
import java.util.Date;

public class InternalUtilities {

    //Constants
    public static final String USERDATA_FILENAME = "userdata.txt";
    public static final String USERHOME_DIRECTORY = System.getProperty("user.home");
    public static final String DATA_DIRECTORY = System.getProperty("zaltevo.datadir");
    public static final String CRLF = "\r\n";
    // ESM History files are stored here.
    public static final File ESM_FIRMWARE_HISTORY_DIRECTORY =
                                    new File(InternalUtilities.DATA_DIRECTORY, "esmFirmwareHistory");

    private static final String PROPERTY_DISABLE_ESM_AUTOSYNC = "zaltevo.disable.ESMAutoSync";
    private static final String PROPERTY_ENABLE_ESM_AUTOSYNC = "zaltevo.enable.ESMAutoSync";
    // System Property used by object to locate ESM History files. 
    private static final String PROPERTY_ESMFIRMWAREHISTORY_PATH = "zaltevo.ESMHistory.path";
 
   
    private static final String ESM_AUTOSYNC_MODE = "ESM_AUTOSYNC_MODE";
    private static final String ESM_AUTOSYNC_ENABLED_VALUE = "ESM_AUTOSYNC_ENABLED";
    private static final String ESM_AUTOSYNC_HIDDEN_VALUE = "ESM_AUTOSYNC_HIDDEN";
    private static final String ESM_AUTOSYNC_STARTED = "ESM_AUTOSYNC_STARTED";
    private static final String ESM_AUTOSYNC_DISABLED = "ESM_AUTOSYNC_DISABLED";
    private static final String STATUS_FILE_NAME = "AutoSyncStatus";

    private static final String STRING_ENCODING = "ISO-8859-1";
    //File IO operations
    /**
     *  Return true if array one and two are equal, otherwise return false.
     *  @param array1 One byte array to be compared or equality.
     *  @param array2 Other byte array to be compared or equality.
     */
    public static boolean areByteArraysEqual( byte[] array1, byte[] array2 ) {

	if( array1.length != array2.length ) {
	    return false;
	}

	for( int i = 0; i < array1.length; i++ ) {
	    if( array1[i] != array2[i] ) {
		return false;
	    }
	}

	return true;
    }

    /**
     *  Returns a version string from a byte array of version numbers.
     *  @param version Byte array of version numbers.
     *  @return The version string.  Numbers less than 10 are preceeded by 0.
     */
    public static String toVersionString( byte[] version ) {
	StringBuffer sbuf = new StringBuffer();

	for( int i = 0; i < version.length; i++ ) {
	    long value = version[i];

	    if( value < 10 ) {
		sbuf.append("0");
	    }

	    sbuf.append( value );

	    if( i < ( version.length - 1)) {
		sbuf.append(".");
	    }
	}

	return sbuf.toString();
    }

    
    /**
     * Returns the file object for userdata.txt
     * @return File The file object for userdata.txt
     */
    public static File getUserDataTextFile() {
        File file = new File( USERHOME_DIRECTORY, USERDATA_FILENAME );
        
        if( file.exists()) {
            return( file );
        }
        
        file = new File( DATA_DIRECTORY, USERDATA_FILENAME );
        return( file );
    }
    
    /**
     * Reads userdata.txt for user comments and returns them in the returned string.
     * @return String The text contents of userdata.txt
     */
    public static String getUserDataText() {
        StringBuffer buffer = new StringBuffer();
        String line;
        BufferedReader reader;
        File userDataFile = getUserDataTextFile();
        
        if( userDataFile.exists() && userDataFile.canRead()) {
            try {
                reader = new BufferedReader( new FileReader( userDataFile ));
                line = reader.readLine();

		while( line != null) {
                    buffer.append( line );
		    buffer.append( CRLF );
                    line = reader.readLine();
                }
                
                reader.close();
            }
            catch( Exception exception ) {
                Trace.println( 79, "Exception trying to read user supplied data from " + userDataFile.getAbsolutePath());
                Trace.printStackTrace( 79, exception );
		return new String();
            }
        }
        
        return( buffer.toString());
    }


    /**
     *  Defines the ESM history database directory name as system property called
     *  zaltevo.ESMHistory.path. If the database directory does not exist this method
     *  creates it.
     */
    public static void defineESMHistoryDatabaseDirectory() {
	File directory = ESM_FIRMWARE_HISTORY_DIRECTORY;
	String autosyncModeString = Resource.getString( ESM_AUTOSYNC_MODE );

	/*  Don't create database directory if ESM autosync feature is hidden */
	if( autosyncModeString.equals( ESM_AUTOSYNC_HIDDEN_VALUE ) ) {
	    return;
	}

	//Create a dir
	// if mkdirs() fails, writing to the database fails.  
	if( !directory.isDirectory() ) {
	    boolean success = directory.mkdirs();
	    if( !success ) {
		if( Trace.isTracing( 79 ) ) {
		    Trace.println( 79, "ESM AutoSync - unable to create history database directory"  +
			    directory.getAbsolutePath() );
		} // if
	    } // if
	} // if
	      
	System.setProperty( PROPERTY_ESMFIRMWAREHISTORY_PATH, directory.getAbsolutePath() );

	return;
    } // defineESMHistoryDatabaseDirectory()



    /**
     *  Calculate the ESM autosync mode as a boolean. The mode can be enable or disable. Hidding the
     *  feature functionally implies disabling it.
     *  @return <code>true</code> if the autosync mode is enabled; otherwise return <code>false</code>.
     */
    public static boolean determineEsmSyncMode() {
	boolean result;
	String autosyncModeString = Resource.getString( ESM_AUTOSYNC_MODE );

	if( ( System.getProperty(PROPERTY_ENABLE_ESM_AUTOSYNC) != null ) &&
	    ( System.getProperty(PROPERTY_DISABLE_ESM_AUTOSYNC) != null ) ) {

	    Trace.println( 79, "ESM AutoSync: Both disable and enable java property strings are defined.  Will assume ESM autosync is enabled." );
	    result = true;
	} else if( System.getProperty(PROPERTY_ENABLE_ESM_AUTOSYNC) != null )  {
	    result = true;
	} else if( System.getProperty(PROPERTY_DISABLE_ESM_AUTOSYNC) != null ) {
	    result = false;
	} else {
	    // See if Resources.Text has a disable mode
	    if( (autosyncModeString == null) ||
		autosyncModeString.equalsIgnoreCase(ESM_AUTOSYNC_ENABLED_VALUE) ) {
		System.setProperty( PROPERTY_ENABLE_ESM_AUTOSYNC, "1" );
		result = true;
	    } else {
		System.setProperty( PROPERTY_DISABLE_ESM_AUTOSYNC, "1" );
		result = false;
	    } // else
	} // else

	return result;
    } // determineEsmSyncMode()



    /**
     *  Displays ESM autosync state to the user. The state can be enable or disable. Hidding the feature
     *  functionally implies disabling it. Creates a status file containing status of the esm autosynch feature.
     *
     *  @param isAutoSyncEnabled A boolean set to true if esm autosynch feature is enabled. A value of false
     *                           indicates that this feature is disabled.
     */
    public static void displayAutoSyncMode( boolean isAutoSyncEnabled ) {
	File statusFile;
	Object[] formatArguments = new Object[1];
	OutputStreamWriter writer;
	SystemLog logger = SystemLog.getSystemLog();
	String autosyncModeString = Resource.getString( ESM_AUTOSYNC_MODE );

	// hidden mode means we don't display anything
	if( autosyncModeString.equals(ESM_AUTOSYNC_HIDDEN_VALUE) ) {
	    return;
	}

	formatArguments[0] = new Date();
	String fileContents = null;

	if( isAutoSyncEnabled ) {
	    fileContents = MessageFormat.format( Resource.getString(ESM_AUTOSYNC_STARTED), formatArguments );
	} else {
	    fileContents = MessageFormat.format( Resource.getString(ESM_AUTOSYNC_DISABLED), formatArguments );
	} // else

	logger.log( fileContents, SystemLogger.LOG_INFO );

	// Create a status file 
	statusFile = new File( ESM_FIRMWARE_HISTORY_DIRECTORY, STATUS_FILE_NAME );
	try {
	    writer = new OutputStreamWriter( new FileOutputStream(statusFile), STRING_ENCODING );
	    writer.write( fileContents );
	    writer.close();
	    statusFile.deleteOnExit();
	} catch( IOException exception ) {
	    Trace.println( 79, "ESM AutoSync: unable to create a status file " + statusFile );
	    Trace.printStackTrace( 79, exception );
	} // catch

        return;
    } // displayAutoSyncMode ()
} // class InternalUtilites
