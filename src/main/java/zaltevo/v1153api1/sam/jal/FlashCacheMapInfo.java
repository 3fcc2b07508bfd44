/*
 * Connects a cached volume to its flash cache once objects are loaded into an ObjectGraph.
 * swizzleReferences first resolves the cached-volume ref, then the flash-cache ref. When both
 * resolve, it hands the flash cache to the volume object if that object is a VolumeInfo or a
 * PITViewInfo. Both resolved fields stay null until swizzleReferences runs.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.FlashCacheMap;

import java.util.logging.Level;

public class FlashCacheMapInfo extends zaltevo.v1153api1.symbol.FlashCacheMap
    implements ManagementObjectVersion
{
    private ManagementObjectReference m_Ref = null;
    /**
     * Typed Object because the resolved target is checked below as either VolumeInfo or
     * PITViewInfo.
     */
    private Object m_CachedVolumeInfo =null;
    private FlashCacheInfo m_FlashCacheInfo = null;

    public FlashCacheMapInfo (FlashCacheMap flashCacheMember)
    {
        super(flashCacheMember);

        this.m_Ref = new ManagementObjectReference
            (flashCacheMember.getFlashCacheMapRef().getRefToken());
    }

    public ManagementObjectReference getReference()
        { return m_Ref; }

    public boolean isRoot() {return false;}

    public Object getCachedVolumeInfo()
    {
        return m_CachedVolumeInfo;
    }

    public FlashCacheInfo getFlashCacheInfo()
    {
        return m_FlashCacheInfo;
    }

    public void swizzleReferences(ObjectGraph graph)
    {
        ManagementObjectReference ref = null;
	 ManagementObjectReference ref2 = null;
        
        // Once the cached volume is resolved, any later call returns here and skips the
        // flash-cache step too.
        if (m_CachedVolumeInfo != null)
        {
            return;
        }

        //convert the cached volume and flash cache refs
        if (m_CachedVolumeInfo == null)
        {
	    ref = new ManagementObjectReference(getCachedVolume().getRefToken());

            // A null token logs a severe trace and leaves the cached volume null. Flash-cache
            // resolution still continues below.
            if (!ref.isNull())
            {
                m_CachedVolumeInfo  = graph.resolveReference(ref);
            }
            else
            {
                Trace.getComponent(79)
                    .println(Level.SEVERE, "**** FlashCacheMapInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
                             " contains bad StorageVolumeRef " + Trace.bytesToString(ref.getRawRef()));
            }
        }

	if (m_FlashCacheInfo == null)
        {
	    ref2 = new ManagementObjectReference(getFlashCache().getRefToken());
            if (!ref2.isNull())
            {
                // The graph entry for this ref is cast to FlashCacheInfo.
                m_FlashCacheInfo = (FlashCacheInfo)graph.resolveReference(ref2);

                if (m_FlashCacheInfo != null)
                {
		    // The back-link is set only when both lookups succeeded. A null cached volume matches
		    // neither instanceof test.
		    if (m_CachedVolumeInfo instanceof VolumeInfo)
		    {
			((VolumeInfo)m_CachedVolumeInfo).setFlashCacheInfo(m_FlashCacheInfo);		
		    }
		    if (m_CachedVolumeInfo instanceof PITViewInfo)
		    {
			((PITViewInfo)m_CachedVolumeInfo).setFlashCacheInfo(m_FlashCacheInfo);		
		    }		    
                }
                else
                {
                    Trace.getComponent(79)
                        .println(Level.SEVERE, "**** FlashCacheMapInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
                                 " contains bad FlashCacheMapRef " + Trace.bytesToString(ref2.getRawRef()));
                }
            }
	}
    }
}
