package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

@SuppressWarnings("all")
public class Registrant implements XDRType, SYMbolAPIConstants {
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Automatic generated initializer.
     */
    public Registrant() {

    }

    /**
     * Automatic generated copy constructor.
     */
    public Registrant(Registrant o) {
        this.hostPortRef = o.hostPortRef;
        this.hostPortName = o.hostPortName;
        this.reservedPort = o.reservedPort;
        this.registeredPorts = o.registeredPorts;
    }

    /**
     * Member hostPortRef
     */
    private HostPortRef hostPortRef = new HostPortRef();
    /**
     * Return the value of hostPortRef.
     * @return The value of hostPortRef
     */
    public HostPortRef getHostPortRef() {
        return hostPortRef;
    }
    /**
     * Set the value of hostPortRef.
     * @param value The new hostPortRef value.
     */
    public void setHostPortRef(HostPortRef value) {
        this.hostPortRef = value;
    }

    /**
     * Member hostPortName
     */
    private HostPortName hostPortName = new HostPortName();
    /**
     * Return the value of hostPortName.
     * @return The value of hostPortName
     */
    public HostPortName getHostPortName() {
        return hostPortName;
    }
    /**
     * Set the value of hostPortName.
     * @param value The new hostPortName value.
     */
    public void setHostPortName(HostPortName value) {
        this.hostPortName = value;
    }

    /**
     * Member reservedPort
     */
    private ReservedPortID reservedPort = new ReservedPortID();
    /**
     * Return the value of reservedPort.
     * @return The value of reservedPort
     */
    public ReservedPortID getReservedPort() {
        return reservedPort;
    }
    /**
     * Set the value of reservedPort.
     * @param value The new reservedPort value.
     */
    public void setReservedPort(ReservedPortID value) {
        this.reservedPort = value;
    }

    /**
     * Member registeredPorts
     */
    private RegisteredPorts registeredPorts = new RegisteredPorts();
    /**
     * Return the value of registeredPorts.
     * @return The value of registeredPorts
     */
    public RegisteredPorts getRegisteredPorts() {
        return registeredPorts;
    }
    /**
     * Set the value of registeredPorts.
     * @param value The new registeredPorts value.
     */
    public void setRegisteredPorts(RegisteredPorts value) {
        this.registeredPorts = value;
    }

    /**
     * RPC packer method.
     * @param out The XDROutputStream to pack the data on.
     * @exception RPCError for remote procedure call errors.
     */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        int size = out.prepareLength();
        this.hostPortRef.xdrEncode(out);
        this.hostPortName.xdrEncode(out);
        this.reservedPort.xdrEncode(out);
        this.registeredPorts.xdrEncode(out);
        out.setLength(size);
        return;
    }

    /**
     * RPC unpacker method.
     * @param in The XDRInputStream to unpack the data from.
     * @exception RPCError for remote procedure call errors.
     */
    public void xdrDecode(XDRInputStream in) throws RPCError {
        int end = in.getInt() + in.getPosition();
        if (in.getPosition() < end) {
            this.hostPortRef.xdrDecode(in);
        }
        if (in.getPosition() < end) {
            this.hostPortName.xdrDecode(in);
        }
        if (in.getPosition() < end) {
            this.reservedPort.xdrDecode(in);
        }
        if (in.getPosition() < end) {
            this.registeredPorts.xdrDecode(in);
        }
        in.skip(end - in.getPosition());
        return;
    }

}
