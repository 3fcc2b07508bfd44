/*
 * Carries sixteen array-valued port settings (speed, MTU, IPv4 and IPv6 addressing, VLAN and
 * Ethernet priority controls) and converts them to and from XDR through the jrpc streams. Callers
 * fill fields with the chaining setters. xdrEncode then writes one length-prefixed record in which
 * each array appears as an int count followed by its elements, in a fixed field order. xdrDecode
 * reads that length, decodes the fields in the same order only while bytes remain in the record,
 * and skips any trailing bytes. The encode and decode orders must stay identical, because
 * reordering one side would misread every later field.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class NVMeoFRoceV2ChangeableProperties implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public NVMeoFRoceV2ChangeableProperties() {
	}

	/**
	 * Copies references only, so the new object and that share the same sixteen arrays. Writing an
	 * element through either is seen by both, while a setter on one replaces only its own field.
	 */
	public NVMeoFRoceV2ChangeableProperties(NVMeoFRoceV2ChangeableProperties that) {
		this.interfaceSpeed = that.interfaceSpeed;
		this.interfaceMTU = that.interfaceMTU;
		this.ipv4Enabled = that.ipv4Enabled;
		this.ipv4AddressConfigMethod = that.ipv4AddressConfigMethod;
		this.ipv4Address = that.ipv4Address;
		this.ipv4SubnetMask = that.ipv4SubnetMask;
		this.ipv4GatewayAddress = that.ipv4GatewayAddress;
		this.ipv4Vlan = that.ipv4Vlan;
		this.ipv4EthernetPriority = that.ipv4EthernetPriority;
		this.ipv6Enabled = that.ipv6Enabled;
		this.ipv6AddressConfigMethod = that.ipv6AddressConfigMethod;
		this.ipv6LocalAddresses = that.ipv6LocalAddresses;
		this.ipv6RoutableAddresses = that.ipv6RoutableAddresses;
		this.ipv6PortRouterAddress = that.ipv6PortRouterAddress;
		this.ipv6Vlan = that.ipv6Vlan;
		this.ipv6EthernetPriority = that.ipv6EthernetPriority;
	}

	/**
	 * Every array field starts null. xdrEncode writes a null array as count 0, so after a round
	 * trip the field comes back as a zero-length array, not null.
	 */
	private InterfaceSpeed[] interfaceSpeed;
	public InterfaceSpeed[] getInterfaceSpeed() {
		return interfaceSpeed;
	}
	/**
	 * Stores the given array itself and returns this so setters can be chained, e.g. new
	 * NVMeoFRoceV2ChangeableProperties().setInterfaceMTU(m).setIpv4Enabled(e).
	 */
	public NVMeoFRoceV2ChangeableProperties setInterfaceSpeed(InterfaceSpeed[] _x) {
		interfaceSpeed = _x;
		return this;
	}

	/**
	 * Plain ints, written and read directly with putInt and getInt instead of through an element's
	 * own xdrEncode and xdrDecode.
	 */
	private int[] interfaceMTU;
	public int[] getInterfaceMTU() {
		return interfaceMTU;
	}
	public NVMeoFRoceV2ChangeableProperties setInterfaceMTU(int[] _x) {
		interfaceMTU = _x;
		return this;
	}

	private boolean[] ipv4Enabled;
	public boolean[] getIpv4Enabled() {
		return ipv4Enabled;
	}
	public NVMeoFRoceV2ChangeableProperties setIpv4Enabled(boolean[] _x) {
		ipv4Enabled = _x;
		return this;
	}

	private IpV4ConfigMethod[] ipv4AddressConfigMethod;
	public IpV4ConfigMethod[] getIpv4AddressConfigMethod() {
		return ipv4AddressConfigMethod;
	}
	public NVMeoFRoceV2ChangeableProperties setIpv4AddressConfigMethod(IpV4ConfigMethod[] _x) {
		ipv4AddressConfigMethod = _x;
		return this;
	}

	private IpV4Address[] ipv4Address;
	public IpV4Address[] getIpv4Address() {
		return ipv4Address;
	}
	public NVMeoFRoceV2ChangeableProperties setIpv4Address(IpV4Address[] _x) {
		ipv4Address = _x;
		return this;
	}

	private IpV4Address[] ipv4SubnetMask;
	public IpV4Address[] getIpv4SubnetMask() {
		return ipv4SubnetMask;
	}
	public NVMeoFRoceV2ChangeableProperties setIpv4SubnetMask(IpV4Address[] _x) {
		ipv4SubnetMask = _x;
		return this;
	}

	private IpV4Address[] ipv4GatewayAddress;
	public IpV4Address[] getIpv4GatewayAddress() {
		return ipv4GatewayAddress;
	}
	public NVMeoFRoceV2ChangeableProperties setIpv4GatewayAddress(IpV4Address[] _x) {
		ipv4GatewayAddress = _x;
		return this;
	}

	private SettingControl[] ipv4Vlan;
	public SettingControl[] getIpv4Vlan() {
		return ipv4Vlan;
	}
	public NVMeoFRoceV2ChangeableProperties setIpv4Vlan(SettingControl[] _x) {
		ipv4Vlan = _x;
		return this;
	}

	private SettingControl[] ipv4EthernetPriority;
	public SettingControl[] getIpv4EthernetPriority() {
		return ipv4EthernetPriority;
	}
	public NVMeoFRoceV2ChangeableProperties setIpv4EthernetPriority(SettingControl[] _x) {
		ipv4EthernetPriority = _x;
		return this;
	}

	private boolean[] ipv6Enabled;
	public boolean[] getIpv6Enabled() {
		return ipv6Enabled;
	}
	public NVMeoFRoceV2ChangeableProperties setIpv6Enabled(boolean[] _x) {
		ipv6Enabled = _x;
		return this;
	}

	private IpV6ConfigMethod[] ipv6AddressConfigMethod;
	public IpV6ConfigMethod[] getIpv6AddressConfigMethod() {
		return ipv6AddressConfigMethod;
	}
	public NVMeoFRoceV2ChangeableProperties setIpv6AddressConfigMethod(IpV6ConfigMethod[] _x) {
		ipv6AddressConfigMethod = _x;
		return this;
	}

	private IpV6AddressDataBundle[] ipv6LocalAddresses;
	public IpV6AddressDataBundle[] getIpv6LocalAddresses() {
		return ipv6LocalAddresses;
	}
	public NVMeoFRoceV2ChangeableProperties setIpv6LocalAddresses(IpV6AddressDataBundle[] _x) {
		ipv6LocalAddresses = _x;
		return this;
	}

	private IpV6AddressDataBundle[] ipv6RoutableAddresses;
	public IpV6AddressDataBundle[] getIpv6RoutableAddresses() {
		return ipv6RoutableAddresses;
	}
	public NVMeoFRoceV2ChangeableProperties setIpv6RoutableAddresses(IpV6AddressDataBundle[] _x) {
		ipv6RoutableAddresses = _x;
		return this;
	}

	private IpV6AddressData[] ipv6PortRouterAddress;
	public IpV6AddressData[] getIpv6PortRouterAddress() {
		return ipv6PortRouterAddress;
	}
	public NVMeoFRoceV2ChangeableProperties setIpv6PortRouterAddress(IpV6AddressData[] _x) {
		ipv6PortRouterAddress = _x;
		return this;
	}

	private SettingControl[] ipv6Vlan;
	public SettingControl[] getIpv6Vlan() {
		return ipv6Vlan;
	}
	public NVMeoFRoceV2ChangeableProperties setIpv6Vlan(SettingControl[] _x) {
		ipv6Vlan = _x;
		return this;
	}

	private SettingControl[] ipv6EthernetPriority;
	public SettingControl[] getIpv6EthernetPriority() {
		return ipv6EthernetPriority;
	}
	public NVMeoFRoceV2ChangeableProperties setIpv6EthernetPriority(SettingControl[] _x) {
		ipv6EthernetPriority = _x;
		return this;
	}

	 @Override
	 public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// _base marks the start of this record. setLength(_base) after the last field fills in the
		// byte count that xdrDecode reads back first to find where the record ends.
		int _base = xdrs.prepareLength();
		int _cnt;
		// A null array is encoded exactly like an empty one: count 0 and no elements.
		_cnt = interfaceSpeed == null ? 0 : interfaceSpeed.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) {
			// Elements must be non-null, since each one encodes itself; a null entry stops the
			// encode with a NullPointerException partway through the record.
			interfaceSpeed[_i].xdrEncode(xdrs);
		}
		_cnt = interfaceMTU == null ? 0 : interfaceMTU.length;
		// The count goes before the elements so the decoder can size the array before reading
		// them; e.g. MTUs {1500, 9000} go out as 2, 1500, 9000.
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) {
			xdrs.putInt(interfaceMTU[_i]);
		}
		_cnt = ipv4Enabled == null ? 0 : ipv4Enabled.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) {
			xdrs.putBoolean(ipv4Enabled[_i]);
		}
		// Field order from here on must mirror xdrDecode exactly, because the decoder has no tags
		// and relies on position alone.
		_cnt = ipv4AddressConfigMethod == null ? 0 : ipv4AddressConfigMethod.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) {
			ipv4AddressConfigMethod[_i].xdrEncode(xdrs);
		}
		_cnt = ipv4Address == null ? 0 : ipv4Address.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) {
			ipv4Address[_i].xdrEncode(xdrs);
		}
		_cnt = ipv4SubnetMask == null ? 0 : ipv4SubnetMask.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) {
			ipv4SubnetMask[_i].xdrEncode(xdrs);
		}
		_cnt = ipv4GatewayAddress == null ? 0 : ipv4GatewayAddress.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) {
			ipv4GatewayAddress[_i].xdrEncode(xdrs);
		}
		_cnt = ipv4Vlan == null ? 0 : ipv4Vlan.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) {
			ipv4Vlan[_i].xdrEncode(xdrs);
		}
		_cnt = ipv4EthernetPriority == null ? 0 : ipv4EthernetPriority.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) {
			ipv4EthernetPriority[_i].xdrEncode(xdrs);
		}
		_cnt = ipv6Enabled == null ? 0 : ipv6Enabled.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) {
			xdrs.putBoolean(ipv6Enabled[_i]);
		}
		_cnt = ipv6AddressConfigMethod == null ? 0 : ipv6AddressConfigMethod.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) {
			ipv6AddressConfigMethod[_i].xdrEncode(xdrs);
		}
		_cnt = ipv6LocalAddresses == null ? 0 : ipv6LocalAddresses.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) {
			ipv6LocalAddresses[_i].xdrEncode(xdrs);
		}
		_cnt = ipv6RoutableAddresses == null ? 0 : ipv6RoutableAddresses.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) {
			ipv6RoutableAddresses[_i].xdrEncode(xdrs);
		}
		_cnt = ipv6PortRouterAddress == null ? 0 : ipv6PortRouterAddress.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) {
			ipv6PortRouterAddress[_i].xdrEncode(xdrs);
		}
		_cnt = ipv6Vlan == null ? 0 : ipv6Vlan.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) {
			ipv6Vlan[_i].xdrEncode(xdrs);
		}
		_cnt = ipv6EthernetPriority == null ? 0 : ipv6EthernetPriority.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) {
			ipv6EthernetPriority[_i].xdrEncode(xdrs);
		}
		// Must come after the last field so the stored length covers all sixteen arrays.
		xdrs.setLength(_base);
	 }

	 @Override
	 public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// _last is the absolute end of this record: the length word gives the body size, and it is
		// added to the position just after that word. For example, length 40 read with the
		// position then at 100 gives _last 140.
		int _last = xdrs.getInt() + xdrs.getPosition();
		int _size;
		// Each field is read only while the record still has bytes. A shorter record stops early,
		// and the remaining fields keep their current values (null on a fresh object).
		if (xdrs.getPosition() < _last) {
			// The count is checked against the bytes left before allocating, so a negative or
			// oversized count throws instead of creating an invalid or huge array.
			_size = checkSize(xdrs.getInt(), _last - xdrs.getPosition());
			// A new array replaces any earlier one, so arrays shared through the copy constructor
			// are not modified by decoding.
			interfaceSpeed = new InterfaceSpeed[_size];
			for (int _i = 0; _i < _size; _i++) {
				// Each element is created empty and then fills itself from the stream.
				interfaceSpeed[_i] = new InterfaceSpeed();
				interfaceSpeed[_i].xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			_size = checkSize(xdrs.getInt(), _last - xdrs.getPosition());
			interfaceMTU = new int[_size];
			for (int _i = 0; _i < _size; _i++) {
				interfaceMTU[_i] = xdrs.getInt();
			}
		}
		if (xdrs.getPosition() < _last) {
			_size = checkSize(xdrs.getInt(), _last - xdrs.getPosition());
			ipv4Enabled = new boolean[_size];
			for (int _i = 0; _i < _size; _i++) {
				ipv4Enabled[_i] = xdrs.getBoolean();
			}
		}
		if (xdrs.getPosition() < _last) {
			_size = checkSize(xdrs.getInt(), _last - xdrs.getPosition());
			ipv4AddressConfigMethod = new IpV4ConfigMethod[_size];
			for (int _i = 0; _i < _size; _i++) {
				ipv4AddressConfigMethod[_i] = new IpV4ConfigMethod();
				ipv4AddressConfigMethod[_i].xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			_size = checkSize(xdrs.getInt(), _last - xdrs.getPosition());
			ipv4Address = new IpV4Address[_size];
			for (int _i = 0; _i < _size; _i++) {
				ipv4Address[_i] = new IpV4Address();
				ipv4Address[_i].xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			_size = checkSize(xdrs.getInt(), _last - xdrs.getPosition());
			ipv4SubnetMask = new IpV4Address[_size];
			for (int _i = 0; _i < _size; _i++) {
				ipv4SubnetMask[_i] = new IpV4Address();
				ipv4SubnetMask[_i].xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			_size = checkSize(xdrs.getInt(), _last - xdrs.getPosition());
			ipv4GatewayAddress = new IpV4Address[_size];
			for (int _i = 0; _i < _size; _i++) {
				ipv4GatewayAddress[_i] = new IpV4Address();
				ipv4GatewayAddress[_i].xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			_size = checkSize(xdrs.getInt(), _last - xdrs.getPosition());
			ipv4Vlan = new SettingControl[_size];
			for (int _i = 0; _i < _size; _i++) {
				ipv4Vlan[_i] = new SettingControl();
				ipv4Vlan[_i].xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			_size = checkSize(xdrs.getInt(), _last - xdrs.getPosition());
			ipv4EthernetPriority = new SettingControl[_size];
			for (int _i = 0; _i < _size; _i++) {
				ipv4EthernetPriority[_i] = new SettingControl();
				ipv4EthernetPriority[_i].xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			_size = checkSize(xdrs.getInt(), _last - xdrs.getPosition());
			ipv6Enabled = new boolean[_size];
			for (int _i = 0; _i < _size; _i++) {
				ipv6Enabled[_i] = xdrs.getBoolean();
			}
		}
		if (xdrs.getPosition() < _last) {
			_size = checkSize(xdrs.getInt(), _last - xdrs.getPosition());
			ipv6AddressConfigMethod = new IpV6ConfigMethod[_size];
			for (int _i = 0; _i < _size; _i++) {
				ipv6AddressConfigMethod[_i] = new IpV6ConfigMethod();
				ipv6AddressConfigMethod[_i].xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			_size = checkSize(xdrs.getInt(), _last - xdrs.getPosition());
			ipv6LocalAddresses = new IpV6AddressDataBundle[_size];
			for (int _i = 0; _i < _size; _i++) {
				ipv6LocalAddresses[_i] = new IpV6AddressDataBundle();
				ipv6LocalAddresses[_i].xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			_size = checkSize(xdrs.getInt(), _last - xdrs.getPosition());
			ipv6RoutableAddresses = new IpV6AddressDataBundle[_size];
			for (int _i = 0; _i < _size; _i++) {
				ipv6RoutableAddresses[_i] = new IpV6AddressDataBundle();
				ipv6RoutableAddresses[_i].xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			_size = checkSize(xdrs.getInt(), _last - xdrs.getPosition());
			ipv6PortRouterAddress = new IpV6AddressData[_size];
			for (int _i = 0; _i < _size; _i++) {
				ipv6PortRouterAddress[_i] = new IpV6AddressData();
				ipv6PortRouterAddress[_i].xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			_size = checkSize(xdrs.getInt(), _last - xdrs.getPosition());
			ipv6Vlan = new SettingControl[_size];
			for (int _i = 0; _i < _size; _i++) {
				ipv6Vlan[_i] = new SettingControl();
				ipv6Vlan[_i].xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			_size = checkSize(xdrs.getInt(), _last - xdrs.getPosition());
			ipv6EthernetPriority = new SettingControl[_size];
			for (int _i = 0; _i < _size; _i++) {
				ipv6EthernetPriority[_i] = new SettingControl();
				ipv6EthernetPriority[_i].xdrDecode(xdrs);
			}
		}
		// Advances to _last past any bytes this class does not read, so the caller's next read
		// starts after this record; e.g. a 40-byte body with 32 bytes consumed skips 8.
		xdrs.skip(_last - xdrs.getPosition());
	 }

	/**
	 * Accepts a count only if it is between 0 and the bytes left in the record. For example, count
	 * 5 with 3 bytes left, or count -1, throws IllegalArgumentException, which is unchecked and
	 * not an RPCError.
	 */
	private static int checkSize(int _size, int _remaining) {
		if (_size < 0 || _size > _remaining) {
			throw new IllegalArgumentException("Invalid array length: " + _size);
		}
		return _size;
	}

}
