/*
 * Implements the child side of nested scrolling for hostView. startNestedScrollWithType climbs the
 * ancestors until one accepts and stores it by input type. The dispatch methods then forward
 * pre-scroll, scroll and fling deltas to the stored parent, and stopNestedScrollWithType notifies
 * it and clears the slot. Parents implementing NestedScrollParent get typed callbacks; other
 * parents are reached through NestedScrollingCompat only for TYPE_TOUCH, with AbstractMethodError
 * caught. Dispatches return false while disabled or with no stored parent, so a successful start
 * must come first.
 */
package app.core;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;

import java.util.Objects;

/**
 * Routes nested-scroll events from hostView to the ancestor that accepted them. TYPE_TOUCH and
 * TYPE_NON_TOUCH each track their own parent; any other type never has one.
 */
public final class NestedScrollHelper {
   /**
    * Gates every dispatch and the ancestor walk. It starts false, so
    * setNestedScrollingEnabled(true) must run before scrolling can be shared.
    */
   public boolean nestedScrollEnabled;
   public ViewParent nestedParentTouch;
   public ViewParent nestedParentNonTouch;
   /**
    * Lazily created two-element scratch array used when a caller passes no consumed array. Its
    * contents are only valid until the next dispatch.
    */
   public int[] tempOffsets;
   public final View hostView;

   public NestedScrollHelper(View hostView) {
      this.hostView = hostView;
   }

   /**
    * Returns false when disabled or when no touch parent is stored; otherwise it returns the
    * parent's answer.
    */
   public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean dependsOnType) {
      if (nestedScrollEnabled) {
         ViewParent parent = getParentForType(ViewCompat.TYPE_TOUCH);
         if (parent != null) {
            boolean result = false;

            try {
               // Flings only ever go to the touch parent. If that parent lacks the
               // callback, the result stays false instead of the call throwing.
               result = NestedScrollingCompat.onNestedFling(parent, hostView, velocityX, velocityY, dependsOnType);
            } catch (AbstractMethodError e) {
               Objects.toString(parent);
            }

            return result;
         }
      }

      return false;
   }

   /**
    * Like dispatchNestedFling, only the touch parent is consulted, whatever type started the
    * scroll.
    */
   public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
      if (nestedScrollEnabled) {
         ViewParent parent = getParentForType(ViewCompat.TYPE_TOUCH);
         if (parent != null) {
            boolean result = false;

            try {
               result = NestedScrollingCompat.onNestedPreFling(parent, hostView, velocityX, velocityY);
            } catch (AbstractMethodError e) {
               Objects.toString(parent);
            }

            return result;
         }
      }

      return false;
   }

   /**
    * Returns true only if the parent consumed part of dx or dy. A supplied consumed array receives
    * the parent's share.
    */
   public final boolean dispatchNestedPreScrollWithType(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
      if (nestedScrollEnabled) {
         ViewParent parent = getParentForType(type);
         if (parent == null) {
            return false;
         }

         // Zero deltas skip the parent entirely and report no window movement.
         if (dx == 0 && dy == 0) {
            if (offsetInWindow != null) {
               offsetInWindow[0] = 0;
               offsetInWindow[1] = 0;
            }

            return false;
         }

         int startX = 0;
         int startY = 0;
         // The window position is sampled before and after the parent acts, so offsetInWindow ends
         // up holding hostView's movement. E.g. y going from 300 to 280 leaves -20.
         if (offsetInWindow != null) {
            this.hostView.getLocationInWindow(offsetInWindow);
            startX = offsetInWindow[0];
            startY = offsetInWindow[1];
         }

         int[] accumulated = consumed;
         if (consumed == null) {
            if (tempOffsets == null) {
               tempOffsets = new int[2];
            }

            accumulated = tempOffsets;
         }

         // Reset even when the caller supplied the array, so the result reflects this call alone.
         accumulated[0] = 0;
         accumulated[1] = 0;
         if (parent instanceof NestedScrollParent) {
            ((NestedScrollParent)parent).onNestedPreScroll(hostView, dx, dy, accumulated, type);
         } else if (type == ViewCompat.TYPE_TOUCH) {
            try {
               NestedScrollingCompat.onNestedPreScroll(parent, hostView, dx, dy, accumulated);
            } catch (AbstractMethodError e) {
               Objects.toString(parent);
            }
         }

         if (offsetInWindow != null) {
            this.hostView.getLocationInWindow(offsetInWindow);
            offsetInWindow[0] -= startX;
            offsetInWindow[1] -= startY;
         }

         return accumulated[0] != 0 || accumulated[1] != 0;
      } else {
         return false;
      }
   }

   /**
    * Returns true whenever nonzero deltas reach a stored parent, whatever that parent consumed.
    */
   public final boolean dispatchNestedScrollWithType(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
      if (nestedScrollEnabled) {
         ViewParent parent = getParentForType(type);
         if (parent == null) {
            return false;
         }

         if (dxConsumed == 0 && dyConsumed == 0 && dxUnconsumed == 0 && dyUnconsumed == 0) {
            if (offsetInWindow != null) {
               offsetInWindow[0] = 0;
               offsetInWindow[1] = 0;
            }

            return false;
         }

         int startX = 0;
         int startY = 0;
         if (offsetInWindow != null) {
            this.hostView.getLocationInWindow(offsetInWindow);
            startX = offsetInWindow[0];
            startY = offsetInWindow[1];
         }

         // Unlike the pre-scroll path, a caller-supplied consumed array is not reset, so the
         // parent adds to its existing values. Only the scratch array is zeroed.
         int[] accumulated = consumed;
         if (consumed == null) {
            if (tempOffsets == null) {
               tempOffsets = new int[2];
            }

            accumulated = tempOffsets;
            accumulated[0] = 0;
            accumulated[1] = 0;
         }

         if (parent instanceof NestedScrollParentWithConsumed) {
            ((NestedScrollParentWithConsumed)parent).onNestedScroll(hostView, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, accumulated);
         } else {
            // Parents without the consumed-reporting callback get the whole unconsumed distance
            // added to accumulated first, e.g. dyUnconsumed 15 adds 15 to accumulated[1].
            accumulated[0] += dxUnconsumed;
            accumulated[1] += dyUnconsumed;
            if (parent instanceof NestedScrollParent) {
               ((NestedScrollParent)parent).onNestedScroll(hostView, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
            } else if (type == ViewCompat.TYPE_TOUCH) {
               try {
                  NestedScrollingCompat.onNestedScroll(parent, hostView, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
               } catch (AbstractMethodError e) {
                  Objects.toString(parent);
               }
            }
         }

         if (offsetInWindow != null) {
            this.hostView.getLocationInWindow(offsetInWindow);
            offsetInWindow[0] -= startX;
            offsetInWindow[1] -= startY;
         }

         return true;
      } else {
         return false;
      }
   }

   public final ViewParent getParentForType(int type) {
      ViewParent parent;
      if (type != ViewCompat.TYPE_TOUCH) {
         if (type != ViewCompat.TYPE_NON_TOUCH) {
            parent = null;
         } else {
            parent = nestedParentNonTouch;
         }
      } else {
         parent = nestedParentTouch;
      }

      return parent;
   }

   /**
    * If the flag was on, ViewHelper.Impl.stopNestedScroll runs on hostView before the new value is
    * stored, even when re-enabling.
    */
   public final void setNestedScrollingEnabled(boolean enabled) {
      if (nestedScrollEnabled) {
         ViewHelper.Impl.stopNestedScroll(hostView);
      }

      nestedScrollEnabled = enabled;
   }

   /**
    * Returns true at once if a parent for this type is already held, even while disabled.
    * Otherwise the climb starts at hostView's direct parent, with child tracking that ancestor's
    * direct child on the path, which can differ from hostView.
    */
   public final boolean startNestedScrollWithType(int axes, int type) {
      if (hasNestedScrollingParentForType(type)) {
         return true;
      } else if (nestedScrollEnabled) {
         ViewParent parent = hostView.getParent();
         View child = hostView;

         for (; parent != null; parent = parent.getParent()) {
            boolean accepted = false;
            if (parent instanceof NestedScrollParent) {
               accepted = ((NestedScrollParent)parent).onStartNestedScroll(child, hostView, axes, type);
            } else if (type == ViewCompat.TYPE_TOUCH) {
               try {
                  accepted = NestedScrollingCompat.onStartNestedScroll(parent, child, hostView, axes);
               } catch (AbstractMethodError e) {
                  Objects.toString(parent);
               }
            }

            if (accepted) {
               // Only TYPE_TOUCH and TYPE_NON_TOUCH are recorded. Another type can still return
               // true without a parent being kept.
               if (type != ViewCompat.TYPE_TOUCH) {
                  if (type == ViewCompat.TYPE_NON_TOUCH) {
                     nestedParentNonTouch = parent;
                  }
               } else {
                  nestedParentTouch = parent;
               }

               if (parent instanceof NestedScrollParent) {
                  ((NestedScrollParent)parent).onNestedScrollAccepted(child, hostView, axes, type);
               } else if (type == ViewCompat.TYPE_TOUCH) {
                  try {
                     NestedScrollingCompat.onNestedScrollAccepted(parent, child, hostView, axes);
                  } catch (AbstractMethodError e) {
                     Objects.toString(parent);
                  }
               }

               return true;
            }

            // A parent that is not a View leaves child unchanged for the next ancestor up.
            if (parent instanceof View) {
               child = (View)parent;
            }
         }
      }

      // Reached when disabled or when no ancestor accepted; nothing is stored.
      return false;
   }

   /**
    * Runs even while disabled. After the parent is notified its slot is cleared, so later
    * dispatches of this type return false until a new start.
    */
   public final void stopNestedScrollWithType(int type) {
      ViewParent parent = getParentForType(type);
      if (parent != null) {
         if (parent instanceof NestedScrollParent) {
            ((NestedScrollParent)parent).onStopNestedScroll(hostView, type);
         } else if (type == ViewCompat.TYPE_TOUCH) {
            try {
               NestedScrollingCompat.onStopNestedScroll(parent, hostView);
            } catch (AbstractMethodError e) {
               Objects.toString(parent);
            }
         }

         if (type != ViewCompat.TYPE_TOUCH) {
            if (type == ViewCompat.TYPE_NON_TOUCH) {
               nestedParentNonTouch = null;
            }
         } else {
            nestedParentTouch = null;
         }
      }

   }

   public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
      return dispatchNestedPreScrollWithType(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
   }

   /**
    * Passes null for consumed, so the result is collected in tempOffsets.
    */
   public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
      return dispatchNestedScrollWithType(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, ViewCompat.TYPE_TOUCH, null);
   }

   public final boolean hasNestedScrollingParentForType(int type) {
      return getParentForType(type) != null;
   }

   public final boolean startNestedScroll(int axes) {
      return startNestedScrollWithType(axes, ViewCompat.TYPE_TOUCH);
   }
}
