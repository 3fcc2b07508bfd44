/*
 * Fetches two sets of iSCSI statistics from a storage array through a StorageArrayFacade, turns
 * them into rows of heading-to-value maps, and writes them to CSV files as titled sections, tables
 * and legends. gatherIscsiStatistics must run first. It fills the raw and baseline statistics
 * fields, caches the StorageArrayInfo and stamps the gather time, and every retrieve and store
 * method reads those fields. Each retrieve method walks the per-controller entries of one set and
 * resolves slot, port or target names through the cached array info. It returns a Vector of
 * HashMaps keyed by localized heading strings. writeStats reads those maps through the matching
 * column arrays, and writeLegend pairs the same columns with their descriptions. The time helpers
 * fill two-slot arrays, with index 0 for the controller in slot 1, index 1 for any other slot, and
 * 0 meaning no value.
 */
package zaltevo.v1084api04.sam.advanced.iscsistatistics;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.CSVWriter;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.UtilDate;
import zaltevo.v1084api04.symbol.EthernetPortStatistics;
import zaltevo.v1084api04.symbol.InterfaceRef;
import zaltevo.v1084api04.symbol.IpEndpointStatistics;
import zaltevo.v1084api04.symbol.IscsiInitiatorStatistics;
import zaltevo.v1084api04.symbol.IscsiInterface;
import zaltevo.v1084api04.symbol.IscsiStatisticalData;
import zaltevo.v1084api04.symbol.IscsiStatisticsReturned;
import zaltevo.v1084api04.symbol.IscsiTargetStatistics;
import zaltevo.v1084api04.symbol.TcpStatisticalData;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

/**
 *  It's responsible for fetching of statistics from storage array and store them in CSV files in the required format.
 */
public class GatherIscsiStatistics {

    /**
     * Passed as 0 to the facade's getIscsiStatistics in gatherIscsiStatistics; whatever that call
     * returns is stored as the raw statistics set, which feeds every retrieve call made with
     * isRawStat true.
     */
    public static final int CONTROLLER_A_OFFSET = 0;
    /**
     * Passed as 1 to getIscsiStatistics in gatherIscsiStatistics; the result is stored as the
     * baseline set, which feeds retrieve calls with isRawStat false and also supplies all time
     * data read by getCurrentTimes, getBaselineTimes and getSamplingIntervals.
     */
    public static final int CONTROLLER_B_OFFSET = 1;

    /**
     * 1000 × 60 × 60 = 3,600,000 ms; getHHMMSSDifference divides a millisecond delta by it to get
     * whole hours, and the long literals keep the product in long arithmetic.
     */
    private static final long MILLISECONDS_IN_1_HOUR = 1000L * 60L * 60L;
    /**
     * 1000 × 60 = 60,000 ms; used after whole hours are removed from a delta to get whole minutes,
     * e.g. 125,000 ms left over gives 2 minutes.
     */
    private static final long MILLISECONDS_IN_1_MINUTE = 1000L * 60L;
    /**
     * Prefixed to hour, minute and second values below TEN so each prints with two digits, e.g. 5
     * becomes "05" and 0 becomes "00".
     */
    private static final String ZERO_STRING = "0";
    /**
     * Prefix for values of TEN or more, so 12 stays "12"; hours are not capped, so 125 hours stays
     * "125".
     */
    private static final String EMPTY_STRING = "";
    /**
     * Padding threshold in getHHMMSSDifference: values 0 through 9 get ZERO_STRING in front,
     * anything from 10 up gets EMPTY_STRING.
     */
    private static final int TEN = 10;
    /**
     * Package visible so other code can share it. Times from the array are in seconds and are
     * multiplied by this to get milliseconds, then divided back before going into UtilDate. For
     * example, a boot time of 5000 s is held as 5,000,000 ms and returned to 5000 for formatting.
     */
    static final long MILLISECONDS_IN_1_SECOND = 1000L;

    /**
     * Storage array facade object.
     */
    private StorageArrayFacade m_StorageArrayFacade;
    /**
     * Fetched storage array information, cached for fetching controller slot name against controller reference, etc.
     */
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Fetched raw statistics from the storage array , not fetched till gatherIscsiStatistics() is called.
     */
    private IscsiStatisticsReturned m_RawIscsiStatisticsReturned;
    /**
     * Fetched baseline statistics from the storage array , not fetched till gatherIscsiStatistics() is called.
     */
    private IscsiStatisticsReturned m_BaselineIscsiStatisticsReturned;
    /**
     * Date to hold the information about what time the data is updated.
     */
    private Date m_GatheredDate;

    /**
     * Parameterized constructor
     * @param storageArrayFacade storage array facade object.
     * @throws IllegalArgumentException when storageArrayFacade is null.
     */
    public GatherIscsiStatistics(StorageArrayFacade storageArrayFacade) throws IllegalArgumentException {
        // Checking here lets every later method call the facade without its own null check; the
        // exception is unchecked, so callers need no throws clause.
        if (storageArrayFacade == null) {
            throw new IllegalArgumentException("storage array facade is null");
        }
        // The facade is the sole source of statistics, array info and baseline resets, and this
        // field is assigned only in the constructor.
        m_StorageArrayFacade = storageArrayFacade;
    }

    /**
     * Fetch raw and baseline statistics from the storage array.
     * Also fetch the storage array information.
     * @throws ManagementOperationFailedException OperationFailedException.
     */
    public void gatherIscsiStatistics() throws ManagementOperationFailedException {
        Trace.println(94, "fetch statistics from storage array");
        // Two separate fetches: the result for argument 0 is kept as raw and the result for
        // argument 1 as baseline. Both fields are overwritten on every call, so repeated calls
        // refresh them. If the second fetch throws, the raw field has already been replaced while
        // the baseline field keeps its earlier value.
        m_RawIscsiStatisticsReturned = m_StorageArrayFacade.getIscsiStatistics(CONTROLLER_A_OFFSET);
        m_BaselineIscsiStatisticsReturned = m_StorageArrayFacade.getIscsiStatistics(CONTROLLER_B_OFFSET);
        // Array info is fetched only when the field is still null, so only the first successful
        // call loads it. Later calls refresh the statistics, but the retrieve and store methods
        // keep resolving controller slot names, port names and target names from that first
        // snapshot.
        if (m_StorageArrayInfo == null) {
            m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        }
        // Set only after both fetches succeed, from this process's clock; only getGatheredDate
        // returns it, while the CSV time headers come from controller-reported times instead.
        m_GatheredDate = new Date();
        // The isTracing guard avoids building the concatenated message when this trace channel is
        // off.
        if (Trace.isTracing(94)) {
            Trace.println(94, "fetched statistics from storage array on " + m_GatheredDate);
        }
    }

    /**
     * Set the baseline for statistics. 
     * @throws ManagementOperationFailedException OperationFailedException.
     */
    void setBaseline() throws ManagementOperationFailedException {
        // Only asks the facade to reset the baseline; nothing held here changes, so the baseline
        // set in this object reflects the old baseline until gatherIscsiStatistics runs again.
        m_StorageArrayFacade.setIscsiStatisticsBaseline();
    }

    /**
     * Retrieve the EthernetMACTransmitData
     * @param isRawStat Boolean that indicates this method should use baseline statistics or raw statistics.
     * @return Vector of data.
     */
    Vector retrieveEthernetMACTransmitData(boolean isRawStat) {
        // Collects one HashMap per Ethernet port that resolves to an iSCSI interface, ordered by
        // controller entry and then by port, as the array returned them.
        Vector macTransmitRows = new Vector();

        // isRawStat picks which fetched set to read; both fields start null, so
        // gatherIscsiStatistics must have completed before this is called.
        IscsiStatisticsReturned iscsiStats = isRawStat ? m_RawIscsiStatisticsReturned : m_BaselineIscsiStatisticsReturned;
        // One IscsiStatisticalData per controller entry; an empty array yields an empty Vector,
        // which writeStats still passes to the writer with its headings.
        IscsiStatisticalData[] iscsiDataForEachController = iscsiStats.getIscsiStatistics();

        Trace.println(94, "retrieving ethernet mac transmit data");
        for (int cntr = 0; cntr < iscsiDataForEachController.length; cntr++) {
            IscsiStatisticalData iscsiDataForController = iscsiDataForEachController[cntr];
            // Controller looked up by reference in the cached array info; its slot name becomes
            // the first argument of the host-port label for every row of this controller.
            ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(iscsiDataForController.getController());
            // Per-port Ethernet counters for this controller; the same array serves both the
            // transmit and the receive tables, which read different counters.
            EthernetPortStatistics[] ethernetPortStatistics = iscsiDataForController.getIscsiInterfaceStatistics().getEthernetPortStats();
            for (int cntrPortStatistics = 0; cntrPortStatistics < ethernetPortStatistics.length; cntrPortStatistics++) {
                EthernetPortStatistics ethernetPortStats = ethernetPortStatistics[cntrPortStatistics];

                // A port is tied to iSCSI interfaces through its interface references, and only
                // the first reference is used to label the row.
                InterfaceRef[] interfaceRefs = ethernetPortStats.getInterfaces();
                // Ports with a null or empty reference array are skipped without a row, so the row
                // count can be lower than the port count.
                if(interfaceRefs != null && 0 < interfaceRefs.length){
               	 // The first lookup maps the port's first reference to an IscsiInterface; a null
               	 // result means the cached info does not know it, and the port produces no row.
               	 IscsiInterface iscsiInterface = m_StorageArrayInfo.getIscsiInterfaceInfoFor(interfaceRefs[0]);

                    if (iscsiInterface != null) {
                        // The second lookup uses the interface's own reference to get the
                        // IscsiInterfaceInfo that supplies the port name for the label.
                        IscsiInterfaceInfo iscsiInterfaceInfo = m_StorageArrayInfo.getIscsiInterfaceInfoFor(iscsiInterface.getInterfaceRef());
                        // Keys are localized heading strings and must equal, string for string,
                        // those in getColumnsForEthernetMACTransmitStatistics, because writeStats
                        // reads each value back through those column strings.
                        Map macTransmit = new HashMap();
                        // The host-port cell is the format resource with the controller slot name
                        // as argument {0} and the port name as {1}. Appending "" passes the port
                        // name as a String, so MessageFormat inserts it as text rather than
                        // formatting it as a number.
                        macTransmit.put(Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"),
                                MessageFormat.format(Resource.getString("ISCSI_STAT_HOST_PORT_FORMAT"),
                                        controllerInfo.getControllerSlotName(),
                                        iscsiInterfaceInfo.getPortName() + ""));

                        // Each counter is boxed as a Long so writeStats can call toString on it.
                        // The F, B, MF, BF, PF and CF keys are shared with the receive table but
                        // are filled here from transmit counters.
                        macTransmit.put(Resource.getString("ISCSI_STAT_HEADING_F"),
                                new Long(ethernetPortStats.getPacketsTransmitted())); // F
                        macTransmit.put(Resource.getString("ISCSI_STAT_HEADING_B"),
                                new Long(ethernetPortStats.getBytesTransmitted())); // B
                        macTransmit.put(Resource.getString("ISCSI_STAT_HEADING_MF"),
                                new Long(ethernetPortStats.getTxMulticastFrameCount())); // M
                        macTransmit.put(Resource.getString("ISCSI_STAT_HEADING_BF"),
                                new Long(ethernetPortStats.getTxBroadcastFrameCount())); // B
                        macTransmit.put(Resource.getString("ISCSI_STAT_HEADING_PF"),
                                new Long(ethernetPortStats.getTxPauseFrameCount())); // P
                        macTransmit.put(Resource.getString("ISCSI_STAT_HEADING_CF"),
                                new Long(ethernetPortStats.getTxControlFrameCount())); // C
                        // From this entry on, the keys exist only in the transmit table; their
                        // order mirrors the transmit column array, though the map itself is
                        // unordered and order in the CSV comes from the columns.
                        macTransmit.put(Resource.getString("ISCSI_STAT_HEADING_FDF"),
                                new Long(ethernetPortStats.getDeferredTransmissions())); // FDF
                        macTransmit.put(Resource.getString("ISCSI_STAT_HEADING_FED"),
                                new Long(ethernetPortStats.getTxFrameExcessDeferralCount())); // FED
                        macTransmit.put(Resource.getString("ISCSI_STAT_HEADING_FLC"),
                                new Long(ethernetPortStats.getLateCollisions())); // FLC
                        macTransmit.put(Resource.getString("ISCSI_STAT_HEADING_FA"),
                                new Long(ethernetPortStats.getTxFrameAbortCount())); //FA
                        macTransmit.put(Resource.getString("ISCSI_STAT_HEADING_FSC"),
                                new Long(ethernetPortStats.getSingleCollisionFrames())); // FSC
                        macTransmit.put(Resource.getString("ISCSI_STAT_HEADING_FMC"),
                                new Long(ethernetPortStats.getMultipleCollisionFrames())); // FMC
                        macTransmit.put(Resource.getString("ISCSI_STAT_HEADING_FC"),
                                new Long(ethernetPortStats.getTxFrameCollisionCount())); // FC
                        macTransmit.put(Resource.getString("ISCSI_STAT_HEADING_FDR"),
                                new Long(ethernetPortStats.getTxFrameDroppedCount())); // FDR
                        macTransmit.put(Resource.getString("ISCSI_STAT_HEADING_JF"),
                                new Long(ethernetPortStats.getTxJumboFrameCount())); // JF

                        // Add to the returned data.
                        macTransmitRows.add(macTransmit);

                        // Per-row trace of the whole map, built only when this channel is on.
                        if (Trace.isTracing(94)) {
                           Trace.println(94, "retrieved mac transmit row =" + macTransmit);
                       }
                    }
                }
            }
        }
        // A new Vector is built on every call; store methods call this once for the raw set and
        // once for the baseline set, and no rows are cached between calls.
        return macTransmitRows;

    }

    /**
     * Retrieve EthernetMACReceiveData
     * @param isRawStat Indicates whether retrieve raw data or baseline statistics.
     * @return Vector of data.
     */
    Vector retrieveEthernetMACReceiveData(boolean isRawStat) {
        // Same walk as the transmit method: one map per port whose first interface reference
        // resolves, in controller then port order.
        Vector macReceiveRows = new Vector();

        // Picks raw or baseline with the same rule as the transmit method, so
        // gatherIscsiStatistics must have run first.
        IscsiStatisticsReturned iscsiStats = isRawStat ? m_RawIscsiStatisticsReturned : m_BaselineIscsiStatisticsReturned;

        IscsiStatisticalData[] iscsiDataForEachController = iscsiStats.getIscsiStatistics();
        Trace.println(94, "retrieving ethernet mac receive data");
        for (int cntr = 0; cntr < iscsiDataForEachController.length; cntr++) {
            IscsiStatisticalData iscsiDataForController = iscsiDataForEachController[cntr];
            // The slot name from this lookup labels every receive row of this controller.
            ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(iscsiDataForController.getController());
            // The same port array as the transmit table, here read through its receive counters.
            EthernetPortStatistics[] ethernetPortStatistics = iscsiDataForController.getIscsiInterfaceStatistics().getEthernetPortStats();
            for (int cntrPortStatistics = 0; cntrPortStatistics < ethernetPortStatistics.length; cntrPortStatistics++) {
                EthernetPortStatistics ethernetPortStats = ethernetPortStatistics[cntrPortStatistics];

                InterfaceRef[] interfaceRefs = ethernetPortStats.getInterfaces();
                // Ports without interface references produce no receive row, matching the transmit
                // table, so both tables list the same ports.
                if(interfaceRefs != null && 0 < interfaceRefs.length){
               	 // An unresolved first reference skips the port, keeping the receive rows aligned
               	 // with the transmit rows.
               	 IscsiInterface iscsiInterface = m_StorageArrayInfo.getIscsiInterfaceInfoFor(interfaceRefs[0]);

                    if (iscsiInterface != null) {
                        // The port name from this lookup goes into the host-port label, so a
                        // port's row carries the same label in both MAC tables.
                        IscsiInterfaceInfo iscsiInterfaceInfo = m_StorageArrayInfo.getIscsiInterfaceInfoFor(iscsiInterface.getInterfaceRef());
                        // Keys must match getColumnsForEthernetMACReceiveStatistics exactly; a
                        // heading put here but absent from the columns is silently ignored by
                        // writeStats.
                        Map macReceive = new HashMap();
                        // Same slot and port label format as the transmit rows.
                        macReceive.put(Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"),
                                MessageFormat.format(Resource.getString("ISCSI_STAT_HOST_PORT_FORMAT"),
                                        controllerInfo.getControllerSlotName(),
                                        iscsiInterfaceInfo.getPortName() + ""));

                        // The first six keys reuse the transmit headings, filled with receive
                        // counters, so the two tables share their first seven columns including
                        // the host port.
                        macReceive.put(Resource.getString("ISCSI_STAT_HEADING_F"),
                                new Long(ethernetPortStats.getPacketsReceived())); // F
                        macReceive.put(Resource.getString("ISCSI_STAT_HEADING_B"),
                                new Long(ethernetPortStats.getBytesReceived())); // B
                        macReceive.put(Resource.getString("ISCSI_STAT_HEADING_MF"),
                                new Long(ethernetPortStats.getRxMulticastFrameCount())); // M
                        macReceive.put(Resource.getString("ISCSI_STAT_HEADING_BF"),
                                new Long(ethernetPortStats.getRxBroadcastFrameCount())); // B
                        macReceive.put(Resource.getString("ISCSI_STAT_HEADING_PF"),
                                new Long(ethernetPortStats.getRxPauseFrameCount())); // P
                        macReceive.put(Resource.getString("ISCSI_STAT_HEADING_CF"),
                                new Long(ethernetPortStats.getRxControlFrameCount())); // C
                        // Receive-only headings start here, covering frame length, drop, CRC,
                        // encoding, long, small, jabber, unknown control and carrier-sense counts,
                        // in the order of the receive column array.
                        macReceive.put(Resource.getString("ISCSI_STAT_HEADING_FLE"),
                                new Long(ethernetPortStats.getRxFrameLengthErrorCount())); // FLE
                        macReceive.put(Resource.getString("ISCSI_STAT_HEADING_FD"),
                                new Long(ethernetPortStats.getRxFrameDropedCount())); //FD
                        macReceive.put(Resource.getString("ISCSI_STAT_HEADING_FCRCE"),
                                new Long(ethernetPortStats.getRxFrameCrcErrorCount())); // FCRCE
                        macReceive.put(Resource.getString("ISCSI_STAT_HEADING_FEE"),
                                new Long(ethernetPortStats.getRxFrameEncodingErrorCount())); // FEE
                        macReceive.put(Resource.getString("ISCSI_STAT_HEADING_LFE"),
                                new Long(ethernetPortStats.getFrameTooLongs())); // LFE
                        macReceive.put(Resource.getString("ISCSI_STAT_HEADING_SFE"),
                                new Long(ethernetPortStats.getRxSmallFrameErrorCount())); // SFE
                        macReceive.put(Resource.getString("ISCSI_STAT_HEADING_J"),
                                new Long(ethernetPortStats.getRxJabberCount())); // J
                        macReceive.put(Resource.getString("ISCSI_STAT_HEADING_UCC"),
                                new Long(ethernetPortStats.getRxUnknownControlFrameCount())); // UCC
                        macReceive.put(Resource.getString("ISCSI_STAT_HEADING_CSE"),
                                new Long(ethernetPortStats.getCarrierSenseErrors())); // CSE

                        // Add to the returned data.
                        macReceiveRows.add(macReceive);

                        // Trace of the finished receive row, built only when tracing is enabled.
                        if (Trace.isTracing(94)) {
                           Trace.println(94, "retrieved mac receive row =" + macReceive);
                       }
                    }
                }
            }
        }
        // A fresh Vector on each call, filled from whichever set isRawStat selected.
        return macReceiveRows;
    }

    /**
     * Retrieve Ethernet tcp data from statistics.
     * @param isRawStat Indicates whether the data should be retrieved from raw or baseline statistics.
     * @return Vector of data.
     */
    Vector retrieveEthernetTCPData(boolean isRawStat) {
        // One map per TCP statistics entry whose first interface reference resolves to an iSCSI
        // interface.
        Vector tcpRows = new Vector();
        // Raw or baseline choice as in the MAC methods; both fields must already be filled.
        IscsiStatisticsReturned iscsiStats = isRawStat ? m_RawIscsiStatisticsReturned : m_BaselineIscsiStatisticsReturned;

        IscsiStatisticalData[] iscsiDataForEachController = iscsiStats.getIscsiStatistics();
        Trace.println(94, "retrieving ethernet tcp data");
        for (int cntr = 0; cntr < iscsiDataForEachController.length; cntr++) {
            IscsiStatisticalData iscsiDataForController = iscsiDataForEachController[cntr];
            // The controller slot name for the label of every TCP row of this controller.
            ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(iscsiDataForController.getController());
            // TCP counters come from their own array, separate from the Ethernet port array, so
            // the TCP rows need not match the MAC rows one to one.
            TcpStatisticalData[] tcpStatisticalDatas = iscsiDataForController.getIscsiInterfaceStatistics().getTcpStats();
            for (int cntrPortStatistics = 0; cntrPortStatistics < tcpStatisticalDatas.length; cntrPortStatistics++) {
                TcpStatisticalData tcpStats = tcpStatisticalDatas[cntrPortStatistics];

                InterfaceRef[] interfaceRefs = tcpStats.getInterfaces();
                // TCP entries with a null or empty reference array produce no row.
                if(interfaceRefs != null && 0 < interfaceRefs.length){
               	    // The first reference resolves the interface; null skips the entry.
               	    IscsiInterface iscsiInterface = m_StorageArrayInfo.getIscsiInterfaceInfoFor(interfaceRefs[0]);

                    if (iscsiInterface != null) {
                        // Supplies the port name that labels this TCP row.
                        IscsiInterfaceInfo iscsiInterfaceInfo = m_StorageArrayInfo.getIscsiInterfaceInfoFor(iscsiInterface.getInterfaceRef());
                        // Keys must match getColumnsForEthernetTCPStatistics; TXB and RXB are also
                        // used as IP headings, which is harmless because each table has its own
                        // map.
                        Map tcpData = new HashMap();

                        // Same slot and port label as the MAC tables, so rows for the same port
                        // can be matched across tables.
                        tcpData.put(Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"),
                                MessageFormat.format(Resource.getString("ISCSI_STAT_HOST_PORT_FORMAT"),
                                        controllerInfo.getControllerSlotName(),
                                        iscsiInterfaceInfo.getPortName() + ""));

                        // Transmit-side TCP counters first (TXS to TXACK), then receive-side ones
                        // (RXS to RXWU), all boxed as Long.
                        tcpData.put(Resource.getString("ISCSI_STAT_HEADING_TXS"),
                                new Long(tcpStats.getSentSegments())); // TXS
                        tcpData.put(Resource.getString("ISCSI_STAT_HEADING_TXB"),
                                new Long(tcpStats.getTxByteCount())); // TXB
                        tcpData.put(Resource.getString("ISCSI_STAT_HEADING_RTXTE"),
                                new Long(tcpStats.getRetransmitTimerExpiredCount())); // RTXTE
                        tcpData.put(Resource.getString("ISCSI_STAT_HEADING_TXDACK"),
                                new Long(tcpStats.getTxDelayedAckCount())); // TXDACK
                        tcpData.put(Resource.getString("ISCSI_STAT_HEADING_TXACK"),
                                new Long(tcpStats.getTxAckCount())); // TXACK
                        tcpData.put(Resource.getString("ISCSI_STAT_HEADING_RXS"),
                                new Long(tcpStats.getReceivedSegments())); // RXS
                        tcpData.put(Resource.getString("ISCSI_STAT_HEADING_RXB"),
                                new Long(tcpStats.getRxByteCount())); // RXB
                        // The RXDACK key is filled from the duplicate-ACK counter, while TXDACK
                        // above takes the delayed-ACK counter.
                        tcpData.put(Resource.getString("ISCSI_STAT_HEADING_RXDACK"),
                                new Long(tcpStats.getRxDuplicateAckCount())); // RXDACK
                        tcpData.put(Resource.getString("ISCSI_STAT_HEADING_RXACK"),
                                new Long(tcpStats.getRxAckCount())); // RXACK
                        tcpData.put(Resource.getString("ISCSI_STAT_HEADING_RXSEC"),
                                new Long(tcpStats.getReceivedSegmentsInError())); // RXSEC
                        tcpData.put(Resource.getString("ISCSI_STAT_HEADING_RXSOOC"),
                                new Long(tcpStats.getRxSegmentOutOfOrderCount())); // RXSOOC
                        tcpData.put(Resource.getString("ISCSI_STAT_HEADING_RXWP"),
                                new Long(tcpStats.getRxWindowProbeCount())); // RXWP
                        tcpData.put(Resource.getString("ISCSI_STAT_HEADING_RXWU"),
                                new Long(tcpStats.getRxWindowUpdateCount())); // RXWU

                        // Appended only after every heading has a value, so writeStats finds all
                        // 14 TCP columns in each row.
                        tcpRows.add(tcpData);

                        if (Trace.isTracing(94)) {
                           Trace.println(94, "retrieved tcp row =" + tcpData);
                       }
                    }
                }
            }
        }

        // Returns the TCP rows in controller then entry order.
        return tcpRows;
    }


    /**
    * Retrieve Ethernet IPv4 data from statistics.
    * @param isRawStat Indicates whether the data should be retrieved from raw or baseline statistics.
    * @return Vector of data.
    */
    Vector retrieveEthernetIPv4Data(boolean isRawStat) {
        // One map per IP endpoint entry whose first reference resolves, filled from the IPv4
        // counters only.
        Vector ipRows = new Vector();
        // Raw or baseline selection as in the other retrieve methods.
        IscsiStatisticsReturned iscsiStats = isRawStat ? m_RawIscsiStatisticsReturned : m_BaselineIscsiStatisticsReturned;
        IscsiStatisticalData[] iscsiDataForEachController = iscsiStats.getIscsiStatistics();
        Trace.println(94, "retrieving ethernet ip data");
        for (int cntr = 0; cntr < iscsiDataForEachController.length; cntr++) {
            IscsiStatisticalData iscsiDataForController = iscsiDataForEachController[cntr];
            // The controller slot name for the label of each IPv4 row.
            ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(iscsiDataForController.getController());
            // The IP endpoint array holds both IPv4 and IPv6 counters; this method reads the Ipv4
            // getters and the IPv6 method walks the same array.
            IpEndpointStatistics[] ipEndpointStatistics = iscsiDataForController.getIscsiInterfaceStatistics().getIpStats();
            for (int cntrPortStatistics = 0; cntrPortStatistics < ipEndpointStatistics.length; cntrPortStatistics++) {
                IpEndpointStatistics ipStats = ipEndpointStatistics[cntrPortStatistics];

                InterfaceRef[] interfaceRefs = ipStats.getInterfaces();
                // Endpoints without interface references give no row; the IPv6 method skips the
                // same endpoints, so both IP tables have the same rows.
                if(interfaceRefs != null && 0 < interfaceRefs.length){
               	 // An unresolved first reference skips the endpoint.
               	 IscsiInterface iscsiInterface = m_StorageArrayInfo.getIscsiInterfaceInfoFor(interfaceRefs[0]);

                    if (iscsiInterface != null) {
                        // The port name for the IPv4 row label.
                        IscsiInterfaceInfo iscsiInterfaceInfo = m_StorageArrayInfo.getIscsiInterfaceInfoFor(iscsiInterface.getInterfaceRef());
                        // Keys must match getColumnsForEthernetIPStatistics, the column array
                        // shared by the IPv4 and IPv6 tables.
                        Map ipData = new HashMap();
                        ipData.put(Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"),
                                MessageFormat.format(Resource.getString("ISCSI_STAT_HOST_PORT_FORMAT"),
                                        controllerInfo.getControllerSlotName(),
                                        iscsiInterfaceInfo.getPortName() + ""));

                        // Transmit PDUs, bytes and fragments first, then receive PDUs, bytes,
                        // fragmentation and errors, then the reassembly counters, all boxed as
                        // Long.
                        ipData.put(Resource.getString("ISCSI_STAT_HEADING_TXP"),
                                new Long(ipStats.getIpv4SentPdus())); // TXP
                        ipData.put(Resource.getString("ISCSI_STAT_HEADING_TXB"),
                                new Long(ipStats.getIpv4TxByteCount())); // TXB
                        ipData.put(Resource.getString("ISCSI_STAT_HEADING_TXF"),
                                new Long(ipStats.getIpv4FragmentedPdusCreates())); // TXF
                        ipData.put(Resource.getString("ISCSI_STAT_HEADING_RXP"),
                                new Long(ipStats.getIpv4ReceivedPdus())); // RXP
                        ipData.put(Resource.getString("ISCSI_STAT_HEADING_RXB"),
                                new Long(ipStats.getIpv4RxByteCount())); // RXB
                        ipData.put(Resource.getString("ISCSI_STAT_HEADING_RXF"),
                                new Long(ipStats.getIpv4Fragmentation())); // RXF
                        ipData.put(Resource.getString("ISCSI_STAT_HEADING_RXPE"),
                                new Long(ipStats.getIpv4RxErrorCount())); // RXPE
                        // The reassembly group: the DR heading takes reassembled packets, followed
                        // by the overlapped-fragment, out-of-order-fragment and timeout counts.
                        ipData.put(Resource.getString("ISCSI_STAT_HEADING_DR"),
                                new Long(ipStats.getIpv4ReassembledPackets())); // DR
                        ipData.put(Resource.getString("ISCSI_STAT_HEADING_DRE_OLFC"),
                                new Long(ipStats.getIpv4OverlappedFragCount())); // DRE_OLFC
                        ipData.put(Resource.getString("ISCSI_STAT_HEADING_DRE_OOFC"),
                                new Long(ipStats.getIpv4OutOfOrderFragCount())); // DRE_OOFC
                        ipData.put(Resource.getString("ISCSI_STAT_HEADING_DRE_TOC"),
                                new Long(ipStats.getIpv4TimeoutCount())); // DRE_TOC

                        // Row added once all 12 IP columns are filled.
                        ipRows.add(ipData);

                        if (Trace.isTracing(94)) {
                           Trace.println(94, "retrieved ip row =" + ipData);
                       }
                    }
                }
            }
        }
        // Returns the IPv4 rows for the selected set.
        return ipRows;

    }
    
    /**
    * Retrieve Ethernet IPv6 data from statistics.
    * @param isRawStat Indicates whether the data should be retrieved from raw or baseline statistics.
    * @return Vector of data.
    */
   Vector retrieveEthernetIPv6Data(boolean isRawStat) {
       // Mirrors the IPv4 method over the same endpoints and headings, reading the Ipv6 getters
       // instead.
       Vector ipRows = new Vector();
       // Raw or baseline selection, as in the other retrieve methods.
       IscsiStatisticsReturned iscsiStats = isRawStat ? m_RawIscsiStatisticsReturned : m_BaselineIscsiStatisticsReturned;
       IscsiStatisticalData[] iscsiDataForEachController = iscsiStats.getIscsiStatistics();
       Trace.println(94, "retrieving ethernet ip data");
       for (int cntr = 0; cntr < iscsiDataForEachController.length; cntr++) {
           IscsiStatisticalData iscsiDataForController = iscsiDataForEachController[cntr];
           // The controller slot name for the IPv6 row label.
           ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(iscsiDataForController.getController());
           // The same IP endpoint array as the IPv4 method.
           IpEndpointStatistics[] ipEndpointStatistics = iscsiDataForController.getIscsiInterfaceStatistics().getIpStats();
           for (int cntrPortStatistics = 0; cntrPortStatistics < ipEndpointStatistics.length; cntrPortStatistics++) {
               IpEndpointStatistics ipStats = ipEndpointStatistics[cntrPortStatistics];

               InterfaceRef[] interfaceRefs = ipStats.getInterfaces();
               // The same skip rule as IPv4, so both IP tables list identical ports.
               if(interfaceRefs != null && 0 < interfaceRefs.length){
              	 // An unresolved first reference skips the endpoint.
              	 IscsiInterface iscsiInterface = m_StorageArrayInfo.getIscsiInterfaceInfoFor(interfaceRefs[0]);

                   if (iscsiInterface != null) {
                       // The port name for the IPv6 row label.
                       IscsiInterfaceInfo iscsiInterfaceInfo = m_StorageArrayInfo.getIscsiInterfaceInfoFor(iscsiInterface.getInterfaceRef());
                       // Uses the same heading keys as the IPv4 map, because both tables are
                       // written with getColumnsForEthernetIPStatistics.
                       Map ipData = new HashMap();
                       ipData.put(Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"),
                               MessageFormat.format(Resource.getString("ISCSI_STAT_HOST_PORT_FORMAT"),
                                       controllerInfo.getControllerSlotName(),
                                       iscsiInterfaceInfo.getPortName() + ""));

                       // The IPv6 counters in the same order as their IPv4 counterparts.
                       ipData.put(Resource.getString("ISCSI_STAT_HEADING_TXP"),
                               new Long(ipStats.getIpv6SentPdus())); // TXP
                       ipData.put(Resource.getString("ISCSI_STAT_HEADING_TXB"),
                               new Long(ipStats.getIpv6TxByteCount())); // TXB
                       ipData.put(Resource.getString("ISCSI_STAT_HEADING_TXF"),
                               new Long(ipStats.getIpv6FragmentedPdusCreates())); // TXF
                       ipData.put(Resource.getString("ISCSI_STAT_HEADING_RXP"),
                               new Long(ipStats.getIpv6ReceivedPdus())); // RXP
                       ipData.put(Resource.getString("ISCSI_STAT_HEADING_RXB"),
                               new Long(ipStats.getIpv6RxByteCount())); // RXB
                       ipData.put(Resource.getString("ISCSI_STAT_HEADING_RXF"),
                               new Long(ipStats.getIpv6Fragmentation())); // RXF
                       ipData.put(Resource.getString("ISCSI_STAT_HEADING_RXPE"),
                               new Long(ipStats.getIpv6RxErrorCount())); // RXPE
                       ipData.put(Resource.getString("ISCSI_STAT_HEADING_DR"),
                               new Long(ipStats.getIpv6ReassembledPackets())); // DR
                       ipData.put(Resource.getString("ISCSI_STAT_HEADING_DRE_OLFC"),
                               new Long(ipStats.getIpv6OverlappedFragCount())); // DRE_OLFC
                       ipData.put(Resource.getString("ISCSI_STAT_HEADING_DRE_OOFC"),
                               new Long(ipStats.getIpv6OutOfOrderFragCount())); // DRE_OOFC
                       ipData.put(Resource.getString("ISCSI_STAT_HEADING_DRE_TOC"),
                               new Long(ipStats.getIpv6TimeoutCount())); // DRE_TOC

                       // The row is complete with all 12 IP columns.
                       ipRows.add(ipData);

                       if (Trace.isTracing(94)) {
                          Trace.println(94, "retrieved ip row =" + ipData);
                      }
                   }
               }
           }
       }
       // Returns the IPv6 rows for the selected set.
       return ipRows;

   }

    /**
     * Retrieve target protocol data from statistics.
     * @param isRawStat Indicates whether the data should be retrieved from raw or baseline statistics.
     * @return Vector of data.
     */
    Vector retrieveTargetProtocolData(boolean isRawStat) {
        // One map per target statistics entry across all controller entries; unlike the port
        // tables, no entry is skipped.
        Vector protocolRows = new Vector();
        // Raw or baseline selection as elsewhere.
        IscsiStatisticsReturned iscsiStats = isRawStat ? m_RawIscsiStatisticsReturned : m_BaselineIscsiStatisticsReturned;

        IscsiStatisticalData[] iscsiDataForEachController = iscsiStats.getIscsiStatistics();
        Trace.println(94, "retrieving target protocol data");
        for (int cntr = 0; cntr < iscsiDataForEachController.length; cntr++) {
            // Target statistics per controller entry; an empty array adds nothing for that
            // controller.
            IscsiTargetStatistics[] iscsiTargetStatisticsRow = iscsiDataForEachController[cntr].getIscsiTargetStatistics();
            for (int cntrPortStatistics = 0; cntrPortStatistics < iscsiTargetStatisticsRow.length; cntrPortStatistics++) {
                // Looked up again for each target entry rather than once per controller; a
                // controller reference missing from the cached info would fail here, since there
                // is no null check.
                String controllerSlot = m_StorageArrayInfo.getControllerInfoFor(iscsiDataForEachController[cntr].getController()).getControllerSlotName();
                IscsiTargetStatistics iscsiStatistic = iscsiTargetStatisticsRow[cntrPortStatistics];

                Map targetData = new HashMap();
                // The first cell is the target's node name as argument {0} and the controller slot
                // name as {1}, so the same target reported by both controllers yields two
                // distinguishable rows.
                targetData.put(Resource.getString("ISCSI_STAT_ISCSI_TARGET_NAME"),
                        MessageFormat.format(Resource.getString("ISCSI_STAT_ISCSI_NAME_WITH_CONTROLLER"),
                                m_StorageArrayInfo.getTargetInfoFor(iscsiStatistic.getTarget()).getNodeNameAsString(),
                                controllerSlot));
                // Login, authentication, PDU, digest, protocol, session and connection counters,
                // boxed as Long; keys must match getColumnsForTargetProtocolStatistics.
                targetData.put(Resource.getString("ISCSI_STAT_HEADING_SL"),
                        new Long(iscsiStatistic.getSuccessfulLogins())); // SL
                targetData.put(Resource.getString("ISCSI_STAT_HEADING_UL"),
                        new Long(iscsiStatistic.getLoginFailures())); // UL
                targetData.put(Resource.getString("ISCSI_STAT_HEADING_SA"),
                        new Long(iscsiStatistic.getSuccessfulLoginAuthentications())); // SA
                targetData.put(Resource.getString("ISCSI_STAT_HEADING_UA"),
                        new Long(iscsiStatistic.getAuthenticationLoginFailures())); // UA
                targetData.put(Resource.getString("ISCSI_STAT_HEADING_PDU"),
                        new Long(iscsiStatistic.getErrorFreePdus())); // PDU
                targetData.put(Resource.getString("ISCSI_STAT_HEADING_HDE"),
                        new Long(iscsiStatistic.getHeaderDigestErrors())); // HDE
                targetData.put(Resource.getString("ISCSI_STAT_HEADING_DDE"),
                        new Long(iscsiStatistic.getDataDigestErrors())); // DDE
                targetData.put(Resource.getString("ISCSI_STAT_HEADING_PE"),
                        new Long(iscsiStatistic.getProtocolErrorPdus())); // PE
                targetData.put(Resource.getString("ISCSI_STAT_HEADING_UST"),
                        new Long(iscsiStatistic.getSessionFailures())); // UST
                targetData.put(Resource.getString("ISCSI_STAT_HEADING_UCT"),
                        new Long(iscsiStatistic.getConnectionFailures())); // UCT

                // addElement is the Vector equivalent of add; the row keeps the controller then
                // target order.
                protocolRows.addElement(targetData);

                if (Trace.isTracing(94)) {
                   Trace.println(94, "retrieved target protocol row = " + targetData);
               }
            }
        }

        // Returns the target rows; the raw and baseline files and storeStatistics each call this
        // separately per set.
        return protocolRows;
    }

    /**
     * Retrieve local initiator protocol data from statistics.
     * @param isRawStat indicates whether the data should be fetched from raw or baseline statistics.
     * @return Vector of data.
     */
    Vector retrieveLocalInitiatorProtocolData(boolean isRawStat) {
        // One map per initiator statistics entry; these rows appear only in the file written by
        // storeStatistics.
        final Vector protocolRows = new Vector();
        // Raw or baseline selection, as in the other retrieve methods.
        final IscsiStatisticsReturned iscsiStats = isRawStat ? m_RawIscsiStatisticsReturned : m_BaselineIscsiStatisticsReturned;

        Trace.println(94, Level.INFO, "retrieving local initiator protocol data");
        // The enhanced for loops walk every controller entry and every initiator entry in it, in
        // array order.
        for (IscsiStatisticalData data: iscsiStats.getIscsiStatistics()) {
            // An empty initiator array for a controller adds no rows and skips the target lookup
            // below.
            for (IscsiInitiatorStatistics iscsiStatistic : data.getIscsiInitiatorStatistics()) {
                // The slot name is resolved per initiator entry from the cached array info.
                String controllerSlot = m_StorageArrayInfo.getControllerInfoFor(data.getController()).getControllerSlotName();
                Map targetData = new HashMap();
                // The label takes its node name from the first target statistics entry of the same
                // controller entry, so every initiator row of a controller carries that one name.
                // This requires the target array to be non-empty wherever initiator entries exist.
                targetData.put(Resource.getString("ISCSI_STAT_ISCSI_INITIATOR_LABEL"),
                        MessageFormat.format(Resource.getString("ISCSI_STAT_ISCSI_NAME_WITH_CONTROLLER"),
                                m_StorageArrayInfo.getTargetInfoFor(data.getIscsiTargetStatistics()[0].getTarget()).getNodeNameAsString(),
                                controllerSlot));
                // The same ten counter headings as the target table, read from the initiator
                // entry; keys must match getColumnsForLocalInitiatorProtocolStatistics.
                targetData.put(Resource.getString("ISCSI_STAT_HEADING_SL"),
                        new Long(iscsiStatistic.getSuccessfulLogins())); // SL

                targetData.put(Resource.getString("ISCSI_STAT_HEADING_UL"),
                        new Long(iscsiStatistic.getLoginFailures())); // UL
                targetData.put(Resource.getString("ISCSI_STAT_HEADING_SA"),
                        new Long(iscsiStatistic.getSuccessfulLoginAuthentications())); // SA
                targetData.put(Resource.getString("ISCSI_STAT_HEADING_UA"),
                        new Long(iscsiStatistic.getAuthenticationLoginFailures())); // UA
                targetData.put(Resource.getString("ISCSI_STAT_HEADING_PDU"),
                        new Long(iscsiStatistic.getErrorFreePdus())); // PDU
                targetData.put(Resource.getString("ISCSI_STAT_HEADING_HDE"),
                        new Long(iscsiStatistic.getHeaderDigestErrors())); // HDE
                targetData.put(Resource.getString("ISCSI_STAT_HEADING_DDE"),
                        new Long(iscsiStatistic.getDataDigestErrors())); // DDE
                targetData.put(Resource.getString("ISCSI_STAT_HEADING_PE"),
                        new Long(iscsiStatistic.getProtocolErrorPdus())); // PE
                targetData.put(Resource.getString("ISCSI_STAT_HEADING_UST"),
                        new Long(iscsiStatistic.getSessionFailures())); // UST
                targetData.put(Resource.getString("ISCSI_STAT_HEADING_UCT"),
                        new Long(iscsiStatistic.getConnectionFailures())); // UCT

                // Row added after all 11 columns are filled.
                protocolRows.addElement(targetData);

                // Uses the parameterized Trace call with a level and an argument array instead of
                // an isTracing guard.
                Trace.println(94, Level.INFO, "retrieved target protocol row = {0}", new Object[]{targetData});
            }
        }

        // Returns the initiator rows for the selected set.
        return protocolRows;
    }


    /**
     * Aggregate raw statistics output to CSV file in proper format.
     * @param fileName CSV file name.
     * @throws IOException
     */
    public void storeRawStatistics(String fileName) throws IOException {
        // The raw file holds the time, array label, boot times, MAC tables and legends, TCP and IP
        // tables and legends, and target table and legend, in that order; it has no baseline or
        // initiator sections.
        if (Trace.isTracing(94)) {
            Trace.println(94, "saving raw statistical data into file " + fileName);
        }
        // A new writer per call, bound to fileName; it is opened before the first write and closed
        // at the end.
        CSVWriter csvWriter = new CSVWriter(fileName);
        csvWriter.openWriter();

        // Write data to file
        // ......... write current time.......
        csvWriter.setTitle(getCurrentTimeAsString());
        // The gathered-on header takes controller time from the baseline set through
        // getCurrentTimeAsString, not this process's clock.
        csvWriter.writeTitle();

        // .............storage array ..........
        csvWriter.setTitle(MessageFormat.format(Resource.getString("ISCSI_STAT_OUT_STORAGE_ARRAY_FORMAT"),
                new Object[]{m_StorageArrayInfo.getUserAssignedLabel()}));
        // The label line uses the user-assigned label from the cached array info.
        csvWriter.writeTitle();

        // ..............print boot time...........
        csvWriter.writeSectionReport(getBootTimeAsStringArray(), Resource.getString("ISCSI_STAT_OUT_RAW_STATISTICS"));

        // ..............print raw statistics.........................
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_STATISTICS_RAW"));
        // This section title is written on its own; each table title below is only set and stays
        // on the writer when writeStats runs.
        csvWriter.writeTitle();

        // transmit
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_MAC_TRANSMIT_STATISTICS"));

        // Transmit rows from the raw set, paired with the transmit columns that define both the
        // headings and which map keys are read.
        writeStats(csvWriter,
                retrieveEthernetMACTransmitData(true),
                getColumnsForEthernetMACTransmitStatistics());

        // receive
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_MAC_RECEIVE_STATISTICS"));
        // Receive rows from the raw set with the receive columns; the legends for both tables
        // follow after both tables.
        writeStats(csvWriter,
                retrieveEthernetMACReceiveData(true),
                getColumnsForEthernetMACReceiveStatistics());

        // ........key value pairs for transmit statistics headings.......
        writeLegend(csvWriter,
                getColumnsForEthernetMACTransmitStatistics(),
                getDescriptionsForEthernetMACTransmitStatistics(),
                Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_TRANSMIT_LEGEND"));

        // ..........key value pairs for receive statistics headings.......
        writeLegend(csvWriter,
                getColumnsForEthernetMACReceiveStatistics(),
                getDescriptionsForEthernetMACReceiveStatistics(),
                Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_RECEIVE_LEGEND"));

        // .................Ethernet TCPIP Statistics......................
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCPIP_STATISTICS_RAW"));
        // TCP/IP section title, followed by the TCP, IPv4 and IPv6 tables.
        csvWriter.writeTitle();

        // tcp part
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCP_STATISTICS"));
        // TCP rows from the raw set.
        writeStats(csvWriter,
                retrieveEthernetTCPData(true),
                getColumnsForEthernetTCPStatistics());

        // IPv4 part
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV4_STATISTICS"));
        // IPv4 and IPv6 tables share the IP columns and, further down, a single IP legend.
        writeStats(csvWriter,
                retrieveEthernetIPv4Data(true),
                getColumnsForEthernetIPStatistics());

        // IPv6 part
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV6_STATISTICS"));
        // IPv6 rows from the raw set under the same IP columns.
        writeStats(csvWriter,
                retrieveEthernetIPv6Data(true),
                getColumnsForEthernetIPStatistics());

        // key value pairs
        // tcp part
        writeLegend(csvWriter,
                getColumnsForEthernetTCPStatistics(),
                getDescriptionsForEthernetTCPStatistics(),
                Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCP_LEGEND"));
        // ip part
        writeLegend(csvWriter,
                getColumnsForEthernetIPStatistics(),
                getDescriptionsForEthernetIPStatistics(),
                Resource.getString("ISCSI_STAT_OUT_ETHERNET_IP_LEGEND"));

        // ........Target Protocol Statistics........................
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_STATISTICS_RAW"));
        // Target protocol rows from the raw set, followed by their legend.
        writeStats(csvWriter,
                retrieveTargetProtocolData(true),
                getColumnsForTargetProtocolStatistics());

        // .........key value pairs for target protocol stats..........
        writeLegend(csvWriter,
                getColumnsForTargetProtocolStatistics(),
                getDescriptionsForTargetProtocolStatistics(),
                Resource.getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_LEGEND"));

        // Closing at the end flushes the file; the trace after it marks a completed write.
        csvWriter.closeWriter();
        if (Trace.isTracing(94)) {
            Trace.println(94, "saved raw statistical data into file " + fileName);
        }
    }


    /**
     * Retrieve the baseline statistics and store them to CSV file in required format.
     * @param fileName CSV file name.
     * @throws IOException
     */
    public void storeBaselineStatistics(String fileName) throws IOException {

        if (Trace.isTracing(94)) {
            Trace.println(94, "saving baseline statistical data into file " + fileName);
        }
        // The baseline file has the same layout as the raw file, but its second section holds
        // baseline times and sampling intervals instead of boot times, and every retrieve call
        // passes false.
        CSVWriter csvWriter = new CSVWriter(fileName);
        csvWriter.openWriter();

        // Write data to file
        // ......... write current time.......
        csvWriter.setTitle(getCurrentTimeAsString());
        // The same controller-time header as the raw file.
        csvWriter.writeTitle();

        // .............storage array ..........
        csvWriter.setTitle(MessageFormat.format(Resource.getString("ISCSI_STAT_OUT_STORAGE_ARRAY_FORMAT"),
                new Object[]{m_StorageArrayInfo.getUserAssignedLabel()}));
        // The array label line, as in the raw file.
        csvWriter.writeTitle();

        // .....................baseline time and sampling interval..................
        csvWriter.writeSectionReport(getBaselineStatisticsAsStringArray(),
                Resource.getString("ISCSI_STAT_OUT_BASELINE_STATISTICS"));

        // ..............print baseline statistics........................
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_STATISTICS_BASELINE"));
        // Baseline MAC section title, written before the transmit and receive tables.
        csvWriter.writeTitle();

        // transmit
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_MAC_TRANSMIT_STATISTICS"));
        // Transmit rows from the baseline set.
        writeStats(csvWriter,
                retrieveEthernetMACTransmitData(false),
                getColumnsForEthernetMACTransmitStatistics());

        // receive
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_MAC_RECEIVE_STATISTICS"));
        // Receive rows from the baseline set.
        writeStats(csvWriter,
                retrieveEthernetMACReceiveData(false),
                getColumnsForEthernetMACReceiveStatistics());

        // ........key value pairs for transmit statistics headings.......
        writeLegend(csvWriter,
                getColumnsForEthernetMACTransmitStatistics(),
                getDescriptionsForEthernetMACTransmitStatistics(),
                Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_TRANSMIT_LEGEND"));

        // key value pairs for receive statistics headings
        writeLegend(csvWriter,
                getColumnsForEthernetMACReceiveStatistics(),
                getDescriptionsForEthernetMACReceiveStatistics(),
                Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_RECEIVE_LEGEND"));

        // ...................Ethernet TCPIP Statistics.....................
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCPIP_STATISTICS_BASELINE"));
        // Baseline TCP/IP section title.
        csvWriter.writeTitle();

        // tcp part
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCP_STATISTICS"));
        // TCP, IPv4 and IPv6 rows, all from the baseline set.
        writeStats(csvWriter,
                retrieveEthernetTCPData(false),
                getColumnsForEthernetTCPStatistics());
        // IPv4 part
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV4_STATISTICS"));
        writeStats(csvWriter,
                retrieveEthernetIPv4Data(false),
                getColumnsForEthernetIPStatistics());
        
        // IPv6 Part 
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV6_STATISTICS"));
        writeStats(csvWriter,
                retrieveEthernetIPv6Data(false),
                getColumnsForEthernetIPStatistics());

        // key value pairs
        // tcp part
        writeLegend(csvWriter,
                getColumnsForEthernetTCPStatistics(),
                getDescriptionsForEthernetTCPStatistics(),
                Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCP_LEGEND"));
        // ip part
        writeLegend(csvWriter,
                getColumnsForEthernetIPStatistics(),
                getDescriptionsForEthernetIPStatistics(),
                Resource.getString("ISCSI_STAT_OUT_ETHERNET_IP_LEGEND"));

        // ....... Target Protocol Statistics..............
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_STATISTICS_BASELINE"));
        // Target rows from the baseline set, followed by the same target legend as the raw file.
        writeStats(csvWriter,
                retrieveTargetProtocolData(false),
                getColumnsForTargetProtocolStatistics());

        // ....key value pairs for target statistics..........
        writeLegend(csvWriter,
                getColumnsForTargetProtocolStatistics(),
                getDescriptionsForTargetProtocolStatistics(),
                Resource.getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_LEGEND"));

        // Closes the baseline file once every section has been written.
        csvWriter.closeWriter();
        if (Trace.isTracing(94)) {
            Trace.println(94, "saved baseline statistical data into file " + fileName);
        }
    }

    /**
     * Get the current time in proper format.
     * @return formatted current time.
     */
    public String getCurrentTimeAsString() {
        // get the current time
        long currentTimes[] = getCurrentTimes();
        // Starts null and is set by one of the three branches below, so the format call always
        // receives a value.
        String currentTime = null;
        Trace.println(94, "retrieved data successfully");
        // Prefers the time of the controller in slot 1. A zero means that controller was not found
        // in the baseline set, or reported 0.
        if(currentTimes[0] != 0){
            // Milliseconds from getCurrentTimes are divided back to seconds for UtilDate, e.g.
            // 7,200,000 ms becomes 7200.
            currentTime = new UtilDate(currentTimes[0]/GatherIscsiStatistics.MILLISECONDS_IN_1_SECOND).toString();
        }else if(currentTimes[1] != 0){
            // Falls back to the other controller when slot 1 has no time.
            currentTime = new UtilDate(currentTimes[1]/GatherIscsiStatistics.MILLISECONDS_IN_1_SECOND).toString();
        }else{
            // With neither controller time set, the header shows the localized unknown text.
            currentTime = Resource.getString("ISCSI_STAT_UNKNOWN");
        }

        // Wraps the chosen time in the data-gathered-on format used as the first title of the raw
        // and baseline files.
        return MessageFormat.format(Resource.getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"),
                new Object[]{currentTime});
    }

    /**
     * Get all the statistics and output it into output file in CSV format.
     * @param fileName output file name.
     * @throws IOException
     */
    public void storeStatistics(String fileName) throws IOException {
        if (Trace.isTracing(94)) {
            Trace.println(94, "saving statistical data into file " + fileName);
        }
        // The header time comes from the facade through SamUtilities, not from the baseline set as
        // in getCurrentTimeAsString, and is treated as seconds.
        long controllerTime = SamUtilities.getAnyControllerTime(m_StorageArrayFacade);
        CSVWriter csvWriter = new CSVWriter(fileName);
        // One combined file holds raw and baseline sections side by side, and is the only output
        // that includes the initiator protocol tables.
        csvWriter.openWriter();

        // Write data to file
        // ......... write current time.......
        String currentTime;

        // A controller time of 0 is shown as the localized not-available text.
        if (controllerTime == 0) {
            currentTime = Resource.getString("NOT_AVAILABLE");

        } else {
            // Seconds × 1000 gives milliseconds for Date, e.g. 5000 becomes 5,000,000.
            // Date.toString formats it, unlike the UtilDate used by the other files' headers, so
            // the text form can differ.
            currentTime = new Date(controllerTime * 1000).toString();
        }
        // The same gathered-on format as getCurrentTimeAsString, with the header time computed
        // above.
        csvWriter.setTitle(MessageFormat.format(Resource.getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"),
                new Object[]{currentTime}));
        csvWriter.writeTitle();

        // .............storage array ..........
        csvWriter.setTitle(MessageFormat.format(Resource.getString("ISCSI_STAT_OUT_STORAGE_ARRAY_FORMAT"),
                new Object[]{m_StorageArrayInfo.getUserAssignedLabel()}));
        // Array label from the cached info. Next come boot times, then baseline times and sampling
        // intervals, as two section reports.
        csvWriter.writeTitle();

        // ..............print boot time...........
        csvWriter.writeSectionReport(getBootTimeAsStringArray(), Resource.getString("ISCSI_STAT_OUT_RAW_STATISTICS"));

        // ..............print baseline statistics.........................
        csvWriter.writeSectionReport(getBaselineStatisticsAsStringArray(),
                Resource.getString("ISCSI_STAT_OUT_BASELINE_STATISTICS"));

        // ..............print raw statistics.........................
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_STATISTICS_RAW"));
        // Raw MAC section: transmit then receive tables from the raw set.
        csvWriter.writeTitle();

        // transmit
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_MAC_TRANSMIT_STATISTICS"));

        writeStats(csvWriter,
                retrieveEthernetMACTransmitData(true),
                getColumnsForEthernetMACTransmitStatistics());

        // receive
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_MAC_RECEIVE_STATISTICS"));
        writeStats(csvWriter,
                retrieveEthernetMACReceiveData(true),
                getColumnsForEthernetMACReceiveStatistics());

        // ..............print baseline statistics........................
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_STATISTICS_BASELINE"));
        // Baseline MAC section follows the raw one, and the MAC legends come only after both, so
        // each legend is written once.
        csvWriter.writeTitle();

        // transmit
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_MAC_TRANSMIT_STATISTICS"));
        writeStats(csvWriter,
                retrieveEthernetMACTransmitData(false),
                getColumnsForEthernetMACTransmitStatistics());

        // receive
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_MAC_RECEIVE_STATISTICS"));
        writeStats(csvWriter,
                retrieveEthernetMACReceiveData(false),
                getColumnsForEthernetMACReceiveStatistics());

        // ........key value pairs for transmit statistics headings.......
        writeLegend(csvWriter,
                getColumnsForEthernetMACTransmitStatistics(),
                getDescriptionsForEthernetMACTransmitStatistics(),
                Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_TRANSMIT_LEGEND"));

        // ..........key value pairs for receive statistics headings.......
        writeLegend(csvWriter,
                getColumnsForEthernetMACReceiveStatistics(),
                getDescriptionsForEthernetMACReceiveStatistics(),
                Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_RECEIVE_LEGEND"));

        // .................Ethernet TCPIP Statistics......................
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCPIP_STATISTICS_RAW"));
        // Raw TCP/IP section: TCP, IPv4 and IPv6 from the raw set.
        csvWriter.writeTitle();

        // tcp part
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCP_STATISTICS"));
        writeStats(csvWriter,
                retrieveEthernetTCPData(true),
                getColumnsForEthernetTCPStatistics());

               // IPv4 part
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV4_STATISTICS"));
        writeStats(csvWriter,
                retrieveEthernetIPv4Data(true),
                getColumnsForEthernetIPStatistics());
        
            // IPv6 part
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV6_STATISTICS"));
        writeStats(csvWriter,
                retrieveEthernetIPv6Data(true),
                getColumnsForEthernetIPStatistics());

        // ...................Ethernet TCPIP Statistics.....................
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCPIP_STATISTICS_BASELINE"));
        // Baseline TCP/IP section with the same three tables from the baseline set, followed by
        // one TCP legend and one IP legend.
        csvWriter.writeTitle();

        // tcp part
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCP_STATISTICS"));
        writeStats(csvWriter,
                retrieveEthernetTCPData(false),
                getColumnsForEthernetTCPStatistics());

                // IPv4 part
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV4_STATISTICS"));
        writeStats(csvWriter,
                retrieveEthernetIPv4Data(false),
                getColumnsForEthernetIPStatistics());
        
       // IPv6 part
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV6_STATISTICS"));
        writeStats(csvWriter,
                retrieveEthernetIPv6Data(false),
                getColumnsForEthernetIPStatistics());

        // key value pairs
        // tcp part
        writeLegend(csvWriter,
                getColumnsForEthernetTCPStatistics(),
                getDescriptionsForEthernetTCPStatistics(),
                Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCP_LEGEND"));
        // ip part
        writeLegend(csvWriter,
                getColumnsForEthernetIPStatistics(),
                getDescriptionsForEthernetIPStatistics(),
                Resource.getString("ISCSI_STAT_OUT_ETHERNET_IP_LEGEND"));

        // ........Target Protocol Statistics........................
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_STATISTICS_RAW"));
        // Raw and baseline target tables are written back to back and share one legend.
        writeStats(csvWriter,
                retrieveTargetProtocolData(true),
                getColumnsForTargetProtocolStatistics());

        // ....... target protocol for baseline..............
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_STATISTICS_BASELINE"));
        writeStats(csvWriter,
                retrieveTargetProtocolData(false),
                getColumnsForTargetProtocolStatistics());

        // .........key value pairs for target protocol stats..........
        writeLegend(csvWriter,
                getColumnsForTargetProtocolStatistics(),
                getDescriptionsForTargetProtocolStatistics(),
                Resource.getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_LEGEND"));

        // ....... Initiator Protocol Statistics..............
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_INITIATOR_PROTOCOL_STATISTICS_RAW"));
        // Initiator tables exist only in this file: raw rows, then baseline rows, then their
        // legend.
        writeStats(csvWriter,
                retrieveLocalInitiatorProtocolData(true),
                getColumnsForLocalInitiatorProtocolStatistics());

        // ....... Local Initiator protocol for baseline..............
        csvWriter.setTitle(Resource.getString("ISCSI_STAT_OUT_INITIATOR_PROTOCOL_STATISTICS_BASELINE"));
        writeStats(csvWriter,
                retrieveLocalInitiatorProtocolData(false),
                getColumnsForLocalInitiatorProtocolStatistics());

        // .........key value pairs for initiator protocol stats..........
        writeLegend(csvWriter,
                getColumnsForLocalInitiatorProtocolStatistics(),
                getDescriptionsForLocalInitiatorProtocolStatistics(),
                Resource.getString("ISCSI_STAT_OUT_INITIATOR_PROTOCOL_LEGEND"));

        // Closes the combined file after the initiator legend.
        csvWriter.closeWriter();
        if (Trace.isTracing(94)) {
            Trace.println(94, "saved statistical data into file " + fileName);
        }
    }

    /**
     * Get the boot times of each controller as an array.
     * [0] corresponds to boot time of controller A.
     * [1] corresponds to boot time of controller B.
     * @return array containing boot times.
     */
    long[] getBootTimes() {
        // Reads controllers from the cached array info, so it needs gatherIscsiStatistics to have
        // run, but it does not depend on either statistics set.
        ControllerInfo[] controllerInfoArray = m_StorageArrayInfo.getControllerInfos();

        // Two slots: index 0 for the slot-1 controller and index 1 for any other. A slot stays 0
        // when no matching controller exists, and getBootTimeAsStringArray then omits it.
        long bootTimes[] = new long[2];
        // index [0] is for controller A. [1] is for controller B.

        for(ControllerInfo controllerInfo : controllerInfoArray){
            // Boot time from the array is in seconds and is held in milliseconds here, e.g. 5000 s
            // becomes 5,000,000.
            long currentTime = MILLISECONDS_IN_1_SECOND * controllerInfo.getBootTime();
            // Only slot 1 maps to index 0. Every other slot number writes index 1, so with more
            // than two controllers the last non-slot-1 controller wins.
            if(controllerInfo.getLocationInfo().getSlot() == 1){
                bootTimes[0] = currentTime;
            }else{
                bootTimes[1] = currentTime;
            }
        }
        // A controller that reports boot time 0 is indistinguishable from a missing one.
        return bootTimes;
    }

    /**
     * Get the current time for each controller as an array.
     * [0] corresponds to current time of controller A.
     * [1] corresponds to current time of controller B.
     * @return array containing current times.
     */
    long[] getCurrentTimes() {
        // Two slots as in getBootTimes, with 0 meaning no time for that controller.
        long currentTimes[] = new long[2];

        // Current times come from the baseline statistics set, so this needs gatherIscsiStatistics
        // to have filled it.
        IscsiStatisticalData[] iscsiDataForControllers = m_BaselineIscsiStatisticsReturned.getIscsiStatistics();

        for(IscsiStatisticalData iscsiData : iscsiDataForControllers){
            // Asks the facade for array info on every entry instead of using the cached
            // m_StorageArrayInfo, so the controller match reflects the array's current state.
            ControllerInfo controllerInfo = m_StorageArrayFacade.getStorageArrayInfo().
                getControllerInfoFor(iscsiData.getController());

            // Controller-reported current time in seconds, turned into milliseconds.
            long currentTime = MILLISECONDS_IN_1_SECOND * iscsiData.getTimeData().getCurrentTime();

            // Entries whose controller is not found are skipped and leave their slot at 0.
            if(controllerInfo != null){
                // The same slot rule as getBootTimes: slot 1 goes to index 0, any other slot to
                // index 1.
                if(controllerInfo.getLocationInfo().getSlot() == 1){
                    currentTimes[0] = currentTime;
                }else{
                    currentTimes[1] = currentTime;
                }
            }
        }
        return currentTimes;
    }

    /**
     * Get the baseline times of each controller  as an array.
     * [0] corresponds to baseline time of controller A.
     * [1] corresponds to baseline time of controller B.
     * @return array containing baseline times.
     */
    long[] getBaselineTimes() {
        // Baseline start times per controller in two slots, where 0 means unknown.
        long baselineTimes[] = new long[2];

        // Also read from the baseline statistics set.
        IscsiStatisticalData[] iscsiDataForControllers = m_BaselineIscsiStatisticsReturned.getIscsiStatistics();

        for(IscsiStatisticalData iscsiData : iscsiDataForControllers){
            // Fresh array info from the facade per entry, as in getCurrentTimes.
            ControllerInfo controllerInfo = m_StorageArrayFacade.getStorageArrayInfo().
                getControllerInfoFor(iscsiData.getController());
            // The start time of the statistics window, in seconds, turned into milliseconds; the
            // variable name is reused from getCurrentTimes.
            long currentTime = MILLISECONDS_IN_1_SECOND * iscsiData.getTimeData().getStartTime();
            // Unknown controllers are skipped, and slot 1 maps to index 0 with all others to index
            // 1.
            if(controllerInfo != null){
                if(controllerInfo.getLocationInfo().getSlot() == 1){
                    baselineTimes[0] = currentTime;
                }else{
                    baselineTimes[1] = currentTime;
                }
            }
        }

        return baselineTimes;
    }

    /**
     * Get the sample interval values for each controller  as an array.
     * [0] corresponds to sample interval of controller A.
     * [1] corresponds to sample interval of controller B.
     * @return array containing sample interval values.
     */
    long[] getSamplingIntervals() {
        // The length of each controller's statistics window, in milliseconds, in two slots.
        long samplingTimes[] = new long[2];

        // Read from the baseline set, like the other time helpers.
        IscsiStatisticalData[] iscsiDataForControllers = m_BaselineIscsiStatisticsReturned.getIscsiStatistics();

        for(IscsiStatisticalData iscsiData : iscsiDataForControllers){
            // Fresh array info per entry, as in the two methods above.
            ControllerInfo controllerInfo = m_StorageArrayFacade.getStorageArrayInfo().
                getControllerInfoFor(iscsiData.getController());
            // Current time minus start time, both in seconds, then × 1000. For example, start 100
            // and current 3825 give 3725 s, which is 3,725,000 ms.
            long samplingTime = MILLISECONDS_IN_1_SECOND *
                (iscsiData.getTimeData().getCurrentTime() - iscsiData.getTimeData().getStartTime());
            // A skipped or zero-length interval leaves the slot at 0, which
            // getBaselineStatisticsAsStringArray then omits.
            if(controllerInfo != null){
                if(controllerInfo.getLocationInfo().getSlot() == 1){
                    samplingTimes[0] = samplingTime;
                }else{
                    samplingTimes[1] = samplingTime;
                }
            }
        }
        return samplingTimes;
    }

    /**
     * Get date of when the iscsi statistics data is fetched from storage array.
     * @return date of fetching.
     */
    Date getGatheredDate() {
        // Null until gatherIscsiStatistics completes once, and then the local time of the latest
        // successful gather.
        return m_GatheredDate;
    }

    /**
     * Get array of columns that should be present in mac transmit statistics
     * @return array of string containing columns.
     */
    static String[] getColumnsForEthernetMACTransmitStatistics() {
        // Column order for the transmit table. Each entry is both the CSV heading and the map key
        // writeStats reads, so it must match the keys put by retrieveEthernetMACTransmitData. That
        // gives 16 columns, the host port first.
        return new String[]{
            Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"),
            Resource.getString("ISCSI_STAT_HEADING_F"), //F
            Resource.getString("ISCSI_STAT_HEADING_B"), //B
            Resource.getString("ISCSI_STAT_HEADING_MF"), //M
            Resource.getString("ISCSI_STAT_HEADING_BF"), //B
            Resource.getString("ISCSI_STAT_HEADING_PF"), //P
            Resource.getString("ISCSI_STAT_HEADING_CF"), //C
            Resource.getString("ISCSI_STAT_HEADING_FDF"), //FDF
            Resource.getString("ISCSI_STAT_HEADING_FED"), //FED
            Resource.getString("ISCSI_STAT_HEADING_FLC"), //FLC
            Resource.getString("ISCSI_STAT_HEADING_FA"), //FA
            Resource.getString("ISCSI_STAT_HEADING_FSC"), //FSC
            Resource.getString("ISCSI_STAT_HEADING_FMC"), //FMC
            Resource.getString("ISCSI_STAT_HEADING_FC"), //FC
            Resource.getString("ISCSI_STAT_HEADING_FDR"), //FDR
            Resource.getString("ISCSI_STAT_HEADING_JF")  // JF
        };
    }

    /**
     * Get array of descriptions for headings of mac transmit statistics.
     * @return array of descriptions.
     */
    static String[] getDescriptionsForEthernetMACTransmitStatistics() {
        // Descriptions by the same index as the transmit columns. Index 0 is empty because
        // writeLegend skips the host-port column, so the length must match that array's length of
        // 16.
        return new String[]{
            "",
            Resource.getString("ISCSI_STAT_TOOLTIP_F"), // F
            Resource.getString("ISCSI_STAT_TOOLTIP_B"), // B
            Resource.getString("ISCSI_STAT_TOOLTIP_MF"), // M
            Resource.getString("ISCSI_STAT_TOOLTIP_BF"), // B
            Resource.getString("ISCSI_STAT_TOOLTIP_PF"), // P
            Resource.getString("ISCSI_STAT_TOOLTIP_CF"), // C
            Resource.getString("ISCSI_STAT_TOOLTIP_FDF"), // FDF
            Resource.getString("ISCSI_STAT_TOOLTIP_FED"), // FED
            Resource.getString("ISCSI_STAT_TOOLTIP_FLC"), // FLC
            Resource.getString("ISCSI_STAT_TOOLTIP_FA"), // FA
            Resource.getString("ISCSI_STAT_TOOLTIP_FSC"), // FSC
            Resource.getString("ISCSI_STAT_TOOLTIP_FMC"), // FMC
            Resource.getString("ISCSI_STAT_TOOLTIP_FC"), // FC
            Resource.getString("ISCSI_STAT_TOOLTIP_FDR"), // FDR
            Resource.getString("ISCSI_STAT_TOOLTIP_JF")  // JF
        };
    }

    /**
     * Get array of columns that should be present in mac receive statistics.
     * @return array of columns.
     */
    static String[] getColumnsForEthernetMACReceiveStatistics() {
        // Receive table columns, 16 in total, whose first seven match the transmit table. They
        // must match the keys put by retrieveEthernetMACReceiveData.
        return new String[]{
            Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"),
            Resource.getString("ISCSI_STAT_HEADING_F"), //F
            Resource.getString("ISCSI_STAT_HEADING_B"), //B
            Resource.getString("ISCSI_STAT_HEADING_MF"), //M
            Resource.getString("ISCSI_STAT_HEADING_BF"), //B
            Resource.getString("ISCSI_STAT_HEADING_PF"), //P
            Resource.getString("ISCSI_STAT_HEADING_CF"), //C
            Resource.getString("ISCSI_STAT_HEADING_FLE"), //FLE
            Resource.getString("ISCSI_STAT_HEADING_FD"), //FD
            Resource.getString("ISCSI_STAT_HEADING_FCRCE"), //FCRCE
            Resource.getString("ISCSI_STAT_HEADING_FEE"), //FEE
            Resource.getString("ISCSI_STAT_HEADING_LFE"), //LFE
            Resource.getString("ISCSI_STAT_HEADING_SFE"), //SFE
            Resource.getString("ISCSI_STAT_HEADING_J"), //J
            Resource.getString("ISCSI_STAT_HEADING_UCC"), //UCC
            Resource.getString("ISCSI_STAT_HEADING_CSE") //CSE
        };
    }

    /**
     * Get array of descriptions for headings of mac receive statistics.
     * @return array of descriptions.
     */
    static String[] getDescriptionsForEthernetMACReceiveStatistics() {
        // Receive descriptions aligned by index with the receive columns, with an empty
        // placeholder at index 0 for the host port.
        return new String[]{
            "",
            Resource.getString("ISCSI_STAT_TOOLTIP_F"), // F
            Resource.getString("ISCSI_STAT_TOOLTIP_B"), // B
            Resource.getString("ISCSI_STAT_TOOLTIP_MF"), // M
            Resource.getString("ISCSI_STAT_TOOLTIP_BF"), // B
            Resource.getString("ISCSI_STAT_TOOLTIP_PF"), // P
            Resource.getString("ISCSI_STAT_TOOLTIP_CF"), // C
            Resource.getString("ISCSI_STAT_TOOLTIP_FLE"), // FLE
            Resource.getString("ISCSI_STAT_TOOLTIP_FD"), // FD
            Resource.getString("ISCSI_STAT_TOOLTIP_FCRCE"), // FCRCE
            Resource.getString("ISCSI_STAT_TOOLTIP_FEE"), // FEE
            Resource.getString("ISCSI_STAT_TOOLTIP_LFE"), // LFE
            Resource.getString("ISCSI_STAT_TOOLTIP_SFE"), // SFE
            Resource.getString("ISCSI_STAT_TOOLTIP_J"), // J
            Resource.getString("ISCSI_STAT_TOOLTIP_UCC"), // UCC
            Resource.getString("ISCSI_STAT_TOOLTIP_CSE")  // CSE
        };
    }

    /**
     * Get array of columns that should be present in TCP statistics.
     * @return array of columns.
     */
    static String[] getColumnsForEthernetTCPStatistics() {
        // TCP table columns, 14 in total, in the order the CSV shows them; the entries must equal
        // the keys put by retrieveEthernetTCPData.
        return new String[]{
            Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"),
            Resource.getString("ISCSI_STAT_HEADING_TXS"), // TXS
            Resource.getString("ISCSI_STAT_HEADING_TXB"), // TXB
            Resource.getString("ISCSI_STAT_HEADING_RTXTE"), // RTXTE
            Resource.getString("ISCSI_STAT_HEADING_TXDACK"), // TXDACK
            Resource.getString("ISCSI_STAT_HEADING_TXACK"), // TXACK
            Resource.getString("ISCSI_STAT_HEADING_RXS"), // RXS
            Resource.getString("ISCSI_STAT_HEADING_RXB"), // RXB
            Resource.getString("ISCSI_STAT_HEADING_RXDACK"), // RXDACK
            Resource.getString("ISCSI_STAT_HEADING_RXACK"), // RXACK
            Resource.getString("ISCSI_STAT_HEADING_RXSEC"), // RXSEC
            Resource.getString("ISCSI_STAT_HEADING_RXSOOC"), // RXSOOC
            Resource.getString("ISCSI_STAT_HEADING_RXWP"), // RXWP
            Resource.getString("ISCSI_STAT_HEADING_RXWU")  // RXWU
        };
    }

    /**
     * get array of descriptions for TCP statistics.
     * @return array of descriptions.
     */
    static String[] getDescriptionsForEthernetTCPStatistics() {
        // TCP descriptions aligned with the TCP columns; index 0 is skipped by writeLegend.
        return new String[]{
            "",
            Resource.getString("ISCSI_STAT_TOOLTIP_TXS"), // TXS
            Resource.getString("ISCSI_STAT_TOOLTIP_TXB"), // TXB
            Resource.getString("ISCSI_STAT_TOOLTIP_RTXTE"), // RTXTE
            Resource.getString("ISCSI_STAT_TOOLTIP_TXDACK"), // TXDACK
            Resource.getString("ISCSI_STAT_TOOLTIP_TXACK"), // TXACK
            Resource.getString("ISCSI_STAT_TOOLTIP_RXS"), // RXS
            Resource.getString("ISCSI_STAT_TOOLTIP_RXB"), // RXB
            Resource.getString("ISCSI_STAT_TOOLTIP_RXDACK"), // RXDACK
            Resource.getString("ISCSI_STAT_TOOLTIP_RXACK"), // RXACK
            Resource.getString("ISCSI_STAT_TOOLTIP_RXSEC"), // RXSEC
            Resource.getString("ISCSI_STAT_TOOLTIP_RXSOOC"), // RXSOOC
            Resource.getString("ISCSI_STAT_TOOLTIP_RXWP"), // RXWP
            Resource.getString("ISCSI_STAT_TOOLTIP_RXWU")  // RXWU
        };
    }

    /**
     * Get array of columns that should be present in IP statistics.
     * @return array of columns.
     */
    static String[] getColumnsForEthernetIPStatistics() {
        // The 12 IP columns used for both the IPv4 and IPv6 tables, so both retrieve methods must
        // put exactly these keys.
        return new String[]{
            Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"),
            Resource.getString("ISCSI_STAT_HEADING_TXP"), // TXP
            Resource.getString("ISCSI_STAT_HEADING_TXB"), // TXB
            Resource.getString("ISCSI_STAT_HEADING_TXF"), // TXF
            Resource.getString("ISCSI_STAT_HEADING_RXP"), // RXP
            Resource.getString("ISCSI_STAT_HEADING_RXB"), // RXB
            Resource.getString("ISCSI_STAT_HEADING_RXF"), // RXF
            Resource.getString("ISCSI_STAT_HEADING_RXPE"), // RXPE
            Resource.getString("ISCSI_STAT_HEADING_DR"), // DR
            Resource.getString("ISCSI_STAT_HEADING_DRE_OLFC"), // DRE_OLFC
            Resource.getString("ISCSI_STAT_HEADING_DRE_OOFC"), // DRE_OOFC
            Resource.getString("ISCSI_STAT_HEADING_DRE_TOC")  // DRE_TOC
        };
    }

    /**
     * Get array of descriptions for IP statistics.
     * @return array of descriptions.
     */
    static String[] getDescriptionsForEthernetIPStatistics() {
        // IP descriptions aligned with the IP columns, shared by the single IP legend written for
        // both IP tables.
        return new String[]{
            "",
            Resource.getString("ISCSI_STAT_TOOLTIP_TXP"), // TXP
            Resource.getString("ISCSI_STAT_TOOLTIP_TXB"), // TXB
            Resource.getString("ISCSI_STAT_TOOLTIP_TXF"), // TXF
            Resource.getString("ISCSI_STAT_TOOLTIP_RXP"), // RXP
            Resource.getString("ISCSI_STAT_TOOLTIP_RXB"), // RXB
            Resource.getString("ISCSI_STAT_TOOLTIP_RXF"), // RXF
            Resource.getString("ISCSI_STAT_TOOLTIP_RXPE"), // RXPE
            Resource.getString("ISCSI_STAT_TOOLTIP_DR"), // DR
            Resource.getString("ISCSI_STAT_TOOLTIP_DRE_OLFC"), // DRE_OLFC
            Resource.getString("ISCSI_STAT_TOOLTIP_DRE_OOFC"), // DRE_OOFC
            Resource.getString("ISCSI_STAT_TOOLTIP_DRE_TOC")  // DRE_TOC
        };
    }

    /**
     * Get array of columns that should be present in Target protocol statistics.
     * @return array of columns.
     */
    static String[] getColumnsForTargetProtocolStatistics() {
        // Target table columns: the target-name label plus ten counters, 11 in total, matching the
        // keys put by retrieveTargetProtocolData.
        return new String[]{
            Resource.getString("ISCSI_STAT_ISCSI_TARGET_NAME"),
            Resource.getString("ISCSI_STAT_HEADING_SL"), // SL
            Resource.getString("ISCSI_STAT_HEADING_UL"), // UL
            Resource.getString("ISCSI_STAT_HEADING_SA"), // SA
            Resource.getString("ISCSI_STAT_HEADING_UA"), // UA
            Resource.getString("ISCSI_STAT_HEADING_PDU"), // PDU
            Resource.getString("ISCSI_STAT_HEADING_HDE"), // HDE
            Resource.getString("ISCSI_STAT_HEADING_DDE"), // DDE
            Resource.getString("ISCSI_STAT_HEADING_PE"), // PE
            Resource.getString("ISCSI_STAT_HEADING_UST"), // UST
            Resource.getString("ISCSI_STAT_HEADING_UCT")  // UCT
        };
    }

    /**
     * Get array of descriptions for Target protocol statistics.
     * @return array of descriptions.
     */
    static String[] getDescriptionsForTargetProtocolStatistics() {
        // Target descriptions aligned with the target columns, with an empty entry for the name
        // column.
        return new String[]{
            "",
            Resource.getString("ISCSI_STAT_TOOLTIP_SL"), // SL
            Resource.getString("ISCSI_STAT_TOOLTIP_UL"), // UL
            Resource.getString("ISCSI_STAT_TOOLTIP_SA"), // SA
            Resource.getString("ISCSI_STAT_TOOLTIP_UA"), // UA
            Resource.getString("ISCSI_STAT_TOOLTIP_PDU"), // PDU
            Resource.getString("ISCSI_STAT_TOOLTIP_HDE"), // HDE
            Resource.getString("ISCSI_STAT_TOOLTIP_DDE"), // DDE
            Resource.getString("ISCSI_STAT_TOOLTIP_PE"), // PE
            Resource.getString("ISCSI_STAT_TOOLTIP_UST"), // UST
            Resource.getString("ISCSI_STAT_TOOLTIP_UCT")  // UCT
        };
    }

    /**
     * @return array of columns that should be displayed in local initiator statistics.
     */
    static String[] getColumnsForLocalInitiatorProtocolStatistics() {
        // The same ten counter headings as the target table, but with the initiator label as the
        // first column, matching retrieveLocalInitiatorProtocolData.
        return new String[]{
            Resource.getString("ISCSI_STAT_ISCSI_INITIATOR_LABEL"),
            Resource.getString("ISCSI_STAT_HEADING_SL"), // SL
            Resource.getString("ISCSI_STAT_HEADING_UL"), // UL
            Resource.getString("ISCSI_STAT_HEADING_SA"), // SA
            Resource.getString("ISCSI_STAT_HEADING_UA"), // UA
            Resource.getString("ISCSI_STAT_HEADING_PDU"), // PDU
            Resource.getString("ISCSI_STAT_HEADING_HDE"), // HDE
            Resource.getString("ISCSI_STAT_HEADING_DDE"), // DDE
            Resource.getString("ISCSI_STAT_HEADING_PE"), // PE
            Resource.getString("ISCSI_STAT_HEADING_UST"), // UST
            Resource.getString("ISCSI_STAT_HEADING_UCT")  // UCT
        };
    }

    /**
     * @return array of descriptions for local initiator statistics.
     */
    static String[] getDescriptionsForLocalInitiatorProtocolStatistics() {
        // Initiator descriptions, identical to the target ones after the empty label entry.
        return new String[]{
            "",
            Resource.getString("ISCSI_STAT_TOOLTIP_SL"), // SL
            Resource.getString("ISCSI_STAT_TOOLTIP_UL"), // UL
            Resource.getString("ISCSI_STAT_TOOLTIP_SA"), // SA
            Resource.getString("ISCSI_STAT_TOOLTIP_UA"), // UA
            Resource.getString("ISCSI_STAT_TOOLTIP_PDU"), // PDU
            Resource.getString("ISCSI_STAT_TOOLTIP_HDE"), // HDE
            Resource.getString("ISCSI_STAT_TOOLTIP_DDE"), // DDE
            Resource.getString("ISCSI_STAT_TOOLTIP_PE"), // PE
            Resource.getString("ISCSI_STAT_TOOLTIP_UST"), // UST
            Resource.getString("ISCSI_STAT_TOOLTIP_UCT")  // UCT
        };
    }

    /**
     * Utility method to write formatted data.
     * @param csvWriter
     * @param stats
     * @param columns
     * @throws IOException
     */
    private static void writeStats(CSVWriter csvWriter,
        Vector stats,
        String[] columns) throws IOException {

        // One String array per row, with cells in column order rather than map order.
        List data = new ArrayList();
        for (int cntr = 0; cntr < stats.size(); cntr++) {

            // Every element must be a Map built by a retrieve method; any other type fails the
            // cast.
            Map statsRow = (Map) stats.elementAt(cntr);

            // Width comes from the columns, so map entries with no matching column are dropped.
            String[] dataRow = new String[columns.length];
            for (int subCntr = 0; subCntr < columns.length; subCntr++) {
                // Every column must be a key in every row, because a missing key returns null and
                // the toString call then throws; the Object cast has no effect on the call.
                dataRow[subCntr] =
                    ((Object) statsRow.get(columns[subCntr])).toString();
            }
            data.add(dataRow);
        }

        // The headings are the same strings that served as keys, so the CSV header repeats the
        // localized heading text.
        csvWriter.setHeadings(columns);

        // An empty stats Vector still hands the writer the headings and an empty data list.
        csvWriter.setOutputData(data);
        // Written under whatever title was last set on the writer, which the store methods set
        // just before each call.
        csvWriter.writeSimpleReport();
    }

    /**
     * Utility Method to write legend in required format.
     * @param csvWriter
     * @param columns
     * @param descriptions
     * @param headerKey
     * @throws IOException
     */
    private static void writeLegend(CSVWriter csvWriter,
        String[] columns,
        String[] descriptions,
        String headerKey) throws IOException {
        // One legend line per column except index 0, the label column whose description is empty;
        // e.g. the 12 IP columns give 11 lines.
        String[] legendText = new String[columns.length - 1];
        // Starts at 1, so descriptions must have at least as many entries as columns.
        for (int cntr = 1; cntr < columns.length; cntr++) {
            // Each line is the key-value format with the heading as {0} and its description as
            // {1}, e.g. the TXP heading beside the TXP tooltip text.
            legendText[cntr - 1] = MessageFormat.format(Resource.getString("ISCSI_STAT_KEY_VALUE_FORMAT"),
                columns[cntr],
                descriptions[cntr]);
        }
        // The lines are written as one section under headerKey, which holds the already-localized
        // legend title rather than a resource key.
        csvWriter.writeSectionReport(legendText, headerKey);

    }

    /**
     * Utility method to get number of hours, minutes and seconds given the two dates.
     * @param initialTime initial time.
     * @param finalTime final time.
     * @return formatted string.
     */
    static String getHHMMSSDifference(long initialTime, long finalTime) {
        // Difference in milliseconds; callers pass 0 as initialTime, so this is simply the
        // sampling interval.
        long delta = finalTime - initialTime;

        // Whole hours by integer division, e.g. 3,725,000 / 3,600,000 = 1.
        long hrs = delta / MILLISECONDS_IN_1_HOUR;
        // Minutes from what remains after the hours: (3,725,000 − 3,600,000) / 60,000 = 125,000 /
        // 60,000 = 2.
        long min = (delta - hrs * MILLISECONDS_IN_1_HOUR) / MILLISECONDS_IN_1_MINUTE;
        // Seconds from the rest, with any milliseconds dropped: (125,000 − 120,000) / 1000 = 5.
        long seconds = (delta - hrs * MILLISECONDS_IN_1_HOUR - min * MILLISECONDS_IN_1_MINUTE) / MILLISECONDS_IN_1_SECOND;
        // Zero padding gives "01", "02" and "05" for the example. Hours of 10 or more are left
        // unpadded and unbounded, e.g. 100.
        final String hrsString = (((hrs < TEN) ? ZERO_STRING : EMPTY_STRING) + hrs);
        final String minString = (((min < TEN) ? ZERO_STRING : EMPTY_STRING) + min);
        final String secondsString = (((seconds < TEN) ? ZERO_STRING : EMPTY_STRING) + seconds);

        // The three padded parts fill the localized hh:mm:ss format as arguments {0}, {1} and {2}.
        return MessageFormat.format(Resource.getString("ISCSI_STAT_HH_MM_SS_FORMAT"),
            new Object[]{hrsString, minString, secondsString});
    }

    /**
     * Utility method to get boot time of as string array.
     * @return formatted time as string.
     */
    private String[] getBootTimeAsStringArray() {
        // ............print boot time...........
        List bootList = new ArrayList();

        // Boot times from the cached array info, indexed 0 for slot 1 and 1 for the other
        // controller.
        long[] bootTimes = getBootTimes();

        // A controller with no boot time, meaning 0, is left out, so the section can hold zero,
        // one or two lines.
        if (bootTimes[0] != 0) {
            // Milliseconds are divided back to seconds for UtilDate, which is then formatted into
            // the controller A boot-time text.
            bootList.add(MessageFormat.format(Resource.getString("ISCSI_STAT_OUT_CONTROLLER_A_BOOT_TIME_FORMAT"),
                new Object[]{new UtilDate(bootTimes[0] / MILLISECONDS_IN_1_SECOND)}));
        }
        // The same rule for the controller outside slot 1, labeled as controller B.
        if (bootTimes[1] != 0) {

            bootList.add(MessageFormat.format(Resource.getString("ISCSI_STAT_OUT_CONTROLLER_B_BOOT_TIME_FORMAT"),
                new Object[]{new UtilDate(bootTimes[1] / MILLISECONDS_IN_1_SECOND)}));
        }
        // Converted to a String array for writeSectionReport; the array is empty when neither
        // controller has a boot time.
        return (String[]) bootList.toArray(new String[]{});
    }

    /**
     * Utility to get baseline statistics as string.
     * @return baseline times and sampling intervals as strings.
     */
    private String[] getBaselineStatisticsAsStringArray() {
        // Holds up to four lines: two baseline start times, then two sampling intervals.
        List baselineList = new ArrayList();

        // Start times come from the baseline set, indexed 0 for slot 1 and 1 for the other slot.
        long[] baselineTimes = getBaselineTimes();
        // A zero start time omits that controller's baseline line.
        if (baselineTimes[0] != 0) {

            // Divided back to seconds for UtilDate before formatting.
            baselineList.add(MessageFormat.format(Resource.getString("ISCSI_STAT_OUT_CONTROLLER_A_BASELINE_TIME_FORMAT"),
                new Object[]{new UtilDate(baselineTimes[0] / MILLISECONDS_IN_1_SECOND)}));
        }
        if (baselineTimes[1] != 0) {
            // The same for the controller outside slot 1.
            baselineList.add(MessageFormat.format(Resource.getString("ISCSI_STAT_OUT_CONTROLLER_B_BASELINE_TIME_FORMAT"),
                new Object[]{new UtilDate(baselineTimes[1] / MILLISECONDS_IN_1_SECOND)}));
        }

        // Intervals are current minus start time, in milliseconds, from the baseline set.
        long[] samplingIntervals = getSamplingIntervals();
        // A zero interval is omitted, so a window under one second never shows, since the seconds
        // are truncated before this.
        if (samplingIntervals[0] != 0) {
            // getHHMMSSDifference(0, x) turns x milliseconds into padded hours, minutes and
            // seconds, e.g. 3,725,000 becomes 01, 02 and 05.
            baselineList.add(MessageFormat.format(Resource.getString("ISCSI_STAT_OUT_CONTROLLER_A_SAMPLING_INTERVAL_FORMAT"),
                new Object[]{getHHMMSSDifference(0, samplingIntervals[0])}));
        }
        if (samplingIntervals[1] != 0) {
            // The sampling interval line for the controller outside slot 1.
            baselineList.add(MessageFormat.format(Resource.getString("ISCSI_STAT_OUT_CONTROLLER_B_SAMPLING_INTERVAL_FORMAT"),
                new Object[]{getHHMMSSDifference(0, samplingIntervals[1])}));
        }
        // Handed to writeSectionReport under the baseline-statistics header in both the baseline
        // file and the combined file.
        return (String[]) baselineList.toArray(new String[]{});
    }
}
