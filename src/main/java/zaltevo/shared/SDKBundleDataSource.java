package zaltevo.shared;

import java.util.Iterator;

/**
 * The SDKBundleDataSource interface.
 *        Stands for a storage array in a support bundle: it lists the
 *        controllers the bundle holds and answers SYMbol commands from the
 *        replies recorded in the bundle.
 */
public interface SDKBundleDataSource
{
    /**
     * @return an Iterator over the controller reference tokens (byte[]) of the bundle
     */
    public Iterator enumerateControllers();

    /**
     * Returns the recorded reply to a SYMbol command.
     *
     * @param controllerRef the reference token of the controller asked
     * @param procedureNumber the SYMbol procedure number
     * @param argument the encoded argument of the command
     * @return the encoded reply, or null if the bundle holds none
     */
    public byte[] fetchCommandResult(byte[] controllerRef, int procedureNumber, byte[] argument);
}
