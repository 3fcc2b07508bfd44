/*
 * Lets the user rename one selected mapping object (a cluster, host, host port or initiator)
 * through a single text field in a modal dialog. The constructor reads the item's current label
 * according to its runtime type, trims it, shows it pre-selected and keeps it as m_OldName. OK, or
 * Enter through the default button, runs performRename. That method closes the dialog if the name
 * is unchanged and otherwise validates the name. It then shows a busy window and starts a
 * BackgroundTask that calls the facade operation matching the item's type. Cancel closes the
 * dialog by dispatching a window-closing event.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.InitiatorInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.SharedResource;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

class RenameDialog extends MappingModalDialog
    implements ActionListener, UserInterfaceConstants
{
    /**
     * Creates a RenameDialog
     */
    public RenameDialog(Window mainWin, StorageArrayFacade facade,
                        Object selectedItem, HelpBroker hb)
    {
        super(mainWin, facade);
        // The facade is kept in a field so the anonymous BackgroundTask subclasses in
        // performRename can reach it from their performOp bodies.
        m_Facade=facade;
        m_SelectedClient = selectedItem;

        // Set the title
        setTitle(Resource.getString("RENAME_TITLE"));

        // Set a box layout on the dialog
        getContentPane().setLayout(new BoxLayout(getContentPane(),
                                                 BoxLayout.X_AXIS));

        // This 20-pixel strut and the one added at the end frame vertBox with equal left and right
        // margins in the X_AXIS layout.
        getContentPane().add(Box.createHorizontalStrut(20));

        // Vertical box for the rows of components
        Box vertBox = Box.createVerticalBox();

        vertBox.add(Box.createVerticalStrut(12));

        // Label
        Box horizBox = Box.createHorizontalBox();
        m_Label.setText(Resource.getString("RENAME_LABEL"));
        m_Label.setDisplayedMnemonic(Resource.getChar("RENAME_LABEL_MNEMONIC"));
        horizBox.add(m_Label);
        horizBox.add(Box.createHorizontalGlue());
        vertBox.add(horizBox);

        vertBox.add(Box.createVerticalStrut(6));

        // Name text field
        horizBox = Box.createHorizontalBox();
        m_NameField = new JTextField();
        m_NameField.setDocument(new FixedLengthDocument(30));

        Insets insets=new Insets(0, 5,
                                 0, 5);
        m_NameField.setMargin(insets);
        // Linking the label to the field means the label's displayed mnemonic moves keyboard focus
        // into the name field.
        m_Label.setLabelFor(m_NameField);

        // Labels are trimmed before display, so m_OldName holds the trimmed form that
        // performRename compares with the trimmed input. For example, a stored label "db1 " shows
        // as "db1", and submitting "db1" again closes the dialog without a facade call. For an
        // item of any other type the field stays empty and m_OldName stays null.
        if (selectedItem instanceof ClusterInfo)
        {
            // Display the cluster label to be renamed
            m_NameField.setText(((ClusterInfo)(m_SelectedClient)).
                    getClusterLabel().trim());
            // Keep track of the old name
            m_OldName = m_NameField.getText();
        }
        else if (selectedItem instanceof HostInfo)
        {
            // Display the host label to be renamed
            m_NameField.setText(((HostInfo)(m_SelectedClient)).getHostLabel().
                                trim());
            // Keep track of the old name
            m_OldName = m_NameField.getText();
        }
        else if (selectedItem instanceof HostPortInfo)
        {
            // Display the host port label to be renamed
            m_NameField.setText(((HostPortInfo)(m_SelectedClient)).
                                getHostPortLabel().trim());
            // Keep track of the old name
            m_OldName = m_NameField.getText();
        }
        // Display the initiator label to be renamed
        else if (selectedItem instanceof InitiatorInfo)
        {
            m_NameField.setText(((InitiatorInfo)(m_SelectedClient)).
                                getLabelAsString().trim());
            m_OldName = m_NameField.getText();

            // Only initiators replace the label text and mnemonic set above; the other three types
            // keep the RENAME_LABEL strings.
            m_Label.setText(Resource.getString("RENAME_ISCSI_LABEL"));
            m_Label.setDisplayedMnemonic(Resource.
                                         getChar("RENAME_ISCSI_LABEL_MNEMONIC"));
        }

        // The field goes straight into vertBox, and the horizontal box created for it is reused
        // below to hold the button row.
        vertBox.add(m_NameField);
        setInitialFocus(m_NameField);
        // Selecting the whole pre-filled label means the first keystroke replaces it rather than
        // appending to it.
        m_NameField.selectAll();

        vertBox.add(Box.createVerticalStrut(10));

        // OK and cancel buttons
        m_OkButton=new JButton(Resource.getString("OK"));
        m_OkButton.addActionListener(this);
        horizBox.add(m_OkButton);

        horizBox.add(Box.createHorizontalStrut(10));

        m_CancelButton=new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        horizBox.add(m_CancelButton);

        horizBox.add(Box.createHorizontalStrut(10));

        m_HelpButton=new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        horizBox.add(m_HelpButton);

        if(hb!=null) {
            // The same help ID is registered for the help key on the root pane and for the Help
            // button. When no HelpBroker is given, this class adds no listener to the Help button.
            hb.enableHelpKey(this.getRootPane(), "GUID-296C096B-48B1-47B4-8717-41D1DF19C87B", null);
            hb.enableHelpOnButton(m_HelpButton, "GUID-296C096B-48B1-47B4-8717-41D1DF19C87B", null);
        }

        vertBox.add(horizBox);
        vertBox.add(Box.createVerticalStrut(12));

        // Add vertical box to content pane
        getContentPane().add(vertBox);

        // Right margin for the dialog
        getContentPane().add(Box.createHorizontalStrut(20));
        
        // As the default button, OK is triggered by Enter in the name field, which goes through
        // actionPerformed to performRename.
        getRootPane().setDefaultButton(m_OkButton);

        // The dialog is sized once to its preferred size, and resizing is then disabled.
        setSize(getPreferredSize());

        // Don't allow resize
        setResizable(false);
    }


    /**
     * Performs renaming.
     */
    public void performRename()
    {
        MessagePanel mp = null;
        // Trimming means leading and trailing spaces never reach the facade and never count as a
        // change from m_OldName.
        final String newName = m_NameField.getText().trim();
        String errorCaption = SharedResource.getString("INVALID_NAME");

        
        // Check for same name
        if (newName.equals(m_OldName))
        {
			// Close dialog
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            // An unchanged name closes the dialog the same way Cancel does, with no validation and
            // no background operation.
            return;
        }
                                           	
        // An empty name is accepted without validation only for a host port
        if ((newName.length() == 0) && (m_SelectedClient instanceof
                                         HostPortInfo))
        {
            // Do nothing
        }
        else
        {
        	// If we get here, we have a non-empty name or a client that is not a host port.
        	
            if(m_SelectedClient instanceof InitiatorInfo )
            	errorCaption = Resource.getString("INVALID_LABEL");

        	// Check name validity
            if( !Utilities.isNameValid( newName ) )
            {
    			// Name is bad.
	       		m_NameField.requestFocus();
    			m_NameField.selectAll();
    			// Initiators get the INVALID_LABEL caption and all other types the INVALID_NAME
    			// caption, but the message text is the same for both.
    			mp = new MessagePanel( SharedResource.getString( "INVALID_NAME_ERROR" ),
    					                errorCaption,
    					                4,
    					                DialogPanel.ButtonOption.OK );
    			
    			mp.showDialog( this, true );
    			// Returning here leaves the dialog open with the bad text selected and focused for
    			// correction; no busy window is shown.
    			return;
            }
        }

        // Control reaches this point with a name that passed Utilities.isNameValid, or with an
        // empty name for a host port. That empty name skips validation and is passed as-is to
        // setHostPortProperties.
        showBusyWindow();

        // Ask the dialog to close after performing the operation
        m_CloseAfterOperation = true;

        if (m_SelectedClient instanceof HostInfo)
        {
            // Each branch builds an anonymous BackgroundTask owned by this dialog and puts the
            // type-specific facade call in performOp. newName is final so these anonymous classes
            // can capture it.
            new BackgroundTask(this)
            {
                public void performOp()
                    throws ManagementOperationFailedException
                {
                    m_Facade.renameHost((HostInfo)m_SelectedClient,
                                        newName);
                }
            }.start();
        }
        else if (m_SelectedClient instanceof ClusterInfo)
        {
            new BackgroundTask(this)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    m_Facade.renameCluster((ClusterInfo)m_SelectedClient,
                                           newName);
                }
            }.start();
        }
        else if (m_SelectedClient instanceof HostPortInfo)
        {
            new BackgroundTask(this)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                	// The second argument is null and the port's own id is passed back, with
                	// newName supplied as the label.
                	m_Facade.setHostPortProperties((HostPortInfo)m_SelectedClient,
                                                   null,
                                                   newName,
                                                   ((HostPortInfo)m_SelectedClient).getPortId());
                }
            }.start();
        }
        else if (m_SelectedClient instanceof InitiatorInfo)
        {
            new BackgroundTask(this)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    InitiatorInfo initiatorInfo = ((InitiatorInfo)
                                                   m_SelectedClient);
                    // The initiator's current host, configured authentication data and node name
                    // are passed back alongside newName.
                    m_Facade.setInitiatorProperties(initiatorInfo,
                                                    initiatorInfo.getHostInfo(),
                                                    initiatorInfo.getConfiguredAuthMethods().
                                                    getAuthMethodData(),
                                                    newName,
                                                    initiatorInfo.getNodeNameAsString()
                                                    );
                }
            }.start();
        }
    }

    /*-----------------------------------------------------------------------*/

    public void actionPerformed(ActionEvent e)
    {
        Object src=e.getSource();

        // OK acts only while the dialog is enabled; Cancel closes the dialog regardless of that
        // state.
        if(src == m_OkButton && isEnabled()) {
            performRename();
        }
        else if(src == m_CancelButton) {  
            // Close dialog
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }        
    }
    
    

    protected String getOperationString() 
    {
        // Supplies the RENAME_OP_MESG resource text as this dialog's operation description for the
        // base dialog class.
        return Resource.getString("RENAME_OP_MESG");
    }

    /**
     * Facade and UI widgets
     */
    StorageArrayFacade	m_Facade;
    JTextField 			m_NameField;
    JButton				m_OkButton;
    JButton				m_CancelButton;
    JButton				m_HelpButton;

    /*-----------------------------------------------------------------------*/

    /**
     * Instance variables used by the class
     */
    JLabel  m_Label = new WorkaroundJLabel();
    /**
     * The selected item decides which label is shown and which facade call runs; only the four
     * types tested above are handled.
     */
    Object  m_SelectedClient;
    /**
     * The trimmed label shown when the dialog opened, which performRename uses to detect an
     * unchanged name.
     */
    String  m_OldName;
    
}
