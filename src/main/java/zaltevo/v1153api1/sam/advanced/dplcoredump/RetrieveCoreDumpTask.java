package zaltevo.v1153api1.sam.advanced.dplcoredump;

import zaltevo.shared.BytesToHexString;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.DPLCoreDumpInfo;
import zaltevo.v1153api1.symbol.ProductCapability;
import zaltevo.v1153api1.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1153api1.symbol.RawDataRetrieveInfo;
import zaltevo.v1153api1.symbol.RawDataRetrieveResult;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1153api1.symbol.RawDataTransferCancelDesc;
import zaltevo.v1153api1.symbol.RawDataTransferType;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class RetrieveCoreDumpTask extends AbstractTask<Void>
{
	
	// Useful constants
	public static final String START_RETRIEVAL = "startRetrieval";
	public static final String BYTES_RETRIEVED_PROPERTY = "bytesRetrieved";
	public static final String BYTES_TO_RETRIEVE_PROPERTY = "bytesToRetrieve";
	
	/**
	 * The maximum length we support for a file prefix.
	 */
	static final int MAXIMUM_PREFIX_LENGTH = 25;
	
    // Define and initialize the trace component for this class
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(118);

    // The characters that are not allowed in a file name.    
    private static final char[] INVALID_FILE_CHARACTERS = {'/', '\n', '\r', '\t', '\0', '\f', '`', '?', '*', '\\', '<', '>', '|', '\"', ':'};
    
    // The size of the I/O buffers that we use.
    private static final int IO_BUFFER_BYTE_SIZE = 1024;
    
    // One megabyte.  Used when updating the byte counts.
    private static final long MEGABYTES = 1024 * 1024;
    
    //
    // Private members for management
    //
    
    /** The storage array facade that communicates with the controllers */
    private StorageArrayFacade m_SAFacade;
    
    // The zip file we will save the data in
    private File m_OutputFile;
    
    /**
     *  The temporary file we will use when building the output.  If we complete
     *  the entire operation we can close the temporary file and rename it.
     */
    private File m_TempFile;
    
    // File name pieces used to create the parts of the zip file
    private String m_FilePrefix;
    private String m_ZipSuffix;
    
    // High level info for the core dump we are retrieving
    private DPLCoreDumpInfo m_CoreDumpInfo;
    
    // Controller objects which model a controller during the retrieval process
    private ControllerModel m_PrimaryController;
    private ControllerModel m_AlternateController;
    
    // The zip output stream we are writing to
    private ZipOutputStream m_ZipOutputStream;
    
    // Number of bytes we have received and written so far
    private long m_BytesRetrieved;
    
    // If we complete the retrieval without error but without complete data, this is set to true.  
    private boolean m_IsPartialRetrieval;
    
    /**
     * Create a new retrieve core dump task.
     * 
     * @param saFacade The storage array facade to use for communications.
     * @param outputFile The file to save the data to.
     */
    public RetrieveCoreDumpTask(
    	StorageArrayFacade saFacade,
    	File outputFile)
    {
    	super(true, true);    	
    	TRACE_COMPONENT.println(Level.INFO, "Retrieve core dump task constructor, output file {0}", outputFile);
    	
    	// Save the objects we are managing.
    	m_SAFacade = saFacade;
    	m_OutputFile = outputFile;
    	m_TempFile = null;
    	
    	// Create these objects to be filled in later.
    	m_CoreDumpInfo = null;
    	m_PrimaryController = null;
    	m_AlternateController = null;
    	
    	m_ZipOutputStream = null;

    	// Set non-null defaults.
    	m_BytesRetrieved = 0;
    	m_IsPartialRetrieval = false;
    	
    	// Use the output file name to calculate the prefix we will use on files.
    	calculateFilePrefix();
    }
    
    /**
     * Determine if we received a complete core dump or only part of what we expected
     * 
     * @return True if we received at least one controllers core dump, but not both.
     */
    public boolean isPartialRetrieval()
    {
    	return m_IsPartialRetrieval;
    }
    
    /**
     * The main retrieval logic.
     * 
     * @return Nothing.
     */
    @Override
    protected Void doTask(boolean canCancel, boolean stopOnFirstError)
       throws Exception
   {
		TRACE_COMPONENT.println(Level.INFO, "Retrieve core dump task starting");
   		
   		// We need to be prepared to catch failures to avoid failing if the
   		// alternate controller is all we can retrieve from.
   		try
   		{
      		// Start by checking if we have been cancelled
      		checkForCancel();

	   		// Check the output file name 
      		checkOutputFile();
	   		
	   		// Check that we have access to the core dump data.
	   		checkCoreDumpCapability();
	   		
	   		// Get the high level information for the core dump we are retrieving.
	   		getCoreDumpInfo();
	   		
	   		// Create the ControllerModel objects for this retrieval.
	   		m_PrimaryController = new ControllerModel(m_CoreDumpInfo.getFullCtlr(), 
	   			m_CoreDumpInfo.getFullCaptureSize(), true);
	   		m_AlternateController = new ControllerModel(m_CoreDumpInfo.getAltCtlr(), 
	   			m_CoreDumpInfo.getAltCaptureSize(), false);

	   		// Go over the controllers and find each ControllerInfo matching the refs, then
	   		// check the status and serial number of each controller.
	   		checkControllers();
	   		
	   		// Open the temporary output file we will use to build the zip file.
   			openOutputFile();
   			
	   		// Create the meta-data XML file.
	   		createMetaDataXMLFile();
	   		
			// Fire a property change to say that the pre-reqs are complete and we are starting
			// the core dump retrieval.
			firePropertyChange(START_RETRIEVAL, false, true);
			
			// We need to catch any failures when retrieving from the primary controller but also
			// let the alternate controller retrieve.  So keep track of the first exception we had
			// on the primary controller.
			RetrievalException primaryException = null;
			
   			try
   			{
   				// Get the data from the primary controller
   				retrieveCoreDump(m_PrimaryController);
   			}
   			catch (RetrievalException primaryException1)
   			{
   				// Check if the operation failed completely
   				if ((m_PrimaryController.getRetrievalStatus() == ControllerModel.RETRIEVAL_FAILED) || 
   					(m_AlternateController.isCandidate() == false))
   				{
   					// Re-throw the exception
   					throw primaryException1;
   				}
   				else
   				{
   					// Keep the exception around to re-throw later, if necessary.
   					primaryException = primaryException1;
   					
   					// We didn't get data from the primary controller, but we have an 
   					// alternate controller as a candidate.  So just trace the problem
   					// and continue.
   					TRACE_COMPONENT.println(Level.WARNING, "Primary controller failed, continuing with alternate controller");
   					TRACE_COMPONENT.printStackTrace(Level.WARNING, primaryException1);
   				}
   			}
   			
   			try
   			{
   				// Get the data from the alternate controller.  
   				retrieveCoreDump(m_AlternateController);
   			}
   			catch (RetrievalException alternateException)
   			{
	   			// Check if the operation failed completely
	   			if (m_AlternateController.getRetrievalStatus() == ControllerModel.RETRIEVAL_FAILED)
	   			{
	   				// Re-throw the exception
	   				throw alternateException;
	   			}
	   			else if (m_PrimaryController.getRetrievalStatus() == ControllerModel.RETRIEVAL_SUCCESSFUL)
	   			{
	   				// We received some data from the primary controller so save it.
	   				TRACE_COMPONENT.println(Level.WARNING, "Alternate controller failed, saving data from primary controller");
	   				TRACE_COMPONENT.printStackTrace(Level.WARNING, alternateException);
	   			}
	   			else
	   			{
	   				// The primary controller failed as well, so re-throw an exception.  We need to
	   				// use the exception from the primary controller, as it ran first.
	   				
	   				// If we stored the primary exception before, throw it now.
	   				if (primaryException != null)
	   				{
	   					throw primaryException;
	   				}
	   				
	   				// If we didn't save the primary exception, just re-throw the alternate.
	   				throw alternateException;
	   			}
   			}
	   		
	   		// Close the file and rename the results to the final output file name.
	   		renameOutputFile();	
   			
   			// If we have data to retrieve from both controllers and we didn't get data
   			// from both controllers in the same retrieval session, we should set the 
   			// partial retrieval flag to indicate we didn't get everything as expected.
   			if ((m_PrimaryController.getCaptureSize() > 0) && (m_AlternateController.getCaptureSize() > 0))
   			{
   				if ((m_PrimaryController.getRetrievalStatus() != ControllerModel.RETRIEVAL_SUCCESSFUL) ||
   					(m_AlternateController.getRetrievalStatus() != ControllerModel.RETRIEVAL_SUCCESSFUL))
   				{
   					m_IsPartialRetrieval = true;
   				}
   			}
	   		
	   		// Clear the needs retrieved flag only if we retrieved the full area.
			if (m_IsPartialRetrieval == false)
			{
				clearNeedsRetrieved();
			}
   		}
   		catch (RetrievalException retrievalException)
		{
   			//
   			// There was some sort of exception trying to retrieve the core dump.  We
   			// got this exception because we were unable to retrieve anything from 
   			// one or both controllers.  Delete the temp file and re-throw an exception
   			// that the caller can use.
   			//
   			
   			TRACE_COMPONENT.printStackTrace(Level.WARNING, retrievalException);
   			deleteOutputFile();
   			
   			// Re-throw a better exception back to the task user.  Check if we had trouble
   			// communicating with the controllers.
   			if (retrievalException.getCause() instanceof ManagementOperationFailedException)
   			{
   				throw (ManagementOperationFailedException)(retrievalException.getCause());
   			}
   			else
   			{
   				throw retrievalException;
   			}
		}
   		catch (InterruptedException cancelledException)
   		{
   			// Delete the temp file if it exists
   			deleteOutputFile();
   			
   			// Do nothing else.  We don't need to trace this.
   		}
   		catch (Exception exception)
   		{
   			TRACE_COMPONENT.printStackTrace(Level.WARNING, exception);
   			
   			// We are going to throw a more appropriate user exception than an 
   			// Exception so the caller has some information to go on.
   			deleteOutputFile();
   			throw new RetrievalException(Resource.getString("ERROR_UNKNOWN_EXCEPTION"), exception);
   		}
		
		return null;
    }
    
    /**
     * Have the task cancel itself.
     *
     * @param mayInterruptIfRunning true if the thread executing this
     *                              task should be interrupted; otherwise, in-progress
     *                              tasks are allowed to complete
     * 
     * @return The result of the superclass cancel, which is never asked to interrupt.
     */
    @Override
    protected boolean doCancel(boolean mayInterruptIfRunning)
    {
    	return super.doCancel(false);
    }
    
    /**
     * Takes the output file and save everything before the zip file suffix as the
     * prefix for the data and meta-data files.
     */
    private void calculateFilePrefix()
    {
		// The output file name that the user has selected.
		String baseFilename = m_OutputFile.getName();
		
    	// Get the prefix for files included in the zip file.
		m_ZipSuffix = "." + Resource.getString("CORE_DUMP_ZIP_FILE_SUFFIX");
		if (baseFilename.endsWith(m_ZipSuffix))
		{
			m_FilePrefix = baseFilename.substring(0, baseFilename.length() - m_ZipSuffix.length());
		}
		else
		{
			m_FilePrefix = baseFilename;
		}

		TRACE_COMPONENT.println(Level.INFO, "File prefix is {0}", m_FilePrefix);
    }
    
    /**
     * Check if we can create the output file, and create the temporary file.
     */
    private void checkOutputFile() throws RetrievalException
    {
    	TRACE_COMPONENT.println(Level.INFO, "Checking output file: {0}", m_OutputFile);
    	
    	// Make sure the prefix length is acceptable.
    	if (m_FilePrefix.length() > RetrieveCoreDumpTask.MAXIMUM_PREFIX_LENGTH)
    	{
    		TRACE_COMPONENT.println(Level.WARNING, "Output file prefix is a directory: {0}", m_OutputFile);
    		throw new RetrievalException(MessageFormat.format(
    			Resource.getString("ERROR_PREFIX_LENGTH_EXCEEDED"), 
    			m_ZipSuffix, RetrieveCoreDumpTask.MAXIMUM_PREFIX_LENGTH));
    	}
    	
    	// Make sure the output file is not a directory.
    	if (m_OutputFile.isDirectory() == true)
    	{
    		TRACE_COMPONENT.println(Level.WARNING, "Output file is a directory: {0}", m_OutputFile);
    		throw new RetrievalException(Resource.getString("ERROR_OUTPUT_FILE_DIRECTORY"));
    	}
    	
    	// If the output file already exists, make sure we can write to it.
    	if (m_OutputFile.exists() == true)
    	{
    		// Check if we have write permission on the file.
			if (m_OutputFile.canWrite() == false)
			{
	    		TRACE_COMPONENT.println(Level.WARNING, "Output file is exists and is read-only: {0}", m_OutputFile);
	    		throw new RetrievalException(Resource.getString("ERROR_OUTPUT_FILE_READONLY"));
			}
    	}
    	else
    	{
    		// We will be creating the output file, so make sure no invalid
    		// characters are in the name.
    		for (char invalidCharacter : RetrieveCoreDumpTask.INVALID_FILE_CHARACTERS)
    		{
    			if (m_OutputFile.getName().indexOf(invalidCharacter) >= 0)
    			{
    	    		TRACE_COMPONENT.println(Level.WARNING, "Output file name has an invalid character: {0}", 
    	    			m_OutputFile.getName());
    	    		throw new RetrievalException(Resource.getString("ERROR_OUTPUT_FILE_INVALID"));
    			}
    		}
    	}
    	
    	// Now create a temporary file.  If some error causes us to stop
    	// retrieving the data, the temporary file is deleted instead of
    	// leaving a partial output file.
    	
    	// Use the parent of the output file, or if we don't have one, the
    	// current directory.
    	File tempDirectory = m_OutputFile.getParentFile();
    	if (tempDirectory == null)
    	{
    		tempDirectory = new File("./");
    	}
    	
    	if ((tempDirectory.exists() == false) || (tempDirectory.isDirectory() == false))
		{
			throw new RetrievalException(Resource.getString("ERROR_INVALID_OUTPUT_FILE_PATH"));
		}
    	
		// Create the temporary file.  This will create it in the output directory.
		try
		{
			m_TempFile = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"), 
				Resource.getString("TEMP_FILE_SUFFIX"),
				tempDirectory);
		}
		catch (Exception exception)
		{
			TRACE_COMPONENT.println(Level.WARNING, 
				"IO error creating the temporary file in directory {0}: {1}", tempDirectory, 
				exception.getMessage());
			throw new RetrievalException(Resource.getString("ERROR_CREATING_TEMP_FILE"), exception);
		}
		
   		TRACE_COMPONENT.println(Level.INFO, "Created temporary file: {0}", m_TempFile);
    }
    
    /**
     * See if the array we are communicating has the ability to retrieve a core dump.
     */
    private void checkCoreDumpCapability() throws RetrievalException
    {
    	TRACE_COMPONENT.println(Level.INFO, "Checking core dump capability support");
    	
    	// The capabilities reported by the array
    	ProductCapability[] prodCapList = null;
    	
    	// Ask the product capabilities what we can do.
    	try
    	{
    		prodCapList = m_SAFacade.getProductCapabilityList();
    	}
    	catch (ManagementOperationFailedException mofe)
		{
			TRACE_COMPONENT.println(Level.WARNING, 
				"Get product capability list exception: {0}", mofe.getErrorString());
			throw new RetrievalException(mofe);
		}
		
		if (prodCapList == null)
		{
			TRACE_COMPONENT.println(Level.WARNING, "Get product capability list returned null");
			throw new RetrievalException(Resource.getString("ERROR_CORE_DUMP_NOT_SUPPORTED"));
		}
    	
		// Spin through the list and see if DPL core dump is supported.
		boolean coreDumpSupported = false;
		for (ProductCapability capabilityToTest : prodCapList)
    	{
    		if (capabilityToTest.getValue() == 61)
    		{
    			TRACE_COMPONENT.println(Level.INFO, "DPL core dump capability is supported");
    			coreDumpSupported = true;
    			break;
    		}
    	}
    	
		// If the core dump capability wasn't found throw an exception.
		if (coreDumpSupported == false)
		{
			TRACE_COMPONENT.println(Level.WARNING, "DPL core dump capability not supported");
			throw new RetrievalException(Resource.getString("ERROR_CORE_DUMP_NOT_SUPPORTED"));
		}
    	
    	// Make sure DPL core dump is enabled on the array.
    	if (m_SAFacade.getStorageArrayInfo().getDplCoreDumpData().getDplCoreDumpEnabled() == false)
    	{
			TRACE_COMPONENT.println(Level.WARNING, "DPL core dump not enabled");
    		throw new RetrievalException(Resource.getString("ERROR_CORE_DUMP_NOT_SUPPORTED"));
    	}
    }
    
    /**
     * Get the high level information for the core dump we are retrieving.
     */
    private void getCoreDumpInfo() throws RetrievalException
    {
    	int coreDumpTag = m_SAFacade.getStorageArrayInfo().getDplCoreDumpData().getDplCoreDumpTag();
    	if (coreDumpTag == 0)
    	{
			TRACE_COMPONENT.println(Level.WARNING, "Core dump tag is NULL");
    		throw new RetrievalException(Resource.getString("ERROR_CORE_DUMP_NOT_AVAILABLE"));
    	}
    	
    	try
    	{
    		m_CoreDumpInfo = m_SAFacade.getDPLCoreDumpInformation(coreDumpTag);
    	}
    	catch (ManagementOperationFailedException mofe)
		{
			TRACE_COMPONENT.println(Level.WARNING, 
				"Get core dump info exception: {0}", mofe.getErrorString());
			throw new RetrievalException(mofe);
		}
    	
    	if ((m_CoreDumpInfo.getFullCaptureSize() == 0) && (m_CoreDumpInfo.getAltCaptureSize() == 0))
    	{
			TRACE_COMPONENT.println(Level.WARNING, "Both controllers are reporting core dump size of zero");
    		throw new RetrievalException(Resource.getString("ERROR_CORE_DUMP_DATA_NOT_AVAILABLE"));
    	}
    	
    	// Calculate the number of bytes we expect to receive, in bytes.  This is based on the
    	// capture size reported in megabytes and is used to calculate progress only.
    	long bytesToReceive = 0;
    	bytesToReceive += (m_CoreDumpInfo.getFullCaptureSize() + m_CoreDumpInfo.getAltCaptureSize()) * MEGABYTES;
    	firePropertyChange(BYTES_TO_RETRIEVE_PROPERTY, 0l, bytesToReceive);
    }
    
    /**
     * Check the controllers we are retrieving to see they are still valid.
     */
    private void checkControllers() throws RetrievalException
    {
    	// Keep a pointer to the first exception so we can throw it later, if necessary.
    	RetrievalException primaryException = null;
    	
    	// Check the primary controller first, if we have one to retrieve.
    	if (m_PrimaryController.isCandidate() == true)
    	{
	    	try
	    	{
	    		// Attempt to locate the controller info that matches the specified reference
	    		// and then check the sanity of the controller.
		    	locateControllerInfo(m_PrimaryController);
				checkControllerStatus(m_PrimaryController);
		    	checkSerialNumber(m_PrimaryController);
	    	}
	    	catch (RetrievalException retrievalException)
	    	{
	    		// If we are able to retrieve from the alternate controller then make
	    		// a note here and continue.  Otherwise, throw the exception to stop the
	    		// core dump retrieval.
	    		if (m_AlternateController.isCandidate() == true)
	    		{
	    			m_PrimaryController.setCandidate(false);
	    			primaryException = retrievalException;
	    		}
	    		else
	    		{
	    			throw retrievalException;
	    		}
	    	}
    	}
    	
    	// Check the alternate controller now.
    	if (m_AlternateController.isCandidate() == true)
    	{
	    	try
	    	{
	    		// Attempt to locate the controller info that matches the specified reference
	    		// and then check the sanity of the controller.
		    	locateControllerInfo(m_AlternateController);
				checkControllerStatus(m_AlternateController);
		    	checkSerialNumber(m_AlternateController);
	    	}
	    	catch (RetrievalException retrievalException)
	    	{
	    		// If we are able to retrieve from the primary controller then make
	    		// a note here and continue.  Otherwise, throw the exception to stop the
	    		// core dump retrieval.
	    		if (m_PrimaryController.isCandidate() == true)
	    		{
	    			m_AlternateController.setCandidate(false);
	    		}
	    		else
	    		{
	    			if (primaryException != null)
	    			{
	    				throw primaryException;
	    			}
	    			else
	    			{
	    				throw retrievalException;
	    			}
	    		}
	    	}
    	}
	}
    
    /**
     * Create the meta-data XML file.  This will have some high level information about the
     * core dump data files, the array, and the controller.
	 */
    private void createMetaDataXMLFile() throws RetrievalException
    {
    	String xmlFilename = m_FilePrefix + "_" + 
    		BytesToHexString.getHexString(m_SAFacade.getStorageArrayInfo().getWorldWideName()) + "_" +
    		Resource.getString("XML_FILE_IDENTIFIER") + "." + 
    		Resource.getString("CORE_DUMP_XML_FILE_SUFFIX");
    	File xmlFile = new File(xmlFilename);
    	
    	TRACE_COMPONENT.println(Level.INFO, "Creating meta-data XML file {0}", xmlFile);
    	
    	// We use ShowCoreDumpInfo to create the XML.
    	String xmlDocument = null;
		try
		{
			// Create the XML document.
			xmlDocument = ShowCoreDumpInfo.createXMLDocument(m_SAFacade, m_CoreDumpInfo);
			
			// Add it to the zip file.
	   		m_ZipOutputStream.putNextEntry(new ZipEntry(xmlFile.getName()));
	   		m_ZipOutputStream.write(xmlDocument.getBytes());
	   		m_ZipOutputStream.closeEntry();
		}
		catch (Exception exception)
		{
			TRACE_COMPONENT.println(Level.WARNING, "Creating XML document failed: {0}", exception.getMessage());
			TRACE_COMPONENT.printStackTrace(Level.WARNING, exception);
			throw new RetrievalException(Resource.getString("ERROR_CREATING_XML_FILE"), exception);
		}

  		TRACE_COMPONENT.println(Level.INFO, "Created meta-data XML file");
    }
    
    /**
     * Open the output file in a ZipOutputStream.
     *
     * The output file has already been checked by using the checkOutputFile() 
     * method.  This creates a BufferedOutputStream over the temporary file and
     * then a ZipOutputStream over it to allow for writing the compressed data.
     * 
     * This method should only be called after the basic prerequisites for
     * retrieving a core dump have succeeded.
     */
    private void openOutputFile() throws RetrievalException
    {
    	TRACE_COMPONENT.println(Level.INFO, "Opening output file {0}", m_TempFile);
    	
    	// The output stream we will be using to write the file.
    	OutputStream fileOutputStream = null;

    	try
    	{
        	// Open the output stream and buffer it.
    		fileOutputStream = new FileOutputStream(m_TempFile, false);
    		m_ZipOutputStream = new ZipOutputStream(new BufferedOutputStream(fileOutputStream, IO_BUFFER_BYTE_SIZE));
    	}
    	catch (IOException ioe)
    	{
			TRACE_COMPONENT.println(Level.WARNING, "IO error creating zip file: {0}", ioe.getMessage());
			throw new RetrievalException(Resource.getString("ERROR_CREATING_OUTPUT_FILE"), ioe);
    	}
    	
   		TRACE_COMPONENT.println(Level.INFO, "Opened output file");
    }

    /**
     * Rename the output file if we are successful.
     * 
     * Close the file now that we are done with it.  Then we can rename it to
     * the desired name.
     */
    private void renameOutputFile() throws RetrievalException
    {
    	// Close the output file, if it is open.
    	if (m_ZipOutputStream != null)
    	{
        	TRACE_COMPONENT.println(Level.INFO, "Closing output stream");
        	
        	try
        	{
            	m_ZipOutputStream.close();
        	}
        	catch (Exception exception)
        	{
    			TRACE_COMPONENT.println(Level.WARNING, "IO error closing output stream: {0}", exception.getMessage());
    			throw new RetrievalException(Resource.getString("ERROR_CLOSING_FILE"), exception);
        	}
        	
        	// Indicate to any other code listening that the output stream is closed.
        	m_ZipOutputStream = null;
    	}
    	
    	// Rename the temporary file to our final output file.
    	try
    	{
    		// If the file already exists, delete it.
    		if (m_OutputFile.exists() == true)
    		{
    			TRACE_COMPONENT.println(Level.INFO, "Deleting existing output file: {0}", m_OutputFile);
    			m_OutputFile.delete();
    		}

    		// Rename the temporary file to our final file.
    		TRACE_COMPONENT.println(Level.INFO, "Renaming temproray file to output file: {0} -> {1}",
    			m_TempFile, m_OutputFile);
    		if (m_TempFile.renameTo(m_OutputFile) == false)
    			throw new Exception(MessageFormat.format(Resource.getString("ERROR_RENAME_FAILED"), m_TempFile, m_OutputFile));
    		
    		// We have renamed the temporary file so we don't need to do anything else.
   			m_TempFile = null;
    	}
    	catch (Exception exception)
    	{
    		TRACE_COMPONENT.println(Level.WARNING, "IO error renaming the temprory file ({0}) to the output file ({1}): {2}",
    			m_TempFile, m_OutputFile, exception.getMessage());
    		throw new RetrievalException(Resource.getString("ERROR_RENAMING_TEMP_FILE"), exception);
    	}
    }
    
    /**
     * Delete the output file if we failed (possibly partially) to retrieve.
     * 
     * Since we didn't retrieve everything we can't use the data, so we are going
     * to delete it.  This method should never throw an exception - we don't want
     * any other exception we might be trying to throw to be aborted or overriden.
     */
    private void deleteOutputFile()
    {
    	// Close the output stream, if we managed to open it.
    	if (m_ZipOutputStream != null)
    	{
        	TRACE_COMPONENT.println(Level.INFO, "Closing output stream");
        	
        	try
        	{
        		m_ZipOutputStream.close();
        	}
        	catch (Exception exception)
        	{
        		// Ignore any problems.  We can't do anything else.
        	}
        	
        	// Indicate to any other code listening that the output stream is closed.
        	m_ZipOutputStream = null;
    	}
    	
    	// If we created the temporary file, delete it.
    	if ((m_TempFile != null) && (m_TempFile.exists() == true))
    	{
        	TRACE_COMPONENT.println(Level.INFO, "Deleting temporary file");
    		try
    		{
    			m_TempFile.delete();
    		}
    		catch (Exception exception)
    		{
    			// Ignore any problems.
    		}
    	}
    }
    
    /**
     * Clear the core dump needs retrieved flag after a complete retrieval.
     */
    private void clearNeedsRetrieved()
    {
    	TRACE_COMPONENT.println(Level.INFO, "Clear the needs retrieved flag");
    	try
    	{
    		m_SAFacade.clearDPLCoreDumpNeedsRetrieved();
    	}
    	catch (ManagementOperationFailedException mofe)
    	{
    		// Log the SYMbol problem and ignore it.  This isn't important
    		// enough to fail the retrieval.
			TRACE_COMPONENT.println(Level.WARNING, "Clear needs retrieved flag exception: {0}", mofe.getErrorString());
    	}
    }
    
    /**
     * Retrieve the core dump for the specified controller.
     * @param controllerModel The ControllerModel that contains the information on
     *                        how to retrieve the core dump.
     */
    private void retrieveCoreDump(ControllerModel controllerModel)
    	throws RetrievalException, InterruptedException
    {
    	// If the controller isn't a candidate, just return.
    	if (controllerModel.isCandidate() == false)
    	{
    		return;
    	}
    	
    	TRACE_COMPONENT.println(Level.INFO, "Retrieving core dump for controller {0}",
    		controllerModel.getControllerRefString());
    	
    	checkForCancel();

        try
        {
        	// Check the controller information again.  Verify that the controller
        	// is still there and that it is still readable.
        	locateControllerInfo(controllerModel);
    		checkControllerStatus(controllerModel);
        	checkSerialNumber(controllerModel);
        	
    		// Start the SYMbol transfer.
        	startRawDataRetrieval(controllerModel);
        	
        	// Save the controller data until we reach the end.
        	processRawDataRetrieval(controllerModel);
        	
        	// All of the data was received.
        	controllerModel.setRetrievalStatus(ControllerModel.RETRIEVAL_SUCCESSFUL);
        }
        catch (RetrievalException retrievalException)
		{
        	// If we hit an exception before SYMbol start, set the state to 'invalid state'.
        	if (controllerModel.isSYMbolStarted() == false)
        	{
            	controllerModel.setRetrievalStatus(ControllerModel.RETRIEVAL_INVALID_STATE);
        	}
        	else
        	{
            	controllerModel.setRetrievalStatus(ControllerModel.RETRIEVAL_FAILED);
        	}
        	
        	// Cancel the retrieval if it is running.
        	cancelRawDataRetrieval(controllerModel);
        	
        	// Close off the zip entry if we opened it.
        	closeCoreDumpData(controllerModel, false);
        	
        	// Re-throw the exception if we didn't throw one for cancellation.
        	if (isCancelled() == true)
        	{
    			TRACE_COMPONENT.println(Level.WARNING, "Core dump retrieval canceled during retrieval exception");
    			TRACE_COMPONENT.printStackTrace(Level.WARNING, retrievalException);
        		throw new InterruptedException();
        	}
        	else
        	{
        		throw retrievalException;
        	}
		}
        catch (InterruptedException cancelledException)
        {
        	// We were cancelled, so clean up before passing the cancellation on.
        	
        	// Cancel the retrieval if it is running.
        	cancelRawDataRetrieval(controllerModel);
        	
        	// Close off the zip entry if we opened it.
        	closeCoreDumpData(controllerModel, false);
        	
        	// Re-throw the InterruptedException
			throw cancelledException;
        }
        catch (Exception exception)
		{
        	// Cancel the retrieval if it is running.
        	cancelRawDataRetrieval(controllerModel);
        	
        	// Close off the zip entry if we opened it.
        	closeCoreDumpData(controllerModel, false);
        	
        	// Throw an exception that we know how to catch at the user level.  Just re-throwing
        	// the one we caught will end up with something very confusing at the user level.
			throw new RetrievalException(Resource.getString("ERROR_UNKNOWN_EXCEPTION"), exception);
		}
    }
    
    /**
     * Locate and save the controller info.
     * @param controllerModel The ControllerModel that contains the information on
     *                        how to retrieve the core dump.
     */
    private void locateControllerInfo(ControllerModel controllerModel)
    	throws RetrievalException
	{
    	TRACE_COMPONENT.println(Level.INFO, "Locate controllerInfo for {0}",
    		controllerModel.getControllerRefString());
    	
		ControllerInfo controllerInfo = m_SAFacade.getStorageArrayInfo().getControllerInfoFor(
			controllerModel.getControllerRef());
		
		if (controllerInfo == null)
		{
			TRACE_COMPONENT.println(Level.WARNING, "Controller ref {0} not found",  
				controllerModel.getControllerRefString());
			throw new RetrievalException(MessageFormat.format(
				Resource.getString("CONTROLLER_REF_NOT_FOUND"),
					getCoreDumpLabel(controllerModel)));
		}
		
		// Save the controller info we found.
		controllerModel.setControllerInfo(controllerInfo);
	}
    
    /**
     * Check if the controller status is acceptable to do a retrieval.
     * @param controllerModel The ControllerModel that contains the information on
     *          how to retrieve the core dump.
     */
    private void checkControllerStatus(ControllerModel controllerModel)
    	throws RetrievalException
    {
    	TRACE_COMPONENT.println(Level.INFO, "Checking controller status for {0}",
    		controllerModel.getControllerRefString());
    	
    	// These variables save some values for tracing and also so we can determine
    	// if the status is unacceptable.
    	String errorResource = null;
    	String traceState = null;
    	
		switch (controllerModel.getControllerInfo().getStatus().getValue())
		{
			case ControllerStatus.CONT_STAT_UNKNOWN:
				traceState = "UNKNOWN";
				errorResource = "CONTROLLER_STATUS_UNKNOWN";
				break;
			case ControllerStatus.CONT_STAT_FAILED:
				traceState = "FAILED";
				errorResource = "CONTROLLER_STATUS_FAILED";
				break;
			case ControllerStatus.CONT_STAT_REMOVED:
				traceState = "REMOVED";
				errorResource = "CONTROLLER_STATUS_REMOVED";
				break;
			case ControllerStatus.CONT_STAT_RPA_PAR_ERR:
				traceState = "RPA_PAR_ERR";
				errorResource = "CONTROLLER_STATUS_RPA_PAR_ERR";
				break;
			case ControllerStatus.CONT_STAT_SUSPENDED:
				traceState = "SUSPENDED";
				errorResource = "CONTROLLER_STATUS_SUSPENDED";
				break;
			case 7:
				traceState = "DEGRADED";
				errorResource = "CONTROLLER_STATUS_DEGRADED";
				break;
			default:
				// Any other status is acceptable.
				break;
		}
		
		// If we find an error resource (you can't have one without the other) then
		// we have a problem with the status.
		if (errorResource != null)
		{
			TRACE_COMPONENT.println(Level.INFO, "Controller {0} has {1} status",
				controllerModel.getControllerRefString(), traceState);
			throw new RetrievalException(MessageFormat.format(Resource.getString(errorResource), 
				controllerModel.getControllerInfo().getControllerSlotName()));
		}
    }

    /**
     * Check the serial number of the controller we finally got to make sure it matches what is in the high level info.
     * @param controllerModel The ControllerModel that contains the information on
     *          how to retrieve the core dump.
     */
	private void checkSerialNumber(ControllerModel controllerModel)
		throws RetrievalException
	{
    	// Get the serial number from the DPLCoreDumpInfo and compare it against the
    	// controller info serial number.
    	
    	String coreDumpInfoSerialNumber = null;
    	if (controllerModel.isFullCoreDump() == true)
    	{
    		coreDumpInfoSerialNumber = m_CoreDumpInfo.getFullCtlrSerialNumber().trim();
    	}
    	else
    	{
    		coreDumpInfoSerialNumber = m_CoreDumpInfo.getAltCtlrSerialNumber().trim();
    	}
    	
    	// Now compare that to the serial number we have for the controller we are going to retrieve from.
    	if (controllerModel.getControllerInfo().getSerialNumber().trim().equals(coreDumpInfoSerialNumber) == false)
    	{
			TRACE_COMPONENT.println(Level.WARNING, 
				"Controller serial number does not match, info has {0}, controller has {1}",
				coreDumpInfoSerialNumber, controllerModel.getControllerInfo().getSerialNumber());
			throw new RetrievalException(MessageFormat.format(Resource.getString("CONTROLLER_SERIAL_MISMATCH"), 
				controllerModel.getControllerInfo().getControllerSlotName()));
    	}
	}
	
	/**
	 * Start the SYMbol transfer for the core dump.
     * @param controllerModel The ControllerModel that contains the information on
     *          how to retrieve the core dump.
	 */
	private void startRawDataRetrieval(ControllerModel controllerModel)
		throws RetrievalException, InterruptedException
	{
    	TRACE_COMPONENT.println(Level.INFO, "Start raw data retrieval");
    	
    	checkForCancel();

    	// Transfer type 6 is the DPL core dump.
    	RawDataRetrieveStartDesc startDesc = new RawDataRetrieveStartDesc();
		startDesc.getDetails().getRawDataTransferType().setValue(RawDataTransferType.RAWDATA_DPL_CORE_DUMP_BUNDLE);
		startDesc.getDetails().getDplCoreDump().setDplCoreDumpTag(m_CoreDumpInfo.getDplCoreDumpTag());
		startDesc.setControllerRef(controllerModel.getControllerRef());
		
		try
		{
			m_SAFacade.startRawDataRetrieve(controllerModel.getControllerInfo(), startDesc);
		}
		catch (ManagementOperationFailedException mofe)
		{
			TRACE_COMPONENT.println(Level.WARNING, "Start raw data retrieval for {0} exception: {1}",
				controllerModel.getControllerRefString(), mofe.getErrorString());
			throw new RetrievalException(mofe);
		}
		
		// We made it here so we have started SYMbol for the retrieval.  Set this
		// to true so we know to properly shut it down later.
		controllerModel.setSYMbolStarted(true);
	}
	
	/**
	 * Process the current SYMbol transfer for the core dump until it is completed.
     * @param controllerModel The ControllerModel that contains the information on
     *          how to retrieve the core dump.
	 */
    private void processRawDataRetrieval(ControllerModel controllerModel)
    	throws RetrievalException, InterruptedException
    {
    	TRACE_COMPONENT.println(Level.INFO, "Process raw data retrieval");
    	
    	checkForCancel();
    	
    	// We will use this for continuing the raw data retrieval operations.
    	RawDataRetrieveResult rawDataRetrieveResult = null;

    	// The sequence number we are on.
    	int sequenceNumber = 0;

    	// This will loop until we have retrieved all of the data.
    	while (true)
    	{
	    	TRACE_COMPONENT.println(Level.INFO, "Request raw data chunk, sequence {0}", sequenceNumber);

    		checkForCancel();
    		
    		try
    		{
				RawDataRetrieveContinueDesc continueDesc = new RawDataRetrieveContinueDesc();
				continueDesc.getType().setValue(RawDataTransferType.RAWDATA_DPL_CORE_DUMP_BUNDLE);
				continueDesc.setControllerRef(controllerModel.getControllerRef());
				continueDesc.setSequenceNumber(sequenceNumber);
				
				rawDataRetrieveResult = m_SAFacade.continueRawDataRetrieve(controllerModel.getControllerInfo(), continueDesc);
    		}
    		catch (ManagementOperationFailedException mofe)
    		{
    			TRACE_COMPONENT.println(Level.WARNING, "Continue raw data retrieval for {0} exception: {1}",
    				controllerModel.getControllerRefString(), mofe.getErrorString());
    			throw new RetrievalException(mofe);
    		}
    		
    		RawDataRetrieveInfo retrieveInfo = rawDataRetrieveResult.getInfo();
    		byte[] coreDumpSegment = retrieveInfo.getDetails().getDplCoreDump().getDplCoreDumpData();
    		
	    	TRACE_COMPONENT.println(Level.INFO, "Raw data chunk recieved, {0} bytes, {1} complete, last chunk is {2}",
    			coreDumpSegment.length, retrieveInfo.getPercentComplete(), retrieveInfo.getLastChunk());
    		
    		// If this is the first chunk, we need to start the data entry for this controller.
    		if (controllerModel.isEntryActive() == false)
    		{
    			openCoreDumpData(controllerModel);
    		}
    		
    		// Write the data for the controller.
    		writeCoreDumpData(controllerModel, coreDumpSegment);
    		
    		// Update the number of bytes we have received.
    		firePropertyChange(BYTES_RETRIEVED_PROPERTY, m_BytesRetrieved, 
    			m_BytesRetrieved + coreDumpSegment.length);
    		m_BytesRetrieved += coreDumpSegment.length;
    		
    		// If this was last chunk, we are actually completely done.
    		if (retrieveInfo.getLastChunk() == true)
    		{
    			// Clear the SYMbol started flag so we don't try to terminate
    			// SYMbol later.
    			controllerModel.setSYMbolStarted(false);
    			
    			// Close off the entry for the controller we just retrieved.
    			closeCoreDumpData(controllerModel, true);
    	    	
    	    	TRACE_COMPONENT.println(Level.INFO, "Process raw data retrieval complete");
    	    	
    			break;
    		}
    		
    		sequenceNumber++;
    	}
    }
    
    /**
     * Cancel the SYMbol transfer if it is running.  Failures are traced but not thrown.
     * @param controllerModel The ControllerModel that contains the information on
     *           how to retrieve the core dump.
     */
    private void cancelRawDataRetrieval(ControllerModel controllerModel)
    {
    	// If we didn't start SYMbol, we don't need to do anything.  Just return successfully without
    	// throwing any exceptions.
    	if (controllerModel.isSYMbolStarted() == false)
    	{
    		return;
    	}
    	
    	TRACE_COMPONENT.println(Level.INFO, "Cancel raw data retrieval");
    	
		RawDataTransferCancelDesc cancelDesc = new RawDataTransferCancelDesc();
		cancelDesc.getTransferType().setValue(RawDataTransferType.RAWDATA_DPL_CORE_DUMP_BUNDLE);
		cancelDesc.setControllerRef(controllerModel.getControllerRef());
		
		try
		{
			m_SAFacade.cancelRawDataRetrieve(controllerModel.getControllerInfo(), cancelDesc);
		}
		catch (ManagementOperationFailedException mofe)
		{
			TRACE_COMPONENT.println(Level.WARNING, "Cancel raw data retrieval for {0} failed: {1}",
				controllerModel.getControllerRefString(), mofe.getErrorString());
			// This exception is not critical but we still want to trace it.
		}
		
		// Clear the SYMbol started flag.
		controllerModel.setSYMbolStarted(false);
    }
    
    /**
     * Start a new zip entry for the controller core dump data.
     * @param controllerModel The ControllerModel that contains the information on
     *           how to retrieve the core dump.
     */
    private void openCoreDumpData(ControllerModel controllerModel)
    	throws RetrievalException
    {
    	// Create the file name for the controller we are retrieving and start the
    	// zip entry.
       	String controllerDataFilename = m_FilePrefix + "_" + 
    		BytesToHexString.getHexString(m_SAFacade.getStorageArrayInfo().getWorldWideName()) + "_" + 
    		getControllerSuffix(controllerModel) + "." + 
    		Resource.getString("CORE_DUMP_DATA_FILE_SUFFIX");
    	    
        	TRACE_COMPONENT.println(Level.INFO, "Creating data file {0}", controllerDataFilename);
        	
    	try
    	{
            // Start this new entry in the zip file
        	m_ZipOutputStream.putNextEntry(new ZipEntry(controllerDataFilename));
    		controllerModel.setEntryActive(true);
    	}
    	catch (Exception exception)
    	{
    		TRACE_COMPONENT.println(Level.WARNING, "IO error adding zip entry: {0}", exception.getMessage());
    		throw new RetrievalException(MessageFormat.format(Resource.getString("CONTROLLER_WRITE_ERROR"), 
    			controllerModel.getControllerInfo().getControllerSlotName()), exception);
    	}
    }
    
    /**
     * Write the data we received to the output file.
     * @param controllerModel The ControllerModel that contains the information on
     *           how to retrieve the core dump.
     * @param coreDumpData The data to write.
     */
    private void writeCoreDumpData(
    	ControllerModel controllerModel,
    	byte[] coreDumpData
    	)
    	throws RetrievalException
    {
    	TRACE_COMPONENT.println(Level.INFO, "Writing to data file, {0} bytes", coreDumpData.length);
    	
    	try
    	{
        	m_ZipOutputStream.write(coreDumpData);
    	}
    	catch (IOException ioe)
    	{
    		TRACE_COMPONENT.println(Level.WARNING, "IO error writing to core dump file for {0}: {1}",
    			controllerModel.getControllerRefString(), ioe.getMessage());
    		throw new RetrievalException(MessageFormat.format(Resource.getString("CONTROLLER_WRITE_ERROR"), 
    			controllerModel.getControllerInfo().getControllerSlotName()), ioe);
    	}
    }
    
    /**
     * Close the core dump data zip entry.
     *
     * @param controllerModel The ControllerModel that contains the information on
     *          how to retrieve the core dump.
     * @param reportError True if we want to report an error if we can't close the
     *          entry correctly.
     */
    private void closeCoreDumpData(ControllerModel controllerModel, boolean reportError)
    	throws RetrievalException
    {
    	TRACE_COMPONENT.println(Level.INFO, "Closing data file");

    	try
    	{
        	// Only close the zip entry if we have opened it.
        	if (controllerModel.isEntryActive() == true)
        	{
            	TRACE_COMPONENT.println(Level.INFO, "Closing data file"); 
        		m_ZipOutputStream.closeEntry();
        	}
    	}
    	catch (Exception exception)
    	{
    		TRACE_COMPONENT.println(Level.WARNING, "IO error closing zip entry: {0}", exception.getMessage());
    		
    		// Only throw an exception if the caller asked us to.
    		if (reportError == true)
    		{
    			throw new RetrievalException(MessageFormat.format(Resource.getString("CONTROLLER_WRITE_ERROR"), 
    				controllerModel.getControllerInfo().getControllerSlotName()), exception);
    		}
    	}
    	finally
    	{
        	// Regardless of success or failure we should indicate that we closed the entry.
    		controllerModel.setEntryActive(false);
    	}
    }

    
    // ################################
    // # Miscellaneous helper methods #
    // ################################
    
    /**
     * Checks if this retrieval has been cancelled and throws an exception if so.
     */
    private void checkForCancel()
    	throws InterruptedException
    {
    	if (isCancelled() == true)
    	{
			TRACE_COMPONENT.println(Level.WARNING, "Core dump retrieval canceled");
	    	throw new InterruptedException();
    	}
    }

    /**
     * Returns the name for the given controller.
     * @param controllerModel The ControllerModel that contains the information on
     *                        how to retrieve the core dump.
     */
    private String getControllerSuffix(ControllerModel controllerModel)
    {
    	String controllerSuffix = null;
    	
		controllerSuffix = controllerModel.getControllerInfo().getLocationInfo().getSlot() == 1 ?
			Resource.getString("CONTROLLER_A_IDENTIFIER") : Resource.getString("CONTROLLER_B_IDENTIFIER");

		return controllerSuffix;
    }

    /**
     * Return the core dump label for the reference.
     * @param controllerModel The ControllerModel that contains the information on
     *                        how to retrieve the core dump.
     */
    private String getCoreDumpLabel(ControllerModel controllerModel)
    {
    	String coreDumpLabel = null;
    	
    	if (controllerModel.isFullCoreDump() == true)
    	{
    		coreDumpLabel = Resource.getString("LABEL_FULL_CORE_DUMP");
    	}
    	else
    	{
    		coreDumpLabel = Resource.getString("LABEL_ALT_CORE_DUMP");
    	}
    	
    	return coreDumpLabel;
    }
    
    
    // #############################
    // # Private internal classes  #
    // #############################
    
    /**
     * A simple class to include all of the information for a controller we are
     * using to retrieve the core dump from.
     */
    private static class ControllerModel
    {
    	// The final state of this controller after a retrieval.
    	private static int RETRIEVAL_NOT_STARTED = 0;
    	private static int RETRIEVAL_INVALID_STATE = 1;
    	private static int RETRIEVAL_FAILED = 2;
    	private static int RETRIEVAL_SUCCESSFUL = 3;
    	
    	// 
    	// Members specific to this controller.
    	//
    	
    	// The reference to this controller we are saving the data for
    	private ControllerRef mi_ControllerRef;

    	// The string represenation of the controller ref
    	private String mi_ControllerRefString;
    	
    	// The capture size this controller reports, in megabytes
    	private int mi_CaptureSize;
    	
    	// The controller info for the controller we are retrieving.
    	private ControllerInfo mi_ControllerInfo;
		
		// True if this controller holds the full core dump.
		private boolean mi_IsFullCoreDump;
		
		// If the controller is a candidate for retrieval, set this to true.  If not, set
		// to false.
		private boolean mi_IsCandidate;
    	
		// Set to true as soon as we start SYMbol for this controller.
		private boolean mi_IsSYMbolStarted;
		
		// Set to true as soon as we open the controller entry on the zip file.
		private boolean mi_IsEntryActive;
    	
    	// Set to one of the RETRIEVAL_* values after a retrieval is complete
    	private int mi_RetrievalStatus;
    	
    	private ControllerModel(ControllerRef controllerRef, int captureSize, boolean fullCoreDump)
    	{
        	mi_ControllerRef = new ControllerRef(controllerRef);	
        	mi_ControllerRefString = BytesToHexString.getHexString(controllerRef.getRefToken());
        	mi_CaptureSize = captureSize;
        	mi_ControllerInfo = null;
        	mi_IsFullCoreDump = fullCoreDump;
        	
        	// Only a controller with data to store is a candidate.
        	mi_IsCandidate = (captureSize > 0) ? true : false;
        	
        	mi_IsSYMbolStarted = false;
        	mi_IsEntryActive = false;

        	// Indicate that retrieval hasn't started yet.
        	mi_RetrievalStatus = RETRIEVAL_NOT_STARTED;
    	}
    	
    	// 
    	// Methods for using the ControllerModel.
    	//

    	/**
    	 * Return the reference we used to communicate with the controller.
    	 * @return The controller reference.
    	 */
    	private ControllerRef getControllerRef()
    	{
    		return mi_ControllerRef;
    	}
    	
    	/**
    	 * The string representation of the reference we used to communicate with the controller
    	 * @return The string representation of the controller reference.
    	 */
    	private String getControllerRefString()
    	{
    		return mi_ControllerRefString;
    	}
    	
    	/**
    	 * The capture size this controller reports.
    	 * @return The capture size in megabytes.
    	 */
    	private int getCaptureSize()
    	{
    		return mi_CaptureSize;
    	}
    	
    	/**
    	 * Set the controller info for the controller we are retrieving.
    	 * @param controllerInfo The ControllerInfo to set.
    	 */
    	private void setControllerInfo(ControllerInfo controllerInfo)
    	{
    		mi_ControllerInfo = controllerInfo;
    	}
    	
    	/**
    	 * Return the ControllerInfo for the controller we are retrieving.
    	 * @return The ControllerInfo for this controller.
    	 */
    	private ControllerInfo getControllerInfo()
    	{
    		return mi_ControllerInfo;
    	}
    	
    	/**
    	 * Return the full core dump flag for the controller we are retrieving.
    	 * @return True if it is for the full core dump, false if it for the alternate.
    	 */
    	private boolean isFullCoreDump()
    	{
    		return mi_IsFullCoreDump;
    	}
    	
    	/**
    	 * Set the candidate flag for this controller.
    	 * @param isCandidate True if we can retrieve from this controller, false
    	 *  if we should treat it as unavailable.
    	 */
    	private void setCandidate(boolean isCandidate)
    	{
    		mi_IsCandidate = isCandidate;
    	}
    	
    	/**
    	 * Indicates if this controller should be considered for retrieval.
    	 * @return True if the controller is a candidate for this retrieval, false if not.
    	 */
    	private boolean isCandidate()
    	{
    		return mi_IsCandidate;
    	}
    	
    	/**
    	 * Set the symbol started flag for this controller.
    	 * @param isSYMbolStarted True if the symbol has been started for this controller
    	 */
    	private void setSYMbolStarted(boolean isSYMbolStarted)
    	{
    		mi_IsSYMbolStarted = isSYMbolStarted;
    	}
    	
    	/**
    	 * Return the SYMbol started flag for this controller
    	 * @return True if we started SYMbol retrieving data from this controller
    	 */
    	private boolean isSYMbolStarted()
    	{
    		return mi_IsSYMbolStarted;
    	}
    	
    	/**
    	 * Set the entry active flag for this controller.
    	 * @param isEntryActive True if the zip entry is open for this controller
    	 */
    	private void setEntryActive(boolean isEntryActive)
    	{
    		mi_IsEntryActive = isEntryActive;
    	}
    	
    	/**
    	 * Return the entry active flag for this controller.
    	 * @return True if this is an active zip entry for this controller
    	 */
    	private boolean isEntryActive()
    	{
    		return mi_IsEntryActive;
    	}
    	
    	/**
    	 * Set the retrieval status to one of the RETRIEVAL_* constants.
    	 * @param retrievalStatus The retrieval status for this controller
    	 */
    	private void setRetrievalStatus(int retrievalStatus)
    	{
    		mi_RetrievalStatus = retrievalStatus;
    	}
    	
    	/**
    	 * Return the retrieval status to see what happened during core dump retrieval.
    	 * @return One of the RETRIEVAL_* constants
    	 */
    	private int getRetrievalStatus()
    	{
    		return mi_RetrievalStatus;
    	}
    }
    
    //
    // An inner class to throw to indicate a retrieval exception.
    //
    private static class RetrievalException extends Exception
    {
    	// Allow this exception to be constructed with a type of exception
    	// that could occur when running this task.
    	RetrievalException(Exception exception)
    	{
    		super(exception);
    	}
    	
    	// Allow this exception to be constructured with just message text.
    	RetrievalException(String messageText)
    	{
    		super(messageText);
    	}
   
    	// Allows this exception to be constructed with both message text
    	// and a causal exception.
    	RetrievalException(String messageText, Throwable exception)
    	{
    		super(messageText, exception);
    	}
    }
}
