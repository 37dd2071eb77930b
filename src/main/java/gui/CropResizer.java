/*
 * Lets the user move and resize the crop rectangle of a CropPanel with the mouse. mouseMoved picks
 * a cursor from where the pointer sits relative to the rectangle's edges, and that cursor is the
 * state the other handlers share. mousePressed starts a drag only while a non-default cursor is
 * showing, and mouseDragged uses the cursor type to decide which corner, side or whole rectangle
 * follows the pointer. After each drag step every registered listener is notified and the panel is
 * repainted.
 */
package gui;

import gui.interfaces.IProgramListener;
import gui.panels.CropPanel;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

public class CropResizer extends MouseAdapter
{
	private CropPanel cropPanel;

	/**
	 * True from a press on a resize or move cursor until the next release; drag events are ignored
	 * otherwise.
	 */
	private boolean dragging;

	/* Distance in pixels from the crop rectangle edge, when cursor changes to a resize cursor */
	private final int PROX_DIST = 6;

	/**
	 * Offset of the press point from the rectangle's top-left corner, kept so a move does not snap
	 * the corner to the pointer.
	 */
	private int centerX;
	private int centerY;

	/* List contains listeners registered for this class code. */
	private List<IProgramListener> listeners;

	public CropResizer(CropPanel crop)
	{
		cropPanel = crop;
		dragging = false;

		listeners = new ArrayList<IProgramListener>();
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
		if (cropPanel.getCursor() != Cursor.getDefaultCursor())
		{
			dragging = true;
			Point p = e.getPoint();
			Rectangle r = cropPanel.getCropRect();

			centerX = p.x - r.x;
			centerY = p.y - r.y;
		}
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
		dragging = false;
	}

	@Override
	public void mouseDragged(MouseEvent e)
	{
		if (dragging)
		{
			Point p = e.getPoint();
			Rectangle r = cropPanel.getCropRect();

			// The cursor chosen by mouseMoved selects the drag mode. Swing sends mouseMoved only
			// while no button is held, so the mode stays fixed for the whole drag.
			int type = cropPanel.getCursor().getType();
			int dx = p.x - r.x;
			int dy = p.y - r.y;

			int width = 0;
			int height = 0;

			switch (type)
			{
			case Cursor.SW_RESIZE_CURSOR:
				/* Move corner. */
				width = r.width - dx;
				height = dy;
				r.setRect(r.x + dx, r.y, width, height);

				break;
			// The pointer becomes the bottom-right corner: with r at (10,20) and the pointer at
			// (130,80), dx=120 and dy=60, giving width 120 and height 60.
			case Cursor.SE_RESIZE_CURSOR:
				width = dx;
				height = dy;
				r.setRect(r.x, r.y, width, height);

				break;
			case Cursor.NW_RESIZE_CURSOR:
				width = r.width - dx;
				height = r.height - dy;
				r.setRect(r.x + dx, r.y + dy, width, height);

				break;
			case Cursor.NE_RESIZE_CURSOR:
				width = dx;
				height = r.height - dy;
				r.setRect(r.x, r.y + dy, width, height);

				break;
			case Cursor.N_RESIZE_CURSOR:
				height = r.height - dy;
				r.setRect(r.x, r.y + dy, r.width, height);

				break;
			case Cursor.S_RESIZE_CURSOR:
				height = dy;
				r.setRect(r.x, r.y, r.width, height);

				break;
			case Cursor.W_RESIZE_CURSOR:
				/* Move side. */
				width = r.width - dx;
				r.setRect(r.x + dx, r.y, width, r.height);

				break;
			case Cursor.E_RESIZE_CURSOR:
				width = dx;
				r.setRect(r.x, r.y, width, r.height);

				break;
			// Example: a press at (40,30) on r at (10,20) stored offsets 30 and 10. Dragging to
			// (60,50) gives dx=50 and dy=30, so r moves to (30,40), shifting by the same 20,20 as
			// the pointer.
			case Cursor.MOVE_CURSOR:
				/* Recalculate position. */
				r.setRect(r.x + dx - centerX, r.y + dy - centerY, r.width, r.height);

				break;
			default:
				System.out.println("unexpected type: " + type);
				break;
			}

	        /* Notify all listeners of change. */
	        for (IProgramListener listener : listeners) 
	        {
	            listener.cropRectangleChanged();
	        }

			cropPanel.repaint();
		}
	}

	@Override
	public void mouseMoved(MouseEvent e)
	{
		/*
		 * Recalculate position and update cursor - move cursor or resize
		 * cursors
		 */
		Point p = e.getPoint();

		// Outside the rectangle grown by PROX_DIST the default cursor is restored, so a press
		// there does not start a drag.
		if (!isOverRect(p))
		{
			if (cropPanel.getCursor() != Cursor.getDefaultCursor())
			{
				cropPanel.setCursor(Cursor.getDefaultCursor());
			}

			return;
		}

		// The outcode is taken against the rectangle shrunk by PROX_DIST. Together with isOverRect
		// this makes a band about 12 pixels wide around each edge count as an edge or corner, and
		// any point inside the band counts as a move.
		int outcode = getOutcode(p);
		Rectangle r = cropPanel.getCropRect();

		switch (outcode)
		{
		// Each case still checks the distance to the real edge; when that check fails the cursor
		// is left as it was.
		case Rectangle.OUT_LEFT:
			if (Math.abs(p.x - r.x) < PROX_DIST)
			{
				cropPanel.setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
			}
			break;
		case Rectangle.OUT_TOP:
			if (Math.abs(p.y - r.y) < PROX_DIST)
			{
				cropPanel.setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
			}
			break;
		case Rectangle.OUT_TOP | Rectangle.OUT_LEFT:
			if (Math.abs(p.y - r.y) < PROX_DIST)
			{
				if (Math.abs(p.x - r.x) < PROX_DIST)
				{
					cropPanel.setCursor(Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR));
				}
			}
			break;
		case Rectangle.OUT_RIGHT:
			if (Math.abs(p.x - (r.x + r.width)) < PROX_DIST)
			{
				cropPanel.setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
			}
			break;
		case Rectangle.OUT_TOP | Rectangle.OUT_RIGHT:
			if (Math.abs(p.x - (r.x + r.width)) < PROX_DIST)
			{
				if (Math.abs(p.y - r.y) < PROX_DIST)
				{
					cropPanel.setCursor(Cursor.getPredefinedCursor(Cursor.NE_RESIZE_CURSOR));
				}
			}
			break;
		case Rectangle.OUT_BOTTOM:
			if (Math.abs(p.y - (r.y + r.height)) < PROX_DIST)
			{
				cropPanel.setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
			}
			break;
		case Rectangle.OUT_BOTTOM | Rectangle.OUT_LEFT:
			if (Math.abs(p.x - r.x) < PROX_DIST)
			{
				if (Math.abs(p.y - (r.y + r.height)) < PROX_DIST)
				{
					cropPanel.setCursor(Cursor.getPredefinedCursor(Cursor.SW_RESIZE_CURSOR));
				}
			}
			break;
		case Rectangle.OUT_BOTTOM | Rectangle.OUT_RIGHT:
			if (Math.abs(p.x - (r.x + r.width)) < PROX_DIST)
			{
				if (Math.abs(p.y - (r.y + r.height)) < PROX_DIST)
				{
					cropPanel.setCursor(Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR));
				}
			}
			break;
		default:
			cropPanel.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
		}
	}

	/**
	 * Method used for getting position of the cursor relative to the inner
	 * part of crop rectangle (shrunk by proximity distance).
	 */
	private int getOutcode(Point p)
	{
		// Cloned so that grow works on a copy rather than on the rectangle returned by
		// getCropRect.
		Rectangle r = (Rectangle) cropPanel.getCropRect().clone();
		r.grow(-PROX_DIST, -PROX_DIST);
		return r.outcode(p.x, p.y);
	}

	/**
	 * Method used for checking whether or not cursor is over crop rectangle.
	 */
	private boolean isOverRect(Point p)
	{
		Rectangle r = (Rectangle) cropPanel.getCropRect().clone();
		r.grow(PROX_DIST, PROX_DIST);

		return (r.contains(p));
	}

    /**
     * Method used for registering program listener to this panel.
     * 
     * @param toAdd
     *          .. program listener to be added.
     */
    public void addListener(IProgramListener toAdd)
    {
        listeners.add(toAdd);
    }
}
