/*
 * Groups five sets of default attributes into one record and converts it to and from an XDR
 * stream. xdrEncode writes the five nested records in a fixed order inside one length-prefixed
 * block. xdrDecode reads them back in that same order, each only while the block still has bytes
 * left, and then skips the rest of the block. The order in the two methods has to match exactly.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 *System Attribute Defaults Definition
 *
 */
public class SystemAttributeDefaults implements XDRType, SYMbolAPIConstants {

    /**
     * Local serial UID for Java serialization support
     */
    private static final long serialVersionUID = 1l;

    /**
     * All five members start as new instances, so a fresh object can be encoded at once or decoded
     * into directly.
     */
    public SystemAttributeDefaults() {
        super();
    }

    /**
     * Copy Constructor (shallow copy, member objects are shared)
     *
     * @param systemAttributeDefaults object to be copied to this object
     */
    public SystemAttributeDefaults(SystemAttributeDefaults systemAttributeDefaults) {
        // Every member is a nested object, so the copy holds the very same instances as the
        // source. Decoding into one of them therefore changes both.
        diskPoolDefaultAttributes = systemAttributeDefaults.diskPoolDefaultAttributes;

        thinVolDefaultAttributes = systemAttributeDefaults.thinVolDefaultAttributes;

        pitGroupsDefaultAttributes = systemAttributeDefaults.pitGroupsDefaultAttributes;

        arvmDefaultAttributes = systemAttributeDefaults.arvmDefaultAttributes;

        concatDefaultAttributes = systemAttributeDefaults.concatDefaultAttributes;
    }

    /**
     * Must be non-null when encoding or decoding, because both methods call into it without a null
     * check. The same applies to the other four members.
     */
    private DiskPoolDefaultAttributes diskPoolDefaultAttributes = new DiskPoolDefaultAttributes();

    public DiskPoolDefaultAttributes getDiskPoolDefaultAttributes() {
        return diskPoolDefaultAttributes;
    }

    public void setDiskPoolDefaultAttributes(DiskPoolDefaultAttributes diskPoolDefaultAttributes) {
        this.diskPoolDefaultAttributes = diskPoolDefaultAttributes;
    }

    private ThinVolumeDefaultAttributes thinVolDefaultAttributes = new ThinVolumeDefaultAttributes();

    public ThinVolumeDefaultAttributes getThinVolDefaultAttributes() {
        return thinVolDefaultAttributes;
    }

    public void setThinVolDefaultAttributes(ThinVolumeDefaultAttributes thinVolDefaultAttributes) {
        this.thinVolDefaultAttributes = thinVolDefaultAttributes;
    }

    private PITGroupsDefaultAttributes pitGroupsDefaultAttributes = new PITGroupsDefaultAttributes();

    public PITGroupsDefaultAttributes getPitGroupsDefaultAttributes() {
        return pitGroupsDefaultAttributes;
    }

    public void setPitGroupsDefaultAttributes(PITGroupsDefaultAttributes pitGroupsDefaultAttributes) {
        this.pitGroupsDefaultAttributes = pitGroupsDefaultAttributes;
    }

    private ARVMDefaultAttributes arvmDefaultAttributes = new ARVMDefaultAttributes();

    public ARVMDefaultAttributes getArvmDefaultAttributes() {
        return arvmDefaultAttributes;
    }

    public void setArvmDefaultAttributes(ARVMDefaultAttributes arvmDefaultAttributes) {
        this.arvmDefaultAttributes = arvmDefaultAttributes;
    }

    private ConcatVolumeDefaultAttributes concatDefaultAttributes = new ConcatVolumeDefaultAttributes();

    public ConcatVolumeDefaultAttributes getConcatDefaultAttributes() {
        return concatDefaultAttributes;
    }

    public void setConcatDefaultAttributes(ConcatVolumeDefaultAttributes concatDefaultAttributes) {
        this.concatDefaultAttributes = concatDefaultAttributes;
    }

    /**
     * Encode from the class local objects to XDROutputStream
     *
     * @param encoder XDROutputStream
     * @throws RPCError RPC error for not encoding for specific types
     */
    @Override
    public void xdrEncode(XDROutputStream encoder) throws RPCError {
        // The returned mark is handed to setLength at the end, so the length written covers all
        // five nested records.
        int __sizemark = encoder.prepareLength();

        /*
         * DiskPoolDefaultAttributes diskPoolDefaultAttributes
         */
        diskPoolDefaultAttributes.xdrEncode(encoder);

        /*
         * ThinVolumeDefaultAttributes thinVolDefaultAttributes
         */
        thinVolDefaultAttributes.xdrEncode(encoder);

        /*
         * PITGroupsDefaultAttributes pitGroupsDefaultAttributes
         */
        pitGroupsDefaultAttributes.xdrEncode(encoder);

        /*
         * ARVMDefaultAttributes arvmDefaultAttributes
         */
        arvmDefaultAttributes.xdrEncode(encoder);

        /*
         * ConcatVolumeDefaultAttributes concatDefaultAttributes
         */
        concatDefaultAttributes.xdrEncode(encoder);

        // Must come last. Anything encoded after this call is not counted in the length, and the
        // decoder would skip it as trailing bytes.
        encoder.setLength(__sizemark);
    }

    /**
     * Decode from XDRInputStream to its local class objects
     *
     * @param decoder XDRInputStream
     * @throws RPCError RPC error for not decoding for specific types
     */
    @Override
    public void xdrDecode(XDRInputStream decoder) throws RPCError {
        // The length word is consumed before getPosition is read, so the mark is the exact offset
        // of the block's end. For example, a length of 24 read when the stream ends up at 8 gives
        // an end mark of 32.
        int __sizemark = decoder.getInt() + decoder.getPosition();

        /*
         * DiskPoolDefaultAttributes diskPoolDefaultAttributes
         */
        if (decoder.getPosition() < __sizemark) {
            // Each guard checks only that some bytes remain. A record reached at or after the end
            // mark is not decoded and keeps its current contents, which may be left over from an
            // earlier decode.
            diskPoolDefaultAttributes.xdrDecode(decoder);
        }

        /*
         * ThinVolumeDefaultAttributes thinVolDefaultAttributes
         */
        if (decoder.getPosition() < __sizemark) {
            thinVolDefaultAttributes.xdrDecode(decoder);
        }

        /*
         * PITGroupsDefaultAttributes pitGroupsDefaultAttributes
         */
        if (decoder.getPosition() < __sizemark) {
            pitGroupsDefaultAttributes.xdrDecode(decoder);
        }

        /*
         * ARVMDefaultAttributes arvmDefaultAttributes
         */
        if (decoder.getPosition() < __sizemark) {
            arvmDefaultAttributes.xdrDecode(decoder);
        }

        /*
         * ConcatVolumeDefaultAttributes concatDefaultAttributes
         */
        if (decoder.getPosition() < __sizemark) {
            concatDefaultAttributes.xdrDecode(decoder);
        }

        // Moves the stream to the end mark whatever was read, so trailing fields unknown to this
        // class do not shift the next value the caller decodes.
        decoder.skip(__sizemark - decoder.getPosition());
    }

}
