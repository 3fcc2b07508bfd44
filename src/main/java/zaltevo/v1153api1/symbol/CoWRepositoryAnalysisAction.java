/*
 * Wraps an int that selects the kind of copy-on-write repository analysis, with three named
 * values. It is encoded as a bare int with no length word, unlike the framed structs.
 * CoWRepositoryAnalysisRequest reads its value to decide whether a volume reference follows.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class CoWRepositoryAnalysisAction implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     Constant-value definitions for the analysis to perform on
     CopyOnWrite repositories.
    */
    public static final int REPOSITORY_ANALYSIS_TYPE_UNKNOWN = 0;
    public static final int REPOSITORY_ANALYSIS_TYPE_FAILED_REPOSITORIES = 1;
    public static final int REPOSITORY_ANALYSIS_TYPE_SPECIFIC_REPOSITORY = 2;

    public CoWRepositoryAnalysisAction() {}

    public CoWRepositoryAnalysisAction(CoWRepositoryAnalysisAction original)
    {
        this.value = original.value;
    }

    public CoWRepositoryAnalysisAction(int initialValue)
    {
        value = initialValue;
    }

    private int value;
    public int getValue() { return value; }
    /**
     * There is no range check, so any int is stored, including values outside the three constants.
     */
    public CoWRepositoryAnalysisAction setValue(int _x) {
        this.value = _x;
        return this;
    }

    // XDR Encode for CoWRepositoryAnalysisAction
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        xdrs.putInt(value);
    }

    // XDR Decode for CoWRepositoryAnalysisAction
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // Overwrites value with whatever int arrives, without checking it.
        value = xdrs.getInt();
    }
}
