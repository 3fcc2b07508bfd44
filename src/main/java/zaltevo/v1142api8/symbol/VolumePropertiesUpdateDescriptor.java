/*
 * Pairs a volume reference with its changeable settings and converts both to and from XDR inside a
 * length-prefixed envelope. Encoding writes the reference and then the settings, so decoding must
 * read them in that same order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Volume properties that can be changed
 *
 */
public class VolumePropertiesUpdateDescriptor
implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public VolumePropertiesUpdateDescriptor () { }

	/**
	 * Copies field references only, so the copy shares its reference and settings objects with the
	 * original.
	 */
	public VolumePropertiesUpdateDescriptor (VolumePropertiesUpdateDescriptor original) {
		volumeRef = original.volumeRef;
		settings = original.settings;
	}

	private VolumeRef volumeRef = new VolumeRef();
	public VolumeRef getVolumeRef() {
		return volumeRef;
	}
	public void setVolumeRef(VolumeRef _x) {
		volumeRef = _x;
	}
	private VolumeChangeableProperties settings = new VolumeChangeableProperties();
	public VolumeChangeableProperties getSettings() {
		return settings;
	}
	public void setSettings(VolumeChangeableProperties _x) {
		settings = _x;
	}

    @Override
    public void xdrEncode( XDROutputStream xdrs )
    throws RPCError {
        int _base = xdrs.prepareLength();
		volumeRef.xdrEncode( xdrs );
		settings.xdrEncode( xdrs );
		xdrs.setLength( _base );
	}

	@Override
	public void xdrDecode( XDRInputStream xdrs )
	throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		// A field is decoded only if bytes remain before the end; otherwise it keeps its default
		// instance.
		if( xdrs.getPosition() < _last ) {
			volumeRef.xdrDecode( xdrs );
		}
		if( xdrs.getPosition() < _last ) {
			settings.xdrDecode( xdrs );
		}
		xdrs.skip( _last - xdrs.getPosition() );
	}
}
