/*
 * Holds one int giving the status of an external key-management key, read and written as a bare
 * XDR int with no framing. Any int is accepted, because the constants only name particular values
 * and do not limit them.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SecurityExternalKMSKeyStatus implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    // External Key Management key status values
    public final static int EXTERNAL_KMS_KEY_STATUS_OK                 = 0; // Key is present
    public final static int EXTERNAL_KMS_KEY_STATUS_KEY_NEEDED         = 1; // A key is needed
    public final static int EXTERNAL_KMS_KEY_STATUS_NEW_KEY_NEEDED     = 2; // A new key is needed
    public final static int EXTERNAL_KMS_KEY_STATUS_VALIDATION_NEEDED  = 3; // The key needs validation

    public SecurityExternalKMSKeyStatus()
    {
    }

    public SecurityExternalKMSKeyStatus(SecurityExternalKMSKeyStatus original)
    {
        value = original.value;
    }

    public SecurityExternalKMSKeyStatus(int initialValue)
    {
        value = initialValue;
    }

    /**
     * Defaults to 0, EXTERNAL_KMS_KEY_STATUS_OK, so an object that was never set reports that a
     * key is present.
     */
    private int value;
    public int getValue()
    {
        return value;
    }
    public SecurityExternalKMSKeyStatus setValue(int _x)
    {
        value = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // Reads exactly one int and stores it unchecked.
        value = xdrs.getInt();
    }

}
