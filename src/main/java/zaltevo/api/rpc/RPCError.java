/*
 * A checked exception that carries one ErrorType, whose constant name also serves as the message;
 * for example, TIMEOUT gives the message "TIMEOUT".
 */
package zaltevo.api.rpc;

public class RPCError extends Exception
{
    public enum ErrorType
    {
        PROTOCOL_ERROR,
        REQUEST_REJECTED,
        BAD_VERIFIER,
        PROG_UNAVAILABLE,
        PROG_MISMATCH,
        ARGS_REJECTED,
        PROC_UNAVAILABLE,
        TIMEOUT,
        CONNECTION_LOST,
        SYSTEM_ERROR,
        AUTH_ALGORITHM,
        AUTH_REQUIRED,
        INVALID_RBAC_PERMS,
        UNTRUSTED,
        ;        
    }
        
    private ErrorType m_Type;
    public RPCError(ErrorType type)
    {
        m_Type = type;
    }
    public ErrorType getType()
    {
        return m_Type;
    }

    /**
     * Builds the message from the type, not from a stored string, so it always matches getType.
     */
    public String getMessage() 
    {
        return m_Type.name();
    }
}
