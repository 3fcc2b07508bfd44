package zaltevo.v0912api04.sam.util;

import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.shared.WorkaroundJLabel;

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

/**
 *  This is a generic JSlider panel that provides the look and feel for
 *  the priority setting interface.  This component can be added to
 *  any dialog that requires this common interface.
 *
 *  @see                    javax.swing.JSlider
 */
public class JSliderPanel extends JPanel
{
    public final static int HORIZONTAL_MARGIN = 15;
    public final static int VERTICAL_SEPARATOR = 10;
    public final static int SLIDER_MIN_VALUE = 0;
    public final static int SLIDER_MAX_VALUE = 4;
    public final static int SLIDER_MEDIUM = 2;

    private JSlider m_Slider;

    /**
     *  Constructs the JSliderPanel with a title in the panel border.
     *  @param          sliderValue - the initial value of the slider.
     *  @param          verbage - the title of the panel border.
     *  @param          background - a custom background for the text box.
     */
    public JSliderPanel(int sliderValue, String verbage, Color background)
    {
        this(sliderValue, verbage, Resource.getString("PRIORITY_STATIC_TEXT"),
              background);
    }

    /**
     *  Constructs the JSliderPanel with a title in the panel border.
     *  @param          sliderValue - the initial value of the slider.
     *  @param          verbage - the title of the panel border.
     *  @param          explanation - A brief explanation of the presented
     *                                options.
     *  @param          background - a custom background for the text box.
     */
    public JSliderPanel(int sliderValue, String verbage, String explanation,
                        Color background)
    {
        // used for generating the neutral/unused slider values.
        WorkaroundJLabel label = new WorkaroundJLabel("");

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // Explanatory text shown above the slider.
        TextAreaNoFocus textArea = new TextAreaNoFocus(background, explanation);
        add(Box.createVerticalStrut(VERTICAL_SEPARATOR));

        JPanel jpTextPanel = new JPanel();
        jpTextPanel.setLayout(new BorderLayout());
        jpTextPanel.add(textArea, BorderLayout.NORTH);
        jpTextPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        add(jpTextPanel);
        add(Box.createVerticalStrut(VERTICAL_SEPARATOR));

        WorkaroundJLabel priorityLabel =
                new WorkaroundJLabel(Resource.getString("PRIORITY_LABEL"));
        priorityLabel.setDisplayedMnemonic(Resource.getChar(
                                        "PRIORITY_LABEL_MNEMONIC"));
        JPanel jlLabel = new JPanel(); // holding panel for the label
        jlLabel.setLayout(new BoxLayout(jlLabel, BoxLayout.X_AXIS));
        jlLabel.add(Box.createHorizontalStrut(HORIZONTAL_MARGIN));
        jlLabel.add(priorityLabel);
        jlLabel.add(Box.createHorizontalGlue());
        jlLabel.add(Box.createHorizontalStrut(HORIZONTAL_MARGIN));
        add(jlLabel);

        // Create a slider with five settings from minimum to maximum.
        m_Slider = new JSlider(JSlider.HORIZONTAL, SLIDER_MIN_VALUE,
                        SLIDER_MAX_VALUE, sliderValue);
        m_Slider.setSnapToTicks(true);
        m_Slider.setValueIsAdjusting(true);
        m_Slider.setPaintTicks(true);
        m_Slider.setMajorTickSpacing(1);
        m_Slider.setPaintLabels(true);
        m_Slider.setBackground(getBackground());

        Dictionary table = m_Slider.getLabelTable();
        table.put(new Integer(SLIDER_MIN_VALUE), new
                        WorkaroundJLabel(Resource.getString(
                        "SLIDER_MIN_SETTING_TEXT")));
        table.put(new Integer(1), label);
        table.put(new Integer(SLIDER_MEDIUM), label);
        table.put(new Integer(3), label);
        table.put(new Integer(SLIDER_MAX_VALUE), new
                        WorkaroundJLabel(Resource.getString(
                        "SLIDER_MAX_SETTING_TEXT")));
        m_Slider.setLabelTable(table);

        add(Box.createVerticalStrut(VERTICAL_SEPARATOR));

        JPanel sliderTempPanel = new JPanel(); // holding panel for the slider
        sliderTempPanel.setLayout(new BoxLayout(sliderTempPanel, BoxLayout.X_AXIS));
        sliderTempPanel.add(Box.createHorizontalStrut(VERTICAL_SEPARATOR));
        sliderTempPanel.add(m_Slider);
        sliderTempPanel.add(Box.createHorizontalStrut(VERTICAL_SEPARATOR));

        add(sliderTempPanel);

        add(Box.createVerticalStrut(VERTICAL_SEPARATOR));

        priorityLabel.setLabelFor(m_Slider);

        setBorder(new TitledBorder(verbage));
    }

    public int getValue()
    {
        return m_Slider.getValue();
    }

    public void setValue(int newValue)
    {
        m_Slider.setValue(newValue);
    }

    /**
     * Add custom listeners to the slider.
     */
    public void addSliderFocusListener(FocusListener listener)
    {
        m_Slider.addFocusListener(listener);
    }

    /**
     * Add custom listeners to the slider.
     */
    public void addSliderChangeListener(ChangeListener listener)
    {
        m_Slider.addChangeListener(listener);
    }

    public JSlider getSlider()
    {
        return m_Slider;
    }
}
