/*
 * Carries the state of one alarm component (its reference, location, status, manageability flag,
 * RTR attributes and repair policy) and converts it to and from the XDR stream. xdrEncode writes
 * the six fields in order inside a length-prefixed block. xdrDecode reads them in that order while
 * data remains in the block, then skips to the block's end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * SYMbol "ALM" Provides information about an alarm object.
 */
public class Alarm implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public Alarm() {
    }

    /**
     * Shallow copy: the nested objects are shared, and xdrDecode fills them in place, so decoding
     * into one instance alters the other.
     */
    public Alarm(Alarm original) {
        alarmRef = original.alarmRef;
        physicalLocation = original.physicalLocation;
        status = original.status;
        isManageable = original.isManageable;
        rtrAttributes = original.rtrAttributes;
        repairPolicy = original.repairPolicy;
    }

    private ComponentRef alarmRef = new ComponentRef();
    private Location physicalLocation = new Location();
    private AlarmStatus status = new AlarmStatus();
    /**
     * TRUE if the I/O shipper can manage the device having this alarm.  FALSEif management is not possible.
     */
    private boolean isManageable;
    private RTRAttributes rtrAttributes = new RTRAttributes();
    private RepairPolicy repairPolicy = new RepairPolicy();

    public ComponentRef getAlarmRef() {
        return alarmRef;
    }

    public Alarm setAlarmRef(ComponentRef _x) {
        alarmRef = _x;
        return this;
    }

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    public Alarm setPhysicalLocation(Location _x) {
        physicalLocation = _x;
        return this;
    }

    public AlarmStatus getStatus() {
        return status;
    }

    public Alarm setStatus(AlarmStatus _x) {
        status = _x;
        return this;
    }

    public boolean getIsManageable() {
        return isManageable;
    }

    public Alarm setIsManageable(boolean _x) {
        isManageable = _x;
        return this;
    }

    public RTRAttributes getRtrAttributes() {
        return rtrAttributes;
    }

    public Alarm setRtrAttributes(RTRAttributes _x) {
        rtrAttributes = _x;
        return this;
    }

    public RepairPolicy getRepairPolicy() {
        return repairPolicy;
    }

    public Alarm setRepairPolicy(RepairPolicy _x) {
        repairPolicy = _x;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // The base returned here is passed to setLength after the last field so the block's length
        // is recorded for xdrDecode.
        int _base = xdrs.prepareLength();
        alarmRef.xdrEncode(xdrs);
        physicalLocation.xdrEncode(xdrs);
        status.xdrEncode(xdrs);
        xdrs.putBoolean(isManageable);
        rtrAttributes.xdrEncode(xdrs);
        repairPolicy.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // Every field is guarded by the block end, so a shorter block is accepted: if the block
        // ends after status, then isManageable, rtrAttributes and repairPolicy keep their current
        // values.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            alarmRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            physicalLocation.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            status.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            isManageable = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            rtrAttributes.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            repairPolicy.xdrDecode(xdrs);
        }
        // Discards any trailing bytes after repairPolicy, leaving the stream at the end of this
        // block.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
