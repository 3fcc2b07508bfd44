/*
 * Lists the volumes that can be deleted, asks for confirmation and then hands the chosen volumes
 * to DeleteVolumeTaskSequencer. The first setVisible call starts a background task that fetches
 * the persistent registrations. On success it builds the list with each volume's snapshots placed
 * after it, then fixListData strips the entries that cannot be deleted and appends ghost volumes.
 * Only after that is the panel customized and the dialog shown. When items are chosen,
 * modifyPropertiesForSelectedItems opens a ConfirmationDialog. A confirmed close reaches
 * deleteVolumes through ConfirmWindowListener and m_CurrentTask; deleteVolumes closes this dialog
 * and starts the sequencer on the non-group items.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.sam.jal.GhostVolumeInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.volume.DeleteVolumeTaskSequencer;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.PersistentRegistration;
import zaltevo.v1153api1.symbol.ReservationTypeID;
import zaltevo.v1153api1.symbol.VolumeCopyStatus;
import zaltevo.v1153api1.symbol.VolumeStatus;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.UIManager;

/*
 * This class displays a list of volumes that can be deleted.
 */

public final class GlobalVolumeDeleteDialog extends GlobalVolumeListPropertiesDialog
{
    /**
     * Holds the items passed to modifyPropertiesForSelectedItems until deleteVolumes reads them.
     * Volume group entries may be among them and are filtered out there.
     */
    private Object      []m_SelectedVolumes;
    private Window      m_Parent;
    StorageArrayFacade  m_Facade;

    /**
     * Set to TASK_DELETE_VOLUME when the confirmation opens. ConfirmWindowListener switches on it,
     * and any other value makes a confirmed close do nothing.
     */
    private int                 m_CurrentTask;
    private ConfirmationDialog  m_ConfirmationDialog;
    static final int            TASK_DELETE_VOLUME = 1;

    HelpBroker          m_HelpBroker;
    private static String m_HelpTopic = "delete_volume";

    /**
     * Set by fixListData when the preselected volume is dropped because it has a persistent
     * reservation. success() then shows the warning box.
     */
    boolean             m_SelectedVolumeUndeletable = false;

    public
    GlobalVolumeDeleteDialog(Window      parent,
                             StorageArrayFacade facade,
                             Object      selectedVolume,
                             HelpBroker  helpBroker)
    {
        super(facade, parent, selectedVolume,
              Resource.getString("VOLUME_DELETE_LIST_LABEL"),
              Resource.getChar("VOLUME_DELETE_LIST_MNEMONIC"));
        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        setHelpTopic( helpBroker, m_HelpTopic );


        setTitle(Resource.getString("GLOBAL_VOLUME_DELETE_DIALOG"));
    }

    /**
     * superSetVisible
     * set visible in the super class
     */
    public void superSetVisible()
    {
        pack(); // sizes the dialog to its components, as the old setDefaultSize did
        // This calls GlobalVolumeListPropertiesDialog.setVisible, not this class's override, so
        // the base class still schedules selection of m_SelectedVolume.
        super.setVisible(true);
    }
    boolean m_IsVisible = false; // set once the background task has built and shown the list
    /**
     * As long as m_IsVisible is false, every call starts a background load whatever b is, and the
     * dialog is only shown inside success(). Once loaded, setVisible(true) does nothing and
     * setVisible(false) hides through the superclass.
     */
    public void setVisible(boolean b)
    {
        // A final copy lets the anonymous task read the argument after this method returns.
        final boolean bCopy = b;
        if (!m_IsVisible)
        {
            BackgroundTaskAdapter bta = new BackgroundTaskAdapter (m_Parent, m_Facade)
                {
                    MessageBox messageBox;
                    Object []arg = new Object[1];
                    PersistentRegistration[] registrations = null;

                   public void performOp() throws ManagementOperationFailedException
                    {
                        // Only the registrations are fetched here; all list building waits for
                        // success().
                        registrations = m_Facade.getPersistentRegistrations();
                    }

                    public void success()
                    {
                        // Passing true puts each volume's snapshots right after it, so fixListData
                        // can filter them in the same pass.
                        buildListData(true);
                        // This must run before the check below because it is what sets
                        // m_SelectedVolumeUndeletable.
                        fixListData(registrations);
                        customizeListPanel();

                        // now do super class's setVisible, with shown = true
                        m_IsVisible = true;
                        superSetVisible();
                        // The warning appears only when the caller asked to show the dialog and
                        // the preselected volume was removed for a reservation.
                        if (bCopy && m_SelectedVolumeUndeletable)
                        {
                            // The volume's label fills the {0} placeholder of the warning text.
                            arg[0] = ((VolumeInterface)m_SelectedVolume).getDisplayLabel();

                            messageBox = new
                                MessageBox (
                                    GlobalVolumeDeleteDialog.this,
                                    Resource.getString("GLOBAL_VOLUME_DELETE_DIALOG"),
                                    MessageFormat.format( Resource.getString("DELETE_VOLUME_WARNING"), arg) ,
                                    18,
                                    7,
                                    10);
                            messageBox.addWindowListener(
                                new WindowAdapter()
                                {
                                    public void windowClosed(WindowEvent e)
                                    {
                                        // Any response other than OK, including closing the box,
                                        // closes the whole delete dialog.
                                        if (((MessageBox)e.getSource()).getResponse() != MessageBox.ID_OK)
                                        {
                                            closeDialog();  // close dialog if user cancels out of the delete operation
                                        }
                                    }
                                }
                            );
                            messageBox.setVisible(true);
                        }
                    }

                    public void passwordCancel()
                    {
                    }
                };
                bta.start();
            }

        if (!b) // hiding goes straight to the super class
        {
            super.setVisible(b);
        }  // else do nothing
    }

    final void closeDialog()
    {
        // Posting WINDOW_CLOSING runs the same window listeners and default close operation as the
        // title-bar close button.
        dispatchEvent(new WindowEvent(GlobalVolumeDeleteDialog.this, WindowEvent.WINDOW_CLOSING));
    }

    private void deleteVolumes()
    {
        /*
         * Kludgy hack to get rid of the volume groups from the input args
         */
        Vector v = new Vector();
        // The list dialog closes before the selection is filtered and the sequencer starts.
        dispatchEvent(new WindowEvent(GlobalVolumeDeleteDialog.this, WindowEvent.WINDOW_CLOSING));

        // Group header entries are skipped, so only volume entries reach the sequencer. A
        // selection made only of groups yields an empty array.
        for (int i = 0; i < m_SelectedVolumes.length; i++)
        {
            if (!(m_SelectedVolumes[i] instanceof VolumeGroupInfo))
                v.addElement(m_SelectedVolumes[i]);
        }

        Object []selectedVolumes = new Object[v.size()];
        v.copyInto(selectedVolumes);

        // The sequencer gets the parent window because this dialog is already closing.
        new DeleteVolumeTaskSequencer (m_Facade,
                                       selectedVolumes,
                                       m_Parent,
                                       Resource.getString(
                                           "VOLUME_PROGRESS_DIALOG_TITLE_DELETE"),
                                        m_HelpBroker ).start();
    }

    protected void modifyPropertiesForSelectedItems(Object []selectedItems)
    {
        m_SelectedVolumes = selectedItems;
        // The same message is used whatever the number of selected items.
        String message = Resource.getString("MB_DELETE_VOLUMES_MULTIPLE");

        m_ConfirmationDialog = new ConfirmationDialog
            (m_Parent,
             Resource.getString("MB_DELETE_VOLUME_TITLE"),
             message,
             UIManager.getIcon("OptionPane.warningIcon"),
             m_HelpTopic,
             m_HelpBroker);
        m_ConfirmationDialog.addWindowListener(new ConfirmWindowListener(this));
        m_ConfirmationDialog.setVisible(true);

        m_CurrentTask = TASK_DELETE_VOLUME;
    }

    /**
     * Filters m_ListData in place, using registrations (which may be null) and the array's current
     * state, then appends ghost volumes and their snapshots. This requires m_SelectedVolume to be
     * a VolumeInterface, because it is cast for its symbol reference.
     */
    public void fixListData(PersistentRegistration[] registrations)
    {
        StorageArrayInfo info = m_Facade.getStorageArrayInfo();
        GhostVolumeInfo []ghosts = info.getGhostVolumeInfos();
        AbstractVolRef m_SelectedVolume_volRef = ((VolumeInterface) m_SelectedVolume).getSymbolReference( );
        // i only advances past kept entries; removed entries shift the rest down
        for (int i = 0; i < m_ListData.size(); )
        {
            Object obj = m_ListData.elementAt(i);
            // Volume group entries are always kept, so group headers survive even when every
            // volume under them is removed.
            if (obj instanceof VolumeGroupInfo)
                i++;
            else
            {
                boolean bPersistentExists = false;
                // A null registrations array skips the reservation check entirely.
                for (int j = 0; (null != registrations) && (j < registrations.length); j++)
                {
                    // A registration whose volume reference matches this entry and whose
                    // reservation type is anything but RES_TYPE_NO_RESERVATION removes the entry.
                    // The break stops at the first match.
                    if (((VolumeInterface)obj).getReference().equals(registrations[j].getVolumeRef()) &&
                        registrations[j].getReservationTypeID().getValue() != ReservationTypeID.RES_TYPE_NO_RESERVATION)
                    {
                        m_ListData.remove(i);
                        bPersistentExists = true;
                        if (((VolumeInterface)obj).getReference().equals(m_SelectedVolume_volRef))
                            m_SelectedVolumeUndeletable = true;
                        break;
                    }
                }
                /*
                 * We want to remove mirrors and the volumes and snapshots
                 * that cannot be deleted.
                 */
                if (!bPersistentExists)
                {
                    // Type code 3 entries are handled as SnapshotVolumeInfo, and the cast relies
                    // on that pairing.
                    if (((VolumeInterface)obj).getVolumeType() == 3)
                    {
                        SnapshotVolumeInfo sobj = (SnapshotVolumeInfo)obj;

						// The instanceof test is false for null, so a missing repository counts as
						// not offline here.
						boolean repoOffline = sobj.getRepositoryVolumeInfo()
                            instanceof VolumeInfo &&
                            ((VolumeInfo)sobj.getRepositoryVolumeInfo())
                            .getOffline();

						boolean baseOffline = sobj.getBaseVolumeInfo() instanceof VolumeInfo &&
                            ((VolumeInfo)sobj.getBaseVolumeInfo()).getOffline();

						// A snapshot is removed if its repository or base is offline, or if its
						// base is not a VolumeInfo while its repository is. For example, a null
						// base with a VolumeInfo repository is removed.
						if (repoOffline || baseOffline ||
                            (!(sobj.getBaseVolumeInfo() instanceof VolumeInfo) &&
                             sobj.getRepositoryVolumeInfo() instanceof VolumeInfo))
                        {
                            m_ListData.remove(i);
                            continue;
                        }

                        // Snapshots without write permission are removed too.
                        if (!sobj.getPerms().getWritable())
                        {
                            m_ListData.remove(i);
                            continue;
                        }
                    }
                    else if (((VolumeInterface)obj).getVolumeType() == 0)
                    {
                        // While the DATA_RETENTION feature is on, every type code 0 entry is
                        // removed before any other check.
                        if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))
                        {
                            m_ListData.remove(i);
                            continue;
                        }
                        else
                        {
                            VolumeInfo vobj = (VolumeInfo)obj;

                            // Degraded volumes are removed whatever their permissions.
                            if (vobj.getStatus().getValue() == VolumeStatus.VOL_STATUS_DEGRADED)
                            {
                                m_ListData.remove(i);
                                continue;
                            }

                            // A volume without write permission is removed unless its status is
                            // failed, so failed volumes stay deletable.
                            if (!vobj.getPerms().getWritable() &&
                                vobj.getStatus().getValue() !=
                                VolumeStatus.VOL_STATUS_FAILED)
                            {
                                m_ListData.remove(i);
                                continue;
                            }

                            // Only volumes holding role 2 or 3 have their volume copies checked.
                            // Any copy that is in progress or pending removes the volume.
                            if (vobj.hasVolumeRole(2) ||
                                vobj.hasVolumeRole(
                                    3))
                            {
                                VolumeCopyInfo []copyInfos = m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor(vobj.getVolumeRef());
                                boolean copyRemoved = false;

                                for (int j = 0; j < copyInfos.length; j++)
                                {
                                    if (copyInfos[j].getStatus().getValue() ==
                                        VolumeCopyStatus.COPY_IN_PROGRESS
                                        || copyInfos[j].getStatus().getValue() ==
                                        VolumeCopyStatus.COPY_PENDING)
                                    {
                                        m_ListData.remove(i);
                                        copyRemoved = true;
                                        break;
                                    }
                                }
                                // Continue skips i++ because the removed slot now holds the next
                                // entry.
                                if (copyRemoved)
                                    continue;
                            }
                        }
                    }
                    else if (((VolumeInterface)obj).getVolumeType() ==
                             1 ||
                             ((VolumeInterface)obj).getVolumeType() ==
                             2)
                    {
                        // Entries with type codes 1 and 2 are always removed.
                        m_ListData.remove(i);
                        continue;
                    }
                    // Only kept entries advance i. For example, in [G, V1, V2], removing V1 shifts
                    // V2 to index 1 and i stays 1.
                    i++;
                }
            }
        }

        // Ghosts are appended after filtering, so they never pass the checks above. With
        // DATA_RETENTION on, the ghost itself is skipped but its snapshots are still added.
        for (int i = 0; i < ghosts.length; i++)
        {
            if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))
                m_ListData.addElement(ghosts[i]);
            SnapshotVolumeInfo []snapshots = info.getSnapshotVolumeInfosInVolume(ghosts[i].getVolumeRef());
            if (null != snapshots && snapshots.length > 0)
                for (int j = 0; j < snapshots.length; j++)
                    m_ListData.addElement(snapshots[j]);
        }
    }

    /**
     * Static listener that holds its dialog explicitly and runs the queued task when the
     * confirmation closes.
     */
    private static class ConfirmWindowListener extends WindowAdapter
    {
        private final GlobalVolumeDeleteDialog dialog;

        private ConfirmWindowListener(GlobalVolumeDeleteDialog dialog) {
            this.dialog = dialog;
        }

        public void windowClosed(WindowEvent e)
        {
            // Only a confirmed close acts; declining leaves the list dialog open with its
            // selection.
            if (((ConfirmationDialog)e.getSource()).wasConfirmed())
            {
                switch (dialog.m_CurrentTask)
                {
                    case TASK_DELETE_VOLUME:
                        dialog.deleteVolumes();
                        break;

                    default:
                        break;
                }
            }
        }
    }
}
