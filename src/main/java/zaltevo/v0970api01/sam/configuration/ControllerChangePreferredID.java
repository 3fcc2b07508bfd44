package zaltevo.v0970api01.sam.configuration;

import zaltevo.v0970api01.sam.jal.ControllerInfo;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;

/**
 * Dialog for changing a controller's preferred loop ID
 *
 */
public class ControllerChangePreferredID extends FibreHostInterfaceDialog implements ActionListener
{	
	private final int HEIGHT = 255;
	
	private JPanel m_ButtonsPanel;  
	private JButton m_CloseButton;  
	private JButton m_ChangeIDButton;   
	
	ChangeLoopIdDialog m_ChangeIDDialog; //dialog which is displayed when the user wants to change loop ID  
    
	//constructor
	public ControllerChangePreferredID(Window _Parent, StorageArrayFacade _StorageArrayFacade, ControllerInfo _Controller, HelpBroker _HelpBroker)
	{	
        //Call Constructor for Super Class FibreHostInterfaceDialog
        super(_Parent, _StorageArrayFacade, _Controller, _HelpBroker );
		setTitle(Resource.getString("CONTROLLER_CHANGE_PREFERRED_ID_TITLE"));
		getContentPane().setLayout(new BorderLayout());
		
		//add space around the Host Interface NT table
		m_HostInterfacePanel.setBorder(BorderFactory.createEmptyBorder(12,12,12,12 ) );
		//add hostinterface table panel to dialog   
		getContentPane().add(m_HostInterfacePanel, BorderLayout.CENTER );
		//Create the button panel
		createButtonPanel();
		//add button panel to dialog
		getContentPane().add(m_ButtonsPanel, BorderLayout.SOUTH );

		//resize   
		setSize( getPreferredSize().width + 175, HEIGHT );  
		//first thing to focous on is HostInterface NT 
		super.setInitialFocusTo( m_HostInterfaceTable );
		
		if ( null != _HelpBroker )
			_HelpBroker.enableHelpKey(this.getRootPane(), "change_preferred_ID", null);
	}   
   
	/**   Overides the Superclass setVisible to allow for data to be populated first   **/	
	public void setVisible(boolean _visible)
	{  
		if ( _visible == true )
		{  
			getHostInterfaces();	//populate table with host interface data 
			m_HostInterfaceTable.setRowSelectionAllowed( true );   //allow rows of the table to be selected 
		}    
		else
		{  
			super.setVisible( _visible );
		}
	} 

	/**   Given an ActionListener Event, fire appropriate action   **/
	public void actionPerformed(java.awt.event.ActionEvent event)
	{	int row = 0; int selectedRowCount = 0; 
		LoopID loopID; 
		byte[] channel = null; 
		
		Object object = event.getSource();
		//Close Button Listener 
		if (object == m_CloseButton)  
			this.dispatchEvent( new WindowEvent(this,WindowEvent.WINDOW_CLOSING) );
		//Change ID Buuton listener 
		else if( object == m_ChangeIDButton )
		{
			//get the selected row of host interfaces and get the loop id associated with it 
			int tmpRow = m_HostInterfaceTable.getSelectedRow(); 
			loopID = (LoopID)m_HostTableModel.getValueAt( tmpRow, 2 );  
			channel = (byte[])m_HostTableModel.getValueAt( tmpRow, 8 ); 	
			m_ChangeIDDialog = new ChangeLoopIdDialog(this, m_Facade, m_Controller, channel, loopID.getValue(), m_HelpBroker );			
			//add window listener returns the new loop id 
			m_ChangeIDDialog.addWindowListener( new WindowAdapter()
			{   
				public void windowClosing(WindowEvent event) 
				{   
					//update the loop id 
					updateLoopID(  m_HostInterfaceTable.getSelectedRow(), m_ChangeIDDialog.getValue());
				}   
			}   
			);   
			//show the change id dialog 
			m_ChangeIDDialog.setVisible( true );
		}   
	}   


	/**   Method to Process ListSelectionEvent    **/  
	public void valueChanged(javax.swing.event.ListSelectionEvent event)   
	{   
		//if anything in the table is selected, enable change ID button so the user can change the ID 
		int selectedRowCount = 0;
		
		//if the row selection is not adjusting    
		if (!event.getValueIsAdjusting())   
		{   
			//if a row of the host interface table is selected    
			if( m_HostInterfaceTable.getSelectedRowCount() > 0 )   
				//then enable change loop button    
				m_ChangeIDButton.setEnabled( true );   
		   
			else   
				//else disable the change loop ID button     
				m_ChangeIDButton.setEnabled( false );   
		}   
		return;   
	}

	/**   Method displays the Controller Change Preferred dialog   **/  
	protected void showDialog()   
	{   
		super.setVisible( true );   
		return;   
	}   

	/**   Method to create the Button panel that is at the bottom of the dialog  
	 It creates the panel and adds the Change ID button, close button, and the Help button   **/  
	private void createButtonPanel()    
	{   
		m_ButtonsPanel = new JPanel(); 
	  
		//create change button 
		m_ChangeIDButton = new JButton (Resource.getString( "CHANGE_LOOP_ID_BUTTON" ));   
		m_ChangeIDButton.setMnemonic( Resource.getChar( "CHANGE_LOOP_ID_BUTTON_MNEMONIC" ) );   
		m_ChangeIDButton.setEnabled( false );   
		m_ChangeIDButton.addActionListener(this);   
		//set button panel to a flowlayout   
		m_ButtonsPanel.setLayout(new java.awt.FlowLayout(FlowLayout.CENTER, 20, 12));  
		//add change ID button to panel   
		m_ButtonsPanel.add(m_ChangeIDButton); 
	
		m_CloseButton = new JButton (); 
		m_CloseButton.setText( Resource.getString( "CLOSE" )); 
		m_CloseButton.setMnemonic( Resource.getChar( "CLOSE_MNEMONIC" )); 
		m_CloseButton.addActionListener(this); 
		
		m_ButtonsPanel.add(m_CloseButton);   
		    
		// add help button
		JButton helpButton = new JButton();   
		helpButton.setText( Resource.getString( "HELP" ));   
		helpButton.setMnemonic( Resource.getChar( "HELP_MNEMONIC" ));   
		
		m_ButtonsPanel.add(helpButton);  
		helpButton.setNextFocusableComponent( m_HostInterfaceTable ); 
		
		
		if( m_HelpBroker != null )  
			m_HelpBroker.enableHelpOnButton( helpButton, "change_preferred_ID", null);  
		
		CSH.setHelpIDString(helpButton, "change_preferred_ID"); 
	}
}
