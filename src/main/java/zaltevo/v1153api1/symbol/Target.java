/*
 * Describes a SCSI target node (reference, node name, alias, configured authentication methods and
 * a list of portals) and encodes it as one length-prefixed XDR body. The portal list goes on the
 * wire as a count followed by each portal, and xdrDecode rebuilds it into a new array. Like the
 * other fields, the list is read only while bytes of the body remain.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class Target implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;


	public Target() {
		super();
	}

	/**
	 * Shares every sub-object and the portals array itself with original, so editing an element
	 * through either instance affects both.
	 */
	public Target(Target original) {
		super();
		targetRef = original.targetRef;
		nodeName = original.nodeName;
		alias = original.alias;
		configuredAuthMethods = original.configuredAuthMethods;
		portals = original.portals;
	}


	private ScsiNodeRef targetRef = new ScsiNodeRef();

	public ScsiNodeRef getTargetRef() {
		return targetRef;
	}

	public void setTargetRef(ScsiNodeRef _x) {
		targetRef = _x;
	}

	private ScsiNodeName nodeName = new ScsiNodeName();

	public ScsiNodeName getNodeName() {
		return nodeName;
	}

	public void setNodeName(ScsiNodeName _x) {
		nodeName = _x;
	}

	private ScsiAlias alias = new ScsiAlias();

	public ScsiAlias getAlias() {
		return alias;
	}

	public void setAlias(ScsiAlias _x) {
		alias = _x;
	}

	private AuthenticationBundle configuredAuthMethods = new AuthenticationBundle();

	public AuthenticationBundle getConfiguredAuthMethods() {
		return configuredAuthMethods;
	}

	public void setConfiguredAuthMethods(AuthenticationBundle _x) {
		configuredAuthMethods = _x;
	}

	/**
	 * May be null: xdrEncode writes a null array as count 0, and xdrDecode then sets an empty
	 * array, not null.
	 */
	private TargetPortal portals[];

	public TargetPortal[] getPortals() {
		return portals;
	}

	public void setPortals(TargetPortal _x[]) {
		portals = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();

		targetRef.xdrEncode(xdrs);
		nodeName.xdrEncode(xdrs);
		alias.xdrEncode(xdrs);
		configuredAuthMethods.xdrEncode(xdrs);
		{
			// Every element must be non-null, since each one is encoded in turn after the count.
			int _cnt = portals == null ? 0 : portals.length;
			xdrs.putInt(_cnt);
			for(int _i = 0; _i < _cnt; ++_i)
				portals[_i].xdrEncode(xdrs);
		}

		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();

		if(xdrs.getPosition() < _last)
			targetRef.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			nodeName.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			alias.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			configuredAuthMethods.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			// Rejects a negative count or one larger than the bytes left in the body before any
			// portal is built: with 10 bytes left, a count of 11 throws IllegalArgumentException,
			// which is not an RPCError.
			if(_cnt < 0 || _cnt > _last - xdrs.getPosition())
				throw new IllegalArgumentException("invalid array length: " + _cnt);
			List<TargetPortal> _list = new ArrayList<TargetPortal>();
			for(int _i = 0; _i < _cnt; ++_i) {
				TargetPortal _v = new TargetPortal();
				_v.xdrDecode(xdrs);
				_list.add(_v);
			}
			// Replaces portals only when this segment is present; if the body ended earlier,
			// portals keeps its previous value.
			portals = _list.toArray(new TargetPortal[_list.size()]);
		}

		xdrs.skip(_last - xdrs.getPosition());
	}
}
