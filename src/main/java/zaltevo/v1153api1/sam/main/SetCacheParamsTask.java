/*
 * Background task whose performOp sends the owning dialog's edited cache settings to the array;
 * the owner is stored apart from the BackgroundTaskComplete target passed to the superclass.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

/** SetCacheParamsTask is the background task for setting the cache parameters */
class SetCacheParamsTask extends BackgroundTask
{
    private final CacheSettings owner;

    SetCacheParamsTask(CacheSettings owner, BackgroundTaskComplete ownerObject)
    {
        super(ownerObject);
        this.owner = owner;
    }

    public void performOp() throws ManagementOperationFailedException
    {
        // changeSettings fills m_SaCache from the spinners and combo before starting this task; a
        // ManagementOperationFailedException is thrown on out of this method.
        owner.m_Facade.setSACacheParams(owner.m_SaCache);
    }
}
