package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

@SuppressWarnings("all")
public class RegisteredPorts implements XDRType, SYMbolAPIConstants {
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Automatic generated initializer.
     */
    public RegisteredPorts() {

    }

    /**
     * Automatic generated copy constructor.
     */
    public RegisteredPorts(RegisteredPorts o) {
        this.PortA0 = o.PortA0;
        this.PortA1 = o.PortA1;
        this.PortB0 = o.PortB0;
        this.PortB1 = o.PortB1;
    }

    /**
     * Member PortA0
     */
    private boolean PortA0;
    /**
     * Return the value of PortA0.
     * @return The value of PortA0
     */
    public boolean getPortA0() {
        return PortA0;
    }
    /**
     * Set the value of PortA0.
     * @param value The new PortA0 value.
     */
    public void setPortA0(boolean value) {
        this.PortA0 = value;
    }

    /**
     * Member PortA1
     */
    private boolean PortA1;
    /**
     * Return the value of PortA1.
     * @return The value of PortA1
     */
    public boolean getPortA1() {
        return PortA1;
    }
    /**
     * Set the value of PortA1.
     * @param value The new PortA1 value.
     */
    public void setPortA1(boolean value) {
        this.PortA1 = value;
    }

    /**
     * Member PortB0
     */
    private boolean PortB0;
    /**
     * Return the value of PortB0.
     * @return The value of PortB0
     */
    public boolean getPortB0() {
        return PortB0;
    }
    /**
     * Set the value of PortB0.
     * @param value The new PortB0 value.
     */
    public void setPortB0(boolean value) {
        this.PortB0 = value;
    }

    /**
     * Member PortB1
     */
    private boolean PortB1;
    /**
     * Return the value of PortB1.
     * @return The value of PortB1
     */
    public boolean getPortB1() {
        return PortB1;
    }
    /**
     * Set the value of PortB1.
     * @param value The new PortB1 value.
     */
    public void setPortB1(boolean value) {
        this.PortB1 = value;
    }

    /**
     * RPC packer method.
     * @param out The XDROutputStream to pack the data on.
     * @exception RPCError for remote procedure call errors.
     */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        int size = out.prepareLength();
        out.putBoolean(PortA0);
        out.putBoolean(PortA1);
        out.putBoolean(PortB0);
        out.putBoolean(PortB1);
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
            this.PortA0 = in.getBoolean();
        }
        if (in.getPosition() < end) {
            this.PortA1 = in.getBoolean();
        }
        if (in.getPosition() < end) {
            this.PortB0 = in.getBoolean();
        }
        if (in.getPosition() < end) {
            this.PortB1 = in.getBoolean();
        }
        in.skip(end - in.getPosition());
        return;
    }

}
