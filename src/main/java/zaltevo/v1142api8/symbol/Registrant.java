/*
 * Groups a port reference, a port name, a reserved port identifier and the set of registered port
 * flags into one record, written as a length-prefixed XDR body. Each member encodes itself in that
 * fixed order. xdrDecode hands the same stream to each member while bytes of this body remain,
 * then skips to its end. Members missing from a shorter body keep the values their current objects
 * already hold.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class Registrant implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    /**
     * Default constructor
     */
    public Registrant() {
    }

    /**
     * Copy constructor
     */
    public Registrant(Registrant original) {
        // Copies references only: the new Registrant shares all four member objects with the
        // original. Because xdrDecode decodes into those objects in place, decoding one Registrant
        // changes what the other reports.
        hostPortRef = original.hostPortRef;
        hostPortName = original.hostPortName;
        reservedPort = original.reservedPort;
        registeredPorts = original.registeredPorts;
    }

    /*
     * HostPortRef hostPortRef
     */
    private HostPortRef hostPortRef = new HostPortRef();
    public HostPortRef getHostPortRef() {
        return hostPortRef;
    }
    public void setHostPortRef(HostPortRef _x) {
        hostPortRef = _x;
    }

    /*
     * HostPortName hostPortName
     */
    private HostPortName hostPortName = new HostPortName();
    public HostPortName getHostPortName() {
        return hostPortName;
    }
    public void setHostPortName(HostPortName _x) {
        hostPortName = _x;
    }

    /*
     * ReservedPortID reservedPort
     */
    private ReservedPortID reservedPort = new ReservedPortID();
    public ReservedPortID getReservedPort() {
        return reservedPort;
    }
    public void setReservedPort(ReservedPortID _x) {
        reservedPort = _x;
    }

    /*
     * RegisteredPorts registeredPorts
     */
    private RegisteredPorts registeredPorts = new RegisteredPorts();
    public RegisteredPorts getRegisteredPorts() {
        return registeredPorts;
    }
    public void setRegisteredPorts(RegisteredPorts _x) {
        registeredPorts = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {


        // The field order here must match the order in xdrDecode, since the body carries no field
        // names.
        int _base = xdrs.prepareLength();

        /*
         * HostPortRef hostPortRef
         */
        hostPortRef.xdrEncode(xdrs);

        /*
         * HostPortName hostPortName
         */
        hostPortName.xdrEncode(xdrs);

        /*
         * ReservedPortID reservedPort
         */
        reservedPort.xdrEncode(xdrs);

        /*
         * RegisteredPorts registeredPorts
         */
        registeredPorts.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {


        // _last is the end offset of this body, the leading int size plus the position after it.
        // Each member below is decoded only if the position is still before _last.
        int _last = xdrs.getInt() + xdrs.getPosition();

        /*
         * HostPortRef hostPortRef
         */
        if (xdrs.getPosition() < _last)
            hostPortRef.xdrDecode(xdrs);

        /*
         * HostPortName hostPortName
         */
        if (xdrs.getPosition() < _last)
            hostPortName.xdrDecode(xdrs);

        /*
         * ReservedPortID reservedPort
         */
        if (xdrs.getPosition() < _last)
            reservedPort.xdrDecode(xdrs);

        /*
         * RegisteredPorts registeredPorts
         */
        if (xdrs.getPosition() < _last)
            registeredPorts.xdrDecode(xdrs);
        // Consumes any bytes left in the body after the last member read, so the enclosing stream
        // resumes at the next record.
        xdrs.skip(_last - xdrs.getPosition());
    }}
