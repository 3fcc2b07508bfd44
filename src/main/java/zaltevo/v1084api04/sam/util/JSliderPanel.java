/*
 * Panel holding an explanatory text area, a mnemonic label and a horizontal slider with five
 * stops, 0 to 4, each labelled with text from Resource. Every constructor goes through
 * createSliderPanel, which assigns m_Slider, so the getters, setters and listener methods all
 * delegate to the slider built there. The two constructors that take a title wrap the panel in a
 * GroupBox, while the two-argument constructor adds it directly. Later setSliderValue calls edit
 * the same label table that holds the default labels.
 */
package zaltevo.v1084api04.sam.util;

import zaltevo.v1084api04.shared.GroupBox;
import zaltevo.v1084api04.shared.TextAreaNoFocus;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.FocusListener;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeListener;

/**
 * Displays the slider used to set a priority value
 */
public class JSliderPanel extends JPanel
{
    /**
     * These are the slider bounds; the label keys 0 to 4 in buildSlider match them.
     */
    public static final int SLIDER_MIN_VALUE = 0;
    public static final int SLIDER_MAX_VALUE = 4;

    private JSlider m_Slider;
    /**
     * Keyed by slider value, this table is handed to the slider as its label table and stays
     * shared with it.
     */
    private Hashtable<Integer, JLabel> m_SliderDictionary = new Hashtable<Integer, JLabel>();

    public JSliderPanel(int p_SliderValue, String p_GroupBoxTitle, Color p_StaticTextBckgrndClr)
    {
        // The static text comes from the PRIORITY_STATIC_TEXT resource.
        this(p_SliderValue, p_GroupBoxTitle, Resource.getString("PRIORITY_STATIC_TEXT"), p_StaticTextBckgrndClr);
    }

    public JSliderPanel(int p_sliderValue, String p_staticText)
    {
        // The text area's background follows this panel's own background.
        JPanel sliderPanel =
            createSliderPanel(new TextAreaNoFocus(getBackground(), p_staticText), p_sliderValue);
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createSequentialGroup().addComponent(sliderPanel));
        layout.setVerticalGroup(layout.createSequentialGroup().addComponent(sliderPanel));
    }

    public JSliderPanel(int p_SliderValue, String p_GroupBoxTitle, String p_StaticText,
        Color p_StaticTextBckgrndClr)
    {
        TextAreaNoFocus staticTextArea = new TextAreaNoFocus(p_StaticTextBckgrndClr, p_StaticText);
        // A zero minimum size lets the group layout narrow the text area, which is added with a
        // minimum width of 0.
        staticTextArea.setMinimumSize(new Dimension(0, 0));

        JPanel sliderPanel = createSliderPanel(staticTextArea, p_SliderValue);
        setLayout(new GroupLayout(this));

        GroupBox groupbox = new GroupBox(p_GroupBoxTitle, sliderPanel);

        GroupLayout new_layout = new GroupLayout(this);
        setLayout(new_layout);
        new_layout.setHorizontalGroup(new_layout.createParallelGroup().addComponent(groupbox));
        new_layout.setVerticalGroup(new_layout.createParallelGroup().addComponent(groupbox));
    }

    public int getValue()
    {
        return m_Slider.getValue();
    }

    public void setValue(int p_Value)
    {
        // Values outside 0 to 4 are clamped to the nearest bound by the slider's model.
        m_Slider.setValue(p_Value);
    }

    public void setSliderValue(Integer p_Value, String p_LabelText)
    {
        // Replaces the label at an existing key or adds a new one, then hands the whole shared
        // table back to the slider.
        m_SliderDictionary.put(p_Value, new JLabel(p_LabelText));
        m_Slider.setLabelTable(m_SliderDictionary);
    }

    public void addSliderFocusListener(FocusListener p_Listener)
    {
        m_Slider.addFocusListener(p_Listener);
    }

    public void addSliderChangeListener(ChangeListener p_Listener)
    {
        m_Slider.addChangeListener(p_Listener);
    }

    public JSlider getSlider()
    {
        return m_Slider;
    }

    private JPanel createSliderPanel(TextAreaNoFocus p_StaticTextArea, int p_SliderValue)
    {
        JPanel l_Panel = new JPanel();
        GroupLayout layout = new GroupLayout(l_Panel);
        l_Panel.setLayout(layout);

        // Gives the text area a 350-pixel width at its current preferred height before layout.
        p_StaticTextArea.setSize(350, p_StaticTextArea.getPreferredSize().height);

        //----------------------
        // slider
        //----------------------
        m_Slider = buildSlider(p_SliderValue);

        //-----------------
        // slider mnemonic
        //-----------------
        JLabel l_SliderMnemonic = new JLabel(Resource.getString("PRIORITY_LABEL"));
        l_SliderMnemonic.setDisplayedMnemonic(Resource.getChar("PRIORITY_LABEL_MNEMONIC"));
        // Pressing the mnemonic moves focus to the slider rather than to the label.
        l_SliderMnemonic.setLabelFor(m_Slider);
        
		// All three components share one column. The text area may shrink to 0 and grow without
		// limit, while the slider never goes below the width getMinHorizantalSliderWidth computes
		// for its labels.
		layout.setHorizontalGroup(layout.createParallelGroup()
				.addComponent(p_StaticTextArea, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(l_SliderMnemonic)
				.addComponent(m_Slider, getMinHorizantalSliderWidth(m_Slider), GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE));

		// Stacks the components top to bottom at fixed preferred heights, with a larger gap after
		// the text than between the label and the slider.
		layout.setVerticalGroup(layout.createSequentialGroup()
				.addComponent(p_StaticTextArea, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(l_SliderMnemonic)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(m_Slider, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE));



        // return the panel
        return l_Panel;
    }

    private JSlider buildSlider(int p_SliderValue)
    {
        // p_SliderValue must be in 0 to 4; otherwise the JSlider constructor throws
        // IllegalArgumentException.
        JSlider sliderObj = new JSlider(JSlider.HORIZONTAL, SLIDER_MIN_VALUE, SLIDER_MAX_VALUE, p_SliderValue);
        // With major ticks one apart, snapping leaves the knob only on the five integer values.
        sliderObj.setSnapToTicks(true);
        sliderObj.setValueIsAdjusting(true);
        sliderObj.setPaintTicks(true);
        sliderObj.setMajorTickSpacing(1);
        sliderObj.setPaintLabels(true);
        sliderObj.setBackground(getBackground());

        Integer l_SliderMin = new Integer(0);
        JLabel l_SliderMinLabel = new JLabel(Resource.getString("SLIDER_MIN_SETTING_TEXT"));
        m_SliderDictionary.put(l_SliderMin, l_SliderMinLabel);

        Integer l_SliderLow = new Integer(1);
        JLabel l_SliderLowLabel = new JLabel(Resource.getString("SLIDER_LOW_SETTING_TEXT"));
        m_SliderDictionary.put(l_SliderLow, l_SliderLowLabel);

        Integer l_SliderMedium = new Integer(2);
        JLabel l_SliderMediumLabel = new JLabel(Resource.getString("SLIDER_MEDIUM_SETTING_TEXT"));
        m_SliderDictionary.put(l_SliderMedium, l_SliderMediumLabel);

        Integer l_SliderHigh = new Integer(3);
        JLabel l_SliderHighLabel = new JLabel(Resource.getString("SLIDER_HIGH_SETTING_TEXT"));
        m_SliderDictionary.put(l_SliderHigh, l_SliderHighLabel);

        Integer l_SliderMax = new Integer(4);
        JLabel l_SliderMaxLabel = new JLabel(Resource.getString("SLIDER_MAX_SETTING_TEXT"));
        m_SliderDictionary.put(l_SliderMax, l_SliderMaxLabel);

        //-----------------
        // label table
        //-----------------
        sliderObj.setLabelTable(m_SliderDictionary);

        return sliderObj;
    }
    
    public static int getMinHorizantalSliderWidth(final JSlider slider) {
		final Dimension size = slider.getPreferredSize();
		int width = 0;

		// Only horizontal sliders that paint labels get an estimate. For any other slider, width
		// stays 0 and the preferred width is returned.
		if ((slider.getOrientation() == JSlider.HORIZONTAL) && (slider.getPaintLabels())) {
			Dictionary labels = slider.getLabelTable();
			final int spacing = slider.getMajorTickSpacing();
			int maxLabelWidth = 0;
			int maxValue = -1;

			int neighborsLabelWidth = 0;

			if (labels != null) {
				// Finds the widest label. maxValue ends as the last key the enumeration returns,
				// and Hashtable keys come in no sorted order.
				for (Enumeration e = labels.keys(); e.hasMoreElements(); /* */) {
					final Integer k = (Integer) e.nextElement();
					final Component comp = (Component) labels.get(k);
					maxLabelWidth = Math.max(comp.getPreferredSize().width, maxLabelWidth);
					maxValue = k;
				}
			}

			if (maxValue != -1) {

				int lowerNeighborsLabelWidth = 0;
				int upperNeighborsLabelWidth = 0;
				// Looks up the labels one major tick below and above that key and keeps the wider
				// one, or 0 if neither exists.
				Component neighborComp = (Component) labels.get(maxValue - spacing);
				if (neighborComp != null) {
					lowerNeighborsLabelWidth = neighborComp.getPreferredSize().width;
				}

				neighborComp = (Component) labels.get(maxValue + spacing);
				if (neighborComp != null) {
					upperNeighborsLabelWidth = neighborComp.getPreferredSize().width;
				}

				neighborsLabelWidth = lowerNeighborsLabelWidth > upperNeighborsLabelWidth ? lowerNeighborsLabelWidth
						: upperNeighborsLabelWidth;

			}

			if (maxLabelWidth != 0) {
				// Needs a non-zero major tick spacing, or this division throws
				// ArithmeticException.
				final int nTick = (slider.getMaximum() - slider.getMinimum()) / slider.getMajorTickSpacing();
				final JLabel spaceLabel = new JLabel("  ");
				// Each of the nTick + 1 labels gets the average of the widest and neighbour widths
				// plus a two-space gap. Example: widest 40, neighbour 30, gap 6, range 0 to 4 at
				// spacing 1 gives (35 + 6) * 5 = 205.
				width = (int) ((float) ((maxLabelWidth + neighborsLabelWidth) / 2f + spaceLabel.getPreferredSize().getWidth())
						* (nTick + 1));
			}
		}

		// The result is never less than the slider's preferred width.
		return width > size.width ? width : size.width;
	}

}
