package zaltevo.v1130api31.jrpc;

/**
 * Defines key constants related to remote procedure call communications.
 */
public interface RPCMsgConstants
{
	/* name: VERSION */ 
	/* value: 2 */ 
	public static final int VERSION = 2;
}
