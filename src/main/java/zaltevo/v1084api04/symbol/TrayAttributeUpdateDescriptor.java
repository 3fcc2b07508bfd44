/*
 * Names a tray by its TrayRef and carries a list of TrayAttribute entries for it. The list is
 * encoded as a length-framed record: the reference, then a count, then each attribute in turn,
 * with the count checked on decode.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class TrayAttributeUpdateDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID=1L;
	public TrayAttributeUpdateDescriptor() {
	}
	/**
	 * Shares the trayRef and the array itself with that, so editing an element or the reference
	 * through one descriptor changes both.
	 */
	public TrayAttributeUpdateDescriptor(TrayAttributeUpdateDescriptor that) {
		this.trayRef=that.trayRef;
		this.trayAttributes=that.trayAttributes;
	}

	private TrayRef trayRef=new TrayRef();
	private TrayAttribute[] trayAttributes;
	public TrayRef getTrayRef() {
		return trayRef;
	}
	public void setTrayRef(TrayRef trayRef) {
		this.trayRef=trayRef;
	}
	public TrayAttribute[] getTrayAttributes() {
		return trayAttributes;
	}
	public void setTrayAttributes(TrayAttribute[] trayAttributes) {
		this.trayAttributes=trayAttributes;
	}
	@Override
	public void xdrEncode(XDROutputStream os) throws RPCError {
		int size=os.prepareLength();
		trayRef.xdrEncode(os);
		// A null list encodes as count 0 with no elements; decoding that then yields an empty
		// array rather than null.
		int nrOftrayAttributes=trayAttributes==null ? 0 : trayAttributes.length;
		os.putInt(nrOftrayAttributes);
		for (int i=0;i<nrOftrayAttributes;i++) {
			trayAttributes[i].xdrEncode(os);
		}
		os.setLength(size);
	}
	@Override
	public void xdrDecode(XDRInputStream is) throws RPCError {
		// Length-prefixed: fields beyond the encoded length keep their current values.
		int size=is.getInt()+is.getPosition();
		if (is.getPosition()<size)
			this.trayRef.xdrDecode(is);
		if (is.getPosition()<size) {
			// checkCount rejects a negative count, or one above a quarter of the bytes left in
			// this record after the count, before the array is allocated. For example, 8 bytes
			// left allows at most 2 entries.
			int nrOftrayAttributes=checkCount(is.getInt(), size-is.getPosition());
			this.trayAttributes=new TrayAttribute[nrOftrayAttributes];
			for (int i=0;i<nrOftrayAttributes;i++) {
				this.trayAttributes[i]=new TrayAttribute();
				trayAttributes[i].xdrDecode(is);
			}
		}
		is.skip(size-is.getPosition());
	}
	// Every XDR-encoded element occupies at least one 4-byte unit.
	private static int checkCount(int count, int remaining) {
		if (count<0 || count>remaining/4)
			throw new IllegalArgumentException("Invalid array length: "+count);
		return count;
	}
}
