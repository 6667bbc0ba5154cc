/*
 * Represents one side, center or baseline of a layout widget and its link to an anchor on another
 * widget. connectTo records the target and adds this anchor to the target's dependents set, while
 * reset removes it again and clears the margins, so the two stay in step only when links change
 * through these methods. getEffectiveMargin chooses between the connection margin and the gone
 * margin from the visibility of both owners. isValidConnection decides which Type pairs may link,
 * and addToSolver hands each dependent's owner to WidgetGroupHelper.resolveGroup.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;

public final class ConstraintAnchor {
    public Buffer2 solverVariable;
    public ConstraintAnchor target;
    public final Type type;
    public final ConstraintWidget owner;
    /**
     * Anchors whose target is this one; reset sets it back to null once it becomes empty, and
     * connectTo creates it on demand.
     */
    public HashSet<ConstraintAnchor> dependents = null;
    public int margin;
    /**
     * Set only by setMargin; getMargin returns 0 while this is false.
     */
    public boolean hasMargin;
    public int connectionMargin = 0;
    /**
     * Integer.MIN_VALUE means no gone margin is set, and getEffectiveMargin then falls back to
     * connectionMargin.
     */
    public int goneMargin = Integer.MIN_VALUE;

    public ConstraintAnchor(ConstraintWidget owner, Type type) {
        this.owner = owner;
        this.type = type;
    }

    /**
     * A null target disconnects and returns true. Otherwise the link is made only when
     * forceConnect is set or isValidConnection allows it; a false result leaves the anchor
     * unchanged.
     */
    public final boolean connectTo(ConstraintAnchor target, int margin, int goneMargin, boolean forceConnect) {
        if (target == null) {
            reset();
            return true;
        } else if (forceConnect || isValidConnection(target)) {
            this.target = target;
            if (target.dependents == null) {
                target.dependents = new HashSet<>();
            }

            HashSet<ConstraintAnchor> targetDependents = this.target.dependents;
            if (targetDependents != null) {
                targetDependents.add(this);
            }

            this.connectionMargin = margin;
            this.goneMargin = goneMargin;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resolves the group of every widget linked to this anchor, passing the same index, list and
     * constraint for each; it does nothing when there are no dependents.
     */
    public final void addToSolver(int index, ArrayList<Constraint> constraints, Constraint constraint) {
        if (this.dependents != null) {
            for (ConstraintAnchor dependent : this.dependents) {
                WidgetGroupHelper.resolveGroup(dependent.owner, index, constraints, constraint);
            }
        }
    }

    public final int getMargin() {
        return this.hasMargin ? this.margin : 0;
    }

    /**
     * Example: with connectionMargin 8 and goneMargin 16, this returns 16 when the target's owner
     * is GONE and 8 when it is visible. It returns 0 whenever this anchor's own owner is GONE.
     */
    public final int getEffectiveMargin() {
        if (this.owner.visibility == View.GONE) {
            return 0;
        } else {
            if (this.goneMargin != Integer.MIN_VALUE) {
                if (this.target != null && this.target.owner.visibility == View.GONE) {
                    return this.goneMargin;
                }
            }

            return this.connectionMargin;
        }
    }

    /**
     * Only LEFT, TOP, RIGHT and BOTTOM map to a field on the owner, and each returns the owner's
     * anchor for the same side.
     */
    public final ConstraintAnchor getAnchorOnOwner() {
        switch (this.type) {
            case LEFT:
                return this.owner.left;
            case TOP:
                return this.owner.top;
            case RIGHT:
                return this.owner.right;
            case BOTTOM:
                return this.owner.bottom;
            case NONE:
            case CENTER:
            case BASELINE:
            case CENTER_X:
            case CENTER_Y:
                return null;
            default:
                // Every Type constant is handled above, so this is reached only if the enum gains
                // a constant.
                throw new AssertionError(this.type.name());
        }
    }

    public final boolean hasConnectedDependents() {
        if (this.dependents == null) {
            return false;
        } else {
            for (ConstraintAnchor dependent : this.dependents) {
                // Anchors other than the four sides have no anchor on their owner.
                if (dependent.getAnchorOnOwner() != null && dependent.getAnchorOnOwner().isConnected()) {
                    return true;
                }
            }

            return false;
        }
    }

    public final boolean hasDependents() {
        return this.dependents != null && this.dependents.size() > 0;
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    /**
     * Same-type links are allowed, except that BASELINE to BASELINE needs both owners to have a
     * baseline. Example: LEFT may link to RIGHT, and to CENTER_X only when the target's owner is a
     * Guideline; TOP to LEFT is refused.
     */
    public final boolean isValidConnection(ConstraintAnchor target) {
        if (target == null) {
            return false;
        } else if (target.type == this.type) {
            return this.type != Type.BASELINE || target.owner.hasBaseline && this.owner.hasBaseline;
        } else {
            boolean sameAxis;
            // These cases depend on the declaration order of Type; reordering the enum changes
            // the results.
            switch (this.type.ordinal()) {
                // NONE, CENTER_X, CENTER_Y
                case 0:
                case 7:
                case 8:
                    return false;
                // LEFT, RIGHT
                case 1:
                case 3:
                    sameAxis = target.type == Type.LEFT || target.type == Type.RIGHT;
                    if (target.owner instanceof Guideline) {
                        return sameAxis || target.type == Type.CENTER_X;
                    }

                    return sameAxis;
                // TOP, BOTTOM
                case 2:
                case 4:
                    sameAxis = target.type == Type.TOP || target.type == Type.BOTTOM;
                    if (target.owner instanceof Guideline) {
                        return sameAxis || target.type == Type.CENTER_Y;
                    }

                    return sameAxis;
                // BASELINE
                case 5:
                    // BASELINE may link to any type except LEFT and RIGHT.
                    return target.type != Type.LEFT && target.type != Type.RIGHT;
                // CENTER
                case 6:
                    return target.type != Type.BASELINE && target.type != Type.CENTER_X
                            && target.type != Type.CENTER_Y;
                default:
                    throw new AssertionError(this.type.name());
            }
        }
    }

    /**
     * Removes this anchor from its target's dependents, dropping that set to null when it becomes
     * empty, then clears the link and all margins. Its own dependents set is dropped as well,
     * while those dependents keep their target field.
     */
    public final void reset() {
        ConstraintAnchor currentTarget = this.target;
        if (currentTarget != null) {
            HashSet<ConstraintAnchor> targetDependents = currentTarget.dependents;
            if (targetDependents != null) {
                targetDependents.remove(this);
                if (currentTarget.dependents.size() == 0) {
                    currentTarget.dependents = null;
                }
            }
        }

        this.dependents = null;
        this.target = null;
        this.connectionMargin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.hasMargin = false;
        this.margin = 0;
    }

    /**
     * Creates the solver variable on first use and resets the same instance on later calls.
     */
    public final void ensureSolverVariable() {
        if (this.solverVariable == null) {
            this.solverVariable = new Buffer2(1);
        } else {
            this.solverVariable.reset();
        }
    }

    public final void setMargin(int margin) {
        this.margin = margin;
        this.hasMargin = true;
    }

    /**
     * Ignored while the anchor has no target, so the gone margin must be set after connecting.
     */
    public final void setGoneMargin(int goneMargin) {
        if (this.isConnected()) {
            this.goneMargin = goneMargin;
        }
    }

    /**
     * Validated link with no gone margin; same as connectTo with forceConnect false.
     */
    public final boolean connect(ConstraintAnchor target, int margin) {
        return this.connectTo(target, margin, Integer.MIN_VALUE, false);
    }

    @Override
    public final String toString() {
        return owner.debugName + ':' + type.toString();
    }

    public enum Type {
        NONE,
        LEFT,
        TOP,
        RIGHT,
        BOTTOM,
        BASELINE,
        CENTER,
        CENTER_X,
        CENTER_Y;
    }
}
