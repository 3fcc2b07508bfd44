/*
 * Keeps a first-in-first-out list of objects in a Vector, with every method except size
 * synchronized on the queue. Items join at the tail through enqueue and leave from the head
 * through dequeue. peek and tail read the ends without removing anything, and shift moves the head
 * to the tail so repeated calls rotate through the contents. On an empty queue each reading method
 * traces the NoSuchElementException at level 79 and returns null, so a queued null can't be told
 * apart from an empty queue.
 */
package zaltevo.v0914api02.sam.jal;

import zaltevo.trace.Trace;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

public class SimpleQueue {
    private Vector m_Queue;

    public SimpleQueue() {
    	m_Queue = new Vector();
    }

    /**
     * Enumerates the backing Vector itself rather than a snapshot, and the lock is released on
     * return.
     */
    public synchronized Enumeration elements() {
    	return m_Queue.elements();
    }

    public synchronized void enqueue(Object obj) {
    	m_Queue.addElement(obj);
    }

    public synchronized Object dequeue() {
		Object element = null;

		try {
			element = m_Queue.firstElement();
	    	m_Queue.removeElementAt(0);
		}
		catch (NoSuchElementException e) {
			Trace.println(79,"SimpleQueue.dequeue - there are no elements in the queue");
			Trace.printStackTrace(79,e);
		}
		return element;
	}

    public synchronized Object peek() {
		Object element = null;
		try {
			element = m_Queue.firstElement();
		}
		catch (NoSuchElementException e) {
			Trace.println(79,"SimpleQueue.peek - there are no elements in the queue");
			Trace.printStackTrace(79,e);
		}
		return element;
	}

    /**
     * shift -
     * perform the dequeue process then pass the element to the end of the queue
     * this way we can iterate over the queue without emptying its contents
     * @return head of the queue
     */
    public synchronized Object shift() {
		Object element = null;
		try {
			element = m_Queue.firstElement();
			// For [a, b, c] this returns a and leaves [b, c, a]; calling it size() times visits
			// every element once and restores the original order.
			m_Queue.removeElementAt(0);
			m_Queue.addElement(element);
		}
        catch (NoSuchElementException e) {
			Trace.println(79,"SimpleQueue.shift - there are no elements in the queue");
			Trace.printStackTrace(79,e);
		}
		return element;
	}

    public synchronized Object tail() {
		Object element = null;
		try {
			element = m_Queue.lastElement();
		}
        catch (NoSuchElementException e) {
			Trace.println(79,"SimpleQueue.tail - there are no elements in the queue");
			Trace.printStackTrace(79,e);
		}
		return element;
	}

	/**
	 * Not synchronized here; it relies on Vector's own locking for a consistent count.
	 */
	public int size() {
		return m_Queue.size();
	}

}
