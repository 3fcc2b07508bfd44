/*
 * Describes one expander: its reference, parent, channel, device name, two identity strings,
 * firmware bytes and port list, serialised as a length-prefixed XDR record. xdrEncode and
 * xdrDecode must visit the fields in the same order, since the wire carries no field tags.
 * Decoding stops once the record end is reached, so fields missing from a shorter record keep
 * their current values, and any trailing bytes are skipped. A new field therefore has to be
 * appended after the port list in both methods.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SasExpander implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	public SasExpander() {}

	/**
	 * Copies references only: the nested objects and arrays are shared with the source, so
	 * changing one through either instance affects both.
	 */
	public SasExpander(SasExpander sasExpander) {
		expanderRef = sasExpander.expanderRef;

		parent = sasExpander.parent;

		channel = sasExpander.channel;

		deviceName = sasExpander.deviceName;

		vendorId = sasExpander.vendorId;

		productId = sasExpander.productId;

		fwVersion = sasExpander.fwVersion;

		expanderPorts = sasExpander.expanderPorts;

	}

	/**
	 * Nested fields start as empty objects because xdrEncode and xdrDecode call into them
	 * directly; setting one to null makes either method throw NullPointerException.
	 */
	private ComponentRef expanderRef = new ComponentRef();

	public ComponentRef getExpanderRef() {
		return expanderRef;
	}

	public void setExpanderRef(ComponentRef expanderRef) {
		this.expanderRef = expanderRef;
	}

	private SasExpanderParent parent = new SasExpanderParent();

	private int channel;

	public SasExpanderParent getParent() {
		return parent;
	}

	public void setParent(SasExpanderParent parent) {
		this.parent = parent;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	private SasAddress deviceName = new SasAddress();

	private String vendorId;

	public SasAddress getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(SasAddress deviceName) {
		this.deviceName = deviceName;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	private String productId;

	private byte[] fwVersion;

	private SasPort[] expanderPorts;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public byte[] getFwVersion() {
		return fwVersion;
	}

	public void setFwVersion(byte[] fwVersion) {
		this.fwVersion = fwVersion;
	}

	public SasPort[] getExpanderPorts() {
		return expanderPorts;
	}

	public void setExpanderPorts(SasPort[] expanderPorts) {
		this.expanderPorts = expanderPorts;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {

		int blen = xdrs.prepareLength();

		this.expanderRef.xdrEncode(xdrs);

		this.parent.xdrEncode(xdrs);

		xdrs.putInt(this.channel);

		this.deviceName.xdrEncode(xdrs);

		xdrs.putString(this.vendorId);

		xdrs.putString(this.productId);

		xdrs.putVariableOpaque(this.fwVersion);

		int i;
		// A null port array is sent as count 0 and decodes back as an empty array; a negative
		// decoded count throws NegativeArraySizeException.
		i = (this.expanderPorts == null) ? 0 : this.expanderPorts.length;
		xdrs.putInt(i);

		for (int idx = 0; idx < i; idx++) {
			this.expanderPorts[idx].xdrEncode(xdrs);
		}

		xdrs.setLength(blen);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int i;
		i = xdrs.getInt();
		// i becomes the absolute end offset. For example, a prefix of 40 read when the position is
		// then 8 gives 48, and each field below is read only while the position is before 48.
		i += xdrs.getPosition();

		if (xdrs.getPosition() < i) {
			this.expanderRef.xdrDecode(xdrs);
		}

		if (xdrs.getPosition() < i) {
			this.parent.xdrDecode(xdrs);
		}

		if (xdrs.getPosition() < i) {
			this.channel = xdrs.getInt();
		}

		if (xdrs.getPosition() < i) {
			this.deviceName.xdrDecode(xdrs);
		}

		if (xdrs.getPosition() < i) {
			this.vendorId = xdrs.getString();
		}

		if (xdrs.getPosition() < i) {
			this.productId = xdrs.getString();
		}

		if (xdrs.getPosition() < i) {
			this.fwVersion = xdrs.getVariableOpaque();
		}

		if (xdrs.getPosition() < i) {
			int len = xdrs.getInt();
			this.expanderPorts = new SasPort[len];

			for (int idx = 0; idx < len; idx++) {
				this.expanderPorts[idx] = new SasPort();
				this.expanderPorts[idx].xdrDecode(xdrs);
			}

		}

		xdrs.skip(i - xdrs.getPosition());
	}
}
