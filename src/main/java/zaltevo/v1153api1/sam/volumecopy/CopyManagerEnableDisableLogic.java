package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.shared.SortEnabledJTable;

import java.util.BitSet;
import zaltevo.v1153api1.symbol.VolumeCopyStatus;
import zaltevo.v1153api1.symbol.VolumeStatus;

/**
 * This class contains the enable/disable logic for the menu items.
 */
public class CopyManagerEnableDisableLogic extends AbstractEnableDisableLogic
{
   public static final int ITEM_RECOPY               = 0;
   public static final int ITEM_STOP                 = 1;
   public static final int ITEM_REMOVE               = 2;
   public static final int ITEM_PRIORITY             = 3;
   public static final int ITEM_ENABLE_READ_ONLY     = 4;
   public static final int ITEM_DISABLE_READ_ONLY    = 5;

   private StorageArrayFacade m_Facade;

   public CopyManagerEnableDisableLogic(StorageArrayFacade facade)
   {
      m_Facade = facade;
   }
   
   public BitSet getBitSet(Object infoObject)
   {
      boolean isSingleSelection = false;
      boolean isInProgressOrPending = false;
      boolean isFailed = false;
      boolean isReadOnlyEnabled = false;
      boolean isMixedDriveTypesOptimal = false;
      VolumeCopyInfo volumeCopyInfo = null;

      // Mixed drive types feature.
      FeatureView featureView = m_Facade.getStorageArrayInfo().getFeatureView(8);
      if (featureView != null)
         isMixedDriveTypesOptimal = featureView.isFullyCompliant();

      // If parameter is not a SortedEnabledJTable return default.
      if(infoObject instanceof SortEnabledJTable)
      {
         SortEnabledJTable copyTable = (SortEnabledJTable)infoObject;

         // Check for nothing selected.
         if(copyTable.getSelectedRowCount() == 0)
         {
            // Nothing is selected, so just leave all menu items
            // disabled.
            clear();
            return(m_BitSet);
         }
         else
         {
            // Enable all menu  items by default
            setAll();

            // Determine if a single copy is selected.
            if(copyTable.getSelectedRowCount() == 1)
            {
               isSingleSelection = true;
            }

            // Get the selected copy objects.
            Object[] selectedTableRows = copyTable.getSelectedObjects();
            for(int i=0; i<selectedTableRows.length; i++)
            {
               // Get the row object.
               volumeCopyInfo = ((VolumeCopyJTableRow)selectedTableRows[i]).getVolumeCopyInfo();
               // Check for copy in progress or pending state.
               if((volumeCopyInfo.getStatus().getValue() == VolumeCopyStatus.COPY_IN_PROGRESS) || 
                  (volumeCopyInfo.getStatus().getValue() == VolumeCopyStatus.COPY_PENDING))
                  isInProgressOrPending = true;

               // Check for copy in failed state.
               if(volumeCopyInfo.getStatus().getValue() == VolumeCopyStatus.COPY_FAILED)
                  isFailed = true;
               
               // Check for read only.
               isReadOnlyEnabled = volumeCopyInfo.getIdleTargetWriteProt();
            }

            // Disable "Stop" for multiple selected copies or a single
            // copy that is neither in progress, pending nor failed.
            if((isSingleSelection == false) || ((isSingleSelection == true) && 
               (isInProgressOrPending == false) && (isFailed == false)))
            {
               m_BitSet.clear(CopyManagerEnableDisableLogic.ITEM_STOP);
            }

            // Disable "Remove" for all copies in progress or pending.
            if(isInProgressOrPending == true)
            {
               m_BitSet.clear(CopyManagerEnableDisableLogic.ITEM_REMOVE);
            }

            // Disable Enabled/Disabled Read Only for copies in progress,
            // pending or failed.
            if((isInProgressOrPending == true) || (isFailed == true))
            {
               m_BitSet.clear(CopyManagerEnableDisableLogic.ITEM_DISABLE_READ_ONLY);
               m_BitSet.clear(CopyManagerEnableDisableLogic.ITEM_ENABLE_READ_ONLY);
            }
            else
            {  // Enable Enable/Disable Read Only.
               if(isSingleSelection == false)
               {
                  m_BitSet.set(CopyManagerEnableDisableLogic.ITEM_DISABLE_READ_ONLY);
                  m_BitSet.set(CopyManagerEnableDisableLogic.ITEM_ENABLE_READ_ONLY);
               }
               else if(isReadOnlyEnabled)
               {
                  m_BitSet.set(CopyManagerEnableDisableLogic.ITEM_DISABLE_READ_ONLY);
                  m_BitSet.clear(CopyManagerEnableDisableLogic.ITEM_ENABLE_READ_ONLY);
               }
               else
               {
                  m_BitSet.clear(CopyManagerEnableDisableLogic.ITEM_DISABLE_READ_ONLY);
                  m_BitSet.set(CopyManagerEnableDisableLogic.ITEM_ENABLE_READ_ONLY);
               }
            }

            // If the copies are in progress or pending, or if multiple copies
            // are selected or mixed drive types are not compliant, don't allow
            // the user to recopy.
            if((isInProgressOrPending == true) || (!isSingleSelection) || (!isMixedDriveTypesOptimal))
               m_BitSet.clear(CopyManagerEnableDisableLogic.ITEM_RECOPY);

            if(isSingleSelection && (volumeCopyInfo != null))
            {
               VolumeInterface copySource = (VolumeInterface)volumeCopyInfo.getSourceObjectInfo();
               VolumeInterface copyTarget = (VolumeInterface)volumeCopyInfo.getTargetObjectInfo();
                     
               // If remote, not applicable.
               if((copySource.hasVolumeRole(7)) ||
                  (copyTarget.hasVolumeRole(7)))
               {
                  m_BitSet.clear(CopyManagerEnableDisableLogic.ITEM_RECOPY);         
               }
               else
               {
                  // Check if volume can support the source role.
                  if((copySource.getVolumeType() == VolumeType.VOLTYPE_STANDARD_VOLUME) &&
                     (((VolumeInfo)copySource).getOffline() ||
                     (((VolumeInfo)copySource).getStatus().getValue() == VolumeStatus.VOL_STATUS_FAILED) ||
                     (copySource.hasVolumeRole(1)) || 
                     (!copySource.getVolumeRole().hasBasicRoles()))) 
                     m_BitSet.clear(CopyManagerEnableDisableLogic.ITEM_RECOPY);

                  if((copyTarget.getVolumeType() == VolumeType.VOLTYPE_STANDARD_VOLUME) &&
                     (!copyTarget.hasVolumeRole(7)) &&
                     (((VolumeInfo)copyTarget).getOffline() ||
                     (((VolumeInfo)copyTarget).getStatus().getValue() == VolumeStatus.VOL_STATUS_FAILED) ||
                     (((VolumeInfo)copyTarget).getStatus().getValue() == VolumeStatus.VOL_STATUS_DEGRADED) ||
                     (copyTarget.hasVolumeRole(1)) ||
                     (!copyTarget.getVolumeRole().hasBasicRoles())))
                  {
                     m_BitSet.clear(CopyManagerEnableDisableLogic.ITEM_RECOPY);
                  }
               }
            }

            return(m_BitSet);
         }
      }
      else
      {
         clear();
         return(m_BitSet);
      }
   }
}
