package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ChangeControllerTrayIDDialog extends ParentModalDialog implements ActionListener, BackgroundTaskComplete  {
	// Buttons
	private JButton m_ChangeButton = new JButton();
	private JButton m_CancelButton = new JButton();
	
	// Tray ID Combo Box
	private JComboBox m_TrayIDComboBox = new JComboBox();
	
	// Busy window to show when change is in progress
	private BusyWindow m_BusyWindow = null;
	
	// Storage array facade
	StorageArrayFacade m_StorageArrayFacade;
	
	// Current tray info;
	TrayInfo m_TrayInfo = null;
	
	// Index of the selected new tray ID in the available IDs
	int m_NewTrayID;
	
	// Vector containing available Tray IDs
	Vector m_AvailableIDs = new Vector();
	
	// One argument
	private Object[] m_OneArgument = new Object[1];

/**
 * Create a ChangeControllerTrayIDDialog dialog box allowing the user to change
 * the tray identifier of a controller tray.
 *
 * @param parent Parent window
 * @param sai StorageArrayFacade object
 */
public ChangeControllerTrayIDDialog(Window parent, StorageArrayFacade sai) {
	// Set the parent window as the parent of this dialog
	super(parent);
	
  // Initialize dialog box variables
  Object obj = null;
  Vector tempVector = new Vector();
    
  // Build message panel
  JPanel messagePanel = new JPanel(new GridBagLayout());
  
  // Button panel
  JPanel infoPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 12, 12));
  
  // Tray ID label
  JLabel trayIDLabel = new WorkaroundJLabel();
  
  // Set StorageArrayFacade member 
  m_StorageArrayFacade = sai;
  
  // Get the tray info
  TrayInfo[] trays = m_StorageArrayFacade.getStorageArrayInfo().getTrayInfos();
  
  // Loop through tray infos to find the first tray with controller slots
  for (int i = 0; i < trays.length ; i++) {
	if( trays[i].getNumControllerSlots() != 0 ) {
		m_TrayInfo = trays[i];
		break;
	}
  }
  
  // Store current trays
  for(int i=0; i < trays.length; i++) {
    tempVector.addElement(new Integer(trays[i].getTrayId()));
  }
    
  // Store available trays
  for(int i=0;i<=99;i++) {
    Integer trayID = new Integer(i);
    if(tempVector.indexOf(trayID) == -1) {
      m_AvailableIDs.addElement(trayID);
    }
  }

  // Set Layout for main panel
  getContentPane().setLayout(new BorderLayout());
  
  // Set visibility to false, size to fixed 
  setVisible(false);
  setResizable(false);

  // Allow room to expand the icon & help text
  GridBagConstraints gridBagCon = new GridBagConstraints();
  gridBagCon.gridx = 0;
  gridBagCon.gridy = 0;
  gridBagCon.weightx = 1.0;
  gridBagCon.weighty = 2.0;
  gridBagCon.insets = new Insets(20, 15, 0, 15);
    
  // Set up icon label, and set text to match graphic  
  JLabel imageLabel = new WorkaroundJLabel();
  ((GridBagLayout)messagePanel.getLayout()).setConstraints(imageLabel, gridBagCon);
  messagePanel.add(imageLabel);
  imageLabel.setText("");
  imageLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_CHANGE_CTLR_TRAY_ID"));

  String trayName = "";
  m_OneArgument[0] = new Integer(m_TrayInfo.getTrayId());
  
  trayName = MessageFormat.format(Resource.getString("CHANGE_TRAY_ID_TEXT"), 
  																m_OneArgument);
  
  // Message text area
  TextAreaNoFocus messageText = new TextAreaNoFocus(messagePanel.getBackground(), trayName);
  
  // Select the next gridbag cell for the text area
  // Set the weight to 1.0, which will give extra space to the
  // text, not the to the image
  gridBagCon = new GridBagConstraints();
  gridBagCon.gridx = GridBagConstraints.RELATIVE;
  gridBagCon.weightx = 1.0;
  gridBagCon.weighty = 1.0;
  gridBagCon.fill = GridBagConstraints.BOTH;
  gridBagCon.anchor = GridBagConstraints.WEST;
  gridBagCon.gridwidth = GridBagConstraints.REMAINDER;
  gridBagCon.insets = new Insets(20, 15, 10, 15);
  ((GridBagLayout)messagePanel.getLayout()).setConstraints(messageText, gridBagCon);
  messagePanel.add(messageText);
  
  
  // Setup tray ID combo label
  gridBagCon = new GridBagConstraints();
  gridBagCon.gridx = 1;
  gridBagCon.gridy = GridBagConstraints.RELATIVE;
  gridBagCon.anchor = GridBagConstraints.WEST;
  gridBagCon.insets = new Insets(0, 15, 10, 10);
  ((GridBagLayout)messagePanel.getLayout()).setConstraints(trayIDLabel, gridBagCon);
  messagePanel.add(trayIDLabel);
  trayIDLabel.setText(Resource.getString("CHANGE_TRAY_ID_TO"));
  trayIDLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_TRAY_ID_TO_MNEMONIC"));
  trayIDLabel.setLabelFor(m_TrayIDComboBox);
  
  // Set up controller tray ID combo
  gridBagCon = new GridBagConstraints();
  gridBagCon.gridx = GridBagConstraints.RELATIVE;
  gridBagCon.anchor = GridBagConstraints.WEST;
  gridBagCon.insets = new Insets(0, 0, 10, 15);
  ((GridBagLayout)messagePanel.getLayout()).setConstraints(m_TrayIDComboBox, gridBagCon);
  messagePanel.add(m_TrayIDComboBox);
  
  // Finish layout of dialog
  getContentPane().add("Center", messagePanel);
  
  // Setup Combo components
  for (int i = 0; i < m_AvailableIDs.size(); i++) {
      m_TrayIDComboBox.addItem(m_AvailableIDs.elementAt(i));
  }
  
  // Enable combo
  m_TrayIDComboBox.setEnabled(true); 

  // "change" button
  m_ChangeButton.setText(Resource.getString("CHANGE_BUTTON"));
  m_ChangeButton.setMnemonic(Resource.getChar("CHANGE_BUTTON_MNEMONIC"));
  m_ChangeButton.addActionListener(this);
  infoPanel.add(m_ChangeButton);
  
  // "cancel" button
  m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));
  m_CancelButton.addActionListener(this);
  infoPanel.add(m_CancelButton);
      
  // Add the button panel
  getContentPane().add("South", infoPanel);

  // Set Title
  setTitle(Resource.getString("CHANGE_TRAY_ID_TITLE"));
  
  // Set the minimum message text width
  int width = infoPanel.getPreferredSize().width - 30;
  messageText.setSize(new Dimension(width < 200 ? 200 : width, messageText.getPreferredSize().height));
  
  // Pack
  pack();
}

/**
 * Shows or hides the dialog box and places focus on the tray ID combo
 * box when shown.
 *
 * @param b Whether to show the dialog
 */
public void setVisible(boolean b) {
    // show the dialog box
    super.setVisible(b);
  if (b) {
    m_TrayIDComboBox.requestFocus();
  }
}

/**
 * Invoked when a button is pressed from the bottom of the Dialog box.
 *
 * @param e Event object
 */
public void actionPerformed(ActionEvent e) {
  if( e.getSource() == m_CancelButton) {
    closeDialog();
  } else if ( e.getSource() == m_ChangeButton ) {
  	
  	// Set selected index as new id
  	m_NewTrayID = m_TrayIDComboBox.getSelectedIndex();
  	
  	// Bring up the busy window
  	m_BusyWindow = new BusyWindow(this);
	m_BusyWindow.setVisible(true);
	m_BusyWindow.toFront();
	
	// Create background task
	BackgroundTask changeTask = new BackgroundTask(this) {
	  public void performOp() throws ManagementOperationFailedException {
	  	m_StorageArrayFacade.setTrayId(m_TrayInfo.getTrayRef(), ((Integer)m_AvailableIDs.elementAt(m_NewTrayID)));
	  }
	};
	changeTask.start();
  }
}

private void closeDialog() {
	closeBusyWindow();
	
	// Post a window close event to close dialog
	dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
}

private void closeBusyWindow() {
    if( m_BusyWindow != null) {
		m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
	}		
}

/**
 * Method to execute when operation is complete.
 */
public void done() {
  closeDialog();
}

/**
 * Method to execute when operation stops because of an exception.
 *
 * @param e Thrown exception
 */
public void handleException(Exception e) {
  Object errObj = null;
  closeBusyWindow();
  if( e instanceof ManagementOperationFailedException ) {
    ExceptionHandler.showDialog(this,(ManagementOperationFailedException)e, m_StorageArrayFacade);
  } else {
    // Show exception dialog box with a generic message
    ExceptionHandler.showDialog(this, e, e.toString(),
                          Resource.getString("CHANGE_TRAY_ID_OP_MESSAGE"), 
                          m_StorageArrayFacade);
  }
}
}
