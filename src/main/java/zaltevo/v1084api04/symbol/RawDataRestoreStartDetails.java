/*
 * Carries the choice of restore data for a raw data transfer and moves it over XDR as a tagged
 * union: a RawDataTransferType tag followed by at most one of two detail objects. Both xdrEncode
 * and xdrDecode handle the tag first and then pick the branch from its value, so the two switches
 * must keep the same mapping.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 *  encapsulates a RawDataTransferType and gives choices for the<br>
 *  data to be restored<br>
 *  
 */
public class RawDataRestoreStartDetails implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;

/**
 *  passthrough constructor
 */
    
	public RawDataRestoreStartDetails() {}
	/**
	 * Copies references, not objects, so the new instance and that share the same tag and detail
	 * objects.
	 */
	public RawDataRestoreStartDetails(RawDataRestoreStartDetails that) {
		this.rawDataTransferType = that.rawDataTransferType;
		this.dbmBlk              = that.dbmBlk;
		this.dbmRec              = that.dbmRec;
	}
 	
	private RawDataTransferType rawDataTransferType = new RawDataTransferType();
	public  RawDataTransferType getRawDataTransferType() { return rawDataTransferType; }	
	public  void setRawDataTransferType(RawDataTransferType rawDataTransferType) { this.rawDataTransferType = rawDataTransferType; }
	
	private DbmBlkRestoreStartDetails dbmBlk = new DbmBlkRestoreStartDetails();
	public  DbmBlkRestoreStartDetails getDbmBlk() { return dbmBlk; }	
	public  void setDbmBlk(DbmBlkRestoreStartDetails dbmBlk) { this.dbmBlk = dbmBlk; }
	
	private DbmRecRestoreStartDetails dbmRec = new DbmRecRestoreStartDetails();
	public  DbmRecRestoreStartDetails getDbmRec() { return dbmRec; }	
	public  void setDbmRec(DbmRecRestoreStartDetails dbmRec) { this.dbmRec = dbmRec; }

/**
 * encode into XDR stream
 */
	public void xdrEncode(XDROutputStream xdr) throws RPCError {
	    // The value from prepareLength is handed back to setLength once the tag and branch are
	    // written.
	    int Length = xdr.prepareLength();
	    rawDataTransferType.xdrEncode(xdr);
		// Tag 2 writes only dbmBlk and tag 3 only dbmRec; any other tag writes the tag alone and
		// neither detail object is sent.
		switch( rawDataTransferType.getValue() ) {
			case 2 : dbmBlk.xdrEncode(xdr); break;
			case 3 : dbmRec.xdrEncode(xdr); break;
		}
	    xdr.setLength(Length);
	}	

/**
 * decode from XDR stream
 */
	public void xdrDecode(XDRInputStream xdr) throws RPCError {
	    // End offset of this record: the length prefix plus the position just after reading that
	    // prefix.
	    int Length = xdr.getInt() + xdr.getPosition();
	    rawDataTransferType.xdrDecode(xdr);
		switch( rawDataTransferType.getValue() ) {
			case 2 : dbmBlk.xdrDecode(xdr); break; 
			case 3 : dbmRec.xdrDecode(xdr); break;
		}
	    // Skips whatever the selected branch left unread, so the stream ends up at the next record
	    // even for an unknown tag.
	    xdr.skip(Length - xdr.getPosition() );
	}
}
