/*
 * Shows a modal dialog around a VolumeUsagePanel where the user picks an I/O characteristic type.
 * On OK it writes the matching settings into the AutoConfigCustomizePanel that opened it. The
 * constructor stacks the usage panel and a button row vertically, sends OK and Cancel to
 * actionPerformed, and links the help button to the parent wizard's help broker when one exists.
 * actionPerformed stores the type name, segment size and read-ahead flag in the customize panel's
 * fields, refreshes its three labels, asks it to rebuild its drive-type string and closes. Cancel
 * closes without touching the customize panel.
 */
package zaltevo.v1077api05.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1077api05.sam.jal.StorageArrayFacade;
import zaltevo.v1077api05.sam.volume.VolumeUsagePanel;
import zaltevo.v1077api05.sam.volume.VolumeUtils;
import zaltevo.v1077api05.shared.ParentModalDialog;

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
 * This dialog box displays information about the I/O type of the volume and
 * allows the usage to be changed.
 */
class ChangeVolumeUsageDialog extends ParentModalDialog implements ActionListener {
    JButton m_OKButton, m_CancelButton;
    /**
     * Target panel whose fields and labels are overwritten when OK is pressed; the dialog passes
     * its result back through this panel, not through a return value.
     */
    AutoConfigCustomizePanel m_CustomizePanel;
    VolumeUsagePanel m_VolumeUsagePanel;
    /**
     * Copied from the parent wizard in the constructor; used to look up the default segment size
     * and read-ahead setting for the preset usage types.
     */
    StorageArrayFacade m_Facade;
    AutoConfigWizard m_Parent;

    /**
     * Divisor that turns a segment size into kilobytes, e.g. 65536 / 1024 = 64. Integer division
     * drops any remainder, so a size below 1024 would display as 0.
     */
    static final int SEGMENT_SIZE_DIVISOR_MULTIPLIER = 1024;

    /**
     * The parent's m_Facade is read here and handed to the VolumeUsagePanel, so it must be set
     * before this dialog is built.
     */
    public ChangeVolumeUsageDialog(AutoConfigWizard parent, AutoConfigCustomizePanel customizePanel) {
        super(parent);

        m_Parent = parent;
        m_Facade = m_Parent.m_Facade;
        m_CustomizePanel = customizePanel;

        if (Trace.isTracing(82))
            Trace.println(82, "inside ChangeVolumeUsageDialog");

        setTitle(Resource.getString("CHANGE_IO_TYPE_DIALOG_TITLE"));

        // A Y-axis BoxLayout stacks the children in the order they are added; the leading struts
        // give a 20-pixel margin above the usage panel.
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        getContentPane().add(Box.createHorizontalStrut(20));
        getContentPane().add(Box.createVerticalStrut(20));

        m_VolumeUsagePanel = new VolumeUsagePanel(m_Parent.m_Facade);

        Box volumeUsageBox = Box.createVerticalBox();
        volumeUsageBox.add(m_VolumeUsagePanel);
        volumeUsageBox.add(Box.createHorizontalGlue());

        getContentPane().add(volumeUsageBox);

        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        // The "South" name has no effect under BoxLayout, which ignores component names. The panel
        // is also moved into finalBox further down.
        getContentPane().add("South", panel);

        /* OK button */
        m_OKButton = new JButton();
        m_OKButton.setText(Resource.getString("OK_BUTTON"));
        m_OKButton.setEnabled(true);
        panel.add(m_OKButton);

        /* Cancel button */
        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL_BUTTON"));
        panel.add(m_CancelButton);

        /* Help button */
        JButton helpButton = new JButton();
        helpButton.setText(Resource.getString("HELP_BUTTON"));
        helpButton.setMnemonic(Resource.getChar("HELP_BUTTON_MNEMONIC"));

        // The help button is added in every case, but only the broker gives it an action, so
        // without a broker pressing it does nothing.
        if (m_Parent.m_HelpBroker != null) {
            m_Parent.m_HelpBroker.enableHelpKey(getRootPane(), "change_io_type", null);
            m_Parent.m_HelpBroker.enableHelpOnButton(helpButton, "change_io_type", null);
            CSH.setHelpIDString(helpButton, "change_io_type");
        }
        panel.add(helpButton);

        // Only OK and Cancel report to this dialog; the help button's clicks are handled by the
        // help broker.
        m_OKButton.addActionListener(this);
        m_CancelButton.addActionListener(this);

        Box finalBox = Box.createVerticalBox();
        finalBox.add(Box.createVerticalStrut(20));
        // Adding the button panel here takes it out of the content pane it was added to earlier,
        // because an AWT component has only one parent. The buttons therefore end up inside this
        // box, below a 20-pixel strut.
        finalBox.add(panel);
        finalBox.add(Box.createHorizontalGlue());

        getContentPane().add(finalBox);
        getContentPane().add(Box.createVerticalStrut(20));
        
        // Runs after every component has been added, so the preferred size covers the whole
        // layout.
        setSize(getPreferredSize());
    }

    /**
     * This method implements the ActionListener interface which responds to control events.
     *
     * @param ev the action event
     */
    public void actionPerformed(ActionEvent ev) {
        Object source = ev.getSource();
        // args is reused: it holds the type name for the first label and then the Enabled/Disabled
        // text. sargs holds the number and the unit for the segment-size label.
        Object[] args = new Object[1];
        int segmentSizeInKB = 0;
        Object[] sargs = new Object[2];

        // Cancel closes the dialog and leaves the customize panel as it was.
        if (source == m_CancelButton) {
            super.closeWindow();
        } else if (source == m_OKButton) {
            // Every case fills the same three labels. Cases 1 to 3 take segment size and
            // read-ahead from VolumeUtils defaults for a usage code, and case 4 takes them from
            // the user's controls. A value outside 1 to 4 matches no case, so the fields stay
            // unchanged, but the drive-type string is still rebuilt and the dialog still closes.
            switch (m_VolumeUsagePanel.getCharacteristicType()) {
                // Panel type 1 is shown as FILE_SYSTEM but looked up with usage code 3. The
                // panel's numbering and the VolumeUtils codes differ, so each case must keep its
                // own pairing.
                case 1 :

                    m_CustomizePanel.m_CharacteristicType = Resource.getString("FILE_SYSTEM");

                    args[0] = m_CustomizePanel.m_CharacteristicType;

                    m_CustomizePanel.m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"),
                                                                                            args));

                    // The same usage code must be passed to the read-ahead lookup below, so that
                    // both settings come from one usage profile.
                    m_CustomizePanel.m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade,
                            3);

                    // E.g. 131072 bytes gives 128, shown with the KB unit string.
                    segmentSizeInKB = m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER;
                    sargs[0] = new Integer(segmentSizeInKB);
                    sargs[1] = Resource.getString("CAPACITY_UNITS_KB");

                    m_CustomizePanel.m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), sargs));

                    m_CustomizePanel.m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade,
                            3);

                    // The boolean is shown as localized Enabled or Disabled text and is also kept
                    // in m_IsReadAhead for later use.
                    if (m_CustomizePanel.m_IsReadAhead) {
                        args[0] = Resource.getString("ENABLED");
                    } else {
                        args[0] = Resource.getString("DISABLED");
                    }

                    m_CustomizePanel.m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"),
                                                                                            args));

                    break;

                // Panel type 2 is shown as DATABASE and looked up with usage code 2.
                case 2 :

                    m_CustomizePanel.m_CharacteristicType = Resource.getString("DATABASE");

                    args[0] = m_CustomizePanel.m_CharacteristicType;

                    m_CustomizePanel.m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"),
                                                                                            args));

                    m_CustomizePanel.m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade,
                            2);

                    segmentSizeInKB = m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER;
                    sargs[0] = new Integer(segmentSizeInKB);
                    sargs[1] = Resource.getString("CAPACITY_UNITS_KB");

                    m_CustomizePanel.m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"),
                                                                                         sargs));

                    m_CustomizePanel.m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade,
                            2);

                    if (m_CustomizePanel.m_IsReadAhead) {
                        args[0] = Resource.getString("ENABLED");
                    } else {
                        args[0] = Resource.getString("DISABLED");
                    }

                    m_CustomizePanel.m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"),
                                                                                            args));

                    break;

                // Panel type 3 is shown as MULTIMEDIA and looked up with usage code 1.
                case 3 :

                    m_CustomizePanel.m_CharacteristicType = Resource.getString("MULTIMEDIA");

                    args[0] = m_CustomizePanel.m_CharacteristicType;

                    m_CustomizePanel.m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"),
                                                                                            args));

                    m_CustomizePanel.m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade,
                            1);

                    segmentSizeInKB = m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER;
                    sargs[0] = new Integer(segmentSizeInKB);
                    sargs[1] = Resource.getString("CAPACITY_UNITS_KB");

                    m_CustomizePanel.m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"),
                                                                                         sargs));

                    m_CustomizePanel.m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade,
                            1);

                    if (m_CustomizePanel.m_IsReadAhead) {
                        args[0] = Resource.getString("ENABLED");
                    } else {
                        args[0] = Resource.getString("DISABLED");
                    }

                    m_CustomizePanel.m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"),
                                                                                            args));

                    break;

                // Custom type: the values come from the user's selections instead of facade
                // defaults.
                case 4 :

                    m_CustomizePanel.m_CharacteristicType = Resource.getString("CUSTOM");

                    args[0] = m_CustomizePanel.m_CharacteristicType;

                    m_CustomizePanel.m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"),
                                                                                            args));

                    m_CustomizePanel.m_SegmentSizeForTemplate = m_VolumeUsagePanel.getSegmentSize();
                    // The combo index is stored only in this case, so after a preset type is
                    // chosen the customize panel keeps whatever index it had before.
                    m_CustomizePanel.m_SegmentSizeComboBoxIndex = m_VolumeUsagePanel.getSegmentSizeComboBoxIndex();

                    segmentSizeInKB = m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER;
                    sargs[0] = new Integer(segmentSizeInKB);
                    sargs[1] = Resource.getString("CAPACITY_UNITS_KB");

                    m_CustomizePanel.m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"),
                                                                                         sargs));

                    // Taken from the user's read-ahead control, not from VolumeUtils.
                    m_CustomizePanel.m_IsReadAhead = m_VolumeUsagePanel.getReadAheadValue();

                    if (m_CustomizePanel.m_IsReadAhead) {
                        args[0] = Resource.getString("ENABLED");
                    } else {
                        args[0] = Resource.getString("DISABLED");
                    }

                    m_CustomizePanel.m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"),
                                                                                            args));

                    break;
            }

            // Runs after the switch so the rebuilt string reflects the values just stored.
            m_CustomizePanel.setupDriveTypeCharacteristicString();

            super.closeWindow();
        }
    }
}
