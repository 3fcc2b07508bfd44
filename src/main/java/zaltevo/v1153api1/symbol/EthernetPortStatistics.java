package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * This structure is used to report statistics for the Ethernet port.
 * 
 */

public class EthernetPortStatistics implements XDRType, SYMbolAPIConstants {

private static final long serialVersionUID = 1L;

/**
 * Constructor
 */
public EthernetPortStatistics() {}



/**
 * Copy constructor
 */
public EthernetPortStatistics(EthernetPortStatistics original) {
    this.interfaces = original.interfaces;
    this.bytesTransmitted = original.bytesTransmitted;
    this.bytesReceived = original.bytesReceived;
    this.packetsTransmitted = original.packetsTransmitted;
    this.packetsReceived = original.packetsReceived;
    this.carrierSenseErrors = original.carrierSenseErrors;
    this.singleCollisionFrames = original.singleCollisionFrames;
    this.multipleCollisionFrames = original.multipleCollisionFrames;
    this.lateCollisions = original.lateCollisions;
    this.deferredTransmissions = original.deferredTransmissions;
    this.frameTooLongs = original.frameTooLongs;
    this.txMulticastFrameCount = original.txMulticastFrameCount;
    this.txBroadcastFrameCount = original.txBroadcastFrameCount;
    this.txPauseFrameCount = original.txPauseFrameCount;
    this.txControlFrameCount = original.txControlFrameCount;
    this.txFrameExcessDeferralCount = original.txFrameExcessDeferralCount;
    this.txFrameAbortCount = original.txFrameAbortCount;
    this.txFrameCollisionCount = original.txFrameCollisionCount;
    this.txFrameDroppedCount = original.txFrameDroppedCount;
    this.txJumboFrameCount = original.txJumboFrameCount;
    this.rxUnknownControlFrameCount = original.rxUnknownControlFrameCount;
    this.rxPauseFrameCount = original.rxPauseFrameCount;
    this.rxControlFrameCount = original.rxControlFrameCount;
    this.rxFrameLengthErrorCount = original.rxFrameLengthErrorCount;
    this.rxJabberCount = original.rxJabberCount;
    this.rxFrameDropedCount = original.rxFrameDropedCount;
    this.rxFrameCrcErrorCount = original.rxFrameCrcErrorCount;
    this.rxFrameEncodingErrorCount = original.rxFrameEncodingErrorCount;
    this.rxSmallFrameErrorCount = original.rxSmallFrameErrorCount;
    this.rxMulticastFrameCount = original.rxMulticastFrameCount;
    this.rxBroadcastFrameCount = original.rxBroadcastFrameCount;
    
}


/**
 * The interface refs for those interfaces that match the port reference.
 */
private InterfaceRef[] interfaces;
public InterfaceRef[] getInterfaces() {
    return interfaces;
}
public EthernetPortStatistics setInterfaces(InterfaceRef[] _x) {
    interfaces = _x;
    return this;
}

/**
 * The number of bytes that have been transmitted by the port.
 */
private long bytesTransmitted;
public long getBytesTransmitted() {
    return bytesTransmitted;
}
public EthernetPortStatistics setBytesTransmitted(long _x) {
    bytesTransmitted = _x;
    return this;
}

/**
 * The number of bytes that have been received by the port.
 */
private long bytesReceived;
public long getBytesReceived() {
    return bytesReceived;
}
public EthernetPortStatistics setBytesReceived(long _x) {
    bytesReceived = _x;
    return this;
}

/**
 * The number of packets that have been transmitted by the port.
 */
private long packetsTransmitted;
public long getPacketsTransmitted() {
    return packetsTransmitted;
}
public EthernetPortStatistics setPacketsTransmitted(long _x) {
    packetsTransmitted = _x;
    return this;
}

/**
 * The number of packets that have been received by the port.
 */
private long packetsReceived;
public long getPacketsReceived() {
    return packetsReceived;
}
public EthernetPortStatistics setPacketsReceived(long _x) {
    packetsReceived = _x;
    return this;
}

/**
 * The number of carrier sense errors detected.
 */
private long carrierSenseErrors;
public long getCarrierSenseErrors() {
    return carrierSenseErrors;
}
public EthernetPortStatistics setCarrierSenseErrors(long _x) {
    carrierSenseErrors = _x;
    return this;
}

/**
 * Frames for which transmission had only one collision.
 */
private long singleCollisionFrames;
public long getSingleCollisionFrames() {
    return singleCollisionFrames;
}
public EthernetPortStatistics setSingleCollisionFrames(long _x) {
    singleCollisionFrames = _x;
    return this;
}

/**
 *  Frames for which transmission had more than one collision.
 */
private long multipleCollisionFrames;
public long getMultipleCollisionFrames() {
    return multipleCollisionFrames;
}
public EthernetPortStatistics setMultipleCollisionFrames(long _x) {
    multipleCollisionFrames = _x;
    return this;
}

/**
 * A late collision is defined as a collision that occurs from this MAC beyond 512 bits after the leading bit of the frame has been sent.
 */
private long lateCollisions;
public long getLateCollisions() {
    return lateCollisions;
}
public EthernetPortStatistics setLateCollisions(long _x) {
    lateCollisions = _x;
    return this;
}

/**
 * The number of lost packets because MAC detects carrier sense (CS) signal before transmit. (For 802.11, Phy carrier sense refers to Phy Cs.)
 */
private long deferredTransmissions;
public long getDeferredTransmissions() {
    return deferredTransmissions;
}
public EthernetPortStatistics setDeferredTransmissions(long _x) {
    deferredTransmissions = _x;
    return this;
}

/**
 * The number of Receive Frames after received Frame Length Field exceeds MAC Core Configuration (MACCC) Maximum Packet Size field.
 */
private long frameTooLongs;
public long getFrameTooLongs() {
    return frameTooLongs;
}
public EthernetPortStatistics setFrameTooLongs(long _x) {
    frameTooLongs = _x;
    return this;
}

/**
 * Defines the number of pkts transmitted multicast addesse. Increments when matches Mac Address 1. Increments for successful or unsuccessful transmits when MACCC_Tx_Enable is asserted.
 */
private long txMulticastFrameCount;
public long getTxMulticastFrameCount() {
    return txMulticastFrameCount;
}
public EthernetPortStatistics setTxMulticastFrameCount(long _x) {
    txMulticastFrameCount = _x;
    return this;
}

/**
 * The number of pkts tx broadcast addesse. Increments when matches Mac Address 2. Increments for successful or unsuccessful transmits when MACCC_Tx_Enable is asserted.
 */
private long txBroadcastFrameCount;
public long getTxBroadcastFrameCount() {
    return txBroadcastFrameCount;
}
public EthernetPortStatistics setTxBroadcastFrameCount(long _x) {
    txBroadcastFrameCount = _x;
    return this;
}

/**
 * The number of Transmit Frames receiving back-pressure from Pause Frame.
 */
private long txPauseFrameCount;
public long getTxPauseFrameCount() {
    return txPauseFrameCount;
}
public EthernetPortStatistics setTxPauseFrameCount(long _x) {
    txPauseFrameCount = _x;
    return this;
}

/**
 * The number of Control Frames transmitted by Mac network device.
 */
private long txControlFrameCount;
public long getTxControlFrameCount() {
    return txControlFrameCount;
}
public EthernetPortStatistics setTxControlFrameCount(long _x) {
    txControlFrameCount = _x;
    return this;
}

/**
 * The number of frame deferred for more than 3036 byte-times. Increments when transmits are deferred and MACCC_DeferExtraEnable is asserted.
 */
private long txFrameExcessDeferralCount;
public long getTxFrameExcessDeferralCount() {
    return txFrameExcessDeferralCount;
}
public EthernetPortStatistics setTxFrameExcessDeferralCount(long _x) {
    txFrameExcessDeferralCount = _x;
    return this;
}

/**
 * The number of frames aborted during a transmission due to excessive collisions.
 */
private long txFrameAbortCount;
public long getTxFrameAbortCount() {
    return txFrameAbortCount;
}
public EthernetPortStatistics setTxFrameAbortCount(long _x) {
    txFrameAbortCount = _x;
    return this;
}

/**
 * The number of frames transmitted with collision(s) before being successfully transmitted.
 */
private long txFrameCollisionCount;
public long getTxFrameCollisionCount() {
    return txFrameCollisionCount;
}
public EthernetPortStatistics setTxFrameCollisionCount(long _x) {
    txFrameCollisionCount = _x;
    return this;
}

/**
 * The number of frames dropped because maximum allowable backoff is reached.
 */
private long txFrameDroppedCount;
public long getTxFrameDroppedCount() {
    return txFrameDroppedCount;
}
public EthernetPortStatistics setTxFrameDroppedCount(long _x) {
    txFrameDroppedCount = _x;
    return this;
}

/**
 * The number of Transmit Frames greater than Maximum allowable Transmit Frame length.
 */
private long txJumboFrameCount;
public long getTxJumboFrameCount() {
    return txJumboFrameCount;
}
public EthernetPortStatistics setTxJumboFrameCount(long _x) {
    txJumboFrameCount = _x;
    return this;
}

/**
 * The number of Receive Frames with unknown Control Frame opcode has been used.
 */
private long rxUnknownControlFrameCount;
public long getRxUnknownControlFrameCount() {
    return rxUnknownControlFrameCount;
}
public EthernetPortStatistics setRxUnknownControlFrameCount(long _x) {
    rxUnknownControlFrameCount = _x;
    return this;
}

/**
 * The number of Pause Frames received from client.
 */
private long rxPauseFrameCount;
public long getRxPauseFrameCount() {
    return rxPauseFrameCount;
}
public EthernetPortStatistics setRxPauseFrameCount(long _x) {
    rxPauseFrameCount = _x;
    return this;
}

/**
 * The number of Receive Control Frames received.
 */
private long rxControlFrameCount;
public long getRxControlFrameCount() {
    return rxControlFrameCount;
}
public EthernetPortStatistics setRxControlFrameCount(long _x) {
    rxControlFrameCount = _x;
    return this;
}

/**
 * The number of Received Frames with Frame Length Field not equal to MAC Client Length.
 */
private long rxFrameLengthErrorCount;
public long getRxFrameLengthErrorCount() {
    return rxFrameLengthErrorCount;
}
public EthernetPortStatistics setRxFrameLengthErrorCount(long _x) {
    rxFrameLengthErrorCount = _x;
    return this;
}

/**
 * The number of Receive Frames longer than JUMBO frame.
 */
private long rxJabberCount;
public long getRxJabberCount() {
    return rxJabberCount;
}
public EthernetPortStatistics setRxJabberCount(long _x) {
    rxJabberCount = _x;
    return this;
}

/**
 * The number of Receive Frames dropped due to length or address filtering.
 */
private long rxFrameDropedCount;
public long getRxFrameDropedCount() {
    return rxFrameDropedCount;
}
public EthernetPortStatistics setRxFrameDropedCount(long _x) {
    rxFrameDropedCount = _x;
    return this;
}

/**
 * The number of Receive Frames with CRC Error.
 */
private long rxFrameCrcErrorCount;
public long getRxFrameCrcErrorCount() {
    return rxFrameCrcErrorCount;
}
public EthernetPortStatistics setRxFrameCrcErrorCount(long _x) {
    rxFrameCrcErrorCount = _x;
    return this;
}

/**
 * The number of Receive Frames with Encoding Error received while rx_dv was asserted.  If non rmii then set to reflect phy assertion of phy_rx_err.
 */
private long rxFrameEncodingErrorCount;
public long getRxFrameEncodingErrorCount() {
    return rxFrameEncodingErrorCount;
}
public EthernetPortStatistics setRxFrameEncodingErrorCount(long _x) {
    rxFrameEncodingErrorCount = _x;
    return this;
}

/**
 * The number of Receive Frames with less then 64 bytes
 */
private long rxSmallFrameErrorCount;
public long getRxSmallFrameErrorCount() {
    return rxSmallFrameErrorCount;
}
public EthernetPortStatistics setRxSmallFrameErrorCount(long _x) {
    rxSmallFrameErrorCount = _x;
    return this;
}

/**
 * The number of Receive Frames with Multicast Address.
 */
private long rxMulticastFrameCount;
public long getRxMulticastFrameCount() {
    return rxMulticastFrameCount;
}
public EthernetPortStatistics setRxMulticastFrameCount(long _x) {
    rxMulticastFrameCount = _x;
    return this;
}

/**
 * The number of Receive Frames with Broadcast Address.
 */
private long rxBroadcastFrameCount;
public long getRxBroadcastFrameCount() {
    return rxBroadcastFrameCount;
}
public EthernetPortStatistics setRxBroadcastFrameCount(long _x) {
    rxBroadcastFrameCount = _x;
    return this;
}





public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
{

int _base = xdrs.prepareLength();


            int _cnt = (interfaces == null) ? 0 : interfaces.length;

            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++)
            {
                interfaces[_i].xdrEncode(xdrs);
            } // end for 
            xdrs.putLong(bytesTransmitted);
            xdrs.putLong(bytesReceived);
            xdrs.putLong(packetsTransmitted);
            xdrs.putLong(packetsReceived);
            xdrs.putLong(carrierSenseErrors);
            xdrs.putLong(singleCollisionFrames);
            xdrs.putLong(multipleCollisionFrames);
            xdrs.putLong(lateCollisions);
            xdrs.putLong(deferredTransmissions);
            xdrs.putLong(frameTooLongs);
            xdrs.putLong(txMulticastFrameCount);
            xdrs.putLong(txBroadcastFrameCount);
            xdrs.putLong(txPauseFrameCount);
            xdrs.putLong(txControlFrameCount);
            xdrs.putLong(txFrameExcessDeferralCount);
            xdrs.putLong(txFrameAbortCount);
            xdrs.putLong(txFrameCollisionCount);
            xdrs.putLong(txFrameDroppedCount);
            xdrs.putLong(txJumboFrameCount);
            xdrs.putLong(rxUnknownControlFrameCount);
            xdrs.putLong(rxPauseFrameCount);
            xdrs.putLong(rxControlFrameCount);
            xdrs.putLong(rxFrameLengthErrorCount);
            xdrs.putLong(rxJabberCount);
            xdrs.putLong(rxFrameDropedCount);
            xdrs.putLong(rxFrameCrcErrorCount);
            xdrs.putLong(rxFrameEncodingErrorCount);
            xdrs.putLong(rxSmallFrameErrorCount);
            xdrs.putLong(rxMulticastFrameCount);
            xdrs.putLong(rxBroadcastFrameCount);

xdrs.setLength(_base);

}

public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
{

int _last = xdrs.getInt() + xdrs.getPosition();

            if (xdrs.getPosition() < _last)
            {
                int _cnt = xdrs.getInt();
                List<InterfaceRef> _list = new ArrayList<InterfaceRef>();
                for (int _i = 0; _i < _cnt && xdrs.getPosition() < _last; _i++)
                {
                    InterfaceRef _ref = new InterfaceRef();
                    _ref.xdrDecode(xdrs);
                    _list.add(_ref);
                } // end for 
                interfaces = _list.toArray(new InterfaceRef[_list.size()]);
            } // end check
            if (xdrs.getPosition() < _last)
            {
                bytesTransmitted = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                bytesReceived = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                packetsTransmitted = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                packetsReceived = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                carrierSenseErrors = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                singleCollisionFrames = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                multipleCollisionFrames = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                lateCollisions = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                deferredTransmissions = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                frameTooLongs = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                txMulticastFrameCount = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                txBroadcastFrameCount = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                txPauseFrameCount = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                txControlFrameCount = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                txFrameExcessDeferralCount = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                txFrameAbortCount = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                txFrameCollisionCount = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                txFrameDroppedCount = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                txJumboFrameCount = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                rxUnknownControlFrameCount = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                rxPauseFrameCount = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                rxControlFrameCount = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                rxFrameLengthErrorCount = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                rxJabberCount = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                rxFrameDropedCount = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                rxFrameCrcErrorCount = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                rxFrameEncodingErrorCount = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                rxSmallFrameErrorCount = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                rxMulticastFrameCount = xdrs.getLong();
            } // end check
            if (xdrs.getPosition() < _last)
            {
                rxBroadcastFrameCount = xdrs.getLong();
            } // end check

xdrs.skip(_last - xdrs.getPosition());

}


}
