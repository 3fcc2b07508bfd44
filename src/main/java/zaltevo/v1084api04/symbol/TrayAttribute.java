/*
 * Pairs a TrayAttributeId with a TrayAttributeValue and frames the pair with a length on the wire,
 * id first and then value; Tray and TrayAttributeUpdateDescriptor encode arrays of it.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class TrayAttribute implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID=1L;

	public TrayAttribute() {
	}

	/**
	 * Shallow copy: the id and value objects are shared with that, not duplicated.
	 */
	public TrayAttribute(TrayAttribute that) {
		this.attributeId=that.attributeId;
		this.attributeValue=that.attributeValue;
	}

	private TrayAttributeId attributeId=new TrayAttributeId();
	public TrayAttributeId getAttributeId() {
		return attributeId;
	}
	public void setAttributeId(TrayAttributeId attributeId) {
		this.attributeId=attributeId;
	}
	private TrayAttributeValue attributeValue=new TrayAttributeValue();
	public TrayAttributeValue getAttributeValue() {
		return attributeValue;
	}
	public void setAttributeValue(TrayAttributeValue attributeValue) {
		this.attributeValue=attributeValue;
	}
	@Override
	public void xdrEncode(XDROutputStream os) throws RPCError {
		int size=os.prepareLength();
		attributeId.xdrEncode(os);
		attributeValue.xdrEncode(os);
		os.setLength(size);
	}
	@Override
	public void xdrDecode(XDRInputStream is) throws RPCError {
		// Length-prefixed: fields beyond the encoded length keep their current values.
		int size=is.getInt()+is.getPosition();
		// With an encoded length of 0 neither part is read and both keep their current objects and
		// values; with a longer length the final skip passes over any trailing bytes.
		if (is.getPosition()<size)
			this.attributeId.xdrDecode(is);
		if (is.getPosition()<size)
			this.attributeValue.xdrDecode(is);
		is.skip(size-is.getPosition());
	}
}
