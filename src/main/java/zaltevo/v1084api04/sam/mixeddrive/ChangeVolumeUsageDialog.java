/*
 * Shows a modal dialog where the user picks a volume usage in a VolumeUsagePanel. On OK it copies
 * the matching segment size and cache read-ahead setting into the AutoConfigCustomizePanel it was
 * given and rewrites that panel's labels. The constructor places the usage panel above a row of
 * OK, Cancel and Help buttons, taking the facade and help broker from the owning AutoConfigWizard.
 * actionPerformed handles only OK and Cancel: Cancel just closes, while OK fills the customize
 * panel, calls its setupDriveTypeCharacteristicString and then closes.
 */
package zaltevo.v1084api04.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.volume.VolumeUsagePanel;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.ParentModalDialog;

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
    /**
     * Divisor that turns the segment size into the number shown with the KB unit; integer division
     * drops any remainder, so a size under 1024 shows as 0.
     */
    final static int SEGMENT_SIZE_DIVISOR_MULTIPLIER       = 1024;
    
    JButton         m_OKButton,
                    m_CancelButton;

    /**
     * Panel whose m_CharacteristicType, m_SegmentSizeForTemplate, m_IsReadAhead and three labels
     * are overwritten when OK is pressed; Cancel leaves it untouched.
     */
    AutoConfigCustomizePanel        m_CustomizePanel;

    VolumeUsagePanel                m_VolumeUsagePanel;
    /**
     * Taken from the parent wizard so the VolumeUtils lookups on OK query the same storage array
     * the wizard uses.
     */
    StorageArrayFacade              m_Facade;
    AutoConfigWizard                m_Parent;

    public ChangeVolumeUsageDialog(AutoConfigWizard parent,
                                   AutoConfigCustomizePanel customizePanel)
   {
        super(parent);
        m_Parent = parent;
        m_Facade = m_Parent.m_Facade;
        m_CustomizePanel = customizePanel;

	if (Trace.isTracing(82))
	    Trace.println(82, "inside ChangeVolumeUsageDialog");

        this.setTitle(Resource.getString("CHANGE_IO_TYPE_DIALOG_TITLE"));
        // Stacks all children vertically; the struts added next give a 20-pixel margin before the
        // usage panel.
        this.getContentPane().setLayout(new BoxLayout(this.getContentPane(),
                                                      BoxLayout.Y_AXIS));
	this.getContentPane().add(Box.createHorizontalStrut(20));
	this.getContentPane().add(Box.createVerticalStrut(20));	    
        // Built on the wizard's facade; the OK handler later reads its characteristic type,
        // segment size and read-ahead value.
        m_VolumeUsagePanel = new VolumeUsagePanel(m_Parent.m_Facade);

        Box box = Box.createVerticalBox();
        box.add(m_VolumeUsagePanel);
	box.add(Box.createHorizontalGlue());
        this.getContentPane().add(box);

        /*
         * Bottom line of controls
         */
        JPanel bottom = new JPanel();
        bottom.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        // BoxLayout ignores the "South" constraint, and bottom is added again to box1 below, which
        // Swing treats as a move, so the button row ends up inside box1.
        this.getContentPane().add("South", bottom);
                 
        m_OKButton = new JButton();
        m_OKButton.setText(Resource.getString("OK_BUTTON"));
        m_OKButton.setEnabled(true);
	bottom.add(m_OKButton);
        
        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL_BUTTON"));
        bottom.add(m_CancelButton);

	JButton helpButton = new JButton();
        helpButton.setText(Resource.getString("HELP_BUTTON"));
        helpButton.setMnemonic(Resource.getChar("HELP_BUTTON_MNEMONIC"));
        // The help key and Help button are wired only when the wizard has a help broker; without
        // one the button is still shown, but nothing here gives it an action.
        if (m_Parent.m_HelpBroker != null)
	{
	    m_Parent.m_HelpBroker.enableHelpKey(this.getRootPane(),
						"change_io_type",
						null);
	    m_Parent.m_HelpBroker.enableHelpOnButton(helpButton,
						     "change_io_type",
						     null);
            CSH.setHelpIDString(helpButton, "change_io_type");
        }
	bottom.add(helpButton);
         
        // Only OK and Cancel report to this dialog, so actionPerformed never receives Help
        // presses.
        m_OKButton.addActionListener(this);
        m_CancelButton.addActionListener(this);       

	Box box1 = Box.createVerticalBox();
	box1.add(Box.createVerticalStrut(20));  
	box1.add(bottom);
	box1.add(Box.createHorizontalGlue());
        this.getContentPane().add(box1);           

	this.getContentPane().add(Box.createVerticalStrut(20));
	// Sized only after every component is added, so the preferred size covers both the usage panel
	// and the button row.
	this.setSize(this.getPreferredSize());
    }

    /**
     * Cancel closes without changing the customize panel. OK stores the chosen usage's segment
     * size and read-ahead flag on the customize panel, rewrites its type, segment size and
     * read-ahead labels, and only then rebuilds its characteristic string and closes.
     */
    @Override
    public void actionPerformed(ActionEvent aevt)
    {
        Object target = aevt.getSource();
        // args holds one format argument and is reused: it first holds the characteristic name,
        // then is overwritten with the enabled or disabled text, so each label must be set before
        // args is refilled.
        Object[] args = new Object[1];
	// Holds the KB number and the unit string for the segment size label.
	Object[] args1 = new Object[2];
	int capacity;

        if (target == m_CancelButton)
            super.closeWindow();
	else if (target == m_OKButton)
	{
	    // Types 1 to 3 take segment size and read-ahead from VolumeUtils through the facade; type
	    // 4 takes them from the values entered in the usage panel. Any other value changes
	    // nothing, but the rebuild and close after the switch still run.
	    switch(m_VolumeUsagePanel.getCharacteristicType())
	    {
	    case 1:
                m_CustomizePanel.m_CharacteristicType = Resource.getString("FILE_SYSTEM");
                args[0] = m_CustomizePanel.m_CharacteristicType;
                m_CustomizePanel.m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"),
                                                                   args));
		// The number passed to VolumeUtils is not the case number: type 1 passes 3, type 2 passes
		// 2 and type 3 passes 1, so the cases cannot be merged by passing the switch value.
		m_CustomizePanel.m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade,
									 3);                
		// For example, a segment size of 65536 gives 65536 / 1024 = 64, so the label shows 64 with
		// the KB unit.
		capacity = m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER;
                args1[0] = new Integer(capacity);
                args1[1] = Resource.getString("CAPACITY_UNITS_KB");
		m_CustomizePanel.m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"),
                                                                     args1));
		m_CustomizePanel.m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade,
								     3);
		// The read-ahead label shows the ENABLED or DISABLED text according to the flag just
		// stored.
		if(m_CustomizePanel.m_IsReadAhead)
                    args[0] = (Object)Resource.getString("ENABLED");
		else
                    args[0] = (Object)Resource.getString("DISABLED");
		m_CustomizePanel.m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"),
                                                                        args));
		break;
	    case 2:
                m_CustomizePanel.m_CharacteristicType = Resource.getString("DATABASE");
                args[0] = m_CustomizePanel.m_CharacteristicType;
                m_CustomizePanel.m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"),
                                                                    args));
		m_CustomizePanel.m_SegmentSizeForTemplate =  VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade,
									2);
		capacity = m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER;
                args1[0] = new Integer(capacity);
                args1[1] = Resource.getString("CAPACITY_UNITS_KB");
                m_CustomizePanel.m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"),
                                                                       args1));
		m_CustomizePanel.m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade,
								 2);
		if(m_CustomizePanel.m_IsReadAhead)
                    args[0] = (Object)Resource.getString("ENABLED");
		else
                    args[0] = (Object)Resource.getString("DISABLED");
		m_CustomizePanel.m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"),
                                                                        args));
		break;
	    case 3:
                m_CustomizePanel.m_CharacteristicType = Resource.getString("MULTIMEDIA");
                args[0] = m_CustomizePanel.m_CharacteristicType;
                m_CustomizePanel.m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"),
                                                                    args));
		m_CustomizePanel.m_SegmentSizeForTemplate =  VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade,
							        1);
		capacity = m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER;
                args1[0] = new Integer(capacity);
                args1[1] = Resource.getString("CAPACITY_UNITS_KB");
                m_CustomizePanel.m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"),
                                                                       args1));
		m_CustomizePanel.m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade,
								 1);
		if(m_CustomizePanel.m_IsReadAhead)
                    args[0] = (Object)Resource.getString("ENABLED");
		else
                    args[0] = (Object)Resource.getString("DISABLED");
		m_CustomizePanel.m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"),
                                                                        args));
                break;
	    case 4:
                m_CustomizePanel.m_CharacteristicType = Resource.getString("CUSTOM");
                args[0] = m_CustomizePanel.m_CharacteristicType;
                m_CustomizePanel.m_CharacteristicLabel.setText(MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"),
                                                                    args));
		// Custom usage reads the size straight from the panel; it is shown after the same division
		// by 1024.
		m_CustomizePanel.m_SegmentSizeForTemplate = m_VolumeUsagePanel.getSegmentSize();
		capacity = m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER;
                args1[0] = new Integer(capacity);
                args1[1] = Resource.getString("CAPACITY_UNITS_KB");
                m_CustomizePanel.m_SegmentSizeLabel.setText(MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"),
                                                                       args1));
		// Custom read-ahead comes from the panel's own setting rather than from VolumeUtils.
		m_CustomizePanel.m_IsReadAhead = m_VolumeUsagePanel.getReadAheadValue();
		if(m_CustomizePanel.m_IsReadAhead)
                    args[0] = (Object)Resource.getString("ENABLED");
		else
                    args[0] = (Object)Resource.getString("DISABLED");
		m_CustomizePanel.m_CacheReadAheadLabel.setText(MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"),
                                                                        args));
		break;
	    } // switch ..
	    // Runs after every field above is set, so the characteristic string is built from the new
	    // values.
	    m_CustomizePanel.setupDriveTypeCharacteristicString();
	    super.closeWindow();
	}
   }
}
