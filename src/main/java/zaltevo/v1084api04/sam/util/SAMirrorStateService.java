/*
 * Answers mirroring questions from the storage array info held by the facade: whether mirroring is
 * active, and whether its feature is enabled.
 */
package zaltevo.v1084api04.sam.util;

import zaltevo.services.sa.MirrorStateService;
import zaltevo.v1084api04.sam.jal.FeatureView;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;

public class SAMirrorStateService implements MirrorStateService{

    public SAMirrorStateService(StorageArrayFacade facade){
        m_Facade = facade;
    }

    public boolean isMirroringActive(){
        return m_Facade.getStorageArrayInfo().getRemoteMirroringActive();
    }

    public boolean isMirroringEnabled(){
        FeatureView view = null;

        // feature 6: remote mirroring
        view = m_Facade.getStorageArrayInfo().getFeatureView(6);

        // A missing feature view counts as not enabled rather than failing.
        return view == null ? false : view.isEnabled();
    }

    private StorageArrayFacade m_Facade;
}
