/*
 * Holds the data for one replaceable unit and converts it to and from an XDR stream. xdrEncode
 * writes every field in a fixed order inside a length-prefixed block. xdrDecode reads the fields
 * back in that same order but stops at the block's end. A shorter block therefore leaves the later
 * fields at their current values, and the bytes of a longer block past the last known field are
 * skipped. Any field added or moved must change both methods in the same way, or every field after
 * it is misread.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 *Support CRU, Ready to Remove and Field Replacable Unit Definition
 *
 */
public class SupportCRU implements XDRType, SYMbolAPIConstants {

    /**
     * Local serial UID for Java serialization support
     */
    private static final long serialVersionUID = 1l;

    /**
     * Nested members start as fresh non-null instances, so a new object can be encoded or decoded
     * without calling any setter first.
     */
    public SupportCRU() {
        super();
    }

    /**
     * Copy Constructor (shallow copy, member objects are shared)
     *
     * @param supportCRU object to be copied to this object
     */
    public SupportCRU(SupportCRU supportCRU) {
        supportCRURef = supportCRU.supportCRURef;

        status = supportCRU.status;

        physicalLocation = supportCRU.physicalLocation;

        manufacturerDate = supportCRU.manufacturerDate;

        vendorName = supportCRU.vendorName;

        vendorPN = supportCRU.vendorPN;

        vendorSN = supportCRU.vendorSN;

        fruType = supportCRU.fruType;

        readyToRemove = supportCRU.readyToRemove;

        rtrAttributes = supportCRU.rtrAttributes;

        configuredComponents = supportCRU.configuredComponents;

        type = supportCRU.type;

        repairPolicy = supportCRU.repairPolicy;
    }

    /**
     * Must stay non-null while encoding or decoding, because both methods call straight into it.
     * The same holds for status, physicalLocation, rtrAttributes, type and repairPolicy.
     */
    private ComponentRef supportCRURef = new ComponentRef();

    public ComponentRef getSupportCRURef() {
        return supportCRURef;
    }

    public void setSupportCRURef(ComponentRef supportCRURef) {
        this.supportCRURef = supportCRURef;
    }

    private SupportCRUStatus status = new SupportCRUStatus();

    public SupportCRUStatus getStatus() {
        return status;
    }

    public void setStatus(SupportCRUStatus status) {
        this.status = status;
    }

    private Location physicalLocation = new Location();

    private long manufacturerDate;

    private String vendorName;

    private String vendorPN;

    private String vendorSN;

    private String fruType;

    private boolean readyToRemove;

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    public void setPhysicalLocation(Location physicalLocation) {
        this.physicalLocation = physicalLocation;
    }

    public long getManufacturerDate() {
        return manufacturerDate;
    }

    public void setManufacturerDate(long manufacturerDate) {
        this.manufacturerDate = manufacturerDate;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendorPN() {
        return vendorPN;
    }

    public void setVendorPN(String vendorPN) {
        this.vendorPN = vendorPN;
    }

    public String getVendorSN() {
        return vendorSN;
    }

    public void setVendorSN(String vendorSN) {
        this.vendorSN = vendorSN;
    }

    public String getFruType() {
        return fruType;
    }

    public void setFruType(String fruType) {
        this.fruType = fruType;
    }

    public boolean getReadyToRemove() {
        return readyToRemove;
    }

    public void setReadyToRemove(boolean readyToRemove) {
        this.readyToRemove = readyToRemove;
    }

    private RTRAttributes rtrAttributes = new RTRAttributes();

    /**
     * Starts as null, and encoding writes that as a count of 0. A decoded zero count gives an
     * empty array, so null does not survive a round trip.
     */
    private ComponentType[] configuredComponents;

    public RTRAttributes getRtrAttributes() {
        return rtrAttributes;
    }

    public void setRtrAttributes(RTRAttributes rtrAttributes) {
        this.rtrAttributes = rtrAttributes;
    }

    public ComponentType[] getConfiguredComponents() {
        return configuredComponents;
    }

    /**
     * The caller's array is stored without copying. Every element must be non-null, because
     * xdrEncode calls each one.
     */
    public void setConfiguredComponents(ComponentType[] configuredComponents) {
        this.configuredComponents = configuredComponents;
    }

    private SupportCruType type = new SupportCruType();

    public SupportCruType getType() {
        return type;
    }

    public void setType(SupportCruType type) {
        this.type = type;
    }

    private RepairPolicy repairPolicy = new RepairPolicy();

    public RepairPolicy getRepairPolicy() {
        return repairPolicy;
    }

    public void setRepairPolicy(RepairPolicy repairPolicy) {
        this.repairPolicy = repairPolicy;
    }

    /**
     * Encode from the class local objects to XDROutputStream
     *
     * @param encoder XDROutputStream
     * @throws RPCError RPC error for not encoding for specific types
     */
    @Override
    public void xdrEncode(XDROutputStream encoder) throws RPCError {
        // The mark goes to setLength once all fields are written, which leaves the block's length
        // ahead of its contents for xdrDecode to read first.
        int __sizemark = encoder.prepareLength();

        /*
         * ComponentRef supportCRURef
         */
        supportCRURef.xdrEncode(encoder);

        /*
         * SupportCRUStatus status
         */
        status.xdrEncode(encoder);

        /*
         * Location physicalLocation
         */
        physicalLocation.xdrEncode(encoder);

        /*
         * long manufacturerDate
         */
        encoder.putLong(manufacturerDate);

        /*
         * String vendorName
         */
        encoder.putString(vendorName);

        /*
         * String vendorPN
         */
        encoder.putString(vendorPN);

        /*
         * String vendorSN
         */
        encoder.putString(vendorSN);

        /*
         * String fruType
         */
        encoder.putString(fruType);

        /*
         * boolean readyToRemove
         */
        encoder.putBoolean(readyToRemove);

        /*
         * RTRAttributes rtrAttributes
         */
        rtrAttributes.xdrEncode(encoder);

        /*
         * ComponentType[] configuredComponents
         */
        int configuredComponents_count = (configuredComponents == null ? 0 : configuredComponents.length);
        // Writes the element count before the elements, which is how the decoder knows how many
        // ComponentType blocks follow.
        encoder.putInt(configuredComponents_count);
        for (int i = 0; i < configuredComponents_count; i++) {
            // The elements go out in array order with no separators. Each one is its own
            // self-describing XDR block.
            configuredComponents[i].xdrEncode(encoder);
        }

        /*
         * SupportCruType type
         */
        type.xdrEncode(encoder);

        /*
         * RepairPolicy repairPolicy
         */
        repairPolicy.xdrEncode(encoder);

        // Must run after the last field. Any field written after this call would fall outside the
        // recorded length, and the decoder would skip it.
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
        // Java evaluates getInt first, so getPosition is the offset just after the length word.
        // For example, a length of 40 read when the stream ends up at 100 gives an end mark of
        // 140.
        int __sizemark = decoder.getInt() + decoder.getPosition();

        /*
         * ComponentRef supportCRURef
         */
        if (decoder.getPosition() < __sizemark) {
            // Decodes into the instance already held, not a new one. After a shallow copy,
            // decoding into either object also changes the other's nested members.
            supportCRURef.xdrDecode(decoder);
        }

        /*
         * SupportCRUStatus status
         */
        if (decoder.getPosition() < __sizemark) {
            status.xdrDecode(decoder);
        }

        /*
         * Location physicalLocation
         */
        if (decoder.getPosition() < __sizemark) {
            physicalLocation.xdrDecode(decoder);
        }

        /*
         * long manufacturerDate
         */
        if (decoder.getPosition() < __sizemark) {
            // This and every later guard test only the start position. A field that begins before
            // the end mark is read in full, even if it runs past the mark.
            manufacturerDate = decoder.getLong();
        }

        /*
         * String vendorName
         */
        if (decoder.getPosition() < __sizemark) {
            vendorName = decoder.getString();
        }

        /*
         * String vendorPN
         */
        if (decoder.getPosition() < __sizemark) {
            vendorPN = decoder.getString();
        }

        /*
         * String vendorSN
         */
        if (decoder.getPosition() < __sizemark) {
            vendorSN = decoder.getString();
        }

        /*
         * String fruType
         */
        if (decoder.getPosition() < __sizemark) {
            fruType = decoder.getString();
        }

        /*
         * boolean readyToRemove
         */
        if (decoder.getPosition() < __sizemark) {
            readyToRemove = decoder.getBoolean();
        }

        /*
         * RTRAttributes rtrAttributes
         */
        if (decoder.getPosition() < __sizemark) {
            rtrAttributes.xdrDecode(decoder);
        }

        /*
         * ComponentType[] configuredComponents
         */
        if (decoder.getPosition() < __sizemark) {
            // The count is read only when the block still has bytes left. Otherwise the array
            // keeps its old value, which may be null.
            int configuredComponents_count = decoder.getInt();
            // Rejects a negative count, or one larger than the bytes left in the block, before any
            // array is allocated. For example, with 12 bytes left a count of 20 throws, while a
            // count of 3 passes.
            if (configuredComponents_count < 0 || configuredComponents_count > __sizemark - decoder.getPosition()) {
                throw new IllegalStateException("Invalid configuredComponents count: " + configuredComponents_count);
            }
            // Replaces any earlier array rather than reusing it. Each element is created fresh, so
            // the decoded elements are not shared with whatever was there before.
            configuredComponents = new ComponentType[configuredComponents_count];
            for (int i = 0; i < configuredComponents_count; i++) {
                configuredComponents[i] = new ComponentType();
                configuredComponents[i].xdrDecode(decoder);
            }
        }

        /*
         * SupportCruType type
         */
        if (decoder.getPosition() < __sizemark) {
            type.xdrDecode(decoder);
        }

        /*
         * RepairPolicy repairPolicy
         */
        if (decoder.getPosition() < __sizemark) {
            repairPolicy.xdrDecode(decoder);
        }

        // Consumes whatever remains of the block, such as fields unknown to this class, so the
        // stream is left at the end mark for whatever the caller reads next.
        decoder.skip(__sizemark - decoder.getPosition());
    }

}
