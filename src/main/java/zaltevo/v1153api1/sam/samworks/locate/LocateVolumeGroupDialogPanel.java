/*
 * Shows a confirmation panel where the user picks a volume group in a logical-view tree, then
 * starts or stops LED identification on it through the StorageArrayFacade.
 * createSelectionComponent builds the tree, either with all nodes or without free capacity. In the
 * summary form it also adds labels with the volume-group and volume counts. valueChanged records
 * the selected node in m_SelectedNode and enables locate only for a VolumeGroup; actionPerformed
 * then starts a background locate or stop task. A successful locate sets m_SendStopOnClose, which
 * makes close run a stop task first.
 */
package zaltevo.v1153api1.sam.samworks.locate;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.logicalviewtree.LogicalViewPanel;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.symbol.VolumeGroup;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 *  Confirmation dialog to start blinking the LEDs on an individual volume group
 *  and all of the volume group's children.
 */
public class LocateVolumeGroupDialogPanel
        extends LocateDialogPanel implements TreeSelectionListener {
    private Window m_Parent;
    private StorageArrayFacade m_Facade;

    /**
     * Fetched once in the constructor; the summary counts and the volume-group lookup in the
     * locate task both use this object.
     */
    private StorageArrayInfo m_StorageArrayInfo;

    private LogicalViewPanel m_LogicalViewPanel;
    /**
     * User object of the last tree selection. It may be something other than a VolumeGroup, and it
     * is left unchanged when the selection is cleared.
     */
    private Object m_SelectedNode = null;

    private String m_DescriptionString;
    
    /**
     * Preferred size of the tree panel: 280 by 250 pixels.
     */
    private static final Dimension LOGICAL_VIEW_PANEL_SIZE = new Dimension(280, 250);

    private static final Dimension CONTENTPANEL_MAX_SIZE = new Dimension(2000, 2000);

    
    /**
     * Summary form: no description, summary label and mnemonic, and a panel showing the counts.
     */
    private boolean m_IsSummaryVersion = false;
    
    /**
     * Set when a locate succeeds and cleared as soon as a stop task is built; close reads it.
     */
    private boolean m_SendStopOnClose = false;
    
    /**
     * True builds the tree with all nodes; false uses the variant without free capacity.
     */
    private boolean m_ShowAllNodes = false;
    

    /** Constructor
     *
     *@param parent - the parent window to the dialog.
     *@param storageArrayFacade - the facade for this storage array
     *@param modal - dialog is modal
     *
     */
    public LocateVolumeGroupDialogPanel(java.awt.Window parent,
                                    StorageArrayFacade storageArrayFacade,
                                    boolean modal) {
        // Delegates with the summary form off and free or unassigned volume groups hidden.
        this(parent, storageArrayFacade, modal, false, false);
    }

    
    /** Constructor
     *
     *@param parent - the parent window to the dialog.
     *@param storageArrayFacade - the facade for this storage array
     *@param modal - dialog is modal
     *@param isSummaryVersion - used for summary support
     *@param showFreeUnassignedVolumeGroups - show all nodes in the logical view
     *
     */
    public LocateVolumeGroupDialogPanel(java.awt.Window parent,
                                    StorageArrayFacade storageArrayFacade,
                                    boolean modal, 
                                    boolean isSummaryVersion, 
                                    boolean showFreeUnassignedVolumeGroups) {
        super(modal);

        String indicationText = Resource.getString("LOCATE_DIALOG_VOLUME_GROUP_INDICATION_TEXT");

        // The flags, facade and array info are all set before the content panel is created;
        // createSelectionComponent reads every one of them.
        m_IsSummaryVersion = isSummaryVersion;

        m_ShowAllNodes = showFreeUnassignedVolumeGroups;
        
        if (m_IsSummaryVersion) {
            // The summary form shows no description text.
            m_DescriptionString = "";
        } else {
            m_DescriptionString = Resource.getString("LOCATE_DIALOG_VOLUME_GROUP_DESCRIPTION");
        }

        m_Parent = parent;
        m_Facade = storageArrayFacade;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        
        ContentPanel contentPanel = createContentPanel(modal, m_DescriptionString, indicationText, null);
        contentPanel.setHelpString("faq_tools_locatevolgroup");
        contentPanel.setMaximumSize(CONTENTPANEL_MAX_SIZE);
        setContentPanel(contentPanel);
        
        // m_LogicalViewPanel is assigned only in createSelectionComponent.
        contentPanel.setFocusedComponent(m_LogicalViewPanel);
        
        setTitle(Resource.getString("LOCATE_DIALOG_VOLUME_GROUP_TITLE"));
    }
    
    public void close() {
        // After a successful locate the LEDs are still blinking, so close starts a stop task here
        // instead of closing directly.
        if (m_SendStopOnClose == true) {
            VolumeGroupStopTask stopTask = new LocateVolumeGroupDialogPanelClosure(this, m_Parent);
            stopTask.start();
        } else {
            super.close();
        }
    }

    // let helper classes reach the superclass behaviour of this panel
    static void callSuperClose(LocateVolumeGroupDialogPanel panel)
    {
        // Lets other classes in this package run the inherited close, skipping the stop check in
        // this class's close override.
        panel.superClose();
    }

    private void superClose()
    {
        super.close();
    }

    /** Return the AWT compoent used to display the selection(s) for the dialog
     *
     *@return AWT component to select the things to be affected by the start
     *command
     */
    protected JComponent createSelectionComponent() {
        // One-element argument array reused for both count messages; slot 0 supplies argument {0}.
        Object[] lookupArgs = new Object[1];

        java.awt.GridBagConstraints gridBagConstraints;

        JLabel logicalViewPanelLabel = null;

        JPanel selectionPanel = new JPanel();

        // Summary versions of dialogs use different labels than standard
        // dialogs.
        // Hence we use different mnemonics.

        JPanel summaryNumberPanel = null; // contains the number of volume
                                            // groups and volumes if summary
                                            // version

        if (m_IsSummaryVersion) {
            summaryNumberPanel = new JPanel();
            summaryNumberPanel.setOpaque(false);
            logicalViewPanelLabel = new JLabel(Resource.getString("SUMMARY_VERSION_LOCATE_VOLUME_GROUP_TITLE"));
            logicalViewPanelLabel.setDisplayedMnemonic(Resource.getChar("SUMMARY_VERSION_VOLUME_GROUP_MNEMONIC"));

            // create the panel containing the number of volume groups and
            // volumes
            summaryNumberPanel.setLayout(new GridBagLayout());
            // The count is passed as a decimal string; for example, four volume groups make
            // argument {0} "4" in VOLUME_GROUPS_NUMBER.
            lookupArgs[0] = String.valueOf(m_StorageArrayInfo.getVolumeGroupInfos().length);
            JLabel volumeGroupNumberLabel = new JLabel(MessageFormat.format(Resource.getString("VOLUME_GROUPS_NUMBER"), 
                                                                            lookupArgs), 
                                                   SwingConstants.LEFT);

            java.awt.GridBagConstraints innerGridBagConstraints;

            // The two count labels stack in one left-aligned column at natural size, 6 pixels
            // apart.
            innerGridBagConstraints = new java.awt.GridBagConstraints();
            innerGridBagConstraints.gridx = 0;
            innerGridBagConstraints.gridy = 0;
            innerGridBagConstraints.weightx = 0.0;
            innerGridBagConstraints.weighty = 0.0;
            innerGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            innerGridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            innerGridBagConstraints.fill = GridBagConstraints.NONE;
            innerGridBagConstraints.insets = new java.awt.Insets(0, 0, 6, 0);
            summaryNumberPanel.add(volumeGroupNumberLabel, innerGridBagConstraints);

            // The number of volumes is formatted the same way, using VOLUME_NUMBER.
            lookupArgs[0] = String.valueOf(m_StorageArrayInfo.getVolumeInfos().length);
            JLabel volumeNumberLabel = new JLabel(MessageFormat.format(Resource.getString("VOLUME_NUMBER"), 
                                                                           lookupArgs), 
                                                   SwingConstants.LEFT);

            innerGridBagConstraints = new java.awt.GridBagConstraints();
            innerGridBagConstraints.gridx = 0;
            innerGridBagConstraints.gridy = 1;
            innerGridBagConstraints.weightx = 0.0;
            innerGridBagConstraints.weighty = 0.0;
            innerGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            innerGridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            innerGridBagConstraints.fill = GridBagConstraints.NONE;
            innerGridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
            summaryNumberPanel.add(volumeNumberLabel, innerGridBagConstraints);
        } else {
            logicalViewPanelLabel = new JLabel(Resource.getString("LOCATE_DIALOG_VOLUME_GROUP_SELECT"));
            logicalViewPanelLabel.setDisplayedMnemonic(Resource.getChar("SELECTOR_MNEMONIC"));
        }

        // creates the logicalviewpanel

        if (m_ShowAllNodes) {
            // show all nodes
            m_LogicalViewPanel = new LogicalViewPanel(m_Facade, this, null, null, logicalViewPanelLabel, true, false);
        } else {
            // creates the version of the LogicalViewPanel without
            // unassigned/free capacity
            m_LogicalViewPanel = LogicalViewPanel.createLogicalViewPanelNoFreeCapacity(m_Facade, 
                                                                                       this, 
                                                                                       null, 
                                                                                       null, 
                                                                                       logicalViewPanelLabel, 
                                                                                       false);
        }

        // Both tree variants get the same preferred size.
        m_LogicalViewPanel.setPreferredSize(LOGICAL_VIEW_PANEL_SIZE);

        // Links the label to the tree so that the label's mnemonic moves focus there.
        logicalViewPanelLabel.setLabelFor(m_LogicalViewPanel);

        selectionPanel.setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The tree takes all extra space, with a 12-pixel gap below it.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 0, 12, 0);
        selectionPanel.add(m_LogicalViewPanel, gridBagConstraints);

        // Only the summary form built the counts panel, so the standard form has a single row.
        if (summaryNumberPanel != null) {
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.weightx = 0;
            gridBagConstraints.weighty = 0;
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.fill = GridBagConstraints.NONE;
            gridBagConstraints.insets = new Insets(0, 0, 0, 0);
            selectionPanel.add(summaryNumberPanel, gridBagConstraints);
        }

        selectionPanel.setOpaque(false);
        return selectionPanel;
    }

    /** AWT Dispatch callback associated with a the logical view panel
     *
     *@param e AWT event containing the selected volume group/volume
     */
    public void valueChanged(TreeSelectionEvent e) {

        // Only a VolumeGroup user object enables locate; a cleared selection, a null user object
        // or any other node type disables it. m_SelectedNode is overwritten even for nodes that
        // are not volume groups.
        if (m_LogicalViewPanel.getSelectedObject() != null) {
            m_SelectedNode = m_LogicalViewPanel.getSelectedObject().getUserObject();
            if ((m_SelectedNode == null) || (!(m_SelectedNode instanceof VolumeGroup))) {
                updateButtonsWhenSelecting(false);
            } else {
                updateButtonsWhenSelecting(true);
            }
        } else {
            updateButtonsWhenSelecting(false);
        }
    }

    /**
     * Handle and dispatch action events to invoke background tasks without
     * occupying the UI thread
     * 
     * @param ae
     *            the action event
     */
    public void actionPerformed(ActionEvent ae) {
        // Locate and stop each start their own background task. Close goes to the superclass, and
        // any other source is ignored.
        Object source = ae.getSource();

        if (source == getLocateButton()) {
            (new VolumeGroupLocateTask()).start();
        } else if (source == getStopButton()) {
            (new VolumeGroupStopTask(getParentWindow())).start();
        } else if (source == getCloseButton()) {
            super.actionPerformed(ae);
        }
    }

    /**
     * Its constructor runs on the calling thread before start, locking the tree and buttons while
     * the locate is pending.
     */
    private class VolumeGroupLocateTask extends BackgroundTaskAdapter {
        public VolumeGroupLocateTask() {
            super(getParentWindow(), m_Facade);
            m_LogicalViewPanel.setEnabled(false);
            updateButtonsWhenLocating(true);
            
        }

        public void performOp() throws ManagementOperationFailedException {
            // The cast depends on locate being enabled only while m_SelectedNode is a VolumeGroup.
            // The group's ref is mapped to its VolumeGroupInfo through the array info fetched in
            // the constructor.
            VolumeGroupInfo volumeGroup = m_StorageArrayInfo.getVolumeGroupInfoFor(((VolumeGroup) m_SelectedNode).getVolumeGroupRef());
            m_Facade.startVGIdentification(volumeGroup);
        }

        public void success() {
            // Arms close so that it sends a stop before closing while the LEDs blink.
            m_SendStopOnClose = true;
            displayIndicationText(true);
            
        }

        public void handleException(Exception e) {
            // On failure the tree and buttons return to their pre-locate state.
            m_LogicalViewPanel.setEnabled(true);
            updateButtonsWhenLocating(false);
        }
        
        public void passwordCancel() {
            Trace.println(79, "The VolumeGroupLocate operation was cancelled due to passwordCancel");
            // A cancelled password prompt restores the same state as a failure.
            m_LogicalViewPanel.setEnabled(true);
            updateButtonsWhenLocating(false);
        }
    }

    /**
     * Package-visible so that close can start it through a subclass.
     */
    class VolumeGroupStopTask extends BackgroundTaskAdapter {
        public VolumeGroupStopTask(Window parent) {
            super(parent, m_Facade);
            // Cleared when the task is built, before the stop runs, so a later close does not
            // start another stop even if this one fails.
            m_SendStopOnClose = false;
        }

        public void performOp() throws ManagementOperationFailedException {
            m_Facade.stopIdentification();
            
        }

        public void success() {
            // On success the indication text is hidden and the tree is unlocked for a new
            // selection.
            displayIndicationText(false);
            m_LogicalViewPanel.setEnabled(true);            
            updateButtonsWhenStopping(true);
            
        }

        public void handleException(Exception e) {
            // On failure the tree stays disabled and the buttons are set for a failed stop.
            m_LogicalViewPanel.setEnabled(false);
            updateButtonsWhenStopping(false);
            
        }
        
        public void passwordCancel() {
            // Only traced; m_SendStopOnClose was already cleared in the constructor.
            Trace.println(79, "The VolumeGroupStop operation was cancelled due to passwordCancel");
        }
    }
}
