/*
 * Builds the first page of the copy wizard on m_Card: an icon, a message naming the source volume,
 * a quick help button and a pair of offline and online radio buttons, all placed with GroupLayout.
 * The constructor stores its arguments, builds the panel and then asks the parent dialog for its
 * initial focus component. While it builds the radio panel, it decides whether the online choice
 * is allowed. That decision uses the source volume's type, the copy type reported for the array
 * and the array's feature state, and the copy type is pushed into the wizard along the way. Later
 * radio clicks are forwarded to the wizard through actionPerformed.
 */
package zaltevo.v1084api04.sam.volumecopy;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.TextAreaNoFocus;

import java.awt.Container;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/** 
 * Introduction card of the create copy wizard. It describes the source volume and lets
 * the user choose between an offline and an online copy.
 */
class VolumeCopyIntroductionCard implements ActionListener
{
    /**
     * Action commands of the two radio buttons; actionPerformed matches against them ignoring
     * case.
     */
    private static final String OFFLINE = "Offline";
    private static final String ONLINE = "Online";
    
    /**
     * Source of the copy; it must be set before buildDialog runs because its label and type are
     * read there.
     */
    protected VolumeInterface m_SourceVolume = null;
    private HelpBroker m_HelpBroker = null;
    /**
     * Owning window, cast to CreateCopyWizard when a copy type is reported and to
     * ParentModalDialog for focus, so the window passed in must be both.
     */
    private Window m_Parent = null;
    /**
     * Content panel returned by getCard; its background colour is reused for the text areas.
     * buildDialog replaces this GridBagLayout with a GroupLayout.
     */
    private JPanel m_Card = new JPanel(new GridBagLayout());
    private StorageArrayFacade m_StorageArrayFacade = null;
    
    public VolumeCopyIntroductionCard(Window parent, StorageArrayFacade saFacade,
                                      VolumeInterface sourceVolume, HelpBroker helpBroker)
    {
    	m_HelpBroker = helpBroker;
        m_Parent = parent;
        m_SourceVolume = sourceVolume;
        m_StorageArrayFacade = saFacade;
        
        // The fields are assigned first because buildDialog and buildCopyTypePanel read the source
        // volume, parent, facade and help broker; focus is requested only once the panel exists.
        buildDialog();
        setInitialFocus();
    }
    
    protected void buildDialog()
    {
        // Labels, text fields, buttons.
        
        JLabel descriptionIcon = new JLabel();
        descriptionIcon.setIcon(Resource.getIcon("ICON_VOLUME_COPY_WIZARD"));
    
        JPanel copyTypePanel = buildCopyTypePanel();
           
        // Fills the first placeholder of the INTRO_TEXT pattern with the source volume's display
        // label.
        String valueString = MessageFormat.format(Resource.getString("INTRO_TEXT"), 
                new Object[] {m_SourceVolume.getDisplayLabel()});
        
        TextAreaNoFocus valuesListText = new TextAreaNoFocus(m_Card.getBackground(), valueString);
        
        
        QuickHelpButton helpButton = new QuickHelpButton( Resource.getString("ONLINE_OFFLINE_COPY_INFO"),
                "vol_copy_online_offline", m_HelpBroker);
        
        // The main panel
        GroupLayout layout = new GroupLayout(m_Card);
        m_Card.setLayout  (layout);   
        // Horizontally the icon is pinned to its preferred size (-2 is GroupLayout.PREFERRED_SIZE
        // for minimum, preferred and maximum), then a 12 pixel gap, then one column holding the
        // text, help button and copy type panel.
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
            	.addComponent(descriptionIcon, -2, -2, -2)
                .addGap(12)
				.addGroup(layout.createParallelGroup()
                    .addComponent(valuesListText)
                    .addComponent(helpButton)
                    .addComponent(copyTypePanel)));
            
        // Vertically the icon runs beside a column that stacks the text, the help button and the
        // radio panel with 6 pixel gaps, and the text is held at its preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup()
                .addComponent(descriptionIcon, -2, -2, -2)
                .addGroup(layout.createSequentialGroup()
	                .addComponent(valuesListText, -2, -2, -2)
	                .addGap(6)
	                .addComponent(helpButton)
	                .addGap(6)
	                .addComponent(copyTypePanel))

        );        
      
    }
    
    /**
     * Builds the radio panel and decides whether Online stays enabled, setting the note beneath it
     * to the reason when it does not.
     */
    public JPanel buildCopyTypePanel()
    {
        // Radio buttons.
        ButtonGroup copyTypeGroup = new ButtonGroup();
        
        JPanel copyTypePanel = new JPanel();
        GroupLayout layout = new GroupLayout(copyTypePanel);
        copyTypePanel.setLayout(layout);
        
        JLabel copyTypeLabel = new JLabel(Resource.getString("COPY_BORDER_TITLE"));
        
        // Offline
        JRadioButton offlineRB = new JRadioButton(Resource.getString("COPY_TYPE_OFFLINE"));
        offlineRB.setMnemonic(KeyEvent.VK_F);
        
        offlineRB.setActionCommand(OFFLINE);
        // Offline is the initial choice; setSelected fires no action event, so the wizard is not
        // told about it here.
        offlineRB.setSelected(true);
        offlineRB.addActionListener(this);
        
        // Online
        JRadioButton onlineRB = new JRadioButton(Resource.getString("COPY_TYPE_ONLINE"));
        onlineRB.setMnemonic(KeyEvent.VK_O);
        
        onlineRB.setActionCommand(ONLINE);
        onlineRB.addActionListener(this);
        
        // Note indented under the Online button; its text is replaced below when online copying is
        // ruled out.
        TextAreaNoFocus onlineCopyTypeNote = new TextAreaNoFocus(m_Card.getBackground(), Resource.getString("ONLINE_COPY_TYPE_NOTE"));
        
        copyTypeGroup.add(offlineRB);
        copyTypeGroup.add(onlineRB);
        
      
        layout.setHorizontalGroup(
            layout.createParallelGroup().addComponent(copyTypeLabel)
                .addComponent(offlineRB)
                .addComponent(onlineRB)
                .addGroup(layout.createSequentialGroup()
                    .addGap(18)
                    .addComponent(onlineCopyTypeNote)));
        
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addComponent(copyTypeLabel)
                .addComponent(offlineRB)
                .addComponent(onlineRB)
                .addGap(6)
                .addComponent(onlineCopyTypeNote));      

        // Set by whichever check fails in the VolumeInfo branch; the disabling is then done once
        // at the end.
        boolean setNotAvailable = false;  
        // Volume types 1 and 2 cannot be copied online; types 0 and 4 go on to the
        // copy type checks below.
        if(m_SourceVolume.getVolumeType() != 0 &&
        		m_SourceVolume.getVolumeType() != 4)
        {	
    		// A type that is neither 1 nor 2 leaves this block without returning and goes on to
    		// the VolumeInfo checks.
    		if ( m_SourceVolume.getVolumeType() == 1)
    		{
    			onlineCopyTypeNote.setText(Resource.getString("ONLINE_COPY_NOT_POSSIBLE_FOR_SNAP"));
    			onlineRB.setEnabled(false);
    			// The note is greyed out by using a darker shade of its own background as its
    			// disabled text colour.
    			onlineCopyTypeNote.setDisabledTextColor(onlineCopyTypeNote.getBackground().darker());
    			onlineCopyTypeNote.setEnabled(false);
                // Returning here skips the VolumeInfo branch, so the wizard's online copy type is
                // not set for these volumes.
                return copyTypePanel;
    		}
    		else if(m_SourceVolume.getVolumeType() == 2)
    		{
    			onlineCopyTypeNote.setText(Resource.getString("ONLINE_COPY_NOT_POSSIBLE_FOR_PIT_VIEW"));
    			onlineRB.setEnabled(false);
    			onlineCopyTypeNote.setDisabledTextColor(onlineCopyTypeNote.getBackground().darker());
    			onlineCopyTypeNote.setEnabled(false);
                return copyTypePanel;
    		}
        }
    	// A source that is not a VolumeInfo keeps Online enabled with the default note.
    	if(m_SourceVolume instanceof VolumeInfo)
		{
			((CreateCopyWizard)m_Parent).setOnlineVolumeCopyType(SamUtilities.getCloneVolumeCopyType(m_StorageArrayFacade,
                    (VolumeInfo)m_SourceVolume));
            // The copy type is stored on the wizard and read back from it. PIT-based sources run
            // three checks in order, and the first one that fails sets the note, so only one
            // reason is shown. For example, a source at the maximum PiT groups reports that limit
            // even if feature view 51 is also out of compliance.
            if( ((CreateCopyWizard)m_Parent).getOnlineVolumeCopyType() == SamUtilities.CloneVolumeCopyType.PIT_BASED_COPY_TYPE ) {
    			
    			if(PiTUtils.hasMaximumPiTGroups((VolumeInfo)m_SourceVolume,
    					m_StorageArrayFacade.getStorageArrayInfo()))
    			{
    				onlineCopyTypeNote.setText(MessageFormat.format(
    						Resource.getString("ONLINE_COPY_MAX_PIT_GROUPS_REACHED"),
    						new Object[]{new Integer(PiTUtils.getPitGroupsPerVolume(
    								m_StorageArrayFacade.getStorageArrayInfo()))}));
    				
    				setNotAvailable = true;
    			}
                else if(!m_StorageArrayFacade.getStorageArrayInfo().getFeatureView(51).isFullyCompliant())
                {
                    onlineCopyTypeNote.setText(MessageFormat.format(
                    		Resource.getString("ONLINE_COPY_NOT_POSSIBLE_OUT_OF_COMPLIANCE"),
                    		new Object[]{new Integer(PiTUtils.getPitGroupsPerVolume(
                                m_StorageArrayFacade.getStorageArrayInfo()))}));
                    
                    setNotAvailable = true;
                }
    			else if(m_SourceVolume.hasVolumeRole(4))
    			{
    				onlineCopyTypeNote.setText(Resource.getString(
    					    "ONLINE_COPY_NOT_POSSIBLE_TARGET_VOLUME_ROLE"));
    				setNotAvailable = true;
    			}
    			
            }
    		else if(((CreateCopyWizard)m_Parent).getOnlineVolumeCopyType() == SamUtilities.CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE)
			{
				// Snapshot-based copies need only feature view 4 to be enabled.
				if(!(m_StorageArrayFacade.getStorageArrayInfo().getFeatureView(4).isEnabled()))
    			{
    				onlineCopyTypeNote.setText(MessageFormat.format(
    					    Resource.getString("ONLINE_COPY_NOT_POSSIBLE_SNAPSHOT_DISABLED"),
    					    new Object[]{new Integer(PiTUtils.getPitGroupsPerVolume(
    							m_StorageArrayFacade.getStorageArrayInfo()))}));
    				
    				setNotAvailable = true;
    			}
				
			} 
			else {
				// Any other copy type reported for the array rules Online out.
				onlineCopyTypeNote.setText(Resource.getString("ONLINE_COPY_TYPE_NOTE_DISABLED"));
				setNotAvailable = true;
			}
			// Example: a type 0 VolumeInfo source with a PIT-based copy type, room for more PiT
			// groups, a compliant feature view 51 and no volume role 4 leaves this false, so
			// Online stays enabled with the default note.
			if(setNotAvailable) {
				onlineRB.setEnabled(false);
				onlineCopyTypeNote.setDisabledTextColor(onlineCopyTypeNote.getBackground().darker());
				onlineCopyTypeNote.setEnabled(false);
			}
			
		}
     
		return copyTypePanel;
    }
    
    /**
     * Tells the wizard whether the user chose an online or an offline copy.
     */
    public void actionPerformed(ActionEvent e)
    {
        // compareToIgnoreCase returning 0 means the command equals the constant apart from case;
        // any other command is ignored.
        if (e.getActionCommand().compareToIgnoreCase(ONLINE) == 0)
        {
            ((CreateCopyWizard)m_Parent).setCloneCopyType(true);
        }
        else if (e.getActionCommand().compareToIgnoreCase(OFFLINE) == 0)
        {
            ((CreateCopyWizard)m_Parent).setCloneCopyType(false);
        }
    }

    public void setInitialFocus() 
    {
        // The parent must be a ParentModalDialog; focus moves only to a non-null, enabled
        // component.
        JComponent comp = ((ParentModalDialog)m_Parent).getInitialFocusComponent();
        
        if ((comp != null) && (comp.isEnabled()))
        {
            comp.requestFocusInWindow();
        }
    }

   public Container getCard()
   {
      return m_Card;
   }
}
