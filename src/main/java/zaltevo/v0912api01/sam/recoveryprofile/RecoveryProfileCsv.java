package zaltevo.v0912api01.sam.recoveryprofile;

import zaltevo.trace.Trace;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * This class is responsible for reading and writing current state record
 * information to and from a comma-separated-variable file, and for renaming
 * the file to its backup.
 * 
 */
public class RecoveryProfileCsv {

    /**
     * The base directory of the CSV file
     */
    private static final String BASEDIR = RecoveryProfileMgr.BASEDIR;

    /**
     * The portable separator character. The character is used to separate
     * directories and file name elements
     */
    private static final String SEP = RecoveryProfileMgr.SEP;

    /**
     * CSV file name separator
     */
    private static final String DOT = ".";

    /**
     * Recovery Profile Subdirectory name
     */
    private static final String DIRNAME = "recovery";

    /**
     * Extension of CSV file
     */
    private static final String CSV = "csv";

    /**
     * Extension of backup file
     */
    private static final String BAK = "bak";

    /**
     * Main root part of the CSV file
     */
    private static final String CSVNAME = "RECOV";

    /**
     * end of line constant
     */
    private static final String EOL = RecoveryProfileRecordBase.EOL;

    /**
     * Name of CSV file to read or write
     */
    private String              m_FileName;

    /**
     * Name of the backup csv file.
     */
    private String              m_FileNameBak;

    /**
     * File that has/will be read/write.
     */
    private File                m_File;

    /**
     * The backup (rolled over) file.
     */
    private File                m_BackupFile;

    /**
     * Constructor. Create the name of the CSV file
     * 
     * @param baseName The base name of the CSV file without any extension.
     */
    RecoveryProfileCsv(String baseName) {
        m_FileName = RecoveryProfileCsv.BASEDIR + RecoveryProfileCsv.SEP + RecoveryProfileCsv.DIRNAME + RecoveryProfileCsv.SEP
                + RecoveryProfileCsv.CSVNAME + RecoveryProfileCsv.DOT + baseName + RecoveryProfileCsv.DOT + RecoveryProfileCsv.CSV;

        m_File = new File(m_FileName);

        m_FileNameBak = RecoveryProfileCsv.BASEDIR + RecoveryProfileCsv.SEP + RecoveryProfileCsv.DIRNAME
                + RecoveryProfileCsv.SEP + RecoveryProfileCsv.CSVNAME + RecoveryProfileCsv.DOT + baseName
                + RecoveryProfileCsv.DOT + RecoveryProfileCsv.BAK;

        m_BackupFile = new File(m_FileNameBak);
    } // RecoveryProfileCsv(String)

    /**
     * Main method for writing a given string representation of one or more
     * records to the CSV file.
     * 
     * @param aString a String to write to the file. If the string could
     *            possible have multiple records, each record must be seperated
     *            by a carriage return.
     * @throws RecoveryProfileException should an error occur opening the file.
     */
    void write(String aString) throws RecoveryProfileException {

        PrintWriter out = null;
        FileWriter fw;

        try {
            // append to the existing file
            fw = new FileWriter(m_FileName, true);
            out = new PrintWriter(fw, true);
        } catch (IOException ioe) {
            throw new RecoveryProfileException("Error opening file: " + m_FileName);
        }
        if (Trace.isTracing(78)) {
            Trace.println(78, "Writing differences:" + RecoveryProfileCsv.EOL + aString);
        }

        out.print(aString);
        out.close();
    } // write(String)

    /**
     * Read back the file and grab the string to create a new string object.
     * 
     * @param which <code>int</code> record to read from file. Records are
     *            numbered from 1, the first record in the file; 0 gives
     *            <code>null</code>.
     * @throws RecoveryProfileException should an error occur opening or
     *             reading from the file.
     */
    String read(int which) throws RecoveryProfileException {
        BufferedReader in = null;
        String record = null;

        try {
            FileReader fr = new FileReader(m_FileName);
            in = new BufferedReader(fr);
        } catch (IOException e) {
            if (Trace.isTracing(79)) {
                Trace.println(79, "Error: Cannot open file: " + m_FileName + RecoveryProfileCsv.EOL + e.getMessage());
            }
            throw new RecoveryProfileException("Error: Cannot open file: " + m_FileName + RecoveryProfileCsv.EOL + e.getMessage());
        }

        try {

            for (int i = 0; i < which; i++) {
                record = in.readLine();
            } // for

            if (Trace.isTracing(78)) {
                Trace.println(78, "Reading recnum " + which + ": " + record);
            }

        } catch (IOException e) {
            if (Trace.isTracing(79)) {
                Trace.println(79, "Error: Cannot read record " + which + " from csv file: " + m_FileName
                        + RecoveryProfileCsv.EOL + e.getMessage());
            }
            throw new RecoveryProfileException("Error: Cannot read record " + which + " from csv file: " + m_FileName
                    + RecoveryProfileCsv.EOL + e.getMessage());
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "Error: unable to close file " + m_FileName + RecoveryProfileCsv.EOL
                            + e.getMessage());
                }
            }
        }

        return record;
    } // read(int)

    /**
     * Rename the current file to the ".bak" file if the file exists. If the
     * backup file already exists, the file is deleted before the "move" (or
     * "rename") occurs. If a rename is not possible, then throw an exception
     * and leave alone the current csv file.
     * 
     * @throws RecoveryProfileException to signify that the
     *             <code>File.renameTo</code> call did not operate correctly.
     */
    void renameToBackup() throws RecoveryProfileException {
        try {
            if (m_File.exists()) {

                if (m_BackupFile.exists()) {
                    m_BackupFile.delete();
                } // if

                if (m_File.renameTo(m_BackupFile) == false) {
                    throw new Exception("Error renaming file");
                } // if

            } // if
        } catch (Exception e) {
            if (Trace.isTracing(79)) {
                Trace.println(79, "Error: cannot rename csv file " + m_FileName + " to " + m_FileNameBak
                        + RecoveryProfileCsv.EOL + e.getMessage());
            }
            throw new RecoveryProfileException("Error: cannot rename csv file " + m_FileName + " to " + m_FileNameBak
                    + RecoveryProfileCsv.EOL + e.getMessage());
        } // try-catch
    } // renameToBackup()

    /**
     * Return the fully qualified file name of the CSV file.
     * 
     * @return the file name that with the contents.
     */
    public String getFileName() {
        return m_FileName;
    } // getFileName()

} // class RecoveryProfileCsv
