/*
 * Runs tray-level script commands against a storage array through the StorageArrayFacade. The
 * commands cover ESM firmware and factory-default downloads, tray identification, tray ID changes,
 * ready-to-remove indicators, alarms, tray attribute tags, environmental card log capture, and
 * safety checks before drawer service. Each command resolves tray or component data from the
 * facade's StorageArrayInfo or from ExecutorUtils, checks the script arguments, then calls a
 * facade operation. Most failures become a localized message, often carrying the parser's current
 * line, that is passed to ExecutorUtils.handleError. The message string and the argument arrays
 * are instance fields reused by every command, and the ESM download stores parsed file properties
 * that resolveTray reads later.
 */
package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.advanced.ESMFirmwareRepository;
import zaltevo.v1153api1.sam.advanced.EnvCardLog;
import zaltevo.v1153api1.sam.advanced.EsmFileProperties;
import zaltevo.v1153api1.sam.jal.AlarmInfo;
import zaltevo.v1153api1.sam.jal.BatteryInfo;
import zaltevo.v1153api1.sam.jal.DrawerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.FanInfo;
import zaltevo.v1153api1.sam.jal.InterconnectCRUInfo;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PowerSupplyInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.SupportCRUInfo;
import zaltevo.v1153api1.sam.jal.ThermalSensorInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.FileUtilities;
import zaltevo.v1153api1.symbol.ComponentRef;
import zaltevo.v1153api1.symbol.DrawerStatus;
import zaltevo.v1153api1.symbol.ESMStatus;
import zaltevo.v1153api1.symbol.EnvCardLogData;
import zaltevo.v1153api1.symbol.EnvCardLogDataReturned;
import zaltevo.v1153api1.symbol.FanStatus;
import zaltevo.v1153api1.symbol.PowerSupplyStatus;
import zaltevo.v1153api1.symbol.RTRAttributeData;
import zaltevo.v1153api1.symbol.RTRAttributes;
import zaltevo.v1153api1.symbol.RTRObject;
import zaltevo.v1153api1.symbol.RTRType;
import zaltevo.v1153api1.symbol.ThermalSensorStatus;
import zaltevo.v1153api1.symbol.TrayAttribute;
import zaltevo.v1153api1.symbol.TrayAttributeId;
import zaltevo.v1153api1.symbol.TrayAttributeValue;
import zaltevo.v1153api1.symbol.TrayRef;
import zaltevo.v1153api1.symbol.TrayType;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

/**
 * Holds per-script state: the facade, the owning ExecutorUtils, the parser used for line numbers,
 * and scratch objects for building messages. One instance serves many commands, so shared fields
 * carry values from one call into the next.
 */
public class TrayExecutor
{
    /**
     * Component codes switched on by setComponentRTRIndicator; BATTERY_LEFT and BATTERY_RIGHT are
     * also what getBatteryLocationFromString returns, so the parser can feed its result straight
     * into that switch.
     */
    public static final int POWER_FAN_CRU       = 1;
    public static final int INTERCONNECT_CRU    = 2;
    public static final int ESM                 = 3;
    public static final int FAN_CRU             = 4;
    public static final int DRAWER_CRU        = 5;
    public static final int BATTERY_LEFT        = 6;
    public static final int BATTERY_RIGHT       = 7;
    public static final int POWER_CRU           = 8;

    /**
     * Length limits enforced by setTrayAttributes before anything is sent to the array; a longer
     * tag is rejected and the limit itself is placed into the error message.
     */
    public static final int TRAY_ATTR_ASSET_TAG_MAX_LENGTH = 10;
    public static final int TRAY_ATTR_CHASSIS_NAME_MAX_LENGTH = 32;
    public static final int TRAY_ATTR_SERVICE_TAG_MAX_LENGTH = 10;

    /**
     * Compared case-insensitively in getBatteryLocationFromString, so any capitalization of this
     * word selects the left battery.
     */
    private final String LEFT          = "left";

    /**
     * Every array query and change in this class goes through this facade; it is left
     * package-private, unlike the other fields.
     */
    StorageArrayFacade m_Facade = null;
    private ExecutorUtils m_ExecutorUtils = null;

    /**
     * Holds the most recently formatted error text; each error path overwrites it just before
     * calling handleError, so its value after a call means nothing to later commands.
     */
    private String              m_ErrorString       = null;
    private ScriptParser        m_Parser            = null;
    /**
     * Scratch argument arrays for MessageFormat, reused across methods instead of being allocated
     * per message. A slot keeps whatever an earlier call put there until it is assigned again, so
     * each error path fills every slot its message pattern uses.
     */
    private Object[]            m_OneArgument       = new Object[1];
    private Object[]            m_TwoArguments      = new Object[2];
    private Object[]            m_ThreeArguments     = new Object[3];
    private PrintWriter         m_Out               = null;
    /**
     * Set by downloadTrayConfigurationSettings from the downloaded file and read by resolveTray
     * when all trays are requested; it stays null until a download has found a usable file.
     */
    private EsmFileProperties   m_EsmFileProperties = null;

    /**
     * @param storageArrayFacade The StorageArrayFacade used to implement this command.
     * @param parser The ScriptParser being used to run the script.
     * @param outputWriter Generic Writer for regular output.
     * @param executorUtils The ExecutorUtils which manages this object.
     */
    TrayExecutor(StorageArrayFacade storageArrayFacade, ScriptParser parser, Writer outputWriter,
                 ExecutorUtils executorUtils)
    {
        m_Facade = storageArrayFacade;
        // Auto-flush is enabled so each println reaches the supplied writer immediately rather
        // than waiting for a flush or close.
        m_Out = new PrintWriter(outputWriter, true);
        m_Parser = parser;
        m_ExecutorUtils = executorUtils;
    }

     /**
     *  Allows us to switch outputs from stdout/stderr to a file when running
     *  in embedded mode.
     *  @param inputWriter Generic Writer for regular output.
     */
    void setWriter(Writer inputWriter) {
        // The previous PrintWriter wrapper is simply dropped, not closed, so the writer it wrapped
        // stays open; only the new writer receives later output.
        m_Out = null;
        m_Out = new PrintWriter(inputWriter, true);
    }


    /**
     * <p>This method will download ESM firmware in the parameter to all the appropriate ESMs
     * on a storage array.
     *
     * @param trayId The tray ID
     * @param esmFile The name of the ESM file to download.
     * @throws ScriptException If there is a failure in running the command.
     */
    public void downloadTrayConfigurationSettings(int trayId, String esmFile) throws ScriptException {
        // Always true here; the branches below pass it either as-is or negated to resolveTray,
        // which uses it to decide whether trays with controller slots or without drive slots are
        // skipped in all-tray mode.
        boolean isSupportdModify = true;
        boolean isFactoryDefModify = true;

        // The script's file name is mapped to a usable path by ExecutorUtils; a null result ends
        // the command with no further message from this method.
        String downloadFile = m_ExecutorUtils.translateInputFile(esmFile);
        if (downloadFile == null) {
            return;
        }

        // safety check
        File file = new File(downloadFile);
        // The file must exist, be a regular file and be non-empty; anything else falls to the
        // final branch, which reports the name as written in the script together with the current
        // parser line.
        if (file.exists() && file.isFile() && file.length() != 0) {
            // The parsed properties are kept in a field because resolveTray reads the platform
            // from them when the tray ID is -1, so this assignment must happen before any tray
            // resolution.
            m_EsmFileProperties = EsmFileProperties.getProperties(file);
            // With a valid properties file, the file's own factory-defaults flag decides whether
            // this is a factory-defaults load or an ESM firmware download.
            if (m_EsmFileProperties.isValid()) {
                // set flag according to the file
                isFactoryDefModify = m_EsmFileProperties.isFactoryDefaults();
            } else {
                // Without valid properties the default stays factory defaults, except on trays
                // accepted by isMercuryTrayID, where a file whose type equals either
                // resource-defined extension is treated as firmware. For example, an unmatched
                // extension on such a tray keeps isFactoryDefModify true and leads to
                // loadFactoryDefaults.
                if (SamUtilities.isMercuryTrayID(m_Facade, trayId)) {
                    String extension = FileUtilities.getFileType(file);
                    if((extension != null) && (extension.equals(Resource.getString("ESM_FILE_EXTENSION1_MERCURY")) ||
                            extension.equals(Resource.getString("ESM_FILE_EXTENSION2_MERCURY")))) {
                        isFactoryDefModify = false;
                    }
                }
            }

            // Factory-defaults loads pass false so all-tray mode keeps controller trays; firmware
            // downloads pass true so all-tray mode skips trays with controller slots or no drive
            // slots. An explicit tray ID ignores this flag inside resolveTray.
            List<TrayInfo> trayInfos;
            if (isFactoryDefModify) {
                trayInfos = resolveTray(trayId, !isSupportdModify);
            } else {
                trayInfos = resolveTray(trayId, isSupportdModify);

                // save the file
                if (!m_ExecutorUtils.isCliEmbedded()) {
                    ESMFirmwareRepository repos = new ESMFirmwareRepository();
                    repos.addFileToRepository(file);
                }
            }

            // An empty list covers both an explicit tray ID that does not exist and an all-tray
            // request where no tray has an ESM of the file's platform type.
            if (trayInfos.size() == 0){
                showTrayNotFound();
            } else {
                downloadFactoryDefaultsOrESM(trayInfos, m_EsmFileProperties, isFactoryDefModify);
            }
        } else {
            // The original script file name, not the translated path, is reported along with the
            // parser line.
            m_TwoArguments[0]=esmFile;
            m_TwoArguments[1]=new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_ERROR_OPENING_FILE"),
                    m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
        }
    }

    /**
     * Applies the file to each tray in turn, opening a fresh stream per tray so every facade call
     * reads the file from its first byte. A failure to open the file stops the loop for all
     * remaining trays, while a failure on one tray is reported and the loop moves on to the next
     * tray unless handleError throws.
     */
    private void downloadFactoryDefaultsOrESM(List<TrayInfo> trayInfos,
                                              EsmFileProperties esmFileProperties,
                                              boolean isFactoryDef) throws ScriptException {
        FileInputStream fis = null;
        int fileSize ;

        Trace.println(15,
                Level.FINE, "Is file factory defaulst? " +String.valueOf(isFactoryDef));

        for (Iterator <TrayInfo> iter = trayInfos.iterator(); iter.hasNext();) {
            TrayInfo trayInfo = iter.next();

            try {
                fis = new FileInputStream(esmFileProperties.getFile());
                // The length is narrowed to int, so the size passed to the facade is exact only
                // for files up to Integer.MAX_VALUE bytes.
                fileSize = (int)esmFileProperties.getFile().length();
            } catch (Exception e) {
                m_ErrorString = Resource.getString("SE_FILE_READ_ERROR_MESSAGE");
                m_ExecutorUtils.handleError(6, m_ErrorString, null);
                // Leaves the loop before the inner try, so no stream needs closing on this path.
                break;
            }

            try {
                // isFactoryDef is the caller's choice made from the file properties or extension,
                // and it applies to every tray in the list.
                if (!isFactoryDef) {
                    // dl esm
                    Trace.println(15,
                            Level.FINER, "Calling downloadESMFirmware for tray "
                            + trayInfo.getTrayId());
                    m_Facade.downloadESMFirmware(trayInfo, fis, fileSize);
                } else {
                    // A tray whose factory-defaults data reports no support gets an error message
                    // and no facade call, and the next tray is still tried.
                    if (trayInfo.getFactoryDefaultsData().getIsSupported()) {
                        // restore factory default
                        Trace.println(15,
                                Level.FINER, "Calling loadFactoryDefaults for "
                                + " tray " + trayInfo.getTrayId());
                        m_Facade.loadFactoryDefaults(trayInfo, fis, fileSize);
                    } else {
                        m_OneArgument[0] = new Integer(trayInfo.getTrayId());
                        m_ErrorString =
                                MessageFormat.format(Resource.getString("DOWNLOAD_TRAY_NOT_SUPPORTED"), m_OneArgument);
                        m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    }
                }
            } catch (Exception e) {
                // The stack trace is always traced; the message then depends on whether the facade
                // reported a management failure, which is passed to handleError as the cause, or
                // some other exception, whose text is placed into the message instead.
                Trace.printStackTrace(79, Level.SEVERE, e);
                if (e instanceof ManagementOperationFailedException) {
                    ManagementOperationFailedException moe = (ManagementOperationFailedException)e;

                    m_OneArgument[0] = new Integer(trayInfo.getTrayId());
                    m_ErrorString =
                        MessageFormat.format(Resource.getString("DOWNLOAD_TRAY_FAILED_MSG"), m_OneArgument);
                    m_ExecutorUtils.handleError(2, m_ErrorString, moe);
                } else {
                    m_TwoArguments[0] = new Integer(trayInfo.getTrayId());
                    m_TwoArguments[1] = e.getMessage();
                    m_ErrorString =
                            MessageFormat.format(Resource.getString("DOWNLOAD_TRAY_UNKNOWN_EXCEPTION_MSG"), m_TwoArguments);
                    m_ExecutorUtils.handleError(6, m_ErrorString, null);
                }
           } finally {
                // Runs for every tray that got past stream creation, including ones that failed or
                // were unsupported, so each per-tray stream is closed before the next one opens;
                // errors on close are ignored.
                try {
                    fis.close();
                } catch (IOException ioe) {
                }
            }
        }
    }


    /**
     * <p>This method will enable the tray identification setting for the specified
     * tray ID.
     *
     * @param trayId The tray ID
     * @throws ScriptException If there is a failure in running the command.
     */
     void trayLocate(int trayId) throws ScriptException {
         boolean             trayInfoFound     = false;
         TrayInfo[]          trayInfos         = null;
         TrayRef[]           trayRefs          = new TrayRef[1];

         // Linear search over all trays for the first one whose ID matches; only its TrayRef is
         // kept, as the single entry of the array the facade expects.
         trayInfos = m_Facade.getStorageArrayInfo().getTrayInfos();
         for (int i = 0 ; i < trayInfos.length ; i++) {
             if (trayId == trayInfos[i].getTrayId()) {
                 trayRefs[0]      = trayInfos[i].getTrayRef();
                 trayInfoFound     = true;
                 break;
             }
         }

         // An unknown tray ID is reported without touching the array.
         if(!trayInfoFound) {
             m_ErrorString=Resource.getString("SE_TRAYINFO_NOT_FOUND_MESSAGE");
             m_ExecutorUtils.handleError(6, m_ErrorString, null);
             return;
         }
         else {
             try {
                 // Identification is started for exactly one tray; a management failure is
                 // reported with the tray ID and the parser line.
                 m_Facade.startTrayIdentification(trayRefs);
             } catch(ManagementOperationFailedException moe) {
                 m_TwoArguments[0] = new Integer(trayId);
                 m_TwoArguments[1] = new Integer(m_Parser.getLine());
                 m_ErrorString=MessageFormat.format(Resource.getString("SE_ERROR_LOCATING_TRAY"),
                                                    m_TwoArguments);
                 m_ExecutorUtils.handleError(2, m_ErrorString, moe);
             }
         }
     }

    /**
     * <p>This method will try to set the tray ID of the specified tray(identified by serial number)
     * If the tray doesn't support this functionality an error is reported.
     * @param serialNumber The tray serial number.
     * @param newTrayId The new tray ID to set this tray to.
     * @throws ScriptException If there is a failure in running the command.
     */
    void setTrayId(String serialNumber, int newTrayId) throws ScriptException {
        boolean             trayFound     = false;
        TrayInfo[]          trayInfos     = null;
        TrayInfo            foundTrayInfo = null;

        // The tray is found by serial number rather than by ID, because its ID is what this
        // command changes.
        trayInfos = m_Facade.getStorageArrayInfo().getTrayInfos();

        for (int i=0; i < trayInfos.length; i++) {
            // compareTo returning 0 means an exact, case-sensitive string match; the first
            // matching tray wins.
            if (serialNumber.compareTo(trayInfos[i].getSerialNumber()) == 0) {
                foundTrayInfo = trayInfos[i];
                trayFound     = true;
                break;
            }
        }

        if (!trayFound) {
            m_ErrorString = Resource.getString("SE_TRAY_NOT_FOUND_MESSAGE");
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        } else if (!foundTrayInfo.supportsChangeTrayIdFunction()) {
            m_OneArgument[0] = serialNumber;
            m_ErrorString = MessageFormat.format(
                                Resource.getString("SE_UNSUPPORTED_SETTING_TRAY_ID"), m_OneArgument);
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        } else {
            try {
                // The new ID is passed through unchecked here; range or duplicate checks, if any,
                // happen behind the facade, and a refusal arrives as
                // ManagementOperationFailedException.
                m_Facade.setTrayId(foundTrayInfo.getTrayRef(), newTrayId);
            } catch (ManagementOperationFailedException moe) {
                m_ThreeArguments[0] = serialNumber;
                m_ThreeArguments[1] = new Integer(newTrayId);
                m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_TRAY_ID"),
                                                     m_ThreeArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, moe);
            }
        }
    }

    /**
     * <p>This method will try and set a component on the specified tray (identified by tray ID)
     * to "Safe 2 Remove". The "component" is identified by the component parameter along with
     * a label.  Here are the list of components:
     *      -- Power/Fan CRU=1
     *      -- Interconnect CRU=2
     *      -- ESM=3
     *      -- Fan CRU=4
     *      -- Drawer=5
     *      -- Left battery=6
     *      -- Right battery=7
     *      -- Power CRU=8
     *
     * @param trayId The tray ID to match.
     * @param component One of the ints above.
     * @param label The script token identifying the component.
     * @param value Set to true or false as to whether the SAA is on or off.
     * @throws ScriptException If there is a failure in running the command.
     */
    void setComponentRTRIndicator(int trayId, int component, String label, boolean value )
                                                                            throws ScriptException {
        int                     compLocation            = -1;
        TrayInfo                foundTrayInfo           = null;
        SupportCRUInfo          supportCRUInfo          = null;
        // Interconnect CRUs are fetched for the whole array up front; only the first entry is ever
        // examined, in the INTERCONNECT_CRU case.
        InterconnectCRUInfo[]   interconnectCRUs        = m_Facade.getStorageArrayInfo().
                                                            getInterconnectCRUInfos();
        EsmInfo                 esmInfo                 = null;
        PowerSupplyInfo         powerSupplyInfo         = null;
        BatteryInfo[]           batteryInfos            = null;
        ComponentRef            componentRef            = null;
        RTRAttributes           rtrAttribute            = null;
        DrawerInfo              drawerInfo              = null;
        RTRAttributeData        rtrAttributeData        = null;


        // Each switch case sets the RTR type and exactly one component reference on this object;
        // it is the only thing handed to setReadyToRemoveIndicator.
        RTRObject                       rtrObject                       = new RTRObject();

        //Get the correct tray info.
        foundTrayInfo = m_ExecutorUtils.getTrayInfo(trayId);
        // An unknown tray ID stops the command before any component lookup.
        if (foundTrayInfo == null) {
            m_ErrorString = Resource.getString("SE_TRAYINFO_NOT_FOUND_MESSAGE");
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }

        //Fill out all the data we need to perforn the setting.
        switch (component) {
            //Power CRU
            case POWER_CRU :

                // Power CRUs are matched by script label. When nothing matches, the message lists
                // up to two labels that would have been valid, taken from the support CRUs that
                // getSupportCruInfosForTray returns for this tray.
                supportCRUInfo = m_ExecutorUtils.getPowerSupportCruInfoByTrayInfoAndScriptToken(
                                                     foundTrayInfo, label);

                if (supportCRUInfo == null) {
                    SupportCRUInfo[] supportCRUInfos = m_ExecutorUtils.getSupportCruInfosForTray
                                                              (foundTrayInfo, 4);
                    // This pattern repeats in every label case: one candidate fills the third
                    // argument with an empty string, two or more fill it with the second label,
                    // and no candidates at all give the shorter message with only the line number.
                    if (supportCRUInfos.length >= 1) {
                        m_ThreeArguments[0] = new Integer(m_Parser.getLine());
                        m_ThreeArguments[1] = m_ExecutorUtils.getScriptToken(supportCRUInfos[0]);
                        if (supportCRUInfos.length >= 2) {
                            m_ThreeArguments[2] = m_ExecutorUtils.getScriptToken(supportCRUInfos[1]);
                        } else {
                            m_ThreeArguments[2] = "";
                        }
                        m_ErrorString =
                                MessageFormat.format(Resource.getString("SE_NO_COMPONENT_SAA_SETTING_WITH_LABELS"),
                                                     m_ThreeArguments);
                        m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    } else {
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_COMPONENT_SAA_SETTING"),
                                                             m_OneArgument);
                        m_ExecutorUtils.handleError(6, m_ErrorString, null);
                    }
                    return;
                }
                // Power CRUs are addressed as support CRUs, using the support CRU reference and
                // its RTR attributes.
                rtrObject.setRtrType(new RTRType(RTRType.RTR_TYPE_SUPPORT_CRU));
                componentRef   = supportCRUInfo.getSupportCRURef();
                rtrAttribute   = supportCRUInfo.getRtrAttributes();
                rtrObject.setSupportCruRef(componentRef);

                break;

            //ESM
            case ESM:

                //What esm?
                esmInfo = m_ExecutorUtils.getEsmInfoByTrayInfoAndScriptToken(foundTrayInfo, label);

                // ESM labels that match nothing produce the same candidate-list message, built
                // from the ESMs of this tray.
                if (esmInfo == null) {
                    EsmInfo[] esmInfos = m_Facade.getStorageArrayInfo().getEsmInfosForTray(foundTrayInfo);
                    if (esmInfos.length >= 1) {
                        m_ThreeArguments[0] = new Integer(m_Parser.getLine());
                        m_ThreeArguments[1] = m_ExecutorUtils.getScriptToken(esmInfos[0]);
                        if (esmInfos.length >= 2) {
                            m_ThreeArguments[2] = m_ExecutorUtils.getScriptToken(esmInfos[1]);
                        } else {
                            m_ThreeArguments[2] = "";
                        }
                        m_ErrorString =
                                MessageFormat.format(Resource.getString("SE_NO_COMPONENT_SAA_SETTING_WITH_LABELS"),
                                                     m_ThreeArguments);
                        m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    } else {
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_COMPONENT_SAA_SETTING"),
                                                             m_OneArgument);
                        m_ExecutorUtils.handleError(6, m_ErrorString, null);
                    }
                    return;
                }
                // The ESM's own reference and RTR attributes are used; rtrAttribute feeds the LED
                // check further down.
                rtrAttribute   = esmInfo.getRtrAttributes();
                rtrObject.setRtrType(new RTRType(RTRType.RTR_TYPE_ESM));
                componentRef   = esmInfo.getEsmRef();
                rtrObject.setEsmRef(componentRef);
                break;

            //Battery
            case BATTERY_LEFT:
            case BATTERY_RIGHT:
                // The battery RTR type is set before the search, so if no battery matches,
                // componentRef stays null and the command ends at the generic no-component error
                // after the switch.
                rtrObject.setRtrType(new RTRType(RTRType.RTR_TYPE_BATTERY));
                batteryInfos = m_Facade.getStorageArrayInfo().getBatteryInfosForTray(foundTrayInfo);


                // Left maps to slot 1 and right to slot 2 in both branches. A controller-specific
                // battery without a location string ends the search at once, leaving any later
                // batteries unexamined.
                for (int i = 0; i < batteryInfos.length; i++) {
                    //Controller specific batteries need a location string to be matched.
                    if( !batteryInfos[i].isControllerSpecific() ){
                        if (component == BATTERY_LEFT) {
                            compLocation = 1;
                        } else {
                            compLocation = 2;
                        }
                    } else {
                        if(!batteryInfos[i].hasLocationString()){
                            break;
                        }
                        if (component == BATTERY_LEFT) {
                            compLocation = 1;
                        } else {
                            compLocation = 2;
                        }
                    }
                    // The first battery whose slot equals the wanted location is chosen; for
                    // example BATTERY_RIGHT selects a battery reporting slot 2.
                    if (batteryInfos[i].getLocationInfo().getSlot() == compLocation) {
                        rtrAttribute = batteryInfos[i].getRtrAttributes();
                        componentRef = batteryInfos[i].getBatteryRef();
                        rtrObject.setBatteryRef(componentRef);
                        break;
                    }
                }
                break;

            //Interconnect/Baseplane
            case INTERCONNECT_CRU:

                rtrObject.setRtrType(new RTRType(RTRType.RTR_TYPE_INTERCONNECT));
                // The interconnect is used only when the array's first interconnect entry belongs
                // to the requested tray; otherwise componentRef stays null and the generic error
                // follows.
                if ((interconnectCRUs.length > 0) && (interconnectCRUs[0].getTray().getTrayId() ==
                    foundTrayInfo.getTrayId())) {
                    rtrAttribute = interconnectCRUs[0].getRtrAttributes();
                    componentRef = interconnectCRUs[0].getInterconnectCRURef();
                    rtrObject.setInterconnectRef(componentRef);
                }
                break;

            //Power/fan CRU
            case POWER_FAN_CRU:

                // hasSupportCRU decides how a power/fan CRU is addressed: by its own support CRU
                // label, or through a power supply's parent support CRU for the tray types listed
                // there.
                if (hasSupportCRU(foundTrayInfo)) {
                    supportCRUInfo = m_ExecutorUtils.getPowerFanSupportCRUInfoByTrayInfoAndScriptToken(
                                                         foundTrayInfo, label);
                    if (supportCRUInfo == null) {
                        // Unlike the power and fan cases, the candidate labels here come from
                        // every support CRU of the tray, without the category filter.
                        SupportCRUInfo[] supportCRUInfos = m_Facade.getStorageArrayInfo().
                            getSupportCRUInfosForTray(foundTrayInfo);
                        if (supportCRUInfos.length >= 1) {
                            m_ThreeArguments[0] = new Integer(m_Parser.getLine());
                            m_ThreeArguments[1] = m_ExecutorUtils.getScriptToken(supportCRUInfos[0]);
                            if (supportCRUInfos.length >= 2) {
                                m_ThreeArguments[2] = m_ExecutorUtils.getScriptToken(supportCRUInfos[1]);
                            } else {
                                m_ThreeArguments[2] = "";
                            }
                            m_ErrorString =
                                    MessageFormat.format(Resource.getString("SE_NO_COMPONENT_SAA_SETTING_WITH_LABELS"),
                                                         m_ThreeArguments);
                            m_ExecutorUtils.handleError(4,
                                                        m_ErrorString, null);
                        } else {
                            m_OneArgument[0] = new Integer(m_Parser.getLine());
                            m_ErrorString = MessageFormat.format(
                                                Resource.getString("SE_NO_COMPONENT_SAA_SETTING"), m_OneArgument);
                            m_ExecutorUtils.handleError(6,
                                                        m_ErrorString, null);
                        }
                        return;
                    }
                    rtrObject.setRtrType(new RTRType(RTRType.RTR_TYPE_SUPPORT_CRU));
                    componentRef   = supportCRUInfo.getSupportCRURef();
                    rtrAttribute   = supportCRUInfo.getRtrAttributes();
                    rtrObject.setSupportCruRef(componentRef);
                    break;
                }
                else {

                    // On trays without separate support CRUs the label names a power supply; the
                    // support CRU that holds it is then the component whose indicator is set.
                    powerSupplyInfo = m_ExecutorUtils.getPowerSupplyInfoByTrayInfoAndScriptToken(
                                                          foundTrayInfo, label);
                    if (powerSupplyInfo == null) {
                        PowerSupplyInfo[] powerSupplyInfos = m_Facade.getStorageArrayInfo().
                            getPowerSupplyInfosForTray(foundTrayInfo);
                        if (powerSupplyInfos.length >= 1) {
                            m_ThreeArguments[0] = new Integer(m_Parser.getLine());
                            m_ThreeArguments[1] = m_ExecutorUtils.getScriptToken(powerSupplyInfos[0]);
                            if (powerSupplyInfos.length >= 2) {
                                m_ThreeArguments[2] = m_ExecutorUtils.getScriptToken(powerSupplyInfos[1]);
                            } else {
                                m_ThreeArguments[2] = "";
                            }
                            m_ErrorString =
                                    MessageFormat.format(Resource.getString("SE_NO_COMPONENT_SAA_SETTING_WITH_LABELS"),
                                                         m_ThreeArguments);
                            m_ExecutorUtils.handleError(4,
                                                        m_ErrorString, null);
                        } else {
                            m_OneArgument[0] = new Integer(m_Parser.getLine());
                            m_ErrorString = MessageFormat.format(
                                                Resource.getString("SE_NO_COMPONENT_SAA_SETTING"), m_OneArgument);
                            m_ExecutorUtils.handleError(6, m_ErrorString, null);
                        }
                        return;
                    }
                    rtrObject.setRtrType(new RTRType(RTRType.RTR_TYPE_SUPPORT_CRU));
                    // The power supply's parent support CRU reference is resolved to its info; if
                    // that lookup returns null, componentRef stays null and the generic error
                    // after the switch is reported.
                    SupportCRUInfo cruInfo = m_Facade.getStorageArrayInfo().getSupportCRUInfoFor(
                        powerSupplyInfo.getRtrAttributes().getParentCru().getParentSupportCru());
                    if (cruInfo != null) {
                        rtrAttribute = cruInfo.getRtrAttributes();
                        componentRef = powerSupplyInfo.getRtrAttributes().getParentCru().getParentSupportCru();
                        rtrObject.setSupportCruRef(componentRef);
                    }
                    break;
                }


            //Fan CRU
            case FAN_CRU:

                //what fan cru?
                supportCRUInfo = m_ExecutorUtils.getFanSupportCruInfoByTrayInfoAndScriptToken(
                                                     foundTrayInfo, label);
                // Fan CRUs are matched by label; candidate labels come from
                // getSupportCruInfosForTray with a different category argument from the power CRU
                // case.
                if (supportCRUInfo == null)
                {
                    SupportCRUInfo[] supportCRUInfos =   m_ExecutorUtils.getSupportCruInfosForTray
                                                              (foundTrayInfo, 3);
                    if(supportCRUInfos.length >= 1){
                        m_ThreeArguments[0] = new Integer(m_Parser.getLine());
                        m_ThreeArguments[1] = m_ExecutorUtils.getScriptToken(supportCRUInfos[0]);
                        if(supportCRUInfos.length >= 2){
                            m_ThreeArguments[2] = m_ExecutorUtils.getScriptToken(supportCRUInfos[1]);
                        } else {
                            m_ThreeArguments[2] = "";
                        }
                        m_ErrorString =
                            MessageFormat.format(Resource.getString("SE_NO_COMPONENT_SAA_SETTING_WITH_LABELS"),
                                                 m_ThreeArguments);
                        m_ExecutorUtils.handleError(4,
                                                    m_ErrorString, null);
                    } else {
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format
                                            (Resource.getString("SE_NO_COMPONENT_SAA_SETTING"), m_OneArgument);
                        m_ExecutorUtils.handleError(6,
                                                    m_ErrorString, null);
                    }
                    return;
                }
                rtrAttribute   = supportCRUInfo.getRtrAttributes();
                rtrObject.setRtrType(new RTRType(RTRType.RTR_TYPE_SUPPORT_CRU));
                componentRef   = supportCRUInfo.getSupportCRURef();
                rtrObject.setSupportCruRef(componentRef);

                break;


            //Drawer
            case DRAWER_CRU :

                //What drawer?
                drawerInfo = m_ExecutorUtils.getDrawerInfoByTrayInfoAndScriptToken(
                                                 foundTrayInfo, label);
                // Drawer candidates are taken from the drawers whose parent is this tray.
                if (drawerInfo == null){
                    DrawerInfo[] drawerInfos = m_Facade.getStorageArrayInfo().getDrawerInfosForParent(foundTrayInfo);
                    if(drawerInfos.length >= 1){
                        m_ThreeArguments[0] = new Integer(m_Parser.getLine());
                        m_ThreeArguments[1] = m_ExecutorUtils.getScriptToken(drawerInfos[0]);
                        if(drawerInfos.length >= 2){
                            m_ThreeArguments[2] = m_ExecutorUtils.getScriptToken(drawerInfos[1]);
                        } else {
                            m_ThreeArguments[2] = "";
                        }
                        m_ErrorString =
                           MessageFormat.format(Resource.getString("SE_NO_COMPONENT_SAA_SETTING_WITH_LABELS"),
                                                m_ThreeArguments);
                        m_ExecutorUtils.handleError(4,
                                                    m_ErrorString, null);
                    } else {
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString =
                                MessageFormat.format(Resource.getString("SE_NO_COMPONENT_SAA_SETTING"),
                                                     m_OneArgument);
                        m_ExecutorUtils.handleError(6,
                                                    m_ErrorString, null);
                    }
                    return;
                }
                // Drawers keep their ready-to-remove data under the repair policy's removal data
                // as RTRAttributeData, so rtrAttribute stays null and the LED check below uses the
                // data branch instead.
                rtrAttributeData = drawerInfo.getRepairPolicy().getRemovalData().getRtrAttributes();
                rtrObject.setRtrType(new RTRType(RTRType.RTR_TYPE_DRAWER));
                componentRef   = drawerInfo.getDrawerRef();
                rtrObject.setDrawerRef(componentRef);
                break;
        }

        // Any case that found no component, and any component code outside the switch, ends here
        // with the line-number-only message.
        if(componentRef == null){
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format
                                (Resource.getString("SE_NO_COMPONENT_SAA_SETTING"), m_OneArgument);
            m_ExecutorUtils.handleError(4,
                                        m_ErrorString, null);
            return;
        }

        // Having neither attribute form is only traced; the command still goes on, and the LED
        // check below then finds nothing to reject.
        if((rtrAttribute==null) && (rtrAttributeData==null)){
            Trace.println(79, Level.WARNING,
                          "TrayExecutor: rtrAttribute and rtrAttributeData were null when " +
                          "componentRef was not, rtrAttribute was not populated properly.");
        }

        //The LED check is skipped for tray type 30.
        if (foundTrayInfo.getType().getValue() != TrayType.TRAY_TYPE_DE460C) {
            //Make sure we have an LED to turn on.
            if(rtrAttribute!= null){
                // JALUtil.hasRtrLED decides from the RTR attributes whether the component has a
                // ready-to-remove LED; without one, the command stops before touching the array.
                if (!JALUtil.hasRtrLED(rtrAttribute)) {
                    m_ExecutorUtils.handleError(4,
                                                Resource.getString("SE_NO_COMPONENT_SAA_LED"), null);
                    return;
                }
            } else if(rtrAttributeData!=null){
                // The drawer form carries its own flag for whether a ready-to-remove indicator
                // exists, checked the same way.
                if( !rtrAttributeData.getHasReadyToRemoveIndicator() ) {
                    m_ExecutorUtils.handleError(4,
                                                Resource.getString("SE_NO_COMPONENT_SAA_LED"), null);
                    return;
                }
            }
        }

        // Starts at the off value so only a true request turns the indicator on.
        int  readyToRemoveControl = 2;
        //JAL control values: 1 is on, 2 is off
        if (value) {
            readyToRemoveControl = 1;
        }

        try {
            // The whole RTRObject built above is sent in one call; a management failure is
            // reported with the parser line.
            m_Facade.setReadyToRemoveIndicator(rtrObject, readyToRemoveControl);
        } catch (ManagementOperationFailedException moe) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format
                                (Resource.getString("SE_ERROR_SAA_SETTING"), m_OneArgument);
            m_ExecutorUtils.handleError(2,
                                        m_ErrorString, moe);
        }
    }


     /**
     * <p>This method will set the alarm control of the specified tray.
     *
     * @param trayId The tray ID
     * @param alarmMode The alarm control value to set.
     * @throws ScriptException If there is a failure in running the command.
     */
    void setTrayAlarm(int trayId, int alarmMode) throws ScriptException {

        ComponentRef alarmRef = null;
        TrayInfo trayInfo = null;
        AlarmInfo alarmInfo = null;

        // The tray must exist and must have alarm info; each lookup failure has its own message.
        trayInfo = m_ExecutorUtils.getTrayInfo(trayId);
        if (trayInfo == null) {
            m_ErrorString = Resource.getString("SE_TRAYINFO_NOT_FOUND_MESSAGE");
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }

        alarmInfo = m_Facade.getStorageArrayInfo().getAlarmInfoForTray(trayInfo);
        if(alarmInfo == null) {
            m_ErrorString = Resource.getString("SE_ALARMINFO_NOT_FOUND_MESSAGE");
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }
        else
        {
            // Alarm info that exists but reports no alarm management support gives a different
            // error, and setAlarm is not called.
            if (!alarmInfo.supportsAlarmManagement()) {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format
                                (Resource.getString("SE_ERROR_ALARM_MANAGEMENT_NOT_SUPPORTED"),  m_OneArgument);
                m_ExecutorUtils.handleError(4,
                                            m_ErrorString, null);
                return;
            }
        }

        alarmRef = alarmInfo.getAlarmRef();
        try {
            // alarmMode is passed to the facade unchanged; its allowed values are checked, if at
            // all, behind the facade.
            this.m_Facade.setAlarm(alarmRef, alarmMode);
        } catch (ManagementOperationFailedException moe) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format
                                (Resource.getString("SE_ERROR_SETTING_ALARM_CONTROL"),  m_OneArgument);
            m_ExecutorUtils.handleError(2,
                                        m_ErrorString, moe);
        }
   }

    /**
     * Applies one alarm mode to every tray. Trays with no alarm info or an alarm that is not
     * manageable only get a warning and are skipped, but the first facade failure is reported as
     * an error and stops the loop for all trays after it.
     */
    void setAllTraysAlarm(int alarmMode) throws ScriptException {
        AlarmInfo alarmInfo = null;
        TrayInfo[] trayInfos = this.m_Facade.getStorageArrayInfo().getTrayInfos();

        for (int i = 0; i < trayInfos.length; i++) {
            alarmInfo = this.m_Facade.getStorageArrayInfo().getAlarmInfoForTray(trayInfos[i]);
            // This uses getIsManageable, whereas setTrayAlarm checks supportsAlarmManagement.
            if((alarmInfo == null) || !alarmInfo.getIsManageable()) {
                m_OneArgument[0] = new Integer(trayInfos[i].getTrayId());
                m_ErrorString = MessageFormat.format (Resource.getString("SE_ERROR_SETTING_ALL_ALARMS"),  m_OneArgument);
                m_ExecutorUtils.handleWarning(m_ErrorString);               
                continue;
            }
            try {
                this.m_Facade.setAlarm(alarmInfo.getAlarmRef(), alarmMode);
            } catch (ManagementOperationFailedException moe) {
                m_OneArgument[0] = new Integer(trayInfos[i].getTrayId());
                m_ErrorString = MessageFormat.format (Resource.getString("SE_ERROR_SETTING_ALL_ALARMS"),  m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, moe);
                break;
            }
        }
    }   

    /**
     * <p>This method will save the tray attribute ,such as asset tag .
     *
     * @param trayId The tray ID
     * @param tagOption Which attribute to set: 1 asset tag, 2 chassis name, 3 service tag.
     * @param tagValue The tag to set the tray .
     * @throws ScriptException If there is a failure in running the command.
     */
    void setTrayAttributes(int trayId, int tagOption, String tagValue ) throws ScriptException {
        // The tray must exist before any tag checks; a single-element attribute array is what the
        // facade call takes.
        TrayInfo thisTrayInfo = m_ExecutorUtils.getTrayInfo(trayId);
        TrayAttribute[] trayAttributes = new TrayAttribute[1];
        // arg doubles as the too-long flag: it stays null unless a length check fails, and then
        // holds the limit that was exceeded.
        Object[] arg = new Object[1];
        if (thisTrayInfo == null) {
            m_ErrorString = Resource.getString("SE_TRAYINFO_NOT_FOUND_MESSAGE");
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }
        TrayRef trayRef = thisTrayInfo.getTrayRef();
        trayAttributes[0] = new TrayAttribute();

        // The tag's content is validated by SamUtilities.isTagValid before its length, so an
        // invalid and overlong tag gets the invalid-tag message.
        if ( !SamUtilities.isTagValid(tagValue)) {
            m_ErrorString = Resource.getString("SE_TRAY_TAG_INVALID_MESSAGE");
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }

        // Cleared before the switch so a non-null value afterward can only mean a failed length
        // check in this call.
        arg[0] = null;
        switch (tagOption) {
            case 1:
                // A length over the limit breaks out of the case without filling the attribute;
                // for example an 11-character asset tag exceeds 10, so arg becomes 10 and the
                // length error follows.
                if (tagValue.length() > TRAY_ATTR_ASSET_TAG_MAX_LENGTH) {
                    arg[0] = new Integer(TRAY_ATTR_ASSET_TAG_MAX_LENGTH);
                    break;
                }

                TrayAttributeValue assetValue = new TrayAttributeValue();
                assetValue.setValue(tagValue);
                trayAttributes[0].setAttributeId(new TrayAttributeId(TrayAttributeId.TRAY_ATTR_ASSET_TAG));
                trayAttributes[0].setAttributeValue(assetValue);
                break;

            case 2:
                // Chassis names allow up to 32 characters; a 32-character name passes and a
                // 33-character name is rejected with 32 in the message.
                if (tagValue.length() > TRAY_ATTR_CHASSIS_NAME_MAX_LENGTH) {
                    arg[0] = new Integer(TRAY_ATTR_CHASSIS_NAME_MAX_LENGTH);
                    break;
                }

                TrayAttributeValue chassisValue = new TrayAttributeValue();
                chassisValue.setValue(tagValue);
                trayAttributes[0].setAttributeId(new TrayAttributeId(TrayAttributeId.TRAY_ATTR_CHASSIS_NAME));
                trayAttributes[0].setAttributeValue(chassisValue);
                break;

            case 3:
                // Service tags share the 10-character limit used for asset tags.
                if (tagValue.length() > TRAY_ATTR_SERVICE_TAG_MAX_LENGTH) {
                    arg[0] = new Integer(TRAY_ATTR_SERVICE_TAG_MAX_LENGTH);
                    break;
                }

                TrayAttributeValue serviceValue = new TrayAttributeValue();
                serviceValue.setValue(tagValue);
                trayAttributes[0].setAttributeId(new TrayAttributeId(TrayAttributeId.TRAY_ATTR_SERVICE_TAG));
                trayAttributes[0].setAttributeValue(serviceValue);
                break;
        }

        // The length error is reported here, after the switch, so the three cases need only record
        // the limit.
        if (arg[0] != null) {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_TRAY_TAG_INVALID_LENTH_MESSAGE"), arg);
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }

        try {
            // Only the one attribute chosen by tagOption is sent; a management failure is reported
            // with the tray ID and parser line.
            m_Facade.setTrayAttributes(trayRef, trayAttributes);
        } catch (ManagementOperationFailedException moe) {
            m_TwoArguments[0] = new Integer(trayId);
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format (Resource.getString("SE_ERROR_SET_TRAY_TAG"),  m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, moe);
        }
    }

    /**
     * <p>This method will retrieve all available tray logs from the storage array and store the data to a file.
     *
     * @param file The name of the file to save this data to.
     * @throws ScriptException If there is a failure in running the command.
     */
     void saveAllTraysLogData(String file) throws ScriptException {
        // The script's file name is mapped to an output path of TEXT type; the resulting path is
        // used both for the log data and for the not-supported message.
        String filename = m_ExecutorUtils.translateOutputFile(file, ScriptEngineFileService.OutputFileType.TEXT);
        File inputFile = new File(filename);
        EsmInfo[] esmInfos = null;
        TrayInfo[] trayInfos = null;
        EnvCardLogData envCardLogData = null;
        // Collects one log per ESM that returned data; Hashtable rejects null values, and the null
        // check before put keeps them out.
        Hashtable<EsmInfo, EnvCardLogData> logData = new Hashtable<EsmInfo, EnvCardLogData>();
        EnvCardLog envCardLog = new EnvCardLog(m_Facade);
        boolean isAnyDataAvailable = false;

        Trace.println(15, Level.FINE, "Save all tray Log command called, file:{0}", file);

        trayInfos = m_Facade.getStorageArrayInfo().getTrayInfos();

        // Every ESM of every tray is asked for its log, in tray order, through the EnvCardLog
        // helper built on the same facade.
        for (TrayInfo tray : trayInfos) {
            esmInfos = m_Facade.getStorageArrayInfo().getEsmInfosForTray(tray);
            for (int i = 0; i < esmInfos.length; i++ ) {
                EnvCardLogDataReturned envCardLogDataReturned = null;

                // Null ESM entries are skipped rather than queried.
                if(esmInfos[i] != null) {
                    try {
                        envCardLogDataReturned = envCardLog.getEnvCardLogDataFor(esmInfos[i]);
                    } catch (ManagementOperationFailedException moe) {
                        // log retrieval not supported by the array
                        if(moe.getJALReturnCode().getValue() == JALReturnCode.RETCODE_PROC_UNAVAILABLE) {
                            // A PROC_UNAVAILABLE return code means the array cannot supply logs at
                            // all, so the message naming the array label is written into the
                            // output file and the command returns at once, dropping any logs
                            // already collected.
                            m_OneArgument[0] = UnicodeTranslator.getString(m_Facade.getSaData().getStorageArrayLabel().getValue());
                            String outString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_LOG_NOT_SUPPORTED"), m_OneArgument);
                            writeInfoMsgToLog(filename,outString);
                            return;
                        }
                        // Any other retrieval failure is reported for that tray and ESM position,
                        // and the loop goes on to the next ESM unless handleError throws.
                        m_ThreeArguments[0] = tray.getTrayId();
                        m_ThreeArguments[1] = esmInfos[i].getPositionName();
                        m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_LOG"), m_ThreeArguments);
                        m_ExecutorUtils.handleError(2, m_ErrorString, moe);
                    }

                    // Only ESMs that actually returned data mark the run as having data and are
                    // added to the map.
                    if (envCardLogDataReturned != null) {
                        isAnyDataAvailable = true;
                        envCardLogData = envCardLogDataReturned.getEnvCardLog();
                        logData.put(esmInfos[i],envCardLogData);
                    }
                }
            }
        }

        if(isAnyDataAvailable) {
            try {
                // All gathered logs are written in one call to the destination file; a write
                // failure is reported with the parser line.
                envCardLog.saveLogData(logData, inputFile);
            } catch (IOException ioe) {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format (Resource.getString("SE_ERROR_SAVING_LOG"), m_OneArgument);
                m_ExecutorUtils.handleError(6, m_ErrorString, null);
                return;
            }
        } else {
            // When no ESM returned any data, an error naming the array label is reported and no
            // file is written.
            m_TwoArguments[0] = UnicodeTranslator.getString(m_Facade.getSaData().getStorageArrayLabel().getValue());
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format (Resource.getString("SE_ERROR_GETTING_LOG_NOT_AVAILABLE"), m_TwoArguments);
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
        }

        // Reached after the no-data error as well, provided handleError returns instead of
        // throwing.
        Trace.println(15, Level.FINE, "Save all tray Log command successful.");

    }


    /**
     * Writes the single message to the file, replacing any existing content because FileWriter
     * opens in overwrite mode. The writer is closed only on the success path.
     */
    private void writeInfoMsgToLog(String filename, String outstring)
                                                    throws ScriptException {
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new FileWriter(filename));
            out.write(outstring);
            out.close();
        } catch (IOException ioe) {
            // The message is formatted with whatever m_TwoArguments holds from earlier calls.
            m_ErrorString = MessageFormat.format (Resource.getString("SE_ERROR_SAVING_LOG"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
    }

    /**
     * Returns false for the listed tray types and true for every other type value, including
     * values not named here. setComponentRTRIndicator uses a false result to reach power/fan CRUs
     * through a power supply's parent support CRU.
     */
    private boolean hasSupportCRU(TrayInfo trayInfo) {
        switch ( trayInfo.getType().getValue() ) {
        case TrayType.TRAY_TYPE_SYM1000:
        case TrayType.TRAY_TYPE_SYM2000:
        case TrayType.TRAY_TYPE_SYM2772:
        case TrayType.TRAY_TYPE_PCIRAID:
        case TrayType.TRAY_TYPE_GENERIC:
        case TrayType.TRAY_TYPE_SYM2200:
        case TrayType.TRAY_TYPE_SYM1200:
        case TrayType.TRAY_TYPE_SYM2882:
        case TrayType.TRAY_TYPE_FC6900:
        case TrayType.TRAY_TYPE_DE6600:
        case TrayType.TRAY_TYPE_DE460C:
            return false;
        }
        return true;
    }


    /**
     * Checks, in order, array-wide thermal sensors, then this tray's fans, ESMs, power supplies,
     * drawers, and the volume groups of drives in the given drawer. The first problem found is
     * reported and false is returned; true means every check passed.
     */
    public boolean verifyDrawerRTR(int TrayId, int DrawerId) throws ScriptException {

        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        TrayInfo TrayInfo = m_ExecutorUtils.getTrayInfo(TrayId);
        if( TrayInfo == null){
            m_ErrorString = Resource.getString("SE_TRAYINFO_NOT_FOUND_MESSAGE");
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return false;
        }

        // Check for overall temperature error
        ThermalSensorInfo[] SensorInfo =  storageArrayInfo.getThermalSensorInfos();
        // The temperature check covers every thermal sensor in the array, not only those in the
        // requested tray; nominal or maximum exceeded on any sensor fails the check.
        for ( int i=0; i<SensorInfo.length; i++ ) {
            if ( SensorInfo[i].getStatus().getValue() == ThermalSensorStatus.THERMAL_SENSOR_STAT_NOMINAL_TEMP_EXCEED ||  SensorInfo[i].getStatus().getValue() == ThermalSensorStatus.THERMAL_SENSOR_STAT_MAX_TEMP_EXCEED ) {
                // Temperature Error
                m_ErrorString = Resource.getString("SE_ERROR_ENCLOSURE_OVERTEMP");
                m_ExecutorUtils.handleError(6, m_ErrorString, null);
                return false;
            }
        }


        FanInfo FanInfo[] = storageArrayInfo.getFanInfosForTray( TrayInfo );
        for ( int i=0; i<FanInfo.length; i++ ) {
            // Failed or unknown fans give the not-optimal message; a removed fan gives the
            // not-in-place message; other statuses pass.
            switch ( FanInfo[i].getStatus().getValue() ) {
            case FanStatus.FAN_STAT_FAILED:
            case FanStatus.FAN_STAT_UNKNOWN:
                // The fan's position name is wrapped by the SE_PARENTHESES pattern before going
                // into the message.
                String PosName = MessageFormat.format (
                    Resource.getString
                    ("SE_PARENTHESES"),
                    FanInfo[i].getPositionName());

                m_ErrorString = MessageFormat.format (
                    Resource.getString
                    ("SE_ERROR_FANS_NOT_OPTIMAL"),
                    PosName );

                m_ExecutorUtils.handleError(6, m_ErrorString, null);
                return false;

            case FanStatus.FAN_STAT_REMOVED:
                PosName =  MessageFormat.format (
                    Resource.getString
                    ("SE_PARENTHESES"),
                    FanInfo[i].getPositionName());

                m_ErrorString = MessageFormat.format (
                    Resource.getString
                    ("SE_ERROR_COMPONENTS_NOT_IN_PLACE"),
                    FanInfo[i].getName(),
                    PosName
                    );
                m_ExecutorUtils.handleError(6, m_ErrorString, null);
                return false;
            }
        }

        // A removed ESM fails the check; its position name goes into the message without the
        // parentheses wrapping used for fans and power supplies.
        EsmInfo  EsmInfo[] =  storageArrayInfo.getEsmInfosForTray( TrayInfo );
        for ( int i=0; i<EsmInfo.length; i++ ) {
            switch( EsmInfo[i].getStatus().getValue() ) {
            case ESMStatus.ESM_STAT_REMOVED:
                m_ErrorString = MessageFormat.format (
                    Resource.getString("SE_ERROR_COMPONENTS_NOT_IN_PLACE"),
                    EsmInfo[i].getName(), EsmInfo[i].getPositionName());
                m_ExecutorUtils.handleError(6, m_ErrorString, null);
                return false;
            }
        }

        // Only a removed power supply fails the check here; other power supply statuses are not
        // examined.
        PowerSupplyInfo  PSUInfo[] =  storageArrayInfo.getPowerSupplyInfosForTray( TrayInfo );
        for ( int i=0; i<PSUInfo.length; i++ )
         {
            switch( PSUInfo[i].getStatus().getValue() ) {
            case PowerSupplyStatus.POWER_SUPPLY_STAT_REMOVED:
                String PosName = MessageFormat.format (
                    Resource.getString("SE_PARENTHESES"),
                    PSUInfo[i].getPositionName());

                m_ErrorString = MessageFormat.format (
                    Resource.getString("SE_ERROR_COMPONENTS_NOT_IN_PLACE"),
                    PSUInfo[i].getName(),PosName );
                 m_ExecutorUtils.handleError(6, m_ErrorString, null);
                return false;
            }
        }

        // Drawers of this tray are checked for removal only; the drawer IDs are not compared with
        // DrawerId here.
        DrawerInfo[] DrawerInfo = storageArrayInfo.getDrawerInfosForParent(TrayInfo);
        for( int j=0; j<DrawerInfo.length; j++){
            switch( DrawerInfo[j].getStatus().getValue() ){
            case DrawerStatus.DRAWER_STAT_REMOVED:
                m_ErrorString = MessageFormat.format (
                    Resource.getString("SE_ERROR_COMPONENTS_NOT_IN_PLACE"),DrawerInfo[j].getName(),DrawerInfo[j].getPositionName());
                 m_ExecutorUtils.handleError(6, m_ErrorString, null);
                return false;
            }
        }

        // Only drives whose drawer location equals DrawerId are examined; drives with no volume
        // group are skipped.
        DriveInfo[] DriveInfo = storageArrayInfo.getDriveInfosForTray( TrayInfo );
        for ( int i =0; i < DriveInfo.length; i++ )
         {
            if ( DriveInfo[i].getDrawerLocation() == DrawerId ) {
                VolumeGroupInfo volumeGroupInfo = DriveInfo[i].getVolumeGroupInfo();
                if ( volumeGroupInfo != null ) {
                    // 5 is the degraded volume group state
                    if ( ( volumeGroupInfo.getVolumeGroupState(storageArrayInfo)
                            == 5 )) {
                        m_ErrorString =
                            Resource.getString("SE_ERROR_VOLUME_DEGRADED");
                        m_ExecutorUtils.handleError(6, m_ErrorString, null);
                        return false;
                    }
                }
            }
        }

        // Every check passed for this tray and drawer.
        return true;
    }


    /** This function checks that the volume group the drive is in
     *  has drawer loss protection.  If it does not, it reports an error
     *  naming the volume group.
     *
     * @param TrayId  Which tray to check
     * @param DrawerId  Which drawer to check
     * @return true if drawer has loss protection, else false.
     */
    public boolean verifyDrawerLossProtection(int TrayId, int DrawerId) throws ScriptException {

            // Scans the drives in the given drawer; the first one in a volume group without drawer
            // loss protection produces an error naming that group's user label, and false is
            // returned. Drives with no volume group are ignored.
            StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        TrayInfo TrayInfo = m_ExecutorUtils.getTrayInfo(TrayId);
        DriveInfo[] DriveInfo = storageArrayInfo.getDriveInfosForTray( TrayInfo );

        for ( int i =0; i < DriveInfo.length; i++ ) {
            if ( DriveInfo[i].getDrawerLocation() == DrawerId ) {
                VolumeGroupInfo VolumeGroupInfo = DriveInfo[i].getVolumeGroupInfo();
                if ( ( VolumeGroupInfo != null ) && ( !VolumeGroupInfo.getDrawerLossProtection() ) ) {
                    String label = VolumeGroupInfo.getUserAssignedLabel();

                    String msg =
                        MessageFormat.format (
                        Resource.getString("SE_WARNING_NO_DRAWER_LOSS_PROTECT"),
                        new Object[] {label});
                    // The group's label is the single argument of the warning pattern, but it is
                    // reported through handleError.
                    m_ExecutorUtils.handleError(6, msg, null);
                    return false;
                }
            }
        }
        return true;
    }


    /** This function translates the supplied string to a battery component
     *
     * @param location "left" for the left battery, anything else for the right one
     * @return BATTERY_LEFT or _RIGHT based on string
     */
    public int getBatteryLocationFromString(String location){
        // Case-insensitive match against LEFT; any other text, for example "front", selects the
        // right battery. A null location throws NullPointerException from the call on it.
        if (location.equalsIgnoreCase(LEFT)){
            return BATTERY_LEFT;
        }
        return BATTERY_RIGHT;
    }

    /* This function translates the supplied esm file download type string into the JAL Type
       If the string is non-recognized, 0 is returned. */
    public int getEsmFileDownloadType(String esmType)
    {
        // Each resource-defined ESM type name is compared case-insensitively in turn and the first
        // match gives its code from 1 to 5. resolveTray compares that code with each ESM's type
        // value, so the order here must agree with those type values.
        if( esmType.equalsIgnoreCase(Resource.getString("ESM_BADGER")) ){
            return 1;
        }
        if( esmType.equalsIgnoreCase(Resource.getString("ESM_DEVIL")) ){
            return 2;
        }
        if( esmType.equalsIgnoreCase(Resource.getString("ESM_CYCLONE")) ){
            return 3;
        }
        if( esmType.equalsIgnoreCase(Resource.getString("ESM_POLECAT")) ){
            return 4;
        }
        if( esmType.equalsIgnoreCase(Resource.getString("ESM_OTTER")) ){
            return 5;
        }

        // An unrecognized name gives 0, which in resolveTray leaves a tray unmatched unless an ESM
        // reports type 0.
        return 0;
    }


    private void showTrayNotFound() throws ScriptException {
        // Shared by the download path so an empty tray list gives the same message as the other
        // tray lookups in this class.
        m_ErrorString = Resource.getString("SE_TRAYINFO_NOT_FOUND_MESSAGE");
        m_ExecutorUtils.handleError(6, m_ErrorString, null);
    }


    /**
     * Returns the trays a download applies to. An explicit ID gives that one tray or an empty
     * list, ignoring ESM type and isSupportedModify. An ID of -1 selects every tray that has an
     * ESM of the file's platform type, skipping trays with controller slots or no drive slots when
     * isSupportedModify is true.
     */
    private List<TrayInfo> resolveTray(int trayId, boolean isSupportedModify) {
        List<TrayInfo> trayInfos = new ArrayList<TrayInfo>();
        TrayInfo[] allTrays = m_Facade.getStorageArrayInfo().getTrayInfos();

        if (trayId != -1) {
            boolean isValid = false;

            // safety check
            for (TrayInfo tray : allTrays) {
                if (trayId == tray.getTrayId()) {
                    trayInfos.add(tray);
                    isValid = true;
                    break;
                }
            }

            // An explicit ID that matches no tray returns the still-empty list; the caller then
            // reports the tray as not found.
            if (!isValid) {
                return trayInfos;
            }
        } else {
            // All-tray mode reads the platform from m_EsmFileProperties, so
            // downloadTrayConfigurationSettings must have set that field first.
            int esmTrayType = getEsmFileDownloadType(m_EsmFileProperties.getPlatform());
            boolean isValid = false;

            for (TrayInfo tray : allTrays) {
                if (isSupportedModify) {
                    // With isSupportedModify, trays holding controllers and trays with no drive
                    // slots are left out; for example a tray with 2 controller slots is skipped
                    // even if its ESM type matches.
                    if (tray.getNumControllerSlots() > 0 || tray.getNumDriveSlots() == 0) {
                        continue;
                    }
                }

                  EsmInfo[] esms = m_Facade.getStorageArrayInfo().getEsmInfosForTray(tray);
                  // Reset for each tray so a match on an earlier tray never carries over; a tray
                  // with no ESMs stays false and is not added.
                  isValid = false;
                  for (EsmInfo esm : esms) {
                      // One ESM whose type equals the platform code is enough to select the tray;
                      // for example a platform code of 3 selects any tray with at least one ESM of
                      // type 3.
                      if (esm.getEsmType().getValue() == esmTrayType) {
                          isValid = true;
                          break;
                      } else {
                          isValid = false;
                      }
                }

                if (isValid) {
                    trayInfos.add(tray);
                }
            }
        }

        return trayInfos;
    }

}
