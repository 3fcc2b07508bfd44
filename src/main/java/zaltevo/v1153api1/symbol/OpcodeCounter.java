/*
 * Pairs an opcode with a count and carries them as a length-prefixed XDR record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class OpcodeCounter implements XDRType,
		SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public OpcodeCounter() {
	}



	public OpcodeCounter(OpcodeCounter o) {
		this.opcode = o.opcode;
		this.count = o.count;
		
	}
	
	private char opcode;
	
	public char getOpcode() {
		return opcode;
	}
	
	public OpcodeCounter setOpcode(char opcode) {
		this.opcode = opcode;
		return this;
	}
	
	private long count;
	
	public long getCount() {
		return count;
	}
	
	public OpcodeCounter setCount(long count) {
		this.count = count;
		return this;
	}
	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
	    int ptr = xdrs.prepareLength(); 
		xdrs.putChar(opcode);
		xdrs.putLong(count);
		xdrs.setLength(ptr);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int endpos = xdrs.getInt() + xdrs.getPosition();
		// Each field is read only while the position is still before endpos, so a shorter record
		// leaves later fields at their current values; e.g. a body holding only the opcode leaves
		// count unchanged.
		if( xdrs.getPosition() < endpos)
		opcode = xdrs.getChar();
		if( xdrs.getPosition() < endpos)
		count = xdrs.getLong();
		// Skips any trailing bytes this class does not read, so the stream ends up at the next
		// record.
		xdrs.skip(endpos - xdrs.getPosition());
	}
}
