package zaltevo.api.rpc;

import zaltevo.api.runtime.Decoder;

/**
 * RPC clients support this interface for calling remote service procedures.
 * 
 *
 */
public interface SymbolClient extends AutoCloseable {

	/**
	 * Establish what type overrides are to be used for processing incoming results. The
	 * type override table must contain type overrides for any procedures used by this client.
	 * 
	 * @param typeOverrides The TypeOverrideTable
	 */
	void setTypeOverrides(Decoder.TypeOverrideTable typeOverrides);

	/**
	 * Call a remote procedure, specified by procedure name, with a specific argument object.
	 * The type of the argument object must match the type expected for the given procedure.
	 * If type overrides are in use, any override objects required by the call arguments must
	 * be accessible to the decoder.
	 * 
	 * @param procName The procedure name.
	 * @param arg The argument, where the type matches what was specified in the IDL
	 * @return The result of the remote procedure. Decoding of the result will use any overrides present in the TypeOverrideTable.
	 * @throws IOException If a network error occurs
	 * @throws RPCError If an RPC protocol error occurs
	 */
	<T> T call(String procName, Object arg) throws Exception;

	/**
	 * Call a remote procedure, specified by procedure number, with a specific argument object.
	 * The type of the argument object must match the type expected for the given procedure.
	 * If type overrides are in use, any override objects required by the call arguments must
	 * be accessible to the decoder.
	 * 
	 * @param procNumber The procedure number.
	 * @param arg The argument, where the type matches what was specified in the IDL
	 * @return The result of the remote procedure. Decoding of the result will use any overrides present in the TypeOverrideTable.
	 * @throws IOException If a network error occurs
	 * @throws RPCError If an RPC protocol error occurs
	 */
	<T> T call(int procNumber, Object arg) throws Exception;

	/**
	 * Asynchronous remote call by method name
	 * @param procName
	 * @param arg
	 * @param cb
	 * @return Response object
	 */
	Object call(String procName, Object arg, NIOClientCallback cb);

	/**
	 * Asynchronous remote call by method number
	 * @param procNumber
	 * @param arg
	 * @param cb
	 * @return The transaction number for client callback reference
	 */
	int call(int procNumber, Object arg, NIOClientCallback cb);

}
