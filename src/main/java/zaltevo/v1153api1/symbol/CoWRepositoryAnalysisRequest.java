/*
 * Builds the request for a copy-on-write repository analysis: an action and, for one action only,
 * the volume it applies to. Encoding writes the action first inside a length-framed record and
 * adds the volume reference only when the action value is 2,
 * REPOSITORY_ANALYSIS_TYPE_SPECIFIC_REPOSITORY. Decoding mirrors that choice, so the action must
 * come before the volume in both methods.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class CoWRepositoryAnalysisRequest implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public CoWRepositoryAnalysisRequest() {}

    public CoWRepositoryAnalysisRequest(CoWRepositoryAnalysisRequest original)
    {
        // Both fields are object references, so the copy shares its action and volume objects with
        // the original.
        this.action = original.action;
        this.associatedVolume = original.associatedVolume;
    }

    /**
     The Action to be performed on Cow Repositories
    */
    private CoWRepositoryAnalysisAction action = new CoWRepositoryAnalysisAction();
    public CoWRepositoryAnalysisAction getAction() { return action; }
    public CoWRepositoryAnalysisRequest setAction(CoWRepositoryAnalysisAction _x) {
        this.action = _x;
        return this;
    }

    /**
     Volume Reference associated with the action,
     applies only when REPOSITORY_ANALYSIS_TYPE_SPECIFIC_REPOSITORY is specified for the "action".
    */
    private AbstractVolRef associatedVolume = new AbstractVolRef();
    public AbstractVolRef getAssociatedVolume() { return associatedVolume; }
    public CoWRepositoryAnalysisRequest setAssociatedVolume(AbstractVolRef _x) {
        this.associatedVolume = _x;
        return this;
    }

    // XDR Encode for CoWRepositoryAnalysisRequest
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        action.xdrEncode(xdrs);
        // For value 0, value 1 or any other value, associatedVolume is left out entirely even if
        // it was set, so the receiver sees only the action.
        switch (action.getValue())
        {
        case 2:
            associatedVolume.xdrEncode(xdrs);
            break;
        }
        xdrs.setLength(_base);
    }

    // XDR Decode for CoWRepositoryAnalysisRequest
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        action.xdrDecode(xdrs);
        // When the decoded action is not 2, associatedVolume keeps its prior contents instead of
        // being reset.
        switch (action.getValue())
        {
        case 2:
            associatedVolume.xdrDecode(xdrs);
            break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
