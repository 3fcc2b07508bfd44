/*
 * Collects enclosure state capture data from the storage array's trays and packs it into a 7-Zip
 * archive. collectData calls gatherEnclosureStateCaptureData, which creates a temporary workspace
 * beside the output file, fills it with one file per tray through collectEnclosureData, archives
 * the workspace and then removes it. For each tray, the first controller whose status value is 1
 * receives a raw data start request followed by continue requests numbered from 0, and each
 * returned block is appended to that tray's file. Failures are recorded in one shared
 * CSBSubsetItemStatusGenerator instead of being thrown, so the getters can later report what
 * failed and whether anything succeeded.
 */
package zaltevo.v1140api12.sam.advanced.statecapture;

import zaltevo.shared.SevenZipFile;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1140api12.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1140api12.sam.advanced.gathersupportdata.CSBSubsetItemCollectionStatus;
import zaltevo.v1140api12.sam.advanced.gathersupportdata.CollectEntitySupportData;
import zaltevo.v1140api12.sam.jal.ControllerInfo;
import zaltevo.v1140api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1140api12.sam.jal.StorageArrayFacade;
import zaltevo.v1140api12.sam.jal.TrayInfo;
import zaltevo.v1140api12.sam.util.SamUtilities;
import zaltevo.v1140api12.shared.FileUtilities;
import zaltevo.v1140api12.symbol.EnclosureStateCaptureRetrieveStartDetails;
import zaltevo.v1140api12.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1140api12.symbol.RawDataRetrieveResult;
import zaltevo.v1140api12.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1140api12.symbol.RawDataRetrieveStartDetails;
import zaltevo.v1140api12.symbol.RawDataRetrieveStartResult;
import zaltevo.v1140api12.symbol.RawDataTransferType;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.logging.Level;

/**
 * Callers use collectData as the entry point, then read the outcome through the three getters,
 * which only delegate to the status generator.
 */
public class EnclosureStateCapture implements CollectEntitySupportData
{
    /**
     * This Collector class uses the SYMbol start and continue raw data
     * retrieve requests to retrieve the enclosure state capture of the
     * non-Mercury trays present in the storage array.
     */

    private static TraceComponent m_StateCaptureTrace  = Trace.getComponent( 59 );
    /**
     * m_AllErrorTrace takes every SEVERE failure with its stack trace, m_StateCaptureTrace takes
     * the FINE per-tray progress lines, and m_GatherSupportDataTrace takes the SYMbol return code
     * and the final success line.
     */
    private static TraceComponent m_AllErrorTrace       = Trace.getComponent( 79 );
    private static TraceComponent m_GatherSupportDataTrace = Trace.getComponent( 66 );

    /**
     * The facade serves both the array's tray and controller lists and the raw data start and
     * continue requests.
     */
    StorageArrayFacade m_Facade;

    /**
     * Stays null until constructRawDataStartDescriptor runs and is replaced for every tray, so it
     * only ever describes the tray being captured now; startEnclosureStateCapture copies its
     * controller ref and transfer type into the continue descriptor.
     */
    private RawDataRetrieveStartDesc m_RawDataStartDesc = null;
    /**
     * One generator lives as long as the instance, so failure messages and the success flag pile
     * up across all trays and across repeated collectData calls.
     */
    private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;


    public EnclosureStateCapture( StorageArrayFacade facade )
    {
        m_Facade = facade;
        m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
    }// constructor

    /**
     * Every exception is caught here and handled the same way, so a caller learns of a failure
     * only through getFailureMessage, getItemCollectionStatus or isAnySuccessfulCollection.
     */
    public void collectData( File outputZipFile )
    {
        try
        {
            gatherEnclosureStateCaptureData( outputZipFile );

        }
        catch( IOException ioException )
        {
            m_CSBItemStatusGenerator.addCollectionFailureMessage( ioException.toString() );
            m_AllErrorTrace.println( Level.SEVERE, "Failed to collect data:" + ioException.toString() );
            m_AllErrorTrace.printStackTrace( Level.SEVERE, ioException );
        }
        catch( Exception exception )
        {
            m_CSBItemStatusGenerator.addCollectionFailureMessage( exception.toString() );
            m_AllErrorTrace.println( Level.SEVERE, "Failed to collect data:" + exception.toString() );
            m_AllErrorTrace.printStackTrace( Level.SEVERE, exception );
        }

    }

    public String getFailureMessage()
    {
        return m_CSBItemStatusGenerator.getFailureMessage();
    }


    public CSBSubsetItemCollectionStatus getItemCollectionStatus()
    {
        return m_CSBItemStatusGenerator.getItemCollectionStatus();
    }

    public boolean isAnySuccessfulCollection()
    {
        return m_CSBItemStatusGenerator.getIsAnySuccessfullCollection();
    }


    /**
     * Unlike collectData this method lets IOException escape. The archive takes the output file's
     * name and is written into its parent folder, which also holds the workspace.
     */
    public void gatherEnclosureStateCaptureData( File outputZipFile ) throws IOException
    {
        SevenZipFile s7zip = new SevenZipFile( outputZipFile.getName(),
                outputZipFile.getParentFile() );

        /* Create the Temporary Folder to archive the files */
        File workspace = FileUtilities.createWorkspaceAtFolder( Resource.getString( "TEMP_FILE_PREFIX" ),
                "", outputZipFile.getParentFile() );

        // Per-tray errors are recorded inside collectEnclosureData, so this call throws only when
        // writing an error text into a tray file fails.
        collectEnclosureData( workspace );

        try
        {
            s7zip.archiveDirectory( workspace );
        }
        catch( IOException e )
        {
            m_AllErrorTrace.println( Level.SEVERE, "Failed to archive the zip file:" + e.toString() );
            m_AllErrorTrace.printStackTrace( Level.SEVERE, e );
            // The rethrow skips removeFileOrFolder, so the workspace is removed only after
            // archiving succeeds.
            throw e;
        }
        FileUtilities.removeFileOrFolder( workspace );

    }

    private void collectEnclosureData( File folder ) throws IOException
    {

        ControllerInfo activeController = null;

        // The tray and controller arrays are fetched once and used for every tray in the loop.
        TrayInfo[] trays = m_Facade.getStorageArrayInfo().getTrayInfos();

        ControllerInfo[] controllers = m_Facade.getStorageArrayInfo().getControllerInfos();

        for( TrayInfo tray : trays )
        {
            // Trays for which SamUtilities.isMercuryTray reports true are skipped entirely and
            // leave no file and no message.
            if (!SamUtilities.isMercuryTray(tray.getType().getValue()))
	    {
            try
            {
                // Trays with controller slots go through collectControllerData, which chooses the
                // controller again and catches its own exceptions. Expansion trays pick a
                // controller right here.
                if( tray.getNumControllerSlots() > 0 )
                {
                    collectControllerData( tray, folder );

                    m_StateCaptureTrace.println( Level.FINE, "collected from controller trays" );
                }
                else
                {

                    // Controller 0 is used when its status value is 1, otherwise controller 1 when
                    // its status is 1. activeController is declared outside the loop, but the same
                    // fixed array gives every expansion tray the same choice, which stays null
                    // when neither status is 1.
                    if( controllers[ 0 ].getStatus().getValue() == 1 )
                    {
                        activeController = controllers[ 0];
                    }
                    else if( controllers[ 1 ].getStatus().getValue() == 1 )
                    {
                        activeController = controllers[ 1];
                    }

                    startEnclosureStateCapture( tray, activeController, folder );

                    m_StateCaptureTrace.println( Level.FINE, "Collected from expansion tray " + tray.getTrayId() );
                }
            }
            catch( IOException ex )
            {
                // Each catch ends with the loop going on, so one failing tray still lets the
                // following trays be collected.
                m_CSBItemStatusGenerator.addCollectionFailureMessage( MessageFormat.format( Resource.getString( "ERROR_WITH_TRAY" ), new Object[]
                        {tray.getTrayId(), ex.toString()} ) );

                m_AllErrorTrace.println( Level.SEVERE, "Error during file processing." );
                m_AllErrorTrace.printStackTrace( Level.SEVERE, ex );
            }
            catch( ManagementOperationFailedException ex )
            {
                m_CSBItemStatusGenerator.addCollectionFailureMessage( MessageFormat.format( Resource.getString( "JAL_ERROR_WITH_TRAY" ), new Object[]
                        {ex.getJALReturnCode().getValue(), tray.getTrayId()} ) );
                m_AllErrorTrace.println( Level.SEVERE, "Operation Failed for tray " + tray.getTrayId() );
                m_AllErrorTrace.printStackTrace( Level.SEVERE, ex );
                String errorMessage = createErrorMessage( tray, ex.getErrorString(), ex.getJALReturnCode().getValue() );
                // A JAL failure is also written into the tray's own file, so the archive holds the
                // return code and error string next to any data.
                appendToFileForTray( tray.getTrayId(), folder, errorMessage.getBytes() );
            }
            catch( Exception ex )
            {
                m_CSBItemStatusGenerator.addCollectionFailureMessage( MessageFormat.format( Resource.getString( "ERROR_WITH_TRAY" ), new Object[]
                        {tray.getTrayId(), ex.toString()} ) );
                m_AllErrorTrace.println( Level.SEVERE, "Operation Failed for tray " + tray.getTrayId() );
                m_AllErrorTrace.printStackTrace( Level.SEVERE, ex );
            }
	    }
        }
    }

    /**
     * Repeats the controller choice from collectEnclosureData and the same three-way error
     * handling for a tray that has controller slots.
     */
    private void collectControllerData( TrayInfo controllerTrayInfo, File folder ) throws IOException
    {
        ControllerInfo[] controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
        ControllerInfo activeController = null;
        if( controllers[ 0 ].getStatus().getValue() == 1 )
        {

            activeController = controllers[ 0];
        }
        else if( controllers[ 1 ].getStatus().getValue() == 1 )
        {

            activeController = controllers[ 1];
        }

        try
        {
            startEnclosureStateCapture( controllerTrayInfo, activeController, folder );
        }
        catch( ManagementOperationFailedException ex )
        {
            m_CSBItemStatusGenerator.addCollectionFailureMessage( MessageFormat.format( Resource.getString( "JAL_ERROR_WITH_TRAY" ), new Object[]
                    {ex.getJALReturnCode().getValue(), controllerTrayInfo.getTrayId()} ) );
            m_AllErrorTrace.println( Level.SEVERE, "Operation Failed for tray " + controllerTrayInfo.getTrayId() );
            m_AllErrorTrace.printStackTrace( Level.SEVERE, ex );
            String errorMessage = createErrorMessage( controllerTrayInfo, ex.getErrorString(), ex.getJALReturnCode().getValue() );
            appendToFileForTray( controllerTrayInfo.getTrayId(), folder, errorMessage.getBytes() );
        }
        catch( IOException ex )
        {
            m_CSBItemStatusGenerator.addCollectionFailureMessage( MessageFormat.format( Resource.getString( "ERROR_WITH_TRAY" ), new Object[]
                    {controllerTrayInfo.getTrayId(), ex.toString()} ) );

            m_AllErrorTrace.println( Level.SEVERE, "Operation Failed for tray " + controllerTrayInfo.getTrayId() );
            m_AllErrorTrace.printStackTrace( Level.SEVERE, ex );
        }
        catch( Exception ex )
        {
            m_CSBItemStatusGenerator.addCollectionFailureMessage( MessageFormat.format( Resource.getString( "ERROR_WITH_TRAY" ), new Object[]
                    {controllerTrayInfo.getTrayId(), ex.toString()} ) );
            m_AllErrorTrace.println( Level.SEVERE, "Operation Failed for tray " + controllerTrayInfo.getTrayId() );
            m_AllErrorTrace.printStackTrace( Level.SEVERE, ex );
        }
    }

    /**
     * The file is opened in append mode, so successive calls for one tray join data blocks and
     * error texts in call order. The name comes from the ENCLOSURE_STATE_CAPTURE_FILE pattern, and
     * MessageFormat formats the int with locale grouping, so tray 1200 would appear as "1,200" in
     * an English locale.
     */
    private void appendToFileForTray( int trayId, File folder, byte[] data ) throws IOException
    {

        File file = null;
        BufferedOutputStream outputStream = null;

        try
        {
            file = new File( folder, MessageFormat.format( Resource.getString( "ENCLOSURE_STATE_CAPTURE_FILE" ), new Object[]
                        {trayId} ) );

            outputStream = new BufferedOutputStream( new FileOutputStream( file, true ) );

            outputStream.write( data );
        }
        finally
        {
            if( outputStream != null )
            {
                // Closing in finally releases the file handle even when write throws, and the
                // IOException still reaches the caller.
                outputStream.close();
            }
        }
    }

    /**
     * The tray ref is wrapped in enclosure state details, those go into raw data details with the
     * transfer type, and the result goes into a start descriptor addressed to the chosen
     * controller. The descriptor is stored in the field instead of being returned.
     */
    private void constructRawDataStartDescriptor( TrayInfo tray, ControllerInfo controllerInfo )
    {

        EnclosureStateCaptureRetrieveStartDetails enclosureStateCaptureStartDetails =
                new EnclosureStateCaptureRetrieveStartDetails();
        enclosureStateCaptureStartDetails.setTrayRef( tray.getTrayRef() );

        RawDataRetrieveStartDetails rawDataStartDetails =
                new RawDataRetrieveStartDetails();
        rawDataStartDetails.setEnclosureStateCapture( enclosureStateCaptureStartDetails );
        // transfer type 5: enclosure state capture
        rawDataStartDetails.setRawDataTransferType( new RawDataTransferType( 5 ) );

        m_RawDataStartDesc = new RawDataRetrieveStartDesc();
        m_RawDataStartDesc.setDetails( rawDataStartDetails );
        m_RawDataStartDesc.setControllerRef( controllerInfo.getControllerRef() );

    }

    /**
     * One start request is followed by continue requests with sequence numbers 0, 1, 2 and so on.
     * For example, three chunks give start, then continue 0 returning block A with lastChunk
     * false, continue 1 returning B, and continue 2 returning C with lastChunk true, leaving the
     * tray file as A, B, C.
     */
    public void startEnclosureStateCapture( TrayInfo tray, ControllerInfo controller, File folder )
            throws ManagementOperationFailedException, IOException, Exception
    {


        RawDataRetrieveResult result = null;
        RawDataRetrieveContinueDesc continueDesc = new RawDataRetrieveContinueDesc();
        int sequenceNumber = 0;
        String errorMessage = null;

        constructRawDataStartDescriptor( tray, controller );

        // Start and continue requests share the controller ref and transfer type, and only the
        // sequence number changes between continue calls.
        continueDesc.setControllerRef( m_RawDataStartDesc.getControllerRef() );
        continueDesc.setType( m_RawDataStartDesc.getDetails().getRawDataTransferType() );
        continueDesc.setSequenceNumber( sequenceNumber );

        /*---------     Start  Raw data retrieve  ---------*/
        try
        {
            RawDataRetrieveStartResult startResult = m_Facade.startRawDataRetrieve( controller, m_RawDataStartDesc );

            // A return code of 1 is the only value that lets the first continue request run.
            if( startResult.getReturnCode().getValue() == 1 )
            {
                result = m_Facade.continueRawDataRetrieve( controller, continueDesc );
                if( result.getReturnCode().getValue() == 1 )
                {
                    byte[] data = result.getInfo().getDetails().getEnclosureStateCapture().getBlockData();
                    appendToFileForTray( tray.getTrayId(), folder, data );
                    // The flag is set once the first block is written, and it stays true if later
                    // chunks fail.
                    m_CSBItemStatusGenerator.setIsAnySuccessfullCollection( true );
                }
                else
                {
                    m_CSBItemStatusGenerator.addCollectionFailureMessage( MessageFormat.format( Resource.getString( "CONTINUE_RAW_DATA_RETRIEVE_ERROR" ), new Object[]
                            {tray.getTrayId(), sequenceNumber, result.getReturnCode().getValue()} ) );
                }
            }
            else
            {
                m_CSBItemStatusGenerator.addCollectionFailureMessage( MessageFormat.format( Resource.getString( "START_RAW_DATA_RETRIEVE_ERROR" ), new Object[]
                        {tray.getTrayId(), startResult.getReturnCode().getValue()} ) );
            }

            // When the start failed, result is still null, and the short-circuit || keeps it from
            // being dereferenced. retCode takes the start code in that case and otherwise the
            // first continue's code.
            if( ( startResult.getReturnCode().getValue() != 1 ) ||
                    ( result.getReturnCode().getValue() != 1 ) )
            {
                int retCode = ( startResult.getReturnCode().getValue() != 1 ) ? startResult.getReturnCode().getValue() : result.getReturnCode().getValue();

                m_GatherSupportDataTrace.println( Level.SEVERE, "Enclosure State Capture SYMBOL ERROR: " + retCode );
                // The early return skips the chunk loop and the success log once the failure
                // message has been recorded above.
                return;
            }

        }// end try

        catch( ManagementOperationFailedException mof )
        {
            // A JAL failure in the start or first continue is recorded and written to the tray
            // file, and it is not rethrown, so the callers' ManagementOperationFailedException
            // handlers never see it.
            m_CSBItemStatusGenerator.addCollectionFailureMessage( MessageFormat.format( Resource.getString( "JAL_ERROR_WITH_TRAY" ), new Object[]
                    {mof.getJALReturnCode().getValue(), tray.getTrayId()} ) );

            m_AllErrorTrace.printStackTrace( Level.SEVERE, mof );
            errorMessage =
                    createErrorMessage( tray, mof.getErrorString(), mof.getJALReturnCode().getValue() );
            appendToFileForTray( tray.getTrayId(), folder, errorMessage.getBytes() );
            return;
        }


        try
        {
            // Both conditions are checked again on each pass, so a continue with a return code
            // other than 1 ends the loop once its message is recorded, and lastChunk true ends it
            // normally.
            while( result.getInfo().getLastChunk() == false && result.getReturnCode().getValue() == 1 )
            {
                sequenceNumber++;
                continueDesc.setSequenceNumber( sequenceNumber );
                result = m_Facade.continueRawDataRetrieve( controller, continueDesc );

                if( result.getReturnCode().getValue() == 1 )
                {
                    byte[] data = result.getInfo().getDetails().getEnclosureStateCapture().getBlockData();

                    appendToFileForTray( tray.getTrayId(), folder, data );
                }
                else
                {
                    // The message carries the sequence number of the chunk that failed, which
                    // tells how far the transfer got.
                    m_CSBItemStatusGenerator.addCollectionFailureMessage( MessageFormat.format( Resource.getString( "CONTINUE_RAW_DATA_RETRIEVE_ERROR" ), new Object[]
                            {tray.getTrayId(), sequenceNumber, result.getReturnCode().getValue()} ) );
                }
            }// end while
        }
        catch( ManagementOperationFailedException mof )
        {
            // Blocks already appended stay in the file, and the error text is written after them.
            m_CSBItemStatusGenerator.addCollectionFailureMessage( MessageFormat.format( Resource.getString( "JAL_ERROR_WITH_TRAY" ), new Object[]
                    {mof.getJALReturnCode().getValue(), tray.getTrayId()} ) );
            m_AllErrorTrace.printStackTrace( Level.SEVERE, mof );
            errorMessage =
                    createErrorMessage( tray, mof.getMessage(), mof.getJALReturnCode().getValue() );
            appendToFileForTray( tray.getTrayId(), folder, errorMessage.getBytes() );
            return;
        }


        // This line runs whenever the loop ends, including after a continue with a code other than
        // 1 was recorded.
        m_GatherSupportDataTrace.println( Level.INFO, "Enclosure State capture Retrieved successfully for tray " + tray.getTrayId() );
    }

    /**
     * Builds three lines ended with the platform line separator. For tray 3, code 12 and message
     * "busy" it gives "Failed to collect data for tray 3", then "Returncode: 12", then "busy".
     * StringBuffer.append(int) adds no grouping separators.
     */
    public String createErrorMessage( TrayInfo tray, String message, int returnCode )
    {
        StringBuffer errorMessage = new StringBuffer( "Failed to collect data for tray " );
        errorMessage.append( tray.getTrayId() );
        errorMessage.append( System.getProperty( "line.separator" ) );
        errorMessage.append( "Returncode: " );
        errorMessage.append( returnCode );
        errorMessage.append( System.getProperty( "line.separator" ) );
        errorMessage.append( message );
        errorMessage.append( System.getProperty( "line.separator" ) );

        return errorMessage.toString();
    }
}
