/*
 * Groups a portal's group tag, IP address and TCP listen port and serializes them in that order
 * inside a length-prefixed body. Decoding reads each field only while the body has bytes left, so
 * a shorter body leaves the trailing fields at their prior values, and any extra bytes are
 * skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class TargetPortal implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public TargetPortal() {
        super();
    }

    /**
     * The address object is shared with the original, so decoding into one instance changes the
     * other.
     */
    public TargetPortal(TargetPortal original) {
        super();
        this.groupTag = original.groupTag;
        this.ipAddress = original.ipAddress;
        this.tcpListenPort = original.tcpListenPort;
    }

    private short groupTag;

    public short getGroupTag() { return this.groupTag; }

    public TargetPortal setGroupTag(short _x) {
        this.groupTag = _x;
        return this;
    }

    /**
     * Starts non-null so xdrEncode can call it directly and xdrDecode can fill it in place.
     */
    private IpVxAddress ipAddress = new IpVxAddress();

    public IpVxAddress getIpAddress() { return this.ipAddress; }

    public TargetPortal setIpAddress(IpVxAddress _x) {
        this.ipAddress = _x;
        return this;
    }

    private int tcpListenPort;

    public int getTcpListenPort() { return this.tcpListenPort; }

    public TargetPortal setTcpListenPort(int _x) {
        this.tcpListenPort = _x;
        return this;
    }

    public void xdrEncode(
        XDROutputStream xdrs
    ) throws RPCError {
        int _base = xdrs.prepareLength();
        xdrs.putShort(groupTag);
        ipAddress.xdrEncode(xdrs);
        xdrs.putInt(tcpListenPort);
        xdrs.setLength(_base);
    }

    public void xdrDecode(
        XDRInputStream xdrs
    ) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            groupTag = xdrs.getShort();
        }
        if (xdrs.getPosition() < _last) {
            // Decodes into the existing address object instead of creating a new one.
            ipAddress.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            tcpListenPort = xdrs.getInt();
        }
        // Skips bytes beyond the port, so the stream ends at the body's end whatever the sender
        // wrote.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
