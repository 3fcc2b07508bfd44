/*
 * Pairs a return code with SAS statistics and sends the statistics only when the return code value
 * is 1. Encoding and decoding share one length-prefixed layout, and decoding skips any bytes past
 * what it reads.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SasStatisticsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public SasStatisticsReturned() {
		super();
		this.returnCode = new ReturnCode();
		this.sasStatistics = new SasStatistics();
	}

	/**
	 * Shares the source's return code and statistics objects instead of duplicating them.
	 */
	public SasStatisticsReturned(SasStatisticsReturned copy) {
		super();
		this.returnCode = copy.returnCode;
		this.sasStatistics = copy.sasStatistics;
	}

	private ReturnCode returnCode;

	@Override
	public ReturnCode getReturnCode() {
		return this.returnCode;
	}

	public SasStatisticsReturned setReturnCode(ReturnCode _x) {
		this.returnCode = _x;
		return this;
	}

	private SasStatistics sasStatistics;

	public SasStatistics getSasStatistics() {
		return this.sasStatistics;
	}

	public SasStatisticsReturned setSasStatistics(SasStatistics _x) {
		this.sasStatistics = _x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		/* reserve room for the length prefix */
		int _base = xdrs.prepareLength();

		this.returnCode.xdrEncode(xdrs);
		
		// Any value but 1 sends only the return code.
		switch (this.returnCode.getValue()) {
		default:
			break;
		case 1:
			this.sasStatistics.xdrEncode(xdrs);
			break;
		}

		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		/* expecting size first, then read a number of bytes */
		int _last = xdrs.getInt() + xdrs.getPosition();

		this.returnCode.xdrDecode(xdrs);

		// For a value other than 1 the statistics are not read and keep their earlier contents.
		// The skip then drops the rest of the record.
		switch (this.returnCode.getValue()) {
		default:
			break;
		case 1:
			this.sasStatistics.xdrDecode(xdrs);
			break;
		}

		// skip if any space left
		xdrs.skip(_last - xdrs.getPosition());
	}

}
