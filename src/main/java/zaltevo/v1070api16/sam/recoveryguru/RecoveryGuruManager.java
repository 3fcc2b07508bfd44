package zaltevo.v1070api16.sam.recoveryguru;

/**
 * This interface provides the mechanism for controlling the RecoveryGuru
 * UI, specifically showing or hiding the UI.
 */
public interface RecoveryGuruManager
{
  public void showRecoveryGuru(boolean isModal);
}
