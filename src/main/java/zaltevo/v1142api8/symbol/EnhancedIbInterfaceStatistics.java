/*
 * Holds one interface reference and eighteen StatisticalContainer counters, and moves them across
 * the XDR stream as a single length-prefixed record. xdrEncode writes the reference first and then
 * each counter in a fixed order, inside a reserved length slot. xdrDecode reads that length and
 * decodes the fields in the same order, but only while bytes of the record remain. It then skips
 * whatever is left. Both methods share one field order, so any field added or reordered must
 * change in both places. New fields belong at the end, so that records written without them still
 * decode.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class EnhancedIbInterfaceStatistics implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Leaves every field at its initializer, so a fresh object encodes empty containers and can
     * serve directly as the target of xdrDecode.
     */
    public EnhancedIbInterfaceStatistics()
    {
    }

    /**
     * Copies references only: the new object shares the same InterfaceRef and StatisticalContainer
     * instances with original. Decoding into, or mutating, a container through either object is
     * therefore visible through the other. A null original throws NullPointerException at the
     * first read.
     */
    public EnhancedIbInterfaceStatistics(EnhancedIbInterfaceStatistics original)
    {
        interfaceRef = original.interfaceRef;
        symbolErrors = original.symbolErrors;
        recoveredLinkErrors = original.recoveredLinkErrors;
        unrecoveredLinkErrors = original.unrecoveredLinkErrors;
        rxPacketErrors = original.rxPacketErrors;
        rxEbpDelimitedPackets = original.rxEbpDelimitedPackets;
        txPortDownPacketDiscards = original.txPortDownPacketDiscards;
        txConstraintErrorPacketDiscards = original.txConstraintErrorPacketDiscards;
        rxConstraintErrorPacketDiscards = original.rxConstraintErrorPacketDiscards;
        rxSubnetManagementDroppedPackets = original.rxSubnetManagementDroppedPackets;
        txTotalBytes = original.txTotalBytes;
        rxTotalBytes = original.rxTotalBytes;
        txTotalPackets = original.txTotalPackets;
        rxTotalPackets = original.rxTotalPackets;
        txWaitTime = original.txWaitTime;
        txUnicastTotalPackets = original.txUnicastTotalPackets;
        rxUnicastTotalPackets = original.rxUnicastTotalPackets;
        txMulticastTotalPackets = original.txMulticastTotalPackets;
        rxMulticastTotalPackets = original.rxMulticastTotalPackets;
    }


    /**
     * Initialized to an empty instance, like every counter below, so xdrEncode can call into it on
     * a fresh object and xdrDecode can fill it in place. Passing null to a setter makes both
     * methods throw NullPointerException when they reach that field.
     */
    private InterfaceRef interfaceRef = new InterfaceRef();
    public InterfaceRef getInterfaceRef() { return interfaceRef; }
    public void setInterfaceRef(InterfaceRef _x) { interfaceRef = _x; }

    /**
     * Setters store the caller's object as is. Later changes the caller makes to that container
     * show up in what this record encodes.
     */
    private StatisticalContainer symbolErrors = new StatisticalContainer();
    public StatisticalContainer getSymbolErrors() { return symbolErrors; }
    public void setSymbolErrors(StatisticalContainer _x) { symbolErrors = _x; }

    private StatisticalContainer recoveredLinkErrors = new StatisticalContainer();
    public StatisticalContainer getRecoveredLinkErrors() { return recoveredLinkErrors; }
    public void setRecoveredLinkErrors(StatisticalContainer _x) { recoveredLinkErrors = _x; }

    private StatisticalContainer unrecoveredLinkErrors = new StatisticalContainer();
    public StatisticalContainer getUnrecoveredLinkErrors() { return unrecoveredLinkErrors; }
    public void setUnrecoveredLinkErrors(StatisticalContainer _x) { unrecoveredLinkErrors = _x; }

    private StatisticalContainer rxPacketErrors = new StatisticalContainer();
    public StatisticalContainer getRxPacketErrors() { return rxPacketErrors; }
    public void setRxPacketErrors(StatisticalContainer _x) { rxPacketErrors = _x; }

    private StatisticalContainer rxEbpDelimitedPackets = new StatisticalContainer();
    public StatisticalContainer getRxEbpDelimitedPackets() { return rxEbpDelimitedPackets; }
    public void setRxEbpDelimitedPackets(StatisticalContainer _x) { rxEbpDelimitedPackets = _x; }

    private StatisticalContainer txPortDownPacketDiscards = new StatisticalContainer();
    public StatisticalContainer getTxPortDownPacketDiscards() { return txPortDownPacketDiscards; }
    public void setTxPortDownPacketDiscards(StatisticalContainer _x) { txPortDownPacketDiscards = _x; }

    private StatisticalContainer txConstraintErrorPacketDiscards = new StatisticalContainer();
    public StatisticalContainer getTxConstraintErrorPacketDiscards() { return txConstraintErrorPacketDiscards; }
    public void setTxConstraintErrorPacketDiscards(StatisticalContainer _x) { txConstraintErrorPacketDiscards = _x; }

    private StatisticalContainer rxConstraintErrorPacketDiscards = new StatisticalContainer();
    public StatisticalContainer getRxConstraintErrorPacketDiscards() { return rxConstraintErrorPacketDiscards; }
    public void setRxConstraintErrorPacketDiscards(StatisticalContainer _x) { rxConstraintErrorPacketDiscards = _x; }

    private StatisticalContainer rxSubnetManagementDroppedPackets = new StatisticalContainer();
    public StatisticalContainer getRxSubnetManagementDroppedPackets() { return rxSubnetManagementDroppedPackets; }
    public void setRxSubnetManagementDroppedPackets(StatisticalContainer _x) { rxSubnetManagementDroppedPackets = _x; }

    private StatisticalContainer txTotalBytes = new StatisticalContainer();
    public StatisticalContainer getTxTotalBytes() { return txTotalBytes; }
    public void setTxTotalBytes(StatisticalContainer _x) { txTotalBytes = _x; }

    private StatisticalContainer rxTotalBytes = new StatisticalContainer();
    public StatisticalContainer getRxTotalBytes() { return rxTotalBytes; }
    public void setRxTotalBytes(StatisticalContainer _x) { rxTotalBytes = _x; }

    private StatisticalContainer txTotalPackets = new StatisticalContainer();
    public StatisticalContainer getTxTotalPackets() { return txTotalPackets; }
    public void setTxTotalPackets(StatisticalContainer _x) { txTotalPackets = _x; }

    private StatisticalContainer rxTotalPackets = new StatisticalContainer();
    public StatisticalContainer getRxTotalPackets() { return rxTotalPackets; }
    public void setRxTotalPackets(StatisticalContainer _x) { rxTotalPackets = _x; }

    private StatisticalContainer txWaitTime = new StatisticalContainer();
    public StatisticalContainer getTxWaitTime() { return txWaitTime; }
    public void setTxWaitTime(StatisticalContainer _x) { txWaitTime = _x; }

    private StatisticalContainer txUnicastTotalPackets = new StatisticalContainer();
    public StatisticalContainer getTxUnicastTotalPackets() { return txUnicastTotalPackets; }
    public void setTxUnicastTotalPackets(StatisticalContainer _x) { txUnicastTotalPackets = _x; }

    private StatisticalContainer rxUnicastTotalPackets = new StatisticalContainer();
    public StatisticalContainer getRxUnicastTotalPackets() { return rxUnicastTotalPackets; }
    public void setRxUnicastTotalPackets(StatisticalContainer _x) { rxUnicastTotalPackets = _x; }

    private StatisticalContainer txMulticastTotalPackets = new StatisticalContainer();
    public StatisticalContainer getTxMulticastTotalPackets() { return txMulticastTotalPackets; }
    public void setTxMulticastTotalPackets(StatisticalContainer _x) { txMulticastTotalPackets = _x; }

    private StatisticalContainer rxMulticastTotalPackets = new StatisticalContainer();
    public StatisticalContainer getRxMulticastTotalPackets() { return rxMulticastTotalPackets; }
    public void setRxMulticastTotalPackets(StatisticalContainer _x) { rxMulticastTotalPackets = _x; }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // The returned marker identifies a length slot that sits in front of the fields. setLength
        // fills it in once all fields are written, and that count is the record size xdrDecode
        // reads back with getInt.
        int _base = xdrs.prepareLength();
        // The write order here is the wire order and must match the guarded reads in xdrDecode
        // field for field.
        interfaceRef.xdrEncode(xdrs);
        symbolErrors.xdrEncode(xdrs);
        recoveredLinkErrors.xdrEncode(xdrs);
        unrecoveredLinkErrors.xdrEncode(xdrs);
        rxPacketErrors.xdrEncode(xdrs);
        rxEbpDelimitedPackets.xdrEncode(xdrs);
        txPortDownPacketDiscards.xdrEncode(xdrs);
        txConstraintErrorPacketDiscards.xdrEncode(xdrs);
        rxConstraintErrorPacketDiscards.xdrEncode(xdrs);
        rxSubnetManagementDroppedPackets.xdrEncode(xdrs);
        txTotalBytes.xdrEncode(xdrs);
        rxTotalBytes.xdrEncode(xdrs);
        txTotalPackets.xdrEncode(xdrs);
        rxTotalPackets.xdrEncode(xdrs);
        txWaitTime.xdrEncode(xdrs);
        txUnicastTotalPackets.xdrEncode(xdrs);
        rxUnicastTotalPackets.xdrEncode(xdrs);
        txMulticastTotalPackets.xdrEncode(xdrs);
        rxMulticastTotalPackets.xdrEncode(xdrs);
        // Must run after the last field and be given the same _base. Without it the prefix stays
        // unset, and the reader would mismeasure where this record ends.
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // The length counts only the bytes after the prefix, so adding the position reached after
        // reading it gives the absolute end of the record. For example, a length of 40 that leaves
        // the position at 100 yields _last = 140.
        int _last = xdrs.getInt();
        _last += xdrs.getPosition();
        // Each field is read only while the position is still before _last. If the record ends
        // early, say right after symbolErrors, every later container keeps what it already held:
        // the fresh default on a new object, or earlier values on a reused one.
        if (xdrs.getPosition() < _last) interfaceRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) symbolErrors.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) recoveredLinkErrors.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) unrecoveredLinkErrors.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) rxPacketErrors.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) rxEbpDelimitedPackets.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) txPortDownPacketDiscards.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) txConstraintErrorPacketDiscards.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) rxConstraintErrorPacketDiscards.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) rxSubnetManagementDroppedPackets.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) txTotalBytes.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) rxTotalBytes.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) txTotalPackets.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) rxTotalPackets.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) txWaitTime.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) txUnicastTotalPackets.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) rxUnicastTotalPackets.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) txMulticastTotalPackets.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) rxMulticastTotalPackets.xdrDecode(xdrs);
        // Consumes bytes of this record that no guarded read used, such as trailing fields this
        // class does not define, so the stream lands on the next record. When the last field ends
        // exactly at _last, the skip is zero.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
