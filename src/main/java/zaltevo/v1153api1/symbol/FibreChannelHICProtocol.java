/*
 * Wraps an int protocol code, named by the constants 0 to 2, and writes it as a bare XDR int with
 * no length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FibreChannelHICProtocol implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1;

	public static final int FC_HIC_PROTOCOL_NOT_SUPPORTED = 0;
	public static final int FC_HIC_PROTOCOL_SCSI_FCP = 1;
	public static final int FC_HIC_PROTOCOL_NVMEOF = 2;

	public FibreChannelHICProtocol() {
	}

	public FibreChannelHICProtocol(FibreChannelHICProtocol original) {
		value = original.value;
	}

	public FibreChannelHICProtocol(int initialValue) {
		this.setValue(initialValue);
	}

	/**
	 * Defaults to 0, which equals FC_HIC_PROTOCOL_NOT_SUPPORTED.
	 */
	private int value;
	public int getValue()
	{
		return value;
	}
	public FibreChannelHICProtocol setValue(int x)
	{
		this.value = x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {

		xdrs.putInt(this.value);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {

		// Any int is stored as read, including codes beyond the three constants, so readers must
		// allow unknown values.
		this.value = xdrs.getInt();
	}
}
