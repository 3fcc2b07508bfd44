/*
 * A content panel that lets the user pick one controller and choose whether it should be placed
 * online or offline, then records that choice in the shared data model map. The constructor stacks
 * a note, a controller combo box and an online/offline radio pair in one GridBagLayout column. It
 * then registers the panel as the combo's item listener and sets up the radios from the initially
 * selected controller. Each later combo selection goes through itemStateChanged to
 * selectedControllerChanged, which selects and enables radios from the controller's status value.
 * isDataValid and updateModel read the final state of the radios and the combo.
 */
package zaltevo.v1086api28.sam.configuration.controller;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1086api28.sam.jal.ControllerInfo;
import zaltevo.v1086api28.shared.wizard.ModelContentPanel;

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
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;

/**
 * The panel is its own ItemListener on the combo box, so switching controllers updates the radio
 * buttons.
 */
public class ControllerOnlineContentPanel extends ModelContentPanel implements UserInterfaceConstants,
                                                                               ItemListener {
    

    //
    // Package Constants
    //
    static final String CONTROLLER      = "Controller";
    /**
     * Model keys written by updateModel: CONTROLLER receives the selected combo item and
     * PLACE_CONTROLLER receives ONLINE, OFFLINE, or null when neither radio is selected.
     */
    static final String PLACE_CONTROLLER = "PlaceController";  // Integer
    /**
     * Boxed codes stored under PLACE_CONTROLLER by updateModel, 0 for the online radio and 1 for
     * the offline radio.
     */
    static final Integer ONLINE         = new Integer(0);
    static final Integer OFFLINE        = new Integer(1);
	  
    // 
    // Private Member Variables
    //  
    private JComboBox m_ControllerCombo;
    /**
     * Both radios share one ButtonGroup, so selecting one clears the other. Neither is selected
     * until selectedControllerChanged picks one.
     */
    private JRadioButton m_OfflineRadio;
    private JRadioButton m_OnlineRadio;
    

    /**
     * Constructor
     *
     * @param dataModel data model
     * @param changeableControllers changeable controller info objects
     * @param isEmbedded is this panel embedded (true) or a wizard content panel (false)
     *
     */
    public ControllerOnlineContentPanel(Map dataModel, List changeableControllers, boolean isEmbedded) {
        
	// The superclass keeps the data model map that getModel returns in updateModel.
	super(dataModel, isEmbedded);
	
	// A local group is enough, because the buttons keep their link to it after the constructor
	// returns.
	ButtonGroup onlineOfflineButtonGroup = new ButtonGroup();

	setOpaque(false);
	setLayout(new GridBagLayout());
	setHelpString("faq_support_controller_offline");

	JLabel noteLabel = new JLabel(Resource.getString("CONTROLLER_ONLINE_NOTE_LABEL"));
	GridBagConstraints gridBagConstraints = new GridBagConstraints();
	// Only the note label gets horizontal weight and fill, so it alone stretches across extra
	// width.
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.insets = new Insets(0, 0, 12, 0);
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	// REMAINDER ends the row after each component, which stacks every control in a single column.
	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	add(noteLabel, gridBagConstraints);

	JLabel controllerComboLabel = new JLabel(Resource.getString("CONTROLLER_ONLINE_COMBO_LABEL"));
	controllerComboLabel.setDisplayedMnemonic(Resource.getChar("CONTROLLER_ONLINE_COMBO_LABEL_MNEMONIC"));
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.insets = new Insets(0, 0, 6, 0);
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	add(controllerComboLabel, gridBagConstraints);

	// The combo is built from an array of the list's items in list order. A non-empty combo starts
	// with its first item selected.
	m_ControllerCombo = new JComboBox(changeableControllers.toArray());
	controllerComboLabel.setLabelFor(m_ControllerCombo);
	// Only enable the combo box if there is more than one controller in the drop down list.
	m_ControllerCombo.setEnabled(changeableControllers.size() > 1);
        // The renderer shows each controller by its formatted slot name instead of its toString.
        m_ControllerCombo.setRenderer(new ControllerRenderer());
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.insets = new Insets(0, 0, 12, 0);
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	add(m_ControllerCombo, gridBagConstraints);

	JLabel onlineOfflineRadioLabel = new JLabel(Resource.getString("CONTROLLER_ONLINE_RADIO_LABEL"));
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.insets = new Insets(0, 0, 6, 0);
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	add(onlineOfflineRadioLabel, gridBagConstraints);

	m_OnlineRadio = new JRadioButton(Resource.getString("CONTROLLER_ONLINE_ONLINE_RADIO"));
	m_OnlineRadio.setMnemonic(Resource.getChar("CONTROLLER_ONLINE_ONLINE_RADIO_MNEMONIC"));
	m_OnlineRadio.setOpaque(false);
	m_OnlineRadio.setMargin(new Insets(0, 0, 0, 0));
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new Insets(0, 0, 6, 0);
	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	add(m_OnlineRadio, gridBagConstraints);

	m_OfflineRadio = new JRadioButton(Resource.getString("CONTROLLER_ONLINE_OFFLINE_RADIO"));
	m_OfflineRadio.setMnemonic(Resource.getChar("CONTROLLER_ONLINE_OFFLINE_RADIO_MNEMONIC"));
	m_OfflineRadio.setOpaque(false);
	m_OfflineRadio.setMargin(new Insets(0, 0, 0, 0));
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.insets = new Insets(0, 0, 12, 0);
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	add(m_OfflineRadio, gridBagConstraints);

	// Radios are grouped only after both exist. The group enforces the single selection that
	// isDataValid and updateModel rely on.
	onlineOfflineButtonGroup.add(m_OfflineRadio);
	onlineOfflineButtonGroup.add(m_OnlineRadio);
	
	// The listener is added after the combo already holds its default selection, so that first
	// selection fires no event.
	m_ControllerCombo.addItemListener(this);
	// Set up the radio buttons from the status of the initially selected controller
	this.setFocusedComponent(m_ControllerCombo);
	// This direct call covers the initial selection that the listener never saw.
	selectedControllerChanged((ControllerInfo)m_ControllerCombo.getSelectedItem());
    }
    
    
    // --- Methods From java.awt.event.ItemListener ---

    /**
    * change state of radio when the selected controller change
    *
    * @param event describes the item change event just occurred
    *
    */
    public void itemStateChanged(ItemEvent event) {
	// A selection change fires DESELECTED for the old item and SELECTED for the new one. Only
	// SELECTED is handled, so each change updates the radios once.
	if(event.getStateChange() == ItemEvent.SELECTED) {
	    selectedControllerChanged((ControllerInfo)(event.getItem()));      
	}
    }
    

    /**
    * set button when selected controller has changed
    *
    * @param selectedController		controller selected from combo box
    *
    */
    private void selectedControllerChanged(ControllerInfo selectedController) {
	// Status 1 selects offline and enables only the offline radio. Status 2 does the same for
	// online. Status 5 preselects online but enables both radios.
	if (selectedController.getStatus().getValue() == 1) {
	    // ctrl offline
	    m_OfflineRadio.setSelected(true);
	    m_OfflineRadio.setEnabled(true);
	    m_OnlineRadio.setEnabled(false);
	} else if (selectedController.getStatus().getValue() == 2) {
	    // ctrl online
	    m_OnlineRadio.setSelected(true);
	    m_OnlineRadio.setEnabled(true);
	    m_OfflineRadio.setEnabled(false);
	} else if (selectedController.getStatus().getValue() == 5) {
	    // Either state may be chosen for this status.
	    m_OnlineRadio.setSelected(true);
	    m_OnlineRadio.setEnabled(true);
	    m_OfflineRadio.setEnabled(true);
	} else {
	    // For any other status both radios are disabled, and whichever radio was already selected
	    // stays selected.
	    Trace.println(79,
			  "Controller status, " + selectedController.getStatus().getValue()
			  + ",does not allow changing to online or offine.");
	    m_OnlineRadio.setEnabled(false);
	    m_OfflineRadio.setEnabled(false);
	}
    }


    /**
     * Check for valid data
     *
     * @return  true if valid data
     */
    public boolean isDataValid() {
	// Returns false until some controller with status 1, 2 or 5 has selected a radio, because the
	// group starts with no selection.
	return ((m_OnlineRadio.isSelected() || m_OfflineRadio.isSelected()) &&
	    (m_ControllerCombo.getSelectedItem() instanceof ControllerInfo));
    }

    
    /**
     * Update working model
     *
     * @return always true
     */
    public boolean updateModel(boolean requiresValidate) {
        // Stays null when neither radio is selected, and that null is then written to the model.
        Integer operation = null;
	
	if(m_OnlineRadio.isSelected()){
	    operation = ONLINE;
	} else if (m_OfflineRadio.isSelected()) {
	    operation = OFFLINE;
	} else {
	    Trace.println(79, "updateModel: Either the Online or the Offline radio button must be selected.");
	}

	// Both keys are written whatever the value of requiresValidate.
	getModel().put(CONTROLLER, m_ControllerCombo.getSelectedItem());
	getModel().put(PLACE_CONTROLLER, operation);
        
        return true;
    }
    
    
    //--- inner class ---//
    
    public static class ControllerRenderer extends DefaultListCellRenderer {        
        /**
         * A ControllerInfo is shown by inserting its slot name as argument {0} of a localized
         * pattern. Any other value uses its toString. The resulting string goes to
         * DefaultListCellRenderer so the default selection and focus painting still apply.
         */
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            
            String controllerLabel;
            
	    if( value instanceof ControllerInfo) {
		controllerLabel = MessageFormat.format(
                        Resource.getString("CONTROLLER_ONLINE_COMBO_CONTROLLER_LOCATION"), new Object[] {
                        ((ControllerInfo)value).getControllerSlotName()});
	    } else {
	        controllerLabel = value.toString();
	    }
            
	    return super.getListCellRendererComponent(list, controllerLabel, index, isSelected, cellHasFocus);
        }
    }
    
}
