/*
 * Declares a callback that refreshes a copy manager's UI from storage array information.
 */
package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.v1153api1.sam.jal.StorageArrayInfo;

public interface CopyManagerInterface
{
   public void updateUI(StorageArrayInfo arrayInfo);
}
