/*
 * Shows a modal dialog where the user picks a volume usage, and on OK copies the chosen
 * characteristic type, segment size and cache read-ahead setting into the customize panel it was
 * given, both as fields and as formatted label text. The constructor builds a vertical layout
 * holding a VolumeUsagePanel and a row of OK, Cancel and Help buttons, taking the facade and help
 * broker from the parent wizard. actionPerformed listens to OK and Cancel: Cancel closes without
 * touching the customize panel, while OK updates it, asks it to rebuild its drive type
 * characteristic string and then closes.
 */
package zaltevo.v1015api00.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.volume.VolumeUsagePanel;
import zaltevo.v1015api00.shared.ParentModalDialog;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

class ChangeVolumeUsageDialog extends ParentModalDialog implements
		ActionListener
{
	/**
	 * For example, a segment size of 131072 bytes is divided by 1024 and shown as 128 with the KB
	 * units string; integer division drops any remainder below 1 KB.
	 */
	static final int SEGMENT_SIZE_DIVISOR_MULTIPLIER = 1024; // This is the
																// conversion
																// factor
																// between bytes
																// and KB

	JButton m_OKButton;

	JButton m_CancelButton;

	/**
	 * Receives the results on OK, which are written straight into its fields and labels rather
	 * than returned.
	 */
	AutoConfigCustomizePanel m_CustomizePanel;

	VolumeUsagePanel m_VolumeUsagePanel;

	/**
	 * Same facade as the parent wizard's, passed to VolumeUtils to look up the preset values.
	 */
	StorageArrayFacade m_Facade;

	AutoConfigWizard m_Parent;

	public ChangeVolumeUsageDialog(AutoConfigWizard Parent,
			AutoConfigCustomizePanel CustomizePanel)
	{
		super(Parent);
		m_Parent = Parent;
		// Copied from the wizard before any panel is built, because the usage lookups made on OK
		// go through this field.
		m_Facade = m_Parent.m_Facade;
		m_CustomizePanel = CustomizePanel;

		if (Trace.isTracing(82))
		{
			Trace.println(82, "inside ChangeVolumeUsageDialog");
		}

		setTitle(Resource.getString("CHANGE_IO_TYPE_DIALOG_TITLE"));
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
		getContentPane().add(Box.createHorizontalStrut(20));
		getContentPane().add(Box.createVerticalStrut(20));

		m_VolumeUsagePanel = new VolumeUsagePanel(m_Parent.m_Facade);
		Box volumeUsageBox = Box.createVerticalBox();
		volumeUsageBox.add(m_VolumeUsagePanel);
		volumeUsageBox.add(Box.createHorizontalGlue());
		getContentPane().add(volumeUsageBox);
		JPanel buttonPanel = new JPanel();
		// Centers the buttons with 20 pixel gaps between them and 12 pixels above and below.
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
		// The content pane uses a BoxLayout, which places children in the order added, so the
		// "South" string does not position the panel.
		getContentPane().add("South", buttonPanel);
		m_OKButton = new JButton();
		m_OKButton.setText(Resource.getString("OK_BUTTON"));
		m_OKButton.setEnabled(true);
		buttonPanel.add(m_OKButton);
		m_CancelButton = new JButton();
		m_CancelButton.setText(Resource
				.getString("CANCEL_BUTTON"));
		buttonPanel.add(m_CancelButton);
		JButton helpButton = new JButton();
		helpButton.setText(Resource.getString("HELP_BUTTON"));
		helpButton.setMnemonic(Resource
				.getChar("HELP_BUTTON_MNEMONIC"));

		// Without a help broker the Help button is still added, but nothing here attaches an
		// action to it; with one, both the help key on the dialog and the button open the
		// change_io_type topic.
		if (m_Parent.m_HelpBroker != null)
		{
			m_Parent.m_HelpBroker.enableHelpKey(
					getRootPane(),
					"change_io_type",
					null);
			m_Parent.m_HelpBroker.enableHelpOnButton(helpButton,
					"change_io_type", null);
			javax.help.CSH.setHelpIDString(helpButton,
					"change_io_type");
		}
		buttonPanel.add(helpButton);
		// Only OK and Cancel use this dialog as their listener; Help is handled by the help broker
		// when one exists.
		m_OKButton.addActionListener(this);
		m_CancelButton.addActionListener(this);
		Box actionBox = Box.createVerticalBox();
		actionBox.add(Box.createVerticalStrut(20));
		// Moves buttonPanel out of the content pane, since a component has only one parent, so the
		// buttons end up below a 20 pixel strut inside actionBox.
		actionBox.add(buttonPanel);
		actionBox.add(Box.createHorizontalGlue());
		getContentPane().add(actionBox);
		getContentPane().add(Box.createVerticalStrut(20));
		// Sizes the dialog only after every component is added, so the preferred size covers the
		// finished layout.
		setSize(getPreferredSize());
	} // end of ChangeVolumeUsageDialog constructor


	public void actionPerformed(ActionEvent Event)
	{
		Object source = Event.getSource();
		// msgFormatArg is reused: it first holds the characteristic type name and then the Enabled
		// or Disabled text, so each label must be set before the array is overwritten.
		Object msgFormatArg[] = new Object[1];
		// Fills a two-argument pattern: the segment size in KB and the units string.
		Object msgArg[] = new Object[2];
		int selectedIOType = 0;

		if (source == m_CancelButton)
		{
			super.closeWindow();
		}
		else if (source == m_OKButton)
		{
			// the panel's characteristic type codes map onto different
			// volume usage codes
			switch (m_VolumeUsagePanel.getCharacteristicType())
			{
				// Panel type 1 looks up the preset for usage code 3, type 2 uses code 2 and type 3
				// uses code 1; each preset case fetches the segment size and read-ahead flag from
				// VolumeUtils and formats the three labels the same way.
				case 1:
					m_CustomizePanel.m_CharacteristicType = Resource.getString("FILE_SYSTEM");
					msgFormatArg[0] = m_CustomizePanel.m_CharacteristicType;
					m_CustomizePanel.m_CharacteristicLabel
							.setText(java.text.MessageFormat
									.format(Resource
											.getString("IO_CHARACTERISTIC_TYPE_LABEL"),
											msgFormatArg));
					// If the lookup returns 65536, the label receives 64 followed by the KB units.
					m_CustomizePanel.m_SegmentSizeForTemplate = zaltevo.v1015api00.sam.volume.VolumeUtils
							.getSegmentSizeForVolumeUsage(m_Facade,
									3);
					msgArg[0] = new Integer(
							m_CustomizePanel.m_SegmentSizeForTemplate
									/ SEGMENT_SIZE_DIVISOR_MULTIPLIER);
					msgArg[1] = Resource
							.getString("CAPACITY_UNITS_KB");
					m_CustomizePanel.m_SegmentSizeLabel
							.setText(java.text.MessageFormat
									.format(Resource
											.getString("SEGMENT_SIZE_VALUE_LABEL"),
											msgArg));
					// The read-ahead flag is stored first and then decides whether the label shows
					// the Enabled or Disabled string.
					m_CustomizePanel.m_IsReadAhead = zaltevo.v1015api00.sam.volume.VolumeUtils
							.getCacheReadAheadForVolumeUsage(m_Facade,
									3);

					if (m_CustomizePanel.m_IsReadAhead == true)
					{
						msgFormatArg[0] = Resource
								.getString("ENABLED");
					}
					else
					{
						msgFormatArg[0] = Resource
								.getString("DISABLED");
					}
					m_CustomizePanel.m_CacheReadAheadLabel
							.setText(java.text.MessageFormat
									.format(Resource
											.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"),
											msgFormatArg));
					break;
				case 2:
					m_CustomizePanel.m_CharacteristicType = Resource.getString("DATABASE");
					msgFormatArg[0] = m_CustomizePanel.m_CharacteristicType;
					m_CustomizePanel.m_CharacteristicLabel
							.setText(java.text.MessageFormat
									.format(Resource
											.getString("IO_CHARACTERISTIC_TYPE_LABEL"),
											msgFormatArg));
					m_CustomizePanel.m_SegmentSizeForTemplate = zaltevo.v1015api00.sam.volume.VolumeUtils
							.getSegmentSizeForVolumeUsage(m_Facade,
									2);
					msgArg[0] = new Integer(
							m_CustomizePanel.m_SegmentSizeForTemplate
									/ SEGMENT_SIZE_DIVISOR_MULTIPLIER);
					msgArg[1] = Resource
							.getString("CAPACITY_UNITS_KB");
					m_CustomizePanel.m_SegmentSizeLabel
							.setText(java.text.MessageFormat
									.format(Resource
											.getString("SEGMENT_SIZE_VALUE_LABEL"),
											msgArg));
					m_CustomizePanel.m_IsReadAhead = zaltevo.v1015api00.sam.volume.VolumeUtils
							.getCacheReadAheadForVolumeUsage(m_Facade,
									2);

					if (m_CustomizePanel.m_IsReadAhead == true)
					{
						msgFormatArg[0] = Resource
								.getString("ENABLED");
					}
					else
					{
						msgFormatArg[0] = Resource
								.getString("DISABLED");
					}
					m_CustomizePanel.m_CacheReadAheadLabel
							.setText(java.text.MessageFormat
									.format(Resource
											.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"),
											msgFormatArg));
					break;
				case 3:
					m_CustomizePanel.m_CharacteristicType = Resource.getString("MULTIMEDIA");
					msgFormatArg[0] = m_CustomizePanel.m_CharacteristicType;
					m_CustomizePanel.m_CharacteristicLabel
							.setText(java.text.MessageFormat
									.format(Resource
											.getString("IO_CHARACTERISTIC_TYPE_LABEL"),
											msgFormatArg));
					m_CustomizePanel.m_SegmentSizeForTemplate = zaltevo.v1015api00.sam.volume.VolumeUtils
							.getSegmentSizeForVolumeUsage(m_Facade,
									1);
					msgArg[0] = new Integer(
							m_CustomizePanel.m_SegmentSizeForTemplate
									/ SEGMENT_SIZE_DIVISOR_MULTIPLIER);
					msgArg[1] = Resource
							.getString("CAPACITY_UNITS_KB");
					m_CustomizePanel.m_SegmentSizeLabel
							.setText(java.text.MessageFormat
									.format(Resource
											.getString("SEGMENT_SIZE_VALUE_LABEL"),
											msgArg));
					m_CustomizePanel.m_IsReadAhead = zaltevo.v1015api00.sam.volume.VolumeUtils
							.getCacheReadAheadForVolumeUsage(m_Facade,
									1);

					if (m_CustomizePanel.m_IsReadAhead == true)
					{
						msgFormatArg[0] = Resource
								.getString("ENABLED");
					}
					else
					{
						msgFormatArg[0] = Resource
								.getString("DISABLED");
					}
					m_CustomizePanel.m_CacheReadAheadLabel
							.setText(java.text.MessageFormat
									.format(Resource
											.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"),
											msgFormatArg));
					break;
				case 4:
					m_CustomizePanel.m_CharacteristicType = Resource.getString("CUSTOM");
					msgFormatArg[0] = m_CustomizePanel.m_CharacteristicType;
					m_CustomizePanel.m_CharacteristicLabel
							.setText(java.text.MessageFormat
									.format(Resource
											.getString("IO_CHARACTERISTIC_TYPE_LABEL"),
											msgFormatArg));
					// Custom usage takes the segment size and read-ahead straight from the user's
					// choices in VolumeUsagePanel instead of a preset.
					m_CustomizePanel.m_SegmentSizeForTemplate = m_VolumeUsagePanel
							.getSegmentSize();
					// Only the custom case records the combo box index, so after a preset choice
					// the customize panel keeps whatever index it held before.
					m_CustomizePanel.m_SegmentSizeComboBoxIndex = m_VolumeUsagePanel
							.getSegmentSizeComboBoxIndex();

					msgArg[0] = new Integer(
							m_CustomizePanel.m_SegmentSizeForTemplate
									/ SEGMENT_SIZE_DIVISOR_MULTIPLIER);
					msgArg[1] = Resource
							.getString("CAPACITY_UNITS_KB");
					m_CustomizePanel.m_SegmentSizeLabel
							.setText(java.text.MessageFormat
									.format(Resource
											.getString("SEGMENT_SIZE_VALUE_LABEL"),
											msgArg));
					m_CustomizePanel.m_IsReadAhead = m_VolumeUsagePanel
							.getReadAheadValue();

					if (m_CustomizePanel.m_IsReadAhead == true)
					{
						msgFormatArg[0] = Resource
								.getString("ENABLED");
					}
					else
					{
						msgFormatArg[0] = Resource
								.getString("DISABLED");
					}
					m_CustomizePanel.m_CacheReadAheadLabel
							.setText(java.text.MessageFormat
									.format(Resource
											.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"),
											msgFormatArg));
					break;
				// An unrecognized type changes no field or label, but the code after the switch
				// still runs and closes the dialog.
				default:
					// we shouldn't get here
					break;
			}
			// Called after the switch has stored the new values in the customize panel, so any of
			// them it reads are already current.
			m_CustomizePanel.setupDriveTypeCharacteristicString();
			// On OK the dialog closes only once the customize panel has been updated.
			super.closeWindow();
		} // end if source is OK Button
	} // end of actionPerformed method
} // end of ChangeVolumeUsageDialog class
