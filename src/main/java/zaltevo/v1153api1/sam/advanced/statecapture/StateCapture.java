/*
 * Captures the debug state of each controller of a storage array chunk by chunk, writes it to an
 * output file and reports progress to a requester. The constructor reads the controller list from
 * the facade and sorts it. runStateCapture, reached through run or collectData, walks the
 * controllers in that order and asks the facade for numbered debug chunks, using a handle obtained
 * with the first chunk, and writes a formatted header plus the chunk text for each. Failures go to
 * a CSBSubsetItemStatusGenerator that callers query afterwards through the getters, and a
 * configuration-change error deletes the file and restarts from the first controller. cleanup
 * closes the writer and detaches the parent when the capture completes, is cancelled through
 * setCancelled, or hits a write error.
 */
package zaltevo.v1153api1.sam.advanced.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1153api1.sam.advanced.gathersupportdata.CSBSubsetItemCollectionStatus;
import zaltevo.v1153api1.sam.advanced.gathersupportdata.CollectEntitySupportData;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.symbol.ControllerTime;
import zaltevo.v1153api1.symbol.DebugInfo;
import zaltevo.v1153api1.symbol.DebugInfoHandle;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.logging.Level;

/**
 * Implements the state capture class in the controller.
 * The class writes the output of state capture into a file that is handed to the class in its constructor.
 * The class sends its progress to an interface passed in its constructor.
 */
public class StateCapture implements CollectEntitySupportData, Runnable {
    
    /**
     * Percentage reported before the first chunk is requested and again when a configuration
     * change restarts the capture.
     */
    private static final int INIT_PERCENT = 3;    

    /** Message for JALError that occurs while collecting Debug info */
    private static final String JAL_ERROR_WITH_CONTROLLER = Resource.getString( "JAL_ERROR_WITH_CONTROLLER" );
    
    /** Message for JALError that occurs while collecting Debug info */
    private static final String JAL_ERROR_FORMAT = Resource.getString( "JAL_ERROR" );
    
    /** The parent */
    private StateCaptureRequester m_Parent;
    
    /** The Storage Array Facade object*/
    private StorageArrayFacade m_Facade = null;
    
    /** The Storage Array Info object*/
    private StorageArrayInfo m_SAInfo = null;
    
    /** The member to store the Controller Info object */
    private ControllerInfo[] m_Controllers;

    /** The file writer */
    private FileWriter m_Writer;
    
    /** Whether was cancelled */
    private boolean m_Cancelled = false;
    
    /** Output file handle */
    File m_OutputFile;
    
    /** Maintains the status of the collection */
    private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;
    
    /**
     * Constructor
     *
     * @param parent - StateCaptureRequester
     * @param sai - StorageArrayFacade
     * @param fileWriter - FileWriter where output is written.
     * @param out File handle.
     *
     */
    public StateCapture( StateCaptureRequester parent, StorageArrayFacade sai, FileWriter fileWriter, File out )
    {
        // Set the parent
        m_Parent = parent;
        
        // Get the Storage Array Facade object
        m_Facade = sai;
        
        // Get the Storage Array info
        m_SAInfo = m_Facade.getStorageArrayInfo();
        
        // Get the controller to operate against
        m_Controllers = m_SAInfo.getControllerInfos();
        
        // From here the writer belongs to this object: cleanup closes it, and a configuration
        // change closes it and replaces it with a new FileWriter on the same path, so the caller's
        // reference can end up closed.
        m_Writer = fileWriter;
        // Kept only so a restart can read its absolute path and delete the partial output before
        // reopening it.
        m_OutputFile = out;
        
        // Each capture has its own status generator, which gathers failure messages and the
        // any-success flag that the getters return.
        m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator( );
        
        // Arrays.sort needs ControllerInfo to be Comparable. The sorted order fixes the capture
        // order and the index shared by the slots, handles, errorValues and saveCommunicationError
        // arrays in runStateCapture.
        Arrays.sort(m_Controllers);
    }

    /**
     * Closes the writer and detaches the parent.
     */
    public void cleanup()
    {
        try
        {
            // The writer is closed on every exit path of runStateCapture that calls cleanup:
            // completion, cancel and write failure.
            m_Writer.close();
        }
        catch (IOException ie)
        {
            // Reported while the parent is still attached, because the parent is nulled only after
            // this block.
            updateProgress( 100, Resource.getString("ERROR_CLOSE_FILE_MSG"));
        }
        // Null out the parent
        m_Parent = null;
    }
    
    /**
     * Runs the state capture.
     */
    public void run()
    {
        // Only ManagementOperationFailedException is caught here. Any other exception thrown by
        // runStateCapture leaves run, unlike in collectData.
        try
        {
            Trace.getComponent( 59 ).println( Level.INFO, "Start State Capture");
            runStateCapture();
        } catch ( ManagementOperationFailedException mof )
        {
            // JAL_ERROR_FORMAT is filled with the return code alone; per-controller failures
            // inside runStateCapture use JAL_ERROR_WITH_CONTROLLER instead.
            m_CSBItemStatusGenerator.addCollectionFailureMessage( java.text.MessageFormat.format( JAL_ERROR_FORMAT, Integer.valueOf( mof.getJALReturnCode().getValue() ) ) );
            
            Trace.getComponent( 59 ).println( Level.SEVERE, "Exception thrown"
                                                                                             + "during StateCapture.runStateCapture()" );
            Trace.getComponent( 59 ).printStackTrace( Level.SEVERE, mof );
        }
    }
    
    /**
     * Retrieve state capture data
     *
     */
    public void collectData( File outFile )
    {
        
        // Same flow as run, but any exception is also turned into a failure message, so the caller
        // can learn the result only from the status getters.
        try
        {
            Trace.getComponent( 59 ).println( Level.INFO, "Start State Capture");
            runStateCapture();
        } catch ( ManagementOperationFailedException mof )
        {
            m_CSBItemStatusGenerator.addCollectionFailureMessage( java.text.MessageFormat.format( JAL_ERROR_FORMAT, Integer.valueOf( mof.getJALReturnCode().getValue() ) ) );
            
            Trace.getComponent( 59 ).println( Level.SEVERE, "Exception thrown"
                    + "during StateCapture.runStateCapture()" );
            Trace.getComponent( 59 ).printStackTrace( Level.SEVERE, mof );
        }
        catch ( Exception e )
        {
            // Non-facade exceptions are recorded by their toString text.
            m_CSBItemStatusGenerator.addCollectionFailureMessage( e.toString() );
            Trace.getComponent( 59 ).println( Level.SEVERE, "Unable to collect the Controller state capture, " + 
                                                                    e.toString() );            
            Trace.getComponent( 59 ).printStackTrace( Level.SEVERE, e );
        }
    }
    
    /**
     * Gets the message that will be added to Data Collection failure if we failed to collect data
     * 
     * @return String Collection failure message
     */
    public String getFailureMessage()
    {
        // Meaningful once collectData or run has returned, since runStateCapture keeps adding
        // messages until then.
        return m_CSBItemStatusGenerator.getFailureMessage();
    }
    
    /**
     * Gets the CSBSubsetItemCollectionStatus
     * 
     * @return CSBSubsetItemCollectionStatus
     */
    public CSBSubsetItemCollectionStatus getItemCollectionStatus()
    {
        return m_CSBItemStatusGenerator.getItemCollectionStatus();
    }
    
    /**
     * True once a header or chunk text from a successful retrieval has been written; a
     * configuration-change restart sets it back to false.
     */
    public boolean isAnySuccessfulCollection()
    {
        return m_CSBItemStatusGenerator.getIsAnySuccessfullCollection();
    }
    
    /**
     * Requests every chunk of every controller in order and writes header plus data per chunk. A
     * communication failure stops only the current controller, a configuration change (return code
     * 455) restarts everything, and a cancel or write failure ends the run early.
     */
    public void runStateCapture( ) throws ManagementOperationFailedException
    {
        // Size of each write slice to the file, not of a controller debug chunk.
        final int MAX_CHUNK_SIZE  = 1024;

        int startIndex              = 0;     // index of starting chunk
        int endIndex                = 0;     // index of ending chunk
        int dataChunkLength;                 // Data chunk length
        int totalChunks          = 0;        // A count of total chunks to retrieve
        int nextChunk          = 0;          // The local variable to retrieve the next add chunk
        int maxChunk            = 0;         // The maximum chunks in this debug buffer
        int previousChunk   = 0;
        int percentCompleted       = 0;
        long controllerTime       = 0;

        // Holds one communication error per controller. It is never cleared on a restart, so a
        // controller that failed this way before a configuration change fails again at once on the
        // new pass, without a facade call.
        ManagementOperationFailedException [] saveCommunicationError = new ManagementOperationFailedException[m_Controllers.length] ;
        // Both argument arrays are reused for every chunk and refilled before each MessageFormat
        // call.
        Object fiveArguments[] = new Object[5];
        Object fourArguments[] = new Object[4];

        String[] slots;
        int[] errorValues;
        DebugInfoHandle [] handles;
        ControllerTime ctlrTime = null;
        boolean isSimplex;   // true is the system is Simplex

        // In a simplex system the controller in slot 2 is skipped entirely, so it gets no slot
        // name, header or progress message.
        isSimplex = m_Facade.isSimplexConfiguration();

        percentCompleted =  INIT_PERCENT;
        // These arrays are indexed by the position of the controller in the sorted m_Controllers.
        slots = new String[ m_Controllers.length ];
        errorValues = new int[m_Controllers.length];
        handles = new DebugInfoHandle[ m_Controllers.length ];
        String guiMessage = Resource.getString( "STATE_CAPTURE_OPERATION_STARTED" );
        updateProgress( percentCompleted , guiMessage );

        for ( int controllerIndex = 0; controllerIndex < m_Controllers.length; controllerIndex++ )
        {
            // With both at zero the while loop runs at least once; the first request (chunk 0)
            // then supplies the real maxChunk.
            nextChunk = 0;
            maxChunk = 0;
            boolean isCommandSuccessful = true;
            boolean ctrlUnreachable = false;

            // Do not capture the inactive controller in simplex system
            
            if ( !( ( isSimplex == true ) &&
                            m_Controllers[controllerIndex].getLocationInfo().getSlot() == 2 ) )
            {
                slots[ controllerIndex ] = m_Controllers[ controllerIndex ].getControllerSlotName();

                // Ends when the facade's next chunk number passes maxChunk, or when a request
                // fails, because isCommandSuccessful is then false.
                while ( nextChunk <= maxChunk  && isCommandSuccessful == true )
                {
                    DebugInfo debugInfo;
                    StringBuilder commandHeader = new StringBuilder();
                    String dataChunk = null;

                    // Check if user has aborted.
                    if ( m_Cancelled )
                    {
                        Trace.getComponent( 59 ).println( Level.INFO, "User cancelled operation." );

                        // Cancel is checked before each chunk request, so it takes effect between
                        // chunks; the completion message is not sent.
                        cleanup();
                        return;
                    }
                    
                    try
                    {
                        // Read again for every chunk. If the call throws, ctlrTime keeps its
                        // previous value and the earlier time is reused.
                        ctlrTime =  m_Facade.getControllerTime();
                    }
                    catch( Exception e )
                    {
                        Trace.getComponent( 59 ).println( Level.INFO, "Time Not Available");
                    }
                    
                    if ( ctlrTime != null )
                    {
                        // Slot 1 uses the A time; any other slot uses the B time.
                        if ( m_Controllers[ controllerIndex ].getLocationInfo().getSlot() == 1 )
                            controllerTime = ctlrTime.getControllerATime();
                        else
                            controllerTime = ctlrTime.getControllerBTime();
                    }
                    
                    
                    
                    String dateString = "";
                    
                    // Zero is treated as no time known.
                    if (controllerTime == 0)
                    {
                    	dateString = Resource.getString("NOT_AVAILABLE");
                    }
                    else
                    {
                    	// The controller value is multiplied by 1000 because Date takes
                    	// milliseconds since the epoch.
                    	dateString = new Date( controllerTime * 1000 ).toString();
                    }
                    

                    try
                    {
                        // Rethrowing the saved error sends this controller straight to the catch
                        // block below without another facade call.
                        if( saveCommunicationError[ controllerIndex ] != null )
                        {
                            throw saveCommunicationError[ controllerIndex ];
                        }

                        // The chunk number before this request, used in the header and messages
                        // for both success and failure.
                        previousChunk = nextChunk;  // Save the chunk number for display of error message
                        debugInfo = null;
                        // Only the first request passes a null handle. It returns the handle used
                        // for the rest of this controller and the total chunk count.
                        if ( nextChunk == 0 )
                        {
                            debugInfo = m_Facade.getControllerDebugInformation( m_Controllers[ controllerIndex ], null, nextChunk );
                            handles[ controllerIndex ] = debugInfo.getHandle();
                            maxChunk = debugInfo.getNumberOfChunks();
                            nextChunk = debugInfo.getNextChunkToRetrieve();
                        }
                        else
                        {
                            // Later requests reuse the stored handle; the facade reports which
                            // chunk to ask for next.
                            debugInfo = m_Facade.getControllerDebugInformation( m_Controllers[ controllerIndex ], 
                                                                                handles[ controllerIndex ], 
                                                                                nextChunk );
                            nextChunk = debugInfo.getNextChunkToRetrieve();
                        }
                        // The chunk text is written below. The progress figure then adds this
                        // controller's finished chunks to the full controllers before it: with
                        // maxChunk 10, controllerIndex 1, nextChunk 4 and two controllers it is
                        // ((10*1)+3)*100/(10*2) = 65.
                        dataChunk = debugInfo.getDebugChunkData();
                        
                        // Set up progress values
                        percentCompleted =  (((maxChunk * controllerIndex) + ((nextChunk - 1)))*100)/(maxChunk * m_Controllers.length);
                    }
                    catch ( ManagementOperationFailedException aex )
                    {
                        // A failed request still produces a header and an error line in the output
                        // file, so the file shows where the chunk sequence broke.
                        Trace.getComponent( 59 ).println( Level.SEVERE, aex.getErrorString() );

                        // The return code decides below between communication failure,
                        // configuration change and other errors.
                        errorValues[ controllerIndex ] = aex.getJALReturnCode().getValue();
                        fiveArguments[ 0 ] = String.valueOf( previousChunk );
                        // The shown end chunk is nextChunk - 1 while more chunks remain, else
                        // maxChunk. For example, with previousChunk 3, nextChunk 4 and maxChunk 10
                        // the range reads 3 to 3.
                        if ( nextChunk < maxChunk )
                        {
                            fiveArguments[ 1 ] = String.valueOf( nextChunk - 1 );
                        }
                        else
                        {
                            fiveArguments[ 1 ] = String.valueOf( maxChunk );
                        }
                        fiveArguments[ 2 ] = String.valueOf( maxChunk );
                        fiveArguments[ 3 ] = slots[ controllerIndex ];
                        fiveArguments[ 4 ] = dateString;
                        commandHeader.append( java.text.MessageFormat.format( Resource.getString( "CMD_HEADER" ), fiveArguments ) );

                        // Ends the while loop for this controller after this iteration; the outer
                        // loop moves on to the next controller.
                        isCommandSuccessful = false;
                        fourArguments[ 0 ] = String.valueOf( previousChunk );
                        if ( nextChunk < maxChunk )
                        {
                            fourArguments[ 1 ] = String.valueOf( nextChunk - 1 );
                        }
                        else
                        {
                            fourArguments[ 1 ] = String.valueOf( maxChunk );
                        }
                        fourArguments[ 2 ] = aex.getErrorString();
                        fourArguments[ 3 ] = "";
                        commandHeader.append( java.text.MessageFormat.format( Resource.getString( "EXE_MOF_MSG" ), fourArguments ) );
                        // Communication failures: remember the error so later chunks of this controller fail fast
                        if ( errorValues[ controllerIndex ] == 10007 ||
                             errorValues[ controllerIndex ] == 10008 ||
                             errorValues[ controllerIndex ] == 10010 ||
                             errorValues[ controllerIndex ] == 10011 )
                        {
                            // Also selects the unreachable message for the progress display below.
                            saveCommunicationError[ controllerIndex ] = aex;
                            ctrlUnreachable = true;
                        }
                        
                        // Configuration changed: restart the whole capture
                        if ( errorValues[ controllerIndex ] == 455 )
                        {
                            // Everything written so far is discarded and collection starts again
                            // from the first controller with a fresh file.
                            Trace.getComponent( 59 ).println( Level.WARNING, "config changed, starting state capture over.");
                            nextChunk = 0;
                            commandHeader = new StringBuilder();
                            percentCompleted = INIT_PERCENT;
                            // Reset data collection values
                            controllerIndex = -1;
                            
                            // The writer must be closed before the file is deleted and recreated
                            // on the same path.
                            try
                            {
                                m_Writer.close();
                            }
                            
                            catch ( IOException ie )
                            {
                                Trace.getComponent( 59 ).println( Level.WARNING,"Error in closing the file handle");
                            }
                            String theFileName = m_OutputFile.getAbsolutePath();
                            m_OutputFile.delete();
                            // Earlier failures and successes belong to the discarded output, so
                            // the status starts over.
                            m_CSBItemStatusGenerator.clearFailureMessages();
                            m_CSBItemStatusGenerator.setIsAnySuccessfullCollection( false );
                            try
                            {
                                m_Writer = new FileWriter( theFileName );
                            }
                            catch ( IOException ie )
                            {
                                Trace.getComponent( 59 ).println( Level.SEVERE,"error creating/opening file after configuration changed");
                                m_CSBItemStatusGenerator.addCollectionFailureMessage( ie.toString() );
                                // Without a writer the capture stops here with the failure
                                // recorded, and the completion message is not sent.
                                return;
                            }
                            
                            guiMessage = Resource.getString( "CONFIGURATION_CHANGED_ERROR" );
                            updateProgress( percentCompleted , guiMessage );
                            // Leaves the while loop; the for loop then increments controllerIndex
                            // from -1 to 0, restarting at the first controller. The header built
                            // so far is dropped.
                            break;
                        }
                        else
                        {
                            // Any return code other than 455 is recorded with the controller slot
                            // name and the capture continues with the next controller.
                            m_CSBItemStatusGenerator.addCollectionFailureMessage( java.text.MessageFormat.format( JAL_ERROR_WITH_CONTROLLER, 
                                    Integer.valueOf( aex.getJALReturnCode().getValue() ), m_Controllers[ controllerIndex ].getControllerSlotName() ) );  
                        }
                        
                    }

                    // The range is recomputed after the request, so it reflects the nextChunk
                    // returned by the facade, or the unchanged value after a failure.
                    fiveArguments[ 0 ] = String.valueOf( previousChunk );
                    if ( nextChunk < maxChunk )
                    {
                        fiveArguments[ 1 ] = String.valueOf( nextChunk - 1 );
                    }
                    else
                    {
                        fiveArguments[ 1 ] = String.valueOf( maxChunk );
                    }
                    fiveArguments[ 2 ] =  String.valueOf( maxChunk );
                    fiveArguments[ 3 ] =  slots[ controllerIndex ];
                    fiveArguments[ 4 ] = dateString;

                    // On failure the catch block has already appended its own header, so it is not
                    // appended twice.
                    if ( isCommandSuccessful == true )
                    {
                        commandHeader.append( java.text.MessageFormat.format( Resource.getString( "CMD_HEADER" ), fiveArguments ) );
                    }
                    fourArguments[ 0 ] = String.valueOf( previousChunk );
                    if ( nextChunk < maxChunk )
                    {
                        fourArguments[ 1 ] = String.valueOf( nextChunk - 1 );
                    }
                    else
                    {
                        fourArguments[ 1 ] = String.valueOf( maxChunk );
                    }

                    // Unlike the failure message, these two slots carry the chunk count and
                    // controller slot for the progress messages.
                    fourArguments[ 2 ] =  String.valueOf( maxChunk );
                    fourArguments[ 3 ] =  slots[ controllerIndex ];

                    // Update for debug start message display
                    guiMessage = java.text.MessageFormat.format( Resource.getString( "EXE_START_MSG" ), fourArguments );
                    // Each chunk sends two progress updates at the same percentage: a start
                    // message, then a complete or failure message.
                    updateProgress( percentCompleted , guiMessage );

                    // Update for debug complete message display
                    if ( isCommandSuccessful == true )
                    {
                        guiMessage = java.text.MessageFormat.format( Resource.getString( "EXE_COMPLETE_MSG" ), fourArguments );
                    }
                    else
                    {
                        // A communication failure gets its own message; every other failure uses
                        // the general one.
                        if ( ctrlUnreachable )
                        {
                            guiMessage = java.text.MessageFormat.format( Resource.getString( "EXE_UNREACHABLE_MSG" ), fourArguments );
                        }
                        else
                        {
                            guiMessage = java.text.MessageFormat.format( Resource.getString( "EXE_GENERAL_FAIL_MSG" ), fourArguments );
                        }
                    }
                    updateProgress( percentCompleted , guiMessage );

                    try
                    {
                        // A header from a successful request marks the collection as partly
                        // successful; a failure header does not.
                        if ( commandHeader.length() > 0)
                        {
                            m_Writer.write( commandHeader.toString() );

                            if ( isCommandSuccessful )
                            {
                                m_CSBItemStatusGenerator.setIsAnySuccessfullCollection( true );
                            }
                        }

                        // Now write data in chunks of MAX_CHUNK_SIZE to the writer
                        if( dataChunk != null )
                        {
                            // The text is written in 1024-character slices: 2500 characters go out
                            // as 1024, 1024 and 452. After a failure dataChunk stays null and
                            // nothing is written.
                            dataChunkLength = dataChunk.length();
                            for ( int i = 0; i < dataChunkLength; i += MAX_CHUNK_SIZE)
                            {
                                int actualChunkSize = MAX_CHUNK_SIZE;

                                if ( i + actualChunkSize > dataChunkLength )
                                {
                                    actualChunkSize = dataChunkLength - i;
                                }

                                m_Writer.write( dataChunk, i, actualChunkSize );

                                if ( isCommandSuccessful )
                                {
                                    m_CSBItemStatusGenerator.setIsAnySuccessfullCollection( true );
                                }

                            }
                        }
                    }

                    catch ( IOException ie )
                    {
                        // A write error ends the whole capture, since later output could not be
                        // stored either.
                        Trace.getComponent( 59 ).println( Level.SEVERE, "Writes to file fails." + ie.getMessage() );
                        m_CSBItemStatusGenerator.addCollectionFailureMessage( ie.toString() );
                        
                        guiMessage = Resource.getString("EXE_WRITE_FAIL_MSG");                  
                        updateProgress( percentCompleted , guiMessage );

                        // Close the file and exit
                        cleanup();
                        return;
                    }
                }
            }
        }

        // Reached after every controller has been processed, whether or not every chunk succeeded;
        // failures are in the status generator.
        guiMessage = Resource.getString("STATE_CAPTURE_OPERATION_COMPLETED");
        updateProgress( 100 , guiMessage );
        cleanup();
    }
    
    /**
     * Set the cancelled flag if cancel is pressed.
     * 
     */
    protected void setCancelled()
    {
        // Read by runStateCapture before each chunk request; it is not reset, so it also applies
        // to any later run.
        m_Cancelled = true;
    }
    
    private void updateProgress( int percentCompleted , String guiMessage)
    {
        // After cleanup the parent is null and further progress updates are dropped.
        if ( m_Parent != null )
        {
            m_Parent.updateProgress( percentCompleted , guiMessage );
        }
    }
    


}
