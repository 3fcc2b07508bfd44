/*
 * Describes one support component as a fixed sequence of nested objects, vendor strings, a date
 * value, a removal flag and an array of component types, and moves this sequence through the XDR
 * streams as a length-prefixed record. The nested fields start out as fresh objects because
 * xdrDecode fills them in place instead of replacing them. xdrEncode and xdrDecode have to use the
 * same field order, since the stream carries no names. While decoding, each field is read only
 * while bytes of the record remain; the component-type count is checked against those remaining
 * bytes, and any trailing bytes are skipped at the end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SupportCRU
    implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public SupportCRU() {
    }

    /**
     * Only references are copied, so the copy shares its nested objects and its array with the
     * original; because xdrDecode fills nested objects in place, decoding into either one changes
     * both.
     */
    public SupportCRU(SupportCRU other) {
        this.supportCRURef = other.supportCRURef;
        this.status = other.status;
        this.physicalLocation = other.physicalLocation;
        this.manufacturerDate = other.manufacturerDate;
        this.vendorName = other.vendorName;
        this.vendorPN = other.vendorPN;
        this.vendorSN = other.vendorSN;
        this.fruType = other.fruType;
        this.readyToRemove = other.readyToRemove;
        this.rtrAttributes = other.rtrAttributes;
        this.configuredComponents = other.configuredComponents;
        this.type = other.type;
        this.repairPolicy = other.repairPolicy;
    }

    /**
     * Starts as a new object so that xdrDecode can call xdrDecode on it directly; the nested
     * fields below follow the same pattern.
     */
    private ComponentRef supportCRURef = new ComponentRef();

    public ComponentRef getSupportCRURef() {
        return this.supportCRURef;
    }

    public SupportCRU setSupportCRURef(ComponentRef newValue) {
        this.supportCRURef = newValue;
        return this;
    }

    /**
     * Status of a SupportCRU.
     */
    private SupportCRUStatus status = new SupportCRUStatus();

    public SupportCRUStatus getStatus() {
        return this.status;
    }

    public SupportCRU setStatus(SupportCRUStatus newValue) {
        this.status = newValue;
        return this;
    }

    private Location physicalLocation = new Location();

    /**
     * Carried on the wire as a single long through putLong and getLong, with no conversion in this
     * class.
     */
    private long manufacturerDate;

    private String vendorName;

    private String vendorPN;

    private String vendorSN;

    private String fruType;

    private boolean readyToRemove;

    public Location getPhysicalLocation() {
        return this.physicalLocation;
    }

    public SupportCRU setPhysicalLocation(Location newValue) {
        this.physicalLocation = newValue;
        return this;
    }

    public long getManufacturerDate() {
        return this.manufacturerDate;
    }

    public SupportCRU setManufacturerDate(long newValue) {
        this.manufacturerDate = newValue;
        return this;
    }

    public String getVendorName() {
        return this.vendorName;
    }

    public SupportCRU setVendorName(String newValue) {
        this.vendorName = newValue;
        return this;
    }

    public String getVendorPN() {
        return this.vendorPN;
    }

    public SupportCRU setVendorPN(String newValue) {
        this.vendorPN = newValue;
        return this;
    }

    public String getVendorSN() {
        return this.vendorSN;
    }

    public SupportCRU setVendorSN(String newValue) {
        this.vendorSN = newValue;
        return this;
    }

    public String getFruType() {
        return this.fruType;
    }

    public SupportCRU setFruType(String newValue) {
        this.fruType = newValue;
        return this;
    }

    public boolean getReadyToRemove() {
        return this.readyToRemove;
    }

    public SupportCRU setReadyToRemove(boolean newValue) {
        this.readyToRemove = newValue;
        return this;
    }

    private RTRAttributes rtrAttributes = new RTRAttributes();

    /**
     * Left null until it is set or decoded; a null array is encoded with a count of zero and
     * decodes back as an empty array.
     */
    private ComponentType[] configuredComponents;

    public RTRAttributes getRtrAttributes() {
        return this.rtrAttributes;
    }

    public SupportCRU setRtrAttributes(RTRAttributes newValue) {
        this.rtrAttributes = newValue;
        return this;
    }

    public ComponentType[] getConfiguredComponents() {
        return this.configuredComponents;
    }

    public SupportCRU setConfiguredComponents(ComponentType[] newValue) {
        this.configuredComponents = newValue;
        return this;
    }

    private SupportCruType type = new SupportCruType();

    public SupportCruType getType() {
        return this.type;
    }

    public SupportCRU setType(SupportCruType newValue) {
        this.type = newValue;
        return this;
    }

    private RepairPolicy repairPolicy = new RepairPolicy();

    public RepairPolicy getRepairPolicy() {
        return this.repairPolicy;
    }

    public SupportCRU setRepairPolicy(RepairPolicy newValue) {
        this.repairPolicy = newValue;
        return this;
    }

    @Override
    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError {
        // Pairs with setLength(_base) at the end, so that the length word read by xdrDecode spans
        // every field written in between.
        final int _base = xdrs.prepareLength();

        int _cnt, _i;
        // This write order is the wire layout, and xdrDecode reads the fields in exactly the same
        // order.
        this.supportCRURef.xdrEncode(xdrs);
        this.status.xdrEncode(xdrs);
        this.physicalLocation.xdrEncode(xdrs);
        xdrs.putLong(this.manufacturerDate);
        xdrs.putString(this.vendorName);
        xdrs.putString(this.vendorPN);
        xdrs.putString(this.vendorSN);
        xdrs.putString(this.fruType);
        xdrs.putBoolean(this.readyToRemove);
        this.rtrAttributes.xdrEncode(xdrs);

        // Writes the element count, then each element's own encoding.
        _cnt = (this.configuredComponents == null) ? 0 : this.configuredComponents.length;
        xdrs.putInt(_cnt);
        for (_i = 0; _i < _cnt; _i++) {
            this.configuredComponents[_i].xdrEncode(xdrs);
        }

        this.type.xdrEncode(xdrs);
        this.repairPolicy.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError {
        // _last marks the end of this record: the length word plus the position just after it.
        final int _last = xdrs.getInt() + xdrs.getPosition();

        int _cnt, _i;

        // Each guard lets an older, shorter record stop early, which leaves the remaining fields
        // with their previous or initial values.
        if (xdrs.getPosition() < _last) {
            this.supportCRURef.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
            this.status.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
            this.physicalLocation.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
            this.manufacturerDate = xdrs.getLong();
        }

        if (xdrs.getPosition() < _last) {
            this.vendorName = xdrs.getString();
        }

        if (xdrs.getPosition() < _last) {
            this.vendorPN = xdrs.getString();
        }

        if (xdrs.getPosition() < _last) {
            this.vendorSN = xdrs.getString();
        }

        if (xdrs.getPosition() < _last) {
            this.fruType = xdrs.getString();
        }

        if (xdrs.getPosition() < _last) {
            this.readyToRemove = xdrs.getBoolean();
        }

        if (xdrs.getPosition() < _last) {
            this.rtrAttributes.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
            _cnt = xdrs.getInt();
            // Rejects a negative count, and any count larger than the number of bytes left in the
            // record, before allocating the array. For example, with _last 200 and position 190, a
            // count of 11 throws IllegalArgumentException, while a count of 10 is allowed through.
            if (_cnt < 0 || _cnt > _last - xdrs.getPosition()) {
                throw new IllegalArgumentException("Invalid configuredComponents count: " + _cnt);
            }
            this.configuredComponents = new ComponentType[_cnt];
            for (_i = 0; _i < _cnt; _i++) {
                // Each slot gets a new ComponentType, because xdrDecode fills an existing object.
                this.configuredComponents[_i] = new ComponentType();
                this.configuredComponents[_i].xdrDecode(xdrs);
            }
        }

        if (xdrs.getPosition() < _last) {
            this.type.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
            this.repairPolicy.xdrDecode(xdrs);
        }

        // Skips bytes added by fields this class does not read, so that reading resumes at the
        // next record.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
