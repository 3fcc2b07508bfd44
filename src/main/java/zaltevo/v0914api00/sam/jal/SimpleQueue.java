/*
 * Provides a first-in first-out queue of arbitrary objects backed by a Vector, with enqueue adding
 * at the end and dequeue removing from the front. Every method except size is synchronized on the
 * queue instance. Reads from an empty queue do not throw: they catch NoSuchElementException, trace
 * it with its stack and return null. A null result can therefore mean either an empty queue or a
 * queued null.
 */
package zaltevo.v0914api00.sam.jal;

import zaltevo.trace.Trace;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

public class SimpleQueue  {

  /**
   * Index 0 is the head of the queue and the last element is its tail.
   */
  private Vector m_Queue;

  public SimpleQueue () {

    m_Queue = new Vector();

  }

  public synchronized Enumeration elements() {

    // Vector enumerations are live, so changes made to the queue after this call can show up while
    // the enumeration is being walked.
    return( m_Queue.elements() );
  }

  public synchronized void enqueue( Object object ) {

    m_Queue.addElement( object );

  }


  public synchronized Object dequeue() {

    Object queuedObject = null;

    try {
      queuedObject = m_Queue.firstElement();
      // The element is read before it is removed so it can be returned; on an empty queue
      // firstElement throws first, and nothing is removed.
      m_Queue.removeElementAt(0);
    }

    catch( NoSuchElementException nse) {
      Trace.println( 79, "SimpleQueue.dequeue - there are no elements in the queue" );
      Trace.printStackTrace (79, nse);
    }

    return( queuedObject );

  }


  public synchronized Object peek() {

    Object queuedObject = null;

    try {
      queuedObject = m_Queue.firstElement();
    }

    catch( NoSuchElementException nse) {
      Trace.println( 79, "SimpleQueue.peek - there are no elements in the queue" );
      Trace.printStackTrace (79, nse);
    }

    return( queuedObject );
  }

  /**
   * Moves the head to the tail and returns it: a queue of A, B, C returns A and becomes B, C, A.
   * With one element the queue is unchanged.
   */
  public synchronized Object shift() {

    Object queuedObject = null;

    try {
      queuedObject = m_Queue.firstElement();
      m_Queue.removeElementAt(0);
      m_Queue.addElement( queuedObject );
    }

    catch( NoSuchElementException nse) {
      Trace.println( 79, "SimpleQueue.shift - there are no elements in the queue" );
      Trace.printStackTrace (79, nse);
    }

    return( queuedObject );
  }

      
  public synchronized Object tail() {

    Object queuedObject = null;

    try {
      queuedObject = m_Queue.lastElement();
    }

    catch( NoSuchElementException nse) {
      Trace.println( 79, "SimpleQueue.tail - there are no elements in the queue" );
      Trace.printStackTrace (79, nse);
    }

    return( queuedObject );
  }


  public int size() {

    return( m_Queue.size() );
  }
}
