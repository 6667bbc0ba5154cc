/*
 * Places constraint widgets by passing known anchor positions outward. Once a widget's anchor has
 * a position, each widget attached to that anchor is measured if it can be, given a position from
 * the anchor's value, its own margin and its size, and then walked the same way in turn.
 * Horizontal and vertical run as separate recursions, resolveHorizontal and resolveVertical. These
 * call the centering and spread helpers, which call back into the resolver one level deeper. The
 * resolvedHorizontal and resolvedVertical flags on a widget, once set, make later calls for it
 * return at once, and the LinearSystem is only handed through to
 * ConstraintWidgetContainer.measure.
 */
package app.core;

import android.view.View;

import java.util.HashSet;
import java.util.Iterator;

import solver.LinearSystem;
import solver.Metrics;

public final class ConstraintSolver {
  public static Metrics metrics = new Metrics();

  /**
   * Tells whether a widget's size is settled enough to measure it before placing it. An axis
   * qualifies when its behaviour value is 1 or 2, when the widget is already solved on that axis,
   * or when its behaviour is 3 and the match dependency check passes for its match mode; mode 0
   * also needs no dimension ratio. With a positive dimension ratio one qualifying axis is enough;
   * otherwise both must qualify.
   */
  public static boolean canResolveDimension(ConstraintWidget widget) {
    int[] dimensionBehaviours = widget.dimensionBehaviours;
    int horizontalBehaviour = dimensionBehaviours[0];
    int verticalBehaviour = dimensionBehaviours[1];
    // A non-null parent is cast to ConstraintWidgetContainer, so a parent of any other type makes
    // this method throw ClassCastException.
    ConstraintWidget parent = widget.parent;
    ConstraintWidgetContainer parentContainer = null;
    if (parent != null) {
      parentContainer = (ConstraintWidgetContainer) parent;
    }
    // The parent's behaviours are read but not used.
    if (parentContainer != null) {
      int parentHorizontalBehaviour = parentContainer.dimensionBehaviours[0];
    }
    if (parentContainer != null) {
      int parentVerticalBehaviour = parentContainer.dimensionBehaviours[1];
    }
    // Index 0 of dimensionBehaviours is the horizontal axis and index 1 the vertical, matching the
    // 0 and 1 passed to hasMatchDependency.
    boolean canResolveHorizontal = false;
    if ((horizontalBehaviour == 1
        || (widget.isHorizontallySolved())
        || horizontalBehaviour == 2
        || (
        horizontalBehaviour == 3
            && widget.horizontalMatchMode == 0
            && widget.dimensionRatio == 0
            && (
            widget.hasMatchDependency(0)))
        || (
        horizontalBehaviour == 3
            && widget.horizontalMatchMode == 1
            && (
            widget.hasMatchDependency(0, widget.getWidth()))))
    ) {
      canResolveHorizontal = true;
    }
    boolean canResolveVertical = false;
    if ((verticalBehaviour == 1
        || (widget.isVerticallySolved())
        || verticalBehaviour == 2
        || (
        verticalBehaviour == 3
            && widget.verticalMatchMode == 0
            && widget.dimensionRatio == 0
            && (
            widget.hasMatchDependency(1)))
        || (
        verticalBehaviour == 3
            && widget.verticalMatchMode == 1
            && (
            widget.hasMatchDependency(1, widget.getHeight()))))
    ) {
      canResolveVertical = true;
    }
    // Example: ratio 1.5 with only the width resolvable returns true here, while ratio 0 with only
    // the width resolvable falls through and returns false.
    if (widget.dimensionRatio > 0 && (canResolveHorizontal || canResolveVertical)) {
      return true;
    }
    return canResolveHorizontal && canResolveVertical;
  }

  /**
   * Walks the widget's left anchor and then its right anchor, placing each unresolved widget
   * attached to either and recursing into every widget it places. An anchor is walked only when
   * hasMargin is set, and its getMargin() value serves as the anchor's position: each dependent is
   * offset from it by the dependent's own effective margin. The after flag is not read here; it is
   * only passed down the recursion.
   */
  public static void resolveHorizontal(int level, ConstraintWidget widget, LinearSystem system, boolean after) {
    if (widget.resolvedHorizontal) return;
    // Containers are never measured here; other widgets are measured first, but only when they are
    // already resolved and canResolveDimension accepts them.
    if (!(widget instanceof ConstraintWidgetContainer)) {
      if (widget.isResolved() && canResolveDimension(widget)) {
        Metrics metrics = new Metrics();
        ConstraintWidgetContainer.measure(widget, system, metrics);
      }
    }

    ConstraintAnchor left = widget.getAnchor(ConstraintAnchor.Type.LEFT);
    ConstraintAnchor right = widget.getAnchor(ConstraintAnchor.Type.RIGHT);
    int leftMargin = left.getMargin();
    int rightMargin = right.getMargin();
    HashSet<ConstraintAnchor> leftDependents = left.dependents;
    if (leftDependents != null && left.hasMargin) {
      Iterator<ConstraintAnchor> leftDependentIterator = leftDependents.iterator();
      while (leftDependentIterator.hasNext()) {
        ConstraintAnchor leftDependent = leftDependentIterator.next();
        ConstraintWidget child = leftDependent.owner;
        int nextLevel = level + 1;
        // Computed once per child, this result both gates measuring and chooses between the spread
        // path and the direct placement paths below.
        boolean leftResolved = canResolveDimension(child);
        if (child.isResolved() && leftResolved) {
          Metrics metrics = new Metrics();
          ConstraintWidgetContainer.measure(child, system, metrics);
        }

        // A child is centerable when it hangs on this anchor by one side and its opposite side
        // targets an anchor whose position is already known (hasMargin), so both of its ends are
        // fixed.
        boolean centerable = false;
        if (leftDependent == child.left && child.right.target != null && child.right.target.hasMargin) {
          centerable = true;
        } else {
          if (leftDependent == child.right && child.left.target != null && child.left.target.hasMargin) {
            centerable = true;
          }
        }
        int[] dimensionBehaviours = child.dimensionBehaviours;
        int behaviour;
        // A child with horizontal behaviour 3 that cannot be resolved takes the spread path only
        // when every listed condition holds: non-negative min and max width, either gone or match
        // mode 0 with no ratio, not chained, not in a barrier, and centerable. Otherwise it is
        // left unplaced by this walk.
        if (dimensionBehaviours[0] == 3 && !leftResolved) {
          behaviour = dimensionBehaviours[0];
          if (behaviour == 3
              && child.maxWidth >= 0
              && child.minWidth >= 0
              && (child.visibility == View.GONE || (
              child.horizontalMatchMode == 0
                  && child.dimensionRatio == 0))
              && !(child.isHorizontallyChained())
              && !(child.isInBarrier)
              && centerable
              && !(child.isHorizontallyChained()))
          {
            // The widget being walked is passed as parent so that a match mode 2 width can be
            // taken from it or from its parent.
            resolveSpreadHorizontal(nextLevel, widget, system, child, after);
          }
        } else if (!child.isResolved()) {
          // Only the left side is connected, so the left edge sits at this anchor plus the child's
          // margin. Example: an anchor at 100, a margin of 8 and a width of 50 give 108 to 158.
          if (leftDependent == child.left && child.right.target == null) {
            int x = leftMargin + child.left.getEffectiveMargin();
            child.setHorizontalDimension(x, x + child.getWidth());
            resolveHorizontal(nextLevel, child, system, after);
          } else {
            // Only the right side is connected, so the right edge sits at this anchor minus the
            // margin. Example: an anchor at 100, a margin of 8 and a width of 50 give 42 to 92.
            if (leftDependent == child.right && child.left.target == null) {
              int x = leftMargin - child.right.getEffectiveMargin();
              child.setHorizontalDimension(x - child.getWidth(), x);
              resolveHorizontal(nextLevel, child, system, after);
            } else {
              // Both sides are connected, so the child is centered between its targets unless it
              // is in a horizontal chain.
              if (centerable && !(child.isHorizontallyChained())) {
                centerHorizontally(nextLevel, system, child, after);
              }
            }
          }
        }
      }
    }
    // A Guideline's right anchor is not walked, and because the flag is set inside this block, a
    // Guideline's resolvedHorizontal stays false after this call.
    if (!(widget instanceof Guideline)) {
      HashSet<ConstraintAnchor> rightDependents = right.dependents;
      // Same rules as the left loop, but positions are offset from the right anchor's value in
      // rightMargin.
      if (rightDependents != null && right.hasMargin) {
        Iterator<ConstraintAnchor> rightDependentIterator = rightDependents.iterator();
        while (rightDependentIterator.hasNext()) {
          ConstraintAnchor rightDependent = rightDependentIterator.next();
          ConstraintWidget child = rightDependent.owner;
          int nextLevel = level + 1;
          boolean childResolved = canResolveDimension(child);
          if (child.isResolved() && childResolved) {
            Metrics metrics = new Metrics();
            ConstraintWidgetContainer.measure(child, system, metrics);
          }

          boolean centerable = false;
          if (rightDependent == child.left && child.right.target != null && child.right.target.hasMargin) {
            centerable = true;
          } else {
            if (rightDependent == child.right && child.left.target != null && child.left.target.hasMargin) {
              centerable = true;
            }
          }

          int[] dimensionBehaviours = child.dimensionBehaviours;
          int behaviour;
          if (dimensionBehaviours[0] == 3
              && !childResolved) {
            behaviour = dimensionBehaviours[0];
            if (behaviour == 3
                && child.maxWidth >= 0
                && child.minWidth >= 0
                && (child.visibility == View.GONE
                || (
                child.horizontalMatchMode == 0
                    && child.dimensionRatio == 0))
                && (!(child.isHorizontallyChained())
                    && !(child.isInBarrier)
                    && centerable
                    && !(child.isHorizontallyChained())))
            {
              resolveSpreadHorizontal(nextLevel, widget, system, child, after);
            }
          } else if (!child.isResolved()) {
            if (rightDependent == child.left && child.right.target == null) {
              int x = rightMargin + child.left.getEffectiveMargin();
              child.setHorizontalDimension(x, x + child.getWidth());
              resolveHorizontal(nextLevel, child, system, after);
            } else if (rightDependent == child.right && child.left.target == null) {
              int x = rightMargin - child.right.getEffectiveMargin();
              child.setHorizontalDimension(x - child.getWidth(), x);
              resolveHorizontal(nextLevel, child, system, after);
            } else if (centerable && !(child.isHorizontallyChained())) {
              centerHorizontally(nextLevel, system, child, after);
            }
          }
        }
      }
      // Set only after both anchors' dependents have been handled; later calls for this widget
      // then return at the first check.
      widget.resolvedHorizontal = true;
    }
  }

  /**
   * Positions a widget attached on both sides between its two targets by its horizontal bias, then
   * resolves onward from it. When both targets sit at the same position, the bias is forced to 0.5
   * and the widget's own margins are ignored, which centers it on that point; otherwise the
   * margined bounds are used.
   */
  public static void centerHorizontally(int level, LinearSystem system, ConstraintWidget widget, boolean optimize) {
    float horizontalBiasPercent = widget.horizontalBiasPercent;
    int leftTargetMargin = widget.left.target.getMargin();
    int rightTargetMargin = widget.right.target.getMargin();
    int left = leftTargetMargin + widget.left.getEffectiveMargin();
    int right = rightTargetMargin - widget.right.getEffectiveMargin();
    if (leftTargetMargin == rightTargetMargin) {
      horizontalBiasPercent = 0.5f;
    } else {
      leftTargetMargin = left;
      rightTargetMargin = right;
    }
    int width = widget.getWidth();
    // Free space left after the width; if the bounds are inverted, with the left target after the
    // right one, the span is measured the other way.
    int totalSpan = rightTargetMargin - leftTargetMargin - width;
    if (leftTargetMargin > rightTargetMargin) {
      totalSpan = leftTargetMargin - rightTargetMargin - width;
    }
    int distance;
    // Positive space rounds half up, while zero or negative space truncates toward zero. Example:
    // bounds of 10 and 190, a width of 60 and a bias of 0.3 give a span of 120 and a distance of
    // 36, so the widget spans 46 to 106. Equal targets at 100 with a width of 40 give a span of
    // -40 and a distance of -20, so 80 to 120.
    if (totalSpan > 0) {
      distance = (int) ((horizontalBiasPercent * totalSpan) + 0.5f);
    } else {
      distance = (int) (horizontalBiasPercent * totalSpan);
    }
    int resolvedLeft = leftTargetMargin + distance;
    // With inverted bounds the right edge is computed leftward from resolvedLeft, so the two
    // values come out in reverse order.
    int resolvedRight = leftTargetMargin > rightTargetMargin ? resolvedLeft - width : resolvedLeft + width;
    widget.setHorizontalDimension(resolvedLeft, resolvedRight);
    resolveHorizontal(level + 1, widget, system, optimize);
  }

  /**
   * Sizes and places a match-constraint child that hangs between two resolved anchors. When the
   * margined right bound lies before the left one, nothing happens and the widget stays
   * unresolved. parent is the widget whose anchor was being walked, and it is used only for match
   * mode 2.
   */
  public static void resolveSpreadHorizontal(int level, ConstraintWidget parent, LinearSystem system, ConstraintWidget widget, boolean optimize) {
    float horizontalBiasPercent = widget.horizontalBiasPercent;
    int leftTargetMargin = widget.left.target.getMargin();
    int left = leftTargetMargin + widget.left.getEffectiveMargin();
    int rightTargetMargin = widget.right.target.getMargin();
    int right = rightTargetMargin - widget.right.getEffectiveMargin();
    if (right >= left) {
      int width = widget.getWidth();
      // A gone widget keeps its current width.
      if (widget.visibility != View.GONE) {
        int matchedWidth;
        int matchMode = widget.horizontalMatchMode;
        // Mode 2 takes half of bias times the width of parent, or of parent's parent when parent
        // is not a ConstraintWidgetContainer. Mode 0 fills the free space, and any other mode
        // keeps the current width.
        if (matchMode == 2) {
          int parentWidth;
          if (parent instanceof ConstraintWidgetContainer) {
            parentWidth = parent.getWidth();
          } else {
            parentWidth = parent.parent.getWidth();
          }
          matchedWidth = (int) ((horizontalBiasPercent * parentWidth) * 0.5f);
        } else if (matchMode == 0) {
          matchedWidth = (right - left);
        } else {
          matchedWidth = width;
        }
        int minWidth = widget.minWidth;
        int clampedWidth = Math.max(minWidth, matchedWidth);
        int maxWidth = widget.maxWidth;
        // The minimum always applies, while a maxWidth of 0 or less means there is no upper limit.
        if (maxWidth > 0) {
          clampedWidth = Math.min(maxWidth, clampedWidth);
        }
        width = clampedWidth;
      }
      // Example: bounds of 10 and 190, mode 0, a maxWidth of 100 and a bias of 0.5 clamp the width
      // of 180 to 100. The offset is (80 * 0.5 + 0.5) truncated to 40, so the widget spans 50 to
      // 150.
      int resolved = left + (int) (((right - left) - width) * horizontalBiasPercent + 0.5f);
      int resolvedRight = resolved + width;
      widget.setHorizontalDimension(resolved, resolvedRight);
      resolveHorizontal(level + 1, widget, system, optimize);
    }
  }

  /**
   * Vertical counterpart of centerHorizontally, with the same bias, rounding and equal-target
   * rules but no optimize flag to pass on. Example: targets at 0 and 300 with zero margins, a
   * height of 100 and a bias of 0.5 give a span of 200 and a distance of 100, so the widget spans
   * 100 to 200.
   */
  public static void centerVertically(int level, LinearSystem system, ConstraintWidget widget) {
    float verticalBiasPercent = widget.verticalBiasPercent;
    int topTargetMargin = widget.top.target.getMargin();
    int bottomTargetMargin = widget.bottom.target.getMargin();
    int top = topTargetMargin + widget.top.getEffectiveMargin();
    int bottom = bottomTargetMargin - widget.bottom.getEffectiveMargin();
    if (topTargetMargin == bottomTargetMargin) {
      verticalBiasPercent = 0.5f;
    } else {
      topTargetMargin = top;
      bottomTargetMargin = bottom;
    }
    int height = widget.getHeight();
    int totalSpan = bottomTargetMargin - topTargetMargin - height;
    if (topTargetMargin > bottomTargetMargin) {
      totalSpan = topTargetMargin - bottomTargetMargin - height;
    }
    int distance;
    if (totalSpan > 0) {
      distance = (int) (verticalBiasPercent * totalSpan + 0.5f);
    } else {
      distance = (int) (verticalBiasPercent * totalSpan);
    }
    int resolvedTop = topTargetMargin + distance;
    int resolvedBottom = resolvedTop + height;
    // Unlike the horizontal version, inverted bounds measure the distance upward from the top
    // target and also extend the height upward from there.
    if (topTargetMargin > bottomTargetMargin) {
      resolvedTop = topTargetMargin - distance;
      resolvedBottom = resolvedTop - height;
    }
    widget.setVerticalDimension(resolvedTop, resolvedBottom);
    resolveVertical(level + 1, widget, system);
  }

  /**
   * Vertical counterpart of resolveSpreadHorizontal. It does nothing when the margined bottom lies
   * above the top. Otherwise it sizes by verticalMatchMode: mode 2 from the container height, mode
   * 0 by filling the space, and any other mode from the current height. It then clamps to
   * minHeight and any positive maxHeight, and places by bias.
   */
  public static void resolveSpreadVertical(int level, ConstraintWidget parent, LinearSystem system, ConstraintWidget widget) {
    float verticalBiasPercent = widget.verticalBiasPercent;
    int top = widget.top.target.getMargin();
    top += widget.top.getEffectiveMargin();
    int bottom = widget.bottom.target.getMargin();
    bottom -= widget.bottom.getEffectiveMargin();
    if (bottom >= top) {
      int height = widget.getHeight();
      // A gone widget keeps its current height and is not clamped.
      if (widget.visibility != View.GONE) {
        if (widget.verticalMatchMode == 2) {
          ConstraintWidget container;
          if (parent instanceof ConstraintWidgetContainer) {
            container = parent;
          } else {
            container = parent.parent;
          }
          // Example: a bias of 0.5 and a container 400 high give a height of 100.
          height = (int) ((verticalBiasPercent * 0.5f) * container.getHeight());
        } else if (widget.verticalMatchMode == 0) {
          height = bottom - top;
        }
        height = Math.max(widget.minHeight, height);
        if (widget.maxHeight > 0) {
          height = Math.min(widget.maxHeight, height);
        }
      }
      // Example: top 0, bottom 300, a height of 100 and a bias of 0.25 give an offset of (200 *
      // 0.25 + 0.5) truncated to 50, so the widget spans 50 to 150.
      int resolvedTop = top + (int) ((bottom - top - height) * verticalBiasPercent + 0.5f);
      int resolvedBottom = resolvedTop + height;
      widget.setVerticalDimension(resolvedTop, resolvedBottom);
      resolveVertical(level + 1, widget, system);
    }
  }

  /**
   * Vertical counterpart of resolveHorizontal. It walks the dependents of the top anchor, then the
   * bottom anchor, then the baseline anchor, applying the same measuring, spread, single-side and
   * centering rules to each dependent.
   */
  public static void resolveVertical(int level, ConstraintWidget widget, LinearSystem system) {
    if (widget.resolvedVertical) return;
    if (!(widget instanceof ConstraintWidgetContainer)) {
      if (widget.isResolved() && canResolveDimension(widget)) {
        Metrics metrics = new Metrics();
        ConstraintWidgetContainer.measure(widget, system, metrics);
      }
    }

    ConstraintAnchor top = widget.getAnchor(ConstraintAnchor.Type.TOP);
    ConstraintAnchor bottom = widget.getAnchor(ConstraintAnchor.Type.BOTTOM);
    int topMargin = top.getMargin();
    int bottomMargin = bottom.getMargin();
    HashSet<ConstraintAnchor> topDependents = top.dependents;
    if (topDependents != null && top.hasMargin) {
      Iterator<ConstraintAnchor> topDependentIterator = topDependents.iterator();
      while (topDependentIterator.hasNext()) {
        ConstraintAnchor topDependent = topDependentIterator.next();
        ConstraintWidget child = topDependent.owner;
        int nextLevel = level + 1;
        boolean topResolved = canResolveDimension(child);
        if (child.isResolved() && topResolved) {
          Metrics metrics = new Metrics();
          ConstraintWidgetContainer.measure(child, system, metrics);
        }

        boolean centerable = false;
        if (topDependent == child.top && child.bottom.target != null && child.bottom.target.hasMargin) {
          centerable = true;
        } else {
          if (topDependent == child.bottom && child.top.target != null && child.top.target.hasMargin) {
            centerable = true;
          }
        }
        int[] dimensionBehaviours = child.dimensionBehaviours;
        int behaviour;
        // Index 1 holds the vertical behaviour; the spread path needs the same conditions as the
        // horizontal one, checked against heights and verticalMatchMode.
        if (dimensionBehaviours[1] == 3 && !topResolved) {
          behaviour = dimensionBehaviours[1];
          if (behaviour == 3
              && child.maxHeight >= 0
              && child.minHeight >= 0
              && (child.visibility == View.GONE
              || (
              child.verticalMatchMode == 0
                  && child.dimensionRatio == 0))
              && !(child.isVerticallyChained())
              && !(child.isInBarrier)
              && centerable
              && !(child.isVerticallyChained()))
          {
            resolveSpreadVertical(nextLevel, widget, system, child);
          }
        } else if (!child.isResolved()) {
          // Example: a top anchor at 40, a child top margin of 16 and a height of 30 place the
          // child from 56 to 86.
          if (topDependent == child.top && child.bottom.target == null) {
            int y = topMargin + child.top.getEffectiveMargin();
            child.setVerticalDimension(y, y + child.getHeight());
            resolveVertical(nextLevel, child, system);
          } else {
            if (topDependent == child.bottom && child.top.target == null) {
              // Only the bottom side is connected, so the bottom edge sits at the anchor minus the
              // margin and the top sits one height above it.
              int y = topMargin - child.bottom.getEffectiveMargin();
              child.setVerticalDimension(y - child.getHeight(), y);
              resolveVertical(nextLevel, child, system);
            } else {
              if (centerable && !(child.isVerticallyChained())) {
                centerVertically(nextLevel, system, child);
              }
            }
          }
        }
      }
    }
    // A Guideline stops after its top anchor, so its bottom and baseline dependents are not walked
    // and its resolvedVertical stays false.
    if (widget instanceof Guideline) return;
    HashSet<ConstraintAnchor> bottomDependents = bottom.dependents;
    if (bottomDependents != null && bottom.hasMargin) {
      Iterator<ConstraintAnchor> bottomDependentIterator = bottomDependents.iterator();
      while (bottomDependentIterator.hasNext()) {
        ConstraintAnchor bottomDependent = bottomDependentIterator.next();
        ConstraintWidget child = bottomDependent.owner;
        int nextLevel = level + 1;
        boolean bottomResolved = canResolveDimension(child);
        if (child.isResolved() && bottomResolved) {
          Metrics metrics = new Metrics();
          ConstraintWidgetContainer.measure(child, system, metrics);
        }

        boolean centerable = false;
        if (bottomDependent == child.top && child.bottom.target != null && child.bottom.target.hasMargin) {
          centerable = true;
        } else {
          if (bottomDependent == child.bottom && child.top.target != null && child.top.target.hasMargin) {
            centerable = true;
          }
        }
        int[] dimensionBehaviours = child.dimensionBehaviours;
        int behaviour;
        if (dimensionBehaviours[1] == 3 && !bottomResolved) {
          behaviour = dimensionBehaviours[1];
          if (behaviour == 3
              && child.maxHeight >= 0
              && child.minHeight >= 0
              && (child.visibility == View.GONE
              || (
              child.verticalMatchMode == 0
                  && child.dimensionRatio == 0))
              && (!(child.isVerticallyChained())
                  && !(child.isInBarrier)
                  && centerable
                  && !(child.isVerticallyChained())))
          {
            resolveSpreadVertical(nextLevel, widget, system, child);
          }
        } else if (!child.isResolved()) {
          if (bottomDependent == child.top && child.bottom.target == null) {
            // Dependents of the bottom anchor take bottomMargin as the position, so a child whose
            // top targets it starts at that value plus its own top margin.
            int y = bottomMargin + child.top.getEffectiveMargin();
            child.setVerticalDimension(y, y + child.getHeight());
            resolveVertical(nextLevel, child, system);
          } else {
            if (bottomDependent == child.bottom && child.top.target == null) {
              int y = bottomMargin - child.bottom.getEffectiveMargin();
              child.setVerticalDimension(y - child.getHeight(), y);
              resolveVertical(nextLevel, child, system);
            } else {
              if (centerable && !(child.isVerticallyChained())) {
                centerVertically(nextLevel, system, child);
              }
            }
          }
        }
      }
    }
    // Only a child whose own baseline anchor is the dependent gets placed here; a child with
    // vertical behaviour 3 that cannot be resolved is skipped.
    ConstraintAnchor baseline = widget.getAnchor(ConstraintAnchor.Type.BASELINE);
    if (baseline.dependents != null && baseline.hasMargin) {
      int baselineMargin = baseline.getMargin();
      Iterator<ConstraintAnchor> baselineDependentIterator = baseline.dependents.iterator();
      while (baselineDependentIterator.hasNext()) {
        ConstraintAnchor baselineDependent = baselineDependentIterator.next();
        ConstraintWidget child = baselineDependent.owner;
        int nextLevel = level + 1;
        boolean baselineResolved = canResolveDimension(child);
        if (child.isResolved() && baselineResolved) {
          Metrics metrics = new Metrics();
          ConstraintWidgetContainer.measure(child, system, metrics);
        }
        if (!(child.dimensionBehaviours[1] == 3 && !baselineResolved)) {
          if (!child.isResolved()) {
            if (baselineDependent == child.baseline) {
              int baselineValue = child.baseline.getEffectiveMargin() + baselineMargin;
              // With a baseline, the child's top is the baseline position minus its
              // baselineDistance, and the results are stored in its top, bottom and baseline
              // anchors through setMargin. Example: a baseline at 200, a margin of 0, a
              // baselineDistance of 30 and a height of 50 give a top of 170 and a bottom of 220. A
              // child without a baseline is not positioned but is still walked.
              if (child.hasBaseline) {
                int childTop = baselineValue - child.baselineDistance;
                int childBottom = child.height + childTop;
                child.y = childTop;
                child.top.setMargin(childTop);
                child.bottom.setMargin(childBottom);
                child.baseline.setMargin(baselineValue);
                // Here child.y is set directly rather than through setVerticalDimension, and the
                // baseline is flagged as placed.
                child.resolvedBaseline = true;
              }
              resolveVertical(nextLevel, child, system);
            } else {
              continue;
            }
          }
        }
      }
    }
    // Only non-Guideline widgets reach this line, after all three anchor walks.
    widget.resolvedVertical = true;
  }
}
