/*
 * Builds a warning dialog that asks the user to confirm ending one iSCSI session and then stops
 * that session through the storage array facade. The constructor lays out a warning icon and,
 * beside it, text built from the session: initiator, host and target names, the session identifier
 * tuple and a list of its connections. The OK button starts disabled and is passed to a
 * YesConfirmationPanel. Pressing OK records the confirmation and runs endSession, which stops the
 * session by its TSIH in a BackgroundTaskAdapter. On success the owning sessions panel is closed
 * and its table model repopulated.
 */
package zaltevo.v1153api1.sam.advanced.iscsisessions;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.YesConfirmationPanel;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.symbol.IscsiConnection;
import zaltevo.v1153api1.symbol.IscsiSession;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.UIManager;

public class EndISCSISessionsPanel extends DialogPanel implements ActionListener
{
    /**
     * Size of the argument array for the instructions message, which holds the initiator label,
     * the host iSCSI name and the target alias in indexes 0 to 2.
     */
    private static final int INSTRUCTION_NAMES = 3;
    private JButton m_OKButton;
    /**
     * Set to true only when OK is pressed and never reset, so it stays true even if the stop call
     * later fails or the password prompt is cancelled.
     */
    private boolean m_wasYesConfirmed;
    private IscsiSession m_IscsiSession;
    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    private ISCSISessionsConnectionsPanel m_SessionsPanel;

    public EndISCSISessionsPanel(IscsiSession session, StorageArrayFacade facade, Window parent,
            ISCSISessionsConnectionsPanel sessionsPanel)
    {
        super(6, false);

        m_Facade = facade;
        m_wasYesConfirmed = false;
        m_IscsiSession = session;
        m_Parent = parent;
        m_SessionsPanel = sessionsPanel;

        ContentPanel cp = new ContentPanel(false);
        cp.setOpaque(false);
        cp.setLayout(new GridBagLayout());
        setTitle(Resource.getString("END_ISCSI_SESSIONS_TITLE"));

        // set up the pop up opts icon
        JLabel icon = new JLabel();
        Icon popupIcon = UIManager.getIcon(Resource.getString("END_ISCSI_SESSIONS_WARNING_ICON"));
        icon.setIcon(popupIcon);
        GridBagConstraints iconBag = new GridBagConstraints();
        iconBag.gridx = 0;
        iconBag.gridy = 0;
        iconBag.fill = GridBagConstraints.VERTICAL;
        // The icon spans rows 0 to 4 of column 0, so every text label is placed in column 1 beside
        // it; the note at row 5 and the confirmation box at row 6 fall below its span.
        iconBag.gridheight = 5;
        iconBag.insets = new Insets(12, 12, 12, 12);
        cp.add(icon, iconBag);

        Object[] filler = new Object[INSTRUCTION_NAMES];
        // The values go into the message by position, so the instructions resource must use
        // placeholders 0, 1 and 2 in this order.
        filler[0] = GatherISCSISessionsAndConnections.getInitiatorIscsiLabelAsString(session, m_Facade);
        filler[1] = GatherISCSISessionsAndConnections.getHostIscsiNameAsString(session, m_Facade);
        filler[2] = GatherISCSISessionsAndConnections.getTargetAliasAsString(session, m_Facade);

        JLabel instructions = new JLabel(MessageFormat.format(Resource.getString("END_ISCSI_SESSIONS_INSTRUCTIONS"),
                filler));
        instructions.setOpaque(false);
        GridBagConstraints instructionsBag = new GridBagConstraints();
        instructionsBag.gridx = 1;
        instructionsBag.gridy = 0;
        instructionsBag.fill = GridBagConstraints.HORIZONTAL;
        instructionsBag.anchor = GridBagConstraints.WEST;
        instructionsBag.insets = new Insets(12, 6, 12, 12);
        cp.add(instructions, instructionsBag);

        JLabel session_identifier_tuple = new JLabel(GatherISCSISessionsAndConnections
                .getSessionIdentifierTuple(session));
        session_identifier_tuple.setOpaque(false);
        GridBagConstraints tupleBag = new GridBagConstraints();
        tupleBag.gridx = 1;
        tupleBag.gridy = 1;
        tupleBag.anchor = GridBagConstraints.WEST;
        tupleBag.insets = new Insets(0, 12, 12, 0);
        cp.add(session_identifier_tuple, tupleBag);

        JLabel terminateConnections = new JLabel(Resource.getString("END_ISCSI_SESSIONS_TERMINATE_CONNECTIONS"));
        terminateConnections.setOpaque(false);
        GridBagConstraints terminateBag = new GridBagConstraints();
        terminateBag.gridx = 1;
        terminateBag.gridy = 2;
        terminateBag.anchor = GridBagConstraints.WEST;
        terminateBag.insets = new Insets(0, 6, 12, 0);
        cp.add(terminateConnections, terminateBag);

        JLabel connections = new JLabel();
        connections.setText(getConnectionsString(session));
        connections.setOpaque(false);
        GridBagConstraints connectionBag = new GridBagConstraints();
        connectionBag.gridx = 1;
        connectionBag.gridy = 3;
        connectionBag.fill = GridBagConstraints.BOTH;
        // Only this label has nonzero weights, so when the dialog is resized it takes all the
        // extra width and height while the other rows keep their preferred size.
        connectionBag.weightx = 1.0;
        connectionBag.weighty = 1.0;
        connectionBag.insets = new Insets(0, 12, 6, 0);
        cp.add(connections, connectionBag);

        JLabel messageLabel = new JLabel();
        messageLabel.setOpaque(false);
        messageLabel.setText(Resource.getString("END_ISCSI_SESSIONS_CAUTION"));
        GridBagConstraints messageLabelBag = new GridBagConstraints();
        messageLabelBag.gridx = 1;
        messageLabelBag.gridy = 4;
        messageLabelBag.fill = GridBagConstraints.HORIZONTAL;
        messageLabelBag.anchor = GridBagConstraints.NORTHWEST;
        messageLabelBag.insets = new Insets(0, 6, 6, 0);
        cp.add(messageLabel, messageLabelBag);

        JLabel noteMsgLabel = new JLabel();
        noteMsgLabel.setOpaque(false);
        noteMsgLabel.setText(Resource.getString("END_ISCSI_SESSIONS_NOTE"));
        GridBagConstraints noteMsgLabelBag = new GridBagConstraints();
        noteMsgLabelBag.gridx = 1;
        noteMsgLabelBag.gridy = 5;
        noteMsgLabelBag.fill = GridBagConstraints.HORIZONTAL;
        noteMsgLabelBag.anchor = GridBagConstraints.NORTHWEST;
        noteMsgLabelBag.insets = new Insets(0, 6, 6, 0);
        cp.add(noteMsgLabel, noteMsgLabelBag);

        // OK starts disabled and is then handed to the confirmation box below, so the session
        // cannot be ended with a single click.
        m_OKButton = addOKButton();
        m_OKButton.setEnabled(false);

        YesConfirmationPanel confirmationBox = new YesConfirmationPanel(m_OKButton);
        GridBagConstraints confirmationBag = new GridBagConstraints();
        confirmationBag.gridx = 1;
        confirmationBag.gridy = 6;
        confirmationBag.anchor = GridBagConstraints.WEST;
        confirmationBag.insets = new Insets(0, 0, 6, 0);
        cp.add(confirmationBox, confirmationBag);

        JButton cancelButton = addCancelButton();
        // Gives OK the cancel button's preferred size so the two buttons line up at equal width.
        m_OKButton.setPreferredSize(cancelButton.getPreferredSize());

        setContentPanel(cp);

    }

    /**
     * Invoked when an action occurs.
     *
     * @param ae
     *            the action
     */
    public void actionPerformed(ActionEvent ae)
    {
        // The base class handles every action first; only an event from the OK button then records
        // the confirmation and starts stopping the session.
        super.actionPerformed(ae);

        if (ae.getSource() == m_OKButton)
        {
            m_wasYesConfirmed = true;
            endSession();
        }
    }

    public JDialog showDialog(Window owner, boolean doCenter)
    {
        JDialog dialog = super.showDialog(owner, doCenter);
        // The base dialog is shown first and OK is then disabled again, so each showing of the
        // same panel needs a fresh confirmation.
        m_OKButton.setEnabled(false);
        return dialog;
    }

    public boolean wasYesConfirmed()
    {
        return m_wasYesConfirmed;
    }

    private String getConnectionsString(IscsiSession session)
    {
        // The loop reads connections.length, so the session must return an array; an empty array
        // leaves the label text empty.
        IscsiConnection[] connections = session.getConnections();

        String result = "";
        Object[] filler = new Object[1];
        // Each connection's hex identifier fills the single slot of the same format resource, and
        // the results are joined with no added separator, so three connections give the formatted
        // template three times back to back.
        for (int i = 0; i < connections.length; i++)
        {
            filler[0] = GatherISCSISessionsAndConnections.getConnectionIdentificationAsHex(connections[i]);
            result += MessageFormat.format(Resource.getString("END_ISCSI_SESSIONS_CONNECTION_FORMAT"), filler);
        }
        return result;

    }

    private void endSession()
    {
        // An anonymous adapter that is built on the parent window with a busy window and started
        // straight away; the methods below are its callbacks for the operation, a cancelled
        // password, success and failure.
        new BackgroundTaskAdapter(m_Parent, new BusyWindow(m_Parent))
        {
            public void passwordCancel()
            {
                if (Trace.isTracing(93, Level.INFO))
                {
                    Trace.println(93, Level.INFO, "password cancel");
                }
                // A cancelled password closes this dialog without making the stop call, although
                // the confirmation flag is already set.
                EndISCSISessionsPanel.this.close();
            }

            public void performOp() throws ManagementOperationFailedException
            {
                if (Trace.isTracing(93, Level.INFO))
                {
                    Trace.println(93, Level.INFO,
                            "making facade call to stop sessions with handle : " + m_IscsiSession.getTsih());
                }
                // The session is identified to the facade only by its TSIH; a
                // ManagementOperationFailedException thrown here is passed to the adapter.
                m_Facade.stopIscsiSession(m_IscsiSession.getTsih());
            }

            public void success()
            {
                // The sessions panel is closed before its table model is rebuilt, so the list it
                // shows next no longer has the ended session.
                m_SessionsPanel.close();
                m_SessionsPanel.populateISCSITableModel();
            }

            public void handleException(Exception e)
            {
                // The base handling always runs; the message and stack trace are printed only when
                // tracing for category 93 at INFO level is enabled.
                super.handleException(e);
                if (Trace.isTracing(93, Level.INFO))
                {
                    Trace.println(93, Level.INFO, "exception ending session ");
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
