/*
 * Encodes a client record key of two ints followed by a nested group identifier, in the same
 * length-prefixed layout as the descriptors that carry it. On the wire the order is reserved,
 * recordNum, groupId, and xdrDecode reads them back in exactly that order.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * This structure represents the key to a mgmt client record.
 */
public class MgmtClientRecordId implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public MgmtClientRecordId() {}
	
	/**
	 * Shallow copy: the ints are copied, but groupId stays the same object as in other.
	 */
	public MgmtClientRecordId(MgmtClientRecordId other) {
		this.reserved = other.reserved;
		this.recordNum = other.recordNum;
		this.groupId = other.groupId;
	}

	private int reserved;

	public int getReserved() {
		return reserved;
	}

	/* tag = 1 */
	public void setReserved(int reserved) {
		this.reserved = reserved;
	}

	private int recordNum;

	public int getRecordNum() {
		return recordNum;
	}

	/* tag = 2 */
	public void setRecordNum(int recordNum) {
		this.recordNum = recordNum;
	}

	private MCR_GROUP_ID groupId = new MCR_GROUP_ID();

	public MCR_GROUP_ID getGroupId() {
		return groupId;
	}

	/* tag = 3 */
	public void setGroupId(MCR_GROUP_ID groupId) {
		this.groupId = groupId;
	}

	@Override
	public void xdrEncode(XDROutputStream _xdr_out) throws RPCError {
		int _len_ = _xdr_out.prepareLength();		
		_xdr_out.putInt(reserved);
		_xdr_out.putInt(recordNum);
		groupId.xdrEncode(_xdr_out);
		_xdr_out.setLength(_len_);
	}

	@Override
	public void xdrDecode(XDRInputStream _xdr_in) throws RPCError  {
		int _len_ = _xdr_in.getInt();		
		// Worked case: a body length of 8 covers only reserved and recordNum as two 4-byte XDR
		// ints, so groupId is not decoded and keeps its prior value.
		int _pos_ = _xdr_in.getPosition() + _len_;
		if (_xdr_in.getPosition() < _pos_)
			reserved = _xdr_in.getInt();
		if (_xdr_in.getPosition() < _pos_)
			recordNum = _xdr_in.getInt();
		if (_xdr_in.getPosition() < _pos_)
			groupId.xdrDecode(_xdr_in);
		_xdr_in.skip(_pos_ - _xdr_in.getPosition());
	}

}
