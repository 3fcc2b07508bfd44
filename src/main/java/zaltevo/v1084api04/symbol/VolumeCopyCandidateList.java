/*
 * Pairs a ReturnCode with a list of VolumeCopyCandidate entries, encoded as the return code, then
 * a count, then each candidate's own length-prefixed body. Decoding mirrors that order, creates a
 * fresh candidate for each slot, and checks the count against the bytes left before allocating the
 * array.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class VolumeCopyCandidateList
    implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public VolumeCopyCandidateList() {
    }
    

    /**
     * Shallow copy: the return code object and the candidate array itself are shared with the
     * source.
     */
    public VolumeCopyCandidateList(VolumeCopyCandidateList copyFrom) {
        returnCode = copyFrom.returnCode;
        volumeCopyCandidate = copyFrom.volumeCopyCandidate;
    }

    private ReturnCode returnCode = new ReturnCode();

    public ReturnCode getReturnCode() {
        return returnCode;
    }


    public void setReturnCode(ReturnCode aReturnCode) {
        returnCode = aReturnCode;
    }

    private VolumeCopyCandidate[] volumeCopyCandidate;

    public VolumeCopyCandidate[] getVolumeCopyCandidate() {
        return volumeCopyCandidate;
    }


    public void setVolumeCopyCandidate(VolumeCopyCandidate[] aVolumeCopyCandidate) {
        volumeCopyCandidate = aVolumeCopyCandidate;
    }

    public void xdrEncode(XDROutputStream os)
        throws RPCError
    {
        int lengthPos=os.prepareLength();
        returnCode.xdrEncode(os);
        // A null list is sent as count 0 and decodes to an empty array. Every element of a
        // non-null array must be non-null, since each one's xdrEncode is called.
        int length$volumeCopyCandidate = volumeCopyCandidate==null?0:volumeCopyCandidate.length;
        os.putInt(length$volumeCopyCandidate);
        for(int index=0; index < length$volumeCopyCandidate; index++) {volumeCopyCandidate[(int)index].xdrEncode(os);
}
        os.setLength(lengthPos);
    }

    public void xdrDecode(XDRInputStream is)
        throws RPCError
    {
        int endPosition=is.getInt()+is.getPosition();
        if (is.getPosition() < endPosition) {
            returnCode.xdrDecode(is);
        }
        if (is.getPosition() < endPosition) {
            int length$volumeCopyCandidate=checkedLength(is.getInt(), endPosition-is.getPosition());
            this.volumeCopyCandidate = new VolumeCopyCandidate[(int)length$volumeCopyCandidate];
            for(int index=0; index<length$volumeCopyCandidate; index++) {
                // Each slot needs its own instance because xdrDecode fills an existing object in
                // place.
                this.volumeCopyCandidate[index] = new VolumeCopyCandidate();
                this.volumeCopyCandidate[index].xdrDecode(is);
            }
        }
        is.skip(endPosition-is.getPosition());
    }

    /**
     * Each candidate takes at least 4 bytes (its length word), so the count may not exceed
     * remaining/4. With 12 bytes left, a count of 4 is rejected with IllegalArgumentException.
     */
    private static int checkedLength(int length, int remaining) {
        if (length < 0 || length > remaining / 4) {
            throw new IllegalArgumentException("array length " + length + " exceeds the remaining " + remaining + " bytes");
        }
        return length;
    }
}
