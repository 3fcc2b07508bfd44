/*
 * Carries a return code and an array of RepositoryUtilization entries as one length-prefixed XDR
 * body. xdrEncode writes the return code, an element count and each entry in order; xdrDecode
 * reads the same sequence, with each part guarded by the body's end, and rebuilds the array from a
 * list.
 */
package zaltevo.v1084api04.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The repository utilization list is a holder to keep reference to all
 * of the repository utilization products.
 * 
 *
 */
public class RepositoryUtilizationList implements ReturnCodeType, XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	
	public RepositoryUtilizationList() {}
	
	public RepositoryUtilizationList(RepositoryUtilizationList source) {
		// The copy shares the source's ReturnCode and the same array object.
		retCode = source.retCode;
		utilization = source.utilization;
	}
	
	private ReturnCode retCode = new ReturnCode();
	
	/** 
	 * list of utilization
	 */
	private RepositoryUtilization[] utilization;

	public ReturnCode getReturnCode() {
		return retCode;
	}
	
	public void setRetCode(ReturnCode retCode) {
		this.retCode = retCode;
	}

	public RepositoryUtilization[] getUtilization() {
		return utilization;
	}

	public void setUtilization(RepositoryUtilization[] utilization) {
		this.utilization = utilization;
	}
	
	public void xdrEncode(XDROutputStream output) throws RPCError {
		int position = output.prepareLength();
		retCode.xdrEncode(output);
		// A null array is written as a count of 0, so it decodes as an empty array rather than
		// null.
		int length = 0;
		if (utilization != null) {
			length = utilization.length;
		}
		output.putInt(length);
		for (int i = 0; i < length; i++) {
			// Every element up to the count must be non-null, because each one is encoded in turn.
			utilization[i].xdrEncode(output);
		}
		output.setLength(position);
	}
	
	public void xdrDecode(XDRInputStream input) throws RPCError {
		int bytesLeft = input.getInt() + input.getPosition();
		if (input.getPosition() < bytesLeft) {
			retCode.xdrDecode(input);
		}
		if (input.getPosition() < bytesLeft) {
			// Count of entries that follow, as written by xdrEncode.
			int length = input.getInt();
			// each encoded entry occupies at least four bytes of the remaining data
			int capacity = Math.max(0, Math.min(length, (bytesLeft - input.getPosition()) / 4));
			// The capacity is only a sizing hint: with a count of 1000 and 40 body bytes left it
			// is min(1000, 10) = 10, and a negative count gives 0.
			List<RepositoryUtilization> items = new ArrayList<RepositoryUtilization>(capacity);
			// Loops over the count itself, not over the capacity; a count of 0 or less decodes no
			// entries.
			for (int i = 0; i < length; i++) {
				RepositoryUtilization item = new RepositoryUtilization();
				item.xdrDecode(input);
				items.add(item);
			}
			// Replaces any previous array; an empty list gives a zero-length array.
			utilization = items.toArray(new RepositoryUtilization[items.size()]);
		}
		// Moves to the body's end after the entries.
		input.skip(bytesLeft - input.getPosition());
	}
}
