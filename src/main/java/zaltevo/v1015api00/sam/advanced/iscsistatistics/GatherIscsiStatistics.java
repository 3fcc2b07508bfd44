package zaltevo.v1015api00.sam.advanced.iscsistatistics;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ChannelPortInfo;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.TargetInfo;
import zaltevo.v1015api00.sam.util.CSVWriter;
import zaltevo.v1015api00.sam.util.UtilDate;
import zaltevo.v1015api00.symbol.EthernetPortStatistics;
import zaltevo.v1015api00.symbol.InterfaceRef;
import zaltevo.v1015api00.symbol.IpEndpointStatistics;
import zaltevo.v1015api00.symbol.IscsiInterface;
import zaltevo.v1015api00.symbol.IscsiStatisticalData;
import zaltevo.v1015api00.symbol.IscsiStatisticsReturned;
import zaltevo.v1015api00.symbol.IscsiTargetStatistics;
import zaltevo.v1015api00.symbol.TcpStatisticalData;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/** This class gathers the iSCSI statistics from the storage array and provides the data
 * as rows of column/value maps or saved as a CSV file on harddisk. To use this class, please make sure to obtain the StorageArrayFacade 
 * object and than pass it to the constructor of this class.
 */
public class GatherIscsiStatistics { 

  private static final long MILLISECONDS_IN_1_HOUR = 3600 * 1000;
  
  private static final long MILLISECONDS_IN_1_MINUTE = 60 * 1000;

  private static final String ZERO_STRING = "0"; //$NON-NLS-1$

  private static final String EMPTY_STRING = ""; //$NON-NLS-1$

  private static final int TEN = 10;

  final static long MILLISECONDS_IN_1_SECOND = 1000; 

  /** the facade representing the storage array */
  private StorageArrayFacade m_StorageArrayFacade;

  /** the information of the storage array */
  private StorageArrayInfo m_StorageArrayInfo;
  
  /** the data gathered for the current IscsiStatisticsReturned storage array */
  private IscsiStatisticsReturned m_RawIscsiStatisticsReturned;
  
  /** the persisted baseline of the current IscsiStatisticsReturned storage array */
  private IscsiStatisticsReturned m_BaselineIscsiStatisticsReturned;

  /** the date the data was last gathered */
  private Date m_GatheredDate;

  /**
   * Constructor to initialize the statistics gather class to extract the 
   * statistics of the iSCSI protocol of the storage array. 
   * @param storageArrayFacade The instance of the facade for the storage array.
   * @exception IllegalArgumentException if the passed storageArrayFacade is
   *  null
   */
  public GatherIscsiStatistics(StorageArrayFacade storageArrayFacade)
    throws IllegalArgumentException {
    if ( storageArrayFacade == null )
      throw new IllegalArgumentException("storage array facade is null"); //$NON-NLS-1$

    m_StorageArrayFacade = storageArrayFacade;
  }

  /**
   * gather Iscsi statistics from the storage array. Gathering all the iscsi
   * statistics and other necessary information to process the statistical data.
   * @exception ManagementOperationFailedException If the statistical data
   *  cannot be gathered, because of trouble in communication or the unexpected
   *  processing.
   */
  public void gatherIscsiStatistics() throws ManagementOperationFailedException {
    Trace.println(94, "fetch statistics from storage array"); //$NON-NLS-1$

    // Fetch statistics data (0 = raw values, 1 = baseline values)
    m_RawIscsiStatisticsReturned = m_StorageArrayFacade
        .getIscsiStatistics(0);
    
    m_BaselineIscsiStatisticsReturned = m_StorageArrayFacade
        .getIscsiStatistics(1);

    // Fetch information about storage array
    if (m_StorageArrayInfo == null) { // fetching once is sufficient
      m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
    }

    m_GatheredDate = new Date();
    if (Trace.isTracing(94)) {
      Trace.println(94, "fetched statistics from storage array on " + m_GatheredDate); //$NON-NLS-1$
    }
  }

  /**
   * set baseline so it can later be gathered
   */
  void setBaseline() throws ManagementOperationFailedException
  {
    m_StorageArrayFacade.setIscsiStatisticsBaseline();
  }
  
  /**
   * After gathering the iSCSI statistical data from the storage array by the
   * {@link #gatherIscsiStatistics()} method, this method returns the statistical
   * data related to ethernet mac transmit portion. The data has already processed
   * depending on the formula of each value.
   * @return Vector A vector containing the processed data in one row. 
   *        Each row is a map that associates the column header of the data
   *        with the actual value of the data in the row. 
   */
  Vector retrieveEthernetMACTransmitData(boolean fRaw)
  {
    Vector result = new Vector();
    
    IscsiStatisticalData[] iscsiStatisticsData = (fRaw) ? 
        m_RawIscsiStatisticsReturned.getIscsiStatistics() :
        m_BaselineIscsiStatisticsReturned.getIscsiStatistics();
    
    Trace.println(94, "retrieving ethernet mac transmit data"); //$NON-NLS-1$
    for ( int index = 0; index < iscsiStatisticsData.length; ++index )
    {
      IscsiStatisticalData iscsiStatisticData = iscsiStatisticsData[index];
      
      ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(
          iscsiStatisticData.getController() );
      
      EthernetPortStatistics[] ethernetPortStatistics =
        iscsiStatisticData.getIscsiInterfaceStatistics().getEthernetPortStats();
      for ( int index2 = 0; index2 < ethernetPortStatistics.length; ++index2 )
      {
        EthernetPortStatistics ethernetPortStatistic = ethernetPortStatistics[index2];
        
        InterfaceRef[] interfaceRefs = ethernetPortStatistic.getInterfaces();

        // We need at least one interface to use
        if ( interfaceRefs != null && 0 < interfaceRefs.length )
        {
          IscsiInterface iscsiInterface = m_StorageArrayInfo.getIscsiInterfaceInfoFor(interfaceRefs[0]);
          if ( iscsiInterface != null )
          {
            ChannelPortInfo channelPortInfo = m_StorageArrayInfo.getChannelPortInfoFor(iscsiInterface.getChannelPortRef());
            if ( channelPortInfo != null )
            {
              Map rowData = new HashMap();

              rowData.put(Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"), //$NON-NLS-1$
                  MessageFormat.format(Resource.getString("ISCSI_STAT_HOST_PORT_FORMAT"), //$NON-NLS-1$
                      new Object[] {
                        controllerInfo.getControllerSlotName(),
                        EMPTY_STRING + channelPortInfo.getPortNumber()
                      }));
              rowData.put(Resource.getString("ISCSI_STAT_HEADING_F"),  //$NON-NLS-1$
                  new Long( ethernetPortStatistic.getPacketsTransmitted() ));
              rowData.put(Resource.getString("ISCSI_STAT_HEADING_B"),  //$NON-NLS-1$
                  new Long( ethernetPortStatistic.getBytesTransmitted() ));
              rowData.put(Resource.getString("ISCSI_STAT_HEADING_MF"),  //$NON-NLS-1$
                  new Long( ethernetPortStatistic.getTxMulticastFrameCount() ));
              rowData.put(Resource.getString("ISCSI_STAT_HEADING_BF"),  //$NON-NLS-1$
                  new Long( ethernetPortStatistic.getTxBroadcastFrameCount() ));
              rowData.put(Resource.getString("ISCSI_STAT_HEADING_PF"),  //$NON-NLS-1$
                  new Long( ethernetPortStatistic.getTxPauseFrameCount() ));
              rowData.put(Resource.getString("ISCSI_STAT_HEADING_CF"),  //$NON-NLS-1$
                  new Long( ethernetPortStatistic.getTxControlFrameCount() ));
              rowData.put(Resource.getString("ISCSI_STAT_HEADING_FDF"),  //$NON-NLS-1$
                  new Long( ethernetPortStatistic.getDeferredTransmissions() ));
              rowData.put(Resource.getString("ISCSI_STAT_HEADING_FED"),  //$NON-NLS-1$
                  new Long( ethernetPortStatistic.getTxFrameExcessDeferralCount() ));
              rowData.put(Resource.getString("ISCSI_STAT_HEADING_FLC"),  //$NON-NLS-1$
                  new Long( ethernetPortStatistic.getLateCollisions() ));
              rowData.put(Resource.getString("ISCSI_STAT_HEADING_FA"),  //$NON-NLS-1$
                  new Long( ethernetPortStatistic.getTxFrameAbortCount() ));
              rowData.put(Resource.getString("ISCSI_STAT_HEADING_FSC"),  //$NON-NLS-1$
                  new Long( ethernetPortStatistic.getSingleCollisionFrames() ));
              rowData.put(Resource.getString("ISCSI_STAT_HEADING_FMC"),  //$NON-NLS-1$
                  new Long( ethernetPortStatistic.getMultipleCollisionFrames() ));
              rowData.put(Resource.getString("ISCSI_STAT_HEADING_FC"),  //$NON-NLS-1$
                  new Long( ethernetPortStatistic.getTxFrameCollisionCount() ));
              rowData.put(Resource.getString("ISCSI_STAT_HEADING_FDR"),  //$NON-NLS-1$
                  new Long( ethernetPortStatistic.getTxFrameDroppedCount() ));
              rowData.put(Resource.getString("ISCSI_STAT_HEADING_JF"),  //$NON-NLS-1$
                  new Long( ethernetPortStatistic.getTxJumboFrameCount() ));
            
              result.add(rowData);
              if (Trace.isTracing(94)) {
                Trace.println(94,
                    "retrieved mac transmit row =" + rowData); //$NON-NLS-1$
              }
            }
          }
        }
      }
    }
    
    return result;
  }
  
  /**
   * After gathering the iSCSI statistical data from the storage array by the
   * {@link #gatherIscsiStatistics()} method, this method returns the statistical
   * data related to ethernet mac receive portion. The data has already processed
   * depending on the formula of each value.
   * @return Vector A vector containing the processed data in one row. 
   *        Each row is a map that associates the column header of the data
   *        with the actual value of the data in the row. 
   */  
  Vector retrieveEthernetMACReceiveData(boolean fRaw)
  {
    Vector result = new Vector();
    
    IscsiStatisticalData[] iscsiStatisticsData = (fRaw) ? 
        m_RawIscsiStatisticsReturned.getIscsiStatistics() :
        m_BaselineIscsiStatisticsReturned.getIscsiStatistics();
    
    Trace.println(94, "retrieving ethernet mac receive data"); //$NON-NLS-1$
    for ( int index = 0; index < iscsiStatisticsData.length; ++index )
    {
      IscsiStatisticalData iscsiStatisticData = iscsiStatisticsData[index];
      
      ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(
          iscsiStatisticData.getController() );
      
      EthernetPortStatistics[] ethernetPortStatistics = 
        iscsiStatisticData.getIscsiInterfaceStatistics().getEthernetPortStats();
      for ( int index2 = 0; index2 < ethernetPortStatistics.length; ++index2 )
      {
        EthernetPortStatistics ethernetPortStatistic = ethernetPortStatistics[index2];
        
        InterfaceRef[] interfaceRefs = ethernetPortStatistic.getInterfaces();

        // We need at least one interface to use
        if ( interfaceRefs != null && 0 < interfaceRefs.length )
        {
          IscsiInterface iscsiInterface = m_StorageArrayInfo.getIscsiInterfaceInfoFor(interfaceRefs[0]);
          if ( iscsiInterface != null )
          {
            ChannelPortInfo channelPortInfo = m_StorageArrayInfo.getChannelPortInfoFor(iscsiInterface.getChannelPortRef());
            if ( channelPortInfo != null )
            {

            Map rowData = new HashMap();
  
            rowData.put(Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"), //$NON-NLS-1$
                MessageFormat.format(Resource.getString("ISCSI_STAT_HOST_PORT_FORMAT"), //$NON-NLS-1$
                    new Object[] {
                      controllerInfo.getControllerSlotName(),
                      EMPTY_STRING + channelPortInfo.getPortNumber()
                    }));
            rowData.put(Resource.getString("ISCSI_STAT_HEADING_F"),  //$NON-NLS-1$
                new Long( ethernetPortStatistic.getPacketsReceived() ));
            rowData.put(Resource.getString("ISCSI_STAT_HEADING_B"),  //$NON-NLS-1$
                new Long( ethernetPortStatistic.getBytesReceived() ));
            rowData.put(Resource.getString("ISCSI_STAT_HEADING_MF"),  //$NON-NLS-1$
                new Long( ethernetPortStatistic.getRxMulticastFrameCount() ));
            rowData.put(Resource.getString("ISCSI_STAT_HEADING_BF"),  //$NON-NLS-1$
                new Long( ethernetPortStatistic.getRxBroadcastFrameCount() ));
            rowData.put(Resource.getString("ISCSI_STAT_HEADING_PF"),  //$NON-NLS-1$
                new Long( ethernetPortStatistic.getRxPauseFrameCount() ));
            rowData.put(Resource.getString("ISCSI_STAT_HEADING_CF"),  //$NON-NLS-1$
                new Long( ethernetPortStatistic.getRxControlFrameCount() ));
            rowData.put(Resource.getString("ISCSI_STAT_HEADING_FLE"),  //$NON-NLS-1$
                new Long( ethernetPortStatistic.getRxFrameLengthErrorCount() ));
            rowData.put(Resource.getString("ISCSI_STAT_HEADING_FD"),  //$NON-NLS-1$
                new Long( ethernetPortStatistic.getRxFrameDropedCount() ));
            rowData.put(Resource.getString("ISCSI_STAT_HEADING_FCRCE"),  //$NON-NLS-1$
                new Long( ethernetPortStatistic.getRxFrameCrcErrorCount() ));
            rowData.put(Resource.getString("ISCSI_STAT_HEADING_FEE"),  //$NON-NLS-1$
                new Long( ethernetPortStatistic.getRxFrameEncodingErrorCount() ));
            rowData.put(Resource.getString("ISCSI_STAT_HEADING_LFE"),  //$NON-NLS-1$
                new Long( ethernetPortStatistic.getFrameTooLongs() ));
            rowData.put(Resource.getString("ISCSI_STAT_HEADING_SFE"),  //$NON-NLS-1$
                new Long( ethernetPortStatistic.getRxSmallFrameErrorCount() ));
            rowData.put(Resource.getString("ISCSI_STAT_HEADING_J"),  //$NON-NLS-1$
                new Long( ethernetPortStatistic.getRxJabberCount() ));
            rowData.put(Resource.getString("ISCSI_STAT_HEADING_UCC"),  //$NON-NLS-1$
                new Long( ethernetPortStatistic.getRxUnknownControlFrameCount() ));
            rowData.put(Resource.getString("ISCSI_STAT_HEADING_CSE"),  //$NON-NLS-1$
                new Long( ethernetPortStatistic.getCarrierSenseErrors() ));
            
            result.add(rowData);
            if (Trace.isTracing(94)) {
              Trace.println(94,
                  "retrieved mac receive row =" + rowData); //$NON-NLS-1$
            }
            }
          }
        }
      }
    }
    
    return result;
  }
  
  /**
   * After gathering the iSCSI statistical data from the storage array by the
   * {@link #gatherIscsiStatistics()} method, this method returns the statistical
   * data related to TCP ethernet. The data has already processed
   * depending on the formula of each value.
   * @return Vector A vector containing the processed data in one row. 
   *        Each row is a map that associates the column header of the data
   *        with the actual value of the data in the row. 
   */    
  Vector retrieveEthernetTCPData(boolean fRaw)
  {
    Vector result = new Vector();
    
    IscsiStatisticalData[] iscsiStatisticsData = fRaw ? 
        m_RawIscsiStatisticsReturned.getIscsiStatistics() : 
        m_BaselineIscsiStatisticsReturned.getIscsiStatistics();
    
    Map rowData = new HashMap();
    
    Trace.println(94, "retrieving ethernet tcp data"); //$NON-NLS-1$
    for ( int index = 0; index < iscsiStatisticsData.length; ++index )
    {
      IscsiStatisticalData iscsiStatisticData = iscsiStatisticsData[index];
      
      ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(
          iscsiStatisticData.getController() );
      
      TcpStatisticalData[] tcpStatisticalDatas =
        iscsiStatisticData.getIscsiInterfaceStatistics().getTcpStats();
      
      for ( int index2 = 0; index2 < tcpStatisticalDatas.length; ++index2 )
      {
        TcpStatisticalData tcpStatisticalData = tcpStatisticalDatas[index2];
        
        rowData = new HashMap();
        
        rowData.put(Resource.getString("ISCSI_STAT_CONTROLLER"),//$NON-NLS-1$
            MessageFormat.format(Resource.getString("ISCSI_STAT_CONTROLLER_FORMAT"),//$NON-NLS-1$
                new Object[] {
                  controllerInfo.getControllerSlotName()
                }));
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_TXS"),  //$NON-NLS-1$
            new Long(tcpStatisticalData.getSentSegments()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_TXB"),  //$NON-NLS-1$
            new Long(tcpStatisticalData.getTxByteCount()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_RTXTE"),  //$NON-NLS-1$
            new Long(tcpStatisticalData.getRetransmitTimerExpiredCount()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_TXDACK"),  //$NON-NLS-1$
            new Long(tcpStatisticalData.getTxDelayedAckCount()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_TXACK"),  //$NON-NLS-1$
            new Long(tcpStatisticalData.getTxAckCount()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_RXS"),  //$NON-NLS-1$
            new Long(tcpStatisticalData.getReceivedSegments()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_RXB"),  //$NON-NLS-1$
            new Long(tcpStatisticalData.getRxByteCount()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_RXDACK"),  //$NON-NLS-1$
            new Long(tcpStatisticalData.getRxDuplicateAckCount()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_RXACK"),  //$NON-NLS-1$
            new Long(tcpStatisticalData.getRxAckCount()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_RXSEC"),  //$NON-NLS-1$
            new Long(tcpStatisticalData.getReceivedSegmentsInError()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_RXSOOC"),  //$NON-NLS-1$
            new Long(tcpStatisticalData.getRxSegmentOutOfOrderCount()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_RXWP"),  //$NON-NLS-1$
            new Long(tcpStatisticalData.getRxWindowProbeCount()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_RXWU"),  //$NON-NLS-1$
            new Long(tcpStatisticalData.getRxWindowUpdateCount()) );
        
        result.add(rowData);
        if (Trace.isTracing(94)) {
          Trace.println(94,
              "retrieved tcp row =" + rowData); //$NON-NLS-1$
        }
      }
    }
    
    return result;
  }
  
  /**
   * After gathering the iSCSI statistical data from the storage array by the
   * {@link #gatherIscsiStatistics()} method, this method returns the statistical
   * data related to IP ethernet. The data has already processed
   * depending on the formula of each value.
   * @return Vector A vector containing the processed data in one row. 
   *        Each row is a map that associates the column header of the data
   *        with the actual value of the data in the row. 
   */      
  Vector retrieveEthernetIPv4Data(boolean fRaw)
  {
    Vector result = new Vector();
    
    IscsiStatisticalData[] iscsiStatisticsData = fRaw ? 
        m_RawIscsiStatisticsReturned.getIscsiStatistics() : 
        m_BaselineIscsiStatisticsReturned.getIscsiStatistics();
    
    Trace.println(94, "retrieving ethernet ip data"); //$NON-NLS-1$
    for ( int index = 0; index < iscsiStatisticsData.length; ++index )
    {
      IscsiStatisticalData iscsiStatisticData = iscsiStatisticsData[index];
      
      ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(
          iscsiStatisticData.getController() );
      
      IpEndpointStatistics[] ipEndpoints =
        iscsiStatisticData.getIscsiInterfaceStatistics().getIpStats();
      
      for ( int index2 = 0; index2 < ipEndpoints.length; ++index2 )
      {
        IpEndpointStatistics ipData = ipEndpoints[index2];
        
        Map rowData = new HashMap();
        
        rowData.put(Resource.getString("ISCSI_STAT_CONTROLLER"), //$NON-NLS-1$
            MessageFormat.format(Resource.getString("ISCSI_STAT_CONTROLLER_FORMAT"),//$NON-NLS-1$
                new Object[] {
                  controllerInfo.getControllerSlotName()
                }));
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_TXP"),  //$NON-NLS-1$
            new Long(ipData.getIpv4SentPdus() + ipData.getIpv6SentPdus()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_TXB"),  //$NON-NLS-1$
            new Long(ipData.getIpv4TxByteCount() + ipData.getIpv6TxByteCount()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_TXF"),  //$NON-NLS-1$
            new Long(ipData.getIpv4FragmentedPdusCreates() + ipData.getIpv6FragmentedPdusCreates()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_RXP"),  //$NON-NLS-1$
            new Long(ipData.getIpv4ReceivedPdus()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_RXB"),  //$NON-NLS-1$
            new Long(ipData.getIpv4RxByteCount() + ipData.getIpv6RxByteCount()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_RXF"),  //$NON-NLS-1$
            new Long(ipData.getIpv4Fragmentation() + ipData.getIpv6Fragmentation()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_RXPE"),  //$NON-NLS-1$
            new Long(ipData.getIpv4RxErrorCount() + ipData.getIpv6RxErrorCount()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_DR"),  //$NON-NLS-1$
            new Long(ipData.getIpv4ReassembledPackets() + ipData.getIpv6ReassembledPackets()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_DRE_OLFC"),  //$NON-NLS-1$
            new Long(ipData.getIpv4OverlappedFragCount()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_DRE_OOFC"),  //$NON-NLS-1$
            new Long(ipData.getIpv4OutOfOrderFragCount()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_DRE_TOC"),  //$NON-NLS-1$
            new Long(ipData.getIpv4TimeoutCount()) );
        
        result.add(rowData);
        if (Trace.isTracing(94)) {
          Trace.println(94,
              "retrieved ip row =" + rowData); //$NON-NLS-1$
        }
      }
    }
    
    return result;
  }
  Vector retrieveEthernetIPv6Data(boolean fRaw)
  {
    Vector result = new Vector();
    
    IscsiStatisticalData[] iscsiStatisticsData = fRaw ? 
        m_RawIscsiStatisticsReturned.getIscsiStatistics() : 
        m_BaselineIscsiStatisticsReturned.getIscsiStatistics();
    
    Trace.println(94, "retrieving ethernet ip data"); //$NON-NLS-1$
    for ( int index = 0; index < iscsiStatisticsData.length; ++index )
    {
      IscsiStatisticalData iscsiStatisticData = iscsiStatisticsData[index];
      
      ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(
          iscsiStatisticData.getController() );
      
      IpEndpointStatistics[] ipEndpoints =
        iscsiStatisticData.getIscsiInterfaceStatistics().getIpStats();
      
      for ( int index2 = 0; index2 < ipEndpoints.length; ++index2 )
      {
        IpEndpointStatistics ipData = ipEndpoints[index2];
        
        Map rowData = new HashMap();
        
        rowData.put(Resource.getString("ISCSI_STAT_CONTROLLER"), //$NON-NLS-1$
            MessageFormat.format(Resource.getString("ISCSI_STAT_CONTROLLER_FORMAT"),//$NON-NLS-1$
                new Object[] {
                  controllerInfo.getControllerSlotName()
                }));
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_TXP"),  //$NON-NLS-1$
            new Long(ipData.getIpv6SentPdus()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_TXB"),  //$NON-NLS-1$
            new Long(ipData.getIpv6TxByteCount()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_TXF"),  //$NON-NLS-1$
            new Long(ipData.getIpv6FragmentedPdusCreates()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_RXP"),  //$NON-NLS-1$
            new Long(ipData.getIpv6ReceivedPdus()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_RXB"),  //$NON-NLS-1$
            new Long(ipData.getIpv6RxByteCount()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_RXF"),  //$NON-NLS-1$
            new Long(ipData.getIpv6Fragmentation()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_RXPE"),  //$NON-NLS-1$
            new Long(ipData.getIpv6RxErrorCount()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_DR"),  //$NON-NLS-1$
            new Long(ipData.getIpv6ReassembledPackets()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_DRE_OLFC"),  //$NON-NLS-1$
            new Long(ipData.getIpv6OverlappedFragCount()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_DRE_OOFC"),  //$NON-NLS-1$
            new Long(ipData.getIpv6OutOfOrderFragCount()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_DRE_TOC"),  //$NON-NLS-1$
            new Long(ipData.getIpv6TimeoutCount()) );
        
        result.add(rowData);
        if (Trace.isTracing(94)) {
          Trace.println(94,
              "retrieved ip row =" + rowData); //$NON-NLS-1$
        }
      }
    }
    
    return result;
  }  
  
  /**
   * After gathering the iSCSI statistical data from the storage array by the
   * {@link #gatherIscsiStatistics()} method, this method returns the statistical
   * data related to Target Protocol. The data has already processed
   * depending on the formula of each value.
   * @return Vector A vector containing the processed data in one row. 
   *        Each row is a map that associates the column header of the data
   *        with the actual value of the data in the row. 
   */        
  Vector retrieveTargetProtocolData(boolean fRaw)
  {
    Vector result = new Vector();
    
    IscsiStatisticalData[] iscsiStatisticsData = fRaw ? 
        m_RawIscsiStatisticsReturned.getIscsiStatistics() : 
        m_BaselineIscsiStatisticsReturned.getIscsiStatistics();
                
    Trace.println(94,
        "retrieving target protocol data"); //$NON-NLS-1$
    // iterate through controllers
    for ( int index = 0; index < iscsiStatisticsData.length; ++index )
    {
      IscsiStatisticalData iscsiStatisticData = iscsiStatisticsData[index];
      
      IscsiTargetStatistics[] iscsiTargetStatistics =
        iscsiStatisticData.getIscsiTargetStatistics();
      
      // iterate through targets
      for ( int index2 = 0; index2 < iscsiTargetStatistics.length; ++index2 )
      {
        IscsiTargetStatistics iscsiTargetStatistic = iscsiTargetStatistics[index2];
        
        Map rowData = new HashMap();
        
        TargetInfo targetInfo = m_StorageArrayInfo.getTargetInfoFor(iscsiTargetStatistic.getTarget());
        rowData.put(Resource.getString("ISCSI_STAT_ISCSI_TARGET_LABEL"),  //$NON-NLS-1$
            targetInfo != null ? targetInfo.getNodeNameAsString() : EMPTY_STRING);
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_SL"),  //$NON-NLS-1$
            new Long(iscsiTargetStatistic.getSuccessfulLogins()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_UL"),  //$NON-NLS-1$
            new Long(iscsiTargetStatistic.getLoginFailures()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_SA"),  //$NON-NLS-1$
            new Long(iscsiTargetStatistic.getSuccessfulLoginAuthentications()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_UA"),  //$NON-NLS-1$
            new Long(iscsiTargetStatistic.getAuthenticationLoginFailures()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_PDU"),  //$NON-NLS-1$
            new Long(iscsiTargetStatistic.getErrorFreePdus()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_HDE"),  //$NON-NLS-1$
            new Long(iscsiTargetStatistic.getHeaderDigestErrors()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_DDE"),  //$NON-NLS-1$
            new Long(iscsiTargetStatistic.getDataDigestErrors()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_PE"),  //$NON-NLS-1$
            new Long(iscsiTargetStatistic.getProtocolErrorPdus()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_UST"),  //$NON-NLS-1$
            new Long(iscsiTargetStatistic.getSessionFailures()) );
        rowData.put(Resource.getString("ISCSI_STAT_HEADING_UCT"),  //$NON-NLS-1$
            new Long(iscsiTargetStatistic.getConnectionFailures()) );
        
        result.add(rowData);
        if (Trace.isTracing(94)) {
          Trace.println(94,
              "retrieved target protocol row = " + rowData); //$NON-NLS-1$
        }
      }
    }
    
    return result;
  }
  
  /**
   * After gathering the iSCSI statistical data from the storage array by the
   * {@link #gatherIscsiStatistics()} method, this method returns the statistical
   * data related to Target Details.
   * @return Vector A vector containing the processed data in one row.
   *        Each row is a map that associates the column header of the data
   *        with the actual value of the data in the row.
   */
  Vector retrieveTargetDetailsData(boolean fRaw)
  {
    Vector result = new Vector();

    Trace.println(94,"retrieving target details data"); //$NON-NLS-1$

    if ( m_StorageArrayInfo != null )
    {
      IscsiStatisticalData[] iscsiStatisticsData = fRaw ?
                                                     m_RawIscsiStatisticsReturned.getIscsiStatistics() :
                                                         m_BaselineIscsiStatisticsReturned.getIscsiStatistics();

      // iterate through controllers
      for ( int index = 0; index < iscsiStatisticsData.length; ++index )
      {
        IscsiStatisticalData iscsiStatisticData = iscsiStatisticsData[index];

        IscsiTargetStatistics[] iscsiTargetStatistics =
          iscsiStatisticData.getIscsiTargetStatistics();

        // iterate through targets
        for ( int index2 = 0; index2 < iscsiTargetStatistics.length; ++index2 )
        {
          IscsiTargetStatistics iscsiTargetStatistic = iscsiTargetStatistics[index2];

          Map rowData = new HashMap();

          TargetInfo targetInfo = m_StorageArrayInfo.getTargetInfoFor(iscsiTargetStatistic.getTarget());

          if (Trace.isTracing(94))
          {
            Trace.println(94,"target-ref=" + new String( iscsiTargetStatistic.getTarget().getRefToken() ) +
                ", target-info=" + targetInfo ); //$NON-NLS-1$
          }

          if ( targetInfo != null )
          {
            rowData.put(Resource.getString("ISCSI_STAT_TARGET_ISCSI_NAME"),  //$NON-NLS-1$
                targetInfo.getNodeNameAsString());
            rowData.put(Resource.getString("ISCSI_STAT_TARGET_ISCSI_ALIAS"),  //$NON-NLS-1$
                targetInfo.getAliasAsString());
          }
          else
          {
            rowData.put(Resource.getString("ISCSI_STAT_TARGET_ISCSI_NAME"),  //$NON-NLS-1$
                "" ); //$NON-NLS-1$
            rowData.put(Resource.getString("ISCSI_STAT_TARGET_ISCSI_ALIAS"),  //$NON-NLS-1$
                "" ); //$NON-NLS-1$
          }

          result.add(rowData);
          if (Trace.isTracing(94)) {
            Trace.println(94,"target details row " + result.size() + '=' + rowData); //$NON-NLS-1$
          }
        }
      }
    }

    return result;
  }  

  /**
   * Store the iSCSI raw statistical data retrieved on the last invocation of
   * {@link #gatherIscsiStatistics} to a file. The format of the file is
   * comma-separated values(CSV) and the user can open this file with any kind
   * of spreadsheet application.
   * @param strFileName The full path of the file to record the iSCSI 
   *        statistical data.
   * @exception IOException If the storing of the statistical data was not 
   *        successful.
   */
  public void storeRawStatistics(String strFileName) throws IOException {
    if (Trace.isTracing(94)) {
      Trace.println(94,
          "saving raw statistical data into file " //$NON-NLS-1$
          + strFileName);
    }

    CSVWriter fileWriter = new CSVWriter(strFileName);

    UtilDate dtCurrent = null;

    // open the writer
    fileWriter.openWriter();

    long[] currentTimeArray = getCurrentTimes();

    Trace.println(94, "retrieved data successfully"); //$NON-NLS-1$
    // Header part of the statistics file
    Object[] to = new Object[] {
      Resource.getString("ISCSI_STAT_UNKNOWN") //$NON-NLS-1$
    };


    boolean fIsCurrentAvailable = false;

    if ( currentTimeArray[0] != 0 ) {
      dtCurrent = new UtilDate( currentTimeArray[0] ); 
      fileWriter.setTitle(MessageFormat.format(Resource
          .getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"), //$NON-NLS-1$
          dtCurrent.toString() ) );
      fIsCurrentAvailable = true;
    } else {
      // If 1st controller not available, then introduce 'Unknown'
      fileWriter.setTitle(MessageFormat.format(Resource
          .getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"), //$NON-NLS-1$
          to ));
    }
    
    if ( currentTimeArray[1] != 0  && !fIsCurrentAvailable )
    // Second controller is present and 1st controller not present
    {
      dtCurrent = new UtilDate( currentTimeArray[1] ); 
      fileWriter.setTitle(MessageFormat.format(Resource
          .getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"), //$NON-NLS-1$
          dtCurrent.toString() ) );
    } else if (!fIsCurrentAvailable)
    {
    // If 2nd controller not available, then introduce 'Unknown'
      fileWriter.setTitle(MessageFormat.format(Resource
          .getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"), //$NON-NLS-1$
          to ));
    }

    fileWriter.writeTitle();

    fileWriter.setTitle(MessageFormat.format(Resource
        .getString("ISCSI_STAT_OUT_STORAGE_ARRAY_FORMAT"), //$NON-NLS-1$
        new Object[] { m_StorageArrayInfo.getUserAssignedLabel() }));

    fileWriter.writeTitle();

    long[] bootTimeArray = getBootTimes();

    Vector vTopContent = new Vector();

    if( 0 < bootTimeArray.length )
    {
      vTopContent.add(MessageFormat.format(Resource
          .getString("ISCSI_STAT_OUT_CONTROLLER_A_BOOT_TIME_FORMAT"), //$NON-NLS-1$
          new Object[] { new UtilDate( ( bootTimeArray[0] / MILLISECONDS_IN_1_SECOND ) ) }));
    }
    if ( 1 < bootTimeArray.length )
    {
      vTopContent.add(MessageFormat.format(Resource
          .getString("ISCSI_STAT_OUT_CONTROLLER_B_BOOT_TIME_FORMAT"), //$NON-NLS-1$
          new Object[] { new UtilDate( ( bootTimeArray[1] / MILLISECONDS_IN_1_SECOND ) ) }));
    }

    String[] topContent = (String[]) vTopContent.toArray( new String[vTopContent.size()] );

    // Write the statistical data onto the file.
    fileWriter.writeSectionReport(topContent, Resource
        .getString("ISCSI_STAT_OUT_RAW_STATISTICS")); //$NON-NLS-1$

    // Write the statistical data into file
    fileWriter
        .setTitle(Resource
            .getString("ISCSI_STAT_OUT_ETHERNET_MAC_STATISTICS_RAW")); //$NON-NLS-1$
    fileWriter.writeTitle();

    // MAC Transmit statistical data

    // set the column titles
    fileWriter
        .setTitle(Resource.getString("ISCSI_STAT_OUT_MAC_TRANSMIT_STATISTICS")); //$NON-NLS-1$
      
    writeStats(fileWriter, retrieveEthernetMACTransmitData(true), getColumnsForEthernetMACTransmitStatistics());

    // MAC Receive statistical data

    // set the column titles
    fileWriter.setTitle(Resource
        .getString("ISCSI_STAT_OUT_MAC_RECEIVE_STATISTICS")); //$NON-NLS-1$
    
    writeStats(fileWriter, retrieveEthernetMACReceiveData(true), getColumnsForEthernetMACReceiveStatistics());

    // write legend for MAC Transmit stats table
    writeLegend(fileWriter, 
        getColumnsForEthernetMACTransmitStatistics(), 
        getDescriptionsForEthernetMACTransmitStatistics(), 
        Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_TRANSMIT_LEGEND") );
    
    // write legend for MAC Receive stats table
    writeLegend(fileWriter, 
        getColumnsForEthernetMACReceiveStatistics(), 
        getDescriptionsForEthernetMACReceiveStatistics(), 
        Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_RECEIVE_LEGEND") );
    
    // TCP/IP statistical data
    fileWriter
        .setTitle(Resource
            .getString("ISCSI_STAT_OUT_ETHERNET_TCPIP_STATISTICS_RAW")); //$NON-NLS-1$
    fileWriter.writeTitle();

    // set the column titles
    fileWriter
        .setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCP_STATISTICS")); //$NON-NLS-1$
    
    writeStats(fileWriter, retrieveEthernetTCPData(true), getColumnsForEthernetTCPStatistics());
      
    // set the column titles
    fileWriter
        .setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV4_STATISTICS")); //$NON-NLS-1$
    
    writeStats(fileWriter, retrieveEthernetIPv4Data(true), getColumnsForEthernetIPStatistics());
      
    // set the column titles
    fileWriter
        .setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV6_STATISTICS")); //$NON-NLS-1$
    
    writeStats(fileWriter, retrieveEthernetIPv6Data(true), getColumnsForEthernetIPStatistics());
           
    // write legend for TCP stats table
    writeLegend(fileWriter, 
        getColumnsForEthernetTCPStatistics(), 
        getDescriptionsForEthernetTCPStatistics(), 
        Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCP_LEGEND") );
    
    // write legend for IP stats table
    writeLegend(fileWriter, 
        getColumnsForEthernetIPStatistics(), 
        getDescriptionsForEthernetIPStatistics(), 
        Resource.getString("ISCSI_STAT_OUT_ETHERNET_IP_LEGEND") );
    
    // Target Protocol statistical data
    fileWriter.setTitle(Resource
        .getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_STATISTICS_RAW")); //$NON-NLS-1$
    fileWriter.writeTitle();

    // set the column titles
    fileWriter
        .setTitle(Resource.getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_STATISTICS")); //$NON-NLS-1$

    writeStats(fileWriter, retrieveTargetProtocolData(true), getColumnsForTargetProtocolStatistics());
    
    // write legend for Target Protocol stats table
    writeLegend(fileWriter, 
        getColumnsForTargetProtocolStatistics(), 
        getDescriptionsForTargetProtocolStatistics(), 
        Resource.getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_LEGEND") );

    // close the writer
    fileWriter.closeWriter();
    
    if (Trace.isTracing(94)) {
      Trace.println(94,
          "saved raw statistical data into file " //$NON-NLS-1$
          + strFileName);
    }
  }

  /**
   * Store the persisted baseline last loaded by {@link #gatherIscsiStatistics} into a file. 
   * The format of the file is comma-separated values(CSV) and the user can open this file with any kind
   * of spreadsheet application.
   * @param strFileName The full path of the file to record the iSCSI 
   *        statistical data.
   * @exception IOException If the storing of the statistical data was not 
   *        successful.
   */
  public void storeBaselineStatistics(String strFileName)
    throws IOException {
    if (Trace.isTracing(94)) {
      Trace.println(94,
          "saving baseline statistical data into file " //$NON-NLS-1$
          + strFileName);
    }

    CSVWriter fileWriter = new CSVWriter(strFileName);

    UtilDate dtCurrent = null;

    // open the writer
    fileWriter.openWriter();

    long[] currentTimeArray = getCurrentTimes();

    Trace.println(94, "retrieved data successfully"); //$NON-NLS-1$
    // Header part of the statistics file
    Object[] to = new Object[] {
      Resource.getString("ISCSI_STAT_UNKNOWN") //$NON-NLS-1$
    };


    boolean fIsCurrentAvailable = false;

    if ( currentTimeArray[0] != 0 ) {
      dtCurrent = new UtilDate( currentTimeArray[0] ); 
      fileWriter.setTitle(MessageFormat.format(Resource
          .getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"), //$NON-NLS-1$
          dtCurrent.toString() ) );
      fIsCurrentAvailable = true;
    } else {
      // If 1st controller not available, then introduce 'Unknown'
      fileWriter.setTitle(MessageFormat.format(Resource
          .getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"), //$NON-NLS-1$
          to ));
    }
    
    if ( currentTimeArray[1] != 0  && !fIsCurrentAvailable )
    // Second controller is present and 1st controller not present
    {
      dtCurrent = new UtilDate( currentTimeArray[1] ); 
      fileWriter.setTitle(MessageFormat.format(Resource
          .getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"), //$NON-NLS-1$
          dtCurrent.toString() ) );
    } else if (!fIsCurrentAvailable)
    {
    // If 2nd controller not available, then introduce 'Unknown'
      fileWriter.setTitle(MessageFormat.format(Resource
          .getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"), //$NON-NLS-1$
          to ));
    }

    fileWriter.writeTitle();

    fileWriter.setTitle(MessageFormat.format(Resource
        .getString("ISCSI_STAT_OUT_STORAGE_ARRAY_FORMAT"), //$NON-NLS-1$
        new Object[] { m_StorageArrayInfo.getUserAssignedLabel() }));
    
    fileWriter.writeTitle();

    Vector vTopContent = new Vector();

    long[] baseLineTimeArray = getBaselineTimes();
    
    vTopContent.clear();
    if( 0 < baseLineTimeArray.length )
    {
      vTopContent.add(MessageFormat.format(Resource
          .getString("ISCSI_STAT_OUT_CONTROLLER_A_BASELINE_TIME_FORMAT"), //$NON-NLS-1$
          new Object[] { new UtilDate( baseLineTimeArray[0] / MILLISECONDS_IN_1_SECOND ) }));
    }
    if ( 1 < baseLineTimeArray.length)
    {
      vTopContent.add(MessageFormat.format(Resource
          .getString("ISCSI_STAT_OUT_CONTROLLER_B_BASELINE_TIME_FORMAT"), //$NON-NLS-1$
          new Object[] { new UtilDate( baseLineTimeArray[1] / MILLISECONDS_IN_1_SECOND ) }));
    }

    long[] samplingTimeArray = getSamplingIntervals();

    if( 0 < samplingTimeArray.length )
    {
      vTopContent.add(MessageFormat.format(Resource
          .getString("ISCSI_STAT_OUT_CONTROLLER_A_SAMPLING_INTERVAL_FORMAT"), //$NON-NLS-1$
          new Object[] { getHHMMSSDifference( 0 , samplingTimeArray[0]) } ));
    }
    if ( 1 < samplingTimeArray.length)
    {
      vTopContent.add(MessageFormat.format(Resource
          .getString("ISCSI_STAT_OUT_CONTROLLER_B_SAMPLING_INTERVAL_FORMAT"), //$NON-NLS-1$
          new Object[] { getHHMMSSDifference( 0 , samplingTimeArray[1] ) } ));
    }

    String[] topContent = (String[]) vTopContent.toArray( new String[vTopContent.size()] );

    // Write the statistical data onto the file.
    fileWriter.writeSectionReport(topContent, Resource
        .getString("ISCSI_STAT_OUT_BASELINE_STATISTICS")); //$NON-NLS-1$
    
    // Write the statistical data into file
    fileWriter
        .setTitle(Resource
            .getString("ISCSI_STAT_OUT_ETHERNET_MAC_STATISTICS_BASELINE")); //$NON-NLS-1$
    fileWriter.writeTitle();

    // MAC Transmit statistical data
      
    // set the column titles
    fileWriter
        .setTitle(Resource.getString("ISCSI_STAT_OUT_MAC_TRANSMIT_STATISTICS")); //$NON-NLS-1$
    
    writeStats(fileWriter, retrieveEthernetMACTransmitData(false), getColumnsForEthernetMACTransmitStatistics());
      
    // MAC Receive statistical data
    
    // set the column titles
    fileWriter.setTitle(Resource
        .getString("ISCSI_STAT_OUT_MAC_RECEIVE_STATISTICS")); //$NON-NLS-1$
    
    writeStats(fileWriter, retrieveEthernetMACReceiveData(false), getColumnsForEthernetMACReceiveStatistics());
    
    // write legend for MAC Transmit stats table
    writeLegend(fileWriter, 
        getColumnsForEthernetMACTransmitStatistics(), 
        getDescriptionsForEthernetMACTransmitStatistics(), 
        Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_TRANSMIT_LEGEND") );
        
    // write legend for MAC Receive stats table
    writeLegend(fileWriter, 
        getColumnsForEthernetMACReceiveStatistics(), 
        getDescriptionsForEthernetMACReceiveStatistics(), 
        Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_RECEIVE_LEGEND") );
    
    // TCP/IP statistical data
    fileWriter
        .setTitle(Resource
            .getString("ISCSI_STAT_OUT_ETHERNET_TCPIP_STATISTICS_BASELINE")); //$NON-NLS-1$
    fileWriter.writeTitle();

    // set the column titles
    fileWriter
        .setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCP_STATISTICS")); //$NON-NLS-1$

    writeStats(fileWriter, retrieveEthernetTCPData(false), getColumnsForEthernetTCPStatistics());
             
    // set the column titles
    fileWriter
        .setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV4_STATISTICS")); //$NON-NLS-1$
    
    writeStats(fileWriter, retrieveEthernetIPv4Data(false), getColumnsForEthernetIPStatistics());

    // set the column titles
    fileWriter
        .setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV6_STATISTICS")); //$NON-NLS-1$
    
    writeStats(fileWriter, retrieveEthernetIPv6Data(false), getColumnsForEthernetIPStatistics());
           
    // write legend for TCP stats table
    writeLegend(fileWriter, 
        getColumnsForEthernetTCPStatistics(), 
        getDescriptionsForEthernetTCPStatistics(), 
        Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCP_LEGEND") );
    
    // write legend for IP stats table
    writeLegend(fileWriter, 
        getColumnsForEthernetIPStatistics(), 
        getDescriptionsForEthernetIPStatistics(), 
        Resource.getString("ISCSI_STAT_OUT_ETHERNET_IP_LEGEND") );
    
    // Target Protocol statistical data
    fileWriter.setTitle(Resource
        .getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_STATISTICS_BASELINE")); //$NON-NLS-1$
    fileWriter.writeTitle();

    // set the column titles
    fileWriter
        .setTitle(Resource.getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_STATISTICS")); //$NON-NLS-1$

    writeStats(fileWriter, retrieveTargetProtocolData(false), getColumnsForTargetProtocolStatistics());

    // write legend for Target Protocol stats table
    writeLegend(fileWriter, 
        getColumnsForTargetProtocolStatistics(), 
        getDescriptionsForTargetProtocolStatistics(), 
        Resource.getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_LEGEND") );

    // close the writer
    fileWriter.closeWriter();
    
    if (Trace.isTracing(94)) {
      Trace.println(94,
          "saved baseline statistical data into file " //$NON-NLS-1$
          + strFileName);
    }
  }

  
  /**
   * Store the last iSCSI raw and baseline statistical data retrieved on the last invocation of
   * {@link #gatherIscsiStatistics} to a file. The format of the file is
   * comma-separated values(CSV) and the user can open this file with any kind
   * of spreadsheet application.
   * @param strFileName The full path of the file to record the iSCSI 
   *        statistical data.
   * @exception IOException If the storing of the statistical data was not 
   *        successful.
   */
  public void storeStatistics(String strFileName) throws IOException {
    if (Trace.isTracing(94)) {
      Trace.println(94,
          "saving statistical data into file " //$NON-NLS-1$
          + strFileName);
    }

    CSVWriter fileWriter = new CSVWriter(strFileName);

    UtilDate dtCurrent = null;

    // open the writer
    fileWriter.openWriter();

    long[] currentTimeArray = getCurrentTimes();

    Trace.println(94, "retrieved data successfully"); //$NON-NLS-1$
    // Header part of the statistics file
    Object[] to = new Object[] {
      Resource.getString("ISCSI_STAT_UNKNOWN") //$NON-NLS-1$
    };


    boolean fIsCurrentAvailable = false;

    if ( currentTimeArray[0] != 0 ) {
      dtCurrent = new UtilDate( currentTimeArray[0] ); 
      fileWriter.setTitle(MessageFormat.format(Resource
          .getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"), //$NON-NLS-1$
          dtCurrent.toString() ) );
      fIsCurrentAvailable = true;
    } else {
      // If 1st controller not available, then introduce 'Unknown'
      fileWriter.setTitle(MessageFormat.format(Resource
          .getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"), //$NON-NLS-1$
          to ));
    }
    
    if ( currentTimeArray[1] != 0  && !fIsCurrentAvailable )
    // Second controller is present and 1st controller not present
    {
      dtCurrent = new UtilDate( currentTimeArray[1] ); 
      fileWriter.setTitle(MessageFormat.format(Resource
          .getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"), //$NON-NLS-1$
          dtCurrent.toString() ) );
    } else  if (!fIsCurrentAvailable )
    {
    // If 2nd controller not available, then introduce 'Unknown'
      fileWriter.setTitle(MessageFormat.format(Resource
          .getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"), //$NON-NLS-1$
          to ));
    }
    
    fileWriter.writeTitle();

    fileWriter.setTitle(MessageFormat.format(Resource
        .getString("ISCSI_STAT_OUT_STORAGE_ARRAY_FORMAT"), //$NON-NLS-1$
        new Object[] { m_StorageArrayInfo.getUserAssignedLabel() }));

    fileWriter.writeTitle();

    long[] bootTimeArray = getBootTimes();

    Vector vTopContent = new Vector();

    if ( 0 < bootTimeArray.length )
    {
      vTopContent.add(MessageFormat.format(Resource
          .getString("ISCSI_STAT_OUT_CONTROLLER_A_BOOT_TIME_FORMAT"), //$NON-NLS-1$
          new Object[] { new UtilDate( ( bootTimeArray[0] / MILLISECONDS_IN_1_SECOND ) ) }));
    }
    if (1 < bootTimeArray.length )
    {
      vTopContent.add(MessageFormat.format(Resource
          .getString("ISCSI_STAT_OUT_CONTROLLER_B_BOOT_TIME_FORMAT"), //$NON-NLS-1$
          new Object[] { new UtilDate( ( bootTimeArray[1] / MILLISECONDS_IN_1_SECOND ) ) }));
    }

    String[] topContent = (String[]) vTopContent.toArray( new String[vTopContent.size()] );

    // Write the statistical data onto the file.
    fileWriter.writeSectionReport(topContent, Resource
        .getString("ISCSI_STAT_OUT_RAW_STATISTICS")); //$NON-NLS-1$

    long[] baseLineTimeArray = getBaselineTimes();

    vTopContent.clear();
    if( 0 < baseLineTimeArray.length )
    {
      vTopContent.add(MessageFormat.format(Resource
          .getString("ISCSI_STAT_OUT_CONTROLLER_A_BASELINE_TIME_FORMAT"), //$NON-NLS-1$
          new Object[] { new UtilDate( baseLineTimeArray[0] / MILLISECONDS_IN_1_SECOND ) }));
    }
    if ( 1 < baseLineTimeArray.length )
    {
      vTopContent.add(MessageFormat.format(Resource
          .getString("ISCSI_STAT_OUT_CONTROLLER_B_BASELINE_TIME_FORMAT"), //$NON-NLS-1$
          new Object[] { new UtilDate( baseLineTimeArray[1] / MILLISECONDS_IN_1_SECOND ) }));
    }
    long[] samplingTimeArray = getSamplingIntervals();

    if( 0 < samplingTimeArray.length )
    {
      vTopContent.add(MessageFormat.format(Resource
          .getString("ISCSI_STAT_OUT_CONTROLLER_A_SAMPLING_INTERVAL_FORMAT"), //$NON-NLS-1$
          new Object[] { getHHMMSSDifference( 0 , samplingTimeArray[0]) } ));
    }
    if ( 1 < samplingTimeArray.length )
    {
      vTopContent.add(MessageFormat.format(Resource
          .getString("ISCSI_STAT_OUT_CONTROLLER_B_SAMPLING_INTERVAL_FORMAT"), //$NON-NLS-1$
          new Object[] { getHHMMSSDifference( 0 , samplingTimeArray[1] ) } ));
    }

    topContent = (String[]) vTopContent.toArray( new String[vTopContent.size()] );

    fileWriter.writeSectionReport(topContent, Resource
        .getString("ISCSI_STAT_OUT_BASELINE_STATISTICS")); //$NON-NLS-1$

    fileWriter
    .setTitle(Resource
        .getString("ISCSI_STAT_OUT_ETHERNET_MAC_STATISTICS_RAW")); //$NON-NLS-1$
    fileWriter.writeTitle();

    // MAC transmit statistical data

    // set the column titles
    fileWriter
        .setTitle(Resource.getString("ISCSI_STAT_OUT_MAC_TRANSMIT_STATISTICS")); //$NON-NLS-1$

    writeStats(fileWriter, retrieveEthernetMACTransmitData(true), getColumnsForEthernetMACTransmitStatistics());
    
    // MAC receive statistical data

    // set the column titles
    fileWriter.setTitle(Resource
        .getString("ISCSI_STAT_OUT_MAC_RECEIVE_STATISTICS")); //$NON-NLS-1$
    
    writeStats(fileWriter, retrieveEthernetMACReceiveData(true), getColumnsForEthernetMACReceiveStatistics());
      
    fileWriter
        .setTitle(Resource
            .getString("ISCSI_STAT_OUT_ETHERNET_MAC_STATISTICS_BASELINE")); //$NON-NLS-1$
    fileWriter.writeTitle();

    // MAC transmit statistical data

    // set the column titles
    fileWriter
        .setTitle(Resource.getString("ISCSI_STAT_OUT_MAC_TRANSMIT_STATISTICS")); //$NON-NLS-1$
    
    writeStats(fileWriter, retrieveEthernetMACTransmitData(false), getColumnsForEthernetMACTransmitStatistics());
    
    // MAC receive statistical data

    // set the column titles
    fileWriter.setTitle(Resource
        .getString("ISCSI_STAT_OUT_MAC_RECEIVE_STATISTICS")); //$NON-NLS-1$
    
    writeStats(fileWriter, retrieveEthernetMACReceiveData(false), getColumnsForEthernetMACReceiveStatistics());
    
    // write legend for MAC Transmit stats table
    writeLegend(fileWriter, 
        getColumnsForEthernetMACTransmitStatistics(), 
        getDescriptionsForEthernetMACTransmitStatistics(), 
        Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_TRANSMIT_LEGEND") );
    
    // write legend for MAC Receive stats table
    writeLegend(fileWriter, 
        getColumnsForEthernetMACReceiveStatistics(), 
        getDescriptionsForEthernetMACReceiveStatistics(), 
        Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_RECEIVE_LEGEND") );
  
    // TCP/IP statistical data
    fileWriter
        .setTitle(Resource
            .getString("ISCSI_STAT_OUT_ETHERNET_TCPIP_STATISTICS_RAW")); //$NON-NLS-1$
    fileWriter.writeTitle();

    // set the column titles
    fileWriter
        .setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCP_STATISTICS")); //$NON-NLS-1$

    writeStats(fileWriter, retrieveEthernetTCPData(true), getColumnsForEthernetTCPStatistics());
             
    // set the column titles
    fileWriter
        .setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV4_STATISTICS")); //$NON-NLS-1$

    writeStats(fileWriter, retrieveEthernetIPv4Data(true), getColumnsForEthernetIPStatistics());
      
    // set the column titles
    fileWriter
        .setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV6_STATISTICS")); //$NON-NLS-1$
    
    writeStats(fileWriter, retrieveEthernetIPv6Data(true), getColumnsForEthernetIPStatistics());
    
    fileWriter
        .setTitle(Resource
            .getString("ISCSI_STAT_OUT_ETHERNET_TCPIP_STATISTICS_BASELINE")); //$NON-NLS-1$
    fileWriter.writeTitle();

    // set the column titles
    fileWriter
        .setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCP_STATISTICS")); //$NON-NLS-1$

    writeStats(fileWriter, retrieveEthernetTCPData(false), getColumnsForEthernetTCPStatistics());

    // set the column titles
    fileWriter
        .setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV4_STATISTICS")); //$NON-NLS-1$
    
    writeStats(fileWriter, retrieveEthernetIPv4Data(false), getColumnsForEthernetIPStatistics());
    
    // set the column titles
    fileWriter
        .setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV6_STATISTICS")); //$NON-NLS-1$
    
    writeStats(fileWriter, retrieveEthernetIPv6Data(false), getColumnsForEthernetIPStatistics());
    
    // write legend for TCP stats table
    writeLegend(fileWriter, 
        getColumnsForEthernetTCPStatistics(), 
        getDescriptionsForEthernetTCPStatistics(), 
        Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCP_LEGEND") );
    
    // write legend for IP stats table
    writeLegend(fileWriter, 
        getColumnsForEthernetIPStatistics(), 
        getDescriptionsForEthernetIPStatistics(), 
        Resource.getString("ISCSI_STAT_OUT_ETHERNET_IP_LEGEND") );
    
    // Target Protocol raw statistical data
    fileWriter.setTitle(Resource
        .getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_STATISTICS_RAW")); //$NON-NLS-1$
    fileWriter.writeTitle();

    // set the column titles
    fileWriter
        .setTitle(Resource.getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_STATISTICS")); //$NON-NLS-1$

    writeStats(fileWriter, retrieveTargetProtocolData(true), getColumnsForTargetProtocolStatistics());
    
    fileWriter.setTitle(Resource
        .getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_STATISTICS_BASELINE")); //$NON-NLS-1$
    fileWriter.writeTitle();

    // set the column titles
    fileWriter
        .setTitle(Resource.getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_STATISTICS")); //$NON-NLS-1$

    writeStats(fileWriter, retrieveTargetProtocolData(false), getColumnsForTargetProtocolStatistics());
    
    // write legend for Target Protocol stats table
    writeLegend(fileWriter, 
        getColumnsForTargetProtocolStatistics(), 
        getDescriptionsForTargetProtocolStatistics(), 
        Resource.getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_LEGEND") );

    // close the writer
    fileWriter.closeWriter();
    
    if (Trace.isTracing(94)) {
      Trace.println(94,
          "saved statistical data into file " //$NON-NLS-1$
          + strFileName);
    }
    
  }

  /**
   * returns the boot times of available controllers
   * @return the boot time in milliseconds of each controller in an array in
   *  the order the controllers are normally addressed, i.e. 0 being
   *  controller A if two controllers exist
   */
  long[] getBootTimes()
  {
      ControllerInfo[] controllerInfo = m_StorageArrayInfo.getControllerInfos();
      long[] milliseconds = new long[controllerInfo.length];
      for ( int index = 0; index < milliseconds.length; ++index )
      {
          milliseconds[index] = MILLISECONDS_IN_1_SECOND * controllerInfo[index].getBootTime();
      }
      
      return milliseconds;
  }
  
  /**
   * returns the current time reported by each of the first two controllers,
   * in milliseconds
   *
   * @return index must be 0 for controller 0 being A, etc.  If no controller at this slot, the value will be 0
   */
    long[] getCurrentTimes()
    {
   	  	// the current time is taken from the baseline data
        IscsiStatisticalData[] time = m_BaselineIscsiStatisticsReturned.getIscsiStatistics();
        long[] milliseconds = new long[2];
        if(time.length > 0 && time[0] != null)
        {
        	milliseconds[0] = MILLISECONDS_IN_1_SECOND * time[0].getTimeData().getCurrentTime();
        }
        else
        {
        	milliseconds[0] = 0;
        }
        if(time.length > 1 && time[1] != null)
        {
        	milliseconds[1] = MILLISECONDS_IN_1_SECOND * time[1].getTimeData().getCurrentTime();
        }
        else
        {
        	milliseconds[1] = 0;
        }
        return milliseconds;
    }
  
  /**
   * returns the baseline times of available controllers
   *
   * @return the baseline start time reported by each controller, converted
   *  from seconds to milliseconds
   */
    long[] getBaselineTimes()
    {
        IscsiStatisticalData[] time = m_BaselineIscsiStatisticsReturned.getIscsiStatistics();
        long[] milliseconds = new long[time.length];
        for ( int index = 0; index < milliseconds.length; ++index )
        {
            milliseconds[index] = MILLISECONDS_IN_1_SECOND * (time[index].getTimeData().getStartTime());
        }
        
        return milliseconds;
    }
    
    /**
     * gives the number of milliseconds the controller has been sampling
     *
     * @return the amount of milliseconds between current time and baseline
     */
    long[] getSamplingIntervals()
    {
        IscsiStatisticalData[] iscsiStatisticsData = m_BaselineIscsiStatisticsReturned.getIscsiStatistics();
        long[] intervals = new long[iscsiStatisticsData.length]; 

        for ( int index = 0; index < intervals.length; ++index )
        {
            intervals[index] = MILLISECONDS_IN_1_SECOND *
                ( iscsiStatisticsData[index].getTimeData().getCurrentTime() -
                  iscsiStatisticsData[index].getTimeData().getStartTime() );
        }
        
        return intervals;
    }

  /**
   * returns the date the data was last gathered
   * before retrieving statistics
   * @return Date
   */
  Date getGatheredDate()
  {
    return m_GatheredDate;
  }
  
   /**
   * after gathering the data of the storage array, returns the columns that
   * are used to display data for ethernet mac transmit statistics. The column
   * title only have one dimensional structure, but for the statistical data
   * representation, the title has several column.
   * The first column is the one related to mac port label.
   * @return The title text of each column to use data identified by
   * the method <code>retrieveEthernetMACTransmitData()</code>.
   */  
    static String[] getColumnsForEthernetMACTransmitStatistics() {
     return new String[] { Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"), //$NON-NLS-1$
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
                               Resource.getString("ISCSI_STAT_HEADING_JF") //$NON-NLS-1$
                              };
   }

  /**
   * gives the descriptions of columns for MAC Transmit statistics.
   * the indexes of the descriptions array have to match the indexes 
   * of the corresponding blocks with the columns array (specified in 
   * {@link #getColumnsForEthernetMACTransmitStatistics()}). The MAC column will 
   * be ignored by the formatting (as we have no "MAC" description) 
   * and is there just to maintain the correct indexes.
   * @return the descriptions for the current columns 
   */
  static String[] getDescriptionsForEthernetMACTransmitStatistics() {
     return new String[] {EMPTY_STRING, 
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
                                Resource.getString("ISCSI_STAT_TOOLTIP_JF") //$NON-NLS-1$
                               };
  }

   /**
   * after gathering the data of the storage array, returns the columns that
   * are used to display data for ethernet mac receive statistics. The column
   * title only have one dimensional structure, but for the statistical data
   * representation, the title has several column.
   * The first column is the one related to mac port label.
   * @return The title text of each column to use data identified by
   * the method <code>retrieveEthernetMACReceiveData()</code>.
   */    
    static String[] getColumnsForEthernetMACReceiveStatistics() {
     return new String[] { Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"), //$NON-NLS-1$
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
                               Resource.getString("ISCSI_STAT_HEADING_CSE") //$NON-NLS-1$
                              };
   }
  
  /**
   * gives the descriptions of columns for MAC Receive statistics.
   * the indexes of the descriptions array have to match the indexes 
   * of the corresponding blocks with the columns array (specified in 
   * {@link #getColumnsForEthernetMACReceiveStatistics()}). The MAC column will 
   * be ignored by the formatting (as we have no "MAC" description) 
   * and is there just to maintain the correct indexes.
   * @return the descriptions for the current columns 
   */
  static String[] getDescriptionsForEthernetMACReceiveStatistics() {
    return new String[] { EMPTY_STRING,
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
                              Resource.getString("ISCSI_STAT_TOOLTIP_CSE") //$NON-NLS-1$
                             };
  }


   /**
   * after gathering the data of the storage array, returns the columns that
   * are used to display data for ethernet tcp statistics. The column
   * title only have one dimensional structure, but for the statistical data
   * representation, the title has several column.
   * The first column is the one related to the controller label.
   * @return The title text of each column to use data identified by
   * the method <code>retrieveEthernetTCPData()</code>.
   */    
    static String[] getColumnsForEthernetTCPStatistics() {
     return new String[] { Resource.getString("ISCSI_STAT_CONTROLLER"), //$NON-NLS-1$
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
                               Resource.getString("ISCSI_STAT_HEADING_RXWU") //$NON-NLS-1$
                              };
   }
  
  /**
   * gives the descriptions of columns for TCP statistics.
   * the indexes of the descriptions array have to match the indexes 
   * of the corresponding blocks with the columns array (specified in 
   * {@link #getColumnsForEthernetTCPStatistics()}). The controller column will 
   * be ignored by the formatting (as we have no controller description) 
   * and is there just to maintain the correct indexes.
   * @return the descriptions for the current columns 
   */
  static String[] getDescriptionsForEthernetTCPStatistics() {
    return new String[] { EMPTY_STRING,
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
                              Resource.getString("ISCSI_STAT_TOOLTIP_RXWU") //$NON-NLS-1$
                             };
  }

   /**
   * after gathering the data of the storage array, returns the columns that
   * are used to display data for ethernet ip statistics. The column
   * title only have one dimensional structure, but for the statistical data
   * representation, the title has several column.
   * The first column is the one related to the controller label.
   * @return The title text of each column to use data identified by
   * the methods <code>retrieveEthernetIPv4Data()</code> and
   * <code>retrieveEthernetIPv6Data()</code>.
   */    
    static String[] getColumnsForEthernetIPStatistics() {
     return new String[] { Resource.getString("ISCSI_STAT_CONTROLLER"), //$NON-NLS-1$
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
                               Resource.getString("ISCSI_STAT_HEADING_DRE_TOC") //$NON-NLS-1$
                              };
   }
  
  /**
   * gives the descriptions of columns for IP statistics.
   * the indexes of the descriptions array have to match the indexes 
   * of the corresponding blocks with the columns array (specified in 
   * {@link #getColumnsForEthernetIPStatistics()}). The controller column will 
   * be ignored by the formatting (as we have no controller description) 
   * and is there just to maintain the correct indexes.
   * @return the descriptions for the current columns 
   */
  static String[] getDescriptionsForEthernetIPStatistics() {
     return new String[] { EMPTY_STRING,
                               Resource.getString("ISCSI_STAT_TOOLTIP_TXP"), //$NON-NLS-1$
                               Resource.getString("ISCSI_STAT_TOOLTIP_TXB"), //$NON-NLS-1$
                               Resource.getString("ISCSI_STAT_TOOLTIP_TXF"), //$NON-NLS-1$
                               Resource.getString("ISCSI_STAT_TOOLTIP_RXP_IPV4") //$NON-NLS-1$
                               + " " + Resource.getString("ISCSI_STAT_TOOLTIP_RXP_IPV6"), //$NON-NLS-1$ //$NON-NLS-2$
                               Resource.getString("ISCSI_STAT_TOOLTIP_RXB"), //$NON-NLS-1$
                               Resource.getString("ISCSI_STAT_TOOLTIP_RXF"), //$NON-NLS-1$
                               Resource.getString("ISCSI_STAT_TOOLTIP_RXPE"), //$NON-NLS-1$
                               Resource.getString("ISCSI_STAT_TOOLTIP_DR"), //$NON-NLS-1$
                               Resource.getString("ISCSI_STAT_TOOLTIP_DRE_OLFC"), //$NON-NLS-1$
                               Resource.getString("ISCSI_STAT_TOOLTIP_DRE_OOFC"), //$NON-NLS-1$
                               Resource.getString("ISCSI_STAT_TOOLTIP_DRE_TOC") //$NON-NLS-1$
                              };
  }

  /**
   * after gathering the data of the storage array, returns the columns that
   * are used to display data for target protocol statistics. The column
   * title only have one dimensional structure, but for the statistical data
   * representation, the title has several column.
   * The first column is the one related to the iSCSI target label.
   * @return The title text of each column to use data identified by
   * the method <code>retrieveTargetProtocolData()</code>.
   */    
    static String[] getColumnsForTargetProtocolStatistics() {
     return new String[] { Resource.getString("ISCSI_STAT_ISCSI_TARGET_LABEL"), //$NON-NLS-1$
                               Resource.getString("ISCSI_STAT_HEADING_SL"), //$NON-NLS-1$
                               Resource.getString("ISCSI_STAT_HEADING_UL"), //$NON-NLS-1$
                               Resource.getString("ISCSI_STAT_HEADING_SA"), //$NON-NLS-1$
                               Resource.getString("ISCSI_STAT_HEADING_UA"), //$NON-NLS-1$
                               Resource.getString("ISCSI_STAT_HEADING_PDU"), //$NON-NLS-1$
                               Resource.getString("ISCSI_STAT_HEADING_HDE"), //$NON-NLS-1$
                               Resource.getString("ISCSI_STAT_HEADING_DDE"), //$NON-NLS-1$
                               Resource.getString("ISCSI_STAT_HEADING_PE"), //$NON-NLS-1$
                               Resource.getString("ISCSI_STAT_HEADING_UST"), //$NON-NLS-1$
                               Resource.getString("ISCSI_STAT_HEADING_UCT") //$NON-NLS-1$
                              };
  }   
  
  /**
   * gives the descriptions of columns for target protocol statistics.
   * the indexes of the descriptions array have to match the indexes 
   * of the corresponding blocks with the columns array (specified in 
   * {@link #getColumnsForTargetProtocolStatistics()}). The iSCSI Target column will 
   * be ignored by the formatting (as we have no iSCSI target description) 
   * and is there just to maintain the correct indexes.
   * @return the descriptions for the current columns 
   */
  static String[] getDescriptionsForTargetProtocolStatistics() {
     return new String[] { EMPTY_STRING, 
                              Resource.getString("ISCSI_STAT_TOOLTIP_SL"), //$NON-NLS-1$
                              Resource.getString("ISCSI_STAT_TOOLTIP_UL"), //$NON-NLS-1$
                              Resource.getString("ISCSI_STAT_TOOLTIP_SA"), //$NON-NLS-1$
                              Resource.getString("ISCSI_STAT_TOOLTIP_UA"), //$NON-NLS-1$
                              Resource.getString("ISCSI_STAT_TOOLTIP_PDU"), //$NON-NLS-1$
                              Resource.getString("ISCSI_STAT_TOOLTIP_HDE"), //$NON-NLS-1$
                              Resource.getString("ISCSI_STAT_TOOLTIP_DDE"), //$NON-NLS-1$
                              Resource.getString("ISCSI_STAT_TOOLTIP_PE"), //$NON-NLS-1$
                              Resource.getString("ISCSI_STAT_TOOLTIP_UST"), //$NON-NLS-1$
                              Resource.getString("ISCSI_STAT_TOOLTIP_UCT") //$NON-NLS-1$
                              ,
                             };
  }

  /**
   * writes the given <tt>vecRows</tt> using the given <tt>columnNames</tt> into the
   * <tt>CSVWriter</tt> <tt>fileWriter</tt> incl. writing the title of the report.
   * 
   * @param fileWriter
   *          the writer to write the data into
   * @param vecRows
   *          the data to write
   * @param columnNames
   *          the names of the columns/rows
   * @throws IOException
   *           if writing to the writer failed
   */
  private static void writeStats(CSVWriter fileWriter, 
            Vector vecRows, String[] columnNames) throws IOException {
              
    ArrayList rowData = new ArrayList();
              
    for (int i = 0; i < vecRows.size(); i++) {
      Map loadBlock = (Map) vecRows.get(i);
      String[] trafData = new String[columnNames.length];

      for (int j = 0; j < columnNames.length; j++) {
        trafData[j] = loadBlock.get(columnNames[j]).toString();
      }
      rowData.add(trafData);
    }
    fileWriter.setHeadings(columnNames);
    fileWriter.setOutputData(rowData);
    fileWriter.writeSimpleReport();              
              
  }
  
  /**
   * writes the data as a legend for the stats table
   * 
   * @param fileWriter
   *          the writer to write the data into
   * @param columnNames
   *          the names of the columns/rows
   * @param columnDescriptions
   *          the descriptions of the columns, index-matched to columnNames
   * @param strReportTitle 
   *          the title of the report
   * @throws IOException
   *           if writing to the writer failed
   */
  private static void writeLegend(CSVWriter fileWriter, 
      String[] columnNames, String[] columnDescriptions, String strReportTitle) throws IOException {
      String[] formattedDescriptions = new String[columnNames.length - 1];
      
      for (int i = 1; i < columnNames.length; i++) {
        formattedDescriptions[i-1] =
            MessageFormat.format(Resource.getString("ISCSI_STAT_KEY_VALUE_FORMAT"),  //$NON-NLS-1$
                new Object[] { columnNames[i], columnDescriptions[i] });
      }
      fileWriter.writeSectionReport(formattedDescriptions, strReportTitle);
  }

  /**
   * formats the difference between two millisecond values as hours,
   * minutes and seconds
   * @param start start value in milliseconds
   * @param netvalue end value in milliseconds
   * @return the formatted difference
   */
  static String getHHMMSSDifference( long start, long netvalue)
  {
      long delta = netvalue - start;
      long hours = delta / MILLISECONDS_IN_1_HOUR;
      long minutes = ( delta - hours * MILLISECONDS_IN_1_HOUR ) / MILLISECONDS_IN_1_MINUTE;
      long seconds = ( delta - hours * MILLISECONDS_IN_1_HOUR - minutes * MILLISECONDS_IN_1_MINUTE ) / MILLISECONDS_IN_1_SECOND;
      
      // add padding zero as necessary to correct format in output
      String timeHrs = ( ( hours < TEN ) ? ZERO_STRING : EMPTY_STRING ) + hours;
      String timeMin = ( ( minutes < TEN ) ? ZERO_STRING : EMPTY_STRING ) + minutes;
      String timeSec = ( ( seconds < TEN ) ? ZERO_STRING : EMPTY_STRING ) + seconds;
      
      return MessageFormat.format(Resource
        .getString("ISCSI_STAT_HH_MM_SS_FORMAT"), //$NON-NLS-1$
        new Object[] {timeHrs, timeMin, timeSec });
  }
}
