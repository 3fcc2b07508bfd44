package zaltevo.v1153api1.sam.recoveryprofile;

/**
 * A listener that is notified about changes in the recovery bundle.
 */
public interface RecoveryProfileBundleChangeListener 
{
    public void notify( RecoveryProfileChangeEvent rcre );
}
