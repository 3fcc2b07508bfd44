package zaltevo.v1030api12.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.advanced.EnvCardLog;
import zaltevo.v1030api12.sam.jal.AlarmInfo;
import zaltevo.v1030api12.sam.jal.BatteryInfo;
import zaltevo.v1030api12.sam.jal.EsmInfo;
import zaltevo.v1030api12.sam.jal.InterconnectCRUInfo;
import zaltevo.v1030api12.sam.jal.JALUtil;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.PowerSupplyInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.SupportCRUInfo;
import zaltevo.v1030api12.sam.jal.TrayInfo;
import zaltevo.v1030api12.sam.util.ESMFirmwareRepository;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.symbol.ComponentRef;
import zaltevo.v1030api12.symbol.EnvCardLogData;
import zaltevo.v1030api12.symbol.EnvCardLogDataReturned;
import zaltevo.v1030api12.symbol.RTRAttributes;
import zaltevo.v1030api12.symbol.RTRObject;
import zaltevo.v1030api12.symbol.RTRType;
import zaltevo.v1030api12.symbol.TrayAttribute;
import zaltevo.v1030api12.symbol.TrayAttributeId;
import zaltevo.v1030api12.symbol.TrayAttributeValue;
import zaltevo.v1030api12.symbol.TrayRef;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Hashtable;

/**
 * The TrayExecutor class runs script commands applied to
 * a Tray's components.
 **/
public class TrayExecutor {

	/** Tray component type static and final values **/
	public static final int SUPPORT_CRU = 1;
	public static final int INTERCONNECT_CRU = 2;
	public static final int ESM = 3;
	public static final int BATTERY_LEFT = 6;
	public static final int BATTERY_RIGHT = 7;

	/** Tray attribute length and value constraints **/
	public static final int TRAY_ATTR_ASSET_TAG_MAX_LENGTH = 10;
	public static final int TRAY_ATTR_CHASSIS_NAME_MAX_LENGTH = 32;
	public static final int TRAY_ATTR_SERVICE_TAG_MAX_LENGTH = 10;

	/** Handles to important objects **/
	StorageArrayFacade m_Facade = null;		// Facade handle.
	private ExecutorUtils m_ExecutorUtils = null;

	/** Utility variables **/
	private String m_ErrorString = null;	// For message generation.
	private ScriptParser m_Parser = null;	 // Parser is needed to get line numbers.

	/** Reusable argument lists for message formatting **/
	private Object[] m_OneArgument = new Object[1];
	private Object[] m_TwoArguments = new Object[2];
	private Object[] m_ThreeArguments = new Object[3];


	/** Writer used for console output. */
	private PrintWriter m_Out = null;

	/**
	 * Class constructor.
	 **/
	TrayExecutor(StorageArrayFacade facade, ScriptParser parser, Writer writer,
	             ExecutorUtils executorUtils) {
		m_Facade = facade;
		m_Out = new PrintWriter(writer, true);
		m_Parser = parser;
		m_ExecutorUtils = executorUtils;
	} // End constructor.

	void setWriter(Writer writer) {
		m_Out = null;
		m_Out = new PrintWriter(writer, true);
	} // End setWriter method.

	/**
	 * Method used to download ESM firmware to trays.
	 **/
	void downloadESMFirmware(int trayId, String filePath) throws ScriptException {

		boolean foundTray = false;		// Used to indicate specified tray was found.
		TrayInfo trayInfo = null;
		FileInputStream fin;					// Input stream to hold bytes read from file.
		int fileSize;               // Member to hold fileSize as int, to match facade method signature...

		File firmwareFile = new File(filePath);

		// Return error if file cannot be read.
		if(!firmwareFile.exists() || !firmwareFile.isFile() || firmwareFile.length() == 0) {

			// Setup the arguments used for message formatting.
			m_TwoArguments[0] = filePath;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_ERROR_OPENING_FILE"),
			                                     m_TwoArguments);
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return;
		}

		//Add the file to the repository file
		ESMFirmwareRepository esmfr = new ESMFirmwareRepository();
		esmfr.addFileToRepository(firmwareFile);

		// Get the trayInfo data in order to find which tray we're download file to.
		TrayInfo[] trayInfos = m_Facade.getStorageArrayInfo().getTrayInfos();


		// If tray is -1, we're download to all drive trays, so need the list of trays.
		if(trayId == -1) {

			// Download to all drive trays.
			for(int i = 0; i < trayInfos.length; i++) {

				// For each drive tray found, download firmware
				try {
					fin = new FileInputStream(firmwareFile);
					fileSize = (int) firmwareFile.length();
				}
				catch(Exception e) {

					// This shouldn't happen since we check previously.
					m_ErrorString = Resource.getString("SE_FILE_READ_ERROR_MESSAGE");
					m_ExecutorUtils.handleError(6, m_ErrorString, null);
					return;
				}
				// Only download to drive trays...
				if(trayInfos[i].getNumControllerSlots() == 0 && trayInfos[i].getNumDriveSlots() > 0) {
					Trace.println(15, "Download ESM firmware to all drive trays, CommandExecutor " +
					                                 "requesting download tray[" + trayInfos[i].getTrayId() + "].");
					try {
						m_Facade.downloadESMFirmware(trayInfos[i], fin, fileSize);
					}
					catch(Exception e) {

						if(e instanceof ManagementOperationFailedException) {

							ManagementOperationFailedException mofe = (ManagementOperationFailedException) e;
							m_OneArgument[0] = new Integer(trayInfos[i].getTrayId());
							m_ErrorString = MessageFormat.format(Resource.getString("DOWNLOAD_TRAY_FAILED_MSG"),
							                                     m_OneArgument);
							m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
						}
							// Else encountered some other unaccounted exception so show stack trace if trace is set.
						else {
							m_TwoArguments[0] = new Integer(trayInfos[i].getTrayId());
							m_TwoArguments[1] = e.getMessage();
							m_ErrorString = MessageFormat.format(Resource.getString("DOWNLOAD_TRAY_UNKNOWN_EXCEPTION_MSG"),
							                                     m_TwoArguments);
							Trace.printStackTrace(79, e);
							m_ExecutorUtils.handleError(6, m_ErrorString, null);
						}
					}
				}
			}
		}
		else {

			// Find trayInfo for specified trayId.
			for(int i = 0; i < trayInfos.length; i++) {
				if(trayId == trayInfos[i].getTrayId()) {
					trayInfo = trayInfos[i];
					foundTray = true;
					break;
				}
			}

			if(!foundTray) {
				m_ErrorString = Resource.getString("SE_TRAYINFO_NOT_FOUND_MESSAGE");
				m_ExecutorUtils.handleError(6, m_ErrorString, null);
				return;
			}

			try {
				fin = new FileInputStream(firmwareFile);
				fileSize = (int) firmwareFile.length();
			}
			catch(Exception e) {
				// This shouldn't happen since we check previously.
				m_ErrorString = Resource.getString("SE_FILE_READ_ERROR_MESSAGE");
				m_ExecutorUtils.handleError(6, m_ErrorString, null);
				return;
			}

			Trace.println(15, "Download ESM firmware to one tray, CommandExecutor " +
			                                 "passing request to Facade.");
			try {
				m_Facade.downloadESMFirmware(trayInfo, fin, fileSize);
			}
			catch(Exception e) {
				// If there's an exception, we find which one and handle it.
				if(e instanceof ManagementOperationFailedException) {
					ManagementOperationFailedException mofe = (ManagementOperationFailedException) e;
					m_OneArgument[0] = new Integer(trayInfo.getTrayId());
					m_ErrorString = MessageFormat.format(Resource.getString("DOWNLOAD_TRAY_FAILED_MSG"), m_OneArgument);
					m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
				}
					// Else encountered some other unaccounted exception so show stack trace if trace is set.
				else {
					m_TwoArguments[0] = new Integer(trayId);
					m_TwoArguments[1] = e.getMessage();
					m_ErrorString = MessageFormat.format(Resource.getString("DOWNLOAD_TRAY_UNKNOWN_EXCEPTION_MSG"),
					                                     m_TwoArguments);
					Trace.printStackTrace(79, e);
					m_ExecutorUtils.handleError(6, m_ErrorString, null);
				}
			}
		}
	} // End downloadESMFirmware method.

	void trayLocate(int trayId) throws ScriptException {

		boolean foundTray = false;						// Indicates specified tray was found.
		Object[] trayRefs = null;             // Used only when executing identify to pass trays to execute.
		TrayInfo trayInfo = null;


		// Setup trayInfo information, finding trayId specified
		trayRefs = new TrayRef[1];

		TrayInfo trayInfos[] = m_Facade.getStorageArrayInfo().getTrayInfos();

		// Get target tray for identify location.
		for(int i = 0; i < trayInfos.length; i++) {

			if(trayId == trayInfos[i].getTrayId()) {
				((TrayRef[]) trayRefs)[0] = (TrayRef) trayInfos[i].getTrayRef();
				foundTray = true;
				break;
			}
		}

		if(!foundTray) {
			// Tray wasn't found..
			m_ErrorString = Resource.getString("SE_TRAYINFO_NOT_FOUND_MESSAGE");
			m_ExecutorUtils.handleError(6, m_ErrorString, null);
			return;
		}

		// Do the identify call to the facade..
		try {
			m_Facade.startTrayIdentification((TrayRef[]) trayRefs);
		}
		catch(ManagementOperationFailedException mofe) {
			m_TwoArguments[0] = new Integer(trayId);
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_LOCATING_TRAY"), m_TwoArguments);
			m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
			return;
		}
	} // End trayLocate method.

	void setTrayId(String serialNumber, int trayId) throws ScriptException {

		boolean foundTray = false;				// Indicates specified tray was found or not.
		Object[] trayRefs = null;
		TrayInfo selectedTray = null;         // Reference to the trayInfo for the desired serial#.


		TrayInfo trayInfos[] = m_Facade.getStorageArrayInfo().getTrayInfos();

		// Find selected tray#
		for(int i = 0; i < trayInfos.length; i++) {

			if(serialNumber.compareTo(trayInfos[i].getSerialNumber()) == 0) {
				selectedTray = trayInfos[i];
				foundTray = true;
				break;
			}
		}

		if(!foundTray) {
			// Couldn't find matching tray#.
			m_ErrorString = Resource.getString("SE_TRAY_NOT_FOUND_MESSAGE");
			m_ExecutorUtils.handleError(6, m_ErrorString, null);
			return;
		}

		if(!selectedTray.supportsChangeTrayIdFunction()) {
			m_OneArgument[0] = serialNumber;
			m_ErrorString =
					MessageFormat.format(Resource.getString("SE_UNSUPPORTED_SETTING_TRAY_ID"), m_OneArgument);
			m_ExecutorUtils.handleError(6, m_ErrorString, null);
			return;
		}

		// Send setTrayId request to Facade.
		try {
			m_Facade.setTrayId(selectedTray.getTrayRef(), trayId);
		}
		catch(ManagementOperationFailedException mofe) {
			m_ThreeArguments[0] = serialNumber;
			m_ThreeArguments[1] = new Integer(trayId);
			m_ThreeArguments[2] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_TRAY_ID"),
			                                     m_ThreeArguments);
			m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
		}
	} // End setTrayId method.

	void setComponentRTRIndicator(int trayId, int componentType,
	                              String componentLabel, boolean enableIndicator) throws ScriptException {

		int indicatorSetting = -1;           // Local variable to translate boolean enableIndicator into int setting.

		SupportCRUInfo selectedSupportCruInfo = null;   // Reference to target supportCRUInfo.
		BatteryInfo[] batteryInfos = null;              // Reference to batteryInfo list.
		PowerSupplyInfo selectedPowerSupplyInfo = null; // Reference to the selected power supply info.
		InterconnectCRUInfo[] interConnectItfc = null;  // Reference to interconnect info list.
		InterconnectCRUInfo interconnectItfc = null;    // Reference to interconnect info.
		EsmInfo[] esmInfos = null;          // Reference to esmInfo list.

		ComponentRef crRef = null;                    // Reference to target component for set RTR.
		RTRAttributes rtrAttribute = null;            // For testing support by interested components.
		RTRObject rtrObject = new RTRObject();

		interConnectItfc = m_Facade.getStorageArrayInfo().getInterconnectCRUInfos();

		TrayInfo selectedTrayInfo = m_ExecutorUtils.getTrayInfo(trayId);

		// See if selectedTrayInfo isn't null.
		if(selectedTrayInfo == null) {
			// Couldn't find matching tray#.
			m_ErrorString = Resource.getString("SE_TRAYINFO_NOT_FOUND_MESSAGE");
			m_ExecutorUtils.handleError(6, m_ErrorString, null);
			return;
		}

		switch(componentType) {

			case SUPPORT_CRU:

        if(hasSupportCRU(selectedTrayInfo)) {
          rtrObject.setRtrType(new RTRType(2));

          // Find the support CRU matching the label.
          selectedSupportCruInfo =
              m_ExecutorUtils.getSupportCRUInfoByTrayInfoAndScriptToken(
                  selectedTrayInfo, (String)componentLabel);

          if(selectedSupportCruInfo == null) {
            SupportCRUInfo[] supportCRUInfos = m_Facade
                .getStorageArrayInfo().getSupportCRUInfosForTray(
                    selectedTrayInfo);

            // Check if the tray has any supportCRUs to list as valid labels.
            if(supportCRUInfos.length >= 1) {
              m_ThreeArguments[0] = new Integer(m_Parser.getLine());
              m_ThreeArguments[1] = supportCRUInfos[0].getScriptToken();
              if(supportCRUInfos.length >= 2) {
                m_ThreeArguments[2] = supportCRUInfos[1].getScriptToken();
              }
              else {
                m_ThreeArguments[2] = "";
              }
              m_ErrorString =
                  MessageFormat.format(Resource.getString("SE_NO_COMPONENT_SAA_SETTING_WITH_LABELS"),
                                       m_ThreeArguments);
              m_ExecutorUtils.handleError(4, m_ErrorString,
                                          null);
            }
            else {
              // There was no matching supportCRU.
              m_OneArgument[0] = new Integer(m_Parser.getLine());
              m_ErrorString = MessageFormat.format(
                  Resource.getString("SE_NO_COMPONENT_SAA_SETTING"),
                  m_OneArgument);
            }
            return;
          }
          else {
            crRef = selectedSupportCruInfo.getSupportCRURef();
            rtrAttribute = selectedSupportCruInfo.getRtrAttributes();
            rtrObject.setSupportCruRef(crRef);
          }
        }
        else {
          // Trays without support CRUs use the power supply instead.
          rtrObject.setRtrType(new RTRType(8));

          selectedPowerSupplyInfo =
                  m_ExecutorUtils.getPowerSupplyInfoByTrayInfoAndScriptToken(
                          selectedTrayInfo, componentLabel);

          if(selectedPowerSupplyInfo == null) {

            // We couldn't find the component specified.  Get list
            // of components for warning parameters.
            PowerSupplyInfo[] powerSupplyInfos =
                    m_Facade.getStorageArrayInfo().getPowerSupplyInfosForTray(selectedTrayInfo);

            // Check if the tray has any power supplies to list as valid labels.
            if(powerSupplyInfos.length >= 1) {
              m_ThreeArguments[0] = new Integer(m_Parser.getLine());
              m_ThreeArguments[1] =
                      powerSupplyInfos[0].getScriptToken();
              // See if there's a second one.
              if(powerSupplyInfos.length >= 2) {
                m_ThreeArguments[2] =
                        powerSupplyInfos[1].getScriptToken();
              }
              else {
                m_ThreeArguments[2] = "";
              }

              m_ErrorString
                      = MessageFormat.format(Resource.getString("SE_NO_COMPONENT_SAA_SETTING_WITH_LABELS"),
                                           m_ThreeArguments);

              m_ExecutorUtils.handleError(4, m_ErrorString, null);
            }
            else {
              // There was no matching powerSupplyInfo.
              m_OneArgument[0] = new Integer(m_Parser.getLine());
              m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_COMPONENT_SAA_SETTING"),
                                                   m_OneArgument);
            }
            return;
          }
          else {
            // Found a matching component.
            rtrAttribute = selectedPowerSupplyInfo.getRtrAttributes();
            crRef = selectedPowerSupplyInfo.getPowerSupplyRef();
            rtrObject.setPowerSupplyRef(crRef);
          }
        }
			break;

			case INTERCONNECT_CRU:

				rtrObject.setRtrType(new RTRType(1));

				// Test where there was a valid ITCFC and it was in the target tray.
				if(interConnectItfc.length > 0) {
					if(interConnectItfc[0].getTray().getTrayId() == selectedTrayInfo.getTrayId()) {
						rtrAttribute = interConnectItfc[0].getRtrAttributes();
						crRef = interConnectItfc[0].getInterconnectCRURef();
						rtrObject.setInterconnectRef(crRef);
					}
				}
				break;

			case ESM:

				// Search for the matching ESM.
				EsmInfo esmInfo = m_ExecutorUtils.getEsmInfoByTrayInfoAndScriptToken(
						selectedTrayInfo, componentLabel);

				if(esmInfo == null) {

					// We couldn't find the component specified.  Get list
					// of components for warning parameters.
					esmInfos = m_Facade.getStorageArrayInfo().getEsmInfosForTray(selectedTrayInfo);

					// Check if the tray has any ESMs to list as valid labels.
					if(esmInfos.length >= 1) {
						m_ThreeArguments[0] = new Integer(m_Parser.getLine());
						m_ThreeArguments[1] = esmInfos[0].getScriptToken();
						// See if there's a second one.
						if(esmInfos.length >= 2) {
							m_ThreeArguments[2] = esmInfos[1].getScriptToken();
						}
						else {
							m_ThreeArguments[2] = "";
						}

						m_ErrorString
								= MessageFormat.format(Resource.getString("SE_NO_COMPONENT_SAA_SETTING_WITH_LABELS"),
								                       m_ThreeArguments);

						m_ExecutorUtils.handleError(4, m_ErrorString, null);
					}
					else {
						// There was no matching ESM.
						m_OneArgument[0] = new Integer(m_Parser.getLine());
						m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_COMPONENT_SAA_SETTING"),
						                                     m_OneArgument);
					}
					return;
				}
				else {
					// Found a matching component.
					rtrAttribute = esmInfo.getRtrAttributes();
					rtrObject.setRtrType(new RTRType(6));

					crRef = esmInfo.getEsmRef();
					rtrObject.setEsmRef(crRef);
				}
				break;

			case BATTERY_LEFT:
			case BATTERY_RIGHT:

				rtrObject.setRtrType(new RTRType(4));

				// Find the matching battery.  Get battery list.
				batteryInfos = m_Facade.getStorageArrayInfo().getBatteryInfosForTray(selectedTrayInfo);

				// See if we can find a battery in the matching slot.
				for(int i = 0; i < batteryInfos.length; i++) {

					int batteryLocation = -1;
					if(!batteryInfos[i].isControllerSpecific()) {
						if(componentType == BATTERY_LEFT) {
							batteryLocation = 1;
						}
						else {
							batteryLocation = 2;
						}
					}
					//For a controller specific battery without location string, the slot can not be found from a locationInfo
					else if(batteryInfos[i].hasLocationString()) {
						if(componentType == BATTERY_LEFT) {
							batteryLocation = 1;
						}
						else {
							batteryLocation = 2;
						}
					}
					else break;

						if(batteryInfos[i].getLocationInfo().getSlot() == batteryLocation) {

							rtrAttribute = batteryInfos[i].getRtrAttributes();
							crRef = batteryInfos[i].getBatteryRef();
							rtrObject.setBatteryRef(crRef);
							break;
						}
				}

				break;
		}

		if(crRef == null) {
			// No matching component was found.
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_COMPONENT_SAA_SETTING"), m_OneArgument);
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return;
		}

		// Only set the indicator if the component has a ready-to-remove LED.
		if((rtrAttribute != null) && JALUtil.hasRtrLED(rtrAttribute)) {

			if(enableIndicator) {
				indicatorSetting = 1;
			}
			else {
				indicatorSetting = 2;
			}

			try {
				m_Facade.setReadyToRemoveIndicator(rtrObject, indicatorSetting);
			}
			catch(ManagementOperationFailedException mofe) {
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAA_SETTING"), m_OneArgument);
				m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
			}
		}
		else {
			// Either the component has no ready-to-remove LED or
			// there was an error obtaining the rtrAttributes.
			if(rtrAttribute == null) {
				Trace.println(79, "TrayExecutor: rtrAttribute was null " +
				                                      "when componentRef was not, rtrAttribute was not populated properly.");
			}
			m_ExecutorUtils.handleError(4,
			                            Resource.getString("SE_NO_COMPONENT_SAA_LED"), null);
		}
		return;
	} // End setComponentRTRIndicator method.

	void setTrayAlarm(int trayId, int enable) throws ScriptException {

		ComponentRef alarmRef = null;				// Object containing alarm reference.
		AlarmInfo alarmInfo = null;				// Object for retrieving alarm capabilities from JAL.

		// Getting alarm info.
		TrayInfo targetTray = m_ExecutorUtils.getTrayInfo(trayId);

		if(targetTray == null) {
			// Couldn't find matching tray#.
			m_ErrorString = Resource.getString("SE_TRAYINFO_NOT_FOUND_MESSAGE");
			m_ExecutorUtils.handleError(6, m_ErrorString, null);
			return;
		}

		alarmInfo = m_Facade.getStorageArrayInfo().getAlarmInfoForTray(targetTray);
		alarmRef = alarmInfo.getAlarmRef();

		// Check to see if alarm manageable.
		if(!alarmInfo.supportsAlarmManagement()) {
			// Alarm management not supported for target tray, give message and continue.
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ALARM_MANAGEMENT_NOT_SUPPORTED"),
			                                   m_OneArgument);
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return;
		}

		// Send the alarm setting to the facade.
		try {
			m_Facade.setAlarm(alarmRef, enable);
		}
		catch(ManagementOperationFailedException mofe) {
			// Setting the alarm failed, report the error.
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_ALARM_CONTROL"),
			                                   m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
			return;
		}
	} // End setTrayAlarm method.

	void setAllTraysAlarm(int enable) throws ScriptException{

		AlarmInfo alarmInfo = null;

		TrayInfo trayInfos[] = m_Facade.getStorageArrayInfo().getTrayInfos();

		for(int i = 0; i < trayInfos.length; i++) {

			alarmInfo = m_Facade.getStorageArrayInfo().getAlarmInfoForTray(trayInfos[i]);

			if(alarmInfo.getIsManageable()) {

				try {
					m_Facade.setAlarm(alarmInfo.getAlarmRef(), enable);
				}
				catch(ManagementOperationFailedException mofe) {

					m_OneArgument[0] = new Integer(trayInfos[i].getTrayId());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_ALL_ALARMS"),
					                                     m_OneArgument);
					m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
					break;
				}
			}
		}
	} // End setAllTraysAlarm method.

	void setTrayAttributes(int trayId, int attribute, String tag) throws ScriptException {

		// Drawer attributes.
		TrayRef trayRef = null;				// Target tray reference object.
		TrayAttribute[] trayAttributes = null;		// For sets to Facade.

		// Utility objects.
		TrayInfo targetTray = null;			// Reference to target tray info object.

		Object[] lengthErrorParams = new Object[1];       // For tag with invalid length message formation.
		lengthErrorParams[0] = null;

		// Get target trayInfo.
		targetTray = m_ExecutorUtils.getTrayInfo(trayId);

		if(targetTray == null) {
			// Couldn't find matching tray#.
			m_ErrorString = Resource.getString("SE_TRAYINFO_NOT_FOUND_MESSAGE");
			m_ExecutorUtils.handleError(6, m_ErrorString, null);
			return;
		}

		trayRef = targetTray.getTrayRef();

		// Create trayAttribute list for set, only one attribute for now so array length always one.
		trayAttributes = new TrayAttribute[1];
		trayAttributes[0] = new TrayAttribute();

		// Test to see is entered tag is even valid format =================================
		if(!SamUtilities.isTagValid(tag)) {
			// Invalid tag chars, so fail entire command
			m_ErrorString = Resource.getString("SE_TRAY_TAG_INVALID_MESSAGE");
			m_ExecutorUtils.handleError(6, m_ErrorString, null);
			return;
		}
		TrayAttributeValue value = null;

		// Test the attributes and setup accordingly, using the maximum length
		// for the attribute. If the tag is too long, report the max length.
		switch(attribute) {

			case 1:
				// Check for valid length.
				if(tag.length() <= TRAY_ATTR_ASSET_TAG_MAX_LENGTH) {
					value = new TrayAttributeValue();
					value.setValue(tag);
					trayAttributes[0].setAttributeId(new TrayAttributeId(1));
					trayAttributes[0].setAttributeValue(value);
				}
				else {
					lengthErrorParams[0] = new Integer(TRAY_ATTR_ASSET_TAG_MAX_LENGTH);
				}
				break;

			case 2:

				// Check for valid length.
				if(tag.length() <= TRAY_ATTR_CHASSIS_NAME_MAX_LENGTH) {
					value = new TrayAttributeValue();
					value.setValue(tag);
					trayAttributes[0].setAttributeId(new TrayAttributeId(2));
					trayAttributes[0].setAttributeValue(value);
				}
				else {
					lengthErrorParams[0] = new Integer(TRAY_ATTR_CHASSIS_NAME_MAX_LENGTH);
				}
				break;

			case 3:

				// Check for valid length.
				if(tag.length() <= TRAY_ATTR_SERVICE_TAG_MAX_LENGTH) {
					value = new TrayAttributeValue();
					value.setValue(tag);
					trayAttributes[0].setAttributeId(new TrayAttributeId(3));
					trayAttributes[0].setAttributeValue(value);
				}
				else {
					lengthErrorParams[0] = new Integer(TRAY_ATTR_SERVICE_TAG_MAX_LENGTH);
				}
				break;
		}

		// Check if we had an invalid length vs invalid tag format.
		if(lengthErrorParams[0] != null) {
			m_ErrorString = MessageFormat.format(Resource.getString("SE_TRAY_TAG_INVALID_LENTH_MESSAGE"),
			                                     lengthErrorParams);
			m_ExecutorUtils.handleError(6, m_ErrorString, null);
			return;
		}

		// Do setTrayAttribute for target tray.
		try {
			m_Facade.setTrayAttributes(trayRef, trayAttributes);
		}
		catch(ManagementOperationFailedException mofe) {
			m_TwoArguments[0] = new Integer(trayId);
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_TRAY_TAG"),
			                                     m_TwoArguments);
			m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
			return;
		}
	} // End setTrayAttributes method.

	void saveAllTraysLogData(String filePath) throws ScriptException {

		EsmInfo[] esmInfos = null;			// List of esmInfos.
		EnvCardLog envCardLog = null;
		File logFile = new File(filePath);
		Hashtable eccDataTable = new Hashtable();
		EnvCardLogDataReturned envCardLogDataReturned = null;

		// Retrieve ESM Info for all attached devices.
		esmInfos = m_Facade.getStorageArrayInfo().getEsmInfos();

		envCardLog = new EnvCardLog(m_Facade);
		Trace.println(15, "Save all tray Log command called, file:" + filePath);

		// For each valid esmInfo, get the env card log data.
		for(int i = 0; i < esmInfos.length; i++) {

			if(esmInfos[i] != null) { // some of the esmInfos may not contain data.

				envCardLogDataReturned = null;

				// For each esm check to see if there's a log for that device.
				try {
					envCardLogDataReturned = envCardLog.getEnvCardLogDataFor(esmInfos[i]);
				}
				catch(ManagementOperationFailedException mofe) {
					// Report which esm failed the request and continue with the next one.
					m_TwoArguments[0] = esmInfos[i].toString();
					m_TwoArguments[1] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_LOG"), m_TwoArguments);
					m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
				}

				// If the call was returned OK, get the envCardLog object and
				// add to the list.
				if(envCardLogDataReturned != null) {

					// If so, get the env card log and add it to the data table.
					EnvCardLogData envCardLogData = envCardLogDataReturned.getEnvCardLog();
					eccDataTable.put(esmInfos[i], envCardLogData);
				}
			}
		}

		try {
			envCardLog.saveLogData(eccDataTable, logFile);
		}
		catch(IOException ioe) {
			// Saving the log data failed, report the error.
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAVING_LOG"), m_OneArgument);
			m_ExecutorUtils.handleError(6, m_ErrorString, null);
			return;
		}

		Trace.println(15, "Save all tray Log command successful.");
	} // End saveAllTraysLogData method.

  /*
   * Method to help identify trays without support CRUs.
   */
  private boolean hasSupportCRU(TrayInfo trayInfo) {
    // Determine type of support CRU based on tray type.
    switch(trayInfo.getType().getValue()) {
    
      // These trays have no supportCRU.
      case 1 :
      case 2 :
      case 3 :
      case 4 :
      case 5 :
      case 6 :
      case 7 :
      case 8 :
        return false;
      default:
        return true;
      }
  }
} // End TrayExecutor class.
