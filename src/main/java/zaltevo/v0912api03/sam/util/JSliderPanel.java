/*
 * Builds a titled panel stacked top to bottom: a gap, the wrapped description, a caption row, a
 * five-stop slider and a closing gap. Only the slider is kept in a field, and the public methods
 * read or set its value, attach focus and change listeners to it, or hand out the slider itself.
 * Because setLabelFor ties the caption to the slider, the caption's mnemonic moves focus to the
 * slider.
 */
package zaltevo.v0912api03.sam.util;

import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.FocusListener;
import java.util.Dictionary;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeListener;

/**
 * A titled panel containing a description, a label and a slider bar.
 */
public class JSliderPanel extends JPanel
{
	/**
	 * Horizontal struts on both sides of the caption row.
	 */
	public static final int HORIZONTAL_MARGIN = 15;
	public static final int VERTICAL_SEPARATOR = 10;
	/**
	 * The slider runs from SLIDER_MIN_VALUE to SLIDER_MAX_VALUE inclusive, giving the five stops 0
	 * to 4, and SLIDER_MEDIUM is the middle stop.
	 */
	public static final int SLIDER_MIN_VALUE = 0;
	public static final int SLIDER_MAX_VALUE = 4;
	public static final int SLIDER_MEDIUM = 2;

	private JSlider m_Slider;


	/**
	 * Uses the resource text PRIORITY_STATIC_TEXT as the description.
	 */
	public JSliderPanel(int sliderValue, String title, Color textColor)
	{
		this(sliderValue, title, Resource.getString("PRIORITY_STATIC_TEXT"), textColor);

	} // constructor

	/**
	 * sliderValue must lie in 0..4, or the JSlider constructor throws IllegalArgumentException.
	 */
	public JSliderPanel(int sliderValue, String title, String description, Color textColor)
	{
		// One blank label is shared by the three inner stops, so text appears only at the two
		// ends.
		JLabel blankPanel = new WorkaroundJLabel("");

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		TextAreaNoFocus descriptionTextArea = new TextAreaNoFocus(textColor, description);

		add(Box.createVerticalStrut(VERTICAL_SEPARATOR));

		JPanel descriptionContainer = new JPanel();
		descriptionContainer.setLayout(new BorderLayout());
		descriptionContainer.add(descriptionTextArea, BorderLayout.NORTH);
		// The description is padded left and right by VERTICAL_SEPARATOR, not by
		// HORIZONTAL_MARGIN.
		descriptionContainer.setBorder(BorderFactory.createEmptyBorder(0, VERTICAL_SEPARATOR, 0,
																	   VERTICAL_SEPARATOR));
		add(descriptionContainer);

		add(Box.createVerticalStrut(VERTICAL_SEPARATOR));

		JLabel sliderLabel = new WorkaroundJLabel(Resource.getString("PRIORITY_LABEL"));
		sliderLabel.setDisplayedMnemonic(Resource.getChar("PRIORITY_LABEL_MNEMONIC"));

		JPanel labelContainer = new JPanel();
		labelContainer.setLayout(new BoxLayout(labelContainer, BoxLayout.X_AXIS));
		labelContainer.add(Box.createHorizontalStrut(HORIZONTAL_MARGIN));
		labelContainer.add(sliderLabel);
		// Glue before the right strut pushes the caption to the left edge.
		labelContainer.add(Box.createHorizontalGlue());
		labelContainer.add(Box.createHorizontalStrut(HORIZONTAL_MARGIN));

		add(labelContainer);

		m_Slider = new JSlider(JSlider.HORIZONTAL, SLIDER_MIN_VALUE, SLIDER_MAX_VALUE, sliderValue);
		m_Slider.setSnapToTicks(true);
		m_Slider.setValueIsAdjusting(true);
		m_Slider.setPaintTicks(true);
		// A spacing of 1 together with snap-to-ticks makes each integer from 0 to 4 both a tick
		// and a stop.
		m_Slider.setMajorTickSpacing(1);
		m_Slider.setPaintLabels(true);
		m_Slider.setBackground(this.getBackground());

		// The spacing is set before setPaintLabels(true), so JSlider has already built its
		// standard numeric label table; without that order getLabelTable would return null and the
		// put calls would fail.
		Dictionary sliderLabelTable = m_Slider.getLabelTable();

		// Overwrites the standard numeric labels: 0 and 4 get the min and max texts, and 1 to 3
		// get the blank label.
		sliderLabelTable.put(new Integer(SLIDER_MIN_VALUE), new WorkaroundJLabel(Resource.getString("SLIDER_MIN_SETTING_TEXT")));
		sliderLabelTable.put(new Integer(1), blankPanel);
		sliderLabelTable.put(new Integer(2), blankPanel);
		sliderLabelTable.put(new Integer(3), blankPanel);
		sliderLabelTable.put(new Integer(SLIDER_MAX_VALUE), new WorkaroundJLabel(Resource.getString("SLIDER_MAX_SETTING_TEXT")));

		// Passing the edited table back through setLabelTable makes the slider pick up the
		// replaced labels.
		m_Slider.setLabelTable(sliderLabelTable);

		add(Box.createVerticalStrut(VERTICAL_SEPARATOR));

		JPanel sliderContainer = new JPanel();
		sliderContainer.setLayout(new BoxLayout(sliderContainer, BoxLayout.X_AXIS));
		// The slider row is padded with VERTICAL_SEPARATOR widths on both sides.
		sliderContainer.add(Box.createHorizontalStrut(VERTICAL_SEPARATOR));
		sliderContainer.add(m_Slider);
		sliderContainer.add(Box.createHorizontalStrut(VERTICAL_SEPARATOR));

		add(sliderContainer);

		add(Box.createVerticalStrut(VERTICAL_SEPARATOR));

		sliderLabel.setLabelFor(m_Slider);

		setBorder(new TitledBorder(title));

	} // constructor


	////////////////////////////////////////////////////////////////////////////
	// This group of methods should be used to read/write the
    // abstract properties of the slider
    //
	public int getValue ()
	{
		// Reflects user moves as well as setValue, always within 0..4.
		return m_Slider.getValue();

	} // getValue

	public void setValue (int value)
	{
		// Unlike the constructor, the model clamps out-of-range values here: setValue(7) leaves 4
		// and setValue(-1) leaves 0.
		m_Slider.setValue(value);

	} // setValue

	public void addSliderFocusListener (FocusListener listener)
	{
		m_Slider.addFocusListener(listener);

	} // addSliderFocusListener

	public void addSliderChangeListener (ChangeListener listener)
	{
		// Listeners are notified of value changes, including those made through setValue.
		m_Slider.addChangeListener(listener);

	} // addSliderChangeListener

	////////////////////////////////////////////////////////////////////////////
	// These are methods that should be used to read and write directly to
	// the underlying objects
    //
	public JSlider getSlider ()
	{
		return m_Slider;

	} // getSlider

} // JSliderPanel

/* End of JSliderPanel.java */
