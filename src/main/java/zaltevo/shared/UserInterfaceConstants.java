package zaltevo.shared;

/**
 * The UserInterfaceConstants interface.
 */
public interface UserInterfaceConstants
{
}
