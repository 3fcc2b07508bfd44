package zaltevo.api.rpc;

import zaltevo.api.rpc.protocol.RPCAuthType;
import zaltevo.api.rpc.protocol.RPCCallMsg;
import zaltevo.api.rpc.protocol.RPCMsg;
import zaltevo.api.rpc.protocol.RPCMsgBody;
import zaltevo.api.rpc.protocol.RPCMsgType;
import zaltevo.api.rpc.protocol.RPCOpaqueAuth;
import zaltevo.api.rpc.protocol.RPCProtocol;
import zaltevo.api.rpc.protocol.RPCReplyStatus;
import zaltevo.api.runtime.ApiDefinition;
import zaltevo.api.runtime.DecodeException;
import zaltevo.api.runtime.Decoder;
import zaltevo.api.runtime.EncodeException;
import zaltevo.api.runtime.TypeSpec;
import zaltevo.api.runtime.XdrDecoder;
import zaltevo.api.runtime.XdrEncoder;
import zaltevo.api.runtime.XdrMessage;

/**
 * XdrProtocolHelper is responsible for the encoding and decoding of XdrMessage objects on the client side.  
 * This class implements the end-to-end logic of RPC related processing using buildRequestMsg and processReplyMsg.  
 * The XdrProtocolHelper class relies heavily on the support class RPCError to report the error conditions detected during processing.
 * The XdrProtocolHelper supports the plug-able inclusion of an authentication mechanism; by default, the NULL Auth mechanism is implemented.
 * The XdrProtocolHelper class relies heavily on XdrEncoder, XdrDecoder, XdrMessage, and the RPC protocol objects.
 * 
 *
 */
public class XdrProtocolHelper {
	private ApiDefinition apiDef;
	private Decoder.TypeOverrideTable typeOverrides;
	private int program;
	private int version;
	private RPCAuthGenerator AuthGenerator;
	private RPCOpaqueAuth nullVerifier;

	// Constants
	private static final int CLIENT_AUTH_OFFSET = 24;

	// Save the RPC protocol type specs to avoid lookups
	private static TypeSpec RPCMsgTypeSpec;
	private static TypeSpec RPCOpaqueAuthTypeSpec;

	// ApiDefinition for the RPC protocol
	private static ApiDefinition RpcSpec = new RPCProtocol();
	static {
		// Pre-lookup the type specs for the RPC protocol objects of interest.
		RPCMsgTypeSpec = RpcSpec.getTypeSpec(RPCMsg.class);
		RPCOpaqueAuthTypeSpec = RpcSpec.getTypeSpec(RPCOpaqueAuth.class);
	}

	/**
	 * Constructor
	 * 
	 * @param apiDef The ApiDefinition for the API by which client-server interaction will occur.
	 */
	public XdrProtocolHelper(ApiDefinition apiDef) {
		this.apiDef = apiDef;
		this.program = this.apiDef.getProgramNumber();
		this.version = this.apiDef.getProgramVersion();
		this.AuthGenerator = new RPCNullAuthGenerator();
		this.nullVerifier = new RPCOpaqueAuth();
		this.nullVerifier.setType(RPCAuthType.AUTH_NONE);
		this.nullVerifier.setInfo("");
	}

	/**
	 * Compose a XdrMessage containing the given RPC message.  This is intended for use by a client.
	 * 
	 * @param proc Procedure number
	 * @param xid Transaction ID
	 * @param arg Argument object
	 * @return XdrMessage ready to send
	 * @throws RPCError
	 * @throws EncodeException
	 */
	public XdrMessage buildRequestMsg(
			int proc,
			int xid,
			Object arg)
					throws RPCError, EncodeException {
		ApiDefinition.ProcTableEntry pte = this.apiDef.getProcByNumber(proc);
		XdrMessage requestMsg = null;
		XdrEncoder encoder = new XdrEncoder();
		RPCMsg outMsg = new RPCMsg();
		RPCOpaqueAuth initialAuth = null;
		RPCOpaqueAuth finalAuth = null;

		// Build the initial RPC request message, then encode
		outMsg.setBody(new RPCMsgBody());
		outMsg.getBody().setCallMsg(new RPCCallMsg());
		outMsg.setXid(xid);
		outMsg.getBody().setMsgType(RPCMsgType.CALL);
		outMsg.getBody().getCallMsg().setRpcVersion(2);
		outMsg.getBody().getCallMsg().setProgramNo(this.program);
		outMsg.getBody().getCallMsg().setVersionNo(this.version);
		outMsg.getBody().getCallMsg().setProcedure(proc);
		outMsg.getBody().getCallMsg().setVerifier(this.nullVerifier);

		initialAuth = this.AuthGenerator.getInitialAuthData();
		outMsg.getBody().getCallMsg().setCredential(initialAuth);

		encoder.encode(outMsg, RPCMsgTypeSpec);
		encoder.encode(arg, pte.argType);

		// Use the auth generator to automatically generate the post-encoding auth data
		requestMsg = encoder.getMessage();
		finalAuth = this.AuthGenerator.getFinalAuthData(initialAuth, requestMsg);

		// Position the encoder in the call msg at the offset for the final auth data, and re-encode the auth data.
		// This supports authentication schemes which need access to the encoded request message to do proper authentication.
		encoder.setPosition(CLIENT_AUTH_OFFSET);
		encoder.encode(finalAuth, RPCOpaqueAuthTypeSpec);

		return requestMsg;
	}

	/**
	 * Process received XdrMessage from the server-of-interest.  This is intended for use by a client.
	 * 
	 * @param proc Procedure number
	 * @param replyMsg Message received
	 * @param xid Transaction ID expected to be included in the received message
	 * @return Object result
	 * @throws RPCError
	 * @throws DecodeException
	 */
	public Object processReplyMsg(int proc, XdrMessage replyMsg, int xid) throws RPCError, DecodeException {
		ApiDefinition.ProcTableEntry pte = this.apiDef.getProcByNumber(proc);
		XdrDecoder decoder = new XdrDecoder(replyMsg); // Make one decoder but use twice
		RPCMsg msg = (RPCMsg) decoder.decode(RPCMsgTypeSpec);

		if (msg.getXid() != xid || msg.getBody().getMsgType() != RPCMsgType.REPLY )  {
			throw new RPCError(RPCError.ErrorType.PROTOCOL_ERROR);
		}
		if (msg.getBody().getReplyMsg().getStatus() != RPCReplyStatus.MSG_ACCEPTED) {
			throw new RPCError(RPCError.ErrorType.REQUEST_REJECTED);
		}
		if (msg.getBody().getReplyMsg().getAcceptedReply().getVerifier().getType() != RPCAuthType.AUTH_NONE) {
			// Only the null verifier is accepted
			throw new RPCError(RPCError.ErrorType.BAD_VERIFIER);
		}

		switch (msg.getBody().getReplyMsg().getAcceptedReply().getBody().getStatus()) {
		case SUCCESS:
			// Do the final decode with the result data, and return it.
			if (typeOverrides != null)
				decoder.setTypeOverrides(typeOverrides);
			return decoder.decode(pte.resultType);

		case PROG_UNAVAIL:
			throw new RPCError(RPCError.ErrorType.PROG_UNAVAILABLE);

		case PROG_MISMATCH:
			throw new RPCError(RPCError.ErrorType.PROG_MISMATCH);

		case PROC_UNAVAIL:
			throw new RPCError(RPCError.ErrorType.PROC_UNAVAILABLE);

		case GARBAGE_ARGS:
			throw new RPCError(RPCError.ErrorType.ARGS_REJECTED);

		default:
			throw new RPCError(RPCError.ErrorType.SYSTEM_ERROR);
		}

	}

	/**
	 * Get the authentication data generator
	 * 
	 * @return The authentication data generator
	 */
	public RPCAuthGenerator getAuthGenerator() {
		return AuthGenerator;
	}
	/**
	 * Set the authentication data generator
	 * 
	 * @param AuthGenerator The authentication data generator
	 */
	public void setAuthGenerator(RPCAuthGenerator AuthGenerator) {
		this.AuthGenerator = AuthGenerator;
	}

	/**
	 * Set the type override table that will be used when decoding results.
	 * 
	 * @param typeOverrides
	 */
	public void setTypeOverrides(Decoder.TypeOverrideTable typeOverrides) {
		this.typeOverrides = typeOverrides;

	}

}
