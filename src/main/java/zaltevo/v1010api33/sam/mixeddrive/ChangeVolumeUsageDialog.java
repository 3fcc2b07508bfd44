/*
 * Shows a dialog in which the user picks an I/O usage type for the auto-configuration wizard and,
 * on OK, copies the resulting settings into the customize panel it was given. The constructor
 * builds a vertical layout with a VolumeUsagePanel above a row of OK, Cancel and Help buttons, and
 * wires help through the parent wizard's help broker when one exists. actionPerformed reads the
 * chosen type from the VolumeUsagePanel and fills the customize panel's characteristic type,
 * segment size and read-ahead fields and their labels. For the preset types these values come from
 * VolumeUtils queries on the parent's facade, and for the custom type they come straight from the
 * VolumeUsagePanel. It then asks the customize panel to rebuild its strings and closes.
 */
package zaltevo.v1010api33.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1010api33.sam.jal.StorageArrayFacade;
import zaltevo.v1010api33.sam.volume.VolumeUsagePanel;
import zaltevo.v1010api33.sam.volume.VolumeUtils;
import zaltevo.v1010api33.shared.ParentModalDialog;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

// Presents a dialog that allows the user to specify the type
// of I/O the system is expected to service.

class ChangeVolumeUsageDialog extends ParentModalDialog
    implements ActionListener {

    /**
     * Divisor applied to the stored segment size before it is shown next to the KB unit string;
     * integer division, so 65536 shows as 64 and 1000 shows as 0.
     */
    final static int SEGMENT_SIZE_DIVISOR_MULTIPLIER = 1024;  // KB

    /**
     * Both buttons have this dialog as listener, and actionPerformed tells them apart by identity
     * with the event source.
     */
    JButton m_OKButton;
    JButton m_CancelButton;

    /**
     * Panel that owns the settings this dialog edits; OK writes its fields and labels directly
     * rather than returning a result.
     */
    AutoConfigCustomizePanel m_CustomizePanel;
    /**
     * Supplies the user's choice: a type code from 1 to 4 and, for the custom type, its own
     * segment size, combo box index and read-ahead flag.
     */
    VolumeUsagePanel m_VolumeUsagePanel;
    /**
     * Copied from the parent wizard so the per-usage segment size and read-ahead queries use the
     * same facade as the wizard.
     */
    StorageArrayFacade m_Facade;
    AutoConfigWizard m_Parent;

    // Constructor that sets up the GUI.

    public ChangeVolumeUsageDialog(AutoConfigWizard parent,
                                   AutoConfigCustomizePanel customizePanel) {

        super(parent);
        m_Parent = parent;
        m_Facade = m_Parent.m_Facade;
        m_CustomizePanel = customizePanel;

        // Trace output for category 82 is only built when that category is enabled.
        if (Trace.isTracing(82)) {
            Trace.println(82, "inside ChangeVolumeUsageDialog");
        }

        // Set up the content pane of the frame.

        setTitle(Resource.getString("CHANGE_IO_TYPE_DIALOG_TITLE"));

        getContentPane().setLayout(new BoxLayout(getContentPane(),
                                                 BoxLayout.Y_AXIS));

        // Add small struts at the top of the frame.

        getContentPane().add(Box.createHorizontalStrut(20));
        getContentPane().add(Box.createVerticalStrut(20)); // For spacing
        m_VolumeUsagePanel = new VolumeUsagePanel(m_Parent.m_Facade);

        // Add the I/O Type panel.

        Box volTypeBox = Box.createVerticalBox();
        volTypeBox.add(m_VolumeUsagePanel);
        volTypeBox.add(Box.createHorizontalGlue());
        getContentPane().add(volTypeBox);

        // Add the buttons that allow the user to dismiss the window.

        JPanel bottomPanel = new JPanel();
        // Alignment 1 is FlowLayout.CENTER, with gaps of 20 pixels between buttons and 12 above
        // and below them.
        bottomPanel.setLayout(new FlowLayout(1, 20, 12));
        getContentPane().add("South", bottomPanel);

        m_OKButton = new JButton();
        m_OKButton.setText (Resource.getString("OK_BUTTON"));
        m_OKButton.setEnabled(true);
        bottomPanel.add(m_OKButton);
        m_CancelButton = new JButton();
        m_CancelButton.setText (Resource.getString("CANCEL_BUTTON"));
        bottomPanel.add(m_CancelButton);
        // The help button gets no listener from this dialog; what it does comes only from the help
        // broker calls below, which are skipped when the wizard has no broker.
        final JButton helpButton = new JButton();
        helpButton.setText(Resource.getString("HELP_BUTTON"));
        helpButton.setMnemonic(Resource.
                               getChar("HELP_BUTTON_MNEMONIC"));

        // Enable help key when the help button is pushed.

        if (m_Parent.m_HelpBroker != null) {
            // Registers the change_io_type help ID both for the help key on the whole root pane
            // and for the help button.
            m_Parent.m_HelpBroker.
                enableHelpKey(getRootPane(), "change_io_type", null);
            m_Parent.m_HelpBroker.
                enableHelpOnButton(helpButton, "change_io_type", null);
            CSH.setHelpIDString(helpButton, "change_io_type");
        }
        bottomPanel.add(helpButton);

        // Set the listeners for each button.

        m_OKButton.addActionListener(this);
        m_CancelButton.addActionListener(this);

        // Last component is the button panel.

        Box buttonBox = Box.createVerticalBox();
        buttonBox.add(Box.createVerticalStrut(20));
        // Adding bottomPanel here takes it out of the content pane it was added to above, since an
        // AWT component has only one parent, so the buttons sit below this 20-pixel strut.
        buttonBox.add(bottomPanel);
        buttonBox.add(Box.createHorizontalGlue());
        getContentPane().add(buttonBox);

        // Add an ending vertical strut to provide spacing below
        // the window.

        getContentPane().add(Box.createVerticalStrut(20));
        // Sized last so the preferred size reflects every component and strut added above.
        setSize(getPreferredSize());

    }


    /**
     * Handles the OK and Cancel buttons; events from any other source do nothing, and Cancel
     * closes without touching the customize panel.
     */
    public void actionPerformed(ActionEvent e) {

        Object source = e.getSource();
        // args holds the single argument for the type label and is then reused for the read-ahead
        // label; tempArgs holds the segment size number and the unit string.
        Object[] args = new Object[1];
        Object[] tempArgs = new Object[2];
        int segmentSizeValue = 0;

        if (source == m_CancelButton) {

            // Nuke the frame.

            super.closeWindow();

        } else if (source == m_OKButton) {

            // For the preset types, panel codes map to facade usage codes in reverse: 1 (file
            // system) queries usage 3, 2 (database) queries 2, and 3 (multimedia) queries 1. A
            // code outside 1 to 4 leaves the customize panel's fields as they were, but the
            // panel's strings are still rebuilt and the dialog still closes.
            switch(m_VolumeUsagePanel.getCharacteristicType()) {

                case 1:
                    m_CustomizePanel.m_CharacteristicType
                        = Resource.getString("FILE_SYSTEM");

                    args[0] = m_CustomizePanel.m_CharacteristicType;
                    m_CustomizePanel.m_CharacteristicLabel.setText(MessageFormat.
                        format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"),
                        args));

                    // The segment size is stored unscaled and only divided for display, so a
                    // stored 131072 is shown as 128 with the KB unit.
                    m_CustomizePanel.m_SegmentSizeForTemplate =
                        VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade,
                                                                 3);

                    tempArgs[0] = new Integer(m_CustomizePanel.m_SegmentSizeForTemplate /
                                              ChangeVolumeUsageDialog.SEGMENT_SIZE_DIVISOR_MULTIPLIER);

                    tempArgs[1] = Resource.getString("CAPACITY_UNITS_KB");

                    m_CustomizePanel.m_SegmentSizeLabel.setText(MessageFormat.
                        format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"),
                        tempArgs));

                    // The stored flag also picks whether the ENABLED or the DISABLED string fills
                    // the read-ahead label.
                    m_CustomizePanel.m_IsReadAhead =
                        VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade,
                                                                    3);

                    if (m_CustomizePanel.m_IsReadAhead) {

                        args[0] = Resource.getString("ENABLED");

                    } else {

                        args[0] = Resource.getString("DISABLED");

                    }

                    m_CustomizePanel.m_CacheReadAheadLabel.setText(MessageFormat.
                        format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"),
                        args));

                    break;

                case 2:

                    m_CustomizePanel.m_CharacteristicType
                        = Resource.getString("DATABASE");

                    args[0] = m_CustomizePanel.m_CharacteristicType;
                    m_CustomizePanel.m_CharacteristicLabel.setText(MessageFormat.
                        format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"),
                               args));

                    // Database uses facade usage 2 for both the segment size and the read-ahead
                    // default.
                    m_CustomizePanel.m_SegmentSizeForTemplate =
                        VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade,
                                                                 2);

                    tempArgs[0] = new Integer(m_CustomizePanel.m_SegmentSizeForTemplate /
                                              ChangeVolumeUsageDialog.SEGMENT_SIZE_DIVISOR_MULTIPLIER);

                    tempArgs[1] = Resource.getString("CAPACITY_UNITS_KB");

                    m_CustomizePanel.m_SegmentSizeLabel.setText(MessageFormat.
                        format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"),
                               tempArgs));

                    m_CustomizePanel.m_IsReadAhead =
                        VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade,
                                                                    2);

                    if (m_CustomizePanel.m_IsReadAhead) {

                        args[0] = Resource.getString("ENABLED");

                    } else {

                        args[0] = Resource.getString("DISABLED");

                    }

                    m_CustomizePanel.m_CacheReadAheadLabel.setText(MessageFormat.
                        format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"),
                               args));

                    break;

                case 3:
                    m_CustomizePanel.m_CharacteristicType =
                        Resource.getString("MULTIMEDIA");

                    args[0] = m_CustomizePanel.m_CharacteristicType;
                    m_CustomizePanel.m_CharacteristicLabel.setText(MessageFormat.
                        format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"),
                        args));

                    // Multimedia uses facade usage 1.
                    m_CustomizePanel.m_SegmentSizeForTemplate =
                        VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade,
                                                                 1);

                    tempArgs[0] = new Integer(m_CustomizePanel.m_SegmentSizeForTemplate /
                                              ChangeVolumeUsageDialog.SEGMENT_SIZE_DIVISOR_MULTIPLIER);

                    tempArgs[1] = Resource.getString("CAPACITY_UNITS_KB");

                    m_CustomizePanel.m_SegmentSizeLabel.setText(MessageFormat.
                        format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"),
                        tempArgs));

                    m_CustomizePanel.m_IsReadAhead =
                        VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade,
                                                                    1);

                    if (m_CustomizePanel.m_IsReadAhead) {

                        args[0] = Resource.getString("ENABLED");

                    } else {

                        args[0] = Resource.getString("DISABLED");

                    }

                    m_CustomizePanel.m_CacheReadAheadLabel.setText(MessageFormat.
                        format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"),
                        args));
                    break;

                case 4:

                    m_CustomizePanel.m_CharacteristicType =
                        Resource.getString("CUSTOM");

                    args[0] = m_CustomizePanel.m_CharacteristicType;
                    m_CustomizePanel.m_CharacteristicLabel.setText(MessageFormat.
                        format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"),
                        args));

                    // The custom type takes its values from the user's entries in the
                    // VolumeUsagePanel instead of the facade, and it is the only case that also
                    // records the segment size combo box index.
                    m_CustomizePanel.m_SegmentSizeForTemplate =
                        m_VolumeUsagePanel.getSegmentSize();

                    m_CustomizePanel.m_SegmentSizeComboBoxIndex =
                        m_VolumeUsagePanel.getSegmentSizeComboBoxIndex();

                    tempArgs[0] = new Integer(m_CustomizePanel.m_SegmentSizeForTemplate /
                                              ChangeVolumeUsageDialog.SEGMENT_SIZE_DIVISOR_MULTIPLIER);

                    tempArgs[1] = Resource.getString("CAPACITY_UNITS_KB");

                    m_CustomizePanel.m_SegmentSizeLabel.setText(MessageFormat.
                        format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"),
                        tempArgs));

                    m_CustomizePanel.m_IsReadAhead =
                        m_VolumeUsagePanel.getReadAheadValue();

                    if (m_CustomizePanel.m_IsReadAhead) {

                        args[0] = Resource.getString("ENABLED");

                    } else {

                        args[0] = Resource.getString("DISABLED");

                    }

                    m_CustomizePanel.m_CacheReadAheadLabel.setText(MessageFormat.
                        format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"),
                        args));

                default:
                    break;

            }

            // Clean up after ourselves and redo the label
            // strings.

            m_CustomizePanel.setupDriveTypeCharacteristicString();

            // Nuke the frame.

            super.closeWindow();

        }

    }

}
