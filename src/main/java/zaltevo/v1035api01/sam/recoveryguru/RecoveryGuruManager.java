package zaltevo.v1035api01.sam.recoveryguru;

/**
 * This object is responsible for managing a recovery guru window.
 */
public interface RecoveryGuruManager
{
    /**
     * Open the recovery guru window. If the window is already opened, the window
     * is just brought to the front. (i.e. focus is put on it).
     *
     * @param aModalFlag    True if the window should be modal, false otherwise.
     */
    void showRecoveryGuru(boolean aModalFlag);
}
