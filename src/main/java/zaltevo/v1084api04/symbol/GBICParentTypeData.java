/*
 * Encodes a union keyed by GBICParentType inside a length-prefixed XDR record. The type is written
 * first, then only the one member it selects: an ESM reference, a minihub reference or a
 * controller GBIC. Members that are not selected are neither sent nor changed on decode, so they
 * keep whatever they held before.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class GBICParentTypeData implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public GBICParentTypeData()
	{
	}

	/**
	 * Shallow copy that shares the type and all three member objects with source.
	 */
	public GBICParentTypeData( GBICParentTypeData source )
	{
		this.gbicParentType = source.gbicParentType;
		this.controllerGBIC = source.controllerGBIC;
		this.parentEsm = source.parentEsm;
		this.parentMinihub = source.parentMinihub;
	}

	private GBICParentType gbicParentType = new GBICParentType();
	public GBICParentType getGbicParentType()
	{
		return gbicParentType;
	}
	public void setGbicParentType( GBICParentType gbicParentType )
	{
		this.gbicParentType = gbicParentType;
	}

	private ControllerGBIC controllerGBIC = new ControllerGBIC();
	public ControllerGBIC getControllerGBIC()
	{
		return controllerGBIC;
	}
	public void setControllerGBIC( ControllerGBIC controllerGBIC )
	{
		this.controllerGBIC = controllerGBIC;
	}

	private ComponentRef parentEsm = new ComponentRef();
	public ComponentRef getParentEsm()
	{
		return parentEsm;
	}
	public void setParentEsm( ComponentRef parentEsm )
	{
		this.parentEsm = parentEsm;
	}

	private ComponentRef parentMinihub = new ComponentRef();
	public ComponentRef getParentMinihub()
	{
		return parentMinihub;
	}
	public void setParentMinihub( ComponentRef parentMinihub )
	{
		this.parentMinihub = parentMinihub;
	}

	public void xdrEncode( XDROutputStream output ) throws RPCError
	{
		int lengthPosition = output.prepareLength();
		gbicParentType.xdrEncode( output );
		// For example, type 2 writes only parentMinihub. Type 0 or any unlisted value writes just
		// the type, so the length then covers one int.
		switch( gbicParentType.getValue() )
		{
			case GBICParentType.GBIC_PARENT_TYPE_ESM :
				parentEsm.xdrEncode( output );
				break;
			case GBICParentType.GBIC_PARENT_TYPE_MINIHUB :
				parentMinihub.xdrEncode( output );
				break;
			case GBICParentType.GBIC_PARENT_TYPE_CONTROLLER :
				controllerGBIC.xdrEncode( output );
				break;
		}
		output.setLength( lengthPosition );
	}

	public void xdrDecode( XDRInputStream input ) throws RPCError
	{
		// End offset taken from the length prefix. The closing skip moves there, passing over any
		// branch not recognised by this switch.
		int lengthPosition = input.getInt() + input.getPosition();
		gbicParentType.xdrDecode( input );
		switch( gbicParentType.getValue() )
		{
			case GBICParentType.GBIC_PARENT_TYPE_ESM :
				parentEsm.xdrDecode( input );
				break;
			case GBICParentType.GBIC_PARENT_TYPE_MINIHUB :
				parentMinihub.xdrDecode( input );
				break;
			case GBICParentType.GBIC_PARENT_TYPE_CONTROLLER :
				controllerGBIC.xdrDecode( input );
				break;
		}
		input.skip( lengthPosition - input.getPosition() );
	}
}
