/*
 * Runs a configuration-database validation on one controller on its own thread and saves failure
 * details into a zip file. run() calls startDBMValidation(), which sends a start request and then
 * a continue request through the StorageArrayFacade and judges the returned validation status. On
 * a failed status, or on an exception caught in run(), text builds up in m_ErrorString, is written
 * to temporary debug and log files beside the zip target, and createZipFile() appends them to the
 * zip through m_OutputStream. A dialog receives the result and is closed on cancel, and
 * setCancelled() from another thread makes run() cancel the transfer on the controller and delete
 * the zip.
 */
package zaltevo.v1080api06.sam.advanced.configurationdatabasevalidation;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.shared.BaseResource;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanelEvent;
import zaltevo.v1080api06.shared.wizard.DialogPanelListener;
import zaltevo.v1080api06.shared.wizard.MessagePanel;
import zaltevo.v1080api06.symbol.ControllerRef;
import zaltevo.v1080api06.symbol.Convert;
import zaltevo.v1080api06.symbol.DbmCheckRetrieveStartDetails;
import zaltevo.v1080api06.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1080api06.symbol.RawDataRetrieveResult;
import zaltevo.v1080api06.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1080api06.symbol.RawDataRetrieveStartDetails;
import zaltevo.v1080api06.symbol.RawDataRetrieveStartResult;
import zaltevo.v1080api06.symbol.RawDataTransferCancelDesc;
import zaltevo.v1080api06.symbol.RawDataTransferType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DbmValidation extends Thread {

    /**
     * Read once at class load, so the report directory follows the system properties present at
     * that moment.
     */
    private static final String SEPARATOR = System.getProperty("file.separator");
    private static final String DIR_NAME = "FirmwareUpgradeReports";
    /**
     * When the zaltevo.datadir property is unset, the string concatenation puts the literal text
     * "null" at the start of the path.
     */
    private static final String DEFAULT_PATH = System.getProperty("zaltevo.datadir") + SEPARATOR + DIR_NAME;
    /**
     * Gives twelve digits for the zip file name: four-digit year, month, day, hour in the 1–24
     * range of the "kk" pattern, and minute.
     */
    private static final String DATE_FORMAT_STRING = "yyyyMMddkkmm";
    private static final String DEFAULT_EXTENSION = ".zip";
    private static final int IO_BUFFER_BYTE_SIZE = 1024;

    private StorageArrayFacade m_Facade = null;
    private ControllerInfo m_ControllerInfo = null;
    private DbmValidationDialog m_DbmValidationDialog;
    /**
     * Stays null until startDBMValidation() builds it, so cancelDBMValidation() rebuilds the same
     * transfer type and controller reference itself when a cancel comes earlier.
     */
    private RawDataRetrieveStartDesc m_RawDataStartDesc = null;
    private boolean m_LogicalConsistencyCheck = false;
    private boolean m_BlockConsistencyCheck = false;
    private File m_ErrorZipFile;
    /**
     * Set to a fresh append-mode stream on the zip file just before each createZipFile() call,
     * which wraps it and closes it.
     */
    private FileOutputStream m_OutputStream = null;

    /**
     * Builds up across the failure branch and createStackTraceOfException(), so a later log write
     * holds every earlier message too.
     */
    private String m_ErrorString = "";
    private boolean m_ErrorOccurred = false;
    private boolean m_Success = false;
    /**
     * Volatile because setCancelled() runs on another thread while run() reads this flag between
     * controller calls.
     */
    private volatile boolean m_Cancelled = false;
    /**
     * The StringWriter is never cleared, so each stack trace printed into it stays, and later
     * reads of m_Writer.toString() include all earlier traces.
     */
    private Writer m_Writer = new StringWriter();
    private PrintWriter m_PrintWriter = new PrintWriter(m_Writer);
    private Exception m_Exception = null;
    /**
     * Index 0 names the debug file that holds the controller's block data, and index 1 names the
     * error log; callers index the array by these positions.
     */
    private String m_FileNamesList[] = {(Resource.getString("DBM_VALIDATION_DEBUG_FILE_NAME") + Resource.getString("DBM_VALIDATION_DEBUG_FILE_EXTENSION")),
                                        (Resource.getString("DBM_VALIDATION_ERROR_FILE_NAME") + Resource.getString("DBM_VALIDATION_ERROR_LOG_FILE_EXTN"))};
    private File outDebugFile = null;
    private File outErrorFile = null;
    /**
     * Remembers the log file written by handleException(Exception) so handleExceptionfromCLI() can
     * delete it afterwards.
     */
    private File outFile = null;

    public DbmValidation(DbmValidationDialog dvd,
            StorageArrayFacade facade,
            ControllerInfo controllerInfo,
            boolean blockCheck,
            boolean logicalCheck,
            File errorFile) {

        m_Facade = facade;
        m_ControllerInfo = controllerInfo;
        m_LogicalConsistencyCheck = logicalCheck;
        m_BlockConsistencyCheck = blockCheck;
        m_DbmValidationDialog = dvd;
        // May be null, in which case a dated file under DEFAULT_PATH is chosen on first failure by
        // createZipFileForErrors().
        m_ErrorZipFile = errorFile;
    }

    // This method constructs the RawDataRetrieveStartDesc.
    private void constructRawDataStartDescriptor() {

        DbmCheckRetrieveStartDetails dbmDetails = new DbmCheckRetrieveStartDetails();
        dbmDetails.setPerformLogicalConsistencyCheck(m_LogicalConsistencyCheck);
        dbmDetails.setPerformBlockConsistencyCheck(m_BlockConsistencyCheck);

        RawDataRetrieveStartDetails startDetails = new RawDataRetrieveStartDetails();
        startDetails.setDbmCheck(dbmDetails);
        // The continue and cancel descriptors copy this transfer type, so all three requests name
        // the same kind of transfer.
        startDetails.setRawDataTransferType(new RawDataTransferType(4));
        m_RawDataStartDesc = new RawDataRetrieveStartDesc();
        m_RawDataStartDesc.setDetails(startDetails);
        ControllerRef controllerRef = m_ControllerInfo.getControllerRef();
        m_RawDataStartDesc.setControllerRef(controllerRef);
    }

    public void run() {

        try {
            startDBMValidation();
        } catch (ManagementOperationFailedException mofe) {
            Trace.printStackTrace(113, Level.SEVERE, mofe);
            Trace.println(113, Level.SEVERE, "Return Code:" + mofe.getSymbolReturnCodeValue());
            // Only this branch and the generic one set m_ErrorOccurred, so the finally block
            // writes them into the zip; an IOException shows a message panel instead.
            m_ErrorOccurred = true;
            m_Exception = mofe;
        } catch (IOException ioe) {
            Trace.printStackTrace(113, Level.SEVERE, ioe);
            // Creating the MessagePanel to specifying the I/O error
            createMPToShowError(Resource.getString("DBM_VALIDATION_IO_EXCEPTION"));
        } catch (Exception e) {
            Trace.printStackTrace(113, Level.SEVERE, e);
            m_ErrorOccurred = true;
            m_Exception = e;
        } finally {
            // Runs on every outcome, so the dialog always gets m_Success, which is false unless
            // the continue call passed.
            updateGUI();
            // The cancel is sent here after the calls return, because startDBMValidation only
            // skips the following steps once it sees the flag.
            if (m_Cancelled) {
                try {
                    cancelDBMValidation();
                } catch (ManagementOperationFailedException mofe) {
                    Trace.printStackTrace(113, Level.SEVERE, mofe);
                }
                if (null != m_DbmValidationDialog) {
                    m_DbmValidationDialog.close();
                }
            }
            // handleException(m_Exception) writes the stack trace and any return-code text to the
            // error log and zips it.
            if (m_ErrorOccurred) {
                handleException(m_Exception);
            }
        }
    }

    /* This method calls the start raw data retrieve API and then the continue raw data retrieve API, which returns the
     * database validation result from the controller. If the validation fails, a zip file containing the debug and
     * log file is written.
     */
    public boolean startDBMValidation()
            throws ManagementOperationFailedException, IOException, Exception {

        // The continue request reuses the controller reference and transfer type of the start
        // request, with sequence number 0, so it reads the transfer the start call just opened.
        RawDataRetrieveContinueDesc rawDataContinueDesc = new RawDataRetrieveContinueDesc();
        RawDataRetrieveResult result = null;
        int sequenceNum = 0;
        RawDataRetrieveStartResult retrieveStartResult = null;
        constructRawDataStartDescriptor();

        // Set needed fields in rawDataContinueDesc
        rawDataContinueDesc.setControllerRef(m_RawDataStartDesc.getControllerRef());
        rawDataContinueDesc.setType(m_RawDataStartDesc.getDetails().getRawDataTransferType());
        rawDataContinueDesc.setSequenceNumber(sequenceNum);
        retrieveStartResult = m_Facade.startRawDataRetrieve(m_ControllerInfo, m_RawDataStartDesc);
        // Checked after the blocking start call so a cancel raised during it stops the continue
        // request from being sent.
        if (!m_Cancelled) {

            Trace.println(113, Level.INFO, "Start call suceeded");
            // The continue call is made only when the start return code value is 1; any other
            // value falls through and the method returns false.
            if (retrieveStartResult.getReturnCode().getValue() == 1) {

                result = m_Facade.continueRawDataRetrieve(m_ControllerInfo, rawDataContinueDesc);
                if (!m_Cancelled) {

                    // Both parts must pass: a continue return code value of 1 and a status
                    // accepted by isDBMValidationStatusOk(). For example, status 8 fails and its
                    // message key is DBM_VALIDATION_FATAL_CORRUPT_METADATA.
                    if ((result.getReturnCode().getValue() == 1) && isDBMValidationStatusOk(result.getInfo().getDetails().getDbmCheck().getValidationStatus().getValue())) {
                        m_Success = true;
                        Trace.println(113, Level.INFO, "Continue call suceeded");
                    } else {

                        // Whenever the DBM Validation fails, an error log and debug file are created and zipped together in a single zip file.
                        BaseResource.lockForLocale(Locale.ENGLISH);
                        if (null == m_ErrorZipFile) {
                            m_ErrorZipFile = createZipFileForErrors();
                        }
                        // Must be opened before createZipFile(), which writes the zip through this
                        // stream and closes it.
                        m_OutputStream = new FileOutputStream(m_ErrorZipFile, true);
                        // Adds the formatted controller slot line and the text
                        // handleException(int) gives for the status code.
                        m_ErrorString += (MessageFormat.format(Resource.getString("DBM_VALIDATION_CONTROLLER"), m_ControllerInfo.getControllerSlotName()) + handleException(result.getInfo().getDetails().getDbmCheck().getValidationStatus().getValue()) + Resource.getString("NEWLINE"));
                        outDebugFile = new File(m_ErrorZipFile.getParent(), m_FileNamesList[0]);
                        FileOutputStream rawDataFile = new FileOutputStream(outDebugFile, true);
                        // The debug file receives the raw block data from the controller's check
                        // result as it is, appended to any file of that name already in the
                        // directory.
                        rawDataFile.write(result.getInfo().getDetails().getDbmCheck().getBlockData());
                        rawDataFile.close();
                        outErrorFile = new File(m_ErrorZipFile.getParent(), m_FileNamesList[1]);
                        FileOutputStream logFile = new FileOutputStream(outErrorFile, true);
                        logFile.write(m_ErrorString.getBytes());
                        // Zips both names from the zip's directory, and each file that exists and
                        // is readable becomes one entry.
                        createZipFile(m_FileNamesList, m_ErrorZipFile.getParent());
                        logFile.close();
                        // The temporary files are removed once zipped, so only the zip stays in
                        // the directory.
                        deleteFile(outDebugFile);
                        deleteFile(outErrorFile);

                        Trace.println(113, Level.SEVERE, "Continue call failed with ReturnCode:" + result.getReturnCode().getValue() + "File Name: " + m_ErrorZipFile.getName() + "Validation Status:" + result.getInfo().getDetails().getDbmCheck().getValidationStatus().getValue());
                        // Ends the English locale lock taken at the start of this branch.
                        BaseResource.unlock();
                    }
                } else {
                    Trace.println(113, Level.INFO, "Cancelling the Continue Validation Call");
                }
            }
        } else {
            Trace.println(113, Level.INFO, "Cancelling the Start Validation Call");
        }

        return m_Success;
    }

    /**
     * Recurses into directories first, because File.delete() removes a directory only when it is
     * empty.
     */
    private void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File tempFile : files) {
                deleteFile(tempFile);
            }
        }
        file.delete();
    }

    private void updateGUI() {
        if (null != m_DbmValidationDialog) {
            m_DbmValidationDialog.updateGUI(m_Success);
        }
    }

    /**
     * True only when the stored exception is a ManagementOperationFailedException with return code
     * 558, the code handleException(int) maps to RAWDATA_TRANSFER_ALREADY_STARTED.
     */
    public boolean isValidationInProgress() {
        if ((m_Exception instanceof ManagementOperationFailedException)
                && (((ManagementOperationFailedException) m_Exception).getSymbolReturnCodeValue() == 558)) {
            return true;
        }

        return false;
    }

    /* This method cancels the DBM Validation Check on the controller and deletes the error zip file.
     */
    public void cancelDBMValidation()
            throws ManagementOperationFailedException {

        RawDataTransferCancelDesc rawDataCancelDesc = new RawDataTransferCancelDesc();
        // Without a start descriptor, the fallback builds the same transfer type and controller
        // reference that constructRawDataStartDescriptor() would use.
        if (null != m_RawDataStartDesc) {

            rawDataCancelDesc.setTransferType(m_RawDataStartDesc.getDetails().getRawDataTransferType());
            rawDataCancelDesc.setControllerRef(m_RawDataStartDesc.getControllerRef());
        } else {

            rawDataCancelDesc.setTransferType(new RawDataTransferType(4));
            rawDataCancelDesc.setControllerRef(m_ControllerInfo.getControllerRef());
        }

        m_Facade.cancelRawDataRetrieve(m_ControllerInfo, rawDataCancelDesc);
        // The zip is deleted after the cancel request, so a cancelled run leaves no partial report
        // behind.
        if (m_ErrorZipFile != null) {
            deleteFile(m_ErrorZipFile);
        }
    }

    // This method converts the error code into the string that is put in the error string
    // to create the Log file describing the error.
    public static String handleException(int exp) {
        String expString = "";
        switch (exp) {
            case 1:
                expString = Resource.getString("DBM_VALIDATION_NO_HEAP");
                break;
            case 2:
                expString = Resource.getString("DBM_VALIDATION_IO_ERROR");
                break;
            case 3:
                expString = Resource.getString("DBM_VALIDATION_EARLY_EXECUTION");
                break;
            case 4:
                expString = Resource.getString("DBM_VALIDATION_FATAL_FS_INVALID");
                break;
            case 5:
                expString = Resource.getString("DBM_VALIDATION_FATAL_ROOT_OUT_OF_BOUNDS");
                break;
            case 6:
                expString = Resource.getString("DBM_VALIDATION_FATAL_DUP_BLOCK_POINTERS");
                break;
            case 7:
                expString = Resource.getString("DBM_VALIDATION_FATAL_DIR_OUT_OF_BOUNDS");
                break;
            case 8:
                expString = Resource.getString("DBM_VALIDATION_FATAL_CORRUPT_METADATA");
                break;
            case 9:
                expString = Resource.getString("DBM_VALIDATION_FATAL_MISSING_METADATA");
                break;
            case 10:
                expString = Resource.getString("DBM_VALIDATION_FATAL_REC_OUT_OF_BOUNDS");
                break;
            case 11:
                expString = Resource.getString("DBM_VALIDATION_FATAL_DUP_REC_POINTERS");
                break;
            case 12:
                expString = Resource.getString("DBM_VALIDATION_FATAL_RECORD_UNALLOCATED");
                break;
            case 13:
                expString = Resource.getString("DBM_VALIDATION_FATAL_ORPHAN_BLOCK");
                break;
            case 14:
                expString = Resource.getString("DBM_VALIDATION_FATAL_FS_OFFLINE");
                break;
            case 15:
                expString = Resource.getString("DBM_VALIDATION_NO_DRIVES");
                break;
            case 16:
                expString = Resource.getString("DBM_VALIDATION_LOCK_ERROR");
                break;
            case 556:
                expString = Resource.getString("RAWDATA_TRANSFER_BAD_TYPE");
                break;
            case 557:
                expString = Resource.getString("RAWDATA_TRANSFER_NOT_STARTED");
                break;
            case 558:
                expString = Resource.getString("RAWDATA_TRANSFER_ALREADY_STARTED");
                break;
            case 582:
                expString = Resource.getString("RAWDATA_TRANSFER_USER_CANCELLED");
                break;
            default:
                expString = MessageFormat.format(Resource.getString("DBM_VALIDATION_DEFAULT_EXCEPTION_MESSAGE"), exp);
                break;
        }
        return expString;
    }

    /* 
     * Returns true if the validation status counts as a successful validation (0 or 15).
     */
    public boolean isDBMValidationStatusOk(int displayCode) {
        if (displayCode != 0 && displayCode != 15) {
            return false;
        }
        return true;
    }

    /**
     * Returns only a path; the file itself is created when a FileOutputStream opens it. mkdir()
     * creates just the last directory level, so the parent named by zaltevo.datadir must already
     * exist.
     */
    public File createZipFileForErrors()
            throws IOException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_STRING);
        File saveDir = new File(DEFAULT_PATH);
        if (!saveDir.exists()) {
            saveDir.mkdir();
        }
        // The name is the timestamp, an underscore, the array's firmware version string from
        // Convert.toVersionString, and ".zip".
        String name = dateFormat.format(new Date()) + '_'
                + Convert.toVersionString(m_Facade.getSaData().getFwVersion()) + DEFAULT_EXTENSION;
        return new File(DEFAULT_PATH + SEPARATOR + name);
    }

    /*
     * This method produces a dialogbox with the message as transferred to it.
     */
    private void createMPToShowError(String message) {
        // Uses m_DbmValidationDialog for the parent window and for closing, so it is only called
        // when a dialog exists.
        MessagePanel mp = new MessagePanel(Resource.getString("ERROR_TITLE_IN_CONFIGURATION_DB_VALIDATION"), message,
                4,
                DialogPanel.ButtonOption.OK);
        mp.setDefaultButton(DialogPanel.OK_LABEL);
        mp.addDialogPanelListener(new DialogPanelListener() {

            public void panelClosed(DialogPanelEvent e) {
                // Pressing OK on the error panel also closes the validation dialog, ending the
                // whole interaction.
                if (((MessagePanel) e.getSource()).getResponse().equals(MessagePanel.OK_LABEL)) {
                    m_DbmValidationDialog.close();
                }
            }
        });
        mp.showDialog(m_DbmValidationDialog.getParentWindow(), true);
    }

    /**
     * Needs m_ErrorZipFile to be set, either by the constructor or by a failure path that created
     * it.
     */
    public String getOutputFileLocation()
            throws IOException {
        return m_ErrorZipFile.getCanonicalPath();
    }

    public void setCancelled() {
        m_Cancelled = true;
    }

    public boolean isCancelled() {
        return m_Cancelled;
    }

    /*
     * This method zips the array of filenames provided to it into a zip file.
     */
    public void createZipFile(String[] fileNames, String path) {
        byte[] buffer = null;
        FileInputStream fis = null;
        buffer = new byte[IO_BUFFER_BYTE_SIZE];
        File file = null;
        ZipOutputStream zipoutputStream = new ZipOutputStream(m_OutputStream);
        ZipEntry zipEntry;
        String fileName;
        int byteCount;
        for (String fileName1 : fileNames) {
            fileName = fileName1;
            file = new File(path, fileName);
            if (file.exists() && file.isFile() && file.canRead()) {
                try {
                    fis = new FileInputStream(file);
                    zipEntry = new ZipEntry(fileName);
                    // Size and timestamp come from the file on disk, so the entry keeps the file's
                    // original modification time.
                    zipEntry.setSize(file.length());
                    zipEntry.setTime(file.lastModified());
                    zipoutputStream.putNextEntry(zipEntry);
                    // read() returns -1 at end of file; a count of 0 just writes nothing and the
                    // loop reads again.
                    while ((byteCount = fis.read(buffer)) > -1) {
                        zipoutputStream.write(buffer, 0, byteCount);
                    }
                    zipoutputStream.closeEntry();
                    fis.close();
                } catch (IOException ioex) {
                    Trace.println(79, Level.SEVERE, "Database validation cannot zip: " + fileName);
                    Trace.printStackTrace(79, Level.SEVERE, ioex);
                    if (m_DbmValidationDialog != null) {
                        createMPToShowError(Resource.getString("DBM_VALIDATION_IO_EXCEPTION_ZIP"));
                    }
                }
            }
        }
        try {
            // Closing the zip stream writes its central directory, and both streams are closed
            // here, so m_OutputStream must be reopened before the next call.
            zipoutputStream.close();
            m_OutputStream.close();
        } catch (IOException ioc) {
            Trace.println(113, Level.SEVERE, "Database validation can not close zip file");
            Trace.printStackTrace(79, Level.SEVERE, ioc);
        }
    }

    // This handles the exception from the CLI. 
    public void handleExceptionfromCLI(Exception ex, boolean createFile, int req) {
        handleException(ex);
        if (req == 2 && createFile && (null != outFile)) {
            deleteFile(outFile);
        } else if (req == 1 && (null != outFile)) {
            deleteFile(outFile);
        }
    }

    /*
     * This writes the details of the exception to the error log and zips it into the error zip file.
     */
    public void handleException(Exception ex) {
        FileOutputStream logFile = null;
        try {
            if (null == m_ErrorZipFile) {
                m_ErrorZipFile = createZipFileForErrors();
            }

            m_OutputStream = new FileOutputStream(m_ErrorZipFile, true);
            String parent = m_ErrorZipFile.getParent();
            // Must run before the log write, since it appends the controller line, return code
            // text and stack trace to m_ErrorString.
            createStackTraceOfException(ex);
            outFile = new File(parent, m_FileNamesList[1]);
            logFile = new FileOutputStream(outFile, true);
            logFile.write(m_ErrorString.getBytes());
            // Only the log file is written on this path, so the debug name is skipped unless a
            // file by that name is already in the directory.
            createZipFile(m_FileNamesList, parent);
            logFile.close();
            // With a dialog the log is deleted right away; without one, outFile stays for
            // handleExceptionfromCLI() to delete.
            if (null != m_DbmValidationDialog) {
                deleteFile(outFile);
            }
        } catch (FileNotFoundException fex) {
            Trace.printStackTrace(113, Level.SEVERE, fex);
            Trace.println(113, Level.SEVERE, "handleException method");
        } catch (IOException ioex) {
            Trace.printStackTrace(113, Level.SEVERE, ioex);
            Trace.println(113, Level.SEVERE, "handleException method");
            if (m_DbmValidationDialog != null) {
                createMPToShowError(Resource.getString("DBM_VALIDATION_IO_EXCEPTION_ZIP"));
            }
        }
    }

    private void createStackTraceOfException(Exception ex) {
        m_ErrorString += MessageFormat.format(Resource.getString("DBM_VALIDATION_CONTROLLER"), m_ControllerInfo.getControllerSlotName());
        // Only management failures carry a symbol return code, so only they get the return-code
        // line and its translated message.
        if (ex instanceof ManagementOperationFailedException) {
            m_ErrorString += (Resource.getString("DBM_VALIDATION_RETURN_CODE") + ((ManagementOperationFailedException) ex).getSymbolReturnCodeValue() + Resource.getString("NEWLINE"));
            m_ErrorString += handleException(((ManagementOperationFailedException) ex).getSymbolReturnCodeValue());
        }
        ex.printStackTrace(m_PrintWriter);
        m_ErrorString += Resource.getString("DBM_VALIDATION_GENERIC_EXCEPTION") + m_Writer.toString() + Resource.getString("NEWLINE");
    }
}
