/*
 * Serializes a union whose interface-type code selects at most one payload: Ethernet data for the
 * Ethernet code, InfiniBand data for the InfiniBand code, and nothing otherwise. Both payload
 * fields start as objects, but only the one matching the type is written or filled on decode, and
 * the other keeps whatever it held. A length word frames the whole record so decode can skip bytes
 * it leaves unread.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PhysicalInterfaceTypeData implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public PhysicalInterfaceTypeData() {}

	/**
	 * Shares the nested objects with _other rather than copying them, so a change through either
	 * instance shows in both.
	 */
	public PhysicalInterfaceTypeData(PhysicalInterfaceTypeData _other) {
		this.type = _other.type;
		this.ethernetData = _other.ethernetData;
		this.infinibandData = _other.infinibandData;
	}

	private PhysicalInterfaceType type = new PhysicalInterfaceType();
	public PhysicalInterfaceType getType() {
		return this.type;
	}
	public PhysicalInterfaceTypeData setType(PhysicalInterfaceType type) {
		this.type = type;
		return this;
	}

	private EthernetInterfaceData ethernetData = new EthernetInterfaceData();
	public EthernetInterfaceData getEthernetData() {
		return this.ethernetData;
	}
	public PhysicalInterfaceTypeData setEthernetData(EthernetInterfaceData ethernetData) {
		this.ethernetData = ethernetData;
		return this;
	}

	private InfinibandInterfaceData infinibandData = new InfinibandInterfaceData();
	public InfinibandInterfaceData getInfinibandData() {
		return this.infinibandData;
	}
	public PhysicalInterfaceTypeData setInfinibandData(InfinibandInterfaceData infinibandData) {
		this.infinibandData = infinibandData;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream _os) throws RPCError {
		// This is the length slot that setLength fills once the code and the chosen payload are
		// written.
		int _pos1 = _os.prepareLength();
		this.type.xdrEncode(_os);
		switch (this.type.getValue()) {
			case PhysicalInterfaceType.PHYSICAL_INTERFACE_ETHERNET:
				this.ethernetData.xdrEncode(_os);
				break;
			case PhysicalInterfaceType.PHYSICAL_INTERFACE_INFINIBAND:
				this.infinibandData.xdrEncode(_os);
				break;
			default:
				break;
		}
		_os.setLength(_pos1);
	}

	@Override
	public void xdrDecode(XDRInputStream _is) throws RPCError {
		// Absolute end of the record, computed as the length word plus the position after reading
		// it.
		int _len1 = _is.getInt() + _is.getPosition();
		this.type.xdrDecode(_is);
		switch (this.type.getValue()) {
			case PhysicalInterfaceType.PHYSICAL_INTERFACE_ETHERNET:
				this.ethernetData.xdrDecode(_is);
				break;
			case PhysicalInterfaceType.PHYSICAL_INTERFACE_INFINIBAND:
				this.infinibandData.xdrDecode(_is);
				break;
			default:
				break;
		}
		// Skipping to the end keeps the stream aligned when the code is not one of the two handled
		// cases and its payload went unread.
		_is.skip(_len1 - _is.getPosition());
	}

}
