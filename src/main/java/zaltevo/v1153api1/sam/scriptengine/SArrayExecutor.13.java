package zaltevo.v1153api1.sam.scriptengine;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.gathersupportdata.CollectIOCDumpSupportData;
import zaltevo.v1153api1.sam.advanced.ibstatistics.GatherIbStatistics;
import zaltevo.v1153api1.sam.advanced.iscsistatistics.GatherIscsiStatistics;
import zaltevo.v1153api1.sam.advanced.iserstatistics.GatherIserStatistics;
import zaltevo.v1153api1.sam.advanced.nvmeoFStatistics.GatherNvmeoFStatistics;
import zaltevo.v1153api1.sam.eventviewer.EventUtil;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.profile.Profile;
import zaltevo.v1153api1.sam.profile.ProfileUtil;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.shared.TextDocumentWrapper;
import zaltevo.v1153api1.symbol.BlockExtent;
import zaltevo.v1153api1.symbol.ChannelType;
import zaltevo.v1153api1.symbol.MelEntry;
import zaltevo.v1153api1.symbol.RawDataTransferCancelDesc;
import zaltevo.v1153api1.symbol.SSDBlockAllocationScanData;
import zaltevo.v1153api1.symbol.SSDBlockAllocationScanStatus;
import zaltevo.v1153api1.symbol.SSDBlockAllocationScanStatusResults;
import zaltevo.v1153api1.symbol.SSDBlockAllocationScanStatusReturnData;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

public class SArrayExecutor
{
    private static final TraceComponent SCRIPT_TRACE = Trace.getComponent(15);
    private ExecutorUtils m_ExecutorUtils = null;
    private PrintWriter m_Out = null;
    private StorageArrayFacade m_Facade = null;
    private StorageArrayInfo m_StorageArrayInfo = null;
    private String m_ErrorString = null;
    private ScriptParser m_Parser = null;
    private String m_Password = ""; // assume no password is available
    private Object[] m_OneArgument = new Object[1];
    private Object[] m_TwoArguments = new Object[2];

    /**
     * This method will stop all the active IO Path statistics collections happening on the controllers of the storage array.
     *
     * @throws ScriptException
     */
    public void stopIOPathStatistics() throws ScriptException
    {
        ControllerInfo controllerInfo[] = m_StorageArrayInfo.getControllerInfos();
        for (int i = 0; i < controllerInfo.length; i++) {
            int stat = controllerInfo[i].getStatus().getValue();

            if (stat == 1 || stat == 7 || stat == 5) {
                RawDataTransferCancelDesc rdtcd = new RawDataTransferCancelDesc();
                rdtcd.getTransferType().setValue(7);
                rdtcd.setControllerRef(controllerInfo[i].getControllerRef());

                try {
                    m_Facade.cancelRawDataRetrieve(controllerInfo[i], rdtcd);
                } catch (ManagementOperationFailedException e) {
                    SCRIPT_TRACE.println(Level.INFO, "Cancel raw data retrieval for {0} failed: {1}", controllerInfo[i].getControllerSlotName(), e.getErrorString());
                }
            }
        }
    }

    /**
     * This method displays the logical profile of the storage array
     */
    public void showAllLogicalObjects()
    {
        StringBuffer returnProfile = new StringBuffer();
        Profile profile = new Profile(m_Facade);
        returnProfile.append(profile.getLogicalHierarchySectionString());

        /*
         * Print out the logical objects
         */
        m_Out.println(returnProfile);
    }

    /**
     * Tries to use the monitor password and sets it if the password passed is correct. This password will be used for all commands following this one.
     *
     * @param password
     * @throws ScriptException
     * @exception ScriptException
     */
    public void useMonitorPassword(String password) throws ScriptException
    {
        SCRIPT_TRACE.println(Level.INFO, "useMonitorPassword invoked.");
        // go back to no password mode while setting monitor password
        m_Facade.specifyPassword("");
        m_ExecutorUtils.validateMonitorPassword(password);
        m_Password = password;
    }

    /**
     * This method sets the notification to show or not show the given MEL event type.
     *
     *
     * @param melEventType Is the mel event type that the filter setting is to be applied.
     *
     * @param block True if notifications for the given event type are to be suppressed.
     *
     * @throws ScriptException
     */
    public void setEventAlertFilter(int melEventType, boolean block) throws ScriptException
    {
        SCRIPT_TRACE.println(Level.INFO, "setEventAlertFilter invoked. Event Number: {0}, block: {1}", Integer.toHexString(melEventType), block);

        if (EventUtil.isValidMelEvent(melEventType) == false) {
            SCRIPT_TRACE.println(Level.INFO, Resource.getString("INVALID_EVENT_TYPE"));
            m_Out.println(Resource.getString("INVALID_EVENT_TYPE"));
            return;
        }

        byte[] arrayId = m_StorageArrayInfo.getWorldWideName();
        HashSet<Integer> eventAlertFilterSet = (HashSet<Integer>) PreferenceStore.getArrayPreference(arrayId, "BlockedEventList");
        if (eventAlertFilterSet == null) {
            eventAlertFilterSet = new HashSet<Integer>();
        }
        if (block) {
            eventAlertFilterSet.add(melEventType);
        } else {
            eventAlertFilterSet.remove(melEventType);
        }

        PreferenceStore.putArrayPreference(arrayId, "BlockedEventList", eventAlertFilterSet);

    }

    /**
     * This method prints a list of Event Descriptions of the blocked Alert Notifications.
     *
     * @throws ScriptException
     */
    public void showBlockedEventAlertList() throws ScriptException
    {
        SCRIPT_TRACE.println(Level.INFO, "showBlockedEventAlertList invoked.");

        byte[] arrayId = m_StorageArrayInfo.getWorldWideName();
        HashSet<Integer> eventSetupFilterSet = (HashSet<Integer>) PreferenceStore.getArrayPreference(arrayId, "BlockedEventList");

        if (eventSetupFilterSet != null && eventSetupFilterSet.size() > 0) {
            StringBuilder sb = new StringBuilder();
            Iterator iter = eventSetupFilterSet.iterator();
            String sep = "";

            while (iter.hasNext()) {
                Integer eventKey = (Integer) iter.next();
                sb.append(sep);
                sb.append("0x");
                sb.append(Integer.toHexString(eventKey).toUpperCase());
                sb.append("-");
                MelEntry melEntry = new MelEntry();
                melEntry.setEventType(eventKey);
                String melEventDescription = EventUtil.getDescription(melEntry);
                sb.append(melEventDescription);
                sep = "\n";
            }
            m_Out.println(sb.toString());
        } else {
            m_Out.println(Resource.getString("EMPTY_BLOCKED_EVENT_LIST"));
        }

    }

    /*
     * This API triggers the controller to start storing IOC dump logs for the given host channel.
     *
     * Once this API is executed, users must execute the saveHostChannelIOCLogs(file) API in order to save these logs.
     *
     */
    public void startHostChannelIOCLogs(String controllerId, int channelIndex, boolean overwriteFile) throws ScriptException
    {
        CollectIOCDumpSupportData hostChannelLogs = new CollectIOCDumpSupportData(m_Facade, false);
        String iocStartResult = null;
        ControllerInfo tempControllerInfo = null;
        ChannelType channel = new ChannelType(0);
        int iocDumpTag = 0;

        for (ControllerInfo cntlrInfo : m_Facade.getStorageArrayInfo().getControllerInfos()) {
            if (cntlrInfo.getControllerSlotName().equalsIgnoreCase(controllerId)) {
                tempControllerInfo = cntlrInfo;
                break;
            }
        }

        if (tempControllerInfo == null) {
            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = controllerId;
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_START_IOCDUMP_CONTROLLER_ID"), m_TwoArguments);
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }

        // Trigger the iocDumpLogs enable
        try
        {
            iocStartResult = hostChannelLogs.triggerHostChannelIOCLogs(tempControllerInfo, channelIndex, overwriteFile);
        } catch (ManagementOperationFailedException mmfe)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_START_IOCDUMP"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, mmfe);
            return;
        } catch (Exception e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_START_IOCDUMP"), m_OneArgument);
            m_ErrorString += SamUtilities.NEWLINE + e.getMessage();
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        m_Out.println(iocStartResult);
        return;
    }

    /*
     * This API saves the contents of the IOC dump logs to the specified file.
     *
     * Users must execute the startHostChannelIOCLogs APIs before executing this API.
     *
     */
    public void saveHostChannelIOCLogs(String fileName) throws ScriptException
    {
        String finalFileName = m_ExecutorUtils.translateOutputFile(fileName, ScriptEngineFileService.OutputFileType.BINARY);
        CollectIOCDumpSupportData hostChannelIOCLogs = new CollectIOCDumpSupportData(m_Facade, false);

        try
        {
            hostChannelIOCLogs.collectIOCDumpDataAndInfoForCli(finalFileName);
        } catch (Exception e)
        {
            if (e instanceof ManagementOperationFailedException)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAVE_IOCDUMP"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, (ManagementOperationFailedException) e);
                return;
            } else
            {
                SCRIPT_TRACE.println(Level.SEVERE, "An Exception occurred while saving the IOC dump logs");
                Trace.getComponent(79).printStackTrace(Level.ALL, e);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAVE_IOCDUMP"), m_OneArgument);
                m_ErrorString += SamUtilities.NEWLINE + e.getMessage();
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;
            }
        }
    }

    /**
     * This method is used to save Interface Statistics of a given storage array in Text format
     *
     * @param outputFile Full path name of the file which contains the Interface Statistics of all controllers
     *
     * @param protocol The interface protocol for which the statistics are required (iSCSI, InfiniBand, NVMeoF or iSER)
     *
     * @param statType The raw or baseline type of statistics required
     *
     */

    private void saveInterfaceStatistics(String outputFile, int protocol, int statType) throws ScriptException
    {
        String finalOutputFile = m_ExecutorUtils.translateOutputFile(outputFile, ScriptEngineFileService.OutputFileType.TEXT);
        switch (protocol) {
        case 175 :
            getIscsiStatistics(finalOutputFile, statType);
            break;
        case 218 :
            getIbStatistics(finalOutputFile, statType);
            break;
        case 413 :
            getNvmeofStatistics(finalOutputFile, statType);
            break;
        case 335 :
            getIserStatistics(finalOutputFile, statType);
            break;
        default :
            assert false : protocol;
        }
    }

    /**
     * This method is used to save the iSCSI statistics of a given storage array to a given file
     *
     */
    private void getIscsiStatistics(String writeFile, int type) throws ScriptException
    {
        GatherIscsiStatistics iscsi = new GatherIscsiStatistics(m_Facade);
        try {
            iscsi.collectStatistics();
            switch (type) {
            case 176 :
                iscsi.saveRawStatistics(writeFile);
                break;
            case 177 :
                iscsi.saveRelativeStatistics(writeFile);
                break;
            default :
                SCRIPT_TRACE.println(Level.INFO, " Only Raw or Baseline data allowed to be saved in one file");
                assert false : type;
            }
        } catch (ManagementOperationFailedException mExcept) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GATHER_ISCSI_STATISTICS"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, mExcept);
        } catch (IOException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAVE_ISCSI_STATISTICS"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            SCRIPT_TRACE.printStackTrace(Level.SEVERE, e);
        }
    }

    /**
     * This method is used to save the iSER statistics of a given storage array to a given file
     *
     * @param writeFile
     * @param type
     */
    private void getIserStatistics(String writeFile, int type) throws ScriptException
    {
        GatherIserStatistics iser = new GatherIserStatistics(m_Facade);
        try {
            iser.collectStatistics();
            switch (type) {
            case 176 :
                iser.saveRawStatistics(writeFile);
                break;

            case 177 :
                iser.saveRelativeStatistics(writeFile);
                break;

            default :
                SCRIPT_TRACE.println(Level.INFO, " Only Raw or Baseline data allowed to be saved at once");
                assert false : type;
            }
        } catch (ManagementOperationFailedException mExcept) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GATHER_ISER_STATISTICS"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, mExcept);
        } catch (IOException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAVE_ISER_STATISTICS"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            SCRIPT_TRACE.printStackTrace(Level.SEVERE, e);
        }
    }

    /**
     * This method is used to save the InfiniBand statistics of a given storage array to a given file
     *
     * @param writeFile
     * @param type
     */
    private void getIbStatistics(String writeFile, int type) throws ScriptException
    {
        GatherIbStatistics ib = new GatherIbStatistics(m_Facade);
        try {
            ib.collectStatistics();
            switch (type) {
            case 176 :
                ib.saveRawStatistics(writeFile);
                break;

            case 177 :
                ib.saveRelativeStatistics(writeFile);
                break;

            default :
                SCRIPT_TRACE.println(Level.INFO, " Only Raw or Baseline data allowed to be saved in one file");
                assert false : type;
            }
        } catch (ManagementOperationFailedException mExcept) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GATHER_IB_STATISTICS"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, mExcept);
        } catch (IOException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAVE_IB_STATISTICS"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            SCRIPT_TRACE.printStackTrace(Level.SEVERE, e);
        }
    }

    /**
     * This is an internal method used to save the NVMeoF statistics of a given storage array to a given file
     *
     * @param filename         Name of the file where statistics are written.
     * @param statType         Raw or Relative statistics
     */
    private void getNvmeofStatistics(String filename, int statType) throws ScriptException
    {
        GatherNvmeoFStatistics nvmeof = new GatherNvmeoFStatistics(m_Facade);
        try {
            nvmeof.collectStatistics();
            switch (statType) {
                case 176 :
                    nvmeof.saveRawStatistics(filename);
                    break;

                case 177 :
                    nvmeof.saveRelativeStatistics(filename);
                    break;

                default :
                    SCRIPT_TRACE.println(Level.INFO, "Only Raw or Baseline data allowed to be saved in one file.");
                    assert false : statType;
                    break;
            }
        } catch (ManagementOperationFailedException ex) {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GATHER_NVMEOF_STATISTICS"), m_Parser.getLine());
            m_ExecutorUtils.handleError(4, m_ErrorString, ex);
        } catch (IOException ex) {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAVE_NVMEOF_STATISTICS"), m_Parser.getLine());
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            SCRIPT_TRACE.printStackTrace(Level.SEVERE, ex);
        }
    }

    /**
     * This is an internal method used to display the SSD Block Allocation Scan status.
     */
    private void displaySsdBlockAllocationScanStatus() throws ScriptException
    {
        // Try and get the SSD Block Allocation Scan Status
        SSDBlockAllocationScanStatusResults scanStatusResults;
        try
        {
            scanStatusResults = m_Facade.getSsdBlockAllocationScanStatus();
        } catch (ManagementOperationFailedException e)
        {
            SCRIPT_TRACE.printStackTrace(Level.SEVERE, e);
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GET_SSD_BLOCK_ALLOCATION_SCAN_STATUS"), m_Parser.getLine());
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }

        // Now build the document report
        TextDocumentWrapper document = new TextDocumentWrapper();

        buildSsdBlockAllocationScanStatusReport(document, scanStatusResults.getSsdBlockAllocationScanStatus());

        m_Out.println(document.getContents().toString());
    }

    /**
     * This is an internal method used to build up a document containing SSD Block Allocation Scan Status information.
     *
     * @param document The document to add the report too. Must not be null.
     * @param data The status information to add. Must not be null.
     */
    private void buildSsdBlockAllocationScanStatusReport(DocumentWrapper document, SSDBlockAllocationScanStatusReturnData data)
    {
        assert document != null;
        assert data != null;

        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

        // Add header information
        String storageArrayLabel = storageArrayInfo.getUserAssignedLabel();
        String documentHeader = MessageFormat.format(Resource.getString("SSD_BLOCK_ALLOCATION_SCAN_STATUS_HEADER"), storageArrayLabel);
        document.addTextLine(documentHeader);

        // Add the general status information
        List<DocumentTableCell[]> tableRows = new ArrayList<DocumentTableCell[]>();
        tableRows.add(new DocumentTableCell[] {
                                               new DocumentTableCell("   " + Resource.getString("SSD_BLOCK_ALLOCATION_SCAN_STATUS")),
                                               new DocumentTableCell(getBlockAllocationScanStatusString(data.getScanStatus()))
        });
        String drivesCompletedCount = String.valueOf(data.getDriveScanCompleteCount());
        tableRows.add(new DocumentTableCell[] {
                                               new DocumentTableCell("   " + Resource.getString("SSD_BLOCK_ALLOCATION_SCAN_STATUS_DRIVES_COMPLETED")),
                                               new DocumentTableCell(drivesCompletedCount)
        });

        // Now add a blank row and the drives header
        tableRows.add(ProfileUtil.buildBlankRow());
        tableRows.add(new DocumentTableCell[] {
                                               new DocumentTableCell("   " + Resource.getString("DRIVES_HEADER")),
                                               new DocumentTableCell()
        });

        SSDBlockAllocationScanData[] blockAllocationData = data.getDriveblockAllocationData();
        if (blockAllocationData.length > 0)
        {
            for (int i = 0; i < blockAllocationData.length; i++)
            {
                if (i > 0)
                {
                    // Add blank row to separate SSD drives
                    tableRows.add(ProfileUtil.buildBlankRow());
                }

                // Add the location then the scan data for each drive.
                DriveInfo driveInfo = storageArrayInfo.getDriveInfoFor(blockAllocationData[i].getDriveRef());
                tableRows.add(new DocumentTableCell[] {
                                                       new DocumentTableCell("      " + ExecutorUtils.getDriveLocationHeader(driveInfo)),
                                                       new DocumentTableCell()
                });

                String scanAllBlocksStatus = (blockAllocationData[i].getAllBlocks() == true) ? Resource.getString("ENABLED") : Resource.getString("DISABLED");
                tableRows.add(new DocumentTableCell[] {
                                                       new DocumentTableCell("         " + Resource.getString("SCAN_ALL_BLOCKS_STATUS")),
                                                       new DocumentTableCell(scanAllBlocksStatus)
                });

                String allocatedMappedBlockCount = String.valueOf(blockAllocationData[i].getAllocatedMappedBlocks());
                tableRows.add(new DocumentTableCell[] {
                                                       new DocumentTableCell("         " + Resource.getString("ALLOCATED_MAPPED_BLOCK_COUNT")),
                                                       new DocumentTableCell(allocatedMappedBlockCount)
                });

                String allocatedUnmapBlockCount = String.valueOf(blockAllocationData[i].getAllocatedUnmappedBlocks());
                tableRows.add(new DocumentTableCell[] {
                                                       new DocumentTableCell("         " + Resource.getString("ALLOCATED_UNMAPPED_BLOCK_COUNT")),
                                                       new DocumentTableCell(allocatedUnmapBlockCount)
                });

                String freeMappedBlocks = String.valueOf(blockAllocationData[i].getFreeMappedBlocks());
                tableRows.add(new DocumentTableCell[] {
                                                       new DocumentTableCell("         " + Resource.getString("FREE_MAPPED_BLOCK_COUNT")),
                                                       new DocumentTableCell(freeMappedBlocks)
                });

                String freeUnmappedBlocks = String.valueOf(blockAllocationData[i].getFreeUnmappedBlocks());
                tableRows.add(new DocumentTableCell[] {
                                                       new DocumentTableCell("         " + Resource.getString("FREE_UNMAPPED_BLOCK_COUNT")),
                                                       new DocumentTableCell(freeUnmappedBlocks)
                });

                ProfileUtil.addDocumentTable(document, 2, tableRows);
                document.addNewLine();
                tableRows.clear();

                // Now add the list of free mapped extents
                document.addTextLine("         " + Resource.getString("FREE_MAPPED_EXTENTS"));
                BlockExtent[] freeMappedExtents = blockAllocationData[i].getFreeMappedExtents();
                int initialIndentLevel = document.getIndentationLevel();
                System.out.println("initialIndentationLevel: " + initialIndentLevel);
                if (freeMappedExtents.length > 0)
                {
                    // Add headers
                    tableRows.add(new DocumentTableCell[] {
                                                           new DocumentTableCell(Resource.getString("BLOCK_OFFSET")),
                                                           new DocumentTableCell(Resource.getString("BLOCK_COUNT"))
                    });

                    for (int j = 0; j < freeMappedExtents.length; j++)
                    {
                        tableRows.add(new DocumentTableCell[] {
                                                               new DocumentTableCell(String.valueOf(freeMappedExtents[j].getBlockOffset())),
                                                               new DocumentTableCell(String.valueOf(freeMappedExtents[j].getBlockCount()))
                        });
                    }
                    document.setIndentationLevel(4);
                    ProfileUtil.addDocumentTable(document, 2, tableRows);
                    tableRows.clear();
                    document.setIndentationLevel(initialIndentLevel);
                } else
                {
                    document.setIndentationLevel(3);
                    document.addTextLine(Resource.getString("FREE_MAPPED_EXTENTS_NO_DATA"));
                    document.setIndentationLevel(initialIndentLevel);
                }
            }
        } else
        {
            // No data
            document.indent();
            document.addTextLine(Resource.getString("SSD_BLOCK_ALLOCATION_SCAN_STATUS_NO_DATA"));
            document.unindent();
        }
    }

    /**
     * This is an internal method used to get a string representation of an SSD Block Allocation Scan Status.
     *
     * @param scanStatus The scan status to get a string representation for.
     *
     * @return A string representation of the scan status.
     */
    private String getBlockAllocationScanStatusString(SSDBlockAllocationScanStatus scanStatus)
    {
        assert scanStatus != null;
        String status;

        int value = scanStatus.getValue();
        switch (value)
        {
            case 0 :
                status = Resource.getString("SSD_BLOCK_ALLOCATION_SCAN_STATUS_NOT_STARTED");
                break;

            case 1 :
                status = Resource.getString("SSD_BLOCK_ALLOCATION_SCAN_STATUS_IN_PROGRESS");
                break;

            case 2 :
                status = Resource.getString("SSD_BLOCK_ALLOCATION_SCAN_STATUS_COMPLETED");
                break;

            default :
                SCRIPT_TRACE.println(Level.WARNING, "Unhandled scanStatus: {0}", value);
                assert false : value;
                status = Resource.getString("UNKNOWN");
                break;
        }

        return status;
    }

}
