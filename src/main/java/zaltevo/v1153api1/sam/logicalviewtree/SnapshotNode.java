/*
 * Tree node for a snapshot volume, whose user object is a SnapshotVolumeInfo. The constructor asks
 * the facade's storage-array info for the volume copies made from this snapshot, stores whether
 * any is active, and only then computes the icon, because createIcon reads that flag; update
 * carries the flag over from a replacement node. The icon is chosen in priority order: rollback on
 * a snapshot that has not failed, then a status switch that differs for copy-source and regular
 * snapshots, and for active regular snapshots the copy flag and then the schedule status. The
 * tooltip joins a status name with a rollback suffix, and identity is reference plus sector
 * offset.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.configuration.ActionProgressPanel;
import zaltevo.v1153api1.sam.configuration.RollbackProgressPanel;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.profile.SnapshotProfile;
import zaltevo.v1153api1.sam.util.FindCriteria;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.ScheduleStatus;
import zaltevo.v1153api1.symbol.SnapshotRef;
import zaltevo.v1153api1.symbol.SnapshotRollbackStatus;
import zaltevo.v1153api1.symbol.SnapshotStatus;

import java.text.MessageFormat;

import javax.swing.Icon;

public class SnapshotNode extends AbstractLogicalViewTreeNode
{
    /**
     * Whether any volume copy sourced from this snapshot is active; when true it switches an
     * active regular snapshot to the long-operation icon.
     */
    private boolean m_IsCopyActive = false;

    public SnapshotNode(String label, SnapshotVolumeInfo snapshotVolume, StorageArrayFacade array)
    {
        super(label, snapshotVolume, array);
        // Copies are looked up by the snapshot's SnapshotRef in the facade's current storage-array
        // info.
        VolumeCopyInfo copyInfos[] = m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor(snapshotVolume.getSnapshotRef());
        m_IsCopyActive = testForActiveCopy(copyInfos);
        // This must run after m_IsCopyActive is set, or the icon would be computed from the
        // default false.
        m_CurrentIcon = createIcon();
    }

    public HTMLDocumentWrapper createPropertiesDocument()
    {
        HTMLDocumentWrapper document = new HTMLDocumentWrapper();
        SnapshotProfile snapshotProfile = new SnapshotProfile(m_Facade);
        // Reads the userObject field directly rather than through getUserObject; the report is
        // written into the fresh document.
        snapshotProfile.addSnapshotPropertiesReportFor(document, (SnapshotVolumeInfo) userObject);
        return document;
    }

    public Icon createIcon()
    {
        SnapshotVolumeInfo snapshot = (SnapshotVolumeInfo) getUserObject();
        // Rollback is checked before status, so any rollback status other than NONE outranks every
        // status icon, but a failed snapshot skips this and gets the failed icon below.
        if (snapshot.getStatus().getValue() != SnapshotStatus.SNAP_STATUS_FAILED
            && snapshot.getRollbackStatus().getValue() != SnapshotRollbackStatus.ROLLBACK_STATUS_NONE)
        {
            // rollback activity on a snapshot that has not failed
            return getVolumeLongOperationIcon();
        }

        // snapshot used as the source of a volume copy
        if (snapshot.isSnapshotBasedVolumeCopy())
        {
            // The copy-source branch has no ACTIVE case, so an active snapshot here gets the
            // optimal clone icon and the copy flag is not consulted.
            switch (snapshot.getStatus().getValue())
            {
                case SnapshotStatus.SNAP_STATUS_FAILED:
                    return getSnapshotFailedIcon();
                case SnapshotStatus.SNAP_STATUS_DISABLED:
                    return getCloneSnapshotDisabledIcon();
                case SnapshotStatus.SNAP_STATUS_OFFLINE:
                    return getSnapshotOfflineIcon();
                default:
                    return getCloneSnapshotOptimalIcon();
            }

        }
        else
        { // regular snapshot volume
            switch (snapshot.getStatus().getValue())
            {
                case SnapshotStatus.SNAP_STATUS_FAILED:
                    return getSnapshotFailedIcon();
                case SnapshotStatus.SNAP_STATUS_DISABLED:
                    return getSnapshotDisabledIcon();
                case SnapshotStatus.SNAP_STATUS_OFFLINE:
                    return getSnapshotOfflineIcon();
                case SnapshotStatus.SNAP_STATUS_ACTIVE:
                    // An active volume copy outranks the schedule icon: an active snapshot with a
                    // running copy shows the long-operation icon whatever its schedule.
                    if (m_IsCopyActive)
                    {
                        return getVolumeLongOperationIcon();
                    } else
                    {
                        return getActiveSnapshotStatusIcon(snapshot);
                    }
                default:
                    return getSnapshotOptimalIcon();
            }
        }
    }

    /**
     *  Return active snapshot status icon 
     */
    public Icon getActiveSnapshotStatusIcon(SnapshotVolumeInfo snapshot)
    {
    	// Without a valid schedule the optimal icon is used; with one, ACTIVE or COMPLETED gives
    	// the schedule-enabled icon, DISABLED gives the schedule-disabled icon, and UNKNOWN or any
    	// other value falls back to the optimal icon.
    	if(snapshot.hasValidSchedule())
    	 {
		   if(snapshot.getScheduleInstanceInfo().getScheduleStatus().getValue() == ScheduleStatus.SCHEDULE_STATUS_ACTIVE
		        ||snapshot.getScheduleInstanceInfo().getScheduleStatus().getValue() == ScheduleStatus.SCHEDULE_STATUS_COMPLETED)
		   {
		        return getSnapshotScheduleEnabledIcon();    	                   
		    } 		
			else if(snapshot.getScheduleInstanceInfo().getScheduleStatus().getValue() == ScheduleStatus.SCHEDULE_STATUS_DISABLED)
			{
		        return getSnapshotScheduleDisabledIcon();
			} 
			else if(snapshot.getScheduleInstanceInfo().getScheduleStatus().getValue() == ScheduleStatus.SCHEDULE_STATUS_UNKNOWN)
			{
				return getSnapshotOptimalIcon();
			}
			else
			{
				return getSnapshotOptimalIcon() ;
			}		        	   
		   }
			else
			{
				return getSnapshotOptimalIcon();
			} 
        }
    
    public SelectionEvent createSelectionEvent(LogicalViewTree source)
    {
        VolumeRole volumeRole = ((SnapshotVolumeInfo) getUserObject()).getVolumeRole();
        VolumeType volumeType = new VolumeType();
        // Unlike the PIT nodes, the volume type is set explicitly before the event is built.
        volumeType.setType(1);
        setAssociated(false);
        return new SelectionEvent(source, volumeType, volumeRole,
            (SnapshotVolumeInfo) getUserObject(), 101);
    }

    public int getPopupEventType()
    {
        return 8;
    }

    public boolean matchesCriteria(FindCriteria criteria)
    {
        String nodeUserLabel = ((SnapshotVolumeInfo) getUserObject()).getDisplayLabel().toLowerCase();
        SnapshotRef nodeVolRef = ((SnapshotVolumeInfo) getUserObject()).getSnapshotRef();
        
        // -1 and null remain when the base volume is not a VolumeInfo and are passed on unchanged
        // to the inherited matcher.
        long nodeCapacity = -1;
        RAIDLevel nodeRaidLevel = null;
        
        Object baseVolume = ((SnapshotVolumeInfo) getUserObject()).getBaseVolumeInfo();
        if(JALUtil.isVolumeInfo(baseVolume))
        {
            nodeCapacity = ((VolumeInfo) baseVolume).getCapacity();
            nodeRaidLevel = ((VolumeInfo) baseVolume).getRaidLevel();
        }
       
        return matchesCriteria(criteria, nodeVolRef, nodeRaidLevel, nodeUserLabel, nodeCapacity);
    }

    public String getToolTipText()
    {
    	Object[] twoArguments = new Object[2];
        String toolTip = null;
        int status = -1;
        twoArguments[0] = Resource.getString("SNAPSHOT_VOLUME");
        status = ((SnapshotVolumeInfo) getUserObject()).getStatus().getValue();
        // Status values 1 to 4 select the optimal, failed, disabled and offline texts; any other
        // value leaves the tooltip null, so no rollback suffix is added either. For example,
        // status 3 with a paused rollback yields the disabled-status text followed by " - " and
        // the paused text.
        switch(status)
        {
        	case 1:
                twoArguments[1] = Resource.getString("STATUS_OPTIMAL");
                toolTip = MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"),
                        twoArguments);        		
        		break;
        	case 2:
        	    twoArguments[1] = Resource.getString("STATUS_FAILED");
                toolTip = MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"),
                        twoArguments);
        	    break;
        	case 3:
                twoArguments[1] = Resource.getString("STATUS_DISABLED");
                toolTip = MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"),
                        twoArguments);        		
        		break;
        	case 4:
                twoArguments[1] = Resource.getString("STATUS_OFFLINE");
                toolTip = MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"),
                        twoArguments);         		
        		break;
        	default:
        		toolTip = null;
        		break;
        }

        if (toolTip != null)
            toolTip  = toolTip + getSnapshotActionForToolTips();
         
        return toolTip;
    }
    
    public void update(AbstractLogicalViewTreeNode newNode)
    {
        // The base state is refreshed first, then the copy flag is taken from the new node;
        // newNode must be a SnapshotNode or the cast throws ClassCastException.
        super.update(newNode);
        
        m_IsCopyActive = ((SnapshotNode) newNode).m_IsCopyActive;
    }
        
    public boolean matchesNode(AbstractLogicalViewTreeNode otherNode)
    {
        if ((otherNode == null) || !(otherNode instanceof SnapshotNode))
            return false;

        if (this == otherNode)
            return true;

        SnapshotNode otherSnapshotNode = (SnapshotNode) otherNode;

        // Labels are not compared here, unlike the PIT group and PIT image nodes.
        if (getReference().equals(otherSnapshotNode.getReference()) && (getSectorOffset() == otherSnapshotNode.getSectorOffset()))
            return true;

        return false;
    }
    
    public ManagementObjectReference getReference()
    {
        return ((SnapshotVolumeInfo) getUserObject()).getReference();
    }

    public ActionProgressPanel createProgressBarPanel()
    {
        ActionProgressPanel progressPanel = null;
        SnapshotVolumeInfo snapshotVolume = (SnapshotVolumeInfo) getUserObject();
        // Unlike createIcon, this does not exclude failed snapshots: any rollback status other
        // than NONE yields a panel, otherwise null.
        if (snapshotVolume.getRollbackStatus().getValue() != SnapshotRollbackStatus.ROLLBACK_STATUS_NONE)
        {
            progressPanel = new RollbackProgressPanel(m_Parent, m_Facade, snapshotVolume);
        }

        return progressPanel;
    }

    public String getSnapshotActionForToolTips()
    {
        // Starts empty, so NONE and any status not listed below add nothing to the tooltip.
        String toolTip = "";
        SnapshotVolumeInfo snapshotInfo = (SnapshotVolumeInfo) userObject;
        SnapshotRollbackStatus rollbackStatus = snapshotInfo.getRollbackStatus();
        if (rollbackStatus.getValue() == SnapshotRollbackStatus.ROLLBACK_STATUS_IN_PROGRESS)
        {
            toolTip = " - " + Resource.getString("TOOLTIP_VOLUME_ROLLBACK_IN_PROGRESS");
        } else if (rollbackStatus.getValue() == SnapshotRollbackStatus.ROLLBACK_STATUS_PAUSED)
        {
            toolTip = " - " + Resource.getString("TOOLTIP_VOLUME_ROLLBACK_PAUSED");
        } else if (rollbackStatus.getValue() == SnapshotRollbackStatus.ROLLBACK_STATUS_PENDING)
        {
            toolTip = " - " + Resource.getString("TOOLTIP_VOLUME_ROLLBACK_PENDING");
        }
        return toolTip;
    }
}
