/*
 * Return value of a call: a return code followed by a time-series bundle that is present for only
 * one code value, all inside a length-prefixed record. The code selects the union arm on both
 * sides, so encoder and decoder must see the same value to stay aligned.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DiscreteTimeSeriesBundleReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public DiscreteTimeSeriesBundleReturned() {	}
	
	public DiscreteTimeSeriesBundleReturned(DiscreteTimeSeriesBundleReturned copyFrom) {
		this.returnCode = copyFrom.returnCode;
		this.dtsBundle = copyFrom.dtsBundle;
	}

	/**
	 *SMreturnCode
	 */
	private ReturnCode returnCode = new ReturnCode();
	
	@Override
	public ReturnCode getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(ReturnCode returnCode) {
		this.returnCode = returnCode;
	}

	/**
	 *union (SMbasicString) switch(SMreturnCode returnCode) 
	 *
	 *	SMdiscreteTimeSeriesBundle dtsBundle;
	 */
	private DiscreteTimeSeriesBundle dtsBundle = new DiscreteTimeSeriesBundle();
	
	public DiscreteTimeSeriesBundle getDtsBundle() {
		return dtsBundle;
	}

	public void setDtsBundle(DiscreteTimeSeriesBundle dtsBundle) {
		this.dtsBundle = dtsBundle;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		
		// With value 1, the record holds the code and then the bundle. With any other value it
		// holds the code alone, and dtsBundle is neither written nor touched.
		int _base = xdrs.prepareLength();
		returnCode.xdrEncode(xdrs);
		
		switch (returnCode.getValue()) {
			case 1:
				dtsBundle.xdrEncode(xdrs); break;
		}
		
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		
		// The return code is read without checking the record end because the choice of union arm
		// depends on it.
		returnCode.xdrDecode(xdrs);
		switch (returnCode.getValue()) {
			case 1:
				dtsBundle.xdrDecode(xdrs); break;
		}

		xdrs.skip(_last - xdrs.getPosition());
		
	}

}
