/*
 * Wraps a single int that tags which kind of parent CRU a ParentCru refers to, and moves it as one
 * XDR int with no length frame around it.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Indicates top level CRU (FRU) type.
 */
public class ParentCruType
    implements XDRType, SYMbolAPIConstants
{
    private static final long   serialVersionUID = 1;
    /**
     * Tag values 1 to 6 select the matching field in ParentCru; other values are kept as they are
     * and select no field.
     */
    public  final static int    PARENT_CRU_TYPE_CONTROLLER  = 1;
    public  final static int    PARENT_CRU_TYPE_ESM  = 2;
    public  final static int    PARENT_CRU_TYPE_FAN  = 3;
    public  final static int    PARENT_CRU_TYPE_ICC_CRU  = 4;
    public  final static int    PARENT_CRU_TYPE_SUPPORT_CRU  = 5;
    public  final static int    PARENT_CRU_TYPE_DRAWER  = 6;


    public ParentCruType () {}

    public ParentCruType (
        ParentCruType orig
    ) {
        this.value = orig.value;
    }
    public ParentCruType (
        int value
    ) {
        // Stores any int without checking it against the constants.
        this.value = value;
    }

    public int getValue ()
    {
        return value;
    }
    public void setValue (
        int value)
    {
        this.value = value;
    }

    private int value;

    public void xdrEncode (XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt (value);
    }

    public void xdrDecode (XDRInputStream xdrs)
        throws RPCError
    {
        value = xdrs.getInt ();
    }

}
