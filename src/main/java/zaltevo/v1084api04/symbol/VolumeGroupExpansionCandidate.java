/*
 * Holds a set of drive references together with protection flags and wasted and usable capacities,
 * converted to and from XDR as one length-prefixed record. The drive set is encoded as a count
 * followed by each element, then the scalars follow in a fixed order. xdrDecode reads each field
 * only while bytes remain inside the recorded length, so older or shorter records leave later
 * fields unchanged.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class VolumeGroupExpansionCandidate implements XDRType,
		SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public VolumeGroupExpansionCandidate() {
	}

	/**
	 * Copies references only, so the drives array is shared between copy and source.
	 */
	public VolumeGroupExpansionCandidate(VolumeGroupExpansionCandidate other) {
		this.drives = other.drives;
		this.trayLossProtection = other.trayLossProtection;
		this.wastedCapacity = other.wastedCapacity;
		this.spindleSpeedMatch = other.spindleSpeedMatch;
		this.drawerLossProtection = other.drawerLossProtection;
		this.usableCapacity = other.usableCapacity;
	}

	/**
	 * May be null before decoding. Encoding treats null as an empty list, and decoding always
	 * produces an array.
	 */
	private DriveRef[] drives;

	public DriveRef[] getDrives() {
		return drives;
	}

	public void setDrives(DriveRef[] drives) {
		this.drives = drives;
	}

	private boolean trayLossProtection;

	public boolean getTrayLossProtection() {
		return trayLossProtection;
	}

	public void setTrayLossProtection(boolean trayLossProtection) {
		this.trayLossProtection = trayLossProtection;
	}

	private long wastedCapacity;

	public long getWastedCapacity() {
		return wastedCapacity;
	}

	public void setWastedCapacity(long wastedCapacity) {
		this.wastedCapacity = wastedCapacity;
	}

	private boolean spindleSpeedMatch;

	public boolean getSpindleSpeedMatch() {
		return spindleSpeedMatch;
	}

	public void setSpindleSpeedMatch(boolean spindleSpeedMatch) {
		this.spindleSpeedMatch = spindleSpeedMatch;
	}

	private boolean drawerLossProtection;

	public boolean getDrawerLossProtection() {
		return drawerLossProtection;
	}

	public void setDrawerLossProtection(boolean drawerLossProtection) {
		this.drawerLossProtection = drawerLossProtection;
	}

	private long usableCapacity;

	public long getUsableCapacity() {
		return usableCapacity;
	}

	public void setUsableCapacity(long usableCapacity) {
		this.usableCapacity = usableCapacity;
	}

	/**
	 * The count is written before the drive elements because the decoder needs it to know how many
	 * DriveRef records to read. The scalars follow in the same order xdrDecode reads them.
	 */
	public void xdrEncode(XDROutputStream os) throws RPCError {
		int here = os.prepareLength();
		{
			// Example: a null or zero-length array writes count 0 and no elements, which decodes
			// as an empty array.
			int len = drives == null ? 0 : drives.length;
			os.putInt(len);
			for (int i = 0; i < len; i++) {
				drives[i].xdrEncode(os);
			}
		}
		os.putBoolean(trayLossProtection);
		os.putLong(wastedCapacity);
		os.putBoolean(spindleSpeedMatch);
		os.putBoolean(drawerLossProtection);
		os.putLong(usableCapacity);
		os.setLength(here);
	}

	/**
	 * The drive count is read only if the record has room after its length prefix. Otherwise
	 * drives keeps its previous value, possibly null.
	 */
	public void xdrDecode(XDRInputStream is) throws RPCError {
		// Only fields inside the encoded length are read; the rest is skipped.
		int theEnd = is.getInt() + is.getPosition();
		if (is.getPosition() < theEnd) {
			int len = is.getInt();
			// Capacity is clamped to the bytes left in the record and never goes below 0, so a
			// huge or negative count cannot force a large allocation. A count of 3 with 200 bytes
			// remaining reserves 3.
			List<DriveRef> refs = new ArrayList<DriveRef>(Math.max(0, Math.min(len, theEnd - is.getPosition())));
			for (int i = 0; i < len; i++) {
				DriveRef ref = new DriveRef();
				ref.xdrDecode(is);
				refs.add(ref);
			}
			// The array is sized to the number of elements actually added.
			drives = refs.toArray(new DriveRef[refs.size()]);
		}
		// Each following scalar is read only if the drive list left room in the record.
		if (is.getPosition() < theEnd) {
			trayLossProtection = is.getBoolean();
		}
		if (is.getPosition() < theEnd) {
			wastedCapacity = is.getLong();
		}
		if (is.getPosition() < theEnd) {
			spindleSpeedMatch = is.getBoolean();
		}
		if (is.getPosition() < theEnd) {
			drawerLossProtection = is.getBoolean();
		}
		if (is.getPosition() < theEnd) {
			usableCapacity = is.getLong();
		}
		// Moves past any bytes after usableCapacity, so the stream ends at theEnd.
		is.skip(theEnd - is.getPosition());
	}

}
