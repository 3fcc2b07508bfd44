/*
 * Holds a list of add-member descriptors and encodes it as a length-prefixed XDR body made of an
 * element count followed by each element in order. Decoding reads the body length, then reads the
 * count and each element if the body is not empty, and finally skips any unread bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * @field addMember One or more elements that designate the base volumes and
 *                  repositories to be added.
 */
public class PITConsistencyGroupAddMemberDescriptorList implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;
	
	public PITConsistencyGroupAddMemberDescriptorList() {}
	public PITConsistencyGroupAddMemberDescriptorList(PITConsistencyGroupAddMemberDescriptorList original) {
		addMember = original.addMember;
;
	}
	
	private PITConsistencyGroupAddMemberDescriptor[] addMember;
	
	public PITConsistencyGroupAddMemberDescriptor[] getAddMember() {
		return addMember;
	}
	
	public PITConsistencyGroupAddMemberDescriptorList setAddMember(PITConsistencyGroupAddMemberDescriptor[] _x) {
		this.addMember = _x;
		return this;
	}
	
	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		// A null array is written as a count of zero, so after a round trip it comes back as an
		// empty array, not null.
		int _cnt = addMember == null ? 0 : addMember.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) {
			addMember[_i].xdrEncode(xdrs);
		}
		xdrs.setLength(_base);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			// Rejects counts that could not fit at four bytes per element; with 12 bytes left, a
			// count of 3 passes and a count of 4 throws.
			if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4) {
				throw new IllegalArgumentException("invalid array length: " + _cnt);
			}
			this.addMember = new PITConsistencyGroupAddMemberDescriptor[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				this.addMember[_i] = new PITConsistencyGroupAddMemberDescriptor();
				this.addMember[_i].xdrDecode(xdrs);
			}
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
	
}
