/*
 * Collects diagnostic data from one storage array into a per-array folder under a
 * FirmwareUpgradeReports folder inside the zaltevo.datadir directory, and returns that folder.
 * captureArrayData creates one script engine and runs its commands in a fixed order: save the
 * configuration, then save the Major Event Log, then save RLS data if any tray is fibre-fibre. The
 * later commands reuse the same engine by reinitializing it with a new one-command script. It then
 * runs the recovery profile manager on the folder and, if enabled, writes spmShow and spmShowMaps
 * shell output for the controllers. If the array does not report product capability 65, it also
 * retrieves DQ traces, and the inner handler turns those trace errors into dialogs when a parent
 * window is given. performArrayDataCapture is a static entry point that finds the array's device
 * by its world wide name.
 */
package zaltevo.v1153api1.fwutility;

import zaltevo.fwutility.CFWStorageArrayDataCapture;
import zaltevo.fwutility.Configuration;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.ScriptEngineControl;
import zaltevo.shared.ScriptExceptionControl;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.retrieveDQTrace.RetrieveDQTraceInterface;
import zaltevo.v1153api1.sam.advanced.retrieveDQTrace.RetrieveTraceBuffers;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.recoveryprofile.RecoveryProfileMgr;
import zaltevo.v1153api1.sam.scriptengine.ScriptException;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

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
import java.util.Locale;
import java.util.logging.Level;
import zaltevo.v1153api1.symbol.TrayTechnologyType;

/**
 * This class provides an implementation of the capability to get diagnostic information out of the array.
 */
public class ArrayDataCapture extends AbstractArrayDataCapture implements CFWStorageArrayDataCapture
{
    /**
     * Script failures of this type, INVALID_PARAMETER or MISSING_PARAMETER are logged to the user
     * and capture goes on; a failure of any other type is rethrown and ends the capture.
     */
    private static final int PARSE_EXCEPTION = 0;
    public static final int INVALID_PARAMETER = 4;
    public static final int MISSING_PARAMETER = 5;
    /**
     * Evaluated once at class load; if zaltevo.datadir is unset then, string concatenation of the
     * null property yields a path that begins with the text null.
     */
    private static final String BASEDIR             = System.getProperty("zaltevo.datadir") + File.separator + "FirmwareUpgradeReports";

    private static final TraceComponent DIAGNOSTIC_DATA_CAPTURE_TRACE = Trace.getComponent(90);
    private static final TraceComponent ALLERRORS_TRACE_COMPONENT = Trace.getComponent(79);
    /**
     * Both fields are set only by the constructor and are read by captureArrayData and
     * captureDQTraces.
     */
    private StorageArrayFacade m_StorageArrayFacade;
    private DeviceCoupler m_DeviceCoupler;

    /**
     * Class constructor.
     *
     * @param storageArrayFacade The facade of the array whose data is captured.
     * @param deviceCoupler The device used to create the script engines.
     */
    public ArrayDataCapture(StorageArrayFacade storageArrayFacade, DeviceCoupler deviceCoupler)
    {
        this.m_StorageArrayFacade = storageArrayFacade;
        this.m_DeviceCoupler = deviceCoupler;
    }

    /**
     * Captures data from the array by running a save of the array configuration, the Major Event log, and diagnostics.
     * This will take an unknown amount of time.
     *
     * @throws ScriptExceptionControl
     */
    @Override
    public File captureArrayData(Window parent, Configuration configuration) throws ScriptExceptionControl
    {
        // A null result ends the capture at the check below, after the base folder has already
        // been made, so even then the caller gets the base folder back.
        StorageArrayInfo saInfo = this.m_StorageArrayFacade.getStorageArrayInfo();

        CFWLogger cfwLogger = CFWLogger.getCFWLogger(Resource.getString("LOG_DATA_CAPTURE"));
        DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Start of Storage Array Data Capture." );
        cfwLogger.logToUser(saInfo, Resource.getString("LOG_DATA_CAPTURE_OPERATION"),
                Resource.getString("LOG_DATA_CAPTURE_BEGIN"));

        String directoryName = BASEDIR;

        // See if our base directory exists, if not, then create it
        File directory = new File(directoryName);
        // mkdir creates only this last folder, so the data directory must already exist; it
        // reports an ordinary failure by returning false, and only a SecurityException is caught
        // here.
        if ( !directory.exists() )
        {
            try
            {
                directory.mkdir();
            }
            catch (SecurityException securityException)
            {
                if (Trace.isTracing(90))
                {
                    Trace.println(90,
                            "Could not create the " + "FirmwareUpgradeReports" + " directory" + securityException.getMessage());
                }
            }
        }

        // The trace text treats a null info as a locked-down controller; the base folder is
        // returned with nothing written and without the end-of-capture trace.
        if (saInfo == null)
        {
            Trace.getComponent(16).println(Level.WARNING, "Controller is in locked-down mode,"
                    + " nothing to capture");
            return directory;
        }

        // Append the per-array output directory
        directoryName = directoryName + File.separator + getOutputDirectory(saInfo);
        // The per-array folder name comes from the inherited getOutputDirectory, and the same
        // folder is reused on later captures of the same array.
        directory = new File(directoryName);
        if ( !directory.exists() )
        {
            // Now create the SA label, first time through will be creating this directory
            try
            {
                directory.mkdir();
            }
            catch (SecurityException securityException)
            {
                if (Trace.isTracing(90))
                {
                    Trace.println(90,
                            "Could not create the " + "inner directories (SA Label or WWN)" + securityException.getMessage());
                }
            }
        }

        DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Creating directory: " + directory.getName());

        //--------------- Save the current Storage Array Configuration ---------------

        String outputFileName = directory + File.separator + getConfigurationFilename(saInfo);

        // MessageFormat puts the output path in place of argument 0 of the localized
        // save-configuration script template.
        String command = MessageFormat.format(Resource.getString("SCRIPT_COMMAND_SAVE_CONFIGURATION"), new Object[] { outputFileName });

        ScriptEngineControl scriptEngineControl;
        BufferedReader reader = new BufferedReader(new StringReader(command));
        BufferedWriter writer = new BufferedWriter(new StringWriter());
        // The engine reads the one-command script from the reader and writes its output to an
        // in-memory writer; which factory is used depends only on whether the management
        // application is running.
        if (m_DeviceCoupler.isManagementAppRunning())
        {
            scriptEngineControl = m_DeviceCoupler.createScriptEngine(reader, writer);
        }
        else
        {
            scriptEngineControl = m_DeviceCoupler.createCLIScriptEngine(reader, writer);
        }

        DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Saving Storage Array Configuration Script: " + outputFileName);
        try
        {
            scriptEngineControl.execute(false);
        }
        catch (ScriptExceptionControl controlEx)
        {
            cfwLogger.logToUser(saInfo, Resource.getString("LOG_DATA_CAPTURE_CONFIG_SCRIPT_OPERATION"),
                    Resource.getString("LOG_DATA_CAPTURE_FAILURE"));
            // For example, a failure of type 4 is logged and the MEL save still runs, while a
            // failure of type 1 is rethrown, so no later file, bundle or trace is produced.
            if (controlEx.getType() != PARSE_EXCEPTION && controlEx.getType() != INVALID_PARAMETER && controlEx.getType() != MISSING_PARAMETER)
            {
                throw controlEx;
            }
        }

        //--------------- Save the current Major Event Log ---------------

        outputFileName = directory + File.separator + getMELEventFilename(saInfo);

        command = MessageFormat.format(Resource.getString("SCRIPT_COMMAND_SAVE_MEL"), new Object[] { outputFileName });

        // initialize swaps in a new command reader on the engine created above; the writer given
        // at creation stays in place.
        scriptEngineControl.initialize(new BufferedReader(new StringReader(command)));

        DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Saving Storage Array MEL: " + outputFileName);
        try
        {
            scriptEngineControl.execute(false);
        }
        catch (ScriptExceptionControl ce)
        {
            cfwLogger.logToUser(saInfo, Resource.getString("LOG_DATA_CAPTURE_MEL_OPERATION"),
                    Resource.getString("LOG_DATA_CAPTURE_FAILURE"));
            if (ce.getType() != PARSE_EXCEPTION && ce.getType() != INVALID_PARAMETER && ce.getType() != MISSING_PARAMETER)
            {
                throw ce;
            }
        }

        //--------------- If applicable, save the current RLS Data ---------------

        for (int j = 0; j < saInfo.getTrayInfos().length; j++)
        {
            // getTrayInfos is read again on each pass; an array with no trays, or with no
            // fibre-fibre tray, gets no RLS file.
            if (saInfo.getTrayInfos()[j].getTrayTechnologyType().getValue() == TrayTechnologyType.TRAY_TECH_FIBRE_FIBRE)
            {
                outputFileName = directory + File.separator + getRLSDataFilename(saInfo);

                command = MessageFormat.format(Resource.getString("SCRIPT_COMMAND_SAVE_RLS_DIAGNOSTICS"),
                        new Object[] { outputFileName });

                scriptEngineControl.initialize(new BufferedReader(new StringReader(command)));

                DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Saving Storage Array RLS Data: " + outputFileName);
                try
                {
                    scriptEngineControl.execute(false);
                }
                catch (ScriptException se)
                {
                    cfwLogger.logToUser(saInfo, Resource.getString("LOG_DATA_CAPTURE_RLS_OPERATION"),
                            Resource.getString("LOG_DATA_CAPTURE_FAILURE"));
                    // Same tolerated types as the earlier steps, but this catch clause names
                    // ScriptException rather than ScriptExceptionControl.
                    if (se.getType() != PARSE_EXCEPTION && se.getType() != INVALID_PARAMETER && se.getType() != MISSING_PARAMETER)
                    {
                        throw se;
                    }
                }

                // The RLS data is collected only once, for the first matching tray.
                break;
            }
        }

        //--------------- Run the recovery profile manager, bundles all data captured up ---------------

        DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Running the recovery profile manager.");
        RecoveryProfileMgr recoveryProfileMgr = new RecoveryProfileMgr(this.m_StorageArrayFacade);
        // Bundling runs after the script outputs are written; the SPM file and DQ trace file below
        // are written into the same folder afterwards.
        recoveryProfileMgr.processBundle(directory);

        // The flag is read from the configuration passed in, which is the global configuration
        // when called through performArrayDataCapture.
        if (configuration.isPropertyEnabled("ENHANCED_DATA_COLLECTION"))
        {
            //--------------- Run SPMInfo and collect DataCapture---------------
            ControllerInfo[] controllers = saInfo.getControllerInfos();
            // Collects the output of every queried controller so that it can be written to one
            // file after the loop; nothing reaches disk if the loop returns early.
            StringBuffer spmShellOutput = new StringBuffer();
            int i = 0;
            for(i = 0; i < controllers.length; i++)
            {
                // In a simplex configuration only the first controller is queried
                if (i > 0 && this.m_StorageArrayFacade.isSimplexConfiguration())
                {
                    continue;
                }

                String slot = controllers[i].getControllerSlotName();
                try
                {
                    DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Executing spmShow command for controller in slot " + slot);
                    // Each command's output is preceded by a localized header that carries the
                    // controller slot name and is followed by two line separators; with two duplex
                    // controllers the buffer holds four such blocks.
                    spmShellOutput.append(MessageFormat.format(Resource.getString("DATA_CAPTURE_SHELL_OUTPUT"), new Object[] { slot }));
                    spmShellOutput.append(this.m_StorageArrayFacade.exeShellCommand(controllers[i], "spmShow"));
                    spmShellOutput.append(System.lineSeparator()).append(System.lineSeparator());
                    DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Executing spmShowMaps command for controller in slot " + slot);
                    spmShellOutput.append(MessageFormat.format(Resource.getString("DATA_CAPTURE_SHELL_OUTPUT"), new Object[] { slot }));
                    spmShellOutput.append(this.m_StorageArrayFacade.exeShellCommand(controllers[i], "spmShowMaps"));
                    spmShellOutput.append(System.lineSeparator()).append(System.lineSeparator());
                }
                catch (UnsupportedEncodingException uee)
                {
                    DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.WARNING, "UnsupportedEncodingException thrown during array data capture.");
                    DIAGNOSTIC_DATA_CAPTURE_TRACE.printStackTrace(Level.WARNING, uee);
                    spmShellOutput.append(Resource.getString("SAVE_DATA_ERROR_TEXT")).append(System.lineSeparator());
                    // Returning here skips the SPM file, the DQ trace step and the end-of-capture
                    // trace, and the caller still gets the per-array folder.
                    return directory;
                }
                catch (ManagementOperationFailedException moc)
                {
                    DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.WARNING, "ManagementOperationFailedException thrown during array data capture.");
                    DIAGNOSTIC_DATA_CAPTURE_TRACE.printStackTrace(Level.WARNING, moc);
                    if (parent != null)
                    {
                        // The dialog text shows the numeric JAL return code from the failed shell
                        // command; with no parent window the failure is only traced.
                        new MessagePanel(Resource.getString("SAVE_DATA_ERROR_TITLE"), 
                                MessageFormat.format(Resource.getString("SAVE_DATA_MOF_ERROR_TEXT"),moc.getJALReturnCode().getValue()),
                                4, DialogPanel.ButtonOption.OK).showDialog(parent, true);
                    }
                    return directory;
                }
            }

            outputFileName = directory + File.separator + getSPMDataFilename(saInfo);
            DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Saving Storage Array SPM Data: " + outputFileName);
            try
            {
                // FileWriter replaces any existing file of this name and uses the platform's
                // default character encoding.
                FileWriter fileWriter = new FileWriter(outputFileName);
                fileWriter.write(spmShellOutput.toString());
                fileWriter.flush();
                fileWriter.close();
            }
            catch (IOException ioe)
            {
                DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.WARNING, "IOException thrown during array data capture.");
                DIAGNOSTIC_DATA_CAPTURE_TRACE.printStackTrace(Level.WARNING, ioe);
                if (parent != null)
                {
                    new MessagePanel(Resource.getString("SAVE_DATA_ERROR_TITLE"), Resource.getString("SAVE_DATA_ERROR_TEXT"),
                            4, DialogPanel.ButtonOption.OK).showDialog(parent,
                            true);
                }
            }
        }

        //--------------- Run the Dq Trace Collection Task ---------------
        if (!SamUtilities.isProductCapabilitySupported(65, this.m_StorageArrayFacade))
        {
            // The DQ trace file name comes from the inherited getDQTraceFilename, which takes no
            // array information, unlike the other file names.
            outputFileName = directory.getPath() + File.separator + getDQTraceFilename();

            // captureDQTraces reports its own failures and never throws, so the capture always
            // reaches the end trace after this step.
            this.captureDQTraces(parent, outputFileName);
        }
        
        // The end message goes to the all-errors trace component, while the start message went to
        // the diagnostic component.
        ALLERRORS_TRACE_COMPONENT.println(Level.INFO, "End of Storage Array Data Capture." );
        return directory;
    }

    /**
     * Performs the Storage Array Data Capture.
     * 
     * @param parent
     * @param storageArrayFacade
     */
    public static void performArrayDataCapture(Window parent, StorageArrayFacade storageArrayFacade) throws ScriptExceptionControl
    {
        // The device coupler is found through the array's service broker by the world wide name in
        // the array's id, and capture then uses the global configuration.
        ServiceBroker serviceBroker = storageArrayFacade.getServiceBroker();
        DeviceCoupler deviceCoupler = serviceBroker.getDeviceWithWWN(storageArrayFacade.getSaData().getSaId().getWorldWideName());
        ArrayDataCapture arrayDataCapture = new ArrayDataCapture(storageArrayFacade, deviceCoupler);
        arrayDataCapture.captureArrayData(parent, Configuration.getGlobalConfiguration());
    }

    /**
     * collect all the DQ traces on all Controller available on the array
     * 
     * @param parent
     * @param resultfileLocation
     */
    private void captureDQTraces(Window parent, String resultfileLocation)
    {
        // These values are passed to RetrieveTraceBuffers as the starting trace id and as two
        // false flags for diagnostic traces and a manual download limit; the two true arguments
        // are passed as they stand.
        int currentTraceID = 0;
        boolean manualDownloadLimitation = false;
        boolean diagTracesRequested =false;
        RetrieveTraceBuffers retrieveDQTraceTask =
            new RetrieveTraceBuffers(new RetriveDQTraceResultHandler(parent), this.m_StorageArrayFacade, new File(resultfileLocation), true, true,
                    currentTraceID, diagTracesRequested, manualDownloadLimitation);

        DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Saving the DQ trace into the archive file: " + resultfileLocation);
        // The resource locale stays locked to English while the traces are retrieved, and the
        // finally block unlocks it on success and also after the catch block returns.
        BaseResource.lockForLocale(Locale.ENGLISH);
        try
        {
            // The task runs on the calling thread, so captureArrayData waits for the retrieval to
            // finish.
            retrieveDQTraceTask.run();
        }
        catch (Exception e)
        {
            // Catch all exception here so that error with retrieving Dq trace does not prevent data capture
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the DQ Traces, " + e.getMessage());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            return;
        }
        finally
        {
            BaseResource.unlock();
        }
    }

    /**
     * Implement RetrieveDQTraceInterface to handle errors from the RetrieveDQTrace Class
     * 
     */
    private class RetriveDQTraceResultHandler implements RetrieveDQTraceInterface
    {
        /**
         * May be null, in which case the error callbacks only trace or do nothing, and no dialog
         * is shown.
         */
        private Window mi_Parent;

        public RetriveDQTraceResultHandler(Window parent)
        {
            mi_Parent = parent;
        }

        @Override
        public void handleFileOpenError()
        {
            // File open and zip errors give no detail and show the same generic save-data error
            // dialog.
            promptErrorMessage();
        }

        @Override
        public void handleFileZipError()
        {
            promptErrorMessage();
        }

        @Override
        public void handleProcessError(String errorMessage)
        {
            // The process error text is traced at SEVERE but is not shown in the dialog, which
            // uses the generic text.
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, errorMessage);
            promptErrorMessage();
        }

        @Override
        public void updateProgress(int percent)
        {
            // DO NOTHING, Since this Task is not presented in any UI.
        }

        /**
         * The dialog is modal and uses the same title and text as the SPM file write error in
         * captureArrayData.
         */
        private void promptErrorMessage()
        {
            if (null != mi_Parent)
            {
                new MessagePanel(Resource.getString("SAVE_DATA_ERROR_TITLE"), Resource.getString("SAVE_DATA_ERROR_TEXT"),
                        4, DialogPanel.ButtonOption.OK).showDialog(mi_Parent,
                        true);
            }
        }
    }
}
