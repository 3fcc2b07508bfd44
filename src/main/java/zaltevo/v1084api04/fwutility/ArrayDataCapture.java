/*
 * Captures a diagnostic snapshot of one storage array into its own folder under
 * FirmwareUpgradeReports in the zaltevo.datadir directory. captureArrayData builds the folder from
 * the array label or its WWN. It then runs configuration, MEL and, when a tray of technology type
 * 2 exists, RLS save scripts through one script engine that is reloaded for each script. Next it
 * runs the recovery profile manager on the folder, optionally writes spmShow and spmShowMaps shell
 * output for each controller, and finally archives DQ traces through captureDQTraces.
 * performArrayDataCapture finds the device coupler by the array's WWN and runs the capture with
 * the global configuration. The inner handler turns trace file errors into a dialog when a parent
 * window is known.
 */
package zaltevo.v1084api04.fwutility;

import zaltevo.fwutility.CFWStorageArrayDataCapture;
import zaltevo.fwutility.Configuration;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.ScriptEngineControl;
import zaltevo.shared.ScriptExceptionControl;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.advanced.retrieveDQTrace.RetrieveDQTraceInterface;
import zaltevo.v1084api04.sam.advanced.retrieveDQTrace.RetrieveTraceBuffers;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.recoveryprofile.RecoveryProfileMgr;
import zaltevo.v1084api04.sam.scriptengine.ScriptException;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.BaseResource;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.UnicodeTranslator;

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
 * This class will implement the interface provided by the Upgrade Wizard.
 *
 */
public class ArrayDataCapture implements CFWStorageArrayDataCapture
{
	// File extension for MEL
    private final static String MEL_FILE_EXTENSION = ".log";
    // File extension for RLS
    private final static String RLS_FILE_EXTENSION = ".csv";
    // File extension for configuration
    private final static String SCRIPT_FILE_EXTENSION = ".cfg";
	// File extension for SPM data file
    private final static String SPM_FILE_EXTENSION = ".txt";
    // File extension for Archive
    private final static String ARCHIVE_FILE_EXTENSION = ".zip";
    // File name for MEL
    private final static String MEL_FILE = "MEL";
	// File name for DQ Traces (ZIP)
    private final static String DQ_TRACE_FILE = "traceBuffers";
    // File name for RLS Data
    private final static String RLS_DATA_FILE = "RLS_Data";
    // File name for Configuration
    private final static String CONFIGURATION_FILE = "Configuration";
    // File name for SPM Data Collection.
    private final static String SPM_DATA_FILE = "SPM_Data";
    // Parse Error in Script exception
    private static final int PARSE_EXCEPTION = 0;
    // Invalid Parameter Error in Script exception
    static public final int INVALID_PARAMETER = 4;
    // Missing parameter Error in Script exception
    static public final int MISSING_PARAMETER = 5;
    /**
     * Joins the parts of each output file name, giving names like userLabel_WWN_Configuration.cfg.
     */
    private static final String UNDERSCORE = "_";

    /**
     * The platform line separator; two of them follow each shell output block in the SPM data.
     */
    private static final String NEW_LINE  = System.getProperty("line.separator");
    private static final String FILE_SEPERATOR = System.getProperty("file.separator");
    
    
    /**
     * Computed once when the class loads; if zaltevo.datadir is not set, string concatenation
     * turns the null into the text "null".
     */
    private static final String BASEDIR = System.getProperty("zaltevo.datadir") +
    									FILE_SEPERATOR + "FirmwareUpgradeReports";

    /**
     * The diagnostic tracer for the data capture operation.
     */
    private static final TraceComponent DIAGNOSTIC_DATA_CAPTURE_TRACE =
        Trace.getComponent(90);

    /**
     * The AllErrors tracer for the data capture operation.
     */
    private static final TraceComponent ALLERRORS_TRACE_COMPONENT =
        Trace.getComponent(79);

    /**
     * Supplies array, tray and controller info and runs shell commands, and is handed on to the
     * recovery profile manager and the trace retrieval.
     */
    private StorageArrayFacade m_StorageArrayFacade;
    /**
     * Decides which kind of script engine the capture scripts run on.
     */
    private DeviceCoupler m_DeviceCoupler;

    /**
     * Constructor
     *
     * @param storageArrayFacade The storage array facade.
     * @param deviceCoupler the device coupler.
     */
    public ArrayDataCapture(StorageArrayFacade storageArrayFacade,
                            DeviceCoupler deviceCoupler)
   	{
       m_StorageArrayFacade = storageArrayFacade;
       m_DeviceCoupler = deviceCoupler;
    }

    /**
     * Implementation of the <code>CFWStorageArrayDataCapture</code> interface method
     *
     * @param currentWindow is the parent for which controls need to be drawn.
     * @param configuration the configuration object.
     * @return the file containing captures.
     * @throws ScriptExceptionControl This exception will be thrown on script failure.
     */
    public File captureArrayData(Window currentWindow,
                                   Configuration configuration)
        throws ScriptExceptionControl
    {
    	File archiveFile;
    	File spmFile;
    	BufferedWriter writer;

		// Read once; the folder name, file names and the tray and controller loops all come from
		// this snapshot.
		StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

    	CFWLogger theArrayLog = CFWLogger.getCFWLogger(Resource.getString("LOG_DATA_CAPTURE"));

    	DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO,
                                              "Start of Storage Array Data Capture.");
    	// Inform the user about the Begin
    	theArrayLog.logToUser(storageArrayInfo,
        					  Resource.getString("LOG_DATA_CAPTURE_OPERATION"),
        					  Resource.getString("LOG_DATA_CAPTURE_BEGIN"));

        // Create the base reports directory.
        String baseDir = BASEDIR;
        File diskFile = new File(baseDir);

        // mkdir creates only the last FirmwareUpgradeReports level, so the data directory itself
        // must already exist.
        if(!diskFile.exists())
        {
        	try
        	{
        		diskFile.mkdir();
        	}
        	catch(SecurityException se)
        	{
        		// The failure is reported only while trace component 90 is active, and the capture
        		// goes on without the folder.
        		if(Trace.isTracing(90))
        		{
        			Trace.println(90,"Could not create the FirmwareUpgradeReports directory" + se.getMessage());
        		}
        	}

        }

        // With no array info, the method returns the base folder right after creating it, and
        // nothing is captured.
        if(storageArrayInfo == null)
        {
        	Trace.getComponent(16).println(Level.WARNING, "Controller is in locked-down mode, nothing to capture");
            return diskFile;
        }
        String dirPath;
        // A non-empty label names the folder; with an empty label byte array, the WWN text from
        // byteToString is used instead.
        if(storageArrayInfo.getSaData().getStorageArrayLabel().getValue().length >0)
        {
        	dirPath = baseDir + FILE_SEPERATOR +
        	UnicodeTranslator.getString(storageArrayInfo.getSaData().getStorageArrayLabel().getValue());
        }
        else
        {
        	dirPath = baseDir + FILE_SEPERATOR +
        	SamUtilities.byteToString(storageArrayInfo.getSaData().getSaId().getWorldWideName(), false);
        }

        File dirFile = new File(dirPath);

        if(!dirFile.exists())
        {
        	try
        	{
        		// Same single-level mkdir as for the base folder, here for the per-array folder.
        		dirFile.mkdir();
        	}
        	catch(SecurityException se)
        	{
        		if(Trace.isTracing(90))
        		{
        			Trace.println(90,"Could not create the inner directories (SA Label or WWN)" + se.getMessage());
        		}
        	}

        }

        // The prefix built below is folder/userLabel_WWN. For example, with array label A and user
        // label B, the MEL goes to .../FirmwareUpgradeReports/A/B_<WWN>_MEL.log, while the DQ
        // archive is traceBuffers.zip in the same folder without the prefix.
        DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO,
                "Creating directory: " + dirFile.getName());

        //File name to be used for saving the Configuration and MEL data
        String fileName = dirFile.getPath() + File.separator +
        				  storageArrayInfo.getUserAssignedLabel() + UNDERSCORE +
        				  SamUtilities.byteToString(storageArrayInfo.getSaData().getSaId().getWorldWideName(), false);


    	// To capture the Configuration we write the configuration script in to the file.
		String configFile = fileName + UNDERSCORE + CONFIGURATION_FILE + SCRIPT_FILE_EXTENSION;

		// The resource template receives the configuration file path as argument {0}, so the
		// script tells the array where to save the file.
		String saveStateScript = MessageFormat.format(Resource.getString("SCRIPT_COMMAND_SAVE_CONFIGURATION"), configFile);
		BufferedReader bufReader = new BufferedReader(new StringReader(saveStateScript));
		// Script output is collected in memory and not kept; the writer variable is reused later
		// for the SPM file.
		writer = new BufferedWriter(new StringWriter());
        ScriptEngineControl engine;

        // One engine is chosen here and reused for the MEL and RLS scripts through initialize.
        if(m_DeviceCoupler.isManagementAppRunning())
        {
        	engine = m_DeviceCoupler.createScriptEngine(bufReader, writer);
        }
        else
        {
        	engine = m_DeviceCoupler.createCLIScriptEngine(bufReader, writer);
        }

        DIAGNOSTIC_DATA_CAPTURE_TRACE.println( Level.INFO,
                "Saving Storage Array Configuration Script: " + configFile );

		try
		{
            engine.execute(false);

		}

		catch(ScriptExceptionControl ex)
    	{
		   theArrayLog.logToUser(storageArrayInfo,
				   					Resource.getString("LOG_DATA_CAPTURE_CONFIG_SCRIPT_OPERATION"),
				   					Resource.getString("LOG_DATA_CAPTURE_FAILURE"));

		   // Types 0, INVALID_PARAMETER and MISSING_PARAMETER are only reported to the user and
		   // the capture goes on. Any other type is rethrown, which ends the capture before the
		   // MEL, RLS, recovery profile, SPM and DQ trace steps.
		   if(ex.getType() != 0 &&
				   	ex.getType() !=INVALID_PARAMETER &&
					ex.getType() !=MISSING_PARAMETER)
           {
                    throw ex;
           }
    	}


    	// To Capture the MEL we write the MEL script in to the file.
		String melFile = fileName + UNDERSCORE + MEL_FILE + MEL_FILE_EXTENSION;

	    saveStateScript = MessageFormat.format(Resource.getString("SCRIPT_COMMAND_SAVE_MEL"), melFile);
    	bufReader =  new BufferedReader(new StringReader(saveStateScript));

        // Loads the MEL script into the engine created above, so the next execute runs it in place
        // of the configuration script.
        engine.initialize(bufReader);
        DIAGNOSTIC_DATA_CAPTURE_TRACE.println( Level.INFO,
                "Saving Storage Array MEL: " + melFile );

		try
		{
            engine.execute(false);
		}
		catch(ScriptExceptionControl ex)
    	{
		   theArrayLog.logToUser(storageArrayInfo,
				   					Resource.getString("LOG_DATA_CAPTURE_MEL_OPERATION"),
				   					Resource.getString("LOG_DATA_CAPTURE_FAILURE"));

		   // Same tolerated error types as the configuration step; other types end the capture
		   // here.
		   if(ex.getType() != 0 &&
				   	ex.getType() !=INVALID_PARAMETER &&
					ex.getType() !=MISSING_PARAMETER)
           {
                    throw ex;
           }
    	}

    	// Write RLS Diagnostics data to the CSV file, once, for the first tray of technology type 2
        for(int index = 0; index < storageArrayInfo.getTrayInfos().length; index++)
        {

    	    // Only the first tray whose technology type value is 2 triggers the RLS save; with no
    	    // such tray no CSV file is produced.
    	    if (storageArrayInfo.getTrayInfos()[index].getTrayTechnologyType().getValue() == 2)
    	    {
    	        // To capture the RLS diagnostics details we write the RLS diagnostic collection script in to the file.
    	    	String rlsFile = fileName + UNDERSCORE + RLS_DATA_FILE + RLS_FILE_EXTENSION;

    	        saveStateScript = MessageFormat.format(Resource.getString("SCRIPT_COMMAND_SAVE_RLS_DIAGNOSTICS"), rlsFile);
    	        bufReader =  new BufferedReader(new StringReader(saveStateScript));
    	        // Reloads the same engine with the RLS script, the same way as for the MEL.
    	        engine.initialize(bufReader);
                DIAGNOSTIC_DATA_CAPTURE_TRACE.println( Level.INFO,
                        "Saving Storage Array RLS Data: " + rlsFile );

                try
                {
                    engine.execute(false);
                }
                catch(ScriptException exp)
                {

                	   // Only ScriptException is caught here, while the two steps above catch
                	   // ScriptExceptionControl; any tolerated type is logged and the remaining
                	   // steps go on.
                	   theArrayLog.logToUser(storageArrayInfo,
                	   			Resource.getString("LOG_DATA_CAPTURE_RLS_OPERATION"),
                	   			Resource.getString("LOG_DATA_CAPTURE_FAILURE"));
        	   			   if(exp.getType() != 0 &&
        	   					   exp.getType() !=INVALID_PARAMETER &&
        	   					   exp.getType() !=MISSING_PARAMETER)
                           {
        		                    throw exp;
                           }
                }
    	        // Leaves the loop after one attempt, whether the script succeeded or its error was
    	        // tolerated.
    	        break;
    	    }
        }


        //Recovery Profile has to be created.
        DIAGNOSTIC_DATA_CAPTURE_TRACE.println( Level.INFO,
                											"Running the recovery profile manager." );
        // Runs on the array folder after the script saves, so it also runs when a script step
        // failed with a tolerated error type.
        RecoveryProfileMgr recProfMgr =
            new RecoveryProfileMgr(m_StorageArrayFacade);
        recProfMgr.processBundle(dirFile);

    	// The SPM shell output is collected only when the configuration enables
    	// ENHANCED_DATA_COLLECTION.
    	if (configuration.isPropertyEnabled("ENHANCED_DATA_COLLECTION"))
    	{
    		int controllerNum = 0;
        	StringBuffer dataBuffer = new StringBuffer();
        	String controllerSlotName;


	        ControllerInfo[] controllerInfos = storageArrayInfo.getControllerInfos();

	        for (controllerNum = 0; controllerNum < controllerInfos.length; controllerNum++)
	        {
	            // In a simplex configuration only the controller at index 0 is queried.
	            if (controllerNum > 0 && m_StorageArrayFacade.isSimplexConfiguration())
	            {
	                continue;
	            }

	            try
	            {
	                controllerSlotName = controllerInfos[controllerNum].getControllerSlotName();
	                DIAGNOSTIC_DATA_CAPTURE_TRACE.println( Level.INFO,
	                    "Executing spmShow command for controller in slot " + controllerSlotName);

	                // Each command's output gets a header naming the controller slot. For two
	                // controllers in duplex this gives four blocks in order: first spmShow then
	                // spmShowMaps for the first controller, then the same pair for the second.
	                dataBuffer.append(MessageFormat.format(Resource.getString("DATA_CAPTURE_SHELL_OUTPUT"), new Object[]{controllerSlotName}));
	    	        dataBuffer.append(m_StorageArrayFacade.exeShellCommand(controllerInfos[controllerNum], "spmShow"));
	    	        dataBuffer.append(NEW_LINE).append(NEW_LINE);

	    	        DIAGNOSTIC_DATA_CAPTURE_TRACE.println( Level.INFO,
	    	            "Executing spmShowMaps command for controller in slot " + controllerSlotName);

	    	        dataBuffer.append(MessageFormat.format(Resource.getString("DATA_CAPTURE_SHELL_OUTPUT"), new Object[]{controllerSlotName}));
	    	        dataBuffer.append(m_StorageArrayFacade.exeShellCommand(controllerInfos[controllerNum], "spmShowMaps"));
	    	        dataBuffer.append(NEW_LINE).append(NEW_LINE);
	            }
	            catch (UnsupportedEncodingException e)
	            {
	                DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.WARNING, "UnsupportedEncodingException thrown during array data capture.");
	                DIAGNOSTIC_DATA_CAPTURE_TRACE.printStackTrace(Level.WARNING, e);
	                dataBuffer.append(Resource.getString("SAVE_DATA_ERROR_TEXT")).append(NEW_LINE);
	                // Returns at once, so no SPM file is written and DQ traces are not captured.
	                return dirFile;
	            }
	            catch (ManagementOperationFailedException e)
	            {
	                DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.WARNING, "ManagementOperationFailedException thrown during array data capture.");
	                DIAGNOSTIC_DATA_CAPTURE_TRACE.printStackTrace(Level.WARNING, e);

	                // The dialog shows the JAL return code value; without a window the failure is
	                // only traced.
	                if (currentWindow != null)
	                {
	                    new MessagePanel(Resource.getString("SAVE_DATA_ERROR_TITLE"),
	                   	    	    	 MessageFormat.format(Resource.getString("SAVE_DATA_MOF_ERROR_TEXT"), new Object[]{Integer.valueOf(e.getJALReturnCode().getValue())}),
	                                     4,
	                                     DialogPanel.ButtonOption.OK).showDialog(currentWindow, true);
	                }

	                // As with the encoding failure, the SPM file and DQ traces are skipped.
	                return dirFile;
	            }
	        }

	        spmFile = new File(fileName + UNDERSCORE + SPM_DATA_FILE + SPM_FILE_EXTENSION);

	        DIAGNOSTIC_DATA_CAPTURE_TRACE.println( Level.INFO,
                "Saving Storage Array SPM Data: " + spmFile.getPath() );
	        try
	        {
		        // FileWriter uses the platform default encoding and replaces any earlier file of
		        // the same name.
		        FileWriter fstream = new FileWriter(spmFile.getPath());
		        writer = new BufferedWriter(fstream);
		        writer.write(dataBuffer.toString());
		        writer.flush();
		        writer.close();
	        }
	        catch (IOException e)
	        {
                // A write failure is not fatal; the capture goes on to the DQ traces.
                DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.WARNING, "IOException thrown during array data capture.");
                DIAGNOSTIC_DATA_CAPTURE_TRACE.printStackTrace(Level.WARNING, e);

                if (currentWindow != null)
                {
                    new MessagePanel(Resource.getString("SAVE_DATA_ERROR_TITLE"),
                   	    	    	 Resource.getString("SAVE_DATA_ERROR_TEXT"),
                                     4,
                                     DialogPanel.ButtonOption.OK).showDialog(currentWindow, true);
                }
	        }
    	}

    	//DQ Traces
        archiveFile = new File(dirFile.getPath() + File.separator + DQ_TRACE_FILE + ARCHIVE_FILE_EXTENSION);
        // Trace retrieval failures are handled inside captureDQTraces, so this call does not end
        // the capture.
        captureDQTraces(currentWindow, archiveFile.getPath());

        // The end marker goes to the AllErrors trace component, not to the diagnostic one used for
        // the start.
        ALLERRORS_TRACE_COMPONENT.println(Level.INFO, "End of Storage Array Data Capture.");

        // Returns the per-array folder, not a single file.
        return dirFile;
    }

    /**
     * This method is used by the initial diagnostic
     * capture feature to capture the current state of the
     * array.
     *
     * @param parentwindow the parent window that needs to be given to the dialogs.
     * @param storageArrayFacade the <code>StorageArrayFacade</code> object.
     * @throws ScriptExceptionControl Exception control.
     */
    public static void performArrayDataCapture(Window parentwindow, StorageArrayFacade storageArrayFacade)
        throws ScriptExceptionControl
    {
        // The device coupler is looked up by the array's WWN through the facade's service broker.
        DeviceCoupler deviceCoupler =
            storageArrayFacade.getServiceBroker().getDeviceWithWWN(
                storageArrayFacade.getSaData().getSaId().getWorldWideName());

        ArrayDataCapture arrayDataCapture =
            new ArrayDataCapture(storageArrayFacade, deviceCoupler);

        // The global configuration decides whether the SPM data is collected.
        arrayDataCapture.captureArrayData(parentwindow, Configuration.getGlobalConfiguration());
    }


    /**
     *
     * @param currentWindow the parent window.
     * @param traceFile name of file for which DQ Traces will be saved.
     */
    private void captureDQTraces(Window currentWindow, String traceFile) {
    	// Error dialogs from trace retrieval appear over the same window as the rest of the
    	// capture, or not at all when it is null.
    	RetrieveDQTraceInterface resultHandler = new RetriveDQTraceResultHandler(currentWindow);
		RetrieveTraceBuffers trace =
    		new RetrieveTraceBuffers(resultHandler, m_StorageArrayFacade, new File(traceFile), true, true, 0, false);

        DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Saving the DQ trace into the archive file: " + traceFile);

        // Resources are locked to English while the traces are retrieved; the finally block below
        // releases the lock even when retrieval fails.
        BaseResource.lockForLocale(Locale.ENGLISH);
        try
        {
	    	trace.run();
        }
    	catch(Exception e)
    	{
            // Any exception is traced and swallowed, so a failed DQ trace capture does not stop
            // captureArrayData from returning the folder.
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the DQ Traces, " + e.getMessage());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);

    	}
        finally
        {
            BaseResource.unlock();
        }
    }

    /**
     * The implementation of the <code>RetrieveDQTraceInterface</code> for
     * the collection.
     */
    private class RetriveDQTraceResultHandler implements
    	RetrieveDQTraceInterface
    {
    	//parent window for controls
    	private Window mi_Parent;

    	/**
    	 * Constructor
    	 * @param parent the parent window.
    	 */
    	public RetriveDQTraceResultHandler(Window parent)
		{
			// May be null, in which case file errors produce no dialog.
			mi_Parent = parent;
		}

    	/**
    	 * {@inheritDoc}
    	 */
		public void handleFileOpenError()
		{
			// Open errors and zip errors show the same generic save-data error message.
			promptErrorMessage();
		}

		/**
		 * {@inheritDoc}
		 */
		public void handleFileZipError()
		{
			promptErrorMessage();
		}

		/**
		 * {@inheritDoc}
		 */
		public void updateProgress(int progress)
		{
		}

		/**
		 * This method prompts the error message.
		 */
		private void promptErrorMessage()
		{
		    // Without a parent window the error is dropped silently.
		    if (null != mi_Parent)
		    {
			    new MessagePanel(
		    			Resource.getString("SAVE_DATA_ERROR_TITLE"),
		    	   		Resource.getString("SAVE_DATA_ERROR_TEXT"),
		    	   		4,
		    			DialogPanel.ButtonOption.OK).showDialog(mi_Parent, true);
		    }
		}
    }
}
