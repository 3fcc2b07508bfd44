package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Attributes for pitGroup deletion.
 */
public class PITGroupDeletionDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	/*
	 * Constructors
	 */
	public PITGroupDeletionDescriptor()
	{ }
	
	public PITGroupDeletionDescriptor(PITGroupDeletionDescriptor other)
	{
		super();

		this.pitGroupRef = other.pitGroupRef;

		this.retainRepositoryMembers = other.retainRepositoryMembers;
	}

	/*
	 * Fields
	 */
    /**
     * Unique pitGroup reference.
     */
    private PITGroupRef pitGroupRef = new PITGroupRef();

    /**
     * True if the repository members should be retained when
     * deleting the specified pitGroup.
     */
    private boolean retainRepositoryMembers;

    /**
     * Get Unique pitGroup reference.
     * @return Current value of pitGroupRef
     */
    public PITGroupRef getPitGroupRef()
    {
		return pitGroupRef;
	}
    
    /**
     * Set Unique pitGroup reference.
     * @param new_pitGroupRef New value for pitGroupRef
     */
    public void setPitGroupRef(PITGroupRef new_pitGroupRef)
    {
		pitGroupRef = new_pitGroupRef;
	}

    /**
     * Get True if the repository members should be retained when
     * deleting the specified pitGroup.
     * @return Current value of retainRepositoryMembers
     */
    public boolean getRetainRepositoryMembers()
    {
		return retainRepositoryMembers;
	}
    
    /**
     * Set True if the repository members should be retained when
     * deleting the specified pitGroup.
     * @param new_retainRepositoryMembers New value for retainRepositoryMembers
     */
    public void setRetainRepositoryMembers(boolean new_retainRepositoryMembers)
    {
		retainRepositoryMembers = new_retainRepositoryMembers;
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

		pitGroupRef.xdrEncode(xdrs);
		xdrs.putBoolean(retainRepositoryMembers);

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
			pitGroupRef.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < pend) {
			retainRepositoryMembers = xdrs.getBoolean();
		}

		xdrs.skip(pend - xdrs.getPosition());
	}
}
