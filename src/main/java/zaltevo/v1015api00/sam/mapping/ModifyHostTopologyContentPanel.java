/*
 * Shows the host topology as a tree next to a column of action buttons, and opens the dialog that
 * edits the selected tree node. valueChanged reads the selection from the mapping view, keeps it
 * in m_SelectedNode and enables only the buttons that apply to that node type. actionPerformed
 * then casts the node's info object to the type that goes with that code and opens the matching
 * dialog. Removal goes through a confirmation box: confirmRemove stores the target in one of four
 * package-private fields, RemoveConfirmListener calls performRemove on a yes, and RemoveTask reads
 * those fields to issue the delete through the shared facade. Storage array events of type 0 make
 * the tree refresh on the event dispatch thread.
 */
package zaltevo.v1015api00.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ClusterInfo;
import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.HostPortInfo;
import zaltevo.v1015api00.sam.jal.InitiatorInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayEvent;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayListener;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

public class ModifyHostTopologyContentPanel extends ContentPanel 
    implements ActionListener, TreeSelectionListener, StorageArrayListener, UserInterfaceConstants
{
    /**
     * Owner window for every dialog and message box this panel opens, and the parent handed to
     * RemoveTask.
     */
    private Window m_Parent;
    /**
     * Package-private so RemoveTask can call the delete methods on it; the constructor also
     * registers this panel as a listener on it.
     */
    StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    private MappingViewPanel m_MappingViewPanel;
    
    /**
     * Last node read from the mapping view by valueChanged, or null when nothing is selected.
     * actionPerformed and confirmRemove dereference it without a null check, so they rely on every
     * button being disabled while it is null.
     */
    private MappingTreeNode m_SelectedNode = null;
    

    // buttons
    private JButton m_MoveButton;
    private JButton m_RenameButton;
    private JButton m_RemoveButton;
    /**
     * Created here rather than in createComponents because only one of the iSCSI or non-iSCSI
     * button sets is set up and added there. The constructor attaches listeners to all of them, so
     * a null field would throw.
     */
    private JButton m_AddHBAButton = new JButton();
    private JButton m_AddInitiatorButton = new JButton();
    private JButton m_ReplaceHBAButton = new JButton();
    private JButton m_HostTypeButton; 
    /**
     * Removal target snapshot: confirmRemove clears all four and sets at most one, and RemoveTask
     * deletes whichever is non-null, checked in this field order. They are set before the box
     * opens, so changing the tree selection while it is open does not change what gets removed.
     */
    ClusterInfo m_ClusterInfo;
    HostInfo m_HostInfo;
    HostPortInfo m_HostPortInfo;
    InitiatorInfo m_InitiatorInfo;

    
    public ModifyHostTopologyContentPanel(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, boolean offline)
    {
        super(offline);
        
        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        setLayout(new GridBagLayout());
        setOpaque(false);
        setHelpString("faq_modify_host_topology");
        // Must run before the listener registrations below, because m_MoveButton, m_RenameButton,
        // m_RemoveButton and m_HostTypeButton are created only inside it.
        createComponents();
        
        // From here on notify can be called with array events; it uses m_MappingViewPanel, which
        // createComponents has already built.
        m_Facade.addStorageArrayListener(this);
        
        m_MoveButton.addActionListener(this);
        m_RenameButton.addActionListener(this);
        m_RemoveButton.addActionListener(this);
        m_AddHBAButton.addActionListener(this);
        m_ReplaceHBAButton.addActionListener(this);
        m_HostTypeButton.addActionListener(this);
        m_AddInitiatorButton.addActionListener(this);
    }
    
    
    /**
     * Wraps a new panel in a DialogPanel; the offline flag is passed both to the panel's
     * superclass and to the DialogPanel.
     */
    public static DialogPanel getAsDialogPanel(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, boolean offline)
    {
        return new DialogPanel(1, new ModifyHostTopologyContentPanel(parent, facade, helpBroker, offline), offline);
    }

    /**
     * Dispatches on the button that fired. Each branch casts m_SelectedNode's info object to the
     * type valueChanged enabled that button for. For example, m_ReplaceHBAButton is enabled only
     * for type 3, so its HostPortInfo cast holds. Every dialog is opened with m_Parent as its
     * owner.
     */
    public void actionPerformed(ActionEvent event)
    {
        ///////////////////////////////////////////////////////////////////
        //
        // Modify set actions
        //
        ///////////////////////////////////////////////////////////////////
        if (event.getSource() == m_MoveButton)
        {
            // Type 2 carries a HostInfo, 3 a HostPortInfo and 23 an InitiatorInfo. Type 1 reaches
            // default, because valueChanged never enables Move for it.
            switch (m_SelectedNode.getType())
            {
            case 2:
                // Launch the regular move host topology dialog
                new MoveHostDialog(m_Parent, m_Facade, m_Facade.getStorageArrayInfo(), null,
                    (HostInfo) m_SelectedNode.getInfoObject(), m_HelpBroker).setVisible(true);
                break;
            case 3:
                MoveInitiatorContentPanel.getAsDialogPanel(m_Facade,
                    (HostPortInfo) m_SelectedNode.getInfoObject(), m_HelpBroker, false).showDialog(m_Parent, true);
                break;
            case 23:
                MoveInitiatorContentPanel.getAsDialogPanel(m_Facade, 
                    (InitiatorInfo) m_SelectedNode.getInfoObject(), m_HelpBroker, false).showDialog(m_Parent, true);
                break;
            default:
                break;
            }
        }
        else if (event.getSource() == m_RenameButton)
        {
            // Rename gets the info object uncast, since it is enabled for all four node types.
            new RenameDialog(m_Parent, m_Facade, m_SelectedNode.getInfoObject(), m_HelpBroker)
                .setVisible(true);
        }
        else if (event.getSource() == m_RemoveButton)
        {
            confirmRemove();
        }
        else if (event.getSource() == m_AddHBAButton)
        {
            new AddHostPortDialogPanel((HostInfo) m_SelectedNode.getInfoObject(),
                m_Facade, m_HelpBroker, false).showDialog(m_Parent, true);
        }
        else if (event.getSource() == m_ReplaceHBAButton)
        {
            new ReplaceHostPortDialogPanel(m_Facade, (HostPortInfo) m_SelectedNode.getInfoObject(), m_HelpBroker,
                false).showDialog(m_Parent, true);
        }
        else if (event.getSource() == m_HostTypeButton)
        {
            ChangeHostTypeContentPanel.getAsDialogPanel(m_Facade, m_HelpBroker, 
                (HostInfo) m_SelectedNode.getInfoObject(), false).showDialog(m_Parent, true);
        }
        else if (event.getSource() == m_AddInitiatorButton)
        {
            new AddISCSIInitiatorDialog((HostInfo) m_SelectedNode.getInfoObject(), m_Facade, m_HelpBroker, 
                false).showDialog(m_Parent, true);
        }
    }

    /**
     * Recomputes the enabled state of all seven buttons on each selection change. Each known type
     * returns right after setting its own combination. A null selection or an unknown type falls
     * through to the block at the end, which disables everything, so no button stays enabled from
     * an earlier selection.
     */
    public void valueChanged(TreeSelectionEvent event)
    {
        m_SelectedNode = m_MappingViewPanel.getSelectedObject();
        
        if (m_SelectedNode != null)
        {
            switch (m_SelectedNode.getType())
            {
            case 1:
                m_MoveButton.setEnabled(false);
                m_RenameButton.setEnabled(true);
                m_RemoveButton.setEnabled(true);
                m_AddHBAButton.setEnabled(false);
                m_ReplaceHBAButton.setEnabled(false);
                m_HostTypeButton.setEnabled(false);
                m_AddInitiatorButton.setEnabled(false);
                return;
                
            case 2:
                // Cannot move the host if there are no groups defined
                m_MoveButton.setEnabled(m_Facade.getStorageArrayInfo().getClusterInfos().length > 0);
                m_RenameButton.setEnabled(true);
                m_RemoveButton.setEnabled(true);
                // Both add buttons are enabled for a host even though only one of them is on the
                // panel; createComponents picks which one by iSCSI support.
                m_AddHBAButton.setEnabled(true);
                m_ReplaceHBAButton.setEnabled(false);
                m_HostTypeButton.setEnabled(true);
                m_AddInitiatorButton.setEnabled(true);
                return;
                
            case 3:
                m_MoveButton.setEnabled(true);
                m_RenameButton.setEnabled(true);
                m_RemoveButton.setEnabled(true);
                m_AddHBAButton.setEnabled(false);
                m_ReplaceHBAButton.setEnabled(true);
                m_HostTypeButton.setEnabled(false);
                m_AddInitiatorButton.setEnabled(false);
                return;
            case 23:
                m_MoveButton.setEnabled(true);
                m_RenameButton.setEnabled(true);
                m_RemoveButton.setEnabled(true);
                m_AddHBAButton.setEnabled(false);
                m_ReplaceHBAButton.setEnabled(false);
                m_HostTypeButton.setEnabled(false);
                m_AddInitiatorButton.setEnabled(false);
                return;

            default:
                // An unknown type is only traced; the switch then ends and the code below disables
                // every button.
                if (Trace.isTracing(79))
                {
                    Trace.println(79, new StringBuffer().append("ModifyHostTopologyContentPanel - selected unknown node type ")
                                  .append(m_SelectedNode.getType())
                                  .toString());
                }
            }
        }
        m_MoveButton.setEnabled(false);
        m_RenameButton.setEnabled(false);
        m_RemoveButton.setEnabled(false);
        m_AddHBAButton.setEnabled(false);
        m_ReplaceHBAButton.setEnabled(false);
        m_HostTypeButton.setEnabled(false);
        m_AddInitiatorButton.setEnabled(false);
    }

    /**
     * Only events of type 0 are acted on; all others are ignored. The array info is fetched inside
     * run, so the tree gets the state current when the queued task runs, not when the event
     * arrived.
     */
    public void notify(StorageArrayEvent storageArrayEvent)
    {
        if (storageArrayEvent.getEventType() == 0)
        {
            // Refresh the tree on the event dispatch thread.
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    m_MappingViewPanel.notify(m_Facade.getStorageArrayInfo());            
                }});
        }
            
    }
    

    /**
     * Builds a two-column GridBagLayout: a heading across the top row, the mapping tree in column
     * 0 from row 1 down taking all extra space, and titled button groups stacked in column 1 from
     * row 1 to row 11. Every button placed here starts disabled until valueChanged enables it.
     */
    private void createComponents()
    {
        JLabel modifyTopologyLabel = new JLabel(Resource.getString("MODIFY_TOPOLOGY_LABEL"));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        ///////////////////////////////////////////////////////////////
        //
        // Force the next component to be in a new row.
        //
        ///////////////////////////////////////////////////////////////
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(0,0,6,0); // change top, left, bottom, right
        add(modifyTopologyLabel, gridBagConstraints);
        // Bold variant of the heading label's own font and size, reused for every group title in
        // column 1.
        Font boldFont = new Font(modifyTopologyLabel.getFont().getFontName(), Font.BOLD, modifyTopologyLabel.getFont().getSize());
        
        
        // This panel is passed in; valueChanged later reads the selection back through
        // getSelectedObject.
        m_MappingViewPanel = new MappingViewPanel(m_Facade, null, 
            this, null, null, false, true);
        m_MappingViewPanel.setOpaque(false);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.gridwidth = 1;
        // REMAINDER lets the tree span every row below, so it runs the full height of the button
        // column.
        gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0,0,0,12); // change top, left, bottom, right
        add(m_MappingViewPanel, gridBagConstraints);
        
        
        JLabel title = new JLabel(Resource.getString("MODIFY_TOPOLOGY_COMMON_BUTTON_SET_LABEL"));
        title.setFont(boldFont);
        // Fresh constraints for each cell in the button column, so the tree's weights, gridheight
        // and BOTH fill are not carried over. With zero weights the column keeps its preferred
        // width and the tree takes all extra space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0,6,6,6); // change top, left, bottom, right
        add(title, gridBagConstraints);
                
        m_MoveButton = new JButton(Resource.getString("MODIFY_TOPOLOGY_MOVE_BUTTON_TEXT"));
        m_MoveButton.setMnemonic(Resource.getChar("MODIFY_TOPOLOGY_MOVE_BUTTON_MNEMONIC"));
        m_MoveButton.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0,6,0,6); // change top, left, bottom, right
        add(m_MoveButton, gridBagConstraints);
        
        m_RenameButton = new JButton(Resource.getString("MODIFY_TOPOLOGY_RENAME_BUTTON_TEXT"));
        m_RenameButton.setMnemonic(Resource.getChar("MODIFY_TOPOLOGY_RENAME_BUTTON_MNEMONIC"));
        m_RenameButton.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(6,6,0,6); // change top, left, bottom, right
        add(m_RenameButton, gridBagConstraints);
        
        m_RemoveButton = new JButton(Resource.getString("MODIFY_TOPOLOGY_REMOVE_BUTTON_TEXT"));
        m_RemoveButton.setMnemonic(Resource.getChar("MODIFY_TOPOLOGY_REMOVE_BUTTON_MNEMONIC"));
        m_RemoveButton.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(6,6,0,6); // change top, left, bottom, right
        add(m_RemoveButton, gridBagConstraints);
        
        JSeparator separator = new JSeparator();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(6,6,0,6); // change top, left, bottom, right
        add(separator, gridBagConstraints);
        
        title = new JLabel(Resource.getString("MODIFY_TOPOLOGY_HOST_BUTTON_SET_LABEL"));
        title.setFont(boldFont);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(6,6,0,6); // change top, left, bottom, right
        add(title, gridBagConstraints);
        
        m_HostTypeButton = new JButton(Resource.getString("MODIFY_TOPOLOGY_HOST_TYPE_BUTTON_TEXT"));
        m_HostTypeButton.setMnemonic(Resource.getChar("MODIFY_TOPOLOGY_HOST_TYPE_BUTTON_MNEMONIC"));
        m_HostTypeButton.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(6,6,0,6); // change top, left, bottom, right
        add(m_HostTypeButton, gridBagConstraints);

        JSeparator separator2 = new JSeparator();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(6,6,0,6); // change top, left, bottom, right
        add(separator2, gridBagConstraints);
        
        // If the storage array supports iSCSI, use different strings for Add Initiator vs. Add Host Port
        if (m_Facade.getStorageArrayInfo().isISCSISupported())
        {
            // Only one of the two branches adds buttons to the panel, so the other branch's
            // buttons never appear even though listeners are attached to them.
            title = new JLabel(Resource.getString("MODIFY_TOPOLOGY_ISCSI_BUTTON_SET_LABEL"));
            title.setFont(boldFont);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 9;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.insets = new Insets(6,6,0,6); // change top, left, bottom, right
            add(title, gridBagConstraints);
            
            m_AddInitiatorButton.setText(Resource.getString("MODIFY_TOPOLOGY_ADD_INITIATOR_BUTTON_TEXT"));
            m_AddInitiatorButton.setMnemonic(Resource.getChar("MODIFY_TOPOLOGY_ADD_INITIATOR_BUTTON_MNEMONIC"));
            m_AddInitiatorButton.setEnabled(false);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 10;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.insets = new Insets(6,6,0,6); // change top, left, bottom, right
            add(m_AddInitiatorButton, gridBagConstraints);
        }
        else
        {
            // Without iSCSI there is no group title, so row 9 stays empty. GridBagLayout gives an
            // empty row no height, so the two buttons sit right under the second separator.
            m_AddHBAButton.setText(Resource.getString("MODIFY_TOPOLOGY_ADD_HBA_BUTTON_TEXT"));
            m_AddHBAButton.setMnemonic(Resource.getChar("MODIFY_TOPOLOGY_ADD_HBA_BUTTON_MNEMONIC"));
            m_AddHBAButton.setEnabled(false);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 10;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.insets = new Insets(6,6,0,6); // change top, left, bottom, right
            add(m_AddHBAButton, gridBagConstraints);
            
            m_ReplaceHBAButton.setText(Resource.getString("MODIFY_TOPOLOGY_REPLACE_HBA_BUTTON_TEXT"));
            m_ReplaceHBAButton.setMnemonic(Resource.getChar("MODIFY_TOPOLOGY_REPLACE_HBA_BUTTON_MNEMONIC"));
            m_ReplaceHBAButton.setEnabled(false);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 11;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.insets = new Insets(6,6,0,6); // change top, left, bottom, right
            add(m_ReplaceHBAButton, gridBagConstraints);
        }
        
        setFocusedComponent(m_MappingViewPanel);        

    }

    /**
     * Picks the dialog title and question from the node type, stores the target in one field, then
     * shows a confirmation box. The removal itself starts only from RemoveConfirmListener, once
     * the box closes with a yes. For a host group the label is put into the title's MessageFormat
     * pattern in place of {0}.
     */
    private void confirmRemove()
    {
        String title;
        String question;
        Object[] messageArgs = new Object[1];

        // Clearing all four first matters because RemoveTask deletes the first non-null field. A
        // leftover from an earlier removal, such as a cluster, would otherwise be deleted again
        // instead of the new target.
        m_ClusterInfo = null;
        m_HostInfo = null;
        m_HostPortInfo = null;
        m_InitiatorInfo = null;
        
        switch (m_SelectedNode.getType())
        {
        case 1:
            m_ClusterInfo = (ClusterInfo) m_SelectedNode.getInfoObject();
            messageArgs[0] = m_ClusterInfo.getClusterLabel();
            title = MessageFormat.format(Resource.getString("MODIFY_TOPOLOGY_REMOVE_HOST_GROUP_TITLE"), messageArgs);
            question = Resource.getString("MODIFY_TOPOLOGY_REMOVE_HOST_GROUP_TEXT");
            break;
        case 2:
            m_HostInfo = (HostInfo) m_SelectedNode.getInfoObject();
            title = Resource.getString("MODIFY_TOPOLOGY_REMOVE_HOST_TITLE");
            // A host with a cluster info gets the clustered-host wording and one without gets the
            // other text; both use the same title.
            if (m_HostInfo.getClusterInfo() != null)
            {
                question = Resource.getString("MODIFY_TOPOLOGY_REMOVE_CLUSTERED_HOST_TEXT");
                
            }
            else 
            {
                question = Resource.getString("MODIFY_TOPOLOGY_REMOVE_NONCLUSTERED_HOST_TEXT");
            }
            break;
        case 3:
            m_HostPortInfo = (HostPortInfo) m_SelectedNode.getInfoObject();
            title = Resource.getString("MODIFY_TOPOLOGY_REMOVE_HOST_PORT_TITLE");
            question = Resource.getString("MODIFY_TOPOLOGY_REMOVE_HOST_PORT_TEXT");
            break;
        case 23:
            m_InitiatorInfo = (InitiatorInfo) m_SelectedNode.getInfoObject();
            title = Resource.getString("MODIFY_TOPOLOGY_REMOVE_ISCSI_INITIATOR_TITLE");
            question = Resource.getString("MODIFY_TOPOLOGY_REMOVE_ISCSI_INITIATOR_TEXT");
            break;
        default:
            if (Trace.isTracing(79))
            {
                Trace.println(79, new StringBuffer().append("ModifyHostTopology - selected invalid node type ")
                              .append(m_SelectedNode.getType())
                              .toString());
            }
            // Returning here leaves all four fields null and shows no box, so nothing can be
            // removed for an unknown type.
            return;
        }
        
        MessageBox removeConfirmationDialog = new MessageBox(m_Parent, title,
            question,
            2, 
            8, 11);
        
        // The answer is read when the box's window closes; performRemove runs only when the
        // response is yes.
        removeConfirmationDialog.addWindowListener(new RemoveConfirmListener(this));
        removeConfirmationDialog.setVisible(true);
    }
    
    /**
     * Performed as the result of confirmRemove once the user has confirmed.
     * Removes the selected cluster/host/host port/initiator from the array.
     */
    final void performRemove()
    {        
        // start the remove in the background
        RemoveTask task = new RemoveTask(this, m_Parent, m_Facade);
        // The task gets the facade and parent, and reads the target fields from this panel when
        // its operation runs.
        task.start();
    }
}
