/*
 * Serves SYMbol requests from an SDK bundle data source instead of a network RPC call.
 * dispatchOperation XDR-encodes the request into a trimmed byte array, and fetchCommandResult
 * answers it from the controller's ref token and the action id. The returned bytes are parsed as
 * an RPC reply message, and the result body is decoded into replyMsg. Any embedded return code
 * other than 1 becomes a ManagementOperationFailedException. The static discoverControllers builds
 * the controller list that the coupler hands to StorageArrayFacade, one entry per token, all
 * sharing the local host address.
 */
package zaltevo.v1080api06.sdksupport;

import zaltevo.shared.SDKBundleDataSource;
import zaltevo.trace.Trace;
import zaltevo.v1080api06.jrpc.RPCDebug;
import zaltevo.v1080api06.jrpc.RPCError;
import zaltevo.v1080api06.jrpc.RPCMsg;
import zaltevo.v1080api06.jrpc.XDRInputStream;
import zaltevo.v1080api06.jrpc.XDRMessageIOV;
import zaltevo.v1080api06.jrpc.XDROutputStream;
import zaltevo.v1080api06.jrpc.XDRType;
import zaltevo.v1080api06.sam.jal.DiscoveredController;
import zaltevo.v1080api06.sam.jal.JALReturnCode;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.SYMbolClient;
import zaltevo.v1080api06.symbol.ControllerRef;
import zaltevo.v1080api06.symbol.ReturnCode;
import zaltevo.v1080api06.symbol.ReturnCodeType;
import zaltevo.v1080api06.symbol.SAIdentifier;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;

public class SupportDataClient extends SYMbolClient
{
    /**
     * Passed in by the constructor and shared with the coupler and every other client it creates.
     */
    private SDKBundleDataSource m_SDKBundleDataSource = null;

    public SupportDataClient(DiscoveredController controller, SDKBundleDataSource sdkDataSource)
    {
        super(controller);
        this.m_SDKBundleDataSource = sdkDataSource;
    }

    @Override
    public void dispatchOperation(int action_id, XDRType requestMsg, XDRType replyMsg, boolean needsRPC
                                  , long rpcHandle, SAIdentifier saID, String saWWPN)
        throws ManagementOperationFailedException
    {
        int proxyRetcode;
        byte[] rpcMessage;
        byte[] payloadMessage;

        // 1 is the success return code
        proxyRetcode = 1;

        try
        {
            // RPCError from encoding or from reply parsing is caught below and becomes a
            // ManagementOperationFailedException, so callers see only that exception type.
            rpcMessage = buildRequestMsg(requestMsg);
            payloadMessage = m_SDKBundleDataSource.fetchCommandResult(getControllerRef().getRefToken(),
                                                                      action_id, rpcMessage);

            // A null result fails with code 1000 before any decoding, so processReplyMsg never
            // receives null.
            if (payloadMessage == null)
            {
                throw new ManagementOperationFailedException(
                            new JALReturnCode(1000),"No response data ");
            }

            processReplyMsg(payloadMessage, replyMsg);

            // When the reply type carries neither ReturnCodeType nor ReturnCode, proxyRetcode
            // stays 1 and a successfully decoded reply counts as success.
            if (replyMsg instanceof ReturnCodeType)
            {
                proxyRetcode = ((ReturnCodeType)replyMsg).getReturnCode().getValue();
            }
            else if (replyMsg instanceof ReturnCode)
            {
                proxyRetcode = ((ReturnCode)replyMsg).getValue();
            }

            if (1 != proxyRetcode)
            {
                if (Trace.isTracing(0))
                {
                    Trace.println(0, "RPC command " + action_id + " returned " + "error code " + proxyRetcode);
                }
                // For example, a decoded return code of 10 throws with JALReturnCode(10) and the
                // action id, after tracing at level 0.
                throw new ManagementOperationFailedException(new JALReturnCode(proxyRetcode), action_id, null, getControllerRef());
            }
        }
        catch(RPCError rpc_ex)
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79, " RPC command " + action_id + " threw RPCError: " + rpc_ex.getMessage());
                Trace.printStackTrace(79, rpc_ex);
            }

            // An unavailable procedure gets its own return code
            if (rpc_ex.getMessage().equals("PROC_UNAVAILABLE"))
            {
                throw new ManagementOperationFailedException(new JALReturnCode(1026), null, rpc_ex.getMessage());
            }
            else
            {
                throw new ManagementOperationFailedException(new JALReturnCode(1000), null, rpc_ex.getMessage());
            }
        }
    }

private byte[] buildRequestMsg(XDRType requestMsg) throws RPCError
    {
        XDRMessageIOV requestMessageIOV						= null;
        XDROutputStream encoder								= null;
        byte[] requestMsgBytes;

        encoder = new XDROutputStream();

        requestMsg.xdrEncode(encoder);

        // The message may span several buffers; getContiguousBuffer joins them into one array.
        requestMessageIOV = encoder.getMessage();

        // Last buffer will be sized larger than actual amount of contents.
        if (requestMessageIOV.getMessageSize() > 0)
        {
            requestMsgBytes = requestMessageIOV.getContiguousBuffer();

            // For example, with a message size of 52 and a 64-byte contiguous buffer, only the
            // first 52 bytes are copied, so no trailing padding reaches fetchCommandResult.
            if (requestMsgBytes.length > requestMessageIOV.getMessageSize())
            {
                byte[] correctSizeBuffer = new byte[requestMessageIOV.getMessageSize()];
                System.arraycopy(requestMsgBytes, 0, correctSizeBuffer, 0, requestMessageIOV.getMessageSize());
                requestMsgBytes = correctSizeBuffer;
            }
        }
        else
        {
            // A zero-size encoding yields an empty array rather than null.
            requestMsgBytes = new byte[0];
        }

        if (Trace.isTracing(6))
        {
            RPCDebug.dumpIOV(6, requestMessageIOV);
        }

        return requestMsgBytes;
    }

    /**
     * The header and the result body are read from one XDRInputStream, so the body is decoded from
     * the bytes that follow the RPC header.
     */
    public void processReplyMsg(byte[] replyBytes, XDRType responseTypeToBeFilled) throws RPCError
    {
        XDRMessageIOV                               messageIOV                              = null;
        RPCMsg	                                    rpcMsg									= null;
        XDRInputStream                              xdr_stream                              = null;


        messageIOV = new XDRMessageIOV();
        // The whole reply array becomes a single buffer of the IOV.
        messageIOV.addFullBuffer(replyBytes);

        Trace.printf( 4, "Processing reply message size=%d \n", new Integer(messageIOV.getMessageSize()) );

        if( Trace.isTracing( 5 ) ) {
            RPCDebug.dumpIOV( 5, messageIOV );
        }

		xdr_stream = new XDRInputStream( messageIOV );
        rpcMsg = new RPCMsg();
        rpcMsg.xdrDecode( xdr_stream );

        // Must be a reply message
        if( rpcMsg.getBody().getMsgType().getValue() != 1) {
            throw new RPCError( "PROTOCOL_ERROR" );
        }

        // Must be accepted
        if( rpcMsg.getBody().getReplyMsg().getStatus().getValue() != 0 ) {
            throw new RPCError( "REQUEST_REJECTED" );
        }

        // Verifier must carry no authentication
        if( rpcMsg.getBody().getReplyMsg().getAcceptedReply().getVerifier().getType().getValue() !=
			    0) {
            throw new RPCError( "BAD_VERIFIER" );
        }

        // Each nonzero accept status becomes an RPCError whose message dispatchOperation inspects;
        // any value outside 0 to 4 gives "SYSTEM_ERROR".
        switch( rpcMsg.getBody().getReplyMsg().getAcceptedReply().getBody().getStatus().getValue() ) {
        case 1:
            throw new RPCError( "PROG_UNAVAILABLE" );

        case 2:
            throw new RPCError( "PROG_MISMATCH" );

        case 3:
            throw new RPCError( "PROC_UNAVAILABLE" );

        case 4:
            throw new RPCError( "ARGS_REJECTED" );

        case 0:
            //Decode reply
            responseTypeToBeFilled.xdrDecode( xdr_stream );
            break;

        default:
            throw new RPCError("SYSTEM_ERROR");
        }
    }

    /**
     * Each element the iterator returns must be a byte[] token, or the cast below throws
     * ClassCastException. An empty enumeration yields an empty array, so the facade gets no
     * controllers.
     */
    static public DiscoveredController[] discoverControllers (SDKBundleDataSource sdkDataSource) throws UnknownHostException
    {
        ArrayList<DiscoveredController> matched_objects  = new ArrayList<DiscoveredController>();
        ControllerRef cRef = null;
        DiscoveredController mo = null;
        // One default SAIdentifier instance is shared by every DiscoveredController built here.
        SAIdentifier saID = new SAIdentifier();
        Iterator bundleControllers = sdkDataSource.enumerateControllers();

        // A single one-element address array holding the local host is shared by all controllers.
        // getLocalHost is resolved once, after enumerateControllers has been called and before any
        // token is read.
        InetAddress [] inetAddresses  = new InetAddress[1];
        inetAddresses[0] = InetAddress.getLocalHost();

        while (bundleControllers.hasNext())
        { //for each controller token the SDKBundleDataSource object returns

            // Dummy matched object for INET support
            cRef = new ControllerRef();
            cRef.setRefToken((byte[])bundleControllers.next());
            mo = new DiscoveredController(cRef, saID, inetAddresses);
            matched_objects.add(mo);
        }
        // The array keeps the order in which the source enumerated the tokens.
        return matched_objects.toArray(new DiscoveredController[0]);
    }
}
