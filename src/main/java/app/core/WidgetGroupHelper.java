/*
 * Builds per-orientation groups of constraint widgets. resolveGroup finds, merges or creates the
 * group for a widget and writes the group id onto the widget. It then passes the group list and
 * the chosen group to findDependents on each of the widget's anchors, so connected widgets join
 * the same group. findGroupById looks a group up by id, and hasDimensionConstraint tests dimension
 * flags.
 */
package app.core;

import java.util.ArrayList;

/**
 * 按方向把部件归入分组的工具方法。
 */
public final class WidgetGroupHelper {

    /**
     * 查找或创建 {@code current} 所属的组，并沿其锚点继续收集依赖部件。
     *
     * @param currentGroup 当前组，可为 {@code null}
     */
    public static Constraint resolveGroup(ConstraintWidget current, int orientation, ArrayList<Constraint> groups, Constraint currentGroup) {
        final int widgetGroupId;

        // Orientation 0 reads the horizontal group id; any other value reads the vertical one.
        if (orientation == 0)
            widgetGroupId = current.horizontalGroup;
        else
            widgetGroupId = current.verticalGroup;

        // The widget already has a group id that differs from currentGroup. The matching group is
        // searched for; if currentGroup exists, moveTo is called from it toward that group and
        // currentGroup is removed from the list. For example, a widget with id 3 and currentGroup
        // 5 ends with group 3 as the current group and group 5 removed. If no listed group
        // matches, currentGroup is left unchanged.
        if (widgetGroupId != -1 && (currentGroup == null || widgetGroupId != currentGroup.id)) {
            for (int i = 0; i < groups.size(); i++) {
                Constraint group = groups.get(i);
                if (group.id == widgetGroupId) {
                    if (currentGroup != null) {
                        currentGroup.moveTo(orientation, group);
                        groups.remove(currentGroup);
                    }
                    // 已有同 id 的组：把当前组并入该组
                    currentGroup = group;
                    break;
                }
            }
        } else if (widgetGroupId != -1) // 已在当前组中
            return currentGroup;
        // Reached when no current group was given and either the widget has no id or its id
        // matched no listed group.
        if (currentGroup == null) {
            if (current instanceof HelperWidget) {
                // 辅助部件：沿用其成员部件已有的组 id
                HelperWidget container = (HelperWidget) current;
                int cid = -1;
                // A helper takes the group id of its first member that has one for this
                // orientation; members with ids -1, 4 and 7 give 4.
                for (int i = 0; i < container.widgetCount; i++) {
                    ConstraintWidget widget = container.widgets[i];
                    if (orientation == 0 && widget.horizontalGroup != -1) {
                        cid = widget.horizontalGroup;
                        break;
                    }
                    if (orientation == 1 && widget.verticalGroup != -1) {
                        cid = widget.verticalGroup;
                        break;
                    }
                }
                if (cid != -1) {
                    for (int i = 0; i < groups.size(); i++) {
                        Constraint group = groups.get(i);
                        if (group.id == cid) {
                            currentGroup = group;
                            break;
                        }
                    }
                }
            }
            // No group was found through the helper, so a new group is created for this
            // orientation.
            if (currentGroup == null) {
                currentGroup = new Constraint(orientation);
            }
            // The group is appended here both when it came from a helper's member and when it was
            // newly created.
            groups.add(currentGroup);
        }
        // Anchors are followed only when add returns true; otherwise the group is returned as it
        // is.
        if (currentGroup.add(current)) {
            if (current instanceof Guideline) {
                Guideline guide = (Guideline) current;
                // A guideline's own anchor is searched in the other orientation: orientation 0
                // searches with 1, and any other value searches with 0.
                guide.anchor.findDependents(guide.orientation == 0 ? 1 : 0, groups, currentGroup);
            }
            if (orientation == 0) {
                // The id is written before the anchors are followed, so a later resolveGroup call
                // for this widget with the same group returns early at the id check.
                current.horizontalGroup = currentGroup.id;
                current.left.findDependents(orientation, groups, currentGroup);
                current.right.findDependents(orientation, groups, currentGroup);
            } else {
                current.verticalGroup = currentGroup.id;
                current.top.findDependents(orientation, groups, currentGroup);
                current.bottom.findDependents(orientation, groups, currentGroup);
                // Vertical grouping also follows the baseline anchor; the center anchor is
                // followed in both orientations.
                current.baseline.findDependents(orientation, groups, currentGroup);
            }
            current.center.findDependents(orientation, groups, currentGroup);
        }
        return currentGroup;
    }

    /**
     * Returns true when either axis's dimension is 1 or 2, or is 4 while that axis's behaviour is
     * not 2. For example, horizontal 4 with behaviour 2 and vertical 0 gives false.
     */
    public static boolean hasDimensionConstraint(int horizontalDimensionBehaviour, int verticalDimensionBehaviour, int horizontalDimension, int verticalDimension) {
        return ((horizontalDimension == 1 || horizontalDimension == 2
                || (horizontalDimension == 4 && horizontalDimensionBehaviour != 2))
                || (verticalDimension == 1 || verticalDimension == 2
                || (verticalDimension == 4 && verticalDimensionBehaviour != 2)));
    }

    public static Constraint findGroupById(ArrayList<Constraint> groups, int id) {
        // Returns the first group with a matching id, or null when none matches or the list is
        // empty.
        for (int i = 0, count = groups.size(); i < count; i++) {
            Constraint group = groups.get(i);
            if (id == group.id) {
                return group;
            }
        }
        return null;
    }
}
