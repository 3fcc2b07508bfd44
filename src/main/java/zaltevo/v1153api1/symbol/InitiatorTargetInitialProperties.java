/*
 * Pairs a node name array with base SCSI properties and moves them to and from XDR in that fixed
 * order, inside a body framed by prepareLength and setLength. Decode reads the length first and
 * decodes each part only while bytes of the record remain. A shorter record therefore leaves later
 * fields at their current values, and any extra bytes are skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/*
 * Class:        InitiatorTargetInitialProperties
 */

public class InitiatorTargetInitialProperties implements XDRType, SYMbolAPIConstants 
{
	private static final long serialVersionUID = 1L;

	public InitiatorTargetInitialProperties(){}

	/**
	 * Shallow copy: the node name array and the properties object are shared with the original.
	 */
	public InitiatorTargetInitialProperties( InitiatorTargetInitialProperties original )
	{
		nodeName = original.nodeName;
		SCSIInitiatorTargetBaseProperties = original.SCSIInitiatorTargetBaseProperties;
	}

	private ScsiNodeName nodeName[];

	public ScsiNodeName[] getNodeName() {
		return nodeName;
	}

	public InitiatorTargetInitialProperties setNodeName(ScsiNodeName[] _x){
		this.nodeName = _x; return this; }

	private ScsiInitiatorTargetBaseProperties SCSIInitiatorTargetBaseProperties = new ScsiInitiatorTargetBaseProperties();

	public ScsiInitiatorTargetBaseProperties getSCSIInitiatorTargetBaseProperties() {
		return SCSIInitiatorTargetBaseProperties;
	}

	public InitiatorTargetInitialProperties setSCSIInitiatorTargetBaseProperties(
			ScsiInitiatorTargetBaseProperties _x){
		this.SCSIInitiatorTargetBaseProperties = _x; return this; }

	@Override
	public void xdrEncode(XDROutputStream xdrs)
	throws RPCError
	{
		int _base = xdrs.prepareLength();
		int count; int i;
		// A null array goes out as count 0 and comes back as an empty array, not null.
		count = ( ( nodeName == null ) ? 0 : nodeName.length );
		xdrs.putInt( count );
		for( i = 0; i < count; i++)
		{
			nodeName[i].xdrEncode( xdrs );
		}
		SCSIInitiatorTargetBaseProperties.xdrEncode( xdrs );
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
	throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		// With a record length of 0 this block is skipped, and nodeName keeps its prior value,
		// null for a new instance.
		if ( xdrs.getPosition() < _last )
		{ 
			int count; int i;
			count = xdrs.getInt();
			// Same bound as elsewhere: the count may not exceed the bytes still left before _last,
			// or an IllegalArgumentException is thrown instead of RPCError.
			if ( count < 0 || count > _last - xdrs.getPosition() )
			{
				throw new IllegalArgumentException( "Invalid array length: " + count );
			}
			nodeName = new ScsiNodeName[count];
			for( i = 0; i < count; i++)
			{
				nodeName[i] = new ScsiNodeName();
				nodeName[i].xdrDecode( xdrs );
			}
		}
		if ( xdrs.getPosition() < _last )
		{ SCSIInitiatorTargetBaseProperties.xdrDecode( xdrs );
		}
		// Skips any trailing bytes that neither part consumed.
		xdrs.skip(_last - xdrs.getPosition());
	}

}
