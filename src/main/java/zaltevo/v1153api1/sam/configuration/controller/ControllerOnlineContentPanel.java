package zaltevo.v1153api1.sam.configuration.controller;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import zaltevo.v1153api1.symbol.ControllerStatus;

public class ControllerOnlineContentPanel extends ModelContentPanel implements UserInterfaceConstants, ItemListener {
	// The various items saved in the model
	static final String CONTROLLER = "Controller";
	static final String PLACE_CONTROLLER = "PlaceController";

	// The model values for ONLINE and OFFLINE
	static final Integer ONLINE = new Integer(0);
	static final Integer OFFLINE = new Integer(1);

	private JComboBox m_ControllerCombo;
	private JRadioButton m_OfflineRadio;
	private JRadioButton m_OnlineRadio;

	public ControllerOnlineContentPanel(Map dataModel, List changeableControllers, boolean isEmbedded) {
		super(dataModel, isEmbedded);

		ButtonGroup onlineOfflineButtonGroup = new ButtonGroup();

		setOpaque( false );
		setLayout( new GridBagLayout() );

                setHelpString("faq_support_controller_offline");

		// Add the note label
		JLabel noteLabel = new JLabel( Resource.getString( "CONTROLLER_ONLINE_NOTE_LABEL" ) );

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets( 0, 0, 12, 0 );
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add( noteLabel, gridBagConstraints );

		// Add the select controller label and combo
		JLabel controllerComboLabel = new JLabel( Resource.getString( "CONTROLLER_ONLINE_COMBO_LABEL" ) );
		controllerComboLabel.setDisplayedMnemonic( Resource.getChar( "CONTROLLER_ONLINE_COMBO_LABEL_MNEMONIC" ) );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets( 0, 0, 6, 0 );
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add( controllerComboLabel, gridBagConstraints );

		m_ControllerCombo = new JComboBox( changeableControllers.toArray() );
		controllerComboLabel.setLabelFor( m_ControllerCombo );
		// Disable the combobox if there's only one choice
		m_ControllerCombo.setEnabled( changeableControllers.size() > 1 );

		// Use a custom renderer for the combobox
		m_ControllerCombo.setRenderer( new ControllerRenderer() );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets( 0, 0, 12, 0 );
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add( m_ControllerCombo, gridBagConstraints );

		// Add the question for if the controller should go online or offline
		JLabel onlineOfflineRadioLabel = new JLabel( Resource.getString( "CONTROLLER_ONLINE_RADIO_LABEL" ) );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets( 0, 0, 6, 0 );
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add( onlineOfflineRadioLabel, gridBagConstraints );

		// Add the take controller online radio button
		m_OnlineRadio = new JRadioButton( Resource.getString( "CONTROLLER_ONLINE_ONLINE_RADIO" ) );
		m_OnlineRadio.setMnemonic( Resource.getChar( "CONTROLLER_ONLINE_ONLINE_RADIO_MNEMONIC" ) );
		m_OnlineRadio.setOpaque( false );
		m_OnlineRadio.setMargin( new Insets( 0, 0, 0, 0 ) );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets( 0, 0, 6, 0 );
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add( m_OnlineRadio, gridBagConstraints );

		// Add the take controller offline radio button
		m_OfflineRadio = new JRadioButton( Resource.getString( "CONTROLLER_ONLINE_OFFLINE_RADIO" ) );
		m_OfflineRadio.setMnemonic( Resource.getChar( "CONTROLLER_ONLINE_OFFLINE_RADIO_MNEMONIC" ) );
		m_OfflineRadio.setOpaque( false );
		m_OfflineRadio.setMargin( new Insets( 0, 0, 0, 0 ) );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets( 0, 0, 12, 0 );
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add( m_OfflineRadio, gridBagConstraints );

		// Add the radio buttons to a button group for keyboard interaction
		onlineOfflineButtonGroup.add( m_OfflineRadio );
		onlineOfflineButtonGroup.add( m_OnlineRadio );

		m_ControllerCombo.addItemListener( this );

		setFocusedComponent( m_ControllerCombo );

		// This forces the correct state of the radio buttons to be displayed
		selectedControllerChanged( (ControllerInfo)m_ControllerCombo.getSelectedItem() );
	}

	@Override
	public void itemStateChanged( ItemEvent event ) {
		if ( event.getStateChange() == ItemEvent.SELECTED ) {
			selectedControllerChanged( (ControllerInfo)event.getItem() );
		}
	}

	private void selectedControllerChanged( ControllerInfo selectedController ) {
		if ( selectedController.getStatus().getValue() == ControllerStatus.CONT_STAT_OPTIMAL ) {
			// If the controller is offline then its offline radio
			// button is selected and the online radio disabled.
			m_OfflineRadio.setSelected( true );
			m_OfflineRadio.setEnabled( true );
			m_OnlineRadio.setEnabled( false );
		}
		else if ( selectedController.getStatus().getValue() == ControllerStatus.CONT_STAT_FAILED ) {
			// If the controller is online then its online radio
			// button is selected and the offline radio disabled.
			m_OnlineRadio.setSelected( true );
			m_OnlineRadio.setEnabled( true );
			m_OfflineRadio.setEnabled( false );
		}
		else if ( selectedController.getStatus().getValue() == ControllerStatus.CONT_STAT_SERVICE_MODE ) {
			// Set the online radio as selected but enable both.
			m_OnlineRadio.setSelected( true );
			m_OnlineRadio.setEnabled( true );
			m_OfflineRadio.setEnabled( true );
		}
		else {
			// Any other status allows neither change.
			Trace.println( 79, "Controller status, " + selectedController.getStatus().getValue() +
						",does not allow changing to online or offine." );
			( (DefaultButtonModel)m_OnlineRadio.getModel() ).getGroup().clearSelection();
			m_OnlineRadio.setEnabled( false );
			m_OfflineRadio.setEnabled( false );
		}
	}

	@Override
	public boolean isDataValid() {
		// Make sure that either the online radio is selected or the offline radio
		// is selected and that the selected item in the combo is a Controller
		return ( ( m_OnlineRadio.isSelected() || m_OfflineRadio.isSelected() ) &&
			( m_ControllerCombo.getSelectedItem() instanceof ControllerInfo ) );
	}

	@Override
	public boolean updateModel( boolean requiresValidate ) {
		Integer operation = null;

		if ( m_OnlineRadio.isSelected() ) {
			operation = ONLINE;
		}
		else if ( m_OfflineRadio.isSelected() ) {
			operation = OFFLINE;
		}
		else {
			Trace.println( 79, "updateModel: Either the Online or the Offline radio button must be selected." );
		}

		getModel().put( CONTROLLER, m_ControllerCombo.getSelectedItem() );
		getModel().put( PLACE_CONTROLLER, operation );

		return true;
	}

	// This is a simple renderer that will render a ControllerInfo in a more user-friendly way.
	public static class ControllerRenderer extends DefaultListCellRenderer {

		@Override
		public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus ) {
			String controllerLabel;
			if ( value instanceof ControllerInfo ) {
				// Show the controller by its slot location
				controllerLabel = MessageFormat.format( Resource.getString( "CONTROLLER_ONLINE_COMBO_CONTROLLER_LOCATION" ),
					new Object[] { ( (ControllerInfo)value ).getControllerSlotName() } );
			}
			else {
				controllerLabel = value.toString();
			}
			return super.getListCellRendererComponent( list, controllerLabel, index, isSelected, cellHasFocus );
		}
	}
}
