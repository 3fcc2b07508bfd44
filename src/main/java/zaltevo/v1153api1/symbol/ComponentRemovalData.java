/*
 * Pairs a removal method with attribute data that is sent for only one method. Both are encoded as
 * a length-prefixed XDR union whose discriminant is the method value.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ComponentRemovalData implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public ComponentRemovalData() {
	}

	public ComponentRemovalData(ComponentRemovalData original) {
		this.removalMethod = original.removalMethod;
		this.rtrAttributes = original.rtrAttributes;
	}

	private ComponentRemovalMethod removalMethod = new ComponentRemovalMethod();

	public ComponentRemovalMethod getRemovalMethod() {
		return this.removalMethod;
	}

	public ComponentRemovalData setRemovalMethod(ComponentRemovalMethod _x) {
		this.removalMethod = _x;
		return this;
	}

	private RTRAttributeData rtrAttributes = new RTRAttributeData();

	public RTRAttributeData getRtrAttributes() {
		return this.rtrAttributes;
	}

	public ComponentRemovalData setRtrAttributes(RTRAttributeData _x) {
		this.rtrAttributes = _x;
		return this;
	}

	public void xdrEncode(XDROutputStream xdrs)
			throws zaltevo.v1153api1.jrpc.RPCError {
		int _base = xdrs.prepareLength();
		removalMethod.xdrEncode(xdrs);
		// Only value 2 (COMP_RMV_METHOD_REMOVE_SELF) adds rtrAttributes after the method; for 1 or
		// any other value just the method int is written.
		switch ((this.removalMethod.getValue())) {
		case 2:
			rtrAttributes.xdrEncode(xdrs);
			break;
		}
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs)
			throws zaltevo.v1153api1.jrpc.RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		removalMethod.xdrDecode(xdrs);
		// When the decoded method is not 2, rtrAttributes is left untouched and may still hold
		// values from an earlier decode or setter.
		switch ((this.removalMethod.getValue())) {
		case 2:
			rtrAttributes.xdrDecode(xdrs);
			break;
		}
		// Brings the stream to the end of the body even if the sender included data this switch
		// did not read.
		xdrs.skip(_last - xdrs.getPosition());
	}

}
