/*
 * Wraps an array of PITRef values in one length-prefixed XDR record, written as a count followed
 * by each reference's own encoding. Decoding rebuilds the array from that count and then skips to
 * the recorded end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;
import java.util.ArrayList;

public class PITRefList implements XDRType, SYMbolAPIConstants
{
	public PITRefList() {}
	
	/**
	 * Shares the pitRef array with other instead of copying it.
	 */
	public PITRefList( PITRefList other )
	{
		pitRef = other.pitRef;
	}
	
	public PITRef[] getPitRef() { return pitRef; }
	public void setPitRef( PITRef[] _x ) { pitRef = _x; }
	private PITRef[] pitRef;
	
	@Override
	public void xdrEncode( XDROutputStream xdrs ) throws RPCError
	{
		int _base = xdrs.prepareLength();
		{
			// A null array is encoded as count 0, and every element must be non-null to be
			// encoded.
			int _cnt = ( pitRef == null ) ? 0 : pitRef.length;
			xdrs.putInt( _cnt );
			for ( int _i = 0; _i < _cnt; ++_i )
				pitRef[ _i ].xdrEncode( xdrs );
		}
		xdrs.setLength( _base );
	}
	
	@Override
	public void xdrDecode( XDRInputStream xdrs ) throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		if ( xdrs.getPosition() < _last ) {
			int _cnt = xdrs.getInt();
			ArrayList<PITRef> _list = new ArrayList<PITRef>();
			for ( int _i = 0; _i < _cnt; ++_i ) {
				PITRef _e = new PITRef();
				_e.xdrDecode( xdrs );
				_list.add( _e );
			}
			// A decoded count of 0 or less gives an empty array, not null.
			pitRef = _list.toArray( new PITRef[ _list.size() ] );
		}
		xdrs.skip( _last - xdrs.getPosition() );
	}
	
	private static final long serialVersionUID = 1L;
}
