/*
 * Builds a dialog panel that lists each battery in the tray of the array's first controller,
 * showing its location, status, age and remaining life next to a reset button, and resets the age
 * of the battery whose button is pressed. buildDialog reads the facade and fills two lists, the
 * battery infos and their buttons, which are linked by setting each button's action command to the
 * battery's toString. A click in actionPerformed finds the matching battery, stores it in
 * m_BatteryToReset and calls performOk. The confirmation text and the commit both read that field,
 * so it must be set before they run. performCommitAction sends a reset request and refreshes the
 * facade, and success rebuilds the whole panel from the refreshed data.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1084api04.sam.jal.BatteryInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.symbol.BatteryParamsUpdateDescriptor;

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
 * Panel for resetting the age of the batteries in a storage array.
 *
 */
public class ResetBatteryAge extends AbstractDialogPanelWithCompletePanel implements UserInterfaceConstants
{

	/**
	 * Reset buttons of the current build, in the same order as the non-null batteries added to
	 * m_AllBatteryInfos; both lists are cleared and refilled on every buildDialog.
	 */
	private ArrayList           m_ResetButtons;

	private StorageArrayFacade  m_Facade;
	/**
	 * Batteries shown in the current build; actionPerformed searches this list for the one whose
	 * toString equals a pressed button's action command.
	 */
	private ArrayList			m_AllBatteryInfos;
	/**
	 * Battery chosen by the last reset click; it is null until a button is pressed, and
	 * createConfirmationDialog and performCommitAction read it without a null check.
	 */
	private BatteryInfo         m_BatteryToReset = null;
    /**
     * Owner window for the confirmation message box.
     */
    private Window              m_Parent;

    /**
     * Kept so that each rebuild creates its ContentPanel in the same embedded mode that was given
     * to the superclass.
     */
    private boolean             m_IsEmbedded;


   /**
    * Constructor - Pass in any beans needed for this dialog.
    * Then calls "buildDialog".
    */
	public ResetBatteryAge(boolean isEmbedded, StorageArrayFacade facade, Window parent)
	{
		// The lists and the facade assigned below must exist before buildDialog runs, because it
		// clears the lists and reads the array info from the facade.
		super(6, isEmbedded);
        addCloseButton();
        m_IsEmbedded                 = isEmbedded;
        m_Parent                     = parent;
        m_AllBatteryInfos			 = new ArrayList();
        m_ResetButtons				 = new ArrayList();
		m_Facade = facade;
		
		buildDialog();
        useBackgroundCommitAction (true, true);
	} // ResetBatteryAge()



	// Find the battery belonging to the pressed reset button, then confirm and reset it.
	public void actionPerformed(ActionEvent event)
	{
		// Stays false for events from any other source, so performOk runs only after a reset
		// button is pressed.
		boolean foundSource = false;
		// The superclass sees every event before the search for a reset button starts.
		super.actionPerformed(event);
		for (int i = 0; i < m_ResetButtons.size(); i++)
		{
			
			if(event.getSource() == m_ResetButtons.get(i))
			{
				for(int j = 0; j < m_AllBatteryInfos.size(); j++)
				{
					// A button and a battery are linked only through equal strings: the button
					// matches the battery whose toString was used as its command, and if two
					// batteries give the same string, the first one in the list wins.
					if(((JButton)m_ResetButtons.get(i)).getActionCommand().equals(((BatteryInfo)m_AllBatteryInfos.get(j)).toString()))
					{
						m_BatteryToReset = ((BatteryInfo)m_AllBatteryInfos.get(j));
						foundSource = true;
						// Leaves only the inner loop; the outer loop goes on comparing the
						// remaining buttons against the event source.
						break;
					}
				}
			}
		}

		// Act on the events.
		if(foundSource)
			performOk();
		
	} // actionPerformed()
	




	/**
	 * Sends one parameter update that marks the chosen battery's age for reset, then refreshes the
	 * facade so the rebuild in success reads battery data fetched after the change.
	 * m_BatteryToReset must already be set by actionPerformed, and any exception passes to the
	 * caller.
	 */
	public void performCommitAction() throws Exception
	{

		BatteryParamsUpdateDescriptor batteryParams = new BatteryParamsUpdateDescriptor();
		// Targets the battery by the reference taken from the info object selected in
		// actionPerformed.
		batteryParams.setComponent(m_BatteryToReset.getBatteryRef());
		batteryParams.setResetBatteryAge(true);
		
		m_Facade.setBatteryParams(batteryParams);
        m_Facade.refresh();

	} // performCommitAction()




	// Rebuild the dialog to show the new battery state.
	protected void success()
	{
		// Runs after a successful commit; the rebuild clears the old buttons and batteries,
		// creates new ones from the refreshed array info and hands over a new content panel.
		buildDialog();
	} // success()




	protected ParentModalDialog createConfirmationDialog()
	{
		// The message text receives the chosen battery's location string as its only format
		// argument, so the prompt names the battery that is about to be reset.
		return new MessageBox(m_Parent, Resource.getString("RESET_BATTERY_MESSAGE_BOX_TITLE"), MessageFormat.format(Resource.getString("RESET_BATTERY_MESSAGE_BOX_TEXT"), new Object[] { m_BatteryToReset.getLocationString() }), 3, 8, 11);
	} // createConfirmationDialog()




    /**
     * Builds a fresh content panel with an intro label in row 0, then a status panel and reset
     * button for each non-null battery in the first controller's tray, moving down a row by
     * incrementing gridy. It is called from the constructor and again after each successful reset.
     */
    private void buildDialog()
	{
		StorageArrayInfo	thisStorageArray              = m_Facade.getStorageArrayInfo();
		ContentPanel		contentPanel		              = new ContentPanel(m_IsEmbedded);
		GridBagConstraints	gridBagConstraints            = new GridBagConstraints();
		boolean				hasFirstBeenSet				  = false;
		boolean				hasSecondBeenSet			  = false;
		int					maxTrayPanelWidth			  = 0;

        ArrayList           trayStatusPanels              = new ArrayList();
		ControllerInfo      controllerInfos[]             = thisStorageArray.getControllerInfos();
		BatteryInfo         subProductInfos[];

		// Drop the buttons and batteries of an earlier build
		m_AllBatteryInfos.clear();
		// Without clearing, a rebuild would keep the buttons from the earlier panel in the lists,
		// and every battery would be listed twice.
		m_ResetButtons.clear();

		controllerInfos = thisStorageArray.getControllerInfos();
		contentPanel.setLayout(new GridBagLayout());;
		contentPanel.setOpaque(false);
	    contentPanel.setHelpString("faq_tools_reset_battery");

		// Add the intro text
	    JLabel introText = new JLabel(Resource.getString("RESET_BATTERY_INTRO_TEXT"));
	    // The intro label takes row 0 and, with both weights at 1.0, absorbs extra space; the
	    // 12-pixel bottom and right insets separate it from the rows below.
	    gridBagConstraints.gridx                                   = 0;
	    gridBagConstraints.gridy                                   = 0;
	    gridBagConstraints.weightx                                 = 1.0;
	    gridBagConstraints.weighty                                 = 1.0;
	    gridBagConstraints.gridwidth                               = 1;
	    gridBagConstraints.gridheight                              = 1;
	    gridBagConstraints.anchor                                  = GridBagConstraints.NORTHWEST;
	    gridBagConstraints.fill                                    = GridBagConstraints.BOTH;
	    gridBagConstraints.insets                                  = new Insets(0, 0, 12, 12);
	    contentPanel.add(introText, gridBagConstraints);


		gridBagConstraints.anchor                                  = GridBagConstraints.NORTHWEST;
		// Battery rows keep their own size instead of stretching, and they start at row 1, below
		// the intro.
		gridBagConstraints.fill                                    = GridBagConstraints.NONE;
        gridBagConstraints.gridy                                   = 1;


		// With no controllers, or a null first entry, no battery rows are built and the panel
		// shows only the intro text.
		if(controllerInfos.length > 0 && controllerInfos[0] != null)
		{
			// Only the batteries in the tray that holds the first controller are listed; no other
			// tray is read here.
			subProductInfos = thisStorageArray.getBatteryInfosForTray(controllerInfos[0].getLocationInfo().getTrayInfo());
			for(int i = 0; i < subProductInfos.length; i++)
			{
				// A null entry gets no button and no panel.
				if(subProductInfos[i] != null)
				{
					m_AllBatteryInfos.add(subProductInfos[i]);
					
					JButton resetButton = new JButton(Resource.getString("RESET_BUTTON_TEXT"));
					// The action command ties this button to its battery for the lookup in
					// actionPerformed.
					resetButton.setActionCommand(subProductInfos[i].toString());
					resetButton.addActionListener(this);
					// Only the first two buttons get keyboard mnemonics, primary then secondary;
					// the button for a third or later battery has none.
					if(!hasFirstBeenSet)
					{
						hasFirstBeenSet = true;
						resetButton.setMnemonic(Resource.getChar("RESET_BATTERY_AGE_RESET_PRIMARY_MNEMONIC"));
					}
					else if(!hasSecondBeenSet)
					{
						hasSecondBeenSet = true;
						resetButton.setMnemonic(Resource.getChar("RESET_BATTERY_AGE_RESET_SECONDARY_MNEMONIC"));
					}
					
					m_ResetButtons.add(resetButton);
					
					JPanel trayPanel = buildBatteryStatusPanel(subProductInfos[i], resetButton);
					// Tracks the widest preferred width seen so far; for example, panels of 300
					// and 340 pixels leave 340.
					if(trayPanel.getPreferredSize().width > maxTrayPanelWidth)
						maxTrayPanelWidth = trayPanel.getPreferredSize().width;
					
					trayStatusPanels.add(trayPanel);
					
					// Add a separator for every battery but the last
					if(subProductInfos.length > 1 && i != subProductInfos.length-1)
					{
						JSeparator separator = new JSeparator();
						// The separator is as wide as this battery's panel and keeps its own
						// default height; its minimum is set to that size so the layout does not
						// shrink it.
						separator.setPreferredSize(new Dimension(trayPanel.getPreferredSize().width, separator.getPreferredSize().height));
						separator.setMinimumSize(separator.getPreferredSize());
						contentPanel.add(separator, gridBagConstraints);
						gridBagConstraints.gridy++;
					}
				}
			}

			// Now add each panel, only this time one width is set for all.
			for(int i = 0; i < trayStatusPanels.size(); i++)
			{
				JPanel panel = (JPanel)trayStatusPanels.get(i);
				// Gives each panel the widest width found above while keeping its own height, so
				// panels of 300 and 340 pixels both become 340 wide and line up.
				panel.setMinimumSize(new Dimension(maxTrayPanelWidth, panel.getPreferredSize().height));
				// Preferred size is set equal to the minimum so GridBagLayout uses the common
				// width.
				panel.setPreferredSize(panel.getMinimumSize());
				contentPanel.add(panel, gridBagConstraints);
				gridBagConstraints.gridy++;
			}
		}


	    // Focus goes to the first reset button only when at least one battery was listed.
	    if(m_ResetButtons.size() > 0)
	    	contentPanel.setFocusedComponent((Component)m_ResetButtons.get(0));
	    // Hands the new panel to the superclass; each rebuild creates a new ContentPanel rather
	    // than changing the old one.
	    setContentPanel(contentPanel);
	} // buildDialog()



	/**
	 * Lays out one battery on a five-column grid: a bold header across row 0, the battery icon in
	 * column 0 over rows 1 to 3, label and value pairs for status, age and remaining life in rows
	 * 1 to 3, and the reset button in column 4 over rows 2 and 3.
	 */
	private JPanel buildBatteryStatusPanel(BatteryInfo thisSubProductInfo, JButton resetButton)
	{
		GridBagConstraints	gridBagConstraints          = new GridBagConstraints();
		JLabel              component                   = null;
		JPanel              componentPanel;
		Object[]            componentStringArguments    = new Object[1];
		ImageIcon           componentImageIcon          = null;
		ImageIcon           statusImageIcon             = null;
		componentPanel = new JPanel(new GridBagLayout());
		componentPanel.setOpaque(false);

	    // The battery's location string is the single MessageFormat argument of the header
	    // pattern.
	    componentStringArguments[0] = thisSubProductInfo.getLocationString();
	    component = new JLabel(MessageFormat.format(Resource.getString("RESET_BATTERY_BATTERY_STRING"), componentStringArguments));

	    // Make this header text bold
	    component.setFont(new Font(component.getFont().getName(), Font.BOLD, component.getFont().getSize()));
	    
        // The header starts at column 0 and spans all five columns; its bottom inset of 12
        // separates it from the detail rows.
        gridBagConstraints.gridx                                   = 0;
        gridBagConstraints.gridy                                   = 0;
        gridBagConstraints.weightx                                 = 0.0;
        gridBagConstraints.weighty                                 = 0.0;
        gridBagConstraints.gridwidth                               = 5;
        gridBagConstraints.gridheight                              = 1;
        gridBagConstraints.anchor                                  = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill                                    = GridBagConstraints.NONE;
        gridBagConstraints.insets                                  = new Insets(0, 0, 12, 0);
        componentPanel.add(component, gridBagConstraints);

	    // Now add the image for the component
	    if(SamUtilities.getBatteryIconURLFor(thisSubProductInfo) != null)
		    componentImageIcon = new ImageIcon(SamUtilities.getBatteryIconURLFor(thisSubProductInfo));
	    // When the utility returns no URL the icon stays null, so this label is blank but still
	    // fills column 0 of rows 1 to 3.
	    component = new JLabel(componentImageIcon);
        gridBagConstraints.gridx                                   = 0;
        gridBagConstraints.gridy                                   = 1;
        gridBagConstraints.weightx                                 = 0.0;
        gridBagConstraints.weighty                                 = 0.0;
        gridBagConstraints.gridwidth                               = 1;
        gridBagConstraints.gridheight                              = 3;
        gridBagConstraints.anchor                                  = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill                                    = GridBagConstraints.NONE;
        gridBagConstraints.insets                                  = new Insets(0, 0, 0, 12);
        componentPanel.add(component, gridBagConstraints);

	    component = new JLabel(Resource.getString("RESET_BATTERY_BATTERY_STATUS_LABEL"));
        gridBagConstraints.gridx                                   = 1;
        gridBagConstraints.gridy                                   = 1;
        gridBagConstraints.weightx                                 = 0.0;
        gridBagConstraints.weighty                                 = 0.0;
        gridBagConstraints.gridwidth                               = 1;
        gridBagConstraints.gridheight                              = 1;
        gridBagConstraints.anchor                                  = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill                                    = GridBagConstraints.NONE;
        gridBagConstraints.insets                                  = new Insets(0, 0, 12, 12);
        componentPanel.add(component, gridBagConstraints);

	    if(SamUtilities.getBatteryStatusIconURLFor(thisSubProductInfo) != null)
		    statusImageIcon = new ImageIcon(SamUtilities.getBatteryStatusIconURLFor(thisSubProductInfo));
	    // The same rule applies to the status icon: with no URL the label is blank, and the status
	    // text still sits in column 3.
	    component = new JLabel(statusImageIcon);
        gridBagConstraints.gridx                                   = 2;
        gridBagConstraints.gridy                                   = 1;
        gridBagConstraints.weightx                                 = 0.0;
        gridBagConstraints.weighty                                 = 0.0;
        gridBagConstraints.gridwidth                               = 1;
        gridBagConstraints.gridheight                              = 1;
        gridBagConstraints.anchor                                  = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill                                    = GridBagConstraints.NONE;
        gridBagConstraints.insets                                  = new Insets(0, 0, 12, 12);
        componentPanel.add(component, gridBagConstraints);

	    // The status text spans columns 3 and 4, after the status icon in column 2; the age and
	    // remaining-life values instead start in column 2 and span two columns, because those rows
	    // have no icon.
	    component = new JLabel(thisSubProductInfo.getStatusString());
        gridBagConstraints.gridx                                   = 3;
        gridBagConstraints.gridy                                   = 1;
        gridBagConstraints.weightx                                 = 0.0;
        gridBagConstraints.weighty                                 = 0.0;
        gridBagConstraints.gridwidth                               = 2;
        gridBagConstraints.gridheight                              = 1;
        gridBagConstraints.anchor                                  = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill                                    = GridBagConstraints.NONE;
        gridBagConstraints.insets                                  = new Insets(0, 0, 12, 12);
        componentPanel.add(component, gridBagConstraints);
		

	    component = new JLabel(Resource.getString("RESET_BATTERY_BATTERY_AGE_LABEL"));
        gridBagConstraints.gridx                                   = 1;
        gridBagConstraints.gridy                                   = 2;
        gridBagConstraints.weightx                                 = 0.0;
        gridBagConstraints.weighty                                 = 0.0;
        gridBagConstraints.gridwidth                               = 1;
        gridBagConstraints.gridheight                              = 1;
        gridBagConstraints.anchor                                  = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill                                    = GridBagConstraints.NONE;
        gridBagConstraints.insets                                  = new Insets(0, 0, 12, 12);
        componentPanel.add(component, gridBagConstraints);

	    component = new JLabel(thisSubProductInfo.getBatteryAgeString());
        gridBagConstraints.gridx                                   = 2;
        gridBagConstraints.gridy                                   = 2;
        gridBagConstraints.weightx                                 = 0.0;
        gridBagConstraints.weighty                                 = 0.0;
        gridBagConstraints.gridwidth                               = 2;
        gridBagConstraints.gridheight                              = 1;
        gridBagConstraints.anchor                                  = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill                                    = GridBagConstraints.NONE;
        gridBagConstraints.insets                                  = new Insets(0, 0, 12, 12);
        componentPanel.add(component, gridBagConstraints);

	    component = new JLabel(Resource.getString("RESET_BATTERY_BATTERY_REPLACEMENT_LABEL"));
        gridBagConstraints.gridx                                   = 1;
        gridBagConstraints.gridy                                   = 3;
        gridBagConstraints.weightx                                 = 0.0;
        gridBagConstraints.weighty                                 = 0.0;
        gridBagConstraints.gridwidth                               = 1;
        gridBagConstraints.gridheight                              = 1;
        gridBagConstraints.anchor                                  = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill                                    = GridBagConstraints.NONE;
        gridBagConstraints.insets                                  = new Insets(0, 0, 12, 12);
        componentPanel.add(component, gridBagConstraints);

	    component = new JLabel(thisSubProductInfo.getBatteryLifeRemainingString());
        gridBagConstraints.gridx                                   = 2;
        gridBagConstraints.gridy                                   = 3;
        gridBagConstraints.weightx                                 = 0.0;
        gridBagConstraints.weighty                                 = 0.0;
        gridBagConstraints.gridwidth                               = 2;
        gridBagConstraints.gridheight                              = 1;
        gridBagConstraints.anchor                                  = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill                                    = GridBagConstraints.NONE;
        gridBagConstraints.insets                                  = new Insets(0, 0, 12, 12);
        componentPanel.add(component, gridBagConstraints);

        // Now we add the reset button
		gridBagConstraints.gridx                                   = 4;
		gridBagConstraints.gridy                                   = 2;
        // Only this cell has horizontal weight, so spare width goes to column 4, and the NORTHEAST
        // anchor pushes the button to the panel's right edge, level with the age row and spanning
        // the remaining-life row.
        gridBagConstraints.weightx                                 = 1.0;
        gridBagConstraints.weighty                                 = 0.0;
        gridBagConstraints.gridwidth                               = 1;
        gridBagConstraints.gridheight                              = 2;
        gridBagConstraints.anchor                                  = GridBagConstraints.NORTHEAST;
        gridBagConstraints.fill                                    = GridBagConstraints.NONE;
        gridBagConstraints.insets                                  = new Insets(0, 0, 0, 0);
        componentPanel.add(resetButton, gridBagConstraints);

		// Returned without a fixed size; buildDialog later sets its minimum and preferred width to
		// that of the widest panel.
		return componentPanel;
	} // buildBatteryStatusPanel()

	
} // ResetBatteryAge class
