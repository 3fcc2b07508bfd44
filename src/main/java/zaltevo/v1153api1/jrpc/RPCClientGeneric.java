/*
 * Builds XDR call messages, hands them to a subclass's transact method for the transport, then
 * checks and decodes the reply and tells registered listeners about the finished call. call drives
 * this sequence: it takes a fresh transaction ID, encodes the request with credentials from the
 * current auth generator, waits on transact, and validates the reply before the result is decoded.
 * Subclasses supply the connection by implementing transact, close, setTimeout and the two address
 * getters. The ID counter, auth generator and listener list are shared by every call made on one
 * instance.
 */
package zaltevo.v1153api1.jrpc;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Date;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Common base for RPC clients: builds call messages, checks replies
 * and notifies listeners of completed transactions.
 */
public abstract class
RPCClientGeneric {
    private static final Logger logger = LoggerFactory.getLogger(RPCClientGeneric.class);

	// Byte offset of the credential within an encoded call message
	private static final int CLIENT_AUTH_OFFSET = 24;

	private int m_Program;
	private int m_Version;
	/**
	 * Transaction ID for the next call, seeded from the clock in seconds and incremented once per
	 * call.
	 */
	private int m_NextXid;
	private RPCAuthGenerator m_AuthGenerator;
	/**
	 * Verifier attached to every outgoing call; it is AUTH_NONE with an empty info array.
	 */
	private RPCOpaqueAuth m_NullVerifier;
	private Vector<RPCClientListener> m_ClientListeners;


	public
	RPCClientGeneric(int program, int version)
	{
		m_Program = program;
		m_Version = version;
		// Example: a clock reading of 1,700,000,000,123 ms gives a first xid of 1,700,000,000.
		m_NextXid = (int)((new Date().getTime()) / 1000);
		m_AuthGenerator = new RPCNullAuthGenerator();
		m_NullVerifier = new RPCOpaqueAuth();
		m_NullVerifier.getType().setValue(RPCAuthType.AUTH_NONE);
		m_NullVerifier.setInfo(new byte[0]);
		m_ClientListeners = new Vector<RPCClientListener>();
	}

	/**
	 * Synchronized, so calls on one client run one at a time and their IDs are used in order. If
	 * transact or processReplyMsg throws, the exception propagates before any listener runs, so
	 * listeners only see successful calls. When xdrResultBuffer is given, it receives the whole
	 * reply message, RPC header included, not just the result.
	 */
	public synchronized void
	call(int proc, XDRType arg, XDRType result, XDRMessageIOV xdrResultBuffer)
		throws RPCError, IOException
	{
		int xid = getNextXid();
		XDRMessageIOV callMsg = null;
		XDRMessageIOV replyMsg = null;
		byte [] argBuffer = null;
		byte [] resultBuffer = null;
		
		callMsg = buildRequestMsg(proc, xid, arg);
	
		replyMsg = transact(callMsg, xid);
		processReplyMsg(replyMsg, xid, result);

		if(xdrResultBuffer != null)
		    xdrResultBuffer.addFullBuffer(replyMsg.getContiguousBuffer());

		// The argument is encoded again on its own for listeners, and they receive the full reply
		// bytes as results; neither buffer is built when no listener is registered.
		int numberOfListeners = m_ClientListeners.size();
		
		if(numberOfListeners > 0) {
			argBuffer = buildRawArgument(arg);
			resultBuffer = replyMsg.getContiguousBuffer();
		}
		
		for(int index = 0; index < numberOfListeners; ++index) {
			RPCClientListener listener = m_ClientListeners.get(index);
			listener.transactionCompleted(this, proc, argBuffer, resultBuffer);
		}
	}

	public void
	call(int proc, XDRType arg, XDRType result)
		throws RPCError, IOException
	{
		call(proc, arg, result, null);
	}

	/**
	 * Synchronized on the same monitor as call, so a change of generator waits for any call in
	 * progress to finish.
	 */
	synchronized void
	setAuthGenerator(RPCAuthGenerator generator)
	{
		m_AuthGenerator = generator;
	}


	abstract public void
	close()
		throws IOException;

	/**
	 * Sets the timeout value for each RPC call.
	 * @param seconds The timeout in seconds, or 0 for no timeout
	 */
	abstract public void
	setTimeout(int seconds)
		throws IOException;
	
	abstract public InetAddress
	getLocalAddress();
	
	abstract public InetAddress getDestinationIP();
	
	/**
	 * Sends an RPC request message to a server and waits for the reply.
	 * @param callMsg The RPC request message
	 * @param xid The expected transaction ID for the reply message
	 * @return The reply message
	 */
	abstract public XDRMessageIOV
	transact(XDRMessageIOV callMsg, int xid)
		throws RPCError, IOException;

	/**
	 * The base client has no login step and reports failure by returning false.
	 */
	public boolean
	login(String userName, String password)
	{
		return false;
	}

	protected synchronized int
	getNextXid()
	{
		// Post-increment returns the current ID before advancing it; past Integer.MAX_VALUE the
		// counter wraps to negative values.
		return m_NextXid++;
	}


	/**
	 * The header and the argument are encoded into one stream. The credential is first written
	 * from the generator's initial data, and then replaced by final data that the generator
	 * computes over the fully encoded message.
	 */
	public XDRMessageIOV
	buildRequestMsg(int proc, int xid, XDRType arg)
		throws RPCError
	{
		XDRMessageIOV requestMsg = null;
		XDROutputStream xdrOut = new XDROutputStream();
		RPCMsg outMsg = new RPCMsg();
		RPCOpaqueAuth initialAuth = null;
		RPCOpaqueAuth finalAuth = null;

		outMsg.setXid(xid);
		outMsg.getBody().getMsgType().setValue(RPCMsgType.CALL);
		outMsg.getBody().getCallMsg().setRpcVersion(RPCMsgConstants.VERSION);
		outMsg.getBody().getCallMsg().setProgramNo(m_Program);
		outMsg.getBody().getCallMsg().setVersionNo(m_Version);
		outMsg.getBody().getCallMsg().setProcedure(proc);
		outMsg.getBody().getCallMsg().setVerifier(m_NullVerifier);

		initialAuth = m_AuthGenerator.getInitialAuthData();
        outMsg.getBody().getCallMsg().setCredential(initialAuth);
       
        outMsg.xdrEncode(xdrOut);
        arg.xdrEncode(xdrOut);
        requestMsg = xdrOut.getMessage();

        // Overwrite the credential with the one computed over the encoded message
        finalAuth = m_AuthGenerator.getFinalAuthData(initialAuth, requestMsg);
        // Because the final credential is written over the initial one in place, both must encode
        // to the same size, or the bytes after them would be overwritten or left stale.
        xdrOut.setPosition(CLIENT_AUTH_OFFSET);
        finalAuth.xdrEncode(xdrOut);
        
        logger.trace( "Sending call message; xid={}, proc={} size={}",
                xid, proc, requestMsg.getMessageSize());
        
		return requestMsg;
	}
	
	/**
	 * The checks run in a fixed order: a mismatched xid or a non-reply type, then a non-accepted
	 * status, then a verifier other than AUTH_NONE, and only then the accepted-reply status. The
	 * first check that fails decides the RPCError that is thrown.
	 */
	public void
	processReplyMsg(XDRMessageIOV replyMsg, int xid, XDRType result)
		throws RPCError
	{
		XDRInputStream xdrIn = null;
		RPCMsg inMsg = new RPCMsg();
		
        logger.trace( "Processing reply message for xid={} size={}", xid, replyMsg.getMessageSize());

		xdrIn = new XDRInputStream(replyMsg);
		inMsg.xdrDecode(xdrIn);

        if((inMsg.getXid() != xid) || 
				(inMsg.getBody().getMsgType().getValue() != RPCMsgType.REPLY))
				throw new RPCError(RPCError.PROTOCOL_ERROR);

        if(inMsg.getBody().getReplyMsg().getStatus().getValue() != RPCReplyStatus.MSG_ACCEPTED)
				throw new RPCError(RPCError.REQUEST_REJECTED);

        if(inMsg.getBody().getReplyMsg().getAcceptedReply().getVerifier().getType().
		                             getValue() != RPCAuthType.AUTH_NONE)
				throw new RPCError(RPCError.BAD_VERIFIER);

		switch(inMsg.getBody().getReplyMsg().getAcceptedReply().getBody().
			   getStatus().getValue())
		{
			case RPCAcceptedStatus.SUCCESS:
				// The result follows the reply header in the same stream, so it is decoded from
				// where header decoding stopped.
				result.xdrDecode(xdrIn);
				return;
			case RPCAcceptedStatus.PROG_UNAVAIL:
				throw new RPCError(RPCError.PROG_UNAVAILABLE);
			case RPCAcceptedStatus.PROG_MISMATCH:
				throw new RPCError(RPCError.PROG_MISMATCH);
			case RPCAcceptedStatus.PROC_UNAVAIL:
				throw new RPCError(RPCError.PROC_UNAVAILABLE);
			case RPCAcceptedStatus.GARBAGE_ARGS:
				throw new RPCError(RPCError.ARGS_REJECTED);
			// Any accepted status not listed above is reported as SYSTEM_ERROR.
			default:
				throw new RPCError(RPCError.SYSTEM_ERROR);
		}
	}
	
	/**
	 * Returns null when the argument encodes to zero bytes. If the contiguous buffer is longer
	 * than the message, it is trimmed to exactly getMessageSize bytes.
	 */
	private byte[] buildRawArgument(XDRType arg)
		throws RPCError
	{
		byte[] argRaw = null;
		XDRMessageIOV argMsg = null;
		XDROutputStream xdrOut = new XDROutputStream();
		byte[] totalBuffer = null;
		
		arg.xdrEncode(xdrOut);
        argMsg = xdrOut.getMessage();
        
        if(argMsg.getMessageSize() > 0) {
        	totalBuffer = argMsg.getContiguousBuffer();
        	if(totalBuffer.length > argMsg.getMessageSize()) {
        		argRaw = new byte[argMsg.getMessageSize()];
        		System.arraycopy(totalBuffer, 0, argRaw, 0, argMsg.getMessageSize());
        	}
        	else
        		argRaw = totalBuffer;
        }
        
        return argRaw;
	}
	
	/**
	 * Listeners are notified in the order they were added. A listener added twice is notified
	 * twice, and remove drops only its first occurrence.
	 */
	public void addRPCClientListener(RPCClientListener listener)
	{
		m_ClientListeners.add(listener);
	}
	
	public void removeRPCClientListener(RPCClientListener listener)
	{
		m_ClientListeners.remove(listener);
	}
}
