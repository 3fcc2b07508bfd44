/*
 * Builds a dialog panel that lists the batteries found in the tray of the first controller, each
 * with its status, age and remaining-life text and its own reset button, and resets the age of the
 * battery whose button is pressed. buildDialog fills two lists in step, batteries and their
 * buttons, then installs a new content panel. actionPerformed maps the clicked button back to its
 * battery by comparing the button's action command with the battery's toString, stores it in
 * m_BatteryToReset, and calls performOk. The confirmation text and the commit both read that
 * field, so it must be set first. success rebuilds the panel from the facade data, which the
 * commit refreshes.
 */
package zaltevo.v1036api01.sam.configuration;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1036api01.sam.jal.BatteryInfo;
import zaltevo.v1036api01.sam.jal.ControllerInfo;
import zaltevo.v1036api01.sam.jal.StorageArrayFacade;
import zaltevo.v1036api01.sam.jal.StorageArrayInfo;
import zaltevo.v1036api01.sam.util.SamUtilities;
import zaltevo.v1036api01.shared.MessageBox;
import zaltevo.v1036api01.shared.ParentModalDialog;
import zaltevo.v1036api01.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1036api01.shared.wizard.ContentPanel;
import zaltevo.v1036api01.symbol.BatteryParamsUpdateDescriptor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Panel for resetting battery age, shown embedded or in its own dialog depending on the
 * constructor flag.
 */
public class ResetBatteryAge extends AbstractDialogPanelWithCompletePanel implements UserInterfaceConstants
{
    /*-==================================================================
     DATA
    ==================================================================*/

    private ArrayList m_ResetButtons;
    /**
     * Source of the array snapshot read by buildDialog and target of the reset command.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Holds the non-null batteries from the last build, in the same order as m_ResetButtons; both
     * lists are cleared and refilled on each build.
     */
    private ArrayList m_AllBatteryInfos;
    /**
     * Stays null until a reset button is clicked; createConfirmationDialog and performCommitAction
     * dereference it, so they rely on actionPerformed having set it.
     */
    private BatteryInfo m_BatteryToReset = null;
    private Window m_Parent;
    private boolean m_IsEmbedded;
    
    /*-==================================================================
     OPERATION
    ==================================================================*/
    
    public ResetBatteryAge(boolean isEmbedded, StorageArrayFacade facade, Window parent)
    {
        super(6, isEmbedded);
	addCloseButton();
	m_IsEmbedded=isEmbedded;
	m_Parent=parent;
       	// Both lists and the facade must exist before buildDialog runs, because it clears the
       	// lists and reads the facade.
       	m_AllBatteryInfos=new ArrayList();
	m_ResetButtons=new ArrayList();
	m_Facade=facade;
	buildDialog();
	useBackgroundCommitAction(true, true);
    }

    /**
     * The superclass handles its own buttons first; only a click on one of the reset buttons leads
     * to the commit path below.
     */
    public void actionPerformed(ActionEvent e)
    {
        super.actionPerformed(e);
	int i;
	boolean clicked=false;
	
	
	for (i=0 ; i < m_ResetButtons.size(); i++)
	{
	    // Buttons are matched by identity with the event source, then tied to a battery by string.
	    // If two batteries gave the same toString, the inner break would pick the first one in the
	    // list.
	    if (e.getSource() == (Object)m_ResetButtons.get(i))
	    {
	        for (int j=0; j < m_AllBatteryInfos.size(); j++)
		{
		    if (((JButton)m_ResetButtons.get(i)).getActionCommand().equals(((BatteryInfo)m_AllBatteryInfos.get(j)).toString()))
		    {
		        m_BatteryToReset = (BatteryInfo)m_AllBatteryInfos.get(j);
			clicked=true;
                        break;
		    }
		}
	    }
	}
	// Other events, such as the close button, leave clicked false and trigger nothing here.
	if (clicked)
	{
	    performOk();
	}
	

    }
    
    /**
     * Reset the age of the selected battery and refresh the array data.
     */
    
    public void performCommitAction() throws Exception
    {
        // The descriptor names the battery by its reference and asks only for an age reset.
        BatteryParamsUpdateDescriptor descriptor = new BatteryParamsUpdateDescriptor();
	descriptor.setComponent(m_BatteryToReset.getBatteryRef());
	descriptor.setResetBatteryAge(true);
	m_Facade.setBatteryParams(descriptor);
	// Refreshing after the update means success() rebuilds from data that shows the new age.
	m_Facade.refresh();
    }
    
    /**
     * Rebuild the dialog after a successful commit.
     */

    protected void success()
    {
        // The rebuild discards the old buttons and creates new ones, so the action commands always
        // match the current battery objects.
        buildDialog();
    }

    /**
     * Confirm action.
     * Side effects: none
     */
    
    protected ParentModalDialog createConfirmationDialog()
    {
        // The battery's location string fills the first placeholder of the message text.
        return new MessageBox(m_Parent,
	                                 Resource.getString("RESET_BATTERY_MESSAGE_BOX_TITLE"),
                                         MessageFormat.format(Resource.getString("RESET_BATTERY_MESSAGE_BOX_TEXT"), m_BatteryToReset.getLocationString()),
                                         3,
					 8,
					 11); 
    }


    
    
    private void buildDialog()
    {
        // Every call builds a fresh ContentPanel; nothing from the previous panel is reused.
        StorageArrayInfo myInfo=m_Facade.getStorageArrayInfo();
	ControllerInfo[] controllerInfos;
	
	ContentPanel newContent;
	GridBagConstraints gbc = new GridBagConstraints();
	boolean primaryAssigned=false;
	boolean secondaryAssigned=false;
	BatteryInfo[] batteryInfos;
	JButton resetButton;
	JPanel statusPanel;
	
	
	int panelWidth=0;
	ArrayList panels;
	
	// drop the buttons and batteries of a previous build
	m_AllBatteryInfos.clear();
	m_ResetButtons.clear();
	
	myInfo.getControllerInfos();
	panels = new ArrayList();
	controllerInfos = myInfo.getControllerInfos();
	
	newContent=new ContentPanel(m_IsEmbedded);
        newContent.setLayout(new GridBagLayout());
        newContent.setOpaque(false);
        newContent.setHelpString("faq_tools_reset_battery");   

	// The intro label sits in row 0 with weight 1 and fill BOTH, so it takes up any extra space;
	// the rows below use fill NONE.
	JLabel text = new JLabel(Resource.getString("RESET_BATTERY_INTRO_TEXT"));

      	gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
	gbc.insets =new Insets(0, 0, 12, 12);
	newContent.add(text,gbc);
	gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridy = 1;

	// Only the tray of the first controller is read. With no controllers, or a null first entry,
	// the panel shows just the intro text and has no reset buttons.
	if ((controllerInfos.length > 0) && (controllerInfos[0] != null))
	{
            	batteryInfos=myInfo.getBatteryInfosForTray(controllerInfos[0].getLocationInfo().getTrayInfo());

    	    	for (int j=0;j<batteryInfos.length;j++)
	    	{
		    // Null entries are skipped, so list positions can differ from array indexes.
		    if (batteryInfos[j] != null)
	            {
		        m_AllBatteryInfos.add(batteryInfos[j]);

		        resetButton=new JButton(Resource.getString("RESET_BUTTON_TEXT"));
		        // The action command carries the battery's toString, which actionPerformed uses to
		        // find this battery again.
		        resetButton.setActionCommand(batteryInfos[j].toString());
		        resetButton.addActionListener(this);

		        // Only the first two non-null batteries get mnemonics (primary, then secondary);
		        // any further buttons have none.
		        if (!primaryAssigned)
		        {
		            primaryAssigned=true;
			    resetButton.setMnemonic(Resource.getChar("RESET_BATTERY_AGE_RESET_PRIMARY_MNEMONIC"));
		        }
		        else if (!secondaryAssigned)
		        {
		            secondaryAssigned=true;
		            resetButton.setMnemonic(Resource.getChar("RESET_BATTERY_AGE_RESET_SECONDARY_MNEMONIC"));
		        }
		        m_ResetButtons.add(resetButton);

		        // The widest preferred width among the panels is tracked so that all of them can
		        // be made equally wide in the second pass.
		        statusPanel=buildBatteryStatusPanel(batteryInfos[j], resetButton);
		        if (statusPanel.getPreferredSize().width>panelWidth)
		        {
			    panelWidth=statusPanel.getPreferredSize().width;
		        }
		        panels.add(statusPanel);
		    
		        if ((batteryInfos.length > 1) && (j!=batteryInfos.length-1))
		        {
			    // The separator's width is taken from this battery panel's preferred width before
			    // the widening pass.
			    JSeparator newSep=new JSeparator();
			    newSep.setPreferredSize(new Dimension(statusPanel.getPreferredSize().width,
    			        newSep.getPreferredSize().height));
			    newSep.setMinimumSize(newSep.getPreferredSize());
			    newContent.add(newSep, gbc);
			    gbc.gridy++;
		        }
		    }
		}
		// Second pass, for example with widths of 300 and 340, gives both panels a width of 340
		// and keeps each one's own height; min and preferred size are set together so that the
		// layout does not shrink them.
		for (int k=0; k<panels.size(); k++)
		{
		    JPanel myPanel=(JPanel)panels.get(k);
		    myPanel.setMinimumSize(new Dimension(panelWidth, myPanel.getPreferredSize().height));
		    myPanel.setPreferredSize(myPanel.getMinimumSize());
		    newContent.add(myPanel, gbc);
		    gbc.gridy++;
		}
        }
        // Focus goes to the first reset button when there is one; if no batteries were found, no
        // focus is set.
        if (m_ResetButtons.size()>0)
	{   
            newContent.setFocusedComponent((Component)m_ResetButtons.get(0));
	}
	// Replaces whatever content panel was shown before.
	setContentPanel(newContent);
    }
    

    /**
     * Lays out one battery on a five-column grid. Row 0 holds the bold title across all columns,
     * column 0 holds the icon over rows 1 to 3, and rows 1 to 3 hold caption/value pairs for
     * status, age and life remaining. The reset button sits in column 4 across rows 2 and 3.
     */
    private JPanel buildBatteryStatusPanel(BatteryInfo info, JButton resetButton)
    {
        GridBagConstraints statusGbc=new GridBagConstraints();
	JLabel mainLabel, batteryAgeCaption, batteryAgeLabel, batteryLifeCaption, batteryLifeLabel, batteryStatusLabel, batteryStatusCaption;
	Object[] mainTitleArgs=new Object[1];
	ImageIcon myIcon = null, statusIcon=null;
	JPanel perBatteryPanel=new JPanel(new GridBagLayout()); 
	perBatteryPanel.setOpaque(false);
        mainTitleArgs[0]=info.getLocationString();
	mainLabel=new JLabel(MessageFormat.format(Resource.getString("RESET_BATTERY_BATTERY_STRING"), mainTitleArgs));
	// Derives a bold font that keeps the label's own font name and size.
	mainLabel.setFont(new Font(mainLabel.getFont().getName(), Font.BOLD, mainLabel.getFont().getSize()));
	statusGbc.gridx = 0;
	statusGbc.gridy = 0;
	statusGbc.weightx = 0;
        statusGbc.weighty = 0;
        statusGbc.gridwidth = 5;
        statusGbc.gridheight = 1;
        statusGbc.anchor = GridBagConstraints.NORTHWEST;
        statusGbc.fill = GridBagConstraints.NONE;
	statusGbc.insets =new Insets(0, 0, 12, 0);
   	perBatteryPanel.add(mainLabel, statusGbc);
	// With no icon URL, the label is built with a null icon and shows nothing.
	if (SamUtilities.getBatteryIconURLFor(info)!=null)
	{
	    myIcon=new ImageIcon(SamUtilities.getBatteryIconURLFor(info));
	}
	JLabel iconLabel=new JLabel(myIcon);
	statusGbc.gridx = 0;
        statusGbc.gridy = 1;
        statusGbc.weightx = 0;
        statusGbc.weighty = 0;
        statusGbc.gridwidth = 1;
        statusGbc.gridheight = 3;
        statusGbc.anchor = GridBagConstraints.NORTHWEST;
        statusGbc.fill = GridBagConstraints.NONE;
	statusGbc.insets =new Insets(0, 0, 0, 12);
   	perBatteryPanel.add(iconLabel, statusGbc);
        batteryStatusCaption=new JLabel(Resource.getString("RESET_BATTERY_BATTERY_STATUS_LABEL"));
	statusGbc.gridx = 1;
        statusGbc.gridy = 1;
        statusGbc.weightx = 0;
        statusGbc.weighty = 0;
        statusGbc.gridwidth = 1;
        statusGbc.gridheight = 1;
        statusGbc.anchor = GridBagConstraints.NORTHWEST;
        statusGbc.fill = GridBagConstraints.NONE;
	statusGbc.insets =new Insets(0, 0, 12, 12);
        perBatteryPanel.add(batteryStatusCaption, statusGbc);
	if (SamUtilities.getBatteryStatusIconURLFor(info)!=null)
	{
	    statusIcon=new ImageIcon(SamUtilities.getBatteryStatusIconURLFor(info));
	}
	// Row 1 carries two values: a status icon in column 2 and the status text in columns 3 and 4.
	batteryStatusLabel=new JLabel(statusIcon);
	statusGbc.gridx = 2;
        statusGbc.gridy = 1;
        statusGbc.weightx = 0;
        statusGbc.weighty = 0;
        statusGbc.gridwidth = 1;
        statusGbc.gridheight = 1;
        statusGbc.anchor = GridBagConstraints.NORTHWEST;
        statusGbc.fill = GridBagConstraints.NONE;
	statusGbc.insets =new Insets(0, 0, 12, 12);
        perBatteryPanel.add(batteryStatusLabel, statusGbc);
	// Reuses the variable for a second label; the icon label was already added, so it stays in the
	// panel.
	batteryStatusLabel=new JLabel(info.getStatusString());
	statusGbc.gridx = 3;
        statusGbc.gridy = 1;
        statusGbc.weightx = 0;
        statusGbc.weighty = 0;
        statusGbc.gridwidth = 2;
        statusGbc.gridheight = 1;
        statusGbc.anchor = GridBagConstraints.NORTHWEST;
        statusGbc.fill = GridBagConstraints.NONE;
	statusGbc.insets =new Insets(0, 0, 12, 12);
    	perBatteryPanel.add(batteryStatusLabel, statusGbc);
        batteryAgeCaption=new JLabel(Resource.getString("RESET_BATTERY_BATTERY_AGE_LABEL"));
	statusGbc.gridx = 1;
        statusGbc.gridy = 2;
        statusGbc.weightx = 0;
        statusGbc.weighty = 0;
        statusGbc.gridwidth = 1;
        statusGbc.gridheight = 1;
        statusGbc.anchor = GridBagConstraints.NORTHWEST;
        statusGbc.fill = GridBagConstraints.NONE;
	statusGbc.insets =new Insets(0, 0, 12, 12);
        perBatteryPanel.add(batteryAgeCaption, statusGbc);
	batteryAgeLabel=new JLabel(info.getBatteryAgeString());
	statusGbc.gridx = 2;
        statusGbc.gridy = 2;
        statusGbc.weightx = 0;
        statusGbc.weighty = 0;
        statusGbc.gridwidth = 2;
        statusGbc.gridheight = 1;
        statusGbc.anchor = GridBagConstraints.NORTHWEST;
        statusGbc.fill = GridBagConstraints.NONE;
	statusGbc.insets =new Insets(0, 0, 12, 12);
    	perBatteryPanel.add(batteryAgeLabel, statusGbc);
        batteryLifeCaption=new JLabel(Resource.getString("RESET_BATTERY_BATTERY_REPLACEMENT_LABEL"));
	statusGbc.gridx = 1;
        statusGbc.gridy = 3;
        statusGbc.weightx = 0;
        statusGbc.weighty = 0;
        statusGbc.gridwidth = 1;
        statusGbc.gridheight = 1;
        statusGbc.anchor = GridBagConstraints.NORTHWEST;
        statusGbc.fill = GridBagConstraints.NONE;
	statusGbc.insets =new Insets(0, 0, 12, 12);
        perBatteryPanel.add(batteryLifeCaption, statusGbc);
	batteryLifeLabel=new JLabel(info.getBatteryLifeRemainingString());
	statusGbc.gridx = 2;
        statusGbc.gridy = 3;
        statusGbc.weightx = 0;
        statusGbc.weighty = 0;
        statusGbc.gridwidth = 2;
        statusGbc.gridheight = 1;
        statusGbc.anchor = GridBagConstraints.NORTHWEST;
        statusGbc.fill = GridBagConstraints.NONE;
	statusGbc.insets =new Insets(0, 0, 12, 12);
    	perBatteryPanel.add(batteryLifeLabel, statusGbc);
	statusGbc.gridx = 4;
        statusGbc.gridy = 2;
        // This is the only cell with nonzero weightx, so all extra width goes to column 4, and
        // NORTHEAST pins the button to the top right of that column.
        statusGbc.weightx = 1;
        statusGbc.weighty = 0;
        statusGbc.gridwidth = 1;
        statusGbc.gridheight = 2;
        statusGbc.anchor = GridBagConstraints.NORTHEAST;
        statusGbc.fill = GridBagConstraints.NONE;
	statusGbc.insets =new Insets(0, 0, 0, 0);
    	perBatteryPanel.add(resetButton, statusGbc);
	return perBatteryPanel;
    }


}
