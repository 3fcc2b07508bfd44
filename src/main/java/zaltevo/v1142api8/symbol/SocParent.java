/*
 * Identifies the parent of a SOC fabric as a tagged union, where a SocParentType code selects
 * whether a controller, ESM or drawer reference applies. The no-arg constructor builds all three
 * references. xdrEncode and xdrDecode write or read only the one chosen by the code, inside a
 * length-prefixed XDR record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SocParent implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /**
     * socParentType starts at 0, which no SocParentType constant names, so a new instance encodes
     * just the type int and none of the references.
     */
    public SocParent(){
        socParentType = new SocParentType();
        parentController = new ControllerRef();
        parentEsm = new ComponentRef();
        parentDrawer = new ComponentRef();
    }
    /**
     * Shallow copy: the type object and all three references are shared.
     */
    public SocParent(SocParent original){
        socParentType = original.socParentType;
        parentController = original.parentController;
        parentEsm = original.parentEsm;
        parentDrawer = original.parentDrawer;
    }

    /**
     * Type of the parent of this fabric.
     * 
     */
    private SocParentType socParentType;
    
    public SocParentType getSocParentType(){
      return socParentType;
    }
    public void setSocParentType(SocParentType _x){
      socParentType = _x;
    }
    
    
    private ControllerRef parentController;
    public ControllerRef getParentController() {
		return parentController;
	}
    public void setParentController(ControllerRef _x) {
        parentController = _x;
    }

    private ComponentRef parentEsm;
	public ComponentRef getParentEsm() {
		return parentEsm;
	}
    public void setParentEsm(ComponentRef _x) {
        parentEsm = _x;
    }
    
    private ComponentRef parentDrawer;
	public ComponentRef getParentDrawer() {
		return parentDrawer;
	}
    public void setParentDrawer(ComponentRef _x) {
        parentDrawer = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      int _base = xdrs.prepareLength();
      
      socParentType.xdrEncode(xdrs);
      // Example: code 1 writes parentController and code 3 writes parentDrawer, while any other
      // code writes nothing after the type.
      switch (socParentType.getValue()) {
      	case SocParentType.SOC_PARENT_TYPE_CONTROLLER:
        	parentController.xdrEncode(xdrs);
        	break;
      	case SocParentType.SOC_PARENT_TYPE_ESM:
        	parentEsm.xdrEncode(xdrs);
        	break;
      	case SocParentType.SOC_PARENT_TYPE_DRAWER:
        	parentDrawer.xdrEncode(xdrs);
        	break;
      }

      xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();
      
      // The type is read first, with no check against _last, and the switch below uses it to pick
      // which reference to read.
      socParentType.xdrDecode(xdrs);
      switch (socParentType.getValue()) {
        case SocParentType.SOC_PARENT_TYPE_CONTROLLER:
          parentController.xdrDecode(xdrs);
          break;
        case SocParentType.SOC_PARENT_TYPE_ESM:
          parentEsm.xdrDecode(xdrs);
          break;
        case SocParentType.SOC_PARENT_TYPE_DRAWER:
          parentDrawer.xdrDecode(xdrs);
          break;
      }

      // Skips whatever remains up to _last, including a body left unread when the code matches no
      // case.
      xdrs.skip(_last - xdrs.getPosition());
    }
}
