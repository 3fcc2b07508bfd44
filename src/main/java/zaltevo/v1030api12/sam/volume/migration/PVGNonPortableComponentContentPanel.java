package zaltevo.v1030api12.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.util.BackgroundTaskAdapter;
import zaltevo.v1030api12.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.shared.wizard.ModelContentPanel;
import zaltevo.v1030api12.symbol.ExportDependenciesReturned;
import zaltevo.v1030api12.symbol.ImportDependenciesReturned;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 *
 * Model content panel showing the non-portable components of a volume group
 * import or export in a report panel.
 * For an import a "review completed" check box decides the data validity,
 * for an export a Refresh button re-reads the export dependencies.
 * Both operations provide a Save As button for the report.
 *
 */
public class PVGNonPortableComponentContentPanel extends ModelContentPanel
        implements PVGConstants, ActionListener {

    /** The check box */
    private JCheckBox m_ReviewCompletedCheckBox;
    /** The operation during initialization */
    private int m_Operation;
    /** The refresh button */
    private JButton m_RefreshButton;
    /** The report panel */
    private PVGDetailsReportPanel m_ReportPanel;
    /** The report builder */
    private PVGReportBuilder m_ReportBuilder;
    /** Text area which shows the additional information */
    private TextAreaNoFocus m_IntroductoryText;
    /** The non portable component label */
    private JLabel m_NonPortableLabel;
    /** Reference to facade needed for the refresh */
    private StorageArrayFacade m_Facade;
    /** Model key for the export dependencies */
    public static final String EXPORT_VG_NON_EXPORTABLE_COMPONENTS =
        "EXPORT_VG_NON_EXPORTABLE_COMPONENTS";
    /** Model key for the import dependencies */
    public static final String IMPORT_VG_NON_IMPORTABLE_COMPONENTS =
        "IMPORT_VG_NON_IMPORTABLE_COMPONENTS";

    /** The operation is read from the model */
    public PVGNonPortableComponentContentPanel(StorageArrayFacade saf,
            Map model, boolean isEmbedded) {
        super(model, isEmbedded);
        Trace.println(96,
                "[Enter]:PVGNonPortableComponentContentPanel");
        Trace.println(95,
                "[Enter]:PVGNonPortableComponentContentPanel");
        setOpaque(false);
        setLayout(new GridBagLayout());
        /** Store the facade */
        m_Facade = saf;
        /** Get the report builder */
        m_ReportBuilder = new PVGReportBuilder();
        /** The report panel */
        m_ReportPanel = new PVGDetailsReportPanel(m_ReportBuilder);
        /** The text area */
        m_IntroductoryText = new TextAreaNoFocus();
        /** The label */
        m_NonPortableLabel = new JLabel();
        /** Now a check is done to find out which operation is being performed */
        m_Operation = ( (Integer) getModel().get("VG_OPERATION")).intValue();
        /** Make the text area transparent */
        m_IntroductoryText.setOpaque(false);
        GridBagConstraints gbc = new GridBagConstraints();
        /** The introductory text */
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        add(m_IntroductoryText, gbc);
        /** Now add the help label */
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(6, 0, 0, 0);
        add(m_NonPortableLabel, gbc);
        /** Next add the report panel */
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        add(m_ReportPanel, gbc);
        /** Call the method which will create and add the Save As and */
        /**
         * Review Completed check box depending on the operation
         */
        createAndAddSaveAsPanel();
        Trace.println(96,
                "[Exit]:PVGNonPortableComponentContentPanel");
        Trace.println(95,
                "[Exit]:PVGNonPortableComponentContentPanel");
    }

    /** The method to update the text in this panel */
    public void setIntroductionText(String text) {
        if (text != null) {
            m_IntroductoryText.setText(text);
        }
    }

    /** The ModelContentPanel subclasses' refresh method */
    public void refresh() {
        Trace.println(96,
                "[Enter]:PVGNonPortableComponentContentPanel:refresh");
        Trace.println(95,
                "[Enter]:PVGNonPortableComponentContentPanel:refresh");
        /** Can be for import or export */
        switch (m_Operation) {
            case 12 : {
                Trace.println(95,
                        "PVGNonPortableComponentContentPanel:refresh:Import operation.");
                /** Get the selected VolumeGroupInfo */
                VolumeGroupInfo[] allVGInfo =
                        (VolumeGroupInfo[]) getModel().get(
                        SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
                /** Text area text */
                m_IntroductoryText.setText(Resource.
                        getString("IMPORT_VG_NONPORTABLE_CARD_TEXT"));
                /** Set the label title */
                m_NonPortableLabel.setText(Resource.
                        getString("IMPORT_NON_PORTABLE_COMPONENTS_LABEL"));
                /** Set the mnemonic */
                m_NonPortableLabel.setDisplayedMnemonic(Resource.getChar(
                        "IMPORT_NON_PORTABLE_COMPONENTS_LABEL_MNEMONIC"));
                /** Get the importDeps */
                ImportDependenciesReturned importDeps =
                        (ImportDependenciesReturned) getModel().get(
                        IMPORT_VG_NON_IMPORTABLE_COMPONENTS);
                /** The importDeps null, no deps present don't even update */
                if (importDeps == null ||
                    importDeps.getDependencyTypes().length == 0) {
                    break;
                }/** create a report builder of the operation*/
                m_ReportBuilder = new PVGReportBuilder(importDeps, allVGInfo[0]);
                /** Set the report builder */
                m_ReportPanel.replaceContents(m_ReportBuilder);
                /** Reset the data valid based on the global data valid values */
                setDataValid(isDataValid());
            }//end case import
            break;
            case 13 : {
                Trace.println(96,
                        "PVGNonPortableComponentContentPanel:refresh:Export operation.");
                /** Set the label title */
                m_NonPortableLabel.setText(Resource.
                        getString("EXPORT_NON_PORTABLE_COMPONENTS_LABEL"));
                /** Set the mnemonic */
                m_NonPortableLabel.setDisplayedMnemonic(Resource.getChar(
                        "EXPORT_NON_PORTABLE_COMPONENTS_LABEL_MNEMONIC"));
                /** Pull out the Export Deps from the model */
                ExportDependenciesReturned exportDeps =
                        (ExportDependenciesReturned) getModel().get(
                        EXPORT_VG_NON_EXPORTABLE_COMPONENTS);
                /** Do not check for deps null */
                /** Create the report builder object */
                m_ReportBuilder = new PVGReportBuilder(exportDeps,
                        m_Facade.getStorageArrayInfo());
                /** Set the report builder */
                m_ReportPanel.replaceContents(m_ReportBuilder);
                /** Reset the data valid based on the global data valid values */
                setDataValid(isDataValid());
                /** Associate the label with the editor pane */
                m_NonPortableLabel.setLabelFor(m_ReportBuilder.getEditorPane());
                /** And then set the new editor pane as a non focus cycle root */
                m_ReportBuilder.getEditorPane().setFocusCycleRoot(false);
                /** Also use this editor pane as the main focused component */
                setFocusedComponent(m_ReportBuilder.getEditorPane());
            }
            break;
            default : /** For all other options, return without doing anything */
                break;
        }//end switch
        Trace.println(96,
                "[Exit]:PVGNonPortableComponentContentPanel:refresh");
        Trace.println(95,
                "[Exit]:PVGNonPortableComponentContentPanel:refresh");
    }

    /** For an import the check box decides the validity, */
    /** for an export the export dependencies have to be present and empty */
    public boolean isDataValid() {
        /** Evaluate the state of the check box */
        boolean isDataValidResult = false;
        if (m_Operation == 12) {
            isDataValidResult = m_ReviewCompletedCheckBox.isSelected();
            Trace.println(95,
                    "[Enter]:PVGNonPortableComponentContentPanel:isDataValid");
        }// end if
        /** Otherwise the export operation */
        else {
            /** Get the exportDeps */
            ExportDependenciesReturned exportDeps =
                    (ExportDependenciesReturned) getModel().get(
                    EXPORT_VG_NON_EXPORTABLE_COMPONENTS);
            /** Valid only when no export dependencies are left */
            if (exportDeps != null && exportDeps.getDependency().length == 0) {
                Trace.println(96,
                        "PVGNonPortableComponentContentPanel:isDataValid:" +
                        "Export dependency length:" +
                        exportDeps.getDependency().length);
                isDataValidResult = true;
            }
        }//end else

        Trace.println(96,
                "[Exit]:PVGNonPortableComponentContentPanel:isDataValid");
        Trace.println(95,
                "[Exit]:PVGNonPortableComponentContentPanel:isDataValid");
        return isDataValidResult;
    }// end isDataValid

    /** Opens the dialog to save the current report */
    public void saveReport() {
        Trace.println(96,
                "[Exit]:PVGNonPortableComponentContentPanel:saveReport");
        Trace.println(95,
                "[Exit]:PVGNonPortableComponentContentPanel:saveReport");
        new SavePVGDialog(SwingUtilities.getWindowAncestor(this),
                m_ReportBuilder).setVisible(true);
    }// end saveReport

    /**
     * This method performs the get VG deps call on the server against
     * the first selected VG
     *
     */
    public void updateNonExPortableComponentList() {
        new BackgroundTaskAdapter(SwingUtilities.
                                  getWindowAncestor(this)) {
            /** Make a reference to the retrieved exportDependencies */
            ExportDependenciesReturned exportDependencies;
            VolumeGroupInfo[] allSelectedVGs;

            public void passwordCancel() {
            }

            /** Retrieves the export dependencies */
            public void performOp()
                    throws ManagementOperationFailedException {
                /** Get the selected VolumeGroups */
                allSelectedVGs =
                        (VolumeGroupInfo[]) PVGNonPortableComponentContentPanel.this.getModel().get(
                        SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS);
                Trace.println(96,
                        "updateNonExPortableComponentList:getting dependencies");
                /** Retrieve the export dependencies of the first selected VG */
                exportDependencies = PVGNonPortableComponentContentPanel.this.m_Facade.getExportDependencies(
                        allSelectedVGs[0]);
                Trace.println(96,
                        "updateNonExPortableComponentList:m_Facade.getExportDependencies returned.");
            }//end performOp()

            /** The success() call modifies the model. Only in the event of a success */
            public void success() {
                Trace.println(96,
                        "updateNonExPortableComponentList:exportDependencies retrieved.");
                PVGNonPortableComponentContentPanel.this.getModel().put(EXPORT_VG_NON_EXPORTABLE_COMPONENTS,
                               exportDependencies);
                Trace.println(96,
                        "updateNonExPortableComponentList:calling refresh.");
                /** Refresh the panel with the new dependencies */
                PVGNonPortableComponentContentPanel.this.refresh();
            }//end success

            /** Retrieving the export dependencies failed */
            public void handleException(Exception e) {
                Trace.println(79,
                        "updateNonExPortableComponentList:getExportDependencies Failed.");
                super.handleException(e);
            }//end handleException()

        }// end background task
        .start();
    }//end updateNonExPortableComponentList

    /**
     ***********************************************************
     *  Handles the Save As and Refresh buttons
     ***********************************************************
     */
    public void actionPerformed(ActionEvent ev) {
        /** First get the actionCommand instance */
        String targetAction = ev.getActionCommand();
        /** The targetAction validation */
        if (targetAction.equalsIgnoreCase(Resource.getString("BUTTON_SAVE_AS"))) {
            /** The save as */
            Trace.println(96,
                    "PVGNonPortableComponentContentPanel:Action text = BUTTON_SAVE_AS");
            Trace.println(95,
                    "PVGNonPortableComponentContentPanel:Action text = BUTTON_SAVE_AS");
            /** Call this classes saveReport */
            saveReport();
        }/** end if Save As */
        else if (targetAction.equalsIgnoreCase(Resource.getString("BUTTON_REFRESH"))) {
            Trace.println(96,
                    "PVGNonPortableComponentContentPanel:Action text = BUTTON_REFRESH");
            /** Re-read the export dependencies */
            updateNonExPortableComponentList();
        }// end else if Refresh
    }// end ActionPerformed

    /** Create a function to create the panel and add depending on the interface */
    private void createAndAddSaveAsPanel() {
        /** Create a panel for the button layout management */
        JPanel buttonPanel = new JPanel();
        if (m_Operation == 13) {
            Trace.println(96,
                    "[Enter]:PVGNonPortableComponentContentPanel:createAndAddSaveAsPanel");
            buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        } else {
            Trace.println(95,
                    "[Enter]:PVGNonPortableComponentContentPanel:createAndAddSaveAsPanel");
            buttonPanel.setLayout(new BorderLayout());
        }// end else i.e. Import Operation
        if (m_Operation == 13) {
            /** The refresh button lets the user refresh */
            /** The contents of the exportDependencies. */
            m_RefreshButton = new JButton(Resource.getString("BUTTON_REFRESH"));
            /** Set the mnemonic */
            m_RefreshButton.setMnemonic(Resource.getChar(
                    "BUTTON_REFRESH_MNEMONIC"));
            m_RefreshButton.addActionListener(this);
            buttonPanel.add(m_RefreshButton);
        }// end refresh creation and add on on Export panel

        if (m_Operation == 12) {
            /** If operation if for an Import, then create and add the */
            /** The I have Reviewed details checkbox */
            m_ReviewCompletedCheckBox = new JCheckBox(Resource.getString(
                    "REVIEW_COMPLETED_TITLE"), false);
            /** Set the mnemonic */
            m_ReviewCompletedCheckBox.setMnemonic(Resource.getChar(
                    "REVIEW_COMPLETED_TITLE_MNEMONIC"));
            /** Add the Listener */
            m_ReviewCompletedCheckBox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent i) {
                    /** The data valid evaluation is taken care of */
                    setDataValid(isDataValid());
                    Trace.println(95,
                            "[Enter]:PVGNonPortableComponentContentPanel:createAndAddSaveAsPanel:Check box");
                }// end itemstateChanged
            }
            );

            buttonPanel.add(m_ReviewCompletedCheckBox, BorderLayout.WEST);
        }// end if if the review completed has to be created

        /** Now for the Save As button */
        JButton saveAsButton = new JButton(Resource.getString(
                "BUTTON_SAVE_AS"));
        saveAsButton.setMnemonic(Resource.getChar(
                "EXPORT_VG_DIALOG_SAVEAS_BUTTON_MNEMONIC"));
        saveAsButton.addActionListener(this);
        /** Different positioning based on the operation */
        if (m_Operation == 13) {
            buttonPanel.add(saveAsButton);
        }// end if normal adding at right

        else {
            buttonPanel.add(saveAsButton, BorderLayout.EAST);
        }// end else i.e. Import operation


        /** Finally update this panel on the contentpanel */
        GridBagConstraints gbcRecomputed = new GridBagConstraints();
        gbcRecomputed.gridx = 0;
        gbcRecomputed.gridy = 4;
        gbcRecomputed.fill = GridBagConstraints.BOTH;
        gbcRecomputed.anchor = GridBagConstraints.NORTHEAST;
        gbcRecomputed.insets = new Insets(6, 0, 0, 0);
        add(buttonPanel, gbcRecomputed);
    }// end createAndAddSaveAs

}// end PVGNonPortableComponentContentPanel
