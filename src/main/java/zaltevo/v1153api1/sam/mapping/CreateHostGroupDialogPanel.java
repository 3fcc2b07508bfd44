/*
 * Builds the dialog for creating a host group, where the user types a name and moves hosts between
 * a list of hosts that are in no cluster and a list of hosts chosen for the new group. The
 * constructor lays the widgets out on a grid and registers the panel itself as the action, caret
 * and list-selection listener, so button presses, typing and selection changes all come back to
 * this one object. A selection in one list disables the other list's button, and focusing a list
 * clears the other list's selection and makes that list's button the default. On commit the name
 * is checked, the cluster is created through the facade, the facade is refreshed, and each chosen
 * host is moved into the cluster that is then looked up, before a completion panel lists the name
 * and hosts. An invalid name shows an error box instead and keeps the dialog open.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Each handler must check the event source, because one listener object serves both buttons, the
 * name field's caret and both lists.
 */
public class CreateHostGroupDialogPanel extends DialogPanel
implements ActionListener, ListSelectionListener, CaretListener {
  //*************************************************
  // Private Instance Variables
  //*************************************************
  private static final Dimension SCROLL_PANE_PREFERED_SIZE = new Dimension(200, 200);

  private JButton m_AddButton;
  private JButton m_RemoveButton;
  /**
   * Left-hand list, filled once in the constructor with only those hosts whose cluster info is
   * null.
   */
  private JList m_HostsAvailableForSelectionList;
  /**
   * Right-hand list of hosts that commit will move into the new group, in the order they were
   * added.
   */
  private JList m_HostsInSelectedGroupList;
  /**
   * Every host from the facade snapshot taken at construction, including clustered ones that never
   * reach the left list.
   */
  private HostInfo[] m_HostInfos;

  private JTextField m_HostGroupNameTextField;
  private JLabel m_HostGroupNameDescriptionText;

  private DefaultListModel m_HostsInSelectedGroupListModel = new DefaultListModel();
  private DefaultListModel m_HostsAvailableForSelectionListModel = new DefaultListModel();

  /**
   * Used to read host data while building the panel, and later to create the cluster and move
   * hosts at commit.
   */
  private StorageArrayFacade m_Facade;

  //*************************************************
  // Constructors
  //*************************************************
  /**
   * Constructor
   *
   * @param helpBroker the help broker
   * @param facade the storage array facade
   * @param parentWin the parent window for the panel
   */
  public CreateHostGroupDialogPanel(HelpBroker helpBroker,
                                    StorageArrayFacade facade, Window parentWin,
                                    boolean expertMode) {
    super(2, expertMode);

    m_Facade = facade;
    setHelpBroker(helpBroker);
    setOpaque(false);

    ContentPanel contentPanel = new ContentPanel(expertMode);
    contentPanel.setLayout(new GridBagLayout());
    contentPanel.setOpaque(false);
    contentPanel.setHelpString("faq_config_definehost_hostgroup");

    // ****************************************************
    // Host group name
    // ****************************************************
    m_HostGroupNameDescriptionText = new JLabel(Resource.getString("CREATE_HOST_GROUP_HOST_GROUP_NAME_DESCRIPTION"));
    m_HostGroupNameDescriptionText.setOpaque(false);
    m_HostGroupNameDescriptionText.setDisplayedMnemonic(Resource.getChar("CREATE_HOST_GROUP_HOST_GROUP_NAME_DESCRIPTION_MNEMONIC"));
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    // REMAINDER lets the description label span all remaining columns, so it sits above both
    // lists.
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(0, 0, 6, 0);
    contentPanel.add(m_HostGroupNameDescriptionText, constraints);

    // The field is built on a FixedLengthDocument given 30 and starts empty. With 0 columns its
    // preferred width comes from the content, and the horizontal fill widens it.
    m_HostGroupNameTextField = new JTextField(new FixedLengthDocument(30), "", 0);
    contentPanel.setFocusedComponent(m_HostGroupNameTextField);
    // Binding the label to the field lets the label's mnemonic move focus into the name field.
    m_HostGroupNameDescriptionText.setLabelFor(m_HostGroupNameTextField);

    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(0, 0, 12, 0);
    contentPanel.add(m_HostGroupNameTextField, constraints);

    // ****************************************************
    // Host lists
    // ****************************************************
    JLabel hostListLabel = new JLabel(Resource.getString("CREATE_HOST_GROUP_SELECT_HOSTS"));
    hostListLabel.setDisplayedMnemonic(Resource.getChar("CREATE_HOST_GROUP_SELECT_HOSTS"));
    hostListLabel.setOpaque(false);

    constraints.gridx = 0;
    constraints.gridy = 2;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(0, 0, 6, 0);
    contentPanel.add(hostListLabel, constraints);

    m_HostInfos = facade.getStorageArrayInfo().getHostInfos();
    // Hosts that already belong to a cluster are left out, so only unclustered hosts can be added
    // to the new group.
    for (int i = 0; i < m_HostInfos.length; ++i) {
      if (m_HostInfos[i].getClusterInfo() == null) {
        m_HostsAvailableForSelectionListModel.addElement(m_HostInfos[i]);
      }
    }

    m_HostsAvailableForSelectionList = new JList(m_HostsAvailableForSelectionListModel);
    hostListLabel.setLabelFor(m_HostsAvailableForSelectionList);

    JScrollPane hostListScrollPane = new JScrollPane(m_HostsAvailableForSelectionList);
    hostListScrollPane.getViewport().setOpaque(false);
    hostListScrollPane.setOpaque(false);
    // Single selection means getSelectedValue in actionPerformed refers to exactly one host on
    // Add.
    m_HostsAvailableForSelectionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    constraints.gridx = 0;
    constraints.gridy = 3;
    constraints.weightx = 1.0;
    // The list spans rows 3 and 4 with weighty 2.0, while each button takes one of those rows with
    // weighty 1.0 beside it.
    constraints.weighty = 2.0;
    constraints.gridwidth = 1;
    constraints.gridheight = 2;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = new Insets(0, 0, 6, 0);
    contentPanel.add(hostListScrollPane, constraints);

    m_AddButton = new JButton(Resource.getString("CREATE_HOST_GROUP_ADD_BUTTON"));
    m_AddButton.setMnemonic(Resource.getChar("CREATE_HOST_GROUP_ADD_BUTTON_MNEMONIC"));
    m_AddButton.setOpaque(false);

    constraints.gridx = 1;
    constraints.gridy = 3;
    constraints.weightx = 0.0;
    constraints.weighty = 1.0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    // Add is anchored SOUTH in row 3 and Remove NORTH in row 4, so the two buttons meet at the
    // vertical middle between the lists.
    constraints.anchor = GridBagConstraints.SOUTH;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(0, 6, 6, 6);
    contentPanel.add(m_AddButton, constraints);

    m_RemoveButton = new JButton(Resource.getString("CREATE_HOST_GROUP_REMOVE_BUTTON"));
    m_RemoveButton.setMnemonic(Resource.getChar("CREATE_HOST_GROUP_REMOVE_BUTTON_MNEMONIC"));
    m_RemoveButton.setOpaque(false);

    constraints.gridx = 1;
    constraints.gridy = 4;
    constraints.weightx = 0.0;
    constraints.weighty = 1.0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.NORTH;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(0, 6, 0, 6);
    contentPanel.add(m_RemoveButton, constraints);

    JLabel hostGroupListLabel = new JLabel(Resource.getString("CREATE_HOST_GROUP_HOSTS_IN_GROUP"));
    hostGroupListLabel.setDisplayedMnemonic(Resource.getChar("CREATE_HOST_GROUP_HOSTS_IN_GROUP_MNEMONIC"));
    hostGroupListLabel.setOpaque(false);

    constraints.gridx = 2;
    constraints.gridy = 2;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(0, 0, 6, 0);
    contentPanel.add(hostGroupListLabel, constraints);

    m_HostsInSelectedGroupList = new JList(m_HostsInSelectedGroupListModel);
    hostGroupListLabel.setLabelFor(m_HostsInSelectedGroupList);

    JScrollPane hostScrollPane = new JScrollPane(m_HostsInSelectedGroupList);
    hostScrollPane.getViewport().setOpaque(false);
    hostScrollPane.setOpaque(false);

    constraints.gridx = 2;
    constraints.gridy = 3;
    constraints.weightx = 1.0;
    constraints.weighty = 2.0;
    constraints.gridwidth = 1;
    constraints.gridheight = 2;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = new Insets(0, 0, 6, 0);
    contentPanel.add(hostScrollPane, constraints);

    // Both scroll panes get the same preferred size, so the two lists start out equally large.
    hostListScrollPane.setPreferredSize(SCROLL_PANE_PREFERED_SIZE);
    hostScrollPane.setPreferredSize(SCROLL_PANE_PREFERED_SIZE);

    // Both buttons start disabled; one is enabled only in valueChanged, once its list has a
    // selection.
    m_RemoveButton.setEnabled(false);
    m_AddButton.setEnabled(false);

    m_AddButton.addActionListener(this);
    m_RemoveButton.addActionListener(this);
    m_HostGroupNameTextField.addCaretListener(this);
    m_HostsAvailableForSelectionList.addListSelectionListener(this);
    m_HostsAvailableForSelectionList.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent focusEvent) {
        super.focusGained(focusEvent);
        // Clearing the other list keeps at most one list selected, so only one button can be
        // enabled at a time.
        m_HostsInSelectedGroupList.clearSelection();
        CreateHostGroupDialogPanel.this.setDefaultButton(m_AddButton);
        // Focusing a non-empty list with nothing selected selects row 0. This fires valueChanged,
        // which enables Add without a click.
        if (m_HostsAvailableForSelectionList.getSelectedIndex() == -1 && m_HostsAvailableForSelectionList.getModel().getSize() > 0) {
          m_HostsAvailableForSelectionList.setSelectedIndex(0);
        }
      }
    });
    m_HostsInSelectedGroupList.addListSelectionListener(this);
    m_HostsInSelectedGroupList.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent focusEvent) {
        super.focusGained(focusEvent);
        // Mirrors the left list's focus handling: it clears the left selection, makes Remove the
        // default, and preselects row 0 if nothing is selected.
        m_HostsAvailableForSelectionList.clearSelection();
        CreateHostGroupDialogPanel.this.setDefaultButton(m_RemoveButton);
        if (m_HostsInSelectedGroupList.getSelectedIndex() == -1 && m_HostsInSelectedGroupList.getModel().getSize() > 0) {
          m_HostsInSelectedGroupList.setSelectedIndex(0);
        }
      }
    });

    setContentPanel(contentPanel);
  }

  //*************************************************
  // Public Instance Methods
  //*************************************************

  /**
   * CaretListener Method
   *
   * @param caretEvent the caret event being detected
   */
  public void caretUpdate(CaretEvent caretEvent) {
    // The name field is the only caret source, so every edit re-runs the emptiness check that
    // drives the OK state.
    validityChanged(isDataValid());
  }

  /**
   * ActionListener Method
   *
   * @param actionEvent the action event being detected
   */
  public void actionPerformed(ActionEvent actionEvent) {
    // The event goes to DialogPanel's own handling first, then the panel looks for its own
    // buttons.
    super.actionPerformed(actionEvent);
    if (actionEvent.getSource() == m_AddButton) {
      // A button is enabled only while its list has a selection, so the selected value exists
      // here. The host is added to the target model before it is removed from the source model;
      // removing it first would clear the selection, and the second getSelectedValue would return
      // null.
      m_HostsInSelectedGroupListModel.addElement(m_HostsAvailableForSelectionList.getSelectedValue());
      m_HostsAvailableForSelectionListModel.removeElement(m_HostsAvailableForSelectionList.getSelectedValue());
    } else if (actionEvent.getSource() == m_RemoveButton) {
      m_HostsAvailableForSelectionListModel.addElement(m_HostsInSelectedGroupList.getSelectedValue());
      m_HostsInSelectedGroupListModel.removeElement(m_HostsInSelectedGroupList.getSelectedValue());
    }

    // The moved host's row is gone from its source list, so both buttons go back to disabled until
    // the user selects again.
    m_AddButton.setEnabled(false);
    m_RemoveButton.setEnabled(false);

    // The default button is handed back to the one identified by OK_LABEL, so Enter no longer
    // triggers Add or Remove.
    setDefaultButton(OK_LABEL);
    // Re-evaluated here because the name state decides validity after every list change.
    validityChanged(isDataValid());
  }

  /**
   * Perform the specific create host group function.
   */
  public void performCommitAction() throws Exception {
    // Validate host group name
    if (Utilities.isNameValid(m_HostGroupNameTextField.getText())) {

      // isDataValid only requires a non-empty name, and the stricter Utilities.isNameValid rule is
      // applied only at this point. The facade is refreshed after creation so that the following
      // getStorageArrayInfo lookup reads the array state that includes the new cluster.
      m_Facade.createCluster(m_HostGroupNameTextField.getText());
      m_Facade.refresh();

      ClusterInfo hostGroupInfo =
              m_Facade.getStorageArrayInfo().getClusterInfoFor(m_HostGroupNameTextField.getText());
      // One moveHost call is made per chosen host, in list order. An exception from any call
      // propagates out of performCommitAction, and the earlier moves stay done.
      for (int i = 0; i < m_HostsInSelectedGroupListModel.size(); i++) {
        m_Facade.moveHost(((HostInfo) m_HostsInSelectedGroupListModel.get(i)), hostGroupInfo);
      }

      // CompletionDialogPanel reads the name field and the group model as it is built, so it shows
      // exactly what was just committed.
      DialogPanel completionPanel = new DialogPanel(3,
                                                          new CompletionDialogPanel(true),
                                                          true);
      completionPanel.setTitle(Resource.getString("CREATE_CLUSTER_CONFIRM_TITLE"));
      showChild(completionPanel, false);
    } else {
      // The error box is shown later on the event thread, after performCommitAction has returned.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          MessageBox errorMessage = new MessageBox(getParentWindow(),
                                                         Resource.getString("ERROR"),
                                                         Resource.getString("CREATE_CLUSTER_INVALID_NAME"),
                                                         18,
                                                         4, 10);
          // When the box closes, the whole name is selected and focused so the user can type over
          // it at once.
          errorMessage.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
              m_HostGroupNameTextField.selectAll();
              m_HostGroupNameTextField.requestFocus();
            }
          });
          errorMessage.setVisible(true);
        }
      });

      // This runs immediately, before the error box appears, and keeps the dialog open after a
      // rejected name.
      setCloseOnSuccess(false);
    }
  }

  /**
   * ListSelectionListener Method
   *
   * @param listSelectionEvent the list selection event being detected
   */
  public void valueChanged(ListSelectionEvent listSelectionEvent) {
    // Selection events also arrive from clearSelection in the focus handlers. The other list's
    // button is always disabled, and this list's button follows whether it still has a selection.
    if (listSelectionEvent.getSource() == m_HostsInSelectedGroupList) {
      m_AddButton.setEnabled(false);
      boolean listSelected = !m_HostsInSelectedGroupList.getSelectionModel().isSelectionEmpty();
      m_RemoveButton.setEnabled(listSelected);
    } else if (listSelectionEvent.getSource() == m_HostsAvailableForSelectionList) {
      m_RemoveButton.setEnabled(false);
      boolean listSelected = !m_HostsAvailableForSelectionList.getSelectionModel().isSelectionEmpty();
      m_AddButton.setEnabled(listSelected);
    }
  }

  protected void initialize() {
    // With the name field empty at start, this reports the panel as invalid until something is
    // typed.
    validityChanged(isDataValid());
  }

  //*************************************************
  // Private Instance Methods
  //*************************************************

  /**
   * Performs data validation.
   *
   * @return true if the data is valid
   */
  private boolean isDataValid() {
    // Only emptiness is checked, so a name of spaces counts as valid here until commit rejects or
    // accepts it.
    return (m_HostGroupNameTextField.getText().length() > 0);
  }

  //*************************************************
  // Inner Classes
  //*************************************************

  /**
   * This class displays the completion panel.
   */
  private class CompletionDialogPanel extends ContentPanel {
    /**
     * The inner class reads the outer panel's name field and group model, so it must be built
     * after the user's input is final.
     */
    public CompletionDialogPanel(boolean expertMode) {
      super(expertMode);

      JLabel hostsLabel = null;
      JLabel hostGroupLabel = null;
      GridBagConstraints constraints = new GridBagConstraints();

      setOpaque(false);
      setLayout(new GridBagLayout());

      // Display host group name
      String hostGroupName = m_HostGroupNameTextField.getText();
      // The host group name is passed as the first MessageFormat argument of the resource pattern.
      String message = MessageFormat.format(Resource.getString("CREATE_CLUSTER_WHAT_HG"),
                                            new Object[] {hostGroupName});
      hostGroupLabel = new JLabel(message);

      // hostsLabel stays null when no hosts were chosen, and the layout then adds only the name
      // label.
      if (m_HostsInSelectedGroupListModel.size() > 0) {
        StringBuffer hostsLabelString = new StringBuffer(Resource.getString("CREATE_CLUSTER_WHAT_HOSTS"));

        // Display hosts if any are in the group
        for (int i = 0; i < m_HostsInSelectedGroupListModel.size(); i++) {
          // The names are separated by <br> with none before the first: hosts A and B give the
          // prefix, then A<br>B.
          if (i > 0) hostsLabelString.append("<br>");
          hostsLabelString.append(((HostInfo) m_HostsInSelectedGroupListModel.get(i)).getHostLabel());
        }
        hostsLabel = new JLabel(hostsLabelString.toString());
      }

      // Layout the completion panel
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.gridx = 0;
      // RELATIVE places each added label in the next row of column 0, under the previous one.
      constraints.gridy = GridBagConstraints.RELATIVE;
      constraints.insets = new Insets(0, 0, 12, 0);
      constraints.weightx = 1.0;
      add(hostGroupLabel, constraints);

      if (hostsLabel != null) {
        // The hosts label is the last row, so it fills its cell and has no bottom inset.
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(0, 0, 0, 0);
        add(hostsLabel, constraints);
      }

      // Minimum, preferred and maximum sizes are all pinned to the computed preferred size, so the
      // panel neither grows nor shrinks.
      setMinimumSize(new Dimension(getPreferredSize().width, getPreferredSize().height));
      setPreferredSize(getMinimumSize());
      setMaximumSize(getMinimumSize());
    }
  }
}
