/*
 * Holds cache settings: a block size, a demand-flush amount and threshold, two reserved byte
 * blocks and a mirroring protection-information flag. xdrEncode writes them in that order inside a
 * length prefix. xdrDecode reads them back in the same order, stops at the declared length and
 * skips anything beyond it, so both methods must list the fields identically. Trailing fields that
 * are absent keep their existing values.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/*
 * Definition for SACache
 */

public class SACache implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public SACache() {
	}
	
	/**
	 * The copy is shallow: the reserved1 and reserved2 arrays are shared with the source.
	 */
	public SACache(SACache that) {
		this.cacheBlkSize = that.cacheBlkSize;
		this.demandFlushAmount = that.demandFlushAmount;
		this.demandFlushThreshold = that.demandFlushThreshold;
		this.reserved1 = that.reserved1;
		this.reserved2 = that.reserved2;
		this.cacheMirroringProtectionInformation = that.cacheMirroringProtectionInformation;
	}
	
 	private int cacheBlkSize; 
 	public int getCacheBlkSize() {
 		return cacheBlkSize;
 	}
 	
 	public SACache setCacheBlkSize(int _x) {
 		cacheBlkSize = _x;
 		return this;
 	}
 	
 	private int demandFlushAmount; 
 	public int getDemandFlushAmount() {
 		return demandFlushAmount;
 	}
 	
 	public SACache setDemandFlushAmount(int _x) {
 		demandFlushAmount = _x;
 		return this;
 	}
 	
 	private int demandFlushThreshold; 
 	public int getDemandFlushThreshold() {
 		return demandFlushThreshold;
 	}
 	
 	public SACache setDemandFlushThreshold(int _x) {
 		demandFlushThreshold = _x;
 		return this;
 	}
 	
 	private byte[] reserved1; 
 	private byte[] reserved2; 
 	public byte[] getReserved1() {
 		return reserved1;
 	}
 	
 	public SACache setReserved1(byte[] _x) {
 		reserved1 = _x;
 		return this;
 	}
 	
 	public byte[] getReserved2() {
 		return reserved2;
 	}
 	
 	public SACache setReserved2(byte[] _x) {
 		reserved2 = _x;
 		return this;
 	}
 	
 	private boolean cacheMirroringProtectionInformation; 
 	public boolean getCacheMirroringProtectionInformation() {
 		return cacheMirroringProtectionInformation;
 	}
 	
 	public SACache setCacheMirroringProtectionInformation(boolean _x) {
 		cacheMirroringProtectionInformation = _x;
 		return this;
 	}
 	
 	// Serialization
	public void xdrEncode (XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		xdrs.putInt((Integer) cacheBlkSize);
		xdrs.putInt((Integer) demandFlushAmount);
		xdrs.putInt((Integer) demandFlushThreshold);
		// reserved1 goes out as fixed 12-byte opaque data with no length. reserved2 is variable
		// opaque, which in XDR carries its own 4-byte length, so only reserved2 may change size
		// between messages.
		xdrs.putFixedOpaque(reserved1, 12);
		xdrs.putVariableOpaque(reserved2);
		xdrs.putBoolean((Boolean) cacheMirroringProtectionInformation);
		
 		xdrs.setLength(_base);
	}

 	// Deserialization
	public void xdrDecode (XDRInputStream xdrs) throws RPCError {
		// For example, a length word at position 0 holding 24 gives _last 28. The three ints take
		// 12 bytes and reserved1 takes 12 more, so the position reaches 28 and reserved2 and the
		// flag are not read.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
		cacheBlkSize =  xdrs.getInt();
		}
		if (xdrs.getPosition() < _last) {
		demandFlushAmount =  xdrs.getInt();
		}
		if (xdrs.getPosition() < _last) {
		demandFlushThreshold =  xdrs.getInt();
		}
		if (xdrs.getPosition() < _last) {
		reserved1 =  xdrs.getFixedOpaque(12);
		}
		if (xdrs.getPosition() < _last) {
		reserved2 =  xdrs.getVariableOpaque();
		}
		if (xdrs.getPosition() < _last) {
		cacheMirroringProtectionInformation =  xdrs.getBoolean();
		}
		 
		xdrs.skip(_last - xdrs.getPosition());
	}
}
