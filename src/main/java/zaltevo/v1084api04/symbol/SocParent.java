package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

//////////////////////////////////////////////////////////////////////////////////
/**
 * SocParent - Describes the SOC parent architecture.
 *
 */
//////////////////////////////////////////////////////////////////////////////////
public class SocParent implements XDRType, SYMbolAPIConstants		// SOCPARENT
{
	private static final long serialVersionUID = 1L;

    ///////////////////////////
    // Instantiators
    ///////////////////////////
	 /**
     * Constructor with no parameters
	 */
	public SocParent() { }

	/**
	 * Default constructor.
	 * @param p Object to copy values from.
	 */
	public SocParent( SocParent p )
	{
		socParentType  = p.socParentType;
		parentController = p.parentController;
		parentEsm = p.parentEsm;
		parentDrawer = p.parentDrawer;
	}

	///////////////////////////////////////////: 
	// member variables
	///////////////////////////////////////////: 	
	/** SOC parent type. */
	private SocParentType socParentType = new SocParentType();
	/** SOC parent reference. */
	private ControllerRef	parentController = new ControllerRef();
	/** SOC parent ESM reference. */
	private ComponentRef	parentEsm = new ComponentRef();
	/** SOC parent drawer reference. */
	private ComponentRef	parentDrawer = new ComponentRef();
	
	///////////////////////////////////////////: 
	// member accessor methods	(Getters/Setters)
	///////////////////////////////////////////: 
	/**
	 * Getter for socParentType
	 * @return socParentType
	 */
	public SocParentType getSocParentType() { return socParentType; }
	/**
	 * Setter for socParentType
	 * @param socParentType socParentType to be set.
	 */
	public void setSocParentType( SocParentType socParentType ) { this.socParentType = socParentType; }
	/**
	 * Getter for parentController
	 * @return parentController
	 */
	public ControllerRef getParentController() { return parentController; }
	/**
	 * Setter for parentController
	 * @param parentController parentController to be set.
	 */
	public void setParentController( ControllerRef parentController ) { this.parentController = parentController; }
	/**
	 * Getter for parentEsm
	 * @return parentEsm
	 */
	public ComponentRef getParentEsm() { return parentEsm; }
	/**
	 * Setter for parentEsm
	 * @param parentEsm parentEsm to be set.
	 */
	public void setParentEsm( ComponentRef parentEsm ) { this.parentEsm = parentEsm; }
	/**
	 * Getter for parentDrawer
	 * @return parentDrawer
	 */
	public ComponentRef getParentDrawer() { return parentDrawer; }
	/**
	 * Setter for parentDrawer
	 * @param parentDrawer parentDrawer to be set.
	 */
	public void setParentDrawer( ComponentRef parentDrawer ) { this.parentDrawer = parentDrawer; }
	
	///////////////////////////////////////////: 
	//             xdrEncode
	///////////////////////////////////////////: 	
	/**
	 * Converts object fields to their XDR format in the stream.
	 * @param _xdrs to be updated.
	 * @throws RPCError Thrown if method was unable to encode value.
	 */
	public void xdrEncode( XDROutputStream _xdrs ) throws RPCError
	{
		int lengthPos = _xdrs.prepareLength();	
		
		socParentType.xdrEncode( _xdrs );
		switch ( socParentType.getValue() )
		{
			case SocParentType.SOC_PARENT_TYPE_CONTROLLER:
				parentController.xdrEncode( _xdrs );
				break;
			case SocParentType.SOC_PARENT_TYPE_ESM:
				parentEsm.xdrEncode( _xdrs );
				break;
			case SocParentType.SOC_PARENT_TYPE_DRAWER:
				parentDrawer.xdrEncode( _xdrs );
				break;
			default:
				break;
		}
			


		_xdrs.setLength( lengthPos );
	}	

	///////////////////////////////////////////: 
	//             xdrDecode
	///////////////////////////////////////////: 	
	/**
	 * Converts object fields from their XDR format in the stream.
	 * @param _xdrs to be decoded.
	 * @throws RPCError Thrown if method was unable to decode value.
	 */
	public void xdrDecode( XDRInputStream _xdrs) throws RPCError
	{
		int len = _xdrs.getInt() + _xdrs.getPosition();
		
		socParentType.xdrDecode( _xdrs );
		switch( socParentType.getValue() )
		{
			case SocParentType.SOC_PARENT_TYPE_CONTROLLER:
				parentController.xdrDecode( _xdrs );
				break;
			case SocParentType.SOC_PARENT_TYPE_ESM:
				parentEsm.xdrDecode( _xdrs );
				break;
			case SocParentType.SOC_PARENT_TYPE_DRAWER:
				parentDrawer.xdrDecode( _xdrs );
				break;
			default:
				break;
		}

		_xdrs.skip( len - _xdrs.getPosition() );
	}	
	
}	//	SocParent
