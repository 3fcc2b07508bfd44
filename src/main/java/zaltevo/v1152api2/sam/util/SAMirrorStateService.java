/*
 * Reports remote mirroring state from the facade's storage array info.
 */
package zaltevo.v1152api2.sam.util;

import zaltevo.services.sa.MirrorStateService;
import zaltevo.v1152api2.sam.jal.FeatureView;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;

public class SAMirrorStateService implements MirrorStateService
{
    private StorageArrayFacade m_Facade;

    public SAMirrorStateService( StorageArrayFacade facade )
    {
        m_Facade = facade;

    }

    @Override
    public boolean isMirroringActive()
    {
        return m_Facade.getStorageArrayInfo().getRemoteMirroringActive();
    }

    /**
     * Feature 6 is looked up in the array's feature views; a missing entry counts as not enabled
     * rather than throwing.
     */
    @Override
    public boolean isMirroringEnabled()
    {
        FeatureView featureView = m_Facade.getStorageArrayInfo().getFeatureView(6);
        return featureView == null ? false : featureView.isEnabled();
    }
}
