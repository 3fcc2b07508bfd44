/*
 * A dialog, owned by an AutoConfigWizard, that reads the user's volume usage choice from a
 * VolumeUsagePanel and copies it into an AutoConfigCustomizePanel. The constructor stacks the
 * usage panel above OK, Cancel and Help buttons; OK and Cancel go to actionPerformed, while Help
 * is served by the wizard's help broker when one exists. On OK the read-ahead value is checked
 * first, then the chosen type sets the customize panel's characteristic string, segment size and
 * read-ahead together with their labels, and the panel rebuilds its drive-type characteristic
 * string before the dialog closes. A bad read-ahead shows an error box and leaves the dialog open.
 */
package zaltevo.v0912api02.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.VolumeUsagePanel;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.ParentModalDialog;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

class ChangeVolumeUsageDialog
        extends ParentModalDialog
        implements ActionListener {


    static final int SEGMENT_SIZE_DIVISOR_MULTIPLIER = 1024;


    JButton m_OKButton;


    JButton m_CancelButton;


    /**
     * Panel whose characteristic type, segment size, read-ahead, combo index and three labels are
     * written directly when OK is pressed.
     */
    AutoConfigCustomizePanel m_CustomizePanel;


    /**
     * Holds the user's choice: the characteristic type, segment size, combo-box index and
     * read-ahead value read on OK.
     */
    VolumeUsagePanel m_VolumeUsagePanel;


    StorageArrayFacade m_Facade;


    /**
     * Owning wizard; supplies the facade for the usage panel, the optional help broker and the
     * parent of the error box.
     */
    AutoConfigWizard m_Parent;

    public ChangeVolumeUsageDialog(AutoConfigWizard m_Parent, AutoConfigCustomizePanel m_CustomizePanel) {
        super(m_Parent);


        this.m_Parent = m_Parent;
        this.m_CustomizePanel = m_CustomizePanel;

        if (Trace.isTracing( 82)) {
            Trace.println( 82, "inside ChangeVolumeUsageDialog");
        }


        setTitle(Resource.getString("CHANGE_IO_TYPE_DIALOG_TITLE"));


        // Axis 1 stacks children vertically, so the struts and boxes appear top to bottom in the
        // order they are added.
        getContentPane().setLayout(new BoxLayout(getContentPane(), 1));
        getContentPane().add(Box.createHorizontalStrut(20));


        getContentPane().add(Box.createVerticalStrut(20));


        // The usage panel is built from the wizard's facade.
        this.m_VolumeUsagePanel = new VolumeUsagePanel(this.m_Parent.m_Facade);
        Container usageBox = Box.createVerticalBox();
        usageBox.add(this.m_VolumeUsagePanel);
        usageBox.add(Box.createHorizontalGlue());
        getContentPane().add(usageBox);


        Container buttonPanel = new JPanel();
        // Alignment 1 centres the buttons, with 20-pixel horizontal and 12-pixel vertical gaps.
        buttonPanel.setLayout(new FlowLayout(1, 20, 12));
        getContentPane().add("South", buttonPanel);


        this.m_OKButton = new JButton();
        this.m_OKButton.setText(Resource.getString("OK_BUTTON"));
        this.m_OKButton.setEnabled(true);
        buttonPanel.add(this.m_OKButton);


        this.m_CancelButton = new JButton();
        this.m_CancelButton.setText(Resource.getString("CANCEL_BUTTON"));
        buttonPanel.add(this.m_CancelButton);


        JButton helpButton = new JButton();
        helpButton.setText(Resource.getString("HELP_BUTTON"));
        helpButton.setMnemonic(Resource.getChar("HELP_BUTTON_MNEMONIC"));
        // Help is wired only when the wizard has a help broker; without one the button is still
        // shown but nothing here responds to it.
        if (this.m_Parent.m_HelpBroker != null) {
            this.m_Parent.m_HelpBroker.enableHelpKey(getRootPane(), "change_io_type", null);
            this.m_Parent.m_HelpBroker.enableHelpOnButton(helpButton, "change_io_type", null);
            CSH.setHelpIDString(helpButton, "change_io_type");
        }
        buttonPanel.add(helpButton);


        // Only OK and Cancel use this listener; actionPerformed ignores any other source.
        this.m_OKButton.addActionListener(this);
        this.m_CancelButton.addActionListener(this);


        Container buttonBox = Box.createVerticalBox();
        buttonBox.add(Box.createVerticalStrut(20));
        // Adding the panel here moves it out of the content pane, where it was added above, so the
        // button row ends up inside this box.
        buttonBox.add(buttonPanel);
        buttonBox.add(Box.createHorizontalGlue());
        getContentPane().add(buttonBox);


        getContentPane().add(Box.createVerticalStrut(20));


        // Sized last so the preferred size includes every component added above.
        setSize(getPreferredSize());
    }


    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        Object[] singleArg = new Object[1];
        Object[] segmentArgs = new Object[2];
        int unused = 0;

        if (source == this.m_CancelButton) {
            super.closeWindow();
        } else if (source == this.m_OKButton) {
            try {
                // A read-ahead of -1 is treated as over the limit: the error box is shown and the
                // dialog stays open with the customize panel untouched.
                if (this.m_VolumeUsagePanel.getReadAheadValue() == -1) {
                    displayReadAheadExceededError();
                    return;
                }
                // 1 = file system, 2 = database, 3 = multimedia, 4 = custom
                switch (this.m_VolumeUsagePanel.getCharacteristicType()) {
                    // Preset type: segment size 65536 bytes (64 KB) and read-ahead 1, while both
                    // labels show text from resource strings, not these numbers.
                    case 1:
                        this.m_CustomizePanel.m_CharacteristicType = Resource.getString("FILE_SYSTEM");
                        singleArg[0] = this.m_CustomizePanel.m_CharacteristicType;
                        this.m_CustomizePanel.m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), singleArg));
                        this.m_CustomizePanel.m_SegmentSizeForTemplate = 65536;
                        segmentArgs[0] = Resource.getString("DEFAULT_SEGMENT_SIZE");
                        segmentArgs[1] = Resource.getString("CAPACITY_UNITS_KB");
                        this.m_CustomizePanel.m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), segmentArgs));
                        this.m_CustomizePanel.m_ReadAhead = 1;
                        singleArg[0] = Resource.getString("FILE_SYSTEM_DEFAULT_READ_AHEAD");
                        this.m_CustomizePanel.m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_VALUE_LABEL"), singleArg));
                        break;
                    // Same 64 KB segment as the file system type, but read-ahead 0.
                    case 2:
                        this.m_CustomizePanel.m_CharacteristicType = Resource.getString("DATABASE");
                        singleArg[0] = this.m_CustomizePanel.m_CharacteristicType;
                        this.m_CustomizePanel.m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), singleArg));
                        this.m_CustomizePanel.m_SegmentSizeForTemplate = 65536;
                        segmentArgs[0] = Resource.getString("DEFAULT_SEGMENT_SIZE");
                        segmentArgs[1] = Resource.getString("CAPACITY_UNITS_KB");
                        this.m_CustomizePanel.m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), segmentArgs));
                        this.m_CustomizePanel.m_ReadAhead = 0;
                        singleArg[0] = Resource.getString("DATABASE_DEFAULT_READ_AHEAD");
                        this.m_CustomizePanel.m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_VALUE_LABEL"), singleArg));
                        break;
                    // Segment size doubles to 131072 bytes (128 KB), with read-ahead 8.
                    case 3:
                        this.m_CustomizePanel.m_CharacteristicType = Resource.getString("MULTIMEDIA");
                        singleArg[0] = this.m_CustomizePanel.m_CharacteristicType;
                        this.m_CustomizePanel.m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), singleArg));
                        this.m_CustomizePanel.m_SegmentSizeForTemplate = 131072;
                        segmentArgs[0] = Resource.getString("MULTIMEDIA_DEFAULT_SEGMENT_SIZE");
                        segmentArgs[1] = Resource.getString("CAPACITY_UNITS_KB");
                        this.m_CustomizePanel.m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), segmentArgs));
                        this.m_CustomizePanel.m_ReadAhead = 8;
                        singleArg[0] = Resource.getString("MULTIMEDIA_DEFAULT_READ_AHEAD");
                        this.m_CustomizePanel.m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_VALUE_LABEL"), singleArg));
                        break;
                    // Custom copies the user's own values and shows them as numbers: a 32768-byte
                    // segment displays as 32768 / 1024 = 32 with the KB unit. Only this case
                    // records the combo-box index.
                    case 4:
                        this.m_CustomizePanel.m_CharacteristicType = Resource.getString("CUSTOM");
                        singleArg[0] = this.m_CustomizePanel.m_CharacteristicType;
                        this.m_CustomizePanel.m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), singleArg));
                        this.m_CustomizePanel.m_SegmentSizeForTemplate = this.m_VolumeUsagePanel.getSegmentSize();
                        this.m_CustomizePanel.m_SegmentSizeComboBoxIndex = this.m_VolumeUsagePanel.getSegmentSizeComboBoxIndex();
                        segmentArgs[0] = Integer.toString(this.m_CustomizePanel.m_SegmentSizeForTemplate / 1024);
                        segmentArgs[1] = Resource.getString("CAPACITY_UNITS_KB");
                        this.m_CustomizePanel.m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), segmentArgs));
                        this.m_CustomizePanel.m_ReadAhead = this.m_VolumeUsagePanel.getReadAheadValue();
                        singleArg[0] = Integer.toString(this.m_CustomizePanel.m_ReadAhead);
                        this.m_CustomizePanel.m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_VALUE_LABEL"), singleArg));
                }

                // Runs after any case so the customize panel rebuilds its characteristic string
                // from the fields just set; a type outside 1 to 4 skips the switch and only this
                // rebuild happens.
                this.m_CustomizePanel.setupDriveTypeCharacteristicString();
            } catch (NumberFormatException e) {

                displayReadAheadExceededError();
                return;
            }

            // Reached only after OK succeeds; both error paths return before it.
            super.closeWindow();
        }
    }


    private void displayReadAheadExceededError() {
        // Parented to the wizard rather than this dialog; showing the error does not close the
        // dialog.
        MessageBox messageBox = new MessageBox(this.m_Parent, Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"), Resource.getString("CACHE_READ_AHEAD_ERROR"), 18, 4, 10);
        messageBox.setVisible(true);
    }
}
