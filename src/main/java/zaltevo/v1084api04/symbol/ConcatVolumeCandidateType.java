package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * ConcatVolumeCandidateType Class This class is an enum type for the kind of
 * concat volume candidate.
 */
public class ConcatVolumeCandidateType implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;
    public static final int CONCAT_VOL_CANDIDATE_TYPE_UNKNOWN = 0;
    public static final int CONCAT_VOL_CANDIDATE_TYPE_NEW_VOL = 1;
    public static final int CONCAT_VOL_CANDIDATE_TYPE_EXISTING_VOLS = 2;
    public static final int CONCAT_VOL_CANDIDATE_TYPE_EXPANSION = 3;

    private int value = 0;

    /**
     * Create a new <code>ConcatVolumeCandidateType</code> instance with default values
     */
    public ConcatVolumeCandidateType() {
    }

    /**
     * Create a new <code>ConcatVolumeCandidateType</code> instance with the provided data
     */
    public ConcatVolumeCandidateType(ConcatVolumeCandidateType data) {
        this.value = data.value;
    }

    public ConcatVolumeCandidateType(int value) {
        this.value = value;
    }

    /** Get the value of <code>value</code> */
    public int getValue() {
        return this.value;
    }

    /** set the value of <code>value</code> */
    public void setValue(int value) {
        this.value = value;
    }

    /** Xdr-encode ConcatVolumeCandidateType */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        out.putInt(value);
    }

    /** Xdr-decode ConcatVolumeCandidateType */
    public void xdrDecode(XDRInputStream in) throws RPCError {
        this.value = in.getInt();
    }
};
