/*
 * Carries a command set type plus optional NVMe over Fabrics properties as a length-prefixed XDR
 * record. The command set is written and read first because its value decides what follows.
 * Decoding then skips to the record end, so any bytes it does not read are passed over.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class NVMeCommandProtocolProperties implements XDRType, SYMbolAPIConstants{
	private static final long serialVersionUID = 1L;

	public NVMeCommandProtocolProperties()
	{
	}

	/**
	 * Both nested objects are shared with the source, not copied.
	 */
	public NVMeCommandProtocolProperties(NVMeCommandProtocolProperties old) {

		commandSet = old.commandSet;
		nvmeofProperties = old.nvmeofProperties;

	}


    public CommandSetType getCommandSet() {
        return commandSet;
    }


    public NVMeCommandProtocolProperties setCommandSet(CommandSetType _x) {
        commandSet = _x;
        return this;
    }
    private CommandSetType commandSet = new CommandSetType();


    public NVMeoFProtocolProperties getNvmeofProperties() {
        return nvmeofProperties;
    }


    public NVMeCommandProtocolProperties setNvmeofProperties(NVMeoFProtocolProperties _x) {
        nvmeofProperties = _x;
        return this;
    }
    /**
     * Kept even when the command set selects no fabric properties; in that case it is neither
     * encoded nor decoded and keeps its current contents.
     */
    private NVMeoFProtocolProperties nvmeofProperties = new NVMeoFProtocolProperties();


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // remember the length for later
        int _base = xdrs.prepareLength();


            commandSet.xdrEncode(xdrs);

        // NVMe over Fabrics properties follow only for command set 2
        switch (commandSet.getValue())
        {
        case 2:
            nvmeofProperties.xdrEncode(xdrs);
            break;
        default:
            break;
        }
        // update the length
        xdrs.setLength(_base);
    }


    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _len = xdrs.getInt();
        int _last = _len + xdrs.getPosition();

            // Read without an end-of-record guard, since the switch below needs its value to know
            // what follows.
            commandSet.xdrDecode(xdrs);

        switch (commandSet.getValue())
        {
        case 2:
            nvmeofProperties.xdrDecode(xdrs);
            break;
        default:
            break;
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
}
