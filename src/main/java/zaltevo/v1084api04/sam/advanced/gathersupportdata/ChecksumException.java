package zaltevo.v1084api04.sam.advanced.gathersupportdata;

/**
 * Exception thrown when checksum fails.
 */
public class ChecksumException extends Exception {
    ChecksumException( String message )
    {
        super( message );
    }
}
