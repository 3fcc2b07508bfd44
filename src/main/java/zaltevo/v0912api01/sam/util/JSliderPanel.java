/*
 * Builds a titled priority panel from top to bottom: a description, a label with a mnemonic, and a
 * five-step slider, separated by fixed struts. The slider is the only component kept in a field.
 * Callers read and set its value, attach listeners, or take the slider itself through the
 * accessors.
 */
package zaltevo.v0912api01.sam.util;

import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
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

public class JSliderPanel extends JPanel
{   

	/**
	 * Width of the empty space on each side of the priority label row.
	 */
	public static final int HORIZONTAL_MARGIN = 15;
	public static final int VERTICAL_SEPARATOR = 10;
	/**
	 * Bounds of the slider, so there are five positions, 0 to 4, one per tick. The label table
	 * below assigns a label to each of these five keys.
	 */
	public static final int SLIDER_MIN_VALUE = 0;
	public static final int SLIDER_MAX_VALUE = 4;
	public static final int SLIDER_MEDIUM = 2;	
	private JSlider m_Slider;
	
    public JSliderPanel(int initialValue, String panelTitle, Color backgroundColor)
    {
    	// Uses the PRIORITY_STATIC_TEXT resource as the description text.
    	this(initialValue, panelTitle, Resource.getString("PRIORITY_STATIC_TEXT"), backgroundColor);   	   	

    }
    
	public JSliderPanel(int initialValue, String panelTitle, String priorityDescription, Color backgroundColor)
	{
		//Empty label shared by the slider ticks that show no text
		WorkaroundJLabel spacerLabel = new WorkaroundJLabel("");
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		TextAreaNoFocus description = new TextAreaNoFocus(backgroundColor,
		priorityDescription);
		add(Box.createVerticalStrut(JSliderPanel.VERTICAL_SEPARATOR));

		JPanel descPanel = new JPanel();
		descPanel.setLayout(new BorderLayout());
		descPanel.add(description, BorderLayout.NORTH);
		// The value named VERTICAL_SEPARATOR is used here as left and right padding, so changing
		// it also changes these horizontal insets.
		descPanel.setBorder(BorderFactory.createEmptyBorder(0,
		JSliderPanel.VERTICAL_SEPARATOR, 0,
		JSliderPanel.VERTICAL_SEPARATOR));
		add(descPanel);

		add(Box.createVerticalStrut(JSliderPanel.VERTICAL_SEPARATOR));

		JLabel priorityLabel = new WorkaroundJLabel(Resource.getString("PRIORITY_LABEL"));
		// setLabelFor, called after the slider is built, links this mnemonic to the slider.
		priorityLabel.setDisplayedMnemonic(Resource.getChar("PRIORITY_LABEL_MNEMONIC"));
		Container labelPanel = new JPanel();
		labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.X_AXIS));
		labelPanel.add(Box.createHorizontalStrut(JSliderPanel.HORIZONTAL_MARGIN));
		labelPanel.add(priorityLabel);
		labelPanel.add(Box.createHorizontalGlue());
		labelPanel.add(Box.createHorizontalStrut(JSliderPanel.HORIZONTAL_MARGIN));
		add(labelPanel);

		// initialValue should lie between 0 and 4. setSnapToTicks, together with a tick every
		// unit, keeps the slider on whole steps.
		m_Slider = new JSlider(JSlider.HORIZONTAL, SLIDER_MIN_VALUE, SLIDER_MAX_VALUE,
		initialValue);
		m_Slider.setSnapToTicks(true);
		m_Slider.setValueIsAdjusting(true);
		m_Slider.setPaintTicks(true);
		m_Slider.setMajorTickSpacing(1);
		m_Slider.setPaintLabels(true);
		m_Slider.setBackground(getBackground());

		// With a major tick spacing set before label painting is turned on, the slider has already
		// built its standard number labels. This call fetches that table so its entries can be
		// replaced, and without those two earlier calls the table would be missing here.
		Dictionary labelDictionary = m_Slider.getLabelTable();
		// Only the two ends show text. Key 0 gets the minimum label and key 4 the maximum label.
		labelDictionary.put(new Integer(0), new WorkaroundJLabel(Resource.getString("SLIDER_MIN_SETTING_TEXT")));
		//Subsitute a WorkaroundJLabel "" for the other labels, preventing text from being displayed
		labelDictionary.put(new Integer(1), spacerLabel);
		// Keys 1 to 3 share one empty label instance, so the inner ticks show no numbers.
		labelDictionary.put(new Integer(2), spacerLabel);
		labelDictionary.put(new Integer(3), spacerLabel);
		labelDictionary.put(new Integer(4), new WorkaroundJLabel(Resource.getString("SLIDER_MAX_SETTING_TEXT")));
		m_Slider.setLabelTable(labelDictionary);

		add(Box.createVerticalStrut(JSliderPanel.VERTICAL_SEPARATOR));
		Container sliderPanel = new JPanel();
		sliderPanel.setLayout(new BoxLayout(sliderPanel, BoxLayout.X_AXIS));
		// The side padding again uses VERTICAL_SEPARATOR, not HORIZONTAL_MARGIN.
		sliderPanel.add(Box.createHorizontalStrut(VERTICAL_SEPARATOR));
		sliderPanel.add(m_Slider);
		sliderPanel.add(Box.createHorizontalStrut(VERTICAL_SEPARATOR));
		add(sliderPanel);
		add(Box.createVerticalStrut(JSliderPanel.VERTICAL_SEPARATOR));
		// Makes the label's mnemonic move focus to the slider.
		priorityLabel.setLabelFor(m_Slider);
		
		this.setBorder(new TitledBorder(panelTitle));	
	}
	
	/**
	 * Always within 0 to 4, the slider's range.
	 */
	public int getValue()
	{
		return m_Slider.getValue();
	}
	public void setValue(int value)
	{
		m_Slider.setValue(value);
	}
	
	public void addSliderFocusListener(FocusListener fl)
	{
		m_Slider.addFocusListener(fl);
	}
	
	public void addSliderChangeListener(ChangeListener cl)
	{
		m_Slider.addChangeListener(cl);
	}
	
	/**
	 * Gives the live slider, so changes made by the caller affect this panel directly.
	 */
	public JSlider getSlider()
	{
		return m_Slider;
	}
	
	
}
