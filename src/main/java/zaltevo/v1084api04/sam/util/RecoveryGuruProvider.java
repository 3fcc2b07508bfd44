package zaltevo.v1084api04.sam.util;

/**
 * Provides a way to load a Recovery Guru
 *
 */
public interface RecoveryGuruProvider
{
	/**
	 * Loads the Recovery Guru
	 * 
	 */
	public void loadRecGuru(boolean repaint);
}
