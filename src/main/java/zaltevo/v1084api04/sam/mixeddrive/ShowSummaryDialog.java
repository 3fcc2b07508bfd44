/*
 * Shows a read-only summary of one auto-configuration candidate picked in the AutoConfigWizard, in
 * a modal dialog with a single Close button. The constructor stores the candidate and the storage
 * array info taken from the wizard's facade, then init sets the title, builds the summary panel
 * and adds the button row. buildShowSummaryPanel creates the text area and then calls updateText,
 * which totals the candidate's per-volume-group data and renders label/value rows through
 * TextTablePrinter into that text area. Because updateText writes to and adds the text area, it
 * can only run after buildShowSummaryPanel has created it. Pressing Close reaches actionPerformed,
 * which closes the window.
 */
package zaltevo.v1084api04.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.TextTablePrinter;
import zaltevo.v1084api04.symbol.AutoConfigCandidate;
import zaltevo.v1084api04.symbol.AutoConfigSummary;
import zaltevo.v1084api04.symbol.AutoConfigTemplate;
import zaltevo.v1084api04.symbol.VolumeGroupSummary;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Dialog to display the details of the selected AutoConfigCandidate.
 */
public class ShowSummaryDialog extends ParentModalDialog implements ActionListener 
{
    /**
     * actionPerformed identifies a Close press by comparing the event source to this reference.
     */
    private JButton m_CloseButton;
    /**
     * Read once in the constructor; updateText uses it for tray infos, drive block size and the
     * feature and PI drive checks that decide which optional rows appear.
     */
    private StorageArrayInfo m_StorageArrayInfo;
    private AutoConfigCandidate m_AutoConfigCandidate;
    
    /**
     * Holds the text area inside the scroll pane; updateText adds the text area to it.
     */
    private JPanel m_ShowSummaryTextPanel = new JPanel();
    /**
     * Created in buildShowSummaryPanel before updateText runs, since updateText sets its text.
     */
    private JTextArea m_ShowSummaryInformationTextArea;
    /**
     * Outer panel with padding around the scroll pane; init places it in the top box.
     */
    private JPanel m_ShowSummaryPanel = new JPanel();
    
    /**
     * The parent must be an AutoConfigWizard because its m_Facade supplies the array info, and
     * selCandidate must be non-null since init dereferences it at once.
     */
    public ShowSummaryDialog( AutoConfigWizard parent , AutoConfigCandidate selCandidate )
    {
        super(parent);
        Trace.println(82, Level.INFO, "ShowSummaryDialog:constructor");

        this.m_AutoConfigCandidate = selCandidate;
        // Assigned before init, because updateText reads the tray and drive infos from it.
        this.m_StorageArrayInfo = parent.m_Facade.getStorageArrayInfo();

       init();
    }
   
    private void init()
    {
        Trace.println(82, Level.INFO, "ShowSummaryDialog:init");
                
        // The title uses the same media and interface type strings that updateText shows as the
        // first table rows.
        String mediaType =VolumeUtils.getDriveMediaTypeFullString( ((int)m_AutoConfigCandidate.getAutoConfigTemplate().getDriveMediaType().getValue()));
        String interfaceType =VolumeUtils.getDriveInterfaceTypeFullString( ((int)m_AutoConfigCandidate.getAutoConfigTemplate().getPhyDriveType().getValue()));



        this.setTitle(
        	        MessageFormat.format(
        	            Resource.getString("SHOW_SUMMARY_DIALOG_TITLE"),
        	            new Object[] {
        	                mediaType, interfaceType}));
 
    	// The vertical BoxLayout stacks a 5 pixel strut, the summary box and the button box from
    	// top to bottom.
    	this.getContentPane().setLayout(new BoxLayout(this.getContentPane(), BoxLayout.Y_AXIS));
    	this.getContentPane().add(Box.createVerticalStrut(5));
    	
        Box topBox = Box.createVerticalBox();
            
    	buildShowSummaryPanel();
    	topBox.add(m_ShowSummaryPanel);

    	this.getContentPane().add(topBox);
    	    	    	
        JPanel buttonPanel = new JPanel();
        // Centered flow with 20 pixel horizontal and 12 pixel vertical gaps around the Close
        // button.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        m_CloseButton = new JButton();
        m_CloseButton.setText(Resource.getString("CLOSE_BUTTON"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_BUTTON_MNEMONIC"));
        m_CloseButton.setEnabled(true);
        
        buttonPanel.add(m_CloseButton);

        m_CloseButton.addActionListener(this);
        
        // Close gets the initial focus, so Enter or the mnemonic dismisses the dialog straight
        // away.
        this.setInitialFocusTo(m_CloseButton);
        
        Box bottomBox = Box.createVerticalBox();
        bottomBox.add(buttonPanel);
        bottomBox.add(Box.createHorizontalGlue());

        this.getContentPane().add(bottomBox);
        // The preferred size is driven mostly by the scroll pane's fixed 550 by 260 preferred size
        // set in buildShowSummaryPanel.
        setSize(getPreferredSize());
   
    }
    
    /**
     * Builds the styled text area, fills it through updateText and wraps the text panel in a
     * scroll pane inside the padded summary panel.
     */
    void buildShowSummaryPanel()
    {
        Trace.println(82, Level.INFO, "ShowSummaryDialog:buildShowSummaryPanel");

        m_ShowSummaryInformationTextArea = new JTextArea(); 
        m_ShowSummaryInformationTextArea.setEditable(false);
        // Wrapping is off so each table row stays on one line; wide rows scroll horizontally
        // instead.
        m_ShowSummaryInformationTextArea.setLineWrap(false);
        m_ShowSummaryInformationTextArea.setEnabled(true);
        m_ShowSummaryInformationTextArea.setBackground(UIManager.getColor("window"));
        m_ShowSummaryInformationTextArea.setForeground(UIManager.getColor("textText"));
        // A monospaced font is needed so the space-padded columns from TextTablePrinter line up.
        m_ShowSummaryInformationTextArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
        
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));	
    	
 
        m_ShowSummaryTextPanel.setLayout(new BoxLayout(m_ShowSummaryTextPanel, BoxLayout.Y_AXIS));
        updateText();

        JScrollPane summaryTextScrollPane = new JScrollPane( m_ShowSummaryTextPanel);
        
        // The preferred size is copied from this minimum, so the scroll pane asks for exactly 550
        // by 260 whatever the text length.
        summaryTextScrollPane.setMinimumSize(new Dimension(550, 260));
        
        Dimension d = summaryTextScrollPane.getMinimumSize();
        summaryTextScrollPane.setPreferredSize(new Dimension(d));
        
        summaryTextScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        summaryTextScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        m_ShowSummaryPanel.setLayout(new BorderLayout());
        // Padding of 12 pixels left and right and 10 pixels below, none above.
        m_ShowSummaryPanel.setBorder(BorderFactory.createEmptyBorder(0,12,10,12));
        m_ShowSummaryPanel.add(summaryTextScrollPane, BorderLayout.CENTER);        
    }

    /**
     * Tallies the candidate's volume groups, then emits rows in a fixed order: blank, media,
     * interface, RAID level and protection, tray loss, optional drawer loss, optional security
     * pair, optional PI pair, totals, hot spares, unassigned, blank.
     */
    private void updateText()
    {

        TrayInfo[] trays = null;
        int numberOfTrayOpt = 0;
        int numberOfDrawerOpt = 0;
        int numberOfSecurityOpt = 0;
        int numberOfProtectOpt = 0;
        int totalVolumeCount = 0;
        long selectCandidateCapacity = 0L;
        // Fallback block size of 512, used when the array reports no drives.
        int numBlocks = 512;
        // Two columns: a label and its value.
        final int REPORT_NUM_COL = 2;
        
               
        // Reused for each "count of total" pair passed to MessageFormat.
        Object[] args = new Object[2];
        
        Trace.println(82, Level.INFO, "ShowSummaryDialog:updateText");

        trays = m_StorageArrayInfo.getTrayInfos(); 
        // One array is reused for every row: both cells are overwritten before each addRowData
        // call.
        String[] tableContent = new String[REPORT_NUM_COL];
               
    	AutoConfigSummary candidateSummary = m_AutoConfigCandidate.getAutoConfigSummary();
    	AutoConfigTemplate template = m_AutoConfigCandidate.getAutoConfigTemplate();  
    	
        /* Variables to hold the required information for display.*/
    	       
        int totalVolumeGroupCount = candidateSummary.getTotalVolumeGroups();
        int hotSpareDriveCount = candidateSummary.getHotSpareCount();
        int unAssignedDriveCount = candidateSummary.getUnassignedCount();
        int protectionType = (int)template.getRaidLevel().getValue();
        
    	// The "of total" rows divide these loop counts by totalVolumeGroupCount from the summary,
    	// not by this array's length; e.g. 3 groups with 2 tray protected give the format the
    	// arguments 2 and 3.
    	VolumeGroupSummary[] volumeGroupSummaryArray = candidateSummary.getVolumeGroupSummary();
        for (int i = 0 ; i < volumeGroupSummaryArray.length ; i++ )
        {
            totalVolumeCount += volumeGroupSummaryArray[i].getVolumeCount();
            selectCandidateCapacity += volumeGroupSummaryArray[i].getVolumeGroupCapacity();
            if( volumeGroupSummaryArray[i].getTrayLossProtection()){
                numberOfTrayOpt++;
            }
            if( volumeGroupSummaryArray[i].getDrawerLossProtection()){
                numberOfDrawerOpt++;
            }

            int sectype = (int)volumeGroupSummaryArray[i].getVolumeGroupSecurityType().getValue();
            // Only security type values 2 and 3 count toward the security-capable total.
            if( sectype == 2 || sectype == 3 )
            {
                numberOfSecurityOpt ++;
            }
            
            if( volumeGroupSummaryArray[i].getProtectionInformationCapable()){
            	numberOfProtectOpt++;
            }
        }
               
        
        // Only the first drive's block size is used; a null or empty drive list keeps 512.
        if( ( m_StorageArrayInfo.getDriveInfos() != null ) && ( m_StorageArrayInfo.getDriveInfos().length > 0 ) )
        {
            numBlocks = m_StorageArrayInfo.getDriveInfos()[0].getBlkSize();
        }
        // The summed group capacity is multiplied by the block size in long arithmetic; e.g.
        // 1,500,000 times 512 gives 768,000,000 passed to DisplayCapacity.format.
        final String selectedCandidateCapacityText = DisplayCapacity.format( selectCandidateCapacity * numBlocks, true).toString();
                 
         // The blank pair is passed as the printer's column header, and a blank row follows as
         // spacing.
         tableContent[0] = " ";
         tableContent[1] = " ";
         TextTablePrinter m_ShowSummaryInformationText = new TextTablePrinter(tableContent);
         m_ShowSummaryInformationText.setMaxColWidths(AutoConfigWizard.VIEW_MAX_COLUMN_WIDTH);
         m_ShowSummaryInformationText.setInterColSpaces(2);
         
         tableContent[0] = " " ;
         tableContent[1] = " " ;
         m_ShowSummaryInformationText.addRowData(tableContent);
         
         tableContent[0] = Resource.getString("SUMMARY_MEDIA_TYPE");
         tableContent[1] = VolumeUtils.getDriveMediaTypeFullString( (int)template.getDriveMediaType().getValue() );
         m_ShowSummaryInformationText.addRowData(tableContent);
         
         tableContent[0] = Resource.getString("SUMMARY_INTERFACE_TYPE");
         tableContent[1] = VolumeUtils.getDriveInterfaceTypeFullString( (int)template.getPhyDriveType().getValue() );
         m_ShowSummaryInformationText.addRowData(tableContent);
         
         tableContent[0] = Resource.getString("SUMMARY_RAID_LEVEL");
         // Each known RAID value adds a level row and a protection row, with 3 and 5 sharing one
         // description; any other value adds neither, and the RAID label set just above is
         // overwritten unused.
         switch(protectionType)
         {
	         case 0:
	         {
	        	 tableContent[1] = Resource.getString("RAID_LEVEL_0");
	             m_ShowSummaryInformationText.addRowData(tableContent);
                 tableContent[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
                 tableContent[1] = Resource.getString("RAID0_PROTECTION_DESCRIPTION");  
                 m_ShowSummaryInformationText.addRowData(tableContent);
	        	 break;
	         }
	         case 1:
	         {
	            tableContent[1] = Resource.getString("RAID_LEVEL_1");
	            m_ShowSummaryInformationText.addRowData(tableContent);
                tableContent[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
                tableContent[1] = Resource.getString("RAID1_PROTECTION_DESCRIPTION");  
                m_ShowSummaryInformationText.addRowData(tableContent);
	            break;
	         }
	         case 3:
	         {
	            tableContent[1] = Resource.getString("RAID_LEVEL_3");   
	            m_ShowSummaryInformationText.addRowData(tableContent);
                tableContent[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
                tableContent[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");  
                m_ShowSummaryInformationText.addRowData(tableContent);
	            break;
	         }
	         case 5:
	         {
	            tableContent[1] = Resource.getString("RAID_LEVEL_5");
	            m_ShowSummaryInformationText.addRowData(tableContent);
                tableContent[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
                tableContent[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");  
                m_ShowSummaryInformationText.addRowData(tableContent);
	            break;
	         }
	         case 6:
	         {
	             tableContent[1] = Resource.getString("RAID_LEVEL_6");
	             
	            m_ShowSummaryInformationText.addRowData(tableContent);
                tableContent[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
                tableContent[1] = Resource.getString("RAID6_PROTECTION_DESCRIPTION");
                m_ShowSummaryInformationText.addRowData(tableContent);
	            
	            break;
	         }
                
	         default:
	        	 {
	        	 	break;
         		 }
         }
         
         // The tray loss row is always shown as protected groups out of total groups.
         args[0] = Integer.toString(numberOfTrayOpt);
         args[1] = Integer.toString(totalVolumeGroupCount);
         tableContent[0] = Resource.getString("SUMMARY_TRAY_LOSS_PROTECTION");
         tableContent[1] = MessageFormat.format(
                 Resource.getString("NUMBER_OF_VOLUMEGROUPS"),
                 new Object[] {
                     args[0], args[1]});
                 m_ShowSummaryInformationText.addRowData(tableContent);
         // The drawer loss row appears only when isWembleyTrayExists reports true for the array's
         // trays.
         if(VolumeUtils.isWembleyTrayExists(trays) == true)
         {
	         args[0] = Integer.toString(numberOfDrawerOpt);
	         args[1] = Integer.toString(totalVolumeGroupCount);
	         tableContent[0] = Resource.getString("SUMMARY_DRAWER_LOSS_PROTECTION");
	         tableContent[1] = MessageFormat.format(
	                 Resource.getString("NUMBER_OF_VOLUMEGROUPS"),
	                 new Object[] {
	                     args[0], args[1]});
	                 m_ShowSummaryInformationText.addRowData(tableContent);
         }
         
         // The security-capable and Secure rows appear only when isFeatureEnabled returns true for
         // feature 21.
         if ( VolumeUtils.isFeatureEnabled(m_StorageArrayInfo, 21 )){
	         args[0] = Integer.toString(numberOfSecurityOpt);
	         args[1] = Integer.toString(totalVolumeGroupCount);
	         tableContent[0] = Resource.getString("SUMMARY_SECURITY_CAPABLE");
	         tableContent[1] = MessageFormat.format(
	                 Resource.getString("NUMBER_OF_VOLUMEGROUPS"),
	                 new Object[] {
	                     args[0], args[1]});
	                 m_ShowSummaryInformationText.addRowData(tableContent);
	         
	         tableContent[0] = Resource.getString("SUMMARY_SECURE");

	         // Secure reads Yes only when the template's security type value is exactly 3; every
	         // other value gives No.
	         if (template.getVolumeGroupSecurityType().getValue() == 3)
	         {
	     		 tableContent[1] = Resource.getString("YES_TEXT_STRING");
	         }
	         else
	         {
	     		 tableContent[1] = Resource.getString("NO_TEXT_STRING");
	         }

             m_ShowSummaryInformationText.addRowData(tableContent);           
        }
         // The PI rows appear only when isPiDriveExist reports a PI drive in the array.
         if ( VolumeUtils.isPiDriveExist(m_StorageArrayInfo )){
        	 	args[0] = Integer.toString(numberOfProtectOpt);
 	         	args[1] = Integer.toString(totalVolumeGroupCount);
 	         	tableContent[0] = Resource.getString("SUMMARY_PI_CAPABLE");
 	         	tableContent[1] = MessageFormat.format(
 	                 Resource.getString("NUMBER_OF_VOLUMEGROUPS"),
 	                 new Object[] {
 	                     args[0], args[1]});
 	                 m_ShowSummaryInformationText.addRowData(tableContent);
 	         	tableContent[0] = Resource.getString("SUMMARY_PI_ENABLE");
 	            // PI enable is all or nothing: with 4 volumes the format gets 4 and 4 when the
 	            // template is PI-only, otherwise 0 and 4.
 	            if ( template.getOnlyProtectionInformationCapable())
 	            {
 	                args[0] = Integer.toString(totalVolumeCount);
 	            }
 	            else
 	            {
 	                args[0] = 0; 
 	            }
 	            args[1] = Integer.toString(totalVolumeCount);
 	            tableContent[1] = MessageFormat.format(
		                 Resource.getString("NUMBER_OF_VOLUMES"),
		                 new Object[] {
		                     args[0], args[1]});
		                 m_ShowSummaryInformationText.addRowData(tableContent);             
         }
         
         // The totals, hot spare and unassigned rows are always added, whatever the optional
         // sections did.
         tableContent[0] = Resource.getString("SUMMARY_TOTAL_VOLUME_GROUPS");
         tableContent[1] = Integer.toString(totalVolumeGroupCount);
         m_ShowSummaryInformationText.addRowData(tableContent);
         
         tableContent[0] = Resource.getString("SUMMARY_TOTAL_VOLUMES");
         tableContent[1] = Integer.toString(totalVolumeCount);
         m_ShowSummaryInformationText.addRowData(tableContent);
         
         tableContent[0] = Resource.getString("SUMMARY_TOTAL_CONFIGURED_CAPACITY");
         tableContent[1] = selectedCandidateCapacityText;
         m_ShowSummaryInformationText.addRowData(tableContent);
         
         tableContent[0] = Resource.getString("TOTAL_HOT_SPARE_DRIVES");
         tableContent[1] = Integer.toString(hotSpareDriveCount);
         m_ShowSummaryInformationText.addRowData(tableContent);
                  
         tableContent[0] = Resource.getString("UNASSIGNED_DRIVES");
         tableContent[1] = Integer.toString(unAssignedDriveCount);
         m_ShowSummaryInformationText.addRowData(tableContent);
         
         // The trailing blank row mirrors the leading one, padding the text top and bottom.
         tableContent[0] = " ";
         tableContent[1] = " ";
         m_ShowSummaryInformationText.addRowData(tableContent);
         
         m_ShowSummaryInformationText.getColHeader();
                  
         // The whole table becomes one string, which is set as the text area's contents.
         String tableDataString = m_ShowSummaryInformationText.getTableData();
                  
         m_ShowSummaryInformationTextArea.setText(tableDataString);
                  
        // The text area is added after its text is set; this panel is what the scroll pane shows.
        m_ShowSummaryTextPanel.add(m_ShowSummaryInformationTextArea);
   
    }
 
    @Override
    public void actionPerformed(ActionEvent evt)
    {
        // Only the Close button is registered, so other event sources are ignored.
        if(evt.getSource() == m_CloseButton)
        {
            super.closeWindow();
        }
    }

 
}
