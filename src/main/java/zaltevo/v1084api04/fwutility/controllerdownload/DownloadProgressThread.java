package zaltevo.v1084api04.fwutility.controllerdownload;

import zaltevo.fwutility.AbstractDownloadProgressThread;
import zaltevo.fwutility.CFWStorageArrayDataCapture;
import zaltevo.fwutility.Configuration;
import zaltevo.v1084api04.fwutility.CFWLogger;
import zaltevo.v1084api04.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1084api04.sam.controllerdownload.FileNotDownloadableException;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DownloadEvent;
import zaltevo.v1084api04.sam.jal.DownloadEventListener;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Date;

/**
 * Reads the firmware and/or nvsram file and downloads it to
 * the storage array.
 *
 */
public class DownloadProgressThread extends AbstractDownloadProgressThread implements DownloadEventListener {       
    private final static String CFW_LOGGER_NAME_SUPPORT_SERVICES = "SUPPORT_SERVICES";
    private final static int ACTIVATION_PERCENTAGE_IN_PROGRESS  = 50;
    private final static int ACTIVATION_PERCENTAGE_COMPLETE     = 100;
    
    private StorageArrayFacade                  m_StorageArrayFacade;
    private File                                m_FwFileToDownload;
    private File                                m_NvsramFileToDownload;
    private int                                 m_Task;
    private InputStream                         m_InputStream;
    private InputStream                         m_NvsramStream;
    private int                                 m_OldPercentComplete;
    private CFWLogger                           m_Logger;
    private CFWStorageArrayDataCapture          m_CFWStorageArrayDataCapture;
    

    /**
     * Creates a <code>DownloadProgressThread</code> object with the parameters passed in.
     * 
     * @param   storageArrayFacade  the storage array facade to interact with the storage array
     * @param   task                the task to perform (i.e. download, activate, download and activate)
     * @param   fwFileToDownload    the file to download (if it is null then this is an NVSRAM only download)
     * @param   nvsramFile          the NVSRAM file to download (if this is null, then no NVSRAM will be
     *                                  downloaded) 
     * @param   cfwStorageArrayDataCapture the data capture object that can capture storage array data
     */            
    public DownloadProgressThread( StorageArrayFacade storageArrayFacade, int task, File fwFileToDownload, File nvsramFile, CFWStorageArrayDataCapture cfwStorageArrayDataCapture )
    {          
        this.m_StorageArrayFacade       = storageArrayFacade;
        this.m_Task                     = task;                  
        this.m_FwFileToDownload         = fwFileToDownload;
        this.m_NvsramFileToDownload     = nvsramFile;
        m_CFWStorageArrayDataCapture    = cfwStorageArrayDataCapture;        

        m_PropertyChangeSupport         = new PropertyChangeSupport(this);
        m_Logger                        = CFWLogger.getCFWLogger(CFW_LOGGER_NAME_SUPPORT_SERVICES);           
    }

    /**
     * Updates the UI with current activation or download progress.
     * 
     * @param   de the download event to check
     */         
    @Override
    public void downloadUpdate(DownloadEvent de)
    {
        //must take evt type into account: 0 is download progress, 1 is activation progress
        if( 0 == de.getEventType() )
        {              
            PropertyChangeEvent pce = new PropertyChangeEvent(this, "FW_DOWNLOAD_PERCENT_COMPLETE", new Integer(m_OldPercentComplete), new Integer(de.getPercentComplete()));  
            m_OldPercentComplete    = de.getPercentComplete();
            m_PropertyChangeSupport.firePropertyChange(pce);             
        }
        else if( 1 == de.getEventType() )
        {
            //only progress on the first controller is reported
            if( 0 == de.getTarget() )
            {
                if( de.getPercentComplete() <= ACTIVATION_PERCENTAGE_IN_PROGRESS )
                {
                    PropertyChangeEvent pce = new PropertyChangeEvent(this, "FW_ACTIVATION_IN_PROGRESS_ON_FIRST_CONTROLLER", null, null);                
                    m_PropertyChangeSupport.firePropertyChange(pce);
                }
                else if( de.getPercentComplete() == ACTIVATION_PERCENTAGE_COMPLETE )
                {
                    PropertyChangeEvent pce = new PropertyChangeEvent(this, "FW_ACTIVATION_COMPLETE_ON_FIRST_CONTROLLER", null, null);                
                    m_PropertyChangeSupport.firePropertyChange(pce);
                }
            }                                
        }         
    }
    
    /**
     * Does the entire activation thread.  This method determines if the storage array supports staged 
     * downloads and quiesces the controllers if required.
     */    
    public void run() 
    {
        logToUser(Resource.getString("LOGGER_START"),Resource.getString("LOGGER_THREAD_HAS_BEEN_STARTED")); 
        
        boolean staged = m_StorageArrayFacade.getStorageArrayInfo().isStagedDownloadSupported();
                            
        if( staged )
        {
            //0 = download only, 1 = activate only, 2 = download and activate
            if (m_Task == 0)
            {
                performDownload(Resource.getString("LOGGER_DOWNLOAD_ONLY"),staged);
            }
            else if (m_Task == 1)
            {
                performActivation(Resource.getString("LOGGER_ACTIVATE_ONLY_PROGRESS"));
            }
            else if (m_Task == 2)
            {
                //if download fails, don't proceed.
                if(!performDownload(Resource.getString("LOGGER_DOWNLOAD_AND_ACTIVATE"),staged))
                {
                    return;
                }
                if( null != m_FwFileToDownload )   //no separate activation for an NVSRAM only download
                {                    
                    performActivation(Resource.getString("LOGGER_DOWNLOAD_AND_ACTIVATE"));
                }
            }
        }
        else if( !staged )   //legacy array, always do download and activate
        {
            performDownload(Resource.getString("LOGGER_DOWNLOAD_AND_ACTIVATE"),staged);
        }                
    }

    /**
     * Gets the world-wide name of the array currently being talked to.
     * 
     * @return the world-wide name
     */                          
    public byte[] getArrayWWN()
    {
        return m_StorageArrayFacade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName();
    }
    
    
    /**
     * Fires the property change event with the specified property name.
     * 
     * @param   property the new, updated property
     */                  
    private void firePropertyChanged(String property)
    {
        PropertyChangeEvent pce = new PropertyChangeEvent(this, property, null, null);
        m_PropertyChangeSupport.firePropertyChange(pce);                 
    }
    
    /**
     * Attempts to quiesce both controllers and returns a boolean indicating whether
     * it was successful.  Logging and UI messages are generated in the case a problem
     * is encountered.
     * 
     * @return  boolean value indicating whether quiescence is achieved
     */                        
    private boolean quiesceBothControllers()
    {    
        ControllerInfo[] controllerInfos = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
                        
        logToUser(Resource.getString("LOGGER_QUIESCE_BOTH_CONTROLLERS"), 
                      MessageFormat.format(Resource.getString("LOGGER_TRYING_QUIESCE_CONTROLLER"), controllerInfos[0].getControllerSlotName()));                    
        try
        {
            m_StorageArrayFacade.quiesceController(controllerInfos[0].getControllerRef());
        }
        catch( ManagementOperationFailedException e )
        {
            logToUser(Resource.getString("LOGGER_QUIESCE_BOTH_CONTROLLERS"), 
                          MessageFormat.format(Resource.getString("LOGGER_QUIESCENCE_NOT_ACHIEVED_CONTROLLER"), controllerInfos[0].getControllerSlotName()));
            firePropertyChanged("FW_QUIESCENCE_NOT_ACHIEVED");
            return false;
        }     
                
        if( controllerInfos.length > 1 )
        {
            logToUser(Resource.getString("LOGGER_QUIESCE_BOTH_CONTROLLERS"), 
                          MessageFormat.format(Resource.getString("LOGGER_TRYING_QUIESCE_CONTROLLER"), controllerInfos[1].getControllerSlotName()));                    
            try
            {
                m_StorageArrayFacade.quiesceController(controllerInfos[1].getControllerRef());
            }
            catch( ManagementOperationFailedException e )
            {
                logToUser(Resource.getString("LOGGER_QUIESCE_BOTH_CONTROLLERS"), 
                              MessageFormat.format(Resource.getString("LOGGER_QUIESCENCE_NOT_ACHIEVED_CONTROLLER"), controllerInfos[1].getControllerSlotName()));
                firePropertyChanged("FW_QUIESCENCE_NOT_ACHIEVED");
                return false;
            }                                     
        }
        logToUser(Resource.getString("LOGGER_QUIESCE_BOTH_CONTROLLERS"), Resource.getString("LOGGER_QUIESCENCE_ACHIEVED"));
        return true;   
    }    
    
    /**
     * Logs the specified message for the specified title to the user log.
     * 
     * @param   title   The title of the message to log
     * @param   message The message to log
     */                            
    private void logToUser(String title, String message)
    {
        m_Logger.logToUser(m_StorageArrayFacade.getStorageArrayInfo(), title, message);        
    }
        
    /**
     * Performs activation only.  Quiesces the controllers if specified in the global configuration.
     * 
     * @param   title the title of the message to print to the window when the download is complete
     * 
     * @return  boolean value indicating whether activation was successful
     */                            
    private boolean performActivation(String title)
    {                                                                        
        Date date = new Date();        
       
        //start activation
        firePropertyChanged("FW_ACTIVATION_START");               
                
        //capture data before performing activation
        try 
        {
            m_CFWStorageArrayDataCapture.captureArrayData( null, Configuration.getGlobalConfiguration() );
        }
        catch( Exception e )
        {
            logToUser(title, Resource.getString("LOGGER_ACTIVATION_FAILED"));
            firePropertyChanged("FW_ACTIVATION_ERROR");
            return false;                            
        }                                                                 
                              
        logToUser(title, Resource.getString("LOGGER_START_ACTIVATE_ONLY"));        							

        //quiesce both controllers
        if( (Configuration.getGlobalConfiguration().isPropertyEnabled("QUIESCE_ARRAY_BEFORE_UPGRADE")) &&
            (!quiesceBothControllers()) )
        {
            return false;
        }   
                                
        logToUser(title, Resource.getString("LOGGER_MAKING_FACADE_CALL_TO_ACTIVATE_FIRMWARE"));                                                
        //activate
        try
        {
            m_StorageArrayFacade.activateStagedFirmware(m_StorageArrayFacade.getStorageArrayInfo().getStagedFirmware().getAppVersion(), this); 
        }
        catch( ManagementOperationFailedException e )
        {                    
            switch( e.getJALReturnCode().getValue() )
            {                       
                case 30: //password is invalid
                    logToUser(title, Resource.getString("LOGGER_PASSWORD_FAILED"));
                    firePropertyChanged("FW_PASSWORD_FAILED");                              
                    break;
                case 1024: //activation failed on the first controller
                    logToUser(title, MessageFormat.format(Resource.getString("LOGGER_ACTIVATION_FAILED_CONTROLLER"), m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos()[0].getControllerSlotName()));
                    firePropertyChanged("FW_ACTIVATION_TIMEOUT");                                                        
                    break;
                case 1025: //activation failed on the second controller
                    logToUser(title, MessageFormat.format(Resource.getString("LOGGER_ACTIVATION_FAILED_CONTROLLER"), m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos()[1].getControllerSlotName()));
                    firePropertyChanged("FW_ACTIVATION_TIMEOUT");                                                        
                    break;
                default:                                    	
                    logToUser(title, Resource.getString("LOGGER_ACTIVATION_FAILED"));                                                                    
                    firePropertyChanged("FW_ACTIVATION_ERROR");                                                                        
                    break;
            }                     
            return false;           
        }
                                            
        //ok since nothing has failed, log that the activation was successful.
        m_Logger.logToUser(m_StorageArrayFacade.getStorageArrayInfo(), title, date, Resource.getString("LOGGER_ACTIVATION_COMPLETE"));                    

        //fire that activation is complete
        firePropertyChanged("FW_ACTIVATION_COMPLETE");                                                                                
        
        //success
        return true;        
    }    
    
    /**
     * Performs the download (and activation on legacy arrays) only.  If the file being downloaded is not downloadable
     * an error is returned to the UI.
     * 
     * @param   title the title of the message to print to the window when the download is complete
     * @param   stagedDownloadSupported a boolean value indicating whether staged download is supported
     *
     * @return  boolean value indicating whether download was successful
     */                
    private boolean performDownload(String title, boolean stagedDownloadSupported)
    { 
        int                 fwBytesToDownload       = 0;
        byte                fwVersion[]             = null;                                        
        int                 nvsramBytesToDownload   = 0;
        String              nvsramVersion           = "";     
        Date date = new Date();
        
        logToUser(title, Resource.getString("LOGGER_STARTING_DOWNLOAD_ONLY"));
                                             
        //if null, then only download NVSRAM (we're doing NVSRAM or FW/NVSRAM, either way this code is the same)        
        if( null != m_FwFileToDownload )
        {
            try
            {
                DownloadablePackageWrapper fwfile = new DownloadablePackageWrapper(m_FwFileToDownload);
                m_InputStream           = fwfile.getDownloadableStream();
                fwBytesToDownload       = fwfile.getDownloadableStreamLength();
                fwVersion               = fwfile.getFirmwareVersionAsBytes();             
            }
            catch( java.io.FileNotFoundException ffne )
            {
                logToUser(title, Resource.getString("LOGGER_FIRMWARE_FILE_NOT_FOUND"));
                firePropertyChanged("FW_DOWNLOAD_ERROR");
                return false;
            }    
            catch( FileNotDownloadableException e )
            {
                logToUser(title, Resource.getString("LOGGER_FIRMWARE_FILE_NOT_DOWNLOADABLE"));
                firePropertyChanged("FW_DOWNLOAD_ERROR");  
                return false;
            }
            catch (java.io.IOException ioe)
            {
                logToUser(title, Resource.getString("LOGGER_IOEXCEPTION_CREATING_INPUT_STREAM_FOR_FIRMWARE"));
                firePropertyChanged("FW_DOWNLOAD_ERROR");
                return false;
            }  
        }                  
                
        if( m_NvsramFileToDownload == null )
        {
            logToUser(title, Resource.getString("LOGGER_NVSRAM_FILE_IS_NULL"));
            m_NvsramStream      = null;
            nvsramBytesToDownload = 0;
            nvsramVersion       = "";
        }
        else
        {
            logToUser(title, Resource.getString("LOGGER_NVSRAM_FILE_NOT_NULL"));
            try
            {
                DownloadablePackageWrapper fnvsfile     = new DownloadablePackageWrapper(m_NvsramFileToDownload);
                m_NvsramStream                          = fnvsfile.getDownloadableStream();
                nvsramVersion                           = fnvsfile.getVersionAsString();
                nvsramBytesToDownload                   = fnvsfile.getDownloadableStreamLength();                             
            }
            catch( FileNotDownloadableException e )
            {
                logToUser(title, Resource.getString("LOGGER_NVSRAM_FILE_NOT_DOWNLOADABLE"));
                firePropertyChanged("FW_DOWNLOAD_ERROR");  
                return false;
            }
            catch( java.io.FileNotFoundException fnfe )
            {
                logToUser(title, Resource.getString("LOGGER_NVSRAM_FILE_NOT_FOUND"));
                firePropertyChanged("FW_DOWNLOAD_ERROR");
                return false;
            }   
            catch (java.io.IOException ioe)
            {
                logToUser(title, Resource.getString("LOGGER_IOEXCEPTION_CREATING_INPUT_STREAM_FOR_NVSRAM"));
                firePropertyChanged("FW_DOWNLOAD_ERROR");
                return false;
            }                        
        }
                                                               
        //start downloading
        firePropertyChanged("FW_DOWNLOAD_START");
                            
        logToUser(title, Resource.getString("LOGGER_DOWNLOAD_IS_STARTING"));
    
        try
        {       
            if( null != m_FwFileToDownload )
            {            
                if( !stagedDownloadSupported )
                {
                    try
                    {
                        m_CFWStorageArrayDataCapture.captureArrayData( null, Configuration.getGlobalConfiguration() );
                    }
                    catch( Exception e )
                    {
                        logToUser(title, Resource.getString("LOGGER_DOWNLOAD_AND_ACTIVATE_FAILED"));
                        firePropertyChanged("FW_DOWNLOAD_ERROR");
                        return false;                            
                    }                    
                }
                m_StorageArrayFacade.stagedControllerFirmwareDownload(m_InputStream, fwBytesToDownload, fwVersion, m_NvsramStream, nvsramBytesToDownload, nvsramVersion, stagedDownloadSupported, this);               
            }   
            else	//NVSRAM only download 
            {
                m_StorageArrayFacade.loadControllerNVSRAM(m_NvsramStream, nvsramBytesToDownload, nvsramVersion, this);                                
            }
        }        
        catch (ManagementOperationFailedException moe)
        {
            switch (moe.getJALReturnCode().getValue())
            {                                                
                case 30: //password is invalid
                { 
                    logToUser(title, Resource.getString("LOGGER_PASSWORD_FAILED"));
                    
                    //fire that password check failed.
                    firePropertyChanged("FW_PASSWORD_FAILED");                              
                    break;
                }                 
                default:
                {
                    logToUser(title, Resource.getString("LOGGER_ERROR_DOWNLOADING_FILE_TO_ARRAY"));
                                                                            
                    // other error! 					  
                    firePropertyChanged("FW_DOWNLOAD_ERROR");                  
                }
            }                    
            return false;
        }                       
        catch (java.io.IOException ioe)
        {
            logToUser(title, Resource.getString("LOGGER_IOEXCEPTION_TRYING_TO_DOWNLOAD_FILE_TO_ARRAY"));
                
            // other error! 					  
            firePropertyChanged("FW_DOWNLOAD_ERROR");              
            return false;
        }                       
        
        //update the user with the successful download
        m_Logger.logToUser(m_StorageArrayFacade.getStorageArrayInfo(), title, date, Resource.getString("LOGGER_DOWNLOAD_COMPLETED_SUCCESSFULLY"));  
                    
        if( !stagedDownloadSupported )   
        {
            m_Logger.logToUser(m_StorageArrayFacade.getStorageArrayInfo(), title, date, Resource.getString("LOGGER_STAGED_DOWNLOAD_NOT_SUPPORTED"));  
            firePropertyChanged("FW_ACTIVATION_COMPLETE");                              
        }            
        else if( (null == m_FwFileToDownload) && (null!= m_NvsramFileToDownload) )
        {
            m_Logger.logToUser(m_StorageArrayFacade.getStorageArrayInfo(), title, date, Resource.getString("LOGGER_NVSRAM_ACTIVATE_COMPLETED_SUCCESSFULLY"));  
            firePropertyChanged("FW_ACTIVATION_COMPLETE");                              
        }       
        else
        {
            firePropertyChanged("FW_DOWNLOAD_COMPLETE");                              
        }
                

        //success
        return true;
    }
}
