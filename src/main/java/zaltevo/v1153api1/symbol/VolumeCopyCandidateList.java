package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;
import java.util.Arrays;

/**
 *This object represents a volume copy candidate list.
 */
public class VolumeCopyCandidateList implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public VolumeCopyCandidateList() {}
    /**
     * Clone Copy Constructor
     */
    public VolumeCopyCandidateList(VolumeCopyCandidateList original) {
        returnCode = original.returnCode;
        volumeCopyCandidate = original.volumeCopyCandidate;
    }
    /**
     * The return code for the operation
     */
    private ReturnCode returnCode = new ReturnCode();
    /**
     * The volume copy candidate list.
     */
    private VolumeCopyCandidate[] volumeCopyCandidate;
    /**
     * This parameter returns ReturnCode data.
     * @return ReturnCode
     */
    @Override
    public ReturnCode getReturnCode() {
        return returnCode;
    }
    /**
     * This parameter sets ReturnCode data.
     * @param _x A ReturnCode value.
     * @return This object.
     */
    public VolumeCopyCandidateList setReturnCode(ReturnCode _x) {
        returnCode = _x;
        return this;
    }
    /**
     * This parameter returns the array of VolumeCopyCandidate values.
     * @return An array of VolumeCopyCandidate values.
     */
    public VolumeCopyCandidate[] getVolumeCopyCandidate() {
        return volumeCopyCandidate;
    }
    /**
     * This parameter sets the array of VolumeCopyCandidate values.
     * @param _x An array of VolumeCopyCandidate values.
     * @return This object.
     */
    public VolumeCopyCandidateList setVolumeCopyCandidate(VolumeCopyCandidate[] _x) {
        volumeCopyCandidate = _x;
        return this;
    }
    @Override
    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        {
            int _cnt = (volumeCopyCandidate==null) ? 0:volumeCopyCandidate.length;
            xdrs.putInt(_cnt);
            for(int _i=0; _i<_cnt; _i++)
            {
                volumeCopyCandidate[_i].xdrEncode(xdrs);
            }
        }
        xdrs.setLength(_base);
    }
    @Override
    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        int _last = xdrs.getInt()+xdrs.getPosition();
        if(xdrs.getPosition()<_last) {
            returnCode.xdrDecode(xdrs);
        }
        if(xdrs.getPosition()<_last) {
            int _cnt = xdrs.getInt();
            VolumeCopyCandidate[] _arr = new VolumeCopyCandidate[Math.min(_cnt, 16)];
            for(int _i=0; _i<_cnt; _i++) {
                if(_i == _arr.length) {
                    _arr = Arrays.copyOf(_arr, (int)Math.min((long)_cnt, 2L*_arr.length));
                }
                _arr[_i] = new VolumeCopyCandidate();
                _arr[_i].xdrDecode(xdrs);
            }
            volumeCopyCandidate = _arr;
        }
        xdrs.skip(_last-xdrs.getPosition());
    }
}
