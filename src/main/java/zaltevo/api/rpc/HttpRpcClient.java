/*
 * Tunnels XDR-encoded RPC procedure calls over HTTPS through an Apache asynchronous HTTP client.
 * connect must come first: it builds the tunnel URI, sends a GET to it and marks the client
 * connected once the first body line mentions both "context" and "symrpc". Each call increments
 * the xid, encodes the request with the protocol helper and POSTs it as a streamed octet-stream
 * body. The response consumer decodes the XDR reply, and processResponse hands it back to the
 * helper, which matches it to the request xid. HTTP statuses, SSL handshake failures and RPC
 * errors become RPCError types given to the NIOClientCallback, and the blocking overloads wait on
 * a BlockingCallbackHandler until it is done.
 */
package zaltevo.api.rpc;

import zaltevo.api.runtime.ApiDefinition;
import zaltevo.api.runtime.DecodeException;
import zaltevo.api.runtime.Decoder;
import zaltevo.api.runtime.EncodeException;
import zaltevo.api.runtime.XdrMessage;
import zaltevo.api.symbol.ReturnCode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.OptionalInt;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.concurrent.FutureCallback;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.nio.ContentDecoder;
import org.apache.http.nio.ContentDecoderChannel;
import org.apache.http.nio.ContentEncoder;
import org.apache.http.nio.IOControl;
import org.apache.http.nio.client.HttpAsyncClient;
import org.apache.http.nio.client.methods.HttpAsyncMethods;
import org.apache.http.nio.entity.HttpAsyncContentProducer;
import org.apache.http.nio.protocol.AbstractAsyncResponseConsumer;
import org.apache.http.nio.protocol.HttpAsyncRequestProducer;
import org.apache.http.protocol.HttpContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpRpcClient implements Client {

    /**
     * Port used by the one- and two-argument constructors.
     */
    private static final int DEFAULT_HTTPS_PORT = 8443;
    private static final Logger LOG = LoggerFactory.getLogger(HttpRpcClient.class);
    private static final String RPC_TUNNEL_ENDPOINT = "/zaltevo/internal/symrpc";
    private static final String SCHEME_HTTPS = "https";
    private static final int CONNECT_TIMEOUT_SECONDS = 10;
    private static final int CONNECT_SOCKET_TIMEOUT_SECONDS = 10;


    /**
     * Builds request messages and decodes replies; the type overrides and auth generator set on
     * this client are passed on to it.
     */
    private final XdrProtocolHelper protocolHelper = new XdrProtocolHelper(api);
    private final HttpAsyncClient httpClient;
    private final RequestConfig defaultRequestConfig;
    private final HttpClientContext clientContext;
    private final int port;
    /**
     * Seeded with the current time in whole seconds; call increments it before encoding, so the
     * first request uses the seed plus one.
     */
    private int xid = (int)(new Date().getTime() / 1000);
    /**
     * Set only by the blocking call and connect overloads, just before they rethrow the handler's
     * error.
     */
    private Throwable lastError;
    private String controllerRef;
    /**
     * Empty until setTimeout is called; once set, it replaces the per-procedure socket timeout in
     * call and is what getTimeout returns.
     */
    private OptionalInt userDefinedTimeout = OptionalInt.empty();
    /**
     * Seconds; recomputed on each call as twice the procedure's suggested timeout, and 0 before
     * the first call.
     */
    private int timeout;
    /**
     * Built by connect; call posts every request to the URI stored here.
     */
    private URI uri;
    private InetSocketAddress remoteAddress;
    /**
     * Volatile because the async client's callback thread sets it and isConnected may read it from
     * another thread; nothing in this class sets it back to false.
     */
    private volatile boolean connected = false;

    public HttpRpcClient(HttpAsyncClient httpClient) {
        this(httpClient, null, DEFAULT_HTTPS_PORT);
    }

    public HttpRpcClient(HttpAsyncClient httpClient, HttpClientContext clientContext) {
        this(httpClient, clientContext, DEFAULT_HTTPS_PORT);
    }

    public HttpRpcClient(HttpAsyncClient httpClient, HttpClientContext clientContext, int port) {
        this.httpClient = httpClient;
        this.port = port;
        // A null context is replaced with a new one, so connect and every later call share a
        // single context and its state.
        this.clientContext = (clientContext != null) ? clientContext : HttpClientContext.create();
        // Base configuration that each request copies before setting its own timeouts.
        this.defaultRequestConfig = RequestConfig.DEFAULT;
    }

    @Override
    public void setTypeOverrides(Decoder.TypeOverrideTable typeOverrides) {
        protocolHelper.setTypeOverrides(typeOverrides);
    }

    @Override
    public <T> T call(String proc, Object args) throws Exception {
        // Looks up the procedure number by name, then uses the blocking numeric overload.
        ApiDefinition.ProcTableEntry x = api.getProcByName(proc);
        return (T) call(x.procNumber, args);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T call(int proc, Object args) throws Exception {
        LOG.debug("Creating a BLOCKING handler for procedure {}", proc);
        // The async call registers this handler, and the current thread then waits on the
        // handler's monitor until it is done.
        BlockingCallbackHandler callback = new BlockingCallbackHandler<T>();
        call(proc, args, callback);
        // block waiting for callback to complete
        synchronized (callback) {
            // wait(500) re-checks isDone every half second even if a notification is missed; the
            // loop ends only when the handler reports done, so it relies on the request timeouts
            // to end.
            while (!callback.isDone()) {
                callback.wait(500);
            }
        }
        // The handler's error is kept as lastError and then rethrown to the caller.
        if (callback.lastError != null) {
            lastError = callback.lastError;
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
    public int call(int procedureId, Object args, NIOClientCallback callback) {
        // callXid holds this request's id so the asynchronous reply is checked against it even if
        // later calls have moved the field on.
        xid++;
        final int callXid = xid;
        try {
            XdrMessage callMsg = protocolHelper.buildRequestMsg(procedureId, xid, args);
            LOG.debug("Tunnel: call for {} proc={} timeout={} xid={} to {}", api.getProcByNumber(procedureId).procName,
                    procedureId, timeout, xid, uri);
            // Socket timeout is twice the procedure's suggested timeout unless a user-defined timeout was set
            timeout = 2 * api.getProcByNumber(procedureId).suggestedTimeout;
            RequestConfig requestConfig = RequestConfig.copy(defaultRequestConfig)
                    .setConnectTimeout((int) TimeUnit.SECONDS.toMillis(CONNECT_TIMEOUT_SECONDS))
                    .setSocketTimeout((int) TimeUnit.SECONDS.toMillis(userDefinedTimeout.orElse(timeout)))
                    .build();
            HttpPost request = new HttpPost(uri);
            request.setConfig(requestConfig);
            // The entity writes the message into the request body as the client asks for content,
            // rather than encoding it up front.
            XdrMessageAsyncContentProducer entity = new XdrMessageAsyncContentProducer(callMsg);
            entity.setContentType(ContentType.APPLICATION_OCTET_STREAM.getMimeType());
            request.setEntity(entity);

            HttpAsyncRequestProducer producer = HttpAsyncMethods.create(request);
            // completed reads the decoded reply message from this inner XDR consumer.
            AsyncHttpXdrMessageConsumer consumer = new AsyncHttpXdrMessageConsumer(new AsyncXdrMessageConsumer());

            // execute returns at once; exactly one of completed, failed or cancelled then reports
            // the outcome to the callback.
            httpClient.execute(producer, consumer, clientContext, new FutureCallback<HttpResponse>() {

                @Override
                public void completed(final HttpResponse response) {
                    processResponse(procedureId, callXid, response, consumer.xdrConsumer.getXdrMessage(), callback);
                }

                @Override
                public void failed(final Exception e) {
                    // RpcException comes from the content producer or the response consumer,
                    // including HttpRpcException for a non-200 response that has a body.
                    if (e instanceof RpcException) {
                        RpcException rpcException = (RpcException) e;
                        ReturnCode mappedReturnCode = null;
                        // AUTH_REQUIRED and INVALID_RBAC_PERMS are turned into a successful
                        // ReturnCode result for the procedure. Example: a 401 reply with a body
                        // throws HttpRpcException(AUTH_REQUIRED), which the callback receives as
                        // authFailPassword.
                        if (rpcException.errorType == zaltevo.api.rpc.RPCError.ErrorType.AUTH_REQUIRED) {
                            mappedReturnCode = ReturnCode.authFailPassword;
                        }
                        else if (rpcException.errorType == RPCError.ErrorType.INVALID_RBAC_PERMS) {
                            mappedReturnCode = ReturnCode.authFailContLockout;
                        }
                        else {
                            LOG.debug("Unmapped error return code: {}", rpcException.errorType);
                        }
                        if (mappedReturnCode != null) {
                            LOG.debug("Mapping RpcError {} for procedure {} to {}.", rpcException.errorType,
                                    procedureId, mappedReturnCode, e);
                            // makeReturnCode can throw ClassCastException for a procedure whose
                            // result cannot hold a ReturnCode; execution then falls through to the
                            // RPCError path below.
                            try {
                                callback.onSuccess(RpcUtils.makeReturnCode(mappedReturnCode, api.getProcByNumber(procedureId)));
                                return;
                            }
                            catch (ClassCastException e2) {
                                // ignore so we can fall back to the default behavior of just returning the RPCError
                                LOG.debug("Unable to map ReturnCode {} to procedure {}.", mappedReturnCode, procedureId);
                            }
                        }
                        // Unmapped or unmappable errors reach the callback as an RPCError of the
                        // same type, with the original exception as its cause.
                        RPCError error = new RPCError(rpcException.errorType);
                        error.initCause(e);
                        callback.onError(error);
                    }
                    else if (e instanceof SSLHandshakeException) {
                        LOG.debug("SSL Handshake failure", e);
                        // Handshake failures are reported as UNTRUSTED.
                        callback.onError(buildHandshakeRpcError());
                    }
                    else {
                        LOG.debug("Error occurred handling procedure {}", procedureId, e);
                        // Any other failure is wrapped in an Exception that names the procedure
                        // number.
                        Exception newE = new Exception("Error occurred handling procedure " + procedureId, e);
                        callback.onError(newE);
                    }
                }

                @Override
                public void cancelled() {
                    callback.onError(new Exception("Request cancelled for procedure " + procedureId));
                }
            });
        }
        catch (EncodeException | RPCError e) {
            LOG.warn("Unable to create XdrMessage in procedureId={}", procedureId, e);
            callback.onError(e);
        }
        return xid;
    }

    private void processResponse(final int procedureId, final int requestXid, final HttpResponse response,
            XdrMessage xdrMessage, final NIOClientCallback callback) {
        LOG.trace("Processing HTTP SYMbol response for procedure {}", procedureId);
        // completed only runs when the consumer did not throw, and a non-200 reply with a body has
        // already thrown in onContentReceived. This branch therefore mainly handles non-200
        // replies that have no body.
        int statusCode = response.getStatusLine().getStatusCode();
        if (statusCode == HttpStatus.SC_OK) {
            LOG.debug("OK http response. Processing reply message for procedureid={} and starting callback.onSuccess",
                    procedureId);
            try {
                // The helper gets the request's xid so it can check the reply against this
                // request.
                Object result = protocolHelper.processReplyMsg(procedureId, xdrMessage, requestXid);
                callback.onSuccess(result);
            }
            catch (RPCError | DecodeException e) {
                LOG.warn("Error occurred processing reply to procedureId {}", procedureId, e);
                callback.onError(e);
            }
        } else {
            Exception e;
            // The same mapping as getRpcErrorType, except that 405 becomes PROC_UNAVAILABLE here;
            // 500, 415, 502, 400 and any other status become SYSTEM_ERROR.
            switch (statusCode) {
            case HttpStatus.SC_UNAUTHORIZED:
                e = new RPCError(zaltevo.api.rpc.RPCError.ErrorType.AUTH_REQUIRED);
                break;
            case HttpStatus.SC_FORBIDDEN:
                e = new RPCError(zaltevo.api.rpc.RPCError.ErrorType.INVALID_RBAC_PERMS);
                break;
            case HttpStatus.SC_GATEWAY_TIMEOUT:
                e = new RPCError(RPCError.ErrorType.TIMEOUT);
                break;
            case HttpStatus.SC_METHOD_NOT_ALLOWED:
                e = new RPCError(zaltevo.api.rpc.RPCError.ErrorType.PROC_UNAVAILABLE);
                break;
            case HttpStatus.SC_INTERNAL_SERVER_ERROR:
            case HttpStatus.SC_UNSUPPORTED_MEDIA_TYPE:
            case HttpStatus.SC_BAD_GATEWAY:
            case HttpStatus.SC_BAD_REQUEST:
            default:
                e = new RPCError(zaltevo.api.rpc.RPCError.ErrorType.SYSTEM_ERROR);
                break;
            }
            LOG.debug("Response status for procedureId={} is not OK: {}. Starting callback.onError", procedureId,
                    statusCode);
            callback.onError(e);
        }
    }

    @Override
    public int getXid() {
        return xid;
    }

    @Override
    public Throwable getLastError() {
        return lastError;
    }

    /**
     * Does nothing; the async HTTP client was passed in and is not shut down here.
     */
    @Override
    public void close() {
    }

    @Override
    public void connect(InetAddress server) throws Exception {
        LOG.debug("Creating a BLOCKING handler for the connection to {}:{}", server.getHostAddress(), port);
        // Uses the same blocking pattern as the blocking call.
        BlockingCallbackHandler callback = new BlockingCallbackHandler();
        connect(server, callback);
        // block waiting for callback to complete
        synchronized (callback) {
            while (!callback.isDone()) {
                callback.wait(500);
            }
        }
        if (callback.lastError != null) {
            LOG.debug("Blocking connect failed with error", callback.lastError);
            lastError = callback.lastError;
            throw callback.lastError;
        }
    }

    @Override
    public void connect(InetAddress server, final NIOClientCallback callback) {
        // Set before the URI is built so that every failure message below can name the host.
        remoteAddress = new InetSocketAddress(server, port);
        LOG.trace("Attempting HTTPS connection to {}", remoteAddress);
        try {
            // The URI uses HTTPS, the server's literal IP address rather than a host name, the
            // configured port and the tunnel endpoint path.
            uri = new URIBuilder().setScheme(SCHEME_HTTPS).setHost(server.getHostAddress()).setPort(port)
                    .setPath(RPC_TUNNEL_ENDPOINT).build();
        }
        catch (URISyntaxException e) {
            callback.onError(e);
            return;
        }
        LOG.trace("HTTP connection to {} using URI: {}", remoteAddress, uri);
        // The probe uses fixed 10-second connect and socket timeouts; setTimeout does not affect
        // it.
        RequestConfig requestConfig = RequestConfig.copy(defaultRequestConfig)
                .setConnectTimeout((int) TimeUnit.SECONDS.toMillis(CONNECT_TIMEOUT_SECONDS))
                .setSocketTimeout((int) TimeUnit.SECONDS.toMillis(CONNECT_SOCKET_TIMEOUT_SECONDS)).build();
        HttpGet request = new HttpGet(uri);
        request.setConfig(requestConfig);
        httpClient.execute(request, clientContext, new FutureCallback<HttpResponse>() {

            @Override
            public void completed(final HttpResponse result) {
                LOG.trace("Http connect to {} completed", remoteAddress);
                // Any status other than 200 fails the connection with an HttpException naming the
                // status and the host.
                if (result.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                    callback.onError(new HttpException("Unexpected SYMbol http tunnel status code "
                            + result.getStatusLine().getStatusCode() + " from host " + remoteAddress));
                }
                else {
                    processSymbolTunnelGetResponse(result, callback);
                }
            }

            @Override
            public void failed(final Exception ex) {
                LOG.debug("Http connect to {} failed", remoteAddress, ex);
                if (ex instanceof SSLHandshakeException) {
                    callback.onError(buildHandshakeRpcError());
                }
                else {
                    callback.onError(ex);
                }
            }

            @Override
            public void cancelled() {
                callback.onError(new Exception("Connection request to " + remoteAddress + " cancelled"));
            }

        });
    }

    /**
     * Builds a new SSLHandshakeException that names the remote address, wraps it in an UNTRUSTED
     * RPCError and returns it; the exception the client reported is not attached.
     */
    private RPCError buildHandshakeRpcError() {
        SSLHandshakeException cause = new SSLHandshakeException("SSL handshake failed on connection to " + remoteAddress);
        RPCError error = new RPCError(RPCError.ErrorType.UNTRUSTED);
        error.initCause(cause);
        return error;
    }

    private void processSymbolTunnelGetResponse(final HttpResponse response, final NIOClientCallback callback) {
        try {
            // Reads only the first line of the body as UTF-8; try-with-resources closes the stream
            // on every path.
            try (BufferedReader in = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), StandardCharsets.UTF_8))) {
                String line = in.readLine();
                // An empty body (null line) or a first line missing either word is rejected;
                // connected is set only on success.
                if ((line == null) || !line.contains("context") || !line.contains("symrpc")) {
                    LOG.debug("Invalid symbol tunnel http response from host {}: {}", remoteAddress, line);
                    callback.onError(new HttpException("Invalid symbol tunnel http response from host" + remoteAddress));
                }
                else {
                    connected = true;
                    callback.onSuccess(null);
                }
            }
        }
        catch (IOException e) {
            LOG.debug("Error processing symbol tunnel get response from host {}", remoteAddress, e);
            callback.onError(e);
        }
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public InetAddress getLocalAddress() {
        InetAddress address;
        try {
            // Returns the host's address from InetAddress.getLocalHost, not the local end of the
            // tunnel connection; a lookup failure is rethrown unchecked.
            address = InetAddress.getLocalHost();
        }
        catch (UnknownHostException e) {
            LOG.error("Failed to determine local address", e);
            throw new RuntimeException("Failed get getLocalHost", e);
        }
        return address;
    }

    @Override
    public InetAddress getDestinationIP() {
        // Null until connect has been called.
        if (remoteAddress == null) {
            return null;
        }
        return remoteAddress.getAddress();
    }

    @Override
    public String getControllerRef() {
        return controllerRef;
    }

    @Override
    public void setControllerRef(String controllerRef) {
        this.controllerRef = controllerRef;
    }

    @Override
    public void setAuthGenerator(RPCAuthGenerator generator) {
        protocolHelper.setAuthGenerator(generator);
    }

    @Override
    public int getTimeout() {
        // The user's timeout takes precedence; otherwise this is the value computed by the most
        // recent call.
        return userDefinedTimeout.orElse(timeout);
    }

    @Override
    public void setTimeout(int timeoutInSeconds) {
        // The value is not validated; 0 yields a socket timeout of 0 ms, which Apache HttpClient
        // treats as no timeout.
        userDefinedTimeout = OptionalInt.of(timeoutInSeconds);
    }

    /**
     * HTTP entity that streams an XDR message as asynchronous request content.
     */
    private static class XdrMessageAsyncContentProducer extends AbstractHttpEntity implements HttpAsyncContentProducer {

        /**
         * Size of the staging buffer between the XDR writer and the content encoder.
         */
        private static final int BUFFER_SIZE = 4096;
        private final XdrMessage xdrMessage;

        XdrMessageAsyncContentProducer(XdrMessage xdrMessage) {
            super();
            this.xdrMessage = xdrMessage;
        }

        @Override
        public void close() {
        }

        @Override
        public void produceContent(final ContentEncoder encoder, final IOControl ioctrl) throws IOException {
            // Each produceContent call serializes the whole message from the stored XdrMessage and
            // then completes the encoder, which is why the entity reports itself repeatable.
            ByteBuffer buffer = ByteBuffer.allocate(BUFFER_SIZE);
            OutputStream outputStream = new ContentEncoderOutputStream(encoder, buffer);
            StreamingChannel streamingChannel = new StreamingChannel(outputStream, null, true);
            try {
                streamingChannel.sendMsg(xdrMessage);
            } catch (RPCError e) {
                // RPCError is wrapped in an IOException subclass so it fits this method's
                // signature and reaches the failed callback as an RpcException.
                throw new RpcException(e);
            }
            // Whatever the writer left in a partly filled buffer still has to go out before
            // complete().
            if (buffer.position() != 0) {
                flushBuffer(buffer, encoder);
            }
            encoder.complete();
        }

        @Override
        public boolean isRepeatable() {
            return true;
        }

        @Override
        public long getContentLength() {
            // A length of -1 means the length is unknown, so the request body is sent with chunked
            // transfer encoding.
            return -1; // Unknown before serializing
        }

        @Override
        public InputStream getContent() {
            throw new UnsupportedOperationException(); // HTTP asynchronous producers don't use this
        }

        @Override
        public void writeTo(final OutputStream outstream) {
            throw new UnsupportedOperationException(); // HTTP asynchronous producers don't use this
        }

        @Override
        public boolean isStreaming() {
            return false;
        }
    }

    private static class ContentEncoderOutputStream extends OutputStream {
        private ContentEncoder encoder;
        private ByteBuffer buffer;

        ContentEncoderOutputStream(ContentEncoder encoder, ByteBuffer buffer) {
            this.encoder = encoder;
            this.buffer = buffer;
        }

        @Override
        public void write(int i) throws IOException {
            // Flushing before each put ensures the buffer never overflows; the final partial
            // buffer is left for produceContent to flush.
            flushBufferIfFull();
            buffer.put((byte) i);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            if (off < 0 || len < 0 || off + len - b.length > 0) {
                throw new IndexOutOfBoundsException();
            }
            int written = 0;
            // Copies in pieces that fit the buffer. Example: with 1000 of 4096 bytes used, writing
            // 5000 bytes copies 3096, flushes, then copies the remaining 1904.
            while (written < len) {
                flushBufferIfFull();
                int remaining = Math.min(buffer.remaining(), len - written);
                buffer.put(b, off + written, remaining);
                written += remaining;
            }
        }

        private void flushBufferIfFull() throws IOException {
            if (buffer.remaining() == 0) {
                flushBuffer(buffer, encoder);
            }
        }
    }

    private static void flushBuffer(ByteBuffer buffer, ContentEncoder encoder) throws IOException {
        // Flips to read mode, writes until drained, then clears it for refilling.
        buffer.flip();
        int count = 0;
        while (buffer.remaining() > 0) {
            // The encoder may accept fewer bytes than offered, so it sleeps 100 ms between
            // attempts.
            int n = encoder.write(buffer);
            if (buffer.remaining() > 0) {
                // count tracks consecutive zero-byte writes and resets on any progress. With
                // FLUSH_TIMEOUT 300, the flush gives up with an IOException after about 30 s
                // without progress; an interrupt during a sleep also ends the flush with an
                // IOException.
                if (n == 0) {
                    LOG.debug("Failed to flush buffer");
                    count++;
                }
                else {
                    count = 0;
                }
                try {
                    Thread.sleep(100);
                }
                catch (InterruptedException e) {
                    throw new IOException("Unable to flush buffer", e);
                }
            }
            if (count >= FLUSH_TIMEOUT) {
                throw new IOException("Failed to flush the buffer in HttpRpcClient");
            }
        }
        buffer.clear();
    }
    private static final int FLUSH_TIMEOUT = 300;

    /**
     * Gives the error type for HttpRpcException; unlike processResponse, it maps 405 to
     * SYSTEM_ERROR.
     */
    private static RPCError.ErrorType getRpcErrorType(int httpStatus) {
        switch (httpStatus) {
        case HttpStatus.SC_UNAUTHORIZED:
            return RPCError.ErrorType.AUTH_REQUIRED;
        case HttpStatus.SC_FORBIDDEN:
            return RPCError.ErrorType.INVALID_RBAC_PERMS;
        case HttpStatus.SC_GATEWAY_TIMEOUT:
            return RPCError.ErrorType.TIMEOUT;
        default:
            return RPCError.ErrorType.SYSTEM_ERROR;
        }
    }

    /**
     * An IOException subclass, so an RPC error type can travel through the async I/O callbacks to
     * the failed handler.
     */
    private static class RpcException extends IOException {
        private final RPCError.ErrorType errorType;

        RpcException(RPCError.ErrorType errorType, String message) {
            super(message);
            this.errorType = errorType;
        }

        /**
         * Takes its type and message from the RPCError and keeps it as the cause.
         */
        RpcException(RPCError rpcError) {
            super(rpcError.getMessage(), rpcError);
            this.errorType = rpcError.getType();
        }
    }

    /**
     * Asynchronous HTTP response consumer that relies on an {@link AsyncXdrMessageConsumer} to process Xdr messages.
     */
    private static class AsyncHttpXdrMessageConsumer extends AbstractAsyncResponseConsumer<HttpResponse> {
        /**
         * Saved in onResponseReceived, checked in onContentReceived and returned by buildResult.
         */
        private HttpResponse response;
        private AsyncXdrMessageConsumer xdrConsumer;

        AsyncHttpXdrMessageConsumer(AsyncXdrMessageConsumer xdrConsumer) {
            super();
            this.xdrConsumer = xdrConsumer;
            // Resets the XDR consumer before this consumer uses it.
            xdrConsumer.reset();
        }

        @Override
        protected void onResponseReceived(final HttpResponse response) {
            this.response = response;
        }

        @Override
        protected void onEntityEnclosed(final HttpEntity entity, final ContentType contentType) {
        }

        @Override
        protected void onContentReceived(final ContentDecoder decoder, final IOControl ioctrl) throws IOException {
            // This method can run several times as body chunks arrive; only 200 responses are
            // passed to the XDR consumer, which decodes the reply from the successive reads.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                try {
                    xdrConsumer.read(new ContentDecoderChannel(decoder));
                }
                catch (RPCError e) {
                    // A decode error shuts the connection down before the exception is passed on.
                    ioctrl.shutdown();
                    throw new RpcException(e);
                }
            }
            else {
                // A non-200 body is read in 3096-byte chunks and discarded, then the connection is
                // shut and an error typed by status is thrown.
                ByteBuffer buffer = ByteBuffer.allocate(3096);
                while (decoder.read(buffer) > 0) {
                    buffer.clear();
                }
                ioctrl.shutdown();
                throw new HttpRpcException(response.getStatusLine().getStatusCode());
            }
        }

        @Override
        protected HttpResponse buildResult(final HttpContext context) {
            // Only the HTTP response is returned; the decoded reply is fetched from xdrConsumer in
            // the completed callback.
            return response;
        }

        @Override
        protected void releaseResources() {
        }
    }

    /**
     * Its message reads "Unexpected HTTP status code" followed by the status; getRpcErrorType
     * supplies the error type.
     */
    private static class HttpRpcException extends RpcException {
        HttpRpcException(int status) {
            super(getRpcErrorType(status), "Unexpected HTTP status code " + status);
        }
    }
}
