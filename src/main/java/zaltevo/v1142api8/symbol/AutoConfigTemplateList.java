/*
 * Wraps an array of AutoConfigTemplate records for XDR transfer: the encoder writes a length
 * prefix, an element count, then each template through its own encoder, and the decoder builds a
 * fresh array of that count. The copy constructor shares the array itself rather than copying it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AutoConfigTemplateList implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

	public AutoConfigTemplateList()
	{
	}
	
	public AutoConfigTemplateList(
		AutoConfigTemplateList that
	)
	{
		this.autoConfigTemplate = that.autoConfigTemplate;
	}
	
	private AutoConfigTemplate autoConfigTemplate[];
	
	public AutoConfigTemplate[] getAutoConfigTemplate()
	{
		return this.autoConfigTemplate;
	}
	
	public void setAutoConfigTemplate(AutoConfigTemplate[] _x)
	{
		this.autoConfigTemplate = _x;
	}
	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		// A null array is sent as count 0, so after a round trip it comes back as an empty array
		// rather than null; a null element inside the array would throw.
		int _cnt = this.autoConfigTemplate == null ? 0 : this.autoConfigTemplate.length;
		xdrs.putInt(_cnt);
		for (int _i=0;_i<_cnt;_i++){
			this.autoConfigTemplate[_i].xdrEncode(xdrs);
		}
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int _last = xdrs.getInt();
		_last += xdrs.getPosition();
		if (xdrs.getPosition() < _last)
		{
			int cnt = xdrs.getInt();
			this.autoConfigTemplate = new AutoConfigTemplate[cnt];
			for (int _i=0; _i < cnt; _i++)
			{
				this.autoConfigTemplate[_i] = new AutoConfigTemplate();
				this.autoConfigTemplate[_i].xdrDecode(xdrs);
			}
		}
		xdrs.skip(_last - xdrs.getPosition());
    }
}
