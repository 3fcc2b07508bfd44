/*
 * Answers ASUP and AOD capability questions for one storage array by querying its facade on every
 * call rather than caching. Each capability is a product-capability check made through
 * SamUtilities. The enabled state comes from the array info and is inverted for VEOS arrays that
 * support monitoring.
 */
package zaltevo.v1153api1.sam.util;

import zaltevo.services.sa.ASUPSupportCapabilityServiceV2;
import zaltevo.shared.SharedUtilities;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.Utilities;

public class SAASUPSupportCapabilityService implements ASUPSupportCapabilityServiceV2
{
    private StorageArrayFacade m_StorageArrayFacade;

    public SAASUPSupportCapabilityService(StorageArrayFacade storageArrayFacade)
    {
        m_StorageArrayFacade = storageArrayFacade;
    }

    public boolean isASUPSupportCapable()
    {
        // The capability number is passed unchanged to SamUtilities; no lookup happens here.
        return SamUtilities.isProductCapabilitySupported(63, m_StorageArrayFacade);
    }

    public boolean isASUPSupportEnabled()
    {
        boolean arrayEnabled = m_StorageArrayFacade.getStorageArrayInfo().getAsupEnabled();

        // if the array is VEOS and monitoring is supported, the array's enabled flag is inverted
        boolean veos = Utilities.isVeosArray(
            m_StorageArrayFacade.getStorageArrayInfo().getSaData().getArrayAttributes());
        // Because of &&, isMonitoringSupported is only ever called with true, and never for a
        // non-VEOS array.
        if (veos && SharedUtilities.isMonitoringSupported(veos))
        {
            return !arrayEnabled;
        }

        return arrayEnabled;
    }

    public boolean isAODSupportCapable()
    {
        // Same check as isASUPSupportCapable with a different capability number.
        return SamUtilities.isProductCapabilitySupported(68, m_StorageArrayFacade);
    }

    public int getCoreDumpInstanceTag()
    {
        // Reads the tag through the facade on each call, so it reflects the latest array info the
        // facade holds.
        return m_StorageArrayFacade.getStorageArrayInfo().getDplCoreDumpData().getDplCoreDumpTag();
    }

}
