/*
 * Wraps a cache backup device type code as one int, written and read without a length prefix. A
 * new instance holds 0, which is CACHE_BACKUP_DEV_TYPE_UNKNOWN. The setter and the decoder accept
 * any int, not only the listed constants.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * CacheBackupDeviceType denotes the type of a cache backup device.
 */

public class CacheBackupDeviceType implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public static final int CACHE_BACKUP_DEV_TYPE_UNKNOWN = 0x0; /* Default */
	public static final int CACHE_BACKUP_DEV_TYPE_USB_FLASH = 0x1; /*
																	 * USB Flash Device
																	 */
	public static final int CACHE_BACKUP_DEV_TYPE_SD_FLASH = 0x2; /* SD Flash Device */
	public static final int CACHE_BACKUP_DEV_TYPE_SATA_FLASH = 0x3; /*
																	 * SATA Flash Device
																	 */

	private int value;

	public CacheBackupDeviceType() {
	}

	public CacheBackupDeviceType(int initialValue) {
		value = initialValue;
	}

	public CacheBackupDeviceType(CacheBackupDeviceType original) {
		this.value = original.value;
	}

	public int getValue() {
		return value;
	}

	public CacheBackupDeviceType setValue(int _x) {
		this.value = _x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// This bare int has no length word, so unlike the structs it cannot gain fields without
		// changing what every reader consumes.
		xdrs.putInt(value);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		value = xdrs.getInt();
	}

}
