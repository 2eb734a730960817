package unnamed;

/**
 * A vector with 3 components for 3D space.
 */
public class Vector3 {

	// components
	public double x, y, z;
		
	/** computes a dot product of the given arguments and returns the result */
	public static double dot(Vector3 a, Vector3 b)
	{
		return a.x*b.x + a.y*b.y + a.z*b.z;
	}
	
	/** compute result=a+b */
	public static void add(Vector3 a, Vector3 b, Vector3 result)
	{
		result.set(a.x + b.x, a.y + b.y, a.z + b.z);
	}
	
	/** compute the component index of the maximum absolute vector component **/
	public static int maxAbsAxis(Vector3 v)
	{
		double x = Math.abs(v.x);
		double y = Math.abs(v.y);
		double z = Math.abs(v.z);
		if ( x > y ) return ( x > z ) ? 0 : 2;
		else return ( y > z ) ? 1 : 2;
	}

	/** Given the vector v0, compute a normalized vector result that is perpendicular to v0. */
	public static void setOrthogonal(Vector3 v0, Vector3 result)
	{
		int axis = maxAbsAxis(v0) - 1;
		if (axis < 0) axis = 2;
		result.setZero();
		result.setComponent(axis, 1.0);
		Vector3.cross(v0, result, result);
		result.normalize();
	}
	
	/** compute result=a-b */
	public static void subtract(Vector3 a, Vector3 b, Vector3 result)
	{
		result.set(a.x - b.x, a.y - b.y, a.z - b.z);
	}
	
	/** computes a cross product of the given arguments and returns the result in result */
	public static void cross(Vector3 a, Vector3 b, Vector3 result)
	{
		result.set(a.y*b.z - a.z*b.y, a.z*b.x - a.x*b.z, a.x*b.y - a.y*b.x);
	}
	
	public void setZero()
	{
		this.x = 0.0;
		this.y = 0.0;
		this.z = 0.0;
	}
	
	public void scale(double s)
	{
		this.x *= s;
		this.y *= s;
		this.z *= s;
	}
	
	public void set(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public void setComponent(int axis, double val)
	{
		if (axis == 0) this.x = val;
		else if (axis == 1) this.y = val;
		else this.z = val;
	}
	
	public void copyFrom(Vector3 v)
	{
		this.x = v.x;
		this.y = v.y;
		this.z = v.z;
	}
	
	public void normalize()
	{
		double mg = this.length();
		if (mg != 0.0) this.scale(1.0 / mg);
	}
	
	public double length()
	{
		return Math.sqrt(
				this.x * this.x
				+ this.y * this.y
				+ this.z * this.z );
	}
	
	@Override
	public String toString()
	{
		return "{ " + Double.toString(x) + ", " + Double.toString(y) + ", " + Double.toString(z) + " }";
	}
}
