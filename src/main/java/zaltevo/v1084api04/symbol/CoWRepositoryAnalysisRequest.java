/*
 * Pairs an analysis action with a volume reference and writes them as a length-prefixed XDR
 * section where the action value decides whether the volume follows. Encode and decode switch on
 * the same constant, so only a specific-repository action carries the volume.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

//
//					Type definition for CoWRepositoryAnalysisRequest
//

public class CoWRepositoryAnalysisRequest implements XDRType, SYMbolAPIConstants
{

	private static final long serialVersionUID = 1L;

	/**
	 * Both parts exist up front so xdrDecode can decode into them.
	 */
	public CoWRepositoryAnalysisRequest()
	{
		action = new CoWRepositoryAnalysisAction();
		associatedVolume = new AbstractVolRef();
	}

	public CoWRepositoryAnalysisRequest(CoWRepositoryAnalysisRequest that)
	{
		this.action									= that.action;
		this.associatedVolume						= that.associatedVolume;
	}

	private CoWRepositoryAnalysisAction	action;
	public  CoWRepositoryAnalysisAction	getAction()				{	return action;	}
	public  void	setAction(CoWRepositoryAnalysisAction val)	{	this.action = val;	}

	private AbstractVolRef	associatedVolume;
	public  AbstractVolRef	getAssociatedVolume()			{	return associatedVolume;	}
	public  void	setAssociatedVolume(AbstractVolRef val)	{	this.associatedVolume = val;}

	public void xdrEncode (XDROutputStream out)	throws RPCError
	{
		int lenpos = out.prepareLength ();
		action.xdrEncode(out);
		// For action 0 or 1 the section holds just the action int; only value 2 adds the volume.
		switch (action.getValue())
		{
			case CoWRepositoryAnalysisAction.REPOSITORY_ANALYSIS_TYPE_SPECIFIC_REPOSITORY:
				associatedVolume.xdrEncode(out);
				break;
			default:
				break;
		}
		out.setLength (lenpos);
	}

	public void xdrDecode (XDRInputStream in) throws RPCError
	{
		int	sectionEnd = in.getInt () + in.getPosition ();

		// The action is read unconditionally, without a check against sectionEnd.
		action.xdrDecode(in);
		// For any other action value associatedVolume is not touched and keeps whatever it held
		// before.
		switch (action.getValue())
		{
			case CoWRepositoryAnalysisAction.REPOSITORY_ANALYSIS_TYPE_SPECIFIC_REPOSITORY:
				associatedVolume.xdrDecode(in);
			break;
			default:
				break;
		}

		in.skip (sectionEnd - in.getPosition ());
	}
}
