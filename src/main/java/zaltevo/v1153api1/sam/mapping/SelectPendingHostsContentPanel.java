package zaltevo.v1153api1.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.AbstractTaskAdapter;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.CheckedPendingHost;
import zaltevo.v1153api1.symbol.CheckedPendingHostType;
import zaltevo.v1153api1.symbol.PendingHost;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.UnmatchedPendingHost;
import zaltevo.v1153api1.symbol.UserAssignedLabel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This is the content panel that is displayed inside a wizard that handles
 * pending host configuration.
 *  
 */
public class SelectPendingHostsContentPanel extends ModelContentPanel
    implements ActionListener, ListSelectionListener, UserInterfaceConstants, Comparator {

  private static final String EMPTY_STRING = "";

  // label prefix for displaying host label
  private static final String HOST_LABEL = Resource.getString("CONFIGURE_HOST_HOST_LABEL");
  // small size of scroll panes embedded in dialog
  private static final Dimension SCROLL_PANE_PREFERRED_SIZE = new Dimension(200, 200);

  private StorageArrayFacade m_StorageArrayFacade;
  private DialogPanel m_ParentDialogPanel;

  private JList m_AvailableHostsList;
  private ArrayList m_AvailableHostsData = new ArrayList();
  private JList m_SelectedHostsList;
  private ArrayList m_SelectedHostsData = new ArrayList();
  private JScrollPane m_AvailableHostsScrollPane;

  private JButton m_ViewConfiguredHostsButton;
  private JButton m_AddButton;
  private JButton m_RemoveButton;
  private JButton m_ViewDetailsButton;

  /**
   * Construct this content panel for use in configure host wizard.
   * @param parent - parent dialog
   * @param parentWindow - parent window
   * @param storageArrayFacade - facade for getting pending hosts from a storage
   *                             array.
   * @param isEmbedded -  true if this is embedded.
   */
  public SelectPendingHostsContentPanel(DialogPanel parent, Window parentWindow,
      StorageArrayFacade storageArrayFacade, boolean isEmbedded) {

    super(isEmbedded);

    m_StorageArrayFacade = storageArrayFacade;
    m_ParentDialogPanel = parent;

    setLayout(new GridBagLayout());
    setOpaque(false);
    setHelpString("faq_config_hostaccess_select");

    createComponents();
    setDataValid(false);

    m_AddButton.addActionListener(this);
    m_RemoveButton.addActionListener(this);
    m_ViewDetailsButton.addActionListener(this);
    m_ViewConfiguredHostsButton.addActionListener(this);
    m_AvailableHostsList.addListSelectionListener(this);
    m_SelectedHostsList.addListSelectionListener(this);

    m_AvailableHostsList.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        super.focusGained(e);
        m_SelectedHostsList.clearSelection();
        fireSetDefaultButtonRequested(m_AddButton);
        if ((m_AvailableHostsList.getSelectedIndex() == -1) && (m_AvailableHostsList.getModel().getSize()>0)) {
          m_AvailableHostsList.setSelectedIndex(0);
        }
      }
    });

    m_SelectedHostsList.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        super.focusGained(e);
        m_AvailableHostsList.clearSelection();
        fireSetDefaultButtonRequested(m_RemoveButton);
        if ((m_SelectedHostsList.getSelectedIndex() == -1) && (m_SelectedHostsList.getModel().getSize()>0)) {
          m_SelectedHostsList.setSelectedIndex(0);
        }
      }
    });

    new GetPendingHostsTask(parentWindow).start();
  }

  /**
   * An action has occured either add, remove, or view or view configured, or 
   * view details.
   * @param e - action event that occured.
   */  
  public void actionPerformed(ActionEvent e) {
    
    Object source = e.getSource();
    PendingHost[] hosts;
    DialogPanel hostAccessDetailsDialog;
    Object[] lis;
    int i;
    
    if (source == m_AddButton) {
      hosts = getSelectedItemsInAvailableHostsList();
      for (i = 0; i < hosts.length; i++) {
        m_SelectedHostsData.add(hosts[i]);
        m_AvailableHostsData.remove(hosts[i]);
      }
      lis = m_SelectedHostsData.toArray();
      m_SelectedHostsList.setListData(lis);
      lis = m_AvailableHostsData.toArray();
      Arrays.sort(lis, this);
      m_AvailableHostsList.setListData(lis);
      setDataValid(isDataValid());
      fireSetDefaultButtonRequested(null);
      enableDisableComponents();
    }
    else if (source == m_RemoveButton) {
      hosts = getSelectedItemsInSelectedHostsList();
      for (i = 0; i < hosts.length; i++) {
        m_AvailableHostsData.add(hosts[i]);
        m_SelectedHostsData.remove(hosts[i]);
      }
      lis = m_AvailableHostsData.toArray();
      Arrays.sort(lis, this);
      m_AvailableHostsList.setListData(lis);
      lis = m_SelectedHostsData.toArray();
      m_SelectedHostsList.setListData(lis);
      setDataValid(isDataValid());
      fireSetDefaultButtonRequested(null);
      enableDisableComponents();
    }
    else if (source == m_ViewDetailsButton) {
      hosts = getSelectedItemsInAvailableHostsList();
      if (hosts.length == 0) {
        hosts = getSelectedItemsInSelectedHostsList();
      }

      hostAccessDetailsDialog = HostAccessDetailsDialogPanel.getPendingHostAccessDialog(hosts,
          m_StorageArrayFacade.getStorageArrayInfo(), false);
      hostAccessDetailsDialog.showDialog(m_ParentDialogPanel.getParentWindow(), true);
    }
    // view configured hosts button
    else if (source == m_ViewConfiguredHostsButton) {
      hostAccessDetailsDialog = HostAccessDetailsDialogPanel.getConfiguredHostAccessDialog(
          m_StorageArrayFacade.getStorageArrayInfo(), false);
      hostAccessDetailsDialog.showDialog(m_ParentDialogPanel.getParentWindow(), true);
    }
    else {
      Trace.println(79,
          "Select Pending Host: Action is not handled.");
    }
  }

  /**
   * Compares pending hosts by their labels.
   * @param o1 - first object
   * @param o2 - second object
   * @return 0 if they are equal, - if o1 < o2, + if o1 > o2
   */  
  public int compare(Object o1, Object o2) {  
  
    if (o1 == o2) {
      return 0;
    }

    UserAssignedLabel l1 = ((PendingHost) o1).getHostLabel();
    UserAssignedLabel l2 = ((PendingHost) o2).getHostLabel();

    String s1 = (l1 != null) ? UnicodeTranslator.getString(l1.getValue()) : EMPTY_STRING;
    String s2 = (l2 != null) ? UnicodeTranslator.getString(l2.getValue()) : EMPTY_STRING;

    return s1.compareTo(s2);
  }

  /**
   * Registers as valid if there is atleast one pending host that is selected
   * @return true if there is atleast one pending host that is selected.
   */
  public boolean isDataValid() {
    return (m_SelectedHostsData.size() > 0);
  }

  /**
   * Updates the local model and dialog with list of selected hosts.
   * @param validateData - true if datavalidation is required.
   * @return true if data is valid.
   */
  public boolean updateModel(boolean validateData) {
    boolean valid = (!validateData || isDataValid());
    if (valid) {
      PendingHost[] pendingHosts = new PendingHost[m_SelectedHostsData.size()];
      pendingHosts = (PendingHost[]) m_SelectedHostsData.toArray(pendingHosts);
      getModel().put("Pending Hosts", pendingHosts);
    }
    return valid;
  }

  public void valueChanged(ListSelectionEvent e) {
        /* enforce two list behavior, there is one list of available hosts and the user
           can either add them or remove them, each list have different actions for the
           buttons on the right
        */
        if (e.getSource() == m_AvailableHostsList && !m_AvailableHostsList.isSelectionEmpty())
            m_SelectedHostsList.clearSelection();
        else if (e.getSource() == m_SelectedHostsList && !m_SelectedHostsList.isSelectionEmpty())
            m_AvailableHostsList.clearSelection();
        enableDisableButtons();
  }

  private void createComponents() {
    JLabel label;
    GridBagConstraints c;

    label = new JLabel(Resource.getString("CONFIGURE_HOST_SELECT_INTRODUCTION"));
    label.setOpaque(false);

    c = new GridBagConstraints();
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.fill = GridBagConstraints.BOTH;
    c.gridx = 0;
    c.gridy = 0;
    add(label, c);

    m_ViewConfiguredHostsButton = new HyperlinkButton(
                          Resource.getString("CONFIGURE_HOST_SELECT_VIEW_CONFIGURED_HOSTS_BUTTON"));

    c = new GridBagConstraints();
    c.insets = new Insets(0, 0, 0, 0);
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.gridx = 0;
    c.gridy = 1;
    c.insets = new Insets(12, 0, 12, 0);
    add(m_ViewConfiguredHostsButton, c);

    // the available hosts list panel
    label = new JLabel(Resource.getString("CONFIGURE_HOST_AVAILABLE_HOSTS_LABEL"));
    label.setDisplayedMnemonic(Resource.getChar("CONFIGURE_HOST_AVAILABLE_HOSTS_MNEMONIC"));

    c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 2;
    c.weightx = 0;
    c.weighty = 0;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.NONE;
    add(label, c);

    // the list of available hosts
    m_AvailableHostsList = new JList();
    m_AvailableHostsList.setOpaque(false);
    m_AvailableHostsList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    m_AvailableHostsList.setCellRenderer(new PendingHostCellRenderer());

    label.setLabelFor(m_AvailableHostsList);

    JScrollPane availableScrollPane = new JScrollPane(m_AvailableHostsList);
    availableScrollPane.setOpaque(false);
    availableScrollPane.getViewport().setOpaque(false);
    availableScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 3;
    c.gridheight = 4;
    c.weightx = 1;
    c.weighty = 1;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets(6, 0, 0, 0);
    add(availableScrollPane, c);

    // the buttons
    m_AddButton = new JButton(Resource.getString("CONFIGURE_HOST_ADD_BUTTON"));
    m_AddButton.setMnemonic(Resource.getChar("CONFIGURE_HOST_ADD_BUTTON_MNEMONIC"));

    // don't take focus when clicked
    m_AddButton.setRequestFocusEnabled(false);

    c = new GridBagConstraints();
    c.gridx = 1;
    c.gridy = 3;
    c.weightx = 0;
    c.weighty = 0;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(18, 6, 0, 6);
    add(m_AddButton, c);

    m_RemoveButton = new JButton(Resource.getString("CONFIGURE_HOST_REMOVE_BUTTON"));
    m_RemoveButton.setMnemonic(Resource.getChar("CONFIGURE_HOST_REMOVE_BUTTON_MNEMONIC"));

    // don't take focus when clicked
    m_RemoveButton.setRequestFocusEnabled(false);

    c = new GridBagConstraints();
    c.gridx = 1;
    c.gridy = 4;
    c.weightx = 0;
    c.weighty = 0;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(12, 6, 0, 6);
    add(m_RemoveButton, c);

    c = new GridBagConstraints();
    c.gridx = 1;
    c.gridy = 5;
    c.weightx = 0;
    c.weighty = 0;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(12, 6, 0, 6);
    add(new JSeparator(), c);

    m_ViewDetailsButton = new JButton(Resource.getString("CONFIGURE_HOST_VIEW_DETAILS_BUTTON"));
    m_ViewDetailsButton.setMnemonic(Resource.getChar(
        "CONFIGURE_HOST_VIEW_DETAILS_BUTTON_MNEMONIC"));

    // don't take focus when clicked
    m_ViewDetailsButton.setRequestFocusEnabled(false);

    c = new GridBagConstraints();
    c.gridx = 1;
    c.gridy = 6;
    c.weightx = 0;
    c.weighty = 0;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(12, 6, 0, 6);
    add(m_ViewDetailsButton, c);

    // the selected hosts list panel
    label = new JLabel(Resource.getString("CONFIGURE_HOST_SELECTED_HOSTS_LABEL"));
    label.setDisplayedMnemonic(Resource.getChar("CONFIGURE_HOST_SELECTED_HOSTS_MNEMONIC"));

    c = new GridBagConstraints();
    c.gridx = 2;
    c.gridy = 2;
    c.weightx = 0;
    c.weighty = 0;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(0, 0, 0, 0);
    add(label, c);

    // the list of selected hosts
    m_SelectedHostsList = new JList();
    m_SelectedHostsList.setOpaque(false);
    m_SelectedHostsList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    m_SelectedHostsList.setCellRenderer(new PendingHostCellRenderer());
    m_SelectedHostsList.setListData(new PendingHost[0]);

    label.setLabelFor(m_SelectedHostsList);

    JScrollPane selectedScrollPane = new JScrollPane(m_SelectedHostsList);
    selectedScrollPane.setOpaque(false);
    selectedScrollPane.getViewport().setOpaque(false);
    selectedScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    c = new GridBagConstraints();
    c.gridx = 2;
    c.gridy = 3;
    c.gridheight = 4;
    c.weightx = 1;
    c.weighty = 1;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets(6, 0, 0, new FlowLayout().getHgap());
    add(selectedScrollPane, c);

    // defines preferred width and height of lists
    availableScrollPane.setPreferredSize(SCROLL_PANE_PREFERRED_SIZE);
    selectedScrollPane.setPreferredSize(SCROLL_PANE_PREFERRED_SIZE);
    m_AvailableHostsScrollPane = availableScrollPane;

    setFocusedComponent(m_AvailableHostsList);
  }

  /**
   * Accesses available-hosts-list and gets pending hosts that are 
   * selected.
   * @return array of selected pending hosts
   */  
  private PendingHost[] getSelectedItemsInAvailableHostsList() {

    Object[] lis = m_AvailableHostsList.getSelectedValues();
    PendingHost[] hosts = new PendingHost[lis.length];
    System.arraycopy(lis, 0, hosts, 0, lis.length);
    return hosts;
  }

  /**
   * Accesses list-of-selected-pending-hosts and gets pending hosts that are
   * selected.
   * @return return array of selected pending hosts.
   */  
  private PendingHost[] getSelectedItemsInSelectedHostsList() {
    Object[] lis = m_SelectedHostsList.getSelectedValues();
    PendingHost[] hosts = new PendingHost[lis.length];
    System.arraycopy(lis, 0, hosts, 0, lis.length);
    return hosts;
  }

  /**
   * depending on whether list has atleast one item, the lists are enabled/disabled
   */
  private void enableDisableComponents() {
    m_AvailableHostsList.setEnabled(m_AvailableHostsData.size() > 0);
    m_SelectedHostsList.setEnabled(m_SelectedHostsData.size() > 0);
    enableDisableButtons();
  }

  /**
   * Enables the add button if an item is selected in the available hosts list.
   * Enables the remove button if an item is selected in the selected hosts list.
   */  
  private void enableDisableButtons() {
    boolean availableSelected = !m_AvailableHostsList.isSelectionEmpty();
    boolean selectedSelected = !m_SelectedHostsList.isSelectionEmpty();
    m_AddButton.setEnabled(availableSelected);
    m_RemoveButton.setEnabled(selectedSelected);
    m_ViewDetailsButton.setEnabled(availableSelected || selectedSelected);
  }

  /**
   * Task object used to update the host list in a thread other than the event
   * dispatching thread
   */
  private class GetPendingHostsTask extends AbstractTaskAdapter {
    public GetPendingHostsTask(Window w) {
      super(w, new BusyWindow(w));
    }

    /**
     * Close dialog when exceptions occur
     */
    public void handleException(Exception e) {
      m_ParentDialogPanel.close();
    }

    public void passwordCancel() {
    }

    /**
     * This is the method that actually loads pending hosts into the panel's
     * list
     */
    public void performOp() throws ManagementOperationFailedException {

      CheckedPendingHost[] hosts = m_StorageArrayFacade.getPendingHosts();

      for (int i = 0; i < hosts.length; i++) {

        // only unmatched pending hosts (type 2) can be configured
        if (hosts[i].getType().getValue() == CheckedPendingHostType.PENDING_HOST_UNMATCHED) {
          UnmatchedPendingHost unmatchedHost = hosts[i].getUnmatchedPendingHost();
          PendingHost pendingHost = unmatchedHost.getPendingHost();
          // only pending hosts without port conflicts can be configured
          if (unmatchedHost.getConflictingPorts() == null || unmatchedHost.getConflictingPorts().length <= 0) {
            // only pending hosts without blank labels can be configured
            if (pendingHost.getHostLabel().getValue().length > 0) {
              m_AvailableHostsData.add(pendingHost);
            }
          }
        }
      }

      if (m_AvailableHostsData.size() <= 0) {
        JLabel noHostLabel = new JLabel(Resource.getString("CONFIGURE_HOST_SELECT_NO_HOSTS_MESSAGE"),
            SwingConstants.CENTER);
        noHostLabel.setHorizontalAlignment(SwingConstants.CENTER);
        m_AvailableHostsScrollPane.setViewportView(noHostLabel);
      }
      else {
        Object[] lis = m_AvailableHostsData.toArray();
        Arrays.sort(lis, SelectPendingHostsContentPanel.this);
        m_AvailableHostsList.setListData(lis);  
        m_AvailableHostsList.setSelectedIndex(0);
      }

      enableDisableComponents();
      revalidate();
    }
  }

  /**
   * A cell renderer for the list of pending hosts
   */
  private class PendingHostCellRenderer extends DefaultListCellRenderer {

    /**
     * Sets up the label
     */
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected,
        boolean cellHasFocus) {

      super.getListCellRendererComponent(list, value, index, selected, cellHasFocus);

      if (value instanceof PendingHost) {
        setText(HOST_LABEL + UnicodeTranslator.getString(((PendingHost) value).getHostLabel().getValue()));
      } 
      else {
        if (Trace.isTracing(79)) {
          setText(EMPTY_STRING);
          Trace.println(79,
              "PendingHostList: List cell contains invalid object type." + value);
        }
      }

      return this;
    }
  }

}
