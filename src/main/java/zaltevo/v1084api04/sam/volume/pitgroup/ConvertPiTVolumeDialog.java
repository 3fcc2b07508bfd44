/*
 * A modal dialog that converts a read-only PiT view into a read-write volume. The user picks a
 * repository candidate automatically or manually and sets a repository alert threshold in percent.
 * m_ConcatVolume holds the current candidate. It starts as the selector's automatic candidate, is
 * replaced by the manual panel's candidate whenever that panel fires a change, and is read again
 * from the selector when Automatic is chosen again; isDataAvailable enables Convert only while it
 * is non-null. Convert goes through actionPerformed to
 * verifyForUnderSizedRepoAndCovertToReadWrite, which may ask for confirmation, and then
 * covertToReadWrite sends the conversion with the chosen threshold in a background busy task and
 * closes the dialog.
 */
package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.volume.RepositoryAllocationPanel;
import zaltevo.v1084api04.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;
import zaltevo.v1084api04.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1084api04.symbol.VolumeMediaScanParams;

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
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class presents the user with the repository size candidates for converting
 * a PiT volume to a Read Write volume
 *
 */
public class ConvertPiTVolumeDialog extends ParentModalDialogV2 implements ActionListener
{


    /**
     * These are the inclusive bounds of the threshold spinner; MIN_THRESHHOLD also serves as the
     * spinner's step of 1.
     */
    private static int MAX_THRESHHOLD = 100;
    private static int MIN_THRESHHOLD = 1;

    /**
     * Starts at 75 and is kept equal to the spinner value by its change listener; it is passed to
     * the facade when converting.
     */
    private int m_AlertThreshold  = 75;

    private StorageArrayFacade m_Facade;
    private JButton m_ConvertButton;

    private JRadioButton m_ManualRadio = new JRadioButton();
    private JRadioButton m_AutoRadio   = new JRadioButton();

    private HelpBroker m_HelpBroker;
    private VolumeInfo m_VolumeInfo;
    private PITViewInfo m_PitViewInfo;

    /**
     * The candidate that will be sent, or null when none is available; a null value keeps Convert
     * disabled.
     */
    private ConcatVolumeCandidate m_ConcatVolume;

    private RepositoryMemberCandidateSelector m_ReposMemCandSelector;
    private RepositoryAllocationPanel m_ManualRepoPanel;

    public ConvertPiTVolumeDialog(Window window,
                                  StorageArrayFacade facade,
                                  PITViewInfo pitViewInfo,
                                  HelpBroker helpBroker,
                                  RepositoryMemberCandidateSelector sel)

    {
        super(window, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_PitViewInfo = pitViewInfo;
        // The base volume supplies the media scan settings copied in covertToReadWrite, and it is
        // also handed to the manual repository panel.
        m_VolumeInfo = pitViewInfo.getBaseVolumeInfo();
        m_ReposMemCandSelector = sel;
        // This can be null, and then Convert starts disabled below.
        m_ConcatVolume = m_ReposMemCandSelector.getAutomaticRepositoryMemberCandidate();

        // createContentPanel reads the facade, help broker, view, base volume, selector and
        // candidate, so all of them must be assigned before this call.
        setContentPanel(createContentPanel());

        m_ConvertButton = createButton(  Resource.getString("BUTTON_CONVERT"),
                                         Resource.getChar("BUTTON_CONVERT_MNEMONIC") );
        // The dialog itself handles the click through actionPerformed.
        m_ConvertButton.addActionListener(this);

        addCancelButton();
        addHelpButton(helpBroker);

        if(m_ConcatVolume == null)
        {
            m_ConvertButton.setEnabled(false);
        }
        setTitle(Resource.getString("CONVERT_DIALOG_TITLE"));
        getContentPanel().setHelpString("convert_PIT_volume");
    }

    /**
     * Intialize UI components for the dialog
     */
    private ContentPanel createContentPanel()
    {
        ContentPanel tempPanel = new ContentPanel();
        final JSpinner repoAlertSpinner  = new JSpinner();
        JLabel text                      = new JLabel();
        JLabel percent                   = new JLabel();
        JLabel thresholdLabel            = new JLabel();
        ButtonGroup repositoryGroup      = new ButtonGroup();

        thresholdLabel.setText(Resource.getString("THRESHOLD_LIMIT"));
        thresholdLabel.setDisplayedMnemonic(Resource.getChar("THRESHOLD_LIMIT_MNEMONIC"));

        text.setText(MessageFormat.format(Resource.getString("CONVERT_DIALOG_TEXT"),
                                          m_PitViewInfo.getUserAssignedLabel()));
        text.setOpaque(false);

        percent.setText(Resource.getString("PER_FULL"));

        m_AutoRadio.setText(Resource.getString("AUTOMATIC_RADIO_BUTTON"));
        m_AutoRadio.setMnemonic(Resource.getChar("AUTOMATIC_RADIO_BUTTON_MNEMONIC"));

        m_ManualRadio.setText(Resource.getString("MANUAL_RADIO_BUTTON"));
        m_ManualRadio.setMnemonic(Resource.getChar("MANUAL_RADIO_BUTTON_MNEMONIC"));

        repositoryGroup.add(m_AutoRadio);
        repositoryGroup.add(m_ManualRadio);

        // Initial value 75, range 1 to 100, step 1, so getValue always returns an Integer within
        // those bounds.
        SpinnerNumberModel integerModel = new SpinnerNumberModel( m_AlertThreshold,
                                                                  MIN_THRESHHOLD,
                                                                  MAX_THRESHHOLD,
                                                                  MIN_THRESHHOLD );

        repoAlertSpinner.setModel(integerModel);

        repoAlertSpinner.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent ce)
            {
                // The cast holds because the model above is built from int values.
                m_AlertThreshold = ((Integer)repoAlertSpinner.getValue()).intValue();
            }
        });

        thresholdLabel.setLabelFor(repoAlertSpinner);

        AutomaticRepositoryVolumePanel autoRepositoryVolumePanel =
                new AutomaticRepositoryVolumePanel( ConvertPiTVolumeDialog.this,
                                                    m_Facade,
                                                    m_HelpBroker,
                                                    m_ConcatVolume );

        // The manual panel is limited by the maximum repository percentage that PiTUtils derives
        // for views from the array info.
        m_ManualRepoPanel = new RepositoryAllocationPanel(m_Facade,
                                                          m_VolumeInfo,
                                                          PiTUtils.
                                                          getMaxReposVolumePercentageForView(
                                                                  m_Facade.getStorageArrayInfo()),
                                                          m_ReposMemCandSelector,
                                                          m_HelpBroker );

        m_ManualRepoPanel.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent ce)
            {
                // Copies the manual panel's current candidate, which may be null, and updates the
                // Convert button to match.
                if(m_ManualRepoPanel != null)
                {
                    m_ConcatVolume = m_ManualRepoPanel.getConcatVolumeCandidate();
                    isDataAvailable();
                }
            }
        });
        // Automatic is the default, so the manual panel starts disabled and m_ConcatVolume holds
        // the automatic candidate.
        m_AutoRadio.setSelected(true);
        m_ManualRepoPanel.setEnabled(false);

        m_AutoRadio.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                if(m_AutoRadio.isSelected())
                {
                    // Reading the automatic candidate again discards any candidate picked in the
                    // manual panel.
                    m_ConcatVolume = m_ReposMemCandSelector.getAutomaticRepositoryMemberCandidate();
                    m_ManualRepoPanel.setEnabled(false);

                    isDataAvailable();
                }
            }
        });

        m_ManualRadio.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                if(m_ManualRadio.isSelected())
                {
                    // Choosing Manual only enables the panel. m_ConcatVolume keeps its previous
                    // value until the panel fires a change.
                    m_ManualRepoPanel.setEnabled(true);

                    isDataAvailable();
                }
            }
        });

        // Allowing a very large maximum size lets the layout stretch the content with the dialog.
        tempPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));

        //Automatic choice on top, manual repository settings and threshold below it
        GroupLayout layout = new GroupLayout(tempPanel);
        tempPanel.setLayout(layout);
        // The two INDENT gaps in each inner group indent a repository panel twice its preferred
        // indent relative to its radio button. The threshold label and the spinner line up with
        // the manual panel.
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addComponent(text)
                .addComponent(m_AutoRadio)
                .addGroup(layout.createSequentialGroup()
                    .addPreferredGap(m_AutoRadio,autoRepositoryVolumePanel,LayoutStyle.ComponentPlacement.INDENT)
                    .addPreferredGap(m_AutoRadio,autoRepositoryVolumePanel,LayoutStyle.ComponentPlacement.INDENT)
                    .addComponent(autoRepositoryVolumePanel))
                .addComponent(m_ManualRadio)
                .addGroup(layout.createSequentialGroup()
                    .addPreferredGap(m_ManualRadio,m_ManualRepoPanel,LayoutStyle.ComponentPlacement.INDENT)
                    .addPreferredGap(m_ManualRadio,m_ManualRepoPanel,LayoutStyle.ComponentPlacement.INDENT)
                    .addGroup(layout.createParallelGroup()
                        .addComponent(m_ManualRepoPanel)
                        .addComponent(thresholdLabel)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(repoAlertSpinner,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(percent))))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                    .addComponent(text)
                    .addComponent(m_AutoRadio)
                    .addComponent(autoRepositoryVolumePanel)
                    .addComponent(m_ManualRadio)
                    .addComponent(m_ManualRepoPanel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(thresholdLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(repoAlertSpinner,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE)
                        .addComponent(percent)))
        );
        // Axis 0 is the horizontal axis (SwingConstants.HORIZONTAL), so the automatic and manual
        // panels always get the same width.
        layout.linkSize(0,new java.awt.Component[] {
                       autoRepositoryVolumePanel,
                       m_ManualRepoPanel
             }
        );
        return tempPanel;
    }

    /**
     * This is the listener.  Just one button, convert, and this is how to handle it
     */
    public void actionPerformed(ActionEvent evt)
    {
        // Clicks with no candidate are ignored, even though the button is normally disabled in
        // that case.
        if((evt.getSource() == m_ConvertButton) && (m_ConcatVolume != null) )
        {
            verifyForUnderSizedRepoAndCovertToReadWrite();
        }//end if button and something to do
    }

    /**
     * For the case of manual selection of a repository, pop-up a dialog
     * to alert the user about a possible problem.
     */
    private void verifyForUnderSizedRepoAndCovertToReadWrite()
    {
        String msg = Resource.getString("UNDERSIZED_REPOSITORY_SINGLE_MESSAGE");

        // Confirmation is needed only when the manual choice is active and the manual panel
        // reports an undersized repository; every other case converts at once.
        if((m_ManualRadio.isSelected())
            && (m_ManualRepoPanel.isUnderSizedRepositorySelected()))
        {
            MessagePanel mp =
                new MessagePanel(Resource.getString("UNDERSIZED_REPOSITORY_TITLE"),
                                msg,
                                2,
                                DialogPanel.ButtonOption.YES_NO);

            mp.showDialog(ConvertPiTVolumeDialog.this, true);
            mp.addDialogPanelListener(
                new DialogPanelListener()
                    {
                        public void panelClosed(DialogPanelEvent dpe)
                        {//panel closed, is it yes or no?

                         final MessagePanel mp = (MessagePanel)dpe.getSource();

                         // Only a Yes response converts; any other response leaves this dialog
                         // open with nothing sent.
                         if (mp.getResponse().equals(DialogPanel.YES_LABEL))
                         {
                             covertToReadWrite();
                         }//end if
                        }//end panel closed
                }//end class dialog panel listener
            );
        }//end if
        else
        {
            covertToReadWrite();
        }//end else

        return;
    }//end method verify for manual selection of a smaller repository

    /**
     * Something must be set for us to check button.
     */
    public boolean isDataAvailable()
    {
        // The result also sets the Convert button's enabled state, so this method is called after
        // every change to m_ConcatVolume.
        boolean data = true;
        if(m_ConcatVolume == null)
        {
            data = false;
        }//end if
        m_ConvertButton.setEnabled(data);
        return data;
    }

    /**
     * Convert the PiT View to a readable/writeable snapshot
     */
    private void covertToReadWrite()
    {
        final ConcatVolumeCreationDescriptor concatVolumeCreationDescriptor =
                new ConcatVolumeCreationDescriptor();

        final VolumeMediaScanParams vmsp =
            new VolumeMediaScanParams();

        // Media scan and parity validation settings are copied from the base volume only when it
        // is known; otherwise the descriptor gets no media scan parameters.
        if (m_VolumeInfo != null)
        {//we have a volume info, use it
            vmsp.setEnable(m_VolumeInfo.getMediaScan().getEnable());
            vmsp.setParityValidationEnable(m_VolumeInfo.getMediaScan().getParityValidationEnable());
            concatVolumeCreationDescriptor.setMediaScanParams(vmsp);
        }
        if (m_ConcatVolume != null)
        {//we have a volume candidate
            // The candidate comes from the automatic selector or the manual panel, whichever was
            // chosen last.
            concatVolumeCreationDescriptor.setCandidate(m_ConcatVolume);
        }

        TaskFactory.createBackgroundBusyTask(
            new AbstractTask<Void>()
            {
                protected Void doTask(boolean okToStartTask,
                                      boolean okToCallUpdate) throws Exception
                {
                    Trace.getComponent(119).println(Level.INFO,
        			"Convert the read only view command sent.",
        			new Object[0]);
                    // The descriptor and threshold are captured when the task is built; later
                    // changes to the dialog do not affect them.
                    m_Facade.convertReadOnlyPITViewToReadWrite( m_PitViewInfo,
                                                                concatVolumeCreationDescriptor,
                                                                m_AlertThreshold );
                    // Refreshes the facade after the conversion command so the new read-write
                    // volume state can be read.
                    m_Facade.refresh();
                    return null;
                }
            }, ConvertPiTVolumeDialog.this).run();

        // close is called right after the task's run is invoked.
        close();
    }//end private method
}
