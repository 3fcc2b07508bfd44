/*
 * Package-private, mutable pair that carries an SAData and an AccessibleController as one object.
 * Both may be replaced at any time through the setters.
 */
package zaltevo.dmv.internal;

import zaltevo.v1153api1.symbol.AccessibleController;
import zaltevo.v1153api1.symbol.SAData;

/** This class is used to wrap the two classes 
 *   <CODE>zaltevo.v1153api1.symbol.SAData</CODE> and
 *   <CODE>zaltevo.v1153api1.symbol.AccessibleController</CODE> into a single
 *   object.
 */
class SAandControllerInfo
{
   private SAData m_SAData                                  = null;
   private AccessibleController m_AccessibleController      = null;
   
   /**
    * Neither argument is checked, so either may be null and the getters will then return null.
    */
   SAandControllerInfo(SAData saData, AccessibleController controller)
   {
     m_SAData = saData;
     m_AccessibleController = controller;
   }
   
   void setSAData(SAData saData)
   {
     m_SAData = saData;
   }
   
   void setAccessibleController(AccessibleController controller)
   {
    m_AccessibleController = controller;
   }
   
   SAData getSAData()
   {
    return m_SAData;
   }
   
   AccessibleController getAccessibleController()
   {
   	return m_AccessibleController;
   }
}
