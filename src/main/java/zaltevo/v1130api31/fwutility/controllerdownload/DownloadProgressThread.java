package zaltevo.v1130api31.fwutility.controllerdownload;

import zaltevo.fwutility.AbstractDownloadProgressThread;
import zaltevo.fwutility.CFWStorageArrayDataCapture;
import zaltevo.fwutility.Configuration;
import zaltevo.v1130api31.fwutility.CFWLogger;
import zaltevo.v1130api31.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1130api31.sam.controllerdownload.FileNotDownloadableException;
import zaltevo.v1130api31.sam.jal.ControllerInfo;
import zaltevo.v1130api31.sam.jal.DownloadEvent;
import zaltevo.v1130api31.sam.jal.DownloadEventListener;
import zaltevo.v1130api31.sam.jal.ManagementOperationFailedException;
import zaltevo.v1130api31.sam.jal.StorageArrayFacade;
import zaltevo.v1130api31.sam.util.SamUtilities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Date;

/**
 * Thread that uploads firmware.
 */
public class DownloadProgressThread extends AbstractDownloadProgressThread implements DownloadEventListener{
	private static final String CFW_LOGGER_NAME_SUPPORT_SERVICES = "SUPPORT_SERVICES";

	private static final int ACTIVATION_PERCENTAGE_IN_PROGRESS = 50; 
	private static final int ACTIVATION_PERCENTAGE_COMPLETE = 100; 

	//Fields.
	private StorageArrayFacade m_StorageArrayFacade;
	private File m_FwFileToDownload;
	private File m_NvsramFileToDownload;
	private int m_Task;
	private InputStream m_InputStream;
	private InputStream m_NvsramStream;
	private int m_OldPercentComplete;
	private CFWLogger m_Logger;
	private CFWStorageArrayDataCapture m_CFWStorageArrayDataCapture;

	/**
	 * Constructor.
	 * 
	 * @param cfwStorageArrayFacade the JAL StorageArrayFacade to use.
	 * @param task Whether to upgrade firmware, activate only, and or download only.
	 * @param fwFileToDownload Firmware file name. 
	 * @param nvsramFileToDownload Nvsram file name.
	 * @param cfwStorageArrayDataCapture CFWStorageArrayDataCapture to use.
	 */
	public DownloadProgressThread(StorageArrayFacade cfwStorageArrayFacade, int task, File fwFileToDownload, File nvsramFileToDownload, CFWStorageArrayDataCapture cfwStorageArrayDataCapture){
		m_StorageArrayFacade = cfwStorageArrayFacade;
		m_Task = task;
		m_FwFileToDownload = fwFileToDownload;
		m_NvsramFileToDownload = nvsramFileToDownload;
		m_CFWStorageArrayDataCapture = cfwStorageArrayDataCapture;
		m_PropertyChangeSupport = new PropertyChangeSupport(this);
		m_Logger = CFWLogger.getCFWLogger(CFW_LOGGER_NAME_SUPPORT_SERVICES);
	}

	/**
	 * Callback for when download events occur.
	 * 
	 * @param downloadEvent 
	 */
	@Override
	public void downloadUpdate(DownloadEvent downloadEvent){
		// Event type 0: download progress.
		if (downloadEvent.getEventType() == 0){
			PropertyChangeEvent event = new PropertyChangeEvent(this, "FW_DOWNLOAD_PERCENT_COMPLETE", new Integer(m_OldPercentComplete), new Integer(downloadEvent.getPercentComplete()));
			m_OldPercentComplete = downloadEvent.getPercentComplete();
			m_PropertyChangeSupport.firePropertyChange(event);
		}
		// Event type 1: activation progress.
		else if (downloadEvent.getEventType() == 1){
			//If the percentage is at most the in-progress mark, activation for that controller has started.
			//If the status is complete, though, activation for that controller has finished. 
			if (downloadEvent.getTarget() == 0){
				if (downloadEvent.getPercentComplete() <= ACTIVATION_PERCENTAGE_IN_PROGRESS){
					PropertyChangeEvent event = new PropertyChangeEvent(this, "FW_ACTIVATION_IN_PROGRESS_ON_FIRST_CONTROLLER", null, null);
					m_PropertyChangeSupport.firePropertyChange(event);
				}
				else if (downloadEvent.getPercentComplete() == ACTIVATION_PERCENTAGE_COMPLETE ){
					PropertyChangeEvent event = new PropertyChangeEvent(this, "FW_ACTIVATION_COMPLETE_ON_FIRST_CONTROLLER", null, null);
					m_PropertyChangeSupport.firePropertyChange(event);
				}
			}
		}
	}
	//end downloadUpdate.

	/**
	 * Runs the selected download and/or activation task.
	 */
	public void run(){
		//Start...
		logToUser(Resource.getString("LOGGER_START"), Resource.getString("LOGGER_THREAD_HAS_BEEN_STARTED"));
		boolean isStagedDownloadSupported = m_StorageArrayFacade.getStorageArrayInfo().isStagedDownloadSupported();
		boolean isSuccessful = false;

		if (isStagedDownloadSupported){
			if (m_Task == 0){
				//			Update triggered with the DOWNLOAD ONLY option.
				isSuccessful = performDownload(Resource.getString("LOGGER_DOWNLOAD_ONLY"), isStagedDownloadSupported);
			}
			else if (m_Task == 1) { 
				// Update triggered with the ACTIVATE ONLY in Progress option.
				performActivation(Resource.getString("LOGGER_ACTIVATE_ONLY_PROGRESS"));
			}
			else if (m_Task == 2){
				// Update triggered with the DOWNLOAD and ACTIVATE option selected.
				isSuccessful = performDownload(Resource.getString("LOGGER_DOWNLOAD_AND_ACTIVATE"), isStagedDownloadSupported);
				//Just quit now if the download failed.
				if (!isSuccessful){
					return;
				} //end if the download failed.

				if (null != m_FwFileToDownload) {
					// If the download was successful and a FW file was
					// downloaded, go ahead and try to activate it.
					isSuccessful = performActivation(Resource.getString("LOGGER_DOWNLOAD_AND_ACTIVATE"));
				} // end if firmware file is not null.	
			} //end if DOWNLOAD_AND_ACTIVATE.
		}
		//end if device supports download/activate separately.
		else if (!isStagedDownloadSupported){
			//Just do an old-style download and activate.
			isSuccessful = performDownload(Resource.getString("LOGGER_DOWNLOAD_AND_ACTIVATE"), isStagedDownloadSupported);
		}
	}
	//end run.

	/**
	 * Get the world-wide name for the array we're working on.
	 * 
	 * @return ...the world-wide name for the array we're working on.
	 */
	public byte [] getArrayWWN(){
		return m_StorageArrayFacade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName();
	}
	//end getArrayWWN.

	/**
	 * Sends an event to signal the starting or finishing of one of
	 * the three main tasks. Could be "some value" to "DOWNLOAD_START",
	 * "DOWNLOAD_COMPLETE" to "ACTIVATION_START,"  "ACTIVATION_START" to "ACTIVATION_COMPLETE," etc.
	 * 
	 * @param propertyName Constant that identifies the type of event.
	 */
	private void firePropertyChanged(String propertyName){
		PropertyChangeEvent totalEvent = new PropertyChangeEvent(this, propertyName, null, null);
		m_PropertyChangeSupport.firePropertyChange(totalEvent);
		return;
	}
	//end firePropertyChanged.

	/**
	 * Send a packet to all controllers to quiesce. Wait for success...
	 * 
	 * @return Whether or not the quiesce was successful.
	 */
	private boolean quiesceBothControllers(){
		boolean isSuccessful = false;
		ControllerInfo [] controllerInfos = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();

		logToUser(Resource.getString("LOGGER_QUIESCE_BOTH_CONTROLLERS"), MessageFormat.format(Resource.getString("LOGGER_TRYING_QUIESCE_CONTROLLER"), new Object [] {controllerInfos[0].getControllerSlotName()}));
		try{
			m_StorageArrayFacade.quiesceController(controllerInfos[0].getControllerRef());
		}
		catch (ManagementOperationFailedException moe){
			logToUser(Resource.getString("LOGGER_QUIESCE_BOTH_CONTROLLERS"), MessageFormat.format(Resource.getString("LOGGER_QUIESCENCE_NOT_ACHIEVED_CONTROLLER"), new Object [] {controllerInfos[0].getControllerSlotName()}));
			firePropertyChanged("FW_QUIESCENCE_NOT_ACHIEVED");
			return isSuccessful;
		}

		if (controllerInfos.length > 1){
			logToUser(Resource.getString("LOGGER_QUIESCE_BOTH_CONTROLLERS"), MessageFormat.format(Resource.getString("LOGGER_TRYING_QUIESCE_CONTROLLER"), new Object [] {controllerInfos[1].getControllerSlotName()}));
			try{
				m_StorageArrayFacade.quiesceController(controllerInfos[1].getControllerRef());
			}
			catch (ManagementOperationFailedException moe){
				logToUser(Resource.getString("LOGGER_QUIESCE_BOTH_CONTROLLERS"), MessageFormat.format(Resource.getString("LOGGER_QUIESCENCE_NOT_ACHIEVED_CONTROLLER"), new Object [] {controllerInfos[1].getControllerSlotName()}));
				firePropertyChanged("FW_QUIESCENCE_NOT_ACHIEVED");
				return isSuccessful;
			}
		} //end if there are two controllers.
		//Otherwise act like the quiesce was "successful" if there is only one controller.

		logToUser(Resource.getString("LOGGER_QUIESCE_BOTH_CONTROLLERS"), Resource.getString("LOGGER_QUIESCENCE_ACHIEVED"));
		return !isSuccessful;
	}
	//end quiesceBothControllers.

	/**
	 * Call logToUser on the logger we have.
	 * 
	 * @param operation
	 * @param message
	 */
	private void logToUser(String operation, String message){
		m_Logger.logToUser(m_StorageArrayFacade.getStorageArrayInfo(), operation, message);
	}
	//end logToUser.

	/**
	 * Use the stagedFirmwareVersion to activate on the facade.
	 *
	 * @param loggerOperation 
	 * @return Whether or not the activation was successful.
	 */
	private boolean performActivation(String loggerOperation){
		boolean isSuccessful = false;
		Date startDate = new Date();

		firePropertyChanged("FW_ACTIVATION_START");

		try {
			m_CFWStorageArrayDataCapture.captureArrayData(null, Configuration.getGlobalConfiguration());
		} catch (Exception e) {
			logToUser(loggerOperation, Resource.getString("LOGGER_ACTIVATION_FAILED"));
			firePropertyChanged("FW_ACTIVATION_ERROR");
			return isSuccessful;
		}
		logToUser(loggerOperation, Resource.getString("LOGGER_START_ACTIVATE_ONLY"));

		if (Configuration.getGlobalConfiguration().isPropertyEnabled("QUIESCE_ARRAY_BEFORE_UPGRADE")){
			if (quiesceBothControllers() == false){
				return isSuccessful;
			}
		} //end if the property exists, quiesce.

		logToUser(loggerOperation, Resource.getString("LOGGER_MAKING_FACADE_CALL_TO_ACTIVATE_FIRMWARE"));

		try {
			m_StorageArrayFacade.activateStagedFirmware(m_StorageArrayFacade.getStorageArrayInfo().getStagedFirmware().getAppVersion(), this);
		}
		//end try.
		catch (ManagementOperationFailedException moExc) {
			switch (moExc.getJALReturnCode().getValue()) {
			// Invalid password.
			case 30:
				logToUser(loggerOperation, Resource.getString("LOGGER_PASSWORD_FAILED"));
				firePropertyChanged("FW_PASSWORD_FAILED");
				break;

			// Activation timeout on the first controller.
			case 1024:
				logToUser(loggerOperation, MessageFormat.format(Resource.getString("LOGGER_ACTIVATION_FAILED_CONTROLLER"), new Object[]{m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos()[0].getControllerSlotName()}));
				firePropertyChanged("FW_ACTIVATION_TIMEOUT");
				break;

			// Activation timeout on the second controller.
			case 1025:
				logToUser(loggerOperation, MessageFormat.format(Resource.getString("LOGGER_ACTIVATION_FAILED_CONTROLLER"), new Object[]{m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos()[1].getControllerSlotName()}));
				firePropertyChanged("FW_ACTIVATION_TIMEOUT");
				break;

			default:
				logToUser(loggerOperation, Resource.getString("LOGGER_ACTIVATION_FAILED"));
				firePropertyChanged("FW_ACTIVATION_ERROR");
				break;
			} //end switch.

			return isSuccessful;
		}
		//end catch.

		m_Logger.logToUser(m_StorageArrayFacade.getStorageArrayInfo(), loggerOperation, startDate, Resource.getString("LOGGER_ACTIVATION_COMPLETE"));
		firePropertyChanged("FW_ACTIVATION_COMPLETE");
		return !isSuccessful;
	}
	//end performActivation.

	/**
	 *  Contains the actual firmware download
	 *
	 * @param loggerOperation 
	 * @param isStagedDownload True if the staged download is supported.
	 * @return Whether or not the download was successful.
	 */
	private boolean performDownload(String loggerOperation, boolean isStagedDownload){
		boolean isSuccessful = false;
		int streamLength = 0;
		byte[] firmwareVersion = null;
		Date startDate = new Date();

		logToUser(loggerOperation, Resource.getString("LOGGER_STARTING_DOWNLOAD_ONLY"));
		DownloadablePackageWrapper filePackage = null;
		// Get the information from the file selected by the user.
		boolean isVeosArray = SamUtilities.isVeosArray(m_StorageArrayFacade.getStorageArrayInfo());

		if (null != m_FwFileToDownload) {

			try {
				filePackage = new DownloadablePackageWrapper(m_FwFileToDownload, isVeosArray);
				m_InputStream = filePackage.getDownloadableStream();
				streamLength = filePackage.getDownloadableStreamLength();
				firmwareVersion = filePackage.getFirmwareVersionAsBytes();
			} //end try.
			catch (FileNotFoundException fne) {
				logToUser(loggerOperation, Resource.getString("LOGGER_FIRMWARE_FILE_NOT_FOUND"));
				firePropertyChanged("FW_DOWNLOAD_ERROR");
				return isSuccessful;
			}
			catch (FileNotDownloadableException fned) {
				logToUser(loggerOperation, Resource.getString("LOGGER_FIRMWARE_FILE_NOT_DOWNLOADABLE"));
				firePropertyChanged("FW_DOWNLOAD_ERROR");
				return isSuccessful;
			}
			catch (IOException ioe) {
				logToUser(loggerOperation, Resource.getString("LOGGER_IOEXCEPTION_CREATING_INPUT_STREAM_FOR_FIRMWARE"));
				firePropertyChanged("FW_DOWNLOAD_ERROR");
				return isSuccessful;
			} // end catch
		} // end if firmware is not null

		String nvsramVersion = "";
		int nvsramLength;

		if (m_NvsramFileToDownload == null) {
			logToUser(loggerOperation, Resource.getString("LOGGER_NVSRAM_FILE_IS_NULL"));
			// NVSRAM file wasn't indicated for download. Reset our stream 
			// and sizes.
			m_NvsramStream = null;
			nvsramLength = 0; // will never be non-zero with a null stream
		} // end if the NVSRAM file is null
		else {
			logToUser(loggerOperation, Resource.getString("LOGGER_NVSRAM_FILE_NOT_NULL"));
			// NVSRAM file was indicated for download,get the InputStream
			try {
				DownloadablePackageWrapper nvsramPackage = new DownloadablePackageWrapper(m_NvsramFileToDownload, isVeosArray);
				m_NvsramStream = nvsramPackage.getDownloadableStream();
				nvsramVersion = nvsramPackage.getVersionAsString();
				nvsramLength = nvsramPackage.getDownloadableStreamLength();
			} // end try
			catch (FileNotDownloadableException fnde) {
				logToUser(loggerOperation, Resource.getString("LOGGER_NVSRAM_FILE_NOT_DOWNLOADABLE"));
				firePropertyChanged("FW_DOWNLOAD_ERROR");
				return isSuccessful;
			}
			catch (FileNotFoundException fnfe) {
				logToUser(loggerOperation, Resource.getString("LOGGER_NVSRAM_FILE_NOT_FOUND"));
				firePropertyChanged("FW_DOWNLOAD_ERROR");
				return isSuccessful;
			}
			catch (IOException ioe) {
				logToUser(loggerOperation, Resource.getString("LOGGER_IOEXCEPTION_CREATING_INPUT_STREAM_FOR_NVSRAM"));
				firePropertyChanged("FW_DOWNLOAD_ERROR");
				return isSuccessful;
			} // end catch
		} // end else the NVSRAM file is not null

		firePropertyChanged("FW_DOWNLOAD_START");
		logToUser(loggerOperation,Resource.getString("LOGGER_DOWNLOAD_IS_STARTING"));

		try {
			// If the firmware file to download is not null then call staged
			// controller firmware download
			if (null != m_FwFileToDownload) {
				if (!isStagedDownload) {
					// Non-staged downloads are the equivalent of the old
					// download/activate, so capture data before proceeding.
					try {
						m_CFWStorageArrayDataCapture.captureArrayData(null, Configuration.getGlobalConfiguration());
					} catch (Exception e) {
						logToUser(loggerOperation, Resource.getString("LOGGER_DOWNLOAD_AND_ACTIVATE_FAILED"));
						firePropertyChanged("FW_DOWNLOAD_ERROR");
						return isSuccessful;
					}
				}
				m_StorageArrayFacade.stagedControllerFirmwareDownload(m_InputStream, streamLength, firmwareVersion, m_NvsramStream,  nvsramLength, nvsramVersion, isStagedDownload, this);
			} else { // no firmware file, load the NVSRAM only
				m_StorageArrayFacade.loadControllerNVSRAM(m_NvsramStream,  nvsramLength, nvsramVersion, this);
			}
		} // end try.
		catch (ManagementOperationFailedException moe){
			switch (moe.getJALReturnCode().getValue()){
			// Invalid password.
			case 30:
				logToUser(loggerOperation, Resource.getString("LOGGER_PASSWORD_FAILED"));
				firePropertyChanged("FW_PASSWORD_FAILED");
				break;

			default:
				logToUser(loggerOperation, Resource.getString("LOGGER_ERROR_DOWNLOADING_FILE_TO_ARRAY"));
				firePropertyChanged("FW_DOWNLOAD_ERROR");
				break;
			}
			return isSuccessful;
		}
		catch (IOException ioe){
			logToUser(loggerOperation, Resource.getString("LOGGER_IOEXCEPTION_TRYING_TO_DOWNLOAD_FILE_TO_ARRAY"));
			firePropertyChanged("FW_DOWNLOAD_ERROR");
			return isSuccessful;
		}

		//All is well!
		m_Logger.logToUser(m_StorageArrayFacade.getStorageArrayInfo(), loggerOperation, startDate,Resource.getString("LOGGER_DOWNLOAD_COMPLETED_SUCCESSFULLY"));

		if (!isStagedDownload){
			//There is no "staging" then, so no need to wait for activation.
			m_Logger.logToUser(m_StorageArrayFacade.getStorageArrayInfo(), loggerOperation, startDate,Resource.getString("LOGGER_STAGED_DOWNLOAD_NOT_SUPPORTED"));
			firePropertyChanged("FW_ACTIVATION_COMPLETE");
		}
		else if (null == m_FwFileToDownload && null != m_NvsramFileToDownload){
			//If we're just updating NVSRAM, report the activation as complete.
			m_Logger.logToUser(m_StorageArrayFacade.getStorageArrayInfo(), loggerOperation, startDate,Resource.getString("LOGGER_NVSRAM_ACTIVATE_COMPLETED_SUCCESSFULLY"));

			firePropertyChanged("FW_ACTIVATION_COMPLETE");
		}
		else {
			//Tell the user about progress.
			firePropertyChanged("FW_DOWNLOAD_COMPLETE");
		} //end else if staged download and NVSRAM and FW.

		//If we got to here, download complete successfully, and task is ok.
		return !isSuccessful;
	}
	//end performDownload.

} //end class DownloadProgressThread.
