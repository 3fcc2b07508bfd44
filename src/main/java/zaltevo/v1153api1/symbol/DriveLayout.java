/*
 * Describes how drives are arranged: an orientation, row and column counts, and primary and
 * secondary traversals, serialized as one length-prefixed XDR record. The default constructor
 * creates the three nested objects, and decoding fills them in place while the two ints are read
 * directly.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DriveLayout implements XDRType, SYMbolAPIConstants
{
	private static final long	serialVersionUID	= 1L;	// Class version
	private DriveOrientation	driveOrientation;
	private int					numRows;
	private int					numColumns;
	private Traversal			primaryTraversal;
	private Traversal			secondaryTraversal;
	/**
	 * Creates the DriveLayout object
	 */
	public DriveLayout()
	{
		// All three nested objects must exist before xdrDecode, which decodes into them, and
		// before xdrEncode, which calls them directly.
		driveOrientation = new DriveOrientation( );
		primaryTraversal = new Traversal( );
		secondaryTraversal = new Traversal( );
	}
	/**
	 * Copy constructor
	 */
	public DriveLayout( DriveLayout original )
	{
		// Shares the orientation and both Traversal instances with the original; numRows and
		// numColumns are copied as values.
		driveOrientation = original.driveOrientation;
		numRows = original.numRows;
		numColumns = original.numColumns;
		primaryTraversal = original.primaryTraversal;
		secondaryTraversal = original.secondaryTraversal;
	}
	public DriveOrientation getDriveOrientation( )
	{
		return driveOrientation;
	}
	public DriveLayout setDriveOrientation( DriveOrientation _x )
	{
		driveOrientation = _x;
		return this;
	}
	public int getNumRows( )
	{
		return numRows;
	}
	public DriveLayout setNumRows( int _x )
	{
		numRows = _x;
		return this;
	}
	public int getNumColumns( )
	{
		return numColumns;
	}
	public DriveLayout setNumColumns( int _x )
	{
		numColumns = _x;
		return this;
	}
	public Traversal getPrimaryTraversal( )
	{
		return primaryTraversal;
	}
	public DriveLayout setPrimaryTraversal( Traversal _x )
	{
		primaryTraversal = _x;
		return this;
	}
	public Traversal getSecondaryTraversal( )
	{
		return secondaryTraversal;
	}
	public DriveLayout setSecondaryTraversal( Traversal _x )
	{
		secondaryTraversal = _x;
		return this;
	}
	public void xdrEncode( XDROutputStream xdrs )
		throws RPCError
	{
		int _base = xdrs.prepareLength( );
		// The write order must match xdrDecode: orientation, rows, columns, primary traversal,
		// then secondary traversal.
		driveOrientation.xdrEncode( xdrs );
		xdrs.putInt( numRows );
		xdrs.putInt( numColumns );
		primaryTraversal.xdrEncode( xdrs );
		secondaryTraversal.xdrEncode( xdrs );
		xdrs.setLength( _base );
	}
	public void xdrDecode( XDRInputStream xdrs )
		throws RPCError
	{
		// For example, a record holding only the orientation, rows and columns leaves both
		// traversals at their prior values, since their position checks fail.
		int _last = xdrs.getInt( ) + xdrs.getPosition( );
		if( xdrs.getPosition( ) < _last )
			driveOrientation.xdrDecode( xdrs );
		if( xdrs.getPosition( ) < _last )
			numRows = xdrs.getInt( );
		if( xdrs.getPosition( ) < _last )
			numColumns = xdrs.getInt( );
		if( xdrs.getPosition( ) < _last )
			primaryTraversal.xdrDecode( xdrs );
		if( xdrs.getPosition( ) < _last )
			secondaryTraversal.xdrDecode( xdrs );
		// Skips bytes after the last known field so the caller's stream lines up with the next
		// record.
		xdrs.skip( _last - xdrs.getPosition( ) );
	}
}
