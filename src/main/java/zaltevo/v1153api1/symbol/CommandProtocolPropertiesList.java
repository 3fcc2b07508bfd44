/*
 * Encodes and decodes a variable-length array of CommandProtocolProperties inside a
 * length-prefixed block: a count, then each element's own encoding in order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;

//typedef struct{
//  CommandProtocolProperties commandProtocolProperties<>;
//} CommandProtocolPropertiesList;
public class CommandProtocolPropertiesList implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public CommandProtocolPropertiesList() { }
    
    public CommandProtocolPropertiesList(CommandProtocolPropertiesList _p)
    {
        this.commandProtocolProperties = _p.commandProtocolProperties;
    }
    
    // Field  commandProtocolProperties
    private CommandProtocolProperties[] commandProtocolProperties;
    
    public CommandProtocolProperties[] getCommandProtocolProperties() { return this.commandProtocolProperties; }
    
    public CommandProtocolPropertiesList setCommandProtocolProperties(CommandProtocolProperties[] _x) { this.commandProtocolProperties = _x; return this; }
    
    public void xdrEncode(XDROutputStream _xdrs)
	    throws RPCError
    {
        int _base = _xdrs.prepareLength();
        
        // A null array is sent as count 0, so decoding it gives an empty array, not null.
        int _cnt1 = (commandProtocolProperties == null) ? 0 : commandProtocolProperties.length;
        
        _xdrs.putInt(_cnt1);
        for(int _i1 = 0; _i1 < _cnt1; _i1++)
            commandProtocolProperties[_i1].xdrEncode(_xdrs);
        
        _xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream _xdrs)
	    throws RPCError
    {
        final int _last =  _xdrs.getInt() + _xdrs.getPosition();
        
        // An empty block leaves the array untouched, which on a new object means it stays null.
        if(_xdrs.getPosition() < _last)
        {
            int _cnt1 = _xdrs.getInt();
            // Initial capacity is capped at one element per four bytes left in the block; e.g. a
            // count of 1000 with 40 bytes left gives capacity 10, and a negative count gives 0
            // and, since the loop never runs, an empty array.
            int _cap1 = Math.max(0, Math.min(_cnt1, (_last - _xdrs.getPosition()) / 4));
            ArrayList<CommandProtocolProperties> _list1 = new ArrayList<CommandProtocolProperties>(_cap1);
            for(int _i1 = 0; _i1 < _cnt1; _i1++)
            {
                CommandProtocolProperties _item1 = new CommandProtocolProperties();
                _item1.xdrDecode(_xdrs);
                _list1.add(_item1);
            }
            commandProtocolProperties = _list1.toArray(new CommandProtocolProperties[_list1.size()]);
        }
        
        _xdrs.skip(_last - _xdrs.getPosition());
    }

}
