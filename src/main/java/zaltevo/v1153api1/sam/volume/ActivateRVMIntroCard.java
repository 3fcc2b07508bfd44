/*
 * Builds a wizard card where the user picks checkpoint-based RVM activation, legacy RVM
 * activation, or both, using two checkboxes. Whether each box is available is fixed when the card
 * is built, from the facade's storage array info: a feature check on ids 6 and 50 plus the array's
 * current RVM state. Each checkbox action goes through actionPerformed, which rewrites the result
 * label via updateActivationResult and then notifies card listeners, who can ask isDataValid
 * whether at least one box is checked. The activation state is read once in the constructor,
 * before initializeComponents, because the disabling switch and the result text both depend on it.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.CardChangedListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

/**
 * A content card that is its own ActionListener for both checkboxes, so every toggle reaches one
 * handler.
 */
public class ActivateRVMIntroCard extends AbstractContentCard implements ActionListener
{
    /** Trace component. */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);
    /** DistanceBetweenButtonAndResultText. */
    private static final int INPUT_COMPONENT_RESULT_TEXT_SPACER = 30;

    /** The parent facade */
    private StorageArrayFacade m_Facade;
    /** Check point RVM Activation Selector */
    private JCheckBox m_CheckPointRVMSelector;
    /** Legacy RVM Activation Selector. */
    private JCheckBox m_LegacyRVMSelector;
    /** Label containing the activation result */
    private JLabel m_ActivationResult;
    /** Current activation state. */
    int m_ActivationState;

    /**
     * Constructs the ActivateRVMIntroCard.
     * @param facade The storage array facade.
     * @param cardListener The card listener.
     */
    public ActivateRVMIntroCard(StorageArrayFacade facade,
                                CardChangedListener cardListener)
    {
        // The first string is the card title from resources, and the second is passed to the base
        // card as is.
        super(Resource.getString("ACTIVATE_MIRRORING_INTRO_TITLE"),
              "GUID-783173B9-B477-4B56-A34A-91EB73C44294");
        this.m_Facade = facade;
        // Read only here and never re-read by this class. It must be assigned before
        // initializeComponents, whose switch and result text both read it.
        m_ActivationState = m_Facade.getStorageArrayInfo().getFcRVMState().getValue();
        // This listener is told of changes through fireCardChanged in actionPerformed.
        addListener(cardListener);
        initializeComponents();
    }

    /**
     * Returns whether the check point RVM feature is checked.
     * @return True if the check point RVM feature is checked, false if not.
     */
    public boolean isCheckPointRVMActivationSelected()
    {
        return m_CheckPointRVMSelector.isSelected();
    }

    /**
     * Returns whether the legacy RVM feature is checked.
     * @return True if the legacy RVM feature is checked, false if not.
     */
    public boolean isLegacyRVMActivationSelected()
    {
        return m_LegacyRVMSelector.isSelected();
    }

    /**
     * Determines whether at least one activation selector is selected.
     * @return True if at least one activation selector is selected, false if not.
     */
    @Override
    public boolean isDataValid()
    {
        // Having both boxes checked also counts as valid; the result label then shows the
        // both-selected text rather than blocking the card.
        return m_CheckPointRVMSelector.isSelected() || m_LegacyRVMSelector.isSelected();
    }

    /**
     * Handles user actions.
     * @param actionEvent The user action.
     */
    @Override
    public void actionPerformed(ActionEvent actionEvent)
    {
        // Only these two sources refresh the result text; any other source skips the refresh but
        // still fires the card change below.
        if (actionEvent.getSource() == m_CheckPointRVMSelector ||
            actionEvent.getSource() == m_LegacyRVMSelector)
        {
            updateActivationResult();
        }
        // Fired on every action so the listener can query isDataValid again after each toggle.
        fireCardChanged();
    }

    /**
     * Sets the initial focus on the object that best represents the type of data being validated.
     */
    @Override
    public void setInitialFocus()
    {
        // If the checkpoint box is disabled, focus goes to the legacy box without checking whether
        // that box is enabled too.
        if (m_CheckPointRVMSelector.isEnabled()) {
            m_CheckPointRVMSelector.requestFocusInWindow();
        }
        else {
            m_LegacyRVMSelector.requestFocusInWindow();
        }
    }

    /**
     * Initializes the UI components.
     */
    private void initializeComponents()
    {
        JLabel cardImage = new JLabel(Resource.getIcon("ICON_MIRROR_ACTIVATION"));
        JLabel introLabel = new JLabel(Resource.getString("ACTIVATE_MIRRORING_CHOICE_MESSAGE"));
        JLabel activationResultHeader = new JLabel(Resource.getString("ACTIVATE_MIRRORING_ACTIVATION_RESULT_HEADER"));
        JLabel disableReasonForARVM = new JLabel();
        JLabel disableReasonForLegacy = new JLabel();

        m_CheckPointRVMSelector = new JCheckBox(Resource.getString("ACTIVATE_MIRRORING_ARVM_CHOICE"));
        m_CheckPointRVMSelector.setMnemonic(Resource.getChar("ACTIVATE_MIRRORING_ARVM_CHOICE_MNEMONIC"));
        // Both checkboxes report to this card, and actionPerformed matches the event source
        // against these two fields.
        m_CheckPointRVMSelector.addActionListener(this);

        m_LegacyRVMSelector = new JCheckBox(Resource.getString("ACTIVATE_MIRRORING_LEGACY_RVM_CHOICE"));
        m_LegacyRVMSelector.setMnemonic(Resource.getChar("ACTIVATE_MIRRORING_LEGACY_RVM_CHOICE_MNEMONIC"));
        m_LegacyRVMSelector.addActionListener(this);

        // Must exist before the updateActivationResult call below, which sets its text; creating
        // it later would make that call fail on a null field.
        m_ActivationResult = new JLabel();

        // Feature ids 6 and 50 are passed as given. A false result disables the matching checkbox
        // and sets the cannot-activate reason under it.
        boolean isLegacyFeatureEnabled = VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(),
            6);
        boolean isARVMFeatureEnabled = VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(),
            50);

        if (!isLegacyFeatureEnabled) {
            m_LegacyRVMSelector.setEnabled(false);
            disableReasonForLegacy.setText(Resource.getString("ACTIVATE_MIRRORING_CANNOT_ACTIVATE_MESSAGE"));
        }
        if (!isARVMFeatureEnabled) {
            m_CheckPointRVMSelector.setEnabled(false);
            disableReasonForARVM.setText(Resource.getString("ACTIVATE_MIRRORING_CANNOT_ACTIVATE_MESSAGE"));
        }

        // Runs after the feature checks, so it overwrites their reason text. For example, with the
        // legacy feature off and state 2, the legacy reason ends up as the already-activated
        // message. State 4 only logs a warning and disables nothing, and any other state leaves
        // both boxes as the feature checks set them.
        switch (m_ActivationState)
        {
            case 2:
                m_LegacyRVMSelector.setEnabled(false);
                disableReasonForLegacy.setText(Resource.getString("ACTIVATE_MIRRORING_ALREADY_ACTIVATED_MESSAGE"));
                break;
            case 3:
                m_CheckPointRVMSelector.setEnabled(false);
                disableReasonForARVM.setText(Resource.getString("ACTIVATE_MIRRORING_ALREADY_ACTIVATED_MESSAGE"));
                break;
            case 4:
                TRACE_COMPONENT.println(Level.WARNING, "Missing pre-check condidtion. Both Legacy and check-point based RVM are activated.");
                break;
        }
        disableReasonForLegacy.getAccessibleContext().setAccessibleName("");
        disableReasonForARVM.getAccessibleContext().setAccessibleName("");

        // Show the result text for the current selection
        updateActivationResult();

        // Determine and layout components.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutoCreateGaps(true);
        // Horizontally the image sits to the left of one leading-aligned column. Each reason label
        // is indented by gaps of 18 and 3, 21 pixels in all, so it sits set in under its checkbox.
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addComponent(cardImage)
                .addGap(12)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(introLabel)
                        .addComponent(m_CheckPointRVMSelector)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(18)
                                .addGap(3)
                                .addComponent(disableReasonForARVM)
                        )

                        .addComponent(m_LegacyRVMSelector)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(18)
                                .addGap(3)
                                .addComponent(disableReasonForLegacy)
                        )
                        .addComponent(activationResultHeader)
                        .addComponent(m_ActivationResult)
                )
        );
        // Vertically each reason label follows its checkbox directly. A fixed gap of
        // INPUT_COMPONENT_RESULT_TEXT_SPACER, 30 pixels, separates the choices from the result
        // header.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(cardImage)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(introLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(m_CheckPointRVMSelector)
                        .addComponent(disableReasonForARVM)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(m_LegacyRVMSelector)
                        .addComponent(disableReasonForLegacy)
                        .addGap(INPUT_COMPONENT_RESULT_TEXT_SPACER)
                        .addComponent(activationResultHeader)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(m_ActivationResult)
                )
        );
    }

    /**
     * Updates the activation result.
     */
    private void updateActivationResult()
    {
        // The both-selected case is tested first, so the branches below run only when exactly one
        // box is checked.
        if(isCheckPointRVMActivationSelected() && isLegacyRVMActivationSelected())
        {
            m_ActivationResult.setText(Resource.getString("ACTIVATE_MIRRORING_ACTIVATION_RESULT_BOTH_SELECTED"));
        }

        else if(isCheckPointRVMActivationSelected())
        {
            // States 4 and 2 pick the already-activated text. For example, state 2 with only the
            // checkpoint box checked shows the LEGACY_ALREADY_ACTIVATED message, while state 3
            // shows the not-activated one.
            if (m_ActivationState != 4 && m_ActivationState != 2)
            {
                m_ActivationResult.setText(Resource.getString("ACTIVATION_RESULT_ARVM_SELECTED_LEGACY_NOT_ACTIVATED"));
            }
            else // Already activated
            {
                m_ActivationResult.setText(Resource.getString("ACTIVATION_RESULT_ARVM_SELECTED_LEGACY_ALREADY_ACTIVATED"));
            }
        }

        else if(isLegacyRVMActivationSelected())
        {
            // Mirrors the branch above using states 4 and 3. State 3 with only the legacy box
            // checked shows the ARVM_ALREADY_ACTIVATED text, and any other state shows the
            // not-activated one.
            if (m_ActivationState != 4 && m_ActivationState != 3)
            {
                m_ActivationResult.setText(Resource.getString("ACTIVATION_RESULT_LEGACY_SELECTED_ARVM_NOT_ACTIVATED"));
            }
            else// Already activated
            {
                m_ActivationResult.setText(Resource.getString("ACTIVATION_RESULT_LEGACY_SELECTED_ARVM_ALREADY_ACTIVATED"));
            }
        }
        else
        {
            // With neither box checked the label is cleared. This is also the case at
            // construction, since Swing checkboxes start unchecked.
            m_ActivationResult.setText("");
        }
    }
}
