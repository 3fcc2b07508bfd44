/*
 * Shows a modal dialog for choosing the storage array's default host port type, and applies the
 * choice through the array facade on a background task. The constructor takes the current default
 * index and the host type list from the array data, then builds the window. While the window is
 * built, the combo box is filled; if the default group already maps LUN 0, types with a restricted
 * LUN 0 are left out. Pressing OK copies the chosen entry's index into the shared selected-index
 * field before the task reads it. Success, a cancelled password prompt and Cancel all close the
 * window by posting a window-closing event.
 */
package zaltevo.v1084api04.sam.util;

import zaltevo.v1084api04.sam.jal.HostValuesIndex;
import zaltevo.v1084api04.sam.jal.LunMappingInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DefaultHostTypeDialog extends ParentModalDialog implements ActionListener
{
  private static final int DEFAULT_WIDTH = 360;
  private static final int DEFAULT_HEIGHT = 470;
  private static final int RIGHT_MARGIN = 20;    
  private static final int LEFT_MARGIN = 20;
  
  private Window                    m_ParentWindow;
  /**
   * Created when the field is initialized because loading the combo box, which runs inside
   * buildDialog, enables and disables this button before buildDialog gives it its text and
   * listener.
   */
  private JButton                   m_OkButton         = new JButton();
  private JButton                   m_CancelButton;
  private StorageArrayFacade        m_Facade;
  private StorageArrayInfo          m_SAInfo;
  private HelpBroker                m_HelpBroker;       
  private JComboBox m_HostTypeCombo;
  /**
   * Holds the array's current default index until OK replaces it with the chosen entry's index; -1
   * means no default is set, and then the combo box shows a placeholder as its first entry.
   */
  private int                       m_SelectedIndex;
  private HostValuesIndex[]         m_hostValuesIndexes;

  /**
   * @param parent The parent window
   * @param facade The facade of the storage array
   * @param saInfo The storage array data
   * @param helpBroker The help broker, may be null
   */
  public DefaultHostTypeDialog( Window parent, StorageArrayFacade facade, StorageArrayInfo saInfo, HelpBroker helpBroker)
  {
    super( parent);
    m_ParentWindow = parent;
    m_Facade = facade;
    m_SAInfo = saInfo;
    m_HelpBroker = helpBroker;
    // Both fields must be set before buildDialog, because loading the combo box reads the current
    // index and the array data.
    m_SelectedIndex = m_SAInfo.getDefaultHostPortTypeIndex();
    m_hostValuesIndexes = m_SAInfo.getHostValuesIndexes();
    buildDialog();
  }

  
  /**
   * If there is not more than one host port type to choose from,
   * show an information message instead of the dialog.
   */
  public void setVisible(boolean visible) 
  {
  	// Only computed for a one-entry list, where the loop runs once: it is true when the array has
  	// no default host value or that value's type name differs from the single entry.
  	boolean defaultTypeIsNotAvailable = false;
  	if (m_hostValuesIndexes.length == 1) {
  		for (int i=0; i<m_hostValuesIndexes.length; i++) 
  		{
  			if (m_SAInfo.getDefaultHostValue() == null)
  				defaultTypeIsNotAvailable = true;
  			else if (!m_hostValuesIndexes[i].getHostTypeName().equals(m_SAInfo.getDefaultHostValue().getHostTypeName()))
  				defaultTypeIsNotAvailable = true;
  		}
  	}
  	
  	// The message replaces the dialog when there is nothing to change: an empty list, or one entry
  	// that already matches the default. A single entry with no default or a different default
  	// still opens the dialog. Hiding always goes to the superclass.
  	if (visible && m_hostValuesIndexes.length<=1 && (!defaultTypeIsNotAvailable) ) {
    	MessageBox msgBox = new MessageBox( m_ParentWindow, 
    										Resource.getString( "DEFAULT_HOST_PORT_TYPE_UPDATE_NVSRAM_TITLE"), 
    										Resource.getString( "DEFAULT_HOST_PORT_TYPE_UPDATE_NVSRAM_MESSAGE"), 
    										3, 4, 10);  
		msgBox.setVisible( true);
    } else {
    	super.setVisible( visible);
    }
  	
  }

  /** 
   * Change the host port type of the current storage array.
   */
  public void changeHostPortType() {
  	BackgroundTaskAdapter task = new BackgroundTaskAdapter( this, m_Facade)
    {
       public void performOp() throws ManagementOperationFailedException
       {
          // m_SelectedIndex is read when the task runs, so actionPerformed must assign it before
          // it starts the task.
          DefaultHostTypeDialog.this.m_Facade.setHostPortType(null, m_SelectedIndex);
       }
       public void success()
       {
          // Posting a window-closing event takes the same path as the Cancel button.
          DefaultHostTypeDialog.this.dispatchEvent( new WindowEvent(DefaultHostTypeDialog.this, WindowEvent.WINDOW_CLOSING)); 
       }
       public void passwordCancel()
       {
         	DefaultHostTypeDialog.this.dispatchEvent( new WindowEvent(DefaultHostTypeDialog.this, WindowEvent.WINDOW_CLOSING)); 
       }
    };
    task.start();
  	
  }
  
  /**
   * Handle the button action.
   */
  public void actionPerformed( ActionEvent actionEvent)
  {
  	 Object source = actionEvent.getSource();
  	 if (source == m_OkButton) {
  	 	HostValuesIndex hostValuesIndex = (HostValuesIndex)m_HostTypeCombo.getSelectedItem();
  	 	// The selection is null when the current default was filtered out and nothing has been
  	 	// picked yet; OK then does nothing.
  	 	if (hostValuesIndex == null)
  	 		return;
  	 	m_SelectedIndex = hostValuesIndex.getIndex();
		changeHostPortType();
  	 } else if (source == m_CancelButton) {
         dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING));
  	 } 
  	 
  }

  /**
   * Build the dialog panel.
   */
  private void buildDialog()
  {
    JPanel buttonPanel                     = new JPanel();

    // This is a provisional size; near the end it is replaced by the preferred size plus 10 pixels
    // each way.
    setSize( DEFAULT_WIDTH, DEFAULT_HEIGHT);

    String keysName = Resource.getString( "DEFAULT_HOST_PORT_TYPE_NEW_PORT_TYPE");
	JLabel newHostType = new WorkaroundJLabel(keysName);
	newHostType.setDisplayedMnemonic( Resource.getChar( "DEFAULT_HOST_PORT_TYPE_NEW_PORT_TYPE_MNEMONIC"));
   
    getContentPane().setLayout( new BorderLayout());

    Box vertBox1 = Box.createVerticalBox();

    vertBox1.add( Box.createVerticalStrut( 8));
    Box horizBox = Box.createHorizontalBox();
	horizBox.add( Box.createHorizontalStrut( LEFT_MARGIN));	    
    horizBox.add(newHostType);
	horizBox.add(Box.createHorizontalGlue());
    vertBox1.add( horizBox); 

	vertBox1.add( Box.createVerticalStrut( 2));

    Box horizBox1 = Box.createHorizontalBox();
    horizBox1.add( Box.createHorizontalStrut( LEFT_MARGIN));

    m_HostTypeCombo = new JComboBox();
    // Ties the label's mnemonic to the combo box, so the mnemonic key moves focus there.
    newHostType.setLabelFor(m_HostTypeCombo);

    loadComboBox();   

    horizBox1.add( m_HostTypeCombo);
    setInitialFocusTo(m_HostTypeCombo); 

	horizBox1.add(Box.createHorizontalGlue());
	horizBox1.add( Box.createHorizontalStrut( RIGHT_MARGIN));
    vertBox1.add( horizBox1);

    vertBox1.add( Box.createVerticalStrut( 10));

    getContentPane().add( "Center", vertBox1);
    
    buttonPanel.setLayout( new FlowLayout(FlowLayout.CENTER, RIGHT_MARGIN, 12));

    m_OkButton.setText( Resource.getString( "OK"));
    m_OkButton.addActionListener( this);
    buttonPanel.add( m_OkButton);
    
    m_CancelButton = new JButton( Resource.getString( "CANCEL"));
    m_CancelButton.addActionListener( this);
    buttonPanel.add( m_CancelButton);

    JButton helpButton = new JButton( Resource.getString( "HELP"));
    helpButton.setMnemonic( Resource.getChar( "HELP_MNEMONIC"));
    buttonPanel.add( helpButton);

    getContentPane().add( "South", buttonPanel);

    addEscapeListener( m_HostTypeCombo);
   
    setTitle( Resource.getString( "DEFAULT_HOST_PORT_TYPE_TITLE"));
   
    // Without a help broker the Help button is still shown, but no action is attached to it.
    if (null != m_HelpBroker)
    {
    	m_HelpBroker.enableHelpKey( getRootPane(), "change_def_host_type", null );
    	m_HelpBroker.enableHelpOnButton( helpButton,"change_def_host_type", null );
    }
    
    setSize( getPreferredSize().width + 10, getPreferredSize().height + 10);
    setResizable( true);
  }
  
  
  /**
   * Look for a lunMapping which specifies Lun number 0
   * @return true if there is a lun mapping with Lun number 0
   */
  private boolean hasLun0Mapping() {
    
    // Only default-group mappings count, and they are recognized by a null topology element; an
    // empty mapping list gives false.
    LunMappingInfo[] lunMappingInfos = m_SAInfo.getLunMappingInfos();
    for (int i=0; i<lunMappingInfos.length; i++) {
      LunMappingInfo lunInfo = lunMappingInfos[i];
      // Lun 0 should be a lun mapping to the default group
      if (lunInfo.getTopologyElement() == null && lunInfo.getLun() == 0) {
        return true;
      }
    }
    return false;
  }
  

  /**
   * loadComboBox loads the combo box with available values
   */
  private void loadComboBox()
  {
  HostValuesIndex selectedHostIndex = null;
  boolean hasLun0Mapping = hasLun0Mapping();
  HostValuesIndex[] hostValuesIndexes = m_SAInfo.getHostValuesIndexes();
   
	// if the dialog is created when there is no host port attribute, add a
    // string with "select from list" message.
	if (m_SelectedIndex == -1) {
		// The placeholder is a plain string at position 0, so the listener below enables OK only
		// while a real host type (position above 0) is selected.
		m_HostTypeCombo.addItem(Resource.getString("DEFAULT_HOST_TYPE_SELECT_FROM_LIST"));
		m_HostTypeCombo.addItemListener( new ItemListener()
		{
			public void itemStateChanged( ItemEvent e)
			{
				if (m_HostTypeCombo.getSelectedIndex() > 0) 
					m_OkButton.setEnabled(true);
				else 
					m_OkButton.setEnabled(false);
			}
		});
	 
	}

    for ( int i = 0; i < hostValuesIndexes.length; i++)  {
    	// If there is a lunMapping for lun 0, do not display those host port types which map to restricted lun 0
    	if ( !hasLun0Mapping || !hostValuesIndexes[i].getHostSpecificValues().getRestrictedLun0()) {
    		m_HostTypeCombo.addItem(hostValuesIndexes[i]);
    		// The entry matching the current default is remembered only if it passed the filter;
    		// otherwise it stays null.
    		if (hostValuesIndexes[i].getIndex() == m_SelectedIndex)
    			selectedHostIndex = hostValuesIndexes[i];
    	}    
    }
    
   // The drop-down shows three rows at a time and scrolls for more.
   m_HostTypeCombo.setMaximumRowCount(3);

   if (m_SelectedIndex == -1) { 
   		m_HostTypeCombo.setSelectedIndex(0);
   		// OK is disabled explicitly because the placeholder was already selected when it was
   		// added, so selecting position 0 again may fire no item event for the listener.
   		m_OkButton.setEnabled(false);
   } else {
   		// A null item leaves no entry selected.
   		m_HostTypeCombo.setSelectedItem(selectedHostIndex);
   }
  
  }

}
