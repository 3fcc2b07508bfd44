/*
 * Pulls two iSCSI statistics snapshots from a storage array through StorageArrayFacade and turns
 * them into localized CSV reports. collectStatistics stores a raw snapshot and a relative snapshot
 * in fields, and the retrieve methods later walk one of them controller by controller, turning
 * port, target or initiator entries into rows of strings paired with a header map built by a
 * static method. Small get helpers wrap those rows with titles, a legend key and headers in an
 * InterfaceStatisticsDataModel, and the three store methods write such models to a CSVWriter for
 * raw data, relative data or both. Enhanced DCBX and LLDP sections come from the raw snapshot
 * alone and are added only when some controller reports enhanced Ethernet statistics.
 * collectStatistics has to run before any store or retrieve call, because those dereference the
 * snapshot fields without a null check.
 */
package zaltevo.v1152api2.sam.advanced.iscsistatistics;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.advanced.InterfaceStatistics;
import zaltevo.v1152api2.sam.advanced.InterfaceStatisticsDataModel;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.util.CSVWriter;
import zaltevo.v1152api2.sam.util.SamUtilities;
import zaltevo.v1152api2.symbol.ChassisIDTLV;
import zaltevo.v1152api2.symbol.DCBXSummaryData;
import zaltevo.v1152api2.symbol.EnhEthFlowControlStatus;
import zaltevo.v1152api2.symbol.EnhEthProtocolType;
import zaltevo.v1152api2.symbol.EnhEthTLV;
import zaltevo.v1152api2.symbol.EnhEthTLVSet;
import zaltevo.v1152api2.symbol.EnhancedEthernetStatistics;
import zaltevo.v1152api2.symbol.EthernetPortStatistics;
import zaltevo.v1152api2.symbol.InterfaceRef;
import zaltevo.v1152api2.symbol.IpEndpointStatistics;
import zaltevo.v1152api2.symbol.IscsiInitiatorStatistics;
import zaltevo.v1152api2.symbol.IscsiInterfaceStatistics;
import zaltevo.v1152api2.symbol.IscsiStatisticalData;
import zaltevo.v1152api2.symbol.IscsiStatisticsReturned;
import zaltevo.v1152api2.symbol.IscsiTargetStatistics;
import zaltevo.v1152api2.symbol.PortIDTLV;
import zaltevo.v1152api2.symbol.TcpStatisticalData;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

/**
 * This class is for bridging between the Gather Statistics graphic layout 
 * and data model modules and the JAL. It performs the communication between
 * the storage array and the graphic layout components through JAL.
 * The class is used for collecting, formatting and saving the iSCSI statistics to .csv files. 
 */
public class GatherIscsiStatistics extends InterfaceStatistics {

    /**
     * Selects which of the three TLV collections of an EnhancedEthernetStatistics entry a DCBX or
     * LLDP section reads: getEnhEthTlvSet maps LOCAL, OPERATIONAL and REMOTE to getLocalTLVs,
     * getOperationalTLVs and getRemoteTLVs, and the title switches pick a heading from it. Adding
     * a constant means extending those switches, otherwise getEnhEthTlvSet reaches its assert
     * branch and returns null.
     */
    static enum TLV_SET {

        LOCAL, OPERATIONAL, REMOTE
    }
    /**
     * Snapshot from getIscsiStatistics(0), set by collectStatistics. The isRaw true branch of
     * every retrieve method and all the enhanced DCBX and LLDP methods read it, so it must be
     * non-null before any of them run.
     */
    private IscsiStatisticsReturned m_RawIscsiStatisticsReturned;
    /**
     * Snapshot from getIscsiStatistics(1), set together with the raw one. It backs the isRaw false
     * branch of the retrieve methods and is the only source getStatisticsTimes reads, which is why
     * that method alone checks it for null.
     */
    private IscsiStatisticsReturned m_RelativeIscsiStatisticsReturned;
    /**
     * Becomes true once both snapshots have been fetched and is not set back to false anywhere in
     * this class, so after one successful collection it stays true even if a later
     * collectStatistics call throws.
     */
    private boolean m_IsStatisticsCollected = false;

    /**
     * Constructor for the class to collect, format and store iSCSI statistics
     * @param storageArrayFacade 
     */
    public GatherIscsiStatistics(StorageArrayFacade storageArrayFacade) {
        super(storageArrayFacade);
        // The trace component is looked up after super returns, so anything the superclass
        // constructor does through TRACE_COMPONENT sees whatever value the field held before this
        // assignment.
        TRACE_COMPONENT = Trace.getComponent(94);
    }

    /**
     * Gets the statistics parameter headers of protocol
     * @return Statistics headers
     */
    public static LinkedHashMap<String, String> getProtocolStatisticsHeaders() {
        // Builds the column layout shared by the target and local initiator protocol sections.
        // Keys are localized headings and values their tooltips; LinkedHashMap keeps insertion
        // order, which is the column order the protocol rows follow. A new map is made on each
        // call, so a caller may change it without affecting others. Because keys are localized
        // text, two headings that resolve to the same string would collapse into one entry and
        // drop a column.
        LinkedHashMap<String, String> parameterDescription = new LinkedHashMap<String, String>();
        // The label column carries no tooltip, hence the null value; the remaining ten entries
        // each pair a heading with its tooltip, eleven entries in all.
        parameterDescription.put(Resource.getString("ISCSI_STAT_TARGET_NAME"), null);
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_SL"), Resource.getString("ISCSI_STAT_TOOLTIP_SL"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_UL"), Resource.getString("ISCSI_STAT_TOOLTIP_UL"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_SA"), Resource.getString("ISCSI_STAT_TOOLTIP_SA"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_UA"), Resource.getString("ISCSI_STAT_TOOLTIP_UA"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_PDU"), Resource.getString("ISCSI_STAT_TOOLTIP_PDU"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_HDE"), Resource.getString("ISCSI_STAT_TOOLTIP_HDE"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_DDE"), Resource.getString("ISCSI_STAT_TOOLTIP_DDE"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_PE"), Resource.getString("ISCSI_STAT_TOOLTIP_PE"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_UST"), Resource.getString("ISCSI_STAT_TOOLTIP_UST"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_UCT"), Resource.getString("ISCSI_STAT_TOOLTIP_UCT"));

        return parameterDescription;
    }

    /**
     * Retrieves the time information for the iSCSI statistics collection
     * @param isStart true if setting start times, false if setting end times 
     * @return Start or end times of statistics collection
     */
    @Override
    public long[] getStatisticsTimes(boolean isStart) {
        // times[0] receives the time of the controller in slot 1 and times[1] the time of any
        // other slot; a slot with no matching entry keeps the default 0.
        long time = 0;
        long[] times = new long[2];

        // Returns {0, 0} with a warning when collectStatistics has not yet filled the relative
        // snapshot, instead of failing with a NullPointerException in the loop below.
        if (m_RelativeIscsiStatisticsReturned == null) {
            TRACE_COMPONENT.println(Level.WARNING, "Unable to retrieve iSCSI statistics collection time, iSCSI statistics has never been collected", new Object[0]);

            return times;
        }

        // Walks the per-controller entries of the relative snapshot only; the raw snapshot's time
        // data is not consulted here, even though both come from the same collectStatistics call.
        for (IscsiStatisticalData iscsiStatData : m_RelativeIscsiStatisticsReturned.getIscsiStatistics()) {
            // Looks the controller up through the facade's array info; a null result at the check
            // below simply drops that entry's time and leaves its array slot untouched.
            ControllerInfo controllerInfo = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfoFor(iscsiStatData.getController());
            // isStart true picks the collection start time; false picks the controller's current
            // time from the same time data.
            if (isStart) {
                time = iscsiStatData.getTimeData().getStartTime();
            } else {
                time = iscsiStatData.getTimeData().getCurrentTime();
            }

            if (controllerInfo != null) {
                // Example: entries for a slot 1 controller with start time 1000 and a slot 2
                // controller with start time 2000 give {1000, 2000} when isStart is true. Every
                // slot other than 1 writes times[1], so with two such controllers the later entry
                // in the array overwrites the earlier one.
                if (controllerInfo.getLocationInfo().getSlot() == 1) {
                    times[0] = time;
                } else {
                    times[1] = time;
                }
            }

        }
        return times;
    }

    /**
     * Retrieves the statistics data of target protocol
     * @return Target protocol statistical data
     */
    public InterfaceStatisticsDataModel getTargetProtocolStatistics() {
        // Both row lists are built eagerly here, each walking a whole snapshot, so calling this
        // before collectStatistics throws a NullPointerException and every call repeats the
        // traversal. Raw and baseline titles differ for this section, unlike the Ethernet sections
        // that pass one title twice.
        return new InterfaceStatisticsDataModel(Resource.getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_STATISTICS_RAW"),
                Resource.getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_STATISTICS_BASELINE"),
                Resource.getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_LEGEND"),
                retrieveTargetProtocolData(true), retrieveTargetProtocolData(false), GatherIscsiStatistics.getProtocolStatisticsHeaders());
    }

    /**
     * Collects the raw and relative iSCSI interface statistics from the storage array
     */
    @Override
    public void collectStatistics() throws ManagementOperationFailedException {
        TRACE_COMPONENT.println(Level.INFO, "Collecting iSCSI interface statistics", new Object[0]);

        // Two separate array queries: the 0 request fills the raw snapshot and the 1 request the
        // relative one. If the second call throws, the raw field already holds the new data while
        // the relative field keeps the previous snapshot, and the flag below is left as it was.
        m_RawIscsiStatisticsReturned = m_StorageArrayFacade.getIscsiStatistics(0);
        m_RelativeIscsiStatisticsReturned = m_StorageArrayFacade.getIscsiStatistics(1);

        // Reached only after both requests returned without an exception.
        m_IsStatisticsCollected = true;

        TRACE_COMPONENT.println(Level.INFO, "Collected iSCSI interface statistics on: {0}", new Object[]{new Date()});
    }

    /**
     * Checks whether statistics has been collected
     * @return true if statistics has been collected, otherwise false
     */
    public boolean isStatisticsCollected() {
        // Reports only whether collectStatistics has completed at least once; it says nothing
        // about whether the stored snapshots predate a later setBaseline call.
        return m_IsStatisticsCollected;
    }

    /**
     * Stores the raw statistical data to a file
     * @param filename Name of the file to be used for saving raw data 
     */
    @Override
    protected void storeRawStatistics(String filename) throws IOException {
        TRACE_COMPONENT.println(Level.INFO, "Saving raw iSCSI statistical data to a file: {0}", new Object[]{filename});
        // validateFilename is applied before the CSVWriter is created, and openWriter must precede
        // the first title. Headings that stand alone are written with a setTitle and writeTitle
        // pair, while a table's heading is only set before writeStatistics is called for it.
        CSVWriter writer = new CSVWriter(validateFilename(filename));
        writer.openWriter();
        // The header block is, in order, the collection time, the storage array name and the
        // boot-time section report for raw statistics.
        writer.setTitle(getStatisticsCollectionTime(false));
        writer.writeTitle();
        writer.setTitle(getStorageArrayName());
        writer.writeTitle();
        writer.writeSectionReport(getBootTimesAsStringArray(), Resource.getString("STAT_OUT_RAW_STATISTICS"));

        // Each model already holds raw and relative rows, so the relative snapshot must be present
        // even though this file writes only the raw rows.
        InterfaceStatisticsDataModel data = getMacTransmitStatistics();
        InterfaceStatisticsDataModel macReceiveData = getMacReceiveStatistics();
        writer.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_STATISTICS_RAW"));
        writer.writeTitle();
        writer.setTitle(data.getRawTitle());
        writeStatistics(writer, data.getRawData(), data.getParameters());
        writer.setTitle(macReceiveData.getRawTitle());
        writeStatistics(writer, macReceiveData.getRawData(), macReceiveData.getParameters());
        // Legends follow both MAC tables, one per table, because transmit and receive use
        // different legend keys and header maps.
        writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());
        writeLegend(writer, macReceiveData.getParameterDescription(), macReceiveData.getLegendHeader());

        data = getTcpStatistics();
        InterfaceStatisticsDataModel ipV4Data = getIpV4Statistics();
        InterfaceStatisticsDataModel ipV6Data = getIpV6Statistics();
        writer.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCPIP_STATISTICS_RAW"));
        writer.writeTitle();
        writer.setTitle(data.getRawTitle());
        writeStatistics(writer, data.getRawData(), data.getParameters());
        writer.setTitle(ipV4Data.getRawTitle());
        writeStatistics(writer, ipV4Data.getRawData(), ipV4Data.getParameters());
        writer.setTitle(ipV6Data.getRawTitle());
        writeStatistics(writer, ipV6Data.getRawData(), ipV6Data.getParameters());
        writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());
        // The IPv6 model shares the IP legend key and header map with the IPv4 model, so only the
        // TCP and IPv4 legends are written for this group.
        writeLegend(writer, ipV4Data.getParameterDescription(), ipV4Data.getLegendHeader());

        // The data variable is reused for the target protocol model; its legend follows directly
        // after its single raw table.
        data = getTargetProtocolStatistics();
        writer.setTitle(data.getRawTitle());
        writeStatistics(writer, data.getRawData(), data.getParameters());
        writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());

        // Local initiator rows use the same header map as the target rows, so its legend describes
        // the same eleven columns.
        data = getLocalInitiatorProtocolStatistics();
        writer.setTitle(data.getRawTitle());
        writeStatistics(writer, data.getRawData(), data.getParameters());
        writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());

        // Enhanced DCBX and LLDP sections are appended only when some controller in the raw
        // snapshot reports enhanced Ethernet statistics.
        if (isEnhancedStatisticsSupported()) {
            storeEnhancediScsiStatistics(writer);
        }

        // The completion trace below is logged only after closeWriter returns.
        writer.closeWriter();
        TRACE_COMPONENT.println(Level.INFO, "Saved raw iSCSI statistical data on: {0}", new Object[]{new Date()});

    }

    /**
     * Stores the relative statistical data to a file
     * @param filename Name of the file to be used for saving relative data
     */
    @Override
    protected void storeRelativeStatistics(String filename) throws IOException {
        // Follows the same section order as storeRawStatistics but with relative titles and rows.
        // No enhanced DCBX or LLDP sections are written here, because those models carry only raw
        // rows and a null relative title.
        TRACE_COMPONENT.println(Level.INFO, "Saving relative iSCSI statistical data to a file: {0}", new Object[]{filename});
        CSVWriter writer = new CSVWriter(validateFilename(filename));
        writer.openWriter();
        writer.setTitle(getStatisticsCollectionTime(false));
        writer.writeTitle();
        writer.setTitle(getStorageArrayName());
        writer.writeTitle();
        // The section report uses getBaselineTimes instead of the boot times used for raw output.
        writer.writeSectionReport(getBaselineTimes(), Resource.getString("STAT_OUT_RELATIVE_STATISTICS"));

        InterfaceStatisticsDataModel data = getMacTransmitStatistics();
        InterfaceStatisticsDataModel macReceiveData = getMacReceiveStatistics();
        // Group headings in this file come from the BOOK_CASE resource keys, not from the RAW and
        // BASELINE keys that storeStatistics uses.
        writer.setTitle(Resource.getString("ISCSI_STAT_ETHERNET_MAC_STATISTICS_BOOK_CASE"));
        writer.writeTitle();
        writer.setTitle(data.getRelativeTitle());
        writeStatistics(writer, data.getRelativeData(), data.getParameters());
        writer.setTitle(macReceiveData.getRelativeTitle());
        writeStatistics(writer, macReceiveData.getRelativeData(), macReceiveData.getParameters());
        writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());
        writeLegend(writer, macReceiveData.getParameterDescription(), macReceiveData.getLegendHeader());

        data = getTcpStatistics();
        InterfaceStatisticsDataModel ipV4Data = getIpV4Statistics();
        InterfaceStatisticsDataModel ipV6Data = getIpV6Statistics();
        writer.setTitle(Resource.getString("ISCSI_STAT_ETHERNET_TCPIP_STATISTICS_BOOK_CASE"));
        writer.writeTitle();
        writer.setTitle(data.getRelativeTitle());
        writeStatistics(writer, data.getRelativeData(), data.getParameters());
        writer.setTitle(ipV4Data.getRelativeTitle());
        writeStatistics(writer, ipV4Data.getRelativeData(), ipV4Data.getParameters());
        writer.setTitle(ipV6Data.getRelativeTitle());
        writeStatistics(writer, ipV6Data.getRelativeData(), ipV6Data.getParameters());
        writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());
        writeLegend(writer, ipV4Data.getParameterDescription(), ipV4Data.getLegendHeader());

        data = getTargetProtocolStatistics();
        writer.setTitle(data.getRelativeTitle());
        writeStatistics(writer, data.getRelativeData(), data.getParameters());
        writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());

        data = getLocalInitiatorProtocolStatistics();
        writer.setTitle(data.getRelativeTitle());
        writeStatistics(writer, data.getRelativeData(), data.getParameters());
        writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());

        writer.closeWriter();
        TRACE_COMPONENT.println(Level.INFO, "Saved relative iSCSI statistical data on: {0}", new Object[]{new Date()});

    }

    /**
     * Stores the raw and relative statistical data to a file
     * @param filename Name of the file to be used for saving data
     */
    @Override
    protected void storeStatistics(String filename) throws IOException {
        // Writes raw and relative data into one file: for each section the raw table comes first
        // and the relative table second, and the legends follow once per group after both tables.
        TRACE_COMPONENT.println(Level.INFO, "Saving iSCSI statistical data to a file: {0}", new Object[]{filename});
        CSVWriter writer = new CSVWriter(validateFilename(filename));
        writer.openWriter();
        writer.setTitle(getStatisticsCollectionTime(false));
        writer.writeTitle();
        // Marks a successful collection on m_CSBItemStatusGenerator; of the three store methods
        // only this one does so, right after the collection time heading and before any table.
        m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
        writer.setTitle(getStorageArrayName());
        writer.writeTitle();
        // Both section reports, boot times for raw and baseline times for relative, precede the
        // first table.
        writer.writeSectionReport(getBootTimesAsStringArray(), Resource.getString("STAT_OUT_RAW_STATISTICS"));
        writer.writeSectionReport(getBaselineTimes(), Resource.getString("STAT_OUT_RELATIVE_STATISTICS"));
        InterfaceStatisticsDataModel data = getMacTransmitStatistics();
        InterfaceStatisticsDataModel macReceiveData = getMacReceiveStatistics();
        writer.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_STATISTICS_RAW"));
        writer.writeTitle();
        writer.setTitle(data.getRawTitle());
        writeStatistics(writer, data.getRawData(), data.getParameters());
        writer.setTitle(macReceiveData.getRawTitle());
        writeStatistics(writer, macReceiveData.getRawData(), macReceiveData.getParameters());
        // Second heading of the MAC group; the relative transmit and receive tables that follow
        // come from the same two models as the raw ones above.
        writer.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_STATISTICS_BASELINE"));
        writer.writeTitle();
        writer.setTitle(data.getRelativeTitle());
        writeStatistics(writer, data.getRelativeData(), data.getParameters());
        writer.setTitle(macReceiveData.getRelativeTitle());
        writeStatistics(writer, macReceiveData.getRelativeData(), macReceiveData.getParameters());
        writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());
        writeLegend(writer, macReceiveData.getParameterDescription(), macReceiveData.getLegendHeader());

        data = getTcpStatistics();
        InterfaceStatisticsDataModel ipV4Data = getIpV4Statistics();
        InterfaceStatisticsDataModel ipV6Data = getIpV6Statistics();
        writer.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCPIP_STATISTICS_RAW"));
        writer.writeTitle();
        writer.setTitle(data.getRawTitle());
        writeStatistics(writer, data.getRawData(), data.getParameters());
        writer.setTitle(ipV4Data.getRawTitle());
        writeStatistics(writer, ipV4Data.getRawData(), ipV4Data.getParameters());
        writer.setTitle(ipV6Data.getRawTitle());
        writeStatistics(writer, ipV6Data.getRawData(), ipV6Data.getParameters());
        // The TCP/IP group repeats the MAC pattern: three raw tables, a baseline heading, three
        // relative tables, then the TCP and IPv4 legends.
        writer.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCPIP_STATISTICS_BASELINE"));
        writer.writeTitle();
        writer.setTitle(data.getRelativeTitle());
        writeStatistics(writer, data.getRelativeData(), data.getParameters());
        writer.setTitle(ipV4Data.getRelativeTitle());
        writeStatistics(writer, ipV4Data.getRelativeData(), ipV4Data.getParameters());
        writer.setTitle(ipV6Data.getRelativeTitle());
        writeStatistics(writer, ipV6Data.getRelativeData(), ipV6Data.getParameters());
        writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());
        writeLegend(writer, ipV4Data.getParameterDescription(), ipV4Data.getLegendHeader());

        // Target protocol and local initiator sections have no group heading; each writes its raw
        // table, its relative table and its legend in that order.
        data = getTargetProtocolStatistics();
        writer.setTitle(data.getRawTitle());
        writeStatistics(writer, data.getRawData(), data.getParameters());
        writer.setTitle(data.getRelativeTitle());
        writeStatistics(writer, data.getRelativeData(), data.getParameters());
        writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());

        data = getLocalInitiatorProtocolStatistics();
        writer.setTitle(data.getRawTitle());
        writeStatistics(writer, data.getRawData(), data.getParameters());
        writer.setTitle(data.getRelativeTitle());
        writeStatistics(writer, data.getRelativeData(), data.getParameters());
        writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());

        // Enhanced sections are raw-only, so they are written once after all the paired tables.
        if (isEnhancedStatisticsSupported()) {
            storeEnhancediScsiStatistics(writer);
        }
        writer.closeWriter();
        TRACE_COMPONENT.println(Level.INFO, "Saved iSCSI statistical data on: {0}", new Object[]{new Date()});

    }

    /**
     * Sets the baseline for iSCSI statistics to the storage array 
     * @throws ManagementOperationFailedException
     */
    @Override
    protected void setBaseline() throws ManagementOperationFailedException {
        // Only asks the array to set its iSCSI statistics baseline; the stored snapshots are not
        // touched, so relative figures reflect the new baseline only after collectStatistics runs
        // again.
        m_StorageArrayFacade.setIscsiStatisticsBaseline();
    }

    /**
     * Gets the statistics parameter of MAC Transmit
     * @return Statistics headers of MAC Transmit
     */
    static LinkedHashMap<String, String> getMacTransmitStatisticsHeaders() {
        // Sixteen entries: the host port label plus fifteen transmit counters, in the order
        // retrieveEthernetMacTransmitData adds them to each row. Changing one side without the
        // other puts later columns under the wrong heading.
        LinkedHashMap<String, String> parameterDescription = new LinkedHashMap<String, String>();
        // All the port-based header maps start with this key; its null value marks the label
        // column as having no tooltip.
        parameterDescription.put(Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"), null);
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_F"), Resource.getString("ISCSI_STAT_TOOLTIP_F"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_B"), Resource.getString("ISCSI_STAT_TOOLTIP_B"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_MF"), Resource.getString("ISCSI_STAT_TOOLTIP_MF"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_BF"), Resource.getString("ISCSI_STAT_TOOLTIP_BF"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_PF"), Resource.getString("ISCSI_STAT_TOOLTIP_PF"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_CF"), Resource.getString("ISCSI_STAT_TOOLTIP_CF"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_FDF"), Resource.getString("ISCSI_STAT_TOOLTIP_FDF"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_FED"), Resource.getString("ISCSI_STAT_TOOLTIP_FED"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_FLC"), Resource.getString("ISCSI_STAT_TOOLTIP_FLC"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_FA"), Resource.getString("ISCSI_STAT_TOOLTIP_FA"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_FSC"), Resource.getString("ISCSI_STAT_TOOLTIP_FSC"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_FMC"), Resource.getString("ISCSI_STAT_TOOLTIP_FMC"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_FC"), Resource.getString("ISCSI_STAT_TOOLTIP_FC"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_FDR"), Resource.getString("ISCSI_STAT_TOOLTIP_FDR"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_JF"), Resource.getString("ISCSI_STAT_TOOLTIP_JF"));

        return parameterDescription;
    }

    /**
     * Gets the statistical parameter headers of MAC Receive
     * @return Map containing the statistical headers
     */
    static LinkedHashMap<String, String> getMacReceiveStatisticsHeaders() {
        // Sixteen entries matching the receive row built by retrieveEthernetMacReceiveData. The
        // first six headings after the label use the same keys as the transmit map, while the row
        // fills those columns from the receive getters.
        LinkedHashMap<String, String> parameterDescription = new LinkedHashMap<String, String>();
        parameterDescription.put(Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"), null);
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_F"), Resource.getString("ISCSI_STAT_TOOLTIP_F"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_B"), Resource.getString("ISCSI_STAT_TOOLTIP_B"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_MF"), Resource.getString("ISCSI_STAT_TOOLTIP_MF"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_BF"), Resource.getString("ISCSI_STAT_TOOLTIP_BF"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_PF"), Resource.getString("ISCSI_STAT_TOOLTIP_PF"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_CF"), Resource.getString("ISCSI_STAT_TOOLTIP_CF"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_FLE"), Resource.getString("ISCSI_STAT_TOOLTIP_FLE"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_FD"), Resource.getString("ISCSI_STAT_TOOLTIP_FD"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_FCRCE"), Resource.getString("ISCSI_STAT_TOOLTIP_FCRCE"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_FEE"), Resource.getString("ISCSI_STAT_TOOLTIP_FEE"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_LFE"), Resource.getString("ISCSI_STAT_TOOLTIP_LFE"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_SFE"), Resource.getString("ISCSI_STAT_TOOLTIP_SFE"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_J"), Resource.getString("ISCSI_STAT_TOOLTIP_J"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_UCC"), Resource.getString("ISCSI_STAT_TOOLTIP_UCC"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_CSE"), Resource.getString("ISCSI_STAT_TOOLTIP_CSE"));

        return parameterDescription;
    }

    /**
     * Gets the statistics parameter headers of TCP
     * @return Map containing the statistical headers
     */
    static LinkedHashMap<String, String> getTcpStatisticsHeaders() {
        // Fourteen entries: the label, five transmit-side counters and eight receive-side
        // counters, matching the column order in retrieveEthernetTcpData.
        LinkedHashMap<String, String> parameterDescription = new LinkedHashMap<String, String>();
        parameterDescription.put(Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"), null);
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_TXS"), Resource.getString("ISCSI_STAT_TOOLTIP_TXS"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_TXB"), Resource.getString("ISCSI_STAT_TOOLTIP_TXB"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_RTXTE"), Resource.getString("ISCSI_STAT_TOOLTIP_RTXTE"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_TXDACK"), Resource.getString("ISCSI_STAT_TOOLTIP_TXDACK"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_TXACK"), Resource.getString("ISCSI_STAT_TOOLTIP_TXACK"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_RXS"), Resource.getString("ISCSI_STAT_TOOLTIP_RXS"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_RXB"), Resource.getString("ISCSI_STAT_TOOLTIP_RXB"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_RXDACK"), Resource.getString("ISCSI_STAT_TOOLTIP_RXDACK"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_RXACK"), Resource.getString("ISCSI_STAT_TOOLTIP_RXACK"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_RXSEC"), Resource.getString("ISCSI_STAT_TOOLTIP_RXSEC"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_RXSOOC"), Resource.getString("ISCSI_STAT_TOOLTIP_RXSOOC"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_RXWP"), Resource.getString("ISCSI_STAT_TOOLTIP_RXWP"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_RXWU"), Resource.getString("ISCSI_STAT_TOOLTIP_RXWU"));

        return parameterDescription;
    }

    /**
     * Gets the statistics parameter headers of Internet Protocol (IP)
     * @return Map containing the statistical headers
     */
    static LinkedHashMap<String, String> getIpStatisticsHeaders() {
        // Twelve entries used by both the IPv4 and IPv6 tables, since retrieveEthernetIpV4Data and
        // retrieveEthernetIpV6Data emit eleven counters in the same order from version-specific
        // getters. The TXB and RXB keys are the same ones the TCP map uses.
        LinkedHashMap<String, String> parameterDescription = new LinkedHashMap<String, String>();
        parameterDescription.put(Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"), null);
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_TXP"), Resource.getString("ISCSI_STAT_TOOLTIP_TXP"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_TXB"), Resource.getString("ISCSI_STAT_TOOLTIP_TXB"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_TXF"), Resource.getString("ISCSI_STAT_TOOLTIP_TXF"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_RXP"), Resource.getString("ISCSI_STAT_TOOLTIP_RXP"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_RXB"), Resource.getString("ISCSI_STAT_TOOLTIP_RXB"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_RXF"), Resource.getString("ISCSI_STAT_TOOLTIP_RXF"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_RXPE"), Resource.getString("ISCSI_STAT_TOOLTIP_RXPE"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_DR"), Resource.getString("ISCSI_STAT_TOOLTIP_DR"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_DRE_OLFC"), Resource.getString("ISCSI_STAT_TOOLTIP_DRE_OLFC"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_DRE_OOFC"), Resource.getString("ISCSI_STAT_TOOLTIP_DRE_OOFC"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_DRE_TOC"), Resource.getString("ISCSI_STAT_TOOLTIP_DRE_TOC"));

        return parameterDescription;
    }

    /**
     * Gets the Data Center Bridging Exchange (DCBX) operational states headers
     * @return Map containing the DCBX operational states headers
     */
    static LinkedHashMap<String, String> getDcbxOperationalStateHeaders() {
        // Six entries for the DCBX operational state table: the label and five feature columns;
        // each row from retrieveDcbxOperationalStates also has six strings.
        LinkedHashMap<String, String> parameterDescription = new LinkedHashMap<String, String>();
        parameterDescription.put(Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"), null);
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_PG"), Resource.getString("ISCSI_STAT_TOOLTIP_PG"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_PFC"), Resource.getString("ISCSI_STAT_TOOLTIP_PFC"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_ISCSI_FEATURE"), Resource.getString("ISCSI_STAT_TOOLTIP_ISCSI_FEATURE"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_FCOE_BANDWIDTH"), Resource.getString("ISCSI_STAT_TOOLTIP_FCOE_BANDWIDTH"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_NO_FCOE"), Resource.getString("ISCSI_STAT_TOOLTIP_NO_FCOE"));

        return parameterDescription;
    }

    /**
     * Gets the headers of DCBX type length value (TLV) statistics
     * @return Map containing the DCBX TLV statistical headers
     */
    static LinkedHashMap<String, String> getDcbxTvlStatisticsHeaders() {
        // Seven entries, matching the seven strings parseEnhEthDcbxTlv puts in each row: port,
        // flow control status, protocol, priority, priority group, bandwidth percentage and
        // enabled state.
        LinkedHashMap<String, String> parameterDescription = new LinkedHashMap<String, String>();
        parameterDescription.put(Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"), null);
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_DCBX_FLOW_CONTROL"), Resource.getString("ISCSI_STAT_TOOLTIP_DCBX_FLOW_CONTROL"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_DCBX_PROTOCOL"), Resource.getString("ISCSI_STAT_TOOLTIP_DCBX_PROTOCOL"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_DCBX_PRIORITY"), Resource.getString("ISCSI_STAT_TOOLTIP_DCBX_PRIORITY"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_DCBX_PRIORITY_GROUP"), Resource.getString("ISCSI_STAT_TOOLTIP_DCBX_PRIORITY_GROUP"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_DCBX_PRIORITY_PERCENTAGE"), Resource.getString("ISCSI_STAT_TOOLTIP_DCBX_PRIORITY_PERCENTAGE"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_DCBX_STATUS"), Resource.getString("ISCSI_STAT_TOOLTIP_DCBX_STATUS"));
        return parameterDescription;
    }

    /**
     * Generates headers for Link Layer Discovery Protocol (LLDP) TLV
     * @return Map containing the LLDP TLV statistical headers
     */
    static LinkedHashMap<String, String> getLldpTvlStatisticsHeaders() {
        // Six entries; a row from parseEnhEthLldpTlvData also has six strings when the port
        // reports exactly one chassis ID, one port ID and one time-to-live TLV: the label, two
        // strings per ID TLV and one for the time.
        LinkedHashMap<String, String> parameterDescription = new LinkedHashMap<String, String>();
        parameterDescription.put(Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"), null);
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_LLDP_CHASSIS_ID"), Resource.getString("ISCSI_STAT_TOOLTIP_LLDP_CHASSIS_ID"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_LLDP_CHASSIS_TYPE"), Resource.getString("ISCSI_STAT_TOOLTIP_LLDP_CHASSIS_TYPE"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_LLPD_PORT_ID"), Resource.getString("ISCSI_STAT_TOOLTIP_LLPD_PORT_ID"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_LLPD_PORT_TYPE"), Resource.getString("ISCSI_STAT_TOOLTIP_LLPD_PORT_TYPE"));
        parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_LLPD_TIME"), Resource.getString("ISCSI_STAT_TOOLTIP_LLPD_TIME"));

        return parameterDescription;
    }

    /**
     * Retrieves statistical data of Ethernet MAC transmit
     * @param isRaw true to return raw data, false for relative data
     * @return List containing the statistics data
     */
    List<List<String>> retrieveEthernetMacTransmitData(boolean isRaw) {
        TRACE_COMPONENT.println(Level.INFO, "Retrieving Ethernet MAC transmit statistics", new Object[0]);

        // isRaw picks the snapshot; either field is null until collectStatistics has run, in which
        // case this line throws a NullPointerException.
        IscsiStatisticalData[] iscsiStatisticalData = (isRaw ? m_RawIscsiStatisticsReturned.getIscsiStatistics()
                : m_RelativeIscsiStatisticsReturned.getIscsiStatistics());
        List<List<String>> listData = new ArrayList<List<String>>();

        // The outer loop visits one entry per controller in the chosen snapshot; the inner loop
        // turns each of that controller's Ethernet ports into at most one row.
        for (IscsiStatisticalData iscsiStat : iscsiStatisticalData) {
            // The slot name is resolved once per controller and prefixes every port label of that
            // controller; the lookup result is used directly, so each controller reference in the
            // snapshot must be known to m_StorageArrayInfo.
            String controllerName = m_StorageArrayInfo.getControllerInfoFor(iscsiStat.getController()).getControllerSlotName();
            EthernetPortStatistics[] portStatistics = iscsiStat.getIscsiInterfaceStatistics().getEthernetPortStats();
            for (EthernetPortStatistics portStat : portStatistics) {
                // Ports whose interface references resolve to no iSCSI interface are dropped, and
                // getPortName logs a warning for each one; for kept ports the name is looked up a
                // second time when the label is formatted.
                if (getPortName(portStat.getInterfaces()) != null) {

                    List<String> data = new ArrayList<String>();
                    // Label column, built from the controller slot name and the port label with
                    // the localized ISCSI_STAT_ISCSI_NAME_WITH_CONTROLLER pattern.
                    data.add(MessageFormat.format(Resource.getString("ISCSI_STAT_ISCSI_NAME_WITH_CONTROLLER"),
                            controllerName, getPortName(portStat.getInterfaces())));
                    // Fifteen counters follow, each converted with Long.toString so the row holds
                    // only strings, in the exact order of getMacTransmitStatisticsHeaders.
                    data.add(Long.toString(portStat.getPacketsTransmitted()));
                    data.add(Long.toString(portStat.getBytesTransmitted()));
                    data.add(Long.toString(portStat.getTxMulticastFrameCount()));
                    data.add(Long.toString(portStat.getTxBroadcastFrameCount()));
                    data.add(Long.toString(portStat.getTxPauseFrameCount()));
                    data.add(Long.toString(portStat.getTxControlFrameCount()));
                    data.add(Long.toString(portStat.getDeferredTransmissions()));
                    data.add(Long.toString(portStat.getTxFrameExcessDeferralCount()));
                    data.add(Long.toString(portStat.getLateCollisions()));
                    data.add(Long.toString(portStat.getTxFrameAbortCount()));
                    data.add(Long.toString(portStat.getSingleCollisionFrames()));
                    data.add(Long.toString(portStat.getMultipleCollisionFrames()));
                    data.add(Long.toString(portStat.getTxFrameCollisionCount()));
                    data.add(Long.toString(portStat.getTxFrameDroppedCount()));
                    data.add(Long.toString(portStat.getTxJumboFrameCount()));

                    listData.add(data);
                }
            }
        }

        TRACE_COMPONENT.println(Level.INFO, "Retrieved Ethernet MAC transmit statistics on: {0}", new Object[]{new Date()});
        return listData;
    }

    /**
     * Retrieves the statistical data of Ethernet MAC Receive
     * @param isRaw true to return raw data, false for relative data
     * @return List containing the statistics data
     */
    List<List<String>> retrieveEthernetMacReceiveData(boolean isRaw) {
        TRACE_COMPONENT.println(Level.INFO, "Retrieving Ethernet MAC receive statistics", new Object[0]);

        IscsiStatisticalData[] iscsiStatisticalData = (isRaw ? m_RawIscsiStatisticsReturned.getIscsiStatistics()
                : m_RelativeIscsiStatisticsReturned.getIscsiStatistics());
        List<List<String>> listData = new ArrayList<List<String>>();

        for (IscsiStatisticalData iscsiStat : iscsiStatisticalData) {
            String controllerName = m_StorageArrayInfo.getControllerInfoFor(iscsiStat.getController()).getControllerSlotName();
            EthernetPortStatistics[] portStatistics = iscsiStat.getIscsiInterfaceStatistics().getEthernetPortStats();
            // Same traversal and filtering as the transmit method over the same
            // getEthernetPortStats array, so for one snapshot both MAC tables list the same ports
            // in the same order and differ only in their counters.
            for (EthernetPortStatistics portStat : portStatistics) {
                if (getPortName(portStat.getInterfaces()) != null) {

                    List<String> data = new ArrayList<String>();
                    data.add(MessageFormat.format(Resource.getString("ISCSI_STAT_ISCSI_NAME_WITH_CONTROLLER"),
                            controllerName, getPortName(portStat.getInterfaces())));
                    // Fifteen receive counters in the order of getMacReceiveStatisticsHeaders.
                    data.add(Long.toString(portStat.getPacketsReceived()));
                    data.add(Long.toString(portStat.getBytesReceived()));
                    data.add(Long.toString(portStat.getRxMulticastFrameCount()));
                    data.add(Long.toString(portStat.getRxBroadcastFrameCount()));
                    data.add(Long.toString(portStat.getRxPauseFrameCount()));
                    data.add(Long.toString(portStat.getRxControlFrameCount()));
                    data.add(Long.toString(portStat.getRxFrameLengthErrorCount()));
                    data.add(Long.toString(portStat.getRxFrameDropedCount()));
                    data.add(Long.toString(portStat.getRxFrameCrcErrorCount()));
                    data.add(Long.toString(portStat.getRxFrameEncodingErrorCount()));
                    data.add(Long.toString(portStat.getFrameTooLongs()));
                    data.add(Long.toString(portStat.getRxSmallFrameErrorCount()));
                    data.add(Long.toString(portStat.getRxJabberCount()));
                    data.add(Long.toString(portStat.getRxUnknownControlFrameCount()));
                    data.add(Long.toString(portStat.getCarrierSenseErrors()));

                    listData.add(data);
                }
            }
        }

        TRACE_COMPONENT.println(Level.INFO, "Retrieved Ethernet MAC receive statistics on: {0}", new Object[]{new Date()});
        return listData;
    }

    /**
     * Retrieves the Ethernet Transmission Control Protocol (TCP) statistical data
     * @param isRaw true to return raw data, false for relative data
     * @return List containing the TCP statistics data 
     */
    List<List<String>> retrieveEthernetTcpData(boolean isRaw) {
        TRACE_COMPONENT.println(Level.INFO, "Retrieving Ethernet TCP statistics", new Object[0]);

        IscsiStatisticalData[] iscsiStatisticalData = (isRaw ? m_RawIscsiStatisticsReturned.getIscsiStatistics()
                : m_RelativeIscsiStatisticsReturned.getIscsiStatistics());
        List<List<String>> listData = new ArrayList<List<String>>();

        for (IscsiStatisticalData iscsiStat : iscsiStatisticalData) {
            String controllerName = m_StorageArrayInfo.getControllerInfoFor(iscsiStat.getController()).getControllerSlotName();
            // Rows here come from each controller's TCP statistics array rather than the Ethernet
            // port array, filtered by the same interface lookup as the MAC rows.
            TcpStatisticalData[] tctStatistics = iscsiStat.getIscsiInterfaceStatistics().getTcpStats();
            for (TcpStatisticalData tcpStat : tctStatistics) {
                if (getPortName(tcpStat.getInterfaces()) != null) {

                    List<String> data = new ArrayList<String>();
                    // TCP, IP and enhanced rows format the port label with the
                    // STAT_HOST_PORT_FORMAT pattern, a different resource key from the one the MAC
                    // rows use.
                    data.add(MessageFormat.format(Resource.getString("STAT_HOST_PORT_FORMAT"), controllerName,
                            getPortName(tcpStat.getInterfaces())));
                    // Thirteen counters, transmit side first, matching getTcpStatisticsHeaders.
                    data.add(Long.toString(tcpStat.getSentSegments()));
                    data.add(Long.toString(tcpStat.getTxByteCount()));
                    data.add(Long.toString(tcpStat.getRetransmitTimerExpiredCount()));
                    data.add(Long.toString(tcpStat.getTxDelayedAckCount()));
                    data.add(Long.toString(tcpStat.getTxAckCount()));
                    data.add(Long.toString(tcpStat.getReceivedSegments()));
                    data.add(Long.toString(tcpStat.getRxByteCount()));
                    data.add(Long.toString(tcpStat.getRxDuplicateAckCount()));
                    data.add(Long.toString(tcpStat.getRxAckCount()));
                    data.add(Long.toString(tcpStat.getReceivedSegmentsInError()));
                    data.add(Long.toString(tcpStat.getRxSegmentOutOfOrderCount()));
                    data.add(Long.toString(tcpStat.getRxWindowProbeCount()));
                    data.add(Long.toString(tcpStat.getRxWindowUpdateCount()));

                    listData.add(data);
                }
            }
        }

        TRACE_COMPONENT.println(Level.INFO, "Retrieved Ethernet TCP statistics on: {0}", new Object[]{new Date()});
        return listData;
    }

    /**
     * Retrieves the Internet Protocol version 4 (IPv4)statistical data
     * @param isRaw whether raw data 
     * @return List containing the IPv4 statistical data
     */
    List<List<String>> retrieveEthernetIpV4Data(boolean isRaw) {
        TRACE_COMPONENT.println(Level.INFO, "Retrieving Ethernet IPv4 statistics", new Object[0]);

        IscsiStatisticalData[] iscsiStatisticalData = (isRaw ? m_RawIscsiStatisticsReturned.getIscsiStatistics()
                : m_RelativeIscsiStatisticsReturned.getIscsiStatistics());
        List<List<String>> listData = new ArrayList<List<String>>();

        for (IscsiStatisticalData iscsiStat : iscsiStatisticalData) {
            String controllerName = m_StorageArrayInfo.getControllerInfoFor(iscsiStat.getController()).getControllerSlotName();
            // Each IpEndpointStatistics entry carries both IPv4 and IPv6 counters; this method
            // reads the IPv4 getters, and retrieveEthernetIpV6Data walks the same array for the
            // IPv6 ones.
            IpEndpointStatistics[] ipEndPointStatistics = iscsiStat.getIscsiInterfaceStatistics().getIpStats();
            for (IpEndpointStatistics ipStat : ipEndPointStatistics) {
                if (getPortName(ipStat.getInterfaces()) != null) {

                    List<String> data = new ArrayList<String>();
                    data.add(MessageFormat.format(Resource.getString("STAT_HOST_PORT_FORMAT"), controllerName,
                            getPortName(ipStat.getInterfaces())));
                    // Eleven IPv4 counters in the column order of getIpStatisticsHeaders.
                    data.add(Long.toString(ipStat.getIpv4SentPdus()));
                    data.add(Long.toString(ipStat.getIpv4TxByteCount()));
                    data.add(Long.toString(ipStat.getIpv4FragmentedPdusCreates()));
                    data.add(Long.toString(ipStat.getIpv4ReceivedPdus()));
                    data.add(Long.toString(ipStat.getIpv4RxByteCount()));
                    data.add(Long.toString(ipStat.getIpv4Fragmentation()));
                    data.add(Long.toString(ipStat.getIpv4RxErrorCount()));
                    data.add(Long.toString(ipStat.getIpv4ReassembledPackets()));
                    data.add(Long.toString(ipStat.getIpv4OverlappedFragCount()));
                    data.add(Long.toString(ipStat.getIpv4OutOfOrderFragCount()));
                    data.add(Long.toString(ipStat.getIpv4TimeoutCount()));

                    listData.add(data);
                }
            }
        }

        TRACE_COMPONENT.println(Level.INFO, "Retrieved Ethernet IPv4 statistics on: {0}", new Object[]{new Date()});
        return listData;
    }

    /**
     * Retrieves the Internet Protocol version 6 (IPv6) statistical data
     * @param isRaw true to return raw data, false for relative data
     * @return List containing the IPv6 statistical data
     */
    List<List<String>> retrieveEthernetIpV6Data(boolean isRaw) {
        TRACE_COMPONENT.println(Level.INFO, "Retrieving Ethernet IPv6 statistics", new Object[0]);

        IscsiStatisticalData[] iscsiStatisticalData = (isRaw ? m_RawIscsiStatisticsReturned.getIscsiStatistics()
                : m_RelativeIscsiStatisticsReturned.getIscsiStatistics());
        List<List<String>> listData = new ArrayList<List<String>>();

        for (IscsiStatisticalData iscsiStat : iscsiStatisticalData) {
            String controllerName = m_StorageArrayInfo.getControllerInfoFor(iscsiStat.getController()).getControllerSlotName();
            // The same IpEndpointStatistics array as in the IPv4 method, so both IP tables list
            // the same ports in the same order.
            IpEndpointStatistics[] ipEndPointStatistics = iscsiStat.getIscsiInterfaceStatistics().getIpStats();
            for (IpEndpointStatistics ipStat : ipEndPointStatistics) {
                if (getPortName(ipStat.getInterfaces()) != null) {

                    List<String> data = new ArrayList<String>();
                    data.add(MessageFormat.format(Resource.getString("STAT_HOST_PORT_FORMAT"), controllerName,
                            getPortName(ipStat.getInterfaces())));
                    // The IPv6 getters mirror the IPv4 ones one for one, which lets both tables
                    // share getIpStatisticsHeaders.
                    data.add(Long.toString(ipStat.getIpv6SentPdus()));
                    data.add(Long.toString(ipStat.getIpv6TxByteCount()));
                    data.add(Long.toString(ipStat.getIpv6FragmentedPdusCreates()));
                    data.add(Long.toString(ipStat.getIpv6ReceivedPdus()));
                    data.add(Long.toString(ipStat.getIpv6RxByteCount()));
                    data.add(Long.toString(ipStat.getIpv6Fragmentation()));
                    data.add(Long.toString(ipStat.getIpv6RxErrorCount()));
                    data.add(Long.toString(ipStat.getIpv6ReassembledPackets()));
                    data.add(Long.toString(ipStat.getIpv6OverlappedFragCount()));
                    data.add(Long.toString(ipStat.getIpv6OutOfOrderFragCount()));
                    data.add(Long.toString(ipStat.getIpv6TimeoutCount()));

                    listData.add(data);
                }
            }
        }

        TRACE_COMPONENT.println(Level.INFO, "Retrieved Ethernet IPv6 statistics on: {0}", new Object[]{new Date()});
        return listData;
    }

    /**
     * Retrieves statistical data of target protocol
     * @param isRaw true to return raw data, false for relative data
     * @return List of statistical data
     */
    List<List<String>> retrieveTargetProtocolData(boolean isRaw) {
        TRACE_COMPONENT.println(Level.INFO, "Retrieving target protocol statistics", new Object[0]);

        IscsiStatisticalData[] iscsiStatisticalData = (isRaw ? m_RawIscsiStatisticsReturned.getIscsiStatistics()
                : m_RelativeIscsiStatisticsReturned.getIscsiStatistics());

        List<List<String>> listData = new ArrayList<List<String>>();
        // Target rows are not filtered by port: every IscsiTargetStatistics entry of every
        // controller becomes a row, so a target reported by two controllers appears twice, once
        // with each controller name.
        for (IscsiStatisticalData iscsiStat : iscsiStatisticalData) {
            String controllerName = m_StorageArrayInfo.getControllerInfoFor(iscsiStat.getController()).getControllerSlotName();
            IscsiTargetStatistics[] targetStatistics = iscsiStat.getIscsiTargetStatistics();
            for (IscsiTargetStatistics targetStat : targetStatistics) {
                List<String> data = new ArrayList<String>();
                // The label passes the target's node name, looked up through m_StorageArrayInfo,
                // and then the controller name to the localized pattern; the lookup result is used
                // without a null check.
                data.add(MessageFormat.format(Resource.getString("ISCSI_STAT_ISCSI_NAME_WITH_CONTROLLER"),
                        m_StorageArrayInfo.getTargetInfoFor(targetStat.getTarget()).getNodeNameAsString(), controllerName));
                // Ten counters in the order of getProtocolStatisticsHeaders.
                data.add(Long.toString(targetStat.getSuccessfulLogins()));
                data.add(Long.toString(targetStat.getLoginFailures()));
                data.add(Long.toString(targetStat.getSuccessfulLoginAuthentications()));
                data.add(Long.toString(targetStat.getAuthenticationLoginFailures()));
                data.add(Long.toString(targetStat.getErrorFreePdus()));
                data.add(Long.toString(targetStat.getHeaderDigestErrors()));
                data.add(Long.toString(targetStat.getDataDigestErrors()));
                data.add(Long.toString(targetStat.getProtocolErrorPdus()));
                data.add(Long.toString(targetStat.getSessionFailures()));
                data.add(Long.toString(targetStat.getConnectionFailures()));

                listData.add(data);
            }
        }
        TRACE_COMPONENT.println(Level.INFO, "Retrieved target protocol statistics on: {0}", new Object[]{new Date()});

        return listData;
    }

    /**
     * Collects local initiator statistics data
     * @param isRaw true to return raw data, false for relative data
     * @return List of local initiator statistical data
     */
    List<List<String>> retrieveLocalInitiatorProtocolData(boolean isRaw) {
        TRACE_COMPONENT.println(Level.INFO, "Retrieving local initiator protocol statistics", new Object[0]);

        IscsiStatisticalData[] iscsiStatisticalData = (isRaw ? m_RawIscsiStatisticsReturned.getIscsiStatistics()
                : m_RelativeIscsiStatisticsReturned.getIscsiStatistics());

        List<List<String>> listData = new ArrayList<List<String>>();
        for (IscsiStatisticalData iscsiStat : iscsiStatisticalData) {
            String controllerName = m_StorageArrayInfo.getControllerInfoFor(iscsiStat.getController()).getControllerSlotName();
            // The node name is taken from the controller's first IscsiTargetStatistics entry, so
            // every initiator row of that controller carries the same label and rows are told
            // apart only by their position.
            String nodeName = m_StorageArrayInfo.getTargetInfoFor(iscsiStat.getIscsiTargetStatistics()[0].getTarget()).getNodeNameAsString();
            IscsiInitiatorStatistics[] initiatorStatistics = iscsiStat.getIscsiInitiatorStatistics();
            // One row per initiator statistics entry; the counter getters match those of the
            // target rows, which is why both tables share one header map.
            for (IscsiInitiatorStatistics initiator : initiatorStatistics) {
                List<String> data = new ArrayList<String>();

                data.add(MessageFormat.format(Resource.getString("ISCSI_STAT_ISCSI_NAME_WITH_CONTROLLER"), nodeName, controllerName));
                data.add(Long.toString(initiator.getSuccessfulLogins()));
                data.add(Long.toString(initiator.getLoginFailures()));
                data.add(Long.toString(initiator.getSuccessfulLoginAuthentications()));
                data.add(Long.toString(initiator.getAuthenticationLoginFailures()));
                data.add(Long.toString(initiator.getErrorFreePdus()));
                data.add(Long.toString(initiator.getHeaderDigestErrors()));
                data.add(Long.toString(initiator.getDataDigestErrors()));
                data.add(Long.toString(initiator.getProtocolErrorPdus()));
                data.add(Long.toString(initiator.getSessionFailures()));
                data.add(Long.toString(initiator.getConnectionFailures()));

                listData.add(data);
            }
        }
        TRACE_COMPONENT.println(Level.INFO, "Retrieved local initiator protocol statistics on: {0}", new Object[]{new Date()});

        return listData;
    }

    /**
     * Collects Data Center Bridging Exchange (DCBX) type length value (TLV) statistics data
     * @param tlvSet <b>LOCAL</b>, <b>OPERATIONAL</b> or <b>REMOTE</b>
     * @return List of statistical data
     */
    List<List<String>> retrieveDcbxTvlStatisticsData(TLV_SET tlvSet) {
        TRACE_COMPONENT.println(Level.INFO, "Retrieving DCBX TLV statistics data", new Object[0]);

        // Reads the raw snapshot regardless of any flag: DCBX data is written only in raw form,
        // and the model built from it has no relative rows.
        IscsiStatisticalData[] statisticalData = m_RawIscsiStatisticsReturned.getIscsiStatistics();
        List<List<String>> listData = new ArrayList<List<String>>();

        for (IscsiStatisticalData iscsiStat : statisticalData) {
            String controllerName = m_StorageArrayInfo.getControllerInfoFor(iscsiStat.getController()).getControllerSlotName();

            EnhancedEthernetStatistics[] enhancedStatistics = iscsiStat.getIscsiInterfaceStatistics().getEnhStats();
            for (EnhancedEthernetStatistics enhancedStat : enhancedStatistics) {
                if (getPortName(enhancedStat.getInterfaces()) != null) {

                    // Starts empty and is replaced by the parsed list when the port has summary
                    // entries.
                    List<List<String>> data = new ArrayList<List<String>>();
                    String hostPort = MessageFormat.format(Resource.getString("STAT_HOST_PORT_FORMAT"), controllerName,
                            getPortName(enhancedStat.getInterfaces()));

                    // Picks the local, operational or remote TLV set of this port according to
                    // tlvSet.
                    EnhEthTLVSet enhancedEthTlvSet = getEnhEthTlvSet(enhancedStat, tlvSet);

                    // Ports without DCBX summary entries add no rows; a port with three summaries
                    // adds three rows, each repeating its label and flow control status.
                    if (enhancedEthTlvSet.getDcbxSummaryData().length > 0) {
                        data = parseEnhEthDcbxTlv(hostPort, enhancedStat.getEnhancedEthernetFlowControlStatus(), enhancedEthTlvSet.getDcbxSummaryData());
                        listData.addAll(data);
                    }
                }
            }
        }

        TRACE_COMPONENT.println(Level.INFO, "Retrieved DCBX TLV statistics data on: {0}", new Object[]{new Date()});
        return listData;
    }

    /**
     * Collects DCBX operational states data
     * @return List of statistics data
     */
    List<List<String>> retrieveDcbxOperationalStates() {
        TRACE_COMPONENT.println(Level.INFO, "Retrieving DCBX operational state statistics", new Object[0]);

        // Operational states come from the raw snapshot only, matching the raw-only model built by
        // getDcbxOperationalStates.
        IscsiStatisticalData[] iscsiStatisticalData = m_RawIscsiStatisticsReturned.getIscsiStatistics();
        List<List<String>> listData = new ArrayList<List<String>>();

        for (IscsiStatisticalData iscsiStat : iscsiStatisticalData) {
            String controllerName = m_StorageArrayInfo.getControllerInfoFor(iscsiStat.getController()).getControllerSlotName();

            EnhancedEthernetStatistics[] enhancedStatistics = iscsiStat.getIscsiInterfaceStatistics().getEnhStats();
            // Only enhanced entries that resolve to an iSCSI interface get a row, exactly one row
            // each.
            for (EnhancedEthernetStatistics enhancedStat : enhancedStatistics) {
                if (getPortName(enhancedStat.getInterfaces()) != null) {

                    List<String> data = new ArrayList<String>();

                    data.add(MessageFormat.format(Resource.getString("STAT_HOST_PORT_FORMAT"), controllerName,
                            getPortName(enhancedStat.getInterfaces())));
                    // Operational flags are shown as localized ENABLED or DISABLED text, while the
                    // two FCoE flags are written with Boolean.toString and so appear as the plain
                    // words true or false.
                    data.add(enhancedStat.getEnhEthFeaturesState().getPfcOperational() ? Resource.getString("ENABLED") : Resource.getString("DISABLED"));
                    data.add(enhancedStat.getEnhEthFeaturesState().getPgOperational() ? Resource.getString("ENABLED") : Resource.getString("DISABLED"));
                    data.add(Boolean.toString(enhancedStat.getEnhEthFeaturesState().getFcoeBandwidth()));
                    data.add(enhancedStat.getEnhEthFeaturesState().getIscsiOperational() ? Resource.getString("ENABLED") : Resource.getString("DISABLED"));
                    data.add(Boolean.toString(enhancedStat.getEnhEthFeaturesState().getFcoeFipMismatch()));

                    listData.add(data);
                }
            }
        }

        TRACE_COMPONENT.println(Level.INFO, "Retrieved DCBX operational states on: {0}", new Object[]{new Date()});
        return listData;
    }

    /**
     * Collects data of Link Layer Discovery Protocol (LLDP) type length value (TLV)
     * @param tlvSet LOCAL or REMOTE
     * @return List of LLDP TLV statistical data
     */
    List<List<String>> retrieveLldpTlvStatisticsData(TLV_SET tlvSet) {
        TRACE_COMPONENT.println(Level.INFO, "Retrieving LLDP TLV statistics data", new Object[0]);

        // Reads the raw snapshot only, like the other enhanced methods.
        IscsiStatisticalData[] statisticalData = m_RawIscsiStatisticsReturned.getIscsiStatistics();
        List<List<String>> listData = new ArrayList<List<String>>();

        for (IscsiStatisticalData iscsiStat : statisticalData) {

            String controllerName = m_StorageArrayInfo.getControllerInfoFor(iscsiStat.getController()).getControllerSlotName();
            EnhancedEthernetStatistics[] enhancedStatistics = iscsiStat.getIscsiInterfaceStatistics().getEnhStats();

            for (EnhancedEthernetStatistics enhancedStat : enhancedStatistics) {
                if (getPortName(enhancedStat.getInterfaces()) != null) {
                    String hostPort = MessageFormat.format(Resource.getString("STAT_HOST_PORT_FORMAT"), controllerName,
                            getPortName(enhancedStat.getInterfaces()));
                    EnhEthTLV[] enhancedEthTlv;
                    // LOCAL reads the local TLVs; any other value, OPERATIONAL included, reads the
                    // remote TLVs.
                    if (tlvSet == TLV_SET.LOCAL) {
                        enhancedEthTlv = enhancedStat.getLocalTLVs().getEnhEthTLV();
                    } else {
                        enhancedEthTlv = enhancedStat.getRemoteTLVs().getEnhEthTLV();
                    }

                    // Unlike the DCBX table, each port contributes at most one row, and ports with
                    // no TLVs in the chosen set are left out.
                    if (enhancedEthTlv.length > 0) {
                        listData.add(parseEnhEthLldpTlvData(hostPort, enhancedEthTlv));
                    }
                }
            }
        }
        TRACE_COMPONENT.println(Level.INFO, "Retrieved LLDP TLV statistics data on: {0}", new Object[]{new Date()});
        return listData;
    }

    /**
     * Checks whether enhanced statistics is supported
     * @return true if enhanced statistics is supported, otherwise false
     */
    boolean isEnhancedStatisticsSupported() {
        // Returns true as soon as one controller entry in the raw snapshot has a non-null,
        // non-empty enhanced statistics array; the relative snapshot is not consulted, and a
        // snapshot with no controller entries gives false.
        IscsiStatisticalData[] data = m_RawIscsiStatisticsReturned.getIscsiStatistics();

        for (IscsiStatisticalData iscsiData : data) {
            IscsiInterfaceStatistics interfaceStatistics = iscsiData.getIscsiInterfaceStatistics();
            if (interfaceStatistics.getEnhStats() != null
                    && interfaceStatistics.getEnhStats().length > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gets a list showing DCBX port search filter
     * @return List of port and controller names = ALL for all ports
     */
    String[] retrieveDcbxPortsFilter() {
        // Builds the choices for a DCBX port filter from the raw snapshot's enhanced statistics:
        // one entry per resolvable port plus an ALL entry for each controller that has at least
        // one. The HashSet drops repeats, such as the same port label produced twice for one
        // controller.
        IscsiStatisticalData[] statisticsData = m_RawIscsiStatisticsReturned.getIscsiStatistics();
        Set<String> result = new HashSet<String>();
        for (IscsiStatisticalData statData : statisticsData) {
            List<String> controllerPorts = new ArrayList<String>();
            EnhancedEthernetStatistics[] enhancedData = statData.getIscsiInterfaceStatistics().getEnhStats();
            String controllerName = m_StorageArrayInfo.getControllerInfoFor(statData.getController()).getControllerSlotName();
            for (EnhancedEthernetStatistics enhanData : enhancedData) {
                String portName = getPortName(enhanData.getInterfaces());
                if (portName != null) {
                    controllerPorts.add(MessageFormat.format(Resource.getString("STAT_HOST_PORT_FORMAT"),
                            controllerName, getPortName(enhanData.getInterfaces())));
                }
            }
            result.addAll(controllerPorts);
            // A controller whose enhanced entries all fail to resolve gets no ALL entry, so the
            // filter never offers an ALL choice with no ports behind it.
            if (controllerPorts.size() > 0) {
                result.add(MessageFormat.format(Resource.getString("ISCSI_STAT_HOST_PORT_ALL"), controllerName));
            }
        }
        // HashSet order is unspecified, so the list is sorted by natural String order; ALL entries
        // land among the port entries wherever their text sorts, not in a fixed position.
        List<String> sorted = new ArrayList<String>(result);
        Collections.sort(sorted);

        return sorted.toArray(new String[sorted.size()]);
    }

    /**
     * Obtains an iSCSI port name to be used in the GUI
     * @param interfaceRefs Port Reference IDs
     * @return Port name to be used in the GUI 
     */
    private String getPortName(InterfaceRef[] interfaceRefs) {
        // Returns the label of the first reference that resolves to an iSCSI interface; later
        // references are not examined. An empty array and an array with no match both fall through
        // to the warning and null, which callers use to skip the port.
        if (interfaceRefs.length > 0) {
            for (InterfaceRef interfaceRef : interfaceRefs) {
                IscsiInterfaceInfo iscsiInterface = m_StorageArrayInfo.getIscsiInterfaceInfoFor(interfaceRef);
                if (iscsiInterface != null && interfaceRefs.length > 0) {
                    return iscsiInterface.getChannelPortInfo().getPortLabel();
                }
            }
        }
        // Logged once per failed lookup, so a skipped port warns each time a list containing it is
        // built; for example, building the MAC transmit model logs twice for it, once for the raw
        // and once for the relative list.
        TRACE_COMPONENT.println(Level.WARNING, "No matching iSCSI interface port is found", new Object[0]);

        return null;
    }

    /**
     * Retrieves the Ethernet MAC transmit statistical data
     * @return Ethernet MAC transmit statistical data
     */
    private InterfaceStatisticsDataModel getMacTransmitStatistics() {
        // The same title is passed for the raw and relative tables, so in the combined file they
        // are told apart only by the group headings the store methods write.
        return new InterfaceStatisticsDataModel(Resource.getString("ISCSI_STAT_OUT_MAC_TRANSMIT_STATISTICS"),
                Resource.getString("ISCSI_STAT_OUT_MAC_TRANSMIT_STATISTICS"),
                Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_TRANSMIT_LEGEND"),
                retrieveEthernetMacTransmitData(true), retrieveEthernetMacTransmitData(false), GatherIscsiStatistics.getMacTransmitStatisticsHeaders());
    }

    /**
     * Retrieves the Ethernet MAC Receive statistical data
     * @return Ethernet MAC Receive statistical data
     */
    private InterfaceStatisticsDataModel getMacReceiveStatistics() {
        return new InterfaceStatisticsDataModel(Resource.getString("ISCSI_STAT_OUT_MAC_RECEIVE_STATISTICS"),
                Resource.getString("ISCSI_STAT_OUT_MAC_RECEIVE_STATISTICS"),
                Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_RECEIVE_LEGEND"),
                retrieveEthernetMacReceiveData(true), retrieveEthernetMacReceiveData(false), GatherIscsiStatistics.getMacReceiveStatisticsHeaders());
    }

    /**
     * Retrieves the TCP statistical data
     * @return TCP statistical data
     */
    private InterfaceStatisticsDataModel getTcpStatistics() {
        // Like the other Ethernet models, the TCP model reuses one title for both tables and
        // builds both row lists at once.
        return new InterfaceStatisticsDataModel(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCP_STATISTICS"),
                Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCP_STATISTICS"),
                Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCP_LEGEND"),
                retrieveEthernetTcpData(true), retrieveEthernetTcpData(false), GatherIscsiStatistics.getTcpStatisticsHeaders());
    }

    /**
     * Retrieves the Internet Protocol version 4 (IPv4) statistical data
     * @return IPv4 statistical data
     */
    private InterfaceStatisticsDataModel getIpV4Statistics() {
        return new InterfaceStatisticsDataModel(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV4_STATISTICS"),
                Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV4_STATISTICS"),
                Resource.getString("ISCSI_STAT_OUT_ETHERNET_IP_LEGEND"),
                retrieveEthernetIpV4Data(true), retrieveEthernetIpV4Data(false), GatherIscsiStatistics.getIpStatisticsHeaders());
    }

    /**
     * Retrieves the Internet Protocol version 6 (IPv6) statistical data
     * @return IPv6 statistical data
     */
    private InterfaceStatisticsDataModel getIpV6Statistics() {
        // Shares the legend key and header map with the IPv4 model, which is why the store methods
        // write only the IPv4 legend for the pair.
        return new InterfaceStatisticsDataModel(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV6_STATISTICS"),
                Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV6_STATISTICS"),
                Resource.getString("ISCSI_STAT_OUT_ETHERNET_IP_LEGEND"),
                retrieveEthernetIpV6Data(true), retrieveEthernetIpV6Data(false), GatherIscsiStatistics.getIpStatisticsHeaders());
    }

    /**
     * Retrieves the initiator protocol statistical data
     * @return Local initiator protocol statistical data
     */
    private InterfaceStatisticsDataModel getLocalInitiatorProtocolStatistics() {
        // Raw and baseline titles differ, as for the target protocol model, while the header map
        // is the one shared with it.
        return new InterfaceStatisticsDataModel(Resource.getString("ISCSI_STAT_OUT_INITIATOR_PROTOCOL_STATISTICS_RAW"),
                Resource.getString("ISCSI_STAT_OUT_INITIATOR_PROTOCOL_STATISTICS_BASELINE"),
                Resource.getString("ISCSI_STAT_OUT_INITIATOR_PROTOCOL_LEGEND"),
                retrieveLocalInitiatorProtocolData(true), retrieveLocalInitiatorProtocolData(false), GatherIscsiStatistics.getProtocolStatisticsHeaders());
    }

    /**
     * Generates the data of DCBX operational states
     * @return DCBX Operational States data
     */
    private InterfaceStatisticsDataModel getDcbxOperationalStates() {
        // Raw-only model with a null relative title and null relative rows, so callers must use
        // getRawTitle and getRawData, as storeEnhancediScsiStatistics does; it uses the DCBX TLV
        // legend key.
        return new InterfaceStatisticsDataModel(
                Resource.getString("ISCSI_STAT_OUT_DCBX_OPERATIONAL_STATE_STATISTICS"),
                null,
                Resource.getString("ISCSI_STAT_OUT_DCBX_TLV_LEGEND"),
                retrieveDcbxOperationalStates(), null, getDcbxOperationalStateHeaders());
    }

    /**
     * Generates the data of DCBX TLV data
     * @param tlv LOCAL, REMOTE, OPERATIONAL
     * @return DCBX TLV data of the specified set 
     */
    private InterfaceStatisticsDataModel getDcbxTlvStatistics(TLV_SET tlv) {
        String dcbxTlvTitle;
        // The default branch cannot be reached with the three current enum constants; it leaves an
        // empty title only if a constant is added.
        switch (tlv) {
            case LOCAL:
                dcbxTlvTitle = Resource.getString("ISCSI_STAT_OUT_DCBX_TYPE_LENGTH_VALUE_STATISTICS_LOCAL");
                break;
            case OPERATIONAL:
                dcbxTlvTitle = Resource.getString("ISCSI_STAT_OUT_DCBX_TYPE_LENGTH_VALUE_STATISTICS_OPERATIONAL");
                break;
            case REMOTE:
                dcbxTlvTitle = Resource.getString("ISCSI_STAT_OUT_DCBX_TYPE_LENGTH_VALUE_STATISTICS_REMOTE");
                break;
            default:
                dcbxTlvTitle = "";
        }

        // Raw-only model like the operational state one; its rows come from the chosen TLV set of
        // the raw snapshot.
        return new InterfaceStatisticsDataModel(dcbxTlvTitle, null, Resource.getString("ISCSI_STAT_OUT_DCBX_TLV_LEGEND"),
                retrieveDcbxTvlStatisticsData(tlv), null, getDcbxTvlStatisticsHeaders());
    }

    /**
     * Generates the data of LLDP TLV data
     * @param tlv <b>LOCAL</b> or <b>REMOTE</b>
     * @return LLDP TLV data
     */
    private InterfaceStatisticsDataModel getLldpTlvStatistics(TLV_SET tlv) {
        // storeEnhancediScsiStatistics passes only LOCAL and REMOTE here; the OPERATIONAL branch
        // reuses the DCBX operational title key.
        String dcbxTlvTitle;
        switch (tlv) {
            case LOCAL:
                dcbxTlvTitle = Resource.getString("ISCSI_STAT_OUT_LLDP_TLV_LOCAL_STATISTICS");
                break;
            case OPERATIONAL:
                dcbxTlvTitle = Resource.getString("ISCSI_STAT_OUT_DCBX_TYPE_LENGTH_VALUE_STATISTICS_OPERATIONAL");
                break;
            case REMOTE:
                dcbxTlvTitle = Resource.getString("ISCSI_STAT_OUT_LLDP_TLV_REMOTE_STATISTICS");
                break;
            default:
                dcbxTlvTitle = "";
        }

        return new InterfaceStatisticsDataModel(dcbxTlvTitle, null, Resource.getString("ISCSI_STAT_OUT_LLDP_TLV_LEGEND"),
                retrieveLldpTlvStatisticsData(tlv), null, getLldpTvlStatisticsHeaders());
    }

    /**
     * Writes enhanced statistics data to the CSV file
     * @param writer Writer used to save statistics data
     * @throws IOException -  If an I/O Error occurs
     */
    private void storeEnhancediScsiStatistics(CSVWriter writer) throws IOException {
        // Writes the enhanced sections in a fixed order: operational states with their legend,
        // LLDP local and remote with one legend after remote, then DCBX local, operational and
        // remote with one legend after remote. Each getter walks the raw snapshot again.
        InterfaceStatisticsDataModel data = getDcbxOperationalStates();
        writer.setTitle(data.getRawTitle());
        writeStatistics(writer, data.getRawData(), data.getParameters());
        writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());

        data = getLldpTlvStatistics(TLV_SET.LOCAL);
        writer.setTitle(data.getRawTitle());
        writeStatistics(writer, data.getRawData(), data.getParameters());
        // write(null) is called in place of a legend between two sections of the same group; the
        // shared legend is written after the last of them.
        writer.write(null);

        data = getLldpTlvStatistics(TLV_SET.REMOTE);
        writer.setTitle(data.getRawTitle());
        writeStatistics(writer, data.getRawData(), data.getParameters());
        writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());

        data = getDcbxTlvStatistics(TLV_SET.LOCAL);
        writer.setTitle(data.getRawTitle());
        writeStatistics(writer, data.getRawData(), data.getParameters());
        writer.write(null);

        data = getDcbxTlvStatistics(TLV_SET.OPERATIONAL);
        writer.setTitle(data.getRawTitle());
        writeStatistics(writer, data.getRawData(), data.getParameters());
        writer.write(null);

        data = getDcbxTlvStatistics(TLV_SET.REMOTE);
        writer.setTitle(data.getRawTitle());
        writeStatistics(writer, data.getRawData(), data.getParameters());
        writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());
    }

    /**
     * Retrieves an Enhanced Ethernet TLV set
     * @param enhancedStat Enhanced Ethernet Statistics
     * @param tlvSet LOCAL, OPERATIONAL, REMOTE
     * @return Enhanced Ethernet TLV Set
     */
    private EnhEthTLVSet getEnhEthTlvSet(EnhancedEthernetStatistics enhancedStat, TLV_SET tlvSet) {
        // Null is returned only through the default branch, which the three enum constants cannot
        // reach; with assertions enabled that branch throws an AssertionError instead.
        EnhEthTLVSet enhancedEthTlvSet = null;
        switch (tlvSet) {
            case LOCAL:
                enhancedEthTlvSet = enhancedStat.getLocalTLVs();
                break;
            case OPERATIONAL:
                enhancedEthTlvSet = enhancedStat.getOperationalTLVs();
                break;
            case REMOTE:
                enhancedEthTlvSet = enhancedStat.getRemoteTLVs();
                break;
            default:
                assert false : "Undefined TLV set type";
        }
        return enhancedEthTlvSet;
    }

    /**
     * Parses a Data Center Bridging Exchange (DCBX) type-length-value (TLV) into String data to be used in the CSV file
     * @param hostPort Host port label to be paired with the TLV
     * @param enhEthFlowControlStatus Flow control status
     * @param summaryData Collection of the DCBX summary data
     * @return List containing the processed DCBX TLV data
     */
    private List<List<String>> parseEnhEthDcbxTlv(String hostPort, EnhEthFlowControlStatus enhEthFlowControlStatus, DCBXSummaryData[] summaryData) {
        // Example: two summary entries give two rows of seven strings; the host port and flow
        // control text are the same in both, and only the protocol, priority, group, bandwidth and
        // enabled columns vary.
        List<List<String>> data = new ArrayList<List<String>>();
        for (DCBXSummaryData summary : summaryData) {
            List<String> entry = new ArrayList<String>();
            entry.add(hostPort);
            entry.add(getEnhEthFlowControlStatusString(enhEthFlowControlStatus));
            entry.add(getEnhEthProtocolTypeString(summary.getProtocolType()));
            entry.add(Integer.toString(summary.getPriority()));
            entry.add(Integer.toString(summary.getPriorityGroupId()));
            // The percentage is formatted by MessageFormat with a localized pattern, so its digits
            // follow that pattern and the default locale's number formatting.
            entry.add(MessageFormat.format(Resource.getString("ISCSI_STAT_TLV_BANDWIDTH_FORMAT"), summary.getLinkBandwidthPercentage()));
            entry.add(summary.getEnabled() ? Resource.getString("ENABLED") : Resource.getString("DISABLED"));
            data.add(entry);
        }
        return data;
    }

    /**
     * Reads an enhanced ethernet flow control status code and returns it as a localized string
     * @param controllerStatus enhanced ethernet flow control controllerStatus code
     * @return Interpreted Enhanced Ethernet Flow Control Status
     */
    private String getEnhEthFlowControlStatusString(EnhEthFlowControlStatus controllerStatus) {
        String status = "";
        // Values 0 to 3 map to localized labels; any other value fails the assert when assertions
        // are enabled and otherwise returns the empty string set above.
        switch (controllerStatus.getValue()) {
            case 0:
                status = Resource.getString("ISCSI_STAT_ENH_ETH_FLOW_CONTROL_INDETERMINATE");
                break;
            case 1:
                status = Resource.getString("ISCSI_STAT_ENH_ETH_FLOW_CONTROL_DISABLED");
                break;
            case 2:
                status = Resource.getString("ISCSI_STAT_ENH_ETH_FLOW_CONTROL_STANDARD");
                break;
            case 3:
                status = Resource.getString("ISCSI_STAT_ENH_ETH_FLOW_CONTROL_PRIORITY");
                break;
            default:
                assert false : "Unknow enhanced Ethernet flow controller status";
        }

        return status;
    }

    /**
     * Reads an enhanced ethernet protocol type code and returns it as a localized string
     * @param protocolType enhanced ethernet protocol type code
     * @return Interpreted Enhanced Ethernet Protocol Type
     */
    private String getEnhEthProtocolTypeString(EnhEthProtocolType protocolType) {
        String typeString = "";
        // Same scheme as the flow control lookup: values 0 to 3 get localized names, and any other
        // value asserts or yields an empty string.
        switch (protocolType.getValue()) {
            case 0:
                typeString = Resource.getString("ISCSI_STAT_ENH_ETH_PROTOCOLTYPE_UNKNOWN");
                break;
            case 1:
                typeString = Resource.getString("ISCSI_STAT_ENH_ETH_PROTOCOLTYPE_FCOE");
                break;
            case 2:
                typeString = Resource.getString("ISCSI_STAT_ENH_ETH_PROTOCOLTYPE_FIP");
                break;
            case 3:
                typeString = Resource.getString("ISCSI_STAT_ENH_ETH_PROTOCOLTYPE_ISCSI");
                break;
            default:
                assert false : "Unknow enhanced Ethernet protocol type";
        }

        return typeString;
    }

    /**
     * Parses Link Layer Discovery Protocol (LLDP) type length value (TLV) set into String data to be used in the CSV file
     * @param hostPort Host port label
     * @param enhEthTlv collection of enhanced Ethernet TLVs
     * @return list of data, starting with the host port, suitable for the CSV file export
     */
    private List<String> parseEnhEthLldpTlvData(String hostPort, EnhEthTLV[] enhEthTlv) {
        // Builds one row per port by appending columns as TLVs are met, so the row's width follows
        // the TLV list: a chassis ID TLV adds two columns, a port ID TLV two and a time-to-live
        // TLV one. Example: chassis, port and TTL TLVs give 1 + 2 + 2 + 1 = 6 strings, and a list
        // holding only a TTL TLV gives 2.
        List<String> data = new ArrayList<String>();
        data.add(hostPort);
        for (EnhEthTLV tlv : enhEthTlv) {
            // TLV types: 1 = chassis ID, 2 = port ID, 3 = time to live
            switch (tlv.getEnhEthTLVType().getValue()) {
                case 1:
                    // subType is declared inside case 1 but its scope is the whole switch block,
                    // so case 2 assigns it without a new declaration; giving either case its own
                    // braces requires declaring it again.
                    int subType = tlv.getChassisIDTLV().getSubtype().getValue();
                    data.add(getChassisIdTlvTypeString(subType));
                    data.add(getChassisIdString(tlv.getChassisIDTLV()));
                    break;
                case 2:
                    subType = tlv.getPortIDTLV().getSubtype().getValue();
                    data.add(getPortIdTlvTypeString(subType));
                    data.add(getPortIdString(tlv.getPortIDTLV()));
                    break;
                case 3:
                    // The time is written as a plain integer string with no unit attached.
                    data.add(Integer.toString(tlv.getTimeToLiveTLV().getTime()));
                    break;
                default:
                    assert false : "Unknow enhanced Ethernet TLV type discovered";
            }
        }
        return data;
    }

    /**
     * Generates a chassis identifier (ID) type.
     * @param chassisIdSubType the chassis identifier subtype id
     * @return the localized string name of the chassis ID subtype
     */
    private String getChassisIdTlvTypeString(int chassisIdSubType) {
        String typeString = null;
        // Subtypes 0 to 7 get localized names; any other value yields an empty string without an
        // assert, unlike the flow control and protocol lookups.
        switch (chassisIdSubType) {
            case 0:
                typeString = Resource.getString("ISCSI_STAT_ENH_ETH_CHASSISID_SUBTYPE_UNKNOWN");
                break;
            case 1:
                typeString = Resource.getString("ISCSI_STAT_ENH_ETH_CHASSISID_SUBTYPE_CHASSIS_COMPONENT");
                break;
            case 2:
                typeString = Resource.getString("ISCSI_STAT_ENH_ETH_CHASSISID_SUBTYPE_INTERFACE_ALIAS");
                break;
            case 3:
                typeString = Resource.getString("ISCSI_STAT_ENH_ETH_CHASSISID_SUBTYPE_PORT_COMPONENT");
                break;
            case 4:
                typeString = Resource.getString("ISCSI_STAT_ENH_ETH_CHASSISID_SUBTYPE_MAC_ADDRESS");
                break;
            case 5:
                typeString = Resource.getString("ISCSI_STAT_ENH_ETH_CHASSISID_SUBTYPE_NETWORK_ADDRESS");
                break;
            case 6:
                typeString = Resource.getString("ISCSI_STAT_ENH_ETH_CHASSISID_SUBTYPE_INTERFACE_NAME");
                break;
            case 7:
                typeString = Resource.getString("ISCSI_STAT_ENH_ETH_CHASSISID_SUBTYPE_LOCALLY_ASSIGNED");
                break;
            default:
                typeString = "";
        }

        return typeString;
    }

    /**
     * Reads a chassis ID and returns it in a string format based on the chassis ID subtype
     * @param chassisIdTlv ChassisID TLV
     * @return the chassis ID converted to a string
     */
    private String getChassisIdString(ChassisIDTLV chassisIdTlv) {
        String idString;
        // Subtypes 2, 3, 6 and 7 are turned into text with new String, which decodes the bytes
        // using the platform default charset; every other subtype, unknown values included, goes
        // through SamUtilities.hexBytesToAsciiString.
        switch (chassisIdTlv.getSubtype().getValue()) {
            case 2:
            case 3:
            case 6:
            case 7:
                idString = new String(chassisIdTlv.getChassisID());
                break;

            default:
                idString = SamUtilities.hexBytesToAsciiString(chassisIdTlv.getChassisID());

        }
        return idString;
    }

    /**
     * Generates the text representation of a Link Layer Discovery Protocol (LLDP) port ID subtype
     * @param portIdSubType LLDP port ID subtype
     * @return string representing the LLDP TLV port ID Type
     */
    private String getPortIdTlvTypeString(int portIdSubType) {
        String typeString = null;
        // Subtypes 0 to 7 get localized names and any other value yields an empty string; the
        // numbering differs from the chassis lookup, for example interface alias is 1 here but 2
        // there.
        switch (portIdSubType) {
            case 0:
                typeString = Resource.getString("ISCSI_STAT_ENH_ETH_PORTID_SUBTYPE_UNKNOWN");
                break;
            case 1:
                typeString = Resource.getString("ISCSI_STAT_ENH_ETH_PORTID_SUBTYPE_INTERFACE_ALIAS");
                break;
            case 2:
                typeString = Resource.getString("ISCSI_STAT_ENH_ETH_PORTID_SUBTYPE_PORT_COMPONENT");
                break;
            case 3:
                typeString = Resource.getString("ISCSI_STAT_ENH_ETH_PORTID_SUBTYPE_MAC_ADDRESS");
                break;
            case 4:
                typeString = Resource.getString("ISCSI_STAT_ENH_ETH_PORTID_SUBTYPE_NETWORK_ADDRESS");
                break;
            case 5:
                typeString = Resource.getString("ISCSI_STAT_ENH_ETH_PORTID_SUBTYPE_INTERFACE_ADDRESS");
                break;
            case 6:
                typeString = Resource.getString("ISCSI_STAT_ENH_ETH_PORTID_SUBTYPE_AGENT_CIRCUIT_ID");
                break;
            case 7:
                typeString = Resource.getString("ISCSI_STAT_ENH_ETH_PORTID_SUBTYPE_LOCALLY_ASSSIGNED");
                break;
            default:
                typeString = "";
        }

        return typeString;
    }

    /**
     * Reads a port ID TLV and returns it as a string
     * @param portId PortID TLV
     * @return string representation of the port ID TLV
     */
    private String getPortIdString(PortIDTLV portId) {
        String idString;
        // Subtypes 1, 2, 5 and 7 are decoded as text with the platform default charset and the
        // rest go through SamUtilities.hexBytesToAsciiString; the text set differs from the
        // chassis one because the two subtype numberings differ.
        switch (portId.getSubtype().getValue()) {
            case 1:
            case 2:
            case 5:
            case 7:
                idString = new String(portId.getPortID());
                break;

            default:
                idString = SamUtilities.hexBytesToAsciiString(portId.getPortID());

        }
        return idString;
    }
}
