/*
 * Answers management commands from a support bundle's recorded results instead of a live
 * controller. A request is XDR-encoded, looked up in the data source by the controller's ref token
 * and command number, and the stored bytes are decoded as an RPC reply into the caller's response
 * object, whose return code is then checked. Commands 617, 618 and 651 carry ref lists; unless a
 * list holds exactly one ref, it is split into one-ref lookups and the first utilization entry of
 * each reply is gathered, in ref order, into the caller's reply. discoverControllers turns the
 * bundle's controller ids into controllers.
 */
package zaltevo.v1084api04.sdksupport;

import zaltevo.shared.SDKBundleDataSource;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.jrpc.RPCDebug;
import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.RPCMsg;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDRMessageIOV;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;
import zaltevo.v1084api04.sam.jal.DiscoveredController;
import zaltevo.v1084api04.sam.jal.JALReturnCode;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.SYMbolClient;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupMemberRef;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupMemberRefList;
import zaltevo.v1084api04.symbol.AsyncMirrorRepositoryUtilization;
import zaltevo.v1084api04.symbol.AsyncMirrorRepositoryUtilizationListReturned;
import zaltevo.v1084api04.symbol.ControllerRef;
import zaltevo.v1084api04.symbol.PITGroupRef;
import zaltevo.v1084api04.symbol.PITGroupRefList;
import zaltevo.v1084api04.symbol.PITGroupRepositoryUtilization;
import zaltevo.v1084api04.symbol.PITGroupRepositoryUtilizationListReturned;
import zaltevo.v1084api04.symbol.PITViewRef;
import zaltevo.v1084api04.symbol.PITViewRefList;
import zaltevo.v1084api04.symbol.PITViewRepositoryUtilization;
import zaltevo.v1084api04.symbol.PITViewRepositoryUtilizationListReturned;
import zaltevo.v1084api04.symbol.ReturnCode;
import zaltevo.v1084api04.symbol.ReturnCodeType;
import zaltevo.v1084api04.symbol.SAIdentifier;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;

public class SupportDataClient extends SYMbolClient {
	
	/** the support bundle data source to fetch the data from */
	private SDKBundleDataSource m_SDKBundleDataSource = null;
	
	// constructor
	///////////////////////////////////
	public SupportDataClient(DiscoveredController discoveredController, SDKBundleDataSource sdkBundleDataSource)
	{
		super(discoveredController);
		
		m_SDKBundleDataSource = sdkBundleDataSource;
	}  
	
	// public methods
	////////////////////////////////////////////////


	public void dispatchOperation(int command, XDRType reqParams, XDRType respType, boolean killswitch, long correlationID, SAIdentifier devID, String sdkFunction) throws ManagementOperationFailedException
	{
		// Commands 617, 618 and 651 go to the combined path, which may split one request into
		// several lookups; every other command takes a single lookup. All parameters pass through
		// unchanged to either path.
		switch(command)
		{
				// for the following op, we must do some special handling 
				// of combining multiple results from combined command

	   			case 617:
	   			case 618:
	   			case 651:
	   				dispatchCombinedOperation(command, reqParams, respType, 
                                              killswitch, correlationID, devID, sdkFunction);
	   			break;

                // for all other ops, just pass on through
		   		default:
		       		dispatchOperationCommon(command, reqParams, respType, 
                                            killswitch, correlationID, devID, sdkFunction);
		   		break;
       	}
	}

	// private methods
	////////////////////////////////////////////////

    private void dispatchOperationCommon(int command, XDRType reqParams, XDRType respType,
                                         boolean killswitch, long correlationID, 
                                         SAIdentifier devID, String sdkFunction) 
       throws ManagementOperationFailedException
    {
    	// treat the reply as ok unless it carries a return code
		int ret = 1;
		
  		// Only RPCError is caught here; a ManagementOperationFailedException thrown inside the
  		// try, such as the missing-data one below, passes straight to the caller.
  		try
  		{
	   		// Encoding errors surface as RPCError and get the same return-code mapping as decoding
	   		// errors in the catch below.
	   		byte[] xdrRequest = buildRequestMsg(reqParams);
   		   			   	 	
    		// do the actual invoke using the xdr msg buffer 
			byte[] replyData = m_SDKBundleDataSource.fetchCommandResult(this.getControllerRef().getRefToken(), command, xdrRequest);

			// A command with no stored result fails with return code 1000 before any decoding.
			if(replyData == null)
			{
				throw new ManagementOperationFailedException(new JALReturnCode(1000), "No response data ");
			}
	    	    	   		
    		// process the response message headers, whack out the status,
    		// and pluckout the true reply in the reply param object
    		processReplyMsg(replyData, respType);
	    			   		
    		// fish out the retcode
    		if(respType instanceof ReturnCodeType)
    		{
    			// The return code is read from the response object after processReplyMsg has
    			// decoded into it; responses of any other type leave ret at 1 and pass.
    			ReturnCodeType retCode = (ReturnCodeType)respType;
    			ret = retCode.getReturnCode().getValue();
     		}
    		else if(respType instanceof ReturnCode)
    		{
    			ReturnCode retCode = (ReturnCode)respType;
    			ret = retCode.getValue();
    		} 
  		}
  		catch(RPCError rpc) 
  		{
            Trace.getComponent(79)
                  .println(Level.SEVERE, " RPC command " + command + " threw RPCError: " + rpc.getMessage(), new Object[0]);
            Trace.getComponent(79)
                  .printStackTrace(Level.SEVERE, rpc);
            // Only PROC_UNAVAILABLE maps to return code 1026; the other messages from
            // processReplyMsg (PROTOCOL_ERROR, REQUEST_REJECTED, BAD_VERIFIER, PROG_UNAVAILABLE,
            // PROG_MISMATCH, ARGS_REJECTED, SYSTEM_ERROR) and any RPCError from encoding or
            // decoding map to 1000.
            if (rpc.getMessage().equals("PROC_UNAVAILABLE"))
            {
            	throw new ManagementOperationFailedException(new JALReturnCode(1026), (String)null, rpc.getMessage());
            }
            else 
            {
                throw new ManagementOperationFailedException(new JALReturnCode(1000), (String)null, rpc.getMessage());                
  		    }
  		}	
  		
  		// fail on any return code other than ok
		if(ret != 1) {
            Trace.getComponent(0)
            .println(Level.SEVERE, "RPC command " + command + " returned error code " + ret, new Object[0]);
			// Unlike the RPC failures above, this exception carries the command number and the
			// controller ref, so a caller can tell which controller's stored reply held the code.
			throw new ManagementOperationFailedException(new JALReturnCode(ret), command, (String)null, this.getControllerRef());
		}

    }

	/**
	 * Returns exactly the encoded bytes: the encoder's contiguous buffer can be longer than the
	 * message, so only the first getMessageSize bytes are kept, and an empty message yields a
	 * zero-length array without asking for the buffer.
	 */
	private byte[] buildRequestMsg(XDRType msg) throws RPCError 
	{
        XDROutputStream xdrout = null;
        xdrout = new XDROutputStream();
        msg.xdrEncode(xdrout);
        XDRMessageIOV xdrg = xdrout.getMessage();
        byte[] dataBuffer = null;
        if (xdrg.getMessageSize() > 0) 
        {
	        dataBuffer = xdrg.getContiguousBuffer();
	        // For example, a 64-byte buffer holding a 20-byte message is copied into a new 20-byte
	        // array; a buffer of exactly 20 bytes is returned as is.
	        if(dataBuffer.length > xdrg.getMessageSize())
	        {
	        	// we need to resize the buffer that otherwise 
	        	// has a bunch of garbage on the end
	        	byte[] trimmedBuffer = new byte[xdrg.getMessageSize()];
	        	System.arraycopy(dataBuffer, 0, trimmedBuffer, 0, xdrg.getMessageSize());
	        	dataBuffer = trimmedBuffer;
	        }
        } 
        else
        {
            dataBuffer = new byte[0];
        }
        // The dump runs only when component 6 traces at FINEST; the returned buffer is the same
        // either way.
        if (Trace.getComponent(6).isTracing(Level.FINEST))
            RPCDebug.dumpIOV(6, xdrg);
	
        return dataBuffer;    
	}
    
	/**
	 * Decodes the RPC header from the reply bytes, checks in order that it is an accepted,
	 * successful reply, and only then decodes the rest of the stream into rpcReplyBodyMsg, which
	 * is filled in place. Any failed check throws RPCError before the body is touched, leaving the
	 * caller's object as it was.
	 */
	public void processReplyMsg(byte[] bodyData, XDRType rpcReplyBodyMsg) throws RPCError {
		XDRMessageIOV iovMsg = new XDRMessageIOV();
		iovMsg.addFullBuffer(bodyData);
 
        // Logged at INFO for every reply, including each sub-reply of a split request.
        Trace.getComponent(79).println(Level.INFO,
                 "Processing reply message size=%d \n",
                 new Object[] {
                     new Integer(iovMsg.getMessageSize())
                 });


        if (Trace.getComponent(5).isTracing(Level.FINEST))
            RPCDebug.dumpIOV(5, iovMsg);
            
		XDRInputStream xdrin = new XDRInputStream(iovMsg);
		RPCMsg rpcReplyMsg = new RPCMsg();
		rpcReplyMsg.xdrDecode(xdrin);
		// Each header check throws an RPCError whose message names the failure; callers compare
		// that message text, so PROC_UNAVAILABLE must stay spelled exactly as it is here.
		if(rpcReplyMsg.getBody().getMsgType().getValue() != 1)
    	{
    		throw new RPCError("PROTOCOL_ERROR");
    	}
    	if(rpcReplyMsg.getBody().getReplyMsg().getStatus().getValue() != 0)
    	{
    		throw new RPCError("REQUEST_REJECTED");
    	}
    	if (rpcReplyMsg.getBody().getReplyMsg().getAcceptedReply().getVerifier().getType().getValue() != 0)
    	{
    		throw new RPCError("BAD_VERIFIER");
    	}
		// Only accepted-reply status 0 continues; statuses 1 to 4 each have their own message and
		// any other value becomes SYSTEM_ERROR.
		switch(rpcReplyMsg.getBody().getReplyMsg().getAcceptedReply().getBody().getStatus().getValue())
		{
			case 0:
				break;
			case 1:
				throw new RPCError("PROG_UNAVAILABLE");
			case 2:
				throw new RPCError("PROG_MISMATCH");
			case 3:
				throw new RPCError("PROC_UNAVAILABLE");
			case 4:
				throw new RPCError("ARGS_REJECTED");
			default:
				throw new RPCError("SYSTEM_ERROR");
		}
		// The body is decoded from the same stream, so it starts right after the header read
		// above.
		rpcReplyBodyMsg.xdrDecode(xdrin);
	}
	
    /**
     * Builds one DiscoveredController per id the data source yields, in iteration order; each id
     * becomes the ref token that later lookups pass to fetchCommandResult. An empty iterator gives
     * an empty array.
     */
    public static DiscoveredController[] discoverControllers(SDKBundleDataSource sdkBundleDataSource) throws UnknownHostException
    {
    	DiscoveredController[] controllerList = null;
    	ControllerRef controllerRef = null;
    	SAIdentifier saId =  new SAIdentifier();
    	InetAddress[] inetAddressList;
    	
    	ArrayList<DiscoveredController> controllerArray = new ArrayList<DiscoveredController>();
    	
    	Iterator controllerIdList = sdkBundleDataSource.enumerateControllers();
    	
    	// it is a complete fake....we don't care...just stash in something not null
    	inetAddressList = new InetAddress[] { InetAddress.getLocalHost() }; 
    	
    	// The local host lookup has already run before this loop, so an UnknownHostException fails
    	// discovery even when the bundle lists no controllers.
    	while(controllerIdList.hasNext())
    	{
    		controllerRef = new ControllerRef();
    		// Each id must be a byte array; any other element type throws ClassCastException here.
    		controllerRef.setRefToken((byte[])controllerIdList.next());
    		
    		// Every controller gets the same SAIdentifier and address array instances; only the
    		// ref token differs.
    		controllerArray.add(new DiscoveredController(controllerRef, saId, inetAddressList));
    	}
    	
    	controllerList = controllerArray.toArray(new DiscoveredController[0]);
    	
    	return controllerList;
    }
    

    /**
     * Same return-code rule as the end of dispatchOperationCommon, applied to one sub-reply: a
     * ReturnCodeType or ReturnCode other than 1 is traced and thrown with the command and
     * controller ref, and other reply types pass.
     */
    private void checkReplyReturnCode(int command, XDRType reply) throws ManagementOperationFailedException
    {
		int ret = 1;
		if(reply instanceof ReturnCodeType)
			ret = ((ReturnCodeType)reply).getReturnCode().getValue();
		else if(reply instanceof ReturnCode)
			ret = ((ReturnCode)reply).getValue();
		if(ret != 1) {
            Trace.getComponent(0)
            .println(Level.SEVERE, "RPC command " + command + " returned error code " + ret, new Object[0]);
			throw new ManagementOperationFailedException(new JALReturnCode(ret), command, (String)null, this.getControllerRef());
		}
    }

    /**
     * special handling of combined fetch of PITG repo util
     * 
     */
    private void fetchPITGroupRepositoryUtilization(int command, PITGroupRefList reqParams,
			                                        PITGroupRepositoryUtilizationListReturned reply, boolean killswitch,
			                                        long correlationID, SAIdentifier devID,
			                                        String sdkFunction) throws ManagementOperationFailedException
	{
		// Sized to the ref count up front; slot i receives the result for ref i, so the gathered
		// list keeps the request's order. For three refs this makes three lookups and fills slots
		// 0, 1 and 2.
		PITGroupRepositoryUtilization[] objectArray = null;
		PITGroupRef[] refArray = reqParams.getPitGroupRef();
		
		objectArray = new PITGroupRepositoryUtilization[refArray.length];
		
		// now Loop over this crap for every element in the ref array
		for(int refi = 0; refi < refArray.length; refi++)
		{
			// A fresh reply each time, so nothing decoded for an earlier ref is left in it.
			PITGroupRepositoryUtilizationListReturned localReply = new PITGroupRepositoryUtilizationListReturned();
			
			// roll out the ref into a array of 1 and then reulzes it into reqParams
			PITGroupRef[] pitGroupRefLocal = new PITGroupRef[1];
            pitGroupRefLocal[0] = new PITGroupRef(refArray[refi]);
		    PITGroupRefList reqParamsLoc = new PITGroupRefList();
            // The one-element list is what gets encoded, so each lookup sends a request for a
            // single ref.
            reqParamsLoc.setPitGroupRef(pitGroupRefLocal);
		
	   		try
	   		{
	   			// build request message buffer
				byte[] xdrRequest = buildRequestMsg(reqParamsLoc);  
	   		   			   	 	
	    		// do the actual invoke using the xdr msg buffer 
				byte[] replyData = m_SDKBundleDataSource.fetchCommandResult(this.getControllerRef().getRefToken(), command, xdrRequest);

				if(replyData == null)
				{
					throw new ManagementOperationFailedException(new JALReturnCode(1000), "No response data ");
				}
								    	    	    	 
	    		// process the response message headers, whack out the status,
	    		// and pluckout the true reply in the reply param object
	    		processReplyMsg(replyData, localReply);
	    		// A failing sub-reply aborts the whole loop by throwing; refs after it are not
	    		// fetched.
	    		checkReplyReturnCode(command, localReply);
	    			   	
	    		// Only element 0 of each sub-reply is kept, giving one entry per ref requested.
	    		objectArray[refi] = localReply.getUtilization().getRepositoryUtilization()[0];
	   		}
	  		catch(RPCError rpc) 
	  		{
	            Trace.getComponent(79)
	                  .println(Level.SEVERE, " RPC command " + command + " threw RPCError: " + rpc.getMessage(), new Object[0]);
	            Trace.getComponent(79)
	                  .printStackTrace(Level.SEVERE, rpc);
	            if (rpc.getMessage().equals("PROC_UNAVAILABLE"))
	            {
	            	throw new ManagementOperationFailedException(new JALReturnCode(1026), (String)null, rpc.getMessage());
	            }
	            else 
	            {
	                throw new ManagementOperationFailedException(new JALReturnCode(1000), (String)null, rpc.getMessage());                
	  		    }
	  		}
		}
		
		// Written only after every ref succeeded, so on any exception the caller's reply is left
		// unchanged. With zero refs no lookup is made and the list is set to an empty array.
		reply.getUtilization().setRepositoryUtilization(objectArray);
	}

    /**
     * special handling of combined fetch of PITV repo util
     * 
     */
    private void fetchPITViewRepositoryUtilization(int command, PITViewRefList reqParams,
			                                       PITViewRepositoryUtilizationListReturned reply, boolean killswitch,
			                                       long correlationID, SAIdentifier devID,
			                                       String sdkFunction) throws ManagementOperationFailedException
	{
		PITViewRepositoryUtilization[] objectArray = null;
		PITViewRef[] refArray = reqParams.getPitViewRef();
		
		// Same scheme as the PIT group version: one slot per view ref, filled in ref order.
		objectArray = new PITViewRepositoryUtilization[refArray.length];
		
		// now Loop over this crap for every element in the ref array
		for(int refi = 0; refi < refArray.length; refi++)
		{
			PITViewRepositoryUtilizationListReturned localReply = new PITViewRepositoryUtilizationListReturned();
			
			// roll out the ref into a array of 1 and then reulzes it into reqParams
			PITViewRef[] pitViewRefLocal = new PITViewRef[1];
			pitViewRefLocal[0] = new PITViewRef(refArray[refi]);
		    PITViewRefList reqParamsLoc = new PITViewRefList();
            reqParamsLoc.setPitViewRef(pitViewRefLocal);
		
	   		try
	   		{
	   			// build request message buffer
				byte[] xdrRequest = buildRequestMsg(reqParamsLoc);  
	   		   			   	 	
	    		// do the actual invoke using the xdr msg buffer 
				byte[] replyData = m_SDKBundleDataSource.fetchCommandResult(this.getControllerRef().getRefToken(), command, xdrRequest);

				if(replyData == null)
				{
					throw new ManagementOperationFailedException(new JALReturnCode(1000), "No response data ");
				}
								    	    	    	 
	    		// process the response message headers, whack out the status,
	    		// and pluckout the true reply in the reply param object
	    		processReplyMsg(replyData, localReply);
	    		// Any non-ok sub-reply stops the loop and leaves the caller's reply unset.
	    		checkReplyReturnCode(command, localReply);
	    			   	
	    		objectArray[refi] = localReply.getUtilization().getRepositoryUtilization()[0];
	   		}
	  		catch(RPCError rpc) 
	  		{
	            Trace.getComponent(79)
	                  .println(Level.SEVERE, " RPC command " + command + " threw RPCError: " + rpc.getMessage(), new Object[0]);
	            Trace.getComponent(79)
	                  .printStackTrace(Level.SEVERE, rpc);
	            if (rpc.getMessage().equals("PROC_UNAVAILABLE"))
	            {
	            	throw new ManagementOperationFailedException(new JALReturnCode(1026), (String)null, rpc.getMessage());
	            }
	            else 
	            {
	                throw new ManagementOperationFailedException(new JALReturnCode(1000), (String)null, rpc.getMessage());                
	  		    }
	  		}
		}
		
		// Set only after all view refs succeeded; zero refs gives an empty list with no lookup.
		reply.getUtilization().setRepositoryUtilization(objectArray);
	}

    /**
     * special handling of combined fetch of ASMM repo util
     * 
     */
    private void fetchAsyncMirrorRepositoryUtilization(int command, AsyncMirrorGroupMemberRefList reqParams,
			                           AsyncMirrorRepositoryUtilizationListReturned reply, boolean killswitch,
			                           long correlationID, SAIdentifier devID,
			                           String sdkFunction) throws ManagementOperationFailedException
	{
		AsyncMirrorRepositoryUtilization[] objectArray = null;
		AsyncMirrorGroupMemberRef[] refArray = reqParams.getMirrorRef();
		
		// One slot per mirror member ref, filled in ref order as in the PIT group version.
		objectArray = new AsyncMirrorRepositoryUtilization[refArray.length];
		
		// now Loop over this crap for every element in the ref array
		for(int refi = 0; refi < refArray.length; refi++)
		{
			AsyncMirrorRepositoryUtilizationListReturned localReply = new AsyncMirrorRepositoryUtilizationListReturned();
			
			// roll out the ref into a array of 1 and then reulzes it into reqParams
			AsyncMirrorGroupMemberRef[] refLocal = new AsyncMirrorGroupMemberRef[1];
			refLocal[0] = new AsyncMirrorGroupMemberRef(refArray[refi]);
		    AsyncMirrorGroupMemberRefList reqParamsLoc = new AsyncMirrorGroupMemberRefList();
            reqParamsLoc.setMirrorRef(refLocal);
		
	   		try
	   		{
	   			// build request message buffer
				byte[] xdrRequest = buildRequestMsg(reqParamsLoc);  
	   		   			   	 	
	    		// do the actual invoke using the xdr msg buffer 
				byte[] replyData = m_SDKBundleDataSource.fetchCommandResult(this.getControllerRef().getRefToken(), command, xdrRequest);

				if(replyData == null)
				{
					throw new ManagementOperationFailedException(new JALReturnCode(1000), "No response data ");
				}
								    	    	    	 
	    		// process the response message headers, whack out the status,
	    		// and pluckout the true reply in the reply param object
	    		processReplyMsg(replyData, localReply);
	    		// Stops at the first failing member; results gathered so far are discarded with
	    		// the local array.
	    		checkReplyReturnCode(command, localReply);
	    			   	
	    		objectArray[refi] = localReply.getUtilization().getRepositoryUtilization()[0];
	   		}
	  		catch(RPCError rpc) 
	  		{
	            Trace.getComponent(79)
	                  .println(Level.SEVERE, " RPC command " + command + " threw RPCError: " + rpc.getMessage(), new Object[0]);
	            Trace.getComponent(79)
	                  .printStackTrace(Level.SEVERE, rpc);
	            if (rpc.getMessage().equals("PROC_UNAVAILABLE"))
	            {
	            	throw new ManagementOperationFailedException(new JALReturnCode(1026), (String)null, rpc.getMessage());
	            }
	            else 
	            {
	                throw new ManagementOperationFailedException(new JALReturnCode(1000), (String)null, rpc.getMessage());                
	  		    }
	  		}
		}
		
		// Written only once every member's reply has decoded and passed its return code check.
		reply.getUtilization().setRepositoryUtilization(objectArray);
	}

    /////////////////////////////////////////////////////////////////////////////
	// special handling of combined fetches.
    /////////////////////////////////////////////////////////////////////////////
    private void dispatchCombinedOperation(int command, XDRType reqParams, XDRType respType,
					                       boolean killswitch, long correlationID, SAIdentifier devID,
					                       String sdkFunction) throws ManagementOperationFailedException
	{
		// Each case first checks that request and response have the list types its command needs,
		// failing with return code 4 and "Illegal Param." otherwise; the casts below rely on that
		// check.
		switch(command){

	   			case 617:
	   				if((!(reqParams instanceof PITGroupRefList)) || (!(respType instanceof PITGroupRepositoryUtilizationListReturned)))
	   				{
	   					throw new ManagementOperationFailedException(new JALReturnCode(4), "Illegal Param.");
	   				}

	   				PITGroupRefList pitGroupRefList = (PITGroupRefList)reqParams;
   		    		PITGroupRepositoryUtilizationListReturned pitgroupRepUtilListResponse = (PITGroupRepositoryUtilizationListReturned)respType;

   		    		// if its just one then do the simple thing...
   		    		if(pitGroupRefList.getPitGroupRef().length == 1){
	   		    		dispatchOperationCommon(command, reqParams, respType, killswitch, correlationID, devID, sdkFunction);
   		    		}
   		    		else
   		    		{
	   		    		// ...otherwise, whack a mole it.
   		    			fetchPITGroupRepositoryUtilization(command, pitGroupRefList, 
   		    				        				       pitgroupRepUtilListResponse, killswitch, 
   		    				        				       correlationID, devID, sdkFunction);
   		    		}
   		    		break;


	   			case 618:
	   				// Command 618 needs a PITViewRefList request and a
	   				// PITViewRepositoryUtilizationListReturned response.
	   				if((!(reqParams instanceof PITViewRefList)) || (!(respType instanceof PITViewRepositoryUtilizationListReturned)))
	   				{
	   					throw new ManagementOperationFailedException(new JALReturnCode(4), "Illegal Param.");
	   				}
      				
	   				PITViewRefList pitViewRefList = (PITViewRefList)reqParams;
		    		PITViewRepositoryUtilizationListReturned pitViewRepUtilListResponse = (PITViewRepositoryUtilizationListReturned)respType;

		    		// if its just one then do the simple thing...
		    		if(pitViewRefList.getPitViewRef().length == 1){
	   		    		dispatchOperationCommon(command, reqParams, respType, killswitch, correlationID, devID, sdkFunction);
		    		}
		    		else
		    		{
	   		    		// ...otherwise, whack a mole it.
		    			fetchPITViewRepositoryUtilization(command, pitViewRefList, 
		    				        				pitViewRepUtilListResponse, killswitch, 
		    				        				correlationID, devID, sdkFunction);
		    		}
	   				break;

	   			case 651:
	   				// Command 651 needs an AsyncMirrorGroupMemberRefList request and an
	   				// AsyncMirrorRepositoryUtilizationListReturned response.
	   				if((!(reqParams instanceof AsyncMirrorGroupMemberRefList)) || (!(respType instanceof AsyncMirrorRepositoryUtilizationListReturned)))
	   				{
	   					throw new ManagementOperationFailedException(new JALReturnCode(4), "Illegal Param.");
	   				}
      				
	   				AsyncMirrorGroupMemberRefList asyncMirrorGroupMemberRefList = (AsyncMirrorGroupMemberRefList)reqParams;
		    		AsyncMirrorRepositoryUtilizationListReturned asyncMirrorRepositoryUtilizationListReturned = (AsyncMirrorRepositoryUtilizationListReturned)respType;

		    		// if its just one then do the simple thing...
		    		if(asyncMirrorGroupMemberRefList.getMirrorRef().length == 1){
		    			dispatchOperationCommon(command, reqParams, respType, killswitch, correlationID, devID, sdkFunction);
		    		}
		    		else
		    		{
	   		    		// ...otherwise, whack a mole it.
		    			fetchAsyncMirrorRepositoryUtilization(command, asyncMirrorGroupMemberRefList, 
                                                              asyncMirrorRepositoryUtilizationListReturned,
                                                              killswitch, correlationID, devID, sdkFunction);
		    		}
	   				break;
	   			
		   		default:
		   			break;
	   	}
			
	}
}
