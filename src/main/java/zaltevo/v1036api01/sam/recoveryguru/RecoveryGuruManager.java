package zaltevo.v1036api01.sam.recoveryguru;

/**
 * This is the interface that exposes the functions of Recovery Guru Manager
 *
 */
public interface RecoveryGuruManager
{
	/**
	 * Shows the recovery guru
	 * @param waitForFinish if this parameter is set to true, the method call
	 * will block until the recovery guru is closed.
	 */
    public void showRecoveryGuru(boolean waitForFinish);
}
