/*
 * Wraps a single int that says which activity is acting on a volume, with named constants for the
 * known codes, and reads or writes that int to an XDR stream. Unlike Volume and VolumeCache it
 * writes no length prefix, so decode always consumes exactly one int and the enclosing structure
 * must expect it bare.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
    VolumeAction
    indicates what activities are acting on the requested volume
 **/

public class VolumeAction
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    // default constructor
    public VolumeAction()
    {
    }

    // copy constructor
    public VolumeAction(VolumeAction init)
    {
        value = init.value;
    }

    // volume actions
    public static final int VOL_ACTION_NONE                                    = 1;
    public static final int VOL_ACTION_COPYBACK                                = 2;
    public static final int VOL_ACTION_INITIALIZING                            = 3;
    public static final int VOL_ACTION_RECONSTRUCTING                          = 4;
    public static final int VOL_ACTION_REMAPPING_DCE                           = 5;
    public static final int VOL_ACTION_REMAPPING_DRM                           = 6;
    public static final int VOL_ACTION_REMAPPING_DCEDRM                        = 7;
    public static final int VOL_ACTION_REMAPPING_DSEG                          = 8;
    public static final int VOL_ACTION_REMAPPING_DVE                           = 9;
    public static final int VOL_ACTION_REMAPPING_DCEDVE                        = 10;
    public static final int VOL_ACTION_REMAPPING_INTERNAL                      = 11;
    public static final int VOL_ACTION_REMAPPING_DEFRAG                        = 12;
    public static final int VOL_ACTION_FORMATTING                              = 13;
    public static final int VOL_ACTION_SYNCHRONIZING                           = 14;
    /**
     * The codes skip 15 and 16, so a value of 15 or 16 matches no constant here; nothing in this
     * class rejects such a value or any other.
     */
    public static final int VOL_ACTION_PARITY_SCAN                             = 17;
    public static final int VOL_ACTION_VOLUME_COPY                             = 18;
    public static final int VOL_ACTION_SNAPSHOT_ROLLBACK                       = 19;
    public static final int VOL_ACTION_PIT_ROLLBACK                            = 20;
    public static final int VOL_ACTION_ASYNC_MIRROR_GROUP_INITIAL_SYNC         = 21;

    // indicates what activities are acting on the requested volume
    private int value;
    /**
     * A default-constructed instance holds 0, which is none of the constants; setValue and the int
     * constructor store any int unchecked.
     */
    public int getValue() { return( value ); }
    public void setValue( int value) { this.value = value; }

    // Constructor for volume action with a single attrib value
    public VolumeAction(int volumeActionValue )
    {
          // Lets a caller build an action straight from a constant, so new
          // VolumeAction(VOL_ACTION_FORMATTING) holds 13.
          this.value = volumeActionValue;
    }

    // Encode this object into the xdr stream.
    public void xdrEncode( XDROutputStream out )
        throws RPCError
    {
        // int - value 
        out.putInt( value );
    }

    // Decode this object from the xdr stream.
    public void xdrDecode( XDRInputStream in )
        throws RPCError
    {
        // - value
        value = in.getInt();
   }

}
