/*
 * Lets the user type a new label for a cluster, host or host port, with the field prefilled with
 * the current label, trimmed. performRename runs from the OK button. It closes the dialog when the
 * trimmed name is unchanged and shows an error box when the name is rejected. Otherwise it shows
 * the busy window, sets m_CloseAfterOperation and starts a BackgroundTask that calls the matching
 * facade rename method off the event thread. Cancel and the unchanged-name case both dispatch the
 * same WINDOW_CLOSING event, so they share one close path.
 */
package zaltevo.v0917api17.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v0917api17.sam.jal.ClusterInfo;
import zaltevo.v0917api17.sam.jal.HostInfo;
import zaltevo.v0917api17.sam.jal.HostPortInfo;
import zaltevo.v0917api17.sam.jal.ManagementOperationFailedException;
import zaltevo.v0917api17.sam.jal.StorageArrayFacade;
import zaltevo.v0917api17.shared.BackgroundTask;
import zaltevo.v0917api17.shared.FixedLengthDocument;
import zaltevo.v0917api17.shared.MessageBox;
import zaltevo.v0917api17.shared.SharedResource;
import zaltevo.v0917api17.shared.Utilities;
import zaltevo.v0917api17.shared.WorkaroundJLabel;

import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * This class gives the user the ability to rename clusters, hosts and host ports.
 */

class RenameDialog extends MappingModalDialog implements ActionListener, UserInterfaceConstants
{
    /**
     *  The storage array facade.
     */
    StorageArrayFacade m_Facade;

    /**
     *  The field used to type in the new name.
     */
    JTextField m_NameField;

    /**
     *  The OK button.
     */
    JButton m_OkButton;

    /**
     *  The Cancel button.
     */
    JButton m_CancelButton;

    /**
     *  The Help button.
     */
    JButton m_HelpButton;

    /**
     *  The cluster, host or host port to rename.
     */
    Object m_SelectedClient;

    /**
     * The name label.
     */
    JLabel m_Label;

    /**
     * The name before renaming.
     */
    String m_OldName;
    
    /**
     *  Constructs a new cluster, host or host port renaming dialog.
     *
     *  @param parent   The parent window for this dialog.
     *  @param facade   The storage array facade.
     *  @param client   The client selected for renaming.
     */
    public RenameDialog(Window parent, StorageArrayFacade facade, Object client, HelpBroker aBroker)
    {
        super (parent, facade);
        // Kept on this class because the anonymous background tasks in performRename call the
        // facade through this field.
        m_Facade = facade;

        m_SelectedClient = client;

        setTitle(Resource.getString ("RENAME_TITLE"));
        // A horizontal box with 20-pixel struts on both sides gives the side margins; centerBox
        // stacks the label, name field and button row between them.
        getContentPane().setLayout(new BoxLayout (getContentPane(), BoxLayout.X_AXIS));
        getContentPane().add(Box.createHorizontalStrut(20));

        Box centerBox = Box.createVerticalBox ();
        centerBox.add(Box.createVerticalStrut(12));

        Box labelBox = Box.createHorizontalBox ();
        m_Label = new WorkaroundJLabel (Resource.getString ("RENAME_LABEL"));
        m_Label.setDisplayedMnemonic (Resource.getChar ("RENAME_LABEL_MNEMONIC"));
        labelBox.add(m_Label);
        labelBox.add(Box.createHorizontalGlue());
        centerBox.add(labelBox);
        centerBox.add(Box.createVerticalStrut(6));

        Box nameBox = Box.createHorizontalBox ();
        
        m_NameField = new JTextField ();
        // The document is given a length of 30, which bounds how much text the field accepts.
        m_NameField.setDocument(new FixedLengthDocument (30));
        m_NameField.setMargin(new Insets (0, 5, 0, 5));
        
        m_Label.setLabelFor (m_NameField);

        // The old name is stored after trimming, as the field shows it, so performRename compares
        // like with like: a label "hostA  " is shown and stored as "hostA", and pressing OK
        // without edits closes the dialog.
        if (m_SelectedClient instanceof ClusterInfo)
        {
            m_NameField.setText(((ClusterInfo)m_SelectedClient).getClusterLabel().trim());
            m_OldName = m_NameField.getText();
        }
        else if (m_SelectedClient instanceof HostInfo)
        {
            m_NameField.setText(((HostInfo)m_SelectedClient).getHostLabel().trim());
            m_OldName = m_NameField.getText();
        }        
        else if (m_SelectedClient instanceof HostPortInfo)
        {
            m_NameField.setText(((HostPortInfo)m_SelectedClient).getHostPortLabel().trim());
            m_OldName = m_NameField.getText();
        }        
        
        centerBox.add(m_NameField);
        setInitialFocus(m_NameField);
        
        // Selecting all the text lets the first keystroke replace the old name.
        m_NameField.selectAll();
        centerBox.add(Box.createVerticalStrut(10));

        m_OkButton = new JButton(Resource.getString ("OK"));
        m_OkButton.addActionListener(this);
        nameBox.add(m_OkButton);
        nameBox.add(Box.createHorizontalStrut(10));

        m_CancelButton = new JButton(Resource.getString ("CANCEL"));
        m_CancelButton.addActionListener(this);
        nameBox.add(m_CancelButton);
        nameBox.add(Box.createHorizontalStrut(10));

        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar ("HELP_MNEMONIC"));
        nameBox.add(m_HelpButton);

        // Help key and help button topics are wired only when a broker is given.
        if (aBroker != null)
        {
            aBroker.enableHelpKey(getRootPane(), "spool_rename", null);
            aBroker.enableHelpOnButton(m_HelpButton, "spool_rename", null);
        }

        centerBox.add(nameBox);
        centerBox.add(Box.createVerticalStrut(12));
        getContentPane().add(centerBox);
        getContentPane().add(Box.createHorizontalStrut(20));

        // Enter in the field triggers OK, and with it performRename.
        getRootPane().setDefaultButton (m_OkButton);

        setSize (getPreferredSize ());
        setResizable (false);
    }

    /**
     *   Renames the selected client in a background task, or reports an invalid name.
     */
    public void performRename ()
    {
        String newName;

        Object client = null;

        // Leading and trailing spaces are dropped before any check, so " db1 " is compared and
        // validated as "db1".
        newName = m_NameField.getText().trim();

        // Nothing has changed, so the dialog closes as if Cancel were pressed and no facade call
        // is made.
        if (newName.equals(m_OldName))
        {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

            return;
        }

        // An empty name is accepted only for host ports
        if ((newName.length() <= 0) && (m_SelectedClient instanceof HostPortInfo) || Utilities.isNameValid(newName))
        {
            // Reached because && binds tighter than ||, so the test reads (empty and host port) or
            // valid. An empty host-port name passes without Utilities.isNameValid being consulted,
            // while an empty cluster or host name must pass that check.
            showBusyWindow();

            // Set before the task starts, while the busy window is up.
            m_CloseAfterOperation = true;

            if (m_SelectedClient instanceof HostInfo)
            {
                // performOp runs inside the task and reads the field again, trimming it once more,
                // instead of using newName.
                BackgroundTask task = new BackgroundTask(this)
                {
                    public void performOp() throws ManagementOperationFailedException
                    {
                        m_Facade.renameHost((HostInfo) m_SelectedClient, m_NameField.getText ().trim ());
                    }
                };
                task.start();
            }
            else if (m_SelectedClient instanceof ClusterInfo)
            {
                BackgroundTask task = new BackgroundTask(this)
                {
                    public void performOp() throws ManagementOperationFailedException
                    {
                        m_Facade.renameCluster((ClusterInfo) m_SelectedClient, m_NameField.getText ().trim ());
                    }
                };
                task.start();
            }
            else
            {
                if (m_SelectedClient instanceof HostPortInfo)
                {
                    BackgroundTask task = new BackgroundTask(this)
                    {
                        public void performOp() throws ManagementOperationFailedException
                        {
                            // The port's current name value is passed along with the new label, so
                            // the facade receives both the port identity and its new label.
                            m_Facade.renameHostPort ((HostPortInfo)m_SelectedClient, ((HostPortInfo) m_SelectedClient).getHostPortName().getValue (), m_NameField.getText().trim ());
                        }
                    };
                    task.start();
                }
            }
        } 
        else
        {
            // The title and message come from the shared resources; the numeric arguments are
            // passed through unchanged.
            MessageBox box = new MessageBox(this,
                                            SharedResource.getString("INVALID_NAME_ERROR"),
                                            SharedResource.getString("INVALID_NAME"),
                                            18,
                                            4,
                                            11);
            
            box.setVisible(true);
            // When the error box closes, focus returns to the name field with its text selected,
            // ready to be retyped.
            box.addWindowListener (new WindowAdapter () {
                public void windowClosed(WindowEvent e) 
                {
                    m_NameField.requestFocus();
                    m_NameField.selectAll();
                }
                
            });
        }
        return;
    }

    /**
     *  Handles a button press.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object obj = e.getSource();

        // Buttons are matched by identity. Only OK and Cancel register this listener; the help
        // button is driven by the broker.
        if (obj == m_OkButton)
        {
            performRename();
        }
        else if (obj == m_CancelButton)
        {
            // Sends the same closing event as the unchanged-name path in performRename.
            dispatchEvent (new WindowEvent (this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * Resource text naming the rename operation, returned to the base dialog.
     */
    protected String getOperationString()
    {
        return Resource.getString ("RENAME_OP_MESG");
    }

}
