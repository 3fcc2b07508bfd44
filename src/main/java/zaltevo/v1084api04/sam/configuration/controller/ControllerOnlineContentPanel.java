package zaltevo.v1084api04.sam.configuration.controller;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;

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
 * ControllerOnlineContentPanel allows the user to select a controller and place that controller
 * either online or offline.
 */
@SuppressWarnings("serial")
public class ControllerOnlineContentPanel extends ModelContentPanel implements UserInterfaceConstants, ItemListener
{
    // Model keys
    static final String CONTROLLER = "Controller";
    static final String PLACE_CONTROLLER = "PlaceController";

    static final Integer ONLINE = new Integer(0);
    static final Integer OFFLINE = new Integer(1);

    private JComboBox m_ControllerCombo;
    private JRadioButton m_OfflineRadio;
    private JRadioButton m_OnlineRadio;
    private ButtonGroup m_RadioGroup;

    /**
     * Create the <code>ControllerOnlineContentPanel</code>.
     * @param model The model with all the key/value pairs that are modified.
     * @param controllers The list of controllers to select from.
     * @param readonly If true then the UI will be read only.
     */
    public ControllerOnlineContentPanel(Map model, List controllers, boolean readonly)
    {
        super(model,readonly);

        ButtonGroup bg = new ButtonGroup();

        this.setOpaque(false);
        this.setLayout(new GridBagLayout());
        this.setHelpString("faq_support_controller_offline");

        // Add the note label.
        JLabel label = new JLabel(Resource.getString("CONTROLLER_ONLINE_NOTE_LABEL"));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.insets = new Insets(0, 0, 12, 0);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        this.add(label, gbc);

        // Add label for combo box
        label = new JLabel(Resource.getString("CONTROLLER_ONLINE_COMBO_LABEL"));
        label.setDisplayedMnemonic(Resource.getChar("CONTROLLER_ONLINE_COMBO_LABEL_MNEMONIC"));
        gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 6, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        this.add(label, gbc);

        // Add controller selection combobox.
        m_ControllerCombo = new JComboBox(controllers.toArray());
        label.setLabelFor(m_ControllerCombo);
        m_ControllerCombo.setEnabled(controllers.size() > 1);
        m_ControllerCombo.setRenderer(new ControllerRenderer());
        gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 12, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        this.add(m_ControllerCombo, gbc);

        // Add label for radio buttons
        label = new JLabel(Resource.getString("CONTROLLER_ONLINE_RADIO_LABEL"));
        gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 6, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        this.add(label, gbc);

        m_OnlineRadio = new JRadioButton(Resource.getString("CONTROLLER_ONLINE_ONLINE_RADIO"));
        m_OnlineRadio.setMnemonic(Resource.getChar("CONTROLLER_ONLINE_ONLINE_RADIO_MNEMONIC"));
        m_OnlineRadio.setOpaque(false);
        m_OnlineRadio.setMargin(new Insets(0,0,0,0));
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 0, 6, 0);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        this.add(m_OnlineRadio, gbc);

        m_OfflineRadio = new JRadioButton(Resource.getString("CONTROLLER_ONLINE_OFFLINE_RADIO"));
        m_OfflineRadio.setMnemonic(Resource.getChar("CONTROLLER_ONLINE_OFFLINE_RADIO_MNEMONIC"));
        m_OfflineRadio.setOpaque(false);
        m_OfflineRadio.setMargin(new Insets(0,0,0,0));
        gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 12, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        this.add(m_OfflineRadio, gbc);

        bg.add(m_OfflineRadio);
        bg.add(m_OnlineRadio);
        m_RadioGroup = bg;

        m_ControllerCombo.addItemListener(this);

        setFocusedComponent(m_ControllerCombo);

        selectedControllerChanged((ControllerInfo)m_ControllerCombo.getSelectedItem());
    }

    public void itemStateChanged(ItemEvent evt)
    {
        if(evt.getStateChange() == ItemEvent.SELECTED)
        {
            selectedControllerChanged((ControllerInfo)evt.getItem());
        }
    }

    private void selectedControllerChanged(ControllerInfo cInfo)
    {
        // Enable/disable the radio buttons based on the status of the controller.
        if(cInfo.getStatus().getValue() == 1)
        {
            m_OfflineRadio.setSelected(true);
            m_OfflineRadio.setEnabled(true);
            m_OnlineRadio.setEnabled(false);
        }
        else if(cInfo.getStatus().getValue() == 2)
        {
            m_OnlineRadio.setSelected(true);
            m_OnlineRadio.setEnabled(true);
            m_OfflineRadio.setEnabled(false);
        }
        else if(cInfo.getStatus().getValue() == 5)
        {
            m_OnlineRadio.setSelected(true);
            m_OnlineRadio.setEnabled(true);
            m_OfflineRadio.setEnabled(true);
        }
        else
        {
            Trace.println(79,"Controller status, " + cInfo.getStatus().getValue() + ",does not allow changing to online or offine.");
            m_RadioGroup.clearSelection();
            m_OnlineRadio.setEnabled(false);
            m_OfflineRadio.setEnabled(false);

        }
    }

    /**
     * Determine if the panel is in a valid state.
     * @return True if the panel is valid and false otherwise.
     * @see ContentPanel#isDataValid()
     */
    public boolean isDataValid()
    {
        return ((m_OnlineRadio.isSelected() || m_OfflineRadio.isSelected()) &&
                m_ControllerCombo.getSelectedItem() instanceof ControllerInfo);
    }

    /**
     * Update the model's internal data structure to reflect the current state of the panel.
     * @param safe If true then the model data should be fully verified and constraints enforced.
     * @return Always true.
     * @see ModelContentPanel#updateModel(boolean)
     */
    public boolean updateModel(boolean safe)
    {
        Integer placeControllerValue = null;

        if(m_OnlineRadio.isSelected())
        {
            placeControllerValue = ONLINE;
        }
        else if(m_OfflineRadio.isSelected())
        {
            placeControllerValue = OFFLINE;
        }
        else
        {
            Trace.println(79, "updateModel: Either the Online or the Offline radio button must be selected.");
        }

        getModel().put(CONTROLLER, m_ControllerCombo.getSelectedItem());
        getModel().put(PLACE_CONTROLLER,placeControllerValue);

        return true;
    }

    /**
     * A special cell renderer for the combo box that renders ControllerInfo objects using the
     * string in the resources file.
     */
    static public class ControllerRenderer extends DefaultListCellRenderer
    {
        public Component getListCellRendererComponent(JList list, Object value,
                                                      int index, boolean isSelected, boolean cellHasFocus)
        {
            String s;

            if(value instanceof ControllerInfo)
            {
                s = MessageFormat.format(Resource.getString("CONTROLLER_ONLINE_COMBO_CONTROLLER_LOCATION"),
                                         new Object[] { ((ControllerInfo)value).getControllerSlotName() });
            }
            else
            {
                s = value.toString();
            }

            return super.getListCellRendererComponent(list, s, index, isSelected, cellHasFocus);
        }
    }
}
