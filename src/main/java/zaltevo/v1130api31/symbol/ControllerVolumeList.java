/*
 * Lists the volume references for one controller and round-trips them as a length-prefixed XDR
 * record. The record holds the controller reference, then an element count, then each VolumeRef in
 * order.
 */
package zaltevo.v1130api31.symbol;

import zaltevo.v1130api31.jrpc.RPCError;
import zaltevo.v1130api31.jrpc.XDRInputStream;
import zaltevo.v1130api31.jrpc.XDROutputStream;
import zaltevo.v1130api31.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class ControllerVolumeList implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public ControllerVolumeList() {

	}

	public ControllerVolumeList(ControllerVolumeList original) {
		this.controllerRef = original.controllerRef;
		this.volumeRef = original.volumeRef;
	}

	private ControllerRef controllerRef = new ControllerRef();
	private VolumeRef[] volumeRef;

	public ControllerRef getControllerRef() {
		return controllerRef;
	}

	public void setControllerRef(ControllerRef _x) {
		this.controllerRef = _x;
	}

	public VolumeRef[] getVolumeRef() {
		return volumeRef;
	}

	public void setVolumeRef(VolumeRef[] _x) {
		this.volumeRef = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();

		controllerRef.xdrEncode(xdrs);
		// A null array is written as count 0, so it decodes back as an empty array rather than
		// null.
		int _cnt_volumeRef = volumeRef == null ? 0 : volumeRef.length;
		xdrs.putInt(_cnt_volumeRef);
		for (int _i = 0; _i < _cnt_volumeRef; _i++)
			volumeRef[_i].xdrEncode(xdrs);

		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
			controllerRef.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			int _remaining = Math.max(0, _last - xdrs.getPosition());
			// Initial capacity is capped by the bytes left in the record, so a large count can't
			// force a huge allocation. For a count of 3 with 100 bytes left the capacity is 3, and
			// a negative count gives capacity 0 and skips the loop.
			List<VolumeRef> _list = new ArrayList<VolumeRef>(Math.max(0, Math.min(_cnt, _remaining)));
			for (int _i = 0; _i < _cnt; _i++) {
				VolumeRef _ref = new VolumeRef();
				_ref.xdrDecode(xdrs);
				_list.add(_ref);
			}
			volumeRef = _list.toArray(new VolumeRef[_list.size()]);
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
}
