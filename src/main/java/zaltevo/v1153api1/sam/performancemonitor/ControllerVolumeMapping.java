package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.SAData;
import zaltevo.v1153api1.symbol.VolumePerformance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Level;

public class ControllerVolumeMapping
{
    private ControllerInfo m_ControllerInfo;
    private ManagementObjectReference m_ControllerRef;
    private long m_CollectionTime;
    private long m_controllerBootTime;
    private StorageArrayFacade m_Facade;
    private String m_CtrlName;

    private ArrayList<VolumeInterface> m_VolumeInterfaces;
    private Vector<VolumeInterface> m_TransferredVolumes;

    private HashMap<ManagementObjectReference, VolumePerformance> m_PrevVolPerfCounterMap =
        new HashMap<ManagementObjectReference, VolumePerformance>();

    // Constructor
    public ControllerVolumeMapping( ControllerInfo controllerInfo, StorageArrayFacade facade )
    {
        m_ControllerInfo = controllerInfo;
        m_ControllerRef = controllerInfo.getReference();
        m_Facade = facade;
        m_CtrlName = controllerInfo.getControllerSlotName();
        SAData data = null;
        try {
            data = m_Facade.getSADataForController( controllerInfo );
            if( data != null ){
                m_controllerBootTime = data.getBootTime();
            }
        } catch (ManagementOperationFailedException e) {
            if(Trace.isTracing(116, Level.SEVERE))
            {
                Trace.println(116,Level.SEVERE, "Got an exception while getting SAData in ControllerVolumeMapping constructor");
                Trace.println(116,Level.SEVERE, "JAL return code is "+(e.getJALReturnCode()).getValue());
            }
        }
    }

    // Update the ControllerVolumeMapping with the latest list of owned volumes
    public void updateOwnedVolumes()
    {
        VolumeInterface vInterface = null;
        ControllerInfo controller = null;
        LunMappingInfo[] lunMappingInfo = m_Facade.getStorageArrayInfo().getLunMappingInfos();
        m_VolumeInterfaces = new ArrayList<VolumeInterface>();

        for (LunMappingInfo mapping : lunMappingInfo ) {
            vInterface = PerfMonUtils.getVolumeInterface( mapping );
            if ( vInterface == null ) {
                continue;
            }
            controller = PerfMonUtils.getCurrentManager( vInterface );
            if ( controller != null && controller.equals( m_ControllerInfo ) ) {
                m_VolumeInterfaces.add( vInterface );
            }
        } // for (LunMappingInfo...)

        // add repository volumes also.
        for ( ConcatVolumeInfo concatVol : m_Facade.getStorageArrayInfo().getAllConcatVolumes() ) {
            for ( VolumeInfo vol : concatVol.getRepositoryVolumeInfos() ) {
                m_VolumeInterfaces.add( vol );
            }
        }
    }

    // Collect volume performance data for the volumes mapped to this controller
    public ArrayList<PerfData> collectPerfData( long collectionTime, HashMap<ManagementObjectReference,
                                                PerfTotalMetrics> perfTotalMetricsMap,
                                                HashMap<ManagementObjectReference, PerfDelta> perfDeltaMap )
    {
        VolumePerformance perfCounterNew;
        PerfDelta perfDelta = null, controllerPerfDelta = null;
        VolumePerformance[] newPerfCounter = null;
        ManagementObjectReference volumeRef;
        PerfTotalMetrics perfTotalMetrics;
        VolumeInterface vInterface;
        ArrayList<PerfData> perfDataQueue = new ArrayList<PerfData>();

        m_CollectionTime = collectionTime;

        if ( m_VolumeInterfaces.size() == 0 ) {// Controller does not own any volumes
            return perfDataQueue;
        }
        VolumeInterface[] volInterfaces = new VolumeInterface[m_VolumeInterfaces.size()];
        m_VolumeInterfaces.toArray( volInterfaces );

        // Fetch the latest set of counters from the controller
        if ( m_CollectionTime == 0 ) {
            m_CollectionTime = System.currentTimeMillis();
        }

        try {
            newPerfCounter = m_Facade.getVolumePerformance( m_ControllerInfo, volInterfaces );
            //
            // Check if the Controller has been rebooted since the last sample was taken
            // Just check the boot time.  If it changed then discard the previous counters.
            //
            SAData data = m_Facade.getSADataForController( m_ControllerInfo );
            if( data != null ){
                long xcbt = data.getBootTime();
                if( m_controllerBootTime != xcbt ){
                    m_controllerBootTime = xcbt;
                    clearPreviousPerformanceCounters();
                }
            }
        } catch (ManagementOperationFailedException e) {
            if(Trace.isTracing(116, Level.SEVERE))
            {
                Trace.println(116,Level.SEVERE, "Got an exception in getVolumePerformance");
                Trace.println(116,Level.SEVERE, "JAL return code is "+(e.getJALReturnCode()).getValue());
            }
            return( perfDataQueue );
        }

        // Controller is not reachable, or not data received from volumes in this slot
        if ( newPerfCounter == null ) {
            return perfDataQueue;
        }
        for (VolumePerformance aNewPerfCounter : newPerfCounter) {
            perfCounterNew = aNewPerfCounter;
            if (perfCounterNew == null) {
                continue;
            }

            vInterface = getVolumeInterface( perfCounterNew.getVolumeRef() );
            if ( vInterface == null ) {
                continue;
            }
            String volName = vInterface.getDisplayLabel();

            volumeRef = vInterface.getReference();
            // Maintain map of previous values used for doing delta computations
            VolumePerformance perfCounterOld = m_PrevVolPerfCounterMap.get( volumeRef );
            if ( perfCounterOld != null ) {
                // Compute the delta between the old and new counters
                perfDelta = PerfDelta.computeVolumePerfDelta( vInterface, perfCounterOld, perfCounterNew );
                if ( perfDelta != null ) {
                    if ( isNewOrTransferredVolume( vInterface ) ) {
                        PerfDelta vol = PerfDelta.getPerfDeltaObject( volumeRef, perfDeltaMap );
                        vol.updateValues(perfDelta);
                    }
                    else {
                        perfTotalMetrics = PerfTotalMetrics.getPerfTotalMetricsObject( volumeRef, perfTotalMetricsMap );
                        perfTotalMetrics.updateTotalMetrics( perfDelta );
                        perfDataQueue.add( new PerfData( volumeRef, m_CollectionTime, volName,
                                                         PerfMonUtils.getEntityType(vInterface), perfTotalMetrics, perfDelta ) );
                    }

                    // Add the perf delta of each volume into its associated controller (to get controller perf metrics)
                    controllerPerfDelta = PerfDelta.getPerfDeltaObject( m_ControllerRef, perfDeltaMap );
                    controllerPerfDelta.updateValues( perfDelta );
                    // Volume group
                    PerfDelta.getPerfDeltaObject( vInterface.getVolumeGroupInfo().getReference(), perfDeltaMap ).updateValues( perfDelta );

                    if ( ( vInterface instanceof VolumeInfo ) ) {
                        // if the repository of this volume is in use, this is also include in the PerfDelta computation
                        if ( ( (VolumeInfo)vInterface ).isRepositoryVolumeInUse() == true ) {
                            ConcatVolumeInfo concatVol = ( (VolumeInfo)vInterface ).getAssociatedConcatVolumeMember().getConcatVolumeInfo();
                            PerfDelta.getPerfDeltaObject( concatVol.getReference(), perfDeltaMap ).updateValues( perfDelta );
                        }
                    }
                } // perfDelta != null
            } // perfCounterOld != null

            // Update the previous volume performance counter map
            m_PrevVolPerfCounterMap.put( volumeRef, perfCounterNew );
        } // for newPerfCounter.length

        // Add controller perf metrics to performanceDataQueue
        if ( controllerPerfDelta != null ) {
            // calculate the perftotalmetrics and then add controller perfdata to perfdataqueue
            perfTotalMetrics = PerfTotalMetrics.getPerfTotalMetricsObject( m_ControllerRef, perfTotalMetricsMap );

            perfTotalMetrics.updateTotalMetrics( controllerPerfDelta );
            // Transfer the delta data in the perfData object in to perfTotal and then add it to the queue
            // entity type 2 marks a controller
            perfDataQueue.add( new PerfData( m_ControllerRef, m_CollectionTime, m_CtrlName, (byte) 2,
                                             perfTotalMetrics, controllerPerfDelta ) );
        }
        return perfDataQueue;
    }

    // Method to filter out transferred volumes from owned volumes
    private boolean isNewOrTransferredVolume( VolumeInterface volToCompare )
    {
        boolean isNew = false;
        ManagementObjectReference referenceToCompare = volToCompare.getReference();
        for ( VolumeInterface vInf : m_TransferredVolumes ) {
            if ( referenceToCompare.equals( vInf.getReference() ) ) {
                isNew = true;
                break;
            }
        }
        return isNew;
    }

    // Method to get the cached interface for the specified volume ref
    private VolumeInterface getVolumeInterface( AbstractVolRef volRef )
    {
        VolumeInterface vol = null;
        for ( VolumeInterface vInf : m_VolumeInterfaces ) {
            if ( Arrays.equals( vInf.getSymbolReference().getRefToken(), volRef.getRefToken() ) ) {
                vol = vInf;
                break;
            }
        }
        return vol;
    }

    // Clears counter map
    public void clearPreviousPerformanceCounters()
    {
        m_PrevVolPerfCounterMap.clear();
    }

    // Method to get the count map
    public HashMap<ManagementObjectReference,VolumePerformance> getPrevVolPerfCounterMap()
    {
        return m_PrevVolPerfCounterMap;
    }

    // Method to get the ControllerInfo
    public ControllerInfo getControllerInfo()
    {
        return m_ControllerInfo;
    }

    public void setControllerBootTime( long newBootTime )
    {
        m_controllerBootTime = newBootTime;
        return;
    }

    public long getControllerBootTime()
    {
        return m_controllerBootTime;
    }

    public ArrayList<VolumeInterface> getVolumes()
    {
        return m_VolumeInterfaces;
    }
    public void setVolumes(ArrayList<VolumeInterface> volumeInterfaces)
    {
        m_VolumeInterfaces = volumeInterfaces;
    }

    public long getCollectionTime()
    {
        return m_CollectionTime;
    }

    public ManagementObjectReference getControllerRef()
    {
        return m_ControllerRef;
    }

    // Method to add the transferred volumes to this controller volume mapping
    public void addOwnershipChangedVolumes( Vector<VolumeInterface> transferredVolumeInterfaces )
    {
        m_TransferredVolumes = transferredVolumeInterfaces;
        for (VolumeInterface vInf : m_TransferredVolumes) {
            boolean found = false;
            ManagementObjectReference referenceToCompare = vInf.getReference();
            for (VolumeInterface vInfOwned : m_VolumeInterfaces) {
                if (referenceToCompare.equals(vInfOwned.getReference())) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                m_VolumeInterfaces.add( vInf );
            }
        }
    }
}
