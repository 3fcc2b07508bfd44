/*
 * Builds a wizard page with an intro label and a captioned five-step priority slider, and stores
 * the chosen step in the shared wizard model. The constructor stacks three rows in a one-column
 * grid bag and gives focus to the slider. updateModel writes the slider value under
 * "VOL_COPY_COPY_PRIORITY" whenever it is called and always accepts the page.
 */
package zaltevo.v1015api00.sam.volumecopy;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Dictionary;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.UIManager;

public class VolumeCopySelectPriorityPanel extends ModelContentPanel
	implements UserInterfaceConstants
{
	static final private int SLIDER_WIDTH = 400;

	private JSlider m_PrioritySlider;

	public VolumeCopySelectPriorityPanel(
			Map inDataModel, boolean inReturningFromNext )
	{
		super( inDataModel, inReturningFromNext );
		JLabel labelBlank = new JLabel();

		GridBagConstraints gbc;

		setLayout( new GridBagLayout() );
		setOpaque( false );

		JLabel priorityInfo = new JLabel(
			Resource.getString( "EMBEDDED_PRIORITY_INTRO" ) );
		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets( 0, 0, 0, 0 );

		add( priorityInfo, gbc );

		JLabel sliderLabel = new JLabel(
			Resource.getString( "EMBEDDED_PRIORITY_SLIDER_LABEL" ) );
		sliderLabel.setDisplayedMnemonic( Resource.getChar(
			"EMBEDDED_PRIORITY_SLIDER_LABEL_MNEMONIC" ) );
		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets( 12, 0, 0, 0 );

		add( sliderLabel, gbc );

		// Range 0 to 4 with an initial value of 2, so the slider opens on the middle step.
		m_PrioritySlider = new JSlider(
				JSlider.HORIZONTAL, 0, 4, 2 );
		sliderLabel.setLabelFor( m_PrioritySlider );

		m_PrioritySlider.setSnapToTicks( true );
		m_PrioritySlider.setValueIsAdjusting( true );
		m_PrioritySlider.setPaintTicks( true );
		m_PrioritySlider.setMajorTickSpacing( 1 );
		m_PrioritySlider.setPaintLabels( true );
		m_PrioritySlider.setBackground(
			UIManager.getColor( "content.bkgColor" ) );
		sliderLabel.setLabelFor( m_PrioritySlider );

		// With major tick spacing 1 and label painting on, this is the slider's numeric label
		// table for steps 0 to 4. All five entries are replaced below: only the two ends get a
		// priority caption, and steps 1 to 3 share one empty, non-opaque label so their numbers
		// disappear.
		Dictionary labels = m_PrioritySlider.getLabelTable();

		labelBlank.setOpaque(false);
		labels.put( new Integer(0),
			new JLabel(
			SamUtilities.getVolumeCopyPriority( 0 ) ) );
		labels.put( new Integer(1),labelBlank );
		labels.put( new Integer(2),labelBlank );
		labels.put( new Integer(3),labelBlank );
		labels.put( new Integer(4),
			new JLabel(
			SamUtilities.getVolumeCopyPriority( 4 ) ) );
		m_PrioritySlider.setLabelTable( labels );

		// Width is fixed at SLIDER_WIDTH while the height stays whatever the look and feel
		// prefers. Copying that size to minimum and maximum, together with fill NONE below, keeps
		// the grid bag from stretching or squeezing the slider.
		m_PrioritySlider.setPreferredSize( new Dimension(
			SLIDER_WIDTH, m_PrioritySlider.getPreferredSize().height ) );
		m_PrioritySlider.setMinimumSize(
			m_PrioritySlider.getPreferredSize() );
		m_PrioritySlider.setMaximumSize(
			m_PrioritySlider.getPreferredSize() );

		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets( 6, 0, 0, 0 );

		add( m_PrioritySlider, gbc );

		setFocusedComponent( m_PrioritySlider );
	}


	/**
	 * The current step is stored whichever way the user navigates. Returning true means this page
	 * never blocks Back or Next.
	 */
	public boolean updateModel( boolean inGoingNext )
	{
		getModel().put( "VOL_COPY_COPY_PRIORITY",
							new Integer( m_PrioritySlider.getValue() ) );
		return( true );
	}

}
