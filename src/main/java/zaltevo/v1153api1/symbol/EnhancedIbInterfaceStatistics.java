/*
 * Holds an InterfaceRef and eighteen StatisticalContainer counters, and writes or reads them as
 * one length-prefixed XDR record. xdrEncode writes the reference first and then each container in
 * declaration order. xdrDecode reads in the same order, decoding into the existing objects and
 * stopping at the end given by the leading length. The record has no field tags, so its place in
 * that order is all that identifies a counter, and a new field must be added at the same spot in
 * both methods.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class EnhancedIbInterfaceStatistics implements XDRType, SYMbolAPIConstants {
	public EnhancedIbInterfaceStatistics() {
	}
	/**
	 * Assigns each of the nineteen fields by reference, so the copy and original share every
	 * container, and decoding into one changes the other.
	 */
	public EnhancedIbInterfaceStatistics(EnhancedIbInterfaceStatistics original) {
		this.interfaceRef = original.interfaceRef;
		this.symbolErrors = original.symbolErrors;
		this.recoveredLinkErrors = original.recoveredLinkErrors;
		this.unrecoveredLinkErrors = original.unrecoveredLinkErrors;
		this.rxPacketErrors = original.rxPacketErrors;
		this.rxEbpDelimitedPackets = original.rxEbpDelimitedPackets;
		this.txPortDownPacketDiscards = original.txPortDownPacketDiscards;
		this.txConstraintErrorPacketDiscards = original.txConstraintErrorPacketDiscards;
		this.rxConstraintErrorPacketDiscards = original.rxConstraintErrorPacketDiscards;
		this.rxSubnetManagementDroppedPackets = original.rxSubnetManagementDroppedPackets;
		this.txTotalBytes = original.txTotalBytes;
		this.rxTotalBytes = original.rxTotalBytes;
		this.txTotalPackets = original.txTotalPackets;
		this.rxTotalPackets = original.rxTotalPackets;
		this.txWaitTime = original.txWaitTime;
		this.txUnicastTotalPackets = original.txUnicastTotalPackets;
		this.rxUnicastTotalPackets = original.rxUnicastTotalPackets;
		this.txMulticastTotalPackets = original.txMulticastTotalPackets;
		this.rxMulticastTotalPackets = original.rxMulticastTotalPackets;
	}
	
	/**
	 * Every field starts as a fresh instance because xdrEncode calls straight into it; a setter
	 * given null leaves a field that throws NullPointerException on the next encode.
	 */
	private InterfaceRef interfaceRef = new InterfaceRef();
	/**
	 * Decoding fills these containers in place instead of replacing them, so a reference taken
	 * from a getter before xdrDecode sees the decoded values afterwards.
	 */
	private StatisticalContainer symbolErrors = new StatisticalContainer();
	private StatisticalContainer recoveredLinkErrors = new StatisticalContainer();
	private StatisticalContainer unrecoveredLinkErrors = new StatisticalContainer();
	private StatisticalContainer rxPacketErrors = new StatisticalContainer();
	private StatisticalContainer rxEbpDelimitedPackets = new StatisticalContainer();
	private StatisticalContainer txPortDownPacketDiscards = new StatisticalContainer();
	private StatisticalContainer txConstraintErrorPacketDiscards = new StatisticalContainer();
	private StatisticalContainer rxConstraintErrorPacketDiscards = new StatisticalContainer();
	private StatisticalContainer rxSubnetManagementDroppedPackets = new StatisticalContainer();
	private StatisticalContainer txTotalBytes = new StatisticalContainer();
	private StatisticalContainer rxTotalBytes = new StatisticalContainer();
	private StatisticalContainer txTotalPackets = new StatisticalContainer();
	private StatisticalContainer rxTotalPackets = new StatisticalContainer();
	private StatisticalContainer txWaitTime = new StatisticalContainer();
	private StatisticalContainer txUnicastTotalPackets = new StatisticalContainer();
	private StatisticalContainer rxUnicastTotalPackets = new StatisticalContainer();
	private StatisticalContainer txMulticastTotalPackets = new StatisticalContainer();
	private StatisticalContainer rxMulticastTotalPackets = new StatisticalContainer();
	/**
	 * Getters return the live object, not a copy, so changing what they return changes what the
	 * next xdrEncode writes.
	 */
	public InterfaceRef getInterfaceRef() {		
		return this.interfaceRef;
	}	
	/**
	 * Setters store the given object as is and return this, so calls chain, e.g. new
	 * EnhancedIbInterfaceStatistics().setInterfaceRef(r).setSymbolErrors(s).
	 */
	public EnhancedIbInterfaceStatistics setInterfaceRef(InterfaceRef val) { 
		this.interfaceRef = val;
		return this;
	}
	public StatisticalContainer getSymbolErrors() {		
		return this.symbolErrors;
	}	
	public EnhancedIbInterfaceStatistics setSymbolErrors(StatisticalContainer val) { 
		this.symbolErrors = val;
		return this;
	}
	public StatisticalContainer getRecoveredLinkErrors() {		
		return this.recoveredLinkErrors;
	}	
	public EnhancedIbInterfaceStatistics setRecoveredLinkErrors(StatisticalContainer val) { 
		this.recoveredLinkErrors = val;
		return this;
	}
	public StatisticalContainer getUnrecoveredLinkErrors() {		
		return this.unrecoveredLinkErrors;
	}	
	public EnhancedIbInterfaceStatistics setUnrecoveredLinkErrors(StatisticalContainer val) { 
		this.unrecoveredLinkErrors = val;
		return this;
	}
	public StatisticalContainer getRxPacketErrors() {		
		return this.rxPacketErrors;
	}	
	public EnhancedIbInterfaceStatistics setRxPacketErrors(StatisticalContainer val) { 
		this.rxPacketErrors = val;
		return this;
	}
	public StatisticalContainer getRxEbpDelimitedPackets() {		
		return this.rxEbpDelimitedPackets;
	}	
	public EnhancedIbInterfaceStatistics setRxEbpDelimitedPackets(StatisticalContainer val) { 
		this.rxEbpDelimitedPackets = val;
		return this;
	}
	public StatisticalContainer getTxPortDownPacketDiscards() {		
		return this.txPortDownPacketDiscards;
	}	
	public EnhancedIbInterfaceStatistics setTxPortDownPacketDiscards(StatisticalContainer val) { 
		this.txPortDownPacketDiscards = val;
		return this;
	}
	public StatisticalContainer getTxConstraintErrorPacketDiscards() {		
		return this.txConstraintErrorPacketDiscards;
	}	
	public EnhancedIbInterfaceStatistics setTxConstraintErrorPacketDiscards(StatisticalContainer val) { 
		this.txConstraintErrorPacketDiscards = val;
		return this;
	}
	public StatisticalContainer getRxConstraintErrorPacketDiscards() {		
		return this.rxConstraintErrorPacketDiscards;
	}	
	public EnhancedIbInterfaceStatistics setRxConstraintErrorPacketDiscards(StatisticalContainer val) { 
		this.rxConstraintErrorPacketDiscards = val;
		return this;
	}
	public StatisticalContainer getRxSubnetManagementDroppedPackets() {		
		return this.rxSubnetManagementDroppedPackets;
	}	
	public EnhancedIbInterfaceStatistics setRxSubnetManagementDroppedPackets(StatisticalContainer val) { 
		this.rxSubnetManagementDroppedPackets = val;
		return this;
	}
	public StatisticalContainer getTxTotalBytes() {		
		return this.txTotalBytes;
	}	
	public EnhancedIbInterfaceStatistics setTxTotalBytes(StatisticalContainer val) { 
		this.txTotalBytes = val;
		return this;
	}
	public StatisticalContainer getRxTotalBytes() {		
		return this.rxTotalBytes;
	}	
	public EnhancedIbInterfaceStatistics setRxTotalBytes(StatisticalContainer val) { 
		this.rxTotalBytes = val;
		return this;
	}
	public StatisticalContainer getTxTotalPackets() {		
		return this.txTotalPackets;
	}	
	public EnhancedIbInterfaceStatistics setTxTotalPackets(StatisticalContainer val) { 
		this.txTotalPackets = val;
		return this;
	}
	public StatisticalContainer getRxTotalPackets() {		
		return this.rxTotalPackets;
	}	
	public EnhancedIbInterfaceStatistics setRxTotalPackets(StatisticalContainer val) { 
		this.rxTotalPackets = val;
		return this;
	}
	public StatisticalContainer getTxWaitTime() {		
		return this.txWaitTime;
	}	
	public EnhancedIbInterfaceStatistics setTxWaitTime(StatisticalContainer val) { 
		this.txWaitTime = val;
		return this;
	}
	public StatisticalContainer getTxUnicastTotalPackets() {		
		return this.txUnicastTotalPackets;
	}	
	public EnhancedIbInterfaceStatistics setTxUnicastTotalPackets(StatisticalContainer val) { 
		this.txUnicastTotalPackets = val;
		return this;
	}
	public StatisticalContainer getRxUnicastTotalPackets() {		
		return this.rxUnicastTotalPackets;
	}	
	public EnhancedIbInterfaceStatistics setRxUnicastTotalPackets(StatisticalContainer val) { 
		this.rxUnicastTotalPackets = val;
		return this;
	}
	public StatisticalContainer getTxMulticastTotalPackets() {		
		return this.txMulticastTotalPackets;
	}	
	public EnhancedIbInterfaceStatistics setTxMulticastTotalPackets(StatisticalContainer val) { 
		this.txMulticastTotalPackets = val;
		return this;
	}
	public StatisticalContainer getRxMulticastTotalPackets() {		
		return this.rxMulticastTotalPackets;
	}	
	public EnhancedIbInterfaceStatistics setRxMulticastTotalPackets(StatisticalContainer val) { 
		this.rxMulticastTotalPackets = val;
		return this;
	}
	
	/**** XDRTYPE interface *****/

	private static final long serialVersionUID = 1L;	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// The length slot opened here is closed by setLength after the last container, so every
		// field written in between counts toward the record length that xdrDecode reads.
		int _base = xdrs.prepareLength();
		{
			// The interface reference goes first, ahead of all eighteen counters, and xdrDecode
			// expects it in that first slot.
			this.interfaceRef.xdrEncode(xdrs);
		}
		{
			// The nine error and discard counters follow as a fixed run, from symbolErrors through
			// rxSubnetManagementDroppedPackets.
			this.symbolErrors.xdrEncode(xdrs);
		}
		{
			this.recoveredLinkErrors.xdrEncode(xdrs);
		}
		{
			this.unrecoveredLinkErrors.xdrEncode(xdrs);
		}
		{
			this.rxPacketErrors.xdrEncode(xdrs);
		}
		{
			this.rxEbpDelimitedPackets.xdrEncode(xdrs);
		}
		{
			this.txPortDownPacketDiscards.xdrEncode(xdrs);
		}
		{
			this.txConstraintErrorPacketDiscards.xdrEncode(xdrs);
		}
		{
			this.rxConstraintErrorPacketDiscards.xdrEncode(xdrs);
		}
		{
			this.rxSubnetManagementDroppedPackets.xdrEncode(xdrs);
		}
		{
			// Byte and packet totals follow the error counters; swapping any two here without
			// doing the same in xdrDecode would load each one's data into the other.
			this.txTotalBytes.xdrEncode(xdrs);
		}
		{
			this.rxTotalBytes.xdrEncode(xdrs);
		}
		{
			this.txTotalPackets.xdrEncode(xdrs);
		}
		{
			this.rxTotalPackets.xdrEncode(xdrs);
		}
		{
			this.txWaitTime.xdrEncode(xdrs);
		}
		{
			this.txUnicastTotalPackets.xdrEncode(xdrs);
		}
		{
			this.rxUnicastTotalPackets.xdrEncode(xdrs);
		}
		{
			this.txMulticastTotalPackets.xdrEncode(xdrs);
		}
		{
			// Last in the record, so a record that ends before it leaves this container unchanged
			// on decode.
			this.rxMulticastTotalPackets.xdrEncode(xdrs);
		}
		xdrs.setLength(_base);
	}
	/**
	 * Decodes into the objects the fields already hold rather than allocating new ones, so every
	 * field must be non-null before the call.
	 */
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// _last marks the record end, measured from just after the length word; every later check
		// compares the position against it.
		int _last = xdrs.getInt() + xdrs.getPosition();
		// The position test before each field lets a shorter record end partway: one that ends
		// right after rxTotalPackets leaves the five containers from txWaitTime on with the values
		// they held before the call.
		if (xdrs.getPosition() < _last) {
			{ 
				this.interfaceRef.xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			{ 
				this.symbolErrors.xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			{ 
				this.recoveredLinkErrors.xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			{ 
				this.unrecoveredLinkErrors.xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			{ 
				this.rxPacketErrors.xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			{ 
				this.rxEbpDelimitedPackets.xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			{ 
				this.txPortDownPacketDiscards.xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			{ 
				this.txConstraintErrorPacketDiscards.xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			{ 
				this.rxConstraintErrorPacketDiscards.xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			{ 
				this.rxSubnetManagementDroppedPackets.xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			{ 
				// Checking before each field, not once at the start, is what lets a record stop
				// between any two counters.
				this.txTotalBytes.xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			{ 
				this.rxTotalBytes.xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			{ 
				this.txTotalPackets.xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			{ 
				this.rxTotalPackets.xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			{ 
				this.txWaitTime.xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			{ 
				this.txUnicastTotalPackets.xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			{ 
				this.rxUnicastTotalPackets.xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			{ 
				this.txMulticastTotalPackets.xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			{ 
				this.rxMulticastTotalPackets.xdrDecode(xdrs);
			}
		}
		// Hands skip the distance left to _last, so a record longer than these nineteen fields
		// does not leave its extra bytes for the caller's next read.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
