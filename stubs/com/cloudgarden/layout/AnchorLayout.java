/*
 * Stand-in for Jigloo's AnchorLayout (com.cloudgarden.layout), which no package registry serves:
 * a small layout manager of our own that places each child by its AnchorConstraint.
 */
package com.cloudgarden.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Lays out each child by its {@link AnchorConstraint}: ABS sides keep their distance in pixels
 * from the same side of the parent, REL sides sit at thousandths of the parent's width or height,
 * and a NONE side follows from the child's preferred size and the opposite side.
 */
public class AnchorLayout implements LayoutManager2 {

    private final Map<Component, AnchorConstraint> constraints = new HashMap<Component, AnchorConstraint>();

    public void addLayoutComponent(Component comp, Object constraint) {
        constraints.put(comp, (AnchorConstraint) constraint);
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
        constraints.remove(comp);
    }

    public void layoutContainer(Container parent) {
        for (Component comp : parent.getComponents()) {
            AnchorConstraint c = constraints.get(comp);
            if (c == null)
                continue;
            Dimension preferred = comp.getPreferredSize();
            int[] x = span(c.left, c.leftType, c.right, c.rightType, parent.getWidth(), preferred.width);
            int[] y = span(c.top, c.topType, c.bottom, c.bottomType, parent.getHeight(), preferred.height);
            comp.setBounds(x[0], y[0], x[1] - x[0], y[1] - y[0]);
        }
    }

    /**
     * Start and end of a child along one axis of the parent's length {@code size}.
     */
    private static int[] span(int start, int startType, int end, int endType, int size, int preferred) {
        int from = startType == AnchorConstraint.ANCHOR_REL ? start * size / 1000
                : startType == AnchorConstraint.ANCHOR_ABS ? start : 0;
        int to = endType == AnchorConstraint.ANCHOR_REL ? end * size / 1000 : size - end;
        if (endType == AnchorConstraint.ANCHOR_NONE)
            to = from + preferred;
        else if (startType == AnchorConstraint.ANCHOR_NONE)
            from = to - preferred;
        return new int[] { from, to };
    }

    public Dimension preferredLayoutSize(Container parent) {
        Dimension size = new Dimension();
        for (Component comp : parent.getComponents()) {
            Dimension preferred = comp.getPreferredSize();
            size.width = Math.max(size.width, preferred.width);
            size.height = Math.max(size.height, preferred.height);
        }
        Insets insets = parent.getInsets();
        size.width += insets.left + insets.right;
        size.height += insets.top + insets.bottom;
        return size;
    }

    public Dimension minimumLayoutSize(Container parent) {
        return new Dimension();
    }

    public Dimension maximumLayoutSize(Container parent) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container parent) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container parent) {
        return 0.5f;
    }

    public void invalidateLayout(Container parent) {
    }
}
