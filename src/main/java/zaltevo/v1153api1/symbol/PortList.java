/*
 * Serializes an array of Port records inside a length-framed body as a count followed by each
 * port; decode builds a fresh array of new Port objects.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PortList implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public PortList() {}

	public PortList(PortList _other) {
		this.ports = _other.ports;
	}

	private Port[] ports;
	public Port[] getPorts() {
		return this.ports;
	}
	public PortList setPorts(Port[] ports) {
		this.ports = ports;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream _os) throws RPCError {
		int _pos1 = _os.prepareLength();
		// A null array is written as count 0, so decoding it yields an empty array, not null.
		int _cnt1 = this.ports == null ? 0 : this.ports.length;
		_os.putInt(_cnt1);
		for (int _i1 = 0; _i1 < _cnt1; _i1++) {
			this.ports[_i1].xdrEncode(_os);
		}
		_os.setLength(_pos1);
	}

	@Override
	public void xdrDecode(XDRInputStream _is) throws RPCError {
		int _len1 = _is.getInt() + _is.getPosition();
		// An empty body leaves ports untouched; otherwise the array is replaced, not merged.
		if (_is.getPosition() < _len1) {
			int _cnt1 = _is.getInt();
			this.ports = new Port[_cnt1];
			for (int _i1 = 0; _i1 < _cnt1; _i1++) {
				this.ports[_i1] = new Port();
				this.ports[_i1].xdrDecode(_is);
			}
		}
		_is.skip(_len1 - _is.getPosition());
	}

}
