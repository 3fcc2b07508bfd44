package zaltevo.v1140api12.sam.util;

/**
 * Provides the means to load the Recovery Guru
 * for a particular device
 */

public interface RecoveryGuruProvider
{

	/** launches and loads the Recovery Guru for the selected device */
	void loadRecGuru( boolean fromMethod );
}
