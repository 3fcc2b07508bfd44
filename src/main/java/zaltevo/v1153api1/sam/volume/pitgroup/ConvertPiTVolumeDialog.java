package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.volume.RepositoryAllocationPanel;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1153api1.symbol.VolumeMediaScanParams;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This dialog provides a manner in which to enter the data needed to convert a
 * point in time read-only volume to a read/write volume.
 */
public class ConvertPiTVolumeDialog extends ParentModalDialogV2 implements ActionListener {
    // Maximum percent at which the alert should go off.
    private static int MAX_THRESHHOLD = 100;

    // Minimum percent at which the alert should go off.
    private static int MIN_THRESHHOLD = 1;

    // Alert at this threshold percentage.
    private int m_AlertThreshold = 75;

    // Facade object for the storage array.
    private StorageArrayFacade m_Facade;

    // This button invokes the convert method.
    private JButton m_ConvertButton;

    // Radio button to select the repository members manually
    private JRadioButton m_ManualRadio = new JRadioButton();

    // Radio button to automatically select the repository members
    private JRadioButton m_AutoRadio = new JRadioButton();

    // Handle to the <code>HelpBroker</code> object in the main VM
    // GUI. This is required for the help button and content-sensitive help.
    private HelpBroker m_HelpBroker;

    // The volume info that is referred by the PiT view to be converted
    private VolumeInfo m_VolumeInfo;

    // The pit view that needs nto be converted
    private PITViewInfo m_PitViewInfo;

    // this is the concat volume candidate selected.
    private ConcatVolumeCandidate m_ConcatVolume;

    // Provides the repository candidate list
    private RepositoryMemberCandidateSelector m_ReposMemCandSelector;

    // Panel for selecting the repository volume
    private RepositoryAllocationPanel m_ManualRepoPanel;

    /**
     * This constructor initializes the dialog to convert a point in time
     * read-only PiT volume to a read/write PiT volume.
     * 
     * @param owner Parent window.
     * @param facade <code>StorageArrayFacade</code> object.
     * @param view <code>PITViewInfo</code> to be converted.
     * @param helpBroker HelpBroker object in the Main VM GUI.
     * @param repoSelector <code>RepositoryMemberCandidateSelector</code>
     *            object.
     */
    public ConvertPiTVolumeDialog(Window owner, StorageArrayFacade facade, PITViewInfo view, HelpBroker helpBroker,
            RepositoryMemberCandidateSelector repoSelector) {
        // Initialize from the parent class.
        super(owner, DialogPanel.ButtonOption.NO_BUTTONS, null);

        // Save arguments.
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_PitViewInfo = view;
        m_VolumeInfo = view.getBaseVolumeInfo();
        m_ReposMemCandSelector = repoSelector;

        m_ConcatVolume = m_ReposMemCandSelector.getAutomaticRepositoryMemberCandidate();

        // Create this content panel and set it in the dialog.
        setContentPanel(createContentPanel());

        // Create the buttons.
        m_ConvertButton = createButton(
                Resource.getString("BUTTON_CONVERT"), Resource.getChar("BUTTON_CONVERT_MNEMONIC"));
        m_ConvertButton.addActionListener(this);
        addCancelButton();
        addHelpButton(helpBroker);

        if (m_ConcatVolume == null) {
            m_ConvertButton.setEnabled(false);
        }
        // Set the title.
        setTitle(Resource.getString("CONVERT_DIALOG_TITLE"));
        getContentPanel().setHelpString("GUID-96812690-2662-4E18-BB9F-8C7E5FD9D1AE");
    }

    /**
     * Creates content panel.
     * 
     * @return Content panel.
     */
    private ContentPanel createContentPanel() {

        JSpinner repoAlertSpinner = new JSpinner();
        JLabel noteTextArea = new JLabel();
        JLabel percentFullLabel = new JLabel();
        ButtonGroup radioGroup = new ButtonGroup();

        JLabel threshholdLabel = new JLabel();

        threshholdLabel.setText(Resource.getString("THRESHOLD_LIMIT"));
        threshholdLabel.setDisplayedMnemonic(Resource.getChar("THRESHOLD_LIMIT_MNEMONIC"));
        noteTextArea.setText(MessageFormat.format(
                Resource.getString("CONVERT_DIALOG_TEXT"), m_PitViewInfo.getUserAssignedLabel()));
        noteTextArea.setOpaque(false);
        percentFullLabel.setText(Resource.getString("PER_FULL"));

        m_AutoRadio.setText(Resource.getString("AUTOMATIC_RADIO_BUTTON"));
        m_AutoRadio.setMnemonic(Resource.getChar("AUTOMATIC_RADIO_BUTTON_MNEMONIC"));
        m_ManualRadio.setText(Resource.getString("MANUAL_RADIO_BUTTON"));
        m_ManualRadio.setMnemonic(Resource.getChar("MANUAL_RADIO_BUTTON_MNEMONIC"));

        radioGroup.add(m_AutoRadio);
        radioGroup.add(m_ManualRadio);

        repoAlertSpinner.setModel(new SpinnerNumberModel(
                m_AlertThreshold, MIN_THRESHHOLD, MAX_THRESHHOLD, MIN_THRESHHOLD));
        repoAlertSpinner.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent e) {
                m_AlertThreshold = ((Integer) repoAlertSpinner.getValue()).intValue();
            }
        });

        threshholdLabel.setLabelFor(repoAlertSpinner);

        AutomaticRepositoryVolumePanel autoRepoPanel = new AutomaticRepositoryVolumePanel(
                this, m_Facade, m_HelpBroker, m_ConcatVolume);

        m_ManualRepoPanel = new RepositoryAllocationPanel(m_Facade, m_VolumeInfo,
                PiTUtils.getMaxReposVolumePercentageForView(m_Facade.getStorageArrayInfo()),
                m_ReposMemCandSelector, m_HelpBroker);
        m_ManualRepoPanel.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent e) {
                if (m_ManualRepoPanel != null) {
                    m_ConcatVolume = m_ManualRepoPanel.getConcatVolumeCandidate();
                    isDataAvailable();
                }
            }
        });
        m_AutoRadio.setSelected(true);
        m_ManualRepoPanel.setEnabled(false);
        m_AutoRadio.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                if (m_AutoRadio.isSelected()) {
                    m_ConcatVolume = m_ReposMemCandSelector.getAutomaticRepositoryMemberCandidate();
                    m_ManualRepoPanel.setEnabled(false);
                    isDataAvailable();
                }
            }
        });
        m_ManualRadio.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {

                if (m_ManualRadio.isSelected()) {
                    m_ManualRepoPanel.setEnabled(true);
                    isDataAvailable();
                }
            }
        });

        ContentPanel contentPanel = new ContentPanel();

        contentPanel.setMaximumSize(new Dimension(32767, 32767));
        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup()
                        .addComponent(noteTextArea)
                        .addComponent(m_AutoRadio)
                        .addGroup(layout.createSequentialGroup()
                                .addPreferredGap(m_AutoRadio, autoRepoPanel, LayoutStyle.ComponentPlacement.INDENT)
                                .addPreferredGap(m_AutoRadio, autoRepoPanel, LayoutStyle.ComponentPlacement.INDENT)
                                .addComponent(autoRepoPanel))
                        .addComponent(m_ManualRadio)
                        .addGroup(layout.createSequentialGroup()
                                .addPreferredGap(m_ManualRadio, m_ManualRepoPanel, LayoutStyle.ComponentPlacement.INDENT)
                                .addPreferredGap(m_ManualRadio, m_ManualRepoPanel, LayoutStyle.ComponentPlacement.INDENT)
                                .addGroup(layout.createParallelGroup()
                                        .addComponent(m_ManualRepoPanel)
                                        .addComponent(threshholdLabel)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(repoAlertSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(percentFullLabel)))));

        layout.setVerticalGroup(
                layout.createParallelGroup().addGroup(layout.createSequentialGroup()
                        .addComponent(noteTextArea)
                        .addComponent(m_AutoRadio)
                        .addComponent(autoRepoPanel)
                        .addComponent(m_ManualRadio)
                        .addComponent(m_ManualRepoPanel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(threshholdLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(repoAlertSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(percentFullLabel))));
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] { autoRepoPanel, m_ManualRepoPanel });
        return contentPanel;
    }

    /**
     * Action listener.
     * 
     * @param event <code>ActionEvent</code> object.
     */
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == m_ConvertButton) {
            if (m_ConcatVolume != null) {
                // Confirm an under-sized repository, then convert.
                verifyForUnderSizedRepoAndCovertToReadWrite();
            }
        }
    }

    /**
     * add repository if not add warning message for under-sized repository
     */
    private void verifyForUnderSizedRepoAndCovertToReadWrite() {
        String confirmationMessage = Resource.getString("UNDERSIZED_REPOSITORY_SINGLE_MESSAGE");
        if (m_ManualRadio.isSelected() && m_ManualRepoPanel.isUnderSizedRepositorySelected()) {
            MessagePanel messagePanel = new MessagePanel(
                    Resource.getString("UNDERSIZED_REPOSITORY_TITLE"), confirmationMessage, JOptionPane.WARNING_MESSAGE,
                    DialogPanel.ButtonOption.YES_NO);
            messagePanel.showDialog(this, true);
            messagePanel.addDialogPanelListener(new DialogPanelListener() {

                public void panelClosed(DialogPanelEvent event) {
                    // Convert only if the user confirmed.
                    if (((MessagePanel) event.getSource()).getResponse().equals(
                            DialogPanel.YES_LABEL)) {
                        covertToReadWrite();
                    }
                }
            });
        }
        else {
            covertToReadWrite();
        }
    }

    /**
     * Called to make sure a data is available in this dialog.
     * 
     * @return boolean.
     */
    public boolean isDataAvailable() {
        boolean isDataAvailable = true;

        if (m_ConcatVolume == null) {
            isDataAvailable = false;
        }
        else {
            isDataAvailable = true;
        }
        m_ConvertButton.setEnabled(isDataAvailable);
        return isDataAvailable;
    }

    /**
     * Called after the Convert button has been pressed. This call will invoke
     * the JAL call to convert the volume.
     */
    private void covertToReadWrite() {
        final ConcatVolumeCreationDescriptor concatVolumeCreationDescriptor = new ConcatVolumeCreationDescriptor();
        VolumeMediaScanParams volumeMediaScanParams = new VolumeMediaScanParams();
        if (m_VolumeInfo != null) {
            volumeMediaScanParams.setEnable(m_VolumeInfo.getMediaScan().getEnable());
            volumeMediaScanParams.setParityValidationEnable(m_VolumeInfo.getMediaScan().getParityValidationEnable());
            concatVolumeCreationDescriptor.setMediaScanParams(volumeMediaScanParams);
        }
        if (null != m_ConcatVolume) {
            concatVolumeCreationDescriptor.setCandidate(m_ConcatVolume);
        }
        AbstractTask<Void> convertTask = new AbstractTask<Void>() {

            @Override
            protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {
                // Dispath command to convert read only view to read/write
                Trace.getComponent(119).println(Level.INFO,
                        "Convert the read only view command sent.");
                m_Facade.convertReadOnlyPITViewToReadWrite(
                        m_PitViewInfo, concatVolumeCreationDescriptor, m_AlertThreshold);
                m_Facade.refresh();
                return null;
            }
        };
        TaskFactory.createBackgroundBusyTask(convertTask, this).run();
        // Close ourself.
        close();
    }

}
