/*
 * Carries the per-chunk details of a raw-data retrieval as a tagged union, where a
 * RawDataTransferType value selects which one of sixteen detail objects is meaningful. Each arm
 * field starts as a fresh default instance. The setters swap in a new instance and return this so
 * calls can be chained. xdrEncode writes the type and then only the selected arm inside one
 * length-prefixed body, and xdrDecode reads the type and uses the same value-to-arm mapping to
 * choose what to read. The two switches must therefore stay in step.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RawDataRetrieveChunkDetails
implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public RawDataRetrieveChunkDetails()
  {
  }

  /**
   * Copies every field by reference, so the copy and the original share the discriminator and all
   * sixteen arm objects; a change made through a getter on either one shows in both.
   */
  public RawDataRetrieveChunkDetails(RawDataRetrieveChunkDetails original)
  {
    rawDataTransferType = original.rawDataTransferType;
    dq = original.dq;
    dbmRec = original.dbmRec;
    dbmBlk = original.dbmBlk;
    dbmCheck = original.dbmCheck;
    enclosureStateCapture = original.enclosureStateCapture;
    dplCoreDump = original.dplCoreDump;
    ioStatistics = original.ioStatistics;
    fdiDemsLog = original.fdiDemsLog;
    drivePerformanceHistory = original.drivePerformanceHistory;
    iocDump = original.iocDump;
    driveHealthLogs = original.driveHealthLogs;
    ctrlPerfStats = original.ctrlPerfStats;
    dom0DataChunkDetails = original.dom0DataChunkDetails;
    wlcAnalyticsChunkDetails = original.wlcAnalyticsChunkDetails;
    autoLoadBalanceStatistics = original.autoLoadBalanceStatistics;
    asupCollectionChunkDetails = original.asupCollectionChunkDetails;
  }

  /**
   * The discriminator; its getValue() result drives both switches, and setting it without filling
   * the matching arm encodes that arm's default instance.
   */
  private RawDataTransferType rawDataTransferType = new RawDataTransferType();
  public RawDataTransferType getRawDataTransferType()
  {
    return rawDataTransferType;
  }

  public RawDataRetrieveChunkDetails setRawDataTransferType(RawDataTransferType _x)
  {
    rawDataTransferType = _x;
    return this;
  }

  /**
   * Arm encoded and decoded only when the type value is 1.
   */
  private DqRetrieveChunkDetails dq = new DqRetrieveChunkDetails();
  public DqRetrieveChunkDetails getDq()
  {
    return dq;
  }

  public RawDataRetrieveChunkDetails setDq(DqRetrieveChunkDetails _x)
  {
    dq = _x;
    return this;
  }

  /**
   * Arm for type value 3, even though it is declared before the value-2 arm.
   */
  private DbmRecRetrieveChunkDetails dbmRec = new DbmRecRetrieveChunkDetails();
  public DbmRecRetrieveChunkDetails getDbmRec()
  {
    return dbmRec;
  }

  public RawDataRetrieveChunkDetails setDbmRec(DbmRecRetrieveChunkDetails _x)
  {
    dbmRec = _x;
    return this;
  }

  /**
   * Arm for type value 2.
   */
  private DbmBlkRetrieveChunkDetails dbmBlk = new DbmBlkRetrieveChunkDetails();
  public DbmBlkRetrieveChunkDetails getDbmBlk()
  {
    return dbmBlk;
  }

  public RawDataRetrieveChunkDetails setDbmBlk(DbmBlkRetrieveChunkDetails _x)
  {
    dbmBlk = _x;
    return this;
  }

  /**
   * Arm for type value 4; it is left untouched by decoding under any other value.
   */
  private DbmCheckRetrieveChunkDetails dbmCheck = new DbmCheckRetrieveChunkDetails();
  public DbmCheckRetrieveChunkDetails getDbmCheck()
  {
    return dbmCheck;
  }

  public RawDataRetrieveChunkDetails setDbmCheck(DbmCheckRetrieveChunkDetails _x)
  {
    dbmCheck = _x;
    return this;
  }

  /**
   * Arm for type value 5.
   */
  private EnclosureStateCaptureRetrieveChunkDetails enclosureStateCapture = new EnclosureStateCaptureRetrieveChunkDetails();
  public EnclosureStateCaptureRetrieveChunkDetails getEnclosureStateCapture()
  {
    return enclosureStateCapture;
  }

  public RawDataRetrieveChunkDetails setEnclosureStateCapture(EnclosureStateCaptureRetrieveChunkDetails _x)
  {
    enclosureStateCapture = _x;
    return this;
  }

  /**
   * Arm for type value 6.
   */
  private DPLCoreDumpRetrieveChunkDetails dplCoreDump = new DPLCoreDumpRetrieveChunkDetails();
  public DPLCoreDumpRetrieveChunkDetails getDplCoreDump()
  {
    return dplCoreDump;
  }

  public RawDataRetrieveChunkDetails setDplCoreDump(DPLCoreDumpRetrieveChunkDetails _x)
  {
    dplCoreDump = _x;
    return this;
  }

  /**
   * Arm for type value 7.
   */
  private IoStatisticsRetrieveChunkDetails ioStatistics = new IoStatisticsRetrieveChunkDetails();
  public IoStatisticsRetrieveChunkDetails getIoStatistics()
  {
    return ioStatistics;
  }

  public RawDataRetrieveChunkDetails setIoStatistics(IoStatisticsRetrieveChunkDetails _x)
  {
    ioStatistics = _x;
    return this;
  }

  /**
   * Arm for type value 8.
   */
  private FdiDemsLogRetrieveChunkDetails fdiDemsLog = new FdiDemsLogRetrieveChunkDetails();
  public FdiDemsLogRetrieveChunkDetails getFdiDemsLog()
  {
    return fdiDemsLog;
  }

  public RawDataRetrieveChunkDetails setFdiDemsLog(FdiDemsLogRetrieveChunkDetails _x)
  {
    fdiDemsLog = _x;
    return this;
  }

  /**
   * Arm for type value 9.
   */
  private DrivePerformanceHistoryRetrieveChunkDetails drivePerformanceHistory = new DrivePerformanceHistoryRetrieveChunkDetails();
  public DrivePerformanceHistoryRetrieveChunkDetails getDrivePerformanceHistory()
  {
    return drivePerformanceHistory;
  }

  public RawDataRetrieveChunkDetails setDrivePerformanceHistory(DrivePerformanceHistoryRetrieveChunkDetails _x)
  {
    drivePerformanceHistory = _x;
    return this;
  }

  /**
   * Arm for type value 10.
   */
  private IOCDumpRetrieveChunkDetails iocDump = new IOCDumpRetrieveChunkDetails();
  public IOCDumpRetrieveChunkDetails getIocDump()
  {
    return iocDump;
  }

  public RawDataRetrieveChunkDetails setIocDump(IOCDumpRetrieveChunkDetails _x)
  {
    iocDump = _x;
    return this;
  }

  /**
   * Arm for type value 11.
   */
  private DriveHealthLogsChunkDetails driveHealthLogs = new DriveHealthLogsChunkDetails();
  public DriveHealthLogsChunkDetails getDriveHealthLogs()
  {
    return driveHealthLogs;
  }

  public RawDataRetrieveChunkDetails setDriveHealthLogs(DriveHealthLogsChunkDetails _x)
  {
    driveHealthLogs = _x;
    return this;
  }

  /**
   * Arm for type value 12.
   */
  private PerformanceRingChunkDetails ctrlPerfStats = new PerformanceRingChunkDetails();
  public PerformanceRingChunkDetails getCtrlPerfStats()
  {
    return ctrlPerfStats;
  }

  public RawDataRetrieveChunkDetails setCtrlPerfStats(PerformanceRingChunkDetails _x)
  {
    ctrlPerfStats = _x;
    return this;
  }

  /**
   * Arm for type value 16; values 13 to 15 have no arm in either switch.
   */
  private Dom0SupportDataChunkDetails dom0DataChunkDetails = new Dom0SupportDataChunkDetails();
  public Dom0SupportDataChunkDetails getDom0DataChunkDetails()
  {
    return dom0DataChunkDetails;
  }

  public RawDataRetrieveChunkDetails setDom0DataChunkDetails(Dom0SupportDataChunkDetails _x)
  {
    dom0DataChunkDetails = _x;
    return this;
  }

  /**
   * Arm for type value 17.
   */
  private WlcAnalyticsChunkDetails wlcAnalyticsChunkDetails = new WlcAnalyticsChunkDetails();
  public WlcAnalyticsChunkDetails getWlcAnalyticsChunkDetails()
  {
    return wlcAnalyticsChunkDetails;
  }

  public RawDataRetrieveChunkDetails setWlcAnalyticsChunkDetails(WlcAnalyticsChunkDetails _x)
  {
    wlcAnalyticsChunkDetails = _x;
    return this;
  }

  /**
   * Arm for type value 18.
   */
  private AutoLoadBalanceStatsLogRetrieveChunkDetails autoLoadBalanceStatistics = new AutoLoadBalanceStatsLogRetrieveChunkDetails();
  public AutoLoadBalanceStatsLogRetrieveChunkDetails getAutoLoadBalanceStatistics()
  {
    return autoLoadBalanceStatistics;
  }

  public RawDataRetrieveChunkDetails setAutoLoadBalanceStatistics(AutoLoadBalanceStatsLogRetrieveChunkDetails _x)
  {
    autoLoadBalanceStatistics = _x;
    return this;
  }

  /**
   * Arm for type value 20; value 19 has no arm.
   */
  private ASUPCollectionChunkDetails asupCollectionChunkDetails = new ASUPCollectionChunkDetails();
  public ASUPCollectionChunkDetails getAsupCollectionChunkDetails()
  {
    return asupCollectionChunkDetails;
  }

  public RawDataRetrieveChunkDetails setAsupCollectionChunkDetails(ASUPCollectionChunkDetails _x)
  {
    asupCollectionChunkDetails = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    // prepareLength and setLength(_base) bracket the whole union, so the length word covers the
    // type plus the chosen arm.
    int _base = xdrs.prepareLength();
    rawDataTransferType.xdrEncode(xdrs);
    // Only one arm is written; for example, value 7 writes ioStatistics alone. A value with no
    // case, such as 0, 13 or 19, writes just the type.
    switch (rawDataTransferType.getValue()) {
    case 1:
      dq.xdrEncode(xdrs);
      break;
    case 2:
      dbmBlk.xdrEncode(xdrs);
      break;
    case 3:
      dbmRec.xdrEncode(xdrs);
      break;
    case 4:
      dbmCheck.xdrEncode(xdrs);
      break;
    case 5:
      enclosureStateCapture.xdrEncode(xdrs);
      break;
    case 6:
      dplCoreDump.xdrEncode(xdrs);
      break;
    case 7:
      ioStatistics.xdrEncode(xdrs);
      break;
    case 8:
      fdiDemsLog.xdrEncode(xdrs);
      break;
    case 9:
      drivePerformanceHistory.xdrEncode(xdrs);
      break;
    case 10:
      iocDump.xdrEncode(xdrs);
      break;
    case 11:
      driveHealthLogs.xdrEncode(xdrs);
      break;
    case 12:
      ctrlPerfStats.xdrEncode(xdrs);
      break;
    case 16:
      dom0DataChunkDetails.xdrEncode(xdrs);
      break;
    case 17:
      wlcAnalyticsChunkDetails.xdrEncode(xdrs);
      break;
    case 18:
      autoLoadBalanceStatistics.xdrEncode(xdrs);
      break;
    case 20:
      // No break is needed here only because this is the final case; a case added below would need
      // one added here first.
      asupCollectionChunkDetails.xdrEncode(xdrs);
    }
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // _last is computed from the position after the length word is read; for example, a length of
    // 12 with the position then at 40 gives 52.
    int _last = xdrs.getInt() + xdrs.getPosition();
    // The type is read without a _last check because the arm choice depends on it.
    rawDataTransferType.xdrDecode(xdrs);
    // Must map values to arms exactly as xdrEncode does. An unmatched value reads no arm, and arms
    // that are not chosen keep whatever they held before.
    switch (rawDataTransferType.getValue()) {
    case 1:
      dq.xdrDecode(xdrs);
      break;
    case 2:
      dbmBlk.xdrDecode(xdrs);
      break;
    case 3:
      dbmRec.xdrDecode(xdrs);
      break;
    case 4:
      dbmCheck.xdrDecode(xdrs);
      break;
    case 5:
      enclosureStateCapture.xdrDecode(xdrs);
      break;
    case 6:
      dplCoreDump.xdrDecode(xdrs);
      break;
    case 7:
      ioStatistics.xdrDecode(xdrs);
      break;
    case 8:
      fdiDemsLog.xdrDecode(xdrs);
      break;
    case 9:
      drivePerformanceHistory.xdrDecode(xdrs);
      break;
    case 10:
      iocDump.xdrDecode(xdrs);
      break;
    case 11:
      driveHealthLogs.xdrDecode(xdrs);
      break;
    case 12:
      ctrlPerfStats.xdrDecode(xdrs);
      break;
    case 16:
      dom0DataChunkDetails.xdrDecode(xdrs);
      break;
    case 17:
      wlcAnalyticsChunkDetails.xdrDecode(xdrs);
      break;
    case 18:
      autoLoadBalanceStatistics.xdrDecode(xdrs);
      break;
    case 20:
      asupCollectionChunkDetails.xdrDecode(xdrs);
    }
    // Skips any bytes left between the end of what was read and _last, such as arm data sent under
    // a type value this switch does not match.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
