package zaltevo.v1015api00.shared;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.text.NumberFormat;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Draws a pie chart representing the capacity of an object in the configuration,
 * in addition to displaying the actual values on a legend on the right hand side.
 */
public class CapacityPieChart extends JPanel
{
  /**
   * CONSTANTS
   */
  private static final int LEGEND_WIDTH = 12;

  /**
   * Specifies the height of the colored box in the legend.
   */
  private static final int LEGEND_HEIGHT = 13;

  /**
   * Defines the number of degrees in a circle ( 2*PI radians ).
   */
  private static final double DEGREES_IN_A_CIRCLE = 360.0;

  /**
   * Defines the first degree the first segment should start at.
   * This has the drawing set to begin at the top of the circle.
   */
  private static final double DEGREE_START_VALUE   = 90.0;

  /**
   * This value specifies that the title begins every time at x=0.
   */
  private static final int TITLE_X_LOCATION = 0;

  /**
   * Defines the horizontal spacing between the chart and the legend.
   */
  private static final int X_DISTANCE_BETWEEN_CHART_AND_LEGEND = 10;

  /**
   * Defines a vertical spacing of the legend from the upper left corner of the chart.
   */
  private static final int LEGEND_Y_START_OFFSET = 12;

  /**
   * Defines the horizontal spacing between the legend box and the legend text.
   */
  private static final int LEGEND_TEXT_SPACER = 5;

  /**
   * These values specify the default width of the chart.
   */
  private static final int PREFERRED_CHART_DIAMETER = 100;
  private static final int MINIMUM_CHART_DIAMETER = 50;

  /**
   * Vertical line spacing from the title string and the top of the chart.
   */
  private static final int TITLE_LINE_SPACER = 6;

  /**
   * Factor applied to reduce height slightly for the text legend.
   */
  private static final float LEGEND_LINE_HEIGHT_FACTOR = 0.8f;

  /**
   * VARIABLES
   */

  /**
   * Holds the values used to draw the chart, should have all components summing up to m_TotalCapacity.
   */
  private double[] m_Values;

  /**
   * The color all the text should be drawn with.
   */
  private Color m_TextColor;

  /**
   * The colors that should correspond to each value in the m_Values array.
   */
  private Color[] m_Colors;

  /**
   * The distinct labels describing each element in the m_Values array.
   */
  private String[] m_Labels;

  /**
   * Defines the appropriate unit of measurement the Values represent.
   */
  private String m_Units;

  /**
   * Defines the title of the chart to display.
   */
  private String m_Title;

  /**
   * Defines the number format used to display the values in the legend.
   */
  private NumberFormat m_NumberFormat;

  /**
   * Defines the separator translation to use between the legend value and the units display.
   */
  private String m_ValueAndUnitsSeparator;

  /**
   * The font used to paint the text.
   */
  private Font m_TitleFont = new Font(UIManager.getFont("Label.font").getName(),
                                      UIManager.getFont("Label.font").getStyle(),
                                      UIManager.getFont("Label.font").getSize());

  /**
   * The total capacity, which is the sum of all the values.
   */
  private double m_TotalCapacity;

  /**
   * Constructs a CapacityPieChart which will display the capacity in the pie chart
   * with the itemized values on the right hand side.
   *
   * @param values Array of values whose sum gives the total capacity.
   * @param labels Array of labels of each item of the Values.
   * @param textLabel String label to display for these values.
   * @param totalDescriptiveTitle The title to be displayed above this chart.
   * @param colors The Array of colors to be used for each item per value.
   */
  public CapacityPieChart(double[] values, String[] labels, String textLabel, String totalDescriptiveTitle, Color[] colors)
  {
    updateValues(values);
    m_Colors = colors;
    m_Units = textLabel;
    m_Labels = labels;
    m_Title = totalDescriptiveTitle;

    m_NumberFormat = NumberFormat.getInstance();
    m_ValueAndUnitsSeparator = SharedResource.getString("CHART_VALUE_UNIT_SEPERATOR");

    m_TextColor = Color.black;

    // Make sure this is a transparent panel so that other container panels can paint their background.
    setOpaque(false);
  }


  /**
   * Updates the Pie Chart to represent the new values given and recomputes the total capacity.
   */
  public void updateValues(double[] newValues)
  {
    double capacity = 0;

    m_Values = newValues;

    for (int i = 0; i < m_Values.length; i++)
    {
      capacity += m_Values[i];
    }

    // Truncate the total to three decimal places.
    m_TotalCapacity = ((long)(capacity * 1000)) / 1000.0;

    // The size may have changed, so the container needs to lay us out again.
    revalidate();
    repaint();
  }


  /**
   * Draws the actual pie chart with the associated values and legend.
   */
  public void paintComponent(Graphics graphics)
  {
    super.paintComponent(graphics);

    // Get a new instance on which we can change the colors and styles.
    Graphics2D g = (Graphics2D)graphics.create();
    Arc2D.Float chartSegment = new Arc2D.Float();
    GeneralPath chartPolygon = new GeneralPath();

    // The starting angle of the first segment.
    double startAngle = DEGREE_START_VALUE;
    double angle = -1; // The angle computed for each value.

    double totalPercentageValue = -1;

    int baseYLocation; // For legend labels.

    // Diameter and radius of the chart.
    double chartSize;
    double radius;

    // Vertical sizes representing the title text block and the legend text block.
    int titleLineHeight, legendLineHeight;

    // Set the font size for the title.
    g.setFont(m_TitleFont);
    FontMetrics titleFontMetrics = g.getFontMetrics();

    // Determine the height of the title text block (and spacers).
    titleLineHeight = titleFontMetrics.getHeight();

    // Calculate the height occupied when writing the legend value lines.
    legendLineHeight = (int)(LEGEND_LINE_HEIGHT_FACTOR * (float)(titleLineHeight));

    // Size of the actual client area reserved for the chart.
    Dimension clientSize = getSize();

    // Find the smallest of the two dimensions when we're forcing the shape to be kept a circle.
    chartSize = Math.min((clientSize.height - (titleLineHeight + TITLE_LINE_SPACER)),
                         (clientSize.width  - getMaximumLegendWidth(titleFontMetrics)));
    radius = chartSize / 2;

    // For the header text.
    g.setColor(m_TextColor);

    // Print out the title formatted.
    g.drawString(m_Title + Double.toString(m_TotalCapacity) + m_ValueAndUnitsSeparator + m_Units, TITLE_X_LOCATION,
                 titleFontMetrics.getAscent());

    // Draw the chart below the title.
    g.translate(0, (titleLineHeight + TITLE_LINE_SPACER));

    for (int i = 0; i < m_Values.length; i++)
    {
      // Compute the portion this piece represents of the total 360 degrees.
      angle = (m_Values[i] / m_TotalCapacity) * DEGREES_IN_A_CIRCLE;
      chartSegment.setArcByCenter(radius, radius,
                                  radius, startAngle, angle,
                                  Arc2D.PIE);
      chartPolygon = new GeneralPath(chartSegment);
      g.setColor(m_Colors[i]);
      g.fill(chartPolygon);

      // The next segment starts where this one ends.
      startAngle += angle;
    }

    // Draw the legend, remember, for 3 elements this will be from 0 to 2
    for (int i = 0; i < m_Values.length; i++)
    {
      // X and Y POSITION OF LEGEND BOX (and associated String below).
      // Each legend entry takes two title lines vertically.
      baseYLocation = (i * titleLineHeight) +
                      (i * titleLineHeight) + LEGEND_Y_START_OFFSET;

      int textY = baseYLocation + ((titleFontMetrics.getAscent() +
                                    titleFontMetrics.getDescent()) / 2) - 6;
      int legendXLocation = ((int)chartSize) + X_DISTANCE_BETWEEN_CHART_AND_LEGEND;

      g.setColor(m_Colors[i]);
      // Colored box representing the value.
      g.fillRect(legendXLocation, textY, LEGEND_WIDTH, LEGEND_HEIGHT);

      g.setColor(m_TextColor);

      // Labels at top of legend.
      g.drawString(m_Labels[i],
                   legendXLocation + LEGEND_WIDTH + LEGEND_TEXT_SPACER,
                   baseYLocation + titleFontMetrics.getAscent());
      // Value below the legend label.
      g.drawString( ( m_NumberFormat.format( m_Values[i] ) ) +
                    m_ValueAndUnitsSeparator +
                    m_Units,
                    legendXLocation + LEGEND_WIDTH + LEGEND_TEXT_SPACER,
                    baseYLocation + titleFontMetrics.getAscent() + legendLineHeight);
    }

    // Finished drawing we can get rid of the other instance.
    g.dispose();
  }

  /**
   * Returns the maximum size this component will layout. The maximum size is
   * unlimited unless a maximum is specifically provided.
   *
   * @return the maximumSize value
   */
  public Dimension getMaximumSize()
  {
    if (isMaximumSizeSet())
    {
      return super.getMaximumSize();
    }
    else
    {
      return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }
  }

  /**
   * Returns the minimum size this component will layout, unless a minimum is specifically provided.
   *
   * @return the minimumSize value
   */
  public Dimension getMinimumSize()
  {
    if (isMinimumSizeSet())
    {
      return super.getMinimumSize();
    }
    else
    {
      return calculateSize(MINIMUM_CHART_DIAMETER);
    }
  }

  /**
   * Returns the preferred size of this component.
   *
   * @return the preferredSize value
   */
  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
    {
      return super.getPreferredSize();
    }
    else
    {
      return calculateSize(PREFERRED_CHART_DIAMETER);
    }
  }

  /**
   * Called by the Swing framework when the "Look 'n' Feel" is changed while the program is executing.
   */
  public void updateUI()
  {
    m_TextColor = UIManager.getColor("textText");

    // Font names can change as well as colors, must update.
    m_TitleFont = new Font(UIManager.getFont("Label.font").getName(),
                           UIManager.getFont("Label.font").getStyle(),
                           UIManager.getFont("Label.font").getSize());

    super.updateUI();

    // Immediately endorse the LAF change to force the UI to update.
    repaint();
  }

  /**
   * Calculates the size needed for the title, the chart and the legend.
   *
   * @param chartDiameter the diameter of the chart
   * @return the size needed to display the component
   */
  private Dimension calculateSize(int chartDiameter)
  {
    // Retrieve the font metrics to get the text sizing for the current font.
    FontMetrics titleFontMetrics = getFontMetrics(m_TitleFont);

    // We will need this for the legend height lines.
    int titleLineHeight = titleFontMetrics.getHeight();
    int legendLineHeight = (int)(LEGEND_LINE_HEIGHT_FACTOR * (float)(titleLineHeight));

    // Get the width of the title string.
    int titleWidth = 0 + titleFontMetrics.stringWidth( m_Title + Double.toString(m_TotalCapacity) + m_ValueAndUnitsSeparator + m_Units );

    // Width of the chart with the legend beside it.
    int chartWidth = chartDiameter + getMaximumLegendWidth(titleFontMetrics);

    // Determine the height of the title text block (and spacers).
    int titleHeight = titleLineHeight + TITLE_LINE_SPACER;

    // Height of the legend: two title lines per entry except the last, which needs its text and value lines.
    int legendHeight = LEGEND_Y_START_OFFSET + (m_Values.length - 1) * titleLineHeight * 2 +
                       titleFontMetrics.getAscent() + titleFontMetrics.getDescent() + legendLineHeight;

    // Use the tallest of the chart pie diam. and the legend.
    return new Dimension(Math.max(titleWidth, chartWidth), titleHeight + Math.max(chartDiameter, legendHeight));
  }

  /**
   * @return the number of pixels the legend portion of the drawing requires.
   */
  private int getMaximumLegendWidth(FontMetrics fontMetrics)
  {
    int maximumValueWidth = 0; // Initially.

    for (int i = 0; i < m_Labels.length; i++)
    {
      maximumValueWidth = Math.max(maximumValueWidth,
                                   fontMetrics.stringWidth(m_Labels[i]));
    }
    for (int i = 0; i < m_Values.length; i++)
    {
      maximumValueWidth = Math.max(maximumValueWidth,
                                   fontMetrics.stringWidth((m_NumberFormat.format(m_Values[i])) +
                                                            m_ValueAndUnitsSeparator + m_Units));

    }
    // Don't forget the space before the legend, the box and the space between it and the legend strings.
    return X_DISTANCE_BETWEEN_CHART_AND_LEGEND + LEGEND_WIDTH + LEGEND_TEXT_SPACER + maximumValueWidth;
  }

} // End of class.
