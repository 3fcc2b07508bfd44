/*
 * Holds a TCP port and an IP address and serializes the port first, then the nested address,
 * inside a length-prefixed body. xdrDecode follows the same order, reads each part only while body
 * bytes remain, and skips any unread bytes at the end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class TcpProtocolEndpoint implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public TcpProtocolEndpoint() {
        super();
    }

    /**
     * The port is copied by value, while the address object is shared with the original.
     */
    public TcpProtocolEndpoint(TcpProtocolEndpoint original) {
        super();
        this.tcpPort = original.tcpPort;
        this.ipAddress = original.ipAddress;
    }

    private int tcpPort;

    public int getTcpPort() { return this.tcpPort; }

    public TcpProtocolEndpoint setTcpPort(int _x) {
        this.tcpPort = _x;
        return this;
    }

    /**
     * Non-null default lets a fresh endpoint be encoded or decoded without first setting an
     * address.
     */
    private IpVxAddress ipAddress = new IpVxAddress();

    public IpVxAddress getIpAddress() { return this.ipAddress; }

    public TcpProtocolEndpoint setIpAddress(IpVxAddress _x) {
        this.ipAddress = _x;
        return this;
    }

    public void xdrEncode(
        XDROutputStream xdrs
    ) throws RPCError {
        int _base = xdrs.prepareLength();
        xdrs.putInt(tcpPort);
        ipAddress.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(
        XDRInputStream xdrs
    ) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            tcpPort = xdrs.getInt();
        }
        // A body that ends after the port leaves ipAddress unchanged.
        if (xdrs.getPosition() < _last) {
            ipAddress.xdrDecode(xdrs);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
