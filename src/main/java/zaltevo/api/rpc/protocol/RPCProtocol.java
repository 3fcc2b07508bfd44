/*
 * Builds one static table of eleven type specs that describes ONC RPC messages, and passes it to
 * the ApiDefinition base on construction. The static block fills the table bottom-up. It builds
 * four enum specs from the protocol enums first, then the structs and unions that refer to earlier
 * slots, and ends with the whole message at slot 10. Every instance shares the same table.
 */
package zaltevo.api.rpc.protocol;

import zaltevo.api.runtime.AlternateBinding;
import zaltevo.api.runtime.ApiDefinition;
import zaltevo.api.runtime.EnumSpec;
import zaltevo.api.runtime.EnumValue;
import zaltevo.api.runtime.OpaqueSpec;
import zaltevo.api.runtime.StructSpec;
import zaltevo.api.runtime.TypeBinding;
import zaltevo.api.runtime.TypeSpec;
import zaltevo.api.runtime.UnionSpec;

/**
 * The ONC RPC message protocol (RFC 5531) as a type table, so that the XDR runtime encodes calls and
 * decodes replies. RPC messages carry no length prefixes; a reply's results follow it in the stream.
 * Denied replies and version mismatches have no alternate here: the client stops at their status.
 */
public class RPCProtocol extends ApiDefinition
{
	/**
	 * Slot i holds the spec for the class annotated TypeTableIndex(i); for example slot 5 holds
	 * RPCCallMsg and slot 10 holds RPCMsg.
	 */
	private static final TypeSpec[] T = new TypeSpec[11];

	/**
	 * The order matters because each spec takes earlier slots by reference. Building T[5] before
	 * T[4] would store a null credential spec in the call struct.
	 */
	static
	{
		// A single int spec is reused for every plain int field: the xid and the four call
		// numbers.
		TypeSpec intSpec = new TypeSpec( TypeSpec.TypeCode.INT );
		T[0] = enumSpec( RPCAuthType.class, RPCAuthType.values() );
		T[1] = enumSpec( RPCMsgType.class, RPCMsgType.values() );
		T[2] = enumSpec( RPCReplyStatus.class, RPCReplyStatus.values() );
		T[3] = enumSpec( RPCAcceptedStatus.class, RPCAcceptedStatus.values() );
		T[4] = new StructSpec( false, new TypeBinding[] {
				new TypeBinding( "type", T[0] ),
				new TypeBinding( "info", new OpaqueSpec( 400, true ) ) }, RPCOpaqueAuth.class );
		T[5] = new StructSpec( false, new TypeBinding[] {
				new TypeBinding( "rpcVersion", intSpec ),
				new TypeBinding( "programNo", intSpec ),
				new TypeBinding( "versionNo", intSpec ),
				new TypeBinding( "procedure", intSpec ),
				new TypeBinding( "credential", T[4] ),
				new TypeBinding( "verifier", T[4] ) }, RPCCallMsg.class );
		T[6] = new StructSpec( false, new TypeBinding[] {
				new TypeBinding( "status", T[3] ) }, RPCAcceptedReplyBody.class );
		T[7] = new StructSpec( false, new TypeBinding[] {
				new TypeBinding( "verifier", T[4] ),
				new TypeBinding( "body", T[6] ) }, RPCAcceptedReply.class );
		T[8] = new UnionSpec( false, "status", T[2], new AlternateBinding[] {
				new AlternateBinding( RPCReplyStatus.MSG_ACCEPTED.value, "acceptedReply", T[7] ) }, RPCReplyMsg.class );
		T[9] = new UnionSpec( false, "msgType", T[1], new AlternateBinding[] {
				new AlternateBinding( RPCMsgType.CALL.value, "callMsg", T[5] ),
				new AlternateBinding( RPCMsgType.REPLY.value, "replyMsg", T[8] ) }, RPCMsgBody.class );
		T[10] = new StructSpec( false, new TypeBinding[] {
				new TypeBinding( "xid", intSpec ),
				new TypeBinding( "body", T[9] ) }, RPCMsg.class );
	}

	/**
	 * Turns an enum class into an EnumSpec by reading each constant's public int field named value
	 * through reflection. For RPCMsgType this gives CALL=0 and REPLY=1. An enum that lacks that
	 * field throws IllegalStateException, which aborts the static initializer.
	 */
	private static EnumSpec enumSpec( Class<?> cls, Enum<?>[] constants )
	{
		EnumValue[] values = new EnumValue[ constants.length ];
		for( int i = 0; i < constants.length; i++ )
		{
			int value;
			try
			{
				value = cls.getField( "value" ).getInt( constants[i] );
			}
			catch( ReflectiveOperationException e )
			{
				throw new IllegalStateException( e );
			}
			values[i] = new EnumValue( constants[i].name(), value );
		}
		return new EnumSpec( values, cls );
	}

	public RPCProtocol()
	{
		super( 0, 0, T, null );
	}
}
