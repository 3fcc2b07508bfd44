/*
 * Answers SYMbol RPC operations from a support bundle instead of a network connection.
 * dispatchOperation encodes the operation argument with buildRequestMsg. It then asks the
 * SDKBundleDataSource for the stored reply, passing the controller's ref token, the operation type
 * and those request bytes. processReplyMsg checks the RPC reply header and decodes the result into
 * opResult. Missing replies, RPC errors and a non-success return code inside the result all become
 * ManagementOperationFailedException. The static discoverControllers builds the controller list
 * that SupportBundleCoupler hands to its facade.
 */
package zaltevo.v1030api12.sdksupport;

import zaltevo.shared.SDKBundleDataSource;
import zaltevo.trace.Trace;
import zaltevo.v1030api12.jrpc.RPCDebug;
import zaltevo.v1030api12.jrpc.RPCError;
import zaltevo.v1030api12.jrpc.RPCMsg;
import zaltevo.v1030api12.jrpc.XDRInputStream;
import zaltevo.v1030api12.jrpc.XDRMessageIOV;
import zaltevo.v1030api12.jrpc.XDROutputStream;
import zaltevo.v1030api12.jrpc.XDRType;
import zaltevo.v1030api12.sam.jal.DiscoveredController;
import zaltevo.v1030api12.sam.jal.JALReturnCode;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.SYMbolClient;
import zaltevo.v1030api12.symbol.ControllerRef;
import zaltevo.v1030api12.symbol.ReturnCode;
import zaltevo.v1030api12.symbol.ReturnCodeType;
import zaltevo.v1030api12.symbol.SAIdentifier;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;

public class SupportDataClient extends SYMbolClient {

    private SDKBundleDataSource m_SDKBundleDataSource = null;
    
    public SupportDataClient(DiscoveredController discoveredController, SDKBundleDataSource dataSource) {
        super(discoveredController);
        m_SDKBundleDataSource = dataSource;
    }
    
    public void dispatchOperation(int typeId, XDRType opArg, XDRType opResult, boolean resultDataOnlyOperation, long timeoutMs,
            SAIdentifier objectId, String commandText) throws ManagementOperationFailedException {
        
        byte[] replyMsg     = null;
        // Starts at 1, the value treated as success below, so a result type that carries no return
        // code passes as soon as it decodes.
        int returnCode      = 1;
        
        try {
            byte[] requestMsg = buildRequestMsg(opArg);
            // The data source gets the ref token, the operation type id and the encoded request
            // bytes; a null answer becomes a failure with JALReturnCode 1000.
            replyMsg = m_SDKBundleDataSource.fetchCommandResult(this.getControllerRef().getRefToken(), typeId, requestMsg );
            if ( replyMsg == null) {
                throw new ManagementOperationFailedException( new JALReturnCode( 1000 ), "No response data ");
            }
            processReplyMsg(replyMsg, opResult);
            
            // Return codes are read from either wrapper type; for example a decoded ReturnCode of
            // 1 returns normally, while a value such as 5 is traced at level 0 and raised with the
            // type id and controller ref.
            if ( opResult instanceof ReturnCodeType ) {
                returnCode = ((ReturnCodeType)opResult).getReturnCode().getValue();
            } else if ( opResult instanceof ReturnCode ) {
                returnCode = ((ReturnCode)opResult).getValue();
            }
            
            if (1 != returnCode)
            {
                if ( Trace.isTracing( 0 ) ) {
                    Trace.println( 0, "RPC command " + typeId + " returned error code "  + returnCode ); 
                }
                
                throw new ManagementOperationFailedException(new JALReturnCode(returnCode), typeId, null, getControllerRef());
            }
            else
            {
                return;
            }
        } catch (RPCError rpce) {
                    if ( Trace.isTracing( 79 ) ) {
                        Trace.println( 79, " RPC command " + typeId + " threw RPCError: " + rpce.getMessage() ); 
                        Trace.printStackTrace( 79, rpce );
                    }
                    // Only the PROC_UNAVAILABLE message produced by processReplyMsg maps to 1026;
                    // every other RPCError message maps to 1000, and both keep the message text.
                    if ( rpce.getMessage().equals( "PROC_UNAVAILABLE" ) ) {
                        throw new ManagementOperationFailedException(new JALReturnCode(1026), null,
                            rpce.getMessage() );
                    } else {
                        throw new ManagementOperationFailedException(new JALReturnCode(1000), null,
                            rpce.getMessage() );
                    }

        }
    
    }

    private byte[] buildRequestMsg(XDRType  opArg) throws RPCError{
        XDRMessageIOV requestMsgIOV = null;
        byte[] requestArray = null;
        
        // Encode the arguments         
        XDROutputStream xdros = new XDROutputStream();
        XDRType cmd = null;
        XDRType status = null;
        opArg.xdrEncode(xdros);
        
        requestMsgIOV = xdros.getMessage();
        // Now turn the XDROutputStream into a simple byte array
        if ( requestMsgIOV.getMessageSize() > 0 ) {
                requestArray = requestMsgIOV.getContiguousBuffer();
                // The contiguous buffer can be longer than the encoded message, so it is trimmed:
                // a 64-byte buffer holding a 20-byte message yields a new 20-byte array.
                if ( requestArray.length > requestMsgIOV.getMessageSize() ) {
                    byte[] tempBuf = new byte[requestMsgIOV.getMessageSize()];
                    System.arraycopy(requestArray, 0, tempBuf, 0, requestMsgIOV.getMessageSize());
                    requestArray = tempBuf;
                }
        } else {
            // An encoding of no bytes yields an empty array rather than null.
            requestArray = new byte[0];
        }
        
        if (Trace.isTracing(6)) {
            RPCDebug.dumpIOV(6, requestMsgIOV);
        }
        return requestArray;
   }
   /** 
    * Given a reply message as a byte array, process it and decode the response body
    * 
    * @param replyMsgArray the reply message as a byte array
    * @param replyBody receives the decoded reply information
    */
   public void processReplyMsg(byte[] replyMsgArray, XDRType replyBody) throws RPCError{
       // initialize the messageIOV with a byte array
       XDRMessageIOV replyMsgIOV = new XDRMessageIOV();
       replyMsgIOV.addFullBuffer(replyMsgArray);
       //
       // Create the XDR input stream based upon the input buffer
       //
       XDRInputStream xdris = null;
       RPCMsg msg = new RPCMsg();
       Trace.printf(4, "Processing reply message size=%d \n", new Integer(replyMsgIOV.getMessageSize()));

       if (Trace.isTracing(5)) {
           RPCDebug.dumpIOV(5, replyMsgIOV);
       }
       xdris = new XDRInputStream(replyMsgIOV);
       // The RPC header is decoded first from the same stream, so replyBody is later decoded from
       // the bytes that follow it; the checks below run in order and the first mismatch throws.
       msg.xdrDecode(xdris);
       // message type must be a reply
       if ( msg.getBody().getMsgType().getValue() != 1 ) {
           throw new RPCError("PROTOCOL_ERROR");
       }
       
       // reply status must be accepted
       if ( msg.getBody().getReplyMsg().getStatus().getValue() != 0 ) {
           throw new RPCError("REQUEST_REJECTED");
       }
       
       // verifier flavor must be none
       if ( msg.getBody().getReplyMsg().getAcceptedReply().getVerifier().getType().getValue() != 0) {
           throw new RPCError("BAD_VERIFIER");
       }
       switch (msg.getBody().getReplyMsg().getAcceptedReply().getBody().getStatus().getValue())
       {
       // Only status 0 decodes into replyBody; every other value, including unlisted ones that
       // fall to SYSTEM_ERROR, leaves replyBody untouched and throws.
       case 0:     
           replyBody.xdrDecode(xdris);
           break;
       case 1:
           throw new RPCError("PROG_UNAVAILABLE");
           
       case 3:
           throw new RPCError("PROC_UNAVAILABLE");           
       case 4:
           throw new RPCError("ARGS_REJECTED");
       case 2:
           throw new RPCError("PROG_MISMATCH");
       default:
           throw new RPCError("SYSTEM_ERROR");
       }

   }
     
    public static DiscoveredController[] discoverControllers(SDKBundleDataSource dataSource) throws UnknownHostException {
        ArrayList controllerList = new ArrayList();
        ControllerRef controllerRef = null;
        SAIdentifier emptySAId = new SAIdentifier();
        Iterator it = dataSource.enumerateControllers();
        
        // "discover" these controllers in place
        InetAddress[] managementAddresses = new InetAddress[]{InetAddress.getLocalHost()};
        
        while (it.hasNext()) {
            controllerRef = new ControllerRef();
            // Each enumerated element must be a byte[] ref token, otherwise the cast throws
            // ClassCastException.
            controllerRef.setRefToken((byte[]) it.next());
            // Every controller shares the same empty SAIdentifier and the same one-element
            // local-host address array; enumeration order is kept, and an empty enumeration yields
            // a zero-length array.
            controllerList.add(new DiscoveredController(controllerRef, emptySAId, managementAddresses));
            
        }
        
        return (DiscoveredController[]) controllerList.toArray(new DiscoveredController[0]);
    }
    
}
