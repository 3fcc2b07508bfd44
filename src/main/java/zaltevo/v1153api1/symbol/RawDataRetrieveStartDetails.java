/*
 * Describes a raw-data retrieval request as a tagged union, where rawDataTransferType selects
 * which one of fifteen nested detail objects travels on the wire. xdrEncode writes a length slot
 * and the type, then only the member matching the type value, and then back-fills the length.
 * xdrDecode reads the length and the type, decodes only the matching member, and skips to the
 * frame end. Members that the type does not select are neither written nor read, and they keep
 * whatever values they held. Because encode and decode share the same case table, a new type has
 * to be added to both switches.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * handles differing raw data types<br>
 * <br> 
 */
public class RawDataRetrieveStartDetails implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;

/**
 *  passthrough constructor
 */
    
	public RawDataRetrieveStartDetails() {}
	/**
	 * Copies references only, so the nested detail objects are shared between this instance and
	 * the source.
	 */
	public RawDataRetrieveStartDetails(RawDataRetrieveStartDetails that) {
		this.rawDataTransferType  = that.rawDataTransferType;
		this.dq                   = that.dq;
		this.dbmRec               = that.dbmRec;
		this.dbmBlk               = that.dbmBlk;
		this.dbmCheck             = that.dbmCheck;
		this.enclosureStateCapture= that.enclosureStateCapture;
		this.dplCoreDump          = that.dplCoreDump;
		this.ioStatistics         = that.ioStatistics;
		this.fdiDemsLog             = that.fdiDemsLog;
		this.drivePerformanceHistory = that.drivePerformanceHistory;
		this.iocDump                = that.iocDump;
		this.driveHealthLogs        = that.driveHealthLogs;
		this.ctrlPerformanceParms   = that.ctrlPerformanceParms;
		this.dom0SupportDataStartDetails = that.dom0SupportDataStartDetails;
		this.wlcAnalyticsStartDetails = that.wlcAnalyticsStartDetails;
		this.autoLoadBalanceStatistics = that.autoLoadBalanceStatistics;
	}

/**
 * Dataset to capture 
 */
	private RawDataTransferType rawDataTransferType = new RawDataTransferType();
	/**
	 * Returns the live tag object, so changing its value through this getter switches which member
	 * the next xdrEncode sends.
	 */
	public  RawDataTransferType getRawDataTransferType() { return rawDataTransferType; }	
	/**
	 * Unlike the chained setters elsewhere in this package, these setters return nothing.
	 */
	public  void setRawDataTransferType(RawDataTransferType rawDataTransferType) { this.rawDataTransferType = rawDataTransferType; }

	/**
	 * One field exists per transfer type, and the declaration order does not matter; the case
	 * numbers in the two switches fix the mapping.
	 */
	private DqRetrieveStartDetails dq = new DqRetrieveStartDetails();
	public  DqRetrieveStartDetails getDq() { return dq; }	
	public  void setDq(DqRetrieveStartDetails dq) { this.dq = dq; }

	private DbmRecRetrieveStartDetails  dbmRec = new DbmRecRetrieveStartDetails();
	public  DbmRecRetrieveStartDetails getDbmRec() { return dbmRec; }	
	public  void setDbmRec(DbmRecRetrieveStartDetails dbmRec) { this.dbmRec = dbmRec; }

	private DbmBlkRetrieveStartDetails  dbmBlk = new DbmBlkRetrieveStartDetails();
	public  DbmBlkRetrieveStartDetails getDbmBlk() { return dbmBlk; }	
	public  void setDbmBlk(DbmBlkRetrieveStartDetails dbmBlk) { this.dbmBlk = dbmBlk; }

	private DbmCheckRetrieveStartDetails dbmCheck = new DbmCheckRetrieveStartDetails();
	public  DbmCheckRetrieveStartDetails getDbmCheck() { return dbmCheck; }	
	public  void setDbmCheck(DbmCheckRetrieveStartDetails dbmCheck) { this.dbmCheck = dbmCheck; }

/**
 * Enclosure state
 */
	private EnclosureStateCaptureRetrieveStartDetails enclosureStateCapture = new EnclosureStateCaptureRetrieveStartDetails();
	public  EnclosureStateCaptureRetrieveStartDetails getEnclosureStateCapture() { return enclosureStateCapture; }	
	public  void setEnclosureStateCapture(EnclosureStateCaptureRetrieveStartDetails enclosureStateCapture) { this.enclosureStateCapture = enclosureStateCapture; }

/**
 * DPL Coredump 
 */
	private DPLCoreDumpRetrieveStartDetails dplCoreDump = new DPLCoreDumpRetrieveStartDetails();
	public  DPLCoreDumpRetrieveStartDetails getDplCoreDump() { return dplCoreDump; }	
	public  void setDplCoreDump(DPLCoreDumpRetrieveStartDetails dplCoreDump) { this.dplCoreDump=dplCoreDump; }

/**
* IO Stats
*/
	private IoStatisticsRetrieveStartDetails ioStatistics = new IoStatisticsRetrieveStartDetails();
	public  IoStatisticsRetrieveStartDetails getIoStatistics() { return ioStatistics; }	
	public  void setIoStatistics(IoStatisticsRetrieveStartDetails ioStatistics) { this.ioStatistics = ioStatistics; }


/**
 * FDI DEMS log
 */
	private FdiDemsLogRetrieveStartDetails fdiDemsLog = new FdiDemsLogRetrieveStartDetails();
	public  FdiDemsLogRetrieveStartDetails getFdiDemsLog() { return fdiDemsLog; }	
	public  void setFdiDemsLog(FdiDemsLogRetrieveStartDetails fdiDemsLog) { this.fdiDemsLog = fdiDemsLog; }
/**
 * Drive performance history
 */
	private DrivePerformanceHistoryRetrieveStartDetails drivePerformanceHistory = new DrivePerformanceHistoryRetrieveStartDetails();
	public  DrivePerformanceHistoryRetrieveStartDetails getDrivePerformanceHistory() { return drivePerformanceHistory; }	
	public  void setDrivePerformanceHistory(DrivePerformanceHistoryRetrieveStartDetails drivePerformanceHistory) { this.drivePerformanceHistory = drivePerformanceHistory; }
/**
 * IOC dump
 */
	private IOCDumpRetrieveStartDetails iocDump = new IOCDumpRetrieveStartDetails();
	public  IOCDumpRetrieveStartDetails getIocDump() { return iocDump; }	
	public  void setIocDump(IOCDumpRetrieveStartDetails iocDump) { this.iocDump = iocDump; }
/**
 * Drive health logs
 */
	private DriveHealthLogsStartDetails driveHealthLogs = new DriveHealthLogsStartDetails();
	public  DriveHealthLogsStartDetails getDriveHealthLogs() { return driveHealthLogs; }	
	public  void setDriveHealthLogs(DriveHealthLogsStartDetails driveHealthLogs) { this.driveHealthLogs = driveHealthLogs; }
/**
 * Controller performance logs
 */
	private PerformanceRingStartDetails ctrlPerformanceParms = new PerformanceRingStartDetails();
	public  PerformanceRingStartDetails getCtrlPerformanceParms() { return ctrlPerformanceParms; }	
	public  void setCtrlPerformanceParms(PerformanceRingStartDetails ctrlPerformanceParms) { this.ctrlPerformanceParms = ctrlPerformanceParms; }
/**
 * Dom0 support data
 */
	private Dom0SupportDataStartDetails dom0SupportDataStartDetails = new Dom0SupportDataStartDetails();
	public  Dom0SupportDataStartDetails getDom0SupportDataStartDetails() { return dom0SupportDataStartDetails; }	
	public  void setDom0SupportDataStartDetails(Dom0SupportDataStartDetails dom0SupportDataStartDetails) { this.dom0SupportDataStartDetails = dom0SupportDataStartDetails; }
/**
 * WLC analytics
 */
	private WlcAnalyticsStartDetails wlcAnalyticsStartDetails = new WlcAnalyticsStartDetails();
	public  WlcAnalyticsStartDetails getWlcAnalyticsStartDetails() { return wlcAnalyticsStartDetails; }	
	public  void setWlcAnalyticsStartDetails(WlcAnalyticsStartDetails wlcAnalyticsStartDetails) { this.wlcAnalyticsStartDetails = wlcAnalyticsStartDetails; }
/**
 * Auto load balance statistics log
 */
	private AutoLoadBalanceStatsLogRetrieveStartDetails autoLoadBalanceStatistics = new AutoLoadBalanceStatsLogRetrieveStartDetails();
	public  AutoLoadBalanceStatsLogRetrieveStartDetails getAutoLoadBalanceStatistics() { return autoLoadBalanceStatistics; }	
	public  void setAutoLoadBalanceStatistics(AutoLoadBalanceStatsLogRetrieveStartDetails autoLoadBalanceStatistics) { this.autoLoadBalanceStatistics = autoLoadBalanceStatistics; }
/**
 * encode into XDR stream
 */
	public void xdrEncode(XDROutputStream xdr) throws RPCError {
	    // Reserves a length slot so a reader can skip the whole request even when it cannot
	    // interpret the selected member.
	    int Length = xdr.prepareLength();
	    rawDataTransferType.xdrEncode(xdr);
		// The tag is always written first, and it alone decides which member follows; with value
		// 7, for example, only ioStatistics is written after it.
		switch( rawDataTransferType.getValue() ) {
			case 1 : dq.xdrEncode(xdr); break;
			// Value 2 selects dbmBlk and value 3 selects dbmRec, the reverse of their field
			// declaration order.
			case 2 : dbmBlk.xdrEncode(xdr); break;
			case 3 : dbmRec.xdrEncode(xdr); break;
			case 4 : dbmCheck.xdrEncode(xdr); break;
			case 5 : enclosureStateCapture.xdrEncode(xdr); break;
			case 6 : dplCoreDump.xdrEncode(xdr); break;
			case 7 : ioStatistics.xdrEncode(xdr); break;
			case 8 : fdiDemsLog.xdrEncode(xdr); break;
			case 9 : drivePerformanceHistory.xdrEncode(xdr); break;
			case 10 : iocDump.xdrEncode(xdr); break;
			case 11 : driveHealthLogs.xdrEncode(xdr); break;
			case 12 : ctrlPerformanceParms.xdrEncode(xdr); break;
			// No case handles 13 to 15 or any value outside the listed ones; such a tag is written
			// with no member after it.
			case 16 : dom0SupportDataStartDetails.xdrEncode(xdr); break;
			case 17 : wlcAnalyticsStartDetails.xdrEncode(xdr); break;
			case 18 : autoLoadBalanceStatistics.xdrEncode(xdr); break;
		}
	    // Fills the reserved slot with the number of bytes written for the tag and the chosen
	    // member.
	    xdr.setLength(Length);
	}	

/**
 * decode from XDR stream
 */
	public void xdrDecode(XDRInputStream xdr) throws RPCError {
	    // Computes the absolute offset where this request's frame ends, from the length prefix
	    // plus the position just after reading it.
	    int Length = xdr.getInt() + xdr.getPosition();
	    rawDataTransferType.xdrDecode(xdr);
		// Must use the same numbers as the encode switch; a mismatch would make the reader parse
		// the bytes as the wrong member type.
		switch( rawDataTransferType.getValue() ) {
			case 1 : dq.xdrDecode(xdr); break; 
			case 2 : dbmBlk.xdrDecode(xdr); break;
			case 3 : dbmRec.xdrDecode(xdr); break;
			case 4 : dbmCheck.xdrDecode(xdr); break;
			case 5 : enclosureStateCapture.xdrDecode(xdr); break;
			case 6 : dplCoreDump.xdrDecode(xdr); break;
			case 7 : ioStatistics.xdrDecode(xdr); break;
			case 8 : fdiDemsLog.xdrDecode(xdr); break;
			case 9 : drivePerformanceHistory.xdrDecode(xdr); break;
			case 10 : iocDump.xdrDecode(xdr); break;
			case 11 : driveHealthLogs.xdrDecode(xdr); break;
			case 12 : ctrlPerformanceParms.xdrDecode(xdr); break;
			// After case 12 the numbering jumps to 16, matching the encode table.
			case 16 : dom0SupportDataStartDetails.xdrDecode(xdr); break;
			case 17 : wlcAnalyticsStartDetails.xdrDecode(xdr); break;
			case 18 : autoLoadBalanceStatistics.xdrDecode(xdr); break;
		}
	    // Moves to the frame end, which consumes the payload of an unrecognised tag (for example
	    // 14) together with any bytes the chosen member did not read.
	    xdr.skip(Length - xdr.getPosition() );
	}
}
