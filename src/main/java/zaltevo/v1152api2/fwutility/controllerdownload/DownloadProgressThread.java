/*
 * Runs a firmware and/or NVSRAM transfer to a storage array on its own thread. When the array
 * supports staged download, it also runs a separate activation step, and the steps are chosen from
 * the task code and the array's staged-download flag. run picks the path, performDownload opens
 * the package streams and calls the facade, and performActivation captures array data, optionally
 * quiesces the controllers and activates the staged firmware. The facade calls back into
 * downloadUpdate with progress, which becomes property change events. Each step logs its outcome,
 * fires a named property change, and on failure returns false, which makes run stop the sequence.
 */
package zaltevo.v1152api2.fwutility.controllerdownload;

import zaltevo.fwutility.AbstractDownloadProgressThread;
import zaltevo.fwutility.CFWStorageArrayDataCapture;
import zaltevo.fwutility.Configuration;
import zaltevo.v1152api2.fwutility.CFWLogger;
import zaltevo.v1152api2.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1152api2.sam.controllerdownload.FileNotDownloadableException;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.DownloadEvent;
import zaltevo.v1152api2.sam.jal.DownloadEventListener;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.util.SamUtilities;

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
 * The purpose of this thread is to perform a firmware and/or nvsram download
 * to the storage array.
 *
 */
public class DownloadProgressThread extends AbstractDownloadProgressThread implements DownloadEventListener 
{
    //Constants
    private static final String CFW_LOGGER_NAME_SUPPORT_SERVICES = "SUPPORT_SERVICES";
    /**
     * Activation progress at or below this value is reported as in progress; values above it but
     * below 100 fire nothing, e.g. 75 is ignored while 100 fires the complete event.
     */
    private static final int ACTIVATION_PERCENTAGE_IN_PROGRESS = 50;
    private static final int ACTIVATION_PERCENTAGE_COMPLETE    = 100;

    
    //StorageArrayFacade used to talk to the storage array.
    private StorageArrayFacade m_StorageArrayFacade;
    
    //Firmware file to download
    private File m_FwFileToDownload;
    
    //NVSRAM file to download
    private File m_NvsramFileToDownload;
    
    /**
     * Task code read in run: 0 downloads only, 1 activates only, 2 downloads then activates; any
     * other value does nothing when staged download is supported, and the code is ignored when it
     * is not.
     */
    private int m_Task;
    
    //Firmware stream opened in performDownload
    private InputStream m_InputStream;
    
    /**
     * NVSRAM stream opened in performDownload, or null when no NVSRAM file was given; passed to
     * the facade alongside the firmware stream or on its own.
     */
    private InputStream m_NvsramStream;
    
    //Holds the percent complete value from the previous download event
    private int m_OldPercentComplete;

    /**
     * Support-services logger obtained in the constructor; every user log entry goes through it
     * together with the array info.
     */
    private CFWLogger m_Logger;

    /**
     * Captures array data before any activation, both in performActivation and before a non-staged
     * firmware download; a failure there aborts that step.
     */
    private CFWStorageArrayDataCapture m_CFWStorageArrayDataCapture;
    
    
    /**
     * Either file may be null: a null firmware file makes the download NVSRAM only, and a null
     * NVSRAM file sends firmware without NVSRAM. Nothing is checked here; the files are only
     * opened when run reaches performDownload.
     */
    public DownloadProgressThread(StorageArrayFacade cfwStorageArrayFacade, int task, File fwFileToDownload, File nvsramFileToDownload, CFWStorageArrayDataCapture cfwStorageArrayDataCapture) 
    {
        m_StorageArrayFacade = cfwStorageArrayFacade;
        m_Task = task;
        m_FwFileToDownload = fwFileToDownload;
        m_NvsramFileToDownload = nvsramFileToDownload;
        m_CFWStorageArrayDataCapture = cfwStorageArrayDataCapture;
        // m_PropertyChangeSupport is declared in the superclass; it must be set here because every
        // event method below fires through it, with this thread as the source.
        m_PropertyChangeSupport = new PropertyChangeSupport(this);
        m_Logger = CFWLogger.getCFWLogger(CFW_LOGGER_NAME_SUPPORT_SERVICES);
    }
    
    /*
     *   Method:
     *      downloadUpdate(DownloadEvent downloadEvent)
     *
     *   Returns:
     *      void
     *
     *   Parameters:
     *      downloadEvent - DownloadEvent
     */
    @Override
    public void downloadUpdate(DownloadEvent downloadEvent)
    {
        // Called back by the facade during a transfer or activation. Type 0 carries transfer
        // progress and type 1 carries activation progress; other types are dropped.
        if (downloadEvent.getEventType() == 0)//Download percent complete event
        {
            // The previous percentage is the old value so listeners see the step, e.g. 40 then 55;
            // since PropertyChangeSupport skips events whose non-null old and new values are
            // equal, a repeated percentage fires nothing.
            PropertyChangeEvent event = new PropertyChangeEvent(this, "FW_DOWNLOAD_PERCENT_COMPLETE", new Integer(m_OldPercentComplete), new Integer(downloadEvent.getPercentComplete()));
            
            // Stored before firing so the next event is compared against this one; the field
            // starts at 0 for the first event.
            m_OldPercentComplete = downloadEvent.getPercentComplete();
            
            m_PropertyChangeSupport.firePropertyChange(event);
        } 
        else if (downloadEvent.getEventType() == 1)//Activation event
        {
            // Only target 0 is reported; activation events for any other target fire nothing.
            if (downloadEvent.getTarget() == 0)
            {
                // Every value from 0 through 50 fires the in-progress event, so listeners may
                // receive it several times during one activation.
                if (downloadEvent.getPercentComplete() <= ACTIVATION_PERCENTAGE_IN_PROGRESS)
                {
                    PropertyChangeEvent event = new PropertyChangeEvent(this, "FW_ACTIVATION_IN_PROGRESS_ON_FIRST_CONTROLLER", null, null);

                    m_PropertyChangeSupport.firePropertyChange(event);                
                }
                else if (downloadEvent.getPercentComplete() == ACTIVATION_PERCENTAGE_COMPLETE)
                {
                    PropertyChangeEvent event = new PropertyChangeEvent(this, "FW_ACTIVATION_COMPLETE_ON_FIRST_CONTROLLER", null, null);
                    
                    m_PropertyChangeSupport.firePropertyChange(event);                
                }
            }   
        }    
    }
    
    /*
     *   Method:
     *      run()
     * 
     *   Returns:
     *      void
     *
     *   Parameters:
     *      none
     */
    public void run() 
    {
        // Chooses the steps from the array's staged-download support and m_Task; each step reports
        // its own errors, so run only uses their results to stop early.
        logToUser(Resource.getString("LOGGER_START"), Resource.getString("LOGGER_THREAD_HAS_BEEN_STARTED"));
        
        // Read once so the same value both chooses the branch and is passed on to performDownload.
        boolean isStagedDownloadSupported = m_StorageArrayFacade.getStorageArrayInfo().isStagedDownloadSupported();
        
        if (isStagedDownloadSupported)
        {
            /*
             * Staged download support means downloads and activations are handled separately.
             */
            if (m_Task == 0) 
            {
                // A staged download leaves the firmware inactive; performDownload fires
                // FW_DOWNLOAD_COMPLETE unless only NVSRAM was sent.
                performDownload(Resource.getString("LOGGER_DOWNLOAD_ONLY"), isStagedDownloadSupported);
            } 
            else if (m_Task == 1) 
            {
                // Activates whatever firmware is already staged on the array; no file is opened on
                // this path.
                performActivation(Resource.getString("LOGGER_ACTIVATE_ONLY_PROGRESS"));
            } 
            else if (m_Task == 2) 
            {
                // A failed download ends the run so activation is never attempted after it.
                if (! performDownload(Resource.getString("LOGGER_DOWNLOAD_AND_ACTIVATE"), isStagedDownloadSupported))
                {
                    return;
                }
                
                // With no firmware file the download sent only NVSRAM, which performDownload
                // already reports as activated, so there is nothing staged to activate.
                if (null != m_FwFileToDownload)
                {
                    performActivation(Resource.getString("LOGGER_DOWNLOAD_AND_ACTIVATE"));     
                }
            }
        }
        else if (! isStagedDownloadSupported)
        {
            /*
             * Staged download is not supported. The last boolean parameter causes FW/NVSRAM to be downloaded and
             * activated, so the download-and-activate logger string is used.
             */
            performDownload(Resource.getString("LOGGER_DOWNLOAD_AND_ACTIVATE"), isStagedDownloadSupported);
        }
        
    }
    
    /**
     * Returns the array's world wide name bytes, read from the facade's array info on each call.
     */
    public byte[] getArrayWWN()
    {
        return m_StorageArrayFacade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName();
    }
    
    
    /**
     * Fires a named event with no old or new value; because both are null, PropertyChangeSupport
     * delivers it even if the same name fired before.
     */
    private void firePropertyChanged(String propertyChangeValue)
    {
        PropertyChangeEvent event = new PropertyChangeEvent(this, propertyChangeValue, null, null);
        
        m_PropertyChangeSupport.firePropertyChange(event);        
    }
    
    
    /*
     *   Method:
     *      quiesceBothControllers()
     * 
     *   Returns:
     *      boolean - true if quiescence was achieved on all controllers. 
     *
     *   Parameters:
     *      none
     */
    private boolean quiesceBothControllers()
    {
        // Quiesces the first controller, then the second if the array reports more than one;
        // entries past the second are not touched. The first failure logs that slot name, fires
        // FW_QUIESCENCE_NOT_ACHIEVED and returns false without trying the rest.
        ControllerInfo[] controllerInfo = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
        
        logToUser(Resource.getString("LOGGER_QUIESCE_BOTH_CONTROLLERS"), MessageFormat.format(Resource.getString("LOGGER_TRYING_QUIESCE_CONTROLLER"), controllerInfo[0].getControllerSlotName()));
        
        try 
        {
            m_StorageArrayFacade.quiesceController(controllerInfo[0].getControllerRef());
        }
        catch(ManagementOperationFailedException e)
        {
            logToUser(Resource.getString("LOGGER_QUIESCE_BOTH_CONTROLLERS"), MessageFormat.format(Resource.getString("LOGGER_QUIESCENCE_NOT_ACHIEVED_CONTROLLER"), controllerInfo[0].getControllerSlotName()));
            firePropertyChanged("FW_QUIESCENCE_NOT_ACHIEVED");
            return false;
        }
        
        // A single-controller array goes straight to the success log after the first quiesce.
        if (controllerInfo.length > 1)
        {
            logToUser(Resource.getString("LOGGER_QUIESCE_BOTH_CONTROLLERS"), MessageFormat.format(Resource.getString("LOGGER_TRYING_QUIESCE_CONTROLLER"), controllerInfo[1].getControllerSlotName()));
            
            try 
            {
                m_StorageArrayFacade.quiesceController(controllerInfo[1].getControllerRef());
            }
            catch(ManagementOperationFailedException e)
            {
                logToUser(Resource.getString("LOGGER_QUIESCE_BOTH_CONTROLLERS"), MessageFormat.format(Resource.getString("LOGGER_QUIESCENCE_NOT_ACHIEVED_CONTROLLER"), controllerInfo[1].getControllerSlotName()));
                firePropertyChanged("FW_QUIESCENCE_NOT_ACHIEVED");
                return false;
            }
        }
        
        logToUser(Resource.getString("LOGGER_QUIESCE_BOTH_CONTROLLERS"), Resource.getString("LOGGER_QUIESCENCE_ACHIEVED"));
        
        return true;
        
    }
    
    
    
        
    /*
     *   Method:
     *      logToUser(String operation, String message)
     * 
     *   Returns:
     *      void
     *
     *   Parameters:
     *      operation - String operation
     *      message - String message
     */
    private void logToUser(String operation,String message)
    {
        // Passes the current array info from the facade with each entry, so every log line is tied
        // to this array.
        m_Logger.logToUser(m_StorageArrayFacade.getStorageArrayInfo(), operation, message);
    }
    
    
    
    /*
     *   Method:
     *      performActivation(String operation)
     *
     *   Returns:
     *      boolean - True if everything went well.  False if something went wrong.
     *
     *   Parameters:
     *      operation - String operation
     */
    private boolean performActivation(String operation)
    {
        // Taken before any work so the completion entry covers the whole activation, including
        // data capture and quiesce.
        Date startDate = new Date();

        firePropertyChanged("FW_ACTIVATION_START");
        
        try 
        {
            // Array data is captured before the array is quiesced or changed; if capture fails,
            // activation is abandoned with FW_ACTIVATION_ERROR and nothing is sent to the array.
            m_CFWStorageArrayDataCapture.captureArrayData(null, Configuration.getGlobalConfiguration());
        } 
        catch (Exception e) 
        {
            logToUser(operation, Resource.getString("LOGGER_ACTIVATION_FAILED"));
            firePropertyChanged("FW_ACTIVATION_ERROR");
            return false;
        }

        logToUser(operation, Resource.getString("LOGGER_START_ACTIVATE_ONLY"));            
        
        // Quiescing is controlled by a global configuration property; a quiesce failure has
        // already logged and fired its own event, so this returns without another.
        if (Configuration.getGlobalConfiguration().isPropertyEnabled("QUIESCE_ARRAY_BEFORE_UPGRADE"))
        {
            if (!quiesceBothControllers())
            {
                return false;
            }            
        }
        
        logToUser(operation, Resource.getString("LOGGER_MAKING_FACADE_CALL_TO_ACTIVATE_FIRMWARE"));
        
        try
        {
            // Activates the version the array reports as staged at this moment, with this thread
            // as listener so type 1 events reach downloadUpdate.
            m_StorageArrayFacade.activateStagedFirmware(m_StorageArrayFacade.getStorageArrayInfo().getStagedFirmware().getAppVersion(), this);
        }    
        catch(ManagementOperationFailedException e)
        {
            // Return code 30 is reported as a password failure, 1024 and 1025 as an activation
            // timeout naming the slot of controller entry 0 or 1 respectively, and any other code
            // as a generic activation error.
            switch (e.getJALReturnCode().getValue()) 
            {
                case 30:
                    logToUser(operation, Resource.getString("LOGGER_PASSWORD_FAILED"));
                    firePropertyChanged("FW_PASSWORD_FAILED");
                    break;
                    
                case 1024:
                    logToUser(operation, MessageFormat.format(Resource.getString("LOGGER_ACTIVATION_FAILED_CONTROLLER"), m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos()[0].getControllerSlotName()));
                    firePropertyChanged("FW_ACTIVATION_TIMEOUT");
                    break;
                
                case 1025:
                    logToUser(operation, MessageFormat.format(Resource.getString("LOGGER_ACTIVATION_FAILED_CONTROLLER"), m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos()[1].getControllerSlotName()));
                    firePropertyChanged("FW_ACTIVATION_TIMEOUT");
                    break;    
                
                default:
                    logToUser(operation, Resource.getString("LOGGER_ACTIVATION_FAILED"));
                    firePropertyChanged("FW_ACTIVATION_ERROR");
                    break;
                      
            }
            
            return false;
        }

        m_Logger.logToUser(m_StorageArrayFacade.getStorageArrayInfo(), operation, startDate, Resource.getString("LOGGER_ACTIVATION_COMPLETE"));
      
        firePropertyChanged("FW_ACTIVATION_COMPLETE");
        
        return true;
    }

    
    
    /*
     *   Method:
     *      performDownload(String loggerOperation, boolean isStagedDownload)
     *
     *   Returns:
     *      boolean - True if download went well.  False if something went wrong.
     *
     *   Parameters:
     *      loggerOperation - String message
     *      isStagedDownload - boolean, false if the download also activates
     */
    private boolean performDownload(String loggerOperation, boolean isStagedDownload)
    {
        // Defaults used when a file is absent: zero lengths, a null firmware version and an empty
        // NVSRAM version.
        int fwStreamLength = 0;
        byte[] fwVersion = null;
        int nvsramStreamLength = 0;
        String nvsramVersion = "";
        Date startDate = null;
        DownloadablePackageWrapper fwDownloadablePackageWrapper = null;

        startDate = new Date();
        
        logToUser(loggerOperation, Resource.getString("LOGGER_STARTING_DOWNLOAD_ONLY"));        
        
        // The array type is passed to each package wrapper along with the file it opens.
        boolean isVeosArray = SamUtilities.isVeosArray(m_StorageArrayFacade.getStorageArrayInfo());

        // Firmware is opened before NVSRAM, and any failure returns before FW_DOWNLOAD_START, so
        // listeners see only FW_DOWNLOAD_ERROR when a file cannot be read.
        if (null != m_FwFileToDownload)
        {
            try 
            {
                fwDownloadablePackageWrapper = new DownloadablePackageWrapper(m_FwFileToDownload, isVeosArray);
                m_InputStream = fwDownloadablePackageWrapper.getDownloadableStream();    
                fwStreamLength = fwDownloadablePackageWrapper.getDownloadableStreamLength();        
                fwVersion = fwDownloadablePackageWrapper.getFirmwareVersionAsBytes();
    
            } 
            catch (FileNotFoundException e) 
            {
                // FileNotFoundException is a subclass of IOException, so it must be caught before
                // the general IOException handler to get its own message; the same order holds in
                // the NVSRAM block.
                logToUser(loggerOperation, Resource.getString("LOGGER_FIRMWARE_FILE_NOT_FOUND"));
                firePropertyChanged("FW_DOWNLOAD_ERROR");
                return false;
            } 
            catch (FileNotDownloadableException e) 
            {
                logToUser(loggerOperation, Resource.getString("LOGGER_FIRMWARE_FILE_NOT_DOWNLOADABLE"));
                firePropertyChanged("FW_DOWNLOAD_ERROR");
                return false;
            } 
            catch(IOException e)
            {
                logToUser(loggerOperation, Resource.getString("LOGGER_IOEXCEPTION_CREATING_INPUT_STREAM_FOR_FIRMWARE"));
                firePropertyChanged("FW_DOWNLOAD_ERROR");
                return false;
            }

        }

        
        // With no NVSRAM file, the null stream, zero length and empty version are passed to the
        // facade, which is how a firmware-only download is expressed.
        if (m_NvsramFileToDownload == null)
        {
            logToUser(loggerOperation, Resource.getString("LOGGER_NVSRAM_FILE_IS_NULL"));
            
            m_NvsramStream = null;
            
            nvsramStreamLength = 0;

            nvsramVersion = "";
        }
        else
        {
            logToUser(loggerOperation, Resource.getString("LOGGER_NVSRAM_FILE_NOT_NULL"));            

            try
            {
                DownloadablePackageWrapper nvsramDownloadablePackageWrapper = new DownloadablePackageWrapper(m_NvsramFileToDownload, isVeosArray);
                
                m_NvsramStream = nvsramDownloadablePackageWrapper.getDownloadableStream();
                nvsramVersion = nvsramDownloadablePackageWrapper.getVersionAsString();
                
                nvsramStreamLength = nvsramDownloadablePackageWrapper.getDownloadableStreamLength();
            }
            catch(FileNotDownloadableException e)
            {
                logToUser(loggerOperation, Resource.getString("LOGGER_NVSRAM_FILE_NOT_DOWNLOADABLE"));                            
                firePropertyChanged("FW_DOWNLOAD_ERROR");
                return false;                
            }
            catch (FileNotFoundException e) 
            {
                logToUser(loggerOperation, Resource.getString("LOGGER_NVSRAM_FILE_NOT_FOUND"));                            
                firePropertyChanged("FW_DOWNLOAD_ERROR");
                return false;                
            }
            catch(IOException e)
            {                
                logToUser(loggerOperation, Resource.getString("LOGGER_IOEXCEPTION_CREATING_INPUT_STREAM_FOR_NVSRAM"));            
                firePropertyChanged("FW_DOWNLOAD_ERROR");
                return false;                                
            }              
        }

        // Fired only after every requested file has opened, so the start event means the transfer
        // to the array is about to begin.
        firePropertyChanged("FW_DOWNLOAD_START");

        logToUser(loggerOperation, Resource.getString("LOGGER_DOWNLOAD_IS_STARTING"));

        try 
        {
            // With no firmware file only NVSRAM is loaded; if neither file was given, the null
            // NVSRAM stream with length 0 is still passed to loadControllerNVSRAM.
            if (null != m_FwFileToDownload)
            {
                // On the non-staged path the firmware is activated as part of the download, so
                // array data is captured first, as performActivation does; staged downloads skip
                // it because activation happens later.
                if (!isStagedDownload)
                {
                    try 
                    {
                        m_CFWStorageArrayDataCapture.captureArrayData(null,Configuration.getGlobalConfiguration());
                    }
                    catch (Exception e) 
                    {
                        logToUser(loggerOperation, Resource.getString("LOGGER_DOWNLOAD_AND_ACTIVATE_FAILED"));
                        firePropertyChanged("FW_DOWNLOAD_ERROR");
                        return false;
                    }                            
                }
                
                // The isStagedDownload flag tells the facade whether to stage only or to also
                // activate; progress comes back through downloadUpdate.
                m_StorageArrayFacade.stagedControllerFirmwareDownload(m_InputStream, 
                                                                                fwStreamLength, 
                                                                                fwVersion,
                                                                                m_NvsramStream, 
                                                                                nvsramStreamLength, 
                                                                                nvsramVersion,
                                                                                isStagedDownload, 
                                                                                this);
            }
            else
            {
                // Nvsram only
                m_StorageArrayFacade.loadControllerNVSRAM(m_NvsramStream, 
                                                                    nvsramStreamLength, 
                                                                    nvsramVersion,
                                                                    this);
            }
        }
        catch (ManagementOperationFailedException e) 
        {
            // Return code 30 is reported as a password failure and every other code as a generic
            // download error.
            switch (e.getJALReturnCode().getValue()) 
            {
                case 30:
                    logToUser(loggerOperation, Resource.getString("LOGGER_PASSWORD_FAILED"));                   
                    firePropertyChanged("FW_PASSWORD_FAILED");
                    break;
                default:
                    logToUser(loggerOperation, Resource.getString("LOGGER_ERROR_DOWNLOADING_FILE_TO_ARRAY"));                                    
                    firePropertyChanged("FW_DOWNLOAD_ERROR");
                    break;
            }

            return false;
        }
        catch (IOException e) 
        {
            logToUser(loggerOperation, Resource.getString("LOGGER_IOEXCEPTION_TRYING_TO_DOWNLOAD_FILE_TO_ARRAY"));                    
            firePropertyChanged("FW_DOWNLOAD_ERROR");
            return false;
        }
        
        // Logged for every successful path, before the outcome event below.
        m_Logger.logToUser(m_StorageArrayFacade.getStorageArrayInfo(), loggerOperation, startDate, Resource.getString("LOGGER_DOWNLOAD_COMPLETED_SUCCESSFULLY"));        

        // Three outcomes: a non-staged download has already activated, an NVSRAM-only load needs
        // no staging, and otherwise the firmware waits staged for performActivation, which run
        // calls only for task 2.
        if (! isStagedDownload)
        {
            /*
             * Non-staged path: the download also activated, so report activation complete.
             */
            m_Logger.logToUser(m_StorageArrayFacade.getStorageArrayInfo(), loggerOperation, startDate, Resource.getString("LOGGER_STAGED_DOWNLOAD_NOT_SUPPORTED"));        
            firePropertyChanged("FW_ACTIVATION_COMPLETE");
        }  
        else if (null == m_FwFileToDownload && null != m_NvsramFileToDownload)
        {
            /*
             * NVSRAM only: there is no staging for NVSRAM, so report activation complete.
             */
            m_Logger.logToUser(m_StorageArrayFacade.getStorageArrayInfo(), loggerOperation, startDate, Resource.getString("LOGGER_NVSRAM_ACTIVATE_COMPLETED_SUCCESSFULLY"));        
            firePropertyChanged("FW_ACTIVATION_COMPLETE");
        }
        else
        {
            /*
             * Staged download of firmware and possibly nvsram; activation is done separately.
             */
            firePropertyChanged("FW_DOWNLOAD_COMPLETE");
        }
            
        return true;
        
    }
    



}/* end DownloadProgressThread */
