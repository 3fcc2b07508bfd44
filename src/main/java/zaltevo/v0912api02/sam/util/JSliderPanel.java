package zaltevo.v0912api02.sam.util;

import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJLabel;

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
 * A panel to manage the JSlider
 */
public class JSliderPanel extends JPanel
{
   /** The horizontal margin left&right */
   public static final int HORIZONTAL_MARGIN = 15;

   /** The vertical space between components. */
   public static final int VERTICAL_SEPARATOR = 10;

   /** The slider minimum priority value. */
   public static final int SLIDER_MIN_VALUE = 0;

   /** The slider maximum priority value. */
   public static final int SLIDER_MAX_VALUE = 4;

   /** The slider middle priority value. */
   public static final int SLIDER_MEDIUM = (SLIDER_MAX_VALUE + SLIDER_MIN_VALUE) / 2;

   /**
    * the priority slider. *
    */
   private JSlider m_Slider;

   /**
    * 
    * <!-- JSliderPanel -->
    * <p>
    *         Constructor.
    * </p>
    * @param aLevel     the default level.
    * @param aTitle     the title.
    * @param aBgColor   the background color. 
    */
   public JSliderPanel(int aLevel, String aTitle, Color aBgColor)
   {      
      this(aLevel, aTitle, Resource.getString( "PRIORITY_STATIC_TEXT" ), aBgColor);
   }

   /**
    * 
    * <!-- JSliderPanel -->
    * <p>
    *         Constructor.
    * </p>
    * @param aLevel     the default level.
    * @param aTitle     the title.
    * @param aText      the text description. 
    * @param aBgColor   the background color. 
    */
   public JSliderPanel(int aLevel, String aTitle, String aText, Color aBgColor)
   {
      // instantiate the container
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

      JLabel blank = new WorkaroundJLabel("");
      
      // the read only text description
      TextAreaNoFocus text = new TextAreaNoFocus(aBgColor, aText );
      add(Box.createVerticalStrut( VERTICAL_SEPARATOR ));
      JPanel textPanel = new JPanel();
      textPanel.setLayout( new BorderLayout() );
      textPanel.add( text, BorderLayout.NORTH );
      textPanel.setBorder( BorderFactory.createEmptyBorder( 0,
               VERTICAL_SEPARATOR, 0, VERTICAL_SEPARATOR ) );
      add(textPanel);
      add(Box.createVerticalStrut( VERTICAL_SEPARATOR ));

      JLabel priorityLabel = 
        new WorkaroundJLabel(Resource.getString( "PRIORITY_LABEL" ));
      priorityLabel.setDisplayedMnemonic( 
            Resource.getChar( "PRIORITY_LABEL_MNEMONIC" ));
      
      Container priorityLabelPanel = new JPanel();
      priorityLabelPanel.setLayout( new BoxLayout( priorityLabelPanel,BoxLayout.X_AXIS ) );
      priorityLabelPanel.add( Box.createHorizontalStrut( HORIZONTAL_MARGIN ) );
      priorityLabelPanel.add( priorityLabel );
      priorityLabelPanel.add( Box.createHorizontalGlue() );
      priorityLabelPanel.add( Box.createHorizontalStrut( HORIZONTAL_MARGIN ) );
      add(priorityLabelPanel);
      // a horizontal slider from the minimum to the maximum value
      m_Slider = new JSlider(SLIDER_MIN_VALUE, SLIDER_MIN_VALUE, SLIDER_MAX_VALUE, aLevel);
      
      // display the ticks on the slider
      m_Slider.setSnapToTicks( true );
      m_Slider.setValueIsAdjusting( true );
      m_Slider.setPaintTicks( true );
      m_Slider.setMajorTickSpacing( 1 );
      m_Slider.setPaintLabels( true );
      m_Slider.setBackground( this.getBackground() );

      // Create a slider with the labels
      Dictionary labels = m_Slider.getLabelTable();
      labels.put( new Integer( 0 ), new WorkaroundJLabel(Resource
               .getString( "SLIDER_MIN_SETTING_TEXT" )) );
      labels.put( new Integer( 1 ), blank );
      labels.put( new Integer( 2 ), blank );
      labels.put( new Integer( 3 ), blank );
      labels.put( new Integer( 4 ), new WorkaroundJLabel(Resource
               .getString( "SLIDER_MAX_SETTING_TEXT" )) );
      m_Slider.setLabelTable( labels );
      add(Box.createVerticalStrut( VERTICAL_SEPARATOR ));
      Container sliderPanel = new JPanel();
      sliderPanel.setLayout( new BoxLayout( sliderPanel,  BoxLayout.X_AXIS ) );
      sliderPanel.add( Box.createHorizontalStrut( VERTICAL_SEPARATOR ) );
      sliderPanel.add( m_Slider);
      sliderPanel.add( Box.createHorizontalStrut( VERTICAL_SEPARATOR ) );
      add(sliderPanel);
      add(Box.createVerticalStrut( VERTICAL_SEPARATOR ));

      // set priority Label Target to be the JSlider
      priorityLabel.setLabelFor( m_Slider );

      this.setBorder( new TitledBorder( aTitle ) );
   }

   /**
    * Get the current integer value of the slider.
    * 
    * @return The current slider value.
    */
   public int getValue()
   {
      return m_Slider.getValue();
   }

   /**
    * Set the current integer value of the slider.
    * @param aValue     The new slider value.
    */
   public void setValue(int aValue)
   {
      m_Slider.setValue(aValue);
   }

   /**
    * Add a FocusListener to the slider.
    * 
    * @param aFocusListener     The focus listener to add.
    */
   public void addSliderFocusListener(FocusListener aFocusListener)
   {
      m_Slider.addFocusListener( aFocusListener );
   }

   /**
    * Add a ChangeListener to the slider.
    * 
    * @param aChangeListener     The change listener to add.
    */
   public void addSliderChangeListener(ChangeListener aChangeListener)
   {
      m_Slider.addChangeListener( aChangeListener );
   }
   
   /**
    * Get the JSlider.
    * @return The JSlider value.
    */
   public JSlider getSlider()
   {
      return m_Slider;
   }
}
