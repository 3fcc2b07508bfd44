/*
 * Wraps an array of add-member descriptors as a count followed by each element, in a
 * length-prefixed XDR body. Decoding builds a new element for each entry and lets it read its own
 * body.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITConsistencyGroupAddMemberDescriptorList implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public PITConsistencyGroupAddMemberDescriptorList() {}
	public PITConsistencyGroupAddMemberDescriptorList( PITConsistencyGroupAddMemberDescriptorList o) {
		this.addMember = o.addMember;
	}

	private PITConsistencyGroupAddMemberDescriptor[]	addMember;
	public PITConsistencyGroupAddMemberDescriptor[] getAddMember() { return addMember; }
	public void setAddMember( PITConsistencyGroupAddMemberDescriptor[] _x) { this.addMember = _x; }

	public void xdrEncode( XDROutputStream xdrs )
		throws RPCError
	{
		int _base = xdrs.prepareLength();

		// A null array is sent as count 0.
		int _cnt = addMember == null ? 0 : addMember.length;
		xdrs.putInt( _cnt);
		int _i;
		for (_i = 0; _i < _cnt; _i++) {
			addMember[_i].xdrEncode( xdrs);
		}

		xdrs.setLength( _base);
	}

	public void xdrDecode( XDRInputStream xdrs )
		throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();

		// If the body is empty, addMember is left unchanged instead of being reset.
		if ( xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			// Each element starts with at least a 4-byte length prefix, so the count is capped at
			// the remaining bytes divided by 4; with 12 bytes left, at most 3 elements pass.
			if ( _cnt < 0 || _cnt > ( _last - xdrs.getPosition()) / 4) {
				throw new IllegalArgumentException( "invalid array length: " + _cnt);
			}
			addMember = new PITConsistencyGroupAddMemberDescriptor[_cnt];
			int _i;
			for (_i = 0; _i < _cnt; _i++) {
				addMember[_i] = new PITConsistencyGroupAddMemberDescriptor();
				addMember[_i].xdrDecode( xdrs);
			}
		}

		xdrs.skip( _last - xdrs.getPosition());
	}
}
