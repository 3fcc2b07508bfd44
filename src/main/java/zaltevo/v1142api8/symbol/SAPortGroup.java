package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
* The port group structure defines a collection of logically ganged storage
* array ports representing a single target. In navigating this structure,
* ports are point to port groups, and not vice versa. A controller that
* shares the target or data with another controller must report its ports
* in the same port group as the other controller.
*/
public class SAPortGroup implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	public SAPortGroup() {
	}
	/// Clones an existing SAPortGroup.
	public SAPortGroup(SAPortGroup original) {
		saPortGroupRef = original.saPortGroupRef;
		label = original.label;
	}
	private SAPortGroupRef saPortGroupRef = new SAPortGroupRef();
	public SAPortGroupRef getSaPortGroupRef() {
		return saPortGroupRef;
	}
	public void setSaPortGroupRef(SAPortGroupRef _x) {
		saPortGroupRef = _x;
	}
	private UserAssignedLabel label = new UserAssignedLabel();
	public UserAssignedLabel getLabel() {
		return label;
	}
	public void setLabel(UserAssignedLabel _x) {
		label = _x;
	}
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		saPortGroupRef.xdrEncode(xdrs);
		label.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
		{
			saPortGroupRef.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last)
		{
			label.xdrDecode(xdrs);
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
}
