/*
 * Works as a tagged union in which the parent type decides which one of three parent records goes
 * with it: the ESM reference, the minihub reference or the controller GBIC data. Encode writes the
 * type and then only the matching record inside one length-prefixed block. Decode reads the type,
 * then that same record, then skips to the end of the block. All three record fields always exist,
 * so the unused ones keep their default or earlier values.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 *  Selects the data structure that matches the GBIC parent type
 */
public class GBICParentTypeData implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
    public GBICParentTypeData() {}
    /**
     * Copies references, so the copy shares the type and all three records with the original.
     */
    public GBICParentTypeData(GBICParentTypeData original) {
        gbicParentType = original.gbicParentType;
        controllerGBIC = original.controllerGBIC;
        parentEsm = original.parentEsm;
        parentMinihub = original.parentMinihub;
    }
    private GBICParentType gbicParentType = new GBICParentType();
    public GBICParentType getGbicParentType(){ return gbicParentType;}
    public GBICParentTypeData setGbicParentType(GBICParentType _x){gbicParentType = _x; return this;}
    private ControllerGBIC controllerGBIC = new ControllerGBIC();
    public ControllerGBIC getControllerGBIC(){ return controllerGBIC;}
    public GBICParentTypeData setControllerGBIC(ControllerGBIC _x){controllerGBIC = _x; return this;}
    private ComponentRef parentEsm = new ComponentRef();
    public ComponentRef getParentEsm(){ return parentEsm;}
    public GBICParentTypeData setParentEsm(ComponentRef _x){parentEsm = _x; return this;}
    private ComponentRef parentMinihub = new ComponentRef();
    public ComponentRef getParentMinihub(){ return parentMinihub;}
    public GBICParentTypeData setParentMinihub(ComponentRef _x){parentMinihub = _x; return this;}
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        gbicParentType.xdrEncode(xdrs);
        // This switch must list the same cases as the one in xdrDecode, or a record written for
        // one type would be read as another.
        switch (gbicParentType.getValue()) {
            case GBICParentType.GBIC_PARENT_TYPE_ESM:
            	parentEsm.xdrEncode(xdrs);
            	break;
           	case GBICParentType.GBIC_PARENT_TYPE_MINIHUB:
                parentMinihub.xdrEncode(xdrs);
                break;
            case GBICParentType.GBIC_PARENT_TYPE_CONTROLLER:
            	controllerGBIC.xdrEncode(xdrs);
            	break;
            // An unset or unrecognised type, such as the default 0, writes only the type word,
            // which gives a body of one int.
            default:
                break ;
        }
        xdrs.setLength(_base);
    }
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        gbicParentType.xdrDecode(xdrs);
        // Example: for type 2, parentMinihub is decoded while parentEsm and controllerGBIC are
        // left as they were. The skip then jumps past any bytes the sender added after that
        // record.
        switch (gbicParentType.getValue()) {
        	case GBICParentType.GBIC_PARENT_TYPE_ESM:
               	parentEsm.xdrDecode(xdrs);
               	break;
        	case GBICParentType.GBIC_PARENT_TYPE_MINIHUB:
            	parentMinihub.xdrDecode(xdrs);
            	break;
        	case GBICParentType.GBIC_PARENT_TYPE_CONTROLLER:
               	controllerGBIC.xdrDecode(xdrs);
               	break;
        	default:
           		break ;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
