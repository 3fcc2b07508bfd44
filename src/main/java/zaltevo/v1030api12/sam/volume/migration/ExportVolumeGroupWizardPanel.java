package zaltevo.v1030api12.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.util.BackgroundTaskAdapter;
import zaltevo.v1030api12.sam.util.ConfirmationDialog;
import zaltevo.v1030api12.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1030api12.sam.volume.VolumeUtils;
import zaltevo.v1030api12.shared.wizard.Card;
import zaltevo.v1030api12.shared.wizard.ContentPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanelEvent;
import zaltevo.v1030api12.shared.wizard.DialogPanelListener;
import zaltevo.v1030api12.shared.wizard.MessagePanel;
import zaltevo.v1030api12.shared.wizard.WizardPanel;
import zaltevo.v1030api12.symbol.ExportDependenciesReturned;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.UIManager;

/**
 * Export volume group wizard. 
 */


public class ExportVolumeGroupWizardPanel extends WizardPanel
{

     // constants that define card identifiers.    
	private static final String SELECT_VOLUMEGROUP_CARD        	= "SelectVolumeGroupCard";
	private static final String PREPARATION_CONTENT_CARD       	= "PreparationContentCard";
	private static final String NON_EXPORTABLE_COMPONENTS_CARD  = "NonExportableComponentsCard";
	
	
	/** 
	 * This panel is from where a volume group is selected 
 	 */
 	SelectVolumeGroupContentPanel m_VolumeGroupContentPanel;

  	/** Storage Array Facade*/
    private StorageArrayFacade m_Facade;

	/**
	 * Holds a boolean which indicates if the Storage Array Manager was launched the embedded 
	 * vs. stand-alone mode.
	 */
	private boolean m_Embedded;
	
	/**
	 * Data model for this wizard panel.
	 */
	private HashMap m_DataModel;
	
	private HelpBroker m_HelpBroker;

	/**
	 * Constructor.
	 *
     * @param  helpBroker   HelpBroker.
     * @param  facade       Storage array facade object.
     * @param  embedded     This object is displayed embedded within other UI.
	 */
	public ExportVolumeGroupWizardPanel(HelpBroker helpBroker, StorageArrayFacade facade, boolean embedded)
  {
		super(embedded);
		
		Trace.println(96, "[Enter]:ExportVolumeGroupWizardPanel Constructor");
		
        m_Facade   = facade;
		m_Embedded = embedded;
		m_HelpBroker = helpBroker;
		
        // construct a data model for this wizard
        m_DataModel = new HashMap();            
            
        // getting the content pane to set the properties of the wizard panel
        setOpaque(false);
		setHelpBroker(helpBroker);
		addHelpButton(helpBroker);
		setButtonPanelAlignment(2);
		setModel(m_DataModel);
        setupWizard();        
        
        setRunCommitInBackground(false);

		Trace.println(96, "[Exit]:ExportVolumeGroupWizardPanel Constructor");
	}    
    
	/**
	 * Shows a confirmation dialog and exports the selected volume group if it is confirmed.
	 *
     * @exception Exception   Thrown when an error occurs while showing the confirmation.
	 */
	public void performCommitAction() throws Exception
	{
		Object[] args = new Object[1];
		setCloseOnSuccess(false);
		args[0] = ((VolumeGroupInfo[])getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS))[0].getUserAssignedLabel();

		// show the confirmation dialog before exporting the volume group.
		Trace.println(96, "[Enter]:performCommitAction. Showing confirmation dialog.");
		ConfirmationDialog confirmDialog = new ConfirmationDialog(getParentWindow(),
				getArrayNamedTitle(zaltevo.v1030api12.sam.volume.migration.Resource.getString("CONFIRM_VG_EXPORT_TITLE")),
				MessageFormat.format(zaltevo.v1030api12.sam.volume.migration.Resource.getString("CONFIRM_VG_EXPORT_WARN_MSG"), args),
				UIManager.getIcon("OptionPane.warningIcon"),
				"learn_volume_group_migration",
				m_HelpBroker,false,false);
		confirmDialog.addWindowListener(new WindowAdapter()
		{
			public void windowClosed(WindowEvent event)
			{
				// exporting the volume group if yes is pressed
				if (((ConfirmationDialog)event.getSource()).wasConfirmed())
				{
					exportVolumeGroup();
				}
			}
				
		});
		confirmDialog.setVisible(true);
	}

	/**
	 * calling the facade to perform the commit operation
	 */
	private void exportVolumeGroup()
	{
		new BackgroundTaskAdapter(getParentWindow())
		{
			private VolumeGroupInfo[] volumeGroupInfos;
			
			public void performOp() throws Exception
			{
				volumeGroupInfos = (VolumeGroupInfo[])getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
				Trace.println(96, "exportVolumeGroup:performOp:Calling Export");
				m_Facade.exportVolumeGroup(volumeGroupInfos[0]);
				m_Facade.refresh();
				Trace.println(96, "[Exit]:exportVolumeGroup:performOp");
			}
			
			public void success()
			{
				Trace.println(96, "exportVolumeGroup:success:showing complete card");
				showCompleteDialog();
			}
						
			public void passwordCancel(){} 
			
			public void handleException(Exception e)
			{
				Trace.println(79, "exportVolumeGroup:Export Failed.");
				close();
			}
		}.start();
	}

	
	/**
	 * Shows the export complete dialog with the report and a save as button which creates a file
	 * with the report in it.
	 */
	private void showCompleteDialog()
	{ 
   		ExportVGCompleteContentPanel dialogContents = new ExportVGCompleteContentPanel(m_Facade, m_DataModel,true);   	
	    dialogContents.setHelpString("learn_volume_group_migration");
	    dialogContents.setOpaque(false);
	    dialogContents.setIntroductionText(Resource.getString("EXPORT_VG_COMPLETE_DIALOG_INTRO"));
	    dialogContents.refresh();		
		
		DialogPanel dialog = new DialogPanel(1,dialogContents,true)
		{
			public void close()
			{
				ExportVolumeGroupWizardPanel.this.close();
				super.close();
			}
		};
		dialog.setTitle(getArrayNamedTitle(zaltevo.v1030api12.sam.volume.migration.Resource.getString("EXPORT_VG_COMPLETED_TITLE")));
		dialog.setButtonPanelAlignment(2);
		dialog.setPreferredSize(this.getPreferredSize());
		dialog.setRunCommitInBackground(false);
		dialog.showDialog(this.getParentWindow(),true);
	}	
	
	/**
	 * This method performs all of the GUI setup required for this container.
	 */
	private void setupWizard()
	{
		Trace.println(96, "[Enter]:setupWizard");
		m_DataModel.clear();
		removeAllCards();
		
		m_DataModel.put("VG_OPERATION", new Integer(13));
		
		m_VolumeGroupContentPanel = new SelectVolumeGroupContentPanel(m_Facade, m_DataModel, m_Embedded);
  	  	m_VolumeGroupContentPanel.setHelpString("learn_volume_group_migration");
  	  	m_VolumeGroupContentPanel.setIntroductionText(Resource.getString("EXPORT_VG_INTRODUCTION_TEXT"));
   	  	m_VolumeGroupContentPanel.setSelectorLabel(Resource.getString("EXPORT_VG_SELECTOR_TEXT"));
  	    m_VolumeGroupContentPanel.setSelectorMnemonic(Resource.getChar("EXPORT_VG_SELECTOR_TEXT_MNEMONIC"));
        m_VolumeGroupContentPanel.setWizardIcon("ICON_EXPORT_VG_WIZARD");	    

		Card selectVolumeGroupCard = new Card(SELECT_VOLUMEGROUP_CARD,m_VolumeGroupContentPanel,PREPARATION_CONTENT_CARD);
		selectVolumeGroupCard.setTitle(getArrayNamedTitle(zaltevo.v1030api12.sam.volume.migration.Resource.getString("EXPORT_VG_INTRODUCTION_TITLE")));
		addCard(selectVolumeGroupCard);

		// create a preparation card.
		ExportVGPreparationContentPanel preparationContentPanel = new ExportVGPreparationContentPanel(m_Facade,
																									  m_DataModel,
																									  m_Embedded);
		preparationContentPanel.setHelpString("learn_volume_group_migration");
		
		Card preparationCard = new PreparationContentCard(PREPARATION_CONTENT_CARD,
												 preparationContentPanel,
												 NON_EXPORTABLE_COMPONENTS_CARD);
		preparationCard.setTitle(getArrayNamedTitle(zaltevo.v1030api12.sam.volume.migration.Resource.getString("EXPORT_VG_PREPARATION_TITLE")));
		addCard(preparationCard);
      	

 		// create a non exportable components card.
 		PVGNonPortableComponentContentPanel nonExportableComponentsContentPanel = new PVGNonPortableComponentContentPanel(m_Facade,
																	   m_DataModel,
																	   m_Embedded);
		nonExportableComponentsContentPanel.setHelpString("learn_volume_group_migration");
		nonExportableComponentsContentPanel.setIntroductionText(Resource.getString("EXPORT_NON_PORTABLE_COMPONENTS_INTRO"));

		Card nonExportableComponentsCard = new Card(NON_EXPORTABLE_COMPONENTS_CARD,
												 nonExportableComponentsContentPanel,
												 "");
		nonExportableComponentsCard.setTitle(getArrayNamedTitle(
				zaltevo.v1030api12.sam.volume.migration.Resource.getString("EXPORT_VG_NON_EXPORTABLE_COMPONENTS_TITLE")));
		addCard(nonExportableComponentsCard);
				
		super.setTitle(selectVolumeGroupCard.getTitle());		
        setCurrentCard(SELECT_VOLUMEGROUP_CARD);
		
		Trace.println(96, "[Exit]:setupWizard");
		
	}
	
	/**
	 * This method is used to attach the storage array name to the title passed
	 * with the element.
 	 */
	private String getArrayNamedTitle(String element)
	{		
		return MessageFormat.format(Resource.getString("ARRAYNAME_TITLESTRING"),
									m_Facade.getStorageArrayInfo().getUserAssignedLabel(),
									element);
	}
	
	// *** from WizardPanel ***
	/**
 	 * Refreshes the list of exportable volume groups and shows a message if there are none.
	 */
	protected void initializeModel()
	{
		// replace the VG candidate list, in case it has changed since we last opened.
    	VolumeGroupInfo[] eligibleVolumeGroups = VolumeUtils.getExportableVolumeGroups(m_Facade.getStorageArrayInfo());
		Trace.println(96, "initializeModel:Exportable VGs:"+eligibleVolumeGroups.length);
		m_DataModel.put(SelectVolumeGroupPanel.VOLUME_GROUPS, eligibleVolumeGroups);

        if (eligibleVolumeGroups.length == 0)
        {
    		Trace.println(96, "initializeModel:No Exportable VGs exist:");
            showNoExportableCandidatesMessage();
        }
        
   		m_VolumeGroupContentPanel.refresh();
		// change the validity of the content panel.
		validityChanged(m_VolumeGroupContentPanel.isDataValid());
		Trace.println(96, "[Exit]:initializeModel");	
	}

	private void showNoExportableCandidatesMessage(){
		
		String messageTitle = getArrayNamedTitle(
				Resource.getString("EXPORT_VG_NO_ELIGIBLE_VOLUME_GROUPS_TITLE"));
		String text = Resource.getString("EXPORT_VG_NO_ELIGIBLE_VOLUME_GROUPS_TEXT");
		MessagePanel mp = new MessagePanel(messageTitle, text, 
				2, 3, false);
		mp.setDefaultButton(DialogPanel.OK_LABEL);
		mp.addDialogPanelListener(new DialogPanelListener() {
			public void panelClosed(DialogPanelEvent e) {
				ExportVolumeGroupWizardPanel.this.close();				
			}
		});
		mp.setVisible(true);
		mp.setOpaque(false);
		showChild(mp, true);
	}
	
    /**
     * Class representing a card that determines, in a background task, which volume
     * group components are not exportable.
     */
    private class PreparationContentCard extends Card
    {
	    /**
        * Constructor.
        *
        * @param cardId       Identifier for this card.
        * @param contentPanel Content panel for the card.
        * @param nextCardId   Identifier for the next card.
        */
        public PreparationContentCard(String cardId, ContentPanel contentPanel, String nextCardId)
        {
            super(cardId, contentPanel, nextCardId);
        }

        
        /**
         * This is a method that the parent wizard can call to notify this Card that it is
         * about to be displayed.
         */
        public void aboutToDisplay()
        {
			// perform the exportableDependencies operation here
			new BackgroundTaskAdapter(ExportVolumeGroupWizardPanel.this.getParentWindow())
			{
				private VolumeGroupInfo[] volumeGroupInfos;
		        private ExportDependenciesReturned exportDependencies = null;
				
				public void performOp() throws Exception
				{
					volumeGroupInfos =
							(VolumeGroupInfo[])getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
					Trace.println(96, "aboutToDisplay:Retrieving dependencies");
					exportDependencies = m_Facade.getExportDependencies(volumeGroupInfos[0]);
					Trace.println(96, "[Exit]:aboutToDisplay");
				}
				
				public void success()
				{
					Trace.println(96, "aboutToDisplay:updating data model");
					getModel().put("EXPORT_VG_NON_EXPORTABLE_COMPONENTS", exportDependencies);
					if(exportDependencies!= null && 
							exportDependencies.getDependency().length == 0)
					{
						Trace.println(96, "aboutToDisplay:changing Next to Finish.");
                       // this is to change the next finish buttons to finish since there are
                      // no dependencies.
                   		ExportVolumeGroupWizardPanel.this.changeFinish(true);
					}
				}
				
				public void passwordCancel(){} 
				
				public void handleException(Exception e)
				{
					Trace.println(79, "aboutToDisplay:getExportDependencies Failed.");
				    ExportVolumeGroupWizardPanel.this.close();
				}
			}.start();
            super.aboutToDisplay();
        }	
        
    }// class PreparationContentCard

}
