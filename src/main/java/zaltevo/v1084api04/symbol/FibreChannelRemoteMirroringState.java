/*
 * Holds one int mirroring-state code from the constants below. It writes or reads that code as a
 * bare XDR int with no length word. No method limits the value to the range 0 through 4.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FibreChannelRemoteMirroringState implements XDRType, SYMbolAPIConstants
{
	/**
	 * Fibre Channel Remote Mirror State.
	 */

	private static final long serialVersionUID = 1L; 

    /**
	 * Defines the set of possible states
     */
    public final static int FC_MIRROR_STATE_UNKNOWN = 0; 
    public final static int FC_MIRROR_STATE_DISABLED = 1;
    public final static int FC_MIRROR_STATE_ENABLED_LEGACY_RVM = 2; 
    public final static int FC_MIRROR_STATE_ENABLED_ARVM = 3; 
    public final static int FC_MIRROR_STATE_ENABLED_ALL = 4; 

	/**
	 * For XDR union access
     */
    private int value;

	//--------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------

    public FibreChannelRemoteMirroringState()
    {
    }

    public FibreChannelRemoteMirroringState(FibreChannelRemoteMirroringState that)
    {
        // Copies only the int, so the copy and the source stay independent.
        this.value = that.value;
    }

    public FibreChannelRemoteMirroringState(int value)
    {
        this.value = value;
    }

    /**
     * A new object from the no-argument constructor returns 0, which is FC_MIRROR_STATE_UNKNOWN,
     * so a state that was never set reads as unknown.
     */
    public int getValue()
    {
        return value;
    }

    public void setValue(int value)
    {
        this.value = value;
    }

	//--------------------------------------------------------------------
    // XDR encoding and decoding
    //--------------------------------------------------------------------

    public void xdrEncode(XDROutputStream xdr) throws RPCError
    {
        xdr.putInt(this.value);
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError
    {
        // Replaces the value with whatever int arrives. A code above 4 passes through unchanged
        // and is encoded back exactly as received.
        value = xdr.getInt();
    }

}
