/*
 * Builds the settings card of the create-view wizard, where the user names the new view, picks the
 * entity it is mapped to, may enable Flash Read Cache, chooses read-write or read-only access and
 * picks automatic or manual repository selection. The constructor stores its collaborators and
 * then builds every control through initComponents. initComponents seeds the shared
 * CreateViewDataModel with the default name, the combo box's initially selected entity and, when
 * one exists, the automatic repository candidate. Listeners on the controls then write each change
 * back into that model and switch the wizard's button between Next and Finish. isDataAvailable
 * decides whether the Next button is enabled, and isDataValid adds a name check with an error
 * dialog on top of it.
 */
package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.volume.MappingComboBox;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.GroupBox;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * The CreateViewSettingCard contains controls to set the various characteristics of the new view
 * to be created.  These include the view name, the mappable entity, Flash Read Cache enabling,
 * access mode (RW versus RO), and a repository candidate
 *
 */
public class CreateViewSettingCard extends AbstractContentCard
{

    /**
     * Supplies the array information read for the mapping combo box, the feature check and the
     * flash cache list.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Parent volume of the view; only its user-assigned label is read, to build the default view
     * name.
     */
    private VolumeInfo m_VolumeInfo;
    /**
     * The wizard's Next/Finish button; isDataAvailable enables or disables it on every caret move
     * in the name field.
     */
    private JButton m_NextButton;
    private CreateViewWizard m_Wizard;
    private JTextField m_ViewNameField = new JTextField();
    /**
     * Built in initComponents around the automatic candidate; disabled while read-only access is
     * selected and enabled again when read-write is picked.
     */
    private AutomaticRepositoryVolumePanel m_PitViewRepoVolumePanel = null;
    /**
     * Model shared with the wizard; this card writes the view label, mapping entity, flash cache
     * flag, read-only flag and repository candidate into it.
     */
    private CreateViewWizard.CreateViewDataModel m_ViewDataModel;
    /**
     * The access buttons share one ButtonGroup, so selecting one clears the other; read-write
     * starts selected.
     */
    private JRadioButton m_RWRadioButton = new JRadioButton();
    private JRadioButton m_RORadioButton = new JRadioButton();

    /**
     * The repository mode buttons have their own group; Automatic is disabled whenever no
     * automatic candidate exists.
     */
    private JRadioButton m_AutoRadioButton = new JRadioButton();
    private JRadioButton m_ManualRadioButton = new JRadioButton();
    private HelpBroker m_HelpBroker;
    /**
     * Fetched once from the selector in initComponents and not refreshed afterwards; null means no
     * suitable repository was found, which forces manual mode.
     */
    private ConcatVolumeCandidate m_ConcatVolume;
    private RepositoryMemberCandidateSelector m_ReposMemCandSelector;

    /**
     * Constructor
     *
     * @param viewWizard    The view wizard that the class is a part of
     * @param facade        The set of data commands for the storage array
     * @param volumeInfo    An instance of <code>VolumeInfo</code> containing data about the parent standard volume for the view
     * @param helpBroker    The help broker associated with this tool
     * @param dataModel     The data model for the view
     * @param nextFinishButton  The next button located on the wizard panel
     * @param reposMemCandSelector  An instance of <code>RepositoryMemberCandidateSelector</code> that select repository volume candidates
     */
    public CreateViewSettingCard(CreateViewWizard viewWizard, StorageArrayFacade facade,
                VolumeInfo volumeInfo, HelpBroker helpBroker, CreateViewWizard.CreateViewDataModel dataModel, JButton nextFinishButton,
                RepositoryMemberCandidateSelector reposMemCandSelector)
    {

        Trace.getComponent(119).println(Level.WARNING, "CreateViewSettingCard - Constructor");
        m_Wizard = viewWizard;
        m_Facade = facade;
        m_VolumeInfo = volumeInfo;
        m_NextButton = nextFinishButton;
        m_ViewDataModel = dataModel;
        m_HelpBroker = helpBroker;
        m_ReposMemCandSelector = reposMemCandSelector;
        // initComponents must run last, because it reads the facade, wizard, data model, Next
        // button, volume info and selector assigned above.
        initComponents();
    }

    /**
     * Initialize the controls on the panel
     */
    private void initComponents()
    {
        JCheckBox frcCheckBox = new javax.swing.JCheckBox();

        // The combo box's current selection is copied into the model right away, before its
        // listener is attached, so the model holds an entity even if the user never touches it.
        MappingComboBox mapComboBox = new MappingComboBox(m_Facade.getStorageArrayInfo());
        JLabel viewGraphicsLabel = new javax.swing.JLabel();
        JLabel viewNameLabel = new javax.swing.JLabel();
        JLabel mapLabel = new javax.swing.JLabel(Resource.getString("MAP_LABEL"));
        JLabel mapNoteLabel = new javax.swing.JLabel(Resource.getString("MAP_NOTE_LABEL"));
        JLabel accessLabel = new javax.swing.JLabel();
        JLabel chooseLabel = new javax.swing.JLabel();
        JLabel noteTextLabel = new javax.swing.JLabel();
        JLabel noteLabel = new javax.swing.JLabel();
        JPanel settingPanel = new javax.swing.JPanel();

        // Computes the default name and stores it in the model now; the field's text is set before
        // the caret listener is attached, so no listener would copy this first value.
        String viewName = setDefaultViewLabel();

        ButtonGroup accessModeRadioGroup = new javax.swing.ButtonGroup();
        ButtonGroup selectionModeRadioGroup = new javax.swing.ButtonGroup();
        JPanel newRepoPanel = new javax.swing.JPanel();

        QuickHelpLabel viewNameQuickHelpLabel = new QuickHelpLabel(Resource.getString("VIEW_NAME_HELP"));
        QuickHelpLabel flashCacheQuickHelpLabel = new QuickHelpLabel(Resource.getString("FLASH_CACHE_HELP"));
        QuickHelpLabel accessModeQuickHelpLabel = new QuickHelpLabel(Resource.getString("ACCESS_MODE_HELP"));

        viewGraphicsLabel.setIcon(Resource.getIcon("CREATE_PIT_VIEW_ICON"));
        viewNameLabel.setText(Resource.getString("VIEW_NAME_LABEL"));
        viewNameLabel.setDisplayedMnemonic(Resource.getChar("VIEW_NAME_LABEL_MNEMONIC"));
        viewNameLabel.setLabelFor(m_ViewNameField);

        // The document and the column count both use 30, and pinning the maximum and minimum sizes
        // to the preferred size keeps GroupLayout from stretching or shrinking the field.
        m_ViewNameField.setDocument(new FixedLengthDocument(30));
        m_ViewNameField.setColumns(30);
        m_ViewNameField.setMaximumSize(m_ViewNameField.getPreferredSize());
        m_ViewNameField.setMinimumSize(m_ViewNameField.getPreferredSize());

        m_ViewNameField.setText(viewName);
        m_ViewNameField.setEditable(true);
        m_ViewNameField.setEnabled(true);
        m_ViewNameField.setFocusable(true);

        m_ViewDataModel.setMappableEntity(mapComboBox.getSelectedEntity());
        // Every caret move, from typing, deleting or pasting, recomputes the Next button state and
        // copies the full text into the model.
        m_ViewNameField.addCaretListener(new CaretListener()
        {

            public void caretUpdate(CaretEvent event)
            {
                isDataAvailable();
                setViewLabel();
            }
        });//Add caretListener on a field

        // Each new selection in the combo box replaces the mapped entity in the model.
        mapComboBox.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                m_ViewDataModel.setMappableEntity(mapComboBox.getSelectedEntity());

            }
        });//Add action listener to the mapping combo box

        frcCheckBox.setText(Resource.getString("FRC_CHECK_BOX"));
        frcCheckBox.setMnemonic(Resource.getChar("FRC_CHECK_BOX_MNEMONIC"));
        // The flash cache flag reaches the model only when the box is clicked; its visibility and
        // enabled state are set further down.
        frcCheckBox.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {

                m_ViewDataModel.setFlashCache(frcCheckBox.isSelected());

            }
        });

        accessLabel.setText(Resource.getString("ACCESS_LABEL"));

        m_RWRadioButton.setText(Resource.getString("RW_RADIO_BUTTON"));
        m_RWRadioButton.setMnemonic(Resource.getChar("RW_RADIO_BUTTON_MNEMONIC"));
        // The model's read-only flag is written only by the access button listeners below, not by
        // this initial selection.
        m_RWRadioButton.setSelected(true);

        m_RORadioButton.setText(Resource.getString("RO_RADIO_BUTTON"));
        m_RORadioButton.setMnemonic(Resource.getChar("RO_RADIO_BUTTON_MNEMONIC"));

        accessModeRadioGroup.add(m_RWRadioButton);
        accessModeRadioGroup.add(m_RORadioButton);

        chooseLabel.setText(Resource.getString("CHOOSE_LABEL"));
        noteTextLabel.setText(Resource.getString("NOTE_TEXT_LABEL"));
        noteLabel.setText(Resource.getString("NOTE_LABEL"));
        noteLabel.setFont(new Font(noteLabel.getFont().getName(), Font.BOLD, noteLabel.getFont().getSize()));

        // The same candidate, possibly null, goes to the automatic panel and decides the initial
        // repository mode below.
        m_ConcatVolume = m_ReposMemCandSelector.getAutomaticRepositoryMemberCandidate();
        m_PitViewRepoVolumePanel = new AutomaticRepositoryVolumePanel(m_Wizard,
                m_Facade, m_HelpBroker, m_ConcatVolume);

        m_AutoRadioButton.setText(Resource.getString("AUTOMATIC_RADIO_BUTTON"));
        m_AutoRadioButton.setMnemonic(Resource.getChar("AUTOMATIC_RADIO_BUTTON_MNEMONIC"));

        m_ManualRadioButton.setText(Resource.getString("MANUAL_RADIO_BUTTON"));
        m_ManualRadioButton.setMnemonic(Resource.getChar("MANUAL_RADIO_BUTTON_MNEMONIC"));

        selectionModeRadioGroup.add(m_AutoRadioButton);
        selectionModeRadioGroup.add(m_ManualRadioButton);

        // Next is enabled up front; then with no candidate Automatic is disabled, Manual is forced
        // and the button reads Next, while with a candidate Automatic is selected, the candidate
        // is stored in the model and the button reads Finish.
        m_NextButton.setEnabled(true);
        if (m_ConcatVolume == null)
        {
            Trace.getComponent(119).println(Level.WARNING, "No Suitable Repositories found.");
            m_AutoRadioButton.setEnabled(false);
            m_ManualRadioButton.setEnabled(true);
            m_ManualRadioButton.setSelected(true);
            m_Wizard.changeFinishToNext();

        }
        else
        {
            m_AutoRadioButton.setSelected(true);
            m_ViewDataModel.setConcatVolumeCandidate(m_ConcatVolume);
            m_Wizard.changeNextToFinish();

        }

        // Going back to read-write restores the repository choices: with no candidate, Manual is
        // forced as at start-up and Next is re-enabled; otherwise Automatic is reselected,
        // replacing an earlier Manual choice, and the button reads Finish.
        m_RWRadioButton.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                if (m_RWRadioButton.isSelected())
                {
                    m_ViewDataModel.setReadOnlyView(false);
                    if (m_ConcatVolume == null)
                    {
                        m_AutoRadioButton.setEnabled(false);
                        m_ManualRadioButton.setSelected(true);
                        m_Wizard.changeFinishToNext();
                        m_NextButton.setEnabled(true);
                    }
                    else
                    {
                        m_AutoRadioButton.setEnabled(true);
                        m_AutoRadioButton.setSelected(true);
                        m_Wizard.changeNextToFinish();
                    }
                    m_PitViewRepoVolumePanel.setEnabled(true);
                    m_ManualRadioButton.setEnabled(true);
                    m_ViewDataModel.setReadOnlyView(false);
                }
            }
        });

        // Read-only access disables both repository buttons and the candidate panel and makes the
        // button Finish, whatever repository mode was selected; the mode selection itself is left
        // as it was.
        m_RORadioButton.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                if (m_RORadioButton.isSelected())
                {
                    m_ViewDataModel.setReadOnlyView(true);
                    m_AutoRadioButton.setEnabled(false);
                    m_ManualRadioButton.setEnabled(false);
                    m_PitViewRepoVolumePanel.setEnabled(false);
                    m_Wizard.changeNextToFinish();
                }
            }
        });

        // Automatic can only be clicked while a candidate exists, because the only enabling path
        // in this card checks m_ConcatVolume first, so the candidate stored here is non-null.
        m_AutoRadioButton.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                if (m_AutoRadioButton.isSelected())
                {
                    m_ViewDataModel.setConcatVolumeCandidate(m_ConcatVolume);
                    m_Wizard.changeNextToFinish();
                }
            }
        });

        // Choosing Manual only changes the button to Next; the candidate already stored in the
        // model is left untouched.
        m_ManualRadioButton.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                if (m_ManualRadioButton.isSelected())
                {
                    m_Wizard.changeFinishToNext();
                }
            }
        });

        // Flash Read Cache controls appear only when VolumeUtils.isFeatureEnabled reports the
        // feature for this array; when shown, the check box is enabled only if getFlashCacheInfo
        // returns at least one entry, so an empty array leaves it visible but greyed out.
        if (!VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 47))
        {
            frcCheckBox.setVisible(false);
            flashCacheQuickHelpLabel.setVisible(false);
        }
        else
        {
            frcCheckBox.setVisible(true);
            flashCacheQuickHelpLabel.setVisible(true);
            if (m_Facade.getStorageArrayInfo().getFlashCacheInfo().length > 0)
            {
                frcCheckBox.setEnabled(true);
            }
            else
            {
                frcCheckBox.setEnabled(false);
            }
        }

        // The group box stacks the choose label, the bold note line, the Automatic button, the
        // candidate panel indented beneath it and the Manual button; the panel's minimum is its
        // own preferred size, its preferred width is 700 and it may grow up to Short.MAX_VALUE.
        GroupLayout newViewLayout = new GroupLayout(newRepoPanel);
        newRepoPanel.setLayout(newViewLayout);
        GroupBox newRepoGroupBox = new GroupBox(Resource.getString("VIEW_BORDER"), newRepoPanel);
        newViewLayout.setHorizontalGroup(newViewLayout.createParallelGroup()
                        .addComponent(chooseLabel)
                        .addGroup(newViewLayout.createSequentialGroup()
                                        .addComponent(noteLabel)
                                        .addComponent(noteTextLabel))
                        .addGroup(newViewLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(newViewLayout.createParallelGroup()
                                    .addComponent(m_AutoRadioButton)
                                    .addGroup(newViewLayout.createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(m_PitViewRepoVolumePanel, GroupLayout.PREFERRED_SIZE, 700, Short.MAX_VALUE))
                                        .addComponent(m_ManualRadioButton))));

        newViewLayout.setVerticalGroup(newViewLayout.createParallelGroup()
                        .addGroup(newViewLayout.createSequentialGroup()
                        .addComponent(chooseLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(newViewLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(noteLabel)
                                        .addComponent(noteTextLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(m_AutoRadioButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(m_PitViewRepoVolumePanel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(m_ManualRadioButton)));

        // Places the icon on the left and a single column of controls beside it; the vertical
        // group decides the top-to-bottom order, so the flash cache row appears above the access
        // label and buttons, and the repository group box sits below both icon and column, aligned
        // to the column.
        GroupLayout jPanelLayout = new GroupLayout(settingPanel);
        settingPanel.setLayout(jPanelLayout);

        jPanelLayout.setHorizontalGroup(jPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelLayout.createSequentialGroup()
                            .addComponent(viewGraphicsLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(jPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanelLayout.createSequentialGroup()
                                                    .addComponent(viewNameLabel)
                                                    .addComponent(viewNameQuickHelpLabel)
                                                )
                                        .addComponent(m_ViewNameField)
                                        .addComponent(mapLabel)
                                        .addComponent(mapComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(mapNoteLabel)
                                        .addGroup(jPanelLayout.createSequentialGroup()
                                                .addComponent(accessLabel)
                                                .addComponent(accessModeQuickHelpLabel)
                                                )
                                        .addComponent(m_RWRadioButton)
                                        .addComponent(m_RORadioButton)
                                        .addGroup(jPanelLayout.createSequentialGroup()
                                                .addComponent(frcCheckBox)
                                                .addComponent(flashCacheQuickHelpLabel))
                                        .addComponent(newRepoGroupBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        ))
                );

        jPanelLayout.setVerticalGroup(jPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelLayout.createSequentialGroup()
                            .addGroup(jPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                    .addGroup(jPanelLayout.createSequentialGroup()
                                            .addGroup(jPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                    .addComponent(viewNameLabel)
                                                    .addComponent(viewNameQuickHelpLabel)
                                                    )
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                            .addComponent(m_ViewNameField)
                                            .addGap(12)
                                            .addComponent(mapLabel)
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                            .addComponent(mapComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .addGap(12)
                                            .addComponent(mapNoteLabel)
                                            .addGap(12)
                                            .addGroup(jPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                    .addGap(12)
                                                    .addComponent(frcCheckBox)
                                                    .addComponent(flashCacheQuickHelpLabel))
                                            .addGap(12)
                                            .addGroup(jPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                    .addComponent(accessLabel)
                                                    .addComponent(accessModeQuickHelpLabel))
                                        .addComponent(m_RWRadioButton)
                                        .addComponent(m_RORadioButton))
                                        .addComponent(viewGraphicsLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(newRepoGroupBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        );

        // The card holds the settings panel at its preferred size, aligned to the trailing edge
        // horizontally.
        GroupLayout layout = new GroupLayout(this);
          this.setLayout(layout);

          layout.setHorizontalGroup(
               layout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                  .addComponent(settingPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
               );

          layout.setVerticalGroup(
               layout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addGroup(layout.createSequentialGroup()
                          .addComponent(settingPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
                );
    }

    /**
     * Validates the text of the view name and enable the finish button
     *
     * @return  Is appropriate data in place to enable the finish button
     * @see AbstractContentCard#isDataValid()
     */
    @Override
    public boolean isDataValid()
    {

        // Starts false, so an empty name or a missing automatic candidate fails without any
        // dialog; calling isDataAvailable also refreshes the Next button.
        boolean isDataValid = false;

        if (isDataAvailable())
        {
            isDataValid = true;

            // The name rules in Utilities.isNameValid run only after isDataAvailable passes; a
            // rejected name shows the error panel over the card's window before false is returned.
            if (!Utilities.isNameValid(m_ViewNameField.getText()))
            {
                MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_NAME_ERROR"),
                                                Resource.getString("INVALID_NAME"),
                                                3,
                                                DialogPanel.ButtonOption.OK);
                messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                messagePanel.setVisible(true);
                messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
                isDataValid = false;
            }
        }
        return isDataValid;
    }

    /**
     * Is the data ready to enable the next button
     *
     * @return    Is appropriate data present to enable the next button
     */
    public boolean isDataAvailable()
    {
        // Also sets the Next button's enabled state from the result, so every caller refreshes the
        // button as a side effect.
        boolean isDataAvailable = false;

        // An empty name gives false in every access and repository mode.
        if (m_ViewNameField.getText().length() > 0)
        {
            if (m_RWRadioButton.isSelected())
            {
                // Read-write with Automatic selected and no candidate gives false, e.g. when no
                // suitable repository was found and the user has not yet picked Manual.
                if (m_AutoRadioButton.isSelected() && m_ConcatVolume == null)
                {
                    isDataAvailable = false;
                }
                else
                {
                    isDataAvailable = true;
                }
                // Manual always makes read-write data available, since the repository is picked
                // elsewhere rather than from m_ConcatVolume.
                if (m_ManualRadioButton.isSelected())
                {
                    isDataAvailable = true;
                }
            }
            else
            {
                // Read-only needs only a non-empty name, because no repository is chosen in that
                // mode.
                isDataAvailable = true;
            }
        }
        m_NextButton.setEnabled(isDataAvailable);
        return isDataAvailable;
    }

    /**
     * Sets the view name in the data model based on the view name text field
     * @return    The new view name
     */
    private String setViewLabel()
    {

        // Copies the whole field text, even when empty, into the model; the empty case is handled
        // separately by isDataAvailable.
        String name = m_ViewNameField.getText();
        m_ViewDataModel.setViewLabel(name);
        return name;
    }

    /**
     * Sets the default view label and sets it in the data model
     *
     * @return  The default view label string
     */
    private String setDefaultViewLabel()
    {
        // The wizard derives the name from the parent volume's user-assigned label; the same
        // string goes into the model and back to initComponents to fill the field, so both start
        // out equal.
        String defaultName = m_Wizard.getNewViewName(m_VolumeInfo.getUserAssignedLabel());
        m_ViewDataModel.setViewLabel(defaultName);
        return defaultName;
    }

    /**
     * Make sure that the next button is not displayed on this card
     */
    public void changeToFinish()
    {

        // Only Automatic turns the button into Finish; otherwise the label is left as it is, e.g.
        // Next after Manual was chosen under read-write access.
        if (m_AutoRadioButton.isSelected())
        {
            m_Wizard.changeNextToFinish();
        }
    }
}
