/*
 * Holds one performance snapshot for a volume: a long timestamp, fifteen int counters, a volume
 * reference and two more int counters. xdrEncode writes all of them as one length-prefixed XDR
 * record in that fixed order, with the volume reference as a nested record. xdrDecode reads the
 * length, then each field in the same order, but only while bytes remain in the record, and
 * finally skips any excess. As a result, a record from a peer that sends fewer fields leaves the
 * later fields unchanged, and one that sends more has the extra bytes passed over.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Container for performance data for a volume.
 * 
 * 
 */
public class VolumePerformance implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public VolumePerformance() {
	}
	
	/**
	 * Every counter and the timestamp are primitives and are copied by value, but volumeRef is the
	 * same object as in the source, so changing it through either snapshot changes both.
	 */
	public VolumePerformance(VolumePerformance copy) {
		time = copy.time;
		totalRequestsServiced = copy.totalRequestsServiced;
		totalBlocksRequested = copy.totalBlocksRequested;
		totalReadRequests = copy.totalReadRequests;
		totalReadBlocksRequested = copy.totalReadBlocksRequested;
		totalWriteRequests = copy.totalWriteRequests;
		totalWriteBlocksRequested = copy.totalWriteBlocksRequested;
		percentReadRequests = copy.percentReadRequests;
		averageBlocksRequested = copy.averageBlocksRequested;
		totalLargeReads = copy.totalLargeReads;
		totalLargeReadBlocksRequested = copy.totalLargeReadBlocksRequested;
		totalLargeWrites = copy.totalLargeWrites;
		totalLargeWriteBlocksRequested = copy.totalLargeWriteBlocksRequested;
		totalCacheReadChecks = copy.totalCacheReadChecks;
		totalCacheReadCheckHits = copy.totalCacheReadCheckHits;
		totalCacheWriteRequests = copy.totalCacheWriteRequests;
		volumeRef = copy.volumeRef;
		totalCacheWriteHits = copy.totalCacheWriteHits;
		totalFlashCacheReadHits = copy.totalFlashCacheReadHits;
	}
	
	/**
	 * Passed through putLong and getLong unchanged; no unit or epoch is applied in this class.
	 */
	private long time;	
	/**
	 * Each counter is a Java int, ranging from -2147483648 to 2147483647. Setters and decode store
	 * whatever value arrives without checking sign or range, so a count past the maximum shows up
	 * as negative.
	 */
	private int totalRequestsServiced;
	private int totalBlocksRequested;
	private int totalReadRequests;
	private int totalReadBlocksRequested;
	private int totalWriteRequests;
	private int totalWriteBlocksRequested;
	/**
	 * Stored as received, not derived from the totals here. A sender with 30 reads out of 120
	 * requests would have to set 25 itself, and nothing keeps this field or averageBlocksRequested
	 * consistent with the other counters.
	 */
	private int percentReadRequests;
	private int averageBlocksRequested;
	private int totalLargeReads;
	private int totalLargeReadBlocksRequested;
	private int totalLargeWrites;
	private int totalLargeWriteBlocksRequested;
	private int totalCacheReadChecks;
	private int totalCacheReadCheckHits;
	private int totalCacheWriteRequests;

	/** Time of performance snapshot.*/
	public long getTime() {
		return this.time;
	}
	
	/** Time of performance snapshot.*/
	public void setTime(long inValue) {
		this.time = inValue;
	}
	
	/** Total I/O requests.*/
	public int getTotalRequestsServiced() {
		return this.totalRequestsServiced;
	}
	
	/** Total I/O requests.*/
	public void setTotalRequestsServiced(int inValue) {
		this.totalRequestsServiced = inValue;
	}
	
	/** Total blocks transferred.*/
	public int getTotalBlocksRequested() {
		return this.totalBlocksRequested;
	}
	
	/** Total blocks transferred.*/
	public void setTotalBlocksRequested(int inValue) {
		this.totalBlocksRequested = inValue;
	}
	
	/** Total read requests.*/
	public int getTotalReadRequests() {
		return this.totalReadRequests;
	}
	
	/** Total read requests.*/
	public void setTotalReadRequests(int inValue) {
		this.totalReadRequests = inValue;
	}
	
	/** Total read blocks transferred.*/
	public int getTotalReadBlocksRequested() {
		return this.totalReadBlocksRequested;
	}
	
	/** Total read blocks transferred.*/
	public void setTotalReadBlocksRequested(int inValue) {
		this.totalReadBlocksRequested = inValue;
	}
	
	/** Total write requests.*/
	public int getTotalWriteRequests() {
		return this.totalWriteRequests;
	}
	
	/** Total write requests.*/
	public void setTotalWriteRequests(int inValue) {
		this.totalWriteRequests = inValue;
	}
	
	/** Total blocks written.*/
	public int getTotalWriteBlocksRequested() {
		return this.totalWriteBlocksRequested;
	}
	
	/** Total blocks written.*/
	public void setTotalWriteBlocksRequested(int inValue) {
		this.totalWriteBlocksRequested = inValue;
	}
	
	/** Percent read requests.*/
	public int getPercentReadRequests() {
		return this.percentReadRequests;
	}
	
	/** Percent read requests.*/
	public void setPercentReadRequests(int inValue) {
		this.percentReadRequests = inValue;
	}
	
	/** Average blocks transferred per request.*/
	public int getAverageBlocksRequested() {
		return this.averageBlocksRequested;
	}
	
	/** Average blocks transferred per request.*/
	public void setAverageBlocksRequested(int inValue) {
		this.averageBlocksRequested = inValue;
	}
	
	/** Number of large block read requests.*/
	public int getTotalLargeReads() {
		return this.totalLargeReads;
	}
	
	/** Number of large block read requests.*/
	public void setTotalLargeReads(int inValue) {
		this.totalLargeReads = inValue;
	}
	
	/** Total blocks read from large read requests.*/
	public int getTotalLargeReadBlocksRequested() {
		return this.totalLargeReadBlocksRequested;
	}
	
	/** Total blocks read from large read requests.*/
	public void setTotalLargeReadBlocksRequested(int inValue) {
		this.totalLargeReadBlocksRequested = inValue;
	}
	
	/** Number of large block write requests.*/
	public int getTotalLargeWrites() {
		return this.totalLargeWrites;
	}
	
	/** Number of large block write requests.*/
	public void setTotalLargeWrites(int inValue) {
		this.totalLargeWrites = inValue;
	}
	
	/** Total blocks written from large write requests.*/
	public int getTotalLargeWriteBlocksRequested() {
		return this.totalLargeWriteBlocksRequested;
	}
	
	/** Total blocks written from large write requests.*/
	public void setTotalLargeWriteBlocksRequested(int inValue) {
		this.totalLargeWriteBlocksRequested = inValue;
	}
	
	/** Cache read mapping attempts.*/
	public int getTotalCacheReadChecks() {
		return this.totalCacheReadChecks;
	}
	
	/** Cache read mapping attempts.*/
	public void setTotalCacheReadChecks(int inValue) {
		this.totalCacheReadChecks = inValue;
	}
	
	/** Cache read mapping hits.*/
	public int getTotalCacheReadCheckHits() {
		return this.totalCacheReadCheckHits;
	}
	
	/** Cache read mapping hits.*/
	public void setTotalCacheReadCheckHits(int inValue) {
		this.totalCacheReadCheckHits = inValue;
	}
	
	/** Write operations doing a cache check.*/
	public int getTotalCacheWriteRequests() {
		return this.totalCacheWriteRequests;
	}
	
	/** Write operations doing a cache check.*/
	public void setTotalCacheWriteRequests(int inValue) {
		this.totalCacheWriteRequests = inValue;
	}
	
	/**
	 * Declared here, but on the wire it sits between totalCacheWriteRequests and
	 * totalCacheWriteHits; the wire order is set by xdrEncode and xdrDecode, not by where fields
	 * appear in the class.
	 */
	private AbstractVolRef volumeRef = new AbstractVolRef();
	/**
	 * Like the counters above, a plain int with no range check, sent after the volume reference.
	 */
	private int totalCacheWriteHits;
	private int totalFlashCacheReadHits;

	public AbstractVolRef getVolumeRef() {
		return this.volumeRef;
	}
	
	public void setVolumeRef(AbstractVolRef inValue) {
		this.volumeRef = inValue;
	}
	
	/** Cache write mapping hits.*/
	public int getTotalCacheWriteHits() {
		return this.totalCacheWriteHits;
	}
	
	/** Cache write mapping hits.*/
	public void setTotalCacheWriteHits(int inValue) {
		this.totalCacheWriteHits = inValue;
	}
	
	/** Count of ios that were performed using from flash.*/
	public int getTotalFlashCacheReadHits() {
		return this.totalFlashCacheReadHits;
	}
	
	/** Count of ios that were performed using from flash.*/
	public void setTotalFlashCacheReadHits(int inValue) {
		this.totalFlashCacheReadHits = inValue;
	}
	
	@Override
	public void xdrEncode(XDROutputStream xdrOutputStream) throws RPCError {
		// Nothing on the wire names a field, so encode and decode must list these 19 items in the
		// same order; moving one line in only one method shifts every later value into the wrong
		// field.
		int fixupPos = xdrOutputStream.prepareLength();
		xdrOutputStream.putLong(this.time);
		xdrOutputStream.putInt(this.totalRequestsServiced);
		xdrOutputStream.putInt(this.totalBlocksRequested);
		xdrOutputStream.putInt(this.totalReadRequests);
		xdrOutputStream.putInt(this.totalReadBlocksRequested);
		xdrOutputStream.putInt(this.totalWriteRequests);
		xdrOutputStream.putInt(this.totalWriteBlocksRequested);
		xdrOutputStream.putInt(this.percentReadRequests);
		xdrOutputStream.putInt(this.averageBlocksRequested);
		xdrOutputStream.putInt(this.totalLargeReads);
		xdrOutputStream.putInt(this.totalLargeReadBlocksRequested);
		xdrOutputStream.putInt(this.totalLargeWrites);
		xdrOutputStream.putInt(this.totalLargeWriteBlocksRequested);
		xdrOutputStream.putInt(this.totalCacheReadChecks);
		xdrOutputStream.putInt(this.totalCacheReadCheckHits);
		xdrOutputStream.putInt(this.totalCacheWriteRequests);
		// Writes its own nested length-prefixed record, and this outer record's length covers it
		// as a whole.
		this.volumeRef.xdrEncode(xdrOutputStream);
		xdrOutputStream.putInt(this.totalCacheWriteHits);
		xdrOutputStream.putInt(this.totalFlashCacheReadHits);
		xdrOutputStream.setLength(fixupPos);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrInputStream) throws RPCError {
		// The leading int is the record's byte length; adding the current position gives the
		// absolute end offset used by every check below.
		int fixupPos = xdrInputStream.getInt() + xdrInputStream.getPosition();
		// Each field is read only while the position is still before the end offset. A record that
		// stops early leaves the later fields holding what they had before the call: zero on a new
		// instance, or older values if the object is reused.
		if (xdrInputStream.getPosition() < fixupPos) {
			this.time = xdrInputStream.getLong();
		}
		if (xdrInputStream.getPosition() < fixupPos) {
			this.totalRequestsServiced = xdrInputStream.getInt();
		}
		if (xdrInputStream.getPosition() < fixupPos) {
			this.totalBlocksRequested = xdrInputStream.getInt();
		}
		if (xdrInputStream.getPosition() < fixupPos) {
			this.totalReadRequests = xdrInputStream.getInt();
		}
		if (xdrInputStream.getPosition() < fixupPos) {
			this.totalReadBlocksRequested = xdrInputStream.getInt();
		}
		if (xdrInputStream.getPosition() < fixupPos) {
			this.totalWriteRequests = xdrInputStream.getInt();
		}
		if (xdrInputStream.getPosition() < fixupPos) {
			this.totalWriteBlocksRequested = xdrInputStream.getInt();
		}
		if (xdrInputStream.getPosition() < fixupPos) {
			this.percentReadRequests = xdrInputStream.getInt();
		}
		if (xdrInputStream.getPosition() < fixupPos) {
			this.averageBlocksRequested = xdrInputStream.getInt();
		}
		if (xdrInputStream.getPosition() < fixupPos) {
			this.totalLargeReads = xdrInputStream.getInt();
		}
		if (xdrInputStream.getPosition() < fixupPos) {
			this.totalLargeReadBlocksRequested = xdrInputStream.getInt();
		}
		if (xdrInputStream.getPosition() < fixupPos) {
			this.totalLargeWrites = xdrInputStream.getInt();
		}
		if (xdrInputStream.getPosition() < fixupPos) {
			this.totalLargeWriteBlocksRequested = xdrInputStream.getInt();
		}
		if (xdrInputStream.getPosition() < fixupPos) {
			this.totalCacheReadChecks = xdrInputStream.getInt();
		}
		if (xdrInputStream.getPosition() < fixupPos) {
			this.totalCacheReadCheckHits = xdrInputStream.getInt();
		}
		if (xdrInputStream.getPosition() < fixupPos) {
			this.totalCacheWriteRequests = xdrInputStream.getInt();
		}
		// If the record ends before this point, volumeRef keeps the empty reference created at
		// construction, and the two counters after it are not read either.
		if (xdrInputStream.getPosition() < fixupPos) {
			this.volumeRef.xdrDecode(xdrInputStream);
		}
		if (xdrInputStream.getPosition() < fixupPos) {
			this.totalCacheWriteHits = xdrInputStream.getInt();
		}
		if (xdrInputStream.getPosition() < fixupPos) {
			this.totalFlashCacheReadHits = xdrInputStream.getInt();
		}
		// Moves past any bytes the record declared but this method did not read, such as fields
		// sent after totalFlashCacheReadHits, so the next read starts at the following record.
		xdrInputStream.skip(fixupPos - xdrInputStream.getPosition());
	}
}
