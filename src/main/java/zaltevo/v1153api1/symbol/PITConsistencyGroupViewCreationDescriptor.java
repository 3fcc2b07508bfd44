/*
 * Gathers what is needed to create views across a consistency group: the group, a point-in-time
 * sequence number, an array of per-view PITViewCreationDescriptor entries and a label. xdrEncode
 * writes these in order inside a length-prefixed block, with the array sent as a count followed by
 * each element. xdrDecode mirrors that order and tolerates a block that ends early.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PITConsistencyGroupViewCreationDescriptor implements XDRType, SYMbolAPIConstants
{
	// Zero arg constructor
	public PITConsistencyGroupViewCreationDescriptor()
	{
	}

	// Copy constructor
	public PITConsistencyGroupViewCreationDescriptor(PITConsistencyGroupViewCreationDescriptor val)
	{
		// The array itself is shared with val, not cloned, and so are the cgRef and label objects.
		cgRef = val.cgRef;
		pitSequenceNumber = val.pitSequenceNumber;
		viewCreationDescriptor = val.viewCreationDescriptor;
		label = val.label;
	}

	private static final long serialVersionUID = 1L;

	private PITConsistencyGroupRef cgRef = new PITConsistencyGroupRef();
	/** Get method for cgRef */

	public PITConsistencyGroupRef getCgRef()
	{  return cgRef; }
	/** Set method for cgRef */

	public PITConsistencyGroupViewCreationDescriptor setCgRef(PITConsistencyGroupRef _x)
	{  cgRef = _x; return this; }

	private long pitSequenceNumber;
	/** Get method for pitSequenceNumber */

	public long getPitSequenceNumber()
	{  return pitSequenceNumber; }
	/** Set method for pitSequenceNumber */

	public PITConsistencyGroupViewCreationDescriptor setPitSequenceNumber(long _x)
	{  pitSequenceNumber = _x; return this; }

	/**
	 * May be null: xdrEncode then writes a count of 0. When the array is present in the block,
	 * xdrDecode always builds a new array, so a null array comes back as an empty one.
	 */
	private PITViewCreationDescriptor viewCreationDescriptor[];
	/** Get method for viewCreationDescriptor */

	public PITViewCreationDescriptor[] getViewCreationDescriptor()
	{  return viewCreationDescriptor; }
	/** Set method for viewCreationDescriptor */

	public PITConsistencyGroupViewCreationDescriptor setViewCreationDescriptor(PITViewCreationDescriptor _x[])
	{  viewCreationDescriptor = _x; return this; }

	private UserAssignedLabel label = new UserAssignedLabel();

	/** Get method for label */
	public UserAssignedLabel getLabel()
	{  return label; }

	/** Set method for label */
	public PITConsistencyGroupViewCreationDescriptor setLabel(UserAssignedLabel _x)
	{  label = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		int _base = xdrs.prepareLength();

		cgRef.xdrEncode(xdrs);

		xdrs.putLong(pitSequenceNumber);

		// Encoding expects every element to be non-null, since each element is asked to encode
		// itself.
		int _cnt = viewCreationDescriptor == null ? 0 : viewCreationDescriptor.length;
		xdrs.putInt(_cnt);
		for(int _i = 0; _i < _cnt; _i++)
			viewCreationDescriptor[_i].xdrEncode(xdrs);

		label.xdrEncode(xdrs);

		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		int _cnt;
		int _last = xdrs.getInt() + xdrs.getPosition();

		if(xdrs.getPosition() < _last) cgRef.xdrDecode(xdrs);

		if(xdrs.getPosition() < _last) pitSequenceNumber = xdrs.getLong();

		if(xdrs.getPosition() < _last)
		{
			_cnt = xdrs.getInt();
			// A fresh element is created for each slot before decoding into it, so any earlier
			// array is replaced rather than reused. For example, a count of 3 yields three new
			// entries, decoded one after another.
			viewCreationDescriptor = new PITViewCreationDescriptor[_cnt];
			for(int _i = 0; _i < _cnt; _i++)
			{
				viewCreationDescriptor[_i] = new PITViewCreationDescriptor();
				viewCreationDescriptor[_i].xdrDecode(xdrs);
			}
		}

		if(xdrs.getPosition() < _last) label.xdrDecode(xdrs);

		// Skip unknown trailing data (if any)
		xdrs.skip(_last - xdrs.getPosition());
	}
}
