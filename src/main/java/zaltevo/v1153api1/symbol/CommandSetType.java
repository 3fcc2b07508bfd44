package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

//typedef int CommandSetType;
//const COMMAND_SET_UNKNOWN = 0;    /* Unknown command set type */
//const COMMAND_SET_NVME    = 1;    /* NVMe Base Specification Command Set */
//const COMMAND_SET_NVMEOF  = 2;    /* NVMe over NVMe-oF Fabrics Specification Command Set */
public class CommandSetType implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public static final int COMMAND_SET_UNKNOWN = 0;    /* Unknown command set type */
    public static final int COMMAND_SET_NVME    = 1;    /* NVMe Base Specification Command Set */
    public static final int COMMAND_SET_NVMEOF  = 2;    /* NVMe over NVMe-oF Fabrics Specification Command Set */

    public CommandSetType() { }
    
    public CommandSetType(CommandSetType _p)
    {
        this.value = _p.value;
    }
    
    public CommandSetType(int initialValue) { this.value = initialValue; }
    
    private int value;
    
    public int getValue() { return this.value; }
    
    public CommandSetType setValue(int _x) { this.value = _x; return this; }
    
    public void xdrEncode(XDROutputStream _xdrs)
	    throws RPCError
    {
        _xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream _xdrs)
	    throws RPCError
    {
        value = _xdrs.getInt();
    }

}
