/*
 * Carries a variable-length array of IpV6AddressData as an XDR count followed by each entry. The
 * bundle itself has no length frame, although every entry frames its own body.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class IpV6AddressDataBundle implements XDRType, SYMbolAPIConstants {

	public IpV6AddressDataBundle() {}

	public IpV6AddressDataBundle(IpV6AddressDataBundle original) {
		this.value = original.value;
	}

	private static final long serialVersionUID = 1L;
	private IpV6AddressData[] value;

	public IpV6AddressData[] getValue() {
		return this.value;
	}

	public void setValue(IpV6AddressData[] value) {
		this.value = value;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// A null array is written as count 0, and decoding that count yields an empty array, so
		// null does not survive a round trip.
		int _cnt = value == null ? 0 : value.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++)
			value[_i].xdrEncode(xdrs);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// The count must not be negative. Each entry is then decoded into a new IpV6AddressData,
		// so decoding never touches objects from a previous array.
		int _cnt = xdrs.getInt();
		if (_cnt < 0)
			throw new IllegalArgumentException("Invalid array count: " + _cnt);
		List<IpV6AddressData> _list = new ArrayList<IpV6AddressData>();
		for (int _i = 0; _i < _cnt; _i++) {
			IpV6AddressData _item = new IpV6AddressData();
			_item.xdrDecode(xdrs);
			_list.add(_item);
		}
		// The decoded array replaces the old one, and its length always equals the count read, for
		// example 3 entries for a count of 3.
		value = _list.toArray(new IpV6AddressData[_list.size()]);
	}
}
