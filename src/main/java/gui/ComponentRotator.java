package gui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

import javax.swing.JComponent;

/**
 * Paints its single child rotated by angle degrees about the child's centre, and sizes itself to
 * the rotated bounding box.
 */
@SuppressWarnings("serial")
public class ComponentRotator extends JComponent
{
	private double angle;
	private JComponent rotatedComponent;
	private Point center;
	private Dimension sizeOfRotatatedComponent;
	private AffineTransform rotationTransform = new AffineTransform();

	/**
	 * class constructor
	 */
	public ComponentRotator()
	{
		this.setLayout(null);
		angle = 0.0;
	}

	/**
	 * this methos is used to recalculate size of the component and its affine
	 * transform
	 */
	private void updatePrefferedSize()
	{
		if (sizeOfRotatatedComponent != null)
		{
			double angleRAD = Math.toRadians(angle);

			AffineTransform trans = new AffineTransform();

			//here are recalculated preferred size and affine transform 
			trans.setToRotation(angleRAD, sizeOfRotatatedComponent.width / 2,
					sizeOfRotatatedComponent.height / 2);
			Point p[] = new Point[8];
			
			p[0] = new Point(0, 0);
			p[1] = new Point(0, sizeOfRotatatedComponent.height);
			p[2] = new Point(sizeOfRotatatedComponent.width, 0);
			p[3] = new Point(sizeOfRotatatedComponent.width, sizeOfRotatatedComponent.height);

			p[4] = new Point();
			p[5] = new Point();
			p[6] = new Point();
			p[7] = new Point();

			// The four corners are transformed into slots 4 to 7, which leaves the originals in
			// slots 0 to 3.
			trans.transform(p, 0, p, 4, 4);

			// The bounding box of the rotated corners. For example, 100x50 turned by 90 degrees
			// gives 50x100.
			Rectangle r = new Rectangle(p[4]);
			r.add(p[5]);
			r.add(p[6]);
			r.add(p[7]);

			/*
			 * it is important to set rotator preferred size this way to allow
			 * adding this component instance to swing container
			 */
			setSize((int) r.getWidth(), (int) r.getHeight());
			setPreferredSize(getSize());
			setMinimumSize(getSize());
			// The point is rotated first and then shifted by -r.x and -r.y, which brings the box's
			// top-left corner to the origin.
			rotationTransform.setToTranslation(-r.x, -r.y);
			rotationTransform.concatenate(trans);
		}

		// Re-centres on center so that resizing does not make the component drift.
		if (center != null)
		{
			/*
			 * we need to change location too so that component rotated by its
			 * center always stays on the same place
			 */
			setLocation(center.x - this.getSize().width / 2, center.y - this.getSize().height / 2);
		}
	}

	/**
	 * this method is overriden to add rotation and border
	 * 
	 * @param g
	 */
	@Override
	public void paint(Graphics g)
	{
		Graphics2D g2 = (Graphics2D) g;
		
		paintBorder(g2);

		// The original transform is restored at the end, so later painting by the parent is not
		// rotated.
		AffineTransform orig = g2.getTransform();

		AffineTransform temp = new AffineTransform();

		temp.setTransform(orig);
		temp.concatenate(rotationTransform);

		g2.setTransform(temp);

		if (rotatedComponent != null)
		{
			// The layout is null, so no layout manager sizes the child. Its size must be set
			// explicitly before painting.
			rotatedComponent.setSize(sizeOfRotatatedComponent);
		}

		super.paint(g2);

		g2.setTransform(orig);
	}

	/**
	 * this method is overriden to add rotation
	 * 
	 * @return graphics with the rotation applied
	 */
	@Override
	public Graphics getGraphics()
	{
		Graphics2D g2 = (Graphics2D) super.getGraphics();

		AffineTransform temp = new AffineTransform();

		AffineTransform orig = g2.getTransform();

		temp.setTransform(orig);
		temp.concatenate(rotationTransform);

		g2.setTransform(temp);
		// Requires setRotatedComponent to have been called first.
		rotatedComponent.setSize(sizeOfRotatatedComponent);
		return g2;
	}


	public Point getCenter()
	{
		return center;
	}

	public void setCenter(Point center)
	{
		this.center = center;
		updatePrefferedSize();
		repaint();
	}

	public Dimension getSizeOfrotatatedComponent()
	{
		return sizeOfRotatatedComponent;
	}

	public void setSizeOfRotatatedComponent(Dimension sizeOfrotatatedComponent)
	{
		this.sizeOfRotatatedComponent = sizeOfrotatatedComponent;
		updatePrefferedSize();
	}

	/**
	 * it is not necessary to return cloned component, if we return the same
	 * instance it will bring no big difference and still the client code can
	 * modify the component, which is not good practice at all
	 * 
	 * @return rotated component
	 */
	public JComponent getRotatedComponent()
	{
		return rotatedComponent;
	}

	/**
	 * it is not necessary to set cloned component, if we just reference to the
	 * same instance it will bring no big difference and still the client code
	 * can modify the component, which is not good practice at all
	 * 
	 * @param rotatedComponent
	 */
	public void setRotatedComponent(JComponent rotatedComponent)
	{
		this.rotatedComponent = rotatedComponent;
		removeAll();
		add(rotatedComponent);
		// The child's preferred size at this moment becomes the unrotated size.
		setSizeOfRotatatedComponent(rotatedComponent.getPreferredSize());
		updatePrefferedSize();
	}

	public double getAngle()
	{
		return angle;
	}

	public void setAngle(double angle)
	{
		this.angle = angle;
		updatePrefferedSize();
		repaint();
	}

	public void setScale(double scale)
	{
		if (sizeOfRotatatedComponent != null)
		{
			// Changes the stored Dimension in place. Int scaling truncates, so 101 * 0.5 gives 50.
			sizeOfRotatatedComponent.width *= scale;
			sizeOfRotatatedComponent.height *= scale;
			updatePrefferedSize();
		}
	}
}
