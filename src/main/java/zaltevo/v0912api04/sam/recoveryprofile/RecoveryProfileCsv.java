package zaltevo.v0912api04.sam.recoveryprofile;

import zaltevo.trace.Trace;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/** This class contains the logic to manipulate the csv file that records the differences
 *     between a given recovery profile record and the reference record.  A
 *      RecoveryProfileGen class holds the record from which the diffs are generated.<P>
 *
 *
 * @see     <code>RecoveryProfileException</code>
 * @see     <code>RecoveryProfileRecord</code>
 */
public class RecoveryProfileCsv {

    // directory where all recovery files are stored
    private static final String BASEDIR = RecoveryProfileMgr.BASEDIR; // install dir
    private static final String SEP = RecoveryProfileMgr.SEP;  // path name separator
    private static final String DOT = ".";          // filename separator
    private static final String DIRNAME = "recovery";   //  directory name to hold the files
    private static final String CSV = "csv";           // file suffix
    private static final String BAK = "bak";           // file suffix
    private static final String CSVNAME = "RECOV";     // "base" of filename
    private static final String EOL = RecoveryProfileRecordBase.EOL;  // end of line string.

    private String m_FileName;            // absolute path name of File
    private String m_FileNameBak;           // backup filename
    private File m_File;                  // file of the record

    private File m_BackupFile;            // backup file


    /** This ctor creates the filename for the csv file that is used to record
     *     differences between the current and reference recovery profile.
     * @param performaHash Identifier used in the file name.
     */
    RecoveryProfileCsv(String performaHash)
    {
        m_FileName =
        BASEDIR + SEP +
        DIRNAME + SEP +
        CSVNAME + DOT +
        performaHash + DOT +
        CSV;
        m_File = new File(m_FileName);

        m_FileNameBak =
        BASEDIR + SEP +
        DIRNAME + SEP +
        CSVNAME + DOT +
        performaHash + DOT +
        BAK;
        m_BackupFile = new File(m_FileNameBak);

    } // end C'tor

    /** This method writes differences generated between a recovery profile record and its
     *     reference profile.
     * @param csv  A properly formatted csv string.
     * @throws <code>RecoveryProfileException</code>
     */
    void write(String csv) throws RecoveryProfileException
    {
        PrintWriter pw = null;
        Object args[] = new Object[1];

        try
        {
            pw = new PrintWriter(new FileWriter(m_FileName, true), true);
        }
        catch(IOException e)
        {
            throw new RecoveryProfileException("Error opening file: "+ m_FileName);
        } // end try/catch

        if(Trace.isTracing(78))
        {
            Trace.println(78,"Writing differences:" + EOL + csv);
        }
        pw.print(csv);
        pw.close();
    }

    /** This method reads a previously recorded csv record and returns the String to
     * the client.  This record was previously created by using the <I>write()</I> method.<P>
     *
     * @param recnum    Record number of requested csv file record. 1-based. (i.e. Header
     *                  element is record #1)
     * @return          Requested <code>RecoveryProfileRecord</code> as a String
     * @throws <code>RecoveryProfileException</code>
     */
    String read(int recnum) throws RecoveryProfileException
    {
        BufferedReader input = null;
        String line = null;

        try
        {
            input = new BufferedReader(new FileReader(m_FileName));
        }
        catch(IOException ioEx)
        {
            if(Trace.isTracing(79))
            {
                Trace.println(79,"Error: Cannot open file: "+m_FileName + EOL + ioEx.getMessage());
            }
            throw new RecoveryProfileException("Error: Cannot open file: "+m_FileName + EOL + ioEx.getMessage());
        }

        try
        {
            for(int i=0; i<recnum; i++)
            {
                line = input.readLine();
            }
            if(Trace.isTracing(78))
            {
                Trace.println(78,"Reading recnum "+recnum + ": "+line);
            }
            return line;
        }
        catch(IOException ioEx)
        {
            if(Trace.isTracing(79))
            {
                Trace.println(79,"Error: Cannot read record "+recnum+" from csv file: "+m_FileName + EOL +
                   ioEx.getMessage());
            }
            throw new RecoveryProfileException("Error: Cannot read record "+recnum+" from csv file: "+m_FileName + EOL +
                   ioEx.getMessage());
        }
        finally
        {
            try
            {
                input.close();
            }
            catch(IOException ioEx)
            {
                if(Trace.isTracing(79))
                {
                    Trace.println(79,"Error: unable to close file " + m_FileName + EOL + ioEx.getMessage());
                }
            } // end finally
        } // end try/catch

    }

    /** This method renames the current cvs file for this instance.  The
     *     extension is changed to "bak".
     * @throws <code>RecoveryProfileException</code>.
     */
    void renameToBackup() throws RecoveryProfileException
    {
        try
        {
            if(m_File.exists())
            {
                if(m_BackupFile.exists())
                    m_BackupFile.delete();
                if(!m_File.renameTo(m_BackupFile))
                {
                    throw new Exception("Error renaming file");
                }
            }
        } // end try
        catch(Exception ex)
        {
            if(Trace.isTracing(79))
            {
                Trace.println(79,"Error: cannot rename csv file " +
                              m_FileName + " to " + m_FileNameBak + EOL + ex.getMessage());
            }
            throw new RecoveryProfileException("Error: cannot rename csv file " +
                              m_FileName + " to " + m_FileNameBak + EOL + ex.getMessage());
        }
    }


    /**
     * Gets the file name the csv file is located
     * @return		String
     *
     */
    public String getFileName()
    {
    	return m_FileName;
    }

}
