package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SataDriveAttributes implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public SataDriveAttributes() {
		super();
		this.translatorData = new ScsiToAtaTranslatorData();
	}

	public SataDriveAttributes(SataDriveAttributes copy) {
		super();
		this.translatorData = copy.translatorData;
		this.ataDiskModelNumber = copy.ataDiskModelNumber;
		this.ataDiskFwRevision = copy.ataDiskFwRevision;
	}

	private ScsiToAtaTranslatorData translatorData;

	public ScsiToAtaTranslatorData getTranslatorData() {
		return this.translatorData;
	}

	public SataDriveAttributes setTranslatorData(ScsiToAtaTranslatorData _x) {
		this.translatorData = _x;
		return this;
	}

	private String ataDiskModelNumber;

	public String getAtaDiskModelNumber() {
		return this.ataDiskModelNumber;
	}

	public SataDriveAttributes setAtaDiskModelNumber(String _x) {
		this.ataDiskModelNumber = _x;
		return this;
	}

	private String ataDiskFwRevision;

	public String getAtaDiskFwRevision() {
		return this.ataDiskFwRevision;
	}

	public SataDriveAttributes setAtaDiskFwRevision(String _x) {
		this.ataDiskFwRevision = _x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		/* reserve room for the length prefix */
		int _base = xdrs.prepareLength();

		this.translatorData.xdrEncode(xdrs);
		xdrs.putString(this.ataDiskModelNumber);
		xdrs.putString(this.ataDiskFwRevision);

		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		/* expecting size first, then read a number of bytes */
		int _last = xdrs.getInt() + xdrs.getPosition();

		// the encoded data may end before this field
		if (xdrs.getPosition() < _last) {
			this.translatorData.xdrDecode(xdrs);
		}

		// the encoded data may end before this field
		if (xdrs.getPosition() < _last) {
			this.ataDiskModelNumber = xdrs.getString();
		}

		// the encoded data may end before this field
		if (xdrs.getPosition() < _last) {
			this.ataDiskFwRevision = xdrs.getString();
		}

		// skip if any space left
		xdrs.skip(_last - xdrs.getPosition());
	}

}
