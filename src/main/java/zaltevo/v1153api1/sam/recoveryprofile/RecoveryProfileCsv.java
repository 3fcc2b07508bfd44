package zaltevo.v1153api1.sam.recoveryprofile;

import zaltevo.trace.Trace;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Read and write recovery profile information into the CSV file.
 */
public class RecoveryProfileCsv
{
    private static final String SEP = RecoveryProfileMgr.SEP;
    private static final String DOT = ".";
    private static final String CSV = "csv";
    private static final String BAK = "bak";
    private static final String CSVNAME = "RECOV";
    private static final String EOL = RecoveryProfileRecordBase.EOL;
    private static final String RECOVERY_PROFILE_FILE = "Recovery_Profile";
    
    private String m_FileName;
    private String m_FileNameBak;
    private File m_File;
    private File m_BackupFile;
    
    /**
     * Create a recovery profile CSV file for the specified array.
     * @param wwn The WWN of the array that matches this recovery profile CSV file.
     * @param destDir The directory in which the recovery profile should be created.
     * @param nickname CSV file name prefix, nickname may be the name of the storage array.
     */
    public RecoveryProfileCsv( String wwn, File destDir, String nickname )
    {
        m_FileName = destDir.getPath() + SEP + nickname + "_" + wwn + "_" + RECOVERY_PROFILE_FILE + DOT + CSV;
        m_File = new File( m_FileName );
        
        m_FileNameBak = destDir.getPath() + SEP + CSVNAME + DOT + wwn + DOT + BAK;
        m_BackupFile = new File( m_FileNameBak );
    }
    
    /**
     * Write out the string to the PrintWriter.
     * @param difference The differences to be written to the recovery profile CSV file.
     * @throws RecoveryProfileException if the recovery profile CSV file cannot be opened.
     */
    public void write( String difference ) throws RecoveryProfileException
    {
        PrintWriter outString = null;
        Object[] argument = new Object[1];
        
        try 
        {
            outString = new PrintWriter( new FileWriter( m_FileName, true ), true );
        }
        catch ( IOException e )
        {
        	throw new RecoveryProfileException( "Error opening file: " + m_FileName );
        }
        
        if( Trace.isTracing( 78 ))
        {
        	Trace.println( 78, "Writing differences:" + EOL + difference );
        }
        
        outString.print( difference );
        outString.close();
    }
    
    /**
     * Read the record specified by recordNumber.  The format of the recordNumber
     * is one-based - the first record is record 1.
     * @param recordNumber The number of the record (starting with 1)
     * in the history file to be read.
     * @throws RecoveryProfileException if the file cannot be opened or read.
     */
    String read( int recordNumber ) throws RecoveryProfileException
    {
        BufferedReader inStream = null;

        String record = null;

        try
        {
            inStream = new BufferedReader( new FileReader( m_FileName ));
        }
        catch( IOException e )
        {
            if( Trace.isTracing( 79 ))
            {
            	Trace.println( 79, "Error: Cannot open file: " + m_FileName + EOL + e.getMessage() );
            }

            throw new RecoveryProfileException( "Error: Cannot open file: " + m_FileName + EOL + e.getMessage() );
        }
            
        try
        {
            for( int i = 0; i < recordNumber; i++ )
            {
                record = inStream.readLine();
            }

        	if( Trace.isTracing( 78 ))
        	{
        		Trace.println( 78, "Reading recnum " + recordNumber + ": " + record );
        	}
        }
        catch( IOException e )
        {
        	if( Trace.isTracing( 79 ))
        	{
        		Trace.println( 
        			79, 
        			"Error: Cannot read record " + recordNumber + " from csv file: " + m_FileName + EOL + e.getMessage() );
        	}

        	throw new RecoveryProfileException(
                "Error: Cannot read record " + recordNumber + " from csv file: " + 
                m_FileName + EOL + e.getMessage() );
        }
        finally
        {
            try
            {
                inStream.close();
            }
            catch( IOException ioe )
            {
            	if( Trace.isTracing( 79 ))
            	{
            		Trace.println( 
            			79, 
            			"Error: unable to close file " + m_FileName + EOL + ioe.getMessage() );
            	}
            }
        }
        return record;
    }
    
    /**
     * Rename the current CSV file to the backup file, replacing any existing backup file.
     */
    void renameToBackup() throws RecoveryProfileException
    {
        try
        {
            if( m_File.exists() )
            {
                if( m_BackupFile.exists() )
                {
                    m_BackupFile.delete(); 
                }
                if( !m_File.renameTo( m_BackupFile ))
                {
                    throw new Exception( "Error renaming file" );
                }
            }
        }
        catch( Exception e )
        {
            if( Trace.isTracing( 79 ))
        	{
        		Trace.println( 
        			79, 
        			"Error: cannot rename csv file " + m_FileName + " to " + m_FileNameBak + EOL + 
        			e.getMessage() );
        	}

        	throw new RecoveryProfileException( 
        		"Error: cannot rename csv file " + m_FileName + " to " + m_FileNameBak + EOL + 
        		e.getMessage() );
        }
    }
    
    /**
     * @return the fully qualified name of the recovery profile CSV file.
     */
    public String getFileName()
    {
        return m_FileName;
    }
}
