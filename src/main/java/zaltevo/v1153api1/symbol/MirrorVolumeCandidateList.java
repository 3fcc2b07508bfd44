/*
 * Returns a list of mirror volume candidates together with a ReturnCode and a remote configuration
 * generation number, encoded as one length-prefixed XDR record. The array goes out as a count
 * followed by each candidate's own record, then the return code and the generation. Decoding
 * follows the same order, guards each part by the record end and skips whatever is left.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class MirrorVolumeCandidateList implements ReturnCodeType, XDRType, SYMbolAPIConstants{
	private static final long serialVersionUID = 1L;

	public MirrorVolumeCandidateList()
	{
	}

	/**
	 * The new object shares the same candidate array and ReturnCode as the source.
	 */
	public MirrorVolumeCandidateList(MirrorVolumeCandidateList old) {

		mirrorVolumeCandidate = old.mirrorVolumeCandidate;
		returnCode = old.returnCode;
		remoteCfgGeneration = old.remoteCfgGeneration;

	}


    public MirrorVolumeCandidate[] getMirrorVolumeCandidate() {
        return mirrorVolumeCandidate;
    }


    public MirrorVolumeCandidateList setMirrorVolumeCandidate(MirrorVolumeCandidate[] _x) {
        mirrorVolumeCandidate = _x;
        return this;
    }
    private MirrorVolumeCandidate[] mirrorVolumeCandidate;


    public ReturnCode getReturnCode() {
        return returnCode;
    }


    public MirrorVolumeCandidateList setReturnCode(ReturnCode _x) {
        returnCode = _x;
        return this;
    }
    private ReturnCode returnCode = new ReturnCode();


    public long getRemoteCfgGeneration() {
        return remoteCfgGeneration;
    }


    public MirrorVolumeCandidateList setRemoteCfgGeneration(long _x) {
        remoteCfgGeneration = _x;
        return this;
    }
    private long remoteCfgGeneration;


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // remember the length for later
        int _base = xdrs.prepareLength();


        // A null array is sent as a count of zero, so it decodes as an empty array rather than
        // null.
        int _cnt = (mirrorVolumeCandidate == null) ? 0 : mirrorVolumeCandidate.length;
        xdrs.putInt(_cnt);
        // The for loop has no braces, so only the candidate encoding repeats; the return code and
        // the generation are written once, after all candidates.
        for (int _i = 0; _i < _cnt; _i++)
            mirrorVolumeCandidate[_i].xdrEncode(xdrs);
            returnCode.xdrEncode(xdrs);
            xdrs.putLong(remoteCfgGeneration);

        // update the length
        xdrs.setLength(_base);
    }


    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _len = xdrs.getInt();
        int _last = _len + xdrs.getPosition();

        if (xdrs.getPosition() < _last)
        {
            int _cnt = xdrs.getInt();
            // Every candidate begins with its own 4-byte length word, so the count cannot exceed
            // the remaining bytes divided by 4: with 40 bytes left, 10 passes and 11 throws
            // IllegalArgumentException before any array is allocated.
            if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4)
                throw new IllegalArgumentException("invalid element count: " + _cnt);
            mirrorVolumeCandidate = new MirrorVolumeCandidate[_cnt];
            for (int _i = 0; _i < _cnt; _i++)
	        {
	          	mirrorVolumeCandidate[_i] = new MirrorVolumeCandidate();
            	mirrorVolumeCandidate[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last)
        {
            returnCode.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            remoteCfgGeneration = xdrs.getLong();
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
}
