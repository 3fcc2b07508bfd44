package zaltevo.v1077api05.fwutility.controllerdownload;

import zaltevo.fwutility.AbstractDownloadProgressThread;
import zaltevo.fwutility.CFWStorageArrayDataCapture;
import zaltevo.fwutility.Configuration;
import zaltevo.v1077api05.fwutility.CFWLogger;
import zaltevo.v1077api05.fwutility.CFWStorageArrayFacade;
import zaltevo.v1077api05.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1077api05.sam.controllerdownload.FileNotDownloadableException;
import zaltevo.v1077api05.sam.jal.ControllerInfo;
import zaltevo.v1077api05.sam.jal.DownloadEvent;
import zaltevo.v1077api05.sam.jal.DownloadEventListener;
import zaltevo.v1077api05.sam.jal.ManagementOperationFailedException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Date;

////////////////////////////////////////////////////////////////////////////////
//	DownloadProgressThread is responsible for running the download
//	and activate operations as threads.
public class DownloadProgressThread extends AbstractDownloadProgressThread implements DownloadEventListener
{
	private static final String CFW_LOGGER_NAME_SUPPORT_SERVICES = "SUPPORT_SERVICES";
	
	private CFWStorageArrayFacade m_CFWStorageArrayFacade;// facade to the UI Controller layer
	private int m_Task; // value that decides what type of task should be performed.
	private InputStream m_InputStream; // refers to the firmware file to be downloaded to the array
	private InputStream m_NvsramStream; // refers to the NVSRAM file to be downloaded to the array
	private File m_FwFileToDownload; // refers to the firmware file
	private File m_NvsramFileToDownload; // refers to the NVSRAM file
	private int m_OldPercentComplete;// stores the old value of the percentage
	private CFWLogger m_Logger; // logger for storing logs
	private CFWStorageArrayDataCapture m_CFWStorageArrayDataCapture; //To capture data
	
	// constructor
	// @params: theFacade : reference to the facade interface.
	// : taskParameter : the task to be performed
	// : firmwareFile : the firmware file
	// : nvsramFile : the nvsram file
	// : captureObj : captures the array data before activation
	//
	public DownloadProgressThread( CFWStorageArrayFacade theFacade, int taskParameter, File firmwareFile, File nvsramFile, CFWStorageArrayDataCapture captureObj)
	{
		m_CFWStorageArrayFacade		= theFacade;
		m_Task						= taskParameter;
		m_FwFileToDownload			= firmwareFile;
		m_NvsramFileToDownload		= nvsramFile;
		m_CFWStorageArrayDataCapture= captureObj;
		m_PropertyChangeSupport		= new PropertyChangeSupport( this);
		
		//get the CFW specific logger
		m_Logger = CFWLogger.getCFWLogger(CFW_LOGGER_NAME_SUPPORT_SERVICES);
	}// end DownloadProgressThread
	
	// To be callbacked by the JAL toolkit as a 
	// notification to the application layer regarding the download upadtes.
	@Override
	public void downloadUpdate(DownloadEvent event)
	{
		if( 0 == event.getEventType())
		{
			PropertyChangeEvent changeEvent = new PropertyChangeEvent( this, 
									"FW_DOWNLOAD_PERCENT_COMPLETE", 
									new Integer( m_OldPercentComplete), 
									new Integer( event.getPercentComplete()));
			m_OldPercentComplete = event.getPercentComplete();
			m_PropertyChangeSupport.firePropertyChange(changeEvent);
		}
	}// end downloadUpdate

	// derived from java.lang.Runnable
	// overriden : called when the thread is started
	public void run()
	{
		logToUser(Resource.getString("LOGGER_START"),
				Resource.getString("LOGGER_THREAD_HAS_BEEN_STARTED"));
				
		boolean stagedDownloadSupported = m_CFWStorageArrayFacade.getStorageArrayInfo().isStagedDownloadSupported();
		String logTitle;
		
		if( stagedDownloadSupported == true)
		{
			if( m_Task == 0)
			{
				logTitle = Resource.getString("LOGGER_DOWNLOAD_ONLY");

				if( performDownload( logTitle, stagedDownloadSupported) == false)
				{
					return;
				}
			}
			else if( m_Task == 1)
			{
				logTitle = Resource.getString("LOGGER_ACTIVATE_ONLY_PROGRESS");
				
				if( performActivation( logTitle) == false)
				{
					return;
				}
			}
			else if( m_Task == 2)
			{   
				logTitle = Resource.getString("LOGGER_DOWNLOAD_AND_ACTIVATE");
				
				if( performDownload( logTitle, stagedDownloadSupported) == false)
				{
					return;
				}
				//If there is nothing to activate do not invoke the activate
				else if( null == m_FwFileToDownload)
				{
					return;
				}

				logTitle = Resource.getString("LOGGER_DOWNLOAD_AND_ACTIVATE");
					
				if( performActivation( logTitle) == false)
				{
					return;
				}
			}
		}
		else if( stagedDownloadSupported == false) 
		{
			logTitle = Resource.getString("LOGGER_DOWNLOAD_AND_ACTIVATE");

			if( performDownload( logTitle, stagedDownloadSupported) == false)
			{
				return;
			}
			
		}
	}// end run

	private void firePropertyChanged( String propertyName)
	{
		PropertyChangeEvent event = new PropertyChangeEvent( this, propertyName, null, null);
		this.m_PropertyChangeSupport.firePropertyChange( event);
	}
	
    public byte[] getArrayWWN()
    {
		return m_CFWStorageArrayFacade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName();
    }
    
    /* To quiesce both controllers
     * 
     * @return: true : If the quiesce operations was successful
     * 			false: If the quiesce operation was unsuccessful
     */

    private boolean quiesceBothControllers()
    {
		ControllerInfo[] cInfos = m_CFWStorageArrayFacade.getStorageArrayInfo().getControllerInfos();
		ControllerInfo activeC;
		ControllerInfo passiveC;

		logToUser(Resource.getString("LOGGER_QUIESCE_BOTH_CONTROLLERS"),
				MessageFormat.format(Resource.getString("LOGGER_TRYING_QUIESCE_CONTROLLER"), new Object[] { cInfos[0].getControllerSlotName()}));
		
		try
		{
			//Active Controller
			activeC = cInfos[0];
			m_CFWStorageArrayFacade.quiesceController(activeC.getControllerRef());
		}
		catch(ManagementOperationFailedException mof)
		{
			logToUser(Resource.getString("LOGGER_QUIESCE_BOTH_CONTROLLERS"),
					MessageFormat.format(Resource.getString("LOGGER_QUIESCENCE_NOT_ACHIEVED_CONTROLLER"), new Object[] { cInfos[0].getControllerSlotName()}));

			this.firePropertyChanged( "FW_QUIESCENCE_NOT_ACHIEVED");
			return false;
		}
		
		// Before finding out passive controller just check how many controllers are there. 
		// If its a simplex storage array then that would be only one.
		if( cInfos.length > 1)
		{
			logToUser( Resource.getString("LOGGER_QUIESCE_BOTH_CONTROLLERS"),
				MessageFormat.format( Resource.getString("LOGGER_TRYING_QUIESCE_CONTROLLER"), new Object[] { cInfos[1].getControllerSlotName()}));
			
			try
			{
				//Passive Controller
				passiveC = cInfos[1];
				m_CFWStorageArrayFacade.quiesceController(passiveC.getControllerRef());
			}
			catch(ManagementOperationFailedException mof)
			{
				logToUser(Resource.getString("LOGGER_QUIESCE_BOTH_CONTROLLERS"),
						MessageFormat.format(Resource.getString("LOGGER_QUIESCENCE_NOT_ACHIEVED_CONTROLLER"), new Object[] { cInfos[1].getControllerSlotName()}));

				this.firePropertyChanged( "FW_QUIESCENCE_NOT_ACHIEVED");
				return false;
			}
		}
		
		logToUser(Resource.getString("LOGGER_QUIESCE_BOTH_CONTROLLERS"),
				Resource.getString("LOGGER_QUIESCENCE_ACHIEVED"));
		
		return true;	
    }
    
	private void logToUser(String title, String log)
	{
		m_Logger.logToUser(m_CFWStorageArrayFacade.getStorageArrayInfo(), title, log);
	}
	
	/*This performs the Activation operation
	 * return value: boolean : 
	 * @param : title : the title for logging
	 */
	private boolean performActivation(String title)
	{
		MessageFormat commandFormat;
		Date activationStartDate = new Date();
		
		this.firePropertyChanged( "FW_ACTIVATION_START");
		
		//Capture the array data before activating
		try
		{
			m_CFWStorageArrayDataCapture.captureArrayData(null, Configuration.getGlobalConfiguration());
		}
		catch(Exception e)
		{
			logToUser(title, Resource.getString("LOGGER_ACTIVATION_FAILED"));
			this.firePropertyChanged( "FW_ACTIVATION_ERROR");
			return false;
		}
		
		logToUser(title, Resource.getString("LOGGER_START_ACTIVATE_ONLY"));
		
		if (Configuration.getGlobalConfiguration().isPropertyEnabled("QUIESCE_ARRAY_BEFORE_UPGRADE"))
		{
			if (quiesceBothControllers() == false)
			{
				return false;
			}
		}
					
		logToUser(title, Resource.getString("LOGGER_MAKING_FACADE_CALL_TO_ACTIVATE_FIRMWARE"));
				
		//Do the real activation
		try
		{
			m_CFWStorageArrayFacade.activateStagedFirmware(m_CFWStorageArrayFacade.getStorageArrayInfo().getStagedFirmware().getAppVersion(), this);						
		}
		catch(ManagementOperationFailedException mof)
		{
			int jalReturnCodeValue = mof.getJALReturnCode().getValue();
			
			switch(jalReturnCodeValue)
			{
			case 30://invalid password
				logToUser(title, Resource.getString("LOGGER_PASSWORD_FAILED"));
				this.firePropertyChanged( "FW_PASSWORD_FAILED");
				break;
			case 1024://activation timed out on the first controller
				commandFormat = new MessageFormat(Resource.getString("LOGGER_ACTIVATION_FAILED_CONTROLLER"));
				logToUser(title, commandFormat.format(new Object[] { m_CFWStorageArrayFacade.getStorageArrayInfo().getControllerInfos()[0].getControllerSlotName() }));
				this.firePropertyChanged( "FW_ACTIVATION_TIMEOUT");
				break;
			case 1025://activation timed out on the second controller
				commandFormat = new MessageFormat(Resource.getString("LOGGER_ACTIVATION_FAILED_CONTROLLER"));
				logToUser(title, commandFormat.format(new Object[] { m_CFWStorageArrayFacade.getStorageArrayInfo().getControllerInfos()[1].getControllerSlotName() }));
				this.firePropertyChanged( "FW_ACTIVATION_TIMEOUT");
				break;
			default:	
				logToUser(title, Resource.getString("LOGGER_ACTIVATION_FAILED"));
				this.firePropertyChanged( "FW_ACTIVATION_ERROR");				
				break;
			}
			return false;
		}
		
		m_Logger.logToUser(m_CFWStorageArrayFacade.getStorageArrayInfo(), title, activationStartDate, Resource.getString("LOGGER_ACTIVATION_COMPLETE"));
		
		this.firePropertyChanged( "FW_ACTIVATION_COMPLETE");
		
		return true;
	}
	
	/*This performs the download operation*/
	private boolean performDownload(String title, boolean stagedDownloadSupported)
	{
		int fwStreamLen = 0;
		byte[] fwVersion = null;
		
		Date downloadStartDate = new Date();
		logToUser(title, Resource.getString("LOGGER_STARTING_DOWNLOAD_ONLY"));
				
		if( null != m_FwFileToDownload)
		{
			try
			{
				DownloadablePackageWrapper downloadablePackageWrapper = new DownloadablePackageWrapper(m_FwFileToDownload);
				m_InputStream = downloadablePackageWrapper.getDownloadableStream();
				fwStreamLen = downloadablePackageWrapper.getDownloadableStreamLength();
				fwVersion  = downloadablePackageWrapper.getFirmwareVersionAsBytes();
			}
			catch(FileNotFoundException fnfe)
			{
				logToUser(title, Resource.getString("LOGGER_FIRMWARE_FILE_NOT_FOUND"));
				this.firePropertyChanged( "FW_DOWNLOAD_ERROR");
				return false;
			}
			catch(FileNotDownloadableException fnde)
			{
				logToUser(title, Resource.getString("LOGGER_FIRMWARE_FILE_NOT_DOWNLOADABLE"));
				this.firePropertyChanged( "FW_DOWNLOAD_ERROR");
				return false;
			}
			catch(IOException ie)
			{
				logToUser(title, Resource.getString("LOGGER_IOEXCEPTION_CREATING_INPUT_STREAM_FOR_FIRMWARE"));
				this.firePropertyChanged( "FW_DOWNLOAD_ERROR");
				return false;
			}
		}
			
		//Initialize the variable to hold the NVSRAM file
		int nvsramStreamLen = 0;
		String nvsramVersion = ""; 
		
		//If the NVSRAM file is null
		if( m_NvsramFileToDownload == null)
		{
			logToUser( title, Resource.getString("LOGGER_NVSRAM_FILE_IS_NULL"));
			m_NvsramStream = null;
		}
		//If the NVSRAM file is not null
		else
		{
			logToUser( title, Resource.getString("LOGGER_NVSRAM_FILE_NOT_NULL"));
			try
			{
				DownloadablePackageWrapper downloadablePackageWrapper = new DownloadablePackageWrapper(m_NvsramFileToDownload);
				m_NvsramStream = downloadablePackageWrapper.getDownloadableStream();
				nvsramVersion = downloadablePackageWrapper.getVersionAsString();
				nvsramStreamLen = downloadablePackageWrapper.getDownloadableStreamLength();
			}
			catch(FileNotDownloadableException fnde)
			{
				logToUser(title, Resource.getString("LOGGER_NVSRAM_FILE_NOT_DOWNLOADABLE"));
				this.firePropertyChanged("FW_DOWNLOAD_ERROR");
				return false;
			}
			catch(FileNotFoundException fnfe)
			{
				logToUser(title, Resource.getString("LOGGER_NVSRAM_FILE_NOT_FOUND"));
				this.firePropertyChanged("FW_DOWNLOAD_ERROR");
				return false;
			}
			catch(IOException ie)
			{
				logToUser(title, Resource.getString("LOGGER_IOEXCEPTION_CREATING_INPUT_STREAM_FOR_NVSRAM"));
				this.firePropertyChanged("FW_DOWNLOAD_ERROR");
				return false;
			}
		}
			
		//To fire download start
		this.firePropertyChanged("FW_DOWNLOAD_START");

		logToUser(title, Resource.getString("LOGGER_DOWNLOAD_IS_STARTING"));
				
		try
		{
			//If a AppCode file is also selected
			if( null != m_FwFileToDownload)
				m_CFWStorageArrayFacade.stagedControllerFirmwareDownload(m_InputStream, fwStreamLen, fwVersion, m_NvsramStream, nvsramStreamLen, nvsramVersion, stagedDownloadSupported, this);
			else //Only the NVSRAM file was selected to download
				m_CFWStorageArrayFacade.loadControllerNVSRAM(m_NvsramStream, nvsramStreamLen, nvsramVersion, this );
		}
		catch(ManagementOperationFailedException mof)
		{
			int jalReturnCodeValue = mof.getJALReturnCode().getValue();
			
			switch(jalReturnCodeValue)
			{
			case 30://invalid password
				logToUser(title, Resource.getString("LOGGER_PASSWORD_FAILED"));
				this.firePropertyChanged( "FW_PASSWORD_FAILED");
				break;
			default:
				logToUser(title, Resource.getString("LOGGER_ERROR_DOWNLOADING_FILE_TO_ARRAY"));
				this.firePropertyChanged( "FW_DOWNLOAD_ERROR");
				break;					
			}
			
			return false;
		}
		catch(IOException ie)
		{
			logToUser(title, Resource.getString("LOGGER_IOEXCEPTION_TRYING_TO_DOWNLOAD_FILE_TO_ARRAY"));
			this.firePropertyChanged( "FW_DOWNLOAD_ERROR");
			return false;
		}
					
		m_Logger.logToUser(m_CFWStorageArrayFacade.getStorageArrayInfo(), title, downloadStartDate, Resource.getString("LOGGER_DOWNLOAD_COMPLETED_SUCCESSFULLY")); 
		
		//If the array is not capable of Staged Download
		if( false == stagedDownloadSupported)
		{
			//Download completed successfully
			m_Logger.logToUser(m_CFWStorageArrayFacade.getStorageArrayInfo(), title, downloadStartDate, Resource.getString("LOGGER_STAGED_DOWNLOAD_NOT_SUPPORTED"));
			
			//Fire Activate Complete
			this.firePropertyChanged( "FW_ACTIVATION_COMPLETE");
		}
		else if( ( null == m_FwFileToDownload) && ( null != m_NvsramFileToDownload))
		{
			//NVSRAM Activate completed successfully
			m_Logger.logToUser(m_CFWStorageArrayFacade.getStorageArrayInfo(), title, downloadStartDate, Resource.getString("LOGGER_NVSRAM_ACTIVATE_COMPLETED_SUCCESSFULLY"));

			//Fire Activate Complete
			this.firePropertyChanged ("FW_ACTIVATION_COMPLETE");
		}
		else
		{
			this.firePropertyChanged( "FW_DOWNLOAD_COMPLETE");
		}	
		
		return true;
	}
	
}// end DownloadProgressThread
