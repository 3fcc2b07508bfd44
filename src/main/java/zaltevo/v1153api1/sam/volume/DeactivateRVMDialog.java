/*
 * Shows a modal warning dialog that lets the user deactivate one or both mirroring features on a
 * storage array through StorageArrayFacade. The constructor reads the array's activation state and
 * which features are supported. Those flags choose the dialog body: a fixed warning when exactly
 * one feature is supported, otherwise a checkbox panel whose text and Yes button follow the
 * selection. Pressing Yes runs DeactivateMirroringTask, which calls the matching facade methods.
 * When the task ends without error, done() closes the dialog and then shows a completion message
 * built from the same flags and checkbox state.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 *
 *This dialog will support legacy RVM and the new asynchronous mirroring feature. The use cases are:
 *1. Only checkpoint based asynchronous mirroring is supported on the storage array.
 *2. Only legacy mirroring is supported on the storage array.
 *3. Both legacy mirroring and checkpoint based asynchronous mirroring are supported on the storage array.
 */
public class DeactivateRVMDialog extends ParentModalDialogV2 implements ActionListener
{
    /**
     * Static, so all instances share it; this class uses it only to log a warning for activation
     * state 1 in getInputPanel.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);

	/**
	 * Kept so the completion message still has an owner window after this dialog has been closed.
	 */
	private Window m_Parent;

	/**
	 * Both checkboxes and the result area are created only in getInputPanel, which runs only when
	 * the feature flags are not exactly one true; in the single-feature layouts they stay null,
	 * and isDataValid tests for that null.
	 */
	private JCheckBox  m_CheckPointRVMSelector;
	private JCheckBox  m_LegacyRVMSelector;
	private TextAreaNoFocus m_DeactivationResult;

	private JButton m_YesButton = null;
    private StorageArrayFacade  	m_Facade;
    /**
     * Read once in the constructor and never refreshed; getInputPanel and updateDeactivationResult
     * compare it against literal state values.
     */
    private int						m_ActivationState;
    private javax.help.HelpBroker      m_HelpBroker;
    /**
     * Package-private flags set once in the constructor; the same three-way test on them is
     * repeated in initializeComponents, showDeactivationComplete and doTask, so those branches
     * must be kept in step.
     */
    boolean 						m_IsArvmSupported;
    boolean 						m_IsLegacyMirroringSupported;

    /**
     * The facade fields and flags must be assigned before initializeComponents, because building
     * the content reads m_ActivationState and both support flags.
     */
    public DeactivateRVMDialog(Window parent, StorageArrayFacade facade, javax.help.HelpBroker helpBroker)
    {
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_ActivationState = m_Facade.getStorageArrayInfo().getFcRVMState().getValue();
        m_IsArvmSupported = VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 50);
        m_IsLegacyMirroringSupported = VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 6);
        initializeComponents();
    }

    /**
     * Reacts only to the two checkboxes: Yes is enabled while at least one is ticked, then the
     * result text is rebuilt for the new selection.
     */
    public void actionPerformed(ActionEvent e)
    {
    	if (e.getSource() == m_CheckPointRVMSelector || e.getSource() == m_LegacyRVMSelector)
    	{
    		if(!m_CheckPointRVMSelector.isSelected() && !m_LegacyRVMSelector.isSelected())
    		{
    			m_YesButton.setEnabled(false);
    		}
    		else
    		{
                m_YesButton.setEnabled(true);
    		}
    		updateDeactivationResult();
    	}
    }

    /**
     * Dereferences the checkbox directly, so callers reach this only after the single-feature
     * branches have been ruled out and the panel exists.
     */
    public boolean isCheckPointRVMDeactivationSelected()
    {
    	return m_CheckPointRVMSelector.isSelected();
    }

    public boolean isLegacyRVMDeactivationSelected()
    {
    	return m_LegacyRVMSelector.isSelected();
    }

    /**
     * Sets up the buttons, the commit task and the message body; the body and help string depend
     * on which of the three feature-support cases applies.
     */
    private void initializeComponents()
    {
        setTitle(Resource.getString("RVM_DEACTIVATION_DLG_TITLE"));

        m_YesButton = addYesButton();
        m_YesButton.setActionCommand(DialogPanel.YES_LABEL);
        setDefaultButton(DialogPanel.YES_LABEL);
        // The commit action wraps DeactivateMirroringTask, so pressing Yes runs doTask and then
        // done rather than closing the dialog at once.
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new DeactivateMirroringTask(), DeactivateRVMDialog.this));
        m_YesButton.setEnabled(false); // Initially disable assuming nothing is selected


        addNoButton();
        addHelpButton(m_HelpBroker);
                
        // create wizard panel wrapper with icon and message area
        MessageContentPanel messagePanel = new MessageContentPanel(MessageContentPanel.IconOption.WARNING);
        
        if(m_IsArvmSupported && !m_IsLegacyMirroringSupported)
        {
        	messagePanel.addMessage(Resource.getString("DEACTIVATE_ONLY_ARVM"));
        	setHelpString("GUID-00CE4F49-48D1-4B51-92D6-BD5FFF834CAA");
        }
        else if(m_IsLegacyMirroringSupported && !m_IsArvmSupported)
        {
        	messagePanel.addMessage(Resource.getString("DEACTIVATE_ONLY_REMOTE_MIRRORING"));
        	setHelpString("GUID-33CD28C4-F304-425C-A418-0C97E7ED31EE");
        }
        else
        {
        	// This else also covers the case where neither feature is reported as supported, so
        	// the checkbox panel is built then too.
        	messagePanel.addMessageComponent(getInputPanel());
        	setHelpString("GUID-A194D920-4E90-4D04-9317-F9FAA96668F8");
        }

        setContentPanel(new ContentPanel(messagePanel)
        {
            @Override
            public boolean isDataValid()
            {
            	// Returns true when the checkboxes are null (single-feature layout, nothing to
            	// choose); otherwise valid only if at least one box is ticked, and it keeps the
            	// Yes button's enabled state in step as a side effect.
            	boolean isDataValid = false;

            	if (m_CheckPointRVMSelector == null || m_LegacyRVMSelector == null)
            	{
            		isDataValid = true;
            	}

            	else if (m_CheckPointRVMSelector.isSelected() || m_LegacyRVMSelector.isSelected())
                {
                    m_YesButton.setEnabled(true);
                    isDataValid = true;
                }
                else
                {
                    m_YesButton.setEnabled(false);
                    isDataValid = false;
                }
                return isDataValid;
            }
        });
    }



	/**
	 * Builds the checkbox panel and disables each choice that cannot be taken, placing a reason
	 * label under it; the reason labels start empty, so an enabled choice shows no text.
	 */
	private Component getInputPanel()
	{
		JPanel inputPanel = new JPanel();

        //JLabels for static messages
        JLabel introLabel = new JLabel(Resource.getString("DEACTIVATE_MIRRORING_CHOICE_MESSAGE"));
        JLabel deactivationResultHeader = new JLabel(Resource.getString("DEACTIVATE_MIRRORING_DEACTIVATION_RESULT_HEADER"));
        JLabel disableReasonForARVM = new JLabel();
        JLabel disableReasonForLegacy = new JLabel();
        JLabel cautionMessageLabel = new JLabel(Resource.getString("RVM_DEACTIVATION_DLG_CAUTION_MESSAGE"));

        //m_CheckPointRVMSelector ,m_LegacyRVMSelector are JCheckBoxes. m_DeactivationResult is a TextArea.
        m_CheckPointRVMSelector = new JCheckBox(Resource.getString("DEACTIVATE_MIRRORING_ARVM_CHOICE"));
        m_CheckPointRVMSelector.setMnemonic(Resource.getChar("CHECKPOINT_CHECKBOX_MNEMONIC"));
        m_CheckPointRVMSelector.addActionListener(this);
        m_LegacyRVMSelector = new JCheckBox(Resource.getString("DEACTIVATE_MIRRORING_LEGACY_RVM_CHOICE"));
        m_LegacyRVMSelector.setMnemonic(Resource.getChar("LEGACY_RVM_CHECKBOX_MNEMONIC"));
        m_LegacyRVMSelector.addActionListener(this);

        //The result text area will not be editable
    	m_DeactivationResult = new TextAreaNoFocus(this.getBackground());

    	// State 2 disables the ARVM box and state 3 the legacy box, each with the not-activated
    	// reason; state 1 only logs a warning and any other value leaves both boxes enabled.
    	switch(m_ActivationState)
    	{
    	    case 1:
    		{
    		    TRACE_COMPONENT.println(Level.WARNING, "Missing pre-check condidtion. Both Legacy and check-point based RVM are not activated.");
    		    break;
    		}
    		case 2:
    		{
    			m_CheckPointRVMSelector.setEnabled(false);
    			disableReasonForARVM.setText(Resource.getString("DEACTIVATE_MIRRORING_FEATURE_NOT_ACTIVATED"));
    			break;
    		}
    		case 3:
    		{
    			m_LegacyRVMSelector.setEnabled(false);
    			disableReasonForLegacy.setText(Resource.getString("DEACTIVATE_MIRRORING_FEATURE_NOT_ACTIVATED"));
    			break;
    		}
    		// Any other state: nothing to disable here.
    		default:
    			break;
    	}

    	// Existing mirror objects also block deactivation; these checks run after the switch, so
    	// their text replaces any not-activated reason on the same label.
    	int totalAsyncMirrorGroups = m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups().length;
		int totalAsyncMirrorPairs = SamUtilities.getAllAsyncMirrorPairs(m_Facade).length;
		int totalLegacyMirrors = m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length;

		// Example: 2 groups holding 5 pairs disable the ARVM box and fill the message pattern with
		// arguments 2 and 5, even when the switch left it enabled.
		if(totalAsyncMirrorGroups > 0)
		{
			m_CheckPointRVMSelector.setEnabled(false);
		    Object[] totalGroupPairsMsgArgs = new Object[]{totalAsyncMirrorGroups, totalAsyncMirrorPairs};
		    disableReasonForARVM.setText(MessageFormat.format(Resource.getString("DEACTIVATE_MIRRORING_CANT_DEACTIVATE_ARVM_MESSAGE"), totalGroupPairsMsgArgs));
		}

		if(totalLegacyMirrors > 0)
		{
			m_LegacyRVMSelector.setEnabled(false);
		    Object[] totalLegacyMirrorPairsMsgArgs = new Object[]{totalLegacyMirrors};
		    disableReasonForLegacy.setText(MessageFormat.format(Resource.getString("DEACTIVATE_MIRRORING_CANT_DEACTIVATE_LEGACY_RVM_MESSAGE"), totalLegacyMirrorPairsMsgArgs));
		}

        GroupLayout layout = new GroupLayout(inputPanel);
        inputPanel.setLayout(layout);
        layout.setAutoCreateGaps(true);
        // The two gaps of 18 and 3 indent each reason label 21 pixels under its checkbox.
        layout.setHorizontalGroup(layout.createParallelGroup( GroupLayout.Alignment.LEADING)
                .addComponent(introLabel)
                .addComponent(m_CheckPointRVMSelector)
                .addGroup(layout.createSequentialGroup().addGap(18).addGap(3).addComponent(disableReasonForARVM))
                .addComponent(m_LegacyRVMSelector)
                .addGroup(layout.createSequentialGroup().addGap(18).addGap(3).addComponent(disableReasonForLegacy))
                .addComponent(deactivationResultHeader)
                .addComponent(m_DeactivationResult)
                .addComponent(cautionMessageLabel)
                );

        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(introLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(m_CheckPointRVMSelector)
                .addComponent(disableReasonForARVM)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(m_LegacyRVMSelector)
                .addComponent(disableReasonForLegacy)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(deactivationResultHeader)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_DeactivationResult)
                .addComponent(cautionMessageLabel)
                );

		return inputPanel;
	}



    /**
     * Chooses the result text from the selection; for a single choice, m_ActivationState decides
     * whether the text describes the other feature as still active.
     */
    private void updateDeactivationResult()
    {
		if(isCheckPointRVMDeactivationSelected() && isLegacyRVMDeactivationSelected())
		{
			m_DeactivationResult.setText(Resource.getString("DEACTIVATE_MIRRORING_DEACTIVATION_RESULT_BOTH_SELECTED"));
		}
		else if(isCheckPointRVMDeactivationSelected())
		{
			// States 4 and 2 pick the variant saying legacy mirroring remains activated; every
			// other state picks the deactivated variant.
			if(m_ActivationState == 4 || m_ActivationState == 2)
			{
				m_DeactivationResult.setText(Resource.getString("DEACTIVATE_MIRRORING_ARVM_ONLY_SELECTED_LEGACY_RVM_ACTIVATED"));
			}
			else
			{
				m_DeactivationResult.setText(Resource.getString("DEACTIVATE_MIRRORING_ARVM_ONLY_SELECTED_LEGACY_RVM_DEACTIVATED"));
			}
		}
		else if(isLegacyRVMDeactivationSelected())
		{
			// States 4 and 3 pick the variant saying ARVM remains activated; every other state
			// picks the deactivated variant.
			if(m_ActivationState == 4 || m_ActivationState == 3)
			{
				m_DeactivationResult.setText(Resource.getString("DEACTIVATE_MIRRORING_LEGACY_RVM_ONLY_SELECTED_ARVM_ACTIVATED"));
			}
			else
			{
				m_DeactivationResult.setText(Resource.getString("DEACTIVATE_MIRRORING_LEGACY_RVM_ONLY_SELECTED_ARVM_DEACTIVATED"));
			}
		}
		else
		{
			m_DeactivationResult.setText("");
		}
		// The new text can change the preferred height, so the window is resized after every
		// update, including the clearing to an empty string.
		resizeWindow();
    }

    private void resizeWindow()
    {
        // Width only grows while height tracks the preferred size; for example, a current size of
        // 400x300 and a preferred size of 350x380 give 400x380.
        Dimension currentSize = new Dimension(getSize());
        Dimension preferredSize = this.getPreferredSize();

        // Do not allow the window to become narrower than it is now;
        // the height follows the preferred size.

        int newWidth = Math.max(currentSize.width, preferredSize.width);
        int newHeight = preferredSize.height;
        this.setSize(newWidth, newHeight);
        // lay out the resized window again
        this.validate();
    }

    /**
     * Builds the completion text with the same precedence as doTask: single-support cases first,
     * then both boxes, then one box; if none of these apply the message stays empty.
     */
    private void showDeactivationComplete()
    {
        StringBuilder activationMsg = new StringBuilder();
        String mirroringType = "";

        if(m_IsArvmSupported && !m_IsLegacyMirroringSupported)
        {//If only ARVM is supported, only ARVM was deactivated.
            mirroringType = Resource.getString("DEACTIVATE_MIRRORING_ARVM_CHOICE");
            activationMsg.append(MessageFormat.format(Resource.getString("DEACTIVATION_COMPLETE_MESSAGE_DLG_SINGLE_FEATURE_MESSAGE"), mirroringType));
        }
        else if(m_IsLegacyMirroringSupported && !m_IsArvmSupported)
        {//If only Legacy RVM is supported, only Legacy RVM was deactivated.
            mirroringType = Resource.getString("DEACTIVATE_MIRRORING_LEGACY_RVM_CHOICE");
            activationMsg.append(MessageFormat.format(Resource.getString("DEACTIVATION_COMPLETE_MESSAGE_DLG_SINGLE_FEATURE_MESSAGE"), mirroringType));
        }
    	else if(isCheckPointRVMDeactivationSelected() && isLegacyRVMDeactivationSelected())
    	{
    		activationMsg.append(Resource.getString("DEACTIVATION_COMPLETE_MESSAGE_DLG_MULTIPLE_FEATURE_MESSAGE"));
    	}
    	else if(isCheckPointRVMDeactivationSelected() || isLegacyRVMDeactivationSelected())
    	{
    		if(isCheckPointRVMDeactivationSelected())
    		{
    			mirroringType = Resource.getString("DEACTIVATE_MIRRORING_ARVM_CHOICE");
    		}
    		else
    		{
    			mirroringType = Resource.getString("DEACTIVATE_MIRRORING_LEGACY_RVM_CHOICE");
    		}
    		activationMsg.append(MessageFormat.format(Resource.getString("DEACTIVATION_COMPLETE_MESSAGE_DLG_SINGLE_FEATURE_MESSAGE"), mirroringType));
    	}

        // Owned by m_Parent because done() has already closed this dialog before calling here.
        new MessagePanel(Resource.getString("DEACTIVATION_COMPLETE_MESSAGE_DLG_TITLE"),
                                                  activationMsg.toString(),
                                                  3,
                                                  DialogPanel.ButtonOption.OK).showDialog(m_Parent, true);
    }

    /**
     * Runs the deactivation through the task framework; doTask performs the facade calls and done
     * reacts to the outcome.
     */
    private class DeactivateMirroringTask extends AbstractTask<Void>
    {
		@Override
	    protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
	    {
			// The single-support branches ignore the checkboxes, which are null in those layouts.
			if(m_IsArvmSupported && !m_IsLegacyMirroringSupported)
			{//If only ARVM is supported, only deactivate ARVM.
			    m_Facade.deactivateAsyncRemoteVolumeMirroring();
			}
	        else if(m_IsLegacyMirroringSupported && !m_IsArvmSupported)
                {
                    //If only Legacy RVM is supported, only deactivate Legacy RVM.
                    m_Facade.deactivateMirroring();
                }
			else
			{// If both ARVM and legacy RVM are supported, deactivate features as per the list of features selected
	    	    // Two independent ifs, so both features can be deactivated in one run, ARVM first;
	    	    // if the first call throws, the exception propagates and the legacy call is not
	    	    // made.
	    	    if (isCheckPointRVMDeactivationSelected())
	    		{
	                m_Facade.deactivateAsyncRemoteVolumeMirroring();
	    		}
	        	if (isLegacyRVMDeactivationSelected())
	        	{
	                m_Facade.deactivateMirroring();
	        	}
			}

			return null;
	    }


		@Override
	    protected void done()
	    {
	        // Don't do anything if an error occurred.
	        // Otherwise, close the deactivate dialog and display success message.
	        if (!hasErrorOccurred())
	        {

	            // Closing comes before the message so the completion dialog does not appear on top
	            // of this one; on error neither happens and the dialog stays open.
	            close();
	            showDeactivationComplete();
	        }
	    }
    }
}
