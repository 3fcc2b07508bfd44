/*
 * Runs tray-level script commands against a storage array: ESM firmware download to one tray or to
 * every drive tray, tray identification, tray id changes, ready-to-remove indicators on tray
 * components, and tray alarm control. The constructor reads the array info and tray list from the
 * facade once. Each command looks up a tray by id or serial number, turns the script arguments
 * into facade references and makes one facade call. Facade failures are caught, formatted from
 * Resource message keys (often with the parser's current line) and passed to
 * ExecutorUtils.handleError with a numeric code. Message arguments are built in reusable Object
 * arrays held in fields.
 */
package zaltevo.v0960api00.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0960api00.sam.jal.AlarmInfo;
import zaltevo.v0960api00.sam.jal.BatteryInfo;
import zaltevo.v0960api00.sam.jal.EsmInfo;
import zaltevo.v0960api00.sam.jal.InterconnectCRUInfo;
import zaltevo.v0960api00.sam.jal.JALUtil;
import zaltevo.v0960api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0960api00.sam.jal.PowerSupplyInfo;
import zaltevo.v0960api00.sam.jal.StorageArrayFacade;
import zaltevo.v0960api00.sam.jal.StorageArrayInfo;
import zaltevo.v0960api00.sam.jal.SupportCRUInfo;
import zaltevo.v0960api00.sam.jal.TrayInfo;
import zaltevo.v0960api00.sam.util.ESMFirmwareRepository;
import zaltevo.v0960api00.symbol.ComponentRef;
import zaltevo.v0960api00.symbol.RTRAttributes;
import zaltevo.v0960api00.symbol.RTRObject;
import zaltevo.v0960api00.symbol.RTRType;
import zaltevo.v0960api00.symbol.TrayRef;

import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;

/**
 * Package-private methods carry out parsed tray commands; each reports problems through
 * ExecutorUtils.handleError and then returns instead of throwing its own exception.
 */
public class TrayExecutor
{
    /** Constants for identifying component types */
    public static final int SUPPORT_CRU_RIGHT = 1;
    /**
     * These values are what setComponentRTRIndicator accepts as aComponentRef; the LEFT/RIGHT
     * pairs are translated there into physical slot numbers, and the translation depends on tray
     * type and component kind.
     */
    public static final int SUPPORT_CRU_LEFT = 2;
    public static final int INTERCONNECT_CRU = 3;
    public static final int ESM_LEFT = 4;
    public static final int ESM_RIGHT = 5;
    public static final int BATTERY_LEFT = 6;
    public static final int BATTERY_RIGHT = 7;

    StorageArrayFacade m_Facade = null;
    StorageArrayInfo m_SArrayInfo = null;
    /**
     * Tray list captured by the constructor. Only setAllTraysAlarm iterates it; the other commands
     * fetch a fresh list through getTrayInfos on each call.
     */
    TrayInfo[] m_TrayInfo = null;
    private ExecutorUtils m_ExecutorUtils = null;
    /**
     *  String used to format dynamic error strings.
     */
    private String m_ErrorString = null;
    /**
     *  Parser, used for the current line number in error messages.
     */
    private ScriptParser m_Parser = null;
    /** Dynamic arrays for working with message format and error strings */
    private Object[] m_OneArgument = new Object[1];
    /**
     * These argument arrays are shared by all methods and are not cleared, so each element must be
     * set before it is formatted.
     */
    private Object[] m_TwoArguments = new Object[2];
    private Object[] m_ThreeArguments = new Object[3];
    /**
     * Writer supplied by the caller.
     */
    private PrintWriter m_Out = null;

    /**
     * Queries the facade right away, so the facade must already be able to return storage array
     * info. The writer is wrapped with auto-flush enabled.
     */
    TrayExecutor(StorageArrayFacade facade,ScriptParser parser,Writer aWriter,ExecutorUtils executorUtils)
    {
        m_Facade = facade;
        m_Out = new PrintWriter(aWriter, true);
        m_Parser = parser;
        m_ExecutorUtils = executorUtils;
        m_SArrayInfo = m_Facade.getStorageArrayInfo();
        m_TrayInfo = m_SArrayInfo.getTrayInfos();
        return;
    }

    /**
     * Swaps the output target for later commands by wrapping the new writer in a fresh
     * auto-flushing PrintWriter.
     */
    void setWriter(Writer aWriter)
    {
        m_Out = null;
        m_Out = new PrintWriter(aWriter, true);
    }

    /**
     * Passing -1 as aTrayId sends the firmware to every drive tray, and any other value targets
     * the single tray with that id. The file is checked before any tray lookup happens.
     */
    void downloadESMFirmware(int aTrayId, String aPathName)
    throws ScriptException
    {
        int foundIt = 0;
        int i = 0;
        TrayInfo tray = null;
        FileInputStream diskFile = null;

        // Missing paths, directories and zero-length files all fail here with code 4, reporting
        // the path and the script line.
        File firmwareFile = new File(aPathName);
        if (!(firmwareFile.exists() && firmwareFile.isFile() && (firmwareFile.length() != 0)))
        {
            m_TwoArguments[0] = aPathName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_ERROR_OPENING_FILE"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        //add firmware file to the repository
        ESMFirmwareRepository fwRepository = new ESMFirmwareRepository();
        // The file is registered in the repository before the tray lookup, so this still happens
        // when the requested tray id does not exist.
        fwRepository.addFileToRepository(firmwareFile);

        // Get the trays.
        TrayInfo[] trays = m_SArrayInfo.getTrayInfos();

        // Find the tray if a specific tray is requested.
        if (aTrayId != -1)
        {
            // A linear search takes the first tray whose id matches; if no tray matches, foundIt
            // stays 0.
            for (i=0; i<trays.length; i++)
            {
                if (aTrayId == trays[i].getTrayId())
                {
                    tray = trays[i];
                    foundIt = 1;
                    break;
                }
            }

            if (foundIt == 0)
            {
                m_ErrorString = Resource.getString("SE_TRAYINFO_NOT_FOUND_MESSAGE");
                m_ExecutorUtils.handleError(6, m_ErrorString, null);
                return;
            }

            try {
                // The stream is opened only after the tray is found, so a missing tray never opens
                // the file.
                diskFile = new FileInputStream(firmwareFile);
            } catch (Exception e) {
                m_ErrorString = Resource.getString("SE_FILE_READ_ERROR_MESSAGE");
                m_ExecutorUtils.handleError(6, m_ErrorString, null);
                return;
            }

            Trace.println(15, "Download ESM firmware to one tray, CommandExecutor passing request to Facade.");
            try {
                // The facade receives the tray, the open stream and the file length as an int byte
                // count.
                m_Facade.downloadESMFirmware(tray, diskFile, (int)firmwareFile.length());
            }
            catch (Exception e) {
                // Management failures are reported with code 2, the tray id and the exception
                // attached. Any other exception has its stack traced and is reported with code 6,
                // the requested id and the exception's message.
                if (e instanceof ManagementOperationFailedException)
                {
                    ManagementOperationFailedException mOpFailedException = (ManagementOperationFailedException)e;
                    m_OneArgument[0] = new Integer (tray.getTrayId());
                    m_ErrorString = MessageFormat.format(Resource.getString("DOWNLOAD_TRAY_FAILED_MSG"), m_OneArgument);
                    m_ExecutorUtils.handleError(2, m_ErrorString,mOpFailedException);
                    return;
                }
                else
                {
                    m_TwoArguments[0] = new Integer (aTrayId);
                    m_TwoArguments[1] = e.getMessage();
                    m_ErrorString = MessageFormat.format(Resource.getString("DOWNLOAD_TRAY_UNKNOWN_EXCEPTION_MSG"), m_TwoArguments);
                    Trace.printStackTrace(79,e);
                    m_ExecutorUtils.handleError(6, m_ErrorString, null);
                    return;
                }
            }
        }
        else
        {
            // Download to all drive shelves.  (Controller shelves are ignored.)
            for (i=0; i<trays.length; i++)
            {
                // Open the file.
                try {
                    // A new stream is opened on every iteration, before the tray-type check, so
                    // each tray that is downloaded to reads the file from its start.
                    diskFile = new FileInputStream(firmwareFile);
                } catch (Exception e) {
                    m_ErrorString = Resource.getString("SE_FILE_READ_ERROR_MESSAGE");
                    m_ExecutorUtils.handleError(6, m_ErrorString, null);
                    return;
                }

                // Download the file.
                if (trays[i].getNumControllerSlots() == 0  && trays[i].getNumDriveSlots() > 0)
                {
                    Trace.println(15, new StringBuffer("Download ESM firmware to all drive trays, CommandExecutor requesting download tray[")
                         .append(trays[i].getTrayId()).append("].")
                         .toString());
                    try {
                    m_Facade.downloadESMFirmware(trays[i], diskFile, (int)firmwareFile.length());
                    }
                    catch (Exception e) {
                        // No return follows these error reports, so if handleError returns, the
                        // loop goes on to the next tray.
                        if (e instanceof ManagementOperationFailedException)
                        {
                            ManagementOperationFailedException mOpFailedException = (ManagementOperationFailedException)e;
                            m_OneArgument[0] = new Integer (trays[i].getTrayId());
                            m_ErrorString = MessageFormat.format(Resource.getString("DOWNLOAD_TRAY_FAILED_MSG"), m_OneArgument);
                            m_ExecutorUtils.handleError(2, m_ErrorString, mOpFailedException);
                        }
                        else
                        {
                            m_TwoArguments[0] = new Integer (trays[i].getTrayId());
                            m_TwoArguments[1] = e.getMessage();
                            m_ErrorString = MessageFormat.format(Resource.getString("DOWNLOAD_TRAY_UNKNOWN_EXCEPTION_MSG"), m_TwoArguments);
                            Trace.printStackTrace(79,e);
                            m_ExecutorUtils.handleError(6, m_ErrorString, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts identification on the tray whose id matches aTrayId. An unknown id is reported with
     * code 6 before the facade is called.
     */
    void trayLocate(int aTrayId)
    throws ScriptException
    {
        int foundIt = 0;
        TrayInfo foundTray = null;
        // The facade takes an array of refs, so the single tray is wrapped in a one-element array.
        TrayRef[] tray = new TrayRef[1];
        TrayInfo[] trays = m_SArrayInfo.getTrayInfos();

        for (int i=0; i<trays.length; i++)
        {
            if (aTrayId == trays[i].getTrayId())
            {
                foundTray = trays[i];
                tray[0] = trays[i].getTrayRef();
                foundIt = 1;
                break;
            }
        }

        if (foundIt == 0)
        {
            m_ErrorString = Resource.getString("SE_TRAYINFO_NOT_FOUND_MESSAGE");
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }

        try {
            m_Facade.startTrayIdentification(tray);
        }
        catch (ManagementOperationFailedException e) {
            // The error message carries the requested tray id and the current script line.
            m_TwoArguments[0] = new Integer(aTrayId);
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_LOCATING_TRAY"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }

    /**
     * Finds the tray by exact serial-number match and asks the facade to give it aNewId. A null
     * aStartTraySerial throws NullPointerException at the compareTo call.
     */
    void setTrayId(String aStartTraySerial,int aNewId)
    throws ScriptException
    {
        int foundIt = 0;
        TrayInfo currTray = null;
        TrayInfo[] trays = m_SArrayInfo.getTrayInfos();

        for (int i=0; i<trays.length; i++)
        {
            if (aStartTraySerial.compareTo(trays[i].getSerialNumber()) == 0 )
            {
                currTray = trays[i];
                foundIt = 1;
                break;
            }
        }

        if (foundIt == 0)
        {
            m_ErrorString = Resource.getString("SE_TRAY_NOT_FOUND_MESSAGE");
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }

        // Trays that report no support for changing their id are rejected with code 6 before any
        // facade call.
        if (!currTray.supportsChangeTrayIdFunction())
        {
            m_OneArgument[0]=aStartTraySerial;
            m_ErrorString = MessageFormat.format(Resource.getString("SE_UNSUPPORTED_SETTING_TRAY_ID"), m_OneArgument);
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }


        try {
            m_Facade.setTrayId(currTray.getTrayRef(),aNewId);
        }
        catch (ManagementOperationFailedException e) {
            // The message arguments are the serial number, the requested new id and the script
            // line, in that order.
            m_ThreeArguments[0]=aStartTraySerial;
            m_ThreeArguments[1]=new Integer(aNewId);
            m_ThreeArguments[2] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_TRAY_ID"), m_ThreeArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }

    /**
     * Resolves a tray id and a component constant to one component reference plus its RTR
     * attributes, then sets the indicator. If no component matches, or the match has no RTR LED,
     * the error is reported with code 4 and the facade is not called.
     */
    void setComponentRTRIndicator(int aTrayId,int aComponentRef,boolean aRTRSettingFlag)
    throws ScriptException
    {
        int i=0;
        int foundIt = -1;
        TrayInfo foundTray = null;
        // The support and interconnect CRU lists cover the whole array, not just this tray; the
        // per-tray lists for batteries, ESMs and power supplies are fetched inside their cases.
        SupportCRUInfo[] supportCrus = m_SArrayInfo.getSupportCRUInfos();
        InterconnectCRUInfo[] interconCrus = m_SArrayInfo.getInterconnectCRUInfos();
        PowerSupplyInfo[] psus = null;
        EsmInfo[] esms = null;
        BatteryInfo[] batterys = null;
        int osSlot = -1;
        ComponentRef componentToUse = null;
        RTRAttributes rtrAttribute = null;
        int rtrSettingFlag = 0;
        RTRObject rtrComponent = new RTRObject();

        // first have to determine the slots based on the tray type and componentref
        foundTray = getTrayInfo(aTrayId);
        if (foundTray == null)
        {
            m_ErrorString = Resource.getString("SE_TRAYINFO_NOT_FOUND_MESSAGE");
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }

        // Determine the actual OS slot number for left or right
        int trayType = foundTray.getType().getValue();
        // Default slot mapping for support CRUs. For example, SUPPORT_CRU_LEFT gives slot 2 on
        // tray type 9 and slot 1 on any other type. The ESM, battery and power-supply cases
        // overwrite osSlot with their own mapping.
        if (trayType == 9)
        {
            if (aComponentRef == SUPPORT_CRU_LEFT)
                osSlot = 2;
            else if (aComponentRef == SUPPORT_CRU_RIGHT)
                osSlot = 1;
        }
        else
        {
            if (aComponentRef == SUPPORT_CRU_LEFT)
                osSlot = 1;
            else if (aComponentRef == SUPPORT_CRU_RIGHT)
                osSlot = 2;
        }

        // perform different processing depending on the componentref passed in
        switch (aComponentRef)
        {
        case INTERCONNECT_CRU:
            rtrComponent.setRtrType(new RTRType(1));
            // Only the first entry of the array-wide interconnect list is examined, and it is used
            // only when it belongs to the requested tray.
            if ((interconCrus.length > 0) && (interconCrus[0].getTray().getTrayId() == foundTray.getTrayId()))
            {
                rtrAttribute = interconCrus[0].getRtrAttributes();
                componentToUse = interconCrus[0].getInterconnectCRURef();
                rtrComponent.setInterconnectRef(componentToUse);
            }
            break;

        case BATTERY_LEFT:
        case BATTERY_RIGHT:
            rtrComponent.setRtrType(new RTRType(4));
            batterys = m_SArrayInfo.getBatteryInfosForTray(foundTray);
            // The slot is recomputed for each battery. BATTERY_LEFT maps to slot 2 for a
            // non-controller-specific battery and to slot 1 for a controller-specific one, and
            // BATTERY_RIGHT maps the other way.
            for (i=0; i<batterys.length; i++)
            {
                if(!batterys[i].isControllerSpecific())
                {
                    if (aComponentRef == BATTERY_LEFT)
                        osSlot = 2;
                    else
                        osSlot = 1;
                }
                else
                {
                    //this controller specific object don't have a definite slot number
                    //we use locationString for all controller-specific object
                    //so it its check here if the batteryRef has a locString
                    if (!batterys[i].hasLocationString())
                    {
                        //this shouldn't happen.  If it is here, something is wrong in
                        //arrayinfo
                        break;
                    }

                    if (aComponentRef == BATTERY_LEFT)
                        osSlot = 1;
                    else
                        osSlot = 2;
                }

                // The first battery whose slot equals the mapped slot is chosen. A
                // controller-specific battery without a location string ends the search early,
                // which leaves componentToUse null unless an earlier battery had already matched.
                if (batterys[i].getLocationInfo().getSlot() == osSlot)
                {
                    rtrAttribute = batterys[i].getRtrAttributes();
                    componentToUse = batterys[i].getBatteryRef();
                    rtrComponent.setBatteryRef(componentToUse);
                    break;
                }
            }
            break;

        case ESM_LEFT:
        case ESM_RIGHT:
            // ESM_LEFT is slot 1 and ESM_RIGHT is slot 2 on every tray type.
            if (aComponentRef == ESM_LEFT)
                osSlot = 1;
            else
                osSlot = 2;
            rtrComponent.setRtrType(new RTRType(6));
            esms = m_SArrayInfo.getEsmInfosForTray(foundTray);
            for (i=0; i<esms.length; i++)
            {
                if (esms[i].getLocationInfo().getSlot() == osSlot)
                {
                    rtrAttribute = esms[i].getRtrAttributes();
                    componentToUse = esms[i].getEsmRef();
                    rtrComponent.setEsmRef(componentToUse);
                    break;
                }
            }
            break;

        case SUPPORT_CRU_LEFT:
        case SUPPORT_CRU_RIGHT:
            // Support CRUs are used on tray type 9, and on type 10 when the tray has controller
            // slots; there the mapping chosen above is matched against the array-wide list by slot
            // alone. Every other tray falls through to power supplies.
            if ((trayType == 9) || ((trayType == 10) && (foundTray.getNumControllerSlots() > 0)))
            {
                rtrComponent.setRtrType(new RTRType(2));
                for (i=0; i<supportCrus.length; i++)
                {
                    if (supportCrus[i].getLocationInfo().getSlot() == osSlot)
                    {
                        rtrAttribute = supportCrus[i].getRtrAttributes();
                        componentToUse = supportCrus[i].getSupportCRURef();
                        rtrComponent.setSupportCruRef(componentToUse);
                        break;
                    }
                }
                // This break leaves the switch, so the power-supply code below runs only when the
                // condition above is false.
                break;
            }
            // For power supplies the earlier mapping is replaced: LEFT is slot 1 and RIGHT is slot
            // 2, whatever the tray type.
            if (aComponentRef == SUPPORT_CRU_LEFT)
                osSlot = 1;
            else
                osSlot = 2;
            // otherwise the left/right component is a power supply
            rtrComponent.setRtrType(new RTRType(8));
            psus = m_SArrayInfo.getPowerSupplyInfosForTray(foundTray);
            for (i=0; i<psus.length; i++)
            {
                if (psus[i].getLocationInfo().getSlot() == osSlot)
                {
                    rtrAttribute = psus[i].getRtrAttributes();
                    componentToUse = psus[i].getPowerSupplyRef();
                    rtrComponent.setPowerSupplyRef(componentToUse);
                    break;
                }
            }
            break;

        default :
            // An unrecognised component constant leaves componentToUse null, which produces the
            // code 4 error below.
            break;
        }

        //verify that the component to use has been found
        if (componentToUse == null)
        {
            // This single error covers both an unknown constant and a constant whose slot matched
            // no component on the tray.
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_COMPONENT_RTR_SETTING"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        //verify the component has a rtr indicator
        if ((rtrAttribute != null) && JALUtil.hasRtrLED(rtrAttribute))
        {
            // The facade flag is 1 to turn the indicator on and 2 to turn it off.
            if (aRTRSettingFlag == true)
                rtrSettingFlag = 1;
            else
                rtrSettingFlag = 2;
        }
        else
        {
            // A found component with null attributes is traced separately. It shares the no-LED
            // error with components whose attributes report no RTR LED.
            if (rtrAttribute == null)
                Trace.println(79, "TrayExecutor: rtrAttribute was null when componentRef was not, rtrAttribute was not populated properly.");
            m_ExecutorUtils.handleError(4, Resource.getString("SE_NO_COMPONENT_RTR_LED"), null);
            return;
        }

        //now we have the componentRef and rtrAttribute set, we call the facade to perform the actual setting
        try {
            // rtrComponent already holds the RTR type and the one reference set by the matching
            // case.
            m_Facade.setReadyToRemoveIndicator(rtrComponent, rtrSettingFlag);
        } catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RTR_SETTING"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
        return;
    }

    /**
     * Sets the alarm of one tray to aAlarmState. An unknown tray id is reported with code 6. A
     * tray whose alarm does not support management is reported with code 4, and the facade is not
     * called.
     */
    void setTrayAlarm(int aTrayId,int aAlarmState)
    throws ScriptException
    {
        TrayInfo foundTray = null;
        AlarmInfo alarm = null;
        ComponentRef ref = null;

        foundTray = getTrayInfo(aTrayId);
        if (foundTray == null)
        {
            m_ErrorString = Resource.getString("SE_TRAYINFO_NOT_FOUND_MESSAGE");
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }
        alarm = m_SArrayInfo.getAlarmInfoForTray(foundTray);
        // The alarm info returned for the tray is dereferenced directly, so the array info must
        // supply one for every tray.
        ref = alarm.getAlarmRef();
        if (alarm.supportsAlarmManagement() != true)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ALARM_MANAGEMENT_NOT_SUPPORTED"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        try {
            // aAlarmState is passed to the facade unchanged and is not checked here.
            m_Facade.setAlarm(ref, aAlarmState);
        }
        catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_ALARM_CONTROL"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }

    /**
     * Applies aAlarmState to the alarm of every tray in the constructor's snapshot, in order. The
     * first facade failure is reported with that tray's id, and the method then returns, so trays
     * later in the list are not attempted.
     */
    void setAllTraysAlarm(int aAlarmState)
    throws ScriptException
    {
        AlarmInfo alarm = null;

        for (int i=0;i<m_TrayInfo.length;i++)
        {
            alarm = m_SArrayInfo.getAlarmInfoForTray(m_TrayInfo[i]);
            // Trays whose alarm reports itself as not manageable are skipped silently. This is a
            // different check from the supportsAlarmManagement test used by setTrayAlarm.
            if (!alarm.getIsManageable())
            {
              //this tray is not manageable - just continue
              continue;
            }
            try {
                m_Facade.setAlarm(alarm.getAlarmRef(), aAlarmState);
            }
            catch (ManagementOperationFailedException e) {
                m_OneArgument[0] = new Integer(m_TrayInfo[i].getTrayId());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_ALL_ALARMS"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, e);
                return;
            }
        }
    }


    /**
     * Returns the first tray in the current array info whose id equals aTrayId, or null when none
     * matches. Callers treat null as tray not found.
     */
    TrayInfo getTrayInfo(int aTrayId)
    {
        int i=0;
        TrayInfo foundTray = null;
        TrayInfo[] trays = m_SArrayInfo.getTrayInfos();

        // first have to match the tray id
        for (i=0; i<trays.length; i++)
        {
            if (aTrayId == trays[i].getTrayId())
            {
                foundTray = trays[i];
                break;
            }
        }

        return foundTray;
    }

}
