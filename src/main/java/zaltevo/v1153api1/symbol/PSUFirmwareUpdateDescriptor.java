/*
 * Bundles a force flag, the power supplies to update and a general firmware update descriptor into
 * one length-prefixed XDR record. xdrEncode writes the flag, then the count and each power supply
 * reference, then the nested descriptor. xdrDecode reads them back in that order while bytes
 * remain, then skips to the record's end. The descriptor field starts as an empty instance, while
 * the reference array starts null and is encoded as an empty list.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Describes a firmware update for a set of power supplies.
 */
public class PSUFirmwareUpdateDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public PSUFirmwareUpdateDescriptor()
    {
    }

    public PSUFirmwareUpdateDescriptor(PSUFirmwareUpdateDescriptor original)
    {
        // Copies only references, so the powerSupplyRef array and the firmwareUpdateDescriptor
        // object are shared with original.
        forceUpdate = original.forceUpdate;
        powerSupplyRef = original.powerSupplyRef;
        firmwareUpdateDescriptor = original.firmwareUpdateDescriptor;
    }

    //
    // getters / setters
    //


    private boolean forceUpdate;

    /**
     * Whether the update is forced.
     */
    public boolean getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean _x) {
        forceUpdate = _x;
    }


    private ComponentRef[] powerSupplyRef;

    /**
     * References of the power supplies to update.
     */
    public ComponentRef[] getPowerSupplyRef() {
        return powerSupplyRef;
    }

    public void setPowerSupplyRef(ComponentRef[] _x) {
        powerSupplyRef = _x;
    }


    private FirmwareUpdateDescriptor firmwareUpdateDescriptor = new FirmwareUpdateDescriptor();

    public FirmwareUpdateDescriptor getFirmwareUpdateDescriptor() {
        return firmwareUpdateDescriptor;
    }

    public void setFirmwareUpdateDescriptor(FirmwareUpdateDescriptor _x) {
        firmwareUpdateDescriptor = _x;
    }

    //
    // serialization routines
    //

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        int _cnt;

        xdrs.putBoolean(forceUpdate);


        // A null array and an empty one encode identically as count 0. Each element then writes
        // its own record.
        _cnt = powerSupplyRef == null ? 0 : powerSupplyRef.length;
        xdrs.putInt(_cnt);

        for (int _i = 0 ; _i < _cnt ; _i++) {
            powerSupplyRef[_i].xdrEncode(xdrs);
        }

        // The descriptor comes after the array, so a decoder must consume every array element
        // before it can reach this field.
        firmwareUpdateDescriptor.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _cnt;
        // _last is the position where this record ends, computed from the length read first.
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            forceUpdate = xdrs.getBoolean();
        }

        if (xdrs.getPosition() < _last) {
            // The count must fit in the bytes left. For example, 3 with 12 remaining passes, while
            // -1 throws IllegalArgumentException.
            _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
            powerSupplyRef = new ComponentRef[_cnt];
            for (int _i = 0 ; _i < _cnt ; _i++)
            {
                powerSupplyRef[_i] = new ComponentRef();
                powerSupplyRef[_i].xdrDecode(xdrs);
            }
        }

        // If the record ended after the array, firmwareUpdateDescriptor keeps its existing
        // contents.
        if (xdrs.getPosition() < _last) {
            firmwareUpdateDescriptor.xdrDecode(xdrs);
        }

        xdrs.skip(_last - xdrs.getPosition());
    }

    /**
     * Checks a decoded count before allocation: a negative count, or one over the remaining bytes,
     * fails.
     */
    private static int checkCount(int cnt, int remaining) {
        if (cnt < 0 || cnt > remaining) {
            throw new IllegalArgumentException("Invalid array count: " + cnt);
        }
        return cnt;
    }


}
