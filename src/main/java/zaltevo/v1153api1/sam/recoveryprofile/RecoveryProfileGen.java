package zaltevo.v1153api1.sam.recoveryprofile;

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
 * Read and write recovery profile information into the object graph.
 */
public class RecoveryProfileGen
{
    private static final String SEP = RecoveryProfileMgr.SEP;
    private static final String DOT = ".";
    private static final String GEN = "ref";
    private static final String ARRAY_PROFILE_FILE = "ArrayProfile";
    
    private String m_FileName;

    /**
     * Create a recovery profile gen file for the specified array.
     * @param wwn The WWN of the array that matches this recovery profile gen file.
     * @param destDir The directory in which the recovery profile should be created.
     * @param nickname gen file name prefix - nickname may be the name of the storage array.
     */
    public RecoveryProfileGen( String wwn, File destDir, String nickname )
    {
        m_FileName = destDir.getPath() + SEP + nickname + "_" + 
						wwn + "_" + ARRAY_PROFILE_FILE + DOT + GEN;
    }
    
    /**
     * Write the specified record to the object graph.
     * @param objectGraphRecord The recovery profile record to be written to
     * the graph.
     * @throws RecoveryProfileException An internal error prohibits RecoveryProfileGen from writing
     *  the recovery profile to the recovery profile graph file.
     */
    public void write( RecoveryProfileRecord objectGraphRecord )
    						throws RecoveryProfileException
    {
        ObjectOutputStream outputStream = null;
        
        try
        {
            outputStream = new ObjectOutputStream( 
				new BufferedOutputStream( new FileOutputStream( m_FileName )));

            outputStream.writeObject( objectGraphRecord );
            outputStream.flush();
        }
        catch( Exception e )
        {
        	if( Trace.isTracing( 79 ))
        	{
        		Trace.println( 
        			79, "Exception in opening reference file for write: " + e.toString() );
        	}
 
        	throw new RecoveryProfileException( "Error opening file: " + m_FileName );
        }
        finally
        {
            try
            {
                outputStream.close();
            }
            catch( Exception e )
            {
            	if( Trace.isTracing( 79 ))
            	{
            		Trace.println( 79, "Exception in closing reference file: " + e.toString() );
            	}
            }
        }
    }
    
    /**
     * Read data from the object graph.
     * @return The recovery profile record from the object graph.
     * @throws RecoveryProfileException An internal error prohibits RecoveryProfileGen 
     * from reading the recovery profile graph file.
     */
    public RecoveryProfileRecord read() throws RecoveryProfileException
    {
    	RecoveryProfileRecord objectGraphRecord = null;

        ObjectInputStream inputStream = null;
        
        try
        {
            inputStream = new ObjectInputStream( 
				new BufferedInputStream( new FileInputStream( m_FileName )));
        }
        catch( Exception e )
        {
        	if( Trace.isTracing( 79 ))
        	{
        		Trace.println( 
        			79, "Exception in opening reference file for read: " + e.toString() );
        	}
 
            throw new RecoveryProfileException( "Error opening file: " + m_FileName );
        }

        try
        {
            objectGraphRecord = (RecoveryProfileRecord)inputStream.readObject();
        }
        catch( Exception e )
        {
        	// An incompatible reference file is removed
        	if( e instanceof ClassNotFoundException || e instanceof InvalidClassException )
            {
        		if( Trace.isTracing( 79 ))
            	{
                    Trace.println( 79, "Exception in reading ref file: " + e.toString() );
            	}
        		File newRefFile = new File( m_FileName );
                try
                {
                    inputStream.close();
                    newRefFile.delete();
                }
                catch( Exception f )
                {
                    if( Trace.isTracing( 79 ))
                    {
                    	Trace.println( 79, "Exception in closing reference file: " + f.toString() );
                     }
                }
            }

            throw new RecoveryProfileException( "Error reading file: " + m_FileName );
        }
        finally
        {
            try
            {
                inputStream.close();
            }
            catch( Exception e )
            {
            	if( Trace.isTracing( 79 ))
            	{
            		Trace.println( 79, "Exception in closing reference file: " + e.toString() );
            	}
            }
        }
        
        return objectGraphRecord;
    }
    
    /**
     * Attempt to delete the object graph file.
     */
    void delete() throws RecoveryProfileException
    {
    	try
    	{
    		new File( m_FileName ).delete();
    	}
    	catch( Exception e )
    	{
    		if( Trace.isTracing( 79 ))
    		{
    			Trace.println( 79, "Error. cannot delete ref file. " + e.toString() );
    		}
    		
    		throw new RecoveryProfileException( "Error. cannot delete ref file "+ m_FileName );
    	}
    }
}
