package zaltevo.v1153api1.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.util.IconUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/*=======================================================================================*
 * WembleyDriveButton class
 *
 * A unique drive button is needed since the shape
 * of the physical drive is a parallelogram and not a rectangle
 * *=======================================================================================*/

public class WembleyDriveButton extends PhysicalDriveButton {

   private static final int FOUR_POINTS = 4;

   //Indices of the corners in the coordinate arrays
   private static final int UPPER_LEFT_POINT = 0;
   private static final int UPPER_RIGHT_POINT = 1;
   private static final int LOWER_RIGHT_POINT = 2;
   private static final int LOWER_LEFT_POINT = 3;

   //Convert from a non zero indexed quantity
   private static final int ZERO_INDEX_CONVERSION = 1;

   //Coordinates to determine the boundary shape of the image
   private int[] m_XCoordinates = new int[FOUR_POINTS];
   private int[] m_YCoordinates = new int[FOUR_POINTS];

   private Color m_BorderColor = COLOR_TRANSPARENT;
   private Shape m_ButtonShape;

   //Flag to tell if the bounds have been set
   private boolean m_IsBorderBoundarySet = false;

   /**
    * Constructor
    *
    * @param icon Unselected icon for the physical drive
    * @param isSelectable True to make the button selectable
    */
   public WembleyDriveButton(ImageIcon icon, boolean isSelectable) {
      super(icon, isSelectable);

      //Set the shape of the button, overriding the default rectangular shape
      m_ButtonShape = getShape();
      setSize(icon.getIconWidth(), icon.getIconHeight());
   }

   /**
    * Override of the contains function to support an oddly shapes drive button
    *
    * @param x Pixel location in button to test
    * @param y Pixel location in button to test
    */
   public boolean contains(int x, int y) {
      return m_ButtonShape.contains(x, y);
   }

   /**
    * Override of the border set operation to provide a special one
    * for the drive button
    *
    * @param border Border for the drive to be set to
    */
   public void setBorder(Border border) {

      if (border instanceof LineBorder) {
         m_BorderColor = ((LineBorder) border).getLineColor();
      } else {
         Trace.println(9, Level.INFO,
               "Incorrect border type set on button, LineBorder expected");

         //No selection color
         m_BorderColor = COLOR_TRANSPARENT;
      }

      repaint();
   }

   /**
    * Override to paint the border
    */
   protected void paintBorder(Graphics g) {

      Graphics2D g2 = (Graphics2D) g;
      Color oldColor = g2.getColor();

      //If the border boundary is set then the border will paint
      if (m_IsBorderBoundarySet == true) {

         g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
               RenderingHints.VALUE_ANTIALIAS_ON);
         g2.setColor(m_BorderColor);
         int[] xCoordinates = new int[FOUR_POINTS];
         int[] yCoordinates = new int[FOUR_POINTS];

         //Painting a two pixel frame
         for (int i = 0; i < 2; i++) {
            xCoordinates[UPPER_LEFT_POINT] = m_XCoordinates[UPPER_LEFT_POINT]
                  + i;
            xCoordinates[UPPER_RIGHT_POINT] =
               m_XCoordinates[UPPER_RIGHT_POINT] - i;
            xCoordinates[LOWER_RIGHT_POINT] =
               m_XCoordinates[LOWER_RIGHT_POINT] - i;
            xCoordinates[LOWER_LEFT_POINT] = m_XCoordinates[LOWER_LEFT_POINT]
                  + i;

            yCoordinates[UPPER_LEFT_POINT] = m_YCoordinates[UPPER_LEFT_POINT]
                  + i;
            yCoordinates[UPPER_RIGHT_POINT] = m_YCoordinates[UPPER_RIGHT_POINT]
                  + i;
            yCoordinates[LOWER_RIGHT_POINT] =
               m_YCoordinates[LOWER_RIGHT_POINT] - i;
            yCoordinates[LOWER_LEFT_POINT] =
               m_YCoordinates[LOWER_LEFT_POINT] - i;

            g2.drawPolygon(xCoordinates, yCoordinates, FOUR_POINTS);

         }

         g2.setColor(oldColor);
         g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
               RenderingHints.VALUE_ANTIALIAS_OFF);
      }
   }

   /**
    * Helper function to obtain a drive shape from the boundaries of the icon
    *
    * @return Shape of the icon for the drive slot button
    */
   private Shape getShape() {
      ImageIcon icon = (ImageIcon) getIcon();
      int height = icon.getIconHeight();

      try {
         m_XCoordinates[UPPER_LEFT_POINT] = IconUtil.getUpperLeftBoundary(
               icon);
         m_XCoordinates[UPPER_RIGHT_POINT] = IconUtil.getUpperRightBoundary(
               icon);
         m_XCoordinates[LOWER_RIGHT_POINT] = IconUtil.getLowerRightBoundary(
               icon);
         m_XCoordinates[LOWER_LEFT_POINT] = IconUtil.getLowerLeftBoundary(
               icon);

         m_IsBorderBoundarySet = true;
      } catch (InterruptedException ie) {
         Trace.printStackTrace(9, Level.WARNING, ie);
      }

      //The top edge is at the first pixel row and the bottom edge at the last one
      m_YCoordinates[UPPER_LEFT_POINT] = 0;
      m_YCoordinates[UPPER_RIGHT_POINT] = 0;
      m_YCoordinates[LOWER_RIGHT_POINT] = height - 1;
      m_YCoordinates[LOWER_LEFT_POINT] = height - 1;

      return new Polygon(m_XCoordinates, m_YCoordinates, FOUR_POINTS);
   }
}
