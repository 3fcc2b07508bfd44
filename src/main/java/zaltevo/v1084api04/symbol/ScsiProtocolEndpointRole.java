/*
 * Holds a SCSI endpoint role code as an int and writes it as one bare XDR integer with no length
 * prefix; ScsiProtocolEndpoint reads this value to decide which port identifier follows it.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Enumeration of possible SCSI endpoint role values.
 * 
 */
public class ScsiProtocolEndpointRole implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;
    
    public ScsiProtocolEndpointRole() { }

    public ScsiProtocolEndpointRole(ScsiProtocolEndpointRole oValue) {
        value = oValue.value;
    }

    public ScsiProtocolEndpointRole(int iVal) { 
        value = iVal;
    }

    /** The value */
    private int  value;
    public int getValue() {
        return value;
    }
    public void setValue(int value) {
        this.value = value;
    }
    /** Unknown role */
    public static final int SCSI_ROLE_UNKNOWN = 0;
    /** Initiator Role
         @see SCSIInitiatorPortId */
    public static final int SCSI_ROLE_INITIATOR = 1;
    /** Target Role
         @see SCSITargetPortId */
    public static final int SCSI_ROLE_TARGET = 2;

    /**
     * No check limits the value to the three named codes, so an unrecognized role round-trips
     * unchanged and makes the endpoint send no identifier.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError { 
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        value = xdrs.getInt();
    }
}
