package zaltevo.shared;

/**
 * The UserInterfaceConstants interface.
 *        Marks the dialogs and panels that share the user interface constants.
 *        The classes use the constants' values in place, so the
 *        interface declares none of them.
 */
public interface UserInterfaceConstants
{
}
