package zaltevo.v1120api13.sam.jal;

import zaltevo.trace.Trace;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Simple mechanism to synchronize a Vector Commands must be synchronized
 */
public class SimpleQueue
{
	// Private class members
	private Vector m_Queue = new Vector();

   /** Get the enumeration  */
	public synchronized Enumeration elements()
	{
		return m_Queue.elements();
	}


   /** Add an element to the end of the queue  */
	public synchronized void enqueue( Object obj )
	{
		m_Queue.addElement( obj );
	}

   /**  Get the first element on the queue (ie remove it and retrieve it ) */
	public synchronized Object dequeue()
	{
      Object obj = null;

      try {
         obj        = m_Queue.firstElement();
         m_Queue.removeElementAt( 0 );
      } catch (NoSuchElementException e) {
         obj = null;
      }

      return obj;
	}

	public synchronized Object peek()
	{
      Object obj = null;

      try {
         obj = m_Queue.firstElement();
      } catch ( NoSuchElementException e ) {
         Trace.println( 79, "SimpleQueue.peek - there are no elements in the queue" );
         Trace.printStackTrace( 79, e );
         obj = null;
      }

      return obj;
	}
   
	public synchronized Object shift()
	{
      Object obj = null;

      try {
         obj         = m_Queue.firstElement();
         m_Queue.removeElementAt( 0 );
         m_Queue.addElement( obj );
      } catch ( NoSuchElementException e ) {
         Trace.println( 79, "SimpleQueue.shift - there are no elements in the queue" );
         Trace.printStackTrace( 79, e );
         obj = null;
      }

      return obj;
	}
   
	public synchronized Object tail()
	{
      Object obj = null;

      try {
         obj = m_Queue.lastElement();
      } catch ( NoSuchElementException e ) {
         Trace.println( 79, "SimpleQueue.tail - there are no elements in the queue" );
         Trace.printStackTrace( 79, e );
         obj = null;
      }

      return obj;
	}

   /** Get the size of the queue */
   public int size()
   {
		return m_Queue.size();
   }
}
