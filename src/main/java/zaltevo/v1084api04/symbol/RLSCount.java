/*
 * Carries six link error counters as plain ints and encodes them in a fixed order inside one
 * length-framed body. The copy constructor, the encoder and the decoder all use the same field
 * order. The decoder reads each counter only while bytes of the body remain, so a short body fills
 * the leading counters and leaves the rest unchanged, while a longer body has its extra bytes
 * skipped.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * <br><br><b>IDL:</b> <pre>struct RLSCount
 * {
 *     long linkFailureCount;
 *     long lossOfSyncCount;
 *     long lossOfSignalCount;
 *     long primSeqProtocolErr;
 *     long invalidXmitWord;
 *     long invalidCRCCount;
 * };</pre>
 */
public class RLSCount implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	private int linkFailureCount;
	private int lossOfSyncCount;
	private int lossOfSignalCount;
	private int primSeqProtocolErr;
	private int invalidXmitWord;
	private int invalidCRCCount;

	public RLSCount()
	{
		super();
	}
	
	/**
	 * 
	 * @param value value
	 */
	public RLSCount(RLSCount value)
	{
		super();
		// All six fields are primitives, so this copy is fully independent of the source.
		this.linkFailureCount = value.linkFailureCount;
		this.lossOfSyncCount = value.lossOfSyncCount;
		this.lossOfSignalCount = value.lossOfSignalCount;
		this.primSeqProtocolErr = value.primSeqProtocolErr;
		this.invalidXmitWord = value.invalidXmitWord;
		this.invalidCRCCount = value.invalidCRCCount;
	}

	public int getLinkFailureCount()
	{
		return this.linkFailureCount;
	}

    public void setLinkFailureCount(final int linkFailureCount)
    {
    	this.linkFailureCount = linkFailureCount;
    }

	public int getLossOfSyncCount()
	{
		return this.lossOfSyncCount;
	}

    public void setLossOfSyncCount(final int lossOfSyncCount)
    {
    	this.lossOfSyncCount = lossOfSyncCount;
    }

	public int getLossOfSignalCount()
	{
		return this.lossOfSignalCount;
	}

    public void setLossOfSignalCount(final int lossOfSignalCount)
    {
    	this.lossOfSignalCount = lossOfSignalCount;
    }

	public int getPrimSeqProtocolErr()
	{
		return this.primSeqProtocolErr;
	}

    public void setPrimSeqProtocolErr(final int primSeqProtocolErr)
    {
    	this.primSeqProtocolErr = primSeqProtocolErr;
    }

	public int getInvalidXmitWord()
	{
		return this.invalidXmitWord;
	}

    public void setInvalidXmitWord(final int invalidXmitWord)
    {
    	this.invalidXmitWord = invalidXmitWord;
    }

	public int getInvalidCRCCount()
	{
		return this.invalidCRCCount;
	}

    public void setInvalidCRCCount(final int invalidCRCCount)
    {
    	this.invalidCRCCount = invalidCRCCount;
    }

	/**
	 * {@inheritDoc}
	 */
	public void xdrEncode(final XDROutputStream xdrOut) throws RPCError
	{
		// The body is six XDR ints, 24 bytes. Reordering these calls would break peers that read
		// the fields by position.
		int xdrEnd = xdrOut.prepareLength();
		xdrOut.putInt(linkFailureCount);
		xdrOut.putInt(lossOfSyncCount);
		xdrOut.putInt(lossOfSignalCount);
		xdrOut.putInt(primSeqProtocolErr);
		xdrOut.putInt(invalidXmitWord);
		xdrOut.putInt(invalidCRCCount);
		xdrOut.setLength(xdrEnd);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void xdrDecode(final XDRInputStream xdrIn) throws RPCError
	{
		int xdrStart = xdrIn.getInt() + xdrIn.getPosition();
		// For example, a body length of 8 sets linkFailureCount and lossOfSyncCount, and the other
		// four guards fail, so those counters keep their previous values.
		if (xdrIn.getPosition() < xdrStart)
		{
			linkFailureCount = xdrIn.getInt();
		}
		if (xdrIn.getPosition() < xdrStart)
		{
			lossOfSyncCount = xdrIn.getInt();
		}
		if (xdrIn.getPosition() < xdrStart)
		{
			lossOfSignalCount = xdrIn.getInt();
		}
		if (xdrIn.getPosition() < xdrStart)
		{
			primSeqProtocolErr = xdrIn.getInt();
		}
		if (xdrIn.getPosition() < xdrStart)
		{
			invalidXmitWord = xdrIn.getInt();
		}
		if (xdrIn.getPosition() < xdrStart)
		{
			invalidCRCCount = xdrIn.getInt();
		}
		// With a body longer than 24 bytes, the extra bytes are skipped so the next read starts
		// after this struct.
		xdrIn.skip(xdrStart - xdrIn.getPosition());
	}
}
