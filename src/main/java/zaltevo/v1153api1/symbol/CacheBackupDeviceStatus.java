/*
 * Wraps a cache backup device status code as one int, written and read without a length prefix. A
 * new instance holds 0, which is CACHE_BACKUP_DEV_STATUS_UNKNOWN. The setter and the decoder
 * accept any int, including values outside the listed constants.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * CacheBackupDeviceStatus denotes the status of a cache backup device.
 */
public class CacheBackupDeviceStatus implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public static final int CACHE_BACKUP_DEV_STATUS_UNKNOWN = 0x0; /* Default */
	public static final int CACHE_BACKUP_DEV_STATUS_OPTIMAL = 0x1;
	public static final int CACHE_BACKUP_DEV_STATUS_FAILED = 0x2;
	public static final int CACHE_BACKUP_DEV_STATUS_REMOVED = 0x3;
	public static final int CACHE_BACKUP_DEV_STATUS_WRITE_PROTECTED = 0x4;
	public static final int CACHE_BACKUP_DEV_STATUS_INCOMPATIBLE = 0x5;

	private int value;

	public CacheBackupDeviceStatus() {
	}

	public CacheBackupDeviceStatus(int initialValue) {
		value = initialValue;
	}

	public CacheBackupDeviceStatus(CacheBackupDeviceStatus original) {
		this.value = original.value;
	}

	public int getValue() {
		return value;
	}

	public CacheBackupDeviceStatus setValue(int _x) {
		this.value = _x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// Exactly one int goes out and xdrDecode reads exactly one back, so a struct that holds
		// this status stays aligned only while both sides keep that fixed size.
		xdrs.putInt(value);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		value = xdrs.getInt();
	}

}
