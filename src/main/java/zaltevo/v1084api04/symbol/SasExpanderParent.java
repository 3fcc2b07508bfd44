/*
 * Encodes the parent of an expander as a discriminated union: a parent type followed by only the
 * one reference that type selects, which is a controller, an ESM component or a drawer component.
 * All three reference objects are kept on the instance, but only the one matching the type is
 * written or filled on decode. The other two keep whatever values they had.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SasExpanderParent implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	public SasExpanderParent() {}

	public SasExpanderParent(SasExpanderParent sasExpanderParent) {
		expanderParentType = sasExpanderParent.expanderParentType;

		parentController = sasExpanderParent.parentController;

		parentEsm = sasExpanderParent.parentEsm;

		parentDrawer = sasExpanderParent.parentDrawer;

	}

	private SasExpanderParentType expanderParentType = new SasExpanderParentType();

	public SasExpanderParentType getExpanderParentType() {
		return expanderParentType;
	}

	public void setExpanderParentType(SasExpanderParentType expanderParentType) {
		this.expanderParentType = expanderParentType;
	}

	private ControllerRef parentController = new ControllerRef();

	public ControllerRef getParentController() {
		return parentController;
	}

	public void setParentController(ControllerRef parentController) {
		this.parentController = parentController;
	}

	private ComponentRef parentEsm = new ComponentRef();

	public ComponentRef getParentEsm() {
		return parentEsm;
	}

	public void setParentEsm(ComponentRef parentEsm) {
		this.parentEsm = parentEsm;
	}

	private ComponentRef parentDrawer = new ComponentRef();

	public ComponentRef getParentDrawer() {
		return parentDrawer;
	}

	public void setParentDrawer(ComponentRef parentDrawer) {
		this.parentDrawer = parentDrawer;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int blen = xdrs.prepareLength();

		this.expanderParentType.xdrEncode(xdrs);
		// Values 2, 3 and 4 are SAS_EXPANDER_PARENT_CONTROLLER, ESM and DRAWER. Any other value,
		// including UNKNOWN (1) and the default 0, writes the type alone.
		switch (this.expanderParentType.getValue()) {
		case 2:
			this.parentController.xdrEncode(xdrs);
			break;
		case 3:
			this.parentEsm.xdrEncode(xdrs);
			break;
		case 4:
			this.parentDrawer.xdrEncode(xdrs);
			break;
		}

		xdrs.setLength(blen);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int i;
		i = xdrs.getInt();
		// Unlike the other records, the type and the selected reference are read without checking
		// against the end offset. The final skip still moves past any trailing bytes.
		i += xdrs.getPosition();

		this.expanderParentType.xdrDecode(xdrs);
		switch (this.expanderParentType.getValue()) {
		case 2:
			this.parentController.xdrDecode(xdrs);
			break;
		case 3:
			this.parentEsm.xdrDecode(xdrs);
			break;
		case 4:
			this.parentDrawer.xdrDecode(xdrs);
		}

		xdrs.skip(i - xdrs.getPosition());
	}
}
