/*
 * Orders OrderedQueue entries by ascending getOrder(), returning -1, 0 or 1.
 */
package app.bootstrap;

import com.torlanix.OrderedQueue;

import java.util.Comparator;

public final class OrderComparator implements Comparator {
   public static final OrderComparator INSTANCE = new OrderComparator();

   @Override
   public final int compare(Object first, Object second) {
      // Both arguments are cast, so a non-Entry throws ClassCastException; orders 3 and 7 give -1.
      return ((OrderedQueue.Entry)first).getOrder() < ((OrderedQueue.Entry)second).getOrder() ? -1 : (((OrderedQueue.Entry)first).getOrder() == ((OrderedQueue.Entry)second).getOrder() ? 0 : 1);
   }
}
