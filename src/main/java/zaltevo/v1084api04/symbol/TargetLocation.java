/*
 * Wraps a byte-array target name, encoded as variable-length opaque data inside a length-framed
 * record; encode and decode pass the same limit 60, so change both together.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class TargetLocation implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public
	TargetLocation()
	{
	}

	public
	TargetLocation(TargetLocation other)
	{
		this.targetName = other.targetName;
	}

	private byte[] targetName;

	public byte[]
	getTargetName()
	{
		return targetName;
	}

	public void
	setTargetName(byte[] targetName)
	{
		this.targetName = targetName;
	}

	public void
	xdrEncode(XDROutputStream os) throws RPCError
	{
		int _origin_ = os.prepareLength();
		os.putVariableOpaque(targetName, 60);
		os.setLength(_origin_);
	}

	public void
	xdrDecode(XDRInputStream os) throws RPCError
	{
		int _end_ = os.getInt() + os.getPosition();
		// A record of length 0 leaves targetName unchanged, which is null on a fresh object.
		if (os.getPosition() < _end_) {
			this.targetName = os.getVariableOpaque(60);
		}
		os.skip(_end_ - os.getPosition());
	}
}
