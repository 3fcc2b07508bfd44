package zaltevo.v1153api1.fwutility;

/**
 * Base of the classes that capture a storage array's diagnostic data.
 */
public abstract class AbstractArrayDataCapture
{
}
