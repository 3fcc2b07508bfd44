/*
 * Pairs an SFP parent type with the reference to that parent and encodes both as a length-prefixed
 * tagged union. The type is written or read first and selects one arm. ESM and minihub each carry
 * a ComponentRef, and controller carries a ControllerSFP. Unknown (0) or any other value carries
 * no body, and on decode the arms not chosen keep whatever they held.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SFPParentTypeData
implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public SFPParentTypeData() { }

	public SFPParentTypeData( SFPParentTypeData original )
	{
		// Copies references only; the copy and the original share their nested objects.
		this.sfpParentType = original.sfpParentType;
		this.controllerSFP = original.controllerSFP;
		this.parentEsm = original.parentEsm;
		this.parentMinihub = original.parentMinihub;
	}

	/*
	 * sfpParentType
	 */
	private SFPParentType sfpParentType = new SFPParentType();
	public SFPParentType getSfpParentType()
	{
		return sfpParentType;
	}
	public void setSfpParentType( SFPParentType _x )
	{
		sfpParentType = _x;
	}

	/*
	 * controllerSFP
	 */
	private ControllerSFP controllerSFP = new ControllerSFP();
	public ControllerSFP getControllerSFP()
	{
		return controllerSFP;
	}
	public void setControllerSFP( ControllerSFP _x )
	{
		controllerSFP = _x;
	}

	/*
	 * parentEsm
	 */
	private ComponentRef parentEsm = new ComponentRef();
	public ComponentRef getParentEsm()
	{
		return parentEsm;
	}
	public void setParentEsm( ComponentRef _x )
	{
		parentEsm = _x;
	}

	/*
	 * parentMinihub
	 */
	private ComponentRef parentMinihub = new ComponentRef();
	public ComponentRef getParentMinihub()
	{
		return parentMinihub;
	}
	public void setParentMinihub( ComponentRef _x )
	{
		parentMinihub = _x;
	}

	/*
	 * XDR
	 */
	@Override
	public void xdrEncode( XDROutputStream xdrs )
	throws RPCError
	{
		int $base = xdrs.prepareLength();

		sfpParentType.xdrEncode( xdrs );
		// The arm is chosen from the type just written, which is the same order a decoder uses
		// when it reads the type first.
		switch( sfpParentType.getValue() )
		{
		case SFPParentType.SFP_PARENT_TYPE_ESM:
			parentEsm.xdrEncode( xdrs );
			break;
		case SFPParentType.SFP_PARENT_TYPE_MINIHUB:
			parentMinihub.xdrEncode( xdrs );
			break;
		case SFPParentType.SFP_PARENT_TYPE_CONTROLLER:
			controllerSFP.xdrEncode( xdrs );
			break;
		}

		xdrs.setLength( $base );
	}

	@Override
	public void xdrDecode( XDRInputStream xdrs )
	throws RPCError
	{
		// $last is the body's end, computed after the length word has been read.
		int $last = xdrs.getInt() + xdrs.getPosition();

		sfpParentType.xdrDecode( xdrs );
		switch( sfpParentType.getValue() )
		{
		case SFPParentType.SFP_PARENT_TYPE_ESM:
			parentEsm.xdrDecode( xdrs );
			break;
		case SFPParentType.SFP_PARENT_TYPE_MINIHUB:
			parentMinihub.xdrDecode( xdrs );
			break;
		case SFPParentType.SFP_PARENT_TYPE_CONTROLLER:
			controllerSFP.xdrDecode( xdrs );
			break;
		}

		// For type 0 nothing is read after the type, so this skips the rest of the body, which is
		// zero bytes if the sender wrote nothing more.
		xdrs.skip( $last - xdrs.getPosition() );
	}
}
