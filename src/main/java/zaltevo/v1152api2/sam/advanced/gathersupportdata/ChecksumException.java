package zaltevo.v1152api2.sam.advanced.gathersupportdata;

public class ChecksumException extends Exception
{
    /**
     * Takes message from the caller and passes it to the parent class, which is the Exception class.
     * Message is shown when an exception is thrown during file checksum generation
     *
     * @param message a String to describe the exception that occurred while creating or verifying the checksum
     */
    ChecksumException(String message)
    {
        super(message);
    }
}
