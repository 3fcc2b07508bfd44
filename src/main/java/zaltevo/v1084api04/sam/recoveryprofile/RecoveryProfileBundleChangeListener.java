/*
 * Callback notified with a RecoveryProfileChangeEvent when a recovery profile changes.
 */
package zaltevo.v1084api04.sam.recoveryprofile;

public interface RecoveryProfileBundleChangeListener
{
   public void notify(RecoveryProfileChangeEvent profChangeEvent);
}
