/*
 * Holds settings for an initiator or target and sends them as an XDR union whose branch is picked
 * by the interface type value. xdrEncode writes the tag and then the branch body between
 * prepareLength and setLength. xdrDecode reads a leading int as the body length, decodes the tag
 * and the matching branch, then skips to the end of that length. Tag 2 carries the node name array
 * and tag 5 the iSCSI parameters; any other tag carries no body. So only the field that matches
 * the current tag ever reaches the wire.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/*
 * Class:        InitiatorTargetChangeableProperties
 */

public class InitiatorTargetChangeableProperties implements XDRType, SYMbolAPIConstants 
{
	private static final long serialVersionUID = 1L;

	public InitiatorTargetChangeableProperties(){}

	/**
	 * Copies references only, so the copy shares the tag object, the parameters object and the
	 * node name array with the original.
	 */
	public InitiatorTargetChangeableProperties( InitiatorTargetChangeableProperties original )
	{
		ioInterfaceType = original.ioInterfaceType;
		iSCSIInitiatorTargetBaseParameters = original.iSCSIInitiatorTargetBaseParameters;
		nodeName = original.nodeName;
	}

	/*
	 *interface type - union switch tag
	 */
	private IOInterfaceType ioInterfaceType = new IOInterfaceType();

	public IOInterfaceType getIoInterfaceType() {
		return ioInterfaceType;
	}

	public InitiatorTargetChangeableProperties setIoInterfaceType(IOInterfaceType _x){
		this.ioInterfaceType = _x; return this; }

	private IscsiInitiatorTargetBaseParameters iSCSIInitiatorTargetBaseParameters = new IscsiInitiatorTargetBaseParameters();
	private ScsiNodeName nodeName[];

	public IscsiInitiatorTargetBaseParameters getISCSIInitiatorTargetBaseParameters() {
		return iSCSIInitiatorTargetBaseParameters;
	}

	public InitiatorTargetChangeableProperties setISCSIInitiatorTargetBaseParameters(
			IscsiInitiatorTargetBaseParameters _x){
		this.iSCSIInitiatorTargetBaseParameters = _x; return this; }

	public ScsiNodeName[] getNodeName() {
		return nodeName;
	}

	public InitiatorTargetChangeableProperties setNodeName(ScsiNodeName[] _x){
		this.nodeName = _x; return this; }

	@Override
	public void xdrEncode(XDROutputStream xdrs)
	throws RPCError
	{
		int _base = xdrs.prepareLength();
		ioInterfaceType.xdrEncode(xdrs);
		switch ( ioInterfaceType.getValue() )
		{
		case 2 :
			int count; int i;
			// A null array is sent as count 0. A null element inside a non-null array makes the
			// loop below throw NullPointerException.
			count = ( ( nodeName == null ) ? 0 : nodeName.length );
			xdrs.putInt( count );
			for( i = 0; i < count; i++)
			{
				nodeName[i].xdrEncode( xdrs );
			}
			break;
			case 5 :
				iSCSIInitiatorTargetBaseParameters.xdrEncode( xdrs );
				break;
			default :
				break;
		}
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
	throws RPCError
	{
		// _last is the absolute position where this record ends. For example, a length of 40 read
		// when the position has reached 4 gives _last 44.
		int _last = xdrs.getInt() + xdrs.getPosition();
		ioInterfaceType.xdrDecode(xdrs);
		switch ( ioInterfaceType.getValue() )
		{
		case 2 :
			int count; int i;
			count = xdrs.getInt();
			// Rejects a negative count or one above the bytes left in the record, so a corrupt
			// count cannot size the allocation below. With 12 bytes left, a count of 20 throws
			// before any array is built.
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
			break;
			case 5 :
				iSCSIInitiatorTargetBaseParameters.xdrDecode( xdrs );
				break;
			default :
				break;
		}
		// Discards bytes the branch did not consume, such as the whole body of an unrecognised
		// tag, so the stream ends up just past this record.
		xdrs.skip(_last - xdrs.getPosition());
	}

}
