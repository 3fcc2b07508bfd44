/*
 * Builds a three-step wizard for exporting one volume group: a selection card, a preparation card
 * that loads export dependencies in the background, and a card listing non-exportable components.
 * All cards share one HashMap data model, which the constructor registers with the wizard before
 * setupWizard fills it. On commit a confirmation dialog is shown, and only a confirmed close
 * starts an ExportImportProgressTask on a background progress task. The task's change to the DONE
 * state reaches propertyChange, which opens a completion dialog on success or closes the wizard on
 * failure. When no group is preselected, initializeModel loads the exportable groups and closes
 * the wizard through a message panel if there are none.
 */
package zaltevo.v1080api06.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.util.BackgroundTaskAdapter;
import zaltevo.v1080api06.sam.util.ConfirmationDialog;
import zaltevo.v1080api06.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1080api06.sam.volume.VolumeUtils;
import zaltevo.v1080api06.shared.task.Task;
import zaltevo.v1080api06.shared.task.TaskFactory;
import zaltevo.v1080api06.shared.wizard.Card;
import zaltevo.v1080api06.shared.wizard.ContentPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanelEvent;
import zaltevo.v1080api06.shared.wizard.DialogPanelListener;
import zaltevo.v1080api06.shared.wizard.MessagePanel;
import zaltevo.v1080api06.shared.wizard.WizardPanel;
import zaltevo.v1080api06.symbol.ExportDependenciesReturned;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * The ExportVolumeGroupWizardPanel is used to display a Wizard panel that can 
 * be used to select volume groups for exporting. 
 */
public class ExportVolumeGroupWizardPanel 
							extends WizardPanel implements PropertyChangeListener
{

	/**
	 * Card IDs that chain the cards: each card is built with the ID of the card that follows it,
	 * giving selection, then preparation, then non-exportable components.
	 */
	private static final String SELECT_VOLUMEGROUP_CARD				= "SelectVolumeGroupCard";
	private static final String PREPARATION_CONTENT_CARD			= "PreparationContentCard";
	private static final String NON_EXPORTABLE_COMPONENTS_CARD		= "NonExportableComponentsCard";

	/**
	 * Built in setupWizard and refreshed in initializeModel, so setupWizard must run before
	 * initializeModel.
	 */
	SelectVolumeGroupContentPanel m_VolumeGroupContentPanel;
	private StorageArrayFacade m_Facade;
	private boolean			   m_Embedded;
	/**
	 * One map shared by reference with every content panel and registered as the wizard model, so
	 * a value one card puts in it is visible to the others.
	 */
	private HashMap		  	   m_DataModel;
	private	HelpBroker		   m_HelpBroker;
	private ExportImportProgressTask m_ExportTask;
	/**
	 * Set only when a volume group is passed to the constructor; otherwise it stays null and is
	 * passed as null to the completion panel.
	 */
	private DriveInfo[]              m_driveInfo;
	private JFrame                   m_Parent;


	/**
	 * Creates ExportVolumeGroupWizardPanel. Use this constructor if no volume group is selected.
	 * @param parent The parent frame
	 * @param helpBroker The HelpBroker object
	 * @param facade An instance of the StorageArrayFacade class
	 * @param isEmbedded True if embedded mode
	 */
	public ExportVolumeGroupWizardPanel(JFrame parent, HelpBroker helpBroker, 
									    StorageArrayFacade facade, boolean isEmbedded)
	{
		// Passes a null group, so the user picks one on the selection card and initializeModel
		// loads the list of candidates.
		this(parent, helpBroker, facade, null, isEmbedded);
	}


		
	/**
	 * Creates ExportVolumeGroupWizardPanel. Use this constructor if volume group is already selected.
	 * @param parent The parent frame
	 * @param helpBroker The HelpBroker object
	 * @param facade An instance of the StorageArrayFacade class
	 * @param volumeGroupInfo The VolumeGroupInfo object to export
	 * @param isEmbedded True if embedded mode
	 */
	public ExportVolumeGroupWizardPanel(JFrame parent, HelpBroker helpBroker, 
									    StorageArrayFacade facade,
									    VolumeGroupInfo volumeGroupInfo,
										boolean isEmbedded)
	{
		super(isEmbedded);
		Trace.println(96, Level.INFO, "[Enter]:ExportVolumeGroupWizardPanel Constructor");
		
		m_Facade    = facade;
		m_Embedded  = isEmbedded;
		m_HelpBroker= helpBroker;
		m_DataModel = new HashMap();
		
		// Initializing Drive information
		if( volumeGroupInfo != null )
		{
			// Drive information is read now, before the export runs, and is later handed to the
			// completion panel.
			m_driveInfo   =	m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup( volumeGroupInfo.getVolumeGroupRef() );
		}
		
		m_Parent = parent;

		// Closing the parent frame also hides and closes the wizard.
		m_Parent.addWindowListener(new WindowAdapter(){

			public void windowClosing(WindowEvent e)
			{
				Object parentToCheck = e.getSource();
				// Ignores windowClosing events whose source is neither this panel nor the parent
				// frame.
				if ( parentToCheck != (Object) ExportVolumeGroupWizardPanel.this &&
					 parentToCheck != (Object) m_Parent )
					return;
				setVisible(false);
				close();
			}			
			
		});

		setOpaque(false);
		setHelpBroker(helpBroker);
		addHelpButton(helpBroker);
		setButtonPanelAlignment(2);
		setModel(m_DataModel);
		// setupWizard clears and refills the same map object that setModel just registered, so the
		// wizard sees the new entries without registering the map again.
		setupWizard( volumeGroupInfo );
		setIcon(m_Parent.getIconImage());
		
		// Commit runs on the calling thread; performCommitAction only shows a dialog, and the
		// export itself runs later on its own background progress task.
		setRunCommitInBackground(false);
		
		Trace.println(96, Level.INFO, "[Exit]:ExportVolumeGroupWizardPanel Constructor");
		
	}

		

	/**
	 * Asks for confirmation, then conducts export
	 */
	public void performCommitAction() throws Exception
	{
		// Keeps the wizard open after commit, because closing is decided later by propertyChange
		// or the completion dialog.
		setCloseOnSuccess(false);		
		// Expects the selected-groups entry to be present and non-empty; only element 0 is named
		// in the message and exported.
		VolumeGroupInfo[] volumeGroupInfoArray = 
									(VolumeGroupInfo[]) getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
		Object[] messageArguments = {volumeGroupInfoArray[0].getUserAssignedLabel()};
		
		
		Trace.println(96, Level.INFO, "[Enter]:performCommitAction. Showing confirmation dialog.");

		// Confirm export of the volume group
		final ConfirmationDialog confirmationDialog = new ConfirmationDialog(getParentWindow(), 
				getArrayNamedTitle(Resource.getString("CONFIRM_VG_EXPORT_TITLE")), 
				MessageFormat.format(Resource.getString("CONFIRM_VG_EXPORT_WARN_MSG"), messageArguments),
				UIManager.getIcon("OptionPane.warningIcon"),
				"learn_volume_group_migration", 
				m_HelpBroker,
				true, false);
				
		confirmationDialog.setIconImage(m_Parent.getIconImage());		
		// The export starts from windowClosed, so it runs only after the dialog is gone. The
		// listener removes itself first so that a later close event cannot start a second export.
		confirmationDialog.addWindowListener(new WindowAdapter() 
		{
			public void windowClosed(WindowEvent event)
			{	
				confirmationDialog.removeWindowListener(this);
				boolean confirmed = ((ConfirmationDialog)event.getSource()).wasConfirmed();
				if (confirmed)
					exportVolumeGroup();				
			}
		});          	
		confirmationDialog.setVisible( true );
	}
	
	/**
	 * Conducts export
	 */
	private void exportVolumeGroup()
	{	
		VolumeGroupInfo[] volumeGroupInfoArray = 
									(VolumeGroupInfo[]) getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);

		// Uses operation code 13, the same value that setupWizard stores as VG_OPERATION and
		// passes to the selection panel.
		m_ExportTask = new ExportImportProgressTask( m_Facade, volumeGroupInfoArray[0], 13 );
		// The listener is registered before the task runs so that its DONE state change is not
		// missed.
		m_ExportTask.addPropertyChangeListener(this);

		Trace.println(96, Level.INFO, 
					  "ExportVolumeGroupWizardPanel: exportVolumeGroup : Creating background progress for export");
				
		TaskFactory.createBackgroundProgressTask(m_ExportTask, 
												 this.getParentWindow(),
											     Resource.getString("BACKGROUND_PROGRESS_TEXT_FOR_EXPORT"),
												 Resource.getString("BACKGROUND_PROGRESS_NOTE"),
												 true).run();
	}


	// This method is triggered when Export task is done.
	public void propertyChange(PropertyChangeEvent propertyChangeEvent) 
	{
		// Reacts only to a "state" change whose new value is DONE; any other property or state
		// transition is ignored.
		if( (propertyChangeEvent.getPropertyName() == "state") && 
			(propertyChangeEvent.getNewValue() == Task.State.DONE) )
		{
			if( !m_ExportTask.hasErrorOccurred() )
			{
				Trace.println(96, Level.INFO, 
				  			  "ExportVolumeGroupWizardPanel : propertyChange : Request for complete card.");
				showCompleteDialog();
			}
			else
			{
				Trace.println(95, Level.SEVERE, 
				  			  "ExportVolumeGroupWizardPanel : propertyChange : Export Failed.");
				close();
			}
		}		
		
	}


	/**
	 * Builds and shows the modal completion dialog, which reuses the shared model and the drive
	 * information captured at construction.
	 */
	private void showCompleteDialog()
	{
		ExportVGCompleteContentPanel exportVGCompletedCP =
					new ExportVGCompleteContentPanel(m_Facade, m_DataModel, m_driveInfo, true);
		exportVGCompletedCP.setHelpString("learn_volume_group_migration");
		exportVGCompletedCP.setOpaque(false);
		exportVGCompletedCP.setIntroductionText(Resource.getString("EXPORT_VG_COMPLETE_DIALOG_INTRO"));
				
		exportVGCompletedCP.refresh();

	    // Overrides close so that dismissing the completion dialog also closes the wizard, and
	    // then closes the dialog itself.
	    DialogPanel exportVGCompletedDP = new DialogPanel(1, exportVGCompletedCP, true)
		{
			public void close()
			{
			  	ExportVolumeGroupWizardPanel.this.close();
				super.close();
			}        
		};    	
		exportVGCompletedDP.setTitle(getArrayNamedTitle(Resource.getString("EXPORT_VG_COMPLETED_TITLE")));
		exportVGCompletedDP.setButtonPanelAlignment(2);
		// Gives the dialog the wizard's current size, so the completion step opens at the same
		// size as the wizard.
		exportVGCompletedDP.setPreferredSize(getSize()); 

		exportVGCompletedDP.setRunCommitInBackground(false);
		exportVGCompletedDP.showDialog(getParentWindow(), true).setIconImage(m_Parent.getIconImage());
	}
	
	

	/**
	 *
	 * Setup the wizard. We explicitly handle the fact that the user 
	 * may reenter the wizard to start over.
	 *
	 */
	private void setupWizard(VolumeGroupInfo volumeGroupInfo)
	{
		Trace.println(96, Level.INFO, "[Enter]:setupWizard");

		// Clearing the model and removing all cards makes re-entry start from scratch instead of
		// keeping an earlier selection or card set.
		m_DataModel.clear();			
		removeAllCards();				
			
		// Need to pass VG_OPERATION down to SelectVolumeGroupContentPanel
		m_DataModel.put("VG_OPERATION", 
					    new Integer(13) );

		// A preselected group is stored as a one-element array; initializeModel sees this entry
		// and skips loading the list of candidates.
		if( volumeGroupInfo != null )
		{
			m_DataModel.put(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS, 
		    	            new VolumeGroupInfo[]{volumeGroupInfo});			
		}
		m_VolumeGroupContentPanel = 
			new SelectVolumeGroupContentPanel(m_Facade, 
											  m_DataModel, 
											  13,
											  m_Embedded); 
		m_VolumeGroupContentPanel.setHelpString( "learn_volume_group_migration" );
		m_VolumeGroupContentPanel.setIntroductionText( Resource.getString("EXPORT_VG_INTRODUCTION_TEXT"));
		m_VolumeGroupContentPanel.setSelectorLabel(Resource.getString("EXPORT_VG_SELECTOR_TEXT"));
		m_VolumeGroupContentPanel.setSelectorMnemonic(Resource.getChar("EXPORT_VG_SELECTOR_TEXT_MNEMONIC"));
		m_VolumeGroupContentPanel.setWizardIcon("ICON_EXPORT_VG_WIZARD");

		Card selectVGCard  = new Card(SELECT_VOLUMEGROUP_CARD, 
							          m_VolumeGroupContentPanel,
									  PREPARATION_CONTENT_CARD);

		selectVGCard.setTitle(getArrayNamedTitle(Resource.getString("EXPORT_VG_INTRODUCTION_TITLE")));

		addCard(selectVGCard);
		
		ExportVGPreparationContentPanel exportVGPreparationCP = 
								new ExportVGPreparationContentPanel(m_Facade, m_DataModel, m_Embedded);
		exportVGPreparationCP.setHelpString("learn_volume_group_migration");
		
		Card preparationCard = new PreparationContentCard(
				PREPARATION_CONTENT_CARD,
				exportVGPreparationCP,
				NON_EXPORTABLE_COMPONENTS_CARD);
		preparationCard.setTitle(getArrayNamedTitle( Resource.getString("EXPORT_VG_PREPARATION_TITLE") ));
		addCard(preparationCard);

		PVGNonPortableComponentContentPanel PVGNonPortableCP = 
						new PVGNonPortableComponentContentPanel(m_Facade, m_DataModel, m_Embedded);
		PVGNonPortableCP.setHelpString("learn_volume_group_migration");
		PVGNonPortableCP.setIntroductionText(Resource.getString("EXPORT_NON_PORTABLE_COMPONENTS_INTRO"));
		
		// The empty next-card ID makes this the last card in the chain.
		Card nonExportableComponentsCard = new Card( NON_EXPORTABLE_COMPONENTS_CARD, 
										PVGNonPortableCP,
										"");
		nonExportableComponentsCard.setTitle(getArrayNamedTitle(
						Resource.getString("EXPORT_VG_NON_EXPORTABLE_COMPONENTS_TITLE") ));
		addCard( nonExportableComponentsCard );
		
		// The wizard title and start position follow the selection card, so each run begins at
		// selection.
		setTitle(selectVGCard.getTitle());
		setCurrentCard( SELECT_VOLUMEGROUP_CARD );
		
		Trace.println(96, Level.INFO, "[Exit]:setupWizard");
	}
	

	/**
	 * Formats ARRAYNAME_TITLESTRING with {0} set to the array's user label and {1} set to the page
	 * title; for example, a pattern "{0} - {1}" with label "ArrayA" and title "Export" yields
	 * "ArrayA - Export".
	 */
	private String getArrayNamedTitle(String pageTitle)
	{
		Object[] messageArguments = {m_Facade.getStorageArrayInfo().getUserAssignedLabel() , pageTitle};
		String   arrayNamedTitle  = MessageFormat.format(Resource.getString("ARRAYNAME_TITLESTRING"), messageArguments );
		return arrayNamedTitle;		
	}
	 

	/**
	 *
	 * Construct the model.
	 *
	 */
	protected void initializeModel()
	{
		// A preselected group means the model is already complete, so the list of candidates is
		// not loaded and the panel is not refreshed.
		if( getModel().get( SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS ) != null )
		{
			// volumegroup to export is already chosen. No need to initialize the model.
			Trace.println(96, Level.INFO, "[Exit]:initializeModel");
			return;
		}
		
		VolumeGroupInfo[] exportableVolumeGroupInfoArray = VolumeUtils.getExportableVolumeGroups(m_Facade.getStorageArrayInfo());
		
		Trace.println(96, Level.INFO, 
					  "initializeModel : Exportable VGs:" + exportableVolumeGroupInfoArray.length);

		// The list of candidates is stored under VOLUME_GROUPS for the selection panel to show; it
		// is stored even when empty.
		m_DataModel.put(SelectVolumeGroupPanel.VOLUME_GROUPS, exportableVolumeGroupInfoArray );

		// With no candidates a message panel is shown whose dismissal closes the wizard; the
		// refresh below still runs.
		if( exportableVolumeGroupInfoArray.length == 0 )
		{
			Trace.println(96, Level.INFO, 
					  "initializeModel:No Exportable VGs exist:");
			
			showNoExportableCandidatesMessage();	
		}


		m_VolumeGroupContentPanel.refresh();
		// Reports the panel's validity after the refresh, so the wizard's navigation matches the
		// newly loaded list.
		validityChanged(m_VolumeGroupContentPanel.isDataValid());

		Trace.println(96, Level.INFO, "[Exit]:initializeModel");
	}


	private void showNoExportableCandidatesMessage()
	{
	    String messageTitle = getArrayNamedTitle(Resource.getString("EXPORT_VG_NO_ELIGIBLE_VOLUME_GROUPS_TITLE"));
		String baseMessage = Resource.getString("EXPORT_VG_NO_ELIGIBLE_VOLUME_GROUPS_TEXT");

		MessagePanel messagePanel = new MessagePanel(messageTitle,
												 	 baseMessage,
												 	 2,
												 	 3,
												 	 false);
		messagePanel.setDefaultButton( DialogPanel.OK_LABEL );
		// Any dismissal of the message closes the whole wizard, because there is nothing left to
		// select.
		messagePanel.addDialogPanelListener(new DialogPanelListener(){
			public void panelClosed(DialogPanelEvent evt) 
			{
				ExportVolumeGroupWizardPanel.this.close();
			}			
		});
		messagePanel.setVisible(true);
		messagePanel.setOpaque(false);
		showChild(messagePanel, true);		
	}

	
	/**
	 * This Card is sub classed so that the export dependencies of the 
	 * volume group are retrieved when aboutToDisplay() of this card gets executed.
	 */	
	private class PreparationContentCard extends Card
	{
		public PreparationContentCard(
				String cardID, 
				ContentPanel contentpanel,
				String nextCardID)
		{
			super(cardID, contentpanel, nextCardID);
		}

		/**
		 *
		 * Obtain dependencies for the volume group being exported
		 * 
		 */
		public void aboutToDisplay()
		{
			super.aboutToDisplay();
			
			// performOp asks the facade for the dependencies of the first selected group; success
			// stores the result in the model and updates the wizard, and a failure closes the
			// wizard.
			BackgroundTaskAdapter getExportDependencies_BPT = new BackgroundTaskAdapter(ExportVolumeGroupWizardPanel.this.getParentWindow())
			{
				private ExportDependenciesReturned exportDependencies = null;
				VolumeGroupInfo[] volumeGroupInfoArray = null;
				public void performOp() throws Exception
				{
					volumeGroupInfoArray = 
						(VolumeGroupInfo[]) PreparationContentCard.this.getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
					Trace.println(96, Level.INFO, 
								  "PreparationContentCard : aboutToDisplay : Retrieving dependencies");
					exportDependencies = 
						ExportVolumeGroupWizardPanel.this.m_Facade.getExportDependencies(volumeGroupInfoArray[0]);	

					Trace.println(96, Level.INFO, "[Exit]: aboutToDisplay");
				}

				public void success()
				{
					Trace.println(96, Level.INFO, "aboutToDisplay:updating data model");
					// The result is stored under this key even when it is null, replacing any
					// value from an earlier visit to the card.
					PreparationContentCard.this.getModel().put("EXPORT_VG_NON_EXPORTABLE_COMPONENTS", exportDependencies );
					// An empty dependency list switches the wizard's button to Finish; a null
					// result or a non-empty list leaves the button unchanged.
					if( exportDependencies != null && exportDependencies.getDependency().length == 0 )
					{
						Trace.println(96, Level.INFO, 
									  "PreparationContentCard : aboutToDisplay : changing Next to Finish.");
						ExportVolumeGroupWizardPanel.this.changeFinish(true);
					}
					((ExportVGPreparationContentPanel) PreparationContentCard.this.getContentPanel()).requestFocus();
				}

				// Does nothing, so the card stays as it is.
				public void passwordCancel()
				{
				}

				public void handleException(Exception exception)
				{
					Trace.println(79, Level.WARNING, 
								  "PreparationContentCard : aboutToDisplay : getExportDependencies Failed.");
					ExportVolumeGroupWizardPanel.this.close();
				}
			};
			getExportDependencies_BPT.start();			
		}
			
	}

}
