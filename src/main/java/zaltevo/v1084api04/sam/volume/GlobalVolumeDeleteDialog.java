/*
 * Shows a list of volumes, or of legacy volume groups, on one storage array and deletes the chosen
 * ones after a second confirmation. One constructor sets up the volume-group mode and the other
 * the volume mode, which adds retain-repository options when the starting volume is a
 * ThinVolumeInfo. The first setVisible call fetches persistent registrations in a background task,
 * then builds and filters the list, warns if the starting volume cannot be deleted, and shows the
 * dialog. modifyPropertiesForSelectedItems stores the selection and the task kind in shared fields
 * and opens a confirmation dialog. Its window listener then calls deleteVolumes or
 * deleteVolumeGroups, which close this dialog and pass the chosen objects to a
 * DeleteVolumeTaskSequencer.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1084api04.sam.jal.GhostVolumeInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.ThinVolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeCopyInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.GlobalFeatureState;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.AbstractVolRef;
import zaltevo.v1084api04.symbol.PRegistration;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

/**
 * Provides users the ability to delete volumes.
 */
public final class GlobalVolumeDeleteDialog
    extends GlobalVolumeListPropertiesDialog
{
    //====================================================================
    // Data Members
    //====================================================================

    private Object[] m_SelectedVolumes;
    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    /**
     * Holds TASK_DELETE_VOLUME or TASK_DELETE_VOLUME_GROUP. It is set when a confirmation dialog
     * is built and read by ConfirmWindowListener to pick the delete method. It stays 0 until the
     * first confirmation, and 0 matches neither case.
     */
    private int m_CurrentTask;
    /**
     * Replaced by a new dialog on every call to modifyPropertiesForSelectedItems. The listener
     * detaches itself from whichever dialog is current when it fires.
     */
    private ConfirmationDialog m_ConfirmationDialog;
    static final int TASK_DELETE_VOLUME = 1;
    static final int TASK_DELETE_VOLUME_GROUP = 2;
    HelpBroker m_HelpBroker;
    /**
     * Set by each constructor, passed to setHelpTopic there, and handed to every confirmation
     * dialog built later.
     */
    private static String m_HelpTopic;
    /**
     * Set by fixListData when the starting volume is dropped because of a nonzero reservation. The
     * first-show task then opens the delete warning over the dialog.
     */
    private boolean m_SelectedVolumeUndeletable = false;
    /**
     * Stays false until the background load succeeds. While it is false, every setVisible call
     * starts another load task.
     */
    private boolean m_IsVisible = false;
    /**
     * Created only by buildRetainRepositoryPanel, which only the thin-volume constructor calls. In
     * every other case it stays null, and deleteVolumes and fixListData skip it.
     */
    private JCheckBox m_RetainRepositoryMembersCheckbox;
    // 'Retain the snapshot volume' check box in the comfirmation dialog
    private JCheckBox m_RetainReposForSnapVolCheckbox;
    /**
     * Chooses the dialog title. It also chooses which entries fixListData keeps: only type 4
     * entries when set, and only non-type-4 entries when not.
     */
    private boolean m_IsThin;
   
    private String m_DialogTitle;
    private String m_DeleteWarning;
    private String m_ProgressDialogTitle;
    /**
     * True only in the group constructor. It selects legacy-group list data, the group
     * confirmation text and the group delete task.
     */
    private boolean m_isVolumeGroupSelectable = false;
    private static final boolean RETAIN_REPOSITORY_MEMBERS_DEFAULT = false;
    /**
     * Minimum preferred width for the list in the confirmation dialog. Narrower widths are raised
     * to this value.
     */
    private static final int CONFIRM_SCROLL_PANE_WIDTH = 400;

    //====================================================================
    // Methods
    //====================================================================

    /**
     * Construct volume group dialog.
     * @param parent The parent "frame" of the dialog.
     * @param facade A StorageArrayFacade for the array containing the volume.
     * @param volume The property volume for the dialog to display.
     * @param noExportedVolumesInGroup Flag passed on to the list dialog.
     * @param helpBroker The help broker to use for context-sensitive help.
     */
    public GlobalVolumeDeleteDialog(Window parent, StorageArrayFacade facade, Object volume, boolean noExportedVolumesInGroup, HelpBroker helpBroker)
    {
        // Volume-group mode. Unlike the volume constructor, the list label and mnemonic here come
        // from fixed group resources.
        super(facade, parent, volume, noExportedVolumesInGroup, Resource.getString("VOLUME_GROUP_DELETE_LIST_LABEL"),
                Resource.getChar("VOLUME_GROUP_DELETE_LIST_MNEMONIC"));
        Trace.println(101, "GlobalVolumeDeleteDialog : delete VG constructor");
        m_Facade = facade;
        m_Parent = parent;
        m_isVolumeGroupSelectable = true;
        m_HelpBroker = helpBroker;
        m_VGHighlightVolume = true;
        m_DialogTitle = Resource.getString("GLOBAL_VOLUME_GROUP_DELETE_DIALOG");
        m_DeleteWarning = Resource.getString("DELETE_VOLUME_GROUP_WARNING");
        m_ProgressDialogTitle = Resource.getString("VOLUME_GROUP_PROGRESS_DIALOG_TITLE_DELETE");
        m_HelpTopic = "delete_volumegroup";
        // Only this mode registers a ListListener on the list selection model.
        m_ListSelectionModel.addListSelectionListener(new ListListener());
        setHelpTopic(m_HelpBroker, m_HelpTopic);
        setTitle(m_DialogTitle);
        setIntroductoryText(Resource.getString("GLOBAL_VOLUME_GROUP_DELETE_INTRO_TEXT"));
        customizeOkButton(Resource.getString("GLOBAL_VOLUME_GROUP_DELETE_BUTTON_LABEL"),
                Resource.getChar("GLOBAL_VOLUME_GROUP_DELETE_BUTTON_MNEMONIC"));
        m_ListScrollPane.setPreferredSize(new Dimension(500, 177));
        setSelectAllVisible(false);
    } // end constructor

    /**
     * Construct volume dialog.
     * @param parent The parent "frame" of the dialog.
     * @param facade A StorageArrayFacade for the array containing the volume.
     * @param volume The property volume for the dialog to display.
     * @param helpBroker The help broker to use for context-sensitive help.
     */
    public GlobalVolumeDeleteDialog(Window parent, StorageArrayFacade facade, Object volume, HelpBroker helpBroker)
    {
        // The label, mnemonic and quick help come from static helpers, because no instance method
        // may run before the superclass constructor returns.
        super(facade, parent, volume, getVolumeListLabelText(volume), getVolumeListMnemonic(volume),
                getVolumeListQuickHelp(volume));
        Trace.println(101, "GlobalVolumeDeleteDialog:delete volume constructor");
        m_Facade = facade;
        m_Parent = parent;
        m_isVolumeGroupSelectable = false;
        m_HelpBroker = helpBroker;
        // The whole thin/thick choice rests on the runtime class of the starting object, checked
        // once here.
        m_IsThin = volume instanceof ThinVolumeInfo;        
        m_DialogTitle = m_IsThin? Resource.getString("GLOBAL_THIN_VOLUME_DELETE_DIALOG") : Resource.getString("GLOBAL_VOLUME_DELETE_DIALOG");
        m_DeleteWarning = Resource.getString("DELETE_VOLUME_WARNING");
        m_ProgressDialogTitle = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE");
        m_HelpTopic = "delete_volume";
        setHelpTopic(m_HelpBroker, m_HelpTopic);

        setTitle(m_DialogTitle);
        // Array capability 62 only switches between two introductory texts; nothing else in the
        // dialog depends on it.
        if (m_Facade.getStorageArrayInfo().isProductCapabilitySupported(62))
        {
            setIntroductoryText(Resource.getString("GLOBAL_VOLUME_DELETE_POOLS_INTRO_TEXT"));
        } else
        {
            setIntroductoryText(Resource.getString("GLOBAL_VOLUME_DELETE_INTRO_TEXT"));
        }
        customizeOkButton(Resource.getString("GLOBAL_VOLUME_DELETE_BUTTON_LABEL"),
                Resource.getChar("GLOBAL_VOLUME_DELETE_BUTTON_MNEMONIC"));
        m_ListScrollPane.setPreferredSize(new Dimension(500, 177));
        setSelectAllVisible(false);
        // The retain-repository panel is considered only for thin volumes.
        // buildRetainRepositoryPanel returns null when feature 58 is off, and then nothing is
        // added.
        if (m_IsThin)
        {
            JPanel p = buildRetainRepositoryPanel();
            if (p != null)
            {
                p.setAlignmentX(LEFT_ALIGNMENT);
                addActionComponent(p);
            }
        }
    }

    /*
     * Selects the current volume in the list and shows the dialog.
     */
    public void superSetVisible()
    {
        // Selects the starting volume and scrolls it into view before showing. It must run after
        // the list data is built, or the volume may not be in the list yet.
        m_List.setSelectedValue(m_SelectedVolume, true);
        super.setVisible(true);
    }

    /*
     * The first time, the list data is loaded in the background before the dialog is shown.
     */
    public void setVisible(final boolean b)
    {
        boolean visible = b;
        // Only the first showing goes through the load. Until the task's success sets m_IsVisible,
        // each call starts a fresh background task.
        if (m_IsVisible == false)
        {
            new BackgroundTaskAdapter(m_Parent, m_Facade)
            {
                MessagePanel mp;
                Object arg[] = new Object[1];
                PRegistration[] reservations = null;
                public void performOp() throws ManagementOperationFailedException
                {
                    // Runs off the event thread and fetches only the registrations. The list
                    // itself is built later in success, which works with the Swing components.
                    reservations = m_Facade.getPRegistrations().getPersistentRegistration();
                }

                public void success()
                {
                    // Volume mode builds the full list and then filters it against the
                    // registrations. Group mode lists legacy groups with no extra filtering, so
                    // m_SelectedVolumeUndeletable stays false there.
                    if (m_isVolumeGroupSelectable == false)
                    {
                        buildListData(true, false, StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
                        fixListData(reservations);                            
                    } else
                    {
                        // only legacy volume groups are listed
                        buildListData(true, false, StorageArrayInfo.VOLUME_GROUP_TYPE.LEGACY);
                    }
                    customizeListPanel();
                    // Set before the dialog is shown, so a setVisible call made while it opens
                    // does not start a second load.
                    m_IsVisible = true;
                    superSetVisible();
                    // Runs only when asked to show and when the starting volume was dropped as
                    // reserved. The warning opens on top of the shown dialog, and choosing OK on
                    // it also closes the delete dialog.
                    if (b && m_SelectedVolumeUndeletable)
                    {
                        // The starting volume's display label fills argument 0 of the warning
                        // pattern through MessageFormat.
                        arg[0] = ((VolumeInterface)m_SelectedVolume).getDisplayLabel();
                        mp = new MessagePanel(m_DialogTitle, MessageFormat.format(m_DeleteWarning, arg),
                                4, 2, false);
                        mp.setDefaultButton(DialogPanel.OK_LABEL);
                        mp.addDialogPanelListener(new DialogPanelListener()
                        {
                            public void panelClosed(DialogPanelEvent e)
                            {
                                if (((DialogPanel) e.getSource()).getResponse().equals(DialogPanel.OK_LABEL))
                                {
                                    closeWindow();
                                }
                            }
                        });
                        mp.setVisible(true);
                        mp.showDialog(m_Parent, true);

                    }
                }
                public void passwordCancel()
                {};               
            } .start();
        }
        // Hiding goes straight to the superclass. Showing happens only inside the load task's
        // success.
        if (!visible)
        {           
            super.setVisible(visible);
        }
    }

    /**
     * Construct the panel that contains the "delete repositories" checkbox.
     * @return A JPanel representing the action component for this dialog;
     *         <code>null</code> if the feature is not supported/enabled for this
     *         array
     */
    private JPanel buildRetainRepositoryPanel()
    {
        // The checkbox is created and set to its default before the feature check, so the field is
        // non-null even when no panel is returned. deleteVolumes then still passes its unselected
        // state to the sequencer.
        m_RetainRepositoryMembersCheckbox = new JCheckBox(Resource
                .getString("GLOBAL_VOLUME_DELETE_RETAIN_REPOSITORY_LABEL"));
        m_RetainRepositoryMembersCheckbox.setSelected(RETAIN_REPOSITORY_MEMBERS_DEFAULT);
        // Array feature 58 must be enabled; otherwise the caller gets null and adds no component.
        if (!VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 58))
            return null;

        m_RetainRepositoryMembersCheckbox.setMnemonic(Resource
                .getChar("GLOBAL_VOLUME_DELETE_RETAIN_REPOSITORY_MNEMONIC"));
        QuickHelpLabel qhl = new QuickHelpLabel(
                Resource.getString("GLOBAL_VOLUME_DELETE_RETAIN_REPOSITORY_QUICK_HELP"));
        JPanel retainRepositoryPanel = new JPanel();
        retainRepositoryPanel.setOpaque(false);
        GroupLayout layout = new GroupLayout(retainRepositoryPanel);
        retainRepositoryPanel.setLayout(layout);

        // Places the checkbox and its quick-help label side by side with related spacing.
        // Vertically they share one row, with the label centered.
        layout.setHorizontalGroup(layout.createSequentialGroup().addComponent(m_RetainRepositoryMembersCheckbox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(qhl));
        layout.setVerticalGroup(layout.createParallelGroup().addComponent(m_RetainRepositoryMembersCheckbox)
                .addComponent(qhl, GroupLayout.Alignment.CENTER));
        return retainRepositoryPanel;
    }

    //====================================================================
    // Other Classes
    //====================================================================

    /**
     * Listen for the user to close the Confirmation dialog.
     */
    private class ConfirmWindowListener
        extends WindowAdapter
    {
        //--------------------------------------------------------------------
        // Methods
        //--------------------------------------------------------------------

        /**
         * Actually perform the task upon close.
         * @see java.awt.event.WindowAdapter#windowClosed(java.awt.event.WindowEvent)
         */
        public void windowClosed(WindowEvent e)
        {
            // Detaches first, so one close of the confirmation dialog starts at most one delete
            // run.
            m_ConfirmationDialog.removeWindowListener(this);
            ConfirmationDialog dialog = (ConfirmationDialog)e.getSource();
            // Only a confirmed close deletes anything. On any other close this listener does
            // nothing more, and the delete dialog is left as it is.
            if (dialog.wasConfirmed())
            {
                // m_CurrentTask was set when this confirmation dialog was built. Any other value
                // falls through with no action.
                switch (m_CurrentTask)
                {
                case TASK_DELETE_VOLUME:
                    deleteVolumes();
                    break;
                case TASK_DELETE_VOLUME_GROUP:
                    deleteVolumeGroups();
                    break;
                }
            }
        }
    }

    /**
     * Delete application volume group.
     */
    private void deleteVolumeGroups()
    {
        List volumeGroups = new ArrayList();
        List concatGroupLabels = new ArrayList();
        String vgs = "";
        // The window closes before the work starts. The selection survives in m_SelectedVolumes,
        // which stays set until the next confirmation is built.
        closeWindow();
        // dissociate the selected volume group array
        for (int i = 0; i < m_SelectedVolumes.length; i++)
        {
            if (m_SelectedVolumes[i] instanceof VolumeGroupInfo)
            {
                volumeGroups.add(m_SelectedVolumes[i]);
                if(checkForConcatVolumes((VolumeGroupInfo)m_SelectedVolumes[i])){
                    concatGroupLabels.add(((VolumeGroupInfo)m_SelectedVolumes[i]).getUserAssignedLabel());
                }
            }
        }
        Object args[] = new Object[volumeGroups.size()];
        args = volumeGroups.toArray();
        //Display high level dialog when selected volume groups contain a concat type volume
        if(!concatGroupLabels.isEmpty()){
            
            for (Object concatGroup : concatGroupLabels)
               vgs = vgs + concatGroup + ", ";
            // Each label was followed by ", ", so the last two characters are cut: for groups A
            // and B, "A, B, " becomes "A, B". The label list is non-empty in this branch, so the
            // cut always has at least two characters to remove.
            vgs = vgs.substring(0,vgs.length() - 2);
            // display error
            MessagePanel g_deleteErrorDialog = new MessagePanel(Resource.getString("GLOBAL_VOLUME_GROUP_DELETE_DIALOG"), 
                    MessageFormat.format(Resource.getString("DELETE_VOLUME_GROUP_ERROR_TEXT"), vgs), 
                    4, DialogPanel.ButtonOption.OK); 
            g_deleteErrorDialog.setDefaultButton(DialogPanel.OK_LABEL);
            g_deleteErrorDialog.addDialogPanelListener(new DialogPanelListener() {
                public void panelClosed(DialogPanelEvent e) {
                    if (((MessagePanel)e.getSource()).getResponse().equals(MessagePanel.OK_LABEL))
                    closeWindow();
                }
            });               
            g_deleteErrorDialog.showDialog(m_Parent, true);            
        }else
        {
        // have the sequencer handle the task
        new DeleteVolumeTaskSequencer(m_Facade, args, 
                DeleteVolumeTaskSequencer.DeleteType.VOLUME_GROUP, 
                m_Parent, m_ProgressDialogTitle, m_HelpBroker).start();
        }
    }//deleteVolumeGroups
    
    // return true if any volume in the VG is a repository volume in use
    public boolean checkForConcatVolumes(VolumeGroupInfo vg) {
        // Returns true at the first member volume that reports an in-use repository. An empty
        // member array gives false.
        VolumeInfo[] volumeInfosInVolGroup = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(vg.getVolumeGroupRef());
        
        for (VolumeInfo volInVolGroup : volumeInfosInVolGroup) {
            if (volInVolGroup.isRepositoryVolumeInUse()) {                    
                return true;
            }
        }
        return false;
    }

    /**
     * Delete application volumes.
     */
    private void deleteVolumes()
    {
        // A Vector is used so copyInto can fill the array passed to the sequencer.
        Vector selectedVolumes = new Vector();
        Trace.println(101, "GlobalVolumeDeleteDialog : deleteVolumes()");
        // dissociate the selected volumes array
        closeWindow();
        // Any VolumeGroupInfo entries in the selection are left out, so only volumes reach the
        // sequencer.
        for (int i = 0; i < m_SelectedVolumes.length; i++)
        {
            if(!(m_SelectedVolumes[i] instanceof VolumeGroupInfo))
            {
                selectedVolumes.addElement(m_SelectedVolumes[i]);
            }
        }
        Object args[] = new Object[selectedVolumes.size()];
        selectedVolumes.copyInto(args);
        // have the sequencer handle the task
        DeleteVolumeTaskSequencer deleteSequencer = new DeleteVolumeTaskSequencer(m_Facade, args, m_Parent,
                m_ProgressDialogTitle, m_HelpBroker);
        // Thin mode only, since the checkbox exists only there.
        if (m_RetainRepositoryMembersCheckbox != null)
        {
            deleteSequencer.setRetainRepositoryMembers(m_RetainRepositoryMembersCheckbox.isSelected());
        }
        // If 'Retain the snapshot volume' check box is selected, then we need to delete the repository volume of 
        // the snapshot: this is not the same as 'Delete Repositories'
        // m_RetainReposForSnapVolCheckbox is only visible if a read/write snapshot volume was selected
        if (m_RetainReposForSnapVolCheckbox != null && m_RetainReposForSnapVolCheckbox.isVisible())
        {
            // Runs after the thin setting and overrides it when the snapshot checkbox is visible.
            // The value is inverted: ticking the snapshot checkbox passes false, and leaving it
            // unticked passes true.
            deleteSequencer.setRetainRepositoryMembers(!m_RetainReposForSnapVolCheckbox.isSelected());
        }       
        deleteSequencer.start();
    }

    /*
     * (non-Javadoc) This method is overridden to choose which confirmation dialog to display
     * based on which task needs to be performed.
     */
    protected void modifyPropertiesForSelectedItems(Object[] selectedVolumes)
    {
        String confirmationLabel;
        JLabel label;
        JList list = new JList();
        boolean snapshotSelected = false;
        Vector confirmVolumes = new Vector();
       
        // Stored for deleteVolumes and deleteVolumeGroups, which read it only after the
        // confirmation dialog closes.
        m_SelectedVolumes = selectedVolumes;
        if (m_isVolumeGroupSelectable)
        {
            confirmationLabel = Resource.getString("MB_DELETE_VOLUME_GROUPS_MULTIPLE");
            label = new JLabel(Resource.getString("GLOBAL_VOLUME_GROUP_DELETE_SCROLLPANE_LABEL"));           
            // build confirmation dialog to check for deletion of volume group
            m_ConfirmationDialog = new ConfirmationDialog(this, Resource.getString("MB_DELETE_VOLUME_GROUPS_TITLE"),
                confirmationLabel, m_HelpTopic, m_HelpBroker);
            // update task status
            m_CurrentTask = TASK_DELETE_VOLUME_GROUP;
            // Each selected group is followed in the confirmation list by all its member volumes.
            // Non-group entries in the selection are not shown.
            for (Object currentVolume : m_SelectedVolumes)
            {
                if (currentVolume instanceof VolumeGroupInfo)
                {
                  confirmVolumes.addElement(currentVolume);
                  addVolumesToVector(confirmVolumes, (VolumeGroupInfo) currentVolume);
                }
            }
        } else
        {
            confirmationLabel = Resource.getString("MB_DELETE_VOLUMES_MULTIPLE");
            label = new JLabel(Resource.getString("GLOBAL_VOLUME_DELETE_SCROLLPANE_LABEL"));
            m_ConfirmationDialog = new ConfirmationDialog(this, Resource.getString("MB_DELETE_VOLUME_TITLE"),
                    confirmationLabel, m_HelpTopic, m_HelpBroker);
            // update task status
            m_CurrentTask = TASK_DELETE_VOLUME;
            for (Object currentVolume : selectedVolumes)
            {
                confirmVolumes.addElement(currentVolume);
                // An entry of volume type 2 is cast to PITViewInfo, and an access mode value of 1
                // sets snapshotSelected. One such entry is enough to show the retain-snapshot
                // checkbox.
                if(((VolumeInterface) currentVolume).getVolumeType() == 2)
                {
                    if(((PITViewInfo) currentVolume).getAccessMode().getValue() == 1)
                    {
                        snapshotSelected = true;
                    }
                }
            }
        }
        JPanel confirmationPane = new JPanel();
        confirmationPane.setOpaque(false);
        GroupLayout confirmationPaneLayout = new GroupLayout(confirmationPane);
        confirmationPane.setLayout(confirmationPaneLayout);
        // The list is for display only: it is disabled, and its renderer and selection model are
        // the dialog's own volume-list classes.
        list.setCellRenderer(new GlobalVolumePropertiesListCellRenderer());
        list.setSelectionModel(new GlobalVolumePropertiesListSelectionModel(confirmVolumes));
        list.setListData(confirmVolumes);
        list.setEnabled(false);
        label.setLabelFor(list);
        JScrollPane confirmationPaneScrollPane = new JScrollPane(list, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        
        // A new checkbox replaces the previous one on every call. It starts unticked and is
        // visible only if snapshotSelected, which is the condition deleteVolumes checks.
        m_RetainReposForSnapVolCheckbox = new JCheckBox(Resource.getString("GLOBAL_VOLUME_DELETE_RETAIN_SNAPSHOT_VOLUME_LABEL"));
        m_RetainReposForSnapVolCheckbox.setSelected(false);
        m_RetainReposForSnapVolCheckbox.setVisible(snapshotSelected);   
        JLabel confirmLabel = new JLabel(Resource.getString("MB_DELETE_VOLUMES_CONFIRM_LABEL"));

        // Vertical order is label, list, then the snapshot checkbox when one was selected, then
        // the confirm question. Unrelated gaps separate the last two from the list.
        GroupLayout.SequentialGroup groupLayoutGroup = confirmationPaneLayout.createSequentialGroup().addComponent(label)
                .addComponent(confirmationPaneScrollPane);   
        if (snapshotSelected)
        {
            groupLayoutGroup.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
                    m_RetainReposForSnapVolCheckbox);
        }
        groupLayoutGroup.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(confirmLabel);

        confirmationPaneLayout.setVerticalGroup(groupLayoutGroup);
        GroupLayout.ParallelGroup parallelGroup = confirmationPaneLayout.createParallelGroup().addComponent(label)
                .addComponent(confirmationPaneScrollPane)
                .addComponent(confirmLabel);
        if (snapshotSelected)
        {
            parallelGroup.addComponent(m_RetainReposForSnapVolCheckbox);
        }
        // Horizontally all components share one column, with a 15-pixel gap on the left and a
        // 20-pixel gap on the right.
        confirmationPaneLayout.setHorizontalGroup(confirmationPaneLayout.createSequentialGroup()
                .addGap(15).addGroup(parallelGroup).addGap(20));

        // For example, a preferred width of 250 becomes 400 with the height kept, while a width of
        // 400 or more is left alone.
        if (confirmationPaneScrollPane.getPreferredSize().width < CONFIRM_SCROLL_PANE_WIDTH)
            confirmationPaneScrollPane.setPreferredSize(new Dimension(CONFIRM_SCROLL_PANE_WIDTH,
                    confirmationPaneScrollPane.getPreferredSize().height));

        m_ConfirmationDialog.addMessageComponent(confirmationPane);
        // The listener is added before the dialog is shown, so the close that carries the user's
        // answer is always caught.
        m_ConfirmationDialog.addWindowListener(new ConfirmWindowListener());
        m_ConfirmationDialog.setVisible(true);
    }

    /**
     * This method will take a volume group and add it's volumes to the vector.
     * @param vec The vector to add to.
     * @param vg The volume group that we need to add the volumes for.
     */
    private void addVolumesToVector(Vector vec, VolumeGroupInfo vg)
    {
        // Appends every member volume of the group, in the order the array info returns them,
        // after whatever the vector already holds.
        vec.addAll(Arrays.asList(m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(vg.getVolumeGroupRef())));
    }

    /*
     * Removes the volumes that cannot be deleted from the list, then adds the ghost volumes
     * and their snapshot volumes.
     */
    public void fixListData(PRegistration[] reservations)
    {
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        GhostVolumeInfo saVolInfo[] = saInfo.getGhostVolumeInfos();
        // Reference of the starting volume. It is compared with each reserved entry to detect that
        // the starting volume itself is being dropped.
        AbstractVolRef feature = ((VolumeInterface) m_SelectedVolume).getSymbolReference();
        Object volumeInfo;
        boolean foundInVector;
        boolean hasThinVolume = false;
        // i advances only when an entry is kept, because after a remove the next entry shifts into
        // index i. For entries A, B, C with B removed, i stays at 1 and C is checked next.
        for (int i = 0; i < m_ListData.size();)
        {
            foundInVector = false;
            volumeInfo = m_ListData.elementAt(i);
            // Group entries are kept without any check.
            if (volumeInfo instanceof VolumeGroupInfo)
            {
                i++;
                continue;
            }
            // An entry whose reference matches a registration with a nonzero reservation type ID
            // is removed. A null registration array skips this check.
            for (int k = 0; reservations != null && k < reservations.length; k++)
            {
                if (((VolumeInterface) volumeInfo).getReference().equals(reservations[k].getVolumeRef())
                        && reservations[k].getReservationTypeID().getValue() != 0)
                {
                    m_ListData.remove(i);
                    foundInVector = true;
                    // If the removed entry is the starting volume, the warning in setVisible is
                    // triggered once the dialog is shown.
                    if (((VolumeInterface) volumeInfo).getReference().equals(feature))
                        m_SelectedVolumeUndeletable = true;
                    break;
                }
            }
            if (!foundInVector)
            {
                // this removes thin/thick based on
                // if you selected a thin/thick volume.
                if (m_isVolumeGroupSelectable == false)
                {
                    // In volume mode the list is narrowed to the kind of the starting volume: only
                    // type 4 entries for a thin start, and everything except type 4 otherwise.
                    if (m_IsThin && ((VolumeInterface) volumeInfo).getVolumeType() != 4)
                    {
                        m_ListData.remove(i);
                        continue;
                    } else if (!m_IsThin
                            && ((VolumeInterface) volumeInfo).getVolumeType() == 4)
                    {
                        m_ListData.remove(i);
                        continue;
                    }
                }
                // A type 1 entry is cast to SnapshotVolumeInfo for the checks that follow.
                if (((VolumeInterface) volumeInfo).getVolumeType() == 1)
                {
                    SnapshotVolumeInfo volInfo = (SnapshotVolumeInfo) m_ListData.get(i);
                    boolean snapIsOffline = false;
                    boolean base = false;
                    // skip snapshots with an offline repository or base, or without a base
                    snapIsOffline = (JALUtil.isVolumeInfo(volInfo.getRepositoryVolumeInfo()) && ((VolumeInfo) volInfo
                            .getRepositoryVolumeInfo()).getOffline())
                            || (JALUtil.isVolumeInfo(volInfo.getBaseVolumeInfo()) && ((VolumeInfo) volInfo
                                    .getBaseVolumeInfo()).getOffline());
                    // base is true when the snapshot has repository volume info but no base volume
                    // info.
                    base = !JALUtil.isVolumeInfo(volInfo.getBaseVolumeInfo())
                            && JALUtil.isVolumeInfo(volInfo.getRepositoryVolumeInfo());
                    // A snapshot is removed if its repository or base is offline, if base is true,
                    // if it is not writable, or if it serves a snapshot-based volume copy. Only
                    // snapshots passing all four checks stay.
                    if (snapIsOffline || base)
                    {
                        m_ListData.remove(i);
                        continue;
                    } else if (!volInfo.getPerms().getWritable())
                    {
                        m_ListData.remove(i);
                        continue;
                    } else if (volInfo.isSnapshotBasedVolumeCopy())
                    {
                        m_ListData.remove(i);
                        continue;
                    }
                } else if (((VolumeInterface) volumeInfo).hasVolumeRole(6)
                        || ((VolumeInterface) volumeInfo).hasVolumeRole(2)
                        || ((VolumeInterface) volumeInfo).hasVolumeRole(12))
                {
                    // Entries with role 6, 2 or 12 are always removed.
                    m_ListData.remove(i);
                    continue;
                } else if (((VolumeInterface) volumeInfo).getVolumeType() == 0)
                {
                    // While the DATA_RETENTION global feature state is on, every type 0 entry is
                    // removed before any other check.
                    if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))
                    {
                        m_ListData.remove(i);
                        continue;
                    }
                    // there are no async mirror group member volumes in the
                    // volume list...
                    // we have to check if this volume has an async mirror
                    VolumeInfo volume = ((VolumeInfo) volumeInfo);
                    // Mirror pairs are looked up here because they can keep an otherwise unusable
                    // volume in the list.
                    AsyncMirrorGroupMirrorMemberInfo[] asyncMirrors = SamUtilities.getMirroredPairsForVolume(
                            (VolumeInfo) volumeInfo, m_Facade);
                    // A type 0 volume is dropped only when all three conditions hold: it is not
                    // writable, its status value is not 3, and it has no async mirror pairs. A
                    // single mirror pair keeps it.
                    if (volume.getPerms().getWritable() == false && volume.getStatus().getValue() != 3
                            && asyncMirrors.length == 0)
                    {
                        // dont retain unusuable volumes
                        m_ListData.remove(i);
                        continue;
                    } else if (volume.hasVolumeRole(3)
                            || volume.hasVolumeRole(4))
                    {
                        // For volumes with role 3 or 4, one copy job with status value 1 or 5 is
                        // enough to remove the volume. Other statuses, or no copy jobs at all,
                        // keep it.
                        VolumeCopyInfo copyJobs[] = m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor(
                                volume.getVolumeRef());
                        boolean copyJobFailed = false;
                        for (int j = 0; j < copyJobs.length; j++)
                        {
                            if (copyJobs[j].getStatus().getValue() == 1
                                    || copyJobs[j].getStatus().getValue() == 5)
                            {
                                copyJobFailed = true;
                                break;
                            }
                        }
                        if (copyJobFailed)
                        {
                            m_ListData.remove(i);
                            continue;
                        }
                    }
                }  else if (((VolumeInterface) volumeInfo).getVolumeType() == 4)
                {
                    // Records that a type 4 entry survived. Entries with role 6, 2 or 12 never
                    // reach this point.
                    hasThinVolume = true;
                }               
                // Reached only for kept entries, so it is the one place i advances past a
                // non-group entry.
                i++;               
            }
        }
        // Ghost volumes are appended after filtering and are never checked. Under DATA_RETENTION
        // the ghosts themselves are skipped, but their snapshot volumes are still appended.
        for (int i = 0; i < saVolInfo.length; i++)
        {
            if(!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))
                m_ListData.addElement(saVolInfo[i]);
            SnapshotVolumeInfo snapVolumes[] = saInfo.getSnapshotVolumeInfosInVolume(saVolInfo[i].getVolumeRef());
            if (snapVolumes != null && snapVolumes.length > 0)
            {
                for (int j = 0; j < snapVolumes.length; j++)
                {
                    m_ListData.addElement(snapVolumes[j]);
                }
            }
        }
        // The checkbox is enabled only if a type 4 entry was kept. Outside thin mode it is null
        // and is skipped.
        if (m_RetainRepositoryMembersCheckbox != null)
            m_RetainRepositoryMembersCheckbox.setEnabled(hasThinVolume);

    }

    //////////////////////////// helpers ///////////////////////////////////
    private static String getVolumeListLabelText(Object volume)
    {
        // Thin volumes get the thin list label. Any other object, including null, gets the general
        // one, because instanceof is false for null.
        String ret;
        if (volume instanceof ThinVolumeInfo)
            ret = Resource.getString("THIN_VOLUME_DELETE_LIST_LABEL");
        else
            ret = Resource.getString("VOLUME_DELETE_LIST_LABEL");
        return ret;
    }

    private static char getVolumeListMnemonic(Object volume)
    {
        // Chooses the mnemonic by the same thin test as the label, so the two always match.
        char ret;
        if (volume instanceof ThinVolumeInfo)
            ret = Resource.getChar("THIN_VOLUME_DELETE_LIST_MNEMONIC");
        else
            ret = Resource.getChar("VOLUME_DELETE_LIST_MNEMONIC");
        return ret;
    }

    private static String getVolumeListQuickHelp(Object volume)
    {
        // Chooses the quick-help text by the same thin test, for the same list label.
        String ret;
        if (volume instanceof ThinVolumeInfo)
            ret = Resource.getString("THIN_VOLUME_DELETE_LIST_QUICK_HELP");
        else
            ret = Resource.getString("VOLUME_DELETE_LIST_QUICK_HELP");
        return ret;
    }
}
