package zaltevo.v1083api14.fwutility.controllerdownload;

import zaltevo.fwutility.AbstractDownloadProgressThread;
import zaltevo.fwutility.CFWStorageArrayDataCapture;
import zaltevo.fwutility.Configuration;
import zaltevo.v1083api14.fwutility.CFWLogger;
import zaltevo.v1083api14.fwutility.CFWStorageArrayFacade;
import zaltevo.v1083api14.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1083api14.sam.controllerdownload.FileNotDownloadableException;
import zaltevo.v1083api14.sam.jal.ControllerInfo;
import zaltevo.v1083api14.sam.jal.DownloadEvent;
import zaltevo.v1083api14.sam.jal.DownloadEventListener;
import zaltevo.v1083api14.sam.jal.ManagementOperationFailedException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Date;

/**
 * This is a Thread that is used during a firmware download.
 */
public class DownloadProgressThread extends AbstractDownloadProgressThread 
                                   implements DownloadEventListener
{
	private CFWStorageArrayFacade m_CFWStorageArrayFacade;
	private int                   m_Task;
	private File                  m_FwFileToDownload;
	private File                  m_NvsramFileToDownload;
	private InputStream           m_InputStream;
	private InputStream           m_NvsramStream;
	private int                   m_OldPercentComplete;
	private CFWLogger             m_Logger;
	private CFWStorageArrayDataCapture m_CFWStorageArrayDataCapture;
	private static final String CFW_LOGGER_NAME_SUPPORT_SERVICES = "SUPPORT_SERVICES";

	/**
	 * Constructor.  Stores the task data and initializes the property change
	 * support and the logger.
	 *
	 * @param  cFWStorageArrayFacade  The storage array facade that is doing the work.
	 * @param  task               The task that the thread performs (0 = download only,
	 *                            1 = activate only, 2 = download and activate).
	 * @param  fwFileToDownload   The firmware file to download and/or activate.
	 * @param  nvsramFileToDownload
	 *                            The nvsram file to download and/or activate.
	 * @param  cFWStorageArrayDataCapture
	 *                            Captures the array data before an activation.
	 */
	public DownloadProgressThread(CFWStorageArrayFacade cFWStorageArrayFacade,
			                      int                   task,
	                              File                  fwFileToDownload,
	                              File                  nvsramFileToDownload,
	                              CFWStorageArrayDataCapture cFWStorageArrayDataCapture)
	                              
	{
		m_CFWStorageArrayFacade = cFWStorageArrayFacade;
		m_Task = task;
		m_FwFileToDownload = fwFileToDownload;
		m_NvsramFileToDownload = nvsramFileToDownload;
		m_CFWStorageArrayDataCapture = cFWStorageArrayDataCapture;
		m_PropertyChangeSupport = new PropertyChangeSupport(this);
		m_Logger = CFWLogger.getCFWLogger(CFW_LOGGER_NAME_SUPPORT_SERVICES);
	}

	/**
	 * Receive event notification from the CFWStorageArrayFacade download and
	 * activation methods.
	 *
	 * @param  event  Describes the download reporting objects state change.
	 */
	public void downloadUpdate(DownloadEvent event)
	{
		// Event type 0 reports download progress
		if(event.getEventType() == 0)
		{
			PropertyChangeEvent pcEvent = new PropertyChangeEvent(this, "FW_DOWNLOAD_PERCENT_COMPLETE",
					                                       new Integer(m_OldPercentComplete),
					                                       new Integer(event.getPercentComplete()));
			m_OldPercentComplete = event.getPercentComplete();
			m_PropertyChangeSupport.firePropertyChange(pcEvent);
		}
	}

	public void run()
	{
		logToUser(Resource.getString("LOGGER_START"), Resource.getString("LOGGER_THREAD_HAS_BEEN_STARTED"));	
		boolean stagedDownloadSupported = m_CFWStorageArrayFacade.getStorageArrayInfo().isStagedDownloadSupported();
		
		if(stagedDownloadSupported) {
		  if(m_Task == 0)
	      {
	          performDownload(Resource.getString("LOGGER_DOWNLOAD_ONLY"), stagedDownloadSupported);
	      }
	      else if(m_Task == 1)
	      {
	          performActivation(Resource.getString("LOGGER_ACTIVATE_ONLY_PROGRESS"));
	      }
	      else if(m_Task == 2)
	      {
	          if(!performDownload(Resource.getString("LOGGER_DOWNLOAD_AND_ACTIVATE"), stagedDownloadSupported))
	          {
	              return;
	          }
	
	          if(null != m_FwFileToDownload)
	          {
	              performActivation(Resource.getString("LOGGER_DOWNLOAD_AND_ACTIVATE"));  	
	          }
	      }
		  
		}else if(!stagedDownloadSupported) {
			performDownload(Resource.getString("LOGGER_DOWNLOAD_AND_ACTIVATE"), stagedDownloadSupported);	  
		}    
	}

	/**
	 * Fires a property change event with the given property name and no values.
	 *
	 * @param  propertyName  The name of the property that has changed.
	 */
	private void firePropertyChanged(final String propertyName)
	{
	    PropertyChangeEvent event = new PropertyChangeEvent(this, propertyName, null, null);    
		m_PropertyChangeSupport.firePropertyChange(event);
	}
    
	/**
	 * Getter for the arrayWWN property.
	 *
	 * @return the value of the arrayWWN property.
	 */
	public byte[] getArrayWWN()
	{
		return m_CFWStorageArrayFacade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName();
	}
	
    /**
     * This method will quiesce both controllers prior to an
     * activation.
     *
     * @return true if successful, false if both controllers 
     *         cannot be successfully quiesced.
     */
    private boolean quiesceBothControllers()
	{
		ControllerInfo[] controllerInfo = m_CFWStorageArrayFacade.getStorageArrayInfo().getControllerInfos();
		
		//Try to quiesce controller A:
		logToUser(
				Resource.getString("LOGGER_QUIESCE_BOTH_CONTROLLERS"),
				MessageFormat.format(Resource.getString("LOGGER_TRYING_QUIESCE_CONTROLLER"), 
				controllerInfo[0].getControllerSlotName()));	
		
		try
		{
			m_CFWStorageArrayFacade.quiesceController(controllerInfo[0].getControllerRef());
		}
		catch(ManagementOperationFailedException e)
		{
			//Controller A could not be quiesced:
			logToUser(
					Resource.getString("LOGGER_QUIESCE_BOTH_CONTROLLERS"),
					MessageFormat.format(Resource.getString("LOGGER_QUIESCENCE_NOT_ACHIEVED_CONTROLLER"), 
					controllerInfo[0].getControllerSlotName()));	
			firePropertyChanged("FW_QUIESCENCE_NOT_ACHIEVED");
			return false;
		}
		
		//Try to quiesce controller B:
		if(controllerInfo.length > 1)
		{
			logToUser(
					Resource.getString("LOGGER_QUIESCE_BOTH_CONTROLLERS"),
					MessageFormat.format(Resource.getString("LOGGER_TRYING_QUIESCE_CONTROLLER"), 
					controllerInfo[1].getControllerSlotName()));	
			try
			{
				m_CFWStorageArrayFacade.quiesceController(controllerInfo[1].getControllerRef());
			}
			catch(ManagementOperationFailedException e)
			{
				//Controller B could not be quiesced:
				logToUser(
						Resource.getString("LOGGER_QUIESCE_BOTH_CONTROLLERS"),
						MessageFormat.format(Resource.getString("LOGGER_QUIESCENCE_NOT_ACHIEVED_CONTROLLER"), 
						controllerInfo[1].getControllerSlotName()));	
				firePropertyChanged("FW_QUIESCENCE_NOT_ACHIEVED");
				return false;
			}
		}
		
		logToUser(
				Resource.getString("LOGGER_QUIESCE_BOTH_CONTROLLERS"),
				Resource.getString("LOGGER_QUIESCENCE_ACHIEVED"));
		return true;
	}

	/**
	 * This is basically a routine to make the call to the logger simpler
	 * @param  logTitle    The log entry's title.
	 * @param  logMessage  Informational text that the log provides information (success/failure, etc).
	 */
	private void logToUser(String logTitle, String logMessage)
	{
	    m_Logger.logToUser(m_CFWStorageArrayFacade.getStorageArrayInfo(),
	    		           logTitle, logMessage);
	}
	
	/**
	 * Performs the activation portion of a download and activate or activate only.
	 *
	 * @param  logTitle    The log entry's title.
	 *
	 * @return true if successful, false otherwise.
	 */
	private boolean performActivation(String logTitle)
	{
		Date now = new Date();
		
		firePropertyChanged("FW_ACTIVATION_START");
		
		try
        {
            // This call could throw a number of exception, all of which are
            // caught by the same catch statement.  Currently we do not care
            // what the exception is (if there is one), we just want to know
            // if things are okay and if not, we want to bail out of the
            // activation.
            m_CFWStorageArrayDataCapture.captureArrayData(null, Configuration.getGlobalConfiguration());
        }
        catch(Exception e)
        {
        	logToUser(logTitle, Resource.getString("LOGGER_ACTIVATION_FAILED"));
        	firePropertyChanged("FW_ACTIVATION_ERROR");
            return false;
        }
		
		logToUser(logTitle, Resource.getString("LOGGER_START_ACTIVATE_ONLY"));
		// Check if we are supposed to quiesce the controllers
		// before activating the firmware.
		if(Configuration.getGlobalConfiguration().isPropertyEnabled("QUIESCE_ARRAY_BEFORE_UPGRADE"))
		{
			if(!quiesceBothControllers())
			{
				// If we cannot quiesce both controllers, then we won't allow the upgrade.
				return false;
			}
		}
		
		logToUser(logTitle, Resource.getString("LOGGER_MAKING_FACADE_CALL_TO_ACTIVATE_FIRMWARE"));
        try
        {
        	m_CFWStorageArrayFacade.activateStagedFirmware(m_CFWStorageArrayFacade.getStorageArrayInfo().getStagedFirmware().getAppVersion(), this);
        }
        catch(ManagementOperationFailedException e)
        {
        	long returnCode = e.getJALReturnCode().getValue();
        	switch((int)returnCode)
        	{
        	   case 30:   
        		   	logToUser(logTitle, Resource.getString("LOGGER_PASSWORD_FAILED"));
        		   	firePropertyChanged("FW_PASSWORD_FAILED");
            	    break;
           	
        	   case 1024:
		            logToUser(logTitle,
			                  MessageFormat.format(
			                  Resource.getString("LOGGER_ACTIVATION_FAILED_CONTROLLER"), 
			                  m_CFWStorageArrayFacade.getStorageArrayInfo().getControllerInfos()[0].getControllerSlotName()));
			        firePropertyChanged("FW_ACTIVATION_TIMEOUT");
        		    break;
        			    	
        	   case 1025:
		            logToUser(logTitle,
			                  MessageFormat.format(
			                  Resource.getString("LOGGER_ACTIVATION_FAILED_CONTROLLER"), 
			                  m_CFWStorageArrayFacade.getStorageArrayInfo().getControllerInfos()[1].getControllerSlotName()));
			        firePropertyChanged("FW_ACTIVATION_TIMEOUT");
        		    break;
        			    			    	
        	   default:
				    logToUser(logTitle, Resource.getString("LOGGER_ACTIVATION_FAILED"));
				    firePropertyChanged("FW_ACTIVATION_ERROR");
        		    break;
        	}        
            return false;
        }
		
		m_Logger.logToUser(
						m_CFWStorageArrayFacade.getStorageArrayInfo(), 
				  		logTitle,
				  		now,
				  		Resource.getString("LOGGER_ACTIVATION_COMPLETE"));
		firePropertyChanged("FW_ACTIVATION_COMPLETE");
		
		return true;
	}
	
	/**
	 * Performs the download portion of a download and activate or download only.
	 *
	 * @param  logTitle    The log entry's title.
	 * @param  stagedSupported the boolean to indicate if we are doing staged download.
	 * @return true if successful, false otherwise.
	 */
	private boolean performDownload(String logTitle, boolean stagedSupported)
	{
		//Save the current time so we can back up the log entries to this point
		//once the download has completed.
		Date now = new Date();
		
    	int fwSize = 0;
    	byte[] fwVersion = null;
    	
		logToUser(logTitle, Resource.getString("LOGGER_STARTING_DOWNLOAD_ONLY"));

        // Without a firmware file only the NVSRAM is downloaded.
        DownloadablePackageWrapper downloadablePackage = null;
        if(null != m_FwFileToDownload)
        {
        	try
        	{
        		downloadablePackage = new DownloadablePackageWrapper(m_FwFileToDownload);                
                m_InputStream = downloadablePackage.getDownloadableStream();
                fwSize = downloadablePackage.getDownloadableStreamLength();
                fwVersion = downloadablePackage.getFirmwareVersionAsBytes();
        	}
        	catch(FileNotFoundException e)
            {
            	logToUser(logTitle, Resource.getString("LOGGER_FIRMWARE_FILE_NOT_FOUND"));
            	firePropertyChanged("FW_DOWNLOAD_ERROR");
                return false;
            }
            catch(FileNotDownloadableException e)
            {
            	logToUser(logTitle, Resource.getString("LOGGER_FIRMWARE_FILE_NOT_DOWNLOADABLE"));
            	firePropertyChanged("FW_DOWNLOAD_ERROR");
                return false;
            }
            catch(IOException e)
            {
            	logToUser(logTitle, Resource.getString("LOGGER_IOEXCEPTION_CREATING_INPUT_STREAM_FOR_FIRMWARE"));
            	firePropertyChanged("FW_DOWNLOAD_ERROR");
                return false;
            }
        }
    	
        int nvsramSize = 0;
        String nvsramVersion = "";
        
        if(m_NvsramFileToDownload == null)
        {
        	logToUser(logTitle, Resource.getString("LOGGER_NVSRAM_FILE_IS_NULL"));
            // no NVSRAM to download.
            m_NvsramStream = null;
        }
        else
        {
        	logToUser(logTitle, Resource.getString("LOGGER_NVSRAM_FILE_NOT_NULL"));
        	try
            {
        		DownloadablePackageWrapper wrapperInstance = 
        			new DownloadablePackageWrapper(m_NvsramFileToDownload);
        		m_NvsramStream = wrapperInstance.getDownloadableStream();
                nvsramVersion = wrapperInstance.getVersionAsString();
                nvsramSize = wrapperInstance.getDownloadableStreamLength();
            }
            catch(FileNotDownloadableException e)
            {
            	logToUser(logTitle, Resource.getString("LOGGER_NVSRAM_FILE_NOT_DOWNLOADABLE"));
            	firePropertyChanged("FW_DOWNLOAD_ERROR");
                return false;
            }
            catch(FileNotFoundException e)
            {
            	logToUser(logTitle, Resource.getString("LOGGER_NVSRAM_FILE_NOT_FOUND"));
            	firePropertyChanged("FW_DOWNLOAD_ERROR");
                return false;
            }
            catch(IOException e)
            {
            	logToUser(logTitle, Resource.getString("LOGGER_IOEXCEPTION_CREATING_INPUT_STREAM_FOR_NVSRAM"));
            	firePropertyChanged("FW_DOWNLOAD_ERROR");
                return false;
            }
        }

        firePropertyChanged("FW_DOWNLOAD_START");
        logToUser(logTitle, Resource.getString("LOGGER_DOWNLOAD_IS_STARTING"));

        try
        {   
            if (null != m_FwFileToDownload)
            {
            	m_CFWStorageArrayFacade.stagedControllerFirmwareDownload(m_InputStream,
            													 fwSize, 
									                             fwVersion,
									                             m_NvsramStream, 
									                             nvsramSize, 
									                             nvsramVersion,
									                             stagedSupported,
									                             this);
            }
            else
            {
            	m_CFWStorageArrayFacade.loadControllerNVSRAM(m_NvsramStream,
            													nvsramSize,
												                nvsramVersion,
												                this);
            }
        }
        catch(ManagementOperationFailedException e)
        {
        	long returnCode = e.getJALReturnCode().getValue();
        	switch((int)returnCode)
        	{                         
        	    case 30:
        		    logToUser(logTitle, Resource.getString("LOGGER_PASSWORD_FAILED"));
        		    firePropertyChanged("FW_PASSWORD_FAILED");
        		    break;
        		
        	    default:
        		    logToUser(logTitle, Resource.getString("LOGGER_ERROR_DOWNLOADING_FILE_TO_ARRAY"));
        		    firePropertyChanged("FW_DOWNLOAD_ERROR");
        		    break;
        	}
            return false;
        }
        catch(IOException e)
        {
        	logToUser(logTitle, Resource.getString("LOGGER_IOEXCEPTION_TRYING_TO_DOWNLOAD_FILE_TO_ARRAY"));
        	firePropertyChanged("FW_DOWNLOAD_ERROR");
            return false;
        }

        m_Logger.logToUser(
	  				m_CFWStorageArrayFacade.getStorageArrayInfo(), 
				  	logTitle,
				  	now,
				  	Resource.getString("LOGGER_DOWNLOAD_COMPLETED_SUCCESSFULLY"));
        
        //If no staged support, then just set it to ACTIVATION COMPLETE
        if(!stagedSupported) {
        	m_Logger.logToUser(
    				m_CFWStorageArrayFacade.getStorageArrayInfo(), 
			  		logTitle,
			  		now,
			  		Resource.getString("LOGGER_STAGED_DOWNLOAD_NOT_SUPPORTED"));
        	firePropertyChanged("FW_ACTIVATION_COMPLETE");
        }
        else if(null == m_FwFileToDownload && null != m_NvsramFileToDownload) {
        	m_Logger.logToUser(
    				m_CFWStorageArrayFacade.getStorageArrayInfo(), 
			  		logTitle,
			  		now,
			  		Resource.getString("LOGGER_NVSRAM_ACTIVATE_COMPLETED_SUCCESSFULLY"));
        	firePropertyChanged("FW_ACTIVATION_COMPLETE");
        
        }
        else {
          firePropertyChanged("FW_DOWNLOAD_COMPLETE");
        }
	    return true;
	}
}
