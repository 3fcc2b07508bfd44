/*
 * Groups the data of one cache backup device into a single length-prefixed XDR struct of ten
 * fields, several of them nested structs or int wrappers. xdrEncode writes the fields in one fixed
 * order and xdrDecode reads them back in that same order, so the two methods must change together.
 * Each field is read only while the stream is still inside the struct, and anything left is
 * skipped. This lets a shorter or longer struct decode: missing trailing fields keep their current
 * values and extra trailing data is ignored.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class CacheBackupDevice implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public CacheBackupDevice() {
	}

	/**
	 * Shallow copy: every nested object is shared with the original, so changing one through a
	 * getter changes both.
	 */
	public CacheBackupDevice(CacheBackupDevice original) {
		this.backupDeviceRef = original.backupDeviceRef;
		this.backupDeviceControllerSlot = original.backupDeviceControllerSlot;
		this.parentController = original.parentController;
		this.backupDeviceType = original.backupDeviceType;
		this.backupDeviceStatus = original.backupDeviceStatus;
		this.backupDeviceVpd = original.backupDeviceVpd;
		this.backupDeviceCapacity = original.backupDeviceCapacity;
		this.repairPolicy = original.repairPolicy;
		this.physicalLocation = original.physicalLocation;
		this.cacheBackupDeviceWearLife = original.cacheBackupDeviceWearLife;
	}

	/**
	 * Each nested field starts as a fresh default instance, so xdrEncode meets null only if a
	 * setter stores one.
	 */
	private ComponentRef backupDeviceRef = new ComponentRef();

	public ComponentRef getBackupDeviceRef() {
		return backupDeviceRef;
	}

	public CacheBackupDevice setBackupDeviceRef(ComponentRef _x) {
		this.backupDeviceRef = _x;
		return this;
	}

	private int backupDeviceControllerSlot;

	public int getBackupDeviceControllerSlot() {
		return backupDeviceControllerSlot;
	}

	public CacheBackupDevice setBackupDeviceControllerSlot(int _x) {
		this.backupDeviceControllerSlot = _x;
		return this;
	}

	private ControllerRef parentController = new ControllerRef();

	public ControllerRef getParentController() {
		return parentController;
	}

	public CacheBackupDevice setParentController(ControllerRef _x) {
		this.parentController = _x;
		return this;
	}

	private CacheBackupDeviceType backupDeviceType = new CacheBackupDeviceType();

	public CacheBackupDeviceType getBackupDeviceType() {
		return backupDeviceType;
	}

	public CacheBackupDevice setBackupDeviceType(CacheBackupDeviceType _x) {
		this.backupDeviceType = _x;
		return this;
	}

	private CacheBackupDeviceStatus backupDeviceStatus = new CacheBackupDeviceStatus();

	public CacheBackupDeviceStatus getBackupDeviceStatus() {
		return backupDeviceStatus;
	}

	public CacheBackupDevice setBackupDeviceStatus(CacheBackupDeviceStatus _x) {
		this.backupDeviceStatus = _x;
		return this;
	}

	private CacheBackupDeviceVpd backupDeviceVpd = new CacheBackupDeviceVpd();

	private int backupDeviceCapacity;

	public CacheBackupDeviceVpd getBackupDeviceVpd() {
		return backupDeviceVpd;
	}

	public CacheBackupDevice setBackupDeviceVpd(CacheBackupDeviceVpd _x) {
		this.backupDeviceVpd = _x;
		return this;
	}

	public int getBackupDeviceCapacity() {
		return backupDeviceCapacity;
	}

	public CacheBackupDevice setBackupDeviceCapacity(int _x) {
		this.backupDeviceCapacity = _x;
		return this;
	}

	private RepairPolicy repairPolicy = new RepairPolicy();

	public RepairPolicy getRepairPolicy() {
		return repairPolicy;
	}

	public CacheBackupDevice setRepairPolicy(RepairPolicy _x) {
		this.repairPolicy = _x;
		return this;
	}

	private Location physicalLocation = new Location();

	public Location getPhysicalLocation() {
		return physicalLocation;
	}

	public CacheBackupDevice setPhysicalLocation(Location _x) {
		this.physicalLocation = _x;
		return this;
	}

	private CacheBackupDeviceWearLife cacheBackupDeviceWearLife = new CacheBackupDeviceWearLife();

	public CacheBackupDeviceWearLife getCacheBackupDeviceWearLife() {
		return cacheBackupDeviceWearLife;
	}

	public CacheBackupDevice setCacheBackupDeviceWearLife(CacheBackupDeviceWearLife _x) {
		this.cacheBackupDeviceWearLife = _x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// setLength fills this slot after the last field. A new field must be written before that
		// call and appended after cacheBackupDeviceWearLife, so a reader that stops at wear life
		// skips it through its final skip.
		int _base = xdrs.prepareLength();
		backupDeviceRef.xdrEncode(xdrs);
		xdrs.putInt(backupDeviceControllerSlot);
		parentController.xdrEncode(xdrs);
		backupDeviceType.xdrEncode(xdrs);
		backupDeviceStatus.xdrEncode(xdrs);
		backupDeviceVpd.xdrEncode(xdrs);
		xdrs.putInt(backupDeviceCapacity);
		repairPolicy.xdrEncode(xdrs);
		physicalLocation.xdrEncode(xdrs);
		cacheBackupDeviceWearLife.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// _last marks the struct's end: the length word's value added to the position just after
		// that word. For example, a length word read at 96 leaves position 100, and a length of 40
		// gives 140.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			// Nested decodes fill the existing instances in place instead of replacing them.
			backupDeviceRef.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			backupDeviceControllerSlot = xdrs.getInt();
		}
		if (xdrs.getPosition() < _last) {
			parentController.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			backupDeviceType.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			backupDeviceStatus.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			backupDeviceVpd.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			backupDeviceCapacity = xdrs.getInt();
		}
		if (xdrs.getPosition() < _last) {
			repairPolicy.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			physicalLocation.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			cacheBackupDeviceWearLife.xdrDecode(xdrs);
		}
		// Moves the stream to _last, so the caller resumes right after this struct, past any
		// fields this class does not read.
		xdrs.skip(_last - xdrs.getPosition());
	}

}
