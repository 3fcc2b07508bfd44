/*
 * Wraps an external KMS key status as an int code, encoded as a bare XDR int with no length
 * prefix. Values outside the four constants pass through the setter and through decoding
 * unchanged.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SecurityExternalKMSKeyStatus implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    // Key is okay
    public static final int EXTERNAL_KMS_KEY_STATUS_OK = 0;
    // A key is needed to unlock the drive group
    public static final int EXTERNAL_KMS_KEY_STATUS_KEY_NEEDED = 1;
    // An updated key is needed to unlock the drive group
    public static final int EXTERNAL_KMS_KEY_STATUS_NEW_KEY_NEEDED = 2;
    public static final int EXTERNAL_KMS_KEY_STATUS_VALIDATION_NEEDED = 3;
    private int value;
    /**
     * A new instance holds 0, so an unset status reads as EXTERNAL_KMS_KEY_STATUS_OK.
     */
    public SecurityExternalKMSKeyStatus() {
    }
    public SecurityExternalKMSKeyStatus(SecurityExternalKMSKeyStatus original) {
        this.value = original.value;
    }
    public SecurityExternalKMSKeyStatus(int initialValue) {
        value = initialValue;
    }
    public int getValue() {
        return value;
    } 
    public void setValue(final int _x) {
        value = _x;
    }
    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt(value);
    }
    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        value = xdrs.getInt();
    }
}
