/*
 * Holds an array of volume performance records and converts it to and from a length-prefixed XDR
 * form. Encoding writes a length slot, the element count and each element, then fills the slot.
 * Decoding reads that length to find where the record ends, checks the count, decodes each element
 * and skips any remaining bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * List of volume performance records.
 *
 */
public class VolumePerformanceList
implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	private VolumePerformance[] volumePerf;

	public VolumePerformanceList () { }

	public VolumePerformanceList (VolumePerformanceList original) {
		volumePerf = original.volumePerf;
	}

	public VolumePerformance[] getVolumePerf() {
		return volumePerf;
	}
	public void setVolumePerf(VolumePerformance[] _x) {
		volumePerf = _x;
	}

    @Override
    public void xdrEncode( XDROutputStream xdrs )
    throws RPCError {
        int _base = xdrs.prepareLength();
        // A null array encodes as a count of zero.
        int _cnt = volumePerf == null ? 0 : volumePerf.length;
        xdrs.putInt( _cnt );
        for( int _i = 0; _i < _cnt; _i++ ) {
            volumePerf[ _i ].xdrEncode( xdrs );
        }
		xdrs.setLength( _base );
	}

	@Override
	public void xdrDecode( XDRInputStream xdrs )
	throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if( xdrs.getPosition() < _last ) {
	        int _cnt = xdrs.getInt();
	        // Each element takes at least 4 bytes, so with 40 bytes left the count may be at most
	        // 10.
	        if( _cnt < 0 || _cnt > ( _last - xdrs.getPosition() ) / 4 ) {
	            throw new IllegalArgumentException( "Invalid volume performance count: " + _cnt );
	        }
	        List<VolumePerformance> _list = new ArrayList<VolumePerformance>();
	        for( int _i = 0; _i < _cnt; _i++ ) {
	            VolumePerformance _elem = new VolumePerformance();
				_elem.xdrDecode( xdrs );
				_list.add( _elem );
				}
	        volumePerf = _list.toArray( new VolumePerformance[ _list.size() ] );
			}
		// Skipping to the computed end keeps the stream aligned even when the body holds unread
		// bytes.
		xdrs.skip( _last - xdrs.getPosition() );
	}
}
