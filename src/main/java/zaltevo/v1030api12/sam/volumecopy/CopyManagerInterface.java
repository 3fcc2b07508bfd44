/*
 * Declares one callback that hands a storage array snapshot to a view for refreshing.
 */
package zaltevo.v1030api12.sam.volumecopy;

import zaltevo.v1030api12.sam.jal.StorageArrayInfo;

public interface CopyManagerInterface
{
    public void updateUI(StorageArrayInfo storageArrayInfo);
}
