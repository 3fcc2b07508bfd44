/*
 * Runs a Swing wizard that creates a volume group on a storage array through StorageArrayFacade,
 * and can then open CreateVolumeWizard on the new group. Each public constructor stores the drive
 * type and media type, then calls initWizard, which builds the introduction, name, automatic and
 * manual cards. Before a card appears, the WizardDialog base calls showingCard, which sets the
 * title and back card; showedCard, given the current card, picks the card that Next leads to. The
 * cards report validity through cardChanged, which keeps the Next/Finish button and the chosen
 * VolumeCandidate in step. onFinish creates the group in a background task and then shows a
 * success dialog.
 */
package zaltevo.v1070api16.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.DriveInfo;
import zaltevo.v1070api16.sam.jal.ManagementOperationFailedException;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.jal.VolumeGroupInfo;
import zaltevo.v1070api16.sam.util.AbstractContentCard;
import zaltevo.v1070api16.sam.util.BackgroundTaskAdapter;
import zaltevo.v1070api16.sam.util.CardChangedListener;
import zaltevo.v1070api16.sam.util.WizardDialog;
import zaltevo.v1070api16.shared.QuickHelpButton;
import zaltevo.v1070api16.shared.TextAreaNoFocus;
import zaltevo.v1070api16.shared.wizard.DialogPanel;
import zaltevo.v1070api16.shared.wizard.DialogPanelEvent;
import zaltevo.v1070api16.shared.wizard.DialogPanelListener;
import zaltevo.v1070api16.shared.wizard.MessagePanel;
import zaltevo.v1070api16.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1070api16.symbol.RAIDLevel;
import zaltevo.v1070api16.symbol.SecurityType;
import zaltevo.v1070api16.symbol.VolumeCandidate;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class CreateVolumeGroupWizard extends WizardDialog implements CardChangedListener
{
	// Wizard names
	private static final String INTRODUCTION_CARD = "IntroductionCard";
	private static final String NAME_CARD = "NameCard";
	private static final String AUTOMATIC_CANDIDATE_CARD = "AutomaticCandidateCard";
	private static final String MANUAL_CANDIDATE_CARD = "ManualCandidateCard";
	
	// Components of the wizard for data sharing
	private Window m_Parent;
	private HelpBroker m_HelpBroker;
	private StorageArrayFacade m_Facade;
	/**
	 * Drives preselected by the caller; stays null with the type-based constructor, which sends
	 * the intro card, the manual card and the name card's security check down their no-drive
	 * paths.
	 */
	private DriveInfo[] m_DefaultDriveInfo = null;
	/**
	 * Integer codes for drive type and media type, either copied from the first preselected drive
	 * or passed in; every card receives them unchanged.
	 */
	private int m_DriveType = 0;
	private int m_DriveMediaType = 0;
	/**
	 * Selects the success dialog's wording and options, and which response opens the volume
	 * wizard.
	 */
	private boolean m_CreateVolume;
	/**
	 * When true, setVisible(true) shows a confirmation prompt before the wizard window appears.
	 */
	private boolean m_ShowVolumeGroupRequired = false;
	
	private VolumeGroupWizardIntroCard m_IntroductionCard;
	private AutoSelectionCandidateCard m_AutomaticCandidateCard = null;
	/**
	 * Candidate last captured by cardChanged from the automatic or manual card; cleared when the
	 * showing card becomes invalid, and read by onFinish.
	 */
	private VolumeCandidate m_VolumeCandidate = null;
	private ManualSelectionCandidateCard m_ManualSelectionCard;
	private VolumeGroupNameCard m_VolumeGroupNameCard;
	/**
	 * Written by the background task in launchVolumeWizard and read by that task's success
	 * callback.
	 */
	private VolumeGroupInfo m_VolumeGroupInfo;
	
	/**
	 * Cleared the first time the user leaves the name card, so the security checkbox defaults are
	 * computed only on its first showing and later visits keep the user's choice.
	 */
	private boolean m_NameCardNeverShown = true;
	/**
	 * Response label that counts as the affirmative answer in the success dialog; assigned before
	 * the listener that compares against it is attached.
	 */
	private String m_DialogAffirmOption;
	
	// Shared constructor used by the public constructors
	private CreateVolumeGroupWizard(Window parent,StorageArrayFacade facade,HelpBroker helpBroker,
			boolean showVgRequired, boolean createVolume)
	{
		super(parent,Resource.getString("CREATE_VOLUME_FIRST_CARD_TITLE"), helpBroker,
			"create_vol_group_wiz_intro");
		
		m_Parent = parent;
		m_Facade = facade;
		m_HelpBroker = helpBroker;
		m_ShowVolumeGroupRequired = showVgRequired;
		m_CreateVolume = createVolume;
	}

    // Public constructor called to create volume group directly
	public CreateVolumeGroupWizard(Window parent,StorageArrayFacade facade,DriveInfo[] driveInfoArray,HelpBroker helpBroker,
			boolean showVgRequired, boolean createVolume)
	{
		this(parent, facade, helpBroker, showVgRequired, createVolume);
		
		m_DefaultDriveInfo = driveInfoArray;
		m_DriveType = m_DefaultDriveInfo[0].getPhyDriveType().getValue();
		m_DriveMediaType = m_DefaultDriveInfo[0].getDriveMediaType().getValue();
		initWizard();
	}
	
	// Public constructor called with a drive media type and drive type
	public CreateVolumeGroupWizard(Window parent,StorageArrayFacade facade, int driveMediaType,int driveType,HelpBroker helpBroker,
			boolean showVgRequired, boolean createVolume)
	{
		this(parent, facade, helpBroker, showVgRequired, createVolume);
		
		m_DriveType = driveType;
		m_DriveMediaType = driveMediaType;
		initWizard();
	}
	
	/**
	 * Showing with the prompt flag set opens a modal message first. YES shows the window through
	 * showWindow, which bypasses this override so the prompt does not appear again. NO closes the
	 * wizard through cancel, and any other response does neither. Hiding, or showing without the
	 * flag, goes straight to the base.
	 */
	public void setVisible(boolean visible)
	{
 	    if (visible && m_ShowVolumeGroupRequired)
 	    {
 	    	MessagePanel panel = new MessagePanel(
 	                Resource.getString("CREATE_VG_WIZARD_UNCONFIG_DIALOG_TITLE"),
 	                Resource.getString("CREATE_VG_WIZARD_UNCONFIG_DIALOG_TEXT"),
 	                3, 5, false);
 	    	panel.setDefaultButton(DialogPanel.OK_LABEL);
 	        panel.addDialogPanelListener(
 	                new DialogPanelListener()
 	                {
 	                    public void panelClosed(DialogPanelEvent dpe)
 	                    {
 	                        DialogPanel source = (DialogPanel)dpe.getSource();
 	                        if (source.getResponse().equals(DialogPanel.NO_LABEL))
 	                        {
 	                        	cancel();
 	                        }
 	                        if (source.getResponse().equals(DialogPanel.YES_LABEL))
 	                        { 
 	                        	showWindow(true);
 	                        } 
 	                    }
 	                });

 	    	panel.setVisible(true);
 	    	panel.showDialog(m_Parent, true);
 	    
 	    } else
 	    {
 	    	showWindow(visible);
 	    }
	}
	
	public void showWindow(boolean visible)
	{
		super.setVisible(visible);
	}
	
	// CardChangedListener interface
	public void cardChanged(AbstractContentCard card)
	{
		if (card.isDataValid())
		{
			m_NextFinishButton.setEnabled(true);
			
			if (card == m_AutomaticCandidateCard)
			{
				m_VolumeCandidate = m_AutomaticCandidateCard.getVolumeCandidate();
			} else if (card == m_ManualSelectionCard)
			{
				m_VolumeCandidate = m_ManualSelectionCard.getVolumeCandidateInfo();
			}
			
		} else
		{
			if (card.isShowing())
			{
				m_VolumeCandidate = null;
				m_NextFinishButton.setEnabled(false);
			}
		}
	}
	
	public StorageArrayFacade getStorageArrayFacade()
	{
		return m_Facade;
	}
	
	/**
	 * Posts a WINDOW_CLOSING event to this dialog, so cancelling takes the same path as closing
	 * the window from its frame.
	 */
	public void cancel()
   	{
       	dispatchEvent(new WindowEvent (this, WindowEvent.WINDOW_CLOSING));
   	}
	
	/**
	 * Runs for the card being left and decides where Next goes. The intro always leads to the name
	 * card. The name card is validated before moving on. An empty next card marks a candidate card
	 * as the last one.
	 */
	protected void showedCard(String currentCard)
	{
		// Introduction card
		if ( currentCard.equals(INTRODUCTION_CARD) )
		{
			setNextCard(NAME_CARD);
		}
		// Name card
		else if (currentCard.equals(NAME_CARD))
		{
			m_NameCardNeverShown = false;
			
			// Going back skips validation, and the next card is set to the name card so that Next
			// from the intro returns here.
			if (backButtonHit())
			{
				setNextCard(NAME_CARD);
				return;
			}

			// An invalid or duplicate name shows a modal error and keeps the name card as the next
			// card. The early return skips the choice between the automatic and manual paths.
			if (!m_VolumeGroupNameCard.getVolumeGroupNameValid())
			{
				MessagePanel panel = new MessagePanel(Resource.getString("INVALID_NAME_ERROR"),
					Resource.getString("INVALID_NAME"),4,
					3, false);
				panel.setDefaultButton(DialogPanel.OK_LABEL);
				panel.showDialog(this, true);
				setNextCard(NAME_CARD);
				return;
			}
			
			// The duplicate check is given the name currently entered on the card.
			if (m_VolumeGroupNameCard.getVolumeGroupNameDuplicate(m_VolumeGroupNameCard.getVolumeGroupName()))
            {
                MessagePanel panel = new MessagePanel(
                		Resource.getString("CREATE_VG_WIZARD_INCORRECT_NAME_TITLE"),
                		Resource.getString("CREATE_VG_WIZARD_DUPLICATE_VG_NAME"),
                		4,
                		3,
                		false);
                panel.setDefaultButton(DialogPanel.OK_LABEL);
                panel.showDialog(this, true);
                setNextCard(NAME_CARD);
                return;
            }
			
			// 1 = automatic selection, otherwise manual selection
			if (m_VolumeGroupNameCard.getSelectionType() == 1)
				setNextCard(AUTOMATIC_CANDIDATE_CARD);
			else
				setNextCard(MANUAL_CANDIDATE_CARD);
		}
		else if (currentCard.equals(AUTOMATIC_CANDIDATE_CARD))
		{
			// Automatic card does not need to set any card
			setNextCard("");
		}
		else if (currentCard.equals(MANUAL_CANDIDATE_CARD))
		{
			// Manual card does not need to set any card
			setNextCard("");
		}
	}
	
	/**
	 * Creation runs in a BackgroundTaskAdapter using the candidate last captured by cardChanged
	 * and the entered name. Success opens the follow-up dialog. If the password prompt is
	 * cancelled, the whole wizard closes.
	 */
	protected void onFinish()
	{
		new BackgroundTaskAdapter(this, m_Facade)
        {
            public void performOp()
                throws ManagementOperationFailedException
            {
            	
            	Trace.println(10,Level.INFO,"Create volume group: \n" +
            			"       Volume name: " + m_VolumeGroupNameCard.getVolumeGroupName() + "\n" +
            			"       RaidLevel: " + m_VolumeCandidate.getRaidLevel().getValue() + "\n" +
            			"       Number Of Drives: " + m_VolumeCandidate.getDriveRefList().getDriveRef().length);

            	m_Facade.createVolumeGroup(m_VolumeCandidate, m_VolumeGroupNameCard.getVolumeGroupName());
            }

            public void success()
            {
            	launchVolumeGroupSuccessDialog();
            }
            
            public void passwordCancel()
            {
            	CreateVolumeGroupWizard.this.cancel();
            }
        }.start();
	}

	/**
	 * Every showing first resets the button to Next. Only the two candidate cards switch it to
	 * Finish, since they are the last step on either path.
	 */
	protected void showingCard(String nextCard)
	{
		changeFinishToNext();
		
		// Introduction card
		if ( nextCard.equals(INTRODUCTION_CARD) )
		{
			Trace.println(10, Level.INFO, "CreateVolumeGroupWizard:showingCard-INTRODUCTION_CARD");
			setTitle(Resource.getString("CREATE_VG_WIZARD_INTRO_CARD_TITLE"));
			setBackCard(null); // First card
		}
		// Name card
		else if (nextCard.equals(NAME_CARD))
		{
			Trace.println(10, Level.INFO, "CreateVolumeGroupWizard : showingCard - NAME_CAR");
			setTitle(Resource.getString("CREATE_VG_WIZARD_NAME_CARD_TITLE"));
			
			// If it is showing this card the first time
			//   Determine whether to allow the volume to be secure capable or not
			if (m_NameCardNeverShown)
			{
				// The checkbox starts disabled. It is enabled and pre-checked only if three things
				// hold: a lock key is set, the automatic card has a candidate for security type 2
				// or 3, and either no drives were preselected or all of them are security capable.
				// This relies on initWizard having created the automatic card before any card is
				// shown.
				m_VolumeGroupNameCard.enableSecurityCheckbox(false);
				
				if (   m_Facade.getStorageArrayInfo().isSecurityLockKeySet()				// Is a security key set
					&& (   m_AutomaticCandidateCard.isCandidateAvailable(2)
					    || m_AutomaticCandidateCard.isCandidateAvailable(3))
					&& (   m_DefaultDriveInfo == null
						|| VolumeUtils.areAllDrivesSecurityCapable(m_DefaultDriveInfo)))
				{
					m_VolumeGroupNameCard.enableSecurityCheckbox(true);
					m_VolumeGroupNameCard.setSecurityCheckboxSelected(true);
				}
			}
			
			setBackCard(INTRODUCTION_CARD);
		}
		else if (nextCard.equals(AUTOMATIC_CANDIDATE_CARD))
		{
			Trace.println(10, Level.INFO, "CreateVolumeGroupWizard : showingCard - AUTOMATIC_CANDIDATE_CARD");
			setTitle(Resource.getString("CREATE_VG_WIZARD_AUTO_CARD_TITLE"));
			setBackCard(NAME_CARD);
			
			// Let the automatic selection panel know about the drive information
            m_AutomaticCandidateCard.overrideDefaultRAIDLevel(new RAIDLevel(-2));
            m_AutomaticCandidateCard.setDriveType(m_DriveMediaType, m_DriveType, m_VolumeGroupNameCard.getVolumeGroupSecurityChoice(1));
            m_AutomaticCandidateCard.setSelectCapacityLabel(m_VolumeGroupNameCard.isSecurityCheckboxChecked());
            changeNextToFinish();
		}
		else if (nextCard.equals(MANUAL_CANDIDATE_CARD))
		{
			Trace.println(10, Level.INFO, "CreateVolumeGroupWizard : showingCard - MANUAL_CANDIDATE_CARD");
			setTitle(Resource.getString("CREATE_VG_WIZARD_MANUAL_CARD_TITLE"));
			setBackCard(NAME_CARD);
			// The manual card receives a different argument to getVolumeGroupSecurityChoice than
			// the automatic card does; both take the drive codes unchanged.
			m_ManualSelectionCard.setDriveType(m_DriveMediaType, m_DriveType, m_VolumeGroupNameCard.getVolumeGroupSecurityChoice(2));
			
			// If default drive info was provided, show selected drives then display warning for FDE enabled
			if (m_DefaultDriveInfo != null)
			{
				boolean foundFde = false;
				// With security unchecked, only preselected drives that are not FDE-enabled become
				// the card's drives, and a warning lists any FDE-enabled ones. For example, 4
				// preselected drives with 1 FDE-enabled gives 3 selected drives and 1 in the
				// warning. With security checked, all preselected drives are used.
				if (!m_VolumeGroupNameCard.isSecurityCheckboxChecked())
				{
					// Split provided drives based on FDE enabled status
					ArrayList nonFdeArray = new ArrayList();
					ArrayList fdeArray = new ArrayList();
					for (int i = 0; i < m_DefaultDriveInfo.length; i++)
					{
						if (((DriveInfo)m_DefaultDriveInfo[i]).getFdeEnabled() == true)
						{
							foundFde = true;
							fdeArray.add(m_DefaultDriveInfo[i]);
						}
						else
							nonFdeArray.add(m_DefaultDriveInfo[i]);
					}
					
					DriveInfo[] nonFdeDrives = new DriveInfo[nonFdeArray.size()];
					nonFdeArray.toArray(nonFdeDrives);
					m_ManualSelectionCard.setUserDefinedDrives(nonFdeDrives);
					DriveInfo[] fdeDrives = new DriveInfo[fdeArray.size()];
					fdeArray.toArray(fdeDrives);
					
					// Show the warning if FDE enabled drives are selected
					if (foundFde)
					{
						MessagePanelWithMixedContents panel = new MessagePanelWithMixedContents(Resource.getString("SECURE_VG_WARNIG_TITLE"),
								Resource.getString("SECURE_VG_WARNING_MESSAGE"),2, 3, false);
						panel.addMessageComponent(m_ManualSelectionCard.getSelectedDrivePanel(fdeDrives));
						panel.showDialog(this, true).setVisible(true);
						
					}
				}
				else
				{
					m_ManualSelectionCard.setUserDefinedDrives(m_DefaultDriveInfo);
				}
				
			}

            // The unselected-drives label is updated on every showing, whether or not drives were
            // preselected.
            m_ManualSelectionCard.setUnselectedDrivesLabel(m_VolumeGroupNameCard.isSecurityCheckboxChecked());
            changeNextToFinish();
		}
	}

	/**
	 * After the base advances, the button follows the new card's validity, and focus is set later
	 * through invokeLater so it happens after the events queued by the card switch. An empty
	 * current card name is skipped.
	 */
	protected void onNextFinish()
	{
		super.onNextFinish();
		
		if (getCurrentCard() != null &&
			getCurrentCard().length() > 0)
		{
			final AbstractContentCard card = (AbstractContentCard)getCardByName(getCurrentCard());
			m_NextFinishButton.setEnabled(card.isDataValid());
			SwingUtilities.invokeLater(
                    new Runnable()
                    {
                        public void run()
                        {
                            card.setInitialFocus();
                        }
                    });
		}
	}

	/**
	 * Same button update as onNextFinish, without moving focus.
	 */
	protected void onBack()
	{
		super.onBack();
		
		if (getCurrentCard() != null &&
			getCurrentCard().length() > 0)
		{
			AbstractContentCard card = (AbstractContentCard)getCardByName(getCurrentCard());
			m_NextFinishButton.setEnabled( card.isDataValid() );
		}
	}
	
	/**
	 * Cards are added in display order. With preselected drives, selection type 2 routes the name
	 * card to the manual card, whose preselection logic uses those drives. Sizing runs last so the
	 * preferred size covers every added card.
	 */
	private void initWizard()
	{
		createIntroductionCard();
		createVolumeGroupNameCard();
        createAutomaticCandidateCard();
        createManualCandidateCard();
        
        // If default defined drive information was provided, set the vg selection to manual
        if (m_DefaultDriveInfo != null)
        	m_VolumeGroupNameCard.setSelectionType(2);
        
        setSize (getPreferredSize());
	}
	
	private void createIntroductionCard()
    {
        m_IntroductionCard =
            new VolumeGroupWizardIntroCard(this,m_DefaultDriveInfo,m_DriveMediaType,m_DriveType,m_HelpBroker);
        addCard (m_IntroductionCard, INTRODUCTION_CARD, "create_vol_group_wiz_intro");
    }
	
	private void createVolumeGroupNameCard()
    {
		m_VolumeGroupNameCard =
            new VolumeGroupNameCard(this,m_Facade.getStorageArrayInfo());
		addCard (m_VolumeGroupNameCard, NAME_CARD, "create_vg_wiz_name_card");
    }
	
	/**
	 * Fills the automatic card's configurable panel top to bottom: an intro text, a RAID level
	 * help button, a tray-loss help button, and a drawer-loss button only when
	 * VolumeUtils.isWembleyTrayExists holds for the array's trays. Each button sits in a
	 * horizontal box with trailing glue.
	 */
	private void createAutomaticCandidateCard()
    {
		Trace.println(10,Level.INFO,"CreateVolumeGroupWizard : createAutomaticCandidateCard");
        m_AutomaticCandidateCard =
            new AutoSelectionCandidateCard(this, m_Facade.getStorageArrayInfo().getSupportedRAIDLevels());
        JPanel panel = m_AutomaticCandidateCard.getConfigurablePanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        
        TextAreaNoFocus areaComp = new TextAreaNoFocus(panel.getBackground(), Resource.getString ("CREATE_VG_AUTO_INTRO"));
        panel.add (areaComp);
        panel.add (Box.createVerticalStrut (12));
        
    	QuickHelpButton helpButton
        = new QuickHelpButton(Resource.getString ("CREATE_VOLUME_CHOOSE_RAID_LEVEL_HELP"),"fa_raidlevel",
             m_HelpBroker);
    	helpButton.setAlignmentX (RIGHT_ALIGNMENT);
    	Box horizontalPanel2 = Box.createHorizontalBox();
    	horizontalPanel2.add(helpButton);
    	panel.add(horizontalPanel2);
    	horizontalPanel2.add(Box.createHorizontalGlue());

    	panel.add (Box.createVerticalStrut (6));
    	Box horizontalPanel3 = Box.createHorizontalBox();
    	QuickHelpButton trayLossHelpButton
    		= new QuickHelpButton(Resource.getString ("CREATE_VOLUME_TRAY_LOSS_PROTECTION_HELP"),"fa_protectionattributes",
                   m_HelpBroker);
    	trayLossHelpButton.setAlignmentX (RIGHT_ALIGNMENT);
    	horizontalPanel3.add(trayLossHelpButton);
    	horizontalPanel3.add(Box.createHorizontalGlue());
    	panel.add(horizontalPanel3);
    	
    	if (VolumeUtils.isWembleyTrayExists(m_Facade.getStorageArrayInfo().getTrayInfos()))
    	{
    		QuickHelpButton drawerLossHelpButton
        		= new QuickHelpButton(Resource.getString ("CREATE_VOLUME_DRAWER_LOSS_PROTECTION_HELP"),"fa_drawerlossprotection",
                       m_HelpBroker);
    		drawerLossHelpButton.setAlignmentX (RIGHT_ALIGNMENT);
        	Box horizontalPanel4 = Box.createHorizontalBox();
        	horizontalPanel4.add(drawerLossHelpButton);
        	horizontalPanel4.add(Box.createHorizontalGlue());
        	panel.add(horizontalPanel4);
    	}
    	
    	panel.add (Box.createVerticalStrut (24));

    	// Restrict the security types offered when secure volume group creation is enabled
        if (VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 21))
        {
        	// A set lock key allows security types 2 and 3; otherwise only 2 is allowed. When
        	// feature 21 is off, no call is made here and the card keeps the types it was
        	// constructed with.
        	if (m_Facade.getStorageArrayInfo().isSecurityLockKeySet() == true)
        		m_AutomaticCandidateCard.setDriveType(m_DriveMediaType, m_DriveType, new SecurityType[]{new SecurityType (2),new SecurityType (3)});
        	else
        		m_AutomaticCandidateCard.setDriveType(m_DriveMediaType, m_DriveType, new SecurityType[]{new SecurityType (2)});
        }
        	
        addCard (m_AutomaticCandidateCard, AUTOMATIC_CANDIDATE_CARD, "create_vg_wiz_auto_candidates");
    }
	
	/**
	 * Builds the same help layout as the automatic card, without the security-type setup.
	 * Preselected drives and drive codes go to the card's constructor.
	 */
	private void createManualCandidateCard()
    {
		Trace.println(10,Level.INFO,"CreateVolumeGroupWizard : createManualCandidateCard");
		m_ManualSelectionCard =
            new ManualSelectionCandidateCard(this, m_DefaultDriveInfo, 
            		m_Facade.getStorageArrayInfo().getSupportedRAIDLevels(),m_DriveMediaType,m_DriveType);

        JPanel panel = m_ManualSelectionCard.getConfigurablePanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        
        TextAreaNoFocus areaComp = new TextAreaNoFocus(panel.getBackground(), Resource.getString ("CREATE_VG_MANUAL_EXPLANATION"));
    	panel.add (areaComp);
    	panel.add (Box.createVerticalStrut (12));

    	QuickHelpButton helpButton
            = new QuickHelpButton(Resource.getString ("CREATE_VOLUME_CHOOSE_RAID_LEVEL_HELP"),"fa_raidlevel",
                 m_HelpBroker);
    	helpButton.setAlignmentX (RIGHT_ALIGNMENT);
    	Box horizontalPanel = Box.createHorizontalBox();
    	horizontalPanel.add(helpButton);
    	horizontalPanel.add(Box.createHorizontalGlue());
    	
    	panel.add(horizontalPanel);

    	// Tray loss protection entry
    	panel.add (Box.createVerticalStrut (6));
    	Box horizontalPanel2 = Box.createHorizontalBox();
    	QuickHelpButton trayLossHelpButton
            = new QuickHelpButton(Resource.getString ("CREATE_VOLUME_TRAY_LOSS_PROTECTION_HELP"),"fa_protectionattributes",
                 m_HelpBroker);
    	trayLossHelpButton.setAlignmentX (RIGHT_ALIGNMENT);
    	horizontalPanel2.add(trayLossHelpButton);
    	horizontalPanel2.add(Box.createHorizontalGlue());
    	panel.add(horizontalPanel2);
    	
    	if (VolumeUtils.isWembleyTrayExists(m_Facade.getStorageArrayInfo().getTrayInfos()))
    	{
    		QuickHelpButton drawerLossHelpButton
        		= new QuickHelpButton(Resource.getString ("CREATE_VOLUME_DRAWER_LOSS_PROTECTION_HELP"),"fa_drawerlossprotection",
                 m_HelpBroker);
    		drawerLossHelpButton.setAlignmentX (RIGHT_ALIGNMENT);
        	Box horizontalPanel3 = Box.createHorizontalBox();
        	horizontalPanel3.add(drawerLossHelpButton);
        	horizontalPanel3.add(Box.createHorizontalGlue());
        	panel.add(horizontalPanel3);
    	}
    	
        addCard (m_ManualSelectionCard, MANUAL_CANDIDATE_CARD, "create_vg_wiz_manual_candidates");
    }
	
	/**
	 * With m_CreateVolume set, the dialog shows message B with options 3 and treats OK as
	 * affirmative. Otherwise it shows message A with options 5, adds a question label, and treats
	 * YES as affirmative. An affirmative response starts the volume wizard, and any other response
	 * goes to onCancel.
	 */
	private void launchVolumeGroupSuccessDialog()
	{
		QuickHelpButton helpButton
        = new QuickHelpButton(Resource.getString ("CREATE_VG_WIZARD_LEARN_VOLUMES"),"concept_sarray_volumes",
                m_HelpBroker);
		
		String message;
		int options;
		if (m_CreateVolume)
		{
			message = Resource.getString("VOLUME_GROUP_SUCCESS_MESSAGE_B");
			options = 3;
			m_DialogAffirmOption = DialogPanel.OK_LABEL;
		}
		else
		{
			message = Resource.getString("VOLUME_GROUP_SUCCESS_MESSAGE_A");
			options = 5;
			m_DialogAffirmOption = DialogPanel.YES_LABEL;
		}
		
		MessagePanelWithMixedContents successPanel
		 				= new MessagePanelWithMixedContents(Resource.getString ("VOLUME_GROUP_SUCCESS_TITLE"),
		 						message, 3, options, false);
		successPanel.addMessageComponent (helpButton);
		
		if (!m_CreateVolume)
			successPanel.addMessageComponent (new JLabel (Resource.getString("VOLUME_GROUP_SUCCESS_QUESTION")));
		
		successPanel.addDialogPanelListener (
	            new DialogPanelListener()
	            {
	            	public void panelClosed (DialogPanelEvent dpe)
	            	{
	            		MessagePanelWithMixedContents source = (MessagePanelWithMixedContents) dpe.getSource();
	            		if (source.getResponse().equals(m_DialogAffirmOption))
	            		{
	            			launchVolumeWizard();
	            		}
	            		else
	            		{
	            			onCancel();
	            		}
	            	}
	            });
		
		successPanel.showDialog(this, true).setVisible(true);
	}
	
	/**
	 * The refresh and lookup run in the background so the new group's info is current. On success,
	 * the volume wizard opens on the first free extent of that group, which requires the group to
	 * have at least one. After a 600 ms pause this wizard closes. A cancelled password prompt does
	 * nothing here, unlike in onFinish.
	 */
	private void launchVolumeWizard()
	{
		// Refresh the management facade
		//  Get the volume group info
    	//  Launch the volume wizard
		new BackgroundTaskAdapter(this, m_Facade)
      	{
      		public void performOp()
      			throws ManagementOperationFailedException
      		{
      			m_Facade.refresh();
      			m_VolumeGroupInfo = m_Facade.getStorageArrayInfo().getVolumeGroupInfoByName(m_VolumeGroupNameCard.getVolumeGroupName());
      		}
            
            public void success()
            {
            	CreateVolumeWizard wizard = new CreateVolumeWizard(m_Parent, m_Facade,
                       m_Facade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(
                            m_VolumeGroupInfo.getVolumeGroupRef())[0], m_HelpBroker);
            	wizard.setVisible(true);
            	// Brief pause before closing this wizard
            	try {Thread.sleep(600);} catch (Exception x) {}
            	CreateVolumeGroupWizard.this.onCancel();
            }

            public void passwordCancel()
            {
            }
      	}.start();
	}	
}
