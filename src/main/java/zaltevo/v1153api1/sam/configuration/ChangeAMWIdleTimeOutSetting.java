package zaltevo.v1153api1.sam.configuration;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayCmdEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Dictionary;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicSliderUI;

public class ChangeAMWIdleTimeOutSetting extends DialogPanel implements ActionListener
{
    private StorageArrayFacade m_StorageArrayFacade;
    private HelpBroker m_HelpBroker;
    private byte[] m_WorldWideName;
    // The content panel of the dialog
    private ContentPanel m_ContentPanel = new ContentPanel();

    private static final int DIALOG_CONTENT_PANEL_MINIMUM_WIDTH  = 525;
    private static final int DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT = 225;

    private JSlider m_TimeOutSlider;

    // Lowest slider position; it is treated as 1 minute
    private  int m_MinOnSlider = 0;
    // Highest slider position; it stands for the disabled setting
    private int m_MaxOnSlider = 135;

    // This is the minimum value that can be set for the AMW time out.
    private final int MIN_MINUTES = 1;
    // This is the Max value of the time out. A value greater than this
    // disables the feature when OK is clicked.
    private final int MAX_MINUTES = 120;
    // Stores the label table of the slider
    private  Dictionary<Integer, Component> m_SliderDictionary;
    // Stores the current label value of the slider
    private JLabel m_SliderLabel = new WorkaroundJLabel();
    // The space between number after conversion and Minutes or Hour
    private final String SPACE  = " ";

    public ChangeAMWIdleTimeOutSetting(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
    {
       super(DialogPanel.ButtonOption.NO_BUTTONS);

       Trace.println(79,
           Level.INFO,"In the ChangeAMWIdleTimeOutSetting constructor.");

       m_HelpBroker       = helpBroker;
       m_StorageArrayFacade = facade;
       m_WorldWideName   = m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName();
       //create the GUI for the dialog
       buildGUI();
       // Display the title
       this.setTitle(Resource.getString("AMW_IDLE_TIMEOUT_SETTING_TITLE"));
       // OK Button should be the Default Button
       JButton defaultOkButton = addOKButton();
       addCancelButton();
       addHelpButton(m_HelpBroker);
       // Create the Panel and add the Data
       setContentPanel(m_ContentPanel);
       setDefaultButton(defaultOkButton);
    }

    public void buildGUI()
    {
       JPanel p = new JPanel(new GridBagLayout());
       String helpKey = "set_timeout";
       WorkaroundJLabel workaroundJLabelVariable = new WorkaroundJLabel("");
       final int AMW_DEFAULT_TIMEOUT = 30;
       
       Trace.println(79,
           Level.INFO,"Entered the buildGUI().");

       // Get Content Pane layout ready
       m_ContentPanel.setLayout(new BorderLayout());

       m_WorldWideName = m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName();

       // Create the TextArea
       TextAreaNoFocus amwTimeOutText = new TextAreaNoFocus(
           p.getBackground(), Resource.getString("AMW_IDLE_TIMEOUT_SETTING_TEXT"));
       // Setup the constraints to display the text area
       GridBagConstraints textAreaConstraint1 = new GridBagConstraints();
       textAreaConstraint1.gridx         = GridBagConstraints.RELATIVE;
       textAreaConstraint1.weightx       = 1.0;                         // Take up space
       textAreaConstraint1.weighty       = 1.0;
       textAreaConstraint1.fill          = GridBagConstraints.HORIZONTAL;
       textAreaConstraint1.anchor        = GridBagConstraints.WEST;
       textAreaConstraint1.gridwidth     = GridBagConstraints.REMAINDER;// Last Component in a row
       textAreaConstraint1.insets        = new Insets(10, 15, 0, 15);
       p.add(amwTimeOutText, textAreaConstraint1);

       // Constraints for the slider label: left aligned, filling horizontally
       GridBagConstraints sliderLabelConstraint = new GridBagConstraints();
       sliderLabelConstraint.gridx      = GridBagConstraints.RELATIVE;
       sliderLabelConstraint.gridy      = GridBagConstraints.RELATIVE;
       sliderLabelConstraint.weightx    = 1.0;                        // Take up space
       sliderLabelConstraint.fill       = GridBagConstraints.HORIZONTAL;
       sliderLabelConstraint.anchor     = GridBagConstraints.WEST;
       sliderLabelConstraint.gridwidth  = GridBagConstraints.REMAINDER;// Last Component in a row
       sliderLabelConstraint.insets     = new Insets(20, 15, 10, 15);

       // Now get the Value from the preference store
       if(null == PreferenceStore.getArrayPreference(m_WorldWideName,
           "zaltevo.v1153api1.sam.configuration.ChangeAMWIdleTimeOutSetting_VALUE"))
       {
          Trace.println(79, Level.WARNING,
              "Preference store didnt have the value for AMW Idle Time out - setting it as 30 mins.");
          PreferenceStore.putArrayPreference(m_WorldWideName,
              "zaltevo.v1153api1.sam.configuration.ChangeAMWIdleTimeOutSetting_VALUE", AMW_DEFAULT_TIMEOUT);
       }
       int amwIdleTimeOutVal = (Integer)PreferenceStore.getArrayPreference(m_WorldWideName,
           "zaltevo.v1153api1.sam.configuration.ChangeAMWIdleTimeOutSetting_VALUE");

       if(amwIdleTimeOutVal == m_MinOnSlider)
       {
          // a stored 0 means disabled, which is shown at the last slider position
          amwIdleTimeOutVal   = m_MaxOnSlider;
       }

       m_TimeOutSlider = new JSlider(JSlider.HORIZONTAL, m_MinOnSlider,
             m_MaxOnSlider, amwIdleTimeOutVal)
       {
          {
             // Ensures Immediate response when clicked at any where on the SliderLine
             MouseListener clickedAtAnywhere[] = getMouseListeners();
             for (MouseListener listener : clickedAtAnywhere)
             {
               removeMouseListener(listener);
             }
             BasicSliderUI ui = (BasicSliderUI)getUI();
             addMouseListener(ui.new TrackListener()
             {
                   @Override
                   public boolean shouldScroll(int direction)
                   {
                      return false;
                   }
                   @Override
                   public void mouseClicked(MouseEvent me)
                   {
                      // Get the exact location on where the mouse was clicked...
                      final Point clickedPoint = me.getPoint();
                      // Get the value on Slider for the X co-ordinate of the click
                      final int locationClicked = ui.valueForXPosition(clickedPoint.x);
                      SwingUtilities.invokeLater(new Runnable()
                      {
                         public void run()
                         {
                            setValue(locationClicked);
                         }
                      }
                      );
                   }
             });
          }
       };

       // Now create the Label and set its location
       // And add a mnemonic to it as well...
       m_SliderLabel.setText(Resource.getString("AMW_IDLE_TIMEOUT_SETTING_SLIDER_LABEL") +
           SPACE + getSliderValue(m_TimeOutSlider.getValue()));
       // Mnemonic for the label
       m_SliderLabel.setDisplayedMnemonic(Resource.getChar("AMW_IDLE_TIMEOUT_SETTING_SLIDER_LABEL_MNEMONIC"));
       // Add the Label to the panel
       p.add(m_SliderLabel, sliderLabelConstraint);
       // Label for the slider
       m_SliderLabel.setLabelFor(m_TimeOutSlider);

       // Now the properties to the SLider Bar
       m_TimeOutSlider.setPaintTicks(true);
       // Major Tick Marks
       m_TimeOutSlider.setMajorTickSpacing(15);
       // Paint the labels
       m_TimeOutSlider.setPaintLabels(true);
       // Transparent background
       m_TimeOutSlider.setOpaque(false);
       // Do not snap to the tick marks
       m_TimeOutSlider.setSnapToTicks(false);

       // Constraints for the slider, placed below its label
       GridBagConstraints sliderConstraints = new GridBagConstraints();
       sliderConstraints.gridx        = GridBagConstraints.RELATIVE;
       sliderConstraints.gridwidth    = GridBagConstraints.REMAINDER;// Last Component in a row
       sliderConstraints.gridheight   = 3;
       sliderConstraints.anchor       = GridBagConstraints.NORTHWEST;
       sliderConstraints.fill         = GridBagConstraints.HORIZONTAL;
       sliderConstraints.insets       = new Insets(0, 15, 5, 15);
       // Add to the Panel
       p.add(m_TimeOutSlider, sliderConstraints);

       /* Now that we have the slider and the slider label set place the
        * value of the slider to its respective label
        */
       JLabel sliderDisplayString = null;
       // Here we create the dictionary table and update the labels for the Slider
       m_SliderDictionary = m_TimeOutSlider.getLabelTable();
       // Start with 0 Index
       Integer iterationVal = new Integer(0);
       m_SliderDictionary.put(iterationVal, workaroundJLabelVariable);
       // Iteration value  - One Minutes
       iterationVal = new Integer(1);
       sliderDisplayString = new WorkaroundJLabel(Resource.getString("SLIDER_MIN_SETTING_TEXT"));
       m_SliderDictionary.put(iterationVal, sliderDisplayString);
       // Iteration value  - 15 Minutes
       iterationVal = new Integer(15);
       m_SliderDictionary.put(iterationVal, workaroundJLabelVariable);
       // Iteration value  - 30 Minutes
       iterationVal = new Integer(30);
       m_SliderDictionary.put(iterationVal,
             new WorkaroundJLabel(Resource.getString("SLIDER_SETTING_TEXT_30")));
       // Iteration value  - 45 Minutes
       iterationVal = new Integer(45);
       m_SliderDictionary.put(iterationVal, workaroundJLabelVariable);
       // Iteration value  - 1 Hour
       iterationVal = new Integer(60);
       m_SliderDictionary.put(iterationVal,
             new WorkaroundJLabel(Resource.getString("SLIDER_SETTING_TEXT_1_HOUR")));
       // Iteration value  - 1 Hour 15 Minutes
       iterationVal = new Integer(75);
       m_SliderDictionary.put(iterationVal, workaroundJLabelVariable);
       // Iteration value  - 1 Hour 30 Minutes
       iterationVal = new Integer(90);
       m_SliderDictionary.put(iterationVal,
             new WorkaroundJLabel(Resource.getString("SLIDER_SETTING_TEXT_1_HOUR_30_MINS")));
       // Iteration value  - 1 Hour 45 Minutes
       iterationVal = new Integer(105);
       m_SliderDictionary.put(iterationVal, workaroundJLabelVariable);
       // Iteration value  - 2 Hours.
       iterationVal = new Integer(120);
       m_SliderDictionary.put(iterationVal,
             new WorkaroundJLabel(Resource.getString("SLIDER_SETTING_TEXT_2_HOURS")));
       // Iteration value  - Disabled
       iterationVal    = new Integer(135);
       sliderDisplayString = new WorkaroundJLabel(Resource.getString("SLIDER_LAST_SETTING_TEXT"));
       m_SliderDictionary.put(iterationVal, sliderDisplayString);

       // now set the Dictionary for all the Labels
       m_TimeOutSlider.setLabelTable(m_SliderDictionary);

       // now add a Change Listner For the Slider to change the value of the Slider Label
       // and print it
       m_TimeOutSlider.addChangeListener(new ChangeListener()
       {
          public void stateChanged(ChangeEvent e)
          {
             if (!m_TimeOutSlider.getValueIsAdjusting())
             {
                // Get the current value of the Slider
                int sliderVal =  m_TimeOutSlider.getValue();
                /*
                 *  Values beyond the maximum number of minutes jump to the
                 *  disabled position, the lowest position jumps to 1 minute
                 */
                if(sliderVal > MAX_MINUTES)
                {
                   SwingUtilities.invokeLater(new Runnable()
                   {
                      public void run()
                      {
                         m_TimeOutSlider.setValue(m_MaxOnSlider);
                         m_TimeOutSlider.setExtent(m_MaxOnSlider);
                      }
                   }
                   );
                }
                else if(sliderVal == m_MinOnSlider)
                {
                   SwingUtilities.invokeLater(new Runnable()
                   {
                      public void run()
                      {
                         m_TimeOutSlider.setExtent(MIN_MINUTES);
                         m_TimeOutSlider.setValue(MIN_MINUTES);
                      }
                   }
                   );
                }

                // Now display or set the new Label with the new position value
                m_SliderLabel.setText(Resource.getString("AMW_IDLE_TIMEOUT_SETTING_SLIDER_LABEL") +
                      SPACE + getSliderValue(m_TimeOutSlider.getValue()));
             }
          }
       }
       );
       // Set the Focus on the Slider
       // so no need to tab to get focus on the Slider
       m_TimeOutSlider.requestFocus();

       // now add the panel to the dialog
       m_ContentPanel.add("Center", p);
       // Set the Help Broker to this Dialog
       setHelpBroker(m_HelpBroker);
       // add the helpId to the contentPanel
       m_ContentPanel.setHelpString(helpKey);
       // set the preferred size of the Dialog to get a better look.
       this.setPreferredSize(new Dimension(
             DIALOG_CONTENT_PANEL_MINIMUM_WIDTH,
             DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT));

       Trace.println(79,
           Level.INFO,"Leaving the buildGUI().");
    }

    // Stores the selected timeout and restarts the idle timer
    public void performCommitAction() throws Exception
    {
       Trace.println(79,
           Level.INFO,"Entered the performCommitAction");
       if(m_TimeOutSlider.getValue() == m_MinOnSlider)
       {
          // Now we need to set the Timeout value to 1 Minute
          PreferenceStore.putArrayPreference(m_WorldWideName,
             "zaltevo.v1153api1.sam.configuration.ChangeAMWIdleTimeOutSetting_VALUE", MIN_MINUTES);
       }
       else if(m_TimeOutSlider.getValue() > MAX_MINUTES)
       {
          Trace.println(79,
              Level.INFO,"AMW Idle time Out feature is turned off.");
          PreferenceStore.putArrayPreference(m_WorldWideName,
             "zaltevo.v1153api1.sam.configuration.ChangeAMWIdleTimeOutSetting_VALUE", 0);
       }
       else
       {
          PreferenceStore.putArrayPreference(m_WorldWideName,
             "zaltevo.v1153api1.sam.configuration.ChangeAMWIdleTimeOutSetting_VALUE", m_TimeOutSlider.getValue());
       }

       /*
        * Post an event to Restart the timer
        */
       Trace.println(79,
           Level.INFO,"Posting the event Restart Timer");
       m_StorageArrayFacade.postStorageArrayCmdEvent(new StorageArrayCmdEvent
             (1, m_StorageArrayFacade));
       Trace.println(79,
           Level.INFO,"Leaving the performCommitAction");

    }

    /**
     * Returns the display text for a slider position
     * @param position the slider position
     * @return the text shown for that position
     */
    private String getSliderValue(int position)
    {
       String value = null;
       switch(position)
       {
          // So if the value of the slider is on any of the position then set it
          case 1:
             value = Resource.getString("SLIDER_1_MIN");
             break;
          case 15:
             value = Resource.getString("SLIDER_15_MINS");
             break;
          case 30:
             value = Resource.getString("SLIDER_30_MINS");
             break;
          case 45:
             value = Resource.getString("SLIDER_45_MINS");
             break;
          case 60:
             value = Resource.getString("SLIDER_1_HOUR");
             break;
          case 75:
             value = Resource.getString("SLIDER_1_HOUR_15_MINS");
             break;
          case 90:
             value = Resource.getString("SLIDER_1_HOUR_30_MINS");
             break;
          case 105:
             value = Resource.getString("SLIDER_1_HOUR_45_MINS");
             break;
          case 120:
             value = Resource.getString("SLIDER_2_HOURS");
             break;
          case 135:
             value = Resource.getString("SLIDER_LAST_SETTING_TEXT");
             break;
          default:
             // Positions between the labelled values on the Slider
             if(position == m_MinOnSlider)
             {
                value = Resource.getString("SLIDER_1_MIN");
             }
             else if(position > MAX_MINUTES)
             {
                // Disabled
                value = Resource.getString("SLIDER_LAST_SETTING_TEXT");
             }
             else if(position > 60)
             {
                // Minutes past one hour
                int hours   = (position - 60);
                // Frame the value
                value   = Resource.getString("SLIDER_1_HOUR") + SPACE + hours + SPACE +
                   Resource.getString("SLIDER_MINUTES");
             }
             else
             {
                // In Minutes
                value   = SPACE + position + SPACE + Resource.getString("SLIDER_MINUTES");
             }
       }
       return value;
    }
}
