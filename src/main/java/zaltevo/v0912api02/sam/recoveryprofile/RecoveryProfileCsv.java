package zaltevo.v0912api02.sam.recoveryprofile;

import zaltevo.trace.Trace;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Class for managing the RecoveryProfile information stored in the file:
 * 
 * <BASEDIR> '/recovery/RECOV.' <Data Timestamp> '.csv'
 */
public class RecoveryProfileCsv {
    private static final String   BASEDIR  = RecoveryProfileMgr.BASEDIR;  //$NON-NLS-1$
    private static final String   SEP      = RecoveryProfileMgr.SEP;      //$NON-NLS-1$
    private static final String   DOT      = "."; //$NON-NLS-1$
    private static final String   DIRNAME  = "recovery"; //$NON-NLS-1$
    private static final String   CSV      = "csv"; //$NON-NLS-1$
    private static final String   BAK      = "bak"; //$NON-NLS-1$
    private static final String   CSVNAME  = "RECOV"; //$NON-NLS-1$

    private static final String   EOL      = RecoveryProfileRecordBase.EOL;

    private String                m_FileName;
    private String                m_FileNameBak;

    private File                  m_File;
    private File                  m_BackupFile;


    /**
     * Constructor.
     * 
     * @param theName  date timestamp string to be used in the filename
     */
    RecoveryProfileCsv( String theName )
    {
        m_FileName = BASEDIR + SEP
                + DIRNAME + SEP
                + CSVNAME + DOT
                + theName + DOT
                + CSV;
        m_File = new File( m_FileName );

        m_FileNameBak = BASEDIR + SEP
                + DIRNAME + SEP
                + CSVNAME + DOT
                + theName + DOT
                + BAK;
        m_BackupFile = new File( m_FileNameBak );
    }
    
   
    /**
     * Appends a string to the .csv file.
     * @param theStr String to write to file
     * 
     * @exception RecoveryProfileException
     */
    void write( String theStr ) throws RecoveryProfileException
    {
        PrintWriter writer = null;
        Object[]    objAry = new Object[1];
        
        // open the file in append mode
        try {
            writer = new PrintWriter( new FileWriter(m_FileName, true), true );
        }
        catch( IOException e ) {
            throw new RecoveryProfileException( "Error opening file: " + m_FileName );
        }

        // write the string passed in
        if(Trace.isTracing(78))
            Trace.println(78, "Writing differences:" + EOL + theStr);
        writer.print( theStr );

        writer.close();
    }
    

    /**
     * Reads a record from the .csv file by reading from the beginning of the
     * file up to the nth record.
     * @param theRecNum record number at which to read from .csv file
     * 
     * @exception RecoveryProfileException
     */
    String read( int theRecNum ) throws RecoveryProfileException
    {
        BufferedReader reader = null;
        String         record = null;
        

        try  {
            reader = new BufferedReader( new FileReader(m_FileName));
        }
        catch( IOException e ) {
            if(Trace.isTracing(79))
                Trace.println(79, "Error: Cannot open file: " + m_FileName + EOL + e.getMessage());
            throw new RecoveryProfileException( "Error: Cannot open file: " + m_FileName + EOL + e.getMessage() );
        }

        try{
            // read upto the required record
            for( int i=0; i < theRecNum; i++ ) {
                record = reader.readLine();
            }
            if(Trace.isTracing(78))
                Trace.println(78, "Reading recnum " + theRecNum + ": " + record);
            return record;
        }
        catch( IOException e ) {
            if(Trace.isTracing(79))
                Trace.println(79, "Error: Cannot read record " + theRecNum + " from csv file: " + m_FileName + EOL + e.getMessage());
            throw new RecoveryProfileException( "Error: Cannot read record " + theRecNum + " from csv file: " + m_FileName + EOL + e.getMessage() );
        }
        finally {
            // close reader
            try {
                reader.close();
            }
            catch( IOException e ) {
                if(Trace.isTracing(79))
                    Trace.println(79, "Error: unable to close file " + m_FileName + EOL + e.getMessage());
            }
        }
    }

    
    /**
     * Renames the csv file to be a backup file.
     *
     * @exception RecoveryProfileException
     */
    void renameToBackup () throws RecoveryProfileException
    {
        try{
            // delete the backup file only if it exists already.
            if(m_File.exists())
            {
                if(m_BackupFile.exists())
                    m_BackupFile.delete();
            
                // rename file
                if (!m_File.renameTo( m_BackupFile )) {
                    throw new Exception ("Error renaming file");
                }
            }
        }
        catch(Exception e) {
            if(Trace.isTracing(79))
                Trace.println(79, "Error: cannot rename csv file "+ m_FileName + " to " + m_FileNameBak + EOL + e.getMessage());
            throw new RecoveryProfileException( "Error: cannot rename csv file "+ m_FileName + " to " + m_FileNameBak + EOL + e.getMessage() );
        }
    }
    
    /**
     * Return the .csv filename
     * 
     * @return String: CSV file name
     */
    public String getFileName()
    {
        return m_FileName;
    }
}
