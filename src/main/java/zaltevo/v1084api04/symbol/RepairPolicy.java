/*
 * Pairs a ComponentRemovalData with a ComponentReplacementMethod and reads and writes them as one
 * length-prefixed XDR body. Encoding writes removal data first and replacement method second;
 * decoding reads them in that order, each only while the stream is before the body's end, then
 * skips to that end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class RepairPolicy implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	
	public RepairPolicy() {}
	
	/**
	 * Source and copy share both nested objects.
	 */
	public RepairPolicy(RepairPolicy source) {
		removalData = source.removalData;
		replacementMethod = source.replacementMethod;
	}
	
	private ComponentRemovalData removalData = new ComponentRemovalData();
	
	public ComponentRemovalData getRemovalData() {
		return removalData;
	}

	public void setRemovalData(ComponentRemovalData removalData) {
		this.removalData = removalData;
	}

	/**
	 * Declared after the removal data accessors, but in encode and decode order it is still the
	 * second field.
	 */
	private ComponentReplacementMethod replacementMethod = new ComponentReplacementMethod();
	
	public ComponentReplacementMethod getReplacementMethod() {
		return replacementMethod;
	}

	public void setReplacementMethod(ComponentReplacementMethod replacementMethod) {
		this.replacementMethod = replacementMethod;
	}
	
	public void xdrEncode(XDROutputStream output) throws RPCError {
		int position = output.prepareLength();
		removalData.xdrEncode(output);
		replacementMethod.xdrEncode(output);
		output.setLength(position);
	}
	
	public void xdrDecode(XDRInputStream input) throws RPCError {
		// End position for the body; a count of 8 read with the stream at 12 gives 20.
		int bytesLeft = input.getInt() + input.getPosition();
		if (input.getPosition() < bytesLeft) {
			removalData.xdrDecode(input);
		}
		// A body that ends after the removal data leaves the current replacement method in place.
		if (input.getPosition() < bytesLeft) {
			replacementMethod.xdrDecode(input);
		}
		// Skips any trailing bytes beyond the two known fields.
		input.skip(bytesLeft - input.getPosition());
	}
}
