package zaltevo.v0912api04.sam.recoveryprofile;

import zaltevo.trace.Trace;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** This class contains the logic to manipulate the generation specific files that hold
 *  the baseline Recovery Profiles.  A generation is a RecoveryProfileRecord associated
 * with a given array instance
 *    that can be compared to the current configuration.  A generation is distinguished
 *   by a file identifier.<P>
 *
 * @see     <code>RecoveryProfileException</code>
 * @see     <code>RecoveryProfileRecord</code>
 */
public class RecoveryProfileGen {

    // directory where all recovery files are stored
    private static final String BASEDIR = RecoveryProfileMgr.BASEDIR; // install dir
    private static final String SEP = RecoveryProfileMgr.SEP;  // path name separator
    private static final String DOT = ".";          // filename separator
    private static final String DIRNAME = "recovery";   //  directory name to hold the "recovery" files
    private static final String GEN = "ref";           // file suffix
    private String m_FileName;            // absolute path name of Generation

    /** This class maintains a RecoveryProfileGen file which is
     *   a serialized version of RecoveryProfileRecord.  This record can then be
     *   read to compare recovery profile records.
     * @param fileIdentifier  used to distinguish between
     *                        different generations (arrays).
     */
    public RecoveryProfileGen(String fileIdentifier)
    {
        m_FileName =
        BASEDIR + SEP +
        DIRNAME + SEP +
        fileIdentifier + DOT +
        GEN;
    } // end C'tor

    /** This method writes a current valid generation to disk
     * @param rec  valid RecoveryProfileRecord to save for a
     *    given array instance.
     * @throws <code>RecoveryProfileException</code>
     */
    public void write(RecoveryProfileRecord rec) throws RecoveryProfileException
    {
        ObjectOutputStream oos = null;
        try
        {
            oos = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(m_FileName)));
            oos.writeObject(rec);
            oos.flush();
        }
        catch(Exception e)
        {
            if(Trace.isTracing(79))
            {
                Trace.println(79,"Exception in opening reference file for write: " + e.toString());
            }
            throw new RecoveryProfileException("Error opening file: "+ m_FileName);
        } // end try/catch
        finally
        {
            try
            {
                oos.close();
            }
            catch(Exception e)
            {
                if(Trace.isTracing(79))
                {
                    Trace.println(79,"Exception in closing reference file: "+e.toString());
                }
            } // end try/catch
        }
    } // end write


    /** This method reads a RecoveryProfileFile and returns the
     *     appropriate RecoveryProfileRecord to the client.<P>
     *   It is expected that only the files that this class is responsible
     *   for are read by this method.<P>
     *
     * @return          Requested <code>RecoveryProfileRecord</code>
     * @throws <code>RecoveryProfileException</code>
     * @see RecoveryProfileRecord
     */
    public RecoveryProfileRecord read() throws RecoveryProfileException
    {
        ObjectInputStream ois = null;
        RecoveryProfileRecord baseRec = null;
        try
        {
            ois = new ObjectInputStream(new BufferedInputStream(new FileInputStream(m_FileName)));
        }
        catch(Exception e)
        {
            if(Trace.isTracing(79))
            {
                Trace.println(79,"Exception in opening reference file for read: "+e.toString());
            }
            throw new RecoveryProfileException("Error opening file: " + m_FileName);
        } // end catch
        try
        {
            return (RecoveryProfileRecord)ois.readObject();

        }// end try
        catch(Exception e)
        {
            if((e instanceof ClassNotFoundException) || (e instanceof InvalidClassException))
            {
                 // REF FILE is bogus!  remove it.
                 if(Trace.isTracing(79))
                 {
                     Trace.println(79,"Exception in reading ref file: "+e.toString());
                 }
                 File refFile = new File(m_FileName);
                 try
                 {
                    ois.close();
                    refFile.delete();
                 }
                 catch(Exception e1)
                 {
                    if(Trace.isTracing(79))
                    {
                        Trace.println(79,"Exception in closing reference file: " + e1.toString());
                    }
                 } // end catch
            }
            throw new RecoveryProfileException("Error reading file: " + m_FileName);
        }
        finally
        {
            try
            {
                ois.close();
            }
            catch(Exception e)
            {
                if(Trace.isTracing(79))
                {
                    Trace.println(79,"Exception in closing reference file: "+e.toString());
                }
            } // end try/catch

        }
    } // end read

    /**
     * This  method deletes the RecoveryProfile Generation file.
     *
     * @throws <code>RecoveryProfileException</code>
     */
    void delete() throws RecoveryProfileException
    {
        try
        {
            File refFile = new File(m_FileName);
            refFile.delete();
        }
        catch(Exception e)
        {
            if(Trace.isTracing(79))
            {
                Trace.println(79,"Error. cannot delete ref file. " + e.toString());
            }
            throw new RecoveryProfileException("Error. cannot delete ref file " + m_FileName);
        } // end try/catch
    }

}
