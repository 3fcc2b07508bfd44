/*
 * Carries two variable-length arrays, recon priorities as ints and pre-read redundancy-check flags
 * as booleans, and converts them to and from XDR inside a length-prefixed body. Each array is
 * written as a count followed by its elements. Decoding reads the body's length word, fills each
 * array only while bytes remain, validates every count with checkedLength, and then skips to the
 * declared end. Nothing ties the two array lengths together.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class VolumeChangeableProperties
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public VolumeChangeableProperties() {
    }
    

    public VolumeChangeableProperties(VolumeChangeableProperties copyFrom) {
        reconPriority = copyFrom.reconPriority;
        preReadRedundancyCheckEnabled = copyFrom.preReadRedundancyCheckEnabled;
    }

    private int[] reconPriority;

    public int[] getReconPriority() {
        return reconPriority;
    }


    public void setReconPriority(int[] aReconPriority) {
        reconPriority = aReconPriority;
    }

    private boolean[] preReadRedundancyCheckEnabled;

    public boolean[] getPreReadRedundancyCheckEnabled() {
        return preReadRedundancyCheckEnabled;
    }


    public void setPreReadRedundancyCheckEnabled(boolean[] aPreReadRedundancyCheckEnabled) {
        preReadRedundancyCheckEnabled = aPreReadRedundancyCheckEnabled;
    }

    public void xdrEncode(XDROutputStream os)
        throws RPCError
    {
        int lengthPos=os.prepareLength();
        // A null array is written as count 0, so after a round trip it comes back as an empty
        // array, not null.
        int length$reconPriority = reconPriority==null?0:reconPriority.length;
        os.putInt(length$reconPriority);
        for(int index=0; index < length$reconPriority; index++) {os.putInt(reconPriority[(int)index]);
}
        int length$preReadRedundancyCheckEnabled = preReadRedundancyCheckEnabled==null?0:preReadRedundancyCheckEnabled.length;
        os.putInt(length$preReadRedundancyCheckEnabled);
        for(int index=0; index < length$preReadRedundancyCheckEnabled; index++) {os.putBoolean(preReadRedundancyCheckEnabled[(int)index]);
}
        os.setLength(lengthPos);
    }

    public void xdrDecode(XDRInputStream is)
        throws RPCError
    {
        // The length word counts the bytes after itself, so endPosition marks the first byte past
        // this record.
        int endPosition=is.getInt()+is.getPosition();
        // Each array is read only if bytes remain, so a shorter body leaves that field as it was
        // (null on a fresh object).
        if (is.getPosition() < endPosition) {
            int length$reconPriority=checkedLength(is.getInt(), endPosition-is.getPosition());
            this.reconPriority = new int[(int)length$reconPriority];
            for(int index=0; index<length$reconPriority; index++) {
                this.reconPriority[index]=is.getInt();
            }
        }
        if (is.getPosition() < endPosition) {
            int length$preReadRedundancyCheckEnabled=checkedLength(is.getInt(), endPosition-is.getPosition());
            this.preReadRedundancyCheckEnabled = new boolean[(int)length$preReadRedundancyCheckEnabled];
            for(int index=0; index<length$preReadRedundancyCheckEnabled; index++) {
                this.preReadRedundancyCheckEnabled[index]=is.getBoolean();
            }
        }
        is.skip(endPosition-is.getPosition());
    }

    /**
     * Rejects a negative count or one that could not fit. Every element takes at least 4 bytes, so
     * with 20 bytes remaining at most 5 elements are allowed, and a corrupt count fails before the
     * array is allocated.
     */
    private static int checkedLength(int length, int remaining) {
        if (length < 0 || length > remaining / 4) {
            throw new IllegalArgumentException("array length " + length + " exceeds the remaining " + remaining + " bytes");
        }
        return length;
    }
}
