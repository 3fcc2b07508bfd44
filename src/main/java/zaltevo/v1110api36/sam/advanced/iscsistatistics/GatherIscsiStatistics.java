/*
 * Pulls two sets of iSCSI statistics from a storage array through the facade, flattens them into
 * rows keyed by resource headings, and writes those rows as CSV reports. gatherIscsiStatistics
 * must run before anything else: it fills the raw and baseline result fields, caches the array
 * info and records the gather date, and every retrieve, time and store method reads those fields.
 * Each retrieve method turns one statistics family into a Vector of Maps, and writeStats reads the
 * values back out using the matching getColumnsFor array, so map keys and column headings must
 * come from the same resource keys. Controller times arrive in seconds, are scaled to milliseconds
 * into two-element arrays indexed by the A and B offsets, and are divided back to seconds for
 * UtilDate.
 */
package zaltevo.v1110api36.sam.advanced.iscsistatistics;

import zaltevo.trace.Trace;
import zaltevo.v1110api36.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1110api36.sam.jal.ControllerInfo;
import zaltevo.v1110api36.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1110api36.sam.jal.ManagementOperationFailedException;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.util.CSVWriter;
import zaltevo.v1110api36.sam.util.SamUtilities;
import zaltevo.v1110api36.sam.util.UtilDate;
import zaltevo.v1110api36.symbol.EthernetPortStatistics;
import zaltevo.v1110api36.symbol.InterfaceRef;
import zaltevo.v1110api36.symbol.IpEndpointStatistics;
import zaltevo.v1110api36.symbol.IscsiInitiatorStatistics;
import zaltevo.v1110api36.symbol.IscsiInterface;
import zaltevo.v1110api36.symbol.IscsiInterfaceStatistics;
import zaltevo.v1110api36.symbol.IscsiStatisticalData;
import zaltevo.v1110api36.symbol.IscsiStatisticsReturned;
import zaltevo.v1110api36.symbol.IscsiTargetStatistics;
import zaltevo.v1110api36.symbol.TcpStatisticalData;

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
 * Utility class to gather and save iSCSI statistics.
 */
public class GatherIscsiStatistics
{
    /**
     * Index of controller A in every two-element time array built here; gatherIscsiStatistics also
     * passes it to the facade when fetching the set it stores as raw.
     */
    public static final int CONTROLLER_A_OFFSET = 0;

    /**
     * Index of controller B in the two-element time arrays; gatherIscsiStatistics also passes it
     * to the facade when fetching the set it stores as baseline.
     */
    public static final int CONTROLLER_B_OFFSET = 1;

    /**
     * 3,600,000 ms; getHHMMSSDifference divides by this first, then by the minute and second
     * constants, to split a millisecond span into hours, minutes and seconds.
     */
    private static final long MILLISECONDS_IN_1_HOUR = 3600000l;

    private static final long MILLISECONDS_IN_1_MINUTE = 60000l;

    /**
     * getHHMMSSDifference prepends this to any hour, minute or second field below TEN so single
     * digits print as two, for example 5 becomes 05.
     */
    private static final String ZERO_STRING = "0";

    /**
     * Prefix used for fields of TEN or more, which are left as they are.
     */
    private static final String EMPTY_STRING = "";

    /**
     * Padding threshold for getHHMMSSDifference; a field of 9 gets the zero prefix, a field of 10
     * does not.
     */
    private static final int TEN = 10;

    /**
     * Package-visible; converts controller times in seconds to milliseconds when filling time
     * arrays, and converts milliseconds back to seconds before building a UtilDate.
     */
    static final long MILLISECONDS_IN_1_SECOND = 1000l;

    /**
     * Source of every array query; the constructor rejects null, so it is never null once the
     * object exists.
     */
    private StorageArrayFacade m_StorageArrayFacade;

    /**
     * Loaded only by the first gatherIscsiStatistics call and reused by later ones; resolves
     * controllers, interfaces and targets into row labels, and feeds the array label and boot
     * times in the reports.
     */
    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * Result of the fetch with the controller A offset; read by the retrieve methods when isRaw is
     * true. Null until gatherIscsiStatistics succeeds.
     */
    private IscsiStatisticsReturned m_RawIscsiStatisticsReturned;

    /**
     * Result of the fetch with the controller B offset; read by the retrieve methods when isRaw is
     * false, and the only source for the current, baseline and sampling time arrays.
     */
    private IscsiStatisticsReturned m_BaselineIscsiStatisticsReturned;

    /**
     * Local clock time taken right after a gather, not a controller time.
     */
    private Date m_GatheredDate;

    /**
     * Collection status shared with callers through the getter; storeStatistics marks it
     * successful once the report header has been written.
     */
    private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;

    public GatherIscsiStatistics( StorageArrayFacade storageArrayFacade )
        throws IllegalArgumentException
    {
        // Fails fast so every later method can use the facade without a null check.
        if (storageArrayFacade == null)
        {
            throw new IllegalArgumentException("storage array facade is null");
        }
        this.m_StorageArrayFacade = storageArrayFacade;
        // Each instance gets its own generator, so status recorded by one collection run does not
        // leak into another instance.
        m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
    }

    /**
     * This method returns the CSBItemStatusGenerator object which records the
     * status of the collection.
     * @return  the CSBItemStatusGenerator object.
     */
    public CSBSubsetItemStatusGenerator getCSBSubsetItemStatusGenerator()
    {
        // Returns the same instance held by this object, so a caller keeping the reference sees
        // the success flag that storeStatistics sets later.
        return m_CSBItemStatusGenerator;
    }

    /**
     * Gathers 2 sets of iSCSI statistics, baseline and current raw
     * 
     * @throws ManagementOperationFailedException
     */
    public void gatherIscsiStatistics() throws ManagementOperationFailedException
    {
        // The two fetches run in order; if the second one throws, the raw field already holds the
        // new set while the baseline field keeps whatever the previous gather left, and the gather
        // date is not updated.
        Trace.println(94, "fetch statistics from storage array");
        m_RawIscsiStatisticsReturned = m_StorageArrayFacade.getIscsiStatistics(CONTROLLER_A_OFFSET);
        m_BaselineIscsiStatisticsReturned = m_StorageArrayFacade.getIscsiStatistics(CONTROLLER_B_OFFSET);

        // Array info is fetched only once per instance; later gathers keep the first snapshot, so
        // controllers or interfaces added afterwards are not resolved from this cached copy.
        if (m_StorageArrayInfo == null)
        {
            m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        }
        // Stamped after both fetches, so it marks when the data arrived locally rather than when
        // the controllers sampled it.
        m_GatheredDate = new Date();
        // The check avoids building the concatenated message when tracing is off.
        if (Trace.isTracing(94))
        {
            Trace.println(94, "fetched statistics from storage array on " + m_GatheredDate);
        }
    }

    /**
     * Delegates straight to the facade and leaves the held statistic sets untouched, so
     * gatherIscsiStatistics must run again before any retrieve or store method reflects values
     * after this call.
     */
    void setBaseline() throws ManagementOperationFailedException
    {
        m_StorageArrayFacade.setIscsiStatisticsBaseline();
    }

    /**
     * Retrieves the ethernet mac data for the transmit statistics.
     * 
     * @param isRaw - if the raw data is desired
     */
    Vector retrieveEthernetMACTransmitData( boolean isRaw)
    {
        // Builds one Map per Ethernet port row of each controller's data, in controller then port
        // order. Port rows whose interface list is null or empty, or whose first interface does
        // not resolve, are dropped without notice, so the Vector can be shorter than the total
        // port count and can be empty.
        Vector result = new Vector();
        // isRaw true reads the set fetched with the A offset, false the set fetched with the B
        // offset; the chosen field is null until gatherIscsiStatistics has run, which would fail
        // on the next line.
        IscsiStatisticsReturned dataReturned = isRaw
                ? m_RawIscsiStatisticsReturned
                : m_BaselineIscsiStatisticsReturned;
        IscsiStatisticalData[] data = dataReturned.getIscsiStatistics();
        Trace.println(94, "retrieving ethernet mac transmit data");
        for(int i = 0; i < data.length; i++)
        {
            IscsiStatisticalData dataRow = data[i];
            // Resolved once per data row and shared by all of that row's ports for the host-port
            // label; the result is dereferenced later without a check, so the controller must be
            // known to the cached array info.
            ControllerInfo controllerInfo = m_StorageArrayInfo
                    .getControllerInfoFor(dataRow.getController());
            IscsiInterfaceStatistics interfaceStatistics = dataRow
                    .getIscsiInterfaceStatistics();
            EthernetPortStatistics[] portStats = interfaceStatistics
                    .getEthernetPortStats();

            for(int j = 0; j < portStats.length; j++)
            {
                EthernetPortStatistics statsRow = portStats[j];
                InterfaceRef[] interfaceRefs = statsRow.getInterfaces();
                // Guards the index below: a port row with no interfaces has nothing to name it by
                // and is skipped.
                if((interfaceRefs != null) && (0 < interfaceRefs.length))
                {
                    // Only the first interface reference is used to identify the port, even when a
                    // row lists several.
                    IscsiInterface iscsiInterface = m_StorageArrayInfo
                            .getIscsiInterfaceInfoFor(interfaceRefs[0]);
                    if(iscsiInterface != null)
                    {
                        // A second lookup, with the resolved interface's own reference, returns
                        // the info object whose port name labels the row.
                        IscsiInterfaceInfo iSCSIInfo = m_StorageArrayInfo
                                .getIscsiInterfaceInfoFor(iscsiInterface
                                        .getInterfaceRef());
                        // Keys are the resource headings, and they must equal the entries of
                        // getColumnsForEthernetMACTransmitStatistics exactly, because writeStats
                        // calls toString on each lookup and a missing key fails there.
                        Map map = new HashMap();
                        // The label combines the controller slot name and the port name through
                        // the host-port format; concatenating with an empty string turns a null
                        // port name into the text null instead of failing.
                        map
                                .put(
                                        Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"), //$NON-NLS-1$
                                        MessageFormat
                                                .format(
                                                        Resource
                                                                .getString("ISCSI_STAT_HOST_PORT_FORMAT"), //$NON-NLS-1$
                                                        new Object[] {
                                                                controllerInfo
                                                                        .getControllerSlotName(),
                                                                "" + iSCSIInfo.getPortName() })); //$NON-NLS-1$                   
                        // Each counter is boxed as a Long so writeStats can print it with
                        // toString, giving its plain decimal value.
                        map.put(Resource.getString("ISCSI_STAT_HEADING_F"), //$NON-NLS-1$
                                new Long(statsRow.getPacketsTransmitted()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_B"), //$NON-NLS-1$
                                new Long(statsRow.getBytesTransmitted()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_MF"), //$NON-NLS-1$
                                new Long(statsRow.getTxMulticastFrameCount()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_BF"), //$NON-NLS-1$
                                new Long(statsRow.getTxBroadcastFrameCount()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_PF"), //$NON-NLS-1$
                                new Long(statsRow.getTxPauseFrameCount()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_CF"), //$NON-NLS-1$
                                new Long(statsRow.getTxControlFrameCount()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_FDF"), //$NON-NLS-1$
                                new Long(statsRow.getDeferredTransmissions()));
                        map.put(
                                Resource.getString("ISCSI_STAT_HEADING_FED"), //$NON-NLS-1$
                                new Long(statsRow.getTxFrameExcessDeferralCount()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_FLC"), //$NON-NLS-1$
                                new Long(statsRow.getLateCollisions()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_FA"), //$NON-NLS-1$
                                new Long(statsRow.getTxFrameAbortCount()));
                        map.put(
                                Resource.getString("ISCSI_STAT_HEADING_FSC"), //$NON-NLS-1$
                                new Long(statsRow.getSingleCollisionFrames()));
                        map.put(
                                Resource.getString("ISCSI_STAT_HEADING_FMC"), //$NON-NLS-1$
                                new Long(statsRow.getMultipleCollisionFrames()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_FC"), //$NON-NLS-1$
                                new Long(statsRow.getTxFrameCollisionCount()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_FDR"), //$NON-NLS-1$
                                new Long(statsRow.getTxFrameDroppedCount()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_JF"), //$NON-NLS-1$
                                new Long(statsRow.getTxJumboFrameCount()));
                        // Added only after every column key is present, so each Map in the result
                        // carries the full transmit column set.
                        result.add(map);
                        
                        // Guarded so the Map is not converted to text when tracing is off.
                        if (Trace.isTracing(94)) 
                        {
                            Trace.println(94, "retrieved mac transmit row =" + map);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Retrieves the ethernet mac data for the receive statistics.
     * 
     * @param isRaw - if the raw data is desired
     */
    Vector retrieveEthernetMACReceiveData( boolean isRaw)
    {
        // Same walk and skip rules as the transmit method, over the same port rows, but reads
        // receive counters; the first seven keys are shared with the transmit table, so the same
        // heading holds a transmit or a receive value depending on which Vector it sits in.
        Vector result = new Vector();
        IscsiStatisticsReturned dataReturned = isRaw
                ? m_RawIscsiStatisticsReturned
                : m_BaselineIscsiStatisticsReturned;
        IscsiStatisticalData[] data = dataReturned.getIscsiStatistics();
        Trace.println(94, "retrieving ethernet mac receive data");
        for(int i = 0; i < data.length; i++)
        {
            IscsiStatisticalData dataRow = data[i];
            // Resolved per data row and dereferenced later without a check, so the controller must
            // be present in the cached array info.
            ControllerInfo controllerInfo = m_StorageArrayInfo
                    .getControllerInfoFor(dataRow.getController());
            IscsiInterfaceStatistics interfaceStatistics = dataRow
                    .getIscsiInterfaceStatistics();
            EthernetPortStatistics[] portStats = interfaceStatistics
                    .getEthernetPortStats();
            for(int j = 0; j < portStats.length; j++)
            {
                EthernetPortStatistics statsRow = portStats[j];
                InterfaceRef[] interfaceRefs = statsRow.getInterfaces();
                // Port rows with no interface references are skipped here just as in the transmit
                // table, so both MAC tables list the same ports.
                if((interfaceRefs != null) && (0 < interfaceRefs.length))
                {
                    IscsiInterface iscsiInterface = m_StorageArrayInfo
                            .getIscsiInterfaceInfoFor(interfaceRefs[0]);
                    if(iscsiInterface != null)
                    {
                        IscsiInterfaceInfo iSCSIInfo = m_StorageArrayInfo
                                .getIscsiInterfaceInfoFor(iscsiInterface
                                        .getInterfaceRef());
                        // The key set must match getColumnsForEthernetMACReceiveStatistics, which
                        // writeStats uses to pull every value back out.
                        Map map = new HashMap();
                        map
                                .put(
                                        Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"), //$NON-NLS-1$
                                        MessageFormat
                                                .format(
                                                        Resource
                                                                .getString("ISCSI_STAT_HOST_PORT_FORMAT"), //$NON-NLS-1$
                                                        new Object[] {
                                                                controllerInfo
                                                                        .getControllerSlotName(),
                                                                "" + iSCSIInfo.getPortName() })); //$NON-NLS-1$
                        // These seven keys reuse the transmit headings, with receive getters
                        // supplying the values.
                        map.put(Resource.getString("ISCSI_STAT_HEADING_F"), //$NON-NLS-1$
                                new Long(statsRow.getPacketsReceived()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_B"), //$NON-NLS-1$
                                new Long(statsRow.getBytesReceived()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_MF"), //$NON-NLS-1$
                                new Long(statsRow.getRxMulticastFrameCount()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_BF"), //$NON-NLS-1$
                                new Long(statsRow.getRxBroadcastFrameCount()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_PF"), //$NON-NLS-1$
                                new Long(statsRow.getRxPauseFrameCount()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_CF"), //$NON-NLS-1$
                                new Long(statsRow.getRxControlFrameCount()));
                        // From here the keys are receive-only headings, and they must appear in
                        // the same order in the receive column and description arrays for the
                        // legend to pair them correctly.
                        map.put(
                                Resource.getString("ISCSI_STAT_HEADING_FLE"), //$NON-NLS-1$
                                new Long(statsRow.getRxFrameLengthErrorCount()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_FD"), //$NON-NLS-1$
                                new Long(statsRow.getRxFrameDropedCount()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_FCRCE"), //$NON-NLS-1$
                                new Long(statsRow.getRxFrameCrcErrorCount()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_FEE"), //$NON-NLS-1$
                                new Long(statsRow
                                        .getRxFrameEncodingErrorCount()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_LFE"), //$NON-NLS-1$
                                new Long(statsRow.getFrameTooLongs()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_SFE"), //$NON-NLS-1$
                                new Long(statsRow.getRxSmallFrameErrorCount()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_J"), //$NON-NLS-1$
                                new Long(statsRow.getRxJabberCount()));
                        map
                                .put(
                                        Resource
                                                .getString("ISCSI_STAT_HEADING_UCC"), //$NON-NLS-1$
                                        new Long(statsRow
                                                .getRxUnknownControlFrameCount()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_CSE"), //$NON-NLS-1$
                                new Long(statsRow.getCarrierSenseErrors()));
                        // Only added once every receive column key is set, keeping writeStats from
                        // hitting a missing key.
                        result.add(map);

                        // Guarded so the Map is not turned into text when tracing is off.
                        if (Trace.isTracing(94)) 
                        {
                            Trace.println(94, "retrieved mac receive row =" + map);
                        }    
                    }
                }
            }
        }

        return result;
    }

    /**
     * Retrieves the etherent tcp/ip data.
     * 
     * @param isRaw - if the raw data is desired
     */
    Vector retrieveEthernetTCPData( boolean isRaw)
    {
        // Walks the TCP statistics of each controller instead of the port statistics, applying the
        // same rules: skip rows whose interface list is null or empty or whose first interface
        // does not resolve, and label the rest by controller slot and port name.
        Vector result = new Vector();
        IscsiStatisticsReturned dataReturned = isRaw
                ? m_RawIscsiStatisticsReturned
                : m_BaselineIscsiStatisticsReturned;
        IscsiStatisticalData[] data = dataReturned.getIscsiStatistics();
        Trace.println(94, "retrieving ethernet tcp data");
        for(int i = 0; i < data.length; i++)
        {
            IscsiStatisticalData dataRow = data[i];
            // One controller lookup per data row, reused by all of its TCP rows.
            ControllerInfo controllerInfo = m_StorageArrayInfo
                    .getControllerInfoFor(dataRow.getController());
            IscsiInterfaceStatistics interfaceStatistics = dataRow
                    .getIscsiInterfaceStatistics();
            TcpStatisticalData[] tcpData = interfaceStatistics.getTcpStats();
            for(int j = 0; j < tcpData.length; j++)
            {
                TcpStatisticalData statsRow = tcpData[j];
                InterfaceRef[] interfaceRefs = statsRow.getInterfaces();
                // Same guard as the MAC tables, so TCP rows without an interface are left out.
                if((interfaceRefs != null) && (0 < interfaceRefs.length))
                {
                    IscsiInterface iscsiInterface = m_StorageArrayInfo
                            .getIscsiInterfaceInfoFor(interfaceRefs[0]);
                    if(iscsiInterface != null)
                    {
                        IscsiInterfaceInfo iSCSIInfo = m_StorageArrayInfo
                                .getIscsiInterfaceInfoFor(iscsiInterface
                                        .getInterfaceRef());
                        // The key set must equal getColumnsForEthernetTCPStatistics; the TXB and
                        // RXB headings also appear in the IP tables, which is harmless because
                        // each Map is built on its own.
                        Map map = new HashMap();
                        map
                                .put(
                                        Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"), //$NON-NLS-1$
                                        MessageFormat
                                                .format(
                                                        Resource
                                                                .getString("ISCSI_STAT_HOST_PORT_FORMAT"), //$NON-NLS-1$
                                                        new Object[] {
                                                                controllerInfo
                                                                        .getControllerSlotName(),
                                                                "" + iSCSIInfo.getPortName() })); //$NON-NLS-1$
                        // The transmit-side counters come first, then the receive side, mirroring
                        // the order of the TCP column array.
                        map.put(Resource.getString("ISCSI_STAT_HEADING_TXS"), //$NON-NLS-1$
                                new Long(statsRow.getSentSegments()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_TXB"), //$NON-NLS-1$
                                new Long(statsRow.getTxByteCount()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_RTXTE"), //$NON-NLS-1$
                                new Long(statsRow.getRetransmitTimerExpiredCount()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_TXDACK"), //$NON-NLS-1$
                                new Long(statsRow.getTxDelayedAckCount()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_TXACK"), //$NON-NLS-1$
                                new Long(statsRow.getTxAckCount()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_RXS"), //$NON-NLS-1$
                                new Long(statsRow.getReceivedSegments()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_RXB"), //$NON-NLS-1$
                                new Long(statsRow.getRxByteCount()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_RXDACK"), //$NON-NLS-1$
                                new Long(statsRow.getRxDuplicateAckCount()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_RXACK"), //$NON-NLS-1$
                                new Long(statsRow.getRxAckCount()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_RXSEC"), //$NON-NLS-1$
                                new Long(statsRow.getReceivedSegmentsInError()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_RXSOOC"), //$NON-NLS-1$
                                new Long(statsRow.getRxSegmentOutOfOrderCount()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_RXWP"), //$NON-NLS-1$
                                new Long(statsRow.getRxWindowProbeCount()));
                        map.put(Resource.getString("ISCSI_STAT_HEADING_RXWU"), //$NON-NLS-1$
                                new Long(statsRow.getRxWindowUpdateCount()));
                        // Only fully populated rows reach the result.
                        result.add(map);
                        
                        // Trace text is built only when tracing is on.
                        if (Trace.isTracing(94)) 
                        {
                            Trace.println(94, "retrieved tcp row =" + map);
                        }    
                    }
                }
            }
        }
        return result;
    }

    /**
     * Retrieves the ethernet ip data.
     * 
     * @param isRaw - if the raw data should be retrieved
     */
    Vector retrieveEthernetIPv4Data( boolean isRaw)
    {
        // Walks the IP endpoint statistics of each controller and reads only the IPv4 counters;
        // skip and label rules are the same as for the MAC and TCP tables.
        Vector result = new Vector();
        IscsiStatisticsReturned dataReturned = isRaw
                ? m_RawIscsiStatisticsReturned
                : m_BaselineIscsiStatisticsReturned;
        IscsiStatisticalData[] data = dataReturned.getIscsiStatistics();
        Trace.println(94, "retrieving ethernet ip data");
        for(int i = 0; i < data.length; i++)
        {
            IscsiStatisticalData dataRow = data[i];
            // Resolved per data row; the result is used without a null check when the label is
            // built.
            ControllerInfo controllerInfo = m_StorageArrayInfo
                    .getControllerInfoFor(dataRow.getController());
            IscsiInterfaceStatistics interfaceStatistics = dataRow
                    .getIscsiInterfaceStatistics();
            IpEndpointStatistics[] ipData = interfaceStatistics.getIpStats();
            for(int j = 0; j < ipData.length; j++)
            {
                IpEndpointStatistics statsRow = ipData[j];
                InterfaceRef[] interfaceRefs = statsRow.getInterfaces();
                // Endpoint rows without interface references are skipped.
                if((interfaceRefs != null) && (0 < interfaceRefs.length))
                {
                    IscsiInterface iscsiInterface = m_StorageArrayInfo
                            .getIscsiInterfaceInfoFor(interfaceRefs[0]);
                    if(iscsiInterface != null)
                    {
                        IscsiInterfaceInfo iSCSIInfo = m_StorageArrayInfo
                                .getIscsiInterfaceInfoFor(iscsiInterface
                                        .getInterfaceRef());
                        // The key set must equal getColumnsForEthernetIPStatistics, which both
                        // this table and the IPv6 table use.
                        Map ipv4Map = new HashMap();
                        ipv4Map
                                .put(
                                        Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"), //$NON-NLS-1$
                                        MessageFormat
                                                .format(
                                                        Resource
                                                                .getString("ISCSI_STAT_HOST_PORT_FORMAT"), //$NON-NLS-1$
                                                        new Object[] {
                                                                controllerInfo
                                                                        .getControllerSlotName(),
                                                                "" + iSCSIInfo.getPortName() })); //$NON-NLS-1$
                        // The transmit counters come first, then receive, reassembly and the three
                        // reassembly-error counters, matching the column order.
                        ipv4Map.put(
                                Resource
                                        .getString("ISCSI_STAT_HEADING_TXP"), //$NON-NLS-1$
                                new Long(statsRow.getIpv4SentPdus()));
                        ipv4Map.put(Resource.getString("ISCSI_STAT_HEADING_TXB"), //$NON-NLS-1$
                                new Long(statsRow.getIpv4TxByteCount()));
                        ipv4Map
                                .put(
                                        Resource
                                                .getString("ISCSI_STAT_HEADING_TXF"), //$NON-NLS-1$
                                        new Long(statsRow
                                                .getIpv4FragmentedPdusCreates()));
                        ipv4Map
                                .put(
                                        Resource
                                                .getString("ISCSI_STAT_HEADING_RXP"), //$NON-NLS-1$
                                        new Long(statsRow.getIpv4ReceivedPdus()));
                        ipv4Map.put(Resource.getString("ISCSI_STAT_HEADING_RXB"), //$NON-NLS-1$
                                new Long(statsRow.getIpv4RxByteCount()));
                        ipv4Map.put(Resource.getString("ISCSI_STAT_HEADING_RXF"), //$NON-NLS-1$
                                new Long(statsRow.getIpv4Fragmentation()));
                        ipv4Map
                                .put(
                                        Resource
                                                .getString("ISCSI_STAT_HEADING_RXPE"), //$NON-NLS-1$
                                        new Long(statsRow.getIpv4RxErrorCount()));
                        ipv4Map
                                .put(
                                        Resource
                                                .getString("ISCSI_STAT_HEADING_DR"), //$NON-NLS-1$
                                        new Long(statsRow
                                                .getIpv4ReassembledPackets()));
                        ipv4Map
                                .put(
                                        Resource
                                                .getString("ISCSI_STAT_HEADING_DRE_OLFC"), //$NON-NLS-1$
                                        new Long(statsRow
                                                .getIpv4OverlappedFragCount()));
                        ipv4Map
                                .put(
                                        Resource
                                                .getString("ISCSI_STAT_HEADING_DRE_OOFC"), //$NON-NLS-1$
                                        new Long(statsRow
                                                .getIpv4OutOfOrderFragCount()));
                        ipv4Map
                                .put(
                                        Resource
                                                .getString("ISCSI_STAT_HEADING_DRE_TOC"), //$NON-NLS-1$
                                        new Long(statsRow.getIpv4TimeoutCount()));
                        // Each endpoint contributes at most one IPv4 row.
                        result.add(ipv4Map);

                        // Trace text is built only when tracing is on.
                        if (Trace.isTracing(94)) 
                        {
                            Trace.println(94, "retrieved ip row =" + ipv4Map);
                        }    
                    }
                }
            }
        }
        return result;
    }

    /**
     * Walks the same IP endpoint rows as the IPv4 method with the same filtering, so both IP
     * tables have the same row count and labels in the same order; only the getters differ,
     * reading the IPv6 counters into the same shared heading keys.
     */
    Vector retrieveEthernetIPv6Data( boolean isRaw)
    {
        Vector result = new Vector();
        IscsiStatisticsReturned dataReturned = isRaw
                ? m_RawIscsiStatisticsReturned
                : m_BaselineIscsiStatisticsReturned;
        IscsiStatisticalData[] data = dataReturned.getIscsiStatistics();
        // The trace text is identical to the IPv4 method's, so trace output alone does not show
        // which of the two IP tables is being built.
        Trace.println(94, "retrieving ethernet ip data");
        for(int i = 0; i < data.length; i++)
        {
            IscsiStatisticalData dataRow = data[i];
            // Resolved per data row; dereferenced later without a check.
            ControllerInfo controllerInfo = m_StorageArrayInfo
                    .getControllerInfoFor(dataRow.getController());
            IscsiInterfaceStatistics interfaceStatistics = dataRow
                    .getIscsiInterfaceStatistics();
            IpEndpointStatistics[] ipData = interfaceStatistics.getIpStats();
            for(int j = 0; j < ipData.length; j++)
            {
                IpEndpointStatistics statsRow = ipData[j];
                InterfaceRef[] interfaceRefs = statsRow.getInterfaces();
                // Endpoint rows with a null or empty interface list produce no IPv6 row, just as
                // in the IPv4 table.
                if((interfaceRefs != null) && (0 < interfaceRefs.length))
                {
                    IscsiInterface iscsiInterface = m_StorageArrayInfo
                            .getIscsiInterfaceInfoFor(interfaceRefs[0]);
                    if(iscsiInterface != null)
                    {
                        IscsiInterfaceInfo iSCSIInfo = m_StorageArrayInfo
                                .getIscsiInterfaceInfoFor(iscsiInterface
                                        .getInterfaceRef());
                        // Keys must match getColumnsForEthernetIPStatistics; reusing the IPv4
                        // headings lets both tables share one column and legend array.
                        Map ipv6Map = new HashMap();
                        ipv6Map
                                .put(
                                        Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"), //$NON-NLS-1$
                                        MessageFormat
                                                .format(
                                                        Resource
                                                                .getString("ISCSI_STAT_HOST_PORT_FORMAT"), //$NON-NLS-1$
                                                        new Object[] {
                                                                controllerInfo
                                                                        .getControllerSlotName(),
                                                                "" + iSCSIInfo.getPortName() })); //$NON-NLS-1$
                        ipv6Map
                                .put(
                                        Resource
                                                .getString("ISCSI_STAT_HEADING_TXP"), //$NON-NLS-1$
                                        new Long(statsRow.getIpv6SentPdus()));
                        ipv6Map.put(Resource.getString("ISCSI_STAT_HEADING_TXB"), //$NON-NLS-1$
                                new Long(statsRow.getIpv6TxByteCount()));
                        ipv6Map
                                .put(
                                        Resource
                                                .getString("ISCSI_STAT_HEADING_TXF"), //$NON-NLS-1$
                                        new Long(statsRow
                                                .getIpv6FragmentedPdusCreates()));
                        ipv6Map
                                .put(
                                        Resource
                                                .getString("ISCSI_STAT_HEADING_RXP"), //$NON-NLS-1$
                                        new Long(statsRow.getIpv6ReceivedPdus()));
                        ipv6Map.put(Resource.getString("ISCSI_STAT_HEADING_RXB"), //$NON-NLS-1$
                                new Long(statsRow.getIpv6RxByteCount()));
                        ipv6Map.put(Resource.getString("ISCSI_STAT_HEADING_RXF"), //$NON-NLS-1$
                                new Long(statsRow.getIpv6Fragmentation()));
                        ipv6Map
                                .put(
                                        Resource
                                                .getString("ISCSI_STAT_HEADING_RXPE"), //$NON-NLS-1$
                                        new Long(statsRow.getIpv6RxErrorCount()));
                        ipv6Map
                                .put(
                                        Resource
                                                .getString("ISCSI_STAT_HEADING_DR"), //$NON-NLS-1$
                                        new Long(statsRow.getIpv6ReassembledPackets()));
                        ipv6Map
                                .put(
                                        Resource
                                                .getString("ISCSI_STAT_HEADING_DRE_OLFC"), //$NON-NLS-1$
                                        new Long(statsRow.getIpv6OverlappedFragCount()));
                        ipv6Map
                                .put(
                                        Resource
                                                .getString("ISCSI_STAT_HEADING_DRE_OOFC"), //$NON-NLS-1$
                                        new Long(statsRow.getIpv6OutOfOrderFragCount()));
                        ipv6Map
                                .put(
                                        Resource
                                                .getString("ISCSI_STAT_HEADING_DRE_TOC"), //$NON-NLS-1$
                                        new Long(statsRow.getIpv6TimeoutCount()));
                        // One IPv6 row per endpoint that passed both checks.
                        result.add(ipv6Map);
                        // Trace text is built only when tracing is on.
                        if (Trace.isTracing(94)) 
                        {
                            Trace.println(94, "retrieved ip row =" + ipv6Map);
                        }                 
                    }
                }
            }
        }
        return result;
    }

    /**
     * Builds one Map per target statistics entry of each controller, with no interface filtering,
     * so every entry produces a row; the row is labelled by the target's node name and the
     * controller slot name through the shared name-with-controller format.
     */
    Vector retrieveTargetProtocolData( boolean isRaw)
    {
        Vector result = new Vector();
        // isRaw picks the raw or baseline set; the chosen field is null until a gather has run.
        IscsiStatisticsReturned dataReturned = isRaw
                ? m_RawIscsiStatisticsReturned
                : m_BaselineIscsiStatisticsReturned;
        IscsiStatisticalData[] data = dataReturned.getIscsiStatistics();
        Trace.println(94, "retrieving target protocol data");
        for(int i = 0; i < data.length; i++)
        {
            IscsiStatisticalData dataRow = data[i];
            IscsiTargetStatistics[] statistics = dataRow
                    .getIscsiTargetStatistics();
            for(int j = 0; j < statistics.length; j++)
            {
                // Looked up again for every entry although it only changes per data row; the
                // controller must be known to the cached array info, since its slot name is read
                // directly.
                String controllerName = m_StorageArrayInfo.getControllerInfoFor(data[i].getController()).getControllerSlotName();
                // Entries are read in array order, so rows appear grouped by controller.
                IscsiTargetStatistics statsRow = statistics[j];
                Map map = new HashMap();
                // getTargetInfoFor must resolve the entry's target, since its node name is read
                // directly; the label key must equal the first entry of
                // getColumnsForTargetProtocolStatistics.
                map
                        .put(
                                Resource.getString("ISCSI_STAT_ISCSI_TARGET_NAME"), //$NON-NLS-1$
                                MessageFormat
                                        .format(
                                                Resource
                                                .getString("ISCSI_STAT_ISCSI_NAME_WITH_CONTROLLER"), //$NON-NLS-1$
                                                new Object[] { m_StorageArrayInfo
                                                        .getTargetInfoFor(
                                                                statsRow
                                                                        .getTarget())
                                                        .getNodeNameAsString(), 
                                                        controllerName }));
                // Counter keys are shared with the initiator table, which reads the same ten
                // counters from a different statistics type.
                map.put(Resource.getString("ISCSI_STAT_HEADING_SL"), //$NON-NLS-1$
                        new Long(statsRow.getSuccessfulLogins()));
                map.put(Resource.getString("ISCSI_STAT_HEADING_UL"), //$NON-NLS-1$
                        new Long(statsRow.getLoginFailures()));
                map.put(Resource.getString("ISCSI_STAT_HEADING_SA"), //$NON-NLS-1$
                        new Long(statsRow.getSuccessfulLoginAuthentications()));
                map.put(Resource.getString("ISCSI_STAT_HEADING_UA"), //$NON-NLS-1$
                        new Long(statsRow.getAuthenticationLoginFailures()));
                map.put(Resource.getString("ISCSI_STAT_HEADING_PDU"), //$NON-NLS-1$
                        new Long(statsRow.getErrorFreePdus()));
                map.put(Resource.getString("ISCSI_STAT_HEADING_HDE"), //$NON-NLS-1$
                        new Long(statsRow.getHeaderDigestErrors()));
                map.put(Resource.getString("ISCSI_STAT_HEADING_DDE"), //$NON-NLS-1$
                        new Long(statsRow.getDataDigestErrors()));
                map.put(Resource.getString("ISCSI_STAT_HEADING_PE"), //$NON-NLS-1$
                        new Long(statsRow.getProtocolErrorPdus()));
                map.put(Resource.getString("ISCSI_STAT_HEADING_UST"), //$NON-NLS-1$
                        new Long(statsRow.getSessionFailures()));
                map.put(Resource.getString("ISCSI_STAT_HEADING_UCT"), //$NON-NLS-1$
                        new Long(statsRow.getConnectionFailures()));
                // Added after all eleven keys are set, matching the eleven target columns.
                result.add(map);
                // Trace text is built only when tracing is on.
                if (Trace.isTracing(94)) 
                {
                    Trace.println(94, "retrieved target protocol row = " + map);
                }
            }
        }
        return result;
    }

    /**
     * Builds one Map per initiator statistics entry of each controller, using the for-each form
     * over both arrays; the key set must match getColumnsForLocalInitiatorProtocolStatistics.
     */
    Vector retrieveLocalInitiatorProtocolData( boolean isRaw)
    {
        Vector result = new Vector();
        IscsiStatisticsReturned dataReturned = isRaw
                ? m_RawIscsiStatisticsReturned
                : m_BaselineIscsiStatisticsReturned;
        IscsiStatisticalData[] data = dataReturned.getIscsiStatistics();
        // Uses the overload that takes a logging level, unlike the other retrieve methods.
        Trace.println(94, Level.INFO, "retrieving local initiator protocol data");
        for(IscsiStatisticalData dataRow : data)
        {
            for(IscsiInitiatorStatistics statsRow : dataRow.getIscsiInitiatorStatistics())
            {
                // Resolved again for every initiator entry; the controller must be present, since
                // its slot name is read directly.
                String controllerName = m_StorageArrayInfo.getControllerInfoFor(dataRow.getController()).getControllerSlotName();
                Map map = new HashMap();
                // The label uses the node name of the first target statistics entry of the same
                // data row, so every initiator row of a controller carries the same name, and each
                // data row that has initiator entries must also carry at least one target entry or
                // the index throws.
                map
                        .put(
                                Resource.getString("ISCSI_STAT_ISCSI_INITIATOR_LABEL"), //$NON-NLS-1$
                                MessageFormat
                                        .format(
                                                Resource
                                                .getString("ISCSI_STAT_ISCSI_NAME_WITH_CONTROLLER"), //$NON-NLS-1$
                                                new Object[] { m_StorageArrayInfo
                                                        .getTargetInfoFor(
                                                                dataRow.getIscsiTargetStatistics()[0]
                                                                        .getTarget())
                                                        .getNodeNameAsString(), 
                                                        controllerName }));
                // The ten counters use the same headings as the target table, so both share the
                // heading and description keys.
                map.put(Resource.getString("ISCSI_STAT_HEADING_SL"), //$NON-NLS-1$
                        new Long(statsRow.getSuccessfulLogins()));
                map.put(Resource.getString("ISCSI_STAT_HEADING_UL"), //$NON-NLS-1$
                        new Long(statsRow.getLoginFailures()));
                map.put(Resource.getString("ISCSI_STAT_HEADING_SA"), //$NON-NLS-1$
                        new Long(statsRow.getSuccessfulLoginAuthentications()));
                map.put(Resource.getString("ISCSI_STAT_HEADING_UA"), //$NON-NLS-1$
                        new Long(statsRow.getAuthenticationLoginFailures()));
                map.put(Resource.getString("ISCSI_STAT_HEADING_PDU"), //$NON-NLS-1$
                        new Long(statsRow.getErrorFreePdus()));
                map.put(Resource.getString("ISCSI_STAT_HEADING_HDE"), //$NON-NLS-1$
                        new Long(statsRow.getHeaderDigestErrors()));
                map.put(Resource.getString("ISCSI_STAT_HEADING_DDE"), //$NON-NLS-1$
                        new Long(statsRow.getDataDigestErrors()));
                map.put(Resource.getString("ISCSI_STAT_HEADING_PE"), //$NON-NLS-1$
                        new Long(statsRow.getProtocolErrorPdus()));
                map.put(Resource.getString("ISCSI_STAT_HEADING_UST"), //$NON-NLS-1$
                        new Long(statsRow.getSessionFailures()));
                map.put(Resource.getString("ISCSI_STAT_HEADING_UCT"), //$NON-NLS-1$
                        new Long(statsRow.getConnectionFailures()));
                // One row per initiator entry, with no filtering.
                result.add(map);
                // Logged without an isTracing check through the parameterized overload, with the
                // Map passed as an argument rather than concatenated.
                Trace.println(94, Level.INFO, "retrieved target protocol row = {0}", new Object[]{map});
            }
        }
        return result;
    }

    /**
     * Saves the raw data to a file.
     * 
     * @param filename - the filename to save into
     */
    public void storeRawStatistics( String filename) throws java.io.IOException
    {
        // Writes only the raw set, in this order: gathered-on title, array label, controller boot
        // times, MAC tables and legends, TCP and IP tables and legends, then the target table and
        // legend; the initiator tables are not part of this file. gatherIscsiStatistics must have
        // run first.
        if (Trace.isTracing(94)) 
        {
            Trace.println(94, "saving raw statistical data into file " + filename);
        }
        // The writer is created per call and closed at the end; nothing here closes it if an
        // earlier step throws.
        CSVWriter writer = new CSVWriter(filename);
        writer.openWriter();
        // The gathered-on time comes from the current times in the baseline set, even though the
        // file holds raw data.
        writer.setTitle(getCurrentTimeAsString());
        writer.writeTitle();
        // The array label comes from the cached array info, which is loaded only by a gather.
        writer.setTitle(MessageFormat.format(Resource
                .getString("ISCSI_STAT_OUT_STORAGE_ARRAY_FORMAT"), //$NON-NLS-1$
                new Object[] { m_StorageArrayInfo.getUserAssignedLabel() }));
        writer.writeTitle();
        // Boot times for the controllers found, with the raw-statistics title; a controller whose
        // boot time is zero gets no line.
        writer.
                writeSectionReport(
                        getBootTimeAsStringArray(),
                        Resource
                                .getString("ISCSI_STAT_OUT_RAW_STATISTICS")); //$NON-NLS-1$

        // ethernet mac
        writer
                .setTitle(Resource
                        .getString("ISCSI_STAT_OUT_ETHERNET_MAC_STATISTICS_RAW")); //$NON-NLS-1$
        // The MAC section title is written directly, while the sub-table titles that follow are
        // only set before writeStats runs.
        writer.writeTitle();
        writer.setTitle(Resource
                .getString("ISCSI_STAT_OUT_MAC_TRANSMIT_STATISTICS")); //$NON-NLS-1$
        // The column array decides both the heading row and which Map values are printed, in its
        // order.
        writeStats(writer, retrieveEthernetMACTransmitData(true),
                getColumnsForEthernetMACTransmitStatistics());
        writer.setTitle(Resource
                .getString("ISCSI_STAT_OUT_MAC_RECEIVE_STATISTICS")); //$NON-NLS-1$
        writeStats(writer, retrieveEthernetMACReceiveData(true),
                getColumnsForEthernetMACReceiveStatistics());

        // parameter descriptions
        writeLegend(writer, getColumnsForEthernetMACTransmitStatistics(),
                getDescriptionsForEthernetMACTransmitStatistics(), Resource
                        .getString("ISCSI_STAT_OUT_ETHERNET_MAC_TRANSMIT_LEGEND"));
        // Legends pair each heading with its description, skipping the label column.
        writeLegend(writer, getColumnsForEthernetMACReceiveStatistics(),
                getDescriptionsForEthernetMACReceiveStatistics(), Resource
                        .getString("ISCSI_STAT_OUT_ETHERNET_MAC_RECEIVE_LEGEND"));

        // ethernet tcp/ip
        writer
                .setTitle(Resource
                        .getString("ISCSI_STAT_OUT_ETHERNET_TCPIP_STATISTICS_RAW")); //$NON-NLS-1$
        // The TCP/IP section title is written directly; the three sub-tables only set their
        // titles.
        writer.writeTitle();
        writer.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCP_STATISTICS")); //$NON-NLS-1$
        writeStats(writer, retrieveEthernetTCPData(true),
                getColumnsForEthernetTCPStatistics());
        writer.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV4_STATISTICS")); //$NON-NLS-1$
        // IPv4 and IPv6 share one column array because their Maps use the same heading keys.
        writeStats(writer, retrieveEthernetIPv4Data(true),
                getColumnsForEthernetIPStatistics());
        writer.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV6_STATISTICS")); //$NON-NLS-1$
        writeStats(writer, retrieveEthernetIPv6Data(true),
                getColumnsForEthernetIPStatistics());
        // parameter descriptions
        writeLegend(writer, getColumnsForEthernetTCPStatistics(),
                getDescriptionsForEthernetTCPStatistics(), Resource
                        .getString("ISCSI_STAT_OUT_ETHERNET_TCP_LEGEND"));
        // One IP legend serves both IP tables.
        writeLegend(writer, getColumnsForEthernetIPStatistics(),
                getDescriptionsForEthernetIPStatistics(), Resource
                        .getString("ISCSI_STAT_OUT_ETHERNET_IP_LEGEND"));

        // target
        writer
                .setTitle(Resource
                        .getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_STATISTICS_RAW")); //$NON-NLS-1$
        // The target title is set but not written with writeTitle before the table, unlike the MAC
        // and TCP/IP section titles.
        writeStats(writer, retrieveTargetProtocolData(true),
                getColumnsForTargetProtocolStatistics());
        writeLegend(writer, getColumnsForTargetProtocolStatistics(),
                getDescriptionsForTargetProtocolStatistics(), Resource
                        .getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_LEGEND"));

        // Closed only on the normal path; no finally block surrounds the writes.
        writer.closeWriter();
        if (Trace.isTracing(94)) 
        {
            Trace.println(94, "saved raw statistical data into file " + filename);
        }
    }

    /**
     * Saves the baseline data to a file.
     * 
     * @param filename - the filename to save into
     */
    public void storeBaselineStatistics( String filename) throws java.io.IOException
    {
        // Same layout as storeRawStatistics but reading the baseline set everywhere, and the
        // header section lists baseline start times and sampling intervals instead of boot times.
        if (Trace.isTracing(94)) 
        {
            Trace.println(94, "saving baseline statistical data into file " + filename);
        }
        // The writer is created per call; as in the raw method, only the normal path closes it.
        CSVWriter writer = new CSVWriter(filename);
        writer.openWriter();
        writer.setTitle(getCurrentTimeAsString());
        writer.writeTitle();
        writer.setTitle(MessageFormat.format(Resource
                .getString("ISCSI_STAT_OUT_STORAGE_ARRAY_FORMAT"), //$NON-NLS-1$
                new Object[] { m_StorageArrayInfo.getUserAssignedLabel() }));
        writer.writeTitle();
        // Up to four lines: baseline time per controller, then sampling interval per controller,
        // each skipped when zero.
        writer.writeSectionReport(getBaselineStatisticsAsStringArray(), Resource
                .getString("ISCSI_STAT_OUT_BASELINE_STATISTICS"));

        // ethernet mac
        writer
                .setTitle(Resource
                        .getString("ISCSI_STAT_OUT_ETHERNET_MAC_STATISTICS_BASELINE")); //$NON-NLS-1$
        writer.writeTitle();
        writer.setTitle(Resource
                .getString("ISCSI_STAT_OUT_MAC_TRANSMIT_STATISTICS")); //$NON-NLS-1$
        // false selects the baseline set for every retrieve call in this method.
        writeStats(writer, retrieveEthernetMACTransmitData(false),
                getColumnsForEthernetMACTransmitStatistics());
        writer.setTitle(Resource
                .getString("ISCSI_STAT_OUT_MAC_RECEIVE_STATISTICS")); //$NON-NLS-1$
        writeStats(writer, retrieveEthernetMACReceiveData(false),
                getColumnsForEthernetMACReceiveStatistics());

        // parameter descriptions
        writeLegend(writer, getColumnsForEthernetMACTransmitStatistics(),
                getDescriptionsForEthernetMACTransmitStatistics(), Resource
                        .getString("ISCSI_STAT_OUT_ETHERNET_MAC_TRANSMIT_LEGEND"));
        // Same legends as the raw file, since column keys and descriptions do not depend on the
        // data set.
        writeLegend(writer, getColumnsForEthernetMACReceiveStatistics(),
                getDescriptionsForEthernetMACReceiveStatistics(), Resource
                        .getString("ISCSI_STAT_OUT_ETHERNET_MAC_RECEIVE_LEGEND"));

        // ethernet tcp/ip
        writer
                .setTitle(Resource
                        .getString("ISCSI_STAT_OUT_ETHERNET_TCPIP_STATISTICS_BASELINE")); //$NON-NLS-1$
        writer.writeTitle();
        writer.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCP_STATISTICS")); //$NON-NLS-1$
        writeStats(writer, retrieveEthernetTCPData(false),
                getColumnsForEthernetTCPStatistics());
        writer.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV4_STATISTICS")); //$NON-NLS-1$
        writeStats(writer, retrieveEthernetIPv4Data(false),
                getColumnsForEthernetIPStatistics());
        writer.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV6_STATISTICS")); //$NON-NLS-1$
        // IPv6 rows use the shared IP columns, as in the raw file.
        writeStats(writer, retrieveEthernetIPv6Data(false),
                getColumnsForEthernetIPStatistics());
        // parameter descriptions
        writeLegend(writer, getColumnsForEthernetTCPStatistics(),
                getDescriptionsForEthernetTCPStatistics(), Resource
                        .getString("ISCSI_STAT_OUT_ETHERNET_TCP_LEGEND"));
        writeLegend(writer, getColumnsForEthernetIPStatistics(),
                getDescriptionsForEthernetIPStatistics(), Resource
                        .getString("ISCSI_STAT_OUT_ETHERNET_IP_LEGEND"));

        // target
        writer
                .setTitle(Resource
                        .getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_STATISTICS_BASELINE")); //$NON-NLS-1$
        // The target table is written with its title only set, followed by its legend.
        writeStats(writer, retrieveTargetProtocolData(false),
                getColumnsForTargetProtocolStatistics());
        writeLegend(writer, getColumnsForTargetProtocolStatistics(),
                getDescriptionsForTargetProtocolStatistics(), Resource
                        .getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_LEGEND"));
        // Closed only on the normal path.
        writer.closeWriter();
        if (Trace.isTracing(94)) 
        {
            Trace.println(94, "saved baseline statistical data into file " + filename);
        }
    }

    /**
     * Gets the current time as a string from one of the storage array's controllers.
     */
    public String getCurrentTimeAsString()
    {
        // Uses the current times from the baseline set, so gatherIscsiStatistics must have run;
        // controller A's time is preferred, B is the fallback, and the unknown resource text is
        // used when both are zero.
        long[] currentTimes = getCurrentTimes();
        String time = null;
        Trace.println(94, "retrieved data successfully");
        // A zero entry means no matching controller was found. With A at 0 and B at 5,000 ms, the
        // second branch runs and UtilDate receives 5,000 / 1,000 = 5 seconds.
        if (currentTimes[CONTROLLER_A_OFFSET] != 0)
        {
            // The array holds milliseconds, so dividing by 1,000 hands UtilDate the controller's
            // value in seconds again.
            time = new UtilDate(currentTimes[CONTROLLER_A_OFFSET]
                    / MILLISECONDS_IN_1_SECOND).toString();
        }
        else if (currentTimes[CONTROLLER_B_OFFSET] != 0)
        {
            time = new UtilDate(currentTimes[CONTROLLER_B_OFFSET]
                    / MILLISECONDS_IN_1_SECOND).toString();
        }
        else
        {
            // Reached when neither controller matched or both reported zero.
            time = Resource.getString("ISCSI_STAT_UNKNOWN"); //$NON-NLS-1$
        }

        // The chosen time text, or the unknown text, is wrapped in the gathered-on format.
        return MessageFormat.format(Resource.getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"), //$NON-NLS-1$
                new Object[] { time });
    }

    /**
     * Stores the CSV file data for the vectors of data.
     * 
     * @param filename - the filename to store as
     */
    public void storeStatistics( String filename) throws java.io.IOException
    {
        // Declared outside the try so the finally block can close it; it stays null if creating
        // the writer fails, which the null check below handles.
        CSVWriter writer = null;
        // Holds seconds from any controller; zero is treated as not available.
        long controllerTime = 0;
        if (Trace.isTracing(94)) 
        {
            Trace.println(94, "saving statistical data into file " + filename);
        }
         
        // Fetched before the writer exists, so any exception here is raised before a file is
        // opened and nothing needs closing.
        controllerTime = SamUtilities.getAnyControllerTime(m_StorageArrayFacade);   
        try
        {            
            // Writes the combined report: header, boot times, baseline times and intervals, then
            // each table family with its raw table followed by its baseline table, and legends
            // after each family. Unlike the raw and baseline files it also writes the initiator
            // tables.
            writer = new CSVWriter(filename);
            writer.openWriter();
            String tmpString;
                       
            // Zero means no controller time was available. Otherwise seconds are scaled to
            // milliseconds for Date, so 5 becomes 5,000 ms after the epoch.
            if (controllerTime == 0)
            {
                tmpString = Resource.getString("NOT_AVAILABLE");
            }
            else            
                tmpString = new Date((controllerTime * 1000)).toString();
            
            // Unlike the raw and baseline files, the gathered-on time here comes from the facade's
            // controller time, not from the statistics set.
            writer.setTitle(MessageFormat.format(Resource
                            .getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"),
                            new Object[] {tmpString}));
            writer.writeTitle();         
            // Mark the collection as successful.
            m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
            
            // The success flag above is raised as soon as the gathered-on title is written, so a
            // failure in any later table still leaves the collection marked successful.
            writer.setTitle(MessageFormat.format(Resource
                    .getString("ISCSI_STAT_OUT_STORAGE_ARRAY_FORMAT"), //$NON-NLS-1$
                    new Object[] { m_StorageArrayInfo.getUserAssignedLabel() }));
            writer.writeTitle();
            // Both header sections are written one after the other: boot times first, then
            // baseline times and sampling intervals.
            writer.
                    writeSectionReport(
                            getBootTimeAsStringArray(),
                            Resource
                                    .getString("ISCSI_STAT_OUT_RAW_STATISTICS")); //$NON-NLS-1$
    		writer.
    				writeSectionReport(
    						getBaselineStatisticsAsStringArray(),
    						Resource
    								.getString("ISCSI_STAT_OUT_BASELINE_STATISTICS")); //$NON-NLS-1$
            
            // ethernet mac
            writer
                    .setTitle(Resource
                            .getString("ISCSI_STAT_OUT_ETHERNET_MAC_STATISTICS_RAW")); //$NON-NLS-1$
            // The raw MAC tables come first, then the baseline ones, each pair sharing the same
            // column arrays.
            writer.writeTitle();
            writer.setTitle(Resource.getString("ISCSI_STAT_OUT_MAC_TRANSMIT_STATISTICS")); //$NON-NLS-1$
            writeStats(writer, retrieveEthernetMACTransmitData(true),
                    getColumnsForEthernetMACTransmitStatistics());
            writer.setTitle(Resource.getString("ISCSI_STAT_OUT_MAC_RECEIVE_STATISTICS")); //$NON-NLS-1$
            writeStats(writer, retrieveEthernetMACReceiveData(true),
                    getColumnsForEthernetMACReceiveStatistics());
            // The baseline MAC block repeats the raw layout with false passed to each retrieve
            // call.
            writer
                    .setTitle(Resource
                            .getString("ISCSI_STAT_OUT_ETHERNET_MAC_STATISTICS_BASELINE")); //$NON-NLS-1$
            writer.writeTitle();
            writer.setTitle(Resource.getString("ISCSI_STAT_OUT_MAC_TRANSMIT_STATISTICS")); //$NON-NLS-1$
            writeStats(writer, retrieveEthernetMACTransmitData(false),
                    getColumnsForEthernetMACTransmitStatistics());
            writer.setTitle(Resource.getString("ISCSI_STAT_OUT_MAC_RECEIVE_STATISTICS")); //$NON-NLS-1$
            writeStats(writer, retrieveEthernetMACReceiveData(false),
                    getColumnsForEthernetMACReceiveStatistics());

            // parameter descriptions
            writeLegend(writer, getColumnsForEthernetMACTransmitStatistics(),
                    getDescriptionsForEthernetMACTransmitStatistics(), Resource
                            .getString("ISCSI_STAT_OUT_ETHERNET_MAC_TRANSMIT_LEGEND"));
            writeLegend(writer, getColumnsForEthernetMACReceiveStatistics(),
                    getDescriptionsForEthernetMACReceiveStatistics(), Resource
                            .getString("ISCSI_STAT_OUT_ETHERNET_MAC_RECEIVE_LEGEND"));

            // ethernet tcp/ip
            writer
                    .setTitle(Resource
                            .getString("ISCSI_STAT_OUT_ETHERNET_TCPIP_STATISTICS_RAW")); //$NON-NLS-1$
            // The raw TCP, IPv4 and IPv6 tables, followed by the same three from the baseline set.
            writer.writeTitle();
            writer.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCP_STATISTICS")); //$NON-NLS-1$
            writeStats(writer, retrieveEthernetTCPData(true),
                    getColumnsForEthernetTCPStatistics());
            writer.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV4_STATISTICS")); //$NON-NLS-1$
            writeStats(writer, retrieveEthernetIPv4Data(true),
                    getColumnsForEthernetIPStatistics());
            writer.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV6_STATISTICS")); //$NON-NLS-1$
            writeStats(writer, retrieveEthernetIPv6Data(true),
                    getColumnsForEthernetIPStatistics());
            // The baseline TCP/IP section title is written directly, as the raw one is.
            writer
                    .setTitle(Resource
                            .getString("ISCSI_STAT_OUT_ETHERNET_TCPIP_STATISTICS_BASELINE")); //$NON-NLS-1$
            writer.writeTitle();
            writer.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCP_STATISTICS")); //$NON-NLS-1$
            writeStats(writer, retrieveEthernetTCPData(false),
                    getColumnsForEthernetTCPStatistics());
            writer.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV4_STATISTICS")); //$NON-NLS-1$
            writeStats(writer, retrieveEthernetIPv4Data(false),
                    getColumnsForEthernetIPStatistics());
            writer.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV6_STATISTICS")); //$NON-NLS-1$
            writeStats(writer, retrieveEthernetIPv6Data(false),
                    getColumnsForEthernetIPStatistics());
            // parameter descriptions
            writeLegend(writer, getColumnsForEthernetTCPStatistics(),
                    getDescriptionsForEthernetTCPStatistics(), Resource
                            .getString("ISCSI_STAT_OUT_ETHERNET_TCP_LEGEND"));
            // One IP legend covers all four IP tables in this file.
            writeLegend(writer, getColumnsForEthernetIPStatistics(),
                    getDescriptionsForEthernetIPStatistics(), Resource
                            .getString("ISCSI_STAT_OUT_ETHERNET_IP_LEGEND"));

            // target
            writer
                    .setTitle(Resource
                            .getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_STATISTICS_RAW")); //$NON-NLS-1$
            // Raw and baseline target tables share one column array and one legend.
            writeStats(writer, retrieveTargetProtocolData(true),
                    getColumnsForTargetProtocolStatistics());
            writer
                    .setTitle(Resource
                            .getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_STATISTICS_BASELINE")); //$NON-NLS-1$
            writeStats(writer, retrieveTargetProtocolData(false),
                    getColumnsForTargetProtocolStatistics());
            // The target legend is written after both target tables.
            writeLegend(writer, getColumnsForTargetProtocolStatistics(),
                    getDescriptionsForTargetProtocolStatistics(), Resource
                            .getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_LEGEND"));

		writer
				.setTitle(Resource
						.getString("ISCSI_STAT_OUT_INITIATOR_PROTOCOL_STATISTICS_RAW")); //$NON-NLS-1$
		// The initiator tables use the initiator columns, whose first key is the initiator label
		// heading rather than the target name heading.
		writeStats(writer, retrieveLocalInitiatorProtocolData(true),
				getColumnsForLocalInitiatorProtocolStatistics());
		writer
				.setTitle(Resource
						.getString("ISCSI_STAT_OUT_INITIATOR_PROTOCOL_STATISTICS_BASELINE")); //$NON-NLS-1$
		writeStats(writer, retrieveLocalInitiatorProtocolData(false),
				getColumnsForLocalInitiatorProtocolStatistics());
		// The initiator legend closes the report.
		writeLegend(writer, getColumnsForLocalInitiatorProtocolStatistics(),
				getDescriptionsForLocalInitiatorProtocolStatistics(), Resource
						.getString("ISCSI_STAT_OUT_INITIATOR_PROTOCOL_LEGEND"));
        }
        finally
        {
            // Closes the file whether or not a write failed; exceptions still propagate to the
            // caller after the close.
            if (writer != null)
            {
              writer.closeWriter();
            }  
        }
        // Reached only when every write succeeded.
        if (Trace.isTracing(94)) 
        {
            Trace.println(94, "saved statistical data into file " + filename);
        }
    }

    /**
     * Retrieves the boot times of the arrays controllers as if from the equivalent java.lang.System
     * methods.
     * 
     * @return new long[2] for Controllers A and B.
     */
    long[] getBootTimes()
    {
        // Reads boot times from the cached array info, which gatherIscsiStatistics loads. A
        // controller in slot 1 fills the A entry and any other slot fills B, so with more than two
        // controllers a later one overwrites an earlier entry, and an entry stays zero when no
        // controller maps to it.
        ControllerInfo[] controllerInfos = m_StorageArrayInfo.getControllerInfos();
        long[] result = new long[2];
        for (ControllerInfo controllerInfo : controllerInfos)
        {
            // Boot time in seconds scaled to milliseconds: 1,000 s becomes 1,000,000 ms.
            long time = MILLISECONDS_IN_1_SECOND * controllerInfo.getBootTime();
            if (controllerInfo.getLocationInfo().getSlot() == 1)
            {
                result[CONTROLLER_A_OFFSET] = time;
            }
            else
            {
                result[CONTROLLER_B_OFFSET] = time;
            }
          }
        return result;
    }

    /**
     * Retrieves the current times of the arrays controllers as if from the equivalent
     * java.lang.System methods.
     * 
     * @return new long[2] for Controllers A and B.
     */
    long[] getCurrentTimes()
    {
        // Reads the current time of each controller's data row from the baseline set. The
        // controller is resolved through a new facade getStorageArrayInfo call per row, not
        // through the cached field, and rows whose controller does not resolve are skipped,
        // leaving that entry zero.
        IscsiStatisticalData[] iscsiStatistics = m_BaselineIscsiStatisticsReturned
                .getIscsiStatistics();
        long[] result = new long[2];
        for (IscsiStatisticalData iscsiStatisticalData : iscsiStatistics)
        {
            ControllerInfo controllerInfo = m_StorageArrayFacade.getStorageArrayInfo()
                    .getControllerInfoFor(iscsiStatisticalData.getController());
            // Scaled from seconds to milliseconds; computed before the null check, but only stored
            // for a resolved controller.
            long time = MILLISECONDS_IN_1_SECOND
                    * iscsiStatisticalData.getTimeData().getCurrentTime();
            // Slot 1 maps to the A offset and any other slot to B, the same rule as getBootTimes.
            if (controllerInfo != null)
            {
                if (controllerInfo.getLocationInfo().getSlot() == 1)
                {
                    result[CONTROLLER_A_OFFSET] = time;
                }
                else
                {
                    result[CONTROLLER_B_OFFSET] = time;
                }
            }
        }
        return result;
    }

    /**
     * Retrieves the baseline times of the arrays controllers as if from the equivalent
     * java.lang.System methods.
     * 
     * @return new long[2] for Controllers A and B.
     */
    long[] getBaselineTimes()
    {
        // Same structure as getCurrentTimes but stores each controller's start time from the
        // baseline set, scaled to milliseconds; unresolved controllers leave their entry zero.
        IscsiStatisticalData[] iscsiStatistics = m_BaselineIscsiStatisticsReturned
                .getIscsiStatistics();
        long[] result = new long[2];
        for (IscsiStatisticalData iscsiStatisticalData : iscsiStatistics)
        {
            ControllerInfo controllerInfo = m_StorageArrayFacade.getStorageArrayInfo()
                    .getControllerInfoFor(iscsiStatisticalData.getController());
            long time = MILLISECONDS_IN_1_SECOND
                    * iscsiStatisticalData.getTimeData().getStartTime();
            // Skipping an unresolved controller leaves its entry zero, which
            // getBaselineStatisticsAsStringArray treats as absent.
            if (controllerInfo != null)
            {
                if (controllerInfo.getLocationInfo().getSlot() == 1)
                {
                    result[CONTROLLER_A_OFFSET] = time;
                }
                else
                {
                    result[CONTROLLER_B_OFFSET] = time;
                }
            }
        }
        return result;
    }

    /**
     * Retrieves the sampling intervals of the arrays controllers.
     * 
     * @return new long[2] for Controllers A and B.
     */
    long[] getSamplingIntervals()
    {
        // Stores each controller's current time minus its start time, from the baseline set, in
        // milliseconds. With start 100 s and current 3,823 s, the entry is 3,723 × 1,000 =
        // 3,723,000 ms, which getHHMMSSDifference shows as 01:02:03.
        IscsiStatisticalData[] iscsiStatistics = m_BaselineIscsiStatisticsReturned
                .getIscsiStatistics();
        long[] result = new long[2];
        for (IscsiStatisticalData iscsiStatisticalData : iscsiStatistics)
        {
            ControllerInfo controllerInfo = m_StorageArrayFacade.getStorageArrayInfo()
                    .getControllerInfoFor(iscsiStatisticalData.getController());
            long time = MILLISECONDS_IN_1_SECOND
                    * (iscsiStatisticalData.getTimeData().getCurrentTime() - iscsiStatisticalData
                            .getTimeData().getStartTime());
            // A controller whose info does not resolve leaves its entry zero, so no interval line
            // is printed for it.
            if (controllerInfo != null)
            {
                if (controllerInfo.getLocationInfo().getSlot() == 1)
                {
                    result[CONTROLLER_A_OFFSET] = time;
                }
                else
                {
                    result[CONTROLLER_B_OFFSET] = time;
                }
            }
        }
        return result;
    }

    /**
     * Get the gathered data date
     * 
     * @return the date
     */
    Date getGatheredDate()
    {
        // Null until gatherIscsiStatistics succeeds; the returned Date is the stored instance.
        return m_GatheredDate;
    }

    /**
     * Accessor for the columns for ethernet mac transmit data statistics. These do NOT include the
     * Controller column.
     * 
     * @return the names of the columns
     */
    static String[] getColumnsForEthernetMACTransmitStatistics()
    {
        // The order fixes the CSV column order, and every entry must be a key of each transmit
        // Map; the first entry is the host-port label column, which writeLegend skips.
        return new String[] {
                Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_F"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_B"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_MF"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_BF"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_PF"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_CF"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_FDF"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_FED"), //$NON-NLS-1$               
                Resource.getString("ISCSI_STAT_HEADING_FLC"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_FA"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_FSC"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_FMC"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_FC"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_FDR"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_JF") }; //$NON-NLS-1$
    }

    /**
     * Accessor for the parameter descriptions for ethernet mac transmit data statistics. These do
     * NOT include the Controller column.
     * 
     * @return the names of the columns
     */
    static String[] getDescriptionsForEthernetMACTransmitStatistics()
    {
        // Must run parallel to the transmit column array; the empty first entry lines up with the
        // label column, which writeLegend never prints.
        return new String[] {
                "",
                Resource.getString("ISCSI_STAT_TOOLTIP_F"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_B"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_MF"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_BF"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_PF"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_CF"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_FDF"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_FED"), //$NON-NLS-1$               
                Resource.getString("ISCSI_STAT_TOOLTIP_FLC"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_FA"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_FSC"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_FMC"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_FC"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_FDR"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_JF") }; //$NON-NLS-1$
    }

    /**
     * Accessor for the columns for ethernet mac receive data statistics. These do NOT include the
     * Controller column.
     * 
     * @return the names of the columns
     */
    static String[] getColumnsForEthernetMACReceiveStatistics()
    {
        // Every entry must be a key of each receive Map, with the host-port label first; the first
        // seven entries are the same headings as the transmit columns.
        return new String[] {
                Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_F"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_B"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_MF"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_BF"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_PF"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_CF"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_FLE"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_FD"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_FCRCE"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_FEE"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_LFE"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_SFE"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_J"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_UCC"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_CSE") }; //$NON-NLS-1$        
    }

    /**
     * Accessor for the parameter descriptions for ethernet mac receive data statistics. These do NOT include the
     * Controller column.
     * 
     * @return the names of the columns
     */
    static String[] getDescriptionsForEthernetMACReceiveStatistics()
    {
        // Parallel to the receive column array; index 0 is blank because the legend starts at
        // index 1.
        return new String[] {
                "",
                Resource.getString("ISCSI_STAT_TOOLTIP_F"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_B"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_MF"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_BF"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_PF"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_CF"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_FLE"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_FD"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_FCRCE"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_FEE"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_LFE"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_SFE"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_J"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_UCC"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_CSE") }; //$NON-NLS-1$        
    }
    /**
     * Accessor for the columns for ethernet tcp statistics. These do NOT include the Controller
     * column.
     * 
     * @return the names of the columns
     */
    static String[] getColumnsForEthernetTCPStatistics()
    {
        // Every entry must be a key of each TCP Map; the order is the order of the CSV columns.
        return new String[] {
                Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_TXS"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_TXB"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_RTXTE"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_TXDACK"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_TXACK"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_RXS"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_RXB"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_RXDACK"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_RXACK"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_RXSEC"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_RXSOOC"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_RXWP"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_RXWU") }; //$NON-NLS-1$
    }

    /**
     * Accessor for the parameters descriptions for ethernet tcp statistics. These do NOT include the Controller
     * column.
     * 
     * @return the names of the columns
     */
    static String[] getDescriptionsForEthernetTCPStatistics()
    {
        // Parallel to the TCP column array, with a blank first entry for the label column.
        return new String[] {
                "",
                Resource.getString("ISCSI_STAT_TOOLTIP_TXS"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_TXB"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_RTXTE"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_TXDACK"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_TXACK"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_RXS"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_RXB"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_RXDACK"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_RXACK"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_RXSEC"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_RXSOOC"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_RXWP"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_RXWU") }; //$NON-NLS-1$
    }
    
    /**
     * Accessor for the columns for ethernet ip statistics. These do NOT include the Controller
     * column.
     * 
     * @return the names of the columns
     */
    static String[] getColumnsForEthernetIPStatistics()
    {
        // Serves both the IPv4 and IPv6 tables, so every entry must be a key of both kinds of Map.
        return new String[] {
                Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_TXP"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_TXB"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_TXF"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_RXP"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_RXB"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_RXF"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_RXPE"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_DR"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_DRE_OLFC"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_DRE_OOFC"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_DRE_TOC") }; //$NON-NLS-1$
    }

    /**
     * Accessor for the parameters descriptions for ethernet ip statistics. These do NOT include the Controller
     * column.
     * 
     * @return the names of the columns
     */
    static String[] getDescriptionsForEthernetIPStatistics()
    {
        // Parallel to the IP column array; one legend built from it covers both IP versions.
        return new String[] {
                "",
                Resource.getString("ISCSI_STAT_TOOLTIP_TXP"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_TXB"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_TXF"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_RXP"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_RXB"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_RXF"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_RXPE"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_DR"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_DRE_OLFC"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_DRE_OOFC"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_DRE_TOC") }; //$NON-NLS-1$                
    }

    /**
     * Accessor for the columns for target protocol statistics. These do NOT include the Controller
     * column.
     * 
     * @return the names of the columns
     */
    static String[] getColumnsForTargetProtocolStatistics()
    {
        // Starts with the target-name label, whose key only the target Maps carry, so this array
        // cannot be used for initiator rows.
        return new String[] {
                Resource.getString("ISCSI_STAT_ISCSI_TARGET_NAME"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_SL"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_UL"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_SA"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_UA"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_PDU"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_HDE"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_DDE"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_PE"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_UST"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_UCT") }; //$NON-NLS-1$
    }

    /**
     * Accessor for the parameter descriptions for target protocol statistics. These do NOT include the Controller
     * column.
     * 
     * @return the names of the columns
     */
    static String[] getDescriptionsForTargetProtocolStatistics()
    {
        // Parallel to the target column array, with a blank first entry for the name column.
        return new String[] {
                "",
                Resource.getString("ISCSI_STAT_TOOLTIP_SL"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_UL"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_SA"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_UA"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_PDU"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_HDE"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_DDE"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_PE"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_UST"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_UCT") }; //$NON-NLS-1$
    }

    /**
     * Accessor for the columns for local initiator protocol statistics. These do NOT include the Controller
     * column.
     * 
     * @return the names of the columns
     */
    static String[] getColumnsForLocalInitiatorProtocolStatistics()
    {
        // Same counter headings as the target columns, but starts with the initiator label key
        // that only the initiator Maps carry.
        return new String[] {
                Resource.getString("ISCSI_STAT_ISCSI_INITIATOR_LABEL"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_SL"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_UL"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_SA"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_UA"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_PDU"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_HDE"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_DDE"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_PE"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_UST"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_HEADING_UCT") }; //$NON-NLS-1$
    }

    /**
     * Accessor for the parameter descriptions for local initiator protocol statistics. These do NOT include the Controller
     * column.
     * 
     * @return the names of the columns
     */
    static String[] getDescriptionsForLocalInitiatorProtocolStatistics()
    {
        // Parallel to the initiator column array; the descriptions equal the target ones except
        // for the unused first entry.
        return new String[] {
                "",
                Resource.getString("ISCSI_STAT_TOOLTIP_SL"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_UL"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_SA"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_UA"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_PDU"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_HDE"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_DDE"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_PE"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_UST"), //$NON-NLS-1$
                Resource.getString("ISCSI_STAT_TOOLTIP_UCT") }; //$NON-NLS-1$
    }

    /**
     * Turns each Map into a String row in column order, then hands the headings and rows to the
     * writer's simple report. Every column must be present in every Map, because a missing key
     * returns null and toString fails; an empty Vector still produces a report with headings and
     * no rows.
     */
    private static void writeStats( CSVWriter writer, Vector vectorTableData, String[] columns)
            throws IOException
    {
        ArrayList rows = new ArrayList();
        for(int i = 0; i < vectorTableData.size(); i++)
        {
            Map map = (Map)vectorTableData.get(i);
            // The row is sized by the column array, so extra keys in a Map are ignored.
            String[] row = new String[columns.length];
            for(int column = 0; column < columns.length; column++)
            {
                // Counters print as their Long text and labels as their String text.
                row[column] = map.get(columns[column]).toString();
            }
            rows.add(row);
        }
        // The headings are the same strings used as map keys, so the header row and the values
        // always line up.
        writer.setHeadings(columns);
        writer.setOutputData(rows);
        writer.writeSimpleReport();
    }

    /**
     * Builds one line per column after the first, pairing heading and description through the
     * key-value format, and writes them as a section under the title. The description array must
     * be at least as long as the key array, and a key array of length zero would fail when sizing
     * the rows.
     */
    private static void writeLegend( CSVWriter writer, String[] keys, String[] descriptions,
            String title) throws java.io.IOException
    {
        // Index 0 is the label column, so it is dropped: 16 transmit columns give 15 legend lines,
        // stored at positions 0 to 14.
        String[] rows = new String[keys.length - 1];
        for(int column = 1; column < keys.length; column++)
        {
            rows[column - 1] = MessageFormat.format(Resource
                    .getString("ISCSI_STAT_KEY_VALUE_FORMAT"), //$NON-NLS-1$
                    new Object[] { keys[column], descriptions[column] });
        }
        writer.writeSectionReport(rows, title);
    }

    /**
     * Shared method to get the difference between milliseconds in HH:MM:SS format.
     * 
     * @param from - the start time
     * @param to - the end time
     * @return the HH:MM:SS string of the difference
     */
    static String getHHMMSSDifference( long from, long to)
    {
        // Works on the millisecond span: 3,723,000 ms gives 1 hour, then (3,723,000 − 3,600,000) /
        // 60,000 = 2 minutes, then 3,000 / 1,000 = 3 seconds, formatted as 01, 02, 03. Leftover
        // milliseconds below one second are truncated.
        long difference = to - from;
        long hours = difference / MILLISECONDS_IN_1_HOUR;
        long minutes = (difference - (hours * MILLISECONDS_IN_1_HOUR)) / MILLISECONDS_IN_1_MINUTE;
        long seconds = (difference - (hours * MILLISECONDS_IN_1_HOUR) - (minutes
                * MILLISECONDS_IN_1_MINUTE))
                / MILLISECONDS_IN_1_SECOND;
        // Only values below ten are padded, so hours can run past two digits: a 100-hour span
        // prints 100.
        String HH = (hours < TEN ? ZERO_STRING : EMPTY_STRING) + hours;
        String MM = (minutes < TEN ? ZERO_STRING : EMPTY_STRING) + minutes;
        String SS = (seconds < TEN ? ZERO_STRING : EMPTY_STRING) + seconds;

        // The three padded fields are placed by the resource format rather than joined here.
        return MessageFormat.format(Resource.getString("ISCSI_STAT_HH_MM_SS_FORMAT"), //$NON-NLS-1$
                new Object[] { HH, MM, SS });
    }

    /**
     * Builds one line per controller with a non-zero boot time, so the result can hold two, one or
     * no lines; times are divided back to seconds for UtilDate.
     */
    private String[] getBootTimeAsStringArray()
    {
        List<String> lines = new ArrayList<String>();
        long[] times = getBootTimes();
        if (times[CONTROLLER_A_OFFSET] != 0)
        {
            lines
                    .add(MessageFormat
                            .format(
                                    Resource
                                            .getString("ISCSI_STAT_OUT_CONTROLLER_A_BOOT_TIME_FORMAT"), //$NON-NLS-1$
                                    new Object[] { new UtilDate(times[CONTROLLER_A_OFFSET]
                                            / MILLISECONDS_IN_1_SECOND) }));
        }
        // Checked separately from A, so a missing controller A does not suppress B's line.
        if (times[CONTROLLER_B_OFFSET] != 0)
        {
            lines
                    .add(MessageFormat
                            .format(
                                    Resource
                                            .getString("ISCSI_STAT_OUT_CONTROLLER_B_BOOT_TIME_FORMAT"), //$NON-NLS-1$
                                    new Object[] { new UtilDate(times[CONTROLLER_B_OFFSET]
                                            / MILLISECONDS_IN_1_SECOND) }));
        }
        return lines.toArray(new String[lines.size()]);
    }

    /**
     * Builds up to four lines from the baseline set: the baseline start time for each controller
     * with a non-zero entry, then the sampling interval for each controller with a non-zero
     * interval; the start times and intervals are checked independently.
     */
    private String[] getBaselineStatisticsAsStringArray()
    {
        List<String> lines = new ArrayList<String>();
        long[] times = getBaselineTimes();
        if (times[CONTROLLER_A_OFFSET] != 0)
        {
            lines
                    .add(MessageFormat
                            .format(
                                    Resource
                                            .getString("ISCSI_STAT_OUT_CONTROLLER_A_BASELINE_TIME_FORMAT"), //$NON-NLS-1$
                                    new Object[] { new UtilDate(times[CONTROLLER_A_OFFSET]
                                            / MILLISECONDS_IN_1_SECOND) }));
        }
        if (times[CONTROLLER_B_OFFSET] != 0)
        {
            lines
                    .add(MessageFormat
                            .format(
                                    Resource
                                            .getString("ISCSI_STAT_OUT_CONTROLLER_B_BASELINE_TIME_FORMAT"), //$NON-NLS-1$
                                    new Object[] { new UtilDate(times[CONTROLLER_B_OFFSET]
                                            / MILLISECONDS_IN_1_SECOND) }));
        }
        // sampling times
        times = getSamplingIntervals();
        // The interval is already a span, so it is formatted as the difference from zero; a
        // controller whose current and start times are equal gives zero and gets no interval line.
        if (times[CONTROLLER_A_OFFSET] != 0)
        {
            lines
                    .add(MessageFormat
                            .format(
                                    Resource
                                            .getString("ISCSI_STAT_OUT_CONTROLLER_A_SAMPLING_INTERVAL_FORMAT"), //$NON-NLS-1$
                                    new Object[] { getHHMMSSDifference(0,
                                            times[CONTROLLER_A_OFFSET]) }));
        }
        // Checked on its own, so controller B's interval is printed even when A's is zero.
        if (times[CONTROLLER_B_OFFSET] != 0)
        {
            lines
                    .add(MessageFormat
                            .format(
                                    Resource
                                            .getString("ISCSI_STAT_OUT_CONTROLLER_B_SAMPLING_INTERVAL_FORMAT"), //$NON-NLS-1$
                                    new Object[] { getHHMMSSDifference(0,
                                            times[CONTROLLER_B_OFFSET]) }));
        }
        // The list order fixes the line order: baseline times first, then sampling intervals.
        return lines.toArray(new String[lines.size()]);
    }

}
