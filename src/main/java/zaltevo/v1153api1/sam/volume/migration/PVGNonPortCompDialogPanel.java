/*
 * Shows the non-portable components report for a volume group import or export inside a wizard
 * dialog panel, built from the dependency results passed to one of two constructors. Each
 * constructor records the operation and builds a PVGReportBuilder, then installs the inner content
 * panel. The content panel's constructor reads m_Operation, m_IsEmbedded and m_ReportBuilder from
 * the outer object, so those must be set first. The content panel creates the shared report panel
 * and, for an import, the Save As button and review checkbox; the outer actionPerformed opens a
 * save dialog for the report. Validity is the checkbox state for an import and the absence of
 * export dependencies otherwise.
 */
package zaltevo.v1153api1.sam.volume.migration;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.ExportDependenciesReturned;
import zaltevo.v1153api1.symbol.ImportDependenciesReturned;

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

public class PVGNonPortCompDialogPanel
    extends AbstractDialogPanelWithCompletePanel
    implements PVGConstants
{
    //Data
    private VolumeGroupInfo m_VolumeGroupInfo;
    /**
     * Set only by the export constructor, from the facade; stays null for an import.
     */
    private StorageArrayInfo m_SaInfo;
    private PVGReportBuilder    m_ReportBuilder; // The report itself
    /**
     * Created by the content panel only in import mode, so it is null for an export.
     */
    private JButton             m_SaveAsButton;
    private boolean             m_IsEmbedded;
    /**
     * Set by each constructor before the content panel is built; the content panel's switch,
     * layout and isDataValid all branch on it.
     */
    private int m_Operation;

    // export data
    protected ExportDependenciesReturned m_ExportDependencies;

    //Components
    private PVGNonPortCompDialogContentPanel m_PVGNonPortCompDialogContentPanel;
    /**
     * Assigned by the content panel's constructor, not by this class, wrapping the report builder
     * that existed at that moment.
     */
    protected PVGDetailsReportPanel     m_ReportPanel;

    /**
     * Construct the non-portable components dialog for an import.
     * @param dependencies the import dependencies to report
     * @param volumeGroupInfo the volume group in question
     * @param inHelpBroker
     * @param isEmbedded
     */
    public PVGNonPortCompDialogPanel(ImportDependenciesReturned dependencies,
        VolumeGroupInfo volumeGroupInfo, HelpBroker inHelpBroker,
        boolean isEmbedded)
        throws ManagementOperationFailedException
    {
        super(6, isEmbedded);

        // Cache data
        m_VolumeGroupInfo = volumeGroupInfo;
        // Read by the inner content panel constructor, which passes it to its own superclass, so
        // it must be set before that panel is created.
        m_IsEmbedded = isEmbedded;

        // Must precede setContentPanel below, as must the builder, because the content panel
        // constructor picks its texts, creates the Save As button and wraps m_ReportBuilder based
        // on these fields.
        m_Operation = PVGConstants.IMPORT_OPERATION;

        // Creates the contents
        m_ReportBuilder = new PVGReportBuilder(dependencies, m_VolumeGroupInfo);

        // Creates the contents
        super.setContentPanel(new PVGNonPortCompDialogContentPanel());

        // add the listeners
        m_SaveAsButton.addActionListener(this);
    }

    /**
     * Builds the export variant: the report comes from the export dependencies and the storage
     * array info, and no Save As button or review checkbox is created, so no action listener is
     * added here.
     */
    public PVGNonPortCompDialogPanel(ExportDependenciesReturned dependencies,
        StorageArrayFacade saFacade, VolumeGroupInfo volumeGroupInfo, HelpBroker inHelpBroker,
        boolean isEmbedded)
        throws ManagementOperationFailedException
    {
        super(6, isEmbedded);

        // Cache data
        m_VolumeGroupInfo = volumeGroupInfo;
        // saFacade is dereferenced at once and so must be non-null.
        m_SaInfo = saFacade.getStorageArrayInfo();
        m_IsEmbedded = isEmbedded;

        m_Operation = PVGConstants.EXPORT_OPERATION;
        // Kept for isDataValid, which treats an export as valid only when this is null.
        m_ExportDependencies = dependencies;

        // Creates the contents
        m_ReportBuilder = new PVGReportBuilder(m_ExportDependencies, m_SaInfo);

        // Creates the contents
        m_PVGNonPortCompDialogContentPanel = new PVGNonPortCompDialogContentPanel();
        // Unlike the import constructor, this one also keeps the content panel in a field.
        super.setContentPanel(m_PVGNonPortCompDialogContentPanel);
    }

    /**
     * This panel does no work on commit.
     */
    public void performCommitAction()
        throws Exception
    {
    }

    //Gets the click on the save as button.
    public void actionPerformed(ActionEvent inEvent)
    {
        Object obj = inEvent.getSource();
        // In export mode m_SaveAsButton is null, so this never matches and every event goes to the
        // superclass.
        if (obj == m_SaveAsButton)
        {
            // The dialog gets the builder current at click time, so a builder replaced through
            // setPVGReportBuilder is the one saved.
            new SavePVGDialog(getParentWindow(), m_ReportBuilder);
        }
        else
        {
            super.actionPerformed(inEvent);
        }
    }

    protected PVGDetailsReportPanel getReportPanel()
    {
        return m_ReportPanel;
    }

    protected PVGReportBuilder getPVGReportBuilder()
    {
        return m_ReportBuilder;
    }

    /**
     * Affects only later Save As clicks; m_ReportPanel keeps showing the builder it was created
     * with.
     */
    protected void setPVGReportBuilder(PVGReportBuilder builder)
    {
        m_ReportBuilder = builder;
    }

    /**
     * Inner class so it can read the outer panel's operation, embedded flag, builder and export
     * dependencies, and assign m_ReportPanel and m_SaveAsButton back to it.
     */
    public class PVGNonPortCompDialogContentPanel
        extends ModelContentPanel
        implements PVGConstants
    {
        //Data
        private JCheckBox mi_ReviewCompletedCheckBox;

        //Creates the UI
        public PVGNonPortCompDialogContentPanel()
        {
            super(m_IsEmbedded);

            GridBagConstraints l_GridBag = new GridBagConstraints();

            // Pre-allocate the labels
            JLabel l_Label = new JLabel();
            TextAreaNoFocus l_IntroLabel = new TextAreaNoFocus();

            setOpaque(false);
            setLayout(new GridBagLayout());

            m_ReportPanel = new PVGDetailsReportPanel(m_ReportBuilder);

            // Create the contents:
            switch (m_Operation)
            {
                // Each case sets the help id, intro text, label text and mnemonic; an m_Operation
                // matching neither case leaves both labels empty.
                case 12:
                    {
                        // set help id;
                        setHelpString("GUID-9C6538A3-A05F-4944-9FDA-8EF86C33C8BD");

                        l_IntroLabel.setText(Resource.getString(
                                "IMPORT_NON_PORTABLE_COMPONENTS_INTRO"));

                        l_Label.setText(Resource.getString(
                                "IMPORT_NON_PORTABLE_COMPONENTS_LABEL"));
                        l_Label.setDisplayedMnemonic(Resource.getChar(
                                "IMPORT_NON_PORTABLE_COMPONENTS_LABEL_MNEMONIC"));
                        break;
                    }

                case 13:
                    {
                        // set help id;
                        setHelpString("GUID-8028BA8C-568C-4A3D-8568-1AD154967362");

                        l_IntroLabel.setText(Resource.getString(
                            "EXPORT_NON_PORTABLE_COMPONENTS_INTRO"));

                        l_Label.setText(Resource.getString(
                            "EXPORT_NON_PORTABLE_COMPONENTS_LABEL"));
                        l_Label.setDisplayedMnemonic(Resource.getChar(
                            "EXPORT_NON_PORTABLE_COMPONENTS_LABEL_MNEMONIC"));
                        break;
                    }
            }

            l_IntroLabel.setOpaque(false);

            // Add the introductory label.
            l_GridBag.gridx = 0;
            l_GridBag.gridy = 0;
            l_GridBag.weightx = 1;
            l_GridBag.weighty = 1;
            l_GridBag.fill = GridBagConstraints.BOTH;
            l_GridBag.gridwidth = 1;
            l_GridBag.anchor = GridBagConstraints.WEST;
            add(l_IntroLabel, l_GridBag);

            // Add the label
            l_GridBag.gridx = 0;
            l_GridBag.gridy = 1;
            l_GridBag.weightx = 1;
            l_GridBag.weighty = 1;
            l_GridBag.fill = GridBagConstraints.BOTH;
            l_GridBag.gridwidth = 1;
            l_GridBag.anchor = GridBagConstraints.WEST;
            add(l_Label, l_GridBag);

            l_GridBag.gridx = 0;
            // Row 2 is left empty; GridBagLayout gives a row with no components no height, so the
            // report sits directly under the label.
            l_GridBag.gridy = 3;
            l_GridBag.weightx = 1;
            l_GridBag.weighty = 1;
            l_GridBag.fill = GridBagConstraints.BOTH;
            l_GridBag.gridwidth = 1;
            l_GridBag.anchor = GridBagConstraints.WEST;
            add(m_ReportPanel, l_GridBag);

            // Import mode adds a row 4 with the review checkbox on the left and Save As on the
            // right; export mode gets neither.
            if (m_Operation == PVGConstants.IMPORT_OPERATION)
            {
                m_SaveAsButton = new JButton(Resource.getString("BUTTON_SAVE_AS"));
                m_SaveAsButton.setMnemonic(Resource.getChar("BUTTON_SAVE_AS_MNEMONIC"));

                mi_ReviewCompletedCheckBox = new JCheckBox(Resource.getString(
                            "REVIEW_COMPLETED_TITLE"), false);

                mi_ReviewCompletedCheckBox.setMnemonic(Resource.getChar(
                        "REVIEW_COMPLETED_TITLE_MNEMONIC"));

                mi_ReviewCompletedCheckBox.addItemListener(new ItemListener()
                    {
                        public void itemStateChanged(ItemEvent e)
                        {
                            // Pushes the checkbox state to setDataValid on every toggle.
                            setDataValid(isDataValid());
                        }
                    });

                final JPanel l_SaveAsPanel = new JPanel();
                l_SaveAsPanel.setLayout(new GridBagLayout());

                // A fresh constraints object, so the BOTH fill used for the outer rows does not
                // carry into the inner panel.
                l_GridBag = new GridBagConstraints();
                l_GridBag.gridx = 0;
                l_GridBag.gridy = 0;
                l_GridBag.weightx = 1;
                l_GridBag.weighty = 1;
                l_GridBag.anchor = GridBagConstraints.WEST;
                l_SaveAsPanel.add(mi_ReviewCompletedCheckBox, l_GridBag);

                l_GridBag.gridx = 1;
                l_GridBag.gridy = 0;
                l_GridBag.weightx = 1;
                l_GridBag.weighty = 1;
                l_GridBag.anchor = GridBagConstraints.EAST;
                l_SaveAsPanel.add(m_SaveAsButton, l_GridBag);

                // Reuses the inner panel's constraints, so weightx and weighty stay 1 from above.
                l_GridBag.gridx = 0;
                l_GridBag.gridy = 4;
                l_GridBag.fill = GridBagConstraints.BOTH;
                l_GridBag.anchor = GridBagConstraints.NORTHWEST;
                add(l_SaveAsPanel, l_GridBag);

                // Starts invalid because the checkbox is created unchecked.
                setDataValid(isDataValid());
            }

            // force size
            Dimension l_Dimension = new Dimension(500, 350);

            // Fixes the preferred size at 500 by 350 pixels whatever the report length.
            setPreferredSize(l_Dimension);
        }

        public boolean isDataValid()
        {
            if (m_Operation == PVGConstants.IMPORT_OPERATION)
            {
                return mi_ReviewCompletedCheckBox.isSelected();
            }
            else
            {
                // For an export, valid only if the panel was built with null dependencies; nothing
                // in this class passes this result to setDataValid for an export.
                return (m_ExportDependencies == null);
            }
        }
    }
}
