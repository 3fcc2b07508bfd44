/*
 * Carries the same three ints that open SACache, block size, demand-flush amount and demand-flush
 * threshold, as a length-prefixed record. xdrDecode reads each int only while bytes remain within
 * the declared length. For example, a record declaring 8 bytes sets cacheBlkSize and
 * demandFlushAmount and leaves demandFlushThreshold unchanged.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/*
 * Definition for SACacheParamsUpdateDescriptor
 */

public class SACacheParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public SACacheParamsUpdateDescriptor() {
	}
	
	public SACacheParamsUpdateDescriptor(SACacheParamsUpdateDescriptor that) {
		this.cacheBlkSize = that.cacheBlkSize;
		this.demandFlushAmount = that.demandFlushAmount;
		this.demandFlushThreshold = that.demandFlushThreshold;
	}
	
 	private int cacheBlkSize; 
 	public int getCacheBlkSize() {
 		return cacheBlkSize;
 	}
 	
 	public SACacheParamsUpdateDescriptor setCacheBlkSize(int _x) {
 		cacheBlkSize = _x;
 		return this;
 	}
 	
 	private int demandFlushAmount; 
 	public int getDemandFlushAmount() {
 		return demandFlushAmount;
 	}
 	
 	public SACacheParamsUpdateDescriptor setDemandFlushAmount(int _x) {
 		demandFlushAmount = _x;
 		return this;
 	}
 	
 	private int demandFlushThreshold; 
 	public int getDemandFlushThreshold() {
 		return demandFlushThreshold;
 	}
 	
 	public SACacheParamsUpdateDescriptor setDemandFlushThreshold(int _x) {
 		demandFlushThreshold = _x;
 		return this;
 	}
 	
 	// Serialization
	public void xdrEncode (XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		xdrs.putInt((Integer) cacheBlkSize);
		xdrs.putInt((Integer) demandFlushAmount);
		xdrs.putInt((Integer) demandFlushThreshold);
		
 		xdrs.setLength(_base);
	}

 	// Deserialization
	public void xdrDecode (XDRInputStream xdrs) throws RPCError {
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
		 
		// Skips any bytes past the three ints, such as fields a peer added, leaving the stream at
		// the end of this record. With exactly 12 bytes declared, it skips zero.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
