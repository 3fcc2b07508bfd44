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
	public RawDataRetrieveStartDetails(RawDataRetrieveStartDetails that) {
		this.rawDataTransferType  = that.rawDataTransferType;
		this.dq                   = that.dq;
		this.dbmRec               = that.dbmRec;
		this.dbmBlk               = that.dbmBlk;
		this.dbmCheck             = that.dbmCheck;
		this.enclosureStateCapture= that.enclosureStateCapture;
		this.dplCoreDump          = that.dplCoreDump;
		this.ioStatistics         = that.ioStatistics;
	}

/**
 * Dataset to capture 
 */
	private RawDataTransferType rawDataTransferType = new RawDataTransferType();
	public  RawDataTransferType getRawDataTransferType() { return rawDataTransferType; }	
	public  void setRawDataTransferType(RawDataTransferType rawDataTransferType) { this.rawDataTransferType = rawDataTransferType; }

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
 * encode into XDR stream
 */
	public void xdrEncode(XDROutputStream xdr) throws RPCError {
	    int Length = xdr.prepareLength();
	    rawDataTransferType.xdrEncode(xdr);
		switch( rawDataTransferType.getValue() ) {
			case 1 : dq.xdrEncode(xdr); break;
			case 2 : dbmBlk.xdrEncode(xdr); break;
			case 3 : dbmRec.xdrEncode(xdr); break;
			case 4 : dbmCheck.xdrEncode(xdr); break;
			case 5 : enclosureStateCapture.xdrEncode(xdr); break;
			case 6 : dplCoreDump.xdrEncode(xdr); break;
			case 7 : ioStatistics.xdrEncode(xdr); break;
		}
	    xdr.setLength(Length);
	}	

/**
 * decode from XDR stream
 */
	public void xdrDecode(XDRInputStream xdr) throws RPCError {
	    int Length = xdr.getInt() + xdr.getPosition();
	    rawDataTransferType.xdrDecode(xdr);
		switch( rawDataTransferType.getValue() ) {
			case 1 : dq.xdrDecode(xdr); break; 
			case 2 : dbmBlk.xdrDecode(xdr); break;
			case 3 : dbmRec.xdrDecode(xdr); break;
			case 4 : dbmCheck.xdrDecode(xdr); break;
			case 5 : enclosureStateCapture.xdrDecode(xdr); break;
			case 6 : dplCoreDump.xdrDecode(xdr); break;
			case 7 : ioStatistics.xdrDecode(xdr); break;
		}
	    xdr.skip(Length - xdr.getPosition() );
	}
}
