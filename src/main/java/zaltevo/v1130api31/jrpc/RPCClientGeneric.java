package zaltevo.v1130api31.jrpc;

import zaltevo.trace.Trace;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Date;
import java.util.Vector;

/**
 * This class acts as a generic class for RPC clients, be they UDP or TCP based.
 */
public abstract class RPCClientGeneric
{
	/** program number of this particular RPC server */
	private int m_Program;
	
	/** version number of the program on the RPC server */
	private int m_Version;
	
	/** transaction id to be assigned to the next transaction */
	private int m_NextXid;
	
	/** authorization data generator for calls */
	private RPCAuthGenerator m_AuthGenerator;
	
	/** null authorization data verifier for calls */
	private RPCOpaqueAuth m_NullVerifier;
	
	/** Vector of objects who want to learn when RPC transactions complete */
	private Vector m_ClientListeners;
	
	/** offset (in bytes) from beginning of the CallMsg data stream to the authentication data */
	private static final int CLIENT_AUTH_OFFSET = 24;

	/**
	 * Constructor.
	 * 
	 * @param program number of this particular RPC server. 
	 * @param version number of the program on the RPC server.
	 */
	public RPCClientGeneric(final int program,
			                final int version)
	{
		this.m_Program = program;
		this.m_Version = version;
		this.m_NextXid = (int)(new Date().getTime() / 1000L);
		
		// initialize default RPC authorization method
		this.m_AuthGenerator = new RPCNullAuthGenerator();

		// initialize null verifier
		this.m_NullVerifier = new RPCOpaqueAuth();
		this.m_NullVerifier.getType().setValue(0);
		this.m_NullVerifier.setInfo(new byte[0]);
		
		// initialize the listener store
		this.m_ClientListeners = new Vector();
		return;
	}
	
	/**
	 * This method handles marshalling the parameters and unmarshalling the return
	 * results to and from the XDR stream format.  It leaves the method-specific
	 * marshalling/unmarshalling to the XDRType objects passed in the parameters.
	 * 
	 * @param proc the procedure number to be invoked.
	 * @param arg object that holds the call parameters in its internal fields.
	 * @param result object that will be loaded with the results returned by the RPC server.
	 * @throws RPCError when errors occur during the encode, send, receive, decode phases.
	 * @throws IOException if errors occur during the send, receive phases.
	 */
	public synchronized void call(final int proc,
			                      final XDRType arg,
			                      final XDRType result,
			                      final XDRMessageIOV xdrResultBuffer)
	throws RPCError, IOException
	{
		int xid = this.getNextXid();
		XDRMessageIOV callMsg = null;
		XDRMessageIOV replyMsg = null;
		byte[] argBuffer = null;
		byte[] resultBuffer = null;
		
		callMsg = this.buildRequestMsg(proc, xid, arg);
		
		replyMsg = this.transact(callMsg, xid);
		
		this.processReplyMsg(replyMsg, xid, result);
		
		// save XDR buffer, if requested
		if (xdrResultBuffer != null)
		{
			xdrResultBuffer.addFullBuffer(replyMsg.getContiguousBuffer());
		}

		// notify any and all parties who have asked to know when this
		// happens
		
		int numberOfListeners = this.m_ClientListeners.size();
		if (numberOfListeners > 0)
		{
			// saves cycles if we only do the parameter processing if we
			// know we will be sending it upstream
			argBuffer = this.buildRawArgument(arg);
			resultBuffer = replyMsg.getContiguousBuffer();
		}
		for (int index = 0; index < numberOfListeners; index++)
		{
			RPCClientListener listener = (RPCClientListener)this.m_ClientListeners.get(index);
			listener.transactionCompleted(this, proc, argBuffer, resultBuffer);
		}

		// all done
		return;
	}
	
	/**
	 * Sets the RPC authorization method.  Entirely optional.
	 * <p>
	 * The base class defaults to using AUTH_NULL. </p>
	 * <p>
	 * <b>Note:</b> this method is package accessible so that derived classes of
	 * the generic class can use their own flavors of the RPCAuthGenerator class. </p> 
	 * 
	 * @param generator the RPCAuthGenerator object that will create authorization data for the XDR streams.
	 */
	synchronized void setAuthGenerator(RPCAuthGenerator generator)
	{
		this.m_AuthGenerator = generator;
		return;
	}
	
	/**
	 * Method to shut down the network channel and free up system resources.
	 * 
	 * @throws IOException if errors occur when closing the channel.
	 */
	public abstract void close() throws IOException;
	
	/**
	 * Method to allow the caller to set the timeout on an open network channel.
	 * 
	 * @param timeout (in seconds) timeout value to be set on the channel.  Zero turns off the timeout.
	 * @throws IOException if errors occur when attempting to set the timeout value.
	 */
	public abstract void setTimeout(int timeout) throws IOException;
	
	/**
	 * Method to allow the caller to determine which network interface associated with
	 * the local host is being used for communications to the RPC server.
	 * 
	 * @return the IP address of the local network card being used.
	 */
	public abstract InetAddress getLocalAddress();
	
	/**
	 * Method to allow the caller to determine the IP address of the RPC server.
	 * 
	 * @return the IP address of the RPC server.
	 */
	public abstract InetAddress getDestinationIP();
	
	/**
	 * This method encapsulates the actual network transaction itself.  It sends
	 * the XDR buffer passed in across the network to the RPC server, and returns
	 * when the response buffer is available from the RPC server or needs to process
	 * a communications error. 
	 * 
	 * @param callMsg the message to send across the network.
	 * @param xid id of the transaction to be sent (to be bundled with the XDR buffer, if necessary).
	 * @return the XDRMessage of the return value from the RPC server
	 * @throws RPCError if errors occur during the send or receive steps.
	 * @throws IOException if errors occur during the send or receive steps.
	 */
	public abstract XDRMessageIOV transact(final XDRMessageIOV callMsg,
										   final int xid)
	throws RPCError, IOException;
	
	/**
	 * Assigns a sequential transaction id to a pending transaction.
	 * 
	 * @return the next transaction id.
	 */
	protected synchronized int getNextXid()
	{
		return this.m_NextXid++;
	}
	
	/**
	 * Builds an I/O vector of XDRMessageBuffer objects for communications
	 * with the RPC server based on the parameters passed in.
	 * 
	 * @param proc remote procedure number to be called.
	 * @param xid transaction id to be associated with this call.
	 * @param arg XDRType that embodies the parameters for the remote procedure call.
	 * @return the encoded call message.
	 * @throws RPCError indicates an error trying to encode the XDR data stream.
	 */
	public XDRMessageIOV buildRequestMsg(final int proc, 
			                             final int xid,
			                             final XDRType arg)
	throws RPCError
	{
		XDRMessageIOV requestMsg = null;
		XDROutputStream xdrOut = new XDROutputStream();
		RPCMsg outMsg = new RPCMsg();
		RPCOpaqueAuth initialAuth = null;
		RPCOpaqueAuth finalAuth = null;
		
		// encode the call header
		outMsg.setXid(xid);
		outMsg.getBody().getMsgType().setValue(RPCMsgType.CALL);
		outMsg.getBody().getCallMsg().setRpcVersion(RPCMsgConstants.VERSION);
		outMsg.getBody().getCallMsg().setProgramNo(this.m_Program);
		outMsg.getBody().getCallMsg().setVersionNo(this.m_Version);
		outMsg.getBody().getCallMsg().setProcedure(proc);

		// initialize the authorization verifier and credentials
		outMsg.getBody().getCallMsg().setVerifier(this.m_NullVerifier);

		// get initial authorization credentials
		initialAuth = this.m_AuthGenerator.getInitialAuthData();

		// configure preliminary authorization credentials
		outMsg.getBody().getCallMsg().setCredential(initialAuth);
		outMsg.xdrEncode(xdrOut);
		
		// encode rest of parameters
		arg.xdrEncode(xdrOut);
		
		// get the partially-encoded XDR data stream.
		requestMsg = xdrOut.getMessage();
		
		// compute final authorization credentials
		finalAuth = this.m_AuthGenerator.getFinalAuthData(initialAuth, requestMsg);
		
		// send the final credentials back into the stream
		xdrOut.setPosition(CLIENT_AUTH_OFFSET);
		finalAuth.xdrEncode(xdrOut);
		
		// debug data
		Trace.printf(4,
				     "Sending call message; xid=%d, proc=%d size=%d\n",
				     new Integer(xid),
				     new Integer(proc),
				     new Integer(requestMsg.getMessageSize()));
		
		if (Trace.isTracing(6))
		{
			RPCDebug.dumpIOV(6, requestMsg);
		}
		
		// all done
		return requestMsg;
	}

	/**
	 * Based on the buffer of data returned from the RPC server, this method
	 * unbundles and decodes the data into the result object. 
	 * 
	 * @param replyMsg the message received from the RPC server.
	 * @param xid id of the transaction that was sent (must have matching xid in the return message).
	 * @param result object that will be loaded with the results returned by the RPC server.
	 * @throws RPCError if the reply is malformed or reports an error.
	 */
	public void processReplyMsg(final XDRMessageIOV replyMsg,
			                    final int xid,
							    final XDRType result)
	throws RPCError
	{
		XDRInputStream xdrIn = null;
		RPCMsg inMsg = new RPCMsg();
			
		Trace.printf(4,
				     "Processing reply message for xid=%d size=%d \n",
				     new Integer(xid),
				     new Integer(replyMsg.getMessageSize()));
		
		if (Trace.isTracing(5))
		{
			RPCDebug.dumpIOV(5, replyMsg);
		}
		
		// decode the stream into an RPCMessage
		xdrIn = new XDRInputStream(replyMsg);
		inMsg.xdrDecode(xdrIn);
		
		// verify that the decoded return value matches up with the 
		// initial conditions of the call
		if ((inMsg.getXid() != xid) ||
		    (inMsg.getBody().getMsgType().getValue() != RPCMsgType.REPLY))
		{
			throw new RPCError(RPCError.PROTOCOL_ERROR);
		}

		// throw an error for different kinds of RPC errors
		if (inMsg.getBody().getReplyMsg().getStatus().getValue() !=
			RPCReplyStatus.MSG_ACCEPTED)
		{
			throw new RPCError(RPCError.REQUEST_REJECTED);
		}

		if (inMsg.getBody().getReplyMsg().getAcceptedReply().getVerifier().getType().getValue() != 0)
		{
			throw new RPCError(RPCError.BAD_VERIFIER);
		}

		// resume processing of the accepted reply
		switch(inMsg.getBody().getReplyMsg().getAcceptedReply().getBody().getStatus().getValue())
		{
			case 0:
				// decode the XDR buffer back into the out parameters
				result.xdrDecode(xdrIn);
				break;

			case 1:
				throw new RPCError(RPCError.PROG_UNAVAILABLE);

			case 2:
				throw new RPCError(RPCError.PROG_MISMATCH);

			case 3:
				throw new RPCError(RPCError.PROC_UNAVAILABLE);

			case 4:
				throw new RPCError(RPCError.ARGS_REJECTED);

			default:
				throw new RPCError(RPCError.SYSTEM_ERROR);
		}

		// all done
		return;
	}
	
	/**
	 * Builds a buffer containing only the call arguments of an RPC invocation.
	 * This is mostly for the callback mechanism.
	 * 
	 * @param arg XDRType that embodies the parameters for the remote procedure call.
	 * @return the byte buffer containing the encoded stream.
	 * @throws RPCError if errors are encountered processing the XDRType.
	 */
	private byte[] buildRawArgument(final XDRType arg)
	throws RPCError
	{
		byte[] argRaw = null;
		XDRMessageIOV argMsg = null;
		XDROutputStream xdrOut = new XDROutputStream();
		byte[] totalBuffer = null;
		
		arg.xdrEncode(xdrOut);
		argMsg = xdrOut.getMessage();
		// condense the XDRMsgIOV object structure to a byte array
		if(argMsg.getMessageSize() > 0) { //only do this if it is necessary (no use for a zero-length array)
		    totalBuffer = argMsg.getContiguousBuffer();
		    if (totalBuffer.length > argMsg.getMessageSize())
		    {
		    	argRaw = new byte[argMsg.getMessageSize()];
		        System.arraycopy(totalBuffer, 0, argRaw, 0, argMsg.getMessageSize());
		    } else
		    {
			    argRaw = totalBuffer;
		    }
		}
		return argRaw;
	}
	
	/**
	 * Adds a listener to the list of objects who want to know that individual transactions
	 * completed.
	 * 
	 * @param listener pointer to the object to notify of transaction activity.
	 */
	public void addRPCClientListener(final RPCClientListener listener)
	{
		this.m_ClientListeners.add(listener);
	}

	/**
	 * Removes a listener from the list of objects who want to know that individual transactions
	 * completed.
	 * 
	 * @param listener pointer to the object to remove from the transaction listener list.
	 */
	public void removeRPCClientListener(final RPCClientListener listener)
	{
		this.m_ClientListeners.remove(listener);
	}
}
