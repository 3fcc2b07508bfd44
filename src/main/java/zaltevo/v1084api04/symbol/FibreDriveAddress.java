/*
 * Pairs a channel number with a loop ID and reads and writes them as one length-prefixed XDR
 * record. Fields missing from a short record keep their old values, and extra trailing bytes are
 * skipped.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FibreDriveAddress implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L; 

    /**
	 * defines the fibre drive address
     */
	private int channel;
	private int loopID;


	//--------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------

    public FibreDriveAddress()
    {
    }

    public FibreDriveAddress(FibreDriveAddress that)
    {
        // Both fields are ints, so the copy is fully independent of the source.
        this.channel = that.channel;
        this.loopID = that.loopID;
    }

    public int getChannel()
    {
        return channel;
    }

    public void setChannel(int channel)
    {
        this.channel = channel;
    }

    public int getLoopID()
    {
        return loopID;
    }

    public void setLoopID(int loopID)
    {
        this.loopID = loopID;
    }

	//--------------------------------------------------------------------
    // XDR encoding and decoding
    //--------------------------------------------------------------------

    public void xdrEncode(XDROutputStream xdr) throws RPCError
    {
        // Reserves the length word. setLength fills it with the byte count of the two ints once
        // they are written.
        int xDRPositionStart1 = xdr.prepareLength();
        xdr.putInt(this.channel);
        xdr.putInt(this.loopID);
        xdr.setLength(xDRPositionStart1);
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError
    {
        // Worked example, starting at position 0: the length word takes bytes 0 to 3, so the end
        // is 4 plus the length. A length of 8 holds both ints. A length of 4 reads only channel
        // and leaves loopID unchanged. A length of 12 makes the final skip discard 4 bytes.
        int xDRPositionEnd1 = xdr.getInt() + xdr.getPosition();

        if (xdr.getPosition() < xDRPositionEnd1)
            this.channel = xdr.getInt();
        if (xdr.getPosition() < xDRPositionEnd1)
            this.loopID = xdr.getInt();

        xdr.skip(xDRPositionEnd1 - xdr.getPosition());    /* <--- EXTENSIBILITY */
    }

}
