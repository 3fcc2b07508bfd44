package zaltevo.v1130api31.fwutility;

import zaltevo.fwutility.CFWStorageArrayDataCapture;
import zaltevo.fwutility.Configuration;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.ScriptEngineControl;
import zaltevo.shared.ScriptExceptionControl;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1130api31.sam.advanced.retrieveDQTrace.RetrieveDQTraceInterface;
import zaltevo.v1130api31.sam.advanced.retrieveDQTrace.RetrieveTraceBuffers;
import zaltevo.v1130api31.sam.jal.ControllerInfo;
import zaltevo.v1130api31.sam.jal.ManagementOperationFailedException;
import zaltevo.v1130api31.sam.jal.StorageArrayFacade;
import zaltevo.v1130api31.sam.jal.StorageArrayInfo;
import zaltevo.v1130api31.sam.recoveryprofile.RecoveryProfileMgr;
import zaltevo.v1130api31.sam.scriptengine.ScriptException;
import zaltevo.v1130api31.sam.util.SamUtilities;
import zaltevo.v1130api31.shared.BaseResource;
import zaltevo.v1130api31.shared.wizard.DialogPanel;
import zaltevo.v1130api31.shared.wizard.MessagePanel;
import zaltevo.v1130api31.symbol.UnicodeTranslator;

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

public class ArrayDataCapture implements CFWStorageArrayDataCapture
{
    /**
     * MEL file extension
     */
    private static final String MEL_FILE_EXTENSION = ".log";

    /**
     * RLS data capture file extension.
     */
    private static final String RLS_FILE_EXTENSION = ".csv";

    /**
     * Configuration (script) file extension.
     */
    private static final String SCRIPT_FILE_EXTENSION = ".cfg";
    
    /**
     * Enhance data (SPM) capture file extension.
     */
    private static final String SPM_FILE_EXTENSION = ".txt";
    
    /**
     * Mel file name
     */
    private static final String MEL_FILE = "MEL";
    
    /**
     * DQ Trace Buffers File name
     */
    private static final String DQ_TRACE_FILE = "traceBuffers";

    /**
     * RLS data file name.
     */
    private static final String RLS_DATA_FILE = "RLS_Data";
    
    /**
     * Configuration file name.
     */
    private static final String CONFIGURATION_FILE = "Configuration";

    /**
     * SPM data file name.
     */
    private static final String SPM_DATA_FILE = "SPM_Data";
    
    /**
     * Parse exception type.
     */
    private static final int PARSE_EXCEPTION = 0;

    /**
     * Invalid parameter error.
     */
    public static final int INVALID_PARAMETER = 4;

    /**
     * Missing parameter error.
     */
    public static final int MISSING_PARAMETER = 5;
    /**
     * Underscore character.
     */
    private static final String UNDERSCORE = "_";
    
    /**
     * New line character
     */
    private static final String NEW_LINE = System.getProperty("line.separator");
    
    private static final String FILE_SEPERATOR = System.getProperty("file.separator");

    /**
     * Base directory for storing the archives.
     */
    private static final String BASEDIR = System.getProperty("zaltevo.datadir") + 
    										FILE_SEPERATOR + "FirmwareUpgradeReports";
    
    /** Data capture tracer. */
    private static final TraceComponent DIAGNOSTIC_DATA_CAPTURE_TRACE = Trace.getComponent(90);
    
    /**
     * Trace component for all errors
     */
    private static final TraceComponent ALLERRORS_TRACE_COMPONENT = Trace.getComponent(79);

	/**
	 * The instance of the facade for the storage array.
	 */
    private StorageArrayFacade m_StorageArrayFacade;
    
    /**
	 * The device coupler instance.
	 */
    private DeviceCoupler m_DeviceCoupler;
    
    /**
    * Constructor.
    *
    * @param facade The instance of the facade for the storage array.
    * @param deviceCoupler The device coupler instance.
    */
    public ArrayDataCapture(StorageArrayFacade facade, DeviceCoupler deviceCoupler)
    {
       m_StorageArrayFacade = facade;

       m_DeviceCoupler = deviceCoupler;
    }
    
    /**
     * Method to capture the data from the storage array
     * @param parent the parent of the dialog to be displayed (if needed)
     * @param configuration details. Currently this parameter is only used to identify if the
     * enhanced data collection actions should be performed.
     * @return a file object with the location
     * @throws ScriptExceptionControl when a script operation results in an error
     * (other than a parse, invalid parameter or missing parameter error).
     */
    @Override
    public File captureArrayData (Window parent,
            zaltevo.fwutility.Configuration configuration)
        throws ScriptExceptionControl
    
    {
        StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
        
        CFWLogger cfwLogger = CFWLogger.getCFWLogger(Resource.getString("LOG_DATA_CAPTURE"));
        
        //Start data capture
        DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Start of Storage Array Data Capture.");
        
        /*
         * Log the start of the operation to the user
         */
        cfwLogger.logToUser(saInfo, Resource.getString("LOG_DATA_CAPTURE_OPERATION"), 
        		Resource.getString("LOG_DATA_CAPTURE_BEGIN"));
        
        /*
         * Data capture for each Storage Array is stored under baseDir\SaLabel
         * If SaLabel is empty for current Data capture, use SaWWN instead.
         */
        
        String directoryName = BASEDIR ;
        
        File directory = new File(directoryName);
        
        /*
         * Create base directory only if it does not exist, else reuse the base directory.
         */
        if (!directory.exists())
        {
        	try
        	{
	            directory.mkdir();
	        }
	        
	        //thrown when a security manager exists and its checkWrite method denies write access to the file.
	        catch (SecurityException se)
	        {
	            if (Trace.isTracing(90))
	            {
		            /*
		             * We do not need to throw this error back to the user. 
		             */
		            Trace.println(90, "Could not create the FirmwareUpgradeReports directory" + se.getMessage());
	            }
	        }
        }
        
        if (saInfo == null)
        {
            //We can't capture the data as the controller is in locked down position.
            Trace.getComponent(16).println(Level.WARNING, "Controller is in locked-down mode, nothing to capture");
            return directory;
        }
        
        String saWWN = SamUtilities.byteToString(saInfo.getSaData().getSaId().getWorldWideName(), false);
        String labelDirectoryName = null;
        
        //Check to send file name with SA label or WWN
        if (saInfo.getSaData().getStorageArrayLabel().getValue().length > 0)
        {
        	//Storage Array label has value. Use SaLabel
        	
        	labelDirectoryName = directoryName + FILE_SEPERATOR + 
        		UnicodeTranslator.getString(saInfo.getSaData().getStorageArrayLabel().getValue());
        }
        
        if (labelDirectoryName != null && 
        		isDirectChild(new File(directoryName), new File(labelDirectoryName)))
        {
        	directoryName = labelDirectoryName;
        }
        else
        {
        	//Storage Array label empty or not usable as a folder name. Use SaWWN
        	
        	directoryName +=  FILE_SEPERATOR + saWWN; 
        }
        
        directory = new File(directoryName);
        
        // Create the SA label directory only if it does not exist
        if (!directory.exists())
        {
        	try
            {
                directory.mkdir();
            }
            catch (SecurityException se)
            {
                if (Trace.isTracing(90))
                {
                    //only trace the failure
                    Trace.println(90, "Could not create the inner directories (SA Label or WWN)" + se.getMessage());
                }
            }
        }
        
        String filePattern;
        
        DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Creating directory: " + directory.getName());
        
        filePattern = directory.getPath() + File.separator + saInfo.getUserAssignedLabel() + 
        	UNDERSCORE + saWWN;
        
        if (!isDirectChild(directory, new File(filePattern)))
        {
        	filePattern = directory.getPath() + File.separator + saWWN;
        }
        
        // Collect and save the configuration script (.cfg).
        String filename = filePattern + UNDERSCORE + CONFIGURATION_FILE
                + SCRIPT_FILE_EXTENSION;

        String script = MessageFormat.format(Resource
                .getString("SCRIPT_COMMAND_SAVE_CONFIGURATION"), filename);
        
        // Script reader
        BufferedReader scriptReader = new BufferedReader(new StringReader(
                script));

        // No redirection, just send the output to the bit bucket.
        BufferedWriter scriptWriter = new BufferedWriter(new StringWriter());

        ScriptEngineControl scriptEngine =null;
        
        if (m_DeviceCoupler.isManagementAppRunning())
        {
        	scriptEngine = m_DeviceCoupler.createScriptEngine(scriptReader, scriptWriter);
        }
        else
        {
        	scriptEngine = m_DeviceCoupler.createCLIScriptEngine(scriptReader, scriptWriter);
        }
        
        DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Saving Storage Array Configuration Script: " 
        		+ filename);

        // Save the configuration script.
        try
        {
            scriptEngine.execute(false);
        }
        catch (ScriptExceptionControl se)
        {
        	/*
             * Parse, invalid parameter and missing parameter exceptions are ignored.
             * For all other types of exceptions, let it go up
             * so that the user knows about it.
             */
        	cfwLogger.logToUser(saInfo, Resource.getString("LOG_DATA_CAPTURE_CONFIG_SCRIPT_OPERATION"), 
            		Resource.getString("LOG_DATA_CAPTURE_FAILURE"));
        	
        	
            if (se.getType() == PARSE_EXCEPTION ||
                se.getType() == INVALID_PARAMETER ||
                se.getType() == MISSING_PARAMETER)
            {
                //ignored
            }
            else
            {
                throw se;
            }
        }
        
        // Collect and save the MEL (.log).
        filename = filePattern + UNDERSCORE + MEL_FILE + MEL_FILE_EXTENSION;
        script = MessageFormat.format(Resource
                .getString("SCRIPT_COMMAND_SAVE_MEL"), filename);

        // Script reader
        scriptReader = new BufferedReader(new StringReader(script));

        scriptEngine.initialize(scriptReader);
        
        DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Saving Storage Array MEL: " 
        		+ filename);
        
        try
        {
        	scriptEngine.execute(false);     
        }
        catch (ScriptExceptionControl se)
        {
        	cfwLogger.logToUser(saInfo, Resource.getString("LOG_DATA_CAPTURE_MEL_OPERATION"), 
            		Resource.getString("LOG_DATA_CAPTURE_FAILURE"));
        	
        	if (se.getType() == PARSE_EXCEPTION ||
                    se.getType() == INVALID_PARAMETER ||
                    se.getType() == MISSING_PARAMETER)
                {
                    //ignored
                }
                else
                {
                    throw se;
                }
        }
        
        // Capture the RLS data only if a tray has technology type 2.
        for (int i=0; i < saInfo.getTrayInfos().length; i++)
        {
        	if (saInfo.getTrayInfos()[i].getTrayTechnologyType().getValue() == 2)
        	{
        		//One matching tray is enough to capture RLS data.
        		// Enclosure data (.csv).
                filename = filePattern + UNDERSCORE + RLS_DATA_FILE + RLS_FILE_EXTENSION;
                script = MessageFormat.format(Resource
                        .getString("SCRIPT_COMMAND_SAVE_RLS_DIAGNOSTICS"), filename);

                // Script reader
                scriptReader = new BufferedReader(new StringReader(script));

                scriptEngine.initialize(scriptReader);
                DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Saving Storage Array RLS Data: " 
                		+ filename);
                try
                {
                    scriptEngine.execute(false);
                }
                catch (ScriptException se)
                {
                	cfwLogger.logToUser(saInfo, Resource.getString("LOG_DATA_CAPTURE_RLS_OPERATION"), 
            		Resource.getString("LOG_DATA_CAPTURE_FAILURE"));
                	
                if (se.getType() == PARSE_EXCEPTION ||
                        se.getType() == INVALID_PARAMETER ||
                        se.getType() == MISSING_PARAMETER)
                {
                    //ignored
                }
                else
                {
                    throw se;
                }
            }
        		break;
        	}
        }
        
        DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Running the recovery profile manager.");

        /*
         *  Recovery profiling takes a directory to place the rlp file in.
         */
        RecoveryProfileMgr recoveryProfileManager = new RecoveryProfileMgr(m_StorageArrayFacade);

        recoveryProfileManager.processBundle(directory);

        /*
         * If we are performing the extended data capture.
         */
        if (configuration.isPropertyEnabled("ENHANCED_DATA_COLLECTION"))
        {
            //Get all the controllers in the device
            ControllerInfo[] ctrls = saInfo.getControllerInfos();
            StringBuffer spmString = new StringBuffer();
                       
            for (int i = 0; i < ctrls.length; i++)
            {
                //On a simplex configuration, only the first controller is collected
                if( (i > 0) && (m_StorageArrayFacade.isSimplexConfiguration()) ) 
                {
                	continue;
                }

                String ctrlName = ctrls[i].getControllerSlotName();

                try
                {
                	DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Executing spmShow command for controller in slot "+ ctrlName);
                	
                    spmString.append(MessageFormat.format(Resource.getString("DATA_CAPTURE_SHELL_OUTPUT"), ctrlName));
                    spmString.append(m_StorageArrayFacade.exeShellCommand(ctrls[i],"spmShow"));
                    spmString.append(NEW_LINE);
                    spmString.append(NEW_LINE);
                    
                    DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Executing spmShowMaps command for controller in slot "+ ctrlName);
                    
                    spmString.append(MessageFormat.format(Resource.getString("DATA_CAPTURE_SHELL_OUTPUT"), ctrlName));
                    spmString.append(m_StorageArrayFacade.exeShellCommand(ctrls[i],"spmShowMaps"));
                    spmString.append(NEW_LINE);
                    spmString.append(NEW_LINE);
                }
                catch (UnsupportedEncodingException uee)
                {
                	DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.WARNING, "UnsupportedEncodingException thrown during array data capture.");
                	DIAGNOSTIC_DATA_CAPTURE_TRACE.printStackTrace(Level.WARNING, uee);
                	
                    spmString.append(Resource.getString("SAVE_DATA_ERROR_TEXT"));
                    spmString.append(NEW_LINE);
                    return directory;
                }
                catch (ManagementOperationFailedException mofe)
                {
                	DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.WARNING, "ManagementOperationFailedException thrown during array data capture.");
                	DIAGNOSTIC_DATA_CAPTURE_TRACE.printStackTrace(Level.WARNING, mofe);
                	
                    if(parent!=null)
                    {
	                    new MessagePanel(Resource.getString("SAVE_DATA_ERROR_TITLE"),
	                            MessageFormat.format(Resource.getString("SAVE_DATA_MOF_ERROR_TEXT"), 
	                            		mofe.getJALReturnCode().getValue()),
	                            4, DialogPanel.ButtonOption.OK).showDialog(parent, true);
                    }
                    return directory;
                }
            }
            
            //create a file object
            filename = filePattern + UNDERSCORE + SPM_DATA_FILE + SPM_FILE_EXTENSION;

            DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Saving Storage Array SPM Data: " 
            		+ filename);
            
            try
            {
                FileWriter spmWriter = new FileWriter(filename);
                spmWriter.write(spmString.toString());

                spmWriter.flush();
                spmWriter.close();
            }
            catch (IOException ioe)
            {
            	DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.WARNING, "IOException thrown during array data capture.");
            	DIAGNOSTIC_DATA_CAPTURE_TRACE.printStackTrace(Level.WARNING, ioe);

                if(parent!=null)
                {
                	new MessagePanel(Resource.getString("SAVE_DATA_ERROR_TITLE"),
                        Resource.getString("SAVE_DATA_ERROR_TEXT"),
                        4, DialogPanel.ButtonOption.OK).showDialog(parent, true);
                }
            }
        }

        // DQ traces are only collected when product capability 65 is not supported.
        if(!SamUtilities.isProductCapabilitySupported(65, m_StorageArrayFacade)){
        	// DQ Trace Data Collection
    		filename = directory.getPath() + File.separator
    					+ DQ_TRACE_FILE;
    		captureDQTraces (parent, filename);
        }
       	
        ALLERRORS_TRACE_COMPONENT.println(Level.INFO, "End of Storage Array Data Capture.");
        
        return directory;
    }
    
    /**
     * Inner Class to be an Implementation of the RetrieveDQTraceInterface.
     * This class will allow the handling of exception, etc. for the DQ Trace Collection.
     */
    private class RetriveDQTraceResultHandler
    	implements RetrieveDQTraceInterface
    {
    	/**
    	 * An instance variable for keeping track a windows parent.
    	 * Used when reaction shall be maid by a dialog box for any errors
    	 */
    	private Window mi_Parent;
    	
    	/**
    	 * The class constructor.
    	 */
    	public RetriveDQTraceResultHandler(Window parent)
    	{
    		mi_Parent = parent;
    	}
    	
    	/**
    	 *  (non-Javadoc)
    	 * @see zaltevo.v1130api31.sam.advanced.retrieveDQTrace.RetrieveDQTraceInterface#handleFileOpenError()
    	 */
    	@Override
    	public void handleFileOpenError()
    	{
    		promptErrorMessage();
    	}
    	
    	/*
         *  (non-Javadoc)
         * @see zaltevo.v1130api31.sam.advanced.retrieveDQTrace.RetrieveDQTraceInterface#handleFileZipError()
         */
    	@Override
    	public void handleFileZipError()
    	{
    		promptErrorMessage();
    	}
    	
    	/*
         *  (non-Javadoc)
         * @see zaltevo.v1130api31.sam.advanced.retrieveDQTrace.RetrieveDQTraceInterface#handleProcessError(String)
         */
        @Override
        public void handleProcessError(String errorMessage)
        {
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, errorMessage);
        	promptErrorMessage();
        }
    
        /*
         *  (non-Javadoc)
         * @see zaltevo.v1130api31.sam.advanced.retrieveDQTrace.RetrieveDQTraceInterface#updateProgress(int)
         */
    	@Override
    	public void updateProgress(int value)
    	{
    		
    	}
    	
    	private void promptErrorMessage()
    	{
    		if(null!=mi_Parent)
    		{
    			new MessagePanel(Resource.getString("SAVE_DATA_ERROR_TITLE"),
                        Resource.getString("SAVE_DATA_ERROR_TEXT"),
                        4, DialogPanel.ButtonOption.OK).
                        showDialog(mi_Parent, true);
    		}
    		return;
    	}
    }
    
    /**
     * Performs the array data capture for the given storage array.
     * This Method is static to be able to use it from different classes.
     *
     * 
     * @param  parent				A parent window in case an error prompt will be needed
     * @param  storageArrayFacade	The storageArrayFacade of the caller class allowing core access to the SA
     * 
     * @throws ScriptExceptionControl
     */
    
    public static void performArrayDataCapture(Window parent, StorageArrayFacade storageArrayFacade)
		throws ScriptExceptionControl
	{
    	ServiceBroker serviceBroker = storageArrayFacade.getServiceBroker();
    	
    	DeviceCoupler deviceCoupler = serviceBroker.getDeviceWithWWN(
    			storageArrayFacade.getSaData().getSaId().getWorldWideName());
    	    	
    	ArrayDataCapture instance = new ArrayDataCapture(storageArrayFacade, deviceCoupler);
    	    	    	
        //get the Configuration
        zaltevo.fwutility.Configuration data = zaltevo.fwutility.Configuration.getGlobalConfiguration();
        
    	instance.captureArrayData(parent, data);
	}
    
    /*
     * Checks whether the candidate names an entry directly inside the base directory.
     */
    private static boolean isDirectChild(File base, File candidate)
    {
    	try
    	{
    		File parentDir = candidate.getCanonicalFile().getParentFile();
    		return parentDir != null && parentDir.equals(base.getCanonicalFile());
    	}
    	catch (IOException ioe)
    	{
    		return false;
    	}
    }
    
    /*
     * Collect the DQ traces
     * 
     * @param parent
     * @param fileName
     */
    private void captureDQTraces (
    		Window parent,
    		String fileName)
    {
    	/*
    	 * Setting this value to data captures intent to ensure only
    	 * one destination for the buffers will be used
    	 */
    	int currentTraceID = 0;
    	
    	RetrieveDQTraceInterface resultHandler = new RetriveDQTraceResultHandler(parent); 

   		RetrieveTraceBuffers retrieveTraceBuffersTask = new RetrieveTraceBuffers (
   																resultHandler,
	                                       						m_StorageArrayFacade,
	                                       						new File(fileName),
	                                       						true,
	                                       						true,
	                                       						currentTraceID,
	                                       						false,
	                                       						false);
   		DIAGNOSTIC_DATA_CAPTURE_TRACE.println(Level.INFO, "Saving the DQ trace into the archive file: " 
        		+ fileName);    

        // Explicitly lock the resource to English to perform the task
       	BaseResource.lockForLocale (Locale.ENGLISH);

		try
		{
       		retrieveTraceBuffersTask.run();
		}
		catch (Exception e)
		{
			// Trace the failure and give up the DQ trace collection
			ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,	"Unable to collect the DQ Traces, " + e.getMessage());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            
			/*
			 * No error message is prompted here.
			 */
			return;
		}
		finally
		{
			BaseResource.unlock();
		}

    }
}
