/*
 * Runs a multi-card Swing wizard that creates a volume group on a storage array through the
 * facade, then can hand off to a volume-creation wizard. Construction builds four cards in a fixed
 * order and registers each under a name. Before a card appears, showingCard sets its title, its
 * back target and its inputs. After the user presses Next, showedCard picks the next card: it
 * checks the name, then routes on the automatic or manual choice. cardChanged keeps the currently
 * valid VolumeCandidate and enables the Next/Finish button, and onFinish passes that candidate and
 * the name to createVolumeGroup in a background task.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.sam.util.WizardDialog;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.SecurityLevel;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.VolumeCandidate;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Wizard dialog that also listens to its own cards, so that every validity change on a card
 * updates the shared m_VolumeCandidate and the inherited Next/Finish button.
 */
public class CreateVolumeGroupWizard extends WizardDialog
	implements CardChangedListener
{
	/**
	 * Help topic for the introduction card; the constructor also passes it to the superclass as
	 * the dialog's initial help topic.
	 */
	private final static String HELP_CREATE_VOL_GRP_WIZ_INTRO ="GUID-ED13FCEA-8EEE-4A21-9A60-1147F84452FB";

	private final static String HELP_RAID_LEVEL = "GUID-B37606F2-0D05-4C40-B61E-B3AABEFCA22E";
	private final static String HELP_WHAT_IS_TRAY_LOSS_PROTECTION = "GUID-5EA19337-59A6-4FDA-98F6-3612CCF4B2AF";
	private final static String HELP_WHAT_IS_DRAWER_LOSS_PROTECTION = "GUID-1AFF3993-D150-43B9-9719-C5F01C8E8E4B";


    /**
     * Card names are the keys used by addCard, getCardByName, setNextCard and setBackCard, and
     * showingCard and showedCard compare them with equals, so all of these must use the same
     * string.
     */
    private final static String INTRODUCTION_CARD = "IntroductionCard";
    private final static String NAME_CARD = "NameCard";
    private final static String AUTOMATIC_CANDIDATE_CARD = "AutomaticCandidateCard";
	private final static String MANUAL_CANDIDATE_CARD = "ManualCandidateCard";


	private java.awt.Window m_Parent;
	private HelpBroker m_HelpBroker;
	private StorageArrayFacade m_Facade;
	/**
	 * Drives handed to the drive-list constructor; null when built from a media and drive type.
	 * Whether it is null decides how the name-card checkboxes are set, whether drives are filtered
	 * for the manual card and the default selection type.
	 */
	private DriveInfo[] m_DefaultDriveInfo;
	/**
	 * Physical drive type and media type values, passed unchanged to every card that filters
	 * candidates by drive kind.
	 */
	private int m_DriveType = 0;
	private int m_DriveMediaType;
	private boolean m_CreateVolume;
	/**
	 * When true, setVisible(true) first asks a yes/no question and only opens the wizard on Yes.
	 */
	private boolean m_ShowVolumeGroupRequired = false;


	/* Wizard Cards. */
    private VolumeGroupWizardIntroCard m_IntroductionCard;
    private AutoSelectionCandidateCard m_AutomaticCandidateCard = null;
	/**
	 * Candidate from whichever candidate card last reported valid data; cleared when the showing
	 * card turns invalid. onFinish reads it, so it must be non-null when Finish is enabled.
	 */
	private VolumeCandidate m_VolumeCandidate = null;

	private ManualSelectionCandidateCard m_ManualSelectionCard;
    private VolumeGroupNameCard m_VolumeGroupNameCard;

	private VolumeGroupInfo m_VolumeGroupInfo;
	/**
	 * Cleared once showedCard handles the name card, so showingCard sets the name-card checkboxes
	 * from the drives only before that. Choices the user changes then survive a return to the
	 * card.
	 */
	private boolean m_NameCardNeverShown = true;

	/**
	 * Response label that counts as agreement in the success dialog; it is assigned before the
	 * listener is attached, and the listener compares the user's response against it.
	 */
	private String m_DialogAffirmOption;

	/**
	 * Stores the shared state only and builds no cards; each public constructor first sets the
	 * drive fields and then calls initWizard, because the cards are built from those fields.
	 */
	private CreateVolumeGroupWizard(final java.awt.Window parent, final StorageArrayFacade facade,final HelpBroker helpBroker,
	                                 final boolean showVolumeGroupRequired, final boolean createVolume) {
	    super(parent, Resource.getString("CREATE_VOLUME_FIRST_CARD_TITLE"), helpBroker, HELP_CREATE_VOL_GRP_WIZ_INTRO);

	    m_DefaultDriveInfo = null;
	    m_DriveMediaType = 0;
		m_Parent = parent;
	    m_Facade = facade;
	    m_HelpBroker = helpBroker;
		m_ShowVolumeGroupRequired = showVolumeGroupRequired;
		m_CreateVolume = createVolume;



	}

    /**
     * Builds the wizard around a given drive list, used as the manual card's drive set and as the
     * default manual selection.
     */
    public CreateVolumeGroupWizard(Window parent, StorageArrayFacade facade, DriveInfo[] drives, HelpBroker helpBroker,
                                    boolean showVolumeGroupRequired, boolean createVolume)
    {
        this(parent, facade, helpBroker, showVolumeGroupRequired, createVolume);

        // used for the manual disk selection
        m_DefaultDriveInfo = drives;
		// drives must be non-null and non-empty: the first drive alone sets the physical and media
		// type for the whole wizard.
		m_DriveType = drives[0].getPhyDriveType().getValue();
        m_DriveMediaType = drives[0].getDriveMediaType().getValue();

		initWizard();
    }

    /**
     * Builds the wizard from a media type and drive type only; m_DefaultDriveInfo stays null, so
     * no drives are preselected or filtered.
     */
    public CreateVolumeGroupWizard(java.awt.Window  parent, StorageArrayFacade facade, int driveMediaType,int driveType,
	                            final HelpBroker helpBroker, final boolean showVolumeGroupRequired, final boolean createVolume)
	{
		this(parent, facade, helpBroker, showVolumeGroupRequired, createVolume);

        m_DriveType = driveType;
		// used by introductory card
		m_DriveMediaType = driveMediaType;

		initWizard();

	}

	/**
	 * Hiding, or showing without the prompt, goes straight to the dialog. Otherwise a modal yes/no
	 * panel is shown: No closes the wizard through cancel, Yes opens it, and any other response
	 * does neither.
	 */
	public void setVisible(boolean visible){


		if(!visible || !m_ShowVolumeGroupRequired)
		{
		    showWindow(visible);
		}
		else {
			// Display the dialog box to the user asking them if they want to create a volume group or not.

			MessagePanel messagePanel =
					new MessagePanel(Resource.getString("CREATE_VG_WIZARD_UNCONFIG_DIALOG_TITLE"),
							Resource.getString("CREATE_VG_WIZARD_UNCONFIG_DIALOG_TEXT"),
							3, DialogPanel.ButtonOption.YES_NO);

			//Set the default button
			messagePanel.setDefaultButton(DialogPanel.OK_LABEL);

			messagePanel.addDialogPanelListener(new DialogPanelListener() {
				public void panelClosed(DialogPanelEvent event) {
					DialogPanel panel = (DialogPanel) event.getSource();
					if (panel.getResponse().equals(DialogPanel.NO_LABEL)) {
						cancel();
					}
					if (panel.getResponse().equals(DialogPanel.YES_LABEL)) {
					    // Calls showWindow instead of setVisible, because setVisible(true) would
					    // raise the same question again.
					    showWindow(true);
					}

				}
			});

			messagePanel.setVisible(true);
			messagePanel.showDialog(m_Parent, true);
		}

	}

	/**
	 * Shows or hides the dialog itself, bypassing the question that setVisible may ask first.
	 */
	public void showWindow(boolean visible)
    {
        super.setVisible(visible);
    }

    // This implements a CardChangedListener
    public void cardChanged(AbstractContentCard card){

	    if(card.isDataValid()){
		    m_NextFinishButton.setEnabled(true);
			if(card == m_AutomaticCandidateCard){

				m_VolumeCandidate = m_AutomaticCandidateCard.getVolumeCandidate();
			}
			else if(card == m_ManualSelectionCard){

				m_VolumeCandidate = m_ManualSelectionCard.getVolumeCandidateInfo();
			}

	    }
	    else if(card.isShowing()){
		    m_VolumeCandidate = null;
		    m_NextFinishButton.setEnabled(false);
	    }
    }

    //This overrides the WizardDialog method.
    public StorageArrayFacade getStorageArrayFacade(){
    	return m_Facade;
    }

	/**
	 * This method does the necessary work to cancel this wizard by closing the
	 * wizard window.
	 */
	public void cancel() {
		// Closes by posting a WINDOW_CLOSING event, so that the dialog's registered window
		// listeners handle the close the same way as a close from the window frame.
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

    /**
     * Chooses the next card after the named card is left. A failed name check re-targets the name
     * card and returns early, so the user stays there until the name is valid and unique.
     */
    protected void showedCard(String cardName)
    {
		if (cardName.equals(INTRODUCTION_CARD))
		{
			setNextCard(NAME_CARD);
		}
		else if (cardName.equals(NAME_CARD))
		{
		    m_NameCardNeverShown = false;

		    // After the back button, no checks run and the name card stays the next card.
		    if(backButtonHit())
		    {
		        setNextCard(NAME_CARD);
		        return;
		    }


		    // Runs first, so the duplicate lookup below only sees names that passed the validity
		    // check; each failure shows a modal OK message before re-targeting.
		    if(!m_VolumeGroupNameCard.getVolumeGroupNameValid())
		    {
				MessagePanel messagePanel =
						new MessagePanel(Resource.getString("INVALID_NAME_ERROR"),
								Resource.getString("INVALID_NAME"),
								4, DialogPanel.ButtonOption.OK);
				//Set the default button
				messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
				messagePanel.showDialog(this, true);

			    setNextCard(NAME_CARD);
			    return;
			}


			if (m_VolumeGroupNameCard.getVolumeGroupNameDuplicate(m_VolumeGroupNameCard.getVolumeGroupName()))
			{
				MessagePanel messagePanel =
						new MessagePanel(Resource.getString("CREATE_VG_WIZARD_INCORRECT_NAME_TITLE"),
								Resource.getString("CREATE_VG_WIZARD_DUPLICATE_VG_NAME"),
								4, DialogPanel.ButtonOption.OK);

				//Set the default button
				messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
				messagePanel.showDialog(this, true);

				setNextCard(NAME_CARD);
				return;
			}

			// AUTOMATIC leads to the automatic candidate card; any other selection type leads to
			// the manual card.
			if (m_VolumeGroupNameCard.getSelectionType() == VolumeGroupNameCard.AUTOMATIC)
			{
				setNextCard(AUTOMATIC_CANDIDATE_CARD);
			}
			else
			{
				setNextCard(MANUAL_CANDIDATE_CARD);
			}

		}

		else if (cardName.equals(AUTOMATIC_CANDIDATE_CARD))
		{
			// An empty next-card name marks both candidate cards as the last step; onNextFinish
			// and onBack skip their button updates when the current card name is empty.
			setNextCard("");
		}
		else if (cardName.equals(MANUAL_CANDIDATE_CARD))
		{
			setNextCard("");
		}

	}

    /*
    ** This is called when the user clicks the finish button from a candidate
    ** card. After an optional FIPS warning, the volume group is created in
    ** a background task.
    */
    protected void onFinish()
    {

	    boolean proceed = true;


	    // FIPS WARNING - FIPS volume group created from non-FIPS drives
		if(m_VolumeCandidate.getSecurityLevel().getValue() == SecurityLevel.SECURITY_LEVEL_MIXED){
			MessageDialog messageDialog = new MessageDialog(m_Parent, Resource.getString("CREATE_VG_WIZARD_FIPS_MIIXED_WARNING_TITLE"),
								Resource.getString("CREATE_VG_WIZARD_FIPS_MIXED_WARNING_TEXT"),
								MessageContentPanel.IconOption.WARNING, DialogPanel.ButtonOption.YES_NO);
			messageDialog.setVisible(true);
			proceed = messageDialog.didCommit();
		}


	    if (proceed)
		{

		    //This makes a background task using BackgroundTaskAdapter.
		    new BackgroundTaskAdapter(this, m_Facade)
		    {
				//Here the Background task in BackgroundTaskAdapter is implemented as performOp.
			    public void performOp() throws ManagementOperationFailedException
			    {
					Trace.println(10, Level.INFO, "Create volume group: \n" +
								"       Volume name: " + m_VolumeGroupNameCard.getVolumeGroupName() + "\n" +
								"       RaidLevel: " + m_VolumeCandidate.getRaidLevel().getValue() + "\n" +
								"       Number Of Drives: " + m_VolumeCandidate.getDriveRefList().getDriveRef().length);

					// The name is read from the name card at this point, so it is the one that
					// passed the checks in showedCard.
					CreateVolumeGroupWizard.this.m_Facade.createVolumeGroup(m_VolumeCandidate, m_VolumeGroupNameCard.getVolumeGroupName());

			    }



			    // If there were no exceptions and success occurred, this method will be invoked on the AWT-Event-Queue.
			    public void success()
			    {
					//this creates a message dialog if volume group creation was successful.
					launchVolumeGroupSuccessDialog();

			    }

			    // Called when the user cancels the password prompt.
			    public void passwordCancel()
			    {
					// Declining the password prompt closes the whole wizard, not only the task.
					CreateVolumeGroupWizard.this.cancel();
			    }
		    }.start();


		}

    }

    /**
     * Prepares the named card just before it appears: title, back target, and inputs taken from
     * the name card's current choices, so edits made after going back reach the candidate cards.
     */
    protected void showingCard(String cardName)
    {

		// Local arrays holding the supplied drives split into kept and removed sets;
		// enableDrivePresent records whether any drive was removed.
		DriveInfo[] m_FilteredDrives = null;
		DriveInfo[] m_RemovedDrives = null;
		boolean enableDrivePresent = false;


		// Force the next button to show instead of the finish button.
		changeFinishToNext();

		Trace.println(10, Level.INFO, "isProtectedCandidateAvailable = "
				+ VolumeUtils.isProtectionCapableVGCandidateExist(m_Facade.getStorageArrayInfo()));

		if (cardName.equals(INTRODUCTION_CARD))
		{
			Trace.println(10, Level.INFO, "CreateVolumeGroupWizard:showingCard-INTRODUCTION_CARD");
			setTitle(Resource.getString("CREATE_VG_WIZARD_INTRO_CARD_TITLE"));
			// A null back card leaves the introduction card with no card to go back to.
			setBackCard(null);
		}
		else if (cardName.equals(NAME_CARD))
		{
			Trace.println(10, Level.INFO, "CreateVolumeGroupWizard : showingCard - NAME_CAR");
			setTitle(Resource.getString("CREATE_VG_WIZARD_NAME_CARD_TITLE"));

			/* Initialize the checkboxes from the drives or drive type. */
			if (m_NameCardNeverShown)
			{
				// Uses the supplied drives when present, otherwise the media and drive type.
				if(m_DefaultDriveInfo != null){
					m_VolumeGroupNameCard.setSecurityCheckbox(m_DefaultDriveInfo);
					m_VolumeGroupNameCard.setFipsCheckbox(m_DefaultDriveInfo);
					m_VolumeGroupNameCard.setProtectionCheckbox(m_DefaultDriveInfo);
				}
				else{
					m_VolumeGroupNameCard.setSecurityCheckbox(m_DriveMediaType, m_DriveType);
					m_VolumeGroupNameCard.setFipsCheckbox(m_DriveMediaType, m_DriveType);
					m_VolumeGroupNameCard.setProtectionCheckbox(m_DriveMediaType, m_DriveType);
				}

			}

			setBackCard(INTRODUCTION_CARD);
		}

		else if (cardName.equals(AUTOMATIC_CANDIDATE_CARD))
		{
			Trace.println(10, Level.INFO, "CreateVolumeGroupWizard : showingCard - AUTOMATIC_CANDIDATE_CARD");
			setTitle(Resource.getString("CREATE_VG_WIZARD_AUTO_CARD_TITLE"));
			setBackCard(NAME_CARD);


			// Reconfigured each time the card is shown, so security, protection and FIPS choices
			// changed on the name card after a back step replace the values set when the card was
			// created.
			m_AutomaticCandidateCard.overrideDefaultRAIDLevel(new RAIDLevel(-2));
			m_AutomaticCandidateCard.setDriveType(m_DriveMediaType,  m_DriveType,
										m_VolumeGroupNameCard.getVolumeGroupSecurityChoice(1),
										m_VolumeGroupNameCard.isProtectionCheckboxChecked(), m_VolumeGroupNameCard.isFipsCheckboxChecked());
			m_AutomaticCandidateCard.setSelectCapacityLabel(m_VolumeGroupNameCard.isSecurityCheckboxChecked());

			changeNextToFinish();
		}

		else if (cardName.equals(MANUAL_CANDIDATE_CARD))
		{
			Trace.println(10, Level.INFO, "CreateVolumeGroupWizard : showingCard - MANUAL_CANDIDATE_CARD");
			setTitle(Resource.getString("CREATE_VG_WIZARD_MANUAL_CARD_TITLE"));
			setBackCard(NAME_CARD);



			m_ManualSelectionCard.setDriveType(m_DriveMediaType, m_DriveType,
				m_VolumeGroupNameCard.getVolumeGroupSecurityChoice(2),
				m_VolumeGroupNameCard.isProtectionCheckboxChecked(), m_VolumeGroupNameCard.isFipsCheckboxChecked());


			// Filtering applies only when drives were supplied and security is unchecked. Example:
			// 5 drives, 2 with FDE enabled gives the card 3 drives and a warning that lists the 2
			// removed; with none enabled the card gets all 5 and no warning appears.
			if(m_DefaultDriveInfo != null){

				// If security is not chosen, filter out the drives that have FDE enabled.
				if(!m_VolumeGroupNameCard.isSecurityCheckboxChecked()){
					ArrayList<DriveInfo> filteredDrives = new ArrayList<DriveInfo>();
					ArrayList<DriveInfo> removedDrives = new ArrayList<DriveInfo>();

					for(int i=0; i < m_DefaultDriveInfo.length; i++){
						if(m_DefaultDriveInfo[i].getFdeEnabled()){
							removedDrives.add(m_DefaultDriveInfo[i]);
							enableDrivePresent = true;
						}
						else{
							filteredDrives.add(m_DefaultDriveInfo[i]);
						}
					}

					m_FilteredDrives = new DriveInfo[filteredDrives.size()];
					filteredDrives.toArray(m_FilteredDrives);
					m_ManualSelectionCard.setUserDefinedDrives(m_FilteredDrives);

					m_RemovedDrives = new DriveInfo[removedDrives.size()];
					removedDrives.toArray(m_RemovedDrives);

					// Display the warning dialog listing the drives that were removed.
					if(enableDrivePresent){
						MessagePanelWithMixedContents securedDriveMessagePanel =
								new MessagePanelWithMixedContents(Resource.getString("SECURE_VG_WARNIG_TITLE"),
										Resource.getString("SECURE_VG_WARNING_MESSAGE"),
								2, DialogPanel.ButtonOption.OK);
						securedDriveMessagePanel.addMessageComponent(m_ManualSelectionCard.getSelectedDrivePanel(m_RemovedDrives));
						// Modal: the manual card is configured before the warning shows, and
						// showingCard continues only after the user closes it.
						securedDriveMessagePanel.showDialog(this, true).setVisible(true);
					}

				}
				else{
					// With security chosen, every supplied drive is offered, FDE-enabled ones
					// included.
					m_ManualSelectionCard.setUserDefinedDrives(m_DefaultDriveInfo);
				}

			}

			// The label text follows the security checkbox, set after the drive list so both
			// reflect the same choice.
			m_ManualSelectionCard.setUnselectedDrivesLabel(m_VolumeGroupNameCard.isSecurityCheckboxChecked());
			changeNextToFinish();
		}

	}


	/**
	 * After the superclass moves to the next card, syncs the button with that card's validity. The
	 * new card is shown only as part of the move, so cardChanged may not have run for it yet.
	 */
	protected void onNextFinish() {

		super.onNextFinish();

		if (getCurrentCard() != null && getCurrentCard().length() > 0) {

			// get the current screens content panel and set the button availibility.
			final AbstractContentCard card = (AbstractContentCard) getCardByName(getCurrentCard());

			// Force the state of the next and finish buttons to the current card's settings.
			m_NextFinishButton.setEnabled(card.isDataValid());

			// Set the initial focus on the card.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					card.setInitialFocus();
				}
			});

		}
	}


	/**
	 * This method is called when the user clicks on the back button.
	 */
	protected void onBack() {

		// Same button sync after moving back, so the button shows whether the card returned to is
		// complete.
		super.onBack();

		if (getCurrentCard() != null && getCurrentCard().length() > 0) {


			// Force the state of the next and finish buttons to the previous cards settings.
			m_NextFinishButton.setEnabled(((AbstractContentCard) getCardByName(getCurrentCard())).isDataValid());
		}
	}

	// ******************************************************************************************
	// Method to initialize the wizard.
	// ******************************************************************************************
	private void initWizard() {

		createIntroductionCard();
		createVolumeGroupNameCard();

		createAutomaticCandidateCard();

		createManualCandidateCard();

		// If drives were supplied, set the default selection for the volume group
		// name card to Manual Drive Selection (2).
		if(m_DefaultDriveInfo != null){
			m_VolumeGroupNameCard.setSelectionType(2);
		}

		// Sized once after all cards are added, so the preferred size takes every card into
		// account.
		setSize(getPreferredSize());
	}

	// ******************************************************************************************
	// Method to create the introduction card.
	// ******************************************************************************************
	private void createIntroductionCard()
	{
		// Receives the drive list, which may be null, plus the type values.
		m_IntroductionCard = new VolumeGroupWizardIntroCard(this, this.m_DefaultDriveInfo, m_DriveMediaType,
                                        m_DriveType, m_HelpBroker);
		addCard(m_IntroductionCard, INTRODUCTION_CARD, HELP_CREATE_VOL_GRP_WIZ_INTRO);

	}

	// ******************************************************************************************
	// Method to create the volume group card.
	// ******************************************************************************************
    private void createVolumeGroupNameCard()
    {
	    m_VolumeGroupNameCard = new VolumeGroupNameCard(this, m_Facade.getStorageArrayInfo());
	    addCard(m_VolumeGroupNameCard, NAME_CARD, "GUID-09C51B13-A80B-4B92-8250-492FD5BA6CFD");
    }


	// ******************************************************************************************
	// Method to create the automatic candidate card.
	// ******************************************************************************************
	private void createAutomaticCandidateCard()
	{

		Trace.println(10, Level.INFO, "CreateVolumeGroupWizard : createAutomaticCandidateCard");

		// Built from the RAID levels the array reports as supported. Its configurable panel is
		// filled top to bottom: intro text, a 12-pixel strut, help rows separated by a 6-pixel
		// strut, then a 24-pixel strut.
		m_AutomaticCandidateCard = new AutoSelectionCandidateCard(this,
									m_Facade.getStorageArrayInfo().getSupportedRAIDLevels());

		JPanel configurablePanel = m_AutomaticCandidateCard.getConfigurablePanel();

		configurablePanel.setLayout(new BoxLayout(configurablePanel, BoxLayout.Y_AXIS));

		TextAreaNoFocus introTextArea = new TextAreaNoFocus(configurablePanel.getBackground(),
			Resource.getString("CREATE_VG_AUTO_INTRO"));

		configurablePanel.add(introTextArea);


		configurablePanel.add(Box.createVerticalStrut(12));
		QuickHelpButton raidLevelHelpButton = new QuickHelpButton(Resource.getString("CREATE_VOLUME_CHOOSE_RAID_LEVEL_HELP"), HELP_RAID_LEVEL, m_HelpBroker);
		raidLevelHelpButton.setAlignmentX(Component.RIGHT_ALIGNMENT);
		Box horizBox = Box.createHorizontalBox();
		horizBox.add(raidLevelHelpButton);
		configurablePanel.add(horizBox);
		horizBox.add(Box.createHorizontalGlue());
		configurablePanel.add(Box.createVerticalStrut(6));


		// Add the tray loss protection help.
		QuickHelpButton trayLossProtectionHelpButton = new QuickHelpButton(Resource.getString("CREATE_VOLUME_TRAY_LOSS_PROTECTION_HELP"),
													HELP_WHAT_IS_TRAY_LOSS_PROTECTION, this.m_HelpBroker);
		trayLossProtectionHelpButton.setAlignmentX(Component.RIGHT_ALIGNMENT);
		horizBox = Box.createHorizontalBox();
		horizBox.add(trayLossProtectionHelpButton);
		horizBox.add(Box.createHorizontalGlue());
		configurablePanel.add(horizBox);



		// If a Wembley tray exists, then add the drawer loss protection help.
		if(VolumeUtils.isWembleyTrayExists(m_Facade.getStorageArrayInfo().getTrayInfos())){
			QuickHelpButton drawerLossProtectionHelpButton = new QuickHelpButton(Resource.getString("CREATE_VOLUME_DRAWER_LOSS_PROTECTION_HELP"),
														HELP_WHAT_IS_DRAWER_LOSS_PROTECTION, this.m_HelpBroker);
			drawerLossProtectionHelpButton.setAlignmentX(Component.RIGHT_ALIGNMENT);
			horizBox = Box.createHorizontalBox();
			horizBox.add(drawerLossProtectionHelpButton);
			horizBox.add(Box.createHorizontalGlue());
			configurablePanel.add(horizBox);
		}


		configurablePanel.add(Box.createVerticalStrut(24));



		// When either feature checked here is enabled, the card gets initial security types: the
		// two explicit types when the lock key is set and feature 21 is enabled, otherwise only
		// SECURITY_TYPE_CAPABLE. showingCard later replaces them with the name card's choice.
		if((VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 21) ||
			VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 22))){

			if(m_Facade.getStorageArrayInfo().isSecurityLockKeySet() && VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 21)){
				m_AutomaticCandidateCard.setDriveType(m_DriveMediaType, m_DriveType,
										new SecurityType[] {new SecurityType(2),
										new SecurityType(3)}, m_VolumeGroupNameCard.isProtectionCheckboxChecked(),
	                                    m_VolumeGroupNameCard.isFipsCheckboxChecked());
			}
			else{
				m_AutomaticCandidateCard.setDriveType(m_DriveMediaType, m_DriveType,
										new SecurityType[] {new SecurityType(SecurityType.SECURITY_TYPE_CAPABLE)}, m_VolumeGroupNameCard.isProtectionCheckboxChecked(),
	                                    m_VolumeGroupNameCard.isFipsCheckboxChecked());
			}
		}

		addCard(m_AutomaticCandidateCard, AUTOMATIC_CANDIDATE_CARD, "GUID-9EBC533F-F387-41EF-BC00-A8D3D16CC0D5");

	}

	// ******************************************************************************************
	// Method to create the manual candidate card.
	// ******************************************************************************************
	private void createManualCandidateCard()
	{

		Trace.println(10, Level.INFO, "CreateVolumeGroupWizard : createManualCandidateCard");

		// Receives m_DefaultDriveInfo, which may be null; showingCard later passes a filtered or
		// full drive set when drives were supplied.
		m_ManualSelectionCard = new ManualSelectionCandidateCard(this, m_DefaultDriveInfo, m_Facade.getStorageArrayInfo().getSupportedRAIDLevels(),
                                                                        m_DriveMediaType, m_DriveType);

		// Same vertical layout as the automatic card, minus the trailing 24-pixel strut and the
		// security presets.
		JPanel configurablePanel = m_ManualSelectionCard.getConfigurablePanel();

		configurablePanel.setLayout(new BoxLayout(configurablePanel, BoxLayout.Y_AXIS));

		TextAreaNoFocus introTextArea = new TextAreaNoFocus(configurablePanel.getBackground(),
			Resource.getString("CREATE_VG_MANUAL_EXPLANATION"));

		configurablePanel.add(introTextArea);


		configurablePanel.add(Box.createVerticalStrut(12));
		QuickHelpButton raidLevelHelpButton = new QuickHelpButton(Resource.getString("CREATE_VOLUME_CHOOSE_RAID_LEVEL_HELP"), HELP_RAID_LEVEL, m_HelpBroker);
		raidLevelHelpButton.setAlignmentX(Component.RIGHT_ALIGNMENT);
		Box horizBox = Box.createHorizontalBox();
		horizBox.add(raidLevelHelpButton);
		horizBox.add(Box.createHorizontalGlue());
		configurablePanel.add(horizBox);
		configurablePanel.add(Box.createVerticalStrut(6));

		// Add the tray loss protection help.
		QuickHelpButton trayLossProtectionHelpButton = new QuickHelpButton(Resource.getString("CREATE_VOLUME_TRAY_LOSS_PROTECTION_HELP"),
														HELP_WHAT_IS_TRAY_LOSS_PROTECTION, this.m_HelpBroker);
		trayLossProtectionHelpButton.setAlignmentX(Component.RIGHT_ALIGNMENT);
		horizBox = Box.createHorizontalBox();
		horizBox.add(trayLossProtectionHelpButton);
		horizBox.add(Box.createHorizontalGlue());
		configurablePanel.add(horizBox);


		// If a Wembley tray exists, then add the drawer loss protection help.
		if(VolumeUtils.isWembleyTrayExists(m_Facade.getStorageArrayInfo().getTrayInfos())){
			QuickHelpButton drawerLossProtectionHelpButton = new QuickHelpButton(Resource.getString("CREATE_VOLUME_DRAWER_LOSS_PROTECTION_HELP"),
														HELP_WHAT_IS_DRAWER_LOSS_PROTECTION, this.m_HelpBroker);
			drawerLossProtectionHelpButton.setAlignmentX(Component.RIGHT_ALIGNMENT);
			horizBox = Box.createHorizontalBox();
			horizBox.add(drawerLossProtectionHelpButton);
			horizBox.add(Box.createHorizontalGlue());
			configurablePanel.add(horizBox);
		}


		addCard(m_ManualSelectionCard, MANUAL_CANDIDATE_CARD, "GUID-78290398-0955-444C-AE4D-53F14C26F9BE");

	}


	// ******************************************************************************************
	// Method to launch the message to the user that they have successfully created
	// a volume group.
	// ******************************************************************************************
	private void launchVolumeGroupSuccessDialog() {

		// Builds the modal success dialog with a help link. Its buttons and text depend on
		// m_CreateVolume, which also sets the response label that launches the volume wizard.
		QuickHelpButton faqLink = new QuickHelpButton(Resource.getString("CREATE_VG_WIZARD_LEARN_VOLUMES"),
									"GUID-6FA82FA2-E644-47D4-B40D-5D3E3BF25717", m_HelpBroker);
		String message;
		DialogPanel.ButtonOption mbButtonSpec;

		// With m_CreateVolume the only button is OK, and OK is the affirm label, so closing with
		// OK always leads to the volume wizard; otherwise Yes leads there and No closes this
		// wizard.
		if (m_CreateVolume) {
			message = Resource.getString("VOLUME_GROUP_SUCCESS_MESSAGE_B");
			mbButtonSpec = DialogPanel.ButtonOption.OK;
			m_DialogAffirmOption = DialogPanel.OK_LABEL;
		} else {
			message = Resource.getString("VOLUME_GROUP_SUCCESS_MESSAGE_A");
			mbButtonSpec = DialogPanel.ButtonOption.YES_NO;
			m_DialogAffirmOption = DialogPanel.YES_LABEL;
		}

		MessagePanelWithMixedContents mBox =
			new MessagePanelWithMixedContents(Resource.getString("VOLUME_GROUP_SUCCESS_TITLE"),
				message,
				3,
				mbButtonSpec);

		mBox.addMessageComponent(faqLink);
		if (!m_CreateVolume){
			mBox.addMessageComponent(new JLabel(Resource.getString("VOLUME_GROUP_SUCCESS_QUESTION")));
		}

		mBox.addDialogPanelListener(new DialogPanelListener() {
			public void panelClosed(DialogPanelEvent event) {
				MessagePanelWithMixedContents panel = (MessagePanelWithMixedContents) event.getSource();

				// If user chooses YES.
				if (panel.getResponse().equals(m_DialogAffirmOption)) {

					launchVolumeWizard();
				}
				else			// If user chooses NO
				{
									onCancel();
				}
			}
		});

		mBox.showDialog(this, true).setVisible(true);

	}

	/**
	 * Refreshes the facade so the new group is listed, finds it by the name from the name card,
	 * then opens the volume wizard for it and closes this one.
	 */
	private void launchVolumeWizard() {

		new BackgroundTaskAdapter(this, m_Facade) {


				public void performOp() throws ManagementOperationFailedException{
					CreateVolumeGroupWizard.this.m_Facade.refresh();

					// Stored in a field because the lookup happens in performOp while success, a
					// separate callback, reads the result.
					m_VolumeGroupInfo = CreateVolumeGroupWizard.this.m_Facade.getStorageArrayInfo().getVolumeGroupInfoByName(m_VolumeGroupNameCard.getVolumeGroupName());


			}



			// If there were no exceptions and success occurred, this method will be invoked on the AWT-Event-Queue.
			public void success() {

				// launch the create volume wizard, set its visibility and dispose of this wizard.
				(new CreateVolumeWizard(CreateVolumeGroupWizard.this.m_Parent, CreateVolumeGroupWizard.this.m_Facade, m_VolumeGroupInfo, m_HelpBroker)).displayWizard();

				// Blocks the event thread for 600 ms after the new wizard is displayed and before
				// this one is cancelled; an interruption only shortens the pause.
				try{
					Thread.sleep(600);
				}catch(Exception e){}

				// Closes this wizard after the new one is displayed. If the password prompt is
				// cancelled, this task does nothing, unlike the one in onFinish, and this wizard
				// stays open.
				CreateVolumeGroupWizard.this.onCancel();

			}

			// Called when the user cancels the password prompt.
			public void passwordCancel() {

		    }
	    }.start();
	}
    /**
     * Returns the back button inherited from WizardDialog, so callers outside the class can reach
     * it.
     */
    public JButton getBackButton()
    {
        return m_BackButton;
    }

}
