/*
 * Encodes a battery type followed by at most one controller reference, inside a length-prefixed
 * XDR struct. The type's value picks the reference: 2 carries parentController, 4 carries
 * cruParentController, and any other value carries the type alone. Because BATTERY_TYPE_CONTROLLER
 * is also 2, a type set through that name carries parentController as well. Encode and decode must
 * make the same choice, or the reader falls out of step with the writer.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Battery type together with the controller reference that applies to it;
 * which reference is encoded depends on the battery type.
 */
public class BatteryTypeData implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public BatteryTypeData() {
	}

	/**
	 * Copies references, so the copy and the original share the same BatteryType and ControllerRef
	 * objects.
	 */
	public BatteryTypeData(BatteryTypeData original) {
		this.batteryType = original.batteryType;
		this.cruParentController = original.cruParentController;
		this.parentController = original.parentController;
	}

	private BatteryType batteryType = new BatteryType();

	public BatteryType getBatteryType() {
		return batteryType;
	}

	public BatteryTypeData setBatteryType(BatteryType _x) {
		this.batteryType = _x;
		return this;
	}

	private ControllerRef cruParentController = new ControllerRef();

	public ControllerRef getCruParentController() {
		return cruParentController;
	}

	public BatteryTypeData setCruParentController(ControllerRef _x) {
		this.cruParentController = _x;
		return this;
	}

	private ControllerRef parentController = new ControllerRef();

	public ControllerRef getParentController() {
		return parentController;
	}

	public BatteryTypeData setParentController(ControllerRef _x) {
		this.parentController = _x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// Reserves a length slot that setLength fills once the body is written; the two calls must
		// bracket every write of this struct.
		int _base = xdrs.prepareLength();
		batteryType.xdrEncode(xdrs);
		switch (batteryType.getValue()) {
		case BatteryType.BATTERY_TYPE_DUAL_INDIVIDUAL_FRUS:
			parentController.xdrEncode(xdrs);
			break;
		case BatteryType.BATTERY_TYPE_DUAL_INDIVIDUAL_CRUS:
			cruParentController.xdrEncode(xdrs);
			break;
		default:
			break;
		}
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// Fields are read without checking against _last, because the type read first decides what
		// follows; the final skip then jumps past any remaining bytes.
		int _last = xdrs.getInt() + xdrs.getPosition();
		batteryType.xdrDecode(xdrs);
		switch (batteryType.getValue()) {
		case BatteryType.BATTERY_TYPE_DUAL_INDIVIDUAL_FRUS:
			parentController.xdrDecode(xdrs);
			break;
		case BatteryType.BATTERY_TYPE_DUAL_INDIVIDUAL_CRUS:
			cruParentController.xdrDecode(xdrs);
			break;
		default:
			break;
		}
		xdrs.skip(_last - xdrs.getPosition());
	}

}
