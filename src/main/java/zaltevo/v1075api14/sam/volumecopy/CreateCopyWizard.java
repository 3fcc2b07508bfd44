package zaltevo.v1075api14.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1075api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1075api14.sam.jal.StorageArrayFacade;
import zaltevo.v1075api14.sam.jal.VolumeInterface;
import zaltevo.v1075api14.sam.util.ExceptionHandler;
import zaltevo.v1075api14.sam.util.SamUtilities;
import zaltevo.v1075api14.sam.util.WizardDialog;
import zaltevo.v1075api14.shared.BackgroundTask;
import zaltevo.v1075api14.shared.BackgroundTaskComplete;
import zaltevo.v1075api14.shared.BusyWindow;
import zaltevo.v1075api14.shared.wizard.DialogPanelEvent;
import zaltevo.v1075api14.shared.wizard.DialogPanelListener;
import zaltevo.v1075api14.shared.wizard.MessagePanel;
import zaltevo.v1075api14.symbol.LegacyVolRef;
import zaltevo.v1075api14.symbol.PRegistration;
import zaltevo.v1075api14.symbol.VolumeCopyPriority;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.SwingUtilities;

public class CreateCopyWizard extends WizardDialog {

	private static final String INTRODUCTION_CARD = "IntroductionCard";
	private static final String SELECT_TARGET_CARD = "SelectTargetCard";
	private static final String PREVIEW_CARD = "PreviewCard";
	private static final int DEFAULT_WIDTH = 700;
	private static final int DEFAULT_HEIGHT = 500;
	
	private StorageArrayFacade m_StorageArrayFacade = null;	
	private VolumeInterface m_SourceVolume = null;
	private VolumeInterface m_TargetVolume = null;
	private VolumeCopyPriority m_CopyPriority = null;
	private VolumeCopyIntroductionCard m_IntroCard = null;
	private VolumeCopySelectTargetCard m_TargetCard = null;
	private VolumeCopyPreviewCard m_PreviewCard = null;
	private Window m_Parent = null;
	private BusyWindow m_BusyWindow = null;
	private String m_ShowingCard = null;
	private boolean m_UpdateSourceList = true;
	private boolean m_UpdateTargetList = false;
	private boolean m_CheckForPersistentReservations = true;
	private PRegistration[] m_Registrations = null;

	public CreateCopyWizard(Window parent, StorageArrayFacade facade,
			VolumeInterface sourceVolume, HelpBroker hb) {
		super(parent, Resource.getString("CREATE_COPY_LABEL"), hb, "create_copy_wiz_intro");
		m_Parent = parent;
		m_SourceVolume = sourceVolume;
		m_CopyPriority = new VolumeCopyPriority ();
		m_StorageArrayFacade = facade;
		setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
					
		//Create all the cards to be used in the wizard.
		m_IntroCard = new VolumeCopyIntroductionCard(this, m_StorageArrayFacade, m_SourceVolume);
		m_TargetCard = new VolumeCopySelectTargetCard(this, m_StorageArrayFacade);
		m_PreviewCard = new VolumeCopyPreviewCard(m_NextFinishButton);	
				
		//Setup the introductory card for the wizard.
		addCard(m_IntroCard.getCard(), INTRODUCTION_CARD, "create_copy_wiz_intro");
		
		//Add in the target selection card for the wizard.
		addCard(m_TargetCard.getCard(), SELECT_TARGET_CARD, "create_copy_wiz_sel_target");
	
		//Add in the preview card for the wizard.	
		addCard(m_PreviewCard.getCard(), PREVIEW_CARD, "create_copy_wiz_preview");		
	}

	public void dispose() {
		//Close the detailed information dialog if it is being displayed.
		m_IntroCard.closeDriveDetailsDialog();
		m_TargetCard.closeDriveDetailsDialog();
		
		//Now close the wizard.
		super.dispose();
	}
	
	void returnToStartingCard() {
		//Give each card the current storage array information.
		m_IntroCard.updateStorageArrayInfo(m_StorageArrayFacade.getStorageArrayInfo());
		m_TargetCard.updateStorageArrayInfo(m_StorageArrayFacade.getStorageArrayInfo());
		
		//Set the back button to the starting card.
		setBackCard(INTRODUCTION_CARD);
		
		//Now call the onBack function and return to the starting card.
		onBack();
	}
	
	void setEnabledNextButton(boolean enabled) {
		m_NextFinishButton.setEnabled(enabled);
	}
	
	protected void showingCard(String cardName) {
		m_ShowingCard = cardName;
		
		if (cardName.equals(INTRODUCTION_CARD)) {
			setTitle(Resource.getString("INTRO_TITLE"));
			
			//Determine if the selected volume has persistent registrations.
			if (m_CheckForPersistentReservations) {
				checkPersistentReservationsForVolume(m_SourceVolume);
			}
			
			//Update the source table if necessary, but only if not
			//checking for persistent reservations.
			if (m_UpdateSourceList && 
				!m_CheckForPersistentReservations) {
				
				m_UpdateSourceList = false;
				m_IntroCard.getCandidateList();
			}
			
			//Indicate that the target table contents need to be updated.
			m_UpdateTargetList = true;
			
			//Set the back button to the starting card.
			setBackCard(INTRODUCTION_CARD);
			
			//Disable the next button.
			setEnabledNextButton(false);
		} else if (cardName.equals(SELECT_TARGET_CARD)) {
			setTitle(Resource.getString("TARGET_TITLE"));
			
			//Update the contents of the table as necessary.
			if (m_UpdateTargetList) {				
				//Get new information to show in the table.
				m_TargetCard.getCandidateList();
							
				//Reset update flag.
				m_UpdateTargetList = false;
			}
			
			//Give the focus to the table.
			m_TargetCard.requestTableFocus();
			
			//Set the back button to return to the introduction card.
			setBackCard(INTRODUCTION_CARD);
		} else if (cardName.equals(PREVIEW_CARD)) {
			setTitle(Resource.getString("PREVIEW_TITLE"));
						
			//Disable the finish button until the confirmation text is entered.
			m_NextFinishButton.setEnabled(false);
			
			//Clear the yes confirmation string.
			m_PreviewCard.clearYesConfirmString();					

			//Set the back button to the target selection card.
			setBackCard(SELECT_TARGET_CARD);

			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					//Set the initial focus so that the Yes confirmation field
					//is ultimately highlighted.
					m_PreviewCard.setInitialFocus();
				}
			});
		}
	}

	protected void onBack() {
		if (m_ShowingCard.equals(PREVIEW_CARD)) {
			//Enable the finish button again.
			m_NextFinishButton.setEnabled(true);
		} else if (m_ShowingCard.equals(SELECT_TARGET_CARD)) {
			//Close the detailed information dialog if it is being displayed.
			m_TargetCard.closeDriveDetailsDialog();
		}
				
		//Call the overridden version now.
		super.onBack();
	}

	protected void onNextFinish() {
		if (m_ShowingCard.equals(INTRODUCTION_CARD)) {
			//Close the detailed information dialog if it is being displayed.
			m_IntroCard.closeDriveDetailsDialog();
			
			//Get the source and move to the target selection dialog.
			m_SourceVolume = m_IntroCard.getSourceSelection();			
			
			//Make sure that the target volume card knows the source reference.
			m_TargetCard.setSelectedSourceVolume(m_SourceVolume);			
		} else if (m_ShowingCard.equals(SELECT_TARGET_CARD)) {
			//Close the detailed information dialog if it is being displayed.
			m_TargetCard.closeDriveDetailsDialog();
			
			//Get the target selection and the priority selection.
			m_TargetVolume = m_TargetCard.getTargetSelection();
			m_CopyPriority.setValue(m_TargetCard.getPrioritySelection());
			
			//Update the button label.
			m_NextFinishButton.setText(Resource.getString("FINISH"));
			
			//Make sure that the preview card contains the most 
			//up-to-date summary information available.
			m_PreviewCard.updatePreviewDialog(m_SourceVolume, m_TargetVolume, 
					m_CopyPriority, m_NextFinishButton);
		} 	
		
		//Call the overridden version now.
		super.onNextFinish();
	}
	
	protected void onFinish() {
		//Dump out the contents of the info.
		if (Trace.isTracing(71)) {
			Trace.println(71, "Creating a volume copy pair with:");
			Trace.println(71, "\tSource Volume: " + m_SourceVolume.getDisplayLabel());
			Trace.println(71, "\tTarget Volume: " + m_TargetVolume.getDisplayLabel());
			Trace.println(71, "\tRead Only flag: true");
			Trace.println(71, "\tCopy Priority: " + 
					SamUtilities.priorityValueToString(m_CopyPriority.getValue()));
		}

		//Show the busy window and create the pair.
		showBusyWindow(this);
		
		BackgroundTask IOTask = new BackgroundTask(new CreateCopyTaskComplete()) {
			public void performOp() throws Exception {
				m_StorageArrayFacade.createVolumeCopy(m_SourceVolume.getSymbolReference(), 
						(LegacyVolRef)m_TargetVolume.getSymbolReference(), true, m_CopyPriority);
			}
		};

		IOTask.start();	
	}
	
	private void showBusyWindow(Window parent) {
		if (m_BusyWindow == null) {
			m_BusyWindow = new BusyWindow(parent);			  
		}
		
		m_BusyWindow.setVisible(true);
		m_BusyWindow.toFront();
	}
	
	private void closeBusyWindow() {	  
		if (m_BusyWindow != null) {
			//Close the window.
			m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
			m_BusyWindow = null;
		}
	}
	
	protected void closeWizard() {
		onCancel();	
	}
	
	private void checkPersistentReservationsForVolume(VolumeInterface volume) { 
		if (volume != null) {
			showBusyWindow(this);
			
			BackgroundTask task = new BackgroundTask(new RetrievingRegistrationsComplete()) {
				public void performOp() throws Exception {
					m_Registrations = m_StorageArrayFacade.getPRegistrationsForVolume(volume);
					Trace.println(71, "checkPersistentReservationsForVolume: " +
							"retrieving registrations for volume");					
				}
			};
			task.start();
		} else {
			m_CheckForPersistentReservations = false;
		}
	}
	
	private class RetrievingRegistrationsComplete implements BackgroundTaskComplete {
	
		public void handleException(Exception e) {
			Trace.println(79, "getPersistentRegistrationsForVolume threw exception " +
					"determining if volume has reservation");	
			
			closeBusyWindow();
			
			//Now indicate that future checks are not necessary at this point.
			m_CheckForPersistentReservations = false;
					
			//Update the source table if necessary.
			if (m_UpdateSourceList) {				
				m_UpdateSourceList = false;
				m_IntroCard.getCandidateList();
			}
		}

		public void done() {
			boolean hasPersistentReservation = false;
			
			//Close the busy window.
			closeBusyWindow();
					
			//Now indicate that future checks are not necessary at this point.
			m_CheckForPersistentReservations = false;
		
			//See if the object has any persistent registrations.
			if (m_Registrations != null && m_Registrations.length != 0) {
				//The length must be greater than zero, so determine if one of
				//the registrations has a reservation that is not Type 0, No
				//Reservation.
				for (int x = 0; x < m_Registrations.length; x++) {
					if (m_Registrations[x].getReservationTypeID().getValue() != 0) {
						//This volume has a reservation, so it cannot be used 
						//as a source in a volume copy pair.
						hasPersistentReservation = true;
						break;
					}
				}
				
				if (hasPersistentReservation) {
					MessagePanel volumeHasReservationPanel = new MessagePanel(Resource.getString("ERROR"),
							Resource.getString("VOLUME_HAS_PERSISTENT_RESERVATION"), 
							4, 3, false);									
					volumeHasReservationPanel.showDialog(CreateCopyWizard.this, true);
					volumeHasReservationPanel.addDialogPanelListener(new DialogPanelListener() {

						public void panelClosed(DialogPanelEvent e) {	
							//Close the wizard.
							closeWizard();						
						}								
					});																 				
					volumeHasReservationPanel.setVisible(true);			
					
					return;
				} else {
					//Update the source table if necessary.
					if (m_UpdateSourceList) {						
						m_UpdateSourceList = false;
						m_IntroCard.getCandidateList();
					}
				}					
			} else {
				//Update the source table if necessary.
				if (m_UpdateSourceList) {					
					m_UpdateSourceList = false;
					m_IntroCard.getCandidateList();
				}				
			}
		}
	}
		
	private class CreateCopyTaskComplete implements BackgroundTaskComplete {

		public void handleException(Exception e) {
			String errorMsg = "";
			
			closeBusyWindow();
			
			if (e instanceof ManagementOperationFailedException) {
				ManagementOperationFailedException mofe = (ManagementOperationFailedException)e;	
				ExceptionHandler.showDialog(m_Parent, mofe, m_StorageArrayFacade);					
			} else {
				errorMsg = e.toString();
				ExceptionHandler.showDialog(m_Parent, e, errorMsg,
						Resource.getString("CREATE_VOLUME_COPY_OP_MESG"),
						m_StorageArrayFacade);
			}		
				
			Trace.printf(71, "handleException: Background task error %s\n", errorMsg);
		}

		public void done() {
			Object[] messageArgs = new Object[3];
					
			//Close the busy window.			
			closeBusyWindow();
						
			messageArgs[0] = m_SourceVolume.getDisplayLabel();
			messageArgs[1] = m_TargetVolume.getDisplayLabel();
			messageArgs[2] = SamUtilities.priorityValueToString(m_CopyPriority.getValue());			
			String mesgPotentialRecopy = MessageFormat.format(Resource.getString("COPY_STARTED_TEXT"), messageArgs);
			MessagePanel recopyVolume = new MessagePanel(Resource.getString("COPY_STARTED_TITLE"),
					mesgPotentialRecopy, 
					3, 5, false);									
			recopyVolume.setDefaultButton(MessagePanel.YES_LABEL);
			recopyVolume.showDialog(CreateCopyWizard.this, true);
			recopyVolume.addDialogPanelListener(new DialogPanelListener() {

				public void panelClosed(DialogPanelEvent e)
				{														
					if (((MessagePanel)e.getSource()).getResponse().equals(
							MessagePanel.YES_LABEL)) {
						//Refresh the possible source volumes and reset to the introduction
						//card for the next volume copy pair.
						m_UpdateSourceList = true;
						returnToStartingCard();
						
						//Set the no default selection mode.
						m_IntroCard.setNoDefaultSelection();
					} else {
						closeWizard();
					}								
				}								
			});																 				
			recopyVolume.setVisible(true);		
		}
	}
}
