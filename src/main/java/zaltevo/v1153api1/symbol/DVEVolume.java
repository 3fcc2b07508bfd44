/*
 * Pairs a VolumeRef with a long amount. Both are written in that order inside a length-framed XDR
 * body and read back the same way, with each read guarded by the framed end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DVEVolume
implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    public DVEVolume() {}

    /**
     * volume is copied by reference, so both objects share one VolumeRef; changing it through
     * either one affects both.
     */
    public DVEVolume(DVEVolume original)
    {
        volume = original.volume;
        amountOfIncrease = original.amountOfIncrease;
    }

    /**
     * Non-null by default, so xdrEncode and xdrDecode can call it directly and decode fills it in
     * place.
     */
    private VolumeRef volume = new VolumeRef();

    public VolumeRef getVolume()
    {
        return volume;
    }

    public DVEVolume setVolume(VolumeRef _x)
    {
        this.volume = _x;
        return this;
    }

    private long amountOfIncrease;

    public long getAmountOfIncrease()
    {
        return amountOfIncrease;
    }

    public DVEVolume setAmountOfIncrease(long _x)
    {
        this.amountOfIncrease = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        volume.xdrEncode(xdrs);
        xdrs.putLong(amountOfIncrease);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if(xdrs.getPosition() < _last)
            volume.xdrDecode(xdrs);
        // The long is read only if the nested VolumeRef decode left the position before _last. A
        // body holding only the volume leaves amountOfIncrease at its prior value.
        if(xdrs.getPosition() < _last)
            amountOfIncrease = xdrs.getLong();
        xdrs.skip(_last - xdrs.getPosition());
    }

}
