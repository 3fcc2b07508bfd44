/*
 * Holds one cluster's reference, its user label and four boolean flags, and converts them to and
 * from XDR. xdrEncode writes the fields in a fixed order inside a length frame. xdrDecode reads
 * them back in the same order, stops once the declared length is used up, and skips any bytes past
 * the fields it knows. Both methods must list the fields in the same order, or every field after
 * the first mismatch is read from the wrong offset.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class Cluster implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public Cluster()
	{
	}
	
	/**
	 * Copies references, not objects, so the new instance shares the same ClusterRef and
	 * UserAssignedLabel with the original, and a change made through one getter shows in both.
	 */
	public Cluster(Cluster original)
    {
        this.clusterRef = original.clusterRef;
        this.label = original.label;
        this.isSAControlled = original.isSAControlled;
        this.confirmLUNMappingCreation = original.confirmLUNMappingCreation;
        this.protectionInformationCapableAccessMethod = original.protectionInformationCapableAccessMethod;
        this.isLun0Restricted = original.isLun0Restricted;
    }
	
	private ClusterRef clusterRef = new ClusterRef();

	public ClusterRef getClusterRef()
	{
		return clusterRef;
	}

	public void setClusterRef(ClusterRef _x)
	{
		clusterRef = _x;
	}
	
	private UserAssignedLabel label = new UserAssignedLabel();
	private boolean isSAControlled;
	private boolean confirmLUNMappingCreation;
	private boolean protectionInformationCapableAccessMethod;
	private boolean isLun0Restricted;

	public UserAssignedLabel getLabel()
	{
		return label;
	}

	public void setLabel(UserAssignedLabel _x)
	{
		label = _x;
	}

	public boolean getIsSAControlled()
	{
		return isSAControlled;
	}

	public void setIsSAControlled(boolean _x)
	{
		isSAControlled = _x;
	}

	public boolean getConfirmLUNMappingCreation()
	{
		return confirmLUNMappingCreation;
	}

	public void setConfirmLUNMappingCreation(boolean _x)
	{
		confirmLUNMappingCreation = _x;
	}

	public boolean getProtectionInformationCapableAccessMethod()
	{
		return protectionInformationCapableAccessMethod;
	}

	public void setProtectionInformationCapableAccessMethod(boolean _x)
	{
		protectionInformationCapableAccessMethod = _x;
	}

	public boolean getIsLun0Restricted()
	{
		return isLun0Restricted;
	}

	public void setIsLun0Restricted(boolean _x)
	{
		isLun0Restricted = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream _xdrs) throws RPCError
	{
		// The value from prepareLength is passed back to setLength after the fields are written,
		// which produces the leading int length that xdrDecode reads first.
		int _base = _xdrs.prepareLength();
		clusterRef.xdrEncode(_xdrs);
		label.xdrEncode(_xdrs);
		_xdrs.putBoolean(isSAControlled);
		_xdrs.putBoolean(confirmLUNMappingCreation);
		_xdrs.putBoolean(protectionInformationCapableAccessMethod);
		_xdrs.putBoolean(isLun0Restricted);
		_xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream _xdrs) throws RPCError
	{
		int _len = _xdrs.getInt();
		// _last marks the end of the frame. For example, a length of 24 read with the position
		// then at 100 gives 120, and any field whose turn comes at or past 120 is not read and
		// keeps its previous value.
		int _last = _len + _xdrs.getPosition();

		if (_xdrs.getPosition() < _last)
			clusterRef.xdrDecode(_xdrs);

		if (_xdrs.getPosition() < _last)
			label.xdrDecode(_xdrs);

		if (_xdrs.getPosition() < _last)
			isSAControlled = _xdrs.getBoolean();

		if (_xdrs.getPosition() < _last)
			confirmLUNMappingCreation = _xdrs.getBoolean();

		if (_xdrs.getPosition() < _last)
			protectionInformationCapableAccessMethod = _xdrs.getBoolean();

		if (_xdrs.getPosition() < _last)
			isLun0Restricted = _xdrs.getBoolean();

		// Skips whatever the frame holds past the known fields, so a longer block from the sender
		// still leaves the stream at the next item. When nothing is left, the skip is zero.
		_xdrs.skip(_last - _xdrs.getPosition());
	}
}
