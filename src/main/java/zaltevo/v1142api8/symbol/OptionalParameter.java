package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * Flag to say if an optional parameter is present or not
 */
public class OptionalParameter implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;

    /*
     * 	No parameter present
     */
    public static final int PARAMETER_ABSENT = 0;
    /*
     * 	Parameter present in structure
     */
    public static final int PARAMETER_PRESENT = 1;

    /*
     * This default constructor. Note that no parameters
     * can be initialized.
     */
    public OptionalParameter() {
    }

    /*
     * Construct a OptionalParameter from another OptionalParameter.
     */
    public OptionalParameter(OptionalParameter other) {
        this.value = other.value;
    }

    /*
     * This constructor initializes the value.
     */
    public OptionalParameter(int _value) {
        value = _value;
    }

    private int value;

    /*
     * 	Flag to say if an optional parameter is present or not
     */
    public int getValue() {
        return value;
    }

    public void setValue(int _value) {
        value = _value;
    }

    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        value = xdrs.getInt();
    }
}
