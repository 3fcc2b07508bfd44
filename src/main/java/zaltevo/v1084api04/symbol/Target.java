/*
 * Describes a target as a node reference, node name, alias, authentication bundle and a list of
 * portals, and converts it to and from a length-framed XDR record. xdrEncode writes the fields in
 * that fixed order, followed by a counted portal array. xdrDecode reads them back in the same
 * order and stops at the recorded length. A shorter record leaves the later fields untouched, and
 * a longer one has its extra bytes skipped.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class Target implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public
	Target()
	{
	}

	/**
	 * Shallow copy: the nested objects and the portals array are shared with the original, so a
	 * change made through one shows through the other.
	 */
	public
	Target(Target other)
	{
		this.targetRef = other.targetRef;
		this.nodeName = other.nodeName;
		this.alias = other.alias;
		this.configuredAuthMethods = other.configuredAuthMethods;
		this.portals = other.portals;
	}

	private ScsiNodeRef targetRef = new ScsiNodeRef();

	public ScsiNodeRef
	getTargetRef()
	{
		return targetRef;
	}

	public void
	setTargetRef(ScsiNodeRef targetRef)
	{
		this.targetRef = targetRef;
	}

	private ScsiNodeName nodeName = new ScsiNodeName();

	public ScsiNodeName
	getNodeName()
	{
		return nodeName;
	}

	public void
	setNodeName(ScsiNodeName nodeName)
	{
		this.nodeName = nodeName;
	}

	private ScsiAlias alias = new ScsiAlias();

	public ScsiAlias
	getAlias()
	{
		return alias;
	}

	public void
	setAlias(ScsiAlias alias)
	{
		this.alias = alias;
	}

	private AuthenticationBundle configuredAuthMethods = new AuthenticationBundle();

	public AuthenticationBundle
	getConfiguredAuthMethods()
	{
		return configuredAuthMethods;
	}

	public void
	setConfiguredAuthMethods(AuthenticationBundle configuredAuthMethods)
	{
		this.configuredAuthMethods = configuredAuthMethods;
	}

	/**
	 * Starts as null, unlike the other fields; encoding treats null as an empty list.
	 */
	private TargetPortal[] portals;

	public TargetPortal[]
	getPortals()
	{
		return portals;
	}

	public void
	setPortals(TargetPortal[] portals)
	{
		this.portals = portals;
	}

	public void
	xdrEncode(XDROutputStream os) throws RPCError
	{
		int _origin_ = os.prepareLength();
		targetRef.xdrEncode(os);
		nodeName.xdrEncode(os);
		alias.xdrEncode(os);
		configuredAuthMethods.xdrEncode(os);
		// A null array is sent as count 0; each element up to the count must be non-null, or its
		// xdrEncode call throws NullPointerException.
		int portals$ = (portals == null) ? 0 : portals.length;
		os.putInt(portals$);
		for (int $cnt = 0; $cnt < portals$; $cnt++) {
			portals[$cnt].xdrEncode(os);
		}
		os.setLength(_origin_);
	}

	public void
	xdrDecode(XDRInputStream os) throws RPCError
	{
		int _end_ = os.getInt() + os.getPosition();
		// Each field is read only while the position is still before the end; when the record
		// stops early, the remaining fields keep their current values.
		if (os.getPosition() < _end_) {
			targetRef.xdrDecode(os);
		}
		if (os.getPosition() < _end_) {
			nodeName.xdrDecode(os);
		}
		if (os.getPosition() < _end_) {
			alias.xdrDecode(os);
		}
		if (os.getPosition() < _end_) {
			configuredAuthMethods.xdrDecode(os);
		}
		if (os.getPosition() < _end_) {
			int portals$ = os.getInt();
			// Always allocates a fresh array, so a null list that was encoded as count 0 comes
			// back as an empty array rather than null.
			this.portals = new TargetPortal[portals$];
			for (int $cnt = 0; $cnt < portals$; $cnt++) {
				this.portals[$cnt] = new TargetPortal();
				this.portals[$cnt].xdrDecode(os);
			}
		}
		os.skip(_end_ - os.getPosition());
	}
}
