package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IbInterfaceStatistics implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public IbInterfaceStatistics()
    {
    }

    public IbInterfaceStatistics(IbInterfaceStatistics v)
    {
        interfaceRef = v.interfaceRef;
        symbolErrors = v.symbolErrors;
        recoveredLinkErrors = v.recoveredLinkErrors;
        unrecoveredLinkErrors = v.unrecoveredLinkErrors;
        rxPacketErrors = v.rxPacketErrors;
        rxEbpDelimitedPackets = v.rxEbpDelimitedPackets;
        txPortDownPacketDiscards = v.txPortDownPacketDiscards;
        txConstraintErrorPacketDiscards = v.txConstraintErrorPacketDiscards;
        rxConstraintErrorPacketDiscards = v.rxConstraintErrorPacketDiscards;
        rxSubnetManagementDroppedPackets = v.rxSubnetManagementDroppedPackets;
        txTotalBytes = v.txTotalBytes;
        rxTotalBytes = v.rxTotalBytes;
        txTotalPackets = v.txTotalPackets;
        rxTotalPackets = v.rxTotalPackets;
        txWaitTime = v.txWaitTime;
    }
    private InterfaceRef interfaceRef = new InterfaceRef();
    /**
     * Get:
     * Global reference for this interface.

     */
    public InterfaceRef getInterfaceRef()
    {
        return interfaceRef;
    }
    /**
     * Set:
     * Global reference for this interface.

     */
    public void setInterfaceRef(InterfaceRef interfaceRef)
    {
        this.interfaceRef = interfaceRef;
    }
    private long symbolErrors;
    /**
     * Get:
     * Number of symbol errors.

     */
    public long getSymbolErrors()
    {
        return symbolErrors;
    }
    /**
     * Set:
     * Number of symbol errors.

     */
    public void setSymbolErrors(long symbolErrors)
    {
        this.symbolErrors = symbolErrors;
    }
    private long recoveredLinkErrors;
    /**
     * Get:
     * Number of link errors that are recovered.

     */
    public long getRecoveredLinkErrors()
    {
        return recoveredLinkErrors;
    }
    /**
     * Set:
     * Number of link errors that are recovered.

     */
    public void setRecoveredLinkErrors(long recoveredLinkErrors)
    {
        this.recoveredLinkErrors = recoveredLinkErrors;
    }
    private long unrecoveredLinkErrors;
    /**
     * Get:
     * Number of link errors that are not recovered.

     */
    public long getUnrecoveredLinkErrors()
    {
        return unrecoveredLinkErrors;
    }
    /**
     * Set:
     * Number of link errors that are not recovered.

     */
    public void setUnrecoveredLinkErrors(long unrecoveredLinkErrors)
    {
        this.unrecoveredLinkErrors = unrecoveredLinkErrors;
    }
    private long rxPacketErrors;
    /**
     * Get:
     * Number of packets received with an error.

     */
    public long getRxPacketErrors()
    {
        return rxPacketErrors;
    }
    /**
     * Set:
     * Number of packets received with an error.

     */
    public void setRxPacketErrors(long rxPacketErrors)
    {
        this.rxPacketErrors = rxPacketErrors;
    }
    private long rxEbpDelimitedPackets;
    /**
     * Get:
     * Number of EBP delimited packets received.

     */
    public long getRxEbpDelimitedPackets()
    {
        return rxEbpDelimitedPackets;
    }
    /**
     * Set:
     * Number of EBP delimited packets received.

     */
    public void setRxEbpDelimitedPackets(long rxEbpDelimitedPackets)
    {
        this.rxEbpDelimitedPackets = rxEbpDelimitedPackets;
    }
    private long txPortDownPacketDiscards;
    /**
     * Get:
     * Number of outbound packets discarded because the port was down or currently not connected.

     */
    public long getTxPortDownPacketDiscards()
    {
        return txPortDownPacketDiscards;
    }
    /**
     * Set:
     * Number of outbound packets discarded because the port was down or currently not connected.

     */
    public void setTxPortDownPacketDiscards(long txPortDownPacketDiscards)
    {
        this.txPortDownPacketDiscards = txPortDownPacketDiscards;
    }
    private long txConstraintErrorPacketDiscards;
    /**
     * Get:
     * Number of outbound packets discarded because of a constraint error.

     */
    public long getTxConstraintErrorPacketDiscards()
    {
        return txConstraintErrorPacketDiscards;
    }
    /**
     * Set:
     * Number of outbound packets discarded because of a constraint error.

     */
    public void setTxConstraintErrorPacketDiscards(long txConstraintErrorPacketDiscards)
    {
        this.txConstraintErrorPacketDiscards = txConstraintErrorPacketDiscards;
    }
    private long rxConstraintErrorPacketDiscards;
    /**
     * Get:
     * Number of inbound packets discarded because of a constraint error.

     */
    public long getRxConstraintErrorPacketDiscards()
    {
        return rxConstraintErrorPacketDiscards;
    }
    /**
     * Set:
     * Number of inbound packets discarded because of a constraint error.

     */
    public void setRxConstraintErrorPacketDiscards(long rxConstraintErrorPacketDiscards)
    {
        this.rxConstraintErrorPacketDiscards = rxConstraintErrorPacketDiscards;
    }
    private long rxSubnetManagementDroppedPackets;
    /**
     * Get:
     * The number of inbound subnet management packets discarded.

     */
    public long getRxSubnetManagementDroppedPackets()
    {
        return rxSubnetManagementDroppedPackets;
    }
    /**
     * Set:
     * The number of inbound subnet management packets discarded.

     */
    public void setRxSubnetManagementDroppedPackets(long rxSubnetManagementDroppedPackets)
    {
        this.rxSubnetManagementDroppedPackets = rxSubnetManagementDroppedPackets;
    }
    private long txTotalBytes;
    /**
     * Get:
     * The total number of bytes transmitted through the storage server host channel interface.

     */
    public long getTxTotalBytes()
    {
        return txTotalBytes;
    }
    /**
     * Set:
     * The total number of bytes transmitted through the storage server host channel interface.

     */
    public void setTxTotalBytes(long txTotalBytes)
    {
        this.txTotalBytes = txTotalBytes;
    }
    private long rxTotalBytes;
    /**
     * Get:
     * The total number of bytes received through the storage server host channel interface.

     */
    public long getRxTotalBytes()
    {
        return rxTotalBytes;
    }
    /**
     * Set:
     * The total number of bytes received through the storage server host channel interface.

     */
    public void setRxTotalBytes(long rxTotalBytes)
    {
        this.rxTotalBytes = rxTotalBytes;
    }
    private long txTotalPackets;
    /**
     * Get:
     * The total number of packets transmitted through the storage server host channel interface.

     */
    public long getTxTotalPackets()
    {
        return txTotalPackets;
    }
    /**
     * Set:
     * The total number of packets transmitted through the storage server host channel interface.

     */
    public void setTxTotalPackets(long txTotalPackets)
    {
        this.txTotalPackets = txTotalPackets;
    }
    private long rxTotalPackets;
    /**
     * Get:
     * The total number of packets received through the storage server host channel interface.

     */
    public long getRxTotalPackets()
    {
        return rxTotalPackets;
    }
    /**
     * Set:
     * The total number of packets received through the storage server host channel interface.

     */
    public void setRxTotalPackets(long rxTotalPackets)
    {
        this.rxTotalPackets = rxTotalPackets;
    }
    private long txWaitTime;
    /**
     * Get:
     * The total time the storage server host channel interface is unable to transmit packets due to a lack of<BR>
 transmission credits for all virtual lanes.

     */
    public long getTxWaitTime()
    {
        return txWaitTime;
    }
    /**
     * Set:
     * The total time the storage server host channel interface is unable to transmit packets due to a lack of<BR>
 transmission credits for all virtual lanes.

     */
    public void setTxWaitTime(long txWaitTime)
    {
        this.txWaitTime = txWaitTime;
    }
    @Override
    public void xdrEncode(XDROutputStream _os)
        throws RPCError
    {
        int _sizeMark = _os.prepareLength();

        // interfaceRef
        interfaceRef.xdrEncode(_os);
        // symbolErrors
        _os.putLong(symbolErrors);
        // recoveredLinkErrors
        _os.putLong(recoveredLinkErrors);
        // unrecoveredLinkErrors
        _os.putLong(unrecoveredLinkErrors);
        // rxPacketErrors
        _os.putLong(rxPacketErrors);
        // rxEbpDelimitedPackets
        _os.putLong(rxEbpDelimitedPackets);
        // txPortDownPacketDiscards
        _os.putLong(txPortDownPacketDiscards);
        // txConstraintErrorPacketDiscards
        _os.putLong(txConstraintErrorPacketDiscards);
        // rxConstraintErrorPacketDiscards
        _os.putLong(rxConstraintErrorPacketDiscards);
        // rxSubnetManagementDroppedPackets
        _os.putLong(rxSubnetManagementDroppedPackets);
        // txTotalBytes
        _os.putLong(txTotalBytes);
        // rxTotalBytes
        _os.putLong(rxTotalBytes);
        // txTotalPackets
        _os.putLong(txTotalPackets);
        // rxTotalPackets
        _os.putLong(rxTotalPackets);
        // txWaitTime
        _os.putLong(txWaitTime);

        _os.setLength(_sizeMark);
    }

    @Override
    public void xdrDecode(XDRInputStream _is)
        throws RPCError
    {
        int _size = _is.getInt() + _is.getPosition();

        // interfaceRef
        if (_is.getPosition() < _size)
            interfaceRef.xdrDecode(_is);
        // symbolErrors
        if (_is.getPosition() < _size)
            symbolErrors = (long) _is.getLong();
        // recoveredLinkErrors
        if (_is.getPosition() < _size)
            recoveredLinkErrors = (long) _is.getLong();
        // unrecoveredLinkErrors
        if (_is.getPosition() < _size)
            unrecoveredLinkErrors = (long) _is.getLong();
        // rxPacketErrors
        if (_is.getPosition() < _size)
            rxPacketErrors = (long) _is.getLong();
        // rxEbpDelimitedPackets
        if (_is.getPosition() < _size)
            rxEbpDelimitedPackets = (long) _is.getLong();
        // txPortDownPacketDiscards
        if (_is.getPosition() < _size)
            txPortDownPacketDiscards = (long) _is.getLong();
        // txConstraintErrorPacketDiscards
        if (_is.getPosition() < _size)
            txConstraintErrorPacketDiscards = (long) _is.getLong();
        // rxConstraintErrorPacketDiscards
        if (_is.getPosition() < _size)
            rxConstraintErrorPacketDiscards = (long) _is.getLong();
        // rxSubnetManagementDroppedPackets
        if (_is.getPosition() < _size)
            rxSubnetManagementDroppedPackets = (long) _is.getLong();
        // txTotalBytes
        if (_is.getPosition() < _size)
            txTotalBytes = (long) _is.getLong();
        // rxTotalBytes
        if (_is.getPosition() < _size)
            rxTotalBytes = (long) _is.getLong();
        // txTotalPackets
        if (_is.getPosition() < _size)
            txTotalPackets = (long) _is.getLong();
        // rxTotalPackets
        if (_is.getPosition() < _size)
            rxTotalPackets = (long) _is.getLong();
        // txWaitTime
        if (_is.getPosition() < _size)
            txWaitTime = (long) _is.getLong();
        // Skip unknown remainder of struct
        _is.skip(_size - _is.getPosition());

    }
}
