/*
 * Shows a titled panel with a background media scan check box and two indented radio buttons that
 * choose whether the scan also validates redundancy. The constructor stores the starting values in
 * fields and then builds the widgets from them, so those fields must be set first. Later,
 * updateProperties or initializeProperties rewrite the fields and push them back into the widgets,
 * while getProperties reads the live widgets rather than the fields. Checking or clearing the box
 * enables or disables both radio buttons through this panel's own action listener. A static text
 * block below them gains an extra sentence when the array-level scan setting passed in is 0.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.GlobalPropertiesPanel;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.symbol.VolumeMediaScanParams;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * This class is the panel used for the Media Scan properties
 */
public class MediaScanSettingsPanel extends JPanel
    implements
        ActionListener,
        GlobalPropertiesPanel
{
    /**
     * Default used by initializeProperties for both flags, so a reset leaves the scan off and the
     * without-check option selected.
     */
    private static final boolean INIT_VALUE = false;

    // GUI data
    private boolean m_MediaScanEnabled;
    private boolean m_RedundancyCheckEnabled;
    /**
     * Read only while building the panel, to decide whether the second static text is appended.
     */
    private int m_SAMediaScanSetting;

    // GUI objects
    private JCheckBox m_MediaScanCBox;
    private JRadioButton m_WithRedundancyCheck;
    private JRadioButton m_WithoutRedundancyCheck;

    /**
     * Size of the array returned by getProperties; the two index constants below are the slots in
     * it.
     */
    public static final int NUMBER_OF_PROPERTIES = 2;
    public static final int MEDIASCANENABLED = 0;
    public static final int REDUNDANCYCHECKENABLED = 1;

    /*==================== Public Methods ====================*/
    /**
     * Constructor
     */
    public MediaScanSettingsPanel(
            boolean mediaScanEnabled,
            boolean redundancyCheckEnabled,
            int saMediaScanSetting)
    {
        m_MediaScanEnabled = mediaScanEnabled;
        m_RedundancyCheckEnabled = redundancyCheckEnabled;
        m_SAMediaScanSetting = saMediaScanSetting;

        // buildPanel reads the three fields above, so it must run after they are assigned.
        buildPanel();       // build the UI
    }

    /**
     * Actions.
     */
    public void actionPerformed(ActionEvent actionevent)
    {
        // Both radio buttons follow the check box, so they stay greyed out while the scan is off.
        m_WithRedundancyCheck.setEnabled(m_MediaScanCBox.isSelected());
        m_WithoutRedundancyCheck.setEnabled(m_MediaScanCBox.isSelected());
    }

    /**
     * Set all the media scan properties and refresh the UI.
     *
     * @param obj Contains all the values to represent the settings
     */
    public void updateProperties(Object obj)
    {
        // The argument must be a VolumeInfo; any other type fails with a ClassCastException.
        VolumeInfo info = (VolumeInfo)obj;
        VolumeMediaScanParams mediaScan = info.getMediaScan();
        m_MediaScanEnabled = mediaScan.getEnable();
        m_RedundancyCheckEnabled = mediaScan.getParityValidationEnable();
        refreshPropertiesUI();
    }

    /**
     * Refresh the UI based on the values from the GUI model.
     */
    private void refreshPropertiesUI()
    {
        // The two buttons share a ButtonGroup, so selecting one clears the other.
        if (m_RedundancyCheckEnabled)
        {
            m_WithRedundancyCheck.setSelected(true);
        }
        else
        {
            m_WithoutRedundancyCheck.setSelected(true);
        }

        // doClick toggles the box and fires its action event, which runs actionPerformed to update
        // the radio buttons' enabled state. It is only called when the box differs from the field,
        // because an unconditional click would invert the setting.
        if (m_MediaScanEnabled != m_MediaScanCBox.isSelected())
        {
            m_MediaScanCBox.doClick();
        }
    }

    /**
     * Get the value for each of the widgets.
     *
     * @return An array of values for each widget.
     */
    public Object[] getProperties()
    {
        // first get all the values from the widgets
        Object[] prop = new Object[NUMBER_OF_PROPERTIES];
        // Values come from the widgets, so they include any edits the user made since the last
        // update or reset.
        prop[MEDIASCANENABLED] = new Boolean(m_MediaScanCBox.isSelected());
        // Only the with-check button is read; the group keeps exactly one of the two selected, so
        // false means without-check.
        prop[REDUNDANCYCHECKENABLED] = new Boolean(m_WithRedundancyCheck.isSelected());
        return prop;
    }

    /**
     * Called from the outside to initialize this panel's values.
     */
    public void initializeProperties()
    {
        m_MediaScanEnabled = INIT_VALUE;
        m_RedundancyCheckEnabled = INIT_VALUE;
        refreshPropertiesUI();
    }

    /**
     * Build the UI.
     */
    public void buildPanel()
    {
        GridBagLayout gridbagLayout = new GridBagLayout();
        GridBagConstraints constraints;
        byte buttonDown = 1;
        ButtonGroup group = new ButtonGroup();
        TextAreaNoFocus text = new TextAreaNoFocus(getBackground());

        setLayout(gridbagLayout);

        m_MediaScanCBox = new JCheckBox(Resource.getString("VOLUME_PROP_BACKGROUND_SCAN"),
                                        m_MediaScanEnabled);
        m_MediaScanCBox.setMnemonic(Resource.getChar("VOLUME_PROP_BACKGROUND_SCAN_MNEMONIC"));

        constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        // Every component uses gridwidth REMAINDER, so each one takes a full row of its own.
        constraints.weightx = 0.01;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(13, 20, 1, 20);
        gridbagLayout.setConstraints(m_MediaScanCBox, constraints);
        add(m_MediaScanCBox);

        m_WithRedundancyCheck = new JRadioButton(Resource.getString("VOLUME_PROP_WITH_CHECK"));
        m_WithRedundancyCheck.setMnemonic(Resource.getChar("VOLUME_PROP_WITH_CHECK_MNEMONIC"));
        constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        // The larger left inset indents the radio buttons under the check box; the same
        // constraints are reused for the second button.
        constraints.insets = new Insets(1, 40, 1, 20);
        gridbagLayout.setConstraints(m_WithRedundancyCheck, constraints);
        add(m_WithRedundancyCheck);

        m_WithoutRedundancyCheck = new JRadioButton(Resource.getString("VOLUME_PROP_WITHOUT_CHECK"));
        m_WithoutRedundancyCheck.setMnemonic(Resource.getChar("VOLUME_PROP_WITHOUT_CHECK_MNEMONIC"));
        gridbagLayout.setConstraints(m_WithoutRedundancyCheck, constraints);
        add(m_WithoutRedundancyCheck);

        if (m_RedundancyCheckEnabled)
        {
            m_WithRedundancyCheck.setSelected(true);
        }
        else
        {
            m_WithoutRedundancyCheck.setSelected(true);
        }


        group.add(m_WithRedundancyCheck);
        group.add(m_WithoutRedundancyCheck);

        // The check box gets its starting state from its constructor, which fires no event, so the
        // initial enablement is set here by hand.
        m_WithRedundancyCheck.setEnabled(m_MediaScanCBox.isSelected());
        m_WithoutRedundancyCheck.setEnabled(m_MediaScanCBox.isSelected());

        // The listener is added only after the initial state is applied, so setup never triggers
        // actionPerformed.
        m_MediaScanCBox.addActionListener(this);

        constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        // Only the text area has a vertical weight, so it takes up any extra height in the panel.
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(21, 20, 11, 20);
        gridbagLayout.setConstraints(text, constraints);
        add(text);

        // Append the extra text when the storage array media scan setting is 0
        String str = Resource.getString("VOLUME_PROP_STATIC_TEXT");
        if (m_SAMediaScanSetting == 0)
        {
            str = str + Resource.getString("VOLUME_PROP_STATIC_TEXT2");
        }

        text.setText(str);
        text.setFont(m_MediaScanCBox.getFont());
        // The panel's preferred size is taken after every component has been added, and the text
        // area is sized to match.
        text.setSize(getPreferredSize());

        setBorder(new TitledBorder(Resource.getString("GLOBAL_VOLUME_PROP_MEDIA_SCAN_BORDER")));
    }

    /**
     * Returns this panel's preferred size
     */
    public Dimension getPanelSize()
    {
        return getPreferredSize();
    }
}
