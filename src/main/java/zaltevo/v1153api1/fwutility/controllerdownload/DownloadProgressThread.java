package zaltevo.v1153api1.fwutility.controllerdownload;

import zaltevo.fwutility.AbstractDownloadProgressThread;
import zaltevo.fwutility.CFWStorageArrayDataCapture;
import zaltevo.fwutility.Configuration;
import zaltevo.v1153api1.fwutility.CFWLogger;
import zaltevo.v1153api1.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1153api1.sam.controllerdownload.FileNotDownloadableException;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DownloadEvent;
import zaltevo.v1153api1.sam.jal.DownloadEventListener;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Date;

/**
 *
 * is a class used to download and/or activate controller firmware to an array.
 *
 * This class is meant to be run in a separate thread to prevent the gui
 * from becoming unresponsive during downloads.
 */
public class DownloadProgressThread
    extends AbstractDownloadProgressThread
    implements DownloadEventListener
{

    /**
     * used to configure the CFWLogger to use the SUPPORT_SERVICES
     * handler.
     */
    private final static String CFW_LOGGER_NAME_SUPPORT_SERVICES = "SUPPORT_SERVICES";

    /**
     * The activation percentage at which one can assume that activation
     * is in progress.
     */
    private static final int ACTIVATION_PERCENTAGE_IN_PROGRESS = 50;

    /**
     * The activation percentage that signifies that the activate on the
     * first controller is complete.
     */
    private static final int ACTIVATION_PERCENTAGE_COMPLETE = 100;

    /**
     * This is the StorageArrayFacade that will be downloading the firmware to the
     * array.
     */
    private StorageArrayFacade m_StorageArrayFacade;

    /**
     * The controller firmware file to download to the array.
     */
    private File m_FwFileToDownload;

    /**
     * The nvsram file to download to the array.
     */
    private File m_NvsramFileToDownload;

    /**
     * The task to perform on the array.
     */
    private int m_Task;

    /**
     * An InputStream which contains controller firmware information that
     * will be downloaded to the array.
     */
    private InputStream m_InputStream;

    /**
     * An InputStream which contains controller nvsram information that
     * will be downloaded to the array.
     */
    private InputStream m_NvsramStream;

    /**
     * the last download percentage reported to listeners.
     */
    private int m_OldPercentComplete;

    /**
     * the logger instance to track downloads, activations and quiescence
     * requests.
     */
    private CFWLogger m_Logger;

    /**
     * helps in capturing data files before activation of firmware.
     */
    private CFWStorageArrayDataCapture m_CFWStorageArrayDataCapture;


    /**
     * Create a new DownloadProgressThread.
     * This class is used primarily to perform firmware download/activation tasks on a
     * storage array.
     * @param cfwStorageArrayFacade the StorageArrayFacade that this instance will manage and perform tasks upon.
     * @param task the integer that represents a DOWNLOAD_ONLY (0) or ACTIVATE_ONLY (1) or DOWNLOAD_AND_ACTIVATE (2) task to perform
     * @param fwFileToDownload the File object that represents the controller firmware file to download.
     * @param nvsramFileToDownload the File object which represents the nvsram file to download.
     * @param cfwStorageArrayDataCapture used to capture support data files.
     */
    public DownloadProgressThread( StorageArrayFacade cfwStorageArrayFacade, int task, File fwFileToDownload,
                                              File nvsramFileToDownload, CFWStorageArrayDataCapture cfwStorageArrayDataCapture )
    {
        m_StorageArrayFacade = cfwStorageArrayFacade;
        m_Task = task;
        m_FwFileToDownload = fwFileToDownload;
        m_NvsramFileToDownload = nvsramFileToDownload;
        m_CFWStorageArrayDataCapture = cfwStorageArrayDataCapture;
        m_PropertyChangeSupport = new PropertyChangeSupport(this);
        m_Logger = CFWLogger.getCFWLogger(CFW_LOGGER_NAME_SUPPORT_SERVICES);
    }

    /**
     * The download progress callback.
     *
     * @param downloadEvent the downloadEvent that is passed to this method from the facade.
     */
    public void downloadUpdate( DownloadEvent downloadEvent )
    {
        if ( downloadEvent.getEventType() == 0 )
        {
            // downloading
            // fire event to listeners letting them know what the new percentage value is
            // store old value

            PropertyChangeEvent pce = new PropertyChangeEvent( this,
                "FW_DOWNLOAD_PERCENT_COMPLETE",
                new Integer( m_OldPercentComplete ),
                new Integer( downloadEvent.getPercentComplete() ) );
            m_OldPercentComplete = downloadEvent.getPercentComplete();
            m_PropertyChangeSupport.firePropertyChange( pce );
        }
        else if ( downloadEvent.getEventType() == 1 )
        {
            // only activation events of the first controller (target 0) are reported

            if ( downloadEvent.getTarget() == 0 )
            {
                /****** activation notification ******/
                if ( downloadEvent.getPercentComplete() <= ACTIVATION_PERCENTAGE_IN_PROGRESS )
                {
                    PropertyChangeEvent pce = new PropertyChangeEvent( this,
                        "FW_ACTIVATION_IN_PROGRESS_ON_FIRST_CONTROLLER", null, null );
                    m_PropertyChangeSupport.firePropertyChange( pce );
                }
                else if ( downloadEvent.getPercentComplete() == ACTIVATION_PERCENTAGE_COMPLETE )
                {
                    PropertyChangeEvent pce = new PropertyChangeEvent( this,
                        "FW_ACTIVATION_COMPLETE_ON_FIRST_CONTROLLER", null, null );
                    m_PropertyChangeSupport.firePropertyChange( pce );
                }
            }
        }
    }

    /**
     * The start method to start the DownloadProgressThread.
     */
    public void run()
    {
        logToUser( Resource.getString( "LOGGER_START" ),
                   Resource.getString( "LOGGER_THREAD_HAS_BEEN_STARTED" ) );
        boolean isStagedDownloadSupported = m_StorageArrayFacade.getStorageArrayInfo().isStagedDownloadSupported();
        if ( isStagedDownloadSupported )
        {
            // if we're just downloading to the array and not activating it, download
            if ( m_Task == 0 )
            {
                performDownload( Resource.getString( "LOGGER_DOWNLOAD_ONLY" ), true );
            }

            // if we're just activating the array (and not downloading anything), activate
            else if ( m_Task == 1 )
            {
                performActivation( Resource.getString( "LOGGER_ACTIVATE_ONLY_PROGRESS" ) );
            }

            // if we're downloading AND activating, download followed by activation
            else if ( m_Task == 2 )
            {
                if ( performDownload( Resource.getString( "LOGGER_DOWNLOAD_AND_ACTIVATE" ), true ) != true )
                {
                    return;
                }
                if ( null != m_FwFileToDownload )     // if we are downloading nvsram only, then we don't want to try and activate
                {
                    performActivation( Resource.getString( "LOGGER_DOWNLOAD_AND_ACTIVATE" ) );
                }
            }
        }
        // else the array doesn't support staged downloads, so
        // pass false to tell facade that staged downloads are not supported
        else if ( !isStagedDownloadSupported )
        {
            // download firmware and activate it in one step
            performDownload( Resource.getString( "LOGGER_DOWNLOAD_AND_ACTIVATE" ), false );
        }
    }

    /**
     * Forwards this call to this instance's StorageArrayFacade object.
     *
     * @return The WWN of this instance's StorageArrayFacade object.
     */
    public byte[] getArrayWWN()
    {
        return m_StorageArrayFacade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName();
    }

    /**
     * Fire a property change event
     *
     * @param propertyToFire the name of the string that identifies this event.
     */
    private void firePropertyChanged( String propertyToFire )
    {
        PropertyChangeEvent pce = new PropertyChangeEvent( this,
                                                           propertyToFire,
                                                           null, null );
        m_PropertyChangeSupport.firePropertyChange( pce );
    }

    /**
     * Quiesce both controllers prior to activating them.
     *
     * @return boolean true if both controllers were quiesced, false otherwise.
     */
    private boolean quiesceBothControllers()
    {
        ControllerInfo[] controllerInfo = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
        logToUser( Resource.getString( "LOGGER_QUIESCE_BOTH_CONTROLLERS" ), // operation
                   MessageFormat.format( Resource.getString( "LOGGER_TRYING_QUIESCE_CONTROLLER" ),
                                         new Object[] { controllerInfo[0].getControllerSlotName() } ) ); //message
        try
        {
            m_StorageArrayFacade.quiesceController( controllerInfo[0].getControllerRef() );
        }
        catch ( ManagementOperationFailedException e2 )
        {
            logToUser( Resource.getString( "LOGGER_QUIESCE_BOTH_CONTROLLERS" ), // operation
                       MessageFormat.format( Resource.getString( "LOGGER_QUIESCENCE_NOT_ACHIEVED_CONTROLLER" ),
                                             new Object[] { controllerInfo[0].getControllerSlotName() } ) ); //message
            firePropertyChanged( "FW_QUIESCENCE_NOT_ACHIEVED" );
            return false;
        }
        // not all arrays have multiple controllers
        // so only try to quiesce the second controller if we have one
        if ( controllerInfo.length > 1 )
        {
            logToUser( Resource.getString( "LOGGER_QUIESCE_BOTH_CONTROLLERS" ), // operation
                       MessageFormat.format( Resource.getString( "LOGGER_TRYING_QUIESCE_CONTROLLER" ),
                                             new Object[] { controllerInfo[1].getControllerSlotName() } ) ); //message

            try
            {
                m_StorageArrayFacade.quiesceController( controllerInfo[1].getControllerRef() );
            }
            catch ( ManagementOperationFailedException e1 )
            {
                logToUser( Resource.getString( "LOGGER_QUIESCE_BOTH_CONTROLLERS" ), // operation
                           MessageFormat.format( Resource.getString( "LOGGER_QUIESCENCE_NOT_ACHIEVED_CONTROLLER" ),
                                                 new Object[] { controllerInfo[1].getControllerSlotName() } ) ); //message
                firePropertyChanged( "FW_QUIESCENCE_NOT_ACHIEVED" );
                return false;
            }
        }
        // we made it this far, so no exceptions. quiesce was successful
        logToUser( Resource.getString( "LOGGER_QUIESCE_BOTH_CONTROLLERS" ), // operation
                   Resource.getString( "LOGGER_QUIESCENCE_ACHIEVED" ) ); //message
        return true;
    }

    /**
     * A convenience method that helps with sending a message to the Logger instance
     * to share information with the user.
     *
     * @param operation the operation that is described in the message field to the user.
     * @param message the message to share with the user.
     */
    private void logToUser( String operation, String message )
    {
        m_Logger.logToUser( m_StorageArrayFacade.getStorageArrayInfo(), operation, message );
    }

    /**
     * If activation is okay, call the facade passing this to be a callback.
     *
     * @see zaltevo.v1153api1.sam.jal.DownloadEventListener#downloadUpdate(DownloadEvent)
     *
     * @param loggerOperation the operation to put in the first column of logging table
     * @return boolean true if activation was successful, false otherwise.
     */
    private boolean performActivation( String loggerOperation )
    {
        Date starttime = new Date();
        // send off activation start message so that the screen can be
        // changed.  No controller currently activating.
        firePropertyChanged( "FW_ACTIVATION_START" );
        // capture the array data before activating firmware; stop if that fails.
        try
        {
            m_CFWStorageArrayDataCapture.captureArrayData( null, Configuration.getGlobalConfiguration() );
        }
        catch ( Exception e3 )
        {
            logToUser( loggerOperation, Resource.getString( "LOGGER_ACTIVATION_FAILED" ) );
            firePropertyChanged( "FW_ACTIVATION_ERROR" );
            return false;
        }

        // if the configuration asks us to quiesce the array BEFORE activating the firmware, then
        // perform quiesce.  if quiesce cannot be achieved, do not continue.
        logToUser( loggerOperation, Resource.getString( "LOGGER_START_ACTIVATE_ONLY" ) );
        if ( Configuration.getGlobalConfiguration().isPropertyEnabled( "QUIESCE_ARRAY_BEFORE_UPGRADE" ) )
        {
            if ( !quiesceBothControllers() )
            {
                // message already sent out thru logToUser of what happened durring quiesce.
                return false;
            }
        }

        // log a message just before making the call to the facade to activate.
        logToUser( loggerOperation, Resource.getString( "LOGGER_MAKING_FACADE_CALL_TO_ACTIVATE_FIRMWARE" ) );
        try
        {
            m_StorageArrayFacade.activateStagedFirmware( m_StorageArrayFacade.getStorageArrayInfo().getStagedFirmware().getAppVersion(), this );
        }
        catch ( ManagementOperationFailedException e )
        {
            switch ( e.getJALReturnCode().getValue() )
            {
                case 30: // incorrect password
                {
                    logToUser( loggerOperation, Resource.getString( "LOGGER_PASSWORD_FAILED" ) );
                    firePropertyChanged( "FW_PASSWORD_FAILED" );
                }
                break;
                case 10024: // activation timeout on first controller
                {
                    logToUser( loggerOperation, MessageFormat.format( Resource.getString( "LOGGER_ACTIVATION_FAILED_CONTROLLER" ),
                                                                      new Object [] {
                                                                              m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos() [ 0 ].getControllerSlotName()
                                                                      } ) );
                    firePropertyChanged( "FW_ACTIVATION_TIMEOUT" );
                }
                break;
                case 10025: // activation timeout on second controller
                {
                    logToUser( loggerOperation, MessageFormat.format( Resource.getString( "LOGGER_ACTIVATION_FAILED_CONTROLLER" ),
                                                                      new Object [] {
                                                                              m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos() [ 1 ].getControllerSlotName()
                                                                      } ) );
                    firePropertyChanged( "FW_ACTIVATION_TIMEOUT" );
                }
                break;
                default:
                {
                    logToUser( loggerOperation, Resource.getString( "LOGGER_ACTIVATION_FAILED" ) );
                    firePropertyChanged( "FW_ACTIVATION_ERROR" );
                }
            } // end of switch statement
            return false;
        }
        m_Logger.logToUser( m_StorageArrayFacade.getStorageArrayInfo(),
                            loggerOperation, starttime,
                            Resource.getString( "LOGGER_ACTIVATION_COMPLETE" ) );
        firePropertyChanged( "FW_ACTIVATION_COMPLETE" );
        return true;
    }

    /**
     * If the downloading of the firmware and/or nvsram file was successful,
     * then fire an event letting listeners know we are ready for activation.
     *
     * @param loggerOperation the operation to put in the first column of logging table
     * @param isStagedDownload if the array supports staged download
     * @return boolean true if the download was successful, false otherwise.
     */
    private boolean performDownload( String loggerOperation, boolean isStagedDownload )
    {
        int iFWImageLength = 0;    // the length of the controller image to download to the array.
        int iNVSRAMImageLength = 0;// the length of the nvsram image to download to the array.
        byte[] cFWImageVersion = null;  // byte array to contain firmware version for the firmware file to download (that file is downloadable).
        String cNVSRAMImageVersion = ""; // string to contain nvsram version downloadable file.
        Date starttime = new Date();

        logToUser( loggerOperation,
                   Resource.getString( "LOGGER_STARTING_DOWNLOAD_ONLY" ) );

        DownloadablePackageWrapper downloadablePackageWrapper = null;
        boolean isVeosArray = SamUtilities.isVeosArray( m_StorageArrayFacade.getStorageArrayInfo() );
        if ( null != m_FwFileToDownload )     // nvsram may be downloaded without a firmware file.
        {
            try
            {
                downloadablePackageWrapper = new DownloadablePackageWrapper( m_FwFileToDownload, isVeosArray );
                m_InputStream = downloadablePackageWrapper.getDownloadableStream();
                iFWImageLength = downloadablePackageWrapper.getDownloadableStreamLength();
                cFWImageVersion = downloadablePackageWrapper.getFirmwareVersionAsBytes();
            }
            catch ( FileNotFoundException e )
            {
                // tell the user that the file was not found.
                logToUser( loggerOperation,
                           Resource.getString( "LOGGER_FIRMWARE_FILE_NOT_FOUND" ) );
                firePropertyChanged( "FW_DOWNLOAD_ERROR" );
                return false;
            }
            catch ( FileNotDownloadableException e )
            {
                // tell the user that the file is not downloadable
                logToUser( loggerOperation,
                           Resource.getString( "LOGGER_FIRMWARE_FILE_NOT_DOWNLOADABLE" ) );
                firePropertyChanged( "FW_DOWNLOAD_ERROR" );
                return false;
            }
            catch ( IOException e )
            {
                // tell the user that we were unable to create the inputstream to the file.
                logToUser( loggerOperation,
                           Resource.getString( "LOGGER_IOEXCEPTION_CREATING_INPUT_STREAM_FOR_FIRMWARE" ) );
                firePropertyChanged( "FW_DOWNLOAD_ERROR" );
                return false;
            }
        }
        if ( null == m_NvsramFileToDownload )
        {
            logToUser( loggerOperation,
                       Resource.getString( "LOGGER_NVSRAM_FILE_IS_NULL" ) );
            m_NvsramStream = null;
            iNVSRAMImageLength = 0;
            cNVSRAMImageVersion = "";

        }
        else
        {
            logToUser( loggerOperation,
                       Resource.getString( "LOGGER_NVSRAM_FILE_NOT_NULL" ) );
            try
            {
                downloadablePackageWrapper = new DownloadablePackageWrapper( m_NvsramFileToDownload, isVeosArray );
                m_NvsramStream = downloadablePackageWrapper.getDownloadableStream();
                cNVSRAMImageVersion = downloadablePackageWrapper.getVersionAsString();
                iNVSRAMImageLength = downloadablePackageWrapper.getDownloadableStreamLength();
            }
            catch ( FileNotDownloadableException e )
            {
                logToUser( loggerOperation,
                           Resource.getString( "LOGGER_NVSRAM_FILE_NOT_DOWNLOADABLE" ) );
                firePropertyChanged( "FW_DOWNLOAD_ERROR" );
                return false;
            }
            catch ( FileNotFoundException e4 )
            {
                logToUser( loggerOperation,
                           Resource.getString( "LOGGER_NVSRAM_FILE_NOT_FOUND" ) );
                firePropertyChanged( "FW_DOWNLOAD_ERROR" );
                return false;
            }
            catch ( IOException e4 )
            {
                logToUser( loggerOperation,
                           Resource.getString( "LOGGER_IOEXCEPTION_CREATING_INPUT_STREAM_FOR_NVSRAM" ) );
                firePropertyChanged( "FW_DOWNLOAD_ERROR" );
                return false;
            }
        }

        firePropertyChanged( "FW_DOWNLOAD_START" );      // so user can watch progress
        logToUser( loggerOperation, Resource.getString( "LOGGER_DOWNLOAD_IS_STARTING" ) );

        /* if we are downloading a firmware file AND we DON'T support staged downloads, then we need to do a full download.
         * capture the data files first, in case activation does not succeed.
         */
        try
        {
            if ( null != m_FwFileToDownload )     // if we are downloading nvsram only, then we'll just use the stream
            {
                if ( !isStagedDownload )
                {
                    // if the data can't be captured, don't continue with the download.
                    try
                    {
                        m_CFWStorageArrayDataCapture.
                            captureArrayData( null, Configuration.getGlobalConfiguration() );
                    }
                    catch ( Exception e6 )
                    {
                        logToUser( loggerOperation,
                                   Resource.getString( "LOGGER_DOWNLOAD_AND_ACTIVATE_FAILED" ) );
                        firePropertyChanged( "FW_DOWNLOAD_ERROR" );
                        return false;
                    }
                }
                m_StorageArrayFacade.
                    stagedControllerFirmwareDownload( m_InputStream, iFWImageLength,
                                                      cFWImageVersion,
                                                      m_NvsramStream, iNVSRAMImageLength, cNVSRAMImageVersion,
                                                      isStagedDownload, this );
            }
            else
            {
                m_StorageArrayFacade.
                    loadControllerNVSRAM( m_NvsramStream, iNVSRAMImageLength, cNVSRAMImageVersion, this );
            }
        }
        catch ( ManagementOperationFailedException e )
        {
            switch ( e.getJALReturnCode().getValue() )
            {
                case 30: // incorrect password
                {
                    logToUser( loggerOperation,
                               Resource.getString( "LOGGER_PASSWORD_FAILED" ) );
                    firePropertyChanged( "FW_PASSWORD_FAILED" );
                }
                break;
                default:
                {
                    logToUser( loggerOperation,
                               Resource.getString( "LOGGER_ERROR_DOWNLOADING_FILE_TO_ARRAY" ) );
                    firePropertyChanged( "FW_DOWNLOAD_ERROR" );
                }
            }
            return false;
        }
        catch ( IOException e )
        {
            logToUser( loggerOperation,
                       Resource.getString( "LOGGER_IOEXCEPTION_TRYING_TO_DOWNLOAD_FILE_TO_ARRAY" ) );
            firePropertyChanged( "FW_DOWNLOAD_ERROR" );
            return false;
        }

        // we made it this far, so download must have worked.
        m_Logger.logToUser( m_StorageArrayFacade.getStorageArrayInfo(),
                            loggerOperation,
                            starttime,
                            Resource.getString( "LOGGER_DOWNLOAD_COMPLETED_SUCCESSFULLY" ) );

        // if staged download is not supported, then don't try and activate here as it is done during full download.
        if ( !isStagedDownload )
        {
            m_Logger.logToUser( m_StorageArrayFacade.getStorageArrayInfo(),
                                loggerOperation,
                                starttime,
                                Resource.getString( "LOGGER_STAGED_DOWNLOAD_NOT_SUPPORTED" ) );
            firePropertyChanged( "FW_ACTIVATION_COMPLETE" );
        }
        else if ( null == m_FwFileToDownload && null != m_NvsramFileToDownload ) // else we just downloaded a NVSRAM only to the array
        {
            m_Logger.logToUser( m_StorageArrayFacade.getStorageArrayInfo(),
                                loggerOperation,
                                starttime,
                                Resource.getString( "LOGGER_NVSRAM_ACTIVATE_COMPLETED_SUCCESSFULLY" ) );
            firePropertyChanged( "FW_ACTIVATION_COMPLETE" );
        }
        else
        {
            firePropertyChanged( "FW_DOWNLOAD_COMPLETE" );
        }
        return true;
    }
}
