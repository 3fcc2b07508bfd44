/*
 * Asks the user to confirm ending one iSCSI session, then ends it on the storage array. The
 * constructor fills a non-modal dialog with a warning icon and instruction text naming the
 * initiator, host and target. Below that come the session identifier, a list of the session's
 * connections in hex, caution and note text, and a YesConfirmationPanel wrapping the OK button.
 * The OK button starts disabled and is disabled again on each showDialog. Clicking OK sets
 * m_wasYesConfirmed and runs endSession. That starts a BackgroundTaskAdapter whose performOp calls
 * stopIscsiSession with the session's TSIH. Its success hook closes the owning sessions panel and
 * repopulates its table.
 */
package zaltevo.v1070api16.sam.advanced.iscsisessions;

import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.ManagementOperationFailedException;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.util.BackgroundTaskAdapter;
import zaltevo.v1070api16.sam.util.YesConfirmationPanel;
import zaltevo.v1070api16.shared.BusyWindow;
import zaltevo.v1070api16.shared.wizard.ContentPanel;
import zaltevo.v1070api16.shared.wizard.DialogPanel;
import zaltevo.v1070api16.symbol.IscsiConnection;
import zaltevo.v1070api16.symbol.IscsiSession;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * This is a confirmation panel to help user in ending an iSCSI session.
 * 
 * The dialog then can be display to the user prior to actually ending the session.
 */
public class EndISCSISessionsPanel extends DialogPanel implements ActionListener
{
    /**
     * Number of placeholder arguments ({0} to {2}) filled into the instruction text below.
     */
    private static final int INSTRUCTION_NAMES = 3;

    /**
     * Ok button.
     */
    private JButton m_OKButton;
    
    /**
     * Panel contains iSCSI session connections.
     */
    private ISCSISessionsConnectionsPanel m_SessionsPanel;

    /**
     * iSCSI session to examine.
     */
    private IscsiSession m_IscsiSession;
    
    /**
     * Becomes true only when the OK button is clicked, and nothing resets it, so wasYesConfirmed
     * reports whether confirmation ever happened for this instance.
     */
    private boolean m_wasYesConfirmed;

    /** Constructor for EndISCSISessionsPanel
     * Creates a confirmation panel.
     */
    public EndISCSISessionsPanel(IscsiSession iscsiSession, StorageArrayFacade facade, Window parent, ISCSISessionsConnectionsPanel sessionsPanel)
    {
        super(6, false); //nonmodal
        
        // The facade, session, parent and sessions panel are kept because endSession's background
        // task uses them after the constructor returns.
        m_Facade = facade;
        m_wasYesConfirmed = false;
        m_IscsiSession = iscsiSession;
        m_Parent = parent;
        m_SessionsPanel = sessionsPanel;

        // Create the content panel
        ContentPanel contentPanel = new ContentPanel(false); //nonmodal
        contentPanel.setOpaque(false);
        contentPanel.setLayout(new GridBagLayout());

        setTitle(Resource.getString("END_ISCSI_SESSIONS_TITLE"));

        // Warning sign
        JLabel warningIcon = new JLabel();
        warningIcon.setIcon(UIManager.getIcon(Resource.getString("END_ISCSI_SESSIONS_WARNING_ICON")));
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.VERTICAL;
        // The icon spans five rows of column 0, beside the instruction, session, connection and
        // caution rows in column 1.
        constraints.gridheight = 5;
        constraints.insets = new Insets(12, 12, 12, 12); 
        contentPanel.add(warningIcon, constraints);

        // Instructions
        Object[] names = new Object[INSTRUCTION_NAMES];
        names[0] = GatherISCSISessionsAndConnections.getInitiatorIscsiLabelAsString(iscsiSession, facade);
        names[1] = GatherISCSISessionsAndConnections.getHostIscsiNameAsString(iscsiSession, facade);
        names[2] = GatherISCSISessionsAndConnections.getTargetAliasAsString(iscsiSession, facade);

        JLabel endSessionLabel = new JLabel(MessageFormat.format(Resource.getString("END_ISCSI_SESSIONS_INSTRUCTIONS"),
            names));
        endSessionLabel.setOpaque(false);
        constraints = new GridBagConstraints();                
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(12, 6, 12, 12); 
        contentPanel.add(endSessionLabel, constraints);

        // Session Name
        JLabel sessionNameLabel = new JLabel(GatherISCSISessionsAndConnections.getSessionIdentifierTuple(iscsiSession));
        sessionNameLabel.setOpaque(false);
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, 12, 12, 0); 
        contentPanel.add(sessionNameLabel, constraints);

        // Connection Names
        JLabel connectionsLabel = new JLabel(Resource.getString("END_ISCSI_SESSIONS_TERMINATE_CONNECTIONS"));
        connectionsLabel.setOpaque(false);
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 2;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, 6, 12, 0); 
        contentPanel.add(connectionsLabel, constraints);

        JLabel connectionsTextArea = new JLabel();
        // A plain JLabel holds the whole connection list, which getConnectionsString builds by
        // concatenation.
        connectionsTextArea.setText(getConnectionsString(iscsiSession));
        connectionsTextArea.setOpaque(false);
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 3;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.insets = new Insets(0, 12, 6, 0); 
        contentPanel.add(connectionsTextArea, constraints);

        // Caution message
        JLabel cautionMessageLabel = new JLabel();
        cautionMessageLabel.setOpaque(false);
        cautionMessageLabel.setText(Resource.getString("END_ISCSI_SESSIONS_CAUTION"));
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 4;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, 6, 6, 0); 
        contentPanel.add(cautionMessageLabel, constraints);
        

        // note message
        JLabel noteMessageLabel = new JLabel();
        noteMessageLabel.setOpaque(false);
        noteMessageLabel.setText(Resource.getString("END_ISCSI_SESSIONS_NOTE"));
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 5;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, 6, 6, 0); 
        contentPanel.add(noteMessageLabel, constraints);
        
        //add the 'yes' button
        m_OKButton = this.addOKButton();
        // OK starts disabled, and the button is handed to YesConfirmationPanel. Nothing else in
        // this class enables it.
        m_OKButton.setEnabled(false);
        YesConfirmationPanel yesButton = new YesConfirmationPanel( m_OKButton );

        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 6;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets( 0, 0, 6, 0 );
        contentPanel.add( yesButton, constraints );

        // Add cancel button
        JButton cancelButton = addCancelButton();
        // OK is given the cancel button's preferred size so the two buttons match.
        m_OKButton.setPreferredSize(cancelButton.getPreferredSize());
        
        setContentPanel(contentPanel);
    }

    /**
     * The base handling runs first for every button. Only an OK click then records the
     * confirmation and starts ending the session.
     */
    public void actionPerformed(ActionEvent evt)
    {
        super.actionPerformed(evt);
        if (evt.getSource() == m_OKButton)
        {
            m_wasYesConfirmed = true;
            endSession();
        }
    }
    
    /**
     * Disables OK again after each showing, so a reused dialog needs a fresh confirmation every
     * time it appears.
     */
    public JDialog showDialog(Window parent, boolean isModal)
    {
        JDialog retVal = super.showDialog(parent, isModal);
        m_OKButton.setEnabled(false);
        return retVal;
    }

    public boolean wasYesConfirmed()
    {
        return m_wasYesConfirmed;
    }
    
    /**
     * Appends one formatted entry per connection, in array order, with no separator added here.
     * With two connections the result is the format string applied to the first ID, then to the
     * second; with none it is an empty string.
     */
    private String getConnectionsString(IscsiSession iscsiSession)
    {
        IscsiConnection[] connections = iscsiSession.getConnections();
        String connectionsString = ""; //$NON-NLS-1$
        Object[] args = new Object[1];
        for (int i=0; i<connections.length; ++i)
        {
            args[0] = GatherISCSISessionsAndConnections.getConnectionIdentificationAsHex(connections[i]);
            connectionsString += MessageFormat.format(Resource.getString("END_ISCSI_SESSIONS_CONNECTION_FORMAT"), args); //$NON-NLS-1$
        }
        return connectionsString;
    }
    
    /**
     * StorageArrayFacade for this panel.
     */
    private StorageArrayFacade m_Facade;
    
    /**
     * The window parent.
     */
    private Window m_Parent;
    
    
    /**
     * Starts a background task parented to the owning window with a BusyWindow over it, so the
     * array call does not run in this event handler.
     */
    private void endSession()
    {
        new BackgroundTaskAdapter(m_Parent, new BusyWindow(m_Parent))
        {
            // If password entry is cancelled, this confirmation panel is closed and no stop call
            // is made.
            public void passwordCancel()
            {
                if (Trace.isTracing(93, Level.INFO))
                {
                    Trace.println(93, Level.INFO, "password cancel");
                }
                EndISCSISessionsPanel.this.close();
            }
            
            // The session is identified to the array by its TSIH, the same value that is traced
            // just before the call.
            public void performOp() throws ManagementOperationFailedException
            {
                if (Trace.isTracing(93, Level.INFO))
                {
                    Trace.println(93, Level.INFO, "making facade call to stop sessions with handle : " + m_IscsiSession.getTsih());
                }
                m_Facade.stopIscsiSession(m_IscsiSession.getTsih());
            }
            
            // Closes the sessions panel and then repopulates its table.
            public void success()
            {
                m_SessionsPanel.close(); 
                //redraw the table now.
                m_SessionsPanel.populateISCSITableModel();
            }
            
            // The inherited handling runs first; the stack trace is printed only when INFO tracing
            // is on for this trace area.
            public void handleException(Exception exception)
            {
                super.handleException(exception);
                if (Trace.isTracing(93, Level.INFO))
                {
                    Trace.println(93, Level.INFO, "exception ending session ");
                    exception.printStackTrace();
                }
            }
        }.start();
    }
}
