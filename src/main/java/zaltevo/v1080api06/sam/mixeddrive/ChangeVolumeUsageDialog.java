package zaltevo.v1080api06.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.volume.VolumeUsagePanel;
import zaltevo.v1080api06.sam.volume.VolumeUtils;
import zaltevo.v1080api06.shared.ParentModalDialog;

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
 * This dialog appears when the user presses Change button on the 
 * AutoConfigCustomize panel, which comes up when the user presses the Edit
 * button for an individual volume group on the Choose Configuaration card 
 * in the standard config wizard.
 */
class ChangeVolumeUsageDialog extends ParentModalDialog implements ActionListener
{
    /** Store the main parent frame for the auto configuration wizard.  */
    AutoConfigWizard m_Parent;
    
    AutoConfigCustomizePanel m_CustomizePanel;
    
    /** This button acts as the accepting button on the dialog.  */
    JButton m_OKButton;
    
    /**
     * This button allows the user to cancel out of this dialog and does not
     * perform any actions.
     */
    JButton m_CancelButton;
    
    /**
     * This panel shows up on the dialog and lets the user change the volume 
     * usage (I/O characteristics).
     */
    VolumeUsagePanel m_VolumeUsagePanel;
    
    /**
     * Store a reference to the storage array facade we are using.  Just a
     * caching convenience variable.
     */
    StorageArrayFacade m_Facade;
    
    static final int SEGMENT_SIZE_DIVISOR_MULTIPLIER = 1024;
    
    /**
     * Constructs a new ChangeVolumeUsageDialog instance.  On calling setVisible(true),
     * this dialog brings up the volume usage panel and causes the parent modal 
     * dialog to stop processing events until this one completes.  When this 
     * dialog is completed the call to setVisible(true) also returns.  On OK the
     * chosen usage is copied into the customization panel.
     * 
     * @param parent The AutoConfigWizard dialog of the owning frame or dialog.
     * @param m_Customize The customization panel that receives the chosen
     *       volume usage settings.
     */
    public ChangeVolumeUsageDialog(AutoConfigWizard parent, AutoConfigCustomizePanel m_Customize)
    {
        // Call the ParentModalDialog constructor.
        super(parent);

        m_Parent = parent;

        m_Facade = m_Parent.m_Facade;
        
        // hang onto the customization panel so it is accessible to this dialog
        m_CustomizePanel = m_Customize;
        
        if (Trace.isTracing(82))
        	Trace.println(82, "inside ChangeVolumeUsageDialog");
        
        // Set the dialog title.
        setTitle(Resource.getString("CHANGE_IO_TYPE_DIALOG_TITLE"));
        
        // Use Vertical BoxLayout.
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        
        getContentPane().add(Box.createHorizontalStrut(20));
        getContentPane().add(Box.createVerticalStrut(20));
        
        // Create the volume usage panel.
       m_VolumeUsagePanel = new VolumeUsagePanel(m_Parent.m_Facade);
        
        // Add the panel to this dialog.
        Box xButtonBox1 = Box.createVerticalBox();
        xButtonBox1.add(m_VolumeUsagePanel);
        xButtonBox1.add(Box.createHorizontalGlue());
        
        getContentPane().add(xButtonBox1);
        
        // Create box for OK and Cancel buttons and glue the sides.
        JPanel xPanel = new JPanel();
        xPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add("South", xPanel);
        
        // Create OK button.
        m_OKButton = new JButton();
        m_OKButton.setText(Resource.getString("OK_BUTTON"));
        m_OKButton.setEnabled(true);
        xPanel.add(m_OKButton);
        
        // Create Cancel button.
        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL_BUTTON"));
        xPanel.add(m_CancelButton);
        
        String xHelpTarget = "change_io_type";
        
        // Help button.
        JButton xHelpButton = new JButton();
        xHelpButton.setText(Resource.getString("HELP_BUTTON"));
        xHelpButton.setMnemonic(Resource.getChar("HELP_BUTTON_MNEMONIC"));
        
        if (m_Parent.m_HelpBroker != null)
        {
            m_Parent.m_HelpBroker.enableHelpKey(this.getRootPane(), xHelpTarget,
            	null);
            m_Parent.m_HelpBroker.enableHelpOnButton(xHelpButton, xHelpTarget, 
            	null);
            
            CSH.setHelpIDString(xHelpButton, xHelpTarget);
        }
        
        xPanel.add(xHelpButton);
        
        // Add action listeners to this dialog's buttons.
        m_OKButton.addActionListener(this);
        m_CancelButton.addActionListener(this);
        
        // Create another box for the buttons.
        Box xButtonBox = Box.createVerticalBox();
        xButtonBox.add(Box.createVerticalStrut(20));
        xButtonBox.add(xPanel);
        xButtonBox.add(Box.createHorizontalGlue());
        
        // Add the box.
        getContentPane().add(xButtonBox);
        
        // Add bottom spacing.
        getContentPane().add(Box.createVerticalStrut(20));
        
        // Set the size of the dialog.
        setSize(getPreferredSize());
    }
    
    @Override
    public void actionPerformed(ActionEvent input)
    {
        int xCharType;
        
        //Get the source of the event.
        Object xSrc = input.getSource();
        
        Object[] xLabelArgs = new Object[1];
        Object[] xLabelArgs1 = new Object[2];
        
        if (xSrc == m_CancelButton)
        {
            super.closeWindow();
        }
        else if (xSrc == m_OKButton)
        {
            // take values of the VolumeUsagePanel and set them to those of 
            // the customizationPanel
            xCharType = m_VolumeUsagePanel.getCharacteristicType();
    
            // the volume usage codes passed to VolumeUtils differ from the
            // characteristic type codes of the panel
            switch(xCharType)
            {
                case 1:
                    m_CustomizePanel.m_CharacteristicType = 
                        Resource.getString("FILE_SYSTEM");
                    
                    xLabelArgs[0] = m_CustomizePanel.m_CharacteristicType;
                    
                    m_CustomizePanel.m_CharacteristicLabel.setText(
                        MessageFormat.format(
                        	Resource.getString(
                        		"IO_CHARACTERISTIC_TYPE_LABEL"),
                        	xLabelArgs));
                    
                    m_CustomizePanel.m_SegmentSizeForTemplate = 
                        VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade, 3);
            
                    // set the segment size value field in the AutoConfigCustomize Panel
                    xLabelArgs1[0] = new Integer(
                        m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER);
            
                    xLabelArgs1[1] = Resource.getString("CAPACITY_UNITS_KB");
                    
                    m_CustomizePanel.m_SegmentSizeLabel.setText(
                        MessageFormat.format(
                        	Resource.getString(
                            	"SEGMENT_SIZE_VALUE_LABEL"),
                        xLabelArgs1));

            
                    //get the whether the cache read ahead is enabled or disabled for the 
                    // the new volume usage and set it in the AutoConfigCustomize Panel
                    m_CustomizePanel.m_IsReadAhead =  
                         VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade, 3);
                   
                    if (m_CustomizePanel.m_IsReadAhead)
                    {
                        xLabelArgs[0] = Resource.getString("ENABLED");
                    }
                    else
                    {
                        xLabelArgs[0] = Resource.getString("DISABLED");
                    }
                
                    m_CustomizePanel.m_CacheReadAheadLabel.setText(
                        MessageFormat.format(
                        	Resource.getString(
                            	"CACHE_READ_AHEAD_PREFETCH_LABEL"), 
                        xLabelArgs));
        
                    break;   
                    
                case 2:
                    m_CustomizePanel.m_CharacteristicType = 
                        Resource.getString("DATABASE");
                     
                    xLabelArgs[0] = m_CustomizePanel.m_CharacteristicType;
                    
                    m_CustomizePanel.m_CharacteristicLabel.setText(
                        MessageFormat.format(
                        	Resource.getString(
                        		"IO_CHARACTERISTIC_TYPE_LABEL"),
                        	xLabelArgs));
                    
                    m_CustomizePanel.m_SegmentSizeForTemplate = 
                        VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade, 2);
            
                    // set the segment size value field in the AutoConfigCustomize Panel
                    xLabelArgs1[0] = new Integer(
                        m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER);
                    
                    xLabelArgs1[1] = Resource.getString("CAPACITY_UNITS_KB");
                    
                    m_CustomizePanel.m_SegmentSizeLabel.setText(
                        MessageFormat.format(
                        	Resource.getString(
                            	"SEGMENT_SIZE_VALUE_LABEL"),
                        	xLabelArgs1));
            
                    //get the whether the cache read ahead is enabled or disabled for the 
                    // the new volume usage and set it in the AutoConfigCustomize Panel.
                    m_CustomizePanel.m_IsReadAhead =  
                        VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade, 2);
               
                    if (m_CustomizePanel.m_IsReadAhead)
                    {
                        xLabelArgs[0] = Resource.getString("ENABLED");
                    }
                    else
                    {
                        xLabelArgs[0] = Resource.getString("DISABLED");
                    }
                
                    m_CustomizePanel.m_CacheReadAheadLabel.setText(
                        MessageFormat.format(
                        	Resource.getString(
                            	"CACHE_READ_AHEAD_PREFETCH_LABEL"), 
                        	xLabelArgs));

                    
                    break;
                    
                case 3:
   
                    m_CustomizePanel.m_CharacteristicType = 
                        Resource.getString("MULTIMEDIA");
                    
                    xLabelArgs[0] = m_CustomizePanel.m_CharacteristicType;
                    
                    m_CustomizePanel.m_CharacteristicLabel.setText(
                        MessageFormat.format(
                        	Resource.getString(
                        		"IO_CHARACTERISTIC_TYPE_LABEL"),
                        	xLabelArgs));
                    
                    m_CustomizePanel.m_SegmentSizeForTemplate = 
                        VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade, 1);

                    // set the segment size value field in the AutoConfigCustomize Panel
                    xLabelArgs1[0] = new Integer(
                        m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER);
                    
                    xLabelArgs1[1] = Resource.getString("CAPACITY_UNITS_KB");
                    
                    m_CustomizePanel.m_SegmentSizeLabel.setText(
                        MessageFormat.format(
                        	Resource.getString(
                            	"SEGMENT_SIZE_VALUE_LABEL"),
                        	xLabelArgs1));

            
                    //get the whether the cache read ahead is enabled or disabled for the 
                    // the new volume usage and set it in the AutoConfigCustomize Panel.
                    m_CustomizePanel.m_IsReadAhead =  
                         VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade, 1);
               
                    if (m_CustomizePanel.m_IsReadAhead)
                    {
                        xLabelArgs[0] = Resource.getString("ENABLED");
                    }
                    else
                    {
                        xLabelArgs[0] = Resource.getString("DISABLED");
                    }
                
                    m_CustomizePanel.m_CacheReadAheadLabel.setText(
                        MessageFormat.format(
                        	Resource.getString(
                            	"CACHE_READ_AHEAD_PREFETCH_LABEL"), 
                        	xLabelArgs));

                    break;
                    
                case 4:
                    m_CustomizePanel.m_CharacteristicType = 
                        Resource.getString("CUSTOM");
                    
                    xLabelArgs[0] = m_CustomizePanel.m_CharacteristicType;
                    
                    m_CustomizePanel.m_CharacteristicLabel.setText(
                        MessageFormat.format(
                        	Resource.getString(
                        		"IO_CHARACTERISTIC_TYPE_LABEL"),
                        	xLabelArgs));
                
                    m_CustomizePanel.m_SegmentSizeForTemplate = m_VolumeUsagePanel.getSegmentSize();
                    m_CustomizePanel.m_SegmentSizeComboBoxIndex = m_VolumeUsagePanel.getSegmentSizeComboBoxIndex();
                    
                    // set the segment size value field in the AutoConfigCustomize Panel                    
                    xLabelArgs1[0] = new Integer(
                    	m_CustomizePanel.m_SegmentSizeForTemplate  / SEGMENT_SIZE_DIVISOR_MULTIPLIER);
                
                    xLabelArgs1[1] = Resource.getString("CAPACITY_UNITS_KB");
                
                    m_CustomizePanel.m_SegmentSizeLabel.setText(
                        MessageFormat.format(
                        	Resource.getString(
                            	"SEGMENT_SIZE_VALUE_LABEL"),
                        	xLabelArgs1));

                    m_CustomizePanel.m_IsReadAhead = m_VolumeUsagePanel.getReadAheadValue();

                    //get the whether the cache read ahead is enabled or disabled for the 
                    // the new volume usage and set it in the AutoConfigCustomize Panel.
                    if (m_CustomizePanel.m_IsReadAhead)
                    {
                        xLabelArgs[0] = Resource.getString("ENABLED");
                    }
                    else
                    {
                        xLabelArgs[0] = Resource.getString("DISABLED");
                    }
                
                    m_CustomizePanel.m_CacheReadAheadLabel.setText(
                        MessageFormat.format(
                        	Resource.getString(
                            	"CACHE_READ_AHEAD_PREFETCH_LABEL"), 
                        	xLabelArgs));
                    
                    break;
                    
                default:
                    break;
                             
            } // end switch statement
            
        // set the volume characteristic panel text for all drive type panels
        // because volume characteristic changed
        m_CustomizePanel.setupDriveTypeCharacteristicString();
        
        super.closeWindow();
            
        }
         
    } // end action listener method

}
