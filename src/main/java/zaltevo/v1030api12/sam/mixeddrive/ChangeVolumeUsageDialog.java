/*
 * Lets the user pick an I/O usage type in a dialog and copies the matching settings into the
 * wizard's customize panel. The constructor stacks a VolumeUsagePanel above a row of OK, Cancel
 * and Help buttons. When OK is pressed, actionPerformed reads the chosen type and fills the
 * customize panel's type name, segment size and read-ahead fields and their labels. It then asks
 * that panel to refresh its drive-type string and closes. Cancel closes and leaves the panel
 * untouched. For the preset types the values come from VolumeUtils through the parent's facade;
 * for the custom type they come straight from the usage panel.
 */
package zaltevo.v1030api12.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.volume.VolumeUsagePanel;
import zaltevo.v1030api12.sam.volume.VolumeUtils;
import zaltevo.v1030api12.shared.ParentModalDialog;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/******************************************************************************
  Dialog for changing the type of I/O characteristic shown on the
  customize panel.
******************************************************************************/

class ChangeVolumeUsageDialog extends ParentModalDialog implements ActionListener
{
	
	static final int SEGMENT_SIZE_DIVISOR_MULTIPLIER = 1024; //used to convert from bytes to KB
	JButton                     m_OKButton;
	JButton                     m_CancelButton;
	/**
	 * Target of the OK action: its type, segment size, read-ahead and combo-index fields and its
	 * three labels are overwritten from here.
	 */
	AutoConfigCustomizePanel   m_CustomizePanel;		
	VolumeUsagePanel 					  m_VolumeUsagePanel;
	StorageArrayFacade 					m_Facade;
	AutoConfigWizard  m_Parent;

	
	public ChangeVolumeUsageDialog(AutoConfigWizard parent, AutoConfigCustomizePanel customizePanel)
	{
		   
	   
	   //inherit
	   super(parent);

	   //set up parent and facade	 		
	   m_Parent = parent;
	   // Takes the wizard's facade, so the preset lookups in actionPerformed use the wizard's
	   // facade rather than one of their own.
	   this.m_Facade = m_Parent.m_Facade; 
	   
	   // store the customizePanel component
	   m_CustomizePanel = customizePanel;
	   
	   String str = "inside ChangeVolumeUsageDialog";
	   
	   if (Trace.isTracing(82))
	   {
		   Trace.println(82, str);
	   }

	   setTitle (Resource.getString("CHANGE_IO_TYPE_DIALOG_TITLE"));
            
	   // Components added to the content pane below stack top to bottom in the order of the add
	   // calls.
	   getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
		
	   getContentPane().add(Box.createHorizontalStrut(20));
	   getContentPane().add(Box.createVerticalStrut(20));       

	   //using VolumeUsagePanel    
	   m_VolumeUsagePanel = new VolumeUsagePanel(m_Parent.m_Facade);		 

	   // add volume usage panel
	   Box box = Box.createVerticalBox();
	   box.add(m_VolumeUsagePanel);
	   box.add(Box.createHorizontalGlue());
	   
	   
	   getContentPane().add(box);
	   
			
	   // Create the OK and Cancel Buttons
	   JPanel buttonPanel = new JPanel();
	   // Buttons are centred, with 20-pixel horizontal gaps and 12 pixels of vertical gap around
	   // the row.
	   buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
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
		// Without a help broker the Help button is still added, but no help action and no help key
		// are bound to it or to the dialog.
		if(m_Parent.m_HelpBroker != null)
		{
			m_Parent.m_HelpBroker.enableHelpKey(getRootPane(), "change_io_type", null);
			m_Parent.m_HelpBroker.enableHelpOnButton(helpButton, "change_io_type", null);
			CSH.setHelpIDString(helpButton, "change_io_type");
		}
	   buttonPanel.add(helpButton);
	   
	   // Only OK and Cancel report to actionPerformed; the Help button is left to the help broker.
	   m_OKButton.addActionListener(this);
	   m_CancelButton.addActionListener(this);
	   
	   Box box1 = Box.createVerticalBox();
	   box1.add(Box.createVerticalStrut(20));
	   // Adding buttonPanel here moves it out of the content pane, since an AWT component has only
	   // one parent, so the row ends up in box1 below a 20-pixel gap.
	   box1.add(buttonPanel);
	   box1.add(Box.createHorizontalGlue());
	   
	   getContentPane().add(box1);
	   getContentPane().add(Box.createVerticalStrut(20)); 
	   // Sizes the dialog to the preferred size of its laid-out contents rather than to a fixed
	   // size.
	   setSize(getPreferredSize());
	}

	public void actionPerformed(ActionEvent evt)
	{
        // labelArgs is used first for the type label and then for the read-ahead label in each
        // case; this works because each label is formatted before its slot is overwritten.
        final Object[] labelArgs = new Object[1];
        final Object[] segmentArgs = new Object[2];
                
		Object source = evt.getSource();
		
		// Cancel closes without writing to the customize panel, so the earlier choices stay in
		// force.
		if (source == m_CancelButton)
		{
			 super.closeWindow();
		}
		else if (source == m_OKButton)
	    {
			//call the function to setup parameters in customize display (2nd screen)
			
			//depending on which characteristic type was selected, obtain the appropriate 
			//parameters and setup string representations

			switch (m_VolumeUsagePanel.getCharacteristicType())
			{
			// The type number picked in the panel selects a branch. Any other value matches no
			// case, so no field changes, but the drive-type refresh and the close below still run.
			case 1:        //file system      
				
				m_CustomizePanel.m_CharacteristicType = Resource.getString("FILE_SYSTEM");
				labelArgs[0] = m_CustomizePanel.m_CharacteristicType;
				m_CustomizePanel.m_CharacteristicLabel.setText((MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), labelArgs)));
				
				// Preset lookups use their own usage codes: this branch passes 3, the database
				// branch passes 2 and the multimedia branch passes 1.
				m_CustomizePanel.m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade, 
						3);
				
				// Converts bytes to whole kilobytes by integer division. For example, 131072 bytes
				// gives 128 KB, and 1536 bytes gives 1 KB because the remainder is dropped.
				segmentArgs[0] = new Integer(m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER);
				segmentArgs[1] = Resource.getString("CAPACITY_UNITS_KB");
				m_CustomizePanel.m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), segmentArgs));
				
				m_CustomizePanel.m_IsReadAhead= VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade,
						3);
				// The stored flag picks the localized enabled or disabled word that fills the
				// single argument of the read-ahead label.
				if (m_CustomizePanel.m_IsReadAhead)
                {
                    labelArgs[0] = Resource.getString("ENABLED");
                }
                else
                {
                    labelArgs[0] = Resource.getString("DISABLED");
                }
				m_CustomizePanel.m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"), labelArgs));			
				
				break;
			case 2:         //database            				
          		
				m_CustomizePanel.m_CharacteristicType = Resource.getString("DATABASE");
				labelArgs[0] = m_CustomizePanel.m_CharacteristicType;
				m_CustomizePanel.m_CharacteristicLabel.setText((MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), labelArgs)));
				
				m_CustomizePanel.m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage(
						m_Facade, 2);
				
				segmentArgs[0] = new Integer(m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER);
				segmentArgs[1] = Resource.getString("CAPACITY_UNITS_KB");
				m_CustomizePanel.m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), segmentArgs));
				
				m_CustomizePanel.m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade,
						2);
				if(m_CustomizePanel.m_IsReadAhead)
                {
                    labelArgs[0] = Resource.getString("ENABLED");
                }
                else
                {
                    labelArgs[0] = Resource.getString("DISABLED");
                }
				m_CustomizePanel.m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"), labelArgs));		
				
				break;
			case 3:         //multimedia
				m_CustomizePanel.m_CharacteristicType = Resource.getString("MULTIMEDIA");
				labelArgs[0] = m_CustomizePanel.m_CharacteristicType;
				m_CustomizePanel.m_CharacteristicLabel.setText((MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), labelArgs)));
				
				m_CustomizePanel.m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade, 1);
				
				segmentArgs[0] = new Integer(m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER);
				segmentArgs[1] = Resource.getString("CAPACITY_UNITS_KB");
				m_CustomizePanel.m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), segmentArgs));
				m_CustomizePanel.m_IsReadAhead= VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade, 1);
				if (m_CustomizePanel.m_IsReadAhead)
                {
                    labelArgs[0] = Resource.getString("ENABLED");
                }
                else
                {
                    labelArgs[0] = Resource.getString("DISABLED");
                }
				m_CustomizePanel.m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"), labelArgs));		
				
				break;
			case 4:         //custom
				m_CustomizePanel.m_CharacteristicType = Resource.getString("CUSTOM");
				labelArgs[0] = m_CustomizePanel.m_CharacteristicType;
				m_CustomizePanel.m_CharacteristicLabel.setText((MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), labelArgs)));
				
				// m_Facade will not be needed here
				// use the values from segmentSizeComboBoxIndex, and readAheadValue
				m_CustomizePanel.m_SegmentSizeForTemplate = m_VolumeUsagePanel.getSegmentSize();
				m_CustomizePanel.m_SegmentSizeComboBoxIndex = m_VolumeUsagePanel.getSegmentSizeComboBoxIndex();
				
				segmentArgs[0] = new Integer(m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER);
				segmentArgs[1] = Resource.getString("CAPACITY_UNITS_KB");
				m_CustomizePanel.m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), segmentArgs));
	
				
				
				m_CustomizePanel.m_IsReadAhead = m_VolumeUsagePanel.getReadAheadValue();
				if (m_CustomizePanel.m_IsReadAhead)
                {
                    labelArgs[0] = Resource.getString("ENABLED");
                }
                else
                {
                    labelArgs[0] = Resource.getString("DISABLED");
                }
				m_CustomizePanel.m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"), labelArgs));		
			
				break;
			}//end switch
			
			//depending on the selected drive type, setup the drive type-specific values for 
			//the combo boxes that report compatibility information to the user				
            m_CustomizePanel.setupDriveTypeCharacteristicString();            
                                            
            // Closing comes last, so every field and label is set and the drive-type string is
            // refreshed before the dialog goes away.
            super.closeWindow();
        }
	}
}
