/*
 * Builds a wizard page where the user picks one controller from the given list and chooses Online
 * or Offline for it. Each time a controller is selected, its status value decides which radio
 * buttons are enabled and which one is preselected. updateModel copies the chosen controller and
 * the ONLINE or OFFLINE constant into the shared map under the CONTROLLER and PLACE_CONTROLLER
 * keys, where the owning dialog panel reads them back. The nested renderer shows each controller
 * in the combo by its slot name, through a localized pattern.
 */
package zaltevo.v1015api00.sam.configuration.controller;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;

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
 * Wizard content panel for choosing a controller and whether to place it online or offline.
 */
public class ControllerOnlineContentPanel extends ModelContentPanel
    implements UserInterfaceConstants, ItemListener
{
    /**
     * ONLINE and OFFLINE are distinct Integer objects, and readers of the model compare them with
     * ==, so only these exact instances match, never another Integer of equal value.
     */
    static final Integer ONLINE                = new Integer(0);
    static final Integer OFFLINE               = new Integer(1);
    /**
     * Keys into the map shared with the dialog panel, which reads the user's choice back through
     * them.
     */
    static final String PLACE_CONTROLLER       = "PlaceController";
    static final String CONTROLLER             = "Controller";
    
    private JComboBox m_ControllerCombo;
    private JRadioButton m_OnlineRadio;
    private JRadioButton m_OfflineRadio;
    
    
    /**
     * changeableControllers must hold at least one ControllerInfo, because the constructor passes
     * the combo's selected item straight to selectedControllerChanged, which calls getStatus on
     * it.
     */
    public ControllerOnlineContentPanel(Map model, List changeableControllers, boolean readOnly)
    {
        super(model, readOnly);
        
        // Create a button group so selecting Online will automatically deselect Offline.
        ButtonGroup buttonGroup = new ButtonGroup();
    
        setOpaque(false);
        setLayout(new GridBagLayout());
        setHelpString("faq_support_controller_offline");

        // Every component takes gridwidth REMAINDER, so the components stack one per row; a bottom
        // inset of 12 separates groups and an inset of 6 separates a label from its control.
        JLabel controllerDirectionsLabel = new JLabel(Resource.getString("CONTROLLER_ONLINE_NOTE_LABEL"));        
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.insets  = new Insets(0, 0, 12, 0);
        gbc.fill    = GridBagConstraints.HORIZONTAL;
        gbc.anchor  = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        add(controllerDirectionsLabel, gbc);
        
        JLabel controllerComboLabel = new JLabel(Resource.getString("CONTROLLER_ONLINE_COMBO_LABEL"));        
        controllerComboLabel.setDisplayedMnemonic(Resource.getChar("CONTROLLER_ONLINE_COMBO_LABEL_MNEMONIC"));        
        gbc = new GridBagConstraints();
        gbc.insets  = new Insets(0, 0, 6, 0);
        gbc.anchor  = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        add(controllerComboLabel, gbc);

        m_ControllerCombo = new JComboBox(changeableControllers.toArray());
        controllerComboLabel.setLabelFor(m_ControllerCombo);
        // With only one controller the combo still shows it but stays disabled, because there is
        // nothing else to choose.
        m_ControllerCombo.setEnabled(changeableControllers.size() > 1);
        m_ControllerCombo.setRenderer(new ControllerRenderer());
        gbc = new GridBagConstraints();
        gbc.insets  = new Insets(0, 0, 12, 0);
        gbc.anchor  = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        add(m_ControllerCombo, gbc);

        JLabel controllerRadioLabel = new JLabel(Resource.getString("CONTROLLER_ONLINE_RADIO_LABEL"));
        gbc = new GridBagConstraints();
        gbc.insets  = new Insets(0, 0, 6, 0);
        gbc.anchor  = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        add(controllerRadioLabel, gbc);
        
        m_OnlineRadio = new JRadioButton(Resource.getString("CONTROLLER_ONLINE_ONLINE_RADIO"));
        m_OnlineRadio.setMnemonic(Resource.getChar("CONTROLLER_ONLINE_ONLINE_RADIO_MNEMONIC"));
        m_OnlineRadio.setOpaque(false);
        m_OnlineRadio.setMargin(new Insets(0,0,0,0));
        gbc = new GridBagConstraints();
        gbc.anchor  = GridBagConstraints.NORTHWEST;
        gbc.insets  = new Insets(0, 0, 6, 0);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        add(m_OnlineRadio, gbc);
        
        m_OfflineRadio = new JRadioButton(Resource.getString("CONTROLLER_ONLINE_OFFLINE_RADIO"));
        m_OfflineRadio.setMnemonic(Resource.getChar("CONTROLLER_ONLINE_OFFLINE_RADIO_MNEMONIC"));
        m_OfflineRadio.setOpaque(false);
        m_OfflineRadio.setMargin(new Insets(0,0,0,0));
        gbc = new GridBagConstraints();
        gbc.insets  = new Insets(0, 0, 12, 0);
        gbc.anchor  = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        add(m_OfflineRadio, gbc);
        
        buttonGroup.add(m_OfflineRadio);
        buttonGroup.add(m_OnlineRadio);

        // A JComboBox built from an array already has its first item selected, and no SELECTED
        // event was heard for it, so the radios are set up by the direct call below.
        m_ControllerCombo.addItemListener(this);
        setFocusedComponent(m_ControllerCombo);
        
        // Runs after both radios exist, since it selects and enables them.
        selectedControllerChanged((ControllerInfo)m_ControllerCombo.getSelectedItem());

    }
    
    
    /**
     * Changing the selection fires DESELECTED for the old item and SELECTED for the new one;
     * reacting only to SELECTED updates the radios once for each change.
     */
    public void itemStateChanged(ItemEvent e)
    {
        if (e.getStateChange() == ItemEvent.SELECTED)
        {
            selectedControllerChanged((ControllerInfo) e.getItem());
        }
    }
    
    /**
     * Sets the selection before the enabled state; e.g. status 2 selects Online, which the button
     * group uses to deselect Offline, then disables Offline.
     */
    private void selectedControllerChanged(ControllerInfo controllerInfo)
    {
        // Status 1: only Offline can be chosen.
        if (controllerInfo.getStatus().getValue() == 1)
        {
            m_OfflineRadio.setSelected(true);
            m_OfflineRadio.setEnabled(true); 
            m_OnlineRadio.setEnabled(false);
        }
        
        // Status 2: only Online can be chosen.
        else if (controllerInfo.getStatus().getValue() == 2)
        {
            m_OnlineRadio.setSelected(true);
            m_OnlineRadio.setEnabled(true);
            m_OfflineRadio.setEnabled(false);
        }
        
        // Status 5 (service mode): both choices, Online preselected.
        else if (controllerInfo.getStatus().getValue() == 5)
        {
            m_OnlineRadio.setSelected(true);
            m_OnlineRadio.setEnabled(true);
            m_OfflineRadio.setEnabled(true);
        }
        
        else
        {
            // Only a trace is written for other statuses; both radios are disabled, so the user
            // cannot change the choice for this controller.
            Trace.println(79,
                "Controller status, " +
                controllerInfo.getStatus().getValue() +
                ",does not allow changing to online or offine.");
            m_OnlineRadio.setEnabled(false);
            m_OfflineRadio.setEnabled(false);
        }
    }
    
    /**
     * For example, if the initial controller's status falls into the final else branch, no radio
     * was ever selected, so this returns false.
     */
    public boolean isDataValid()
    {
        return (m_OnlineRadio.isSelected() || m_OfflineRadio.isSelected()) &&
                 m_ControllerCombo.getSelectedItem() instanceof ControllerInfo;
    }
    
    
    /**
     * Always returns true and always writes both keys, so PLACE_CONTROLLER can hold null when
     * neither radio is selected; readers then take their final else branches.
     */
    public boolean updateModel(boolean saveFacade)
    {
        Integer chosenAction = null;
        
        // Get the operation chosen. If the user does not make a choice, the operation 
        // will remain null and an error will be logged.
        if (m_OnlineRadio.isSelected())
        {
            chosenAction = ONLINE;
        }
        else if (m_OfflineRadio.isSelected())
        {
            chosenAction = OFFLINE;
        }
        else
        {
            Trace.println(79, "updateModel: Either the Online or the Offline radio button must be selected.");
        }
        
        Object chosenController = m_ControllerCombo.getSelectedItem();
        getModel().put(CONTROLLER, chosenController);
        getModel().put(PLACE_CONTROLLER, chosenAction);
        
        return true;
        
    } // end updateModel()

    
    /**
     * Formats ControllerInfo values with the CONTROLLER_ONLINE_COMBO_CONTROLLER_LOCATION pattern,
     * passing the slot name as argument {0}; any other value is shown through toString.
     */
    public static class ControllerRenderer extends DefaultListCellRenderer
    {
        public ControllerRenderer()
        {
            super();
        }
        
        public Component getListCellRendererComponent(
          JList list,
          Object value,
          int index,
          boolean isSelected,
          boolean cellHasFocus)
        {
            String string;
            Object[] formatArgs = null;
            if (value instanceof ControllerInfo)
            {
                formatArgs = new Object[1];
                formatArgs[0] = ((ControllerInfo)value).getControllerSlotName();
                string = MessageFormat.format(
                                Resource.getString("CONTROLLER_ONLINE_COMBO_CONTROLLER_LOCATION"),
                                formatArgs);
            }
            else
            {
                string = value.toString();
            }
        
            // Hands the formatted string to the default renderer so its usual label look and
            // selection colours still apply.
            return (super.getListCellRendererComponent(list, string, index, isSelected, cellHasFocus));
        }
    } // End of class ControllerRenderer

    
} // end class ControllerOnlineContentPanel
