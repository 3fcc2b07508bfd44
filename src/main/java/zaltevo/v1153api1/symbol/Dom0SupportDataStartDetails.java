/*
 * Holds the arguments for starting Dom0 support data collection as a tagged union, where a type
 * code picks which detail record goes with it. Encoding writes the type, then the journal-log
 * details only for DOM0_SUPPORT_JOURNAL_LOGS, between prepareLength and setLength. Decoding reads
 * a leading length, the type and the matching arm, then skips to the frame's end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class Dom0SupportDataStartDetails implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	/** Start details for Dom0 support data.
	*/
	
	public Dom0SupportDataStartDetails()
	{
	}

	/**
	 * Copies references, not contents, so the copy shares its type and journal-details objects
	 * with the original, and a setValue on one shows in both.
	 */
	public Dom0SupportDataStartDetails(Dom0SupportDataStartDetails original)
	{
		this.supportDataType = original.supportDataType;
		this.dom0SupportDataJournalStartDetails = original.dom0SupportDataJournalStartDetails;
	}

	private Dom0SupportDataType supportDataType= new Dom0SupportDataType();
	/**
	 * Get the supportDataType value.
	 * <p>
	 * 
	 * @return the supportDataType value.
	 */
	public Dom0SupportDataType getSupportDataType()
	{
		return this.supportDataType;
	}

	/**
	 * Set the supportDataType value.
	 * @param _x The new supportDataType value.
	 */
	public Dom0SupportDataStartDetails setSupportDataType ( Dom0SupportDataType _x )
	{
		this.supportDataType = _x;
		return this;
	}

	private Dom0SupportDataJournalStartDetails dom0SupportDataJournalStartDetails= new Dom0SupportDataJournalStartDetails();
	/**
	 * Get the dom0SupportDataJournalStartDetails value.
	 * <p>
	 * 
	 * @return the dom0SupportDataJournalStartDetails value.
	 */
	public Dom0SupportDataJournalStartDetails getDom0SupportDataJournalStartDetails()
	{
		return this.dom0SupportDataJournalStartDetails;
	}

	/**
	 * Set the dom0SupportDataJournalStartDetails value.
	 * @param _x The new dom0SupportDataJournalStartDetails value.
	 */
	public Dom0SupportDataStartDetails setDom0SupportDataJournalStartDetails ( Dom0SupportDataJournalStartDetails _x )
	{
		this.dom0SupportDataJournalStartDetails = _x;
		return this;
	}

	public void xdrEncode ( XDROutputStream xdrs )
		throws RPCError
	{
		int _base = xdrs.prepareLength ();
		supportDataType.xdrEncode (xdrs);
		// Every other type, including unknown codes, writes no body, so set journal details are
		// left out of the stream.
		switch ( supportDataType.getValue() )
		{
			case Dom0SupportDataType.DOM0_SUPPORT_JOURNAL_LOGS:
				dom0SupportDataJournalStartDetails.xdrEncode (xdrs);
				break;
			default:
				break;
		}		
		xdrs.setLength ( _base );
	}


	public void xdrDecode ( XDRInputStream xdrs )
		throws RPCError
	{
		// _last is the frame's end offset: a length of 12 read when the position is then 4 gives
		// 16, and whatever the arm did not consume is skipped below, so unknown or extra trailing
		// data does not shift later fields.
		int _last = xdrs.getInt() + xdrs.getPosition();
		supportDataType.xdrDecode (  xdrs );
		switch ( supportDataType.getValue() )
		{
			case Dom0SupportDataType.DOM0_SUPPORT_JOURNAL_LOGS:
				dom0SupportDataJournalStartDetails.xdrDecode (  xdrs );
				break;
			default:
				break;
		}
		xdrs.skip ( _last - xdrs.getPosition() );
	}

}
