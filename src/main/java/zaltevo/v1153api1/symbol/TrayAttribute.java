package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class TrayAttribute implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public TrayAttribute()
	{
	}
	
	public TrayAttribute(TrayAttribute original)
	{
		attributeId=original.attributeId;
		attributeValue=original.attributeValue;
	}
	
	private TrayAttributeId attributeId=new TrayAttributeId();
	private TrayAttributeValue attributeValue=new TrayAttributeValue();

	public TrayAttributeId getAttributeId()
	{
		return attributeId;
	}
	
	public TrayAttribute setAttributeId(TrayAttributeId _x)
	{
		attributeId=_x;
		return this;
	}
	
	public TrayAttributeValue getAttributeValue()
	{
		return attributeValue;
	}
	
	public TrayAttribute setAttributeValue(TrayAttributeValue _x)
	{
		attributeValue=_x;
		return this;
	}
	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{

		// Remember where the count will go.  The count itself will not be known
		// until we've finished encoding the object.
		int _base=xdrs.prepareLength();
		
		attributeId.xdrEncode(xdrs);
		
		attributeValue.xdrEncode(xdrs);
		
		// Done, set the object length.
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{

		// Get the length and compute endpoint.
		int _last=xdrs.getInt()+xdrs.getPosition();
		
		if (xdrs.getPosition()<_last)
		attributeId.xdrDecode(xdrs);
		
		if (xdrs.getPosition()<_last)
		attributeValue.xdrDecode(xdrs);
		
		// Skip uninterpreted trailing data, if any.
		xdrs.skip(_last-xdrs.getPosition());
	}
	

}
