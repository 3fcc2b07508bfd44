package zaltevo.dmv;

import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.shared.SharedUtilities;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.ParentModalDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog for selecting a device for managing,
 * configurating monitoring alerts or
 * just viewing device status
 *
 */
public class TALPSelectArrayDialog extends ParentModalDialog
	implements ActionListener, ListSelectionListener
{

	public static final int FUNCTION_MANAGE = 1;
	public static final int FUNCTION_ALERTS = 2;
	public static final int FUNCTION_VIEW = 3;

	// Insets
	private static final int NO_INSET = 0;
	private static final int STANDARD_INSET = 12;

	private static final int MAXIMUM_HEIGHT = 600;
	private static final int MAXIMUM_WIDTH = 850;
	
	private int m_Function;
	private TALPStorageArrayTablePanel m_StorageArrayPanel;
	private Window m_Parent;
	private DeviceModel m_DeviceModel;
	private DeviceNode m_DeviceNode;
	private EditMenuHandler m_EditMenuHandler;
	private ToolsMenuHandler m_ToolsMenuHandler;
	private JButton m_LocateButton;
	private JButton m_OKButton = null;
	private JButton m_CancelButton = null;
	private JButton m_CloseButton = null;
	private JButton m_HelpButton;

	/**
	 * Create a dialog for selecting a storage array
	 * @param parent - parent
	 * @param function - whether to manage the array, show alerts or just view attributes
	 * @param model - device model
	 * @param base - base device node
	 * @param toolsMenuHandler - tools menu handler
	 * @param editMenuHandler - edit menu handler
	 * @param helpBroker - help broker
	 */
	public TALPSelectArrayDialog(Window parent,
	 int function,
	 DeviceModel model,
	 DeviceNode base,
	 ToolsMenuHandler toolsMenuHandler,
	 EditMenuHandler editMenuHandler,
	 HelpBroker helpBroker)
	{

		// Construct the dialog
		super(parent, false, true, false);

		final Container contentPane = this.getContentPane();

		// Set the function and model of the dialog
		this.m_Function = function;
		this.m_DeviceModel = model;
		this.m_DeviceNode = base;

		// Set the edit and tools menu handlers
		this.m_EditMenuHandler = editMenuHandler;
		this.m_ToolsMenuHandler = toolsMenuHandler;
		this.m_Parent = parent;
		
		// Set the content panes layout to be Border
		contentPane.setLayout(new BorderLayout());

		// Create the main panel of the dialog and at it to the center
		// of this dialogs content pane
		contentPane.add(this.createMainPanel(), "Center");

		// Create the South button panel and add it to the
		// dialogs content pane
		contentPane.add(this.createButtonPanel(), "South");

		// Register as a list selection listener to the storage array panel
		this.m_StorageArrayPanel.addListSelectionListener(this);

		// If the row count is greater than 0 then make the first row the selected row
		// otherwise disable the OK and Locate buttons
		if ( this.m_StorageArrayPanel.getRowCount() > 0 ) {
			this.m_StorageArrayPanel.selectRow( 0 );
		}
		else {

			if ( this.m_OKButton != null )
				this.m_OKButton.setEnabled( false );
			
			this.m_LocateButton.setEnabled(false);
		}

		// Set the size of this dialog to be the min of its preferred
		// size and the maximum size.
		this.setSize(
		 Math.min(this.getPreferredSize().width, TALPSelectArrayDialog.MAXIMUM_WIDTH),
		 Math.min(this.getPreferredSize().height, TALPSelectArrayDialog.MAXIMUM_HEIGHT));

		String helpTopic = null;
		switch(m_Function) {
		case FUNCTION_MANAGE:	
			helpTopic  = "GUID-D8029B10-9F42-4C43-879E-2EF886495DBA";
			break;
		case FUNCTION_ALERTS:
			helpTopic  = "GUID-4F5748E9-3FA1-4827-B921-47011DBF4D1A";
			break;
		case FUNCTION_VIEW:
			// No help for this case
		}
		
		// registers help for dialog and help key (F1)
		if(helpBroker != null && helpTopic != null) {
			helpBroker.enableHelpKey(getRootPane(), helpTopic, null);
			helpBroker.enableHelpOnButton(m_HelpButton, helpTopic, null);
		}
		
	}

	/**
	 * Dispose of the storage array panel and this dialog.
	 */
	public void dispose()
	{
		if ( this.m_StorageArrayPanel != null )
			this.m_StorageArrayPanel.dispose();

		super.dispose();

	}

	/**
	 * Method required by ActionListener. Actions are either
	 * a OK, Cancel, Close or Locate Button.
	 * @param event - the action event
	 */
	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();

		if ( source == this.m_CloseButton || source == this.m_CancelButton) {

			// Close this window
			this.dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );

		}
		else if (source == this.m_LocateButton) {
			
			SADeviceNode node = this.m_StorageArrayPanel.getSelectedSADeviceNode();
			
			if ( node != null )
				this.m_ToolsMenuHandler.locateDevice(node, this);
			
		}	
		else if ( source == this.m_OKButton ) {

			
			this.performOK();

		}

	}

	/**
	 * Method required by ListSelectionListener.
	 * @param e - ListSelectionEvent
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		if (e.getValueIsAdjusting())
			return;

		if (this.m_StorageArrayPanel.getSelectedRowCount() == 1) {
			
			if (this.m_OKButton != null)
				this.m_OKButton.setEnabled(true);
			
			this.m_LocateButton.setEnabled(true);
		}
		else {

			if (this.m_OKButton != null)
				this.m_OKButton.setEnabled(false);
			
			this.m_LocateButton.setEnabled(false);
		}

	}

	/**
	 * Create the main panel of this dialog.
	 */
	private JPanel createMainPanel()
	{

		String labelText = "";
		char labelMnemonic = ' ';
		boolean displayVeosArray = true;

		// Create the main panel
		JPanel mainPanel = new JPanel(new BorderLayout());

		// Create a margin around this
		// panel so theres plenty of whitespace
		mainPanel.setBorder(
		 BorderFactory.createEmptyBorder(
		  TALPSelectArrayDialog.STANDARD_INSET,
		  TALPSelectArrayDialog.STANDARD_INSET,
		  TALPSelectArrayDialog.NO_INSET,
		  TALPSelectArrayDialog.STANDARD_INSET));

		// Based on the function set the title of this dialog and the
		// set the label of the storage array panel
		switch(this.m_Function) {

		case FUNCTION_MANAGE: 
			this.setTitle(Resource.getString("TITLE_SELECT"));
			labelText = Resource.getString("LABEL_MANAGE");
			labelMnemonic = Resource.getChar("LABEL_MANAGE_MNEMONIC");
			break;

		case FUNCTION_ALERTS:
			this.setTitle(Resource.getString("TITLE_SELECT"));
			labelText = Resource.getString("LABEL_ALERTS");
			labelMnemonic = Resource.getChar("LABEL_ALERTS_MNEMONIC");
			
			// Only display veos arrays if monitoring supports them
			displayVeosArray = SharedUtilities.isMonitoringSupported(true);
			break;			
		
		case FUNCTION_VIEW:
			this.setTitle(Resource.getString("TITLE_VIEW"));
			labelText = Resource.getString("LABEL_SELECT");
			labelMnemonic = Resource.getChar("LABEL_SELECT_MNEMONIC");
			break;
			
		default :
			if (Trace.isTracing(79))
				Trace.println(79, "TALPSelectArrayDialog - invalid function "+this.m_Function);
		}

		// Create the storage array panel
		this.m_StorageArrayPanel = new TALPStorageArrayTablePanel( labelText,
		 labelMnemonic, this.m_DeviceModel, this.m_DeviceNode, displayVeosArray);

		this.m_StorageArrayPanel.addEscapeListener(this);
		
		// Add a double click mouse listener to the table.
		// If a row is doubleclicked the dialog should perform
		// the same function as if the OK button were pressed.
		this.m_StorageArrayPanel.addTableMouseListener(
		 new MouseAdapter() {
			public void mouseClicked(MouseEvent e)
			{
				if(e.getClickCount() == 2)
					TALPSelectArrayDialog.this.performOK();
			}
		 }
		);

		// Add this panel to the main panel
		mainPanel.add(this.m_StorageArrayPanel, "Center");

		return mainPanel;

	}

	/**
	 * Creates the OK, Cancel, Close, Help and Locate buttons
	 */
	private JPanel createButtonPanel()
	{
		// JPanel that contains the buttons
		JPanel buttonPanel = new JPanel();
		
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, STANDARD_INSET, STANDARD_INSET));
		
		this.m_LocateButton = new JButton();
		this.m_LocateButton.setText( SalsaResource.getString( "BUTTON_LOCATE" ) );
		this.m_LocateButton.setMnemonic( SalsaResource.getChar("BUTTON_LOCATE_MNEMONIC") );
		this.m_LocateButton.addActionListener( this );
		buttonPanel.add(this.m_LocateButton );

		// FUNCTION_VIEW dialogs have just a close button; all others have
		// an OK, Cancel and Help button
		if (this.m_Function == FUNCTION_VIEW) {

			this.m_CloseButton = new JButton();
			this.m_CloseButton.setText( SalsaResource.getString( "BUTTON_CLOSE" ) );
			this.m_CloseButton.setMnemonic( SalsaResource.getChar("BUTTON_CLOSE_MNEMONIC") );
			this.m_CloseButton.addActionListener( this );

			buttonPanel.add(this.m_CloseButton);

		}
		else {

			this.m_OKButton = new JButton();
			this.m_OKButton.setText( SalsaResource.getString( "BUTTON_OK" ) );
			this.m_OKButton.addActionListener( this );

			buttonPanel.add(this.m_OKButton);

			this.m_CancelButton = new JButton();
			this.m_CancelButton.setText( SalsaResource.getString( "BUTTON_CANCEL" ) );
			this.m_CancelButton.addActionListener( this );

			buttonPanel.add(this.m_CancelButton);
			
			// creates and adds a help button to the dialog panel;
			// enabling help for the button is handled in the constructor
			m_HelpButton = new JButton();
			m_HelpButton.setText( SalsaResource.getString( "BUTTON_HELP" ) );
			m_HelpButton.setMnemonic( SalsaResource.getChar("BUTTON_HELP_MNEMONIC") );
			buttonPanel.add(m_HelpButton);

		}

		return buttonPanel;

	}

	/**
	 * Perform the OK button action.
	 * Get the selected DeviceNode and either edit its alerts
	 * or manage it.
	 */
	private void performOK()
	{
		// Get the selected DeviceNode (only one can be selected)
		SADeviceNode node = this.m_StorageArrayPanel.getSelectedSADeviceNode();

		
		if ( node != null ) {
			
			if (this.m_Function == FUNCTION_ALERTS) {

				// Close the panel
				this.dispose();
				
				// edit the destination alerts
				this.m_EditMenuHandler.editDestAlerts(node, this.m_Parent);
			} 
			else {
				// Attempt to manage it
				m_ToolsMenuHandler.manageDevice(node, this, this);
			}
			
		}

	
	}
}
