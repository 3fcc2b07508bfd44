package zaltevo.v1142api8.symbol;

import java.util.ArrayList;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * List of unique pitGroup references.
 */
public class PITGroupRefList implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	/*
	 * Constructors
	 */
	public PITGroupRefList()
	{ }
	
	public PITGroupRefList(PITGroupRefList other)
	{
		super();

		this.pitGroupRef = other.pitGroupRef;
	}

	/*
	 * Fields
	 */
    private PITGroupRef[] pitGroupRef;

    /**
     * Get the pitGroup references.
     * @return Current value of pitGroupRef
     */
    public PITGroupRef[] getPitGroupRef()
    {
		return pitGroupRef;
	}
    
    /**
     * Set the pitGroup references.
     * @param new_pitGroupRef New value for pitGroupRef
     */
    public void setPitGroupRef(PITGroupRef new_pitGroupRef[])
    {
		pitGroupRef = new_pitGroupRef;
	}

	/**
	 * Send a XDR representation of this instance to a given stream for
	 * later transmission to a remote system.
	 * @param xdrs Stream to write XDR data to
	 * @exception RPCError Some error occurred during encoding
	 */
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		int pstart = xdrs.prepareLength();

		int pitGroupRef__len =  pitGroupRef == null ? 0 : pitGroupRef.length;
		xdrs.putInt(pitGroupRef__len);
		for (int idx = 0; idx < pitGroupRef__len; idx++) {
			pitGroupRef[idx].xdrEncode(xdrs);
		}

		xdrs.setLength(pstart);
	}
	
	/**
	 * Extract the XDR representation of this instance from an
	 * incoming data stream.
	 * @param xdrs Stream to read XDR data from
	 * @exception RPCError Some error occurred during decoding
	 */
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		int len = xdrs.getInt();
		int pstart = xdrs.getPosition();
		int pend = pstart + len;

		if (xdrs.getPosition() < pend) {
			int pitGroupRef__len = xdrs.getInt();
			if (pitGroupRef__len < 0) {
				throw new IllegalArgumentException("Invalid pitGroupRef array length: " + pitGroupRef__len);
			}
			ArrayList<PITGroupRef> pitGroupRef__list =
				new ArrayList<PITGroupRef>(Math.min(pitGroupRef__len, Math.max(0, pend - xdrs.getPosition())));
			for (int idx = 0; idx < pitGroupRef__len; idx++) {
				PITGroupRef pitGroupRef__elem = new PITGroupRef();
				pitGroupRef__elem.xdrDecode(xdrs);
				pitGroupRef__list.add(pitGroupRef__elem);
			}
			pitGroupRef = pitGroupRef__list.toArray(new PITGroupRef[pitGroupRef__list.size()]);
		}

		xdrs.skip(pend - xdrs.getPosition());
	}
}
