package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

//////////////////////////////////////////////////////////////////////////////////
/**
 * SocPortData - SOC port mode, connected device and diagnostic data.
 *
 */
//////////////////////////////////////////////////////////////////////////////////
public class SocPortData implements XDRType, SYMbolAPIConstants		// SOCPORTDATA
{
	private static final long serialVersionUID = 1L;

	///////////////////////////
	// Instantiators
	///////////////////////////
	/**
	 * Constructor with no parameters
	 */
	public SocPortData() { }

	/**
	 * Default constructor.
	 * @param p Object to copy values from.
	 */
	public SocPortData( SocPortData p )
	{
		socPortMode		= p.socPortMode;
		device			= p.device;
		socPortDiagData = p.socPortDiagData;
	}

	///////////////////////////////////////////: 
	// member variables
	///////////////////////////////////////////: 	
	/** SOC port mode. */
	private SocPortMode socPortMode	= new SocPortMode();
	/** Connected device. */
	private SocConnectedDevice	device = new SocConnectedDevice();
	/** SOC port diagnostic data. */
	private SocPortDiagnosticData socPortDiagData = new SocPortDiagnosticData();
	
	///////////////////////////////////////////: 
	// member accessor methods	(Getters/Setters)
	///////////////////////////////////////////: 
	/**
	 * Getter for socPortMode
	 * @return socPortMode
	 */
	public SocPortMode getSocPortMode() { return socPortMode; }
	/**
	 * Setter for socPortMode
	 * @param socPortMode socPortMode to be set.
	 */
	public void setSocPortMode( SocPortMode socPortMode ) { this.socPortMode = socPortMode; }
	/**
	 * Getter for device
	 * @return device
	 */
	public SocConnectedDevice getDevice() { return device; }
	/**
	 * Setter for device
	 * @param device device to be set.
	 */
	public void setDevice( SocConnectedDevice device ) { this.device = device; }
	/**
	 * Getter for socPortDiagData
	 * @return socPortDiagData
	 */
	public SocPortDiagnosticData getSocPortDiagData() { return socPortDiagData; }
	/**
	 * Setter for socPortDiagData
	 * @param socPortDiagData socPortDiagData to be set.
	 */
	public void setSocPortDiagData( SocPortDiagnosticData socPortDiagData ) { this.socPortDiagData = socPortDiagData; }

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
		
		socPortMode.xdrEncode( _xdrs );
		device.xdrEncode( _xdrs );
		socPortDiagData.xdrEncode( _xdrs );
		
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
	public void xdrDecode( XDRInputStream _xdrs ) throws RPCError
	{
		int len = _xdrs.getInt() + _xdrs.getPosition();
		
		if ( _xdrs.getPosition() < len )  socPortMode.xdrDecode( _xdrs );	
		if ( _xdrs.getPosition() < len )  device.xdrDecode( _xdrs );	
		if ( _xdrs.getPosition() < len )  socPortDiagData.xdrDecode( _xdrs );	
		_xdrs.skip( len - _xdrs.getPosition() );		
	}	
	
}	//	SocPortData
