package zaltevo.v0912api01.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.VolumeUsagePanel;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.ParentModalDialog;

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

/**
 * The <code>ChangeVolumeUsageDialog</code> class implements the Change I/O Type 
 * dialog for the AutoConfig Customize Drive Types card panel.
 */
class ChangeVolumeUsageDialog extends ParentModalDialog implements ActionListener {

    /** Number of bytes in a kilobyte, used to convert segment sizes. */
    static final int SEGMENT_SIZE_DIVISOR_MULTIPLIER = 1024;

    /** Applies I/O characteristic type the user specifies for a template. */
    JButton m_OKButton;

    /** Closes the dialog without applying changes. */
    JButton m_CancelButton;

    /** Reference to the parent customize panel in the AutoConfig feature. */
    AutoConfigCustomizePanel m_CustomizePanel;

    /** Container for the I/O characteristic type selection choices. */
    VolumeUsagePanel m_VolumeUsagePanel;

    /** Provides access to the storage array facade methods. */
    StorageArrayFacade m_Facade;

    /** Reference to the AutoConfigWizard dialog. */
	AutoConfigWizard m_Parent;

    /**
     * Constructor. 
     * 
     * @param parent Reference to the AutoConfigWizard dialog.
     * @param customizePanel Reference to the customize panel. This class provides values for
     * the I/O characteristics selected in this dialog to the customize panel for input in the
     * Customize Drive Types table (card).
     */
	public ChangeVolumeUsageDialog(AutoConfigWizard parent, 
                                    AutoConfigCustomizePanel customizePanel) {
		super(parent);
		this.m_Parent = parent;
		this.m_CustomizePanel = customizePanel;
		if (Trace.isTracing(82)) Trace.println(82,"inside ChangeVolumeUsageDialog");
		setTitle(Resource.getString("CHANGE_IO_TYPE_DIALOG_TITLE"));

		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
		getContentPane().add(Box.createHorizontalStrut(20)); 
		getContentPane().add(Box.createVerticalStrut(20)); 

		m_VolumeUsagePanel = new VolumeUsagePanel(m_Parent.m_Facade);

		Container volumeUsagePanel = Box.createVerticalBox();
		volumeUsagePanel.add(m_VolumeUsagePanel);
		volumeUsagePanel.add(Box.createHorizontalGlue());
		getContentPane().add(volumeUsagePanel);

		Container okCancel = new JPanel();
		okCancel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
		getContentPane().add("South", okCancel);

		m_OKButton = new JButton();
		m_OKButton.setText(Resource.getString("OK_BUTTON"));
		m_OKButton.setEnabled(true);
		okCancel.add(m_OKButton);

		m_CancelButton = new JButton();
		m_CancelButton.setText(Resource.getString("CANCEL_BUTTON"));
		okCancel.add(m_CancelButton);

		JButton helpButton = new JButton();
		helpButton.setText(Resource.getString("HELP_BUTTON"));
		helpButton.setMnemonic(Resource.getChar("HELP_BUTTON_MNEMONIC"));
		if (m_Parent.m_HelpBroker != null) {
			m_Parent.m_HelpBroker.enableHelpKey(
														this.getRootPane(), "change_io_type", null);
			m_Parent.m_HelpBroker.enableHelpOnButton(
														helpButton, "change_io_type", null);
			CSH.setHelpIDString(helpButton, "change_io_type");
		}
		okCancel.add(helpButton);

		m_OKButton.addActionListener(this);
		m_CancelButton.addActionListener(this);

		Container okCancelPanel = Box.createVerticalBox();
		okCancelPanel.add(Box.createVerticalStrut(20));
		okCancelPanel.add(okCancel);
		okCancelPanel.add(Box.createHorizontalGlue());
		getContentPane().add(okCancelPanel);
		getContentPane().add(Box.createVerticalStrut(20));

		setSize(getPreferredSize());
    } // End Constructor, ChangeVolumeUsageDialog(AutoConfigWizard parent, 
      //    AutoConfigCustomizePanel customizePanel)

    /**
     * Handles events when the user clicks on the Change I/O Type dialog buttons.
     * 
     * @param ev Event object associated with button selection.
     */
    public void actionPerformed(ActionEvent ev) {

        Object eventObj = ev.getSource();
        Object [] array0_1 = new Object[1];
        Object [] array0_2 = new Object[2];
        int readAhead = 0;

        // User clicks on Cancel button
        if (eventObj == m_CancelButton) {
            super.closeWindow();

        // User clicks on OK button
        } else if (eventObj == m_OKButton) {

            // Retrieves user-defined cache read size
            try {
                
                readAhead = m_VolumeUsagePanel.getReadAheadValue();
                if (readAhead == -1) {
                    displayReadAheadExceededError();
                    return;
                }

                switch (m_VolumeUsagePanel.getCharacteristicType()) {
                case 1: // File system
                    m_CustomizePanel.m_CharacteristicType =
                         Resource.getString("FILE_SYSTEM");
                    array0_1[0] = m_CustomizePanel.m_CharacteristicType;
                    m_CustomizePanel.m_CharacteristicLabel.setText(
                         MessageFormat.format(
                         Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), 
                         array0_1));
                    m_CustomizePanel.m_SegmentSizeForTemplate =
                         64 * SEGMENT_SIZE_DIVISOR_MULTIPLIER; // Convert to bytes, 64k = 64 * 1024 bytes
                    array0_2[0] = Resource.getString("DEFAULT_SEGMENT_SIZE");
                    array0_2[1] = Resource.getString("CAPACITY_UNITS_KB");
                    m_CustomizePanel.m_SegmentSizeLabel.setText(
                         MessageFormat.format(
                         Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), 
                         array0_2));
                    m_CustomizePanel.m_ReadAhead = 1;
                    array0_1[0] =
                         Resource.getString("FILE_SYSTEM_DEFAULT_READ_AHEAD");
                    m_CustomizePanel.m_CacheReadAheadLabel.setText(
                         MessageFormat.format(
                         Resource.getString("CACHE_READ_AHEAD_VALUE_LABEL"), 
                         array0_1));
                    break;
                case 2: // Database
                    m_CustomizePanel.m_CharacteristicType = Resource.getString("DATABASE");
                    array0_1[0] = m_CustomizePanel.m_CharacteristicType;
                    m_CustomizePanel.m_CharacteristicLabel.setText(
                         MessageFormat.format(
                         Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), 
                         array0_1));
                    m_CustomizePanel.m_SegmentSizeForTemplate =
                         64 * SEGMENT_SIZE_DIVISOR_MULTIPLIER; // Convert to bytes, 64k = 64*1024 bytes
                    array0_2[0] = Resource.getString("DEFAULT_SEGMENT_SIZE");
                    array0_2[1] = Resource.getString("CAPACITY_UNITS_KB");
                    m_CustomizePanel.m_SegmentSizeLabel.setText(
                         MessageFormat.format(
                         Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), 
                         array0_2));
                    m_CustomizePanel.m_ReadAhead = 0;
                    array0_1[0] = Resource.getString("DATABASE_DEFAULT_READ_AHEAD");
                    m_CustomizePanel.m_CacheReadAheadLabel.setText(
                         MessageFormat.format(
                         Resource.getString("CACHE_READ_AHEAD_VALUE_LABEL"), 
                         array0_1));
                    break;
                case 3: // Multimedia
                    m_CustomizePanel.m_CharacteristicType =
                         Resource.getString("MULTIMEDIA");
                    array0_1[0] = m_CustomizePanel.m_CharacteristicType;
                    m_CustomizePanel.m_CharacteristicLabel.setText(
                         MessageFormat.format(
                         Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), 
                         array0_1));
                    m_CustomizePanel.m_SegmentSizeForTemplate =
                         128 * SEGMENT_SIZE_DIVISOR_MULTIPLIER;
                    array0_2[0] = Resource.getString("MULTIMEDIA_DEFAULT_SEGMENT_SIZE");
                    array0_2[1] = Resource.getString("CAPACITY_UNITS_KB");
                    m_CustomizePanel.m_SegmentSizeLabel.setText(
                         MessageFormat.format(
                         Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), 
                         array0_2));
                    m_CustomizePanel.m_ReadAhead = 8 ;
                    array0_1[0] =
                         Resource.getString("MULTIMEDIA_DEFAULT_READ_AHEAD");
                    m_CustomizePanel.m_CacheReadAheadLabel.setText(
                         MessageFormat.format(
                         Resource.getString("CACHE_READ_AHEAD_VALUE_LABEL"), 
                         array0_1));
                    break;
                case 4: // Custom
                    m_CustomizePanel.m_CharacteristicType = Resource.getString("CUSTOM");
                    array0_1[0] = m_CustomizePanel.m_CharacteristicType;
                    m_CustomizePanel.m_CharacteristicLabel.setText(
                         MessageFormat.format(
                         Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), 
                         array0_1));
                    m_CustomizePanel.m_SegmentSizeForTemplate = m_VolumeUsagePanel.getSegmentSize();
                    m_CustomizePanel.m_SegmentSizeComboBoxIndex = m_VolumeUsagePanel.getSegmentSizeComboBoxIndex();
                    // Because the label is based in terms of KB, divide the value by 1024
                    // so that no matter what unit comes as the return value, it will always be
                    // translated to KB.
                    array0_2[0] = Integer.toString(
                    	m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER);
                    array0_2[1] = Resource.getString("CAPACITY_UNITS_KB");
                    m_CustomizePanel.m_SegmentSizeLabel.setText(
                         MessageFormat.format(
                         Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), 
                         array0_2));
                    m_CustomizePanel.m_ReadAhead = m_VolumeUsagePanel.getReadAheadValue();
                    array0_1[0] =
                         Integer.toString(m_CustomizePanel.m_ReadAhead);
                    m_CustomizePanel.m_CacheReadAheadLabel.setText(
                         MessageFormat.format(
                         Resource.getString("CACHE_READ_AHEAD_VALUE_LABEL"), 
                         array0_1));
                    break;
                } // End switch, "OK" button pressed.

                m_CustomizePanel.setupDriveTypeCharacteristicString();

            // Handles the integer format exception when the user-defined cache read size
            // is not a valid value.
            } catch (NumberFormatException e) {
                displayReadAheadExceededError();
                return;
            } // End try ... catch block.

            super.closeWindow();
        } // End else if, "OK" button pressed.
    } // End of ChangeVolumeUsageDialog actionPerformed

    /**
     * Displays an error message if the user-defined cache read size exceeds the
     * maximum value.
     */
    private void displayReadAheadExceededError() {

        MessageBox MB = new MessageBox(m_Parent,
                                Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE"),
                                Resource.getString("CACHE_READ_AHEAD_ERROR"),
                                18,
                                4, 10);
        MB.setVisible(true);
    } // End of ChangeVolumeUsageDialog displayReadAheadExceededError
} // End of Class ChangeVolumeUsageDialog extends ParentModalDialog
