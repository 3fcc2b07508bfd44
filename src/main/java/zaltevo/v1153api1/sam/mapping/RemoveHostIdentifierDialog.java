package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class RemoveHostIdentifierDialog extends HostMenuOptionsDialog
	implements CardChangedListener
{
	private HostIdentifiersTableCard m_SelectionCard;
	private HostInfo m_LocalHostInfo;

	/** A listener for the window closing message. */
	private WindowListener m_ConfirmationClosingListener;

//Constructors  //////////////////////////////////////////////////////////////

	/**
		* Class constructor.
		* This constructor builds the dialog.
		* @param parent The parent window.
		*/
	public RemoveHostIdentifierDialog(Window parent, 
																		StorageArrayFacade theFacade, 
																		HelpBroker hb, 
																		HostInfo hi)
	{
		super(parent, theFacade, hb);
		m_LocalHostInfo = hi;
		enableHelp("remove_host_identifier");
		setTitle(Resource.getString("DELETE_HOST_PORT_TITLE"));
		buildDialog();
		// Refresh the table to clear any selections from the previous operation.
		m_SelectionCard.resetCard();

		m_ConfirmationClosingListener = new RemoveWindowClosing(this);
		setSize(getPreferredSize());
	}

	/* From the CardChangedListener interface.
		**/
	public void cardChanged(AbstractContentCard card)
	{
		if ( card.isDataValid())
		{
			enableDisableButtonsOnPanel();
		}
		else
		{
			m_OkButton.setEnabled(false);
		}
	}

	protected void enableDisableButtonsOnPanel()
	{
		m_OkButton.setEnabled(true);
	}

	/* Deletes the selected host ports after confirmation.		*/
	protected void onOK()
	{
		new MappingDeleteHandler(this,
														 m_ConfirmationClosingListener,
														 m_Facade,
														 m_HelpBroker,
														 m_SelectionCard.getHBAPortsSelected())
														 
	.confirmDeleteHostPorts(m_LocalHostInfo.getIsSAControlled());
	}

	/*	 Sets up the dialog with the components used to manage the remove options.		*/
	private void buildDialog()
	{
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		JLabel explanation = new JLabel();
		
		String selectedLabel = new String();
		Object args[] = new Object[1];
		
		JPanel dialogContentPanel = new JPanel();
		dialogContentPanel.setLayout(new GridBagLayout());
		gridBagConstraints = new GridBagConstraints();
		
		TextAreaNoFocus description = new TextAreaNoFocus(getContentPane().getBackground(),
			Resource.getString("DELETE_HOST_PORT_INFO"));
		
		// setup the host label
		args[0] = m_LocalHostInfo.getHostLabel();
		explanation.setText(MessageFormat.format(Resource.getString("SELECTED_HOST"), args));
		// Add the text/label for the message panel.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.5;
		gridBagConstraints.insets = WIDE_INSETS_HALF_TOP;
		dialogContentPanel.add(explanation, gridBagConstraints);
				
		// Add the description text for the message panel.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.5;
		gridBagConstraints.insets = WIDE_INSETS_HALF_TOP;
		dialogContentPanel.add(description, gridBagConstraints);
		
		// create the host identifiers table card		
		m_SelectionCard = new HostIdentifiersTableCard(
			this,
			m_LocalHostInfo,
			Resource.getString("MOVE_HOST_PORT_TABLE_LABEL"),
			Resource.getChar("MOVE_HOST_PORT_TABLE_LABEL_MNEMONIC"));
		m_SelectionCard.setAllowMultiple(true);
		
		// add the table card to the panel
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
		gridBagConstraints.gridheight = 3;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		dialogContentPanel.add(m_SelectionCard, gridBagConstraints);
		m_DialogPanel.add(dialogContentPanel, BorderLayout.CENTER);

		setDefaultButton(0);
		m_OkButton.setVisible(true);
		m_HelpButton.setVisible(true);
		m_OkButton.setText(Resource.getString("REMOVE_BUTTON"));
		m_OkButton.setMnemonic(Resource.getChar("REMOVE_MNEMONIC"));

		m_CancelButton.setText(Resource.getString("CLOSE"));
		m_CancelButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
		m_CancelButton.setVisible(true);
		m_CancelButton.setEnabled(true);
		setInitialFocusTo(m_OkButton);
	}

	/**
		* Window closing listener that cancels the given dialog when the
		* user closes the window.
		**/
	class RemoveWindowClosing extends WindowAdapter
	{
		// Reference to the dialog to cancel on closing.

		protected HostMenuOptionsDialog m_Dialog;

		/**
			* Remember the dialog in an attribute for the duration of the object.
			*/
		public RemoveWindowClosing(HostMenuOptionsDialog dialog)
		{
			m_Dialog = dialog;
		}

		/**
			* Called if the user attempts to close the dialog.
			* Cancel the dialog if the event ID indicates the user closed the
			* active dialog.
			*/
		public void windowClosing(WindowEvent event)
		{
			if (event.getID() == WindowEvent.WINDOW_CLOSING)
			{
				m_Dialog.onCancel();
			}
		}
	}
}
