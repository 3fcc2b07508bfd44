package zaltevo.services.sa;

import zaltevo.shared.DBMRecoveryConfigChangeListener;

/**
 * Collects the configuration database (DBM) recovery data of a storage array.
 */
public interface DBMDataCollectionService
{
    public void addDBMRecoveryProfileListener(DBMRecoveryConfigChangeListener listener);

    public void removeDBMRecoveryProfileListener(DBMRecoveryConfigChangeListener listener);

    /**
     * Writes the recovery bundle (a zip file) of the array.
     *
     * @param destinationFolder the folder to write to
     * @param baseFileName the base name of the file
     * @param wwnOfArray the world wide name of the array
     */
    public void createDBMRecoveryBundle(String destinationFolder, String baseFileName, String wwnOfArray);
}
