package zaltevo.v0912api01.sam.recoveryprofile;

import zaltevo.trace.Trace;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * This class is responsible for reading and writing reference information to
 * and from the reference files.
 * 
 */
public class RecoveryProfileGen {

    /**
     * The base directory of the reference file
     */
    private static final String BASEDIR    = RecoveryProfileMgr.BASEDIR;

    /**
     * The portable separator character. The character is used to separate
     * directories and file name elements
     */
    private static final String SEP        = RecoveryProfileMgr.SEP;

    /**
     * File name extension separator
     */
    private static final String DOT        = ".";

    /**
     * Recovery Profile Subdirectory name
     */
    private static final String DIRNAME    = "recovery";

    /**
     * Extension of ref file
     */
    private static final String GEN        = "ref";

    /**
     * Name of ref file to read or write
     */
    private String              m_FileName;

    /**
     * Constructor. Create the name of the reference file
     * 
     * @param basename The base name of the reference file without any
     *            extension.
     */
    public RecoveryProfileGen(String basename) {

        m_FileName = RecoveryProfileGen.BASEDIR + RecoveryProfileGen.SEP + RecoveryProfileGen.DIRNAME + RecoveryProfileGen.SEP + basename
                + RecoveryProfileGen.DOT + RecoveryProfileGen.GEN;

    } // RecoveryProfileGen(String)

    /**
     * Write out the object at once. Write a single <code>Object</code> to the
     * file, replacing its contents. This method opens the ObjectOutputStream,
     * writes out, flushes and closes it.
     * 
     * @param recProfileInfo the object to write to the reference file.
     * @throws RecoveryProfileException if the file cannot be written.
     */
    public void write(RecoveryProfileRecord recProfileInfo) throws RecoveryProfileException {

        ObjectOutputStream oos;
        oos = null;
        try {
            oos = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(m_FileName)));

            oos.writeObject(recProfileInfo);

            oos.flush();
        } catch (Exception ioe) {
            if (Trace.isTracing(79)) {
                Trace.println(79, "Exception in opening reference file for write: " + ioe.toString());
            }
            throw new RecoveryProfileException("Error opening file: " + m_FileName);
        } finally {

            try {
                oos.close();
            } catch (Exception e) {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "Exception in closing reference file: " + e.toString());
                }
            }

        }
    } // write(RecoveryProfileRecord)

    /**
     * Read in the object at once. Read a single <code>Object</code> from the
     * file. This method opens the ObjectInputStream and reads in a single
     * object.
     * 
     * @throws RecoveryProfileException on an incorrect reference file.
     */
    public RecoveryProfileRecord read() throws RecoveryProfileException {
        ObjectInputStream ois = null;

        RecoveryProfileRecord recProfileInfo = null;

        try {
            ois = new ObjectInputStream(new BufferedInputStream(new FileInputStream(m_FileName)));
        } catch (Exception ioe) {
            if (Trace.isTracing(79)) {
                Trace.println(79, "Exception in opening reference file for read: " + ioe.toString());
            }
            throw new RecoveryProfileException("Error opening file: " + m_FileName);
        }

        try {

            recProfileInfo = (RecoveryProfileRecord) ois.readObject();

        } catch (Exception ioe) {

            // delete the incompatible class when it is first detected
            if (ioe instanceof ClassNotFoundException || ioe instanceof InvalidClassException) {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "Exception in reading ref file: " + ioe.toString());
                }
                File refFile = new File(m_FileName);

                try {
                    ois.close();
                    refFile.delete();

                } catch (Exception e) {
                    if (Trace.isTracing(79)) {
                        Trace.println(79, "Exception in closing reference file: " + e.toString());
                    }
                }

            }

            throw new RecoveryProfileException("Error reading file: " + m_FileName);

        } finally {

            try {
                ois.close();
            } catch (Exception e) {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "Exception in closing reference file: " + e.toString());
                }
            }

        }

        return recProfileInfo;
    } // read()

    /**
     * Delete a reference file.
     * 
     * @throws RecoveryProfileException if deleting the file raised an
     *             exception.
     */
    void delete() throws RecoveryProfileException {
        try {
            File refFile = new File(m_FileName);

            refFile.delete();
        } catch (Exception e) {
            if (Trace.isTracing(79)) {
                Trace.println(79, "Error. cannot delete ref file. " + e.toString());
            }
            throw new RecoveryProfileException("Error. cannot delete ref file " + m_FileName);
        }
    } // delete()

} // class RecoveryProfileGen
