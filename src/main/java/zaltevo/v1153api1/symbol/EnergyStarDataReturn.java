/*
 * Pairs a return code with energy data in an XDR union keyed on the code's value. Only the value 1
 * is followed by an EnergyStarData record. Any other code is encoded alone, and decoding it leaves
 * energyStarData as it was.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class EnergyStarDataReturn implements ReturnCodeType, XDRType,
		SYMbolAPIConstants {

	public EnergyStarDataReturn() {
	}

	/**
	 * The copy shares the original's ReturnCode and EnergyStarData objects.
	 */
	public EnergyStarDataReturn(final EnergyStarDataReturn original) {
		this.returnCode = original.returnCode;
		this.energyStarData = original.energyStarData;
	}

	private ReturnCode returnCode = new ReturnCode();

	public ReturnCode getReturnCode() {
		return returnCode;
	}

	public EnergyStarDataReturn setReturnCode(ReturnCode __x) {
		returnCode = __x;
		return this;
	}

	private EnergyStarData energyStarData = new EnergyStarData();

	public EnergyStarData getEnergyStarData() {
		return energyStarData;
	}

	public EnergyStarDataReturn setEnergyStarData(EnergyStarData __x) {
		energyStarData = __x;
		return this;
	}

	public void xdrEncode(final XDROutputStream __xdrs) throws RPCError {
		final int __base = __xdrs.prepareLength();
		returnCode.xdrEncode(__xdrs);
		switch (returnCode.getValue()) {
		case 1:
			energyStarData.xdrEncode(__xdrs);
			break;
		default:
			break;
		}
		__xdrs.setLength(__base);
	}

	public void xdrDecode(final XDRInputStream __xdrs) throws RPCError {
		final int __last = __xdrs.getInt() + __xdrs.getPosition();
		// The code is read with no remaining-length check because the branch below needs it; the
		// final skip then moves past anything the chosen branch did not consume.
		returnCode.xdrDecode(__xdrs);
		switch (returnCode.getValue()) {
		case 1:
			energyStarData.xdrDecode(__xdrs);
			break;
		default:
			break;
		}
		__xdrs.skip(__last - __xdrs.getPosition());
	}

	private static final long serialVersionUID = 1L;
}
