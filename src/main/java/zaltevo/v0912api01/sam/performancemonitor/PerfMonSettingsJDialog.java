package zaltevo.v0912api01.sam.performancemonitor;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.SpinBox;
import zaltevo.v0912api01.shared.ParentModalDialog;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.AbstractListModel;
import javax.swing.Box;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * PerfMonSettingsJDialog is a modal dialog showing device name items to the user
 * and allowing the user to select items and set a polling interval.
 * 
 */
class PerfMonSettingsJDialog extends ParentModalDialog
{
//
// Constants
//
    private final static int SPIN_BOX_INCREMENT			= 1;
    
   	public final static int MINIMUM_POLL_INTERVAL		= 3;
   	private final static int MAXIMUM_POLL_INTERVAL		= 3600; 	// 3600 secs == 1 hour
   	private final static int MAXIMUM_CHARS_POLL_INTERVAL= 5;

	// The return value back from the UTM will be set according which
	//     button was selected by the user
	public final static int SETTINGS_CHANGED	= 1;
	public final static int SETTINGS_UNCHANGED	= 0;	

//
// Public Instance Functions
//

	/**
	 * Constructor for the class.
	 *
	 * @param parentFrame	The parent frame for this modal dialog.
     * @param helpBroker    For context sensitive help. This may be null if it is not available.
	 *  
	*/
    public PerfMonSettingsJDialog( Window parentFrame, HelpBroker helpBroker )
	{
		super( parentFrame );

		setTitle( Resource.getString( "SETTINGS_DIALOG_TITLE" ) );
		setResizable( false );

		getContentPane().setLayout( new GridLayout() );
		m_TopLevelBox = Box.createVerticalBox();
		getContentPane().add( m_TopLevelBox );
		m_TopLevelBox.add( Box.createVerticalStrut( 20 ) );

        // Setup the window to respond when the help key is pressed with this window active (i.e. F1)
        if( helpBroker != null )
            helpBroker.enableHelpKey( getRootPane(), "perfmon_settings", null );

        m_SettingsBox = Box.createHorizontalBox();
        m_SettingsBox.add( Box.createHorizontalStrut( 30 ) );
		m_SelectDevicesLabel = new JLabel( Resource.getString( "SETTINGS_SELECTDEVICES_LABEL_TEXT" ) );
		m_SelectDevicesLabel.setDisplayedMnemonic( Resource.getChar( "SETTINGS_SELECTDEVICES_LABEL_MNEMONIC" ) );
		m_SettingsBox.add( m_SelectDevicesLabel );
		m_SettingsBox.add( Box.createHorizontalGlue() );
		m_TopLevelBox.add( m_SettingsBox );
        m_TopLevelBox.add( Box.createVerticalStrut( 2 ) );
        
		m_SettingsBox = Box.createHorizontalBox();
        m_SettingsBox.add( Box.createHorizontalStrut( 30 ) );
   		m_SelectDeviceList = new JList() ;
        m_SelectScrollPane = new JScrollPane( m_SelectDeviceList );
        m_SettingsBox.add( m_SelectScrollPane );
        m_SettingsBox.add( Box.createHorizontalStrut( 30 ) );
		m_SelectDevicesLabel.setLabelFor( m_SelectDeviceList );
		m_TopLevelBox.add( m_SettingsBox );
        m_TopLevelBox.add( Box.createVerticalStrut( 10 ) );

		m_SettingsBox = Box.createHorizontalBox();
        m_SettingsBox.add( Box.createHorizontalStrut( 30 ) );
        m_SettingsBox.add( Box.createHorizontalGlue() );
        m_SelectAllButton = new JButton( Resource.getString( "SETTINGS_SELECTALL_BUTTON_TEXT" ) ) ;
        m_SelectAllButton.setMnemonic( Resource.getChar( "SETTINGS_SELECTALL_BUTTON_MNEMONIC" ) );
        m_SelectAllButton.addActionListener( m_ButtonListener );
        m_SettingsBox.add( m_SelectAllButton );
		m_SettingsBox.add( Box.createHorizontalGlue() );
		m_SettingsBox.add( Box.createHorizontalStrut( 30 ) );
		m_TopLevelBox.add( m_SettingsBox );
		m_TopLevelBox.add( Box.createVerticalStrut( 20 ) );
		
    	m_SettingsBox = Box.createHorizontalBox();
    	m_SettingsBox.add( Box.createVerticalStrut( 25 ) );
        m_SettingsBox.add( Box.createHorizontalStrut( 30 ) );
        m_PollIntervalSpinBox = new SpinBox();
        m_PollIntervalSpinBox.setIncrement( SPIN_BOX_INCREMENT );
        m_PollIntervalSpinBox.setMinimum( MINIMUM_POLL_INTERVAL );
        m_PollIntervalSpinBox.setMaximum( MAXIMUM_POLL_INTERVAL );
        m_PollIntervalSpinBox.setMaximumLength( MAXIMUM_CHARS_POLL_INTERVAL );
        m_PollIntervalSpinBox.addChangeListener( m_SpinBoxListener );
        m_SettingsBox.add( m_PollIntervalSpinBox );
        m_SettingsBox.add( Box.createHorizontalStrut( 10 ) );
            
        m_PollIntervalJLabel = new JLabel( new StringBuffer( ).append( Resource.getString( "SETTINGS_POLLINTERVAL_LABEL_TEXT1" ) )
        	.append( MINIMUM_POLL_INTERVAL ).append( Resource.getString( "SETTINGS_POLLINTERVAL_LABEL_TEXT2" ) ).append( MAXIMUM_POLL_INTERVAL )
        	.append(  Resource.getString( "SETTINGS_POLLINTERVAL_LABEL_TEXT3" ) ).toString() );
        m_PollIntervalJLabel.setDisplayedMnemonic( Resource.getChar( "SETTINGS_POLLINTERVAL_LABEL_MNEMONIC" ) );
        m_PollIntervalJLabel.setLabelFor( m_PollIntervalSpinBox );
    	m_SettingsBox.add( m_PollIntervalJLabel );
        m_SettingsBox.add( Box.createHorizontalStrut( 75 ) );
        m_TopLevelBox.add( m_SettingsBox );
    	m_TopLevelBox.add( Box.createVerticalStrut( 20 ) );

		m_SettingsBox = Box.createHorizontalBox();
        m_SettingsBox.add( Box.createHorizontalStrut( 30 ) );
        m_SettingsNotSavedLabel = new JLabel( Resource.getString( "SETTINGS_NOT_RETAINED_TEXT" ) );
        m_SettingsNotSavedLabel.setFont( new Font( m_SettingsNotSavedLabel.getFont().getName(), Font.BOLD, m_SettingsNotSavedLabel.getFont().getSize() ) );
        m_SettingsNotSavedLabel.setHorizontalAlignment( SwingConstants.CENTER );
        m_SettingsBox.add( m_SettingsNotSavedLabel );
        m_SettingsBox.add( Box.createHorizontalStrut( 30 ) );
        m_TopLevelBox.add( m_SettingsBox );
        m_TopLevelBox.add( Box.createVerticalStrut( 20 ) );
			
    	m_SettingsBox = Box.createHorizontalBox();
        m_SettingsBox.add( Box.createHorizontalGlue() );
        
		m_OKButton = new JButton( SamResource.getGlobalString( "OK" ) ) ;
		m_OKButton.addActionListener( m_ButtonListener );
		m_SettingsBox.add( m_OKButton ) ;
		m_SettingsBox.add( Box.createHorizontalStrut( 20 ) );
			
		m_CancelButton = new JButton( SamResource.getGlobalString( "CANCEL" ) ) ;
		m_CancelButton.addActionListener( m_ButtonListener );
		m_SettingsBox.add( m_CancelButton );
		m_SettingsBox.add( Box.createHorizontalStrut( 20 ) );

		m_HelpButton = new JButton( SamResource.getGlobalString( "HELP" ) );
		m_HelpButton.setMnemonic( SamResource.getGlobalChar( "HELP_MNEMONIC" ) );
        m_HelpButton.addActionListener( m_ButtonListener );
 		if( helpBroker != null )
		    helpBroker.enableHelpOnButton( m_HelpButton, "perfmon_settings",  null );
		CSH.setHelpIDString( m_HelpButton, "perfmon_settings" );
       	m_SettingsBox.add( m_HelpButton ) ;
		m_SettingsBox.add( Box.createHorizontalGlue() );
		m_TopLevelBox.add( m_SettingsBox );
		m_TopLevelBox.add( Box.createVerticalStrut( 10 ) );
			
		m_SelectListRenderer = new SelectDeviceListRenderer( this );
		m_SelectDeviceList.setCellRenderer( m_SelectListRenderer );
		m_SelectDeviceList.setVisibleRowCount( 10 );
		VolumeRowData dataItem = new VolumeRowData( null, 0, new StringBuffer( ).append( Resource.getString( "VOLUME_LABEL" ) )
			.append( "999" ).append( Resource.getString( "VOLUME_LABEL_SEPARATOR" ) ).append( "VeryLongVolumeNameToThirtyChar" ).toString() );
		m_SelectDeviceList.setPrototypeCellValue( dataItem );
		m_SelectDeviceList.addListSelectionListener( new SelectDeviceListListener() );
		
		setSize( getPreferredSize() );
	}
        
	/**
	 * This function shows the dialog and displays to the user the currently
	 * selected devices.
	 *
	 * @param rowData 				Array of rowData objects to determine what is currently selected.
	 * @param controllerSpecifiers	The controller device names which should be displayed to the user.
	 *								This parameter may be null.
	 * @param pollingInterval		The currently set polling interval.
	 *
        */
	public void showDialog( RowData[] rowData, ControllerSpecifier[] controllerSpecifiers, int pollingInterval )
	{
		m_SettingsChangedState	= SETTINGS_UNCHANGED;
		m_NewSelection			= null;
		m_PollIntervalSpinBox.setPosition( pollingInterval );
		m_Specifiers			= controllerSpecifiers;
		initSelectJList( controllerSpecifiers );
		setSelectedDevices( rowData );
		setVisible( true ) ;
		m_SelectDeviceList.requestFocus();
	}
        
	/**
	 * This function returns the selected devices the user defined.
	 *
	 * @return 	The selected RowData devices.
	 *
        */
	public RowData[] getRowData()
	{
		return( m_NewSelection );
	}
    
	/**
	 * Get the controller specifier objects represented in this dialog.
	 * 
	 * @return 	an array of controller specifier objects.
	 *
	 */
	public ControllerSpecifier[] getControllerSpecifiers()
	{
		return( m_Specifiers );
	}
	
	/**
	 * This function returns the new polling interval the user defined.
	 *
	 * @return 	The selected polling interval.
	 *
        */
	public int getPollingInterval()
	{
		return( m_PollingInterval );
	}
    
	/**
	 * This function returns whether or not the user defined a new setting.
	 *
	 * @return	<ul>
	 *			<li><code>SETTINGS_CHANGED</code></li>    	
	 *           <li><code>SETTINGS_UNCHANGED</code></li>    	
	 *			</ul>
	 *
	 */
	public int getSettingsChangedState()
	{
		return( m_SettingsChangedState );
	}
    
//
// Private Instance Functions
//
	
	/**
	 * This function initializes the underlying model for this JList.
	 *
	 */
	private void initSelectJList( ControllerSpecifier[] controllerSpecifiers )
	{
		RowData[] rowData = RowData.buildDefaultRowData( controllerSpecifiers );
		m_SelectListModel = new SelectDeviceListModel( this, rowData );			    	
		m_SelectDeviceList.setModel( m_SelectListModel );
	}
    

	/**
	 * This function sets the selected devices.
	 *
	 * @param rowData 	The devices which are current selected.
	 *
        */
	private void setSelectedDevices( RowData[] rowData )
	{
		int i = 0;					// loop counter
		int j = 0;					// loop counter
		int k = 0;					// loop counter
		RowData currentRowData		= null;
		RowData rData				= null;
	    Object match				= null;
		int selectedIndices[]		= new int[0];
		int selectedIndicesCounter	= 0;
		
		if( rowData != null )
		{
			selectedIndices = new int[rowData.length];
			for( i = 0; i < m_SelectListModel.getSize(); i++ )
			{
				currentRowData = m_SelectListModel.getRowDataAt( i );
				for( j = 0; j < rowData.length; j++ )
				{
					rData = rowData[j];
					if( currentRowData.equals( rData ) )
					{
						selectedIndices[selectedIndicesCounter] = i;
						selectedIndicesCounter++;
						break;
					}
				}
			}

			// Drop the unused slots so they do not select the first row
			if( selectedIndicesCounter < selectedIndices.length )
				selectedIndices = Arrays.copyOf( selectedIndices, selectedIndicesCounter );
		}    
		
		m_SelectDeviceList.setSelectedIndices( selectedIndices );
	}
        
//
// Private Button Event Functions
// 


	/**
	 * This function should get called when the select button is pressed.
	 *
        */
	private void selectAllButtonPressed()
	{
		m_SelectDeviceList.setSelectionInterval( 0, m_SelectListModel.getSize() - 1 );
	}
    
    
	/**
	 * This function should get called when the OK button is pressed.
	 *
        */
	private void okButtonPressed()
	{
		int selectedIndices[] = m_SelectDeviceList.getSelectedIndices();
        
		if( ( selectedIndices != null ) && ( selectedIndices.length > 0 ) )
		{
			m_NewSelection = new RowData[selectedIndices.length];
			for( int i = 0; i < selectedIndices.length; i++ )
				m_NewSelection[i] = m_SelectListModel.getRowDataAt( selectedIndices[i] );
		}
		setVisible( false ) ;
		m_SettingsChangedState = SETTINGS_CHANGED;
					
		// Dispatch a window closing event to this dialog
		dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
	}
	

	/**
	 * This function should get called when the Cancel button is pressed
	 *
        */
	private void cancelButtonPressed()
	{
		setVisible( false ) ;

		// Dispatch a window closing event to this dialog
		dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
	}
	

	/**
	 * This function should get called when the Help button is pressed
	 *
        */
	private void helpButtonPressed()
	{
		// Do nothing. Help is shown through the help broker set up in the constructor.
	}
	
//
//	Inner Classes
//
	
	class ButtonListener implements ActionListener
	{
	    /**
	     * Called when the user selects a UTM button.
	     *
	     * @param event		The event which was generated by the user.
	     *
	    */
        public void actionPerformed( ActionEvent event )
        {
            Object object = event.getSource();
            
            if( object.equals( m_SelectAllButton ) )
                selectAllButtonPressed();
            else if( object.equals( m_OKButton ) )
                okButtonPressed();
            else if( object.equals( m_CancelButton ) )
                cancelButtonPressed();
            else if( object.equals( m_HelpButton ) )
                helpButtonPressed();
        }	    
	}
	
	
	class SpinBoxChangeListener implements ChangeListener
	{
	    /**
	     * Event handler for when the user changes an item in a spinbox.
	     * 
	     * @param event The event which was generated.
	     * 
	    */
		public void stateChanged( ChangeEvent event )
		{
		    Object object = event.getSource();
		    
		    // Track the value of the polling interval spinbox.
		    if( object == m_PollIntervalSpinBox )
		        m_PollingInterval = m_PollIntervalSpinBox.getValue();
		}
 	}
		
	
	class SelectDeviceListListener implements ListSelectionListener
	{
	    
	    /**
	     * Should get called any time the selection state changes.
	     * 
	     * @param event The event which was generated.
	     *
	    */
	    public void valueChanged( ListSelectionEvent event )
	    {
	        if( m_SelectDeviceList.isSelectionEmpty() == true )
	            m_OKButton.setEnabled( false );
	        else
	            m_OKButton.setEnabled( true );
	    }
	}
	

	static class SelectDeviceListRenderer extends DefaultListCellRenderer
	{
		private Icon m_VolumeLabelIcon;
		private Icon m_ControllerLabelIcon;
		private Icon m_ArrayTotalsLabelIcon;
		
        private final PerfMonSettingsJDialog m_Dialog;

		public SelectDeviceListRenderer( PerfMonSettingsJDialog dialog )
		{
            m_Dialog = dialog;
			m_VolumeLabelIcon	= SamResource.getGlobalIcon( "ICON_VOLUME_OPTIMAL" );
			m_ArrayTotalsLabelIcon	= SamResource.getGlobalIcon( "ICON_STORAGE_ARRAY" );
			m_ControllerLabelIcon = Resource.getIcon( getClass(), "CONTROLLER_LABEL_ICON" );
		}
		
		public Component getListCellRendererComponent( JList list, Object value, 
			int index, boolean isSelected, boolean cellHasFocus )
		{
			Component component = super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );					
			
			if( value instanceof VolumeRowData )
				( ( JLabel )component ).setIcon( m_VolumeLabelIcon );
			else if( value instanceof ControllerRowData )
				( ( JLabel )component ).setIcon( m_ControllerLabelIcon );
			else if( value instanceof ArrayTotalsRowData )
			    ( ( JLabel )component ).setIcon( m_ArrayTotalsLabelIcon );
		
			setText( ( ( RowData )value ).getDeviceName() );				
			
			return (component );
		}
	}	
    
	static class SelectDeviceListModel extends AbstractListModel
	{
        private final PerfMonSettingsJDialog m_Dialog;
		private RowData m_RowData[] = null;
		
		public SelectDeviceListModel( PerfMonSettingsJDialog dialog, RowData rowData[] )
		{
            m_Dialog = dialog;
			m_RowData = rowData;
		}
		
		public int getSize()
		{
			int size = 0;
	    	
			if( m_RowData != null )
				size = m_RowData.length;
	    	
			return size;
		}
	    
		public Object getElementAt( int index )
		{
			Object rowData = null;
                
			if( m_RowData != null )
				rowData = m_RowData[index];
	    		
			return rowData;
		}
	    	
		public RowData getRowDataAt( int index )
		{
			RowData rData = null;
            	
			if( m_RowData != null )
				rData = m_RowData[index];
            		
			return rData;
		}
	}	

	
//
//  Other
//
	
	private RowData[]                   m_NewSelection	        = null;
	private SelectDeviceListModel	    m_SelectListModel		= null;
	private SelectDeviceListRenderer	m_SelectListRenderer	= null;
	private int                         m_PollingInterval;
	
// 
// UTM Objects
//
	
	private Box                         m_TopLevelBox;	
	private JList	 	                m_SelectDeviceList;
	private JScrollPane                 m_SelectScrollPane;
	private JButton 	                m_SelectAllButton;

    private JLabel                      m_PollIntervalJLabel;
	private SpinBox                     m_PollIntervalSpinBox;
	private JButton                     m_OKButton;
	private JButton                     m_CancelButton;
	private JButton                     m_HelpButton;							
	private JLabel                      m_SelectDevicesLabel;
	private JLabel                      m_SettingsNotSavedLabel;

	private Box                         m_SettingsBox;
	private ButtonListener              m_ButtonListener   = new ButtonListener();
	private SpinBoxChangeListener       m_SpinBoxListener  = new SpinBoxChangeListener();
	
    private int                         m_SettingsChangedState;
    private ControllerSpecifier[]       m_Specifiers;	
}
