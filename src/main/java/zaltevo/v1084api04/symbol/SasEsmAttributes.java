/*
 * Holds a list of ComponentRef entries and converts it to and from a length-prefixed XDR record.
 * Encoding writes the element count and then each entry in order. Decoding reads the record length
 * first, so it can stop early on a short record and skip any bytes it does not read.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SasEsmAttributes implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	public SasEsmAttributes() {}

	public SasEsmAttributes(SasEsmAttributes SasEsmAttributes) {
		sasExpander = SasEsmAttributes.sasExpander;

	}

	private ComponentRef[] sasExpander;

	public ComponentRef[] getSasExpander() {
		return sasExpander;
	}

	public void setSasExpander(ComponentRef[] sasExpander) {
		this.sasExpander = sasExpander;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int blen = xdrs.prepareLength();
		int i;
		// A null array is written as count 0, so after a round trip it comes back as an empty
		// array rather than null.
		i = (this.sasExpander == null) ? 0 : this.sasExpander.length;
		xdrs.putInt(i);

		for (int idx = 0; idx < i; idx++) {
			this.sasExpander[idx].xdrEncode(xdrs);
		}

		xdrs.setLength(blen);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int i;
		i = xdrs.getInt();
		i += xdrs.getPosition();

		// If the record holds no bytes, the array keeps its prior value, which is null for a new
		// object.
		if (xdrs.getPosition() < i) {
			int len = xdrs.getInt();
			this.sasExpander = new ComponentRef[len];

			for (int idx = 0; idx < len; idx++) {
				this.sasExpander[idx] = new ComponentRef();
				this.sasExpander[idx].xdrDecode(xdrs);
			}

		}

		xdrs.skip(i - xdrs.getPosition());
	}
}
