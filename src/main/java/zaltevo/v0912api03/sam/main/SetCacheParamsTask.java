package zaltevo.v0912api03.sam.main;

import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;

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
        owner.m_Array.setSACacheParams(owner.m_SaCache);
    }
}
