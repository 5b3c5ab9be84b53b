package de.jallalio.algods.snowflake.core;

import de.jallalio.atp.core.annotations.CourseAPI;

import java.awt.Color;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

/**
 * Implements a "Turtle" to which movement and drawing groups can be logged.
 * The plotter acts like a pen on a sheet of paper. A direction is saved and movement
 * results in line paths. This drawing path is stored in a "GeneralPath" element.
 * This can be requested with the method "getPath()".
 */
@CourseAPI
public class Turtle
{
    private float xCoord = 0f;
    private float yCoord = 0f;
    private float rAngle = 0f;
    private float rRadius = 0f;
    private boolean penUp = false;
    private Color penColor = Color.black;
    private int penWidth = 1;

    private float defaultForward = 10f;
    private float defaultAng = 90f;

    private GeneralPath turtleGr = new GeneralPath();

    /**
     * Initializes the turtle.
     */

    public Turtle()
    {

    }

    /**
     * Initializes the turtle based on the position
     *
     * @param xpos pen position X
     * @param ypos pen position Y
     */

    public Turtle(float xpos, float ypos)
    {
        setPenPosition(xpos, ypos);
    }

    /**
     * Initializes the turtle based on position and direction
     */
    public Turtle(float xpos, float ypos, int direction)
    {
        this(xpos, ypos);
        setPenDirection(direction);
    }

    public Turtle(float xpos, float ypos, int direction, float defaultDistance,
                  float defaultAngle)
    {
        this(xpos, ypos, direction);
        this.defaultForward = defaultDistance;
        this.defaultAng = defaultAngle;
    }


    /**
     * Returns the path that the turtle has traveled so far
     */
    public GeneralPath getPath()
    {
        return turtleGr;
    }

    /**
     * The pen moves back the default forward length. The pen
     * direction is not changed.
     */
    public void back()
    {
        forward(-defaultForward);
    }

    /**
     * The pen moves back the specified distance. The pen direction
     * is not changed.
     *
     * @param distance distance to move back
     */
    public void back(float distance)
    {
        forward(-distance);
    }

    /**
     * The pen moves forward by the default forward length.
     */
    public void forward()
    {
        forward(defaultForward);
    }

    /**
     * The pencil moves forward in the current direction by the specified
     * Distance. This creates a draw path (line).
     */
    public void forward(float distance)
    {
        xCoord += distance * Math.sin(rRadius); // set the new X and Y coordinates to
        yCoord -= distance * Math.cos(rRadius); // keep the line moving in the right direction for
        // the given angle.
        if (!penUp) // If the pen is down then draw a line path.
        {
            turtleGr.lineTo(xCoord, yCoord); // add a line to the current GeneralPath.
        }
        else
        {
            turtleGr.moveTo(xCoord, yCoord); // move to the current point path location.
        }
    }

    /**
     * The pencil moves forward by the default forward length without drawing.
     */
    public void moveForward()
    {
        moveForward(defaultForward);
    }

    /**
     * The pencil moves forward by the given distance without drawing a line.
     */
    public void moveForward(float distance)
    {
        penUp();
        forward(distance);
        penDown();
    }

    /**
     * Turns the turtle left by the default angle.
     */
    public void turnLeft()
    {
        turnLeft(defaultAng);
    }

    /**
     * Turns the turtle to the left by the given angle left.
     */
    public void turnLeft(float angle)
    {
        newAngle(rAngle - angle);
    }

    /**
     * Turns the turtle to the right by the default angle.
     */
    public void turnRight()
    {
        turnRight(defaultAng);
    }

    /**
     * Turns the turtle to the right by the given angle.
     */

    public void turnRight(float angle)
    {
        newAngle(rAngle + angle);
    }

    /**
     * The pencil gets up and is no longer drawn as the turtle moves.
     */
    public void penUp()
    {
        penUp = true;
    }

    /**
     * The pen is down and when the turtle moves, it draws a line within its path.
     */
    public void penDown()
    {
        penUp = false;
    }

    /**
     * Reduces the angle in degrees modulo 360 using the % operator
     * (the sign of the angle is kept).
     */
    public void newAngle(float angle)
    {
        rAngle = angle % 360; // keep the turn angle within one full turn.
        rRadius = toRad(rAngle); // convert the angle to radians for mathematical calculation
    }

    /**
     * Converts degrees to radians.
     */
    public float toRad(double angle)
    {
        return (float) (2 * Math.PI * angle / 360);
    }

    public Point2D.Float getPenPosition()
    {
        return new Point2D.Float(xCoord, yCoord);
    }

    public void setPenPosition(Point2D.Float point)
    {
        this.xCoord = point.x;
        this.yCoord = point.y;
        turtleGr.moveTo(xCoord, yCoord);
    }

    public void setPenPosition(float x, float y)
    {
        this.xCoord = x;
        this.yCoord = y;
        turtleGr.moveTo(xCoord, yCoord);
    }

    public float getPenDirection()
    {
        return rAngle;
    }

    public void setPenDirection(float direction)
    {
        newAngle(direction);
    }

    public Color getPenColor()
    {
        return penColor;
    }

    public void setPenColor(Color color)
    {
        penColor = color;
    }

    public int getPenWidth()
    {
        return penWidth;
    }

    public void setPenWidth(int width)
    {
        this.penWidth = width;
    }
}
