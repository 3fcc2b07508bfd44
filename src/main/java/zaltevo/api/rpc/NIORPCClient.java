/*
 * A non-blocking RPC client over one SocketChannel, driven by a SelectManager that it registers
 * with on construction. connect and the asynchronous call store a callback in currentCmdCallback
 * and start the socket operation. The manager's signals then finish the operation:
 * handleConnectSocketSignal, handleReadSignal, handleTimeout and handleError each clear the
 * callback before invoking it. Only one connect or call may be outstanding at a time. The blocking
 * connect and call wrap the asynchronous forms with a BlockingCallbackHandler and poll it, and
 * sendMsg frames each request with record-marking headers.
 */
package zaltevo.api.rpc;

import zaltevo.api.runtime.ApiDefinition;
import zaltevo.api.runtime.Decoder;
import zaltevo.api.runtime.XdrMessage;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.StandardSocketOptions;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NIORPCClient implements Client
{
	private static final Logger LOG = LoggerFactory.getLogger(NIORPCClient.class);
	/**
	 * Counts calls across all instances; each call copies the newly incremented value into
	 * symbolCallCount, which is what getSymbolCallCount returns.
	 */
	private static AtomicLong symbolCallCounter = new AtomicLong();
	private static long symbolCallCount;
	private SelectManager       mgr;
	private final XdrProtocolHelper   protocolHelper;
	/**
	 * Seeded with the current time in epoch seconds by the constructor, then handed out one value
	 * per call by getNextXid.
	 */
	private int					nextXid;
	private final static int	DEFAULT_TIMEOUT = -1;
	private final String uuid;
	private SocketChannel       m_Channel;

	public static long getSymbolCallCount() {
		return symbolCallCount;
	}
	/**
	 * Wall-clock milliseconds of the most recent connect or call, readable within the package
	 * through getLastTouched.
	 */
	private AtomicLong lastTouched = new AtomicLong();

	/**
	 * Lock used when reading currentCmdCallback in isActiveCall and handleReadSignal.
	 */
	private final Object callSync = new Object();

	// -----------------------------------------------------------------------------------
	// State variables. 
	// -----------------------------------------------------------------------------------
	private int xid;
	/**
	 * Accumulates reply bytes across successive read signals until a whole reply is present; it is
	 * reset at the start of every call.
	 */
	private AsyncXdrMessageConsumer xdrConsumer = new AsyncXdrMessageConsumer(); // ok to reuse this util class
	/**
	 * Effective timeout in seconds of the most recent call, recomputed by each call; 10 applies
	 * only until the first call.
	 */
	private int timeout = 10; // default timeout
	/**
	 * DEFAULT_TIMEOUT (-1) means no user value, so each call uses twice the procedure's suggested
	 * timeout instead.
	 */
	private int userDefinedTimeout = DEFAULT_TIMEOUT;
	/**
	 * Non-null exactly while a connect or call is outstanding; isActiveCall tests it, and each
	 * handler consumes it once.
	 */
	private NIOClientCallback currentCmdCallback;
	/**
	 * Procedure number of the current call, set to -1 during connect; it is used for logging and
	 * for decoding the reply.
	 */
	private int proc;

	private Throwable lastError;

	private String				controllerRef;

	/**
	 * Captured at construction so that the trace log in handleError shows where this client was
	 * created.
	 */
	private Throwable creationStack;
	
	private InetSocketAddress addr;
	
	private final int 			port;
	
	// -----------------------------------------------------------------------------------

	public NIORPCClient(SelectManager mgr, SocketChannel channel) throws IOException
	{
		// Uses 2463 as the port when none is given.
		this(mgr, channel, 2463);
	}
	/**
	 * With a null channel, opens a new channel with TCP_NODELAY and puts it in non-blocking mode;
	 * a supplied channel is used as it is. The client registers itself with the manager before
	 * returning.
	 */
	public NIORPCClient(SelectManager mgr, SocketChannel channel, int port) throws IOException {
		this.port = port;
		creationStack = new Throwable("who created me");
		uuid = UUID.randomUUID().toString();
		protocolHelper = new XdrProtocolHelper(api); // share the same API object across all instances
		if (channel == null) {
			m_Channel = SocketChannel.open();
			m_Channel.setOption(StandardSocketOptions.TCP_NODELAY, Boolean.TRUE);
			m_Channel.configureBlocking(false);			
		}
		else {
			m_Channel = channel;
		}
		
		this.mgr = mgr;
		mgr.registerClient(this);
		// initialize or re-roll the xid used in rpc communication with the controller.
		nextXid = (int) (new Date().getTime() / 1000L);
	}

	/**
	 * Synchronized so that concurrent callers never get the same xid; the int increment wraps on
	 * overflow.
	 */
	private synchronized int getNextXid()
	{
		return nextXid++;
	}

	@Override
	public void setTypeOverrides(Decoder.TypeOverrideTable typeOverrides) {
		protocolHelper.setTypeOverrides(typeOverrides);
	}

	@Override
	public void connect(InetAddress server) throws Exception {
		// Returns only once a handler has completed the callback, polling in 500 ms slices; an
		// error recorded on the callback is rethrown.
		LOG.debug("Creating a BLOCKING handler for the connection");
		BlockingCallbackHandler callback = new BlockingCallbackHandler<Object>();
		connect(server, callback );
		// primitive implementation of a polling handler. 
		synchronized (callback) {
			while(! callback.isDone()) {
				callback.wait(500);
			}
		}
		if (callback.lastError != null) {
			LOG.info("Blocking connect failed with error", callback.lastError);
			throw callback.lastError;
		}			
	}

	@Override
	public void connect(InetAddress server, NIOClientCallback callback ) {
		// On a non-blocking channel connect normally returns before the connection is established,
		// and completion arrives later through handleConnectSocketSignal. Proc -1 marks the
		// pending operation as a connect. An exception thrown right away goes straight to the
		// callback's onError.
		lastTouched.set(System.currentTimeMillis());
		addr = new InetSocketAddress(server, this.port);
		currentCmdCallback = callback;
		try {
			proc=-1;
			m_Channel.connect(addr);		   
		} catch (Exception t) {
			LOG.info("Connect failed with error", t);
			lastError = t;
			if (currentCmdCallback != null) {
				LOG.debug("Issuing callback.onError");
				currentCmdCallback.onError(t);
			}
		}		
	}

	@Override
	public int hashCode()
	{
		// Equality and hashing follow the random UUID made at construction, so two distinct
		// instances do not compare equal, and the result does not change when the channel is
		// closed.
		return uuid.hashCode();
	}

	@Override
	public boolean equals(Object obj)
	{
		boolean ret = false;
		if (obj instanceof NIORPCClient)
		{
			NIORPCClient x = (NIORPCClient) obj;
			ret = uuid.equals(x.uuid);
		}
		return ret;
	}

	public SocketChannel getChannel() {
		return m_Channel;
	}
	
	long getLastTouched() {
		return lastTouched.get();
	}
	
	@Override
	public void setTimeout(int timeoutInSeconds) {
		LOG.debug("Using custom timeout={} for proc={}", (timeoutInSeconds), (proc));
		// Stores the value for later calls only; getTimeout reports the effective value computed
		// by the most recent call.
		userDefinedTimeout = timeoutInSeconds;
	}
	@Override
	public int getTimeout() {
		return timeout;
	}
	
	@Override
	public void close() throws IOException
	{
		LOG.debug("Removing registration and closing channel");
		// Deregisters before closing so the manager stops signalling this client; nulling the
		// channel makes a second close skip the channel close.
		mgr.deregisterClient(this);
		if (m_Channel != null) {
			m_Channel.close();
			m_Channel = null;
		}
	}

	@Override
	public InetAddress getLocalAddress()
	{
		return m_Channel.socket().getLocalAddress();
	}

	@Override
	public InetAddress getDestinationIP()
	{
		return m_Channel.socket().getInetAddress();
	}

	@SuppressWarnings( "unchecked" )
	@Override
	public <T> T call(String proc, Object args) throws Exception
	{
		// Resolves the name to a procedure number, then uses the blocking numeric call.
		ApiDefinition.ProcTableEntry x = api.getProcByName(proc);
		return (T) call(x.procNumber, args);
	}

	@SuppressWarnings( "unchecked" )
	@Override
	public <T> T call(int proc, Object args) throws Exception
	{
		// Blocks by polling the handler every 500 ms until a handler finishes it, then either
		// rethrows its error or returns its result.
		BlockingCallbackHandler callback = new BlockingCallbackHandler<Object>();
		call(proc, args, callback );
		
		// Wait till the call is done. We don't care about the xid or simultaneous calls so just wait.
		// We could use join, but then we would have to give up the monitor.
		// There isn't very much overhead for a polling wait loop.
		synchronized (callback) {
			while(! callback.isDone()) {
				callback.wait(500);
			}
		}
		if (callback.lastError != null) {
			throw callback.lastError;
		}
		return (T) callback.lastResults;
	}


	@Override
	public Object call(String proc, Object args, NIOClientCallback callback) {
		ApiDefinition.ProcTableEntry x = api.getProcByName(proc);
		return call(x.procNumber, args, callback);
	}

	@Override
	public int call(int proc, Object args, NIOClientCallback callback ) {
		// Rejects a null callback and any call while another is outstanding. The callback is
		// stored before sending so that a fast reply finds it. Encoding or send failures go
		// through handleError, which reports to the callback, and the xid is returned either way.
		assert lastError == null;
		if (callback == null) {
			throw new IllegalArgumentException("Callback cannot be null");
		}
		if (isActiveCall()) {
			throw new IllegalStateException("Cannot run concurrent calls on a single client");
		}
		lastTouched.set(System.currentTimeMillis());
		symbolCallCount = symbolCallCounter.incrementAndGet();
		this.proc = proc;
		ApiDefinition.ProcTableEntry entry = api.getProcByNumber(proc);
		// For example, a procedure suggesting 15 seconds gets 30 when no user timeout is set,
		// while setTimeout(5) makes it 5.
		timeout = (userDefinedTimeout == DEFAULT_TIMEOUT) ? 
				entry.suggestedTimeout * 2 : userDefinedTimeout;
		xid = getNextXid();
		currentCmdCallback = callback;
		try
		{			
			LOG.debug("sendMsg for {} proc={} timeout={} xid={}", (api.getProcByNumber(proc).procName), proc, timeout, xid); 
			XdrMessage callMsg = protocolHelper.buildRequestMsg(proc, xid, args);
			// reset our data consumer for the new call
			synchronized(this) {
				// Reset under the instance lock because handleReadSignal, which is synchronized on
				// this, reads the same consumer.
				xdrConsumer.reset();
			}
			sendMsg(callMsg);
		}
		catch (Exception e)
		{		
			handleError(e);
		}
		return xid;
	}
	
	@Override
	public boolean isConnected() {
		return m_Channel.isConnected();
	}
	
	@Override
	public void setAuthGenerator(RPCAuthGenerator generator) {
		protocolHelper.setAuthGenerator(generator);
	}
	@Override
	public Throwable getLastError() {
		return lastError;
	}
	public void sendMsg(XdrMessage msg) throws RPCError, IOException
	{
		LOG.debug("RPC: Sending message for proc={}", (proc));
		// Sends the message as record-marking fragments, one per message buffer, each preceded by
		// a 4-byte big-endian length whose top bit marks the last fragment. For example, a
		// 10000-byte message held in 8192-byte buffers goes out as header 0x00002000 with 8192
		// bytes, then header 0x80000710 with 1808 bytes.
		int totalSize = msg.getMessageSize();
		int amtDone = 0;
		int amt, lengthCode;
		int nextBuf = 0;
		byte[] header = new byte[4];  // record marking header for each fragment
		ByteBuffer headerBuf = ByteBuffer.wrap(header);
		while (amtDone < totalSize)
		{
			byte buf[] = msg.getBuffer(nextBuf++);
			// Clamps the final buffer to the bytes that remain in the message, since a buffer may
			// be larger than its used part.
			amt = Math.min(buf.length, totalSize - amtDone);
			lengthCode = amt;
			if ((amtDone + amt) >= totalSize)
			{
				// RFC1831 defines the last block as having the "highest"
				// order bit set.
				lengthCode = lengthCode | 0x80000000;
			}
			header[0] = (byte)(lengthCode >>> 24);
			header[1] = (byte)(lengthCode >>> 16);
			header[2] = (byte)(lengthCode >>>  8);
			header[3] = (byte)(lengthCode >>>  0);
			// The header array and its buffer are reused for every fragment; writeFully rewinds
			// the buffer, so each header is written from position 0.
			writeFully(headerBuf);
			ByteBuffer writeBuf = ByteBuffer.wrap(buf, 0, amt);
			writeFully(writeBuf);
			amtDone += amt;
		}
		m_Channel.socket().getOutputStream().flush();
	}
	private void writeFully(ByteBuffer writeBuf) throws IOException {
		// Rewinding keeps the limit, so a buffer wrapped as (buf, 0, amt) still writes just amt
		// bytes. A non-blocking write may accept only part of the buffer, so the loop retries
		// every 100 ms until nothing remains; an interrupt is logged and the retries continue.
		writeBuf.rewind();
		int n = m_Channel.write(writeBuf);
		int remaining = writeBuf.remaining();
		while (remaining > 0) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				LOG.error("An exception happened while writing on the channel", e);
			}	
			n = m_Channel.write(writeBuf);			
			remaining = writeBuf.remaining();
		}		
	}

	@Override
	public int getXid()
	{
		return xid;
	}

	// -----------------------------------------------------------------------------------
	// Core processing methods
	// -----------------------------------------------------------------------------------


	private void endCurrentCommand() {
		currentCmdCallback = null;
	}
	
	
	Throwable getCreationStack() {
		return creationStack;
	}
	synchronized void handleTimeout() {
		// Records a "Timeout" error and clears the callback before calling onTimeout, so that
		// isActiveCall is false inside the callback and a new call started from there is not
		// rejected.
		LOG.debug("Handle Timeout issued for proc={}", (proc));
		lastError = new Exception("Timeout");
		if (currentCmdCallback != null) {
			NIOClientCallback tmp = currentCmdCallback;
			endCurrentCommand();
			tmp.onTimeout();
		} else {
			endCurrentCommand();
		}		
	}
	
	synchronized void handleError(Exception t) {
		// Same ordering as handleTimeout: record the error, clear the callback, then notify it, so
		// the callback can issue another call.
		LOG.debug("Handle Error issued for proc={}", (proc));
		LOG.trace("Caller stack trace: ", creationStack);
		lastError = t;
		if (currentCmdCallback != null) {
			NIOClientCallback tmp = currentCmdCallback;
			endCurrentCommand();
			tmp.onError(t);		
		} else {
			endCurrentCommand();
		}
	}
	
	synchronized void handleConnectSocketSignal() throws IOException {
		LOG.debug("Handle Socket Signal issued for proc={}", (proc));
		try {
			// finishConnect returning false leaves the connect pending and keeps the callback for
			// a later signal. Success or an exception consumes the callback, and on success it
			// receives null.
			boolean ret = m_Channel.finishConnect();
			if (!ret) {
				LOG.debug("handleConnectSocketSignal called but the channel is not finished connecting");
				return;
			}
			NIOClientCallback tmp = currentCmdCallback;
			endCurrentCommand();
			tmp.onSuccess(null);
		} catch (Exception t) {
			LOG.debug("Error on the channel while connecting to {}", addr.getHostString());
			lastError = t;
			NIOClientCallback tmp = currentCmdCallback;
			endCurrentCommand();
			tmp.onError(t);
		}
	}
	synchronized void handleReadSignal() 
			throws IOException, RPCError 
	{
		// Data is read on every signal, even with no outstanding call. Processing stops if no
		// callback is waiting or the reply is still incomplete. A complete reply is decoded
		// against the current proc and xid, and decoding failures are recorded in lastError and
		// sent to onError.
		LOG.debug("Handling read signal for proc={}", (proc));
		// first, read more data if available
		xdrConsumer.read(m_Channel);
		//------------------------------------------------------------------------------
		// Update the state on the basis of the current amount of data available
		//------------------------------------------------------------------------------
		NIOClientCallback cmdToUse;
		synchronized (callSync) {
			if (currentCmdCallback == null) {
				return;
			}
		}
		// second, check if the call is done. If so, process it.
		boolean done = xdrConsumer.isDone();
		if (!done) {
			return;
		}
		LOG.debug("Completed reading RPC reply for proc={}", (proc));
		
		// Keep a reference to the callback, since endCurrentCommand clears the field
		// before the callback is invoked.
		cmdToUse = currentCmdCallback; 
		
		try {
			LOG.debug("Processing reply message and starting callback.onSuccess");
			Object result = protocolHelper.processReplyMsg(proc, xdrConsumer.getXdrMessage(), xid);
			endCurrentCommand();
			cmdToUse.onSuccess(result);
		} catch (Exception e) {
			LOG.debug("Failed processing reply msg. Starting callback.onError");
			lastError = e;
			endCurrentCommand();
			cmdToUse.onError(e);	
		}	
	}
	
	// ---------------------------------------------------------------------------------------------
	// Assorted Utility Methods
	// ---------------------------------------------------------------------------------------------
	boolean isActiveCall() {
		// Call and the blocking wrappers depend on this being true from the moment a callback is
		// stored until a handler consumes it.
		boolean ret;
		synchronized (callSync) {
			ret = currentCmdCallback != null;
		}
		return ret;
	}
	@Override
	public void setControllerRef(String controllerRef)
	{
		// Stored and returned unchanged; this class does not use it otherwise.
		this.controllerRef = 	controllerRef;
	}
	@Override
	public String getControllerRef() {
		return controllerRef;
	}


}
