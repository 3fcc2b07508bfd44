package zaltevo.v1083api14.sam.configuration.interfaces;

import zaltevo.v1083api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.shared.wizard.ContentPanel;
import zaltevo.v1083api14.shared.wizard.DialogPanel;
import zaltevo.v1083api14.shared.wizard.MessagePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class ManageISCSISettingsDialog extends DialogPanel
{

  // Private member data
  private ISCSITabbedPane                     m_TabbedPane;
  private ISCSIContentPanel                   m_ContentPanel;
  private HelpBroker                          m_HelpBroker;
  private StorageArrayFacade                  m_Facade;
  private ISCSISettingsTab                    m_CurrentISCSITab;
  private JButton                             m_ApplyButton;
  private JButton                             m_HelpButton;
  private boolean                             m_NeedsTabChange = false;

  private ISCSITargetAuthenticationDialog     m_TargetAuthenticationPanel;
  private ISCSIMutualAuthenticationDialog     m_MutualAuthenticationPanel;
  private ISCSITargetDiscoveryDialog          m_ISCSITargetDiscoveryPanel;

  /**
   * Constructor
   * <p>
   * Assigns the facade, helpbroker and then calls {@link #buildContentPanel() buildContentPanel}.
   * Then, build buttons and set labels.  Lastly, sets the total content panel to be m_ContentPanel.
   */
  public ManageISCSISettingsDialog(StorageArrayFacade facade, HelpBroker helpbroker)
  {
    super(DialogPanel.ButtonOption.OK);

    m_Facade=facade;
    m_HelpBroker=helpbroker;
    buildContentPanel();

    addCancelButton();
    m_ApplyButton=addApplyButton();
    m_ApplyButton.setEnabled(false);
    m_HelpButton=addHelpButton(m_HelpBroker);
    setTitle(Resource.getString("ISCSI_MANAGE_SETTINGS_TITLE"));

    setContentPanel(m_ContentPanel);
    setRunCommitInBackground(true);
  }


  /**
   * handles the help button
   */
  public void actionPerformed(ActionEvent theEvent)
  {
    if (theEvent.getSource() == m_HelpButton)
    {
      m_ContentPanel.setHelpString(m_CurrentISCSITab.getHelpString());
      m_HelpBroker.enableHelpOnButton(m_HelpButton, m_CurrentISCSITab.getHelpString(), null);
    }
    super.actionPerformed(theEvent);
  }


  /**
   * Actually performs the commit action (accepting changed values), by calling the associated ISCSISettingsTab's
   * performCommitAction() method.
   * @throws ManagementOperationFailedException if something goes wrong
   */
  public void performCommitAction() throws ManagementOperationFailedException
  {
    try
    {
      m_CurrentISCSITab.performCommitAction(); // actually do the work
    }
    catch (ManagementOperationFailedException moException)
    {
      // if an exception occurred, rethrow
      setNeedsTabChange(false); // if something goes wrong, stay in the same tab
      throw moException;
    }
  }

  /**
   * specialized handling when the commit action succeeds
   * <p>
   * Turns off the apply button and performs updates listed in {@link DialogPanel#success() DialogPane}.
   * change tabs if needed.
   */
  protected void success()
  {
    super.success();
    m_ApplyButton.setEnabled(false); // turn off Apply button
    if (needsTabChange())
    {
      m_TabbedPane.applyTabChange();
      setNeedsTabChange(false);
    }
  }


  /**
   * Enables the apply button if data has changed. Must be available to all ISCSISettingsTabs.
   */
  public void dataChanged()
  {
    m_ApplyButton.setEnabled(m_CurrentISCSITab.hasDataChanged());
  }

  /**
   * initialize the dialog
   * <p>
   * Leaves the apply button disabled
   */
  protected void initialize()
  {
    m_ApplyButton.setEnabled(false); // use setEnabled() rather than setFrozen(), to be consistent with dataChanged()
  }

  /**
   * Tells whether a pending tab change should be carried out after a successful commit.
   * @return  true when a tab change needs to occur and false when the tab change does not need to occur.
   */
  private boolean needsTabChange()
  {
      return m_NeedsTabChange;
  }


  /**
   * Handles Content Panel preparation.
   * <p>
   * Sets m_ContentPanel to a new ISCSIContentPanel,
   * adds a new ISCSITabbedPane, and initializes a new dimension.<br>
   * For each of the three main ISCSI tabs - ISCSITargetAuthenticationDialog, ISCSIMutualAuthenticationDialog,
   * ISCSITargetDiscoveryDialog <br>
   * <ol>
   * <li>create a new instance of the ISCSITab being set up
   * <li>add the new panel to the tabbed pane
   * <li>grow the shared dimension to the new panel's preferred size
   * </ol>
   * Then all tabs get the same preferred size, and the Tabbed Pane is added to m_ContentPanel with a BorderLayout.
   *
   */
  private void buildContentPanel()
  {
    m_ContentPanel=new ISCSIContentPanel();
    m_TabbedPane=new ISCSITabbedPane();
    Dimension detailsPanelDimensions=new Dimension();

    m_TargetAuthenticationPanel = new ISCSITargetAuthenticationDialog(m_Facade, m_HelpBroker, this);
    m_TabbedPane.addTab(Resource.getString("ISCSI_TARGET_AUTHENTICATION_TAB_TITLE"), m_TargetAuthenticationPanel);
    addPanelPreferredSize(m_TargetAuthenticationPanel, detailsPanelDimensions);

    m_MutualAuthenticationPanel = new ISCSIMutualAuthenticationDialog(m_Facade, m_HelpBroker, this);
    m_TabbedPane.addTab(Resource.getString("ISCSI_MUTUAL_AUTHENTICATION_TAB_TITLE"), m_MutualAuthenticationPanel);
    addPanelPreferredSize(m_MutualAuthenticationPanel, detailsPanelDimensions);

    m_ISCSITargetDiscoveryPanel = new ISCSITargetDiscoveryDialog(m_Facade, m_HelpBroker, this);
    m_TabbedPane.addTab(Resource.getString("ISCSI_TARGET_DISCOVERY_TAB_TITLE"), m_ISCSITargetDiscoveryPanel);
    addPanelPreferredSize(m_ISCSITargetDiscoveryPanel, detailsPanelDimensions);



    m_TargetAuthenticationPanel.setPreferredSize(detailsPanelDimensions);
    m_MutualAuthenticationPanel.setPreferredSize(detailsPanelDimensions);
    m_ISCSITargetDiscoveryPanel.setPreferredSize(detailsPanelDimensions);

    m_CurrentISCSITab=m_TargetAuthenticationPanel;
    m_TabbedPane.setSelectedComponent(m_TargetAuthenticationPanel);
    m_ContentPanel.setLayout(new BorderLayout());
    m_ContentPanel.add(m_TabbedPane,BorderLayout.CENTER);
  }

  private void setNeedsTabChange(boolean needsTabChange)
  {
      m_NeedsTabChange=needsTabChange;
  }


  /**
   * Updates the dimension assuming it should be the largest of all currently known panels.
   */
  private void addPanelPreferredSize(JPanel thePanel, Dimension dimension)
  {
    Dimension panelDimension= thePanel.getPreferredSize();
    if (panelDimension.width>dimension.width)
      dimension.width=panelDimension.width;
    if (panelDimension.height>dimension.height)
      dimension.height=panelDimension.height;
  }

  /******************************************************************************************************/


  private class ISCSIContentPanel extends ContentPanel
  {
    public ISCSIContentPanel()
    {
      super();
    }
    /******************************************************************************************************/

    public boolean isDataValid()
    {
      return m_CurrentISCSITab.isDataValid(false);
    }
    /******************************************************************************************************/

    /**
     * Validates the data of the current tab before the model is updated.
     * @param doUpdate
     * @return true if the model can be updated and false if not.
     */
    public boolean updateModel(boolean doUpdate)
    {
      return m_CurrentISCSITab.isDataValid(true);
    }
  }
  /******************************************************************************************************/

  /**
   * Class for handling the changing of tabs when data on the prior tab has changed.
   */
  private class ISCSITabbedPane extends JTabbedPane
  {
    int mi_NewIndex=0;

    /**
     * <p>Handles the case where the tab is changing.</p>
     * <p>If the data on the current tab has changed:
     * <ol>
     * <li>Show a MessagePanel with:
     *   <ol>Options of:
     *     <li>Apply changes</li>
     *     <li>Discard changes</li>
     *     <li>Cancel</li>
     *   </ol>
     * </li>
     * </ol>
     */
    public void setSelectedIndex(int newIndex)
    {
      mi_NewIndex=newIndex;
      if (m_CurrentISCSITab != null && m_CurrentISCSITab.hasDataChanged())
      {
        final MessagePanel confirmMessage = new MessagePanel(Resource.getString("ISCSI_APPLY_CHANGES_TITLE"),
                                                             Resource.getString("ISCSI_APPLY_CHANGES_TEXT"),
                                                             3,
                                                             DialogPanel.ButtonOption.NO_BUTTONS);

        final JButton ApplyChangesButton = new JButton(Resource.getString("ISCSI_APPLY_CHANGES_BUTTON_TEXT"));
        ApplyChangesButton.setMnemonic(Resource.getChar("ISCSI_APPLY_CHANGES_BUTTON_MNEMONIC"));
        ApplyChangesButton.addActionListener (new ActionListener()
            {
                  public void actionPerformed(ActionEvent theEvent)
                  {
                    if (commit())
                      setNeedsTabChange(true);
                    confirmMessage.close();
                  }
            });
        confirmMessage.addButton(ApplyChangesButton);

        final JButton discardChangesButton= new JButton(Resource.getString("ISCSI_DISCARD_CHANGES_BUTTON_TEXT"));
        discardChangesButton.setMnemonic(Resource.getChar("ISCSI_DISCARD_CHANGES_BUTTON_MNEMONIC"));
        discardChangesButton.addActionListener (new ActionListener()
           {
                  public void actionPerformed(ActionEvent theEvent)
                  {
                    //set up base data for the selected tab...remember to set the "hasChanged" status of
                    // apply button to false
                    m_CurrentISCSITab.resetDialog();
                    m_ApplyButton.setEnabled(false);
                    changeSelectedIndex(mi_NewIndex);
                    confirmMessage.close();
                  }
           });
        confirmMessage.addButton(discardChangesButton);

        JButton cancelButton= new JButton(Resource.getString("BUTTON_CANCEL"));
        cancelButton.addActionListener(new ActionListener()
              {
                public void actionPerformed(ActionEvent theEvent)
                {
                  confirmMessage.close();
                }
              });
        confirmMessage.addButton(cancelButton);
        confirmMessage.showDialog(getParentWindow(),true);
      }
      else
      {
        changeSelectedIndex(newIndex);
      }
    }

    public void applyTabChange()
    {
      changeSelectedIndex(mi_NewIndex);
    }

    private void changeSelectedIndex(int newIndex)
    {
      super.setSelectedIndex(newIndex);
      m_CurrentISCSITab=(ISCSISettingsTab)getComponentAt(newIndex);
    }

  }
}
