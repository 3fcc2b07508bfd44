package zaltevo.v1015api00.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.HostPortInfo;
import zaltevo.v1015api00.sam.jal.InitiatorInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.Utilities;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;

import javax.help.HelpBroker;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * The class to display the current host port/initiator and a combo box
 * of hosts to move the host port/initiator to.
 */
public class MoveInitiatorContentPanel extends ContentPanel
  implements ItemListener, UserInterfaceConstants {
	
  /**
   * The maximum number of columns in the text area showing the host
   * port/initiator id.
   */
  private final static int MAX_TEXT_AREA_COLUMNS = 50;

  /**
   * Storage array provider used to access the model.
   */
  private StorageArrayFacade m_Facade;

  /**
   *  Storage Array info.
   */
  private StorageArrayInfo m_StorageArrayInfo;

  /**
   * The host port to be moved.
   */
  private HostPortInfo m_HostPortInfo;

  /**
   * The host the host port/initiator currently is on.
   */
  private HostInfo m_CurrentHostInfo;

  /**
   * iSCSI initiator to be moved
   */
  private InitiatorInfo m_InitiatorInfo;

  /**
   * The combo box that shows a list of hosts for the user to select from.
   */
  private JComboBox m_HostComboBox;

  /**
   * Constructs an instance of <CODE>MoveInitiatorContentPanel</CODE> given a
   * host port.
   *
   * @param facade        The facade is used to talk to the embedded agent 
   *                      when trying to move the host port
   * @param hostPortInfo  The host port to be moved.
   * @param isModal       Whether the panel is shown modally.
   */
  public MoveInitiatorContentPanel(StorageArrayFacade facade,
				   HostPortInfo hostPortInfo,
				   boolean isModal) {
    super(isModal);
    m_Facade = facade; 
    m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
    m_HostPortInfo = hostPortInfo;
    m_CurrentHostInfo = m_HostPortInfo.getHostInfo();
    setupContentPanel();
  } //MoveInitiatorContentPanel(StorageArrayFacade, HostPortInfo, boolean)


  /**
   * Constructs an instance of <CODE>MoveInitiatorContentPanel</CODE> given an
   * iscsi initiator.
   *
   * @param facade              The model is used to talk to the embedded agent 
   *                            when trying to move the iscsi initiator
   * @param initiatorInfo       iSCSI initiator to be moved.
   * @param isModal             Whether the panel is shown modally.
   */
  public MoveInitiatorContentPanel(StorageArrayFacade facade,
				   InitiatorInfo initiatorInfo,
				   boolean isModal) {
    super(isModal);
    m_Facade = facade; 
    m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
    m_InitiatorInfo = initiatorInfo;
    m_CurrentHostInfo = m_InitiatorInfo.getHostInfo();
    setupContentPanel();
  } //MoveInitiatorContentPanel(StorageArrayFacade, InitiatorInfo, boolean)

  
  /**
   * Gets a move initiator dialog wrapped in a <CODE>DialogPanel</CODE>
   * given an iscsi initiator.
   *
   * @param facade        The facade used to move the initiator.
   * @param initiatorInfo The iscsi initiator to be moved.
   * @param helpBroker    The help broker taken as a dependency so the dialog
   *                      can implement the Help Listener.
   * @param isModal       Whether the dialog is shown modally.
   * @return A move initiator dialog.
   */
  public static DialogPanel getAsDialogPanel(StorageArrayFacade facade,
					     InitiatorInfo initiatorInfo,
				  	     HelpBroker helpBroker,
					     boolean isModal) {
    ContentPanel contentPanel =
      new MoveInitiatorContentPanel(facade,
				    initiatorInfo,
				    isModal);
    contentPanel.setHelpString("iscsi_initiator_moving");

    DialogPanel dialogPanel = 
      new DialogPanel(2,
		      contentPanel, isModal)
      {
	public void performCommitAction()
	throws ManagementOperationFailedException {
	  ((MoveInitiatorContentPanel)getContentPanel()).moveISCSIInitiator();
	}
      }; 
	  
    dialogPanel.setTitle(Resource.getString("MOVE_ISCSI_INITIATOR_TITLE"));
    dialogPanel.addHelpButton(helpBroker);

    return dialogPanel;
  } //getAsDialogPanel(StorageArrayFacade, InitiatorInfo, HelpBroker, boolean)

  
  /**
   * Gets a move initiator dialog wrapped in a <CODE>DialogPanel</CODE>
   * given a host port.
   *
   * @param facade        The facade used to move the host port.
   * @param hostPortInfo  The host port to be moved.
   * @param helpBroker    The help broker taken as a dependency so the dialog
   *                      can implement the Help Listener.
   * @param isModal       Whether the dialog is shown modally.
   * @return A move host port dialog.
   */
  public static DialogPanel getAsDialogPanel(StorageArrayFacade facade,
					     HostPortInfo hostPortInfo,
				  	     HelpBroker helpBroker,
				  	     boolean isModal) {
    ContentPanel contentPanel =
      new MoveInitiatorContentPanel(facade,
				    hostPortInfo,
				    isModal);
    contentPanel.setHelpString("hba_moving");

    DialogPanel dialogPanel =
      new DialogPanel(2,
		      contentPanel, isModal)
      {
	public void performCommitAction()
	throws ManagementOperationFailedException {
	  ((MoveInitiatorContentPanel)getContentPanel()).moveHBAPort();
	}
      };

    dialogPanel.setTitle(Resource.getString("HBA_TITLE_MOVE_HOST_PORT"));
    dialogPanel.addHelpButton(helpBroker);

    return dialogPanel;
  } //getAsDialogPanel(StorageArrayFacade, HostPortInfo, HelpBroker, boolean)

  
  /**
   * Handles the change of state on the host combo box choice to move 
   * the selected host port/initiator.
   */
  public void itemStateChanged(ItemEvent e) {
    //Note that there is no need to check which item has changed.  The only
    //item in the whole dialog that provides notification of change is the
    //host combo box.
    setDataValid(!m_HostComboBox.getSelectedItem().equals(m_CurrentHostInfo));
  } //itemStateChanged

  
  /**
   * Populates and display all the content panel widgets.
   */
  private void setupContentPanel()
  {
    //Display the selected host port/initiator
    JLabel hostPortIdLabel;
    JLabel hostPortIdLabelName;
    JLabel hostPortLabel;
    String hostPortName;

    setLayout(new GridBagLayout());
    setOpaque(false);

    if (m_HostPortInfo != null)
    {
      // hba case
      hostPortIdLabel = new JLabel(Resource.getString("HBA_ALIAS_LABEL"));
      hostPortIdLabelName = new JLabel(Resource.getString("HBA_WWN_LABEL"));
      hostPortLabel = new JLabel(m_HostPortInfo.getHostPortLabel());
      hostPortName = m_HostPortInfo.getHostPortIdentifier();
    }
    else
    {
      // iscsi intiator case
      hostPortIdLabel = new JLabel(Resource.getString("ISCSI_INITIATOR_LABEL"));
      hostPortIdLabelName = new JLabel(Resource.getString("ISCSI_INITIATOR_NAME"));
      hostPortLabel = new JLabel(m_InitiatorInfo.getLabelAsString());
      hostPortName = m_InitiatorInfo.getNodeNameAsString();
    }
    GridBagConstraints gridBagConstraints = new GridBagConstraints();

    //Current selected host port identifier or alias
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.insets = new Insets(0, 0, 12, 0);

    add(hostPortIdLabel, gridBagConstraints);

    //Selected host port/initiator id or alias

    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.insets = new Insets(0, 6, 12, 0);

    add(hostPortLabel, gridBagConstraints);

    //Host port/initiator id or alias
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.insets = new Insets(0, 0, 12, 0);
    
    add(hostPortIdLabelName, gridBagConstraints);

    //Selected host port/initiator id or alias

    TextAreaNoFocus selectedHostPortLabel = new TextAreaNoFocus(hostPortName);
    selectedHostPortLabel.setColumns(
      hostPortName.length() > MAX_TEXT_AREA_COLUMNS ?
      MAX_TEXT_AREA_COLUMNS : hostPortName.length());
    selectedHostPortLabel.setOpaque(false);

    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 1;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(0, 6, 12, 0);

    add(selectedHostPortLabel, gridBagConstraints);

    //Label for where the host is sitting right now

    JLabel currentHostLabel = new JLabel(Resource.getString("CURRENT_HOST"));

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.insets = new Insets(0, 0, 12, 0);

    add(currentHostLabel, gridBagConstraints);

    //Label for the name of the host where the host is sitting

    JLabel currentHostLabelName = new JLabel(m_CurrentHostInfo.getHostLabel());

    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.insets = new Insets(0, 6, 12, 0);

    add(currentHostLabelName, gridBagConstraints);

    //Label for the combo list of the hosts
    JLabel selectHostLabel = new JLabel(Resource.getString("SELECT_HOST_LABEL"));
    selectHostLabel.setDisplayedMnemonic(Resource.getChar("SELECT_HOST_MNEMONIC"));

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.insets = new Insets(0, 0, 6, 0);

    add(selectHostLabel, gridBagConstraints);

    //Combo box containing possible destinations for the Host Port

    m_HostComboBox = new JComboBox();
    m_HostComboBox.setRenderer(new HostComboRenderer());
    m_HostComboBox.setMaximumRowCount(3);
    selectHostLabel.setLabelFor(m_HostComboBox);
    //Add all the hosts to the host combo box.
    populateHostComboBox();
    //Now set the maximum size of the combo box as the largest possible string
    //that will ever be chosen as the selected item.
    Utilities.setComboBoxSize(m_HostComboBox);

    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.insets = new Insets(0, 0, 12, 0);

    add(m_HostComboBox, gridBagConstraints);

    //Now select the current host.
    m_HostComboBox.setSelectedItem(m_CurrentHostInfo);
    m_HostComboBox.addItemListener(this);

    setDataValid(false);
  } //setupContentPanel


  /**
   * Adds a sorted list of all hosts of the storage array to
   * <CODE>m_HostComboBox</CODE>.
   */
  private void populateHostComboBox()
  {
    HostInfo[] hosts = m_StorageArrayInfo.getHostInfos();

    Arrays.sort(hosts);

    for(int counter = 0; counter < hosts.length; counter++)
    {
      m_HostComboBox.addItem(hosts[counter]);
    } //for
  } //populateHostComboBox


  /**
   * Moves the iscsi initiator to a different host.
   *
   * @throws ManagementOperationFailedException is thrown if the initiator was
   *  not properly moved.
   */
  private void moveISCSIInitiator() throws ManagementOperationFailedException
  {
    m_Facade.setInitiatorProperties(
	m_InitiatorInfo, 
        (HostInfo) m_HostComboBox.getSelectedItem(), 
	m_InitiatorInfo.getConfiguredAuthMethods().getAuthMethodData(), 
	m_InitiatorInfo.getLabelAsString(), 
	m_InitiatorInfo.getNodeNameAsString());
  } //moveISCSIInitiator

  /**
   * Moves the host port to a different host.
   *
   * @throws ManagementOperationFailedException is thrown if the host port was
   *  not properly moved.
   */
  private void moveHBAPort() throws ManagementOperationFailedException
  {
    m_Facade.moveHostPort(m_HostPortInfo,
      (HostInfo) m_HostComboBox.getSelectedItem());
  } //moveHBAPort

  /**
   * The renderer associated with <CODE>m_HostComboBox</CODE> to display the
   * textual representation of a <CODE>HostInfo</CODE>.
   */
  private static class HostComboRenderer extends DefaultListCellRenderer
  {
    public Component getListCellRendererComponent(JList list,
                                                  Object value,
                                                  int index,
                                                  boolean isSelected,
                                                  boolean cellHasFocus) {
      super.getListCellRendererComponent(
        list, value, index, isSelected, cellHasFocus);

      setText(((HostInfo)value).getHostLabel());

      return this;
    } //getListCellRendererComponent
  } //HostComboRenderer
} //MoveInitiatorContentPanel
