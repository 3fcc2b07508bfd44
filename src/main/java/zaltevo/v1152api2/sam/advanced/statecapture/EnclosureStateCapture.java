/*
 * Collects enclosure state capture data from every tray of a storage array into one 7-zip archive.
 * gatherEnclosureStateCaptureData makes a temporary workspace beside the output file and lets
 * collectEnclosureData walk the trays. For each tray that is not a mercury tray it picks an active
 * controller and calls startEnclosureStateCapture, which sends one start request and then continue
 * requests with rising sequence numbers, appending each returned block to a per-tray file.
 * Failures go to the shared status generator that getFailureMessage, getItemCollectionStatus and
 * isAnySuccessfulCollection read after collectData; management failures are also written as text
 * into the tray's file.
 */
package zaltevo.v1152api2.sam.advanced.statecapture;

import zaltevo.shared.SevenZipFile;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1152api2.sam.advanced.gathersupportdata.CSBSubsetItemCollectionStatus;
import zaltevo.v1152api2.sam.advanced.gathersupportdata.CollectEntitySupportData;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.TrayInfo;
import zaltevo.v1152api2.sam.util.SamUtilities;
import zaltevo.v1152api2.shared.FileUtilities;
import zaltevo.v1152api2.symbol.EnclosureStateCaptureRetrieveStartDetails;
import zaltevo.v1152api2.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1152api2.symbol.RawDataRetrieveResult;
import zaltevo.v1152api2.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1152api2.symbol.RawDataRetrieveStartDetails;
import zaltevo.v1152api2.symbol.RawDataRetrieveStartResult;
import zaltevo.v1152api2.symbol.RawDataTransferType;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.logging.Level;

/**
 * Class to implement GatherSupportData for Start RawDataRetrieve. 
 */
public class EnclosureStateCapture implements CollectEntitySupportData
{
  /**
   * Progress messages at FINE level for each tray handled.
   */
  private static TraceComponent m_StateCaptureTrace = Trace.getComponent( 59 );
  /**
   * Receives every SEVERE error line and stack trace written by this class.
   */
  private static TraceComponent m_AllErrorTrace = Trace.getComponent( 79 );

  /**
   * Receives the per-tray outcome summaries: symbol error codes at SEVERE and completed captures
   * at INFO.
   */
  private static TraceComponent m_GatherSupportDataTrace =
          Trace.getComponent( 66 );

  /**
   * Supplies the tray and controller lists and performs the start and continue raw data retrieve
   * calls.
   */
  StorageArrayFacade m_Facade;

  /**
   * Rebuilt by constructRawDataStartDescriptor for each tray and read right afterwards to set up
   * the continue descriptor, so one instance should run only one capture at a time.
   */
  private RawDataRetrieveStartDesc m_RawDataStartDesc = null;
  /**
   * Created once per instance, so failure messages and the success flag from every tray and every
   * collectData call on this object end up in the same generator.
   */
  private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;

  /**
   * Constructor taking the storage array facade.
   */
  public EnclosureStateCapture( StorageArrayFacade facade )
  {
    m_Facade = facade;
    m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
  }

  /**
   * Method implementing CollectEntitySupportData interface.
   */
  public void collectData( File outputZipFile ) 
  {
    // Nothing escapes this method: both handlers record the exception text in the status generator
    // and log it, so callers learn of a failure only through getFailureMessage or the collection
    // status.
    try
    {
      gatherEnclosureStateCaptureData( outputZipFile );
    }
    catch( IOException ioException )
    {
      m_CSBItemStatusGenerator.addCollectionFailureMessage(
              ioException.toString() );
      m_AllErrorTrace.println( Level.SEVERE, "Failed to collect data:" +
      		ioException.toString(), new Object[]{} );
      m_AllErrorTrace.printStackTrace( Level.SEVERE, ioException );
    }
    catch( Exception exception )
    {
      m_CSBItemStatusGenerator.addCollectionFailureMessage(
              exception.toString() );
      m_AllErrorTrace.println( Level.SEVERE, "Failed to collect data:" +
          exception.toString(), new Object[]{} );
      m_AllErrorTrace.printStackTrace( Level.SEVERE, exception );
    }
  }

  //============================================================

  /**
   * Returns A String describing the problem encountered while getting the
   * support data, or an empty string if successful.
   */
  public String getFailureMessage()
  {
    return m_CSBItemStatusGenerator.getFailureMessage();
  }

  /**
   * Returns the CSB Subset item collection status.
   */
  public CSBSubsetItemCollectionStatus getItemCollectionStatus()
  {
	  return m_CSBItemStatusGenerator.getItemCollectionStatus();
  }

  /**
   * Returns true if at least one tray's data was collected successfully.
   */
  public boolean isAnySuccessfulCollection()
  {
	  // Becomes true only when the first continue call for some tray returns 1 and its block is
	  // written; failures in later chunks do not reset it.
	  return m_CSBItemStatusGenerator.getIsAnySuccessfullCollection();
  }

  /**
   * Method to collect enclosure state capture from the storage array.
   * 
   * @param outputZipFile zip file in which data needs to be collected.
   * @throws IOException
   */
  public void gatherEnclosureStateCaptureData( File outputZipFile )
                          throws IOException
  {
      // The archive keeps the output file's name and is created in that file's parent folder.
      SevenZipFile s7zip = new SevenZipFile( outputZipFile.getName(),
                                         outputZipFile.getParentFile() );

      // The workspace is made in the same parent folder, named with the resource prefix, and holds
      // one capture file per tray until archiving.
      File workspace = FileUtilities.createWorkspaceAtFolder(
                                Resource.getString("TEMP_FILE_PREFIX"), "",
                                outputZipFile.getParentFile() );

      // Tray failures are caught and recorded inside, so archiving still runs when some or all
      // trays fail; the workspace may then hold only error text files.
      collectEnclosureData( workspace );

      try
      {
          // The error is logged here and rethrown, so collectData records it as the collection
          // failure.
          s7zip.archiveDirectory( workspace );

      }catch( IOException e )
      {
           m_AllErrorTrace.println( Level.SEVERE, "Failed to archive the" +
                                    " zip file:" + e.toString(), new Object[]{});
           m_AllErrorTrace.printStackTrace( Level.SEVERE, e );
           throw e;
      }

      // Reached only when archiving returned normally.
      FileUtilities.removeFileOrFolder( workspace );
  }

  /**
   * Helper method to collect trays data and create corresponding file.
   * 
   * @param folder temporary location to store the data 
   * @throws IOException
   */
  private void collectEnclosureData( File folder ) throws IOException
  {
    // Holds the tray's controller slot count; any value above zero routes the tray to
    // collectControllerData.
    int ctrlOff;
    int status;
    ControllerInfo thisController = null;
    // Trays and controllers are read once before the loop. The code reads controllers[0] and, when
    // that one is not active, controllers[1], so the array needs one entry, and two when the first
    // is inactive.
    TrayInfo[] trays = m_Facade.getStorageArrayInfo().getTrayInfos();

    ControllerInfo[] controllers = 
    		m_Facade.getStorageArrayInfo().getControllerInfos();

    // Each tray has its own try block, so an exception from one tray is recorded and the loop
    // moves on to the next tray.
    for( TrayInfo tray : trays )
    {
      //Collect Enclosure State Capture Data from each tray
      // The data must not be collected from the mercury tray
      if( !(SamUtilities.isMercuryTray( tray.getType().getValue() )))
      {
    	  try
    	  {
	          ctrlOff = tray.getNumControllerSlots();
	          //Any tray with at least one controller is a controller tray
	          if( ctrlOff > 0)
	          {
	            // collectControllerData chooses its own controller and catches its own failures,
	            // so most errors for controller trays are recorded there rather than by the
	            // handlers below.
	            collectControllerData( tray, folder );
	            m_StateCaptureTrace.println( Level.FINE,
	            		"collected from controller trays",
	                new Object[]{} );
	          }
	          else
	          {
	             //Not a controller tray: use controller 1 if active,
	             //otherwise controller 2 if active (status 1 means active)
	            status = controllers[0].getStatus().getValue();

	            if( status == 1 )
	              thisController = controllers[0];
	            else if( controllers[1].getStatus().getValue() == 1 )
	              thisController = controllers[1];

	            //This is an expansion tray: Collect GatherSupportData
	            startEnclosureStateCapture( tray, thisController, folder );
	            m_StateCaptureTrace.println( Level.FINE,
	            		"Collected from expansion tray " + tray.getTrayId(),
	                new Object[]{} );
	          }
    	  	}
    	  	catch( IOException ex )
          {
            // An IOException here comes from writing the tray's file; the message pairs the tray
            // id with the exception text.
            m_CSBItemStatusGenerator.addCollectionFailureMessage(
           		 MessageFormat.format(
	            		Resource.getString("ERROR_WITH_TRAY"),
	            			tray.getTrayId(), ex.toString() ) );
	        m_AllErrorTrace.println( Level.SEVERE,
	            "Error during file processing.",
	            new Object[]{} );
	        m_AllErrorTrace.printStackTrace( Level.SEVERE, ex );
          }
    	  catch( ManagementOperationFailedException ex )
    	  {
    		  // Besides the status message, the failure is written as text into the tray's own
    		  // capture file so the archive shows why that tray has no data.
    		  m_CSBItemStatusGenerator.addCollectionFailureMessage(
    				  MessageFormat.format(
		              Resource.getString("JAL_ERROR_WITH_TRAY"),
	                      ex.getJALReturnCode().getValue(),
	                      tray.getTrayId() ) );
	        m_AllErrorTrace.println( Level.SEVERE,
	            "Operation Failed for tray " + tray.getTrayId(),
	            new Object[]{} );
            m_AllErrorTrace.printStackTrace( Level.SEVERE,
                ex );
            String errorMessage = createErrorMessage(tray,
                ex.getErrorString(),
                ex.getJALReturnCode().getValue());
            // An IOException raised while appending this text is not caught by the sibling
            // handlers and leaves collectEnclosureData, ending the loop for the remaining trays.
            appendToFileForTray( tray.getTrayId(), folder, errorMessage.getBytes() );
    	  }
    	  catch( Exception ex )
    	  {
    		  m_CSBItemStatusGenerator.addCollectionFailureMessage(
           		 MessageFormat.format(
	            		Resource.getString("ERROR_WITH_TRAY"),
	            			tray.getTrayId(), ex.toString() ) );
	        m_AllErrorTrace.println( Level.SEVERE,
	          "Operation Failed for tray " + tray.getTrayId(),
	          new Object[]{} );
	       m_AllErrorTrace.printStackTrace( Level.SEVERE,
	          ex );
    	  }
    	}
    }
  }

  /**
   * Helper method to collect data from controller trays.
   */
  private void collectControllerData( TrayInfo ctrlTray, File folder )
                                                                 throws IOException
  {
    // The controller list is fetched again from the facade and the same first-active-controller
    // rule is applied.
    ControllerInfo[] controllers = m_Facade.getStorageArrayInfo().getControllerInfos();

    ControllerInfo thisController = null;

    // Status 1 means the controller is active
    if( controllers[0].getStatus().getValue() == 1 )
      thisController = controllers[0];
    else if( controllers[1].getStatus().getValue() == 1 )
      thisController = controllers[1];
    
    try
    {
    	// Management failures from this call end up in the file of the tray, as in the
    	// expansion-tray path; IO and other errors are only recorded and logged.
    	startEnclosureStateCapture( ctrlTray, thisController, folder );
    }
    catch( ManagementOperationFailedException ex )
    {
    	m_CSBItemStatusGenerator.addCollectionFailureMessage(
    			MessageFormat.format(
                Resource.getString("JAL_ERROR_WITH_TRAY"),
                ex.getJALReturnCode().getValue(),
                ctrlTray.getTrayId() ) );
        m_AllErrorTrace.println( Level.SEVERE,
            "Operation Failed for tray " + ctrlTray.getTrayId(),
            new Object[]{} );
        m_AllErrorTrace.printStackTrace( Level.SEVERE,
            ex );
        String errorMessage = createErrorMessage(ctrlTray,
            ex.getErrorString(),
            ex.getJALReturnCode().getValue());
        appendToFileForTray( ctrlTray.getTrayId(), folder, errorMessage.getBytes() );
    }
    catch( IOException ex )
    {
    	m_CSBItemStatusGenerator.addCollectionFailureMessage(
       		 MessageFormat.format(
            		Resource.getString("ERROR_WITH_TRAY"),
            			ctrlTray.getTrayId(), ex.toString() ) );
        m_AllErrorTrace.println( Level.SEVERE,
          "Operation Failed for tray " + ctrlTray.getTrayId(),
          new Object[]{} );
       m_AllErrorTrace.printStackTrace( Level.SEVERE,
          ex );
    }
    catch( Exception ex )
    {
    	m_CSBItemStatusGenerator.addCollectionFailureMessage(
       		 MessageFormat.format(
            		Resource.getString("ERROR_WITH_TRAY"),
            			ctrlTray.getTrayId(), ex.toString() ) );
        m_AllErrorTrace.println( Level.SEVERE,
          "Operation Failed for tray " + ctrlTray.getTrayId(),
          new Object[]{} );
       m_AllErrorTrace.printStackTrace( Level.SEVERE,
          ex );
    }
  }

  /**
   * This method appends the retrieved data to the file corresponding to
   * this tray.
   * 
   * @param trayID A Tray ID.
   * @param folder A File object where the data will be written.
   * @param retrievedData The retrieved data as a byte array.
   * @throws IOException
   */
  private void appendToFileForTray( int trayID, File folder,
                                    byte[] retrievedData )
                                                          throws IOException
  {
    File enclosureStateDataFile = null;
    BufferedOutputStream outStream = null;

    try
    {
      // The file name comes from a resource pattern filled with the tray id, so all chunks and
      // error text for one tray land in the same file.
      enclosureStateDataFile = new File( folder,
        MessageFormat.format(
          Resource.getString("ENCLOSURE_STATE_CAPTURE_FILE"), trayID ) );

      // Opened in append mode: each call adds to the end, so chunks join in sequence order and
      // error text follows any data already written. The file is created on the first call.
      outStream = new BufferedOutputStream( new FileOutputStream(
          enclosureStateDataFile, true ) );

      outStream.write( retrievedData );

    }
    finally
    {
      // Closing in finally releases the stream even when the write fails; closing also flushes the
      // buffered bytes.
      if ( outStream != null )
          outStream.close();
    }
  }

  /**
   * Creates the {@code RawDataRetrieveStartDesc} using passed in tray and
   * controller;
   * 
   * @param tray
   *          {@code TrayInfo}.
   * @param controller
   *          {@code ControllerInfo}.
   */
  private void constructRawDataStartDescriptor( TrayInfo tray,
                                                ControllerInfo controller )
  {
    // Get an EnclosureStateCaptureRetrieveStartDetails object.
    EnclosureStateCaptureRetrieveStartDetails enclosureStateCaptureStartDetails = new EnclosureStateCaptureRetrieveStartDetails();
    // Set the tray reference for which the enclosure state capture is
    // requested.
    enclosureStateCaptureStartDetails.setTrayRef( tray.getTrayRef() );
    // Get a RawDataRetrieveStartDetails object.
    RawDataRetrieveStartDetails rawDataStartDetails = new RawDataRetrieveStartDetails();
    // Set the EnclosureStateCaptureRetrieveStartDetails object.
    rawDataStartDetails.setEnclosureStateCapture( enclosureStateCaptureStartDetails );
    // Set the RawDataTransferType.
    rawDataStartDetails.setRawDataTransferType( new RawDataTransferType( 5 ) );
    // Get a RawDataRetrieveStartDesc object.
    m_RawDataStartDesc = new RawDataRetrieveStartDesc();
    // Set the RawDataRetrieveStartDetails object.
    m_RawDataStartDesc.setDetails( rawDataStartDetails );
    // Set the controller object.
    m_RawDataStartDesc.setControllerRef( controller.getControllerRef() );
  }

  /**
   * Helper method to collect Enclosure State Capture data.
   * 
   * @param tray Tray for which data needs to be collected.
   * @param controller Controller used to retrieve the data.
   * @param folder Temporary folder to store files.
   * @throws ManagementOperationFailedException
   * @throws IOException
   */
  public void startEnclosureStateCapture( TrayInfo tray,
                                          ControllerInfo controller,
                                          File folder )
      throws ManagementOperationFailedException, IOException, Exception
  {
    RawDataRetrieveStartResult startResult = null;
    RawDataRetrieveResult result = null;
    // Built once and reused for every continue call; only the sequence number changes between
    // chunks.
    RawDataRetrieveContinueDesc continueDesc = new RawDataRetrieveContinueDesc();
    // The first continue call uses sequence 0, and each later chunk asks for the next number.
    int seqnum = 0;
    String errorMessage = null;

    // Must run before the next lines, which read the controller reference and transfer type from
    // the freshly built field.
    constructRawDataStartDescriptor( tray, controller );

    continueDesc.setControllerRef( m_RawDataStartDesc.getControllerRef() );
    continueDesc.setType( m_RawDataStartDesc.getDetails().getRawDataTransferType() );
    continueDesc.setSequenceNumber( seqnum );

    try
    {
      // A return code other than 1 is not thrown; it is recorded as a start error below and ends
      // the capture for this tray.
      startResult = m_Facade.startRawDataRetrieve(
                                                 controller,
                                                 m_RawDataStartDesc );

      // Return code 1 means success
      if ( startResult.getReturnCode().getValue() == 1 )
      {
        // Fetches the first chunk, sequence 0, straight after a successful start.
        result = m_Facade.continueRawDataRetrieve( controller, continueDesc );
        if ( result.getReturnCode().getValue() == 1 )
        {
          byte[] retryBase = result.getInfo().getDetails()
                                   .getEnclosureStateCapture().getBlockData();
          appendToFileForTray( tray.getTrayId(), folder, retryBase );
          // Only the first chunk sets the success flag; later chunks just append.
          m_CSBItemStatusGenerator.setIsAnySuccessfullCollection( true );
        }
        else
        {
          m_CSBItemStatusGenerator.addCollectionFailureMessage(
            MessageFormat.format(
                Resource.getString("CONTINUE_RAW_DATA_RETRIEVE_ERROR"),
                tray.getTrayId(), seqnum,
                result.getReturnCode().getValue() ) );
        }

      }
      else
      {
        m_CSBItemStatusGenerator.addCollectionFailureMessage(
	    		MessageFormat.format(
                Resource.getString("START_RAW_DATA_RETRIEVE_ERROR"),
                tray.getTrayId(),
                startResult.getReturnCode().getValue() ) );
      }

      // The OR short-circuits: when the start failed, result is still null but the right side is
      // never evaluated; when the start succeeded, the first continue's code decides.
      if( ( startResult.getReturnCode().getValue()
          != 1 )
          || ( result.getReturnCode().getValue()
            != 1 ) )
      {
        // Reports whichever call failed, for example start returning 1 and continue returning 3
        // gives retCode 3.
        int retCode = ( startResult.getReturnCode().getValue()
            != 1 ) ? startResult.getReturnCode()
                                                          .getValue() : result
            .getReturnCode().getValue();

        m_GatherSupportDataTrace.println( Level.SEVERE,
          "Enclosure State Capture SYMBOL ERROR: " + retCode, new Object[]{}
          );
        // A failed start or first chunk ends here, so the chunk loop is never entered.
        return;
      }

    }
    catch( ManagementOperationFailedException mof )
    {
      // Covers exceptions from the start call and the first continue call: the error is recorded,
      // written into the tray's file, and not rethrown, so the callers' handlers never see it.
      m_CSBItemStatusGenerator.addCollectionFailureMessage(
          MessageFormat.format(Resource.getString("JAL_ERROR_WITH_TRAY"),
          mof.getJALReturnCode().getValue(), tray.getTrayId() ) );
      m_AllErrorTrace.printStackTrace( Level.SEVERE, mof );
      errorMessage = createErrorMessage( tray, mof.getErrorString(),
                                         mof.getJALReturnCode().getValue() );
      appendToFileForTray( tray.getTrayId(), folder, errorMessage.getBytes() );
      return;
    }

    try
    {
      // Loops while the last reply was a success and not flagged as the last chunk. For three
      // chunks with the last flag on the third, seqnum goes 1 then 2 and the loop stops. A failing
      // continue is recorded and its return code ends the loop.
      while ( !result.getInfo().getLastChunk()
              && ( result.getReturnCode().getValue() == 1 ) )
      {
        // Set the sequence number.
        seqnum++;
        continueDesc.setSequenceNumber( seqnum );

        // Each reply replaces result, so the loop test always checks the most recent chunk.
        result = m_Facade.continueRawDataRetrieve( controller, continueDesc );
        if ( result.getReturnCode().getValue() == 1 )
        {
          byte[] retryBase = result.getInfo().getDetails()
                                   .getEnclosureStateCapture().getBlockData();
          appendToFileForTray( tray.getTrayId(), folder, retryBase );
          }
          else
          {
            // The message carries the tray id, the sequence number that failed and the return
            // code.
            m_CSBItemStatusGenerator.addCollectionFailureMessage(
                MessageFormat.format(
                    Resource.getString("CONTINUE_RAW_DATA_RETRIEVE_ERROR"),
                    tray.getTrayId(), seqnum,
                    result.getReturnCode().getValue() ) );
          }
        }
      }
      catch( ManagementOperationFailedException mof )
      {
        m_CSBItemStatusGenerator.addCollectionFailureMessage(
            MessageFormat.format(Resource.getString("JAL_ERROR_WITH_TRAY"),
            mof.getJALReturnCode().getValue(), tray.getTrayId() ) );
        m_AllErrorTrace.printStackTrace( Level.SEVERE, mof );
        // This path puts getMessage into the file text, while the start path and the callers use
        // getErrorString.
        errorMessage = createErrorMessage( tray, mof.getMessage(), mof
            .getJALReturnCode().getValue() );
        appendToFileForTray( tray.getTrayId(), folder, errorMessage.getBytes() );
        return;
      }

    // Reached whenever the loop ends without an exception, including after a continue call that
    // returned a code other than 1.
    m_GatherSupportDataTrace.println( Level.INFO,
      "Enclosure State capture Retrieved successfully for tray "
          + tray.getTrayId(), new Object[]{} );
  }

  /**
   * Create the appropriate error message based on the input parameters
   * 
   * @param tray Tray Identifier
   * @param message The error message
   * @param returnCode The corresponding return code
   * @return A string with the combined message
   */
  public String createErrorMessage(TrayInfo tray, String message, int returnCode)
  {
    // Builds three lines with the platform line separator: the tray header, the return code, and
    // the message. For tray 3, code 12 and message x it gives "Failed to collect data for tray 3",
    // "Returncode: 12", "x", each followed by a separator.
    StringBuffer errorMessage = new StringBuffer( "Failed to collect data for tray ");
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
