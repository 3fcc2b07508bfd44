/*
 * Lets the user change the repository full-warning threshold of a PiT view or a consistency group
 * view, as a percentage from 1 to 100. The constructor reads the current threshold and picks
 * consistency group or PiT view wording, depending on whether the view has an associated
 * consistency group view. It then builds the content and registers ChangeSettingTask as the commit
 * action. The spinner's listener keeps m_FullWarnThreshold current, and on OK the task sends new
 * settings through the facade only when that value differs from the stored one.
 */
package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.GroupBox;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ChangePiTVolumeSettingsDialog extends
        ParentModalDialogV2
{

	private StorageArrayFacade m_Facade;

	private PITViewInfo m_PitViewInfo;

	/**
	 * Working value edited by the spinner. It starts as the view's stored threshold and is
	 * compared against that value at commit.
	 */
	private int m_FullWarnThreshold;

	/**
	 * Spinner bounds in percent; MIN_THRESHHOLD also serves as the step size.
	 */
	private static int MAX_THRESHHOLD = 100;

	private static int MIN_THRESHHOLD = 1;

	/**
	 * True when the view has an associated consistency group view; it only selects the title, text
	 * and border strings.
	 */
	private boolean m_IsCgViewSelected = false;

	public ChangePiTVolumeSettingsDialog(Window parent,
			StorageArrayFacade facade, PITViewInfo pitViewInfo)
	{
		super(parent, DialogPanel.ButtonOption.OK_CANCEL, null);
		m_Facade = facade;
		m_PitViewInfo = pitViewInfo;
		m_FullWarnThreshold = pitViewInfo.getFullWarnThreshold();

		if (pitViewInfo.getAssociatedConsistencyGroupView() != null)
		{
			m_IsCgViewSelected = true;
		} else
		{
			m_IsCgViewSelected = false;
		}

		setContentPanel(createContentPanel());

		if (m_IsCgViewSelected)
		{
			setTitle(Resource.getString("CH_SETTING_CG_VIEW_TITLE"));
		} else
		{
			setTitle(Resource.getString("CH_SETTING_PIT_VIEW_TITLE"));
		}

		// The commit action wraps the task in a background busy task with this dialog as its
		// parent.
		setCommitTaskAction(TaskFactory
				.createBackgroundBusyTask(new ChangeSettingTask(), this));
	}

	private ContentPanel createContentPanel()
	{
		ContentPanel contentPanel = new ContentPanel();
		// A maximum of 32767 in both directions lets the content panel grow without a practical
		// limit.
		contentPanel.setMaximumSize(new Dimension(32767, 32767));
		GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
		contentPanel.setLayout(contentPanelLayout);
		contentPanelLayout.setAutoCreateGaps(true);

		JLabel titleLabel = new JLabel();
		JPanel parametersPanel = new JPanel();
		JLabel limitLabel = new JLabel();
		JSpinner limitSpinner = new JSpinner();
		JLabel percentFullLabel = new JLabel(Resource.getString("PER_FULL"));
		GroupLayout parametersPanelLayout = null;
		// A final alias of the same spinner, so the anonymous listener can read it.
		final JSpinner repoAlertSpinner = limitSpinner;
		// SpinnerNumberModel requires the initial threshold to lie between 1 and 100; otherwise
		// its constructor throws IllegalArgumentException.
		SpinnerNumberModel spinFullWarnThresh = new SpinnerNumberModel(
				m_FullWarnThreshold, MIN_THRESHHOLD, MAX_THRESHHOLD,
				MIN_THRESHHOLD);
		limitSpinner.setModel(spinFullWarnThresh);
		repoAlertSpinner.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent evt)
			{
				// Each spinner change is copied here, so the commit task sees the last value
				// shown.
				m_FullWarnThreshold = (Integer) repoAlertSpinner.getValue();
			}
		});

		String borderTitle;
		// Both branches format the view's label into the text; only the resource keys differ.
		if (m_IsCgViewSelected)
		{

			Object[] msgArgument = new Object[1];
			msgArgument[0] = m_PitViewInfo.getUserAssignedLabel();
			titleLabel.setText(MessageFormat.format(Resource
					.getString("CH_SETTING_CG_VIEW_TEXT"), msgArgument));

			borderTitle = Resource.getString("CH_SETTING_CG_VIEW_BORDER");

		} else
		{
			Object[] msgArgument = new Object[1];
			msgArgument[0] = m_PitViewInfo.getUserAssignedLabel();
			titleLabel.setText(MessageFormat.format(Resource
					.getString("CH_SETTING_PIT_VIEW_TEXT"), msgArgument));

			borderTitle = Resource.getString("CH_SETTING_PIT_VIEW_BORDER");

		}
		limitLabel.setText(Resource.getString("THRESHOLD_LIMIT"));

		limitLabel.setDisplayedMnemonic(Resource
				.getChar("THRESHOLD_LIMIT_MNEMONIC"));
		// Linking the label to the spinner makes its mnemonic move focus to the spinner.
		limitLabel.setLabelFor(repoAlertSpinner);

		parametersPanelLayout = new GroupLayout(parametersPanel);
		parametersPanel.setLayout(parametersPanelLayout);
		parametersPanelLayout.setAutoCreateGaps(true);

		// The group box wraps the parameters panel under the chosen title, and it is the group
		// box, not the bare panel, that goes into the content layout.
		GroupBox border = new GroupBox(borderTitle, parametersPanel);

		parametersPanelLayout.setHorizontalGroup(parametersPanelLayout
				.createParallelGroup().addComponent(limitLabel).addGroup(
						parametersPanelLayout.createSequentialGroup()
								.addComponent(repoAlertSpinner,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(percentFullLabel)));
		parametersPanelLayout.setVerticalGroup(parametersPanelLayout
				.createSequentialGroup().addComponent(limitLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(
						parametersPanelLayout.createParallelGroup(
								GroupLayout.Alignment.CENTER).addComponent(
								repoAlertSpinner, GroupLayout.PREFERRED_SIZE,
								GroupLayout.PREFERRED_SIZE,
								GroupLayout.PREFERRED_SIZE).addComponent(
								percentFullLabel)));
		// The group box may stretch horizontally up to 32767 pixels while the title keeps its
		// preferred width.
		contentPanelLayout.setHorizontalGroup(contentPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(titleLabel)
				.addComponent(border, GroupLayout.DEFAULT_SIZE,
						GroupLayout.DEFAULT_SIZE, 32767));
		contentPanelLayout.setVerticalGroup(contentPanelLayout
				.createSequentialGroup().addComponent(titleLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(border));

		return contentPanel;
	}

	private class ChangeSettingTask extends AbstractTask<Void>
	{
		public ChangeSettingTask()
		{
			super();
		}

		@Override
		protected Void doTask(boolean ignoreDisruptive,
				boolean ignorePreReqVersion) throws Exception
		{
			Trace
					.getComponent(119)
					.println(
							Level.INFO,
							"ChangePiTVolumeSettingsDialog :doTask() : changePiTVolumeSettings of an existing Pit Volume",
							new Object[] {});

			// Example: with a stored value of 80 and the spinner left at 80, nothing is sent. Set
			// it to 90 and the view is updated to 90, with its label resent unchanged.
			if (m_PitViewInfo != null
					&& m_FullWarnThreshold != m_PitViewInfo
							.getFullWarnThreshold())
			{
				Trace
						.getComponent(119)
						.println(
								Level.INFO,
								"ChangePiTVolumeSettingsDialog : changePiTVolumeSettings command sent.",
								new Object[] {});

				m_Facade.setPITViewParams(m_PitViewInfo,
						m_FullWarnThreshold, m_PitViewInfo.getUserAssignedLabel());

				// The refresh happens only after a change was sent, so a commit with an unchanged
				// value sends nothing.
				m_Facade.refresh();
			}
			return null;
		}
	}
}
