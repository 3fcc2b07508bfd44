/*
 * Carries the settings for updating a consistency group: which group (cgRef), its label, a
 * repository-full policy, two int limits and a rollback priority. Callers fill it through setters
 * that each return this, so calls can be chained. xdrEncode then writes the fields in a fixed
 * order inside a length-prefixed block. xdrDecode reads them back in that same order, stops when
 * the block's length runs out and skips bytes it does not know, so the field order in the two
 * methods must stay identical.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PITConsistencyGroupParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
	// Zero arg constructor
	public PITConsistencyGroupParamsUpdateDescriptor()
	{
	}

	// Copy constructor
	public PITConsistencyGroupParamsUpdateDescriptor(PITConsistencyGroupParamsUpdateDescriptor val)
	{
		// Copies references, not objects: the new descriptor shares its cgRef, label,
		// repFullPolicy and rollbackPriority instances with val, so changing one of those objects
		// in place shows up in both descriptors.
		cgRef = val.cgRef;
		label = val.label;
		repFullPolicy = val.repFullPolicy;
		fullWarnThreshold = val.fullWarnThreshold;
		autoDeleteLimit = val.autoDeleteLimit;
		rollbackPriority = val.rollbackPriority;
	}

	private static final long serialVersionUID = 1L;

	/**
	 * Object fields start as empty instances so xdrEncode can call their encoders directly; a
	 * setter given null would make xdrEncode throw a NullPointerException at that field.
	 */
	private PITConsistencyGroupRef cgRef = new PITConsistencyGroupRef();
	/** Get method for cgRef */

	public PITConsistencyGroupRef getCgRef()
	{  return cgRef; }
	/** Set method for cgRef */

	public PITConsistencyGroupParamsUpdateDescriptor setCgRef(PITConsistencyGroupRef _x)
	{  cgRef = _x; return this; }

	private UserAssignedLabel label = new UserAssignedLabel();
	/** Get method for label */

	public UserAssignedLabel getLabel()
	{  return label; }
	/** Set method for label */

	public PITConsistencyGroupParamsUpdateDescriptor setLabel(UserAssignedLabel _x)
	{  label = _x; return this; }

	private PITRepositoryFullPolicy repFullPolicy = new PITRepositoryFullPolicy();

	/** Get method for repFullPolicy */
	public PITRepositoryFullPolicy getRepFullPolicy()
	{  return repFullPolicy; }

	/** Set method for repFullPolicy */
	public PITConsistencyGroupParamsUpdateDescriptor setRepFullPolicy(PITRepositoryFullPolicy _x)
	{  repFullPolicy = _x; return this; }

	private int fullWarnThreshold;
	/** Get method for fullWarnThreshold */

	public int getFullWarnThreshold()
	{  return fullWarnThreshold; }
	/** Set method for fullWarnThreshold */

	public PITConsistencyGroupParamsUpdateDescriptor setFullWarnThreshold(int _x)
	{  fullWarnThreshold = _x; return this; }

	private int autoDeleteLimit;
	/** Get method for autoDeleteLimit */

	public int getAutoDeleteLimit()
	{  return autoDeleteLimit; }
	/** Set method for autoDeleteLimit */

	public PITConsistencyGroupParamsUpdateDescriptor setAutoDeleteLimit(int _x)
	{  autoDeleteLimit = _x; return this; }

	private RollbackPriority rollbackPriority = new RollbackPriority();
	/** Get method for rollbackPriority */

	public RollbackPriority getRollbackPriority()
	{  return rollbackPriority; }
	/** Set method for rollbackPriority */

	public PITConsistencyGroupParamsUpdateDescriptor setRollbackPriority(RollbackPriority _x)
	{  rollbackPriority = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		// The value from prepareLength is handed back to setLength only after the last field,
		// completing the length prefix that xdrDecode reads first.
		int _base = xdrs.prepareLength();

		cgRef.xdrEncode(xdrs);

		label.xdrEncode(xdrs);

		repFullPolicy.xdrEncode(xdrs);

		xdrs.putInt(fullWarnThreshold);

		xdrs.putInt(autoDeleteLimit);

		rollbackPriority.xdrEncode(xdrs);

		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		// _last is the stream offset where this block ends: the leading int is the body's length,
		// added to the position just after reading it. With a length of 0, no field is read and
		// every field keeps its current value.
		int _last = xdrs.getInt() + xdrs.getPosition();

		if(xdrs.getPosition() < _last) cgRef.xdrDecode(xdrs);

		if(xdrs.getPosition() < _last) label.xdrDecode(xdrs);

		if(xdrs.getPosition() < _last) repFullPolicy.xdrDecode(xdrs);

		if(xdrs.getPosition() < _last) fullWarnThreshold = xdrs.getInt();

		if(xdrs.getPosition() < _last) autoDeleteLimit = xdrs.getInt();

		if(xdrs.getPosition() < _last) rollbackPriority.xdrDecode(xdrs);

		// Skip unknown trailing data (if any)
		xdrs.skip(_last - xdrs.getPosition());
	}
}
