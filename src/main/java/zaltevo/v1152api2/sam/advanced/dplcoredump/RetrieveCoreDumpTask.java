package zaltevo.v1152api2.sam.advanced.dplcoredump;

import zaltevo.shared.BytesToHexString;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.shared.task.AbstractTask;
import zaltevo.v1152api2.symbol.ControllerRef;
import zaltevo.v1152api2.symbol.DPLCoreDumpInfo;
import zaltevo.v1152api2.symbol.ProductCapability;
import zaltevo.v1152api2.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1152api2.symbol.RawDataRetrieveInfo;
import zaltevo.v1152api2.symbol.RawDataRetrieveResult;
import zaltevo.v1152api2.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1152api2.symbol.RawDataTransferCancelDesc;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * This actions performs the retrieve core dump operation.
 */
public class RetrieveCoreDumpTask extends AbstractTask<Void>
{
    /** 
     * Property change event fired when task is about to begin retrieving the Core Dump file.
     */
    public static final String START_RETRIEVAL =
        "startRetrieval"; //$NON-NLS-1$
    
    /** 
     * Property change event fired when the core dump file retrieval is updated. This event returns the number
     * of bytes downloaded.
     */
    public static final String BYTES_RETRIEVED_PROPERTY =
        "bytesRetrieved"; //$NON-NLS-1$

    /** 
     * Property change event fired once the number of bytes to retrieve is know. The number of bytes
     * is sent as the new value.
     */
    public static final String BYTES_TO_RETRIEVE_PROPERTY =
        "bytesToRetrieve"; //$NON-NLS-1$
    
    /**
     * The maximum length of the file prefix in characters. This allows room for the longest 
     * following generated file name suffix.
     */
    static final int MAXIMUM_PREFIX_LENGTH = 25;

    /**
     * The trace component for the the retrieve core dump program.
     */
    private static final TraceComponent TRACE_COMPONENT = 
        Trace.getComponent(118);
    
    /**
     * These are characters that cannot be used in filenames.
     */
    private static final char[] INVALID_FILE_CHARACTERS =
        new char []{ '/', '\n', '\r', '\t', '\0', '\f', '`', '?', '*', '\\', '<', '>', '|', '\"', ':' };
    
    /**
     * Defines the IO buffer size to use when writing the output file.
     */
    private static final int IO_BUFFER_BYTE_SIZE = 1024;
    
    /**
     * The number of bytes in a megabyte.
     */
    private static final long MEGABYTES =
        1024 * 1024;
    
    /**
     * The StorageArrayFacade for the storage array being debugged.
     */
    private StorageArrayFacade m_SAFacade;
    
    /**
     * The output file for the DPL core dump data.
     */
    private File m_OutputFile;
    
    /**
     * The file suffix for zip files.
     */
    private String m_ZipSuffix;
    
    /**
     * The file prefix with the zip file suffix stripped off (if present).
     */
    private String m_FilePrefix;
    
    /**
     * The temporary file that is used during retrieval. Only the core dump retrieval code needs access
     * to this file.
     */
    private File m_TempFile = null;
    
    /**
     * The DPLCoreDumpInfo associated with the core dump from the storage array. 
     */
    private DPLCoreDumpInfo m_CoreDumpInfo = null;
    
    /**
     * The ControllerModel for the SYMbol model for the primary controller.
     */
    private ControllerModel m_PrimaryController = null;
    
    /**
     * The ControllerModel for the SYMbol model for the alternate controller.
     */
    private ControllerModel m_AlternateController = null;
    
    /**
     * The zip output stream for writing all core dump data.
     */
    private ZipOutputStream m_ZipOutputStream = null;
    
    /**
     * The number for bytes from the storage array retrieved so far. 
     */
    private long m_BytesRetrieved = 0;
    
    /**
     * When set to true this flag indicates that this retrieve core dump task was successful but 
     * only resulted in a partial retrieval of the Core Dump data.
     */
    private boolean m_IsPartialRetrieval = false;

    /**
     * Constructor for a RetrieveCoreDumpTask.
     * 
     * @param saFacade the SAFacade for the Core Dump data to retrieve.
     * @param outputFile the output file to write the Core Dump data to. If this file already
     *     exists it must be write enabled.
     */
    public RetrieveCoreDumpTask (StorageArrayFacade saFacade, File outputFile)
    {
        super (true, true);
        TRACE_COMPONENT.println (Level.INFO, "Retrieve core dump task constructor, output file {0}", new Object[] {outputFile}); //$NON-NLS-1$
        m_SAFacade = saFacade;
        m_OutputFile = outputFile;
        calculateFilePrefix ();
    }
    
    /**
     * Indicates if a partial amount of the core dump data was collected from the storage array.
     * Note, this state is only valid after the task ends with a successful finish.
     * 
     * @return true if only partial Core Dump data was retrieved and entire set of data might be 
     *     incomplete, false if the entire Core Dump data was retrieved.
     */
    public boolean isPartialRetrieval ()
    {
         return m_IsPartialRetrieval;
    }
    
    /**
     * Implements the actual core dump retrieval process.
     * 
     * @throws Exception if any type of error occurs during core dump retrieval.
     */
    @Override
    protected Void doTask (boolean allowCancel, boolean cancelOnException) throws Exception
    {
        TRACE_COMPONENT.println (Level.INFO, "Retrieve core dump task starting", new Object[0]); //$NON-NLS-1$
        try
        {
            // Perform some initial checks on the task before beginning the retrieve operation.
            checkForCancel ();
            checkOutputFile ();
            checkCoreDumpCapability ();
            getCoreDumpInfo ();

            // Create the supporting classes and check those for validity.
            m_PrimaryController = new ControllerModel (m_CoreDumpInfo.getFullCtlr (),
                    m_CoreDumpInfo.getFullCaptureSize (), true);
            m_AlternateController = new ControllerModel (m_CoreDumpInfo.getAltCtlr (),
                    m_CoreDumpInfo.getAltCaptureSize (), false);
            checkControllers ();
            
            // Open the output file and create the XML meta data file.
            openOutputFile ();
            createMetaDataXMLFile ();

            // After the XML file and zip file are created, tell the client it's time to begin retrieving data.
            firePropertyChange (START_RETRIEVAL, false, true);
            
            // Attempt to get data from each controller. The data from each controller is stored in separate
            // entries within the zip file.
            RetrievalException primaryException = null;
            try
            {
                retrieveCoreDump (m_PrimaryController);
            }
            catch (RetrievalException e)
            {
                // If the primary (or full) core dump retrieval fails then it's last result will indicate
                // if this controller allows the slot to be processed. If the final status is set to failed 
                // then no more processing can be done.
                if (m_PrimaryController.getRetrievalStatus () == ControllerModel.RETRIEVAL_FAILED ||
                    !m_AlternateController.isCandidate ())
                    throw e;

                // Wait until the alternate controller processing is complete, then throw this saved exception.
                primaryException = e;
                TRACE_COMPONENT.println (Level.WARNING, "Primary controller failed, continuing with alternate controller", new Object[0]); //$NON-NLS-1$
                TRACE_COMPONENT.printStackTrace (Level.WARNING, e);
            }
            try
            {
                retrieveCoreDump (m_AlternateController);
            }
            catch (RetrievalException e)
            {
                // If this retrieval fails then we can continue as long as the primary (or full) core
                // dump was saved.
                if (m_AlternateController.getRetrievalStatus () == ControllerModel.RETRIEVAL_FAILED)
                    throw e;
                if (m_PrimaryController.getRetrievalStatus () != ControllerModel.RETRIEVAL_SUCCESSFUL)
                {
                    if (primaryException != null)
                        throw primaryException;
                    throw e;
                }
                TRACE_COMPONENT.println (Level.WARNING, "Alternate controller failed, saving data from primary controller", new Object[0]); //$NON-NLS-1$
                TRACE_COMPONENT.printStackTrace (Level.WARNING, e);
            }
            
            renameOutputFile ();
            
            // Indicates if this was a partial retrieval.
            if (m_PrimaryController.getCaptureSize () > 0 && m_AlternateController.getCaptureSize () > 0)
            {
                if (m_PrimaryController.getRetrievalStatus () != ControllerModel.RETRIEVAL_SUCCESSFUL ||
                    m_AlternateController.getRetrievalStatus () != ControllerModel.RETRIEVAL_SUCCESSFUL)
                {
                    m_IsPartialRetrieval = true;
                }
            }
            
            if (!m_IsPartialRetrieval)
                clearNeedsRetrieved ();
        }
        catch (RetrievalException e)
        {
            TRACE_COMPONENT.printStackTrace (Level.WARNING, e);
            deleteOutputFile ();
            if (e.getCause () instanceof ManagementOperationFailedException)
                throw (ManagementOperationFailedException) e.getCause ();
            throw e;
        }
        catch (InterruptedException e)
        {
            deleteOutputFile ();
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.printStackTrace (Level.WARNING, e);
            deleteOutputFile ();
            throw new RetrievalException (Resource.getString ("ERROR_UNKNOWN_EXCEPTION"), e); // Should not happen. //$NON-NLS-1$
        }
        
        return null;
    }

    /**
     * Overrides the cancel method to explicitly tell the cancel operation to not interrupt this task
     * if it is running, because we don't want to get into a situation where we catch interrupted exceptions.
     * We rely on isCancelled from the AbstractTask class.
     */
    @Override
    protected boolean doCancel (boolean interruptIfRunning)
    {
        return super.doCancel (false);
    }

    /**
     * Creates the file prefix for use when generating files from this zip file.
     */
    private void calculateFilePrefix ()
    {
        String baseFilename = m_OutputFile.getName ();
        m_ZipSuffix = "." + Resource.getString ("CORE_DUMP_ZIP_FILE_SUFFIX"); //$NON-NLS-1$ //$NON-NLS-2$
        if (baseFilename.endsWith (m_ZipSuffix))
            m_FilePrefix = baseFilename.substring (0, baseFilename.length () - m_ZipSuffix.length ());
        else
            m_FilePrefix = baseFilename;
        TRACE_COMPONENT.println (Level.INFO, "File prefix is {0}", new Object[] {m_FilePrefix}); //$NON-NLS-1$
    }
    
    /**
     * Checks that the output file for the core dump data is a valid location that can be written to.
     * The file prefix cannot exceed a certain length since other following characters are added to
     * it for building each output file name. If the file exists it must have write permissions to allow
     * the file to be over written. If the file does not exist, its name must not contain invalid
     * characters. Finally a temporary file is created in the output file directory.
     *
     * @throws RetrievalException if the file prefix exceeds the predetermined maximum length,
     *     if the output file exists and cannot be written to, if the file name is invalid, if the
     *     output directory is invalid, or if the temporary file cannot be created.
     */
    private void checkOutputFile () throws RetrievalException
    {
        TRACE_COMPONENT.println (Level.INFO, "Checking output file: {0}", new Object[] {m_OutputFile}); //$NON-NLS-1$

        // Check file prefix length.
        if (m_FilePrefix.length () > MAXIMUM_PREFIX_LENGTH)
        {
            TRACE_COMPONENT.println (Level.WARNING, "Output file prefix is a directory: {0}", new Object[] {m_OutputFile}); //$NON-NLS-1$
            throw new RetrievalException (MessageFormat.format (
                    Resource.getString ("ERROR_PREFIX_LENGTH_EXCEEDED"), m_ZipSuffix, MAXIMUM_PREFIX_LENGTH)); //$NON-NLS-1$
        }
        
        // Make sure the output file is either not a directory or is read/write.
        if (m_OutputFile.isDirectory ())
        {
            TRACE_COMPONENT.println (Level.WARNING, "Output file is a directory: {0}", new Object[] {m_OutputFile}); //$NON-NLS-1$
            throw new RetrievalException (Resource.getString ("ERROR_OUTPUT_FILE_DIRECTORY")); //$NON-NLS-1$
        }
        if (m_OutputFile.exists ())
        {
            if (!m_OutputFile.canWrite ())
            {
                TRACE_COMPONENT.println (Level.WARNING, "Output file is exists and is read-only: {0}", new Object[] {m_OutputFile}); //$NON-NLS-1$
                throw new RetrievalException (Resource.getString ("ERROR_OUTPUT_FILE_READONLY")); //$NON-NLS-1$
            }
        }
        else
        {
            // If the file does not exist, then make sure it has a valid name.
            boolean filenameInvalid = false;
            for (char invalidCharacter : INVALID_FILE_CHARACTERS)
            {
                if (m_OutputFile.getName ().indexOf (invalidCharacter) >= 0)
                {
                    TRACE_COMPONENT.println (Level.WARNING, "Output file name has an invalid character: {0}", //$NON-NLS-1$
                            new Object[] {m_OutputFile.getName ()});
                    filenameInvalid = true;
                    break;
                }
            }
            if (filenameInvalid)
                throw new RetrievalException (Resource.getString ("ERROR_OUTPUT_FILE_INVALID")); //$NON-NLS-1$
        }

        // Check to make sure the output file path is valid.
        File parent = m_OutputFile.getParentFile ();
        if (parent == null)
            parent = new File ("./"); //$NON-NLS-1$
        if (!parent.exists () || !parent.isDirectory ())
            throw new RetrievalException (Resource.getString ("ERROR_INVALID_OUTPUT_FILE_PATH")); //$NON-NLS-1$

        // All tests have passed, create the temporary file in the output file directory.
        try
        {
            m_TempFile = File.createTempFile (Resource.getString ("TEMP_FILE_PREFIX"), //$NON-NLS-1$
                    Resource.getString ("TEMP_FILE_SUFFIX"), parent); //$NON-NLS-1$
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println (Level.WARNING, "IO error creating the temporary file in directory {0}: {1}", //$NON-NLS-1$
                    new Object[] {parent, e.getMessage ()});
            throw new RetrievalException (Resource.getString ("ERROR_CREATING_TEMP_FILE"), e); //$NON-NLS-1$
        }
        TRACE_COMPONENT.println (Level.INFO, "Created temporary file: {0}", new Object[] {m_TempFile}); //$NON-NLS-1$
    }
    
    /**
     * Checks that the storage array supports the core dump capability and that it is enabled. If either
     * is false then a RetrievalException is thrown.
     * 
     * @throws RetrievalException if the storage array does not support the DPL core dump capability, or
     *     if the storage array has DPL core dump datan not enabled.
     */
    private void checkCoreDumpCapability () throws RetrievalException
    {
        TRACE_COMPONENT.println (Level.INFO, "Checking core dump capability support", new Object[0]); //$NON-NLS-1$
        
        // Does the storage array support the DPL Core Dump capability?
        ProductCapability[] supportedCapabilities = null;
        try
        {
            supportedCapabilities = m_SAFacade.getProductCapabilityList ();
        }
        catch (ManagementOperationFailedException e)
        {
            TRACE_COMPONENT.println (Level.WARNING, "Get product capability list exception: {0}", new Object[] {e.getErrorString ()}); //$NON-NLS-1$
            throw new RetrievalException (e);
        }        
        if (supportedCapabilities == null)
        {
            TRACE_COMPONENT.println (Level.WARNING, "Get product capability list returned null", new Object[0]); //$NON-NLS-1$
            throw new RetrievalException (Resource.getString ("ERROR_CORE_DUMP_NOT_SUPPORTED")); //$NON-NLS-1$
        }
        boolean supported = false;
        for (ProductCapability capabilities : supportedCapabilities)
        {
            // 61 is the DPL core dump capability.
            if (capabilities.getValue () == 61)
            {
                TRACE_COMPONENT.println (Level.INFO, "DPL core dump capability is supported", new Object[0]); //$NON-NLS-1$
                supported = true;
                break;
            }
        }
        if (!supported)
        {
            TRACE_COMPONENT.println (Level.WARNING, "DPL core dump capability not supported", new Object[0]); //$NON-NLS-1$
            throw new RetrievalException (Resource.getString ("ERROR_CORE_DUMP_NOT_SUPPORTED")); //$NON-NLS-1$
        }
        
        // The DPL core dump must also be enabled on the storage array.
        if (!m_SAFacade.getStorageArrayInfo ().getDplCoreDumpData ().getDplCoreDumpEnabled ())
        {
            TRACE_COMPONENT.println (Level.WARNING, "DPL core dump not enabled", new Object[0]); //$NON-NLS-1$
            throw new RetrievalException (Resource.getString ("ERROR_CORE_DUMP_NOT_SUPPORTED")); //$NON-NLS-1$
        }
    }
    
    /**
     * Checks the storage array's core dump tag field to see if a core dump is available. Then, uses
     * the tag to get information about the core dump information.
     * 
     * @throws RetrievalException if no core dump data is available, acquiring the core dump data fails,
     *     or if the data reported indicates no data is present for either controller.
     */
    private void getCoreDumpInfo () throws RetrievalException
    {
        // Check the storage array core dump tag for a no core dump condition.
        int coreDumpTag = m_SAFacade.getStorageArrayInfo ().getDplCoreDumpData ().getDplCoreDumpTag ();
        if (coreDumpTag == 0)
        {
            TRACE_COMPONENT.println (Level.WARNING, "Core dump tag is NULL", new Object[0]); //$NON-NLS-1$
            throw new RetrievalException (Resource.getString ("ERROR_CORE_DUMP_NOT_AVAILABLE")); //$NON-NLS-1$
        }
        
        // Use the core dump tag to get the core dump information.
        try
        {
            m_CoreDumpInfo = m_SAFacade.getDPLCoreDumpInformation (coreDumpTag);
        }
        catch (ManagementOperationFailedException e)
        {
            TRACE_COMPONENT.println (Level.WARNING, "Get core dump info exception: {0}", new Object[] {e.getErrorString ()}); //$NON-NLS-1$
            throw new RetrievalException (e);
        }
        
        // Both controllers reporting a core dump size of zero produces an error.
        if (m_CoreDumpInfo.getFullCaptureSize () == 0 && m_CoreDumpInfo.getAltCaptureSize () == 0)
        {
            TRACE_COMPONENT.println (Level.WARNING, "Both controllers are reporting core dump size of zero", new Object[0]); //$NON-NLS-1$
            throw new RetrievalException (Resource.getString ("ERROR_CORE_DUMP_DATA_NOT_AVAILABLE")); //$NON-NLS-1$
        }
        
        // Since we got the core dump info, we can calculate the amount of data that needs to be retrieved.
        // This method does not check the individual controller models; the core dump sizes reported for
        // these controllers are assumed to be good.
        long bytesToReceive = (m_CoreDumpInfo.getFullCaptureSize () +
                               m_CoreDumpInfo.getAltCaptureSize ()) * MEGABYTES;
        firePropertyChange (BYTES_TO_RETRIEVE_PROPERTY, 0L, bytesToReceive);
    }
    
    /**
     * Checks if a core dump needs to be taken from each controller and if so that they are valid
     * controllers that are ready to have core dump taken.
     * 
     * @throws RetrievalException if no core dump data is available or if an error occurs communcating
     *     with the storage array. 
     */
    private void checkControllers () throws RetrievalException
    {
        RetrievalException primaryException = null;
        if (m_PrimaryController.isCandidate ())
        {
            try
            {
                locateControllerInfo (m_PrimaryController);
                checkControllerStatus (m_PrimaryController);
                checkSerialNumber (m_PrimaryController);
            }
            catch (RetrievalException e)
            {
                if (!m_AlternateController.isCandidate ())
                    throw e;
                m_PrimaryController.setCandidate (false);
                primaryException = e;
            }
        }
        if (m_AlternateController.isCandidate ())
        {
            try
            {
                locateControllerInfo (m_AlternateController);
                checkControllerStatus (m_AlternateController);
                checkSerialNumber (m_AlternateController);
            }
            catch (RetrievalException e)
            {
                if (!m_PrimaryController.isCandidate ())
                {
                    if (primaryException != null)
                        throw primaryException;
                    throw e;
                }
                m_AlternateController.setCandidate (false);
            }
        }
    }
    
    /**
     * Creates the meta data XML file entry in the zip file. This file contains meta data for the entire
     * core dump file, information about the system and storage array from which the information was
     * collected, and meta data related to each individual zip file entry.
     * 
     * @throws RetrievalException if an error occurs generating the XML document or if an IO error occurs
     *     writing the XML document to the zip file.
     */
    private void createMetaDataXMLFile () throws RetrievalException
    {
        File xmlFile = new File (m_FilePrefix + "_" + //$NON-NLS-1$
                BytesToHexString.getHexString (m_SAFacade.getStorageArrayInfo ().getWorldWideName ()) + "_" + //$NON-NLS-1$
                Resource.getString ("XML_FILE_IDENTIFIER") + "." + //$NON-NLS-1$ //$NON-NLS-2$
                Resource.getString ("CORE_DUMP_XML_FILE_SUFFIX")); //$NON-NLS-1$
        TRACE_COMPONENT.println (Level.INFO, "Creating meta-data XML file {0}", new Object[] {xmlFile}); //$NON-NLS-1$
        try
        {
            String xmlDocument = ShowCoreDumpInfo.createXMLDocument (m_SAFacade, m_CoreDumpInfo);
            m_ZipOutputStream.putNextEntry (new ZipEntry (xmlFile.getName ()));
            m_ZipOutputStream.write (xmlDocument.getBytes ());
            m_ZipOutputStream.closeEntry ();
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println (Level.WARNING, "Creating XML document failed: {0}", new Object[] {e.getMessage ()}); //$NON-NLS-1$
            TRACE_COMPONENT.printStackTrace (Level.WARNING, e);
            throw new RetrievalException (Resource.getString ("ERROR_CREATING_XML_FILE"), e); //$NON-NLS-1$
        }
        TRACE_COMPONENT.println (Level.INFO, "Created meta-data XML file", new Object[0]); //$NON-NLS-1$
    }
    
    /**
     * Opens the output file and allocates the zip stream to write to it.
     * 
     * @throws RetrievalException if an IO error occurs creating the zip file.
     */
    private void openOutputFile () throws RetrievalException
    {
        TRACE_COMPONENT.println (Level.INFO, "Opening output file {0}", new Object[] {m_TempFile}); //$NON-NLS-1$
        try
        {
            OutputStream fileOutputStream = new FileOutputStream (m_TempFile, false);
            m_ZipOutputStream = new ZipOutputStream (new BufferedOutputStream (fileOutputStream, IO_BUFFER_BYTE_SIZE));
        }
        catch (IOException e)
        {
            TRACE_COMPONENT.println (Level.WARNING, "IO error creating zip file: {0}", new Object[] {e.getMessage ()}); //$NON-NLS-1$
            throw new RetrievalException (Resource.getString ("ERROR_CREATING_OUTPUT_FILE"), e); //$NON-NLS-1$
        }
        TRACE_COMPONENT.println (Level.INFO, "Opened output file", new Object[0]); //$NON-NLS-1$
    }
    
    /**
     * After completing all writing to the output file, this method closes all file streams
     * associated with it and renames it from the temporary file name to the final output file name.
     *  
     * @throws RetrievalException if an IO error occurs while closing the zip file, or renaming
     *     the output file.
     */
    private void renameOutputFile () throws RetrievalException
    {
        if (m_ZipOutputStream != null)
        {
            TRACE_COMPONENT.println (Level.INFO, "Closing output stream", new Object[0]); //$NON-NLS-1$
            try
            {
                m_ZipOutputStream.close ();
            }
            catch (Exception e)
            {
                TRACE_COMPONENT.println (Level.WARNING, "IO error closing output stream: {0}", new Object[] {e.getMessage ()}); //$NON-NLS-1$
                throw new RetrievalException (Resource.getString ("ERROR_CLOSING_FILE"), e); //$NON-NLS-1$
            }
            m_ZipOutputStream = null;
        }
        try
        {
            if (m_OutputFile.exists ())
            {
                TRACE_COMPONENT.println (Level.INFO, "Deleting existing output file: {0}", new Object[] {m_OutputFile}); //$NON-NLS-1$
                m_OutputFile.delete ();
            }
            TRACE_COMPONENT.println (Level.INFO, "Renaming temproray file to output file: {0} -> {1}", //$NON-NLS-1$
                    new Object[] {m_TempFile, m_OutputFile});
            if (!m_TempFile.renameTo (m_OutputFile))
                throw new Exception (MessageFormat.format (Resource.getString ("ERROR_RENAME_FAILED"), //$NON-NLS-1$
                        m_TempFile, m_OutputFile));
            m_TempFile = null;
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println (Level.WARNING, "IO error renaming the temprory file ({0}) to the output file ({1}): {2}", //$NON-NLS-1$
                    new Object[] {m_TempFile, m_OutputFile, e.getMessage ()});
            throw new RetrievalException (Resource.getString ("ERROR_RENAMING_TEMP_FILE"), e); //$NON-NLS-1$
        }
    }
    
    /**
     * Used to delete the temporary file when an error occurs or the task is cancelled.
     * All errors that occur here are ignored.
     */
    private void deleteOutputFile ()
    {
        if (m_ZipOutputStream != null)
        {
            TRACE_COMPONENT.println (Level.INFO, "Closing output stream", new Object[0]); //$NON-NLS-1$
            try
            {
                m_ZipOutputStream.close ();
            }
            catch (Exception e)
            {
                // Ignore this exception.
            }
            m_ZipOutputStream = null;
        }
        if (m_TempFile != null && m_TempFile.exists ())
        {
            TRACE_COMPONENT.println (Level.INFO, "Deleting temporary file", new Object[0]); //$NON-NLS-1$
            try
            {
                m_TempFile.delete ();
            }
            catch (Exception e)
            {
                // Ignore this exception.
            }
        }
    }
    
    /**
     * After a successful retrieve core dump operation, this method is used to clear the core dump needs
     * retrieved flag. A partial retrieval should not call this method.
     */
    private void clearNeedsRetrieved ()
    {
        TRACE_COMPONENT.println (Level.INFO, "Clear the needs retrieved flag", new Object[0]); //$NON-NLS-1$
        try
        {
            m_SAFacade.clearDPLCoreDumpNeedsRetrieved ();
        }
        catch (ManagementOperationFailedException e)
        {
            // A failure here is not fatal; capture the trace message and continue.
            TRACE_COMPONENT.println (Level.WARNING, "Clear needs retrieved flag exception: {0}", //$NON-NLS-1$
                    new Object[] {e.getErrorString ()});
        }
    }
    
    /**
     * Performs the actual retrieval of core dump information for one of the controllers.
     *  
     * @param controller the ControllerModel that represents the controller to have a core dump
     *     retrieved for it.
     * @throws RetrievalException when a core dump fails for some reason and no other core dump can
     *     be taken.
     * @throws InterruptedException if the core dump retrieval is cancelled. 
     */
    private void retrieveCoreDump (ControllerModel controller) throws RetrievalException, InterruptedException
    {
        if (!controller.isCandidate ())
            return;
        TRACE_COMPONENT.println (Level.INFO, "Retrieving core dump for controller {0}", // $NON-NLS-1$
                new Object[] {controller.getControllerRefString ()});
        checkForCancel ();
        try
        {
            locateControllerInfo (controller);
            checkControllerStatus (controller);
            checkSerialNumber (controller);
            startRawDataRetrieval (controller);
            processRawDataRetrieval (controller);
            controller.setRetrievalStatus (ControllerModel.RETRIEVAL_SUCCESSFUL);
        }
        catch (RetrievalException e)
        {
            // A failure before the raw data retrieval was started leaves the controller in an invalid
            // state, a failure afterwards marks the retrieval as failed.
            if (!controller.isSYMbolStarted ())
                controller.setRetrievalStatus (ControllerModel.RETRIEVAL_INVALID_STATE);
            else
                controller.setRetrievalStatus (ControllerModel.RETRIEVAL_FAILED);
            
            // closeCoreDumpData does not report errors here, since this method is already throwing
            // an exception.
            cancelRawDataRetrieval (controller);
            closeCoreDumpData (controller, false);
            if (isCancelled ())
            {
                TRACE_COMPONENT.println (Level.WARNING, "Core dump retrieval canceled during retrieval exception", new Object[0]); //$NON-NLS-1$
                TRACE_COMPONENT.printStackTrace (Level.WARNING, e);
                throw new InterruptedException ();
            }
            throw e;
        }
        catch (InterruptedException e)
        {
            cancelRawDataRetrieval (controller);
            closeCoreDumpData (controller, false);
            throw e;
        }
        catch (Exception e)
        {
            cancelRawDataRetrieval (controller);
            closeCoreDumpData (controller, false);
            throw new RetrievalException (Resource.getString ("ERROR_UNKNOWN_EXCEPTION"), e); // Should not happen. //$NON-NLS-1$
        }
    }
    
    /**
     * THis method locates the ControllerInfo for the specified ControllerModel.
     * 
     * @param controller the controller to acquire the ControllerInfo for.
     * @throws RetrievalException when the controller cannot be found.
     */
    private void locateControllerInfo (ControllerModel controller) throws RetrievalException
    {
        TRACE_COMPONENT.println (Level.INFO, "Locate controllerInfo for {0}", new Object[] {controller.getControllerRefString ()}); //$NON-NLS-1$
        ControllerInfo controllerInfo = m_SAFacade.getStorageArrayInfo ().
                getControllerInfoFor (controller.getControllerRef ());
        if (controllerInfo == null)
        {
            TRACE_COMPONENT.println (Level.WARNING, "Controller ref {0} not found", new Object[] {controller.getControllerRefString ()}); //$NON-NLS-1$
            throw new RetrievalException (MessageFormat.format (Resource.getString ("CONTROLLER_REF_NOT_FOUND"), //$NON-NLS-1$
                    getCoreDumpLabel (controller)));
        }
        controller.setControllerInfo (controllerInfo);
    }
    
    /**
     * Determines if the specified controller is in a valid status for processing.
     * 
     * @param controller the controller to be tested.
     * @throws RetrievalException when the controller is in an invalid status.
     */
    private void checkControllerStatus (ControllerModel controller) throws RetrievalException
    {
        String traceState = null;
        String errorResource = null;
        
        TRACE_COMPONENT.println (Level.INFO, "Checking controller status for {0}", new Object[] {controller.getControllerRefString ()}); //$NON-NLS-1$
        switch (controller.getControllerInfo ().getStatus ().getValue ())
        {
            // These cases are not valid, thus an error message key is generated.
            case 0 :
                traceState = "UNKNOWN"; //$NON-NLS-1$
                errorResource = "CONTROLLER_STATUS_UNKNOWN"; //$NON-NLS-1$
                break;
            case 2 :
                traceState = "FAILED"; //$NON-NLS-1$
                errorResource = "CONTROLLER_STATUS_FAILED"; //$NON-NLS-1$
                break;
            case 3 :
                traceState = "REMOVED"; //$NON-NLS-1$
                errorResource = "CONTROLLER_STATUS_REMOVED"; //$NON-NLS-1$
                break;
            case 4 :
                traceState = "RPA_PAR_ERR"; //$NON-NLS-1$
                errorResource = "CONTROLLER_STATUS_RPA_PAR_ERR"; //$NON-NLS-1$
                break;
            case 6 :
                traceState = "SUSPENDED"; //$NON-NLS-1$
                errorResource = "CONTROLLER_STATUS_SUSPENDED"; //$NON-NLS-1$
                break;
            case 7 :
                traceState = "DEGRADED"; //$NON-NLS-1$
                errorResource = "CONTROLLER_STATUS_DEGRADED"; //$NON-NLS-1$
                break;
                
            // The remaining cases are valid.
            default :
                break;
        }
        if (errorResource != null)
        {
            TRACE_COMPONENT.println (Level.INFO, "Controller {0} has {1} status", // $NON-NLS-1$
                    new Object[] {controller.getControllerRefString (), traceState});
            throw new RetrievalException (MessageFormat.format (Resource.getString (errorResource),
                    controller.getControllerInfo ().getControllerSlotName ()));
        }
    }
    
    /**
     * Determines if the controller serial number in the StorageArrayInfo object matches the
     * core dump information tag. If the values are not the same, it indicates the controller
     * tag is no longer valid.
     * 
     * @param controller the controller to be tested.
     * @throws RetrievalException when the controller serial number does not match the core dump 
     *     information tag.
     */
    private void checkSerialNumber (ControllerModel controller) throws RetrievalException
    {
        String serialNumber;
        if (controller.isFullCoreDump ())
            serialNumber = m_CoreDumpInfo.getFullCtlrSerialNumber ().trim ();
        else
            serialNumber = m_CoreDumpInfo.getAltCtlrSerialNumber ().trim ();
        if (!controller.getControllerInfo ().getSerialNumber ().trim ().equals (serialNumber))
        {
            TRACE_COMPONENT.println (Level.WARNING, "Controller serial number does not match, " + //$NON-NLS-1$
                    "info has {0}, controller has {1}", new Object[] {serialNumber, controller.getControllerInfo ().getSerialNumber ()}); //$NON-NLS-1$
            throw new RetrievalException (MessageFormat.format (Resource.getString ("CONTROLLER_SERIAL_MISMATCH"), //$NON-NLS-1$
                    controller.getControllerInfo ().getControllerSlotName ()));
        }
    }
    
    /**
     * Starts the raw data retrieval of the core dump for the specified controller.
     * 
     * @param controller the controller to have its core dump retrieved.
     * @throws RetrievalException when the start of the retrieval fails.
     * @throws InterruptedException whenever the retrieval process is cancelled by the user.
     */
    private void startRawDataRetrieval (ControllerModel controller) throws RetrievalException, InterruptedException
    {
        TRACE_COMPONENT.println (Level.INFO, "Start raw data retrieval", new Object[0]); //$NON-NLS-1$
        checkForCancel ();
        
        // Start the collection process; transfer type 6 is the DPL core dump.
        RawDataRetrieveStartDesc startDesc = new RawDataRetrieveStartDesc ();
        startDesc.getDetails ().getRawDataTransferType ().setValue (6);
        startDesc.getDetails ().getDplCoreDump ().setDplCoreDumpTag (m_CoreDumpInfo.getDplCoreDumpTag ());
        startDesc.setControllerRef (controller.getControllerRef ());
        try
        {
            m_SAFacade.startRawDataRetrieve (controller.getControllerInfo (), startDesc);
        }
        catch (ManagementOperationFailedException e)
        {
            TRACE_COMPONENT.println (Level.WARNING, "Start raw data retrieval for {0} exception: {1}", //$NON-NLS-1$
                    new Object[] {controller.getControllerRefString (), e.getErrorString ()});
            throw new RetrievalException (e);
        }
        
        // The raw data retrieval has been started for this controller.
        controller.setSYMbolStarted (true);
    }
    
    /**
     * Requests the core dump data chunk by chunk and writes each chunk to the zip file until the
     * last chunk is received.
     * 
     * @param controller the controller to have its core dump retrieved.
     * @throws RetrievalException when any retrieval or write error occurs.
     * @throws InterruptedException whenever the retrieval process is cancelled by the user.
     */
    private void processRawDataRetrieval (ControllerModel controller) throws RetrievalException, InterruptedException
    {
        TRACE_COMPONENT.println (Level.INFO, "Process raw data retrieval", new Object[0]); //$NON-NLS-1$
        checkForCancel ();
        
        // Save the core dump data to disk after each chunk is received.
        RawDataRetrieveResult result = null;
        int sequenceNumber = 0;
        while (true)
        {
            TRACE_COMPONENT.println (Level.INFO, "Request raw data chunk, sequence {0}", new Object[] {sequenceNumber}); //$NON-NLS-1$
            checkForCancel ();
            try
            {
                RawDataRetrieveContinueDesc continueDesc = new RawDataRetrieveContinueDesc ();
                continueDesc.getType ().setValue (6);
                continueDesc.setControllerRef (controller.getControllerRef ());
                continueDesc.setSequenceNumber (sequenceNumber);
                result = m_SAFacade.continueRawDataRetrieve (controller.getControllerInfo (), continueDesc);
            }
            catch (ManagementOperationFailedException e)
            {
                TRACE_COMPONENT.println (Level.WARNING, "Continue raw data retrieval for {0} exception: {1}", //$NON-NLS-1$
                        new Object[] {controller.getControllerRefString (), e.getErrorString ()});
                throw new RetrievalException (e);
            }
    
            // Process the retrieved data.
            RawDataRetrieveInfo dataInfo = result.getInfo ();
            byte[] coreDumpData = dataInfo.getDetails ().getDplCoreDump ().getDplCoreDumpData ();
            TRACE_COMPONENT.println (Level.INFO, "Raw data chunk recieved, {0} bytes, " + //$NON-NLS-1$
                    "{1} complete, last chunk is {2}", new Object[] {coreDumpData.length, //$NON-NLS-1$
                    dataInfo.getPercentComplete (), dataInfo.getLastChunk ()});
            if (controller.isEntryActive () == false)
                openCoreDumpData (controller);
            writeCoreDumpData (controller, coreDumpData);
            firePropertyChange (BYTES_RETRIEVED_PROPERTY, m_BytesRetrieved, m_BytesRetrieved + coreDumpData.length);
            m_BytesRetrieved += coreDumpData.length;
            if (dataInfo.getLastChunk ())
            {
                controller.setSYMbolStarted (false);
                closeCoreDumpData (controller, true);
                break;
            }
            sequenceNumber++;
        }
        TRACE_COMPONENT.println (Level.INFO, "Process raw data retrieval complete", new Object[0]); //$NON-NLS-1$
    }
    
    /**
     * Method that cancels the raw data retrieval process for the specified controller. It is valid to
     * call this method even if a core dump is not ongoing.
     * 
     * @param controller the controller to have its core dump operation cancelled.
     */
    private void cancelRawDataRetrieval (ControllerModel controller)
    {
        if (!controller.isSYMbolStarted ())
            return;
        TRACE_COMPONENT.println (Level.INFO, "Cancel raw data retrieval", new Object[0]); //$NON-NLS-1$
        
        // Cancel the raw data retrieval process for the specified controller.
        RawDataTransferCancelDesc cancelDesc = new RawDataTransferCancelDesc ();
        cancelDesc.getTransferType ().setValue (6);
        cancelDesc.setControllerRef (controller.getControllerRef ());
        try
        {
            m_SAFacade.cancelRawDataRetrieve (controller.getControllerInfo (), cancelDesc);
        }
        catch (ManagementOperationFailedException e)
        {
            TRACE_COMPONENT.println (Level.WARNING, "Cancel raw data retrieval for {0} failed: {1}", //$NON-NLS-1$
                    new Object[] {controller.getControllerRefString (), e.getErrorString ()});
        }
        controller.setSYMbolStarted (false);
    }
    
    /**
     * Creates a new zip entry for the current controller being processed.
     * 
     * @param controller the controller to have its core dump data written to disk.
     * @throws RetrievalException if an IO error occurs adding the new zip file entry.
     */
    private void openCoreDumpData (ControllerModel controller) throws RetrievalException
    {
        String dataFilename = m_FilePrefix + "_" + //$NON-NLS-1$
                BytesToHexString.getHexString (m_SAFacade.getStorageArrayInfo ().getWorldWideName ()) + "_" + //$NON-NLS-1$
                getControllerSuffix (controller) + "." + //$NON-NLS-1$
                Resource.getString ("CORE_DUMP_DATA_FILE_SUFFIX"); //$NON-NLS-1$
        TRACE_COMPONENT.println (Level.INFO, "Creating data file {0}", new Object[] {dataFilename}); //$NON-NLS-1$
        try
        {
            m_ZipOutputStream.putNextEntry (new ZipEntry (dataFilename));
            controller.setEntryActive (true);
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println (Level.WARNING, "IO error adding zip entry: {0}", new Object[] {e.getMessage ()}); //$NON-NLS-1$
            throw new RetrievalException (MessageFormat.format (Resource.getString ("CONTROLLER_WRITE_ERROR"), //$NON-NLS-1$
                        controller.getControllerInfo ().getControllerSlotName ()), e);
        }
        
    }
    
    /**
     * Saves the core dump data to disk for the specified controller.
     * 
     * @param controller the controller to have its core dump data written to disk.
     * @param coreDumpData the next chunk of core dump data to be written to disk.
     * @throws RetrievalException if an IO error occurs writing the core dump data to disk.
     */
    private void writeCoreDumpData (ControllerModel controller, byte[] coreDumpData) throws RetrievalException
    {
        TRACE_COMPONENT.println (Level.INFO, "Writing to data file, {0} bytes", new Object[] {coreDumpData.length}); //$NON-NLS-1$
        try
        {
            m_ZipOutputStream.write (coreDumpData);
        }
        catch (IOException e)
        {
            TRACE_COMPONENT.println (Level.WARNING, "IO error writing to core dump file for {0}: {1}", //$NON-NLS-1$
                    new Object[] {controller.getControllerRefString (), e.getMessage ()});
            throw new RetrievalException (MessageFormat.format (Resource.getString ("CONTROLLER_WRITE_ERROR"), //$NON-NLS-1$
                    controller.getControllerInfo ().getControllerSlotName ()), e);
        }
    }
    
    /**
     * Closes the zip entry that contains the core dump data. The entry active flag is always
     * cleared, whether or not an error occurs.
     *  
     * @param controller the controller to have its core dump data written to disk.
     * @param reportError flag that indicates if this method should report I/O errors.
     * @throws RetrievalException if an IO error occurs closing the zip entry.
     */
    private void closeCoreDumpData (ControllerModel controller, boolean reportError) throws RetrievalException
    {
        TRACE_COMPONENT.println (Level.INFO, "Closing data file", new Object[0]); //$NON-NLS-1$
        try
        {
            if (controller.isEntryActive ())
            {
                TRACE_COMPONENT.println (Level.INFO, "Closing data file", new Object[0]); //$NON-NLS-1$
                m_ZipOutputStream.closeEntry ();
            }
        }
        catch (Exception e)
        {
            TRACE_COMPONENT.println (Level.WARNING, "IO error closing zip entry: {0}", new Object[] {e.getMessage ()}); //$NON-NLS-1$
            if (reportError)
                throw new RetrievalException (MessageFormat.format (Resource.getString ("CONTROLLER_WRITE_ERROR"), //$NON-NLS-1$
                        controller.getControllerInfo ().getControllerSlotName ()), e);
        }
        finally
        {
            controller.setEntryActive (false);
        }
    }
    
    /**
     * Checks to see if the task has been cancelled by the user and throws an InterruptedException if so.
     * 
     * @throws InterruptedException if this task transfer has been canceled.
     */
    private void checkForCancel () throws InterruptedException
    {
        if (isCancelled ())
        {
            TRACE_COMPONENT.println (Level.WARNING, "Core dump retrieval canceled", new Object[0]); //$NON-NLS-1$
            throw new InterruptedException();
        }
    }
    
    /**
     * Returns the resource string associated with the controller identifier. For slot 1 this
     * method returns the controller 'A' identifier, otherwise the controller 'B' identifier.
     * 
     * @param controller the controller to get the identifier string for.
     * @return the controller identifier string.
     */
    private String getControllerSuffix (ControllerModel controller)
    {
        return (controller.getControllerInfo ().getLocationInfo ().getSlot () == 1) ? 
                Resource.getString ("CONTROLLER_A_IDENTIFIER") : Resource.getString ("CONTROLLER_B_IDENTIFIER"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * Returns the user readable label for the specified controller model for use in displaying status
     * messages or error messages. 
     * 
     * @param controller the controller model to generate the label for.
     * @return the label for the controller model.
     */
    private String getCoreDumpLabel (ControllerModel controller)
    {
        String label;
        if (controller.isFullCoreDump ())
            label = Resource.getString ("LABEL_FULL_CORE_DUMP"); //$NON-NLS-1$
        else
            label = Resource.getString ("LABEL_ALT_CORE_DUMP"); //$NON-NLS-1$
        return label;
    }
    
    /**
     * This inner class holds data values and state information used during the retrieval process
     * for a single controller.
     */
    private static class ControllerModel
    {
        
        /**
         * This constant indicates the controller has not started the retrieval process.
         */
        private static int RETRIEVAL_NOT_STARTED = 0;
        /**
         * This constant indicates this controller model is in an invalid state for starting the 
         * retrieval process.
         */
        private static int RETRIEVAL_INVALID_STATE = 1;
        /**
         * This constant indicates this controller model failed during the retrieval process.
         */
        private static int RETRIEVAL_FAILED = 2;
        /**
         * This constnat indicates this controller model has successfully retrieved its core dump
         * from the controller.
         */
        private static int RETRIEVAL_SUCCESSFUL = 3;
        
        /**
         * The controller ref for the controller this model represents.
         */
        private ControllerRef mi_ControllerRef;
        
        /**
         * The hex string equivalent of the controller ref, for use in trace messages.
         */
        private String mi_ControllerRefString;
        
        /**
         * The capture size for the controller.
         */
        private int mi_CaptureSize;
        
        /**
         * The ControllerInfo object for the controller.
         */
        private ControllerInfo mi_ControllerInfo;
        
        /**
         * Indicates if this model represents the controller that generated the full/primary core dump.
         */
        private boolean mi_IsFullCoreDump;
        
        /**
         * Indicates if this model represents a controller that is a candidate for having a core 
         * dump retrieved from it.
         */
        private boolean mi_IsCandidate;
        
        /**
         * Indicates if a retrieve raw data has been started for this controller or not.
         */
        private boolean mi_IsSYMbolStarted;
        
        /**
         * Indicates this controller's core dump has started and no end entry operation has occurred.
         */
        private boolean mi_IsEntryActive;
        
        /**
         * The result of the retrieval operation for this controller.
         */
        private int mi_RetrievalStatus;
        
        /**
         * Constructor for this ControllerModel object.
         * 
         * @param controllerRef the ControllerRef for the controller this model represents.
         * @param captureSize the capture size for this controller.
         * @param fullCoreDump indicates if this model represents the controller that generated the 
         *     full core dump.
         */
        private ControllerModel (ControllerRef controllerRef, int captureSize, boolean fullCoreDump)
        {
            mi_ControllerRef = new ControllerRef (controllerRef);
            mi_ControllerRefString = BytesToHexString.getHexString (controllerRef.getRefToken ());
            mi_CaptureSize = captureSize;
            mi_ControllerInfo = null;
            mi_IsFullCoreDump = fullCoreDump;
            mi_IsCandidate = captureSize > 0;
            mi_IsSYMbolStarted = false;
            mi_IsEntryActive = false;
            mi_RetrievalStatus = RETRIEVAL_NOT_STARTED;
        }
        
        /**
         * Returns the ControllerRef for this controller.
         * 
         * @return the ControllerRef for this controller.
         */
        private ControllerRef getControllerRef ()
        {
            return mi_ControllerRef;
        }
        
        /**
         * Returns the String equivalent of the ControllerRef for this controller.
         * 
         * @return the String equivalent of the ControllerRef.
         */
        private String getControllerRefString ()
        {
            return mi_ControllerRefString;
        }
        
        /**
         * Returns the capture size for this controller.
         * 
         * @return the capture size for this controller.
         */
        private int getCaptureSize ()
        {
            return mi_CaptureSize;
        }

        /**
         * Sets the ControllerInfo for this controller.
         * 
         * @param controllerInfo the ControllerInfo for this controller.
         */
        private void setControllerInfo (ControllerInfo controllerInfo)
        {
            mi_ControllerInfo = controllerInfo;
        }
        
        /**
         * Returns the ControllerInfo object for this controller.
         * 
         * @return the ControllerInfo for this controller, or null if it has not been set yet.
         */
        private ControllerInfo getControllerInfo ()
        {
            return mi_ControllerInfo;
        }
        
        /**
         * Returns a flag that indicates if this model represents the controller that generated the
         * full core dump.
         * 
         * @return true if this model represents the full core dump controller.
         */
        private boolean isFullCoreDump ()
        {
            return mi_IsFullCoreDump;
        }
        
        /**
         * Allows this controller to be excluded from core dump retrieval.
         * 
         * @param isCandidate if true indicates this controller is eligible to save a core dump file.
         */
        private void setCandidate (boolean isCandidate)
        {
            mi_IsCandidate = isCandidate;
        }

        /**
         * Returns a flag that indicates if this model represents a controller that can be a candidate
         * for core dump data retrieval.
         * 
         * @return true if this model represents a controller being evaluated for core dump retrieval.
         */
        private boolean isCandidate ()
        {
            return mi_IsCandidate;
        }
        
        /**
         * Indicates if a retrieve raw data command has been started for this controller. 
         * 
         * @param isSYMbolStarted if true indicates a core dump operation has been started.
         */
        private void setSYMbolStarted (boolean isSYMbolStarted)
        {
            mi_IsSYMbolStarted = isSYMbolStarted;
        }
        
        /**
         * Returns a flag that indicates if a retrieve raw data command has been started for this controller. 
         * 
         * @return isSYMbolStarted if true indicates a core dump operation has been started.
         */
        private boolean isSYMbolStarted ()
        {
            return mi_IsSYMbolStarted;
        }
        
        /**
         * Indicates this controller's core dump data has been opened, but not closed.
         * 
         * @param isEntryActive when true indicates this controller is in the process of being written 
         *     to disk.
         */
        private void setEntryActive (boolean isEntryActive)
        {
            mi_IsEntryActive = isEntryActive;
        }

        /**
         * Returns a flag that indicates this controller's core dump data has been opened, but not closed.
         * 
         * @return isEntryActive true if this controller is in the process of being written to disk.
         */
        private boolean isEntryActive ()
        {
            return mi_IsEntryActive;
        }
        
        /**
         * Indicates what the result of the retrieval operation on this controller was.
         *  
         * @param retrievalResult where one of these constants: RETRIEVAL_NOT_STARTED,
         *     RETRIEVAL_INVALID_STATE, RETRIEVAL_FAILED, or RETRIEVAL_SUCCESSFUL.
         */
        private void setRetrievalStatus (int retrievalResult)
        {
            mi_RetrievalStatus = retrievalResult;
        }
        
        /**
         * Indicates what the result of the retrieval operation on this controller was.
         * 
         * @return the value of the retrieval status, one of these constants: 
         *     RETRIEVAL_NOT_STARTED, RETRIEVAL_INVALID_STATE, RETRIEVAL_FAILED, or RETRIEVAL_SUCCESSFUL.
         */
        private int getRetrievalStatus ()
        {
            return mi_RetrievalStatus;
        }
    }
    
    /**
     * Internal exception that is designed to keep the specific details of an exception condition
     * inside of this task class.
     */
    private static class RetrievalException extends Exception
    {
        /**
         * Creates a new RetrievalException whose detailed message is extracted from the embedded
         * Exception.
         * 
         * @param e the embedded exception.
         */
        RetrievalException (Exception e)
        {
            super (e);
        }
        
        /**
         * Creates a new RetrievalException with a message format similarly to Exception.
         * 
         * @param message the exception message.
         */
        RetrievalException (String message)
        {
            super (message);
        }
     
        /**
         * Constructor for a RetrievalException.
         * 
         * @param message the exception message.
         * @param cause the exception that caused this RetrievalException.
         */
        RetrievalException (String message, Throwable cause)
        {
            super (message, cause);
        }
    }
}
