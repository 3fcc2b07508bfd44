/*
 * Carries four boolean flags, one per port name, and encodes them in a fixed order inside a
 * length-prefixed XDR body. xdrDecode reads a flag only while the declared body still has bytes
 * left, then skips to the body's end. This lets a body shorter or longer than the one this class
 * writes still be read without misaligning the stream.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RegisteredPorts implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    /**
     * Default constructor
     */
    public RegisteredPorts() {
    }

    /**
     * Copy constructor
     */
    public RegisteredPorts(RegisteredPorts original) {
        PortA0 = original.PortA0;
        PortA1 = original.PortA1;
        PortB0 = original.PortB0;
        PortB1 = original.PortB1;
    }

    /*
     * boolean PortA0
     */
    private boolean PortA0;
    public boolean getPortA0() {
        return PortA0;
    }
    public void setPortA0(boolean _x) {
        PortA0 = _x;
    }

    /*
     * boolean PortA1
     */
    private boolean PortA1;
    public boolean getPortA1() {
        return PortA1;
    }
    public void setPortA1(boolean _x) {
        PortA1 = _x;
    }

    /*
     * boolean PortB0
     */
    private boolean PortB0;
    public boolean getPortB0() {
        return PortB0;
    }
    public void setPortB0(boolean _x) {
        PortB0 = _x;
    }

    /*
     * boolean PortB1
     */
    private boolean PortB1;
    public boolean getPortB1() {
        return PortB1;
    }
    public void setPortB1(boolean _x) {
        PortB1 = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {


        // The marker from prepareLength is handed to setLength after all four flags, so the body
        // size covers everything written between the two calls.
        int _base = xdrs.prepareLength();

        /*
         * boolean PortA0
         */
        xdrs.putBoolean(PortA0);

        /*
         * boolean PortA1
         */
        xdrs.putBoolean(PortA1);

        /*
         * boolean PortB0
         */
        xdrs.putBoolean(PortB0);

        /*
         * boolean PortB1
         */
        xdrs.putBoolean(PortB1);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {


        // _last marks the end of the body, the leading int size plus the position after it. Each
        // flag below is read only while the position is before _last. With XDR's four-byte
        // booleans, a body size of 8 sets PortA0 and PortA1 and leaves PortB0 and PortB1 at their
        // previous values.
        int _last = xdrs.getInt() + xdrs.getPosition();

        /*
         * boolean PortA0
         */
        if (xdrs.getPosition() < _last)
            PortA0 = xdrs.getBoolean();

        /*
         * boolean PortA1
         */
        if (xdrs.getPosition() < _last)
            PortA1 = xdrs.getBoolean();

        /*
         * boolean PortB0
         */
        if (xdrs.getPosition() < _last)
            PortB0 = xdrs.getBoolean();

        /*
         * boolean PortB1
         */
        if (xdrs.getPosition() < _last)
            PortB1 = xdrs.getBoolean();
        // Passes over any bytes after the last flag read, so data this class does not read never
        // shifts the next field of an enclosing record.
        xdrs.skip(_last - xdrs.getPosition());
    }}
