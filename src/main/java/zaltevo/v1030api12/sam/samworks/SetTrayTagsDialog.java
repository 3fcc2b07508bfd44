package zaltevo.v1030api12.sam.samworks;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.TrayInfo;
import zaltevo.v1030api12.sam.util.BackgroundTaskAdapter;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.shared.FixedLengthDocument;
import zaltevo.v1030api12.shared.MessageBox;
import zaltevo.v1030api12.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1030api12.shared.wizard.ContentPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanel;
import zaltevo.v1030api12.symbol.TrayAttribute;
import zaltevo.v1030api12.symbol.TrayAttributeId;
import zaltevo.v1030api12.symbol.TrayAttributeValue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;

/**
 * Dialog for setting the tags of a tray.  The dialog lets the user select a
 * tray and displays editable fields for the asset tag and the chassis tag,
 * and a read only field for the service tag.
 * 
 */
public class SetTrayTagsDialog
	extends AbstractDialogPanelWithCompletePanel
{
	/**
	 * Creates the dialog.
	 *
	 * @param parent    Parent window.
	 * @param facade    Storage facade object
	 * @param helpBroker	HelpBroker object to handle the displaying of help topics.
	 * @param isEmbedded  if true, this panel should embed its content rather than
     *                    put up a popup window or frame.
	 */
	public SetTrayTagsDialog ( Window parent, StorageArrayFacade facade, HelpBroker helpBroker, boolean isEmbedded)
	{
		// pass the dialog title, accelerator char and embedding flag
		// to the parent constructor
		super ( Resource.getString("SET_TRAY_TAGS"), new Character ( Resource.getChar("SET_TRAY_TAGS_MNEMONIC") ), isEmbedded );
		
		m_IsEmbedded = isEmbedded;

		// save the reference to the parent.
		m_Parent = parent;

		// save facade
		m_SAFacade = facade;

		// build the dialog content.
        buildDialog();

		// Build the complete panel.
        m_CompleteContentPanel = new ContentPanel( isEmbedded );
        m_CompleteContentPanel.setOpaque(false);
        m_CompleteContentPanel.setLayout(new BorderLayout());
        m_SummaryLabel = new JLabel();
        m_CompleteContentPanel.add(m_SummaryLabel, BorderLayout.NORTH);
		setCompletePanel(m_CompleteContentPanel);

	}

	/**
	 * Called specifically by the UI when the user hits "set".
	 */
	public void buttonSetPressed( ) throws ManagementOperationFailedException
	{
		String assetTag = new String( m_AssetTagField.getText() );
		String ChassisTag = new String( m_ChassisTagField.getText() );
		TrayAttribute[] trayAttribute = new TrayAttribute[2];
		TrayAttributeValue assetTagValue = new TrayAttributeValue();
		TrayAttributeValue chassisTagValue = new TrayAttributeValue();
		
		TrayInfo selectedTray = (TrayInfo)m_TrayComboBox.getSelectedItem();
		
		assetTagValue.setValue( assetTag );
		chassisTagValue.setValue( ChassisTag );
		
		trayAttribute[0] = new TrayAttribute();
		trayAttribute[1] = new TrayAttribute();
		
		// attribute id 1 is the asset tag, 2 the chassis tag
		trayAttribute[0].setAttributeId( new TrayAttributeId( 1 ) );
		trayAttribute[0].setAttributeValue(assetTagValue);
		
		trayAttribute[1].setAttributeId( new TrayAttributeId( 2 ) );
		trayAttribute[1].setAttributeValue(chassisTagValue);

		if (Trace.isTracing(91))
		{	
			Trace.println(91,
						  "SetTrayTags - assetTag="+ assetTag +
						  " chassisTag="+ ChassisTag);
		}
		
		// Attempt to set the Tags.
		m_SAFacade.setTrayAttributes(selectedTray.getTrayRef(), trayAttribute);
		
		m_SAFacade.refresh();
	}

	/**
	 * This method handles action-performed events.
	 *
	 * @param event The action-performed event.
	 */
	public void actionPerformed( ActionEvent event )
	{
		if ( event.getSource() == m_TrayComboBox )
		{
			showTagsValues( (TrayInfo)m_TrayComboBox.getSelectedItem() );
		}

		// check for OK button.
		if ( event.getActionCommand() == OK_LABEL )
		{
			String assetTag = new String( m_AssetTagField.getText() );
			String ChassisTag = new String( m_ChassisTagField.getText() );

		 	// Show an error if the Asset Tag or Chassis Tag are invalid
			if( !(SamUtilities.isTagValid( assetTag ) && SamUtilities.isTagValid( ChassisTag ) ) )
			{
				new MessageBox(m_Parent, 
					Resource.getString("TAG_INVALID_TITLE"), 
					Resource.getString("INVALID_TAG_ERROR"), 
					18, 4, 10)
					.setVisible(true);
				return;
			}
		}

		// Let the parent handle the event
		super.actionPerformed( event );
	}

	/**
	 * The exact action to perform when the set button is pressed.
	 * @exception ManagementOperationFailedException
	 */
	public void performCommitAction() throws ManagementOperationFailedException
	{
		setCloseOnSuccess( false );

		// set the tags.
		buttonSetPressed();
	}

	/**
	 * Builds the content panel of the Set tags dialog.
	 */
    private void buildDialog()
    {
    	ContentPanel panel = new ContentPanel( m_IsEmbedded );
		JLabel label;

		m_TrayInfos = m_SAFacade.getStorageArrayInfo().getTrayInfos();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        panel.setLayout( new GridBagLayout() );

		label = new JLabel( Resource.getString("TRAY_TAG_NOTE") );

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets( 0, 0, 12, 0 );
		panel.add( label, gridBagConstraints );

		label = new JLabel( Resource.getString("SELECT_TRAY") );

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets( 0, 0, 0, 0 );
		panel.add( label, gridBagConstraints );

		m_TrayComboBox = new JComboBox(m_TrayInfos);
		m_TrayComboBox.setRenderer(new TrayListCellRenderer());
		m_TrayComboBox.setSelectedIndex(0);
		m_TrayComboBox.addActionListener(this);

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets( 6, 0, 12, 0 );
		panel.add( m_TrayComboBox, gridBagConstraints );

        label = new JLabel( Resource.getString("ASSET_TAG") );

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets( 0, 0, 0, 0 );
		panel.add( label, gridBagConstraints );

        m_AssetTagField = new JTextField(ASSET_MAX_CHAR);
        m_AssetTagField.setDocument( new FixedLengthDocument(ASSET_MAX_CHAR) );
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets( 6, 0, 12, 0 );
		panel.add( m_AssetTagField, gridBagConstraints );

		label = new JLabel( Resource.getString("CHASSIS_TAG") );

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets( 0, 0, 0, 0 );
		panel.add( label, gridBagConstraints ) ;

        m_ChassisTagField = new JTextField(CHASSIS_MAX_CHAR);
        m_ChassisTagField.setDocument( new FixedLengthDocument(CHASSIS_MAX_CHAR) );
		gridBagConstraints.gridy = 6;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets( 6, 0, 12, 0 );
		panel.add( m_ChassisTagField, gridBagConstraints );

		label = new JLabel( Resource.getString("SERVICE_TAG") );

		gridBagConstraints.gridy = 7;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets( 0, 0, 0, 0 );
		panel.add( label, gridBagConstraints ) ;

		m_ServiceTagField = new JTextField(SERVICE_MAX_CHAR);
		m_ServiceTagField.setEditable(false);
		gridBagConstraints.gridy = 8;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets( 6, 0, 12, 0 );
		panel.add ( m_ServiceTagField, gridBagConstraints );

        setContentPanel( panel );
        panel.setOpaque( false );
        showTagsValues ((TrayInfo)m_TrayComboBox.getItemAt(0));
    }
    /**
	 * Shows the Complete panel with a summary for the selected tray.  When
	 * the user confirms it, the storage array is refreshed in the background
	 * and the dialog is rebuilt.
	 */
	protected void success()
	{
		Object[] args = new Object[1];

		args[0] = ((TrayInfo)m_TrayComboBox.getSelectedItem()).getTypeString();
		m_SummaryLabel.setText( MessageFormat.format( Resource.getString("TAGS_SET"), args ) );

		// Create the panel - the embedding flag is passed on at the end.
		// We override the action performed to do additional processing when the user does press
		// OK or NO.  Then we ask for a true child window for the panel.
		m_CompleteDialogPanel = new DialogPanel( 5, m_CompleteContentPanel, m_IsEmbedded )
		{
			public void actionPerformed( ActionEvent event )
			{
				String command = event.getActionCommand();

			 	// did they hit no?  Then close the dialog.
				if ((command == NO_LABEL))
				{
					showChild( m_CompleteDialogPanel, false );
				}

				// do the normal stuff, which should be a close if they hit OK
				super.actionPerformed( event );

				// if they hit OK or YES, then we refresh
				if ((command == OK_LABEL) || (command == YES_LABEL))
				{
					new BackgroundTaskAdapter( getParentWindow() )
					{
						public void performOp() throws Exception
						{
							m_SAFacade.refresh();
						}

						public void success()
						{
							buildDialog();
						}

						public void handleException( Exception ex )
						{
							SetTrayTagsDialog.this.close();
						}

						public void passwordCancel()
						{
							// Nothing to do.
						}

					}.start();
				}
			}
		};

		m_CompleteDialogPanel.setTitle( getTitle() );
		showChild ( m_CompleteDialogPanel, true );
		setCardName( Resource.getString("SET_TRAY_TAGS_COMPLETE_NAME") );
	}

	private void showTagsValues(TrayInfo tray)
	{
		TrayAttribute trayAttributes[] = null;
		TrayAttribute trayAttribute = null;
		String value = null;

		m_AssetTagField.setText("");
		m_ChassisTagField.setText("");
		m_ServiceTagField.setText("");

		if (tray != null)
		{
			trayAttributes = tray.getTrayAttributes();

			for (int pass=0; pass < trayAttributes.length; pass ++)
			{
				// Get the trayAttribute
				trayAttribute = trayAttributes[pass];
				value = trayAttribute.getAttributeValue().getValue();

				// 1 = asset tag, 2 = chassis tag, 3 = service tag
				switch ( trayAttribute.getAttributeId().getValue() )
				{
					case 1 :
						m_AssetTagField.setText( new String( value ) );
						break;
					case 2 :
						m_ChassisTagField.setText( new String( value ) );
						break;
					case 3 :
						m_ServiceTagField.setText( new String( value ) );
						break;
				}
			}
		}
		return;
	}
	private static final int ASSET_MAX_CHAR = 10;
	private static final int CHASSIS_MAX_CHAR = 32;
    private static final int SERVICE_MAX_CHAR = 10;
    private StorageArrayFacade	m_SAFacade;
    private JComboBox			m_TrayComboBox;
	private JTextField			m_AssetTagField;
    private JTextField			m_ChassisTagField;
    private JTextField 			m_ServiceTagField;
    private TrayInfo[]			m_TrayInfos;

    private ContentPanel 	m_CompleteContentPanel = null;
    private JLabel			m_SummaryLabel;
    private DialogPanel 	m_CompleteDialogPanel = null;

	/**
	 * A private class that is the cell renderer for the JComboBox.
	 */
	private class TrayListCellRenderer extends DefaultListCellRenderer
	{
		public Component getListCellRendererComponent(
							JList	list,
							Object	value,
							int		index,
							boolean	isSelected,
							boolean	cellHasFocus)
		{
			super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );
			if ( value instanceof TrayInfo )
			{
				TrayInfo	tray = (TrayInfo) value;
				String		name = tray.getTypeString();

				setText( name );
			}
			return this;
		}
	}

	// Embedding flag and the parent window used for message boxes.
	private boolean 	m_IsEmbedded;
	private Window m_Parent;
}
