/*
 * Turns the current selection in a volume copy table into a BitSet of allowed copy manager
 * actions, one bit per ITEM_ constant. getBitSet reads one feature view from the facade's storage
 * array info, scans the copy status of every selected row, then starts from setAll and clears bits
 * by a fixed series of rules. Callers read the bits to enable buttons or menu items. The set
 * handed back is the inherited m_BitSet field, shared across calls rather than newly built.
 */
package zaltevo.v1030api12.sam.volumecopy;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1030api12.sam.jal.FeatureView;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.VolumeCopyInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.jal.VolumeInterface;
import zaltevo.v1030api12.shared.SortEnabledJTable;

import java.util.BitSet;

/**
 * This class determines if certain items in the copy manager menu
 * should be enabled or disabled.
 */
public class CopyManagerEnableDisableLogic extends AbstractEnableDisableLogic
{
    /**
     * Bit positions in the returned BitSet. ITEM_PRIORITY is never set or cleared after setAll, so
     * it keeps whatever setAll gave it whenever at least one row is selected.
     */
    public static final int ITEM_RECOPY = 0;
    public static final int ITEM_STOP = 1;
    public static final int ITEM_REMOVE = 2;
    public static final int ITEM_PRIORITY = 3;
    public static final int ITEM_ENABLE_READ_ONLY = 4;
    public static final int ITEM_DISABLE_READ_ONLY = 5;
    
    /**
     * Source of the storage array info whose feature view gates the recopy item.
     */
    private StorageArrayFacade m_Facade;

    public CopyManagerEnableDisableLogic(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    /**
     * Precondition: every selected object of a table target must be a VolumeCopyJTableRow, because
     * each is cast without a check. Any other target, or a table with nothing selected, yields a
     * cleared set.
     */
    public BitSet getBitSet(Object target)
    {
        boolean multiSelect = false;
        boolean inProgress = false;
        boolean stopped = false;
        boolean readOnly = false;
        boolean enableReadOnly = false;
        VolumeCopyInfo volumeCopyInfo = null;
        
        // Feature view 8 gates recopy. When the view is missing, enableReadOnly stays false and
        // recopy is cleared further down.
        FeatureView copyManagerFeatureView = m_Facade.getStorageArrayInfo().getFeatureView(8);
        if (copyManagerFeatureView != null)
        {
            enableReadOnly = copyManagerFeatureView.isFullyCompliant();
        }        
        
        if (target instanceof SortEnabledJTable)
        {
            SortEnabledJTable table = (SortEnabledJTable)target;
            
            if (table.getSelectedRowCount() == 0)
            {
                clear();
                return m_BitSet;
            }
    
            // default to true until we prove otherwise
            setAll();
            
            // multiSelect is true only when exactly one row is selected, and every rule below uses
            // it in that sense.
            if (table.getSelectedRowCount() == 1)
            {
                multiSelect = true;
            }
    
            Object rows[] = table.getSelectedObjects();
    
            // The flags accumulate across rows, so a single in-progress row (status 1 or 5) or a
            // single stopped row (status 4) sets the flag for the whole selection.
            for(int i=0; i<rows.length;i++) 
            {
                volumeCopyInfo = ((VolumeCopyJTableRow)rows[i]).getVolumeCopyInfo();
                    
                if (volumeCopyInfo.getStatus().getValue() == 1 ||
                    volumeCopyInfo.getStatus().getValue() == 5) 
                {
                    inProgress = true;
                }
    
                if (volumeCopyInfo.getStatus().getValue() == 4)
                {
                    stopped = true;
                }

                // readOnly and volumeCopyInfo end up holding the last row's values. They are only
                // read when exactly one row is selected, where the last row is the only row.
                readOnly = volumeCopyInfo.getIdleTargetWriteProt();
            }
    
            //disable item_stop
            if ((!multiSelect) ||
                (multiSelect && (!inProgress) && (!stopped))) 
            {
                // Stop stays enabled only for a single selected row that is in progress or
                // stopped. For example, two selected rows, or one idle row, clear it.
                m_BitSet.clear(ITEM_STOP);
            }
    
            //disable item_remove
            if (inProgress) 
            {
                // Remove is cleared if any selected row is in progress.
                m_BitSet.clear(ITEM_REMOVE);
            }
            
            //disable item_disable/enable_read_only
            if (inProgress || stopped) 
            {
                // Both read-only toggles are cleared while any selected copy is running or
                // stopped.
                m_BitSet.clear(ITEM_DISABLE_READ_ONLY);
                m_BitSet.clear(ITEM_ENABLE_READ_ONLY);
            }
            else 
            {
                // With two or more rows selected, both toggles stay on. With one row, a
                // write-protected idle target leaves only ITEM_DISABLE_READ_ONLY, and an
                // unprotected one leaves only ITEM_ENABLE_READ_ONLY.
                if (!multiSelect)
                {
                    m_BitSet.set(ITEM_DISABLE_READ_ONLY);
                    m_BitSet.set(ITEM_ENABLE_READ_ONLY);
                }
                else if (readOnly)
                {
                    m_BitSet.set(ITEM_DISABLE_READ_ONLY);
                    m_BitSet.clear(ITEM_ENABLE_READ_ONLY);
                }
                else
                {
                    m_BitSet.set(ITEM_ENABLE_READ_ONLY);
                    m_BitSet.clear(ITEM_DISABLE_READ_ONLY);
                }
            }
    
            // disable recopy unless the feature is fully compliant
            if (inProgress ||                      // disable item_recopy
                (!multiSelect) ||                  // disable item_recopy if multi-select
                (!enableReadOnly))
            {
                // Recopy needs a single row that is not in progress and a fully compliant feature
                // view, and any one failure clears it. The volume checks below can only clear it
                // further, never set it again.
                m_BitSet.clear(ITEM_RECOPY);
            }
            
            // For a single row, the source and target volumes are checked. Type-0 volumes are cast
            // to VolumeInfo, so any type-0 volume here must be a VolumeInfo or the cast throws.
            if (multiSelect && volumeCopyInfo != null)
            {
                VolumeInterface sourceVolume = ((VolumeInterface)volumeCopyInfo.getSourceObjectInfo());
                VolumeInterface targetVolume = ((VolumeInterface)volumeCopyInfo.getTargetObjectInfo());
    
                // disable item_recopy
                if (sourceVolume.hasVolumeRole(7) ||
                    targetVolume.hasVolumeRole(7))
                {
                    // Role 7 on either the source or the target clears recopy, whatever the volume
                    // type.
                    m_BitSet.clear(ITEM_RECOPY);
                }
                else if (sourceVolume.getVolumeType() == 0 && 
                         (((VolumeInfo)sourceVolume).getOffline() ||
                         ((VolumeInfo)sourceVolume).getStatus().getValue() == 3 ||
                         sourceVolume.hasVolumeRole(1) ||
                         !sourceVolume.getVolumeRole().hasBasicRoles()))
                {
                    m_BitSet.clear(ITEM_RECOPY);
                }
                else if (targetVolume.getVolumeType() == 0 && 
                         (((VolumeInfo)targetVolume).getOffline() ||
                         ((VolumeInfo)targetVolume).getStatus().getValue() == 3 ||
                         ((VolumeInfo)targetVolume).getStatus().getValue() == 2 ||
                         targetVolume.hasVolumeRole(1) ||
                         !targetVolume.getVolumeRole().hasBasicRoles()))
                {
                    // The target check adds status value 2 to the source's conditions. A target in
                    // status 2 therefore blocks recopy, while a source in status 2 does not.
                    m_BitSet.clear(ITEM_RECOPY);
                }
            }                
        }
        else
        {
            // Any target other than a SortEnabledJTable disables every item.
            clear();
        }            
        
        return m_BitSet;
    }
}
