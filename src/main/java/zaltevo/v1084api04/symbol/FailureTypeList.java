/*
 * Holds an array of FailureTypeEntry and moves it as a count followed by each entry inside a
 * length-framed record.
 */
package zaltevo.v1084api04.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FailureTypeList implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public FailureTypeList()
	{
	}
	
	public FailureTypeList(FailureTypeList copy)
	{
		failureList = copy.failureList;
	}
	
	private FailureTypeEntry[] failureList;

	public FailureTypeEntry[] getFailureList()
	{
		return failureList;
	}

	public void setFailureList(FailureTypeEntry[] failureList)
	{
		this.failureList = failureList;
	}

	@Override
	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		int mark = out.prepareLength();
		// A null array is written as count 0, so it decodes back as an empty array, not null.
		int len_1 = failureList == null ? 0 : failureList.length;
		out.putInt(len_1);
		for (int i_1 = 0; i_1 < len_1; ++i_1)
		{
			failureList[i_1].xdrEncode(out);
		}
		out.setLength(mark);
	}

	@Override
	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		// If the body is empty the list part is skipped and failureList keeps its prior value.
		int markEnd_1 = in.getInt() + in.getPosition();
		if (in.getPosition() < markEnd_1)
		{
			int len_1 = in.getInt();
			List<FailureTypeEntry> list_1 = new ArrayList<FailureTypeEntry>();
			// Stops at the count or at the record end, whichever comes first; a count of 5 with
			// room for only 3 entries yields a 3-element array.
			for (int i_1 = 0; i_1 < len_1 && in.getPosition() < markEnd_1; ++i_1)
			{
				FailureTypeEntry entry_1 = new FailureTypeEntry();
				entry_1.xdrDecode(in);
				list_1.add(entry_1);
			}
			failureList = list_1.toArray(new FailureTypeEntry[list_1.size()]);
		}
		in.skip(markEnd_1 - in.getPosition());
	}

}
