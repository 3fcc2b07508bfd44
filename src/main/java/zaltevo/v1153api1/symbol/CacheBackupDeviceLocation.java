/*
 * Locates a cache backup device by controller tray, controller slot and device slot: three ints
 * sent in that order inside a length-prefixed XDR struct. Decode reads each int only while the
 * position is before the struct's end and skips any extra bytes. So a struct whose length covers
 * only the first two ints leaves cacheBackupDeviceSlot at its previous value, which is 0 on a new
 * object.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class CacheBackupDeviceLocation implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public CacheBackupDeviceLocation() {
	}

	/**
	 * Copies the three ints; with only primitive fields, the copy shares nothing with the
	 * original.
	 */
	public CacheBackupDeviceLocation(CacheBackupDeviceLocation original) {
		this.controllerTray = original.controllerTray;
		this.controllerSlot = original.controllerSlot;
		this.cacheBackupDeviceSlot = original.cacheBackupDeviceSlot;
	}

	private int controllerTray;

	public int getControllerTray() {
		return controllerTray;
	}

	public CacheBackupDeviceLocation setControllerTray(int _x) {
		this.controllerTray = _x;
		return this;
	}

	private int controllerSlot;

	public int getControllerSlot() {
		return controllerSlot;
	}

	public CacheBackupDeviceLocation setControllerSlot(int _x) {
		this.controllerSlot = _x;
		return this;
	}

	private int cacheBackupDeviceSlot;

	public int getCacheBackupDeviceSlot() {
		return cacheBackupDeviceSlot;
	}

	public CacheBackupDeviceLocation setCacheBackupDeviceSlot(int _x) {
		this.cacheBackupDeviceSlot = _x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		xdrs.putInt(controllerTray);
		xdrs.putInt(controllerSlot);
		xdrs.putInt(cacheBackupDeviceSlot);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			controllerTray = xdrs.getInt();
		}
		if (xdrs.getPosition() < _last) {
			controllerSlot = xdrs.getInt();
		}
		if (xdrs.getPosition() < _last) {
			cacheBackupDeviceSlot = xdrs.getInt();
		}
		xdrs.skip(_last - xdrs.getPosition());
	}

}
