package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class BatteryPackICCFailure implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public BatteryPackICCFailure() {
	}

	/**
	 * Copy constructor
	 */
	public BatteryPackICCFailure(BatteryPackICCFailure original) {
        this.controllerARef = original.controllerARef;
        this.controllerBRef = original.controllerBRef;
        this.supportCRUARef = original.supportCRUARef;
        this.supportCRUBRef = original.supportCRUBRef;
        this.batteryPackRef = original.batteryPackRef;
	}

	private ControllerRef controllerARef = new ControllerRef(); /* @optional */
	private ControllerRef controllerBRef = new ControllerRef(); /* @optional */
	private ComponentRef supportCRUARef = new ComponentRef(); /* @optional */
	private ComponentRef supportCRUBRef = new ComponentRef(); /* @optional */
	private ComponentRef batteryPackRef = new ComponentRef(); /* @optional */

	/**
	 * Returns the value for this {@link BatteryPackICCFailure}
	 * @return The value
	 */
	public ControllerRef getControllerARef() { return controllerARef; }

	/**
	 * @@setter
	 */
	public BatteryPackICCFailure setControllerARef(ControllerRef controllerARef) {
		this.controllerARef = controllerARef;
		return this;
	}

	/**
	 * Returns the value for this {@link BatteryPackICCFailure}
	 * @return The value
	 */
	public ControllerRef getControllerBRef() { return controllerBRef; }

	/**
	 * @@setter
	 */
	public BatteryPackICCFailure setControllerBRef(ControllerRef controllerBRef) {
		this.controllerBRef = controllerBRef;
		return this;
	}

	/**
	 * Returns the value for this {@link BatteryPackICCFailure}
	 * @return The value
	 */
	public ComponentRef getSupportCRUARef() { return supportCRUARef; }

	/**
	 * @@setter
	 */
	public BatteryPackICCFailure setSupportCRUARef(ComponentRef supportCRUARef) {
		this.supportCRUARef = supportCRUARef;
		return this;
	}

	/**
	 * Returns the value for this {@link BatteryPackICCFailure}
	 * @return The value
	 */
	public ComponentRef getSupportCRUBRef() { return supportCRUBRef; }

	/**
	 * @@setter
	 */
	public BatteryPackICCFailure setSupportCRUBRef(ComponentRef supportCRUBRef) {
		this.supportCRUBRef = supportCRUBRef;
		return this;
	}

	/**
	 * Returns the value for this {@link BatteryPackICCFailure}
	 * @return The value
	 */
	public ComponentRef getBatteryPackRef() { return batteryPackRef; }

	/**
	 * @@setter
	 */
	public BatteryPackICCFailure setBatteryPackRef(ComponentRef batteryPackRef) {
		this.batteryPackRef = batteryPackRef;
		return this;
	}

	/**
	 * encode this {@link BatteryPackICCFailure} to the supplied {@link XDROutputStream}
	 */
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        int _base = xdrs.prepareLength();

		controllerARef.xdrEncode(xdrs);
		controllerBRef.xdrEncode(xdrs);
		supportCRUARef.xdrEncode(xdrs);
		supportCRUBRef.xdrEncode(xdrs);
		batteryPackRef.xdrEncode(xdrs);

        xdrs.setLength(_base);
	}

	/**
	 * decode this {@link BatteryPackICCFailure} from the supplied {@link XDRInputStream}
	 */
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        int _length = xdrs.getInt();
        int _last = _length+xdrs.getPosition();

		if(xdrs.getPosition() < _last)
			controllerARef.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			controllerBRef.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			supportCRUARef.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			supportCRUBRef.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			batteryPackRef.xdrDecode(xdrs);

        xdrs.skip(_last-xdrs.getPosition());
	}
}
