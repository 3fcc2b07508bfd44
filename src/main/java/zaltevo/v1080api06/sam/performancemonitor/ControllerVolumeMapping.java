/*
 * Tracks which volumes a storage controller currently owns and turns that controller's raw volume
 * performance counters into per-interval deltas and running totals. updateOwnedVolumes (or
 * setVolumes) must fill the volume list before addOwnershipChangedVolumes or collectPerfData runs,
 * since both walk it. collectPerfData fetches counters through the facade and compares each volume
 * with the baseline kept from the previous call. It folds every valid delta into shared objects
 * for the volume, the controller and the volume group. A change in the controller's boot time
 * discards all baselines, so counters are never differenced across a reboot.
 */
package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.LunMappingInfo;
import zaltevo.v1080api06.sam.jal.ManagementObjectReference;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.symbol.AbstractVolRef;
import zaltevo.v1080api06.symbol.SAData;
import zaltevo.versioned.sam.jal.VolumeInterface;
import zaltevo.versioned.symbol.VolumePerformance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Level;

public class ControllerVolumeMapping
{
   private ControllerInfo      m_ControllerInfo;
   private ManagementObjectReference m_ControllerRef;
   private StorageArrayFacade  m_Facade;
   /**
    * m_CollectionTime is stamped on every PerfData built in the latest collection;
    * m_controllerBootTime is the last boot time read, compared on each collection to detect a
    * reboot.
    */
   private long                m_CollectionTime, m_controllerBootTime;
   private String              m_CtrlName;
   private ArrayList<VolumeInterface>  m_VolumeInterfaces; 
   /**
    * Baseline counters keyed by volume reference; each collection overwrites a volume's entry with
    * its current counters, so every delta spans exactly one collection interval.
    */
   private HashMap<zaltevo.versioned.sam.jal.ManagementObjectReference,VolumePerformance> 
      m_PrevVolPerfCounterMap = new HashMap<zaltevo.versioned.sam.jal.ManagementObjectReference,VolumePerformance>();
   /**
    * Set only by addOwnershipChangedVolumes and read by isNewOrTransferredVolume; stays null until
    * the first handover.
    */
   private Vector<VolumeInterface> m_TransferredVolumes;

   // -------------------------------------------------------------------------

   public ControllerVolumeMapping(  ControllerInfo controllerInfo,
                                    StorageArrayFacade facade     )
   {
      m_ControllerInfo = controllerInfo;
      m_ControllerRef = m_ControllerInfo.getReference();
      m_Facade         = facade;

      String slotName = m_ControllerInfo.getControllerSlotName();
      // Display name used for the controller-level PerfData entry that collectPerfData appends.
      m_CtrlName = Resource.getString( "PM_HISTORIC_CTRL_NAME_PREFIX" ) + slotName;
      // If SAData is missing or the call fails, the boot time stays 0, so the first collection
      // that reads a nonzero boot time clears the (still empty) baselines.
      SAData saData = null;
      try {
         saData = m_Facade.getSADataForController(m_ControllerInfo);
         if(saData != null) {
            m_controllerBootTime = saData.getBootTime();
         }
      } catch(ManagementOperationFailedException jxe) {
         if (Trace.isTracing(116, Level.SEVERE))
         {
            Trace.println( 116, Level.SEVERE,
                "Got an exception while getting SAData in ControllerVolumeMapping constructor");
            Trace.println( 116, Level.SEVERE,
                "JAL return code is " + jxe.getJALReturnCode().getValue() );
         }
      }
   }

   // -------------------------------------------------------------------------

   public void updateOwnedVolumes()
   {
      //
      // Collect up the lun mappings we care about, using the cached SA info
      //
      LunMappingInfo[] lunMappings  = m_Facade.getStorageArrayInfo().getLunMappingInfos();
      // Rebuilt from scratch on every call, so volumes no longer mapped or owned drop out, along
      // with any added earlier by addOwnershipChangedVolumes.
      m_VolumeInterfaces = new ArrayList<VolumeInterface>();
      //ignoring the LUN mapping to anything but volumeinfo or snapshotvolumeinfo
      for (LunMappingInfo lunMappingInfo : lunMappings) {
         int volType=lunMappingInfo.getVolumeType().getType();
         
         // type 0 is a standard volume, type 1 a snapshot volume
         if (volType==0) {
            // Keeps only volumes whose current managing controller is this one; volumes owned by
            // the other controller are collected by that controller's mapping.
            if (lunMappingInfo.getVolumeInfo().getCurrentManagerInfo().
                  getReference().equals(m_ControllerInfo.getControllerRef())) {
               VolumeInfo vi = lunMappingInfo.getVolumeInfo();
               // ignore unconfigured volume (role 7)
               if (!vi.hasVolumeRole(7)) 
                  ((ArrayList) m_VolumeInterfaces).add( vi );
            }
         }
         else if (volType==1) {
            if (lunMappingInfo.getSnapshotVolumeInfo().getCurrentManagerInfo().
               getReference().equals(m_ControllerInfo.getControllerRef())) {
               ((ArrayList) m_VolumeInterfaces).add(lunMappingInfo.getSnapshotVolumeInfo());
            }
         }
      }
   }
   
   //--------------------------------------------------------------------------

   // When a particular handling controller is assumed to take over
   // the ownership of an existing volume, add it into volume 
   // coverage set so this controller can also collect its performance data
   public void addOwnershipChangedVolumes( Vector<VolumeInterface> vis ) 
   {
      ManagementObjectReference vref;
      boolean           isFound;
      
      // Replaces the previous transferred set rather than merging with it.
      m_TransferredVolumes = vis;    
      for( zaltevo.v1080api06.sam.jal.VolumeInterface vol :
            (Vector<zaltevo.v1080api06.sam.jal.VolumeInterface>) (Vector) m_TransferredVolumes )
      {
         // Linear search by reference against the current list, which also holds volumes appended
         // earlier in this loop, so a volume repeated in vis is added only once.
         isFound = false;

         vref = vol.getReference();
         for ( zaltevo.v1080api06.sam.jal.VolumeInterface vi :
               (ArrayList<zaltevo.v1080api06.sam.jal.VolumeInterface>) (ArrayList) m_VolumeInterfaces )
         {
            if ( vref.equals( vi.getReference()) ) 
            {
               isFound = true;
               break;
            }
         }
         
         if ( !isFound )  // Not found, new volume, just add to list
         {
            ((ArrayList) m_VolumeInterfaces).add( vol );
         }
      }
      
   }
   
   //--------------------------------------------------------------------------
   
   public ArrayList<zaltevo.versioned.sam.performancemonitor.PerfData> collectPerfData(  long collectionTime,
                              HashMap<zaltevo.versioned.sam.jal.ManagementObjectReference,zaltevo.versioned.sam.performancemonitor.PerfTotalMetrics> totalMetricsMap,
                              HashMap<zaltevo.versioned.sam.jal.ManagementObjectReference,zaltevo.versioned.sam.performancemonitor.PerfDelta>         deltasMap    )
   {
      zaltevo.v1080api06.symbol.VolumePerformance       currVolPerf, prevVolPerf;
      PerfDelta               pDelta, ctrlDelta = null;
      PerfTotalMetrics        pMetric = null;
      zaltevo.v1080api06.sam.jal.VolumeInterface  currVol = null;

      zaltevo.v1080api06.symbol.VolumePerformance[]     perfs;
      String                  name = null;
      ArrayList               list = new ArrayList();
      m_CollectionTime = collectionTime;
      
      // With no volumes the facade is not contacted, so neither the boot time nor any baseline
      // changes.
      if( m_VolumeInterfaces.size() == 0 ) {
         return list;
      }

      zaltevo.v1080api06.sam.jal.VolumeInterface[] visArray =
            new zaltevo.v1080api06.sam.jal.VolumeInterface[ m_VolumeInterfaces.size()];
      m_VolumeInterfaces.toArray( visArray );

      //
      // Collect the performance counters
      //
      if(m_CollectionTime == 0)
      {
         m_CollectionTime = System.currentTimeMillis();
      }
      try {
         // Counters are fetched before the reboot check, so after a reboot every volume in this
         // pass finds no baseline and only records its current counters; the first pass after a
         // reboot yields no deltas.
         perfs = m_Facade.getVolumePerformance( m_ControllerInfo, visArray );
         SAData saData = m_Facade.getSADataForController(m_ControllerInfo);

         if(saData !=null) {
            long tempControllerBootTime = saData.getBootTime();
            if(m_controllerBootTime != tempControllerBootTime) {
               m_controllerBootTime = tempControllerBootTime;
               // the controller was rebooted; discard the old baseline counters
               clearPreviousPerformanceCounters();
            }
         }
      } catch(ManagementOperationFailedException jxe) {
         if (Trace.isTracing(116, Level.SEVERE))
         {
            Trace.println( 116, Level.SEVERE,
                           "Got an exception in getVolumePerformance");
            Trace.println( 116, Level.SEVERE,
                           "JAL return code is " + jxe.getJALReturnCode().getValue() );
         }
         // On failure the baselines are left as they were, so the next successful collection
         // computes deltas over the longer gap.
         return list;
      }

      //
      // Compute the performance metrics deltas
      //
      if ( perfs != null ) {
      for ( zaltevo.v1080api06.symbol.VolumePerformance perf : perfs )
      {
         if ( perf == null )
            continue;
         currVolPerf = perf;

         // Counters for volumes not in the current list are skipped and never get a baseline
         // entry.
         if (  (currVol = getVolumeInterface( currVolPerf.getVolumeRef())) == null )
         {
            continue;
         }
         // type 0 is a standard volume, type 1 a snapshot volume
         if ( currVol.getVolumeType() == 0 ) 
         {
            name = ((VolumeInfo)currVol).getUserAssignedLabel();
         }
         else if ( currVol.getVolumeType() == 1 ) 
         {
            name = ((SnapshotVolumeInfo)currVol).getUserAssignedLabel();
         }
         
         // Get ref at level1 (referring to the standard or snapshot volume)
         ManagementObjectReference mo = currVol.getReference();


         prevVolPerf = (zaltevo.v1080api06.symbol.VolumePerformance) m_PrevVolPerfCounterMap.get(mo);            
         // No delta can be formed on a volume's first sighting; its counters still become the
         // baseline at the put below.
         if (prevVolPerf == null)
         {
            // There was no baseline counter for this object.  This is the
            // first time this object has been seen during monitoring.
            // Record the current one and skip this one.
         }
         else
         {
            pDelta = PerfDelta.computeVolumePerfDelta( currVol, prevVolPerf, currVolPerf );
            // A null delta aggregates nothing, but the current counters still replace the
            // baseline.
            if (pDelta == null)
            {
               // The volume just went invalid.
            }
            else
            {
               // New or transferred volumes only accumulate into the deltas map;
               // other volumes update their total metrics and produce a PerfData entry.
               if ( isNewOrTransferredVolume(currVol) ) 
               {
                  PerfDelta.getPerfDeltaObject( mo, deltasMap ).updateValues(pDelta);
               } else {
                  pMetric = PerfTotalMetrics.getPerfTotalMetricsObject( mo, totalMetricsMap );
                  pMetric.updateTotalMetrics(pDelta);

                  list.add(new PerfData(mo, m_CollectionTime, name, (byte) 0, 
                        pMetric, pDelta));
               }
               
               // After the loop, ctrlDelta is non-null only if at least one volume produced a
               // delta. For example, two volumes with deltas give two volume rows, and the
               // controller entry in deltasMap accumulates both deltas.
               ctrlDelta = PerfDelta.getPerfDeltaObject( m_ControllerRef, deltasMap );
               ctrlDelta.updateValues(pDelta);
               // update the Delta object associated with the volume group
               VolumeGroupInfo volGroup = null;
               // Snapshot volumes are charged to the volume group of their repository volume, not
               // to one of their own.
               if ( currVol.getVolumeType() == 1 )
               {
                  volGroup = ((zaltevo.v1080api06.sam.jal.VolumeInterface)
                        ((SnapshotVolumeInfo)currVol).getRepositoryVolumeInfo()).getVolumeGroupInfo(); 
               }
               else
               {
                  volGroup = currVol.getVolumeGroupInfo();
               }
               
               PerfDelta.getPerfDeltaObject( volGroup.getReference(), deltasMap ).updateValues(pDelta);
            }

         }
         ((HashMap) m_PrevVolPerfCounterMap).put(mo, currVolPerf);
      }
      }// if ( perfs != null ) 
      // The controller row is appended after all volume rows and carries type code 2, where volume
      // rows carry 0.
      if ( ctrlDelta != null )
      {
         pMetric = PerfTotalMetrics.getPerfTotalMetricsObject( m_ControllerRef, totalMetricsMap );
         pMetric.updateTotalMetrics(ctrlDelta);   
         list.add(new PerfData(m_ControllerRef, m_CollectionTime, m_CtrlName, 
               (byte) 2, 
               pMetric, ctrlDelta));
      }
      
      return list;
   }

   // -------------------------------------------------------------------------

   private boolean isNewOrTransferredVolume( zaltevo.v1080api06.sam.jal.VolumeInterface currVol)
   {
      boolean isVolTransferred = false;
      
      ManagementObjectReference volRef = currVol.getReference();
      // With no handover recorded, no volume counts as transferred.
      if ( m_TransferredVolumes == null )
      {
         return isVolTransferred;
      }

      for( zaltevo.v1080api06.sam.jal.VolumeInterface tVol :
            (Vector<zaltevo.v1080api06.sam.jal.VolumeInterface>) (Vector) m_TransferredVolumes )
      {
         if ( volRef.equals(tVol.getReference()) )
         {
            isVolTransferred = true;
            break;
         }
      }
         
      // Return result
      return isVolTransferred;
   }     
   
   
   // -------------------------------------------------------------------------

   private zaltevo.v1080api06.sam.jal.VolumeInterface getVolumeInterface(AbstractVolRef volRef)
   {
      for(zaltevo.v1080api06.sam.jal.VolumeInterface vol :
            (ArrayList<zaltevo.v1080api06.sam.jal.VolumeInterface>) (ArrayList) m_VolumeInterfaces)
      {
         // Reference tokens are arrays, so Arrays.equals is needed to compare their contents;
         // plain equals would compare identity.
         if(Arrays.equals(vol.getSymbolReference().getRefToken(), volRef.getRefToken()))
         {
            return vol;
         }
      }

      return null;
   }

   // -------------------------------------------------------------------------

   public void clearPreviousPerformanceCounters()
   {
      // Afterwards the next collection treats every volume as first seen and produces no deltas.
      m_PrevVolPerfCounterMap.clear();
   }
   // -------------------------------------------------------------------------

   public HashMap<zaltevo.versioned.sam.jal.ManagementObjectReference,VolumePerformance> getPrevVolPerfCounterMap()
   {
      // Returns the live map, so callers share this instance with collectPerfData.
      return m_PrevVolPerfCounterMap;
   }

   // -------------------------------------------------------------------------

   public ControllerInfo getControllerInfo()
   {
      return m_ControllerInfo;
   }


   //--------------------------------------------------------------------------

   public void setControllerBootTime(long controllerBootTime) {
      // The value set here is what the next collection compares against; a mismatch clears all
      // baselines.
      this.m_controllerBootTime = controllerBootTime;
   }

   public long getControllerBootTime() {
      return m_controllerBootTime;
   }


   //--------------------------------------------------------------------------

   public ArrayList<VolumeInterface> getVolumes()
   {
      return m_VolumeInterfaces;
   }

   // -------------------------------------------------------------------------

   public void setVolumes(ArrayList<VolumeInterface> vols)
   {
      // Stores the given list itself; collectPerfData and addOwnershipChangedVolumes then work on
      // that list.
      m_VolumeInterfaces = vols;
   }
   
   // -------------------------------------------------------------------------
   
   public long getCollectionTime()
   {
      return m_CollectionTime;
   }
   
   // -------------------------------------------------------------------------
   
   public ManagementObjectReference getControllerRef()
   {
      return m_ControllerRef;
   }

}
