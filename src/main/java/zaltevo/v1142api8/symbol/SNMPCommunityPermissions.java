/*
 * Wraps a single int permission code and encodes it as a bare XDR int, without the length prefix
 * the other records use.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SNMPCommunityPermissions implements XDRType, SYMbolAPIConstants {
    /**
     * Version number for serialized java object
     */
    private static final long serialVersionUID = 1L;

    /**
     * The three permission codes are 0, 1 and 2, and the value stays 0 (unknown) until it is set
     * or decoded.
     */
    public static final int SNMP_COMMUNITY_PERMISSION_UNKNOWN =              0;
    public static final int SNMP_COMMUNITY_PERMISSION_READ_ONLY =            1;
    public static final int SNMP_COMMUNITY_PERMISSION_READ_WRITE =           2;

    public SNMPCommunityPermissions() {
    }

    public SNMPCommunityPermissions(SNMPCommunityPermissions original) {
        value = original.value;
    }

    public SNMPCommunityPermissions(int initialValue) {
        value = initialValue;
    }

    private int value;

    /**
     * @return int value
     */
    public int getValue() {
        return value;
    }

    /**
     * Any int is stored as given and is not checked against the constants.
     */
    public void setValue(int _x) {
        value = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // Reads exactly 4 bytes and accepts any value, not only the three codes.
        value = xdrs.getInt();
    }

}
