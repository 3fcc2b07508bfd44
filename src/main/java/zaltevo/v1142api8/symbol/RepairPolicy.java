/*
 * Pairs a ComponentRemovalData with a ComponentReplacementMethod and moves them through XDR as one
 * length-prefixed record, with the removal data first.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RepairPolicy implements XDRType,SYMbolAPIConstants
{
    private static final long serialVersionUID=1L ;
    public RepairPolicy(){}

    /**
     * Both nested objects are shared with the original, not duplicated.
     */
    public RepairPolicy(RepairPolicy original)
    {
        removalData=original.removalData;
        replacementMethod=original.replacementMethod;
    }

    private ComponentRemovalData removalData=new ComponentRemovalData();
    public ComponentRemovalData getRemovalData(){return removalData;}
    public void setRemovalData(ComponentRemovalData _x){removalData=_x;}
    private ComponentReplacementMethod replacementMethod=new ComponentReplacementMethod();
    public ComponentReplacementMethod getReplacementMethod(){return replacementMethod;}
    public void setReplacementMethod(ComponentReplacementMethod _x){replacementMethod=_x;}
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base=xdrs.prepareLength();
        // xdrDecode reads removalData before replacementMethod, matching this write order.
        removalData.xdrEncode(xdrs);
        replacementMethod.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // If the declared length covers only the removal data, replacementMethod keeps its earlier
        // value; for example, a length of 8 fully used by the removal data stops decoding after
        // the first field.
        int _last=xdrs.getInt()+xdrs.getPosition();
        if(xdrs.getPosition()<_last)removalData.xdrDecode(xdrs);
        if(xdrs.getPosition()<_last)replacementMethod.xdrDecode(xdrs);
        xdrs.skip(_last-xdrs.getPosition());
    }

}
