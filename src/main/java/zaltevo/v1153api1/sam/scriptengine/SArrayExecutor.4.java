package zaltevo.v1153api1.sam.scriptengine;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.configuration.ConfigUtilities;
import zaltevo.v1153api1.sam.configuration.ShowFeatureTableComparator;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.performancemonitor.CapturePerfStats;
import zaltevo.v1153api1.sam.performancemonitor.DataCollectionType;
import zaltevo.v1153api1.sam.util.CSVWriter;
import zaltevo.v1153api1.sam.volume.LongRunOperation;
import zaltevo.v1153api1.sam.volume.LongRunOperationGenerator;
import zaltevo.v1153api1.sam.volume.LongRunOperationUtilities;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.TextDocumentWrapper;
import zaltevo.v1153api1.symbol.Capability;
import zaltevo.v1153api1.symbol.EnergyStarData;
import zaltevo.v1153api1.symbol.LongLivedOperation;
import zaltevo.v1153api1.symbol.LongLivedOpsProgressReturn;
import zaltevo.v1153api1.symbol.TrayPower;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

public class SArrayExecutor {
    private static final TraceComponent SCRIPT_TRACE = Trace.getComponent(15);

    private static final int[] LRO_TABLE_WIDTHS = {30, 40, 10, 20};


    private ExecutorUtils m_ExecutorUtils = null;

    private PrintWriter m_Out = null;

    private StorageArrayFacade m_Facade = null;
    private StorageArrayInfo m_StorageArrayInfo = null;
    private CapturePerfStats m_CapturePerfStats = null;

    private String m_ErrorString = null;
    private ScriptParser m_Parser = null;

    private Object[] m_OneArgument = new Object[1];
    private Object[] m_TwoArguments = new Object[2];

    void capturePerformanceStats(String fileName, int monitorInterval, int monitorIterations) throws ScriptException {
        String outputFileName = m_ExecutorUtils.translateOutputFile(fileName, ScriptEngineFileService.OutputFileType.TEXT);
        File outFile = new File(outputFileName);
        CSVWriter csvWriter = null;
        int retCode = 0;
        int sampleTime = 0;
        int sampleIterations = 0;

        SCRIPT_TRACE.println(Level.INFO, "inside capturePerformanceStats in CommandExecutor");

        m_CapturePerfStats = new CapturePerfStats(m_Facade);

        if (monitorInterval != 0) {
            sampleTime = monitorInterval * 1000;
        } else if (ExecutorUtils.m_PerformanceMonitorSampleInterval != 0) {
            sampleTime = ExecutorUtils.m_PerformanceMonitorSampleInterval * 1000;
        } else {
            sampleTime = 5000;
        }

        if (monitorIterations != 0) {
            sampleIterations = monitorIterations;
        } else if (ExecutorUtils.m_PerformanceMonitorSampleIterations != 0) {
            sampleIterations = ExecutorUtils.m_PerformanceMonitorSampleIterations;
        } else {
            sampleIterations = 1;
        }

        try {
            csvWriter = new CSVWriter(outFile);
            csvWriter.openWriter();
        } catch (IOException e) {
            m_TwoArguments[0] = new String(fileName);
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_WRITER_MESSAGE"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        retCode = m_CapturePerfStats.getLatestPerfStats(sampleTime, sampleIterations, csvWriter, DataCollectionType.ALL);

        if (retCode != 0) {

            m_CapturePerfStats.getLatestPerfStats(sampleTime, sampleIterations, csvWriter, DataCollectionType.ALL);

            m_OneArgument[0] = m_StorageArrayInfo.getUserAssignedLabel();

            switch (retCode) {
                case 1:
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ACCESS_CONTROLLER_ERROR"),m_OneArgument);
                    m_ExecutorUtils.handleError(6, m_ErrorString, null);
                    break;

                case 2:
                    m_ErrorString = Resource.getString("SE_MISMATCHED_BOOT_TIMES");
                    m_ExecutorUtils.handleError(6, m_ErrorString, null);
                    break;

                case 3:
                    m_ErrorString = Resource.getString("SE_MISMATCHED_OWNERSHIPS");
                    m_ExecutorUtils.handleError(6, m_ErrorString, null);
                    break;

                default:
                    m_ErrorString = MessageFormat.format(Resource.getString("UPLOAD_PERFSTATS_UNKNOWN_EXCEPTION"),m_OneArgument);
                    m_ExecutorUtils.handleError(6, m_ErrorString, null);
                    break;
            }
        }

        try {
            csvWriter.closeWriter();
        } catch (IOException e) {
            m_TwoArguments[0] = new String(fileName);
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_WRITER_MESSAGE"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
        }


    }

    void performStateCapture(String fileName) throws ScriptException {

        //need to convert fileName to output filename

        String outputFileName;
        outputFileName = m_ExecutorUtils.translateOutputFile(fileName, ScriptEngineFileService.OutputFileType.TEXT);

        SCRIPT_TRACE.println(Level.INFO, "inside performStateCapture");

        SEStateCaptureRequester requester = new SEStateCaptureRequester(outputFileName, m_Out, m_Facade);

        try {
            // this call throws a ManagementOperationFailedException
            requester.startStateCapture();
        } catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STATE_CAPTURE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }

    }

    void setPerfMonValues(int interval, int iterations) {
        if (interval != 0) {
            ExecutorUtils.m_PerformanceMonitorSampleInterval = interval;
        }

        if (iterations != 0) {
            ExecutorUtils.m_PerformanceMonitorSampleIterations = iterations;
        }
    }

    void showPowerInfo() throws ScriptException {
        // First get the energy and power info from the storage array.
        EnergyStarData data;

        try {
            int tableSize = 0;
            int rowNumber = 0;
            TextDocumentWrapper document = new TextDocumentWrapper();
            data = m_Facade.getEnergyStarData();
            document.addTextLine
                    (MessageFormat.format(Resource.getString("TOTAL_POWER_DRAWN"), Integer.valueOf((data.getTotalPower()))));
            document.addTextLine(MessageFormat.format(Resource.getString("NUMBER_OF_TRAYS"), Integer.valueOf(data.getNumberOfTrays())));
            document.addTextLine(Resource.getString("TRAY_POWER_INPUT_DETAILS"));

            // Fill in the table columns.
            TrayPower[] trayPower;
            trayPower = data.getTrayPower();
            for (int i = 0; i < data.getNumberOfTrays(); i++) {
                tableSize += trayPower[i].getNumberOfPowerSupplies();
            }

            // Allocate the tray power table - columns are (tray ID, power supply ID, power input).
            DocumentTableCell[][] table = new DocumentTableCell[tableSize][3];
            DocumentTableCell[] headers = new DocumentTableCell[3];
            headers[0] = new DocumentTableCell(Resource.getString("TRAY_ID"));
            headers[1] = new DocumentTableCell(Resource.getString("POWER_SUPPLY_SERIAL_NUMBER"));
            headers[2] = new DocumentTableCell(Resource.getString("INPUT_POWER"));

            for (int i = 0; i < data.getNumberOfTrays(); i++) {
                for (int j = 0; j < trayPower[i].getNumberOfPowerSupplies(); j++) {
                    table[rowNumber][0] = new DocumentTableCell(Integer.toString(trayPower[i].getTrayID()));
                    table[rowNumber][1] = new DocumentTableCell(Integer.toString(j));
                    table[rowNumber][2] = new DocumentTableCell(MessageFormat.format(Resource.getString("NUMBER_OF_WATTS"),
                            Integer.valueOf(trayPower[i].getInputPower()[j])));
                    rowNumber++;
                }
            }
            document.indent();
            document.addTable(headers, table, null);
            document.unindent();
            m_Out.println(document.getContents().toString());
        } catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_ENERGY_STAR_DATA"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
    }

    void displayPreferredVolumeOwners() throws ScriptException {

        ControllerInfo preferredController = null;

        Vector volumes = null;
        Vector groups = null;
        VolumeInfo volumeInfo = null;

        SCRIPT_TRACE.println(Level.INFO, "displayPreferredOwnership) for the StorageArray");

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        //Step through all the groups and base the output on the values stored in the VolumeInfo (no need to output volgroup stuff here)
        groups = m_StorageArrayInfo.getSortedVolumeGroupInfos();
        for (int i = 0; i < groups.size(); i++) {
            volumes = m_StorageArrayInfo.getSortedVolumeInfosInVolGroup(((VolumeGroupInfo) groups.elementAt(i)).getVolumeGroupRef());
            for (int j = 0; j < volumes.size(); j++) {
                volumeInfo = (VolumeInfo) volumes.elementAt(j);
                preferredController = volumeInfo.getPreferredManagerInfo();
                m_TwoArguments[0] = volumeInfo.getUserAssignedLabel();
                m_TwoArguments[1] = preferredController.getControllerSlotName();
                m_Out.println(MessageFormat.format(Resource.getString("SE_PREFERRED_VOLUME_OWNERS"), m_TwoArguments));
            }
        }
    }

    void displayVolumeDistribution() throws ScriptException {
        ControllerInfo owningController = null;

        Vector volumes = null;
        Vector groups = null;
        VolumeInfo vol = null;

        SCRIPT_TRACE.println(Level.INFO, "displayVolumeDistribution) for the StorageArray");

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        //Step through all the groups and base the output on the values stored in the VolumeInfo (no need to output volgroup stuff here)
        groups = m_StorageArrayInfo.getSortedVolumeGroupInfos();
        for (int i = 0; i < groups.size(); i++) {
            volumes = m_StorageArrayInfo.getSortedVolumeInfosInVolGroup(((VolumeGroupInfo) groups.elementAt(i)).getVolumeGroupRef());
            for (int j = 0; j < volumes.size(); j++) {
                vol = (VolumeInfo) volumes.elementAt(j);
                owningController = vol.getCurrentManagerInfo();
                m_TwoArguments[0] = vol.getUserAssignedLabel();
                m_TwoArguments[1] = owningController.getControllerSlotName();
                m_Out.println(MessageFormat.format(Resource.getString("SE_VOLUME_DISTRIBUTION"), m_TwoArguments));
            }
        }
    }

    void displayLongRunningOperations() throws ScriptException {
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        LongLivedOpsProgressReturn result = null;
        String profileString = null;

        // get a list of running LRO from the SA
        try {
            result = m_Facade.getLongLivedOpsProgress();
        } catch (ManagementOperationFailedException e) {
            Trace.getComponent(126).printStackTrace(Level.SEVERE, e);

            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_LONG_LIVED_OPER"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }

        LongLivedOperation[] longLivedOperations = result.getLongLivedOpsProgress();

        // build a list of operations
        List<LongRunOperation> operationList = new ArrayList<LongRunOperation>();
        for (LongLivedOperation longLivedOperation : longLivedOperations) {
            LongRunOperation operation = LongRunOperationGenerator.createOperation(longLivedOperation, storageArrayInfo);
            if (operation != null) {
                operationList.add(operation);
            }
        }

        // build the table to display
        profileString = buildLongRunOperationTable(operationList);

        // display the information
        m_Out.println(profileString);

    }

    private String buildLongRunOperationTable(List<LongRunOperation> operationList) {
        TextDocumentWrapper document = new TextDocumentWrapper();
        int rowIndex = 0;
        int totalNumRows = 0;
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

        document.indent();
        document.addTextLine(Resource.getString("LONG_RUN_OPER_TABLE_HEADER"));

        DocumentTableCell[] headers = getLongRunnOperTableHeaders();

        if (operationList.size() == 0) {
            document.addTextLine(Resource.getString("LONG_RUN_NO_OPERATION"));
            return document.getContents().toString();
        }

        // First count how many rows we need
        totalNumRows += operationList.size();
        for (LongRunOperation operation : operationList) {
            totalNumRows += operation.getChildren().size();
        }

        // Then build the table
        DocumentTableCell[][] table = new DocumentTableCell[totalNumRows][4];
        for (LongRunOperation operation : operationList) {
            // First add the parent row
            table[rowIndex][0] = new DocumentTableCell(LongRunOperationUtilities.getLogicalDeviceName(saInfo, operation.getSYMbolRef()));
            table[rowIndex][1] = new DocumentTableCell(operation.getOperationType());
            table[rowIndex][2] = new DocumentTableCell(LongRunOperationUtilities.getStatus(operation.getOperationStatus()));
            table[rowIndex][3] = new DocumentTableCell(operation.getTimeToComplete());
            rowIndex++;

            // Now add the child rows, skipping those with status -1
            List<LongRunOperation> children = operation.getChildren();
            for (LongRunOperation child : children) {
                if (child.getOperationStatus() != -1) {
                    table[rowIndex][0] = new DocumentTableCell(LongRunOperationUtilities.getLogicalDeviceName(saInfo, child.getSYMbolRef()));
                    table[rowIndex][1] = new DocumentTableCell(child.getOperationType());
                    table[rowIndex][2] = new DocumentTableCell(LongRunOperationUtilities.getStatus(child.getOperationStatus()));
                    table[rowIndex][3] = new DocumentTableCell(child.getTimeToComplete());
                    rowIndex++;
                }
            }
        }

        document.addTable(headers, table, LRO_TABLE_WIDTHS);
        document.unindent();
        return document.getContents().toString();
    }

    private DocumentTableCell[] getLongRunnOperTableHeaders() {
        DocumentTableCell[] headers = new DocumentTableCell[4];

        headers[0] = new DocumentTableCell(Resource.getString("LONG_RUN_OPER_COL_LOGICALDEVICE"));
        headers[1] = new DocumentTableCell(Resource.getString("LONG_RUN_OPER_COL_OPERATION"));
        headers[2] = new DocumentTableCell(Resource.getString("LONG_RUN_OPER_COL_STATUS"));
        headers[3] = new DocumentTableCell(Resource.getString("LONG_RUN_OPER_COL_TIME_REMAIN"));

        return headers;
    }

    void displayPremiumFeatures() {
        int i = 0;
        TextDocumentWrapper document = new TextDocumentWrapper();
        DocumentTableCell[] header = new DocumentTableCell[2];
        header[0] = new DocumentTableCell(Resource.getString("SE_PREMIUM_FEATURES_FEATURE_COLUMN_HEADING"));
        header[1] = new DocumentTableCell(Resource.getString("SE_PREMIUM_FEATURES_STATUS_COLUMN_HEADING"));
        FeatureView[] featureViews = m_StorageArrayInfo.getFullFeatureViews(true);

        DocumentTableCell[][] contents = new DocumentTableCell[featureViews.length][2];

        for (FeatureView featureView : featureViews) {
            //1. get capability
            Capability capability = featureView.getCapability();

            //2. getFeatureIdentifierAsPerCLI
            String featureName = getFeatureIdentifierAsPerCLI(capability);

            //3. getFeatureStatus
            String featureStatus = ConfigUtilities.fetchFeatureStatus(featureView, m_StorageArrayInfo).toString();

            contents[i][0] = new DocumentTableCell(featureName);
            contents[i][1] = new DocumentTableCell(featureStatus);
            i++;
        }

        Arrays.sort(contents, new ShowFeatureTableComparator(0, 1));

        document.addTable(header, contents, null);

        m_Out.println(document.getContents().toString());
    }

}
