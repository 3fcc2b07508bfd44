package zaltevo.v1050api07.fwutility;

import zaltevo.fwutility.CFWStorageArrayDataCapture;
import zaltevo.fwutility.Configuration;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.ScriptEngineControl;
import zaltevo.shared.ScriptExceptionControl;
import zaltevo.trace.Trace;
import zaltevo.v1050api07.sam.jal.ControllerInfo;
import zaltevo.v1050api07.sam.jal.ManagementOperationFailedException;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.sam.jal.StorageArrayInfo;
import zaltevo.v1050api07.sam.recoveryprofile.RecoveryProfileMgr;
import zaltevo.v1050api07.sam.scriptengine.ScriptException;
import zaltevo.v1050api07.sam.util.SamUtilities;
import zaltevo.v1050api07.shared.wizard.MessagePanel;
import zaltevo.v1050api07.symbol.UnicodeTranslator;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.logging.Level;

/**
 * This class is responsible for capturing data from the storage array including the
 * configuration script (.cfg), MEL data (.log), RLS data (.csv) and SPM data (_SPMdata.txt).
 */
public class ArrayDataCapture implements CFWStorageArrayDataCapture {
    /** Default extension for MEL files. */
    private static final String MEL_FILE_EXTENSION = ".log";
    /** Default extension for RLS files. */
    private static final String RLS_FILE_EXTENSION = ".csv";
    /** Default extension used for configuration script files. */
    private static final String SCRIPT_FILE_EXTENSION = ".cfg";
    /** New line for the OS. */
    private static final String NEW_LINE = System.getProperty("line.separator");

    /** Return code set when a parse exception caused a failure. */
    private static final int PARSE_EXCEPTION = 0;

    /** Return code for an invalid parameter. */
    public static final int INVALID_PARAMETER = 4;
    /** Return code for a missing parameter. */
    public static final int MISSING_PARAMETER = 5;

    private StorageArrayFacade m_StorageArrayFacade;
    private DeviceCoupler m_DeviceCoupler;

    /**
     * Constructor that initializes the storage array facade and device coupler member variables.
     * @param StorageArrayFacade the storage array facade
     * @param DeviceCoupler the device coupler used to create script engines
     */
    public ArrayDataCapture(StorageArrayFacade StorageArrayFacade, DeviceCoupler DeviceCoupler) {
        m_StorageArrayFacade = StorageArrayFacade;
        m_DeviceCoupler = DeviceCoupler;
    }

    /**
     * Captures Configuration, MEL, RLS, and (optional) SPM data.  Optional SPM data is captured based
     * on a configuration setting.
     * @param owner the window owner
     * @param config the configuration
     * @return the directory containing the extracted data
     * @throws ScriptExceptionControl thrown if any other errors occur
     */
    public File captureArrayData(Window owner, Configuration config) throws ScriptExceptionControl {
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        CFWLogger log = CFWLogger.getCFWLogger(Resource.getString("LOG_DATA_CAPTURE"));
        Trace.println(90, Level.INFO, "Start of Storage Array Data Capture.");
        log.logToUser(storageArrayInfo, Resource.getString("LOG_DATA_CAPTURE_OPERATION"), Resource.getString("LOG_DATA_CAPTURE_BEGIN"));

        // create a directory to store the extracted data
        String worldWideName = SamUtilities.byteToString(storageArrayInfo.getSaData().getSaId().getWorldWideName(), false);
        File dataCaptureDirectory;
        if (storageArrayInfo.getSaData().getStorageArrayLabel().getValue().length > 0) {
            dataCaptureDirectory= new File(toPathComponent(
                UnicodeTranslator.getString(storageArrayInfo.getSaData().getStorageArrayLabel().getValue()), worldWideName));
        } else {
            dataCaptureDirectory= new File(worldWideName);
        }

        Trace.println(90, Level.INFO, "Creating directory: " + dataCaptureDirectory.getName());
        dataCaptureDirectory.mkdir();

        // create paths and names for the various data files
        String baseFilePath = dataCaptureDirectory.getPath() + File.separator +
            toPathComponent(storageArrayInfo.getUserAssignedLabel() + '_' + worldWideName, worldWideName);
        String configFilePath = baseFilePath + SCRIPT_FILE_EXTENSION;
        String melFilePath = baseFilePath + MEL_FILE_EXTENSION;
        String rlsFilePath = baseFilePath + RLS_FILE_EXTENSION;

        // build the command to perform the save of the configuration
        String scriptCommand = MessageFormat.format(Resource.getString("SCRIPT_COMMAND_SAVE_CONFIGURATION"),
            new Object[] {configFilePath});

        // hook up streams for the configuration save script
        BufferedReader inputStream = new BufferedReader(new StringReader(scriptCommand));
        BufferedWriter outputStream = new BufferedWriter(new StringWriter());

        ScriptEngineControl saveConfigurationEngine;
        // prefer the management application whether it is local or remote
        if (m_DeviceCoupler.isManagementAppRunning()) {
            saveConfigurationEngine = m_DeviceCoupler.createScriptEngine(inputStream, outputStream);
        } else {
            saveConfigurationEngine = m_DeviceCoupler.createCLIScriptEngine(inputStream, outputStream);
        }
        // save the storage array configuration
        Trace.println(90, Level.INFO, "Saving Storage Array Configuration Script: " + configFilePath);
        try {
            saveConfigurationEngine.execute(false);
        } catch (ScriptExceptionControl se) {
            log.logToUser(storageArrayInfo, Resource.getString("LOG_DATA_CAPTURE_CONFIG_SCRIPT_OPERATION"),
                Resource.getString("LOG_DATA_CAPTURE_FAILURE"));
            // if the script failed due to a parse error, invalid parameter, or missing parameter just keep going
            // (configuration file wouldn't be saved to disk)
            if (se.getType() != PARSE_EXCEPTION && se.getType() != INVALID_PARAMETER && se.getType() != MISSING_PARAMETER) {
                throw se;
            }
        }

        // build the command to perform the save of the MEL
        scriptCommand = MessageFormat.format(Resource.getString("SCRIPT_COMMAND_SAVE_MEL"),
            new Object[] {melFilePath});

        // initialize the phases for other data extraction
        saveConfigurationEngine.initialize(new BufferedReader(new StringReader(scriptCommand)));
        // save the storage array MEL
        Trace.println(90, Level.INFO, "Saving Storage Array MEL: " + melFilePath);
        try {
            saveConfigurationEngine.execute(false);
        } catch (ScriptExceptionControl se) {
            log.logToUser(storageArrayInfo, Resource.getString("LOG_DATA_CAPTURE_MEL_OPERATION"),
                Resource.getString("LOG_DATA_CAPTURE_FAILURE"));
            // if the script failed due to a parse error, invalid parameter, or missing parameter just keep going
            // (MEL file wouldn't be saved to disk)
            if (se.getType() != PARSE_EXCEPTION && se.getType() != INVALID_PARAMETER && se.getType() != MISSING_PARAMETER) {
                throw se;
            }
        }

        // save the RLS data once if any tray has technology type 2
        for (int i = 0; i < storageArrayInfo.getTrayInfos().length; i++) {
            // extract the RLS data
            if (storageArrayInfo.getTrayInfos()[i].getTrayTechnologyType().getValue() == 2) {
                // build the command to perform the save of the RLS Data
                scriptCommand = MessageFormat.format(Resource.getString("SCRIPT_COMMAND_SAVE_RLS_DIAGNOSTICS"),
                    new Object[] {rlsFilePath});

                // initialize the phases for other data extraction
                saveConfigurationEngine.initialize(new BufferedReader(new StringReader(scriptCommand)));
                // save the storage array RLS diagnostic data
                Trace.println(90, Level.INFO, "Saving Storage Array RLS Data: " + rlsFilePath);
                try {
                    saveConfigurationEngine.execute(false);
                } catch (ScriptException se) {
                    log.logToUser(storageArrayInfo, Resource.getString("LOG_DATA_CAPTURE_RLS_OPERATION"),
                        Resource.getString("LOG_DATA_CAPTURE_FAILURE"));
                    // if the script failed due to a parse error, invalid parameter, or missing parameter just keep going
                    // (RLS file wouldn't be saved to disk)
                    if (se.getType() != PARSE_EXCEPTION && se.getType() != INVALID_PARAMETER && se.getType() != MISSING_PARAMETER) {
                        throw se;
                    }
                }
                break;
            }
        }

        // get the recovery profile bundle for this manager
        Trace.println(90, Level.INFO, "Running the recovery profile manager.");
        new RecoveryProfileMgr(m_StorageArrayFacade).processBundle(dataCaptureDirectory);

        if (config.isPropertyEnabled("ENHANCED_DATA_COLLECTION")) {

            ControllerInfo[] controllerInfos = storageArrayInfo.getControllerInfos();
            StringBuffer spmData = new StringBuffer();

            // extract the SPM data for each of the known controllers
            for (int i = 0; i < controllerInfos.length; i++) {
                String controllerSlot = controllerInfos[i].getControllerSlotName();
                // now get the SPM data and add on to the data string
                try {
                    Trace.println(90, Level.INFO, "Executing spmShow command for controller in slot " + controllerSlot);
                    spmData.append(
                        MessageFormat.format(Resource.getString("DATA_CAPTURE_SHELL_OUTPUT"), new Object[] {controllerSlot})
                    );
                    spmData.append(m_StorageArrayFacade.exeShellCommand(controllerInfos[i], "spmShow"));
                    spmData.append(NEW_LINE).append(NEW_LINE);

                    Trace.println(90, Level.INFO, "Executing spmShowMaps command for controller in slot " + controllerSlot);
                    spmData.append(
                        MessageFormat.format(Resource.getString("DATA_CAPTURE_SHELL_OUTPUT"), new Object[] {controllerSlot})
                    );
                    spmData.append(m_StorageArrayFacade.exeShellCommand(controllerInfos[i], "spmShowMaps"));
                    spmData.append(NEW_LINE).append(NEW_LINE);

                } catch (UnsupportedEncodingException uee) {
                    Trace.println(90, Level.WARNING, "UnsupportedEncodingException thrown during array data capture.");
                    Trace.printStackTrace(90, Level.WARNING, uee);
                    spmData.append(Resource.getString("SAVE_DATA_ERROR_TEXT")).append(NEW_LINE);
                    // stop collecting SPM data and return what has been captured so far
                    return dataCaptureDirectory;
                } catch (ManagementOperationFailedException jrce) {
                    Trace.println(90, Level.WARNING, "ManagementOperationFailedException thrown during array data capture.");
                    Trace.printStackTrace(90, Level.WARNING, jrce);
                    // update the user interface ...
                    MessagePanel messagePanel;
                    if (owner != null) {
                        messagePanel =
                            new MessagePanel(Resource.getString("SAVE_DATA_ERROR_TITLE"),
                                             MessageFormat.format(Resource.getString("SAVE_DATA_MOF_ERROR_TEXT"),
                                                                  new Object[] {Integer.valueOf(jrce.getJALReturnCode().getValue())}),
                                             4, 3, false);
                        messagePanel.showDialog(owner, true);
                    }
                    // stop collecting SPM data and return what has been captured so far
                    return dataCaptureDirectory;
                }
            }

            // write out the SPM data
            String spmFileName = baseFilePath + "_SPMdata.txt";
            Trace.println(90, Level.INFO, "Saving Storage Array SPM Data: " + spmFileName);
            try {
                FileWriter spmFileWriter = new FileWriter(spmFileName);
                spmFileWriter.write(spmData.toString());
                spmFileWriter.flush();
                spmFileWriter.close();
            } catch (IOException ioe) {
                Trace.println(90, Level.WARNING, "IOException thrown during array data capture.");
                Trace.printStackTrace(90, Level.WARNING, ioe);
                // update the user interface ...
                MessagePanel messagePanel;
                if (owner != null) {
                    messagePanel =
                        new MessagePanel(Resource.getString("SAVE_DATA_ERROR_TITLE"),
                                         Resource.getString("SAVE_DATA_ERROR_TEXT"),
                                         4, 3, false);
                    messagePanel.showDialog(owner, true);
                }
            }
        }
        Trace.println(90, Level.INFO, "End of Storage Array Data Capture.");
        // return the file object
        return dataCaptureDirectory;
    }

    /**
     * Returns the name if it denotes a single file name within a directory, otherwise the fallback.
     * @param name the name to use
     * @param fallback the name to use when the name is not a single file name
     * @return the file name
     */
    private static String toPathComponent(String name, String fallback) {
        if (name == null || name.length() == 0 || name.equals(".") || name.equals("..")
                || name.indexOf('/') >= 0 || name.indexOf('\\') >= 0
                || !new File(name).getName().equals(name)) {
            return fallback;
        }
        return name;
    }
}
