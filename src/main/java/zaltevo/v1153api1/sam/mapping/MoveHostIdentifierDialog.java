package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/**
 * This class represents the dialog for moving selected HBA Host
 * Ports from one host to another host.
 */
public class MoveHostIdentifierDialog extends HostMenuOptionsDialog implements CardChangedListener
{
  private HostIdentifiersTableCard      m_SelectionCard;
  private HostInfo     m_LocalHostInfo;
  private HostPortInfo[]    m_HBAPortsSelected;
  // The combo box for HOST name
  private WorkaroundEditableJComboBox m_AvailableHostCombo;
  /**
   * This constructor creates a MoveHostIdentifierDialog
   * object. This dialog allows HBA Host Ports to be moved to another host
   * @param parent The parent frame.  Passed in so we can create this
                 modal dialog over it.
   * @param hostInfo The host Information about the primary host selected
   */
  public MoveHostIdentifierDialog(Window parent,
                            StorageArrayFacade facade,
                            HelpBroker broker,
                            HostInfo hostInfo)
  {
    super(parent, facade, broker);
    m_LocalHostInfo = hostInfo;
    setTitle(Resource.getString("MOVE_HOST_PORT_TITLE"));

    buildDialog();
    setSize(getPreferredSize());
    enableHelp("move_host_identifier");
    loadCardComboBox();
    m_AvailableHostCombo.setMinimumSize(
      new Dimension(
        (int)(m_AvailableHostCombo.getPreferredSize().width *
          1.3),     // this should increase the combo box size
        m_AvailableHostCombo.getPreferredSize().height));
  }
/** This method will be called whenever user makes a new selection */
  public void cardChanged(AbstractContentCard m_Card)
  {
    if(m_Card.isDataValid()) // Set the Buttons state based on the selection
      enableDisableButtonsOnPanel();
    else // update the button  based on state
      m_OkButton.setEnabled(false);
  }
/**
 * It will update the array with the selected items.
 */
  protected void onOK()
  {
    // now move the selected HBA ports to the selected host
    moveHostPorts();
  }
/** Enable the OK button only when another host and at least one port are selected */
  protected void enableDisableButtonsOnPanel()
  {
    boolean enableButtons = true;
    // get selected items from the host select combo box
    String hostSelected = (String)m_AvailableHostCombo.getSelectedItem();
    // get the name of the selected host from the Move Host Selection Dialog
    String localHostName = m_LocalHostInfo.getHostLabel();
    //Verify the selection of the host port
    m_HBAPortsSelected = m_SelectionCard.getHBAPortsSelected();
    // verify the selection of ports
    if (hostSelected.equals(localHostName) ||
       (m_HBAPortsSelected.length < 1))
    {
      enableButtons =  false; //disable button
    }
    m_OkButton.setEnabled(enableButtons);
  }
/**
 * This method will move the selected Host ID Ports from one host topology
 * to the newly selected host topology.
 */
  private void moveHostPorts()
  {
    // lets reference the selected port objects
    m_HBAPortsSelected = m_SelectionCard.getHBAPortsSelected();
    new BackgroundTaskAdapter(this)
    {
      // Handle when the password entry is cancelled
      public void passwordCancel()
      {
        onCancel();
      }
      /**  Handle when error occurs */
      public void handleException(Exception e) { onCancel();}
        /** Handle successful operation */
      public void success() { moveConfirmed();}

      /** Perform the operation */
      public void performOp() throws ManagementOperationFailedException
      {
       // get selected items from the host select combo box
        String hostSelected = (String)m_AvailableHostCombo.getSelectedItem();
        HostInfo tempHostInfo = m_SAInfo.getHostInfoFor(hostSelected);
        for(int arrayptr=0; arrayptr < m_HBAPortsSelected.length ; arrayptr++)
        {
         //for each hba port selected on the card
          m_Facade.setHostPortProperties(m_HBAPortsSelected[arrayptr],tempHostInfo,null,null);
        }//end for moving host ports to new host
      }
    }.start();
  }


  /**
   * Deal with the completed move of the ID ports. This
   * displays a MessageBox listing the ports moved to the new host.
   */
  private void moveConfirmed()
  {
    String title;
    String text;
    String sectionText = new String();
    StringBuffer confirmText = new StringBuffer(Resource.getString("HBA_PORT_NAME_ALIAS"));

    Object[] args;
    args = new Object[1];
    args[0] = (String)m_AvailableHostCombo.getSelectedItem();
    title = MessageFormat.format(Resource.getString("MOVE_HOST_PORT_CONFIRM_HOST"), args);
    // add a line for each moved port
    for(int portptr=0; portptr < m_HBAPortsSelected.length ; portptr++)
    {
      args = new Object[2];
      // get the Host Port Identifier information us host port on the argument string
      args[0] = new String(m_HBAPortsSelected[portptr].getHostPortIdentifier());
      // get the Host Port information us host port on the argument string
      args[1] = new String(m_HBAPortsSelected[portptr].getHostPortLabel());
      sectionText = MessageFormat.format(Resource.getString("MOVE_HOST_PORT_CONFIRM_HOST_TEXT"), args);
      confirmText.append(sectionText);
    }
    confirmText.append("\n\n");
    text = title + confirmText.toString();
    MessageBox messageBox = new MessageBox(this, Resource.getString("MOVE_HOST_PORT_CONFIRM_TITLE"),
                                             text, 3,
                                             4,
                                             10);
    messageBox.addWindowListener(new WindowAdapter()
    {
      // handle the closing of the dialog
      public void windowClosed(WindowEvent xe)
      {
        onCancel();
      }
    });
    messageBox.setVisible(true);
  }//end moveConfirmed

   /**
    * This will load the host combo box with all hosts, sorted by label.
  	* It will then reset the Host Identifier Table card.
  	*/
   private void loadCardComboBox()
   {
     // Get an array of all hosts
     HostInfo[] tempHosts = m_SAInfo.getHostInfos();
     // Sort the array
     Arrays.sort(tempHosts, new Comparator() {
         public int compare(Object a, Object b) {
         return ((HostInfo)a).getHostLabel().compareTo(((HostInfo)b).getHostLabel());
         }
     });
     if(m_AvailableHostCombo.getItemCount() > 0)
       m_AvailableHostCombo.removeAllItems();
     // load host combo box with Host label values
     for(int arrayptr=0; arrayptr < tempHosts.length ; arrayptr++)
     {
      //for each host in the array
       m_AvailableHostCombo.addItem(tempHosts[arrayptr].getHostLabel());
     }
     // reset the Host Table card
     m_SelectionCard.resetCard();
   }
/**
 * This method will build the dialog panel and its components.
 */
  private void buildDialog()
  {
    GridBagConstraints gridBagConstraints1;
    JLabel jLabel2 = new JLabel();
    JLabel jLabel1 = new JLabel();
    String tempText = new String();
    Object[] args;
    JPanel jPanel = new JPanel();
    // this is the combo box for selecting Hosts
    m_AvailableHostCombo = new WorkaroundEditableJComboBox();

    jPanel.setLayout(new GridBagLayout());

    gridBagConstraints1 = new GridBagConstraints();

    // this is the Text area on the top of dialog
    TextAreaNoFocus textArea = new TextAreaNoFocus(getContentPane().getBackground(),
      Resource.getString("MOVE_HOST_PORT_INFO_TEXT"));

    // add the selected Host Name to the Panel
    args = new Object[1];
    args[0] = m_LocalHostInfo.getHostLabel();
    jLabel2.setText(MessageFormat.format(Resource.getString("SELECTED_HOST"), args));
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.gridheight = 1;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0D;
    gridBagConstraints1.insets = WIDE_INSETS_HALF_TOP;
    jPanel.add(jLabel2, gridBagConstraints1);

    // add the JText area to the dialog
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints1.gridwidth = 3;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0D;
    gridBagConstraints1.insets = WIDE_INSETS_HALF_TOP;
    jPanel.add(textArea, gridBagConstraints1);
    // this is the Selection Card which displays multiple HostIdentifiers Port Associations
    // to the storage
    m_SelectionCard = new HostIdentifiersTableCard(this,
                                               m_LocalHostInfo,
                                               Resource.getString("MOVE_HOST_PORT_TABLE_LABEL"),
                                               Resource.getChar("MOVE_HOST_PORT_TABLE_LABEL_MNEMONIC"));
    // Set card to use multiple choice selection mode
    m_SelectionCard.setAllowMultiple(true);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints1.gridheight = 3;
    gridBagConstraints1.gridwidth = 3;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.anchor = GridBagConstraints.CENTER;
    gridBagConstraints1.weightx = 1.0D;
    gridBagConstraints1.weighty = 1.0D;
    gridBagConstraints1.insets = new Insets(0, 0, 0, 0);
    jPanel.add(m_SelectionCard, gridBagConstraints1);
    // add the Host combo box information to the Panel
    jLabel1.setText(Resource.getString("MOVE_HOST_PORT_HOST_LABEL"));
    jLabel1.setDisplayedMnemonic(Resource.getChar("MOVE_HOST_PORT_HOST_LABEL_MNEMONIC"));
    jLabel1.setLabelFor(m_AvailableHostCombo);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints1.gridheight = 1;
    gridBagConstraints1.gridwidth = 1;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0D;
    gridBagConstraints1.insets = WIDE_INSETS_HALF_TOP;
    jPanel.add(jLabel1, gridBagConstraints1);

    m_AvailableHostCombo.setBorder(new EtchedBorder());
    m_AvailableHostCombo.setAlignmentX(Component.LEFT_ALIGNMENT);
    m_AvailableHostCombo.setEditable(false);
    m_AvailableHostCombo.setMaximumRowCount(6);
    m_AvailableHostCombo.addItemListener(m_ItemListener);
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints1.gridheight = 1;
    gridBagConstraints1.gridwidth = 1;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 1.0D;
    gridBagConstraints1.insets = STANDARD_INSETS;
    jPanel.add(m_AvailableHostCombo, gridBagConstraints1);
    // Add the jPanel to the DialogPanel
    m_DialogPanel.add(jPanel, BorderLayout.CENTER);

    // make the OK button the default
    setDefaultButton(0);
    m_OkButton.setVisible(true);
    m_HelpButton.setVisible(true);
    m_CancelButton.setVisible(true);
    m_CancelButton.setEnabled(true);

    setInitialFocusTo(m_AvailableHostCombo);
  }
}
