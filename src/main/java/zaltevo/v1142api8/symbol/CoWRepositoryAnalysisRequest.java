/*
 * Builds a request made of an analysis action and, for one action type, a target volume, framed
 * for XDR. The action is encoded first and decides whether associatedVolume follows. Decoding
 * reads the action first and branches on it the same way.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class CoWRepositoryAnalysisRequest implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public CoWRepositoryAnalysisRequest()
	{
	}
	
	public CoWRepositoryAnalysisRequest(CoWRepositoryAnalysisRequest original)
    {
        this.action = original.action;
        this.associatedVolume = original.associatedVolume;
    }
	
	private CoWRepositoryAnalysisAction action = new CoWRepositoryAnalysisAction();

	public CoWRepositoryAnalysisAction getAction()
	{
		return action;
	}

	public void setAction(CoWRepositoryAnalysisAction _x)
	{
		action = _x;
	}
	
	private AbstractVolRef associatedVolume = new AbstractVolRef();

	public AbstractVolRef getAssociatedVolume()
	{
		return associatedVolume;
	}

	public void setAssociatedVolume(AbstractVolRef _x)
	{
		associatedVolume = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream _xdrs) throws RPCError
	{
		int _base = _xdrs.prepareLength();
		action.xdrEncode(_xdrs);
		switch (action.getValue())
		{
			// Only REPOSITORY_ANALYSIS_TYPE_SPECIFIC_REPOSITORY (2) carries a volume. For 0, 1 or
			// any unlisted value, associatedVolume is left out of the stream and its contents are
			// ignored.
			case CoWRepositoryAnalysisAction.REPOSITORY_ANALYSIS_TYPE_SPECIFIC_REPOSITORY: 
		        associatedVolume.xdrEncode(_xdrs);
				break;
			default:
				break;
		}
		_xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream _xdrs) throws RPCError
	{
		int _len = _xdrs.getInt();
		int _last = _len + _xdrs.getPosition();

		action.xdrDecode(_xdrs);
		switch (action.getValue())
		{
			case CoWRepositoryAnalysisAction.REPOSITORY_ANALYSIS_TYPE_SPECIFIC_REPOSITORY: 
		        associatedVolume.xdrDecode(_xdrs);
				break;
			default:
				break;
		}
		// Skips any bytes left in the frame. For example, a volume sent with an action other than
		// 2 is passed over here instead of being decoded.
		_xdrs.skip(_last - _xdrs.getPosition());
	}
}
