package zaltevo.v1080api06.shared;

import zaltevo.v1080api06.sam.util.DisplayCapacity;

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
 * This class implements a custom pie chart panel.
 */
public class CapacityPieChart extends JPanel
{
    private static final int LEGEND_WIDTH  = 12;
    private static final int LEGEND_HEIGHT = 13;

    private static final double DEGREES_IN_A_CIRCLE = 360.0;
    private static final double DEGREE_START_VALUE  = 90.0;

    private static final int TITLE_X_LOCATION                            = 0;
    private static final int X_DISTANCE_BETWEEN_CHART_AND_LEGEND         = 10;
    private static final int LEGEND_Y_START_OFFSET                       = 12;
    private static final int LEGEND_TEXT_SPACER                          = 5;
    private static final int PREFERRED_CHART_DIAMETER                    = 100;
    private static final int MINIMUM_CHART_DIAMETER                      = 50;
    /** Delta between the title and chart. */
    private static final int TITLE_LINE_SPACER                           = 6;
    private static final float LEGEND_LINE_HEIGHT_FACTOR                 = 0.8f;
    private static final int NUMBER_FRACTION_DIGITS                      = 3;

    private double[]       m_Values            ;
    private Color          m_TextColor         ;
    private Color[]        m_Colors            ;
    private String[]       m_Labels            ;
    private String         m_Units             ;
    private String         m_Title             ;
    private NumberFormat   m_NumberFormat      ;
    private String         m_ValueAndUnitsSeparator;
    private Font           m_TitleFont         = new Font (UIManager.getFont ("Label.font").getName (), 
                                                            UIManager.getFont ("Label.font").getStyle (),
                                                            UIManager.getFont ("Label.font").getSize ());
    /**
     * Total capacity calculated from m_Values in updateValues(), used while
     * painting and sizing the pie chart.
     */
    private double         m_TotalCapacity     ;

    public CapacityPieChart( double[] values,
                             String[] labels,
                             String   units,
                             String   title,
                             Color[]  colors )
    {
        m_Values = values;
        for (int i = 0; values != null && i < values.length; i++)
        {
            m_TotalCapacity += values[i];
        }
        // force total capacity out to 3 floating point decimals
        m_TotalCapacity = (long)(m_TotalCapacity * 1000.0) / 1000.0;
        m_Colors = colors;
        m_Units  = units;
        m_Labels = labels;
        m_Title  = title;

        // set up a number formatter for values
        m_NumberFormat = NumberFormat.getInstance();        
        m_NumberFormat.setMinimumFractionDigits(NUMBER_FRACTION_DIGITS);
        m_NumberFormat.setMaximumFractionDigits(NUMBER_FRACTION_DIGITS);
        // string to separate value and units
        m_ValueAndUnitsSeparator = SharedResource.getString("CHART_VALUE_UNIT_SEPERATOR");
        // default text color is black
        m_TextColor = Color.black;        
        // not opaque: the background is not painted by this component
        setOpaque (false);
    }

    public void updateValues(double[] values)
    {
        double total = 0;

        m_Values = values;

        for (int i = 0; i < m_Values.length; i++)
        {
            total += m_Values[i];
        }        
        
        // force total capacity out to 3 floating point decimals
        m_TotalCapacity = (long)(total * 1000.0) / 1000.0;
        revalidate();
        repaint();
    }

    /**
     * Paint this component. Don't call this method directly.
     *
     * @param graphics the Graphics context.
     */
    public void paintComponent(Graphics graphics)
    {
        super.paintComponent (graphics);
        
        Graphics2D g2 = (Graphics2D)graphics.create();
        Arc2D.Float arcShape  = new Arc2D.Float();
        GeneralPath gp         = new GeneralPath();

        double       angle      = DEGREE_START_VALUE;
        double       angleExtent= -1;              // used for pie slice angle
        double       pctValue   = -1;              // used for pie slice angle
        int          widthAndHeight;               // used for pie slice size
        double       total      = m_TotalCapacity; // Total capacity
        Dimension    size;

        g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING,
                             RenderingHints.VALUE_ANTIALIAS_ON );

        FontMetrics fm = g2.getFontMetrics();
        int textHeight = fm.getHeight();
        int textLineSpacer = (int)(textHeight * LEGEND_LINE_HEIGHT_FACTOR);
        int rowSpacer = textHeight;

        size = getSize();

        // The pie should be a circle so use a square.
        widthAndHeight = (int)Math.min(size.height - (textHeight + TITLE_LINE_SPACER),
                                       size.width - getMaximumLegendWidth(fm));

        int xStart = TITLE_X_LOCATION;

        //
        // display the header for this chart
        //
        g2.setColor( m_TextColor );

        g2.drawString( m_Title + DisplayCapacity.format(total, true).toString(), 
                       xStart, fm.getAscent() );

        // move the origin below the title line
        g2.translate(xStart, textHeight + TITLE_LINE_SPACER);

        // render the pie chart
        for( int i = 0; i < m_Values.length; i++ )
        {
            pctValue = (double)(m_Values[i] / total);
            angleExtent = (double)(pctValue * DEGREES_IN_A_CIRCLE);
            
            // Render the arc straight up.
            arcShape.setArcByCenter( widthAndHeight / 2.0, widthAndHeight / 2.0,
                                     widthAndHeight / 2.0, angle, angleExtent,
                                     Arc2D.PIE );
            // Draw the pie slice in the appropriate color.
            gp = new GeneralPath (arcShape);
            g2.setColor( m_Colors[i] );
            g2.fill( gp );
            
            // Increment the angle adding up the previous extent values. This
            // will have the effect of starting the next arc where the last one ended.
            angle += angleExtent;
        }

        // render the legend
        int locY;
        int percentY;
        int legendX;

        for( int i = 0; i < m_Values.length; i++ )
        {
            // adjust all y-coordinates for this chart segment.
            // each segment takes two text rows: the label and the value
            // Note: we use Descent and Ascent numbers to make the color box appear centered
            // on the text rows
            locY = (i * textHeight) + (i * rowSpacer) + LEGEND_Y_START_OFFSET;            
            percentY = locY + ((fm.getAscent() + fm.getDescent()) / 2) - LEGEND_HEIGHT / 2;
            
            legendX = ((int)widthAndHeight + X_DISTANCE_BETWEEN_CHART_AND_LEGEND);
            
            g2.setColor( m_Colors[i] );
            g2.fillRect( legendX, percentY, LEGEND_WIDTH, LEGEND_HEIGHT );
            
            g2.setColor( m_TextColor );
            g2.drawString( m_Labels[i], legendX + LEGEND_WIDTH + LEGEND_TEXT_SPACER, locY + fm.getAscent() );
            g2.drawString( DisplayCapacity.format(m_Values[i], true).toString(), legendX + LEGEND_WIDTH + LEGEND_TEXT_SPACER, locY + fm.getAscent() + textLineSpacer);
        }

        g2.dispose();
    }

    public Dimension getMaximumSize()
    {
        if( isMaximumSizeSet() )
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
        if( isMinimumSizeSet() )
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
        if( isPreferredSizeSet() )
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
        m_TextColor = UIManager.getColor( "textText" );
        m_TitleFont = new Font (UIManager.getFont ("Label.font").getName (),
                                                  UIManager.getFont ("Label.font").getStyle (),
                                                  UIManager.getFont ("Label.font").getSize ());
        super.updateUI();
        repaint();
    }

    private Dimension calculateSize(int chartDiameter)
    {
        Dimension prefSize = new Dimension(0,0);
        FontMetrics fm = getFontMetrics(m_TitleFont);
        int height = fm.getHeight();
        int textLineSpacer = (int)(height * LEGEND_LINE_HEIGHT_FACTOR);

        prefSize.width += fm.stringWidth(m_Title + DisplayCapacity.format(m_TotalCapacity, true).toString());
        
        int prefWidth = chartDiameter + getMaximumLegendWidth(fm);
        
        int titleHeight = height + TITLE_LINE_SPACER;
        
        int prefHeight = LEGEND_Y_START_OFFSET + height * 2 * (m_Values.length - 1);
        
        prefHeight += fm.getAscent() + fm.getDescent() + textLineSpacer;
        
        prefSize.width = Math.max(prefSize.width, prefWidth);
        prefSize.height += titleHeight + Math.max(chartDiameter, prefHeight);

        return prefSize;
    }

    private int getMaximumLegendWidth(FontMetrics fm)
    {
        int result = 0;

        for( int i = 0; i < m_Labels.length; i++ )
        {
            result = Math.max(result, fm.stringWidth(m_Labels[i]));
        }

        for( int i = 0; i < m_Values.length; i++ )
        {
            result = Math.max(result, fm.stringWidth(DisplayCapacity.format(m_Values[i], true).toString()));
        }

        return result + X_DISTANCE_BETWEEN_CHART_AND_LEGEND + LEGEND_WIDTH + LEGEND_TEXT_SPACER;
    }
}
