package zaltevo.v1153api1.sam.advanced.iscsistatistics;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.advanced.InterfaceStatistics;
import zaltevo.v1153api1.sam.advanced.InterfaceStatisticsDataModel;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.TargetInfo;
import zaltevo.v1153api1.sam.util.CSVWriter;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.ChassisIDTLV;
import zaltevo.v1153api1.symbol.DCBXSummaryData;
import zaltevo.v1153api1.symbol.EnhEthChassisIDSubtype;
import zaltevo.v1153api1.symbol.EnhEthFlowControlStatus;
import zaltevo.v1153api1.symbol.EnhEthPortIDSubtype;
import zaltevo.v1153api1.symbol.EnhEthProtocolType;
import zaltevo.v1153api1.symbol.EnhEthTLV;
import zaltevo.v1153api1.symbol.EnhEthTLVSet;
import zaltevo.v1153api1.symbol.EnhEthTLVType;
import zaltevo.v1153api1.symbol.EnhancedEthernetStatistics;
import zaltevo.v1153api1.symbol.EthernetPortStatistics;
import zaltevo.v1153api1.symbol.InterfaceRef;
import zaltevo.v1153api1.symbol.IoInterface;
import zaltevo.v1153api1.symbol.IpEndpointStatistics;
import zaltevo.v1153api1.symbol.IscsiInitiatorStatistics;
import zaltevo.v1153api1.symbol.IscsiInterfaceStatistics;
import zaltevo.v1153api1.symbol.IscsiStatisticalData;
import zaltevo.v1153api1.symbol.IscsiStatisticsReturned;
import zaltevo.v1153api1.symbol.IscsiTargetStatistics;
import zaltevo.v1153api1.symbol.PortIDTLV;
import zaltevo.v1153api1.symbol.TcpStatisticalData;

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
 * <p>Title: GatherIscsiStatistics</p>
 *
 * <p>Description: Gathers iSCSI statistical data and presents it in three groups:
 * <ul>
 * <li> Ethernet statistics </li>
 * <li> Target protocol statistical data</li>
 * <li> Local initiator protocol statistical data</li>
 * </ul>
 * Ethernet statistics are further split into five parts:
 * <ul>
 * <li> MAC transmit statistics </li>
 * <li> MAC receive statistics </li>
 * <li> TCP statistics </li>
 * <li> IPv4 statistics </li>
 * <li> IPv6 statistics </li>
 * </ul>
 * Each of these groups can be presented as raw statistics or as statistics relative to a baseline.
 * As a part of diagnostic data Ethernet statistics can also collect DCB enhancements for iSCSI statistics.
 * DCB enhancements statistics is presented in three groups:
 * <ul>
 * <li> DCBX operational state statistics </li>
 * <li> LLDP TLV statistics </li><ul>
 * <li> local LLDP TLV statistics </li>
 * <li> remote LLDP TLV statistics </li></ul>
 * <li> DCBX TLV statistics </li><ul>
 * <li> local DCBX TLV statistics </li>
 * <li> operational DCBX TLV statistics </li>
 * <li> remote DCBX TLV statistics </li>
 * </ul>
 * These groups are presented by ports for each controller individually.</p>
 *
 * @see InterfaceStatistics
 */
public class GatherIscsiStatistics extends InterfaceStatistics {
  
  /**
   * Raw snapshot, requested with argument 0. It stays null until collectStatistics succeeds, and
   * every retrieve method and isEnhancedStatisticsSupported dereference it without a null check.
   */
  private IscsiStatisticsReturned m_RawIscsiStatisticsReturned;
  /**
   * Snapshot relative to the baseline, requested with argument 1. getStatisticsTimes reads the
   * collection times from it, and the non-raw branch of each retrieve method reads its rows from
   * it.
   */
  private IscsiStatisticsReturned m_RelativeIscsiStatisticsReturned;
  
  /**
   * Becomes true only at the end of a collectStatistics call in which both requests returned.
   * Nothing in this class sets it back to false.
   */
  private boolean m_IsStatisticsCollected = false;
  
  /**
   * Gather iSCSI statistics information for given storage array.
   *
   * @param storageArrayFacade - storage array instance for which iSCSI statistics has to be gathered
   */
  public GatherIscsiStatistics(StorageArrayFacade storageArrayFacade) {
    super(storageArrayFacade);
    // Replaces the inherited TRACE_COMPONENT after the superclass constructor has run, so tracing
    // from this class goes to the component returned here.
    TRACE_COMPONENT = Trace.getComponent(94);
  }
    
  /**
   * <p>Generate and return a list of headers for iSCSI protocol statistics.
   * Headers are mapped to the tool tip strings.</p>
   * 
   * @return - a LinkedHashMap of headers for iSCSI protocol statistics.
   */
  public static LinkedHashMap<String,String> getProtocolStatisticsHeaders(){
    // A LinkedHashMap keeps insertion order, so the order of the puts below is the column order of
    // both the target and the initiator tables. If two resource strings resolved to the same text,
    // the later put would overwrite the value but keep the first position, and the map would have
    // one column fewer.
    LinkedHashMap<String,String> parameterDescription = new LinkedHashMap<>();
    
    // The first key is the row-label column, so it maps to a null tooltip. It is followed by ten
    // counter columns, which match the ten numbers that retrieveTargetProtocolData and
    // retrieveLocalInitiatorProtocolData add after their label cell.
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
   * <p>Retrieve iSCSI statistics collection time from the relative statistics.</p>
   * 
   * @param isStart - parameter that specifies whether to return start or current collection time.
   * If isStart is true then start time is returned, otherwise - current time.
   * @return - array of long data, where element 0 contains collection time for controller A, 
   * an element 1 contains collection time for controller B
   */
  @Override
  public long[] getStatisticsTimes(boolean isStart) {
    // Both slots start at 0. If a controller is missing from the relative snapshot, its slot stays
    // 0, and before the first collection the whole array is zero.
    long times [] = new long[2];
    
    // Without a relative snapshot the method logs a warning and returns the zeroed array instead
    // of throwing.
    if (m_RelativeIscsiStatisticsReturned == null){
      TRACE_COMPONENT.println(Level.WARNING, "Unable to retrieve iSCSI statistics collection time, iSCSI statistics has never been collected");
      return times;
    }
    long time;
    // When isStart is true, the start time is taken from each controller's time data; otherwise
    // the current time is taken.
    for (IscsiStatisticalData iscsiStatData : m_RelativeIscsiStatisticsReturned.getIscsiStatistics()) {
      ControllerInfo controllerInfo = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfoFor(iscsiStatData.getController());
      if (isStart) {
        time = iscsiStatData.getTimeData().getStartTime();
      } else {
        time = iscsiStatData.getTimeData().getCurrentTime();
      }
      if (controllerInfo != null) {
        // Slot 1 goes to index 0, and any other slot goes to index 1. For example, if the
        // controller in slot 1 reports 1000 and the controller in slot 2 reports 2000, the result
        // is [1000, 2000]. If two entries map to the same index, the later one overwrites the
        // earlier one. An entry whose ControllerInfo is null is skipped.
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
   * Returns iSCSI target protocol statistical data.
   *
   * @return - iSCSI target protocol statistical data model
   */
  public InterfaceStatisticsDataModel getTargetProtocolStatistics() {
    // Both retrieve calls run now, so this needs the raw and the relative snapshot, even when only
    // one view is written. The title keys differ for the raw and the baseline view, and the
    // headers are shared with the initiator table.
    return new InterfaceStatisticsDataModel(Resource.getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_STATISTICS_RAW"), 
                                            Resource.getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_STATISTICS_BASELINE"), 
                                            Resource.getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_LEGEND"), 
                                            retrieveTargetProtocolData(true), retrieveTargetProtocolData(false), 
                                            getProtocolStatisticsHeaders());
  }
  
    
  /**
   * <b>Diagnostic data, DCB enhancements for iSCSI statistics.</b>
   *
   * <p>Returns DCBX operational states statistical data. DCBX operational state statistics does not change over time and
   * does not require a baseline. DCBX operational state statistic is a part of DCB enhancements for iSCSI statistics per
   * controller per port.</p>
   * <p>Raw view of DCBX operational state includes following information:
   * <ul>
   * <li> Port
   * <li> Priority flow control
   * <li> Priority groups
   * <li> iSCSI feature
   * <li> FCoE bandwidth
   * <li> No FCoE 
   * </ul>
   * </p>
   *
   * @return - DCBX operational state statistic
   */
  private InterfaceStatisticsDataModel getDcbxOperationalStates(){
    // The baseline title and the relative data are null because the operational states are built
    // only from the raw snapshot. Callers use getRawTitle and getRawData only.
    return new InterfaceStatisticsDataModel(Resource.getString("ISCSI_STAT_OUT_DCBX_OPERATIONAL_STATE_STATISTICS"),
                              null, Resource.getString("ISCSI_STAT_OUT_DCBX_TLV_LEGEND"),
                              retrieveDcbxOperationalStates(), null, getDcbxOperationalStateHeaders());
  } 
  
  /**
   * <b>Diagnostic data, DCB enhancements for iSCSI statistics.</b>
   *
   * <p>Returns DCBX TLV statistics data per controller per port. DCBX TLV statistics includes following information:
   * <ul>
   * <li> Flow Control
   * <li> Type/Protocol
   * <li> Priority
   * <li> Priority Group
   * <li> Percentage
   * <li> Status
   * </ul>
   * </p>
   *
   * @param tlv - indicates what type of TLV data to retrieve: local/operational/remote.
   * @return - DCBX TLV statistics data model for given set of TLV data.
   */
  private InterfaceStatisticsDataModel getDcbxTlvStatistics(TLV_SET tlv){
        
    String dcbxTlvTitle;
    // All three constants have a case, so the default is reached only if TLV_SET gains a constant.
    // A null argument makes the switch throw a NullPointerException.
    switch (tlv){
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
        break;
    }
    
    // The relative slots are null because DCBX TLV rows come only from the raw snapshot. The
    // legend key is the same one the DCBX operational state table uses.
    return new InterfaceStatisticsDataModel(dcbxTlvTitle, null, 
                              Resource.getString("ISCSI_STAT_OUT_DCBX_TLV_LEGEND"), 
                              retrieveDcbxTvlStatisticsData(tlv), null, getDcbxTvlStatisticsHeaders());
  }
  
  /**
   * <b>Diagnostic data, DCB enhancements for iSCSI statistics.</b>
   *
   * <p>LLDP TLV statistics per controller per port. LLDP TLV statistics includes following information:
   * <ul>
   * <li> Chassis ID
   * <li> Chassis type 
   * <li> Port ID 
   * <li> Port type
   * <li> TTL
   * </ul>
   * </p>
   *
   * @param tlv - enum indicating what type of TLV statistics to retrieve.
   * @return - LLDP TLV statistic.
   */
  private InterfaceStatisticsDataModel getLldpTlvStatistics(TLV_SET tlv){
    
    String dcbxTlvTitle;
    // Selects the title from the set. The OPERATIONAL case uses the DCBX operational title key.
    // storeEnhancediScsiStatistics calls this method only with LOCAL and REMOTE.
    switch (tlv){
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
        break;
    }
    
    // retrieveLldpTlvStatisticsData tells apart only LOCAL and any other set, so the title chosen
    // here is what separates the local table from the remote table in the output.
    return new InterfaceStatisticsDataModel(dcbxTlvTitle, null, 
                              Resource.getString("ISCSI_STAT_OUT_LLDP_TLV_LEGEND"), 
                              retrieveLldpTlvStatisticsData(tlv), null, getLldpTvlStatisticsHeaders());
  } 
  
    
  /**
   * {@inheritDoc}
   */
  @Override
  public void collectStatistics() throws ManagementOperationFailedException {     
    TRACE_COMPONENT.println(Level.INFO, "Collecting iSCSI interface statistics");
    
    // 0 requests raw statistics, 1 requests statistics relative to the baseline
    m_RawIscsiStatisticsReturned = m_StorageArrayFacade.getIscsiStatistics(0);
    // If this second request throws, the raw field already holds the new snapshot, the relative
    // field keeps its previous value, and the collected flag is left unchanged.
    m_RelativeIscsiStatisticsReturned = m_StorageArrayFacade.getIscsiStatistics(1);
    
    // Set only after both snapshots are stored. isStatisticsCollected reports this flag.
    m_IsStatisticsCollected = true;
    TRACE_COMPONENT.println(Level.INFO, "Collected iSCSI interface statistics on: {0}", 
                            new Date());
  }
  
  /**
   * Returns true if the statistical information is collected.
   *
   * @return true if the statistical information is collected
   */
  public boolean isStatisticsCollected() {
    return m_IsStatisticsCollected;
  }

  /** {@inheritDoc} */
  @Override
  protected void storeRawStatistics(String filename)
    throws IOException {
      
    TRACE_COMPONENT.println(Level.INFO, "Saving raw iSCSI statistical data to a file: {0}", filename);
    
    // validateFilename is applied first, and the writer then has to be opened before the first
    // title is set and written.
    CSVWriter writer = new CSVWriter(validateFilename(filename));
    writer.openWriter();
    // setTitle only stages a title. writeTitle emits it at once, while the staged titles further
    // down are presumably consumed by writeStatistics.
    writer.setTitle(getStatisticsCollectionTime(false));
    writer.writeTitle();
    writer.setTitle(getStorageArrayName());
    writer.writeTitle();

    // The raw file's section header carries the boot times. The relative file passes
    // getBaselineTimes at this point instead.
    writer.writeSectionReport(getBootTimesAsStringArray(), Resource.getString("STAT_OUT_RAW_STATISTICS"));    
    
    // Each model builds its raw and its relative rows, so both snapshots are read here even though
    // only the raw rows are written.
    InterfaceStatisticsDataModel data = getMacTransmitStatistics();
    InterfaceStatisticsDataModel secondData = getMacReceiveStatistics();
    
    writer.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_STATISTICS_RAW"));
    writer.writeTitle();
    writer.setTitle(data.getRawTitle());
    writeStatistics(writer, data.getRawData(), data.getParameters());
    writer.setTitle(secondData.getRawTitle());
    writeStatistics(writer, secondData.getRawData(), secondData.getParameters());
    
    // The legends come after both MAC tables, so the transmit and receive tables stay next to each
    // other in the file.
    writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());
    writeLegend(writer, secondData.getParameterDescription(), secondData.getLegendHeader());
    
    // TCP, IPv4 and IPv6 form one group under one group title, and each of the three tables gets
    // its own staged title.
    data = getTcpStatistics();
    secondData = getIpV4Statistics();
    InterfaceStatisticsDataModel thirdData = getIpV6Statistics();
    writer.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCPIP_STATISTICS_RAW"));
    writer.writeTitle();
    writer.setTitle(data.getRawTitle());
    writeStatistics(writer, data.getRawData(), data.getParameters());
    writer.setTitle(secondData.getRawTitle());
    writeStatistics(writer, secondData.getRawData(), secondData.getParameters());
    writer.setTitle(thirdData.getRawTitle());
    writeStatistics(writer, thirdData.getRawData(), thirdData.getParameters());
    
    // No legend is written for IPv6. getIpV6Statistics uses the same legend key and the same
    // header map as IPv4, so the IPv4 legend already covers those columns.
    writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());
    writeLegend(writer, secondData.getParameterDescription(), secondData.getLegendHeader());
    
    // For the protocol tables, the raw title itself marks the view, so no separate group title is
    // written.
    data = getTargetProtocolStatistics();
    writer.setTitle(data.getRawTitle());
    writeStatistics(writer, data.getRawData(), data.getParameters());
    
    writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());
    
    data = getLocalInitiatorProtocolStatistics();
    writer.setTitle(data.getRawTitle());
    writeStatistics(writer, data.getRawData(), data.getParameters());
    
    writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());
    
    // The DCB diagnostic tables are appended only when isEnhancedStatisticsSupported finds
    // non-empty enhanced data on at least one controller. They go before the writer is closed.
    if (isEnhancedStatisticsSupported()){
      storeEnhancediScsiStatistics(writer);      
    }
    // This call is reached only if none of the writes above threw an IOException.
    writer.closeWriter();   
    TRACE_COMPONENT.println(Level.INFO, "Saved raw iSCSI statistical data on: {0}", 
                            new Date());
      }

  /** {@inheritDoc} */
  @Override
  protected void storeRelativeStatistics(String filename)
    throws IOException {
      
    TRACE_COMPONENT.println(Level.INFO, "Saving relative iSCSI statistical data to a file: {0}", filename);
    
    CSVWriter writer = new CSVWriter(validateFilename(filename));
    writer.openWriter();
    writer.setTitle(getStatisticsCollectionTime(false));
    writer.writeTitle();
    writer.setTitle(getStorageArrayName());
    writer.writeTitle();

    // The section header carries the baseline times because every table in this file is taken from
    // the relative snapshot.
    writer.writeSectionReport(getBaselineTimes(), Resource.getString("STAT_OUT_RELATIVE_STATISTICS"));
    
    InterfaceStatisticsDataModel data = getMacTransmitStatistics();
    InterfaceStatisticsDataModel secondData = getMacReceiveStatistics();    
    
    // This group title uses a different resource key from the baseline group title that
    // storeStatistics writes for the same MAC tables.
    writer.setTitle(Resource.getString("ISCSI_STAT_ETHERNET_MAC_STATISTICS_BOOK_CASE"));
    writer.writeTitle();
    writer.setTitle(data.getRelativeTitle());
    writeStatistics(writer, data.getRelativeData(), data.getParameters());
    writer.setTitle(secondData.getRelativeTitle());
    writeStatistics(writer, secondData.getRelativeData(), secondData.getParameters());
    
    writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());
    writeLegend(writer, secondData.getParameterDescription(), secondData.getLegendHeader());
    
    data = getTcpStatistics();
    secondData = getIpV4Statistics();   
    InterfaceStatisticsDataModel thirdData = getIpV6Statistics();
    
    writer.setTitle(Resource.getString("ISCSI_STAT_ETHERNET_TCPIP_STATISTICS_BOOK_CASE"));
    writer.writeTitle();
    writer.setTitle(data.getRelativeTitle());
    writeStatistics(writer, data.getRelativeData(), data.getParameters());
    writer.setTitle(secondData.getRelativeTitle());
    writeStatistics(writer, secondData.getRelativeData(), secondData.getParameters());
    writer.setTitle(thirdData.getRelativeTitle());
    writeStatistics(writer, thirdData.getRelativeData(), thirdData.getParameters());
    
    writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());
    writeLegend(writer, secondData.getParameterDescription(), secondData.getLegendHeader());
    
    data = getTargetProtocolStatistics();
    writer.setTitle(data.getRelativeTitle());
    writeStatistics(writer, data.getRelativeData(), data.getParameters());
    
    writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());
    
    data = getLocalInitiatorProtocolStatistics();
    writer.setTitle(data.getRelativeTitle());
    writeStatistics(writer, data.getRelativeData(), data.getParameters());
    
    writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());   
    // Unlike the raw and the combined file, this file has no DCB diagnostic tables, because those
    // tables come only from the raw snapshot.
    writer.closeWriter();   
    TRACE_COMPONENT.println(Level.INFO, "Saved relative iSCSI statistical data on: {0}", 
                            new Date());
      }
        
  /** {@inheritDoc} */
  @Override
  protected void storeStatistics(String filename)
    throws IOException {
    TRACE_COMPONENT.println(Level.INFO, "Saving iSCSI statistical data to a file: {0}", filename);
    
    CSVWriter writer = new CSVWriter(validateFilename(filename));
    
    // The success flag set after the collection-time title marks the collection as successful once
    // the file has opened and that first title has been written. An IOException later on does not
    // reset it.
    writer.openWriter();
    writer.setTitle(getStatisticsCollectionTime(false));
    writer.writeTitle();
    
    // mark the collection as successful
    m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
    
    writer.setTitle(getStorageArrayName());
    writer.writeTitle();
    
    // The combined file has both section headers: first the boot times for the raw view, then the
    // baseline times for the relative view.
    writer.writeSectionReport(getBootTimesAsStringArray(), Resource.getString("STAT_OUT_RAW_STATISTICS"));        
    writer.writeSectionReport(getBaselineTimes(), Resource.getString("STAT_OUT_RELATIVE_STATISTICS"));
    
    InterfaceStatisticsDataModel data = getMacTransmitStatistics();
    InterfaceStatisticsDataModel secondData = getMacReceiveStatistics();
    
    // Within each Ethernet group, all raw tables come first under the raw group title, and then
    // all relative tables under the baseline group title. Both views reuse the same two models
    // instead of building them again.
    writer.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_STATISTICS_RAW"));
    writer.writeTitle();
    writer.setTitle(data.getRawTitle());
    writeStatistics(writer, data.getRawData(), data.getParameters());
    writer.setTitle(secondData.getRawTitle());
    writeStatistics(writer, secondData.getRawData(), secondData.getParameters());
    
    // The relative MAC tables follow under their own group title, and the shared legends are
    // written once after both views.
    writer.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_STATISTICS_BASELINE"));
    writer.writeTitle();
    writer.setTitle(data.getRelativeTitle());
    writeStatistics(writer, data.getRelativeData(), data.getParameters());
    writer.setTitle(secondData.getRelativeTitle());
    writeStatistics(writer, secondData.getRelativeData(), secondData.getParameters());
    
    writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());
    writeLegend(writer, secondData.getParameterDescription(), secondData.getLegendHeader());
    
    data = getTcpStatistics();
    secondData = getIpV4Statistics();    
    InterfaceStatisticsDataModel thirdData = getIpV6Statistics();
    
    writer.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCPIP_STATISTICS_RAW"));
    writer.writeTitle();
    writer.setTitle(data.getRawTitle());
    writeStatistics(writer, data.getRawData(), data.getParameters());
    writer.setTitle(secondData.getRawTitle());
    writeStatistics(writer, secondData.getRawData(), secondData.getParameters());
    writer.setTitle(thirdData.getRawTitle());
    writeStatistics(writer, thirdData.getRawData(), thirdData.getParameters());
    
    writer.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCPIP_STATISTICS_BASELINE"));
    writer.writeTitle();
    writer.setTitle(data.getRelativeTitle());
    writeStatistics(writer, data.getRelativeData(), data.getParameters());
    writer.setTitle(secondData.getRelativeTitle());
    writeStatistics(writer, secondData.getRelativeData(), secondData.getParameters());
    writer.setTitle(thirdData.getRelativeTitle());
    writeStatistics(writer, thirdData.getRelativeData(), thirdData.getParameters());
    
    writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());
    writeLegend(writer, secondData.getParameterDescription(), secondData.getLegendHeader());
    
    // For the protocol tables, the raw and the relative table are written one after the other,
    // followed by a single legend, because both use the same headers.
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
    // The DCB diagnostic section is appended here as well, on the same condition as in the raw
    // file.
    if (isEnhancedStatisticsSupported()){
      storeEnhancediScsiStatistics(writer);      
    }
    
    writer.closeWriter();
    TRACE_COMPONENT.println(Level.INFO, "Saved iSCSI statistical data on: {0}", 
                            new Date());
      }

  /** {@inheritDoc} */
  @Override
  protected void setBaseline() throws ManagementOperationFailedException {
    // Only the array call runs here. The effect shows in the relative snapshot of the next
    // collectStatistics call, not in the fields already held.
    m_StorageArrayFacade.setIscsiStatisticsBaseline();
  }

  /**
   * <p>Generate and return a list of headers for iSCSI MAC transmit statistics.
   * Headers are mapped to the tool tip strings.</p>
   * 
   * @return - a LinkedHashMap of headers for iSCSI MAC Transmit statistics.
   */
  static LinkedHashMap<String,String> getMacTransmitStatisticsHeaders(){
    // Sixteen columns: a port-label column with a null tooltip, then fifteen counters in the order
    // that retrieveEthernetMacTransmitData appends them.
    LinkedHashMap<String,String> parameterDescription = new LinkedHashMap<>();
    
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
   * <p>Generate and return a list of headers for iSCSI MAC receive statistics.
   * Headers are mapped to the tool tip strings.</p>
   * 
   * @return - a LinkedHashMap of headers for iSCSI MAC Receive statistics.
   */
  static LinkedHashMap<String,String> getMacReceiveStatisticsHeaders(){
    // Sixteen columns for the receive table. The first six heading keys are the same ones the
    // transmit table uses, and the last ten are receive-specific. The order matches
    // retrieveEthernetMacReceiveData.
    LinkedHashMap<String,String> parameterDescription = new LinkedHashMap<>();
    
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
   * <p>Generate and return a list of headers for Iscsi TCP statistics.
   * Headers are mapped to the tool tip strings.</p>
   * 
   * @return - a LinkedHashMap of headers for iSCSI TCP statistics.
   */
  static LinkedHashMap<String,String> getTcpStatisticsHeaders(){
    // Fourteen columns: the port label and then thirteen TCP counters. Seven are transmit-side and
    // six are receive-side, in the order that retrieveEthernetTcpData appends them.
    LinkedHashMap<String,String> parameterDescription = new LinkedHashMap<>();
    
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
   * <p>Generate and return a list of headers for Iscsi IP statistics.
   * Headers are mapped to the tool tip strings.</p>
   * 
   * @return - a LinkedHashMap of headers for iSCSI IP statistics.
   */
  static LinkedHashMap<String,String> getIpStatisticsHeaders(){
    // Twelve columns, shared by the IPv4 and the IPv6 tables. That works because both retrieve
    // methods append the same eleven counters, once per address family.
    LinkedHashMap<String,String> parameterDescription = new LinkedHashMap<>();
    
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
   * <b>Diagnostic data, DCB enhancements for iSCSI statistics.</b>
   *
   * <p>Generate and return a list of headers for DCBX Operational States statistics.
   * Headers are mapped to the tool tip strings.</p>
   * 
   * @return - a LinkedHashMap of headers for DCBX Operational States statistics.
   */
  static LinkedHashMap<String,String> getDcbxOperationalStateHeaders(){
    // Six columns: the port label and five operational state columns.
    LinkedHashMap<String,String> parameterDescription = new LinkedHashMap<>();
    
    parameterDescription.put(Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"), null);
    parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_PG"), Resource.getString("ISCSI_STAT_TOOLTIP_PG"));
    parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_PFC"), Resource.getString("ISCSI_STAT_TOOLTIP_PFC"));
    parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_ISCSI_FEATURE"), Resource.getString("ISCSI_STAT_TOOLTIP_ISCSI_FEATURE"));
    parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_FCOE_BANDWIDTH"), Resource.getString("ISCSI_STAT_TOOLTIP_FCOE_BANDWIDTH"));
    parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_NO_FCOE"), Resource.getString("ISCSI_STAT_TOOLTIP_NO_FCOE"));
    
    return parameterDescription;
  }
  
  
  /**
   * <b>Diagnostic data, DCB enhancements for iSCSI statistics.</b>
   *
   * <p>Generate and return a list of headers for DCBX TLV statistics.
   * Headers are mapped to the tool tip strings.</p>
   * 
   * @return - a LinkedHashMap of headers for DCBX TLV statistics.
   */
  static LinkedHashMap<String,String> getDcbxTvlStatisticsHeaders(){
    // Seven columns, matching the seven cells that parseEnhEthDcbxTlv adds for each DCBX summary
    // entry.
    LinkedHashMap<String,String> parameterDescription = new LinkedHashMap<>();
    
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
   * <b>Diagnostic data, DCB enhancements for iSCSI statistics.</b>
   *
   * <p>Generate and return a list of headers for LLDP TLV statistics.
   * Headers are mapped to the tool tip strings.</p>
   * 
   * @return - a LinkedHashMap of headers for DCBX LLDP statistics.
   */
  static LinkedHashMap<String,String> getLldpTvlStatisticsHeaders(){
    // Six columns. The LLDP rows from parseEnhEthLldpTlvData have one cell per column only when a
    // port reports exactly one chassis-ID, one port-ID and one time-to-live TLV.
    LinkedHashMap<String,String> parameterDescription = new LinkedHashMap<>();
    
    parameterDescription.put(Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"), null);
    parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_LLDP_CHASSIS_ID"), Resource.getString("ISCSI_STAT_TOOLTIP_LLDP_CHASSIS_ID"));
    parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_LLDP_CHASSIS_TYPE"), Resource.getString("ISCSI_STAT_TOOLTIP_LLDP_CHASSIS_TYPE"));
    parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_LLPD_PORT_ID"), Resource.getString("ISCSI_STAT_TOOLTIP_LLPD_PORT_ID"));
    parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_LLPD_PORT_TYPE"), Resource.getString("ISCSI_STAT_TOOLTIP_LLPD_PORT_TYPE"));
    parameterDescription.put(Resource.getString("ISCSI_STAT_HEADING_LLPD_TIME"), Resource.getString("ISCSI_STAT_TOOLTIP_LLPD_TIME"));
    return parameterDescription;
  }
  
  /**
   * Returns iSCSI MAC transmit statistics data. 
   * If raw is true the information is extracted from raw statistics otherwise - relative
       
   * @param isRaw - indicates whether to retrieve raw or relative statistics
   * @return - a list of Ethernet MAC transmit statistics data
   */
  List<List<String>> retrieveEthernetMacTransmitData(boolean isRaw) {
    TRACE_COMPONENT.println(Level.INFO, "Retrieving Ethernet MAC transmit statistics");
     
    // isRaw selects the snapshot. The chosen field must be non-null, which means collectStatistics
    // has to have succeeded first.
    IscsiStatisticalData[] iscsiStatisticalData = isRaw ? 
                                      m_RawIscsiStatisticsReturned.getIscsiStatistics() :
                                      m_RelativeIscsiStatisticsReturned.getIscsiStatistics();
    
    List<List<String>> listData = new ArrayList<>();
    for (IscsiStatisticalData iscsiStat: iscsiStatisticalData){
      
      // getControllerInfoFor is dereferenced directly, so every controller reported in the
      // snapshot has to be known to m_StorageArrayInfo.
      String controllerName = m_StorageArrayInfo.getControllerInfoFor(iscsiStat.getController())
                                                .getControllerSlotName();
      
      EthernetPortStatistics[]  portStatistics = iscsiStat.getIscsiInterfaceStatistics()
                                                          .getEthernetPortStats();
      
      for (EthernetPortStatistics portStat: portStatistics){
        
        // A port whose interface references resolve to no IoInterface gives no row. getPortName
        // logs a warning for it. A resolved port costs a second lookup for the label below.
        if (getPortName(portStat.getInterfaces()) != null){
          List<String> data = new ArrayList<>();
          
          // First cell: the message pattern filled with the controller slot name as argument 0 and
          // the port label as argument 1.
          data.add(MessageFormat.format(Resource.getString("ISCSI_STAT_ISCSI_NAME_WITH_CONTROLLER"), 
                                        controllerName, getPortName(portStat.getInterfaces())));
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

          // One row per labelled port per controller. Each row holds sixteen cells, for example
          // six rows for two controllers with three labelled ports each.
          listData.add(data);          
        }
      }    
      
    }
    
    TRACE_COMPONENT.println(Level.INFO, "Retrieved Ethernet MAC transmit statistics on: {0}", 
                            new Date());
    
    return listData;
  }
  
  /**
   * Returns iSCSI MAC receive statistics data.
   * If raw is true the information is extracted from raw statistics otherwise - relative
       
   * @param isRaw - indicates whether to retrieve raw or relative statistics
   * @return - a list of Ethernet MAC Receive statistics data
   */
  List<List<String>> retrieveEthernetMacReceiveData(boolean isRaw) {
    TRACE_COMPONENT.println(Level.INFO, "Retrieving Ethernet MAC receive statistics");
    
    IscsiStatisticalData[] iscsiStatisticalData = isRaw ? 
                                      m_RawIscsiStatisticsReturned.getIscsiStatistics() :
                                      m_RelativeIscsiStatisticsReturned.getIscsiStatistics();
    
    List<List<String>> listData = new ArrayList<>();
    for (IscsiStatisticalData iscsiStat: iscsiStatisticalData){
      
      String controllerName = m_StorageArrayInfo.getControllerInfoFor(iscsiStat.getController())
                                                .getControllerSlotName();
      
      EthernetPortStatistics[]  portStatistics = iscsiStat.getIscsiInterfaceStatistics()
                                                          .getEthernetPortStats();
      
      for (EthernetPortStatistics portStat: portStatistics){
        if (getPortName(portStat.getInterfaces()) != null){
          List<String> data = new ArrayList<>();
          
          // Same row layout as the transmit table: the controller and port label first, then
          // fifteen receive counters as decimal strings.
          data.add(MessageFormat.format(Resource.getString("ISCSI_STAT_ISCSI_NAME_WITH_CONTROLLER"), 
                                                            controllerName, getPortName(portStat.getInterfaces())));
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
        
    TRACE_COMPONENT.println(Level.INFO, "Retrieved Ethernet MAC receive statistics on: {0}", 
                            new Date());
    return listData;
  }
  
  /**
   * Returns iSCSI TCP statistics data.
   * If raw is true the information is extracted from raw statistics otherwise - relative
       
   * @param isRaw - indicates whether to retrieve raw or relative statistics
   * @return - a list of TCP statistics data
   */
  List<List<String>> retrieveEthernetTcpData(boolean isRaw) {
    TRACE_COMPONENT.println(Level.INFO, "Retrieving Ethernet TCP statistics");
    
    IscsiStatisticalData[] iscsiStatisticalData = isRaw ? 
                                      m_RawIscsiStatisticsReturned.getIscsiStatistics() :
                                      m_RelativeIscsiStatisticsReturned.getIscsiStatistics();
    
    List<List<String>> listData = new ArrayList<>();
    for (IscsiStatisticalData iscsiStat: iscsiStatisticalData){
      
      String controllerName = m_StorageArrayInfo.getControllerInfoFor(iscsiStat.getController())
                                                .getControllerSlotName();
      
      // TCP counters come from a separate array on the interface statistics. They are filtered by
      // port exactly like the MAC rows.
      TcpStatisticalData[]  tctStatistics = iscsiStat.getIscsiInterfaceStatistics()
                                               .getTcpStats();
      
      for (TcpStatisticalData tcpStat: tctStatistics){
        
        if (getPortName(tcpStat.getInterfaces()) != null){
          List<String> data = new ArrayList<>();
          
          // TCP, IP and DCB rows are labelled with STAT_HOST_PORT_FORMAT, while the MAC rows use
          // ISCSI_STAT_ISCSI_NAME_WITH_CONTROLLER. Both patterns take the controller name first
          // and the port label second.
          data.add(MessageFormat.format(Resource.getString("STAT_HOST_PORT_FORMAT"), 
                                        controllerName, getPortName(tcpStat.getInterfaces())));
          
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
    
    TRACE_COMPONENT.println(Level.INFO, "Retrieved Ethernet TCP statistics on: {0}", 
                            new Date());
    return listData;
  }
  
  /**
   * Returns iSCSI IPv4 statistics data.
   * If raw is true the information is extracted from raw statistics otherwise - relative
       
   * @param isRaw - indicates whether to retrieve raw or relative statistics
   * @return - a list of iSCSI IPv4 statistics data
   */
  List<List<String>> retrieveEthernetIpV4Data(boolean isRaw) {
    TRACE_COMPONENT.println(Level.INFO, "Retrieving Ethernet IPv4 statistics");
    
    IscsiStatisticalData[] iscsiStatisticalData = isRaw ? 
                                      m_RawIscsiStatisticsReturned.getIscsiStatistics() :
                                      m_RelativeIscsiStatisticsReturned.getIscsiStatistics();
    
    List<List<String>> listData = new ArrayList<>();
    for (IscsiStatisticalData iscsiStat: iscsiStatisticalData){
      
      String controllerName = m_StorageArrayInfo.getControllerInfoFor(iscsiStat.getController())
                                                .getControllerSlotName();
      
      // The IPv4 and IPv6 tables read the same IpEndpointStatistics array and differ only in which
      // counters they pick from each entry.
      IpEndpointStatistics[]  ipEndPointStatistics = iscsiStat.getIscsiInterfaceStatistics()
                                               .getIpStats();
      
      for (IpEndpointStatistics ipStat: ipEndPointStatistics){
        
        if (getPortName(ipStat.getInterfaces()) != null){
          List<String> data = new ArrayList<>();
          
          data.add(MessageFormat.format(Resource.getString("STAT_HOST_PORT_FORMAT"), 
                                        controllerName, getPortName(ipStat.getInterfaces())));
          
          // Eleven IPv4 counters, in the column order of getIpStatisticsHeaders after the port
          // label.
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
    
    TRACE_COMPONENT.println(Level.INFO, "Retrieved Ethernet IPv4 statistics on: {0}", 
                            new Date());
    return listData;
  }
  
  /**
   * Returns iSCSI IPv6 statistics data. 
   * If raw is true the information is extracted from raw statistics otherwise - relative
       
   * @param isRaw - indicates whether to retrieve raw or relative statistics
   * @return - a list of iSCSI IPv6 statistics data
   */
  List<List<String>> retrieveEthernetIpV6Data(boolean isRaw) {
    TRACE_COMPONENT.println(Level.INFO, "Retrieving Ethernet IPv6 statistics");
    
    IscsiStatisticalData[] iscsiStatisticalData = isRaw ? 
                                      m_RawIscsiStatisticsReturned.getIscsiStatistics() :
                                      m_RelativeIscsiStatisticsReturned.getIscsiStatistics();
    
    List<List<String>> listData = new ArrayList<>();
    for (IscsiStatisticalData iscsiStat: iscsiStatisticalData){
      
      String controllerName = m_StorageArrayInfo.getControllerInfoFor(iscsiStat.getController())
                                                .getControllerSlotName();
      
      // Same entries and the same port filter as the IPv4 method, so both tables list the same
      // ports in the same order.
      IpEndpointStatistics[]  ipEndPointStatistics = iscsiStat.getIscsiInterfaceStatistics()
                                               .getIpStats();
      
      for (IpEndpointStatistics ipStat: ipEndPointStatistics){
        
        if (getPortName(ipStat.getInterfaces()) != null){
          List<String> data = new ArrayList<>();
          
          data.add(MessageFormat.format(Resource.getString("STAT_HOST_PORT_FORMAT"), 
                                        controllerName, getPortName(ipStat.getInterfaces())));
          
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
    
    TRACE_COMPONENT.println(Level.INFO, "Retrieved Ethernet IPv6 statistics on: {0}", 
                            new Date());
    return listData;
  }
   
  /** 
   * Returns iSCSI target protocol statistical data.
   * If raw is true the information is extracted from raw statistics otherwise - relative
       
   * @param isRaw - indicates whether to retrieve raw or relative statistics
   * @return - a list of iSCSI target protocol statistical data
   */
  List<List<String>> retrieveTargetProtocolData(boolean isRaw) {
    TRACE_COMPONENT.println(Level.INFO, "Retrieving target protocol statistics");
    // Target rows are not filtered by port. Every IscsiTargetStatistics entry of every controller
    // produces a row.
    IscsiStatisticalData[] iscsiStatisticalData = isRaw ? 
                                      m_RawIscsiStatisticsReturned.getIscsiStatistics() :
                                      m_RelativeIscsiStatisticsReturned.getIscsiStatistics();

    List<List<String>> listData = new ArrayList<>();
    for (IscsiStatisticalData iscsiStat: iscsiStatisticalData){
      String controllerName = m_StorageArrayInfo.getControllerInfoFor(iscsiStat.getController())
                                                .getControllerSlotName();
      
      IscsiTargetStatistics[]  targetStatistics = iscsiStat.getIscsiTargetStatistics();
      
      for (IscsiTargetStatistics targetStat: targetStatistics){
        List<String> data = new ArrayList<>();
        // The target lookup may return null. In that case the label gets an empty node name
        // instead of the method failing.
        TargetInfo targetInfo = m_StorageArrayInfo.getTargetInfoFor(targetStat.getTarget());
        
        // For this table the pattern receives the node name as argument 0 and the controller slot
        // name as argument 1. That is the reverse of the MAC rows, which pass the controller
        // first.
        data.add(MessageFormat.format(Resource.getString("ISCSI_STAT_ISCSI_NAME_WITH_CONTROLLER"), 
                                        targetInfo != null ? targetInfo.getNodeNameAsString() : "", controllerName));
      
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
          
        // Each row has eleven cells: the label and ten counters in the order of
        // getProtocolStatisticsHeaders.
        listData.add(data);
      }    
      
    }
    
    TRACE_COMPONENT.println(Level.INFO, "Retrieved target protocol statistics on: {0}", 
                            new Date());
    
    return listData;
  }
  
  /**
   * Returns iSCSI local initiator protocol statistical data.
   * If raw is true the information is extracted from raw statistics otherwise - relative
       
   * @param isRaw - indicates whether to retrieve raw or relative statistics
   * @return - a list of iSCSI initiator protocol statistics data
   */
  List<List<String>> retrieveLocalInitiatorProtocolData(boolean isRaw) {
    
    TRACE_COMPONENT.println(Level.INFO, "Retrieving local initiator protocol statistics");
    
    IscsiStatisticalData[] iscsiStatisticalData = isRaw ? 
                                      m_RawIscsiStatisticsReturned.getIscsiStatistics() :
                                      m_RelativeIscsiStatisticsReturned.getIscsiStatistics();
    
    List<List<String>> listData = new ArrayList<>();
    for (IscsiStatisticalData iscsiStat: iscsiStatisticalData){
      String controllerName = m_StorageArrayInfo.getControllerInfoFor(iscsiStat.getController())
                                                .getControllerSlotName();
      // The node name comes from the first target statistics entry of the controller. The target
      // array must therefore be non-empty for every controller, or indexing at 0 throws
      // ArrayIndexOutOfBoundsException.
      TargetInfo targetInfo = m_StorageArrayInfo.getTargetInfoFor(iscsiStat.getIscsiTargetStatistics()[0]
                                                                  .getTarget());
      String nodeName = targetInfo != null ? targetInfo.getNodeNameAsString() : "";
      IscsiInitiatorStatistics[]  initiatorStatistics = iscsiStat.getIscsiInitiatorStatistics();
      
      // Every initiator row of a controller gets the same label built from that one node name, so
      // the rows of a controller differ only in their counters.
      for (IscsiInitiatorStatistics initiator: initiatorStatistics){
        List<String> data = new ArrayList<>();
        
        data.add(MessageFormat.format(Resource.getString("ISCSI_STAT_ISCSI_NAME_WITH_CONTROLLER"), 
                                        nodeName, controllerName));
      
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
    
    TRACE_COMPONENT.println(Level.INFO, "Retrieved local initiator protocol statistics on: {0}", 
                            new Date());
    
    return listData;
  }
  
  /**
   * <b>Diagnostic data, DCB enhancements for iSCSI statistics.</b>
   *
   * <p>Returns list of DCBX operational states statistical data. DCBX operational sates statistics does not change over time and
   * does not require a baseline. DCBX operational state statistic is a part of DCB enhancements for iSCSI statistics per
   * controller per port.</p>
   *
   * @return - a list of DCBX operational state statistic
   */
  List<List<String>> retrieveDcbxOperationalStates() {
    TRACE_COMPONENT.println(Level.INFO, "Retrieving DCBX operational state statistics");
    // Operational states do not depend on a baseline, so only the raw snapshot is read, and
    // getDcbxOperationalStates supplies no relative rows.
    IscsiStatisticalData[] iscsiStatisticalData = m_RawIscsiStatisticsReturned.getIscsiStatistics();
    
    List<List<String>> listData = new ArrayList<>();
    for (IscsiStatisticalData iscsiStat: iscsiStatisticalData){      
      String controllerName = m_StorageArrayInfo.getControllerInfoFor(iscsiStat.getController())
                                                .getControllerSlotName();
      
      // The enhanced array is iterated as returned. isEnhancedStatisticsSupported, which gates the
      // store methods, checks that it is non-null and non-empty for at least one controller.
      EnhancedEthernetStatistics[] enhancedStatistics = iscsiStat.getIscsiInterfaceStatistics().getEnhStats();  
          
      for (EnhancedEthernetStatistics enhancedStat: enhancedStatistics) {
        if (getPortName(enhancedStat.getInterfaces()) != null){
            List<String> data = new ArrayList<>();
            data.add(MessageFormat.format(Resource.getString("STAT_HOST_PORT_FORMAT"), 
                                        controllerName, getPortName(enhancedStat.getInterfaces())));      
            
            // Cell order after the port label: PFC state, PG state, the FCoE bandwidth flag, the
            // iSCSI state, and the FCoE/FIP mismatch flag. Three of these are localized as enabled
            // or disabled text.
            data.add(enhancedStat.getEnhEthFeaturesState().getPfcOperational() ? 
            						  Resource.getString("ENABLED"):Resource.getString("DISABLED"));
            data.add(enhancedStat.getEnhEthFeaturesState().getPgOperational() ? 
                                      Resource.getString("ENABLED"):Resource.getString("DISABLED"));
            // The two FCoE flags are written with Boolean.toString, so they appear as the literal
            // text true or false rather than as localized text.
            data.add(Boolean.toString(enhancedStat.getEnhEthFeaturesState().getFcoeBandwidth()));
            data.add(enhancedStat.getEnhEthFeaturesState().getIscsiOperational() ? 
                                      Resource.getString("ENABLED"):Resource.getString("DISABLED"));
            data.add(Boolean.toString(enhancedStat.getEnhEthFeaturesState().getFcoeFipMismatch()));
            listData.add(data);            
        }
      }
    }

    TRACE_COMPONENT.println(Level.INFO, "Retrieved DCBX operational states on: {0}", 
                          new Date());
    return listData;
  }
    
  /**
   * <b>Diagnostic data, DCB enhancements for iSCSI statistics.</b>
   *
   * <p>Returns LLDP TLV statistics per controller per port. LLDP TLV statistics includes following information:
   * <ul>
   * <li> Chassis ID
   * <li> Chassis type 
   * <li> Port ID 
   * <li> Port type
   * <li> TTL
   * </ul>
   * </p>
   *
   * @param tlvSet - enum indicating what type of TLV statistics to retrieve.
   *
   * @return - LLDP TLV statistics 
   */
  List<List<String>> retrieveLldpTlvStatisticsData(TLV_SET tlvSet) {
    TRACE_COMPONENT.println(Level.INFO, "Retrieving LLDP TLV statistics data");
    
    // LLDP rows are also built only from the raw snapshot.
    IscsiStatisticalData[] statisticalData = m_RawIscsiStatisticsReturned.getIscsiStatistics();
    
    List<List<String>> listData = new ArrayList<>();

    for (IscsiStatisticalData iscsiStat: statisticalData){
      String controllerName = m_StorageArrayInfo.getControllerInfoFor(iscsiStat.getController())
                                                .getControllerSlotName();
      
      EnhancedEthernetStatistics[] enhancedStatistics = iscsiStat.getIscsiInterfaceStatistics()
                                                          .getEnhStats();
      // The for loop has no braces. The if statement and its block are the whole loop body.
      for (EnhancedEthernetStatistics enhancedStat: enhancedStatistics)
        if (getPortName(enhancedStat.getInterfaces()) != null){

          String hostPort = MessageFormat.format(Resource.getString("STAT_HOST_PORT_FORMAT"), 
                    controllerName, getPortName(enhancedStat.getInterfaces()));

          EnhEthTLV[] enhancedEthTlv;
          
          // Only LOCAL reads the local TLVs. Any other set, OPERATIONAL included, reads the remote
          // TLVs.
          if (tlvSet == TLV_SET.LOCAL){
            enhancedEthTlv = enhancedStat.getLocalTLVs().getEnhEthTLV();
          }else{
            enhancedEthTlv = enhancedStat.getRemoteTLVs().getEnhEthTLV();
          }
          
          // A port with an empty TLV array gives no row. A port with TLVs gives exactly one row,
          // whose length depends on how many TLVs it has.
          if (enhancedEthTlv.length > 0){
            listData.add(parseEnhEthLldpTlvData(hostPort, enhancedEthTlv));
          }        
      }
    }
    
    TRACE_COMPONENT.println(Level.INFO, "Retrieved LLDP TLV statistics data on: {0}", 
                          new Date());
    
    return listData;
  }
  
  /**
   * Returns true if retrieved iSCSI statistics contain enhanced statistics for iSCSI.
       
   * @return - true if enhanced statistics are supported
   */
  boolean isEnhancedStatisticsSupported(){
    
    // Only the raw snapshot is checked, because all DCB tables are built from it. The raw field
    // must be non-null, or this throws.
    IscsiStatisticalData[] data = m_RawIscsiStatisticsReturned.getIscsiStatistics();
    
    for (IscsiStatisticalData iscsiData: data){
      IscsiInterfaceStatistics interfaceStatistics = iscsiData.getIscsiInterfaceStatistics();
      // The method returns true at the first controller with a non-null, non-empty enhanced array.
      // With two controllers where only the second reports data, it returns true on the second
      // iteration.
      if (interfaceStatistics.getEnhStats() != null 
          && interfaceStatistics.getEnhStats().length > 0){
        return true;
      }
    }
    return false;
  }
  
  /**
   * <b>Diagnostic data, DCB enhancements for iSCSI statistics.</b>
   * 
   * <p>Method returns a sorted array of Iscsi ports for both controllers
   * which are used as a data filter.</p>
   * 
   * @return - a string array of ports for both controllers.
   */
  String[] retrieveDcbxPortsFilter(){
    // Builds the sorted list of filter entries from the enhanced statistics of the raw snapshot.
    // It uses the same label pattern as the DCB table rows, so a chosen entry can be compared with
    // a row's first cell.
    IscsiStatisticalData[] statisticsData = m_RawIscsiStatisticsReturned.getIscsiStatistics();
    // A HashSet removes duplicate labels, for example when two enhanced entries of one controller
    // resolve to the same port label.
    Set<String> result = new HashSet<>();    
    for (IscsiStatisticalData statData: statisticsData){
      List<String> controllerPorts = new ArrayList<>();
      EnhancedEthernetStatistics[] enhancedData = statData.getIscsiInterfaceStatistics()
                                                          .getEnhStats();
      String controllerName = m_StorageArrayInfo.getControllerInfoFor(statData.getController())
                                                .getControllerSlotName();
      for (EnhancedEthernetStatistics enhanData: enhancedData){        
        String portName = getPortName(enhanData.getInterfaces());
        if (portName != null){
          // getPortName is called again for the label instead of reusing portName. This gives the
          // same result at the cost of a second lookup.
          controllerPorts.add(MessageFormat.format(Resource.getString("STAT_HOST_PORT_FORMAT"), 
              controllerName, getPortName(enhanData.getInterfaces())));
        }
      }
      result.addAll(controllerPorts);
      // The "all ports" entry is added only for a controller with at least one labelled port. For
      // example, two controllers with two ports each give four port entries and two "all" entries.
      if (controllerPorts.size() > 0){
        // add an entry covering all ports of this controller
        result.add(MessageFormat.format(Resource.getString("ISCSI_STAT_HOST_PORT_ALL"), controllerName));
      }      
    }    
    
    List<String> sorted = new ArrayList<>(result);
    // The entries are sorted by String natural order, so the "all" entries fall wherever their
    // localized text sorts, not necessarily first.
    Collections.sort(sorted);
    
    return sorted.toArray(new String[sorted.size()]);
  }
  
  private String getPortName(InterfaceRef[] interfaceRefs){
    // With an empty array, the loop is skipped and the method falls through to the warning and
    // null.
    if (interfaceRefs.length > 0){
      for (InterfaceRef interfaceRef: interfaceRefs){
        // The first reference that resolves to an IoInterface decides the label. Any later
        // references are ignored.
        IoInterface ioInterface = m_StorageArrayInfo.getIoInterfaceFor(interfaceRef);
        if (ioInterface != null){
          // The label comes from the channel port that the interface points to.
          return m_StorageArrayInfo.getChannelPortInfoFor(ioInterface.getChannelPortRef()).getPortLabel();
        }
      }
      
    }
    // Reached when no reference resolved to an IoInterface. Callers treat the null result as "skip
    // this entry".
    TRACE_COMPONENT.println(Level.WARNING, "No matching iSCSI interface port is found");
    return null;
  }
  
  /**
   * Returns iSCSI MAC transmit statistical data. 
   *
   * @return - iSCSI MAC transmit statistical data model
   */
  private InterfaceStatisticsDataModel getMacTransmitStatistics(){
    // The raw and relative titles use the same key. The distinction between views comes from the
    // group titles that the store methods write before these tables.
    return new InterfaceStatisticsDataModel(Resource.getString("ISCSI_STAT_OUT_MAC_TRANSMIT_STATISTICS"), 
                              Resource.getString("ISCSI_STAT_OUT_MAC_TRANSMIT_STATISTICS"), 
                              Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_TRANSMIT_LEGEND"), 
                              retrieveEthernetMacTransmitData(true), retrieveEthernetMacTransmitData(false), 
                              getMacTransmitStatisticsHeaders());

  }

  /**
   * Returns iSCSI MAC receive statistical data. 
   *
   * @return - iSCSI MAC receive statistical data model
   */
  private InterfaceStatisticsDataModel getMacReceiveStatistics(){
    return new InterfaceStatisticsDataModel(Resource.getString("ISCSI_STAT_OUT_MAC_RECEIVE_STATISTICS"), 
                              Resource.getString("ISCSI_STAT_OUT_MAC_RECEIVE_STATISTICS"), 
                              Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_RECEIVE_LEGEND"), 
                              retrieveEthernetMacReceiveData(true), retrieveEthernetMacReceiveData(false), 
                              getMacReceiveStatisticsHeaders());
  }

  /**
   * Returns iSCSI TCP statistical data. 
   *
   * @return - iSCSI TCP statistical data model
   */
  private InterfaceStatisticsDataModel getTcpStatistics(){
    return new InterfaceStatisticsDataModel(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCP_STATISTICS"), 
                              Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCP_STATISTICS"), 
                              Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCP_LEGEND"), 
                              retrieveEthernetTcpData(true), retrieveEthernetTcpData(false), 
                              getTcpStatisticsHeaders());    
  }

  /**
   * Returns iSCSI IPv4 statistical data. 
   *
   * @return - iSCSI IPv4 statistical data model
   */
  private InterfaceStatisticsDataModel getIpV4Statistics(){
    return new InterfaceStatisticsDataModel(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV4_STATISTICS"), 
                              Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV4_STATISTICS"), 
                              Resource.getString("ISCSI_STAT_OUT_ETHERNET_IP_LEGEND"), 
                              retrieveEthernetIpV4Data(true), retrieveEthernetIpV4Data(false), 
                              getIpStatisticsHeaders());    
  }
  
  /**
   * Returns iSCSI IPv6 statistical data. 
   *
   * @return - iSCSI IPv6 statistical data model
   */
  private InterfaceStatisticsDataModel getIpV6Statistics(){
    return new InterfaceStatisticsDataModel(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV6_STATISTICS"), 
                              Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV6_STATISTICS"), 
                              Resource.getString("ISCSI_STAT_OUT_ETHERNET_IP_LEGEND"), 
                              retrieveEthernetIpV6Data(true), retrieveEthernetIpV6Data(false), 
                              getIpStatisticsHeaders());    
  }

  /**
   * Returns iSCSI init protocol statistical data. 
   *
   * @return - iSCSI init protocol statistical data model
   */
  private InterfaceStatisticsDataModel getLocalInitiatorProtocolStatistics(){
    // Same layout as the target table, with raw and baseline titles of its own. The shared
    // protocol headers fit because both retrieve methods emit a label and ten counters.
    return new InterfaceStatisticsDataModel(Resource.getString("ISCSI_STAT_OUT_INITIATOR_PROTOCOL_STATISTICS_RAW"), 
                                            Resource.getString("ISCSI_STAT_OUT_INITIATOR_PROTOCOL_STATISTICS_BASELINE"), 
                                            Resource.getString("ISCSI_STAT_OUT_INITIATOR_PROTOCOL_LEGEND"), 
                                            retrieveLocalInitiatorProtocolData(true), retrieveLocalInitiatorProtocolData(false), 
                                            getProtocolStatisticsHeaders());
  }
   
  /**
   * Writes five tables in a fixed order: operational states, LLDP local, LLDP remote, DCBX local,
   * DCBX operational, DCBX remote. A legend follows the operational states, the second LLDP table
   * and the last DCBX table, so each legend follows the last table of the group that uses it.
   */
  private void storeEnhancediScsiStatistics(CSVWriter writer) throws IOException{    
    InterfaceStatisticsDataModel data = getDcbxOperationalStates();    
    writer.setTitle(data.getRawTitle());
    writeStatistics(writer, data.getRawData(), data.getParameters());
    writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());
    
    data = getLldpTlvStatistics(TLV_SET.LOCAL);
    writer.setTitle(data.getRawTitle());
    writeStatistics(writer, data.getRawData(), data.getParameters());
    // Between two tables of the same group, writer.write(null) is called in place of a legend, and
    // the group's single legend comes after its last table.
    writer.write(null);
    
    data = getLldpTlvStatistics(TLV_SET.REMOTE);
    writer.setTitle(data.getRawTitle());
    writeStatistics(writer, data.getRawData(), data.getParameters());
    writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());
    
    // The DCBX TLV tables use the LOCAL, OPERATIONAL and REMOTE sets, and getEnhEthTlvSet picks a
    // distinct set for each of them.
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
   * <b>Diagnostic data, DCB enhancements for iSCSI statistics.</b>
   * 
   * <p>Method returns a list of DCBX TLV statistics data for specified TLV set.</p>
   * 
   * @param tlvSet - TLV enum specifying to which TLV set data to get.
   * 
   * @return - list of DCBX TLV statistics data.
   */
  List<List<String>> retrieveDcbxTvlStatisticsData(TLV_SET tlvSet) {
    TRACE_COMPONENT.println(Level.INFO, "Retrieving DCBX TLV statistics data");
    
    // DCBX TLV rows come only from the raw snapshot, like the other DCB tables.
    IscsiStatisticalData[] statisticalData = m_RawIscsiStatisticsReturned.getIscsiStatistics();    
    
    List<List<String>> listData = new ArrayList<>();
    for (IscsiStatisticalData iscsiStat: statisticalData){
      String controllerName = m_StorageArrayInfo.getControllerInfoFor(iscsiStat.getController())
                                                .getControllerSlotName();
      
      EnhancedEthernetStatistics[] enhancedStatistics = iscsiStat.getIscsiInterfaceStatistics()
                                                          .getEnhStats();      
      
      for (EnhancedEthernetStatistics enhancedStat: enhancedStatistics)
        if (getPortName(enhancedStat.getInterfaces()) != null){
          // This initial list is replaced by the result of parseEnhEthDcbxTlv when the port has
          // summary data. Otherwise it is discarded unused.
          List<List<String>> data = new ArrayList<>();
          String hostPort = MessageFormat.format(Resource.getString("STAT_HOST_PORT_FORMAT"), 
                                        controllerName, getPortName(enhancedStat.getInterfaces()));
          // The set returned here is dereferenced on the next line, so a null result from
          // getEnhEthTlvSet would throw a NullPointerException.
          EnhEthTLVSet enhancedEthTlvSet = getEnhEthTlvSet(enhancedStat, tlvSet);

          // A port with no DCBX summary entries adds no rows. A port with N entries adds N rows
          // through addAll, all labelled with the same host port.
          if (enhancedEthTlvSet.getDcbxSummaryData().length > 0){
            data = parseEnhEthDcbxTlv(hostPort, enhancedStat.getEnhancedEthernetFlowControlStatus(), 
                                     enhancedEthTlvSet.getDcbxSummaryData());
            listData.addAll(data);
          }          
        }      
    }    
    TRACE_COMPONENT.println(Level.INFO, "Retrieved DCBX TLV statistics data on: {0}", 
                          new Date());
    
    return listData;
  }
  
  private EnhEthTLVSet getEnhEthTlvSet(EnhancedEthernetStatistics enhancedStat, 
                                               TLV_SET tlvSet){
    EnhEthTLVSet enhancedEthTlvSet = null;
    switch (tlvSet){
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
        // With assertions disabled, this branch leaves the set null. With assertions enabled, it
        // throws AssertionError.
        assert false:"Undefined TLV set type";
    }
    return enhancedEthTlvSet;
  }

  /**
   * Builds one table row per DCBX summary entry of the given host port.
   */
  private List<List<String>> parseEnhEthDcbxTlv(String hostPort, 
                                EnhEthFlowControlStatus enhEthFlowControlStatus, 
                                DCBXSummaryData[] summaryData) {
    // One output row per summary entry. With three entries the result is three rows of seven cells
    // each.
    List<List<String>> data = new ArrayList<>();
    
    for (DCBXSummaryData summary: summaryData) {
      List<String> entry = new ArrayList<>();
      entry.add(hostPort);
      // The flow-control status belongs to the port, not to the summary entry, so every row of the
      // port repeats the same text.
      entry.add(getEnhEthFlowControlStatusString(enhEthFlowControlStatus));
      entry.add(getEnhEthProtocolTypeString(summary.getProtocolType()));
      entry.add(Integer.toString(summary.getPriority()));
      entry.add(Integer.toString(summary.getPriorityGroupId()));
      // The percentage is inserted through a MessageFormat pattern, so the number is formatted by
      // the pattern and the default locale rather than by Integer.toString.
      entry.add(MessageFormat.format(Resource.getString("ISCSI_STAT_TLV_BANDWIDTH_FORMAT"), 
          summary.getLinkBandwidthPercentage()));      
      // The status column uses the same localized enabled and disabled strings as the operational
      // state table.
      entry.add(summary.getEnabled() ? Resource.getString("ENABLED"): Resource.getString("DISABLED"));
      
      data.add(entry);
    }       
    
    return data;
  }

  private String getEnhEthFlowControlStatusString(EnhEthFlowControlStatus controllerStatus) {
    String status = "";
    
    // Maps the four known status values to localized text. An unknown value gives an empty string
    // when assertions are disabled and an AssertionError when they are enabled.
    switch (controllerStatus.getValue()) {
      case EnhEthFlowControlStatus.ENH_ETH_FLOW_CONTROL_UNK:
        status = Resource.getString("ISCSI_STAT_ENH_ETH_FLOW_CONTROL_INDETERMINATE");
        break;
      case EnhEthFlowControlStatus.ENH_ETH_FLOW_CONTROL_DISABLED:
        status = Resource.getString("ISCSI_STAT_ENH_ETH_FLOW_CONTROL_DISABLED");
        break;
      case EnhEthFlowControlStatus.ENH_ETH_FLOW_CONTROL_STANDARD:
        status = Resource.getString("ISCSI_STAT_ENH_ETH_FLOW_CONTROL_STANDARD");
        break;
      case EnhEthFlowControlStatus.ENH_ETH_FLOW_CONTROL_PER_PRIORITY:
        status = Resource.getString("ISCSI_STAT_ENH_ETH_FLOW_CONTROL_PRIORITY");
        break;
      default:
        assert false:"Unknow enhanced Ethernet flow controller status";
    }
    
    return status;
  }

  private String getEnhEthProtocolTypeString(EnhEthProtocolType protocolType) {
    String typeString = "";
    
    // Maps the protocol type to localized text in the same way. An unknown value gives an empty
    // cell when assertions are disabled.
    switch (protocolType.getValue()) {
      case EnhEthProtocolType.ENH_ETH_PROTOCOLTYPE_UNK:
        typeString = Resource.getString("ISCSI_STAT_ENH_ETH_PROTOCOLTYPE_UNKNOWN");
        break;
      case EnhEthProtocolType.ENH_ETH_PROTOCOLTYPE_FCOE:
        typeString = Resource.getString("ISCSI_STAT_ENH_ETH_PROTOCOLTYPE_FCOE");
        break;
      case EnhEthProtocolType.ENH_ETH_PROTOCOLTYPE_FIP:
        typeString = Resource.getString("ISCSI_STAT_ENH_ETH_PROTOCOLTYPE_FIP");
        break;
      case EnhEthProtocolType.ENH_ETH_PROTOCOLTYPE_ISCSI:
        typeString = Resource.getString("ISCSI_STAT_ENH_ETH_PROTOCOLTYPE_ISCSI");
        break;
      default:
        assert false:"Unknow enhanced Ethernet protocol type";        
    }
    
    return typeString;
  }
  
  /**
   * Builds a single row: the host port first, then cells appended in the order the TLVs arrive. A
   * chassis-ID TLV adds two cells (subtype label, then ID text), a port-ID TLV adds two cells, and
   * a time-to-live TLV adds one. For example, one TLV of each type gives 1+2+2+1 = 6 cells.
   */
  private List<String> parseEnhEthLldpTlvData(String hostPort, EnhEthTLV[] enhEthTlv) {
    List<String> data = new ArrayList<>();
    data.add(hostPort);
    // A missing or repeated TLV type changes the row length, and every later cell shifts against
    // the header columns.
    for (EnhEthTLV tlv : enhEthTlv) {
      // TLV types: 1 - chassis ID, 2 - port ID, 3 - time to live
      switch (tlv.getEnhEthTLVType().getValue()) {
        case EnhEthTLVType.ENH_ETH_TLV_CHASSISID:
          // subType is declared in the first case and reused by the port-ID case, because the
          // whole switch body is one scope.
          int subType = tlv.getChassisIDTLV().getSubtype().getValue();
          data.add(getChassisIdTlvTypeString(subType));
          data.add(getChassisIdString(tlv.getChassisIDTLV()));
          break;
        case EnhEthTLVType.ENH_ETH_TLV_PORTID:
          subType = tlv.getPortIDTLV().getSubtype().getValue();
          data.add(getPortIdTlvTypeString(subType));
          data.add(getPortIdString(tlv.getPortIDTLV()));
          break;
        case EnhEthTLVType.ENH_ETH_TLV_TIMETOLIVE:
          // The time-to-live value is written as a plain decimal integer.
          data.add(Integer.toString(tlv.getTimeToLiveTLV().getTime()));
          break;
        default:
          // An unknown TLV type adds no cell when assertions are disabled, which shortens the row
          // by that TLV.
          assert false:"Unknow enhanced Ethernet TLV type discovered";
      }
    }
    return data;
  }

  private String getChassisIdTlvTypeString(int chassisIdSubType) {
    String typeString = null;

    // The switch uses the raw integer subtype. Each numbered case picks the resource key named for
    // that subtype, and values outside 0 to 7 give an empty string.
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
  
  private String getChassisIdString(ChassisIDTLV chassisIdTlv) {
    String idString;
    
    // textual subtypes: interface alias, port component, interface name, locally assigned
    switch (chassisIdTlv.getSubtype().getValue()) {
      // These four subtypes fall through to a shared branch that treats the ID bytes as text.
      case EnhEthChassisIDSubtype.ENH_ETH_CHASSISID_SUBTYPE_INTF_ALIAS:
      case EnhEthChassisIDSubtype.ENH_ETH_CHASSISID_SUBTYPE_PORT_COMP:
      case EnhEthChassisIDSubtype.ENH_ETH_CHASSISID_SUBTYPE_INTF_NAME:
      case EnhEthChassisIDSubtype.ENH_ETH_CHASSISID_SUBTYPE_LOCAL:
        // new String(byte[]) decodes with the platform default charset, so the displayed text can
        // differ between systems for non-ASCII bytes.
        idString = new String(chassisIdTlv.getChassisID());
        break;
      default:
        // Every other subtype, including values outside the known constants, is converted by
        // SamUtilities.hexBytesToAsciiString.
        idString = SamUtilities.hexBytesToAsciiString(chassisIdTlv.getChassisID());
    }
    
    return idString;
  }

  private String getPortIdTlvTypeString(int portIdSubType) {
    String typeString = null;
    
    // Same integer-to-key mapping as the chassis subtypes, but with the port-ID resource keys.
    // Values outside 0 to 7 give an empty string.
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

  private String getPortIdString(PortIDTLV portId) {
    String idString;
    
    // textual subtypes: interface alias, port component, interface address, locally assigned
    switch (portId.getSubtype().getValue()) {
      case EnhEthPortIDSubtype.ENH_ETH_PORTID_SUBTYPE_INTF_ALIAS:
      case EnhEthPortIDSubtype.ENH_ETH_PORTID_SUBTYPE_PORT_COMP:
      case EnhEthPortIDSubtype.ENH_ETH_PORTID_SUBTYPE_INTF_NAME:
      case EnhEthPortIDSubtype.ENH_ETH_PORTID_SUBTYPE_LOCAL:
        // As for the chassis ID, the listed subtypes are decoded with the platform default
        // charset, and every other subtype goes through SamUtilities.hexBytesToAsciiString below.
        idString = new String(portId.getPortID());
        break;
      default:
        idString = SamUtilities.hexBytesToAsciiString(portId.getPortID());
    }
    
    return idString;
  }

  /**
   * Enum defines possible TLV sets for iSCSI
   */
  enum TLV_SET{
    /**
     * The DCBX methods tell all three sets apart. The LLDP data method tells apart only LOCAL and
     * any other set.
     */
    LOCAL, OPERATIONAL, REMOTE;
  };  
}
