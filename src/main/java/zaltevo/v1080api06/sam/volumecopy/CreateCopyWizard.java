/*
 * Runs a four-card wizard that creates a volume copy pair on a storage array. In the direct path
 * it copies the chosen source straight to the chosen target; when the clone copy type is set, it
 * first creates a snapshot of the source and then copies from that snapshot. showingCard sets each
 * card's title and Back target, onNextFinish reads each card's selections and rebuilds the preview
 * card, and onFinish runs the array calls in a BackgroundTask behind a busy window, whose
 * completion callbacks show the result dialogs. The first display of the introduction card starts
 * a background persistent-registration check, and the source candidate list loads only after that
 * check completes. Flags such as m_UpdateSourceList and m_UpdateTargetList decide when the
 * candidate lists reload.
 */
package zaltevo.v1080api06.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;
import zaltevo.v1080api06.sam.util.ExceptionHandler;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.sam.util.WizardDialog;
import zaltevo.v1080api06.shared.BackgroundTask;
import zaltevo.v1080api06.shared.BackgroundTaskComplete;
import zaltevo.v1080api06.shared.BusyWindow;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanelEvent;
import zaltevo.v1080api06.shared.wizard.DialogPanelListener;
import zaltevo.v1080api06.shared.wizard.MessagePanel;
import zaltevo.v1080api06.symbol.LegacyVolRef;
import zaltevo.v1080api06.symbol.OptionalParameter;
import zaltevo.v1080api06.symbol.OptionalScheduleCreationDescriptor;
import zaltevo.v1080api06.symbol.PRegistration;
import zaltevo.v1080api06.symbol.RepositoryFullPolicy;
import zaltevo.v1080api06.symbol.SnapshotRef;
import zaltevo.v1080api06.symbol.VolumeCopyPriority;
import zaltevo.v1080api06.symbol.VolumeRef;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.SwingUtilities;

/**
 * Subclass of WizardDialog that hooks its navigation callbacks (showingCard, showedCard, onBack,
 * onNextFinish, onFinish) to route between the cards.
 */
public class CreateCopyWizard extends WizardDialog {

	/**
	 * Card keys passed to addCard, setBackCard, setNextCard and setCardHelpTopic and compared
	 * against m_ShowingCard, so each must be distinct.
	 */
	private static final String INTRODUCTION_CARD        = "IntroductionCard";
	private static final String SELECT_TARGET_CARD       = "SelectTargetCard";
	private static final String CLONE_SNAPSHOT_CREATION_CARD = "CloneSnapshotCreationCard";
	private static final String PREVIEW_CARD             = "PreviewCard";
	
	/**
	 * Initial wizard size in pixels, applied in the constructor.
	 */
	private static final int DEFAULT_WIDTH = 750;
	private static final int DEFAULT_HEIGHT = 620;


	private StorageArrayFacade       m_StorageArrayFacade;
	/**
	 * Starts as the volume the wizard was opened with and is replaced by the introduction card's
	 * selection on each Next from that card.
	 */
	private VolumeInterface          m_SourceVolume = null;
	private VolumeInterface          m_TargetVolume = null;
	/**
	 * One priority object reused for the wizard's lifetime; onFinish overwrites its value from the
	 * preview card, and done() reads it back for the success message.
	 */
	private VolumeCopyPriority       m_CopyPriority = null;
	
	private VolumeCopyIntroductionCard m_IntroCard;
	private VolumeCopySelectTargetCard m_TargetCard;
	private VolumeCopyAllocateCapacityCard m_CloneSnapshotCreationCard;
	private VolumeCopyPreviewCard      m_PreviewCard;
	private Window m_Parent;
	/**
	 * Created lazily by showBusyWindow and set back to null by closeBusyWindow, so each show after
	 * a close builds a new window.
	 */
	private BusyWindow m_BusyWindow = null;
	/**
	 * Name of the card most recently passed to showingCard; onBack and onNextFinish branch on it,
	 * so they rely on showingCard having run first.
	 */
	private String m_ShowingCard;
	/**
	 * True so that the first display of the introduction card loads the source list; it is cleared
	 * once the list loads and set again after a copy succeeds and the user chooses to continue.
	 */
	private boolean m_UpdateSourceList = true;
	/**
	 * Set on every visit to the introduction card, so the target list reloads after the source may
	 * have changed.
	 */
	private boolean m_UpdateTargetList;
	/**
	 * Stays true until the registration task reports back, with a result or an exception.
	 */
	private boolean m_CheckForPersistentReservations = true;
	private boolean m_CloneCopyType = false;
	/**
	 * Filled on the background thread and read by RetrievingRegistrationsComplete.done.
	 */
	private PRegistration m_Registrations[] = null;
	/**
	 * Snapshot and repository names captured from the allocate-capacity card in
	 * displayPreviewCard; onFinish uses them to create the snapshot and to find it again.
	 */
	private String m_SnapshotVolName = null;
	private String m_RepositoryVolName = null;
	/**
	 * The snapshot found after creation; it serves as the copy source and is the snapshot deleted
	 * when the copy step fails.
	 */
	private SnapshotVolumeInfo m_CloneSnapshotInfo = null;
	/**
	 * Four-slot argument array for MessageFormat, shared by the failure dialogs; each one fills
	 * the slots its pattern uses.
	 */
	private Object m_MessageParameters[] = new Object[4];
	/**
	 * Assigned before a dialog listener is registered; those listeners call back into the wizard
	 * through it.
	 */
	private CreateCopyWizard m_ThisWizard;

	public CreateCopyWizard(Window parent,
							StorageArrayFacade storageArrayFacade,
							VolumeInterface sourceVolume,
							HelpBroker hb)
	{
		super(parent, 
			  Resource.getString("CREATE_COPY_LABEL"),
			  hb,
			  "vol_copy_online_offline");
		
		m_Parent = parent;
		m_SourceVolume = sourceVolume;
		// Created with its default value; the real choice is made on the preview card.
		m_CopyPriority = new VolumeCopyPriority();

		m_StorageArrayFacade = storageArrayFacade;

		this.setSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
		
		m_IntroCard	= new VolumeCopyIntroductionCard(this, 
													 m_StorageArrayFacade, 
													 m_SourceVolume,
													 hb);
		m_TargetCard = new VolumeCopySelectTargetCard(this,
													  m_StorageArrayFacade);
		

		// A snapshot source is allocated against its base volume
		if (m_SourceVolume.getVolumeType() == 1) {
			// The cast to SnapshotRef relies on a type 1 source carrying a snapshot reference.
			SnapshotVolumeInfo snapshot = m_StorageArrayFacade.getStorageArrayInfo().getSnapshotVolumeInfoFor((SnapshotRef)sourceVolume.getSymbolReference());
			m_CloneSnapshotCreationCard = new VolumeCopyAllocateCapacityCard(this,
					 														storageArrayFacade,
					 														(VolumeInterface) snapshot.getBaseVolumeInfo(),hb);		
			
		} else {
			m_CloneSnapshotCreationCard = new VolumeCopyAllocateCapacityCard(this,
																			 storageArrayFacade,
																			 m_SourceVolume,hb);
		}

		// The preview card is given the wizard's Next/Finish button, which showingCard disables
		// each time the preview is entered.
		m_PreviewCard = new VolumeCopyPreviewCard(m_NextFinishButton);
		// Cards are added in the order introduction, target, allocate capacity, preview, each with
		// a help topic; updatePreviewCardHelpTopic later switches the preview's topic to match the
		// chosen path.
		this.addCard(m_IntroCard.getCard(),  INTRODUCTION_CARD,  "vol_copy_online_offline");		
		this.addCard(m_TargetCard.getCard(), SELECT_TARGET_CARD,  "understand_create_copy");

		this.addCard(m_CloneSnapshotCreationCard.getCard(), CLONE_SNAPSHOT_CREATION_CARD, "create_copy_wiz_online_copy");

		this.addCard(m_PreviewCard.getCard(),  PREVIEW_CARD, "create_copy_offline");		

	}
	
	public void dispose() {
		// Make sure that any non-modal dialog box associated with the wizard gets disposed

		m_IntroCard.closeDriveDetailsDialog();
		m_TargetCard.closeDriveDetailsDialog();
		super.dispose();
	}
	
	/**
	 * Pushes fresh array info into three cards, then points Back at the introduction card and
	 * calls onBack, so the wizard navigates there through the normal back handling, including its
	 * m_ShowingCard checks.
	 */
	void returnToStartingCard() {
		m_IntroCard.updateStorageArrayInfo(m_StorageArrayFacade.getStorageArrayInfo());
		m_TargetCard.updateStorageArrayInfo(m_StorageArrayFacade.getStorageArrayInfo());
		m_CloneSnapshotCreationCard.updateInfos(m_StorageArrayFacade, m_StorageArrayFacade.getStorageArrayInfo()); // Refresh Card status	
		this.setBackCard(INTRODUCTION_CARD);
		onBack();
	}
	
	/**
	 * The flag selects the snapshot-based path over the direct path in showedCard, onNextFinish,
	 * displayPreviewCard and onFinish.
	 */
	void setCloneCopyType(boolean t) {
		m_CloneCopyType = t;
	}
	
	public boolean isCloneCopyType() {
		return m_CloneCopyType;
	}

	void setEnabledNextButton(boolean x)
	{
		m_NextFinishButton.setEnabled(x);
	}
	
	/**
	 * For the introduction card on its first display, the reservation check runs and the source
	 * list load is left to the check's completion callback. On later displays with
	 * m_UpdateSourceList set, the list loads here directly. Next starts disabled;
	 * setEnabledNextButton is package-visible so it can be enabled again from outside this class.
	 */
	protected void showingCard(String cardName)
	{
		m_ShowingCard = cardName;

		if (m_ShowingCard.equals(INTRODUCTION_CARD))
		{
			setTitle(Resource.getString("INTRO_TITLE"));
			
			if( m_CheckForPersistentReservations )
				checkPersistentReservationsForVolume(m_SourceVolume);

			if( m_UpdateSourceList && !m_CheckForPersistentReservations ) {
				m_UpdateSourceList = false;
				m_IntroCard.getCandidateList();
			}
			// Marks the target list stale so the next visit to the target card reloads it against
			// whichever source is chosen.
			m_UpdateTargetList = true;			
						
			this.setBackCard(INTRODUCTION_CARD);
			setEnabledNextButton(false);
			
		}
		else if (m_ShowingCard.equals(SELECT_TARGET_CARD))
		{
			setTitle(Resource.getString("TARGET_TITLE"));
			
			// The target list reloads at most once per visit to the introduction card.
			if (m_UpdateTargetList)
			{
				m_TargetCard.getCandidateList();
				m_UpdateTargetList = false;
			}
			
			m_TargetCard.requestTableFocus();
			
			this.setBackCard(INTRODUCTION_CARD);
			
		} 
		else if (m_ShowingCard.equals(CLONE_SNAPSHOT_CREATION_CARD))
		{
			setTitle(Resource.getString("ALLOCATE_CAPACITY_TITLE"));
			this.setBackCard(SELECT_TARGET_CARD);
		}
		else if (m_ShowingCard.equals(PREVIEW_CARD))
		{
			setTitle(Resource.getString("PREVIEW_TITLE"));
	
			// Each entry to the preview disables Next/Finish and clears the confirmation string.
			m_NextFinishButton.setEnabled(false);
			m_PreviewCard.clearYesConfirmString();
			
			// The direct path never visits the allocate card, so Back from the preview returns to
			// target selection.
			if (!isCloneCopyType())
				this.setBackCard(SELECT_TARGET_CARD);	
			else
				this.setBackCard(CLONE_SNAPSHOT_CREATION_CARD);
				

			// Focus is deferred with invokeLater so it runs after the card switch finishes on the
			// event thread.
			SwingUtilities.invokeLater(
				new Runnable()
				{
					public void run()
					{
						m_PreviewCard.setInitialFocus();
					}
				}
			);
			
		}
	}
	
	/**
	 * In the direct path the card after target selection is forced to be the preview, which skips
	 * the allocate card; in every other case the superclass picks the next card.
	 */
	protected void showedCard(String cardName)
	{
		if (!isCloneCopyType() && cardName.equals(SELECT_TARGET_CARD)) {
			this.setNextCard(PREVIEW_CARD);
		} else { 
			super.showedCard(cardName);
		}
	}

	/**
	 * Going back from the preview re-enables Next/Finish, because showingCard disabled it there
	 * and the target card's showingCard branch does not touch it.
	 */
	protected void onBack()
	{	
		if (m_ShowingCard.equals(PREVIEW_CARD))
		{
			m_NextFinishButton.setEnabled(true);
		}
		else if (m_ShowingCard.equals(SELECT_TARGET_CARD))
		{
			// Make sure the Select Target card's Drive Details dialog gets closed
			m_TargetCard.closeDriveDetailsDialog();
		}

		super.onBack();
	}
	
	/**
	 * The introduction branch returns early when a clone copy is impossible, so the wizard stays
	 * put; the target branch always returns and leaves advancing to displayPreviewCard.
	 */
	protected void onNextFinish()
	{
		if (m_ShowingCard.equals(INTRODUCTION_CARD))
		{
		
			m_IntroCard.closeDriveDetailsDialog();
			m_SourceVolume = m_IntroCard.getSourceSelection();
			
			m_TargetCard.setSelectedSourceVolume(m_SourceVolume);

			// A source of volume type 1 cannot take the clone path; cloneCopyNotPossible shows a
			// dialog whose closing returns to the starting card.
			if ((m_SourceVolume.getVolumeType() == 1) && isCloneCopyType())
			{
				cloneCopyNotPossible();
				return;
			}
			
			// Clone path: the allocate card is refreshed with the source's volume info and current
			// array info, then asked for free-capacity candidates.
			if (isCloneCopyType()) {
				m_CloneSnapshotCreationCard.updateBaseVolume(m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfoFor((VolumeRef)m_SourceVolume.getSymbolReference()));
				m_CloneSnapshotCreationCard.updateInfos(m_StorageArrayFacade, m_StorageArrayFacade.getStorageArrayInfo());
				m_CloneSnapshotCreationCard.getFEVolCandidateInfos(this);
			} 
			updatePreviewCardHelpTopic(isCloneCopyType());

		}
		else if (m_ShowingCard.equals(SELECT_TARGET_CARD))
		{
		
			m_TargetVolume = m_TargetCard.getTargetSelection();

			// Warns when the source's protection type string is "1" and the target's is "0",
			// compared ignoring case; only an OK response continues, and it passes true so the
			// preview knows the warning was accepted. On Cancel the wizard stays on the target
			// card.
			if ((m_SourceVolume.getVolumeProtectionType().equalsIgnoreCase("1")) && (m_TargetVolume.getVolumeProtectionType().equalsIgnoreCase("0")))
			{
				MessagePanel messagePanel = new MessagePanel(Resource.getString("NON_DA_WARNING_DIALOG_TITLE"),
						   									 Resource.getString("NON_DA_WARNING_DIALOG_TEXT"),
						   									 2,
						   									 DialogPanel.ButtonOption.OK_CANCEL);
						   				
				messagePanel.setDefaultButton(MessagePanel.CANCEL_LABEL);
				messagePanel.showDialog(this, true);
				
				messagePanel.addDialogPanelListener(
						new DialogPanelListener()
						{
							public void panelClosed(DialogPanelEvent event)
							{
								MessagePanel messagePanel = (MessagePanel)(event.getSource());
								if (messagePanel.getResponse().equals(MessagePanel.OK_LABEL))
									displayPreviewCard(true);
							}
						}
				);
				return;
			}
			displayPreviewCard(false);
			return;
		} else if (m_ShowingCard.equals(CLONE_SNAPSHOT_CREATION_CARD)) {	
			m_PreviewCard.updateRepositoryPercent(m_CloneSnapshotCreationCard.m_RepositoryCapacityPercentage);
			m_PreviewCard.updateRepositoryCapacity(m_CloneSnapshotCreationCard.m_RepositoryCapacity);
			// Clearing the preview first makes updatePreviewDialog rebuild it instead of adding to
			// the old contents.
			m_PreviewCard.getCard().removeAll();
			m_PreviewCard.updatePreviewDialog(m_SourceVolume, m_TargetVolume, m_CopyPriority, m_NextFinishButton, m_SnapshotVolName, m_RepositoryVolName, isCloneCopyType(),false);
		} 
		
		super.onNextFinish();
	}
	
    /**
     * In the clone path this builds the allocate card's contents and captures the snapshot and
     * repository names that onFinish later uses, and it triggers the card's no-free-candidates
     * handling when its free capacity list is empty. It then rebuilds the preview and advances one
     * step.
     */
    protected void displayPreviewCard(boolean nonDaAlreadyAccepted)
    {
		m_TargetCard.closeDriveDetailsDialog();
		
		if (isCloneCopyType()) {
			
			m_CloneSnapshotCreationCard.createAllocateCapacityCard();
			
			m_SnapshotVolName = m_CloneSnapshotCreationCard.m_SnapshotVolumeName;
			m_RepositoryVolName = m_CloneSnapshotCreationCard.m_RepositoryName;
			if (m_CloneSnapshotCreationCard.isFreeCapacityListEmpty())
				m_CloneSnapshotCreationCard.noFreeCandidatesAvailableAction();
			
		} //clone copy
		m_PreviewCard.getCard().removeAll();
		m_PreviewCard.updatePreviewDialog(m_SourceVolume, m_TargetVolume, m_CopyPriority, m_NextFinishButton, m_SnapshotVolName, m_RepositoryVolName, isCloneCopyType(),nonDaAlreadyAccepted);
		super.onNextFinish();    	
    }

	/**
	 * Logs the pair when tracing, takes the priority from the preview card, shows the busy window
	 * and starts the array calls on a background task; CreateCopyTaskComplete then handles the
	 * outcome.
	 */
	protected void onFinish()
	{
	
		if (Trace.isTracing(71))
		{
			Trace.println(71, "Creating a volume copy pair with:");
			Trace.println(71, "\tSource Volume: " + m_SourceVolume.getDisplayLabel());
			Trace.println(71, "\tTarget Volume: " + m_TargetVolume.getDisplayLabel());
			Trace.println(71, "\tRead Only flag: true");
			Trace.println(71, "\tCopy Priority: " + SamUtilities.priorityValueToString(m_CopyPriority.getValue()));
		}
		
		// The priority must be set before the task starts, because the task and done() both read
		// m_CopyPriority.
		m_CopyPriority.setValue(m_PreviewCard.getPrioritySelection());
		showBusyWindow(this);
		
		if (this.isCloneCopyType()) {
		
			// Clone path: creates a snapshot of the source with the allocate card's candidate,
			// names, capacity, threshold and extent size, refreshes, finds the new snapshot, then
			// copies from it to the target.
			new BackgroundTask(new CreateCopyTaskComplete())
			{
				public void performOp() throws Exception
				{
					RepositoryFullPolicy repFullPolicy = new RepositoryFullPolicy(2);
					OptionalScheduleCreationDescriptor optionalDescriptor = new OptionalScheduleCreationDescriptor();
					OptionalParameter          schedOptionalParm = new OptionalParameter();
					
					VolumeInfo volume = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfoFor((VolumeRef)m_SourceVolume.getSymbolReference());
					
					schedOptionalParm.setValue(0);
					optionalDescriptor.setOption(schedOptionalParm);
					optionalDescriptor.setDescriptor(null);
					
					m_StorageArrayFacade.createSnapshot(volume,
														m_CloneSnapshotCreationCard.m_VolCandidate,
														m_SnapshotVolName,
														m_RepositoryVolName,
														(long)m_CloneSnapshotCreationCard.m_RepositoryCapacity, 
														m_CloneSnapshotCreationCard.m_ThresholdWarning,
														0,
														m_CloneSnapshotCreationCard.m_ExtentSize,
														repFullPolicy,
														true,
														false,
														null,
														false,
														optionalDescriptor); 
					m_StorageArrayFacade.refresh(); //need to refresh to retrieve the newly created snapshot
					SnapshotVolumeInfo[] snapInfo = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfoFor(volume.getVolumeRef()).getSnapshots();
					
					// Linear search over the volume's snapshots for an exact display-label match
					// with m_SnapshotVolName; the first match is kept.
					for (int i = 0; i < snapInfo.length; i++) 
						if (snapInfo[i].getDisplayLabel().compareTo(m_SnapshotVolName)==0) { 
							m_CloneSnapshotInfo = snapInfo[i]; 
							break; // Found the index
						}
 
					// The copy source here is the snapshot's reference; the final argument is true
					// here and false in the direct path.
					m_StorageArrayFacade.createVolumeCopy(m_CloneSnapshotInfo.getSymbolReference(),
														  (LegacyVolRef)m_TargetVolume.getSymbolReference(),
														  true,
														  m_CopyPriority,
														  true						  
					);		    
					 
				}
			}
			.start();
			
		} else { // This is the offline creation
			
			// Direct path: a single createVolumeCopy from the source volume's reference to the
			// target.
			new BackgroundTask(new CreateCopyTaskComplete())
			{
				public void performOp() throws Exception
				{
					m_StorageArrayFacade.createVolumeCopy(m_SourceVolume.getSymbolReference(),
														  (LegacyVolRef)m_TargetVolume.getSymbolReference(),
														  true,
														  m_CopyPriority,
														  false
														  );
				}
			}
			.start();
			
		}
	}
	
	private void showBusyWindow(Window parent)
	{
		if (m_BusyWindow == null)
			m_BusyWindow = new BusyWindow(parent);
		
		m_BusyWindow.setVisible(true);
		m_BusyWindow.toFront();
	}
	
	/**
	 * Closes the window by dispatching WINDOW_CLOSING so its own close handling runs, then drops
	 * the reference.
	 */
	private void closeBusyWindow()
	{
		if (m_BusyWindow != null)
		{
			m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));		
			m_BusyWindow = null;
		}
	}
	
	/**
	 * Closing is routed through onCancel.
	 */
	protected void closeWizard()
	{
		onCancel();
	}

	// Retrieves the volume's persistent registrations in the background
	private void checkPersistentReservationsForVolume(final VolumeInterface volume)
	{
		if (volume != null)
		{
			showBusyWindow(this);
			new BackgroundTask(new RetrievingRegistrationsComplete())
			{
				public void performOp() throws Exception
				{
					m_Registrations = m_StorageArrayFacade.getPRegistrationsForVolume(volume);
					Trace.println(71, "checkPersistentReservationsForVolume: retrieving registrations for volume");
				}
			}
			.start();
		}
	}

	/**
	 * Callbacks for the copy task; both begin by closing the busy window.
	 */
	private class CreateCopyTaskComplete implements BackgroundTaskComplete
	{
		public CreateCopyTaskComplete() {};
		
		public void handleException(Exception e)
		{
			String exceptionMessage = "";
			
			closeBusyWindow();
			
			if (e instanceof ManagementOperationFailedException) {
												
				//try to recover from the problem 
				ManagementOperationFailedException f = (ManagementOperationFailedException)e;
				// For operations 118 or 121 in the clone path, the snapshot created earlier is
				// deleted and the failure dialog reports that. If the delete also fails, 118 gets
				// the dialog that names the leftover snapshot and 121 gets the failed-to-start
				// dialog. Operation 96 in the clone path gets the snapshot-creation dialog, and
				// any other failure goes to ExceptionHandler.
				if ((f.getSYMbolOperation() == 118 || f.getSYMbolOperation() == 121) && isCloneCopyType())
				{
					try	{
						m_StorageArrayFacade.deleteSnapshot((SnapshotRef)m_CloneSnapshotInfo.getSymbolReference());
						cloneCopyFailedDialog(true);
						
					} catch (ManagementOperationFailedException exception ){
						if (f.getSYMbolOperation() == 118)
							cloneCopyFailedDialog(false);
						else 
							cloneCopyFailedToStartCopy();
						
					}
				} else if (f.getSYMbolOperation() == 96 && isCloneCopyType())
					createSnapshotFailedDialog();
				else
					ExceptionHandler.showDialog(m_Parent, f, m_StorageArrayFacade);
				
			} else {
					
					// Only this branch sets exceptionMessage, so the trace line below logs an
					// empty string for management failures.
					exceptionMessage = e.toString();
					ExceptionHandler.showDialog(m_Parent, e, exceptionMessage, Resource.getString("CREATE_VOLUME_COPY_OP_MESG"), m_StorageArrayFacade);
			}
			
			Trace.printf(71, "handleException: Background task error %s\n", exceptionMessage);
			
		}

		/**
		 * Shows the started message with source, target and priority. Yes returns to the starting
		 * card for another copy with nothing preselected; any other answer closes the wizard.
		 */
		public void done()
		{

			closeBusyWindow();

			Object parameters[] = new Object[3];
			parameters[0] = m_SourceVolume.getDisplayLabel();
			parameters[1] = m_TargetVolume.getDisplayLabel();
			parameters[2] = SamUtilities.priorityValueToString(m_CopyPriority.getValue());
			
			MessagePanel messagePanel = new MessagePanel(Resource.getString("COPY_STARTED_TITLE"),
							  							 MessageFormat.format(Resource.getString("COPY_STARTED_TEXT"), parameters),
							  							 3,
							  							 5,
							  							 false);

			messagePanel.setDefaultButton(MessagePanel.YES_LABEL);
			messagePanel.showDialog(CreateCopyWizard.this, true);
			messagePanel.addDialogPanelListener(
					new DialogPanelListener()
					{
						public void panelClosed(DialogPanelEvent event)
						{
							MessagePanel myMessagePanel = (MessagePanel)(event.getSource());
							if (myMessagePanel.getResponse().equals(MessagePanel.YES_LABEL))
							{
								// Set before returnToStartingCard so the introduction card's
								// showingCard reloads the source list, and it loads directly
								// because the reservation check has already finished.
								m_UpdateSourceList = true;	
								returnToStartingCard();
								m_IntroCard.setNoDefaultSelection();
							} else
								closeWizard();
						}
					}
			);
			messagePanel.setVisible(true);
		}
		
	}

	// Implements a callback class for the background task that determines if
	// the given volume has Persistent Reservations
	private class RetrievingRegistrationsComplete implements BackgroundTaskComplete
	{
		public RetrievingRegistrationsComplete() {}
		
		public void handleException(Exception e)
		{
			Trace.println(79, "getPersistentRegistrationsForVolume threw exception determining if volume has reservation");
			closeBusyWindow();
			m_CheckForPersistentReservations = false;
			if (m_UpdateSourceList)
			{
				m_UpdateSourceList = false;
				m_IntroCard.getCandidateList();
			}
		}

		public void done()
		{
			boolean hasReservation = false;			
			
			closeBusyWindow();
			m_CheckForPersistentReservations = false;
			
			// Any registration with a nonzero reservation type ID blocks the copy. For example,
			// with IDs 0, 0, 3 the third entry sets hasReservation and the loop stops; the error
			// dialog then closes the wizard when it is dismissed, and the source list is never
			// loaded.
			if( m_Registrations != null && m_Registrations.length != 0 ) {
				for( int i = 0; i < m_Registrations.length; i++ ) {
					if( m_Registrations[i].getReservationTypeID().getValue() != 0 ) {
						hasReservation = true;
						break;
					}
				}
				if (hasReservation == true)	{
					MessagePanel messagePanel = new MessagePanel(Resource.getString("ERROR"),
							  									 Resource.getString("VOLUME_HAS_PERSISTENT_RESERVATION"),
							  									 4,
							  									 3,
							  									 false);
					messagePanel.showDialog(CreateCopyWizard.this, true);
					messagePanel.addDialogPanelListener(
							   new DialogPanelListener()
							   {
								   public void panelClosed(DialogPanelEvent event)
								   {
									   closeWizard();
								   }
							   }
					);
					messagePanel.setVisible(true);
					return;
				}
				
				if (m_UpdateSourceList)
				{
					m_UpdateSourceList = false;
					m_IntroCard.getCandidateList();
				}
				
			} else  {
				if (m_UpdateSourceList)
				{
					m_UpdateSourceList = false;
					m_IntroCard.getCandidateList();
				}
			}
		}
		
	}

	/**
	 * Points the preview's help at the online copy topic for clones and the offline topic
	 * otherwise, matching the topics set in the constructor.
	 */
	public void updatePreviewCardHelpTopic(boolean isClone)
	{
		if (isClone)
			setCardHelpTopic(PREVIEW_CARD, "create_copy_wiz_online_copy");
		else
			setCardHelpTopic(PREVIEW_CARD, "create_copy_offline");
	}
/**
 * True reports a failed copy with source and target labels; false means the snapshot could not be
 * deleted, so its name is added as a third argument. Dismissing either dialog closes the wizard.
 */
private void cloneCopyFailedDialog(boolean failed) {
	
	MessagePanel messagePanel;
	
	if (failed) {
		m_MessageParameters[0] = m_SourceVolume.getDisplayLabel();
		m_MessageParameters[1] = m_TargetVolume.getDisplayLabel();
		m_MessageParameters[2] = null;
		messagePanel = new MessagePanel(Resource.getString("ONLINE_COPY_FAILED_TITLE"),
											MessageFormat.format(Resource.getString("ONLINE_COPY_FAILED_TEXT"), m_MessageParameters),
											4,
											DialogPanel.ButtonOption.OK);
	} else {
		m_MessageParameters[0] = m_SourceVolume.getDisplayLabel();
		m_MessageParameters[1] = m_TargetVolume.getDisplayLabel();
		m_MessageParameters[2] = m_SnapshotVolName;
		m_MessageParameters[3] = null;
				
		messagePanel = new MessagePanel(Resource.getString("ONLINE_COPY_DELETE_SNAP_FAILED_TITLE"),
				MessageFormat.format(Resource.getString("ONLINE_COPY_DELETE_SNAP_FAILED_TEXT"), m_MessageParameters),
				4,
				DialogPanel.ButtonOption.OK);
	}
	
	messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
	messagePanel.showDialog(m_Parent, true);
	m_ThisWizard=this;
	messagePanel.addDialogPanelListener(
		   new DialogPanelListener()
		   {
			   public void panelClosed(DialogPanelEvent event)
			   {
				   m_ThisWizard.closeWizard();
			   }
		   }
	);
	messagePanel.setVisible(true);	
	
}

/**
 * The dialog formats the source label as its only argument; dismissing it returns to the starting
 * card instead of closing the wizard.
 */
public void cloneCopyNotPossible() {
	
	MessagePanel messagePanel;
	
	messagePanel = new MessagePanel(Resource.getString("ONLINE_COPY_NOT_POSSIBLE_TITLE"),
									MessageFormat.format(Resource.getString("ONLINE_COPY_NOT_POSSIBLE_FOR_SNAP"), m_SourceVolume.getDisplayLabel()),
									4,
									DialogPanel.ButtonOption.OK);
	
	messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
	messagePanel.showDialog(this, true);
	m_ThisWizard=this;
	messagePanel.addDialogPanelListener(
		   new DialogPanelListener()
		   {
			   public void panelClosed(DialogPanelEvent event)
			   {
 					m_ThisWizard.returnToStartingCard();
			   }
		   }
	);
	messagePanel.setVisible(true);
}

/**
 * Reports the source label and snapshot name; dismissing the dialog closes the wizard.
 */
public void cloneCopyFailedToStartCopy() {
	m_MessageParameters[0] = m_SourceVolume.getDisplayLabel();
	m_MessageParameters[1] = m_SnapshotVolName;
	m_MessageParameters[2] = null;
	MessagePanel messagePanel;
	messagePanel = new MessagePanel(Resource.getString("ONLINE_COPY_FAILED_TITLE"),
			MessageFormat.format(Resource.getString("ONLINE_COPY_FAILED_TO_START"), m_MessageParameters),
		4,
		DialogPanel.ButtonOption.OK);
	messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
	messagePanel.showDialog(m_Parent, true);
	m_ThisWizard=this;
	messagePanel.addDialogPanelListener(
			new DialogPanelListener()
			{
				public void panelClosed(DialogPanelEvent event)
				{
					m_ThisWizard.closeWizard();
				}
			}
	);
	messagePanel.setVisible(true);		
}
/**
 * Reports only the source label, because no snapshot exists; dismissing the dialog closes the
 * wizard.
 */
private void createSnapshotFailedDialog() {

	m_MessageParameters[0] = m_SourceVolume.getDisplayLabel();
	m_MessageParameters[1] = null;
	MessagePanel messagePanel;
	messagePanel = new MessagePanel(Resource.getString("ONLINE_COPY_CREATE_SNAP_FAILED_TITLE"),
			MessageFormat.format(Resource.getString("ONLINE_COPY_CREATE_SNAP_FAILED_TEXT"), m_MessageParameters),
		4,
		DialogPanel.ButtonOption.OK);
	
	messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
	messagePanel.showDialog(m_Parent, true);
	m_ThisWizard=this;
	messagePanel.addDialogPanelListener(
		   new DialogPanelListener()
		   {
			   public void panelClosed(DialogPanelEvent event)
			   {
 				   m_ThisWizard.closeWizard();
			   }
		   }
	);
	messagePanel.setVisible(true);	
}
}
