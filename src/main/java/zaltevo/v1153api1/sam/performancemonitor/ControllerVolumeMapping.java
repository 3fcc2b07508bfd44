package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.CounterGroup;
import zaltevo.v1153api1.symbol.CumulativeStatisticsBundle;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Performance bookkeeping of one controller. From the cumulative statistics
 * bundles of the volumes and drives it takes the counter groups this
 * controller reports, computes the change since the previous bundle and adds
 * it to the volume, its volume group, its repository (when in use), the
 * drive and the controller itself.
 */
public class ControllerVolumeMapping
{
    private ControllerInfo m_ControllerInfo;
    private ManagementObjectReference m_ControllerRef;
    private StorageArrayFacade m_Facade;
    private PerfDataNotifier m_PerfDataNotifier;
    private String m_CtrlName;

    private Set<VolumeInterface> m_VolumeInterfaces;

    /** The previous bundle of each monitored volume or drive */
    private HashMap<ManagementObjectReference, CumulativeStatisticsBundle> m_PrevPerfCounterMap =
        new HashMap<ManagementObjectReference, CumulativeStatisticsBundle>();

    // Constructor
    public ControllerVolumeMapping( ControllerInfo controllerInfo, StorageArrayFacade facade,
                                    PerfDataNotifier perfDataNotifier )
    {
        m_ControllerInfo = controllerInfo;
        m_ControllerRef = controllerInfo.getReference();
        m_Facade = facade;
        m_PerfDataNotifier = perfDataNotifier;
        m_CtrlName = controllerInfo.getControllerSlotName();
    }

    /**
     * Computes the volume deltas this controller reports and returns the
     * performance data of the controller.
     *
     * @return the controller's performance data, or null when it reports no volume
     */
    public PerfData computePerfData( long collectionTime,
                                     Map<ManagementObjectReference, PerfTotalMetrics> perfTotalMetricsMap,
                                     HashMap<ManagementObjectReference, PerfDelta> perfDeltaMap,
                                     CumulativeStatisticsBundle[] volumeStatisticsBundles )
    {
        PerfObjectFactory factory = PerformanceFactory.getPerformanceObjectFactory( MonitoredEntity.CONTROLLER );
        PerfDelta controllerPerfDelta = null;

        if ( volumeStatisticsBundles == null || m_VolumeInterfaces == null ) {
            return null;
        }

        for ( CumulativeStatisticsBundle bundle : volumeStatisticsBundles ) {
            if ( bundle == null ) {
                continue;
            }
            VolumeInterface vInterface = getVolumeInterface( bundle.getObjectRef().getSymbolRef().getRefToken() );
            if ( vInterface == null ) {
                continue;
            }
            ManagementObjectReference volumeRef = vInterface.getReference();
            PerfDelta perfDelta = computeDelta( factory, volumeRef, vInterface, bundle, false );
            if ( perfDelta == null ) {
                continue;
            }

            // The volume, and its totals
            factory.getPerfDeltaObject( volumeRef, perfDeltaMap ).addDeltaValues( perfDelta );
            factory.getPerfTotalMetrics( volumeRef, perfTotalMetricsMap ).updateTotalMetrics( perfDelta );

            // The controller
            if ( controllerPerfDelta == null ) {
                controllerPerfDelta = factory.getPerfDeltaObject( m_ControllerRef, perfDeltaMap );
            }
            controllerPerfDelta.addDeltaValues( perfDelta );

            // The volume group
            if ( vInterface.getVolumeGroupInfo() != null ) {
                ManagementObjectReference groupRef = vInterface.getVolumeGroupInfo().getReference();
                factory.getPerfDeltaObject( groupRef, perfDeltaMap ).addDeltaValues( perfDelta );
                factory.getPerfTotalMetrics( groupRef, perfTotalMetricsMap ).updateTotalMetrics( perfDelta );
            }

            // The repository of the volume, when it is in use
            if ( vInterface instanceof VolumeInfo && ( (VolumeInfo)vInterface ).isRepositoryVolumeInUse() ) {
                ConcatVolumeInfo concatVol = ( (VolumeInfo)vInterface ).getAssociatedConcatVolumeMember().getConcatVolumeInfo();
                factory.getPerfDeltaObject( concatVol.getReference(), perfDeltaMap ).addDeltaValues( perfDelta );
                factory.getPerfTotalMetrics( concatVol.getReference(), perfTotalMetricsMap ).updateTotalMetrics( perfDelta );
            }
        }

        if ( controllerPerfDelta == null ) {
            return null;
        }

        PerfTotalMetrics perfTotalMetrics = factory.getPerfTotalMetrics( m_ControllerRef, perfTotalMetricsMap );
        perfTotalMetrics.updateTotalMetrics( controllerPerfDelta );
        return factory.getPerfData( m_ControllerRef, collectionTime, m_CtrlName,
                                    (byte) MonitoredEntity.CONTROLLER.ordinal(), perfTotalMetrics, controllerPerfDelta );
    }

    /**
     * Computes the drive deltas this controller reports and adds them to the drives.
     */
    public void computeDriveDelta( Map<ManagementObjectReference, PerfTotalMetrics> perfTotalMetricsMap,
                                   HashMap<ManagementObjectReference, PerfDelta> perfDeltaMap,
                                   CumulativeStatisticsBundle[] driveStatisticsBundles,
                                   DriveInfo[] driveInfos )
    {
        PerfObjectFactory factory = PerformanceFactory.getPerformanceObjectFactory( MonitoredEntity.DRIVE );
        for ( CumulativeStatisticsBundle bundle : driveStatisticsBundles ) {
            if ( bundle == null ) {
                continue;
            }
            byte[] token = bundle.getObjectRef().getSymbolRef().getRefToken();
            DriveInfo drive = null;
            for ( DriveInfo driveInfo : driveInfos ) {
                if ( Arrays.equals( driveInfo.getDriveRef().getRefToken(), token ) ) {
                    drive = driveInfo;
                    break;
                }
            }
            if ( drive == null ) {
                continue;
            }
            ManagementObjectReference driveRef = drive.getReference();
            PerfDelta perfDelta = computeDelta( factory, driveRef, drive, bundle, true );
            if ( perfDelta != null ) {
                factory.getPerfDeltaObject( driveRef, perfDeltaMap ).addDeltaValues( perfDelta );
                factory.getPerfTotalMetrics( driveRef, perfTotalMetricsMap ).updateTotalMetrics( perfDelta );
            }
        }
    }

    /*
     * Computes the change between the previous bundle of the entity and this
     * one, for the counter group this controller reports; remembers the bundle.
     */
    private PerfDelta computeDelta( PerfObjectFactory factory, ManagementObjectReference entityRef, Object entity,
                                    CumulativeStatisticsBundle bundle, boolean drive )
    {
        Object counters = getControllerCounters( bundle, drive );
        if ( counters == null ) {
            return null;
        }
        CumulativeStatisticsBundle previousBundle = m_PrevPerfCounterMap.put( entityRef, bundle );
        Object previousCounters = ( previousBundle == null ) ? null : getControllerCounters( previousBundle, drive );
        if ( previousCounters == null ) {
            return null;
        }
        // A new delta object, not kept in any map
        PerfDelta perfDelta = factory.getPerfDeltaObject( entityRef, new HashMap<ManagementObjectReference, PerfDelta>() );
        perfDelta.computeDeltaValues( entity, previousCounters, counters,
                                      previousBundle.getObservationTime(), bundle.getObservationTime() );
        return perfDelta;
    }

    // The counter group of this controller in the bundle, if any
    private Object getControllerCounters( CumulativeStatisticsBundle bundle, boolean drive )
    {
        for ( CounterGroup counterGroup : bundle.getCounterGroup() ) {
            ControllerRef controllerRef = drive ? counterGroup.getDrvCounterGroup().getControllerRef()
                                                : counterGroup.getVolCounterGroup().getControllerRef();
            if ( controllerRef != null
                    && m_ControllerRef.equals( new ManagementObjectReference( controllerRef.getRefToken() ) ) ) {
                return drive ? counterGroup.getDrvCounterGroup() : counterGroup.getVolCounterGroup();
            }
        }
        return null;
    }

    // Method to get the cached interface for the specified volume ref token
    private VolumeInterface getVolumeInterface( byte[] refToken )
    {
        VolumeInterface vol = null;
        for ( VolumeInterface vInf : m_VolumeInterfaces ) {
            if ( Arrays.equals( vInf.getSymbolReference().getRefToken(), refToken ) ) {
                vol = vInf;
                break;
            }
        }
        return vol;
    }

    // Clears counter map
    public void clearPreviousPerformanceCounters()
    {
        m_PrevPerfCounterMap.clear();
    }

    // Method to get the counter map
    public Map<ManagementObjectReference, CumulativeStatisticsBundle> getPreviousPerfCounterMap()
    {
        return m_PrevPerfCounterMap;
    }

    // Method to get the ControllerInfo
    public ControllerInfo getControllerInfo()
    {
        return m_ControllerInfo;
    }

    public Set<VolumeInterface> getVolumes()
    {
        return m_VolumeInterfaces;
    }

    public void setVolumes( Set<VolumeInterface> volumeInterfaces )
    {
        m_VolumeInterfaces = volumeInterfaces;
    }

    public ManagementObjectReference getControllerRef()
    {
        return m_ControllerRef;
    }
}
