/*
 * Describes one continuation step of a raw data restore: the transfer type, the final and current
 * sequence numbers, the chunk details and a controller reference. These are written in that order
 * as one length-prefixed XDR record. On decode, each field is read only while the position is
 * before the record end, so shorter records leave the trailing fields at their defaults.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RawDataRestoreContinueDesc implements XDRType, SYMbolAPIConstants
	{

	/**
	 * Copies the two ints by value but shares the type, details and controller objects with the
	 * original.
	 */
	public RawDataRestoreContinueDesc( RawDataRestoreContinueDesc original )
		{
		this.type = original.type;
		this.finalSequenceNumber = original.finalSequenceNumber;
		this.thisSequenceNumber = original.thisSequenceNumber;
		this.details = original.details;
		this.controllerRef = original.controllerRef;
		}

	private RawDataTransferType type = new RawDataTransferType();

	public RawDataTransferType getType()
		{
		return this.type;
		}

	public void setType( RawDataTransferType type )
		{
		this.type = type;
		}

	private int finalSequenceNumber;

	public int getFinalSequenceNumber()
		{
		return this.finalSequenceNumber;
		}

	public void setFinalSequenceNumber( int finalSequenceNumber )
		{
		this.finalSequenceNumber = finalSequenceNumber;
		}

	private int thisSequenceNumber;

	public int getThisSequenceNumber()
		{
		return this.thisSequenceNumber;
		}

	public void setThisSequenceNumber( int thisSequenceNumber )
		{
		this.thisSequenceNumber = thisSequenceNumber;
		}

	private RawDataRestoreChunkDetails details = new RawDataRestoreChunkDetails();

	public RawDataRestoreChunkDetails getDetails()
		{
		return this.details;
		}

	public void setDetails( RawDataRestoreChunkDetails details )
		{
		this.details = details;
		}

	private ControllerRef controllerRef = new ControllerRef();

	public ControllerRef getControllerRef()
		{
		return this.controllerRef;
		}

	public void setControllerRef( ControllerRef controllerRef )
		{
		this.controllerRef = controllerRef;
		}

	private static final long serialVersionUID = 1L;

	public RawDataRestoreContinueDesc()
		{
		}

	/**
	 * The field order here must match the order of the guarded reads in xdrDecode, since the
	 * fields carry no tags of their own.
	 */
	public void xdrEncode( XDROutputStream xdrs ) throws RPCError
		{
		int _base = xdrs.prepareLength();

		type.xdrEncode( xdrs );

		xdrs.putInt( finalSequenceNumber );

		xdrs.putInt( thisSequenceNumber );

		details.xdrEncode( xdrs );

		controllerRef.xdrEncode( xdrs );

		xdrs.setLength( _base );
		}

	public void xdrDecode( XDRInputStream xdrs ) throws RPCError
		{
		// _last is the position just past this record, found by adding the leading length to the
		// position after that length is read.
		int _last = xdrs.getInt() + xdrs.getPosition();

		if( xdrs.getPosition() < _last )
			type.xdrDecode( xdrs );

		if( xdrs.getPosition() < _last )
			finalSequenceNumber = xdrs.getInt();

		if( xdrs.getPosition() < _last )
			thisSequenceNumber = xdrs.getInt();

		// For example, if the length stops right after thisSequenceNumber, details and
		// controllerRef are not read and keep their prior values.
		if( xdrs.getPosition() < _last )
			details.xdrDecode( xdrs );

		if( xdrs.getPosition() < _last )
			controllerRef.xdrDecode( xdrs );

		// Skips bytes beyond the last known field so the next record is read from its start.
		xdrs.skip( _last - xdrs.getPosition() );
		}

	}
