package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class EsmLostRedundancyFailure implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Empty Constructor
	 */
	public EsmLostRedundancyFailure () {}
	
	/**
     * Copy Constructor.
     * @param other the original object.
     */
	public EsmLostRedundancyFailure (EsmLostRedundancyFailure other) {
       this.esmLostRedundancy = other.esmLostRedundancy;
       this.workingChannel = other.workingChannel;
	}
	
	private ComponentRef esmLostRedundancy = new ComponentRef();
	/**
     * Returns a reference to the ESM component that has lost redundancy.
     * @return a ComponentRef object referencing the ESM component.
     */
	public ComponentRef getEsmLostRedundancy() {
		return this.esmLostRedundancy;
	}
	
	/**
     * Sets a reference to the ESM component which has lost redundancy.
     * @param esmLostRedundancy a ComponentRef object referencing the failed ESM component.
     */
	public void setEsmLostRedundancy(ComponentRef esmLostRedundancy) {
		this.esmLostRedundancy = esmLostRedundancy;
	}
	private int workingChannel;
	/**
     * Returns the number of the current working channel of the expansion drive tray.
     * @return an integer specifying the current working channel
     */
	public int getWorkingChannel() {
		return this.workingChannel;
	}
	
	/**
     * Sets the current working channel of the expansion drive tray.
     * @param workingChannel an integer specifying the channel number that not failed.
     */
	public void setWorkingChannel(int workingChannel) {
		this.workingChannel = workingChannel;
	}

	public void xdrEncode(XDROutputStream out) throws RPCError {
		int length$ = out.prepareLength();
		this.esmLostRedundancy.xdrEncode(out);
		out.putInt(this.workingChannel);
		out.setLength(length$);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError {
		int length$ = in.getInt() + in.getPosition();
		if (in.getPosition() < length$)
			this.esmLostRedundancy.xdrDecode(in);
		if (in.getPosition() < length$)
			this.workingChannel = in.getInt();
		in.skip(length$ - in.getPosition());
	}
}
