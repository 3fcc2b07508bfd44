package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.shared.GroupBox;
import zaltevo.v1153api1.shared.TextAreaNoFocus;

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
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;

/**
 * Creates a JPanel that includes text describing a JSlider and the JSlider
 */
public class JSliderPanel extends JPanel
{
    public static final int SLIDER_MIN_VALUE = 0;
    public static final int SLIDER_MAX_VALUE = 4;

    private JSlider m_Slider;

    private Hashtable<Integer, JLabel> m_SliderDictionary =
            new Hashtable<Integer, JLabel>();

    /**
     * Constructor for JSliderPanel.
     * @param sliderInitialValue The initial value of the slider
     * @param titledBorderText The title of the TitledBorder surrounding the panel
     * @param backgroundColor The color to use for the background of the static text box
     */
    public JSliderPanel(int sliderInitialValue, String titledBorderText,
                        Color backgroundColor)
    {
        this(sliderInitialValue, titledBorderText,
                Resource.getString("PRIORITY_STATIC_TEXT"), backgroundColor);
    }

    /**
     * Creates a JPanel without a titled border
     *
     * @param sliderInitialValue The initial value of the slider
     * @param staticText The text that is displayed above the slider
     */
    public JSliderPanel(int sliderInitialValue, String staticText)
    {
        TextAreaNoFocus staticTextArea = new TextAreaNoFocus(getBackground(), staticText);
        JPanel panel = createSliderPanel(staticTextArea, sliderInitialValue);

        GroupLayout sliderLayout  = new GroupLayout(this);
        setLayout(sliderLayout);

        sliderLayout.setHorizontalGroup(sliderLayout.createSequentialGroup().
                addComponent(panel));
        sliderLayout.setVerticalGroup(sliderLayout.createSequentialGroup().
                addComponent(panel));
    }

    /**
     * Constructor for JSliderPanel.
     * @param sliderInitialValue The initial value of the slider
     * @param titledBorderText The title of the TitledBorder surrounding the panel
     * @param staticText The text that is displayed above the slider
     * @param backgroundColor The color to use for the background of the staticText text box
     * to make it match the background color of the parent panel
     */
    public JSliderPanel(int sliderInitialValue, String titledBorderText, String staticText,
                        Color backgroundColor)
    {
        TextAreaNoFocus staticTextArea = new TextAreaNoFocus(backgroundColor, staticText);
        staticTextArea.setMinimumSize(new Dimension(0,0));
        JPanel panel = createSliderPanel(staticTextArea, sliderInitialValue);

        GroupLayout layout  = new GroupLayout(this);
        setLayout(layout);

        // wrap the panel in a titled group box
        GroupBox groupBox = new GroupBox(titledBorderText, panel);

        layout  = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup().addComponent(groupBox));
        layout.setVerticalGroup(layout.createParallelGroup().addComponent(groupBox));
    }

    public int getValue()
    {
        return m_Slider.getValue();
    }

    public void setValue(int value)
    {
        m_Slider.setValue(value);
    }

    public void setSliderValue(Integer setting, String settingDescriptor)
    {
        m_SliderDictionary.put(setting, new JLabel(settingDescriptor));
        m_Slider.setLabelTable(m_SliderDictionary);
    }

    /**
     * Add FocusListener to internally created JSlider
     */
    public void addSliderFocusListener(FocusListener focusListener)
    {
        m_Slider.addFocusListener(focusListener);
    }

    /**
     * Add ChangeListener to internally created JSlider
     */
    public void addSliderChangeListener(ChangeListener changeListener)
    {
        m_Slider.addChangeListener(changeListener);
    }

    /**
     * @return The JSlider that is embedded in this container
     */
    public JSlider getSlider()
    {
        return m_Slider;
    }

    /**
     * Create a JPanel that includes a TextArea and a JSlider with
     * settings for priority ranging from lowest to highest
     *
     * @param descriptiveTextArea The descriptive text that is placed about the slider
     * @param initialValue The value that the slider will be initialized to
     * @return The created panel
     */
    private JPanel createSliderPanel(TextAreaNoFocus descriptiveTextArea,
                                     int initialValue)
    {
        JPanel sliderPanel = new JPanel();
        GroupLayout layout  = new GroupLayout(sliderPanel);
        sliderPanel.setLayout(layout);
        Dimension preferredSize = descriptiveTextArea.getPreferredSize();
        descriptiveTextArea.setSize(350, preferredSize.height);

        m_Slider = buildSlider(initialValue);

        JLabel  priorityLabel = new JLabel(Resource.getString("PRIORITY_LABEL"));
        priorityLabel.setDisplayedMnemonic(Resource.getChar("PRIORITY_LABEL_MNEMONIC"));
        priorityLabel.setLabelFor(m_Slider);

        layout.setHorizontalGroup(layout.createParallelGroup().
                addComponent(descriptiveTextArea, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
                addComponent(priorityLabel).
                addComponent(m_Slider, getMinHorizantalSliderWidth(m_Slider), GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        layout.setVerticalGroup(layout.createSequentialGroup().
                addComponent(descriptiveTextArea, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
                addComponent(priorityLabel).
                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                addComponent(m_Slider, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

        return sliderPanel;
    }

    /**
     * Create a Slider with five settings ranging from lowest to highest
     *
     * @param sliderInitialValue The value that the slider will be initialized to
     * @return The created JSlider
     */
    private JSlider buildSlider(int sliderInitialValue)
    {
        JSlider slider = new JSlider(SwingConstants.HORIZONTAL, SLIDER_MIN_VALUE,
                SLIDER_MAX_VALUE, sliderInitialValue);
        slider.setSnapToTicks(true);
        slider.setValueIsAdjusting(true);
        slider.setPaintTicks(true);
        slider.setMajorTickSpacing(1);
        slider.setPaintLabels(true);
        slider.setBackground(getBackground());

        Integer priorityRate = new Integer(0);
        m_SliderDictionary.put(priorityRate,
                new JLabel(Resource.getString("SLIDER_MIN_SETTING_TEXT")));
        priorityRate = new Integer(1);
        m_SliderDictionary.put(priorityRate,
                new JLabel(Resource.getString("SLIDER_LOW_SETTING_TEXT")));
        priorityRate = new Integer(2);
        m_SliderDictionary.put(priorityRate,
                new JLabel(Resource.getString("SLIDER_MEDIUM_SETTING_TEXT")));
        priorityRate = new Integer(3);
        m_SliderDictionary.put(priorityRate,
                new JLabel(Resource.getString("SLIDER_HIGH_SETTING_TEXT")));
        priorityRate = new Integer(4);
        m_SliderDictionary.put(priorityRate,
                new JLabel(Resource.getString("SLIDER_MAX_SETTING_TEXT")));
        slider.setLabelTable(m_SliderDictionary);

        return slider;
    }

    /**
     * This method get the minimum width required by the slider to allow the labels of the slider not
     * to overlap.  This assumes the slider is horizantal and contains the labels 'Lowest' to 'Highest'
     * in that order.
     * @param jSlider - The slider
     * @return - The width (as defined by the min horizantal slider)
     */
    public static int getMinHorizantalSliderWidth(JSlider jSlider)
    {
        Dimension preferredSize = jSlider.getPreferredSize();
        int width = 0;
        if( jSlider.getOrientation() == SwingConstants.HORIZONTAL
            && jSlider.getPaintLabels() )
        {
            int widestLabelWidth = 0;
            int widestLabelTick = -1;
            int adjLabelWidth = 0;

            Dictionary labelLookUp = jSlider.getLabelTable();
            int tickSpacing = jSlider.getMajorTickSpacing();

            // first, lets find the widest label
            if( labelLookUp != null )
            {
                Enumeration labels = labelLookUp.keys();
                while( labels.hasMoreElements() )
                {
                    Integer labelTick = (Integer) labels.nextElement();
                    Component label = (Component) labelLookUp.get(labelTick);
                    int labelWidth = label.getPreferredSize().width;
                    if( labelWidth > widestLabelWidth )
                    {
                        widestLabelWidth = labelWidth;
                        widestLabelTick = labelTick.intValue();
                    }
                }
            }

            // Now we get the adj labels for the widest label, and find which one of those is the widest
            if( widestLabelTick != -1 )
            {
                int prevlabelWidth = 0;
                int nextLabelWidth = 0;
                Component prevlabel = (Component) labelLookUp.get(new Integer(widestLabelTick - tickSpacing));
                Component nextLabel = (Component) labelLookUp.get(new Integer(widestLabelTick + tickSpacing));
                if( prevlabel != null )
                    prevlabelWidth = prevlabel.getPreferredSize().width;

                if( nextLabel != null )
                    nextLabelWidth = nextLabel.getPreferredSize().width;

                adjLabelWidth = prevlabelWidth > nextLabelWidth ? prevlabelWidth : nextLabelWidth;
            }

            if( widestLabelWidth != 0 )
            {
                // See how many ticks that will be seen
                int totalTicks = (jSlider.getMaximum() - jSlider.getMinimum()) / jSlider.getMajorTickSpacing();
                // The distance between the ajancent ticks will be the average of the widest label and the
                // widest label's widest adjacent label, plus two spaces
                float tickToTickDistance = (widestLabelWidth + adjLabelWidth) / 2.0F;
                JLabel twoSpaceLabel = new JLabel("  ");
                tickToTickDistance += twoSpaceLabel.getPreferredSize().getWidth();

                width = (int)(tickToTickDistance * (totalTicks + 1));
            }
        }

        // if the preferred size is larger, go with that...
        width = width > preferredSize.width ? width : preferredSize.width;
        return width;
    }
}
