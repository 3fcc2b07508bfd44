/*
 * Modal dialog that shows a host port's label, identifier and current host type, and offers the
 * array's host type list in a combo box. OK checks the choice: the default type, or any choice
 * while a partitions feature is enabled, starts a background task that calls setHostPortType with
 * the chosen index and closes the dialog afterwards. Any other choice shows a not-allowed message
 * and resets the combo to the default value. Cancel and Escape close without changes.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.HostValuesIndex;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTree;

/**
 * Handles its own OK and Cancel actions; the help button is driven by the help broker.
 */
class ChangeHostPortTypeDialog extends MappingModalDialog implements ActionListener 
{
	StorageArrayFacade m_Facade;
	private JButton m_OkButton;
	private JButton m_CancelButton;
	/**
	 * Port being changed; it labels the dialog and is passed to setHostPortType.
	 */
	HostPortInfo m_SelectedPort;
	private JTree m_OwningTree;
	JComboBox m_HostTypeCombo;
	
public ChangeHostPortTypeDialog(final Window parent,
								final StorageArrayFacade facade,
								final StorageArrayInfo storageArrayInfo,
								final JTree owningTree,
								final HostPortInfo selectedPort,
								final HelpBroker helpBroker)
	{
	    super(parent, facade);

		// The dialog has a fixed size of 370 by 200 and is not resizable, so the layout does not
		// depend on packing.
		int width = 370;
		int height = 200;
		JButton helpButton;
		Box topPanel;
		Box alignPanel;
		Box alignPanel_2;
		Box buttonPanel;
		JLabel portTypeLabel;
		JLabel hostLabel;		
		Object [] args;
		
		// One argument array is reused for every MessageFormat call, with args[0] overwritten
		// before each one.
		args = new Object[1];
		
		//
		// Get the HostValuesIndex objects
		//
		HostValuesIndex [] hostValuesIndexes = storageArrayInfo.getHostValuesIndexes();	
		
		//
		// Set Dialog Title
		//
		this.setTitle(Resource.getString("CHANGE_HOST_PORT_TYPE_TITLE"));
		// A horizontal box holding 20-pixel struts on both sides of the vertical panel gives the
		// side margins.
		this.getContentPane().setLayout(new BoxLayout(this.getContentPane(), BoxLayout.X_AXIS));
		this.getContentPane().add(Box.createHorizontalStrut(20));
		
		//
		// Setup context sensitive help
		//
		if (null != helpBroker)
		{
			helpBroker.enableHelpKey(this.getRootPane(), 
									 "change_hostport_type",
									 null);
		}

		//
		// Create the panel that lays out the components in the dialog
		//
		topPanel = Box.createVerticalBox();
        topPanel.add(Box.createVerticalStrut(15));

		//
		// Add the host label 
		//
        alignPanel = Box.createHorizontalBox();
		args[0] = selectedPort.getHostPortLabel();
        hostLabel = new WorkaroundJLabel(MessageFormat.format(Resource.getString("CHANGE_HOST_PORT_TYPE_PORT_LABEL"), args));
        alignPanel.add(hostLabel);
        alignPanel.add(Box.createHorizontalGlue());
        topPanel.add(alignPanel);
        topPanel.add(Box.createVerticalStrut(2));

		//
		// Add the host port identifier 
		//
        alignPanel_2 = Box.createHorizontalBox();
		args[0] = selectedPort.getHostPortIdentifier();
        hostLabel = new WorkaroundJLabel(MessageFormat.format(Resource.getString("CHANGE_HOST_PORT_TYPE_PORT_ID"), args));
        alignPanel_2.add(hostLabel);
        alignPanel_2.add(Box.createHorizontalGlue());
        topPanel.add(alignPanel_2);
        topPanel.add(Box.createVerticalStrut(2));
        
		//
		// Add the current host type
		//		
		alignPanel = Box.createHorizontalBox();
		// Looks up the port's current type by index; if no entry is found, the label shows the
		// not-available text.
		HostValuesIndex currHostValuesIndex = storageArrayInfo.getHostValuesByIndex(selectedPort.getHostPortTypeIndex());
		if (currHostValuesIndex != null)
				args[0] = currHostValuesIndex.getHostTypeName();
		else
		{
			args[0] = Resource.getString("CHANGE_HOST_PORT_TYPE_NOT_AVAILABLE");
		}
		hostLabel = new WorkaroundJLabel(MessageFormat.format(Resource.getString("CHANGE_HOST_PORT_TYPE_CURRENT_PORT_TYPE"), args));
		alignPanel.add(hostLabel);
		alignPanel.add(Box.createHorizontalGlue());
		topPanel.add(alignPanel);
		topPanel.add(Box.createVerticalStrut(10));        
    
        
        //
        // Port Type
        //
		portTypeLabel = new WorkaroundJLabel(Resource.getString("CHANGE_HOST_PORT_TYPE_PORT_TYPE"));
		portTypeLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_HOST_PORT_TYPE_PORT_TYPE_MNEMONIC"));
		alignPanel = Box.createHorizontalBox();
		alignPanel.add(portTypeLabel);
		alignPanel.add(Box.createHorizontalGlue());
		topPanel.add(alignPanel);
		topPanel.add(Box.createVerticalStrut(2));

		alignPanel = Box.createHorizontalBox();
		m_HostTypeCombo = new JComboBox();
		// Caps the combo at its preferred size so the horizontal box does not stretch it.
		m_HostTypeCombo.setMaximumSize(new Dimension(m_HostTypeCombo.getPreferredSize()));
		portTypeLabel.setLabelFor(m_HostTypeCombo);
		// Every host type is added; one whose index equals the port's current index becomes
		// selected. If several match the last one wins, and if none match the first added item
		// stays selected.
		for (int indx = 0; indx < hostValuesIndexes.length; indx++)
		{
			m_HostTypeCombo.addItem(hostValuesIndexes[indx]);	
			if (hostValuesIndexes[indx].getIndex() == selectedPort.getHostPortTypeIndex())
			{
			 		m_HostTypeCombo.setSelectedIndex(indx);
			}
		}
		// Limit the visible rows so the list scrolls.
		m_HostTypeCombo.setMaximumRowCount(3);

		alignPanel.add(m_HostTypeCombo);
		// The combo gets initial focus, so the arrow keys change the type right away.
		setInitialFocus(m_HostTypeCombo);
		alignPanel.add(Box.createHorizontalStrut(100));
		alignPanel.add(Box.createHorizontalGlue());
		topPanel.add(alignPanel);
		topPanel.add(Box.createVerticalStrut(10));

		//
		// Create the OK / Cancel / help Buttons
		//
		buttonPanel = Box.createHorizontalBox();
		m_OkButton = new JButton(Resource.getString("OK"));
		m_OkButton.addActionListener(this);
		buttonPanel.add(m_OkButton);
		buttonPanel.add(Box.createHorizontalStrut(10));
		
		m_CancelButton = new JButton(Resource.getString("CANCEL"));
		m_CancelButton.addActionListener(this);
		buttonPanel.add(m_CancelButton);
		buttonPanel.add(Box.createHorizontalStrut(10));

		// The help button has no action listener here; the broker wiring below opens help.
		helpButton = new JButton(Resource.getString("HELP"));
        helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		buttonPanel.add(helpButton);

		//
		// Setup context sensitive help for the button
		//
		if (null != helpBroker)
		{
			helpBroker.enableHelpOnButton(helpButton, "change_hostport_type", null);
		}
		
		CSH.setHelpIDString(helpButton, "change_hostport_type");

		// The button row sits at the bottom of the vertical panel.
		topPanel.add(buttonPanel);
		topPanel.add(Box.createVerticalStrut(10));

	    //
	    // Add all of the top level components to the content pane 
	    //
		this.getContentPane().add(topPanel);
		this.getContentPane().add(Box.createHorizontalStrut(20));

        //
		// Setup the escape key listener.
		//
		createEscapeListener(m_HostTypeCombo);

		//
		// Set the dialog size
		//
		this.setSize(width, height);
		this.setResizable(false);
		
		// Fields used by the task and by actionPerformed are set at the end, so they are valid
		// only once construction finishes.
		m_Facade = facade;
		m_SelectedPort = selectedPort;
		m_OwningTree = owningTree;
		
	}

/*
 * Changes the host port type in a background task.
 *
 */
public void changeHostPortType()
{
	// Any Throwable from building or starting the task is rethrown unchecked through rethrow.
	try
	{
		BackgroundTask moveMappingTask = new BackgroundTask(this)		
	    	{	
        		// Reads the combo selection when the task runs, casts it to HostValuesIndex and
        		// passes its index with the stored port.
        		public void performOp()
                    	 throws ManagementOperationFailedException
        		{           
	        
		    		// Do the actual operations.
		    		m_Facade.setHostPortType(m_SelectedPort,  ((HostValuesIndex)m_HostTypeCombo.getSelectedItem()).getIndex());
        		} 
    		};	
	
		// This dialog is the completion target passed to the task.
		moveMappingTask.start();
		}catch (Throwable x){throw rethrow(x);}

}
public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();
       
        // With default index 0, choosing index 0 is always allowed; choosing index 2 is allowed
        // only if a partitions feature is enabled, otherwise it is refused.
        if (source == m_OkButton)
        {
        		// Changing the host type to a non-default type is
        		// only allowed when a partitions feature is enabled.
        	    final int      defaultHostTypeIndex =
        	    	m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex();
        	
			    if ((((HostValuesIndex)m_HostTypeCombo.getSelectedItem()).getIndex()
				     == defaultHostTypeIndex) || 
				    m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled())
			    {
					// True makes the dialog close once the operation completes, unlike the create
					// dialogs.
					m_CloseAfterOperation = true;
					showBusyWindow();
					changeHostPortType();
			    } 
			    else
			    {
				    // The refusal message box is opened with this dialog as its owner.
				    MessageBox messageBox = new MessageBox(this,
																									  Resource.getString("OPERATION_NOT_ALLOWED"),
															 	                	 	 	  Resource.getString("CHANGE_HOST_PORT_HET_HOSTS_DISABLED"), 
																	 	                	  18,
																	 	                	  4,
																		 	                  10);
					// reset host port type back to default.
					messageBox.setVisible (true);	
				   // After setVisible returns, the combo is reset to the array's default host
				   // value.
				   m_HostTypeCombo.setSelectedItem( m_Facade.getStorageArrayInfo().getDefaultHostValue());
			    }    	
        }
        else
        if (source == m_CancelButton)
        {
            // Cancel closes through WINDOW_CLOSING, the same path as the title-bar close.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
	}

	/*
	*	Free system resources used when dialog closed
	**/
	public void done()
	{
		// Only delegates to the superclass cleanup.
		super.done();
	}

	/**
	 *  Returns the operation description that will appear
	 *  in the wait for operation dialog.
	 *
	 * @return The operation description
	 */
	protected String getOperationString()
	{
		// Text shown in the busy window while the type change runs.
		return Resource.getString("CHANGE_HOST_PORT_TYPE_OP_MESG");
	}

	/**
	 * Duplicated here because the rethrow in each dialog class is private.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
