/*
 * Pairs a controller reference with an array of volume references, encoded as the controller
 * reference, then a count, then each volume reference in order, all inside a length-prefixed
 * record.
 */
package zaltevo.v1153api1.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ControllerVolumeList implements XDRType, SYMbolAPIConstants 
{

	private static final long	serialVersionUID	= 1L;
	
	public ControllerVolumeList()  { }
	
	/**
	 * Shares the controller reference and the volume array with original rather than copying them.
	 */
	public ControllerVolumeList( ControllerVolumeList original )
	{
		controllerRef = original.controllerRef;
		volumeRef = original.volumeRef;
	}

    private ControllerRef controllerRef = new ControllerRef(); 
    private VolumeRef[] volumeRef; 
    public ControllerRef getControllerRef() { return controllerRef; }
    public ControllerVolumeList setControllerRef( ControllerRef _x ) { controllerRef = _x; return this; }
    public VolumeRef[] getVolumeRef() { return volumeRef; }
    public ControllerVolumeList setVolumeRef( VolumeRef[] _x ) { volumeRef = _x; return this; }

	public void xdrEncode( XDROutputStream xdrs ) 
		throws RPCError
	{
		int _base = xdrs.prepareLength();
		controllerRef.xdrEncode( xdrs );
		// A null array is written as a count of 0, so it decodes back as an empty array, not null.
		int _cnt = volumeRef == null ? 0 : volumeRef.length;
		xdrs.putInt( _cnt );
		for ( int _i = 0; _i < _cnt; ++_i )
			volumeRef[_i].xdrEncode( xdrs );
		xdrs.setLength( _base );
	}

    public void xdrDecode( XDRInputStream xdrs )
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if ( xdrs.getPosition() < _last )
            controllerRef.xdrDecode( xdrs );
        if ( xdrs.getPosition() < _last )
        {
            int _cnt = xdrs.getInt();
            // The initial capacity is capped by the bytes left in the record and floored at 0, so
            // a huge or negative count does not size the list up front; a negative count also runs
            // the loop zero times.
            List<VolumeRef> _list = new ArrayList<VolumeRef>( Math.max( 0, Math.min( _cnt, _last - xdrs.getPosition() ) ) );
			for ( int _i = 0; _i < _cnt; ++_i )
			{
				VolumeRef _v = new VolumeRef();
				_v.xdrDecode( xdrs );
				_list.add( _v );
			}
            volumeRef = _list.toArray( new VolumeRef[_list.size()] );
        }
		xdrs.skip( _last - xdrs.getPosition() );
	}
	
};
