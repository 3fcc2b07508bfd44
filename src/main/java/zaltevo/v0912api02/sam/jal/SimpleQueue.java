/*
 * Synchronized FIFO over a Vector: enqueue appends, dequeue and peek read the front, shift rotates
 * the front to the back, and tail reads the back. On an empty queue those four trace the
 * NoSuchElementException and return null, so a null result cannot tell an empty queue from a
 * queued null.
 */
package zaltevo.v0912api02.sam.jal;

import zaltevo.trace.Trace;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

public class SimpleQueue {
	private Vector m_Queue = null;

	public SimpleQueue() {
		m_Queue = new Vector();
	}

	/**
	 * The enumeration reads the live vector, so the lock covers only its creation.
	 */
	public synchronized Enumeration elements() {
		return m_Queue.elements();
	}

	public synchronized void enqueue(Object obj) {
		m_Queue.addElement(obj);
	}

	public synchronized Object dequeue() {
		Object returnValue = null;

		try {
			returnValue = m_Queue.firstElement();

			m_Queue.removeElementAt(0);
		} catch (NoSuchElementException nsee) {
			Trace.println(79, "SimpleQueue.dequeue - there are no elements in the queue");
			Trace.printStackTrace(79, nsee);
			returnValue = null;
		}

		return returnValue;
	}

	public synchronized Object peek() {
		Object returnValue = null;

		try {
			returnValue = m_Queue.firstElement();
		} catch (NoSuchElementException nsee) {
			Trace.println(79, "SimpleQueue.peek - there are no elements in the queue");
			Trace.printStackTrace(79, nsee);
			returnValue = null;
		}

		return returnValue;
	}

	/**
	 * Moves the front element to the back and returns it: [A, B, C] returns A and leaves [B, C,
	 * A].
	 */
	public synchronized Object shift() {
		Object returnValue = null;

		try {
			returnValue = m_Queue.firstElement();

			m_Queue.removeElementAt(0);

			m_Queue.addElement(returnValue);
		} catch (NoSuchElementException nsee) {
			Trace.println(79, "SimpleQueue.shift - there are no elements in the queue");
			Trace.printStackTrace(79, nsee);
			returnValue = null;
		}

		return returnValue;
	}

	public synchronized Object tail() {
		Object returnValue = null;

		try {
			returnValue = m_Queue.lastElement();
		} catch (NoSuchElementException nsee) {
			Trace.println(79, "SimpleQueue.tail - there are no elements in the queue");
			Trace.printStackTrace(79, nsee);
			returnValue = null;
		}

		return returnValue;
	}

	public int size() {
		return m_Queue.size();
	}
}
