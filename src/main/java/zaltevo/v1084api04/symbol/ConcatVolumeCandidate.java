/*
 * Holds a tagged union of three concatenated-volume candidate kinds, where candType decides which
 * one of the new-volume, existing-volume or expansion payloads is meaningful. Encoding writes a
 * length-prefixed record containing the type followed by only the matching payload, and decoding
 * reads the same layout back into this object. Every payload field starts as a fresh default
 * instance, so either direction works without calling a setter first.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * ConcatVolumeCandidate Class
 * 
 */
public class ConcatVolumeCandidate implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    /**
     * Create a new <code>ConcatVolumeCandidate</code> instance with default values
     */
    public ConcatVolumeCandidate() {
    }

    /**
     * Create a new <code>ConcatVolumeCandidate</code> instance with the provided data
     */
    public ConcatVolumeCandidate(ConcatVolumeCandidate data) {
        // Only references are copied, so the new instance and the source share the same nested
        // objects and a change to one is seen through the other.
        this.candType = data.candType;
        this.newVolCandidate = data.newVolCandidate;
        this.existVolCandidate = data.existVolCandidate;
        this.expansionDescriptor = data.expansionDescriptor;
    }

    /**
     * candType
     */
    private ConcatVolumeCandidateType candType = new ConcatVolumeCandidateType();

    /** Get the value of <code>candType</code> */
    public ConcatVolumeCandidateType getCandType() {
        return this.candType;
    }

    /** set the value of <code>candType</code> */
    public void setCandType(ConcatVolumeCandidateType candType) {
        // Changing the type alone does not clear the other payloads; it only changes which payload
        // later encoding writes.
        this.candType = candType;
    }

    /**
     * newVolCandidate
     */
    private ConcatVolumeNewVolumeCandidate newVolCandidate = new ConcatVolumeNewVolumeCandidate();

    /** Get the value of <code>newVolCandidate</code> */
    public ConcatVolumeNewVolumeCandidate getNewVolCandidate() {
        return this.newVolCandidate;
    }

    /** set the value of <code>newVolCandidate</code> */
    public void setNewVolCandidate(ConcatVolumeNewVolumeCandidate newVolCandidate) {
        this.newVolCandidate = newVolCandidate;
    }

    /**
     * existVolCandidate
     */
    private ConcatVolumeExistingVolumeCandidate existVolCandidate = new ConcatVolumeExistingVolumeCandidate();

    /** Get the value of <code>existVolCandidate</code> */
    public ConcatVolumeExistingVolumeCandidate getExistVolCandidate() {
        return this.existVolCandidate;
    }

    /** set the value of <code>existVolCandidate</code> */
    public void setExistVolCandidate(ConcatVolumeExistingVolumeCandidate existVolCandidate) {
        this.existVolCandidate = existVolCandidate;
    }

    /**
     * expansionDescriptor
     */
    private ConcatVolumeDirectExpansionDescriptor expansionDescriptor = new ConcatVolumeDirectExpansionDescriptor();

    /** Get the value of <code>expansionDescriptor</code> */
    public ConcatVolumeDirectExpansionDescriptor getExpansionDescriptor() {
        return this.expansionDescriptor;
    }

    /** set the value of <code>expansionDescriptor</code> */
    public void setExpansionDescriptor(ConcatVolumeDirectExpansionDescriptor expansionDescriptor) {
        this.expansionDescriptor = expansionDescriptor;
    }

    /** Xdr-encode ConcatVolumeCandidate */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        // The returned position marks a length slot written before the body, which setLength later
        // fills so a reader can find where this record ends.
        int nLengthPosition = out.prepareLength();

        this.candType.xdrEncode(out);
        // Only the payload matching the type is written; a type matching no case writes nothing
        // after the tag.
        switch (this.candType.getValue()) {
        case ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_NEW_VOL:
            this.newVolCandidate.xdrEncode(out);
            break;
        case ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXISTING_VOLS:
            this.existVolCandidate.xdrEncode(out);
            break;
        case ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXPANSION:
            this.expansionDescriptor.xdrEncode(out);
            break;

        }
        out.setLength(nLengthPosition);
    }

    /** Xdr-decode ConcatVolumeCandidate */
    public void xdrDecode(XDRInputStream in) throws RPCError {
        int nLength = in.getInt();
        // For example, a length of 20 read when the position is then 4 puts the record end at 24.
        int nEndPosition = nLength + in.getPosition();

        this.candType.xdrDecode(in);
        // A type matching no case leaves all three payload fields unchanged from before the call.
        switch (this.candType.getValue()) {
        case ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_NEW_VOL:
            this.newVolCandidate.xdrDecode(in);
            break;
        case ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXISTING_VOLS:
            this.existVolCandidate.xdrDecode(in);
            break;
        case ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXPANSION:
            this.expansionDescriptor.xdrDecode(in);
            break;

        }
        // Skipping to the recorded end keeps the stream aligned even when fewer bytes were
        // consumed than the length declared; continuing the example, a payload ending at position
        // 16 causes 8 bytes to be skipped.
        in.skip(nEndPosition - in.getPosition());
    };
}
