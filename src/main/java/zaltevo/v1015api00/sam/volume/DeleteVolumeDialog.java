package zaltevo.v1015api00.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.sam.logicalviewtree.AbstractGhostNode;
import zaltevo.v1015api00.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1015api00.sam.logicalviewtree.GhostMirrorPrimaryNode;
import zaltevo.v1015api00.sam.logicalviewtree.GhostMirrorRepositoryNode;
import zaltevo.v1015api00.sam.logicalviewtree.GhostMirrorSecondaryNode;
import zaltevo.v1015api00.sam.logicalviewtree.GhostSnapshotBaseNode;
import zaltevo.v1015api00.sam.logicalviewtree.GhostSnapshotRepositoryNode;
import zaltevo.v1015api00.sam.logicalviewtree.GhostVolumeNode;
import zaltevo.v1015api00.sam.logicalviewtree.LogicalViewPanel;
import zaltevo.v1015api00.sam.logicalviewtree.LogicalViewTree;
import zaltevo.v1015api00.sam.logicalviewtree.SnapshotNode;
import zaltevo.v1015api00.sam.logicalviewtree.SnapshotOfGhostBaseNode;
import zaltevo.v1015api00.sam.logicalviewtree.VolumeGroupNode;
import zaltevo.v1015api00.sam.logicalviewtree.VolumeNode;
import zaltevo.v1015api00.sam.main.VolumeEnableDisableLogic;
import zaltevo.v1015api00.sam.main.VolumeGroupEnableDisableLogic;
import zaltevo.v1015api00.sam.util.ConfirmationDialog;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Enumeration;

import javax.help.HelpBroker;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class DeleteVolumeDialog extends AbstractDialogPanelWithCompletePanel
{
    private static final int         ITEM_COLUMN           = 0;
    private static final int         TYPE_COLUMN           = 1;
    private static final int         COLUMN_COUNT          = 2;

    private static final int         SUMMARY_TABLE_ROW_HEIGHT         = 25;
    private static final int         SUMMARY_SCROLL_PANE_HEIGHT       = 125;
    private static final int         SUMMARY_SCROLL_PANE_WIDTH        = 350;

    private TextAreaNoFocus          m_DeleteVolumeText;
    StorageArrayFacade               m_Facade;
    StorageArrayInfo                 m_StorageArrayInfo;
    LogicalViewPanel                 m_LogicalViewPanel;
    private AbstractLogicalViewTreeNode m_SelectedNode;
    private ArrayList                m_NodesToDelete       = new ArrayList();
    private DeleteVolumeTaskSequencer m_DeleteVolumeTask;

    private int                      m_TableContentSizeChange = 0;

    public DeleteVolumeDialog(Window a_Frame, 
                              StorageArrayFacade a_Facade,
                              HelpBroker a_HelpBroker, 
                              boolean a_Modal)
    {
        super(6, a_Modal);
        m_Facade = a_Facade;
        m_StorageArrayInfo = a_Facade.getStorageArrayInfo();

        JButton deleteButton = new JButton(Resource
                .getString("DELETE_VOLUME_BUTTON_LABEL"));
        deleteButton.setMnemonic(Resource
                .getChar("DELETE_VOLUME_BUTTON_MNEMONIC"));
        deleteButton.setActionCommand(DialogPanel.APPLY_LABEL);

        addButton(deleteButton);
        setDefaultButton(deleteButton);
        addCloseButton();

        DeleteVolumeContentPanel contentPanel = new DeleteVolumeContentPanel(this, a_Modal);
        setContentPanel(contentPanel);

        setHelpBroker(a_HelpBroker);
    }

    public void performCommitAction()
    {
        //perform the deletion
        ArrayList vgInfoArray = new ArrayList();
        
        // don't allow the dialog to close on success.
        setCloseOnSuccess(false);

        for (int i = 0; i < m_NodesToDelete.size(); i++)
        {
            vgInfoArray.add(((AbstractLogicalViewTreeNode)m_NodesToDelete.get(i)).getUserObject());
        }

        // set up a thread to do the work
        m_DeleteVolumeTask = new DeleteVolumeTaskSequencer(m_Facade,
                                     vgInfoArray.toArray(),
                                     getParentWindow(),
                                     zaltevo.v1015api00.sam.volume.Resource.getString("DELETE_VOLUMES_SEQUENCER_TITLE"),
                                     super.getHelpBroker());
        m_DeleteVolumeTask.addWindowListener(new SequencerWindowListener(this));
        // Fire it up off
        m_DeleteVolumeTask.start();
    }

    protected ParentModalDialog createConfirmationDialog()
    {
        // Get a Warning icon
        Icon warningIcon = UIManager.getIcon("OptionPane.warningIcon");

        // Starting constraints and insets for our GridBagLayouts
        GridBagConstraints constraints = new GridBagConstraints();

        JScrollPane scrollPane = buildSummaryScrollPane();

        // Create a ConfirmationDialog
        ConfirmationDialog confirmationDialog = new ConfirmationDialog(
                getParentWindow(),                                                // the parent window for our modal dialog
                Resource.getString("CONFIRM_VOLUME_DELETE_TITLE"), // the title of the dialog
                null,                       // the name of the image
                warningIcon,                // the icon to be used on the dialog (warning,error,etc)
                "faq_modify_deletevol_confirm",                    // our help topic ID
                super.getHelpBroker(),      // the class that handles the help browser
                true);                      // yes, we want a help button

        // Build an intro label
        TextAreaNoFocus introLabel = new TextAreaNoFocus(Resource
                .getString("CONFIRM_VOLUME_DELETE_INTRO"));
        introLabel.setOpaque(false);

        JPanel m_DeleteModPanel = new JPanel(new GridBagLayout());
        GridBagLayout gridBagLayout = (GridBagLayout) m_DeleteModPanel
                .getLayout();

        // Now add our elements to the confirmation dialog
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 0.0f;
        constraints.weighty = 0.0f;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTH;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(0, 12, 6, 12);
        gridBagLayout.setConstraints(introLabel, constraints);
        m_DeleteModPanel.add(introLabel);

        JLabel volumeListTitle = new JLabel(Resource.getString("CONFIRM_VOLUME_DELETE_LIST_LABEL"));
        gridBagLayout = (GridBagLayout) m_DeleteModPanel.getLayout();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 0.0f;
        constraints.weighty = 0.0f;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTH;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(12, 12, 6, 12);
        gridBagLayout.setConstraints(volumeListTitle, constraints);
        m_DeleteModPanel.add(volumeListTitle);

        // Add the summary table scroll pane
        scrollPane.setOpaque(false);
        scrollPane.setMinimumSize(new Dimension(SUMMARY_SCROLL_PANE_WIDTH, SUMMARY_SCROLL_PANE_HEIGHT));
        scrollPane.setPreferredSize(new Dimension(SUMMARY_SCROLL_PANE_WIDTH, SUMMARY_SCROLL_PANE_HEIGHT));
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.weightx = 0.0f;
        constraints.weighty = 0.0f;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 12, 12, 12);
        gridBagLayout.setConstraints(scrollPane, constraints);
        m_DeleteModPanel.add(scrollPane);

        // Add a helper text
        TextAreaNoFocus textArea = new TextAreaNoFocus(Resource.getString("CONFIRM_VOLUME_DELETE_HELP_TEXT"));
        textArea.setOpaque(false);
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.weightx = 0.0f;
        constraints.weighty = 0.0f;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTH;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(0, 12, 0, 12);
        gridBagLayout.setConstraints(textArea, constraints);
        m_DeleteModPanel.add(textArea);

        // Now add the panel to the confirmation dialog
        confirmationDialog.addMessageComponent(m_DeleteModPanel);

        // Return 
        return confirmationDialog;
    } // this.createConfirmationDialog()

    private JScrollPane buildSummaryScrollPane()
    {
        TreeNodeTableModel columnValues = new TreeNodeTableModel(this);
        TreeNodeTableCellRenderer cellRenderer = new TreeNodeTableCellRenderer(this);
        Object[][] rows = null;

        // Now build our column title array
        Object[] columnTitles = {
           zaltevo.v1015api00.sam.volume.Resource.getString("CONFIRM_VOLUME_DELETE_ITEM_COLUMN_HEADING"),
           zaltevo.v1015api00.sam.volume.Resource.getString("CONFIRM_VOLUME_DELETE_TYPE_COLUMN_HEADING"),
        };

        // One row per node to delete, plus one for the volume group itself if selected
        Object[][] contents = new Object[m_NodesToDelete.size() + m_TableContentSizeChange][COLUMN_COUNT];

        // If the node was a volume group. 
        if (m_TableContentSizeChange == 1)
        {
            contents[0][ITEM_COLUMN] = m_SelectedNode;
            contents[0][TYPE_COLUMN] = Resource.getString("VOLUME_GROUP_TEXT");
        }
        for (int i = 0; i < m_NodesToDelete.size(); i++)
        {
            AbstractLogicalViewTreeNode node = (AbstractLogicalViewTreeNode)m_NodesToDelete.get(i);
            contents[i+m_TableContentSizeChange][ITEM_COLUMN] = node;
            String typeName;
            if (node instanceof VolumeNode)
            {
                typeName = Resource.getString("VOLUME_TEXT");
            } // if this is a volume node
            else if (node instanceof GhostMirrorPrimaryNode)
            {
                typeName = Resource.getString("GHOST_MIRROR_PRIMARY_TEXT");
            } // if we're have a mirror primary
            else if (node instanceof GhostMirrorSecondaryNode)
            {
                typeName = Resource.getString("GHOST_MIRROR_SECONDARY_TEXT");
            } // if we're have a mirror secondary
            else if (node instanceof GhostMirrorRepositoryNode)
            {
                typeName = Resource.getString("GHOST_MIRROR_REPOSITORY_TEXT");
            } // if we're have a mirror repository
            else if (node instanceof GhostSnapshotBaseNode)
            {
                typeName = Resource.getString("GHOST_SNAPSHOT_BASE_TEXT");
            } // if we're have a ghost snapshot base
            else if (node instanceof GhostSnapshotRepositoryNode)
            {
                typeName = Resource.getString("GHOST_SNAPSHOT_REPOSITORY_TEXT");
            } // if we're have a ghost snapshot repository
            else if (node instanceof GhostVolumeNode)
            {
                typeName = Resource.getString("GHOST_VOLUME_TEXT");
            } // if we're have a ghost volume
            else if (node instanceof SnapshotOfGhostBaseNode) // this check must be before getting near the snapshot check
            {
                typeName = Resource.getString("SNAPSHOT_GHOST_BASE_TEXT");
            } // if we're a snapshot of a ghost base
            else if (node instanceof SnapshotNode)
            {
                typeName = Resource.getString("SNAPSHOT_TEXT");
            } // if we'ere have a snapshot
            else
            {
                typeName = "Unknown Node";
                Trace.println(79, "Name of this node type is unhandled");
            }
            contents[i+m_TableContentSizeChange][TYPE_COLUMN] = typeName;
        }
      
        JTable summaryTable = new JTable();

        // if this next statement looks funny to you it's because Icon and
        // String are both Objects and this method will already be called with 
        // contens.  Thus the method must dynamically know which types to call
        // this on
        columnValues.setDataVector(contents, columnTitles);
        summaryTable.setModel(columnValues);
        summaryTable.setRowHeight(SUMMARY_TABLE_ROW_HEIGHT);
        summaryTable.setRowSelectionAllowed(false);
        summaryTable.setColumnSelectionAllowed(false);
        summaryTable.setDefaultRenderer(java.lang.Object.class, cellRenderer);
        summaryTable.setShowVerticalLines(false);
        summaryTable.setShowHorizontalLines(false);

        JScrollPane scrollPane = new JScrollPane(summaryTable);
        scrollPane.getViewport().setBackground(UIManager.getColor("window"));

        return scrollPane;
    }

    private static class TreeNodeTableCellRenderer extends DefaultTableCellRenderer
    {
        private final DeleteVolumeDialog dialog;

        private TreeNodeTableCellRenderer(final DeleteVolumeDialog dialog)
        {
            super();
            this.dialog = dialog;
        }

        public Component getTableCellRendererComponent(JTable table, 
                Object value, boolean isSelected, boolean hasFocus, 
                int row, int column)
        {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            switch (column)
            {
                case ITEM_COLUMN:
                    // In this case, the value parameter holds a node
                    setIcon(((AbstractLogicalViewTreeNode)value).getIcon());
                    setText(((AbstractLogicalViewTreeNode)value).getLabel());
                break;

                case TYPE_COLUMN:
                    setText((String)value);
                    setIcon(null);
                break;

                default:
                break;
            }
            return this;
        }
    }

    private static class TreeNodeTableModel extends DefaultTableModel
    {
        private final DeleteVolumeDialog dialog;

        private TreeNodeTableModel(final DeleteVolumeDialog dialog)
        {
            super();
            this.dialog = dialog;
        }

        public boolean isCellEditable(int row, int col)
        {
            return false;

        }
    }

    private static class DeleteVolumeContentPanel extends ContentPanel implements TreeSelectionListener
    {
        private VolumeGroupEnableDisableLogic m_GroupEnableLogic;
        private VolumeEnableDisableLogic m_VolumeEnableLogic;
        private final DeleteVolumeDialog dialog;

        DeleteVolumeContentPanel(final DeleteVolumeDialog dialog, boolean isModal)
        {
            super(isModal);
            this.dialog = dialog;
            m_GroupEnableLogic = new VolumeGroupEnableDisableLogic(dialog.m_Facade);
            m_VolumeEnableLogic = new VolumeEnableDisableLogic(dialog.m_Facade);

            setDataValid(false);

            // Do not use an opaque panel
            setOpaque(false);

            // Setting layout manager
            setLayout(new GridBagLayout());

            // Setting Help Topic ID
            setHelpString("faq_modify_deletevol");

            // -- building description (top) panel ------

            // Adding description label
            dialog.m_DeleteVolumeText = new TextAreaNoFocus(Resource.getString("DELETE_VOLUME_DESCRIPTION_TEXT"));

            dialog.m_DeleteVolumeText.setOpaque(false);

            GridBagConstraints constraints = new GridBagConstraints();

            // Now add our elements to the volume deletion dialog
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.weightx = 0.0f;
            constraints.weighty = 0.0f;
            constraints.gridwidth = 1;
            constraints.gridheight = 1;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.insets = new Insets(0, 0, 12, 0);
            add(dialog.m_DeleteVolumeText, constraints);

            // -- creating the logical view panel --------------------------------------

            // Create a title label for our logical view. 
            JLabel treeLabel = new JLabel(Resource.getString("DELETE_VOLUME_LABEL"));
            treeLabel.setDisplayedMnemonic(Resource.getChar("DELETE_VOLUME_LABEL_MNEMONIC"));
            treeLabel.setOpaque(false);

            // Getting logical view panel (without free capcity node)
            dialog.m_LogicalViewPanel = LogicalViewPanel.createLogicalViewPanelNoFreeCapacity(
                    dialog.m_Facade,
                    this,                    // The table selection listener
                    null,                    // the SimpleMouseListener
                    null,                    // the SimpleActionListener
                    treeLabel,               // the treeLabel
                    false);                  // the show menu

            treeLabel.setLabelFor(dialog.m_LogicalViewPanel);

            // -- building logical view panel into middle of the content panel ---------

            GridBagConstraints topConstraints = new GridBagConstraints();
            topConstraints.gridx = 0;
            topConstraints.gridy = 1;
            topConstraints.weightx = 1.0f;
            topConstraints.weighty = 1.0f;  // expand down
            topConstraints.gridwidth = 1;
            topConstraints.gridheight = 1;
            topConstraints.anchor = GridBagConstraints.NORTHWEST; // stay North
            topConstraints.fill = GridBagConstraints.BOTH;        // fill X & Y axis
            topConstraints.insets = new Insets(0, 0, 0, 6);
            add(dialog.m_LogicalViewPanel, topConstraints);
        }

        /**
        * Handles what to do when the selection of the logical view
        * panel changes
        */
        public void valueChanged(TreeSelectionEvent evt)
        {

            dialog.m_SelectedNode = dialog.m_LogicalViewPanel.getSelectedObject();
            // build the list of nodes to delete for our selection
            buildListOfNodesToDelete();

            if ((dialog.m_SelectedNode != null)
                    && !(dialog.m_SelectedNode instanceof VolumeGroupNode))
            {
                BitSet bitSet;
                bitSet = m_VolumeEnableLogic.getBitSet(dialog.m_SelectedNode
                        .createSelectionEvent((LogicalViewTree) evt
                                .getSource()));
                
                dialog.m_SelectedNode.setAssociated(false);

                // bit 35: the volume may be deleted
                setDataValid(bitSet
                        .get(35));

            }

            else if (dialog.m_SelectedNode != null)
            {
                BitSet bitSet;
                bitSet = m_GroupEnableLogic
                        .getBitSet((VolumeGroupInfo) ((VolumeGroupNode) dialog.m_SelectedNode)
                                .getUserObject());

                // bit 10: the volume group may be deleted
                setDataValid(bitSet
                        .get(10));

            } // else if (node != null)
            else
            {
                // if we have no selection this should be disabled
                setDataValid(false);
            }
        } // valueChanged()

        /**
        * This private method check's the type of the currently selected node
        * and if it's for an applicable type the list member, nodesToDelete
        * is populated with the selected object(s)
        */
        private void buildListOfNodesToDelete()
        {
            dialog.m_NodesToDelete.clear();
            dialog.m_TableContentSizeChange = 0;

            if (dialog.m_SelectedNode instanceof VolumeGroupNode)
            {
                VolumeGroupNode parentNode = (VolumeGroupNode) dialog.m_SelectedNode;
                dialog.m_TableContentSizeChange = 1;
                for (Enumeration e = parentNode.children(); e.hasMoreElements();)
                {
                    Object child = e.nextElement();
                    // risk of double deleting a ghostNode so just add the real volumes
                    if (child instanceof VolumeNode)
                    {
                        dialog.m_NodesToDelete.add(child);
                    }
                }
            } // if (node instanceof VolumeGroupNode)
            else if ((dialog.m_SelectedNode instanceof VolumeNode) || 
                     (dialog.m_SelectedNode instanceof AbstractGhostNode) ||
                     (dialog.m_SelectedNode instanceof SnapshotNode))
            {
                dialog.m_NodesToDelete.add(dialog.m_SelectedNode);
            } // if node is a volume or ghost
            else
            {
                Trace.println(79, "A delete operation was attempted on a unsupported node");
            }
        }
    }

    static class SequencerWindowListener extends WindowAdapter
    {
        final DeleteVolumeDialog dialog;

        private SequencerWindowListener(final DeleteVolumeDialog dialog)
        {
            super();
            this.dialog = dialog;
        }
        public void windowClosed(WindowEvent e)
        {
            try
            {
                RefreshFacadeTask refreshFacadeTask = new RefreshFacadeTask(this, dialog.getParentWindow());
                refreshFacadeTask.start();
                super.windowClosed(e);
            }
            catch (Throwable t)
            {
                // pass any failure on unchanged, checked or not
                throw rethrow(t);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
        {
            throw (T) thrown;
        }
    } // class SequencerWindowListener
} // class DeleteVolumeDialog
