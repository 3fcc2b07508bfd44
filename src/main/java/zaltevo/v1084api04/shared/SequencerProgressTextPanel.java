package zaltevo.v1084api04.shared;

import zaltevo.trace.Trace;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class SequencerProgressTextPanel extends SequencerPanel implements SequencerUpdateListener
{
	private static final int PROGRESS_SPACING = 8;

	JTextPane m_StatusTextPane;
	ProgressTextPanelData m_DataSource;

	/**
	 * Constructor which specifies a MultipleTaskSequencer that is used
	 * to obtain the total number of items being processed.
	 * @param thread A MultipleTaskSequencer containing the array of objects
	 *      that get processed by the operation.
	 * @param dataSource An interface which provides handlers for extracting
	 *      the sequencer progress display data into some concrete use
	 *      case. If null and this panel implements ProgressTextPanelData,
	 *      the panel itself is used.
	 */
	public SequencerProgressTextPanel(MultipleTaskSequencer thread,
			ProgressTextPanelData dataSource)
	{
		super(thread);
		if (dataSource == null && this instanceof ProgressTextPanelData)
		{
			m_DataSource = (ProgressTextPanelData) this;
		}
		else
		{
			m_DataSource = dataSource;
		}

		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		m_StatusTextPane = new JTextPane();
		m_StatusTextPane.setFont((Font) UIManager.get("Label.font"));
		m_StatusTextPane.setBackground(this.getBackground());
		m_StatusTextPane.setEditable(false);
		m_StatusTextPane.setBorder(BorderFactory.createEmptyBorder(PROGRESS_SPACING,
			PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING));
		add(m_StatusTextPane);
		add(Box.createHorizontalGlue());
	}

	public void setup()
	{
		m_DataSource.updateProgressText(m_StatusTextPane, 0, 0);
	}

	public void update(int finishCount, int failureCount)
	{
		SwingUtilities.invokeLater(new ProgressUpdateRunnable(finishCount, failureCount)
		{
			public void run()
			{
				try
				{
					m_DataSource.updateProgressText(m_StatusTextPane, getFinishCount(), getFailureCount());
				}
				catch(Exception ex)
				{
					Trace.println(79, ex.getMessage());
					Trace.printStackTrace(79, ex);
				}
			}
		});
	}

	public void finalUpdate(int finishCount, int failureCount, boolean isCanceled)
	{
		SwingUtilities.invokeLater(new ProgressUpdateRunnable(finishCount, failureCount, isCanceled, true)
		{
			public void run()
			{
				try
				{
					m_DataSource.updateFinishedText(m_StatusTextPane, getFinishCount(), getFailureCount(), getIsCanceled());

				}
				catch (Exception e)
				{
					if(Trace.isTracing( 79 ))
					{
						Trace.println( 79, e.getMessage() );
						Trace.printStackTrace( 79, e );
					}
				}
			}
		});
	}
}
