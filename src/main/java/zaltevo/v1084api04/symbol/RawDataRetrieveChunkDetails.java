/*
 * Holds one chunk of data returned by a raw data retrieve and serializes it over XDR as a tagged
 * union with seven branches. The RawDataTransferType tag is written or read first, and its value
 * alone decides which detail field crosses the wire. Every other detail field keeps its default or
 * earlier contents. RawDataRetrieveInfo embeds this class as its details, so a chunk is decoded
 * inside that outer record's length frame.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 *  chunk of returned data
 *  <br><br>
 */
public class RawDataRetrieveChunkDetails implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;

/**
 *  RawDataRetrieveChunkDetails passthrough constructor
 */
    
	public RawDataRetrieveChunkDetails() {}
	/**
	 * Copies references, not objects, so the new instance and that share the tag and every detail
	 * object, and a change made through a getter on one shows in the other.
	 */
	public RawDataRetrieveChunkDetails(RawDataRetrieveChunkDetails that) {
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
 * RawDataTransferType captures which of the various kinds of data appears here
 */
	private RawDataTransferType rawDataTransferType = new RawDataTransferType();
	public  RawDataTransferType getRawDataTransferType() { return rawDataTransferType; }	
	public  void setRawDataTransferType(RawDataTransferType rawDataTransferType) { this.rawDataTransferType = rawDataTransferType; }
	
	private DqRetrieveChunkDetails dq = new DqRetrieveChunkDetails();
	public  DqRetrieveChunkDetails getDq() { return dq; }	
	public  void setDq(DqRetrieveChunkDetails dq) { this.dq = dq; }
	
	private DbmRecRetrieveChunkDetails  dbmRec = new DbmRecRetrieveChunkDetails();
	public  DbmRecRetrieveChunkDetails getDbmRec() { return dbmRec; }	
	public  void setDbmRec(DbmRecRetrieveChunkDetails dbmRec) { this.dbmRec = dbmRec; }
	
	private DbmBlkRetrieveChunkDetails  dbmBlk = new DbmBlkRetrieveChunkDetails();
	public  DbmBlkRetrieveChunkDetails getDbmBlk() { return dbmBlk; }	
	public  void setDbmBlk(DbmBlkRetrieveChunkDetails dbmBlk) { this.dbmBlk = dbmBlk; }
	
	private DbmCheckRetrieveChunkDetails dbmCheck = new DbmCheckRetrieveChunkDetails();
	public  DbmCheckRetrieveChunkDetails getDbmCheck() { return dbmCheck; }	
	public  void setDbmCheck(DbmCheckRetrieveChunkDetails dbmCheck) { this.dbmCheck = dbmCheck; }
	
	private EnclosureStateCaptureRetrieveChunkDetails enclosureStateCapture = new EnclosureStateCaptureRetrieveChunkDetails();
	public  EnclosureStateCaptureRetrieveChunkDetails getEnclosureStateCapture() { return enclosureStateCapture; }	
	public  void setEnclosureStateCapture(EnclosureStateCaptureRetrieveChunkDetails enclosureStateCapture) { this.enclosureStateCapture = enclosureStateCapture; }
	
/**
 * raw DPL core dump
 */
	private DPLCoreDumpRetrieveChunkDetails dplCoreDump = new DPLCoreDumpRetrieveChunkDetails();
	public  DPLCoreDumpRetrieveChunkDetails getDplCoreDump() { return dplCoreDump; }	
	public  void setDplCoreDump(DPLCoreDumpRetrieveChunkDetails dplCoreDump) { this.dplCoreDump=dplCoreDump; }
	
/**
* IO Statistics
*/
	private IoStatisticsRetrieveChunkDetails ioStatistics = new IoStatisticsRetrieveChunkDetails();
	public  IoStatisticsRetrieveChunkDetails getIoStatistics() { return ioStatistics; }	
	public  void setIoStatistics(IoStatisticsRetrieveChunkDetails ioStatistics) { this.ioStatistics = ioStatistics; }
	
/**
 * encode into XDR stream
 */
	public void xdrEncode(XDROutputStream xdr) throws RPCError {
	    // The value from prepareLength is passed to setLength after the body is written, which
	    // closes the length frame around it.
	    int Length = xdr.prepareLength();
	    rawDataTransferType.xdrEncode(xdr);
		// Tags 1 to 7 map to dq, dbmBlk, dbmRec, dbmCheck, enclosureStateCapture, dplCoreDump and
		// ioStatistics. Tag 2 is dbmBlk and tag 3 is dbmRec, even though the fields are declared
		// the other way round. A tag outside 1 to 7 encodes the tag alone.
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
	    // End offset is the length prefix plus the position after the prefix; for example, a
	    // prefix of 40 read leaving the position at 104 gives an end of 144.
	    int Length = xdr.getInt() + xdr.getPosition();
	    rawDataTransferType.xdrDecode(xdr);
		// Must mirror the encode switch exactly, since a branch added on one side only would
		// misread every byte that follows.
		switch( rawDataTransferType.getValue() ) {
			case 1 : dq.xdrDecode(xdr); break; 
			case 2 : dbmBlk.xdrDecode(xdr); break;
			case 3 : dbmRec.xdrDecode(xdr); break;
			case 4 : dbmCheck.xdrDecode(xdr); break;
			case 5 : enclosureStateCapture.xdrDecode(xdr); break;
			case 6 : dplCoreDump.xdrDecode(xdr); break;
			case 7 : ioStatistics.xdrDecode(xdr); break;
		}
	    // Skipping to the end offset realigns the stream even when no branch read anything. For
	    // example, with an end of 144 and only the 4-byte tag consumed (position 108), this calls
	    // skip(36).
	    xdr.skip(Length - xdr.getPosition() );
	}
}
