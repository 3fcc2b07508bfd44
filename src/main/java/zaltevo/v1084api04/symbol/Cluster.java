/*
 * Cluster holds a cluster reference, a user-assigned label and three flags, and reads and writes
 * them as one length-prefixed XDR section. The encoder writes the fields in a fixed order between
 * prepareLength and setLength. The decoder reads them in the same order but stops at the section
 * end, so a shorter section leaves the trailing fields untouched.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

//
//					Type definition for Cluster
//

public class Cluster implements XDRType, SYMbolAPIConstants
{

	private static final long serialVersionUID = 1L;

	/**
	 * The two object fields are created here so xdrDecode has objects to decode into; the flags
	 * start false.
	 */
	public Cluster()
	{
		clusterRef = new ClusterRef();
		label = new UserAssignedLabel();
	}

	/**
	 * Copies references, so the new Cluster shares its ClusterRef and UserAssignedLabel objects
	 * with that.
	 */
	public Cluster(Cluster that)
	{
		this.clusterRef								= that.clusterRef;
		this.label									= that.label;
		this.isSAControlled							= that.isSAControlled;
		this.confirmLUNMappingCreation				= that.confirmLUNMappingCreation;
		this.protectionInformationCapableAccessMethod = that.protectionInformationCapableAccessMethod;
	}

	private ClusterRef	clusterRef;
	public  ClusterRef    getClusterRef()		{	return clusterRef;	}
	public  void     setClusterRef(ClusterRef val)	{	this.clusterRef = val;	}

	private UserAssignedLabel	label;
	public  UserAssignedLabel    getLabel()		{	return label;	}
	public  void     setLabel(UserAssignedLabel val)	{	this.label = val;	}

	private boolean	isSAControlled;
	public  boolean    getIsSAControlled()		{	return isSAControlled;	}
	public  void     setIsSAControlled(boolean val)	{	this.isSAControlled = val;	}

	private boolean	confirmLUNMappingCreation;
	public  boolean    getConfirmLUNMappingCreation()		{	return confirmLUNMappingCreation;	}
	public  void     setConfirmLUNMappingCreation(boolean val)	{	this.confirmLUNMappingCreation = val;	}

	private boolean	protectionInformationCapableAccessMethod;
	public  boolean    getProtectionInformationCapableAccessMethod()		{	return protectionInformationCapableAccessMethod;	}
	public  void     setProtectionInformationCapableAccessMethod(boolean val)	{	this.protectionInformationCapableAccessMethod = val;	}

	public void xdrEncode (XDROutputStream out)	throws RPCError
	{
		// The slot reserved here is filled by setLength once every field is written, and the field
		// order must match xdrDecode.
		int lenpos = out.prepareLength ();
		clusterRef.xdrEncode(out);
		label.xdrEncode(out);
		out.putBoolean(isSAControlled);
		out.putBoolean(confirmLUNMappingCreation);
		out.putBoolean(protectionInformationCapableAccessMethod);
		out.setLength (lenpos);
	}

	public void xdrDecode (XDRInputStream in) throws RPCError
	{
		// getInt runs before getPosition, so the end is measured from just past the length word: a
		// length of 20 read at position 100 leaves the position at 104 and gives sectionEnd 124.
		int	sectionEnd = in.getInt () + in.getPosition ();

		if (in.getPosition () < sectionEnd)
			clusterRef.xdrDecode(in);

		if (in.getPosition () < sectionEnd)
			label.xdrDecode(in);

		if (in.getPosition () < sectionEnd)
			isSAControlled = in.getBoolean();

		if (in.getPosition () < sectionEnd)
			confirmLUNMappingCreation = in.getBoolean();

		if (in.getPosition () < sectionEnd)
			protectionInformationCapableAccessMethod = in.getBoolean();

		// Consumes any bytes past the last known field, so a longer section still leaves the
		// stream at its end.
		in.skip (sectionEnd - in.getPosition ());
	}
}
