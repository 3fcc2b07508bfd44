/*
 * Reports one phy: its identifier, a validity flag, current and maximum speed, and a nested
 * SasPhyErrorCounts record, serialised as a length-prefixed XDR record. Decoding reads the fields
 * in encode order while the position is before the record end, then skips the rest. A shorter
 * record therefore leaves later fields at their prior values.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SasPhyData implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	public SasPhyData() {}

	/**
	 * Shallow copy: both speed objects and errorCounts are shared with the source.
	 */
	public SasPhyData(SasPhyData sasPhyData) {
		phyIdentifier = sasPhyData.phyIdentifier;

		isValid = sasPhyData.isValid;

		currentSpeed = sasPhyData.currentSpeed;

		maximumSpeed = sasPhyData.maximumSpeed;

		errorCounts = sasPhyData.errorCounts;

	}

	private int phyIdentifier;

	private boolean isValid;

	public int getPhyIdentifier() {
		return phyIdentifier;
	}

	public void setPhyIdentifier(int phyIdentifier) {
		this.phyIdentifier = phyIdentifier;
	}

	public boolean getIsValid() {
		return isValid;
	}

	public void setIsValid(boolean isValid) {
		this.isValid = isValid;
	}

	private InterfaceSpeed currentSpeed = new InterfaceSpeed();

	public InterfaceSpeed getCurrentSpeed() {
		return currentSpeed;
	}

	public void setCurrentSpeed(InterfaceSpeed currentSpeed) {
		this.currentSpeed = currentSpeed;
	}

	private InterfaceSpeed maximumSpeed = new InterfaceSpeed();

	public InterfaceSpeed getMaximumSpeed() {
		return maximumSpeed;
	}

	public void setMaximumSpeed(InterfaceSpeed maximumSpeed) {
		this.maximumSpeed = maximumSpeed;
	}

	private SasPhyErrorCounts errorCounts = new SasPhyErrorCounts();

	public SasPhyErrorCounts getErrorCounts() {
		return errorCounts;
	}

	public void setErrorCounts(SasPhyErrorCounts errorCounts) {
		this.errorCounts = errorCounts;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int blen = xdrs.prepareLength();

		xdrs.putInt(this.phyIdentifier);

		xdrs.putBoolean(this.isValid);

		this.currentSpeed.xdrEncode(xdrs);

		this.maximumSpeed.xdrEncode(xdrs);

		// errorCounts writes its own length-prefixed record inside this one, so its bytes are
		// counted twice: once by its own length and once as part of this record's length.
		this.errorCounts.xdrEncode(xdrs);

		xdrs.setLength(blen);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int i;
		i = xdrs.getInt();
		i += xdrs.getPosition();

		if (xdrs.getPosition() < i) {
			this.phyIdentifier = xdrs.getInt();
		}

		if (xdrs.getPosition() < i) {
			this.isValid = xdrs.getBoolean();
		}

		if (xdrs.getPosition() < i) {
			this.currentSpeed.xdrDecode(xdrs);
		}

		if (xdrs.getPosition() < i) {
			this.maximumSpeed.xdrDecode(xdrs);
		}

		if (xdrs.getPosition() < i) {
			// errorCounts decodes into the existing instance. Its own end check and skip keep it
			// from reading into bytes that follow it.
			this.errorCounts.xdrDecode(xdrs);
		}

		xdrs.skip(i - xdrs.getPosition());
	}
}
