package zaltevo.v1050api07.sam.advanced.iscsisessions;

import zaltevo.trace.Trace;
import zaltevo.v1050api07.sam.jal.ManagementOperationFailedException;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.sam.util.BackgroundTaskAdapter;
import zaltevo.v1050api07.sam.util.YesConfirmationPanel;
import zaltevo.v1050api07.shared.BusyWindow;
import zaltevo.v1050api07.shared.TextAreaNoFocus;
import zaltevo.v1050api07.shared.wizard.ContentPanel;
import zaltevo.v1050api07.shared.wizard.DialogPanel;
import zaltevo.v1050api07.symbol.IscsiConnection;
import zaltevo.v1050api07.symbol.IscsiSession;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.UIManager;

public class EndISCSISessionsPanel extends DialogPanel implements ActionListener
{
	private IscsiSession m_IscsiSession;
    private StorageArrayFacade m_Facade;
	private boolean m_wasYesConfirmed;
		
	private Window m_Parent;
	private JButton m_OKButton;
	private ISCSISessionsConnectionsPanel m_SessionsPanel;
	private static final int INSTRUCTION_NAMES = 3;
	
    /**
     * Constructor
     * @param iscsiSession instance of IscsiSession.
     * @param facade instance of StorageArrayFacade.
     * @param parent instance of Parent.
     * @param iscsiSessionPanel instance of ISCSISessionsConnectionsPanel.
     * 
     * */
	public EndISCSISessionsPanel(IscsiSession iscsiSession, StorageArrayFacade facade,Window parent,
			ISCSISessionsConnectionsPanel iscsiSessionPanel)
	{
		super(6,false);
		m_Facade = facade;
		m_wasYesConfirmed = false;
		
		// private variables
		m_IscsiSession = iscsiSession;
		m_Parent = parent;
		m_SessionsPanel = iscsiSessionPanel;
		
		ContentPanel panel = new ContentPanel(false);
		panel.setOpaque(false);

		panel.setLayout(new GridBagLayout());
		
		setTitle(Resource.getString("END_ISCSI_SESSIONS_TITLE"));
		
		// warning icon.
		JLabel label = new JLabel();
		label.setIcon(UIManager.getIcon(Resource.getString("END_ISCSI_SESSIONS_WARNING_ICON")));
		GridBagConstraints gbc = new GridBagConstraints();
		
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.gridheight = 5;
		gbc.insets = new Insets(12,12,12,12);
		panel.add(label,gbc);
		
		// instruction text.
		Object args[] = new Object[INSTRUCTION_NAMES];
		args[0] = GatherISCSISessionsAndConnections.
			getInitiatorIscsiLabelAsString(m_IscsiSession,m_Facade);
		args[1] = GatherISCSISessionsAndConnections.
			getHostIscsiNameAsString(m_IscsiSession,m_Facade);
		args[2] = GatherISCSISessionsAndConnections.getTargetAliasAsString(m_IscsiSession,m_Facade);
		TextAreaNoFocus area = new TextAreaNoFocus(MessageFormat.format(Resource.
			getString("END_ISCSI_SESSIONS_INSTRUCTIONS"),args));
			area.setOpaque(false);
		
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(12,6,12,12);
		panel.add(area,gbc);
		
		// session identifier.
		label = new JLabel(GatherISCSISessionsAndConnections.getSessionIdentifierTuple(m_IscsiSession));
		label.setOpaque(false);
		
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0,12,12,0);
		panel.add(label,gbc);
		
		// instruction text.
		label = new JLabel(Resource.getString("END_ISCSI_SESSIONS_TERMINATE_CONNECTIONS"));
		label.setOpaque(false);
		
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0,6,12,0);
		panel.add(label,gbc);
		
		// text area for connections.
		area = new TextAreaNoFocus();
		area.setText(getConnectionsString(m_IscsiSession));
		area.setOpaque(false);
		
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 3;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(0,12,6,0);
		panel.add(area,gbc);
		
		// caution text area.
		area = new TextAreaNoFocus();
		area.setOpaque(false);
		area.setText(Resource.getString("END_ISCSI_SESSIONS_CAUTION"));
		
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 4;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(0,6,6,0);
		panel.add(area,gbc);
		
		// (Note) area
		area = new TextAreaNoFocus();
		area.setOpaque(false);
		area.setText(Resource.getString("END_ISCSI_SESSIONS_NOTE"));
		
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 5;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(0,6,6,0);
		panel.add(area,gbc);
		
		// yes confirmation panel.
		
		// enable and disable OK button.
		m_OKButton = addOKButton(); 
		m_OKButton.setEnabled(false);
		YesConfirmationPanel conf = new YesConfirmationPanel(m_OKButton);
		
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 6;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0,0,6,0);
		panel.add(conf,gbc);
		
		JButton cancelButton = addCancelButton();
		m_OKButton.setPreferredSize(cancelButton.getPreferredSize());
		
		setContentPanel(panel);
		
	}	
	
    /**
     * Handles button actions; when the OK button is pressed, the confirmation is
     * recorded and the session is ended.
     * @param evt instance of ActionEvent
     */
	public void actionPerformed(ActionEvent evt)
	{
		super.actionPerformed(evt);
		if (evt.getSource() == m_OKButton) { // "yes" option has been confirmed.
			m_wasYesConfirmed = true;
			endSession();
		}
	}
	
    /**
     * Shows the dialog and disables the OK button until "yes" is confirmed.
     * @param parent instance of parent
     * @param notUsed passed on to the superclass
     */
	public JDialog showDialog(Window parent,boolean notUsed)
	{
		JDialog dialog = super.showDialog(parent,notUsed);
		m_OKButton.setEnabled(false);
		return dialog;
	}

    /**
     * <p>
     * Returns whether the "Yes" confirmation button has been pressed.
     * </p>
     */
	public boolean wasYesConfirmed()
	{	
		return m_wasYesConfirmed;
	}
	
    /**
     * <p>Given an IscsiSession instance, this method returns all the connections corresponding to the instance
     * in a string format.</p>
     * @param session contains all the connections.
     * @return string contains all the connections.
     * 
     * */
	private String getConnectionsString(IscsiSession session)
	{
		String result = "";
		IscsiConnection[] connection = session.getConnections();
		Object args[] = new Object[1];
		
		for (int index = 0; index < connection.length; index++)
		{
			args[0] = GatherISCSISessionsAndConnections.getConnectionIdentificationAsHex(connection[index]);
			result += MessageFormat.format(Resource.
				getString("END_ISCSI_SESSIONS_CONNECTION_FORMAT"),args);
		}
		return result;
	}
	
    /**
     * <p>Ends the iSCSI session in the background and refreshes the iSCSI sessions panel.</p>
     * 
     * */
	private void endSession()
	{
		new BackgroundTaskAdapter(m_Parent, new BusyWindow(m_Parent))
        {
            /**
             * <p>Invoked when the user cancels a password.</p>
             * */
			public void passwordCancel()
			{
				if (Trace.isTracing(93))
				{
					Trace.println(93,"password cancel");
				}
				EndISCSISessionsPanel.this.close();	
			}
			
			/**
             * <p>Invoked to terminate a particular iscsi session.</p>
             * @exception ManagementOperationFailedException thrown when the storage
             * array cannot end a particular iscsi session.
             * */
			public void performOp() throws ManagementOperationFailedException
            {
				if (Trace.isTracing(93))
				{
					Trace.println(93,"making facade call " + 
						"to stop sessions with handle : " + m_IscsiSession.getTsih());
				}
				m_Facade.stopIscsiSession(m_IscsiSession.getTsih());
			}

            /**
             * <p>Upon successfully ending the iSCSI session, this method is invoked.
             * This operation refreshes the iSCSI sessions panel and closes this panel.</p>
             * */
			public void success()
			{
				m_SessionsPanel.populateISCSITableModel();				
				EndISCSISessionsPanel.this.close();												
			}
			
			/**
             * <p>Invoked if ending the iSCSI session fails.</p>
             * @param e contains all the exception code information.
             * */
			public void handleException(Exception e)
			{
				super.handleException(e);	
				if (Trace.isTracing(93))
				{
					Trace.println(93,"exception ending session ");
					e.printStackTrace();
				}			
			}
		}.start();
	}
	

}
