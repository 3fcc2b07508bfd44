package zaltevo.shared;

/**
 * Thrown when a device coupler cannot connect to its device.
 */
public class DeviceCouplerCreationException extends Exception
{
    public DeviceCouplerCreationException()
    {
        super();
    }

    public DeviceCouplerCreationException(String message)
    {
        super(message);
    }
}
