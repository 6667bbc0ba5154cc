/*
 * Holds three mutable 2D points, a start, a pass and an end point, with value equality, hashing
 * and string forms over those fields. ShadowCoordinate is the point type and compares by its exact
 * x and y doubles. Each class has a fluent builder reached through its static builder() method; a
 * field never set on a builder stays null for a point or 0.0 for a coordinate. Both classes keep
 * references as given, so changing a coordinate after it is placed in a triangle also changes that
 * triangle's equality and hash.
 */
package app.core;

public final class ShadowTriangle {

  private ShadowCoordinate startPoint;
  private ShadowCoordinate passPoint;
  private ShadowCoordinate endPoint;

  
  public ShadowTriangle(ShadowCoordinate startPoint, ShadowCoordinate passPoint, ShadowCoordinate endPoint) {
    this.startPoint = startPoint;
    this.passPoint = passPoint;
    this.endPoint = endPoint;
  }

  
  /**
   * The printed label is ShadowTriangleCoordinateBean rather than the class name, so log searches
   * must use that text.
   */
  public String toString() {
    return "ShadowTriangleCoordinateBean(startPoint=" + this.getStartPoint() + ", passPoint=" + this.getPassPoint() + ", endPoint=" + this.getEndPoint() + ")";
  }

  
  public static ShadowTriangle.ShadowTriangleBuilder builder() {
    return new ShadowTriangle.ShadowTriangleBuilder();
  }

  
  /**
   * equals calls canEqual on the other object, so equality holds only when both sides accept each
   * other's type.
   */
  public boolean canEqual(Object other) {
    return other instanceof ShadowTriangle;
  }

  
  /**
   * Compares the three points in order, treating two nulls as equal and a null against a non-null
   * as different; the labeled block applies that same rule to the start point.
   */
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof ShadowTriangle)) {
      return false;
    } else {
      ShadowTriangle other = (ShadowTriangle) o;
      if (!other.canEqual(this)) {
        return false;
      } else {
        label47:
        {
          Object this$startPoint = this.getStartPoint();
          Object other$startPoint = other.getStartPoint();
          if (this$startPoint == null) {
            if (other$startPoint == null) {
              break label47;
            }
          } else if (this$startPoint.equals(other$startPoint)) {
            break label47;
          }

          return false;
        }

        Object this$passPoint = this.getPassPoint();
        Object other$passPoint = other.getPassPoint();
        if (this$passPoint == null) {
          if (other$passPoint != null) {
            return false;
          }
        } else if (!this$passPoint.equals(other$passPoint)) {
          return false;
        }

        Object this$endPoint = this.getEndPoint();
        Object other$endPoint = other.getEndPoint();
        if (this$endPoint == null) {
          if (other$endPoint != null) {
            return false;
          }
        } else if (!this$endPoint.equals(other$endPoint)) {
          return false;
        }

        return true;
      }
    }
  }

  public ShadowCoordinate getEndPoint() {
    return this.endPoint;
  }

  public ShadowCoordinate getPassPoint() {
    return this.passPoint;
  }

  public ShadowCoordinate getStartPoint() {
    return this.startPoint;
  }

  
  /**
   * Folds each point's hash into a running value with multiplier 59, using 43 for a null point.
   * Example: with all three points null the result is ((1*59+43)*59+43)*59+43 = 357642.
   */
  public int hashCode() {
    byte result = 1;
    Object $startPoint = this.getStartPoint();
    int result1 = result * 59 + ($startPoint == null ? 43 : $startPoint.hashCode());
    Object $passPoint = this.getPassPoint();
    result1 = result1 * 59 + ($passPoint == null ? 43 : $passPoint.hashCode());
    Object $endPoint = this.getEndPoint();
    result1 = result1 * 59 + ($endPoint == null ? 43 : $endPoint.hashCode());
    return result1;
  }

  public void setEndPoint(ShadowCoordinate endPoint) {
    this.endPoint = endPoint;
  }

  public void setPassPoint(ShadowCoordinate passPoint) {
    this.passPoint = passPoint;
  }

  public void setStartPoint(ShadowCoordinate startPoint) {
    this.startPoint = startPoint;
  }

  
  /**
   * Leaves all three points null.
   */
  public ShadowTriangle() {
  }

  public static final class ShadowTriangleBuilder {
    private ShadowCoordinate startPoint;
    private ShadowCoordinate passPoint;
    private ShadowCoordinate endPoint;

    /**
     * Package-private, so code outside the package starts a builder through
     * ShadowTriangle.builder().
     */
    ShadowTriangleBuilder() {
    }

    /**
     * Each call creates a new triangle that shares the builder's current point references.
     */
    public ShadowTriangle build()  {
      return new ShadowTriangle(this.startPoint, this.passPoint, this.endPoint);
    }

    public ShadowTriangle.ShadowTriangleBuilder endPoint(ShadowCoordinate endPoint) {
      this.endPoint = endPoint;
      return this;
    }

    public ShadowTriangle.ShadowTriangleBuilder passPoint(ShadowCoordinate passPoint) {
      this.passPoint = passPoint;
      return this;
    }

    public ShadowTriangle.ShadowTriangleBuilder startPoint(ShadowCoordinate startPoint) {
      this.startPoint = startPoint;
      return this;
    }

    public String toString() {
      return "ShadowTriangleCoordinateBean.ShadowTriangleCoordinateBeanBuilder(startPoint=" + this.startPoint + ", passPoint=" + this.passPoint + ", endPoint=" + this.endPoint + ")";
    }
  }

  public static final class ShadowCoordinate {
    private double x;
    private double y;

    
    public String toString() {
      return "ShadowTriangleCoordinateBean.Coordinate(x=" + this.getX() + ", y=" + this.getY() + ")";
    }

    public ShadowCoordinate(double x, double y) {
      this.x = x;
      this.y = y;
    }

    
    public static ShadowCoordinate.ShadowCoordinateBuilder builder() {
      return new ShadowCoordinate.ShadowCoordinateBuilder();
    }

    
    public boolean canEqual(Object other) {
      return other instanceof ShadowCoordinate;
    }

    
    /**
     * Uses Double.compare, so NaN equals NaN while 0.0 and -0.0 are different.
     */
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      } else if (!(o instanceof ShadowCoordinate)) {
        return false;
      } else {
        ShadowCoordinate other = (ShadowCoordinate) o;
        if (!other.canEqual(this)) {
          return false;
        } else if (Double.compare(this.getX(), other.getX()) != 0) {
          return false;
        } else {
          return Double.compare(this.getY(), other.getY()) == 0;
        }
      }
    }

    public double getX() {
      return this.x;
    }

    public double getY() {
      return this.y;
    }

    
    /**
     * Hashes each double by XOR-folding the high and low halves of its doubleToLongBits, which
     * agrees with the Double.compare equality. Example: x = 0.0 and y = 0.0 give 1*59 = 59, then
     * 59*59 = 3481.
     */
    public int hashCode() {
      byte result = 1;
      long $x = Double.doubleToLongBits(this.getX());
      int result1 = result * 59 + (int)($x >>> 32 ^ $x);
      long $y = Double.doubleToLongBits(this.getY());
      result1 = result1 * 59 + (int)($y >>> 32 ^ $y);
      return result1;
    }

    /**
     * Mutates in place, so a coordinate already used as a key in a hash-based collection, directly
     * or inside a triangle, then hashes differently.
     */
    public void setX(double x) {
      this.x = x;
    }

    public void setY(double y) {
      this.y = y;
    }

    public static final class ShadowCoordinateBuilder {
      private double x;
      private double y;

      /**
       * Package-private, so use ShadowCoordinate.builder(); an x or y left unset builds as 0.0.
       */
      ShadowCoordinateBuilder() {
      }

      public ShadowTriangle.ShadowCoordinate build() {
        return new ShadowTriangle.ShadowCoordinate(this.x, this.y);
      }

      public ShadowTriangle.ShadowCoordinate.ShadowCoordinateBuilder x(double x) {
        this.x = x;
        return this;
      }

      public ShadowTriangle.ShadowCoordinate.ShadowCoordinateBuilder y(double y) {
        this.y = y;
        return this;
      }

      public String toString() {
        return "ShadowTriangleCoordinateBean.Coordinate.CoordinateBuilder(x=" + this.x + ", y=" + this.y + ")";
      }
    }
  }
}
