package zaltevo.v1084api04.sam.configuration.interfaces;

import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Model Panel for the Manage iSCSI Settings dialog.
 * 
 */
public class ManageISCSISettingsDialog extends DialogPanel
{
  /**
   * Inner Class for the parent panel of the iSCSI Tabbed Pane.
   * 
   */
  private class ISCSIContentPanel extends ContentPanel
  {
    /**
     * Class Constructor.
     * 
     */
    public ISCSIContentPanel()
    {
      super();
    }

    /**
     * Ask the tabbed pane if the data is currently valid.
     * 
     * @return True if the data is currently valid; False otherwise.
     */
    public boolean isDataValid()
    {
      return m_CurrentISCSITab.isDataValid(false);
    }

    /**
     * Ask the tabbed pane if the data is currently valid and configure the
     * controller.
     * 
     * @param receivedFocus True if the control received the focus, false
     *          otherwise.
     * @return True if no errors occured; False otherwise.
     */
    public boolean updateModel(boolean receivedFocus)
    {
      return m_CurrentISCSITab.isDataValid(true);
    }
  }

  /**
   * Inner class for the tabbed pane.
   * 
   */
  private class ISCSITabbedPane extends JTabbedPane
  {
    /** The new tab index to be selected. */
    int mi_NewIndex = 0;

    /**
     * Overrides the JTabbedPane method to provide data validation when changing
     * tabs.
     * 
     * @param index The new tab index to make active.
     */
    public void setSelectedIndex(int index)
    {
      mi_NewIndex = index;

      if (m_CurrentISCSITab != null && m_CurrentISCSITab.hasDataChanged())
      {
        // Ask whether to apply or discard the pending changes
        final MessagePanel confirmMessage =
          new MessagePanel(
            Resource.getString("ISCSI_APPLY_CHANGES_TITLE"),
            Resource.getString("ISCSI_APPLY_CHANGES_TEXT"),
            3,
            DialogPanel.ButtonOption.NO_BUTTONS);

        JButton applyButton =
          new JButton(Resource.getString("ISCSI_APPLY_CHANGES_BUTTON_TEXT"));

        applyButton.setMnemonic(
          Resource.getChar("ISCSI_APPLY_CHANGES_BUTTON_MNEMONIC"));
        
        applyButton.addActionListener(new ActionListener(){
          public void actionPerformed(ActionEvent evt){
        	if (ManageISCSISettingsDialog.this.commit()){
        	  setNeedsTabChange(true);
        	}
        	confirmMessage.close();
          }
        });                
        confirmMessage.addButton(applyButton);

        JButton discardDataButton =
          new JButton(Resource.getString("ISCSI_DISCARD_CHANGES_BUTTON_TEXT"));
        discardDataButton.setMnemonic(
          Resource.getChar("ISCSI_DISCARD_CHANGES_BUTTON_MNEMONIC"));
        discardDataButton.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent evt)
          {
            m_CurrentISCSITab.resetDialog();
            m_ApplyButton.setEnabled(false);
            changeSelectedIndex(mi_NewIndex);
            confirmMessage.close();
          }
        });
        confirmMessage.addButton(discardDataButton);

        JButton cancelButton =
          new JButton(Resource.getString("BUTTON_CANCEL"));
        cancelButton.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent evt)
          {
            // the new index has already been set, so keep the mi_NewIndex
            // value different from getSelectedIndex...
            confirmMessage.close();
          }
        });
        confirmMessage.addButton(cancelButton);

        confirmMessage.showDialog(getParentWindow(), true);
      }
      else
      {
        changeSelectedIndex(mi_NewIndex);
      }
    }

    /**
     * Using the earlier information, apply the new selected index to this
     * tabbed pane.
     * 
     */
    public void applyTabChange()
    {
      changeSelectedIndex(mi_NewIndex);
    }

    /**
     * Transparent to any user interactivity, set which tab would appear to the
     * user as selected. This function needs to be used within the
     * ISCSITabbedPane class so that normal tab behavior will not be changed.
     * 
     * @param index The new tab index to select.
     */
    private void changeSelectedIndex(int index)
    {
      super.setSelectedIndex(index);

      // Reset the current tab
      m_CurrentISCSITab = (ISCSISettingsTab)getComponentAt(index);
    }
  }

  /** The iSCSI tab panel. Used to create and change tabs on-fly. */
  private ISCSITabbedPane m_TabbedPane;

  /** Content panel for the iSCSI Dialog. */
  private ISCSIContentPanel m_ContentPanel;

  /** The help broker used in this dialog. */
  private HelpBroker m_HelpBroker;

  /** The current facade used in all 3 dialogs. */
  private StorageArrayFacade m_Facade;

  /** The current iSCSI tab selected in the tabbed pane. */
  private ISCSISettingsTab m_CurrentISCSITab;

  /** Button that can be pressed directly via the dialog. */
  private JButton m_ApplyButton, m_HelpButton;

  /** Does a pending tab change still have to be applied after a commit? */
  private boolean m_NeedsTabChange = false;

  // All 3 settings dialogs; will be used within the tabbed panel.
  private ISCSITargetAuthenticationDialog m_TargetAuthenticationPanel;
  private ISCSIMutualAuthenticationDialog m_MutualAuthenticationPanel;
  private ISCSITargetDiscoveryDialog m_ISCSITargetDiscoveryPanel;



  /**
   * Class Constructor.
   * 
   */
  public ManageISCSISettingsDialog(StorageArrayFacade facade,
    HelpBroker helpBroker)
  {
    super(DialogPanel.ButtonOption.OK);

    m_Facade = facade;
    m_HelpBroker = helpBroker;

    buildContentPanel();
    addCancelButton();
    m_ApplyButton = addApplyButton();
    m_ApplyButton.setEnabled(false);
    m_HelpButton = addHelpButton(m_HelpBroker);

    setTitle(Resource.getString("ISCSI_MANAGE_SETTINGS_TITLE"));
    setContentPanel(m_ContentPanel);

    setRunCommitInBackground(true);
  }

  /**
   * Perform the following actions when an action event is received.
   * 
   * @param evt The event to process.
   */
  public void actionPerformed(ActionEvent evt)
  {
    if (evt.getSource() == m_HelpButton)
    {
      m_ContentPanel.setHelpString(m_CurrentISCSITab.getHelpString());
      m_HelpBroker.enableHelpOnButton(
        m_HelpButton,
        m_CurrentISCSITab.getHelpString(),
        null);
    }

    super.actionPerformed(evt);
  }

  /**
   * Perform the commit action in the proper tab panel.
   * 
   * @throws ManagementOperationFailedException If anything bad happens with
   *           the facade.
   */
  public void performCommitAction()
    throws ManagementOperationFailedException
  {
    try
    {
      m_CurrentISCSITab.performCommitAction();
    }
    catch (ManagementOperationFailedException err)
    {
      // do not perform an apply tab change.
      setNeedsTabChange(false);

      throw err;
    }
  }

  /**
   * Called after a successful commit; disables the apply button and applies
   * a pending tab change.
   * 
   */
  protected void success()
  {
    super.success();
    m_ApplyButton.setEnabled(false);

    if (needsTabChange())
    {
      m_TabbedPane.applyTabChange();
      setNeedsTabChange(false);
    }
  }

  /**
   * This method should be called whenever data has been changed in the current
   * dialog.
   * 
   */
  public void dataChanged()
  {
    m_ApplyButton.setEnabled(m_CurrentISCSITab.hasDataChanged());
  }

  /**
   * Disables the apply button until a change has occurred.
   */
  protected void initialize()
  {
    m_ApplyButton.setEnabled(false);
  }

  /**
   * Obtain whether or not the dialog needs a tab change.
   * 
   * @return True if a tab change is necessary; False otherwise.
   */
  private boolean needsTabChange()
  {
    return m_NeedsTabChange;
  }

  /**
   * Build the content panel for the iSCSI dialogs.
   * 
   */
  private void buildContentPanel()
  {
    m_ContentPanel = new ISCSIContentPanel();
    m_TabbedPane = new ISCSITabbedPane();
    final Dimension size = new Dimension();

    // Build the Target Authentication Panel.
    m_TargetAuthenticationPanel =
      new ISCSITargetAuthenticationDialog(m_Facade, m_HelpBroker, this);
    m_TabbedPane.addTab(
      Resource.getString("ISCSI_TARGET_AUTHENTICATION_TAB_TITLE"),
      m_TargetAuthenticationPanel);
    addPanelPreferredSize(m_TargetAuthenticationPanel, size);

    // Build the Mutual Authentication Panel.
    m_MutualAuthenticationPanel =
      new ISCSIMutualAuthenticationDialog(m_Facade, m_HelpBroker, this);
    m_TabbedPane.addTab(
      Resource.getString("ISCSI_MUTUAL_AUTHENTICATION_TAB_TITLE"),
      m_MutualAuthenticationPanel);
    addPanelPreferredSize(m_MutualAuthenticationPanel, size);

    // Build the Target Discovery Panel
    m_ISCSITargetDiscoveryPanel =
      new ISCSITargetDiscoveryDialog(m_Facade, m_HelpBroker, this);
    m_TabbedPane.addTab(
      Resource.getString("ISCSI_TARGET_DISCOVERY_TAB_TITLE"),
      m_ISCSITargetDiscoveryPanel);
    addPanelPreferredSize(m_ISCSITargetDiscoveryPanel, size);

    // Set the preferred size of each respective panel for the tabs
    m_TargetAuthenticationPanel.setPreferredSize(size);
    m_MutualAuthenticationPanel.setPreferredSize(size);
    m_ISCSITargetDiscoveryPanel.setPreferredSize(size);

    // Initialize the current ISCSI Tab.
    m_CurrentISCSITab = m_TargetAuthenticationPanel;

    /*
     * Use the following setSelectedIndex method to auto-initialize the current
     * JPanel.
     */
    m_TabbedPane.setSelectedComponent(m_TargetAuthenticationPanel);

    m_ContentPanel.setLayout(new BorderLayout());
    m_ContentPanel.add(m_TabbedPane, BorderLayout.CENTER);
  }

  /**
   * Set whether or not the dialog needs a tab change to occurr.
   * 
   * @param changeTab True if a tab change should occur; False otherwise.
   */
  private void setNeedsTabChange(boolean changeTab)
  {
    m_NeedsTabChange = changeTab;
  }

  /**
   * Add the preferred size of each panel into a dimension to determine the
   * largest preferred size of the three.
   * 
   * @param newPanel The newly created JPanel whose preferred size should be
   *          added.
   * @param size Variable used to store the largest height and width.
   */
  private void addPanelPreferredSize(JPanel newPanel, Dimension size)
  {
    Dimension panelSize = newPanel.getPreferredSize();

    if (panelSize.width > size.width)
    {
      size.width = panelSize.width;
    }

    if (panelSize.height > size.height)
    {
      size.height = panelSize.height;
    }
  }
}
