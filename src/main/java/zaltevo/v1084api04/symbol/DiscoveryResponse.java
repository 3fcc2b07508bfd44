/*
 * Carries the reply to a discovery request: a flag, an opaque agent id and a list of controllers.
 * They are serialized in that fixed order with no structure length in front, so decode must read
 * exactly what encode wrote. xdrDecode rebuilds each controller by creating a fresh
 * AccessibleController and letting it read itself from the stream.
 */
package zaltevo.v1084api04.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

//====================================================================
///=== discoveryResponse
//====================================================================
public class DiscoveryResponse implements XDRType, SYMbolAPIConstants
{

	private static final long serialVersionUID = 1L;

	public DiscoveryResponse()
	{
	}

	/**
	 * Copies references only, so the agentId and controllers arrays end up shared with val.
	 */
	public DiscoveryResponse( DiscoveryResponse val)
	{
		responseFromAgent=val.responseFromAgent;
		agentId=val.agentId;
		controllers=val.controllers;
	}

	private boolean responseFromAgent;    
	private byte [] agentId;
	private AccessibleController[] controllers;

	public boolean getResponseFromAgent() { return responseFromAgent; }
	public void setResponseFromAgent( boolean val) { responseFromAgent=val; }

	public byte [] getAgentId() { return agentId; }
	public void setAgentId( byte [] val) { agentId=val; }

	public AccessibleController[] getControllers() { return controllers; }
	public void setControllers( AccessibleController[] val) { controllers=val; }


	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		int len;

		out.putBoolean( responseFromAgent);
		out.putVariableOpaque( agentId);
		// A null array is written as a count of 0, so it decodes as an empty array rather than
		// null; every element of a non-null array must itself be non-null.
		len= ((controllers==null)? 0 : controllers.length); 
		out.putInt( len);
		for( int i=0;i<len;i++) controllers[i].xdrEncode( out);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		int len;

		responseFromAgent= in.getBoolean();
		agentId= in.getVariableOpaque();
		len= in.getInt();
		List<AccessibleController> list= new ArrayList<AccessibleController>();
		for( int i=0;i<len;i++)
		{
			AccessibleController controller= new AccessibleController();
			controller.xdrDecode( in);
			list.add( controller);
		}
		controllers= list.toArray( new AccessibleController[list.size()]);
	}
}
