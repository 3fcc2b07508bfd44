/*
 * Shows a modal dialog, owned by the auto-configuration wizard, in which the user picks a volume
 * usage. On OK it writes the resulting characteristic name, segment size and read-ahead setting
 * straight into the customize panel's fields and refreshes that panel's labels. The constructor
 * builds the layout and reads the storage facade and help broker from the parent, so the parent
 * must already hold them. actionPerformed reads the choice from the usage panel, then gets default
 * values through VolumeUtils or takes custom values from the panel. Cancel closes the dialog
 * without touching the customize panel.
 */
package zaltevo.v1086api28.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.volume.VolumeUsagePanel;
import zaltevo.v1086api28.sam.volume.VolumeUtils;
import zaltevo.v1086api28.shared.ParentModalDialog;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

@SuppressWarnings("serial")
class ChangeVolumeUsageDialog extends ParentModalDialog implements ActionListener
{
    /**
     * The template segment size is divided by this before it is shown next to the KB unit; integer
     * division drops any remainder, so 131072 shows as 128 and 1536 shows as 1.
     */
    static final int SEGMENT_SIZE_DIVISOR_MULTIPLIER = 1024;
    JButton m_OKButton;
    JButton m_CancelButton;
    /**
     * Shared state: OK overwrites this panel's characteristic type, segment size and read-ahead
     * fields, and the three labels that show them.
     */
    AutoConfigCustomizePanel m_CustomizePanel;
    VolumeUsagePanel m_VolumeUsagePanel;
    /**
     * Passed to VolumeUtils in actionPerformed to look up the segment size and read-ahead values
     * for a given volume usage number.
     */
    StorageArrayFacade m_Facade;
    AutoConfigWizard m_Parent;

    public ChangeVolumeUsageDialog(AutoConfigWizard parent, AutoConfigCustomizePanel customizePanel)
    {
        super(parent);
        m_Parent = parent;
        // The facade must already be set on the parent; actionPerformed uses this copy for the
        // VolumeUtils lookups.
        m_Facade = m_Parent.m_Facade;
        m_CustomizePanel = customizePanel;

        if (Trace.isTracing(82))
            Trace.println(82, "inside ChangeVolumeUsageDialog");

        setTitle(Resource.getString("CHANGE_IO_TYPE_DIALOG_TITLE"));
        // A vertical BoxLayout stacks the struts, the usage box and the buttons box from top to
        // bottom, in the order they are added.
        getContentPane().setLayout(new BoxLayout(getContentPane(),BoxLayout.Y_AXIS));

        getContentPane().add(Box.createHorizontalStrut(20));
        getContentPane().add(Box.createVerticalStrut(20));

        m_VolumeUsagePanel = new VolumeUsagePanel(m_Parent.m_Facade);
        Box verticalBox = Box.createVerticalBox();
        verticalBox.add(m_VolumeUsagePanel);
        verticalBox.add(Box.createHorizontalGlue());
        getContentPane().add(verticalBox);

        JPanel buttonsPanel = new JPanel();
        buttonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER,20,12));
        // BoxLayout has no regions, so the "South" constraint plays no part in placement; because
        // the panel is added again to a box below, Swing moves it out of the content pane and into
        // that box.
        getContentPane().add("South", buttonsPanel);

        m_OKButton = new JButton();
        m_OKButton.setText(Resource.getString("OK_BUTTON"));
        m_OKButton.setEnabled(true);
        buttonsPanel.add(m_OKButton);

        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL_BUTTON"));
        buttonsPanel.add(m_CancelButton);

        JButton helpButton = new JButton();
        helpButton.setText(Resource.getString("HELP_BUTTON"));
        helpButton.setMnemonic(Resource.getChar("HELP_BUTTON_MNEMONIC"));
        // Help key and help button actions are wired only when the parent has a help broker;
        // without one the button is still added, but this class gives it no action.
        if (m_Parent.m_HelpBroker != null)
        {
            m_Parent.m_HelpBroker.enableHelpKey(getRootPane(),
                "change_io_type", null);
            m_Parent.m_HelpBroker.enableHelpOnButton(helpButton,
                "change_io_type", null);
            CSH.setHelpIDString(helpButton, "change_io_type");
        }
        buttonsPanel.add(helpButton);

        // Only OK and Cancel are routed to actionPerformed; the help button's action comes from
        // the help broker.
        m_OKButton.addActionListener(this);
        m_CancelButton.addActionListener(this);

        verticalBox = Box.createVerticalBox();
        verticalBox.add(Box.createVerticalStrut(20));
        verticalBox.add(buttonsPanel);
        verticalBox.add(Box.createHorizontalGlue());
        getContentPane().add(verticalBox);
        getContentPane().add(Box.createVerticalStrut(20));

        // Must run after every component is added, so that the preferred size covers the whole
        // layout.
        setSize(getPreferredSize());
    }

    /**
     * Cancel closes the dialog and leaves the customize panel unchanged. OK maps the usage panel's
     * choice to a name and a volume usage number, formats the three labels with MessageFormat,
     * stores the matching values in the customize panel, has it rebuild its drive type string and
     * then closes. tokens is reused within each case: its single slot first holds the
     * characteristic name and is later overwritten with the enabled or disabled text, so each
     * label must be formatted before the slot changes.
     */
    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        Object obj = actionevent.getSource();
        Object[] tokens = new Object[1];
        Object[] tokens2 = new Object[2];
        int characteristicType = 0;

        if (obj == m_CancelButton)
        {
            super.closeWindow();
        }
        else if (obj == m_OKButton)
        {
            characteristicType = m_VolumeUsagePanel.getCharacteristicType();

            // The panel's characteristic type and the volume usage passed to VolumeUtils are numbered differently
            switch (characteristicType)
            {
                // Panel value 1 is the file system usage and is looked up as volume usage 3; panel
                // 2 looks up 2 and panel 3 looks up 1, so database is the only usage that keeps
                // the same number.
                case 1:
                    m_CustomizePanel.m_CharacteristicType = Resource.
                        getString("FILE_SYSTEM");
                    tokens[0] = m_CustomizePanel.m_CharacteristicType;
                    m_CustomizePanel.m_CharacteristicLabel.setText(
                        MessageFormat.format(Resource.
                        getString("IO_CHARACTERISTIC_TYPE_LABEL"), tokens));

                    // The full segment size is kept in the customize panel and is divided only for
                    // the label text; for example, a stored 65536 is shown as 64 KB.
                    m_CustomizePanel.m_SegmentSizeForTemplate =
                        VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade, 3);
                    tokens2[0] = new Integer(m_CustomizePanel.
                        m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER);
                    tokens2[1] = Resource.getString("CAPACITY_UNITS_KB");
                    m_CustomizePanel.m_SegmentSizeLabel.setText(
                        MessageFormat.format(Resource.getString(
                        "SEGMENT_SIZE_VALUE_LABEL"), tokens2));

                    m_CustomizePanel.m_IsReadAhead =
                        VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade, 3);

                    // tokens[0] still holds the characteristic name here, but the characteristic
                    // label has already been formatted, so overwriting the slot does not change
                    // that label.
                    if (m_CustomizePanel.m_IsReadAhead)
                        tokens[0] = Resource.getString("ENABLED");
                    else
                        tokens[0] = Resource.getString("DISABLED");

                    m_CustomizePanel.m_CacheReadAheadLabel.setText(
                        MessageFormat.format(Resource.
                        getString("CACHE_READ_AHEAD_PREFETCH_LABEL"), tokens));

                    break;
                // Database uses the same number, 2, in the panel and in the VolumeUtils lookups.
                case 2:
                    m_CustomizePanel.m_CharacteristicType =
                        Resource.getString("DATABASE");

                    tokens[0] = m_CustomizePanel.m_CharacteristicType;
                    m_CustomizePanel.m_CharacteristicLabel.setText(
                        MessageFormat.format(Resource.
                        getString("IO_CHARACTERISTIC_TYPE_LABEL"), tokens));

                    m_CustomizePanel.m_SegmentSizeForTemplate =
                        VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade, 2);
                    tokens2[0] = new Integer(m_CustomizePanel.
                        m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER);
                    tokens2[1] = Resource.getString("CAPACITY_UNITS_KB");
                    m_CustomizePanel.m_SegmentSizeLabel.setText(
                        MessageFormat.format(Resource.getString(
                        "SEGMENT_SIZE_VALUE_LABEL"), tokens2));

                    m_CustomizePanel.m_IsReadAhead =
                        VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade, 2);

                    if (m_CustomizePanel.m_IsReadAhead)
                        tokens[0] = Resource.getString("ENABLED");
                    else
                        tokens[0] = Resource.getString("DISABLED");

                    m_CustomizePanel.m_CacheReadAheadLabel.setText(
                        MessageFormat.format(Resource.
                        getString("CACHE_READ_AHEAD_PREFETCH_LABEL"), tokens));

                    break;
                // Multimedia is panel value 3 but volume usage 1.
                case 3:
                    m_CustomizePanel.m_CharacteristicType =
                        Resource.getString("MULTIMEDIA");
                    tokens[0] = m_CustomizePanel.m_CharacteristicType;
                    m_CustomizePanel.m_CharacteristicLabel.setText(
                        MessageFormat.format(Resource.
                        getString("IO_CHARACTERISTIC_TYPE_LABEL"), tokens));

                    m_CustomizePanel.m_SegmentSizeForTemplate =
                        VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade, 1);
                    tokens2[0] = new Integer(m_CustomizePanel.
                        m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER);
                    tokens2[1] = Resource.getString("CAPACITY_UNITS_KB");
                    m_CustomizePanel.m_SegmentSizeLabel.setText(
                        MessageFormat.format(Resource.getString(
                        "SEGMENT_SIZE_VALUE_LABEL"), tokens2));

                    m_CustomizePanel.m_IsReadAhead =
                        VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade, 1);

                    if (m_CustomizePanel.m_IsReadAhead)
                        tokens[0] = Resource.getString("ENABLED");
                    else
                        tokens[0] = Resource.getString("DISABLED");

                    m_CustomizePanel.m_CacheReadAheadLabel.setText(
                        MessageFormat.format(Resource.
                        getString("CACHE_READ_AHEAD_PREFETCH_LABEL"), tokens));

                    break;
                // Custom takes the segment size and read-ahead from the user's entries in the
                // usage panel instead of from VolumeUtils.
                case 4:
                    m_CustomizePanel.m_CharacteristicType =
                        Resource.getString("CUSTOM");
                    tokens[0] = m_CustomizePanel.m_CharacteristicType;
                    m_CustomizePanel.m_CharacteristicLabel.setText(
                        MessageFormat.format(Resource.
                        getString("IO_CHARACTERISTIC_TYPE_LABEL"), tokens));

                    m_CustomizePanel.m_SegmentSizeForTemplate =
                        m_VolumeUsagePanel.getSegmentSize();
                    tokens2[0] = new Integer(m_CustomizePanel.
                        m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER);
                    tokens2[1] = Resource.getString("CAPACITY_UNITS_KB");
                    m_CustomizePanel.m_SegmentSizeLabel.setText(
                        MessageFormat.format(Resource.getString(
                        "SEGMENT_SIZE_VALUE_LABEL"), tokens2));

                    m_CustomizePanel.m_IsReadAhead = m_VolumeUsagePanel.getReadAheadValue();

                    if (m_CustomizePanel.m_IsReadAhead)
                        tokens[0] = Resource.getString("ENABLED");
                    else
                        tokens[0] = Resource.getString("DISABLED");

                    m_CustomizePanel.m_CacheReadAheadLabel.setText(
                        MessageFormat.format(Resource.
                        getString("CACHE_READ_AHEAD_PREFETCH_LABEL"), tokens));

                    break;
                // Any other value leaves the customize panel's fields and labels as they were, but
                // the drive type string is still rebuilt and the dialog still closes.
                default:
                    break;
            }
            // Reached only on OK, after the switch has written whatever new values apply.
            m_CustomizePanel.setupDriveTypeCharacteristicString();
            super.closeWindow();
        }
    }
}
