package zaltevo.v1030api12.sam.volume.migration;

import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1030api12.shared.wizard.ModelContentPanel;
import zaltevo.v1030api12.symbol.ExportDependenciesReturned;
import zaltevo.v1030api12.symbol.ImportDependenciesReturned;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 *
 * PVGNonPortCompDialogPanel shows the non-portable components found for a
 * volume group import or export in a report.
 * For an import the GUI also provides a save option and a check box the user
 * has to select after reviewing the report.
 *
 */
public class PVGNonPortCompDialogPanel extends AbstractDialogPanelWithCompletePanel
        implements PVGConstants {
    /** The operation: 12 for Import or 13 for Export */
    private int m_Operation;
    /** Representing the PVG being currently worked upon */
    private VolumeGroupInfo m_VolumeGroupInfo;
    /** The report builder */
    private PVGReportBuilder m_ReportBuilder;
    /** The Report Panel */
    protected PVGDetailsReportPanel m_ReportPanel;
    /** Details of the export dependencies */
    protected ExportDependenciesReturned m_ExportDependencies;
    /** The details content panel */
    private PVGNonPortCompDialogContentPanel m_PVGNonPortCompDialogContentPanel;
    /** The save button */
    private JButton m_SaveAsButton;
    /** SA Info */
    private StorageArrayInfo m_SaInfo;
    /** Embedded or not */
    private boolean m_IsEmbedded;

    /** Two constructors */
    /** The one to be used for Import */
    public PVGNonPortCompDialogPanel(ImportDependenciesReturned importDeps,
            VolumeGroupInfo volInfo, HelpBroker br, boolean isEmbedded)
            throws ManagementOperationFailedException {
        super(6, isEmbedded);
        m_VolumeGroupInfo = volInfo;
        m_IsEmbedded = isEmbedded;
        /** This is the import */
        m_Operation = 12;
        m_ReportBuilder = new PVGReportBuilder(importDeps, m_VolumeGroupInfo);
        setContentPanel(new PVGNonPortCompDialogContentPanel());
        m_SaveAsButton.addActionListener(this);
    }

    /** The one to be used for Export */
    public PVGNonPortCompDialogPanel(ExportDependenciesReturned exportDeps,
            StorageArrayFacade saFacade, VolumeGroupInfo volInfo, HelpBroker br,
            boolean isEmbedded) throws ManagementOperationFailedException {
        super(6, isEmbedded);
        m_VolumeGroupInfo = volInfo;
        /** Set the SA Info */
        m_SaInfo = saFacade.getStorageArrayInfo();
        m_IsEmbedded = isEmbedded;
        /** This is the export */
        m_Operation = 13;
        m_ExportDependencies = exportDeps;
        m_ReportBuilder = new PVGReportBuilder(exportDeps, m_SaInfo);
        m_PVGNonPortCompDialogContentPanel = new PVGNonPortCompDialogContentPanel();
        setContentPanel(m_PVGNonPortCompDialogContentPanel);
    }

    /** Content panel showing the report of the non-portable components */
    public class PVGNonPortCompDialogContentPanel extends ModelContentPanel
            implements PVGConstants {
        /** The check box */
        private JCheckBox mi_ReviewCompletedCheckBox;

        public PVGNonPortCompDialogContentPanel() {
            super(m_IsEmbedded);
            /** Instantiate the gbc */
            GridBagConstraints gbc = new GridBagConstraints();
            /** Instantiate the label and the text area */
            JLabel helpLabel = new JLabel();
            TextAreaNoFocus textArea = new TextAreaNoFocus();
            setOpaque(false);
            setLayout(new GridBagLayout());
            /** The report panel instantiation and operation specific setup */
            m_ReportPanel = new PVGDetailsReportPanel(m_ReportBuilder);
            switch (m_Operation) {
                case 12 : {
                    /** Set the help string for the operation */
                    setHelpString("import_volume_group");
                    textArea.setText(Resource.
                            getString("IMPORT_NON_PORTABLE_COMPONENTS_INTRO"));
                    /** Set the label title */
                    helpLabel.setText(Resource.
                            getString("IMPORT_NON_PORTABLE_COMPONENTS_LABEL"));
                    /** Set the mnemonic */
                    helpLabel.setDisplayedMnemonic(Resource.getChar(
                            "IMPORT_NON_PORTABLE_COMPONENTS_LABEL_MNEMONIC"));
                }
                break;
                case 13 : {
                    /** Set the help string for the operation */
                    setHelpString("export_volume_group");
                    textArea.setText(Resource.
                            getString("EXPORT_NON_PORTABLE_COMPONENTS_INTRO"));
                    /** Set the label title */
                    helpLabel.setText(Resource.
                            getString("EXPORT_NON_PORTABLE_COMPONENTS_LABEL"));
                    /** Set the mnemonic */
                    helpLabel.setDisplayedMnemonic(Resource.getChar(
                            "EXPORT_NON_PORTABLE_COMPONENTS_LABEL_MNEMONIC"));
                }
                break;
            }// end switch(Operation)
            /** Make the text area transparent */
            textArea.setOpaque(false);
            /** The Text area */
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.gridwidth = 1;
            gbc.anchor = GridBagConstraints.WEST;
            add(textArea, gbc);

            /** The components label */
            gbc.gridx = 0;
            gbc.gridy = 1;
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.gridwidth = 1;
            gbc.anchor = GridBagConstraints.WEST;
            add(helpLabel, gbc);

            /** Next add the report panel */
            gbc.gridx = 0;
            gbc.gridy = 3;
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.gridwidth = 1;
            gbc.anchor = GridBagConstraints.WEST;
            add(m_ReportPanel, gbc);

            /** If the panel is for an Import add the "I have reviewed
             * details. checkbox" */
            if (m_Operation == 12) {
                /** The instantiation of the button */
                m_SaveAsButton = new JButton(Resource.getString("BUTTON_SAVE_AS"));
                m_SaveAsButton.setMnemonic(Resource.getChar("BUTTON_SAVE_AS_MNEMONIC"));
                /** The following is for creating the checkboxoption */
                mi_ReviewCompletedCheckBox = new JCheckBox(
                        Resource.getString("REVIEW_COMPLETED_TITLE"), false);
                /** Set the mnemonic */
                mi_ReviewCompletedCheckBox.setMnemonic(Resource.getChar(
                        "REVIEW_COMPLETED_TITLE_MNEMONIC"));
                /** Add the Listener */
                mi_ReviewCompletedCheckBox.addItemListener(new ItemListener() {
                    public void itemStateChanged(ItemEvent i) {
                        /** The data valid evaluation is taken care of */
                        setDataValid(isDataValid());
                    }// end itemstateChanged

                }
                );
                /** Now the button panel creation */
                JPanel pan = new JPanel();
                pan.setLayout(new GridBagLayout());
                /** Create a gbc for the button panel */
                GridBagConstraints gbc1 = new GridBagConstraints();
                /** The checkbox goes to the left */
                gbc1.gridx = 0;
                gbc1.gridy = 0;
                gbc1.weightx = 1.0;
                gbc1.weighty = 1.0;
                gbc1.anchor = GridBagConstraints.WEST;
                pan.add(mi_ReviewCompletedCheckBox, gbc1);
                /** Now the button space */
                gbc1.gridx = 1;
                gbc1.gridy = 0;
                gbc1.weightx = 1.0;
                gbc1.weighty = 1.0;
                gbc1.anchor = GridBagConstraints.EAST;
                pan.add(m_SaveAsButton, gbc1);
                /** Finally update this panel on the contentpanel */
                gbc1.gridx = 0;
                gbc1.gridy = 4;
                gbc1.fill = GridBagConstraints.BOTH;
                gbc1.anchor = GridBagConstraints.NORTHWEST;
                add(pan, gbc1);
                /** Reevaluate the data validity */
                setDataValid(isDataValid());
            }// end if
            setPreferredSize(new Dimension(500, 350));
        }// end PVGNonPortCompDialogContentPanel

        /**
         ***********************************************************
         * For an import the review check box decides the validity,
         * for an export the absence of export dependencies
         ***********************************************************
         */
        public boolean isDataValid() {
            /** For the import the check box value evaluates the validity */
            if (m_Operation == 12) {
                return mi_ReviewCompletedCheckBox.isSelected();
            } else {
                if (m_ExportDependencies == null) {
                    return true;
                }
                return false;
            }// end else i.e. export
        }// end isDataValid

    }// end PVGNonPortCompDialogContentPanel

    /**
     ***********************************************************
     * Nothing to commit
     ***********************************************************
     */
    public void performCommitAction()
            throws Exception {
    }

    /**
     ***********************************************************
     *  Handles the events on this panel
     ***********************************************************
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == m_SaveAsButton) {
            /** Process the Save presented data */
            new SavePVGDialog(getParentWindow(), m_ReportBuilder);
        } else {
            super.actionPerformed(e);
        }
    }// end actionPerformed

    /**
     ***********************************************************
     *  The getReportPanel function retrieves the handle to
     *  the display panel
     ***********************************************************
     */
    protected PVGDetailsReportPanel getReportPanel() {
        return m_ReportPanel;
    }

    /**
     ***********************************************************
     *  The getPVGReportBuilder function is used to retrieve
     *  the current instance the class is using to build the
     *  report that it displays.
     ***********************************************************
     */
    protected PVGReportBuilder getPVGReportBuilder() {
        return m_ReportBuilder;
    }

    /**
     ***********************************************************
     *  The setPVGReportBuilder function is used to set the
     *  current report builder that the class should use for
     *  creating a new report.
     ***********************************************************
     */
    protected void setPVGReportBuilder(PVGReportBuilder i_ReportBuilder) {
        m_ReportBuilder = i_ReportBuilder;
    }

}
