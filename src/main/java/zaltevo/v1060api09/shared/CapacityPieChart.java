package zaltevo.v1060api09.shared;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.text.NumberFormat;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * 
 * Class CapacityPieChart displays a pie chart with legend
 *
 */
public class CapacityPieChart extends JPanel
{
    // Class Constants.
    private static final int LEGEND_WIDTH                    = 12;
    private static final int LEGEND_HEIGHT                   = 13;
    private static final double DEGREES_IN_A_CIRCLE          = 360.0;
    private static final double DEGREE_START_VALUE           = 90.0;
    private static final int TITLE_X_LOCATION                = 0;
    private static final int X_DISTANCE_BETWEEN_CHART_AND_LEGEND = 10;
    private static final int LEGEND_Y_START_OFFSET           = 12;
    private static final int LEGEND_TEXT_SPACER              = 5;
    private static final int PREFERRED_CHART_DIAMETER        = 100;
    private static final int MINIMUM_CHART_DIAMETER          = 50;
    private static final int TITLE_LINE_SPACER               = 6;
    private static final float LEGEND_LINE_HEIGHT_FACTOR     = 0.8f;
    private static final int NUMBER_FRACTION_DIGITS          = 3;

    // Attributes
    private double[]       m_Values;
    private Color          m_TextColor;
    private String[]       m_Labels;
    private String         m_Units;
    private String         m_Title;
    private Font           m_TitleFont     = new Font( UIManager.getFont( "Label.font" ).getName(), UIManager.getFont( "Label.font" ).getStyle(), UIManager.getFont( "Label.font" ).getSize() );
    private Color []       m_Colors;
    private NumberFormat   m_NumberFormat;
    private String         m_ValueAndUnitsSeparator;
    private double         m_TotalCapacity;
    
    /**
     * Constructor
     * 
     * @param values data value array
     * @param labels labels associated with values
     * @param units units of values
     * @param title chart title
     * @param colorArray colours associated with values;
     */
    public CapacityPieChart( double[] values, String[] labels, String units, String title, Color[] colorArray)
    {
        m_Values               = values;
        m_Colors               = colorArray;
        m_Units                = units;
        m_Labels               = labels;
        m_Title                = title;
        
        m_NumberFormat = NumberFormat.getInstance();
        m_NumberFormat.setMinimumFractionDigits( NUMBER_FRACTION_DIGITS );
        m_NumberFormat.setMaximumFractionDigits( NUMBER_FRACTION_DIGITS );
        m_ValueAndUnitsSeparator =  SharedResource.getString( "CHART_VALUE_UNIT_SEPERATOR");

        m_TextColor   = Color.BLACK;

        setOpaque(false);
        updateValues( values );
    }
    
    /**
     * Updates chart values. 
     * @param values data value array
     */
    public void updateValues( double[] values )
    {
       double  currentCapacity = 0.0;

       m_Values = values;

       //determines the total capacity by the sum of the chart values
       for ( int i=0; i < m_Values.length; i++ )
       {
           currentCapacity += m_Values[i];
       }

       // Truncate the total to three decimal places
       m_TotalCapacity =  ((long)(currentCapacity * 1000))/1000.0;

       revalidate();
       repaint();
    }
    
    public void paintComponent( Graphics graphics )
    {
        super.paintComponent(graphics);
        Graphics2D g2 = (Graphics2D)graphics.create();
        Arc2D.Float arc     = new Arc2D.Float();
        GeneralPath path    = new GeneralPath();
        double currentStartAngle = DEGREE_START_VALUE;
        double currentAngle      = -1;
        double legendAngle       = -1;
        double percentage        = -1;
        
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setFont(m_TitleFont);
        FontMetrics fontMetrics = g2.getFontMetrics();
        int titleTextHeight = fontMetrics.getHeight();
        int heightBetweenLegendLines = (int)(titleTextHeight * LEGEND_LINE_HEIGHT_FACTOR);
        int legendHeight = titleTextHeight;
        Dimension size = getSize();
        
        // Determine the diameter of the chart
        double diameter = Math.min(size.height - (titleTextHeight + TITLE_LINE_SPACER), size.width - getMaximumLegendWidth(fontMetrics));
        double radius = diameter / 2;
        
        
        // Draw the title
        g2.setColor( m_TextColor );
        g2.drawString(m_Title + m_NumberFormat.format( m_TotalCapacity ) + m_ValueAndUnitsSeparator + m_Units, 
                TITLE_X_LOCATION, fontMetrics.getAscent());
        
        g2.translate(0, titleTextHeight + TITLE_LINE_SPACER);

        // Draw the pie chart
        for (int i = 0; i < m_Values.length; i++)
        {
            currentAngle = (m_Values[i] / m_TotalCapacity) * DEGREES_IN_A_CIRCLE;

            arc.setArcByCenter(radius, radius, radius, currentStartAngle,
                    currentAngle, Arc2D.PIE);
            path = new GeneralPath(arc);
            g2.setColor(m_Colors[i]);
            g2.fill(path);
            
            currentStartAngle += currentAngle;
        }
        
        // Draw Legends
        // Note that the x coordinate of the color, labels, and values are
        // based on the diameter of the chart. This is because the diameter
        // may change when the chart is resized, but we do not want the legend
        // to overlay the pie chart.
        for ( int i= 0; i < m_Values.length; i++ )
        {
            int legendLineY = i * titleTextHeight + i * legendHeight + LEGEND_Y_START_OFFSET;
            int x = (int)diameter + X_DISTANCE_BETWEEN_CHART_AND_LEGEND;
            int y = legendLineY + (fontMetrics.getAscent() + fontMetrics.getDescent()) / 2 - 6;
            
            g2.setColor(m_Colors[i]);
            g2.fillRect(x, y, LEGEND_WIDTH, LEGEND_HEIGHT);
            
            g2.setColor(m_TextColor);
            g2.drawString(m_Labels[i], 
                          x + LEGEND_WIDTH + LEGEND_TEXT_SPACER,
                          legendLineY + fontMetrics.getAscent());
            g2.drawString(m_NumberFormat.format( m_Values[i] ) + m_ValueAndUnitsSeparator + m_Units,
                    x + LEGEND_WIDTH + LEGEND_TEXT_SPACER,
                    legendLineY + fontMetrics.getAscent() + heightBetweenLegendLines );
        }

        g2.dispose();
    }
    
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
    
    public void updateUI()
    {
        m_TextColor   = UIManager.getColor("textText");
        m_TitleFont   = new Font( UIManager.getFont( "Label.font" ).getName(), UIManager.getFont( "Label.font" ).getStyle(), UIManager.getFont( "Label.font" ).getSize() );
        super.updateUI();
        repaint();
    }

    
    // Helper method to get the expected chart size and determine the size of
    // the panel.
    private Dimension calculateSize(int chartDiameter)
    {
        FontMetrics fontMetrics = getFontMetrics(m_TitleFont);
        int titleTextHeight = fontMetrics.getHeight();
        int heightBetweenLegendLines = (int)(titleTextHeight * LEGEND_LINE_HEIGHT_FACTOR);
        int legendHeight = titleTextHeight;
        int labelsHeight;
        
        // Determine width.
        int legendAndChartWidth = 0;
        
        // Calculate width of title text.
        int titleTextWidth = TITLE_X_LOCATION;
        titleTextWidth += fontMetrics.stringWidth(m_Title + 
                Double.toString(m_TotalCapacity) + m_ValueAndUnitsSeparator + m_Units);
        
        // Add width of chart and legend.
        legendAndChartWidth += chartDiameter + getMaximumLegendWidth(fontMetrics);
        // Return the greater of the two.
        int width = Math.max(titleTextWidth, legendAndChartWidth);
        
        
        // Determine height of the legend.
        labelsHeight = LEGEND_Y_START_OFFSET;
        
        // The final legend labels are not second text lines, so do not count
        // them.
        labelsHeight += (m_Values.length - 1) * titleTextHeight * 2 
                        + fontMetrics.getAscent() + fontMetrics.getDescent()
                        + heightBetweenLegendLines;
        
        // Pick the height that is greater, the legend label or the chart.
        int height = Math.max(chartDiameter, labelsHeight);

        // Add the title line.
        return new Dimension(width, height + titleTextHeight + TITLE_LINE_SPACER);
    }

    
    // Helper method to determine the width required to show the legend.
    private int getMaximumLegendWidth(FontMetrics fontMetrics)
    {
        int maxWidth = 0;
        
        // Go through labels.
        for (int i = 0; i < m_Labels.length; i++)
        {
            maxWidth = Math.max(maxWidth, fontMetrics.stringWidth(m_Labels[i]));
        }

        // Go through values.
        for (int i = 0; i < m_Values.length; i++)
        {
            maxWidth = Math.max(maxWidth, fontMetrics.stringWidth(
                    m_NumberFormat.format( m_Values[i] ) + 
                    m_ValueAndUnitsSeparator + m_Units));
        }
        
        return maxWidth + LEGEND_WIDTH + LEGEND_TEXT_SPACER + 
               X_DISTANCE_BETWEEN_CHART_AND_LEGEND;
    }
    
}
