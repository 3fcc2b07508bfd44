package zaltevo.v1080api06.sam.advanced.iscsistatistics;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.TargetInfo;
import zaltevo.v1080api06.sam.util.CSVWriter;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.sam.util.UtilDate;
import zaltevo.v1080api06.symbol.EthernetPortStatistics;
import zaltevo.v1080api06.symbol.InterfaceRef;
import zaltevo.v1080api06.symbol.IpEndpointStatistics;
import zaltevo.v1080api06.symbol.IscsiInterface;
import zaltevo.v1080api06.symbol.IscsiStatisticalData;
import zaltevo.v1080api06.symbol.IscsiStatisticsReturned;
import zaltevo.v1080api06.symbol.IscsiTargetStatistics;
import zaltevo.v1080api06.symbol.TcpStatisticalData;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

// ////////////////////////////////////////////////////////////////////
public class GatherIscsiStatistics {

  public GatherIscsiStatistics(StorageArrayFacade arrayFacade)
      throws IllegalArgumentException {
    if (arrayFacade == null) {
      throw new IllegalArgumentException("storage array facade is null");
    }

    m_StorageArrayFacade = arrayFacade;
  }

  /**
   * Fetch Iscsi statistical data from the storage array.
   * 
   * @throws ManagementOperationFailedException fetching data from array
   *           failed.
   */
  public void gatherIscsiStatistics()
      throws ManagementOperationFailedException {

    Trace.println(94, "fetch statistics from storage array");
    // 0 requests the raw statistics, 1 the baseline statistics
    m_RawIscsiStatisticsReturned =
        m_StorageArrayFacade.getIscsiStatistics(0);
    m_BaselineIscsiStatisticsReturned =
        m_StorageArrayFacade.getIscsiStatistics(1);

    // fetch the storage array info only if it is not available yet
    if (m_StorageArrayInfo == null) {
      m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
    }

    // update statistics gathered date
    m_GatheredDate = new java.util.Date();
    if (Trace.isTracing(94)) {
      Trace.println(94,
          "fetched statistics from storage array on " + m_GatheredDate);
    }

  } // gatherIscsiStatistics

  // ///////////////////////////////////////////////////////////////////
  void setBaseline()
      throws ManagementOperationFailedException {
    m_StorageArrayFacade.setIscsiStatisticsBaseline();
  }

  // ///////////////////////////////////////////////////////////////////

  /**
   * Retrieve per port ethernet mac transmit data.
   * <p>
   * Format of data is Vector of Rows. Each row is a Map from column name to
   * column value. whichStat is true for raw data and false for baseline data.
   * 
   */
  Vector retrieveEthernetMACTransmitData(boolean whichStat) {

    // columns for the following report
    // ISCSI_STAT_ISCSI_HOST_PORT, //
    // ISCSI_STAT_HEADING_F, //
    // ISCSI_STAT_HEADING_B, //
    // ISCSI_STAT_HEADING_MF, //
    // ISCSI_STAT_HEADING_BF, //
    // ISCSI_STAT_HEADING_PF, //
    // ISCSI_STAT_HEADING_CF, //
    // ISCSI_STAT_HEADING_FDF, //
    // ISCSI_STAT_HEADING_FED, //
    // ISCSI_STAT_HEADING_FLC, //
    // ISCSI_STAT_HEADING_FA, //
    // ISCSI_STAT_HEADING_FSC, //
    // ISCSI_STAT_HEADING_FMC, //
    // ISCSI_STAT_HEADING_FC, //
    // ISCSI_STAT_HEADING_FDR, //
    // ISCSI_STAT_HEADING_JF, //
    Vector vpRows = new Vector(); // use this to contain data to further use
    IscsiStatisticalData[] isds =
        whichStat
            ? m_RawIscsiStatisticsReturned.getIscsiStatistics()
            : m_BaselineIscsiStatisticsReturned.getIscsiStatistics();

    Trace.println(94, "retrieving ethernet mac transmit data");
    // for all controller blades
    for (int i = 0; i < isds.length; ++i) {

      IscsiStatisticalData isd = isds[i];

      ControllerInfo ci =
          m_StorageArrayInfo.getControllerInfoFor(isd.getController());

      EthernetPortStatistics[] epss = isd.getIscsiInterfaceStatistics()
          .getEthernetPortStats();

      // use the interface ref from the stats data to find the iscsi nic info
      // for it and so that it can use it to get the interface ref of the hba
      // port to which the nic is plugged into.

      for (int k = 0; k < epss.length; ++k) {

        EthernetPortStatistics eps = epss[k];

        InterfaceRef[] irs = eps.getInterfaces();
        if (irs != null && 0 < irs.length) {
          // always use first interface ref
          IscsiInterface kii =
              m_StorageArrayInfo.getIscsiInterfaceInfoFor(irs[0]);

          // make sure that we actually got an iscsi interface
          if (kii != null) {

            IscsiInterfaceInfo ii =
                m_StorageArrayInfo.getIscsiInterfaceInfoFor(kii
                    .getInterfaceRef());

            Map vMap = new HashMap();
            vMap.put(Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"),
                MessageFormat.format(Resource
                    .getString("ISCSI_STAT_HOST_PORT_FORMAT"), ci
                    .getControllerSlotName(), "" + ii.getPortName()));
            vMap.put(Resource.getString("ISCSI_STAT_HEADING_F"),
                new Long(eps.getPacketsTransmitted()));// F
            vMap.put(Resource.getString("ISCSI_STAT_HEADING_B"),
                new Long(eps.getBytesTransmitted()));// B
            vMap.put(Resource.getString("ISCSI_STAT_HEADING_MF"),
                new Long(eps.getTxMulticastFrameCount()));// MF
            vMap.put(Resource.getString("ISCSI_STAT_HEADING_BF"),
                new Long(eps.getTxBroadcastFrameCount()));// BF

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_PF"),
                new Long(eps.getTxPauseFrameCount()));// PF

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_CF"),
                new Long(eps.getTxControlFrameCount()));// CF
            vMap.put(Resource.getString("ISCSI_STAT_HEADING_FDF"),
                new Long(eps.getDeferredTransmissions()));// FDF
            vMap.put(Resource.getString("ISCSI_STAT_HEADING_FED"),
                new Long(eps.getTxFrameExcessDeferralCount()));// FED

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_FLC"),
                new Long(eps.getLateCollisions()));// FLC

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_FA"),
                new Long(eps.getTxFrameAbortCount()));// FA

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_FSC"),
                new Long(eps.getSingleCollisionFrames()));// FSC

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_FMC"),
                new Long(eps.getMultipleCollisionFrames()));// FMC

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_FC"),
                new Long(eps.getTxFrameCollisionCount()));// FC

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_FDR"),
                new Long(eps.getTxFrameDroppedCount()));// FDR

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_JF"),
                new Long(eps.getTxJumboFrameCount()));// JF
            vpRows.add(vMap);

            if (Trace.isTracing(94)) {
              Trace.println(94, "retrieved mac transmit row ="
                  + vMap);
            }

          } // make sure that we actually got an iscsi interface
        }
      } // for each ethernetportstatistics object in epss

    } // for each IscsiStatisticalData entry

    return vpRows;

  } // retrieveEthernetMACTransmitData

  // ///////////////////////////////////////////////////////////////

  /**
   * Retrieve per port ethernet mac receive data
   * <p>
   * Format of data is Vector of Rows. Each row is a Map from column name to
   * column value. whichStat is true for raw data and false for baseline data.
   * 
   */
  Vector retrieveEthernetMACReceiveData(boolean whichStat) {

    // columns for the following report
    // ISCSI_STAT_ISCSI_HOST_PORT
    // ISCSI_STAT_HEADING_F
    // ISCSI_STAT_HEADING_B
    // ISCSI_STAT_HEADING_MF
    // ISCSI_STAT_HEADING_BF
    // ISCSI_STAT_HEADING_PF
    // ISCSI_STAT_HEADING_CF
    // ISCSI_STAT_HEADING_FLE
    // ISCSI_STAT_HEADING_FD
    // ISCSI_STAT_HEADING_FCRCE
    // ISCSI_STAT_HEADING_FEE
    // ISCSI_STAT_HEADING_LFE
    // ISCSI_STAT_HEADING_SFE
    // ISCSI_STAT_HEADING_J
    // ISCSI_STAT_HEADING_UCC
    // ISCSI_STAT_HEADING_CSE

    Vector vpRows = new Vector(); // use this to contain data to further use

    IscsiStatisticalData[] isds =
        whichStat
            ? m_RawIscsiStatisticsReturned.getIscsiStatistics()
            : m_BaselineIscsiStatisticsReturned.getIscsiStatistics();

    Trace.println(94, "retrieving ethernet mac receive data");

    // for all controller blades
    for (int i = 0; i < isds.length; ++i) {

      IscsiStatisticalData isd = isds[i];

      ControllerInfo ci =
          m_StorageArrayInfo.getControllerInfoFor(isd.getController());

      EthernetPortStatistics[] epss = isd.getIscsiInterfaceStatistics()
          .getEthernetPortStats();

      // loop through each ethernet port statistics in order to retrieve data

      for (int k = 0; k < epss.length; ++k) {

        EthernetPortStatistics eps = epss[k];

        InterfaceRef[] irs = eps.getInterfaces();
        if (irs != null && 0 < irs.length) {
          // always use first interface ref
          IscsiInterface kii =
              m_StorageArrayInfo.getIscsiInterfaceInfoFor(irs[0]);

          // make sure that we actually got an iscsi interface
          if (kii != null) {

            IscsiInterfaceInfo ii =
                m_StorageArrayInfo.getIscsiInterfaceInfoFor(kii
                    .getInterfaceRef());

            Map vMap = new HashMap();
            vMap.put(Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"),
                MessageFormat.format(Resource
                    .getString("ISCSI_STAT_HOST_PORT_FORMAT"), ci
                    .getControllerSlotName(), "" + ii.getPortName()));
            vMap.put(Resource.getString("ISCSI_STAT_HEADING_F"),
                new Long(eps.getPacketsReceived()));// F
            vMap.put(Resource.getString("ISCSI_STAT_HEADING_B"),
                new Long(eps.getBytesReceived()));// B
            vMap.put(Resource.getString("ISCSI_STAT_HEADING_MF"),
                new Long(eps.getRxMulticastFrameCount()));// MF
            vMap.put(Resource.getString("ISCSI_STAT_HEADING_BF"),
                new Long(eps.getRxBroadcastFrameCount()));// BF

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_PF"),
                new Long(eps.getRxPauseFrameCount()));// PF

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_CF"),
                new Long(eps.getRxControlFrameCount()));// CF
            vMap.put(Resource.getString("ISCSI_STAT_HEADING_FLE"),
                new Long(eps.getRxFrameLengthErrorCount()));// FLE
            vMap.put(Resource.getString("ISCSI_STAT_HEADING_FD"),
                new Long(eps.getRxFrameDropedCount()));// FD
            vMap.put(Resource.getString("ISCSI_STAT_HEADING_FCRCE"),
                new Long(eps.getRxFrameCrcErrorCount()));// FCRCE

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_FEE"),
                new Long(eps.getRxFrameEncodingErrorCount()));// FEE

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_LFE"),
                new Long(eps.getFrameTooLongs()));// LFE

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_SFE"),
                new Long(eps.getRxSmallFrameErrorCount()));// SFE

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_J"),
                new Long(eps.getRxJabberCount()));// J

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_UCC"),
                new Long(eps.getRxUnknownControlFrameCount()));// UCC

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_CSE"),
                new Long(eps.getCarrierSenseErrors()));// CSE

            vpRows.add(vMap);
            if (Trace.isTracing(94)) {
              Trace.println(94, "retrieved mac receive row ="
                  + vMap);
            }

          } // make sure that we found an iscsi interface for it
        }

      } // for each ethernetportstatistics object in epss

    } // for each controller slot

    return vpRows;

  } // retrieveEthernetMACReceiveData

  // ///////////////////////////////////////////////////////////////

  /**
   * Retrieve per port ethernet tcp data
   * <p>
   * Format of data is Vector of Rows. Each row is a Map from column name to
   * column value. whichStat is true for raw data and false for baseline data.
   * 
   */
  Vector retrieveEthernetTCPData(boolean whichStat) {

    // columns for the following report
    // ISCSI_STAT_ISCSI_HOST_PORT, //
    // ISCSI_STAT_HEADING_TXS, //
    // ISCSI_STAT_HEADING_TXB, //
    // ISCSI_STAT_HEADING_RTXTE, //
    // ISCSI_STAT_HEADING_TXDACK, //
    // ISCSI_STAT_HEADING_TXACK, //
    // ISCSI_STAT_HEADING_RXS, //
    // ISCSI_STAT_HEADING_RXB, //
    // ISCSI_STAT_HEADING_RXDACK, //
    // ISCSI_STAT_HEADING_RXACK, //
    // ISCSI_STAT_HEADING_RXSEC, //
    // ISCSI_STAT_HEADING_RXSOOC, //
    // ISCSI_STAT_HEADING_RXWP, //
    // ISCSI_STAT_HEADING_RXWU //

    Vector vtRows = new Vector(); // use this to contain data to further use

    IscsiStatisticalData[] isds =
        whichStat
            ? m_RawIscsiStatisticsReturned.getIscsiStatistics()
            : m_BaselineIscsiStatisticsReturned.getIscsiStatistics();

    Map vMap = new HashMap();

    Trace.println(94, "retrieving ethernet tcp data");

    // for all controller blades
    for (int i = 0; i < isds.length; ++i) {

      IscsiStatisticalData isd = isds[i];

      ControllerInfo ci =
          m_StorageArrayInfo.getControllerInfoFor(isd.getController());

      // retrieve only the components that are required for tcp stats

      TcpStatisticalData[] tpdss = isd.getIscsiInterfaceStatistics()
          .getTcpStats();

      // loop through each tcp dataset object in order to retrieve data

      for (int k = 0; k < tpdss.length; ++k) {

        TcpStatisticalData tpds = tpdss[k];

        // look up the iscsi interface to which the statistical data belongs

        InterfaceRef[] irs = tpds.getInterfaces();
        if (irs != null && 0 < irs.length) {

          // always use first interface ref

          IscsiInterface kii =
              m_StorageArrayInfo.getIscsiInterfaceInfoFor(irs[0]);

          // make sure that we actually got an iscsi interface
          if (kii != null) {

            IscsiInterfaceInfo ii =
                m_StorageArrayInfo.getIscsiInterfaceInfoFor(kii
                    .getInterfaceRef());

            vMap = new HashMap();

            vMap.put(Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"),
                MessageFormat.format(Resource
                    .getString("ISCSI_STAT_HOST_PORT_FORMAT"), ci
                    .getControllerSlotName(), "" + ii.getPortName()));
            vMap.put(Resource.getString("ISCSI_STAT_HEADING_TXS"),
                new Long(tpds.getSentSegments()));// TXS
            vMap.put(Resource.getString("ISCSI_STAT_HEADING_TXB"),
                new Long(tpds.getTxByteCount()));// TXB
            vMap.put(Resource.getString("ISCSI_STAT_HEADING_RTXTE"),
                new Long(tpds.getRetransmitTimerExpiredCount()));// RTXTE
            vMap.put(Resource.getString("ISCSI_STAT_HEADING_TXDACK"),
                new Long(tpds.getTxDelayedAckCount()));// TXDACK
            vMap.put(Resource.getString("ISCSI_STAT_HEADING_TXACK"),
                new Long(tpds.getTxAckCount()));// TXACK

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_RXS"),
                new Long(tpds.getReceivedSegments()));// RXS

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_RXB"),
                new Long(tpds.getRxByteCount()));// RXB

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_RXDACK"),
                new Long(tpds.getRxDuplicateAckCount()));// RXDACK

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_RXACK"),
                new Long(tpds.getRxAckCount()));// RXACK

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_RXSEC"),
                new Long(tpds.getReceivedSegmentsInError()));// RXSEC

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_RXSOOC"),
                new Long(tpds.getRxSegmentOutOfOrderCount()));// RXSOOC

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_RXWP"),
                new Long(tpds.getRxWindowProbeCount()));// RXWP

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_RXWU"),
                new Long(tpds.getRxWindowUpdateCount()));// RXWU

            vtRows.add(vMap);
          } // make sure that we found an iscsi interface

        }
        if (Trace.isTracing(94)) {
          Trace.println(94, "retrieved tcp row =" + vMap);
        }
      } // for each tcpdataset object in tpdss

    } // for each controller slot

    return vtRows;

  } // retrieveEthernetTCPData

  // ///////////////////////////////////////////////////////////////

  /**
   * Retrieve per port ethernet IPv4 data
   * <p>
   * Format of data is Vector of Rows. Each row is a Map from column name to
   * column value. whichStat is true for raw data and false for baseline data.
   * 
   */
  Vector retrieveEthernetIPv4Data(boolean whichStat) {
    Vector viRows = new Vector(); // use this to contain data to further use
    IscsiStatisticalData[] isds =
        whichStat
            ? m_RawIscsiStatisticsReturned.getIscsiStatistics()
            : m_BaselineIscsiStatisticsReturned.getIscsiStatistics();

    Map vMap = new HashMap();

    Trace.println(94, "retrieving ethernet ip data");
    // for all controller blades
    for (int i = 0; i < isds.length; ++i) {

      IscsiStatisticalData isd = isds[i];

      ControllerInfo ci =
          m_StorageArrayInfo.getControllerInfoFor(isd.getController());

      // retrieve only the components that are required for ipv4 stats
      IpEndpointStatistics[] vIPv4S = isd.getIscsiInterfaceStatistics()
          .getIpStats();

      // loop through each ipv4 dataset object in order to retrieve data
      for (int k = 0; k < vIPv4S.length; ++k) {

        IpEndpointStatistics ipv4s = vIPv4S[k];

        // look up the iscsi interface to which the statistical data belongs

        InterfaceRef[] irs = ipv4s.getInterfaces();

        if (irs != null && 0 < irs.length) {

          // always use first interface ref

          IscsiInterface kii =
              m_StorageArrayInfo.getIscsiInterfaceInfoFor(irs[0]);

          // make sure that we actually got an iscsi interface
          if (kii != null) {

            IscsiInterfaceInfo ii =
                m_StorageArrayInfo.getIscsiInterfaceInfoFor(kii
                    .getInterfaceRef());

            vMap = new HashMap();
            vMap.put(Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"),
                MessageFormat.format(Resource
                    .getString("ISCSI_STAT_HOST_PORT_FORMAT"), ci
                    .getControllerSlotName(), "" + ii.getPortName()));
            vMap.put(Resource.getString("ISCSI_STAT_HEADING_TXP"),
                new Long(ipv4s.getIpv4SentPdus()));// TXP
            vMap.put(Resource.getString("ISCSI_STAT_HEADING_TXB"),
                new Long(ipv4s.getIpv4TxByteCount()));// TXB
            vMap.put(Resource.getString("ISCSI_STAT_HEADING_TXF"),
                new Long(ipv4s.getIpv4FragmentedPdusCreates()));// TXF

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_RXP"),
                new Long(ipv4s.getIpv4ReceivedPdus()));// RXP

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_RXB"),
                new Long(ipv4s.getIpv4RxByteCount()));// RXB

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_RXF"),
                new Long(ipv4s.getIpv4Fragmentation()));// RXF

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_RXPE"),
                new Long(ipv4s.getIpv4RxErrorCount()));// RXPE

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_DR"),
                new Long(ipv4s.getIpv4ReassembledPackets()));// DR

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_DRE_OLFC"),
                new Long(ipv4s.getIpv4OverlappedFragCount()));// DRE_OLFC

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_DRE_OOFC"),
                new Long(ipv4s.getIpv4OutOfOrderFragCount()));// DRE_OOFC

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_DRE_TOC"),
                new Long(ipv4s.getIpv4TimeoutCount()));// DRE_TOC
            viRows.add(vMap);
          } // make sure that we actually got an iscsi interface

        }
        if (Trace.isTracing(94)) {
          Trace.println(94, "retrieved ip row =" + vMap);
        }
      } // for each ipv4dataset object in vIPv4S
    } // for each controller slot

    return viRows;
  } // retrieveEthernetIPv4Data

  // /////////////////////////////////////////////////////////////

  /**
   * Retrieve per port ethernet IPv6 data
   * <p>
   * Format of data is Vector of Rows. Each row is a Map from column name to
   * column value. whichStat is true for raw data and false for baseline data.
   * 
   */
  Vector retrieveEthernetIPv6Data(boolean whichStat) {

    Vector viRows = new Vector(); // use this to contain data to further use
    IscsiStatisticalData[] isds =
        whichStat
            ? m_RawIscsiStatisticsReturned.getIscsiStatistics()
            : m_BaselineIscsiStatisticsReturned.getIscsiStatistics();

    Map vMap = new HashMap();

    Trace.println(94, "retrieving ethernet ip data");
    // for all controller blades
    for (int i = 0; i < isds.length; ++i) {

      IscsiStatisticalData isd = isds[i];

      ControllerInfo ci =
          m_StorageArrayInfo.getControllerInfoFor(isd.getController());

      // retrieve only the components that are required for ipv6 stats
      IpEndpointStatistics[] vIPv6S = isd.getIscsiInterfaceStatistics()
          .getIpStats();

      // loop through each ipv6 dataset object in order to retrieve data
      for (int k = 0; k < vIPv6S.length; ++k) {

        IpEndpointStatistics ipv6s = vIPv6S[k];

        // look up the iscsi interface to which the statistical data belongs

        InterfaceRef[] irs = ipv6s.getInterfaces();
        if (irs != null && 0 < irs.length) {
          // always use first interface ref

          IscsiInterface kii =
              m_StorageArrayInfo.getIscsiInterfaceInfoFor(irs[0]);

          // make sure that we actually got an iscsi interface
          if (kii != null) {

            IscsiInterfaceInfo ii =
                m_StorageArrayInfo.getIscsiInterfaceInfoFor(kii
                    .getInterfaceRef());

            vMap = new HashMap();

            vMap.put(Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"),
                MessageFormat.format(Resource
                    .getString("ISCSI_STAT_HOST_PORT_FORMAT"), ci
                    .getControllerSlotName(), "" + ii.getPortName()));
            vMap.put(Resource.getString("ISCSI_STAT_HEADING_TXP"),
                new Long(ipv6s.getIpv6SentPdus()));// TXP
            vMap.put(Resource.getString("ISCSI_STAT_HEADING_TXB"),
                new Long(ipv6s.getIpv6TxByteCount()));// TXB
            vMap.put(Resource.getString("ISCSI_STAT_HEADING_TXF"),
                new Long(ipv6s.getIpv6FragmentedPdusCreates()));// TXF

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_RXP"),
                new Long(ipv6s.getIpv6ReceivedPdus()));// RXP

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_RXB"),
                new Long(ipv6s.getIpv6RxByteCount()));// RXB

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_RXF"),
                new Long(ipv6s.getIpv6Fragmentation()));// RXF

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_RXPE"),
                new Long(ipv6s.getIpv6RxErrorCount()));// RXPE

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_DR"),
                new Long(ipv6s.getIpv6ReassembledPackets()));// DR

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_DRE_OLFC"),
                new Long(ipv6s.getIpv6OverlappedFragCount()));// DRE_OLFC

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_DRE_OOFC"),
                new Long(ipv6s.getIpv6OutOfOrderFragCount()));// DRE_OOFC

            vMap.put(Resource.getString("ISCSI_STAT_HEADING_DRE_TOC"),
                new Long(ipv6s.getIpv6TimeoutCount()));// DRE_TOC

            viRows.add(vMap);
          } // make sure that we actually got an iscsi interface

        }
        if (Trace.isTracing(94)) {
          Trace.println(94, "retrieved ip row =" + vMap);
        }
      } // for each ipv6dataset object in vIPv6S
    } // for each controller slot

    return viRows;

  } // retrieveEthernetIPv6Data

  // //////////////////////////////////////////////////////////////////

  /**
   * Retrieve per target ISCSI Protocol data
   * <p>
   * Format of data is Vector of Rows. Each row is a Map from column name to
   * column value. whichStat is true for raw data and false for baseline data.
   * 
   */
  Vector retrieveTargetProtocolData(boolean whichStat) {

    Vector viRows = new Vector(); // use this to contain data to further use
    IscsiStatisticalData[] isds =
        whichStat
            ? m_RawIscsiStatisticsReturned.getIscsiStatistics()
            : m_BaselineIscsiStatisticsReturned.getIscsiStatistics();

    Trace.println(94, "retrieving target protocol data");
    // for all controller blades
    for (int i = 0; i < isds.length; ++i) {

      IscsiStatisticalData isd = isds[i];

      IscsiTargetStatistics[] itss = isd.getIscsiTargetStatistics();
      for (int k = 0; k < itss.length; ++k) {

        IscsiTargetStatistics its = itss[k];

        Map vMap = new HashMap();
        // note that unlike the previous table, this table lacks a icsi
        // interface or hostside port reference and instead has a
        // reference to an icsi target.
        // this makes sense since the scope of information is protocol

        TargetInfo ti = m_StorageArrayInfo.getTargetInfoFor(its.getTarget());
        vMap.put(Resource.getString("ISCSI_STAT_ISCSI_TARGET_LABEL"),
            // look up the target info and get the target name and put it in
            // column 0.

            ti != null ? ti.getNodeNameAsString() : "");

        vMap.put(Resource.getString("ISCSI_STAT_HEADING_SL"),
            new Long(its.getSuccessfulLogins()));// SL
        vMap.put(Resource.getString("ISCSI_STAT_HEADING_UL"),
            new Long(its.getLoginFailures()));// UL
        vMap.put(Resource.getString("ISCSI_STAT_HEADING_SA"),
            new Long(its.getSuccessfulLoginAuthentications()));// SA
        vMap.put(Resource.getString("ISCSI_STAT_HEADING_UA"),
            new Long(its.getAuthenticationLoginFailures()));// UA

        vMap.put(Resource.getString("ISCSI_STAT_HEADING_PDU"),
            new Long(its.getErrorFreePdus()));// PDU

        vMap.put(Resource.getString("ISCSI_STAT_HEADING_HDE"),
            new Long(its.getHeaderDigestErrors()));// HDE

        vMap.put(Resource.getString("ISCSI_STAT_HEADING_DDE"),
            new Long(its.getDataDigestErrors()));// DDE
        vMap.put(Resource.getString("ISCSI_STAT_HEADING_PE"),
            new Long(its.getProtocolErrorPdus()));// PE
        vMap.put(Resource.getString("ISCSI_STAT_HEADING_UST"),
            new Long(its.getSessionFailures()));// UST
        vMap.put(Resource.getString("ISCSI_STAT_HEADING_UCT"),
            new Long(its.getConnectionFailures()));// UCT

        viRows.add(vMap);
        if (Trace.isTracing(94)) {
          Trace.println(94, "retrieved target protocol row = "
              + vMap);
        }
      } // for each target statistics object in itss
    } // for each controller slot

    return viRows;

  } // retrieveTargetProtocolData

  // //////////////////////////////////////////////////////////////////////////

  /**
   * Retrieve per target statistical data
   * <p>
   * Format of data is Vector of Rows. Each row is a Map from column name to
   * column value. whichStat is true for raw data and false for baseline data.
   * 
   */
  Vector retrieveTargetDetailsData(boolean whichStat) {
    Vector viRows = new Vector(); // use this to contain data to further use

    Trace.println(94, "retrieving target details data");

    if (m_StorageArrayInfo != null) {

      // retrieve only the components that are required for target stats
      IscsiStatisticalData[] isds =
          whichStat
              ? m_RawIscsiStatisticsReturned.getIscsiStatistics()
              : m_BaselineIscsiStatisticsReturned.getIscsiStatistics();
      // loop through the statistical data of each controller
      for (int j = 0; j < isds.length; ++j) {

        IscsiTargetStatistics[] vTs = isds[j].getIscsiTargetStatistics();
        for (int i = 0; i < vTs.length; ++i) {
          IscsiTargetStatistics ts = vTs[i];

          // look up the target info object to get the target details

          Map vMap = new HashMap();

          TargetInfo ti =
              m_StorageArrayInfo.getTargetInfoFor(ts.getTarget());
          
          if (Trace.isTracing(94)) {
            Trace.println(94, "target-ref=" + 
                new String(ts.getTarget().getRefToken()) + 
                ", target-info=" + ti);
          }
          
          if (ti != null) {
            vMap.put(Resource.getString("ISCSI_STAT_TARGET_ISCSI_NAME"),
                ti.getNodeNameAsString());
            vMap.put(Resource.getString("ISCSI_STAT_TARGET_ISCSI_ALIAS"),
                // column 2 contains target alias
                ti.getAliasAsString());

          } // end if the target info was found
          else {
            vMap.put(Resource.getString("ISCSI_STAT_TARGET_ISCSI_NAME"),
                "");
            vMap.put(Resource.getString("ISCSI_STAT_TARGET_ISCSI_ALIAS"),
                "");
          }

          viRows.add(vMap);
          if (Trace.isTracing(94)) {
            Trace.println(94, "target details row " +
                viRows.size() + '=' + vMap);
          }
        } // for

      } // for controller index
    } // if array found

    return viRows;

  } // retrieveTargetDetailsData

  // /////////////////////////////////////////////////////////////////////

  public void /* @todo write to stream */
  storeRawStatistics(String fileName)
      throws java.io.IOException {

    if (Trace.isTracing(94)) {
      Trace.println(94, "saving raw statistical data into file "
          + fileName);
    }

    CSVWriter cwr = new CSVWriter(fileName);
    cwr.openWriter();

    // print gathered date.

    boolean wroteAtleastOneLine = false;

    // get from any controllers.
    long[] arrBootClockDate = getCurrentTimes();
    Trace.println(94, "retrieved data successfully");
    // show got from a & b because later more than one controller maywork here.
    if (arrBootClockDate[0] != 0) {
      wroteAtleastOneLine = true;
      cwr.setTitle(MessageFormat.format(Resource
          .getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"),
          new UtilDate(arrBootClockDate[0] / 1000).toString()));
    } else {
      cwr.setTitle(MessageFormat.format(Resource
          .getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"), Resource
          .getString("ISCSI_STAT_UNKNOWN")));
    }

    if (arrBootClockDate[1] != 0 && !wroteAtleastOneLine) {
      cwr.setTitle(MessageFormat.format(Resource
          .getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"),
          new UtilDate(arrBootClockDate[1] / 1000).toString()));
    } else if (!wroteAtleastOneLine) {
      cwr.setTitle(MessageFormat.format(Resource
          .getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"), Resource
          .getString("ISCSI_STAT_UNKNOWN")));
    }
    cwr.writeTitle();
    cwr.setTitle(MessageFormat.format(Resource
        .getString("ISCSI_STAT_OUT_STORAGE_ARRAY_FORMAT"), m_StorageArrayInfo
        .getUserAssignedLabel()));
    cwr.writeTitle();

    long[] bootClockDate = getBootTimes();
    Vector vbCDs = new Vector();
    if (0 < bootClockDate.length) {
      vbCDs.add(MessageFormat.format(Resource
          .getString("ISCSI_STAT_OUT_CONTROLLER_A_BOOT_TIME_FORMAT"),
          new UtilDate(bootClockDate[0] / 1000)));
    }
    if (1 < bootClockDate.length) {
      vbCDs.add(MessageFormat.format(Resource
          .getString("ISCSI_STAT_OUT_CONTROLLER_B_BOOT_TIME_FORMAT"),
          new UtilDate(bootClockDate[1] / 1000)));
    }
    cwr.writeSectionReport((String[]) vbCDs
        .toArray(new String[vbCDs.size()]), Resource
        .getString("ISCSI_STAT_OUT_RAW_STATISTICS"));

    // print ethernet mac data
    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_STATISTICS_RAW"));
    cwr.writeTitle();
    
    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_MAC_TRANSMIT_STATISTICS"));
    writeStats(cwr, retrieveEthernetMACTransmitData(true),
        getColumnsForEthernetMACTransmitStatistics());

    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_MAC_RECEIVE_STATISTICS"));
    writeStats(cwr, retrieveEthernetMACReceiveData(true),
        getColumnsForEthernetMACReceiveStatistics());

    writeLegend(cwr, getColumnsForEthernetMACTransmitStatistics(),
        getDescriptionsForEthernetMACTransmitStatistics(), Resource
            .getString("ISCSI_STAT_OUT_ETHERNET_MAC_TRANSMIT_LEGEND"));

    writeLegend(cwr, getColumnsForEthernetMACReceiveStatistics(),
        getDescriptionsForEthernetMACReceiveStatistics(), Resource
            .getString("ISCSI_STAT_OUT_ETHERNET_MAC_RECEIVE_LEGEND"));

    // print ethernet tcp, ip data
    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCPIP_STATISTICS_RAW"));
    cwr.writeTitle();
    
    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCP_STATISTICS"));
    writeStats(cwr, retrieveEthernetTCPData(true),
        getColumnsForEthernetTCPStatistics());
    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV4_STATISTICS"));
    writeStats(cwr, retrieveEthernetIPv4Data(true),
        getColumnsForEthernetIPStatistics());
    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV6_STATISTICS"));
    writeStats(cwr, retrieveEthernetIPv6Data(true),
        getColumnsForEthernetIPStatistics());

    writeLegend(cwr, getColumnsForEthernetTCPStatistics(),
        getDescriptionsForEthernetTCPStatistics(), Resource
            .getString("ISCSI_STAT_OUT_ETHERNET_TCP_LEGEND"));

    writeLegend(cwr, getColumnsForEthernetIPStatistics(),
        getDescriptionsForEthernetIPStatistics(), Resource
            .getString("ISCSI_STAT_OUT_ETHERNET_IP_LEGEND"));

    // print target protocol data
    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_STATISTICS_RAW"));
    writeStats(cwr, retrieveTargetProtocolData(true),
        getColumnsForTargetProtocolStatistics());

    writeLegend(cwr, getColumnsForTargetProtocolStatistics(),
        getDescriptionsForTargetProtocolStatistics(), Resource
            .getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_LEGEND"));

    // free the file and its related memory.
    cwr.closeWriter();

    if (Trace.isTracing(94)) {
      Trace.println(94,
          "saved raw statistical data into file " + fileName);
    }
  } // storeRawStatistics
 // ///////////////////////////////////////////////////////////////////////

  /**
   * Store the baseline statistics into the specified file.
   * 
   * @param fileName the file to write the contents to
   * @throws java.io.IOException There was an error writing the data to the
   *           file
   */
  public void /* @todo write to stream */
  storeBaselineStatistics(String fileName)
      throws java.io.IOException {

    if (Trace.isTracing(94)) {
      Trace.println(94,
          "saving baseline statistical data into file " + fileName);
    }

    CSVWriter cwr = new CSVWriter(fileName);
    cwr.openWriter();

    boolean wroteAtleastOneLine = false;

    long[] arrBootClockDate = getCurrentTimes();
    Trace.println(94, "retrieved data successfully");
    // show got from a & b because later more than one controller maywork here.

    if (arrBootClockDate[0] != 0) {
      wroteAtleastOneLine = true;
      cwr.setTitle(MessageFormat.format(Resource
          .getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"),
          new UtilDate(arrBootClockDate[0] / 1000).toString()));
    } else {
      cwr.setTitle(MessageFormat.format(Resource
          .getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"), Resource
          .getString("ISCSI_STAT_UNKNOWN")));
    }

    if (arrBootClockDate[1] != 0 && !wroteAtleastOneLine) {
      cwr.setTitle(MessageFormat.format(Resource
          .getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"),
          new UtilDate(arrBootClockDate[1] / 1000).toString()));
    } else if (!wroteAtleastOneLine) {
      cwr.setTitle(MessageFormat.format(Resource
          .getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"), Resource
          .getString("ISCSI_STAT_UNKNOWN")));
    }
    cwr.writeTitle();
    cwr.setTitle(MessageFormat.format(Resource
        .getString("ISCSI_STAT_OUT_STORAGE_ARRAY_FORMAT"), m_StorageArrayInfo
        .getUserAssignedLabel()));
    cwr.writeTitle();

    Vector vbCDs = new Vector();
    {

      // get from any controllers.

      long[] tmpDates = getBaselineTimes();

      vbCDs.clear();

      if (0 < tmpDates.length) {
        vbCDs.add(MessageFormat.format(Resource
            .getString("ISCSI_STAT_OUT_CONTROLLER_A_BASELINE_TIME_FORMAT"),
            new UtilDate(tmpDates[0] / 1000)));
      }
      if (1 < tmpDates.length) {
        vbCDs.add(MessageFormat.format(Resource
            .getString("ISCSI_STAT_OUT_CONTROLLER_B_BASELINE_TIME_FORMAT"),
            new UtilDate(tmpDates[1] / 1000)));
      }

      long[] samplingInterval = getSamplingIntervals();

      if (0 < samplingInterval.length) {
        vbCDs.add(MessageFormat.format(Resource
            .getString("ISCSI_STAT_OUT_CONTROLLER_A_SAMPLING_INTERVAL_FORMAT"),
            /* HH:MM:SS || HHH:MM:SS */getHHMMSSDifference(0,
                samplingInterval[0])));
      }
      if (1 < samplingInterval.length) {
        vbCDs.add(MessageFormat.format(Resource
            .getString("ISCSI_STAT_OUT_CONTROLLER_B_SAMPLING_INTERVAL_FORMAT"),
            /* HH:MM:SS || HHH:MM:SS */getHHMMSSDifference(0,
                samplingInterval[1])));
      }

      cwr.writeSectionReport((String[]) vbCDs.toArray(new String[vbCDs.size()]),
          Resource.getString("ISCSI_STAT_OUT_BASELINE_STATISTICS"));

    }

    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_STATISTICS_BASELINE"));
    cwr.writeTitle();
    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_MAC_TRANSMIT_STATISTICS"));
    writeStats(cwr, retrieveEthernetMACTransmitData(false),
        getColumnsForEthernetMACTransmitStatistics());

    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_MAC_RECEIVE_STATISTICS"));
    writeStats(cwr, retrieveEthernetMACReceiveData(false),
        getColumnsForEthernetMACReceiveStatistics());
    writeLegend(cwr, getColumnsForEthernetMACTransmitStatistics(),
        getDescriptionsForEthernetMACTransmitStatistics(), Resource
            .getString("ISCSI_STAT_OUT_ETHERNET_MAC_TRANSMIT_LEGEND"));

    writeLegend(cwr, getColumnsForEthernetMACReceiveStatistics(),
        getDescriptionsForEthernetMACReceiveStatistics(), Resource
            .getString("ISCSI_STAT_OUT_ETHERNET_MAC_RECEIVE_LEGEND"));
    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCPIP_STATISTICS_BASELINE"));
    cwr.writeTitle();
    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCP_STATISTICS"));

    writeStats(cwr, retrieveEthernetTCPData(false),
        getColumnsForEthernetTCPStatistics());
    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV4_STATISTICS"));

    writeStats(cwr, retrieveEthernetIPv4Data(false),
        getColumnsForEthernetIPStatistics());
    
    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV6_STATISTICS"));
    writeStats(cwr, retrieveEthernetIPv6Data(false),
        getColumnsForEthernetIPStatistics());

    writeLegend(cwr, getColumnsForEthernetTCPStatistics(),
        getDescriptionsForEthernetTCPStatistics(), Resource
            .getString("ISCSI_STAT_OUT_ETHERNET_TCP_LEGEND"));

    writeLegend(cwr, getColumnsForEthernetIPStatistics(),
        getDescriptionsForEthernetIPStatistics(), Resource
            .getString("ISCSI_STAT_OUT_ETHERNET_IP_LEGEND"));
    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_STATISTICS_BASELINE"));
    writeStats(cwr, retrieveTargetProtocolData(false),
        getColumnsForTargetProtocolStatistics());

    writeLegend(cwr, getColumnsForTargetProtocolStatistics(),
        getDescriptionsForTargetProtocolStatistics(), Resource
            .getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_LEGEND"));

    cwr.closeWriter();

    if (Trace.isTracing(94)) {
      Trace.println(94,
          "saved baseline statistical data into file " + fileName);
    }

  } // storeBaselineStatistics

  // ///////////////////////////////////////////////////////////////////////////

  /**
   * Store the current iscsi statistical data into the specified file.
   */
  public void /* @todo write to stream */
  storeStatistics(String fileName)
      throws java.io.IOException {

    CSVWriter cwr;
    java.util.Date gathDate = null;

    if (Trace.isTracing(94)) {
      Trace.println(94, "saving statistical data into file "
          + fileName);
    }

    long bootClockDate = SamUtilities
        .getAnyControllerTime(m_StorageArrayFacade);

    cwr = new CSVWriter(fileName);
    cwr.openWriter();

    // print gathered date.

    String gDate = Resource.getString("NOT_AVAILABLE");
    if (bootClockDate != 0) {
      gathDate = new java.util.Date(bootClockDate * 1000);
      gDate = gathDate.toString();
    }

    cwr.setTitle(MessageFormat.format(Resource
        .getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"), gDate));
    cwr.writeTitle();
    cwr.setTitle(MessageFormat.format(Resource
        .getString("ISCSI_STAT_OUT_STORAGE_ARRAY_FORMAT"), m_StorageArrayInfo
        .getUserAssignedLabel()));
    cwr.writeTitle();

    // print sampling interval and controller boot times.
    // print controller clock times.
    long[] tmpDates;
    Vector vbCDs = new Vector();

    // Controller Boot clock Date
    tmpDates = getBootTimes();

    if (0 < tmpDates.length) {
      vbCDs.add(MessageFormat.format(Resource
          .getString("ISCSI_STAT_OUT_CONTROLLER_A_BOOT_TIME_FORMAT"),
          new UtilDate(tmpDates[0] / 1000)));
    }
    if (1 < tmpDates.length) {
      vbCDs.add(MessageFormat.format(Resource
          .getString("ISCSI_STAT_OUT_CONTROLLER_B_BOOT_TIME_FORMAT"),
          new UtilDate(tmpDates[1] / 1000)));
    }

    cwr.writeSectionReport((String[]) vbCDs.toArray(new String[vbCDs.size()]),
        Resource.getString("ISCSI_STAT_OUT_RAW_STATISTICS"));
    vbCDs.clear();

    {
      // Controller Baseline clock Date

      tmpDates = getBaselineTimes();

      if (0 < tmpDates.length) {
        vbCDs.add(MessageFormat.format(Resource
            .getString("ISCSI_STAT_OUT_CONTROLLER_A_BASELINE_TIME_FORMAT"),
            new UtilDate(tmpDates[0] / 1000)));
      }
      if (1 < tmpDates.length) {
        vbCDs.add(MessageFormat.format(Resource
            .getString("ISCSI_STAT_OUT_CONTROLLER_B_BASELINE_TIME_FORMAT"),
            new UtilDate(tmpDates[1] / 1000)));
      }

      long[] samplingInterval = getSamplingIntervals();

      if (0 < samplingInterval.length) {
        vbCDs.add(MessageFormat.format(Resource
            .getString("ISCSI_STAT_OUT_CONTROLLER_A_SAMPLING_INTERVAL_FORMAT"),
            /* HH:MM:SS || HHH:MM:SS */getHHMMSSDifference(0,
                samplingInterval[0])));
      }
      if (1 < samplingInterval.length) {
        vbCDs.add(MessageFormat.format(Resource
            .getString("ISCSI_STAT_OUT_CONTROLLER_B_SAMPLING_INTERVAL_FORMAT"),
            /* HH:MM:SS || HHH:MM:SS */getHHMMSSDifference(0,
                samplingInterval[1])));
      }

      cwr.writeSectionReport((String[]) vbCDs.toArray(new String[vbCDs.size()]),
          Resource.getString("ISCSI_STAT_OUT_BASELINE_STATISTICS"));

    }

    // print ethernet mac data

    // print raw ethernet mac data
   
    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_STATISTICS_RAW"));
    cwr.writeTitle();

    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_MAC_TRANSMIT_STATISTICS"));
    writeStats(cwr, retrieveEthernetMACTransmitData(true),
        getColumnsForEthernetMACTransmitStatistics());

    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_MAC_RECEIVE_STATISTICS"));
    writeStats(cwr, retrieveEthernetMACReceiveData(true),
        getColumnsForEthernetMACReceiveStatistics());

    // print baseline ethernet mac data
    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_MAC_STATISTICS_BASELINE"));
    cwr.writeTitle();
    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_MAC_TRANSMIT_STATISTICS"));
    writeStats(cwr, retrieveEthernetMACTransmitData(false),
        getColumnsForEthernetMACTransmitStatistics());
    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_MAC_RECEIVE_STATISTICS"));
    writeStats(cwr, retrieveEthernetMACReceiveData(false),
        getColumnsForEthernetMACReceiveStatistics());
    writeLegend(cwr, getColumnsForEthernetMACTransmitStatistics(),
        getDescriptionsForEthernetMACTransmitStatistics(), Resource
            .getString("ISCSI_STAT_OUT_ETHERNET_MAC_TRANSMIT_LEGEND"));
    writeLegend(cwr, getColumnsForEthernetMACReceiveStatistics(),
        getDescriptionsForEthernetMACReceiveStatistics(), Resource
            .getString("ISCSI_STAT_OUT_ETHERNET_MAC_RECEIVE_LEGEND"));


    // print ethernet tcp ip data
    // print raw ethernet tcp ip data
    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCPIP_STATISTICS_RAW"));
    cwr.writeTitle();

    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCP_STATISTICS"));
    writeStats(cwr, retrieveEthernetTCPData(true),
        getColumnsForEthernetTCPStatistics());
    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV4_STATISTICS"));
    writeStats(cwr, retrieveEthernetIPv4Data(true),
        getColumnsForEthernetIPStatistics());
    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV6_STATISTICS"));
    writeStats(cwr, retrieveEthernetIPv6Data(true),
        getColumnsForEthernetIPStatistics());

    // print baseline tcp ip data
    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCPIP_STATISTICS_BASELINE"));
    cwr.writeTitle();
    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_TCP_STATISTICS"));
    writeStats(cwr, retrieveEthernetTCPData(false),
        getColumnsForEthernetTCPStatistics());
    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV4_STATISTICS"));
    writeStats(cwr, retrieveEthernetIPv4Data(false),
        getColumnsForEthernetIPStatistics());
    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_ETHERNET_IPV6_STATISTICS"));
    writeStats(cwr, retrieveEthernetIPv6Data(false),
        getColumnsForEthernetIPStatistics());
    writeLegend(cwr, getColumnsForEthernetTCPStatistics(),
        getDescriptionsForEthernetTCPStatistics(), Resource
            .getString("ISCSI_STAT_OUT_ETHERNET_TCP_LEGEND"));

    writeLegend(cwr, getColumnsForEthernetIPStatistics(),
        getDescriptionsForEthernetIPStatistics(), Resource
            .getString("ISCSI_STAT_OUT_ETHERNET_IP_LEGEND"));
    
    // print target protocol data
    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_STATISTICS_RAW"));
    writeStats(cwr, retrieveTargetProtocolData(true),
        getColumnsForTargetProtocolStatistics());

    cwr.setTitle(Resource.getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_STATISTICS_BASELINE"));
    writeStats(cwr, retrieveTargetProtocolData(false),
        getColumnsForTargetProtocolStatistics());

    writeLegend(cwr, getColumnsForTargetProtocolStatistics(),
        getDescriptionsForTargetProtocolStatistics(), Resource
            .getString("ISCSI_STAT_OUT_TARGET_PROTOCOL_LEGEND"));


    // free the file and its related memory.
    cwr.closeWriter();

    if (Trace.isTracing(94)) {
      Trace.println(94, "saved statistical data into file "
          + fileName);
    }
  } // storeStatistics

  // ///////////////////////////////////////////////////////////////

  long[] getBootTimes() {
    // since  ControllerInfo.getBootTime() returns elapsed sec since
    // epoch.

    ControllerInfo[] cis = m_StorageArrayInfo.getControllerInfos();

    long[] retVal = new long[cis.length];

    for (int i = 0; i < retVal.length; ++i) {

      retVal[i] = (cis[i].getBootTime() * 1000);
    }

    return retVal;

  } // getBootTimes

  // /////////////////////////////////////////////////////////////////////////

  // gets controller times for current unit of data.
  // in direct order such that index corresponds
  // to the controller.
  // returns the dates in java.util times,
  long[]
      getCurrentTimes() {
    IscsiStatisticalData[] isds =
        m_BaselineIscsiStatisticsReturned.getIscsiStatistics();
    long[] retVal = new long[2];
    // current time is stored in each object
    // is standard across all data points.

    if (isds.length > 0 && isds[0] != null) {
      retVal[0] = isds[0].getTimeData().getCurrentTime()
          * 1000;
    } else {
      retVal[0] = 0;
    }

    if (isds.length > 1 && isds[1] != null) {
      retVal[1] = isds[1].getTimeData().getCurrentTime()
          * 1000;
    } else {
      retVal[1] = 0;
    }

    return retVal;

  } // getCurrentTimes
  // /////////////////////////////////////////////////////////////////

  long[] getBaselineTimes() {

    IscsiStatisticalData[] isds =
        m_BaselineIscsiStatisticsReturned.getIscsiStatistics();

    long[] retVal = new long[isds.length];

    for (int i = 0; i < retVal.length; ++i) {
      // retval is created based on # of controllers for which
      // data is retrieved.
      retVal[i] = isds[i].getTimeData().getStartTime()
          * 1000;

    }

    return retVal;

  } // getBaselineTimes

  // ///////////////////////////////////////////////////////////////

  // returns the time elapsed since the baseline start, in milliseconds,
  // for each controller. index 0 corresponds to controller a ...

  long[] getSamplingIntervals() {

    IscsiStatisticalData[] isds =
        m_BaselineIscsiStatisticsReturned.getIscsiStatistics();
    long[] retVal = new long[isds.length];
    for (int i = 0; i < retVal.length; ++i) {

      retVal[i] = (isds[i].getTimeData().getCurrentTime() - isds[i]
          .getTimeData().getStartTime())
          * 1000;
    }
    return retVal;
  } // getSamplingIntervals

  Date
      getGatheredDate() {
    return m_GatheredDate;
  }

  // ///////////////////////////////////////////////////////////////////////////

  static String[] getColumnsForEthernetMACTransmitStatistics() {
    // use this to display

    return new String[] {
    Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"),
        Resource.getString("ISCSI_STAT_HEADING_F"),
        Resource.getString("ISCSI_STAT_HEADING_B"),
        Resource.getString("ISCSI_STAT_HEADING_MF"),
        Resource.getString("ISCSI_STAT_HEADING_BF"),
        Resource.getString("ISCSI_STAT_HEADING_PF"),
        Resource.getString("ISCSI_STAT_HEADING_CF"),
        Resource.getString("ISCSI_STAT_HEADING_FDF"),
        Resource.getString("ISCSI_STAT_HEADING_FED"),
        Resource.getString("ISCSI_STAT_HEADING_FLC"),
        Resource.getString("ISCSI_STAT_HEADING_FA"),
        Resource.getString("ISCSI_STAT_HEADING_FSC"),
        Resource.getString("ISCSI_STAT_HEADING_FMC"),
        Resource.getString("ISCSI_STAT_HEADING_FC"),
        Resource.getString("ISCSI_STAT_HEADING_FDR"),
        Resource.getString("ISCSI_STAT_HEADING_JF")
    };
  }

  static String[] getDescriptionsForEthernetMACTransmitStatistics() {

    return new String[] {
    "",
        Resource.getString("ISCSI_STAT_TOOLTIP_F"),
        Resource.getString("ISCSI_STAT_TOOLTIP_B"),
        Resource.getString("ISCSI_STAT_TOOLTIP_MF"),
        Resource.getString("ISCSI_STAT_TOOLTIP_BF"),
        Resource.getString("ISCSI_STAT_TOOLTIP_PF"),
        Resource.getString("ISCSI_STAT_TOOLTIP_CF"),
        Resource.getString("ISCSI_STAT_TOOLTIP_FDF"),
        Resource.getString("ISCSI_STAT_TOOLTIP_FED"),
        Resource.getString("ISCSI_STAT_TOOLTIP_FLC"),
        Resource.getString("ISCSI_STAT_TOOLTIP_FA"),
        Resource.getString("ISCSI_STAT_TOOLTIP_FSC"),
        Resource.getString("ISCSI_STAT_TOOLTIP_FMC"),
        Resource.getString("ISCSI_STAT_TOOLTIP_FC"),
        Resource.getString("ISCSI_STAT_TOOLTIP_FDR"),
        Resource.getString("ISCSI_STAT_TOOLTIP_JF")
    };
  }

  static String[] getColumnsForEthernetMACReceiveStatistics() {

    return new String[] {
    // use this to display

    Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"),
        Resource.getString("ISCSI_STAT_HEADING_F"),
        Resource.getString("ISCSI_STAT_HEADING_B"),
        Resource.getString("ISCSI_STAT_HEADING_MF"),
        Resource.getString("ISCSI_STAT_HEADING_BF"),
        Resource.getString("ISCSI_STAT_HEADING_PF"),
        Resource.getString("ISCSI_STAT_HEADING_CF"),
        Resource.getString("ISCSI_STAT_HEADING_FLE"),
        Resource.getString("ISCSI_STAT_HEADING_FD"),
        Resource.getString("ISCSI_STAT_HEADING_FCRCE"),
        Resource.getString("ISCSI_STAT_HEADING_FEE"),
        Resource.getString("ISCSI_STAT_HEADING_LFE"),
        Resource.getString("ISCSI_STAT_HEADING_SFE"),
        Resource.getString("ISCSI_STAT_HEADING_J"),
        Resource.getString("ISCSI_STAT_HEADING_UCC"),
        Resource.getString("ISCSI_STAT_HEADING_CSE")
    };
  }

  static String[] getDescriptionsForEthernetMACReceiveStatistics() {

    return new String[] {
    // use this to display

    "",
        Resource.getString("ISCSI_STAT_TOOLTIP_F"),
        Resource.getString("ISCSI_STAT_TOOLTIP_B"),
        Resource.getString("ISCSI_STAT_TOOLTIP_MF"),
        Resource.getString("ISCSI_STAT_TOOLTIP_BF"),
        Resource.getString("ISCSI_STAT_TOOLTIP_PF"),
        Resource.getString("ISCSI_STAT_TOOLTIP_CF"),
        Resource.getString("ISCSI_STAT_TOOLTIP_FLE"),
        Resource.getString("ISCSI_STAT_TOOLTIP_FD"),
        Resource.getString("ISCSI_STAT_TOOLTIP_FCRCE"),
        Resource.getString("ISCSI_STAT_TOOLTIP_FEE"),
        Resource.getString("ISCSI_STAT_TOOLTIP_LFE"),
        Resource.getString("ISCSI_STAT_TOOLTIP_SFE"),
        Resource.getString("ISCSI_STAT_TOOLTIP_J"),
        Resource.getString("ISCSI_STAT_TOOLTIP_UCC"),
        Resource.getString("ISCSI_STAT_TOOLTIP_CSE")
    };
  }

  static String[] getColumnsForEthernetTCPStatistics() {

    return new String[] {
    // use this to display

    Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"),
        Resource.getString("ISCSI_STAT_HEADING_TXS"),
        Resource.getString("ISCSI_STAT_HEADING_TXB"),
        Resource.getString("ISCSI_STAT_HEADING_RTXTE"),
        Resource.getString("ISCSI_STAT_HEADING_TXDACK"),
        Resource.getString("ISCSI_STAT_HEADING_TXACK"),
        Resource.getString("ISCSI_STAT_HEADING_RXS"),
        Resource.getString("ISCSI_STAT_HEADING_RXB"),
        Resource.getString("ISCSI_STAT_HEADING_RXDACK"),
        Resource.getString("ISCSI_STAT_HEADING_RXACK"),
        Resource.getString("ISCSI_STAT_HEADING_RXSEC"),
        Resource.getString("ISCSI_STAT_HEADING_RXSOOC"),
        Resource.getString("ISCSI_STAT_HEADING_RXWP"),
        Resource.getString("ISCSI_STAT_HEADING_RXWU")
    };

  }

  static String[] getDescriptionsForEthernetTCPStatistics() {

    return new String[] {
    // use this to display

    "",
        Resource.getString("ISCSI_STAT_TOOLTIP_TXS"),
        Resource.getString("ISCSI_STAT_TOOLTIP_TXB"),
        Resource.getString("ISCSI_STAT_TOOLTIP_RTXTE"),
        Resource.getString("ISCSI_STAT_TOOLTIP_TXDACK"),
        Resource.getString("ISCSI_STAT_TOOLTIP_TXACK"),
        Resource.getString("ISCSI_STAT_TOOLTIP_RXS"),
        Resource.getString("ISCSI_STAT_TOOLTIP_RXB"),
        Resource.getString("ISCSI_STAT_TOOLTIP_RXDACK"),
        Resource.getString("ISCSI_STAT_TOOLTIP_RXACK"),
        Resource.getString("ISCSI_STAT_TOOLTIP_RXSEC"),
        Resource.getString("ISCSI_STAT_TOOLTIP_RXSOOC"),
        Resource.getString("ISCSI_STAT_TOOLTIP_RXWP"),
        Resource.getString("ISCSI_STAT_TOOLTIP_RXWU")
    };
  }

  static String[] getColumnsForEthernetIPStatistics() {

    return new String[] {
    // use this to display

    Resource.getString("ISCSI_STAT_ISCSI_HOST_PORT"),
        Resource.getString("ISCSI_STAT_HEADING_TXP"),
        Resource.getString("ISCSI_STAT_HEADING_TXB"),
        Resource.getString("ISCSI_STAT_HEADING_TXF"),
        Resource.getString("ISCSI_STAT_HEADING_RXP"),
        Resource.getString("ISCSI_STAT_HEADING_RXB"),
        Resource.getString("ISCSI_STAT_HEADING_RXF"),
        Resource.getString("ISCSI_STAT_HEADING_RXPE"),
        Resource.getString("ISCSI_STAT_HEADING_DR"),
        Resource.getString("ISCSI_STAT_HEADING_DRE_OLFC"),
        Resource.getString("ISCSI_STAT_HEADING_DRE_OOFC"),
        Resource.getString("ISCSI_STAT_HEADING_DRE_TOC")
    };
  }

  static String[] getDescriptionsForEthernetIPStatistics() {

    return new String[] {
    // use this to display

    "",
        Resource.getString("ISCSI_STAT_TOOLTIP_TXP"),
        Resource.getString("ISCSI_STAT_TOOLTIP_TXB"),
        Resource.getString("ISCSI_STAT_TOOLTIP_TXF"),
        Resource.getString("ISCSI_STAT_TOOLTIP_RXP"),
        Resource.getString("ISCSI_STAT_TOOLTIP_RXB"),
        Resource.getString("ISCSI_STAT_TOOLTIP_RXF"),
        Resource.getString("ISCSI_STAT_TOOLTIP_RXPE"),
        Resource.getString("ISCSI_STAT_TOOLTIP_DR"),
        Resource.getString("ISCSI_STAT_TOOLTIP_DRE_OLFC"),
        Resource.getString("ISCSI_STAT_TOOLTIP_DRE_OOFC"),
        Resource.getString("ISCSI_STAT_TOOLTIP_DRE_TOC")
    };
  }

  static String[] getColumnsForTargetProtocolStatistics() {

    return new String[] {
    // use this to display

    Resource.getString("ISCSI_STAT_ISCSI_TARGET_LABEL"),
        Resource.getString("ISCSI_STAT_HEADING_SL"),
        Resource.getString("ISCSI_STAT_HEADING_UL"),
        Resource.getString("ISCSI_STAT_HEADING_SA"),
        Resource.getString("ISCSI_STAT_HEADING_UA"),
        Resource.getString("ISCSI_STAT_HEADING_PDU"),
        Resource.getString("ISCSI_STAT_HEADING_HDE"),
        Resource.getString("ISCSI_STAT_HEADING_DDE"),
        Resource.getString("ISCSI_STAT_HEADING_PE"),
        Resource.getString("ISCSI_STAT_HEADING_UST"),
        Resource.getString("ISCSI_STAT_HEADING_UCT")
    };

  } // getColumnsForTargetProtocolStatistics

  static String[] getDescriptionsForTargetProtocolStatistics() {

    return new String[] {
    // use this to display

    "",
        Resource.getString("ISCSI_STAT_TOOLTIP_SL"),
        Resource.getString("ISCSI_STAT_TOOLTIP_UL"),
        Resource.getString("ISCSI_STAT_TOOLTIP_SA"),
        Resource.getString("ISCSI_STAT_TOOLTIP_UA"),
        Resource.getString("ISCSI_STAT_TOOLTIP_PDU"),
        Resource.getString("ISCSI_STAT_TOOLTIP_HDE"),
        Resource.getString("ISCSI_STAT_TOOLTIP_DDE"),
        Resource.getString("ISCSI_STAT_TOOLTIP_PE"),
        Resource.getString("ISCSI_STAT_TOOLTIP_UST"),
        Resource.getString("ISCSI_STAT_TOOLTIP_UCT")
    };

  } // getDescriptionsForTargetProtocolStatistics

  private static void writeStats(CSVWriter cwr, Vector data, String[] cols)
      throws IOException {

    int i = 0;
    int j = 0;

    ArrayList lstData = new ArrayList();
    Map mpRow = null;

    for (i = 0; i < data.size(); ++i) {
      mpRow = (Map) data.get(i);

      String[] crow = new String[cols.length];

      for (j = 0; j < cols.length; ++j) {
        crow[j] = mpRow.get(cols[j]).toString();
      } // for

      lstData.add(crow);
    } // for (i= 0; i < data.size(); ++i)

    cwr.setHeadings(cols);
    cwr.setOutputData(lstData);
    cwr.writeSimpleReport();

  } // writeStats

  // ///////////////////////////////////////////////////////////////////////
  // writes description for each column. column 0
  // is considered to be a label.
  private static void writeLegend(CSVWriter cwr, String[] cols,
      String[] descs, String title)
      throws IOException {
    // write legend
    String[] tmpDescs = new String[cols.length - 1];
    for (int i = 1; i < cols.length; ++i) {

      tmpDescs[i - 1] = MessageFormat.format(Resource
          .getString("ISCSI_STAT_KEY_VALUE_FORMAT"), cols[i], descs[i]);
    }
    cwr.writeSectionReport(tmpDescs, title);
  } // writeLegend

  // //////////////////////////////////////////////////////////////////////
  // ////////////////////////////////////////////////////////
  // given two times in milli seconds, returns time
  // difference in the format HH:MM:SS or HHH:MM:SS
  // for hours >= 100;
  static String getHHMMSSDifference(long startTime, long endTime) {
    long tmpDate = endTime - startTime; // both startTime and endTime are assumed
                                        // to be in milliseconds

    long hrs = tmpDate / MILLISECONDS_IN_1_HOUR;
    long mins = (tmpDate - hrs * MILLISECONDS_IN_1_HOUR)
        / MILLISECONDS_IN_1_MINUTE;
    long secs = (tmpDate - hrs * MILLISECONDS_IN_1_HOUR - mins
        * MILLISECONDS_IN_1_MINUTE)
        / MILLISECONDS_IN_1_SECOND;

    String hrsStr = hrs < 10 ? ZERO_STRING + hrs : EMPTY_STRING + hrs;
    String minsStr = mins < 10 ? ZERO_STRING + mins : EMPTY_STRING + mins;
    String secsStr = secs < 10 ? ZERO_STRING + secs : EMPTY_STRING + secs;

    return MessageFormat.format(
        Resource.getString("ISCSI_STAT_HH_MM_SS_FORMAT"), hrsStr, minsStr,
        secsStr);

  }

  // Private instance data
  private StorageArrayFacade m_StorageArrayFacade;

  private StorageArrayInfo m_StorageArrayInfo;

  // statistical data retrieved from the connection.
  // this is the raw data as returned from the connection.
  private IscsiStatisticsReturned m_RawIscsiStatisticsReturned;

  // baseline statistical data retrieved from the connection.
  private IscsiStatisticsReturned m_BaselineIscsiStatisticsReturned;

  // date when the statistics were gathered
  private Date m_GatheredDate;

  // Private static constants

  private static final long MILLISECONDS_IN_1_HOUR = 60 // minutes
      * 60 // seconds
      * 1000; // milliseconds

  private static final long MILLISECONDS_IN_1_MINUTE = 60 // seconds
      * 1000; // milliseconds

  private static final String ZERO_STRING = "0";

  private static final String EMPTY_STRING = "";

  private static final int TEN = 10;

  static final long MILLISECONDS_IN_1_SECOND = 1000; // milliseconds

} // class GatherIscsiStatistics
