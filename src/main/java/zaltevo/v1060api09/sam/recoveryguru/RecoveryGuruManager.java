package zaltevo.v1060api09.sam.recoveryguru;

/**
 * Provides the ability to tie the display of the RecoveryGuru from various input
 * points in the UI.
 */
public interface RecoveryGuruManager {
    
    /**
     * When this method is invoked it causes whatever comes up when the
     * recovery guru toolbar button is pressed to be displayed.
     *
     * @param setup flag indicating whether this was invoked as a result of
     * being the base view to be shown for the monitor window or not.
     */
    public void showRecoveryGuru(boolean setup);
}
