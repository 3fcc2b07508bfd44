/*
 * Bundles an array of InterfaceRef with five nested XDR parts and writes or reads them as one
 * length-prefixed record. xdrEncode opens a length slot with prepareLength, writes the array count
 * and elements and then each nested part, and closes the slot with setLength. xdrDecode reads that
 * length, then decodes the parts in the same order while the position is still short of the record
 * end. The bytes carry no field tags, so the two methods must keep the same field order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class EnhancedEthernetStatistics implements XDRType, SYMbolAPIConstants {
	public EnhancedEthernetStatistics() {
	}
	/**
	 * Copies references only, so the new object shares the array and all five nested parts with
	 * original, and a change made through either shows in both.
	 */
	public EnhancedEthernetStatistics(EnhancedEthernetStatistics original) {
		this.interfaces = original.interfaces == null ? null : original.interfaces;
		this.enhancedEthernetFlowControlStatus = original.enhancedEthernetFlowControlStatus;
		this.enhEthFeaturesState = original.enhEthFeaturesState;
		this.localTLVs = original.localTLVs;
		this.operationalTLVs = original.operationalTLVs;
		this.remoteTLVs = original.remoteTLVs;
	}
	
	private InterfaceRef[] interfaces;
	public InterfaceRef[] getInterfaces() {		
		return this.interfaces;
	}	
	public EnhancedEthernetStatistics setInterfaces(InterfaceRef[] val) { 
		this.interfaces = val;
		return this;
	}
	
	/**
	 * Nested parts start as new instances because xdrEncode calls into them without a null check;
	 * passing null to a setter makes the next encode throw NullPointerException.
	 */
	private EnhEthFlowControlStatus enhancedEthernetFlowControlStatus = new EnhEthFlowControlStatus();
	public EnhEthFlowControlStatus getEnhancedEthernetFlowControlStatus() {		
		return this.enhancedEthernetFlowControlStatus;
	}	
	public EnhancedEthernetStatistics setEnhancedEthernetFlowControlStatus(EnhEthFlowControlStatus val) { 
		this.enhancedEthernetFlowControlStatus = val;
		return this;
	}
	
	private EnhEthFeaturesState enhEthFeaturesState = new EnhEthFeaturesState();
	public EnhEthFeaturesState getEnhEthFeaturesState() {		
		return this.enhEthFeaturesState;
	}	
	public EnhancedEthernetStatistics setEnhEthFeaturesState(EnhEthFeaturesState val) { 
		this.enhEthFeaturesState = val;
		return this;
	}
	
	private EnhEthTLVSet localTLVs = new EnhEthTLVSet();
	public EnhEthTLVSet getLocalTLVs() {		
		return this.localTLVs;
	}	
	public EnhancedEthernetStatistics setLocalTLVs(EnhEthTLVSet val) { 
		this.localTLVs = val;
		return this;
	}
	
	private EnhEthTLVSet operationalTLVs = new EnhEthTLVSet();
	public EnhEthTLVSet getOperationalTLVs() {		
		return this.operationalTLVs;
	}	
	public EnhancedEthernetStatistics setOperationalTLVs(EnhEthTLVSet val) { 
		this.operationalTLVs = val;
		return this;
	}
	
	private EnhEthTLVSet remoteTLVs = new EnhEthTLVSet();
	public EnhEthTLVSet getRemoteTLVs() {		
		return this.remoteTLVs;
	}	
	public EnhancedEthernetStatistics setRemoteTLVs(EnhEthTLVSet val) { 
		this.remoteTLVs = val;
		return this;
	}
	
	/**** XDRTYPE interface *****/

	private static final long serialVersionUID = 1L;	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		{
			// A null array goes out as count zero and comes back from xdrDecode as an empty array,
			// not null; each element must be non-null.
			int _cnt = (this.interfaces == null) ? 0 : this.interfaces.length;
			xdrs.putInt(_cnt);
			for (int _i = 0; _i < _cnt; _i++) {
				 this.interfaces[_i].xdrEncode(xdrs);
			}
		}
		{
			this.enhancedEthernetFlowControlStatus.xdrEncode(xdrs);
		}
		{
			this.enhEthFeaturesState.xdrEncode(xdrs);
		}
		{
			this.localTLVs.xdrEncode(xdrs);
		}
		{
			this.operationalTLVs.xdrEncode(xdrs);
		}
		{
			this.remoteTLVs.xdrEncode(xdrs);
		}
		xdrs.setLength(_base);
	}
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		// Decoding stops at _last, so when a record ends early the later parts keep what they held
		// before the call, and interfaces stays null on a new object.
		if (xdrs.getPosition() < _last) {
			{
				// Bounds the count by the bytes left before _last, before the array is allocated.
				int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
				this.interfaces = new InterfaceRef[_cnt];
				for (int _i = 0; _i < _cnt; _i++) {
					this.interfaces[_i] = new InterfaceRef();
					this.interfaces[_i].xdrDecode(xdrs);
				}
			}
		}
		if (xdrs.getPosition() < _last) {
			{ 
				this.enhancedEthernetFlowControlStatus.xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			{ 
				this.enhEthFeaturesState.xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			{ 
				this.localTLVs.xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			{ 
				this.operationalTLVs.xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			{ 
				this.remoteTLVs.xdrDecode(xdrs);
			}
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
	private static int checkCount(int cnt, int available) {
		// every XDR element occupies at least one 4-byte unit
		if (cnt < 0 || cnt > available / 4) {
			throw new IllegalArgumentException("invalid array count: " + cnt);
		}
		return cnt;
	}
}
