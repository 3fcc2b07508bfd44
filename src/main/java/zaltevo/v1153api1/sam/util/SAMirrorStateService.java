package zaltevo.v1153api1.sam.util;

import zaltevo.services.sa.MirrorStateService;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;

/**
 * Implementation of the MirrorStateService interface that extracts information from the storage array info.
 */
public class SAMirrorStateService implements MirrorStateService
{

    /** The storage array facade */
    private StorageArrayFacade m_Facade;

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
        return (featureView == null) ? false : featureView.isEnabled();
    }

}
