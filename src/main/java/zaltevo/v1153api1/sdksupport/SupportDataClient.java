/*
 * Answers SYMbol procedure calls from a bundle data source instead of a live connection. Each
 * call's argument is XDR-encoded and handed to the data source together with the controller's ref
 * token and the procedure number, and the bytes that come back are decoded as an RPC reply into
 * the caller's result object. dispatchOperation sends most calls through dispatchOperationCommon.
 * Procedures 617, 618 and 651 with a reference count other than one instead go to a fetch helper,
 * which repeats the same build, fetch, decode and check steps once per reference and merges the
 * single-entry replies. RPC failures are logged and rethrown as
 * ManagementOperationFailedException, and a non-success return code decoded into the result
 * becomes the same exception in checkReturnCode; the static discoverControllers builds the
 * controller list from the tokens the data source enumerates.
 */
package zaltevo.v1153api1.sdksupport;

import zaltevo.shared.SDKBundleDataSource;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.jrpc.RPCDebug;
import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.RPCMsg;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDRMessageIOV;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;
import zaltevo.v1153api1.sam.jal.DiscoveredController;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.SYMbolClient;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberRef;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberRefList;
import zaltevo.v1153api1.symbol.AsyncMirrorRepositoryUtilization;
import zaltevo.v1153api1.symbol.AsyncMirrorRepositoryUtilizationListReturned;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.PITGroupRef;
import zaltevo.v1153api1.symbol.PITGroupRefList;
import zaltevo.v1153api1.symbol.PITGroupRepositoryUtilization;
import zaltevo.v1153api1.symbol.PITGroupRepositoryUtilizationListReturned;
import zaltevo.v1153api1.symbol.PITViewRef;
import zaltevo.v1153api1.symbol.PITViewRefList;
import zaltevo.v1153api1.symbol.PITViewRepositoryUtilization;
import zaltevo.v1153api1.symbol.PITViewRepositoryUtilizationListReturned;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.ReturnCodeType;
import zaltevo.v1153api1.symbol.SAIdentifier;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;

/**
 * Reuses the SYMbolClient entry point with the bundle data source as its source of replies; the
 * inherited getControllerRef() supplies the token that keys every data-source lookup.
 */
public class SupportDataClient extends SYMbolClient
{
	/**
	 * Queried by controller token, procedure number and encoded argument bytes; it is set once in
	 * the constructor and every request path dereferences it, so it must be non-null for any call
	 * to work.
	 */
	private SDKBundleDataSource m_SDKBundleDataSource = null;

	public SupportDataClient( DiscoveredController controller, SDKBundleDataSource sdkBundleDataSource)
	{
		super( controller);
		m_SDKBundleDataSource = sdkBundleDataSource;
	}

	/**
	 * Fills result in place rather than returning it. For 617, 618 and 651 the argument and result
	 * must be the matching list types, otherwise JALReturnCode 4 is thrown before anything is sent
	 * to the data source.
	 */
	@Override
	public void dispatchOperation(int procNumber, XDRType arg, XDRType result, 
														   boolean needsAuthentication, long lastConfigGeneration, 
														   SAIdentifier saIdentifier, String password,XDRMessageIOV xdrResultBuffer)
													throws ManagementOperationFailedException 
	{
		// Repository utilization requests for more than one reference are fetched one reference at a time
		switch (procNumber) 
		{
			case 617:
			{
				PITGroupRefList		pitGroupRepositoryUtilizationList 	= null;
				PITGroupRepositoryUtilizationListReturned pitGroupRepositoryUtilizationListReturned = null;
				
				// The instanceof checks guard the casts below; a null arg or result fails them as
				// well and is reported as an illegal parameter.
				if (arg instanceof PITGroupRefList && result instanceof PITGroupRepositoryUtilizationListReturned)
				{
					pitGroupRepositoryUtilizationList= (PITGroupRefList) arg;
					pitGroupRepositoryUtilizationListReturned = (PITGroupRepositoryUtilizationListReturned)result;
				}
				else
				{
			        throw new ManagementOperationFailedException(new JALReturnCode( 4), "Illegal Param.");
				}

				// Exactly one reference goes out as a single request; any other count, including
				// zero, goes to the per-reference helper, which for an empty list sends nothing
				// and stores an empty utilization array.
				if(pitGroupRepositoryUtilizationList.getPitGroupRef().length == 1)
				{
					dispatchOperationCommon(procNumber, arg, result, needsAuthentication, lastConfigGeneration, saIdentifier, password);
				}
				else
				{
					fetchPITGroupRepositoryUtilization(procNumber, pitGroupRepositoryUtilizationList, pitGroupRepositoryUtilizationListReturned, needsAuthentication, lastConfigGeneration, saIdentifier, password);
				}
				break;
			}
			case 618:
			{
				PITViewRefList		pitViewRepositoryUtilizationList 	= null;
				PITViewRepositoryUtilizationListReturned pitViewRepositoryUtilizationListReturned = null;
				
				if (arg instanceof PITViewRefList && result instanceof PITViewRepositoryUtilizationListReturned)
				{
					pitViewRepositoryUtilizationList= (PITViewRefList) arg;
					pitViewRepositoryUtilizationListReturned = (PITViewRepositoryUtilizationListReturned)result;
				}
				else
				{
			        throw new ManagementOperationFailedException(new JALReturnCode( 4), "Illegal Param.");
				}

				// Same one-versus-many split as for 617, keyed on the view reference array.
				if(pitViewRepositoryUtilizationList.getPitViewRef().length == 1)
				{
					dispatchOperationCommon(procNumber, arg, result, needsAuthentication, lastConfigGeneration, saIdentifier, password);
				}
				else
				{
					fetchPITViewRepositoryUtilization(procNumber, pitViewRepositoryUtilizationList, pitViewRepositoryUtilizationListReturned, needsAuthentication, lastConfigGeneration, saIdentifier, password);
				}
				break;
			}
			case 651:
			{
				AsyncMirrorGroupMemberRefList mirrorRepositoryUtilizationList 	= null;
				AsyncMirrorRepositoryUtilizationListReturned	mirrorRepositoryUtilizationListReturned = null;
				
				if (arg instanceof AsyncMirrorGroupMemberRefList && result instanceof AsyncMirrorRepositoryUtilizationListReturned)
				{
					mirrorRepositoryUtilizationList= (AsyncMirrorGroupMemberRefList) arg;
					mirrorRepositoryUtilizationListReturned = (AsyncMirrorRepositoryUtilizationListReturned)result;
				}
				else
				{
			        throw new ManagementOperationFailedException(new JALReturnCode( 4), "Illegal Param.");
				}

				// Same one-versus-many split again, keyed on the mirror reference array.
				if(mirrorRepositoryUtilizationList.getMirrorRef().length == 1)
				{
					dispatchOperationCommon(procNumber, arg, result, needsAuthentication, lastConfigGeneration, saIdentifier, password);
				}
				else
				{
					fetchAsyncMirrorRepositoryUtilization(procNumber, mirrorRepositoryUtilizationList, mirrorRepositoryUtilizationListReturned, needsAuthentication, lastConfigGeneration, saIdentifier, password);
				}
				break;
			}
			// Every other procedure number is sent as one request, with no type check on arg or
			// result.
			default:
			{
				dispatchOperationCommon(procNumber, arg, result, needsAuthentication, lastConfigGeneration, saIdentifier, password);
			}
		}

	}
	
	/**
	 * Runs one request: encode arg, fetch the reply bytes, decode them into result, then check the
	 * decoded return code. The order matters, because checkReturnCode reads fields that
	 * processReplyMsg has just decoded into result.
	 */
	private void dispatchOperationCommon(int procNumber, XDRType arg, XDRType result, 
															 boolean needsAuthentication, long lastConfigGeneration, 
															 SAIdentifier saIdentifier, String password)
													throws ManagementOperationFailedException 
	{
		byte[] argument = null;
		byte[] response = null;
		
		try 
		{
			// Build request message
			argument = buildRequestMsg(arg);
		
			// The ref token and procedure number key the lookup together with the encoded argument
			// bytes.
			response = m_SDKBundleDataSource.fetchCommandResult(getControllerRef().getRefToken(),procNumber, argument);
			// A missing reply throws JALReturnCode 10000 directly rather than an RPCError, so the
			// catch below does not log it.
			if(response == null)
			{
				throw new ManagementOperationFailedException(new JALReturnCode(10000), "No response data ");
			}		
			//Process reply message
			processReplyMsg(response, result);
			
			//Make sure everything went ok
			checkReturnCode(procNumber, result);
		
		}
		catch(RPCError rpcEx)
		{
			Trace.getComponent(79).println(Level.SEVERE, " RPC command " + procNumber + " threw RPCError: "  + rpcEx.getMessage());
			Trace.getComponent(79).printStackTrace(Level.SEVERE, rpcEx);
			// Only the PROC_UNAVAILABLE message gets its own code, 10026; every other RPCError
			// message maps to 10000.
			if(rpcEx.getMessage().equals("PROC_UNAVAILABLE" )) {
				throw new ManagementOperationFailedException(
										new JALReturnCode(10026), null, rpcEx.getMessage());
			} else {
				throw new ManagementOperationFailedException(
										new JALReturnCode(10000), null, rpcEx.getMessage());
			}

		}

	}
	
	/**
	 * Encodes arg into a byte array sized exactly to the message. The contiguous buffer can be
	 * longer than the message, so it is trimmed: with a 64-byte buffer and a 40-byte message, the
	 * first 40 bytes are copied into a new array, and if the lengths match the buffer itself is
	 * returned. An empty encoding yields a zero-length array, not null.
	 */
	private byte[] buildRequestMsg(XDRType arg)		
									throws RPCError
	{
		byte[] argument = null;		
		XDROutputStream xdrOut = new XDROutputStream();
		XDRMessageIOV requestMsg = null;
		byte[] totalBuffer = null;
					
		arg.xdrEncode(xdrOut);
		//Gets an XDRMessageIOV from the output stream that can be used for sending.
		requestMsg = xdrOut.getMessage();
		
		if(requestMsg.getMessageSize() > 0)
		{
	
			totalBuffer = requestMsg.getContiguousBuffer();
			if(totalBuffer.length >  requestMsg.getMessageSize() )
			{
				argument = new byte[ requestMsg.getMessageSize()];
				System.arraycopy( totalBuffer, 0, argument, 0, requestMsg.getMessageSize());
			}
			else
			{
			    argument = totalBuffer;
			}
		}
		else
		{
			argument = new byte[0];
		}
			
		// The request dump is produced only when component 6 traces at FINEST, so it is skipped at
		// coarser levels.
		if(Trace.getComponent(6).isTracing(Level.FINEST))
		{
			RPCDebug.dumpIOV(6, requestMsg);
		}
		return argument;
	}

	/**
	 * Decodes response as an RPC reply and, on success, decodes the payload that follows into
	 * result. The header checks run in the order the fields are decoded: message type, reply
	 * status, verifier type, then accepted-reply status. Each failure throws RPCError with a fixed
	 * name and leaves result undecoded.
	 */
	public void processReplyMsg(byte[] response, XDRType result )		
										throws RPCError
	{
		XDRMessageIOV replyMsg = new XDRMessageIOV();
		replyMsg.addFullBuffer(response);
			
		XDRInputStream xdrIn = null;
		RPCMsg inMsg = new RPCMsg();
		
		Trace.getComponent(79).println( Level.INFO,
												 "Processing reply message size=%d \n",
												 new Integer( replyMsg.getMessageSize()));	

		if(Trace.getComponent(5).isTracing(
				Level.FINEST))
		{
			RPCDebug.dumpIOV(5, replyMsg);
		}
						
		xdrIn = new XDRInputStream( replyMsg);
		inMsg.xdrDecode(xdrIn);
						
		if( inMsg.getBody().getMsgType().getValue() != 1)
		{
			throw new RPCError("PROTOCOL_ERROR");
		}
	
		if( inMsg.getBody().getReplyMsg().getStatus().getValue() != 0)
		{
			throw new RPCError("REQUEST_REJECTED");
		}
	
		if( inMsg.getBody().getReplyMsg().getAcceptedReply().getVerifier().getType().getValue() != 0)
		{
			throw new RPCError("BAD_VERIFIER");
		}
			
		// Status 0 is the only case that touches result, which decodes from the same stream, now
		// positioned after the reply header. Statuses 1 to 4 map to named errors, and any other
		// value becomes SYSTEM_ERROR.
		switch( inMsg.getBody().getReplyMsg().getAcceptedReply().getBody().getStatus().getValue() )
		{
			case 0:
				//Further decode for the actual result of the return
				result.xdrDecode(xdrIn);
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
	}

	/**
	 * Builds one DiscoveredController per token the data source enumerates, in iteration order.
	 * Each token is cast to byte[], so the iterator must yield byte arrays. All controllers share
	 * one default-constructed SAIdentifier and one single-element address array holding the local
	 * host, and getLocalHost can throw UnknownHostException before any controller is built.
	 */
	public static DiscoveredController[]  discoverControllers(SDKBundleDataSource sdkBundleDataSource) throws UnknownHostException
	{
		ControllerRef			crf = null;
		DiscoveredController 	ctl = null;
		SAIdentifier			said = new SAIdentifier();
		
		ArrayList<DiscoveredController> controllers = new ArrayList<DiscoveredController>();

		Iterator iterator = sdkBundleDataSource.enumerateControllers();
		java.net.InetAddress ipAddresses[] = {InetAddress.getLocalHost()};
		
		while(iterator.hasNext())
		{
			crf = new ControllerRef();
			crf.setRefToken((byte[])iterator.next());
			ctl = new DiscoveredController( crf, said, ipAddresses);
			controllers.add(ctl);
		}
			
		return controllers.toArray(new DiscoveredController[0]);			
		
	}
	
	/**
	 * Treats 1 as success. The code is read from a ReturnCodeType wrapper or a bare ReturnCode,
	 * and any other result type keeps the default 1 and passes. For example, a decoded return code
	 * of 5 is logged and thrown as JALReturnCode 5 with the procedure number and controller ref.
	 */
	private void checkReturnCode(int procNumber, XDRType result) throws ManagementOperationFailedException
	{
		int errorCode = 1;
		if(result instanceof ReturnCodeType)
		{
			errorCode = ((ReturnCodeType)result).getReturnCode().getValue();
		}
		else if(result instanceof ReturnCode)
		{
			errorCode = ((ReturnCode)result).getValue();
		}
		if(1 != errorCode)
		{
			Trace.getComponent(0).println(Level.SEVERE,"RPC command " + procNumber + " returned error code " + errorCode);
			throw new ManagementOperationFailedException(new JALReturnCode(errorCode), procNumber, null, getControllerRef());
		}
	}

	/**
	 * Sends each PIT group reference as its own one-element request and stores the first
	 * utilization entry of each reply at the same index, so output order matches input order. The
	 * first null reply, RPC error or bad return code ends the loop with an exception and leaves
	 * result as it was, because result is only updated after every reference succeeds.
	 */
	private void fetchPITGroupRepositoryUtilization(int procNumber, PITGroupRefList _pitGroupRefList, PITGroupRepositoryUtilizationListReturned result, 
																  boolean needsAuthentication, long lastConfigGeneration, 
																  SAIdentifier saIdentifier, String password)
			throws ManagementOperationFailedException {
		PITGroupRef[] pitGroupRefArray = _pitGroupRefList.getPitGroupRef();
		PITGroupRepositoryUtilization[] repositoryUtilizationArray = new PITGroupRepositoryUtilization[pitGroupRefArray.length];

		for (int index = 0; index < pitGroupRefArray.length; index++) {
			PITGroupRepositoryUtilizationListReturned listReturned = new PITGroupRepositoryUtilizationListReturned();
			PITGroupRef[] pitGroupRef = new PITGroupRef[1];
			// Each iteration wraps the reference in a new one-element list, so the caller's list
			// is not modified by the loop.
			pitGroupRef[0] = new PITGroupRef(pitGroupRefArray[index]);
			PITGroupRefList pitGroupRefList = new PITGroupRefList();
			pitGroupRefList.setPitGroupRef(pitGroupRef);

			try {
				// Build request message
				byte[] argument = buildRequestMsg(pitGroupRefList);
				byte[] response = m_SDKBundleDataSource.fetchCommandResult(
						getControllerRef().getRefToken(), procNumber, argument);

				if (response == null) {
					throw new ManagementOperationFailedException(
							new JALReturnCode(10000), "No response data ");
				}
				// Process reply message
				processReplyMsg(response, listReturned);
				checkReturnCode(procNumber, listReturned);
				// Only element 0 of each reply is kept, since each request names a single
				// reference.
				repositoryUtilizationArray[index] = listReturned
						.getUtilization().getRepositoryUtilization()[0];
			} catch (RPCError rpcEx) {
				Trace.getComponent(79).println(Level.SEVERE,
						" RPC command " + procNumber + " threw RPCError: "
								+ rpcEx.getMessage());
				Trace.getComponent(79).printStackTrace(
						Level.SEVERE, rpcEx);
				if (rpcEx.getMessage().equals("PROC_UNAVAILABLE")) {
					throw new ManagementOperationFailedException(
							new JALReturnCode(10026), null,
							rpcEx.getMessage());
				} else {
					throw new ManagementOperationFailedException(
							new JALReturnCode(10000), null,
							rpcEx.getMessage());
				}
			}
		}
		result.getUtilization().setRepositoryUtilization(repositoryUtilizationArray);
	}

	/**
	 * Runs the same per-reference loop as the PIT group helper, over view references and their
	 * utilization entries; result is set only after all of them succeed.
	 */
	private void fetchPITViewRepositoryUtilization(int procNumber, PITViewRefList _pitViewRefList, PITViewRepositoryUtilizationListReturned result, 
																  boolean needsAuthentication, long lastConfigGeneration, 
																  SAIdentifier saIdentifier, String password)
			throws ManagementOperationFailedException {
		PITViewRef[] pitGroupRefArray = _pitViewRefList.getPitViewRef();
		PITViewRepositoryUtilization[] repositoryUtilizationArray = new PITViewRepositoryUtilization[pitGroupRefArray.length];

		for (int index = 0; index < pitGroupRefArray.length; index++) {
			PITViewRepositoryUtilizationListReturned listReturned = new PITViewRepositoryUtilizationListReturned();
			PITViewRef[] pitViewRef = new PITViewRef[1];
			pitViewRef[0] = new PITViewRef(pitGroupRefArray[index]);
			PITViewRefList pitViewRefList = new PITViewRefList();
			pitViewRefList.setPitViewRef(pitViewRef);

			try {
				// Build request message
				byte[] argument = buildRequestMsg(pitViewRefList);
				byte[] response = m_SDKBundleDataSource.fetchCommandResult(
						getControllerRef().getRefToken(), procNumber, argument);

				if (response == null) {
					throw new ManagementOperationFailedException(
							new JALReturnCode(10000), "No response data ");
				}
				// Process reply message
				processReplyMsg(response, listReturned);
				checkReturnCode(procNumber, listReturned);
				repositoryUtilizationArray[index] = listReturned
						.getUtilization().getRepositoryUtilization()[0];
			} catch (RPCError rpcEx) {
				Trace.getComponent(79).println(Level.SEVERE,
						" RPC command " + procNumber + " threw RPCError: "
								+ rpcEx.getMessage());
				Trace.getComponent(79).printStackTrace(
						Level.SEVERE, rpcEx);
				if (rpcEx.getMessage().equals("PROC_UNAVAILABLE")) {
					throw new ManagementOperationFailedException(
							new JALReturnCode(10026), null,
							rpcEx.getMessage());
				} else {
					throw new ManagementOperationFailedException(
							new JALReturnCode(10000), null,
							rpcEx.getMessage());
				}
			}
		}
		
		result.getUtilization().setRepositoryUtilization(repositoryUtilizationArray);
	}
	
	/**
	 * Runs the same per-reference loop over mirror group member references. Any failure leaves
	 * result untouched, and on success the entries are stored in input order.
	 */
	private void fetchAsyncMirrorRepositoryUtilization(int procNumber, AsyncMirrorGroupMemberRefList _asyncMirrorGroupMemberRefList, AsyncMirrorRepositoryUtilizationListReturned result, 
																  boolean needsAuthentication, long lastConfigGeneration, 
																  SAIdentifier saIdentifier, String password)
			throws ManagementOperationFailedException {
		AsyncMirrorGroupMemberRef[] mirrorRefArray = _asyncMirrorGroupMemberRefList.getMirrorRef();
		AsyncMirrorRepositoryUtilization[] repositoryUtilizationArray = new AsyncMirrorRepositoryUtilization[mirrorRefArray.length];

		for (int index = 0; index < mirrorRefArray.length; index++) {
			AsyncMirrorRepositoryUtilizationListReturned listReturned = new AsyncMirrorRepositoryUtilizationListReturned();
			AsyncMirrorGroupMemberRef[] mirrorGroupMemberRef = new AsyncMirrorGroupMemberRef[1];
			mirrorGroupMemberRef[0] = new AsyncMirrorGroupMemberRef(mirrorRefArray[index]);
			AsyncMirrorGroupMemberRefList asyncMirrorGroupMemberRefList = new AsyncMirrorGroupMemberRefList();
			asyncMirrorGroupMemberRefList.setMirrorRef(mirrorGroupMemberRef);

			try {
				// Build request message
				byte[] argument = buildRequestMsg(asyncMirrorGroupMemberRefList);
				byte[] response = m_SDKBundleDataSource.fetchCommandResult(
						getControllerRef().getRefToken(), procNumber, argument);

				if (response == null) {
					throw new ManagementOperationFailedException(
							new JALReturnCode(10000), "No response data ");
				}
				// Process reply message
				processReplyMsg(response, listReturned);
				checkReturnCode(procNumber, listReturned);
				repositoryUtilizationArray[index] = listReturned
						.getUtilization().getRepositoryUtilization()[0];
			} catch (RPCError rpcEx) {
				Trace.getComponent(79).println(Level.SEVERE,
						" RPC command " + procNumber + " threw RPCError: "
								+ rpcEx.getMessage());
				Trace.getComponent(79).printStackTrace(
						Level.SEVERE, rpcEx);
				if (rpcEx.getMessage().equals("PROC_UNAVAILABLE")) {
					throw new ManagementOperationFailedException(
							new JALReturnCode(10026), null,
							rpcEx.getMessage());
				} else {
					throw new ManagementOperationFailedException(
							new JALReturnCode(10000), null,
							rpcEx.getMessage());
				}
			}
		}
		result.getUtilization().setRepositoryUtilization(repositoryUtilizationArray);
	}
}
