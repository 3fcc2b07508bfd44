/*
 * Shows a modal dialog in which the user picks a volume usage on a VolumeUsagePanel. On OK it
 * pushes the matching characteristic type, segment size and cache read-ahead setting into the
 * AutoConfigCustomizePanel it was given. The constructor builds the layout and wires OK and Cancel
 * to this object, while the Help button is wired through the parent wizard's help broker.
 * actionPerformed writes straight into the customize panel's fields and labels, then asks that
 * panel to rebuild its drive type characteristic string before closing. Cancel closes without
 * touching the customize panel.
 */
package zaltevo.v1075api14.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1075api14.sam.jal.StorageArrayFacade;
import zaltevo.v1075api14.sam.volume.VolumeUsagePanel;
import zaltevo.v1075api14.sam.volume.VolumeUtils;
import zaltevo.v1075api14.shared.ParentModalDialog;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 *  This class presents the change volume usage dialog.
 */
class ChangeVolumeUsageDialog extends ParentModalDialog implements ActionListener {
    /**
     * Segment sizes are held in bytes and shown in KB, so every OK case divides by this value
     * before formatting; for example 131072 / 1024 is shown as 128. Integer division drops any
     * remainder below a whole KB.
     */
    static final int SEGMENT_SIZE_DIVISOR_MULTIPLIER = 1024;

    // Dialog buttons
    JButton m_OKButton, m_CancelButton;

    // Customize panel that receives the selected values
    AutoConfigCustomizePanel m_CustomizePanel;

    // Volume usage
    VolumeUsagePanel m_VolumeUsagePanel;

    /**
     * Taken from the parent wizard, so the preset lookups in actionPerformed query the same facade
     * the wizard uses.
     */
    StorageArrayFacade m_Facade;
    AutoConfigWizard m_Parent;

    /**
    * Creates a new change volume usage dialog
    */
    public ChangeVolumeUsageDialog(AutoConfigWizard parent, AutoConfigCustomizePanel dialog) {
        // The wizard is both the owner of this modal dialog and the source of the facade and help
        // broker read below.
        super(parent);


		m_Parent = parent;
        m_Facade = parent.m_Facade;

        // This panel is not owned by the dialog; its fields and labels are overwritten only when
        // OK is pressed.
        m_CustomizePanel = dialog;

        if (Trace.isTracing(82))
            Trace.println(82, "inside ChangeVolumeUsageDialog");

        setTitle(Resource.getString("CHANGE_IO_TYPE_DIALOG_TITLE"));
        getContentPane().setLayout(new BoxLayout(getContentPane(),
                                                 BoxLayout.Y_AXIS));

        // The struts add fixed padding before the usage panel; the content pane stacks its
        // children top to bottom in the order they are added.
        getContentPane().add(Box.createHorizontalStrut(20));
        getContentPane().add(Box.createVerticalStrut(20));

        // VolumeUsagePanel
        m_VolumeUsagePanel = new VolumeUsagePanel(m_Parent.m_Facade);
        Box vpanel = Box.createVerticalBox();
        vpanel.add(m_VolumeUsagePanel);
        vpanel.add(Box.createHorizontalGlue());
        getContentPane().add(vpanel);

        // Add the buttons
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        // Under BoxLayout the "South" name plays no part in placement. mainPanel is added again to
        // vmainPanel further down, and that call takes it out of the content pane, because a
        // component can have only one parent.
        getContentPane().add("South", mainPanel);

        // Add the OK button
        m_OKButton = new JButton();
        m_OKButton.setText(Resource.getString("OK_BUTTON"));
        // OK starts enabled, so the user can accept the panel's initial selection without changing
        // anything.
        m_OKButton.setEnabled(true);
        mainPanel.add(m_OKButton);

        // Add the Cancel button
        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL_BUTTON"));
        mainPanel.add(m_CancelButton);

        // Add Help Topic button
        JButton help_topic = new JButton();
        help_topic.setText(Resource.getString("HELP_BUTTON"));
        help_topic.setMnemonic(Resource.getChar("HELP_BUTTON_MNEMONIC"));

        // Without a help broker the Help button is still shown, but nothing is attached to it and
        // the help key is not enabled.
        if (m_Parent.m_HelpBroker != null) {
            m_Parent.m_HelpBroker.enableHelpKey(getRootPane(),
                                            "change_io_type",
                                            null);
            m_Parent.m_HelpBroker.enableHelpOnButton(help_topic,
                                                 "change_io_type",
                                                 null);
            CSH.setHelpIDString(help_topic, "change_io_type");
        }
        mainPanel.add(help_topic);

        // Add button action listeners
        m_OKButton.addActionListener(this);
        m_CancelButton.addActionListener(this);

        Box vmainPanel = Box.createVerticalBox();
        vmainPanel.add(Box.createVerticalStrut(20));
        vmainPanel.add(mainPanel);
        vmainPanel.add(Box.createHorizontalGlue());
        getContentPane().add(vmainPanel);

        getContentPane().add(Box.createVerticalStrut(20));

        // Sizing must come after every component is added, since the preferred size is computed
        // from the content present at this point.
        setSize(getPreferredSize());
    }



    /**
     *  Method that processes action performed events for the panel
     */
    @Override
    public void actionPerformed(ActionEvent evt) {
        // Events from any source other than Cancel or OK fall through both branches and do
        // nothing.
        Object source = evt.getSource();
        // A single slot reused twice: it first holds the characteristic type for its label, then
        // the enabled or disabled text for the read-ahead label.
        Object[] characteristics = new Object[1];
		// Holds the segment size in KB and its unit string, the two arguments of
		// SEGMENT_SIZE_VALUE_LABEL.
		Object[] param2 = new Object[2];

        if (source == m_CancelButton) {
            super.closeWindow();
        } else if (source == m_OKButton) {
            // Get the selected value; the panel's characteristic type maps to a different volume usage value
            switch (m_VolumeUsagePanel.getCharacteristicType()) {
                case 1:
                    // Set the characteristic type display value
                    m_CustomizePanel.m_CharacteristicType = Resource.getString("FILE_SYSTEM");
                    characteristics[0] = m_CustomizePanel.m_CharacteristicType;
                    m_CustomizePanel.m_CharacteristicLabel.setText(
                        MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"),
                        characteristics));

                    // The preset segment size comes from the facade, so it can differ between
                    // arrays; a result of 65536 bytes, for example, would be shown as 64 KB.
                    m_CustomizePanel.m_SegmentSizeForTemplate =
                        VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade,
                                                                 3);
                    param2[0] = new Integer(m_CustomizePanel.m_SegmentSizeForTemplate/
                                            SEGMENT_SIZE_DIVISOR_MULTIPLIER);
                    param2[1] = Resource.getString("CAPACITY_UNITS_KB");
                    m_CustomizePanel.m_SegmentSizeLabel.setText(
                        MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"),
                        param2));

                    // Set the cache read ahead
                    m_CustomizePanel.m_IsReadAhead =
                        VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade,
                                                                    3);
                    // The read-ahead label shows the ENABLED or DISABLED string rather than the
                    // raw boolean.
                    if (m_CustomizePanel.m_IsReadAhead) {
                        characteristics[0] = Resource.getString("ENABLED");
                    } else {
                        characteristics[0] = Resource.getString("DISABLED");
                    }
                    m_CustomizePanel.m_CacheReadAheadLabel.setText(
                        MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"),
                        characteristics));
                    break;

                case 2:
                    // Set the characteristic type display value
                    m_CustomizePanel.m_CharacteristicType = Resource.getString("DATABASE");
                    characteristics[0] = m_CustomizePanel.m_CharacteristicType;
                    m_CustomizePanel.m_CharacteristicLabel.setText(
                        MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"),
                        characteristics));

                    // Set the segment size value
                    m_CustomizePanel.m_SegmentSizeForTemplate =
                        VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade,
                                                                 2);
                    param2[0] = new Integer(m_CustomizePanel.m_SegmentSizeForTemplate/
                                            SEGMENT_SIZE_DIVISOR_MULTIPLIER);
                    param2[1] = Resource.getString("CAPACITY_UNITS_KB");
                    m_CustomizePanel.m_SegmentSizeLabel.setText(
                        MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"),
                        param2));

                    // Set the cache read ahead
                    m_CustomizePanel.m_IsReadAhead =
                        VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade,
                                                                    2);
                    if (m_CustomizePanel.m_IsReadAhead) {
                        characteristics[0] = Resource.getString("ENABLED");
                    } else {
                        characteristics[0] = Resource.getString("DISABLED");
                    }
                    m_CustomizePanel.m_CacheReadAheadLabel.setText(
                        MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"),
                        characteristics));
                    break;

                case 3:
                    // Set the characteristic type display value
                    m_CustomizePanel.m_CharacteristicType = Resource.getString("MULTIMEDIA");
                    characteristics[0] = m_CustomizePanel.m_CharacteristicType;
                    m_CustomizePanel.m_CharacteristicLabel.setText(
                        MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"),
                        characteristics));

                    // Set the segment size value
                    m_CustomizePanel.m_SegmentSizeForTemplate =
                        VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade,
                                                                 1);
                    param2[0] = new Integer(m_CustomizePanel.m_SegmentSizeForTemplate/
                                            SEGMENT_SIZE_DIVISOR_MULTIPLIER);
                    param2[1] = Resource.getString("CAPACITY_UNITS_KB");
                    m_CustomizePanel.m_SegmentSizeLabel.setText(
                        MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"),
                        param2));

                    // Set the cache read ahead
                    m_CustomizePanel.m_IsReadAhead =
                        VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade,
                                                                    1);
                    if (m_CustomizePanel.m_IsReadAhead) {
                        characteristics[0] = Resource.getString("ENABLED");
                    } else {
                        characteristics[0] = Resource.getString("DISABLED");
                    }
                    m_CustomizePanel.m_CacheReadAheadLabel.setText(
                        MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"),
                        characteristics));
                    break;

                case 4:
                    // Set the characteristic type display value
                    m_CustomizePanel.m_CharacteristicType = Resource.getString("CUSTOM");
                    characteristics[0] = m_CustomizePanel.m_CharacteristicType;
                    m_CustomizePanel.m_CharacteristicLabel.setText(
                        MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"),
                        characteristics));

                    // Set the segment size value
                    m_CustomizePanel.m_SegmentSizeForTemplate
                        = m_VolumeUsagePanel.getSegmentSize();
                    // Only the custom case records the combo box index, so choosing a preset
                    // leaves whatever index the customize panel already held.
                    m_CustomizePanel.m_SegmentSizeComboBoxIndex
                        = m_VolumeUsagePanel.getSegmentSizeComboBoxIndex();
                    param2[0] = new Integer(m_CustomizePanel.m_SegmentSizeForTemplate/
                                            SEGMENT_SIZE_DIVISOR_MULTIPLIER);
                    param2[1] = Resource.getString("CAPACITY_UNITS_KB");
                    m_CustomizePanel.m_SegmentSizeLabel.setText(
                        MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"),
                        param2));

                    // Set the cache read ahead
                    m_CustomizePanel.m_IsReadAhead = m_VolumeUsagePanel.getReadAheadValue();
                    if (m_CustomizePanel.m_IsReadAhead) {
                        characteristics[0] = Resource.getString("ENABLED");
                    } else {
                        characteristics[0] = Resource.getString("DISABLED");
                    }
                    m_CustomizePanel.m_CacheReadAheadLabel.setText(
                        MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"),
                        characteristics));
                    break;

                // An unrecognised type leaves the customize panel's values unchanged, but the
                // characteristic string is still rebuilt and the dialog still closes.
                default:
                    break;
            }
            // Setup the drive type characteristic string
            m_CustomizePanel.setupDriveTypeCharacteristicString();
            super.closeWindow();
        }
    }

}
