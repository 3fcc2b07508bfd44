/*
 * Pairs a char opcode with a long count and moves them through a length-prefixed XDR body, opcode
 * first. Decoding reads each field only while the position is before the body's end. A short body
 * therefore leaves the later field unchanged, and any extra bytes are skipped.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class OpcodeCounter implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;

	public OpcodeCounter() {
	
	}

	public OpcodeCounter(OpcodeCounter opcodecounter) {
		this.opcode = opcodecounter.opcode;
		this.count = opcodecounter.count;
	}


	private char opcode;
	public char getOpcode() {
		return opcode;
	}
	public void setOpcode(char opcode) {
		this.opcode = opcode;
	}

	private long count;
	public long getCount() {
		return count;
	}
	public void setCount(long count) {
		this.count = count;
	}

	public void xdrEncode(XDROutputStream xdrOutputStream)
			throws RPCError {
		int _offset_ = xdrOutputStream.prepareLength();

		{ xdrOutputStream.putChar(opcode); }

		{ xdrOutputStream.putLong(count); }

		xdrOutputStream.setLength(_offset_);
	}

	public void xdrDecode(XDRInputStream xdrInputStream) throws RPCError {
		// The length int is read before getPosition is evaluated, so the end position excludes the
		// length word itself.
		int _offset_ = xdrInputStream.getInt() + xdrInputStream.getPosition();

		if (xdrInputStream.getPosition() < _offset_) {
			opcode = xdrInputStream.getChar();
		}

		if (xdrInputStream.getPosition() < _offset_) {
			count = xdrInputStream.getLong();
		}

		xdrInputStream.skip(_offset_-xdrInputStream.getPosition());
	}
}
