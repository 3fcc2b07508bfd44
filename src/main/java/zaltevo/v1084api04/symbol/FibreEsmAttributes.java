/*
 * Combines a switched flag with a FibreESMAddress and encodes both as one length-prefixed XDR
 * record. The address's own length-prefixed record therefore sits inside this one. Decoding reads
 * the flag, fills the existing FibreESMAddress in place, then skips any bytes left before the
 * outer end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FibreEsmAttributes implements XDRType, SYMbolAPIConstants
{
    /**
     * Defines esm attributes for a Fibre drive
     */

    private static final long serialVersionUID = 1L; 
    
    private boolean isSwitched;
    private FibreESMAddress fibreEsmAddress = new FibreESMAddress();


	//--------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------

    public FibreEsmAttributes()
    {
    }

    public FibreEsmAttributes(FibreEsmAttributes that)
    {
        // fibreEsmAddress is copied by reference, so the copy and the source share one address
        // object. Decoding into either one changes the other.
        this.isSwitched = that.isSwitched;
        this.fibreEsmAddress = that.fibreEsmAddress;
    }

    public boolean getIsSwitched()
    {
        return isSwitched;
    }

    public void setIsSwitched(boolean isSwitched)
    {
        this.isSwitched = isSwitched;
    }

    public FibreESMAddress getFibreEsmAddress()
    {
        return fibreEsmAddress;
    }

    public void setFibreEsmAddress(FibreESMAddress fibreEsmAddress)
    {
        this.fibreEsmAddress = fibreEsmAddress;
    }

	//--------------------------------------------------------------------
    // XDR encoding and decoding
    //--------------------------------------------------------------------

    public void xdrEncode(XDROutputStream xdr) throws RPCError
    {
        int xDRPositionStart1 = xdr.prepareLength();
        xdr.putBoolean(this.isSwitched);
        fibreEsmAddress.xdrEncode(xdr);
        xdr.setLength(xDRPositionStart1);
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError
    {
        // The outer end is fixed here, and the nested address decode tracks its own end
        // separately. Bytes the nested decode skips still lie before this end, so the checks here
        // stay valid.
        int xDRPositionEnd1 = xdr.getInt() + xdr.getPosition();

        if (xdr.getPosition() < xDRPositionEnd1)
            this.isSwitched = xdr.getBoolean();
        if (xdr.getPosition() < xDRPositionEnd1)
            fibreEsmAddress.xdrDecode(xdr);

        // Suppose the sender's length covers only the flag: fibreEsmAddress keeps its previous
        // contents, and this skip discards nothing.
        xdr.skip(xDRPositionEnd1 - xdr.getPosition());    /* <--- EXTENSIBILITY */
    }

}
