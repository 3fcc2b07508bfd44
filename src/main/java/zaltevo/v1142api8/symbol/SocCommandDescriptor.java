/*
 * Encodes a SocCommand followed by a payload chosen by its value, inside a length-prefixed XDR
 * record. SOC_GET_CONTROLLER_TRAY adds the localController reference, while
 * SOC_GET_EXPANSION_TRAYS and unlisted values add nothing.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SocCommandDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	public SocCommandDescriptor(){
		super();
		command = new SocCommand();
		// Built even when unused, so decode can fill it in place whenever the command calls for
		// it.
		localController = new ControllerRef();
	}
	public SocCommandDescriptor(SocCommandDescriptor _n){
		super();
		command = _n.command;
		localController = _n.localController;
	}
	private SocCommand command;
	public SocCommand getCommand(){ return command; }
	public void setCommand(SocCommand _x){ command = _x; }
	private ControllerRef localController;
	public ControllerRef getLocalController(){ return localController; }
	public void setLocalController(ControllerRef _x){ localController = _x; }
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		int _base = xdrs.prepareLength();
		command.xdrEncode(xdrs);
		// Example: value 1 writes localController after the command; value 2, or any unlisted
		// value, writes the command only.
		switch(command.getValue()){
		case SocCommand.SOC_GET_CONTROLLER_TRAY:
			localController.xdrEncode(xdrs);
			break;
		case SocCommand.SOC_GET_EXPANSION_TRAYS:
			break;
		}
		xdrs.setLength(_base);
	}
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		command.xdrDecode(xdrs);
		switch(command.getValue()){
		case SocCommand.SOC_GET_CONTROLLER_TRAY:
			localController.xdrDecode(xdrs);
			break;
		case SocCommand.SOC_GET_EXPANSION_TRAYS:
			break;
		}
		// Skipping to the record end also discards any payload bytes that an unhandled command
		// value left unread.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
