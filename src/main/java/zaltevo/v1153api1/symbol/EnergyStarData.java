/*
 * Holds a total power figure, a tray count and an array of per-tray power records, serialized in
 * that order as a length-prefixed XDR record. The array is sent as an element count followed by
 * each TrayPower in turn. Decoding reads each field only while bytes of the record remain.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class EnergyStarData implements XDRType, SYMbolAPIConstants {

	public EnergyStarData() {
	}

	public EnergyStarData(final EnergyStarData original) {
		this.totalPower = original.totalPower;
		this.numberOfTrays = original.numberOfTrays;
		this.trayPower = original.trayPower;
	}

	private int totalPower;

	public int getTotalPower() {
		return totalPower;
	}

	public EnergyStarData setTotalPower(int __x) {
		totalPower = __x;
		return this;
	}

	/**
	 * Stored and sent as given; nothing ties it to the length of trayPower.
	 */
	private int numberOfTrays;

	public int getNumberOfTrays() {
		return numberOfTrays;
	}

	public EnergyStarData setNumberOfTrays(int __x) {
		numberOfTrays = __x;
		return this;
	}

	private TrayPower[] trayPower;

	public TrayPower[] getTrayPower() {
		return trayPower;
	}

	public EnergyStarData setTrayPower(TrayPower[] __x) {
		trayPower = __x;
		return this;
	}

	public void xdrEncode(final XDROutputStream __xdrs) throws RPCError {
		final int __base = __xdrs.prepareLength();
		__xdrs.putInt(totalPower);
		__xdrs.putInt(numberOfTrays);
		// A null array is sent as count 0, so after a round trip the receiver gets an empty array
		// rather than null. For two entries the output is totalPower, numberOfTrays, 2, then both
		// TrayPower records.
		final int __cnt = trayPower == null ? 0 : trayPower.length;
		__xdrs.putInt(__cnt);
		for (int __i = 0; __i < __cnt; __i++) {
			trayPower[__i].xdrEncode(__xdrs);
		}
		__xdrs.setLength(__base);
	}

	public void xdrDecode(final XDRInputStream __xdrs) throws RPCError {
		final int __last = __xdrs.getInt() + __xdrs.getPosition();
		if (__xdrs.getPosition() < __last) {
			totalPower = __xdrs.getInt();
		}

		if (__xdrs.getPosition() < __last) {
			numberOfTrays = __xdrs.getInt();
		}

		if (__xdrs.getPosition() < __last) {
			final int __cnt = __xdrs.getInt();
			trayPower = new TrayPower[__cnt];
			for (int __i = 0; __i < __cnt; __i++) {
				trayPower[__i] = new TrayPower();
				trayPower[__i].xdrDecode(__xdrs);
			}
		}

		__xdrs.skip(__last - __xdrs.getPosition());
	}

	private static final long serialVersionUID = 1L;
}
