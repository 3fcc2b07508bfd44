package zaltevo.v1050api07.sam.recoveryguru;

/**
 * Manages showing the recovery guru window.
 */
public interface RecoveryGuruManager
{
    public void showRecoveryGuru(boolean canDriveFirmwareBeDownloaded);
}
