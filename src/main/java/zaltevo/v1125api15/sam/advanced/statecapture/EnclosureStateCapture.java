package zaltevo.v1125api15.sam.advanced.statecapture;

import zaltevo.shared.SevenZipFile;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1125api15.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1125api15.sam.advanced.gathersupportdata.CSBSubsetItemCollectionStatus;
import zaltevo.v1125api15.sam.advanced.gathersupportdata.CollectEntitySupportData;
import zaltevo.v1125api15.sam.jal.ControllerInfo;
import zaltevo.v1125api15.sam.jal.ManagementOperationFailedException;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.sam.jal.TrayInfo;
import zaltevo.v1125api15.sam.util.SamUtilities;
import zaltevo.v1125api15.shared.FileUtilities;
import zaltevo.v1125api15.symbol.EnclosureStateCaptureRetrieveStartDetails;
import zaltevo.v1125api15.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1125api15.symbol.RawDataRetrieveResult;
import zaltevo.v1125api15.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1125api15.symbol.RawDataRetrieveStartDetails;
import zaltevo.v1125api15.symbol.RawDataRetrieveStartResult;
import zaltevo.v1125api15.symbol.RawDataTransferType;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.logging.Level;

/**
 * This class is modeled to fetch the data captured directly from the
 * enclosure firmware. The data capture from each enclosure is stored
 * in a separate file.
 *
 */
public class EnclosureStateCapture implements CollectEntitySupportData
{
    // enclosure state capture trace
    private static TraceComponent m_StateCaptureTrace = Trace.getComponent ( 59 );

    // trace for general errors (high severity).
    private static TraceComponent m_AllErrorTrace = Trace.getComponent ( 79 );

    private static TraceComponent m_GatherSupportDataTrace = Trace.getComponent ( 66 );
    
    // storage array facade for performing jal operations
    StorageArrayFacade m_Facade;

    // the start details to be passed to the backend .
    private RawDataRetrieveStartDesc        m_RawDataStartDesc              = null;

    private CSBSubsetItemStatusGenerator                       m_CSBItemStatusGenerator        = null;


    /**
     * instantiates this class.
     *
     * @param facade logical view of the storage array.
     */
    public EnclosureStateCapture( StorageArrayFacade facade )
    {
        // initialize
        m_Facade = facade;

        m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
    }

    /*
     * collects data from the storage array.
     *
     * @param outputZipFile file to which the information is to be written
     *                      into.
     */
    @Override
    public void collectData( File outputZipFile )
    {
        try
        {
            gatherEnclosureStateCaptureData( outputZipFile );
        }
        catch ( IOException ioException )
        {
            m_CSBItemStatusGenerator.addCollectionFailureMessage( ioException.toString() );

            m_AllErrorTrace.println ( Level.SEVERE , "Failed to collect data:" + ioException.toString(), new Object[]{} );
            m_AllErrorTrace.printStackTrace ( Level.SEVERE, ioException );
        }
        catch ( Exception exception )
        {
            m_CSBItemStatusGenerator.addCollectionFailureMessage( exception.toString() );

            m_AllErrorTrace.println ( Level.SEVERE , "Failed to collect data:" + exception.toString(), new Object[]{} );
            m_AllErrorTrace.printStackTrace ( Level.SEVERE, exception );
        }
    }

    /* (non-Javadoc)
     * @see zaltevo.v1125api15.sam.advanced.gathersupportdata.CollectEntitySupportData#getFailureMessage()
     */
    @Override
    public String getFailureMessage()
    {
        return m_CSBItemStatusGenerator.getFailureMessage();
    }

    /* (non-Javadoc)
     * @see zaltevo.v1125api15.sam.advanced.gathersupportdata.CollectEntitySupportData#getItemCollectionStatus()
     */
    @Override
    public CSBSubsetItemCollectionStatus getItemCollectionStatus()
    {
        return m_CSBItemStatusGenerator.getItemCollectionStatus();
    }

    /* (non-Javadoc)
     * @see zaltevo.v1125api15.sam.advanced.gathersupportdata.CollectEntitySupportData#isAnySuccessfulCollection()
     */
    @Override
    public boolean isAnySuccessfulCollection()
    {
    	return m_CSBItemStatusGenerator.getIsAnySuccessfullCollection();    	
    }


    /**
     * Gathers data for all the enclosures present in the array.
     * The trays are processed one after the other.
     *
     * @param outputZipFile file to output the zip files into.
     *
     * @throws IOException
     */
    public void gatherEnclosureStateCaptureData( File outputZipFile ) throws IOException
    {
        // the archive to be written at the output location.
        SevenZipFile s7zip = new SevenZipFile( outputZipFile.getName(), outputZipFile.getParentFile() );

        // create a folder for placing the collected
        // file artifacts.
        File workspace = FileUtilities.createWorkspaceAtFolder(
            Resource.getString ( "TEMP_FILE_PREFIX" ),
            "", // no need for a suffix.
            outputZipFile.getParentFile() );

        // start the data collection for all the trays.
        collectEnclosureData ( workspace );

        // archive the files with 7zip.
        try
        {
            s7zip.archiveDirectory( workspace );
        }
        catch ( IOException e )
        {
            m_AllErrorTrace.println ( Level.SEVERE, "Failed to archive the zip file:" + e.toString(), new Object[]{} );
            m_AllErrorTrace.printStackTrace ( Level.SEVERE, e );

            // rethrow the exception
            // to the parent handler
            throw e;
        }

        // remove the workspace folder
        // after archiving.
        FileUtilities.removeFileOrFolder( workspace );
    }


    /**
     * Collects data from the storage array and stores them in given folder.
     * Once the data is retrieved it gets appended into a file in the folder
     * named after the tray id.
     *
     * @param folder the destination folder for storing the enclosure log data.
     *
     * @throws IOException
     */
    private void collectEnclosureData( File folder ) throws IOException
    {
        // fetch objects for processing trays.
        ControllerInfo activeController = null;
        TrayInfo [] trayInfos = m_Facade.getStorageArrayInfo().getTrayInfos();
        ControllerInfo[] controllerInfos =m_Facade.getStorageArrayInfo().getControllerInfos();

        // process all the trays in a sequential fashion.
        for ( TrayInfo trayInfo : trayInfos )
        {
            // exclude mercury trays.
            if ( SamUtilities.isMercuryTray( trayInfo.getType().getValue() ) )
            {
                continue;
            }
            try
            {

                if(trayInfo.getNumControllerSlots() > 0 )
                {
                    // this is a controller drive tray
                    collectControllerData(trayInfo,folder);

                    m_StateCaptureTrace.println( Level.FINE, "collected from controller trays", new Object[]{} );
                }
                else
                {
                    //this is another type of drive tray
                    if(controllerInfos[0].getStatus().getValue() == 1)
                        activeController = controllerInfos[0];
                    else if(controllerInfos[1].getStatus().getValue() == 1)
                        activeController =controllerInfos[1];

                    // start the collection for this tray.
                    startEnclosureStateCapture( trayInfo, activeController, folder );
                    m_StateCaptureTrace.println( Level.FINE, "Collected from expansion tray " + trayInfo.getTrayId(), new Object[]{} );
                }
            }
            catch(IOException ex)
            {
                m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("ERROR_WITH_TRAY"),new Object[]{new Integer(trayInfo.getTrayId()), ex.toString()}));

                m_AllErrorTrace.println ( Level.SEVERE, "Error during file processing.", new Object[]{} );
                m_AllErrorTrace.printStackTrace ( Level.SEVERE, ex );
            }
            catch(ManagementOperationFailedException ex)
            {
                m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("JAL_ERROR_WITH_TRAY"),new Object[]{new Integer(ex.getJALReturnCode().getValue()), new Integer(trayInfo.getTrayId())}));
                
                m_AllErrorTrace.println( Level.SEVERE, "Operation Failed for tray " + trayInfo.getTrayId(), new Object[]{} );
                m_AllErrorTrace.printStackTrace( Level.SEVERE, ex );

                // format the error message
                String errorMessage = createErrorMessage( trayInfo, ex.getErrorString(), ex.getJALReturnCode().getValue() );
                appendToFileForTray( trayInfo.getTrayId(), folder, errorMessage.getBytes() );
            }
            catch(Exception ex)
            {
                m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("ERROR_WITH_TRAY"),new Object[]{new Integer(trayInfo.getTrayId()), ex.toString()}));
                
                m_AllErrorTrace.println( Level.SEVERE, "Operation Failed for tray " + trayInfo.getTrayId(), new Object[]{} );
                m_AllErrorTrace.printStackTrace( Level.SEVERE, ex );
            }
        }
    }
        
    /**
     * Collects the enclosure data of a controller tray through the
     * first online controller.
     */
    private void collectControllerData(TrayInfo controllerTrayInfo, File folder) throws IOException
    {
        ControllerInfo[] controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
        ControllerInfo activeController = null;
         
        if(controllers[0].getStatus().getValue() == 1)
            activeController = controllers[0];
        else if(controllers[1].getStatus().getValue() == 1)
            activeController =controllers[1];
                         
        try
        {       
            startEnclosureStateCapture( controllerTrayInfo, activeController, folder );
        }
        catch(ManagementOperationFailedException ex)
        {
            m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("JAL_ERROR_WITH_TRAY"),new Object[]{new Integer(ex.getJALReturnCode().getValue()), new Integer(controllerTrayInfo.getTrayId())}));
            
            m_AllErrorTrace.println( Level.SEVERE, "Operation Failed for tray " + controllerTrayInfo.getTrayId(), new Object[]{} );
            m_AllErrorTrace.printStackTrace( Level.SEVERE, ex );

            // format the error message
            String errorMessage = createErrorMessage( controllerTrayInfo, ex.getErrorString(), ex.getJALReturnCode().getValue() );
            appendToFileForTray( controllerTrayInfo.getTrayId(), folder, errorMessage.getBytes() );
        }
        catch(IOException ex)
        {
            m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("ERROR_WITH_TRAY"),new Object[]{new Integer(controllerTrayInfo.getTrayId()), ex.toString()}));
            
            m_AllErrorTrace.println( Level.SEVERE, "Operation Failed for tray " + controllerTrayInfo.getTrayId(), new Object[]{} );
            m_AllErrorTrace.printStackTrace( Level.SEVERE, ex );
        }
        catch(Exception ex)
        {
            m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("ERROR_WITH_TRAY"),new Object[]{new Integer(controllerTrayInfo.getTrayId()), ex.toString()}));
            
            m_AllErrorTrace.println( Level.SEVERE, "Operation Failed for tray " + controllerTrayInfo.getTrayId(), new Object[]{} );
            m_AllErrorTrace.printStackTrace( Level.SEVERE, ex );
        }   
    }
    

    private void appendToFileForTray( int trayId, File folder, byte data[] ) throws IOException
    {
        File file = null;
        BufferedOutputStream outputStream = null;

        try
        {
            // prepare the file name for gathering.
            file = new File( folder,
                MessageFormat.format ( Resource.getString ( "ENCLOSURE_STATE_CAPTURE_FILE" ),
                    new Object[]{ new Integer( trayId ) } ) );


            // open the stream to write data into.
            // true for append.
            outputStream = new BufferedOutputStream(
                new FileOutputStream ( file, true ) );

            // append into the file.
            outputStream.write( data );

        }
        finally
        {
            // close the stream resources.
            if ( outputStream != null )
            {
                outputStream.close();
            }
        }
    }

    /**
     * Constructs the descriptor for starting the raw data retrieve of
     * the given tray on the given controller and keeps it in
     * m_RawDataStartDesc.
     *
     * @param tray tray for which the descriptor is being constructed.
     * @param controller controller through which the data is retrieved.
     */
    private void constructRawDataStartDescriptor( TrayInfo tray, ControllerInfo controller )
    {
        // details for starting
        // enclosure state capture.
        EnclosureStateCaptureRetrieveStartDetails enclosureStateCaptureStartDetails =
            new EnclosureStateCaptureRetrieveStartDetails();

        // the tray to capture from.
        enclosureStateCaptureStartDetails.setTrayRef( tray.getTrayRef() );

        // raw data retrieve start details
        // with enclosure state capture details.
        RawDataRetrieveStartDetails rawDataStartDetails =
            new RawDataRetrieveStartDetails();

        // assign the details of retrieving for the correct tray.
        rawDataStartDetails.setEnclosureStateCapture( enclosureStateCaptureStartDetails );

        // update the transfer type of the start details.
        rawDataStartDetails.setRawDataTransferType(

            // enclosure state capture transfer.
            new RawDataTransferType( 5 )
        );


        // create the retrieve session
        // for this tray with the controller.
        m_RawDataStartDesc = new RawDataRetrieveStartDesc();

        // the details.
        m_RawDataStartDesc.setDetails( rawDataStartDetails );

        // the controller ref.
        m_RawDataStartDesc.setControllerRef( controller.getControllerRef() );
    }

     /**
     *  Fetches enclosure state capture data for an enclosure
     *
     */
    public void startEnclosureStateCapture( TrayInfo tray, ControllerInfo controller, File folder )
    	throws ManagementOperationFailedException, IOException, Exception
    {
        RawDataRetrieveResult continueResult = null;
        // specifying the continue descriptor
        RawDataRetrieveContinueDesc rawDataContinueDesc = new RawDataRetrieveContinueDesc();
        int sequenceNumber = 0;

        String notifyMessage = null;


        // construct the start details.
        constructRawDataStartDescriptor( tray, controller );

        // set the controller ref.
        rawDataContinueDesc.setControllerRef( m_RawDataStartDesc.getControllerRef() );

        // specify the raw data transfer type
        rawDataContinueDesc.setType( m_RawDataStartDesc.getDetails().getRawDataTransferType() );

        // start with the first sequence number.
        rawDataContinueDesc.setSequenceNumber( sequenceNumber );


        try
        {
           RawDataRetrieveStartResult startRetrieveResult =
                m_Facade.startRawDataRetrieve( controller, m_RawDataStartDesc );

            if( startRetrieveResult.getReturnCode().getValue() == 1 )
            {
                // continue the retrieve
                continueResult = m_Facade.continueRawDataRetrieve( controller, rawDataContinueDesc );

                if(continueResult.getReturnCode().getValue() == 1 )
                {
                    // fetch and append for storage.
                    byte [] data =
                        continueResult.getInfo().getDetails().getEnclosureStateCapture().getBlockData();

                    // append into the file.
                    appendToFileForTray( tray.getTrayId(), folder, data );
                    
                    // uptdate flag as true for collection
                    m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
                }
                else
                {
                	m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("CONTINUE_RAW_DATA_RETRIEVE_ERROR"),new Object[]{ new Integer(tray.getTrayId()), new Integer(sequenceNumber), new Integer(continueResult.getReturnCode().getValue())  }));
                }
            }
            else
            {
            	m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("START_RAW_DATA_RETRIEVE_ERROR"),new Object[]{ new Integer(tray.getTrayId()), new Integer(startRetrieveResult.getReturnCode().getValue())  }));
            }
            
            if ((startRetrieveResult.getReturnCode().getValue() != 1)
            		|| (continueResult.getReturnCode().getValue() != 1 ))
            {            	
                int retCode = 0;
                if(startRetrieveResult.getReturnCode().getValue() != 1)
                    retCode = startRetrieveResult.getReturnCode().getValue();
                else
                    retCode = continueResult.getReturnCode().getValue();
                m_GatherSupportDataTrace.println( Level.SEVERE, "Enclosure State Capture SYMBOL ERROR: " + retCode, new Object[]{} );
                return;
            }
        }
        catch(ManagementOperationFailedException mof)
        {
            m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("JAL_ERROR_WITH_TRAY"),new Object[]{new Integer(mof.getJALReturnCode().getValue()),new Integer(tray.getTrayId())}));

            m_AllErrorTrace.printStackTrace ( Level.SEVERE,  mof );

            // format the error message
            notifyMessage = createErrorMessage( tray, mof.getErrorString(), mof.getJALReturnCode().getValue() );
            appendToFileForTray( tray.getTrayId(), folder, notifyMessage.getBytes() );
            return;
        }

        try
        {
            // loop till all the chunks have arrived
            while( !continueResult.getInfo().getLastChunk() && continueResult.getReturnCode().getValue() == 1  )
            {
                // increment the sequence
                // number to fetch the next block.
                rawDataContinueDesc.setSequenceNumber( ++sequenceNumber );

                // continue the retrieve
                continueResult = m_Facade.continueRawDataRetrieve( controller, rawDataContinueDesc );

                if ( continueResult.getReturnCode().getValue() == 1 )
                {
                    // fetch and append for storage.
                    byte [] data =
                        continueResult.getInfo().getDetails().getEnclosureStateCapture().getBlockData();

                    // append into the file.
                    appendToFileForTray( tray.getTrayId(), folder, data );
                }
                else
                {
                	m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("CONTINUE_RAW_DATA_RETRIEVE_ERROR"),new Object[]{ new Integer(tray.getTrayId()), new Integer(sequenceNumber), new Integer(continueResult.getReturnCode().getValue())  }));
                }
            }
        }
        catch(ManagementOperationFailedException mof)
        {
            m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("JAL_ERROR_WITH_TRAY"),new Object[]{new Integer(mof.getJALReturnCode().getValue()),new Integer(tray.getTrayId())}));
            
            m_AllErrorTrace.printStackTrace ( Level.SEVERE,  mof );

            // format the error message
            notifyMessage = createErrorMessage( tray, mof.getMessage(), mof.getJALReturnCode().getValue() );
            appendToFileForTray( tray.getTrayId(), folder, notifyMessage.getBytes() );
            return;
        }

        m_GatherSupportDataTrace.println ( Level.INFO, "Enclosure State capture Retrieved successfully for tray " + tray.getTrayId(), new Object[]{} );
    }

   /**
     * Creates a string from which represents error encountered during the
     * enclosure data capture for every tray.
     *
     * @param tray tray information for which the error has occurred.
     * @param message detailed error message.
     * @param returnCode the return code for the error.
     *
     * @return notification message for the error.
     */
    public String createErrorMessage( TrayInfo tray, String message, int returnCode )
    {
        StringBuffer errorMessage = new StringBuffer( "Failed to collect data for tray " );

        // append the tray id.
        errorMessage.append(tray.getTrayId());
        errorMessage.append(System.getProperty("line.separator"));
        errorMessage.append("Returncode: ");
        errorMessage.append(returnCode);
        errorMessage.append(System.getProperty("line.separator"));


        // error message detail.
        errorMessage.append( message );

        // for being in a newline.
        errorMessage.append(System.getProperty("line.separator"));

        // return the produced message.
        return errorMessage.toString();
    }
}
