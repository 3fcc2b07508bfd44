/*
 * Wraps an array of PITGroupRepositoryUtilization records in one length-prefixed XDR record,
 * written as a count followed by each element's own record. Decoding rebuilds the array from that
 * count and skips whatever lies between the last element and the recorded end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;
import java.util.ArrayList;

public class PITGroupRepositoryUtilizationList implements XDRType, SYMbolAPIConstants
{
	public PITGroupRepositoryUtilizationList() {}
	public PITGroupRepositoryUtilizationList ( PITGroupRepositoryUtilizationList other )
	{
		// Shares the array with other rather than copying it.
		repositoryUtilization = other.repositoryUtilization;
	}
	
	public PITGroupRepositoryUtilization[] getRepositoryUtilization() { return repositoryUtilization; }
	public void setRepositoryUtilization( PITGroupRepositoryUtilization[] _x ) { repositoryUtilization = _x; }
	private PITGroupRepositoryUtilization[] repositoryUtilization;
	
	@Override
	public void xdrEncode( XDROutputStream xdrs ) throws RPCError
	{
		int _base = xdrs.prepareLength();
		{
			// A null array is written as count 0; any null element would fail when encoded.
			int _cnt = ( repositoryUtilization == null ) ? 0 : repositoryUtilization.length;
			xdrs.putInt( _cnt );
			for ( int _i = 0; _i < _cnt; ++_i )
				repositoryUtilization[ _i ].xdrEncode( xdrs );
		}
		xdrs.setLength( _base );
	}
	
	@Override
	public void xdrDecode( XDRInputStream xdrs ) throws RPCError
	{
		// If the record holds no bytes after its length, the guard fails and repositoryUtilization
		// keeps its current value; otherwise the decoded list replaces it, empty when the count is
		// 0 or less.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if ( xdrs.getPosition() < _last ) {
			int _cnt = xdrs.getInt();
			ArrayList<PITGroupRepositoryUtilization> _list = new ArrayList<PITGroupRepositoryUtilization>();
			for ( int _i = 0; _i < _cnt; ++_i ) {
				PITGroupRepositoryUtilization _e = new PITGroupRepositoryUtilization();
				_e.xdrDecode( xdrs );
				_list.add( _e );
			}
			repositoryUtilization = _list.toArray( new PITGroupRepositoryUtilization[ _list.size() ] );
		}
		xdrs.skip( _last - xdrs.getPosition() );
	}
	
	private static final long serialVersionUID = 1L;
}
