/*
 * Describes one drive channel port and converts it to and from a length-prefixed XDR record. The
 * record holds the port reference, the number of the channel the port belongs to, the physical
 * port type and the parent device. The fields are written in that order and read back in the same
 * order, each read only while the position is before the record end. The parent is itself a
 * length-prefixed record whose content depends on its type, so one variable-length record is
 * nested inside this one.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * DriveChannelPort describes a drive channel port component.
 */
public class DriveChannelPort implements XDRType,SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public DriveChannelPort() {}

    /**
     * Shares the port reference, port type and parent objects with the original; only the channel
     * number is copied by value.
     */
    public DriveChannelPort(DriveChannelPort __that) {
        portRef = __that.portRef;
        channel = __that.channel;
        portType = __that.portType;
        parentType = __that.parentType;
    }

    // < Drive channel port reference.
    private DriveChannelPortRef portRef = new DriveChannelPortRef();
    public DriveChannelPortRef getPortRef() {
        return portRef;
    }
    public DriveChannelPort setPortRef(DriveChannelPortRef __v) {
        portRef = __v;
        return this;
    }

    // < Drive channel that the port is part of. 
    private int channel;
    public int getChannel() {
        return channel;
    }
    public DriveChannelPort setChannel(int __v) {
        channel = __v;
        return this;
    }

    // < Indicates the physical port type.
    private DriveChannelPortType portType = new DriveChannelPortType();
    public DriveChannelPortType getPortType() {
        return portType;
    }
    public DriveChannelPort setPortType(DriveChannelPortType __v) {
        portType = __v;
        return this;
    }

    // < Indicates the parent device - minihub or module - 
    // that contains this drive channel or drive channel port.
    private DriveChannelParent parentType = new DriveChannelParent();
    public DriveChannelParent getParentType() {
        return parentType;
    }
    public DriveChannelPort setParentType(DriveChannelParent __v) {
        parentType = __v;
        return this;
    }

    public void xdrEncode(final XDROutputStream __xdr)
        throws RPCError
    {
        // The length prefix reserved here is filled in by setLength after the nested parent record
        // is written, so it covers that record's own prefix as well.
        int _base = __xdr.prepareLength();
        portRef.xdrEncode(__xdr);
        __xdr.putInt(channel);
        portType.xdrEncode(__xdr);
        parentType.xdrEncode(__xdr);
        __xdr.setLength(_base);
    }

    public void xdrDecode(final XDRInputStream __xdr)
        throws RPCError
    {
        // If the record ends right after the port reference, the channel stays at its current
        // value (0 on a fresh object), and the port type and parent keep their existing objects.
        int _last = __xdr.getInt() + __xdr.getPosition();
        if (__xdr.getPosition() < _last) portRef.xdrDecode(__xdr);
        if (__xdr.getPosition() < _last) channel = __xdr.getInt();
        if (__xdr.getPosition() < _last) portType.xdrDecode(__xdr);
        if (__xdr.getPosition() < _last) parentType.xdrDecode(__xdr);
        // Skips any fields beyond the parent, so the stream is positioned after this record even
        // when it is longer than expected.
        __xdr.skip(_last - __xdr.getPosition());
    }
}
