package zaltevo.versioned.agent;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.jrpc.RPCAcceptedReply;
import zaltevo.v1153api1.jrpc.RPCAcceptedStatus;
import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.RPCMsg;
import zaltevo.v1153api1.jrpc.RPCMsgType;
import zaltevo.v1153api1.jrpc.TCPChannel;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDRMessageIOV;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.symbol.ControllerDescriptor;
import zaltevo.v1153api1.symbol.DiscoveryResponse;
import zaltevo.v1153api1.symbol.ProcedureTimeout;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.SAData;
import zaltevo.v1153api1.symbol.SYMbolAPIClientV1;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The SYMbolAgent class is responsible for managing the connection between a
 * single SYMbol client and one or more controller devices.
 */
public class SYMbolAgent implements Runnable
{

    /**
     * Timeout value for TCP read.
     */
    final static int TIMEOUT_SECONDS=300;
    
	AgentServer			m_AgentServer=null;	    // Server which created this handler
	Socket				m_Socket;				// The socket
	TCPChannel			m_TCPChannel;			// The channel
	boolean				m_Abort=false;			// If set, agent todie
	
	Vector				m_UTMDevice=null;		// UTMDevice reference
	ProcedureTimeout	m_ProcedureTimeout=null;			
	
    /**
     * Used to validate SaIDs after a getSAData request.
     */
    byte[] m_RequestSaWWName;
	/**
	 * SYMbolAgent constructor
	 * 
	 *    @param socket The socket
	 *    @param agentServer AgentServer from which we are creating
	 *    @param procedureTimeout ProcedureTimeout
	 *    @exception IOException
	 */
	public SYMbolAgent
	( 
			Socket socket, 
			AgentServer agentServer,
			ProcedureTimeout procedureTimeout
	) throws IOException 
	{
		
		m_AgentServer=agentServer; 
		m_ProcedureTimeout=procedureTimeout;	
		m_Socket=socket;
		m_TCPChannel = new TCPChannel(socket);
		m_TCPChannel.setTimeout(TIMEOUT_SECONDS);
		
	}

	/**
	 * Ends this Agent's run method.
	 */
	public void abort()
	{
		m_Abort=true;
	}
	
	/**
	 * Accepts requests from SymbolClient and sends them to the appropriate 
	 * destination.
	 */
	public void run()
	{
		RPCAcceptedStatus accStatus      = null;
		RPCAcceptedReply  accReply       = null;
		XDROutputStream   xdrOut         = null;
		XDRMessageIOV     XDRRequest     = null;
		RPCMsg            inMsg          = null;
		RPCMsg            outMsg         = null;
		int               procedure      = 0;
		

	while (m_Abort != true){
		try
		{
			Trace.println(2, "SYMbolAgent ready to receive RPC request" );
			// receiveMsg contains the raw request with header information
			XDRRequest=m_TCPChannel.receiveMsg();
			
			// Convert the request to a stream so decoding is easier
			XDRInputStream xdrIn=new XDRInputStream(XDRRequest);

			inMsg = new RPCMsg();
			inMsg.xdrDecode(xdrIn);
			
			// Only handle RPC calls (message type 0) of RPC version 2
			if(inMsg.getBody().getMsgType().getValue() == RPCMsgType.CALL && 
			inMsg.getBody().getCallMsg().getRpcVersion() == 2)
			{
				outMsg = new RPCMsg();
				accReply  = outMsg.getBody().getReplyMsg().getAcceptedReply();
				accStatus = accReply.getBody().getStatus();
				
				outMsg.setXid(inMsg.getXid());
				// Message type 1 is a reply, accepted status 0 is success
				outMsg.getBody().getMsgType().setValue(RPCMsgType.REPLY);
				accStatus.setValue(RPCAcceptedStatus.SUCCESS);

				accReply.setVerifier(inMsg.getBody().getCallMsg().getVerifier());
	
			 
				int status=verifyHeader(inMsg,accReply);
				if(status != RPCAcceptedStatus.SUCCESS)
				{
					accStatus.setValue(status);
					xdrOut = new XDROutputStream();
					outMsg.xdrEncode(xdrOut);
					m_TCPChannel.sendMsg(xdrOut.getMessage());
					continue;
				}
			}
			else
			{
				inMsg = null;
				continue;
			}
			procedure=inMsg.getBody().getCallMsg().getProcedure();				
			Trace.println(2,"SYMbolAgent received RPC request from " 
			+ m_Socket.getInetAddress() + ", proc: " + procedure);
			switch(procedure) 
			{
				case 1: // discover controllers
				{
					discoverControllers(outMsg);
					break;
				}
				case 2: // bind to controller
				{
					bindToController(xdrIn,outMsg);
					Trace.println(2,"Returned for bindToController " );
					break;
				}
				default:
				{
					passRequestToController(XDRRequest,procedure);
					break;
				}
			}
		}           
		catch (SocketException e)
		{
			Trace.println(2, "SocketException generated - breaking");
			Trace.printStackTrace(2, e);
			break;
		}
		catch (IOException e)
		{
			if (e.getMessage() != null && e.getMessage().equals("Native IOException"))
			{
				if (m_UTMDevice != null)
				{
					Enumeration elem = m_UTMDevice.elements();
                    while(elem.hasMoreElements()){
						UTMDevice utmDevice = (UTMDevice)elem.nextElement();
						utmDevice.close();
					}
					m_UTMDevice.clear();
				}
				Trace.println(2, "IOException generated - continuing");
				Trace.printStackTrace(2, e);
			}
			else
			{
				Trace.println(2, e.getMessage());
				Trace.printStackTrace(2, e);
				break;
			}
		}
		catch (RPCError e) 
		{
			Trace.println(2, "RPCError generated");
			Trace.printStackTrace(2, e);
			break;
		} 
		catch (Exception e) 
		{
			Trace.printStackTrace(2, e);
			System.gc();
			Trace.println(2,"Thread count = "+Thread.activeCount());

			break;
		}
	}
	Trace.println(2, "SymbolAgent caught exception and closing");
	try {
			m_TCPChannel.close();
			if (m_UTMDevice != null)
			{
				Enumeration elem = m_UTMDevice.elements();
                while(elem.hasMoreElements()){
					UTMDevice utmDevice = (UTMDevice)elem.nextElement();
					utmDevice.close();
				}
			}
		 }
	catch(Exception e)  
	{ 
	}

	
	}
	
	/**
	 * Verify RPC program number, version number, etc. from Symbol header.
	 * 
	 *  @return 1 on program mismatch, 2 on program version mismatch, 0 on success
	 *  @param msg RPCMsg containing
	 *  @param accReply RPCAcceptedReply for response
	 */
	private int verifyHeader
	( 
			RPCMsg msg, 
			RPCAcceptedReply accReply
	) 
	{
		if(msg.getBody().getCallMsg().getProgramNo() != SYMbolAPIClientV1.PROGRAM_NUMBER) 
		{
			return RPCAcceptedStatus.PROG_UNAVAIL;
		}	
		else if(msg.getBody().getCallMsg().getVersionNo() != SYMbolAPIClientV1.PROGRAM_VERSION) 
		{
			accReply.getBody().getVersions().setLow(SYMbolAPIClientV1.PROGRAM_VERSION);
			accReply.getBody().getVersions().setHigh(SYMbolAPIClientV1.PROGRAM_VERSION);
			return RPCAcceptedStatus.PROG_MISMATCH;
		}
		
	    return RPCAcceptedStatus.SUCCESS;
	}

	/**
	 *    Returns a list of all availabel Controllers.
	 * 
	 *    @retval DiscoveryResponse (in XDRout)
	 *    @param outMsg RPCMsg with appropriate Xid, version numbers
	 */
	private void discoverControllers(RPCMsg outMsg) throws RPCError, IOException
	{

		DiscoveryResponse discoveryResponse =  
			m_AgentServer.getDiscoveryResponse();

		XDROutputStream		xdrOut = new XDROutputStream();
		outMsg.xdrEncode(xdrOut);
		discoveryResponse.xdrEncode(xdrOut);
		m_TCPChannel.sendMsg(xdrOut.getMessage());
	}

	/**
	 *  Sets up the UTMDevice and responds with ReturnCode.
	 *    
	 *    @retval ReturnCode (in XDROut)
	 *    @param xdrIn XDRInputStream with ControllerDescriptor
	 *    @param outMsg RPCMsg with appropriate Xid, version numbers
	 */
	private void bindToController(XDRInputStream xdrIn,RPCMsg outMsg) 
						throws RPCError, IOException
					 
	{
		ReturnCode 				returnCode = null;
		XDROutputStream			xdrOut = null;

		UTMDeviceDescriptor     utmDeviceDescriptor[] = null;
		ControllerDescriptor    controllerDescriptor= null;


		// Decode the descriptor on the controller to which we are to bind.
		controllerDescriptor = new ControllerDescriptor();
		controllerDescriptor.xdrDecode(xdrIn);

        // Used to validate SaID after getSAData
        m_RequestSaWWName=controllerDescriptor.getSaId().getWorldWideName();

		// This method requests a complete list of the UTMDeviceDescriptors for establishing
		// paths to the ControllerRef in controllerDescriptor.  
		// If the returned array.length==0, then an illegal controllerref was passed.
		// In the othe case, UTM devices exist in the array.	
		utmDeviceDescriptor = m_AgentServer.getUTMDeviceDescriptors(controllerDescriptor);

		if(utmDeviceDescriptor.length == 0) {
			Trace.println(2, "Invalid ControllerDescriptor, "
			+ "ControllerRef="+Trace.bytesToString(controllerDescriptor.getControllerRef().getRefToken())
			+ ", SaID="+Trace.bytesToString(controllerDescriptor.getSaId().getWorldWideName()));
			
			returnCode = new ReturnCode(ReturnCode.RETCODE_ILLEGAL_PARAM);
		}
		else{
			Trace.println(2, "UTMDevice name = "+utmDeviceDescriptor[0].getUTMDeviceName());
			returnCode = new ReturnCode(ReturnCode.RETCODE_OK);
		
			// Dump existing UTMDevice paths and build new list
			if (m_UTMDevice != null)
			{
				Enumeration elem = m_UTMDevice.elements();
                while(elem.hasMoreElements()){
					UTMDevice utmDevice = (UTMDevice)elem.nextElement();
					try
					{
					    utmDevice.close();
					}
					catch(Exception e)
					{
						// It's not emportant if it fails.  If the UTM device
						// was closed, that's OK.
					}
				}
			}
			m_UTMDevice = new Vector(utmDeviceDescriptor.length);

			for(int i=0; i<utmDeviceDescriptor.length; i++)
			{
				try
				{
					m_UTMDevice.addElement(new UTMDevice(utmDeviceDescriptor[i]));
				}
				catch(IOException e)
				{
					if (i!=(utmDeviceDescriptor.length-1) || m_UTMDevice.size() != 0)
					{	//continue 'till we reach the end
					}
					else
					{   // We've reached the end, if no paths opened, we'll get an exception
						throw e;
					}
				}
			}
			Trace.println(3, "There are "+m_UTMDevice.size()+
			    " paths to controller " + 
			    Trace.bytesToString(controllerDescriptor.getControllerRef().getRefToken()));

		}
		xdrOut = new XDROutputStream();
		outMsg.xdrEncode(xdrOut);
		returnCode.xdrEncode(xdrOut);

		m_TCPChannel.sendMsg(xdrOut.getMessage());
	}
	
	/**
	 *  Forwards the bound request to appropriate UTMDevice
	 *
	 *    @param request Raw request message including the RPC header
	 *    @param procedure Remote Procedure# of the request
	 */
	private void passRequestToController(XDRMessageIOV request,int procedure) throws RPCError, IOException
	{
        UTMDevice utmDevice = null;
		SAData saData=new SAData();
		boolean replySending = false;

        if(m_UTMDevice==null) {
        	Trace.println(2, "m_UTMDevice is null");
            m_Abort=true;
            return;	
        }	

        for(int i=0;i<m_UTMDevice.size();i++) 
        {
            utmDevice = (UTMDevice)m_UTMDevice.elementAt(i);
            try 
            {
                XDRMessageIOV reply = 
					utmDevice.doUTMTransaction(request,m_ProcedureTimeout.getProcTimeout(procedure));

				// Verify getSaData SaID matches requested SaID
				if (procedure == 43)
				{
					if(Trace.isTracing(2))
					{
						Trace.println(2, " ");
						Trace.println(2,"Received a getSAData SYMbol request");
						Trace.println(2,"Requesting Controller's SaID="+Trace.bytesToString(m_RequestSaWWName));
					}
							
					// reply is raw data - parse for SaID
					XDRInputStream xdrIn = new XDRInputStream(reply);
					RPCMsg inMsg = new RPCMsg();
					inMsg.xdrDecode(xdrIn);
					saData.xdrDecode(xdrIn);
							
					byte[] replySaWWName=saData.getSaId().getWorldWideName();
							
					if(Trace.isTracing(2))
						Trace.println(2,"Replying Controller's SaID=  "+Trace.bytesToString(replySaWWName));
						
					if (!Arrays.equals(m_RequestSaWWName,replySaWWName))
					{
						Trace.println(2,"The SAIdentifier of the request DOES NOT match the reply!");
						Trace.println(2,  " ");

						throw new IOException();
					}
					else
					{
						Trace.println(2,"The SAIdentifier of the request matches the reply!");
						Trace.println(2,  " ");
					}
					
				}
				
                replySending = true;
                m_TCPChannel.sendMsg(reply);
                // if passRequestToController gets a bad response (below),
                // the exception propagates back to run() which will then
                // destroy this thread.

                if(i!=0)
                {
                    // Move successful path to front.
                    try
                    {
						m_UTMDevice.removeElementAt(i);
						m_UTMDevice.insertElementAt(utmDevice,0);
                    }
                    catch(ArrayIndexOutOfBoundsException ex)
                    {
                        Trace.println(2, "SymbolAgent caught ArrayIndexOutOfBoundsException when moving path to head of queue.");
                        Trace.printStackTrace(2, ex);
                    }
                }
                return;
            } 
            catch(IOException e) 
            {
                if(i!=(m_UTMDevice.size()-1) && !replySending) {// Try the next path
				}
                else
                    throw e;
            }
            catch(Exception e) 
            {
                Trace.println(2, "SymbolAgent caught Exception");
                Trace.printStackTrace(2, e);
            }
        }

		Trace.println(2, "Unable to pass request to controller");
        throw new IOException();
		
	}
}
