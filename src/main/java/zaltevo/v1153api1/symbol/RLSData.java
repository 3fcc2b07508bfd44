/*
 * Holds one device's entry: a device reference, a channel, a loop-map index, a count record, a
 * baseline time and a validity flag. xdrEncode writes the six fields in a fixed order between
 * prepareLength and setLength. xdrDecode reads a leading length and then each field in that same
 * order, but only while the record still has bytes left. Because of this, the two methods must
 * change together.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RLSData implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public  RLSData()
    {
    }

    /**
     * Copies references, so the copy and the original share the same RLSDevice and RLSCount
     * objects, and a change to one's nested device is seen by the other.
     */
    public  RLSData(RLSData original)
    {
        this.device = original.device;
        this.channel = original.channel;
        this.loopMapIndex = original.loopMapIndex;
        this.rlsCount = original.rlsCount;
        this.baselineTime = original.baselineTime;
        this.valid = original.valid;
    }

    private RLSDevice device = new RLSDevice();

    public RLSDevice getDevice()
    {
        return device;
    }

    public RLSData setDevice(RLSDevice _x)
    {
        this.device = _x;
        return this;
    }

    private int channel;

    public int getChannel()
    {
        return channel;
    }

    public RLSData setChannel(int _x)
    {
        this.channel = _x;
        return this;
    }

    private int loopMapIndex;

    public int getLoopMapIndex()
    {
        return loopMapIndex;
    }

    public RLSData setLoopMapIndex(int _x)
    {
        this.loopMapIndex = _x;
        return this;
    }

    private RLSCount rlsCount = new RLSCount();

    public RLSCount getRlsCount()
    {
        return rlsCount;
    }

    public RLSData setRlsCount(RLSCount _x)
    {
        this.rlsCount = _x;
        return this;
    }

    private long baselineTime;

    public long getBaselineTime()
    {
        return baselineTime;
    }

    public RLSData setBaselineTime(long _x)
    {
        this.baselineTime = _x;
        return this;
    }

    private boolean valid;

    public boolean getValid()
    {
        return valid;
    }

    public RLSData setValid(boolean _x)
    {
        this.valid = _x;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // The base returned here is passed to setLength after the body is written, which gives the
        // record the leading length that xdrDecode reads first.
        int _base = xdrs.prepareLength();
        device.xdrEncode(xdrs);
        xdrs.putInt(channel);
        xdrs.putInt(loopMapIndex);
        rlsCount.xdrEncode(xdrs);
        xdrs.putLong(baselineTime);
        xdrs.putBoolean(valid);
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // Marks the end of this record; getInt runs before getPosition, so a length of 40 read
        // with the position then at 104 gives 144.
        int _last = xdrs.getInt() + xdrs.getPosition();
		
        // Each guard stops reading once the record's end is reached, so fields past the end of a
        // shorter record keep the values this object already held.
        if(xdrs.getPosition() < _last)
		device.xdrDecode(xdrs);
		
        if(xdrs.getPosition() < _last)
		channel = xdrs.getInt();
		
        if(xdrs.getPosition() < _last)
		loopMapIndex = xdrs.getInt();
		
        if(xdrs.getPosition() < _last)
		rlsCount.xdrDecode(xdrs);
		
        if(xdrs.getPosition() < _last)
		baselineTime = xdrs.getLong();
		
        if(xdrs.getPosition() < _last)
		valid = xdrs.getBoolean();

        /* Skip over verion or record length added in future release. */
        xdrs.skip(_last - xdrs.getPosition());
    }
}
