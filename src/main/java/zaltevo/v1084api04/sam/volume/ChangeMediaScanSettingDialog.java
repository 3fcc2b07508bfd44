/*
 * Presents a modal OK/Cancel dialog that shows and edits the media scan setting of a concatenated
 * volume, taking its starting state from the volume's first repository volume. The constructor
 * stores the volume, facade and entity strings, then builds the panel, so the volume must be set
 * and non-null before createContentPanel reads it. Listeners on the check box and radio buttons
 * keep two boolean fields in step with the controls. On commit, a task built from those fields
 * sends scan parameters to the facade only when they differ from the volume's current setting,
 * then refreshes the facade.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ConcatVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.VolumeMediaScanParams;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

/**
 * Dialog which lets the user enable or disable the media scan
 * of a volume, with or without redundancy check.
 */

public class ChangeMediaScanSettingDialog extends ParentModalDialogV2 {
    /**
     * Constructor
     * @param frame Parent window
     * @param facade Storage array facade used to apply the setting
     * @param concatVolumeinfo Volume whose media scan setting is changed
     * @param entityType Type of the entity shown in the instructions
     * @param entityName Name of the entity shown in the instructions
     * @param helpBroker Help broker for the help button
     */
    public ChangeMediaScanSettingDialog(Window frame,
                                    StorageArrayFacade facade,
                                   ConcatVolumeInfo concatVolumeinfo,
                                   String entityType, 
                                   String entityName, 
                                   
                                   HelpBroker helpBroker) {
        // Field initializers, the three controls among them, run after this super call returns, so
        // the controls exist by the time createContentPanel uses them below.
        super(frame, DialogPanel.ButtonOption.OK_CANCEL,null);
        
        // These assignments must come before createContentPanel, which reads the volume and both
        // entity strings.
        m_ConcatVolumeInfo = concatVolumeinfo;
        m_Facade = facade;
        m_EntityName = entityName;
        m_EntityType = entityType;
        
        addHelpButton(helpBroker);

        setContentPanel(createContentPanel());
        setDefaultButton(DialogPanel.OK_LABEL);

        getContentPanel().setHelpString("erv_media_scan");
        
        setTitle(Resource.getString("GLOABL_VOLUME_PROP_MEDIA_SCAN_TITLE"));

        // Committing runs ChangeMediaScanVolumeTask through TaskFactory, bound to this dialog; the
        // task reads whatever the listeners last left in m_MediaScan and m_RedundancyCheck.
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new ChangeMediaScanVolumeTask(),this));
    }

    /**
     * Create the content panel, it contains instructions,
     * a check box enabling the media scan and radio buttons
     * selecting whether the redundancy check is done.
     * @return The newly create panel
     */
    private ContentPanel createContentPanel() 
    {
    	ContentPanel contentPanel = new ContentPanel();
    	
    	contentPanel.setMaximumSize(new Dimension (java.lang.Short.MAX_VALUE ,java.lang.Short.MAX_VALUE));
    	
    	JLabel mediaVolumeText = new javax.swing.JLabel();
    	final javax.swing.ButtonGroup buttonGroup = new javax.swing.ButtonGroup();   
        
    	// The pattern receives the entity type as argument 0 and the entity name as argument 1.
    	mediaVolumeText.setText(MessageFormat.format(Resource.getString("REPO_MEDIA_SCAN_TEXT"), 
    			m_EntityType, 
    			m_EntityName));
    	m_EnableScanCheckBox.setText(Resource.getString("ENABLE_SCAN_CHECKBOX"));
    	
    	m_EnableScanCheckBox.setMnemonic(Resource.getChar("ENABLE_SCAN_CHECKBOX_MNEMONIC"));
    	m_WithRedundancyRadio.setText(Resource.getString("VOLUME_PROP_WITH_CHECK"));
    	m_WithRedundancyRadio.setMnemonic(Resource.getChar("VOLUME_PROP_WITH_CHECK_MNEMONIC"));
    	m_WithoutRedundancyRadio.setText(Resource.getString("VOLUME_PROP_WITHOUT_CHECK"));
    	m_WithoutRedundancyRadio.setMnemonic(Resource.getChar("VOLUME_PROP_WITHOUT_CHECK_MNEMONIC"));
    	
        
        // Grouping makes the two radios mutually exclusive, so selecting one deselects the other
        // and exactly one redundancy choice can be shown.
        buttonGroup.add (m_WithRedundancyRadio);
        buttonGroup.add (m_WithoutRedundancyRadio);
        
        // With no repository volume the controls keep their defaults: box unchecked, radios
        // enabled but neither selected, and both flags false. The task then finds no volume and
        // sends nothing.
        if (m_ConcatVolumeInfo.getRepositoryVolumeInfos().length > 0)
        {
        	// Only the first repository volume is consulted, here and in the task alike.
        	VolumeInfo volInfo = m_ConcatVolumeInfo.getRepositoryVolumeInfos()[0];
        	
        	boolean mediaEnable = volInfo.getMediaScan().getEnable();
        	m_EnableScanCheckBox.setSelected(mediaEnable);
        	m_WithRedundancyRadio.setEnabled(mediaEnable);
        	m_WithoutRedundancyRadio.setEnabled(mediaEnable);
        	m_WithRedundancyRadio.setSelected(volInfo.getMediaScan().getParityValidationEnable());
        	m_WithoutRedundancyRadio.setSelected(!volInfo.getMediaScan().getParityValidationEnable());        	   	
        	// Start from the current setting, the listeners are not yet attached
        	m_MediaScan = mediaEnable;
        	m_RedundancyCheck = volInfo.getMediaScan().getParityValidationEnable();
        }
        
     	// Attached after the seeding calls above, so setting the initial check state does not fire
     	// it. Checking re-enables the radios and re-reads the redundancy choice from the selected
     	// radio; unchecking disables them and leaves m_RedundancyCheck untouched, since the task
     	// ignores it while scanning is off.
     	m_EnableScanCheckBox.addItemListener(new ItemListener() {
			 public void itemStateChanged(ItemEvent e) {
				 
                if (e.getStateChange() == e.SELECTED) {
                	
                	m_WithRedundancyRadio.setEnabled(true);
                	m_WithoutRedundancyRadio.setEnabled(true);
                	m_MediaScan = true;
                	
                	if (m_WithRedundancyRadio.isSelected())
                		m_RedundancyCheck = true;
                	else
                		m_RedundancyCheck = false;                    
                } else if (e.getStateChange() == e.DESELECTED) {
                	m_WithRedundancyRadio.setEnabled(false);
                	m_WithoutRedundancyRadio.setEnabled(false);
                	m_MediaScan = false;
                    
                }
			 }
		});
     	
     	// Action events come from user clicks, not from the setSelected calls above, so this flag
     	// only follows later choices; only a selected button sets it.
     	m_WithRedundancyRadio.addActionListener(new java.awt.event.ActionListener() {
     		@Override
     		public void actionPerformed(ActionEvent e) {
     			if (m_WithRedundancyRadio.isSelected() == true)
     			{							
     				m_RedundancyCheck = true;
     			}
     		}
     	});
     	
     	// Mirror of the listener above: choosing the plain scan clears the redundancy flag.
     	m_WithoutRedundancyRadio.addActionListener(new java.awt.event.ActionListener() {
     		@Override
     		public void actionPerformed(ActionEvent e) {
     			if (m_WithoutRedundancyRadio.isSelected() == true)
     			{
     				m_RedundancyCheck = false;
     			}
     		}
     	});
     	
        GroupLayout groupLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(groupLayout);
        
        groupLayout.setHorizontalGroup(
                groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(groupLayout.createSequentialGroup()
                    .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(mediaVolumeText)
                        .addComponent(m_EnableScanCheckBox)
                        .addGroup(groupLayout.createSequentialGroup()
                            .addGap(18)
                            .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(m_WithRedundancyRadio)
                                .addComponent(m_WithoutRedundancyRadio)
                                .addGroup(GroupLayout.Alignment.LEADING, groupLayout.createSequentialGroup())))))
            );

            groupLayout.setVerticalGroup(
                groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(groupLayout.createSequentialGroup()
                    .addComponent(mediaVolumeText)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_EnableScanCheckBox)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_WithRedundancyRadio)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_WithoutRedundancyRadio)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
            );
    	
    	return contentPanel;
    }
    
    /**
     * A task which asynchronously applies the media scan setting
     */
    private class ChangeMediaScanVolumeTask extends AbstractTask<Void> {


        /**
         * Apply the media scan setting to the volume if it changed
         * @return Task result
         * @throws Exception Exception during task execution
         */
        protected Void doTask(boolean isStillActive, boolean isInterruptible) throws Exception 
        {
        	VolumeMediaScanParams mediaScanParams = new VolumeMediaScanParams();
        	VolumeInfo volInfo = null;
        	
        	// With a null volume or no repository volume, volInfo stays null and the comparison
        	// below skips the facade call entirely.
        	if(m_ConcatVolumeInfo != null && m_ConcatVolumeInfo.getRepositoryVolumeInfos().length > 0)
        	{
        		volInfo = m_ConcatVolumeInfo.getRepositoryVolumeInfos()[0];
        	}  	
        	
        	mediaScanParams.setEnable(m_MediaScan);
        	
        	// While scanning is off, parity validation is forced false whatever the radios show.
        	// Example: stored enable=false, parity=true, box left unchecked; the parameters become
        	// false/false, the parity comparison differs, and the call is still made.
        	if(m_MediaScan)
        	{
        		mediaScanParams.setParityValidationEnable(m_RedundancyCheck);
        	}
        	else
        	{
        		// If media scan is off, disable redundancy check (parity scan).
        		mediaScanParams.setParityValidationEnable(false);
        	}
        	
        	Trace.getComponent (119).println (Level.INFO, "ChangeCacheSettingsDialog :changeCacheSetting() - command sent");
            // Sends only when the enable flag or the effective parity flag differs from the stored
            // state. Example: stored true/true, user picks the radio without redundancy; enable
            // matches but parity false differs, so the parameters are sent and the facade
            // refreshed. Unchanged choices cause no call at all.
            if(volInfo != null && (volInfo.getMediaScan().getEnable() != m_MediaScan ||
            	volInfo.getMediaScan().getParityValidationEnable() != mediaScanParams.getParityValidationEnable()))
            {
            	m_Facade.setVolumeMediaScanParams(m_ConcatVolumeInfo.getConcatVolRef(),mediaScanParams);
            	m_Facade.refresh();
            }
                       
            return(null);
        }
    }
    
    private ConcatVolumeInfo m_ConcatVolumeInfo;
    private StorageArrayFacade m_Facade;
    
    /**
     * The three controls are created with the dialog and configured, grouped and wired only in
     * createContentPanel.
     */
    private JRadioButton m_WithRedundancyRadio = new JRadioButton();
	private JRadioButton m_WithoutRedundancyRadio = new JRadioButton();
    private JCheckBox m_EnableScanCheckBox = new JCheckBox();
	
    private String m_EntityType = "";
    private String m_EntityName = "";
    /**
     * Both flags are seeded from the volume, changed by the listeners and read by the commit task;
     * m_RedundancyCheck only takes effect while m_MediaScan is true.
     */
    private boolean m_MediaScan = false;
    private boolean m_RedundancyCheck = false;
    

}
