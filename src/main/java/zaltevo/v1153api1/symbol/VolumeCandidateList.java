/*
 * Packs an array of VolumeCandidate objects and a ReturnCode into one length-prefixed XDR body.
 * xdrEncode writes an element count, then each candidate, then the return code. xdrDecode checks
 * the count against the bytes left before it allocates and rebuilds the array.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeCandidateList implements ReturnCodeType,XDRType, SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;

    public VolumeCandidateList() {
    }
    
    public VolumeCandidateList(VolumeCandidateList original) {
        this.volumeCandidate = original.volumeCandidate;
        this.returnCode = original.returnCode;
    }    

    private VolumeCandidate[] volumeCandidate;
    private ReturnCode returnCode = new ReturnCode();
    
    public VolumeCandidate[] getVolumeCandidate() {
        return volumeCandidate;
    }

    public void setVolumeCandidate(VolumeCandidate[] value) {
        volumeCandidate = value;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCode value) {
        returnCode = value;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        
		int _base = xdrs.prepareLength();
        // A null array is sent as a count of zero, so after a round trip the field holds an empty
        // array, not null; a null element would make the loop throw.
        int _cnt = (volumeCandidate == null) ? 0 : volumeCandidate.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) { 
            volumeCandidate[_i].xdrEncode(xdrs); 
        } 
        returnCode.xdrEncode(xdrs);
        xdrs.setLength (_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        
		int _last = xdrs.getInt() + xdrs.getPosition();
		
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            // Each candidate's decode begins by reading its own int length, so every element needs
            // at least four bytes; with 40 bytes left, a count of 10 passes and 11 throws
            // IllegalArgumentException, which is unchecked rather than an RPCError.
            if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4) {
                throw new IllegalArgumentException("Invalid VolumeCandidate count: " + _cnt);
            }
            volumeCandidate = new VolumeCandidate[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                volumeCandidate[_i] = new VolumeCandidate();
                volumeCandidate[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last) {
            returnCode.xdrDecode(xdrs);
        }
        
		xdrs.skip (_last - xdrs.getPosition());
    }
    
}
