/*
 * Models one chunk's type-specific details as a tagged union: a RawDataTransferType tag plus one
 * detail object per handled tag value, with the tag deciding which single object is serialized.
 * The encoder and decoder share one tag-to-arm table, covering 1 to 12 and 16 to 18 with one field
 * for each value. The two switches must be edited together, or a writer and a reader using this
 * code would disagree on the layout. The whole union sits inside a length-prefixed record, so a
 * reader can step over it even when the tag has no arm here.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RawDataRetrieveChunkDetails implements XDRType, SYMbolAPIConstants
{
    private final static long serialVersionUID = 1;

    public RawDataRetrieveChunkDetails()
    {
    }

    /**
     * Copy constructor.
     */
    public RawDataRetrieveChunkDetails(RawDataRetrieveChunkDetails original)
    {
        super();
        // Shallow copy: the tag and all fifteen arm objects are shared references, not duplicates,
        // so both instances see later changes to any nested object.
        this.rawDataTransferType = original.rawDataTransferType;
        this.dq = original.dq;
        this.dbmRec = original.dbmRec;
        this.dbmBlk = original.dbmBlk;
        this.dbmCheck = original.dbmCheck;
        this.enclosureStateCapture = original.enclosureStateCapture;
        this.dplCoreDump = original.dplCoreDump;
        this.ioStatistics = original.ioStatistics;
        this.fdiDemsLog = original.fdiDemsLog;
        this.drivePerformanceHistory = original.drivePerformanceHistory;
        this.iocDump = original.iocDump;
        this.driveHealthLogs = original.driveHealthLogs;
        this.ctrlPerfStats = original.ctrlPerfStats;
        this.dom0DataChunkDetails = original.dom0DataChunkDetails;
        this.wlcAnalyticsChunkDetails = original.wlcAnalyticsChunkDetails;
        this.autoLoadBalanceStatistics = original.autoLoadBalanceStatistics;
    }

    // union
    private RawDataTransferType rawDataTransferType = new RawDataTransferType();

    public RawDataTransferType getRawDataTransferType()
    {
        return rawDataTransferType;
    }

    /**
     * Replacing the tag changes which arm xdrEncode writes. The arm fields keep their contents, so
     * fill the matching arm as well before encoding.
     */
    public void setRawDataTransferType(RawDataTransferType _x)
    {
        this.rawDataTransferType = _x;
    }

    /**
     * Arm for tag 1. Every arm is created eagerly, so a getter returns null only after a setter
     * stored null. A null in the arm the tag selects makes xdrEncode or xdrDecode throw
     * NullPointerException.
     */
    private DqRetrieveChunkDetails dq = new DqRetrieveChunkDetails();

    public DqRetrieveChunkDetails getDq()
    {
        return dq;
    }

    public void setDq(DqRetrieveChunkDetails _x)
    {
        this.dq = _x;
    }

    /**
     * Arm for tag 3. The field order differs from the tag order, with dbmBlk (tag 2) declared
     * after it.
     */
    private DbmRecRetrieveChunkDetails dbmRec = new DbmRecRetrieveChunkDetails();

    public DbmRecRetrieveChunkDetails getDbmRec()
    {
        return dbmRec;
    }

    public void setDbmRec(DbmRecRetrieveChunkDetails _x)
    {
        this.dbmRec = _x;
    }

    /**
     * Arm for tag 2.
     */
    private DbmBlkRetrieveChunkDetails dbmBlk = new DbmBlkRetrieveChunkDetails();

    public DbmBlkRetrieveChunkDetails getDbmBlk()
    {
        return dbmBlk;
    }

    public void setDbmBlk(DbmBlkRetrieveChunkDetails _x)
    {
        this.dbmBlk = _x;
    }

    /**
     * Arm for tag 4.
     */
    private DbmCheckRetrieveChunkDetails dbmCheck = new DbmCheckRetrieveChunkDetails();

    public DbmCheckRetrieveChunkDetails getDbmCheck()
    {
        return dbmCheck;
    }

    public void setDbmCheck(DbmCheckRetrieveChunkDetails _x)
    {
        this.dbmCheck = _x;
    }

    /**
     * Arm for tag 5.
     */
    private EnclosureStateCaptureRetrieveChunkDetails enclosureStateCapture = new EnclosureStateCaptureRetrieveChunkDetails();

    public EnclosureStateCaptureRetrieveChunkDetails getEnclosureStateCapture()
    {
        return enclosureStateCapture;
    }

    public void setEnclosureStateCapture(EnclosureStateCaptureRetrieveChunkDetails _x)
    {
        this.enclosureStateCapture = _x;
    }

    /**
     * Arm for tag 6.
     */
    private DPLCoreDumpRetrieveChunkDetails dplCoreDump = new DPLCoreDumpRetrieveChunkDetails();

    public DPLCoreDumpRetrieveChunkDetails getDplCoreDump()
    {
        return dplCoreDump;
    }

    public void setDplCoreDump(DPLCoreDumpRetrieveChunkDetails _x)
    {
        this.dplCoreDump = _x;
    }

    /**
     * Arm for tag 7.
     */
    private IoStatisticsRetrieveChunkDetails ioStatistics = new IoStatisticsRetrieveChunkDetails();

    public IoStatisticsRetrieveChunkDetails getIoStatistics()
    {
        return ioStatistics;
    }

    public void setIoStatistics(IoStatisticsRetrieveChunkDetails _x)
    {
        this.ioStatistics = _x;
    }

    /**
     * Arm for tag 8.
     */
    private FdiDemsLogRetrieveChunkDetails fdiDemsLog = new FdiDemsLogRetrieveChunkDetails();

    public FdiDemsLogRetrieveChunkDetails getFdiDemsLog()
    {
        return fdiDemsLog;
    }

    public void setFdiDemsLog(FdiDemsLogRetrieveChunkDetails _x)
    {
        this.fdiDemsLog = _x;
    }

    /**
     * Arm for tag 9.
     */
    private DrivePerformanceHistoryRetrieveChunkDetails drivePerformanceHistory = new DrivePerformanceHistoryRetrieveChunkDetails();

    public DrivePerformanceHistoryRetrieveChunkDetails getDrivePerformanceHistory()
    {
        return drivePerformanceHistory;
    }

    public void setDrivePerformanceHistory(DrivePerformanceHistoryRetrieveChunkDetails _x)
    {
        this.drivePerformanceHistory = _x;
    }

    /**
     * Arm for tag 10.
     */
    private IOCDumpRetrieveChunkDetails iocDump = new IOCDumpRetrieveChunkDetails();

    public IOCDumpRetrieveChunkDetails getIocDump()
    {
        return iocDump;
    }

    public void setIocDump(IOCDumpRetrieveChunkDetails _x)
    {
        this.iocDump = _x;
    }

    /**
     * Arm for tag 11.
     */
    private DriveHealthLogsChunkDetails driveHealthLogs = new DriveHealthLogsChunkDetails();

    public DriveHealthLogsChunkDetails getDriveHealthLogs()
    {
        return driveHealthLogs;
    }

    public void setDriveHealthLogs(DriveHealthLogsChunkDetails _x)
    {
        this.driveHealthLogs = _x;
    }

    /**
     * Arm for tag 12.
     */
    private PerformanceRingChunkDetails ctrlPerfStats = new PerformanceRingChunkDetails();

    public PerformanceRingChunkDetails getCtrlPerfStats()
    {
        return ctrlPerfStats;
    }

    public void setCtrlPerfStats(PerformanceRingChunkDetails _x)
    {
        this.ctrlPerfStats = _x;
    }

    /**
     * Arm for tag 16. Tags 13 to 15 have no arm here and encode as the tag alone.
     */
    private Dom0SupportDataChunkDetails dom0DataChunkDetails = new Dom0SupportDataChunkDetails();

    public Dom0SupportDataChunkDetails getDom0DataChunkDetails()
    {
        return dom0DataChunkDetails;
    }

    public void setDom0DataChunkDetails(Dom0SupportDataChunkDetails _x)
    {
        this.dom0DataChunkDetails = _x;
    }

    /**
     * Arm for tag 17.
     */
    private WlcAnalyticsChunkDetails wlcAnalyticsChunkDetails = new WlcAnalyticsChunkDetails();

    public WlcAnalyticsChunkDetails getWlcAnalyticsChunkDetails()
    {
        return wlcAnalyticsChunkDetails;
    }

    public void setWlcAnalyticsChunkDetails(WlcAnalyticsChunkDetails _x)
    {
        this.wlcAnalyticsChunkDetails = _x;
    }

    /**
     * Arm for tag 18.
     */
    private AutoLoadBalanceStatsLogRetrieveChunkDetails autoLoadBalanceStatistics = new AutoLoadBalanceStatsLogRetrieveChunkDetails();

    public AutoLoadBalanceStatsLogRetrieveChunkDetails getAutoLoadBalanceStatistics()
    {
        return autoLoadBalanceStatistics;
    }

    public void setAutoLoadBalanceStatistics(AutoLoadBalanceStatsLogRetrieveChunkDetails _x)
    {
        this.autoLoadBalanceStatistics = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // Reserves room for the record length, which setLength fills in once the tag and arm are
        // written. The two calls must bracket the whole body.
        int _base = xdrs.prepareLength();

        // The tag goes first because the decoder reads it before choosing an arm.
        this.rawDataTransferType.xdrEncode(xdrs);
        // the transfer type selects which detail arm is written
        switch(this.rawDataTransferType.getValue())
        {
        case 1:
            this.dq.xdrEncode(xdrs);
            break;
        case 2:
            this.dbmBlk.xdrEncode(xdrs);
            break;
        case 3:
            this.dbmRec.xdrEncode(xdrs);
            break;
        case 4:
            this.dbmCheck.xdrEncode(xdrs);
            break;
        case 5:
            this.enclosureStateCapture.xdrEncode(xdrs);
            break;
        case 6:
            this.dplCoreDump.xdrEncode(xdrs);
            break;
        case 7:
            this.ioStatistics.xdrEncode(xdrs);
            break;
        case 8:
            this.fdiDemsLog.xdrEncode(xdrs);
            break;
        case 9:
            this.drivePerformanceHistory.xdrEncode(xdrs);
            break;
        case 10:
            this.iocDump.xdrEncode(xdrs);
            break;
        case 11:
            this.driveHealthLogs.xdrEncode(xdrs);
            break;
        case 12:
            this.ctrlPerfStats.xdrEncode(xdrs);
            break;
        case 16:
            this.dom0DataChunkDetails.xdrEncode(xdrs);
            break;
        case 17:
            this.wlcAnalyticsChunkDetails.xdrEncode(xdrs);
            break;
        case 18:
            this.autoLoadBalanceStatistics.xdrEncode(xdrs);
            break;
        // Tags with no case here, such as 0, 13 to 15 or anything above 18, write only the tag.
        // The arm objects are then never written.
        default:
            break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // The length word is read before getPosition is evaluated, so _last is the end of this
        // record. For example, a length of 24 read when the stream then sits at 200 gives _last
        // 224.
        int _last = xdrs.getInt() + xdrs.getPosition();
        // The tag and the chosen arm are read without checking against _last, so the record body
        // must hold at least the tag and the arm the tag selects.
        this.rawDataTransferType.xdrDecode(xdrs);
        // Only the arm matching the decoded tag is overwritten; the others keep whatever they
        // held. Callers should read the arm that getRawDataTransferType selects.
        switch(this.rawDataTransferType.getValue())
        {
        case 1:
            this.dq.xdrDecode(xdrs);
            break;
        case 2:
            this.dbmBlk.xdrDecode(xdrs);
            break;
        case 3:
            this.dbmRec.xdrDecode(xdrs);
            break;
        case 4:
            this.dbmCheck.xdrDecode(xdrs);
            break;
        case 5:
            this.enclosureStateCapture.xdrDecode(xdrs);
            break;
        case 6:
            this.dplCoreDump.xdrDecode(xdrs);
            break;
        case 7:
            this.ioStatistics.xdrDecode(xdrs);
            break;
        case 8:
            this.fdiDemsLog.xdrDecode(xdrs);
            break;
        case 9:
            this.drivePerformanceHistory.xdrDecode(xdrs);
            break;
        case 10:
            this.iocDump.xdrDecode(xdrs);
            break;
        case 11:
            this.driveHealthLogs.xdrDecode(xdrs);
            break;
        case 12:
            this.ctrlPerfStats.xdrDecode(xdrs);
            break;
        case 16:
            this.dom0DataChunkDetails.xdrDecode(xdrs);
            break;
        case 17:
            this.wlcAnalyticsChunkDetails.xdrDecode(xdrs);
            break;
        case 18:
            this.autoLoadBalanceStatistics.xdrDecode(xdrs);
            break;
        // A tag with no case decodes no arm, and the bytes after it are not interpreted here.
        default:
            break;
        }
        // Skips any bytes the chosen arm did not consume, or the whole body after a tag with no
        // case. Continuing the example, if the tag and arm took 16 bytes the position is 216, and
        // skip(8) lands on 224.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
