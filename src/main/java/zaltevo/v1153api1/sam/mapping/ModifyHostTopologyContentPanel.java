/*
 * Shows the storage array's host topology in a mapping tree beside a column of buttons, and turns
 * the selected tree node into the matching dialog or removal. Selection changes reach
 * valueChanged, which records the node and enables only the buttons that apply to its type.
 * actionPerformed then opens the dialog for that node, or confirmRemove asks for confirmation and
 * hands off to performRemove, which deletes through the facade on a background task. The four info
 * fields carry the chosen object from confirmRemove to that task. Array events of type 0 reload
 * the tree on the Swing event thread, and iSCSI support decides which adapter buttons are laid
 * out.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.InitiatorInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * A content panel that is used for re-arranging the hosts, host ports, and host-clusters for a storage array.
 */
public class ModifyHostTopologyContentPanel extends ContentPanel implements ActionListener,
                                                                            TreeSelectionListener,
                                                                            StorageArrayListener,
                                                                            UserInterfaceConstants {
  /**
   * Owner window for each dialog and message box this panel opens, and for the background removal
   * task.
   */
  private Window m_Parent;
  /**
   * Source of array state for layout, button enabling and tree refresh, and target of the delete
   * calls in performRemove; the constructor registers this panel as its listener.
   */
  StorageArrayFacade m_Facade;
  private HelpBroker m_HelpBroker;

  private MappingViewPanel m_MappingViewPanel;
  /**
   * Last node reported by the mapping view, or null when nothing is selected. actionPerformed and
   * confirmRemove dereference it without a null check, and are reached only through buttons that
   * valueChanged disables whenever it is null.
   */
  private MappingTreeNode m_SelectedNode = null;
  private JButton m_MoveButton;
  private JButton m_RenameButton;
  private JButton m_RemoveButton;
  /**
   * These three buttons are created here rather than in createComponents because only some of them
   * get laid out, depending on iSCSI support. Creating all of them up front lets the constructor
   * and valueChanged call them without a null check.
   */
  private JButton m_AddHBAButton = new JButton();
  private JButton m_AddInitiatorButton = new JButton();
  private JButton m_ReplaceHBAButton = new JButton();
  private JButton m_HostTypeButton;

  /**
   * Object picked for removal. confirmRemove clears all four fields and sets at most the one that
   * matches the selected node type, and performRemove deletes whichever is non-null, tested in
   * this field order.
   */
  ClusterInfo m_ClusterInfo;
  HostInfo m_HostInfo;
  HostPortInfo m_HostPortInfo;
  InitiatorInfo m_InitiatorInfo;

  /**
   * Constructs a ModifyHostTopologyContentPanel.
   *
   * @param parent the parent window
   * @param facade the object that facilitates communication with the array
   * @param helpBroker the context-sensitive help manager
   * @param dialogMode the dialog mode flag passed to the base content panel
   */
  public ModifyHostTopologyContentPanel(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, boolean dialogMode) {
    super(dialogMode);
    m_Facade = facade;
    m_Parent = parent;
    m_HelpBroker = helpBroker;

    setLayout(new GridBagLayout());

    setOpaque(false);
    setHelpString("faq_modify_host_topology_iscsi");

    // Must run before the addActionListener calls below, because it creates the move, rename,
    // remove and host-type buttons; registering listeners first would throw NullPointerException.
    createComponents();

    // From here on, array events reach notify, which can happen before the panel is shown.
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
   * Gets this content panel as a DialogPanel.
   *
   * @param parent the parent window
   * @param facade the object that facilitates communication with the array
   * @param helpBroker the context-sensitive help manager
   * @param dialogMode the dialog mode flag passed to the content panel and the dialog panel
   */
  public static DialogPanel getAsDialogPanel(Window parent, StorageArrayFacade facade,
                                             HelpBroker helpBroker, boolean dialogMode) {
    // The panel is built and wrapped in one step, so the returned dialog panel already holds a
    // content panel that listens to the facade.
    return new DialogPanel(1,
                           new ModifyHostTopologyContentPanel(parent, facade, helpBroker, dialogMode),
                           dialogMode);
  }

  /* *************************** */
  /* ActionListener Overrides    */
  /* *************************** */

  public void actionPerformed(ActionEvent e) {
    // Dispatches on the button that fired. Each cast matches the node types that valueChanged
    // enables that button for: Add HBA, Add Initiator and Host Type only for type 2 nodes, and
    // Replace HBA only for type 3 nodes.
    if (e.getSource() == m_MoveButton) {
      // Move is enabled for node types 2, 3 and 23. valueChanged disables it for type 1, and the
      // default case does nothing.
      switch (m_SelectedNode.getType()) {
        case 2 :
          // A host node opens the host move dialog with the array info and the selected host. Move
          // is enabled for hosts only when the array has at least one cluster.
          new MoveHostDialog(m_Parent, m_Facade, m_Facade.getStorageArrayInfo(),
                             null,
                             (HostInfo)m_SelectedNode.getInfoObject(),
                             m_HelpBroker).setVisible(true);
          break;

        case 3 :
          // Host ports and initiators share one move panel, which receives the selected port or
          // initiator object and is shown against the parent window.
          MoveInitiatorContentPanel.getAsDialogPanel(m_Facade,
                                                     (HostPortInfo)m_SelectedNode.getInfoObject(),
                                                     m_HelpBroker,
                                                     false).showDialog(m_Parent, true);
          break;

        case 23 :
          MoveInitiatorContentPanel.getAsDialogPanel(m_Facade,
                                                     (InitiatorInfo)m_SelectedNode.getInfoObject(),
                                                     m_HelpBroker,
                                                     false).showDialog(m_Parent, true);
          break;

        default:
          break;
      }

    } else if (e.getSource() == m_RenameButton) {
      // Rename is enabled for all four known node types, so the info object is passed uncast and
      // may be a cluster, host, host port or initiator.
      new RenameDialog(m_Parent, m_Facade,
                       m_SelectedNode.getInfoObject(), m_HelpBroker).setVisible(true);
    } else if (e.getSource() == m_RemoveButton) {
      // Only asks for confirmation; the delete itself happens later, in performRemove.
      confirmRemove();
    } else if (e.getSource() == m_AddHBAButton) {
      // Adds a host port to the selected host, using a new strategy manager built on the same
      // facade.
      new AddHostPortDialogPanel((HostInfo)m_SelectedNode.getInfoObject(),
                                 m_Facade, new HostPortStrategyManager(m_Facade), m_HelpBroker).showDialog(m_Parent, true);
    } else if (e.getSource() == m_ReplaceHBAButton) {
      new ReplaceHostPortDialog(m_Parent, m_Facade,
                                (HostPortInfo)m_SelectedNode.getInfoObject(), m_HelpBroker).setVisible(true);
    } else if (e.getSource() == m_HostTypeButton) {
      ChangeHostTypeContentPanel.getAsDialogPanel(m_Facade,
                                                  m_HelpBroker,
                                                  (HostInfo)m_SelectedNode.getInfoObject(), false).showDialog(m_Parent, true);
    } else if (e.getSource() == m_AddInitiatorButton) {
      new AddISCSIInitiatorDialog((HostInfo)m_SelectedNode.getInfoObject(),
                                 m_Facade, m_HelpBroker, false).showDialog(m_Parent, true);
    }
  }

  /* ******************* */
  /* Tree Listener hooks */
  /* ******************* */

  public void valueChanged(TreeSelectionEvent e) {
    // The node is read back from the mapping view rather than from the event. Each known type sets
    // all seven buttons explicitly and returns; a null selection or an unknown type falls through
    // to the block below.
    m_SelectedNode = m_MappingViewPanel.getSelectedObject();
    if (m_SelectedNode != null) {
      switch (m_SelectedNode.getType()) {
        case 1 :
          m_MoveButton.setEnabled(false);
          m_RenameButton.setEnabled(true);
          m_RemoveButton.setEnabled(true);
          m_AddHBAButton.setEnabled(false);
          m_ReplaceHBAButton.setEnabled(false);
          m_HostTypeButton.setEnabled(false);
          m_AddInitiatorButton.setEnabled(false);
          return;
        case 2 :
          // Moving a host needs a cluster to move it into. With zero clusters the length is 0 and
          // Move stays disabled; with one or more clusters it is enabled.
          m_MoveButton.setEnabled(m_Facade.getStorageArrayInfo().getClusterInfos().length > 0);
          m_RenameButton.setEnabled(true);
          m_RemoveButton.setEnabled(true);
          m_AddHBAButton.setEnabled(true);
          m_ReplaceHBAButton.setEnabled(false);
          m_HostTypeButton.setEnabled(true);
          m_AddInitiatorButton.setEnabled(true);
          return;
        case 3 :
          m_MoveButton.setEnabled(true);
          m_RenameButton.setEnabled(true);
          m_RemoveButton.setEnabled(true);
          m_AddHBAButton.setEnabled(false);
          m_ReplaceHBAButton.setEnabled(true);
          m_HostTypeButton.setEnabled(false);
          m_AddInitiatorButton.setEnabled(false);
          return;
        case 23 :
          m_MoveButton.setEnabled(true);
          m_RenameButton.setEnabled(true);
          m_RemoveButton.setEnabled(true);
          m_AddHBAButton.setEnabled(false);
          m_ReplaceHBAButton.setEnabled(false);
          m_HostTypeButton.setEnabled(false);
          m_AddInitiatorButton.setEnabled(false);
          return;
        default:
          // An unknown type is only traced, then handled below in the same way as no selection.
          if (Trace.isTracing(79)) Trace.println(79, "ModifyHostTopologyContentPanel - selected unknown node type " + m_SelectedNode.getType());
          break;
      }
    }

    // Reached for no selection or an unknown type, so no action button can fire against a null
    // node or a type the handlers do not cover.
    m_MoveButton.setEnabled(false);
    m_RenameButton.setEnabled(false);
    m_RemoveButton.setEnabled(false);
    m_AddHBAButton.setEnabled(false);
    m_ReplaceHBAButton.setEnabled(false);
    m_HostTypeButton.setEnabled(false);
    m_AddInitiatorButton.setEnabled(false);
  }

  /* ********************************** */
  /* StorageArrayListener Overrides     */
  /* ********************************** */

  public void notify(final StorageArrayEvent e) {
    // Only event type 0 triggers a refresh; every other event type is ignored.
    if (e.getEventType() == 0) {
      // Refresh the mapping view on the event dispatch thread
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          // The array info is fetched when the runnable executes, so the tree shows the array
          // state at refresh time rather than at event time.
          m_MappingViewPanel.notify(m_Facade.getStorageArrayInfo());
        }
      });
    }
  }

  /* ******************* */
  /* Utility methods     */
  /* ******************* */

  private void createComponents() {
    // Builds a two-column grid. The header spans the top row, and the mapping tree fills column 0
    // from row 1 down, taking all spare space through its weights. Labels, buttons and separators
    // stack in column 1 from row 1 to row 10 or 11, with zero weights, so extra space goes to the
    // tree.
    GridBagConstraints constraints;


    // =================================================================================
    // Add the headerLabel (at gridx=0, gridy=0, gridheight=1)

    JLabel headerLabel = new JLabel(Resource.getString("MODIFY_TOPOLOGY_LABEL"));
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.insets = new Insets(0, 0, 6, 0);
    add(headerLabel, constraints);

    // Group labels reuse the header's font name and size, but in bold.
    Font buttonLabelFont = new Font(headerLabel.getFont().getFontName(), Font.BOLD, headerLabel.getFont().getSize());

    // Add the MappingViewPanel.
    m_MappingViewPanel = new MappingViewPanel(m_Facade, null, this, null, null, false, true);
    m_MappingViewPanel.setOpaque(false);
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    constraints.gridwidth = 1;
    // A REMAINDER height lets the tree span every button row to its right.
    constraints.gridheight = GridBagConstraints.REMAINDER;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = new Insets(0, 0, 0, 12);
    add(m_MappingViewPanel, constraints);

    // Add the common button set label
    JLabel commonButtonSetLabel = new JLabel(Resource.getString("MODIFY_TOPOLOGY_COMMON_BUTTON_SET_LABEL"));
    commonButtonSetLabel.setFont(buttonLabelFont);
    constraints = new GridBagConstraints();
    constraints.gridx = 1;
    constraints.gridy = 1;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(0, 6, 6, 6);
    add(commonButtonSetLabel, constraints);

    // Add the move button
    m_MoveButton = new JButton(Resource.getString("MODIFY_TOPOLOGY_MOVE_BUTTON_TEXT"));
    m_MoveButton.setMnemonic(Resource.getChar("MODIFY_TOPOLOGY_MOVE_BUTTON_MNEMONIC"));
    // Buttons start disabled because nothing is selected yet; valueChanged turns them on.
    m_MoveButton.setEnabled(false);
    constraints = new GridBagConstraints();
    constraints.gridx = 1;
    constraints.gridy = 2;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(0, 6, 0, 6);
    add(m_MoveButton, constraints);

    // Add the rename button
    m_RenameButton = new JButton(Resource.getString("MODIFY_TOPOLOGY_RENAME_BUTTON_TEXT"));
    m_RenameButton.setMnemonic(Resource.getChar("MODIFY_TOPOLOGY_RENAME_BUTTON_MNEMONIC"));
    m_RenameButton.setEnabled(false);
    constraints = new GridBagConstraints();
    constraints.gridx = 1;
    constraints.gridy = 3;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets (6, 6, 0, 6);
    add(m_RenameButton, constraints);

    // Add the remove button
    m_RemoveButton = new JButton(Resource.getString("MODIFY_TOPOLOGY_REMOVE_BUTTON_TEXT"));
    m_RemoveButton.setMnemonic(Resource.getChar("MODIFY_TOPOLOGY_REMOVE_BUTTON_MNEMONIC"));
    m_RemoveButton.setEnabled(false);
    constraints = new GridBagConstraints();
    constraints.gridx = 1;
    constraints.gridy = 4;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(6, 6, 0, 6);
    add(m_RemoveButton, constraints);

    // Add a separator
    JSeparator separator1 = new JSeparator();
    constraints = new GridBagConstraints();
    constraints.gridx = 1;
    constraints.gridy = 5;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(6, 6, 0, 6);
    add(separator1, constraints);

    // Add the host button set label
    JLabel hostButtonSetLabel = new JLabel(Resource.getString("MODIFY_TOPOLOGY_HOST_BUTTON_SET_LABEL"));
    hostButtonSetLabel.setFont(buttonLabelFont);
    constraints = new GridBagConstraints();
    constraints.gridx = 1;
    constraints.gridy = 6;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(6, 6, 0, 6);
    add(hostButtonSetLabel, constraints);

    // Add the host-type button
    m_HostTypeButton = new JButton(Resource.getString("MODIFY_TOPOLOGY_HOST_TYPE_BUTTON_TEXT"));
    m_HostTypeButton.setMnemonic(Resource.getChar("MODIFY_TOPOLOGY_HOST_TYPE_BUTTON_MNEMONIC"));
    m_HostTypeButton.setEnabled(false);
    constraints = new GridBagConstraints();
    constraints.gridx = 1;
    constraints.gridy = 7;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(6, 6, 0, 6);
    add(m_HostTypeButton, constraints);


    // Add a separator
    JSeparator separator2 = new JSeparator();
    constraints = new GridBagConstraints();
    constraints.gridx = 1;
    constraints.gridy = 8;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(6, 6, 0, 6);
    add(separator2, constraints);


    // Checked once, at construction. An iSCSI-capable array shows only the Add Initiator set in
    // rows 9 and 10; otherwise Add HBA and Replace HBA occupy rows 9 through 11. The buttons of
    // the set not shown are still created but are never added to the panel.
    if (m_Facade.getStorageArrayInfo().isISCSISupported()) {
      // Add the iSCSI button set label
      JLabel iscsiButtonSetLabel = new JLabel(Resource.getString("MODIFY_TOPOLOGY_ISCSI_BUTTON_SET_LABEL"));
      iscsiButtonSetLabel.setFont(buttonLabelFont);
      constraints = new GridBagConstraints();
      constraints.gridx = 1;
      constraints.gridy = 9;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.insets = new Insets(6, 6, 0, 6);
      add(iscsiButtonSetLabel, constraints);

      // Add the add-iSCSI-initiator button
      m_AddInitiatorButton.setText(Resource.getString("MODIFY_TOPOLOGY_ADD_INITIATOR_BUTTON_TEXT"));
      m_AddInitiatorButton.setMnemonic(Resource.getChar("MODIFY_TOPOLOGY_ADD_INITIATOR_BUTTON_MNEMONIC"));
      m_AddInitiatorButton.setEnabled(false);
      constraints = new GridBagConstraints();
      constraints.gridx = 1;
      constraints.gridy = 10;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.insets = new Insets(6, 6, 0, 6);
      add(m_AddInitiatorButton, constraints);


    } else {
      // Add the host adapter button set label
      JLabel hbaButtonSetLabel = new JLabel(Resource.getString("MODIFY_TOPOLOGY_HOST_ADAPTER_BUTTON_SET_LABEL"));
      hbaButtonSetLabel.setFont(buttonLabelFont);
      constraints = new GridBagConstraints();
      constraints.gridx = 1;
      constraints.gridy = 9;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.insets = new Insets(6, 6, 0, 6);
      add(hbaButtonSetLabel, constraints);

      // Add the add-hba button
      m_AddHBAButton.setText(Resource.getString("MODIFY_TOPOLOGY_ADD_HBA_BUTTON_TEXT"));
      m_AddHBAButton.setMnemonic(Resource.getChar("MODIFY_TOPOLOGY_ADD_HBA_BUTTON_MNEMONIC"));
      m_AddHBAButton.setEnabled(false);
      constraints = new GridBagConstraints();
      constraints.gridx = 1;
      constraints.gridy = 10;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.insets = new Insets(6, 6, 0, 6);
      add(m_AddHBAButton, constraints);

      // Add the replace-hba button
      m_ReplaceHBAButton.setText(Resource.getString("MODIFY_TOPOLOGY_REPLACE_HBA_BUTTON_TEXT"));
      m_ReplaceHBAButton.setMnemonic(Resource.getChar("MODIFY_TOPOLOGY_REPLACE_HBA_BUTTON_MNEMONIC"));
      m_ReplaceHBAButton.setEnabled(false);
      constraints = new GridBagConstraints();
      constraints.gridx = 1;
      constraints.gridy = 11;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.insets = new Insets(6, 6, 0, 6);
      add(m_ReplaceHBAButton, constraints);
    }

    // Gives the tree the initial keyboard focus.
    setFocusedComponent(m_MappingViewPanel);
  }


  /**
   * Builds the confirmation title and text for the selected node type and records the object to
   * delete. performRemove runs only if the user answers yes.
   */
  private void confirmRemove() {
    String title;
    String text;

    Object[] argArray = new Object[1];

    // Clearing all four fields first matters because performRemove tests them in order. Without
    // it, a cluster left over from an earlier removal would be deleted again instead of the host
    // chosen now.
    m_ClusterInfo = null;
    m_HostInfo = null;
    m_HostPortInfo = null;
    m_InitiatorInfo = null;

    switch (m_SelectedNode.getType()) {
      case 1 :
        m_ClusterInfo = (ClusterInfo)m_SelectedNode.getInfoObject();
        // The cluster label is the only format argument, so for a cluster labelled Sales the title
        // is the resource pattern with Sales in its first placeholder.
        argArray[0] = m_ClusterInfo.getClusterLabel();
        title = MessageFormat.format(Resource.getString("MODIFY_TOPOLOGY_REMOVE_HOST_GROUP_TITLE"), argArray);
        text = Resource.getString("MODIFY_TOPOLOGY_REMOVE_HOST_GROUP_TEXT");
        break;
      case 2 :
        m_HostInfo = (HostInfo)m_SelectedNode.getInfoObject();
        title = Resource.getString("MODIFY_TOPOLOGY_REMOVE_HOST_TITLE");
        // A host that belongs to a cluster gets different warning text from a standalone host.
        if (m_HostInfo.getClusterInfo() != null) {
          text = Resource.getString("MODIFY_TOPOLOGY_REMOVE_CLUSTERED_HOST_TEXT");
        } else {
          text = Resource.getString("MODIFY_TOPOLOGY_REMOVE_NONCLUSTERED_HOST_TEXT");
        }
        break;
      case 3 :
        m_HostPortInfo = (HostPortInfo)m_SelectedNode.getInfoObject();
        title = Resource.getString("MODIFY_TOPOLOGY_REMOVE_HOST_PORT_TITLE");
        text = Resource.getString("MODIFY_TOPOLOGY_REMOVE_HOST_PORT_TEXT");
        break;
      case 23 :
        m_InitiatorInfo = (InitiatorInfo)m_SelectedNode.getInfoObject();
        title = Resource.getString("MODIFY_TOPOLOGY_REMOVE_ISCSI_INITIATOR_TITLE");
        text = Resource.getString("MODIFY_TOPOLOGY_REMOVE_ISCSI_INITIATOR_TEXT");
        break;
      default:
        if (Trace.isTracing(79)) Trace.println(79, "ModifyHostTopology - selected invalid node type " + m_SelectedNode.getType());
        // Returns before any box is shown, with all four fields still null, so nothing can be
        // deleted.
        return;
    }

    MessageBox messageBox = new MessageBox(m_Parent, title, text, 2, 8, 11);
    // The answer is read when the box closes, so removal starts only after the box is dismissed,
    // and only for a yes response.
    messageBox.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosed(WindowEvent e) {
        if (((MessageBox)e.getSource()).getResponse() == MessageBox.ID_YES) {
          performRemove();
        }
      }
    });
    messageBox.setVisible(true);
  }

  /**
   * Runs the delete in a background task that is given the parent window and the facade. The info
   * fields are read inside performOp when the task runs; they are not copied when the task is
   * created.
   */
  void performRemove() {
    new BackgroundTaskAdapter(m_Parent, m_Facade) {

      @Override
      public void performOp() throws ManagementOperationFailedException {
        // For a known node type, confirmRemove sets exactly one field, so exactly one delete call
        // is made. The order of the tests would matter only if more than one field were set.
        if (m_ClusterInfo != null) {
          m_Facade.deleteCluster(m_ClusterInfo);
        } else if (m_HostInfo != null) {
          m_Facade.deleteHost(m_HostInfo);
        } else if (m_HostPortInfo != null) {
          m_Facade.deleteHostPort(m_HostPortInfo);
        } else if (m_InitiatorInfo != null) {
          m_Facade.deleteInitiator(m_InitiatorInfo);
        }
      }

      // Both callbacks are empty. After a delete, this class refreshes the tree only through
      // notify.
      @Override
      public void passwordCancel() {
      }

      @Override
      public void success() {
      }
    }.start();
  }

}
