/*
 * Collects InfiniBand interface counters from the storage array, turns them into a header map and
 * per-port text rows, and writes them as CSV reports of raw data, data relative to a baseline, or
 * both. collectStatistics must run first: it fills the two fields that the check, row-building and
 * store methods all read. Each report row starts with a controller/port label followed by one cell
 * per supported counter. Counters marked stuck or invalid by their qualifier are shown as "**" or
 * "*", and a legend line for each marker is added when any counter carries it. setBaseline asks
 * the array facade to reset the baseline that relative values are measured from.
 */
package zaltevo.v1152api2.sam.advanced.ibstatistics;

import zaltevo.v1152api2.sam.advanced.InterfaceStatistics;
import zaltevo.v1152api2.sam.advanced.InterfaceStatisticsDataModel;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.EthernetIoInterfaceInfo;
import zaltevo.v1152api2.sam.jal.IbInterfaceInfo;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.util.CSVWriter;
import zaltevo.v1152api2.symbol.Convert;
import zaltevo.v1152api2.symbol.EnhancedIbInterfaceStatistics;
import zaltevo.v1152api2.symbol.EnhancedIbStatisticalData;
import zaltevo.v1152api2.symbol.StatisticalContainer;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.logging.Level;

/**
 * Gathers and manages IB statistics data.
 */
public class GatherIbStatistics extends InterfaceStatistics
{
  public final static String COUNTER_INVALID = "*";                             //$NON-NLS-1$
  public final static String COUNTER_STUCK = "**";                              //$NON-NLS-1$

  /**
   * Built once when the class loads by joining the marker, one space and the localized text, so
   * the CSV legend line reads as the marker followed by its meaning.
   */
  public final static String INVALID_LABEL = COUNTER_INVALID + " " + Resource.getString("IB_STAT_COUNTER_INVALID");   //$NON-NLS-1$  //$NON-NLS-2$
  public final static String STUCK_LABEL = COUNTER_STUCK + " " + Resource.getString("IB_STAT_COUNTER_STUCK");         //$NON-NLS-1$  //$NON-NLS-2$

  private final static String ASTERISK_TEXT_SPACE = " ";                        //$NON-NLS-1$

  /**
   * Stays null until collectStatistics runs; holds one entry per controller, each carrying both
   * raw and baseline-relative interface arrays.
   */
  private EnhancedIbStatisticalData[] m_IbStatisticalData;
  /**
   * Ordered column headings mapped to tooltip text; the insertion order is the column order of
   * every row built by retrieveIbInterfaceStatistics.
   */
  private LinkedHashMap<String, String> m_IbStatisticsHeaders;

  /**
   * Constructor.
   * 
   * @param storageArrayFacade storage array facade.
   */
  public GatherIbStatistics(StorageArrayFacade storageArrayFacade)
  {
    super(storageArrayFacade);
  }

  public LinkedHashMap<String, String> getIbStatisticsHeaders()
  {
    // Returns the live map, or null if collectStatistics has not yet run.
    return m_IbStatisticsHeaders;
  }

  @Override
  public void collectStatistics() throws ManagementOperationFailedException
  {
    TRACE_COMPONENT.println(Level.INFO, "Collecting IB interface statistics");//$NON-NLS-1$
    // Replaces any earlier snapshot, so later reads and writes all reflect this call's data.
    m_IbStatisticalData = m_StorageArrayFacade.getIbStatistics().getIbStatistics();
    // Headers come only from the first raw interface of the first controller, so collection needs
    // at least one controller entry with at least one raw interface; with an empty array the
    // indexing throws ArrayIndexOutOfBoundsException before the headers field is set.
    m_IbStatisticsHeaders = retrieveIbStatisticsHeaders(m_IbStatisticalData[0].getBaselinedStats().getIbInterfaceStatisticsRaw()[0]);
    TRACE_COMPONENT.println(Level.INFO, "Collected IB interface statistics on: {0}", new Date());//$NON-NLS-1$
  }

  public boolean isInvalid(boolean isRaw)
  {
    // The flag is reassigned for every interface, but both loops break as soon as it turns true,
    // so the result is true exactly when some interface has an invalid counter.
    boolean invalid = false;
    // Has no null guard, so calling this before collectStatistics throws NullPointerException.
    for(EnhancedIbStatisticalData ibStatistics : m_IbStatisticalData)
    {
      // isRaw chooses between the raw counters and the counters relative to the baseline.
      EnhancedIbInterfaceStatistics[] ibInterfaceStatistics 
          = isRaw ? ibStatistics.getBaselinedStats().getIbInterfaceStatisticsRaw() : ibStatistics.getBaselinedStats().getIbInterfaceStatisticsRel();
      for(EnhancedIbInterfaceStatistics interfaceStat : ibInterfaceStatistics)
      {
        invalid = isAnyCounterInvalid(interfaceStat);
        if(invalid)
        {
          break;
        }
      }
      
      if(invalid)
      {
        break;
      }
    }
    return invalid;
  }

  public boolean isStuck(boolean isRaw)
  {
    // Mirrors isInvalid but tests for the stuck qualifier; it returns true on the first interface
    // with any stuck counter and false when no interface has one.
    boolean stuck = false;
    for(EnhancedIbStatisticalData ibStatistics : m_IbStatisticalData)
    {
      EnhancedIbInterfaceStatistics[] ibInterfaceStatistics 
          = isRaw ? ibStatistics.getBaselinedStats().getIbInterfaceStatisticsRaw() : ibStatistics.getBaselinedStats().getIbInterfaceStatisticsRel();
      for(EnhancedIbInterfaceStatistics interfaceStat : ibInterfaceStatistics)
      {
        stuck = isAnyCounterStuck(interfaceStat);
        if(stuck)
        {
          break;
        }
      }
      
      if(stuck)
      {
        break;
      }
    }
    return stuck;
  }

  @Override
  public long[] getStatisticsTimes(boolean isStart)
  {
    // Index 0 holds the time for the controller in slot 1 and index 1 the time for any other slot;
    // a slot with no data keeps 0.
    long[] times = new long[2];
    long time;

    // Before collection the method returns {0, 0} instead of failing.
    if(m_IbStatisticalData == null)
    {
      return times;
    }
    
    for(EnhancedIbStatisticalData ibStatData : m_IbStatisticalData)
    {
      // isStart picks the baseline start time; otherwise the current time of the snapshot is used.
      if(isStart)
      {
        time = ibStatData.getBaselinedStats().getTimeData().getStartTime();
      }
      else
      {
        time = ibStatData.getBaselinedStats().getTimeData().getCurrentTime();
      }

      ControllerInfo controllerInfo = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfoFor(ibStatData.getController());
      // Controllers the array info cannot resolve are skipped, leaving their slot at 0.
      if(controllerInfo != null)
      {
        // Example: entries for slots 1 and 2 with start times 100 and 200 give {100, 200}. Two
        // entries for non-1 slots would both write index 1, and the later one in the array wins.
        if(controllerInfo.getLocationInfo().getSlot() == 1)
        {
          times[0] = time;
        }
        else
        {
          times[1] = time;
        }
      }
    }
    return times;
  }

  public InterfaceStatisticsDataModel getIbStatistics()
  {
    // Both raw and relative row lists are rebuilt on every call, so each store method pays for
    // both even when it writes only one.
    return new InterfaceStatisticsDataModel(Resource.getString("IB_STAT_OUT_RAWDATA_STATISTICS"),
        Resource.getString("IB_STAT_OUT_BASELINEDATA_STATISTICS"), Resource.getString("IB_STAT_COUNTER_LEGEND_HEADER"),
        retrieveIbInterfaceStatistics(true), retrieveIbInterfaceStatistics(false), m_IbStatisticsHeaders);
  }

  @Override
  protected void storeRawStatistics(String filename) throws IOException
  {
    TRACE_COMPONENT.println(Level.INFO, "Saving IB raw statistical data to a file: {0}", filename);//$NON-NLS-1$
    // The data model is built before the file is opened, so a failure while building rows leaves
    // no file created.
    InterfaceStatisticsDataModel data = getIbStatistics();
    CSVWriter writer = new CSVWriter(validateFilename(filename));
    
    writer.openWriter();
    // Lines are written in a fixed order: collection time, array name, the time section, the
    // titled table, marker legend lines, then the parameter legend.
    writer.setTitle(getStatisticsCollectionTime(false));
    writer.writeTitle();
    
    writer.setTitle(getStorageArrayName());
    writer.writeTitle();
  
    // The raw report heads its data with the controller boot times, since raw counters run from
    // boot rather than from a baseline.
    writer.writeSectionReport(getBootTimesAsStringArray(), Resource.getString("STAT_OUT_RAW_STATISTICS")); //$NON-NLS-1$
    
    writer.setTitle(data.getRawTitle());
    writeStatistics(writer, data.getRawData(), data.getParameters());
    // Marker lines are written only when at least one counter in the raw set carries that
    // qualifier, so a report without such counters gets no legend lines for them.
    if(isInvalid(true))
    {
      writer.write(INVALID_LABEL);
    }
    if(isStuck(true))
    {
      writer.write(STUCK_LABEL);
    }

    // The parameter descriptions from the header map explain each column heading.
    writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());
    writer.closeWriter();
    TRACE_COMPONENT.println(Level.INFO, "Saved IB raw statistical data on: {0}", new Date());//$NON-NLS-1$
  }

  @Override
  protected void storeRelativeStatistics(String filename) throws IOException
  {
    TRACE_COMPONENT.println(Level.INFO, "Saving IB relative statistical data to a file: {0}", filename);//$NON-NLS-1$
    InterfaceStatisticsDataModel data = getIbStatistics();
    CSVWriter writer = new CSVWriter(validateFilename(filename));

    writer.openWriter();
    writer.setTitle(getStatisticsCollectionTime(false));
    writer.writeTitle();
    
    writer.setTitle(getStorageArrayName());
    writer.writeTitle();
    
    // The relative report heads its data with the baseline times in place of boot times.
    writer.writeSectionReport(getBaselineTimes(), Resource.getString("STAT_OUT_RELATIVE_STATISTICS")); //$NON-NLS-1$

    writer.setTitle(data.getRelativeTitle());
    writeStatistics(writer, data.getRelativeData(), data.getParameters());
    if(isInvalid(true))
    {
      writer.write(INVALID_LABEL);
    }
    if(isStuck(true))
    {
      writer.write(STUCK_LABEL);
    }
    
    writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());

    writer.closeWriter();
    TRACE_COMPONENT.println(Level.INFO, "Saved IB relative statistical data on: {0}", new Date());//$NON-NLS-1$
  }

  @Override
  protected void storeStatistics(String filename) throws IOException
  {
    TRACE_COMPONENT.println(Level.INFO, "Saving raw and relative IB statistical data to a file: {0}", filename);   //$NON-NLS-1$
    InterfaceStatisticsDataModel data = getIbStatistics();
    
    // Writes both sections into one file so that raw and relative tables share a single header
    // block and legend.
    CSVWriter writer = new CSVWriter(validateFilename(filename));

    writer.openWriter();
    writer.setTitle(getStatisticsCollectionTime(false));
    writer.writeTitle();
    // Marks the collection as successful once the first title line has been written.
    m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
    
    writer.setTitle(getStorageArrayName());
    writer.writeTitle();
    
    writer.writeSectionReport(getBootTimesAsStringArray(), Resource.getString("STAT_OUT_RAW_STATISTICS")); //$NON-NLS-1$
    // Both time sections come before the tables, so the boot-time and baseline-time headers
    // precede the raw table.
    writer.writeSectionReport(getBaselineTimes(), Resource.getString("STAT_OUT_RELATIVE_STATISTICS")); //$NON-NLS-1$

    writer.setTitle(data.getRawTitle());
    writeStatistics(writer, data.getRawData(), data.getParameters());
    if(isInvalid(true))
    {
      writer.write(INVALID_LABEL);
    }
    if(isStuck(true))
    {
      writer.write(STUCK_LABEL);
    }

    // The relative table follows the raw table's marker lines and uses the same parameter columns.
    writer.setTitle(data.getRelativeTitle());
    writeStatistics(writer, data.getRelativeData(), data.getParameters());
    if(isInvalid(true))
    {
      writer.write(INVALID_LABEL);
    }
    if(isStuck(true))
    {
      writer.write(STUCK_LABEL);
    }

    // One legend at the end serves both tables.
    writeLegend(writer, data.getParameterDescription(), data.getLegendHeader());

    writer.closeWriter();
    TRACE_COMPONENT.println(Level.INFO, "Saved IB statistical data on: {0}", new Date());//$NON-NLS-1$
  }

  @Override
  protected void setBaseline() throws ManagementOperationFailedException
  {
    // Relative values read after this call are measured from the new baseline; the snapshot held
    // in the fields is not refreshed here.
    m_StorageArrayFacade.setIbStatisticsBaseline();
  }

  private List<List<String>> retrieveIbInterfaceStatistics(boolean isRaw)
  {
    // One inner list per interface, in controller order then interface order, for display or CSV
    // output.
    List<List<String>> listData = new ArrayList<List<String>>();
    EnhancedIbInterfaceStatistics[] ibInterfaceStatistics;
    EnhancedIbInterfaceStatistics ibInterfaceStat;
    String controllerName;
    String portNumber;
    List<String> data;
    IbInterfaceInfo ibInterfaceInfo;
    EthernetIoInterfaceInfo ethernetIoInterfaceInfo;

    TRACE_COMPONENT.println(Level.INFO, "Retrieving IB interface statistical data");//$NON-NLS-1$

    for(EnhancedIbStatisticalData ibStat : m_IbStatisticalData)
    {
      // The controller lookup is not null-checked here, unlike in getStatisticsTimes, so every
      // controller in the snapshot must resolve to controller info.
      controllerName = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfoFor(ibStat.getController()).getControllerSlotName();
      ibInterfaceStatistics = isRaw ? ibStat.getBaselinedStats().getIbInterfaceStatisticsRaw() : ibStat.getBaselinedStats().getIbInterfaceStatisticsRel();
      for(int index = 0; index < ibInterfaceStatistics.length; index++)
      {
        data = new ArrayList<String>();
        ibInterfaceStat = ibInterfaceStatistics[index];

        // The same interface reference is looked up as an IB interface and as an Ethernet I/O
        // interface; the IB match is preferred when both resolve.
        ibInterfaceInfo = m_StorageArrayInfo.getIbInterfaceInfoFor(ibInterfaceStat.getInterfaceRef());
        ethernetIoInterfaceInfo = m_StorageArrayInfo.getEthernetIoInterfaceInfoFor(ibInterfaceStat.getInterfaceRef());

        if(ibInterfaceInfo != null)
        {
          portNumber = ibInterfaceInfo.getChannelPortInfo().getPortLabel();
        }
        else if(ethernetIoInterfaceInfo != null)
        {
          portNumber = ethernetIoInterfaceInfo.getChannelPortInfo().getPortLabel();
        }
        else
        {
          // With neither match the row still gets a label, using the localized unknown text, and a
          // warning is traced.
          portNumber = Resource.getString("UNKNOWN"); //$NON-NLS-1$
          TRACE_COMPONENT.println(Level.WARNING, "Could not determine the port number");//$NON-NLS-1$
        }
        // The first cell combines controller slot name and port label through the localized
        // pattern.
        data.add(MessageFormat.format(Resource.getString("STAT_HOST_PORT_FORMAT"), controllerName, portNumber)); //$NON-NLS-1$

        // Each counter is added only if supported, in the same order retrieveIbStatisticsHeaders
        // uses, so a row's cells line up with the headings. This alignment holds only when every
        // interface supports the same counters as the first raw interface that the headings were
        // built from.
        if(isCounterSupported(ibInterfaceStat.getSymbolErrors()))
        {
          // Example: with 18 counters and two unsupported, the row has 17 cells: the label plus 16
          // values, matching the 17 header entries.
          data.add(statisticsValue(ibInterfaceStat.getSymbolErrors()));
        }

        if(isCounterSupported(ibInterfaceStat.getRecoveredLinkErrors()))
        {
          data.add(statisticsValue(ibInterfaceStat.getRecoveredLinkErrors()));
        }

        if(isCounterSupported(ibInterfaceStat.getRxPacketErrors()))
        {
          data.add(statisticsValue(ibInterfaceStat.getRxPacketErrors()));
        }

        if(isCounterSupported(ibInterfaceStat.getRxEbpDelimitedPackets()))
        {
          data.add(statisticsValue(ibInterfaceStat.getRxEbpDelimitedPackets()));
        }

        if(isCounterSupported(ibInterfaceStat.getTxPortDownPacketDiscards()))
        {
          data.add(statisticsValue(ibInterfaceStat.getTxPortDownPacketDiscards()));
        }

        if(isCounterSupported(ibInterfaceStat.getRxConstraintErrorPacketDiscards()))
        {
          data.add(statisticsValue(ibInterfaceStat.getRxConstraintErrorPacketDiscards()));
        }

        if(isCounterSupported(ibInterfaceStat.getTxConstraintErrorPacketDiscards()))
        {
          data.add(statisticsValue(ibInterfaceStat.getTxConstraintErrorPacketDiscards()));
        }

        if(isCounterSupported(ibInterfaceStat.getRxSubnetManagementDroppedPackets()))
        {
          data.add(statisticsValue(ibInterfaceStat.getRxSubnetManagementDroppedPackets()));
        }

        if(isCounterSupported(ibInterfaceStat.getRxTotalBytes()))
        {
          data.add(statisticsValue(ibInterfaceStat.getRxTotalBytes()));
        }

        if(isCounterSupported(ibInterfaceStat.getRxTotalPackets()))
        {
          data.add(statisticsValue(ibInterfaceStat.getRxTotalPackets()));
        }

        if(isCounterSupported(ibInterfaceStat.getTxTotalBytes()))
        {
          data.add(statisticsValue(ibInterfaceStat.getTxTotalBytes()));
        }

        if(isCounterSupported(ibInterfaceStat.getTxTotalPackets()))
        {
          data.add(statisticsValue(ibInterfaceStat.getTxTotalPackets()));
        }

        if(isCounterSupported(ibInterfaceStat.getTxWaitTime()))
        {
          data.add(statisticsValue(ibInterfaceStat.getTxWaitTime()));
        }

        if(isCounterSupported(ibInterfaceStat.getUnrecoveredLinkErrors()))
        {
          data.add(statisticsValue(ibInterfaceStat.getUnrecoveredLinkErrors()));
        }

        if(isCounterSupported(ibInterfaceStat.getTxUnicastTotalPackets()))
        {
          data.add(statisticsValue(ibInterfaceStat.getTxUnicastTotalPackets()));
        }

        if(isCounterSupported(ibInterfaceStat.getRxUnicastTotalPackets()))
        {
          data.add(statisticsValue(ibInterfaceStat.getRxUnicastTotalPackets()));
        }

        if(isCounterSupported(ibInterfaceStat.getTxMulticastTotalPackets()))
        {
          data.add(statisticsValue(ibInterfaceStat.getTxMulticastTotalPackets()));
        }

        if(isCounterSupported(ibInterfaceStat.getRxMulticastTotalPackets()))
        {
          data.add(statisticsValue(ibInterfaceStat.getRxMulticastTotalPackets()));
        }

        // Rows are added even when every counter is unsupported, leaving just the label cell.
        listData.add(data);
      }
    }

    TRACE_COMPONENT.println(Level.INFO, "Retrieved IB interface statistics on: {0}", new Date());//$NON-NLS-1$
    return listData;
  }

  private LinkedHashMap<String, String> retrieveIbStatisticsHeaders(EnhancedIbInterfaceStatistics ibInterfaceStat)
  {
    // LinkedHashMap keeps insertion order, which fixes the column order of every report and table.
    LinkedHashMap<String, String> counterDescription = new LinkedHashMap<String, String>();

    // The port column has no tooltip, hence the null description; it is always the first key.
    counterDescription.put(Resource.getString("IB_HOST_PORT_HEADING"), null); //$NON-NLS-1$

    // Each heading is added only when this sample interface reports the counter as supported,
    // giving at most 19 entries: the port heading and 18 counters.
    if(isCounterSupported(ibInterfaceStat.getSymbolErrors()))
    {
      counterDescription.put(Resource.getString("IB_STAT_HEADING_SE"), Resource.getString("IB_STAT_TOOLTIP_SE") ); //$NON-NLS-1$  //$NON-NLS-2$
    }
    if(isCounterSupported(ibInterfaceStat.getRecoveredLinkErrors()))
    {
      counterDescription.put(Resource.getString("IB_STAT_HEADING_RLE"), Resource.getString("IB_STAT_TOOLTIP_RLE"));   //$NON-NLS-1$  //$NON-NLS-2$
    }
    if(isCounterSupported(ibInterfaceStat.getRxPacketErrors()))
    {
      counterDescription.put(Resource.getString("IB_STAT_HEADING_RXPE"), Resource.getString("IB_STAT_TOOLTIP_RXPE")); //$NON-NLS-1$  //$NON-NLS-2$
    }
    if(isCounterSupported(ibInterfaceStat.getRxEbpDelimitedPackets()))
    {
      counterDescription.put(Resource.getString("IB_STAT_HEADING_RXEDP"), Resource.getString("IB_STAT_TOOLTIP_RXEDP"));  //$NON-NLS-1$  //$NON-NLS-2$
    }
    if(isCounterSupported(ibInterfaceStat.getTxPortDownPacketDiscards()))
    {
      counterDescription.put(Resource.getString("IB_STAT_HEADING_PDPD"), Resource.getString("IB_STAT_TOOLTIP_PDPD")); //$NON-NLS-1$  //$NON-NLS-2$
    }
    if(isCounterSupported(ibInterfaceStat.getRxConstraintErrorPacketDiscards()))
    {
      counterDescription.put(Resource.getString("IB_STAT_HEADING_RXCEPD"), Resource.getString("IB_STAT_TOOLTIP_RXCEPD"));    //$NON-NLS-1$  //$NON-NLS-2$
    }
    if(isCounterSupported(ibInterfaceStat.getTxConstraintErrorPacketDiscards()))
    {
      counterDescription.put(Resource.getString("IB_STAT_HEADING_TXCEPD"), Resource.getString("IB_STAT_TOOLTIP_TXCEPD"));    //$NON-NLS-1$  //$NON-NLS-2$
    }
    if(isCounterSupported(ibInterfaceStat.getRxSubnetManagementDroppedPackets()))
    {
      counterDescription.put(Resource.getString("IB_STAT_HEADING_VL15DP"), Resource.getString("IB_STAT_TOOLTIP_VL15DP"));  //$NON-NLS-1$  //$NON-NLS-2$
    }
    if(isCounterSupported(ibInterfaceStat.getRxTotalBytes()))
    {
      counterDescription.put(Resource.getString("IB_STAT_HEADING_RXTB"), Resource.getString("IB_STAT_TOOLTIP_RXTB")); //$NON-NLS-1$  //$NON-NLS-2$
    }
    if(isCounterSupported(ibInterfaceStat.getRxTotalPackets()))
    {
      counterDescription.put(Resource.getString("IB_STAT_HEADING_RXTP"), Resource.getString("IB_STAT_TOOLTIP_RXTP"));   //$NON-NLS-1$  //$NON-NLS-2$
    }
    if(isCounterSupported(ibInterfaceStat.getTxTotalBytes()))
    {
      counterDescription.put(Resource.getString("IB_STAT_HEADING_TXTB"), Resource.getString("IB_STAT_TOOLTIP_TXTB"));   //$NON-NLS-1$  //$NON-NLS-2$
    }
    if(isCounterSupported(ibInterfaceStat.getTxTotalPackets()))
    {
      counterDescription.put(Resource.getString("IB_STAT_HEADING_TXTP"), Resource.getString("IB_STAT_TOOLTIP_TXTP"));   //$NON-NLS-1$  //$NON-NLS-2$
    }
    if(isCounterSupported(ibInterfaceStat.getTxWaitTime()))
    {
      counterDescription.put(Resource.getString("IB_STAT_HEADING_TXWT"), Resource.getString("IB_STAT_TOOLTIP_TXWT"));   //$NON-NLS-1$  //$NON-NLS-2$
    }
    if(isCounterSupported(ibInterfaceStat.getUnrecoveredLinkErrors()))
    {
      counterDescription.put(Resource.getString("IB_STAT_HEADING_URLE"), Resource.getString("IB_STAT_TOOLTIP_URLE"));   //$NON-NLS-1$  //$NON-NLS-2$
    }
    if(isCounterSupported(ibInterfaceStat.getTxUnicastTotalPackets()))
    {
      counterDescription.put(Resource.getString("IB_STAT_HEADING_PUXP"), Resource.getString("IB_STAT_TOOLTIP_PUXP"));   //$NON-NLS-1$  //$NON-NLS-2$
    }
    if(isCounterSupported(ibInterfaceStat.getRxUnicastTotalPackets()))
    {
      counterDescription.put(Resource.getString("IB_STAT_HEADING_PURP"), Resource.getString("IB_STAT_TOOLTIP_PURP"));   //$NON-NLS-1$  //$NON-NLS-2$
    }
    if(isCounterSupported(ibInterfaceStat.getTxMulticastTotalPackets()))
    {
      counterDescription.put(Resource.getString("IB_STAT_HEADING_PMXP"), Resource.getString("IB_STAT_TOOLTIP_PMXP"));   //$NON-NLS-1$  //$NON-NLS-2$
    }
    if(isCounterSupported(ibInterfaceStat.getRxMulticastTotalPackets()))
    {
      counterDescription.put(Resource.getString("IB_STAT_HEADING_PMRP"), Resource.getString("IB_STAT_TOOLTIP_PMRP"));   //$NON-NLS-1$  //$NON-NLS-2$
    }

    return counterDescription;
  }

  /**
   * Method to get the value for IB statistics.
   * Returns the stuck (**) or invalid (*) marker for such data,
   * otherwise the counter value.
   * 
   * @param statisticalContainer statistical data holder.
   * @return corresponding status value or actual value
   */
  private String statisticsValue(StatisticalContainer statisticalContainer)
  {
    // Every branch reassigns the value, so the initial empty string is never returned.
    String value = ""; //$NON-NLS-1$

    switch(statisticalContainer.getQualifier().getValue())
    {
    // Qualifier values 2 and 3 replace the number with the markers that the legend labels explain.
    case 2: // stuck data
      value = COUNTER_STUCK;
      break;

    case 3: // invalid data
      value = COUNTER_INVALID;
      break;

    default:
      // Any other qualifier shows the counter itself: its long value goes through
      // Convert.longToUnsignedBigInteger and the decimal string of the result is returned.
      value = Convert.longToUnsignedBigInteger(statisticalContainer.getValue()).toString();
      break;
    }

    return value;
  }

  /**
   * Callers use this to filter both headings and row cells, so both must apply it to the same
   * counters in the same order.
   */
  private boolean isCounterSupported(StatisticalContainer statisticalContainer)
  {
    // qualifier 4 marks a counter that is not supported
    return statisticalContainer.getQualifier().getValue() != 4;
  }

  /**
   * Checks all 18 counters whether or not they are supported; an unsupported counter carries
   * qualifier 4, so it never matches here.
   */
  private boolean isAnyCounterInvalid(EnhancedIbInterfaceStatistics interfaceStat)
  {
    // The chain of || stops at the first counter with qualifier 3, so the order affects only how
    // many getters are called, not the result.
    if(interfaceStat.getSymbolErrors().getQualifier().getValue() == 3   //which means at least one counter is invalid
        || interfaceStat.getRecoveredLinkErrors().getQualifier().getValue() == 3
        || interfaceStat.getRxPacketErrors().getQualifier().getValue() == 3
        || interfaceStat.getRxEbpDelimitedPackets().getQualifier().getValue() == 3
        || interfaceStat.getTxPortDownPacketDiscards().getQualifier().getValue() == 3
        || interfaceStat.getRxConstraintErrorPacketDiscards().getQualifier().getValue() == 3
        || interfaceStat.getTxConstraintErrorPacketDiscards().getQualifier().getValue() == 3
        || interfaceStat.getRxSubnetManagementDroppedPackets().getQualifier().getValue() == 3
        || interfaceStat.getRxTotalBytes().getQualifier().getValue() == 3
        || interfaceStat.getRxTotalPackets().getQualifier().getValue() == 3
        || interfaceStat.getTxTotalBytes().getQualifier().getValue() == 3
        || interfaceStat.getTxTotalPackets().getQualifier().getValue() == 3
        || interfaceStat.getTxWaitTime().getQualifier().getValue() == 3
        || interfaceStat.getUnrecoveredLinkErrors().getQualifier().getValue() == 3
        || interfaceStat.getTxUnicastTotalPackets().getQualifier().getValue() == 3
        || interfaceStat.getRxUnicastTotalPackets().getQualifier().getValue() == 3
        || interfaceStat.getTxMulticastTotalPackets().getQualifier().getValue() == 3
        || interfaceStat.getRxMulticastTotalPackets().getQualifier().getValue() == 3)
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * Same scan as isAnyCounterInvalid but for qualifier 2; both methods must list every counter
   * that the row builder can emit, or a marker could appear in a row without its legend line.
   */
  private boolean isAnyCounterStuck(EnhancedIbInterfaceStatistics interfaceStat)
  {
    if(interfaceStat.getSymbolErrors().getQualifier().getValue() == 2 //which means at least one counter is stuck
        || interfaceStat.getRecoveredLinkErrors().getQualifier().getValue() == 2
        || interfaceStat.getRxPacketErrors().getQualifier().getValue() == 2
        || interfaceStat.getRxEbpDelimitedPackets().getQualifier().getValue() == 2
        || interfaceStat.getTxPortDownPacketDiscards().getQualifier().getValue() == 2
        || interfaceStat.getRxConstraintErrorPacketDiscards().getQualifier().getValue() == 2
        || interfaceStat.getTxConstraintErrorPacketDiscards().getQualifier().getValue() == 2
        || interfaceStat.getRxSubnetManagementDroppedPackets().getQualifier().getValue() == 2
        || interfaceStat.getRxTotalBytes().getQualifier().getValue() == 2
        || interfaceStat.getRxTotalPackets().getQualifier().getValue() == 2
        || interfaceStat.getTxTotalBytes().getQualifier().getValue() == 2
        || interfaceStat.getTxTotalPackets().getQualifier().getValue() == 2
        || interfaceStat.getTxWaitTime().getQualifier().getValue() == 2
        || interfaceStat.getUnrecoveredLinkErrors().getQualifier().getValue() == 2
        || interfaceStat.getTxUnicastTotalPackets().getQualifier().getValue() == 2
        || interfaceStat.getRxUnicastTotalPackets().getQualifier().getValue() == 2
        || interfaceStat.getTxMulticastTotalPackets().getQualifier().getValue() == 2
        || interfaceStat.getRxMulticastTotalPackets().getQualifier().getValue() == 2)
    {
      return true;
    }
    else
    {
      return false;
    }
  }

}
