package zaltevo.v1084api04.sam.advanced.dplcoredump;

import zaltevo.shared.BytesToHexString;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.symbol.ControllerRef;
import zaltevo.v1084api04.symbol.DPLCoreDumpInfo;
import zaltevo.v1084api04.symbol.ProductCapability;
import zaltevo.v1084api04.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1084api04.symbol.RawDataRetrieveInfo;
import zaltevo.v1084api04.symbol.RawDataRetrieveResult;
import zaltevo.v1084api04.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1084api04.symbol.RawDataTransferCancelDesc;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * This task does all of the work necessary to retrieve a DPL core dump from the
 * storage array and save it to a local file. Also, writes a metadata XML file
 * describing the controller(s) that this data came from.
 */
public class RetrieveCoreDumpTask extends AbstractTask<Void> {
    /**
     * The property name for the start core dump retrieval property.
     */
    public static final String START_RETRIEVAL = "startRetrieval"; //$NON-NLS-1$
    /**
     * The property name for the core dump bytes retrieved property.
     */
    public static final String BYTES_RETRIEVED_PROPERTY = "bytesRetrieved"; //$NON-NLS-1$
    /**
     * The property name for the core dump bytes to retrieve property.
     */
    public static final String BYTES_TO_RETRIEVE_PROPERTY = "bytesToRetrieve"; //$NON-NLS-1$

    static final int MAXIMUM_PREFIX_LENGTH = 25;

    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(118);

    private static final char[] INVALID_FILE_CHARACTERS = new char[] {
        '/', '\n', '\r', '\t', '\0', '\f', '`', '?', '*', '\\', '<', '>', '|', '\"', ':'};

    private static final int IO_BUFFER_BYTE_SIZE = 1024;

    private static final long MEGABYTES = 1024 * 1024;

    private StorageArrayFacade m_SAFacade;
    private File m_OutputFile;
    private String m_ZipSuffix;
    private String m_FilePrefix;
    private File m_TempFile  = null;
    private DPLCoreDumpInfo m_CoreDumpInfo = null;
    private ControllerModel m_PrimaryController = null;
    private ControllerModel m_AlternateController = null;
    private ZipOutputStream m_ZipOutputStream = null;
    private long m_BytesRetrieved = 0;
    private boolean m_IsPartialRetrieval = false;

    /**
     * Constructor, sets up task object.
     *
     * @param storageArrayFacade  the storage array facade for the storage array.
     * @param outputFile  the proposed name of the output zip file.
     */
    public RetrieveCoreDumpTask(StorageArrayFacade storageArrayFacade, File outputFile) {
        super(true, true);

        TRACE_COMPONENT.println(Level.INFO, "Retrieve core dump task constructor, output file {0}", outputFile);

        m_SAFacade = storageArrayFacade;
        m_OutputFile = outputFile;

        calculateFilePrefix();
    }

    /**
     * Answers whether or not the core dump retrieval was only a partial retrieval.
     *
     * @return true if the core dump retrieval was a partial retrieval, false otherwise.
     */
    public boolean isPartialRetrieval() {
        return m_IsPartialRetrieval;
    }

    /**
     * The actual core dump retrieval work is done from this method.
     *
     * @see zaltevo.v1084api04.shared.task.AbstractTask#doTask(boolean, boolean)
     */
    @Override
    protected Void doTask(boolean isRestart, boolean isQuery) throws Exception {
        TRACE_COMPONENT.println(Level.INFO, "Retrieve core dump task starting"); //$NON-NLS-1$

        try {
            // Make sure we weren't cancelled.
            checkForCancel();

            // Sanity check the output file.
            checkOutputFile();

            // Make sure that core dump is supported on this storage array.
            checkCoreDumpCapability();

            // Retrieve the core dump capture information from the controller.
            getCoreDumpInfo();

            // Create models for any dumps that are available from the controllers.
            m_PrimaryController = new ControllerModel(m_CoreDumpInfo.getFullCtlr(),
                m_CoreDumpInfo.getFullCaptureSize(), true);
            m_AlternateController = new ControllerModel(m_CoreDumpInfo.getAltCtlr(),
                m_CoreDumpInfo.getAltCaptureSize(), false);

            // Make sure the controllers are available.
            checkControllers();

            // Create the output file.
            openOutputFile();

            // Create an XML file containing information about the controllers.
            createMetaDataXMLFile();

            firePropertyChange(START_RETRIEVAL, false, true);

            RetrievalException savedException = null;

            try {
                retrieveCoreDump(m_PrimaryController);
            } catch (RetrievalException retrievalPrimaryException) {
                if (m_PrimaryController.getRetrievalStatus() == ControllerModel.RETRIEVAL_FAILED ||
                        !m_AlternateController.isCandidate()) {
                    throw retrievalPrimaryException;
                } else {
                    // Primary dump retrieval failed, continue with the alternate.
                    savedException = retrievalPrimaryException;
                    TRACE_COMPONENT.println(Level.WARNING, "Primary controller failed, continuing with alternate controller"); //$NON-NLS-1$
                    TRACE_COMPONENT.printStackTrace(Level.WARNING, retrievalPrimaryException);
                }
            }

            try {
                retrieveCoreDump(m_AlternateController);
            } catch (RetrievalException retrievalAlternateException) {
                if (m_AlternateController.getRetrievalStatus() == ControllerModel.RETRIEVAL_FAILED) {
                    throw retrievalAlternateException;
                } else if (m_PrimaryController.getRetrievalStatus() != ControllerModel.RETRIEVAL_SUCCESSFUL) {
                    if (savedException != null) {
                        throw savedException;
                    } else {
                        throw retrievalAlternateException;
                    }
                } else {
                    TRACE_COMPONENT.println(Level.WARNING, "Alternate controller failed, saving data from primary controller"); //$NON-NLS-1$
                    TRACE_COMPONENT.printStackTrace(Level.WARNING, retrievalAlternateException);
                }
            }

            // Rename the temporary output file to the propose output file name.
            renameOutputFile();

            // Only when both capture sizes are non-zero is the retrieval partial,
            // and then only if either controller was not retrieved successfully.
            if (m_PrimaryController.getCaptureSize() > 0 &&
                    m_AlternateController.getCaptureSize() > 0) {
                if (m_PrimaryController.getRetrievalStatus() != ControllerModel.RETRIEVAL_SUCCESSFUL ||
                        m_AlternateController.getRetrievalStatus() != ControllerModel.RETRIEVAL_SUCCESSFUL) {
                    m_IsPartialRetrieval = true;
                }
            }

            // At this point we have successfully retrieved the core dump. If the
            // core dump is not a partial we need to clear the 'needs retrieved'
            // flag in the controller.
            if (!m_IsPartialRetrieval) {
                clearNeedsRetrieved();
            }
        } catch (RetrievalException retrievalException) {
            TRACE_COMPONENT.printStackTrace(Level.WARNING, retrievalException);

            // Retrieval of the core dump failed. Delete the output file.
            deleteOutputFile();

            if (retrievalException.getCause() instanceof ManagementOperationFailedException) {
                // Repackage.
                throw (ManagementOperationFailedException)retrievalException.getCause();
            }

            throw retrievalException;
        } catch (InterruptedException cancelException) {
            // Thrown when the task is cancelled.
            deleteOutputFile();
        } catch (Exception unknownException) {
            TRACE_COMPONENT.printStackTrace(Level.WARNING, unknownException);

            // Delete the output file and wrap the exception.
            deleteOutputFile();

            throw new RetrievalException(Resource.getString("ERROR_UNKNOWN_EXCEPTION"), unknownException); //$NON-NLS-1$
        }

        return null;
    }

    /* (non-Javadoc)
     * @see zaltevo.v1084api04.shared.task.AbstractTask#doCancel(boolean)
     */
    @Override
    protected boolean doCancel(boolean mayInterrupt) {

        // Always passes false for mayInterrupt, regardless of what it was
        // originally called with, so the retrieval can clean up.
        return super.doCancel(false);
    }

    /**
     * Generates the output file prefix which is the string to be used for the
     * generated file names. This string will be the passed in zip file name
     * without the zip file suffix.
     */
    private void calculateFilePrefix() {
        String fileName = m_OutputFile.getName();

        // The text that we strip off of the tag is used in other
        // places. Keep a copy of the suffix around.
        m_ZipSuffix = "." + Resource.getString("CORE_DUMP_ZIP_FILE_SUFFIX"); //$NON-NLS-1$ //$NON-NLS-2$

        // Strip off the zip extension if there is one to produce
        // the output file prefix.
        if (fileName.endsWith(m_ZipSuffix)) {
            m_FilePrefix = fileName.substring(0,
                fileName.length() - m_ZipSuffix.length());
        } else {
            m_FilePrefix = fileName;
        }

        TRACE_COMPONENT.println(Level.INFO, "File prefix is {0}", m_FilePrefix); //$NON-NLS-1$
    }

    /**
     * Validates the output file as much as is possible without overly restricting
     * the platform independence. Then creates a temporary file.
     *
     * @throws RetrievalException
     */
    private void checkOutputFile() throws RetrievalException {
        TRACE_COMPONENT.println(Level.INFO, "Checking output file: {0}", m_OutputFile); //$NON-NLS-1$

        if (m_FilePrefix.length() > MAXIMUM_PREFIX_LENGTH) {
            TRACE_COMPONENT.println(Level.WARNING, "Output file prefix is a directory: {0}", m_OutputFile); //$NON-NLS-1$

            throw new RetrievalException(MessageFormat.format(
                Resource.getString("ERROR_PREFIX_LENGTH_EXCEEDED"), //$NON-NLS-1$
                m_ZipSuffix, MAXIMUM_PREFIX_LENGTH));
        }

        // The output file cannot be a directory.
        if (m_OutputFile.isDirectory()) {
            TRACE_COMPONENT.println(Level.WARNING, "Output file is a directory: {0}", m_OutputFile); //$NON-NLS-1$

            throw new RetrievalException(Resource.getString("ERROR_OUTPUT_FILE_DIRECTORY")); //$NON-NLS-1$
        }

        // Check to see if it exists.
        if (m_OutputFile.exists()) {
            if (!m_OutputFile.canWrite()) {
                TRACE_COMPONENT.println(Level.WARNING, "Output file is exists and is read-only: {0}", m_OutputFile); //$NON-NLS-1$

                throw new RetrievalException(Resource.getString("ERROR_OUTPUT_FILE_READONLY")); //$NON-NLS-1$
            }
        } else {
            // Check for invalid characters. This is just a small list of special
            // characters and is not an exhaustive list.
            for (char invalidCharacter : INVALID_FILE_CHARACTERS) {
                if (m_OutputFile.getName().indexOf(invalidCharacter) >= 0) {
                    TRACE_COMPONENT.println(Level.WARNING, "Output file name has an invalid character: {0}", m_OutputFile.getName()); //$NON-NLS-1$

                    throw new RetrievalException(Resource.getString("ERROR_OUTPUT_FILE_INVALID")); //$NON-NLS-1$
                }
            }
        }

        File outputDirectory = m_OutputFile.getParentFile();
        if (outputDirectory == null) {
            // No parent in the path, use the current directory.
            outputDirectory = new File("./"); //$NON-NLS-1$
        }

        if (!outputDirectory.exists() || !outputDirectory.isDirectory()) {
            throw new RetrievalException(Resource.getString("ERROR_INVALID_OUTPUT_FILE_PATH")); //$NON-NLS-1$
        }

        // Create a temporary file that the zip stream will use. This will prevent
        // overwriting a zip file that currently exists but for which we are failing
        // to open. The temporary file will be later renamed to the proposed
        // file name of the user.
        try {
            m_TempFile = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"), //$NON-NLS-1$
                Resource.getString("TEMP_FILE_SUFFIX"), outputDirectory); //$NON-NLS-1$
        } catch (Exception createFileException) {
            TRACE_COMPONENT.println(Level.WARNING, "IO error creating the temporary file in directory {0}: {1}",
                outputDirectory, createFileException.getMessage());

            throw new RetrievalException(Resource.getString("ERROR_CREATING_TEMP_FILE"), //$NON-NLS-1$
                createFileException);
        }

        TRACE_COMPONENT.println(Level.INFO, "Created temporary file: {0}", m_TempFile); //$NON-NLS-1$
    }

    /**
     * Verifies that core dump is supported for this storage array, by the controller
     * software and by the storage array's core dump setting.
     *
     * @throws RetrievalException
     */
    private void checkCoreDumpCapability() throws RetrievalException {
        TRACE_COMPONENT.println(Level.INFO, "Checking core dump capability support"); //$NON-NLS-1$

        ProductCapability pc[] = null;

        try {
            pc = m_SAFacade.getProductCapabilityList();
        } catch (ManagementOperationFailedException getPCLException) {
            TRACE_COMPONENT.println(Level.WARNING, "Get product capability list exception: {0}",
                getPCLException.getErrorString());

            // Repackage.
            throw new RetrievalException(getPCLException);
        }

        if (pc == null) {
            TRACE_COMPONENT.println(Level.WARNING, "Get product capability list returned null"); //$NON-NLS-1$

            throw new RetrievalException(Resource.getString("ERROR_CORE_DUMP_NOT_SUPPORTED")); //$NON-NLS-1$
        }

        // Looking for the DPL core dump capability.
        boolean isDPLSupported = false;

        for (ProductCapability capability : pc) {
            if (capability.getValue() == 61) {
                TRACE_COMPONENT.println(Level.INFO, "DPL core dump capability is supported"); //$NON-NLS-1$
                isDPLSupported = true;
                break;
            }
        }

        if (!isDPLSupported) {
            TRACE_COMPONENT.println(Level.WARNING, "DPL core dump capability not supported"); //$NON-NLS-1$

            throw new RetrievalException(Resource.getString("ERROR_CORE_DUMP_NOT_SUPPORTED")); //$NON-NLS-1$
        }

        // Even though the capability is supported the storage array core dump capability
        // can be turned off.
        if (!m_SAFacade.getStorageArrayInfo().getDplCoreDumpData().getDplCoreDumpEnabled()) {
            TRACE_COMPONENT.println(Level.WARNING, "DPL core dump not enabled"); //$NON-NLS-1$

            throw new RetrievalException(Resource.getString("ERROR_CORE_DUMP_NOT_SUPPORTED")); //$NON-NLS-1$
        }
    }

    /**
     * Retrieves the core dump capture information structure from the controller.
     *
     * @throws RetrievalException
     */
    private void getCoreDumpInfo() throws RetrievalException  {
        int tag = m_SAFacade.getStorageArrayInfo().getDplCoreDumpData().getDplCoreDumpTag();
        if (tag == 0) {
            TRACE_COMPONENT.println(Level.WARNING, "Core dump tag is NULL"); //$NON-NLS-1$

            throw new RetrievalException(Resource.getString("ERROR_CORE_DUMP_NOT_AVAILABLE")); //$NON-NLS-1$
        }

        try {
            m_CoreDumpInfo = m_SAFacade.getDPLCoreDumpInformation(tag);
        } catch (ManagementOperationFailedException getCoreDumpInfoException) {
            TRACE_COMPONENT.println(Level.WARNING, "Get core dump info exception: {0}",
                getCoreDumpInfoException.getErrorString());

            // Wrap it.
            throw new RetrievalException(getCoreDumpInfoException);
        }

        if (m_CoreDumpInfo.getFullCaptureSize() == 0 &&
                m_CoreDumpInfo.getAltCaptureSize() == 0) {
            // It is OK for only one of them to report a size of zero, but if
            // neither has a dump to offer there is nothing to retrieve.
            TRACE_COMPONENT.println(Level.WARNING, "Both controllers are reporting core dump size of zero"); //$NON-NLS-1$

            throw new RetrievalException(Resource.getString("ERROR_CORE_DUMP_DATA_NOT_AVAILABLE")); //$NON-NLS-1$
        }

        long totalCoreDumpSize = (long)(m_CoreDumpInfo.getFullCaptureSize() +
            m_CoreDumpInfo.getAltCaptureSize()) * MEGABYTES;

        firePropertyChange(BYTES_TO_RETRIEVE_PROPERTY, 0L, totalCoreDumpSize);
    }

    /**
     * Make sure that the controller referenced by the model is a good candidate.
     *
     * @throws RetrievalException
     */
    private void checkControllers() throws RetrievalException {
        RetrievalException savedException = null;

        // Check the primary controller. The only time that we would save away an exception
        // and continue on with the alternate controller is one or more of the following
        // are true:
        //
        //  - The primary controller does not sync with the controller info from the storage
        //    array info.
        //  - The primary controller is not optimal.
        //  - The serial number of the primary controller does not sync with the 'to be retrieved'
        //    core dump information in the core dump information structure.
        //
        if (m_PrimaryController.isCandidate()) {
            try {
                locateControllerInfo(m_PrimaryController);
                checkControllerStatus(m_PrimaryController);
                checkSerialNumber(m_PrimaryController);
            } catch (RetrievalException retrievalException) {
                if (!m_AlternateController.isCandidate()) {
                    throw retrievalException;
                }

                m_PrimaryController.setCandidate(false);
                savedException = retrievalException;
            }
        }

        // If both the primary and alternate are not good, savedException will be
        // the first exception encountered.
        //
        if (m_AlternateController.isCandidate()) {
            try {
                locateControllerInfo(m_AlternateController);
                checkControllerStatus(m_AlternateController);
                checkSerialNumber(m_AlternateController);
            } catch (RetrievalException retrievalException) {
                // If the primary controller is also bad, report the first
                // exception we recieved, the primary.
                if (!m_PrimaryController.isCandidate()) {
                    if (savedException != null) {
                        throw savedException;
                    }

                    throw retrievalException;
                }

                // So, the primary is good, and the alternative is bad. Just continue.
                m_AlternateController.setCandidate(false);
            }
        }
    }

    /**
     * Creates the XML file containing part number and serial number information for the
     * storage array and the controllers whose core dump data is being retrieved.
     *
     * @throws RetrievalException
     */
    private void createMetaDataXMLFile() throws RetrievalException {
        String tagString = BytesToHexString.getHexString(m_SAFacade.getStorageArrayInfo().getWorldWideName());
        File xmlFile = new File(m_FilePrefix + "_" + tagString + "_" +  //$NON-NLS-1$ //$NON-NLS-2$
            Resource.getString("XML_FILE_IDENTIFIER") + "." +  //$NON-NLS-1$ //$NON-NLS-2$
            Resource.getString("CORE_DUMP_XML_FILE_SUFFIX")); //$NON-NLS-1$

        TRACE_COMPONENT.println(Level.INFO, "Creating meta-data XML file {0}", xmlFile); //$NON-NLS-1$

        try {
            // Get the document and write it to the currently open output file.
            String xmlDocument = ShowCoreDumpInfo.createXMLDocument(m_SAFacade, m_CoreDumpInfo);

            m_ZipOutputStream.putNextEntry(new ZipEntry(xmlFile.getName()));
            m_ZipOutputStream.write(xmlDocument.getBytes());
            m_ZipOutputStream.closeEntry();
        } catch (Exception createDocumentException) {
            TRACE_COMPONENT.println(Level.WARNING, "Creating XML document failed: {0}",
                createDocumentException.getMessage());
            TRACE_COMPONENT.printStackTrace(Level.WARNING, createDocumentException);

            throw new RetrievalException(Resource.getString("ERROR_CREATING_XML_FILE"), //$NON-NLS-1$
                createDocumentException);
        }

        TRACE_COMPONENT.println(Level.INFO, "Created meta-data XML file"); //$NON-NLS-1$
    }

    /**
     * Creates the zip stream on the temporary file. This method should be called
     * exactly one time.
     *
     * @throws RetrievalException
     */
    private void openOutputFile() throws RetrievalException {
        TRACE_COMPONENT.println(Level.INFO, "Opening output file {0}", m_TempFile); //$NON-NLS-1$

        try {
            // Open the temporary file.
            FileOutputStream fileOutputStream = new FileOutputStream(m_TempFile, false);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(
                fileOutputStream, IO_BUFFER_BYTE_SIZE);

            // Create the zip stream on the buffered stream.
            m_ZipOutputStream = new ZipOutputStream(bufferedOutputStream);
        } catch (IOException fileOpenException) {
            TRACE_COMPONENT.println(Level.WARNING, "IO error creating zip file: {0}", //$NON-NLS-1$
                fileOpenException.getMessage());

            throw new RetrievalException(Resource.getString("ERROR_CREATING_OUTPUT_FILE"), //$NON-NLS-1$
                fileOpenException);
        }

        TRACE_COMPONENT.println(Level.INFO, "Opened output file"); //$NON-NLS-1$
    }

    private void renameOutputFile() throws RetrievalException {
        if (m_ZipOutputStream != null) {
            TRACE_COMPONENT.println(Level.INFO, "Closing output stream"); //$NON-NLS-1$

            try {
                m_ZipOutputStream.close();
            } catch (Exception closeException) {
                TRACE_COMPONENT.println(Level.WARNING, "IO error closing output stream: {0}", //$NON-NLS-1$
                    closeException.getMessage());

                throw new RetrievalException(Resource.getString("ERROR_CLOSING_FILE"), closeException); //$NON-NLS-1$
            }

            m_ZipOutputStream = null;
        }

        try {
            // Move the temporary file to the specified output file name.
            if (m_OutputFile.exists()) {
                TRACE_COMPONENT.println(Level.INFO, "Deleting existing output file: {0}", m_OutputFile); //$NON-NLS-1$
                m_OutputFile.delete();
            }

            TRACE_COMPONENT.println(Level.INFO, "Renaming temproray file to output file: {0} -> {1}", //$NON-NLS-1$
                m_TempFile, m_OutputFile);

            if (!m_TempFile.renameTo(m_OutputFile)) {
                throw new Exception(MessageFormat.format(
                    Resource.getString("ERROR_RENAME_FAILED"), m_TempFile, m_OutputFile)); //$NON-NLS-1$
            }

            m_TempFile = null;
        } catch (Exception renameFileException) {
            TRACE_COMPONENT.println(Level.WARNING, "IO error renaming the temprory file ({0}) to the output file ({1}): {2}", //$NON-NLS-1$
                m_TempFile, m_OutputFile, renameFileException.getMessage());

            throw new RetrievalException(Resource.getString("ERROR_RENAMING_TEMP_FILE"), //$NON-NLS-1$
                renameFileException);
        }
    }

    private void deleteOutputFile() {
        if (m_ZipOutputStream != null) {
            TRACE_COMPONENT.println(Level.INFO, "Closing output stream"); //$NON-NLS-1$

            try {
                m_ZipOutputStream.close();
            } catch (Exception ignoredException) {
                // Ignored.
            }

            m_ZipOutputStream = null;
        }

        if (m_TempFile != null && m_TempFile.exists()) {
            TRACE_COMPONENT.println(Level.INFO, "Deleting temporary file"); //$NON-NLS-1$

            try {
                m_TempFile.delete();
            } catch (Exception ignoredException) {
                // Ignored.
            }
        }
    }

    /**
     * Clears the needs retrieved flag of the controller.
     */
    private void clearNeedsRetrieved() {
        TRACE_COMPONENT.println(Level.INFO, "Clear the needs retrieved flag"); //$NON-NLS-1$

        try {
            m_SAFacade.clearDPLCoreDumpNeedsRetrieved();
        } catch (ManagementOperationFailedException clearFlagException) {
            // Not reported to the user, only traced.
            TRACE_COMPONENT.println(Level.WARNING, "Clear needs retrieved flag exception: {0}", clearFlagException.getErrorString());
        }
    }

    /**
     * Retrieves a core dump from the specific controller referenced by the specific
     * {@code ControllerModel}. Any retrieved data will be written to the output file.
     *
     * @param coreDumpModel  object that represents a core dump that can be
     *                       retrieved.
     *
     * @throws RetrievalException
     * @throws InterruptedException
     */
    private void retrieveCoreDump(ControllerModel coreDumpModel) throws RetrievalException, InterruptedException {
        if (!coreDumpModel.isCandidate()) {
            return;
        }

        TRACE_COMPONENT.println(Level.INFO, "Retrieving core dump for controller {0}", coreDumpModel.getControllerRefString()); //$NON-NLS-1$

        checkForCancel();

        try {
            locateControllerInfo(coreDumpModel);
            checkControllerStatus(coreDumpModel);
            checkSerialNumber(coreDumpModel);

            startRawDataRetrieval(coreDumpModel);
            processRawDataRetrieval(coreDumpModel);

            // We retrieved data from this controller.
            coreDumpModel.setRetrievalStatus(ControllerModel.RETRIEVAL_SUCCESSFUL);
        } catch (RetrievalException retrievalException) {
            if (!coreDumpModel.isSYMbolStarted()) {
                // The failure happened before the raw data transfer was started, which
                // gives the caller an opportunity to continue with the other controller.
                coreDumpModel.setRetrievalStatus(ControllerModel.RETRIEVAL_INVALID_STATE);
            } else {
                coreDumpModel.setRetrievalStatus(ControllerModel.RETRIEVAL_FAILED);
            }

            cancelRawDataRetrieval(coreDumpModel);
            closeCoreDumpData(coreDumpModel, false);

            if (isCancelled()) {
                // The user cancelled while an exception was in flight. Convert
                // this exception into a cancelled exception.
                //
                TRACE_COMPONENT.println(Level.WARNING, "Core dump retrieval canceled during retrieval exception"); //$NON-NLS-1$
                TRACE_COMPONENT.printStackTrace(Level.WARNING, retrievalException);

                throw new InterruptedException();
            }

            // Just re-throw the exception.
            throw retrievalException;
        } catch (InterruptedException cancelException) {
            // Thrown when the retrieval task is cancelled. Just cancel the raw data
            // retrieval, close any open streams and then rethrow the cancel exception.
            cancelRawDataRetrieval(coreDumpModel);
            closeCoreDumpData(coreDumpModel, false);

            throw cancelException;
        } catch (Exception unknownException) {
            // Something unexpected. This is also going to be an exception being thrown.
            cancelRawDataRetrieval(coreDumpModel);
            closeCoreDumpData(coreDumpModel, false);

            throw new RetrievalException(Resource.getString("ERROR_UNKNOWN_EXCEPTION"), unknownException); //$NON-NLS-1$
        }
    }

    /**
     * Locates the {@code ControllerInfo} structure for the controller specified by the
     * {@code ControllerRef} read from the core dump information.
     *
     * @throws RetrievalException
     */
    private void locateControllerInfo(ControllerModel coreDumpModel) throws RetrievalException {
        TRACE_COMPONENT.println(Level.INFO, "Locate controllerInfo for {0}", coreDumpModel.getControllerRefString()); //$NON-NLS-1$

        ControllerInfo controllerInfo = m_SAFacade.getStorageArrayInfo()
            .getControllerInfoFor(coreDumpModel.getControllerRef());
        if (controllerInfo == null) {
            TRACE_COMPONENT.println(Level.WARNING, "Controller ref {0} not found", coreDumpModel.getControllerRefString()); //$NON-NLS-1$

            throw new RetrievalException(MessageFormat.format(
                Resource.getString("CONTROLLER_REF_NOT_FOUND"), //$NON-NLS-1$
                getCoreDumpLabel(coreDumpModel)));
        }

        // Save away the ControllerInfo for later usage.
        coreDumpModel.setControllerInfo(controllerInfo);
    }

    /**
     * Performs validation on the status of a controller to confirm its eligability
     * for core dump retrieval.
     *
     * @throws RetrievalException
     */
    private void checkControllerStatus(ControllerModel coreDumpModel) throws RetrievalException {
        TRACE_COMPONENT.println(Level.INFO, "Checking controller status for {0}", coreDumpModel.getControllerRefString()); //$NON-NLS-1$

        String controllerStatus = null;
        String errorMessageKey = null;

        switch (coreDumpModel.getControllerInfo().getStatus().getValue()) {
        case 2:
            controllerStatus = "FAILED"; //$NON-NLS-1$
            errorMessageKey = "CONTROLLER_STATUS_FAILED"; //$NON-NLS-1$
            break;
        case 6:
            controllerStatus = "SUSPENDED"; //$NON-NLS-1$
            errorMessageKey = "CONTROLLER_STATUS_SUSPENDED"; //$NON-NLS-1$
            break;
        case 3:
            controllerStatus = "REMOVED"; //$NON-NLS-1$
            errorMessageKey = "CONTROLLER_STATUS_REMOVED"; //$NON-NLS-1$
            break;
        case 0:
            controllerStatus = "UNKNOWN"; //$NON-NLS-1$
            errorMessageKey = "CONTROLLER_STATUS_UNKNOWN"; //$NON-NLS-1$
            break;
        case 4:
            controllerStatus = "RPA_PAR_ERR"; //$NON-NLS-1$
            errorMessageKey = "CONTROLLER_STATUS_RPA_PAR_ERR"; //$NON-NLS-1$
            break;
        case 7:
            controllerStatus = "DEGRADED"; //$NON-NLS-1$
            errorMessageKey = "CONTROLLER_STATUS_DEGRADED"; //$NON-NLS-1$
            break;
        default:
            break;
        }

        if (errorMessageKey != null) {
            TRACE_COMPONENT.println(Level.INFO, "Controller {0} has {1} status", //$NON-NLS-1$
                coreDumpModel.getControllerRefString(), controllerStatus);

            throw new RetrievalException(MessageFormat.format(
                Resource.getString(errorMessageKey),
                coreDumpModel.getControllerInfo().getControllerSlotName()));
        }
    }

    /**
     * Validates that the controller referenced by the {@code ControllerModel}'s serial
     * number matches the serial number returned in the core dump information.
     *
     * @throws RetrievalException
     */
    private void checkSerialNumber(ControllerModel coreDumpModel) throws RetrievalException {
        // The only thing we can compare between the core dump information and the
        // controller is the serial numbers.
        //
        String referenceString = null;

        if (coreDumpModel.isFullCoreDump()) {
            referenceString = m_CoreDumpInfo.getFullCtlrSerialNumber().trim();
        } else {
            referenceString = m_CoreDumpInfo.getAltCtlrSerialNumber().trim();
        }

        if (!coreDumpModel.getControllerInfo().getSerialNumber().trim().equals(referenceString)) {
            TRACE_COMPONENT.println(Level.WARNING, "Controller serial number does not match, info has {0}, controller has {1}", //$NON-NLS-1$
                referenceString, coreDumpModel.getControllerInfo().getSerialNumber());

            // We have serial number mismatch.
            throw new RetrievalException(MessageFormat.format(
                Resource.getString("CONTROLLER_SERIAL_MISMATCH"), //$NON-NLS-1$
                coreDumpModel.getControllerInfo().getControllerSlotName()));
        }
    }

    /**
     * Issues the start raw data SYMbol call to the controller that begins the actual
     * transfer of data from the controller to this station.
     *
     * @throws RetrievalException
     * @throws InterruptedException
     */
    private void startRawDataRetrieval(ControllerModel coreDumpModel) throws RetrievalException, InterruptedException {
        TRACE_COMPONENT.println(Level.INFO, "Start raw data retrieval"); //$NON-NLS-1$

        checkForCancel();

        RawDataRetrieveStartDesc startDescriptor = new RawDataRetrieveStartDesc();

        // Transfer type 6 is the DPL core dump.
        startDescriptor.getDetails().getRawDataTransferType().setValue(6);
        startDescriptor.getDetails().getDplCoreDump().setDplCoreDumpTag(m_CoreDumpInfo.getDplCoreDumpTag());
        startDescriptor.setControllerRef(coreDumpModel.getControllerRef());

        try {
            m_SAFacade.startRawDataRetrieve(coreDumpModel.getControllerInfo(), startDescriptor);
        } catch (ManagementOperationFailedException startRawDataException) {
            TRACE_COMPONENT.println(Level.WARNING, "Start raw data retrieval for {0} exception: {1}", //$NON-NLS-1$
                coreDumpModel.getControllerRefString(), startRawDataException.getErrorString());

            throw new RetrievalException(startRawDataException);
        }

        coreDumpModel.setSYMbolStarted(true);
    }

    /**
     * Processes each buffer of data returned from the controller's continue raw data
     * call. Each chunk of data is written to the controller's zip file entry.
     *
     * @throws RetrievalException
     * @throws InterruptedException
     */
    private void processRawDataRetrieval(ControllerModel coreDumpModel) throws RetrievalException, InterruptedException {
        TRACE_COMPONENT.println(Level.INFO, "Process raw data retrieval"); //$NON-NLS-1$

        checkForCancel();

        int sequenceNumber = 0;
        boolean processingComplete = false;

        while (!processingComplete) {
            TRACE_COMPONENT.println(Level.INFO, "Request raw data chunk, sequence {0}", sequenceNumber); //$NON-NLS-1$

            checkForCancel();

            RawDataRetrieveResult dataResult = null;

            try {
                RawDataRetrieveContinueDesc continueDescriptor = new RawDataRetrieveContinueDesc();

                continueDescriptor.getType().setValue(6);
                continueDescriptor.setControllerRef(coreDumpModel.getControllerRef());
                continueDescriptor.setSequenceNumber(sequenceNumber);

                dataResult = m_SAFacade.continueRawDataRetrieve(coreDumpModel.getControllerInfo(), continueDescriptor);
            } catch (ManagementOperationFailedException continueRawDataException) {
                TRACE_COMPONENT.println(Level.WARNING, "Continue raw data retrieval for {0} exception: {1}", //$NON-NLS-1$
                        coreDumpModel.getControllerRefString(), continueRawDataException.getErrorString());

                throw new RetrievalException(continueRawDataException);
            }

            RawDataRetrieveInfo dataInfo = dataResult.getInfo();
            byte dataBuffer[] = dataInfo.getDetails().getDplCoreDump().getDplCoreDumpData();
            TRACE_COMPONENT.println(Level.INFO, "Raw data chunk recieved, {0} bytes, {1} complete, last chunk is {2}", //$NON-NLS-1$
                dataBuffer.length, dataInfo.getPercentComplete(), dataInfo.getLastChunk());

            if (!coreDumpModel.isEntryActive()) {
                openCoreDumpData(coreDumpModel);
            }

            writeCoreDumpData(coreDumpModel, dataBuffer);

            // Notify the UI of the number of bytes we have retrieved. This may be in excess
            // of the estimated bytes we need to retrieve if the actual capture is larger
            // then what the controller said it was.
            firePropertyChange(BYTES_RETRIEVED_PROPERTY, m_BytesRetrieved,
                m_BytesRetrieved + dataBuffer.length);

            m_BytesRetrieved += dataBuffer.length;

            if (dataInfo.getLastChunk()) {
                // No more data.
                coreDumpModel.setSYMbolStarted(false);
                closeCoreDumpData(coreDumpModel, true);

                processingComplete = true;

                TRACE_COMPONENT.println(Level.INFO, "Process raw data retrieval complete"); //$NON-NLS-1$
            } else {
                sequenceNumber += 1;
            }
        }
    }

    /**
     * Cancels a raw data retrieval in progress. This method doesn't throw an exception
     * because the only caller of this method already has an exception and they want
     * to be able to wrap it in another exception, and they really don't care if the
     * cancel operation had an exception.
     */
    private void cancelRawDataRetrieval(ControllerModel coreDumpModel) {
        if (!coreDumpModel.isSYMbolStarted()) {
            return;
        }

        TRACE_COMPONENT.println(Level.INFO, "Cancel raw data retrieval"); //$NON-NLS-1$

        RawDataTransferCancelDesc cancelDescriptor = new RawDataTransferCancelDesc();

        cancelDescriptor.getTransferType().setValue(6);
        cancelDescriptor.setControllerRef(coreDumpModel.getControllerRef());

        try {
            m_SAFacade.cancelRawDataRetrieve(coreDumpModel.getControllerInfo(), cancelDescriptor);
        } catch (ManagementOperationFailedException cancelRawDataException) {
            // Not an error for the user, only traced.
            TRACE_COMPONENT.println(Level.WARNING, "Cancel raw data retrieval for {0} failed: {1}", //$NON-NLS-1$
                    coreDumpModel.getControllerRefString(), cancelRawDataException.getErrorString());
        }

        coreDumpModel.setSYMbolStarted(false);
    }

    /**
     * Opens the zip file entry for the core dump data for the indicated controller.
     * The name of this entry is built from the file prefix, the storage array world
     * wide name and the controller suffix.
     *
     * @throws RetrievalException
     */
    private void openCoreDumpData(ControllerModel coreDumpModel) throws RetrievalException {
        String tagString = BytesToHexString.getHexString(m_SAFacade.getStorageArrayInfo().getWorldWideName());

        String dataFileName = m_FilePrefix + "_" + tagString + "_" + getControllerSuffix(coreDumpModel) //$NON-NLS-1$ //$NON-NLS-2$
            + "." + Resource.getString("CORE_DUMP_DATA_FILE_SUFFIX"); //$NON-NLS-1$ //$NON-NLS-2$

        TRACE_COMPONENT.println(Level.INFO, "Creating data file {0}", dataFileName); //$NON-NLS-1$

        try {
            m_ZipOutputStream.putNextEntry(new ZipEntry(dataFileName));
            coreDumpModel.setEntryActive(true);
        } catch (Exception zipEntryException) {
            TRACE_COMPONENT.println(Level.WARNING, "IO error adding zip entry: {0}", //$NON-NLS-1$
                zipEntryException.getMessage());

            throw new RetrievalException(MessageFormat.format(
                Resource.getString("CONTROLLER_WRITE_ERROR"),  //$NON-NLS-1$
                coreDumpModel.getControllerInfo().getControllerSlotName()), zipEntryException);
        }
    }

    /**
     * Writes the contents of the specified buffer to the zip output stream.
     *
     * @throws RetrievalException
     */
    private void writeCoreDumpData(ControllerModel coreDumpModel, byte[] buffer) throws RetrievalException {
        TRACE_COMPONENT.println(Level.INFO, "Writing to data file, {0} bytes", buffer.length); //$NON-NLS-1$

        try {
            m_ZipOutputStream.write(buffer);
        } catch (IOException writeException) {
            TRACE_COMPONENT.println(Level.WARNING, "IO error writing to core dump file for {0}: {1}", //$NON-NLS-1$
                    coreDumpModel.getControllerRefString(), writeException.getMessage());

            throw new RetrievalException(MessageFormat.format(
                Resource.getString("CONTROLLER_WRITE_ERROR"),  //$NON-NLS-1$
                coreDumpModel.getControllerInfo().getControllerSlotName()), writeException);
        }
    }

    /**
     * Closes the core dump zip entry if one is open.
     *
     * @throws RetrievalException
     */
    private void closeCoreDumpData(ControllerModel coreDumpModel, boolean throwOnFailure) throws RetrievalException {
        TRACE_COMPONENT.println(Level.INFO, "Closing data file"); //$NON-NLS-1$

        try {
            if (coreDumpModel.isEntryActive()) {
                TRACE_COMPONENT.println(Level.INFO, "Closing data file"); //$NON-NLS-1$

                m_ZipOutputStream.closeEntry();
            }
        } catch (Exception closeZipException) {
            TRACE_COMPONENT.println(Level.WARNING, "IO error closing zip entry: {0}", //$NON-NLS-1$
                closeZipException.getMessage());

            if (throwOnFailure) {
                throw new RetrievalException(MessageFormat.format(
                    Resource.getString("CONTROLLER_WRITE_ERROR"),  //$NON-NLS-1$
                    coreDumpModel.getControllerInfo().getControllerSlotName()), closeZipException);
            }
        } finally {
            coreDumpModel.setEntryActive(false);
        }
    }

    private void checkForCancel() throws InterruptedException {
        if (isCancelled()) {
            TRACE_COMPONENT.println(Level.WARNING, "Core dump retrieval canceled"); //$NON-NLS-1$

            throw new InterruptedException();
        }
    }

    private String getControllerSuffix(ControllerModel coreDumpModel) {
        return (coreDumpModel.getControllerInfo().getLocationInfo().getSlot() == 1) ?
                Resource.getString("CONTROLLER_A_IDENTIFIER") :   //$NON-NLS-1$
                Resource.getString("CONTROLLER_B_IDENTIFIER");   //$NON-NLS-1$
    }

    private String getCoreDumpLabel(ControllerModel coreDumpModel) {
        String label = null;

        if (coreDumpModel.isFullCoreDump()) {
            label = Resource.getString("LABEL_FULL_CORE_DUMP"); //$NON-NLS-1$
        } else {
            label = Resource.getString("LABEL_ALT_CORE_DUMP"); //$NON-NLS-1$
        }

        return label;
    }

    private static class ControllerModel {

        private static int RETRIEVAL_NOT_STARTED = 0;
        private static int RETRIEVAL_INVALID_STATE = 1;
        private static int RETRIEVAL_FAILED = 2;
        private static int RETRIEVAL_SUCCESSFUL = 3;

        private ControllerRef mi_ControllerRef;
        private String mi_ControllerRefString;
        private int mi_CaptureSize;
        private ControllerInfo mi_ControllerInfo;
        private boolean mi_IsFullCoreDump;
        private boolean mi_IsCandidate;
        private boolean mi_IsSYMbolStarted;
        private boolean mi_IsEntryActive;
        private int mi_RetrievalStatus;

        private ControllerModel(
            ControllerRef ref,
            int subjectCaptureSize,
            boolean isFullCoreDump) {

            // Keep a copy of the controller ref.
            mi_ControllerRef = new ControllerRef(ref);
            mi_ControllerRefString = BytesToHexString.getHexString(ref.getRefToken());

            mi_CaptureSize = subjectCaptureSize;
            mi_ControllerInfo = null;

            mi_IsFullCoreDump = isFullCoreDump;

            // Can't access a dump that is not available.
            mi_IsCandidate = subjectCaptureSize > 0;

            mi_IsSYMbolStarted = false;
            mi_IsEntryActive = false;

            mi_RetrievalStatus = RETRIEVAL_NOT_STARTED;
        }

        private ControllerRef getControllerRef() {
            return mi_ControllerRef;
        }

        private String getControllerRefString() {
            return mi_ControllerRefString;
        }

        private int getCaptureSize() {
            return mi_CaptureSize;
        }

        private void setControllerInfo(ControllerInfo controllerInfo) {
            mi_ControllerInfo = controllerInfo;
        }

        private ControllerInfo getControllerInfo() {
            return mi_ControllerInfo;
        }

        private boolean isFullCoreDump() {
            return mi_IsFullCoreDump;
        }

        private void setCandidate(boolean isCandidate) {
            mi_IsCandidate = isCandidate;
        }
        private boolean isCandidate() {
            return mi_IsCandidate;
        }

        private void setSYMbolStarted(boolean isSYMbolStarted) {
            mi_IsSYMbolStarted = isSYMbolStarted;
        }
        private boolean isSYMbolStarted() {
            return mi_IsSYMbolStarted;
        }

        private void setEntryActive(boolean isEntryActive) {
            mi_IsEntryActive = isEntryActive;
        }
        private boolean isEntryActive() {
            return mi_IsEntryActive;
        }

        private void setRetrievalStatus(int retrievalStatus) {
            mi_RetrievalStatus = retrievalStatus;
        }

        private int getRetrievalStatus() {
            return mi_RetrievalStatus;
        }

    }

    private static class RetrievalException extends Exception {
        RetrievalException(Exception retrievalException) {
            super(retrievalException);
        }

        RetrievalException(String message) {
            super(message);
        }

        RetrievalException(String message, Throwable retrievalException) {
            super(message, retrievalException);
        }
    }
}
