/*
 * Holds a tagged request body whose type code decides whether a journal-start payload follows.
 * xdrEncode writes a length prefix, then the type, then the journal details only when the type is
 * DOM0_SUPPORT_JOURNAL_LOGS. xdrDecode reads the same layout and uses the length to skip whatever
 * follows the chosen arm.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class Dom0SupportDataStartDetails implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public Dom0SupportDataStartDetails () { }
	/**
	 * Copies references only, so the copy and the original share the same type and journal-details
	 * objects, and a change made through a getter shows in both.
	 */
	public Dom0SupportDataStartDetails (
		Dom0SupportDataStartDetails original)
	{
		supportDataType                   = original.supportDataType;
		dom0SupportDataJournalStartDetails = original.dom0SupportDataJournalStartDetails;
	}
	
	/**
	 * Starts at value 0, DOM0_SUPPORT_UNKNOWN_TYPE, so a fresh object encodes only its length and
	 * type.
	 */
	private Dom0SupportDataType	supportDataType = new Dom0SupportDataType();
	
	public Dom0SupportDataType getSupportDataType()
	{
		return supportDataType;
	}
	
	public void setSupportDataType (Dom0SupportDataType _x)
	{
		supportDataType = _x;
	}
	
	private Dom0SupportDataJournalStartDetails	dom0SupportDataJournalStartDetails = new Dom0SupportDataJournalStartDetails();
	
	public Dom0SupportDataJournalStartDetails getDom0SupportDataJournalStartDetails()
	{
		return dom0SupportDataJournalStartDetails;
	}
	
	public void setDom0SupportDataJournalStartDetails (Dom0SupportDataJournalStartDetails _x)
	{
		dom0SupportDataJournalStartDetails = _x;
	}
	
	@Override
	public void xdrEncode (XDROutputStream xdrs) throws RPCError
	{
		final int _base = xdrs.prepareLength();
		supportDataType.xdrEncode(xdrs);
		
		// Any type other than journal logs writes no payload, even if journal details were set.
		switch (supportDataType.getValue())
		{
			case Dom0SupportDataType.DOM0_SUPPORT_JOURNAL_LOGS :
				dom0SupportDataJournalStartDetails.xdrEncode(xdrs);
				break;
		    default :
				//	nothing
		}
		
		xdrs.setLength(_base);
	}
	
	@Override
	public void xdrDecode (XDRInputStream xdrs) throws RPCError
	{
		// The length counts the bytes after the length word, so _last is the position where this
		// record ends.
		final int _last = xdrs.getInt() + xdrs.getPosition();
		supportDataType.xdrDecode(xdrs);
		
		switch (supportDataType.getValue())
		{
			case Dom0SupportDataType.DOM0_SUPPORT_JOURNAL_LOGS :
				dom0SupportDataJournalStartDetails.xdrDecode(xdrs);
				break;
		    default :
				//	nothing
		}
		
		// Consumes any bytes the record carries past the decoded arm, which leaves the stream at
		// the next record.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
