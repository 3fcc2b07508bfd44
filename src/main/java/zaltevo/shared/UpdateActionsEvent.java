package zaltevo.shared;

import java.util.EventObject;

/**
 * This event object contains information about a change in the management
 * page, such as a change of the selected storage array.  It carries the
 * world wide name of the storage array that is now selected.
 */
public class UpdateActionsEvent
    extends EventObject
{
   /**
    * A storage array world wide identifier.
    */
   String m_WorldWideName;

   /**
    * The constructor for an update actions event.
    *
    * @param source The object that is the source of the event.
    * @param worldWideName The storage array world wide name.
    */
   public UpdateActionsEvent(Object source, String worldWideName)
   {
      super(source);
      m_WorldWideName = worldWideName;
   } // UpdateActionsEvent


   /**
    * Returns the world wide name of the new storage array selection.
    *
    * @return The storage array world wide name.
    */
   public String getWorldWideName()
   {
      return m_WorldWideName;
   } // getWorldWideName
} // UpdateActionsEvent
