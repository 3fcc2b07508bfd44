/*
 * Holds a list of drive channel numbers and moves it over XDR as a length-prefixed record made of
 * a count followed by that many ints. Decoding validates the count, fills a new int array and then
 * skips leftover record bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class MiswiredDriveChannelList implements XDRType, SYMbolAPIConstants{
	private static final long serialVersionUID = 1L;

	public MiswiredDriveChannelList()
	{
	}

	public MiswiredDriveChannelList(MiswiredDriveChannelList old) {

		driveChannels = old.driveChannels;

	}


    public int[] getDriveChannels() {
        return driveChannels;
    }


    public MiswiredDriveChannelList setDriveChannels(int[] _x) {
        driveChannels = _x;
        return this;
    }
    private int[] driveChannels;


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // remember the length for later
        int _base = xdrs.prepareLength();


        // Null is sent as a count of zero and so comes back as an empty array.
        int _cnt = (driveChannels == null) ? 0 : driveChannels.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
            xdrs.putInt(driveChannels[_i]);

        // update the length
        xdrs.setLength(_base);
    }


    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _len = xdrs.getInt();
        int _last = _len + xdrs.getPosition();

        if (xdrs.getPosition() < _last)
        {
            int _cnt = xdrs.getInt();
            // Each channel takes one 4-byte XDR int, so at most the remaining bytes divided by 4
            // can fit: with 12 bytes left, 3 channels pass, while 4 or a negative count throws
            // IllegalArgumentException.
            if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4)
                throw new IllegalArgumentException("invalid element count: " + _cnt);
            driveChannels = new int[_cnt];
            for (int _i = 0; _i < _cnt; _i++)
	        {
              driveChannels[_i] = xdrs.getInt();
            }
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
}
