/*
 * Lets the user choose a volume usage type and, only when OK is pressed, copies the matching
 * segment size, read-ahead and label texts into the shared customize panel. The constructor stacks
 * a VolumeUsagePanel, built from the wizard's facade, above a row of OK, Cancel and Help buttons.
 * actionPerformed reads the chosen type and values back from that panel and writes them into the
 * customize panel. Cancel closes without touching the customize panel. A read-ahead of -1 or a
 * NumberFormatException keeps the dialog open and shows an error box instead.
 */
package zaltevo.v0912api04.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.VolumeUsagePanel;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.ParentModalDialog;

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

/** This class shows the information pertaining to the saved, that is, the new, 
 * modified value of the volume usage. the changes/values are saved only if the user 
 * clicks the OK button of this frame. 
 */
class ChangeVolumeUsageDialog extends ParentModalDialog
implements ActionListener
{
	/** segment size divisor multiplier
	 */
	static final int SEGMENT_SIZE_DIVISOR_MULTIPLIER = 1024;
    
	/** OK button
	 */
	JButton m_OKButton;
    
	/** Cancel button
	 */
	JButton m_CancelButton;
    
	/** Customize panel
	 */
	AutoConfigCustomizePanel m_CustomizePanel;
    
	/** Volume usage panel
	 */
	VolumeUsagePanel m_VolumeUsagePanel;
    
	/** Facade
	 */
	StorageArrayFacade m_Facade;
    
	/** Parent
	 */
	AutoConfigWizard m_Parent;
    
	/** Constructor that initializes the Change Volume usage dialog, creates 
	 * buttons and the Volume usage panel components.
	 * @param parent the <code>AutoConfigWizard</code> object.
	 * @param customizePanel the <code>AutoConfigCustomizePanel</code> object.
	 */
	public ChangeVolumeUsageDialog(AutoConfigWizard parent, 
			AutoConfigCustomizePanel customizePanel)
	{
		super(parent);
		m_Parent = parent;
		m_CustomizePanel = customizePanel;
		if (Trace.isTracing(82))
		{
			Trace.println(82, "inside ChangeVolumeUsageDialog");
		}
		setTitle(Resource.getString("CHANGE_IO_TYPE_DIALOG_TITLE"));
        
		// A Y-axis BoxLayout stacks the children top to bottom in the order they are added:
		// struts, usage box, button box, then the bottom strut.
		getContentPane().setLayout(new BoxLayout(getContentPane(),
				BoxLayout.Y_AXIS));
		getContentPane().add(Box.createHorizontalStrut(20));
		getContentPane().add(Box.createVerticalStrut(20));
        
		// The panel is built from the wizard's facade, so it works against the same storage array
		// the wizard uses.
		m_VolumeUsagePanel = new VolumeUsagePanel(m_Parent.m_Facade);
		Container usageBox = Box.createVerticalBox();
		usageBox.add(m_VolumeUsagePanel);
        
		usageBox.add(Box.createHorizontalGlue());
        
		getContentPane().add(usageBox);
        
		Container buttonPanel = new JPanel(); 
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,
				20,
				12));
		// Adding buttonPanel to buttonBox further down moves it out of the content pane, because a
		// Swing component can have only one parent; it ends up inside buttonBox.
		getContentPane().add("South", buttonPanel);
		
	    //OK button
		m_OKButton = new JButton();
		m_OKButton.setText(Resource.getString("OK_BUTTON"));
		m_OKButton.setEnabled(true);
		buttonPanel.add(m_OKButton);
		
		//Cancel Button
		m_CancelButton = new JButton();
		m_CancelButton.setText(Resource.getString("CANCEL_BUTTON"));
		buttonPanel.add(m_CancelButton);
		
		//Help Button
		JButton helpButton = new JButton();
		helpButton.setText(Resource.getString("HELP_BUTTON"));
		helpButton.setMnemonic(Resource.getChar("HELP_BUTTON_MNEMONIC"));
		// Help is wired only when the wizard has a help broker. Without one, the Help button has
		// no action and the help key is not bound to the "change_io_type" topic.
		if (m_Parent.m_HelpBroker != null)
		{
			m_Parent.m_HelpBroker.enableHelpKey(getRootPane(),
					"change_io_type", null);
			m_Parent.m_HelpBroker.enableHelpOnButton(helpButton,
					"change_io_type", null);
			CSH.setHelpIDString(helpButton,
					"change_io_type");
		}
		buttonPanel.add(helpButton);

		// Only OK and Cancel are routed to actionPerformed; the Help button is served by the help
		// broker alone.
		m_OKButton.addActionListener(this);
		m_CancelButton.addActionListener(this);
        
		Container buttonBox = Box.createVerticalBox();
		buttonBox.add(Box.createVerticalStrut(20));
		buttonBox.add(buttonPanel);
		buttonBox.add(Box.createHorizontalGlue());
        
		getContentPane().add(buttonBox);
        
		getContentPane().add(Box.createVerticalStrut(20));
		setSize(getPreferredSize());
	} //ChangeVolumeUsageDialog method
    
	/** Actionlisteners for the Cancel button and the OK button.
	 * @param e <code>ActionEvent</code>
	 * @see java.awt.event.ActionListener#actionPerformed
	 */
	public void actionPerformed(ActionEvent e)
	{
		// These are reused as MessageFormat arguments: one slot for the single-placeholder labels,
		// two for the segment size value plus its units.
		Object[] msgArgs1 = new Object[1];
		Object[] msgArgs2 = new Object[2];
        
		Object o = e.getSource();
        
		if (o == m_CancelButton)
		{
			// Cancel closes at once, so nothing chosen in the usage panel reaches the customize
			// panel.
			super.closeWindow();
		}
        
		else if (o == m_OKButton)
		{
			try
			{
				// The read-ahead is checked before any customize panel field is written. A value
				// of -1 shows the error box and returns, leaving the dialog open so the user can
				// correct the entry.
				if (m_VolumeUsagePanel.getReadAheadValue() == -1)
				{
					displayReadAheadExceededError();
					return;
				}
				// Types 1 to 3 apply fixed presets and type 4 copies the panel's own values. Any
				// other value writes nothing, yet still reaches setupDriveTypeCharacteristicString
				// and closes the dialog.
				switch (m_VolumeUsagePanel.getCharacteristicType())
				{
				// File system preset: a segment size of 64 * 1024 = 65536 and a read-ahead of 1.
				// The labels show resource default strings, not numbers computed from these
				// values.
				case 1:
                    
					// set the string in customize panel
					m_CustomizePanel.
					m_CharacteristicType =
								Resource.getString("FILE_SYSTEM");
					msgArgs1[0] = m_CustomizePanel.m_CharacteristicType;
					m_CustomizePanel.
					m_CharacteristicLabel.
					setText(MessageFormat.format(Resource.getString(
							"IO_CHARACTERISTIC_TYPE_LABEL"), msgArgs1));
					// segment size
					m_CustomizePanel.
					m_SegmentSizeForTemplate =
						64 * 1024;
					msgArgs2[0] = Resource.
											getString("DEFAULT_SEGMENT_SIZE");
					msgArgs2[1] = Resource.
										getString("CAPACITY_UNITS_KB");
					m_CustomizePanel.
					m_SegmentSizeLabel.
					setText(MessageFormat.format(Resource.getString(
							"SEGMENT_SIZE_VALUE_LABEL"), msgArgs2));
					// read ahead
					m_CustomizePanel.m_ReadAhead = 1;
					msgArgs1[0] =
										Resource.
											getString("FILE_SYSTEM_DEFAULT_READ_AHEAD");
					m_CustomizePanel.m_CacheReadAheadLabel.setText(
							MessageFormat.format(Resource.getString(
							"CACHE_READ_AHEAD_VALUE_LABEL"), msgArgs1));
					break;
				// Database preset: the same 65536 segment size as type 1, but a read-ahead of 0.
				case 2:
                    
					// set the string in customize panel
					m_CustomizePanel.
					m_CharacteristicType =
								Resource.getString("DATABASE");
					msgArgs1[0] = m_CustomizePanel.m_CharacteristicType;
					m_CustomizePanel.
					m_CharacteristicLabel.
					setText(MessageFormat.format(Resource.getString(
							"IO_CHARACTERISTIC_TYPE_LABEL"), msgArgs1));
					// segment size
					m_CustomizePanel.
					m_SegmentSizeForTemplate =
						64 * 1024;
					msgArgs2[0] = Resource.
											getString("DEFAULT_SEGMENT_SIZE");
					msgArgs2[1] = Resource.
										getString("CAPACITY_UNITS_KB");
					m_CustomizePanel.
					m_SegmentSizeLabel.
					setText(MessageFormat.format(Resource.getString(
							"SEGMENT_SIZE_VALUE_LABEL"), msgArgs2));
					// read ahead
					m_CustomizePanel.m_ReadAhead = 0;
					msgArgs1[0] =
										Resource.
											getString("DATABASE_DEFAULT_READ_AHEAD");
					m_CustomizePanel.m_CacheReadAheadLabel.setText(
							MessageFormat.format(Resource.getString(
							"CACHE_READ_AHEAD_VALUE_LABEL"), msgArgs1));
					break;
				// Multimedia preset: a segment size of 128 * 1024 = 131072, shown with its own
				// default-size string, and a read-ahead of 8.
				case 3:
                    
					// set the string in customize panel
					m_CustomizePanel.
					m_CharacteristicType =
								Resource.getString("MULTIMEDIA");
					msgArgs1[0] = m_CustomizePanel.m_CharacteristicType;
					m_CustomizePanel.
					m_CharacteristicLabel.
					setText(MessageFormat.format(Resource.getString(
							"IO_CHARACTERISTIC_TYPE_LABEL"), msgArgs1));
					// segment size
					m_CustomizePanel.
					m_SegmentSizeForTemplate =
						128 * 1024;
					msgArgs2[0] = Resource.
											getString("MULTIMEDIA_DEFAULT_SEGMENT_SIZE");
					msgArgs2[1] = Resource.
										getString("CAPACITY_UNITS_KB");
					m_CustomizePanel.
					m_SegmentSizeLabel.
					setText(MessageFormat.format(Resource.getString(
							"SEGMENT_SIZE_VALUE_LABEL"), msgArgs2));
					// read ahead
					m_CustomizePanel.m_ReadAhead = 8;
					msgArgs1[0] =
										Resource.
											getString("MULTIMEDIA_DEFAULT_READ_AHEAD");
					m_CustomizePanel.m_CacheReadAheadLabel.setText(
							MessageFormat.format(Resource.getString(
							"CACHE_READ_AHEAD_VALUE_LABEL"), msgArgs1));
					break;
				// Custom type: the segment size and read-ahead come from the usage panel instead
				// of presets, and the combo box index is stored alongside them.
				case 4:
                    
					// set the string in customize panel
					m_CustomizePanel.
					m_CharacteristicType = Resource.getString("CUSTOM");
					msgArgs1[0] = m_CustomizePanel.m_CharacteristicType;
					m_CustomizePanel.
					m_CharacteristicLabel.
					setText(MessageFormat.format(Resource.getString(
							"IO_CHARACTERISTIC_TYPE_LABEL"), msgArgs1));
					// segment size
					m_CustomizePanel.m_SegmentSizeForTemplate =
						m_VolumeUsagePanel.getSegmentSize();
					// also save the index
					m_CustomizePanel.
					m_SegmentSizeComboBoxIndex =
										m_VolumeUsagePanel.getSegmentSizeComboBoxIndex();
					// Converts the value to KB for the label by integer division. For example,
					// 32768 / 1024 gives "32"; a value that is not a multiple of 1024 is
					// truncated.
					msgArgs2[0] = Integer.toString(
							m_CustomizePanel.m_SegmentSizeForTemplate /
							SEGMENT_SIZE_DIVISOR_MULTIPLIER);
					msgArgs2[1] = Resource.
										getString("CAPACITY_UNITS_KB");
					m_CustomizePanel.
					m_SegmentSizeLabel.
					setText(MessageFormat.format(Resource.getString(
							"SEGMENT_SIZE_VALUE_LABEL"), msgArgs2));
					// read ahead
					m_CustomizePanel.m_ReadAhead =
						m_VolumeUsagePanel.getReadAheadValue();
					// Unlike the presets, the custom label shows the read-ahead number itself.
					msgArgs1[0] =
						Integer.toString(m_CustomizePanel.m_ReadAhead);
					m_CustomizePanel.m_CacheReadAheadLabel.setText(
							MessageFormat.format(Resource.getString(
							"CACHE_READ_AHEAD_VALUE_LABEL"), msgArgs1));
					break;
				} //switch
				// Runs after every switch outcome that passed the read-ahead check, so the
				// customize panel rebuilds its characteristic string from the fields just written.
				m_CustomizePanel.setupDriveTypeCharacteristicString();
			} //try
			catch (NumberFormatException nfe)
			{
				// A parse failure while reading the panel's values gets the same error box and
				// also keeps the dialog open.
				displayReadAheadExceededError();
				return;
			} //catch
            
			// Reached only when neither error path returned early.
			super.closeWindow();
		} // if m_OKButton
	} //actionPerformed method
    
	/*=========================================================================================
	 ==
	 == NAME:     displayReadAheadExceededError
	 == DESCRIPTION: Displays a MessageBox containing the Error Message
	 ==
	 =========================================================================================*/
    
	/** Private helper method to display the errors to the user.
	 */
	private void displayReadAheadExceededError()
	{
		// The title and message come from resources. Callers return right after this, so the
		// change dialog stays open behind the error box.
		String dialogTitle =
			Resource.getString("MAXIMUM_VALUE_EXCEEDED_TITLE");
		String dialogMessage =
			Resource.getString("CACHE_READ_AHEAD_ERROR");
		MessageBox dlg =
			new MessageBox(m_Parent, dialogTitle, dialogMessage,
					18, 4, 10);
		dlg.setVisible(true);
	}
} //ChangeVolumeUsageDialog class
