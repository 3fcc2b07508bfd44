/*
 * Modal dialog that lets the user pick a volume I/O usage type and writes the resulting type name,
 * segment size and read-ahead setting back into the customize panel that opened it. The
 * constructor stacks a VolumeUsagePanel above an OK/Cancel/Help row and registers itself as the
 * listener on OK and Cancel. On OK, actionPerformed reads the panel's selection, fills the
 * customize panel's fields and labels, has it rebuild its drive-type characteristic string, and
 * closes. Cancel closes without touching the customize panel.
 */
package zaltevo.v1050api07.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.sam.volume.VolumeUsagePanel;
import zaltevo.v1050api07.sam.volume.VolumeUtils;
import zaltevo.v1050api07.shared.ParentModalDialog;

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
 * Dialog for changing the I/O characteristic type of the volume
 */ 
class ChangeVolumeUsageDialog extends ParentModalDialog implements ActionListener
{
	/**
	 * Divides a segment size before it is shown next to the KB unit string; for example, 131072
	 * becomes 128.
	 */
	static final int              SEGMENT_SIZE_DIVISOR_MULTIPLIER = 1024;
	JButton                       m_OKButton; 
	JButton                       m_CancelButton;
	/**
	 * Target panel whose fields and labels are overwritten when OK is pressed.
	 */
	AutoConfigCustomizePanel      m_CustomizePanel;
	VolumeUsagePanel        	  m_VolumeUsagePanel;
	StorageArrayFacade	          m_Facade;
	AutoConfigWizard              m_Parent;

    //------------------------------------------------------------------------------
	public ChangeVolumeUsageDialog (AutoConfigWizard parent, AutoConfigCustomizePanel customizePanel)
	{
		super (parent);

		m_Parent = parent;
		// The wizard's facade, passed to VolumeUtils to look up the template segment size and
		// read-ahead for a usage type.
		m_Facade = m_Parent.m_Facade;
		m_CustomizePanel = customizePanel;

		// panel 1: volume usage panel
		if (Trace.isTracing (82)) Trace.println (82, "inside ChangeVolumeUsageDialog");
		setTitle (Resource.getString ("CHANGE_IO_TYPE_DIALOG_TITLE"));
		getContentPane().setLayout (new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

		getContentPane().add (Box.createHorizontalStrut (20));
		getContentPane().add (Box.createVerticalStrut(20));	

		m_VolumeUsagePanel = new VolumeUsagePanel (m_Parent.m_Facade);
		Box panel1 = Box.createVerticalBox();
		panel1.add (m_VolumeUsagePanel);
		panel1.add (Box.createHorizontalGlue());

		getContentPane().add (panel1);

		// button panel: OK, CANCEL, HELP
		JPanel panel2 = new JPanel();	
		panel2.setLayout (new FlowLayout(FlowLayout.CENTER, 20, 12));
		getContentPane().add ("South", panel2);

		m_OKButton = new JButton();
		m_OKButton.setText (Resource.getString ("OK_BUTTON"));
		m_OKButton.setEnabled (true);
		panel2.add (m_OKButton);

		m_CancelButton = new JButton();
		m_CancelButton.setText (Resource.getString ("CANCEL_BUTTON"));
		panel2.add (m_CancelButton);

		JButton helpButton = new JButton();
		helpButton.setText (Resource.getString ("HELP_BUTTON"));
		helpButton.setMnemonic (Resource.getChar ("HELP_BUTTON_MNEMONIC"));

		// The help key and the Help button reach the help system only when the wizard has a
		// broker. The button is added either way, but without a broker nothing here attaches an
		// action to it.
		if (m_Parent.m_HelpBroker != null)
		{
			m_Parent.m_HelpBroker.enableHelpKey (this.getRootPane(), "change_io_type", null);
			m_Parent.m_HelpBroker.enableHelpOnButton (helpButton, "change_io_type", null);
			CSH.setHelpIDString (helpButton, "change_io_type");
		}		
		panel2.add (helpButton);

		m_OKButton.addActionListener (this);
		m_CancelButton.addActionListener (this);

		Box panel3 = Box.createVerticalBox();
		panel3.add (Box.createVerticalStrut(20));
		panel3.add (panel2);
		panel3.add (Box.createHorizontalGlue());
		getContentPane().add (panel3);

		getContentPane().add (Box.createVerticalStrut(20));	
		// Sizing to the preferred size only gives the right result once every component has been
		// added, so this call stays last.
		setSize (getPreferredSize());
	}

    //------------------------------------------------------------------------------
    public void actionPerformed (ActionEvent e)
    {
		Object source = e.getSource();
		// Holds one format argument and is reused. It first carries the type name, then the
		// enabled or disabled read-ahead text, each time after the previous label has already been
		// set.
		Object[] array = new Object[1];
		// Holds the segment size in KB and the unit string for SEGMENT_SIZE_VALUE_LABEL.
		Object[] array2 = new Object[2];

		if (source == m_CancelButton)
		{
			// Cancel discards the panel selection, so the customize panel keeps its previous
			// values.
			closeWindow();
		}

		else
		if (source == m_OKButton)
		{
			// Types 1 to 3 are presets whose segment size and read-ahead come from VolumeUtils.
			// The number passed there runs in reverse: type 1 passes 3, type 2 passes 2 and type 3
			// passes 1. Type 4 takes both values straight from the panel. Any other value matches
			// no case, so the fields keep their old values and only the rebuild and close below
			// run.
			switch (m_VolumeUsagePanel.getCharacteristicType()) 
			{
				case 1:
					m_CustomizePanel.m_CharacteristicType = Resource.getString ("FILE_SYSTEM");
					array[0] = m_CustomizePanel.m_CharacteristicType;
					m_CustomizePanel.m_CharacteristicLabel.setText ( MessageFormat.format
						(
							Resource.getString ("IO_CHARACTERISTIC_TYPE_LABEL"),
							array 
						)); 

					// segment size is non-editable number in this case
					m_CustomizePanel.m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage
						(m_Facade, 3);
					// Integer division truncates: 65536 shows as 64, and any value below 1024
					// shows as 0.
					array2[0] = new Integer (m_CustomizePanel.m_SegmentSizeForTemplate/ SEGMENT_SIZE_DIVISOR_MULTIPLIER);
					array2[1] = Resource.getString ("CAPACITY_UNITS_KB");
					m_CustomizePanel.m_SegmentSizeLabel.setText ( MessageFormat.format
						(
							Resource.getString ("SEGMENT_SIZE_VALUE_LABEL"),
							array2			 
						)); 
					m_CustomizePanel.m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage
						(m_Facade, 3);
					if (m_CustomizePanel.m_IsReadAhead)
						array[0] = Resource.getString ("ENABLED");
					else
						array[0] = Resource.getString ("DISABLED");					
					m_CustomizePanel.m_CacheReadAheadLabel.setText ( MessageFormat.format
						(
							Resource.getString ("CACHE_READ_AHEAD_PREFETCH_LABEL"),
							array			 
						)); 
					break;

				case 2:
					m_CustomizePanel.m_CharacteristicType = Resource.getString ("DATABASE");
					array[0] = m_CustomizePanel.m_CharacteristicType;
					m_CustomizePanel.m_CharacteristicLabel.setText ( MessageFormat.format
						(
							Resource.getString ("IO_CHARACTERISTIC_TYPE_LABEL"),
							array 
						)); 

					// segment size is non-editable number in this case
					m_CustomizePanel.m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage
						(m_Facade, 2);
					array2[0] = new Integer (m_CustomizePanel.m_SegmentSizeForTemplate/ SEGMENT_SIZE_DIVISOR_MULTIPLIER);
					array2[1] = Resource.getString ("CAPACITY_UNITS_KB");
					m_CustomizePanel.m_SegmentSizeLabel.setText ( MessageFormat.format
						(
							Resource.getString ("SEGMENT_SIZE_VALUE_LABEL"),
							array2			 
						)); 
					m_CustomizePanel.m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage
						(m_Facade, 2);
					if (m_CustomizePanel.m_IsReadAhead)
						array[0] = Resource.getString ("ENABLED");
					else
						array[0] = Resource.getString ("DISABLED");					
					m_CustomizePanel.m_CacheReadAheadLabel.setText ( MessageFormat.format
						(
							Resource.getString ("CACHE_READ_AHEAD_PREFETCH_LABEL"),
							array			 
						)); 
					break;

				case 3:
					m_CustomizePanel.m_CharacteristicType = Resource.getString ("MULTIMEDIA");
					array[0] = m_CustomizePanel.m_CharacteristicType;
					m_CustomizePanel.m_CharacteristicLabel.setText ( MessageFormat.format
						(
							Resource.getString ("IO_CHARACTERISTIC_TYPE_LABEL"),
							array 
						)); 

					// segment size is non-editable number in this case
					m_CustomizePanel.m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage
						(m_Facade, 1);
					array2[0] = new Integer (m_CustomizePanel.m_SegmentSizeForTemplate/ SEGMENT_SIZE_DIVISOR_MULTIPLIER);
					array2[1] = Resource.getString ("CAPACITY_UNITS_KB");
					m_CustomizePanel.m_SegmentSizeLabel.setText ( MessageFormat.format
						(
							Resource.getString ("SEGMENT_SIZE_VALUE_LABEL"),
							array2			 
						)); 
					m_CustomizePanel.m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage
						(m_Facade, 1);
					if (m_CustomizePanel.m_IsReadAhead)
						array[0] = Resource.getString ("ENABLED");
					else
						array[0] = Resource.getString ("DISABLED");					
					m_CustomizePanel.m_CacheReadAheadLabel.setText ( MessageFormat.format
						(
							Resource.getString ("CACHE_READ_AHEAD_PREFETCH_LABEL"),
							array			 
						)); 
					break;

				case 4:
					m_CustomizePanel.m_CharacteristicType = Resource.getString ("CUSTOM");
					array[0] = m_CustomizePanel.m_CharacteristicType;
					m_CustomizePanel.m_CharacteristicLabel.setText ( MessageFormat.format
						(
							Resource.getString ("IO_CHARACTERISTIC_TYPE_LABEL"),
							array 
						)); 

					// The combo-box index is copied only in this case; preset types leave the
					// customize panel's previous index in place.
					m_CustomizePanel.m_SegmentSizeForTemplate = m_VolumeUsagePanel.getSegmentSize();
					m_CustomizePanel.m_SegmentSizeComboBoxIndex = m_VolumeUsagePanel.getSegmentSizeComboBoxIndex();
					array2[0] = new Integer (m_CustomizePanel.m_SegmentSizeForTemplate/ SEGMENT_SIZE_DIVISOR_MULTIPLIER);
					array2[1] = Resource.getString ("CAPACITY_UNITS_KB");
					m_CustomizePanel.m_SegmentSizeLabel.setText ( MessageFormat.format
						(
							Resource.getString ("SEGMENT_SIZE_VALUE_LABEL"),
							array2			 
						)); 
					// For a custom type, read-ahead is the user's choice in the panel, not the
					// facade's preset.
					m_CustomizePanel.m_IsReadAhead = m_VolumeUsagePanel.getReadAheadValue();
					if (m_CustomizePanel.m_IsReadAhead)
						array[0] = Resource.getString ("ENABLED");
					else
						array[0] = Resource.getString ("DISABLED");					
					m_CustomizePanel.m_CacheReadAheadLabel.setText ( MessageFormat.format
						(
							Resource.getString ("CACHE_READ_AHEAD_PREFETCH_LABEL"),
							array			 
						)); 
					break;
			}			

			// set the customize card drive type characteristic
			m_CustomizePanel.setupDriveTypeCharacteristicString();	

			// Runs after every OK, whichever case matched, once the fields and the characteristic
			// string have been updated.
			closeWindow();
		}
    }
}
