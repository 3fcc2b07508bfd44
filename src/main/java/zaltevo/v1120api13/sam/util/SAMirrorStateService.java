/*
 * Reports the remote mirroring state from the facade's storage array info: active comes from a
 * direct flag, enabled from the feature view with id 6.
 */
package zaltevo.v1120api13.sam.util;

import zaltevo.services.sa.MirrorStateService;
import zaltevo.v1120api13.sam.jal.FeatureView;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;

public class SAMirrorStateService implements MirrorStateService
{
    private StorageArrayFacade m_Facade = null;

    public SAMirrorStateService(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    public boolean isMirroringActive()
    {
        return m_Facade.getStorageArrayInfo().getRemoteMirroringActive();
    }

    public boolean isMirroringEnabled()
    {
        FeatureView featureView = m_Facade.getStorageArrayInfo().getFeatureView(6);
        // A missing feature view counts as not enabled.
        return (featureView == null)?false:featureView.isEnabled();
    }
}
