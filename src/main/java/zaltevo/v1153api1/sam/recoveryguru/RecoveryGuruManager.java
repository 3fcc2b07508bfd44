package zaltevo.v1153api1.sam.recoveryguru;

/**
 * Title:        RecoveryGuruManager
 * Description:  Gives access to showing the RecoveryGuru.
 */
public interface
RecoveryGuruManager
{

    public void
    showRecoveryGuru(boolean show);
}
