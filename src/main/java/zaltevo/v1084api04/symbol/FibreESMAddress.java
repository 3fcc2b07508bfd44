/*
 * Addresses an ESM port through a DriveChannelPortRef, a loop ID and a ChannelPortRef, written and
 * read in that order as one length-prefixed XDR record. The two references encode themselves
 * between the length word and setLength, so their bytes count toward this record's length.
 * Decoding fills the existing reference objects in place. Any bytes left before the record's end
 * are skipped.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FibreESMAddress implements XDRType, SYMbolAPIConstants
{
    /**
     * Defines the Fibre ESM Address (ESM port)
     */

    private static final long serialVersionUID = 1L; 
    
    /**
     * Both references are created up front because xdrDecode decodes into the existing objects
     * instead of creating new ones. Setting either one to null makes the next encode or decode
     * throw NullPointerException.
     */
    private DriveChannelPortRef esmPortRef = new DriveChannelPortRef();
	private int loopID;
    private ChannelPortRef portRef = new ChannelPortRef();


	//--------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------

    public FibreESMAddress()
    {
    }

    public FibreESMAddress(FibreESMAddress that)
    {
        // Copies the two references, so the copy and the source share the same port-reference
        // objects. Decoding into either one changes both.
        this.esmPortRef = that.esmPortRef;
        this.loopID = that.loopID;
        this.portRef = that.portRef;
    }

    public DriveChannelPortRef getEsmPortRef()
    {
        return esmPortRef;
    }

    public void setEsmPortRef(DriveChannelPortRef esmPortRef)
    {
        this.esmPortRef = esmPortRef;
    }

    public int getLoopID()
    {
        return loopID;
    }

    public void setLoopID(int loopID)
    {
        this.loopID = loopID;
    }

    public ChannelPortRef getPortRef()
    {
        return portRef;
    }

    public void setPortRef(ChannelPortRef portRef)
    {
        this.portRef = portRef;
    }

	//--------------------------------------------------------------------
    // XDR encoding and decoding
    //--------------------------------------------------------------------

    public void xdrEncode(XDROutputStream xdr) throws RPCError
    {
        int xDRPositionStart1 = xdr.prepareLength();
        esmPortRef.xdrEncode(xdr);
        xdr.putInt(this.loopID);
        portRef.xdrEncode(xdr);
        xdr.setLength(xDRPositionStart1);
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError
    {
        // The end is fixed once, right after the length word. Each nested decode then advances the
        // position by however many bytes it consumes, so the checks before loopID and portRef
        // compare against that same end.
        int xDRPositionEnd1 = xdr.getInt() + xdr.getPosition();

        if (xdr.getPosition() < xDRPositionEnd1)
            esmPortRef.xdrDecode(xdr);
        if (xdr.getPosition() < xDRPositionEnd1)
            this.loopID = xdr.getInt();
        if (xdr.getPosition() < xDRPositionEnd1)
            portRef.xdrDecode(xdr);

        // Discards any bytes after portRef up to the end. When the sender's length stops earlier,
        // the fields that were not reached keep their previous values.
        xdr.skip(xDRPositionEnd1 - xdr.getPosition());    /* <--- EXTENSIBILITY */
    }

}
