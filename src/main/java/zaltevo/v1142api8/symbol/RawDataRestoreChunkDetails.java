/*
 * Carries the details of one restore chunk as an XDR union keyed by a RawDataTransferType. A
 * transfer type value of 2 selects dbmBlk and 3 selects dbmRec. The unselected field is held in
 * memory but not sent, so the type and the matching details must be set together.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RawDataRestoreChunkDetails implements XDRType, SYMbolAPIConstants
	{

	/**
	 * Shallow copy: the type and both detail objects are shared with the original.
	 */
	public RawDataRestoreChunkDetails( RawDataRestoreChunkDetails original )
		{
		this.rawDataTransferType = original.rawDataTransferType;
		this.dbmBlk = original.dbmBlk;
		this.dbmRec = original.dbmRec;
		}

	private RawDataTransferType rawDataTransferType = new RawDataTransferType();

	public RawDataTransferType getRawDataTransferType()
		{
		return this.rawDataTransferType;
		}

	public void setRawDataTransferType( RawDataTransferType rawDataTransferType )
		{
		this.rawDataTransferType = rawDataTransferType;
		}

	private DbmBlkRestoreChunkDetails dbmBlk = new DbmBlkRestoreChunkDetails();

	public DbmBlkRestoreChunkDetails getDbmBlk()
		{
		return this.dbmBlk;
		}

	public void setDbmBlk( DbmBlkRestoreChunkDetails dbmBlk )
		{
		this.dbmBlk = dbmBlk;
		}

	private DbmRecRestoreChunkDetails dbmRec = new DbmRecRestoreChunkDetails();

	public DbmRecRestoreChunkDetails getDbmRec()
		{
		return this.dbmRec;
		}

	public void setDbmRec( DbmRecRestoreChunkDetails dbmRec )
		{
		this.dbmRec = dbmRec;
		}

	private static final long serialVersionUID = 1L;

	public RawDataRestoreChunkDetails()
		{
		}

	public void xdrEncode( XDROutputStream xdrs ) throws RPCError
		{
		int _base = xdrs.prepareLength();

		rawDataTransferType.xdrEncode( xdrs );

		// Any value other than 2 or 3 writes only the type inside the length-prefixed record, with
		// no details.
		switch( rawDataTransferType.getValue() )
			{
			case 2:
				dbmBlk.xdrEncode( xdrs );
				break;

			case 3:
				dbmRec.xdrEncode( xdrs );
				break;
			}

		xdrs.setLength( _base );
		}

	public void xdrDecode( XDRInputStream xdrs ) throws RPCError
		{
		int _last = xdrs.getInt() + xdrs.getPosition();

		rawDataTransferType.xdrDecode( xdrs );

		// Reads details only for types 2 and 3; for other values dbmBlk and dbmRec keep their
		// prior contents, and the skip below passes over any unread payload.
		switch( rawDataTransferType.getValue() )
			{
			case 2:
				dbmBlk.xdrDecode( xdrs );
				break;

			case 3:
				dbmRec.xdrDecode( xdrs );
				break;
			}

		xdrs.skip( _last - xdrs.getPosition() );
		}

	}
