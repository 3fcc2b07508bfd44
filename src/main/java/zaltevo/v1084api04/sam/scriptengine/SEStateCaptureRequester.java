package zaltevo.v1084api04.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.advanced.statecapture.StateCapture;
import zaltevo.v1084api04.sam.advanced.statecapture.StateCaptureRequester;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.VersionStamp;
import zaltevo.v1084api04.symbol.Convert;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Date;

public class SEStateCaptureRequester implements StateCaptureRequester
{

    private PrintWriter             m_Out;
    private FileWriter              m_FileWriter;
    private StorageArrayFacade      m_Facade;
    private String                  outFileName;

    /**
     * Constructor
     */
    public SEStateCaptureRequester( String outFileName, PrintWriter out,
        StorageArrayFacade sFacade )
    {
        this.outFileName = outFileName;
        this.m_Out = out;
        this.m_Facade = sFacade;
    }

    /**
     * Launch the State Capture
     * 
     * @throws ManagementOperationFailedException
     * 
     */
    public void startStateCapture() throws ManagementOperationFailedException
    {
        // control the format of the File - i.e. header
        m_FileWriter = fileCheck();
        if( m_FileWriter == null )
        {
            return;
        }
        // Get a State Capture object
        StateCapture sCap = new StateCapture( this, m_Facade, m_FileWriter );
        // run State Capture
        sCap.runStateCapture();

    }

    // methods that satisfy the Requester interface

    public void cancel()
    {
        // nothing to do
    }

    public void updateProgress( int percentage, String taskDescription )
    {
        // progress is not reported
    }

    // end of Requester interface methods

    /**
     * create the File format, i.e. the header
     * 
     * @return the writer holding the header, or null on failure
     */
    private FileWriter fileCheck()
    {

        File outFile = null;
        FileWriter outFileWriter = null; // the FileWriter used to write out
                                        // the state capture file
        Object[] args = new Object[ 5 ];

        // obtain a file object for outFile
        outFile = new File( this.outFileName );
        if( outFile == null )
        {
            Trace.println( 15,
                "Failed initialize the File object for StateCapture." );
            return null;
        }
        if( outFile.exists() )
        {
            Trace.println( 15,
                "file exists for StateCapture" );
            // delete the file.
            if( !outFile.delete() )
            {
                m_Out.println( Resource.getString( "ERROR_OPEN_FILE_MESSAGE" ) );
                return null;
            }
        }
        else
        {
            Trace.println( 15,
                "outFile does not exist for StateCapture" );
        }

        // compose the header for the state capture file
        args[ 0 ] = ( new Date() ).toString();
        args[ 1 ] = VersionStamp.getVersion();
        args[ 2 ] = VersionStamp.getBuildTime();
        args[ 3 ] = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        args[ 4 ] = Convert.toHexNoSpaces( m_Facade.getStorageArrayInfo()
            .getSaData().getSaId().getWorldWideName() );
        String headerString = MessageFormat.format(
            Resource.getString( "FILE_HEADER" ), args );

        try
        {
            // create the FileWriter
            outFileWriter = new FileWriter( outFile.getAbsolutePath(), true );
            if( outFileWriter == null )
            {
                Trace.println( 15,
                    "outfilewriter is null for StateCapture." );
                return null;
            }
            // write the header to the outFileWriter
            outFileWriter.write( headerString );
            // Return the file give the header line still in the buffer
            return outFileWriter;
        }
        catch( IOException e )
        {
            m_Out.println( Resource.getString( "ERROR_CREATE_FILE_MESSAGE" ) );
            Trace.printStackTrace( 79, e );
            if( outFileWriter != null )
            {
                try
                {
                    // Flush any stuff in buffers and close
                    outFileWriter.close();
                }
                catch( IOException ex )
                {
                    Trace.printStackTrace( 79, ex );
                }
            }
            return null;
        }
    }

}
