// Stand-in for the RelativeLayout library, which no registry serves; written from this project's callers only.
package com.relative.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Lays the children out in one line: axis 0 left to right, axis 1 top to bottom, with gap pixels
 * between them. A child added with a Float constraint gets that share (out of 100) of the length
 * left after the gaps and the children without a constraint, which keep their preferred size.
 * With fill on, children stretch across the other axis; alignment (0 to 100) places the length
 * the shares leave unused.
 */
public class RelativeLayout implements LayoutManager2 {

	private final int axis;
	private final int gap;
	private boolean fill = false;
	private float alignment = 0f;
	private final Map<Component, Float> shares = new HashMap<Component, Float>();

	public RelativeLayout(int axis, int gap) {
		this.axis = axis;
		this.gap = gap;
	}

	public void setFill(boolean fill) {
		this.fill = fill;
	}

	public void setAlignment(Float alignment) {
		this.alignment = alignment;
	}

	@Override
	public void addLayoutComponent(Component comp, Object constraints) {
		if (constraints instanceof Float) {
			shares.put(comp, (Float) constraints);
		}
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
	}

	@Override
	public void removeLayoutComponent(Component comp) {
		shares.remove(comp);
	}

	@Override
	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets in = parent.getInsets();
			int length = along(parent.getSize()) - (axis == 0 ? in.left + in.right : in.top + in.bottom);
			int across = cross(parent.getSize()) - (axis == 0 ? in.top + in.bottom : in.left + in.right);
			int visible = 0;
			int fixed = 0;
			float total = 0f;
			for (Component c : parent.getComponents()) {
				if (!c.isVisible()) continue;
				visible++;
				Float share = shares.get(c);
				if (share == null) fixed += along(c.getPreferredSize());
				else total += share;
			}
			int free = Math.max(0, length - fixed - Math.max(0, visible - 1) * gap);
			float divisor = Math.max(100f, total);
			int used = fixed + Math.max(0, visible - 1) * gap + Math.round(free * total / divisor);
			int pos = Math.round((length - used) * alignment / 100f);
			float done = 0f;
			for (Component c : parent.getComponents()) {
				if (!c.isVisible()) continue;
				Float share = shares.get(c);
				int size;
				if (share == null) {
					size = along(c.getPreferredSize());
				} else {
					// Rounded on the running total, so the shares fill their length exactly.
					size = Math.round(free * (done + share) / divisor) - Math.round(free * done / divisor);
					done += share;
				}
				int width = fill ? across : Math.min(across, cross(c.getPreferredSize()));
				int offset = (across - width) / 2;
				if (axis == 0) c.setBounds(in.left + pos, in.top + offset, size, width);
				else c.setBounds(in.left + offset, in.top + pos, width, size);
				pos += size + gap;
			}
		}
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		return size(parent, true);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return size(parent, false);
	}

	@Override
	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	@Override
	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	@Override
	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	@Override
	public void invalidateLayout(Container target) {
	}

	private Dimension size(Container parent, boolean preferred) {
		int length = 0;
		int across = 0;
		int visible = 0;
		for (Component c : parent.getComponents()) {
			if (!c.isVisible()) continue;
			Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
			length += along(d);
			across = Math.max(across, cross(d));
			visible++;
		}
		length += Math.max(0, visible - 1) * gap;
		Insets in = parent.getInsets();
		if (axis == 0) return new Dimension(length + in.left + in.right, across + in.top + in.bottom);
		return new Dimension(across + in.left + in.right, length + in.top + in.bottom);
	}

	private int along(Dimension d) {
		return axis == 0 ? d.width : d.height;
	}

	private int cross(Dimension d) {
		return axis == 0 ? d.height : d.width;
	}
}
