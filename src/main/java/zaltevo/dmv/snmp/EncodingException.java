package zaltevo.dmv.snmp;

/** Thrown when SNMP trap data cannot be encoded (BER). */
public class EncodingException extends Exception
{
    private static final long serialVersionUID = 1L;

    public EncodingException(String message)
    {
        super(message);
    }
}
