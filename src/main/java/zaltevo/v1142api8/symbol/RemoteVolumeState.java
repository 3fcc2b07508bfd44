/*
 * Wraps one int state code with named constants 0 through 5. It writes the code to XDR as a bare
 * int with no length prefix, unlike the record types that contain it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RemoteVolumeState implements XDRType,SYMbolAPIConstants
{
    private static final long serialVersionUID=1L ;
    public static final int REMOTE_VOL_OPTIMAL=0;
    public static final int REMOTE_VOL_NO_LUN=1;
    public static final int REMOTE_VOL_NO_ARRAY=2;
    public static final int REMOTE_VOL_NO_FABRIC=3;
    public static final int REMOTE_VOL_INITIALIZING=4;
    public static final int REMOTE_VOL_WWN_CHANGE_FAILED=5;

    /**
     * The no-argument constructor leaves value at 0, which equals REMOTE_VOL_OPTIMAL.
     */
    public RemoteVolumeState(){}

    public RemoteVolumeState(RemoteVolumeState original)
    {
        value=original.value;
    }

    public RemoteVolumeState(int initialValue)
    {
        value=initialValue;
    }

    private int value;
    public int getValue(){return value;}
    public void setValue(int _x){value=_x;}
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        xdrs.putInt(value);
    }
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // Any int is accepted here; nothing checks it against the constants above.
        value=xdrs.getInt();
    }

}
