package zaltevo.v1153api1.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskAction;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.Card;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.WizardPanel;
import zaltevo.v1153api1.symbol.ExportDependenciesReturned;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Wizard to allow the export of a selected Volume Group.
 * <p>
 * This wizard uses the SelectVolumeGroupContentPanel for the initial card, which
 * selects a volume group based on materials defined in the data model.  The
 * preparation card follows it.  Once a user signals completion of the wizard the
 * Commit action is taken, which asks the user to confirm the export operation.  Once
 * confirmed, a background progress task executes the export operation on a separate
 * thread while showing a progress dialog to the user.
 * <p>
 * When the export task is done without error a completion dialog is shown.
 *
 * @see SelectVolumeGroupContentPanel
 * @see ExportVGPreparationContentPanel
 */
public class ExportVolumeGroupWizardPanel extends WizardPanel
{
    /** help identifier for online help */
    private static final String HELP_EXPORT_VOLUME_GROUP = "GUID-8028BA8C-568C-4A3D-8568-1AD154967362";

    /** Name of the select volume card. */
    private static final String SELECT_VOLUMEGROUP_CARD = "SelectVolumeGroupCard";

    /** Name of the dialog preparation card. */
    private static final String PREPARATION_CONTENT_CARD = "PreparationContentCard";

    /** Name of the non portable components card. */
    private static final String NON_EXPORTABLE_COMPONENTS_CARD = "NonExportableComponentsCard";

    /** Panel used to select the volume group */
    private SelectVolumeGroupContentPanel m_VolumeGroupContentPanel;

    /** Storage Array Facade abstraction */
    private StorageArrayFacade m_Facade;

    /** Boolean flag state whether embedded or folders model */
    private boolean m_Embedded;

    /** Temporary data model used by the wizard pages. */
    private HashMap m_DataModel;

    /** Reference to the windows help broker */
    private HelpBroker m_HelpBroker;

    /** background task that performs export work */
    private ExportImportProgressTask m_ExportTask;

    /** Information regarding the drives in the selected volume group.
     */
    private DriveInfo[] m_driveInfo;

    /** Reference to the parent frame */
    private JFrame m_Parent;


    /**
     * Create a new export volume group wizard.
     *
     * @param parent reference to the parent frame
     * @param helpBroker help broker used for online help.
     * @param facade abstraction of the storage array
     * @param selectedvgInfo selected volume group to export
     * @param embedded boolean flag to know whether embedded app or folders
     */
    public ExportVolumeGroupWizardPanel(JFrame parent, HelpBroker helpBroker, StorageArrayFacade facade, VolumeGroupInfo selectedvgInfo, boolean embedded)
    {
        super(embedded);

        Trace.println(96,
                      Level.INFO,
                      "[Enter]:ExportVolumeGroupWizardPanel Constructor");

        m_Facade = facade;

        m_Embedded = embedded;

        m_HelpBroker = helpBroker;

        m_DataModel = new HashMap();

        if (selectedvgInfo != null)
        {
            m_driveInfo = facade.getStorageArrayInfo().getDriveInfosInVolGroup(selectedvgInfo.getVolumeGroupRef());
        }

        m_Parent = parent;

        m_Parent.addWindowListener(new WindowAdapter()
                                   {
                                       public void windowClosing(WindowEvent e)
                                       {
                                           Object src = e.getSource();
                                           if (src == ExportVolumeGroupWizardPanel.this ||
                                               src == m_Parent)
                                           {
                                               ExportVolumeGroupWizardPanel.this.setVisible(false);

                                               ExportVolumeGroupWizardPanel.this.close();
                                           }

                                       }

                                   });



        setOpaque(false);

        setHelpBroker(helpBroker);

        addHelpButton(helpBroker);

        setModel(m_DataModel);

        setupWizard(selectedvgInfo);

        setIcon(m_Parent.getIconImage());

        setRunCommitInBackground(false);

        Trace.println(96,
                      Level.INFO,
                      "[Exit]:ExportVolumeGroupWizardPanel Constructor");
    }


    /**
     * Implemented to handle the commit processing for this wizard.
     * <p>
     * When the commit event is received from the wizard this method will pop up
     * a confirmation dialog for the user to confirm the exportation of the selected
     * volume group.  The export is only started once the user confirms.
     *
     * @see zaltevo.v1153api1.shared.wizard.WizardPanel#performCommitAction
     */
    public void performCommitAction() throws Exception
    {
        Object[] nameArg = new Object[1];

        setCloseOnSuccess(false);

        VolumeGroupInfo[] selectedvgInfo = (VolumeGroupInfo[])getModel().get(zaltevo.v1153api1.sam.util.SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);

        nameArg[0] = selectedvgInfo[0].getUserAssignedLabel();

        Trace.println(96,
                      Level.INFO,
                      "[Enter]:performCommitAction. Showing confirmation dialog.");

        // show the confirmation dialog
        ConfirmationDialog confirmExport = new ConfirmationDialog(getParentWindow(),
                                                                  getArrayNamedTitle(Resource.getString("CONFIRM_VG_EXPORT_TITLE")),
                                                                  java.text.MessageFormat.format(Resource.getString("CONFIRM_VG_EXPORT_WARN_MSG"), nameArg),
                                                                  HELP_EXPORT_VOLUME_GROUP,
                                                                  m_HelpBroker);
        confirmExport.setIconImage(m_Parent.getIconImage());

        confirmExport.setVisible(true);

        // inspect how we need to exit this wizard

        if (confirmExport.wasConfirmed())
        {
            exportVolumeGroup();

            close();
        }
    }


    /**
     * Export selected Volume Group.
     * <p>
     * This will create and execute a background progress task that will
     * cause the storage array to export the selected volume group.
     *
     */
    private void exportVolumeGroup()
    {
        TaskAction exportTa;

        VolumeGroupInfo[] selectedvgInfo = (VolumeGroupInfo[])getModel().get(zaltevo.v1153api1.sam.util.SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);

        m_driveInfo = m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup(selectedvgInfo[0].getVolumeGroupRef());

        m_ExportTask = new ExportImportProgressTask(m_Facade, selectedvgInfo[0], PVGConstants.EXPORT_OPERATION);

        m_ExportTask.addPropertyChangeListener(this);

        Trace.println(96,
                      Level.INFO,
                      "ExportVolumeGroupWizardPanel: exportVolumeGroup : Creating background progress for export");

        // create the task action as a background progress task
        exportTa = TaskFactory.createBackgroundProgressTask(m_ExportTask,
                                                            m_Parent,
                                                            Resource.getString("BACKGROUND_PROGRESS_TEXT_FOR_EXPORT"),
                                                            Resource.getString("BACKGROUND_PROGRESS_NOTE"),
                                                            true);
        // run the background progress dialog
        exportTa.run();

    }


    /**
     * Export Progress task states changed.
     * <p>
     * This method will be called when the state of the export background task has changed.
     * If the task is done without an error the completed dialog panel is shown.
     *
     * @param event property change event that occurred when the export task state changed
     */
    public void propertyChange(PropertyChangeEvent event)
    {
        if ("state".equals(event.getPropertyName()) && event.getNewValue() == Task.State.DONE)
        {
            if (!m_ExportTask.hasErrorOccurred())
            {
                Trace.println(96,
                              Level.INFO,
                              "ExportVolumeGroupWizardPanel : propertyChange : Request for complete card.");
                showCompleteDialog();
            }
            else
            {
                Trace.println(95,
                              Level.SEVERE,
                              "ExportVolumeGroupWizardPanel : propertyChange : Export Failed.");
            }
        }

        return;

    }


    /**
     * Shows a dialog with information related to the completed export and guidance
     * for the next steps necessary for migration.
     * <p>
     * This is a blocking method
     */
    private void showCompleteDialog()
    {
        ExportVGCompleteContentPanel exportCompletePanel = new ExportVGCompleteContentPanel(m_Facade, m_DataModel, m_driveInfo, true);
        exportCompletePanel.setHelpString(HELP_EXPORT_VOLUME_GROUP);
        exportCompletePanel.setOpaque(false);
        exportCompletePanel.setIntroductionText(Resource.getString("EXPORT_VG_COMPLETE_DIALOG_INTRO"));
        exportCompletePanel.refresh();

        DialogPanel dialog = new DialogPanel(DialogPanel.ButtonOption.CLOSE,
                                             exportCompletePanel);
        dialog.setTitle(Resource.getString("EXPORT_VG_COMPLETED_TITLE"));

        dialog.showDialog(m_Parent, true);

    }


    /**
     * Sets up the wizard cards for this task.
     * <p>
     * Invoked from the constructor, this method responsibility is to construct the necessary cards and hook them up
     * in an appropriate state machine sequence.
     *
     * @param selectedvgInfo selected volume group to export
     */
    private void setupWizard(VolumeGroupInfo selectedvgInfo)
    {
        Trace.println(96,
                      Level.INFO,
                      "[Enter]:setupWizard");

        // ensure this wizard containers no leftover data
        m_DataModel.clear();

        // remove any cards currently connected to the wizard in preperation for construction
        removeAllCards();

        // set the operation to be performed export VG
        m_DataModel.put("VG_OPERATION", new Integer(PVGConstants.EXPORT_OPERATION));

        // if there is a volume group selected then set this wizard work with the volume group
        //   ensure that this is information contained inside an array since that is the way
        //   the models expect selected volumegroups to operate

        if (selectedvgInfo != null)
        {
            VolumeGroupInfo[] arrayOfOne = new VolumeGroupInfo[]{selectedvgInfo};

            m_DataModel.put(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS, arrayOfOne) ;
        }

        // create the select volume group card and add it to the wizard

        m_VolumeGroupContentPanel = new SelectVolumeGroupContentPanel(m_Facade,
                                                                      m_DataModel,
                                                                      13,
                                                                      m_Embedded);
        m_VolumeGroupContentPanel.setHelpString(HELP_EXPORT_VOLUME_GROUP);
        m_VolumeGroupContentPanel.setIntroductionText(Resource.getString("EXPORT_VG_INTRODUCTION_TEXT"));
        m_VolumeGroupContentPanel.setSelectorLabel(Resource.getString("EXPORT_VG_SELECTOR_TEXT"));
        m_VolumeGroupContentPanel.setSelectorMnemonic(Resource.getChar("EXPORT_VG_SELECTOR_TEXT_MNEMONIC"));
        m_VolumeGroupContentPanel.setWizardIcon("ICON_EXPORT_VG_WIZARD");

        Card selectCard = new Card(SELECT_VOLUMEGROUP_CARD,
                                   m_VolumeGroupContentPanel,
                                   PREPARATION_CONTENT_CARD);
        selectCard.setTitle(Resource.getString("EXPORT_VG_INTRODUCTION_TITLE"));

        addCard(selectCard);

        // create the preparation card that follows the selection
        ExportVGPreparationContentPanel pvgPreparationPanel = new ExportVGPreparationContentPanel(m_Facade, m_DataModel, m_Embedded);
        pvgPreparationPanel.setHelpString(HELP_EXPORT_VOLUME_GROUP);

        Card preparationCard = new PreparationContentCard(PREPARATION_CONTENT_CARD,
                                                          pvgPreparationPanel,
                                                          NON_EXPORTABLE_COMPONENTS_CARD);
        preparationCard.setTitle(Resource.getString("EXPORT_VG_PREPARATION_TITLE"));
        addCard(preparationCard);


        // this card presents the non exportable components of the volume group to the user

        PVGNonPortableComponentContentPanel nonPortablePanel = new PVGNonPortableComponentContentPanel(m_Facade, m_DataModel, m_Embedded);
        nonPortablePanel.setHelpString(HELP_EXPORT_VOLUME_GROUP);
        nonPortablePanel.setIntroductionText(Resource.getString("EXPORT_NON_PORTABLE_COMPONENTS_INTRO"));

        Card nonPortableCard = new Card(NON_EXPORTABLE_COMPONENTS_CARD,
                                        nonPortablePanel,
                                        "");
        nonPortableCard.setTitle(Resource.getString("EXPORT_VG_NON_EXPORTABLE_COMPONENTS_TITLE"));
        addCard(nonPortableCard);

        // set the arrayname/title of the wizard
        setTitle(getArrayNamedTitle(Resource.getString("EXPORT_VG_WIZARD_TITLE")));

        // set next card after all cards have been added
        setCurrentCard(SELECT_VOLUMEGROUP_CARD);

        Trace.println(96,
                      Level.INFO,
                      "[Exit]:setupWizard");
    }


    /**
     * Helper method to return a title naming the storage array.
     *
     * @param pageTitle name of the title to add to the array name
     */
    private String getArrayNamedTitle(String pageTitle)
    {
        return java.text.MessageFormat.format(Resource.getString("ARRAYNAME_TITLESTRING"),
                                              m_Facade.getStorageArrayInfo().getUserAssignedLabel(),
                                              pageTitle);
    }


    /**
     * Loads the exportable volume groups into the data model when no volume group
     * has been selected yet, and refreshes the select volume group panel.
     */
    protected void initializeModel()
    {
        if (getModel().get(zaltevo.v1153api1.sam.util.SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS) == null)
        {
            // retrieve the list of exportable volume groups from the array
            VolumeGroupInfo[] exportableVGs = VolumeUtils.getExportableVolumeGroups(m_Facade.getStorageArrayInfo());

            Trace.println(96,
                          Level.INFO,
                          "initializeModel : Exportable VGs:" + exportableVGs.length);

            m_DataModel.put(SelectVolumeGroupPanel.VOLUME_GROUPS, exportableVGs);

            // if there are no available volume groups then show a message to the user stating such
            if (exportableVGs.length == 0)
            {
                Trace.println(96,
                              Level.INFO,
                              "initializeModel:No Exportable VGs exist:");
                showNoExportableCandidatesMessage();
            }

            m_VolumeGroupContentPanel.refresh();
            validityChanged(m_VolumeGroupContentPanel.isDataValid());
        }

        Trace.println(96,
                      Level.INFO,
                      "[Exit]:initializeModel");
    }


    /**
     * This method is called when no exportable candidate volume groups exist.  It will show a
     * dialog panel with a message stating as much.  When the dialog panel is closed the
     * wizard is closed.
     */
    private void showNoExportableCandidatesMessage()
    {
        MessagePanel messagePanel = new MessagePanel(getArrayNamedTitle(Resource.getString("EXPORT_VG_NO_ELIGIBLE_VOLUME_GROUPS_TITLE")),
                                                    Resource.getString("EXPORT_VG_NO_ELIGIBLE_VOLUME_GROUPS_TEXT"),
                                                    JOptionPane.WARNING_MESSAGE,
                                                    DialogPanel.ButtonOption.OK);

        messagePanel.setDefaultButton(DialogPanel.OK_LABEL);

        messagePanel.addDialogPanelListener(new DialogPanelListener()
                                            {
                                                public void panelClosed(DialogPanelEvent e)
                                                {
                                                    close();
                                                }

                                            });

        messagePanel.showDialog(getParentWindow(), true);
    }



    /**
     * This is a specialized preperation card that retrieves the export dependencies of the selected
     * volume group when it is displayed.
     * <p>
     * If the information in the ExportDependenciesReturned structure is length zero this conveys to the wizard
     * that this will be the last card.
     */
    private class PreparationContentCard extends Card
    {

        /**
         * Creates a new card.
         *
         * @param name unique name for this card
         * @param contentPanel content panel shown by this card
         * @param nextCardName name of the next card that follows this one
         */
        public PreparationContentCard(String name, ContentPanel contentPanel, String nextCardName)
        {
            super(name,
                  contentPanel,
                  nextCardName);
        }


        /**
         * Invoked when this card is about to be displayed to the user.
         * <p>
         * This implementation calls the storage array to retrieve the export
         * dependencies of the selected volume group.  If the call returns an empty
         * export dependencies structure then the Next button is changed to Finish.
         * If the call fails the wizard is closed.
         * <p>
         * @see Card#aboutToDisplay
         *
         */
        public void aboutToDisplay()
        {
            super.aboutToDisplay();

            BackgroundTaskAdapter bp = new BackgroundTaskAdapter(getParentWindow())
            {
                VolumeGroupInfo[] selectedVGs;

                ExportDependenciesReturned conflictData = null;

                public void passwordCancel()
                {}

                public void performOp() throws Exception
                {
                    // retrieve the selected volume information group to be exported
                    selectedVGs = (VolumeGroupInfo[])getModel().get(zaltevo.v1153api1.sam.util.SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);

                    Trace.println(96,
                                  Level.INFO,
                                  "PreparationContentCard : aboutToDisplay : Retrieving dependencies");

                    // determine the exportablity based on the current views of the storage array
                    conflictData = m_Facade.getExportDependencies(selectedVGs[0]);

                    Trace.println(96,
                                  Level.INFO,
                                  "[Exit]: aboutToDisplay");
                }

                public void success()
                {
                    Trace.println(96,
                                  Level.INFO,
                                  "aboutToDisplay:updating data model");

                    getModel().put("EXPORT_VG_NON_EXPORTABLE_COMPONENTS", conflictData);

                    // enable the finish button on the wizard since there are no dependencies
                    if (conflictData != null && conflictData.getDependency().length == 0)
                    {
                        Trace.println(96,
                                      Level.INFO,
                                      "PreparationContentCard : aboutToDisplay : changing Next to Finish.");

                        changeFinish(true);
                    }

                    // give the preparation panel the focus
                    ((ExportVGPreparationContentPanel)getContentPanel()).requestFocus();
                }


                public void handleException(Exception e)
                {
                    Trace.println(79,
                                  Level.WARNING,
                                  "PreparationContentCard : aboutToDisplay : getExportDependencies Failed.");

                    close();
                }

            };

            bp.start();

        }

    }

}
