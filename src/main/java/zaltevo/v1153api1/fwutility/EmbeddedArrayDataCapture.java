package zaltevo.v1153api1.fwutility;

import zaltevo.fwutility.Configuration;
import zaltevo.shared.ScriptExceptionControl;
import zaltevo.v1153api1.sam.advanced.retrieveDQTrace.RetrieveDQTraceInterface;
import zaltevo.v1153api1.sam.advanced.retrieveDQTrace.RetrieveTraceBuffers;
import zaltevo.v1153api1.sam.diagnostics.RLSReport;
import zaltevo.v1153api1.sam.eventviewer.EventCache;
import zaltevo.v1153api1.sam.eventviewer.EventDecoder;
import zaltevo.v1153api1.sam.eventviewer.EventUtil;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.recoveryprofile.RecoveryProfileCsv;
import zaltevo.v1153api1.sam.recoveryprofile.RecoveryProfileException;
import zaltevo.v1153api1.sam.recoveryprofile.RecoveryProfileGen;
import zaltevo.v1153api1.sam.recoveryprofile.RecoveryProfileRecord;
import zaltevo.v1153api1.sam.recoveryprofile.RecoveryProfileTimeStampRecord;
import zaltevo.v1153api1.sam.saveconfig.SaveConfig;
import zaltevo.v1153api1.sam.saveconfig.SaveConfigException;
import zaltevo.v1153api1.sam.scriptengine.ScriptEngineFileService;
import zaltevo.v1153api1.sam.scriptengine.ScriptException;
import zaltevo.v1153api1.sam.util.CSVWriter;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.symbol.MelEntry;
import zaltevo.v1153api1.symbol.RLSResults;
import zaltevo.v1153api1.symbol.TrayTechnologyType;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Class contains functionality for capturing array data
 */
public class EmbeddedArrayDataCapture extends AbstractArrayDataCapture
{
    // ----------------------------------------------------------------------
    // Private constants
    // ----------------------------------------------------------------------
    
    /**
     * String with name of array profile file
     **/
    private final static String ARRAY_PROFILE_FILENAME = "ArrayProfile.ref";

    /**
     * String with name of recovery profile .csv file
     **/
    private final static String RECOVERY_PROFILE_FILENAME = "Recovery_Profile.csv";
    
    /** This class should always write in UTF-8. */
    private final static Charset OUTPUT_CHARSET = StandardCharsets.UTF_8;
    
    // ----------------------------------------------------------------------
    // Private Data Members
    // ----------------------------------------------------------------------
    
    /**
     * StorageArrayFacade object
     **/
    private StorageArrayFacade m_StorageArrayFacade;

    /**
     * ScriptEngineFileService object
     **/
    private ScriptEngineFileService m_FileService;

    /**
     * time zone to use
     **/
    private TimeZone m_TimeZone;

    // ----------------------------------------------------------------------
    // Constructor
    // ----------------------------------------------------------------------

    /**
     * Constructor
     *
     * @param storageArrayFacade StorageArrayFacade object
     * @param fileService ScriptEngineFileService object
     * @param timeZone time zone to use in MEL output file
     */
    public EmbeddedArrayDataCapture(StorageArrayFacade storageArrayFacade,
                                    ScriptEngineFileService fileService,
                                    TimeZone                timeZone)
    {
        m_StorageArrayFacade = storageArrayFacade;
        m_FileService = fileService;
        m_TimeZone = timeZone;
    }

    // ----------------------------------------------------------------------
    // Methods
    // ----------------------------------------------------------------------

    /**
     * Creates an EmbeddedArrayDataCapture object and performs data capture
     *
     * @param storageArrayFacade StorageArrayFacade object
     * @param fileService ScriptEngineFileService object
     * @param timeZone time zone to use in MEL output file
     *
     * @throws ScriptException
     */
    public static void performArrayDataCapture(StorageArrayFacade storageArrayFacade,
                                               ScriptEngineFileService fileService,
                                               TimeZone timeZone) throws
                                                                                 ScriptExceptionControl
    {
        EmbeddedArrayDataCapture arrayDataCapture = new EmbeddedArrayDataCapture(
                                                            storageArrayFacade, fileService, timeZone);
        arrayDataCapture.captureArrayData(Configuration.getGlobalConfiguration());
    }

    /**
     * High-level method that captures array data
     *
     * @param configuration          Configuration object
     *
     * @throws ScriptException
     */
    public void captureArrayData(final Configuration configuration) throws
                                                                           ScriptExceptionControl
    {
        StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
        // create CFWLogger
        CFWLogger cfwLogger = CFWLogger.getCFWLogger(Resource.getString("LOG_DATA_CAPTURE"));
        cfwLogger.logToUser(saInfo,
                            Resource.getString("LOG_DATA_CAPTURE_OPERATION"),
                            Resource.getString("LOG_DATA_CAPTURE_BEGIN"));


        if (saInfo == null) {
            return;
        }

        // save/write the storage array configuration
        saveStorageArrayConfiguration(saInfo, cfwLogger);

        // get/save/write MEL entries
        saveStorageArrayMELEntries(saInfo, cfwLogger);

        // get/save/write RLS diagnostics
        saveReadLinkStatus(saInfo, cfwLogger);

        // get/save/write the recovery profile data records
        saveRecoveryProfile(saInfo);

        // get/save/write SPM data
        saveSPMData(saInfo, configuration);

        // get/save/write DQ traces
        saveDQTraces(saInfo);
    }

    /**
     * Get storage array configuration data and writes it to the storage
     * array's FirmwareUpgradeReports\<Name> directory.
     *
     * @param saInfo StorageArrayInfo object
     * @param cfwLogger The CFWLogger to use for user feedback
     *
     * @throws ScriptException
     */
    private void saveStorageArrayConfiguration(StorageArrayInfo saInfo,
                                               CFWLogger        cfwLogger) throws
                                                                                     ScriptExceptionControl
    {
        // arrayCapturePathToRemove is not required for embedded mode
        String clientFile = Paths.get("FirmwareUpgradeReports",
                                      getOutputDirectory(saInfo),
                                      getConfigurationFilename(saInfo)).toString();

        // translate the file name to the real local file name
        String localFile = m_FileService.createDatadirOutputFile(clientFile,
                ScriptEngineFileService.OutputFileType.TEXT);

        try (PrintWriter writer = new PrintWriter(localFile, OUTPUT_CHARSET.name())) {
            SaveConfig saveConfig = new SaveConfig(m_StorageArrayFacade, writer);
            saveConfig.replicate(true, true, true, true);
        } catch (IOException | SaveConfigException exc) {
            cfwLogger.logToUser(saInfo,
                                Resource.getString("LOG_DATA_CAPTURE_CONFIG_SCRIPT_OPERATION"),
                                Resource.getString("LOG_DATA_CAPTURE_FAILURE"));
            throw new ScriptException(2, Resource.getString(
                              "CAPTURE_ERROR_SAVING_CONFIG"));
        }
    }

    /**
     * Get storage array MEL entries and writes them to the storage
     * array's FirmwareUpgradeReports\<Name> directory.
     *
     * @param saInfo StorageArrayInfo object
     * @param cfwLogger The CFWLogger to use for user feedback
     *
     * @throws ScriptException
     */
    private void saveStorageArrayMELEntries(StorageArrayInfo saInfo,
                                            CFWLogger cfwLogger) throws
                                                                                ScriptExceptionControl
    {
        // get the full MEL log from the embedded array
        Vector<MelEntry> melEntries = null;
        try {
            EventCache eventCache = new EventCache(m_StorageArrayFacade);
            eventCache.update();
            melEntries = EventUtil.getEventsFromCache(eventCache, -1);
        } catch (ManagementOperationFailedException exc) {
            ScriptException scriptExc =
                new ScriptException(2,
                                    Resource.getString(
                                        "CAPTURE_ERROR_GETTING_EVENT_CACHE"));
            scriptExc.setErrorCodeString(JALUtil.getErrorString(exc.
                                                                getJALReturnCode()));
            throw scriptExc;
        }
        
        // arrayCapturePathToRemove is not required for embedded mode
        String clientFile = Paths.get("FirmwareUpgradeReports",
                                      getOutputDirectory(saInfo),
                                      getMELEventFilename(saInfo)).toString();

        // translate the file name to the real local file name
        String localFile = m_FileService.createDatadirOutputFile(clientFile,
                ScriptEngineFileService.OutputFileType.TEXT);

        // save melEntries to the local file
        try (PrintWriter writer = new PrintWriter(localFile, OUTPUT_CHARSET.name())) {
            for (MelEntry melEntry : melEntries) {
                EventDecoder.print(melEntry, writer, m_TimeZone);
            }
        } catch (IOException exc) {
            cfwLogger.logToUser(saInfo,
                                Resource.getString("LOG_DATA_CAPTURE_MEL_OPERATION"),
                                Resource.getString("LOG_DATA_CAPTURE_FAILURE"));
            throw new ScriptException(2, Resource.getString(
                              "CAPTURE_ERROR_WRITING_EVENT_CACHE"));
        }
    }

    /**
     * Get storage array RLS diagnostics and writes them to the storage
     * array's FirmwareUpgradeReports\<Name> directory.
     *
     * @param saInfo StorageArrayInfo object
     * @param cfwLogger The CFWLogger to use for user feedback
     *
     * @throws ScriptException
     */
    private void saveReadLinkStatus(StorageArrayInfo saInfo, CFWLogger cfwLogger) throws
                                                                                        ScriptExceptionControl
    {
        // determine if this is a FC storage array
        boolean isFCStorageArray = false;
        TrayInfo[] trayInfos = saInfo.getTrayInfos();
        for (TrayInfo trayInfo: trayInfos) {
            if (trayInfo.getTrayTechnologyType().getValue() == TrayTechnologyType.TRAY_TECH_FIBRE_FIBRE) {
                isFCStorageArray = true;
                break;
            }
        }

        if (!isFCStorageArray) {
            return;
        }

        RLSResults rLSResults = null;
        try {
            rLSResults = m_StorageArrayFacade.getReadLinkStatusDiagnostics();
        } catch (ManagementOperationFailedException exc) {
            ScriptException scriptExc =
                new ScriptException(2,
                                    Resource.getString(
                                        "CAPTURE_ERROR_GETTING_RLS_DIAGS"));
            scriptExc.setErrorCodeString(JALUtil.getErrorString(exc.
                                                                getJALReturnCode()));
            throw scriptExc;
        }

        RLSReport rlsReportGenerator = new RLSReport(rLSResults,
                                                     m_StorageArrayFacade);

        // arrayCapturePathToRemove is not required for embedded mode
        String clientFile = Paths.get("FirmwareUpgradeReports",
                                      getOutputDirectory(saInfo),
                                      getRLSDataFilename(saInfo)).toString();

        // translate the file name to the real local file name
        String localFile = m_FileService.createDatadirOutputFile(clientFile,
                ScriptEngineFileService.OutputFileType.TEXT);

        // write the contents of the RLS diagnostic report to CSV file
        try {
            CSVWriter writer = new CSVWriter(localFile);
            rlsReportGenerator.createReport(writer);
        } catch (IOException exc) {
            cfwLogger.logToUser(saInfo,
                                Resource.getString("LOG_DATA_CAPTURE_RLS_OPERATION"),
                                Resource.getString("LOG_DATA_CAPTURE_FAILURE"));
            throw new ScriptException(2, Resource.getString(
                              "CAPTURE_ERROR_WRITING_RLS_DIAGS"));
        }
    }

    /**
     * Method saves recovery profile data to 2 files in the storage array's
     * FirmwareUpgradeReports\<Name> directory.  The 1st file saved is a
     * recovery profile to array file in the same format that is manually saved
     * to the host via SMTerminal.  The 2nd file is the same data saved in .csv
     * format.
     *
     * @param saInfo StorageArrayInfo object
     *
     * @throws ScriptException
     */
    private void saveRecoveryProfile(StorageArrayInfo saInfo) throws
                                                                         ScriptExceptionControl
    {
        try {
            RecoveryProfileRecord profileRecord =
                new RecoveryProfileRecord(m_StorageArrayFacade.getBundle(), saInfo);

            // profile File name on local machine will be <fileName>.ref
            String wwn = profileRecord.getWwn();
            String userLabel = profileRecord.getUserAssignedLabel();

            // arrayCapturePathToRemove is not required for embedded mode
            String clientFile = Paths.get("FirmwareUpgradeReports",
                                          getOutputDirectory(saInfo),
                                          getBaseFilename(saInfo) + ARRAY_PROFILE_FILENAME).toString();

            // translate the file name to the real local file name
            String localFile = m_FileService.createDatadirOutputFile(clientFile,
                    ScriptEngineFileService.OutputFileType.BINARY);

            // convert the local file path to java File object
            File arrayProfileOutputDir =
                Paths.get(localFile).getParent().toFile();

            // generate the .ref file from the wwn and userLabel
            RecoveryProfileGen arrayProfileGenerator =
                new RecoveryProfileGen(wwn, arrayProfileOutputDir, userLabel);
            // create the Array Profile file
            arrayProfileGenerator.write(profileRecord);

            // profile File name on local machine will be <fileName>Recovery_Profile.csv
            clientFile = Paths.get("FirmwareUpgradeReports",
                                   getOutputDirectory(saInfo),
                                   getBaseFilename(saInfo) + RECOVERY_PROFILE_FILENAME).toString();

            // translate the file name to the real local file name
            localFile = m_FileService.createDatadirOutputFile(clientFile,
                    ScriptEngineFileService.OutputFileType.TEXT);

            // convert the local file path to a java File object
            arrayProfileOutputDir = Paths.get(localFile).getParent().toFile();

            // generate the Recovery_Profile.csv file from the WWN and userLabel
            RecoveryProfileCsv arrayProfileCsvGenerator =
                new RecoveryProfileCsv(wwn, arrayProfileOutputDir, userLabel);
            // get the timestamp record
            RecoveryProfileTimeStampRecord profileTimeStampRecord =
                new RecoveryProfileTimeStampRecord(3);

            // write the timestamp and profile records to the .csv file
            String profileData = System.lineSeparator() +
                                          profileTimeStampRecord.buildCSVString() +
                                          profileRecord.buildCSVString();
            arrayProfileCsvGenerator.write(profileData);

        } catch (RecoveryProfileException exc) {
            throw new ScriptException(2, Resource.getString(
                              "CAPTURE_ERROR_SAVING_RECOVERY_PROFILE"));
        }
    }

    /**
     * method to retrieve and save SPM data
     *
     * @param saInfo         StorageArrayInfo object
     * @param configuration  Firmware utility configuration (properties)
     *
     * @throws ScriptException
     */
    private void saveSPMData(final StorageArrayInfo saInfo,
                             final Configuration configuration) throws
                                                                              ScriptExceptionControl
    {
        // only save SPM data if it has been enabled
        if (!configuration.isPropertyEnabled("ENHANCED_DATA_COLLECTION")) {
            return;
        }

        StringBuilder spmData = new StringBuilder();

        // create the SPM data
        ControllerInfo[] ctrlInfos = saInfo.getControllerInfos();
        for (int controller = 0; controller < ctrlInfos.length; controller++) {
            // in the simplex case only get SPM data for the first controller
            if ((controller > 0) &&
                (m_StorageArrayFacade.isSimplexConfiguration())) {
                break;
            }
            try {
                String controllerSlotName = ctrlInfos[controller].
                                            getControllerSlotName();
                String spmDataString = MessageFormat.format(Resource.getString(
                                                                    "CAPTURE_DATA_SHELL_OUTPUT"),
                                                            controllerSlotName);
                spmData.append(spmDataString);
                String result = m_StorageArrayFacade.exeShellCommand(ctrlInfos[controller],
                                                                     "spmShow");
                spmData.append(result);
                spmData.append(System.lineSeparator()).append(System.lineSeparator());
                spmDataString = MessageFormat.format(Resource.getString(
                                                             "CAPTURE_DATA_SHELL_OUTPUT"),
                                                     controllerSlotName);
                spmData.append(spmDataString);
                result = m_StorageArrayFacade.exeShellCommand(ctrlInfos[controller],
                                                              "spmShowMaps");
                spmData.append(result).append(System.lineSeparator()).append(System.lineSeparator());
            } catch (ManagementOperationFailedException exc) {
                ScriptException scriptExc =
                    new ScriptException(2,
                                        Resource.getString(
                                            "CAPTURE_ERROR_GETTING_SPM_DATA"));
                scriptExc.setErrorCodeString(JALUtil.getErrorString(exc.
                                                getJALReturnCode()));
                throw scriptExc;
            } catch (Exception exc) {
                throw new ScriptException(2, Resource.getString(
                                                  "CAPTURE_ERROR_GETTING_SPM_DATA"));
            }

        }

        // arrayCapturePathToRemove is not required for embedded mode
        String clientFile = Paths.get("FirmwareUpgradeReports",
                                      getOutputDirectory(saInfo),
                                      getSPMDataFilename(saInfo)).toString();

        // translate the file name to the real local file name
        String localFile = m_FileService.createDatadirOutputFile(clientFile,
                ScriptEngineFileService.OutputFileType.TEXT);

        // write the spmData string
        try (PrintWriter writer = new PrintWriter(localFile, OUTPUT_CHARSET.name())) {
            writer.write(spmData.toString());
            // force out any buffered data
            writer.flush();
        } catch (IOException exc) {
            throw new ScriptException(2, Resource.getString(
                                                              "CAPTURE_ERROR_WRITING_SPM_DATA"));
        }
    }

    /**
     * Method saves DQ traces to ZIP file in the storage
     * array's FirmwareUpgradeReports\<Name> directory.
     *
     * @param saInfo StorageArrayInfo object
     *
     * @throws ScriptException
     */
    private void saveDQTraces(StorageArrayInfo saInfo) throws
                                                                  ScriptExceptionControl
    {
        // traces are not retrieved when the array supports product capability 65
        if (SamUtilities.isProductCapabilitySupported(65,
                                                      m_StorageArrayFacade)) {
            return;
        }

        // arrayCapturePathToRemove is not required for embedded mode
        String clientFile = Paths.get("FirmwareUpgradeReports",
                                      getOutputDirectory(saInfo),
                                      getDQTraceFilename()).toString();

        // translate the file name to the real local file name
        String localFile = m_FileService.createDatadirOutputFile(clientFile,
                ScriptEngineFileService.OutputFileType.BINARY);

        RetrieveTraceBuffers retrieveDQTraceRunner = null;

        RetrieveDQTraceHandler retrieveDQTraceHandler =
            new RetrieveDQTraceHandler();
        retrieveDQTraceRunner = new RetrieveTraceBuffers(retrieveDQTraceHandler,
                                                         m_StorageArrayFacade,
                                                         new File(localFile), true,
                                                         true, 0, false, false);
        // Lock the Locale so that the error/status messages always come back
        // in English
        BaseResource.lockForLocale(Locale.ENGLISH);
        try {
            // RetrieveTraceBuffers.run() can throw runtime exceptions
            retrieveDQTraceRunner.run();
        } catch (Exception exc) {
            throw new ScriptException(2, Resource.getString(
                                                              "CAPTURE_ERROR_SAVING_DQ_TRACES"));
        } finally {
            BaseResource.unlock();
        }

        if (retrieveDQTraceHandler.mi_ErrorOccurred) {
            String errorMsg = null;
            if (retrieveDQTraceHandler.mi_ErrorString != null) {
                errorMsg = MessageFormat.format(Resource.getString(
                                                        "CAPTURE_ERROR_GETTING_DQ_TRACES"),
                                                retrieveDQTraceHandler.mi_ErrorString);
            } else {
                errorMsg = Resource.getString("CAPTURE_ERROR_WRITING_DQ_TRACES");
            }
            throw new ScriptException(2, errorMsg);
        }
    }

    // ----------------------------------------------------------------------
    // Private Inner Classes
    // ----------------------------------------------------------------------

    /**
    * Inner Class to allow basic handling of retrieve DQ traces errors
    */
    private static class RetrieveDQTraceHandler implements
                                                            RetrieveDQTraceInterface
    {

        // True if an error occurred while retrieving trace data
        private boolean mi_ErrorOccurred = false;
        // Contains an error message (which might not exist) if an error
        // occurred while retrieving trace data
        private String mi_ErrorString = null;

         // ---------------------------------------------------------------------
         // Interface methods
         // ---------------------------------------------------------------------

         /**
          * Handler method called when a file open/read error has occurred while
          * saving array capture
          */
        @Override
        public void handleFileOpenError()
        {
            mi_ErrorOccurred = true;
        }

        /**
         * Handler method called when a file zip error has occurred while saving
         * array capture
         */
        @Override
        public void handleFileZipError()
        {
            mi_ErrorOccurred = true;
        }

        /**
         * Handler method called when a retrieving the DQ trace has failed.
         *
         * @param errorString error message, which might not exist
         */
        @Override
        public void handleProcessError(String errorString)
        {
            mi_ErrorOccurred = true;
            mi_ErrorString = errorString;
        }

        /**
         * updateProgress method; progress of retrieving the DQ traces is
         * ignored
         *
         * @param i_NumberOfBytes is the number of bytes transferred
         */
        @Override
        public void updateProgress(int i_NumberOfBytes)
        {
        }
    }
}
