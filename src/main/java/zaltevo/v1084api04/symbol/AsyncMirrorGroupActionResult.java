/*
 * Carries a ReturnCode and, for one code only, a list of group member refs, as one length-prefixed
 * XDR record. The return code comes first because its value picks what follows.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorGroupActionResult
	implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	public AsyncMirrorGroupActionResult()
	{	}

	public AsyncMirrorGroupActionResult( AsyncMirrorGroupActionResult v )
	{ 		returnCode = v.returnCode;
 		membersRequiringDeletion = v.membersRequiringDeletion;
 	}

	private static final long serialVersionUID = 1L;

	private ReturnCode returnCode = new ReturnCode();
	public ReturnCode getReturnCode()
	{ return returnCode;
	}
	public void setReturnCode( ReturnCode v )
	{ returnCode = v;
	}

	private AsyncMirrorGroupMemberRefList membersRequiringDeletion = new AsyncMirrorGroupMemberRefList();
	public AsyncMirrorGroupMemberRefList getMembersRequiringDeletion()
	{ return membersRequiringDeletion;
	}
	public void setMembersRequiringDeletion( AsyncMirrorGroupMemberRefList v )
	{ membersRequiringDeletion = v;
	}

	public void xdrEncode(XDROutputStream out)
		throws RPCError
	{
		int xdrSizePos = out.prepareLength();

		returnCode.xdrEncode(out);
		// Only return code 665 writes membersRequiringDeletion; any other code ends the record
		// right after the return code.
		switch (returnCode.getValue())
		{
			case 665:
				membersRequiringDeletion.xdrEncode(out);
				break;
			default:
				break;
		}

		out.setLength(xdrSizePos);
	}

	public void xdrDecode(XDRInputStream in)
		throws RPCError
	{
		int expectedSize = in.getInt() + in.getPosition();

		// Read without a position guard, unlike the fields of the record types around it, because
		// the switch below needs its value.
		returnCode.xdrDecode(in);
		switch (returnCode.getValue())
		{
			case 665:
				membersRequiringDeletion.xdrDecode(in);
				break;
			default:
				break;
		}

		// For a code other than 665, any bytes left in the record are skipped, and
		// membersRequiringDeletion keeps its previous contents.
		in.skip(expectedSize - in.getPosition());
	}
};
