/*
 * Pairs a CruType with the extra data that type carries. A value of 2 selects the RTRAttributeData
 * flags, a value of 4 selects a ParentCru, and any other value carries nothing beyond the type.
 * xdrEncode and xdrDecode switch on the same literal values inside a length-delimited record, so
 * both switches must list the same cases.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RTRAttributes implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public  RTRAttributes()
    {
    }

    /**
     * Shares the three nested objects with the original instead of copying them.
     */
    public  RTRAttributes(RTRAttributes original)
    {
    	this.cruType = original.cruType;
    	this.parentCru = original.parentCru;
    	this.rtrAttributeData = original.rtrAttributeData;
    }

    private CruType cruType = new CruType();

    public CruType getCruType()
    {
        return cruType;
    }

    public RTRAttributes setCruType(CruType _x)
    {
        this.cruType = _x;
        return this;
    }

    private ParentCru parentCru = new ParentCru();

    public ParentCru getParentCru()
    {
        return parentCru;
    }

    public RTRAttributes setParentCru(ParentCru _x)
    {
        this.parentCru = _x;
        return this;
    }

    private RTRAttributeData rtrAttributeData = new RTRAttributeData();

    public RTRAttributeData getRtrAttributeData()
    {
        return rtrAttributeData;
    }

    public RTRAttributes setRtrAttributeData(RTRAttributeData _x)
    {
        this.rtrAttributeData = _x;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        cruType.xdrEncode(xdrs);
        // The member that cruType does not select is not written, even if it was set.
        switch(cruType.getValue()) {
            case 2: {
            	rtrAttributeData.xdrEncode(xdrs);
            } break;
            case 4: {
                parentCru.xdrEncode(xdrs);
            } break;
            default:
                break;
        }
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        cruType.xdrDecode(xdrs);
        // Decoding overwrites only the selected member; the other keeps its earlier contents, and
        // the final skip consumes anything the branch did not read.
        switch(cruType.getValue()) {
            case 2: {
            	rtrAttributeData.xdrDecode(xdrs);
            } break;
            case 4: {
                parentCru.xdrDecode(xdrs);
            } break;
            default:
                break;
        }

        /* Skip over verion or record length added in future release. */
        xdrs.skip(_last - xdrs.getPosition());
    }
}
