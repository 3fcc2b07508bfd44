package zaltevo.v1080api06.sam.volume;

import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.util.GlobalPropertiesPanel;
import zaltevo.v1080api06.sam.util.JSliderPanel;

import java.awt.Dimension;

import javax.swing.JPanel;

public class ModificationPriorityPanel extends JPanel implements GlobalPropertiesPanel
{
 //////////////////////////////////////////////////////////////////////////////
 // Instance variables
 //////////////////////////////////////////////////////////////////////////////
   JSliderPanel       m_ReconRateSliderPanel;
   /** m_Value is the ReconPriority value.  The slider panel wants 
    *  these values in reverse order so we must translate.
    */   
   int                m_Value;

 //////////////////////////////////////////////////////////////////////////////
 // Static variables
 //////////////////////////////////////////////////////////////////////////////
   private static int DEFAULT_WIDTH = 435;

 //////////////////////////////////////////////////////////////////////////////
 // Constructors
 //////////////////////////////////////////////////////////////////////////////

  /** This method creates the volume priority page         
   */
   public ModificationPriorityPanel(int value)
   {  
     super();
  
     m_Value = value;

     buildPanel();
   } // ModificationPriorityPanel();

 //////////////////////////////////////////////////////////////////////////////
 // Methods overridden from interfaces & parent classes
 //////////////////////////////////////////////////////////////////////////////

  /**
   *
   *   Obtains the property values defined in this panel
   *
   *   @returns Object    an object contains one property value
   */
   public Object[] getProperties()
   {
     // The single property is the slider's current value
     Object[] properties = new Object[1];
     properties[0] = new Integer(m_ReconRateSliderPanel.getValue());

     return properties;

   } // getProperties();


  /**
   *   Updates the m_Value for this panel.
   *   @param o is of type VolumeInfo.
   */    
   public void updateProperties(Object o){
        m_Value = ((VolumeInfo)o).getReconPriority();
        
        //Again we invert values for the slider
        m_ReconRateSliderPanel.setValue(4 - m_Value);
    }
   
   public void initializeProperties()
   {
    m_ReconRateSliderPanel.setValue(0);
   } // initializeProperties()

   /**
    * Builds the component and display
    */
   public void buildPanel()
   {
     // Create the slider panel
     m_ReconRateSliderPanel = new JSliderPanel(m_Value, Resource.getString(
       "MODIFICATION_PRIORITY_SELECTION_TITLE"), getBackground());

     int width = m_ReconRateSliderPanel.getWidth();
     if (width < DEFAULT_WIDTH) 
     {
       width = DEFAULT_WIDTH;
     } // end if

     m_ReconRateSliderPanel.setPreferredSize(new Dimension(width, (int)m_ReconRateSliderPanel.getPreferredSize().getHeight()+20));
     add(m_ReconRateSliderPanel);
   }  // buildPanel();


   /**
    * Returns the size of this panel
    */
   public Dimension getPanelSize()
   {
     return (getPreferredSize());
   }

} // class ModificationPriorityPanel
