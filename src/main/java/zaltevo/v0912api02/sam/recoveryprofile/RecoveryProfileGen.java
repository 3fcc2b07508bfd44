package zaltevo.v0912api02.sam.recoveryprofile;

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
 * Class for managing the RecoveryProfile information stored in the file:
 * 
 * <BASEDIR> '/recovery/' <name> '.ref'
 */
public class RecoveryProfileGen {
    private static final String   BASEDIR = RecoveryProfileMgr.BASEDIR;   //$NON-NLS-1$
    private static final String   SEP     = RecoveryProfileMgr.SEP;       //$NON-NLS-1$
    private static final String   DOT     = "."; //$NON-NLS-1$
    private static final String   DIRNAME = "recovery"; //$NON-NLS-1$
    private static final String   GEN     = "ref"; //$NON-NLS-1$

    private String                m_FileName;


    /**
     * Constructor.
     * 
     * @param    theName   generation number of the recovery profile file to operate on
     */
    public RecoveryProfileGen( String theName )
    {
        m_FileName = BASEDIR + SEP 
                + DIRNAME + SEP 
                + theName + DOT 
                + GEN;
    }


    /**
     * Write a record out to this ref file.
     * 
     * @param    theRec  record to be written, assumed to have Serializable data members only
     * 
     * @exception RecoveryProfileException
     */
    public void write( RecoveryProfileRecord theRec ) throws RecoveryProfileException
    {
        ObjectOutputStream objectOutStream = null;

        try {
            // ref file access
            objectOutStream = new ObjectOutputStream( new BufferedOutputStream( new FileOutputStream( m_FileName )));
            objectOutStream.writeObject( theRec );
            objectOutStream.flush();
        }
        catch( Exception e ) {
            if(Trace.isTracing(79))
                Trace.println(79, "Exception in opening reference file for write: " + e.toString());
            throw new RecoveryProfileException( "Error opening file: " + m_FileName );
        }
        finally {
            // close it here
            try {
                objectOutStream.close();
            }
            catch ( Exception e ) {
            	if(Trace.isTracing(79))
            	    Trace.println(79, "Exception in closing reference file: " + e.toString());
            }
        }
    }
    
    /**
     * Reads the serialized record object from the .ref file.
     * 
     * @exception RecoveryProfileException
     */
    public RecoveryProfileRecord read() throws RecoveryProfileException
    {
        ObjectInputStream    objectInStream = null;
        RecoveryProfileRecord saRecord = null;
        File                 fileToDelete = null;
        
        // open the file
        try {
            objectInStream = new ObjectInputStream( new BufferedInputStream( new FileInputStream( m_FileName )));

        }
        catch( Exception e ) {
        	if(Trace.isTracing(79))
        	    Trace.println(79, "Exception in opening reference file for read: " + e.toString());
            throw new RecoveryProfileException( "Error opening file: " + m_FileName );
        }

        try {
            saRecord = (RecoveryProfileRecord)objectInStream.readObject();
        }
        catch( Exception e ) 
        {
            // Only delete the .ref file if there is a class mismatch, this indicates a bad Object.
            if ( ( e instanceof ClassNotFoundException ) ||
                 ( e instanceof InvalidClassException) )
            {
               	if(Trace.isTracing(79))
               	    Trace.println(79, "Exception in reading ref file: " + e.toString());
                fileToDelete = new File( m_FileName );

                try
                {
                    objectInStream.close();  
                    fileToDelete.delete();
                }
                catch ( Exception ex )
                {
                	if(Trace.isTracing(79))
                	    Trace.println(79, "Exception in closing reference file: " + ex.toString());
                }
            }
           
            throw new RecoveryProfileException( "Error reading file: " + m_FileName );
        }
        finally {
            // close it here
            try {
                objectInStream.close();
            }
            catch ( Exception e ) {
            	if(Trace.isTracing(79))
            	    Trace.println(79, "Exception in closing reference file: " + e.toString());
            }
        }

        return saRecord;
    }
    
    /**
     * Deletes the ref file.
     * 
     * @exception RecoveryProfileException
     */
    void delete () throws RecoveryProfileException
    {
        try{
            File fileToDelete = new File( m_FileName );
            fileToDelete.delete();
        }
        catch(Exception e) {
            if(Trace.isTracing(79))
                Trace.println(79, "Error. cannot delete ref file. " + e.toString());
            throw new RecoveryProfileException( "Error. cannot delete ref file "+ m_FileName );
        }
    }
}
