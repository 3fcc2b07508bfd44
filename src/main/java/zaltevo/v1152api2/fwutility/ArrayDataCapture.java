/*
 * Collects diagnostic data from one storage array into a per-array folder under a reports
 * directory. captureArrayData creates the folders and then reuses one script engine for a series
 * of commands. These save the configuration, the MEL and, when a tray qualifies, RLS data, and
 * then the folder is passed to RecoveryProfileMgr. If ENHANCED_DATA_COLLECTION is enabled, it runs
 * spmShow and spmShowMaps on the controllers and writes their combined output to one file. When a
 * product capability is absent, it retrieves DQ traces through RetrieveTraceBuffers and reports
 * failures through the inner result handler. Script failures with a parse, invalid-parameter or
 * missing-parameter type are logged and skipped; any other script failure propagates and ends the
 * capture.
 */
package zaltevo.v1152api2.fwutility;

import zaltevo.fwutility.CFWStorageArrayDataCapture;
import zaltevo.fwutility.Configuration;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.ScriptEngineControl;
import zaltevo.shared.ScriptExceptionControl;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.advanced.retrieveDQTrace.RetrieveDQTraceInterface;
import zaltevo.v1152api2.sam.advanced.retrieveDQTrace.RetrieveTraceBuffers;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.recoveryprofile.RecoveryProfileMgr;
import zaltevo.v1152api2.sam.scriptengine.ScriptException;
import zaltevo.v1152api2.sam.util.SamUtilities;
import zaltevo.v1152api2.shared.BaseResource;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.MessagePanel;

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

/**
 * Implementation of the CFWStorageArrayDataCapture interface,
 * responsible for capturing data from a storage array.
 */
public class ArrayDataCapture extends AbstractArrayDataCapture implements CFWStorageArrayDataCapture
{
    /**
     * Private constants
     */
    private static final int PARSE_EXCEPTION  = 0;
    /**
     * Type codes compared with ScriptExceptionControl.getType() after each script step. Together
     * with PARSE_EXCEPTION, they are the only failures the capture tolerates.
     */
    public static final int INVALID_PARAMETER = 4;
    public static final int MISSING_PARAMETER = 5;   
 
    /**
     * Built once, when the class loads, from the zaltevo.datadir system property, so later changes
     * to that property have no effect on where reports go.
     */
    private static final String BASEDIR = System.getProperty("zaltevo.datadir") + File.separator + "FirmwareUpgradeReports";

    /**
     * Both trace components are looked up once by numeric id. Diagnostic progress goes to the
     * first; severe errors and the final end message go to the second.
     */
    private static final TraceComponent DIAGNOSTIC_DATA_CAPTURE_TRACE = Trace.getComponent(90); 
    private static final TraceComponent ALLERRORS_TRACE_COMPONENT = Trace.getComponent(79);


    /**
     * Private members
     */
    private StorageArrayFacade  m_StorageArrayFacade;
    /**
     * Used to create the script engine that runs the save commands; set only by the constructor.
     */
    private DeviceCoupler m_DeviceCoupler;

    /**
     * Constructor for this class.
     */
    public ArrayDataCapture(StorageArrayFacade saf,
                            DeviceCoupler deviceCoupler)
    {
        // Both collaborators are stored as given with no null check, so a null facade or coupler
        // fails only when captureArrayData first uses it.
        super();
        
        m_StorageArrayFacade = saf;
        m_DeviceCoupler = deviceCoupler;

    } // end Constructor


    /**
     * Returns the folder that holds the captured files. If the array info is null, it returns the
     * base reports folder instead. If a shell command fails, it returns early and some later files
     * are never written.
     */
    @Override
    public File captureArrayData(Window wiz,Configuration config) throws ScriptExceptionControl {
        // Read before any directory work, but checked for null only after the base directory
        // exists, so even a locked-down array returns a usable base folder.
        StorageArrayInfo sai = m_StorageArrayFacade.getStorageArrayInfo();
        
        CFWLogger cfw = CFWLogger.getCFWLogger(Resource.getString("LOG_DATA_CAPTURE"));
        DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Start of Storage Array Data Capture.");
        cfw.logToUser(sai, Resource.getString("LOG_DATA_CAPTURE_OPERATION"),Resource.getString("LOG_DATA_CAPTURE_BEGIN"));
        // Create the base Reports directory.
    	String fileLocation = BASEDIR;
    	// File.mkdir creates only the last path element, and its boolean result is not checked.
    	// Only a SecurityException reaches the trace below.
    	File  fileDir =  new File(fileLocation);
    	if (!fileDir.exists())
    	{
    		try
    		{
    			fileDir.mkdir();
    		}
    		catch (SecurityException se)
    		{
                if(Trace.isTracing(90))
                {
                    Trace.println(90, "Could not create the FirmwareUpgradeReports directory" + se.getMessage());
                }
    		}
    	}
        // A null array info is treated as locked-down mode. Nothing is captured, and the caller
        // gets the base folder rather than a per-array one.
        if(sai == null) {
            Trace.getComponent(16).println(Level.WARNING,"Controller is in locked-down mode, nothing to capture");
            return fileDir;
        }
        // Create the second level directories based on label and wwn
        fileLocation += (File.separator + getOutputDirectory(sai));
        // The per-array subfolder name comes from getOutputDirectory(sai). Every file this method
        // writes goes into this folder.
        fileDir = new File(fileLocation);
        if (!fileDir.exists())
        {
            try
            {
                fileDir.mkdir();
            }
            catch (SecurityException se)
            {
                if(Trace.isTracing(90))
                {
                    Trace.println(90,
                                  "Could not create the inner directories (SA Label or WWN)" + se.getMessage());
                }
            }
        }
        DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Creating directory: " + fileDir.getName());
        // Execute the save configuration script operation.

        String configFilename = getConfigurationFilename(sai);
        String fullConfigFilename = fileDir + File.separator + configFilename;
        // The full output path is passed to the resource template as argument 0. The resulting
        // text is the script the engine reads.
        String scriptCommand = MessageFormat.format(Resource.getString("SCRIPT_COMMAND_SAVE_CONFIGURATION"), new Object[]{fullConfigFilename});

        // The command is fed to the engine from a string reader, and the engine's output goes into
        // an in-memory writer that is never read afterwards.
        BufferedReader scriptReader = new BufferedReader(new StringReader(scriptCommand));
        BufferedWriter scriptWriter = new BufferedWriter(new StringWriter());
        ScriptEngineControl script;
        // The engine type depends on whether the management application is running. The same
        // engine object is reused for the MEL and RLS commands through initialize.
        if (m_DeviceCoupler.isManagementAppRunning()) {
            script  = m_DeviceCoupler.createScriptEngine(scriptReader, scriptWriter);
        } else {
            script  = m_DeviceCoupler.createCLIScriptEngine(scriptReader, scriptWriter);
        }

        DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Saving Storage Array Configuration Script: " + fullConfigFilename);
        try
        {
            // The user log entry below is written for every script failure, including failures
            // that are then tolerated.
            script.execute(false);
        }
        catch (ScriptExceptionControl se)
        {
            cfw.logToUser(sai, Resource.getString("LOG_DATA_CAPTURE_CONFIG_SCRIPT_OPERATION"),Resource.getString("LOG_DATA_CAPTURE_FAILURE"));
             // Parse error, invalid or missing parameter: continue.
             //
             // Any other error.. rethrow.
             //
             if (se.getType() == PARSE_EXCEPTION
                 || se.getType() == INVALID_PARAMETER
                 || se.getType() == MISSING_PARAMETER)
             {
                 // let the operation continue
             }
             else
                 throw se;
        }


        // Execute the save MEL script operation.
        //
        String melFilename = getMELEventFilename(sai);
        String fullMELFilename = fileDir + File.separator + melFilename;
        scriptCommand = MessageFormat.format(Resource.getString("SCRIPT_COMMAND_SAVE_MEL"), new Object[]{fullMELFilename});

        // The engine is reinitialized with a new reader for the next command, while keeping the
        // original output writer.
        script.initialize(new BufferedReader(new StringReader(scriptCommand)));
        DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Saving Storage Array MEL: " + fullMELFilename);
        try
        {
            // A tolerated failure here still lets the RLS, recovery profile, SPM and DQ steps run.
            // Any other failure type is rethrown and skips all of them.
            script.execute(false);
        }
        catch (ScriptExceptionControl se)
        {
            cfw.logToUser(sai, Resource.getString("LOG_DATA_CAPTURE_MEL_OPERATION"),Resource.getString("LOG_DATA_CAPTURE_FAILURE"));
             // Parse error, invalid or missing parameter: continue.
             //
             // Any other error.. rethrow.
             //
             if (se.getType() == PARSE_EXCEPTION
                 || se.getType() == INVALID_PARAMETER
                 || se.getType() == MISSING_PARAMETER)
             {
                 // let the operation continue
             }
             else
                 throw se;
        }

        // Execute the save RLS diagnostics script operation once,
        // if any tray has technology type 2.
        //

        for (int ctr = 0; ctr < sai.getTrayInfos().length; ctr++){
            // Only the first tray whose technology type value equals 2 triggers the RLS save; the
            // break below keeps a second matching tray from saving it again. If no tray matches,
            // no RLS file is written.
            if((sai.getTrayInfos()[ctr].getTrayTechnologyType().getValue()) == 2 ){
                String rlsDataFilename = getRLSDataFilename(sai);
                String fullRLSDataFilename = fileDir + File.separator + rlsDataFilename;
                scriptCommand = MessageFormat.format(Resource.getString("SCRIPT_COMMAND_SAVE_RLS_DIAGNOSTICS"), new Object[]{fullRLSDataFilename});
                // Uses the same engine and the same reinitialize pattern as the MEL step, so the
                // RLS command also runs through whichever engine was chosen above.
                script.initialize(new BufferedReader(new StringReader(scriptCommand)));
                DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Saving Storage Array RLS Data: " + fullRLSDataFilename);
                try
                {
                    script.execute(false);
                }
                catch (ScriptException se)
                {
                   // This handler catches ScriptException rather than ScriptExceptionControl. Only
                   // that type reaches the tolerate-or-rethrow check here; any other exception
                   // propagates directly.
                   cfw.logToUser(sai, Resource.getString("LOG_DATA_CAPTURE_RLS_OPERATION"),Resource.getString("LOG_DATA_CAPTURE_FAILURE"));
                     // Parse error, invalid or missing parameter: continue.
                     //
                     // Any other error.. rethrow.
                     //
                     if (se.getType() == PARSE_EXCEPTION
                         || se.getType() == INVALID_PARAMETER
                         || se.getType() == MISSING_PARAMETER)
                     {
                         // let the operation continue
                     }
                     else
                         throw se;
                }
               
                // The break comes after the try, so it also runs after a tolerated failure. The
                // loop never retries on a later matching tray.
                break;
            }
        }


        // The recovery profile step runs after the script files are written and gets the per-array
        // folder, so it can work on what the earlier steps saved.
        DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Running the recovery profile manager.");
        (new RecoveryProfileMgr(m_StorageArrayFacade)).processBundle(fileDir);

        // If ENHANCED_DATA_COLLECTION is enabled in the configuration.
        if (config.isPropertyEnabled("ENHANCED_DATA_COLLECTION")){
            // Controller infos are read only when enhanced collection is enabled. Their order sets
            // the order of sections in the SPM file.
            ControllerInfo[] cis = sai.getControllerInfos();
            // Collects the output of every controller in memory. It is written to disk only once,
            // after all controllers succeed.
            StringBuffer shellOutput = new StringBuffer();

            // For a duplex configuration, the SPM data will be collected from each controller.
            // For a simplex configuration, the SPM data will be collected from the single controller.
            for (int i = 0; i < cis.length; i++) {
                // In a simplex configuration only index 0 is processed. For example, with two
                // infos and simplex true, i=1 is skipped and the file holds one controller's
                // sections.
                if (i > 0 && m_StorageArrayFacade.isSimplexConfiguration()) {
                    // A simplex configuration only has a single controller. 
                    // Therefore, the index for the controller information
                    // should always be zero.
                    continue;
                }
                
                // Get the controller slot name.
                String slotName = cis[i].getControllerSlotName();

                // Execute the spmShow and spmShowMaps shell commands.
                try {
                    DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Executing spmShow command for controller in slot " + slotName);
                    // Each command's output is preceded by a header built from the resource
                    // template with the slot name as argument 0, and followed by two line
                    // separators.
                    shellOutput.append(MessageFormat.format(Resource.getString("DATA_CAPTURE_SHELL_OUTPUT"), new Object[] { slotName }));
                    shellOutput.append(m_StorageArrayFacade.exeShellCommand(cis[i], "spmShow"));
                    shellOutput.append(System.lineSeparator()).append(System.lineSeparator());
                    
                    DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Executing spmShowMaps command for controller in slot " + slotName);
                    shellOutput.append(MessageFormat.format(Resource.getString("DATA_CAPTURE_SHELL_OUTPUT"), new Object[] { slotName }));                    
                    shellOutput.append(m_StorageArrayFacade.exeShellCommand(cis[i], "spmShowMaps"));
                    shellOutput.append(System.lineSeparator()).append(System.lineSeparator());
                } catch (UnsupportedEncodingException e) {
                    // The error text is appended to the buffer, but the method returns at once.
                    // The buffer is never written, and the DQ trace step and the end trace do not
                    // run.
                    DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.WARNING, "UnsupportedEncodingException thrown during array data capture.");
                    DIAGNOSTIC_DATA_CAPTURE_TRACE.printStackTrace(Level.WARNING, e);
                    shellOutput.append(Resource.getString("SAVE_DATA_ERROR_TEXT")).append(System.lineSeparator());
                    return fileDir;
                } catch (ManagementOperationFailedException e) {
                    // Shows the JAL return code in a modal dialog only when a parent window was
                    // given. Either way, the method returns before writing the SPM file or
                    // capturing DQ traces.
                    DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.WARNING, "ManagementOperationFailedException thrown during array data capture.");
                    DIAGNOSTIC_DATA_CAPTURE_TRACE.printStackTrace(Level.WARNING, e);
                    // If a parent window exists, show an error.
                    if(wiz != null) {
                        MessagePanel msgPanel = new MessagePanel(Resource.getString("SAVE_DATA_ERROR_TITLE"), 
                                                             MessageFormat.format(Resource.getString("SAVE_DATA_MOF_ERROR_TEXT"), new Object[] {e.getJALReturnCode().getValue()}),
                                                             4, DialogPanel.ButtonOption.OK);
                        msgPanel.showDialog(wiz, true);
                    }
                    return fileDir;
                } 
            }
            
            // Write out the captured SPM data to a text file.
            String spmDataFilename = getSPMDataFilename(sai);
            String fullSpmDataFilename = fileDir + File.separator + spmDataFilename;
            DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Saving Storage Array SPM Data: " + fullSpmDataFilename);

            FileWriter spmDataWriter;
            try {
                // FileWriter replaces any existing file with this name and uses the platform
                // default encoding.
                spmDataWriter = new FileWriter(fullSpmDataFilename);
                spmDataWriter.write(shellOutput.toString());
                spmDataWriter.flush();
                spmDataWriter.close();
            } catch (IOException e) {
                // A write failure is traced and reported in a dialog when a parent exists, but it
                // does not end the capture; the DQ trace step still runs.
                DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.WARNING, "IOException thrown during array data capture.");
                DIAGNOSTIC_DATA_CAPTURE_TRACE.printStackTrace(Level.WARNING, e);                
                // If a parent window exists, show an error.
                if(wiz != null) {
                    //Show a dialog to the user indicating a failure to write out the SPM data (e.g. read-only file system).
                    MessagePanel msgPanel = new MessagePanel(Resource.getString("SAVE_DATA_ERROR_TITLE"), 
                                                             Resource.getString("SAVE_DATA_ERROR_TEXT"),
                                                             4, DialogPanel.ButtonOption.OK);
                    msgPanel.showDialog(wiz, true);                 
                }
            }
        }
        // DQ traces are captured only when SamUtilities reports product capability 65 as
        // unsupported for this array. The archive goes into the same per-array folder.
        if(!SamUtilities.isProductCapabilitySupported(65, m_StorageArrayFacade)) {
            String dqTraceFilename = fileDir.getPath() + File.separator + getDQTraceFilename();
            // Use the RetrieveTraceBuffers object.
            captureDQTraces(wiz, dqTraceFilename);
        }
        // Reached only when no earlier step returned early or threw.
        ALLERRORS_TRACE_COMPONENT.println(Level.INFO, "End of Storage Array Data Capture.");
        return fileDir;
    }

    /**
     * Captures the data of the array behind the given facade, using the
     * global configuration.
     */
    public static void performArrayDataCapture(Window parent,
                                               StorageArrayFacade saf) throws ScriptExceptionControl
    {
        // The device coupler is found through the facade's service broker, using the array's world
        // wide name.
        ServiceBroker sb = saf.getServiceBroker();
        DeviceCoupler dc = sb.getDeviceWithWWN(saf.getSaData().getSaId().getWorldWideName());
        ArrayDataCapture adc = new ArrayDataCapture(saf, dc);
        // Uses the global configuration to decide on enhanced collection. The returned folder is
        // discarded, so callers cannot learn where the data went.
        adc.captureArrayData(parent, Configuration.getGlobalConfiguration());
        
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    // Start of a private inner class to handle the retrieve DQ traces util internal operation complete //
    /////////////////////////////////////////////////////////////////////////////////////////////////////
    private class RetriveDQTraceResultHandler implements RetrieveDQTraceInterface
    {
        /**
         * Parent for error dialogs. When it is null, the handler only traces failures and shows
         * nothing.
         */
        private Window mi_Parent;

        /**
         * Created fresh for each DQ trace capture, with the window passed to captureDQTraces.
         */
        public RetriveDQTraceResultHandler(Window parent)
        {
            this.mi_Parent = parent;
        }

        /**
         * File open and zip errors carry no detail, so they only show the generic save-data error
         * dialog.
         */
        @Override
        public void handleFileOpenError()
        {
            promptErrorMessage();
            return;
        }

        /**
         * Handled the same way as a file open error.
         */
        @Override
        public void handleFileZipError()
        {
            promptErrorMessage();
            return;
        }

        /**
         * The task's message is traced at SEVERE before the generic dialog is shown, so the detail
         * is kept only in the trace.
         */
        @Override
        public void handleProcessError(String errorMessage)
        {
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, errorMessage);
            promptErrorMessage();
            return;
        }

        /**
         * Progress reports are ignored because the task runs synchronously and no progress is
         * shown during data capture.
         */
        @Override
        public void updateProgress(int percent)
        {
            // don't need to do anything here.
        }

        /**
         * Shows the same title and text as the SPM write failure dialog, modally, blocking until
         * the user presses OK.
         */
        private void promptErrorMessage()
        {
            if (null != mi_Parent)
            {
                MessagePanel msgPanel = new MessagePanel(Resource.getString("SAVE_DATA_ERROR_TITLE"), Resource.getString("SAVE_DATA_ERROR_TEXT"), 4, DialogPanel.ButtonOption.OK);
                msgPanel.showDialog(this.mi_Parent, true);
            }
        }
    } // End of the RetriveDQTraceResultHandler class

    /**
     * Builds the retrieval task with a result handler tied to the wizard window and the target
     * archive file, then runs it on the calling thread.
     */
    private void captureDQTraces(Window wiz, String dqTraceFilename) {
        RetrieveTraceBuffers RetrieveTraceBuffersTask = new RetrieveTraceBuffers(new RetriveDQTraceResultHandler(wiz),
                                                                                 this.m_StorageArrayFacade, new File(dqTraceFilename), true, true,
                                                                                 0, false, false);
        DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Saving the DQ trace into the archive file: " + dqTraceFilename);

        // Resources are locked to English while the task runs. The finally block unlocks them
        // whether the task succeeds, throws or returns.
        BaseResource.lockForLocale(Locale.ENGLISH);
        try
        {
            RetrieveTraceBuffersTask.run();
        }
        catch (Exception e)
        {
            // Any exception from the task is traced and swallowed, so captureArrayData still
            // finishes and returns the folder.
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the DQ Traces, "+e.getMessage());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE,e);
            return;
        }
        finally
        {
            BaseResource.unlock();
        }
    }
}
