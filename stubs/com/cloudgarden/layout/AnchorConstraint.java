/*
 * Stand-in for Jigloo's AnchorConstraint (com.cloudgarden.layout), which no package registry
 * serves: only the members that MainPanel and ResultPanel call. See AnchorLayout.
 */
package com.cloudgarden.layout;

/**
 * Where a component sits in a container laid out by {@link AnchorLayout}: one value and one
 * anchor type for each side.
 */
public class AnchorConstraint {

    /** The side follows from the component's preferred size and the opposite side. */
    public static final int ANCHOR_NONE = 0;
    /** The value is the side's position in thousandths of the parent's width or height. */
    public static final int ANCHOR_REL = 1;
    /** The value is the side's distance in pixels from the same side of the parent. */
    public static final int ANCHOR_ABS = 2;

    final int top, right, bottom, left;
    final int topType, rightType, bottomType, leftType;

    public AnchorConstraint(int top, int right, int bottom, int left,
            int topType, int rightType, int bottomType, int leftType) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
        this.topType = topType;
        this.rightType = rightType;
        this.bottomType = bottomType;
        this.leftType = leftType;
    }
}
