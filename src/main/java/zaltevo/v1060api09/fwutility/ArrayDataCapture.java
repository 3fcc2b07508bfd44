/*
 * Collects diagnostic files for one storage array into a per-array folder under
 * FirmwareUpgradeReports in the zaltevo.datadir location and returns that folder. captureArrayData
 * drives one script engine through a sequence of steps. The engine is created with the
 * save-configuration command, then re-initialized for the MEL save and, when a tray of technology
 * type 2 exists, for one RLS diagnostics save. A RecoveryProfileMgr then processes the folder.
 * When ENHANCED_DATA_COLLECTION is enabled, two shell commands per controller are gathered into
 * one SPM text file. Script failures are always logged to the user, and only the parse,
 * invalid-parameter and missing-parameter types let the capture go on.
 */
package zaltevo.v1060api09.fwutility;

import zaltevo.fwutility.CFWStorageArrayDataCapture;
import zaltevo.fwutility.Configuration;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.ScriptEngineControl;
import zaltevo.shared.ScriptExceptionControl;
import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.ControllerInfo;
import zaltevo.v1060api09.sam.jal.ManagementOperationFailedException;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.jal.StorageArrayInfo;
import zaltevo.v1060api09.sam.recoveryprofile.RecoveryProfileMgr;
import zaltevo.v1060api09.sam.scriptengine.ScriptException;
import zaltevo.v1060api09.sam.util.SamUtilities;
import zaltevo.v1060api09.shared.wizard.MessagePanel;
import zaltevo.v1060api09.symbol.UnicodeTranslator;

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
 * A class for capturing data from a Storage Array
 */
public class ArrayDataCapture implements CFWStorageArrayDataCapture
{
    // Default extensions for the Data Capture Files
    private static final String MEL_FILE_EXTENSION = ".log";
    private static final String RLS_FILE_EXTENSION = ".csv";
    private static final String SCRIPT_FILE_EXTENSION = ".cfg";
    private static final String SPM_FILE_EXTENSION = ".txt";

    // File names for the Data Capture Files
    private static final String MEL_FILE = "MEL";
    private static final String RLS_DATA_FILE = "RLS_Data";
    private static final String CONFIGURATION_FILE = "Configuration";
    private static final String SPM_DATA_FILE = "SPM_Data";

    // Script exception types (getType()) that do not abort the capture.
    private static final String NEW_LINE = System.getProperty("line.separator");
    /**
     * Checked against getType() in all three script steps, so changing these values changes which
     * failures are tolerated in each of them.
     */
    private static final int PARSE_EXCEPTION = 0;
    public static final int INVALID_PARAMETER = 4;
    public static final int MISSING_PARAMETER = 5;

    // Directory where the files will be copied to.
    private static final String SEP = System.getProperty("file.separator");
    /**
     * Built once at class load; if zaltevo.datadir is unset, string concatenation makes the path
     * start with the text null.
     */
    private static final String BASEDIR = System.getProperty("zaltevo.datadir") + SEP + "FirmwareUpgradeReports";

    /**
     * Supplies the array metadata used for naming, the shell commands for SPM data, and the input
     * to RecoveryProfileMgr.
     */
    private StorageArrayFacade m_StorageArrayFacade;
    /**
     * Creates the script engine; which of its two factory methods is used depends on
     * isManagementAppRunning.
     */
    private DeviceCoupler m_DeviceCoupler;

    /**
     * Initialize the ArrayDataCapture class with the array and coupler
     * @param arrayFacade   the array to capture data from
     * @param coupler       the coupler used to create the script engine
     */
    public ArrayDataCapture(StorageArrayFacade arrayFacade, DeviceCoupler coupler)
    {
        m_StorageArrayFacade = arrayFacade;
        m_DeviceCoupler = coupler;
    }

    /**
     * Capture the Data from the Storage Array
     */
    public File captureArrayData(Window window, Configuration configuration) throws ScriptExceptionControl
    {
        // Fetched once; every file name, tray and controller used below comes from this one
        // object.
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        CFWLogger logger = CFWLogger.getCFWLogger(Resource.getString("LOG_DATA_CAPTURE"));

        Trace.println(90, Level.INFO, "Start of Storage Array Data Capture.");

        logger.logToUser(storageArrayInfo, Resource.getString("LOG_DATA_CAPTURE_OPERATION"),
                Resource.getString("LOG_DATA_CAPTURE_BEGIN"));

        // Create all the necessary directories
        String sysAbsolutePath = BASEDIR;
        File sysDir = new File(sysAbsolutePath);

        // mkdir creates only the last path element, so the parent from zaltevo.datadir must
        // already exist.
        if (!sysDir.exists())
        {
            try
            {
                sysDir.mkdir();
            }
            catch (SecurityException e)
            {
                if (Trace.isTracing(90))
                    Trace.println(90, "Could not create the FirmwareUpgradeReports directory" + e.getMessage());
            }
        }
        String saDirPath;

        // Use the array label if it is not empty, otherwise the WWN.
        if (storageArrayInfo.getSaData().getStorageArrayLabel().getValue().length > 0)
        {
            saDirPath = sysAbsolutePath + SEP + UnicodeTranslator.getString(storageArrayInfo.getSaData()
                    .getStorageArrayLabel().getValue());
        }
        else
        {
            saDirPath = sysAbsolutePath + SEP
                    + SamUtilities.byteToString(storageArrayInfo.getSaData().getSaId().getWorldWideName(), false);
        }
        File saDir = new File(saDirPath);

        if (!saDir.exists())
        {
            try
            {
                saDir.mkdir();
            }
            catch (SecurityException e)
            {
                if (Trace.isTracing(90))
                    Trace.println(90, "Could not create the inner directories (SA Label or WWN)"
                            + e.getMessage());
            }
        }

        // Traced whether the folder was just created or already existed.
        Trace.println(90, Level.INFO, "Creating directory: " + saDir.getName());

        // Every output file shares this prefix: folder, user-assigned label, underscore, WWN
        // string. For example, the label Lab1 gives the MEL file <folder>/Lab1_<wwn>_MEL.log.
        String filepath = saDir.getPath()
                + File.separator
                + storageArrayInfo.getUserAssignedLabel()
                + "_"
                + SamUtilities.byteToString(storageArrayInfo.getSaData().getSaId().getWorldWideName(), false);

        // Save the configuration script through a scripting engine
        String fileName = filepath + "_" + CONFIGURATION_FILE + SCRIPT_FILE_EXTENSION;
        // The target file name is placed into the resource command template as argument {0}, so
        // the file path travels inside the script text.
        String configurationCommandLine = MessageFormat.format(Resource.getString("SCRIPT_COMMAND_SAVE_CONFIGURATION"),
                fileName);
        BufferedReader configurationCommandReader = new BufferedReader(new StringReader(configurationCommandLine));
        BufferedWriter configurationOutputWriter = new BufferedWriter(new StringWriter());
        ScriptEngineControl scriptEngine;

        // Only one engine is created; the type chosen here also runs the MEL and RLS steps,
        // because later steps re-initialize it rather than creating another.
        if (m_DeviceCoupler.isManagementAppRunning())
        {
          scriptEngine = m_DeviceCoupler.createScriptEngine(configurationCommandReader, configurationOutputWriter);
        }
        else
        {
          scriptEngine = m_DeviceCoupler.createCLIScriptEngine(configurationCommandReader, configurationOutputWriter);
        }

        Trace.println(90, Level.INFO, "Saving Storage Array Configuration Script: " + fileName);

        try
        {
            scriptEngine.execute(false);
        }
        catch(ScriptExceptionControl se)
        {
            // Logging comes before the type check, so even a tolerated failure is reported to the
            // user before the next step runs.
            logger.logToUser(storageArrayInfo, Resource.getString("LOG_DATA_CAPTURE_CONFIG_SCRIPT_OPERATION"),
                    Resource.getString("LOG_DATA_CAPTURE_FAILURE"));
            // Any type other than 0, 4 or 5 is rethrown, which skips the MEL, RLS, recovery
            // profile and SPM steps; a type 4 failure, for example, lets the MEL step still run.
            if (se.getType() != PARSE_EXCEPTION && se.getType() != INVALID_PARAMETER && se.getType() != MISSING_PARAMETER)
            {
                throw se;
            }
        }

        // MEL commands to run
        String melFileName = filepath + "_" + MEL_FILE + MEL_FILE_EXTENSION;
        String melCommandLine = MessageFormat.format(Resource.getString("SCRIPT_COMMAND_SAVE_MEL"), melFileName);
        // Loads the MEL command into the existing engine instead of building a new one.
        scriptEngine.initialize(new BufferedReader(new StringReader(melCommandLine)));
        Trace.println(90, Level.INFO, "Saving Storage Array MEL: " + melFileName);

        try
        {
            scriptEngine.execute(false);
        }
        catch(ScriptExceptionControl se)
        {
            logger.logToUser(storageArrayInfo, Resource.getString("LOG_DATA_CAPTURE_MEL_OPERATION"),
                    Resource.getString("LOG_DATA_CAPTURE_FAILURE"));
            if (se.getType() != PARSE_EXCEPTION && se.getType() != INVALID_PARAMETER && se.getType() != MISSING_PARAMETER)
            {
                throw se;
            }
        }

        // RLS commands to run
        for (int i = 0; i < storageArrayInfo.getTrayInfos().length; i++)
        {
            if (storageArrayInfo.getTrayInfos()[i].getTrayTechnologyType().getValue() == 2)
            {
                String diagFileName = filepath + "_" + RLS_DATA_FILE + RLS_FILE_EXTENSION;
                String diagCommandLine = MessageFormat.format(Resource
                        .getString("SCRIPT_COMMAND_SAVE_RLS_DIAGNOSTICS"), diagFileName);
                scriptEngine.initialize(new BufferedReader(new StringReader(diagCommandLine)));
                Trace.println(90, Level.INFO, "Saving Storage Array RLS Data: " + diagFileName);

                try
                {
                    scriptEngine.execute(false);
                }
                catch(ScriptException e)
                {
                    logger.logToUser(storageArrayInfo, Resource.getString("LOG_DATA_CAPTURE_RLS_OPERATION"),
                            Resource.getString("LOG_DATA_CAPTURE_FAILURE"));
                    if (e.getType() != PARSE_EXCEPTION && e.getType() != INVALID_PARAMETER && e.getType() != MISSING_PARAMETER)
                    {
                        throw e;
                    }
                }

                // Diagnostics are collected only once
                break;
            }
        }

        Trace.println(90, Level.INFO, "Running the recovery profile manager.");
        // Runs after every script step that did not rethrow, and works on the per-array folder.
        RecoveryProfileMgr profileManager = new RecoveryProfileMgr(m_StorageArrayFacade);
        profileManager.processBundle(saDir);

        // If enhanced data collection is enabled gather the spm data.
        if (configuration.isPropertyEnabled("ENHANCED_DATA_COLLECTION"))
        {
            // Output from all controllers goes into one buffer. Each command's output is preceded
            // by a DATA_CAPTURE_SHELL_OUTPUT header formatted with the slot name and followed by
            // two line separators, so two controllers give four sections.
            ControllerInfo controllerInfo[] = storageArrayInfo.getControllerInfos();
            StringBuffer bufferedOutput = new StringBuffer();
            for (int i = 0; i < controllerInfo.length; i++)
            {
                String slot = controllerInfo[i].getControllerSlotName();
                try
                {
                    Trace.println(90, Level.INFO, "Executing spmShow command for controller in slot " + slot);
                    bufferedOutput.append(MessageFormat.format(Resource.getString("DATA_CAPTURE_SHELL_OUTPUT"), slot));
                    bufferedOutput.append(m_StorageArrayFacade.exeShellCommand(controllerInfo[i], "spmShow"));
                    bufferedOutput.append(NEW_LINE).append(NEW_LINE);
                    Trace.println(90, Level.INFO, "Executing spmShowMaps command for controller in slot " + slot);
                    bufferedOutput.append(MessageFormat.format(Resource.getString("DATA_CAPTURE_SHELL_OUTPUT"), slot));
                    bufferedOutput.append(m_StorageArrayFacade.exeShellCommand(controllerInfo[i], "spmShowMaps"));
                    bufferedOutput.append(NEW_LINE).append(NEW_LINE);
                }
                catch (UnsupportedEncodingException unsupportedEncodingException)
                {
                    Trace.println(90, Level.WARNING, "UnsupportedEncodingException thrown during array data capture.");
                    Trace.printStackTrace(90, Level.WARNING, unsupportedEncodingException);
                    bufferedOutput.append(Resource.getString("SAVE_DATA_ERROR_TEXT")).append(NEW_LINE);
                    return saDir;
                }
                catch (ManagementOperationFailedException managementOperationFailedException)
                {
                    Trace.println(90, Level.WARNING, "ManagementOperationFailedException thrown during array data capture.");
                    Trace.printStackTrace(90, Level.WARNING, managementOperationFailedException);
                    if (window != null)
                    {
                        MessagePanel messagePanel = new MessagePanel(Resource.getString("SAVE_DATA_ERROR_TITLE"),
                                MessageFormat.format(Resource.getString("SAVE_DATA_MOF_ERROR_TEXT"),
                                new Object[]{Integer.valueOf(managementOperationFailedException.getJALReturnCode().getValue())}),
                                4, 3, false);
                        messagePanel.showDialog(window, true);
                    }
                    return saDir;
                }
            }

            // Reached only after the commands succeed for every controller; FileWriter replaces
            // any existing file of this name.
            String spmFileName = filepath + "_" + SPM_DATA_FILE + SPM_FILE_EXTENSION;
            Trace.println(90, Level.INFO, "Saving Storage Array SPM Data: " + spmFileName);

            try
            {
                FileWriter spmDataFile = new FileWriter(spmFileName);
                spmDataFile.write(bufferedOutput.toString());
                spmDataFile.flush();
                spmDataFile.close();
            }
            catch (IOException ioEx)
            {
                Trace.println(90, Level.WARNING, "IOException thrown during array data capture.");
                Trace.printStackTrace(90, Level.WARNING, ioEx);
                if (window != null)
                {
                    MessagePanel messagePanel = new MessagePanel(Resource.getString("SAVE_DATA_ERROR_TITLE"),
                            Resource.getString("SAVE_DATA_ERROR_TEXT"), 4,
                            3, false);
                    messagePanel.showDialog(window, true);
                }
            }
        }

        Trace.println(90, Level.INFO, "End of Storage Array Data Capture.");
        // The folder is returned even when some files could not be produced, so callers can't use
        // the return value to tell whether every step succeeded.
        return saDir;
    }
}
