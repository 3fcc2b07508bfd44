/*
 * Modal dialog in which the user picks a volume I/O characteristic through a VolumeUsagePanel and
 * applies it to an AutoConfigCustomizePanel. Pressing OK maps the chosen type to a characteristic
 * name, a template segment size in bytes and a cache read-ahead value. It writes these into the
 * customize panel's fields, rewrites its three value labels and then calls
 * setupDriveTypeCharacteristicString. Cancel closes without touching the customize panel, and an
 * invalid read-ahead entry shows an error box and keeps the dialog open.
 */
package zaltevo.v0912api03.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.VolumeUsagePanel;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.ParentModalDialog;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

class ChangeVolumeUsageDialog extends ParentModalDialog implements ActionListener
{

    static final int SEGMENT_SIZE_DIVISOR_MULTIPLIER = 1024;
    JButton m_OKButton;
    JButton m_CancelButton;
    /**
     * Panel owned by the wizard whose fields and labels OK overwrites.
     */
    AutoConfigCustomizePanel m_CustomizePanel;
    VolumeUsagePanel m_VolumeUsagePanel;
    StorageArrayFacade m_Facade;
    /**
     * Owning wizard; supplies the facade for the usage panel, the help broker and the owner of the
     * error box.
     */
    AutoConfigWizard m_Parent;

    public ChangeVolumeUsageDialog(AutoConfigWizard parent, AutoConfigCustomizePanel customizePanel)
    {
        super(parent);
        m_Parent = parent;
        m_CustomizePanel = customizePanel;
        if(Trace.isTracing(82))
            Trace.println(82, "inside ChangeVolumeUsageDialog");
        setTitle(Resource.getString("CHANGE_IO_TYPE_DIALOG_TITLE"));
        // Axis 1 is the Y axis, so the struts, the usage panel and the buttons stack top to
        // bottom.
        getContentPane().setLayout(new BoxLayout(getContentPane(), 1));
        getContentPane().add(Box.createHorizontalStrut(20));
        getContentPane().add(Box.createVerticalStrut(20));
        m_VolumeUsagePanel = new VolumeUsagePanel(m_Parent.m_Facade);
        Box hbox = Box.createVerticalBox();
        hbox.add(m_VolumeUsagePanel);
        hbox.add(Box.createHorizontalGlue());
        getContentPane().add(hbox);
        JPanel buttonPanel = new JPanel();
        // Centred flow with 20-pixel horizontal and 12-pixel vertical gaps between the buttons.
        FlowLayout layout = new FlowLayout(1, 20, 12);
        buttonPanel.setLayout(layout);
        getContentPane().add("South", buttonPanel);
        m_OKButton = new JButton();
        m_OKButton.setText(Resource.getString("OK_BUTTON"));
        m_OKButton.setEnabled(true);
        buttonPanel.add(m_OKButton);
        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL_BUTTON"));
        buttonPanel.add(m_CancelButton);
        JButton helpButton = new JButton();
        helpButton.setText(Resource.getString("HELP_BUTTON"));
        helpButton.setMnemonic(Resource.getChar("HELP_BUTTON_MNEMONIC"));
        // Help is wired only when the wizard has a help broker; without one the Help button is
        // still shown but does nothing, since this dialog adds no listener of its own to it.
        if(m_Parent.m_HelpBroker != null)
        {
            m_Parent.m_HelpBroker.enableHelpKey(getRootPane(), "change_io_type", null);
            m_Parent.m_HelpBroker.enableHelpOnButton(helpButton, "change_io_type", null);
            CSH.setHelpIDString(helpButton, "change_io_type");
        }
        buttonPanel.add(helpButton);
        m_OKButton.addActionListener(this);
        m_CancelButton.addActionListener(this);
        Box buttonHolderBox = Box.createVerticalBox();
        buttonHolderBox.add(Box.createVerticalStrut(20));
        buttonHolderBox.add(buttonPanel);
        buttonHolderBox.add(Box.createHorizontalGlue());
        getContentPane().add(buttonHolderBox);
        getContentPane().add(Box.createVerticalStrut(20));
        setSize(getPreferredSize());
    }

    public void actionPerformed(ActionEvent event)
    {
        Object object = event.getSource();
        // args and segmentSize are reused as MessageFormat arguments for each label in the chosen
        // case.
        Object args[] = new Object[1];
        String segmentSize[] = new String[2];
        if(object == m_CancelButton)
            super.closeWindow();
        else
        if(object == m_OKButton)
        {
            try
            {
                // A read-ahead of -1 marks an entry the usage panel rejects; the dialog shows the
                // error and stays open with the customize panel unchanged.
                if(m_VolumeUsagePanel.getReadAheadValue() == -1)
                {
                    displayReadAheadExceededError();
                    return;
                }
                // Types 1 to 4 are handled; any other value leaves the customize panel's fields as
                // they were but still calls setupDriveTypeCharacteristicString and closes the
                // dialog.
                switch(m_VolumeUsagePanel.getCharacteristicType())
                {
                case 1: // '\001'
                    m_CustomizePanel.m_CharacteristicType = Resource.getString("FILE_SYSTEM");
                    args[0] = m_CustomizePanel.m_CharacteristicType;
                    m_CustomizePanel.m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), args));
                    // 65536 bytes, which is 65536 / 1024 = 64 KB; the label text comes from the
                    // resource default rather than from this number.
                    m_CustomizePanel.m_SegmentSizeForTemplate = 0x10000;
                    segmentSize[0] = Resource.getString("DEFAULT_SEGMENT_SIZE");
                    segmentSize[1] = Resource.getString("CAPACITY_UNITS_KB");
                    m_CustomizePanel.m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), segmentSize));
                    // File system uses read-ahead 1, database 0 and multimedia 8, each label text
                    // coming from its own resource entry.
                    m_CustomizePanel.m_ReadAhead = 1;
                    args[0] = Resource.getString("FILE_SYSTEM_DEFAULT_READ_AHEAD");
                    m_CustomizePanel.m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_VALUE_LABEL"), args));
                    break;

                case 2: // '\002'
                    m_CustomizePanel.m_CharacteristicType = Resource.getString("DATABASE");
                    args[0] = m_CustomizePanel.m_CharacteristicType;
                    m_CustomizePanel.m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), args));
                    m_CustomizePanel.m_SegmentSizeForTemplate = 0x10000;
                    segmentSize[0] = Resource.getString("DEFAULT_SEGMENT_SIZE");
                    segmentSize[1] = Resource.getString("CAPACITY_UNITS_KB");
                    m_CustomizePanel.m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), segmentSize));
                    m_CustomizePanel.m_ReadAhead = 0;
                    args[0] = Resource.getString("DATABASE_DEFAULT_READ_AHEAD");
                    m_CustomizePanel.m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_VALUE_LABEL"), args));
                    break;

                case 3: // '\003'
                    m_CustomizePanel.m_CharacteristicType = Resource.getString("MULTIMEDIA");
                    args[0] = m_CustomizePanel.m_CharacteristicType;
                    m_CustomizePanel.m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), args));
                    // 131072 bytes, 128 KB by the same division by 1024, twice the file system and
                    // database size.
                    m_CustomizePanel.m_SegmentSizeForTemplate = 0x20000;
                    segmentSize[0] = Resource.getString("MULTIMEDIA_DEFAULT_SEGMENT_SIZE");
                    segmentSize[1] = Resource.getString("CAPACITY_UNITS_KB");
                    m_CustomizePanel.m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), segmentSize));
                    m_CustomizePanel.m_ReadAhead = 8;
                    args[0] = Resource.getString("MULTIMEDIA_DEFAULT_READ_AHEAD");
                    m_CustomizePanel.m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_VALUE_LABEL"), args));
                    break;

                case 4: // '\004'
                    m_CustomizePanel.m_CharacteristicType = Resource.getString("CUSTOM");
                    args[0] = m_CustomizePanel.m_CharacteristicType;
                    m_CustomizePanel.m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), args));
                    // Custom takes segment size, combo index and read-ahead from the usage panel
                    // instead of fixed defaults.
                    m_CustomizePanel.m_SegmentSizeForTemplate = m_VolumeUsagePanel.getSegmentSize();
                    m_CustomizePanel.m_SegmentSizeComboBoxIndex = m_VolumeUsagePanel.getSegmentSizeComboBoxIndex();
                    // Bytes to KB by integer division, e.g. 32768 / 1024 gives "32"; a remainder
                    // below 1024 is dropped.
                    segmentSize[0] = Integer.toString(m_CustomizePanel.m_SegmentSizeForTemplate / 1024);
                    segmentSize[1] = Resource.getString("CAPACITY_UNITS_KB");
                    m_CustomizePanel.m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), segmentSize));
                    m_CustomizePanel.m_ReadAhead = m_VolumeUsagePanel.getReadAheadValue();
                    args[0] = Integer.toString(m_CustomizePanel.m_ReadAhead);
                    m_CustomizePanel.m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_VALUE_LABEL"), args));
                    break;
                }
                // Runs after the switch, so it sees the fields just written.
                m_CustomizePanel.setupDriveTypeCharacteristicString();
            }
            catch(NumberFormatException ex)
            {
                displayReadAheadExceededError();
                return;
            }
            // Reached only when the values were applied without an error.
            super.closeWindow();
        }
    }

    /**
     * Shows the read-ahead error in a MessageBox owned by the wizard rather than by this dialog.
     */
    private void displayReadAheadExceededError()
    {
        MessageBox readAheadExceeded = new MessageBox(m_Parent, Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"), Resource.getString("CACHE_READ_AHEAD_ERROR"), 18, 4, 10);
        readAheadExceeded.setVisible(true);
    }
}
