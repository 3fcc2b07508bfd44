/*
 * Holds one consistency-group view record (a view reference, a group reference, a label and two
 * long values) and converts it to and from an XDR stream. The encoder writes the fields in a fixed
 * order inside a length-framed block. The decoder reads the same order back but stops at the
 * frame's end, so shorter or longer payloads still parse.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PITConsistencyGroupView implements XDRType, SYMbolAPIConstants
{
	// Zero arg constructor
	public PITConsistencyGroupView()
	{
	}

	// Copy constructor
	public PITConsistencyGroupView(PITConsistencyGroupView val)
	{
		// This copy is shallow: the three object fields end up sharing the same instances as val,
		// while the two longs are copied by value.
		cgViewRef = val.cgViewRef;
		groupRef = val.groupRef;
		label = val.label;
		viewTime = val.viewTime;
		viewSequenceNumber = val.viewSequenceNumber;
	}

	private static final long serialVersionUID = 1L;

	/**
	 * Object fields start as fresh empty instances so encode and decode can call into them on a
	 * newly built view.
	 */
	private PITConsistencyGroupViewRef cgViewRef = new PITConsistencyGroupViewRef();
	/** Get method for cgViewRef */

	public PITConsistencyGroupViewRef getCgViewRef()
	{  return cgViewRef; }
	/** Set method for cgViewRef */

	public PITConsistencyGroupView setCgViewRef(PITConsistencyGroupViewRef _x)
	{  cgViewRef = _x; return this; }

	private PITConsistencyGroupRef groupRef = new PITConsistencyGroupRef();
	/** Get method for groupRef */

	public PITConsistencyGroupRef getGroupRef()
	{  return groupRef; }
	/** Set method for groupRef */

	public PITConsistencyGroupView setGroupRef(PITConsistencyGroupRef _x)
	{  groupRef = _x; return this; }

	private UserAssignedLabel label = new UserAssignedLabel();
	/** Get method for label */

	public UserAssignedLabel getLabel()
	{  return label; }
	/** Set method for label */

	public PITConsistencyGroupView setLabel(UserAssignedLabel _x)
	{  label = _x; return this; }

	private long viewTime;
	/** Get method for viewTime */

	public long getViewTime()
	{  return viewTime; }
	/** Set method for viewTime */

	public PITConsistencyGroupView setViewTime(long _x)
	{  viewTime = _x; return this; }

	private long viewSequenceNumber;
	/** Get method for viewSequenceNumber */

	public long getViewSequenceNumber()
	{  return viewSequenceNumber; }
	/** Set method for viewSequenceNumber */

	public PITConsistencyGroupView setViewSequenceNumber(long _x)
	{  viewSequenceNumber = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		// Reserves a spot for the block length, which setLength fills once all fields are written.
		int _base = xdrs.prepareLength();

		// The field order here must match xdrDecode exactly.
		cgViewRef.xdrEncode(xdrs);

		groupRef.xdrEncode(xdrs);

		label.xdrEncode(xdrs);

		xdrs.putLong(viewTime);

		xdrs.putLong(viewSequenceNumber);

		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		// The leading int is the body's byte count; adding the current position gives the end
		// offset.
		int _last = xdrs.getInt() + xdrs.getPosition();

		// Each field is read only while data remains, so a short payload leaves later fields at
		// their current values.
		if(xdrs.getPosition() < _last) cgViewRef.xdrDecode(xdrs);

		if(xdrs.getPosition() < _last) groupRef.xdrDecode(xdrs);

		if(xdrs.getPosition() < _last) label.xdrDecode(xdrs);

		if(xdrs.getPosition() < _last) viewTime = xdrs.getLong();

		if(xdrs.getPosition() < _last) viewSequenceNumber = xdrs.getLong();

		// Skip unknown trailing data (if any)
		xdrs.skip(_last - xdrs.getPosition());
	}
}
