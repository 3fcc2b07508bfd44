package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * SYMbol "EBF" access volume.
 */
public class AccessVolume implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public AccessVolume() {
    }

    public AccessVolume(AccessVolume original) {
        enabled = original.enabled;
        volumeHandle = original.volumeHandle;
        capacity = original.capacity;
        accessVolumeRef = original.accessVolumeRef;
        reserved1 = original.reserved1;
    }

    /**
     * access volume enabled ?
     */
    private boolean enabled;
    /**
     * unique access volume number:0-6 for standard access volume0-14 for ham access volume except 7 which is reserved for internal volumeif this volume configured with 16k block size,does not apply for normal block size Access volume is always 0 normal ham access volume : 1
     */
    private int volumeHandle;
    /**
     * capacity of volume in number of bytes (64 bits)
     */
    private long capacity;
    /**
     * Access volume object reference key
     */
    private AccessVolumeRef accessVolumeRef = new AccessVolumeRef();
    /**
     * Reserved
     */
    private byte[] reserved1;

    public boolean getEnabled() {
        return enabled;
    }

    public AccessVolume setEnabled(boolean _x) {
        enabled = _x;
        return this;
    }

    public int getVolumeHandle() {
        return volumeHandle;
    }

    public AccessVolume setVolumeHandle(int _x) {
        volumeHandle = _x;
        return this;
    }

    public long getCapacity() {
        return capacity;
    }

    public AccessVolume setCapacity(long _x) {
        capacity = _x;
        return this;
    }

    public AccessVolumeRef getAccessVolumeRef() {
        return accessVolumeRef;
    }

    public AccessVolume setAccessVolumeRef(AccessVolumeRef _x) {
        accessVolumeRef = _x;
        return this;
    }

    public byte[] getReserved1() {
        return reserved1;
    }

    public AccessVolume setReserved1(byte[] _x) {
        reserved1 = _x;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        xdrs.putBoolean(enabled);
        xdrs.putInt(volumeHandle);
        xdrs.putLong(capacity);
        accessVolumeRef.xdrEncode(xdrs);
        xdrs.putVariableOpaque(reserved1);
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            enabled = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            volumeHandle = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            capacity = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            accessVolumeRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            reserved1 = xdrs.getVariableOpaque();
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
