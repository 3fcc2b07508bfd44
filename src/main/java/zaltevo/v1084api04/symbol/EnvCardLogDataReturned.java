package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class EnvCardLogDataReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Empty Constructor
	 */
	public EnvCardLogDataReturned () {}
	
	/**
     * Copy Constructor.
     * @param other the original object.
     */
	public EnvCardLogDataReturned (EnvCardLogDataReturned other) {
		this.returnCode = other.returnCode;
		this.envCardLog = other.envCardLog;
	}
	
	private ReturnCode returnCode = new ReturnCode();
	/**
     * Returns the return code for the operation.
     * @return the return code.
     */
	public ReturnCode getReturnCode() {
		return this.returnCode;
	}
	
	/**
     * Sets the return code for the operation.
     * @param returnCode a <code>ReturnCode</code> object containing the return code.
     */
	public void setReturnCode(ReturnCode returnCode) {
		this.returnCode = returnCode;
	}
	private EnvCardLogData envCardLog = new EnvCardLogData();
	/**
     * Returns the environmental card log data.
     * @return the environmental card log data.
     */
	public EnvCardLogData getEnvCardLog() {
		return this.envCardLog;
	}
	
	/**
     * Sets the environmental card log data.
     * @param envCardLog an <code>EnvCardLogData</code> object containing the log data.
     */
	public void setEnvCardLog(EnvCardLogData envCardLog) {
		this.envCardLog = envCardLog;
	}

	public void xdrEncode(XDROutputStream out) throws RPCError {
		int length$ = out.prepareLength();
		this.returnCode.xdrEncode(out);
		switch (this.returnCode.getValue()) {
			case 1:
				this.envCardLog.xdrEncode(out);
		}
		out.setLength(length$);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError {
		int length$ = in.getInt() + in.getPosition();
		this.returnCode.xdrDecode(in);
		switch (this.returnCode.getValue()) {
			case 1:
				this.envCardLog.xdrDecode(in);
				break;
		}
		in.skip(length$ - in.getPosition());
	}
}
