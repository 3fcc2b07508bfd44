package zaltevo.v1015api00.sam.volumecopy;

import zaltevo.v1015api00.sam.jal.StorageArrayInfo;

/**
 * Interface used to export some inner class in the copy manager.
 */
public interface CopyManagerInterface
{
    // This will update the UI given new information from the storage array.
    void updateUI( StorageArrayInfo i_StorageArrayInfo );
}
